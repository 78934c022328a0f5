/*
 * Builds the balance-of-payments data object shown in a BOP popup, from a string map of payment
 * details, a reporting decision and an optional evaluation. prepareBopSynthesisDetailsForLaunch
 * runs a fixed sequence: it creates a new BOPSynthesisDetailsTO, runs validation that only logs,
 * lets the subclass adjust the map, builds the transaction, fills the subclass beneficiary and
 * account holder tabs, then sets custom data and SARB details. prepareBopSynthesisDetailsForView
 * instead adopts a caller's object and refreshes its transaction. Both entry methods write the
 * shared bopSynthesisDetailsTO field that the helpers read. Countries come from characters 4 to 6
 * of a BIC or the first two letters of a currency code.
 */
package za.co.sb.payments.cva.utils.bopsynthesis;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisTransaction;
import za.co.sb.payments.bopthirdpartyservice.to.BopReportingDecisionTO;
import za.co.sb.payments.bopthirdpartyservice.to.CustomBOPSynthesisData;
import za.co.sb.payments.bopthirdpartyservice.to.MonetaryAmountTO;
import za.co.sb.payments.bopthirdpartyservice.to.NonResidentException;
import za.co.sb.payments.bopthirdpartyservice.to.ResidentException;
import za.co.sb.payments.bopthirdpartyservice.to.SynthesisEvalParams;
import za.co.sb.payments.common.utils.bopSynthesis.BOPEvaluation;
import za.co.sb.payments.cva.utils.BOPConstants;

/**
 * CVABeneAndAcctHolderDetails  project provides CVABeneAndAcctHolderDetails details.
 * CVABeneAndAcctHolderDetails extracts Response of BoPSynthesis , stored it in TO.
 */
public abstract class CVABeneAndAcctHolderDetails {

	/**
	 * Map key for the amount used when no received amount is present; it is also one of the keys
	 * validation checks.
	 */
	private static final String TRANSFER_AMOUNT = "TransferAmount"; //$NON-NLS-1$
	/**
	 * Logged by the transfer amount check and also by the BIC code and base currency checks.
	 */
	private static final String TRANSFER_AMOUNT_SHOULD_NOT_BE_NULL = "TransferAmount should not be null"; //$NON-NLS-1$

	/**
	 * Supplies the flow type, reporting qualifier and exception type and name; nothing here stops
	 * it being null.
	 */
	protected 	BopReportingDecisionTO bopReportingDecisionTO;
	/**
	 * Replaced by each entry method and read by the private helpers, so the helpers only work
	 * after an entry method has set it.
	 */
	protected	BOPSynthesisDetailsTO bopSynthesisDetailsTO;
	/**
	 * When true, the view path copies banks and countries from the stored monetary amount instead
	 * of deriving them, and skips SARB details.
	 */
	protected 	boolean 	readOnly ;
	/**
	 * Passed to countryDerivation as its category flag to pick the on-us/off-us route, and blocks
	 * the credit account type fallback for the ordering account type.
	 */
	protected 	boolean 	isTPP ;

	protected static final String CREDIT = "CR";	 //$NON-NLS-1$
	protected static final String DEBIT = "DR"; //$NON-NLS-1$

	/**
	 * Read with get and containsKey without null checks, so it must be non-null before either
	 * entry method runs.
	 */
	protected Map<String, String> bopDetailsMap = null;

	private final String className = CVABeneAndAcctHolderDetails.class.getName();
	private final Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

	protected static final String FAP_CREATE_ADHOC_BOP_THIRD_PARTY = "SelfPaymentsThirdPartyPaymentAdhocBOPThirdParty"; //$NON-NLS-1$
	protected static final String FAP_CREATE_BOP_THIRD_PARTY = "SelfAdminBOPThirdPartyCreate"; //$NON-NLS-1$	

