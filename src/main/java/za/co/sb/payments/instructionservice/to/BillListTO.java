/*
 * Holds an instruction's bills as one list, which callers read and replace through its getter and
 * setter.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.List;

/**
 * The bills of an instruction.
 */
public class BillListTO {

	private List<BillTO> billList;

	public List<BillTO> getBillList() {
		return billList;
	}

	public void setBillList(List<BillTO> billList) {
		this.billList = billList;
	}
}
