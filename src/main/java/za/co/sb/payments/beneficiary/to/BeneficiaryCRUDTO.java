/*
 * Holds one beneficiary's fields, its history and its outcome in an import as plain properties
 * with getters and setters and no logic of its own. The property names are what tie it to the
 * orchestration-side class. Renaming a getter and setter pair therefore changes the mapping even
 * though everything still compiles. The same type is the element of each outcome list in
 * ImportBeneficiarySummaryListTO.
 */
package za.co.sb.payments.beneficiary.to;

import java.util.List;

import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.payments.common.to.CustomerPaymentProfileTO;

/**
 * Beneficiary as seen by the client, with its audit trail, transaction history and import
 * result. Mapped by property name to and from the orchestration model's
 * za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO.
 */
public class BeneficiaryCRUDTO {

	/**
	 * The same referenceIDX appears on BeneficiaryDetailPerfTO and BeneficiaryExportTO rows, which
	 * is how those rows refer back to this beneficiary.
	 */
	private String referenceIDX;
	private String counterPartyName;
	private String accountNumber;
	/**
	 * The account type code and its display text are stored separately; setting one does not
	 * update the other.
	 */
	private String accountType;
	private String accountTypeDesc;
	private String internationalBankBicCode;
	/**
	 * auditTrails holds whole entries with free-text descriptions, while auditSummaryChangeTOs
	 * holds one field change per element. The two are set independently and either may be null.
	 */
	private List<CounterPartyAuditTrailTO> auditTrails;
	private List<CounterPartyAuditSummaryChangeTO> auditSummaryChangeTOs;
	private List<BeneficiaryTransactionHistoryTO> counterPartyTransactionHistoryList;
	/**
	 * Null until set, so code that iterates over the linked profiles has to check for null first.
	 */
	private List<CustomerPaymentProfileTO> linkedPaymentProfiles;
	private IssueLogTO issueLogTO;
	/**
	 * inFileStatus and declineReason are plain text with no fixed values defined here; they carry
	 * the outcome of this record within an import, next to the issue log above.
	 */
	private String inFileStatus;
	private String declineReason;
	/** Action code of the beneficiary ("N" = active); with authoriseStatus it gives the status text. */
	private String action;
	/**
	 * Read together with action; neither field is checked against the other when either is set.
	 */
	private String authoriseStatus;

	public String getReferenceIDX() {
		return referenceIDX;
	}

	public void setReferenceIDX(String referenceIDX) {
		this.referenceIDX = referenceIDX;
	}

	public String getCounterPartyName() {
		return counterPartyName;
	}

	public void setCounterPartyName(String counterPartyName) {
		this.counterPartyName = counterPartyName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountTypeDesc() {
		return accountTypeDesc;
	}

	public void setAccountTypeDesc(String accountTypeDesc) {
		this.accountTypeDesc = accountTypeDesc;
	}

	public String getInternationalBankBicCode() {
		return internationalBankBicCode;
	}

	public void setInternationalBankBicCode(String internationalBankBicCode) {
		this.internationalBankBicCode = internationalBankBicCode;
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

	public List<BeneficiaryTransactionHistoryTO> getCounterPartyTransactionHistoryList() {
		return counterPartyTransactionHistoryList;
	}

	public void setCounterPartyTransactionHistoryList(List<BeneficiaryTransactionHistoryTO> counterPartyTransactionHistoryList) {
		this.counterPartyTransactionHistoryList = counterPartyTransactionHistoryList;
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
