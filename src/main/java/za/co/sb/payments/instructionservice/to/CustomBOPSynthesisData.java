/*
 * Holds the settings of a stored BoP form as five primitive flags and five strings, each reached
 * through a getter and setter that only store and return the value. The flags start false, so a
 * new instance reads as not valid and not read-only until someone sets them.
 */
package za.co.sb.payments.instructionservice.to;

/**
 * Form settings of a stored BoP form; valid is true once the form passed its mandatory-field check.
 * Its property names are those of the bopthirdpartyservice class of the same simple name, so the two
 * families copy into each other by name.
 */
public class CustomBOPSynthesisData {

	private boolean valid;
	private boolean readOnly;
	private boolean exCon;
	private boolean adla;
	private boolean nonResidentTypeUndefined;
	private String moneyTransferAgentIndicator;
	private String orderingAccountCurrency;
	private String orderingAccountType;
	/**
	 * These two permissions are strings, not booleans, and the class gives no meaning to their
	 * values.
	 */
	private String allowAdhocBOPThirdPartyCapture;
	private String allowSaveOfAdhocThirdParty;

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isExCon() {
		return exCon;
	}

	public void setExCon(boolean exCon) {
		this.exCon = exCon;
	}

	/**
	 * The field is adla but the accessors are isADLA and setADLA, so by the JavaBeans naming rule
	 * the property is ADLA, not adla; a copy that matches properties by name sees ADLA.
	 */
	public boolean isADLA() {
		return adla;
	}

	public void setADLA(boolean adla) {
		this.adla = adla;
	}

	public boolean isNonResidentTypeUndefined() {
		return nonResidentTypeUndefined;
	}

	public void setNonResidentTypeUndefined(boolean nonResidentTypeUndefined) {
		this.nonResidentTypeUndefined = nonResidentTypeUndefined;
	}

	public String getMoneyTransferAgentIndicator() {
		return moneyTransferAgentIndicator;
	}

	public void setMoneyTransferAgentIndicator(String moneyTransferAgentIndicator) {
		this.moneyTransferAgentIndicator = moneyTransferAgentIndicator;
	}

	public String getOrderingAccountCurrency() {
		return orderingAccountCurrency;
	}

	public void setOrderingAccountCurrency(String orderingAccountCurrency) {
		this.orderingAccountCurrency = orderingAccountCurrency;
	}

	public String getOrderingAccountType() {
		return orderingAccountType;
	}

	public void setOrderingAccountType(String orderingAccountType) {
		this.orderingAccountType = orderingAccountType;
	}

	public String getAllowAdhocBOPThirdPartyCapture() {
		return allowAdhocBOPThirdPartyCapture;
	}

	public void setAllowAdhocBOPThirdPartyCapture(String allowAdhocBOPThirdPartyCapture) {
		this.allowAdhocBOPThirdPartyCapture = allowAdhocBOPThirdPartyCapture;
	}

	public String getAllowSaveOfAdhocThirdParty() {
		return allowSaveOfAdhocThirdParty;
	}

	public void setAllowSaveOfAdhocThirdParty(String allowSaveOfAdhocThirdParty) {
		this.allowSaveOfAdhocThirdParty = allowSaveOfAdhocThirdParty;
	}
}
