package za.co.sb.payments.common.utils.bopSynthesis;

import java.util.HashMap;
import java.util.Map;

import za.co.synthesis.rule.core.DrCr;
import za.co.synthesis.rule.core.EvaluationParty;
import za.co.synthesis.rule.core.Evaluator;
import za.co.synthesis.rule.core.IEvaluationDecision;
import za.co.synthesis.rule.core.ReportableType;

/**
 * Hands a {@link BOPEvaluation} to the BoP rules engine and returns its decision in the keys the
 * payment screens read.
 */
public class SynthesisEngineIntegrator {

	private static final String INWARD_PAYMENT_TYPE = "ITT";
	private static final String BOPCUS = "BOPCUS";
	private static final String NON_REPORTABLE = "NON REPORTABLE";

	private final Evaluator evaluator = new Evaluator();

	/**
	 * Evaluates whether the payment described by the request must be reported.
	 * <p>
	 * The paying side is the pay-from account (its residence status and account type), or for an
	 * inward payment ("ITT") the remitter at the other bank (the counterparty status). The receiving
	 * side is the credited account when the bank holds it (credit residence status and account type
	 * set, always so for an inward payment), else the beneficiary at the other bank (the counterparty
	 * status). The destination currency and the inter-account customer indicator go with them.
	 *
	 * @return a new map, never null, holding:
	 *         <ul>
	 *         <li>"decision": the engine's {@link IEvaluationDecision};</li>
	 *         <li>"isReportable": "Reportable", "ZZ1Reportable", "NotReportable", "illegal" or "Unknown";</li>
	 *         <li>"Flow": "OUT" when the resident pays, "IN" when the resident receives; an inward payment
	 *         ("ITT") comes in, so it is always "IN" (reportable payments only);</li>
	 *         <li>"ReportingQualifier": "BOPCUS" for a reportable payment, "NON REPORTABLE" for one that
	 *         is not (absent when illegal or unknown);</li>
	 *         <li>"DualReportable": Boolean, true when both legs are the bank's to report.</li>
	 *         </ul>
	 */
	public Map<String, Object> evaluateBOPRequirement(BOPEvaluation bopEvaluation) {
		// equalsIgnoreCase is false for a null payment type, so a request without one is treated
		// as an outward payment.
		boolean inward = INWARD_PAYMENT_TYPE.equalsIgnoreCase(bopEvaluation.getPaymentType());
		EvaluationParty debit = inward ? EvaluationParty.counterparty(bopEvaluation.getCounterpartyStatus())
				: EvaluationParty.account(bopEvaluation.getDrResStatus(), bopEvaluation.getDrAccType());
		// An inward payment always takes the credited account as the receiving side, even when its
		// credit residence status is null; otherwise a null credit status alone selects the
		// counterparty.
		EvaluationParty credit = inward || bopEvaluation.getCrResStatus() != null
				? EvaluationParty.account(bopEvaluation.getCrResStatus(), bopEvaluation.getCrAccType())
				: EvaluationParty.counterparty(bopEvaluation.getCounterpartyStatus());

		IEvaluationDecision decision = evaluator.evaluate(debit, credit, bopEvaluation.getDestinationCurrency(),
				bopEvaluation.isInterAccountCustomerIndicator());

		Map<String, Object> result = new HashMap<String, Object>();
		result.put("decision", decision);
		result.put("isReportable", reportableText(decision.getReportable()));
		result.put("DualReportable", Boolean.valueOf(decision.isDualReportable()));
		// When the engine names no resident side, "Flow" is left out of the map rather than
		// guessed.
		if (decision.getResSide() != null) {
			// Only a debit-side resident on a payment that is not inward gives "OUT". An inward
			// payment gives "IN" even when the engine puts the resident on the debit side.
			result.put("Flow", decision.getResSide() == DrCr.DR && !inward ? "OUT" : "IN");
		}
		// ZZ1Reportable takes the same qualifier as Reportable. Illegal and a null decision leave
		// "ReportingQualifier" unset.
		if (decision.getReportable() == ReportableType.Reportable
				|| decision.getReportable() == ReportableType.ZZ1Reportable) {
			result.put("ReportingQualifier", BOPCUS);
		} else if (decision.getReportable() == ReportableType.NotReportable) {
			result.put("ReportingQualifier", NON_REPORTABLE);
		}
		return result;
	}

	private static String reportableText(ReportableType reportable) {
		// Every other value passes through as its enum name, so a new ReportableType constant
		// reaches the screens under its own name.
		if (reportable == ReportableType.Illegal) {
			return "illegal";
		}
		return reportable == null ? "Unknown" : reportable.name();
	}
}
