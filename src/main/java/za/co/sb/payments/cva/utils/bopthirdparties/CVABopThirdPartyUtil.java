/*
 * Builds BOP (balance of payments) synthesis details for a payment screen, converts third-party
 * records into the synthesis third-party format, and finds monetary amounts for a selected
 * account. Callers share one eagerly created instance. They set its flags, evaluation, reporting
 * decision and synthesis details through setters or through the monetary lookup methods, and then
 * call prepareBobSynthesisDetails, which hands that state to a
 * CVAPopulateBeneAndAcctHolderDetails. That call either prepares a fresh launch, with legal owner
 * lookups, or a view of the stored details. Legal owner details and account type codes are fetched
 * through the flow controller, and both are remembered in per-instance maps keyed by account
 * number.
 */
package za.co.sb.payments.cva.utils.bopthirdparties;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.mapstruct.factory.Mappers;

import za.co.sb.admin.to.account.AccountCapabilityGroupTO;
import za.co.sb.admin.to.account.AccountQueryTO;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.payments.bopthirdpartyservice.to.BOPLegalAccountOwnerDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPThirdPartyListTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPThirdPartyTO;
import za.co.sb.payments.bopthirdpartyservice.to.BopReportingDecisionTO;
import za.co.sb.payments.bopthirdpartyservice.to.MonetaryAmountTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.common.utils.bopSynthesis.BOPEvaluation;
import za.co.sb.payments.cva.utils.bopsynthesis.CVAPopulateBeneAndAcctHolderDetails;
import za.co.sb.payments.interfacemapper.BopthirdpartyserviceMapper;
import za.co.sb.payments.inwardpaymentsservice.cva.to.InwardPaymentsTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyBOPListTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyBOPTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyContactDetailsTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyEntityTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyIndividualTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyPostalAddressTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyStreetAddressTO;
import za.co.synthesis.rule.core.BankAccountType;

public class CVABopThirdPartyUtil {
	/**
	 * Obtained once from MapStruct and reused by every method; it maps transaction CRUD objects,
	 * lists and reporting decisions into the BOP third-party service TOs.
	 */
	private static final BopthirdpartyserviceMapper BOPTHIRDYPARTY_SERIVCE_MAPPER = Mappers.getMapper(BopthirdpartyserviceMapper.class);
	/**
	 * Created when the class initialises. Every caller of getBopThirdPartyUtilInstance gets this
	 * same object, so the flags, caches and synthesis details below are shared across all of them.
	 */
	private static CVABopThirdPartyUtil bopThridPartyUtilInstacne =new CVABopThirdPartyUtil();

	/**
	 * Keyed by account number and never cleared. A fetch that returns null is stored as null, and
	 * get then still returns null, so that account is fetched again on its next lookup.
	 */
	private Map<String, BOPLegalAccountOwnerDetailsTO> legalAccountHolderCache = new HashMap<>() ;
	/**
	 * Keyed by the decimal text of the Long account number, e.g. 12345 becomes "12345". As with
	 * the legal owner cache, a null type code stored here causes a fresh fetch next time.
	 */
	private Map<String, String> bankAccountTypeCache = new HashMap<>() ;
	private final static Logger log = LoggerFactory.getLoggerComponent().getLogger(CVABopThirdPartyUtil.class.getName());
	/**
	 * This field and the reporting decision, agent indicator, readOnly, isTPP, isADLA and
	 * bopFormAlreadyLaunched are passed into the populator's constructor in
	 * prepareBobSynthesisDetails, so they must be set before that call. viewOrRepair and
	 * isNonResidentTypeUndefined are only stored and returned here.
	 */
	private BOPEvaluation bopevaluation = null;
	private BopReportingDecisionTO bopReportingDecisionTO;
	private String moneyTransferAgentIndicator = null;
	private boolean readOnly;
	private boolean isTPP;
	private boolean isADLA;
	private boolean viewOrRepair;
	private boolean bopFormAlreadyLaunched;
	private boolean isNonResidentTypeUndefined;
	/**
	 * Written by the monetary lookup methods and by prepareBobSynthesisDetails. In view mode the
	 * stored value is the input that prepareBopSynthesisDetailsForView works on.
	 */
	private BOPSynthesisDetailsTO bopSynthesisDetailsTO;
	private boolean isITT;
	private InwardPaymentsTO inwardPaymentsTO;
	/**
	 * Thread safe Instance getter for {@link CVABopThirdPartyUtil}
	 * 
	 * @return Instance of {@link CVABopThirdPartyUtil}
	 */
	public static CVABopThirdPartyUtil getBopThirdPartyUtilInstance() {
		return bopThridPartyUtilInstacne;
	}

