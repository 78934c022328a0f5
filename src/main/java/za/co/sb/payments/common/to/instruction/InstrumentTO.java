/*
 * Carries one instrument's settings as a plain bean: each private field has a getter that returns
 * it and a setter that replaces it, with no validation, defaulting or link between fields.
 * Reference fields start null and boolean fields start false. Lists and arrays are stored and
 * returned by reference, not copied, so a caller that changes a returned list or array changes
 * this object too. Options such as importTransactionAllowed and allowedInBatch are Strings, not
 * booleans, and the class never interprets them.
 */
package za.co.sb.payments.common.to.instruction;

import java.math.BigDecimal;
import java.util.List;

import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

/**
 * A payment instrument (product set-up) an account may use, with its rules and screen options.
 */
public class InstrumentTO {

	/**
	 * Kept as a raw String; the class gives it no meaning and does not check its value.
	 */
	private String domXborder;
	/**
	 * A String, not a boolean, so any comparison against it must use the exact text the filling
	 * code stored; it is null until set.
	 */
	private String mixedCounterPartyCountriesAllowed;
	/**
	 * The list is held by reference; setInstrumentTransactionTypeTOs does not copy it, so later
	 * changes to the caller's list show through getInstrumentTransactionTypeTOs.
	 */
	private List<InstrumentTransactionTypeTO> instrumentTransactionTypeTOs;
	/**
	 * Boxed Long, so null means no value was set, which differs from an explicit 0; unboxing the
	 * getter's result on an unset instance, e.g. long max = getMaxCreditTransactionsAllowed(),
	 * throws NullPointerException.
	 */
	private Long maxCreditTransactionsAllowed;
	private Long maxDebitTransactionsAllowed;
	/**
	 * Primitive boolean, false on a new instance; PaymentPrintTransactionTO keeps a field of the
	 * same name as a String, so copying between the two needs a conversion.
	 */
	private boolean chargesPaidBy;
	private String serviceLevel;
	/**
	 * Paired by name with maxIndicativeCurrency, but the two are set separately and nothing checks
	 * that both are present or that they agree.
	 */
	private BigDecimal maxIndicativeAmount;
	private String bic;
	private String importTransactionAllowed;
	/**
	 * Primitive boolean, so an instance that never had it set reads false.
	 */
	private boolean displayInternationalOffshore;
	private String displayFEC;
	private String maxIndicativeCurrency;
	/**
	 * One of three supportDocReq fields (currency, limit, message) that are stored independently;
	 * the class does not compare any amount against the limit.
	 */
	private String supportDocReqCurrency;
	private Long supportDocReqLimit;
	private String supportDocReqMessage;
	/**
	 * Both reference flags are primitive booleans and read false until a setter is called.
	 */
	private boolean debitReferenceMandatory;
	private boolean creditReferenceMandatory;
	/**
	 * Declared with a wildcard element type, so through this type callers can read elements only
	 * as Object and can add nothing but null.
	 */
	private List<?> instrumentCustomerPayCodeTOs;
	private String documentUploadAllowed;
	/**
	 * Same name and type as PaymentAccountTO.accountTypeCode, but no code here ties an
	 * instrument's value to an account's.
	 */
	private String accountTypeCode;
	private String postingOption;
	private String fundingOptions;
	private String recurringPaymentAllowed;
	private String instrumentName;
	private String commissionTaxes;
	private String submissionCodeAllowed;
	private String allowedInBatch;
	private String instructionReleaseOption;
	/**
	 * Boxed Long identifier; it is null on a new instance, so unboxing it before it is set throws
	 * NullPointerException.
	 */
	private Long instrumentID;
	/**
	 * The currency arrays are stored and returned as the same array object; editing an element of
	 * a returned array alters this instrument.
	 */
	private String[] orderingAccountCurrencies;
	private String[] creditAccountCurrencies;
	private String fxConversion;
	private String collectionModel;
	/**
	 * Boxed like the maximum counts; nothing checks that it does not exceed
	 * maxDebitTransactionsAllowed.
	 */
	private Long minDebitTransAllowed;
	private String accountTypeDTFM;

