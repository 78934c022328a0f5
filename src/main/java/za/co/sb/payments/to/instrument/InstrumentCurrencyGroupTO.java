package za.co.sb.payments.to.instrument;

/**
 * A group of transfer currencies allowed for an instrument transaction type.
 */
public class InstrumentCurrencyGroupTO {

	/**
	 * The array is stored and returned as is, not copied, and it is null until set.
	 */
	private String[] transferCurrenciesArray;

	public String[] getTransferCurrenciesArray() {
		return transferCurrenciesArray;
	}

	public void setTransferCurrenciesArray(String[] transferCurrenciesArray) {
		this.transferCurrenciesArray = transferCurrenciesArray;
	}
}
