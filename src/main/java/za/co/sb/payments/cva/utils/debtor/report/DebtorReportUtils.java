/*
 * Prepares a counterparty list for a printed report by changing it in place. Each entry's action
 * code becomes a status description, and its counterparty and bank country codes become country
 * names. The list-level BIC is then set for the logo, and the entries are sorted by reference.
 * Status text comes from the injected DebtorPrintDataProvider, while country names come from the
 * shared CountryDetails lookup.
 */
package za.co.sb.payments.cva.utils.debtor.report;

import java.util.Collections;
import java.util.Comparator;

import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.payments.cva.utils.debtor.DebtorPrintDataProvider;
import za.co.sb.payments.debtorservice.to.AddressTO;
import za.co.sb.payments.debtorservice.to.CounterPartyDetailTO;
import za.co.sb.payments.debtorservice.to.CounterPartyListTO;

/**
 * Performs reformatting of the data in the Debtor List Transfer Objects in order that it can be presented in Reports properly
 */
public class DebtorReportUtils {

	private DebtorPrintDataProvider dataProvider;
	
	/**
	 * Fallback BIC placed on the list when the result carries none, so getBicLogo never returns
	 * null.
	 */
	private static final String SB_LOGO = "SBLOGO";

	public DebtorReportUtils(DebtorPrintDataProvider dataProvider) {
		this.dataProvider = dataProvider;
	}

	/**
	 * Compares by referenceIDX, ignoring case, and swaps the operands for descending order.
	 * Entries need a non-null referenceIDX.
	 */
	private static class PrintListComparator implements Comparator<CounterPartyDetailTO> {
	    private final boolean ascendingSortOrder;
	    
	    public PrintListComparator(boolean ascendingSortOrder){
	        this.ascendingSortOrder = ascendingSortOrder;
	    }
	    
	    @Override
	    public int compare(CounterPartyDetailTO counterPartyDetailLeft, CounterPartyDetailTO counterPartyDetailRight) {
	        if(ascendingSortOrder){
	            return counterPartyDetailLeft.getReferenceIDX().compareToIgnoreCase(counterPartyDetailRight.getReferenceIDX());
	        } else{
	            return counterPartyDetailRight.getReferenceIDX().compareToIgnoreCase(counterPartyDetailLeft.getReferenceIDX());
	        }
	    }
	}

	/**
	 * Returns the result's BIC when it is non-null and non-empty, and SB_LOGO otherwise. resultBic
	 * itself must not be null.
	 */
	private String getBicLogo(CounterPartyListTO resultBic){
		String bic;
		if(resultBic.getBic() != null && !(resultBic.getBic().isEmpty()) ){
			bic = resultBic.getBic();
		} else {
			bic = SB_LOGO;
		}
		return bic;
	}

	public void processPrintReportData(CounterPartyListTO printListTO, CounterPartyListTO resultBic, boolean ascendingSortOrder){
		if(printListTO != null){
			// The counterparty list must be non-null here. An empty list skips conversion but
			// still gets the BIC and the sort.
			if(printListTO.getCounterPartyList().size()>0){
				for(CounterPartyDetailTO counterPartyDetailTO : printListTO.getCounterPartyList()){
					if(counterPartyDetailTO.getAction()!=null){
						String actionCode = counterPartyDetailTO.getAction();
						// The check is case-sensitive, so only an exact N uses entity status.
						// Active or Inactive text, in any case, is replaced by the INIactive or
						// INIinactive value, and any other text is kept as it is. Every other code
						// resolves through authorisation status.
						if (actionCode.equals("N")) {
							String entityStatus=dataProvider.retrieveEntityStatus(actionCode);
							String actionDesc = null;
							if(entityStatus.equalsIgnoreCase("Active")){
								actionDesc = dataProvider.retrieveValue("INIactive");
							}else if(entityStatus.equalsIgnoreCase("Inactive")){
								actionDesc = dataProvider.retrieveValue("INIinactive");
							}else {
								actionDesc = entityStatus;
							}
							counterPartyDetailTO.setStatusDesc(actionDesc);
						}else {
							counterPartyDetailTO.setStatusDesc(dataProvider.retrieveAuthorisationStatus(actionCode, counterPartyDetailTO.getAuthoriseStatus()));
						}
					}
					
					AddressTO counterPartyAddressTO = counterPartyDetailTO.getCounterPartyAddress();
					if(counterPartyAddressTO!=null && counterPartyAddressTO.getCountryCode()!=null){
						String countryCode = counterPartyAddressTO.getCountryCode();
						// An unknown country code keeps the raw code.
						CountryTO country = CountryDetails.getInstance().getCountry(countryCode);
						String countryName = country != null ? country.getCountryName() : countryCode;
						counterPartyDetailTO.getCounterPartyAddress().setCountryCode(countryName);
					}
					
					// The bank address country is resolved the same way, and falls back to the raw
					// code when no country is found.
					AddressTO bankAddressTO = counterPartyDetailTO.getBankAddress();
					if(bankAddressTO!=null && bankAddressTO.getCountryCode()!=null){
						String bankCountry = bankAddressTO.getCountryCode();
						CountryTO country = CountryDetails.getInstance().getCountry(bankCountry);
						String countryName = country != null ? country.getCountryName() : bankCountry;
						counterPartyDetailTO.getBankAddress().setCountryCode(countryName);
					}
				}
			}
			String bicLogo = getBicLogo(resultBic);
			printListTO.setBic(bicLogo);
			Collections.sort(printListTO.getCounterPartyList(), new PrintListComparator(ascendingSortOrder));
		}
	}
}
