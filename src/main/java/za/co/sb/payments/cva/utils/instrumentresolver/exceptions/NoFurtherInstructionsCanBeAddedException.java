/*
 * Abstract runtime exception created with the key ERRnoFurtherInstructionsCanBeAdded and a
 * one-element argument array holding the given instrument details; subclasses supply the concrete
 * type.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.exceptions;

import za.co.sb.core.client.coreexceptions.AbstractTanzaniteRuntimeException;

public abstract class NoFurtherInstructionsCanBeAddedException extends AbstractTanzaniteRuntimeException {

    private static final long serialVersionUID = 6561472046801422551L;

    public NoFurtherInstructionsCanBeAddedException(String insInfo) {
        super("ERRnoFurtherInstructionsCanBeAdded", new String[] { insInfo });
    }
}
