// Stand-in for the platform's general unchecked client exception.
package za.co.sb.core.client.coreexceptions;

import java.text.MessageFormat;

/**
 * Unchecked exception built from a message key.
 */
public class TanzaniteRuntimeException extends AbstractTanzaniteRuntimeException {

    private static final long serialVersionUID = 1L;

    public TanzaniteRuntimeException(String messageKey) {
        super(messageKey, null);
    }

    @Override
    protected void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void setMessage(String message, String[] arguments) {
        this.message = message == null || arguments == null || arguments.length == 0
                ? message : MessageFormat.format(message, (Object[]) arguments);
    }
}
