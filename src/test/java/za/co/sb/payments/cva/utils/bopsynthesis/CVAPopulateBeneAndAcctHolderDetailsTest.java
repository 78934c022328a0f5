package za.co.sb.payments.cva.utils.bopsynthesis;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CVAPopulateBeneAndAcctHolderDetailsTest {

	private static String derive(String flow, String type, boolean tpp, String... keysAndValues) {
		Map<String, String> details = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			details.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return new CVAPopulateBeneAndAcctHolderDetails(details, null, null, null, false, tpp, false, false)
				.countryDerivation(flow, type, tpp, details);
	}

	@Test
	public void countryDerivation() {
		// origin: the pay-from BIC for an outflow, else the base currency (EUR is Germany)
		assertEquals("ZA", derive("OUT", "OriginCountry", false, "BicCode", "SBZAZAJJ"));
		assertEquals("DE", derive("IN", "OriginCountry", false, "BaseCurrency", "EUR"));
		// receiving, TPP: on-us (BIC country = bank country) by currency, else the bank country
		assertEquals("US", derive("OUT", "RecevingCountry", true, "BicCode", "SBZAZAJJ", "BankCountryCode", "ZA",
				"Currency", "USD"));
		assertEquals("GB", derive("OUT", "RecevingCountry", true, "BicCode", "SBZAZAJJ", "BankCountryCode", "GB"));
		// receiving, other payments: the credited currency for an outflow, else the beneficiary BIC
		assertEquals("GB", derive("OUT", "RecevingCountry", false, "CreditAccountCurrency", "GBP"));
		assertEquals("NA", derive("IN", "RecevingCountry", false, "BicSwiftCode", "FNBBNANX"));
		assertEquals("US", derive("IN", "BeneficiaryCountry", false, "BaseCurrency", "USD"));
	}
}
