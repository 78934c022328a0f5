/*
 * Tests the third-party resolver over ZAR account 1, which links a Domestic ZAR instrument and two
 * CrossBorder USD instruments, and GBP account 2, which links only the Domestic one. The USD
 * instruments differ only in service level, Normal versus "Normal,Urgent", so Urgent resolves
 * uniquely while Normal is ambiguous. The checks cover resolution and its three exceptions,
 * offered transfer currencies under the non-base permission, the charges-paid flag, beneficiary
 * filtering by kind, CDI and BIC, the recurring flag, and when balance-of-payment reporting is
 * required.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.account;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.instrument;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.row;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.screen;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.type;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.InstrumentNotAvailableException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.MultipleInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;

public class InstrumentResolverThirdPartyImplTest {

    private final InstrumentTO domestic = instrument(1, "ZAR", "Domestic", "Normal", "No", "ZAR");
    private final InstrumentTO crossBorder = instrument(2, "ZAR", "CrossBorder", "Normal", "Yes", "USD");
    /**
     * Service levels are given as one comma-separated string, so this instrument serves both
     * Normal and Urgent.
     */
    private final InstrumentTO crossBorderUrgent = instrument(3, "ZAR", "CrossBorder", "Normal,Urgent", "Yes", "USD");
    private InstrumentResolverThirdPartyImpl resolver;

    @Before
    public void setUp() {
        // Account 2 is held in GBP but links only the ZAR instrument.
        List<PaymentAccountTO> debitAccounts = Arrays.asList(account(1, "ZAR", "ZA", "SBZAZAJJ", 1, 2, 3),
                account(2, "GBP", "ZA", "SBZAZAJJ", 1));
        resolver = new InstrumentResolverThirdPartyImpl(
                screen(debitAccounts, null, domestic, crossBorder, crossBorderUrgent));
    }

    @After
    public void resetPermissions() {
        // Clears the shared singleton permissions so that the grant in one test does not reach the
        // others.
        AccessPermissionsSingleton.getInstance().setPermissions(null);
    }

    @Test
    public void resolvesTheSingleMatchingInstrumentAndThrowsForNoneSeveralOrNoAccount() {
        assertSame(domestic, resolver.getThirdPartyTransferInstrument(1L, "ZAR", "Normal", "ZA"));
        // Only instrument 3 lists Urgent, so USD/Urgent resolves to it alone.
        assertSame(crossBorderUrgent, resolver.getThirdPartyTransferInstrument(1L, "USD", "Urgent", "US"));
        assertThrows(NoInstrumentFoundException.class,
                () -> resolver.getThirdPartyTransferInstrument(1L, "EUR", "Normal", "DE"));
        // USD/Normal matches both instrument 2 and instrument 3.
        assertThrows(MultipleInstrumentFoundException.class,
                () -> resolver.getThirdPartyTransferInstrument(1L, "USD", "Normal", "US"));
        // A null account id is expected to fail differently from a failed instrument match.
        assertThrows(InstrumentNotAvailableException.class,
                () -> resolver.getThirdPartyTransferInstrument(null, "ZAR", "Normal", "ZA"));
    }

    @Test
    public void transferCurrenciesComeFromTheInstrumentsOnlyWithTheNonBasePermission() {
        // Account 1 links USD instruments too, yet only ZAR is offered without the permission.
        assertEquals(Collections.singleton("ZAR"), resolver.getTransferCurrenciesForOrderingAccount(1L));
        // Without the permission a currency is offered only when it belongs to the account's country.
        assertTrue(resolver.getTransferCurrenciesForOrderingAccount(2L).isEmpty());

        AccessPermissionsSingleton.getInstance().setPermissions(Arrays.asList("SelfPaymentsThirdPartyPaymentNonBase"));
        // With the permission both currencies come back in alphabetical order, USD then ZAR.
        assertEquals(Arrays.asList("USD", "ZAR"),
                Arrays.asList(resolver.getTransferCurrenciesForOrderingAccount(1L).toArray()));
    }

    @Test
    public void chargesPaidComponentFollowsTheSingleResolvedInstrument() {
        // The flag is set on all three instruments so that the outcome depends only on whether one
        // instrument resolves.
        domestic.setChargesPaidBy(true);
        crossBorder.setChargesPaidBy(true);
        crossBorderUrgent.setChargesPaidBy(true);

        assertTrue(resolver.showChargesPaidComponent(1L, "ZAR", "Normal", "ZA"));
        // two USD instruments serve "Normal": the flag is hidden instead of failing
        assertFalse(resolver.showChargesPaidComponent(1L, "USD", "Normal", "US"));
    }

    @Test
    public void beneficiariesAreNarrowedToTheOneKindTheInstrumentsServe() {
        // These rows are a ZA beneficiary, a GB one, and a ZA one that carries a CDI number.
        Data local = row("BankCountryCode", "ZA");
        Data foreign = row("BankCountryCode", "GB");
        Data localCdi = row("BankCountryCode", "ZA", "CdiNumber", "4711");
        List<Data> beneficiaries = Arrays.asList(local, foreign, localCdi);

        // a domestic selection finds only the Domestic instrument, which does not allow CDIs
        assertEquals(Arrays.asList(local), resolver.filterBeneficiaryList(1L, "ZAR", "Normal", beneficiaries, null,
                Arrays.asList(row("BankCountryCode", "ZA"))));
        // Although two instruments serve USD/Normal, both are CrossBorder, so the filter returns
        // only the GB beneficiary and does not throw.
        assertEquals(Arrays.asList(foreign), resolver.filterBeneficiaryList(1L, "USD", "Normal", beneficiaries, null,
                Arrays.asList(row("BankCountryCode", "GB"))));

        // The value "T" is expected to allow CDI beneficiaries, so the ZA row with a CDI number is
        // now kept.
        type(domestic).setCdiAllowed("T");
        assertEquals(Arrays.asList(local, localCdi), resolver.filterBeneficiaryList(1L, "ZAR", "Normal",
                beneficiaries, null, Arrays.asList(row("BankCountryCode", "ZA"))));
    }

    @Test
    public void anOffUsOnlyInstrumentJudgesABillerOnItsBillerBicAlone() {
        // The two billers differ only in BillerBic. The one equal to the ordering account's BIC,
        // SBZAZAJJ, counts as on-us and is dropped, while both share the same BicSwiftCode.
        type(domestic).setAllowedBeneficiaries("OFF-US");
        Data offUsBiller = row("BankCountryCode", "ZA", "InsClassification", "cdi", "BillerBic", "ABSAZAJJ",
                "BicSwiftCode", "FIRNZAJJ");
        Data onUsBiller = row("BankCountryCode", "ZA", "InsClassification", "cdi", "BillerBic", "SBZAZAJJ",
                "BicSwiftCode", "FIRNZAJJ");

        assertEquals(Arrays.asList(offUsBiller), resolver.filterBeneficiaryList(1L, "ZAR", "Normal",
                Arrays.asList(offUsBiller, onUsBiller), null, Arrays.asList(row("BankCountryCode", "ZA"))));
    }

    @Test
    public void recurringPaymentFollowsTheLastAccountsInstruments() {
        InstrumentTO notRecurring = instrument(4, "ZAR", "Domestic", "Normal", "No", "ZAR");
        notRecurring.setRecurringPaymentAllowed("N");
        domestic.setRecurringPaymentAllowed("Y");
        // Account 1 links only the recurring Domestic instrument, and account 3 links only
        // instrument 4, which is not recurring.
        InstrumentResolverThirdPartyImpl twoAccounts = new InstrumentResolverThirdPartyImpl(screen(Arrays.asList(
                account(1, "ZAR", "ZA", "SBZAZAJJ", 1), account(3, "ZAR", "ZA", "SBZAZAJJ", 4)), null, domestic, notRecurring));

        // The result is false because account 3, selected last, allows no recurring payment,
        // although account 1 would.
        assertFalse(twoAccounts.isRecurringPaymentAllowed(Arrays.asList(1L, 3L), "ZAR"));
    }

    @Test
    public void aSingleInstrumentWithoutARecurringFlagAllowsNoRecurringPayment() {
        // In this setup the Domestic instrument's recurring flag is never set.
        assertFalse(resolver.isRecurringPaymentAllowed(Collections.singletonList(1L), "ZAR"));
    }

    @Test
    public void bopIsRequiredWithoutAnFxLookupWhenTheLimitIsZero() {
        List<BigDecimal> amounts = Arrays.asList(new BigDecimal("10"));
        // this resolver has no FX lookup, so getting past the zero-limit check would throw
        type(domestic).setBalanceOfPaymentLimit(BigDecimal.ZERO);
        // The test expects a zero limit to require reporting for any amount, here 10, without
        // converting currency.
        assertTrue(resolver.isBOPRequired(1L, "ZAR", "Normal", "ZA", amounts, null));

        type(domestic).setBalanceOfPaymentLimit(null);
        // The test expects a null limit to mean no reporting is required.
        assertFalse(resolver.isBOPRequired(1L, "ZAR", "Normal", "ZA", amounts, null));
        // an instrument that cannot be resolved means no BOP
        assertFalse(resolver.isBOPRequired(1L, "USD", "Normal", "US", amounts, null));
    }
}
