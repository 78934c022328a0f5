/*
 * Groups several instruction details under one customer batch reference, with creation and
 * modification times and a flag about hiding beneficiaries.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.Date;
import java.util.List;

/**
 * A group (batch) of payment instructions.
 */
public class InstructionGroupDetailsTO {

	private Date dateCreated;
	private Date whenModified;
	/**
	 * The list is stored and returned as the same object, so adding to the returned list adds to
	 * the group.
	 */
	private List<InstructionDetailsTO> instructions;
	private String customerBatchReference;
	/**
	 * Primitive, so false until set.
	 */
	private boolean hideBeneficiaryEnabled;

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	public Date getWhenModified() {
		return whenModified;
	}

	public void setWhenModified(Date whenModified) {
		this.whenModified = whenModified;
	}

	public List<InstructionDetailsTO> getInstructions() {
		return instructions;
	}

	public void setInstructions(List<InstructionDetailsTO> instructions) {
		this.instructions = instructions;
	}

	public String getCustomerBatchReference() {
		return customerBatchReference;
	}

	public void setCustomerBatchReference(String customerBatchReference) {
		this.customerBatchReference = customerBatchReference;
	}

	public boolean isHideBeneficiaryEnabled() {
		return hideBeneficiaryEnabled;
	}

	public void setHideBeneficiaryEnabled(boolean hideBeneficiaryEnabled) {
		this.hideBeneficiaryEnabled = hideBeneficiaryEnabled;
	}
}
