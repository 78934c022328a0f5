/*
 * Calls CVAPopulateBeneAndAcctHolderDetails directly, with no fixture. derive builds a details map
 * from key and value pairs and asks countryDerivation for one country type. The second test runs
 * the launch preparation with a decision and a legal owner and checks the ADLA flag.
 */
package za.co.sb.payments.cva.utils.bopsynthesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import za.co.sb.payments.bopthirdpartyservice.to.BOPLegalAccountOwnerDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BopReportingDecisionTO;

public class CVAPopulateBeneAndAcctHolderDetailsTest {

	/**
	 * keysAndValues must hold key and value pairs; an odd count makes the loop read past the end
	 * and throw ArrayIndexOutOfBoundsException.
	 */
	private static String derive(String flow, String type, boolean tpp, String... keysAndValues) {
		Map<String, String> details = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			details.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		// The same map feeds both the constructor and countryDerivation, and tpp is passed to
		// both.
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
		// The beneficiary country of an inflow is expected from the base currency, like the origin
		// country.
		assertEquals("US", derive("IN", "BeneficiaryCountry", false, "BaseCurrency", "USD"));
	}

	@Test
	public void adlaOwnerOnTheNonResidentDebitSideMarksTheFormAdla() {
		Map<String, String> details = new HashMap<>();
		details.put("PayFromAccountNumber", "P1");
		details.put("BicCode", "SBZAZAJJ");
		details.put("BicSwiftCode", "SBZAZAJJ");
		details.put("BaseCurrency", "USD");
		BopReportingDecisionTO decision = new BopReportingDecisionTO();
		// An inflow whose non-resident side is DR, with an entity owner marked ADLA.
		decision.setFlowType("IN");
		decision.setNonResidentSide("DR");
		BOPLegalAccountOwnerDetailsTO owner = new BOPLegalAccountOwnerDetailsTO();
		owner.setEntityType("E");
		owner.setAdlaIndicator("true");
		CVAPopulateBeneAndAcctHolderDetails populate = new CVAPopulateBeneAndAcctHolderDetails(details, decision, null,
				null, false, false, false, false);
		// The owner is set after construction and before prepareBopSynthesisDetailsForLaunch,
		// whose result is expected to carry the ADLA flag.
		populate.setLegalAccountOwnerDetailsTO(owner);

		assertTrue(populate.prepareBopSynthesisDetailsForLaunch().getCustomData().isADLA());
	}
}
