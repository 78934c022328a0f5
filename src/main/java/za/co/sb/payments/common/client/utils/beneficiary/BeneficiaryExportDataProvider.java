package za.co.sb.payments.common.client.utils.beneficiary;

/**
 * Supplies the beneficiary export writer with localised texts. Each client
 * that exports beneficiaries hands in its own implementation.
 */
public interface BeneficiaryExportDataProvider {

	/**
	 * @return the status text of a beneficiary: action "N" gives the entity status, any other
	 *         action the authorisation status of the action and authorise status
	 */
	String retrieveEntityStatus(String action, String authoriseStatus);

	/** @return the localised text bound to the key */
	String retrieveValue(String key);
}
