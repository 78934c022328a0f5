// Stand-in for the platform's client Internationalizer: looks up the product's localised texts in the "messages" resource bundle (src/main/resources/messages.properties).
package za.co.sb.core.client.internationalizer;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the localised texts of the product, read from the resource bundle "messages". Keys are
 * organised as follows:
 * <ul>
 * <li>labels and messages: the plain key, e.g. {@code INIupload}, {@code ERRinvalidBoP};</li>
 * <li>entity status of an action code: {@code EntityStatus.<code>};</li>
 * <li>authorisation status: {@code AuthorisationStatus.<action>.<authoriseStatus>}, or
 * {@code AuthorisationStatus.<action>} for any authorise status;</li>
 * <li>status bundles and message domains: {@code <bundle or domain>.<code>}, e.g.
 * {@code cvatransactionstatus.Active}, {@code BopCodes.ZA_101}.</li>
 * </ul>
 * Texts may hold placeholders {0}, {1}, ... in {@link MessageFormat} syntax.
 */
public class Internationalizer {

	private static final String BUNDLE_NAME = "messages";

	private static final Map<Locale, Internationalizer> INSTANCES = new ConcurrentHashMap<Locale, Internationalizer>();

	private final Locale locale;
	private final ResourceBundle bundle;

	private Internationalizer(Locale locale) {
		this.locale = locale;
		this.bundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);
	}

	/** The instance for the default locale. */
	public static Internationalizer getInstance() {
		return getInstance(Locale.getDefault());
	}

	/** The instance for the given locale. */
	public static Internationalizer getInstance(Locale locale) {
		Internationalizer instance = INSTANCES.get(locale);
		if (instance == null) {
			instance = new Internationalizer(locale);
			INSTANCES.put(locale, instance);
		}
		return instance;
	}

	/**
	 * The text for the key.
	 *
	 * @throws MissingResourceException when no text is held for the key
	 */
	public String retrieveValue(String key) {
		return bundle.getString(key);
	}

	/**
	 * The text for the key with its placeholders filled from params (null: text as held).
	 *
	 * @throws MissingResourceException when no text is held for the key
	 */
	public String retrieveValue(String key, String[] params) {
		return format(bundle.getString(key), params);
	}

	/** The entity status text of an action code; the code itself when none is held. */
	public String retreiveEntityStatus(String status) {
		return findOrDefault("EntityStatus." + status, null, status);
	}

	/**
	 * The authorisation status text of an action and its authorise status: the text held for both,
	 * else the one held for the action alone, else the action code itself.
	 */
	public String retreiveAuthorisationStatus(String action, String authoriseStatus) {
		String text = find("AuthorisationStatus." + action + "." + authoriseStatus, null);
		return text != null ? text : findOrDefault("AuthorisationStatus." + action, null, action);
	}

	/** The text of a transaction status code in the given status bundle; the code itself when none is held. */
	public String retreiveTransactionStatus(String statusBundle, String statusCode) {
		return findOrDefault(statusBundle + "." + statusCode, null, statusCode);
	}

	/** The text of an issue key in a message domain, placeholders filled; the key itself when none is held. */
	public String retreiveIssueValue(String domain, String key, String[] parameters) {
		return findOrDefault(domain + "." + key, parameters, key);
	}

	/** The text of an audit message key in a message domain, placeholders filled; the key itself when none is held. */
	public String retreiveIssueValueForAuditFormatting(String domain, String key, String[] parameters) {
		return findOrDefault(domain + "." + key, parameters, key);
	}

	/** The text of a message code in a message domain, placeholders filled; the code itself when none is held. */
	public String retrieveAndFormatMessage(String domain, String messageCode, String[] params) {
		return findOrDefault(domain + "." + messageCode, params, messageCode);
	}

	private String findOrDefault(String key, String[] params, String defaultValue) {
		String text = find(key, params);
		return text != null ? text : defaultValue;
	}

	private String find(String key, String[] params) {
		return bundle.containsKey(key) ? format(bundle.getString(key), params) : null;
	}

	private String format(String text, String[] params) {
		if (params == null) {
			return text;
		}
		return new MessageFormat(text, locale).format(params);
	}
}
