/*
 * Wraps the export rows in one list object; the list reference is stored as given and is null
 * until set.
 */
package za.co.sb.payments.beneficiary.to;

import java.util.List;

/**
 * Beneficiaries to export.
 */
public class BeneficiaryExportListTO {

	private List<BeneficiaryExportTO> beneficiaries;

	public List<BeneficiaryExportTO> getBeneficiaries() {
		return beneficiaries;
	}

	public void setBeneficiaries(List<BeneficiaryExportTO> beneficiaries) {
		this.beneficiaries = beneficiaries;
	}
}
