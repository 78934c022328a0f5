package za.co.sb.payments.to.counterparties;

import java.util.List;

/**
 * List of counter parties, e.g. the unused beneficiaries to export.
 */
public class CounterPartyListTO {

	/**
	 * Null until set. The getter returns the held list itself, not a copy.
	 */
	private List<CounterPartyDetailTO> counterPartyList;

	public List<CounterPartyDetailTO> getCounterPartyList() {
		return counterPartyList;
	}

	public void setCounterPartyList(List<CounterPartyDetailTO> counterPartyList) {
		this.counterPartyList = counterPartyList;
	}
}
