package za.co.sb.payments.beneficiary.to;

import java.util.List;

/**
 * Account types available to the customer, carried in a ResultTO.
 */
public class AccountTypeListTO {

	/**
	 * Null until setAccountTypes is called.
	 */
	private List<AccountTypeTO> accountTypes;

	public List<AccountTypeTO> getAccountTypes() {
		return accountTypes;
	}

	public void setAccountTypes(List<AccountTypeTO> accountTypes) {
		this.accountTypes = accountTypes;
	}
}
