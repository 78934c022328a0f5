// Stand-in for the vendor logging API's logger; debug output goes to java.util.logging at level FINE.
package com.clear2pay.bph.logging;

import java.util.logging.Level;

/**
 * Logger handing on to a {@link java.util.logging.Logger}; debug maps to {@link Level#FINE}.
 */
public final class Logger {

    private final java.util.logging.Logger delegate;

    Logger(java.util.logging.Logger delegate) {
        this.delegate = delegate;
    }

    public boolean isDebugEnabled() {
        return delegate.isLoggable(Level.FINE);
    }

    public void debug(String message) {
        delegate.log(Level.FINE, message);
    }
}
