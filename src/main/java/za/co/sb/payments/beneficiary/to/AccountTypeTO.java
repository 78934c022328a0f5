package za.co.sb.payments.beneficiary.to;

/**
 * One account type: its code, the BIC it applies to and its display description.
 * Code "000" applies whatever the BIC.
 */
public class AccountTypeTO {

	private String accountTypeCode;
	/**
	 * This is not matched for code "000", which applies whatever the BIC.
	 */
	private String bicCode;
	/**
	 * This is the display text for accountTypeCode.
	 */
	private String accountTypeDescription;

	public String getAccountTypeCode() {
		return accountTypeCode;
	}

	public void setAccountTypeCode(String accountTypeCode) {
		this.accountTypeCode = accountTypeCode;
	}

	public String getBicCode() {
		return bicCode;
	}

	public void setBicCode(String bicCode) {
		this.bicCode = bicCode;
	}

	public String getAccountTypeDescription() {
		return accountTypeDescription;
	}

	public void setAccountTypeDescription(String accountTypeDescription) {
		this.accountTypeDescription = accountTypeDescription;
	}
}
