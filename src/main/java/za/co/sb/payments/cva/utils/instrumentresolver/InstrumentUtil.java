package za.co.sb.payments.cva.utils.instrumentresolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.to.instrument.InstrumentCurrencyGroupTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

public class InstrumentUtil {
    private static String className = InstrumentUtil.class.getName();
    private static Logger log = LoggerFactory.getLoggerComponent().getLogger(InstrumentUtil.className);

    public static List<InstrumentTO> getInstumentsForOrderingAccount(PaymentAccountTO paymentAccountTo,
                                                                     PaymentAccountListTO paymentAccountListTO) {
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstumentsForOrderingAccount", "Enter");

        List<EntityKeyQueryTO> instrumentIdListForOrderingAccount = paymentAccountTo.getInstrumentIdList();
        List<InstrumentTO> totalListOfInstruments = paymentAccountListTO.getInstrumentList();
        List<InstrumentTO> instrumentsListForOrderingAccount = new ArrayList<InstrumentTO>();

        if (instrumentIdListForOrderingAccount != null && instrumentIdListForOrderingAccount.size() != 0) {
            // The result keeps the order of the account's instrument IDs. IDs with no matching
            // instrument are skipped, and a repeated ID adds the same instrument again.
            for (int i = 0; i < instrumentIdListForOrderingAccount.size(); i++) {
                Long instrumentIdForOrderingAccount = instrumentIdListForOrderingAccount.get(i).getEntityKey();
                InstrumentTO insTo =
                    findInstrumentForInstrumentIDoFOrderingAccounts(instrumentIdForOrderingAccount, totalListOfInstruments);
                if (insTo != null) {
                    instrumentsListForOrderingAccount.add(insTo);
                }
            }
        }
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstumentsForOrderingAccount", "Exit");
        return instrumentsListForOrderingAccount;
    }

    /**
     *
     * @return : allowed values for upload of documents at instrument level
     */
    public static Set<String> getDocUploadAllowedValues() {
        // A new mutable set is built on each call, so callers may change it without affecting
        // others.
        return new HashSet<String>(Arrays.asList(new String[]{"OC", "ALL"}));
    }


    /**
     *
     * @param orderingAccountInstrumentId Instrument Id of an ordering account.
     * @param totalListOfInstruments Total List Of Instruments.
     * @return the last instrument with the given id, or null if none matches
     */
    public static InstrumentTO findInstrumentForInstrumentIDoFOrderingAccounts(Long orderingAccountInstrumentId,
                                                                               List<InstrumentTO> totalListOfInstruments) {
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "findInstrumentForInstrumentIDoFOrderingAccounts", "Enter");

