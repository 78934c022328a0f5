/*
 * Exercises BeneficiaryImportReportUtils, which turns the record lists of a beneficiary import
 * into report rows, one section per list. makeBeneficiaryImportReport builds the sections once the
 * lists are set. New and duplicate rows copy record fields. Existing-record rows list each field
 * that differs between an existing record and the updated record of the same reference. Error rows
 * take a field name and value from each issue. The potential-duplicate and invalid reasons come
 * from the ReportDataProvider passed to the constructor.
 */
package za.co.sb.payments.cva.utils.beneficiary.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.payments.cva.utils.dataprovider.ReportDataProvider;
import za.co.sb.payments.to.beneficiaries.AddressTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsListTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsTO;
import za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO;
import za.co.sb.payments.to.beneficiaries.reports.BeneficiaryFieldsTO;
import za.co.sb.payments.to.beneficiaries.reports.BeneficiaryReportTO;
import za.co.sb.payments.to.beneficiaries.reports.ImportBeneficiarySummaryListReportTO;

public class BeneficiaryImportReportUtilsTest {

	/** The integrating system's part: here the constant followed by its first parameter. */
	private static final ReportDataProvider PROVIDER = (constant, params) -> constant + " " + params[0];

	private static AddressTO address(String line1, String town, String countryCode) {
		AddressTO address = new AddressTO();
		address.setAddressLine1(line1);
		address.setTownName(town);
		address.setCountryCode(countryCode);
		return address;
	}

	/** A record with every field the comparison of existing records reads. */
	private static BeneficiaryCRUDTO record(String reference) {
		BeneficiaryCRUDTO record = new BeneficiaryCRUDTO();
		record.setReferenceIDX(reference);
		record.setClassification("01");
		record.setCounterPartyName("Acme");
		record.setCounterPartyAddress(address("1 Main Rd", null, "ZA"));
		record.setBankBranchAddress(address("Branch", "Johannesburg", "ZA"));
		record.setTransactionLimit(new BigDecimal("100"));
		record.setTransactionLimitCurrency("ZAR");
		record.setFinancialInstitutionName("First Bank");
		record.setAccountNumber("123");
		record.setAccountType("01");
		record.setIban("ZA00IBAN");
		// An empty alert list gives the alert comparison nothing to report unless a test adds
		// alerts.
		record.setAlertDetailsListTO(new AlertDetailsListTO());
		return record;
	}

	private static IssueTO issue(String code, String message) {
		IssueTO issue = new IssueTO();
		issue.setMessageCode(code);
		issue.setMessage(message);
		return issue;
	}

	private static BeneficiaryCRUDTO withIssues(BeneficiaryCRUDTO record, IssueTO... issues) {
		IssueLogTO log = new IssueLogTO();
		log.setIssues(Arrays.asList(issues));
		record.setIssueLogTO(log);
		return record;
	}

	private static AlertDetailsTO alert(String notify, String type, String title, String emailOrNumber) {
		AlertDetailsTO alert = new AlertDetailsTO();
		alert.setNotify(notify);
		alert.setAlertType(type);
		alert.setTitleAndName(title);
		alert.setEmailOrNumber(emailOrNumber);
		return alert;
	}

	/** Each field row as "[alertId ]field: from > to" or "field=value: reason". */
	private static List<String> fields(BeneficiaryReportTO row) {
		List<String> fields = new ArrayList<String>();
		for (BeneficiaryFieldsTO field : row.getBeneficiaryFieldsTOList()) {
			// A row with an error reason or a value is an error-style row; otherwise it is a
			// change row, and only change rows may carry an alert id.
			fields.add(field.getErrorReason() != null || field.getValue() != null
					? field.getField() + "=" + field.getValue() + ": " + field.getErrorReason()
					: (field.getAlertId() == null ? "" : field.getAlertId() + " ") + field.getField() + ": "
							+ field.getValueFrom() + " > " + field.getValueTO());
		}
		return fields;
	}

	/** The existing-records section for one existing record and its updated version. */
	private static List<String> changes(BeneficiaryCRUDTO existing, BeneficiaryCRUDTO updated) {
		BeneficiaryImportReportUtils utils = new BeneficiaryImportReportUtils(PROVIDER);
		utils.setExistingRecords(Arrays.asList(existing));
		utils.setUpdatedRecords(Arrays.asList(updated));
		// Only the first existing-record row is read, so callers pass one matching pair.
		return fields(utils.makeBeneficiaryImportReport().getExistingRecords().get(0));
	}

