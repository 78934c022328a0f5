/*
 * Exercises the outward (OTT) assembler for TPP and IAT rows. check runs
 * checkBopReportableTransaction with the ZA fixture instrument, so the shared response gathers
 * per-row reportable flags, per-account decisions and the BOP limit, while a static map on
 * CVAAssembleSynthesisBopDetails keeps one evaluation per beneficiary. Create-time tests then call
 * prepareBopData with the same request and response plus a stored entry and a seeded counterparty,
 * so they call check first. View-time tests use an InstructionDetailsTO instead. The last tests
 * cover the status conversions and how prepareBopReportingDecision maps the engine result onto the
 * decision and the response flags.
 */
package za.co.sb.payments.cva.utils.bopsynthesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.BIC;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.CUSTOMER;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.account;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.accountId;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.payFrom;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.row;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisRequestdDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisResponseDetails;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisTransaction;
import za.co.sb.payments.bopthirdpartyservice.to.BopReportingDecisionTO;
import za.co.sb.payments.bopthirdpartyservice.to.IndividualBOPDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.MonetaryAmountTO;
import za.co.sb.payments.bopthirdpartyservice.to.NonResidentIndividualBOPDetailsTO;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.utils.bopSynthesis.BOPEvaluation;
import za.co.sb.payments.instructionservice.to.CustomBOPSynthesisData;
import za.co.sb.payments.instructionservice.to.InstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;
import za.co.sb.payments.to.beneficiaries.AddressTO;
import za.co.sb.payments.to.beneficiaries.BeneficiaryQueryTO;
import za.co.sb.payments.to.counterparties.CounterPartyDetailTO;
import za.co.synthesis.rule.core.AccountHolderStatus;
import za.co.synthesis.rule.core.CounterpartyStatus;
import za.co.synthesis.rule.core.ResidenceStatus;

public class CVAOTTAssembleSynthesisBopDetailsTest {

	/**
	 * Beneficiary IBAN; decisions and cached evaluations for Iban rows are keyed by it rather than
	 * by the row id.
	 */
	private static final String IBAN = "GB29NWBK60161331926819";

	/**
	 * JUnit creates a new instance for each test method, so each test gets its own assembler and
	 * an empty response.
	 */
	private final CVAOTTAssembleSynthesisBopDetails assembler = new CVAOTTAssembleSynthesisBopDetails();
	private final BOPSynthesisResponseDetails response = new BOPSynthesisResponseDetails();

	/**
	 * Clears static fixture data on both sides of each test.
	 */
	@Before
	@After
	public void reset() {
		BopFixture.reset();
	}

	/**
	 * Registers a counterparty under the fetchCounterPartyDetail flow, keyed by a
	 * BeneficiaryQueryTO of account number and entity key; callers pass the same key as the row's
	 * EntityKey column. The bank country doubles as the address country, and later assertions rely
	 * on that.
	 */
	private static void seedCounterparty(String accountNumber, long entityKey, String bankCountry) {
		BeneficiaryQueryTO key = new BeneficiaryQueryTO();
		key.setAccountNumber(accountNumber);
		key.setEntityKey(entityKey);
		CounterPartyDetailTO counterparty = new CounterPartyDetailTO();
		counterparty.setAccountNumber(accountNumber);
		counterparty.setCounterPartyName("Jane");
		counterparty.setSurname("Smith");
		counterparty.setEntityType("I");
		counterparty.setBankCountryCode(bankCountry);
		counterparty.setIdentificationNumber("P123");
		AddressTO address = new AddressTO();
		address.setTownName("Town");
		address.setCountryCode(bankCountry);
		counterparty.setCounterPartyAddress(address);
		BopFixture.flows().addRecord("fetchCounterPartyDetail", key, counterparty);
	}

	/**
	 * Runs the reportability check with the ZA instrument, filling the shared response and the
	 * static evaluation map for the given rows.
	 */
	private void check(BOPSynthesisRequestdDetailsTO request, String paymentType, Data... rows) {
		assembler.checkBopReportableTransaction(BopFixture.zaInstrument(), request, response, Arrays.asList(rows),
				paymentType, CUSTOMER);
	}

