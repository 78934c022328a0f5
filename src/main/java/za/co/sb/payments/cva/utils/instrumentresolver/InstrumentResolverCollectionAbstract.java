/*
 * Works out, for a collection payment, which instruments fit a chosen ordering account and which
 * debtors, debtor-bank countries, service levels and posting options the setup screen may offer.
 * Most public methods look up the account in the screen's account list, build a search map of
 * currency, transfer currency, payment type and sometimes service level or collection model, and
 * pass it to InstrumentUtil to filter that account's instruments. The four-argument
 * getListOfCollectionInstruments keeps its last search map in searchParamMap, and
 * getCollectionInstrument uses it as the exception text. Subclasses supply the two exception types
 * raised when no instrument, or more than one, matches.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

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

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountListTO;
import za.co.sb.payments.common.to.instruction.PaymentAccountTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.MultipleInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;

/**
 * Common class for the Collection instrument resolver
 */
public abstract class InstrumentResolverCollectionAbstract implements InstrumentResolverCollection {
	
	/**
	 * Marks a country code as excluded in getDebtorBankCountries results, so "!ZA" means any
	 * debtor-bank country except ZA.
	 */
	public static final String NEGATIVE_PREFIX = "!";
	private PaymentAccountListTO paymentAccountListTO;
	private SetupPaymentScreenTO setupPaymentScreenTO;
	private static String className = InstrumentResolverCollectionAbstract.class.getName();
	/**
	 * Holds the search map from the latest four-argument getListOfCollectionInstruments call. It
	 * is replaced, not merged, on each call, so exception messages from getCollectionInstrument
	 * show the criteria of that call.
	 */
	private HashMap<String, String> searchParamMap = new HashMap<String, String>();
	private static Logger log = LoggerFactory.getLoggerComponent()
			.getLogger(className);
	
	
	/**
	 * Leaves both screen fields null, so any method that reads the account list or screen settings
	 * needs an instance built with the other constructor.
	 */
	protected InstrumentResolverCollectionAbstract() {
	}
	