	/**
	 * Copied into the custom data ADLA flag on every launch.
	 */
	protected boolean isADLA;
	/**
	 * May be null; every use in this class is guarded, and a null value skips evaluation params
	 * and the view-path SARB step.
	 */
	protected BOPEvaluation bopevaluation =null;
	protected String moneyTransferAgentIndicator=null;
	/**
	 * When true, launch skips the permission indicators, evaluation params, non-resident country
	 * and the other custom-data fields.
	 */
	protected boolean bopFormAlreadyLaunched ;
	/**
	 * Not assigned in this class; when true, launch marks the non-resident type as undefined.
	 */
	protected boolean isITTNotException;
	private static final String OUT = "OUT"; //$NON-NLS-1$
	/**
	 * Returned as the country for any EUR currency, where the first two letters would give no
	 * single country.
	 */
	private static final String EUCOUNTRY ="DE";
	/**
	 * Compared with the evaluation payment type to pick out inward payments on the view path.
	 */
	protected static final String INWARD_PAYMENT_TYPE = "ITT"; //$NON-NLS-1$

	/**
	 * 
	 * @param bopReportingDecisionTO
	 * @param bopevaluation
	 * @param bopDetailsMap
	 * @param moneyTransferAgentIndicator
	 * @param readOnly
	 * @param isTPP
	 * @param isADLA
	 * @param bopFormAlreadyLaunched
	 */
	public CVABeneAndAcctHolderDetails(BopReportingDecisionTO bopReportingDecisionTO,
			BOPEvaluation bopevaluation,Map<String, String> bopDetailsMap,String moneyTransferAgentIndicator, 
			boolean readOnly, boolean isTPP, boolean isADLA,boolean bopFormAlreadyLaunched) {
		// Stores the arguments as given, with no copying or null checks.
		this.bopReportingDecisionTO=bopReportingDecisionTO;
		this.bopevaluation=bopevaluation;
		this.bopDetailsMap=bopDetailsMap;
		this.moneyTransferAgentIndicator=moneyTransferAgentIndicator;

		this.readOnly = readOnly;
		this.isTPP= isTPP;
		this.isADLA=isADLA;
		this.bopFormAlreadyLaunched=bopFormAlreadyLaunched;
	}

	/**
	 * main method which prepares the Synthesis details (transaction, beneficiary, account holder and other details)
	 * for launching the popup
	 * @return
	 */
	public final BOPSynthesisDetailsTO prepareBopSynthesisDetailsForLaunch() {

		// A new object on each launch, so nothing from an earlier launch carries over.
		bopSynthesisDetailsTO = new BOPSynthesisDetailsTO();
		// Validation only logs, so missing keys show up later as exceptions, for example a null
		// BIC code failing in substring.
		validateBopSynthesisPopup(bopDetailsMap);
		// Runs before the transaction tab, so any keys the subclass adds to the map are seen by
		// it.
		prepareBenecfiaryBopDetailsMap(bopDetailsMap);

		// The same transaction object then passes through both tabs and prepareOtherDetails, which
		// reads the flow set here and any non-resident party present by then.
		BOPSynthesisTransaction bopTransaction=  prepareBopTransactionTab(bopDetailsMap,  new BOPSynthesisTransaction());
		prepareBenecifaryDetailsTab(bopTransaction );
		prepareAccountHolderDetailsTab(bopTransaction );
		prepareOtherDetails(bopTransaction);

		return bopSynthesisDetailsTO;
	}

	/** 
	 *	method which prepares Synthesis bop data for view from the updated Synthesis details
	 * @param updatedBopSynthesisDetailsTO
	 * @return
	 */
	public final BOPSynthesisDetailsTO prepareBopSynthesisDetailsForView( BOPSynthesisDetailsTO updatedBopSynthesisDetailsTO) {

		// The caller's object is changed in place and returned, not copied.
		this.bopSynthesisDetailsTO = updatedBopSynthesisDetailsTO;
		// Both branches need the stored transaction to be non-null.
		BOPSynthesisTransaction bopTransaction = readOnly ? prepareBopTransactionTabFromMomentaryDetails(bopDetailsMap,this.bopSynthesisDetailsTO.getTransaction()):this.prepareBopTransactionTab(bopDetailsMap,this.bopSynthesisDetailsTO.getTransaction());
		// SARB details are rebuilt only for editable, non-inward payments with an evaluation
		// present.
		if(bopevaluation!= null && !readOnly &&  !INWARD_PAYMENT_TYPE.equals(bopevaluation.getPaymentType())){
			this.prepareSarbDetails(bopTransaction,updatedBopSynthesisDetailsTO);
		}
		// Case-insensitive; for inward payments it clears the undefined non-resident flag that
		// launch may have set, and needs custom data to exist.
		if (bopevaluation!= null && INWARD_PAYMENT_TYPE.equalsIgnoreCase(bopevaluation.getPaymentType())){
			this.bopSynthesisDetailsTO.getCustomData().setNonResidentTypeUndefined(false);
		}
		bopSynthesisDetailsTO.setTransaction(bopTransaction);
		bopSynthesisDetailsTO.setBopReportingDecisionTo(bopReportingDecisionTO);
		return this.bopSynthesisDetailsTO;
	}


