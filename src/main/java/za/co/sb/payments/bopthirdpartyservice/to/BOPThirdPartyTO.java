/*
 * Describes one stored BoP third party, which may be an individual or an entity. It holds identity
 * and birth details, a physical and a postal address, a contact person, and tax, customs and VAT
 * numbers. It is a flat set of fields with plain accessors. Nothing here checks that the fields
 * fit the category or the identification type, so a party can hold any mix of values.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

import java.util.Date;

/**
 * A stored BoP third party. entityCategory is 'E' (entity) or 'I' (individual); identificationTypeKey
 * 1000 is a passport, 1002 an ID number and 1003 a temporary residence permit.
 */
public class BOPThirdPartyTO {

	/**
	 * A primitive char, so before it is set it holds the zero char, which is neither 'E' nor 'I'.
	 * Code that branches on it must allow for that value.
	 */
	private char entityCategory;
	private String name;
	private String surname;
	private String identificationNumber;
	/**
	 * A Long that stays null until set. Compare it with the keys in the class comment using equals
	 * or longValue. Using == on two Long objects compares references outside the small cached
	 * range, so Long.valueOf(1000) == Long.valueOf(1000) is false.
	 */
	private Long identificationTypeKey;
	/**
	 * A mutable java.util.Date. The getter and setter pass the same instance, so changing a
	 * returned date changes this party.
	 */
	private Date birthDate;
	private String gender;
	/**
	 * Stored as given beside the identification number. Nothing here ties it to the identification
	 * type.
	 */
	private String passportCountry;
	/**
	 * The physical and postal groups name their parts differently. Town name pairs with city,
	 * postal code with post code, and country subdivision with state. Mapping one group into the
	 * other needs these pairs matched by hand.
	 */
	private String physicalAddressLine1;
	private String physicalAddressLine2;
	private String physicalAddressTownName;
	private String physicalAddressPostalCode;
	private String physicalAddressCountrySubDivision;
	private String physicalAddressSuburb;
	private String postalAddressLine1;
	private String postalAddressLine2;
	private String postalAddressCity;
	private String postalAddressPostCode;
	private String postalAddressState;
	private String postalAddressSuburb;
	/**
	 * The contact name and surname are kept apart from the party's own name and surname, so both
	 * pairs can be set at once.
	 */
	private String contactName;
	private String contactSurname;
	private String contactEmailAddress;
	private String contactFaxNumber;
	private String contactPhoneNumber;
	/**
	 * Tax, customs and VAT numbers are plain strings with no format check.
	 */
	private String taxNumber;
	private String customsNumber;
	private String vatNumber;

	public char getEntityCategory() {
		return entityCategory;
	}

	public void setEntityCategory(char entityCategory) {
		this.entityCategory = entityCategory;
	}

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

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	/**
	 * May return null. Unboxing the result into a long without a check throws a
	 * NullPointerException.
	 */
	public Long getIdentificationTypeKey() {
		return identificationTypeKey;
	}

	public void setIdentificationTypeKey(Long identificationTypeKey) {
		this.identificationTypeKey = identificationTypeKey;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getPassportCountry() {
		return passportCountry;
	}

	public void setPassportCountry(String passportCountry) {
		this.passportCountry = passportCountry;
	}

	public String getPhysicalAddressLine1() {
		return physicalAddressLine1;
	}

	public void setPhysicalAddressLine1(String physicalAddressLine1) {
		this.physicalAddressLine1 = physicalAddressLine1;
	}

	public String getPhysicalAddressLine2() {
		return physicalAddressLine2;
	}

	public void setPhysicalAddressLine2(String physicalAddressLine2) {
		this.physicalAddressLine2 = physicalAddressLine2;
	}

	public String getPhysicalAddressTownName() {
		return physicalAddressTownName;
	}

	public void setPhysicalAddressTownName(String physicalAddressTownName) {
		this.physicalAddressTownName = physicalAddressTownName;
	}

	public String getPhysicalAddressPostalCode() {
		return physicalAddressPostalCode;
	}

	public void setPhysicalAddressPostalCode(String physicalAddressPostalCode) {
		this.physicalAddressPostalCode = physicalAddressPostalCode;
	}

	public String getPhysicalAddressCountrySubDivision() {
		return physicalAddressCountrySubDivision;
	}

	public void setPhysicalAddressCountrySubDivision(String physicalAddressCountrySubDivision) {
		this.physicalAddressCountrySubDivision = physicalAddressCountrySubDivision;
	}

	public String getPhysicalAddressSuburb() {
		return physicalAddressSuburb;
	}

	public void setPhysicalAddressSuburb(String physicalAddressSuburb) {
		this.physicalAddressSuburb = physicalAddressSuburb;
	}

	public String getPostalAddressLine1() {
		return postalAddressLine1;
	}

	public void setPostalAddressLine1(String postalAddressLine1) {
		this.postalAddressLine1 = postalAddressLine1;
	}

	public String getPostalAddressLine2() {
		return postalAddressLine2;
	}

	public void setPostalAddressLine2(String postalAddressLine2) {
		this.postalAddressLine2 = postalAddressLine2;
	}

	public String getPostalAddressCity() {
		return postalAddressCity;
	}

	public void setPostalAddressCity(String postalAddressCity) {
		this.postalAddressCity = postalAddressCity;
	}

	public String getPostalAddressPostCode() {
		return postalAddressPostCode;
	}

	public void setPostalAddressPostCode(String postalAddressPostCode) {
		this.postalAddressPostCode = postalAddressPostCode;
	}

	public String getPostalAddressState() {
		return postalAddressState;
	}

	public void setPostalAddressState(String postalAddressState) {
		this.postalAddressState = postalAddressState;
	}

	public String getPostalAddressSuburb() {
		return postalAddressSuburb;
	}

	public void setPostalAddressSuburb(String postalAddressSuburb) {
		this.postalAddressSuburb = postalAddressSuburb;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactSurname() {
		return contactSurname;
	}

	public void setContactSurname(String contactSurname) {
		this.contactSurname = contactSurname;
	}

	public String getContactEmailAddress() {
		return contactEmailAddress;
	}

	public void setContactEmailAddress(String contactEmailAddress) {
		this.contactEmailAddress = contactEmailAddress;
	}

	public String getContactFaxNumber() {
		return contactFaxNumber;
	}

	public void setContactFaxNumber(String contactFaxNumber) {
		this.contactFaxNumber = contactFaxNumber;
	}

	public String getContactPhoneNumber() {
		return contactPhoneNumber;
	}

	public void setContactPhoneNumber(String contactPhoneNumber) {
		this.contactPhoneNumber = contactPhoneNumber;
	}

	public String getTaxNumber() {
		return taxNumber;
	}

	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}

	public String getCustomsNumber() {
		return customsNumber;
	}

	public void setCustomsNumber(String customsNumber) {
		this.customsNumber = customsNumber;
	}

	/**
	 * The bean property name here is vatNumber, while the resident details expose the same kind of
	 * value as VATNumber.
	 */
	public String getVatNumber() {
		return vatNumber;
	}

	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}
}
