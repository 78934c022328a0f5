/*
 * Holds a non-resident party's address as seven plain text fields, with no validation.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Address of a non-resident party on the BoP form.
 */
public class BOPAddressTO {

	private String addressLine1;
	private String addressLine2;
	private String city;
	private String postalCode;
	/**
	 * Both suburb and state fields exist; a given address may fill either one, both or neither.
	 */
	private String suburb;
	private String state;
	/**
	 * Country is free text here; this class does not restrict it to any code format.
	 */
	private String country;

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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getSuburb() {
		return suburb;
	}

	public void setSuburb(String suburb) {
		this.suburb = suburb;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
