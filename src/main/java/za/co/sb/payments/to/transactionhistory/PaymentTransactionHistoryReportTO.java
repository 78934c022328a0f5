/*
 * Serves as both the report header and each report row. The header uses bic and reportList; a row
 * uses the beneficiary fields and three numbered payment slots. Because one type plays both roles,
 * a header's row fields and a row's bic and reportList are simply left null. Every value, dates
 * and amounts included, is a ready-made string, so nothing is sorted or added up here.
 */
package za.co.sb.payments.to.transactionhistory;

import java.util.List;

/**
 * Beneficiary payment history report. The top object carries the BIC (logo) and the report list;
 * each entry carries a beneficiary and up to three payments in numbered slots.
 */
public class PaymentTransactionHistoryReportTO {

	private String bic;
	/**
	 * Holds instances of this same class. Only the header fills it; a row that set its own list
	 * would nest another level that the report layout does not describe.
	 */
	private List<PaymentTransactionHistoryReportTO> reportList;
	private String beneficiaryCode;
	private String beneficiaryName;
	/**
	 * The slots are fixed fields, so a fourth payment has nowhere to go, and fewer payments leave
	 * the later slots null. For example, two payments fill date1 through paymentStatus2 and leave
	 * every slot-3 field null.
	 */
	private String date1;
	private String currency1;
	/**
	 * Amounts are display strings; totalling them means parsing each one, including the null of
	 * any unused slot.
	 */
	private String amount1;
	private String paymentStatus1;
	private String date2;
	private String currency2;
	private String amount2;
	private String paymentStatus2;
	private String date3;
	private String currency3;
	private String amount3;
	private String paymentStatus3;

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	public List<PaymentTransactionHistoryReportTO> getReportList() {
		return reportList;
	}

	public void setReportList(List<PaymentTransactionHistoryReportTO> reportList) {
		this.reportList = reportList;
	}

	public String getBeneficiaryCode() {
		return beneficiaryCode;
	}

	public void setBeneficiaryCode(String beneficiaryCode) {
		this.beneficiaryCode = beneficiaryCode;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public String getDate1() {
		return date1;
	}

	public void setDate1(String date1) {
		this.date1 = date1;
	}

	public String getCurrency1() {
		return currency1;
	}

	public void setCurrency1(String currency1) {
		this.currency1 = currency1;
	}

	public String getAmount1() {
		return amount1;
	}

	public void setAmount1(String amount1) {
		this.amount1 = amount1;
	}

	public String getPaymentStatus1() {
		return paymentStatus1;
	}

	public void setPaymentStatus1(String paymentStatus1) {
		this.paymentStatus1 = paymentStatus1;
	}

	public String getDate2() {
		return date2;
	}

	public void setDate2(String date2) {
		this.date2 = date2;
	}

	public String getCurrency2() {
		return currency2;
	}

	public void setCurrency2(String currency2) {
		this.currency2 = currency2;
	}

	public String getAmount2() {
		return amount2;
	}

	public void setAmount2(String amount2) {
		this.amount2 = amount2;
	}

	public String getPaymentStatus2() {
		return paymentStatus2;
	}

	public void setPaymentStatus2(String paymentStatus2) {
		this.paymentStatus2 = paymentStatus2;
	}

	public String getDate3() {
		return date3;
	}

	public void setDate3(String date3) {
		this.date3 = date3;
	}

	public String getCurrency3() {
		return currency3;
	}

	public void setCurrency3(String currency3) {
		this.currency3 = currency3;
	}

	public String getAmount3() {
		return amount3;
	}

	public void setAmount3(String amount3) {
		this.amount3 = amount3;
	}

	public String getPaymentStatus3() {
		return paymentStatus3;
	}

	public void setPaymentStatus3(String paymentStatus3) {
		this.paymentStatus3 = paymentStatus3;
	}
}
