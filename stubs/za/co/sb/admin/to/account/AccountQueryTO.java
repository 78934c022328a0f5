// Stand-in for the administration service's account query transfer object.
package za.co.sb.admin.to.account;

import za.co.sb.core.to.TransferObject;

/**
 * Query for one account by its entity key.
 */
public class AccountQueryTO implements TransferObject {

    private Long entityKey;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }
}
