/*
 * Carries one dispensation of a BoP form as eight text fields, all null until set and never
 * checked. CustomBOPSynthesisData holds a list of these.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * A dispensation on the BoP form, built from a central bank exemption. authIssuer is "016" for an
 * internal authorisation and "024" for a central bank one.
 */
public class DispensationTO {

	private String category;
	private String customsClientNumber;
	/**
	 * Any string, or null, is stored here. Nothing limits the value to the two issuer codes.
	 */
	private String authIssuer;
	private String adInternalAuthNumber;
	/**
	 * A date kept as a String, so its format is whatever the producer sends. Nothing here parses
	 * or checks it.
	 */
	private String adInternalAuthNumberDate;
	private String sarbAuthAppNumber;
	private String sarbAuthRefNumber;
	private String sectionOfRulings;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCustomsClientNumber() {
		return customsClientNumber;
	}

	public void setCustomsClientNumber(String customsClientNumber) {
		this.customsClientNumber = customsClientNumber;
	}

	public String getAuthIssuer() {
		return authIssuer;
	}

	public void setAuthIssuer(String authIssuer) {
		this.authIssuer = authIssuer;
	}

	/**
	 * JavaBeans introspection keeps the leading capitals, so these accessors give the properties
	 * "ADInternalAuthNumber", "ADInternalAuthNumberDate", "SARBAuthAppNumber" and
	 * "SARBAuthRefNumber". Name-based mappings must use those exact spellings.
	 */
	public String getADInternalAuthNumber() {
		return adInternalAuthNumber;
	}

	public void setADInternalAuthNumber(String adInternalAuthNumber) {
		this.adInternalAuthNumber = adInternalAuthNumber;
	}

	public String getADInternalAuthNumberDate() {
		return adInternalAuthNumberDate;
	}

	public void setADInternalAuthNumberDate(String adInternalAuthNumberDate) {
		this.adInternalAuthNumberDate = adInternalAuthNumberDate;
	}

	public String getSARBAuthAppNumber() {
		return sarbAuthAppNumber;
	}

	public void setSARBAuthAppNumber(String sarbAuthAppNumber) {
		this.sarbAuthAppNumber = sarbAuthAppNumber;
	}

	public String getSARBAuthRefNumber() {
		return sarbAuthRefNumber;
	}

	public void setSARBAuthRefNumber(String sarbAuthRefNumber) {
		this.sarbAuthRefNumber = sarbAuthRefNumber;
	}

	public String getSectionOfRulings() {
		return sectionOfRulings;
	}

	public void setSectionOfRulings(String sectionOfRulings) {
		this.sectionOfRulings = sectionOfRulings;
	}
}
