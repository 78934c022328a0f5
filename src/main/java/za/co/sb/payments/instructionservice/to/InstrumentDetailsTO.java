/*
 * Holds two display options of an instrument as strings, not booleans; the class gives no meaning
 * to their values and stores them as given.
 */
package za.co.sb.payments.instructionservice.to;

/**
 * Display options of an instrument.
 */
public class InstrumentDetailsTO {

	private String hideAmount;
	private String chargesOnTransaction;

	public String getHideAmount() {
		return hideAmount;
	}

	public void setHideAmount(String hideAmount) {
		this.hideAmount = hideAmount;
	}

	public String getChargesOnTransaction() {
		return chargesOnTransaction;
	}

	public void setChargesOnTransaction(String chargesOnTransaction) {
		this.chargesOnTransaction = chargesOnTransaction;
	}
}