        InstrumentTO insto = null;
        if (totalListOfInstruments != null && totalListOfInstruments.size() != 0) {
            for (InstrumentTO instrumentTo : totalListOfInstruments) {
                // The whole list is scanned without stopping early, so when IDs repeat the last
                // match is returned. The ID must be non-null if the list holds a non-null
                // instrument.
                if (instrumentTo != null && orderingAccountInstrumentId.equals(instrumentTo.getInstrumentID())) {
                    insto = instrumentTo;
                }
            }
        }
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "findInstrumentForInstrumentIDoFOrderingAccounts",
                 "Exit");
        return insto;
    }

    /***
     * returns the instruments filtered for ordering account curr and transfer curr.
     * @param orderingAccountCurrency
     * @param transferCurrency
     * @param listofInstForOrderingAccount
     * @return List Of Instruments
     */
    public static List<InstrumentTO> getInstruments(String orderingAccountCurrency, String transferCurrency,
                                                    List<InstrumentTO> listofInstForOrderingAccount) {
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstruments", "Enter");
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>(4);

        if (listofInstForOrderingAccount != null) {
            for (InstrumentTO instrumentTo : listofInstForOrderingAccount) {
                if (isOrderingAccountMatchedWithInstrumentAttribute(orderingAccountCurrency, instrumentTo) &&
                    isTransferCurrencyMatchedWithInstrumentAttribute(transferCurrency, instrumentTo)) {

                    filteredList.add(instrumentTo);
                }
            }
        }
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstruments", "Exit");
        return filteredList;
    }
    
    
    /*
     *@param orderingAccountCurrency,ListofInstruments
     *@return the instruments that support the ordering account currency
     */
    public static List<InstrumentTO> getInstrumentsforBaseAccount(String orderingAccountCurrency, 
            List<InstrumentTO> listofInstForOrderingAccount){
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstrumentsforBaseAccount", "Enter");
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>(4);

        if (listofInstForOrderingAccount != null) {
            for (InstrumentTO instrumentTo : listofInstForOrderingAccount) {
                // The ordering account currency must be present in the instrument's currency
                // array, matched exactly. An instrument with no such array does not match.
                if(instrumentTo != null && instrumentTo.getOrderingAccountCurrencies() != null && Arrays.asList(instrumentTo.getOrderingAccountCurrencies()).contains(orderingAccountCurrency)) {
                    filteredList.add(instrumentTo);
                } 
            }
        }
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstrumentsforBaseAccount", "Exit");
        return filteredList;
    }

    /**
     *
     * @param orderingAccountCurrency Ordering account currency
     * @param instrumentTo instrument object
     * @return boolean if ordering account matches to instrument
     */
    public static boolean isOrderingAccountMatchedWithInstrumentAttribute(String orderingAccountCurrency,
                                                                          InstrumentTO instrumentTo) {
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "isOrderingAccountMatchedWithInstrumentAttribute",
                 "Enter");
        boolean bOrderingAccountMatchedWithInstrumentAttribute = false;
        if (instrumentTo != null && instrumentTo.getOrderingAccountCurrencies() != null &&
            instrumentTo.getOrderingAccountCurrencies().length > 0 &&
            Arrays.asList(instrumentTo.getOrderingAccountCurrencies()).contains(orderingAccountCurrency)) {
            bOrderingAccountMatchedWithInstrumentAttribute = true;
        }
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "isOrderingAccountMatchedWithInstrumentAttribute",
                 "value of bOrderingAccountMatchedWithInstrumentAttribute" +
                 bOrderingAccountMatchedWithInstrumentAttribute);
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "isOrderingAccountMatchedWithInstrumentAttribute",
                 "Exit");
        return bOrderingAccountMatchedWithInstrumentAttribute;
    }

    /**
     *
     * @param transferCurrency Transfer currency
     * @param instrumentTo instrument object
     * @return if transfer currency matches to instrument
     */
    public static boolean isTransferCurrencyMatchedWithInstrumentAttribute(String transferCurrency,
                                                                           InstrumentTO instrumentTo) {

        log.logp(Level.FINE, InstrumentUtil.class.getName(), "isTransferCurrencyMatchedWithInstrumentAttribute",
                 "Enter");
        boolean bTransferCurrencyMatchedWithInstrumentAttribute = false;

        // An instrument with no transfer currencies at all never matches, whatever currency is
        // requested.
        if (instrumentTo != null && getListOfTransferCurrencies(instrumentTo).size() > 0) {
            if (!getListOfTransferCurrencies(instrumentTo).isEmpty() &&
                (transferCurrency != null && getListOfTransferCurrencies(instrumentTo).contains(transferCurrency.trim()))) {
                bTransferCurrencyMatchedWithInstrumentAttribute = true;
            }
        }
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "isTransferCurrencyMatchedWithInstrumentAttribute",
                 "Value of bTransferCurrencyMatchedWithInstrumentAttribute :" +
                 bTransferCurrencyMatchedWithInstrumentAttribute);
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "isTransferCurrencyMatchedWithInstrumentAttribute",
                 "Exit");
        return bTransferCurrencyMatchedWithInstrumentAttribute;
    }

    private static Set getListOfTransferCurrencies(InstrumentTO instrumentTo) {
        SortedSet<String> currencies = new TreeSet<String>();
        // This builds the union of transfer currencies across every transaction type and currency
        // group, sorted and de-duplicated. It is rebuilt on each call.
        for (InstrumentTransactionTypeTO instrumentTransactionTypeTO : instrumentTo.getInstrumentTransactionTypeTOs()) {
            for (InstrumentCurrencyGroupTO instrumentCurrencyGroupTO : instrumentTransactionTypeTO.getInstrumentCurrencyGroupTOs()) {
                currencies.addAll(Arrays.asList(instrumentCurrencyGroupTO.getTransferCurrenciesArray()));
            }
        }
        return currencies;
    }

    /**
     * returns the instruments filtered for payment type (domestic / cross border).
     * Instruments marked "Both" always match.
     * @param domXborder
     * @param listofInstruments
     * @return List of Instruments filtered on the basis of domXborder
     */
    public static List<InstrumentTO> getInstruments(String domXborder,
                                                    List<InstrumentTO> listofInstruments) {
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstruments", "Enter");
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>(4);

        if (listofInstruments != null) {
            for (InstrumentTO instrumentTo : listofInstruments) {
                // domXborder must be non-null whenever the list holds a non-null instrument.
                // "Both" matches either payment type, ignoring case.
                if (instrumentTo != null && (domXborder.equalsIgnoreCase(instrumentTo.getDomXborder()) ||
                                             "Both".equalsIgnoreCase(instrumentTo.getDomXborder()))) {
                    filteredList.add(instrumentTo);
                }
            }
        }
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstruments", "Exit");
        return filteredList;
    }

