/*
 * Wraps the attribute list, held by reference and null until set; the property is named
 * bankingServiceAttributeTO although it holds a list.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.List;

/**
 * The banking service attributes of an agreement.
 */
public class BankingServiceAttributeListTO {

	private List<BankingServiceAttributeTO> bankingServiceAttributeTO;

	public List<BankingServiceAttributeTO> getBankingServiceAttributeTO() {
		return bankingServiceAttributeTO;
	}

	public void setBankingServiceAttributeTO(List<BankingServiceAttributeTO> bankingServiceAttributeTO) {
		this.bankingServiceAttributeTO = bankingServiceAttributeTO;
	}
}
