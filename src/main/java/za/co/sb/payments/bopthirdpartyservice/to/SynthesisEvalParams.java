/*
 * Holds eight evaluation inputs for the BoP form as String fields, all null until set, with plain
 * accessors. CustomBOPSynthesisData carries one instance as its evalParams.
 */
package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * The evaluation inputs shown on the BoP form, as text.
 */
public class SynthesisEvalParams {

	private String accountHolderStatus;
	private String counterpartyStatus;
	/**
	 * The cr and dr pairs each keep an account type and a residence status as separate text
	 * fields. The class does not link them or check one against another.
	 */
	private String crAccType;
	private String crResStatus;
	private String drAccType;
	private String drResStatus;
	private String currency;
	/**
	 * Stored exactly as given. No length or content rule is applied in this class.
	 */
	private String field72;

	public String getAccountHolderStatus() {
		return accountHolderStatus;
	}

	public void setAccountHolderStatus(String accountHolderStatus) {
		this.accountHolderStatus = accountHolderStatus;
	}

	public String getCounterpartyStatus() {
		return counterpartyStatus;
	}

	public void setCounterpartyStatus(String counterpartyStatus) {
		this.counterpartyStatus = counterpartyStatus;
	}

	public String getCrAccType() {
		return crAccType;
	}

	public void setCrAccType(String crAccType) {
		this.crAccType = crAccType;
	}

	public String getCrResStatus() {
		return crResStatus;
	}

	public void setCrResStatus(String crResStatus) {
		this.crResStatus = crResStatus;
	}

	public String getDrAccType() {
		return drAccType;
	}

	public void setDrAccType(String drAccType) {
		this.drAccType = drAccType;
	}

	public String getDrResStatus() {
		return drResStatus;
	}

	public void setDrResStatus(String drResStatus) {
		this.drResStatus = drResStatus;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getField72() {
		return field72;
	}

	public void setField72(String field72) {
		this.field72 = field72;
	}
}
