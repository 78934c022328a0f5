/*
 * Carries one transaction leg of an instruction: account and beneficiary details, bank routing
 * codes, currency and FX fields, BoP reporting data and document-sighting documents. Every
 * accessor only stores or returns its value, so the class does no validation, defaulting or
 * conversion. Nested objects and the document list are shared by reference with the caller. Most
 * fields are strings; keys are Long and amounts BigDecimal, and the BoP data sits in two nested
 * objects.
 */
package za.co.sb.payments.instructionservice.to;

import java.math.BigDecimal;
import java.util.List;

import za.co.sb.payments.to.beneficiaries.AlertDetailsListTO;

/**
 * One transaction (debit or credit leg) of a payment instruction, as held by the instruction service.
 * exchangeRate is kept as text; dsRequired "S" or "Y" means document sighting is required.
 */
public class TransactionCRUDTO {

	/**
	 * accountCurrency pairs with accountCurrencyAmount, currency with amount, and baseCurrency
	 * with baseAmount; the class computes no amount from another or from exchangeRate, so each
	 * must be set by the caller.
	 */
	private String accountCurrency;
	private String accountName;
	private String accountNumber;
	private String accountOwnerName;
	private String accountType;
	private String bankBranchName;
	private String baseCurrency;
	private String beneficiaryEntityCategory;
	private String beneficiaryGender;
	private String beneficiaryNationality;
	/**
	 * BIC, bank code, branch sort code, IBAN and international bank code are independent strings;
	 * setting one neither fills nor clears the others.
	 */
	private String bicCode;
	private String bankCode;
	/**
	 * bopCodes is a single string, while the structured BoP data is held in bopSynthesisDetailsTO
	 * and bopReportingDecisionTO; nothing here keeps them in step.
	 */
	private String bopCodes;
	private String bopReasonForPayment;
	private String branchSortCode;
	private String cdiNumber;
	private String chargesPaidBy;
	/**
	 * Correspondent and intermediary banks each have a code, name and town as three independent
	 * strings.
	 */
	private String correspondentBankCode;
	private String correspondentBankName;
	private String correspondentBankTownName;
	private String counterPartyType;
	/**
	 * A plain string; the class checks neither its length nor its case.
	 */
	private String countryCode;
	private String currency;
	private String customerId;
	private String description;
	/**
	 * Test it with the literal first, e.g. "Y".equals(dsRequired), which yields false for null
	 * instead of throwing.
	 */
	private String dsRequired;
	private String entryClass;
	/**
	 * Being text, the rate must be parsed before use, e.g. new BigDecimal("18.25"); non-numeric
	 * text makes that throw NumberFormatException and a null argument throws NullPointerException.
	 */
	private String exchangeRate;
	private String exchangeRateInformation;
	private String financialInstitutionName;
	private String fxContract;
	private String iban;
	/**
	 * identificationNo and identificationType are separate strings, with passportCountry alongside
	 * them; none is checked against the others.
	 */
	private String identificationNo;
	private String identificationType;
	private String instructionCode;
	private String instructionText;
	/**
	 * instrumentTxTypeName is text while instrumentTxType is a Long; the class does not look one
	 * up from the other.
	 */
	private String instrumentTxTypeName;
	private String intermediaryBankCode;
	private String intermediaryBankName;
	private String intermediaryBankTownName;
	private String internationalBankCode;
	private String passportCountry;
	private String quotation;
	private String rateRequestType;
	private String rateSource;
	private String regulatoryReporting;
	/**
	 * statusCode and statusDesc are set separately and may disagree.
	 */
	private String statusCode;
	private String statusDesc;
	/**
	 * tranType is a string; the class does not tie it to which list of InstructionDetailsTO holds
	 * the transaction.
	 */
	private String tranType;
	/**
	 * Keys and ids are Long wrappers, null until set; unboxing a null into a long throws
	 * NullPointerException.
	 */
	private Long instructionKey;
	private Long transactionId;
	private Long beneficiaryKey;
	private Long instrumentTxType;
	/**
	 * BigDecimal amounts keep exact decimals; equals also compares scale, so 10.5 and 10.50 are
	 * unequal while compareTo returns 0.
	 */
	private BigDecimal amount;
	private BigDecimal baseAmount;
	private BigDecimal accountCurrencyAmount;
	/**
	 * Beneficiary and bank addresses share the type AddressTO but are separate fields, each held
	 * by reference.
	 */
	private AddressTO beneficiaryAddr;
	private AddressTO bankAddressTO;
	/**
	 * The alert list type comes from the beneficiaries package, so this transfer object depends on
	 * that package.
	 */
	private AlertDetailsListTO alertDetailsListTO;
	private BOPSynthesisDetailsTO bopSynthesisDetailsTO;
	private BopReportingDecisionTO bopReportingDecisionTO;
	/**
	 * The document list is held by reference; null and empty are distinct states that a reader has
	 * to handle apart.
	 */
	private List<TransferDocTO> docSightFundsTransferDocumentList;

