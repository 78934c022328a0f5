/*
 * Abstract runtime exception created with the key ERRnoInstrumentsFound, the key the
 * instrument-not-available exception also uses, with the instrument details as its single
 * argument.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.exceptions;

import za.co.sb.core.client.coreexceptions.AbstractTanzaniteRuntimeException;

public abstract class NoInstrumentFoundException extends AbstractTanzaniteRuntimeException {

    private static final long serialVersionUID = 6561472046801422551L;

    public NoInstrumentFoundException(String insInfo) {
        super("ERRnoInstrumentsFound", new String[] { insInfo });
    }
}
