/*
 * Concrete multiple-instruments-found exception whose constructor hands the details to the
 * abstract parent; each setMessage overload replaces the parent's protected message field with the
 * given text and keeps no arguments.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl;

import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.MultipleInstrumentFoundException;

public class MultipleInstrumentFoundExceptionImpl extends MultipleInstrumentFoundException {

    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new multiple instrument found exception.
     *
     * @param insInfo Instrument details
     */
    public MultipleInstrumentFoundExceptionImpl(String insInfo) {
        super(insInfo);
    }

    protected void setMessage(String message) {
        super.message = message;
    }

    protected void setMessage(String message, String[] arguments) {
        super.message = message;
    }

}
