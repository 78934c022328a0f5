/*
 * Holds the outcome of a beneficiary import as six separate lists of BeneficiaryReportTO, one for
 * each result a record can have. Every list is null until its setter runs. The setters keep the
 * caller's list itself rather than a copy, so later changes to that list show through the matching
 * getter.
 */
package za.co.sb.payments.to.beneficiaries.reports;

import java.util.List;

/**
 * The beneficiary import summary report, one section per outcome.
 */
public class ImportBeneficiarySummaryListReportTO {

	/**
	 * No list is initialised, so a caller reading a section that was never set gets null, not an
	 * empty list.
	 */
	private List<BeneficiaryReportTO> newRecords;
	private List<BeneficiaryReportTO> existingRecords;
	/**
	 * Duplicates and potential duplicates are separate sections; nothing here stops the same
	 * record being placed in both.
	 */
	private List<BeneficiaryReportTO> dupRecords;
	private List<BeneficiaryReportTO> potentialDupRecords;
	private List<BeneficiaryReportTO> inValidRecords;
	/**
	 * Invalid and error records are also kept apart; which record goes into which list is decided
	 * by whoever fills this object.
	 */
	private List<BeneficiaryReportTO> errorRecords;

	public List<BeneficiaryReportTO> getNewRecords() {
		return newRecords;
	}

	public void setNewRecords(List<BeneficiaryReportTO> newRecords) {
		this.newRecords = newRecords;
	}

	public List<BeneficiaryReportTO> getExistingRecords() {
		return existingRecords;
	}

	public void setExistingRecords(List<BeneficiaryReportTO> existingRecords) {
		this.existingRecords = existingRecords;
	}

	public List<BeneficiaryReportTO> getDupRecords() {
		return dupRecords;
	}

	public void setDupRecords(List<BeneficiaryReportTO> dupRecords) {
		this.dupRecords = dupRecords;
	}

	public List<BeneficiaryReportTO> getPotentialDupRecords() {
		return potentialDupRecords;
	}

	public void setPotentialDupRecords(List<BeneficiaryReportTO> potentialDupRecords) {
		this.potentialDupRecords = potentialDupRecords;
	}

	public List<BeneficiaryReportTO> getInValidRecords() {
		return inValidRecords;
	}

	public void setInValidRecords(List<BeneficiaryReportTO> inValidRecords) {
		this.inValidRecords = inValidRecords;
	}

	public List<BeneficiaryReportTO> getErrorRecords() {
		return errorRecords;
	}

	public void setErrorRecords(List<BeneficiaryReportTO> errorRecords) {
		this.errorRecords = errorRecords;
	}
}
