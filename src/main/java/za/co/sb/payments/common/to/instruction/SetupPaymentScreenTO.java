/*
 * Carries the values a payment screen needs as a mutable bean. Each private field has one getter
 * and one setter that read or store it directly, with no checks, copying or defaults beyond Java's
 * own (null, 0, false).
 */
package za.co.sb.payments.common.to.instruction;

import za.co.sb.payments.to.itt.InwardPaymentAccountListTO;

/**
 * Set-up data of a payment screen: accounts, instruments and screen options.
 */
public class SetupPaymentScreenTO {

	private PaymentAccountListTO paymentAccountListTO;
	private InwardPaymentAccountListTO inwardPaymentAccountListTO;
	/**
	 * The array is stored and returned by reference, so a caller that changes its elements changes
	 * what every later getter call sees.
	 */
	private String[] chargesPaidBy;
	/**
	 * Primitive int, so it reads as 0 when never set.
	 */
	private int futureDateThreshold;
	private boolean allowAdhocCounterparty;

	public PaymentAccountListTO getPaymentAccountListTO() {
		return paymentAccountListTO;
	}

	public void setPaymentAccountListTO(PaymentAccountListTO paymentAccountListTO) {
		this.paymentAccountListTO = paymentAccountListTO;
	}

	public InwardPaymentAccountListTO getInwardPaymentAccountListTO() {
		return inwardPaymentAccountListTO;
	}

	public void setInwardPaymentAccountListTO(InwardPaymentAccountListTO inwardPaymentAccountListTO) {
		this.inwardPaymentAccountListTO = inwardPaymentAccountListTO;
	}

	public String[] getChargesPaidBy() {
		return chargesPaidBy;
	}

	public void setChargesPaidBy(String[] chargesPaidBy) {
		this.chargesPaidBy = chargesPaidBy;
	}

	public int getFutureDateThreshold() {
		return futureDateThreshold;
	}

	public void setFutureDateThreshold(int futureDateThreshold) {
		this.futureDateThreshold = futureDateThreshold;
	}

	public boolean isAllowAdhocCounterparty() {
		return allowAdhocCounterparty;
	}

	public void setAllowAdhocCounterparty(boolean allowAdhocCounterparty) {
		this.allowAdhocCounterparty = allowAdhocCounterparty;
	}
}
