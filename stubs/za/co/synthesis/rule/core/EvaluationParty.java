// Stand-in for the vendor BoP rules engine's description of one side of a payment (the engine itself is not part of this build).
package za.co.synthesis.rule.core;

/**
 * One side of a payment as the engine sees it: either an account the reporting bank holds (known by its
 * holder's residence and its account type) or a counterparty at another bank (known by where that bank is).
 */
public final class EvaluationParty {

	private final boolean accountHeld;
	private final ResidenceStatus residenceStatus;
	private final BankAccountType accountType;
	private final CounterpartyStatus counterpartyStatus;

	private EvaluationParty(boolean accountHeld, ResidenceStatus residenceStatus, BankAccountType accountType,
			CounterpartyStatus counterpartyStatus) {
		this.accountHeld = accountHeld;
		this.residenceStatus = residenceStatus;
		this.accountType = accountType;
		this.counterpartyStatus = counterpartyStatus;
	}

	/** A party whose account the reporting bank holds. A null account type counts as a local account. */
	public static EvaluationParty account(ResidenceStatus residenceStatus, BankAccountType accountType) {
		return new EvaluationParty(true, residenceStatus, accountType, null);
	}

	/** A party whose account is at another bank, onshore or offshore. */
	public static EvaluationParty counterparty(CounterpartyStatus counterpartyStatus) {
		return new EvaluationParty(false, null, null, counterpartyStatus);
	}

	boolean isAccountHeld() {
		return accountHeld;
	}

	ResidenceStatus getResidenceStatus() {
		return residenceStatus;
	}

	BankAccountType getAccountType() {
		return accountType;
	}

	CounterpartyStatus getCounterpartyStatus() {
		return counterpartyStatus;
	}
}
