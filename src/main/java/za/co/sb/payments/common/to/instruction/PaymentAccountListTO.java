/*
 * Groups three lists behind plain getters and setters. Each list is stored and returned by
 * reference without copying, and each is null until its setter runs, so callers should check
 * before iterating.
 */
package za.co.sb.payments.common.to.instruction;

import java.util.List;

/**
 * The customer's debit and credit accounts and the instruments available to them.
 */
public class PaymentAccountListTO {

	/**
	 * Both account lists use PaymentAccountTO; nothing stops one account from appearing in both.
	 */
	private List<PaymentAccountTO> debitAccountList;
	private List<PaymentAccountTO> creditAccountList;
	private List<InstrumentTO> instrumentList;

	public List<PaymentAccountTO> getDebitAccountList() {
		return debitAccountList;
	}

	public void setDebitAccountList(List<PaymentAccountTO> debitAccountList) {
		this.debitAccountList = debitAccountList;
	}

	public List<PaymentAccountTO> getCreditAccountList() {
		return creditAccountList;
	}

	public void setCreditAccountList(List<PaymentAccountTO> creditAccountList) {
		this.creditAccountList = creditAccountList;
	}

	public List<InstrumentTO> getInstrumentList() {
		return instrumentList;
	}

	public void setInstrumentList(List<InstrumentTO> instrumentList) {
		this.instrumentList = instrumentList;
	}
}
