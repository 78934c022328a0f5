package za.co.sb.payments.to.beneficiaries.reports;

/**
 * One field line of a beneficiary import report: a changed field with its old and new value,
 * or an error reason with the field and value it concerns. The alert id numbers the pay alert a
 * change belongs to.
 */
public class BeneficiaryFieldsTO {

	private String field;
	private String valueFrom;
	/**
	 * The property name is valueTO, from getValueTO, not valueTo. Keep that case when mapping by
	 * property name.
	 */
	private String valueTO;
	/**
	 * Nothing here stops both the change pair and the error fields from being filled on one line.
	 */
	private String value;
	private String alertId;
	private String errorReason;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getValueFrom() {
		return valueFrom;
	}

	public void setValueFrom(String valueFrom) {
		this.valueFrom = valueFrom;
	}

	public String getValueTO() {
		return valueTO;
	}

	public void setValueTO(String valueTO) {
		this.valueTO = valueTO;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getAlertId() {
		return alertId;
	}

	public void setAlertId(String alertId) {
		this.alertId = alertId;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}
}
