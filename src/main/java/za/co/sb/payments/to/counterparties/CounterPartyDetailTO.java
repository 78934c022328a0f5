/*
 * Carries one counter party as returned by the counter party service: personal or entity identity
 * values, an address object and bank account details. Every field is null until set. The setters
 * store the given reference, so the address object is shared with whoever passed it in. Nothing
 * ties the fields to one another, and the class applies no validation.
 */
package za.co.sb.payments.to.counterparties;

import za.co.sb.payments.to.beneficiaries.AddressTO;

/**
 * Details of one counter party (beneficiary), as returned by the counter party service.
 */
public class CounterPartyDetailTO {

	private String referenceIDX;
	private String counterPartyName;
	private String surname;
	private String gender;
	private String entityType;
	private String nationality;
	private String identificationNumber;
	private String passportCountry;
	/**
	 * Held by reference, so edits made through getCounterPartyAddress change the same AddressTO
	 * the caller set.
	 */
	private AddressTO counterPartyAddress;
	private String accountNumber;
	/**
	 * The IBAN sits beside accountNumber; both may be set, and nothing here chooses between them.
	 */
	private String iban;
	private String currency;
	/**
	 * Nothing checks that this code agrees with bankCountryCode; the two are stored separately.
	 */
	private String bicSwiftCode;
	private String bankCountryCode;

	public String getReferenceIDX() {
		return referenceIDX;
	}

	public void setReferenceIDX(String referenceIDX) {
		this.referenceIDX = referenceIDX;
	}

	public String getCounterPartyName() {
		return counterPartyName;
	}

	public void setCounterPartyName(String counterPartyName) {
		this.counterPartyName = counterPartyName;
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

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public String getPassportCountry() {
		return passportCountry;
	}

	public void setPassportCountry(String passportCountry) {
		this.passportCountry = passportCountry;
	}

	public AddressTO getCounterPartyAddress() {
		return counterPartyAddress;
	}

	public void setCounterPartyAddress(AddressTO counterPartyAddress) {
		this.counterPartyAddress = counterPartyAddress;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getBicSwiftCode() {
		return bicSwiftCode;
	}

	public void setBicSwiftCode(String bicSwiftCode) {
		this.bicSwiftCode = bicSwiftCode;
	}

	public String getBankCountryCode() {
		return bankCountryCode;
	}

	public void setBankCountryCode(String bankCountryCode) {
		this.bankCountryCode = bankCountryCode;
	}
}
