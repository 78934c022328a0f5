// Stand-in for the administration service's audit log record transfer object.
package za.co.sb.admin.to.auditlog;

/**
 * One audit log record: the message domain, category and sub-category identify its text, the tokens fill it.
 */
public class AuditRecordTO {

    private String[] tokens;
    private String messageDomain;
    private String messageCategory;
    private String messageSubCategory;

    public String[] getTokens() {
        return tokens;
    }

    public void setTokens(String[] tokens) {
        this.tokens = tokens;
    }

    public String getMessageDomain() {
        return messageDomain;
    }

    public void setMessageDomain(String messageDomain) {
        this.messageDomain = messageDomain;
    }

    public String getMessageCategory() {
        return messageCategory;
    }

    public void setMessageCategory(String messageCategory) {
        this.messageCategory = messageCategory;
    }

    public String getMessageSubCategory() {
        return messageSubCategory;
    }

    public void setMessageSubCategory(String messageSubCategory) {
        this.messageSubCategory = messageSubCategory;
    }
}
