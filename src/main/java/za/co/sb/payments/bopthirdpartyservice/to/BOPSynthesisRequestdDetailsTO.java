/*
 * Carries the chosen pay-from account, the currencies and the value date into a BoP evaluation,
 * together with the forms already filled in for each row. Every field starts null and is set and
 * read through plain accessors, with no check or conversion.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

import java.util.Map;

/**
 * The selected pay-from account and transfer details sent into a BoP evaluation, with the BoP forms
 * already captured, keyed by row id.
 */
public class BOPSynthesisRequestdDetailsTO {

	/**
	 * Held as a Long, not a long, so it stays null until set. Unboxing it into a long while it is
	 * null throws a NullPointerException.
	 */
	private Long selectedAccountId;
	private String selectedAccountNumber;
	private String selectedAccountBankCode;
	private String selectedAccountBankCountryCode;
	private String selectedTransferCurrency;
	private String selectedFromAccountBic;
	private String selectedAccountBaseCurr;
	private String selectedBenecifiaryCurrency;
	/**
	 * Kept as text. Nothing here parses it or checks its format, so callers that need a date must
	 * convert it themselves.
	 */
	private String valueDate;
	/**
	 * Unlike the maps of BOPSynthesisResponseDetails, this map has no initializer, so it is null
	 * until set. Its values are whole BOPSynthesisDetailsTO objects.
	 */
	private Map<String, BOPSynthesisDetailsTO> updatedSynthesisDetailMap;

	public Long getSelectedAccountId() {
		return selectedAccountId;
	}

	public void setSelectedAccountId(Long selectedAccountId) {
		this.selectedAccountId = selectedAccountId;
	}

	public String getSelectedAccountNumber() {
		return selectedAccountNumber;
	}

	public void setSelectedAccountNumber(String selectedAccountNumber) {
		this.selectedAccountNumber = selectedAccountNumber;
	}

	public String getSelectedAccountBankCode() {
		return selectedAccountBankCode;
	}

	public void setSelectedAccountBankCode(String selectedAccountBankCode) {
		this.selectedAccountBankCode = selectedAccountBankCode;
	}

	public String getSelectedAccountBankCountryCode() {
		return selectedAccountBankCountryCode;
	}

	public void setSelectedAccountBankCountryCode(String selectedAccountBankCountryCode) {
		this.selectedAccountBankCountryCode = selectedAccountBankCountryCode;
	}

	public String getSelectedTransferCurrency() {
		return selectedTransferCurrency;
	}

	public void setSelectedTransferCurrency(String selectedTransferCurrency) {
		this.selectedTransferCurrency = selectedTransferCurrency;
	}

	public String getSelectedFromAccountBic() {
		return selectedFromAccountBic;
	}

	public void setSelectedFromAccountBic(String selectedFromAccountBic) {
		this.selectedFromAccountBic = selectedFromAccountBic;
	}

	public String getSelectedAccountBaseCurr() {
		return selectedAccountBaseCurr;
	}

	public void setSelectedAccountBaseCurr(String selectedAccountBaseCurr) {
		this.selectedAccountBaseCurr = selectedAccountBaseCurr;
	}

	public String getSelectedBenecifiaryCurrency() {
		return selectedBenecifiaryCurrency;
	}

	public void setSelectedBenecifiaryCurrency(String selectedBenecifiaryCurrency) {
		this.selectedBenecifiaryCurrency = selectedBenecifiaryCurrency;
	}

	public String getValueDate() {
		return valueDate;
	}

	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}

	/**
	 * Returns the stored map itself, so changes made through it show in this object.
	 */
	public Map<String, BOPSynthesisDetailsTO> getUpdatedSynthesisDetailMap() {
		return updatedSynthesisDetailMap;
	}

	/**
	 * Stores the given map by reference, without copying. Passing null clears it.
	 */
	public void setUpdatedSynthesisDetailMap(Map<String, BOPSynthesisDetailsTO> updatedSynthesisDetailMap) {
		this.updatedSynthesisDetailMap = updatedSynthesisDetailMap;
	}
}
