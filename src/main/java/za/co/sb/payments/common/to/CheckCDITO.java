package za.co.sb.payments.common.to;

/**
 * One CDI/biller transaction to check: its beneficiary country and service level.
 */
public class CheckCDITO {

	/**
	 * Both values are stored as given, null included. Nothing here checks them against each other.
	 */
	private String beneficiaryCountry;
	private String serviceLevel;

	public String getBeneficiaryCountry() {
		return beneficiaryCountry;
	}

	public void setBeneficiaryCountry(String beneficiaryCountry) {
		this.beneficiaryCountry = beneficiaryCountry;
	}

	public String getServiceLevel() {
		return serviceLevel;
	}

	public void setServiceLevel(String serviceLevel) {
		this.serviceLevel = serviceLevel;
	}
}
