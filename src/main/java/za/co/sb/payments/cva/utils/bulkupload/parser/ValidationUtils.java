package za.co.sb.payments.cva.utils.bulkupload.parser;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Checks used while parsing an upload file.
 */
final class ValidationUtils {

    private ValidationUtils() {
    }

    /**
     * @return true when value is one of the entries of set
     */
    static boolean isNumberInSet(int value, int[] set) {
        // A null set throws a NullPointerException. An empty set gives false.
        for (int entry : set) {
            if (entry == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the positions the record has (masks are longer than records).
     *
     * @return the index of the first mandatory column that is empty, or 0 when none is (so an empty column 0 must
     *         be checked by the caller)
     */
    static int matchMandatoryFields(List<String> record, boolean[] mask) {
        // Taking the minimum stops index errors on both sides. A short record whose missing
        // trailing columns are mandatory still returns 0.
        int size = Math.min(record.size(), mask.length);
        for (int i = 0; i < size; i++) {
            if (mask[i] && isEmpty(record.get(i))) {
                return i;
            }
        }
        // 0 is both "none empty" and the index of column 0.
        return 0;
    }

    /**
     * @return true for null or ""
     */
    static boolean isEmpty(String value) {
        return StringUtils.isEmpty(value);
    }

    /**
     * @return the first max characters of value when it is longer, otherwise value unchanged
     */
    static String trimToMaxChars(String value, int max) {
        // A null value throws a NullPointerException. max must be zero or more, or substring
        // throws.
        return value.length() > max ? value.substring(0, max) : value;
    }

    /**
     * @return true when every character is a digit
     */
    static boolean hasOnlyNumbers(String value) {
        // Under commons-lang 2 an empty string counts as numeric and null does not. Unicode digits
        // count as well as 0-9.
        return StringUtils.isNumeric(value);
    }
}
