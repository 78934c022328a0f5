/*
 * Fills in account type descriptions on beneficiary views by matching account type codes against a
 * supplied list of account types. The static overload handles a result list and can also match on
 * BIC. The instance overload sets the first description whose code matches on a single
 * beneficiary, or "" when none matches.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.core.common.to.ResultTO;
import za.co.sb.payments.beneficiary.to.AccountTypeListTO;
import za.co.sb.payments.beneficiary.to.AccountTypeTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryDetailListPerfTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryDetailPerfTO;

public class BeneficiaryUtil {
	
	/**
	 * Fills the account type description of each beneficiary in the result list.
	 */
	public static void fillAccTypeDescriptionValue(ResultTO benListTO, AccountTypeListTO accountTypeList){
		// The transfer object must be a BeneficiaryDetailListPerfTO, or the cast throws
		// ClassCastException.
		BeneficiaryDetailListPerfTO benList = (BeneficiaryDetailListPerfTO) benListTO.getTransferObject();

		if (CollectionUtils.isNotEmpty(accountTypeList.getAccountTypes()) && CollectionUtils.isNotEmpty(benList.getBeneficiaryDetailPerfList())) {
			// Every account type is checked for every beneficiary without stopping, so when
			// several types match, the last match in list order sets the description.
			benList.getBeneficiaryDetailPerfList().forEach(ben -> {
				List<AccountTypeTO> accTypes = accountTypeList.getAccountTypes();
				accTypes.forEach((accType -> {
					if (isAccTypeZero(ben, accType) || isBicAndAccTypeSame(ben, accType)) {
						ben.setAccountTypeDescription(accType.getAccountTypeDescription());
					}
				}));
			});
		} 
	}

	private static boolean isAccTypeZero(BeneficiaryDetailPerfTO ben,
			 AccountTypeTO accountTypeTO) {
		// Type "000" matches on the code alone, whatever the BIC.
		return "000".equals(ben.getAccountType()) && accountTypeTO.getAccountTypeCode().equals(ben.getAccountType());
	}

	private static boolean isBicAndAccTypeSame(BeneficiaryDetailPerfTO ben,
			 AccountTypeTO accountTypeTO) {
		// Other types need both the BIC and the account type code to match the beneficiary's.
		return ben.getAccountType() != null && accountTypeTO.getBicCode() != null && accountTypeTO.getBicCode().equals(ben.getBicSwiftCode()) && accountTypeTO.getAccountTypeCode().equals(ben.getAccountType());
	}
	
	/**
	 * Method to fill Account type description value in the view objects
	 * @param beneficiaryCRUDTo
	 * @param accTypeResult
	 */
	public void fillAccTypeDescriptionValue(BeneficiaryCRUDTO beneficiaryCRUDTo, AccountTypeListTO accTypeResult) {
		beneficiaryCRUDTo.setAccountTypeDesc(getAccTypeDescription(accTypeResult.getAccountTypes(),beneficiaryCRUDTo.getAccountType()));
	}

	/**
	 * Returns the description of the first type whose code equals accountType. Null list entries
	 * are skipped, and a null list or no match gives "".
	 */
	private String getAccTypeDescription(List accountTypeList, String accountType) {
        if (accountTypeList != null) {
            for (Iterator iterator = accountTypeList.iterator(); iterator.hasNext();) {
                AccountTypeTO accountTypeTO = (AccountTypeTO) iterator.next();
                if (accountTypeTO != null && accountTypeTO.getAccountTypeCode().equals(accountType)) {
                    return accountTypeTO.getAccountTypeDescription();
                }
            }
        }
        return "";
    }
	
}
