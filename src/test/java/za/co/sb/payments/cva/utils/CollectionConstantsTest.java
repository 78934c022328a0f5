/*
 * Checks that CollectionConstants.setQuotation gives "USD/ZAR" for "multiplier" but "ZAR/USD" for
 * "Divider", swapping which currency comes first.
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CollectionConstantsTest {

    @Test
    public void quotationPutsTheTransferCurrencyFirstOnlyForTheDirectMethod() {
        assertEquals("USD/ZAR", CollectionConstants.setQuotation("multiplier", "USD", "ZAR"));
        assertEquals("ZAR/USD", CollectionConstants.setQuotation("Divider", "USD", "ZAR"));
    }
}
