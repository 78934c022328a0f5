package za.co.sb.payments.to.bop.synthesis;

import java.util.ArrayList;
import java.util.List;

/**
 * The BoP third parties offered for selection on the synthesis screen.
 */
public class ThirdPartyBOPListTO {

	/**
	 * Starts empty rather than null, so getList can be iterated before anything is appended.
	 */
	private List<ThirdPartyBOPTO> list = new ArrayList<ThirdPartyBOPTO>();

	public List<ThirdPartyBOPTO> getList() {
		return list;
	}

	/**
	 * Appends the given third parties, in order, to the ones already held.
	 */
	public void incrementList(List<ThirdPartyBOPTO> thirdParties) {
		// A null argument throws NullPointerException. Duplicates are appended, not merged.
		list.addAll(thirdParties);
	}
}
