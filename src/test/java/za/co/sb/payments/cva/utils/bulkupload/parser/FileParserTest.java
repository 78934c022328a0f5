/*
 * Parses CSV or TXT payment uploads with FileParser, which matches each row to a domestic (TYPE1),
 * international (TYPE2) or CDI (TYPE3) layout and turns it into a TransactionCRUDTO. parseFile
 * takes two flags, the params map, an optional instrument resolver and a third flag; pay alerts
 * are read only when all three flags are true and the resolver's instrument allows them. Hard
 * errors surface as MandatoryColumnEmpty, carrying row, column and layout version, or as
 * InvalidFileFormatException. Softer problems, such as a long name or a short BIC, only raise
 * parser flags and the row is kept. Input comes from a temporary file or from an in-memory stream
 * named upload.csv.
 */
package za.co.sb.payments.cva.utils.bulkupload.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.cva.utils.instrumentresolver.impl.InstrumentResolverThirdPartyImpl;
import za.co.sb.payments.to.beneficiaries.AlertDetailsListTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsTO;
import za.co.sb.payments.to.instrument.InstrumentCurrencyGroupTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

public class FileParserTest {

    /**
     * TemporaryFolder creates a fresh directory for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Domestic columns: name, account number, branch sort code, amount and reference.
     */
    private static final String DOMESTIC = "John Smith,1234567890,051001,1500.00,Rent March";
    /** 25 columns: two pay alerts and three blank groups. */
    private static final String DOMESTIC_ALERTS = "Jane Doe,0012345678,051001,100.00,Gift,"
            + "Y,E,Ms J Doe,jane@example.com,N,S,Ms J Doe,0821234567,,,,,,,,,,,,";
    /**
     * The international head has eleven columns: name, account number, an empty column, BIC, bank
     * country, bank address, owner country, beneficiary address, IBAN, amount and reference.
     */
    private static final String INTL_HEAD = "Global Supplies Ltd,12345678,,NWBKGB2L,GB,1 Bank Street London,GB,"
            + "10 High Street,GB29NWBK60161331926819,1000.00,INV2024-01";
    /**
     * Five more columns make the sixteen-column layout: BOP code, BOP reason, intermediary BIC,
     * correspondent BIC and account type.
     */
    private static final String INTL = INTL_HEAD + ",10101,Payment for goods,CHASUS33,DEUTDEFF,CURRENT";
    /**
     * CDI columns: name, CDI number, a Y flag, amount and reference; this layout has no account
     * number.
     */
    private static final String CDI = "City Power,123456789012,Y,350.00,ACC 778899";

    /**
     * Rebuilt for each test instance, so a test may change the map without affecting other tests.
     */
    private HashMap<String, String> params = params();

    @Test
    public void parsesPaymentFileIntoTransactions() throws Exception {
        File file = folder.newFile("payments.csv");
        Files.write(file.toPath(), Arrays.asList(DOMESTIC, DOMESTIC_ALERTS, INTL, CDI), StandardCharsets.UTF_8);

        FileParser parser = new FileParser(file.getPath());
        // All three flags are true and the resolver allows pay alerts, so the alerts row is parsed
        // together with its alerts.
        List<TransactionCRUDTO> txs = parser.parseFile(true, true, params, resolver("Y"), true);

        assertEquals(4, txs.size());
        assertTx(txs.get(0), "John Smith", "1234567890", "1500.00", "Rent March");
        assertEquals("051001", txs.get(0).getBranchSortCode());
        // The file type is taken from the file name's extension.
        assertEquals("csv", txs.get(0).getFileType());
        assertEquals(2, txs.get(1).getAlertDetailsListTO().getAlertDetailsList().size());
        assertTx(txs.get(2), "Global Supplies Ltd", "12345678", "1000.00", "INV2024-01");
        assertEquals("NWBKGB2L", txs.get(2).getInternationalBankCode());
        assertTx(txs.get(3), "City Power", null, "350.00", "ACC 778899");
        assertEquals("123456789012", txs.get(3).getCdiNumber());
        // Well-formed rows raise none of the warning flags.
        assertFalse(parser.checkAccountNameCharExceed() || parser.bicLengthNotMatched() || parser.checkCountryCode()
                || parser.checkTransactionPurposeCode());
        assertTrue(parser.getWarningsOfPayAlerts().isEmpty());
    }

