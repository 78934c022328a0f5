/*
 * Wraps a list of counter party details in the same shape as CounterPartyListTO, but as a separate
 * type; the list is null until set.
 */
package za.co.sb.payments.to.counterparties;

import java.util.List;

/**
 * List of dormant counter parties to export.
 */
public class DormantCounterpartyListTO {

	/**
	 * The list is stored by reference, so the caller's later changes show through the getter.
	 */
	private List<CounterPartyDetailTO> counterPartyList;

	public List<CounterPartyDetailTO> getCounterPartyList() {
		return counterPartyList;
	}

	public void setCounterPartyList(List<CounterPartyDetailTO> counterPartyList) {
		this.counterPartyList = counterPartyList;
	}
}
