/*
 * Resolves which payment instruments apply to a third-party transfer from a chosen ordering
 * account, transfer currency, service level and beneficiary country, and answers the screen's
 * questions from them: which beneficiaries to list, which components to show, and whether BoP
 * data, references or recurrence apply. State is shared through the account list and screen TO
 * captured by the public constructor. Most methods look up the ordering account, build a
 * searchParam map and narrow that account's instruments through InstrumentUtil.getInstruments.
 * Single-instrument answers go through getThirdPartyTransferInstrument, which accepts exactly one
 * match and throws otherwise; most callers turn those exceptions into a default. Subclasses supply
 * permissions, FX conversion and the exception objects through the abstract methods.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.authentication.AccessPermissionSupplier;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.common.to.CheckCDITO;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.InstrumentNotAvailableException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.MultipleInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;
import za.co.sb.payments.instructionservice.to.BeneficiaryDetailQueryTO;
import za.co.sb.payments.instructionservice.to.FXQueryTO;
import za.co.sb.payments.instructionservice.to.FXResultTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

/**
 * Instrument resolve utility Class for third party transfers. This is an
 * abstract class. The implementing child classes should implement the abstract
 * methods to return the value required for the corresponding EndChannel
 */
public abstract class InstrumentResolverThirdPartyAbstract implements InstrumentResolverThirdParty
{
    /**
     * Permission name checked by checkInstantFAP; without it, the "Instant" service level is left
     * out of getServiceLevelList.
     */
    private static final String FAP_INSTANT_PAYMENT = "SelfPaymentsThirdPartyPaymentInstant";
    /**
     * Compared case-insensitively with an instrument's service level in checkInstantFAP.
     */
    private static final String INSTANT = "Instant";
    /**
     * BIC prefix tested by isOrderingAccountBicofTypeSBIKEN; ordering accounts whose BIC starts
     * with it are offered only service levels from instruments with a matching or empty account
     * type code.
     */
    private static final String BIC_CODE_SB_KEN = "SBICKEN";
    
