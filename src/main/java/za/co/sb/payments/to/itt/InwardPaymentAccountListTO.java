/*
 * Pairs the customer's credit accounts with the inward payment instruments on offer, as two
 * independent lists that are null until set and are stored by reference.
 */
package za.co.sb.payments.to.itt;

import java.util.List;

import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.to.instrument.ITTInstrumentDetailsTO;

/**
 * The customer's credit accounts and the inward payment instruments available to them.
 */
public class InwardPaymentAccountListTO {

	/**
	 * Nothing links an account to an instrument by position, so entries at the same index need not
	 * belong together.
	 */
	private List<PaymentAccountTO> creditAccountList;
	private List<ITTInstrumentDetailsTO> ittInstrumentList;

	public List<PaymentAccountTO> getCreditAccountList() {
		return creditAccountList;
	}

	public void setCreditAccountList(List<PaymentAccountTO> creditAccountList) {
		this.creditAccountList = creditAccountList;
	}

	public List<ITTInstrumentDetailsTO> getIttInstrumentList() {
		return ittInstrumentList;
	}

	public void setIttInstrumentList(List<ITTInstrumentDetailsTO> ittInstrumentList) {
		this.ittInstrumentList = ittInstrumentList;
	}
}
