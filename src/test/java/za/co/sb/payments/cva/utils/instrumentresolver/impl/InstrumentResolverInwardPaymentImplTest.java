/*
 * Tests the inward payment resolver over one ZAR credit account with id 70 and number "7000",
 * linked to three inward instruments. The instruments differ in credit currency, FX setting and
 * transfer currencies. The checks cover listing by credit account and transfer currency, single
 * resolution by account id or by account number and currency, the offered transfer currencies with
 * and without the non-base permission, and an account that is absent from the list.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.account;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.InstrumentNotAvailableException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;
import za.co.sb.payments.to.instrument.ITTInstrumentCurrencyGroupTO;
import za.co.sb.payments.to.instrument.ITTInstrumentDetailsTO;
import za.co.sb.payments.to.itt.InwardPaymentAccountListTO;

public class InstrumentResolverInwardPaymentImplTest {

    /**
     * Credits ZAR from ZAR with no FX conversion.
     */
    private final ITTInstrumentDetailsTO randIntoRand = inward(71, "ZAR", "No", "ZAR");
    /**
     * Credits USD and accepts ZAR or USD. With the account held in ZAR, it is expected never to be
     * listed.
     */
    private final ITTInstrumentDetailsTO intoDollar = inward(72, "USD", "Both", "ZAR", "USD");
    /**
     * Credits ZAR from USD with FX conversion.
     */
    private final ITTInstrumentDetailsTO dollarIntoRand = inward(73, "ZAR", "Yes", "USD");
    private InstrumentResolverInwardPaymentImpl resolver;

    @Before
    public void setUp() {
        // Inward screens carry their accounts in an inward list instead of the payment account
        // list that the fixture's screen builds.
        InwardPaymentAccountListTO inward = new InwardPaymentAccountListTO();
        inward.setCreditAccountList(Arrays.asList(account(70, "ZAR", "ZA", "SBZAZAJJ", 71, 72, 73)));
        inward.setIttInstrumentList(Arrays.asList(randIntoRand, intoDollar, dollarIntoRand));
        SetupPaymentScreenTO screen = new SetupPaymentScreenTO();
        screen.setInwardPaymentAccountListTO(inward);
        resolver = new InstrumentResolverInwardPaymentImpl(screen);
    }

    @After
    public void resetPermissions() {
        // Permissions sit in a singleton shared by all tests. Clearing them after each test stops
        // the non-base permission granted in one test from leaking into the next.
        AccessPermissionsSingleton.getInstance().setPermissions(null);
    }

    /**
     * Builds an inward instrument whose single currency group holds the given transfer currencies.
     */
    private static ITTInstrumentDetailsTO inward(long key, String creditCurrency, String fxConversion,
            String... transferCurrencies) {
        ITTInstrumentCurrencyGroupTO group = new ITTInstrumentCurrencyGroupTO();
        group.setTransferCurrenciesArray(transferCurrencies);
        ITTInstrumentDetailsTO instrument = new ITTInstrumentDetailsTO();
        instrument.setIttInstrumentKey(key);
        instrument.setCreditAccountCurrency(creditCurrency);
        instrument.setFxConversion(fxConversion);
        // The first transfer currency becomes the instrument's own transfer currency, so at least
        // one must be passed or the array access throws.
        instrument.setTransferCurrency(transferCurrencies[0]);
        instrument.setIttInstrumentCurrencyGroupTOList(Arrays.asList(group));
        return instrument;
    }

    @Test
    public void listsOnlyInstrumentsForTheCreditAccountCurrencyAndTransferCurrency() {
        // Instrument 72 is left out for ZAR because its credit currency, USD, differs from the
        // account's ZAR.
        assertEquals(Arrays.asList(randIntoRand), resolver.getListOfInwardPaymentTransferInstruments(70L, "ZAR"));
        assertEquals(Arrays.asList(dollarIntoRand), resolver.getListOfInwardPaymentTransferInstruments(70L, "USD"));
    }

    @Test
    public void resolvesTheSingleInwardInstrumentByAccountIdOrByAccountNumberAndCurrency() {
        assertSame(dollarIntoRand, resolver.getInwardPaymentTransferInstrument(70L, "USD"));
        // "7000" is the number the fixture derives from id 70, which is 70 * 100.
        assertSame(dollarIntoRand, resolver.getInwardPaymentTransferInstrument("7000", "USD", "ZAR"));
        assertEquals(Long.valueOf(70), resolver.getAccountKey("7000", "ZAR").getAccountID());
        assertThrows(NoInstrumentFoundException.class, () -> resolver.getInwardPaymentTransferInstrument(70L, "EUR"));
        // an account number held in no such currency leaves no account to resolve for
        assertThrows(InstrumentNotAvailableException.class,
                () -> resolver.getInwardPaymentTransferInstrument("7000", "USD", "USD"));
    }

    @Test
    public void transferCurrenciesComeFromTheAccountInstrumentsOnlyWithTheNonBasePermission() {
        // Without the permission only ZAR is offered, although instrument 72 also lists USD.
        assertEquals(Collections.singleton("ZAR"), resolver.getTransferCurrenciesForCreditAccount(70L));
        // An unknown account gives an empty set rather than an exception.
        assertTrue(resolver.getTransferCurrenciesForCreditAccount(99L).isEmpty());

        AccessPermissionsSingleton.getInstance().setPermissions(Arrays.asList("SelfPaymentsThirdPartyPaymentNonBase"));
        // Instruments 71, 72 and 73 list ZAR, then ZAR and USD, then USD. The expected order USD
        // before ZAR is therefore alphabetical, not the order of first appearance.
        assertEquals(Arrays.asList("USD", "ZAR"),
                Arrays.asList(resolver.getTransferCurrenciesForCreditAccount(70L).toArray()));
    }

    @Test
    public void anAccountNotInTheInwardListHasNoInstruments() {
        // Account 99 is not in the inward list, so it gets an empty list but an exception when one
        // instrument is demanded.
        assertTrue(resolver.getListOfInwardPaymentTransferInstruments(99L, "ZAR").isEmpty());
        assertThrows(NoInstrumentFoundException.class, () -> resolver.getInwardPaymentTransferInstrument(99L, "ZAR"));
    }
}
