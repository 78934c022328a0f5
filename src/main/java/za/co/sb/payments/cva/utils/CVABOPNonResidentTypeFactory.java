/*
 * Turns a non-resident type code into a new empty BOP details object: "Individual" or "I" gives an
 * individual, and "Entity" or "E" gives an entity. The single letters match in either case;
 * anything else, including null, gives null.
 */
package za.co.sb.payments.cva.utils;

import za.co.sb.payments.bopthirdpartyservice.to.BaseNonResidentBOPDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.NonResidentEntityBOPDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.NonResidentIndividualBOPDetailsTO;

public class CVABOPNonResidentTypeFactory {

	public static BaseNonResidentBOPDetailsTO getBOPNonResidentType(String criteria) {
		if ("Individual".equals(criteria) || "I".equalsIgnoreCase(criteria)) {
			return new NonResidentIndividualBOPDetailsTO();
		} else if ("Entity".equals(criteria) || "E".equalsIgnoreCase(criteria)) {
			return new NonResidentEntityBOPDetailsTO();
		}

		else
			return null;
	}
}
