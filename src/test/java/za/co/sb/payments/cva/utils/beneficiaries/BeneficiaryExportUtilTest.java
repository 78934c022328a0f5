/*
 * Checks BeneficiaryExportUtil's file export and its audit report. exportInTemporaryFolder runs
 * main in a child JVM whose java.io.tmpdir is a class-level temporary folder, and the child prints
 * each exported file's path. The parent keeps, in order, the printed lines that name an existing
 * file, and each test reads one file back by its index. Indices therefore follow the call order in
 * main: adding, removing or reordering an export there shifts every later index.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.payments.beneficiary.to.AccountTypeListTO;
import za.co.sb.payments.beneficiary.to.AccountTypeTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryDetailPerfTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryExportListTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryExportQueryTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryExportTO;
import za.co.sb.payments.staticauthorisationservice.to.StaticAuthorisationEventListTO;
import za.co.sb.payments.staticauthorisationservice.to.StaticAuthorisationEventTO;

public class BeneficiaryExportUtilTest {

	@ClassRule
	public static final TemporaryFolder FOLDER = new TemporaryFolder();

	/**
	 * Today's date as ddMMyyyy, the stem expected in export file names.
	 */
	private static final String PREFIX = "BeneficiaryExport_" + new SimpleDateFormat("ddMMyyyy").format(new Date());

	/** The files returned by the exports of {@link #main}, in their order (the lines of its output that name a file). */
	private static final List<File> EXPORTS = new ArrayList<File>();

	/**
	 * exportCVABeneficiaries writes into the temporary directory, so the exports run in a second JVM
	 * whose temporary directory is the temporary folder ({@link #main}); the tests read the files back.
	 */
	@BeforeClass
	public static void exportInTemporaryFolder() throws Exception {
		// Starts the same java binary with this JVM's classpath, so main sees the same classes.
		// Stderr is merged into the output, so a failure shows up in the assertion message.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Djava.io.tmpdir=" + FOLDER.getRoot(),
				BeneficiaryExportUtilTest.class.getName())
				.directory(FOLDER.getRoot()).redirectErrorStream(true).start();
		InputStream in = process.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Drains the output to end of stream before waitFor, so the child cannot block on a full
		// pipe.
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		assertEquals(out.toString(), 0, process.waitFor());
		// The \R pattern splits on any line break. Lines that are not paths of existing files,
		// such as log output, are skipped.
		for (String line : out.toString().split("\\R")) {
			if (new File(line).isFile()) {
				EXPORTS.add(new File(line));
			}
		}
	}

	/** The exports of the tests, each with a fresh BeneficiaryExportUtil, in this order; prints the path of each file. */
	public static void main(String[] args) {
		// query turns standard format on when no fields are given. Turning it off here yields
		// export 2, which has neither standard format nor a selection.
		BeneficiaryExportQueryTO noSelection = query("Out", true, "All");
		noSelection.setStandardFormat(false);
		// Export 0: CSV, ascending, Domestic base, standard fields.
		print(new BeneficiaryExportUtil().exportCVABeneficiaries(accountTypes(), rows(), query("CSV", true, "Domestic base")));
		// Export 1: the file type is padded with spaces and the field names vary in case. nickname
		// adds no column, and paymentProfile, selected first, is written last, so the columns
		// follow the export's own field order.
		print(new BeneficiaryExportUtil().exportCVABeneficiaries(accountTypes(), rows(),
				query(" txt ", false, "All", "paymentProfile", "referenceIDX", "ACCOUNTNUMBER", "cdiNumber", "nickname")));
		print(new BeneficiaryExportUtil().exportCVABeneficiaries(accountTypes(), rows(), noSelection));
		// Exports 3 to 5 pass no account types. Exports 3 and 5 share the dat type on one day, and
		// export 4 uses a lower-case beneficiary type.
		print(new BeneficiaryExportUtil().exportCVABeneficiaries(null, rows(), query("Dat", true, "Company")));
		print(new BeneficiaryExportUtil().exportCVABeneficiaries(null, rows(), query("Tab", true, "all")));
		print(new BeneficiaryExportUtil().exportCVABeneficiaries(null, rows(), query("dat", true, "Domestic base")));
	}

	private static void print(File export) {
		System.out.println(export.getAbsolutePath());
	}

	@Test
	public void exportsTheStandardFieldsOfTheBeneficiaryTypeAsCsv() throws Exception {
		// Ascending puts a01 before B02 although B sorts before a by code point, so reference
		// order ignores case. a01, classification 03, has every bank column blank. B02 shows
		// account type 01 and C03 shows 000, with C03's null profile left empty. Actions C, N and
		// U with status P read as shown.
		assertEquals(Arrays.asList(
				"Reference,Status,Account number,Branch number,Bank branch name,Bank name,Account type,Payment profile",
				"a01,Create awaiting authorisation,,,,,,Salaries",
				"B02,Active,123456,051001,Rosebank,First Bank,01,Suppliers",
				"C03,Update awaiting authorisation,555,632005,Sandton,Second Bank,000,"), read(0));
	}

	@Test
	public void exportsACustomSelectionAsTxtDescending() throws Exception {
		// Descending reverses that order. B02's CDI9 is not written, so the CDI number appears
		// only for the CDI beneficiary, whose account number is blank instead.
		assertEquals(Arrays.asList(
				"Reference\tAccount number\tCDI number\tPayment profile",
				"C03\t555\t\t",
				"B02\t123456\t\tSuppliers",
				"a01\t\tCDI1\tSalaries"), read(1));
	}

	/** Unknown file types get commas and their own extension; the type picks the field group, ignoring case. */
	@Test
	public void fileTypeAndBeneficiaryTypeChooseDelimiterExtensionAndFields() throws Exception {
		// Company selects the CDI group. Tab is not a recognised file type either, so export 4 is
		// comma-delimited too, and the lower-case all still gives the full field list.
		assertEquals(Arrays.asList(
				"Reference,Status,CDI number,Payment profile",
				"a01,Create awaiting authorisation,CDI1,Salaries",
				"B02,Active,,Suppliers",
				"C03,Update awaiting authorisation,,"), read(3));
		// a standard export after a custom selection enables every field again
		assertEquals("Reference,Status,Classification,Account number,Branch number,Bank branch name,Bank name,"
				+ "SWIFT address,CDI number,Account type,Payment profile", read(4).get(0));
	}

	/** An export without standard format or selection is not given the fields another export selected. */
	@Test
	public void exportWithoutSelectionKeepsEveryField() throws Exception {
		// Export 1, run just before in the same JVM with its own util, selected only four fields.
		assertEquals("Reference,Status,Classification,Account number,Branch number,Bank branch name,Bank name,"
				+ "SWIFT address,CDI number,Account type,Payment profile", read(2).get(0));
	}

	/** Two exports of one file type on one day each get a file of their own, named as before. */
	@Test
	public void exportsOfOneTypeOnOneDayKeepTheirOwnFiles() throws Exception {
		// Export 5 keeps the plain name PREFIX.dat. Export 3, same type and same day, still holds
		// its own CDI header, so the later file did not overwrite the earlier one.
		assertEquals(PREFIX + ".dat", EXPORTS.get(5).getName());
		assertEquals("Reference,Status,CDI number,Payment profile", read(3).get(0));
		assertEquals("Reference,Status,Account number,Branch number,Bank branch name,Bank name,Account type,"
				+ "Payment profile", read(5).get(0));
	}

	@Test
	public void auditReportGetsOneSupportTextLinePerRecord() {
		StaticAuthorisationEventTO event = new StaticAuthorisationEventTO();
		event.setEntityType("za.co.sb.payments.beneficiary.Beneficiary");
		event.setAction("U");
		AuditRecordListTO records = new AuditRecordListTO();
		// The update record's first token is shown as Token rather than verbatim. The second
		// record's marker is domestic, not cdi, so its Name line is written.
		records.setAuditRecordList(Arrays.asList(record("Update", "VASCO GO3", null, "B02"),
				record("Name", null, "domestic", "B02", "Old Co", "New Co")));
		event.setAuditRecordListTO(records);
		List<StaticAuthorisationEventTO> events = new ArrayList<StaticAuthorisationEventTO>(Arrays.asList(event));

		// The events are filled in place, and the result wraps the same list in one
		// StaticAuthorisationEventListTO.
		List<TransferObject> report = new BeneficiaryExportUtil().getAuditBeneficiariesReport(events);

		assertEquals(1, report.size());
		assertEquals(events, ((StaticAuthorisationEventListTO) report.get(0)).getAuthorisationList());
		assertEquals("Beneficiary B02 updated, authorised with Token\nName of B02 changed from Old Co to New Co\n",
				event.getSupportTextReport().toString());
		// The qualified entity type is reduced to its last part, and action U becomes Update.
		assertEquals("Beneficiary", event.getSimpleEntityType());
		assertEquals("Update", event.getActionReport());
	}

	@Test
	public void auditReportActionTextFollowsTheActionCode() {
		// N reads Active and T reads Add; the unknown code Q leaves the action report null.
		String[][] cases = { { "C", "Create" }, { "D", "Delete" }, { "S", "Suspend" }, { "N", "Active" },
				{ "R", "Repair" }, { "X", "Decline" }, { "T", "Add" }, { "Q", null } };
		for (String[] c : cases) {
			StaticAuthorisationEventTO event = new StaticAuthorisationEventTO();
			event.setEntityType("Beneficiary");
			event.setAction(c[0]);
			new BeneficiaryExportUtil().getAuditBeneficiariesReport(Arrays.asList(event));
			// The action code is the assertion message, so a failure names its case.
			assertEquals(c[0], c[1], event.getActionReport());
		}
	}

	/**
	 * No category is set, unlike the audit utils helper, so each line is chosen by sub-category
	 * alone.
	 */
	static AuditRecordTO record(String subCategory, String... tokens) {
		AuditRecordTO record = new AuditRecordTO();
		record.setMessageDomain("BeneficiaryAudit");
		record.setMessageSubCategory(subCategory);
		record.setTokens(Arrays.copyOf(tokens, 10));
		return record;
	}

	private static List<String> read(int export) throws Exception {
		return Files.readAllLines(EXPORTS.get(export).toPath(), Charset.defaultCharset());
	}

	/**
	 * Standard format is on exactly when no fields are given. Every query carries the same three
	 * detail rows, matched to beneficiaries by reference.
	 */
	private static BeneficiaryExportQueryTO query(String fileType, boolean asc, String beneficiaryType, String... fields) {
		BeneficiaryExportQueryTO query = new BeneficiaryExportQueryTO();
		query.setFileType(fileType);
		query.setAsc(asc);
		query.setBeneficiaryType(beneficiaryType);
		query.setStandardFormat(fields.length == 0);
		List<StringTO> selected = new ArrayList<StringTO>();
		for (String field : fields) {
			StringTO value = new StringTO();
			value.setValue(field);
			selected.add(value);
		}
		query.setSelectedFields(selected);
		// a01 has type 02 at a bank other than SBZAZAJJ, B02 has type 01 at SBZAZAJJ, and C03 has
		// type 000 and no profile.
		query.setDetails(Arrays.asList(detail("a01", "Salaries", "02", "OTHRZAJJ"),
				detail("B02", "Suppliers", "01", "SBZAZAJJ"), detail("C03", null, "000", "OTHRZAJJ")));
		return query;
	}

	private static BeneficiaryDetailPerfTO detail(String reference, String profile, String accountType, String bic) {
		BeneficiaryDetailPerfTO detail = new BeneficiaryDetailPerfTO();
		detail.setReferenceIDX(reference);
		detail.setPaymentProfile(profile);
		detail.setAccountType(accountType);
		detail.setBicSwiftCode(bic);
		return detail;
	}

	/** "01" and "02" are valid for SBZAZAJJ only, "000" for every bank. */
	private static ResultTO accountTypes() {
		AccountTypeListTO list = new AccountTypeListTO();
		list.setAccountTypes(Arrays.asList(accountType("01", "SBZAZAJJ"), accountType("02", "SBZAZAJJ"),
				accountType("000", null)));
		ResultTO result = new ResultTO();
		result.setTransferObject(list);
		return result;
	}

	private static AccountTypeTO accountType(String code, String bic) {
		AccountTypeTO type = new AccountTypeTO();
		type.setAccountTypeCode(code);
		type.setBicCode(bic);
		return type;
	}

	/** A CDI beneficiary (classification "03") and two bank beneficiaries, out of reference order. */
	private static BeneficiaryExportListTO rows() {
		BeneficiaryExportListTO list = new BeneficiaryExportListTO();
		// The rows are given as B02, a01, C03, so the sort is visible. a01's account 999 and B02's
		// CDI9 are values the expected outputs leave blank.
		list.setBeneficiaries(Arrays.asList(row("B02", "N", "01", "123456", "051001", "Rosebank", "First Bank", "CDI9"),
				row("a01", "C", "03", "999", "051001", "Rosebank", "First Bank", "CDI1"),
				row("C03", "U", "02", "555", "632005", "Sandton", "Second Bank", null)));
		return list;
	}

	private static BeneficiaryExportTO row(String reference, String action, String classification, String account,
			String branch, String branchName, String bank, String cdi) {
		BeneficiaryExportTO row = new BeneficiaryExportTO();
		row.setReferenceIDX(reference);
		row.setAction(action);
		row.setAuthoriseStatus("P");
		row.setInstrumentClassification(classification);
		row.setAccountNumber(account);
		row.setBranchNumber(branch);
		row.setBankBranchName(branchName);
		row.setBankName(bank);
		row.setSwiftAddress("SBZAZAJJ");
		row.setCdiNumber(cdi);
		return row;
	}
}
