package za.co.sb.payments.instructionservice.to;

/**
 * The BoP (balance of payments) form of a transaction as the instruction service stores it.
 * Its property names are those of the bopthirdpartyservice class of the same simple name, so the two
 * families copy into each other by name.
 */
public class BOPSynthesisDetailsTO {

	/**
	 * The nested types are this package's own, so a by-name copy still has to map them to the
	 * other family's classes.
	 */
	private BOPSynthesisTransaction transaction;
	private CustomBOPSynthesisData customData;
	/**
	 * The property name ends in a lower-case "To", and a by-name copy matches only that exact
	 * spelling.
	 */
	private BopReportingDecisionTO bopReportingDecisionTo;
	/**
	 * As a primitive this defaults to false and cannot be null, so "not set" and "not launched"
	 * look the same.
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
