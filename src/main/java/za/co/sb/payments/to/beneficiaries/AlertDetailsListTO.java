package za.co.sb.payments.to.beneficiaries;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay alerts of a beneficiary or transaction, in order. The list is never null on a new instance.
 */
public class AlertDetailsListTO {

	private List<AlertDetailsTO> alertDetailsList = new ArrayList<AlertDetailsTO>();

	public List<AlertDetailsTO> getAlertDetailsList() {
		return alertDetailsList;
	}

	public void setAlertDetailsList(List<AlertDetailsTO> alertDetailsList) {
		// Keeps the caller's own list, so later adds go into it. After a null here,
		// addPayAlertDetails throws NullPointerException.
		this.alertDetailsList = alertDetailsList;
	}

	/**
	 * Appends an alert to the end of the list.
	 */
	public void addPayAlertDetails(AlertDetailsTO alertDetailsTO) {
		alertDetailsList.add(alertDetailsTO);
	}
}