    /**
     * Source of the ordering accounts and their instruments for nearly every lookup; taken from
     * setupPaymentScreenTO in the public constructor and left null by the protected one.
     */
    private PaymentAccountListTO paymentAccountListTO;
    /**
     * Screen configuration used for ordering account lists, charges codes, the future-date
     * threshold, the ad-hoc counterparty flag and posting, funding and rate options.
     */
    private SetupPaymentScreenTO setupPaymentScreenTO;
    private static final String CLASS_NAME = InstrumentResolverThirdPartyAbstract.class.getName();
    private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CLASS_NAME);
    /**
     * Set through setAccessPermissionSupplier; the permission checks in this class go through the
     * abstract getAccessPermissionSupplier rather than reading this field.
     */
    protected AccessPermissionSupplier accessPermissionSupplier;
    
    /**
     * Compared case-insensitively with the first transaction type's flag in
     * isDuplicatePaymentCheckAllowed, so "yes" and "YES" also count.
     */
    public static final String DUPLICATE_PAYMENT_CHECK_ALLOWED = "Yes";
    /**
     * Used as the method label in the log entries of checkBills and checkBillsWithCountry.
     */
    public static final String ALLOW_BILL_PAYMENT = "Allow Bill Payment";
    
    /**
     * Default constructor for subclasses.
     */
    protected InstrumentResolverThirdPartyAbstract()
    {
    }
    
    /**
     * Constructor with the SetupPaymentScreenTO as input parameter
     * 
     * @param setupPaymentScreenTO
     */
    public InstrumentResolverThirdPartyAbstract(SetupPaymentScreenTO setupPaymentScreenTO)
    {
        // The screen TO must not be null, because the next statements read from it straight away.
        LOG.logp(Level.FINE, CLASS_NAME, "InstrumentResolverThirdPartyImpl", "Entering to the Constructor");
        this.setupPaymentScreenTO = setupPaymentScreenTO;
        // Only the reference to the account list is kept; every later lookup reads this stored
        // reference, not the screen TO.
        this.paymentAccountListTO = setupPaymentScreenTO.getPaymentAccountListTO();
        LOG.logp(Level.FINE, CLASS_NAME, "InstrumentResolverThirdPartyImpl", "Exiting");
    }
    
    // =================================================================
    // GENERIC METHODS
    // =================================================================
    
    /**
     * Obtains the list of Beneficiary
     * 
     * @param selectedOrderingAccountId
     * @param transferCurrency
     * @param serviceLevel
     * @param beneficiaryList
     * @return
     */
    @Override
    public List<Data> filterBeneficiaryList(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel, List<Data> beneficiaryList, String beneficiaryCountryCode,
                                            List<Data> selectedBeneficiaryDetail)
    {
        // With no ordering account id, or when no instrument matches the search, the result is an
        // empty list. Otherwise the instruments' domestic and cross-border types choose which
        // beneficiaries pass. When the types include "Mixed", the list from that step is returned
        // as it is. Otherwise it is narrowed by country, by whether domestic or cross-border CDIs
        // are allowed, and by an off-us rule. For example, one "Both" instrument with mixed
        // countries allowed yields {Domestic, CrossBorder, Mixed}, so every beneficiary passes and
        // no later filter runs.
        String domXborder = null;
        List<Data> filteredListofBeneficarries = new ArrayList<Data>();
        LOG.logp(Level.FINE, CLASS_NAME, "filterBeneficiaryList", "Entering");
        if (selectedOrderingAccountId != null)
        {
            // The account is used without a null check, so the id must match an account in
            // paymentAccountListTO.
            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, paymentAccountListTO);
            // For a ZA ordering account the payment type is worked out from the selected
            // beneficiary detail; for other accounts it comes from the beneficiary country code.
            if (paymentAccountTo.getCountryCode() != null && paymentAccountTo.getCountryCode().equalsIgnoreCase("ZA"))
                domXborder = OrderingAccountUtil.paymentTypeCheck(paymentAccountTo, selectedBeneficiaryDetail);
            else
                domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, beneficiaryCountryCode);
                
            // These keys make up the search that InstrumentUtil.getInstruments runs over the
            // account's instruments, so a key added or removed here changes which instruments
            // count below.
            Map<String, String> searchParam = new HashMap<String, String>();
            searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
            searchParam.put("transferCurrency", transferCurrency);
            searchParam.put("serviceLevel", serviceLevel);
            searchParam.put("paymentType", domXborder);
            // The FX value is derived from the ordering account and transfer currency by
            // InstrumentResolveHelper, so instruments can also be matched on whether a conversion
            // is involved.
            searchParam.put("fxConversion", getFxValue(selectedOrderingAccountId, transferCurrency));
            LOG.logp(Level.FINE, CLASS_NAME, "filterBeneficiaryList", "ordering account currency:" + paymentAccountTo.getCurrencyCode()
                + "    transferCurrency :" + transferCurrency + "serviceLevel : " + serviceLevel);
            List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
            List<InstrumentTO> filteredList = InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
            if (filteredList != null && !filteredList.isEmpty())
            {
                Set<String> instrumentTypes = new HashSet<String>();
                // The two CDI flags start false and are only ever raised, so one CDI-capable
                // instrument of a type is enough to keep that kind of CDI beneficiary.
                boolean allowXCdisForSelection = false;
                boolean allowDomCdisForSelection = false;
                // Raised when any instrument's transaction type for this service level allows only
                // OFF-US beneficiaries; one such instrument restricts the whole list.
                boolean onlyOffUs = false;
                for (InstrumentTO insto : filteredList)
                {
                    // "Both" counts as the two types at once, so a single such instrument already
                    // reaches the size-two case below and lets every beneficiary through.
                    if (insto.getDomXborder() != null && insto.getDomXborder().equalsIgnoreCase("Both"))
                    {
                        instrumentTypes.add("Domestic");
                        instrumentTypes.add("CrossBorder");
                        if (insto.getMixedCounterPartyCountriesAllowed() != null
                            && insto.getMixedCounterPartyCountriesAllowed().equalsIgnoreCase("Yes"))
                        {
                            instrumentTypes.add("Mixed");
                        }
                    }
                    else
                    {
                        // Any other value, null included, is added as it stands, so one null type
                        // still makes a set of size one.
                        instrumentTypes.add(insto.getDomXborder());
                    }
                    // A CDI-capable instrument whose type is neither Domestic nor CrossBorder, for
                    // example "Both" or no type at all, enables CDIs of both kinds.
                    if (checkCDIBeneficiaryAllowed(insto))
                    {
                        if ("Domestic".equalsIgnoreCase(insto.getDomXborder()))
                            allowDomCdisForSelection = true;
                        else if ("CrossBorder".equalsIgnoreCase(insto.getDomXborder()))
                            allowXCdisForSelection = true;
                        else
                        {
                            allowDomCdisForSelection = true;
                            allowXCdisForSelection = true;
                        }
                    }
                    // The service level given by the caller decides which transaction type is
                    // checked for the off-us rule.
                    if (checkOffUsAllowedBeneficiaries(insto, serviceLevel))
                    {
                        onlyOffUs = true;
                    }
                    
                }
                LOG.logp(Level.FINE, CLASS_NAME, "filterBeneficiaryList", "instrumentTypes.size() >> " + instrumentTypes.size());
                // With two or more types no type filter is needed, and the caller's own list is
                // carried forward; the later filters build new lists, so the caller's list is
                // never changed by them.
                if (instrumentTypes.size() >= 2)
                {
                    filteredListofBeneficarries = beneficiaryList;
                }
                else if (instrumentTypes.size() == 1)
                {
                    // The set holds exactly one element here, so the loop runs once and filters by
                    // that single type.
                    for (String domXborderAttribute : instrumentTypes)
                    {
                        filteredListofBeneficarries = OrderingAccountUtil.filterBeneficiaryList(paymentAccountTo, domXborderAttribute, beneficiaryList);
                    }
                }
                // Mixed-country instruments skip all the filters below, so every beneficiary kept
                // so far is returned.
                if (!instrumentTypes.contains("Mixed"))
                {
                    if (beneficiaryCountryCode != null)
                    {
                        // Applied only when a beneficiary country is given; a null country leaves
                        // the list unfiltered by country.
                        filteredListofBeneficarries = getBeneficiariesFilteredByCountryCode(filteredListofBeneficarries, beneficiaryCountryCode);
                    }
                    // remove the cdis depending on if domestic and/or cross border allowed
                    String domesticCountryCode = paymentAccountTo.getCountryCode();
                    // Domestic is judged against the ordering account's country code; when no
                    // instrument allows domestic CDIs, CDIs domiciled in that country are dropped.
                    if(!allowDomCdisForSelection)
                        filteredListofBeneficarries = removeDomesticCdis(filteredListofBeneficarries, domesticCountryCode);
                    if(!allowXCdisForSelection)
                        filteredListofBeneficarries = removeXBorderCdis(filteredListofBeneficarries, domesticCountryCode);
                    
                    if(onlyOffUs)
                    {
                        // The ordering account's BIC decides which beneficiaries are on-us and are
                        // therefore removed.
                        filteredListofBeneficarries = restrictOnUsBeneficiaries(filteredListofBeneficarries, paymentAccountTo.getBicCode(), paymentAccountTo.getCountryCode() );
                    }
                    
                }
                
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, "filterBeneficiaryList", "Exiting");
        return filteredListofBeneficarries;
    }
    
    /**
     * True as soon as any transaction type of the instrument has cdiAllowed exactly "T", a
     * case-sensitive match; an instrument with no transaction types gives false.
     */
    private boolean checkCDIBeneficiaryAllowed(InstrumentTO insto)
    {
        for (InstrumentTransactionTypeTO instrumentTransactionTypeTO : insto.getInstrumentTransactionTypeTOs())
        {
            if (instrumentTransactionTypeTO.getCdiAllowed() != null && instrumentTransactionTypeTO.getCdiAllowed().equals("T"))
                return true;
        }
        return false;
    }
    // Returns true when the transaction type for the service level only allows off-us beneficiaries
    private boolean checkOffUsAllowedBeneficiaries(InstrumentTO insto,String serviceLevel)
    {
        // Only the first transaction type whose name matches the service level case-insensitively
        // decides, even if a later one differs. Each transaction type must carry a non-null type
        // name, and a null service level never matches, giving false.
        for (InstrumentTransactionTypeTO instrumentTransactionTypeTO : insto.getInstrumentTransactionTypeTOs())
        {
            if (instrumentTransactionTypeTO.getTransactionType().equalsIgnoreCase(serviceLevel))
                return ("OFF-US".equalsIgnoreCase(instrumentTransactionTypeTO.getAllowedBeneficiaries()));
        }
        return false;
    }
    
    /**
     * Unlike the show methods, this one does not catch the exceptions from
     * getThirdPartyTransferInstrument, so a missing or ambiguous instrument reaches the caller.
     */
    @Override
    public Long getMaximumCreditTransactionsAllowed(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel, String beneficiaryCountryCode)
    {
        /*
         * For the given ordering account, transfer currency and service level
         * obtain the Max Credit Transactions Allowed, from the corresponding
         * instrument TO
         */
        LOG.logp(Level.FINE, CLASS_NAME, "getMaximumCreditTransactionsAllowed", "Entering");
        InstrumentTO insto = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency,
                                                             serviceLevel, beneficiaryCountryCode);
                                                             
        LOG.logp(Level.FINE, CLASS_NAME, "getMaximumCreditTransactionsAllowed", "Exit");
        return insto.getMaxCreditTransactionsAllowed();
    }
    
    /**
     * Resolves the instrument in the same way as the credit variant and lets the same three
     * exceptions through to the caller.
     */
    @Override
    public Long getMaximumDebitTransactionsAllowed(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel, String beneficiaryCountryCode)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "getMaximumCreditTransactionsAllowed", "Entering");
        InstrumentTO insto = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency,
                                                             serviceLevel, beneficiaryCountryCode);
                                                             
        LOG.logp(Level.FINE, CLASS_NAME, "getMaximumCreditTransactionsAllowed", "Exit");
        return insto.getMaxDebitTransactionsAllowed();
    }
    
    @Override
    public List<Data> getOrderingAccountsList()
    {
        return InstrumentResolveHelper.getOrderingAccountsList(setupPaymentScreenTO);
    }
    
    /**
     * Passes the subclass's permission supplier, so the currencies offered can depend on the
     * user's permissions.
     */
    @Override
    public Set<String> getTransferCurrenciesForOrderingAccount(Long selectedOrderingAccountId)
    {
        return InstrumentResolveHelper.getTransferCurrenciesForOrderingAccount(getAccessPermissionSupplier(), setupPaymentScreenTO,
                                                                               selectedOrderingAccountId);
    }
    
    @Override
    public boolean isFXinvolved(Long selectedOrderingAccountId, String transferCurrency)
    {
        return InstrumentResolveHelper.isFXinvolved(paymentAccountListTO, selectedOrderingAccountId, transferCurrency);
    }
    
    /**
     * Uses the normal service level when the caller does not choose one.
     */
    @Override
    public boolean showChargesPaidComponent(Long selectedOrderingAccountId, String transferCurrency,
                                            String beneficiaryCountryCode)
    {
        return showChargesPaidComponent(selectedOrderingAccountId, transferCurrency, InstrumentConstants.NORMAL_SERVICE_LEVEL,
                                        beneficiaryCountryCode);
    }
    
    /**
     * False when no account is selected or when no single instrument matches; otherwise the
     * instrument's charges-paid-by flag decides. InstrumentNotAvailableException is not caught
     * because it is thrown only for a null id, which the guard below already excludes.
     */
    @Override
    public boolean showChargesPaidComponent(Long selectedOrderingAccountId, String transferCurrency,
                                            String serviceLevel, String beneficiaryCountryCode)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "showChargesPaidComponent", "Enter");
        boolean bChargesPaidComponent = false;
        InstrumentTO instrumentTo = null;
        if (selectedOrderingAccountId != null)
        {
            try
            {
                instrumentTo = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency,
                                                               serviceLevel, beneficiaryCountryCode);
            }
            catch (MultipleInstrumentFoundException | NoInstrumentFoundException ex)
            {
                // The flag keeps its default here; the catch only stops the lookup failure from
                // reaching the caller.
                bChargesPaidComponent = false;
            }
            if (instrumentTo != null)
            {
                bChargesPaidComponent = instrumentTo.getChargesPaidBy();
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, "showChargesPaidComponent", "bChargesPaidComponent=" + bChargesPaidComponent);
        LOG.logp(Level.FINE, CLASS_NAME, "showChargesPaidComponent", "Exit");
        return bChargesPaidComponent;
    }
    
    /**
     * True only when the instruments for the account and currency carry two or more distinct
     * service levels; for example, levels Normal and Normal give false, while Normal and Urgent
     * give true. No service level or payment type is part of this search, so instruments of both
     * payment types take part.
     */
    @Override
    public boolean showServiceLevelComponent(Long selectedOrderingAccountId, String transferCurrency)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "showServiceLevelComponent", "Enter");
        boolean bServiceLevel = false;
        if (selectedOrderingAccountId != null)
        {
            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, paymentAccountListTO);
            HashMap<String, String> searchParam = new HashMap<String, String>();
            searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
            searchParam.put("transferCurrency", transferCurrency);
            searchParam.put("fxConversion", getFxValue(selectedOrderingAccountId,
                                                       transferCurrency));
                                                                               
            List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
            List<InstrumentTO> filteredList = InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
            if (filteredList != null && !filteredList.isEmpty())
            {
                // A set of two distinct levels needs at least two instruments, so this test only
                // skips building the set when a single instrument matches.
                if (filteredList.size() >= 2)
                {
                    Set<String> serviceLevels = new HashSet<String>();
                    for (InstrumentTO insto : filteredList)
                    {
                        serviceLevels.add(insto.getServiceLevel());
                    }
                    if (serviceLevels.size() >= 2)
                    {
                        bServiceLevel = true;
                    }
                }
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, "showServiceLevelComponent", "bServiceLevel = " + bServiceLevel);
        LOG.logp(Level.FINE, CLASS_NAME, "showServiceLevelComponent", "Exit");
        return bServiceLevel;
    }
    
    /**
     * Same rule as the two-argument form, but the search also carries the payment type derived
     * from the beneficiary country, so only instruments of that type are compared.
     */
    @Override
    public boolean showServiceLevelComponent(Long selectedOrderingAccountId, String transferCurrency,
                                             String beneficiaryCountryCode)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "showServiceLevelComponent", "Enter");
        boolean bServiceLevel = false;
        if (selectedOrderingAccountId != null)
        {
            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, paymentAccountListTO);
            String domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, beneficiaryCountryCode);
            HashMap<String, String> searchParam = new HashMap<String, String>();
            searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
            searchParam.put("transferCurrency", transferCurrency);
            searchParam.put("fxConversion", getFxValue(selectedOrderingAccountId,
                                                       transferCurrency));
            searchParam.put("paymentType", domXborder);
            
            List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
            List<InstrumentTO> filteredList = InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
            if (filteredList != null && !filteredList.isEmpty())
            {
                if (filteredList.size() >= 2)
                {
                    Set<String> serviceLevels = new HashSet<String>();
                    for (InstrumentTO insto : filteredList)
                    {
                        serviceLevels.add(insto.getServiceLevel());
                    }
                    if (serviceLevels.size() >= 2)
                    {
                        bServiceLevel = true;
                    }
                }
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, "showServiceLevelComponent", "bServiceLevel = " + bServiceLevel);
        LOG.logp(Level.FINE, CLASS_NAME, "showServiceLevelComponent", "Exit");
        return bServiceLevel;
    }
    
    /**
     * True only when every matching instrument has the same payment type and that type differs
     * from the one derived from the beneficiary country. For example, if all instruments are
     * "CrossBorder" and the derived type is "Domestic", beneficiaries are cleared. The search has
     * no paymentType key, so instruments of both types are found. No matches, or two or more
     * types, give false.
     */
    @Override
    public boolean clearBeneficiaries(Long selectedOrderingAccountId, String transferCurrency,
                                      String serviceLevel, String beneficiaryCountryCode)
    {
        boolean bClearBeneficiaries = false;
        // There is no null guard on the id here, unlike most other methods.
        PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, paymentAccountListTO);
        String domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, beneficiaryCountryCode);
        HashMap<String, String> searchParam = new HashMap<String, String>();
        searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
        searchParam.put("transferCurrency", transferCurrency);
        searchParam.put("serviceLevel", serviceLevel);
        searchParam.put("fxConversion", getFxValue(selectedOrderingAccountId,
                                                   transferCurrency));
                                                                           
        List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
        List<InstrumentTO> filteredList = InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
        if (filteredList != null && !filteredList.isEmpty())
        {
            Set<String> paymentTypes = new HashSet<String>();
            for (InstrumentTO insto : filteredList)
            {
                paymentTypes.add(insto.getDomXborder());
            }
            
            if (paymentTypes.size() == 2)
                bClearBeneficiaries = false;
            // With a single payment type the loop runs once and compares that type with the
            // derived one, case-sensitively.
            if (paymentTypes.size() == 1)
            {
                for (String domXborderAttribute : paymentTypes)
                {
                    if (!domXborderAttribute.equals(domXborder))
                        bClearBeneficiaries = true;
                    
                }
            }
        }
        return bClearBeneficiaries;
    }
    
    /**
     * The single-instrument lookup that most methods build on. A null id raises the not-available
     * exception; an empty or null result raises the not-found exception; two or more matches raise
     * the multiple-found exception. Only exactly one match is returned. The exception objects come
     * from the subclass factory methods, and callers that catch them fall back to a default
     * answer.
     */
    @Override
    public InstrumentTO getThirdPartyTransferInstrument(Long selectedOrderingAccountId, String transferCurrency,
                                                        String serviceLevel, String beneficiaryCountryCode)
    {
        if (selectedOrderingAccountId != null)
        {
            InstrumentTO[] instruments = InstrumentResolveHelper.getThirdPartyTransferInstruments(paymentAccountListTO, selectedOrderingAccountId, transferCurrency, serviceLevel, beneficiaryCountryCode);
            // Return the instrument only when exactly one was found
            if (instruments != null && instruments.length > 0)
            {
                if (instruments.length == 1)
                {
                    return instruments[0];
                }
                else
                {
                    // The message lists every search input so a log entry shows which combination
                    // was ambiguous.
                    String message = "Multiple Instrument was found for: Ordering account [" + selectedOrderingAccountId + "] transferCurrency + [" + transferCurrency + "] serviceLevel [" + serviceLevel + "] beneficiaryCountryCode [" + beneficiaryCountryCode + "]";
                    LOG.logp(Level.FINE, CLASS_NAME, "getThirdPartyTransferInstrument", message);
                    throw getMultipleInstrumentFoundException(message);
                }
            }
            else
            {
                String message = "No Instrument was found for: Ordering account [" + selectedOrderingAccountId + "] transferCurrency + [" + transferCurrency + "] serviceLevel [" + serviceLevel + "] beneficiaryCountryCode [" + beneficiaryCountryCode + "]";
                LOG.logp(Level.FINE, CLASS_NAME, "getThirdPartyTransferInstrument", message);
                throw getNoInstrumentFoundException(message);
            }
        }
        else
        {
            String message = "No Instrument was found for: Ordering account [" + selectedOrderingAccountId + "] transferCurrency + [" + transferCurrency + "] serviceLevel [" + serviceLevel + "] beneficiaryCountryCode [" + beneficiaryCountryCode + "]";
            LOG.logp(Level.FINE, CLASS_NAME, "getThirdPartyTransferInstrument", message);
             
            // A null id is reported as not available rather than not found, so callers can tell a
            // missing selection apart from a failed search.
            throw getInstrumentNotAvailableException(message);
        }

    }
    
    @Override
    public PaymentAccountTO getOrderingAccount(Long selectedOrderingAccountId)
    {
        return InstrumentResolveHelper.getOrderingAccount(setupPaymentScreenTO, selectedOrderingAccountId);
    }
    
    /**
     * Public so that subclasses and callers get the same FX value that is used as the fxConversion
     * search key.
     */
    public String getFxValue(Long selectedOrderingAccountId, String transferCurrency)
    {
        return InstrumentResolveHelper.getFxValue(paymentAccountListTO, selectedOrderingAccountId, transferCurrency);
    }
    
    // This returns the list of instruments which are eligible for third party
    // payments on the ordering account [selectedOrderingAccountId] with
    // transfer currency as [transferCurrency].
    @Override
    public List<InstrumentTO> getListOfThirdPartyTransferInstruments(Long selectedOrderingAccountId,
                                                                     String transferCurrency)
    {
        // A null id returns a new empty list instead of throwing. The search has no service level
        // or payment type, so instruments of every level and both types are returned.
        if (selectedOrderingAccountId != null)
        {
            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, paymentAccountListTO);
            HashMap<String, String> searchParam = new HashMap<String, String>();
            searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
            searchParam.put("transferCurrency", transferCurrency);
            searchParam.put("fxConversion", getFxValue(selectedOrderingAccountId,
                                                       transferCurrency));
            List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
            return InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
        }
        return new ArrayList<InstrumentTO>();
    }
    
    // This returns the list of instruments which are eligible for third party
    // payments on the ordering account [selectedOrderingAccountId] with
    // transfer currency as [transferCurrency] and service level as [serviceLevel]
    @Override
    public List<InstrumentTO> getListOfThirdPartyTransferInstruments(Long selectedOrderingAccountId,
                                                                     String transferCurrency,
                                                                     String serviceLevel)
    {
        // Unlike the two-argument form, this search carries the service level but no fxConversion
        // key and no payment type.
        LOG.fine("Entering getListOfThirdPartyTransferInstruments");
        List<InstrumentTO> filteredList = new ArrayList<InstrumentTO>();
        if (selectedOrderingAccountId != null)
        {
            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, paymentAccountListTO);
            HashMap<String, String> searchParam = new HashMap<String, String>();
            searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
            searchParam.put("transferCurrency", transferCurrency);
            searchParam.put("serviceLevel", serviceLevel);
            LOG.fine("getListOfThirdPartyTransferInstruments() Search params are = " + searchParam.toString());
            List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
            filteredList = InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
        }
        return filteredList;
    }
    
    // This returns the list of instruments which are eligible for third party
    // payments on the ordering account [selectedOrderingAccountId] with
    // transfer currency as [transferCurrency] and service level as [serviceLevel]
    // and paymentType set to DOMESTIC/XBORDER
    
    @Override
    public List<InstrumentTO> getListOfThirdPartyTransferInstruments(Long selectedOrderingAccountId,
                                                                     String transferCurrency,
                                                                     String serviceLevel,
                                                                     String beneficiaryCountryCode)
    {
        // The beneficiary country is turned into a payment type by InstrumentResolveHelper, so the
        // result can be narrower than the three-argument form.
        return InstrumentResolveHelper.getListOfThirdPartyTransferInstruments(paymentAccountListTO, selectedOrderingAccountId, transferCurrency, serviceLevel, beneficiaryCountryCode);
    }
    
    @Override
    public String[] getListOfChargesPaidCodes()
    {
        return setupPaymentScreenTO.getChargesPaidBy();
    }
    
    /**
     * Returns the future date threshold defined in the configuration
     */
    @Override
    public int getThresholdDate()
    {
        // The threshold comes straight from the screen configuration, not from any instrument.
        return setupPaymentScreenTO.getFutureDateThreshold();
    }
    
    @Override
    public PaymentAccountTO getAccountKey(String accountNumber, String accountBIC)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    /**
     * False as soon as any matching instrument has a maximum indicative amount equal to zero;
     * compareTo ignores scale, so 0.00 also counts. An empty list, or instruments with no amount
     * set, give true. For example, amounts 5000 and 0 give false.
     */
    @Override
    public boolean showIndicativeRate(Long selectedOrderingAccountId, String transferCurrency,
                                      String serviceLevel, String beneficiaryCountryCode)
    {
        List<InstrumentTO> instrumentList = getListOfThirdPartyTransferInstruments(selectedOrderingAccountId, transferCurrency, serviceLevel, beneficiaryCountryCode);
        for (InstrumentTO instrumentTO : instrumentList)
        {
            if (instrumentTO != null && instrumentTO.getMaxIndicativeAmount() != null
                && instrumentTO.getMaxIndicativeAmount().compareTo(new BigDecimal(0)) == 0)
                return false;
        }
        return true;
    }
    
    /**
     * The check passes only when the instrument has a non-negative BoP limit and the transfer
     * amount, converted into the BoP currency, is not below it. For example, with a limit of 10000
     * a converted 9999.99 gives false and 10000 gives true; a limit of 0 lets any non-negative
     * converted amount through. Any lookup failure gives false.
     */
    @Override
    public boolean isBOPRequired(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel,
                                 String beneficiaryCountryCode, BigDecimal transferAmount, Long instrumentTransactionTypeKey)
    {
        InstrumentTO instrumentTo = null;
        try
        {
            instrumentTo = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel, beneficiaryCountryCode);
            if (!isBOPRequired(instrumentTo, instrumentTransactionTypeKey))
            {
                return false;
            }
            FXQueryTO fXQueryTO = new FXQueryTO();
            fXQueryTO.setOriginatingCurrencyCode(transferCurrency);
            fXQueryTO.setInternationalBankCode(instrumentTo.getBic());
            // The transaction type is resolved from the instrument and key each time it is needed;
            // the FX target is the BoP currency of that type.
            fXQueryTO.setTargetCurrencyCode(
                    InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTo,
                            instrumentTransactionTypeKey).getBalanceOfPaymentCurrency());
            // The FX quote converts the transfer amount from the transfer currency, with the
            // instrument's BIC as the bank code.
            fXQueryTO.setOriginatingCurrencyAmount(transferAmount);
            FXResultTO fxResultTO = getFxResultTO(fXQueryTO);
            // A limit above the converted amount means BoP is not needed; equality falls through
            // to true.
            if (InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTo,
                    instrumentTransactionTypeKey).getBalanceOfPaymentLimit().compareTo(
                    fxResultTO.getDestinationAmount()) > 0)
            {
                return false;
            }
        }
        catch (MultipleInstrumentFoundException | NoInstrumentFoundException | InstrumentNotAvailableException ex)
        {
            return false;
        }
        return true;
    }

    /**
     * Checks a whole batch of amounts with one FX query object, changing only the amount each
     * time. A zero limit returns true before any conversion. Otherwise the first amount whose
     * converted value reaches the limit returns true, and later amounts are not converted. An
     * empty amount list, or no amount reaching the limit, gives false. For example, with a limit
     * of 10000 and converted amounts 3000 and 12000, the second amount returns true.
     */
    @Override
    public boolean isBOPRequired(Long selectedOrderingAccountId, String transferCurrency,
            String serviceLevel, String beneficiaryCountryCode, List<BigDecimal> transferAmountList,
            Long instrumentTransactionTypeKey)
    {
        InstrumentTO instrumentTo = null;
        try
        {
            instrumentTo = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel, beneficiaryCountryCode);
            if (isBOPRequired(instrumentTo, instrumentTransactionTypeKey))
            {
                // A zero limit means any amount needs BoP, so the FX calls are skipped.
                if (InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTo,
                        instrumentTransactionTypeKey).getBalanceOfPaymentLimit().compareTo(new BigDecimal(0)) == 0)
                {
                    return true;
                }
                FXQueryTO fXQueryTO = new FXQueryTO();
                fXQueryTO.setOriginatingCurrencyCode(transferCurrency);
                fXQueryTO.setInternationalBankCode(instrumentTo.getBic());
                fXQueryTO.setTargetCurrencyCode(InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(
                        instrumentTo, instrumentTransactionTypeKey).getBalanceOfPaymentCurrency());
                FXResultTO fxResultTO;
                for(BigDecimal transferAmount : transferAmountList)
                {
                    fXQueryTO.setOriginatingCurrencyAmount(transferAmount);
                    fxResultTO = getFxResultTO(fXQueryTO);

                    if(InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTo,
                            instrumentTransactionTypeKey).getBalanceOfPaymentLimit().compareTo(
                            fxResultTO.getDestinationAmount()) <= 0)
                    {
                        return true;
                    }
                }
            }
        }
        catch (MultipleInstrumentFoundException | NoInstrumentFoundException | InstrumentNotAvailableException ex)
        {
            return false;
        }
        return false;
    }

    /**
     * True only for a present instrument whose resolved transaction type has a limit of zero or
     * more; compareTo greater than -1 means the limit is at least zero. A null or negative limit
     * switches the BoP check off.
     */
    private boolean isBOPRequired(InstrumentTO instrumentTo, Long instrumentTransactionTypeKey)
    {
        return instrumentTo != null
            && InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTo,
                instrumentTransactionTypeKey).getBalanceOfPaymentLimit() != null
            && InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTo,
                instrumentTransactionTypeKey).getBalanceOfPaymentLimit().compareTo(new BigDecimal(0)) > -1;
    }

    /**
     * Shows the popup only when a BoP country code resolves to a non-empty string; a lookup
     * failure gives null and so false.
     */
    @Override
    public boolean displayBOPCountryCodesPopup(Long selectedOrderingAccountId, String transferCurrency,
                                               String serviceLevel, String beneficiaryCountryCode, Long instrumentTransactionTypeKey)
    {
        String bopCountryCode = getBOPCountryCode(selectedOrderingAccountId, transferCurrency, serviceLevel, beneficiaryCountryCode, instrumentTransactionTypeKey);
        return (bopCountryCode == null || bopCountryCode.equals("")) ? false : true;
    }

    @Override
    public String displayBOPCountryCodesAndOrReasonPopup(Long selectedOrderingAccountId,
                                                         String transferCurrency, String serviceLevel,
                                                         String beneficiaryCountryCode, Long instrumentTransactionTypeKey)
    {
        return getBOPCountryCodesAndOrReason(selectedOrderingAccountId, transferCurrency, serviceLevel, beneficiaryCountryCode, instrumentTransactionTypeKey);
    }

    /**
     * Picks a popup type from the transaction type's BoP country and payment-reason flag. Country
     * "ZA" returns "BopSynthesis" at once. Otherwise a non-empty country with reason "Y" gives
     * "BopListAndReason"; a non-empty country with no reason, an empty reason or "N" gives
     * "BopList"; no country with reason "Y" gives "PaymentReason". Every other case, a failed
     * lookup included, stays "Unknown", as does a country with any other reason value such as "X".
     */
    private String getBOPCountryCodesAndOrReason(Long selectedOrderingAccountId, String transferCurrency,
                                                 String serviceLevel, String beneficiaryCountryCode, Long instrumentTransactionTypeKey)
    {
        InstrumentTO instrumentTO = null;
        String bopCountryCode = null;
        String paymentReason = null;
        String returnValue = "Unknown";
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency,
                                                           serviceLevel, beneficiaryCountryCode);

            // Both values are read only after the lookup succeeds; if it throws, they stay null
            // and the result becomes "Unknown".
            bopCountryCode = InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTO,
                    instrumentTransactionTypeKey).getBopCountryCode();

            paymentReason = InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTO,
                    instrumentTransactionTypeKey).getDisplayPaymentReasonField();
        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getBOPCountryCodesAndReasonPopup",
                         "MultipleInstrumentFoundException :" + ex.toString());
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getBOPCountryCodesAndReasonPopup",
                         "NoInstrumentFoundException :" + ex.toString());
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getBOPCountryCodesAndReasonPopup",
                         "InstrumentNotAvailableException :" + ex.toString());
        }
        // Checked first and returned at once, so a "ZA" country never reaches the reason-based
        // cases.
        if (bopCountryCode != null && !bopCountryCode.equals("") && bopCountryCode.equals("ZA"))
        {
            returnValue = "BopSynthesis";
            return returnValue;
        }
        // The three remaining conditions cannot hold together, so their order does not change the
        // result.
        if (bopCountryCode != null && !bopCountryCode.equals("") && paymentReason != null
            && !paymentReason.equals("") && paymentReason.equals("Y"))
            returnValue = "BopListAndReason";
        if (bopCountryCode != null && !bopCountryCode.equals("")
            && (paymentReason == null || paymentReason.equals("") || paymentReason.equals("N")))
            returnValue = "BopList";
        if ((bopCountryCode == null || bopCountryCode.equals("")) && paymentReason != null
            && !paymentReason.equals("") && paymentReason.equals("Y"))
            returnValue = "PaymentReason";
        return returnValue;
    }

    /**
     * Builds the union of the restricted country arrays of all given instruments. The TreeSet
     * removes duplicates and sorts by natural string order, so ["ZM","KE"] and ["KE","BW"] give
     * [BW, KE, ZM]. Instruments with no array add nothing.
     */
    private SortedSet<String> getRestrictedCountries(List<InstrumentTO> instruments, Long instrumentTransactionTypeKey)
    {
        SortedSet<String> countryCodes = new TreeSet<String>();
        for (InstrumentTO instrument : instruments)
        {
            if (InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrument,
                    instrumentTransactionTypeKey).getRestrictedCountriesArray() != null)
            {
                countryCodes.addAll(Arrays.asList(InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(
                        instrument, instrumentTransactionTypeKey).getRestrictedCountriesArray()));
            }
        }
        return countryCodes;
    }

    /**
     * Keeps beneficiaries whose bank country matches the given code, ignoring case and trimming
     * the code. The country is read from the BicSwiftCode, or from the IntermediaryBankCode when
     * that is blank, and only when both are blank from BankCountryCode. The code must not be null;
     * the caller only calls this with a non-null value.
     */
    private List<Data> getBeneficiariesFilteredByCountryCode(List<Data> filteredList, String countryCode)
    {
        List<Data> beneficiaryListMatchingCountry = new ArrayList<Data>();
        for (Data beneficiaryData : filteredList)
        {
            String bankBIC = beneficiaryData.getValue("BicSwiftCode");
            if ((bankBIC == null || bankBIC.trim().equals("")))
            {
                bankBIC = beneficiaryData.getValue("IntermediaryBankCode");
            }
            if (bankBIC != null && !bankBIC.trim().equals(""))
            {
                // In the ISO 9362 BIC layout the country code sits in characters five and six, so
                // "AAAAKEXX" gives "KE". A BIC shorter than six characters throws
                // StringIndexOutOfBoundsException, and surrounding spaces in the BIC are not
                // trimmed.
                String bankCountryCodeFromBIC = bankBIC.substring(4, 6);
                if (countryCode.trim().equalsIgnoreCase(bankCountryCodeFromBIC))
                {
                    beneficiaryListMatchingCountry.add(beneficiaryData);
                }
            }
            else {
                if (countryCode.trim().equalsIgnoreCase(beneficiaryData.getValue("BankCountryCode")))
                beneficiaryListMatchingCountry.add(beneficiaryData);
            }
        }
        return beneficiaryListMatchingCountry;
    }
    // Restrict beneficiaries to those held at other banks (off-us)
    private List<Data> restrictOnUsBeneficiaries(List<Data> filteredList, String orderingAcctBicCode, String orderingCountryCode)
    {
        // A beneficiary counts as off-us and is kept when the BIC that applies to it differs from
        // the ordering account's BIC. For example, with an ordering BIC "AAAAZAJJ", a plain
        // beneficiary with the same BIC is dropped, while one with "BBBBZAJJ" is kept. A CDI with
        // no BillerBic key and a blank bank BIC is dropped, while a plain beneficiary with no BIC
        // is kept.
        List<Data> beneficiaryListOffUs = new ArrayList<Data>();

        for (Data beneficiaryData : filteredList)
        {
            String bankBicCode = beneficiaryData.getValue("BicSwiftCode");
            // CDI or keyed entries are judged on their biller BIC alone. When no BillerBic key is
            // present, the bank BIC is taken as the biller BIC. The bank BIC test below is only
            // for the other entries.
            if((beneficiaryData.getValueMap().containsKey("InsClassification") && 
                 "cdi".equalsIgnoreCase(beneficiaryData.getValue("InsClassification")))
                || (beneficiaryData.getValueMap().containsKey("Key1") && beneficiaryData.getValue("Key1") != null))
            {
                String billerBicCode = null;

                if(beneficiaryData.getValueMap().containsKey("BillerBic"))
                    billerBicCode = beneficiaryData.getValue("BillerBic");
                else
                {
                    billerBicCode = bankBicCode;
                    bankBicCode = null;
                }
                //if the biller BIC is specified and differs from the ordering account BIC it is off-us
                if(billerBicCode!=null && !"".equalsIgnoreCase(billerBicCode.trim())
                        && !billerBicCode.equals(orderingAcctBicCode))
                {
                    beneficiaryListOffUs.add(beneficiaryData);
                }
            }
            //Check bank bic swift code for off-us flag and add the beneficiary to the list
            else if(bankBicCode != null && !"".equalsIgnoreCase(bankBicCode.trim()))
            {
                // BICs are compared case-sensitively, so the same code written in a different case
                // counts as off-us.
                if(!bankBicCode.equals(orderingAcctBicCode))
                    beneficiaryListOffUs.add(beneficiaryData);
            }
            else if( !((beneficiaryData.getValueMap().containsKey("InsClassification" )&& 
                        "cdi".equalsIgnoreCase(beneficiaryData.getValue("InsClassification"))) ||  
                         (beneficiaryData.getValueMap().containsKey("Key1") && beneficiaryData.getValue("Key1") != null)))
            {
                beneficiaryListOffUs.add(beneficiaryData);
            }
        }
                
        return beneficiaryListOffUs;
    }
    
    /**
     * True when any instrument for the account and currency, at any service level, has an import
     * flag of exactly "Y". A null id or currency gives false without a search. Each instrument's
     * flag must be non-null for the equals call.
     */
    @Override
    public boolean allowBulkUpload(Long selectedOrderingAccountId, String transferCurrency)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "AllowBulkUpload", "Entering");
        boolean allowBulkUpload = false;
        if(selectedOrderingAccountId != null && transferCurrency != null)
        {
            List<InstrumentTO> listofInstruments = getListOfThirdPartyTransferInstruments(selectedOrderingAccountId,
                    transferCurrency);

            for (InstrumentTO instrument : listofInstruments)
            {
                if (instrument.getImportTransactionAllowed().equals("Y"))
                {
                    allowBulkUpload = true;
                    break;
                }
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, "AllowBulkUpload", "Entering");
        return allowBulkUpload;
    }
    
    /**
     * Same rule as allowBulkUpload, but the instruments are limited to the given service level
     * through the three-argument search, which has no FX key.
     */
    @Override
    public boolean allowImportTrans(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "AllowImportTrans", "Entering");
        boolean allowImportTrans = false;
        if(selectedOrderingAccountId != null && transferCurrency != null)
        {
            List<InstrumentTO> listofInstruments = getListOfThirdPartyTransferInstruments(selectedOrderingAccountId,
                    transferCurrency, serviceLevel);
            for (InstrumentTO instrument : listofInstruments)
            {
                if (instrument.getImportTransactionAllowed().equals("Y"))
                {
                    allowImportTrans = true;
                    break;
                }
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, "AllowImportTrans", "Entering");
        return allowImportTrans;
    }
    
    /**
     * True when any transaction type of any instrument at this service level has billsAllowed
     * exactly "T". The loops keep running after a match, but the flag is never cleared, so the
     * result is the same. A null id or currency gives false.
     */
    @Override
    public boolean checkBills(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel)
    {
        LOG.logp(Level.FINE, CLASS_NAME, ALLOW_BILL_PAYMENT, "Entering");
        boolean allowBils = false;
        if (selectedOrderingAccountId != null && transferCurrency != null)
        {
            List<InstrumentTO> listofInstruments = getListOfThirdPartyTransferInstruments(selectedOrderingAccountId,
                transferCurrency, serviceLevel);
            for (InstrumentTO instrument : listofInstruments)
            {
                for (InstrumentTransactionTypeTO instrumentTransactionTypeTO : instrument.getInstrumentTransactionTypeTOs())
                {
                    if (instrumentTransactionTypeTO.getBillsAllowed() != null && instrumentTransactionTypeTO.getBillsAllowed().equals("T"))
                    {
                        allowBils = true;

                    }
                }
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, ALLOW_BILL_PAYMENT, "Exiting");
        return allowBils;
    }
    
    /**
     * Searches once for each entry in the list, using that entry's beneficiary country, and
     * returns true when any resulting transaction type allows bills. An empty list gives false.
     * The early return needs both id and currency to be null.
     */
    @Override
    public boolean checkBillsWithCountry(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel, List<CheckCDITO> transactionTypeList)
    {
        LOG.logp(Level.FINE, CLASS_NAME, ALLOW_BILL_PAYMENT, "Entering checkBillsWithCountry");
        boolean allowBils = false;
        if (selectedOrderingAccountId == null && transferCurrency == null)
        {
            return allowBils;
        }
        for (CheckCDITO type : transactionTypeList)
        {

            List<InstrumentTO> listofInstruments = getListOfThirdPartyTransferInstruments(selectedOrderingAccountId,
                    transferCurrency, serviceLevel, type.getBeneficiaryCountry());
            for (InstrumentTO instrument : listofInstruments)
            {
                for (InstrumentTransactionTypeTO instrumentTransactionTypeTO : instrument.getInstrumentTransactionTypeTOs())
                {
                    if ("T".equals(instrumentTransactionTypeTO.getBillsAllowed()))
                    {
                        allowBils = true;
                        // This break leaves only the transaction-type loop; later instruments and
                        // entries are still searched, but the flag stays true.
                        break;
                    }

                }
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, ALLOW_BILL_PAYMENT, "Exiting checkBillsWithCountry");
        return allowBils;
    }
    
    /**
     * The result is not one Boolean per input entry. For each entry, every transaction type across
     * the matching instruments whose name equals the entry's service level adds one value: true
     * for cdiAllowed "T", false otherwise. For example, two entries where the first matches types
     * on two instruments and the second matches none give a list of two values. With a null id or
     * currency the list is empty.
     */
    @Override
    public List<Boolean> checkCdi(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel, List<CheckCDITO> transactionTypeList)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "Allow Cdi Payment", "Entering");
        List<Boolean> cdiAllowedList = new ArrayList<Boolean>();
        for (CheckCDITO type : transactionTypeList)
        {
            if (selectedOrderingAccountId != null && transferCurrency != null)
            {
                List<InstrumentTO> listofInstruments = getListOfThirdPartyTransferInstruments(selectedOrderingAccountId,
                        transferCurrency, serviceLevel, type.getBeneficiaryCountry());
                for (InstrumentTO instrument : listofInstruments)
                {
                    for (InstrumentTransactionTypeTO instrumentTransactionTypeTO : instrument.getInstrumentTransactionTypeTOs())
                    {
                        if (instrumentTransactionTypeTO.getTransactionType() != null
                            && instrumentTransactionTypeTO.getTransactionType().equals(type.getServiceLevel()))
                        {
                            if (instrumentTransactionTypeTO.getCdiAllowed() != null
                                && instrumentTransactionTypeTO.getCdiAllowed().equals("T"))
                                cdiAllowedList.add(true);
                            else
                                cdiAllowedList.add(false);
                        }
                    }
                }
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, "Allow Cdi Payment", "Exiting");
        return cdiAllowedList;
    }
    
    /**
     * Uses the two-argument search, so restricted countries from every service level are merged. A
     * null id gives an empty list and so an empty result, in sorted order.
     */
    @Override
    public List<String> getRestrictedCountryCodeList(Long selectedOrderingAccountId, String transferCurrency,
            Long instrumentTransactionTypeKey)
    {
        SortedSet<String> restrictedCountries = getRestrictedCountries(getListOfThirdPartyTransferInstruments(
                selectedOrderingAccountId, transferCurrency), instrumentTransactionTypeKey);
        List<String> list = new ArrayList<String>();
        list.addAll(restrictedCountries);
        return list;
    }

    /**
     * Returns the instrument's international offshore display flag; any lookup failure hides the
     * button.
     */
    @Override
    public boolean showOffshoreDetailsButton(Long selectedOrderingAccountId,
            String transferCurrency, String serviceLevel, String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency,
                    serviceLevel, beneficiaryCountryCode);
            if (!instrumentTO.getDisplayInternationalOffshore()) return false;
        }
        catch (MultipleInstrumentFoundException | NoInstrumentFoundException | InstrumentNotAvailableException ex)
        {
            return false;
        }
        return true;
    }

    /**
     * The sense is reversed: an empty display-FEC value, or an instrument that cannot be resolved,
     * gives true, while any non-empty value gives false.
     */
    @Override
    public boolean showFEC(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel,
            String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency,
                             serviceLevel, beneficiaryCountryCode);
            if (instrumentTO.getDisplayFEC().isEmpty()) return true;
        }
        catch (MultipleInstrumentFoundException | NoInstrumentFoundException | InstrumentNotAvailableException ex)
        {
            return true;
        }

        return false;
        
    }

    /**
     * Gives 0 when no single instrument resolves. intValue keeps only the low 32 bits of the Long,
     * so values outside the int range wrap.
     */
    @Override
    public int getMaxNumberOfBoPCodesAllowed(Long selectedOrderingAccountId, String transferCurrency,
                                          String serviceLevel, String beneficiaryCountryCode, Long instrumentTransactionTypeKey)
    {
        InstrumentTO instrumentTO = null;
        int noOfBOPCodes = 0;
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);

            noOfBOPCodes = InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTO,
                    instrumentTransactionTypeKey).getMaxNoOfBOPCodesAllowed().intValue();

        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getNumberOfBoPCodesAllowed", "MultipleInstrumentFoundException :" +
                ex.toString());
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getNumberOfBoPCodesAllowed", "NoInstrumentFoundException :" +
                ex.toString());
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getMaxNumberOfBoPCodesAllowed", "InstrumentNotAvailableException :" +
                ex.toString());
        }

        return noOfBOPCodes;
    }

    /**
     * Same lookup and fallback of 0 as the maximum, read from the minimum field.
     */
    @Override
    public int getMinNumberOfBoPCodesAllowed(Long selectedOrderingAccountId, String transferCurrency,
                                             String serviceLevel, String beneficiaryCountryCode,
                                             Long instrumentTransactionTypeKey)
    {
        InstrumentTO instrumentTO = null;
        int noOfMinBOPCodes = 0;
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);

            noOfMinBOPCodes = InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTO,
                    instrumentTransactionTypeKey).getMinNoOfBOPCodesAllowed().intValue();

        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getMinNumberOfBoPCodesAllowed",
                "MultipleInstrumentFoundException :" + ex.toString());
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getMinNumberOfBoPCodesAllowed",
                "NoInstrumentFoundException :" + ex.toString());
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getMinNumberOfBoPCodesAllowed",
                "InstrumentNotAvailableException :" + ex.toString());
        }

        return noOfMinBOPCodes;
    }

    /**
     * Null when the instrument cannot be resolved; displayBOPCountryCodesPopup treats null and
     * empty the same.
     */
    @Override
    public String getBOPCountryCode(Long selectedOrderingAccountId,
                                    String transferCurrency, String serviceLevel,
                                    String beneficiaryCountryCode, Long instrumentTransactionTypeKey)
    {
        InstrumentTO instrumentTO = null;
        String bopCountryCode = null;

        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency,
                                                           serviceLevel, beneficiaryCountryCode);

            bopCountryCode = InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTO,
                    instrumentTransactionTypeKey).getBopCountryCode();

        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getBOPCountryCode", "MultipleInstrumentFoundException :" + ex.toString());
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getBOPCountryCode", "NoInstrumentFoundException :" + ex.toString());
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getBOPCountryCode", "InstrumentNotAvailableException :" + ex.toString());
        }
        return bopCountryCode;
    }

    /**
     * Null both when the lookup fails and when the transaction type has no allowed-countries
     * array. A result from Arrays.asList is a fixed-size view of the array, so callers cannot add
     * or remove entries.
     */
    @Override
    public List<String> getAllowedCountries(Long selectedOrderingAccountId,
                                            String transferCurrency, String serviceLevel,
                                            String beneficiaryCountryCode, Long instrumentTransactionTypeKey)
    {
        List<String> allowedCountryCodes = null;
        InstrumentTO instrumentTO = null;
        
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency,
                                                           serviceLevel, beneficiaryCountryCode);

            if (InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTO,
                    instrumentTransactionTypeKey).getAllowedCountriesArray() != null)
            {
                allowedCountryCodes = Arrays.asList(InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(
                        instrumentTO, instrumentTransactionTypeKey).getAllowedCountriesArray());
            }
        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "MultipleInstrumentFoundException :" + ex.toString());
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "NoInstrumentFoundException :" + ex.toString());
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "InstrumentNotAvailableException :" + ex.toString());
        }
        return allowedCountryCodes;
    }

    /**
     * Null when no single instrument resolves, as with the other getters below that log and
     * swallow lookup failures.
     */
    @Override
    public String getMaximumIndicativeCurrency(Long selectedOrderingAccountId,
                                               String transferCurrency, String serviceLevel,
                                               String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        String maximumIndicativeCurrency = null;
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);
            maximumIndicativeCurrency = instrumentTO.getMaxIndicativeCurrency();
        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "MultipleInstrumentFoundException :" + ex.toString());
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "NoInstrumentFoundException :" + ex.toString());
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "InstrumentNotAvailableException :" + ex.toString());
        }
        return maximumIndicativeCurrency;
    }

    /**
     * Reads the supporting-documents currency from the single resolved instrument, or gives null
     * on failure.
     */
    @Override
    public String getSupportingDocsRequiredCurrency(Long selectedOrderingAccountId,
                                                    String transferCurrency, String serviceLevel,
                                                    String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        String supportingDocsRequiredCurrency = null;
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);
            supportingDocsRequiredCurrency = instrumentTO.getSupportDocReqCurrency();
        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "MultipleInstrumentFoundException :" + ex.toString());
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "NoInstrumentFoundException :" + ex.toString());
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "InstrumentNotAvailableException :" + ex.toString());
        }
        return supportingDocsRequiredCurrency;

    }

    /**
     * Reads the supporting-documents limit from the single resolved instrument, or gives null on
     * failure.
     */
    @Override
    public Long getSupportingDocsRequiredLimit(Long selectedOrderingAccountId,
                                               String transferCurrency, String serviceLevel,
                                               String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        Long supportingDocsRequiredLimit = null;

        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);
            supportingDocsRequiredLimit = instrumentTO.getSupportDocReqLimit();
        }

        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "MultipleInstrumentFoundException :" + ex.toString());
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "NoInstrumentFoundException :" + ex.toString());
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "InstrumentNotAvailableException :" + ex.toString());
        }

        return supportingDocsRequiredLimit;

    }

    /**
     * Reads the supporting-documents message from the single resolved instrument, or gives null on
     * failure.
     */
    @Override
    public String getSupportingDocsRequiredMessage(Long selectedOrderingAccountId,
                                                   String transferCurrency, String serviceLevel,
                                                   String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        String supportingDocsRequiredMessage = null;

        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);
            supportingDocsRequiredMessage = instrumentTO.getSupportDocReqMessage();
        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "MultipleInstrumentFoundException :" + ex.toString());
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "NoInstrumentFoundException :" + ex.toString());
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "InstrumentNotAvailableException :" + ex.toString());
        }

        return supportingDocsRequiredMessage;
    }

    @Override
    public String getSupportingDocsRequiredMessageWithAccountNumber(String selectedOrderingAccountNumber,
                                                                    String bic, String transferCurrency,
                                                                    String serviceLevel,
                                                                    String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        String supportingDocsRequiredMessage = null;
        // An account number and BIC that match no debit account give a null id, which
        // getThirdPartyTransferInstrument reports as not available; that is caught below and the
        // result is null.
        Long selectedOrderingAccountId = getAccountKey(selectedOrderingAccountNumber, bic, paymentAccountListTO);

        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);
            supportingDocsRequiredMessage = instrumentTO.getSupportDocReqMessage();
        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "MultipleInstrumentFoundException :" + ex.toString());
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "NoInstrumentFoundException :" + ex.toString());
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "getAllowedCountries",
                         "InstrumentNotAvailableException :" + ex.toString());
        }

        return supportingDocsRequiredMessage;
    }

    /**
     * Returns the id of the first debit account whose domestic number and BIC both match, ignoring
     * case. A null or empty debit list, or no match, gives null. Each account checked must carry a
     * non-null domestic number, and a non-null BIC once its number matches.
     */
    private Long getAccountKey(String selectedOrderingAccountNumber, String bic,
                               PaymentAccountListTO paymentAccountListTO)
    {
        Long accountKey = null;
        if (paymentAccountListTO.getDebitAccountList() != null &&
                paymentAccountListTO.getDebitAccountList().size() > 0)
        {
            List<PaymentAccountTO> debitAccounts = paymentAccountListTO.getDebitAccountList();
            for (int i = 0; i < debitAccounts.size(); i++)
            {
                PaymentAccountTO paymentAccountTO = debitAccounts.get(i);
                if (paymentAccountTO.getDomesticAccountNumber().equalsIgnoreCase(selectedOrderingAccountNumber) &&
                        paymentAccountTO.getBicCode().equalsIgnoreCase(bic))
                {
                    accountKey = paymentAccountTO.getAccountID();
                    return accountKey;
                }

            }
        }
        return accountKey;
    }
    
    /**
     * True only when a single instrument resolves and marks the debit reference as mandatory;
     * every lookup failure gives false.
     */
    @Override
    public boolean isDebitReferenceMandatory(Long selectedOrderingAccountId,String transferCurrency, String serviceLevel, String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        boolean isDebitReferenceMandatory = false;
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);
            if (instrumentTO.isDebitReferenceMandatory())
            {
                isDebitReferenceMandatory = true;
            }
        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "isDebitReferenceMandatory","MultipleInstrumentFoundException :" + ex.toString());
            isDebitReferenceMandatory = false;
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "isDebitReferenceMandatory","NoInstrumentFoundException :" + ex.toString());
            isDebitReferenceMandatory = false;
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "isDebitReferenceMandatory","NoInstrumentFoundException :" + ex.toString());
            isDebitReferenceMandatory = false;
        }
        
        return isDebitReferenceMandatory;
    }
    
    /**
     * Enabled when the single resolved instrument has at least one customer pay code; a null or
     * empty list, or a lookup failure, gives false.
     */
    @Override
    public boolean shouldPayCodeBeEnabled(Long selectedOrderingAccountId,String transferCurrency, String serviceLevel, String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        boolean shouldPayCodeBeEnabled = false;
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);
            if (instrumentTO.getInstrumentCustomerPayCodeTOs() != null && instrumentTO.getInstrumentCustomerPayCodeTOs().size()>0)                                                        
            {
                shouldPayCodeBeEnabled = true;
            }
        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "shouldPayCodeBeEnabled","MultipleInstrumentFoundException :" + ex.toString());
            shouldPayCodeBeEnabled = false;
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "shouldPayCodeBeEnabled","NoInstrumentFoundException :" + ex.toString());
            shouldPayCodeBeEnabled = false;
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "shouldPayCodeBeEnabled","NoInstrumentAvailable :" + ex.toString());
            shouldPayCodeBeEnabled = false;
        }
        
        return shouldPayCodeBeEnabled;
    }
    /**
     * Allowed only when the instrument's document-upload value is one of the values returned by
     * InstrumentUtil.getDocUploadAllowedValues; a null value or a lookup failure gives false.
     */
    @Override
    public boolean doesInstrumentAllowDocumentUpload(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel, String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        boolean doesInstrumentAllowDocumentUpload = false;
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);
            if (instrumentTO.getDocumentUploadAllowed() != null && 
                InstrumentUtil.getDocUploadAllowedValues().contains(instrumentTO.getDocumentUploadAllowed()))
            {
                doesInstrumentAllowDocumentUpload = true;                
            }
        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "shouldPayCodeBeEnabled","MultipleInstrumentFoundException :" + ex.toString());
            doesInstrumentAllowDocumentUpload = false;
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "shouldPayCodeBeEnabled","NoInstrumentFoundException :" + ex.toString());
            doesInstrumentAllowDocumentUpload = false;
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "shouldPayCodeBeEnabled","NoInstrumentAvailable :" + ex.toString());
            doesInstrumentAllowDocumentUpload = false;
        }
        return doesInstrumentAllowDocumentUpload;
    }
    
    /**
     * True only when a single instrument resolves and marks the credit reference as mandatory;
     * every lookup failure gives false.
     */
    @Override
    public boolean isCreditReferenceMandatory(Long selectedOrderingAccountId,String transferCurrency, String serviceLevel, String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = null;
        boolean isCreditReferenceMandatory = false;
        try
        {
            instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel,
                                                           beneficiaryCountryCode);
            if (instrumentTO.isCreditReferenceMandatory())
            {
                isCreditReferenceMandatory = true;
            }
        }
        catch (MultipleInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "isCreditReferenceMandatory","MultipleInstrumentFoundException :" + ex.toString());
            isCreditReferenceMandatory = false;
        }
        catch (NoInstrumentFoundException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "isCreditReferenceMandatory","NoInstrumentFoundException :" + ex.toString());
            isCreditReferenceMandatory = false;
        }
        catch (InstrumentNotAvailableException ex)
        {
            LOG.logp(Level.FINE, CLASS_NAME, "isCreditReferenceMandatory","NoInstrumentFoundException :" + ex.toString());
            isCreditReferenceMandatory = false;
        }
        
        return isCreditReferenceMandatory;
    }
    
    /**
     * Keeps every beneficiary without a CDI number, plus CDIs whose bank country is present and
     * differs from the domestic code, compared case-sensitively. For example, with domestic "ZA",
     * a CDI in "KE" is kept, while a CDI in "ZA" or with no country is dropped. With a null
     * domestic code, every CDI that has a country is kept.
     */
    private List<Data> removeDomesticCdis(List<Data> beneficiaryList, String domesticCountryCode)
    {
        List<Data> beneficiaryListWithoutCdis = new ArrayList<Data>();
        for (Data data : beneficiaryList)
        {
            String cdiNumber = null;
            if(data.getValueMap().containsKey("CdiNumber"))
            {
                cdiNumber = data.getValue("CdiNumber");
            }
            //If it is normal beneficiary add it to the list
            if (cdiNumber == null || cdiNumber.trim().equals(""))
            {
                beneficiaryListWithoutCdis.add(data);
            }
            //If it is cdi beneficiary, check the domicilation
            else
            {
                String cdiCountryCode = null;
                if(data.getValueMap().containsKey("BankCountryCode"))
                {
                    cdiCountryCode = data.getValue("BankCountryCode");
                }
                //if it is cross border cdi add it to the list
                if (cdiCountryCode != null && !cdiCountryCode.equals(domesticCountryCode))
                {
                    beneficiaryListWithoutCdis.add(data);
                }
            }
        }
        return beneficiaryListWithoutCdis;
    }
    
    /**
     * The mirror of removeDomesticCdis: keeps beneficiaries without a CDI number, plus CDIs whose
     * bank country equals the domestic code exactly. With domestic "ZA", a "ZA" CDI stays and a
     * "KE" CDI is dropped.
     */
    private List<Data> removeXBorderCdis(List<Data> beneficiaryList, String domesticCountryCode)
    {
        List<Data> beneficiaryListWithoutCdis = new ArrayList<Data>();
        for (Data data : beneficiaryList)
        {
            String cdiNumber = null;
            if(data.getValueMap().containsKey("CdiNumber"))
            {
                cdiNumber = data.getValue("CdiNumber");
            }
            //If it is normal beneficiary add it to the list
            if (cdiNumber == null || cdiNumber.trim().equals(""))
            {
                beneficiaryListWithoutCdis.add(data);
            }
            //If it is cdi beneficiary, check the domicilation
            else
            {
                // Unlike the domestic variant, this reads BankCountryCode without checking for the
                // key; an absent key gives null. A CDI without a country is dropped, as in the
                // other variant.
                String cdiCountryCode = data.getValue("BankCountryCode");
                //if it is domestic cdi add it to the list
                if (cdiCountryCode != null && cdiCountryCode.equals(domesticCountryCode))
                {
                    beneficiaryListWithoutCdis.add(data);
                }
            }
        }
        return beneficiaryListWithoutCdis;
    }
    
    /**
     * The lookup exceptions are not caught, so a missing or ambiguous instrument reaches the
     * caller.
     */
    @Override
    public List<InstrumentTransactionTypeTO> getInstrumentTransactionTypes(Long selectedOrderingAccountId,
                                                                           String transferCurrency,
                                                                           String serviceLevel,
                                                                           String beneficiaryCountryCode)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "getInstrumentTransactionTypes", "Entering");
        InstrumentTO insto = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency,
                                                             serviceLevel, beneficiaryCountryCode);
        List<InstrumentTransactionTypeTO> instrumentTransactionTypeList = insto.getInstrumentTransactionTypeTOs();
        LOG.logp(Level.FINE, CLASS_NAME, "getInstrumentTransactionTypes", "Exit");
        return instrumentTransactionTypeList;
    }
    
    /**
     * Returns the distinct service levels of the instruments matching the account, currency, FX
     * value and derived payment type, sorted by natural string order. A level is offered only if
     * the user has its permission, if the account-type rule for the BIC_CODE_SB_KEN prefix holds,
     * and if it is not an Instant level without the instant permission. A null id gives an empty
     * set.
     */
    @Override
    public SortedSet<String> getServiceLevelList(Long selectedOrderingAccountId, String transferCurrency,
                                                 String beneficiaryCountryCode, boolean checkIsCdiAllowed)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "getServiceLevelList", "Entering");
        SortedSet<String> serviceLevels = new TreeSet<String>();
   
        if (selectedOrderingAccountId != null)
        {
            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, paymentAccountListTO);
            String domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, beneficiaryCountryCode);
            HashMap<String, String> searchParam = new HashMap<String, String>();
            searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
            searchParam.put("transferCurrency", transferCurrency);
            searchParam.put("fxConversion", getFxValue(selectedOrderingAccountId,transferCurrency));
            searchParam.put("paymentType", domXborder);

            List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
            List<InstrumentTO> filteredList = InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
            if (filteredList != null && !filteredList.isEmpty())
            {
                for (InstrumentTO insto : filteredList)
                {
                    if (!checkIsCdiAllowed && checkIsCdiAllowed)
                    {
                        continue;
                    }
                    String servicelevel = insto.getServiceLevel();
                    // The middle test passes when the ordering BIC lacks the prefix, when the
                    // instrument has no account type, or when both account types are equal. For
                    // example, an account with the prefix and type "CA" keeps instruments of type
                    // "CA" or with no type, but not type "SA".
                    if((checkFAPPermissionForServiceLevel(servicelevel)) && (!isOrderingAccountBicofTypeSBIKEN(paymentAccountTo)
                                                             || insto.getAccountTypeCode() == null || paymentAccountTo
                    .getAccountTypeCode().equals(insto.getAccountTypeCode())) && !checkInstantFAP(servicelevel))
                    {
                        serviceLevels.add(servicelevel);
                    }
                }
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, "getServiceLevelList", "Exit");
        return serviceLevels;
    }

    /**
     * True means the level is excluded. The level must be non-null, because equalsIgnoreCase is
     * called on it.
     */
    private boolean checkInstantFAP(String servicelevel)
    {
        return servicelevel.equalsIgnoreCase(INSTANT) && !getAccessPermissionSupplier().hasPermission(FAP_INSTANT_PAYMENT);
    }

    /**
     * A non-null account must carry a non-null BIC; a null account counts as not having the
     * prefix.
     */
    private boolean isOrderingAccountBicofTypeSBIKEN(PaymentAccountTO paymentAccountTo)
    {
        return paymentAccountTo != null && paymentAccountTo.getBicCode().startsWith(BIC_CODE_SB_KEN);
    }
    
    /**
     * Only "Synchronised" and "Value dated", matched exactly and case-sensitively, need a
     * permission; every other level passes. Instant is handled separately by checkInstantFAP.
     */
    private boolean checkFAPPermissionForServiceLevel(String serviceLevel)
    {
        String syncCredit = "Synchronised";
        String syncDebitandCredit = "Value dated";
        boolean hasPermission = true;
        if (syncCredit.equals(serviceLevel))
        {
            hasPermission = getAccessPermissionSupplier().hasPermission("SelfPaymentsThirdPartyPaymentSynchronised");
        }
        else if (syncDebitandCredit.equals(serviceLevel))
        {
            hasPermission = getAccessPermissionSupplier().hasPermission("SelfPaymentsThirdPartyPaymentValuedated");
        }
        return hasPermission;
    }
    
    @Override
    public Boolean isAllowedInBatch(InstrumentTO instrumentTO)
    {
        return InstrumentResolveHelper.isAllowedInBatch(instrumentTO);
    }
    
    @Override
    public Boolean isInstructionSplitAllowed(InstrumentTO instrumentTO)
    {
        return InstrumentResolveHelper.isInstructionSplitAllowed(instrumentTO);
    }
    
    @Override
    public PaymentAccountListTO getPaymentAccountListTO()
    {
        return this.paymentAccountListTO;
    }

    @Override
    public boolean isAdhocCounterpartyAllowed()
    {
        return this.setupPaymentScreenTO.isAllowAdhocCounterparty();
    }

    /**
     * The posting, funding and rate-request lookups below all go through InstrumentResolveHelper
     * with the screen configuration.
     */
    @Override
    public SortedSet<String> getPostingOptions(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel,
                                               String beneficiaryCountryCode)
    {
        return InstrumentResolveHelper.getPostingOptions(setupPaymentScreenTO, selectedOrderingAccountId, transferCurrency, serviceLevel,beneficiaryCountryCode);
    }

    @Override
    public SortedSet<String> getFundingOptions(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel,
                                               String beneficiaryCountryCode)
    {
        return InstrumentResolveHelper.getFundingOptions(setupPaymentScreenTO, selectedOrderingAccountId, transferCurrency, serviceLevel,beneficiaryCountryCode);
    }
    @Override
    public SortedSet<String> getRateRequestTypes(Long selectedOrderingAccountId, String transferCurrency, String serviceLevel,
                                               String beneficiaryCountryCode)
    {
        return InstrumentResolveHelper.getRateRequestTypes(setupPaymentScreenTO, selectedOrderingAccountId, transferCurrency, serviceLevel,beneficiaryCountryCode);
    }

    /**
     * Resolves the instrument at the normal service level and splits its comma-separated posting
     * options, trimming each one; duplicates collapse in the sorted set. True when two or more
     * distinct options remain, so "A, B, A" gives true and "A, A" gives false. A whitespace-only
     * token trims to an empty string and counts as an option. A lookup failure gives false.
     */
    @Override
    public boolean showPostingOptionComponent(Long selectedOrderingAccountId, String transferCurrency,
                                              String beneficiaryCountryCode)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "showPostingOptionComponent", "Enter");
        boolean bPostingOption = false;
        SortedSet<String> postingOptions = new TreeSet<String>();
        InstrumentTO instrumentTo = null;
        try
        {
            instrumentTo = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, InstrumentConstants.NORMAL_SERVICE_LEVEL, beneficiaryCountryCode);
        }
        catch (MultipleInstrumentFoundException | NoInstrumentFoundException | InstrumentNotAvailableException ex)
        {
            bPostingOption = false;
        }
        
        if (instrumentTo != null && instrumentTo.getPostingOption() != null)
        {
            StringTokenizer tokenizer = new StringTokenizer(instrumentTo.getPostingOption(),",");
            while (tokenizer.hasMoreElements())
            {
                postingOptions.add(tokenizer.nextToken().trim());
            }
        }
        if (postingOptions.size() >= 2)
        {
            bPostingOption = true;
        }
        LOG.logp(Level.FINE, CLASS_NAME, "showPostingOptionComponent", "bPostingOption = " + bPostingOption);
        LOG.logp(Level.FINE, CLASS_NAME, "showPostingOptionComponent", "Exit");
        return bPostingOption;
    }

    /**
     * The same rule as posting options, applied to the funding options field. The instrument is
     * looked up at the normal service level, whatever serviceLevel is passed.
     */
    @Override
    public boolean showFundingOptionComponent(Long selectedOrderingAccountId, String transferCurrency, String beneficiaryCountryCode, String serviceLevel)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "showFundingOptionComponent", "Enter");
        boolean bFundingOption = false;
        SortedSet<String> fundingOptions = new TreeSet<String>();
        InstrumentTO instrumentTo = null;
        try
        {
            instrumentTo = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency, InstrumentConstants.NORMAL_SERVICE_LEVEL, beneficiaryCountryCode);
        }
        catch (MultipleInstrumentFoundException | NoInstrumentFoundException | InstrumentNotAvailableException ex)
        {
            bFundingOption = false;
        }
        
        if (instrumentTo != null && instrumentTo.getFundingOptions() != null)
        {
            StringTokenizer tokenizer = new StringTokenizer(instrumentTo.getFundingOptions(),",");
            while (tokenizer.hasMoreElements())
            {
                fundingOptions.add(tokenizer.nextToken().trim());
            }
        }
        if (fundingOptions.size() >= 2)
        {
            bFundingOption = true;
        }
        LOG.logp(Level.FINE, CLASS_NAME, "showFundingOptionComponent", "bFundingOption = " + bFundingOption);
        LOG.logp(Level.FINE, CLASS_NAME, "showFundingOptionComponent", "Exit");
        return bFundingOption;
    }
    
    protected void setAccessPermissionSupplier(AccessPermissionSupplier accessPermissionSupplier)
    {
        this.accessPermissionSupplier = accessPermissionSupplier;
    }
    
    /**
     * The subclass's permission supplier, used for service-level and instant permissions and
     * passed on for transfer-currency lookup.
     */
    protected abstract AccessPermissionSupplier getAccessPermissionSupplier();
    
    /**
     * Converts an amount for the BoP checks; the destination amount of the result is compared with
     * the BoP limit.
     */
    protected abstract FXResultTO getFxResultTO(FXQueryTO fxQueryTO);
    
    /**
     * The exceptions thrown by getThirdPartyTransferInstrument and isRecurringPaymentAllowed are
     * built by these factories, so a subclass chooses their concrete types. Callers here catch
     * them by these declared types.
     */
    protected abstract MultipleInstrumentFoundException getMultipleInstrumentFoundException(String message);
    
    protected abstract NoInstrumentFoundException getNoInstrumentFoundException(String message);
    
    protected abstract InstrumentNotAvailableException getInstrumentNotAvailableException(String message);
    
    /**
     * Checks each ordering account in turn, and a later account can overwrite an earlier result,
     * so for accounts A with a "Y" instrument and B with a single "N" instrument the result is
     * false. A null id throws the multiple-found exception, and an account with no instruments
     * throws the not-found exception, which stops the loop. An empty id list gives false.
     */
    @Override
    public boolean isRecurringPaymentAllowed(List<Long> selectedOrderingAccountIds, String transferCurrency)
    {

        boolean recurringPaymentAllowed = false;
        InstrumentTO insRecurringPaymentTo = null;
        for (Long selectedOrderingAccountId : selectedOrderingAccountIds)
        {
            insRecurringPaymentTo = null;
            if (selectedOrderingAccountId != null)
            {
                PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId, paymentAccountListTO);
                // The map is not used in the search; it only supplies the text of the exceptions
                // thrown below.
                Map<String, String> searchParam = new HashMap<String, String>();
                searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
                searchParam.put("transferCurrency", transferCurrency);
                // The two-argument search is used, so instruments of every service level and
                // payment type count.
                List<InstrumentTO> filteredList = getListOfThirdPartyTransferInstruments(selectedOrderingAccountId, transferCurrency);
                if (filteredList != null && !filteredList.isEmpty())
                {
                    for (InstrumentTO instrumentTO : filteredList)
                    {
                        if (instrumentTO.getRecurringPaymentAllowed() != null
                            && instrumentTO.getRecurringPaymentAllowed().equals("Y"))
                        {
                            // An instrument with "Y" settles this account at once and skips the
                            // first-instrument fallback.
                            insRecurringPaymentTo = instrumentTO;
                            recurringPaymentAllowed = true;
                            break;
                        }
                    }
                    // When no instrument is explicitly "Y", the first instrument decides. Any
                    // value other than "N" counts as allowed. A null flag, or with several
                    // instruments a null name on the first one, leaves the earlier result in place.
                    if (insRecurringPaymentTo == null)
                    {
                        if (filteredList.size() == 1)
                        {
                            insRecurringPaymentTo = filteredList.get(0);
                            if ("N".equals(insRecurringPaymentTo.getRecurringPaymentAllowed()))
                            {
                                recurringPaymentAllowed = false;
                            }
                            else if (insRecurringPaymentTo.getRecurringPaymentAllowed() != null)
                                recurringPaymentAllowed = true;
                        }
                        else if (filteredList.size() > 1)
                        {
                            insRecurringPaymentTo = filteredList.get(0);
                            if (insRecurringPaymentTo.getRecurringPaymentAllowed() != null
                                && insRecurringPaymentTo.getInstrumentName() != null)
                            {
                                if (insRecurringPaymentTo.getRecurringPaymentAllowed().equals("N"))
                                {
                                    recurringPaymentAllowed = false;
                                }
                                else
                                    recurringPaymentAllowed = true;
                            }
                        }
                        else
                        {
                            throw getMultipleInstrumentFoundException(searchParam.toString());
                        }
                    }
                }
                else
                {
                    throw getNoInstrumentFoundException(searchParam.toString());
                }
            }
            else
            {
                throw getMultipleInstrumentFoundException("Ordering account not selected");
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, "getRecurringPaymentInstrument", "Exiting");
        return recurringPaymentAllowed;
    }
    
    /**
     * Returns what the account list TO holds for its instruments, for every account, with no
     * filtering.
     */
    @Override
    public List<InstrumentTO> getInstruments()
    {
        return this.paymentAccountListTO.getInstrumentList();
    }
    
    @Override
    public boolean isDuplicatePaymentCheckAllowed(InstrumentTO instrumentTo)
    {
        //Fetching the first Transaction from the List.
        InstrumentTransactionTypeTO instrumentTransactionTypeTO = instrumentTo.getInstrumentTransactionTypeTOs().get(0);
        // "NO" stays the answer only when the first element is null; a null flag read from a
        // present element also compares unequal and gives false. The instrument must have at least
        // one transaction type, or get(0) throws.
        String duplicatePaymentCheckAllowed = "NO";
        
        if(instrumentTransactionTypeTO != null)
        {
            duplicatePaymentCheckAllowed = instrumentTransactionTypeTO.getDuplicatePaymentCheckAllowed();
        }
        
        return DUPLICATE_PAYMENT_CHECK_ALLOWED.equalsIgnoreCase(duplicatePaymentCheckAllowed);
    }
    
    /**
     * The lookup exceptions are not caught, so a missing or ambiguous instrument reaches the
     * caller; otherwise the resolved instrument is returned.
     */
    @Override
    public InstrumentTO getCmsnTaxWrnMsgInstrument(Long selectedOrderingAccountId,String transferCurrency, String serviceLevel, String beneficiaryCountryCode)
    {
        InstrumentTO instrumentTO = getThirdPartyTransferInstrument(selectedOrderingAccountId, transferCurrency,
                serviceLevel, beneficiaryCountryCode);
        //If the commissions and taxes flag is set then return instrument
        if (instrumentTO != null && instrumentTO.getCommissionTaxes() != null && !instrumentTO.getCommissionTaxes().isEmpty()
         && "Y".equalsIgnoreCase(instrumentTO.getCommissionTaxes()))
        {
            return instrumentTO;
        }
        
        return instrumentTO;
    }
    
    @Override
    public boolean isSubmissionCodeAllowed(InstrumentTO instrument)
    {
        // Allowed only for a present instrument whose submission-code flag is exactly "Y", a
        // case-sensitive match.
        return instrument != null && "Y".equals(instrument.getSubmissionCodeAllowed());
    }

    /**
     * Works like checkCdi, adding one value per matching transaction type, but reads
     * billerValidationAllowed. It uses the three-argument search, which ignores the beneficiary
     * country, so each entry is compared against the same instrument list.
     */
    @Override
    public List<Boolean> checkBillerValidationAllowed(Long selectedOrderingAccountId, String transferCurrency,
            String serviceLevel, List<CheckCDITO> transactionTypeList)
    {
        LOG.logp(Level.FINE, CLASS_NAME, "Allow Biller Validation", "Entering");
        List<Boolean> billerValidationAllowedList = new ArrayList<>();
        for (CheckCDITO type : transactionTypeList)
        {
            if (selectedOrderingAccountId != null && transferCurrency != null)
            {
                List<InstrumentTO> listofInstruments = getListOfThirdPartyTransferInstruments(selectedOrderingAccountId,
                        transferCurrency, serviceLevel);
                for (InstrumentTO instrument : listofInstruments)
                {
                    for (InstrumentTransactionTypeTO instrumentTransactionTypeTO : instrument
                            .getInstrumentTransactionTypeTOs())
                    {
                        if (instrumentTransactionTypeTO.getTransactionType() != null
                                && instrumentTransactionTypeTO.getTransactionType().equals(type.getServiceLevel()))
                        {
                            if (instrumentTransactionTypeTO.getBillerValidationAllowed() != null
                                    && instrumentTransactionTypeTO.getBillerValidationAllowed().equals("T"))
                                billerValidationAllowedList.add(true);
                            else
                                billerValidationAllowedList.add(false);
                        }
                    }
                }
            }
        }
        LOG.logp(Level.FINE, CLASS_NAME, "Allow Biller Validation", "Exiting");
        return billerValidationAllowedList;
    }
    
    /**
     * Runs the same instrument search as filterBeneficiaryList, but writes the filters into the
     * given query TO instead of filtering a list, and returns that same object. Types build up
     * across the instruments, so a later instrument can overwrite what an earlier one set. For
     * example, a Domestic instrument followed by a CrossBorder one first sets Domestic and then
     * clears the type. "Mixed" is never added here. A null id returns the TO unchanged.
     */
    @Override
    public BeneficiaryDetailQueryTO getInstrumentfilters(Long selectedOrderingAccountId,
            String transferCurrency, String serviceLevel, String beneficiaryCountryCode,
            List<Data> selectedBeneficiaryDetail, BeneficiaryDetailQueryTO beneficiaryDetailQueryTO)
    {
        String domXborder = null;
        LOG.logp(Level.FINE, CLASS_NAME, "filterBeneficiaryList", "Entering");
        if (selectedOrderingAccountId != null) {
            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId,
                    paymentAccountListTO);
            if (paymentAccountTo.getCountryCode() != null
                    && paymentAccountTo.getCountryCode().equalsIgnoreCase("ZA"))
                domXborder = OrderingAccountUtil.paymentTypeCheck(paymentAccountTo, selectedBeneficiaryDetail);
            else
                domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, beneficiaryCountryCode);

            Map<String, String> searchParam = new HashMap<>();
            searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
            searchParam.put("transferCurrency", transferCurrency);
            searchParam.put("serviceLevel", serviceLevel);
            searchParam.put("paymentType", domXborder);
            searchParam.put("fxConversion",
                    getFxValue(selectedOrderingAccountId, transferCurrency));
            LOG.logp(Level.FINE, CLASS_NAME, "filterBeneficiaryList",
                    "ordering account currency:" + paymentAccountTo.getCurrencyCode() + "    transferCurrency :"
                            + transferCurrency + "serviceLevel : " + serviceLevel);
            List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil
                    .getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
            List<InstrumentTO> filteredList = InstrumentUtil.getInstruments(searchParam,
                    listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
            if (filteredList != null && !filteredList.isEmpty()) {
                Set<String> instrumentTypes = new HashSet<String>();
                for (InstrumentTO insto : filteredList) {
                    // The type set must be updated before populateBeneficiaryDetailQueryTO reads
                    // its size.
                    getDomXBorderTypesForInstrumentList(insto, instrumentTypes);
                    populateBeneficiaryDetailQueryTO(insto, beneficiaryDetailQueryTO, instrumentTypes, paymentAccountTo, beneficiaryCountryCode, serviceLevel);

                }
            }
        }
        return beneficiaryDetailQueryTO;
    }

    /**
     * The CDI and off-us settings are only ever set, never reset, so one qualifying instrument is
     * enough. The type and country step runs before the grid step, so a beneficiary country given
     * by the caller overrides the ordering account's country.
     */
    private void populateBeneficiaryDetailQueryTO(InstrumentTO insto,
                                                 BeneficiaryDetailQueryTO beneficiaryDetailQueryTO,
                                                 Set<String> instrumentTypes,
                                                 PaymentAccountTO paymentAccountTo,
                                                 String beneficiaryCountryCode,
                                                 String serviceLevel)
    {
        if (checkCDIBeneficiaryAllowed(insto)) {
            beneficiaryDetailQueryTO.setCdiAllowed(true);
            beneficiaryDetailQueryTO.setInsClassfication("cdi");
        }
        setDomXBorderAndBankCountry(instrumentTypes, beneficiaryDetailQueryTO, paymentAccountTo);
        setBankCountryWhenBeneficiarySelectedInTransactionGrid(instrumentTypes, beneficiaryDetailQueryTO,
                beneficiaryCountryCode);
        if(checkOffUsAllowedBeneficiaries(insto,serviceLevel)){
            beneficiaryDetailQueryTO.setOffUs(true);
            // With the off-us rule, the ordering account's BIC is passed to the query as the BIC
            // to compare against.
            beneficiaryDetailQueryTO.setBicSwiftCode(paymentAccountTo.getBicCode());
        }
    }
    /**
     * With two or more types, the type and bank country are cleared, so the query does not
     * restrict them. With exactly one type, the query gets that type and the ordering account's
     * country. The set is never empty here, because the caller adds to it first.
     */
    private void setDomXBorderAndBankCountry(Set<String> instrumentTypes,
            BeneficiaryDetailQueryTO beneficiaryDetailQueryTO, PaymentAccountTO paymentAccountTo)
    {
        if (instrumentTypes.size() >= 2) {
            beneficiaryDetailQueryTO.setDomXBorder(null);
            beneficiaryDetailQueryTO.setBankCountryCode(null);
        }
        else if (instrumentTypes.size() == 1)
        {
            for (String domXborderAttribute : instrumentTypes) {
                String sCountryCode = OrderingAccountUtil.getCountryCodeForOrderingAccount(paymentAccountTo);
                beneficiaryDetailQueryTO.setDomXBorder(domXborderAttribute);
                beneficiaryDetailQueryTO.setBankCountryCode(sCountryCode);
            }
        }
    }

    /**
     * Holds for a plain Domestic or CrossBorder type and after any "Both" expansion. In those
     * cases a given beneficiary country replaces the bank country, including the null set for two
     * types, and marks the beneficiary as chosen in the transaction grid.
     */
    private void setBankCountryWhenBeneficiarySelectedInTransactionGrid(Set<String> instrumentTypes,
            BeneficiaryDetailQueryTO beneficiaryDetailQueryTO,
            String beneficiaryCountryCode)
    {
        if ((instrumentTypes.contains("Domestic")
                || instrumentTypes.contains("CrossBorder"))
                && beneficiaryCountryCode != null) {
            beneficiaryDetailQueryTO.setBankCountryCode(beneficiaryCountryCode);
            beneficiaryDetailQueryTO.setBeneficiarySelectedInTransactionGrid(true);
        }
    }

    /**
     * Adds to the caller's set rather than returning one, expanding "Both" into the two types and
     * adding any other value, null included, as it stands.
     */
    private void getDomXBorderTypesForInstrumentList(InstrumentTO insto,
            Set<String> instrumentTypes) {
        if (insto.getDomXborder() != null && insto.getDomXborder().equalsIgnoreCase("Both"))
        {
            instrumentTypes.add("Domestic");
            instrumentTypes.add("CrossBorder");
        }
        else
        {
            instrumentTypes.add(insto.getDomXborder());
        }
    }
}
