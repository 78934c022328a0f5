/*
 * Holds search filters as plain mutable properties, with no checks in this class. The boolean
 * filters start false and the string filters start null, so a query that leaves a filter unset
 * sends false or null for it rather than omitting it.
 */
package za.co.sb.payments.instructionservice.to;

/**
 * Filters for a server-side beneficiary search.
 */
public class BeneficiaryDetailQueryTO {

	private boolean cdiAllowed;
	private String insClassfication;
	private String domXBorder;
	private String bankCountryCode;
	private boolean beneficiarySelectedInTransactionGrid;
	/**
	 * offUs and bicSwiftCode are independent fields; setting one neither sets nor clears the
	 * other.
	 */
	private boolean offUs;
	private String bicSwiftCode;

	public boolean isCdiAllowed() {
		return cdiAllowed;
	}

	public void setCdiAllowed(boolean cdiAllowed) {
		this.cdiAllowed = cdiAllowed;
	}

	public String getInsClassfication() {
		return insClassfication;
	}

	public void setInsClassfication(String insClassfication) {
		this.insClassfication = insClassfication;
	}

	public String getDomXBorder() {
		return domXBorder;
	}

	public void setDomXBorder(String domXBorder) {
		this.domXBorder = domXBorder;
	}

	public String getBankCountryCode() {
		return bankCountryCode;
	}

	public void setBankCountryCode(String bankCountryCode) {
		this.bankCountryCode = bankCountryCode;
	}

	public boolean isBeneficiarySelectedInTransactionGrid() {
		return beneficiarySelectedInTransactionGrid;
	}

	public void setBeneficiarySelectedInTransactionGrid(boolean beneficiarySelectedInTransactionGrid) {
		this.beneficiarySelectedInTransactionGrid = beneficiarySelectedInTransactionGrid;
	}

	public boolean isOffUs() {
		return offUs;
	}

	public void setOffUs(boolean offUs) {
		this.offUs = offUs;
	}

	public String getBicSwiftCode() {
		return bicSwiftCode;
	}

	public void setBicSwiftCode(String bicSwiftCode) {
		this.bicSwiftCode = bicSwiftCode;
	}
}
