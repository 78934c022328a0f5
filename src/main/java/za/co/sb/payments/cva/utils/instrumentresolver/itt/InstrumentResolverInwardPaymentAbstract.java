/*
 * Resolves inward payment (ITT) instruments and credit accounts for one payment setup screen. The
 * constructor keeps the screen transfer object and its inward account list. Lookups read these two
 * fields directly or pass them to ITTInstrumentResolverHelper and ITTInstrumentUtil. An account
 * number and currency first resolve to an account id, and that id then selects the instruments.
 * Subclasses supply the access permission supplier and build the three resolver exceptions, which
 * the single-instrument lookup throws when it cannot find exactly one instrument.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.itt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.authentication.AccessPermissionSupplier;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentResolverThirdPartyAbstract;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.InstrumentNotAvailableException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.MultipleInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;
import za.co.sb.payments.to.instrument.ITTInstrumentDetailsTO;
import za.co.sb.payments.to.itt.InwardPaymentAccountListTO;

public abstract class InstrumentResolverInwardPaymentAbstract implements InstrumentResolverInwardPayment {

	private InwardPaymentAccountListTO paymentAccountListTO;

	private SetupPaymentScreenTO setupPaymentScreenTO;

	private static final String CLASS_NAME = InstrumentResolverThirdPartyAbstract.class.getName();

	private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CLASS_NAME);
	
	protected AccessPermissionSupplier accessPermissionSupplier;
	
	/**
	 * Leaves both screen fields null, so any method that reads them throws NullPointerException
	 * until a subclass sets up state some other way.
	 */
	protected InstrumentResolverInwardPaymentAbstract() {
		
	}

	public InstrumentResolverInwardPaymentAbstract(SetupPaymentScreenTO setupPaymentScreenTO) {
		LOG.logp(Level.FINE, CLASS_NAME, "InstrumentResolverThirdPartyImpl", "Entering to the Constructor");
		this.setupPaymentScreenTO = setupPaymentScreenTO;
		// The inward account list is read once here, and every later lookup uses this field
		// instead of asking the screen again.
		this.paymentAccountListTO = setupPaymentScreenTO.getInwardPaymentAccountListTO();
		LOG.logp(Level.FINE, CLASS_NAME, "InstrumentResolverThirdPartyImpl", "Exiting");
	}

	/**
	 * A null account number returns null without throwing. A number that matches no account with
	 * the beneficiary currency gives a null id, so the Long overload then throws its not-available
	 * exception.
	 */
	@Override
	public ITTInstrumentDetailsTO getInwardPaymentTransferInstrument(String selectedCreditAccountNo,
			String transferCurrency, String beneficiaryCurrencyCode) {
		if (selectedCreditAccountNo != null) {
			Long selectedCreditAccountId = getAccountKey(selectedCreditAccountNo, this.paymentAccountListTO,beneficiaryCurrencyCode);
			return getInwardPaymentTransferInstrument(selectedCreditAccountId, transferCurrency);
		}
		return null;
	}
	
	
	/**
	 * Has four outcomes: exactly one instrument is returned; two or more throw the multiple-found
	 * exception; a null or empty result throws no-instrument-found; a null id throws
	 * instrument-not-available. For example, if the helper returns two instruments for id 42, the
	 * caller gets the multiple-found exception.
	 */
	@Override
	public ITTInstrumentDetailsTO getInwardPaymentTransferInstrument(Long selectedCreditAccountId,
			String transferCurrency) {
		String message;
		if (selectedCreditAccountId != null) {
			ITTInstrumentDetailsTO[] instruments = ITTInstrumentResolverHelper.getInwardPaymentInstruments(paymentAccountListTO,
					selectedCreditAccountId, transferCurrency);
			// A null array and a zero-length array both fall through to the no-instrument case
			// below.
			if (instruments != null && instruments.length > 0) {
				if (instruments.length == 1) {
					return instruments[0];
				} else {
					message = "Multiple Instrument was found for: Credit account [" + selectedCreditAccountId
							+ "] transferCurrency + [" + transferCurrency + "]  beneficiaryCountryCode ]";
					LOG.logp(Level.FINE, CLASS_NAME, "getThirdPartyTransferInstrument", message);
					// These exceptions are thrown with no throws clause, so they must be
					// unchecked, and callers are not forced to catch them.
					throw getMultipleInstrumentFoundException(message);
				}
			}
			message = "No Instrument was found for: Credit account [" + selectedCreditAccountId + "] transferCurrency + ["
					+ transferCurrency + "] beneficiaryCountryCode ]";
			LOG.logp(Level.FINE, CLASS_NAME, "getThirdPartyTransferInstrument", message);
			throw getNoInstrumentFoundException(message);
		}
		// Reached only when the id is null, which is how an unresolved account number from the
		// String overload ends up here.
		message = "No Instrument was found for: Credit account [" + selectedCreditAccountId + "] transferCurrency + ["
				+ transferCurrency + "]  beneficiaryCountryCode ]";
		LOG.logp(Level.FINE, CLASS_NAME, "getThirdPartyTransferInstrument", message);
		throw getInstrumentNotAvailableException(message);
	}


	public String[] getListOfChargesPaidCodes() {
		return setupPaymentScreenTO.getChargesPaidBy();
	}
	
	
	/**
	 * Matches on account number and BIC, both compared without regard to case, and returns the
	 * first match's id. It returns null for a null or empty list or when nothing matches. A null
	 * argument simply fails to match, but an account whose own number or BIC is null causes a
	 * NullPointerException.
	 */
	public Long getAccountKey(String selectedCreditAccountNumber,
			String bic,PaymentAccountListTO paymentAccountListTO) {
		Long accountKey = null;
		
		if (paymentAccountListTO.getCreditAccountList() != null
				&& !paymentAccountListTO.getCreditAccountList().isEmpty()) {
			List<PaymentAccountTO> creditAccounts = paymentAccountListTO.getCreditAccountList();
			for (int i = 0; i < creditAccounts.size(); i++) {
				PaymentAccountTO paymentAccountTO = creditAccounts.get(i);
				if (paymentAccountTO.getDomesticAccountNumber().equalsIgnoreCase(selectedCreditAccountNumber) && paymentAccountTO.getBicCode().equalsIgnoreCase(bic)) {
					accountKey = paymentAccountTO.getAccountID();
					break;
				}
			}
		}
		return accountKey;
	}

	/**
	 * Works like the BIC overload but matches on currency code. For example, number "123" with
	 * "usd" matches an account holding "123" and "USD".
	 */
	public Long getAccountKey(String selectedCreditAccountNumber,InwardPaymentAccountListTO paymentAccountListTO,String benAccountCurrency) {
		Long accountKey = null;
		
		if (paymentAccountListTO.getCreditAccountList() != null
				&& !paymentAccountListTO.getCreditAccountList().isEmpty()) {
			List<PaymentAccountTO> creditAccounts = paymentAccountListTO.getCreditAccountList();
			for (int i = 0; i < creditAccounts.size(); i++) {
				PaymentAccountTO paymentAccountTO = creditAccounts.get(i);
				if (paymentAccountTO.getDomesticAccountNumber().equalsIgnoreCase(selectedCreditAccountNumber) && paymentAccountTO.getCurrencyCode().equalsIgnoreCase(benAccountCurrency)) {
					accountKey = paymentAccountTO.getAccountID();
					break;
				}
			}
		}
		return accountKey;
	}

	/**
	 * Returns true only when exactly one instrument resolves and its flag is "Y" in any case. Each
	 * of the three resolver exceptions is caught and turned into false, so the caller never sees
	 * them.
	 */
	@Override
	public boolean isCreditReferenceMandatory(Long selectedCreditAccountId, String transferCurrency) {
		ITTInstrumentDetailsTO ittInstrumentDetailsTO = null;
		boolean isCreditReferenceMandatory = false;
		try {
			ittInstrumentDetailsTO = getInwardPaymentTransferInstrument(selectedCreditAccountId, transferCurrency);

			// Putting the constant first means a null flag compares as false instead of throwing.
			if ("Y".equalsIgnoreCase(ittInstrumentDetailsTO.getCreditReferenceMandatory())) {
				isCreditReferenceMandatory = true;
			}
		} catch (MultipleInstrumentFoundException ex) {
			LOG.logp(Level.FINE, CLASS_NAME, "isCreditReferenceMandatory", "MultipleInstrumentFoundException :" + ex.toString());
			isCreditReferenceMandatory = false;
		} catch (NoInstrumentFoundException ex) {
			LOG.logp(Level.FINE, CLASS_NAME, "isCreditReferenceMandatory", "NoInstrumentFoundException :" + ex.toString());
			isCreditReferenceMandatory = false;
		} catch (InstrumentNotAvailableException ex) {
			LOG.logp(Level.FINE, CLASS_NAME, "isCreditReferenceMandatory", "NoInstrumentFoundException :" + ex.toString());
			isCreditReferenceMandatory = false;
		}
		return isCreditReferenceMandatory;
	}

	public InwardPaymentAccountListTO getPaymentAccountListTO() {
		return paymentAccountListTO;
	}

	public boolean isAdhocCounterpartyAllowed() {
		return setupPaymentScreenTO.isAllowAdhocCounterparty();
	}

	public SortedSet<String> getRateRequestTypes(Long selectedCreditAccountId, String transferCurrency, String beneficiaryCountryCode) {
		return ITTInstrumentResolverHelper.getRateRequestTypes(setupPaymentScreenTO, selectedCreditAccountId, transferCurrency);
	}

	/**
	 * Stores the supplier in the protected field. Only the abstract getter below is consulted by
	 * getTransferCurrenciesForCreditAccount.
	 */
	protected void setAccessPermissionSupplier(AccessPermissionSupplier accessPermissionSupplier){
		this.accessPermissionSupplier = accessPermissionSupplier;
	}

	public List<ITTInstrumentDetailsTO> getInstruments(){
		return paymentAccountListTO.getIttInstrumentList();
	}
	
	/**
	 * Subclasses decide where the supplier comes from and which concrete exception types are
	 * built. The exception factories are called only by the single-instrument lookup.
	 */
	protected abstract AccessPermissionSupplier getAccessPermissionSupplier();

	protected abstract MultipleInstrumentFoundException getMultipleInstrumentFoundException(String errorMessage);

	protected abstract NoInstrumentFoundException getNoInstrumentFoundException(String errorMessage);

	protected abstract InstrumentNotAvailableException getInstrumentNotAvailableException(String errorMessage);

	@Override
	public List<Data> getCreditAccountsList() {
		return ITTInstrumentResolverHelper.getCreditAccountsList(setupPaymentScreenTO);
	}

	@Override
	public Set<String> getTransferCurrenciesForCreditAccount(Long selectedCreditAccountId) {
		// Only this method uses the permission supplier hook; it passes the supplier straight
		// through to the helper.
		return ITTInstrumentResolverHelper.getTransferCurrenciesForCreditAccount(getAccessPermissionSupplier(), setupPaymentScreenTO, selectedCreditAccountId);
	}

	@Override
	public PaymentAccountTO getCreditAccount(Long selectedCreditAccountId) {
		return ITTInstrumentResolverHelper.getCreditAccount(setupPaymentScreenTO, selectedCreditAccountId);
	}

	/**
	 * Unlike the Long-returning overloads this returns the matching account itself, or null when
	 * nothing matches. The account is matched by its number and currency code.
	 */
	@Override
	public PaymentAccountTO getAccountKey(String accountNumber, String currencyCode) {
		// Uses the same number-and-currency matching rule as the Long overloads and stops at the
		// first match. An account with a null number or currency causes a NullPointerException.
		if (paymentAccountListTO.getCreditAccountList() != null
				&& !paymentAccountListTO.getCreditAccountList().isEmpty()) {
			List<PaymentAccountTO> creditAccounts = paymentAccountListTO.getCreditAccountList();
			for (int i = 0; i < creditAccounts.size(); i++) {
				PaymentAccountTO paymentAccountTO = creditAccounts.get(i);
				if (paymentAccountTO.getDomesticAccountNumber().equalsIgnoreCase(accountNumber) && paymentAccountTO.getCurrencyCode().equalsIgnoreCase(currencyCode)) {
					return paymentAccountTO;
				}
			}
		}
		return null;
	}

	@Override
	public int getThresholdDate() {
		return setupPaymentScreenTO.getFutureDateThreshold();
	}
	
	/**
	 * Unlike the single-instrument lookup, this never throws for zero or many instruments. A null
	 * id or an unknown account gives a new empty list, and otherwise the filtered list is
	 * returned.
	 */
	@Override
	public List<ITTInstrumentDetailsTO> getListOfInwardPaymentTransferInstruments(Long selectedCreditAccountId, String transferCurrency) {
		if (selectedCreditAccountId != null) {
			PaymentAccountTO paymentAccountTo = getCreditAccount(selectedCreditAccountId);
			// An id not in the inward list leaves no account and so no instruments.
			if (paymentAccountTo == null) {
				return new ArrayList<>();
			}
			Map<String, String> searchParam = new HashMap<>();
			// The "creditAccountCurrency" key carries the credit account's currency code, as the
			// filter reads it.
			searchParam.put("creditAccountCurrency", paymentAccountTo.getCurrencyCode());
			searchParam.put("transferCurrency", transferCurrency);
			// The fxConversion criterion is whatever the helper reports for this account and
			// transfer currency, computed from the cached inward list.
			searchParam.put("fxConversion", getFxValue(selectedCreditAccountId, transferCurrency));
			// Candidates are the account's instruments taken from the whole inward list, which are
			// then narrowed by the three search entries.
			List<ITTInstrumentDetailsTO> listofInstrumentsForCreditAccount = ITTInstrumentUtil.getITTInstumentsForCreditAccount(paymentAccountTo, this.paymentAccountListTO);
			return ITTInstrumentUtil.getFilteredITTInstruments(searchParam, listofInstrumentsForCreditAccount);
		}
		return new ArrayList<>();
	}
	
	public String getFxValue(Long selectedCreditAccountId, String transferCurrency) {
		return ITTInstrumentResolverHelper.getFxValue(paymentAccountListTO, selectedCreditAccountId, transferCurrency);
	}
	
	@Override
	public Long getAccountKeyForBenAccount(String selectedCreditAccountNumber,String benAccountCurrency) {
		// Resolves against the cached inward list using the currency-matching rule, and returns
		// null when nothing matches.
		return getAccountKey(selectedCreditAccountNumber,this.paymentAccountListTO,benAccountCurrency);
	}
}
