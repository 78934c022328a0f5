package za.co.sb.payments.cva.utils.instrumentresolver;

import java.util.List;
import java.util.Set;

import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;

/**
 * Contract for one resolver per payment flow; the accessors and checks use the flow's screen data.
 */
public interface InstrumentResolver {

    /**
     * The flag value that marks an option as allowed; it matches the "Y" test used by
     * isAllowedInBatch.
     */
    public static final String ALLOWED = "Y";

    /**
     * get the orderingAccount list
     * @return List<Data>
     */
    List<Data> getOrderingAccountsList();


    /**
     * get the transfer Currency for Ordering account
     * @param selectedOrderingAccountId
     * @return Set<String>
     */
    Set<String> getTransferCurrenciesForOrderingAccount(Long selectedOrderingAccountId);


    /**
     * get the orderingAccount detail
     * @param selectedOrderingAccountId
     * @return PaymentAccountTO
     */
    PaymentAccountTO getOrderingAccount(Long selectedOrderingAccountId);

    /**
     * get the account for a given account number and BIC code
     * @param domesticAccountNumber
     * @param bicCode
     * @return PaymentAccountTO
     */
    PaymentAccountTO getAccountKey(String domesticAccountNumber, String bicCode);

    /**
     * get the thrshold date for moneyTransfer
     * @return int
     */
    int getThresholdDate();

    /**
     * check whether allowed in batch is there or not for an instument
     * @param instrumentTO
     * @return Boolean
     */
    Boolean isAllowedInBatch(InstrumentTO instrumentTO);

    /**
     * check whether instruction split is allowed or not
     * @param instrumentTO
     * @return Boolean
     */
    Boolean isInstructionSplitAllowed(InstrumentTO instrumentTO);

    /**
     * check if submissionCodeAllowed
     * @param instrumentTO
     * @return boolean
     */
    boolean isSubmissionCodeAllowed(InstrumentTO instrumentTO);
}
