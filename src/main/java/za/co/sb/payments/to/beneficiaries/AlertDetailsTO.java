package za.co.sb.payments.to.beneficiaries;

import java.util.Date;

/**
 * One pay alert: notify flag, alert type ("E" email, "F" fax, "S" SMS), title and name,
 * email address or number, and the send status with its last change.
 */
public class AlertDetailsTO {

	/**
	 * A string flag, not a boolean. It is null until set.
	 */
	private String notify;
	private String alertType;
	private String titleAndName;
	private String emailOrNumber;
	private String alertStatus;
	/**
	 * whenModified is a Date and dateAndTimeSent a preformatted string. They are set independently
	 * and never kept in step.
	 */
	private Date whenModified;
	private String dateAndTimeSent;

	public String getNotify() {
		return notify;
	}

	public void setNotify(String notify) {
		this.notify = notify;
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

	public String getAlertStatus() {
		return alertStatus;
	}

	public void setAlertStatus(String alertStatus) {
		this.alertStatus = alertStatus;
	}

	public Date getWhenModified() {
		// Returns the stored Date itself, so changes made through it alter this alert.
		return whenModified;
	}

	public void setWhenModified(Date whenModified) {
		this.whenModified = whenModified;
	}

	public String getDateAndTimeSent() {
		return dateAndTimeSent;
	}

	public void setDateAndTimeSent(String dateAndTimeSent) {
		this.dateAndTimeSent = dateAndTimeSent;
	}
}
