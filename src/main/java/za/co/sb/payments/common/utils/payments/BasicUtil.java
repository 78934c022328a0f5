package za.co.sb.payments.common.utils.payments;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import za.co.sb.payments.instructionservice.to.BillListTO;
import za.co.sb.payments.instructionservice.to.BillTO;

/**
 * Basic helpers for payment instructions.
 */
public class BasicUtil {

	public BasicUtil() {
		super();
	}

	/**
	 * Collects the bills of the list: each bill key is added once to billKeys, and billMap maps each
	 * bill key to the ids of its transactions (ids already held are not added again, so calling this
	 * twice with the same list changes nothing). Bills without a key are skipped; a bill without
	 * transactions maps to an empty list. A null list adds nothing.
	 */
	public void performQueryToFindBillTxns(BillListTO billListTO, List<Long> billKeys, Map<Long, List<Long>> billMap) {
		if (billListTO == null || billListTO.getBillList() == null) {
			return;
		}
		for (BillTO bill : billListTO.getBillList()) {
			if (bill == null || bill.getBillKey() == null) {
				continue;
			}
			Long billKey = bill.getBillKey();
			// contains is a linear scan, so billKeys keeps first-seen order without duplicates,
			// and each check costs more as the list grows.
			if (!billKeys.contains(billKey)) {
				billKeys.add(billKey);
			}
			List<Long> transactionIds = billMap.get(billKey);
			// The entry is created before the transactions are read, so a bill whose transaction
			// list is null still maps to an empty list.
			if (transactionIds == null) {
				transactionIds = new ArrayList<Long>();
				billMap.put(billKey, transactionIds);
			}
			if (bill.getTransactionIds() != null) {
				for (Long transactionId : bill.getTransactionIds()) {
					// Null ids are dropped, and an id repeated within one bill is kept once.
					if (transactionId != null && !transactionIds.contains(transactionId)) {
						transactionIds.add(transactionId);
					}
				}
			}
		}
	}
}
