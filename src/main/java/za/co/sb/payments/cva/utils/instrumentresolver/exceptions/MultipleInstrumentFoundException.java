/*
 * Abstract runtime exception created with the error key ERRmultipleInstrumentsFound, which carries
 * the given instrument details as the single element of its argument array.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.exceptions;

import za.co.sb.core.client.coreexceptions.AbstractTanzaniteRuntimeException;

public abstract class MultipleInstrumentFoundException extends AbstractTanzaniteRuntimeException {

    private static final long serialVersionUID = 6561472046801422551L;

    public MultipleInstrumentFoundException(String insInfo) {
        super("ERRmultipleInstrumentsFound", new String[] { insInfo });
    }
}
