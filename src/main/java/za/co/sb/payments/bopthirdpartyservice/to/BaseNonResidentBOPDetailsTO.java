/*
 * Holds the account identifier, account number and address shared by both kinds of non-resident.
 * The class is abstract but has no abstract methods, so being abstract only stops direct
 * instantiation. Subclasses reach the private fields through the accessors.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Account details shared by non-resident individuals and entities.
 */
public abstract class BaseNonResidentBOPDetailsTO {

	private String accountIdentifier;
	private String accountNumber;
	private BOPAddressTO address;

	public String getAccountIdentifier() {
		return accountIdentifier;
	}

	public void setAccountIdentifier(String accountIdentifier) {
		this.accountIdentifier = accountIdentifier;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public BOPAddressTO getAddress() {
		return address;
	}

	public void setAddress(BOPAddressTO address) {
		this.address = address;
	}
}
