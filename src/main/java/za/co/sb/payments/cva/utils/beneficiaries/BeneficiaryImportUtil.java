/*
 * Converts an imported-beneficiary summary into the other package's beneficiary types, resolves
 * each record's issues into readable decline messages, merges linked payment profiles, and maps
 * the result back. prepareImportBenSummaryListTO drives the flow: Dozer maps the input,
 * prepareData resets the instance map and runs the inherited issue population, fillProfiles merges
 * profiles from that map, and Dozer maps the result back. The map is instance state, so
 * prepareData must run before fillProfiles, and each call replaces the map. fillErrors builds
 * decline reasons separately, using the locale passed to the constructor. Two static helpers count
 * successful and failed records.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.transformer.DozerMapper;
import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.ImportBeneficiarySummaryListTO;
import za.co.sb.payments.common.to.CustomerPaymentProfileTO;
import za.co.sb.payments.common.utils.beneficiary.BeneficiaryImportIssueUtil;

public class BeneficiaryImportUtil {
	
	/**
	 * Issue type matched by getMessageByCode when it looks for the numbered validation codes in a
	 * beneficiary's issue list.
	 */
	private static final String VALIDATION_ERROR_CMPAY = "ValidationErrorCMPAY";
	/**
	 * Profile lists keyed by referenceIDX. They are filled during prepareData and read by
	 * fillProfiles within the same call.
	 */
	private Map<String, List<CustomerPaymentProfileTO>> validatedBeneficiariesMap;
	/**
	 * Language code used to build a java.util.Locale for every translation. It stays null when the
	 * no-argument constructor is used, and new Locale(null) throws NullPointerException, so the
	 * translating methods need the one-argument constructor.
	 */
	private String locale;

	public BeneficiaryImportUtil() {
		super();
	}
	
	public BeneficiaryImportUtil(String locale) {
		super();
		this.locale = locale;
	}

	/**
	 * Method to prepare ImportBeneficiarySummary TO from Orchtsration to REST
	 * @param importBenSummaryTO
	 * @return
	 */
	
	public ImportBeneficiarySummaryListTO prepareImportBenSummaryListTO(ImportBeneficiarySummaryListTO importBenSummaryTO){
		
		za.co.sb.payments.to.beneficiaries.ImportBeneficiarySummaryListTO validatedBeneficiariesList = DozerMapper.map(importBenSummaryTO, za.co.sb.payments.to.beneficiaries.ImportBeneficiarySummaryListTO.class);
		prepareData(validatedBeneficiariesList);
		fillProfiles(validatedBeneficiariesList, validatedBeneficiariesMap);
		
		return DozerMapper.map(validatedBeneficiariesList, ImportBeneficiarySummaryListTO.class);
	}
	
	/**
	 * Always replaces the map with an empty one first, so profiles from an earlier call never
	 * carry over. When the list is null, the map stays empty and fillProfiles then skips all
	 * merging.
	 */
	private void prepareData(za.co.sb.payments.to.beneficiaries.ImportBeneficiarySummaryListTO validatedBeneficiariesList) {

		validatedBeneficiariesMap = new HashMap<String, List<CustomerPaymentProfileTO>>();

		if (validatedBeneficiariesList != null) {
			BeneficiaryImportIssueRest util = new BeneficiaryImportIssueRest();
			util.populateIssues(validatedBeneficiariesList);
		}
	}
	
	/**
	 * Inner (non-static) class, so setValidatedBeneficiariesMap writes straight into the enclosing
	 * instance's map.
	 */
	class BeneficiaryImportIssueRest extends BeneficiaryImportIssueUtil{

		public void setValidatedBeneficiariesMap(List<za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO> benfList) {

			for (za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO beneficiary : benfList) {
				// A later beneficiary with the same referenceIDX replaces the earlier entry.
				validatedBeneficiariesMap.put(beneficiary.getReferenceIDX(), beneficiary.getLinkedPaymentProfiles());
			}
		}

		/**
		 * Left empty so that calls from the base class build no table in this flow.
		 */
		@Override
		public void setupTable(List<za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO> beneficiaryList) {
			
		}

		/**
		 * Also left empty, for the same reason as setupTable.
		 */
		@Override
		public void errorTableSetup(List<za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO> beneficiaryList, String errorReason) {
			
		}
	}
	
	@SuppressWarnings("all")
	public void fillErrors(List<BeneficiaryCRUDTO> beneficiaryList, String errorReason) {

		for (BeneficiaryCRUDTO beneficiaryCRUDTO : beneficiaryList) {

			// For "Invalid" or "Duplicate" only the first beneficiary in the list gets a decline
			// reason, and the loop then stops. Other reasons give a message to each beneficiary
			// that has issues and an in-file status other than "Successful".
			if ("Invalid".equals(errorReason) || "Duplicate".equals(errorReason))
			{	
				// "Invalid" passes the beneficiary's referenceIDX as the message parameter, while
				// the duplicate message takes no parameter.
				beneficiaryCRUDTO.setDeclineReason("Invalid".equals(errorReason) ? translate("PAY_ERRbeneficiaryPendingEndorsement", new String[]{beneficiaryCRUDTO.getReferenceIDX()}) : translate("PAY_ERRduplicateBeneficiary"));
				break;
			}
			else if (beneficiaryCRUDTO.getIssueLogTO() != null && CollectionUtils.isNotEmpty(beneficiaryCRUDTO.getIssueLogTO().getIssues()) && !"Successful".equals(beneficiaryCRUDTO.getInFileStatus()))
			{
				
				beneficiaryCRUDTO.setDeclineReason(getErrorMessage(beneficiaryCRUDTO));
			}
		}
	}
	
	/**
	 * Both translate overloads build a new Locale from the field on every call.
	 */
	private String translate(String key, String[] params) {
		return Internationalizer.getInstance(new java.util.Locale(locale)).retrieveValue(key, params);
	}
	
	private String translate(String key) {
		return Internationalizer.getInstance(new java.util.Locale(locale)).retrieveValue(key);
	}
	
	/**
	 * Builds a comma separated message from all issues of the beneficiary,
	 * storing the resolved message back on each issue.
	 */
	private String getErrorMessage(BeneficiaryCRUDTO beneficiaryCRUDTO) {
		// Shared by the lambda below, which cannot reassign a local, so the builder is final and
		// appended to in place.
		final StringBuilder errorMessage = new StringBuilder();
		List<IssueTO> issues = beneficiaryCRUDTO.getIssueLogTO().getIssues();
		issues.forEach((issue) ->{
			
			String tempMessage = StringUtils.EMPTY;
			/**
			 * special handling of codes 2020, 2012, 2030 and 2040
			 */
			if(issue.getMessageCode() != null && (issue.getMessageCode().equals("2020") || issue.getMessageCode().equals("2012") || issue.getMessageCode().equals("2030") || issue.getMessageCode().equals("2040"))){
				tempMessage = issue.getMessage();
			}else if("PARSINGERROR".equals(issue.getIssueType()) && "HistoryOrm".equals(issue.getDomain())){
				// History parsing errors are formatted from the domain, code and parameters
				// instead of from the stored message text.
				tempMessage = Internationalizer.getInstance((new java.util.Locale(locale))).retrieveAndFormatMessage(issue.getDomain(), issue.getMessageCode(), issue.getMessageParams());
			}
			else{
			String message = issue.getMessage();	
			// A blank message with a code is resolved through getMessageByCode. Otherwise the
			// existing text is trimmed by getMessage.
			if(StringUtils.isBlank(issue.getMessage()) && issue.getMessageCode() != null){
				tempMessage = getMessageByCode(issues, issue);
			}else{
				tempMessage = getMessage(issue, tempMessage, message);
			}
			}
			// The account-number check runs last, so for code 200004 it overrides whatever the
			// branches above chose.
			tempMessage = getAccNumberIssue(beneficiaryCRUDTO, issue, tempMessage);
			// The resolved text is written back onto the issue, so the issue list itself carries
			// the final messages afterwards.
			issue.setMessage(tempMessage);
			// Joins the messages with ", ". Two issues resolving to "X" and "Y" give "X, Y".
			if(errorMessage.length() < 1){
				errorMessage.append(tempMessage);
			}else{
				errorMessage.append(", ").append(tempMessage);
			}
		});
		return errorMessage.toString();
	}

	/**
	 * With no domain, the whole message is kept. With a domain, everything up to and including the
	 * first space is dropped, so "E12 Bad account" becomes "Bad account". A blank message, or a
	 * domained message with no space, returns the tempMessage passed in.
	 */
	private String getMessage(IssueTO issue, String tempMessage, String message) {
		if(StringUtils.isNotBlank(message)){
			int index = message.indexOf(' ');
			if(!StringUtils.isNotEmpty(issue.getDomain())) {
				tempMessage = message;
			}else if(index != -1){
				tempMessage = message.substring(index + 1, message.length());
			}
		}
		return tempMessage;
	}
	
	/**
	 * @param beneficiaryCRUDTO,issue,tempToolTip
	 * @return String - tempToolTip
	 * Look for Account Number Issue 
	 */
	private String getAccNumberIssue(BeneficiaryCRUDTO beneficiaryCRUDTO, IssueTO issue, String tempToolTip) {
		String message;
		// Only code 200004 is rewritten. The beneficiary's BIC prefix picks the message key, and
		// the account number is the message parameter.
		if(issue.getMessageCode() != null && (issue.getMessageCode().equals("200004"))) {
			// getInternationalBankBicCode must be non-null here, since startsWith is called on it
			// directly.
			if(beneficiaryCRUDTO.getInternationalBankBicCode().startsWith("SB")) {
				final SBMessage sBmessage = new SBMessage(0, "ERRinvalidAccountNumber", new String[] { beneficiaryCRUDTO.getAccountNumber() });
				message = sBmessage.getMessage();
				tempToolTip = message;
			}else {
				final SBMessage sBmessage = new SBMessage(0, "ERRAccountNumberCannotBeZero", new String[] { beneficiaryCRUDTO.getAccountNumber() });
				message = sBmessage.getMessage();
				tempToolTip = message;
			}
		}
		return tempToolTip;
	}

	private String getMessageByCode(List<IssueTO> issues, IssueTO currIssue) {
		String message;
		// These checks scan the whole issue list, not only currIssue, and the first matching code
		// wins in the order 13, 15, 16, 17, 22, 25. So every blank-message issue of one
		// beneficiary gets the same text when one of these codes is present.
		if(IssueFinder.hasIssue(VALIDATION_ERROR_CMPAY, "13", issues)){
			final SBMessage sBmessage = new SBMessage(0, "ERRChannel");
			message = sBmessage.getMessage();
		}
		else if (IssueFinder.hasIssue(VALIDATION_ERROR_CMPAY, "15", issues)){
			final SBMessage sBmessage = new SBMessage(0, "ERRAccountIsCompany");
			message = sBmessage.getMessage();
		}
		else if(IssueFinder.hasIssue(VALIDATION_ERROR_CMPAY, "16", issues)){
			final SBMessage sBmessage = new SBMessage(0, "ERREBPPOnly");
			message = sBmessage.getMessage();
		}
		else if(IssueFinder.hasIssue(VALIDATION_ERROR_CMPAY, "17", issues)){
			// Code 17 is the only listed case that passes parameters, and they are taken from the
			// current issue.
			final String [] issueRef = currIssue.getMessageParams();
			final SBMessage sBmessage = new SBMessage(0, "ERRReferenceValidationFailed", issueRef);
			message = sBmessage.getMessage();

		}
		else if(IssueFinder.hasIssue(VALIDATION_ERROR_CMPAY, "22", issues)){
			final SBMessage sBmessage = new SBMessage(0, "ERRBillerInActive");
			message = sBmessage.getMessage();
		}
		else if(IssueFinder.hasIssue(VALIDATION_ERROR_CMPAY, "25", issues)){
			final SBMessage sBmessage = new SBMessage(0, "ERRRefValNotReachable");
			message = sBmessage.getMessage();
		}else if("FileMapperImport".equals(currIssue.getDomain())){
			// A null parameter array is swapped for an empty one, so the helper's array loop can
			// run. Each parameter is translated before the message is built.
			String[] params = getInternationalizedErrorMessageParams(currIssue.getMessageParams() == null ? new String[0] : currIssue.getMessageParams());
			final SBMessage sBmessage = new SBMessage(0, currIssue.getMessageCode(), params);
			message = sBmessage.getMessage();
		}else{
			// The fallback passes every issue detail to SBMessage, including the constraint.
			final SBMessage sBmessage = new SBMessage(0, currIssue.getMessageCode(),
					currIssue.getMessage(), currIssue.getDomain(), currIssue.getMessageParams(), currIssue.getConstraint());
			message = sBmessage.getMessage();
		}
		return message;
	}
	
	private String[] getInternationalizedErrorMessageParams(String[] errorMessageParams) {
		
		// The output array has the same length and order as the input, with each element
		// translated one by one.
		String[] internationalizedErrorMessageParams = new String[errorMessageParams.length];
		
		for (int i = 0; i < errorMessageParams.length; i++) {
			
			internationalizedErrorMessageParams[i] = retrieveErrorValue( errorMessageParams[i]);
		}
		
		return internationalizedErrorMessageParams;
	}


	/**
	 * Method tries to retrieve error value by appending error label to original error value
	 * @param errorLabel
	 * @return
	 */
	private String retrieveErrorValue(String errorLabel) {
		
		// Tries the key with an "ErrorLabel" suffix first and then the bare key. For "amount", it
		// looks up "amountErrorLabel", then "amount", and returns "amount" unchanged if both
		// lookups throw.
		String[] errorValues = new String[]{errorLabel + "ErrorLabel", errorLabel};
		
		for (String errorValue : errorValues) {
						
			try {
				return Internationalizer.getInstance(new java.util.Locale(locale)).retrieveValue(errorValue);
			} 
			catch (RuntimeException e) {
				// key not found, try the next one
			}
		}
		
		return errorLabel;
	}

	/**
	 * Existing, delete and new records are merged in turn. Each list is skipped when it or the map
	 * is null or empty.
	 */
	@SuppressWarnings("unchecked")
	public void fillProfiles(za.co.sb.payments.to.beneficiaries.ImportBeneficiarySummaryListTO validatedBeneficiariesList,
			Map<String, List<CustomerPaymentProfileTO>> validatedBeneficiariesMap) {

		if(validatedBeneficiariesList.getExistingRecords() != null && validatedBeneficiariesMap != null 
				&& !validatedBeneficiariesList.getExistingRecords().isEmpty() && !validatedBeneficiariesMap.isEmpty()){
			for (za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO beneficiaryCRUDTO : validatedBeneficiariesList.getExistingRecords()) {
				setProfile(validatedBeneficiariesMap, beneficiaryCRUDTO);
			}
		}
		
		if(validatedBeneficiariesList.getDeleteRecords() != null && validatedBeneficiariesMap != null 
				&& !validatedBeneficiariesList.getDeleteRecords().isEmpty() && !validatedBeneficiariesMap.isEmpty()){
			for (za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO beneficiaryCRUDTO : validatedBeneficiariesList.getDeleteRecords()) {
				setProfile(validatedBeneficiariesMap, beneficiaryCRUDTO);
			}
		}
		
		if(validatedBeneficiariesList.getNewRecords() != null && validatedBeneficiariesMap != null 
				&& !validatedBeneficiariesList.getNewRecords().isEmpty() && !validatedBeneficiariesMap.isEmpty()){
			for (za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO beneficiaryCRUDTO : validatedBeneficiariesList.getNewRecords()) {
				setProfile(validatedBeneficiariesMap, beneficiaryCRUDTO);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void setProfile(Map<String, List<CustomerPaymentProfileTO>> validatedBeneficiariesMap,
			za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO beneficiaryCRUDTO) {
		List<CustomerPaymentProfileTO> tempPaymentProfilesList = null;
		// Only beneficiaries that already have linked profiles are changed. For any other
		// beneficiary, the profiles are left as they are.
		if (beneficiaryCRUDTO.getLinkedPaymentProfiles() != null && !beneficiaryCRUDTO.getLinkedPaymentProfiles().isEmpty()) {
			List<CustomerPaymentProfileTO> selectedPaymentProfilesList = beneficiaryCRUDTO.getLinkedPaymentProfiles();
			
			//get old list of profiles
			tempPaymentProfilesList = validatedBeneficiariesMap.get(beneficiaryCRUDTO.getReferenceIDX());
			
			 //add only new profiles to existing profiles list
			for (CustomerPaymentProfileTO selectedpaymentProfileTO : selectedPaymentProfilesList) {
				// Uses equals-based contains. If the map holds [A, B] and the beneficiary selects
				// [B, C], only C is appended, giving [A, B, C].
				if(!((ArrayList)(validatedBeneficiariesMap.get(beneficiaryCRUDTO.getReferenceIDX()))).contains(selectedpaymentProfileTO))
				{
					// Appends to the list object held in the map, so the map entry grows as well.
					tempPaymentProfilesList.add(selectedpaymentProfileTO);
				}
			}
			
			//replace old list of profiles with new list
			beneficiaryCRUDTO.setLinkedPaymentProfiles(tempPaymentProfilesList);
		}
	}
	
	/**
	 * Adds the sizes of the new, updated and delete lists, counting a null or empty list as 0.
	 * Lists of 3, 0 and 2 give 5.
	 */
	public static long summariseSuccessfullRecords(ImportBeneficiarySummaryListTO importBeneficiarySummaryListTO){
		long successfullResult = 0;
		
		successfullResult += CollectionUtils.isNotEmpty(importBeneficiarySummaryListTO.getNewRecords()) ? importBeneficiarySummaryListTO.getNewRecords().size() : 0;
		successfullResult+=CollectionUtils.isNotEmpty(importBeneficiarySummaryListTO.getUpdatedRecords()) ? importBeneficiarySummaryListTO.getUpdatedRecords().size() :0;
		successfullResult+=CollectionUtils.isNotEmpty(importBeneficiarySummaryListTO.getDeleteRecords()) ? importBeneficiarySummaryListTO.getDeleteRecords().size() :0;
		
		return successfullResult;
	}
	
	/**
	 * Adds the sizes of the error, invalid and duplicate lists, with null or empty lists counted
	 * as 0.
	 */
	public static long summariseErrorRecords(ImportBeneficiarySummaryListTO importBeneficiarySummaryListTO){
		long errorResult = 0;
		
		errorResult+=CollectionUtils.isNotEmpty(importBeneficiarySummaryListTO.getErrorRecords()) ? importBeneficiarySummaryListTO.getErrorRecords().size() :0;
		errorResult+=CollectionUtils.isNotEmpty(importBeneficiarySummaryListTO.getInValidRecords()) ? importBeneficiarySummaryListTO.getInValidRecords().size() :0;
		errorResult += CollectionUtils.isNotEmpty(importBeneficiarySummaryListTO.getDupRecords()) ? importBeneficiarySummaryListTO.getDupRecords().size() :0;
		
		return errorResult;
	}

}
