package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * The BoP (balance of payments) form of one payment row: the transaction with its parties and monetary
 * amounts, the form's custom data and the reporting decision it was built from.
 */
public class BOPSynthesisDetailsTO {

	/**
	 * The BoP transaction of this row: flow, banks, countries, value date, parties and monetary
	 * amounts.
	 */
	private BOPSynthesisTransaction transaction;
	private CustomBOPSynthesisData customData;
	/**
	 * The reporting decision this form was built from. It stays null until set.
	 */
	private BopReportingDecisionTO bopReportingDecisionTo;
	/**
	 * Primitive, so a row whose form was never marked reads false, never null.
	 */
	private boolean bopFormLaunched;
	private String orderingAccountType;

	public BOPSynthesisTransaction getTransaction() {
		return transaction;
	}

	public void setTransaction(BOPSynthesisTransaction transaction) {
		this.transaction = transaction;
	}

	public CustomBOPSynthesisData getCustomData() {
		return customData;
	}

	public void setCustomData(CustomBOPSynthesisData customData) {
		this.customData = customData;
	}

	public BopReportingDecisionTO getBopReportingDecisionTo() {
		return bopReportingDecisionTo;
	}

	public void setBopReportingDecisionTo(BopReportingDecisionTO bopReportingDecisionTo) {
		this.bopReportingDecisionTo = bopReportingDecisionTo;
	}

	public boolean isBopFormLaunched() {
		return bopFormLaunched;
	}

	public void setBopFormLaunched(boolean bopFormLaunched) {
		this.bopFormLaunched = bopFormLaunched;
	}

	public String getOrderingAccountType() {
		return orderingAccountType;
	}

	public void setOrderingAccountType(String orderingAccountType) {
		this.orderingAccountType = orderingAccountType;
	}
}