	@Test
	public void makeBeneficiaryImportReportBuildsEverySection() {
		BeneficiaryCRUDTO updated = record("E1");
		updated.setCounterPartyName("Acme Ltd");
		updated.setAccountNumber("999");
		BeneficiaryImportReportUtils utils = new BeneficiaryImportReportUtils(PROVIDER);
		utils.setNewRecords(Arrays.asList(record("N1")));
		utils.setExistingRecords(Arrays.asList(record("E1")));
		utils.setUpdatedRecords(Arrays.asList(updated));
		utils.setDupRecords(Arrays.asList(record("D1")));
		utils.setPotentialDupRecords(Arrays.asList(record("P1")));
		utils.setInValidRecords(Arrays.asList(record("I1")));
		utils.setErrorRecords(Arrays.asList(withIssues(record("X1"), issue("9", "The IBAN is not valid"))));

		ImportBeneficiarySummaryListReportTO report = utils.makeBeneficiaryImportReport();

		BeneficiaryReportTO created = report.getNewRecords().get(0);
		// Classification 01 is shown as Domestic Base, and new rows get the status New.
		assertEquals(Arrays.asList("N1", "Acme", "123", "ZA00IBAN", "First Bank", "01", "Domestic Base", "New"),
				Arrays.asList(created.getBeneficiaryCode(), created.getBeneficiaryName(), created.getAccountNumber(),
						created.getIban(), created.getFinancialInstitutionName(), created.getAccountType(),
						created.getClassification(), created.getStatus()));
		assertEquals("E1", report.getExistingRecords().get(0).getBeneficiaryCode());
		// Each change reads updated value > existing value, and fields that match are left out.
		assertEquals(Arrays.asList("Beneficiary Name: Acme Ltd > Acme", "Account Number: 999 > 123"),
				fields(report.getExistingRecords().get(0)));
		assertEquals("D1 Acme", report.getDupRecords().get(0).getBeneficiaryCode() + " "
				+ report.getDupRecords().get(0).getBeneficiaryName());
		// Potential duplicates get one field row whose reason is the provider text with the
		// reference; the field and value stay null.
		assertEquals(Arrays.asList("null=null: PAY_ERRduplicateBeneficiaryDetails P1"),
				fields(report.getPotentialDupRecords().get(0)));
		assertEquals(Arrays.asList("null=null: PAY_ERRbeneficiaryPendingEndorsement I1"),
				fields(report.getInValidRecords().get(0)));
		// The issue message names IBAN, so the field row takes the record's IBAN as its value.
		assertEquals(Arrays.asList("IBAN=ZA00IBAN: The IBAN is not valid"), fields(report.getErrorRecords().get(0)));
		assertEquals("Domestic Base", report.getErrorRecords().get(0).getClassification());
	}

	@Test
	public void existingRecordsReportChangedFieldsAndCdiSkipsAddressAndBank() {
		BeneficiaryCRUDTO updated = record("E1");
		// Classification 1 against 01 is reported, so classifications are compared as stored, not
		// normalised.
		updated.setClassification("1");
		updated.setTransactionLimit(new BigDecimal("250"));
		updated.setCounterPartyAddress(address("2 Side Rd", null, "ZA"));
		updated.setFinancialInstitutionName("Other Bank");
		// A null account type against 01 produces no change row.
		updated.setAccountType(null);
		updated.setBankBranchAddress(address("Branch", "Cape Town", "ZA"));
		// Rows follow a fixed field order, not the order the setters ran in; some labels end in a
		// space before the colon.
		assertEquals(Arrays.asList("Transaction Limit : 250 > 100", "Address Line 1 : 2 Side Rd > 1 Main Rd",
				"Financial Institution Name: Other Bank > First Bank", "Classification: 1 > 01",
				"Bank Town Name: Cape Town > Johannesburg"), changes(record("E1"), updated));

		// Only the address and the institution differ here, so an empty result shows both are
		// skipped.
		BeneficiaryCRUDTO cdi = record("E1");
		cdi.setClassification("cdi");
		cdi.setCounterPartyAddress(address("2 Side Rd", null, "ZA"));
		cdi.setFinancialInstitutionName("Other Bank");
		BeneficiaryCRUDTO existingCdi = record("E1");
		existingCdi.setClassification("cdi");
		// "cdi" normalizes to "CDI": both comparisons are skipped
		assertEquals(Collections.emptyList(), changes(existingCdi, cdi));

		// an updated record with no existing record of its reference adds no row
		BeneficiaryImportReportUtils utils = new BeneficiaryImportReportUtils(PROVIDER);
		utils.setExistingRecords(Arrays.asList(record("E1")));
		utils.setUpdatedRecords(Arrays.asList(record("E2")));
		assertTrue(utils.makeBeneficiaryImportReport().getExistingRecords().isEmpty());
	}

