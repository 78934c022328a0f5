/*
 * Gathers the outcome of a BoP reportability check. Per-row decisions, reportable flags and legal
 * account owner details sit in three maps, next to flags and a limit that apply to the whole
 * request. The maps are created with the object, so callers can put into them at once. The
 * booleans default to false and the other values to null until set.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Result of evaluating the BoP reportability of payment rows. The three maps start empty, never null,
 * as the evaluation puts into them directly.
 */
public class BOPSynthesisResponseDetails {

	/**
	 * The three maps are separate HashMaps, and nothing here keeps their key sets in step. Putting
	 * a key that is already present replaces its value.
	 */
	private Map<String, BopReportingDecisionTO> bopReportingDecisionMap = new HashMap<String, BopReportingDecisionTO>();
	private Map<String, String> bopReportableMap = new HashMap<String, String>();
	private Map<String, BOPLegalAccountOwnerDetailsTO> bopLegalAccountDetailMap = new HashMap<String, BOPLegalAccountOwnerDetailsTO>();
	private String debitLegalAcctCustomerNumber;
	private boolean directDealer;
	private boolean legalAccountAvilable;
	private boolean showBopColumn;
	private boolean illegalOrUnKnownAccount;
	private boolean fxRequired;
	/**
	 * Null until set. Compare limits with compareTo rather than equals, because BigDecimal equals
	 * also weighs scale: 100.0 and 100.00 are not equal, but compareTo returns 0.
	 */
	private BigDecimal balanceOfPaymentLimitVal;

	public Map<String, BopReportingDecisionTO> getBopReportingDecisionMap() {
		return bopReportingDecisionMap;
	}

	/**
	 * Replaces the map the field started with, so entries put into the old map are no longer seen
	 * through the getter. The other two map setters behave the same way.
	 */
	public void setBopReportingDecisionMap(Map<String, BopReportingDecisionTO> bopReportingDecisionMap) {
		this.bopReportingDecisionMap = bopReportingDecisionMap;
	}

	public Map<String, String> getBopReportableMap() {
		return bopReportableMap;
	}

	public void setBopReportableMap(Map<String, String> bopReportableMap) {
		this.bopReportableMap = bopReportableMap;
	}

	public Map<String, BOPLegalAccountOwnerDetailsTO> getBopLegalAccountDetailMap() {
		return bopLegalAccountDetailMap;
	}

	public void setBopLegalAccountDetailMap(Map<String, BOPLegalAccountOwnerDetailsTO> bopLegalAccountDetailMap) {
		this.bopLegalAccountDetailMap = bopLegalAccountDetailMap;
	}

	public String getDebitLegalAcctCustomerNumber() {
		return debitLegalAcctCustomerNumber;
	}

	public void setDebitLegalAcctCustomerNumber(String debitLegalAcctCustomerNumber) {
		this.debitLegalAcctCustomerNumber = debitLegalAcctCustomerNumber;
	}

	public boolean isDirectDealer() {
		return directDealer;
	}

	public void setDirectDealer(boolean directDealer) {
		this.directDealer = directDealer;
	}

	public boolean isLegalAccountAvilable() {
		return legalAccountAvilable;
	}

	public void setLegalAccountAvilable(boolean legalAccountAvilable) {
		this.legalAccountAvilable = legalAccountAvilable;
	}

	public boolean isShowBopColumn() {
		return showBopColumn;
	}

	public void setShowBopColumn(boolean showBopColumn) {
		this.showBopColumn = showBopColumn;
	}

	public boolean isIllegalOrUnKnownAccount() {
		return illegalOrUnKnownAccount;
	}

	public void setIllegalOrUnKnownAccount(boolean illegalOrUnKnownAccount) {
		this.illegalOrUnKnownAccount = illegalOrUnKnownAccount;
	}

	public boolean isFxRequired() {
		return fxRequired;
	}

	public void setFxRequired(boolean fxRequired) {
		this.fxRequired = fxRequired;
	}

	public BigDecimal getBalanceOfPaymentLimitVal() {
		return balanceOfPaymentLimitVal;
	}

	public void setBalanceOfPaymentLimitVal(BigDecimal balanceOfPaymentLimitVal) {
		this.balanceOfPaymentLimitVal = balanceOfPaymentLimitVal;
	}
}
