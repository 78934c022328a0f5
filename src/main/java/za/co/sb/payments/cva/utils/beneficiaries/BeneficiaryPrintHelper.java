/*
 * Prepares counterparty records for printing. sortPrintTO orders them by reference through
 * PrintListComparator, and fillDetails then changes each record in place: it sets a translated
 * status description, blanks the account number for records with a CDI number, biller id or CIN,
 * and replaces address country codes with country names from the supplied list.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import java.util.Collections;
import java.util.List;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.payments.beneficiary.to.AddressTO;
import za.co.sb.payments.beneficiary.to.CounterPartyDetailTO;
import za.co.sb.payments.beneficiary.to.CounterPartyListTO;

/**
 * Helper class for Beneficiary Print feature.
 *
 */
public class BeneficiaryPrintHelper {
	
	/**
	 * Sort in ascending/descending order based on argument input and result
	 * 
	 * @param sortOrderAsc
	 * @param result
	 */
	public void sortPrintTO(boolean sortOrderAsc, CounterPartyListTO result) {
		List<CounterPartyDetailTO> detailsList = result.getCounterPartyList();
		// Sorts the list returned by the getter in place, and then sets it back on the result.
		Collections.sort(detailsList, new PrintListComparator(sortOrderAsc));
		result.setCounterPartyList(detailsList); 
	}
	
	/**
	 * 
	 * Method to fill details for each record
	 * @param cpList
	 * @param countryList
	 */
	public void fillDetails(List<CounterPartyDetailTO> cpList, List<CountryTO> countryList){

		for(CounterPartyDetailTO  counterPartyDetailTO : cpList){
			if(counterPartyDetailTO.getAction()!=null ){
				String statusCode = counterPartyDetailTO.getAction();
				// Action "N" gets the fixed "INIactive" label. Any other action is translated
				// together with the record's authorisation status.
				if(statusCode.equals("N"))
					counterPartyDetailTO.setStatusDesc(Internationalizer.getInstance().retrieveValue("INIactive"));
				else
					counterPartyDetailTO.setStatusDesc(Internationalizer.getInstance().retreiveAuthorisationStatus(statusCode,counterPartyDetailTO.getAuthoriseStatus()));
			}

			// A non-null CDI number, biller id or CIN blanks the account number for the printout.
			if(counterPartyDetailTO.getCdiNumber()!=null || counterPartyDetailTO.getBillerId()!=null || counterPartyDetailTO.getCinNumber()!=null){
				counterPartyDetailTO.setAccountNumber("");

			}
			
	//Method to fill in the Corresponding Country Names 		
			fillAddress(countryList,counterPartyDetailTO);
		}
		
	}

	private void fillAddress(List<CountryTO> countryList,
			CounterPartyDetailTO counterPartyDetailTO) {
		AddressTO counterPartyAddressTO = counterPartyDetailTO.getCounterPartyAddress();
		
		if(counterPartyAddressTO!=null)
		{
		if(counterPartyAddressTO.getCountryCode()!=null)
		{
		String countryCode = counterPartyAddressTO.getCountryCode();
		// The country code field is overwritten with the country name. When no country matches, it
		// becomes null.
		counterPartyDetailTO.getCounterPartyAddress().setCountryCode(getCountryName(countryList,countryCode));
		}
		}
		
		//method to fill Bank Address of counterparty
		AddressTO bankAddressTO = counterPartyDetailTO.getBankAddress();
		
		if(bankAddressTO!=null)
		{
		if(bankAddressTO.getCountryCode()!=null)
		{
		String bankCountry = bankAddressTO.getCountryCode();
		counterPartyDetailTO.getBankAddress().setCountryCode(getCountryName(countryList,bankCountry));
		}
		}
	} 
	
	/**
	 * Match Country Codes and fill the Country name accordingly.
	 *
	 */
	private String getCountryName(List<CountryTO> countryList,String countryCode){
		// Linear search that matches codes ignoring case, so "za" matches "ZA". The first match
		// wins, and every country in the list must have a non-null code.
		for(int i=0; i<countryList.size();i++)
		{
			CountryTO country = countryList.get(i);
			if(country.getCountryCode().equalsIgnoreCase(countryCode))
			{
				return country.getCountryName();
			}
		}
		return null;
	}
}
