/*
 * Holds the contact person's name and surname with email, fax and telephone, all as plain strings
 * that stay null until set; no format is checked here.
 */
package za.co.sb.payments.to.bop.synthesis;

/**
 * Contact details of a BoP third party.
 */
public class ThirdPartyContactDetailsTO {

	private String contactName;
	private String contactSurname;
	private String email;
	/**
	 * Fax and telephone are strings, so leading zeros and a leading '+' are kept exactly as given.
	 */
	private String fax;
	private String telephone;

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactSurname() {
		return contactSurname;
	}

	public void setContactSurname(String contactSurname) {
		this.contactSurname = contactSurname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
