/*
 * Collects the values printed for one transaction in a flat bean: every field has a getter that
 * returns it and a setter that replaces it, and there are no computed properties. Many values
 * appear in more than one form, for example dateCreated as a String beside createdDateAsTime as a
 * long, or amount as a String beside debitAmount as a BigDecimal, and the class never keeps such
 * pairs in step. Nested objects, lists and the Date are held by reference, so later changes made
 * by the caller show in the print model. Fields start as null, false or 0.
 */
package za.co.sb.payments.common.to.instruction;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import za.co.sb.payments.to.beneficiaries.AlertDetailsTO;
import za.co.sb.payments.to.bop.synthesis.BOPSynthesisDetailsTO;

/**
 * Print model of one transaction of a payment instruction.
 */
public class PaymentPrintTransactionTO {

	/**
	 * One of three long timestamps (accepted, created, submitted); as primitives they read 0 on a
	 * new instance, so 0 cannot be told apart from a value that was never set.
	 */
	private long acceptedDateAsTime;
	/**
	 * accountName and fromAccountName are separate fields; setting one does not fill the other.
	 */
	private String accountName;
	private String accountNumber;
	private String accountType;
	/**
	 * The alert list is stored as the caller's own list object, so adding to that list afterwards
	 * changes what this transaction holds.
	 */
	private List<AlertDetailsTO> alertDetailsListTO;
	private String amlInfo;
	/**
	 * A String that the class does not parse or relate to debitAmount, transferAmount or
	 * totalAmountInBaseCurrency.
	 */
	private String amount;
	/**
	 * Holds the authorisers already joined into one String; the class has no list of authorisers
	 * to join.
	 */
	private String authorisersAsString;
	/**
	 * bankBranchName and beneficiaryBankBranchName are two separate fields; each setter fills only
	 * its own.
	 */
	private String bankBranchName;
	/**
	 * Base, batch, debit account, transfer and plain currency are five separate String fields,
	 * with no check that they agree.
	 */
	private String baseCurrency;
	private String batchCurrency;
	private String batchId;
	private String batchStatus;
	/**
	 * A single String, whereas AddressTO splits an address into four fields; turning one into the
	 * other is left to the code that fills this object.
	 */
	private String beneficiaryAddress;
	private String beneficiaryBankAddress;
	/**
	 * BIC values sit in six independent fields (beneficiary bank, bicSwift, debit account twice,
	 * corresponding bank and intermediary bank); none is derived from another.
	 */
	private String beneficiaryBankBIC;
	private String beneficiaryBankBranchName;
	private String beneficiaryBankName;
	private String beneficiaryCode;
	private String beneficiaryEntityCategory;
	private String beneficiaryGender;
	private String beneficiaryName;
	private String beneficiaryNationality;
	private String beneficiaryReference;
	private String beneficiaryType;
	private String bicSwift;
	private String bopCodes;
	private String bopReasonForPayment;
	/**
	 * The nested object is held by reference, so after setBopSynthesisDetailsTO it and this print
	 * model share state.
	 */
	private BOPSynthesisDetailsTO bopSynthesisDetailsTO;
	/**
	 * Visibility flags such as bopVisible, eriVisible, payAlertVisible, pbdVisible and rfqVisible
	 * are primitive booleans that read false until set; the class itself never reads them.
	 */
	private boolean bopVisible;
	/**
	 * Kept as a String, so leading zeros or letters in the number are stored as given.
	 */
	private String cdiNumber;
	/**
	 * Primitive boolean, false by default, and separate from chargesPaidBy below.
	 */
	private boolean chargesOnTransaction;
	/**
	 * A String here, while InstrumentTO holds chargesPaidBy as a boolean; copying from one to the
	 * other needs an explicit conversion.
	 */
	private String chargesPaidBy;
	private String correspondingBankBIC;
	private String correspondingBankCity;
	private String correspondingBankName;
	/**
	 * The created date appears twice, as this long and as the dateCreated String; each setter
	 * touches only its own field.
	 */
	private long createdDateAsTime;
	private String currency;
	private String currencyDealRef;
	/**
	 * currencyRate is a String and rate is a BigDecimal; the class keeps both and never converts
	 * between them.
	 */
	private String currencyRate;
	private String customerBatchRef;
	private String customerPaymentType;
	private String dateCreated;
	private String debitAccountBIC;
	private String debitAccountBicSwift;
	private String debitAccountCurrency;
	/**
	 * A BigDecimal that is null until set, so arithmetic on the getter's result must guard against
	 * null.
	 */
	private BigDecimal debitAmount;
	/**
	 * debitReference and beneficiaryReference are separate Strings; nothing ties either of them to
	 * the reference flags of InstrumentTO.
	 */
	private String debitReference;
	private String documentSightingReference;
	private String entryClass;
	private boolean eriVisible;
	private String exchangeRateInformation;
	/**
	 * fromAccount and fromAccountName are set separately from accountNumber and accountName; no
	 * setter copies into another field.
	 */
	private String fromAccount;
	private String fromAccountName;
	/**
	 * Same name and type as InstrumentTO.fundingOptions, but no code here copies the instrument's
	 * value into it.
	 */
	private String fundingOptions;
	/**
	 * fxInvolved is a boolean while fxOnInstruction is a String; the two are set independently and
	 * can disagree.
	 */
	private boolean fxInvolved;
	private String fxOnInstruction;
	/**
	 * hideAmount and hideBeneficiaryEnable read false on a new instance; the class does not blank
	 * the amount or beneficiary fields itself.
	 */
	private boolean hideAmount;
	private boolean hideBeneficiaryEnable;
	private String iban;
	private String identificationNo;
	private String identificationType;
	/**
	 * instructionCode and instructionText are stored side by side, with no link between the code
	 * and the text.
	 */
	private String instructionCode;
	private String instructionText;
	private String instrumentTxTypeName;
	private String intermediaryBankBIC;
	private String intermediaryBankCity;
	private String intermediaryBankName;
	/**
	 * lastModifiedDate is a String kept apart from modifiedDate; updating one leaves the other as
	 * it was.
	 */
	private String lastModifiedDate;
	/**
	 * The only java.util.Date field; Date is mutable and is stored and returned without copying,
	 * so calling setTime on the returned object changes this print model.
	 */
	private Date modifiedDate;
	private String passportCountry;
	private String payAlert;
	private boolean payAlertVisible;
	/**
	 * paymentId is a String while transactionId is a boxed Long; neither is derived from the
	 * other.
	 */
	private String paymentId;
	private boolean pbdVisible;
	private String quotationMethod;
	private BigDecimal rate;
	private String rateRequestType;
	private String regulatoryReporting;
	private boolean rfqVisible;
	/**
	 * serviceLevel is also a String in InstrumentTO and CheckCDITO; this class does not compare
	 * the values.
	 */
	private String serviceLevel;
	/**
	 * Stored as a String, so leading zeros survive.
	 */
	private String sortCode;
	/**
	 * Status is spread over status, statusCode, transactionStatus, batchStatus and
	 * transactionReportOtherthanFinalStatus, each an independent String with no check that they
	 * agree.
	 */
	private String status;
	private String statusCode;
	private String submissionMechanism;
	private long submittedDateAsTime;
	private BigDecimal totalAmountInBaseCurrency;
	/**
	 * The counts are primitive longs, so they read 0, not null, when never set.
	 */
	private long totalNumOfInstr;
	private long totalNumOfTrans;
	/**
	 * Holds the whole transaction object by reference; this class does not fill the print fields
	 * from it.
	 */
	private TransactionCRUDTO transactionCRUDTO;
	/**
	 * Boxed Long: a new instance returns null, and long id = getTransactionId() then throws
	 * NullPointerException.
	 */
	private Long transactionId;
	private String transactionReportOtherthanFinalStatus;
	private String transactionStatus;
	/**
	 * transferAmount is paired by name with transferCurrency, but the two setters are independent.
	 */
	private BigDecimal transferAmount;
	private String transferCurrency;
	private String type;
	/**
	 * valueDate is a String, unlike the long timestamps above, so it carries whatever format the
	 * filling code used.
	 */
	private String valueDate;