	public String getAccountCurrency() {
		return accountCurrency;
	}

	public void setAccountCurrency(String accountCurrency) {
		this.accountCurrency = accountCurrency;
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

	public String getAccountOwnerName() {
		return accountOwnerName;
	}

	public void setAccountOwnerName(String accountOwnerName) {
		this.accountOwnerName = accountOwnerName;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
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

	public String getBeneficiaryNationality() {
		return beneficiaryNationality;
	}

	public void setBeneficiaryNationality(String beneficiaryNationality) {
		this.beneficiaryNationality = beneficiaryNationality;
	}

	public String getBicCode() {
		return bicCode;
	}

	public void setBicCode(String bicCode) {
		this.bicCode = bicCode;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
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

	public String getBranchSortCode() {
		return branchSortCode;
	}

	public void setBranchSortCode(String branchSortCode) {
		this.branchSortCode = branchSortCode;
	}

	public String getCdiNumber() {
		return cdiNumber;
	}

	public void setCdiNumber(String cdiNumber) {
		this.cdiNumber = cdiNumber;
	}

	public String getChargesPaidBy() {
		return chargesPaidBy;
	}

	public void setChargesPaidBy(String chargesPaidBy) {
		this.chargesPaidBy = chargesPaidBy;
	}

	public String getCorrespondentBankCode() {
		return correspondentBankCode;
	}

	public void setCorrespondentBankCode(String correspondentBankCode) {
		this.correspondentBankCode = correspondentBankCode;
	}

	public String getCorrespondentBankName() {
		return correspondentBankName;
	}

	public void setCorrespondentBankName(String correspondentBankName) {
		this.correspondentBankName = correspondentBankName;
	}

	public String getCorrespondentBankTownName() {
		return correspondentBankTownName;
	}

	public void setCorrespondentBankTownName(String correspondentBankTownName) {
		this.correspondentBankTownName = correspondentBankTownName;
	}

	public String getCounterPartyType() {
		return counterPartyType;
	}

	public void setCounterPartyType(String counterPartyType) {
		this.counterPartyType = counterPartyType;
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

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDsRequired() {
		return dsRequired;
	}

	public void setDsRequired(String dsRequired) {
		this.dsRequired = dsRequired;
	}

	public String getEntryClass() {
		return entryClass;
	}

	public void setEntryClass(String entryClass) {
		this.entryClass = entryClass;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getExchangeRateInformation() {
		return exchangeRateInformation;
	}

	public void setExchangeRateInformation(String exchangeRateInformation) {
		this.exchangeRateInformation = exchangeRateInformation;
	}

	public String getFinancialInstitutionName() {
		return financialInstitutionName;
	}

	public void setFinancialInstitutionName(String financialInstitutionName) {
		this.financialInstitutionName = financialInstitutionName;
	}

	public String getFxContract() {
		return fxContract;
	}

	public void setFxContract(String fxContract) {
		this.fxContract = fxContract;
	}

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

	public String getIntermediaryBankCode() {
		return intermediaryBankCode;
	}

	public void setIntermediaryBankCode(String intermediaryBankCode) {
		this.intermediaryBankCode = intermediaryBankCode;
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

	public String getInternationalBankCode() {
		return internationalBankCode;
	}

	public void setInternationalBankCode(String internationalBankCode) {
		this.internationalBankCode = internationalBankCode;
	}

	public String getPassportCountry() {
		return passportCountry;
	}

	public void setPassportCountry(String passportCountry) {
		this.passportCountry = passportCountry;
	}

	public String getQuotation() {
		return quotation;
	}

	public void setQuotation(String quotation) {
		this.quotation = quotation;
	}

	public String getRateRequestType() {
		return rateRequestType;
	}

	public void setRateRequestType(String rateRequestType) {
		this.rateRequestType = rateRequestType;
	}

	public String getRateSource() {
		return rateSource;
	}

	public void setRateSource(String rateSource) {
		this.rateSource = rateSource;
	}

	public String getRegulatoryReporting() {
		return regulatoryReporting;
	}

	public void setRegulatoryReporting(String regulatoryReporting) {
		this.regulatoryReporting = regulatoryReporting;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getTranType() {
		return tranType;
	}

	public void setTranType(String tranType) {
		this.tranType = tranType;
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

	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	public Long getBeneficiaryKey() {
		return beneficiaryKey;
	}

	public void setBeneficiaryKey(Long beneficiaryKey) {
		this.beneficiaryKey = beneficiaryKey;
	}

	public Long getInstrumentTxType() {
		return instrumentTxType;
	}

	public void setInstrumentTxType(Long instrumentTxType) {
		this.instrumentTxType = instrumentTxType;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getBaseAmount() {
		return baseAmount;
	}

	public void setBaseAmount(BigDecimal baseAmount) {
		this.baseAmount = baseAmount;
	}

	public BigDecimal getAccountCurrencyAmount() {
		return accountCurrencyAmount;
	}

	public void setAccountCurrencyAmount(BigDecimal accountCurrencyAmount) {
		this.accountCurrencyAmount = accountCurrencyAmount;
	}

	public AddressTO getBeneficiaryAddr() {
		return beneficiaryAddr;
	}

	public void setBeneficiaryAddr(AddressTO beneficiaryAddr) {
		this.beneficiaryAddr = beneficiaryAddr;
	}

	public AddressTO getBankAddressTO() {
		return bankAddressTO;
	}

	public void setBankAddressTO(AddressTO bankAddressTO) {
		this.bankAddressTO = bankAddressTO;
	}

	public AlertDetailsListTO getAlertDetailsListTO() {
		return alertDetailsListTO;
	}

	public void setAlertDetailsListTO(AlertDetailsListTO alertDetailsListTO) {
		this.alertDetailsListTO = alertDetailsListTO;
	}

	/**
	 * Returns the nested object itself, so calling its setters changes what this transaction
	 * holds.
	 */
	public BOPSynthesisDetailsTO getBopSynthesisDetailsTO() {
		return bopSynthesisDetailsTO;
	}

	public void setBopSynthesisDetailsTO(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		this.bopSynthesisDetailsTO = bopSynthesisDetailsTO;
	}

	/**
	 * Returns the stored decision object itself, not a copy, so changes made through it show up in
	 * this transaction.
	 */
	public BopReportingDecisionTO getBopReportingDecisionTO() {
		return bopReportingDecisionTO;
	}

	public void setBopReportingDecisionTO(BopReportingDecisionTO bopReportingDecisionTO) {
		this.bopReportingDecisionTO = bopReportingDecisionTO;
	}

	/**
	 * Returns the stored list itself, so adding a document through it changes this transaction.
	 */
	public List<TransferDocTO> getDocSightFundsTransferDocumentList() {
		return docSightFundsTransferDocumentList;
	}

	public void setDocSightFundsTransferDocumentList(List<TransferDocTO> docSightFundsTransferDocumentList) {
		this.docSightFundsTransferDocumentList = docSightFundsTransferDocumentList;
	}
}