	/**
	 * Method to prepare BopSynthesis Details and to fetch Legal owner Details
	 * 
	 * @param bopDetailsMap
	 * @param customerKey
	 * @return BOPSynthesisDetailsTO
	 */
	public BOPSynthesisDetailsTO prepareBobSynthesisDetails(Map<String, String> bopDetailsMap,long customerKey) {

		// The populator receives the current values of the instance fields at this moment.
		// Changing a setter afterwards does not affect this call.
		CVAPopulateBeneAndAcctHolderDetails populateBeneAcctHolderDetailsTab = new CVAPopulateBeneAndAcctHolderDetails(
				bopDetailsMap, bopReportingDecisionTO, bopevaluation, moneyTransferAgentIndicator, readOnly, isTPP, isADLA,bopFormAlreadyLaunched);
		
		populateBeneAcctHolderDetailsTab.setITT(isITT());
		populateBeneAcctHolderDetailsTab.setInwardPaymentsTO(getInwardPaymentsTO());
		// A form that is not yet launched gets the pay-from account's legal owner, read from the
		// map keys "PayFromAccountNumber", "BicCode" and "BaseCurrency", and launch preparation. A
		// launched form reuses the stored synthesis details, for example the ones set by
		// getUpdatedMonetaryDetailsTOList.
		if(!bopFormAlreadyLaunched) {
			populateBeneAcctHolderDetailsTab
					.setLegalAccountOwnerDetailsTO(getBopLegalAccountHolderDetails(
							bopDetailsMap.get("PayFromAccountNumber"),bopDetailsMap.get("BicCode"),
							bopDetailsMap.get("BaseCurrency"),customerKey));
			
			// Only when not TPP is the to-account's legal owner also looked up, using the
			// "AccountNumber", "BankCode" and "Currency" keys. Otherwise that field on the
			// populator is left unset.
			if(!isTPP) {
				populateBeneAcctHolderDetailsTab
				.setToAccountLegalAccountOwnerDetailsTO(getBopLegalAccountHolderDetails(
						bopDetailsMap.get("AccountNumber"),bopDetailsMap.get("BankCode"),
						bopDetailsMap.get("Currency"),customerKey));
			}
			// The prepared details replace the stored field as well as being returned, so a later
			// view call starts from them.
			bopSynthesisDetailsTO = populateBeneAcctHolderDetailsTab.prepareBopSynthesisDetailsForLaunch();
		}else{
			bopSynthesisDetailsTO  = populateBeneAcctHolderDetailsTab.prepareBopSynthesisDetailsForView(bopSynthesisDetailsTO);
		}
		return bopSynthesisDetailsTO;
	}

	/**
	 * Method to transform thirdparties object into ThirdPartyBOPListTO object
	 * 
	 * @param bOPThirdPartyListTO
	 * @return ThirdPartyBOPListTO
	 */
	public static ThirdPartyBOPListTO transformBOPThirdParty(BOPThirdPartyListTO bOPThirdPartyListTO) {
		ThirdPartyBOPListTO thirdPartyBOPListTO = new ThirdPartyBOPListTO();
		List<ThirdPartyBOPTO> thirdPartyTempList = new ArrayList<ThirdPartyBOPTO>();
		BOPThirdPartyTO bopThirdPartyTO = null;
		ThirdPartyBOPTO thirdPartyBOPTO = null;
		// A null input returns an empty list TO. A non-null input must have a non-null list.
		// Entries are converted in their original order and added through a single incrementList
		// call.
		if (bOPThirdPartyListTO != null) {
			for (int count = 0; count < bOPThirdPartyListTO.getList().size(); count++) {
				bopThirdPartyTO = bOPThirdPartyListTO.getList().get(count);
				thirdPartyBOPTO = getThirdPartyBOPTOObject(bopThirdPartyTO);
				thirdPartyTempList.add(thirdPartyBOPTO);
			}
			thirdPartyBOPListTO.incrementList(thirdPartyTempList);
		}
		return thirdPartyBOPListTO;
	}

	/**
	 * Method to transform thirdparties object into ThirdPartyBOPTO object
	 * 
	 * @param bopThirdPartyTO
	 * @return ThirdPartyBOPTO
	 */
	public static ThirdPartyBOPTO getThirdPartyBOPTOObject(BOPThirdPartyTO bopThirdPartyTO) {
		ThirdPartyBOPTO thirdPartyBOPTO = new ThirdPartyBOPTO();
		// Category 'E' builds an entity and 'I' builds an individual. Any other category returns a
		// new ThirdPartyBOPTO with nothing set.
		if (bopThirdPartyTO.getEntityCategory() == 'E') {
			thirdPartyBOPTO = convertToEntityThirdParty(bopThirdPartyTO, thirdPartyBOPTO);
		} else if (bopThirdPartyTO.getEntityCategory() == 'I') {
			thirdPartyBOPTO = convertToIndividualThirdParty(bopThirdPartyTO, thirdPartyBOPTO);
		}
		return thirdPartyBOPTO;
	}

