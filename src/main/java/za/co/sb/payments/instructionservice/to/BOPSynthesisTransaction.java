/*
 * Holds the transaction part of a stored BoP form as plain mutable properties; each field starts
 * null and each setter stores what it is given. Amounts, currency and value date are strings, so
 * no number or date format is checked here, and the nested non-resident details and monetary
 * amount list are held by reference.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.List;

/**
 * The transaction part of a stored BoP form: flow, banks, countries, value date, the non-resident party
 * and the monetary amounts.
 * Its property names are those of the bopthirdpartyservice class of the same simple name, so the two
 * families copy into each other by name.
 */
public class BOPSynthesisTransaction {

	/**
	 * Flow and reporting qualifier are free strings; this class enforces no set of allowed values.
	 */
	private String flow;
	private String reportingQualifier;
	private String originatingBank;
	private String originatingCountry;
	private String receivingBank;
	private String receivingCountry;
	private String flowCurrency;
	/**
	 * Set on its own; nothing here keeps it equal to the sum of the monetary amounts, so whoever
	 * fills the form must keep the two consistent.
	 */
	private String totalForeignValue;
	private String valueDate;
	private NonResidentBOPDetailsTO nonResident;
	/**
	 * Null until set, not an empty list; code iterating it must check for null first.
	 */
	private List<MonetaryAmountTO> monetaryAmount;

	public String getFlow() {
		return flow;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}

	public String getReportingQualifier() {
		return reportingQualifier;
	}

	public void setReportingQualifier(String reportingQualifier) {
		this.reportingQualifier = reportingQualifier;
	}

	public String getOriginatingBank() {
		return originatingBank;
	}

	public void setOriginatingBank(String originatingBank) {
		this.originatingBank = originatingBank;
	}

	public String getOriginatingCountry() {
		return originatingCountry;
	}

	public void setOriginatingCountry(String originatingCountry) {
		this.originatingCountry = originatingCountry;
	}

	public String getReceivingBank() {
		return receivingBank;
	}

	public void setReceivingBank(String receivingBank) {
		this.receivingBank = receivingBank;
	}

	public String getReceivingCountry() {
		return receivingCountry;
	}

	public void setReceivingCountry(String receivingCountry) {
		this.receivingCountry = receivingCountry;
	}

	public String getFlowCurrency() {
		return flowCurrency;
	}

	public void setFlowCurrency(String flowCurrency) {
		this.flowCurrency = flowCurrency;
	}

	public String getTotalForeignValue() {
		return totalForeignValue;
	}

	public void setTotalForeignValue(String totalForeignValue) {
		this.totalForeignValue = totalForeignValue;
	}

	public String getValueDate() {
		return valueDate;
	}

	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}

	public NonResidentBOPDetailsTO getNonResident() {
		return nonResident;
	}

	public void setNonResident(NonResidentBOPDetailsTO nonResident) {
		this.nonResident = nonResident;
	}

	public List<MonetaryAmountTO> getMonetaryAmount() {
		return monetaryAmount;
	}

	public void setMonetaryAmount(List<MonetaryAmountTO> monetaryAmount) {
		this.monetaryAmount = monetaryAmount;
	}
}
