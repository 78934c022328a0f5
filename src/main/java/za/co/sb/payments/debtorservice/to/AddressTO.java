package za.co.sb.payments.debtorservice.to;

/**
 * Address of a debtor or of its bank.
 */
public class AddressTO {

	/**
	 * This AddressTO holds only a country code. It is a different class from the
	 * instructionservice AddressTO of the same simple name.
	 */
	private String countryCode;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