	/**
	 * Returns the stored primitive, which is 0 on a new instance.
	 */
	public long getAcceptedDateAsTime() {
		return acceptedDateAsTime;
	}

	public void setAcceptedDateAsTime(long acceptedDateAsTime) {
		this.acceptedDateAsTime = acceptedDateAsTime;
	}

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

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Returns the same list object that was passed to the setter, not a copy.
	 */
	public List<AlertDetailsTO> getAlertDetailsListTO() {
		return alertDetailsListTO;
	}

	public void setAlertDetailsListTO(List<AlertDetailsTO> alertDetailsListTO) {
		this.alertDetailsListTO = alertDetailsListTO;
	}

	public String getAmlInfo() {
		return amlInfo;
	}

	public void setAmlInfo(String amlInfo) {
		this.amlInfo = amlInfo;
	}

	/**
	 * Returns the String exactly as set, including null.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAuthorisersAsString() {
		return authorisersAsString;
	}

	public void setAuthorisersAsString(String authorisersAsString) {
		this.authorisersAsString = authorisersAsString;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getBaseCurrency() {
		return baseCurrency;
	}

	public void setBaseCurrency(String baseCurrency) {
		this.baseCurrency = baseCurrency;
	}

	public String getBatchCurrency() {
		return batchCurrency;
	}

	public void setBatchCurrency(String batchCurrency) {
		this.batchCurrency = batchCurrency;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public String getBatchStatus() {
		return batchStatus;
	}

	public void setBatchStatus(String batchStatus) {
		this.batchStatus = batchStatus;
	}

	public String getBeneficiaryAddress() {
		return beneficiaryAddress;
	}

	public void setBeneficiaryAddress(String beneficiaryAddress) {
		this.beneficiaryAddress = beneficiaryAddress;
	}

	public String getBeneficiaryBankAddress() {
		return beneficiaryBankAddress;
	}

	public void setBeneficiaryBankAddress(String beneficiaryBankAddress) {
		this.beneficiaryBankAddress = beneficiaryBankAddress;
	}

	public String getBeneficiaryBankBIC() {
		return beneficiaryBankBIC;
	}

	public void setBeneficiaryBankBIC(String beneficiaryBankBIC) {
		this.beneficiaryBankBIC = beneficiaryBankBIC;
	}

	public String getBeneficiaryBankBranchName() {
		return beneficiaryBankBranchName;
	}

	public void setBeneficiaryBankBranchName(String beneficiaryBankBranchName) {
		this.beneficiaryBankBranchName = beneficiaryBankBranchName;
	}

	public String getBeneficiaryBankName() {
		return beneficiaryBankName;
	}

	public void setBeneficiaryBankName(String beneficiaryBankName) {
		this.beneficiaryBankName = beneficiaryBankName;
	}

	public String getBeneficiaryCode() {
		return beneficiaryCode;
	}

	public void setBeneficiaryCode(String beneficiaryCode) {
		this.beneficiaryCode = beneficiaryCode;
	}

	public String getBeneficiaryEntityCategory() {
		return beneficiaryEntityCategory;
	}

	public void setBeneficiaryEntityCategory(String beneficiaryEntityCategory) {
		this.beneficiaryEntityCategory = beneficiaryEntityCategory;
	}

	public String getBeneficiaryGender() {
		return beneficiaryGender;
	}

	public void setBeneficiaryGender(String beneficiaryGender) {
		this.beneficiaryGender = beneficiaryGender;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public String getBeneficiaryNationality() {
		return beneficiaryNationality;
	}

	public void setBeneficiaryNationality(String beneficiaryNationality) {
		this.beneficiaryNationality = beneficiaryNationality;
	}

	public String getBeneficiaryReference() {
		return beneficiaryReference;
	}

	public void setBeneficiaryReference(String beneficiaryReference) {
		this.beneficiaryReference = beneficiaryReference;
	}

	public String getBeneficiaryType() {
		return beneficiaryType;
	}

	public void setBeneficiaryType(String beneficiaryType) {
		this.beneficiaryType = beneficiaryType;
	}

	public String getBicSwift() {
		return bicSwift;
	}

	public void setBicSwift(String bicSwift) {
		this.bicSwift = bicSwift;
	}

	public String getBopCodes() {
		return bopCodes;
	}

	public void setBopCodes(String bopCodes) {
		this.bopCodes = bopCodes;
	}

	public String getBopReasonForPayment() {
		return bopReasonForPayment;
	}

	public void setBopReasonForPayment(String bopReasonForPayment) {
		this.bopReasonForPayment = bopReasonForPayment;
	}

	/**
	 * Returns the shared nested object; changes to it are visible to every holder of the
	 * reference.
	 */
	public BOPSynthesisDetailsTO getBopSynthesisDetailsTO() {
		return bopSynthesisDetailsTO;
	}