	/**
	 * Method to transform thirdparties of type Entity object into
	 * ThirdPartyBOPTO object
	 * 
	 * @param bopThirdPartyTO
	 * @param thirdPartyBOPTO
	 * @return ThirdPartyBOPTO
	 */
	public static ThirdPartyBOPTO convertToEntityThirdParty(BOPThirdPartyTO bopThirdPartyTO,
			ThirdPartyBOPTO thirdPartyBOPTO) {

		// Copies the flat source fields into separate entity, street address, postal address and
		// contact objects, then attaches them to the passed-in target, which is changed in place
		// and returned.
		ThirdPartyEntityTO thirdPartyEntityTO = new ThirdPartyEntityTO();
		ThirdPartyStreetAddressTO StreetAddress = new ThirdPartyStreetAddressTO();
		ThirdPartyPostalAddressTO PostalAddress = new ThirdPartyPostalAddressTO();
		ThirdPartyContactDetailsTO ContactDetails = new ThirdPartyContactDetailsTO();

		thirdPartyEntityTO.setName(bopThirdPartyTO.getName());
		thirdPartyEntityTO.setRegistrationNumber(bopThirdPartyTO.getIdentificationNumber());

		StreetAddress.setAddressLine1(bopThirdPartyTO.getPhysicalAddressLine1());
		StreetAddress.setAddressLine2(bopThirdPartyTO.getPhysicalAddressLine2());
		StreetAddress.setCity(bopThirdPartyTO.getPhysicalAddressTownName());
		StreetAddress.setPostalCode(bopThirdPartyTO.getPhysicalAddressPostalCode());
		// The province is upper-cased, so the physical country subdivision must be non-null or a
		// NullPointerException is thrown. The same applies to the postal state below.
		StreetAddress.setProvince(bopThirdPartyTO.getPhysicalAddressCountrySubDivision().toUpperCase());
		StreetAddress.setSuburb(bopThirdPartyTO.getPhysicalAddressSuburb());

		PostalAddress.setAddressLine1(bopThirdPartyTO.getPostalAddressLine1());
		PostalAddress.setAddressLine2(bopThirdPartyTO.getPostalAddressLine2());
		PostalAddress.setCity(bopThirdPartyTO.getPostalAddressCity());
		PostalAddress.setPostalCode(bopThirdPartyTO.getPostalAddressPostCode());
		PostalAddress.setProvince(bopThirdPartyTO.getPostalAddressState().toUpperCase());
		PostalAddress.setSuburb(bopThirdPartyTO.getPostalAddressSuburb());

		ContactDetails.setContactName(bopThirdPartyTO.getContactName());
		ContactDetails.setContactSurname(bopThirdPartyTO.getContactSurname());
		ContactDetails.setEmail(bopThirdPartyTO.getContactEmailAddress());
		ContactDetails.setFax(bopThirdPartyTO.getContactFaxNumber());
		ContactDetails.setTelephone(bopThirdPartyTO.getContactPhoneNumber());

		// Tax, customs and VAT numbers sit on the top-level third party rather than on the entity
		// object.
		thirdPartyBOPTO.setTaxNumber(bopThirdPartyTO.getTaxNumber());
		thirdPartyBOPTO.setCustomsClientNumber(bopThirdPartyTO.getCustomsNumber());
		thirdPartyBOPTO.setVATNumber(bopThirdPartyTO.getVatNumber());

		thirdPartyBOPTO.setEntity(thirdPartyEntityTO);
		thirdPartyBOPTO.setPostalAddress(PostalAddress);
		thirdPartyBOPTO.setContactDetails(ContactDetails);
		thirdPartyBOPTO.setStreetAddress(StreetAddress);

		return thirdPartyBOPTO;
	}

