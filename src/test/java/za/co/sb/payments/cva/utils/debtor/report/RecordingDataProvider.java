package za.co.sb.payments.cva.utils.debtor.report;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.payments.cva.utils.debtor.DebtorPrintDataProvider;
import za.co.sb.payments.debtorservice.to.DebtorCRUDTO;

/**
 * The caller's adapter as a test gives it: hands the lookups on to the Internationalizer (or answers the entity
 * status set by the test) and notes each status lookup as "row reference:action", the row being the one last
 * handed to setCustomerData ("-" when none).
 */
final class RecordingDataProvider implements DebtorPrintDataProvider {

	/**
	 * When set, this answers every entity status lookup in place of the Internationalizer.
	 */
	String entityStatus;
	final List<String> lookups = new ArrayList<>();
	/**
	 * Never cleared, so lookups after the last setCustomerData are still noted against that row.
	 */
	private DebtorCRUDTO current;

	@Override
	public String retrieveEntityStatus(String action) {
		// The lookup is noted before delegating, so it is recorded even if the Internationalizer
		// throws.
		note(action);
		return entityStatus != null ? entityStatus : Internationalizer.getInstance().retreiveEntityStatus(action);
	}

	@Override
	public String retrieveAuthorisationStatus(String action, String authoriseStatus) {
		note(action);
		return Internationalizer.getInstance().retreiveAuthorisationStatus(action, authoriseStatus);
	}

	@Override
	public void setCustomerData(DebtorCRUDTO row) {
		current = row;
	}

	@Override
	public String retrieveValue(String key) {
		return Internationalizer.getInstance().retrieveValue(key);
	}

	private void note(String action) {
		lookups.add((current == null ? "-" : current.getReferenceIDX()) + ":" + action);
	}
}
