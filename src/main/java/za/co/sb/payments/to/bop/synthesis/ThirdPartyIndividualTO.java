/*
 * Holds the personal details of a third party that is an individual, all as strings that stay null
 * until their setters run. None of them is parsed or checked here.
 */
package za.co.sb.payments.to.bop.synthesis;

/**
 * Individual details of a BoP third party; dateOfBirth is "yyyy-MM-dd".
 */
public class ThirdPartyIndividualTO {

	private String name;
	private String surname;
	private String gender;
	/**
	 * Kept as text, so the yyyy-MM-dd form is not enforced; a caller needing a date must parse it
	 * and deal with null or badly formed values itself.
	 */
	private String dateOfBirth;
	private String idNumber;
	/**
	 * The passport number and the passport country are independent; nothing requires both to be
	 * set together.
	 */
	private String passportNumber;
	private String passportCountry;
	private String tempResPermitNumber;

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
	 * getIDNumber and setIDNumber make bean introspection see the property as IDNumber, not
	 * idNumber, which matters to mappers that match by property name.
	 */
	public String getIDNumber() {
		return idNumber;
	}

	public void setIDNumber(String idNumber) {
		this.idNumber = idNumber;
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

	public String getTempResPermitNumber() {
		return tempResPermitNumber;
	}

	public void setTempResPermitNumber(String tempResPermitNumber) {
		this.tempResPermitNumber = tempResPermitNumber;
	}
}
