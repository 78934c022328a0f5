package za.co.sb.payments.beneficiary.to;

/**
 * Address of a counter party or of its bank.
 */
public class AddressTO {

	/**
	 * This is the country of the address, null until set.
	 */
	private String countryCode;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