/**
 * Filter the list of Instruments on the basis of Service Level
 * @param listofInstruments  - List of Instruments
 * @param serviceLevel - Service Level as selected by the user

 * @return List of Instruments filtered on the basis of serviceLevel
 */

    public static List<InstrumentTO> getInstruments(List<InstrumentTO> listofInstruments,String serviceLevel)
    {
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>(4);

        if (listofInstruments != null) {
            for (InstrumentTO instrumentTo : listofInstruments) {
                // "noSelection" returns the caller's list itself, not a copy. This happens only
                // when the list has at least one element; an empty input yields a new empty list.
                if (InstrumentConstants.SERVICE_LEVEL_NOT_SELECTED.equals(serviceLevel)) {
                    return listofInstruments;
                }
                if (instrumentTo != null) {
                    String instServiceLevel = instrumentTo.getServiceLevel();
                    // The instrument's service level is a comma-separated list. Tokens are trimmed
                    // and compared ignoring case, so "SEPA, Urgent" matches "urgent".
                    StringTokenizer tokenizer = new StringTokenizer(instServiceLevel, ",");
                    boolean serviceLevelMatched = false;
                    while (tokenizer.hasMoreElements()) {
                        if (tokenizer.nextToken().trim().equalsIgnoreCase(serviceLevel)) {
                            serviceLevelMatched = true;
                            break;
                        }
                    }
                    if (serviceLevelMatched == true) {
                        filteredList.add(instrumentTo);
                    }
                }
            }
        }
        return filteredList;
    }

    /**
     * Filters the list of instruments according to fx conversion search
     * parameter.
     *
     * @param listofInstruments
     *            the list of instruments to be filtered
     * @param fxConversion
     *            the search parameter for fx conversion
     *
     * @return List of Instruments filtered on the basis of fxConversion
     */

    public static List<InstrumentTO> getInstrumentsWithFXSearch(List<InstrumentTO> listofInstruments,
                                                                String fxConversion) {
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>(4);

        if (listofInstruments != null) {
            for (InstrumentTO instrumentTo : listofInstruments) {
                if (isFxConversionMatchedWithInstrumentAttribute(fxConversion, instrumentTo)) {
                    filteredList.add(instrumentTo);
                }
            }
        }
        return filteredList;
    }
    
    /**
     * Filters the list of instruments according to credit account currency
     * parameter.
     * 
     * @param listofInstruments
     *            the list of instruments to be filtered
     * @param creditAccountCurrency
     *            the search parameter for credit account currency
     * @return List of Instruments filtered on the basis of
     *         creditAccountCurrency
     */
    public static List<InstrumentTO> getInstrumentsWithCreditAccountCurrency(List<InstrumentTO> listofInstruments,
                                                                             String creditAccountCurrency) {
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>(4);
        if (listofInstruments != null) {
            for (InstrumentTO instrumentTo : listofInstruments) {
                // Null instruments are rejected inside the match check, so they never reach the
                // result.
                if (isCreditAccountMatchedWithInstrumentAttribute(creditAccountCurrency, instrumentTo)) {
                    filteredList.add(instrumentTo);
                }
            }
        }
        return filteredList;
    }
    
    public static boolean isCreditAccountMatchedWithInstrumentAttribute(String creditAccountCurrency,InstrumentTO instrumentTo){
        
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "isCreditAccountMatchedWithInstrumentAttribute",
                 "Enter");
        
        boolean bCreditAccountMatchedWithInstrumentAttribute = false;
        if (instrumentTo != null && instrumentTo.getCreditAccountCurrencies() != null &&
                instrumentTo.getCreditAccountCurrencies().length > 0 &&
                Arrays.asList(instrumentTo.getCreditAccountCurrencies()).contains(creditAccountCurrency)) {
                bCreditAccountMatchedWithInstrumentAttribute = true;
            }
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "isCreditAccountMatchedWithInstrumentAttribute",
                 "value of bCreditAccountMatchedWithInstrumentAttribute" +
                 bCreditAccountMatchedWithInstrumentAttribute);
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "isCreditAccountMatchedWithInstrumentAttribute",
                 "Exit");
        return bCreditAccountMatchedWithInstrumentAttribute;
    }
    /**
     * Returns true if the instrument's fxConversion is set to Both or if the string passed is
     * matched with value stored in the instrument.
     *
     * @param fxConversion
     *            the search parameter for fx conversion
     * @param instrumentTo
     *            the instrument value object
     *
     * @return true fxConversion search parameter matches the InstrumentTO
     *         attribute or the InstrumentTO attribute is set to Both
     */
    public static boolean isFxConversionMatchedWithInstrumentAttribute(String fxConversion,
                                                                       InstrumentTO instrumentTo) {
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "isFxConversionMatchedWithInstrumentAttribute",
                 "Enter");
        boolean bFxConversionMatchedWithInstrumentAttribute = false;
        if (instrumentTo != null && instrumentTo.getFxConversion() != null) {
                        
            // "Both" is compared case-sensitively here, whereas the payment-type filter ignores
            // case. An instrument with a null fxConversion never matches.
            if ("Both".equals(instrumentTo.getFxConversion())) {
                bFxConversionMatchedWithInstrumentAttribute = true;
            } else if (fxConversion.equals(instrumentTo.getFxConversion())) {
                bFxConversionMatchedWithInstrumentAttribute = true;
            } 
        }
        log.logp(Level.FINE, InstrumentUtil.class.getName(),
                 "isFxConversionMatchedWithInstrumentAttribute",
                 "value of bFxConversionMatchedWithInstrumentAttribute" +
                 bFxConversionMatchedWithInstrumentAttribute);
        log.logp(Level.FINE, InstrumentUtil.class.getName(),
                 "isFxConversionMatchedWithInstrumentAttribute", "Exit");
        return bFxConversionMatchedWithInstrumentAttribute;
    }

    /**
     * Applies every filter for which a search parameter is present.
     * @param searchparam
     * @param listofInstruments
     * @param accountTypeCode
     * @return the filtered list of instruments
     */
    public static List<InstrumentTO> getInstruments(Map<String, String> searchparam,
                                                    List<InstrumentTO> listofInstruments, String accountTypeCode) {
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstruments", "Enter");
        List<InstrumentTO> filteredList = listofInstruments;
        String orderingAccountCurrency = searchparam.get(InstrumentConstants.SEARCH_PARAM_ORDERING_ACCOUNT);
        String transferCurrency = searchparam.get(InstrumentConstants.SEARCH_PARAM_TRANSFER_CURRENCY);
        String serviceLevel = searchparam.get(InstrumentConstants.SEARCH_PARAM_SERVICE_LEVEL);
        String domXborder = searchparam.get(InstrumentConstants.SEARCH_PARAM_PAYMENT_TYPE);
        String fxConversion = searchparam.get(InstrumentConstants.SEARCH_PARAM_FX_CONVERSION);
        String creditAccountCurrency = searchparam.get(InstrumentConstants.SEARCH_PARAM_CREDIT_ACCOUNT_CURRENCY);
        String beneficiaryCountry = searchparam.get(InstrumentConstants.SEARCH_PARAM_BENEFICIARY_COUNTRY);
        String collectionModel = searchparam.get(InstrumentConstants.SEARCH_PARAM_COLLECTION_MODEL);
                
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstruments",
                 "orderingAccountCurrency =" + orderingAccountCurrency + "\ntransferCurrency =" +
                 transferCurrency + "\nserviceLevel =" + serviceLevel + "\ndomXborder=" + domXborder);


        // With only the ordering account currency, this filters on the ordering currency alone.
        // When a transfer currency is also given, the next block filters on both and this branch
        // is skipped.
        if (orderingAccountCurrency != null && transferCurrency == null) {
            filteredList = getInstrumentsforBaseAccount(orderingAccountCurrency, listofInstruments);
        }
        // Filter order matters. Each later filter narrows the previous result, and a key missing
        // from searchparam skips its filter. With no parameters at all, the caller's own list
        // object is returned unchanged.
        if (orderingAccountCurrency != null && transferCurrency != null) {
            filteredList = getInstruments(orderingAccountCurrency, transferCurrency, filteredList);
        }
        
        if (serviceLevel != null) {
            filteredList = getInstruments(filteredList, serviceLevel);
        }
        if (domXborder != null) {
            filteredList = getInstruments(domXborder, filteredList);
        }

        if(beneficiaryCountry != null){
            filteredList = getInstrumentsForBeneficiaryCountry(filteredList, beneficiaryCountry);
        }
        
        if (fxConversion != null) {
            filteredList = getInstrumentsWithFXSearch(filteredList, fxConversion);
        }
        
        if(creditAccountCurrency != null) {
        filteredList = getInstrumentsWithCreditAccountCurrency(filteredList, creditAccountCurrency);
        }

        // Collection model search
        if(collectionModel != null) {
        filteredList = getInstrumentsforCollectionModel(filteredList,collectionModel);
        }
        
        // accounttype search
        if (transferCurrency != null) {
        // The account type filter only runs when a transfer currency was supplied, even though it
        // depends on accountTypeCode and not on the currency.
        filteredList = filterForAccountType(filteredList,accountTypeCode);
        }
        
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstruments", "Exit");
        return filteredList;
    }

    /**
     *
     * @param searchparam
     * @param listofInstruments
     * @return the instruments filtered on the ordering account currency, if present
     */
    public static List<InstrumentTO> getInstrumentsForBase(HashMap<String, String> searchparam,
                                                    List<InstrumentTO> listofInstruments) {
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstruments", "Enter");
        List<InstrumentTO> filteredList = listofInstruments;
        String orderingAccountCurrency = searchparam.get(InstrumentConstants.SEARCH_PARAM_ORDERING_ACCOUNT);
        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstruments",
                 "orderingAccountCurrency =" + orderingAccountCurrency);
        // Only the ordering account currency is applied; any other keys in searchparam are
        // ignored.
        if (orderingAccountCurrency != null ) {
            filteredList = getInstrumentsforBaseAccount(orderingAccountCurrency, listofInstruments);
        }

        log.logp(Level.FINE, InstrumentUtil.class.getName(), "getInstruments", "Exit");
        return filteredList;
    }

    /**
     * Filters the instruments corresponding to restricted and allowed countries set in instrument transaction level
     * @param instrumentList that contains the list fo instruments to be filtered
     * @param beneficiaryCountry is used as filter
     * @return List<InstrumentTO> the filtered list of instruments.
     */
    public static List<InstrumentTO> getInstrumentsForBeneficiaryCountry(List<InstrumentTO> instrumentList, String beneficiaryCountry){
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>();
        // instrumentList must be non-null, and so must each element, since both are dereferenced
        // without checks.
        for (int i = 0; i < instrumentList.size(); i++) {
            InstrumentTO instrumentTO = instrumentList.get(i);
            //Check restricted countries
            String[] restrictedCountryCodes = InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTO, null).getRestrictedCountriesArray();
            if (restrictedCountryCodes != null && restrictedCountryCodes.length > 0) {
                // An instrument passes only if the country is not restricted and is also allowed;
                // an empty allowed list permits every country. For example, restricted {X} and
                // allowed {} lets Y through but not X.
                if (!Arrays.asList(restrictedCountryCodes).contains(beneficiaryCountry)) {
                    //If restricted countries are set and country is not restricted, the allowed countries must also permit it
                    if (countryAllowed(instrumentTO, beneficiaryCountry)) {
                        filteredList.add(instrumentTO);
                    }
                }
            } else {
                //If restricted countries aren't set, then we chek allowed countries
                if (countryAllowed(instrumentTO, beneficiaryCountry)) {
                    filteredList.add(instrumentTO);
                }
            }
        }
        return filteredList;
    }

    /*
     * Checks the beneficiary country with the list of allowed countries set in the instrument tx level.
     * Allowed countries array is not mandatory. If not set, any country is allowed.
     */
    private static boolean countryAllowed(InstrumentTO instrumentTO, String beneficiaryCountry) {
        // A null or empty allowed array means no restriction, so true is returned. Otherwise the
        // country must appear in the array, matched exactly and case-sensitively.
        String[] allowedCountries =
            InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTO, null).getAllowedCountriesArray();

        if (allowedCountries != null && allowedCountries.length > 0) {
            if (Arrays.asList(allowedCountries).contains(beneficiaryCountry)) {
                return  true;
            }
        }  else {
            return true;
        }
        
        return false;
    }


    /**
     * Resolve instrument transaction type for the given key. If the instrument has only one,
     * that one is returned; with a null key the "Normal" transaction type is preferred,
     * otherwise any one of them is taken.
     * @param instrumentTo
     * @param instrumentTransactionTypeKey
     * @return requested instrument transaction type, or an empty instrument transaction type
     *    if none could be resolved
     */
    public static InstrumentTransactionTypeTO getResolvedInstrumentTransactionTypeTOFromInstrumentTO(InstrumentTO instrumentTo,
                                                                                Long instrumentTransactionTypeKey) {
        // A single transaction type is returned whatever the key, even when its key doesn't match.
        if(instrumentTo.getInstrumentTransactionTypeTOs().size() == 1)
        {
            return instrumentTo.getInstrumentTransactionTypeTOs().get(0);
        }
        else
        {
            Map<String,InstrumentTransactionTypeTO> mapForNull=new HashMap<String,InstrumentTransactionTypeTO>();
            
            for(InstrumentTransactionTypeTO instrumentTransactionTypeTO:instrumentTo.getInstrumentTransactionTypeTOs())
            {
                if(instrumentTransactionTypeKey != null)
                {
                    if(instrumentTransactionTypeTO.getInstrumentTransactionTypeKey().equals(instrumentTransactionTypeKey))
                    {
                        return instrumentTransactionTypeTO;
                    }
                }
                else
                {
                    // The map is keyed by transaction type, so when two share a type, the later
                    // one wins.
                    mapForNull.put(instrumentTransactionTypeTO.getTransactionType(),instrumentTransactionTypeTO);
                }
            }
            
            if(mapForNull.size() >0)
            {
                if(mapForNull.containsKey("Normal"))
                {
                    return mapForNull.get("Normal");
                }
                else
                {
                    // With no "Normal" entry, HashMap iteration order decides which type is
                    // returned. Callers must not rely on which one that is.
                    Iterator<Map.Entry<String, InstrumentTransactionTypeTO>> i = mapForNull.entrySet().iterator();
                    if(i.hasNext()) {
                        return i.next().getValue();
                    }
                }
            }
        }
        // Reached when the list is empty, or when no key matches. The empty object carries null
        // country arrays, so the country checks treat it as having no restrictions.
        return new InstrumentTransactionTypeTO();
        
    }
    
    /*
     * Filters the list of instruments on the collection model that the user selected
     * @param listofInstruments - List of Instruments to be filtered
     * @param collection model - Collection Model that user selected
     * */
    public static List<InstrumentTO> getInstrumentsforCollectionModel(List<InstrumentTO> listofInstruments,String collectionModel){
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>(4);
        if (listofInstruments != null) {
            for (InstrumentTO instrumentTo : listofInstruments) {
                // An empty collectionModel returns the input list itself, just like "noSelection"
                // above. The matching below uses the same rules: comma-split, trimmed and
                // case-insensitive.
                if (InstrumentConstants.COLLECTION_MODEL_NOT_SELECTED.equals(collectionModel)) {
                    return listofInstruments;
                }
                if (instrumentTo != null) {
                    String instCollectionModel = instrumentTo.getCollectionModel();
                    StringTokenizer tokenizer = new StringTokenizer(instCollectionModel, ",");
                    boolean collectionModelMatched = false;
                    while (tokenizer.hasMoreElements()) {
                        if (tokenizer.nextToken().trim().equalsIgnoreCase(collectionModel)) {
                            collectionModelMatched = true;
                            break;
                        }
                    }
                    if (collectionModelMatched == true) {
                        filteredList.add(instrumentTo);
                    }
                }
            }
        }
        return filteredList;
    }

    
    /**
     * Filters the instruments on account type.
     * 
     * @param listofInstruments - list of instruments for drop down selection
     * @param accountTypeCode - the selected account type code
     * 
     * @return if the instruments contain the accountType provided, then return the matched list.
     *         otherwise the list without the instruments bound to another account type.
     * 
     */
    
    public static List<InstrumentTO> filterForAccountType(List<InstrumentTO> listofInstruments, String accountTypeCode) {
        // If any instrument matches accountTypeCode, only the matches are returned. Otherwise
        // instruments with no account type are kept and those bound to another type are dropped.
        // For example, with codes {A, B, null} and "A", the result is [A]. With "C", the result is
        // [null-typed]. With a null accountTypeCode, every typed instrument is dropped.
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>();
        List<InstrumentTO> filteredListWithoutAccType = new ArrayList<InstrumentTO>();
        if (listofInstruments != null) {
            filteredListWithoutAccType.addAll(listofInstruments);
        }
        // whether an accountTypeCode selected from drop down
        boolean filtered = false;
        if(listofInstruments != null){
            for (InstrumentTO instrumentTo : listofInstruments) {
                if(instrumentTo != null && instrumentTo.getAccountTypeCode() != null) {
                    if(accountTypeCode != null && accountTypeCode.equalsIgnoreCase(instrumentTo.getAccountTypeCode())) {
                        filteredList.add(instrumentTo);
                        filtered=true;
                    } else if (!instrumentTo.getAccountTypeCode().equalsIgnoreCase(accountTypeCode)){
                        // remove() drops only the first equal element, so a duplicate entry in the
                        // input can survive.
                        filteredListWithoutAccType.remove(instrumentTo);
                    } 
                }
            }
        }
        
        if (filtered) {
            return filteredList;
        } else {
            return filteredListWithoutAccType;
        }
    }
}
