/*
 * Carries one beneficiary as a plain bean: thirty private fields, each with a getter and setter
 * that store or return the value unchanged, with no validation, defaults or cross-field checks.
 * Nested objects (two addresses, the alert wrapper, the issue log) and the lists are held by
 * reference, so changes made through a returned object alter this beneficiary. Every field starts
 * null, the alert wrapper included, so callers must create and set it before adding alerts.
 */
package za.co.sb.payments.to.beneficiaries;

import java.math.BigDecimal;
import java.util.List;

import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.payments.beneficiary.to.CounterPartyAuditSummaryChangeTO;
import za.co.sb.payments.beneficiary.to.CounterPartyAuditTrailTO;
import za.co.sb.payments.common.to.CustomerPaymentProfileTO;

/**
 * Beneficiary in the orchestration model: account, bank and address details, pay alerts, linked
 * payment profiles, import issues and audit trail. Classification "01" domestic, "02" international,
 * "03" CDI. Mapped by property name to and from za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO.
 */
public class BeneficiaryCRUDTO {

	/**
	 * A free string that this class neither generates nor checks for uniqueness, so two instances
	 * may carry the same value.
	 */
	private String referenceIDX;
	/**
	 * A plain string; nothing here enforces the code set or that the account, IBAN or CDI fields
	 * match the chosen classification, so a domestic record may still carry an IBAN.
	 */
	private String classification;
	private String counterPartyName;
	private String counterPartyReference;
	/**
	 * The counter party and bank branch addresses share the AddressTO type but are separate
	 * fields; setting one instance into both makes every later edit appear in both.
	 */
	private AddressTO counterPartyAddress;
	/**
	 * The limit and its currency are separate fields that nothing keeps in step, so a limit of
	 * 5000 with a null currency is accepted. BigDecimal is immutable, so the stored amount cannot
	 * change through another reference.
	 */
	private BigDecimal transactionLimit;
	private String transactionLimitCurrency;
	/**
	 * Free text; no value list and no link to classification is checked.
	 */
	private String accountType;
	private String accountNumber;
	private String iban;
	private String cdiNumber;
	private String branchSortCode;
	private String financialInstitutionName;
	private AddressTO bankBranchAddress;
	/**
	 * The corresponding and intermediary banks each have a BIC, name and town, while the
	 * international bank has only a BIC; none of these strings is checked against the others.
	 */
	private String internationalBankBicCode;
	private String correspondingBankBicCode;
	private String correspondingBankName;
	private String correspondingBankTownName;
	private String intermediaryBankBicCode;
	private String intermediaryBankName;
	private String intermediaryBankTownName;
	/**
	 * Starts null even though AlertDetailsListTO creates its own inner list; set a new wrapper
	 * before calling addPayAlertDetails on it, or that call throws NullPointerException.
	 */
	private AlertDetailsListTO alertDetailsListTO;
	/**
	 * Null until set; the setter stores the caller's list itself, so later adds to that list show
	 * up here.
	 */
	private List<CustomerPaymentProfileTO> linkedPaymentProfiles;
	private IssueLogTO issueLogTO;
	/**
	 * inFileStatus and declineReason are independent strings, so a decline reason may be set
	 * without any status.
	 */
	private String inFileStatus;
	private String declineReason;
	/**
	 * The detailed trail and the change summary are separate lists stored as given; nothing keeps
	 * them consistent with each other.
	 */
	private List<CounterPartyAuditTrailTO> auditTrails;
	private List<CounterPartyAuditSummaryChangeTO> auditSummaryChangeTOs;
	/** Action code of the beneficiary ("N" = active); with authoriseStatus it gives the status text. */
	private String action;
	/**
	 * Stored apart from action, and this class has no method that combines the two.
	 */
	private String authoriseStatus;

	public String getReferenceIDX() {
		return referenceIDX;
	}

