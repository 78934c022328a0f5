/*
 * Orders counterparty records by referenceIDX, ignoring case. For descending order, the two
 * arguments are swapped instead of negating the result.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import java.util.Comparator;

import za.co.sb.payments.beneficiary.to.CounterPartyDetailTO;

/**
 * Comparator class for sorting list based on sort order asc/desc
 */
public class PrintListComparator implements Comparator<CounterPartyDetailTO> {
	private final boolean ascendingSortOrder;
	public PrintListComparator(boolean ascendingSortOrder) {
		this.ascendingSortOrder = ascendingSortOrder;
	}
	@Override
	public int compare(CounterPartyDetailTO counterPartyDetailLeft,
			CounterPartyDetailTO counterPartyDetailRight) {
		if(ascendingSortOrder){
			// Every record needs a non-null referenceIDX, because compareToIgnoreCase is called on
			// it.
			return counterPartyDetailLeft.getReferenceIDX().compareToIgnoreCase(counterPartyDetailRight.getReferenceIDX());
		}else{
			return counterPartyDetailRight.getReferenceIDX().compareToIgnoreCase(counterPartyDetailLeft.getReferenceIDX());
		}
	}
}
