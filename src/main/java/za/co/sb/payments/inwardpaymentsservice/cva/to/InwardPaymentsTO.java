/*
 * Holds one inward payment as a plain bean: thirteen private fields, each read and written through
 * a getter and setter with no checks, defaults or derived values. Every field is null on a new
 * instance until its setter runs, and the two BoP objects and the value date are stored and
 * returned as the same references the caller passed.
 */
package za.co.sb.payments.inwardpaymentsservice.cva.to;

import java.util.Date;
import za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.instructionservice.to.BopReportingDecisionTO;

/**
 * An inward (ITT) payment: the ordering customer abroad, the payment fields, and the BoP form and
 * reporting decision stored with it. status "CR" means its BoP form was already launched.
 */
public class InwardPaymentsTO {

	/**
	 * The six ordering-customer and BIC strings are independent; nothing checks that number, name,
	 * account, address, country code and BIC belong together, so any of them may be null.
	 */
	private String orderingCustomerNumber;
	private String orderingCustomerName;
	private String orderingCustomerAccount;
	private String orderingCustomerAddress;
	private String orderingCustomerCountryCode;
	private String orderingAccountBic;
	private String bankOperationCode;
	/**
	 * Kept apart from orderingAccountBic; the two may hold different codes and neither is
	 * validated.
	 */
	private String bicSwift;
	private String currency;
	/**
	 * A free string that no setter restricts to known codes, so any comparison on it must match
	 * the exact text and case.
	 */
	private String status;
	/**
	 * java.util.Date is mutable and held by reference, so calling setTime on the returned object
	 * changes this payment's value date too.
	 */
	private Date valueDate;
	/**
	 * Both BoP objects are held by reference, not copied, so one instance set on two payments is
	 * shared by both.
	 */
	private BOPSynthesisDetailsTO bopSynthesisDetailsTO;
	private BopReportingDecisionTO bopReportingDecisionTO;

	public String getOrderingCustomerNumber() {
		return orderingCustomerNumber;
	}

	public void setOrderingCustomerNumber(String orderingCustomerNumber) {
		this.orderingCustomerNumber = orderingCustomerNumber;
	}

	public String getOrderingCustomerName() {
		return orderingCustomerName;
	}

	public void setOrderingCustomerName(String orderingCustomerName) {
		this.orderingCustomerName = orderingCustomerName;
	}

	public String getOrderingCustomerAccount() {
		return orderingCustomerAccount;
	}

	public void setOrderingCustomerAccount(String orderingCustomerAccount) {
		this.orderingCustomerAccount = orderingCustomerAccount;
	}

	public String getOrderingCustomerAddress() {
		return orderingCustomerAddress;
	}

	public void setOrderingCustomerAddress(String orderingCustomerAddress) {
		this.orderingCustomerAddress = orderingCustomerAddress;
	}

	public String getOrderingCustomerCountryCode() {
		return orderingCustomerCountryCode;
	}

	public void setOrderingCustomerCountryCode(String orderingCustomerCountryCode) {
		this.orderingCustomerCountryCode = orderingCustomerCountryCode;
	}

	public String getOrderingAccountBic() {
		return orderingAccountBic;
	}

	public void setOrderingAccountBic(String orderingAccountBic) {
		this.orderingAccountBic = orderingAccountBic;
	}

	public String getBankOperationCode() {
		return bankOperationCode;
	}

	public void setBankOperationCode(String bankOperationCode) {
		this.bankOperationCode = bankOperationCode;
	}

	public String getBicSwift() {
		return bicSwift;
	}

	public void setBicSwift(String bicSwift) {
		this.bicSwift = bicSwift;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getValueDate() {
		return valueDate;
	}

	public void setValueDate(Date valueDate) {
		this.valueDate = valueDate;
	}

	public BOPSynthesisDetailsTO getBopSynthesisDetailsTO() {
		return bopSynthesisDetailsTO;
	}

	public void setBopSynthesisDetailsTO(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		this.bopSynthesisDetailsTO = bopSynthesisDetailsTO;
	}

	public BopReportingDecisionTO getBopReportingDecisionTO() {
		return bopReportingDecisionTO;
	}

	public void setBopReportingDecisionTO(BopReportingDecisionTO bopReportingDecisionTO) {
		this.bopReportingDecisionTO = bopReportingDecisionTO;
	}
}
