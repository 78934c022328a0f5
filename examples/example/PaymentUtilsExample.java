/*
 * Builds an in-memory payment screen of two debit accounts and three instruments, hands it to the
 * third-party instrument resolver, then prints what the resolver returns and what a bulk-upload
 * parser makes of two CSV files. main fixes the order of calls. The resolver is built once from
 * paymentScreen(). resolveInstruments then queries it and changes the shared access permissions.
 * Both parsePaymentFile calls reuse that same resolver and run after that permission change.
 * account and instrument are small builders that fill transfer objects through their setters.
 */
package example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.cva.utils.bulkupload.parser.FileParser;
import za.co.sb.payments.cva.utils.bulkupload.parser.MandatoryColumnEmpty;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.impl.InstrumentResolverThirdPartyImpl;
import za.co.sb.payments.to.instrument.InstrumentCurrencyGroupTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

/**
 * Plays the caller's part: sets up a payment screen and asks the third-party resolver about it.
 */
public class PaymentUtilsExample {

    public static void main(String[] args) throws Exception {
        // The screen is built once and passed to the constructor; every later call in this run
        // asks this one resolver, so a change to the accounts or instruments in paymentScreen
        // shows up in all of them.
        InstrumentResolverThirdPartyImpl resolver = new InstrumentResolverThirdPartyImpl(paymentScreen());
        resolveInstruments(resolver);
        // Both files are parsed with the same resolver and the same fixed parameters from
        // parsePaymentFile, and both run after the permission set in resolveInstruments; only the
        // file name differs.
        parsePaymentFile(resolver, "examples/payments.csv");
        parsePaymentFile(resolver, "examples/payments-missing-account.csv");
    }

    /** A ZAR account in ZA and a GBP account in GB, served by three instruments. */
    static SetupPaymentScreenTO paymentScreen() {
        PaymentAccountListTO accounts = new PaymentAccountListTO();
        // Account 1001 (ZAR, ZA) is linked to instruments 1 and 2, and account 2002 (GBP, GB) to
        // instrument 3; the trailing numbers are the instrument IDs that account() wraps as keys.
        accounts.setDebitAccountList(Arrays.asList(
                account(1001L, "0001001", "ZAR", "ZA", "SBZAZAJJ", 1L, 2L),
                account(2002L, "0002002", "GBP", "GB", "SBICGB2L", 3L)));
        // Each instrument has one ordering currency and one transfer currency: 1 is ZAR to ZAR, 2
        // is ZAR to USD with FX conversion "Yes", and 3 is GBP to GBP. Through its links to
        // instruments 1 and 2, account 1001 reaches ZAR and USD as transfer currencies, and
        // neither account is linked to an instrument offering EUR.
        accounts.setInstrumentList(Arrays.asList(
                instrument(1L, "Domestic EFT", "ZAR", "ZAR", "Domestic", "Normal,Urgent", "No"),
                instrument(2L, "International payment", "ZAR", "USD", "CrossBorder", "Normal", "Yes"),
                instrument(3L, "UK payment", "GBP", "GBP", "Both", "Normal", "No")));
        SetupPaymentScreenTO screen = new SetupPaymentScreenTO();
        // The list object is attached to the screen, and the resolver receives the screen rather
        // than the list itself.
        screen.setPaymentAccountListTO(accounts);
        return screen;
    }

    static void resolveInstruments(InstrumentResolverThirdPartyImpl resolver) {
        System.out.println("Ordering accounts:");
        // The four keys read here are plain strings, so a name that differs from the one the
        // resolver puts in each row shows up only in the printed output, never at compile time.
        for (Data row : resolver.getOrderingAccountsList()) {
            System.out.println("  " + row.getValue("AccountID") + " " + row.getValue("DomesticAccountNumber") + " "
                    + row.getValue("CurrencyCode") + " " + row.getValue("CountryCode"));
        }
        // The same query runs before and after granting the SelfPaymentsThirdPartyPaymentNonBase
        // permission, so the two printed lines show the permission's effect on account 1001.
        System.out.println("Transfer currencies of 1001: " + resolver.getTransferCurrenciesForOrderingAccount(1001L));
        // The permission goes on the shared singleton and is not removed in this method, so every
        // call after this line, including both file parses, runs with it.
        AccessPermissionsSingleton.getInstance().setPermissions(Arrays.asList("SelfPaymentsThirdPartyPaymentNonBase"));
        System.out.println("Transfer currencies of 1001 with the non-base permission: "
                + resolver.getTransferCurrenciesForOrderingAccount(1001L));
        // Account 1001 links instrument 2, the only instrument built here with USD as its transfer
        // currency, so this is the lookup expected to succeed.
        InstrumentTO instrument = resolver.getThirdPartyTransferInstrument(1001L, "USD", "Normal", "US");
        System.out.println("Instrument for 1001, USD, Normal, US: " + instrument.getInstrumentName());
        // No instrument built in paymentScreen has EUR as a transfer currency. Only
        // NoInstrumentFoundException is caught, so any other exception from this call ends main.
        try {
            resolver.getThirdPartyTransferInstrument(1001L, "EUR", "Normal", "DE");
        } catch (NoInstrumentFoundException e) {
            System.out.println("EUR from 1001: " + e.getMessage());
        }
    }

