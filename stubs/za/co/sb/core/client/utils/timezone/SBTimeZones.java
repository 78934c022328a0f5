// Stand-in for the platform's display time zones.
package za.co.sb.core.client.utils.timezone;

import java.util.TimeZone;

/**
 * Time zone in which dates are shown.
 */
public enum SBTimeZones {

    /** The zone of the machine the application runs on (the JVM default zone). */
    SERVER;

    TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }
}