	@Test
	public void existingRecordsReportPayAlertChangesWithTheAlertIdOnTheFirstRow() {
		BeneficiaryCRUDTO existing = record("E1");
		// Existing holds two alerts, while updated holds only one, which lines up with the first.
		existing.getAlertDetailsListTO().addPayAlertDetails(alert("Y", "E", "Mr A", "a@example.com"));
		existing.getAlertDetailsListTO().addPayAlertDetails(alert("Y", "S", "Mr B", "0821234567"));
		BeneficiaryCRUDTO updated = record("E1");
		updated.getAlertDetailsListTO().addPayAlertDetails(alert("Y", "E", "Mr C", "c@example.com"));

		// The first row of each changed alert carries its number, 1 or 2, and later rows of that
		// alert do not. The unchanged notify and type fields of alert 1 are left out. Alert 2 has
		// no updated counterpart, so each of its fields shows null as the updated value.
		assertEquals(Arrays.asList("1 Title and name : Mr C > Mr A", "Email or number : c@example.com > a@example.com",
				"2 Notify: null > Y", "Alert type: null > S", "Title and name : null > Mr B",
				"Email or number : null > 0821234567"), changes(existing, updated));
	}

	@Test
	public void errorRecordsTakeFieldAndValueFromTheIssueOrTheLastFieldNamedInItsMessage() {
		IssueTO parsing = issue("1", "Cannot parse");
		parsing.setIssueType("PARSINGERROR");
		// For a parsing error, the constraint names the field and the issue reference gives its
		// value.
		parsing.setConstraint("Sort code");
		parsing.setIssueReference("abc");
		IssueTO domainField = issue("2013", "Bad data");
		domainField.setDomain("Payment Type");
		// A domain with an issue reference uses the domain as the field and the reference as the
		// value.
		domainField.setIssueReference("XX");
		IssueTO namedField = issue("2013", "Bad Sort code");
		// Without a reference, the field is found in the message Bad Sort code and its value is
		// read from the record's branch sort code.
		namedField.setDomain("Payment Type");
		BeneficiaryCRUDTO record = record("X1");
		record.setBranchSortCode("051001");
		record.setInternationalBankBicCode("SBZAZAJJ");
		record.setIntermediaryBankBicCode("SBINTER");
		BeneficiaryCRUDTO noIssues = withIssues(record("X2"));
		// The issue log is present but its issue list is null.
		noIssues.getIssueLogTO().setIssues(null);
		BeneficiaryImportReportUtils utils = new BeneficiaryImportReportUtils(PROVIDER);
		utils.setErrorRecords(Arrays.asList(withIssues(record, parsing, domainField, namedField,
				issue("9", "Intermediary BIC (SWIFT) is wrong"), issue("9", "Transfer Type to accounts is wrong")),
				noIssues));

		ImportBeneficiarySummaryListReportTO report = utils.makeBeneficiaryImportReport();

		// Intermediary BIC (SWIFT) takes the intermediary BIC, not the international one, and
		// Transfer Type to accounts takes the account number, 123.
		assertEquals(Arrays.asList("Sort code=abc: Cannot parse", "Payment Type=XX: Bad data",
				"Sort code=051001: Bad Sort code", "Intermediary BIC (SWIFT)=SBINTER: Intermediary BIC (SWIFT) is wrong",
				"Transfer Type to accounts=123: Transfer Type to accounts is wrong"),
				fields(report.getErrorRecords().get(0)));
		// A record with a null issue list gets a null field list, not an empty one.
		assertNull(report.getErrorRecords().get(1).getBeneficiaryFieldsTOList());
	}

	@Test
	public void classificationsAreNormalisedAndEmptySectionsLeftOut() {
		BeneficiaryImportReportUtils utils = new BeneficiaryImportReportUtils(PROVIDER);
		List<BeneficiaryCRUDTO> records = new ArrayList<BeneficiaryCRUDTO>();
		// Six classifications, given as codes, words and null, each on its own new record.
		for (String classification : new String[] { "1", "02", "international", "03", "Domestic", null }) {
			records.add(record("N"));
			records.get(records.size() - 1).setClassification(classification);
		}
		utils.setNewRecords(records);
		utils.setExistingRecords(Arrays.asList(record("E1")));

		ImportBeneficiarySummaryListReportTO report = utils.makeBeneficiaryImportReport();

		List<String> classifications = new ArrayList<String>();
		for (BeneficiaryReportTO row : report.getNewRecords()) {
			classifications.add(row.getClassification());
		}
		// 1 maps to Domestic Base, 02 and international to Domestic FX and/or Intl, and 03 to CDI,
		// while Domestic and null pass through unchanged.
		assertEquals(Arrays.asList("Domestic Base", "Domestic FX and/or Intl", "Domestic FX and/or Intl", "CDI",
				"Domestic", null), classifications);
		// existing records without updated records give an empty section
		assertTrue(report.getExistingRecords().isEmpty());
		// Sections whose lists were never set differ: the duplicate sections stay null, while the
		// invalid and error sections come back empty.
		assertNull(report.getDupRecords());
		assertNull(report.getPotentialDupRecords());
		assertTrue(report.getInValidRecords().isEmpty());
		assertTrue(report.getErrorRecords().isEmpty());
	}
}
