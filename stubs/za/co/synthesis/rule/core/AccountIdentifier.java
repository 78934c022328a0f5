// Stand-in for the vendor BoP rules engine's reporting account identifier (the engine itself is not part of this build).
package za.co.synthesis.rule.core;

/**
 * How a party's account is described on the BoP report, e.g. "RESIDENT RAND" or "NON RESIDENT OTHER".
 */
public final class AccountIdentifier {

	private final String name;

	AccountIdentifier(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
