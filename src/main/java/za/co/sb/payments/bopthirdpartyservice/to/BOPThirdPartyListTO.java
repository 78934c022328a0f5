package za.co.sb.payments.bopthirdpartyservice.to;

import java.util.List;

/**
 * Stored BoP third parties of a customer.
 */
public class BOPThirdPartyListTO {

	/**
	 * Null until set. An empty result and an unset one differ only as an empty list versus null.
	 */
	private List<BOPThirdPartyTO> list;

	public List<BOPThirdPartyTO> getList() {
		return list;
	}

	public void setList(List<BOPThirdPartyTO> list) {
		this.list = list;
	}
}
