/*
 * Holds the legal owner of an account as thirty-two plain fields, plus a list of exemptions and
 * three nested contact and address objects. It has getters and setters and no logic. The caller
 * fills the query fields, and the answer comes back in the same type. Personal fields such as
 * name, surname and gender exist beside organisation fields such as trading name and registration
 * number. Nothing here requires one group or the other to be filled.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

import java.util.List;

/**
 * Legal owner of an account, as returned by the "fetchBOPLegalAccountOwnerDetails" flow. The same class
 * is the flow's query: account number, BIC (first 8 characters), currency and customer key.
 * residentStatus is "N" for a resident and "Y" for a non-resident; entityType is "I" or "E".
 */
public class BOPLegalAccountOwnerDetailsTO {

	/**
	 * accountNumber, bicCode, currencyCode and customerKey are the query inputs; the fields after
	 * them hold the answer.
	 */
	private String accountNumber;
	private String bicCode;
	private String currencyCode;
	/**
	 * A primitive long, so it defaults to 0 and can never be null; a query that never sets it
	 * sends 0 rather than no value.
	 */
	private long customerKey;
	/**
	 * Kept as a one-letter String rather than a boolean, so a reader can meet null or an
	 * unexpected letter and has to handle both.
	 */
	private String residentStatus;
	private String cifNumber;
	private String entityType;
	private String customsNumber;
	/**
	 * A primitive boolean, false by default. The indicators below are Strings instead, so they can
	 * be null.
	 */
	private boolean directClientIndicator;
	private String accountName;
	private String customsClientNumber;
	private String taxNumber;
	private String vatNumber;
	/**
	 * Both indicators are text codes with no fixed values defined here.
	 */
	private String adlaIndicator;
	private String moneyTransferIndicator;
	/**
	 * Personal details. The birth date is kept as a String, so its format is whatever the source
	 * supplied and nothing here parses it.
	 */
	private String name;
	private String surname;
	private String gender;
	private String birthDateString;
	/**
	 * foreignIDNumber pairs with foreignIDCountry, as passportNumber below pairs with
	 * passportCountry. Each number means something only together with its country, but the setters
	 * do not enforce that.
	 */
	private String foreignIDNumber;
	private String foreignIDCountry;
	private String tempResPermitNumber;
	/**
	 * idNumber and idType are stored separately, and idType is not derived from the number.
	 */
	private String idNumber;
	private String idType;
	/**
	 * Organisation details sit alongside the personal fields above, and setting one group does not
	 * clear the other.
	 */
	private String tradingName;
	private String legalEntityName;
	private String registrationNumber;
	private String industrialClassification;
	private String institutionalSector;
	/**
	 * The owner's country, kept apart from passportCountry, foreignIDCountry and any country in
	 * the nested addresses.
	 */
	private String country;
	private String passportCountry;
	private String passportNumber;
	/**
	 * A list despite the singular name, and null until set.
	 */
	private List<CentralBankExemptionTO> centralBankExemptionTO;
	/**
	 * Nested objects held by reference. Each is null until set, so reading a field inside one
	 * needs a null check first.
	 */
	private ThirdPartyContactDetailsTO contactDetails;
	private ThirdPartyStreetAddressTO physicalAddress;
	private ThirdPartyPostalAddressTO postalAddress;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBicCode() {
		return bicCode;
	}

	public void setBicCode(String bicCode) {
		this.bicCode = bicCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * Returns the primitive, so an unset key reads as 0.
	 */
	public long getCustomerKey() {
		return customerKey;
	}

	public void setCustomerKey(long customerKey) {
		this.customerKey = customerKey;
	}

	public String getResidentStatus() {
		return residentStatus;
	}

	public void setResidentStatus(String residentStatus) {
		this.residentStatus = residentStatus;
	}

	public String getCifNumber() {
		return cifNumber;
	}

	public void setCifNumber(String cifNumber) {
		this.cifNumber = cifNumber;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getCustomsNumber() {
		return customsNumber;
	}

	public void setCustomsNumber(String customsNumber) {
		this.customsNumber = customsNumber;
	}

	public boolean isDirectClientIndicator() {
		return directClientIndicator;
	}

	public void setDirectClientIndicator(boolean directClientIndicator) {
		this.directClientIndicator = directClientIndicator;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getCustomsClientNumber() {
		return customsClientNumber;
	}

	public void setCustomsClientNumber(String customsClientNumber) {
		this.customsClientNumber = customsClientNumber;
	}

	public String getTaxNumber() {
		return taxNumber;
	}

	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}

	public String getVatNumber() {
		return vatNumber;
	}

	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

	public String getAdlaIndicator() {
		return adlaIndicator;
	}

	public void setAdlaIndicator(String adlaIndicator) {
		this.adlaIndicator = adlaIndicator;
	}

	public String getMoneyTransferIndicator() {
		return moneyTransferIndicator;
	}

	public void setMoneyTransferIndicator(String moneyTransferIndicator) {
		this.moneyTransferIndicator = moneyTransferIndicator;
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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthDateString() {
		return birthDateString;
	}

	public void setBirthDateString(String birthDateString) {
		this.birthDateString = birthDateString;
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

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getTradingName() {
		return tradingName;
	}

	public void setTradingName(String tradingName) {
		this.tradingName = tradingName;
	}

	public String getLegalEntityName() {
		return legalEntityName;
	}

	public void setLegalEntityName(String legalEntityName) {
		this.legalEntityName = legalEntityName;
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPassportCountry() {
		return passportCountry;
	}

	public void setPassportCountry(String passportCountry) {
		this.passportCountry = passportCountry;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public List<CentralBankExemptionTO> getCentralBankExemptionTO() {
		return centralBankExemptionTO;
	}

	public void setCentralBankExemptionTO(List<CentralBankExemptionTO> centralBankExemptionTO) {
		this.centralBankExemptionTO = centralBankExemptionTO;
	}

	public ThirdPartyContactDetailsTO getContactDetails() {
		return contactDetails;
	}

	public void setContactDetails(ThirdPartyContactDetailsTO contactDetails) {
		this.contactDetails = contactDetails;
	}

	public ThirdPartyStreetAddressTO getPhysicalAddress() {
		return physicalAddress;
	}

	public void setPhysicalAddress(ThirdPartyStreetAddressTO physicalAddress) {
		this.physicalAddress = physicalAddress;
	}

	public ThirdPartyPostalAddressTO getPostalAddress() {
		return postalAddress;
	}

	public void setPostalAddress(ThirdPartyPostalAddressTO postalAddress) {
		this.postalAddress = postalAddress;
	}
}
