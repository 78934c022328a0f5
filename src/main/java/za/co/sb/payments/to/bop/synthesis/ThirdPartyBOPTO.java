/*
 * Groups a BoP third party's tax, customs client and VAT numbers with its entity or individual
 * details, its street and postal addresses and its contact details, each held in its own transfer
 * object. Every field starts null and is set on its own. Nothing here requires exactly one of
 * entity and individual to be present, so a reader must check which one is set.
 */
package za.co.sb.payments.to.bop.synthesis;

/**
 * A BoP third party in the form the synthesis screen offers for selection.
 */
public class ThirdPartyBOPTO {

	private String taxNumber;
	private String customsClientNumber;
	private String vatNumber;
	/**
	 * Entity and individual may both be set, or neither; the class picks neither over the other.
	 */
	private ThirdPartyEntityTO entity;
	private ThirdPartyIndividualTO individual;
	private ThirdPartyStreetAddressTO streetAddress;
	private ThirdPartyPostalAddressTO postalAddress;
	private ThirdPartyContactDetailsTO contactDetails;

	public String getTaxNumber() {
		return taxNumber;
	}

	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}

	public String getCustomsClientNumber() {
		return customsClientNumber;
	}

	public void setCustomsClientNumber(String customsClientNumber) {
		this.customsClientNumber = customsClientNumber;
	}

	/**
	 * The accessors spell VAT in capitals while the field is vatNumber, so bean introspection
	 * names this property VATNumber, not vatNumber.
	 */
	public String getVATNumber() {
		return vatNumber;
	}

	public void setVATNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

	public ThirdPartyEntityTO getEntity() {
		return entity;
	}

	public void setEntity(ThirdPartyEntityTO entity) {
		this.entity = entity;
	}

	public ThirdPartyIndividualTO getIndividual() {
		return individual;
	}

	public void setIndividual(ThirdPartyIndividualTO individual) {
		this.individual = individual;
	}

	public ThirdPartyStreetAddressTO getStreetAddress() {
		return streetAddress;
	}

	public void setStreetAddress(ThirdPartyStreetAddressTO streetAddress) {
		this.streetAddress = streetAddress;
	}

	public ThirdPartyPostalAddressTO getPostalAddress() {
		return postalAddress;
	}

	public void setPostalAddress(ThirdPartyPostalAddressTO postalAddress) {
		this.postalAddress = postalAddress;
	}

	public ThirdPartyContactDetailsTO getContactDetails() {
		return contactDetails;
	}

	public void setContactDetails(ThirdPartyContactDetailsTO contactDetails) {
		this.contactDetails = contactDetails;
	}
}
