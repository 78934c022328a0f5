package za.co.sb.payments.instructionservice.to;

import java.math.BigDecimal;

/**
 * Result of an FX conversion: the converted amount.
 */
public class FXResultTO {

	/**
	 * Null until a result is set, and no rounding or scale is applied here.
	 */
	private BigDecimal destinationAmount;

	public BigDecimal getDestinationAmount() {
		return destinationAmount;
	}

	public void setDestinationAmount(BigDecimal destinationAmount) {
		this.destinationAmount = destinationAmount;
	}
}