    @Test
    public void readsDomesticLayoutsOfFourToSevenColumns() throws Exception {
        List<TransactionCRUDTO> txs = parse(
                "Jane Doe, 0012345678,051001,100.00",
                "Acme Traders,62000012345,SBZAZAJJ,250.50,INV 1001",
                "Jane Doe,0012345678,051001,100.00,Gift,ZA",
                "Jane Doe,0012345678,051001,100.00,Gift,ZA,  1 Main Road ");

        // A four-column row leaves the description empty rather than null, sets no bank address
        // and gets account type 000; the space before the account number is trimmed.
        assertTx(txs.get(0), "Jane Doe", "0012345678", "100.00", "");
        assertNull(txs.get(0).getBankAddressTO());
        assertEquals("000", txs.get(0).getAccountTypeDescription());
        // A BIC in the third column goes into the international bank code and leaves the sort code
        // null.
        assertEquals("SBZAZAJJ", txs.get(1).getInternationalBankCode());
        assertNull(txs.get(1).getBranchSortCode());
        // A sixth column is read as the bank country and a seventh as the beneficiary's first
        // address line, trimmed.
        assertEquals("ZA", txs.get(2).getBankAddressTO().getCountryCode());
        assertEquals("1 Main Road", txs.get(3).getBeneficiaryAddr().getAddressLine1());
    }

    @Test
    public void readsInternationalLayoutsOfSixteenAndSeventeenToTwentyOneColumns() throws Exception {
        String purpose = INTL_HEAD + ",10101,Payment for goods,,,,GDDS";
        // Counting from zero, the seventeen-column purpose row leaves columns 13 to 15 empty and
        // puts the purpose code in column 16. The longer rows add a blank column, then a country
        // subdivision, a second address line and an entity category.
        List<TransactionCRUDTO> txs = parse(INTL, purpose, purpose + ",,Greater London",
                purpose + ",,Greater London,Flat 2", purpose + ",,Greater London,Flat 2,c");

        TransactionCRUDTO base = txs.get(0);
        assertEquals("GB", base.getBankAddressTO().getCountryCode());
        assertEquals("1 Bank Street London", base.getBankAddressTO().getAddressLine1());
        assertEquals("10 High Street", base.getBeneficiaryAddr().getAddressLine1());
        assertEquals("GB", base.getOwnerAddressTO().getCountryCode());
        assertEquals("GB29NWBK60161331926819", base.getIban());
        assertEquals("10101", base.getBopCodes());
        assertEquals("Payment for goods", base.getBopReasonForPayment());
        assertEquals("CHASUS33", base.getIntermediaryBankCode());
        assertEquals("DEUTDEFF", base.getCorrespondentBankCode());
        assertEquals("CURRENT", base.getAccountTypeDescription());
        // The sixteen-column layout has no purpose code.
        assertNull(base.getTransactionPurposeCode());

        assertEquals("GDDS", txs.get(1).getTransactionPurposeCode());
        // A seventeen-column row is expected to drop the BOP code even though column 11 holds one,
        // while the twenty-one-column row keeps it.
        assertNull(txs.get(1).getBopCodes());
        assertEquals("Greater London", txs.get(2).getBeneficiaryAddr().getCountrySubDivision());
        assertNull(txs.get(2).getBeneficiaryAddr().getAddressLine2());
        assertEquals("Flat 2", txs.get(3).getBeneficiaryAddr().getAddressLine2());
        assertNull(txs.get(3).getEntityCategory());
        // The entity category is upper-cased; without that column it stays null.
        assertEquals("C", txs.get(4).getEntityCategory());
        assertEquals("10101", txs.get(4).getBopCodes());
    }

    @Test
    public void readsCdiLayouts() throws Exception {
        List<TransactionCRUDTO> txs = parse(DOMESTIC, CDI, CDI + ",METER 42");

        assertEquals("123456789012", txs.get(1).getCdiNumber());
        assertNull(txs.get(1).getAccountNumber());
        assertNull(txs.get(1).getBranchSortCode());
        // The second biller reference is filled only when a sixth column is present.
        assertNull(txs.get(1).getSecondBillerRef());
        assertEquals(1, txs.get(1).getImportTransactionLineNo());
        assertEquals("METER 42", txs.get(2).getSecondBillerRef());
        assertEquals(2, txs.get(2).getImportTransactionLineNo());
    }

