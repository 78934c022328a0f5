// Stand-in for the vendor BoP rules engine's reportability outcome (the engine itself is not part of this build).
package za.co.synthesis.rule.core;

/**
 * Outcome of an evaluation: reportable, reportable under the non-reportable category ZZ1, not
 * reportable, an account combination that is not allowed, or not decidable from the data given.
 */
public enum ReportableType {
	Reportable, ZZ1Reportable, NotReportable, Illegal, Unknown
}
