/*
 * Describes one BoP monetary amount: a string value, category code, bank and country details, flow
 * currency, client number, tax clearance data and two primitive flags. Each accessor stores or
 * returns its value unchanged, and the flags start false.
 */
package za.co.sb.payments.instructionservice.to;

/**
 * One monetary amount of a stored BoP transaction: foreign value, BoP category code (e.g. "ZZ1") and
 * whether it is an exemption.
 * Its property names are those of the bopthirdpartyservice class of the same simple name, so the two
 * families copy into each other by name.
 */
public class MonetaryAmountTO {

	/**
	 * The foreign value is text, so arithmetic needs parsing, e.g. new BigDecimal("1500.00"); text
	 * that is not a number makes that constructor throw NumberFormatException.
	 */
	private String foreignValue;
	private String categoryCode;
	private boolean exemption;
	/**
	 * Originating and receiving sides each have a bank and a country as independent strings.
	 */
	private String originatingBank;
	private String originatingCountry;
	private String receivingBank;
	private String receivingCountry;
	private String flowCurrency;
	private String customClientNumber;
	/**
	 * Indicator and reference are separate strings; a reference may be set while the indicator is
	 * not, as nothing here checks them against each other.
	 */
	private String taxClearanceCertificateIndicator;
	private String taxClearanceCertificateReference;
	/**
	 * Primitive flag, false until set, read through isImportVisible.
	 */
	private boolean importVisible;

	public String getForeignValue() {
		return foreignValue;
	}

	public void setForeignValue(String foreignValue) {
		this.foreignValue = foreignValue;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public boolean isExemption() {
		return exemption;
	}

	public void setExemption(boolean exemption) {
		this.exemption = exemption;
	}

	public String getOriginatingBank() {
		return originatingBank;
	}

	public void setOriginatingBank(String originatingBank) {
		this.originatingBank = originatingBank;
	}

	public String getOriginatingCountry() {
		return originatingCountry;
	}

	public void setOriginatingCountry(String originatingCountry) {
		this.originatingCountry = originatingCountry;
	}

	public String getReceivingBank() {
		return receivingBank;
	}

	public void setReceivingBank(String receivingBank) {
		this.receivingBank = receivingBank;
	}

	public String getReceivingCountry() {
		return receivingCountry;
	}

	public void setReceivingCountry(String receivingCountry) {
		this.receivingCountry = receivingCountry;
	}

	public String getFlowCurrency() {
		return flowCurrency;
	}

	public void setFlowCurrency(String flowCurrency) {
		this.flowCurrency = flowCurrency;
	}

	public String getCustomClientNumber() {
		return customClientNumber;
	}

	public void setCustomClientNumber(String customClientNumber) {
		this.customClientNumber = customClientNumber;
	}

	public String getTaxClearanceCertificateIndicator() {
		return taxClearanceCertificateIndicator;
	}

	public void setTaxClearanceCertificateIndicator(String taxClearanceCertificateIndicator) {
		this.taxClearanceCertificateIndicator = taxClearanceCertificateIndicator;
	}

	public String getTaxClearanceCertificateReference() {
		return taxClearanceCertificateReference;
	}

	public void setTaxClearanceCertificateReference(String taxClearanceCertificateReference) {
		this.taxClearanceCertificateReference = taxClearanceCertificateReference;
	}

	public boolean isImportVisible() {
		return importVisible;
	}

	public void setImportVisible(boolean importVisible) {
		this.importVisible = importVisible;
	}
}
