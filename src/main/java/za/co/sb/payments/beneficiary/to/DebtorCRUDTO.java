/*
 * Carries a debtor's audit data only: full trail entries, per-field changes and the date of the
 * last audit.
 */
package za.co.sb.payments.beneficiary.to;

import java.util.Date;
import java.util.List;

/**
 * Debtor as seen by the client, with its audit trail.
 */
public class DebtorCRUDTO {

	private List<CounterPartyAuditTrailTO> auditTrails;
	private List<CounterPartyAuditSummaryChangeTO> auditSummaryChangeTOs;
	/**
	 * Stored as given rather than computed from auditTrails, so it can disagree with the latest
	 * entry when the two are set separately.
	 */
	private Date lastAuditDate;

	public List<CounterPartyAuditTrailTO> getAuditTrails() {
		return auditTrails;
	}

	public void setAuditTrails(List<CounterPartyAuditTrailTO> auditTrails) {
		this.auditTrails = auditTrails;
	}

	public List<CounterPartyAuditSummaryChangeTO> getAuditSummaryChangeTOs() {
		return auditSummaryChangeTOs;
	}

	public void setAuditSummaryChangeTOs(List<CounterPartyAuditSummaryChangeTO> auditSummaryChangeTOs) {
		this.auditSummaryChangeTOs = auditSummaryChangeTOs;
	}

	public Date getLastAuditDate() {
		return lastAuditDate;
	}

	public void setLastAuditDate(Date lastAuditDate) {
		this.lastAuditDate = lastAuditDate;
	}
}
