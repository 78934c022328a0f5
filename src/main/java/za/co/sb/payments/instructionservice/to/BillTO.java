package za.co.sb.payments.instructionservice.to;

import java.util.List;

/**
 * One bill: its key and the ids of the transactions that belong to it.
 */
public class BillTO {

	/**
	 * A wrapper Long, so a bill with no key reads null, not zero; compare keys with equals.
	 */
	private Long billKey;
	private List<Long> transactionIds;

	public Long getBillKey() {
		return billKey;
	}

	public void setBillKey(Long billKey) {
		this.billKey = billKey;
	}

	public List<Long> getTransactionIds() {
		return transactionIds;
	}

	public void setTransactionIds(List<Long> transactionIds) {
		this.transactionIds = transactionIds;
	}
}
