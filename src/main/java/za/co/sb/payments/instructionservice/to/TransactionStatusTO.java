package za.co.sb.payments.instructionservice.to;

import java.util.List;

/**
 * The status codes of the instructions of a batch.
 */
public class TransactionStatusTO {

	/**
	 * Null until set. The getter returns the stored list itself, not a copy.
	 */
	private List<String> status;

	public List<String> getStatus() {
		return status;
	}

	public void setStatus(List<String> status) {
		this.status = status;
	}
}
