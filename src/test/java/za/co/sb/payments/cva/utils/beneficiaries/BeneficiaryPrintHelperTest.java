/*
 * Checks BeneficiaryPrintHelper, which orders a counterparty list by reference and then fills each
 * row for printing. It sets a status text from the action code, puts country names in place of
 * country codes, and blanks the account number of rows tied to a CDI, biller or CIN.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.payments.beneficiary.to.AddressTO;
import za.co.sb.payments.beneficiary.to.CounterPartyDetailTO;
import za.co.sb.payments.beneficiary.to.CounterPartyListTO;

public class BeneficiaryPrintHelperTest {

	/**
	 * The helper needs no setup, so each test builds its rows and country list directly.
	 */
	private final BeneficiaryPrintHelper helper = new BeneficiaryPrintHelper();

	private static CounterPartyDetailTO row(String reference, String action, String accountNumber) {
		CounterPartyDetailTO row = new CounterPartyDetailTO();
		row.setReferenceIDX(reference);
		row.setAction(action);
		row.setAccountNumber(accountNumber);
		return row;
	}

	private static AddressTO address(String countryCode) {
		AddressTO address = new AddressTO();
		address.setCountryCode(countryCode);
		return address;
	}

	/**
	 * Only ZA and GB are known, so any other code, or none, finds no name.
	 */
	private static List<CountryTO> countries() {
		CountryTO za = new CountryTO();
		za.setCountryCode("ZA");
		za.setCountryName("South Africa");
		CountryTO gb = new CountryTO();
		gb.setCountryCode("GB");
		gb.setCountryName("United Kingdom");
		return Arrays.asList(za, gb);
	}

	@Test
	public void sortsAndFillsThePrintList() {
		CounterPartyDetailTO active = row("R-B", "N", "123");
		active.setCounterPartyAddress(address("za"));
		active.setBankAddress(address("GB"));
		CounterPartyDetailTO cdi = row("r-a", "C", "456");
		cdi.setCdiNumber("CDI1");
		CounterPartyListTO list = new CounterPartyListTO();
		list.setCounterPartyList(new ArrayList<CounterPartyDetailTO>(Arrays.asList(active, cdi)));

		// Ascending and case-insensitive, so r-a sorts before R-B.
		helper.sortPrintTO(true, list);
		helper.fillDetails(list.getCounterPartyList(), countries());

		// Sorting reorders the list held by the TO in place.
		assertEquals(Arrays.asList(cdi, active), list.getCounterPartyList());
		assertEquals("Active", active.getStatusDesc());
		assertEquals("123", active.getAccountNumber());
		// Lower-case za still matches ZA, and the country code field now holds the country name.
		assertEquals("South Africa", active.getCounterPartyAddress().getCountryCode());
		assertEquals("United Kingdom", active.getBankAddress().getCountryCode());
		assertEquals("Create awaiting authorisation", cdi.getStatusDesc());
		// A row with a CDI number has its account number blanked to an empty string.
		assertEquals("", cdi.getAccountNumber());
	}

	@Test
	public void fillDetailsBlanksBillerAndCinAccountsAndLeavesUnknownsEmpty() {
		CounterPartyDetailTO biller = row("A", null, "1");
		biller.setBillerId("B1");
		biller.setCounterPartyAddress(address("XX"));
		CounterPartyDetailTO cin = row("B", "X", "2");
		cin.setCinNumber("C1");
		cin.setBankAddress(address(null));

		helper.fillDetails(Arrays.asList(biller, cin), countries());

		assertEquals("", biller.getAccountNumber());
		// A null action leaves the status unset, while action X gives Declined.
		assertNull(biller.getStatusDesc());
		// An unknown code such as XX, like a null code, becomes null rather than staying as it
		// was.
		assertNull(biller.getCounterPartyAddress().getCountryCode());
		assertEquals("", cin.getAccountNumber());
		assertEquals("Declined", cin.getStatusDesc());
		assertNull(cin.getBankAddress().getCountryCode());
	}
}
