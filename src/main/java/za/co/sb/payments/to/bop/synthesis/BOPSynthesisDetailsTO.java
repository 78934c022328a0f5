package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisTransaction;

/**
 * The BoP form as the transaction print model holds it: the read-only transaction with its monetary amounts.
 */
public class BOPSynthesisDetailsTO {

	/**
	 * Null until set. The getter returns the held transaction itself, not a copy.
	 */
	private BOPSynthesisTransaction transaction;

	public BOPSynthesisTransaction getTransaction() {
		return transaction;
	}

	public void setTransaction(BOPSynthesisTransaction transaction) {
		this.transaction = transaction;
	}
}
