/*
 * Replaces short transaction status codes with full translated names from the
 * "cvatransactionstatus" set. changeStatusToFull rewrites each history entry of a beneficiary
 * result in place, and convertStatus translates a single code after mapping "N" to "Active".
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryTransactionHistoryTO;

/**
 * Converts status codes to their full internationalized names
 * for the beneficiary transaction history list.
 */
public class InternationalizeHelper {

	public ResultTO changeStatusToFull(ResultTO resultTO) {

		// Runs only when the transfer object is a BeneficiaryCRUDTO with a non-empty history. In
		// every other case, the same result comes back unchanged.
		if (resultTO != null && resultTO.getTransferObject() instanceof BeneficiaryCRUDTO && CollectionUtils.isNotEmpty(((BeneficiaryCRUDTO)resultTO.getTransferObject()).getCounterPartyTransactionHistoryList())) {
			List<BeneficiaryTransactionHistoryTO> benHistoryList = ((BeneficiaryCRUDTO)resultTO.getTransferObject()).getCounterPartyTransactionHistoryList();
			
			for (BeneficiaryTransactionHistoryTO benHistoryTO : benHistoryList) {
				String statusCode = benHistoryTO.getStatus();
				// Overwrites the code with its name, so a second pass would look up names rather
				// than codes.
				benHistoryTO.setStatus(getFullTrnStatus(statusCode));
			}
		}
		return resultTO;
	}
	
    private String getFullTrnStatus(String statusCode){
	    return Internationalizer.getInstance().retreiveTransactionStatus("cvatransactionstatus", statusCode);
    }
    
	/**
	 * Method to convert status related to Active
	 * @param statusCode
	 * @return
	 */
	public String convertStatus(String statusCode){
	   // "N" is looked up as "Active". Every other code is passed through as it is.
	   if("N".equals(statusCode)){
		   statusCode = "Active";
	   }
	   return getFullTrnStatus(statusCode);
	   
	}
}
