/*
 * Resolves third-party transfer instruments for a payment setup screen. An ordering account is
 * looked up by id in the screen's account list, its instruments are fetched, and a search map of
 * currencies, payment type, service level, FX flag and beneficiary country narrows them. When
 * exactly one instrument remains, its rate request types, posting options and funding options are
 * split into sorted sets. Transfer currencies come either from the instruments or from the
 * account's own currency, depending on a permission. All methods are static, and each call repeats
 * the ordering account lookup rather than sharing state.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.logging.Logger;

import za.co.sb.core.client.authentication.AccessPermissionSupplier;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.common.utils.PaymentConstants;

/**
 * Helper class shared by the instrument resolvers for instrument resolution.
 *
 */
public class InstrumentResolveHelper {

    private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(InstrumentResolveHelper.class.getName());
    /**
     * Prefix tested by isOrderingAccountBicofTypeSBIKEN with a case-sensitive startsWith.
     */
    private static final String BIC_CODE_SB_KEN = "SBICKEN";


    /**
     * get the orderingAccount list for thirdPartyTransfer
     * @param setupPaymentScreenTO
     * @return
     */
    public static List<Data> getOrderingAccountsList(SetupPaymentScreenTO setupPaymentScreenTO) {
        LOG.fine("Entering getOrderingAccountsList");
        // The screen must carry a non-null account list; its debit accounts are the ordering
        // accounts, converted into generic Data records.
        List<Data> orderingAccounts = DataTranslator.getListOfDataFromTOList(setupPaymentScreenTO.getPaymentAccountListTO().getDebitAccountList());
        LOG.fine("Exit getOrderingAccountsList");
        return orderingAccounts;
    }

