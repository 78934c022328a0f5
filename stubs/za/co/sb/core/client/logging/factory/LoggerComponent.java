// Stand-in for the platform's logger component (the type returned by LoggerFactory.getLoggerComponent()).
package za.co.sb.core.client.logging.factory;

import java.util.logging.Logger;

/**
 * Gives named java.util.logging loggers.
 */
public interface LoggerComponent {

    Logger getLogger(String name);
}