	/**
	 * Method to transform thirdparties of type Individual object into
	 * ThirdPartyBOPTO object
	 * 
	 * @param bopThirdPartyTO
	 * @param thirdPartyBOPTO
	 * @return ThirdPartyBOPTO
	 */
	public static ThirdPartyBOPTO convertToIndividualThirdParty(BOPThirdPartyTO bopThirdPartyTO,
			ThirdPartyBOPTO thirdPartyBOPTO) {

		ThirdPartyIndividualTO thirdPartyIndividualTO = new ThirdPartyIndividualTO();
		ThirdPartyStreetAddressTO StreetAddress = new ThirdPartyStreetAddressTO();
		ThirdPartyPostalAddressTO PostalAddress = new ThirdPartyPostalAddressTO();
		ThirdPartyContactDetailsTO ContactDetails = new ThirdPartyContactDetailsTO();

		// A new formatter is made on each call. The birth date must be non-null, and a date of 5
		// March 1980 is written as "1980-03-05".
		DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateOfBirth = dateFormatter.format(bopThirdPartyTO.getBirthDate());

		thirdPartyIndividualTO.setDateOfBirth(dateOfBirth);
		thirdPartyIndividualTO.setGender(bopThirdPartyTO.getGender());
		thirdPartyIndividualTO.setName(bopThirdPartyTO.getName());
		thirdPartyIndividualTO.setSurname(bopThirdPartyTO.getSurname());

		// The identification type key decides which field gets the identification number: 1000
		// sets passport number and passport country, 1002 sets the ID number, and 1003 sets the
		// temporary residence permit number. Any other key leaves all three unset. The key must be
		// non-null.
		if (bopThirdPartyTO.getIdentificationTypeKey().longValue() == 1000L) {
			thirdPartyIndividualTO.setPassportCountry(bopThirdPartyTO.getPassportCountry());
			thirdPartyIndividualTO.setPassportNumber(bopThirdPartyTO.getIdentificationNumber());
		}
		if (bopThirdPartyTO.getIdentificationTypeKey().longValue() == 1002L) {
			thirdPartyIndividualTO.setIDNumber(bopThirdPartyTO.getIdentificationNumber());
		}
		if (bopThirdPartyTO.getIdentificationTypeKey().longValue() == 1003L) {
			thirdPartyIndividualTO.setTempResPermitNumber(bopThirdPartyTO.getIdentificationNumber());
		}
		StreetAddress.setAddressLine1(bopThirdPartyTO.getPhysicalAddressLine1());
		StreetAddress.setAddressLine2(bopThirdPartyTO.getPhysicalAddressLine2());
		StreetAddress.setCity(bopThirdPartyTO.getPhysicalAddressTownName());
		StreetAddress.setPostalCode(bopThirdPartyTO.getPhysicalAddressPostalCode());
		// Upper-casing here carries the same non-null requirement for the subdivision and the
		// postal state.
		StreetAddress.setProvince(bopThirdPartyTO.getPhysicalAddressCountrySubDivision().toUpperCase());
		StreetAddress.setSuburb(bopThirdPartyTO.getPhysicalAddressSuburb());

		PostalAddress.setAddressLine1(bopThirdPartyTO.getPostalAddressLine1());
		PostalAddress.setAddressLine2(bopThirdPartyTO.getPostalAddressLine2());
		PostalAddress.setCity(bopThirdPartyTO.getPostalAddressCity());
		PostalAddress.setPostalCode(bopThirdPartyTO.getPostalAddressPostCode());
		PostalAddress.setProvince(bopThirdPartyTO.getPostalAddressState().toUpperCase());
		PostalAddress.setSuburb(bopThirdPartyTO.getPostalAddressSuburb());

		ContactDetails.setContactName(bopThirdPartyTO.getContactName());
		ContactDetails.setContactSurname(bopThirdPartyTO.getContactSurname());
		ContactDetails.setEmail(bopThirdPartyTO.getContactEmailAddress());
		ContactDetails.setFax(bopThirdPartyTO.getContactFaxNumber());
		ContactDetails.setTelephone(bopThirdPartyTO.getContactPhoneNumber());

		// As for entities, tax, customs and VAT numbers go on the top-level third party.
		thirdPartyBOPTO.setTaxNumber(bopThirdPartyTO.getTaxNumber());
		thirdPartyBOPTO.setCustomsClientNumber(bopThirdPartyTO.getCustomsNumber());
		thirdPartyBOPTO.setVATNumber(bopThirdPartyTO.getVatNumber());

		thirdPartyBOPTO.setIndividual(thirdPartyIndividualTO);
		thirdPartyBOPTO.setPostalAddress(PostalAddress);
		thirdPartyBOPTO.setContactDetails(ContactDetails);
		thirdPartyBOPTO.setStreetAddress(StreetAddress);

		return thirdPartyBOPTO;
	}

