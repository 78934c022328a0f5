// Stand-in for the platform's currency reference; formats amounts with java.util.Currency and java.text.
package za.co.sb.core.client.utils.currency;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

/**
 * Currency details, e.g. how amounts of a currency are written.
 */
public final class CurrencyDetails {

    private static final CurrencyDetails INSTANCE = new CurrencyDetails();

    /** Used when the currency is missing, unknown or has no minor unit defined. */
    private static final int DEFAULT_FRACTION_DIGITS = 2;

    private CurrencyDetails() {
    }

    public static CurrencyDetails getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the amount with as many decimals as the currency has (e.g. "1500" in ZAR gives "1500.00", in JPY
     * "1500"), rounding half up, with "." as decimal separator and no grouping, so the text stays one field in
     * delimited exports.
     *
     * @param amount a decimal number as text
     * @param currency an ISO 4217 code, e.g. "ZAR"
     * @return the formatted amount; null, blank or non-numeric amounts are returned unchanged
     */
    public String getFormattedAmount(String amount, String currency) {
        if (amount == null || amount.trim().isEmpty()) {
            return amount;
        }
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return amount;
        }
        int digits = fractionDigits(currency);
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    private static int fractionDigits(String currency) {
        if (currency == null) {
            return DEFAULT_FRACTION_DIGITS;
        }
        try {
            int digits = Currency.getInstance(currency.trim().toUpperCase(Locale.ROOT)).getDefaultFractionDigits();
            return digits < 0 ? DEFAULT_FRACTION_DIGITS : digits;
        } catch (IllegalArgumentException e) {
            return DEFAULT_FRACTION_DIGITS;
        }
    }
}
