/*
 * Implements AuditDataProvider by handing both lookups unchanged to the shared Internationalizer
 * instance, so its results depend entirely on that singleton.
 */
package za.co.sb.payments.cva.utils.dataprovider;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * The Class CVAAuditDataProvider.
 *
 */
public class CVAAuditDataProvider implements AuditDataProvider {

	@Override
	public String retreiveIssueValueForAuditFormatting(String domain, String key, String[] parameters) {

		// Arguments pass through as given, including a null parameters array.
		return Internationalizer.getInstance().retreiveIssueValueForAuditFormatting(domain, key, parameters);
	}

	@Override
	public String retrieveValue(String data){
		return Internationalizer.getInstance().retrieveValue(data);
	}

}
