/*
 * Groups the non-resident side of a BoP transaction into three holders: exception, individual and
 * entity. Each starts null. Nothing here forces exactly one to be set, so readers choose the case
 * by checking which holders are non-null.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Non-resident party of a BoP transaction: an individual or an entity, or an exception.
 */
public class NonResidentBOPDetailsTO {

	private NonResidentException exception;
	private NonResidentIndividualBOPDetailsTO individual;
	private NonResidentEntityBOPDetailsTO entity;

	public NonResidentException getException() {
		return exception;
	}

	public void setException(NonResidentException exception) {
		this.exception = exception;
	}

	public NonResidentIndividualBOPDetailsTO getIndividual() {
		return individual;
	}

	public void setIndividual(NonResidentIndividualBOPDetailsTO individual) {
		this.individual = individual;
	}

	public NonResidentEntityBOPDetailsTO getEntity() {
		return entity;
	}

	public void setEntity(NonResidentEntityBOPDetailsTO entity) {
		this.entity = entity;
	}
}
