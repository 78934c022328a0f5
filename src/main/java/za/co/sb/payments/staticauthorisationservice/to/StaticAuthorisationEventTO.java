package za.co.sb.payments.staticauthorisationservice.to;

import za.co.sb.admin.to.auditlog.AuditRecordListTO;

/**
 * One authorisation event on static data: the entity (fully qualified class name) and action code
 * ("C", "U", "D", ...), its audit records, and the report texts built from them.
 */
public class StaticAuthorisationEventTO {

	private String entityType;
	/**
	 * Held apart from entityType. Nothing here keeps the two in step when either one is set.
	 */
	private String simpleEntityType;
	private String action;
	private String actionReport;
	private AuditRecordListTO auditRecordListTO;
	/**
	 * The StringBuffer is returned as is, so text appended through getSupportTextReport lands in
	 * this event's report. It is null until set.
	 */
	private StringBuffer supportTextReport;

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getSimpleEntityType() {
		return simpleEntityType;
	}

	public void setSimpleEntityType(String simpleEntityType) {
		this.simpleEntityType = simpleEntityType;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getActionReport() {
		return actionReport;
	}

	public void setActionReport(String actionReport) {
		this.actionReport = actionReport;
	}

	public AuditRecordListTO getAuditRecordListTO() {
		return auditRecordListTO;
	}

	public void setAuditRecordListTO(AuditRecordListTO auditRecordListTO) {
		this.auditRecordListTO = auditRecordListTO;
	}

	public StringBuffer getSupportTextReport() {
		return supportTextReport;
	}

	public void setSupportTextReport(StringBuffer supportTextReport) {
		this.supportTextReport = supportTextReport;
	}
}
