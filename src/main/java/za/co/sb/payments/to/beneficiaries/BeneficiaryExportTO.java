/*
 * Holds one export row as ten flat strings, each with a plain getter and setter, no nested objects
 * and no checks; every field is null until set.
 */
package za.co.sb.payments.to.beneficiaries;

/**
 * One beneficiary row of an export, as handed to the export writer. Instrument classification
 * "03" is a CDI beneficiary. Mapped by property name from za.co.sb.payments.beneficiary.to.BeneficiaryExportTO.
 */
public class BeneficiaryExportTO {

	/**
	 * These three are kept as raw text; this class does not turn them into a status label.
	 */
	private String referenceIDX;
	private String action;
	private String authoriseStatus;
	/**
	 * Stored as given, so a code with stray spaces or a different case will not equal a fixed
	 * value such as the CDI code.
	 */
	private String instrumentClassification;
	private String accountNumber;
	/**
	 * Branch number, branch name and bank name are kept apart, and nothing requires them to be
	 * filled together.
	 */
	private String branchNumber;
	private String bankBranchName;
	private String bankName;
	/**
	 * swiftAddress and cdiNumber may both be set or both null; the class ties neither to the
	 * classification.
	 */
	private String swiftAddress;
	private String cdiNumber;

	public String getReferenceIDX() {
		return referenceIDX;
	}

	public void setReferenceIDX(String referenceIDX) {
		this.referenceIDX = referenceIDX;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAuthoriseStatus() {
		return authoriseStatus;
	}

	public void setAuthoriseStatus(String authoriseStatus) {
		this.authoriseStatus = authoriseStatus;
	}

	public String getInstrumentClassification() {
		return instrumentClassification;
	}

	public void setInstrumentClassification(String instrumentClassification) {
		this.instrumentClassification = instrumentClassification;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBranchNumber() {
		return branchNumber;
	}

	public void setBranchNumber(String branchNumber) {
		this.branchNumber = branchNumber;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getSwiftAddress() {
		return swiftAddress;
	}

	public void setSwiftAddress(String swiftAddress) {
		this.swiftAddress = swiftAddress;
	}

	public String getCdiNumber() {
		return cdiNumber;
	}

	public void setCdiNumber(String cdiNumber) {
		this.cdiNumber = cdiNumber;
	}
}