	@Test
	public void tppRowToNonResidentIsReportableAndOnUsResidentRowIsNot() {
		// The third payFrom argument takes the residency letters: N gives a resident payer here
		// and Y a non-resident one, as the later evaluation test shows.
		BOPSynthesisRequestdDetailsTO request = payFrom(account("FROM"), accountId(), "N", "I", "C1", null);
		String onUs = account("ONUS");
		// r1 pays an IBAN at a bank in GB; r2 pays an on-us CHEQUE account with ResidencyStatus N.
		check(request, "TPP", row("UniqueColumnID", "r1", "Iban", IBAN, "BankCountryCode", "GB"),
				row("UniqueColumnID", "r2", "AccountNumber", onUs, "ResidencyStatus", "N", "AccountGroup", "CHEQUE"));

		// Expected: only r1 reaches the reportable map, as an outflow with the resident on the
		// debit side and an offshore counterparty, while the on-us row is NotReportable with a
		// resident credit side.
		assertEquals(Collections.singletonMap("r1", "Reportable"), response.getBopReportableMap());
		BopReportingDecisionTO offshore = response.getBopReportingDecisionMap().get(IBAN);
		assertEquals("OUT", offshore.getFlowType());
		assertEquals("DR", offshore.getResidentSide());
		assertEquals("Offshore", offshore.getCounterpartyStatus());
		assertEquals("NotReportable", response.getBopReportingDecisionMap().get(onUs).getReportableType());
		assertEquals("Resident", response.getBopReportingDecisionMap().get(onUs).getCrResStatus());
		// 5000 is the BOP limit of the fixture instrument's ZA transaction type, not a value taken
		// from the rows.
		assertEquals(5000, response.getBalanceOfPaymentLimitVal().intValue());
		// Evaluations are kept in a static map on the base class, keyed the same way as the
		// decisions.
		assertTrue(CVAAssembleSynthesisBopDetails.getBopEvaluations().containsKey(IBAN));
	}

	@Test
	public void instrumentWithAZaTypeBeforeAnotherTypeIsEvaluatedWithTheZaType() {
		// The ZA type stays first and a GB type with a limit of 100 follows it; the expected
		// Onshore status for a ZA bank country and the unchanged 5000 limit show that the ZA type
		// is the one used.
		InstrumentTO instrument = BopFixture.zaInstrument();
		InstrumentTransactionTypeTO other = new InstrumentTransactionTypeTO();
		other.setBopCountryCode("GB");
		other.setBalanceOfPaymentLimit(new BigDecimal("100"));
		instrument.setInstrumentTransactionTypeTOs(
				Arrays.asList(instrument.getInstrumentTransactionTypeTOs().get(0), other));
		assembler.checkBopReportableTransaction(instrument, payFrom(account("FROM"), accountId(), "N", "I", "C1", null),
				response, Collections.singletonList(row("UniqueColumnID", "r1", "Iban", IBAN, "BankCountryCode", "ZA")),
				"TPP", CUSTOMER);

		assertEquals("Onshore", response.getBopReportingDecisionMap().get(IBAN).getCounterpartyStatus());
		assertEquals(5000, response.getBalanceOfPaymentLimitVal().intValue());
	}

	@Test
	public void beneficiaryEvaluatedAgainFromAnotherPayFromAccountKeepsTheLatestEvaluation() {
		// The same IBAN is checked from two pay-from accounts, first resident and then
		// non-resident; the cached evaluation must reflect the second run, so each check
		// overwrites the entry for that key.
		check(payFrom(account("FROM"), accountId(), "N", "I", "C1", null), "TPP",
				row("UniqueColumnID", "r1", "Iban", IBAN, "BankCountryCode", "GB"));
		check(payFrom(account("FROM"), accountId(), "Y", "I", "C2", null), "TPP",
				row("UniqueColumnID", "r1", "Iban", IBAN, "BankCountryCode", "GB"));

		assertEquals(ResidenceStatus.NonResident,
				CVAAssembleSynthesisBopDetails.getBopEvaluations().get(IBAN).getDrResStatus());
	}

