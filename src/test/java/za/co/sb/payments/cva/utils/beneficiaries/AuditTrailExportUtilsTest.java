/*
 * Checks AuditTrailExportUtils.getExportFile, which writes a beneficiary's audit trail as one
 * delimited line per entry and returns it Base64-encoded. Each line holds reference, counterparty
 * name, status, date, event and description. The file type picks the delimiter, the boolean picks
 * the date order, and the beneficiary action picks the status column.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;

import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.CounterPartyAuditTrailTO;

public class AuditTrailExportUtilsTest {

	@Test
	public void exportsTheAuditTrailAsBase64Csv() throws Exception {
		// The trail is given newest first, yet ascending puts 01-03 first. With commas, a field
		// holding a comma or a quote is wrapped in quotes and its inner quotes are doubled. Action
		// N reads Active.
		String csv = decode(new AuditTrailExportUtils().getExportFile("csv", true, beneficiary("N")));

		assertEquals("R1,\"Acme, Ltd\",Active,01-03-2024 09:00:00,Create,Beneficiary created\n"
				+ "R1,\"Acme, Ltd\",Active,05-03-2024 10:30:00,Update,\"Name changed from \"\"Acme\"\" to \"\"Acme, Ltd\"\"\"\n", csv);
	}

	/** Any format but CSV is tab delimited; descending puts the latest first; other actions give the authorisation status. */
	@Test
	public void formatOrderAndActionChooseDelimiterSequenceAndStatus() throws Exception {
		// Tab-delimited lines need no quoting, so the same values appear raw. Action U with
		// authorise status P reads Update awaiting authorisation.
		String txt = decode(new AuditTrailExportUtils().getExportFile(null, false, beneficiary("U")));

		assertEquals("R1\tAcme, Ltd\tUpdate awaiting authorisation\t05-03-2024 10:30:00\tUpdate\tName changed from \"Acme\" to \"Acme, Ltd\"\n"
				+ "R1\tAcme, Ltd\tUpdate awaiting authorisation\t01-03-2024 09:00:00\tCreate\tBeneficiary created\n", txt);
	}

	private static String decode(byte[] export) {
		return new String(Base64.getDecoder().decode(export), Charset.defaultCharset());
	}

	private static BeneficiaryCRUDTO beneficiary(String action) throws Exception {
		BeneficiaryCRUDTO beneficiary = new BeneficiaryCRUDTO();
		beneficiary.setReferenceIDX("R1");
		beneficiary.setCounterPartyName("Acme, Ltd");
		beneficiary.setAction(action);
		beneficiary.setAuthoriseStatus("P");
		// The trail is listed newest first, so the ascending and descending outputs differ from
		// the input order in opposite ways.
		beneficiary.setAuditTrails(Arrays.asList(
				entry("Update", "Name changed from \"Acme\" to \"Acme, Ltd\"", "05-03-2024 10:30:00"),
				entry("Create", "Beneficiary created", "01-03-2024 09:00:00")));
		return beneficiary;
	}

	static CounterPartyAuditTrailTO entry(String event, String description, String date) throws Exception {
		CounterPartyAuditTrailTO entry = new CounterPartyAuditTrailTO();
		entry.setEvent(event);
		entry.setDescription(description);
		// The date is parsed in the default time zone with the same pattern the expected lines
		// show, so it prints back unchanged.
		entry.setDateAndTime(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(date));
		return entry;
	}
}