	/**
	 * Takes the account list from the screen object once; later changes to the screen's list
	 * reference are not seen here.
	 */
	public InstrumentResolverCollectionAbstract(SetupPaymentScreenTO setupPaymentScreenTo) {
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "InstrumentResolverCollectionAbstract", "Entering to the Constructor" );
		this.setupPaymentScreenTO = setupPaymentScreenTo;
		this.paymentAccountListTO = setupPaymentScreenTo.getPaymentAccountListTO();
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "InstrumentResolverCollectionAbstract", "Exiting"  );
	}

	
	/**
	 * Builds a set of plain country codes (allowed) and "!"-prefixed codes (excluded) for the
	 * debtor bank. For example, if every matching instrument is "Domestic" and the account country
	 * is ZA, the result starts as {"ZA"}; if they are all "CrossBorder", it starts as {"!ZA"}.
	 */
	@Override
	public Set<String> getDebtorBankCountries(Long selectedOrderingAccountId, String transferCurrency,
											  String serviceLevel, String debtorCountryCode) {
		Set<String> countries = new HashSet<String>();

		// With no account there is nothing to look up, so an empty, modifiable set is returned
		// rather than null.
		if (selectedOrderingAccountId == null) {
			return countries;
		}

		String domXBorder;
		String country;
		PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getCollectionOrderingAccount(
				selectedOrderingAccountId, paymentAccountListTO);

		// No selected debtor list is passed here, so for a ZA account the payment type comes from
		// paymentTypeCheck with a null list.
		Map<String, String> searchParam = getSearchParams(transferCurrency, serviceLevel,
				debtorCountryCode, null, paymentAccountTo);
		
		List<InstrumentTO> filteredList = getFilteredInstruments(paymentAccountTo, searchParam);
		if (CollectionUtils.isEmpty(filteredList)) {
			return countries;
		}
		boolean exactCountry = false;
		Set<String> types = getInstrumentTypes(filteredList);
		// One instrument type decides the account country's sign: "Domestic" keeps it plain, any
		// other single type prefixes it with "!".
		if (types.size() == 1) {
			domXBorder = types.iterator().next();
			country = OrderingAccountUtil.getCountryCodeForOrderingAccount(paymentAccountTo);
			if (country != null) {
		        // exactCountry is only true in the single-type Domestic case; it later stops
		        // allowed countries being added, since the debtor bank is then pinned to the
		        // account's own country.
		        exactCountry = "Domestic".equalsIgnoreCase(domXBorder);
				countries.add(exactCountry ? country : negative(country));
			}
		} else if (types.size() == 2 && types.contains("CrossBorder") &&
				   types.contains("Mixed")) {
			country = OrderingAccountUtil.getCountryCodeForOrderingAccount(paymentAccountTo);
 			if (country != null) {
				countries.add(negative(country));
			}
		}
		
		// Restricted and allowed country lists are keyed by transfer currency, so without one the
		// set holds at most the account-country entry.
		if (transferCurrency != null) {
			// add all restricted country codes for ordering account and currency 
			// as Negative countries
			addRestrictedCountries(countries, getRestrictedCountryCodeList(
					selectedOrderingAccountId, transferCurrency, null));
			
			// Allowed countries need a single resolved instrument, which getAllowedCountries gets
			// through getCollectionInstrument; it yields null when zero or several match, and
			// addAllowedCountries then adds nothing.
			if (serviceLevel != null && !exactCountry) {
				// add all allowed countries for ordering account 
				addAllowedCountries(countries, getAllowedCountries(selectedOrderingAccountId,
					transferCurrency, serviceLevel, null, null));
			}
		
		}
		return countries;
	}

	/**
	 * A null list is ignored, so callers can pass getAllowedCountries' result straight through.
	 */
	protected void addAllowedCountries(Set<String> countries, List<String> allowedCountries) {
		if (allowedCountries == null) {
			return;
		}
		countries.addAll(allowedCountries);
	}

	/**
	 * Each restricted code is stored with the "!" prefix; a null list adds nothing.
	 */
	protected void addRestrictedCountries(Set<String> countries, List<String> restrictedCountries) {
		if (restrictedCountries == null) {
			return;
		}
		for(String country : restrictedCountries) {
			countries.add(negative(country));
		}
	}
	
	protected String negative(String country) {
		return NEGATIVE_PREFIX + country;
	}
	
	/**
	 * Narrows debtorList to the debtors that the account's matching instruments can collect from.
	 * With no account, or no matching instruments, the result is an empty list, not debtorList.
	 */
	@Override
	public List<Data> filterDebtorList(Long selectedOrderingAccountId, String transferCurrency,
									   String serviceLevel, List<Data> debtorList, String debtorCountryCode, List<Data> selectedDebtorList) {
		String domXborder = null;
		List<Data> filteredListofDebtors = new ArrayList<>();
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "filterDebtorList", "Entering");
		if (selectedOrderingAccountId != null) {
			PaymentAccountTO paymentAccountTo = OrderingAccountUtil.getCollectionOrderingAccount(selectedOrderingAccountId,
					paymentAccountListTO);
			// ZA accounts get their payment type from the debtors already selected; others compare
			// the account with debtorCountryCode.
			if(null != paymentAccountTo.getCountryCode() && paymentAccountTo.getCountryCode().equalsIgnoreCase("ZA"))
				domXborder = OrderingAccountUtil.paymentTypeCheck(paymentAccountTo, selectedDebtorList);
			else
				domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, debtorCountryCode);
			Map<String,String> searchParam = new HashMap<String,String>();
			searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
			searchParam.put("transferCurrency", transferCurrency);
			searchParam.put("serviceLevel", serviceLevel);
			searchParam.put("paymentType", domXborder);
			log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class.getName(), "filterDebtorList", "ordering account currency:"+paymentAccountTo.getCurrencyCode()+"    transferCurrency :"+transferCurrency+"serviceLevel : "+serviceLevel);
			List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil
					.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
			List<InstrumentTO> filteredList= InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
			if(filteredList != null && filteredList.size()!=0){
				// Builds the same type set as getInstrumentTypes: "Both" counts as Domestic and
				// CrossBorder, and "Mixed" is added when mixed counterparty countries are allowed.
				Set<String> instrumentTypes = new HashSet<String>();
				for (InstrumentTO insto : filteredList) {
					if (insto.getDomXborder() != null && insto.getDomXborder().equalsIgnoreCase("Both")) {
							instrumentTypes.add("Domestic");
							instrumentTypes.add("CrossBorder");
							if (insto.getMixedCounterPartyCountriesAllowed() != null && insto.getMixedCounterPartyCountriesAllowed().equalsIgnoreCase("Yes")) {
								instrumentTypes.add("Mixed");
							}
					} else {
							instrumentTypes.add(insto.getDomXborder());
							// The check looks at the whole set so far, not just this instrument.
							// If a first instrument is CrossBorder with mixed "No" and a second is
							// Domestic with mixed "Yes", "Mixed" is still added after the second.
							if (instrumentTypes.contains("CrossBorder") && "Yes".equalsIgnoreCase(insto.getMixedCounterPartyCountriesAllowed())) {
								instrumentTypes.add("Mixed");
							}
					  }
				}
				log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class.getName(), "filterDebtorList", "instrumentTypes.size() >> "+instrumentTypes.size());
				// Two or more types keep every debtor; exactly one type filters debtors by that
				// type. The loop runs once because the set has one element.
				if(instrumentTypes.size() >= 2){
					filteredListofDebtors = debtorList;
				}else if(instrumentTypes.size() == 1){
					for(String domXborderAttribute : instrumentTypes){
						filteredListofDebtors = OrderingAccountUtil.filterBeneficiaryList(paymentAccountTo, domXborderAttribute, debtorList);
					}
				}
				// This pair overrides the keep-all result from the size check, so only
				// cross-border debtors remain when Domestic is absent.
				if((instrumentTypes.size() == 2) && (instrumentTypes.contains("CrossBorder") && instrumentTypes.contains("Mixed"))) {
					filteredListofDebtors = OrderingAccountUtil.filterBeneficiaryList(paymentAccountTo, "CrossBorder", debtorList);
				}
				// Country and currency filters only apply without "Mixed"; with mixed
				// counterparties allowed, debtors are not held to debtorCountryCode or the
				// transfer currency.
				if(!instrumentTypes.contains("Mixed")){
					if(debtorCountryCode != null){
						filteredListofDebtors = getDebtorsFilteredByCountryCode(filteredListofDebtors, debtorCountryCode);
					}
					if(transferCurrency != null){
						filteredListofDebtors = getDebtorsFilteredByTransferCurrency(filteredListofDebtors, transferCurrency);
					}
				}
				// The account id is always non-null at this point; only the transfer currency and
				// service level decide whether these last two filters run.
				if(selectedOrderingAccountId != null && transferCurrency != null)
					filteredListofDebtors = getDebtorsFilteredByRestrictedCountries(filteredListofDebtors,selectedOrderingAccountId, transferCurrency);

				// Runs after the restricted-country filter, so a debtor must pass both: its bank
				// country is not restricted and, if an allowed list exists, is on it.
				if(selectedOrderingAccountId != null && transferCurrency != null && serviceLevel != null)
					filteredListofDebtors = getDebtorsFilteredByAllowedCountries(filteredListofDebtors,selectedOrderingAccountId, transferCurrency, serviceLevel);
			}
		}
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "filterBeneficiaryList", "Exiting");
		return filteredListofDebtors;
	}


	/**
	 * Fetches every instrument of the account, then narrows them with the search map and the
	 * account type code.
	 */
	protected List<InstrumentTO> getFilteredInstruments(PaymentAccountTO paymentAccountTo,
													 Map<String, String> searchParam) {
		List<InstrumentTO> instruments = InstrumentUtil.getInstumentsForOrderingAccount(
				paymentAccountTo, paymentAccountListTO);
		return InstrumentUtil.getInstruments(searchParam, instruments,
				paymentAccountTo.getAccountTypeCode());
	}
	
	/**
	 * Same map shape as filterDebtorList builds inline. Every key is always present even when its
	 * value is null, and no collection-model key is set.
	 */
	protected Map<String, String> getSearchParams(String transferCurrency,
												  String serviceLevel, String debtorCountryCode, List<Data> selectedDebtorList,
												  PaymentAccountTO paymentAccountTo) {
		String domXborder = null;
		if (null != paymentAccountTo.getCountryCode()
				&& paymentAccountTo.getCountryCode().equalsIgnoreCase("ZA")) {
			domXborder = OrderingAccountUtil.paymentTypeCheck(paymentAccountTo, selectedDebtorList);
		} else {
			domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo,
					debtorCountryCode);
		}

		Map<String, String> searchParam = new HashMap<String, String>();
		searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
		searchParam.put("transferCurrency", transferCurrency);
		searchParam.put("serviceLevel", serviceLevel);
		searchParam.put("paymentType", domXborder);
		return searchParam;
	}

	/**
	 * Turns instruments into payment-type labels. For example, one "Both" instrument with mixed
	 * "yes" gives {Domestic, CrossBorder, Mixed}; the "Yes" test ignores case.
	 */
	protected Set<String> getInstrumentTypes(List<InstrumentTO> filteredList) {
		Set<String> instrumentTypes = new HashSet<String>();
		for (InstrumentTO insto : filteredList) {
			if (insto.getDomXborder() != null
					&& insto.getDomXborder().equalsIgnoreCase("Both")) {
				instrumentTypes.add("Domestic");
				instrumentTypes.add("CrossBorder");
				if (insto.getMixedCounterPartyCountriesAllowed() != null
						&& insto.getMixedCounterPartyCountriesAllowed().equalsIgnoreCase(
								"Yes")) {
					instrumentTypes.add("Mixed");
				}
			} else {
				instrumentTypes.add(insto.getDomXborder());
				if (instrumentTypes.contains("CrossBorder")
						&& "Yes".equalsIgnoreCase(insto.getMixedCounterPartyCountriesAllowed())) {
					instrumentTypes.add("Mixed");
				}
			}	
		}
		return instrumentTypes;
	}

	/**
	 * Needs exactly one matching instrument; the no-instrument and multiple-instrument exceptions
	 * from getCollectionInstrument reach the caller unchanged.
	 */
	@Override
	public Long getMaximumDebitTransactionsAllowed(Long selectedOrderingAccountId, String transferCurrency,
												   String serviceLevel, String debtorCountryCode) {
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getMaximumDebitTransactionsAllowed", "Entering" );
		InstrumentTO insto = getCollectionInstrument (selectedOrderingAccountId,transferCurrency,serviceLevel,debtorCountryCode);
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getMaximumDebitTransactionsAllowed", "Exit" );
		return insto.getMaxDebitTransactionsAllowed();

	}
	
	
	/**
	 * The credit account list is the source of ordering accounts for collections; each entry is
	 * turned into a Data row for the screen.
	 */
	@Override
	public List<Data> getOrderingAccountsList() {
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getOrderingAccountsList", "Entering" );
		List<Data> orderingAccounts = DataTranslator.getListOfDataFromTOList(paymentAccountListTO.getCreditAccountList());
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getOrderingAccountsList", "Exit" );
		return orderingAccounts;
	}

	/**
	 * Drops debtors whose BankCountryCode is in the restricted list. With no restrictions the
	 * input list itself is returned, not a copy.
	 */
	private List<Data> getDebtorsFilteredByRestrictedCountries( List<Data> filteredList, Long selectedOrderingAccountId,String transferCurrency){
		List<Data> filteredDebtorList = new ArrayList<>();
		List<String> restrictedCountries = getRestrictedCountryCodeList(selectedOrderingAccountId, transferCurrency, null);
		if(restrictedCountries != null && restrictedCountries.size() >0){
			for(Data debtor : filteredList){
				String bankCountryCode = debtor.getValue("BankCountryCode");
				if(!restrictedCountries.contains(bankCountryCode))
					filteredDebtorList.add(debtor);
			}
		}else {
			filteredDebtorList = filteredList;
		}
		return filteredDebtorList;
	}

	/**
	 * Keeps only debtors whose BankCountryCode is allowed. A null list (no single instrument) or
	 * an empty one returns the input unchanged, so that filter then removes nothing.
	 */
	private List<Data> getDebtorsFilteredByAllowedCountries( List<Data> filteredList, Long selectedOrderingAccountId,String transferCurrency, String serviceLevel){
		List<Data> filteredDebtorList = new ArrayList<>();
		List<String> allowedCountries = getAllowedCountries(selectedOrderingAccountId, transferCurrency, serviceLevel, null, null);
		if(allowedCountries != null && allowedCountries.size() >0){
			for(Data debtor : filteredList){
				String bankCountryCode = debtor.getValue("BankCountryCode");
				if(allowedCountries.contains(bankCountryCode))
					filteredDebtorList.add(debtor);
			}
		}else {
			filteredDebtorList = filteredList;
		}
		return filteredDebtorList;
	}
	
	/**
	 * A collection's transfer currency is the ordering account's own currency, so the set holds
	 * one code or, with no account, none.
	 */
	@Override
	public Set<String> getTransferCurrenciesForOrderingAccount(Long selectedOrderingAccountId) {
		PaymentAccountTO paymentAccountTo;
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getTransferCurrenciesForOrderingAccount", "Entering" );
		SortedSet<String> transferCurrencies = new TreeSet<String>();
		if(selectedOrderingAccountId != null){
			paymentAccountTo = OrderingAccountUtil.getCollectionOrderingAccount(selectedOrderingAccountId, paymentAccountListTO);
			transferCurrencies.add(paymentAccountTo.getCurrencyCode());	
		}
	return transferCurrencies;
	}
	

	/**
	 * Shows the posting-option control only when the matching instruments offer two or more
	 * distinct options. The comma-split tokens are not trimmed, so "A, B" yields "A" and " B".
	 */
	@Override
	public boolean showPostingOptionComponent(Long selectedOrderingAccountId,
			String transferCurrency, String debtorCountryCode) {
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class.getName(),
				"showPostingOptionComponent", "Enter");
		boolean bPostingOption = false;
		PaymentAccountTO paymentAccountTo;
		if(selectedOrderingAccountId != null){
			paymentAccountTo = OrderingAccountUtil.getCollectionOrderingAccount(selectedOrderingAccountId,paymentAccountListTO);
			// Unlike getSearchParams, the payment type here comes only from the account and debtor
			// country, and service level is not part of the search.
			String domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, debtorCountryCode);
			HashMap<String,String> searchParam = new HashMap<String,String>();
			searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
			searchParam.put("transferCurrency", transferCurrency);
			searchParam.put("paymentType", domXborder);
			List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
			List<InstrumentTO> filteredList= InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
			if(filteredList != null && filteredList.size() != 0){
				Set<String> postingOptionsSet = new HashSet<String>();
				String postingOptions = null;
				for (InstrumentTO insto : filteredList){
					postingOptions = insto.getPostingOption();
					if(postingOptions != null){
						StringTokenizer tokenizer = new StringTokenizer(postingOptions, ",");
						while (tokenizer.hasMoreElements()) {
								postingOptionsSet.add(tokenizer.nextToken());	
						}
					}
				}
				// A single option, or none, needs no choice, so the control stays hidden.
				if (postingOptionsSet.size() >= 2 ) {
					bPostingOption = true;
				}
			}

	}
	log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class.getName(),
			"showPostingOptionComponent", "bServiceLevel = " + bPostingOption);
	log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class.getName(),
			"showPostingOptionComponent","Exit");
	return bPostingOption;
	}
	
	/**
	 * Same pattern as showPostingOptionComponent, but it counts trimmed service-level tokens. For
	 * example, "SDV, NORMAL" and "SDV" give {SDV, NORMAL}, size 2, so it returns true.
	 */
	@Override
	public boolean showServiceLevelComponent(Long selectedOrderingAccountId, String transferCurrency,String debtorCountryCode) {

		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class.getName(), "showServiceLevelComponent", "Enter");
		boolean bServiceLevel = false;
		PaymentAccountTO paymentAccountTo;
		if(selectedOrderingAccountId != null){
			paymentAccountTo = OrderingAccountUtil.getCollectionOrderingAccount(selectedOrderingAccountId,paymentAccountListTO);
			String domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, debtorCountryCode);
			HashMap<String,String> searchParam = new HashMap<String,String>();
			searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
			searchParam.put("transferCurrency", transferCurrency);
			searchParam.put("paymentType", domXborder);
			List<InstrumentTO> listofInstrumentsForOrderingAccount= InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
			List<InstrumentTO> filteredList  = InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
			if(filteredList != null && filteredList.size() > 0){
				Set<String> serviceLevelSet = new HashSet<String>();
				for (InstrumentTO insto : filteredList) {
					StringTokenizer tokenizer = new StringTokenizer(insto.getServiceLevel(), ",");
					while (tokenizer.hasMoreElements()) {
					serviceLevelSet.add(tokenizer.nextToken().trim());
						}
					}
				if(serviceLevelSet.size() >= 2){
					bServiceLevel = true;
					}
				}

			}
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class.getName(), "showServiceLevelComponent", "bServiceLevel = "+bServiceLevel);
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class.getName(),"showServiceLevelComponent", "Exit");
		return bServiceLevel;
	}


	/**
	 * Resolves the one instrument for these criteria. Each exception's message is the
	 * searchParamMap that getListOfCollectionInstruments has just set, so it shows the criteria
	 * that failed.
	 */
	@Override
	public InstrumentTO getCollectionInstrument(Long selectedOrderingAccountId,
			String transferCurrency, String serviceLevel, String debtorCountryCode) {
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getCollectionInstrument", "Entering" );
		if(selectedOrderingAccountId != null){
		List<InstrumentTO> filteredList = getListOfCollectionInstruments(selectedOrderingAccountId, transferCurrency,serviceLevel, debtorCountryCode);
		if(filteredList != null && filteredList.size() > 0){
				// Two or more matches count as ambiguous, and the method raises the subclass's
				// multiple-instrument exception rather than picking one.
				if(filteredList.size() == 1){
					return filteredList.get(0);
				} else
				throw getMultipleInstrumentFoundException(searchParamMap.toString());

			} else
		    throw getNoInstrumentFoundException(searchParamMap.toString());

		} else
		throw getNoInstrumentFoundException("Ordering account not selected");
	}

	/**
	 * Like getCollectionInstrument, but returns every match instead of insisting on one; it still
	 * throws when none match or no account is given.
	 */
	@Override
	public List<InstrumentTO> getCollectionCurrentInstrument(Long selectedOrderingAccountId,
																  String transferCurrency, String serviceLevel, String debtorCountryCode) {
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getCollectionInstrument", "Entering" );
		if(selectedOrderingAccountId != null){
			List<InstrumentTO> filteredList = getListOfCollectionInstruments(selectedOrderingAccountId, transferCurrency,serviceLevel, debtorCountryCode);
			if(filteredList != null && filteredList.size() > 0){
				return filteredList;
			} else
				throw getNoInstrumentFoundException(searchParamMap.toString());

		} else
			throw getNoInstrumentFoundException("Ordering account not selected");
	}
	
	/**
	 * Thin wrapper over the account lookup; null or unknown ids are handled however
	 * OrderingAccountUtil handles them.
	 */
	@Override
	public PaymentAccountTO getOrderingAccount(Long selectedOrderingAccountId) {
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getOrderingAccount", "Entering" );
		PaymentAccountTO paymentAccountTo = OrderingAccountUtil
				.getCollectionOrderingAccount(selectedOrderingAccountId,
						paymentAccountListTO);
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getOrderingAccount", "Exiting" );
		return paymentAccountTo;
	}
	
	/**
	 * Broadest search: only the account currency and transfer currency.
	 * getRestrictedCountryCodeList uses it, so restrictions are gathered from all such instruments
	 * whatever their service level or payment type.
	 */
	@Override
	public List<InstrumentTO> getListOfCollectionInstruments( Long selectedOrderingAccountId, String transferCurrency)
	{
		if(selectedOrderingAccountId != null){
			PaymentAccountTO paymentAccountTo = OrderingAccountUtil
					.getCollectionOrderingAccount(selectedOrderingAccountId,
							paymentAccountListTO);
			HashMap<String, String> searchParam = new HashMap<String, String>();
			searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
			searchParam.put("transferCurrency", transferCurrency);
			List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil
					.getInstumentsForOrderingAccount(paymentAccountTo,
							paymentAccountListTO);
			return InstrumentUtil.getInstruments(searchParam,
					listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
		}
		return new ArrayList<InstrumentTO>();
	}
	
	
	/**
	 * Most specific search, and the only one that adds the debtor country as "beneficiaryCountry".
	 * It also records its map in searchParamMap for error messages.
	 */
	@Override
	public List<InstrumentTO> getListOfCollectionInstruments( Long selectedOrderingAccountId, String transferCurrency,
			String serviceLevel, String debtorCountryCode) {
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getListOfThirdPartyTransferInstruments", "Entering" );
		List<InstrumentTO> filteredList = new ArrayList<>();
		if(selectedOrderingAccountId != null){
			PaymentAccountTO paymentAccountTo = OrderingAccountUtil
					.getCollectionOrderingAccount(selectedOrderingAccountId,
							paymentAccountListTO);
			String domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER( paymentAccountTo,debtorCountryCode);
			HashMap<String, String> searchParam = new HashMap<String, String>();
			searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
			searchParam.put("transferCurrency", transferCurrency);
			searchParam.put("paymentType", domXborder);
			searchParam.put("serviceLevel", serviceLevel);
			searchParam.put("beneficiaryCountry", debtorCountryCode);
			// A null attribute name, or a "Collection model" attribute with a null value, searches
			// for an empty model. An attribute with any other name leaves the key out of the map
			// entirely.
			if(paymentAccountTo.getAttributeName() != null){
			if(paymentAccountTo.getAttributeName().equalsIgnoreCase("Collection model")){
				if(paymentAccountTo.getAttributeValue()!= null)
				searchParam.put("Collection model",paymentAccountTo.getAttributeValue());
				else
				searchParam.put("Collection model","");
				}
			}
			else
			
				searchParam.put("Collection model","");
			// Kept so getCollectionInstrument can quote these criteria when it throws.
			searchParamMap = searchParam;
			log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
					.getName(), "getListOfThirdPartyTransferInstruments", "Search params are :"+searchParam.toString() );
			List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil
					.getInstumentsForOrderingAccount(paymentAccountTo,
							paymentAccountListTO);
			 filteredList = InstrumentUtil.getInstruments(searchParam,
					listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
		}
		return filteredList;	
	}
	
	/**
	 * Subclasses pick the concrete exception types; getCollectionInstrument throws whatever these
	 * return.
	 */
	protected abstract MultipleInstrumentFoundException getMultipleInstrumentFoundException(String errorMessage);
	protected abstract NoInstrumentFoundException getNoInstrumentFoundException(String errorMessage);

	@Override
	public int getThresholdDate() {
		return setupPaymentScreenTO.getFutureDateThreshold();
	}

	/**
	 * Always throws; collections here do not resolve accounts by number and BIC.
	 */
	@Override
	public PaymentAccountTO getAccountKey(String accountNumber, String accountBIC) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Unions the restricted-country arrays of each instrument's resolved transaction type. The
	 * TreeSet drops duplicates and sorts codes, so {"ZW","NG"} and {"NG"} give [NG, ZW].
	 */
	private SortedSet<String>  getRestrictedCountries(List<InstrumentTO> instruments,Long instrumentTransactionTypeKey){
		SortedSet<String> countryCodes = new TreeSet<String>();
		for(InstrumentTO instrument : instruments){
			String[] countries = InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrument, instrumentTransactionTypeKey).getRestrictedCountriesArray();
			
			if(countries != null)
				countryCodes.addAll(Arrays.asList(countries));
		}
		return countryCodes;
	}
	
	/**
	 * Compares the trimmed transfer currency with each debtor's TransactionLimitCurrency, ignoring
	 * case; debtors with no such value are dropped.
	 */
	private List<Data> getDebtorsFilteredByTransferCurrency(List<Data> filteredList,String tranferCurrency){
		List<Data> debtorListMatchingCurrency = new ArrayList<>();
		for(Data debtorData : filteredList){
			String transactionLimitCurrency = debtorData.getValue("TransactionLimitCurrency");
			if(tranferCurrency.trim().equalsIgnoreCase(transactionLimitCurrency)){
				debtorListMatchingCurrency.add(debtorData);
			}
		}
		return debtorListMatchingCurrency;
	}
	
	/**
	 * A non-blank BIC takes precedence over BankCountryCode. For example, BIC "AAAAZAJJ" gives
	 * "ZA", so it matches debtorCountryCode "za". A non-blank BIC shorter than six characters
	 * makes substring throw.
	 */
	private List<Data> getDebtorsFilteredByCountryCode(List<Data> filteredList,String countryCode){
		List<Data> debtorListMatchingCountry = new ArrayList<>();
		String bankCountryCodeFromBIC;
		for (Data debtorData : filteredList) {
			String bankBIC = debtorData.getValue("BicSwiftCode");
			if (null != bankBIC && !bankBIC.trim().equals("")) {
				// characters 5-6 of a BIC are the country code
				bankCountryCodeFromBIC = bankBIC.substring(4, 6);
				if (countryCode.trim().equalsIgnoreCase(bankCountryCodeFromBIC)) {
					debtorListMatchingCountry.add(debtorData);
				}
			} else {
				if (countryCode.trim().equalsIgnoreCase(debtorData
						.getValue("BankCountryCode"))) {
					debtorListMatchingCountry.add(debtorData);
				}
			}
		}
		return debtorListMatchingCountry;
	}

	/**
	 * Copies the sorted set into a list, so the caller gets codes in ascending order and can
	 * change the list freely.
	 */
	@Override
	public List<String> getRestrictedCountryCodeList(Long selectedOrderingAccountId, String transferCurrency,
									  Long instrumentTransactionTypeKey) {	
		SortedSet<String> restrictedCountries = getRestrictedCountries( getListOfCollectionInstruments(selectedOrderingAccountId, transferCurrency),instrumentTransactionTypeKey);
		List<String> list = new ArrayList<>();
		list.addAll(restrictedCountries);
		return list;
	}

	/**
	 * Returns null, not an empty list, when no single instrument matches or the transaction type
	 * has no allowed array. Callers use null to mean "no allowed-country limit".
	 */
	@Override
	public List<String> getAllowedCountries(Long selectedOrderingAccountId, String transferCurrency,
												 String serviceLevel, String debtorCountryCode, Long instrumentTransactionTypeKey) {
		InstrumentTO instrumentTO = null;
		List<String> allowedCountryCodes =  null;
		try {
			instrumentTO = getCollectionInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel, debtorCountryCode);
			// Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
			// remove entries.
			String[] codes = InstrumentUtil.getResolvedInstrumentTransactionTypeTOFromInstrumentTO(instrumentTO, instrumentTransactionTypeKey).getAllowedCountriesArray();
			if (codes != null) {
				allowedCountryCodes = Arrays.asList(codes);
			}
		} catch (MultipleInstrumentFoundException ex) {
			log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
					.getName(), "getAllowedCountries", "MultipleInstrumentFoundException :"+ex.toString() );
		} catch (NoInstrumentFoundException ex) {
			log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
					.getName(), "getAllowedCountries", "NoInstrumentFoundException :"+ex.toString() );
		}
		return allowedCountryCodes;	
	}
	
	
	/**
	 * False both when the single instrument does not require a debit reference and when no single
	 * instrument can be resolved, including when no account is selected.
	 */
	@Override
	public boolean isDebitReferenceMandatory(Long selectedOrderingAccountId, String transferCurrency,
											 String serviceLevel, String debtorCountryCode){
		InstrumentTO instrumentTO = null;
		boolean isDebitReferenceMandatory = false;
		try {
			instrumentTO = getCollectionInstrument(selectedOrderingAccountId, transferCurrency,serviceLevel, debtorCountryCode);
			if(instrumentTO.isDebitReferenceMandatory())
				isDebitReferenceMandatory = true;
		} catch (MultipleInstrumentFoundException ex) {
			log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
					.getName(), "isDebitReferenceMandatory", "MultipleInstrumentFoundException :"+ex.toString() );
			isDebitReferenceMandatory = false;
		} catch (NoInstrumentFoundException ex) {
			log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
					.getName(), "isDebitReferenceMandatory", "NoInstrumentFoundException :"+ex.toString() );
			isDebitReferenceMandatory = false;
		}
		return isDebitReferenceMandatory;
	}
	
	/**
	 * Mirrors isDebitReferenceMandatory for the credit reference: an unresolved instrument counts
	 * as not mandatory.
	 */
	@Override
	public boolean isCreditReferenceMandatory(Long selectedOrderingAccountId, String transferCurrency,
											  String serviceLevel, String debtorCountryCode){
		InstrumentTO instrumentTO = null;
		boolean isCreditReferenceMandatory = false;
		try {
			instrumentTO = getCollectionInstrument(selectedOrderingAccountId, transferCurrency, serviceLevel, debtorCountryCode);
			if(instrumentTO.isCreditReferenceMandatory())
				isCreditReferenceMandatory = true;
		} catch (MultipleInstrumentFoundException ex) {
			log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
					.getName(), "isCreditReferenceMandatory", "MultipleInstrumentFoundException :"+ex.toString() );
			isCreditReferenceMandatory = false;
		} catch (NoInstrumentFoundException ex) {
			log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
					.getName(), "isCreditReferenceMandatory", "NoInstrumentFoundException :"+ex.toString() );
		isCreditReferenceMandatory = false;
		}
		return isCreditReferenceMandatory;
	}

	/**
	 * Unlike the reference checks, this lets the no-instrument and multiple-instrument exceptions
	 * reach the caller.
	 */
	@Override
	public List<InstrumentTransactionTypeTO> getInstrumentTransactionTypes(
			Long selectedOrderingAccountId, String transferCurrency,
			String serviceLevel, String debtorCountryCode) {
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getInstrumentTransactionTypes", "Entering" );
		InstrumentTO insto = getCollectionInstrument (selectedOrderingAccountId,transferCurrency,serviceLevel,debtorCountryCode);
		List<InstrumentTransactionTypeTO> instrumentTransactionTypeList = insto.getInstrumentTransactionTypeTOs();
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getInstrumentTransactionTypes", "Exit" );
		return instrumentTransactionTypeList;
	}
	
	/**
	 * Service levels come from instruments matched on currency and payment type only. Tokens are
	 * trimmed and sorted, so "SDV, NORMAL" gives [NORMAL, SDV].
	 */
	@Override
	public SortedSet<String> getServiceLevelList(Long selectedOrderingAccountId,String transferCurrency,String debtorCountryCode)
	{
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getServiceLevelList", "Entering" );
		PaymentAccountTO paymentAccountTo;
		SortedSet<String> serviceLevels = new TreeSet<String>();
		if(selectedOrderingAccountId != null){
		paymentAccountTo = OrderingAccountUtil.getCollectionOrderingAccount(selectedOrderingAccountId,paymentAccountListTO);
		String domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, debtorCountryCode);
		HashMap<String,String> searchParam = new HashMap<String,String>();
		searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
		searchParam.put("transferCurrency", transferCurrency);
		searchParam.put("paymentType", domXborder);
		List<InstrumentTO> listofInstrumentsForOrderingAccount= InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
		List<InstrumentTO> filteredList  = InstrumentUtil.getInstruments(searchParam, listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
			if(filteredList != null && filteredList.size() > 0){
				for (InstrumentTO insto : filteredList) {
					StringTokenizer tokenizer = new StringTokenizer(insto.getServiceLevel(),",");
					while (tokenizer.hasMoreElements()) {
							serviceLevels.add(tokenizer.nextToken().trim());
					}
				}
			}
		}
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getServiceLevelList", "Exit" );
		return serviceLevels;
		
	}
	
	/**
	 * Narrower than showPostingOptionComponent: it also filters by service level and collection
	 * model, so it may list fewer options than that check counted.
	 */
	@Override
	public SortedSet<String> getPostingOptions(Long selectedOrderingAccountId,String transferCurrency,String serviceLevel,String debtorCountryCode)
	{
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getPostingOption", "Entering" );
		PaymentAccountTO paymentAccountTo = null;
		SortedSet<String> postingOptions = new TreeSet<String>();
		if(selectedOrderingAccountId != null){
		paymentAccountTo = OrderingAccountUtil.getCollectionOrderingAccount(selectedOrderingAccountId,paymentAccountListTO);
		String domXborder = OrderingAccountUtil.getPaymentDOMESTICorXBORDER(paymentAccountTo, debtorCountryCode);
		HashMap<String,String> searchParam = new HashMap<String,String>();
		searchParam.put("orderingAccount", paymentAccountTo.getCurrencyCode());
		searchParam.put("transferCurrency", transferCurrency);
		searchParam.put("serviceLevel", serviceLevel);
		searchParam.put("paymentType", domXborder);
		// Same collection-model rule as the four-argument getListOfCollectionInstruments: empty
		// model for a null name or null value, no key for any other attribute name.
		if(paymentAccountTo.getAttributeName() != null){
				if(paymentAccountTo.getAttributeName().equalsIgnoreCase("Collection model")){
					if(paymentAccountTo.getAttributeValue()!= null)
					searchParam.put("Collection model",paymentAccountTo.getAttributeValue());
					else
					searchParam.put("Collection model","");
					}
				}
				else
				
					searchParam.put("Collection model","");
		List<InstrumentTO> listofInstrumentsForOrderingAccount = InstrumentUtil.getInstumentsForOrderingAccount(paymentAccountTo, paymentAccountListTO);
		List<InstrumentTO> filteredList = InstrumentUtil.getInstruments(searchParam,listofInstrumentsForOrderingAccount, paymentAccountTo.getAccountTypeCode());
		if(filteredList != null && filteredList.size() > 0){
					for (InstrumentTO insto : filteredList) {
						if(insto.getPostingOption() != null){
							StringTokenizer tokenizer = new StringTokenizer(insto.getPostingOption(), ",");
							while (tokenizer.hasMoreElements()) {
								postingOptions.add(tokenizer.nextToken().trim());
							}
						}
					}
				}	
			}
		log.logp(Level.FINE, InstrumentResolverCollectionAbstract.class
				.getName(), "getPostingOption", "Exit" );
		return postingOptions;
	}

	/**
	 * Compares the instrument's allowed-in-batch flag with the ALLOWED constant, ignoring case;
	 * any other value gives false.
	 */
	@Override
	public Boolean isAllowedInBatch(InstrumentTO instrumentTO) {
		if(instrumentTO.getAllowedInBatch().equalsIgnoreCase(ALLOWED) ){
			return true;
		}
		return false;
	}

	@Override
	public PaymentAccountListTO getPaymentAccountListTO() {
		return paymentAccountListTO;
	}

	@Override
	public boolean isAdhocCounterpartyAllowed() {
		return setupPaymentScreenTO.isAllowAdhocCounterparty();
	}
	
	/**
	 * Delegates to InstrumentResolveHelper so the split rule is kept in one place.
	 */
	@Override
	public Boolean isInstructionSplitAllowed(InstrumentTO instrument){
		return InstrumentResolveHelper.isInstructionSplitAllowed(instrument);
	}

}
