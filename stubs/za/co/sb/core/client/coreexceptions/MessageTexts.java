// Stand-in helper of the platform's client exceptions: turns a message key and its arguments into text.
package za.co.sb.core.client.coreexceptions;

import java.text.MessageFormat;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Resolves message keys for the exception stand-ins.
 */
final class MessageTexts {

    private MessageTexts() {
    }

    /**
     * Looks the key up in the message texts and fills its {0}, {1}... placeholders from the arguments. When the
     * key has no text, the result is the key itself followed by the arguments, e.g. "ERRkey [a, b]".
     */
    static String render(String messageKey, String[] arguments) {
        String text = lookUp(messageKey);
        boolean hasArguments = arguments != null && arguments.length > 0;
        if (text == null) {
            if (!hasArguments) {
                return messageKey;
            }
            return messageKey + " " + java.util.Arrays.toString(arguments);
        }
        return hasArguments ? MessageFormat.format(text, (Object[]) arguments) : text;
    }

    private static String lookUp(String messageKey) {
        if (messageKey == null) {
            return null;
        }
        try {
            String text = Internationalizer.getInstance().retrieveValue(messageKey);
            return text == null || text.equals(messageKey) ? null : text;
        } catch (RuntimeException e) {
            // unknown key: the caller falls back to the key itself
            return null;
        }
    }
}
