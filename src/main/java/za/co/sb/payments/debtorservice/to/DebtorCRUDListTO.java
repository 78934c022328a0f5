/*
 * Wraps a list of debtors; the list is held by reference and is null until set.
 */
package za.co.sb.payments.debtorservice.to;

import java.util.List;

/**
 * List of debtors.
 */
public class DebtorCRUDListTO {

	private List<DebtorCRUDTO> debtorList;

	public List<DebtorCRUDTO> getDebtorList() {
		return debtorList;
	}

	public void setDebtorList(List<DebtorCRUDTO> debtorList) {
		this.debtorList = debtorList;
	}
}
