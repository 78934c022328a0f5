/*
 * Filters lists of ITT instrument details by credit account link, credit account currency,
 * transfer currency and FX conversion setting. getITTInstumentsForCreditAccount maps an account's
 * instrument keys onto the full instrument list through
 * findInstrumentForInstrumentIDForCreditAccounts. getFilteredITTInstruments reads a search map and
 * chains the list filters, each building a new list from the previous step's output. The
 * single-instrument match methods decide which instruments each filter keeps. Every method is
 * static, and the two loggers are the only state shared between them.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.itt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentUtil;
import za.co.sb.payments.to.instrument.ITTInstrumentCurrencyGroupTO;
import za.co.sb.payments.to.instrument.ITTInstrumentDetailsTO;
import za.co.sb.payments.to.itt.InwardPaymentAccountListTO;

/**
 * Util class to support Instrument Resolver class of ITT Payment engine.
 */
public class ITTInstrumentUtil {

    /**
     * className and log are both tied to InstrumentUtil, so messages written through log are
     * recorded under that class's name, while LOG records under ITTInstrumentResolverHelper.
     */
    private static String className = InstrumentUtil.class.getName();
    private static Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(ITTInstrumentResolverHelper.class.getName());
    

    /**
     * Returns one entry per instrument key on the account, in key order. An entry is null when the
     * full list holds no instrument with that key, so callers must allow for null elements. A null
     * or empty key list yields an empty list.
     */
    public static List<ITTInstrumentDetailsTO> getITTInstumentsForCreditAccount(PaymentAccountTO paymentAccountTo,InwardPaymentAccountListTO paymentAccountListTO) {
    	
	LOG.fine("Entering getITTInstumentsForCreditAccount");
	// The account's keys and the full instrument list come from separate objects, and the lookup
	// below handles a null full list by returning null for every key.
	List<EntityKeyQueryTO> instrumentIdListForCreditAccount = paymentAccountTo.getInstrumentIdList();//Getting list of Instruments mapped to Credit Account
	List<ITTInstrumentDetailsTO> totalListOfInstruments=paymentAccountListTO.getIttInstrumentList(); //Getting total list of ITT Instruments
	List<ITTInstrumentDetailsTO> instrumentsListForCreditAccount= new ArrayList<ITTInstrumentDetailsTO>();

	
	if(instrumentIdListForCreditAccount != null && instrumentIdListForCreditAccount.size()!=0) {
	    for (int i = 0; i < instrumentIdListForCreditAccount.size(); i++) { //Loop for finding ITTInstrumentDetailsTO details for each Ins_key for Credit Account
	    	Long instrumentIdForCreditAccount = instrumentIdListForCreditAccount.get(i).getEntityKey();
	    	instrumentsListForCreditAccount.add(findInstrumentForInstrumentIDForCreditAccounts(instrumentIdForCreditAccount,totalListOfInstruments));
	    }
	}


	LOG.fine("Exit getITTInstumentsForCreditAccount");
	return instrumentsListForCreditAccount;
   }