	/**
	 * Method to get the updated Monetary Amount List for the selected account
	 * 
	 * @param updatedSynthesDetailsTOMap
	 * @param selectedAccountNo
	 * @return updatedMonetaryAmountToList
	 */
	public List<MonetaryAmountTO> getUpdatedMonetaryDetailsTOList(
			Map<String, BOPSynthesisDetailsTO> updatedSynthesDetailsTOMap, String selectedAccountNo) {

		List<MonetaryAmountTO> updatedMonetaryAmountToList = null;

		// An account with no entry returns null and leaves the instance unchanged. For a found
		// entry, the synthesis details are always stored. The reporting decision and launch flag
		// are only taken over when the transaction has at least one monetary amount.
		BOPSynthesisDetailsTO updatedSynthesisDetailsTO = updatedSynthesDetailsTOMap.get(selectedAccountNo);
		if (updatedSynthesisDetailsTO != null) {
			if (updatedSynthesisDetailsTO.getTransaction() != null
					&& updatedSynthesisDetailsTO.getTransaction().getMonetaryAmount() != null
					&& updatedSynthesisDetailsTO.getTransaction().getMonetaryAmount().size() > 0) {
				updatedMonetaryAmountToList = updatedSynthesisDetailsTO.getTransaction().getMonetaryAmount();
				setBopReportingDecisionTO(updatedSynthesisDetailsTO.getBopReportingDecisionTo());
				setBopFormAlreadyLaunched(updatedSynthesisDetailsTO.isBopFormLaunched());
			}
			setBopSynthesisDetailsTO(updatedSynthesisDetailsTO);
		}

		return updatedMonetaryAmountToList;
	}

	/**
	 * Method to get the Monetary Amount List of the given transaction
	 * 
	 * @param tranactionCrudTo
	 * @return List<MonetaryAmountTO>
	 */
	public List<MonetaryAmountTO> getMonetaryDetailsToList(TransactionCRUDTO tranactionCrudTo) {
		// Returns null when there are no synthesis details or no transaction. Otherwise it returns
		// whatever the mapper produces from the transaction's monetary amounts.
		List<MonetaryAmountTO> monetaryAmountToList = null;
		if (tranactionCrudTo.getBopSynthesisDetailsTO() != null
				&& tranactionCrudTo.getBopSynthesisDetailsTO().getTransaction() != null) {
			monetaryAmountToList = BOPTHIRDYPARTY_SERIVCE_MAPPER.mapList(tranactionCrudTo.getBopSynthesisDetailsTO()
					.getTransaction().getMonetaryAmount());
		}
		return monetaryAmountToList;
	}

	/**
	 * Finds the credit transaction for the selected account, either by its
	 * occurrence count or by instruction key plus transaction id, and returns
	 * its Monetary Amount List.
	 * 
	 * @param creditTransactionList
	 * @param selectedAccountNo
	 * @param actualOccuranceTime
	 * @param instructionNoWithTransNo
	 * @return List<MonetaryAmountTO>, or null if no transaction matches
	 */
	public List<MonetaryAmountTO> getMonetaryDetailsToList(List<TransactionCRUDTO> creditTransactionList,
			String selectedAccountNo, String actualOccuranceTime, String instructionNoWithTransNo) {
		// Counts only the transactions that match the selected account, not every list entry.
		int occurancetime = 0;
		for (int i = 0; i < creditTransactionList.size(); i++) {
			TransactionCRUDTO creditTransaction = creditTransactionList.get(i);

			// A transaction matches on either its account number or its IBAN, so the selected
			// value may be either form.
			if ((creditTransaction.getAccountNumber() != null
					&& creditTransaction.getAccountNumber().equals(selectedAccountNo))
					|| (creditTransaction.getIban() != null && creditTransaction.getIban().equals(selectedAccountNo))) {
				occurancetime++;
				// Every matching transaction overwrites the stored reporting decision (when it has
				// one) and the stored synthesis details, even when it is not the one returned.
				// After a miss, the instance therefore holds the last match's details.
				if (creditTransaction.getBopReportingDecisionTO() != null) {
					setBopReportingDecisionTO(BOPTHIRDYPARTY_SERIVCE_MAPPER
							.map(creditTransaction.getBopReportingDecisionTO()));
				}
				BOPSynthesisDetailsTO updatedSynthesisDetailsTO = BOPTHIRDYPARTY_SERIVCE_MAPPER
						.map(creditTransaction.getBopSynthesisDetailsTO());
				setBopSynthesisDetailsTO(updatedSynthesisDetailsTO);
				if (updatedSynthesisDetailsTO != null && updatedSynthesisDetailsTO.getTransaction() != null) {
					if (instructionNoWithTransNo == null) {
						// Occurrences are counted only among transactions that match the account
						// or IBAN, starting at 1. With matches at list positions 0, 3 and 5 and
						// actualOccuranceTime "2", the transaction at position 3 is returned.
						// actualOccuranceTime must parse as an integer, or Integer.parseInt throws
						// NumberFormatException.
						if (Integer.parseInt(actualOccuranceTime) == occurancetime) {
							return BOPTHIRDYPARTY_SERIVCE_MAPPER
									.mapList(creditTransaction.getBopSynthesisDetailsTO().getTransaction()
											.getMonetaryAmount());
						}
					} else {
						// The key is the instruction key's text followed by the transaction id's
						// text, e.g. 45 and 7 give "457". It is compared with the argument
						// ignoring case.
						String instructionKeyWithTransactionId = String
								.valueOf(creditTransaction.getInstructionKey())
								+ String.valueOf(creditTransaction.getTransactionId());

						if (instructionKeyWithTransactionId.equalsIgnoreCase(instructionNoWithTransNo)) {
							return BOPTHIRDYPARTY_SERIVCE_MAPPER.mapList(creditTransaction.getBopSynthesisDetailsTO()
									.getTransaction().getMonetaryAmount());
						}

					}
				}
			}
		}
		// Reached when no matching transaction is selected by either the occurrence count or the
		// instruction key.
		return null;
	}

