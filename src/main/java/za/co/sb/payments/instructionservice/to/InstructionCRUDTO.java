package za.co.sb.payments.instructionservice.to;

import java.util.List;

/**
 * A payment instruction being created or changed, with its credit transactions.
 */
public class InstructionCRUDTO {

	/**
	 * Only credit legs are held. The list is null until set and is returned without copying.
	 */
	private List<TransactionCRUDTO> creditTransactions;

	public List<TransactionCRUDTO> getCreditTransactions() {
		return creditTransactions;
	}

	public void setCreditTransactions(List<TransactionCRUDTO> creditTransactions) {
		this.creditTransactions = creditTransactions;
	}
}
