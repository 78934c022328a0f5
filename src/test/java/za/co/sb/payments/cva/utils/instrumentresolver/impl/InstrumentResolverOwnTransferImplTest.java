/*
 * Tests the own-account transfer resolver over debit account 10 (ZAR, bank BIC as below), which
 * links three ZAR-funded Domestic instruments. Credit accounts are a ZAR and a USD account at the
 * same BIC plus an EUR account at another bank. The checks cover choosing among several matching
 * instruments, filtering credit and debit accounts by currency and the non-base permission, and
 * whether multiple debits are allowed. That last decision depends on each instrument's minimum
 * number of debits and on the last selected account.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.account;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.instrument;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.screen;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;

public class InstrumentResolverOwnTransferImplTest {

    private static final String BIC = "SBZAZAJJXXX";
    /**
     * Pays into ZAR without FX and needs at least 1 debit.
     */
    private final InstrumentTO rand = ownTransfer(11, "Own account transfer", "No", 1L, "ZAR");
    /**
     * Pays into USD with FX and needs at least 2 debits. Its name holds "InterAccountTransferFX",
     * and it is the one expected whenever USD matches two instruments.
     */
    private final InstrumentTO fx = ownTransfer(12, "Own account InterAccountTransferFX", "Yes", 2L, "USD");
    /**
     * Also pays into USD with FX but needs only 1 debit, which makes USD ambiguous between 12 and
     * 13.
     */
    private final InstrumentTO otherFx = ownTransfer(13, "Own account dollar transfer", "Yes", 1L, "USD");
    /**
     * Neither credit account links any instrument. Both share the debit account's BIC.
     */
    private final PaymentAccountTO randCredit = account(30, "ZAR", "ZA", BIC);
    private final PaymentAccountTO dollarCredit = account(40, "USD", "ZA", BIC);
    private InstrumentResolverOwnTransferImpl resolver;

    @Before
    public void setUp() {
        // The EUR account has a different BIC and country, and no filter below is expected to
        // return it.
        List<PaymentAccountTO> credit = Arrays.asList(randCredit, dollarCredit, account(50, "EUR", "GB", "ABCDGB2LXXX"));
        resolver = new InstrumentResolverOwnTransferImpl(
                screen(Arrays.asList(account(10, "ZAR", "ZA", BIC, 11, 12, 13)), credit, rand, fx, otherFx));
    }

    @After
    public void resetPermissions() {
        AccessPermissionsSingleton.getInstance().setPermissions(null);
    }

    /** A ZAR-funded instrument paying into accounts of the given currency. */
    private static InstrumentTO ownTransfer(long id, String name, String fxConversion, Long minDebits, String currency) {
        // Every instrument built here orders from ZAR as Domestic/Normal, and its credit-account
        // currency equals its single transfer currency.
        InstrumentTO instrument = instrument(id, "ZAR", "Domestic", "Normal", fxConversion, currency);
        instrument.setInstrumentName(name);
        instrument.setCreditAccountCurrencies(new String[] { currency });
        instrument.setMinDebitTransAllowed(minDebits);
        return instrument;
    }

    @Test
    public void resolvesTheOwnTransferInstrumentAndPrefersTheMultiDebitFxOneAmongSeveral() {
        // ZAR matches only instrument 11. USD matches both 12 and 13, and 12 is chosen instead of
        // an ambiguity exception.
        assertSame(rand, resolver.getOwnTransferInstrument(10L, "ZAR", "ZAR"));
        assertSame(fx, resolver.getOwnTransferInstrument(10L, "USD", "USD"));
        assertThrows(NoInstrumentFoundException.class, () -> resolver.getOwnTransferInstrument(10L, "EUR", "EUR"));
    }

    @Test
    public void aShortNameAmongSeveralInstrumentsIsNoFxName() {
        // Giving 13 a short name with no FX wording still leaves 12 as the choice.
        otherFx.setInstrumentName("Dollars");
        assertSame(fx, resolver.getOwnTransferInstrument(10L, "USD", "USD"));
    }

    @Test
    public void creditAccountsAreOtherAccountsOfTheSameBankInTheAllowedCurrency() {
        List<Long> selected = Collections.singletonList(10L);
        // The selected account 10 and the other bank's EUR account are excluded, which leaves only
        // the same-bank ZAR credit account for a ZAR transfer.
        assertEquals(Arrays.asList(randCredit), resolver.filterCreditAccountList(selected, "ZAR", null));
        // With a null transfer currency, the USD currency in the third argument selects the USD
        // account.
        assertEquals(Arrays.asList(dollarCredit), resolver.filterCreditAccountList(selected, null, "USD"));
        // with the non-base permission a transfer in the account's own currency may go to any currency
        AccessPermissionsSingleton.getInstance().setPermissions(Arrays.asList("SelfPaymentsInterAccountTransferNonBase"));
        // Once the permission is granted, a ZAR transfer from the ZAR account reaches both the ZAR
        // and the USD account.
        assertEquals(Arrays.asList(randCredit, dollarCredit), resolver.filterCreditAccountList(selected, "ZAR", null));
        // A USD transfer still reaches only the USD account.
        assertEquals(Arrays.asList(dollarCredit), resolver.filterCreditAccountList(selected, "USD", null));
    }

    @Test
    public void anotherTransferCurrencyWithoutTheNonBasePermissionLeavesNoAccount() {
        // Adds a second ZAR debit account, 20, that links no instruments, and drops the EUR credit
        // account.
        InstrumentResolverOwnTransferImpl twoDebits = new InstrumentResolverOwnTransferImpl(screen(
                Arrays.asList(account(10, "ZAR", "ZA", BIC, 11, 12, 13), account(20, "ZAR", "ZA", BIC)),
                Arrays.asList(randCredit, dollarCredit), rand, fx, otherFx));
        List<Long> selected = Collections.singletonList(10L);
        // Without the permission, a USD transfer from the ZAR account is expected to leave no
        // account on either side.
        assertEquals(Collections.emptyList(), twoDebits.filterCreditAccountList(selected, "USD", null));
        assertEquals(Collections.emptyList(), twoDebits.filterDebitAccountList(selected, "USD", null));
    }

    @Test
    public void multipleDebitsNeedAnInstrumentWithAMinimumOfTwoDebits() {
        List<Long> selected = Collections.singletonList(10L);
        // USD resolves to instrument 12, whose minimum is 2, so two debits are allowed. ZAR
        // resolves to 11, whose minimum is 1, so they are not.
        assertTrue(resolver.allowMultipleDebits(selected, "USD", "USD", 2));
        assertFalse(resolver.allowMultipleDebits(selected, "ZAR", "ZAR", 2));
    }

    @Test
    public void aSingleInstrumentWithoutAMinimumAllowsNoMultipleDebits() {
        // With no minimum at all, the single ZAR instrument still gives false.
        rand.setMinDebitTransAllowed(null);
        assertFalse(resolver.allowMultipleDebits(Collections.singletonList(10L), "ZAR", "ZAR", 2));
    }

    @Test
    public void multipleDebitsFollowTheLastSelectedAccount() {
        // With 10 and 20 selected, 10 alone would allow it through instrument 12. The expected
        // false shows that the decision follows account 20, which is selected last.
        InstrumentResolverOwnTransferImpl twoDebits = new InstrumentResolverOwnTransferImpl(screen(
                Arrays.asList(account(10, "ZAR", "ZA", BIC, 11, 12, 13), account(20, "ZAR", "ZA", BIC, 13)),
                Arrays.asList(randCredit, dollarCredit), rand, fx, otherFx));
        // account 20 has only the single-debit dollar instrument
        assertFalse(twoDebits.allowMultipleDebits(Arrays.asList(10L, 20L), "USD", "USD", 2));
    }
}
