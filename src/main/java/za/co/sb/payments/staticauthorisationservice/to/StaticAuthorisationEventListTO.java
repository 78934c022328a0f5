/*
 * Wraps a list of authorisation events in a type that implements TransferObject; the list is null
 * until set and is stored and returned by reference, not copied.
 */
package za.co.sb.payments.staticauthorisationservice.to;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * List of static data authorisation events.
 */
public class StaticAuthorisationEventListTO implements TransferObject {

	private List<StaticAuthorisationEventTO> authorisationList;

	public List<StaticAuthorisationEventTO> getAuthorisationList() {
		return authorisationList;
	}

	public void setAuthorisationList(List<StaticAuthorisationEventTO> authorisationList) {
		this.authorisationList = authorisationList;
	}
}
