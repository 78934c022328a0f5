/*
 * Holds a third party's postal address as six independent strings: two free address lines plus
 * suburb, city, province and postal code, each null until set.
 */
package za.co.sb.payments.to.bop.synthesis;

/**
 * Postal address of a BoP third party.
 */
public class ThirdPartyPostalAddressTO {

	private String addressLine1;
	private String addressLine2;
	private String city;
	/**
	 * The postal code is a string, so leading zeros survive and no length or digit check is
	 * applied.
	 */
	private String postalCode;
	private String province;
	private String suburb;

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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getSuburb() {
		return suburb;
	}

	public void setSuburb(String suburb) {
		this.suburb = suburb;
	}
}
