/*
 * Holds the account, tax and customs details, the contact details and two addresses common to
 * resident individuals and entities. The class is abstract but declares no abstract methods, so
 * being abstract only blocks direct instantiation. Subclasses reach its private fields through the
 * public accessors.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Account and contact details shared by resident individuals and entities.
 */
public abstract class BaseResidentBOPDetailsTo {

	private String accountIdentifier;
	private String accountName;
	private String accountNumber;
	private String customsClientNumber;
	private String taxNumber;
	private String vatNumber;
	/**
	 * The indicator and the reference are two separate strings. Nothing here requires a reference
	 * when the indicator is set, or the reverse.
	 */
	private String taxClearanceCertificateIndicator;
	private String taxClearanceCertificateReference;
	private ThirdPartyContactDetailsTO contactDetails;
	/**
	 * Postal and street addresses are distinct types stored independently, so either, both or
	 * neither may be present.
	 */
	private ThirdPartyPostalAddressTO postalAddress;
	private ThirdPartyStreetAddressTO streetAddress;

	public String getAccountIdentifier() {
		return accountIdentifier;
	}

	public void setAccountIdentifier(String accountIdentifier) {
		this.accountIdentifier = accountIdentifier;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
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

	/**
	 * With this capitalisation the JavaBeans property name is VATNumber, not vatNumber. The
	 * Introspector keeps a name as it is when its first two letters are capitals. Tools that bind
	 * by property name see the value under VATNumber.
	 */
	public String getVATNumber() {
		return vatNumber;
	}

	public void setVATNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

	public String getTaxClearanceCertificateIndicator() {
		return taxClearanceCertificateIndicator;
	}

	public void setTaxClearanceCertificateIndicator(String taxClearanceCertificateIndicator) {
		this.taxClearanceCertificateIndicator = taxClearanceCertificateIndicator;
	}

	public String getTaxClearanceCertificateReference() {
		return taxClearanceCertificateReference;
	}

	public void setTaxClearanceCertificateReference(String taxClearanceCertificateReference) {
		this.taxClearanceCertificateReference = taxClearanceCertificateReference;
	}

	public ThirdPartyContactDetailsTO getContactDetails() {
		return contactDetails;
	}

	public void setContactDetails(ThirdPartyContactDetailsTO contactDetails) {
		this.contactDetails = contactDetails;
	}

	public ThirdPartyPostalAddressTO getPostalAddress() {
		return postalAddress;
	}

	public void setPostalAddress(ThirdPartyPostalAddressTO postalAddress) {
		this.postalAddress = postalAddress;
	}

	public ThirdPartyStreetAddressTO getStreetAddress() {
		return streetAddress;
	}

	public void setStreetAddress(ThirdPartyStreetAddressTO streetAddress) {
		this.streetAddress = streetAddress;
	}
}
