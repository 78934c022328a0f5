/*
 * Supplies audit trail export status text by forwarding entity and authorisation status codes to
 * the shared Internationalizer instance.
 */
package za.co.sb.payments.cva.utils.dataprovider;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.payments.common.client.utils.beneficiary.BeneficiaryAuditTrailDataProvider;

public class ExportAuditTrailDataProvider implements BeneficiaryAuditTrailDataProvider{

	public String retrieveEntityStatus(String status){
		return Internationalizer.getInstance().retreiveEntityStatus(status);
	}

	/**
	 * Both codes are forwarded in the order they arrive.
	 */
	public String retrieveAuthorisationStatus(String action,String status){
		return Internationalizer.getInstance().retreiveAuthorisationStatus(action,status);
	}
}