    @Test
    public void readsAnInternationalRowAfterACdiRow() throws Exception {
        // A CDI row earlier in the file does not stop the next row from being read as
        // international.
        assertEquals("NWBKGB2L", parse(CDI, INTL).get(1).getInternationalBankCode());
    }

    @Test
    public void readsPayAlertsOfACdiRow() throws Exception {
        // 24 columns: the six CDI fields, two alerts and blank groups.
        String cdiAlerts = CDI + ",METER 42,Y,E,Ms J Doe,jane@example.com,N,S,Ms J Doe,0821234567,,,,,,,,,,";
        TransactionCRUDTO tx = parser(cdiAlerts).parseFile(true, true, params, resolver("Y"), true).get(0);

        assertEquals("METER 42", tx.getSecondBillerRef());
        List<AlertDetailsTO> alerts = tx.getAlertDetailsListTO().getAlertDetailsList();
        // Alerts are read in groups of four: notify flag, alert type, title and name, and email or
        // number.
        assertEquals("Y|E|Ms J Doe|jane@example.com", alert(alerts.get(0)));
        assertEquals("N|S|Ms J Doe|0821234567", alert(alerts.get(1)));
    }

    @Test
    public void alertWithoutNotifyFlagDefaultsToN() throws Exception {
        AlertDetailsTO entry = new AlertDetailsTO();
        entry.setAlertType("E");
        entry.setTitleAndName("Ms J Doe");
        entry.setEmailOrNumber("jane@example.com");
        AlertDetailsListTO list = new AlertDetailsListTO();
        list.addPayAlertDetails(entry);
        // The builder gives an alert without a notify flag the value N.
        TransactionCRUDTO tx = new DomesticBaseTxBuilder().newTransaction().name("Jane Doe").accountNumber("0012345678")
                .swiftOrSortCode("051001").transferAmount("100.00").reference("Gift").payAlertDetailsListTO(list)
                .validateAndBuild();

        assertEquals("N|E|Ms J Doe|jane@example.com", alert(tx.getAlertDetailsListTO().getAlertDetailsList().get(0)));
    }

    @Test
    public void parsesPayAlertsOnlyWhenInstrumentAndFlagsAllowThem() throws Exception {
        // The international row resolves its instrument by its bank country (column 4) and reads alerts from 15.
        String intlAlerts = INTL_HEAD.replace(",GB,1 Bank", ",US,1 Bank") + ",10101,Payment for goods,CHASUS33,"
                + "DEUTDEFF,Y,E,Mr G Supplies,not-an-email,,,,,,,,,,,,,,,,";
        FileParser allowed = parser(DOMESTIC_ALERTS, intlAlerts);
        // The domestic row keeps both alerts. The international row keeps its one alert despite
        // the invalid email, which is reported once under the invalidEmailAddress warning key.
        List<TransactionCRUDTO> txs = allowed.parseFile(true, true, params, resolver("Y"), true);

        List<AlertDetailsTO> alerts = txs.get(0).getAlertDetailsListTO().getAlertDetailsList();
        assertEquals(2, alerts.size());
        assertEquals("Y|E|Ms J Doe|jane@example.com", alert(alerts.get(0)));
        assertEquals("N|S|Ms J Doe|0821234567", alert(alerts.get(1)));
        assertEquals(1, txs.get(1).getAlertDetailsListTO().getAlertDetailsList().size());
        assertEquals(Collections.singleton("invalidEmailAddress"), allowed.getWarningsOfPayAlerts());

        // Turning off any one of the three flags, passing a resolver whose instruments disallow
        // alerts, or passing no resolver leaves the alert list null.
        assertNull(parser(DOMESTIC_ALERTS).parseFile(true, true, params, resolver("N"), true).get(0)
                .getAlertDetailsListTO());
        assertNull(parser(DOMESTIC_ALERTS).parseFile(true, true, params, null, true).get(0).getAlertDetailsListTO());
        assertNull(parser(DOMESTIC_ALERTS).parseFile(false, true, params, resolver("Y"), true).get(0)
                .getAlertDetailsListTO());
        assertNull(parser(DOMESTIC_ALERTS).parseFile(true, false, params, resolver("Y"), true).get(0)
                .getAlertDetailsListTO());
        assertNull(parser(DOMESTIC_ALERTS).parseFile(true, true, params, resolver("Y"), false).get(0)
                .getAlertDetailsListTO());

        try {
            // An alert with notify Y but an empty alert type fails the whole parse; the exception
            // carries row 0, column 0 and no version.
            parser(DOMESTIC + ",Y,,Mr J Smith,john@example.com,,,,,,,,,,,,,,,,")
                    .parseFile(true, true, params, resolver("Y"), true);
            fail();
        } catch (MandatoryColumnEmpty e) {
            assertEquals("0/0/null", e.getRow() + "/" + e.getColumn() + "/" + e.getVersion());
        }
    }

