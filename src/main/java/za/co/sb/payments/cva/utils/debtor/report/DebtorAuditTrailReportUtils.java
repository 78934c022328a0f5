/*
 * Prepares a debtor audit trail list for export by changing it in place. Each entry's action code
 * is replaced with status text from the injected DebtorPrintDataProvider, and its counterparty and
 * bank branch country codes are swapped for country names. Each debtor is handed to the provider
 * through setCustomerData before its status lookup runs. Once every entry is converted, the list
 * is sorted by reference, ascending or descending.
 */
package za.co.sb.payments.cva.utils.debtor.report;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.payments.cva.utils.debtor.DebtorPrintDataProvider;
import za.co.sb.payments.debtorservice.to.AddressTO;
import za.co.sb.payments.debtorservice.to.DebtorCRUDListTO;
import za.co.sb.payments.debtorservice.to.DebtorCRUDTO;

/**
 * Performs reformatting of the data in the AuditTrail List Transfer Objects in order that it can be presented in AuditTrailExports properly
 *
 */
public class DebtorAuditTrailReportUtils {

	/**
	 * Supplies status text and receives each debtor's data; set once in the constructor.
	 */
	private DebtorPrintDataProvider dataProvider;

	public DebtorAuditTrailReportUtils(DebtorPrintDataProvider dataProvider) {
		this.dataProvider = dataProvider;
	}

	/**
	 * Orders debtors by referenceIDX, ignoring case, and gets descending order by swapping the
	 * operands. Every entry needs a non-null referenceIDX, since compareToIgnoreCase is called on
	 * it.
	 */
	private static class AuditTrailPrintListComparator implements Comparator<DebtorCRUDTO> {
	    private final boolean ascendingSortOrder;
	    
	    public AuditTrailPrintListComparator(boolean ascendingSortOrder){
	        this.ascendingSortOrder = ascendingSortOrder;
	    }
	    
	    @Override
	    public int compare(DebtorCRUDTO left, DebtorCRUDTO right) {
	        if(ascendingSortOrder){
	            return left.getReferenceIDX().compareToIgnoreCase(right.getReferenceIDX());
	        } else{
	            return right.getReferenceIDX().compareToIgnoreCase(left.getReferenceIDX());
	        }
	    }
	}

	public void processAuditTrailReportData(DebtorCRUDListTO debtorCRUDListTO, boolean ascendingSortOrder){
		if(debtorCRUDListTO != null && debtorCRUDListTO.getDebtorList() != null){
			List<DebtorCRUDTO> debtorCRUDTOList = debtorCRUDListTO.getDebtorList();
			for(DebtorCRUDTO debtorCRUDTO : debtorCRUDTOList){
				dataProvider.setCustomerData(debtorCRUDTO);

				String actionCode = debtorCRUDTO.getAction();
				if(actionCode!=null) {
					// Only code N, in any case, maps through entity status. Every other code is
					// resolved together with the entry's authorisation status; for example, code A
					// with status X becomes retrieveAuthorisationStatus(A, X).
					if(actionCode.equalsIgnoreCase("N")) {
						debtorCRUDTO.setAction(dataProvider.retrieveEntityStatus(actionCode));
					}else {
						debtorCRUDTO.setAction(dataProvider.retrieveAuthorisationStatus(actionCode, debtorCRUDTO.getAuthoriseStatus()));
					}
				}

				AddressTO counterPartyAddressTO = debtorCRUDTO.getCounterPartyAddress();
				if(counterPartyAddressTO!=null && counterPartyAddressTO.getCountryCode()!=null){
					// An unknown code returns no country, and the code is left as it was.
					CountryTO countryTO = CountryDetails.getInstance().getCountry(counterPartyAddressTO.getCountryCode());
					if(countryTO!=null){
						counterPartyAddressTO.setCountryCode(countryTO.getCountryName());
					}
				}
				
				AddressTO bankBranchAddressTO = debtorCRUDTO.getBankBranchAddress();
				if(bankBranchAddressTO!=null && bankBranchAddressTO.getCountryCode()!=null){
					CountryTO countryTO = CountryDetails.getInstance().getCountry(bankBranchAddressTO.getCountryCode());
					if(countryTO!=null){
						bankBranchAddressTO.setCountryCode(countryTO.getCountryName());
					}
				}
			}
		}
		// Sorting runs only after all entries are converted, and an empty list is skipped.
		if(debtorCRUDListTO != null && debtorCRUDListTO.getDebtorList() != null && debtorCRUDListTO.getDebtorList().size() > 0){
			Collections.sort(debtorCRUDListTO.getDebtorList(), new AuditTrailPrintListComparator(ascendingSortOrder));
		}
	}
}