   /**
    * Linear scan with no early exit, so if several instruments share the key, the last one in the
    * list is returned. Null entries are skipped, and null is returned when nothing matches or the
    * list is null or empty. The key must not be null once a non-null instrument is reached, since
    * equals is called on it.
    */
   public static ITTInstrumentDetailsTO findInstrumentForInstrumentIDForCreditAccounts(Long creditAccountInstrumentId,List<ITTInstrumentDetailsTO> totalListOfInstruments ) {
	
	LOG.fine("Entering findInstrumentForInstrumentIDForCreditAccounts");
	ITTInstrumentDetailsTO insto=null;
	if(totalListOfInstruments != null && totalListOfInstruments.size() != 0){
	for (ITTInstrumentDetailsTO instrumentTo : totalListOfInstruments) { //Finding instrument ITT details TO for corresponding instrument ID for credit accounts
	    
		if (instrumentTo == null) {
		    continue;
		} else if (creditAccountInstrumentId.equals(instrumentTo.getIttInstrumentKey())) {
		    insto = instrumentTo;
		}
	}
	}
	LOG.fine("Exit findInstrumentForInstrumentIDForCreditAccounts");
	return insto;
    }
    /**
     * This method filters the instruments by the given search parameters
     * 
     * @param searchparam
     * @param listofInstruments
     * @return list of instruments
     */
    public static List<ITTInstrumentDetailsTO> getFilteredITTInstruments(Map<String, String> searchparam,List<ITTInstrumentDetailsTO> listofInstruments) {
    
	LOG.fine("Entering getFilteredITTInstruments");
	// Starts as the caller's own list, so when no search key is present, that same list object is
	// returned unfiltered.
	List<ITTInstrumentDetailsTO> filteredList = listofInstruments;
	// The search map must not be null. An absent key reads as null and switches its filter off.
	String transferCurrency = searchparam.get("transferCurrency");
	String fxConversion = searchparam.get("fxConversion");
	String creditAccountCurrency = searchparam.get("creditAccountCurrency");
	log.logp(Level.FINE, InstrumentUtil.class.getName(), "getFilteredITTInstruments", "creditAccountCurrency =" + creditAccountCurrency + "\n" + "transferCurrency =" + transferCurrency + "\n");

	// Exact-match pass: only instruments whose credit account currency equals the search value
	// survive. For example, "USD" keeps an instrument with "USD" but drops one with "USD,EUR".
	if (creditAccountCurrency != null && transferCurrency == null) {// only credit account currency given, no transfer currency
	    filteredList = getITTInstrumentsforBaseAccount(creditAccountCurrency,
		    listofInstruments);
	}
	// When both currencies are given, the substring credit check and the transfer-currency check
	// are applied together instead of the exact-match pass. A transfer currency given without a
	// credit currency is ignored.
	if (creditAccountCurrency != null && transferCurrency != null) {
	    filteredList = getITTInstruments(creditAccountCurrency,
		    transferCurrency, filteredList);
	}
	
	// Runs on whatever the earlier steps left. For example, the search {creditAccountCurrency=USD,
	// fxConversion=X} keeps instruments whose currency equals "USD" and whose FX setting is "Both"
	// or "X".
	if (fxConversion != null) {
	    filteredList = getITTInstrumentsWithFXSearch(filteredList,
		    fxConversion);
	}
	// The substring credit-currency check runs last, after FX filtering, whenever a credit
	// currency is given.
	if (creditAccountCurrency != null) {
	    filteredList = getITTInstrumentsWithCreditAccountCurrency(
		    filteredList, creditAccountCurrency);
	}
	
	LOG.fine("Exit getFilteredITTInstruments");
	return filteredList;
    }

