/*
 * Holds one debtor as plain mutable properties; every field starts null, setters store references
 * as given, and nothing is validated. Unlike CounterPartyDetailTO it has no status description and
 * names its second address a bank branch address.
 */
package za.co.sb.payments.debtorservice.to;

/**
 * One debtor with its action, authorisation status and addresses.
 */
public class DebtorCRUDTO {

	private String referenceIDX;
	private String action;
	private String authoriseStatus;
	/**
	 * Both addresses are debtorservice AddressTO objects, which carry only a country code.
	 */
	private AddressTO counterPartyAddress;
	private AddressTO bankBranchAddress;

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

	public AddressTO getCounterPartyAddress() {
		return counterPartyAddress;
	}

	public void setCounterPartyAddress(AddressTO counterPartyAddress) {
		this.counterPartyAddress = counterPartyAddress;
	}

	public AddressTO getBankBranchAddress() {
		return bankBranchAddress;
	}

	public void setBankBranchAddress(AddressTO bankBranchAddress) {
		this.bankBranchAddress = bankBranchAddress;
	}
}
