/*
 * Pairs a BIC with a list of debtor rows; the list is stored and returned by reference, so changes
 * through the getter change this object, and it is null until set.
 */
package za.co.sb.payments.debtorservice.to;

import java.util.List;

/**
 * List of debtors, with the BIC of the customer's bank.
 */
public class CounterPartyListTO {

	private String bic;
	private List<CounterPartyDetailTO> counterPartyList;

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	public List<CounterPartyDetailTO> getCounterPartyList() {
		return counterPartyList;
	}

	public void setCounterPartyList(List<CounterPartyDetailTO> counterPartyList) {
		this.counterPartyList = counterPartyList;
	}
}
