/*
 * Checks BeneficiaryExporter, which writes beneficiary rows or unused counterparties to a
 * delimited file, one line per record after a header. The delimiter and sort order are given to
 * its constructor. Field groups are enums whose enabled flag is shared across tests, so a test
 * that disables a field relies on the @After hook to restore it. Files go into a fresh temporary
 * folder per test.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.sb.payments.common.client.utils.beneficiary.export.BeneficiaryExportUtils.DelimiterType;
import za.co.sb.payments.common.client.utils.beneficiary.export.BeneficiaryExportUtils.SortOrder;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportField;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportFieldCDI;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportFieldDomestic;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportFieldInternational;
import za.co.sb.payments.to.beneficiaries.BeneficiaryExportTO;
import za.co.sb.payments.to.counterparties.CounterPartyDetailTO;
import za.co.sb.payments.to.counterparties.CounterPartyListTO;

public class BeneficiaryExporterTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@After
	public void enableAllFields() {
		ExportFieldInternational.SWIFT_ADDRESS.setEnabled(true);
	}

	@Test
	public void exportsUnusedBeneficiaries() throws Exception {
		CounterPartyListTO list = new CounterPartyListTO();
		list.setCounterPartyList(Arrays.asList(counterParty("R1", "Acme", "GB29NWBK60161331926819", "GB"),
				counterParty("R2", "Bolt", null, "ZA")));
		Map<String, String> accountTypes = new HashMap<String, String>();
		accountTypes.put("R2", "01");
		// Tab and descending put R2 first. The account type is looked up by reference, so R1,
		// absent from the map, gets an empty column, as does R2's null IBAN.
		BeneficiaryExporter exporter = new BeneficiaryExporter(DelimiterType.TAB, SortOrder.DESCENDING, null);
		exporter.setAccountTypeMap(accountTypes);
		File file = folder.newFile("unused.txt");

		exporter.exportUnusedBeneficiary(file, list);

		assertEquals(Arrays.asList(
				"Reference\tName\tAccount number\tIBAN\tBIC/SWIFT code\tBank country\tCurrency\tAccount type",
				"R2\tBolt\t12345\t\tSBZAZAJJ\tZA\tZAR\t01",
				"R1\tAcme\t12345\tGB29NWBK60161331926819\tSBZAZAJJ\tGB\tZAR\t"), read(file));
	}

	/**
	 * Only the enabled fields of the type's group are written (quoted when holding a comma); no
	 * group for the type writes nothing.
	 */
	@Test
	public void writesTheEnabledFieldsOfTheTypesGroup() throws Exception {
		// Once disabled, SWIFT address drops out of both the header and the row.
		ExportFieldInternational.SWIFT_ADDRESS.setEnabled(false);
		BeneficiaryExportTO row = new BeneficiaryExportTO();
		row.setReferenceIDX("I1");
		row.setAccountNumber("GB12");
		row.setBankName("Barclays, London");
		row.setSwiftAddress("BARCGB22");
		File file = folder.newFile("international.csv");

		// The type string selects the international group, and the map supplies the payment
		// profile by reference. The bank name holds a comma, so it is quoted.
		new BeneficiaryExporter(ExportField.STANDARD_FIELDS, ExportFieldCDI.STANDARD_FIELDS,
				ExportFieldDomestic.STANDARD_FIELDS, ExportFieldInternational.STANDARD_FIELDS, DelimiterType.COMMA,
				SortOrder.ASCENDING).writeToFile(file, Arrays.asList(row), "domestic fx and/ or international",
						Collections.singletonMap("I1", "Imports"), null, null);

		assertEquals(Arrays.asList("Reference,Status,Account number,Bank branch name,Bank name,Payment profile",
				"I1,,GB12,,\"Barclays, London\",Imports"), read(file));

		File noGroup = folder.newFile("nogroup.csv");
		// Without field groups, the All type writes not even a header, so the file stays at zero
		// bytes.
		new BeneficiaryExporter(DelimiterType.COMMA, SortOrder.ASCENDING, null).writeToFile(noGroup,
				Arrays.asList(row), "All", null, null, null);
		assertEquals(0, noGroup.length());
	}

	@Test
	public void writeFailureIsRethrownUnchecked() {
		try {
			// The target is the folder itself, a directory, so opening it for writing fails. The
			// IOException comes back as the cause of a RuntimeException.
			new BeneficiaryExporter(DelimiterType.COMMA, SortOrder.ASCENDING, null).writeToFile(folder.getRoot(),
					Collections.<BeneficiaryExportTO>emptyList(), "All", null, null, null);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof IOException);
		}
	}

	private static CounterPartyDetailTO counterParty(String reference, String name, String iban, String country) {
		CounterPartyDetailTO detail = new CounterPartyDetailTO();
		detail.setReferenceIDX(reference);
		detail.setCounterPartyName(name);
		detail.setAccountNumber("12345");
		detail.setIban(iban);
		detail.setBicSwiftCode("SBZAZAJJ");
		detail.setBankCountryCode(country);
		detail.setCurrency("ZAR");
		return detail;
	}

	private static List<String> read(File file) throws IOException {
		return Files.readAllLines(file.toPath(), Charset.defaultCharset());
	}
}
