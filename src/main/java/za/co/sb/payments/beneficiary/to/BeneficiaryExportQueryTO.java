package za.co.sb.payments.beneficiary.to;

import java.util.List;

import za.co.sb.core.common.to.StringTO;

/**
 * What to export: standard or selected fields, beneficiary type, file type ("CSV"/"TXT"),
 * sort order, and the beneficiary details that give payment profile and account type by reference.
 */
public class BeneficiaryExportQueryTO {

	/**
	 * This is a primitive, so it is false (selected fields) unless set.
	 */
	private boolean standardFormat;
	private String beneficiaryType;
	private List<StringTO> selectedFields;
	/**
	 * This is "CSV" or "TXT".
	 */
	private String fileType;
	/**
	 * This is false unless set.
	 */
	private boolean asc;
	/**
	 * These give the payment profile and account type per beneficiary, keyed by referenceIDX.
	 */
	private List<BeneficiaryDetailPerfTO> details;

	public boolean isStandardFormat() {
		return standardFormat;
	}

	public void setStandardFormat(boolean standardFormat) {
		this.standardFormat = standardFormat;
	}

	public String getBeneficiaryType() {
		return beneficiaryType;
	}

	public void setBeneficiaryType(String beneficiaryType) {
		this.beneficiaryType = beneficiaryType;
	}

	public List<StringTO> getSelectedFields() {
		return selectedFields;
	}

	public void setSelectedFields(List<StringTO> selectedFields) {
		this.selectedFields = selectedFields;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public boolean isAsc() {
		return asc;
	}

	public void setAsc(boolean asc) {
		this.asc = asc;
	}

	public List<BeneficiaryDetailPerfTO> getDetails() {
		return details;
	}

	public void setDetails(List<BeneficiaryDetailPerfTO> details) {
		this.details = details;
	}
}
