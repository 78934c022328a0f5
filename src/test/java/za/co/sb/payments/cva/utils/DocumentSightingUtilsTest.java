/*
 * Checks that DocumentSightingUtils.getInstructionTransactionID joins the instruction key and the
 * transaction id as decimal text with no separator, so 4711 and 25 give "471125".
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;

public class DocumentSightingUtilsTest {

	@Test
	public void referenceIsInstructionKeyFollowedByTransactionId() {
		TransactionCRUDTO trx = new TransactionCRUDTO();
		trx.setInstructionKey(4711L);
		trx.setTransactionId(25L);
		assertEquals("471125", DocumentSightingUtils.getInstructionTransactionID(trx));
	}
}
