// Stand-in for the vendor BoP rules engine's account holder status (the engine itself is not part of this build).
package za.co.synthesis.rule.core;

/**
 * Whether an account holder is a natural person or an entity.
 */
public enum AccountHolderStatus {
	Individual, Entity, Unknown
}
