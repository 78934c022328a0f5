/*
 * Holds an address as free-text fields with no validation, formatting or defaults; each starts
 * null and each setter stores the value as given. It shares its simple name with
 * debtorservice.to.AddressTO, which holds only a country code, so the import decides which one a
 * class gets.
 */
package za.co.sb.payments.instructionservice.to;

/**
 * Address of a transaction's beneficiary or beneficiary bank, as held by the instruction service.
 */
public class AddressTO {

	private String buildingNumber;
	/**
	 * The five numbered lines and the structured fields below are independent; nothing here
	 * derives one from the other, so a caller may fill either form or both.
	 */
	private String addressLine1;
	private String addressLine2;
	private String addressLine3;
	private String addressLine4;
	private String addressLine5;
	private String streetName;
	private String subUrb;
	/**
	 * No country code is held here, only the subdivision within a country.
	 */
	private String countrySubDivision;
	private String postalCode;

	public String getBuildingNumber() {
		return buildingNumber;
	}

	public void setBuildingNumber(String buildingNumber) {
		this.buildingNumber = buildingNumber;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getAddressLine3() {
		return addressLine3;
	}

	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}

	public String getAddressLine4() {
		return addressLine4;
	}

	public void setAddressLine4(String addressLine4) {
		this.addressLine4 = addressLine4;
	}

	public String getAddressLine5() {
		return addressLine5;
	}

	public void setAddressLine5(String addressLine5) {
		this.addressLine5 = addressLine5;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getSubUrb() {
		return subUrb;
	}

	public void setSubUrb(String subUrb) {
		this.subUrb = subUrb;
	}

	public String getCountrySubDivision() {
		return countrySubDivision;
	}

	public void setCountrySubDivision(String countrySubDivision) {
		this.countrySubDivision = countrySubDivision;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
}
