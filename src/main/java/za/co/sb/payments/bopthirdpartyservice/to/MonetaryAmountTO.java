/*
 * Holds one monetary amount of a BoP transaction as a mutable bean. Its fields are text values for
 * amount, category, banks, countries, currency and tax clearance, plus two boolean flags and a
 * list of import/export lines. Getters return stored references, and setters store what they
 * receive without checks.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

import java.util.ArrayList;
import java.util.List;

/**
 * One monetary amount of a BoP transaction. The import/export list starts empty, never null.
 */
public class MonetaryAmountTO {

	/**
	 * The amount is text, not a number, so this class does no rounding, scaling or parsing. A
	 * value such as "1500.00" is returned exactly as stored.
	 */
	private String foreignValue;
	private String categoryCode;
	/**
	 * exemption and importVisible are primitives, so they read false until set and can never be
	 * null.
	 */
	private boolean exemption;
	private String originatingBank;
	private String originatingCountry;
	private String receivingBank;
	private String receivingCountry;
	private String flowCurrency;
	/**
	 * Spelled customClientNumber here, while DispensationTO uses customsClientNumber. A
	 * field-by-field copy between the two must map these names explicitly.
	 */
	private String customClientNumber;
	private String taxClearanceCertificateIndicator;
	private String taxClearanceCertificateReference;
	/**
	 * The getter hands out this list itself, so callers can add lines without calling the setter.
	 * setImportExport replaces the list object with the one the caller passes.
	 */
	private List<ImportExportDetailsTO> importExport = new ArrayList<ImportExportDetailsTO>();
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

	public List<ImportExportDetailsTO> getImportExport() {
		return importExport;
	}

	public void setImportExport(List<ImportExportDetailsTO> importExport) {
		this.importExport = importExport;
	}

	public boolean isImportVisible() {
		return importVisible;
	}

	public void setImportVisible(boolean importVisible) {
		this.importVisible = importVisible;
	}
}
