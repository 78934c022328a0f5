// Stand-in for the platform's checked client exception for business failures.
package za.co.sb.core.client.coreexceptions;

/**
 * Checked exception built from a message key; its message is the key's text, or the key when it has none.
 */
public class TanzaniteBusinessException extends Exception {

    private static final long serialVersionUID = 1L;

    public TanzaniteBusinessException(String messageKey) {
        super(MessageTexts.render(messageKey, null));
    }
}
