package za.co.sb.payments.common.client.utils.beneficiary;

/**
 * Supplies the beneficiary audit-trail export writer with localised status texts. Each client
 * that exports audit trails hands in its own implementation.
 */
public interface BeneficiaryAuditTrailDataProvider {

	/** @return the entity status text for the status code */
	String retrieveEntityStatus(String status);

	/** @return the authorisation status text for the action and authorise status */
	String retrieveAuthorisationStatus(String action, String status);
}