	@Test
	public void preparesCreateDataOfATppRowWithItsStoredAmounts() {
		// The expected "true" for ad hoc third-party capture follows from this permission, while
		// saving ad hoc third parties stays "false".
		AccessPermissionsSingleton.getInstance()
				.setPermissions(Collections.singleton("SelfPaymentsThirdPartyPaymentAdhocBOPThirdParty"));
		// The updated map is shared with the request, so entries put into it after check are seen
		// by prepareBopData.
		Map<String, BOPSynthesisDetailsTO> updated = new HashMap<>();
		String from = account("FROM");
		BOPSynthesisRequestdDetailsTO request = payFrom(from, accountId(), "N", "I", "C1", updated);
		Data row = row("UniqueColumnID", "r1", "Iban", IBAN, "BankCountryCode", "GB", "EntityKey", "5",
				"TransferAmount", "100.00");
		// check runs first because the stored entry below copies the decision that check leaves in
		// the response.
		check(request, "TPP", row);
		seedCounterparty(IBAN, 5L, "GB");
		// CCN9 on the stored amount is expected back as the payer's customs client number, and the
		// amounts list itself as the transaction's amounts.
		MonetaryAmountTO amount = new MonetaryAmountTO();
		amount.setForeignValue("100.00");
		amount.setCustomClientNumber("CCN9");
		BOPSynthesisDetailsTO stored = new BOPSynthesisDetailsTO();
		stored.setTransaction(new BOPSynthesisTransaction());
		stored.getTransaction().setMonetaryAmount(Collections.singletonList(amount));
		stored.setBopReportingDecisionTo(response.getBopReportingDecisionMap().get(IBAN));
		updated.put("r1", stored);

		// Preparation draws on the row, the stored entry under the row's UniqueColumnID in the
		// updated map, the decision in the response and the seeded counterparty.
		BOPSynthesisDetailsTO details = assembler.prepareBopData(row, null, request, response, "TPP", 0, CUSTOMER);

		BOPSynthesisTransaction transaction = details.getTransaction();
		assertEquals("OUT", transaction.getFlow());
		// The BOPCUS qualifier is expected; the origin is ZA for the pay-from side and the
		// receiving country is the row's bank country GB.
		assertEquals("BOPCUS", transaction.getReportingQualifier());
		assertEquals("ZA", transaction.getOriginatingCountry());
		assertEquals("GB", transaction.getReceivingCountry());
		assertEquals("2024-03-15", transaction.getValueDate());
		assertEquals("100.00", transaction.getTotalForeignValue());
		assertEquals(Collections.singletonList(amount), transaction.getMonetaryAmount());
		IndividualBOPDetailsTO payer = transaction.getResident().getIndividual();
		assertEquals("Name " + from, payer.getName());
		assertEquals("CCN9", payer.getCustomsClientNumber());
		// The non-resident beneficiary takes the counterparty's surname, its identification number
		// as the passport number and the country of its address.
		NonResidentIndividualBOPDetailsTO beneficiary = transaction.getNonResident().getIndividual();
		assertEquals("Smith", beneficiary.getSurname());
		assertEquals("P123", beneficiary.getPassportNumber());
		assertEquals("GB", beneficiary.getAddress().getCountry());
		assertEquals("true", details.getCustomData().getAllowAdhocBOPThirdPartyCapture());
		assertEquals("false", details.getCustomData().getAllowSaveOfAdhocThirdParty());
		assertEquals("Offshore", details.getCustomData().getEvalParams().getCounterpartyStatus());
		assertEquals("LOCAL_ACC", details.getOrderingAccountType());
	}

	@Test
	public void tppRowPaidInByNonResidentPutsBeneficiaryStateOnResidentStreetAddress() {
		// A non-resident entity (Y, E) pays an on-us account at a ZA bank, so the expected flow is
		// IN.
		BOPSynthesisRequestdDetailsTO request = payFrom(account("FROM"), accountId(), "Y", "E", "C1",
				new HashMap<String, BOPSynthesisDetailsTO>());
		String beneficiary = account("BENE");
		Data row = row("UniqueColumnID", "r1", "AccountNumber", beneficiary, "BankCountryCode", "ZA", "EntityKey", "6");
		check(request, "TPP", row);
		seedCounterparty(beneficiary, 6L, "ZA");

		BOPSynthesisTransaction transaction = assembler.prepareBopData(row, null, request, response, "TPP", 0, CUSTOMER)
				.getTransaction();

		assertEquals("IN", transaction.getFlow());
		// The counterparty becomes the resident individual, with its name field rather than its
		// surname as the name, and ZA (seeded as both bank country and address country) is
		// expected as the street address province. The payer's legal owner, named by the fixture
		// as "Legal " plus the account, is the non-resident entity.
		assertEquals("Jane", transaction.getResident().getIndividual().getName());
		assertEquals("ZA", transaction.getResident().getIndividual().getStreetAddress().getProvince());
		assertEquals("Legal " + request.getSelectedAccountNumber(),
				transaction.getNonResident().getEntity().getEntityName());
	}

