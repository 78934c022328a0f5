/*
 * Tests the collection resolver over one GBP credit account with id 60 in country GB. That account
 * links to a Domestic instrument and a CrossBorder instrument for GBP, and the CrossBorder one
 * restricts KP. The checks cover which instrument the debtor country selects, the failures for an
 * unknown currency or a restricted country, the split flag, and the set of allowed and excluded
 * debtor bank countries.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.account;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.instrument;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.screen;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.type;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;

public class InstrumentResolverCollectionImplTest {

    private final InstrumentTO domestic = instrument(61, "GBP", "Domestic", "Normal", "No", "GBP");
    private final InstrumentTO crossBorder = instrument(62, "GBP", "CrossBorder", "Normal", "No", "GBP");
    private InstrumentResolverCollectionImpl resolver;

    @Before
    public void setUp() {
        // This runs before each test on a fresh instance, because JUnit 4 creates one per test
        // method. Field changes such as the release option therefore never carry over.
        type(crossBorder).setRestrictedCountriesArray(new String[] { "KP" });
        // a collection collects into the customer's credit accounts
        resolver = new InstrumentResolverCollectionImpl(
                screen(null, Arrays.asList(account(60, "GBP", "GB", "SBICGB2L", 61, 62)), domestic, crossBorder));
    }

    @Test
    public void resolvesTheCollectionInstrumentForTheDebtorCountry() {
        // GB equals the account's country and so gets Domestic, while FR differs and gets
        // CrossBorder.
        assertSame(domestic, resolver.getCollectionInstrument(60L, "GBP", "Normal", "GB"));
        assertSame(crossBorder, resolver.getCollectionInstrument(60L, "GBP", "Normal", "FR"));
        // EUR appears in neither instrument's currency group.
        assertThrows(NoInstrumentFoundException.class, () -> resolver.getCollectionInstrument(60L, "EUR", "Normal", "GB"));
        // the restricted country is filtered out for the debtor
        assertThrows(NoInstrumentFoundException.class, () -> resolver.getCollectionInstrument(60L, "GBP", "Normal", "KP"));
        // The test expects release option "RS" to mean splitting is allowed.
        domestic.setInstructionReleaseOption("RS");
        assertEquals(Boolean.TRUE, resolver.isInstructionSplitAllowed(domestic));
    }

    @Test
    public void debtorBankCountriesFollowTheDomesticOrCrossBorderInstrument() {
        // Domestic pins the debtor bank to the account's country, CrossBorder excludes it ("!");
        // restricted countries of any instrument for the currency are always excluded
        assertEquals(new HashSet<String>(Arrays.asList("GB", "!KP")),
                resolver.getDebtorBankCountries(60L, "GBP", "Normal", "GB"));
        // For FR only the CrossBorder instrument applies, so the account country GB is excluded,
        // as is KP.
        assertEquals(new HashSet<String>(Arrays.asList("!GB", "!KP")),
                resolver.getDebtorBankCountries(60L, "GBP", "Normal", "FR"));
    }
}
