/*
 * Describes one inward payment instrument: its key, the credit account currencies, an FX
 * conversion value, the transfer currency, its groups of allowed transfer currencies, a credit
 * reference value and the supported rate request types. Several values that read as flags or lists
 * are plain strings, so callers compare or split the text themselves. Every field is null until
 * set.
 */
package za.co.sb.payments.to.instrument;

import java.util.List;

/**
 * An inward payment (ITT) instrument. creditAccountCurrency and rateRequestedTypeSupported may be comma lists.
 */
public class ITTInstrumentDetailsTO {

	/**
	 * A Long rather than a long, so an instrument whose key was never set reads as null instead of
	 * 0.
	 */
	private Long ittInstrumentKey;
	/**
	 * May hold several currencies separated by commas. A caller testing one currency must split
	 * the value first rather than compare the whole string; for example "ZAR,USD" is not equal to
	 * "USD".
	 */
	private String creditAccountCurrency;
	private String fxConversion;
	private String transferCurrency;
	/**
	 * Each group carries its own array of transfer currencies. The list and its arrays are kept by
	 * reference, and the list is null until set.
	 */
	private List<ITTInstrumentCurrencyGroupTO> ittInstrumentCurrencyGroupTOList;
	private String creditReferenceMandatory;
	/**
	 * Like creditAccountCurrency, this may be a comma list, which callers must split before
	 * matching one type.
	 */
	private String rateRequestedTypeSupported;

	public Long getIttInstrumentKey() {
		return ittInstrumentKey;
	}

	public void setIttInstrumentKey(Long ittInstrumentKey) {
		this.ittInstrumentKey = ittInstrumentKey;
	}

	public String getCreditAccountCurrency() {
		return creditAccountCurrency;
	}

	public void setCreditAccountCurrency(String creditAccountCurrency) {
		this.creditAccountCurrency = creditAccountCurrency;
	}

	public String getFxConversion() {
		return fxConversion;
	}

	public void setFxConversion(String fxConversion) {
		this.fxConversion = fxConversion;
	}

	public String getTransferCurrency() {
		return transferCurrency;
	}

	public void setTransferCurrency(String transferCurrency) {
		this.transferCurrency = transferCurrency;
	}

	public List<ITTInstrumentCurrencyGroupTO> getIttInstrumentCurrencyGroupTOList() {
		return ittInstrumentCurrencyGroupTOList;
	}

	public void setIttInstrumentCurrencyGroupTOList(List<ITTInstrumentCurrencyGroupTO> ittInstrumentCurrencyGroupTOList) {
		this.ittInstrumentCurrencyGroupTOList = ittInstrumentCurrencyGroupTOList;
	}

	public String getCreditReferenceMandatory() {
		return creditReferenceMandatory;
	}

	public void setCreditReferenceMandatory(String creditReferenceMandatory) {
		this.creditReferenceMandatory = creditReferenceMandatory;
	}

	public String getRateRequestedTypeSupported() {
		return rateRequestedTypeSupported;
	}

	public void setRateRequestedTypeSupported(String rateRequestedTypeSupported) {
		this.rateRequestedTypeSupported = rateRequestedTypeSupported;
	}
}