	public String getDomXborder() {
		return domXborder;
	}

	public void setDomXborder(String domXborder) {
		this.domXborder = domXborder;
	}

	public String getMixedCounterPartyCountriesAllowed() {
		return mixedCounterPartyCountriesAllowed;
	}

	public void setMixedCounterPartyCountriesAllowed(String mixedCounterPartyCountriesAllowed) {
		this.mixedCounterPartyCountriesAllowed = mixedCounterPartyCountriesAllowed;
	}

	public List<InstrumentTransactionTypeTO> getInstrumentTransactionTypeTOs() {
		return instrumentTransactionTypeTOs;
	}

	public void setInstrumentTransactionTypeTOs(List<InstrumentTransactionTypeTO> instrumentTransactionTypeTOs) {
		this.instrumentTransactionTypeTOs = instrumentTransactionTypeTOs;
	}

	public Long getMaxCreditTransactionsAllowed() {
		return maxCreditTransactionsAllowed;
	}

	public void setMaxCreditTransactionsAllowed(Long maxCreditTransactionsAllowed) {
		this.maxCreditTransactionsAllowed = maxCreditTransactionsAllowed;
	}

	public Long getMaxDebitTransactionsAllowed() {
		return maxDebitTransactionsAllowed;
	}

	public void setMaxDebitTransactionsAllowed(Long maxDebitTransactionsAllowed) {
		this.maxDebitTransactionsAllowed = maxDebitTransactionsAllowed;
	}

	/**
	 * Uses the get prefix although the property is a boolean; it simply returns the stored flag.
	 */
	public boolean getChargesPaidBy() {
		return chargesPaidBy;
	}

	public void setChargesPaidBy(boolean chargesPaidBy) {
		this.chargesPaidBy = chargesPaidBy;
	}

	public String getServiceLevel() {
		return serviceLevel;
	}

	public void setServiceLevel(String serviceLevel) {
		this.serviceLevel = serviceLevel;
	}

	public BigDecimal getMaxIndicativeAmount() {
		return maxIndicativeAmount;
	}

