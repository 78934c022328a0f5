/*
 * Holds the details of a single payment transaction as a mutable bean: thirty private fields, each
 * with a plain getter and setter that read or store it directly, with no validation, copying or
 * derived values. Objects such as addresses, alert lists and BoP data are kept by reference, so a
 * change made through one holder shows up for every other holder of the same object. Nothing ties
 * related fields together, such as currency and accountCurrency or the two BoP objects, so callers
 * must keep them consistent.
 */
package za.co.sb.payments.common.to.instruction;

import java.math.BigDecimal;

import za.co.sb.payments.common.to.AddressTO;
import za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.instructionservice.to.BopReportingDecisionTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsListTO;

/**
 * One transaction (debit or credit leg) of a payment instruction, as built by bulk upload or mapped
 * from the instruction service's transaction.
 */
public class TransactionCRUDTO {

	private String accountName;
	private String accountNumber;
	private String branchSortCode;
	private String internationalBankCode;
	/**
	 * Kept exactly as given, scale included, and null until set, so callers doing arithmetic must
	 * check for null first.
	 */
	private BigDecimal amount;
	private String description;
	/**
	 * Three separate address objects (bank, beneficiary, owner); each may be null on its own, and
	 * none is created here.
	 */
	private AddressTO bankAddressTO;
	private AddressTO beneficiaryAddr;
	private AddressTO ownerAddressTO;
	private String cdiNumber;
	private String secondBillerRef;
	/**
	 * Primitive int, so a transaction that never had a line number set reads as 0 rather than
	 * null.
	 */
	private int importTransactionLineNo;
	private String fileType;
	private String accountTypeDescription;
	/**
	 * Held by reference; whoever fills this list shares it with every reader of this object.
	 */
	private AlertDetailsListTO alertDetailsListTO;
	private String intermediaryBankCode;
	private String correspondentBankCode;
	private String bopReasonForPayment;
	private String iban;
	/**
	 * Held as one String; no parsing or splitting is done here.
	 */
	private String bopCodes;
	private String transactionPurposeCode;
	private String entityCategory;
	private String bankCode;
	private String countryCode;
	/**
	 * Kept apart from accountCurrency below; the setters never compare or align the two, so a
	 * mismatch is stored as given.
	 */
	private String currency;
	private String accountCurrency;
	/**
	 * Both keys are boxed Longs, so either may be null; unboxing one into a long before it is set
	 * throws NullPointerException.
	 */
	private Long instructionKey;
	private Long transactionId;
	/**
	 * The BoP synthesis details and the reporting decision below are independent fields; setting
	 * one neither fills nor clears the other.
	 */
	private BOPSynthesisDetailsTO bopSynthesisDetailsTO;
	private BopReportingDecisionTO bopReportingDecisionTO;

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

	public String getBranchSortCode() {
		return branchSortCode;
	}

	public void setBranchSortCode(String branchSortCode) {
		this.branchSortCode = branchSortCode;
	}

	public String getInternationalBankCode() {
		return internationalBankCode;
	}

	public void setInternationalBankCode(String internationalBankCode) {
		this.internationalBankCode = internationalBankCode;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * BigDecimal is immutable, so the stored value cannot change through other holders of the same
	 * reference.
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public AddressTO getBankAddressTO() {
		return bankAddressTO;
	}

	public void setBankAddressTO(AddressTO bankAddressTO) {
		this.bankAddressTO = bankAddressTO;
	}

	public AddressTO getBeneficiaryAddr() {
		return beneficiaryAddr;
	}

	public void setBeneficiaryAddr(AddressTO beneficiaryAddr) {
		this.beneficiaryAddr = beneficiaryAddr;
	}

	public AddressTO getOwnerAddressTO() {
		return ownerAddressTO;
	}

	public void setOwnerAddressTO(AddressTO ownerAddressTO) {
		this.ownerAddressTO = ownerAddressTO;
	}

	public String getCdiNumber() {
		return cdiNumber;
	}

	public void setCdiNumber(String cdiNumber) {
		this.cdiNumber = cdiNumber;
	}

	public String getSecondBillerRef() {
		return secondBillerRef;
	}

	public void setSecondBillerRef(String secondBillerRef) {
		this.secondBillerRef = secondBillerRef;
	}

	public int getImportTransactionLineNo() {
		return importTransactionLineNo;
	}

	/**
	 * Accepts any int, including zero and negatives, without checking.
	 */
	public void setImportTransactionLineNo(int importTransactionLineNo) {
		this.importTransactionLineNo = importTransactionLineNo;
	}

	/**
	 * Free text, with no check against a set of allowed values.
	 */
	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getAccountTypeDescription() {
		return accountTypeDescription;
	}

	public void setAccountTypeDescription(String accountTypeDescription) {
		this.accountTypeDescription = accountTypeDescription;
	}

	public AlertDetailsListTO getAlertDetailsListTO() {
		return alertDetailsListTO;
	}

	public void setAlertDetailsListTO(AlertDetailsListTO alertDetailsListTO) {
		this.alertDetailsListTO = alertDetailsListTO;
	}

	public String getIntermediaryBankCode() {
		return intermediaryBankCode;
	}

	public void setIntermediaryBankCode(String intermediaryBankCode) {
		this.intermediaryBankCode = intermediaryBankCode;
	}

	public String getCorrespondentBankCode() {
		return correspondentBankCode;
	}

	public void setCorrespondentBankCode(String correspondentBankCode) {
		this.correspondentBankCode = correspondentBankCode;
	}

	public String getBopReasonForPayment() {
		return bopReasonForPayment;
	}

	public void setBopReasonForPayment(String bopReasonForPayment) {
		this.bopReasonForPayment = bopReasonForPayment;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getBopCodes() {
		return bopCodes;
	}

	public void setBopCodes(String bopCodes) {
		this.bopCodes = bopCodes;
	}

	public String getTransactionPurposeCode() {
		return transactionPurposeCode;
	}

	public void setTransactionPurposeCode(String transactionPurposeCode) {
		this.transactionPurposeCode = transactionPurposeCode;
	}

	public String getEntityCategory() {
		return entityCategory;
	}

	public void setEntityCategory(String entityCategory) {
		this.entityCategory = entityCategory;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getAccountCurrency() {
		return accountCurrency;
	}

	public void setAccountCurrency(String accountCurrency) {
		this.accountCurrency = accountCurrency;
	}

	public Long getInstructionKey() {
		return instructionKey;
	}

	public void setInstructionKey(Long instructionKey) {
		this.instructionKey = instructionKey;
	}

	public Long getTransactionId() {
		return transactionId;
	}

	/**
	 * Accepts null as well as a value, so a caller can clear the id this way.
	 */
	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	public BOPSynthesisDetailsTO getBopSynthesisDetailsTO() {
		return bopSynthesisDetailsTO;
	}

	public void setBopSynthesisDetailsTO(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		this.bopSynthesisDetailsTO = bopSynthesisDetailsTO;
	}

	public BopReportingDecisionTO getBopReportingDecisionTO() {
		return bopReportingDecisionTO;
	}

	/**
	 * Replaces the reference only; the previously held decision object is left unchanged.
	 */
	public void setBopReportingDecisionTO(BopReportingDecisionTO bopReportingDecisionTO) {
		this.bopReportingDecisionTO = bopReportingDecisionTO;
	}
}
