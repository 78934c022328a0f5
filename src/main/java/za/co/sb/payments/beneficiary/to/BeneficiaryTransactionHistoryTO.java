/*
 * Plain record of one past payment to a beneficiary, with no logic.
 */
package za.co.sb.payments.beneficiary.to;

import java.util.Date;

/**
 * One payment made to a beneficiary.
 */
public class BeneficiaryTransactionHistoryTO {

	private Date date;
	private String currency;
	/**
	 * The amount is text, not a number, so no rounding or parsing happens here; read it with
	 * currency, which is a separate field.
	 */
	private String amount;
	private String status;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
