// Stand-in for the vendor BoP rules engine's evaluator. The real engine is not part of this build; this plain
// version decides from the request with the small rule set below.
package za.co.synthesis.rule.core;

/**
 * Decides whether a payment must be reported for balance of payments (BoP) and how.
 * <p>
 * Each side is first placed onshore or offshore:
 * <ul>
 * <li>an account held by a resident is onshore, except a CFC or a NOSTRO account, which hold funds
 * abroad or in foreign currency and count as offshore; a resident may not hold an FCA or a VOSTRO
 * account (illegal);</li>
 * <li>an account held by a non-resident, a HOLDCO or an IHQ is offshore; a non-resident may not hold a
 * CFC account (illegal);</li>
 * <li>a counterparty at another bank is onshore or offshore as that bank is;</li>
 * <li>a side with unknown residence or counterparty status is unknown.</li>
 * </ul>
 * Then:
 * <ul>
 * <li>an illegal side makes the payment Illegal, else an unknown side makes it Unknown;</li>
 * <li>onshore paying offshore is Reportable with the resident on the DR side (an outflow), offshore
 * paying onshore is Reportable with the resident on the CR side (an inflow);</li>
 * <li>onshore paying onshore in a currency other than the local one (ZAR) is ZZ1Reportable, the paying
 * side taken as resident when its account is held here, else the receiving side; in local currency, or
 * with no currency given, it is NotReportable;</li>
 * <li>offshore paying offshore is NotReportable.</li>
 * </ul>
 * A Reportable payment between two accounts of the same customer carries the non-resident exception
 * "MUTUAL PARTY". A reportable payment is dual reportable when the bank holds the accounts of both sides.
 */
public class Evaluator {

	static final String LOCAL_CURRENCY = "ZAR";
	static final String MUTUAL_PARTY = "MUTUAL PARTY";

	private enum Position {
		ONSHORE, OFFSHORE, UNKNOWN, ILLEGAL
	}

	/**
	 * @param debit the paying side
	 * @param credit the receiving side
	 * @param currency the currency paid, or null when not known
	 * @param sameCustomer true when the same customer is on both sides
	 * @return the decision, never null
	 */
	public IEvaluationDecision evaluate(EvaluationParty debit, EvaluationParty credit, String currency,
			boolean sameCustomer) {
		Position debitPosition = position(debit);
		Position creditPosition = position(credit);
		if (debitPosition == Position.ILLEGAL || creditPosition == Position.ILLEGAL) {
			return Decision.without(ReportableType.Illegal);
		}
		if (debitPosition == Position.UNKNOWN || creditPosition == Position.UNKNOWN) {
			return Decision.without(ReportableType.Unknown);
		}
		if (debitPosition == Position.ONSHORE && creditPosition == Position.OFFSHORE) {
			return Decision.reported(ReportableType.Reportable, debit, credit, DrCr.DR, sameCustomer);
		}
		if (debitPosition == Position.OFFSHORE && creditPosition == Position.ONSHORE) {
			return Decision.reported(ReportableType.Reportable, credit, debit, DrCr.CR, sameCustomer);
		}
		if (debitPosition == Position.ONSHORE && creditPosition == Position.ONSHORE && currency != null && !currency.trim().isEmpty()
				&& !LOCAL_CURRENCY.equalsIgnoreCase(currency.trim())) {
			return debit.isAccountHeld()
					? Decision.reported(ReportableType.ZZ1Reportable, debit, credit, DrCr.DR, false)
					: Decision.reported(ReportableType.ZZ1Reportable, credit, debit, DrCr.CR, false);
		}
		return Decision.without(ReportableType.NotReportable);
	}

	private static Position position(EvaluationParty party) {
		if (party == null) {
			return Position.UNKNOWN;
		}
		if (!party.isAccountHeld()) {
			if (party.getCounterpartyStatus() == CounterpartyStatus.Onshore) {
				return Position.ONSHORE;
			}
			return party.getCounterpartyStatus() == CounterpartyStatus.Offshore ? Position.OFFSHORE : Position.UNKNOWN;
		}
		ResidenceStatus residence = party.getResidenceStatus();
		BankAccountType accountType = party.getAccountType();
		if (residence == null || residence == ResidenceStatus.Unknown) {
			return Position.UNKNOWN;
		}
		if (residence == ResidenceStatus.Resident) {
			if (accountType == BankAccountType.FCA || accountType == BankAccountType.VOSTRO) {
				return Position.ILLEGAL;
			}
			return accountType == BankAccountType.CFC || accountType == BankAccountType.NOSTRO ? Position.OFFSHORE
					: Position.ONSHORE;
		}
		if (residence == ResidenceStatus.NonResident && accountType == BankAccountType.CFC) {
			return Position.ILLEGAL;
		}
		return Position.OFFSHORE;
	}

	/** How a side's account is described on the report. */
	private static AccountIdentifier identify(EvaluationParty party) {
		if (!party.isAccountHeld()) {
			return new AccountIdentifier(party.getCounterpartyStatus() == CounterpartyStatus.Onshore
					? "RESIDENT OTHER" : "NON RESIDENT OTHER");
		}
		BankAccountType accountType = party.getAccountType();
		if (accountType == BankAccountType.VOSTRO || accountType == BankAccountType.NOSTRO) {
			return new AccountIdentifier(accountType.name());
		}
		String holder;
		switch (party.getResidenceStatus()) {
		case Resident:
			holder = "RESIDENT";
			break;
		case NonResident:
			holder = "NON RESIDENT";
			break;
		default:
			holder = party.getResidenceStatus().name();
			break;
		}
		String account = accountType == BankAccountType.CFC || accountType == BankAccountType.FCA
				? accountType.name() : "RAND";
		return new AccountIdentifier(holder + " " + account);
	}

	private static final class Decision implements IEvaluationDecision {

		private final ReportableType reportable;
		private final DrCr resSide;
		private final AccountIdentifier resAccountType;
		private final AccountIdentifier nonResAccountType;
		private final String nonResException;
		private final boolean dualReportable;

		private Decision(ReportableType reportable, DrCr resSide, AccountIdentifier resAccountType,
				AccountIdentifier nonResAccountType, String nonResException, boolean dualReportable) {
			this.reportable = reportable;
			this.resSide = resSide;
			this.resAccountType = resAccountType;
			this.nonResAccountType = nonResAccountType;
			this.nonResException = nonResException;
			this.dualReportable = dualReportable;
		}

		static Decision without(ReportableType reportable) {
			return new Decision(reportable, null, null, null, null, false);
		}

		static Decision reported(ReportableType reportable, EvaluationParty resident, EvaluationParty nonResident,
				DrCr resSide, boolean mutualParty) {
			return new Decision(reportable, resSide, identify(resident), identify(nonResident),
					mutualParty ? MUTUAL_PARTY : null, resident.isAccountHeld() && nonResident.isAccountHeld());
		}

		@Override
		public ReportableType getReportable() {
			return reportable;
		}

		@Override
		public DrCr getResSide() {
			return resSide;
		}

		@Override
		public DrCr getNonResSide() {
			if (resSide == null) {
				return null;
			}
			return resSide == DrCr.DR ? DrCr.CR : DrCr.DR;
		}

		@Override
		public AccountIdentifier getResAccountType() {
			return resAccountType;
		}

		@Override
		public AccountIdentifier getNonResAccountType() {
			return nonResAccountType;
		}

		@Override
		public String getResException() {
			return null;
		}

		@Override
		public String getNonResException() {
			return nonResException;
		}

		@Override
		public boolean isDualReportable() {
			return dualReportable;
		}
	}
}