	public void setBopSynthesisDetailsTO(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		this.bopSynthesisDetailsTO = bopSynthesisDetailsTO;
	}

	public boolean isBopVisible() {
		return bopVisible;
	}

	public void setBopVisible(boolean bopVisible) {
		this.bopVisible = bopVisible;
	}

	public String getCdiNumber() {
		return cdiNumber;
	}

	public void setCdiNumber(String cdiNumber) {
		this.cdiNumber = cdiNumber;
	}

	public boolean isChargesOnTransaction() {
		return chargesOnTransaction;
	}

	public void setChargesOnTransaction(boolean chargesOnTransaction) {
		this.chargesOnTransaction = chargesOnTransaction;
	}

	/**
	 * Returns the String form; InstrumentTO.getChargesPaidBy returns a boolean instead.
	 */
	public String getChargesPaidBy() {
		return chargesPaidBy;
	}

	public void setChargesPaidBy(String chargesPaidBy) {
		this.chargesPaidBy = chargesPaidBy;
	}

	public String getCorrespondingBankBIC() {
		return correspondingBankBIC;
	}

	public void setCorrespondingBankBIC(String correspondingBankBIC) {
		this.correspondingBankBIC = correspondingBankBIC;
	}

	public String getCorrespondingBankCity() {
		return correspondingBankCity;
	}