	@Test
	public void iatBetweenAccountsOfOneCustomerIsReportableWithTheMutualPartyException() {
		String from = account("FROM");
		// The pay-from and credited owners share a customer value that differs only in letter
		// case, and the mutual-party exception is still expected, so that comparison ignores case.
		BOPSynthesisRequestdDetailsTO request = payFrom(from, accountId(), "N", "I", "c7", null);
		String to = account("TO");
		long toId = accountId();
		// The credited owner is non-resident (Y) and holds a USD account.
		BopFixture.seedOwner(to, "USD", "Y", "I", "C7");
		BopFixture.seedAccountType(toId, "CHEQUE");
		// IAT rows name the account DomesticAccountNumber, the bank BicCode, the key AccountID and
		// the currency CurrencyCode.
		check(request, "IAT", row("UniqueColumnID", "r1", "DomesticAccountNumber", to, "BicCode", BIC, "AccountID",
				String.valueOf(toId), "CurrencyCode", "USD"));

		BopReportingDecisionTO decision = response.getBopReportingDecisionMap().get(to);
		assertEquals("Reportable", response.getBopReportableMap().get("r1"));
		// Expected: a NonResException named MUTUAL PARTY that points back at the pay-from account,
		// multi-report switched on, the inter-account customer flag set and IAT recorded as the
		// payment type.
		assertEquals("NonResException", decision.getExceptionType());
		assertEquals("MUTUAL PARTY", decision.getExceptionName());
		assertEquals(from, decision.getExceptionAccountNumber());
		assertEquals("true", decision.getBopMultiReport());
		assertEquals("NonResident", decision.getCrResStatus());
		assertEquals("IAT", decision.getPaymentType());
		assertTrue(decision.isInterAccountCustomerIndicator());
	}

