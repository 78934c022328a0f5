/*
 * Bundles the inputs of an FX conversion: source and target currency codes, a bank code and the
 * source amount, each stored and returned unchanged with no check.
 */
package za.co.sb.payments.instructionservice.to;

import java.math.BigDecimal;

/**
 * Query for an FX conversion of an amount from one currency to another.
 */
public class FXQueryTO {

	private String originatingCurrencyCode;
	private String targetCurrencyCode;
	private String internationalBankCode;
	/**
	 * BigDecimal keeps the amount as an exact decimal; its equals also compares scale, so 100.0
	 * and 100.00 are unequal while compareTo returns 0.
	 */
	private BigDecimal originatingCurrencyAmount;

	public String getOriginatingCurrencyCode() {
		return originatingCurrencyCode;
	}

	public void setOriginatingCurrencyCode(String originatingCurrencyCode) {
		this.originatingCurrencyCode = originatingCurrencyCode;
	}

	public String getTargetCurrencyCode() {
		return targetCurrencyCode;
	}

	public void setTargetCurrencyCode(String targetCurrencyCode) {
		this.targetCurrencyCode = targetCurrencyCode;
	}

	public String getInternationalBankCode() {
		return internationalBankCode;
	}

	public void setInternationalBankCode(String internationalBankCode) {
		this.internationalBankCode = internationalBankCode;
	}

	public BigDecimal getOriginatingCurrencyAmount() {
		return originatingCurrencyAmount;
	}

	public void setOriginatingCurrencyAmount(BigDecimal originatingCurrencyAmount) {
		this.originatingCurrencyAmount = originatingCurrencyAmount;
	}
}
