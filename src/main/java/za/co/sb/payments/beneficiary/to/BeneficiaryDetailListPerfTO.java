/*
 * Wraps a list of beneficiary summary rows as one object; the setter stores the list reference as
 * given and the getter returns null until it is set.
 */
package za.co.sb.payments.beneficiary.to;

import java.util.List;

/**
 * List of beneficiary summary rows, carried in a ResultTO.
 */
public class BeneficiaryDetailListPerfTO {

	private List<BeneficiaryDetailPerfTO> beneficiaryDetailPerfList;

	public List<BeneficiaryDetailPerfTO> getBeneficiaryDetailPerfList() {
		return beneficiaryDetailPerfList;
	}

	public void setBeneficiaryDetailPerfList(List<BeneficiaryDetailPerfTO> beneficiaryDetailPerfList) {
		this.beneficiaryDetailPerfList = beneficiaryDetailPerfList;
	}
}
