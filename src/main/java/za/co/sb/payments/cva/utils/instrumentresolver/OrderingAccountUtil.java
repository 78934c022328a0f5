/*
 * Looks up payment accounts from a PaymentAccountListTO by id, domestic account number or number
 * plus BIC, and classifies beneficiaries as Domestic or CrossBorder by comparing their country
 * code with the ordering account's country. It also filters account and beneficiary lists. Lookups
 * return an empty PaymentAccountTO when nothing matches, and filters return a new list, so callers
 * need not check for null. Classification goes from getCountryCodeForOrderingAccount and
 * getDataCountryCode to addInstrumentTypes for each beneficiary, and the collected set goes to
 * getSPaymentType. The class holds no state except its logger and constant strings.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;

/**
 * 
 * Util class to get ordering account.
 */
public class OrderingAccountUtil
{
	/**
	 * The class name is passed as the source class to LoggerFactory so that log records are tagged
	 * with this class.
	 */
	private static String className = OrderingAccountUtil.class.getName();	
	private static Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	/**
	 * These constants are only method names and markers written into FINE-level log records; they
	 * do not affect results.
	 */
	private static final String GET_ORDERING_ACCOUNT= "getOrderingAccount";	
	private static final String ENTERING= "Entering"; 
	private static final String BANK_COUNTRY_CODE= "BankCountryCode";  
	private static final String KEY_2= "Key2";	
	private static final String EXITING= "exiting";
	private static final String EXCLUDE_ORDERING_ACCOUNT_FROM_LIST_OF_ACCOUNTS= "excludeOrderingAccountFromListOfAccounts"; 
	private static final String FILTER_ACCOUNTS_ON_CURRENCY= "filterAccountsOnCurrency";   
	
