/*
 * Static factories build the transfer objects that the resolver tests feed in. These are payment
 * accounts that name their linked instruments by entity key, instruments that carry one "Normal"
 * transaction type with one currency group, a setup screen that wraps debit, credit and instrument
 * lists, and key/value screen rows. Tests build accounts and instruments first and hand them to
 * screen. They use type afterwards to change an instrument's transaction type once it has been
 * built.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.to.instrument.InstrumentCurrencyGroupTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

/**
 * Builds the accounts, instruments and screen rows that the resolver tests set up.
 */
public final class ResolverFixture {

    /**
     * Only static factories are offered, so no instance is ever made.
     */
    private ResolverFixture() {
    }

    /** A payment screen over the given debit and credit accounts and instruments. */
    public static SetupPaymentScreenTO screen(List<PaymentAccountTO> debitAccounts, List<PaymentAccountTO> creditAccounts,
            InstrumentTO... instruments) {
        // Both account lists are passed on as given, and the tests pass null for a side that their
        // resolver does not read.
        PaymentAccountListTO accounts = new PaymentAccountListTO();
        accounts.setDebitAccountList(debitAccounts);
        accounts.setCreditAccountList(creditAccounts);
        // Arrays.asList gives a fixed-size list over the varargs array, so calling with no
        // instruments yields an empty list.
        accounts.setInstrumentList(Arrays.asList(instruments));
        SetupPaymentScreenTO screen = new SetupPaymentScreenTO();
        screen.setPaymentAccountListTO(accounts);
        return screen;
    }

    /** An account linked to the given instrument ids. */
    public static PaymentAccountTO account(long id, String currency, String country, String bic, long... instrumentIds) {
        PaymentAccountTO account = new PaymentAccountTO();
        account.setAccountID(id);
        // The account number is derived from the id, so id 70 gives "7000". The inward tests look
        // that number up again.
        account.setDomesticAccountNumber(String.valueOf(id * 100));
        account.setCurrencyCode(currency);
        account.setCountryCode(country);
        account.setBicCode(bic);
        // The account links to instruments only through these entity keys, which must equal the
        // ids given to instrument.
        account.setInstrumentIdList(keys(instrumentIds));
        return account;
    }

    /**
     * Makes one key per id, in order, keeping duplicates. No ids gives an empty list that can
     * still be modified.
     */
    public static List<EntityKeyQueryTO> keys(long... ids) {
        List<EntityKeyQueryTO> keys = new ArrayList<EntityKeyQueryTO>();
        for (long id : ids) {
            EntityKeyQueryTO key = new EntityKeyQueryTO();
            key.setEntityKey(id);
            keys.add(key);
        }
        return keys;
    }

    /** An instrument with one "Normal" transaction type whose currency group holds the transfer currencies. */
    public static InstrumentTO instrument(long id, String orderingCurrency, String domXborder, String serviceLevel,
            String fxConversion, String... transferCurrencies) {
        InstrumentCurrencyGroupTO group = new InstrumentCurrencyGroupTO();
        group.setTransferCurrenciesArray(transferCurrencies);
        InstrumentTransactionTypeTO type = new InstrumentTransactionTypeTO();
        type.setTransactionType("Normal");
        type.setInstrumentCurrencyGroupTOs(Arrays.asList(group));
        InstrumentTO instrument = new InstrumentTO();
        instrument.setInstrumentID(id);
        instrument.setInstrumentName("Instrument " + id);
        // Each fixture instrument accepts exactly one ordering-account currency.
        instrument.setOrderingAccountCurrencies(new String[] { orderingCurrency });
        instrument.setDomXborder(domXborder);
        instrument.setServiceLevel(serviceLevel);
        instrument.setFxConversion(fxConversion);
        // The list is copied into an ArrayList so that it can grow, which the fixed-size list from
        // Arrays.asList cannot.
        instrument.setInstrumentTransactionTypeTOs(new ArrayList<InstrumentTransactionTypeTO>(Arrays.asList(type)));
        return instrument;
    }

    /** The first (in the fixture: only) transaction type of an instrument. */
    public static InstrumentTransactionTypeTO type(InstrumentTO instrument) {
        // This relies on the instrument holding at least one type, as every instrument built here
        // does.
        return instrument.getInstrumentTransactionTypeTOs().get(0);
    }

    /** A screen row from key, value pairs. */
    public static Data row(String... keysAndValues) {
        Data data = new DataImpl();
        // Steps through the pairs two at a time, so row("BankCountryCode", "ZA") adds one value.
        // An odd-length argument throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.addValue(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }
}
