package za.co.sb.payments.cva.utils;

import java.util.UUID;

public class GenerateTokenUtil {

	/**
	 * Method to return a new Token from the UUID Class
	 *
	 * @return random UUID string
	 */
	public static String getNewRequestToken() {
		// Each call gives a new random UUID in the canonical 36-character form.
		return UUID.randomUUID().toString();
	}
}