	public void setMaxIndicativeAmount(BigDecimal maxIndicativeAmount) {
		this.maxIndicativeAmount = maxIndicativeAmount;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	public String getImportTransactionAllowed() {
		return importTransactionAllowed;
	}

	public void setImportTransactionAllowed(String importTransactionAllowed) {
		this.importTransactionAllowed = importTransactionAllowed;
	}

	public boolean getDisplayInternationalOffshore() {
		return displayInternationalOffshore;
	}

	public void setDisplayInternationalOffshore(boolean displayInternationalOffshore) {
		this.displayInternationalOffshore = displayInternationalOffshore;
	}

	public String getDisplayFEC() {
		return displayFEC;
	}

	public void setDisplayFEC(String displayFEC) {
		this.displayFEC = displayFEC;
	}

	public String getMaxIndicativeCurrency() {
		return maxIndicativeCurrency;
	}

	public void setMaxIndicativeCurrency(String maxIndicativeCurrency) {
		this.maxIndicativeCurrency = maxIndicativeCurrency;
	}

	public String getSupportDocReqCurrency() {
		return supportDocReqCurrency;
	}

	public void setSupportDocReqCurrency(String supportDocReqCurrency) {
		this.supportDocReqCurrency = supportDocReqCurrency;
	}

	public Long getSupportDocReqLimit() {
		return supportDocReqLimit;
	}

	public void setSupportDocReqLimit(Long supportDocReqLimit) {
		this.supportDocReqLimit = supportDocReqLimit;
	}

	public String getSupportDocReqMessage() {
		return supportDocReqMessage;
	}

	public void setSupportDocReqMessage(String supportDocReqMessage) {
		this.supportDocReqMessage = supportDocReqMessage;
	}

	public boolean isDebitReferenceMandatory() {
		return debitReferenceMandatory;
	}

	public void setDebitReferenceMandatory(boolean debitReferenceMandatory) {
		this.debitReferenceMandatory = debitReferenceMandatory;
	}

	public boolean isCreditReferenceMandatory() {
		return creditReferenceMandatory;
	}

	public void setCreditReferenceMandatory(boolean creditReferenceMandatory) {
		this.creditReferenceMandatory = creditReferenceMandatory;
	}

	/**
	 * Returns the stored list itself, typed with the same wildcard as the field.
	 */
	public List<?> getInstrumentCustomerPayCodeTOs() {
		return instrumentCustomerPayCodeTOs;
	}

	public void setInstrumentCustomerPayCodeTOs(List<?> instrumentCustomerPayCodeTOs) {
		this.instrumentCustomerPayCodeTOs = instrumentCustomerPayCodeTOs;
	}

	public String getDocumentUploadAllowed() {
		return documentUploadAllowed;
	}

	public void setDocumentUploadAllowed(String documentUploadAllowed) {
		this.documentUploadAllowed = documentUploadAllowed;
	}

	public String getAccountTypeCode() {
		return accountTypeCode;
	}

	public void setAccountTypeCode(String accountTypeCode) {
		this.accountTypeCode = accountTypeCode;
	}

	public String getPostingOption() {
		return postingOption;
	}

	public void setPostingOption(String postingOption) {
		this.postingOption = postingOption;
	}

	public String getFundingOptions() {
		return fundingOptions;
	}

	public void setFundingOptions(String fundingOptions) {
		this.fundingOptions = fundingOptions;
	}

	public String getRecurringPaymentAllowed() {
		return recurringPaymentAllowed;
	}

	public void setRecurringPaymentAllowed(String recurringPaymentAllowed) {
		this.recurringPaymentAllowed = recurringPaymentAllowed;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	public String getCommissionTaxes() {
		return commissionTaxes;
	}

	public void setCommissionTaxes(String commissionTaxes) {
		this.commissionTaxes = commissionTaxes;
	}

	public String getSubmissionCodeAllowed() {
		return submissionCodeAllowed;
	}

	public void setSubmissionCodeAllowed(String submissionCodeAllowed) {
		this.submissionCodeAllowed = submissionCodeAllowed;
	}

	public String getAllowedInBatch() {
		return allowedInBatch;
	}

	public void setAllowedInBatch(String allowedInBatch) {
		this.allowedInBatch = allowedInBatch;
	}

	public String getInstructionReleaseOption() {
		return instructionReleaseOption;
	}

	public void setInstructionReleaseOption(String instructionReleaseOption) {
		this.instructionReleaseOption = instructionReleaseOption;
	}

	public Long getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(Long instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String[] getOrderingAccountCurrencies() {
		return orderingAccountCurrencies;
	}

	public void setOrderingAccountCurrencies(String[] orderingAccountCurrencies) {
		this.orderingAccountCurrencies = orderingAccountCurrencies;
	}

	public String[] getCreditAccountCurrencies() {
		return creditAccountCurrencies;
	}

	public void setCreditAccountCurrencies(String[] creditAccountCurrencies) {
		this.creditAccountCurrencies = creditAccountCurrencies;
	}

	public String getFxConversion() {
		return fxConversion;
	}

	public void setFxConversion(String fxConversion) {
		this.fxConversion = fxConversion;
	}

	public String getCollectionModel() {
		return collectionModel;
	}

	public void setCollectionModel(String collectionModel) {
		this.collectionModel = collectionModel;
	}

	public Long getMinDebitTransAllowed() {
		return minDebitTransAllowed;
	}

	public void setMinDebitTransAllowed(Long minDebitTransAllowed) {
		this.minDebitTransAllowed = minDebitTransAllowed;
	}

	/**
	 * Last of the plain accessors; like the rest it returns the field unchanged and may return
	 * null.
	 */
	public String getAccountTypeDTFM() {
		return accountTypeDTFM;
	}

	public void setAccountTypeDTFM(String accountTypeDTFM) {
		this.accountTypeDTFM = accountTypeDTFM;
	}
}
