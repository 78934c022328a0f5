package za.co.sb.payments.common.utils;

/**
 * Payment constants shared by the payment screens.
 */
public class PaymentConstants {

	/** Rate request type codes, as listed in an instrument's displayFEC value. */
	private static final String RATE_CODE_PRE_BOOKED_DEAL = "FXC";
	private static final String RATE_CODE_AUTO_RATE = "ATR";
	private static final String RATE_CODE_REQUEST_FOR_QUOTE = "RFQ";
	private static final String RATE_CODE_INDICATIVE_RATE = "INR";

	/** Rate request types shown on the screen for those codes. */
	private static final String RATE_REQUEST_TYPE_PRE_BOOKED_DEAL = "Pre booked deal";
	private static final String RATE_REQUEST_TYPE_AUTO_RATE = "Auto rate";
	private static final String RATE_REQUEST_TYPE_REQUEST_FOR_QUOTE = "Request for quote";
	private static final String RATE_REQUEST_TYPE_INDICATIVE_RATE = "Indicative rate";

	private PaymentConstants() {
	}

	/**
	 * Maps one displayFEC token (a rate code such as "FXC", case ignored) to its rate request type
	 * ("Pre booked deal"). The reverse of ServerConversionCodes.getCurrencyType. An unknown code is
	 * returned as it is and null gives "", so the result is never null.
	 */
	public static String getRateRequestType(String code) {
		// Without this check, null would fall through to the last return and come back as null.
		// Returning "" keeps the result non-null.
		if (code == null) {
			return "";
		}
		// The constants are the receivers, so case is ignored: "fxc" and "FxC" both give "Pre
		// booked deal".
		if (RATE_CODE_PRE_BOOKED_DEAL.equalsIgnoreCase(code)) {
			return RATE_REQUEST_TYPE_PRE_BOOKED_DEAL;
		}
		if (RATE_CODE_AUTO_RATE.equalsIgnoreCase(code)) {
			return RATE_REQUEST_TYPE_AUTO_RATE;
		}
		if (RATE_CODE_REQUEST_FOR_QUOTE.equalsIgnoreCase(code)) {
			return RATE_REQUEST_TYPE_REQUEST_FOR_QUOTE;
		}
		if (RATE_CODE_INDICATIVE_RATE.equalsIgnoreCase(code)) {
			return RATE_REQUEST_TYPE_INDICATIVE_RATE;
		}
		// Unknown codes pass through unchanged, e.g. "XYZ" stays "XYZ".
		return code;
	}
}
