package za.co.sb.payments.cva.utils.dataprovider;

/**
 * interface to be implemented by system when integrating with reports service.
 */
public interface ReportDataProvider {
	/**
	 * Resolves a report constant, filling its placeholders from params.
	 */
	String retrieveValue (String constant, String[] params);
}
