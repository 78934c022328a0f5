/*
 * Checks the caching in CurrentInstrumentHolder. get resolves an InstrumentTO through the subclass
 * hook, lets the subclass adjust it, and returns an instance of the class given to the
 * constructor. It keeps that instance while the arguments stay the same. Holder counts resolutions
 * so the tests can tell a kept result from a new one, and the second test shows that a null result
 * is not kept.
 */
package za.co.sb.payments.cva.utils.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import za.co.sb.core.to.TransferObject;
import za.co.sb.payments.common.to.instruction.InstrumentTO;

public class CurrentInstrumentHolderTest {

    /** The caller's own instrument type. */
    public static class ScreenInstrument implements TransferObject {
        /**
         * The property names match InstrumentTO's, and the assertions on first expect the name and
         * service level to reach this object.
         */
        private String instrumentName;
        private String serviceLevel;

        public String getInstrumentName() {
            return instrumentName;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public String getServiceLevel() {
            return serviceLevel;
        }

        public void setServiceLevel(String serviceLevel) {
            this.serviceLevel = serviceLevel;
        }
    }

    /** Resolves an instrument per account (none without one) and stamps the context's service level on it. */
    private static class Holder extends CurrentInstrumentHolder<ScreenInstrument> {
        /**
         * Counts calls to resolveInstrument; returning a kept result leaves the count unchanged.
         */
        int resolutions;

        Holder() {
            super(ScreenInstrument.class);
        }

        @Override
        protected InstrumentTO resolveInstrument() {
            resolutions++;
            // Without an account there is no instrument, which the second test relies on.
            if (context.getAccountId() == null) {
                return null;
            }
            InstrumentTO instrument = new InstrumentTO();
            // The name is built from the context, so account 1 with ZAR gives "EFT 1 ZAR".
            instrument.setInstrumentName("EFT " + context.getAccountId() + " " + context.getTransferCurrency());
            return instrument;
        }

        @Override
        protected void checkAndSetInstrumentFields(InstrumentTO instrument) {
            // Stamps the context's service level on the resolved instrument; the assertions on
            // getServiceLevel expect it on the returned object.
            instrument.setServiceLevel(context.getServiceLevel());
        }
    }

    @Test
    public void resolvesAndMapsOnlyWhenTheContextChanges() {
        Holder holder = new Holder();
        ScreenInstrument first = holder.get(1L, "ZAR", "Normal", "ZA");
        assertEquals("EFT 1 ZAR", first.getInstrumentName());
        assertEquals("Normal", first.getServiceLevel());

        // The same four arguments return the same object without resolving again.
        assertSame(first, holder.get(1L, "ZAR", "Normal", "ZA"));
        assertEquals(1, holder.resolutions);

        // Only the service level differs, yet a new object is resolved, so the service level is
        // part of what is compared.
        ScreenInstrument urgent = holder.get(1L, "ZAR", "Urgent", "ZA");
        assertNotSame(first, urgent);
        assertEquals("Urgent", urgent.getServiceLevel());
        assertEquals(2, holder.resolutions);
    }

    @Test
    public void noInstrumentIsNotKeptSoTheSameContextResolvesAgain() {
        Holder holder = new Holder();
        // The same arguments twice give two resolutions, so a null result is not reused.
        assertNull(holder.get(null, "ZAR", "Normal", "ZA"));
        assertNull(holder.get(null, "ZAR", "Normal", "ZA"));
        assertEquals(2, holder.resolutions);
    }
}
