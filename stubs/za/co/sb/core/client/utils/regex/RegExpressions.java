// Stand-in for the platform's regular-expression checks of user input.
package za.co.sb.core.client.utils.regex;

import java.util.regex.Pattern;

/**
 * Format checks for e-mail addresses and phone numbers. Length limits are left to the callers.
 */
public final class RegExpressions {

    private static final int VALID = 0;

    private static final int INVALID = 1;

    private static final String ATOM = "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+";

    private static final String LABEL = "[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?";

    /** local-part@domain, with a dotted domain ending in a label of at least two letters. */
    private static final Pattern EMAIL = Pattern.compile(
            ATOM + "(?:\\." + ATOM + ")*@(?:" + LABEL + "\\.)+[A-Za-z]{2,}");

    /** Digits only, optionally after one leading plus sign. */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]+");

    private RegExpressions() {
    }

    /**
     * @return 0 for a well-formed e-mail address, 1 otherwise (including null)
     */
    public static int isValidEmailAddress(String emailAddress) {
        return emailAddress != null && EMAIL.matcher(emailAddress).matches() ? VALID : INVALID;
    }

    /**
     * @return true when the value is a phone number (fax or SMS): digits, optionally after a leading "+"
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        return phoneNumber != null && PHONE.matcher(phoneNumber).matches();
    }
}
