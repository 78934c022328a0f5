package za.co.sb.payments.common.client.utils.beneficiary;

import java.util.Date;

/**
 * Supplies the beneficiary export writer with localised texts and formatted values. Each client
 * that exports beneficiaries hands in its own implementation.
 */
public interface BeneficiaryExportDataProvider {

	/**
	 * @return the status text of a beneficiary: action "N" gives the entity status, any other
	 *         action the authorisation status of the action and authorise status
	 */
	String retrieveEntityStatus(String action, String authoriseStatus);

	/** @return the date in the default export pattern */
	String getFormattedDate(Date date);

	/** @return the date in the given SimpleDateFormat pattern */
	String getFormattedDate(Date date, String format);

	/** @return the amount formatted for the currency */
	String getFormattedAmount(String amount, String currency);

	/** @return the localised text bound to the key */
	String retrieveValue(String key);
}
