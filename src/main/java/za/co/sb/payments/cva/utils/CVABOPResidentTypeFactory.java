/*
 * Turns a resident type code, "I" or "E" in either case, into a new individual or entity BOP
 * details object; any other value, including null, gives null.
 */
package za.co.sb.payments.cva.utils;

import za.co.sb.payments.bopthirdpartyservice.to.BaseResidentBOPDetailsTo;
import za.co.sb.payments.bopthirdpartyservice.to.EntityBOPDEtailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.IndividualBOPDetailsTO;

public class CVABOPResidentTypeFactory {

	public static BaseResidentBOPDetailsTo getBOPResidentType(String criteria) {
		if ("I".equalsIgnoreCase(criteria))
			return new IndividualBOPDetailsTO();
		else if ("E".equalsIgnoreCase(criteria))
			return new EntityBOPDEtailsTO();
		else
			return null;
	}
}
