/*
 * Checks the static filters in InstrumentUtil over a list of InstrumentTO. They cover search-map
 * filtering by ordering currency, transfer currency, payment type, FX answer and service level;
 * beneficiary country rules read from each instrument's transaction type; account type; collection
 * model; and picking a transaction type by key. The three fixture instruments differ in those
 * fields, and the fields are rebuilt for each test because several tests change them.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.instrument;
import static za.co.sb.payments.cva.utils.instrumentresolver.ResolverFixture.type;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

public class InstrumentUtilTest {

    /**
     * JUnit creates the test class anew for each method, so changes such as clearing rand's
     * ordering currencies stay within that one test.
     */
    private final InstrumentTO rand = instrument(1, "ZAR", "Domestic", "Normal", "No", "ZAR");
    private final InstrumentTO sepa = instrument(2, "ZAR", "CrossBorder", "SEPA, Urgent", "Yes", "USD", "EUR");
    private final InstrumentTO any = instrument(3, "ZAR", "Both", "Normal", "Both", "USD");
    private final List<InstrumentTO> all = Arrays.asList(rand, sepa, any);

    /**
     * Takes alternating key and value arguments; for example ("orderingAccount", "ZAR") gives one
     * entry.
     */
    private static Map<String, String> search(String... keysAndValues) {
        Map<String, String> search = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            search.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return search;
    }

    @Test
    public void getInstrumentsAppliesEachKeyThatIsPresent() {
        // With no keys, the very list passed in is returned, not a copy.
        assertSame(all, InstrumentUtil.getInstruments(search(), all, null));
        assertEquals(all, InstrumentUtil.getInstruments(search("orderingAccount", "ZAR"), all, null));
        // "Both" serves either payment type and either FX answer
        assertEquals(Arrays.asList(sepa, any), InstrumentUtil.getInstruments(
                search("orderingAccount", "ZAR", "transferCurrency", "USD", "paymentType", "CrossBorder"), all, null));
        // USD drops rand. sepa's FX answer is Yes, so only any, whose answer is Both, matches No.
        assertEquals(Arrays.asList(any), InstrumentUtil.getInstruments(
                search("orderingAccount", "ZAR", "transferCurrency", "USD", "fxConversion", "No"), all, null));
        // service levels are a comma list matched trimmed and ignoring case
        assertEquals(Arrays.asList(sepa), InstrumentUtil.getInstruments(
                search("orderingAccount", "ZAR", "transferCurrency", "EUR", "serviceLevel", "urgent"), all, null));
        // No instrument matches USD as its ordering currency, so the result is empty.
        assertEquals(Arrays.asList(), InstrumentUtil.getInstruments(
                search("orderingAccount", "USD", "transferCurrency", "USD"), all, null));
        // an instrument without ordering currencies matches no ordering currency
        rand.setOrderingAccountCurrencies(null);
        // rand now drops out of the ordering currency search, while sepa and any still match ZAR.
        assertEquals(Arrays.asList(sepa, any), InstrumentUtil.getInstruments(search("orderingAccount", "ZAR"), all, null));
    }

    @Test
    public void beneficiaryCountryMustBeNeitherRestrictedNorOutsideTheAllowedOnes() {
        // sepa gets a restricted list and any an allowed list, while rand keeps neither.
        type(sepa).setRestrictedCountriesArray(new String[] { "KP" });
        type(any).setAllowedCountriesArray(new String[] { "GB" });

        // any only allows GB, so US excludes it. rand has neither list and stays for every
        // country. KP is restricted on sepa and outside any's allowed list.
        assertEquals(Arrays.asList(rand, sepa), InstrumentUtil.getInstrumentsForBeneficiaryCountry(all, "US"));
        assertEquals(Arrays.asList(rand), InstrumentUtil.getInstrumentsForBeneficiaryCountry(all, "KP"));
        assertEquals(all, InstrumentUtil.getInstrumentsForBeneficiaryCountry(all, "GB"));
    }

    @Test
    public void accountTypeKeepsMatchingInstrumentsElseOnlyUntypedOnes() {
        rand.setAccountTypeCode("CDep");
        sepa.setAccountTypeCode("Curr");

        // The code is matched ignoring case, and any, which is untyped, is left out because a
        // typed instrument matches.
        assertEquals(Arrays.asList(rand), InstrumentUtil.filterForAccountType(all, "cdep"));
        // No instrument has Svgs, so only the untyped any remains.
        assertEquals(Arrays.asList(any), InstrumentUtil.filterForAccountType(all, "Svgs"));
    }

    @Test
    public void collectionModelMatchesATokenOrAnyWhenNoneIsSelected() {
        rand.setCollectionModel("1, 2");
        sepa.setCollectionModel("1");
        List<InstrumentTO> collections = Arrays.asList(rand, sepa);

        // Tokens are split on commas and trimmed, so "1, 2" matches 2 while "1" does not.
        assertEquals(Arrays.asList(rand), InstrumentUtil.getInstrumentsforCollectionModel(collections, "2"));
        // An empty selection returns the very list passed in.
        assertSame(collections, InstrumentUtil.getInstrumentsforCollectionModel(collections, ""));
    }

    @Test
    public void transactionTypeResolvesByKeyThenNormalThenEmpty() {
        // rand's type comes back even though no key of 99 was set on it.
        assertSame(type(rand), InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(rand, 99L));

        InstrumentTransactionTypeTO normal = type(sepa);
        normal.setInstrumentTransactionTypeKey(1L);
        InstrumentTransactionTypeTO urgent = new InstrumentTransactionTypeTO();
        urgent.setTransactionType("Urgent");
        urgent.setInstrumentTransactionTypeKey(2L);
        // The limit marks urgent, so the last assertion can tell a fresh empty type apart from it.
        urgent.setBalanceOfPaymentLimit(BigDecimal.TEN);
        sepa.getInstrumentTransactionTypeTOs().add(urgent);

        assertSame(urgent, InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(sepa, 2L));
        // A null key picks the Normal type out of sepa's two.
        assertSame(normal, InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(sepa, null));
        // no key matches: an empty type, which sets no limit and no country rule
        assertNull(InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(sepa, 3L)
                .getBalanceOfPaymentLimit());
    }
}
