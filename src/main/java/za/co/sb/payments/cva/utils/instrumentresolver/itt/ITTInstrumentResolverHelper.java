package za.co.sb.payments.cva.utils.instrumentresolver.itt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Logger;

import za.co.sb.core.client.authentication.AccessPermissionSupplier;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentResolveHelper;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentResolverThirdPartyAbstract;
import za.co.sb.payments.to.instrument.ITTInstrumentCurrencyGroupTO;
import za.co.sb.payments.to.instrument.ITTInstrumentDetailsTO;
import za.co.sb.payments.to.itt.InwardPaymentAccountListTO;

/**
 * Helper methods for resolving inward payment (ITT) instruments.
 */
public class ITTInstrumentResolverHelper {
    // define a logger
    private static final String CLASS_NAME = InstrumentResolverThirdPartyAbstract.class.getName();
    /**
     * The logger is named after InstrumentResolverThirdPartyAbstract rather than this class, so
     * these messages appear under that class's log category.
     */
    private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CLASS_NAME);

    /**
     * Gets the Beneficiary accounts list.
     *
     * @param setupPaymentScreenTO The SetupPayment screen transfer object
     * @return the Beneficiary Accounts List
     */
    public static List<Data> getCreditAccountsList(SetupPaymentScreenTO setupPaymentScreenTO) {
        LOG.fine("Entering getCreditAccountsList");
        // This reads the general payment account list, not the inward list that the other lookups
        // use.
        List<Data> creditAccounts = DataTranslator.getListOfDataFromTOList(setupPaymentScreenTO.getPaymentAccountListTO().getCreditAccountList());
        LOG.fine("Exit getCreditAccountsList");
        return creditAccounts;
    }

    /**
     * Gets the Credit Account from beneficiary accounts list.
     *
     * @param setupPaymentScreenTO The SetupPayment screen transfer object
     * @param selectedCreditAccountId The account id
     * @return the Selected Credit Account
     */
    public static PaymentAccountTO getCreditAccount(SetupPaymentScreenTO setupPaymentScreenTO, Long selectedCreditAccountId) {
        LOG.fine("Entering getCreditAccount");
        PaymentAccountTO paymentAccountTo = getCreditAccount(selectedCreditAccountId, setupPaymentScreenTO.getInwardPaymentAccountListTO());
        LOG.fine("Exiting getCreditAccount");
        return paymentAccountTo;
    }

    /**
     * Gets the Credit account from inward payment accounts list.
     *
     * @param selectedCreditAccountId Selected credit account id
     * @param paymentAccountListTO Inward payment accounts list
     * @return the Selected Credit Account
     */
    private static PaymentAccountTO getCreditAccount(Long selectedCreditAccountId, InwardPaymentAccountListTO paymentAccountListTO) {
        LOG.fine("Entering getCreditAccount");
        List<PaymentAccountTO> listPaymentAccountTo = paymentAccountListTO.getCreditAccountList();

        // A null id, a null list or an empty list all give null, so callers must handle a missing
        // account.
        if ((selectedCreditAccountId != null) && (listPaymentAccountTo != null) && (listPaymentAccountTo.size() != 0)) {
            for (PaymentAccountTO paymentAccountTo : listPaymentAccountTo) {
                // Null entries are skipped, and the first account whose id matches is returned.
                if ((paymentAccountTo != null) && selectedCreditAccountId.equals(paymentAccountTo.getAccountID())) {
                    return paymentAccountTo;
                }
            }
        }
        LOG.fine("Exiting getCreditAccount");
        return null;
    }

    /**
     * Gets the transfer currency selected credit account.
     *
     * @param accessPermissions The user access permissions
     * @param setupPaymentScreenTO The SetupPayment screen transfer object
     * @param selectedCreditAccountId Selected credit account id
     * @return the Set of the base transfer currency
     */
    public static Set<String> getTransferCurrenciesForCreditAccount(AccessPermissionSupplier accessPermissions, SetupPaymentScreenTO setupPaymentScreenTO, Long selectedCreditAccountId) {
        LOG.fine("Entering getTransferCurrenciesForOrderingAccount");
        SortedSet<String> transferCurrencies = new TreeSet<String>();
        List<ITTInstrumentDetailsTO> listOfInstForCreditAcc = null;

        if (selectedCreditAccountId != null) {
            InwardPaymentAccountListTO accountList = setupPaymentScreenTO.getInwardPaymentAccountListTO();
            PaymentAccountTO paymentAccountTo = getCreditAccount(selectedCreditAccountId, accountList);
            // An id not in the inward list leaves no account and so no currencies.
            if (paymentAccountTo == null) {
                return transferCurrencies;
            }
            listOfInstForCreditAcc = ITTInstrumentUtil.getITTInstumentsForCreditAccount(paymentAccountTo, accountList);

            LOG.fine("Exiting getTransferCurrenciesForOrderingAccount");

            // With the non-base permission, currencies are those of all currency groups of the
            // account's instruments. Without it, the result holds at most the account's own
            // currency, and only when that currency matches its country code.
            if (accessPermissions.hasPermission("SelfPaymentsThirdPartyPaymentNonBase")) {
                for (ITTInstrumentDetailsTO ittInstrumentDetTo : listOfInstForCreditAcc) {
                    // an instrument key with no instrument in the list leaves a null entry
                    if (ittInstrumentDetTo != null) {
                        for (ITTInstrumentCurrencyGroupTO currencyGroupTo : ittInstrumentDetTo.getIttInstrumentCurrencyGroupTOList()) {
                            transferCurrencies.addAll(Arrays.asList(currencyGroupTo.getTransferCurrenciesArray()));
                        }
                    }
                }
            }
            else {
                if (InstrumentResolveHelper.matchCoutryCodeAndCurrencyCode(paymentAccountTo.getCurrencyCode(), paymentAccountTo.getCountryCode())) {
                    transferCurrencies.add(paymentAccountTo.getCurrencyCode());
                }
            }
        }
        // A null id gives an empty sorted set, not null.
        return transferCurrencies;
    }

    /**
     * Gets the inward  payment instruments instruments.
     *
     * @param paymentAccountListTO Inward payment accounts list
     * @param selectedCreditAccountId Selected credit account id
     * @param transferCurrency The transfer currency
     * @return the instruments
     */
    public static ITTInstrumentDetailsTO[] getInwardPaymentInstruments(InwardPaymentAccountListTO paymentAccountListTO, Long selectedCreditAccountId, String transferCurrency) {
        LOG.fine("Entering getThirdPartyTransferInstrument");

        if (selectedCreditAccountId != null) {
            List<ITTInstrumentDetailsTO> filteredList = getListOfInwardPaymentTransferInstruments(paymentAccountListTO, selectedCreditAccountId, transferCurrency);

            if (filteredList != null) {
                // An empty filtered list becomes an empty array; null is returned only when the id
                // is null.
                return filteredList.toArray(new ITTInstrumentDetailsTO[0]);
            }
        }
        return null;
    }

    /**
     * Gets the list of instruments.
     *
     * @param paymentAccountListTO Inward payment accounts list
     * @param selectedCreditAccountId Selected credit account id
     * @param transferCurrency The transfer currency
     * @return the list of instruments matching the search parameters
     */
    public static List<ITTInstrumentDetailsTO> getListOfInwardPaymentTransferInstruments(InwardPaymentAccountListTO paymentAccountListTO, Long selectedCreditAccountId, String transferCurrency) {
        LOG.fine("Entering getListOfInwardPaymentTransferInstruments");
        List<ITTInstrumentDetailsTO> filteredList = new ArrayList<ITTInstrumentDetailsTO>();

        if (selectedCreditAccountId != null) {
            // get the credit account object
            PaymentAccountTO paymentAccountTo = getCreditAccount(selectedCreditAccountId, paymentAccountListTO);
            // An id not in the inward list leaves no account and so no instruments.
            if (paymentAccountTo == null) {
                return filteredList;
            }

            HashMap<String, String> searchParam = new HashMap<String, String>();
            searchParam.put("creditAccountCurrency", paymentAccountTo.getCurrencyCode());
            searchParam.put("transferCurrency", transferCurrency);
            // The search map holds the credit currency, the transfer currency and a "Yes"/"No" FX
            // flag that the instrument filter matches against.
            searchParam.put("fxConversion", getFxValue(paymentAccountListTO, selectedCreditAccountId, transferCurrency));
            LOG.fine("getListOfInwardPaymentTransferInstruments() Search params are = " + searchParam.toString());

            List<ITTInstrumentDetailsTO> listofInstrumentsForCreditAccount = ITTInstrumentUtil.getITTInstumentsForCreditAccount(paymentAccountTo, paymentAccountListTO);
            // The filter works only on instruments linked to this credit account.
            filteredList = ITTInstrumentUtil.getFilteredITTInstruments(searchParam, listofInstrumentsForCreditAccount);
        }
        return filteredList;
    }

    /**
     * Gets the Fx value.
     *
     * @param paymentAccountListTO Inward payment accounts list
     * @param selectedCreditAccountId Selected credit account id
     * @param selectedTransferCurrency The selected transfer currency
     * @return the Fx value
     */
    public static String getFxValue(InwardPaymentAccountListTO paymentAccountListTO, Long selectedCreditAccountId, String selectedTransferCurrency) {
        LOG.fine("Entering getFxValue");
        String sFxValue = "No";

        // A null id or currency sets the result to null, but the FX check below can still change
        // it. If both inputs are set, the result is always "Yes" or "No".
        if ((selectedCreditAccountId == null) || (selectedTransferCurrency == null)) {
            sFxValue = null;

        }
        if (isFXinvolved(paymentAccountListTO, selectedCreditAccountId, selectedTransferCurrency)) {
            sFxValue = "Yes";
        }

        LOG.fine("getFxValue Value of  sFxValue = " + sFxValue);
        LOG.fine("Exiting getFxValue");
        return sFxValue;
    }

    /**
     * Checks if is fX involved.
     *
     * @param paymentAccountListTO Inward payment accounts list
     * @param selectedCreditAccountId Selected credit account id
     * @param selectedTransferCurrency The selected transfer currency
     * @return true, if is fX involved
     */
    public static boolean isFXinvolved(InwardPaymentAccountListTO paymentAccountListTO, Long selectedCreditAccountId, String selectedTransferCurrency) {
        LOG.fine("Entering isFXinvolved");
        boolean bFXinvolved = false;

        if (selectedCreditAccountId != null) {
            // get the credit account object
            PaymentAccountTO paymentAccountTo = getCreditAccount(selectedCreditAccountId, paymentAccountListTO);

            if ((paymentAccountTo != null) && (paymentAccountTo.getCurrencyCode() != null) && (selectedTransferCurrency != null)) {

                // accounts currency is different from selected transfer currency
                if (!paymentAccountTo.getCurrencyCode().trim().equalsIgnoreCase(selectedTransferCurrency)) {
                    bFXinvolved = true;
                }
            }
        }
        LOG.fine("isFXinvolved() bFXinvolved = " + bFXinvolved);
        LOG.fine("Exiting isFXinvolved");
        return bFXinvolved;
    }

    /**
     * Gets the rate request types.
     *
     * @param setupPaymentScreenTO The SetupPayment screen transfer object
     * @param selectedCreidtAccountId Selected credit account id
     * @param selectedTransferCurrency The selected transfer currency
     * @return the rate request types
     */
    public static SortedSet<String> getRateRequestTypes(SetupPaymentScreenTO setupPaymentScreenTO, Long selectedCreidtAccountId, String selectedTransferCurrency) {
        LOG.fine("Entering getRateRequestType");

        SortedSet<String> rateRequestTypes = new TreeSet<String>();
        ITTInstrumentDetailsTO ittInstrumentDetTo = null;
        if (selectedCreidtAccountId != null) {

            ittInstrumentDetTo = getInwardPaymentTransferInstrument(setupPaymentScreenTO, selectedCreidtAccountId, selectedTransferCurrency);

            // With no single instrument, or none listing supported rate types, the result stays an
            // empty set.
            if ((ittInstrumentDetTo == null) || (ittInstrumentDetTo.getRateRequestedTypeSupported() == null)) {
            }
            else {
                String reatRequestSupportStr = ittInstrumentDetTo.getRateRequestedTypeSupported();
                // The value is split on commas with no trimming, so "A, B" yields "A" and " B" as
                // separate entries; the TreeSet removes duplicates and sorts them.
                String[] reatRequestSupportStrArr = reatRequestSupportStr.split(",");
                for (String rateReqSupp : reatRequestSupportStrArr) {
                    rateRequestTypes.add(rateReqSupp);
                }
            }
        }
        LOG.fine("Exit getPostingOption");
        return rateRequestTypes;
    }

    /**
     * Gets the inward payment transfer instrument based on filters.
     *
     * @param setupPaymentScreenTO The SetupPayment screen transfer object
     * @param selectedCreditAccountId Selected credit account id
     * @param selectedTransferCurrency Selected transfer currency
     * @return inward account instrument
     */

    public static ITTInstrumentDetailsTO getInwardPaymentTransferInstrument(SetupPaymentScreenTO setupPaymentScreenTO, Long selectedCreditAccountId, String selectedTransferCurrency) {
        String message = null;

        if (selectedCreditAccountId != null) {
            final ITTInstrumentDetailsTO[] instruments = getInwardPaymentInstruments(setupPaymentScreenTO.getInwardPaymentAccountListTO(), selectedCreditAccountId, selectedTransferCurrency);
            // Zero instruments, more than one, or a null account id all end in null. The messages
            // are logged but nothing is thrown, so callers must check for null.
            if ((instruments == null) || (instruments.length <= 0)) {
                message = "No Instrument was found for: Ordering account [" + selectedCreditAccountId + "] transferCurrency + [" + selectedTransferCurrency + "] beneficiaryCountryCode ]";
                LOG.severe(message);
            }
            else {
                if (instruments.length == 1) {
                    // An instrument is returned only when exactly one matches.
                    return instruments[0];
                }
                else {
                    message = "Multiple Instrument was found for: Ordering account [" + selectedCreditAccountId + "] transferCurrency + [" + selectedTransferCurrency + "] beneficiaryCountryCode ]";
                    LOG.severe(message);
                }
            }
        }
        else {
            message = "instrument not avilable for: Ordering account [" + selectedCreditAccountId + "] transferCurrency + [" + selectedTransferCurrency + "] beneficiaryCountryCode ]";
            LOG.severe(message);
        }
        // No account, no instrument or more than one instrument found
        return null;
    }

}
