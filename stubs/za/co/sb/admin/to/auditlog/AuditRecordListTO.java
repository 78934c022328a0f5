// Stand-in for the administration service's list of audit log records.
package za.co.sb.admin.to.auditlog;

import java.util.List;

/**
 * The audit records of one event.
 */
public class AuditRecordListTO {

    private List<AuditRecordTO> auditRecordList;

    public List<AuditRecordTO> getAuditRecordList() {
        return auditRecordList;
    }

    public void setAuditRecordList(List<AuditRecordTO> auditRecordList) {
        this.auditRecordList = auditRecordList;
    }
}
