/*
 * Checks how AuditReportUtils turns the audit records of a StaticAuthorisationEventTO into support
 * text and how it shortens a qualified entity name. The support text has one newline-terminated
 * line per record. Records are built by record, which fixes the domain to BeneficiaryAudit and
 * pads the tokens to ten.
 */
package za.co.sb.payments.cva.utils.auditreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.payments.cva.utils.dataprovider.CVAAuditDataProvider;
import za.co.sb.payments.staticauthorisationservice.to.StaticAuthorisationEventTO;

public class AuditReportUtilsTest {

	/**
	 * After a "cdi" record, account number and branch sort code lines are blanked; a record without
	 * sub-category is formatted by its category; null tokens become empty.
	 */
	@Test
	public void cdiRecordBlanksLaterBankLinesAndCategoryStandsInForSubCategory() {
		StaticAuthorisationEventTO event = new StaticAuthorisationEventTO();
		AuditRecordListTO records = new AuditRecordListTO();
		// The first record has no sub-category, so its category Update picks the line: token 0
		// (pin) is the authorisation and token 2 (C1) the beneficiary. The cdi marker sits in
		// token 1 of the Name record. Only the two records after it are blanked; the account
		// number record before it is written in full.
		records.setAuditRecordList(Arrays.asList(
				record(null, "Update", "pin", null, "C1"),
				record("AccountNumber", null, null, null, "C1", "1", "2"),
				record("Name", null, null, "cdi", "C1", "A", "B"),
				record("AccountNumber", null, null, null, "C1", "1", "2"),
				record("BranchSortCode", null, null, null, "C1", "3", "4")));
		event.setAuditRecordListTO(records);

		AuditReportUtils.setSupportTextData(new CVAAuditDataProvider(), event);

		// Each blanked record still adds its newline, hence the two bare newlines at the end.
		assertEquals("Beneficiary C1 updated, authorised with pin\nAccount number of C1 changed from 1 to 2\n"
				+ "Name of C1 changed from A to B\n\n\n", event.getSupportTextReport().toString());

		StaticAuthorisationEventTO empty = new StaticAuthorisationEventTO();
		empty.setAuditRecordListTO(new AuditRecordListTO());
		// An event whose record list object was never filled leaves the support text null, not an
		// empty buffer.
		AuditReportUtils.setSupportTextData(new CVAAuditDataProvider(), empty);
		assertNull(empty.getSupportTextReport());
	}

	@Test
	public void simpleEntityNameDropsThePackage() {
		assertEquals("Beneficiary", AuditReportUtils.getSimpleEntityName("za.co.sb.Beneficiary"));
		// A dot at the very start is not taken as a package separator, so the name comes back
		// unchanged, as does a name with no dot at all.
		assertEquals(".Beneficiary", AuditReportUtils.getSimpleEntityName(".Beneficiary"));
		assertEquals("Beneficiary", AuditReportUtils.getSimpleEntityName("Beneficiary"));
	}

	private static AuditRecordTO record(String subCategory, String category, String... tokens) {
		AuditRecordTO record = new AuditRecordTO();
		record.setMessageDomain("BeneficiaryAudit");
		record.setMessageCategory(category);
		record.setMessageSubCategory(subCategory);
		// Arrays.copyOf pads with nulls to ten tokens, so any position not given reads as null.
		record.setTokens(Arrays.copyOf(tokens, 10));
		return record;
	}
}
