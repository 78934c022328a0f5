package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Resident party of a BoP transaction: an individual or an entity, or an exception.
 */
public class ResidentBOPDetailsTO {

	/**
	 * Each of the three is null until set, and nothing here limits how many are set at once.
	 */
	private ResidentException exception;
	private IndividualBOPDetailsTO individual;
	private EntityBOPDEtailsTO entity;

	public ResidentException getException() {
		return exception;
	}

	public void setException(ResidentException exception) {
		this.exception = exception;
	}

	public IndividualBOPDetailsTO getIndividual() {
		return individual;
	}

	public void setIndividual(IndividualBOPDetailsTO individual) {
		this.individual = individual;
	}

	public EntityBOPDEtailsTO getEntity() {
		return entity;
	}

	public void setEntity(EntityBOPDEtailsTO entity) {
		this.entity = entity;
	}
}
