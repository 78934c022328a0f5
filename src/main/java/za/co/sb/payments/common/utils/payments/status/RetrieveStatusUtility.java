package za.co.sb.payments.common.utils.payments.status;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Turns instruction, instruction group and transaction status codes into their display texts,
 * looked up in the named status bundle (e.g. "cvainstructionstatus", "cvainstructiongroupstatus",
 * "cvatransactionstatus"). A code with no text gives the code itself; a null code gives null.
 */
public final class RetrieveStatusUtility {

	private RetrieveStatusUtility() {
	}

	/** @return the display text of an instruction status code */
	public static String retrieveInstructionStatus(String bundle, String statusCode) {
		// All three public methods share one lookup, and only the bundle name tells them apart.
		// The caller must pass the bundle matching the kind of code.
		return retrieveStatus(bundle, statusCode);
	}

	/** @return the display text of an instruction group (batch) status code */
	public static String retrieveInstructionGroupStatus(String bundle, String statusCode) {
		return retrieveStatus(bundle, statusCode);
	}

	/** @return the display text of a transaction status code */
	public static String retrieveTransactionStatus(String bundle, String statusCode) {
		return retrieveStatus(bundle, statusCode);
	}

	private static String retrieveStatus(String bundle, String statusCode) {
		// A null code returns before the Internationalizer is reached.
		if (statusCode == null) {
			return null;
		}
		return Internationalizer.getInstance().retreiveTransactionStatus(bundle, statusCode);
	}
}