	/**
	 * Prepare BopTransaction for read-only version of Synthesis from the
	 * monetary amount details already present on the transaction
	 * @param bopDetailsMap
	 * @param transaction
	 * @return
	 */
	protected BOPSynthesisTransaction prepareBopTransactionTabFromMomentaryDetails(Map<String, String> bopDetailsMap,BOPSynthesisTransaction transaction) {
		// Unlike prepareBopTransactionTab, flow and qualifier get no defaults here and may be set
		// to null.
		try{
			String flow= bopReportingDecisionTO.getFlowType();
			String reportingQualifier= bopReportingDecisionTO.getReportingQualifierType();

			transaction.setFlow(flow);
			transaction.setReportingQualifier(reportingQualifier);
			// Only the first monetary amount is used; with an empty list, the banks, currency and
			// countries stay as they were.
			if(!transaction.getMonetaryAmount().isEmpty()){
				MonetaryAmountTO monetaryAmountTO = transaction.getMonetaryAmount().get(0);

				transaction.setOriginatingBank(monetaryAmountTO.getOriginatingBank());
				transaction.setFlowCurrency(monetaryAmountTO.getFlowCurrency());
				transaction.setReceivingBank(monetaryAmountTO.getReceivingBank());
				transaction.setOriginatingCountry(monetaryAmountTO.getOriginatingCountry());
				transaction.setReceivingCountry(monetaryAmountTO.getReceivingCountry());

			}

			// containsKey is used, so a received-amount key mapped to null still wins over the
			// transfer amount and sets a null value.
			if(bopDetailsMap.containsKey(BOPConstants.RECEIVED_AMOUNT)){
				transaction.setTotalForeignValue(bopDetailsMap.get(BOPConstants.RECEIVED_AMOUNT));
			}else{
				transaction.setTotalForeignValue(bopDetailsMap.get(TRANSFER_AMOUNT));			
			}
			transaction.setValueDate(bopDetailsMap.get("ValueDate"));

		}
		catch (Exception e) {
			// Any failure, including a null map, decision or monetary list, becomes this exception
			// with the message key only; the cause is not attached.
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}
		return transaction;
	}

	/**
	 * Prepare General details BopTransaction
	 * @param bopDetailsMap
	 * @param transaction
	 * @return
	 */
	protected BOPSynthesisTransaction prepareBopTransactionTab(Map<String, String> bopDetailsMap,  BOPSynthesisTransaction transaction) {

		String flow= bopReportingDecisionTO.getFlowType();
		String reportingQualifier= bopReportingDecisionTO.getReportingQualifierType();

		// Missing flow defaults to OUT and missing qualifier to BOPCUS; a null decision throws a
		// NullPointerException here.
		transaction.setFlow(flow !=null ?flow:OUT);
		transaction.setReportingQualifier(reportingQualifier !=null ? reportingQualifier:"BOPCUS");

		transaction.setOriginatingBank(bopDetailsMap.get("BankCode"));
		transaction.setFlowCurrency(bopDetailsMap.get(BOPConstants.TRANSFER_CURRENCY));
		// When the key is absent, the receiving bank keeps any value the transaction already had,
		// which matters on the view path.
		if (bopDetailsMap.containsKey(BOPConstants.BIC_SWIFT_CODE)){
			transaction.setReceivingBank(bopDetailsMap.get(BOPConstants.BIC_SWIFT_CODE));				
		}

		// Runs after the flow default, so a null flow type is derived as OUT; for example, with
		// BIC code AAAABBCC the originating country is BB.
		transaction.setOriginatingCountry(countryDerivation(transaction.getFlow(),BOPConstants.ORIGIN_COUNTRY,this.isTPP,bopDetailsMap));
		transaction.setReceivingCountry(countryDerivation(transaction.getFlow(),BOPConstants.RECEVING_COUNTRY,this.isTPP,bopDetailsMap));

		// Prefers the received amount; for example, keys for both a received amount of 100 and a
		// transfer amount of 90 give 100.
		if(bopDetailsMap.containsKey(BOPConstants.RECEIVED_AMOUNT)){
			transaction.setTotalForeignValue(bopDetailsMap.get(BOPConstants.RECEIVED_AMOUNT));
		}else{
			transaction.setTotalForeignValue(bopDetailsMap.get(TRANSFER_AMOUNT));	
		}
		transaction.setValueDate(bopDetailsMap.get("ValueDate"));
		return transaction;
	}

