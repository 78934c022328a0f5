/*
 * Checks that ServerConversionCodes.getCurrencyType maps the exact labels "Pre booked deal", "Auto
 * rate" and "Request for quote" to "FXC", "ATR" and "RFQ". Any other casing, or null, falls back
 * to "INR".
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ServerConversionCodesTest {

    @Test
    public void rateRequestTypesMapToTheServerCodesAndAnythingElseToIndicative() {
        assertEquals("FXC", ServerConversionCodes.getCurrencyType("Pre booked deal"));
        assertEquals("ATR", ServerConversionCodes.getCurrencyType("Auto rate"));
        assertEquals("RFQ", ServerConversionCodes.getCurrencyType("Request for quote"));
        assertEquals("INR", ServerConversionCodes.getCurrencyType("auto rate"));
        assertEquals("INR", ServerConversionCodes.getCurrencyType(null));
    }
}
