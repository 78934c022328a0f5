/*
 * Flat holder for one printed counter party. It carries status codes and their description,
 * several alternative identifiers and two nested addresses, and has no logic.
 */
package za.co.sb.payments.beneficiary.to;

/**
 * One beneficiary (counter party) row of a print list.
 */
public class CounterPartyDetailTO {

	private String referenceIDX;
	/**
	 * action and authoriseStatus are the raw codes; statusDesc is a separate text field, and this
	 * class does not derive it from them.
	 */
	private String action;
	private String authoriseStatus;
	private String statusDesc;
	private String accountNumber;
	/**
	 * The CDI, biller and CIN identifiers sit beside accountNumber. Any of them may be null, and
	 * nothing here requires a particular one to be set.
	 */
	private String cdiNumber;
	private String billerId;
	private String cinNumber;
	/**
	 * These are two distinct AddressTO objects, one for the counter party and one for its bank,
	 * and each carries its own country code. Either may be null, so reading a country code needs a
	 * null check on the address first.
	 */
	private AddressTO counterPartyAddress;
	private AddressTO bankAddress;

	public String getReferenceIDX() {
		return referenceIDX;
	}

	public void setReferenceIDX(String referenceIDX) {
		this.referenceIDX = referenceIDX;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAuthoriseStatus() {
		return authoriseStatus;
	}

	public void setAuthoriseStatus(String authoriseStatus) {
		this.authoriseStatus = authoriseStatus;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCdiNumber() {
		return cdiNumber;
	}

	public void setCdiNumber(String cdiNumber) {
		this.cdiNumber = cdiNumber;
	}

	public String getBillerId() {
		return billerId;
	}

	public void setBillerId(String billerId) {
		this.billerId = billerId;
	}

	public String getCinNumber() {
		return cinNumber;
	}

	public void setCinNumber(String cinNumber) {
		this.cinNumber = cinNumber;
	}

	public AddressTO getCounterPartyAddress() {
		return counterPartyAddress;
	}

	public void setCounterPartyAddress(AddressTO counterPartyAddress) {
		this.counterPartyAddress = counterPartyAddress;
	}

	public AddressTO getBankAddress() {
		return bankAddress;
	}

	public void setBankAddress(AddressTO bankAddress) {
		this.bankAddress = bankAddress;
	}
}
