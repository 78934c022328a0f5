/*
 * Records one account's BoP reporting decision together with the evaluation inputs it rests on, as
 * plain fields read and written through accessors. String fields are null until set and the two
 * booleans start false. No field is derived from another, so whoever fills the object must set the
 * sides, account types and statuses consistently.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * The BoP reporting decision for one account: reportable type, flow, which side (DR/CR) the resident
 * and non-resident are on, any exception, and the evaluation inputs it came from.
 */
public class BopReportingDecisionTO {

	/**
	 * The account the decision applies to. exceptionAccountNumber is a separate field, and nothing
	 * here ties the two together.
	 */
	private String accountNumber;
	private String reportableType;
	private String reportingQualifierType;
	private String flowType;
	private String bopMultiReport;
	/**
	 * Resident and non-resident sides are stored independently. Nothing here prevents both from
	 * holding the same side.
	 */
	private String residentSide;
	private String nonResidentSide;
	/**
	 * Each party's account identifier is kept beside its side, again with no check between them.
	 */
	private String residentAccountIdentifier;
	private String nonResidentAccountIdentifier;
	/**
	 * Exception type, name and account number form one group, but each is set on its own. If left
	 * unset, all three are null.
	 */
	private String exceptionType;
	private String exceptionName;
	private String exceptionAccountNumber;
	/**
	 * Defaults to false until set. It is not linked to the flag of the same name on
	 * BOPSynthesisResponseDetails, so each must be set separately.
	 */
	private boolean illegalOrUnKnownAccount;
	private String accountHolderStatus;
	private String counterpartyStatus;
	/**
	 * The cr and dr pairs of account type and res status are stored as given. There is no list of
	 * allowed values here.
	 */
	private String crAccType;
	private String crResStatus;
	private String drAccType;
	private String drResStatus;
	private String destinationCurrency;
	/**
	 * The accessors getFiled72 and setFiled72 give this field the bean property name filed72.
	 */
	private String filed72;
	private String paymentType;
	/**
	 * A primitive boolean that defaults to false. Its getter uses the is prefix, so the bean
	 * property name is interAccountCustomerIndicator.
	 */
	private boolean interAccountCustomerIndicator;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getReportableType() {
		return reportableType;
	}

	public void setReportableType(String reportableType) {
		this.reportableType = reportableType;
	}

	public String getReportingQualifierType() {
		return reportingQualifierType;
	}

	public void setReportingQualifierType(String reportingQualifierType) {
		this.reportingQualifierType = reportingQualifierType;
	}

	public String getFlowType() {
		return flowType;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	public String getBopMultiReport() {
		return bopMultiReport;
	}

	public void setBopMultiReport(String bopMultiReport) {
		this.bopMultiReport = bopMultiReport;
	}

	public String getResidentSide() {
		return residentSide;
	}

	public void setResidentSide(String residentSide) {
		this.residentSide = residentSide;
	}

	public String getNonResidentSide() {
		return nonResidentSide;
	}

	public void setNonResidentSide(String nonResidentSide) {
		this.nonResidentSide = nonResidentSide;
	}

	public String getResidentAccountIdentifier() {
		return residentAccountIdentifier;
	}

	public void setResidentAccountIdentifier(String residentAccountIdentifier) {
		this.residentAccountIdentifier = residentAccountIdentifier;
	}

	public String getNonResidentAccountIdentifier() {
		return nonResidentAccountIdentifier;
	}

	public void setNonResidentAccountIdentifier(String nonResidentAccountIdentifier) {
		this.nonResidentAccountIdentifier = nonResidentAccountIdentifier;
	}

	public String getExceptionType() {
		return exceptionType;
	}

	public void setExceptionType(String exceptionType) {
		this.exceptionType = exceptionType;
	}

	public String getExceptionName() {
		return exceptionName;
	}

	public void setExceptionName(String exceptionName) {
		this.exceptionName = exceptionName;
	}

	public String getExceptionAccountNumber() {
		return exceptionAccountNumber;
	}

	public void setExceptionAccountNumber(String exceptionAccountNumber) {
		this.exceptionAccountNumber = exceptionAccountNumber;
	}

	public boolean isIllegalOrUnKnownAccount() {
		return illegalOrUnKnownAccount;
	}

	public void setIllegalOrUnKnownAccount(boolean illegalOrUnKnownAccount) {
		this.illegalOrUnKnownAccount = illegalOrUnKnownAccount;
	}

	public String getAccountHolderStatus() {
		return accountHolderStatus;
	}

	public void setAccountHolderStatus(String accountHolderStatus) {
		this.accountHolderStatus = accountHolderStatus;
	}

	public String getCounterpartyStatus() {
		return counterpartyStatus;
	}

	public void setCounterpartyStatus(String counterpartyStatus) {
		this.counterpartyStatus = counterpartyStatus;
	}

	public String getCrAccType() {
		return crAccType;
	}

	public void setCrAccType(String crAccType) {
		this.crAccType = crAccType;
	}

	public String getCrResStatus() {
		return crResStatus;
	}

	public void setCrResStatus(String crResStatus) {
		this.crResStatus = crResStatus;
	}

	public String getDrAccType() {
		return drAccType;
	}

	public void setDrAccType(String drAccType) {
		this.drAccType = drAccType;
	}

	public String getDrResStatus() {
		return drResStatus;
	}

	public void setDrResStatus(String drResStatus) {
		this.drResStatus = drResStatus;
	}

	public String getDestinationCurrency() {
		return destinationCurrency;
	}

	public void setDestinationCurrency(String destinationCurrency) {
		this.destinationCurrency = destinationCurrency;
	}

	public String getFiled72() {
		return filed72;
	}

	public void setFiled72(String filed72) {
		this.filed72 = filed72;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public boolean isInterAccountCustomerIndicator() {
		return interAccountCustomerIndicator;
	}

	public void setInterAccountCustomerIndicator(boolean interAccountCustomerIndicator) {
		this.interAccountCustomerIndicator = interAccountCustomerIndicator;
	}
}