	/**
	 * Method to update the bop reporting Details.
	 * 
	 * @param bopReportingDecisionTO
	 */
	public void setBopReportingDecisionTO(BopReportingDecisionTO bopReportingDecisionTO) {
		// Also called by both monetary lookup methods, so the stored decision can change as a side
		// effect of those lookups.
		this.bopReportingDecisionTO = bopReportingDecisionTO;
	}


	/**
	 * update the ccn/customer client number,tax clearance certificate
	 * indicator,tax clearance certificate reference
	 * 
	 * @param bopSynthesisDetailsTO
	 * @param monetaryAmountTos
	 */
	public static void setCCNClientNo(BOPSynthesisDetailsTO bopSynthesisDetailsTO,List<MonetaryAmountTO> monetaryAmountTos) {
		// Only the first supplied amount is used. Its customs client number and its tax clearance
		// indicator and reference go to the resident individual, or to the resident entity when
		// there is no individual. Nothing changes when there is no resident.
		if (monetaryAmountTos != null && !monetaryAmountTos.isEmpty()) {
			MonetaryAmountTO monetaryAmountTo = monetaryAmountTos.get(0);
			if (bopSynthesisDetailsTO != null && bopSynthesisDetailsTO.getTransaction() != null
					&& bopSynthesisDetailsTO.getTransaction().getResident() != null
					&& bopSynthesisDetailsTO.getTransaction().getResident().getIndividual() != null) {
				bopSynthesisDetailsTO.getTransaction().getResident().getIndividual()
						.setCustomsClientNumber(monetaryAmountTo.getCustomClientNumber());
				bopSynthesisDetailsTO.getTransaction().getResident().getIndividual()
						.setTaxClearanceCertificateIndicator(monetaryAmountTo.getTaxClearanceCertificateIndicator());
				bopSynthesisDetailsTO.getTransaction().getResident().getIndividual()
						.setTaxClearanceCertificateReference(monetaryAmountTo.getTaxClearanceCertificateReference());
			} else if (bopSynthesisDetailsTO != null && bopSynthesisDetailsTO.getTransaction() != null
					&& bopSynthesisDetailsTO.getTransaction().getResident() != null
					&& bopSynthesisDetailsTO.getTransaction().getResident().getEntity() != null) {
				bopSynthesisDetailsTO.getTransaction().getResident().getEntity()
						.setCustomsClientNumber(monetaryAmountTo.getCustomClientNumber());
				bopSynthesisDetailsTO.getTransaction().getResident().getEntity()
						.setTaxClearanceCertificateIndicator(monetaryAmountTo.getTaxClearanceCertificateIndicator());
				bopSynthesisDetailsTO.getTransaction().getResident().getEntity()
						.setTaxClearanceCertificateReference(monetaryAmountTo.getTaxClearanceCertificateReference());
			}
		} else {
			// With no amounts passed in, the transaction's own first monetary amount is copied
			// onto its resident. An empty or null amount list on the transaction, or no resident,
			// leaves everything as it was.
			if (bopSynthesisDetailsTO != null && bopSynthesisDetailsTO.getTransaction() != null
					&& bopSynthesisDetailsTO.getTransaction().getMonetaryAmount() != null
					&& !bopSynthesisDetailsTO.getTransaction().getMonetaryAmount().isEmpty()
					&& bopSynthesisDetailsTO.getTransaction().getResident() != null) {
				MonetaryAmountTO monetaryAmountTo = bopSynthesisDetailsTO.getTransaction().getMonetaryAmount().get(0);
				if (bopSynthesisDetailsTO.getTransaction().getResident().getIndividual() != null) {
					bopSynthesisDetailsTO.getTransaction().getResident().getIndividual()
							.setCustomsClientNumber(monetaryAmountTo.getCustomClientNumber());
					bopSynthesisDetailsTO.getTransaction().getResident().getIndividual()
							.setTaxClearanceCertificateIndicator(
									monetaryAmountTo.getTaxClearanceCertificateIndicator());
					bopSynthesisDetailsTO.getTransaction().getResident().getIndividual()
							.setTaxClearanceCertificateReference(
									monetaryAmountTo.getTaxClearanceCertificateReference());
				} else if (bopSynthesisDetailsTO.getTransaction().getResident().getEntity() != null) {
					bopSynthesisDetailsTO.getTransaction().getResident().getEntity()
							.setCustomsClientNumber(monetaryAmountTo.getCustomClientNumber());
					bopSynthesisDetailsTO.getTransaction().getResident().getEntity()
							.setTaxClearanceCertificateIndicator(
									monetaryAmountTo.getTaxClearanceCertificateIndicator());
					bopSynthesisDetailsTO.getTransaction().getResident().getEntity()
							.setTaxClearanceCertificateReference(
									monetaryAmountTo.getTaxClearanceCertificateReference());
				}
			}
		}
	}

