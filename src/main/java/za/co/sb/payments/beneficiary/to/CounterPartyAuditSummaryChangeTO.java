/*
 * Holds one before-and-after pair for a named field, together with the time of the change, and has
 * no logic.
 */
package za.co.sb.payments.beneficiary.to;

import java.util.Date;

/**
 * One field change taken from an audit trail entry.
 */
public class CounterPartyAuditSummaryChangeTO {

	private String fieldName;
	/**
	 * Both values are kept as text whatever the field's own type, so comparing them is a string
	 * comparison.
	 */
	private String originalValue;
	private String updatedValue;
	/**
	 * The time of this change, stored apart from the audit trail entry it was taken from.
	 */
	private Date updatedDate;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getOriginalValue() {
		return originalValue;
	}

	public void setOriginalValue(String originalValue) {
		this.originalValue = originalValue;
	}

	public String getUpdatedValue() {
		return updatedValue;
	}

	public void setUpdatedValue(String updatedValue) {
		this.updatedValue = updatedValue;
	}

	public Date getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}
}