	/** An instruction from FROM-1 to GB-1 with a stored 100.00 reportable outflow, executed 2024-03-15. */
	private static InstructionDetailsTO viewedInstruction() throws Exception {
		// The instructionservice types share simple names with the bopthirdpartyservice types
		// imported above, so they are fully qualified here.
		za.co.sb.payments.instructionservice.to.MonetaryAmountTO amount = new za.co.sb.payments.instructionservice.to.MonetaryAmountTO();
		amount.setForeignValue("100.00");
		amount.setOriginatingCountry("ZA");
		amount.setReceivingCountry("GB");
		za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO stored = new za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO();
		stored.setTransaction(new za.co.sb.payments.instructionservice.to.BOPSynthesisTransaction());
		stored.getTransaction().setMonetaryAmount(Collections.singletonList(amount));
		stored.setCustomData(new CustomBOPSynthesisData());
		za.co.sb.payments.instructionservice.to.BopReportingDecisionTO decision = new za.co.sb.payments.instructionservice.to.BopReportingDecisionTO();
		decision.setFlowType("OUT");
		decision.setReportableType("Reportable");
		// The credit leg carries the stored details and the decision; the debit leg carries the
		// pay-from account, its bank and both currencies.
		TransactionCRUDTO credit = new TransactionCRUDTO();
		credit.setAccountNumber("GB-1");
		credit.setBopSynthesisDetailsTO(stored);
		credit.setBopReportingDecisionTO(decision);
		TransactionCRUDTO debit = new TransactionCRUDTO();
		debit.setAccountNumber("FROM-1");
		debit.setBankCode(BIC);
		debit.setCurrency("USD");
		debit.setAccountCurrency("ZAR");
		InstructionDetailsTO instruction = new InstructionDetailsTO();
		instruction.setCreditTransactions(Collections.singletonList(credit));
		instruction.setDebitTransactions(Collections.singletonList(debit));
		// The execution date is stored as epoch milliseconds, and the view is expected to render
		// it back as a yyyy-MM-dd value date.
		instruction.setExecutionDate(new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-15").getTime());
		return instruction;
	}

	@Test
	public void preparesReadOnlyViewDataOfAnInstructionRow() throws Exception {
		InstructionDetailsTO instruction = viewedInstruction();

		// The row picks the credit leg by account number, occurrence and amount; every expected
		// value below traces back to the single credit transaction of viewedInstruction.
		BOPSynthesisDetailsTO details = assembler.prepareBopData(
				row("AccountNumber", "GB-1", "AccountOccurance", "1", "Amount", "100.00"), instruction, 0, null, "TPP",
				null, false);

		// Viewing an instruction marks the custom data read-only and switches off import
		// visibility on the amount.
		assertTrue(details.getCustomData().isReadOnly());
		assertEquals("Reportable", details.getBopReportingDecisionTo().getReportableType());
		assertEquals("OUT", details.getTransaction().getFlow());
		assertEquals("GB", details.getTransaction().getReceivingCountry());
		assertEquals("100.00", details.getTransaction().getTotalForeignValue());
		assertEquals("2024-03-15", details.getTransaction().getValueDate());
		assertEquals("100.00", details.getTransaction().getMonetaryAmount().get(0).getForeignValue());
		assertFalse(details.getTransaction().getMonetaryAmount().get(0).isImportVisible());
	}

	@Test
	public void viewOfARowWithOnlyADomesticAccountNumberFindsItsAmounts() throws Exception {
		// Only DomesticAccountNumber names the account, as in IAT rows, and the stored amount is
		// still found.
		BOPSynthesisDetailsTO details = assembler.prepareBopData(
				row("DomesticAccountNumber", "GB-1", "AccountOccurance", "1", "Amount", "100.00"), viewedInstruction(), 0,
				null, "IAT", null, false);

		assertEquals("100.00", details.getTransaction().getMonetaryAmount().get(0).getForeignValue());
	}

	@Test
	public void statusConversions() {
		// Residency conversion ignores case (n) and maps FBA, FCA004 and null as shown.
		// Account-holder conversion does not recognise a lower-case i. Counterparty conversion,
		// judged against ZA, gives Onshore for a BIC whose country letters are ZA, Offshore for GB
		// and Unknown for an empty value.
		assertEquals(ResidenceStatus.Resident, assembler.convertNBOLToSynthesisResidentStatus("n"));
		assertEquals(ResidenceStatus.NonResident, assembler.convertNBOLToSynthesisResidentStatus("Y"));
		assertEquals(ResidenceStatus.HOLDCO, assembler.convertNBOLToSynthesisResidentStatus("FBA"));
		assertEquals(ResidenceStatus.IHQ, assembler.convertNBOLToSynthesisResidentStatus("FCA004"));
		assertEquals(ResidenceStatus.Unknown, assembler.convertNBOLToSynthesisResidentStatus(null));
		assertEquals(AccountHolderStatus.Entity, assembler.convertAccountHolderStatus("E"));
		assertEquals(AccountHolderStatus.Unknown, assembler.convertAccountHolderStatus("i"));
		assertEquals(CounterpartyStatus.Onshore, assembler.convertCounterPartyStatus("ABCDZAJJ", "ZA"));
		assertEquals(CounterpartyStatus.Offshore, assembler.convertCounterPartyStatus("GB", "ZA"));
		assertEquals(CounterpartyStatus.Unknown, assembler.convertCounterPartyStatus("", "ZA"));
	}

	@Test
	public void reportingDecisionFlagsFollowTheEngineResult() {
		// The same response is passed to every call, so its flags show the state left by the
		// latest call.
		Map<String, String> accounts = Collections.singletonMap("AccountNumber", "A1");
		Map<String, Object> result = new HashMap<>();
		// An illegal result flags both the decision and the response, copies AccountNumber from
		// the accounts map, leaves the credit residency as an empty string and sets no flow type.
		result.put("isReportable", "illegal");
		BopReportingDecisionTO illegal = assembler.prepareBopReportingDecision(accounts, result, response,
				new BOPEvaluation());
		assertTrue(illegal.isIllegalOrUnKnownAccount());
		assertTrue(response.isIllegalOrUnKnownAccount());
		assertEquals("A1", illegal.getAccountNumber());
		assertEquals("", illegal.getCrResStatus());
		assertNull(illegal.getFlowType());

		// The ZZ1Reportable result switches on the response's BOP column flag.
		result.put("isReportable", "ZZ1Reportable");
		assembler.prepareBopReportingDecision(accounts, result, response,
				new BOPEvaluation());
		assertTrue(response.isShowBopColumn());
		// An Unknown result is not treated as an illegal or unknown account.
		result.put("isReportable", "Unknown");
		assertFalse(assembler.prepareBopReportingDecision(accounts, result, response,
				new BOPEvaluation()).isIllegalOrUnKnownAccount());

		// A NotReportable result carries its ReportingQualifier onto the decision, sets fxRequired
		// and switches the BOP column flag off again, so that flag does not stay on from earlier
		// calls.
		result.put("isReportable", "NotReportable");
		result.put("ReportingQualifier", "NON REPORTABLE");
		assertEquals("NON REPORTABLE", assembler.prepareBopReportingDecision(accounts, result, response,
				new BOPEvaluation()).getReportingQualifierType());
		assertTrue(response.isFxRequired());
		assertFalse(response.isShowBopColumn());
	}
}