	/**
	 * Method to get the Legal owner Details, cached per account number
	 * 
	 * @param accountNumber
	 * @param bicCode
	 * @param currencyCode
	 * @param customerKey
	 */
	public BOPLegalAccountOwnerDetailsTO getBopLegalAccountHolderDetails(String accountNumber, String bicCode,String currencyCode,long customerKey) {
		BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO = null;
		try {
			// A cached non-null result is returned without a fetch. The BIC is cut to its first 8
			// characters, so a shorter BIC throws StringIndexOutOfBoundsException, which this
			// catch does not handle.
			if(legalAccountHolderCache.get(accountNumber)==null) {
				BOPLegalAccountOwnerDetailsTO legalAccountHoldQueryTO = new BOPLegalAccountOwnerDetailsTO();
				legalAccountHoldQueryTO.setAccountNumber(accountNumber);
				legalAccountHoldQueryTO.setBicCode(bicCode.substring(0, 8));
				legalAccountHoldQueryTO.setCurrencyCode(currencyCode);
				legalAccountHoldQueryTO.setCustomerKey(customerKey);
				// The query object carries the account, BIC, currency and customer key, and the
				// flow controller's "fetchBOPLegalAccountOwnerDetails" result is stored in the
				// cache even when it is null.
				legalAccountOwnerDetailsTO = (BOPLegalAccountOwnerDetailsTO) FlowFactory.getInstance().getFlowController().getTO("fetchBOPLegalAccountOwnerDetails", legalAccountHoldQueryTO);
				legalAccountHolderCache.put(accountNumber, legalAccountOwnerDetailsTO);
			}else {
				legalAccountOwnerDetailsTO=legalAccountHolderCache.get(accountNumber);
			}
		} catch (NullPointerException e) {
			log.info("Given Account number is not there in BopLegalEntityAccount table.");
			log.logp(Level.SEVERE, CVABopThirdPartyUtil.class.getName(), "validate  Account Holder Account Number ", "Given Account number is not there in BopLegalEntityAccount table.");
		}
		return legalAccountOwnerDetailsTO;
	}

	

	/**
	 * Fetches the bank account type for the given bank credit account number,
	 * cached per account number
	 * 
	 * @param selectedAccountNumber
	 *            - Account number
	 * @return returns the bank account type
	 */

	public String fetchNbolAccountType(Long selectedAccountNumber) {
		String bankCreditAccountType = null;
		// On a cache miss, "FetchNbolAccountType" is called with the account number as the entity
		// key. Its result must be non-null, because its type code is read straight away.
		if (bankAccountTypeCache.get(String.valueOf(selectedAccountNumber)) == null) {
			AccountQueryTO accountQueryTO = new AccountQueryTO();
			accountQueryTO.setEntityKey(selectedAccountNumber);
			AccountCapabilityGroupTO creditAccountCapabilityGroupTO = (AccountCapabilityGroupTO) FlowFactory
					.getInstance().getFlowController().getTO("FetchNbolAccountType",
							accountQueryTO);
			bankCreditAccountType = creditAccountCapabilityGroupTO.getAccountTypeCode();	
			bankAccountTypeCache.put(selectedAccountNumber.toString(), bankCreditAccountType);
		} else {
			bankCreditAccountType = bankAccountTypeCache.get(String.valueOf(selectedAccountNumber));
		}
		return bankCreditAccountType;
	}