    /**
     * Find the instruments available for a given creditAccountCurrency.
     * 
     * @param creditAccountCurrency
     * @param listofInstForCreditAccount
     * @return
     */
    public static List<ITTInstrumentDetailsTO> getITTInstrumentsforBaseAccount(
	    String creditAccountCurrency,
	    List<ITTInstrumentDetailsTO> listofInstForCreditAccount) {
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"getITTInstrumentsforBaseAccount", "Enter");
	// Always a new list, so a null input yields an empty list rather than null.
	List<ITTInstrumentDetailsTO> filteredList = new ArrayList<ITTInstrumentDetailsTO>(4);
	if (listofInstForCreditAccount != null) {
	    for (ITTInstrumentDetailsTO ittInstrumentDetTo : listofInstForCreditAccount) {
		
		// Wrapping the single currency value in a one-element array makes contains an equality
		// test, not the substring test used by isCreditAccountMatchedWithInstrumentAttribute.
		// Entries of the input list must be non-null here.
		String[] creditAccountCurrenciesArray = {ittInstrumentDetTo.getCreditAccountCurrency()};
		if (Arrays.asList(creditAccountCurrenciesArray).contains(
			    creditAccountCurrency)) {
		    filteredList.add(ittInstrumentDetTo);
		}

	    }
	}
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"getITTInstrumentsforBaseAccount", "Exit");
	return filteredList;
    }

    /**
     * This method will return the instruments matching both the given
     * credit account currency and transfer currency.
     * 
     * @param creditAccountCurrency
     * @param transferCurrency
     * @param listofInstForCreditAccount
     * @return
     */
    public static List<ITTInstrumentDetailsTO> getITTInstruments(String creditAccountCurrency,
	    String transferCurrency,
	    List<ITTInstrumentDetailsTO> listofInstForCreditAccount)
	{
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"getITTInstruments", "Enter");
	List<ITTInstrumentDetailsTO> filteredList = new ArrayList<ITTInstrumentDetailsTO>(4);
	
	if (listofInstForCreditAccount != null) {
	    for (ITTInstrumentDetailsTO ittInstrumentDetTo : listofInstForCreditAccount) {
		// An instrument is kept only when both checks pass. Each check returns false for a null
		// instrument, so null entries are dropped.
		if (isCreditAccountMatchedWithInstrumentAttribute(creditAccountCurrency, ittInstrumentDetTo)
			&& isTransferCurrencyMatchedWithInstrumentAttribute(
				transferCurrency, ittInstrumentDetTo)) {
		    filteredList.add(ittInstrumentDetTo);
		}
	    }
	}
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"getInstruments", "Exit");
	return filteredList;
    }

    /**
     * Check for the instrument attribute against the credit account currency
     * 
     * @param creditAccountCurrency
     * @param instrumentTo
     * @return
     */
    public static boolean isCreditAccountMatchedWithInstrumentAttribute(
	    String creditAccountCurrency, ITTInstrumentDetailsTO instrumentTo) {
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"isCreditAccountMatchedWithInstrumentAttribute", "Enter");
	boolean bCreditAccountMatchedWithInstrumentAttribute = false;
	// Substring test on the instrument's currency text: "ZAR,USD" matches "USD". A null or empty
	// instrument currency never matches, and the search currency must be non-null once this test
	// is reached.
	if (instrumentTo != null
		&& instrumentTo.getCreditAccountCurrency() != null
		&& !instrumentTo.getCreditAccountCurrency().isEmpty()
		&& (instrumentTo.getCreditAccountCurrency()).contains(creditAccountCurrency)) {
	
	    bCreditAccountMatchedWithInstrumentAttribute = true;
	}
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"isCreditAccountMatchedWithInstrumentAttribute",
		"value of bCreditAccountMatchedWithInstrumentAttribute"
			+ bCreditAccountMatchedWithInstrumentAttribute);
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"isCreditAccountMatchedWithInstrumentAttribute", "Exit");
	return bCreditAccountMatchedWithInstrumentAttribute;
    }

    /**
     * Get the instruments for a fxconversion given.
     * 
     * @param listofInstruments
     * @param fxConversion
     * @return
     */
   public static List<ITTInstrumentDetailsTO> getITTInstrumentsWithFXSearch(
	    List<ITTInstrumentDetailsTO> listofInstruments, String fxConversion) {
	// Returns a new list even when nothing matches, and a null input yields an empty list.
	List<ITTInstrumentDetailsTO> filteredList = new ArrayList<ITTInstrumentDetailsTO>(4);
	if (listofInstruments != null) {
	    for (ITTInstrumentDetailsTO ittInstrumentTo : listofInstruments) {
		if (isFxConversionMatchedWithInstrumentAttribute(fxConversion,
			ittInstrumentTo)) {
		    filteredList.add(ittInstrumentTo);
		}
	    }
	}
	return filteredList;
    }
    
    /**
     * This method gives the instruments matching the given credit account currency
     * @param listofInstruments
     * @param creditAccountCurrency
     * @return
     */
    public static List<ITTInstrumentDetailsTO> getITTInstrumentsWithCreditAccountCurrency(List<ITTInstrumentDetailsTO> listofInstruments,
	    String creditAccountCurrency) {
	List<ITTInstrumentDetailsTO> filteredList = new ArrayList<ITTInstrumentDetailsTO>(4);
	if (listofInstruments != null) {
	    for (ITTInstrumentDetailsTO ittInstrumentDetTo : listofInstruments) {
		// Uses the substring test, so an instrument whose currency string holds several codes is
		// kept when that string contains the search value.
		if (isCreditAccountMatchedWithInstrumentAttribute(
			creditAccountCurrency, ittInstrumentDetTo)) {
		    filteredList.add(ittInstrumentDetTo);
		}
	    }
	}
	return filteredList;
    }

    /**
     * Check for the instrument attribute against the given fxconversion
     * 
     * @param fxConversion
     * @param ittInstrumentDetTo
     * @return
     */
        public static boolean isFxConversionMatchedWithInstrumentAttribute(
	    String fxConversion, ITTInstrumentDetailsTO ittInstrumentDetTo) {
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"isFxConversionMatchedWithInstrumentAttribute", "Enter");
	boolean bFxConversionMatchedWithInstrumentAttribute = false;
	// An instrument with no FX setting is never kept. "Both" is checked first, so a null search
	// value is tolerated for such instruments; otherwise fxConversion must be non-null.
	if (ittInstrumentDetTo != null && ittInstrumentDetTo.getFxConversion() != null) {
	    if ("Both".equals(ittInstrumentDetTo
		    .getFxConversion())) {
		// fxConversion "Both" matches any search, no
		// need to filter it out
		bFxConversionMatchedWithInstrumentAttribute = true;
	    } else if (fxConversion.equals(ittInstrumentDetTo.getFxConversion())) {
		bFxConversionMatchedWithInstrumentAttribute = true;
	    }
	}
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"isFxConversionMatchedWithInstrumentAttribute",
		"value of bFxConversionMatchedWithInstrumentAttribute"
			+ bFxConversionMatchedWithInstrumentAttribute);
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"isFxConversionMatchedWithInstrumentAttribute", "Exit");
	return bFxConversionMatchedWithInstrumentAttribute;
    }

    /**
     * Check for the instrument attribute against the credit account currency
     * 
     * @param creditAccountCurrency
     * @param instrumentTo
     * @return
     */
    public static boolean isCreditAccountMatchedWithInstrumentAttribute(
    		String creditAccountCurrency,InstrumentTO instrumentTo) {
    	// Overload for InstrumentTO, whose currencies are an array. Membership is by exact element
    	// equality, so {"ZAR","USD"} matches "USD" but not "US".
    	log.logp(Level.FINE, InstrumentUtil.class.getName(),
    			"isCreditAccountMatchedWithInstrumentAttribute", "Enter");
    	boolean bCreditAccountMatchedWithInstrumentAttribute = false;
    	if (instrumentTo != null && instrumentTo.getCreditAccountCurrencies() != null
    			&& instrumentTo.getCreditAccountCurrencies().length > 0
    			&& Arrays.asList(instrumentTo.getCreditAccountCurrencies()).contains(
    					creditAccountCurrency)) {
    		bCreditAccountMatchedWithInstrumentAttribute = true;
    	}
    	log.logp(Level.FINE, InstrumentUtil.class.getName(),
    			"isCreditAccountMatchedWithInstrumentAttribute",
    			"value of bCreditAccountMatchedWithInstrumentAttribute"
    					+ bCreditAccountMatchedWithInstrumentAttribute);
    	log.logp(Level.FINE, InstrumentUtil.class.getName(),
    			"isCreditAccountMatchedWithInstrumentAttribute", "Exit");
    	return bCreditAccountMatchedWithInstrumentAttribute;
        }

    public static boolean isTransferCurrencyMatchedWithInstrumentAttribute(
	    String transferCurrency, ITTInstrumentDetailsTO ittInstrumentDetTo) {
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"isTransferCurrencyMatchedWithInstrumentAttribute", "Enter");
	boolean bTransferCurrencyMatchedWithInstrumentAttribute = false;
	if (ittInstrumentDetTo != null) {
	    // Union of the transfer currencies listed across all of the instrument's currency groups.
	    Set<String> currencies = getListOfTransferCurrencies(ittInstrumentDetTo);

	    // The search value is trimmed before lookup, so " USD " matches "USD", but stored
	    // currencies are not trimmed. If the search value is not in the set, an instrument whose
	    // own transfer currency is null still matches. Such an instrument therefore accepts any
	    // transfer currency, including null.
	    if (!currencies.isEmpty() && transferCurrency != null
		    && currencies.contains(transferCurrency.trim())) {

		bTransferCurrencyMatchedWithInstrumentAttribute = true;
	    } else if (ittInstrumentDetTo.getTransferCurrency() == null) {
		bTransferCurrencyMatchedWithInstrumentAttribute = true;
	    }
	}

	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"isTransferCurrencyMatchedWithInstrumentAttribute",
		"Value of bTransferCurrencyMatchedWithInstrumentAttribute :"
			+ bTransferCurrencyMatchedWithInstrumentAttribute);
	log.logp(Level.FINE, InstrumentUtil.class.getName(),
		"isTransferCurrencyMatchedWithInstrumentAttribute", "Exit");
	return bTransferCurrencyMatchedWithInstrumentAttribute;
    }
    
   /**
    * Merges every group's transfer-currency array into a TreeSet, so duplicates collapse and the
    * order is alphabetical: groups {USD,EUR} and {EUR} give {EUR, USD}. The group list and every
    * array must be non-null. An empty group list gives an empty set.
    */
   private static Set getListOfTransferCurrencies(ITTInstrumentDetailsTO instrumentTo) {
    	
    	SortedSet<String> currencies = new TreeSet<String>();

    	for(ITTInstrumentCurrencyGroupTO ittInstrumentCurrencyGroupTO : instrumentTo.getIttInstrumentCurrencyGroupTOList()){
    		currencies.addAll(Arrays.asList(ittInstrumentCurrencyGroupTO.getTransferCurrenciesArray()));
    	}
    		
    	return currencies;
      }

}
