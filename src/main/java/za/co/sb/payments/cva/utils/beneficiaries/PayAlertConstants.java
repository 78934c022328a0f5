/*
 * Shared alert constants: single-letter codes for the email, fax and SMS channels, an alert count
 * limit, and length bounds for titles, addresses and fax or SMS numbers.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

/**
 * Constants reused across the classes within this package
 *
 */
public final class PayAlertConstants { 
		
	private PayAlertConstants() {
	    // Throwing blocks instantiation, even through reflection.
	    throw new AssertionError();
	}
	
	public static final String TYPE_EMAIL = "E";
	public static final String TYPE_FAX = "F";
	public static final String TYPE_SMS = "S";
	
	public static final Integer MAX_ALERTS = 5;

	public static final int MAX_CHAR_FOR_TITLE = 30;
	public static final int MIN_CHAR_FOR_ADDRESS = 4;
	public static final int MAX_CHAR_FOR_ADDRESS = 64;
	public static final int MIN_CHAR_FOR_FAX_SMS = 9;
	public static final int MAX_CHAR_FOR_FAX_SMS = 15;

}
