package za.co.sb.payments.cva.utils;

/**
 * Global utility class
 */
public class ServerConversionCodes {

	/**
	 * @param type - the transfer type as String
	 * @return type, a String representation matching the currencyType constant used on
	 * the server
	 */
	public static String getCurrencyType(String type) {
		// Unknown or null types fall through to "INR". The match is exact and case-sensitive.
		if ("Pre booked deal".equals(type)) {
			return "FXC";
		} else if("Auto rate".equals(type)) {
			return "ATR";
		}
		if("Request for quote".equals(type)) {
			return "RFQ";
		}
		return "INR";
	}
}