	/**
	 * Finds the debit account whose account id or numeric domestic account number matches the selected id.
	 */
	public static PaymentAccountTO getOrderingAccount(Long selectedOrderingAccountId , PaymentAccountListTO paymentAccountListTO)
	{
		// When the debit list is null or empty, the method goes straight to returning an empty
		// PaymentAccountTO.
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), GET_ORDERING_ACCOUNT,ENTERING );
		List<PaymentAccountTO> listPaymentAccountTo=paymentAccountListTO.getDebitAccountList();
		
		if(listPaymentAccountTo!=null && !listPaymentAccountTo.isEmpty())
		{
			for(PaymentAccountTO paymentAccountTo:listPaymentAccountTo)
			{
				// A null selected id skips every entry, so the result is then the empty
				// PaymentAccountTO.
				if(paymentAccountTo != null && selectedOrderingAccountId!= null)
				{
					if(selectedOrderingAccountId.equals(paymentAccountTo.getAccountID()))
					{
						log.logp(Level.FINE, OrderingAccountUtil.class.getName(), GET_ORDERING_ACCOUNT, "Exit");
						return paymentAccountTo;					
					}
					else if(getDomesticAccount(selectedOrderingAccountId,paymentAccountTo.getDomesticAccountNumber()))
					{
						return paymentAccountTo;				
					}
				}
			}
		}
		
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), GET_ORDERING_ACCOUNT, "Exit");
		// The caller gets a new, unpopulated object rather than null when there is no match.
		return new PaymentAccountTO();
	}
	/**
	 * Checks whether the domestic account number, parsed as a number, equals the selected id.
	 * Non-numeric account numbers never match.
	 */
	private static boolean getDomesticAccount(Long selectedOrderingAccountId , String strdomesticAccountNumber)
	{
		try
		{ 
			// Long.parseLong throws NumberFormatException for null as well as for non-numeric
			// text, so a missing account number also ends in the catch block and gives false.
			Long domesticAccountNumber= Long.parseLong(strdomesticAccountNumber);
			if(!selectedOrderingAccountId.equals(domesticAccountNumber)){
				return false;				
			}
		}
		catch(NumberFormatException e)
		{
			log.logp(Level.FINE, OrderingAccountUtil.class.getName(), "getDomesticAccount/OrderingAccount", "Exit");
			return false;
		}
		return true;			
	}
		 
	public static PaymentAccountTO getCollectionOrderingAccount(Long selectedOrderingAccountId , PaymentAccountListTO paymentAccountListTO)
	{
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), GET_ORDERING_ACCOUNT,ENTERING );
		// Unlike getOrderingAccount, this searches the credit account list and compares only the
		// account id, not the domestic number.
		List<PaymentAccountTO> listPaymentAccountTo=paymentAccountListTO.getCreditAccountList();
		
		if(listPaymentAccountTo!=null && !listPaymentAccountTo.isEmpty())
		{
			for(PaymentAccountTO paymentAccountTo:listPaymentAccountTo)
			{
				if(paymentAccountTo != null && selectedOrderingAccountId.equals(paymentAccountTo.getAccountID()))
				{
					log.logp(Level.FINE, OrderingAccountUtil.class.getName(), GET_ORDERING_ACCOUNT, "Exit");
					return paymentAccountTo;							
				}
			}
		}
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), GET_ORDERING_ACCOUNT, "Exit");
		return new PaymentAccountTO();
	}	
	
	/**
	 * This method gets credit account details based on account number and BIC provided
	 * @param accountNumber
	 * @param accountBIC
	 * @param paymentAccountListTO
	 * @return paymentAccountTO
	 */
	public static PaymentAccountTO getCreditAccount(String accountNumber , String accountBIC, PaymentAccountListTO paymentAccountListTO)
	{
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), "getCreditAccount",ENTERING );
		// The comparison is exact and case-sensitive on both the domestic account number and the
		// BIC code. Both must match on the same entry.
		List<PaymentAccountTO> listPaymentAccountTO=paymentAccountListTO.getDebitAccountList();
		
		if(listPaymentAccountTO!=null && !listPaymentAccountTO.isEmpty())
		{
			int size=listPaymentAccountTO.size();
			for(int i=0; i<size; i++)
			{
				PaymentAccountTO paymentAccountTO=listPaymentAccountTO.get(i);
				// accountNumber and accountBIC are the receivers of equals, so they must be
				// non-null whenever the list has a non-null entry.
				if(paymentAccountTO != null && accountNumber.equals(paymentAccountTO.getDomesticAccountNumber()) && accountBIC.equals(paymentAccountTO.getBicCode()))
				{
					log.logp(Level.FINE, OrderingAccountUtil.class.getName(), "getCreditAccount", "Exit");
					return paymentAccountTO;							
				}
			}
		}
	return new PaymentAccountTO();
		
	}
	
	public static String getCountryCodeForOrderingAccount(PaymentAccountTO paymentAccountTo) {
		
		String sCountrycode =null;
		String getCountryCodeForOrderingAccountStr = "getCountryCodeForOrderingAccount";
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(),getCountryCodeForOrderingAccountStr, "Enter");
		
		if(paymentAccountTo!=null)
		{
			// A null account gives a null country code, which addInstrumentTypes and
			// getPaymentDOMESTICorXBORDER then treat as not matching any beneficiary.
			sCountrycode = paymentAccountTo.getCountryCode();
		}
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(),getCountryCodeForOrderingAccountStr, "country for the ordering account"+sCountrycode);
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(),getCountryCodeForOrderingAccountStr, "Exit");
		
		return sCountrycode;
	}
	// Key2, when present, takes precedence over BankCountryCode
	public static String getDataCountryCode(Data data) 
	{
		// The result stays null when neither key is present with a non-null value.
		String dataCountryCode =null;
		// Both containsKey and a non-null value are checked, so a key mapped to null leaves the
		// earlier value in place.
		if(data.getValueMap().containsKey(BANK_COUNTRY_CODE) && data.getValue(BANK_COUNTRY_CODE)!=null)
		{
			dataCountryCode = data.getValue(BANK_COUNTRY_CODE);
		}
		if(data.getValueMap().containsKey(KEY_2) && data.getValue(KEY_2)!=null)
		{
			dataCountryCode = data.getValue(KEY_2);
		}
		return dataCountryCode;
	}
	
	public static Set<String> addInstrumentTypes( String dataCountryCode, String countryCodeForOrderingAccount){
		
		// A fresh one-element set is returned each time so that paymentTypeCheck can merge results
		// with addAll.
		Set<String> instrumentTypes= new HashSet<String>();
		// A null dataCountryCode counts as CrossBorder. Case is ignored, so "za" and "ZA"
		// count as Domestic.
		if(dataCountryCode == null || !dataCountryCode.equalsIgnoreCase(countryCodeForOrderingAccount))
		{
			
				instrumentTypes.add("CrossBorder");		
		}
		else
		{
			
				instrumentTypes.add("Domestic");	
		}
		return instrumentTypes; 
		
	}
	
	public static String getSPaymentType(Set<String> instrumentTypes) {
		
		String sPaymentType  = null;
		// An empty set falls through to CrossBorder. paymentTypeCheck never passes one, because it
		// only calls this with a non-empty beneficiary list.
		if(instrumentTypes.contains("Domestic") && instrumentTypes.contains("CrossBorder"))
		{
			
				sPaymentType="Both";
			 
		}
		else if(instrumentTypes.contains("Domestic"))
		{
			
				sPaymentType="Domestic";	
		}
		else
		{
			
				sPaymentType="CrossBorder";
		}
		return sPaymentType;
	}
	public static String paymentTypeCheck(
			PaymentAccountTO paymentAccountTo,
			List<Data> beneficiaryList) 
	{
		String sPaymentType =null;
	
		// A null or empty beneficiary list returns null rather than a type.
		if(beneficiaryList!=null && !beneficiaryList.isEmpty()){
		

			String countryCodeForOrderingAccount=getCountryCodeForOrderingAccount(paymentAccountTo);
		
			Set<String> instrumentTypes = new HashSet<String>();
			// Each beneficiary adds exactly one type. For example, with an ordering country of ZA
			// and beneficiaries ZA and GB, the set becomes {Domestic, CrossBorder} and the result
			// is "Both".
			for(Data data: beneficiaryList)
			{	
				String dataCountryCode=    getDataCountryCode(data);	
				
				instrumentTypes.addAll(addInstrumentTypes(dataCountryCode,countryCodeForOrderingAccount));			
							
			}
			sPaymentType=getSPaymentType(instrumentTypes);	
		}
		return sPaymentType;
	}

	/*Checks if the ordering account country code is the same as the beneficiary country code.
		If both are in the same country it is a DOMESTIC payment, otherwise it is a CROSS BORDER payment.
		Returns null when no beneficiary country code is given. */
	public static String getPaymentDOMESTICorXBORDER(PaymentAccountTO paymentAccountTo, String beneficiaryCountryCode) {
		
		String sPaymentType  = null;
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), "getPaymentDOMESTICorXBORDER","Enter" );
		
		// With a null account the ordering country is null, so any non-null beneficiary code
		// yields CrossBorder.
		String countryCodeForOrderingAccount=getCountryCodeForOrderingAccount(paymentAccountTo);
	
		if(beneficiaryCountryCode!=null)
		{
			if(beneficiaryCountryCode.equalsIgnoreCase(countryCodeForOrderingAccount))
			{			
				sPaymentType ="Domestic"	;
			}	
			else
			{			
				sPaymentType ="CrossBorder"	;
			}			
		}	
		
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), "getPaymentDOMESTICorXBORDER","Value of sPaymentType"+sPaymentType );

		return sPaymentType;	
	}

	/**
	 * Returns a list of zero or one element holding data, so callers can addAll it. sCountryCode
	 * must be non-null, and a null dataCountryCode never matches, so that entry is left out.
	 */
	public static List<Data> isSCountryCode(String sCountryCode, String dataCountryCode,Data data)
	{
		List<Data> filteredList = new ArrayList<Data>();			
		
		if(sCountryCode.equalsIgnoreCase(dataCountryCode))
		{
			filteredList.add(data);			
		}		
		return filteredList;
		
	}
	/**
	 * Mirror of isSCountryCode: a null dataCountryCode counts as different, so that entry is
	 * included.
	 */
	public static List<Data> isNotSCountryCode(String sCountryCode, String dataCountryCode,Data data)
	{
		List<Data> filteredList = new ArrayList<Data>();			
		
		if(!sCountryCode.equalsIgnoreCase(dataCountryCode))
		{
			filteredList.add(data);			
		}		
		return filteredList;
	}

	
	public static List<Data> filterBeneficiaryList(PaymentAccountTO paymentAccountTo,
			String domXBorder, List<Data> beneficiaryList) {
		
		List<Data> filteredList = new ArrayList<Data>();			
		String sCountryCode;
		
		sCountryCode=getCountryCodeForOrderingAccount(paymentAccountTo);
		String dataCountryCode = null;
			
		// Any value other than "Domestic", compared without regard to case and including null,
		// takes the cross-border branch.
		if("Domestic".equalsIgnoreCase(domXBorder) )
		{	
			if (beneficiaryList!= null)
			{
				for(Data data: beneficiaryList)
				{						
					// The domestic branch uses getDataCountryCode, where Key2 wins. The
					// cross-border branch below reads only BankCountryCode, so a beneficiary
					// carrying both keys can be judged by different codes in the two branches.
					dataCountryCode=    getDataCountryCode(data);	
					
					filteredList.addAll(isSCountryCode(sCountryCode,dataCountryCode,data));												
				}								
			}			
		}
		else 
		{	
			if (beneficiaryList!= null)
			{
				for(Data data: beneficiaryList)
				{
					// The code is reset for each beneficiary, so a value from the previous entry
					// cannot carry over.
					dataCountryCode = null;					
					if(data.getValueMap().containsKey(BANK_COUNTRY_CODE)&& data.getValue(BANK_COUNTRY_CODE)!=null)
					{
						dataCountryCode = data.getValue(BANK_COUNTRY_CODE);
					}
					
					// A beneficiary with no usable BankCountryCode is kept as cross-border.
					filteredList.addAll(isNotSCountryCode(sCountryCode,dataCountryCode,data));	
				}		
			}
		} 
		
	
		return filteredList;
	}
	
	
	/***********************************************************************
	 * This is to filter the ordering Accounts by the Institution BIC chosen.
	 * 
	 * - Just taking the first 8 characters of the bic code, from both Bic codes that is from ordering account and chosen Bic code.
	 * @param bicCode
	 * @param accountList
	 * @return
	 **************************************************************************/
	public static List<PaymentAccountTO> filterAccountsOnBIC(String bicCode,List<PaymentAccountTO> accountList){
		
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), "filterAccountsOnBIC", "Entering");
		
		List<PaymentAccountTO> filteredList = new ArrayList<PaymentAccountTO>();
		
		if(accountList!=null && !accountList.isEmpty()){
			
			for(PaymentAccountTO payAcctTo:accountList){
				
				// Only the first eight characters of each BIC are compared, exactly and with case.
				// Both codes need at least eight characters, because substring(0, 8) throws on
				// shorter strings. For example, "SBZAZAJJXXX" and "SBZAZAJJ123" match.
				if(payAcctTo!=null && payAcctTo.getBicCode()!=null && payAcctTo.getBicCode().substring(0, 8).equals(bicCode.substring(0, 8))){
					
					filteredList.add(payAcctTo);
				}
			}
		}				
		
		
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), "filterAccountsOnBIC", EXITING);
		
		return filteredList;
	}
	public static List<PaymentAccountTO> excludeOrderingAccountFromListOfAccounts(Long selectedOrderingAccountId,List<PaymentAccountTO> accountList)
	{		
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), EXCLUDE_ORDERING_ACCOUNT_FROM_LIST_OF_ACCOUNTS, "Entering");			
		List<PaymentAccountTO> filteredList = new ArrayList<PaymentAccountTO>();	
		if(accountList!=null && !accountList.isEmpty()){		
			for(PaymentAccountTO payAcctTo:accountList){			
				// Accounts with a null id are dropped as well. A null selected id excludes nothing
				// else, because equals(null) is false.
				if(payAcctTo!=null && payAcctTo.getAccountID()!=null && !payAcctTo.getAccountID().equals(selectedOrderingAccountId)){			
					filteredList.add(payAcctTo);
				}
			}
		}					
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), EXCLUDE_ORDERING_ACCOUNT_FROM_LIST_OF_ACCOUNTS, EXITING);		
		return filteredList;
	}

	public static List<PaymentAccountTO> filterAccountsOnCurrency(String currencyCode,List<PaymentAccountTO> accountList, String debitAccountCurrency){
		
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), FILTER_ACCOUNTS_ON_CURRENCY, "Entering");
		
		List<PaymentAccountTO> filteredList = new ArrayList<PaymentAccountTO>();
		
		if(accountList!=null && !accountList.isEmpty()){
			
			for(PaymentAccountTO payAcctTo:accountList){
				
				// Keeps accounts in either currency. For example, currencyCode "USD" with
				// debitAccountCurrency "ZAR" keeps both USD and ZAR accounts. The comparison is
				// exact and case-sensitive, and accounts with no currency are dropped.
				if(payAcctTo!=null && payAcctTo.getCurrencyCode()!=null && (payAcctTo.getCurrencyCode().equals(currencyCode) 
						|| payAcctTo.getCurrencyCode().equals(debitAccountCurrency))){
					
					filteredList.add(payAcctTo);
				}
			}
		}				
		
		
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), FILTER_ACCOUNTS_ON_CURRENCY, EXITING);
		
		return filteredList;
	}
	public static List<PaymentAccountTO> filterAccountsOnCurrency(String currencyCode,List<PaymentAccountTO> accountList){
		
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), FILTER_ACCOUNTS_ON_CURRENCY, "Entering");
		
		List<PaymentAccountTO> filteredList = new ArrayList<PaymentAccountTO>();
		
		if(accountList!=null && !accountList.isEmpty()){
			
			for(PaymentAccountTO payAcctTo:accountList){
				
				// Single-currency variant: an exact, case-sensitive match on currencyCode only. A
				// null currencyCode therefore matches nothing.
				if(payAcctTo!=null && payAcctTo.getCurrencyCode()!=null && payAcctTo.getCurrencyCode().equals(currencyCode)){				
					filteredList.add(payAcctTo);
				}
			}
		}				
		
		
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), FILTER_ACCOUNTS_ON_CURRENCY, EXITING);
		
		return filteredList;
	}
	public static List<PaymentAccountTO> excludeOrderingAccountFromListOfAccounts(List<Long> selectedOrderingAccountIds,List<PaymentAccountTO> accountList)
	{		
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), EXCLUDE_ORDERING_ACCOUNT_FROM_LIST_OF_ACCOUNTS, "Entering");			
		List<PaymentAccountTO> filteredList = new ArrayList<PaymentAccountTO>();	
		if(accountList!=null && !accountList.isEmpty()){		
			for(PaymentAccountTO payAcctTo:accountList){			
				// List variant of the exclusion: an account is kept only if its id is absent from
				// selectedOrderingAccountIds. That list must be non-null whenever accountList has
				// an entry with an id.
				if(payAcctTo!=null && payAcctTo.getAccountID()!=null && !selectedOrderingAccountIds.contains(payAcctTo.getAccountID())){			
					filteredList.add(payAcctTo);
				}
			}
		}					
		log.logp(Level.FINE, OrderingAccountUtil.class.getName(), EXCLUDE_ORDERING_ACCOUNT_FROM_LIST_OF_ACCOUNTS, EXITING);		
		return filteredList;
	}
}
