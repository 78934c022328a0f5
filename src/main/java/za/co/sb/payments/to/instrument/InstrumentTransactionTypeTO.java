/*
 * Carries the rules that one transaction type of an instrument applies: allowed beneficiaries,
 * country lists, BoP currency and limit, the bounds on the number of BoP codes, currency groups
 * and several on/off settings kept as strings. The class only holds data. Each restriction is
 * enforced by whoever reads the getters, and that reader must treat a null field as no
 * restriction, as the class comment sets out. Arrays and lists are stored and returned by
 * reference, so changing them after they are set changes the held rule.
 */
package za.co.sb.payments.to.instrument;

import java.math.BigDecimal;
import java.util.List;

/**
 * A transaction type (service level) of an instrument, with its country, BOP and currency rules.
 * A new instance has every field null, which means no restriction.
 */
public class InstrumentTransactionTypeTO {

	private String cdiAllowed;
	private String transactionType;
	private String allowedBeneficiaries;
	private String balanceOfPaymentCurrency;
	/**
	 * A BigDecimal keeps the limit exact. It is only meaningful together with
	 * balanceOfPaymentCurrency, and a null limit means no limit.
	 */
	private BigDecimal balanceOfPaymentLimit;
	private String bopCountryCode;
	private String displayPaymentReasonField;
	/**
	 * The restricted and allowed country arrays are separate; both may be set, and nothing here
	 * decides which wins for a country that appears in both.
	 */
	private String[] restrictedCountriesArray;
	private String[] allowedCountriesArray;
	/**
	 * Longs, not longs, so null can mean no bound. When both bounds are set, nothing checks that
	 * the minimum is at most the maximum; for example, a minimum of 3 with a maximum of 1 is
	 * accepted.
	 */
	private Long maxNoOfBOPCodesAllowed;
	private Long minNoOfBOPCodesAllowed;
	/**
	 * These settings are strings, not booleans, so readers compare the text, and null means the
	 * setting is not restricted.
	 */
	private String billsAllowed;
	private String duplicatePaymentCheckAllowed;
	private String billerValidationAllowed;
	private Long instrumentTransactionTypeKey;
	/**
	 * A null list means no currency restriction. Each group holds its own array of allowed
	 * transfer currencies.
	 */
	private List<InstrumentCurrencyGroupTO> instrumentCurrencyGroupTOs;
	private String payAlerts;

	public String getCdiAllowed() {
		return cdiAllowed;
	}

	public void setCdiAllowed(String cdiAllowed) {
		this.cdiAllowed = cdiAllowed;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getAllowedBeneficiaries() {
		return allowedBeneficiaries;
	}

	public void setAllowedBeneficiaries(String allowedBeneficiaries) {
		this.allowedBeneficiaries = allowedBeneficiaries;
	}

	public String getBalanceOfPaymentCurrency() {
		return balanceOfPaymentCurrency;
	}

	public void setBalanceOfPaymentCurrency(String balanceOfPaymentCurrency) {
		this.balanceOfPaymentCurrency = balanceOfPaymentCurrency;
	}

	public BigDecimal getBalanceOfPaymentLimit() {
		return balanceOfPaymentLimit;
	}

	public void setBalanceOfPaymentLimit(BigDecimal balanceOfPaymentLimit) {
		this.balanceOfPaymentLimit = balanceOfPaymentLimit;
	}

	public String getBopCountryCode() {
		return bopCountryCode;
	}

	public void setBopCountryCode(String bopCountryCode) {
		this.bopCountryCode = bopCountryCode;
	}

	public String getDisplayPaymentReasonField() {
		return displayPaymentReasonField;
	}

	public void setDisplayPaymentReasonField(String displayPaymentReasonField) {
		this.displayPaymentReasonField = displayPaymentReasonField;
	}

	public String[] getRestrictedCountriesArray() {
		// Returns the held array itself, so a caller writing into it alters this rule for every
		// other reader.
		return restrictedCountriesArray;
	}

	public void setRestrictedCountriesArray(String[] restrictedCountriesArray) {
		this.restrictedCountriesArray = restrictedCountriesArray;
	}

	public String[] getAllowedCountriesArray() {
		return allowedCountriesArray;
	}

	public void setAllowedCountriesArray(String[] allowedCountriesArray) {
		this.allowedCountriesArray = allowedCountriesArray;
	}

	public Long getMaxNoOfBOPCodesAllowed() {
		return maxNoOfBOPCodesAllowed;
	}

	public void setMaxNoOfBOPCodesAllowed(Long maxNoOfBOPCodesAllowed) {
		this.maxNoOfBOPCodesAllowed = maxNoOfBOPCodesAllowed;
	}

	public Long getMinNoOfBOPCodesAllowed() {
		return minNoOfBOPCodesAllowed;
	}

	public void setMinNoOfBOPCodesAllowed(Long minNoOfBOPCodesAllowed) {
		this.minNoOfBOPCodesAllowed = minNoOfBOPCodesAllowed;
	}

	public String getBillsAllowed() {
		return billsAllowed;
	}

	public void setBillsAllowed(String billsAllowed) {
		this.billsAllowed = billsAllowed;
	}

	public String getDuplicatePaymentCheckAllowed() {
		return duplicatePaymentCheckAllowed;
	}

	public void setDuplicatePaymentCheckAllowed(String duplicatePaymentCheckAllowed) {
		this.duplicatePaymentCheckAllowed = duplicatePaymentCheckAllowed;
	}

	public String getBillerValidationAllowed() {
		return billerValidationAllowed;
	}

	public void setBillerValidationAllowed(String billerValidationAllowed) {
		this.billerValidationAllowed = billerValidationAllowed;
	}

	public Long getInstrumentTransactionTypeKey() {
		return instrumentTransactionTypeKey;
	}

	public void setInstrumentTransactionTypeKey(Long instrumentTransactionTypeKey) {
		this.instrumentTransactionTypeKey = instrumentTransactionTypeKey;
	}

	public List<InstrumentCurrencyGroupTO> getInstrumentCurrencyGroupTOs() {
		return instrumentCurrencyGroupTOs;
	}

	public void setInstrumentCurrencyGroupTOs(List<InstrumentCurrencyGroupTO> instrumentCurrencyGroupTOs) {
		this.instrumentCurrencyGroupTOs = instrumentCurrencyGroupTOs;
	}

	public String getPayAlerts() {
		return payAlerts;
	}

	public void setPayAlerts(String payAlerts) {
		this.payAlerts = payAlerts;
	}
}
