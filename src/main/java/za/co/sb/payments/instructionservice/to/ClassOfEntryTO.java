package za.co.sb.payments.instructionservice.to;

import java.util.Date;

/**
 * A class of entry: its code, description and the date it takes effect.
 */
public class ClassOfEntryTO {

	private String code;
	private String description;
	/**
	 * The getter returns this same mutable Date and does not copy it, so a caller that changes it
	 * changes the stored start date. It is null until set.
	 */
	private Date effectiveStartDate;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getEffectiveStartDate() {
		return effectiveStartDate;
	}

	public void setEffectiveStartDate(Date effectiveStartDate) {
		this.effectiveStartDate = effectiveStartDate;
	}
}
