// Stand-in for the vendor BoP rules engine's evaluation decision (the engine itself is not part of this build).
package za.co.synthesis.rule.core;

/**
 * The engine's decision for one payment: whether it is reportable, on which side (DR/CR) the resident
 * and the non-resident are, how their accounts are described, and any reporting exception. Sides,
 * account identifiers and exceptions are null when the payment is not reportable.
 */
public interface IEvaluationDecision {

	ReportableType getReportable();

	DrCr getResSide();

	DrCr getNonResSide();

	AccountIdentifier getResAccountType();

	AccountIdentifier getNonResAccountType();

	/** Exception name for the resident side, or null. */
	String getResException();

	/** Exception name for the non-resident side, or null. */
	String getNonResException();

	/** True when the reporting bank holds the accounts of both sides, so it reports both legs. */
	boolean isDualReportable();
}
