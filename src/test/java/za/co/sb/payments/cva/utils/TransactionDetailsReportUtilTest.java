/*
 * Drives TransactionDetailsReportUtil.setupTransactionReportTO to build a
 * PaymentPrintTransactionTO for one credit transaction of an instruction, picked by transaction
 * id. The constructor wires one debit and three credits, where credits 1 and 3 share account "A",
 * along with instruction statuses, a report status and an instrument that asks for amounts to be
 * hidden. Each test adjusts these fixtures before printing and then checks the printed fields. The
 * shared CVABopThirdPartyUtil singleton is reset after each test, so no test sees BOP objects or
 * flags left on it by another.
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

import za.co.sb.payments.common.to.instruction.PaymentPrintTransactionTO;
import za.co.sb.payments.cva.utils.bopthirdparties.CVABopThirdPartyUtil;
import za.co.sb.payments.instructionservice.to.AddressTO;
import za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.instructionservice.to.BOPSynthesisTransaction;
import za.co.sb.payments.instructionservice.to.BankingServiceAttributeListTO;
import za.co.sb.payments.instructionservice.to.BankingServiceAttributeTO;
import za.co.sb.payments.instructionservice.to.BopReportingDecisionTO;
import za.co.sb.payments.instructionservice.to.ClassOfEntryTO;
import za.co.sb.payments.instructionservice.to.ClassOfEntryTypeTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailReportTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.InstrumentDetailsTO;
import za.co.sb.payments.instructionservice.to.InstrumentTransactionTypeTO;
import za.co.sb.payments.instructionservice.to.MonetaryAmountTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransactionStatusTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsListTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsTO;

public class TransactionDetailsReportUtilTest {

	/**
	 * Fixtures are instance fields that tests change freely, since JUnit builds a new instance for
	 * each test method.
	 */
	private final InstructionDetailsTO instruction = new InstructionDetailsTO();
	private final TransactionCRUDTO debit = new TransactionCRUDTO();
	private final InstructionDetailReportTO report = new InstructionDetailReportTO();
	private final InstrumentDetailsTO instrument = new InstrumentDetailsTO();

	public TransactionDetailsReportUtilTest() {
		debit.setAccountNumber("FROM-1");
		debit.setAccountName("Ops");
		debit.setBankCode("SBZAZAJJXXX");
		debit.setBicCode("SBZAZAJJ");
		debit.setCountryCode("ZA");
		debit.setCurrency("USD");
		debit.setAccountCurrency("ZAR");
		debit.setAmount(new BigDecimal("100.00"));
		debit.setDescription("Rent");
		instruction.setDebitTransactions(Collections.singletonList(debit));
		// Credits 1 and 3 both use account "A", which lets a test show that BOP data is picked by
		// transaction rather than by account.
		instruction.setCreditTransactions(Arrays.asList(credit(1L, "A", "10.00"), credit(2L, "B", "20.00"),
				credit(3L, "A", "30.00")));
		TransactionStatusTO statuses = new TransactionStatusTO();
		statuses.setStatus(Arrays.asList("AA", "ID", "SS"));
		instruction.setTransactionStatusTO(statuses);
		instruction.setBatchId(5L);
		instruction.setInstructionId(700L);
		instruction.setStatus("AA");
		// No assertion reads the execution or creation date; they only fill the instruction.
		instruction.setExecutionDate(1710460800000L);
		instruction.setDateCreated(new Date(1710460800000L));
		instruction.setSubmissionMechanism("File Upload");
		instruction.setServiceLevel("Urgent");
		// This report status prints as "Pending authorisation"; the amount-hiding test changes it
		// to see the effect.
		report.setStatus("Awaiting authorisation");
		// "YES" makes the instrument ask for hidden amounts; the last test switches it to "NO".
		instrument.setHideAmount("YES");
	}

	@After
	public void resetBopState() {
		// All five values are cleared because the singleton outlives each test instance.
		CVABopThirdPartyUtil util = CVABopThirdPartyUtil.getBopThirdPartyUtilInstance();
		util.setBopReportingDecisionTO(null);
		util.setBopSynthesisDetailsTO(null);
		util.setReadOnly(false);
		util.setTPP(false);
		util.setBopFormAlreadyLaunched(false);
	}

	/**
	 * Each credit carries its own BOP synthesis, holding one monetary amount whose foreign value
	 * equals the credit amount, and an "OUT" flow decision. This lets printed BOP values be traced
	 * back to a specific credit.
	 */
	private static TransactionCRUDTO credit(long id, String account, String foreignValue) {
		TransactionCRUDTO credit = new TransactionCRUDTO();
		credit.setTransactionId(id);
		credit.setInstructionKey(700L);
		credit.setAccountNumber(account);
		credit.setAccountOwnerName("Owner " + id);
		credit.setAmount(new BigDecimal(foreignValue));
		credit.setCurrency("GBP");
		credit.setCounterPartyType("I");
		credit.setStatusCode("Active");
		credit.setStatusDesc("Active");
		credit.setInstrumentTxTypeName("Third party");
		credit.setBankAddressTO(new AddressTO());
		MonetaryAmountTO amount = new MonetaryAmountTO();
		amount.setForeignValue(foreignValue);
		BOPSynthesisDetailsTO bop = new BOPSynthesisDetailsTO();
		bop.setTransaction(new BOPSynthesisTransaction());
		bop.getTransaction().setMonetaryAmount(Collections.singletonList(amount));
		credit.setBopSynthesisDetailsTO(bop);
		BopReportingDecisionTO decision = new BopReportingDecisionTO();
		decision.setFlowType("OUT");
		credit.setBopReportingDecisionTO(decision);
		return credit;
	}

	private PaymentPrintTransactionTO print(long transactionId) {
		// Prints the given transaction with no instrument transaction type.
		return new TransactionDetailsReportUtil(transactionId, instruction, report, null, null)
				.setupTransactionReportTO(null, instruction, instrument);
	}

	@Test
	public void printsOneTransactionOfAnInstruction() {
		// Index 1 is transaction 2, with account "B" and amount 20.00.
		TransactionCRUDTO selected = instruction.getCreditTransactions().get(1);
		selected.setEntryClass("88");
		selected.setDsRequired("S");
		AlertDetailsTO alert = new AlertDetailsTO();
		alert.setTitleAndName("Mr Smith");
		alert.setEmailOrNumber("s@x.co");
		alert.setAlertStatus("SS");
		AlertDetailsListTO alerts = new AlertDetailsListTO();
		alerts.setAlertDetailsList(Collections.singletonList(alert));
		selected.setAlertDetailsListTO(alerts);
		// The test sets a PayAlerts attribute of "T" together with the FAP flag below, and expects
		// the pay alert to be visible.
		BankingServiceAttributeTO payAlerts = new BankingServiceAttributeTO();
		payAlerts.setAttributeDefinitionName("PayAlerts");
		payAlerts.setValue("T");
		BankingServiceAttributeListTO attributes = new BankingServiceAttributeListTO();
		attributes.setBankingServiceAttributeTO(Collections.singletonList(payAlerts));
		instruction.setAgreementKey(9L);
		instruction.setBankingServiceAttributeListTO(attributes);
		ClassOfEntryTO salaries = new ClassOfEntryTO();
		salaries.setCode("88");
		salaries.setDescription("Salaries");
		ClassOfEntryTypeTO classes = new ClassOfEntryTypeTO();
		classes.setClassOfEntryTOList(Collections.singletonList(salaries));
		InstrumentTransactionTypeTO type = new InstrumentTransactionTypeTO();
		// Class of entry is mandatory for this type, and the code "88" is looked up in its list to
		// print as "88-Salaries".
		type.setClassOfEntryMandatory("Y");
		type.setClassOfEntryTypeTO(classes);

		TransactionDetailsReportUtil util = new TransactionDetailsReportUtil(2L, instruction, report, type, null);
		util.setSelfPaymentsThirdPartyPaymentPayAlertsFAP(true);
		PaymentPrintTransactionTO printTO = util.setupTransactionReportTO(null, instruction, instrument);

		assertEquals(Long.valueOf(2L), printTO.getTransactionId());
		assertEquals("Owner 2", printTO.getBeneficiaryName());
		assertEquals("B", printTO.getAccountNumber());
		assertEquals(new BigDecimal("20.00"), printTO.getTransferAmount());
		// The transfer amount comes from the selected credit (20.00), while Amount is the debit's
		// 100.00 as text.
		assertEquals("100.00", printTO.getAmount());
		assertEquals("FROM-1", printTO.getFromAccount());
		// Statuses are translated for print: "Awaiting authorisation" becomes "Pending
		// authorisation", and "File Upload" becomes "File upload".
		assertEquals("Pending authorisation", printTO.getStatus());
		assertEquals("Active", printTO.getTransactionStatus());
		assertEquals("File upload", printTO.getSubmissionMechanism());
		assertEquals(2L, printTO.getTotalNumOfInstr());
		assertEquals(3L, printTO.getTotalNumOfTrans());
		assertEquals("88-Salaries", printTO.getEntryClass());
		// The sighting reference is instruction key 700 followed by transaction id 2.
		assertEquals("7002", printTO.getDocumentSightingReference());
		// The pay alert line joins the title and name to the contact with " - ", and alert status
		// "SS" prints as "Sent".
		assertEquals("Mr Smith - s@x.co", printTO.getPayAlert());
		assertTrue(printTO.isPayAlertVisible());
		assertEquals("Sent", printTO.getAlertDetailsListTO().get(0).getAlertStatus());
		assertTrue(printTO.isBopVisible());
		assertEquals("20.00", foreignValue(printTO));
		// The flow "OUT" comes from the credit's reporting decision and is placed on the printed
		// BOP transaction.
		assertEquals("OUT", printTO.getBopSynthesisDetailsTO().getTransaction().getFlow());
	}

	private static String foreignValue(PaymentPrintTransactionTO printTO) {
		return printTO.getBopSynthesisDetailsTO().getTransaction().getMonetaryAmount().get(0).getForeignValue();
	}

	@Test
	public void showsTheBopAmountsOfTheSelectedTransactionWhenItsAccountRepeats() {
		// Credits 1 and 3 share account "A", yet each print shows its own foreign value, 10.00 and
		// 30.00.
		assertEquals("10.00", foreignValue(print(1L)));
		assertEquals("30.00", foreignValue(print(3L)));
	}

	@Test
	public void fxDetailsComeFromTheCreditWhenTheInstructionSaysYesElseFromTheDebitRate() {
		TransactionCRUDTO selected = instruction.getCreditTransactions().get(0);
		selected.setRateSource("RFQ");
		selected.setExchangeRate("18.50");
		instruction.setFxOnInstruction("yes");
		PaymentPrintTransactionTO printTO = print(1L);
		// When the instruction says "yes", the FX fields come from the selected credit: its "RFQ"
		// source makes the quote visible, its rate prints unchanged, and the credit itself is
		// attached to the print model.
		assertTrue(printTO.isFxInvolved());
		assertTrue(printTO.isRfqVisible());
		assertEquals("18.50", printTO.getCurrencyRate());
		assertEquals("A", printTO.getTransactionCRUDTO().getAccountNumber());

		// With "No" and no FX contract on the debit, there is no FX, no quote and no attached
		// credit.
		instruction.setFxOnInstruction("No");
		printTO = print(1L);
		assertFalse(printTO.isFxInvolved());
		assertFalse(printTO.isRfqVisible());
		assertNull(printTO.getTransactionCRUDTO());

		// Once the debit carries a deal reference, FX is involved again and the rate comes from
		// the debit as a BigDecimal, while isPbdVisible stays false.
		debit.setFxContract("DEAL-1");
		debit.setRateSource("FXC");
		debit.setExchangeRate("18.25");
		printTO = print(1L);
		assertTrue(printTO.isFxInvolved());
		assertFalse(printTO.isPbdVisible());
		assertEquals("DEAL-1", printTO.getCurrencyDealRef());
		assertEquals(new BigDecimal("18.25"), printTO.getRate());
	}

	@Test
	public void bopReasonFollowsTheCodesWithTheirDescriptions() {
		// With the debit's international bank code set, code "101" prints with its description
		// "ZA_101", followed by the free-text reason on the next line.
		debit.setInternationalBankCode("SBZAZAJJ");
		TransactionCRUDTO selected = instruction.getCreditTransactions().get(0);
		selected.setBopCodes("101");
		selected.setBopReasonForPayment("Goods");
		assertEquals("101 - ZA_101\nGoods", print(1L).getBopReasonForPayment());
	}

	@Test
	public void beneficiaryIsNotHiddenWithoutGroupDetails() {
		// The view-beneficiary FAP flag is on, but no group details are given, so the beneficiary
		// is not hidden.
		TransactionDetailsReportUtil util = new TransactionDetailsReportUtil(1L, instruction, report, null, null);
		util.setSelfPaymentsManageOrderViewBeneficiaryDetailsFAP(true);
		assertFalse(util.setupTransactionReportTO(null, instruction, instrument).isHideBeneficiaryEnable());
	}

	@Test
	public void amountIsHiddenWhileNotProcessedWhenTheInstrumentSaysSo() {
		// At first the report status decides: the amount is hidden while awaiting authorisation
		// and shown once the report says "Successfully Processed".
		instruction.getCreditTransactions().get(2).setExchangeRateInformation("Indicative");
		assertTrue(print(1L).isHideAmount());
		report.setStatus("Successfully Processed");
		assertFalse(print(1L).isHideAmount());

		// With exchange rate information on the print model, the translated instruction status decides.
		debit.setExchangeRateInformation("Indicative");
		// The report still says processed, yet the amount is hidden, because the instruction
		// status "AA" now decides.
		assertTrue(print(1L).isHideAmount());
		// Instruction status "Processed" shows the amount even though the report is back to
		// awaiting authorisation.
		instruction.setStatus("Processed");
		report.setStatus("Awaiting authorisation");
		assertFalse(print(1L).isHideAmount());

		instruction.setStatus("AA");
		// "NO" on the instrument shows the amount whatever the statuses.
		instrument.setHideAmount("NO");
		assertFalse(print(1L).isHideAmount());
	}
}
