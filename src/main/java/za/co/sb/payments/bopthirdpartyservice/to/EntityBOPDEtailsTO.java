/*
 * Adds six text fields on top of BaseResidentBOPDetailsTo to describe a resident entity. These are
 * name, trading name, registration number, the two classifications and customer number.
 * ResidentBOPDetailsTO holds one of these as its entity.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Resident entity (legal person) on a BoP form.
 */
public class EntityBOPDEtailsTO extends BaseResidentBOPDetailsTo {

	/**
	 * All six values are text and start null. None is required, trimmed or checked in this class.
	 */
	private String entityName;
	private String tradingName;
	private String registrationNumber;
	private String industrialClassification;
	private String institutionalSector;
	private String customerNumber;

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getTradingName() {
		return tradingName;
	}

	public void setTradingName(String tradingName) {
		this.tradingName = tradingName;
	}

	public String getRegistrationNumber() {
		return registrationNumber;
	}

	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}

	public String getIndustrialClassification() {
		return industrialClassification;
	}

	public void setIndustrialClassification(String industrialClassification) {
		this.industrialClassification = industrialClassification;
	}

	public String getInstitutionalSector() {
		return institutionalSector;
	}

	public void setInstitutionalSector(String institutionalSector) {
		this.institutionalSector = institutionalSector;
	}

	/**
	 * ResidentBOPDetailsTO refers to this type by its exact spelling, EntityBOPDEtailsTO. That
	 * name must match everywhere it is used.
	 */
	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
}
