/*
 * Checks that CVABOPNonResidentTypeFactory turns a counterparty code into a new non-resident BOP
 * details object. "Individual", "I" and "i" give NonResidentIndividualBOPDetailsTO, and "Entity"
 * and "E" give NonResidentEntityBOPDetailsTO. Unknown codes, full words in another case, and null
 * all give null.
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import za.co.sb.payments.bopthirdpartyservice.to.NonResidentEntityBOPDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.NonResidentIndividualBOPDetailsTO;

public class CVABOPNonResidentTypeFactoryTest {

	@Test
	public void givesANewNonResidentOfTheCodedSubtype() {
		// Each code is passed as the assertion message, so a failure names the code that mapped
		// wrongly.
		for (String code : new String[] { "Individual", "I", "i" }) {
			assertEquals(code, NonResidentIndividualBOPDetailsTO.class,
					CVABOPNonResidentTypeFactory.getBOPNonResidentType(code).getClass());
		}
		for (String code : new String[] { "Entity", "E" }) {
			assertEquals(code, NonResidentEntityBOPDetailsTO.class,
					CVABOPNonResidentTypeFactory.getBOPNonResidentType(code).getClass());
		}
		// Two calls with the same code must return distinct objects, so a caller can fill in its
		// result without affecting another caller's.
		assertNotSame(CVABOPNonResidentTypeFactory.getBOPNonResidentType("I"),
				CVABOPNonResidentTypeFactory.getBOPNonResidentType("I"));
	}

	@Test
	public void unknownCodeGivesNullAndFullWordsAreCaseSensitive() {
		// Only the single-letter individual code is accepted in lower case here; the full words
		// must match exactly.
		assertNull(CVABOPNonResidentTypeFactory.getBOPNonResidentType("individual"));
		assertNull(CVABOPNonResidentTypeFactory.getBOPNonResidentType("ENTITY"));
		assertNull(CVABOPNonResidentTypeFactory.getBOPNonResidentType("X"));
		assertNull(CVABOPNonResidentTypeFactory.getBOPNonResidentType(null));
	}
}
