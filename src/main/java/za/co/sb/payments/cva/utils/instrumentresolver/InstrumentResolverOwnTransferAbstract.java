/*
 * Works out which payment instrument applies to a transfer between a customer's own accounts, and
 * what the setup screen may offer for it, using the account and instrument lists taken from a
 * SetupPaymentScreenTO at construction. Most methods follow the same path: look up the ordering
 * account by id through OrderingAccountUtil, get its instruments through InstrumentUtil, then
 * filter them with a map keyed on ordering account currency, transfer currency, credit account
 * currency and an FX flag. getOwnTransferInstrument narrows the candidates to one or throws. The
 * rate request type, charges-paid-by and reference-mandatory methods call it, catch the two
 * resolver exceptions, and fall back to an empty set or false. Subclasses supply the permission
 * check and the exceptions.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

import java.math.BigDecimal;
import java.util.ArrayList;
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

import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.authentication.AccessPermissionSupplier;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.common.utils.PaymentConstants;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.MultipleInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;

/**
 * Subclasses must provide the permission supplier and both exception factories. These exceptions
 * are thrown from methods that declare no throws clause, so the language requires them to be
 * unchecked.
 */
public abstract class InstrumentResolverOwnTransferAbstract implements InstrumentResolverOwnTransfer {

	/**
	 * Source of the debit, credit and instrument lists for every lookup. Only the one-argument
	 * constructor assigns it.
	 */
	private PaymentAccountListTO paymentAccountListTO;
	/**
	 * Read only for the future date threshold and, in the constructor, to obtain the account list.
	 */
	private SetupPaymentScreenTO setupPaymentScreenTO;

