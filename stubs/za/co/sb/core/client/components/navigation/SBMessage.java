// Stand-in for the platform's screen message (SBMessage): a message key with parameters, resolved to text through the Internationalizer.
package za.co.sb.core.client.components.navigation;

import java.util.MissingResourceException;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * A message for the screen, given by a message key (or a code within a message domain) and the
 * values for its placeholders. {@link #getMessage()} gives the localised text.
 */
public class SBMessage {

	private final String messageCode;
	private final String message;
	private final String domain;
	private final String[] params;

	/**
	 * @param type the message type (0 in this code base)
	 * @param messageKey key of the message text
	 */
	public SBMessage(int type, String messageKey) {
		this(type, messageKey, null);
	}

	/**
	 * @param type the message type (0 in this code base)
	 * @param messageKey key of the message text
	 * @param params values for the placeholders {0}, {1}, ... of the text; may be null
	 */
	public SBMessage(int type, String messageKey, String[] params) {
		this(type, messageKey, null, null, params, null);
	}

	/**
	 * A message raised in a domain (e.g. by a back-end validation).
	 *
	 * @param type the message type (0 in this code base)
	 * @param messageCode code of the message within the domain
	 * @param message text to show when no text is held for the code
	 * @param domain the message domain; may be null
	 * @param params values for the placeholders of the text; may be null
	 * @param constraint name of the constraint that failed, if any
	 */
	public SBMessage(int type, String messageCode, String message, String domain, String[] params,
			String constraint) {
		this.messageCode = messageCode;
		this.message = message;
		this.domain = domain;
		this.params = params;
	}

	/**
	 * The localised text: the text held for the code in the domain (when a domain is given), else
	 * the text held for the key, with the placeholders filled; else the message given to the
	 * constructor; else the code itself.
	 */
	public String getMessage() {
		Internationalizer internationalizer = Internationalizer.getInstance();
		if (messageCode != null) {
			if (domain != null) {
				try {
					return internationalizer.retrieveValue(domain + "." + messageCode, params);
				} catch (MissingResourceException e) {
					// no text for the code in this domain, try the plain key
				}
			}
			try {
				return internationalizer.retrieveValue(messageCode, params);
			} catch (MissingResourceException e) {
				// no text for the key, use the given message
			}
		}
		return message != null && !message.trim().isEmpty() ? message : messageCode;
	}
}
