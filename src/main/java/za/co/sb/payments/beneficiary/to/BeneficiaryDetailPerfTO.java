/*
 * Plain holder for one summary row, with no validation or logic. An export query carries a list of
 * these so that a reference can be matched to its payment profile and account type.
 */
package za.co.sb.payments.beneficiary.to;

/**
 * Beneficiary summary row: reference, payment profile, account type and BIC.
 */
public class BeneficiaryDetailPerfTO {

	/**
	 * The key that links this row to the beneficiary with the same reference.
	 */
	private String referenceIDX;
	private String paymentProfile;
	private String accountType;
	/**
	 * The BIC sits next to the account type because an account type code applies to a given BIC;
	 * the description is stored, not looked up here.
	 */
	private String bicSwiftCode;
	private String accountTypeDescription;

	public String getReferenceIDX() {
		return referenceIDX;
	}

	public void setReferenceIDX(String referenceIDX) {
		this.referenceIDX = referenceIDX;
	}

	public String getPaymentProfile() {
		return paymentProfile;
	}

	public void setPaymentProfile(String paymentProfile) {
		this.paymentProfile = paymentProfile;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getBicSwiftCode() {
		return bicSwiftCode;
	}

	public void setBicSwiftCode(String bicSwiftCode) {
		this.bicSwiftCode = bicSwiftCode;
	}

	public String getAccountTypeDescription() {
		return accountTypeDescription;
	}

	public void setAccountTypeDescription(String accountTypeDescription) {
		this.accountTypeDescription = accountTypeDescription;
	}
}
