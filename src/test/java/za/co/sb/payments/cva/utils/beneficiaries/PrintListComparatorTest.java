/*
 * Checks the reference ordering that BeneficiaryPrintHelper.sortPrintTO applies, here descending.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.beneficiary.to.CounterPartyDetailTO;
import za.co.sb.payments.beneficiary.to.CounterPartyListTO;

public class PrintListComparatorTest {

	/**
	 * Builds rows holding only a reference, sorts them through the helper, and returns the
	 * references in their new order.
	 */
	private static List<String> sorted(boolean ascending, String... references) {
		List<CounterPartyDetailTO> rows = new ArrayList<CounterPartyDetailTO>();
		for (String reference : references) {
			CounterPartyDetailTO row = new CounterPartyDetailTO();
			row.setReferenceIDX(reference);
			rows.add(row);
		}
		CounterPartyListTO list = new CounterPartyListTO();
		list.setCounterPartyList(rows);
		new BeneficiaryPrintHelper().sortPrintTO(ascending, list);
		List<String> result = new ArrayList<String>();
		for (CounterPartyDetailTO row : list.getCounterPartyList()) {
			result.add(row.getReferenceIDX());
		}
		return result;
	}

	@Test
	public void sortsByReferenceIgnoringCaseDescending() {
		// Ignoring case, C sorts above b3 and B2, and b3 above B2 because 3 follows 2.
		assertEquals(Arrays.asList("C", "b3", "B2", "a1"), sorted(false, "B2", "a1", "C", "b3"));
	}
}
