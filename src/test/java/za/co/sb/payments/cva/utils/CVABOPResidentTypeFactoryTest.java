/*
 * Checks that CVABOPResidentTypeFactory turns a single-letter code into a new resident BOP details
 * object. "I" or "i" gives IndividualBOPDetailsTO and "E" gives EntityBOPDEtailsTO. The full word
 * "Individual", an unknown code and null all give null.
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import za.co.sb.payments.bopthirdpartyservice.to.EntityBOPDEtailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.IndividualBOPDetailsTO;

public class CVABOPResidentTypeFactoryTest {

	@Test
	public void givesANewResidentOfTheCodedSubtype() {
		assertEquals(IndividualBOPDetailsTO.class, CVABOPResidentTypeFactory.getBOPResidentType("I").getClass());
		assertEquals(IndividualBOPDetailsTO.class, CVABOPResidentTypeFactory.getBOPResidentType("i").getClass());
		assertEquals(EntityBOPDEtailsTO.class, CVABOPResidentTypeFactory.getBOPResidentType("E").getClass());
		// Repeated calls with one code must return different objects rather than one shared
		// instance.
		assertNotSame(CVABOPResidentTypeFactory.getBOPResidentType("E"), CVABOPResidentTypeFactory.getBOPResidentType("E"));
	}

	@Test
	public void unknownCodeGivesNull() {
		assertNull(CVABOPResidentTypeFactory.getBOPResidentType("Individual"));
		assertNull(CVABOPResidentTypeFactory.getBOPResidentType("X"));
		assertNull(CVABOPResidentTypeFactory.getBOPResidentType(null));
	}
}