	/**
	 * prepare Misc data (which basically not fit into any particular tab)
	 * @param bopTransaction
	 */
	private void prepareOtherDetails(BOPSynthesisTransaction bopTransaction){

		boolean ADLA = this.isADLA;

		// Reuses existing custom data so earlier flags survive; otherwise a new one is attached
		// before the launch-only block reads it.
		if (this.bopSynthesisDetailsTO!=null && this.bopSynthesisDetailsTO.getCustomData()!=null){
			this.bopSynthesisDetailsTO.getCustomData().setADLA(ADLA);
		}else{
			CustomBOPSynthesisData customBOPSynthesisData = new  CustomBOPSynthesisData(); 
			customBOPSynthesisData.setADLA(ADLA);			
			this.bopSynthesisDetailsTO.setCustomData(customBOPSynthesisData);
		}

		if(!bopFormAlreadyLaunched){
			prepareAdhocBOPThirdPartySynthesisIndicators(this.bopSynthesisDetailsTO);
			prepareBOPEvalParams(this.bopSynthesisDetailsTO);
			prepareNonResidentCountry(bopTransaction);

			this.bopSynthesisDetailsTO.getCustomData().setMoneyTransferAgentIndicator(moneyTransferAgentIndicator);
			this.bopSynthesisDetailsTO.getCustomData().setOrderingAccountCurrency(bopDetailsMap.get(BOPConstants.BASE_CURRENCY));			
			// The ExCon flag becomes true only when the value equals EXCON_APPROVAL ignoring case;
			// an absent key leaves the flag unchanged.
			if (bopDetailsMap.containsKey("ComplianceInformation")){
				this.bopSynthesisDetailsTO.getCustomData().setExCon("EXCON_APPROVAL".equalsIgnoreCase(bopDetailsMap.get("ComplianceInformation")));
			}
			
			if (isITTNotException){
				this.bopSynthesisDetailsTO.getCustomData().setNonResidentTypeUndefined(true);
			}
		}
		
			// SARB details and the transaction and decision references are set whether or not the
			// form was already launched.
			prepareSarbDetails(bopTransaction,this.bopSynthesisDetailsTO);
			this.bopSynthesisDetailsTO.setTransaction(bopTransaction);
			this.bopSynthesisDetailsTO.setBopReportingDecisionTo(bopReportingDecisionTO);
	}
	
	
	/**
	 * prepare Ad hoc popup indictors 
	 * @param bopSynthesisDetailsTO
	 */
	private void prepareAdhocBOPThirdPartySynthesisIndicators(BOPSynthesisDetailsTO bopSynthesisDetailsTO){
		// Permissions are checked on each call and stored as the strings "true" or "false", not
		// booleans.
		if (AccessPermissionsSingleton.getInstance().hasPermission(FAP_CREATE_ADHOC_BOP_THIRD_PARTY)){
			bopSynthesisDetailsTO.getCustomData().setAllowAdhocBOPThirdPartyCapture("true"); //$NON-NLS-1$
		}else{
			bopSynthesisDetailsTO.getCustomData().setAllowAdhocBOPThirdPartyCapture("false"); //$NON-NLS-1$
		}
		if (AccessPermissionsSingleton.getInstance().hasPermission(FAP_CREATE_BOP_THIRD_PARTY)){
			bopSynthesisDetailsTO.getCustomData().setAllowSaveOfAdhocThirdParty("true"); //$NON-NLS-1$
		}else{
			bopSynthesisDetailsTO.getCustomData().setAllowSaveOfAdhocThirdParty("false"); //$NON-NLS-1$
		}
	}

