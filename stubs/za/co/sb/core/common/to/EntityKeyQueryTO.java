// Stand-in for the platform's entity-key query transfer object.
package za.co.sb.core.common.to;

/**
 * Holds the key of one entity.
 */
public class EntityKeyQueryTO {

    private Long entityKey;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }
}
