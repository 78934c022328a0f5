package za.co.sb.payments.cva.utils.instrumentresolver;

import java.math.BigDecimal;
import java.util.List;
import java.util.SortedSet;

import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.common.to.CheckCDITO;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.instructionservice.to.BeneficiaryDetailQueryTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

/**
 * Resolver queries for payments to third party beneficiaries. Most lookups narrow down by
 * instruction type, then category, then sub category, and overloads with fewer arguments resolve
 * at a coarser level.
 */
public interface InstrumentResolverThirdParty extends InstrumentResolver{
    /** Function to indicate if FX is inVolved*/
    boolean isFXinvolved(Long customerId, String branch);

    /** Function to indicate if the service level component should be shown
     */
    boolean showServiceLevelComponent(Long customerId, String instructionType);

    /** Function to indicate if the service level component should be shown
     */
    boolean showServiceLevelComponent(Long customerId, String instructionType, String instructionCategory);


    /** filters the list of instruments based on security functionality that TAs might have been provided.
     *
     * @param beneficiaryList -- input beneficiary list
     * @return  filteredList
     */
    List<Data> filterBeneficiaryList(Long customerId, String instructionType, String instructionCategory, List<Data> beneficiaryList,
                                            String listToBeFiltered, List<Data> additionalFilter);

    /**
     * Reports whether the captured beneficiaries should be cleared; additionalData is an extra
     * input to that decision.
     */
    boolean clearBeneficiaries(Long customeriD, String instructionType, String instructionCategory, String additionalData);

    /** Function to indicate if the TAC assistant user is allowed to select the charges paid by selection
     */
    boolean showChargesPaidComponent(Long customerId,String instructionType, String instructionCategory);

    /** Function to indicate if the TAC assistant user is allowed to select the charges paid by selection
     */
    boolean showChargesPaidComponent(Long customerId,String instructionType, String instructionCategory, String instructionSubCategory);

    /** Returns a list of instructions that can be resolved in the create beneficiary screen
     */
    List<InstrumentTO> getListOfThirdPartyTransferInstruments(Long customerId, String instructionType);

    /** Returns a list of instructions that can be resolved in the create beneficiary screen based on the
     * instructionCategory passed in
     *
     * @return List of Instruments
     */
    List<InstrumentTO> getListOfThirdPartyTransferInstruments(Long customerId, String instructionType, String instructionCategory);


    /** Returns a list of instructions that can be resolved in the create beneficiary screen based on the
     * instructionSubCategory passed in
     *
     * @return List of Instruments
     */
    List<InstrumentTO> getListOfThirdPartyTransferInstruments(Long customerId, String instructionType,
                                                              String instructionCategory, String instructionSubCategory);


    /**
     * Single-instrument form of getListOfThirdPartyTransferInstruments, keyed at the sub category
     * level.
     */
    InstrumentTO getThirdPartyTransferInstrument(Long customerId, String instructionType,
                                                 String instructionCategory, String instructionSubCategory);

    /** Resolves the maximum CRs
     */
    Long getMaximumCreditTransactionsAllowed(Long customerId, String instructionType, String instructionCategory,
                                              String instructionSubCategory);


    /**
     * Counterpart of getMaximumCreditTransactionsAllowed, and keyed the same way.
     */
    Long getMaximumDebitTransactionsAllowed(Long customerId, String instructionType, String instructionCategory,
                                              String instructionSubCategory);

    /**
     * Takes no arguments, so the same charges paid by codes are returned no matter which customer
     * or instruction is involved.
     */
    String[] getListOfChargesPaidCodes();