	public void setCorrespondingBankCity(String correspondingBankCity) {
		this.correspondingBankCity = correspondingBankCity;
	}

	public String getCorrespondingBankName() {
		return correspondingBankName;
	}

	public void setCorrespondingBankName(String correspondingBankName) {
		this.correspondingBankName = correspondingBankName;
	}

	/**
	 * Returns the long form of the created date; dateCreated is not consulted.
	 */
	public long getCreatedDateAsTime() {
		return createdDateAsTime;
	}

	public void setCreatedDateAsTime(long createdDateAsTime) {
		this.createdDateAsTime = createdDateAsTime;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCurrencyDealRef() {
		return currencyDealRef;
	}

	public void setCurrencyDealRef(String currencyDealRef) {
		this.currencyDealRef = currencyDealRef;
	}

	public String getCurrencyRate() {
		return currencyRate;
	}

	public void setCurrencyRate(String currencyRate) {
		this.currencyRate = currencyRate;
	}

	public String getCustomerBatchRef() {
		return customerBatchRef;
	}

	public void setCustomerBatchRef(String customerBatchRef) {
		this.customerBatchRef = customerBatchRef;
	}

	public String getCustomerPaymentType() {
		return customerPaymentType;
	}

	public void setCustomerPaymentType(String customerPaymentType) {
		this.customerPaymentType = customerPaymentType;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getDebitAccountBIC() {
		return debitAccountBIC;
	}

	public void setDebitAccountBIC(String debitAccountBIC) {
		this.debitAccountBIC = debitAccountBIC;
	}

	public String getDebitAccountBicSwift() {
		return debitAccountBicSwift;
	}

	public void setDebitAccountBicSwift(String debitAccountBicSwift) {
		this.debitAccountBicSwift = debitAccountBicSwift;
	}

	public String getDebitAccountCurrency() {
		return debitAccountCurrency;
	}

	public void setDebitAccountCurrency(String debitAccountCurrency) {
		this.debitAccountCurrency = debitAccountCurrency;
	}

	/**
	 * Returns the BigDecimal as stored; no scale or rounding is applied.
	 */
	public BigDecimal getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(BigDecimal debitAmount) {
		this.debitAmount = debitAmount;
	}

	public String getDebitReference() {
		return debitReference;
	}

	public void setDebitReference(String debitReference) {
		this.debitReference = debitReference;
	}

	public String getDocumentSightingReference() {
		return documentSightingReference;
	}

	public void setDocumentSightingReference(String documentSightingReference) {
		this.documentSightingReference = documentSightingReference;
	}

	public String getEntryClass() {
		return entryClass;
	}

	public void setEntryClass(String entryClass) {
		this.entryClass = entryClass;
	}

	public boolean isEriVisible() {
		return eriVisible;
	}

	public void setEriVisible(boolean eriVisible) {
		this.eriVisible = eriVisible;
	}

	public String getExchangeRateInformation() {
		return exchangeRateInformation;
	}

	public void setExchangeRateInformation(String exchangeRateInformation) {
		this.exchangeRateInformation = exchangeRateInformation;
	}

	public String getFromAccount() {
		return fromAccount;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	public String getFromAccountName() {
		return fromAccountName;
	}

	public void setFromAccountName(String fromAccountName) {
		this.fromAccountName = fromAccountName;
	}

	public String getFundingOptions() {
		return fundingOptions;
	}

	public void setFundingOptions(String fundingOptions) {
		this.fundingOptions = fundingOptions;
	}

	public boolean isFxInvolved() {
		return fxInvolved;
	}

	public void setFxInvolved(boolean fxInvolved) {
		this.fxInvolved = fxInvolved;
	}

	public String getFxOnInstruction() {
		return fxOnInstruction;
	}

	public void setFxOnInstruction(String fxOnInstruction) {
		this.fxOnInstruction = fxOnInstruction;
	}

	/**
	 * Only stores the flag; the amount fields keep their values whatever it is set to.
	 */
	public boolean isHideAmount() {
		return hideAmount;
	}

	public void setHideAmount(boolean hideAmount) {
		this.hideAmount = hideAmount;
	}

	public boolean isHideBeneficiaryEnable() {
		return hideBeneficiaryEnable;
	}

	public void setHideBeneficiaryEnable(boolean hideBeneficiaryEnable) {
		this.hideBeneficiaryEnable = hideBeneficiaryEnable;
	}

	/**
	 * Returns the IBAN String as set; no checksum or length check is done here.
	 */
	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getIdentificationNo() {
		return identificationNo;
	}

	public void setIdentificationNo(String identificationNo) {
		this.identificationNo = identificationNo;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getInstructionCode() {
		return instructionCode;
	}

	public void setInstructionCode(String instructionCode) {
		this.instructionCode = instructionCode;
	}

	public String getInstructionText() {
		return instructionText;
	}

	public void setInstructionText(String instructionText) {
		this.instructionText = instructionText;
	}

	public String getInstrumentTxTypeName() {
		return instrumentTxTypeName;
	}

	public void setInstrumentTxTypeName(String instrumentTxTypeName) {
		this.instrumentTxTypeName = instrumentTxTypeName;
	}

	public String getIntermediaryBankBIC() {
		return intermediaryBankBIC;
	}

	public void setIntermediaryBankBIC(String intermediaryBankBIC) {
		this.intermediaryBankBIC = intermediaryBankBIC;
	}

	public String getIntermediaryBankCity() {
		return intermediaryBankCity;
	}

	public void setIntermediaryBankCity(String intermediaryBankCity) {
		this.intermediaryBankCity = intermediaryBankCity;
	}

	public String getIntermediaryBankName() {
		return intermediaryBankName;
	}

	public void setIntermediaryBankName(String intermediaryBankName) {
		this.intermediaryBankName = intermediaryBankName;
	}

	public String getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	/**
	 * Returns the stored Date itself, so callers that must not alter this model should copy it
	 * first.
	 */
	public Date getModifiedDate() {
		return modifiedDate;
	}

	/**
	 * Stores the caller's Date object, so later changes the caller makes to it show here.
	 */
	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getPassportCountry() {
		return passportCountry;
	}

	public void setPassportCountry(String passportCountry) {
		this.passportCountry = passportCountry;
	}

	public String getPayAlert() {
		return payAlert;
	}

	public void setPayAlert(String payAlert) {
		this.payAlert = payAlert;
	}

	public boolean isPayAlertVisible() {
		return payAlertVisible;
	}

	public void setPayAlertVisible(boolean payAlertVisible) {
		this.payAlertVisible = payAlertVisible;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public boolean isPbdVisible() {
		return pbdVisible;
	}

	public void setPbdVisible(boolean pbdVisible) {
		this.pbdVisible = pbdVisible;
	}

	public String getQuotationMethod() {
		return quotationMethod;
	}

	public void setQuotationMethod(String quotationMethod) {
		this.quotationMethod = quotationMethod;
	}

	/**
	 * Returns the BigDecimal rate unchanged; currencyRate is not updated from it.
	 */
	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public String getRateRequestType() {
		return rateRequestType;
	}

	public void setRateRequestType(String rateRequestType) {
		this.rateRequestType = rateRequestType;
	}

	public String getRegulatoryReporting() {
		return regulatoryReporting;
	}

	public void setRegulatoryReporting(String regulatoryReporting) {
		this.regulatoryReporting = regulatoryReporting;
	}

	public boolean isRfqVisible() {
		return rfqVisible;
	}

	public void setRfqVisible(boolean rfqVisible) {
		this.rfqVisible = rfqVisible;
	}

	public String getServiceLevel() {
		return serviceLevel;
	}

	public void setServiceLevel(String serviceLevel) {
		this.serviceLevel = serviceLevel;
	}

	public String getSortCode() {
		return sortCode;
	}

	public void setSortCode(String sortCode) {
		this.sortCode = sortCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getSubmissionMechanism() {
		return submissionMechanism;
	}

	public void setSubmissionMechanism(String submissionMechanism) {
		this.submissionMechanism = submissionMechanism;
	}

	public long getSubmittedDateAsTime() {
		return submittedDateAsTime;
	}

	public void setSubmittedDateAsTime(long submittedDateAsTime) {
		this.submittedDateAsTime = submittedDateAsTime;
	}

	/**
	 * Returns the total as stored; the class does not sum transaction amounts to produce it.
	 */
	public BigDecimal getTotalAmountInBaseCurrency() {
		return totalAmountInBaseCurrency;
	}

	public void setTotalAmountInBaseCurrency(BigDecimal totalAmountInBaseCurrency) {
		this.totalAmountInBaseCurrency = totalAmountInBaseCurrency;
	}

	public long getTotalNumOfInstr() {
		return totalNumOfInstr;
	}

	public void setTotalNumOfInstr(long totalNumOfInstr) {
		this.totalNumOfInstr = totalNumOfInstr;
	}

	/**
	 * Returns 0 for an instance whose count was never set.
	 */
	public long getTotalNumOfTrans() {
		return totalNumOfTrans;
	}

	public void setTotalNumOfTrans(long totalNumOfTrans) {
		this.totalNumOfTrans = totalNumOfTrans;
	}

	/**
	 * Returns the nested transaction object as stored, or null if it was never set.
	 */
	public TransactionCRUDTO getTransactionCRUDTO() {
		return transactionCRUDTO;
	}

	public void setTransactionCRUDTO(TransactionCRUDTO transactionCRUDTO) {
		this.transactionCRUDTO = transactionCRUDTO;
	}

	/**
	 * May return null, so assign the result to a Long, not a long, unless it is known to be set.
	 */
	public Long getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	public String getTransactionReportOtherthanFinalStatus() {
		return transactionReportOtherthanFinalStatus;
	}

	public void setTransactionReportOtherthanFinalStatus(String transactionReportOtherthanFinalStatus) {
		this.transactionReportOtherthanFinalStatus = transactionReportOtherthanFinalStatus;
	}

	public String getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public BigDecimal getTransferAmount() {
		return transferAmount;
	}

	public void setTransferAmount(BigDecimal transferAmount) {
		this.transferAmount = transferAmount;
	}

	public String getTransferCurrency() {
		return transferCurrency;
	}

	public void setTransferCurrency(String transferCurrency) {
		this.transferCurrency = transferCurrency;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValueDate() {
		return valueDate;
	}

	/**
	 * Stores the String unchanged; like every setter in this class it does no validation and never
	 * touches another field.
	 */
	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}
}
