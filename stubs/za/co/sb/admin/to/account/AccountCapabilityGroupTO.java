// Stand-in for the administration service's account capability group transfer object.
package za.co.sb.admin.to.account;

import za.co.sb.core.to.TransferObject;

/**
 * Capability group of an account, identified by its account type code.
 */
public class AccountCapabilityGroupTO implements TransferObject {

    private String accountTypeCode;

    public String getAccountTypeCode() {
        return accountTypeCode;
    }

    public void setAccountTypeCode(String accountTypeCode) {
        this.accountTypeCode = accountTypeCode;
    }
}
