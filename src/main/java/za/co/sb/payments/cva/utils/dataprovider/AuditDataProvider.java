package za.co.sb.payments.cva.utils.dataprovider;

/**
 * Provides the values bound to keys for audit formatting.
 */
public interface AuditDataProvider {
	/**
	 * @param domain value to be search from
	 * @param ternaryKey search the value from a specific domain
	 * @param parameters values for the placeholders, if none are required it may be null
	 * @return value associated to the key supplied
	 */
	public String retreiveIssueValueForAuditFormatting(String domain, String ternaryKey, String[] parameters);
	
	/**
	 * Resolves a single key to its display text, with no domain or placeholder parameters.
	 */
	public String retrieveValue(String data);

}
