/*
 * Checks that processAuditTrailReportData rewrites debtor audit rows in place. Each action code
 * becomes status text, the two address country codes become country names where known, and the
 * list is re-sorted by reference. A RecordingDataProvider supplies the texts and logs every status
 * lookup, so the tests can check both the lookup order and which rows get a lookup at all.
 */
package za.co.sb.payments.cva.utils.debtor.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import za.co.sb.payments.debtorservice.to.AddressTO;
import za.co.sb.payments.debtorservice.to.DebtorCRUDListTO;
import za.co.sb.payments.debtorservice.to.DebtorCRUDTO;

public class DebtorAuditTrailReportUtilsTest {

	/**
	 * JUnit builds a new test instance for each method, so each test starts with an empty lookup
	 * log and no preset entity status.
	 */
	private final RecordingDataProvider provider = new RecordingDataProvider();

	private static AddressTO address(String countryCode) {
		AddressTO address = new AddressTO();
		address.setCountryCode(countryCode);
		return address;
	}

	private static DebtorCRUDTO row(String reference, String action, String authoriseStatus) {
		DebtorCRUDTO row = new DebtorCRUDTO();
		row.setReferenceIDX(reference);
		row.setAction(action);
		row.setAuthoriseStatus(authoriseStatus);
		return row;
	}

	private static DebtorCRUDListTO list(DebtorCRUDTO... rows) {
		DebtorCRUDListTO list = new DebtorCRUDListTO();
		// The rows go into an ArrayList so the list under test is its own mutable list, which is
		// then re-sorted in place.
		list.setDebtorList(new ArrayList<>(Arrays.asList(rows)));
		return list;
	}

	@Test
	public void preparesTheAuditTrail() {
		DebtorCRUDTO created = row("r2", "N", null);
		created.setCounterPartyAddress(address("ZA"));
		created.setBankBranchAddress(address("NA"));
		DebtorCRUDTO deleted = row("R1", "D", "P");
		DebtorCRUDListTO auditTrail = list(created, deleted);

		// With true the rows come back ascending by reference: R1 ends up ahead of r2 although r2
		// was given first.
		new DebtorAuditTrailReportUtils(provider).processAuditTrailReportData(auditTrail, true);

		assertEquals(Arrays.asList(deleted, created), auditTrail.getDebtorList());
		assertEquals("Active", created.getAction());
		assertEquals("Delete awaiting authorisation", deleted.getAction());
		assertEquals("South Africa", created.getCounterPartyAddress().getCountryCode());
		assertEquals("Namibia", created.getBankBranchAddress().getCountryCode());
		// Each row is handed to the provider before its own status lookup.
		assertEquals(Arrays.asList("r2:N", "R1:D"), provider.lookups);
	}

	@Test
	public void statusTextOfActionNAndOthersUnknownCountryAndOrder() {
		DebtorCRUDTO lower = row("a1", "n", null);
		lower.setCounterPartyAddress(address("XX"));
		lower.setBankBranchAddress(address("Narnia"));
		DebtorCRUDTO declined = row("C3", "X", "P");
		DebtorCRUDTO noAction = row("b2", null, null);
		DebtorCRUDListTO auditTrail = list(lower, declined, noAction);
		// Overrides the entity status answer, so a row sent to entity status reads "Inactive"
		// instead of the Internationalizer text.
		provider.entityStatus = "Inactive";

		// With false the order is descending by reference, ignoring case: C3, b2, a1.
		// Case-sensitive order would put C3 last instead.
		new DebtorAuditTrailReportUtils(provider).processAuditTrailReportData(auditTrail, false);

		assertEquals("Inactive", lower.getAction());
		assertEquals("Declined", declined.getAction());
		// A null action stays null and, as the lookup log shows, triggers no lookup.
		assertNull(noAction.getAction());
		assertEquals("XX", lower.getCounterPartyAddress().getCountryCode());
		assertEquals("Narnia", lower.getBankBranchAddress().getCountryCode());
		assertEquals(Arrays.asList(declined, noAction, lower), auditTrail.getDebtorList());
		assertEquals(Arrays.asList("a1:n", "C3:X"), provider.lookups);
	}
}
