package za.co.sb.payments.beneficiary.to;

import java.util.Date;

/**
 * One audit trail entry of a counter party, e.g. event "Update" with a description
 * such as Name changed from "A" to "B".
 */
public class CounterPartyAuditTrailTO {

	/**
	 * The event, for example "Update". The description holds the detail, such as the old and new
	 * value.
	 */
	private String event;
	private String description;
	private Date dateAndTime;

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDateAndTime() {
		return dateAndTime;
	}

	public void setDateAndTime(Date dateAndTime) {
		this.dateAndTime = dateAndTime;
	}
}
