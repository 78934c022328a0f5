// Stand-in for the platform's date rendering helper; hands on to java.text.DateFormat.
package za.co.sb.core.client.utils.timezone;

import java.text.DateFormat;
import java.util.Date;

/**
 * Renders dates as text.
 */
public final class DateConverter2 {

    private DateConverter2() {
    }

    /**
     * Formats the date with the given DateFormat styles for its date and time parts (NONE leaves a part out), in
     * the given zone and the default locale.
     *
     * @return the text, null for a null date, "" when both parts are NONE
     */
    public static String renderDateAsString(Date date, SBDateFormats dateStyle, SBDateFormats timeStyle,
            SBTimeZones zone) {
        if (date == null) {
            return null;
        }
        boolean withDate = dateStyle != null && dateStyle != SBDateFormats.NONE;
        boolean withTime = timeStyle != null && timeStyle != SBDateFormats.NONE;
        DateFormat format;
        if (withDate && withTime) {
            format = DateFormat.getDateTimeInstance(dateStyle.getStyle(), timeStyle.getStyle());
        } else if (withDate) {
            format = DateFormat.getDateInstance(dateStyle.getStyle());
        } else if (withTime) {
            format = DateFormat.getTimeInstance(timeStyle.getStyle());
        } else {
            return "";
        }
        if (zone != null) {
            format.setTimeZone(zone.getTimeZone());
        }
        return format.format(date);
    }
}
