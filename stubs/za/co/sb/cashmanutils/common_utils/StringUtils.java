// Stand-in for the cash-management utilities' string helper.
package za.co.sb.cashmanutils.common_utils;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true when the text is not null and not empty ("" is empty, " " is not)
     */
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