	/**
	 * Maps an NBOL account type code to the Synthesis bank account type.
	 * 
	 * @param accountType
	 * @return BankAccountType, Unknown for a null or empty type
	 */
	public BankAccountType convertNBOLToSynthesisAccountType(String accountType) {
		// The checks run in order, so a code containing both "CFC" and "NOSTRO" maps to NOSTRO. A
		// code containing "910" maps to CFC. Any other non-empty code maps to LOCAL_ACC.
		if (accountType != null && !accountType.isEmpty()) {
			if (accountType.contains("NOSTRO")) {
				return BankAccountType.NOSTRO;
			} else if (accountType.contains("CFC") || accountType.contains("910")) {
				return BankAccountType.CFC;
			} else if (accountType.contains("FCA")) {
				return BankAccountType.FCA;
			} else if (accountType.contains("VOSTRO")) {
				return BankAccountType.VOSTRO;
			}
			return BankAccountType.LOCAL_ACC;
		}
		return BankAccountType.Unknown;
	}

	public boolean isADLA() {
		return isADLA;
	}

	public void setADLA(boolean isADLA) {
		this.isADLA = isADLA;
	}

	public BOPEvaluation getBopevaluation() {
		return bopevaluation;
	}

	public void setBopevaluation(BOPEvaluation bopevaluation) {
		this.bopevaluation = bopevaluation;
	}

	public boolean isViewOrRepair() {
		return viewOrRepair;
	}

	public void setViewOrRepair(boolean viewOrRepair) {
		this.viewOrRepair = viewOrRepair;
	}

	public String getMoneyTransferAgentIndicator() {
		return moneyTransferAgentIndicator;
	}

	public void setMoneyTransferAgentIndicator(String moneyTransferAgentIndicator) {
		this.moneyTransferAgentIndicator = moneyTransferAgentIndicator;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isTPP() {
		return isTPP;
	}

	public void setTPP(boolean isTPP) {
		this.isTPP = isTPP;
	}

	/**
	 * Reflects whichever of the setter and the monetary lookup methods last wrote it.
	 */
	public BopReportingDecisionTO getBopReportingDecisionTO() {
		return bopReportingDecisionTO;
	}

	public boolean isBopFormAlreadyLaunched() {
		return bopFormAlreadyLaunched;
	}

	/**
	 * Chooses between launch and view preparation in prepareBobSynthesisDetails, and is also set
	 * by getUpdatedMonetaryDetailsTOList.
	 */
	public void setBopFormAlreadyLaunched(boolean bopFormAlreadyLaunched) {
		this.bopFormAlreadyLaunched = bopFormAlreadyLaunched;
	}

	public BOPSynthesisDetailsTO getBopSynthesisDetailsTO() {
		return bopSynthesisDetailsTO;
	}

	/**
	 * The details stored here are what the next view preparation will start from.
	 */
	public void setBopSynthesisDetailsTO(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		this.bopSynthesisDetailsTO = bopSynthesisDetailsTO;
	}

	public boolean isITT() {
		return isITT;
	}

	public void setITT(boolean isITT) {
		this.isITT = isITT;
	}

	/**
	 * Passed on to the populator on every prepareBobSynthesisDetails call.
	 */
	public InwardPaymentsTO getInwardPaymentsTO() {
		return inwardPaymentsTO;
	}

	public void setInwardPaymentsTO(InwardPaymentsTO inwardPaymentsTO) {
		this.inwardPaymentsTO = inwardPaymentsTO;
	}

	public boolean isNonResidentTypeUndefined() {
		return isNonResidentTypeUndefined;
	}

	public void setNonResidentTypeUndefined(boolean isNonResidentTypeUndefined) {
		this.isNonResidentTypeUndefined = isNonResidentTypeUndefined;
	}
	
	/**
	 * Method to return the Monetary Amount List of the given synthesis details.
	 * 
	 * @param bopSynthesisDetailsTo
	 * @return List<MonetaryAmountTO>
	 */
	public List<MonetaryAmountTO> extractMonetaryAmountFromSynthesDetailsTO(
			BOPSynthesisDetailsTO bopSynthesisDetailsTo) {
		List<MonetaryAmountTO> monetaryAmount = null;
		// Returns null, never an empty list, when the details, transaction or amount list is
		// missing or the list is empty.
		if(bopSynthesisDetailsTo != null && bopSynthesisDetailsTo.getTransaction() !=null && bopSynthesisDetailsTo.getTransaction().getMonetaryAmount() != null
				&& !bopSynthesisDetailsTo.getTransaction().getMonetaryAmount().isEmpty() ) {
			monetaryAmount = bopSynthesisDetailsTo.getTransaction().getMonetaryAmount();
		}
		return monetaryAmount;
	}
}
