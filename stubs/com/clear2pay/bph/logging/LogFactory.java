// Stand-in for the vendor logging API's logger factory; hands out loggers backed by java.util.logging.
package com.clear2pay.bph.logging;

/**
 * Hands out a {@link Logger} per class.
 */
public final class LogFactory {

    private LogFactory() {
    }

    public static Logger getInstance(Class<?> clazz) {
        return new Logger(java.util.logging.Logger.getLogger(clazz.getName()));
    }
}