    @Test
    public void reportsEmptyMandatoryColumnsWithRowColumnAndVersion() throws Exception {
        // Rows and columns count from zero, and the version names the layout: TYPE1 domestic,
        // TYPE2 international, TYPE3 CDI.
        assertMandatoryEmpty("1/1/TYPE1", DOMESTIC, "John Smith,,051001,1500.00,Rent March");
        assertMandatoryEmpty("0/0/TYPE1", ",1234567890,051001,1500.00,Rent March");
        // A blank bank country is reported at column 4.
        assertMandatoryEmpty("0/4/TYPE2", INTL.replace(",GB,1 Bank", ",,1 Bank"));
        // With both the empty column and the BIC blank, the error points at column 2.
        assertMandatoryEmpty("0/2/TYPE2", INTL.replace(",NWBKGB2L,", ",,"));
        // A CDI reference that is empty, or missing altogether, is reported at column 4.
        assertMandatoryEmpty("0/4/TYPE3", "City Power,123456789012,Y,350.00,");
        assertMandatoryEmpty("0/4/TYPE3", "City Power,123456789012,Y,350.00");
    }

    @Test
    public void flagsWarningsAndKeepsTheRow() throws Exception {
        String longName = "Global Supplies And Trading Company Of Greater London Incorporated Ltd";
        // Each row breaks one soft rule: a name over 66 characters, a six-letter BIC, a
        // three-letter bank country, and a purpose code outside the purposeCodeList param.
        FileParser parser = parser(longName + ",1234567890,051001,1500.00,Rent March",
                "Acme Traders,62000012345,SBZAZA,250.50,INV 1001",
                INTL.replace(",GB,1 Bank", ",GBR,1 Bank"),
                INTL_HEAD + ",10101,Payment for goods,,,,XXXX");
        List<TransactionCRUDTO> txs = parser.parseFile(true, true, params, null, true);

        // All four rows are kept: the name is cut to its first 66 characters, the BIC is kept as
        // given, the country is stored as GB and the purpose code is kept.
        assertEquals(4, txs.size());
        assertTrue(parser.checkAccountNameCharExceed());
        assertEquals(longName.substring(0, 66), txs.get(0).getAccountName());
        assertTrue(parser.bicLengthNotMatched());
        assertEquals("SBZAZA", txs.get(1).getInternationalBankCode());
        assertTrue(parser.checkCountryCode());
        assertEquals("GB", txs.get(2).getBankAddressTO().getCountryCode());
        assertTrue(parser.checkTransactionPurposeCode());
        assertEquals("XXXX", txs.get(3).getTransactionPurposeCode());
    }

    @Test
    public void rejectsWrongFileType() throws Exception {
        try {
            // A stream named with an .xlsx extension and a file with no extension are both
            // rejected at construction.
            new FileParser(new ByteArrayInputStream(new byte[0]), "payments.xlsx");
            fail();
        } catch (InvalidFileTypeException expected) {
        }
        try {
            new FileParser(folder.newFile("payments"));
            fail();
        } catch (InvalidFileTypeException expected) {
        }
        // The extension check ignores case, and an empty TXT file parses without an exception.
        new FileParser(folder.newFile("PAYMENTS.TXT")).parseFile(true, true, params, null, true);
    }

    @Test
    public void rejectsEmptyLineAndLineWithTooFewFields() throws Exception {
        // An empty line between rows fails with the parser's message as quoted, and a two-field
        // line fails as having the wrong number of fields.
        assertFormatError("0 seperated values is not valid", DOMESTIC, "", DOMESTIC);
        assertFormatError("Incorrect number of fields in the record", DOMESTIC, "John Smith,1234567890");
    }

    private void assertMandatoryEmpty(String rowColumnVersion, String... lines) throws Exception {
        // Row, column and version are compared as one slash-joined string.
        try {
            parse(lines);
            fail();
        } catch (MandatoryColumnEmpty e) {
            assertEquals(rowColumnVersion, e.getRow() + "/" + e.getColumn() + "/" + e.getVersion());
        }
    }