    /** Parses a bulk-upload file from account 1001; pay-alert lines are checked against the resolved instrument. */
    static void parsePaymentFile(InstrumentResolverThirdPartyImpl resolver, String fileName) throws Exception {
        // These fixed parameters describe a ZAR "Normal" payment from account 1001 to ZA. The
        // account is given as the text "1001", matching the numeric ID used in paymentScreen, and
        // the purpose codes are one comma-separated string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderingAccount", "1001");
        params.put("transferCurrency", "ZAR");
        params.put("serviceLevel", "Normal");
        params.put("beneficiaryCountry", "ZA");
        params.put("purposeCodeList", "GDDS,SERV");
        FileParser parser = new FileParser(fileName);
        System.out.println("Payments in " + fileName + ":");
        try {
            // Rows are printed in the order parseFile returns them.
            for (TransactionCRUDTO tx : parser.parseFile(true, true, params, resolver, true)) {
                // A CDI number, when present, is printed in place of the account number. The
                // pay-alert count is appended only when the alert list object is non-null.
                System.out.println("  " + tx.getAccountName() + " | "
                        + (tx.getCdiNumber() != null ? tx.getCdiNumber() : tx.getAccountNumber()) + " | "
                        + tx.getAmount() + " | " + tx.getDescription() + (tx.getAlertDetailsListTO() == null ? ""
                                : " | pay alerts: " + tx.getAlertDetailsListTO().getAlertDetailsList().size()));
            }
            // The warning getters are read only after parseFile has returned, so they are queried
            // once the whole file has been through the parser.
            System.out.println("  Warnings: name trimmed " + parser.checkAccountNameCharExceed() + ", BIC "
                    + parser.bicLengthNotMatched() + ", country code " + parser.checkCountryCode()
                    + ", purpose code " + parser.checkTransactionPurposeCode() + ", pay alerts "
                    + parser.getWarningsOfPayAlerts());
        } catch (MandatoryColumnEmpty e) {
            // parseFile throws before returning a list, so when MandatoryColumnEmpty is caught no
            // rows from that file are printed and neither is the warnings line; only the message,
            // row and column taken from the exception are shown.
            System.out.println("  " + e.getMessage() + ": row " + e.getRow() + ", column " + e.getColumn());
        }
    }

    /**
     * Each varargs instrument ID is wrapped in its own EntityKeyQueryTO, in the given order. For
     * account(1001L, ..., 1L, 2L) the list holds keys 1 then 2; with no IDs it is an empty list
     * rather than null.
     */
    private static PaymentAccountTO account(Long id, String number, String currency, String country, String bic,
            Long... instrumentIds) {
        PaymentAccountTO account = new PaymentAccountTO();
        account.setAccountID(id);
        account.setDomesticAccountNumber(number);
        account.setCurrencyCode(currency);
        account.setCountryCode(country);
        account.setBicCode(bic);
        List<EntityKeyQueryTO> keys = new ArrayList<EntityKeyQueryTO>();
        for (Long instrumentId : instrumentIds) {
            EntityKeyQueryTO key = new EntityKeyQueryTO();
            key.setEntityKey(instrumentId);
            keys.add(key);
        }
        account.setInstrumentIdList(keys);
        return account;
    }

    /**
     * Builds an instrument with exactly one transaction type and one currency group, and that
     * group holds the single transfer currency. The serviceLevel string is stored as given, so
     * "Normal,Urgent" stays one comma-separated value.
     */
    private static InstrumentTO instrument(Long id, String name, String orderingCurrency, String transferCurrency,
            String domXborder, String serviceLevel, String fxConversion) {
        InstrumentCurrencyGroupTO currencies = new InstrumentCurrencyGroupTO();
        currencies.setTransferCurrenciesArray(new String[] { transferCurrency });
        InstrumentTransactionTypeTO transactionType = new InstrumentTransactionTypeTO();
        // Fixed at "Normal" for every instrument, whatever its serviceLevel argument says.
        transactionType.setTransactionType("Normal");
        transactionType.setPayAlerts("Y");
        transactionType.setInstrumentCurrencyGroupTOs(Arrays.asList(currencies));
        InstrumentTO instrument = new InstrumentTO();
        instrument.setInstrumentID(id);
        instrument.setInstrumentName(name);
        instrument.setOrderingAccountCurrencies(new String[] { orderingCurrency });
        instrument.setDomXborder(domXborder);
        instrument.setServiceLevel(serviceLevel);
        instrument.setFxConversion(fxConversion);
        instrument.setInstrumentTransactionTypeTOs(Arrays.asList(transactionType));
        return instrument;
    }
}
