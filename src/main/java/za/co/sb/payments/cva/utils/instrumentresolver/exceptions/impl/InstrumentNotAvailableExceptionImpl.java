/*
 * Concrete instrument-not-available exception whose constructor forwards the details to the
 * abstract parent; both setMessage overloads overwrite the parent's protected message field with
 * the given text and store no arguments.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl;

import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.InstrumentNotAvailableException;

public class InstrumentNotAvailableExceptionImpl extends InstrumentNotAvailableException {

    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new instrument not available exception.
     *
     * @param insInfo Instrument details
     */
    public InstrumentNotAvailableExceptionImpl(String insInfo) {
        super(insInfo);
    }

    protected void setMessage(String message) {
        super.message = message;
    }

    protected void setMessage(String message, String[] arguments) {
        super.message = message;
    }

}
