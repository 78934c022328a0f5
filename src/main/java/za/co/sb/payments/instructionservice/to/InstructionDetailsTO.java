/*
 * Describes one payment instruction: its credit and debit transaction lists, keys and ids, status
 * strings, amounts, dates and service options. Every accessor stores or returns the reference it
 * is given, so lists and Date objects are shared with the caller rather than copied. The class
 * computes nothing from its fields; the two transaction lists, the currency and the base-currency
 * total are set independently.
 */
package za.co.sb.payments.instructionservice.to;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * A payment instruction with its debit and credit transactions. executionDate is in epoch milliseconds.
 */
public class InstructionDetailsTO {

	/**
	 * Credit and debit legs are separate lists of the same type; either is null until set, so
	 * iterate only after a null check.
	 */
	private List<TransactionCRUDTO> creditTransactions;
	private List<TransactionCRUDTO> debitTransactions;
	/**
	 * Keys and ids here are Long wrappers: null when unset, and unboxing a null into a long throws
	 * NullPointerException.
	 */
	private Long agreementKey;
	private BankingServiceAttributeListTO bankingServiceAttributeListTO;
	private TransactionStatusTO transactionStatusTO;
	/**
	 * A string flag whose values the class does not interpret.
	 */
	private String fxOnInstruction;
	/**
	 * The total is stored, not summed from the transactions, so it changes only through its
	 * setter.
	 */
	private BigDecimal totalAmountInBaseCurrency;
	private Long batchId;
	private Long instructionId;
	private String customerBatchReference;
	private String paymentType;
	private String currency;
	/**
	 * Instruction, feedback and batch statuses are three independent strings.
	 */
	private String status;
	private String transactionFeedbackStatus;
	private String batchStatus;
	/**
	 * Unlike the Date fields below, this is a Long of epoch milliseconds; new Date(executionDate)
	 * converts it, and a value of 86400000 lies one day past the epoch.
	 */
	private Long executionDate;
	/**
	 * These Dates are mutable and held by reference, so changing the object a getter returns
	 * changes this instruction too.
	 */
	private Date dateCreated;
	private Date submittedDate;
	private Date acceptedDate;
	private Date whenModified;
	private String serviceLevel;
	private String submissionMechanism;
	private String fundingOptions;
	private String amlInfo;

	public List<TransactionCRUDTO> getCreditTransactions() {
		return creditTransactions;
	}

	public void setCreditTransactions(List<TransactionCRUDTO> creditTransactions) {
		this.creditTransactions = creditTransactions;
	}

	public List<TransactionCRUDTO> getDebitTransactions() {
		return debitTransactions;
	}

	public void setDebitTransactions(List<TransactionCRUDTO> debitTransactions) {
		this.debitTransactions = debitTransactions;
	}

	public Long getAgreementKey() {
		return agreementKey;
	}

	public void setAgreementKey(Long agreementKey) {
		this.agreementKey = agreementKey;
	}

	public BankingServiceAttributeListTO getBankingServiceAttributeListTO() {
		return bankingServiceAttributeListTO;
	}

	public void setBankingServiceAttributeListTO(BankingServiceAttributeListTO bankingServiceAttributeListTO) {
		this.bankingServiceAttributeListTO = bankingServiceAttributeListTO;
	}

	public TransactionStatusTO getTransactionStatusTO() {
		return transactionStatusTO;
	}

	public void setTransactionStatusTO(TransactionStatusTO transactionStatusTO) {
		this.transactionStatusTO = transactionStatusTO;
	}

	public String getFxOnInstruction() {
		return fxOnInstruction;
	}

	public void setFxOnInstruction(String fxOnInstruction) {
		this.fxOnInstruction = fxOnInstruction;
	}

	public BigDecimal getTotalAmountInBaseCurrency() {
		return totalAmountInBaseCurrency;
	}

	public void setTotalAmountInBaseCurrency(BigDecimal totalAmountInBaseCurrency) {
		this.totalAmountInBaseCurrency = totalAmountInBaseCurrency;
	}

	public Long getBatchId() {
		return batchId;
	}

	public void setBatchId(Long batchId) {
		this.batchId = batchId;
	}

	public Long getInstructionId() {
		return instructionId;
	}

	public void setInstructionId(Long instructionId) {
		this.instructionId = instructionId;
	}

	public String getCustomerBatchReference() {
		return customerBatchReference;
	}

	public void setCustomerBatchReference(String customerBatchReference) {
		this.customerBatchReference = customerBatchReference;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransactionFeedbackStatus() {
		return transactionFeedbackStatus;
	}

	public void setTransactionFeedbackStatus(String transactionFeedbackStatus) {
		this.transactionFeedbackStatus = transactionFeedbackStatus;
	}

	public String getBatchStatus() {
		return batchStatus;
	}

	public void setBatchStatus(String batchStatus) {
		this.batchStatus = batchStatus;
	}

	public Long getExecutionDate() {
		return executionDate;
	}

	public void setExecutionDate(Long executionDate) {
		this.executionDate = executionDate;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	public Date getSubmittedDate() {
		return submittedDate;
	}

	public void setSubmittedDate(Date submittedDate) {
		this.submittedDate = submittedDate;
	}

	public Date getAcceptedDate() {
		return acceptedDate;
	}

	public void setAcceptedDate(Date acceptedDate) {
		this.acceptedDate = acceptedDate;
	}

	public Date getWhenModified() {
		return whenModified;
	}

	public void setWhenModified(Date whenModified) {
		this.whenModified = whenModified;
	}

	public String getServiceLevel() {
		return serviceLevel;
	}

	public void setServiceLevel(String serviceLevel) {
		this.serviceLevel = serviceLevel;
	}

	public String getSubmissionMechanism() {
		return submissionMechanism;
	}

	public void setSubmissionMechanism(String submissionMechanism) {
		this.submissionMechanism = submissionMechanism;
	}

	public String getFundingOptions() {
		return fundingOptions;
	}

	public void setFundingOptions(String fundingOptions) {
		this.fundingOptions = fundingOptions;
	}

	public String getAmlInfo() {
		return amlInfo;
	}

	public void setAmlInfo(String amlInfo) {
		this.amlInfo = amlInfo;
	}
}