	private static final String CLASS_NAME = InstrumentResolverOwnTransferAbstract.class.getName();
	private static Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CLASS_NAME);
	/**
	 * Name suffix that picks an FX instrument when several candidates match and the transfer
	 * currency differs from the ordering account currency.
	 */
	private final String FXConst = "InterAccountTransferFX";

	/**
	 * The logic here reads permissions through the abstract getAccessPermissionSupplier, not from
	 * this field directly.
	 */
	protected AccessPermissionSupplier accessPermissionSupplier;

	@Override
     public List<InstrumentTO> getInstruments() {
		// Returns the whole instrument list, not narrowed to any account.
		return paymentAccountListTO.getInstrumentList();
	}

	/** no argument constructor to be used only be derived class **/
	protected InstrumentResolverOwnTransferAbstract() {

	}

	/**
	 * The account list reference is read once here, so the resolver keeps using that object. A
	 * null argument throws NullPointerException on the next line.
	 */
	public InstrumentResolverOwnTransferAbstract(SetupPaymentScreenTO aSetupPaymentScreenTO) {
		this.setupPaymentScreenTO = aSetupPaymentScreenTO;
		this.paymentAccountListTO = setupPaymentScreenTO.getPaymentAccountListTO();
	}

	@Override
	public List<Data> getOrderingAccountsList() {
		LOG.logp(Level.FINE, CLASS_NAME, "getOrderingAccountsList", "Entering");
		// Converts every debit account TO to a generic Data item for the screen, with no
		// filtering.
		List<Data> orderingAccounts = DataTranslator.getListOfDataFromTOList(paymentAccountListTO.getDebitAccountList());

		LOG.logp(Level.FINE, CLASS_NAME, "getOrderingAccountsList", "Exit");
		return orderingAccounts;
	}

	@Override
	public Set<String> getTransferCurrenciesForOrderingAccount(Long selectedOrderingAccountId) {
		LOG.logp(Level.FINE, CLASS_NAME, "getTransferCurrenciesForOrderingAccount", "Entering");
		// A null id skips everything and returns an empty, unsorted HashSet; otherwise the result
		// is a sorted TreeSet.
		if (selectedOrderingAccountId != null) {
			PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId,paymentAccountListTO);
			String selectedDebitAccountTypeCode = paymentAccountTo.getAccountTypeCode();
			List<InstrumentTO> listOfInstForOrderingAcc = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
			HashMap<String, String> searchParam = new HashMap<String, String>();
			searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
			// Instruments are narrowed only by the ordering account's currency, without transfer
			// or credit currencies.
			List<InstrumentTO> filteredList = InstrumentUtil.getInstrumentsForBase(searchParam, listOfInstForOrderingAcc);
			SortedSet<String> transferCurrencies = new TreeSet<String>();
			// Without the non-base permission, the only offered currency is the ordering account's
			// own, e.g. a ZAR account yields just ZAR.
			if(getAccessPermissionSupplier().hasPermission("SelfPaymentsInterAccountTransferNonBase")){
				transferCurrencies = CurrencyUtil.getTransferCurrenciesForNonBase(filteredList);
				// These currencies are used only when no base instrument exists.
				SortedSet<String> creditAccountCurrencies = CreditAccountUtil.getCurrenciesForCreditAccounts(paymentAccountListTO.getCreditAccountList(), paymentAccountTo.getBicCode());
				// When base instruments exist, the non-base currencies computed above are
				// discarded and replaced by the union of the instruments' credit account
				// currencies.
				if (filteredList.size()>0) {
				    SortedSet<String> instrumentCreditCurrencies = new TreeSet<String>();
					for(InstrumentTO instrumentTO : filteredList){
						// For any account type other than CDep, every filtered instrument
						// contributes. For CDep, only instruments whose DTFM type equals "DTFM"
						// (ignoring case) contribute, so a CDep account without such instruments
						// gets an empty set.
						if(!"CDep".equalsIgnoreCase(selectedDebitAccountTypeCode)){
							String[] creditAccountCurrenciesOfInstrument = instrumentTO.getCreditAccountCurrencies();		
                             for(String creditAccountCurrency:creditAccountCurrenciesOfInstrument){
    							instrumentCreditCurrencies.add(creditAccountCurrency);    
    						}
                          }
                          else{
							  if("DTFM".equalsIgnoreCase(instrumentTO.getAccountTypeDTFM())){
								  String[] creditAccountCurrenciesOfInstrument = instrumentTO.getCreditAccountCurrencies();		
                                  for(String creditAccountCurrency:creditAccountCurrenciesOfInstrument){
				    				 instrumentCreditCurrencies.add(creditAccountCurrency);    
							     } 
							}
                      }			
				    }
					// The TreeSet sorts and removes duplicates, so instrument currencies USD, EUR,
					// USD give EUR, USD.
					transferCurrencies = instrumentCreditCurrencies;
				} else {
            		//If no Instruments are available then apply filter with Credit Account Currencies
				    transferCurrencies = CurrencyUtil.limitTransferCurrencies(transferCurrencies,creditAccountCurrencies );
				}
			} else {
				transferCurrencies.add(paymentAccountTo.getCurrencyCode());
			}
		    LOG.logp(Level.FINE, CLASS_NAME, "getTransferCurrenciesForOrderingAccount", "Exiting");
		    return transferCurrencies;
		}
		return new HashSet<String>();
	}

	@Override
	public boolean isFXinvolved(Long selectedOrderingAccountId, String transferCurrency, String creditAccountCurrency) {

		LOG.logp(Level.FINE, CLASS_NAME, "isFXinvolved", "Entering");

		// Stays false for a null account id or a null transfer currency.
		boolean bFXinvolved = false;

		if (selectedOrderingAccountId != null) {

			PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId,
					paymentAccountListTO);

			String orderingAccountCurrency = paymentAccountTo.getCurrencyCode();

			if (transferCurrency != null) {
				// String equals is case-sensitive, so "zar" against "ZAR" counts as FX. Example:
				// ordering ZAR with transfer USD is FX whatever the credit currency.
				if (!orderingAccountCurrency.equals(transferCurrency)) {
					bFXinvolved = true;
				}
				else if ((creditAccountCurrency != null) && (!creditAccountCurrency.equals(orderingAccountCurrency))) {
					bFXinvolved = true;
				}
			}
		}

		return bFXinvolved;
	}

	@Override
	public int getThresholdDate() {

		LOG.logp(Level.FINE, CLASS_NAME, "Future Date", "Entering");

		return setupPaymentScreenTO.getFutureDateThreshold();
	}

	@Override
	public InstrumentTO getOwnTransferInstrument(Long selectedOrderingAccountId, String transferCurrency, String creditAccountCurrency) {

		InstrumentTO insOwnTransferTo=null;

		if (selectedOrderingAccountId != null) {

			PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId,
					paymentAccountListTO);

			// This map is used only in exception messages. The filtering map is built separately
			// in getOwnTransferInstrumentList, which adds fxConversion only when all three
			// currencies are present, while this one always adds it, even as null.
			Map<String, String> searchParam = new HashMap<String, String>();
			searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
			searchParam.put("transferCurrency", transferCurrency);
			searchParam.put("creditAccountCurrency", creditAccountCurrency);
			searchParam.put("fxConversion", getFxValue(selectedOrderingAccountId,transferCurrency,creditAccountCurrency));

			List<InstrumentTO> filteredList = getOwnTransferInstrumentList(selectedOrderingAccountId,transferCurrency, creditAccountCurrency);

			if (filteredList != null && filteredList.size() > 0) {

					// A single candidate is returned as is, with no further checks.
					if (filteredList.size() == 1) {
						insOwnTransferTo = filteredList.get(0);
					}
					else {

						// The loop does not break, so among several candidates with a minimum
						// debit count of 2 the last one wins.
						for(InstrumentTO instrumentTO : filteredList){
							if(instrumentTO.getMinDebitTransAllowed() != null && instrumentTO.getMinDebitTransAllowed().longValue() == 2L)
							{
								insOwnTransferTo = instrumentTO;
							}
						}
						if(filteredList.size()>1){
    							// When the transfer currency differs from the ordering account
    							// currency, the last candidate whose name ends with FXConst
    							// replaces any choice made above. Example: ordering ZAR, transfer
    							// USD, candidates A (minimum 2) and B ending in FXConst gives B.
    							for(InstrumentTO instrumentTO : filteredList){
    							    String instrumentName=instrumentTO.getInstrumentName();
    							    // Only the end of the name is tested, so a name shorter than
    							    // FXConst, or no name at all, simply does not match.
    							    if(transferCurrency!=null && !transferCurrency.equals(paymentAccountTo.getCurrencyCode())){
    							    	if(instrumentName!=null && instrumentName.endsWith(FXConst)){ 	
    							    	  insOwnTransferTo = instrumentTO;
                                         }
    							    }
                                }
						}
						// If neither rule picked a candidate, the ambiguity is reported with the
						// search map's text.
						if (insOwnTransferTo == null) {
							throw getMultipleInstrumentFoundException(searchParam.toString());
						}
					}

			} else {
				// Covers both a null and an empty candidate list.
				throw getNoInstrumentFoundException(searchParam.toString());
			}

		}else {
			// A null account id is reported through the multiple-instrument exception, with a
			// fixed message.
			throw getMultipleInstrumentFoundException("Ordering account not selected");
		}

		LOG.logp(Level.FINE, CLASS_NAME, "getOwnTransferInstrument", "Exiting");
		return insOwnTransferTo;
	}

	@Override
	public SortedSet<String> getRateRequestTypes(Long selectedOrderingAccountId,String transferCurrency,String creditAccountCurrency){

		LOG.logp(Level.FINE, CLASS_NAME, "getRateRequestType", "Entering");

		// Stays empty for a null id, an unresolved instrument or a null displayFEC.
		SortedSet<String> rateRequestTypes = new TreeSet<String>();

		InstrumentTO instrumentTo = null;
		if (selectedOrderingAccountId != null) {

			try {
				// Failure to resolve exactly one instrument is logged at FINE and not rethrown, so
				// callers just see an empty set.
				instrumentTo = getOwnTransferInstrument(selectedOrderingAccountId,transferCurrency,creditAccountCurrency);
			} catch (MultipleInstrumentFoundException ex) {
				LOG.logp(Level.FINE, CLASS_NAME, "getRateRequestType", "MultipleInstrumentFoundException :" + ex.toString());
			} catch (NoInstrumentFoundException ex) {
				LOG.logp(Level.FINE, CLASS_NAME, "getRateRequestType", "NoInstrumentFoundException :" + ex.toString());
			}

			if (instrumentTo != null && instrumentTo.getDisplayFEC() != null) {
				// displayFEC is a comma-separated list. StringTokenizer skips empty tokens, so
				// "A,,B" yields two codes, each trimmed and mapped by PaymentConstants into the
				// sorted, de-duplicated set.
				StringTokenizer tokenizer = new StringTokenizer(instrumentTo.getDisplayFEC(), ",");
				while(tokenizer.hasMoreElements()){
					rateRequestTypes.add(PaymentConstants.getRateRequestType(tokenizer.nextToken().trim()));
				}
            }
		}
		LOG.logp(Level.FINE, CLASS_NAME, "getPostingOption", "Exit");
		return rateRequestTypes;
	}

    @Override
    public PaymentAccountTO getOrderingAccount(Long selectedOrderingAccountId) {

        LOG.logp(Level.FINE, CLASS_NAME, "getOrderingAccount", "Entering");

        // Thin wrapper; any null handling of the id is left to OrderingAccountUtil.
        PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId,
            paymentAccountListTO);

        LOG.logp(Level.FINE, CLASS_NAME, "getOrderingAccount", "Exit");

        return paymentAccountTo;
    }

	/*
	 * Returns "Yes" when FX is involved, null when any input is missing, otherwise "No".
	 */
	public String getFxValue(Long selectedOrderingAccountId,String transferCurrency,String creditAccountCurrency){

		LOG.logp(Level.FINE, CLASS_NAME, "getFxValue", "Entering");

        // The FX test runs first, so with ordering ZAR, transfer USD and a null credit currency
        // the result is "Yes". Null comes back only when no FX is found and one of the inputs is
        // null.
        String sFxValue = "No";
		if (isFXinvolved(selectedOrderingAccountId, transferCurrency, creditAccountCurrency)) {
			sFxValue = "Yes";
		} else if ((selectedOrderingAccountId == null) || (transferCurrency == null) || (creditAccountCurrency == null)) {
        	sFxValue = null;
        }

		LOG.logp(Level.FINE, CLASS_NAME, "getFxValue", "Exiting");

        return sFxValue;
    }

    @Override
    public List<InstrumentTO> getOwnTransferInstrumentList(Long selectedOrderingAccountId, String transferCurrency,
			String creditAccountCurrency) {
    	LOG.logp(Level.FINE, CLASS_NAME, "getOwnTransferInstrumentList", "Entering");
        LOG.logp(Level.FINE, CLASS_NAME, "getOwnTransferInstrumentList", "Entering");
        if (selectedOrderingAccountId != null) {

            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId,
                    paymentAccountListTO);

            // The transfer and credit currencies go in even when null.
            HashMap<String, String> searchParam = new HashMap<String, String>();
            searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
            searchParam.put("transferCurrency", transferCurrency);
            searchParam.put("creditAccountCurrency", creditAccountCurrency);

            // fxConversion is added only when all three currencies are known. With a partial
            // selection the key is absent rather than "No".
            if(paymentAccountTo.getCurrencyCode() != null && transferCurrency != null && creditAccountCurrency != null)
            {
                searchParam.put("fxConversion", getFxValue(selectedOrderingAccountId,transferCurrency,creditAccountCurrency));

            }
            List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
        	// The ordering account's type code is passed along so InstrumentUtil can take it into
        	// account.
        	return InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount,paymentAccountTo.getAccountTypeCode());
        }
        // A null id gives an empty, modifiable list, which getOwnTransferInstrument reports as no
        // instrument found.
        return new ArrayList<InstrumentTO>();
    }

	@Override
	public PaymentAccountTO getAccountKey(String accountNumber, String accountBIC) {
		LOG.logp(Level.FINE, InstrumentResolverOwnTransfer.class.getName(), "getCreditAccount", "Entering");
		// Searches through the whole account list TO via OrderingAccountUtil. getCreditAccount
		// below uses CreditAccountUtil on the credit account list only.
		PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getCreditAccount(accountNumber, accountBIC,paymentAccountListTO);
		LOG.logp(Level.FINE, CLASS_NAME, "getCreditAccount", "Exit");
		return paymentAccountTo;
	}

	@Override
	public boolean showChargesPaidBy(Long selectedOrderingAccountId, String transferCurrency,String creditAccountCurrency) {
		InstrumentTO instrumentTo = null;
		// An unresolved or ambiguous instrument, or a null id, gives false instead of an
		// exception.
		if (selectedOrderingAccountId != null) {
			try {
				instrumentTo = getOwnTransferInstrument(selectedOrderingAccountId,transferCurrency,creditAccountCurrency);
			} catch (MultipleInstrumentFoundException ex) {
				return false;
			} catch (NoInstrumentFoundException ex) {
				return false;
			}

			if(instrumentTo != null){
				return instrumentTo.getChargesPaidBy();
			}
		}
		return false;
	}

	@Override
	public boolean showIndicativeRate(Long selectedOrderingAccountId,String transferCurrency,String creditAccountCurrency){
		// A null id yields an empty list and so false.
		List<InstrumentTO> instrumentList = getOwnTransferInstrumentList(selectedOrderingAccountId,transferCurrency,creditAccountCurrency);
		for(int i =0; i< instrumentList.size(); i++){
			InstrumentTO instrumentTO = instrumentList.get(i);
			// One candidate is enough to return true: a null entry, a null maximum, or a non-zero
			// maximum. BigDecimal.compareTo ignores scale, so 0.00 counts as zero. The method
			// returns false only when every candidate's maximum is zero.
			if(instrumentTO == null || instrumentTO.getMaxIndicativeAmount()==null ||  (instrumentTO.getMaxIndicativeAmount().compareTo(new BigDecimal(0)) != 0) ){
				return true;
			}
		}
		return false;

	}

	@Override
	public PaymentAccountTO getCreditAccount(String accountNumber, String accountBic) {
		return CreditAccountUtil.getCreditAccount(accountNumber, accountBic, paymentAccountListTO.getCreditAccountList());
	}

	@Override
	public boolean isDebitReferenceMandatory(Long selectedOrderingAccountId, String transferCurrency,String creditAccountCurrency) {

		InstrumentTO instrumentTO=null;

		boolean isDebitReferenceMandatory = false;

		try {

			// No null check on the id here. A null id makes getOwnTransferInstrument throw the
			// multiple-instrument exception, which is caught, so the result stays false.
			instrumentTO = getOwnTransferInstrument(selectedOrderingAccountId,transferCurrency,creditAccountCurrency);
			isDebitReferenceMandatory	=instrumentTO.isDebitReferenceMandatory();
		}  catch (MultipleInstrumentFoundException ex) {
			LOG.logp(Level.FINE, CLASS_NAME, "isDebitReferenceMandatory", "MultipleInstrumentFoundException :" + ex.toString());
		} catch (NoInstrumentFoundException ex) {
			LOG.logp(Level.FINE, CLASS_NAME, "isDebitReferenceMandatory", "NoInstrumentFoundException :" + ex.toString());
		}

		return isDebitReferenceMandatory;
	}

	@Override
	public boolean isCreditReferenceMandatory(Long selectedOrderingAccountId, String transferCurrency,String creditAccountCurrency) {
		InstrumentTO instrumentTO = null;
		boolean isCreditReferenceMandatory = false;

		try {
			// Same resolution as the debit case; any resolver exception leaves the flag false.
			instrumentTO = getOwnTransferInstrument(selectedOrderingAccountId, transferCurrency, creditAccountCurrency);
			isCreditReferenceMandatory = instrumentTO.isCreditReferenceMandatory();
		}  catch (MultipleInstrumentFoundException ex) {
			LOG.logp(Level.FINE, CLASS_NAME, "isCreditReferenceMandatory", "MultipleInstrumentFoundException :" + ex.toString());
		} catch (NoInstrumentFoundException ex) {
			LOG.logp(Level.FINE, CLASS_NAME, "isCreditReferenceMandatory", "NoInstrumentFoundException :" + ex.toString());
		}

		return isCreditReferenceMandatory;
	}

	@Override
	public Boolean isAllowedInBatch(InstrumentTO instrumentTO) {
		// The constant comes from the implemented interface. Calling equals on it means a null
		// allowed-in-batch value simply gives false.
		if(ALLOWED.equals(instrumentTO.getAllowedInBatch()))
			return true;
		else
			return false;
	}

	@Override
    public boolean allowMultipleDebits(List<Long> selectedOrderingAccountIds, String transferCurrency, String creditAccountCurrency, int debitTransactions) {

    	// Not reset per account, so a later account can overturn an earlier one's result. An empty
    	// id list returns false.
    	boolean multipleDebitsAllowed = false;
        InstrumentTO insOwnTransferTo=null;
        for (Long selectedOrderingAccountId : selectedOrderingAccountIds) {

			// Reset for each account so the fallback block below is judged only on that account's
			// candidates.
			insOwnTransferTo = null;
			if (selectedOrderingAccountId != null) {
                PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId,
                    paymentAccountListTO);
                Map<String, String> searchParam = new HashMap<String, String>();
                searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
                searchParam.put("transferCurrency", transferCurrency);
                searchParam.put("creditAccountCurrency", creditAccountCurrency);
                // The debit count is stored under key "2" both here, for exception messages, and
                // in the four-argument list method.
                searchParam.put("2", String.valueOf(debitTransactions));
                // The four-argument overload adds the debit count to the filter.
                List<InstrumentTO> filteredList = getOwnTransferInstrumentList(selectedOrderingAccountId, transferCurrency, creditAccountCurrency, debitTransactions);
                if (filteredList != null && filteredList.size() > 0) {
                	// The first candidate with a minimum debit count of exactly 2 sets the flag to
                	// true and ends the search for this account.
                	for (InstrumentTO instrumentTO : filteredList) {
                		if ((instrumentTO.getMinDebitTransAllowed() != null)
                				&& instrumentTO.getMinDebitTransAllowed().longValue() == 2L) {
                			insOwnTransferTo = instrumentTO;
                			multipleDebitsAllowed = true;
                			break;
                		}
                	}
                	// insOwnTransferTo is reset per account, so each account reaches this block
                	// when it has no instrument with a minimum of 2.
                	if (insOwnTransferTo == null) {
                		if (filteredList.size() == 1) {
                			insOwnTransferTo = filteredList.get(0);
                			// With a single candidate, a minimum of exactly 1 means single debit
                			// only; any other value allows multiple debits. A null minimum leaves
                			// the flag unchanged, as in the branch below.
                			if (insOwnTransferTo.getMinDebitTransAllowed() != null && insOwnTransferTo.getMinDebitTransAllowed().longValue() == 1L)
                				multipleDebitsAllowed = false;
                			else if (insOwnTransferTo.getMinDebitTransAllowed() != null)
                				multipleDebitsAllowed = true;
                		} else if (filteredList.size() > 1) {
                			// With several candidates and none at 2, only the first is checked,
                			// and only if it has both a minimum and a name: a minimum of 1 gives
                			// false, anything else gives true.
                			insOwnTransferTo = filteredList.get(0);
                			if ((insOwnTransferTo.getMinDebitTransAllowed() != null)
                					&& (insOwnTransferTo.getInstrumentName() != null)) {
                				if (insOwnTransferTo.getMinDebitTransAllowed().longValue() == 1L)
                					multipleDebitsAllowed = false;
                				else
                					multipleDebitsAllowed = true;
                			}
                		} else
                			throw getMultipleInstrumentFoundException(searchParam.toString());
                	}

                } else {
                    // An account with no candidates aborts the whole check, even if earlier
                    // accounts succeeded.
                    throw getNoInstrumentFoundException(searchParam.toString());
                }
            } else
            	throw getMultipleInstrumentFoundException("Ordering account not selected");
        }

        LOG.logp(Level.FINE, CLASS_NAME, "getOwnTransferInstrument", "Exiting");
        return multipleDebitsAllowed;
    }

	@Override
	public List<InstrumentTO> getOwnTransferInstrumentList(Long selectedOrderingAccountId, String transferCurrency,
			String creditAccountCurrency, int debitTransactions) {
    	LOG.logp(Level.FINE, CLASS_NAME, "getOwnTransferInstrumentList", "Entering");
        LOG.logp(Level.FINE, CLASS_NAME, "getOwnTransferInstrumentList", "Entering");
        if (selectedOrderingAccountId != null) {
            PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId,
                    paymentAccountListTO);
            HashMap<String, String> searchParam = new HashMap<String, String>();
            searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
            searchParam.put("transferCurrency", transferCurrency);
            searchParam.put("creditAccountCurrency", creditAccountCurrency);
            if (paymentAccountTo.getCurrencyCode() != null && transferCurrency != null
							&& creditAccountCurrency != null) {
				searchParam.put("fxConversion", getFxValue(selectedOrderingAccountId, transferCurrency, creditAccountCurrency));
			}
            // Example: 3 debit transactions are stored as "3".
            searchParam.put("2", String.valueOf(debitTransactions));
            List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil
					.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
        	return InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
        }
        return new ArrayList<InstrumentTO>();
	}

	@Override
	public List<PaymentAccountTO> filterCreditAccountList(List<Long> selectedOrderingAccountIds,String transferCurrency, String creditAccountCurrency) {

			String searchCurrencyAttribute = "NO_SEARCH";
            String debitAccountTypeCode = "";
            List<PaymentAccountTO> filterListOfCreditAccounts = new ArrayList<PaymentAccountTO>();
			// The result variable first holds the selected ordering accounts. The for-each below
			// iterates this original list even though the loop reassigns the variable.
			for(Long selectedOrderingAccountId :selectedOrderingAccountIds)
            {
                  PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId,
                  paymentAccountListTO);
                  // After the loop this holds the type code of the last selected account, which
                  // alone decides the CDep step below.
                  debitAccountTypeCode = paymentAccountTo.getAccountTypeCode();
                  filterListOfCreditAccounts.add(paymentAccountTo);
            }
			for(PaymentAccountTO paymentAccountTo:filterListOfCreditAccounts){
			   List<InstrumentTO> listOfInstForOrderingAcc = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo,paymentAccountListTO);
	           HashMap<String, String> searchParam = new HashMap<String, String>();
	           String orderingAccountBIC = paymentAccountTo.getBicCode();
		       searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
	           List<InstrumentTO> filteredList = InstrumentUtil.getInstrumentsForBase(searchParam,listOfInstForOrderingAcc);
			   // Candidates are credit accounts with the same BIC as the current ordering account,
			   // minus every selected ordering account.
			   List<PaymentAccountTO> filterListwithSameBic = OrderingAccountUtil.filterAccountsOnBIC(orderingAccountBIC,paymentAccountListTO.getCreditAccountList());
			   List<PaymentAccountTO> filterExcludedListwithSameBic = OrderingAccountUtil.excludeOrderingAccountFromListOfAccounts(selectedOrderingAccountIds,filterListwithSameBic);
			// An explicit credit currency takes precedence: the candidates are filtered on it, and
			// transfer currencies are ignored.
			if (StringUtils.isNotEmpty(creditAccountCurrency)) {
				searchCurrencyAttribute = creditAccountCurrency;
				filterListOfCreditAccounts = OrderingAccountUtil.filterAccountsOnCurrency(searchCurrencyAttribute,filterExcludedListwithSameBic);
			} else if ((paymentAccountTo.getCurrencyCode() != null) && (transferCurrency != null)) {
				// With the non-base permission, filtering on the transfer currency happens only
				// when it differs from the account currency, compared trimmed and ignoring case.
				// When they are equal, no branch assigns, and the full same-BIC list is used if
				// nothing has set the attribute yet.
				if (getAccessPermissionSupplier().hasPermission("SelfPaymentsInterAccountTransferNonBase")) {
					if (!paymentAccountTo.getCurrencyCode().trim().equalsIgnoreCase(transferCurrency.trim())) {
						searchCurrencyAttribute = transferCurrency;
						filterListOfCreditAccounts = OrderingAccountUtil.filterAccountsOnCurrency(searchCurrencyAttribute,filterExcludedListwithSameBic);
					}
				} else if (paymentAccountTo.getCurrencyCode().trim().equalsIgnoreCase(transferCurrency.trim())) {
					searchCurrencyAttribute = transferCurrency;
					filterListOfCreditAccounts = OrderingAccountUtil.filterAccountsOnCurrency(searchCurrencyAttribute,
							filterExcludedListwithSameBic);
				}else {
                    searchCurrencyAttribute = transferCurrency;
                    filterListOfCreditAccounts = new ArrayList<PaymentAccountTO>();
                }
			}
            // searchCurrencyAttribute is not reset per account, so once an earlier account set it,
            // a later account matching no branch keeps the list left by the earlier account.
            if("NO_SEARCH".equals(searchCurrencyAttribute)){
					//Here no search on currency parameters are to be performed.
					filterListOfCreditAccounts = filterExcludedListwithSameBic;
			}
			if(filterListOfCreditAccounts != null && filterListOfCreditAccounts.size()>0){
				   // Non-empty results are further narrowed to the credit currencies of the
				   // account's base instruments. Each account overwrites the result, so the
				   // returned list reflects the last account processed.
				   filterListOfCreditAccounts = CreditAccountUtil.filterAccountsByInstrumentsCreditAccountCurrencies(filteredList, filterListOfCreditAccounts);
				   if("CDep".equalsIgnoreCase(debitAccountTypeCode))
					   filterListOfCreditAccounts = CreditAccountUtil.getFilterdAccountsForDtTransaction(filterListOfCreditAccounts);
			}
		   }
			return filterListOfCreditAccounts;
     }

	@Override
	public List<PaymentAccountTO> filterDebitAccountList(List<Long> selectedOrderingAccountIds,String transferCurrency, String debitAccountCurrency) {
		// Mirrors filterCreditAccountList, but draws candidates from the debit account list, takes
		// a debit currency and has no CDep step. The attribute is likewise not reset per account.
		String searchCurrencyAttribute = "NO_SEARCH";
        List<PaymentAccountTO> filterListOfDebitAccounts = new ArrayList<PaymentAccountTO>();
		for(Long selectedOrderingAccountId :selectedOrderingAccountIds)
        {
              PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getOrderingAccount(selectedOrderingAccountId,
              paymentAccountListTO);
              filterListOfDebitAccounts.add(paymentAccountTo);
        }
		for(PaymentAccountTO paymentAccountTo:filterListOfDebitAccounts){
			List<InstrumentTO> listOfInstForOrderingAcc = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo,paymentAccountListTO);
	           HashMap<String, String> searchParam = new HashMap<String, String>();
	           String orderingAccountBIC = paymentAccountTo.getBicCode();
		       searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
	           List<InstrumentTO> filteredList = InstrumentUtil.getInstrumentsForBase(searchParam,listOfInstForOrderingAcc);
			   // Same-BIC debit accounts, minus every selected ordering account.
			   List<PaymentAccountTO> filterListwithSameBic = OrderingAccountUtil.filterAccountsOnBIC(orderingAccountBIC,paymentAccountListTO.getDebitAccountList());
			   List<PaymentAccountTO> filterExcludedListwithSameBic = OrderingAccountUtil.excludeOrderingAccountFromListOfAccounts(selectedOrderingAccountIds,filterListwithSameBic);
         if (StringUtils.isNotEmpty(debitAccountCurrency)) {
			searchCurrencyAttribute = debitAccountCurrency;
			filterListOfDebitAccounts = OrderingAccountUtil.filterAccountsOnCurrency(searchCurrencyAttribute,filterExcludedListwithSameBic);
		} else if ((paymentAccountTo.getCurrencyCode() != null) && (transferCurrency != null)) {
			if (getAccessPermissionSupplier().hasPermission("SelfPaymentsInterAccountTransferNonBase")) {
				if (!paymentAccountTo.getCurrencyCode().trim().equalsIgnoreCase(transferCurrency.trim())) {
					searchCurrencyAttribute = transferCurrency;
					filterListOfDebitAccounts = OrderingAccountUtil.filterAccountsOnCurrency(searchCurrencyAttribute,filterExcludedListwithSameBic);
				}
			} else if (paymentAccountTo.getCurrencyCode().trim().equalsIgnoreCase(transferCurrency.trim())) {
				searchCurrencyAttribute = transferCurrency;
				filterListOfDebitAccounts = OrderingAccountUtil.filterAccountsOnCurrency(searchCurrencyAttribute,
						filterExcludedListwithSameBic);
			}else {
                searchCurrencyAttribute = transferCurrency;
                filterListOfDebitAccounts = new ArrayList<PaymentAccountTO>();
            }
		}
         if("NO_SEARCH".equals(searchCurrencyAttribute)){
				//Here no search on currency parameters are to be performed.
				filterListOfDebitAccounts = filterExcludedListwithSameBic;
		}
if(filterListOfDebitAccounts != null && filterListOfDebitAccounts.size()>0){
	   // The same instrument credit currency filter used for credit accounts narrows the debit
	   // candidates here.
	   filterListOfDebitAccounts = CreditAccountUtil.filterAccountsByInstrumentsCreditAccountCurrencies(filteredList, filterListOfDebitAccounts);
}
		}
		// An empty id list returns an empty list; otherwise the result is the one computed for the
		// last selected account.
		return filterListOfDebitAccounts;
	}

	protected void setAccessPermissionSupplier(AccessPermissionSupplier accessPermissionSupplier) {
		this.accessPermissionSupplier = accessPermissionSupplier;
	}

	/**
	 * Consulted for the non-base permission in the currency and filtering methods.
	 */
	protected abstract AccessPermissionSupplier getAccessPermissionSupplier();
	/**
	 * The resolver never builds its exceptions itself. The message is either the search map's
	 * toString or "Ordering account not selected".
	 */
	protected abstract MultipleInstrumentFoundException getMultipleInstrumentFoundException(String errorMessage);
	protected abstract NoInstrumentFoundException getNoInstrumentFoundException(String errorMessage);
}
