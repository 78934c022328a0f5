/*
 * Adds six text fields, all null until set, on top of BaseNonResidentBOPDetailsTO to describe a
 * non-resident individual. NonResidentBOPDetailsTO holds one of these as its individual.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Non-resident individual on a BoP form.
 */
public class NonResidentIndividualBOPDetailsTO extends BaseNonResidentBOPDetailsTO {

	private String name;
	private String surname;
	private String gender;
	/**
	 * Identification is by passport number and passport country only, both free text. Unlike
	 * IndividualBOPDetailsTO, there is no ID number, date of birth or permit field.
	 */
	private String passportNumber;
	private String passportCountry;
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

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public String getPassportCountry() {
		return passportCountry;
	}

	public void setPassportCountry(String passportCountry) {
		this.passportCountry = passportCountry;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
}
