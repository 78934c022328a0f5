/*
 * Exercises DocumentSightingEnablerUtils against a real SBAbstractTable3 whose rows hold an
 * account, a bank-to-bank text, a Document column and its info column. checkDocSightingRequired
 * reads a transaction's BOP monetary amounts and records "S" or "N" for the account in a shared
 * map; on "N" it also clears the row's Document link. docSightingColumnHyperLinkIdentifier then
 * writes an upload or view link. enableDocumentColumn and disableDocumentColumn show or hide the
 * Document column. populateDocsightingDetails rebuilds the same state from a stored transaction.
 * The tests check each step and how the steps combine on one table.
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.junit.Test;

import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.instructionservice.to.BOPSynthesisTransaction;
import za.co.sb.payments.instructionservice.to.DocEnablementTO;
import za.co.sb.payments.instructionservice.to.DocSightingValidatorTO;
import za.co.sb.payments.instructionservice.to.MonetaryAmountTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransferDocTO;

public class DocumentSightingEnablerUtilsTest {

	static {
		// Runs before the static fields and before any test, so the Swing table and the row sorter
		// can be created on a machine without a display.
		System.setProperty("java.awt.headless", "true");
	}

	private static final String DOC = DocumentSightingEnablerUtils.DOC_COLUMN;
	private static final String DOC_INFO = DocumentSightingEnablerUtils.DOC_COLUMN_INFO;
	/**
	 * Link labels are looked up through the Internationalizer rather than hard-coded, so
	 * assertions compare against whatever the loaded resources hold.
	 */
	private static final String UPLOAD = Internationalizer.getInstance().retrieveValue("INIupload");
	private static final String VIEW = Internationalizer.getInstance().retrieveValue("INIview");

	/**
	 * Per-account decision map passed to every call: each decision writes "S" or "N" under the
	 * account key. JUnit builds a new instance for each test, so each test starts with an empty
	 * map.
	 */
	private final Map<String, String> required = new HashMap<String, String>();

	/** A payment table, one row per bank-to-bank text, account "A0", "A1", ...; Document column hidden. */
	private static SBAbstractTable3 table(String... bankToBank) {
		List<Data> rows = new ArrayList<Data>();
		for (int i = 0; i < bankToBank.length; i++) {
			Data row = new DataImpl();
			row.addValue("Account", "A" + i);
			row.addValue(DocumentSightingEnablerUtils.BANKTOBANKINFORMATION, bankToBank[i]);
			rows.add(row);
		}
		// Document starts hidden, so the tests can observe the utility making it visible or hiding
		// it again.
		SBAbstractTable3 tbl = new SBAbstractTable3(
				new String[] { "Account", DocumentSightingEnablerUtils.BANKTOBANKINFORMATION, DOC, DOC_INFO }, rows);
		tbl.hideColumn(DOC);
		return tbl;
	}

	private static MonetaryAmountTO amount(String categoryCode, boolean exemption) {
		MonetaryAmountTO amount = new MonetaryAmountTO();
		amount.setCategoryCode(categoryCode);
		amount.setExemption(exemption);
		return amount;
	}

	private static BOPSynthesisDetailsTO bop(MonetaryAmountTO... amounts) {
		BOPSynthesisTransaction transaction = new BOPSynthesisTransaction();
		transaction.setMonetaryAmount(Arrays.asList(amounts));
		BOPSynthesisDetailsTO bop = new BOPSynthesisDetailsTO();
		bop.setTransaction(transaction);
		return bop;
	}

	private static DocEnablementTO rule(String bankToBank, String complianceType) {
		DocEnablementTO rule = new DocEnablementTO();
		rule.setBankTobank(bankToBank);
		rule.setComplianceType(complianceType);
		return rule;
	}

	private static DocSightingValidatorTO validator(DocEnablementTO... rules) {
		DocSightingValidatorTO validator = new DocSightingValidatorTO();
		validator.setDocEnablementListTo(Arrays.asList(rules));
		return validator;
	}

	private static Object cell(SBAbstractTable3 tbl, int modelRow, String column) {
		// Reads by model row and column name, ignoring any sorter, so assertions address rows in
		// the order they were built.
		return tbl.getTableModel().getAbsoluteValueAt(modelRow, column);
	}

	@Test
	public void rowWhoseCategoryNeedsSightingGetsSAndUploadLink() {
		SBAbstractTable3 tbl = table("x", "y");

		// Category "101" without exemption requires sighting even with an empty rule set. The row
		// index and the account both point at row 1.
		assertTrue(DocumentSightingEnablerUtils.checkDocSightingRequired(bop(amount("101", false)), 1, "A1", tbl,
				validator(), required, null));
		// the screen then shows the link for the row
		DocumentSightingEnablerUtils.docSightingColumnHyperLinkIdentifier(
				new HashMap<String, List<TransferDocTO>>(), tbl, 1, "A1");

		// By the time the link is written the column is visible, so the link lands in Document
		// itself rather than in the info column.
		assertEquals("S", required.get("A1"));
		assertTrue(tbl.isColumnVisible(DOC));
		assertEquals(UPLOAD, cell(tbl, 1, DOC));
		// Row 0 was never passed in, so its Document cell stays null.
		assertNull(cell(tbl, 0, DOC));
	}

	@Test
	public void rowWhoseCategoryIsExemptGetsNAndNoLink() {
		SBAbstractTable3 tbl = table("x");
		// Seeding an upload link shows that a negative decision removes an existing link. The
		// column then ends hidden because no row still holds one.
		tbl.getTableModel().setAbsoluteValueAt(UPLOAD, 0, DOC);

		assertFalse(DocumentSightingEnablerUtils.checkDocSightingRequired(bop(amount("101", true)), 0, "A0", tbl,
				validator(), required, null));

		assertEquals("N", required.get("A0"));
		assertNull(cell(tbl, 0, DOC));
		assertFalse(tbl.isColumnVisible(DOC));
	}

	@Test
	public void sortedTableDecidesByTheBankToBankTextOfTheViewRow() {
		// model row 0 is account A0 ("OTHER"), model row 1 is A1 ("/IMPORT/"); sorted descending
		// by account, view row 0 is model row 1.
		SBAbstractTable3 tbl = table("OTHER", "/IMPORT/");
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(tbl.getModel());
		sorter.setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
		tbl.setRowSorter(sorter);
		// Confirms that the sort is in effect, so passing view row 0 together with account A1
		// exercises the conversion from view row to model row.
		assertEquals(1, tbl.convertRowIndexToModel(0));
		// A single rule whose bank-to-bank value lists two markers; "/IMPORT/" occurs in it and
		// "OTHER" does not.
		DocSightingValidatorTO validator = validator(rule("/IMPORT/ /EXPORT/", null));
		tbl.getTableModel().setAbsoluteValueAt(UPLOAD, 0, DOC);

		// For "ZZ1" the decision depends on the row's bank-to-bank text and the rules. View row 0
		// reads model row 1's "/IMPORT/", which gives true.
		assertTrue(DocumentSightingEnablerUtils.checkDocSightingRequired(bop(amount("ZZ1", false)), 0, "A1", tbl,
				validator, required, null));
		// View row 1 is model row 0, whose text is "OTHER", so no rule matches. The upload link
		// seeded on model row 0 is cleared, as the null cell below shows.
		assertFalse(DocumentSightingEnablerUtils.checkDocSightingRequired(bop(amount("ZZ1", false)), 1, "A0", tbl,
				validator, required, null));

		assertEquals("S", required.get("A1"));
		assertEquals("N", required.get("A0"));
		assertNull(cell(tbl, 0, DOC));
	}

	@Test
	public void anyAmountNeedingADocumentDecidesAndCmaOrMissingBopDetailsAreNotChecked() {
		SBAbstractTable3 tbl = table("x");
		// One amount that needs a document is enough, even when another amount is exempt.
		assertTrue(DocumentSightingEnablerUtils.checkDocSightingRequired(
				bop(amount("101", false), amount("102", true)), 0, "A0", tbl, validator(), required, null));
		// An exempt amount and an amount with a null category are passed over, and the check still
		// reaches "102", which is not exempt.
		assertTrue(DocumentSightingEnablerUtils.checkDocSightingRequired(
				bop(amount("101", true), amount(null, true), amount("102", false)), 0, "A0", tbl, validator(), required,
				null));
		// With a null validator, "ZZ1" has no rule to match and "101" is exempt, so the result is
		// false. "N" then overwrites the "S" recorded for A0 by the calls above.
		assertFalse(DocumentSightingEnablerUtils.checkDocSightingRequired(
				bop(amount("101", true), amount("ZZ1", false)), 0, "A0", tbl, null, required, null));
		assertEquals("N", required.get("A0"));

		// Cleared so that the following calls can show they write nothing at all.
		required.clear();
		// A last argument of "cma" gives false before any amount is looked at. So do a null BOP, a
		// BOP without a transaction, and a transaction whose amount list is null, and none of them
		// touches the map.
		assertFalse(DocumentSightingEnablerUtils.checkDocSightingRequired(bop(amount("101", false)), 0, "A0", tbl,
				validator(), required, "cma"));
		assertFalse(DocumentSightingEnablerUtils.checkDocSightingRequired(null, 0, "A0", tbl, validator(), required,
				null));
		assertFalse(DocumentSightingEnablerUtils.checkDocSightingRequired(new BOPSynthesisDetailsTO(), 0, "A0", tbl,
				validator(), required, null));
		BOPSynthesisDetailsTO noAmounts = bop();
		noAmounts.getTransaction().setMonetaryAmount(null);
		assertFalse(DocumentSightingEnablerUtils.checkDocSightingRequired(noAmounts, 0, "A0", tbl, validator(),
				required, null));
		assertTrue(required.isEmpty());
	}

	@Test
	public void zz1NeedsADocumentOnlyWhenABankToBankOrComplianceRuleContainsTheText() {
		// Three rules: one with both fields null, one with a bank-to-bank value, and one with a
		// compliance value listing two markers.
		DocSightingValidatorTO validator = validator(rule(null, null), rule("/IMPORT/", null), rule(null, "/ADV/ /TAX/"));
		assertTrue(DocumentSightingEnablerUtils.checkDocUploadRequiredAgainstdocSightingValidator("ZZ1", "/IMPORT/",
				validator));
		// The lowercase category "zz1" still triggers the rule lookup, and "/TAX/" is found inside
		// the compliance value.
		assertTrue(DocumentSightingEnablerUtils.checkDocUploadRequiredAgainstdocSightingValidator("zz1", "/TAX/",
				validator));
		// substring of a configured value
		assertTrue(DocumentSightingEnablerUtils.checkDocUploadRequiredAgainstdocSightingValidator("ZZ1", "IMP",
				validator));
		// Texts that occur in no rule, a null text, and any category other than ZZ1 all give
		// false.
		assertFalse(DocumentSightingEnablerUtils.checkDocUploadRequiredAgainstdocSightingValidator("ZZ1", "/OTHER/",
				validator));
		assertFalse(DocumentSightingEnablerUtils.checkDocUploadRequiredAgainstdocSightingValidator("ZZ1", null,
				validator));
		assertFalse(DocumentSightingEnablerUtils.checkDocUploadRequiredAgainstdocSightingValidator("101", "/IMPORT/",
				validator));
		// nullCheckB2BOrComplianceType is false when both fields are null. The first rule above
		// has that shape, and the lookups still succeed.
		assertFalse(DocumentSightingEnablerUtils.nullCheckB2BOrComplianceType(rule(null, null)));
	}

	@Test
	public void populateDocsightingDetailsFromTheStoredTransaction() {
		SBAbstractTable3 tbl = table("x", "y", "z");
		// The holder supplies both shared maps, so populateDocsightingDetails writes into the same
		// required map that the assertions read.
		OTTDetailsHolderTO holder = new OTTDetailsHolderTO();
		holder.setDocSightingRequestRequired(required);
		holder.setUpdatedDocSightUploadDetails(new HashMap<String, List<TransferDocTO>>());
		TransferDocTO doc = new TransferDocTO();
		doc.setDocumentName("invoice.pdf");
		TransactionCRUDTO trx = new TransactionCRUDTO();
		// The stored flag "Y" is recorded as "S". The stored document list ends up under A0 in the
		// uploads map, and the row shows the view link.
		trx.setDsRequired("Y");
		trx.setDocSightFundsTransferDocumentList(Collections.singletonList(doc));

		DocumentSightingEnablerUtils.populateDocsightingDetails(trx, tbl, "A0", 0, holder, null);
		assertEquals("S", required.get("A0"));
		assertEquals(Collections.singletonList(doc), holder.getUpdatedDocSightUploadDetails().get("A0"));
		assertTrue(tbl.isColumnVisible(DOC));
		assertEquals(VIEW, cell(tbl, 0, DOC));

		// a copy does not carry the documents over
		trx.setDsRequired("s");
		// Lowercase "s" also counts as required. Nothing is stored under A1, so the row gets the
		// upload link.
		DocumentSightingEnablerUtils.populateDocsightingDetails(trx, tbl, "A1", 1, holder, "COPY");
		assertEquals("S", required.get("A1"));
		assertFalse(holder.getUpdatedDocSightUploadDetails().containsKey("A1"));
		assertEquals(UPLOAD, cell(tbl, 1, DOC));

		// A null flag means sighting is not required: "N" is recorded and the link seeded on row 2
		// is cleared.
		trx.setDsRequired(null);
		tbl.getTableModel().setAbsoluteValueAt(UPLOAD, 2, DOC);
		DocumentSightingEnablerUtils.populateDocsightingDetails(trx, tbl, "A2", 2, holder, null);
		assertEquals("N", required.get("A2"));
		assertNull(cell(tbl, 2, DOC));
	}

	@Test
	public void linkGoesToSupportingDocumentWhenDocumentIsHiddenAndUnnamedDocumentShowsUpload() {
		SBAbstractTable3 tbl = table("x");
		TransferDocTO unnamed = new TransferDocTO();
		unnamed.setDocumentName("");
		Map<String, List<TransferDocTO>> uploads = new HashMap<String, List<TransferDocTO>>();
		uploads.put("A0", Collections.singletonList(unnamed));

		// Document is hidden here, so the link goes into the info column and the Document cell
		// stays null. A document with an empty name gets the upload link.
		DocumentSightingEnablerUtils.docSightingColumnHyperLinkIdentifier(uploads, tbl, 0, "A0");
		assertEquals(UPLOAD, cell(tbl, 0, DOC_INFO));
		assertNull(cell(tbl, 0, DOC));

		// Naming the same document object that the map holds changes the next call's link to the
		// view link.
		unnamed.setDocumentName("a.pdf");
		DocumentSightingEnablerUtils.docSightingColumnHyperLinkIdentifier(uploads, tbl, 0, "A0");
		assertEquals(VIEW, cell(tbl, 0, DOC_INFO));
	}

	@Test
	public void documentColumnIsHiddenAndUploadsClearedOnlyWhenNoRowHasALink() {
		SBAbstractTable3 tbl = table("x", "y");
		// Document is made visible and row 1 then gets a link, so the first disableDocumentColumn
		// call neither hides the column nor clears the uploads map.
		DocumentSightingEnablerUtils.enableDocumentColumn(tbl);
		tbl.getTableModel().setAbsoluteValueAt(UPLOAD, 1, DOC);
		Map<String, List<TransferDocTO>> uploads = new HashMap<String, List<TransferDocTO>>();
		uploads.put("A1", new ArrayList<TransferDocTO>());

		DocumentSightingEnablerUtils.disableDocumentColumn(tbl, uploads);
		assertTrue(tbl.isColumnVisible(DOC));
		assertFalse(uploads.isEmpty());

		// docSightingNotRequiredTransaction removes row 1's link. The second disable then finds no
		// links, hides the column and empties the uploads map.
		DocumentSightingEnablerUtils.docSightingNotRequiredTransaction(tbl, 1);
		DocumentSightingEnablerUtils.disableDocumentColumn(tbl, uploads);
		assertFalse(tbl.isColumnVisible(DOC));
		assertTrue(uploads.isEmpty());
	}
}
