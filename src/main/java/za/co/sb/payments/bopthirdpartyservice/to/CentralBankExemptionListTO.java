/*
 * Wraps the exemptions in a single list field that is null until set and is handed out by
 * reference. Callers that add to the returned list change this result.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

import java.util.List;

/**
 * Result of the "fetchCentralBankExemption" flow.
 */
public class CentralBankExemptionListTO {

	private List<CentralBankExemptionTO> centralBankExemptions;

	public List<CentralBankExemptionTO> getCentralBankExemptions() {
		return centralBankExemptions;
	}

	public void setCentralBankExemptions(List<CentralBankExemptionTO> centralBankExemptions) {
		this.centralBankExemptions = centralBankExemptions;
	}
}
