package za.co.sb.payments.cva.utils;

import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;

public class DocumentSightingUtils {

	private DocumentSightingUtils() {
	}
	
	/**
	 * Method to return the Instruction transaction id
	 *
	 * @param transactionCRUDTO
	 * @return instruction key followed by transaction id
	 */
	public static String getInstructionTransactionID(TransactionCRUDTO transactionCRUDTO) {
		// The two IDs are joined with no separator, so instruction 12 with transaction 3 and
		// instruction 1 with transaction 23 both give "123". A null key or ID throws.
		return transactionCRUDTO.getInstructionKey().toString() + transactionCRUDTO.getTransactionId().toString();
	}

}
