package za.co.sb.payments.cva.utils.debtor;

import za.co.sb.payments.debtorservice.to.DebtorCRUDTO;

/**
	 * Interface to be used by Debtor Exports to  allow each adapter of debtor export to provide the data to be used in exports. 
	 *
 */
public interface DebtorPrintDataProvider {
	/**
	 * The parameter carries the action code; callers pass it only when that code is "N".
	 */
	String retrieveEntityStatus(String actionCode);

	String retrieveAuthorisationStatus(String actionCode, String authorisationStatusCode);

	/**
	 * Called once per row before its status lookups, so implementations may use the row when
	 * resolving text.
	 */
	void setCustomerData(DebtorCRUDTO debtorCRUDTO);

	/**
	 * Looked up by key, such as "INIactive" or "INIinactive".
	 */
	String retrieveValue(String constant);
}
