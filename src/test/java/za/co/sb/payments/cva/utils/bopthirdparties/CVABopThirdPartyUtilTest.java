/*
 * Tests the shared CVABopThirdPartyUtil instance, obtained through a static getter.
 * transformBOPThirdParty turns stored third parties into ThirdPartyBOPTO entries. The legal-owner
 * and account-type lookups read the fixture flows once and then answer from a cache.
 * convertNBOLToSynthesisAccountType maps account-type strings to synthesis types, and
 * setCCNClientNo is checked with no resident present. BopFixture.reset clears fixture data around
 * each test.
 */
package za.co.sb.payments.cva.utils.bopthirdparties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import za.co.sb.payments.bopthirdpartyservice.to.BOPLegalAccountOwnerDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisTransaction;
import za.co.sb.payments.bopthirdpartyservice.to.BOPThirdPartyListTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPThirdPartyTO;
import za.co.sb.payments.bopthirdpartyservice.to.MonetaryAmountTO;
import za.co.sb.payments.cva.utils.bopsynthesis.BopFixture;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyBOPTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyIndividualTO;
import za.co.synthesis.rule.core.BankAccountType;

public class CVABopThirdPartyUtilTest {

	private final CVABopThirdPartyUtil util = CVABopThirdPartyUtil.getBopThirdPartyUtilInstance();

	@Before
	@After
	public void reset() {
		BopFixture.reset();
	}

	/**
	 * Fills every field that the entity and individual mappings read. Province values are
	 * lower-case so the upper-casing shows in the results, and values are built from the name so
	 * each can be traced back.
	 */
	private static BOPThirdPartyTO thirdParty(char category, String name) {
		BOPThirdPartyTO thirdParty = new BOPThirdPartyTO();
		thirdParty.setEntityCategory(category);
		thirdParty.setName(name);
		thirdParty.setIdentificationNumber("ID-" + name);
		thirdParty.setPhysicalAddressTownName("Durban");
		thirdParty.setPhysicalAddressCountrySubDivision("kzn");
		thirdParty.setPostalAddressState("gp");
		thirdParty.setContactEmailAddress(name + "@example.com");
		thirdParty.setTaxNumber("TAX-" + name);
		return thirdParty;
	}

	@Test
	public void transformsStoredEntityAndIndividualThirdParties() throws Exception {
		BOPThirdPartyTO individual = thirdParty('I', "Ann");
		individual.setSurname("Lee");
		individual.setBirthDate(new SimpleDateFormat("yyyy-MM-dd").parse("1985-07-04"));
		// With identification type key 1000, the identification number is expected as the passport
		// number and the ID number stays null.
		individual.setIdentificationTypeKey(1000L);
		individual.setPassportCountry("KE");
		BOPThirdPartyListTO stored = new BOPThirdPartyListTO();
		stored.setList(Arrays.asList(thirdParty('E', "Acme"), individual));

		java.util.List<ThirdPartyBOPTO> converted = CVABopThirdPartyUtil.transformBOPThirdParty(stored).getList();

		// Order is kept: the entity comes first and the individual second.
		ThirdPartyBOPTO entity = converted.get(0);
		assertEquals("Acme", entity.getEntity().getName());
		assertEquals("ID-Acme", entity.getEntity().getRegistrationNumber());
		// The street address province comes from the physical subdivision and the postal province
		// from the postal state, both upper-cased.
		assertEquals("KZN", entity.getStreetAddress().getProvince());
		assertEquals("GP", entity.getPostalAddress().getProvince());
		assertEquals("Acme@example.com", entity.getContactDetails().getEmail());
		assertEquals("TAX-Acme", entity.getTaxNumber());
		assertNull(entity.getIndividual());
		ThirdPartyIndividualTO person = converted.get(1).getIndividual();
		assertEquals("Lee", person.getSurname());
		// The birth date is rendered as yyyy-MM-dd.
		assertEquals("1985-07-04", person.getDateOfBirth());
		assertEquals("ID-Ann", person.getPassportNumber());
		assertEquals("KE", person.getPassportCountry());
		assertNull(person.getIDNumber());
		assertEquals("Durban", converted.get(1).getStreetAddress().getCity());
		// Null input gives an empty list rather than null.
		assertTrue(CVABopThirdPartyUtil.transformBOPThirdParty(null).getList().isEmpty());
	}

	@Test
	public void accountLookupsAreCachedPerAccountAndAccountTypesMapped() {
		String account = BopFixture.account("OWN");
		BOPLegalAccountOwnerDetailsTO owner = BopFixture.seedOwner(account, "ZAR", "N", "I", "C1");
		long id = BopFixture.accountId();
		BopFixture.seedAccountType(id, "CFC");
		// The first calls read the seeded owner and type through the fixture flows.
		assertSame(owner, util.getBopLegalAccountHolderDetails(account, BopFixture.BIC, "ZAR", BopFixture.CUSTOMER));
		assertEquals("CFC", util.fetchNbolAccountType(id));
		// With the flows cleared, the same owner object comes back even for another BIC, currency
		// and customer, so owners are cached by account number alone and account types by account
		// id.
		BopFixture.flows().clear();
		assertSame(owner, util.getBopLegalAccountHolderDetails(account, "OTHERBIC", "USD", 1L));
		assertEquals("CFC", util.fetchNbolAccountType(id));

		// NOSTRO wins over CFC when both words appear, 910 maps to CFC, CHEQUE to LOCAL_ACC and an
		// empty value to Unknown.
		assertEquals(BankAccountType.NOSTRO, util.convertNBOLToSynthesisAccountType("CFC NOSTRO"));
		assertEquals(BankAccountType.CFC, util.convertNBOLToSynthesisAccountType("910"));
		assertEquals(BankAccountType.FCA, util.convertNBOLToSynthesisAccountType("FCA004"));
		assertEquals(BankAccountType.VOSTRO, util.convertNBOLToSynthesisAccountType("VOSTRO"));
		assertEquals(BankAccountType.LOCAL_ACC, util.convertNBOLToSynthesisAccountType("CHEQUE"));
		assertEquals(BankAccountType.Unknown, util.convertNBOLToSynthesisAccountType(""));
	}

	@Test
	public void customsClientNumberFromOwnAmountsNeedsAResident() {
		BOPSynthesisDetailsTO details = new BOPSynthesisDetailsTO();
		details.setTransaction(new BOPSynthesisTransaction());
		details.getTransaction().setMonetaryAmount(Collections.singletonList(new MonetaryAmountTO()));
		// With a null client number and no resident on the transaction, no resident is created.
		CVABopThirdPartyUtil.setCCNClientNo(details, null);
		assertNull(details.getTransaction().getResident());
	}
}