    /**
     * Reports whether the indicative rate should be shown for this customer, instruction type,
     * category and sub category.
     */
    boolean showIndicativeRate(Long customerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /**
     * The amount and debtor account are inputs, so whether BOP data is required can change with
     * the value of the payment and the account it is paid from.
     */
    boolean isBOPRequired(Long customerId, String instructionType, String instructionCategory,
                                                   String instructionSubCategory, BigDecimal transactionAmount, Long debtorAccount);

    /**
     * Same check as the single-amount form, but given one amount per transaction in the list.
     */
    boolean isBOPRequired(Long customerId, String instructionType, String instructionCategory,
                                                   String instructionSubCategory, List<BigDecimal> transactionAmount, Long debtorAccount);

    /** Function that indicates whether the bulk upload button should be enabled or not
     *
     * @param customerId   - Customer ID
     * @param instructionType -Instruction Type
     * @return true/false
     */
    boolean allowBulkUpload(Long customerId,String instructionType);

    /**
     * Unlike allowBulkUpload, this check also takes the instruction category.
     */
    boolean allowImportTrans(Long customerId, String instructionType, String instructionCategory);

    /**
     * Returns the country codes that are restricted for this customer, instruction type and
     * customer account.
     */
    List<String> getRestrictedCountryCodeList (Long customerId, String instructionType, Long customerAccountId);

    /** Function that toggles whether "offshore details" button should be enabled or not
     *
     * @param customerId   - Customer ID
     * @param instructionType -Instruction Type
     * @param instructionCategory -Instruction Category
     * @param instructionSubCategory -Instruction SubCategory
     * @return true/false
     */
    boolean showOffshoreDetailsButton(Long customerId,String instructionType,String instructionCategory,String instructionSubCategory);

    /** Function that toggles whether "FEC Details" button should be enabled or not
     *
     * @param customerId   - Customer ID
     * @param instructionType -Instruction Type
     * @param instructionCategory -Instruction Category
     * @param instructionSubCategory -Instruction SubCategory
     * @return true/false
     */
    boolean showFEC(Long customerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /**
     * Upper bound on how many BOP codes may be captured. Together with
     * getMinNumberOfBoPCodesAllowed it sets the permitted range for the same inputs.
     */
    int getMaxNumberOfBoPCodesAllowed(Long customerId, String instructionType, String instructionCategory,
                                                          String instructionSubCategory, Long debtorAccount);

    /**
     * Lower bound on how many BOP codes must be captured, read together with
     * getMaxNumberOfBoPCodesAllowed.
     */
    int getMinNumberOfBoPCodesAllowed(Long customerId, String instructionType, String instructionCategory,
                                                          String instructionSubCategory, Long debtorAccount);

    /**
     * Depends on the customer account as well as the instruction keys, so it can differ between
     * accounts of the same customer.
     */
    String getBOPCountryCode(Long customerId, String instructionType,
                                  String instructionCategory, String instructionSubCategory, Long customerAccountId);

    /** get the allowed bank countries for third party payments
     */
    List<String> getAllowedCountries(Long customerId, String instructionType,
                                      String instructionCategory, String instructionSubCategory, Long customerAccountId);

    /**
     * Boolean form; displayBOPCountryCodesAndOrReasonPopup returns a String for the same inputs.
     */
    boolean displayBOPCountryCodesPopup(Long customerId, String instructionType, String instructionCategory,
                                      String instructionSubCategory, Long customerAccountId);

    /**
     * Returns a String rather than a boolean, so it can tell apart more cases than whether the
     * popup is shown.
     */
    String displayBOPCountryCodesAndOrReasonPopup(Long customerId, String instructionType, String instructionCategory,
                                        String instructionSubCategory, Long customerAccountId);

    /**
     *
     * @param ownerId - Customer ID
     * @param instructionType  - Instruction Type
     * @param instructionCategory - Instruction Category
     * @param instructionSubCategory - Instruction SubCategory
     * @return currency of the maximum indicative amount
     */
    String getMaximumIndicativeCurrency(Long ownerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /**
     *
     * @param ownerId - Customer ID
     * @param instructionType  - Instruction Type
     * @param instructionCategory - Instruction Category
     * @param instructionSubCategory - Instruction SubCategory
     * @return SupportingDocsRequiredCurrency - currency to use on the popup eg : USD / ZAR / GBP, else an empty string if no documents are needed
     */
    String getSupportingDocsRequiredCurrency(Long ownerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /**
     *
     * @param ownerId - Customer ID
     * @param instructionType  - Instruction Type
     * @param instructionCategory - Instruction Category
     * @param instructionSubCategory - Instruction SubCategory
     * @return SupportingDocsRequiredLimit - value to compare the XCR or FX amount with. eg : 5000 or 10000
     */
    Long getSupportingDocsRequiredLimit(Long ownerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /**
     * Reports whether a debit reference must be captured for the instruction type, category and
     * sub category.
     */
    boolean isDebitReferenceMandatory(Long customerId, String instructionType,
                                                          String instructionCategory, String instructionSubCategory);

    /**
     * Reports whether a credit reference must be captured for the instruction type, category and
     * sub category.
     */
    boolean isCreditReferenceMandatory(Long customerId, String instructionType,
                                      String instructionCategory, String instructionSubCategory);

    /**
     * Returns the transaction types configured on the instrument that resolves at the sub category
     * level.
     */
    List<InstrumentTransactionTypeTO> getInstrumentTransactionTypes(Long customerId, String instructionType,
                                                                    String instructionCategory, String instructionSubCategory);

    /**
     * isIntegrating is an extra input to the lookup, so the same instruction keys can yield
     * different service levels. The result is sorted and de-duplicated.
     */
    SortedSet<String> getServiceLevelList(Long customerId, String instructionType, String instructionCategory, boolean isIntegrating);

    /**
     * Takes no customer or instruction arguments, so the account list comes from state the
     * implementation already holds.
     */
    PaymentAccountListTO getPaymentAccountListTO();

    /**
     * Takes no arguments, so whether an ad hoc counterparty is allowed is decided by state the
     * implementation already holds.
     */
    boolean isAdhocCounterpartyAllowed();

    /**
     * The result is sorted and de-duplicated.
     */
    SortedSet<String>getPostingOptions (Long customerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /** returns a list of rate request types */
    SortedSet<String> getRateRequestTypes(Long customerId, String instructionType, String instructionCategory,
                                          String instructionSubCategory);

    /** indicates if the posting option component should be shown */
    boolean showPostingOptionComponent(Long customerId, String instructionType, String instructionCategory);

    /**
     * Message counterpart of getSupportingDocsRequiredCurrency and getSupportingDocsRequiredLimit,
     * for the same inputs.
     */
    String getSupportingDocsRequiredMessage(Long ownerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /**
     * Keyed by account number, codes, beneficiary name and currency instead of customer ID.
     */
    String getSupportingDocsRequiredMessageWithAccountNumber(String accountNumber, String  transactionTypeCode, String  ownerCode,
                                                             String beneficiaryName , String currencyCode);

    /**
     * Keyed by authorisation actions and type rather than by customer ID.
     */
    boolean isRecurringPaymentAllowed(List<Long>authorisationAction, String type);

    /**
     * Takes no arguments, so the instruments come from state the implementation already holds.
     */
    List<InstrumentTO>getInstruments();

    /**
     * Reports whether the funding option component should be shown for this customer and
     * instruction.
     */
    boolean showFundingOptionComponent(Long customerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /**
     * Reports whether the instrument that resolves for these inputs allows documents to be
     * uploaded.
     */
    boolean doesInstrumentAllowDocumentUpload(Long customerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /**
     * The result is sorted and de-duplicated.
     */
    SortedSet<String>getFundingOptions(Long customerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /**
     * Unlike most lookups here, this takes an instruction service code.
     */
    boolean shouldPayCodeBeEnabled(Long customerId, String instructionServiceCode, String instructionType, String instructionCategory);

    /**
     * Also takes an instruction service code, and checks at the instruction type level only.
     */
    boolean checkBills(Long customerId, String instructionServiceCode, String instructionType);

    /**
     * Like checkBills, but it also takes a list of CheckCDITO entries.
     */
    boolean checkBillsWithCountry(Long customerId, String instructionServiceCode, String instructionType, List<CheckCDITO> cdi);

    /**
     * Returns a list of booleans, one result for each CheckCDITO entry passed in.
     */
    List<Boolean> checkCdi(Long customerId, String instructionServiceCode, String instructionType, List<CheckCDITO> cdi);

    /**
     * Takes an InstrumentTO that has already been resolved, not customer and instruction keys.
     */
    boolean isDuplicatePaymentCheckAllowed(InstrumentTO instrument);

    InstrumentTO getCmsnTaxWrnMsgInstrument(Long customerId, String instructionType, String instructionCategory, String instructionSubCategory);

    /**
     * Returns a list of booleans, one result for each CheckCDITO entry passed in.
     */
    List<Boolean> checkBillerValidationAllowed(Long customerId, String instructionServiceCode, String instructionType, List<CheckCDITO> cdi);

    /**
     * Takes a BeneficiaryDetailQueryTO together with account data and returns a
     * BeneficiaryDetailQueryTO.
     */
    BeneficiaryDetailQueryTO getInstrumentfilters(Long customerId, String instructionType, String instructionCategory, String instructionSubCategory,
                                        List<Data>accountData, BeneficiaryDetailQueryTO query);
}
