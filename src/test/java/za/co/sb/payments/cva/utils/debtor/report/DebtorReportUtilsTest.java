/*
 * Checks that processPrintReportData prepares a counterparty print list in place. Each row gets a
 * status description from its action, and the counterparty and bank address country codes become
 * names where known. The list is sorted by reference, and its BIC comes from the second argument.
 * The tests cover the entity-status path for action N, the authorisation path for other actions,
 * and both sort directions.
 */
package za.co.sb.payments.cva.utils.debtor.report;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import za.co.sb.payments.debtorservice.to.AddressTO;
import za.co.sb.payments.debtorservice.to.CounterPartyDetailTO;
import za.co.sb.payments.debtorservice.to.CounterPartyListTO;

public class DebtorReportUtilsTest {

	/**
	 * A fresh provider for each test method, so the entity status set in one test does not carry
	 * into another.
	 */
	private final RecordingDataProvider provider = new RecordingDataProvider();

	private static AddressTO address(String countryCode) {
		AddressTO address = new AddressTO();
		address.setCountryCode(countryCode);
		return address;
	}

	private static CounterPartyDetailTO row(String reference, String action, String authoriseStatus) {
		CounterPartyDetailTO row = new CounterPartyDetailTO();
		row.setReferenceIDX(reference);
		row.setAction(action);
		row.setAuthoriseStatus(authoriseStatus);
		return row;
	}

	private static CounterPartyListTO list(CounterPartyDetailTO... rows) {
		CounterPartyListTO list = new CounterPartyListTO();
		list.setCounterPartyList(new ArrayList<>(Arrays.asList(rows)));
		return list;
	}

	/**
	 * Builds a list TO that carries just a BIC, used as the second argument of
	 * processPrintReportData.
	 */
	private static CounterPartyListTO bic(String bic) {
		CounterPartyListTO result = new CounterPartyListTO();
		result.setBic(bic);
		return result;
	}

	@Test
	public void preparesThePrintList() {
		CounterPartyDetailTO update = row("b2", "U", "P");
		update.setCounterPartyAddress(address("ZA"));
		update.setBankAddress(address("gb"));
		CounterPartyDetailTO active = row("A1", "N", null);
		CounterPartyListTO printList = list(update, active);

		// Sorted ascending with true, so A1 comes before b2. Lowercase gb still maps to United
		// Kingdom.
		new DebtorReportUtils(provider).processPrintReportData(printList, bic("SBICZAJJ"), true);

		assertEquals(Arrays.asList(active, update), printList.getCounterPartyList());
		assertEquals("Active", active.getStatusDesc());
		assertEquals("Update awaiting authorisation", update.getStatusDesc());
		assertEquals("South Africa", update.getCounterPartyAddress().getCountryCode());
		assertEquals("United Kingdom", update.getBankAddress().getCountryCode());
		assertEquals("SBICZAJJ", printList.getBic());
	}

	@Test
	public void unknownCountryCodesStayAsGiven() {
		CounterPartyDetailTO row = row("A1", null, null);
		row.setCounterPartyAddress(address("XX"));
		row.setBankAddress(address("QQ"));

		// The unknown codes XX and QQ pass through unchanged. bic(null) is passed, but the
		// resulting BIC is not checked.
		new DebtorReportUtils(provider).processPrintReportData(list(row), bic(null), true);

		assertEquals("XX", row.getCounterPartyAddress().getCountryCode());
		assertEquals("QQ", row.getBankAddress().getCountryCode());
	}

	@Test
	public void statusTextOfActionNAndOthersLogoAndOrder() {
		// Each pair holds the entity status the provider answers and the description expected. The
		// answer is recased to a single initial capital, so ACTIVE and inactive both come out
		// normalised.
		String[][] entityStatusAndText = { { "ACTIVE", "Active" }, { "inactive", "Inactive" },
				{ "Suspended", "Suspended" } };
		for (String[] expected : entityStatusAndText) {
			provider.entityStatus = expected[0];
			CounterPartyDetailTO row = row("A1", "N", null);
			new DebtorReportUtils(provider).processPrintReportData(list(row), bic(null), true);
			// expected[0] is the assertion message, so a failure names the status that was fed in.
			assertEquals(expected[0], expected[1], row.getStatusDesc());
		}

		// "n" is not "N" here: it goes to the authorisation status, which has no text for it.
		CounterPartyDetailTO lower = row("a1", "n", "P");
		CounterPartyDetailTO declined = row("B2", "X", "P");
		CounterPartyDetailTO noAction = row("c3", null, null);
		CounterPartyListTO printList = list(lower, noAction, declined);
		// False sorts descending ignoring case, giving c3, B2, a1. An empty BIC is replaced by
		// SBLOGO on the list.
		new DebtorReportUtils(provider).processPrintReportData(printList, bic(""), false);

		// When no text is found, the description falls back to the action itself.
		assertEquals("n", lower.getStatusDesc());
		assertEquals("Declined", declined.getStatusDesc());
		// A null action leaves the description null.
		assertEquals(null, noAction.getStatusDesc());
		assertEquals(Arrays.asList(noAction, declined, lower), printList.getCounterPartyList());
		assertEquals("SBLOGO", printList.getBic());
	}
}
