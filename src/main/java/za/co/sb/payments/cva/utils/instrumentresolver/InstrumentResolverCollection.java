package za.co.sb.payments.cva.utils.instrumentresolver;

import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

/**
 * Resolver queries for collection (debit order) instructions. Each lookup is keyed by customer and
 * instruction or instrument type, and most also take a transaction type and sub type, so results
 * can differ per product within one customer.
 */
public interface InstrumentResolverCollection extends InstrumentResolver{

    /** Function to indicate if the posting option component should be shown
     *
     * @param customerId    ID of the customer
     * @param instructionType Instruction Type
     * @param transactionType   Transaction Type
     * @return  indicator of display of posting option component
     */
    boolean showPostingOptionComponent(Long customerId, String instructionType, String transactionType);

    /** Function to indicate if the service level component should be shown
     *
     * @param customerId    ID of the customer
     * @param instructionType Instruction Type
     * @param transactionType   Transaction Type
     * @return  Service Level Visibility indicator
     */
    boolean showServiceLevelComponent(Long customerId, String instructionType, String transactionType);

    /** Filter and returns the list of debtor data that can be used debit instruction
     *
     * @param customerId    ID of the customer
     * @param productType   Type of product
     * @param productSubType   Sub Type of product
     * @param debtorData   List of debtors
     * @return  list of filtered debit transactions
     */
    List<Data> filterDebtorList (Long customerId, String productType, String productSubType,
                                 List<Data> debtorData,
                                 String recordsToFilter, List<Data> allFilteredRecords);

    /** returns list of instructions that can be resolved in the create agreement screen
     *
     * @param customerId    ID of the customer
     * @param instrumentType Instruction Type
     * @return List of instructions
     */
    List<InstrumentTO> getListOfCollectionInstruments(Long customerId, String instrumentType);

    /** returns list of instructions that can be resolved in the create agreement screen based on transaction type and sub type
     *
     * @param customerId    ID of the customer
     * @param instrumentType Instruction Type
     * @param transactionType Transaction Type
     * @param transactionSubType Type of product
     * @return List of instructions
     */
    List<InstrumentTO> getListOfCollectionInstruments(Long customerId, String instrumentType, String transactionType,
                                                      String transactionSubType);

    /**
     * This resolves the appropriate instrument TO based on current instruction service, type, instrument
     * @param customerId      ID of the customer
     * @param instrumentType Instruction Type
     * @param transactionType   Type of transaction
     * @param transactionSubType   Type of product
     * @return  Descriptor of the Collection instrument
     */
    InstrumentTO getCollectionInstrument(Long customerId, String instrumentType,
                                            String transactionType, String transactionSubType);

    /**
     * This resolves the appropriate instrument TOs based on current instruction service, type, instrument
     * @param customerId      ID of the customer
     * @param instrumentType Instruction Type
     * @param transactionType   Type of transaction
     * @param transactionSubType   Type of product
     * @return  Descriptors of the Collection instruments
     */
    List<InstrumentTO> getCollectionCurrentInstrument(Long customerId, String instrumentType,
                                         String transactionType, String transactionSubType);

    /**
     *To get the maximum number of allowed debit transactions
     * @param customerId    ID of the customer
     * @param instrumentType Instruction Type
     * @param transactionType   Type of transaction
     * @param transactionSubType   Type of product
     * @return  Long value
     */
    Long getMaximumDebitTransactionsAllowed(Long customerId, String instrumentType,
                                              String transactionType, String transactionSubType);

    /** get the allowed bank countries
     *
     * @param customerId    ID of the customer
     * @param instrumentType Instruction Type
     * @param transactionType   Type of transaction
     * @param transactionSubType   Type of product
     * @param customerAccountId    Account ID of the customer
     * @return  List of allowed countries
     */
    List<String> getAllowedCountries(Long customerId, String instrumentType,
                                             String transactionType, String transactionSubType, Long customerAccountId);

    /**
     * Extract countries to be restricted
     * @param customerId      ID of the customer
     * @param instructionType   Instruction Type
     * @param customerAccountId    -- Customer Account Number
     * @return  List of restricted country codes
     */
    List<String> getRestrictedCountryCodeList(Long customerId, String instructionType, Long customerAccountId);

    /**
     * Reports whether a debit reference must be captured for this customer, instruction type,
     * transaction type and sub type combination.
     */
    boolean isDebitReferenceMandatory(Long customerId, String instructionType, String transactionType, String transactionSubType);

    /**
     * Reports whether a credit reference must be captured for this customer, instruction type,
     * transaction type and sub type combination.
     */
    boolean isCreditReferenceMandatory(Long customerId, String instructionType, String transactionType, String transactionSubType);

    /**
     * Returns the transaction types configured on the instrument that resolves for the given
     * customer, instruction type, transaction type and sub type.
     */
    List<InstrumentTransactionTypeTO> getInstrumentTransactionTypes(Long customerId, String instructionType, String transactionType, String transactionSubType);

    /**
     * The result is a SortedSet, so service levels come back de-duplicated and in natural string
     * order, ready for display.
     */
    SortedSet<String> getServiceLevelList(Long customerId, String instructionType, String transactionType);

    /**
     * Takes no customer or type arguments, so the account list comes from state the implementation
     * already holds rather than from a lookup per call.
     */
    PaymentAccountListTO getPaymentAccountListTO();

    /**
     * Takes no arguments, so whether a counterparty may be entered ad hoc is decided by state the
     * implementation already holds.
     */
    boolean isAdhocCounterpartyAllowed();

    /**
     * The result is a SortedSet, so posting options come back de-duplicated and in natural string
     * order.
     */
    SortedSet<String>getPostingOptions (Long customerId, String instructionType, String transactionType, String transactionSubType);

    /**
     * Returns a Set, so each debtor bank country appears once; the interface promises no
     * particular order.
     */
    Set<String> getDebtorBankCountries(Long customerId, String instructionType, String transactionType, String transactionSubType);
}
