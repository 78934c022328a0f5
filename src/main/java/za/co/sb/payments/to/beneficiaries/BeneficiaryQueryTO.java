package za.co.sb.payments.to.beneficiaries;

/**
 * Query for one beneficiary by account number, optionally within one entity (entity key null
 * when not given).
 */
public class BeneficiaryQueryTO {

	private String accountNumber;
	/**
	 * Boxed so that null can mean "not given". Unboxing it to long while null throws
	 * NullPointerException.
	 */
	private Long entityKey;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public Long getEntityKey() {
		return entityKey;
	}

	public void setEntityKey(Long entityKey) {
		this.entityKey = entityKey;
	}
}