	public void setReferenceIDX(String referenceIDX) {
		this.referenceIDX = referenceIDX;
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public String getCounterPartyName() {
		return counterPartyName;
	}

	public void setCounterPartyName(String counterPartyName) {
		this.counterPartyName = counterPartyName;
	}

	public String getCounterPartyReference() {
		return counterPartyReference;
	}

	public void setCounterPartyReference(String counterPartyReference) {
		this.counterPartyReference = counterPartyReference;
	}

	public AddressTO getCounterPartyAddress() {
		return counterPartyAddress;
	}

	public void setCounterPartyAddress(AddressTO counterPartyAddress) {
		this.counterPartyAddress = counterPartyAddress;
	}

	public BigDecimal getTransactionLimit() {
		return transactionLimit;
	}

	public void setTransactionLimit(BigDecimal transactionLimit) {
		this.transactionLimit = transactionLimit;
	}

	public String getTransactionLimitCurrency() {
		return transactionLimitCurrency;
	}

	public void setTransactionLimitCurrency(String transactionLimitCurrency) {
		this.transactionLimitCurrency = transactionLimitCurrency;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getCdiNumber() {
		return cdiNumber;
	}

	public void setCdiNumber(String cdiNumber) {
		this.cdiNumber = cdiNumber;
	}

	public String getBranchSortCode() {
		return branchSortCode;
	}

	public void setBranchSortCode(String branchSortCode) {
		this.branchSortCode = branchSortCode;
	}

	public String getFinancialInstitutionName() {
		return financialInstitutionName;
	}

	public void setFinancialInstitutionName(String financialInstitutionName) {
		this.financialInstitutionName = financialInstitutionName;
	}

	public AddressTO getBankBranchAddress() {
		return bankBranchAddress;
	}

	public void setBankBranchAddress(AddressTO bankBranchAddress) {
		this.bankBranchAddress = bankBranchAddress;
	}

	public String getInternationalBankBicCode() {
		return internationalBankBicCode;
	}

	public void setInternationalBankBicCode(String internationalBankBicCode) {
		this.internationalBankBicCode = internationalBankBicCode;
	}

	public String getCorrespondingBankBicCode() {
		return correspondingBankBicCode;
	}

	public void setCorrespondingBankBicCode(String correspondingBankBicCode) {
		this.correspondingBankBicCode = correspondingBankBicCode;
	}

	public String getCorrespondingBankName() {
		return correspondingBankName;
	}

	public void setCorrespondingBankName(String correspondingBankName) {
		this.correspondingBankName = correspondingBankName;
	}

	public String getCorrespondingBankTownName() {
		return correspondingBankTownName;
	}

	public void setCorrespondingBankTownName(String correspondingBankTownName) {
		this.correspondingBankTownName = correspondingBankTownName;
	}

	public String getIntermediaryBankBicCode() {
		return intermediaryBankBicCode;
	}

	public void setIntermediaryBankBicCode(String intermediaryBankBicCode) {
		this.intermediaryBankBicCode = intermediaryBankBicCode;
	}

	public String getIntermediaryBankName() {
		return intermediaryBankName;
	}

	public void setIntermediaryBankName(String intermediaryBankName) {
		this.intermediaryBankName = intermediaryBankName;
	}

	public String getIntermediaryBankTownName() {
		return intermediaryBankTownName;
	}

	public void setIntermediaryBankTownName(String intermediaryBankTownName) {
		this.intermediaryBankTownName = intermediaryBankTownName;
	}

	public AlertDetailsListTO getAlertDetailsListTO() {
		return alertDetailsListTO;
	}

	/**
	 * Replaces the whole alert wrapper; the old one and its alerts are dropped, not merged.
	 */
	public void setAlertDetailsListTO(AlertDetailsListTO alertDetailsListTO) {
		this.alertDetailsListTO = alertDetailsListTO;
	}

	public List<CustomerPaymentProfileTO> getLinkedPaymentProfiles() {
		return linkedPaymentProfiles;
	}

	public void setLinkedPaymentProfiles(List<CustomerPaymentProfileTO> linkedPaymentProfiles) {
		this.linkedPaymentProfiles = linkedPaymentProfiles;
	}

	public IssueLogTO getIssueLogTO() {
		return issueLogTO;
	}

	public void setIssueLogTO(IssueLogTO issueLogTO) {
		this.issueLogTO = issueLogTO;
	}

	public String getInFileStatus() {
		return inFileStatus;
	}

	public void setInFileStatus(String inFileStatus) {
		this.inFileStatus = inFileStatus;
	}

	public String getDeclineReason() {
		return declineReason;
	}

	public void setDeclineReason(String declineReason) {
		this.declineReason = declineReason;
	}

	public List<CounterPartyAuditTrailTO> getAuditTrails() {
		return auditTrails;
	}

	public void setAuditTrails(List<CounterPartyAuditTrailTO> auditTrails) {
		this.auditTrails = auditTrails;
	}

	public List<CounterPartyAuditSummaryChangeTO> getAuditSummaryChangeTOs() {
		return auditSummaryChangeTOs;
	}

	public void setAuditSummaryChangeTOs(List<CounterPartyAuditSummaryChangeTO> auditSummaryChangeTOs) {
		this.auditSummaryChangeTOs = auditSummaryChangeTOs;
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
}
