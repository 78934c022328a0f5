// Stand-in for the platform's client logger factory; hands out java.util.logging loggers.
package za.co.sb.core.client.logging.factory;

import java.util.logging.Logger;

/**
 * Entry point to the logger component.
 */
public final class LoggerFactory {

    private static final LoggerComponent COMPONENT = new LoggerComponent() {
        @Override
        public Logger getLogger(String name) {
            return Logger.getLogger(name);
        }
    };

    private LoggerFactory() {
    }

    public static LoggerComponent getLoggerComponent() {
        return COMPONENT;
    }
}
