/*
 * Holds one BoP category line of a central bank exemption. It stores the category, the customs
 * client number, the authorisation number, reference and section of rulings, and three dates.
 * Values are stored and returned as given, with no check or derivation.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

import java.util.Date;

/**
 * One BoP category entry of a central bank exemption, valid between two dates.
 */
public class CentralBankExemptionBOPTO {

	private String bopCategory;
	private String customsClientNumber;
	private String authorisationNumber;
	private String authorisationReference;
	private String sectionOfRulings;
	/**
	 * The three dates are mutable java.util.Date objects passed by reference, so changing a
	 * returned date changes this entry. The class keeps no order between the effective and expiry
	 * dates, so any validity check has to compare them itself.
	 */
	private Date authorisationDate;
	private Date effectiveDate;
	private Date expiryDate;

	public String getBopCategory() {
		return bopCategory;
	}

	public void setBopCategory(String bopCategory) {
		this.bopCategory = bopCategory;
	}

	public String getCustomsClientNumber() {
		return customsClientNumber;
	}

	public void setCustomsClientNumber(String customsClientNumber) {
		this.customsClientNumber = customsClientNumber;
	}

	public String getAuthorisationNumber() {
		return authorisationNumber;
	}

	public void setAuthorisationNumber(String authorisationNumber) {
		this.authorisationNumber = authorisationNumber;
	}

	public String getAuthorisationReference() {
		return authorisationReference;
	}

	public void setAuthorisationReference(String authorisationReference) {
		this.authorisationReference = authorisationReference;
	}

	public String getSectionOfRulings() {
		return sectionOfRulings;
	}

	public void setSectionOfRulings(String sectionOfRulings) {
		this.sectionOfRulings = sectionOfRulings;
	}

	public Date getAuthorisationDate() {
		return authorisationDate;
	}

	public void setAuthorisationDate(Date authorisationDate) {
		this.authorisationDate = authorisationDate;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}
}
