// Stand-in for the platform's base unchecked client exception carrying a localised message.
package za.co.sb.core.client.coreexceptions;

/**
 * Unchecked exception whose message comes from a message key and its arguments. Subclasses supply the two
 * setMessage hooks that change the message later.
 */
public abstract class AbstractTanzaniteRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** The message text; subclasses may replace it. */
    protected String message;

    /**
     * Turns the key and arguments into the message text: the key's text with its placeholders filled, or the
     * key itself plus the arguments when the key has no text.
     */
    protected AbstractTanzaniteRuntimeException(String messageKey, String[] arguments) {
        super(messageKey);
        this.message = MessageTexts.render(messageKey, arguments);
    }

    /** Replaces the message text. */
    protected abstract void setMessage(String message);

    /** Replaces the message text, filling its placeholders from the arguments. */
    protected abstract void setMessage(String message, String[] arguments);

    @Override
    public String getMessage() {
        return message;
    }
}
