// Stand-in for the vendor BoP rules engine's residence status (the engine itself is not part of this build).
package za.co.synthesis.rule.core;

/**
 * Residence of an account holder for BoP reporting. HOLDCO and IHQ are holding and headquarter companies
 * whose accounts are treated like non-residents'.
 */
public enum ResidenceStatus {
	Resident, NonResident, HOLDCO, IHQ, Unknown
}
