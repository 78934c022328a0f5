// Stand-in for the platform's date/time display styles; they map onto java.text.DateFormat styles.
package za.co.sb.core.client.utils.timezone;

import java.text.DateFormat;

/**
 * Display style of a date or time part; NONE leaves that part out.
 */
public enum SBDateFormats {

    SHORT(DateFormat.SHORT),
    MEDIUM(DateFormat.MEDIUM),
    NONE(-1);

    private final int style;

    SBDateFormats(int style) {
        this.style = style;
    }

    /** @return the java.text.DateFormat style, or -1 for NONE */
    int getStyle() {
        return style;
    }
}
