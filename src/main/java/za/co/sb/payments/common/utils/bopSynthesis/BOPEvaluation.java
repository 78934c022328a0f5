package za.co.sb.payments.common.utils.bopSynthesis;

import za.co.synthesis.rule.core.AccountHolderStatus;
import za.co.synthesis.rule.core.BankAccountType;
import za.co.synthesis.rule.core.CounterpartyStatus;
import za.co.synthesis.rule.core.ResidenceStatus;

/**
 * The request for one BoP evaluation by the rules engine (see SynthesisEngineIntegrator).
 * <ul>
 * <li>Debit side: residence status and account type of the pay-from account (not set for an inward
 * payment, whose remitter banks elsewhere).</li>
 * <li>Credit side: residence status and account type when the bank holds the credited account.</li>
 * <li>Counterparty status: where the other bank is (the beneficiary's, or for an inward payment the
 * remitter's), used for a side whose account the bank does not hold; with the account holder status
 * and the destination currency.</li>
 * <li>Payment type "OTT", "IAT" or "ITT"; the inter-account customer indicator is true when the same
 * customer is on both sides.</li>
 * </ul>
 */
public class BOPEvaluation {

	/**
	 * Holds "OTT", "IAT" or "ITT" under the class contract, but the setter accepts any string,
	 * including null, without checking.
	 */
	private String paymentType;
	/**
	 * The debit fields stay null for an inward payment, so code reading them must allow for that.
	 */
	private ResidenceStatus drResStatus;
	private BankAccountType drAccType;
	/**
	 * The credit fields are filled only when the bank holds the credited account; otherwise
	 * counterpartyStatus describes that side.
	 */
	private ResidenceStatus crResStatus;
	private BankAccountType crAccType;
	private AccountHolderStatus accountHolderStatus;
	/**
	 * For an inward payment this is the remitter's bank location, not the beneficiary's.
	 */
	private CounterpartyStatus counterpartyStatus;
	/**
	 * Null until set; nothing here checks that it is a currency code.
	 */
	private String destinationCurrency;
	private String filed72;
	/**
	 * Defaults to false, so an unset flag means the same as different customers on the two sides.
	 */
	private boolean interAccountCustomerIndicator;

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public ResidenceStatus getDrResStatus() {
		return drResStatus;
	}

	public void setDrResStatus(ResidenceStatus drResStatus) {
		this.drResStatus = drResStatus;
	}

	public BankAccountType getDrAccType() {
		return drAccType;
	}

	public void setDrAccType(BankAccountType drAccType) {
		this.drAccType = drAccType;
	}

	public ResidenceStatus getCrResStatus() {
		return crResStatus;
	}

	public void setCrResStatus(ResidenceStatus crResStatus) {
		this.crResStatus = crResStatus;
	}

	public BankAccountType getCrAccType() {
		return crAccType;
	}

	public void setCrAccType(BankAccountType crAccType) {
		this.crAccType = crAccType;
	}

	public AccountHolderStatus getAccountHolderStatus() {
		return accountHolderStatus;
	}

	public void setAccountHolderStatus(AccountHolderStatus accountHolderStatus) {
		this.accountHolderStatus = accountHolderStatus;
	}

	public CounterpartyStatus getCounterpartyStatus() {
		return counterpartyStatus;
	}

	public void setCounterpartyStatus(CounterpartyStatus counterpartyStatus) {
		this.counterpartyStatus = counterpartyStatus;
	}

	public String getDestinationCurrency() {
		return destinationCurrency;
	}

	public void setDestinationCurrency(String destinationCurrency) {
		this.destinationCurrency = destinationCurrency;
	}

	public String getFiled72() {
		return filed72;
	}

	public void setFiled72(String filed72) {
		this.filed72 = filed72;
	}

	public boolean isInterAccountCustomerIndicator() {
		return interAccountCustomerIndicator;
	}

	public void setInterAccountCustomerIndicator(boolean interAccountCustomerIndicator) {
		this.interAccountCustomerIndicator = interAccountCustomerIndicator;
	}
}
