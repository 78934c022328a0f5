/*
 * Holds the name and registration number of a third party that is an entity, both as unchecked
 * strings that stay null until set.
 */
package za.co.sb.payments.to.bop.synthesis;

/**
 * Entity details of a BoP third party.
 */
public class ThirdPartyEntityTO {

	private String name;
	private String registrationNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegistrationNumber() {
		return registrationNumber;
	}

	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}
}
