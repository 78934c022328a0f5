/*
 * Groups the beneficiaries of one import into seven outcome lists, each a plain property with a
 * getter and setter. Unlike AlertDetailsListTO, no list is created up front, so each getter
 * returns null until its setter runs.
 */
package za.co.sb.payments.to.beneficiaries;

import java.util.List;

/**
 * Result of a beneficiary import, one list per outcome. Mapped by property name to and from
 * za.co.sb.payments.beneficiary.to.ImportBeneficiarySummaryListTO.
 */
public class ImportBeneficiarySummaryListTO {

	/**
	 * All seven lists hold BeneficiaryCRUDTO, so a record can move from one outcome list to
	 * another without conversion; nothing stops the same record appearing in two lists.
	 */
	private List<BeneficiaryCRUDTO> newRecords;
	private List<BeneficiaryCRUDTO> existingRecords;
	private List<BeneficiaryCRUDTO> updatedRecords;
	private List<BeneficiaryCRUDTO> deleteRecords;
	/**
	 * The setters store the caller's list itself, so adding to that list after the call changes
	 * this summary too.
	 */
	private List<BeneficiaryCRUDTO> errorRecords;
	private List<BeneficiaryCRUDTO> inValidRecords;
	private List<BeneficiaryCRUDTO> dupRecords;

	public List<BeneficiaryCRUDTO> getNewRecords() {
		return newRecords;
	}

	public void setNewRecords(List<BeneficiaryCRUDTO> newRecords) {
		this.newRecords = newRecords;
	}

	public List<BeneficiaryCRUDTO> getExistingRecords() {
		return existingRecords;
	}

	public void setExistingRecords(List<BeneficiaryCRUDTO> existingRecords) {
		this.existingRecords = existingRecords;
	}

	public List<BeneficiaryCRUDTO> getUpdatedRecords() {
		return updatedRecords;
	}

	public void setUpdatedRecords(List<BeneficiaryCRUDTO> updatedRecords) {
		this.updatedRecords = updatedRecords;
	}

	public List<BeneficiaryCRUDTO> getDeleteRecords() {
		return deleteRecords;
	}

	public void setDeleteRecords(List<BeneficiaryCRUDTO> deleteRecords) {
		this.deleteRecords = deleteRecords;
	}

	public List<BeneficiaryCRUDTO> getErrorRecords() {
		return errorRecords;
	}

	public void setErrorRecords(List<BeneficiaryCRUDTO> errorRecords) {
		this.errorRecords = errorRecords;
	}

	public List<BeneficiaryCRUDTO> getInValidRecords() {
		return inValidRecords;
	}

	public void setInValidRecords(List<BeneficiaryCRUDTO> inValidRecords) {
		this.inValidRecords = inValidRecords;
	}

	public List<BeneficiaryCRUDTO> getDupRecords() {
		return dupRecords;
	}

	public void setDupRecords(List<BeneficiaryCRUDTO> dupRecords) {
		this.dupRecords = dupRecords;
	}
}
