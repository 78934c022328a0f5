/*
 * Drives BeneficiaryImportUtil through three jobs. prepareImportBenSummaryListTO returns a new
 * import summary in which each new record's linked payment profiles are merged with those of the
 * existing record of the same reference. The two static summarise methods count accepted and
 * failed rows. fillErrors writes a decline reason onto each row from its issue log. Rows come from
 * small factories, and expected texts are read through the same Internationalizer singleton the
 * util uses, so the tests hold little literal resource wording.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.ImportBeneficiarySummaryListTO;
import za.co.sb.payments.common.to.CustomerPaymentProfileTO;

public class BeneficiaryImportUtilTest {

	/**
	 * Issues in this domain are looked up by their numeric message code, as the validation-code
	 * test shows.
	 */
	private static final String CMPAY = "ValidationErrorCMPAY";

	private static CustomerPaymentProfileTO profile(long key) {
		CustomerPaymentProfileTO profile = new CustomerPaymentProfileTO();
		profile.setPaymentProfileKey(key);
		profile.setPaymentProfileName("Profile " + key);
		return profile;
	}

	private static BeneficiaryCRUDTO beneficiary(String reference, long... profileKeys) {
		BeneficiaryCRUDTO beneficiary = new BeneficiaryCRUDTO();
		beneficiary.setReferenceIDX(reference);
		List<CustomerPaymentProfileTO> profiles = new ArrayList<CustomerPaymentProfileTO>();
		for (long key : profileKeys) {
			profiles.add(profile(key));
		}
		beneficiary.setLinkedPaymentProfiles(profiles);
		return beneficiary;
	}

	/**
	 * Returns the profile keys in list order, so the assertions check both the merged keys and
	 * their order.
	 */
	private static List<Long> keys(BeneficiaryCRUDTO beneficiary) {
		List<Long> keys = new ArrayList<Long>();
		for (CustomerPaymentProfileTO profile : beneficiary.getLinkedPaymentProfiles()) {
			keys.add(profile.getPaymentProfileKey());
		}
		return keys;
	}

	private static IssueTO issue(String domain, String code, String message, String... params) {
		IssueTO issue = new IssueTO();
		issue.setDomain(domain);
		issue.setMessageCode(code);
		issue.setMessage(message);
		// An empty parameter list is stored as null rather than as an empty array.
		issue.setMessageParams(params.length == 0 ? null : params);
		return issue;
	}

	/**
	 * Builds an error row whose issue log holds a mutable copy of the given issues. The account
	 * number and BIC are set because code 200004 reads them, and this BIC is the one that test
	 * treats as the default bank.
	 */
	private static BeneficiaryCRUDTO rejected(String reference, IssueTO... issues) {
		BeneficiaryCRUDTO beneficiary = new BeneficiaryCRUDTO();
		beneficiary.setReferenceIDX(reference);
		beneficiary.setAccountNumber("0012");
		beneficiary.setInternationalBankBicCode("SBZAZAJJ");
		IssueLogTO log = new IssueLogTO();
		log.setIssues(new ArrayList<IssueTO>(Arrays.asList(issues)));
		beneficiary.setIssueLogTO(log);
		return beneficiary;
	}

	/**
	 * Looks up a resource key with optional parameters, giving the expected text in the same form
	 * the util produces.
	 */
	private static String text(String key, String... params) {
		return Internationalizer.getInstance().retrieveValue(key, params);
	}

	/** The decline reason "Error" gives a row with these issues. */
	private static String reason(BeneficiaryCRUDTO row) {
		// Runs on a one-row list so the reason comes only from this row's issues; the reason is
		// written onto the row, not returned.
		new BeneficiaryImportUtil("en").fillErrors(Collections.singletonList(row), "Error");
		return row.getDeclineReason();
	}

	@Test
	public void prepareImportMergesLinkedProfilesAndSummariesCountTheOutcome() {
		ImportBeneficiarySummaryListTO summary = new ImportBeneficiarySummaryListTO();
		summary.setNewRecords(Arrays.asList(beneficiary("R1", 1), beneficiary("R2", 2)));
		summary.setExistingRecords(Arrays.asList(beneficiary("R1", 1, 3)));
		summary.setErrorRecords(Arrays.asList(beneficiary("E1")));
		summary.setDupRecords(Arrays.asList(beneficiary("D1"), beneficiary("D2")));

		ImportBeneficiarySummaryListTO result = new BeneficiaryImportUtil("en").prepareImportBenSummaryListTO(summary);

		// The util returns a new summary rather than the one passed in.
		assertNotSame(summary, result);
		// New R1 links profile 1 and existing R1 links 1 and 3; the merge keeps each key once,
		// giving [1, 3].
		assertEquals(Arrays.asList(1L, 3L), keys(result.getNewRecords().get(0)));
		assertEquals(Arrays.asList(2L), keys(result.getNewRecords().get(1)));
		// The input summary's R1 still holds only profile 1, so the merge leaves the input's
		// records unchanged.
		assertEquals(Arrays.asList(1L), keys(summary.getNewRecords().get(0)));
		// The two new records count as successful and the existing record does not; errors are one
		// error record plus two duplicates, giving 3.
		assertEquals(2, BeneficiaryImportUtil.summariseSuccessfullRecords(result));
		assertEquals(3, BeneficiaryImportUtil.summariseErrorRecords(result));
	}

	@Test
	public void profileMergeAddsOnlyNewProfilesFromTheLastAcceptedBeneficiaryOfTheReference() {
		ImportBeneficiarySummaryListTO summary = new ImportBeneficiarySummaryListTO();
		summary.setNewRecords(Arrays.asList(beneficiary("R1", 1, 2), beneficiary("R3")));
		summary.setExistingRecords(Arrays.asList(beneficiary("R1", 2, 3)));
		summary.setDeleteRecords(Arrays.asList(beneficiary("R2", 4)));
		summary.setUpdatedRecords(Arrays.asList(beneficiary("R2", 5)));

		ImportBeneficiarySummaryListTO result = new BeneficiaryImportUtil("en").prepareImportBenSummaryListTO(summary);

		// The existing record's keys come first and each new key not yet present is appended: [2,
		// 3], then 1, with 2 skipped.
		assertEquals(Arrays.asList(2L, 3L, 1L), keys(result.getNewRecords().get(0)));
		// R3 has no existing record and no profiles of its own, so its list stays empty.
		assertEquals(Collections.emptyList(), keys(result.getNewRecords().get(1)));
		// R2 appears only in the deleted and updated lists, and each of those keeps its own single
		// profile.
		assertEquals(Arrays.asList(4L), keys(result.getDeleteRecords().get(0)));
		assertEquals(Arrays.asList(5L), keys(result.getUpdatedRecords().get(0)));
	}

	@Test
	public void summariesCountUpdatedDeletedAndInvalidRecordsAndEmptyListsAsZero() {
		ImportBeneficiarySummaryListTO summary = new ImportBeneficiarySummaryListTO();
		summary.setUpdatedRecords(Arrays.asList(beneficiary("U1")));
		summary.setDeleteRecords(new ArrayList<BeneficiaryCRUDTO>());
		summary.setInValidRecords(Arrays.asList(beneficiary("I1")));

		// The updated record counts as successful and the empty deleted list adds zero, giving 1;
		// the invalid record counts as an error.
		assertEquals(1, BeneficiaryImportUtil.summariseSuccessfullRecords(summary));
		assertEquals(1, BeneficiaryImportUtil.summariseErrorRecords(summary));
	}

	@Test
	public void validationCodesGiveTheirDeclineReasonAndCode13WinsOverTheOthers() {
		String[][] codes = { { "13", "ERRChannel" }, { "15", "ERRAccountIsCompany" }, { "16", "ERREBPPOnly" },
				{ "22", "ERRBillerInActive" }, { "25", "ERRRefValNotReachable" } };
		// Each validation code on its own maps to one fixed text; the code is used as the
		// assertion message.
		for (String[] code : codes) {
			assertEquals(code[0], text(code[1]), reason(rejected("B", issue(CMPAY, code[0], null))));
		}
		// Code 17 fills the reference-validation text with the issue's first parameter, REF9, and
		// the blank message is not used.
		assertEquals(text("ERRReferenceValidationFailed", "REF9"),
				reason(rejected("B", issue(CMPAY, "17", " ", "REF9"))));
		// With code 13 present, the code-15 issue also gets the channel text, and the reasons of
		// several issues are joined with a comma and a space.
		assertEquals(text("ERRChannel") + ", " + text("ERRChannel"),
				reason(rejected("B", issue(CMPAY, "15", null), issue(CMPAY, "13", ""))));
	}

	@Test
	public void otherIssuesGiveTheirDeclineReasonByDomainMessageAndCode() {
		// a message with a domain loses its first word, one without keeps it; codes 2020, 2012, 2030, 2040 keep it
		assertEquals("Bad value, X12 Bad value, Y2 Kept",
				reason(rejected("B", issue("Import", "9", "X12 Bad value"), issue(null, "9", "X12 Bad value"),
						issue("Import", "2030", "Y2 Kept"))));
		// a file-mapping code resolves each parameter as "<label>ErrorLabel", else as a key, else keeps it
		assertEquals(text("PAY_ERRimportFieldTooLong", "account number", "20"),
				reason(rejected("B", issue("FileMapperImport", "PAY_ERRimportFieldTooLong", null, "accountNumber", "20"))));
		// PAY_INIfax has no error label but is itself a key, so it resolves to Fax.
		assertEquals(text("PAY_ERRimportFieldTooLong", "Fax", "20"),
				reason(rejected("B", issue("FileMapperImport", "PAY_ERRimportFieldTooLong", null, "PAY_INIfax", "20"))));
		// a blank message with another domain is the code's text in that domain
		assertEquals("Active", reason(rejected("B", issue("EntityStatus", "N", ""))));
		// a history parsing error is the code's text in its domain, here none: the code
		IssueTO parsing = issue("HistoryOrm", "77", "P1 Parse failed");
		// The PARSINGERROR issue type, not the domain, selects this path; the message P1 Parse
		// failed plays no part in the reason.
		parsing.setIssueType("PARSINGERROR");
		assertEquals("77", reason(rejected("B", parsing)));
	}

	@Test
	public void accountNumberCode200004DependsOnTheBankAndOverridesTheMessage() {
		// Both rows carry account number 0012, so only the BIC decides which text code 200004
		// gives.
		BeneficiaryCRUDTO ownBank = rejected("B", issue("Import", "200004", "X Bad account"));
		BeneficiaryCRUDTO otherBank = rejected("C", issue("Import", "200004", "X Bad account"));
		// A BIC other than the default one switches the reason to the zero-account text.
		otherBank.setInternationalBankBicCode("OTHRZAJJ");

		assertEquals(text("ERRinvalidAccountNumber", "0012"), reason(ownBank));
		assertEquals(text("ERRAccountNumberCannotBeZero", "0012"), reason(otherBank));
		// The reason is also written back into the issue's message, replacing X Bad account.
		assertEquals(text("ERRinvalidAccountNumber", "0012"), ownBank.getIssueLogTO().getIssues().get(0).getMessage());
	}

	@Test
	public void invalidAndDuplicateRowsGetAFixedReasonOnTheFirstRowOnly() {
		// One util serves all three calls; the reason argument selects how the rows are filled.
		BeneficiaryImportUtil util = new BeneficiaryImportUtil("en");
		// These rows have empty issue logs, yet the Invalid and Duplicate reasons still fill them.
		List<BeneficiaryCRUDTO> invalid = Arrays.asList(rejected("I1"), rejected("I2"));
		List<BeneficiaryCRUDTO> duplicate = Arrays.asList(rejected("D1"), rejected("D2"));
		BeneficiaryCRUDTO successful = rejected("S1", issue("Import", "9", "X Bad"));
		// A row already marked Successful in the file is passed over even though it has an issue.
		successful.setInFileStatus("Successful");
		BeneficiaryCRUDTO noLog = rejected("N1");
		// A row with no issue log gets no reason and raises no error.
		noLog.setIssueLogTO(null);

		util.fillErrors(invalid, "Invalid");
		util.fillErrors(duplicate, "Duplicate");
		util.fillErrors(Arrays.asList(successful, noLog), "Error");

		// The invalid text takes the first row's reference, I1, and is set on that row only; later
		// rows keep null.
		assertEquals(text("PAY_ERRbeneficiaryPendingEndorsement", "I1"), invalid.get(0).getDeclineReason());
		assertNull(invalid.get(1).getDeclineReason());
		// The duplicate text has no parameters and likewise goes only on the first row.
		assertEquals(text("PAY_ERRduplicateBeneficiary"), duplicate.get(0).getDeclineReason());
		assertNull(duplicate.get(1).getDeclineReason());
		assertNull(successful.getDeclineReason());
		assertNull(noLog.getDeclineReason());
	}
}
