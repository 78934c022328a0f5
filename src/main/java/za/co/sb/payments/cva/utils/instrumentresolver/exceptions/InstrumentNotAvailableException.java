package za.co.sb.payments.cva.utils.instrumentresolver.exceptions;

import za.co.sb.core.client.coreexceptions.AbstractTanzaniteRuntimeException;

/**
 * The Class InstrumentNotAvailableException.
 */
public abstract class InstrumentNotAvailableException extends AbstractTanzaniteRuntimeException {

    private static final long serialVersionUID = 6474391730567941729L;

    /**
     * Instantiates a new instrument not available exception.
     *
     * @param insInfo Instrument details
     */
    public InstrumentNotAvailableException(String insInfo) {
        // The message key is the same one NoInstrumentFoundException uses, so a caller reading
        // only the key cannot tell these two failures apart.
        super("ERRnoInstrumentsFound", new String[] { insInfo });
    }
}