	/**
	 * prepare BOP evaluation params and ordering account type for Synthesis.
	 * @param bopSynthesisDetailsTO
	 */

	protected  void prepareBOPEvalParams(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {		 

		// With no evaluation, neither the eval params nor the ordering account type are touched.
		if(bopevaluation!= null){
			SynthesisEvalParams synthesisEvalParams = new SynthesisEvalParams();
			// Each null evaluation attribute becomes an empty string; others are stored via
			// toString.
			synthesisEvalParams.setAccountHolderStatus( bopevaluation.getAccountHolderStatus() != null ? bopevaluation.getAccountHolderStatus().toString(): "");
			synthesisEvalParams.setCounterpartyStatus( bopevaluation.getCounterpartyStatus() !=null ? bopevaluation.getCounterpartyStatus().toString():"");
			synthesisEvalParams.setCrAccType(bopevaluation.getCrAccType() !=null ?bopevaluation.getCrAccType().toString():"");
			synthesisEvalParams.setCrResStatus(bopevaluation.getCrResStatus() != null ? bopevaluation.getCrResStatus().toString():"");
			synthesisEvalParams.setCurrency(bopevaluation.getDestinationCurrency() !=null ?bopevaluation.getDestinationCurrency():"");
			synthesisEvalParams.setDrAccType(bopevaluation.getDrAccType() !=null ?bopevaluation.getDrAccType().toString():"");
			synthesisEvalParams.setDrResStatus(bopevaluation.getDrResStatus() !=null ?bopevaluation.getDrResStatus().toString():"");
			synthesisEvalParams.setField72(bopevaluation.getFiled72() !=null ?bopevaluation.getFiled72():""); //$NON-NLS-1$

			bopSynthesisDetailsTO.getCustomData().setEvalParams(synthesisEvalParams);
			
			// The debit account type is preferred; the credit type is used only when not TPP, and
			// with neither the ordering account type is left unchanged.
			if( bopevaluation.getDrAccType() !=null && bopSynthesisDetailsTO.getCustomData()!=null ){
				bopSynthesisDetailsTO.getCustomData().setOrderingAccountType(bopevaluation.getDrAccType().toString());
			}else if ((bopevaluation.getCrAccType() !=null && bopSynthesisDetailsTO.getCustomData()!=null && !this.isTPP)){
				bopSynthesisDetailsTO.getCustomData().setOrderingAccountType(bopevaluation.getCrAccType().toString());
			}
				
		}

	}
	
	/**
	 * Prepare Beneficiary details tab object of Synthesis screen assuming all 
	 * information passed executing class consumer side
	 * @param bopTransaction
	 */
	protected abstract void prepareBenecifaryDetailsTab(BOPSynthesisTransaction bopTransaction);

	/**
	 * Prepare account holder details tab object of Synthesis screen assuming all 
	 * information passed executing class consumer side
	 * @param bopTransaction
	 */
	protected abstract void prepareAccountHolderDetailsTab( BOPSynthesisTransaction bopTransaction);

	/**
	 * prepare Map for internal use assuming all 
	 * information passed executing class consumer side
	 * @param bopDetails
	 */
	protected abstract void prepareBenecfiaryBopDetailsMap(Map<String, String> bopDetails);

	/**
	 * Prepare SarbDetails List  object of Synthesis screen  assuming all 
	 * information passed executing class consumer side
	 * @param bopTransaction
	 * @param bopSynthesisDetailsTO
	 */
	protected abstract void prepareSarbDetails(BOPSynthesisTransaction bopTransaction, BOPSynthesisDetailsTO bopSynthesisDetailsTO);

	/**
	 * method which prepare ResidentException details  assuming all 
	 * information passed executing class consumer side
	 * @return 
	 */
	protected  ResidentException prepareResidentException(final String accountNumber,final  String customerNumber ){
		// Returns null unless the decision's exception type is exactly ResException
		// (case-sensitive); only the exception name and customer number are filled.
		ResidentException exception = null;
		if (bopReportingDecisionTO!=null && "ResException".equals(bopReportingDecisionTO.getExceptionType())){
			exception = new ResidentException();
			exception.setExceptionName( bopReportingDecisionTO.getExceptionName());
			exception.setCustomerNumber(customerNumber);
		}
		return exception;
	}
	/**
	 * method which prepare NonResidentException details  assuming all 
	 * information passed executing class consumer side
	 * @return 
	 */
	protected NonResidentException prepareNonResidentException(final String accountNumber,final  String customerNumber ){
		NonResidentException nonResException=null;
		// Same rule as prepareResidentException, but the exception type must be exactly
		// NonResException.
		if (bopReportingDecisionTO!=null && "NonResException".equals(bopReportingDecisionTO.getExceptionType())){
			nonResException = new NonResidentException();
			nonResException.setExceptionName(bopReportingDecisionTO.getExceptionName());
			nonResException.setCustomerNumber(customerNumber);
		}
		return nonResException;

	}

	/**
	 * validate Basic details before preparing TO which get propagated to call Synthesis
	 * @param bopDetailsMap
	 */
	private void validateBopSynthesisPopup(Map<String, String> bopDetailsMap){

		// Each failed check logs at INFO and SEVERE and carries on; a null map throws here.
		if (bopDetailsMap.get("AccountNumber") == null){
			log.info("Benecifiary Account Number should not be null");
			log.logp(Level.SEVERE,className, "validate Benecifiary Account Number ", "Benecifiary Account Number should not be null");
		}

		if (bopDetailsMap.get("PayFromAccountNumber") == null){
			log.info("AccountHolder PayFromAccountNumber should not be null");
			log.logp(Level.SEVERE,className, "validate  Account Holder Account Number ", "AccountHolder Account Number should not be null");
		}
		// The BIC code is needed because origin and on-us country derivation take a substring of
		// it.
		if (bopDetailsMap.get(BOPConstants.BIC_CODE) == null){
			log.info(TRANSFER_AMOUNT_SHOULD_NOT_BE_NULL);
			log.logp(Level.SEVERE,className, "validate  Account Holder BaseCurrency ", TRANSFER_AMOUNT_SHOULD_NOT_BE_NULL);
		}
		if (bopDetailsMap.get(BOPConstants.BASE_CURRENCY) == null){
			log.info(TRANSFER_AMOUNT_SHOULD_NOT_BE_NULL);
			log.logp(Level.SEVERE,className, "validate  Account Holder BaseCurrency ", TRANSFER_AMOUNT_SHOULD_NOT_BE_NULL);
		}
		if (bopDetailsMap.get(TRANSFER_AMOUNT) == null){
			log.info(TRANSFER_AMOUNT_SHOULD_NOT_BE_NULL);
			log.logp(Level.SEVERE,className, "validate  Account Holder Account Number ", TRANSFER_AMOUNT_SHOULD_NOT_BE_NULL);
		}


		// Checked last, after the map reads, so it is only logged and later reads of the decision
		// still throw.
		if (this.bopReportingDecisionTO == null){
			log.info("BopReportingDecision should not be null");
			log.logp(Level.SEVERE,className, "validate  BopReportingDecision Object ", "BopReportingDecision should not be null");
		}

	}

	/**
	 * method which prepare NonResident country details for Representation in Synthesis 
	 * preparing Non Resident country based on flow country
	 * @param bopTransaction
	 */
	private void prepareNonResidentCountry(BOPSynthesisTransaction bopTransaction) {

		// The derived country is written to the entity address if both exist, else to the
		// individual address; with no non-resident party nothing is written.
		String country  = countryDerivation(bopTransaction.getFlow(),BOPConstants.BENEFICIARY_COUNTRY,this.isTPP,bopDetailsMap);

		if (bopTransaction.getNonResident()!=null){
			if ( bopTransaction.getNonResident().getEntity()!=null && bopTransaction.getNonResident().getEntity().getAddress()!=null ){
				bopTransaction.getNonResident().getEntity().getAddress().setCountry(country);
			} else if (bopTransaction.getNonResident().getIndividual()!=null  && bopTransaction.getNonResident().getIndividual().getAddress()!=null){
				bopTransaction.getNonResident().getIndividual().getAddress().setCountry(country);
			}
		}
	}

	/**
	 * Derive Country with Different way based on Flow or Category
	 * @param transfrFlow
	 * @param type
	 * @param category
	 * @param bopDetails
	 * @return
	 */
	protected String countryDerivation(String transfrFlow,String type,boolean category,Map<String, String> bopDetails) {
		// The three ifs are independent; a type matching none of the constants returns null.
		String country = null;

		if (BOPConstants.ORIGIN_COUNTRY.equals(type)){
			// For OUT, characters 4 and 5 of the BIC code are used; a code shorter than 6
			// characters throws StringIndexOutOfBoundsException.
			country = OUT.equals(transfrFlow) ? bopDetails.get(BOPConstants.BIC_CODE).substring(4,6):countryDerivationFromCurrency(bopDetails,transfrFlow);
		}
		if (BOPConstants.RECEVING_COUNTRY.equals(type)){
			// For TPP, the on-us/off-us rule applies; otherwise the receiving country comes from
			// the BIC or currency depending on flow.
			country =  category ? countryDerivationOnUSorOffUs(bopDetails) : countryDerivationFromBic(bopDetails,transfrFlow) ;
		}
		if (BOPConstants.BENEFICIARY_COUNTRY.equals(type)){
			country = category ? countryDerivationOnUSorOffUs(bopDetails):countryDerivationFromCurrency(bopDetails,transfrFlow) ;
		}

		return  country;
	}


	/**
	 * derive country from bicSwiftCode or currency based on flow 
	 * @param bopDetails 
	 * @param transfrFlow 
	 */
	private String countryDerivationFromBic(Map<String, String> bopDetails, String transfrFlow) {
		// Reads the field map rather than the argument; in this class every call passes the field,
		// so they match. A non-OUT flow with BIC/SWIFT code AAAABBCC gives BB.
		return OUT.equals(transfrFlow) ? countryDerivationFromCurrency(bopDetails,transfrFlow) : bopDetailsMap.get(BOPConstants.BIC_SWIFT_CODE).substring(4,6);
	}

	/**
	 * getting country from currency
	 * @param bopDetails 
	 * @param transfrFlow 
	 */
	private String countryDerivationFromCurrency(Map<String, String> bopDetails, String transfrFlow) {
		// Outward flows use the credit account currency and all others the base currency from the
		// field map; for example, credit currency USD with flow OUT gives US.
		return (OUT.equals(transfrFlow) ? countryDerivationForCurrency(bopDetails.get(BOPConstants.CREDIT_ACCOUNT_CURRENCY)):countryDerivationForCurrency(bopDetailsMap.get(BOPConstants.BASE_CURRENCY))) ;
	} 

	/**
	 * actural currency to country logic for all continent except europe
	 * @param currency
	 * @return
	 */
	private String countryDerivationForCurrency(String currency){
		// A null currency throws NullPointerException, and one shorter than two characters throws
		// StringIndexOutOfBoundsException.
		return (BOPConstants.EUR.equals(currency) ? EUCOUNTRY : currency.substring(0,2));

	}

	/**
	 * derive country from bic code if UsOrOffus 
	 * @param bopDetails 
	 */
	private  String countryDerivationOnUSorOffUs(Map<String, String> bopDetails) {
		// If the BIC code's country characters equal the bank country code, the transfer currency
		// decides; for example, BB and BB with USD give US, while bank country CC gives CC.
		return bopDetails.get(BOPConstants.BIC_CODE).substring(4,6).equals(bopDetails.get(BOPConstants.BANK_COUNTRY_CODE)) ? countryDerivationForCurrency(bopDetails.get(BOPConstants.TRANSFER_CURRENCY)) :bopDetails.get(BOPConstants.BANK_COUNTRY_CODE);
	}


}
