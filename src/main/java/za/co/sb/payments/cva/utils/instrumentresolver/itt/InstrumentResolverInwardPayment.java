/*
 * Declares what an inward-payment instrument resolver must offer: credit accounts and their
 * transfer currencies, account lookup by key or by number and currency, and resolution of ITT
 * instruments. It also declares related rules, such as a threshold date and whether a credit
 * reference is mandatory.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.itt;

import java.util.List;
import java.util.Set;

import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.to.instrument.ITTInstrumentDetailsTO;

public interface InstrumentResolverInwardPayment  {
    
	public List<Data> getCreditAccountsList();
	
	public Set<String> getTransferCurrenciesForCreditAccount(Long key);
	
	public PaymentAccountTO getCreditAccount(Long key);
	
	public PaymentAccountTO getAccountKey(String creditAccountNumber,String currencyCode);
	
	public int getThresholdDate();
	
	public List<ITTInstrumentDetailsTO> getListOfInwardPaymentTransferInstruments(Long accountKey, String currencyCode);
	
	/**
	 * Key-based lookup. The overload that takes an account number resolves the same kind of
	 * instrument without needing an account key.
	 */
	public ITTInstrumentDetailsTO getInwardPaymentTransferInstrument(Long accountKey, String currencyCode);
	
	public boolean isCreditReferenceMandatory(Long accountKey, String currencyCode);
	
	/**
	 * Resolves the instrument from the credit account number, held in the beneficiary currency,
	 * rather than from an account key.
	 */
	public ITTInstrumentDetailsTO getInwardPaymentTransferInstrument(String creditAccountNumber, String transferCurrency, String beneficiaryCurrencyCode);
	
	public Long getAccountKeyForBenAccount(String  accountNumber,String currencyCode);
}