    private void assertFormatError(String message, String... lines) throws Exception {
        try {
            parse(lines);
            fail();
        } catch (InvalidFileFormatException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /**
     * No resolver is passed, so these parses never read pay alerts.
     */
    private List<TransactionCRUDTO> parse(String... lines) throws Exception {
        return parser(lines).parseFile(true, true, params, null, true);
    }

    private static FileParser parser(String... lines) throws Exception {
        // Lines are joined with newlines and no trailing newline; the .csv name satisfies the file
        // type check.
        byte[] bytes = String.join("\n", lines).getBytes(StandardCharsets.UTF_8);
        return new FileParser(new ByteArrayInputStream(bytes), "upload.csv");
    }

    private static void assertTx(TransactionCRUDTO tx, String name, String account, String amount, String ref) {
        assertEquals(name, tx.getAccountName());
        assertEquals(account, tx.getAccountNumber());
        // BigDecimal.equals compares scale, so an amount read from 1500.00 must keep its two
        // decimal places to match.
        assertEquals(new BigDecimal(amount), tx.getAmount());
        assertEquals(ref, tx.getDescription());
    }

    private static String alert(AlertDetailsTO a) {
        // Joins notify flag, type, name and contact with pipes so one assertion checks a whole
        // alert.
        return a.getNotify() + "|" + a.getAlertType() + "|" + a.getTitleAndName() + "|" + a.getEmailOrNumber();
    }

    private static HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The ordering account 1001 matches the account ID in resolver, and GDDS and SERV are the
        // accepted purpose codes.
        params.put("orderingAccount", "1001");
        params.put("transferCurrency", "ZAR");
        params.put("serviceLevel", "Normal");
        params.put("beneficiaryCountry", "ZA");
        params.put("purposeCodeList", "GDDS,SERV");
        return params;
    }

    /**
     * A ZAR account 1001 in ZA with a domestic ZAR instrument and a cross-border instrument to the US, both
     * with the given pay-alerts setting.
     */
    private static InstrumentResolverThirdPartyImpl resolver(String payAlerts) {
        // The entity keys 1 and 2 link the account to the instruments with IDs 1 and 2.
        EntityKeyQueryTO key1 = new EntityKeyQueryTO();
        key1.setEntityKey(1L);
        EntityKeyQueryTO key2 = new EntityKeyQueryTO();
        key2.setEntityKey(2L);
        PaymentAccountTO account = new PaymentAccountTO();
        account.setAccountID(1001L);
        account.setCurrencyCode("ZAR");
        account.setCountryCode("ZA");
        account.setInstrumentIdList(Arrays.asList(key1, key2));
        PaymentAccountListTO accounts = new PaymentAccountListTO();
        accounts.setDebitAccountList(Arrays.asList(account));
        // Both instruments take ZAR, matching the transferCurrency param.
        accounts.setInstrumentList(Arrays.asList(instrument(1L, "ZAR", "Domestic", "No", payAlerts),
                instrument(2L, "ZAR", "CrossBorder", "No", payAlerts)));
        SetupPaymentScreenTO screen = new SetupPaymentScreenTO();
        screen.setPaymentAccountListTO(accounts);
        return new InstrumentResolverThirdPartyImpl(screen);
    }

    private static InstrumentTO instrument(Long id, String currency, String domXborder, String fx, String payAlerts) {
        InstrumentCurrencyGroupTO currencies = new InstrumentCurrencyGroupTO();
        currencies.setTransferCurrenciesArray(new String[] { currency });
        InstrumentTransactionTypeTO type = new InstrumentTransactionTypeTO();
        // The transaction type Normal matches the serviceLevel param, and payAlerts on this type
        // decides whether alerts are parsed.
        type.setTransactionType("Normal");
        type.setInstrumentCurrencyGroupTOs(Arrays.asList(currencies));
        type.setPayAlerts(payAlerts);
        InstrumentTO instrument = new InstrumentTO();
        instrument.setInstrumentID(id);
        instrument.setOrderingAccountCurrencies(new String[] { "ZAR" });
        instrument.setDomXborder(domXborder);
        instrument.setServiceLevel("Normal");
        instrument.setFxConversion(fx);
        instrument.setInstrumentTransactionTypeTOs(Arrays.asList(type));
        return instrument;
    }
}
