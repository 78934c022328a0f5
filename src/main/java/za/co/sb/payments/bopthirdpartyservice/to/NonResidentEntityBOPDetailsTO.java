/*
 * Adds an entity name and a customer number, both text and null until set, on top of
 * BaseNonResidentBOPDetailsTO. NonResidentBOPDetailsTO holds one of these as its entity.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Non-resident entity on a BoP form.
 */
public class NonResidentEntityBOPDetailsTO extends BaseNonResidentBOPDetailsTO {

	private String entityName;
	private String customerNumber;

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
}
