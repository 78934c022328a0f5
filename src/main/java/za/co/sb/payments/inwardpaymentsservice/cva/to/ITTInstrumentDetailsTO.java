package za.co.sb.payments.inwardpaymentsservice.cva.to;

import java.math.BigDecimal;

/**
 * The instrument of an inward payment: its BoP country code ("ZA" means BoP applies) and BoP limit.
 */
public class ITTInstrumentDetailsTO {

	private String bopCountryCode;
	/**
	 * Compare with compareTo rather than equals. BigDecimal.equals counts scale, so 100 and 100.00
	 * are not equal.
	 */
	private BigDecimal balanceOfPaymentLimit;

	public String getBopCountryCode() {
		return bopCountryCode;
	}

	public void setBopCountryCode(String bopCountryCode) {
		this.bopCountryCode = bopCountryCode;
	}

	public BigDecimal getBalanceOfPaymentLimit() {
		return balanceOfPaymentLimit;
	}

	public void setBalanceOfPaymentLimit(BigDecimal balanceOfPaymentLimit) {
		this.balanceOfPaymentLimit = balanceOfPaymentLimit;
	}
}
