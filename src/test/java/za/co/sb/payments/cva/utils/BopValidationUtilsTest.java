/*
 * Tests BopValidationUtils for the TPP, IAT and ITT payment flows, and the copying of an original
 * instruction's BoP forms onto the rows of a table. Each test builds rows keyed by UniqueColumnID
 * with BopFixture, plus maps from row id to reportable type and to BoP form. It then checks the
 * boolean result, the bopValidationStatus written onto rows, and the messages queued on
 * BopFixture.flows(). That message queue outlives a single test, so reset clears the fixture
 * around every test.
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static za.co.sb.payments.cva.utils.bopsynthesis.BopFixture.row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.RowSorter;
import javax.swing.SortOrder;

import org.junit.After;
import org.junit.Before;
import org.mapstruct.factory.Mappers;
import org.junit.Test;

import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.cva.utils.bopsynthesis.BopFixture;
import za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.instructionservice.to.BOPSynthesisTransaction;
import za.co.sb.payments.instructionservice.to.BopReportingDecisionTO;
import za.co.sb.payments.instructionservice.to.CustomBOPSynthesisData;
import za.co.sb.payments.instructionservice.to.InstructionCRUDTO;
import za.co.sb.payments.instructionservice.to.MonetaryAmountTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransferDocTO;
import za.co.sb.payments.interfacemapper.BopthirdpartyserviceMapper;

public class BopValidationUtilsTest {

	/**
	 * Running reset both before and after each test keeps one test's queued messages out of the
	 * next, whatever order JUnit runs them in.
	 */
	@Before
	@After
	public void reset() {
		BopFixture.reset();
	}

	/**
	 * Builds a form whose custom data carries the given valid flag and whose transaction holds one
	 * monetary amount per foreign value, in order. With no values the amount list is empty, not
	 * null.
	 */
	private static BOPSynthesisDetailsTO details(boolean valid, String... foreignValues) {
		BOPSynthesisDetailsTO details = new BOPSynthesisDetailsTO();
		details.setCustomData(new CustomBOPSynthesisData());
		details.getCustomData().setValid(valid);
		details.setTransaction(new BOPSynthesisTransaction());
		details.getTransaction().setMonetaryAmount(new ArrayList<MonetaryAmountTO>());
		for (String foreignValue : foreignValues) {
			MonetaryAmountTO amount = new MonetaryAmountTO();
			amount.setForeignValue(foreignValue);
			details.getTransaction().getMonetaryAmount().add(amount);
		}
		return details;
	}

	/**
	 * Wraps the rows in a table with the given column names. Rows may carry values for columns
	 * that are not listed, as the ITT row's ReceivedAmount shows.
	 */
	private static SBAbstractTable3 table(String[] columns, Data... rows) {
		return new SBAbstractTable3(columns, Arrays.asList(rows));
	}

	/**
	 * Collects the texts into a set, so a test checks which messages were raised but not their
	 * order or how many times each appeared.
	 */
	private static Set<String> queuedMessages() {
		Set<String> texts = new HashSet<>();
		for (SBMessage message : BopFixture.flows().getMessages()) {
			texts.add(message.getMessage());
		}
		return texts;
	}

	/**
	 * Looks up the localised text for a key, so the assertions match whatever the
	 * internationalizer returns.
	 */
	private static String text(String key) {
		return Internationalizer.getInstance().retrieveValue(key);
	}

	@Test
	public void validatesTppTableRowsBeforeSubmit() {
		// Row r1 is reportable, and its form's amounts 60.004 and 40 sum to 100.004 against a
		// transfer amount of 100. The check still passes, so a difference of 0.004 is tolerated.
		// Row r2 is absent from the reportable map and raises nothing.
		Data first = row("UniqueColumnID", "r1", "TransferAmount", "100");
		Data second = row("UniqueColumnID", "r2", "TransferAmount", "50");
		SBAbstractTable3 table = table(new String[] { "UniqueColumnID", "TransferAmount" }, first, second);
		Map<String, String> reportable = new HashMap<>(Collections.singletonMap("r1", "Reportable"));
		Map<String, BOPSynthesisDetailsTO> forms = new HashMap<>();
		forms.put("r1", details(true, "60.004", "40"));

		assertTrue(BopValidationUtils.isValidBopThirdPartyTransaction(reportable, forms, table));
		// A row that passed gets the status "false", so the flag marks rows in error, not valid
		// rows.
		assertEquals("false", first.getValue("bopValidationStatus"));
		assertTrue(BopFixture.flows().getMessages().isEmpty());

		// Changing r1's amount to 90 breaks the sum (100.004 against 90). Marking r2 as
		// ZZ1Reportable with no form for it flags r2 as well, so both rows get "true", and
		// together they queue ERRAmountNotEqual and ERRinvalidBoP.
		first.addValue("TransferAmount", "90");
		reportable.put("r2", "ZZ1Reportable");
		assertFalse(BopValidationUtils.isValidBopThirdPartyTransaction(reportable, forms, table));
		assertEquals("true", first.getValue("bopValidationStatus"));
		assertEquals("true", second.getValue("bopValidationStatus"));
		assertEquals(new HashSet<>(Arrays.asList(text("ERRAmountNotEqual"), text("ERRinvalidBoP"))), queuedMessages());
	}

	@Test
	public void iatAndIttValidationRules() {
		Data iatRow = row("UniqueColumnID", "r1", "TransferAmount", "10");
		Map<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO> forms = new HashMap<>();
		// A bare form with neither custom data nor a transaction, which the IAT check has to cope
		// with.
		forms.put("r1", new za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO());
		// IAT: a reportable row whose form has no custom data misses mandatory fields
		assertFalse(BopValidationUtils.isValidBopTransaction(Collections.singletonMap("r1", "Reportable"), forms,
				table(new String[] { "UniqueColumnID", "TransferAmount" }, iatRow)));
		// The same empty form also fails the amount check against the row's 10, so both messages
		// are queued.
		assertEquals(new HashSet<>(Arrays.asList(text("ERRMandatoryField1"), text("ERRAmountNotEqual"))),
				queuedMessages());

		// ITT: only the first row counts, its received amount against the form's amounts
		BopFixture.flows().clear();
		Map<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO> ittForms = new HashMap<>();
		// The form is mapped into the bopthirdpartyservice form type that the ITT check takes. Its
		// single amount "25.5" matches the received amount "25.50", and since the two differ as
		// text, the amounts must be compared by value.
		ittForms.put("r1", Mappers.getMapper(BopthirdpartyserviceMapper.class).map(details(true, "25.5")));
		Data ittRow = row("UniqueColumnID", "r1", "ReceivedAmount", "25.50");
		// Row r2 has no form and no amount, yet the check below passes.
		SBAbstractTable3 ittTable = table(new String[] { "UniqueColumnID" }, ittRow, row("UniqueColumnID", "r2"));
		assertTrue(BopValidationUtils.isValidBopTransactionforITT(Collections.singletonMap("r1", "Reportable"),
				ittForms, ittTable));
		// After clear, only ERRMandatoryField1 is queued, so the passing call queued nothing. A
		// NotReportable row with no form at all still fails the ITT check.
		assertFalse(BopValidationUtils.isValidBopTransactionforITT(Collections.singletonMap("r1", "NotReportable"),
				new HashMap<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO>(), ittTable));
		assertEquals(Collections.singleton(text("ERRMandatoryField1")), queuedMessages());
	}

	@Test
	public void copiesOriginalBopAndDocSightingOntoTheMatchingRowsOfASortedTable() {
		Data rowA = row("UniqueColumnID", "A", "AccountNumber", "111");
		Data rowB = row("UniqueColumnID", "B", "AccountNumber", "222");
		SBAbstractTable3 table = table(new String[] { "UniqueColumnID", "AccountNumber", "Document" }, rowA, rowB);
		// The sort is descending on UniqueColumnID, so the view shows B before A. The assertions
		// show that sighted's form still lands on A, whose account number 111 matches, so rows are
		// not taken in view order.
		table.setAutoCreateRowSorter(true);
		table.getRowSorter().setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
		BopReportingDecisionTO decision = new BopReportingDecisionTO();
		decision.setReportableType("Reportable");
		// The form starts with valid set to false; the copy sets it to true and stamps the
		// transaction's account number onto its reporting decision.
		BOPSynthesisDetailsTO form = details(false, "5");
		form.setBopReportingDecisionTo(decision);
		TransactionCRUDTO sighted = new TransactionCRUDTO();
		sighted.setAccountNumber("111");
		sighted.setBopSynthesisDetailsTO(form);
		sighted.setBopReportingDecisionTO(decision);
		// The value "S" is copied to row A; plain has no dsRequired, and row B gets "N".
		sighted.setDsRequired("S");
		TransferDocTO document = new TransferDocTO();
		document.setDocumentName("invoice.pdf");
		List<TransferDocTO> documents = Collections.singletonList(document);
		sighted.setDocSightFundsTransferDocumentList(documents);
		TransactionCRUDTO plain = new TransactionCRUDTO();
		plain.setAccountNumber("222");
		InstructionCRUDTO original = new InstructionCRUDTO();
		original.setCreditTransactions(Arrays.asList(sighted, plain));
		OTTDetailsHolderTO holder = new OTTDetailsHolderTO();
		holder.setDocSightingRequestRequired(new HashMap<String, String>());
		holder.setUpdatedDocSightUploadDetails(new HashMap<String, List<TransferDocTO>>());
		Map<String, BOPSynthesisDetailsTO> forms = new HashMap<>();
		Map<String, String> reportable = new HashMap<>();

		// Fills forms, reportable and the holder's two maps in place, keyed by the row id of the
		// matching table row.
		BopValidationUtils.getOrginalInstructionBopMonetaryDetailsTPP(original, forms, reportable, table, holder,
				"Repair");

		assertSame(form, forms.get("A"));
		assertTrue(form.getCustomData().isValid());
		assertEquals("111", form.getBopReportingDecisionTo().getAccountNumber());
		// B's transaction carries no reporting decision, so B gets no reportable entry.
		assertEquals(Collections.singletonMap("A", "Reportable"), reportable);
		assertEquals("S", holder.getDocSightingRequestRequired().get("A"));
		assertEquals("N", holder.getDocSightingRequestRequired().get("B"));
		// The document list is stored under A as the same instance, not a copy.
		assertSame(documents, holder.getUpdatedDocSightUploadDetails().get("A"));
		// Row A's Document column shows the INIview text, while B, which has no documents, is left
		// null.
		assertEquals(text("INIview"), rowA.getValue("Document"));
		assertNull(rowB.getValue("Document"));
	}

	@Test
	public void iatCopyOfAnOriginalTakesTheTransactionsReportableType() {
		BopReportingDecisionTO decision = new BopReportingDecisionTO();
		decision.setReportableType("Reportable");
		TransactionCRUDTO original = new TransactionCRUDTO();
		original.setAccountNumber("111");
		original.setBopSynthesisDetailsTO(details(false, "5"));
		original.setBopReportingDecisionTO(decision);
		InstructionCRUDTO instruction = new InstructionCRUDTO();
		instruction.setCreditTransactions(Collections.singletonList(original));
		Map<String, String> reportable = new HashMap<>();

		// This path takes the table model rather than the table, so it reads model rows directly.
		BopValidationUtils.getOrginalInstructionBopMonetaryDetailsIAT(instruction,
				new HashMap<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO>(), reportable,
				table(new String[] { "UniqueColumnID" }, row("UniqueColumnID", "A")).getTableModel());

		assertEquals(Collections.singletonMap("A", "Reportable"), reportable);
	}
}
