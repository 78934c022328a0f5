/*
 * Adds nine text fields on top of BaseResidentBOPDetailsTo to describe a resident individual.
 * ResidentBOPDetailsTO holds one as its individual.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Resident individual on a BoP form.
 */
public class IndividualBOPDetailsTO extends BaseResidentBOPDetailsTo {

	private String name;
	private String surname;
	private String gender;
	/**
	 * The date of birth is text, so no date format is enforced or parsed here.
	 */
	private String dateOfBirth;
	/**
	 * idNumber, the foreign ID pair and tempResPermitNumber are independent fields. The class
	 * accepts any mix of them, including all null.
	 */
	private String idNumber;
	private String foreignIDNumber;
	private String foreignIDCountry;
	private String tempResPermitNumber;
	private String customerNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	/**
	 * JavaBeans introspection gives the property name "IDNumber" for getIDNumber/setIDNumber,
	 * because the two leading capitals are kept.
	 */
	public String getIDNumber() {
		return idNumber;
	}

	public void setIDNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getForeignIDNumber() {
		return foreignIDNumber;
	}

	public void setForeignIDNumber(String foreignIDNumber) {
		this.foreignIDNumber = foreignIDNumber;
	}

	public String getForeignIDCountry() {
		return foreignIDCountry;
	}

	public void setForeignIDCountry(String foreignIDCountry) {
		this.foreignIDCountry = foreignIDCountry;
	}

	public String getTempResPermitNumber() {
		return tempResPermitNumber;
	}

	public void setTempResPermitNumber(String tempResPermitNumber) {
		this.tempResPermitNumber = tempResPermitNumber;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
}
