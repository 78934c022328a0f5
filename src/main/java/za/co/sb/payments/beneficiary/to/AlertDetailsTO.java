package za.co.sb.payments.beneficiary.to;

/**
 * One pay alert of a beneficiary: alert type "E" (email), "F" (fax) or "S" (SMS),
 * the title and name to address and the email address or number to send to.
 */
public class AlertDetailsTO {

	private String alertId;
	/**
	 * "E", "F" or "S". It decides whether emailOrNumber holds an email address or a number.
	 */
	private String alertType;
	private String titleAndName;
	/**
	 * This is an email address for type "E" and a number for "F" or "S".
	 */
	private String emailOrNumber;

	public String getAlertId() {
		return alertId;
	}

	public void setAlertId(String alertId) {
		this.alertId = alertId;
	}

	public String getAlertType() {
		return alertType;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	public String getTitleAndName() {
		return titleAndName;
	}

	public void setTitleAndName(String titleAndName) {
		this.titleAndName = titleAndName;
	}

	public String getEmailOrNumber() {
		return emailOrNumber;
	}

	public void setEmailOrNumber(String emailOrNumber) {
		this.emailOrNumber = emailOrNumber;
	}
}
