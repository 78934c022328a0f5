package za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl;

import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;

/**
 * The Class NoInstrumentFoundExceptionImpl.
 */
public class NoInstrumentFoundExceptionImpl extends NoInstrumentFoundException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new no instrument found exception.
     *
     * @param insInfo Instrument details
     */
    public NoInstrumentFoundExceptionImpl(String insInfo) {
        super(insInfo);
    }

    /**
     * This writes the inherited message field directly, bypassing the key and arguments given to
     * the constructor.
     */
    protected void setMessage(String message) {
        super.message = message;
    }

    /**
     * The arguments are ignored, as in the other two concrete instrument exceptions.
     */
    protected void setMessage(String message, String[] arguments) {
        super.message = message;
    }

}
