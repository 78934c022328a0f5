package za.co.sb.payments.bopthirdpartyservice.to;

import java.util.List;

/**
 * A customer's central bank exemption for one flow ("Purchase"/"Sale") with its BoP entries. It is also
 * the query of the "fetchCentralBankExemption" flow (by customer key).
 */
public class CentralBankExemptionTO {

	/**
	 * A primitive long, so an unset query key reads 0 rather than null.
	 */
	private long customerKey;
	/**
	 * Expected to be "Purchase" or "Sale". The setter accepts any string.
	 */
	private String flow;
	private List<CentralBankExemptionBOPTO> centralBankExemptionBOPList;

	public long getCustomerKey() {
		return customerKey;
	}

	public void setCustomerKey(long customerKey) {
		this.customerKey = customerKey;
	}

	public String getFlow() {
		return flow;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}

	public List<CentralBankExemptionBOPTO> getCentralBankExemptionBOPList() {
		return centralBankExemptionBOPList;
	}

	public void setCentralBankExemptionBOPList(List<CentralBankExemptionBOPTO> centralBankExemptionBOPList) {
		this.centralBankExemptionBOPList = centralBankExemptionBOPList;
	}
}
