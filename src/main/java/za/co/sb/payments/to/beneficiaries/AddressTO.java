/*
 * Holds a postal address as seven independent strings with plain getters and setters and no
 * validation; every field is null until set.
 */
package za.co.sb.payments.to.beneficiaries;

/**
 * Address of a counter party or of its bank branch.
 */
public class AddressTO {

	/**
	 * Three unstructured lines come before suburb, town and postal code, and any of them may be
	 * left null.
	 */
	private String addressLine1;
	private String addressLine2;
	private String addressLine3;
	private String subUrb;
	private String townName;
	private String postalCode;
	/**
	 * Kept exactly as given, with no format, length or case check.
	 */
	private String countryCode;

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

	public String getAddressLine3() {
		return addressLine3;
	}

	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}

	public String getSubUrb() {
		return subUrb;
	}

	public void setSubUrb(String subUrb) {
		this.subUrb = subUrb;
	}

	public String getTownName() {
		return townName;
	}

	public void setTownName(String townName) {
		this.townName = townName;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
