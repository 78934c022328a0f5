// Stand-in for the vendor BoP rules engine's counterparty status (the engine itself is not part of this build).
package za.co.synthesis.rule.core;

/**
 * Where the bank of a counterparty whose account the reporting bank does not hold is: in the reporting
 * country (Onshore) or not (Offshore).
 */
public enum CounterpartyStatus {
	Onshore, Offshore, Unknown
}