    /**
     * get the orderingAccount selected
     * @param setupPaymentScreenTO
     * @param selectedOrderingAccountId
     * @return
     */
    public static PaymentAccountTO getOrderingAccount(SetupPaymentScreenTO setupPaymentScreenTO, Long selectedOrderingAccountId) {
        LOG.fine("Entering getOrderingAccount");
        // Lookup by id is delegated to OrderingAccountUtil; the other methods here repeat the same
        // lookup instead of caching it.
        PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, setupPaymentScreenTO.getPaymentAccountListTO());
        LOG.fine("Exiting getOrderingAccount");
        return paymentAccountTo;
    }

    /**
     *  get the tf currencies for ordering account
     * @param accessPermissions
     * @param setupPaymentScreenTO
     * @param selectedOrderingAccountId
     * @return
     */
    public static Set<String> getTransferCurrenciesForOrderingAccount(AccessPermissionSupplier accessPermissions,
            SetupPaymentScreenTO setupPaymentScreenTO, Long selectedOrderingAccountId) {
        LOG.fine("Entering getTransferCurrenciesForOrderingAccount");

        // Stays empty when no ordering account id is given.
        SortedSet<String> transferCurrencies = new TreeSet<String>();

        if (selectedOrderingAccountId != null) {

            PaymentAccountListTO accountList = setupPaymentScreenTO.getPaymentAccountListTO();

            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, accountList);

            // The instrument list must be non-null, since it is iterated below when the BIC prefix
            // matches.
            List<InstrumentTO> listOfInstForOrderingAcc = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, accountList);

            // If the BicCode starts with SBICKEN, use only the instruments of the account's own Account type Code (if there are any)
            if (isOrderingAccountBicofTypeSBIKEN(paymentAccountTo) && paymentAccountTo.getAccountTypeCode() != null) {
                List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>();
                boolean filtered = false;
                for (InstrumentTO instrTO : listOfInstForOrderingAcc) {
                    if (paymentAccountTo.getAccountTypeCode().equalsIgnoreCase(instrTO.getAccountTypeCode())) {
                        filteredList.add(instrTO);
                        filtered = true;
                    }
                }

                if (filtered) {
                    listOfInstForOrderingAcc = filteredList;
                }
            }

            LOG.fine("Exiting getTransferCurrenciesForOrderingAccount");

            //If the user has SelfPaymentsThirdPartyPaymentNonBase permission, then NonBase instruments shall be considered for getting transfer currencies
            if (accessPermissions.hasPermission("SelfPaymentsThirdPartyPaymentNonBase")) {
                transferCurrencies = CurrencyUtil.getTransferCurrenciesForNonBase(listOfInstForOrderingAcc);
            }
            else if(matchCoutryCodeAndCurrencyCode(paymentAccountTo.getCurrencyCode(),paymentAccountTo.getCountryCode())){
                transferCurrencies.add(paymentAccountTo.getCurrencyCode());
            }
        }
        return transferCurrencies;
    }



    /**
     * True only when both codes are non-null and the first two characters of the currency equal
     * the country code exactly: ("ZAR", "ZA") is true, ("zar", "ZA") is false. The currency code
     * needs at least two characters.
     */
    public static boolean matchCoutryCodeAndCurrencyCode(String currencyCode, String countryCode){

        boolean result = false;
        if(currencyCode != null && countryCode != null)
        {
            if(currencyCode.substring(0,2).equals(countryCode)){ //e.g., "ZA" and "ZAR"
                result = true;
            }
        }

        return result;
    }


    /**
     * A null account gives false; a non-null account must have a non-null BIC.
     */
    private static boolean isOrderingAccountBicofTypeSBIKEN(PaymentAccountTO paymentAccountTo) {

        if (paymentAccountTo != null) {

            if (paymentAccountTo.getBicCode().startsWith(InstrumentResolveHelper.BIC_CODE_SB_KEN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method will return the Rate request types of the third party transfer instrument resolved for the given ordering
     * account, transfer currency, service level and beneficiary country
     * @param setupPaymentScreenTO
     * @param selectedOrderingAccountId
     * @param transferCurrency
     * @param serviceLevel
     * @param beneficiaryCountryCode
     */
    public static SortedSet<String> getRateRequestTypes(SetupPaymentScreenTO setupPaymentScreenTO, Long selectedOrderingAccountId, String transferCurrency, String serviceLevel,
            String beneficiaryCountryCode) {
        LOG.fine("Entering getRateRequestType");

        SortedSet<String> rateRequestTypes = new TreeSet<String>();
        InstrumentTO instrumentTo = null;

        if (selectedOrderingAccountId != null) {
            // find out associated instrument data for the given setupPaymentScreenTO

            instrumentTo = getThirdPartyTransferInstrument(setupPaymentScreenTO, selectedOrderingAccountId, transferCurrency, serviceLevel,
                    beneficiaryCountryCode);

            // A null instrument, whether from no match or from several matches, leaves the set
            // empty.
            if (instrumentTo != null && instrumentTo.getDisplayFEC() != null) {

                // Without a comma the whole value is mapped untrimmed; with commas each token is
                // trimmed before mapping, and the TreeSet sorts the mapped types and drops
                // repeats. StringTokenizer skips empty tokens, so "A,,B" yields two tokens.
                if (instrumentTo.getDisplayFEC().contains(",")) {
                    // Multiple Rates exists

                    StringTokenizer tokenizer = new StringTokenizer(instrumentTo.getDisplayFEC(), ",");

                    while (tokenizer.hasMoreElements()) {
                        rateRequestTypes.add(PaymentConstants.getRateRequestType(tokenizer.nextToken().trim()));
                    }
                } else {
                    rateRequestTypes.add(PaymentConstants.getRateRequestType(instrumentTo.getDisplayFEC()));
                }
            }
        }
        LOG.fine("Exit getPostingOption");

        return rateRequestTypes;
    }

    /**
     * get the thrirdparty Transfer instruments
     * @param pymtAccListTO
     * @param selectedOrderingAccountId
     * @param transferCurrency
     * @param serviceLevel
     * @param beneficiaryCountryCode
     * @return
     */
    public static InstrumentTO[] getThirdPartyTransferInstruments(PaymentAccountListTO pymtAccListTO, Long selectedOrderingAccountId, String transferCurrency,
            String serviceLevel, String beneficiaryCountryCode) {
        LOG.fine("Entering getThirdPartyTransferInstrument");
        // A null id gives null rather than an empty array; otherwise the matching list is copied
        // into an array in list order.
        if (selectedOrderingAccountId != null) {
            List<InstrumentTO> filteredList = getListOfThirdPartyTransferInstruments(pymtAccListTO, selectedOrderingAccountId, transferCurrency, serviceLevel, beneficiaryCountryCode);

            if (filteredList != null) {
                return filteredList.toArray(new InstrumentTO[0]);
            }
        }
        return null;
    }

    /**
     * get ThirdPartyTransferInstrument
     * @param setupPaymentScreenTO
     * @param selectedOrderingAccountId
     * @param transferCurrency
     * @param serviceLevel
     * @param beneficiaryCountryCode
     * @return
     */
    public static InstrumentTO getThirdPartyTransferInstrument(SetupPaymentScreenTO setupPaymentScreenTO, Long selectedOrderingAccountId, String transferCurrency, String serviceLevel,
            String beneficiaryCountryCode) {

        if (selectedOrderingAccountId != null) {
            InstrumentTO[] instruments = getThirdPartyTransferInstruments(setupPaymentScreenTO.getPaymentAccountListTO(), selectedOrderingAccountId, transferCurrency, serviceLevel,
                    beneficiaryCountryCode);
            // Only a single match is usable: none or more than one is logged at SEVERE and null is
            // returned, so callers cannot tell the two cases apart from the result.
            if (instruments == null || instruments.length <= 0) {
                String message = "No Instrument was found for: Ordering account [" +
                        selectedOrderingAccountId + "] transferCurrency + [" +
                        transferCurrency + "] serviceLevel [" +
                        serviceLevel  + "] beneficiaryCountryCode [" +
                        beneficiaryCountryCode + "]";
                LOG.severe(message);
            } else if (instruments.length == 1) {
                return instruments[0];
            } else {
                String message = "Multiple Instrument was found for: Ordering account [" +
                        selectedOrderingAccountId + "] transferCurrency + [" +
                        transferCurrency + "] serviceLevel [" +
                        serviceLevel  + "] beneficiaryCountryCode [" +
                        beneficiaryCountryCode + "]";
                LOG.severe(message);
            }
        } else {
            String message = "instrument not avilable for: Ordering account [" +
                    selectedOrderingAccountId + "] transferCurrency + [" +
                    transferCurrency + "] serviceLevel [" +
                    serviceLevel  + "] beneficiaryCountryCode [" +
                    beneficiaryCountryCode + "]";
            LOG.severe(message);
        }
        return null;
    }

    /**
     * Method will return the list of Instruments of the given ordering account that match the search parameters built from
     * the ordering account currency, transfer currency, payment type, service level, FX value and beneficiary country
     * @param pymtAccListTO
     * @param selectedOrderingAccountId
     * @param transferCurrency
     * @param serviceLevel
     * @param beneficiaryCountryCode
     */
    public static List<InstrumentTO> getListOfThirdPartyTransferInstruments(PaymentAccountListTO pymtAccListTO, Long selectedOrderingAccountId, String transferCurrency, String serviceLevel,
            String beneficiaryCountryCode) {
        LOG.fine("Entering getListOfThirdPartyTransferInstruments");
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>();

        // A null id returns an empty list; otherwise the ordering account must resolve, because
        // its currency and type code are read without a null check.
        if (selectedOrderingAccountId != null) {
            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, pymtAccListTO);

            String domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, beneficiaryCountryCode);

            // Now retrieve the Instrument for given search parameter

            HashMap<String, String> searchParam = new HashMap<String, String>(); // Key = searchParameter ex serviceLevel, value = Associate
                                                                                 // value
            // Set all search parameter in hashmap
            searchParam.put(InstrumentConstants.SEARCH_PARAM_ORDERING_ACCOUNT, paymentAccountTo.getCurrencyCode());
            // Transfer currency, service level and beneficiary country go in unchanged and may be
            // null, which HashMap allows as values.
            searchParam.put(InstrumentConstants.SEARCH_PARAM_TRANSFER_CURRENCY, transferCurrency);
            searchParam.put(InstrumentConstants.SEARCH_PARAM_PAYMENT_TYPE, domXborder);
            searchParam.put(InstrumentConstants.SEARCH_PARAM_SERVICE_LEVEL, serviceLevel);
            // Fxvalue yes only if transferCurrency is different than Ordering account & NO otherwise.
            searchParam.put(InstrumentConstants.SEARCH_PARAM_FX_CONVERSION, getFxValue(pymtAccListTO, selectedOrderingAccountId, transferCurrency));
            searchParam.put(InstrumentConstants.SEARCH_PARAM_BENEFICIARY_COUNTRY, beneficiaryCountryCode);

            LOG.fine("getListOfThirdPartyTransferInstruments() Search params are = " + searchParam.toString());

            List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, pymtAccListTO);

            // The search map narrows the account's own instruments, with the account type code
            // passed separately to InstrumentUtil.getInstruments.
            filteredList = InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
        }

        return filteredList;
    }

    /**
     * method to get the FX value
     * @param pymtAccListTO
     * @param selectedOrderingAccountId
     * @param transferCurrency
     * @return
     */
    public static String getFxValue(PaymentAccountListTO pymtAccListTO, Long selectedOrderingAccountId, String transferCurrency) {
        LOG.fine("Entering getFxValue");
        // Defaults to "No". It becomes null when the id or currency is missing, since isFXinvolved
        // then returns false and leaves it, and "Yes" when the currencies differ. Example: account
        // " ZAR " with transfer "zar" gives "No"; with "USD" it gives "Yes".
        String sFxValue = InstrumentConstants.NO_FX_INVOLVED;

        if ((selectedOrderingAccountId == null) || (transferCurrency == null))
            sFxValue = null;

        if (isFXinvolved(pymtAccListTO, selectedOrderingAccountId, transferCurrency)) {
            sFxValue = InstrumentConstants.YES_FX_INVOLVED;
        }
        LOG.fine("getFxValue Value of  sFxValue = " + sFxValue);
        LOG.fine("Exiting getFxValue");
        return sFxValue;
    }

    public static boolean isFXinvolved(PaymentAccountListTO pymtAccListTO, Long selectedOrderingAccountId, String transferCurrency) {

        LOG.fine("Entering isFXinvolved");
        // FX counts as involved only when the account is found, both currencies are non-null and
        // the trimmed account currency differs from the transfer currency ignoring case; anything
        // missing counts as no FX.
        boolean bFXinvolved = false;
        if (selectedOrderingAccountId != null) {
            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, pymtAccListTO);
            if (paymentAccountTo != null && paymentAccountTo.getCurrencyCode() != null && (transferCurrency != null)) {
                if (!paymentAccountTo.getCurrencyCode().trim().equalsIgnoreCase(transferCurrency)) {
                    bFXinvolved = true;

                }
            }
        }
        LOG.fine("isFXinvolved() bFXinvolved = " + bFXinvolved);
        LOG.fine("Exiting isFXinvolved");
        return bFXinvolved;
    }

    public static Boolean isAllowedInBatch(InstrumentTO instrumentTO) {
        // Compares with ALLOWED ignoring case, so "y" also counts; the instrument's value must be
        // non-null.
        if (instrumentTO.getAllowedInBatch().equalsIgnoreCase(InstrumentResolver.ALLOWED)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public static Boolean isInstructionSplitAllowed(InstrumentTO instrumentTO) {
        // True when the release option contains an uppercase "S" anywhere in the string; a null
        // option gives false.
        return instrumentTO.getInstructionReleaseOption() != null && instrumentTO.getInstructionReleaseOption().contains("S");
    }

    /**
     * Reads the flag directly from the screen object, which must be non-null.
     */
    public static boolean isAdhocCounterpartyAllowed(SetupPaymentScreenTO setupPaymentScreenTO) {
        return setupPaymentScreenTO.isAllowAdhocCounterparty();
    }


    /**
     * This method will return all posting options for a given instrument
     * @param setupPaymentScreenTO
     * @param selectedOrderingAccountId
     * @param transferCurrency
     * @param serviceLevel
     * @param beneficiaryCountryCode
     */
    public static SortedSet<String> getPostingOptions(SetupPaymentScreenTO setupPaymentScreenTO, Long selectedOrderingAccountId, String transferCurrency, String serviceLevel,
            String beneficiaryCountryCode) {
        LOG.fine("Entering getPostingOption");

        SortedSet<String> postingOptions = new TreeSet<String>();
        InstrumentTO instrumentTo = null;

        if (selectedOrderingAccountId != null) {

            instrumentTo = getThirdPartyTransferInstrument(setupPaymentScreenTO, selectedOrderingAccountId, transferCurrency, serviceLevel,
                    beneficiaryCountryCode);

            // Options are split on commas, trimmed, sorted and de-duplicated, so "B, A,B" gives
            // [A, B]; a blank token such as " " between commas becomes an empty string in the set.
            if (instrumentTo != null && instrumentTo.getPostingOption() != null) {

                // Split the comma separated Posting options string into the set
                StringTokenizer tokenizer = new StringTokenizer(instrumentTo.getPostingOption(), ",");

                while (tokenizer.hasMoreElements()) {
                    postingOptions.add(tokenizer.nextToken().trim());
                }
            }
        }
        LOG.fine("Exit getPostingOption");
        return postingOptions;
    }


    public static SortedSet<String> getFundingOptions(SetupPaymentScreenTO setupPaymentScreenTO, Long selectedOrderingAccountId, String transferCurrency, String serviceLevel,
            String beneficiaryCountryCode) {
        LOG.fine("Entering getFundingOptions");

        SortedSet<String> fundingOptions = new TreeSet<String>();
        InstrumentTO instrumentTo = null;

        if (selectedOrderingAccountId != null) {

            //Get the selected instrument for the input parameters
            instrumentTo = getThirdPartyTransferInstrument(setupPaymentScreenTO, selectedOrderingAccountId, transferCurrency, serviceLevel, beneficiaryCountryCode);

            // Parsed the same way as posting options: split on commas, trimmed, sorted, with
            // repeats dropped. A null instrument or null options leave the set empty.
            if (instrumentTo != null && instrumentTo.getFundingOptions() != null) {

                // Split the comma separated Funding options string into the set
                StringTokenizer tokenizer = new StringTokenizer(instrumentTo.getFundingOptions(), ",");

                while (tokenizer.hasMoreElements()) {
                    fundingOptions.add(tokenizer.nextToken().trim());
                }
            }
        }
        LOG.fine("Exit getFundingOptions");
        return fundingOptions;
    }

}
