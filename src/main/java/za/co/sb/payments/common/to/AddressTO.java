/*
 * Holds four address strings with plain getters and setters. Nothing is validated, trimmed or
 * combined, so every field stays null until set and callers must handle null themselves.
 */
package za.co.sb.payments.common.to;

/**
 * Address of a transaction party (beneficiary, beneficiary bank or account owner).
 */
public class AddressTO {

	/**
	 * Stored exactly as given; it is not checked against any list of country codes.
	 */
	private String countryCode;
	private String addressLine1;
	private String addressLine2;
	private String countrySubDivision;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getCountrySubDivision() {
		return countrySubDivision;
	}

	public void setCountrySubDivision(String countrySubDivision) {
		this.countrySubDivision = countrySubDivision;
	}
}
