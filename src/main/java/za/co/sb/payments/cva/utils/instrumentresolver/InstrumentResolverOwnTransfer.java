/*
 * Declares the resolver contract for transfers between a customer's own accounts, extending
 * InstrumentResolver. Most queries take a customer ID, product type and product subtype, and
 * return instruments or display and FX flags. Other methods match a credit account to a debtor
 * account and currency, or filter debit and credit account lists by authorisation action IDs, type
 * and subtype.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

import java.util.List;
import java.util.SortedSet;

import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;

public interface InstrumentResolverOwnTransfer extends InstrumentResolver{
    /** function to check if fx is involved for processing*/
    boolean isFXinvolved(Long customerId, String productType, String productSubType);

    /** returns a single instrument that can be resolved */
    InstrumentTO getOwnTransferInstrument(Long customerId, String productType, String productSubType);

    /**
     * List form of the single-instrument lookup above; an overload below also takes the number of
     * debits.
     */
    List<InstrumentTO> getOwnTransferInstrumentList(Long customerId, String productType, String productSubType);

    /** show the charges paid by information */
    boolean showChargesPaidBy(Long customerId, String productType, String productSubType);

    /** returns a list of rate request types */
    SortedSet<String> getRateRequestTypes (Long customerId, String productType, String productSubType);

    /** show the indicative rate information */
    boolean showIndicativeRate(Long customerId, String productType, String productSubType);

    PaymentAccountTO getCreditAccount(String debtorAccount, String currencyCode);

    boolean isDebitReferenceMandatory(Long customerId, String productType, String productSubType);

    boolean isCreditReferenceMandatory(Long customerId, String productType, String productSubType);

    List<InstrumentTO>getInstruments();

    boolean allowMultipleDebits(List<Long>authorisationAction, String type, String subType, int debitSize);

    List<InstrumentTO> getOwnTransferInstrumentList(Long customerId, String productType, String productSubType, int debitSize);

    /**
     * Takes the same authorisation-action, type and subtype inputs as allowMultipleDebits and the
     * debit-account filter.
     */
    List<PaymentAccountTO> filterCreditAccountList(List<Long>authorisationAction, String type, String subType);

    List<PaymentAccountTO> filterDebitAccountList(List<Long>authorisationAction, String type, String subType);


}
