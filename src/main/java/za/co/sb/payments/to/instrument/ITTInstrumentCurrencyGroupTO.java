package za.co.sb.payments.to.instrument;

/**
 * A group of transfer currencies allowed for an inward payment instrument.
 */
public class ITTInstrumentCurrencyGroupTO {

	/**
	 * The array is stored and returned as is, so later edits by either side show in both.
	 */
	private String[] transferCurrenciesArray;

	public String[] getTransferCurrenciesArray() {
		return transferCurrenciesArray;
	}

	public void setTransferCurrenciesArray(String[] transferCurrenciesArray) {
		this.transferCurrenciesArray = transferCurrenciesArray;
	}
}
