// Stand-in for the vendor BoP rules engine's debit/credit side (the engine itself is not part of this build).
package za.co.synthesis.rule.core;

/**
 * Side of a payment: the debited (paying) or the credited (receiving) one.
 */
public enum DrCr {
	DR, CR
}
