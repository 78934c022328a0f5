/*
 * Checks that GenerateTokenUtil.getNewRequestToken returns a UUID in canonical string form,
 * because parsing the token and printing it again leaves it unchanged, and that two consecutive
 * calls differ.
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.UUID;

import org.junit.Test;

public class GenerateTokenUtilTest {

    @Test
    public void eachRequestGetsANewCanonicalUuidToken() {
        String token = GenerateTokenUtil.getNewRequestToken();
        assertEquals(token, UUID.fromString(token).toString());
        assertNotEquals(token, GenerateTokenUtil.getNewRequestToken());
    }
}
