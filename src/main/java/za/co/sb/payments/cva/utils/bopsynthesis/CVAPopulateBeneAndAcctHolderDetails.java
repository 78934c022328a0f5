/*
 * Builds the resident and non-resident party sections of a BOP synthesis transaction and the list
 * of central bank dispensations that apply to it. The inherited base class drives the work by
 * calling the overridden protected methods; each method picks a data source from the reporting
 * decision's resident or non-resident side and the TPP and ITT flags. The sources are the legal
 * account owner objects, the inward payment, or the shared details map. The map preparation
 * methods write keys into bopDetailsMap that the beneficiary tab builders later read, so the map
 * must be prepared before those tabs are built. The legal owner objects, the ITT flag and the
 * inward payment are injected through setters and must be set before the prepare methods run.
 * Otherwise those branches yield empty or exception-only details.
 */
package za.co.sb.payments.cva.utils.bopsynthesis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.payments.bopthirdpartyservice.to.BOPAddressTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPLegalAccountOwnerDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisTransaction;
import za.co.sb.payments.bopthirdpartyservice.to.BaseNonResidentBOPDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BaseResidentBOPDetailsTo;
import za.co.sb.payments.bopthirdpartyservice.to.BopReportingDecisionTO;
import za.co.sb.payments.bopthirdpartyservice.to.CentralBankExemptionBOPTO;
import za.co.sb.payments.bopthirdpartyservice.to.CentralBankExemptionListTO;
import za.co.sb.payments.bopthirdpartyservice.to.CentralBankExemptionTO;
import za.co.sb.payments.bopthirdpartyservice.to.DispensationTO;
import za.co.sb.payments.bopthirdpartyservice.to.EntityBOPDEtailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.IndividualBOPDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.NonResidentBOPDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.NonResidentEntityBOPDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.NonResidentIndividualBOPDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.ResidentBOPDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.ThirdPartyContactDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.ThirdPartyPostalAddressTO;
import za.co.sb.payments.bopthirdpartyservice.to.ThirdPartyStreetAddressTO;
import za.co.sb.payments.common.utils.bopSynthesis.BOPEvaluation;
import za.co.sb.payments.cva.utils.CVABOPNonResidentTypeFactory;
import za.co.sb.payments.cva.utils.CVABOPResidentTypeFactory;
import za.co.sb.payments.inwardpaymentsservice.cva.to.InwardPaymentsTO;
import za.co.sb.payments.to.beneficiaries.BeneficiaryQueryTO;
import za.co.sb.payments.to.counterparties.CounterPartyDetailTO;

/**
 * Fills in the party tabs and SARB dispensations for CVA payments, reusing the DEBIT/CREDIT
 * constants, bopDetailsMap, isTPP, isADLA and moneyTransferAgentIndicator inherited from the base
 * class.
 */
public class CVAPopulateBeneAndAcctHolderDetails extends CVABeneAndAcctHolderDetails {

	/**
	 * Per-instance cache of counterparty lookups, keyed by account number only, so two calls with
	 * the same account number but different entity keys share one entry. Entries are only added,
	 * never removed, by this class.
	 */
	private Map<String, CounterPartyDetailTO> benecifiaryCache = new HashMap<String, CounterPartyDetailTO>();
	/**
	 * Used both as the details map key for the passport number and as the ID type value that marks
	 * a passport in the IAT path.
	 */
	private static final String PASSPORTNUMBER = "PassportNumber";
	private final String className = CVAPopulateBeneAndAcctHolderDetails.class.getName();
	private final Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	/**
	 * "Sale" and "Purchase" are matched, ignoring case, against each exemption's flow in
	 * prepareSarbDetails: an IN transaction looks for Purchase exemptions, and any other flow
	 * looks for Sale exemptions.
	 */
	private static final String SALE = "Sale";
	private static final String PURCHASE = "Purchase";
	private static final String IN = "IN";
	/**
	 * Issuer codes written into a dispensation: the first when the exemption carries an
	 * authorisation date, the second when it carries only an authorisation reference.
	 */
	private static final String SBAUTH = "016";
	private static final String SARBAUTH = "024";
	/**
	 * Owner of the paying account. It is read on the debit side of both tabs, for the resident
	 * null-side exception, for the IAT beneficiary map and for the exemption list; null makes
	 * prepareSarbDetails fetch exemptions for the logged-in customer instead.
	 */
	BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO;
	/**
	 * Owner of the receiving account, read through its getter on the credit side of both tabs and
	 * for the customs number of the non-resident null-side exception.
	 */
	BOPLegalAccountOwnerDetailsTO toAccountLegalAccountOwnerDetailsTO;
	/**
	 * When true, the debit side of both tabs is built from inwardPaymentsTO instead of the legal
	 * owner, and the non-resident credit side skips the TPP map path.
	 */
	protected boolean isITT;
	/**
	 * Inward payment whose ordering customer supplies the debit-side remitter when isITT is true;
	 * a null value leaves the remitter with no exception or party details.
	 */
	InwardPaymentsTO inwardPaymentsTO;

	/**
	 * Passes every argument to the base class; the owner objects, ITT flag and inward payment
	 * start as null or false and must be set through their setters afterwards.
	 */
	public CVAPopulateBeneAndAcctHolderDetails(Map<String, String> bopDetailsMap,
			BopReportingDecisionTO bopReportingDecisionTO, BOPEvaluation bopevaluation,
			String moneyTransferAgentIndicator, boolean readOnly, boolean isTPP, boolean isADLA, boolean bopFormAlreadyLaunched) {
		super(bopReportingDecisionTO, bopevaluation, bopDetailsMap, moneyTransferAgentIndicator
				 , readOnly, isTPP, isADLA, bopFormAlreadyLaunched);
	}

	/**
	 * Chooses the non-resident source from getNonResidentSide. On DEBIT, ITT uses the inward
	 * payment and otherwise the paying account owner. On CREDIT, a TPP payment that is not ITT
	 * reads the prepared map, and anything else uses the receiving account owner. A null side gets
	 * only an exception. Any other side value, or a null decision, leaves nonResident null.
	 */
	@Override
	protected void prepareBenecifaryDetailsTab(BOPSynthesisTransaction bopTransaction) {
		NonResidentBOPDetailsTO nonResident = null;
		if (bopReportingDecisionTO != null) {
			if (DEBIT.equalsIgnoreCase(bopReportingDecisionTO.getNonResidentSide())) {
				if (isITT) {
					nonResident = getRemitterDetailsForITT(bopDetailsMap.get("PayFromAccountNumber"), bopDetailsMap.get("BicCode"),
							bopDetailsMap.get("BaseCurrency"), inwardPaymentsTO);
				} else {
					nonResident = getAccountHolderTabOrBeneDetailsForNonResident(bopDetailsMap.get("PayFromAccountNumber"),
							bopDetailsMap.get("BicCode"), bopDetailsMap.get("BaseCurrency"), legalAccountOwnerDetailsTO);
				}
			} else if (CREDIT.equalsIgnoreCase(bopReportingDecisionTO.getNonResidentSide())) {
				// Unlike the resident tab, the TPP map path here also requires isITT to be false,
				// so an ITT TPP payment falls back to the receiving account owner.
				if (isTPP && !isITT)
					nonResident = getBeneficiaryTabDetailsForNonResident(bopDetailsMap);
				else
					nonResident = getAccountHolderTabOrBeneDetailsForNonResident(bopDetailsMap.get("AccountNumber"),
							bopDetailsMap.get("BankCode"), bopDetailsMap.get("Currency"), getToAccountLegalAccountOwnerDetailsTO());

			} else if (bopReportingDecisionTO.getNonResidentSide() == null) {
				// With no non-resident side reported, only the exception is filled, from the
				// paying account number and the receiving owner's customs number, or null when no
				// receiving owner is set.
				nonResident = new NonResidentBOPDetailsTO();
				nonResident.setException(prepareNonResidentException(bopDetailsMap.get("PayFromAccountNumber"), getToAccountLegalAccountOwnerDetailsTO() != null ? getToAccountLegalAccountOwnerDetailsTO().getCustomsNumber() : null));
			}

		}
		// Set unconditionally, so a branch that built nothing replaces any earlier non-resident
		// with null.
		bopTransaction.setNonResident(nonResident);
	}

	/**
	 * Builds a non-resident entity remitter from the ordering customer of an inward payment;
	 * bicCode and currency are accepted but not read here.
	 */
	private NonResidentBOPDetailsTO getRemitterDetailsForITT(String fromAccountNumber, String bicCode, String currency,
			InwardPaymentsTO inwardPaymentsTO) {
		NonResidentBOPDetailsTO nonResidentBOPDetailsTO = new NonResidentBOPDetailsTO();

		if (inwardPaymentsTO != null) {
			nonResidentBOPDetailsTO.setException(
					prepareNonResidentException(fromAccountNumber, inwardPaymentsTO.getOrderingCustomerNumber()));
			// The factory is always asked for the "Entity" type, so an inward remitter is reported
			// as an entity whatever the ordering customer is, and the cast relies on the factory
			// returning that subtype.
			NonResidentEntityBOPDetailsTO accountHolderDetailsTo = (NonResidentEntityBOPDetailsTO) CVABOPNonResidentTypeFactory
					.getBOPNonResidentType("Entity");
			// The account identifier is copied only when the decision supplies one, and only then
			// is the inherited isITTNotException flag set to true; otherwise it keeps whatever
			// value it had.
			if (bopReportingDecisionTO != null && bopReportingDecisionTO.getNonResidentAccountIdentifier() != null) {
				accountHolderDetailsTo.setAccountIdentifier(bopReportingDecisionTO.getNonResidentAccountIdentifier());
				isITTNotException = true;
			}
			accountHolderDetailsTo.setAccountNumber(inwardPaymentsTO.getOrderingCustomerAccount());
			BOPAddressTO addressTO = new BOPAddressTO();
			addressTO.setAddressLine1(inwardPaymentsTO.getOrderingCustomerAddress());
			// Country code taken from positions 5-6 of the ordering BIC
			addressTO.setCountry(inwardPaymentsTO.getOrderingAccountBic().substring(4, 6));
			accountHolderDetailsTo.setAddress(addressTO);

			nonResidentBOPDetailsTO.setEntity(accountHolderDetailsTo);
		}
		return nonResidentBOPDetailsTO;

	}

	/**
	 * Resident counterpart of the ITT remitter builder: the factory is asked for type "E" and the
	 * result is cast to EntityBOPDEtailsTO, so an inward remitter is always a resident entity
	 * carrying name, account number and, when the decision has one, the resident account
	 * identifier.
	 */
	private ResidentBOPDetailsTO getRemitterDetailForITT(String fromAccountNumber, String bicCode, String currency,
			InwardPaymentsTO inwardPaymentsTO) {
		ResidentBOPDetailsTO resident = new ResidentBOPDetailsTO();
		if (inwardPaymentsTO != null) {
			resident.setException(
					prepareResidentException(fromAccountNumber, inwardPaymentsTO.getOrderingCustomerNumber()));
			BaseResidentBOPDetailsTo accountHolderDetailsTo = CVABOPResidentTypeFactory
					.getBOPResidentType("E");
			if (bopReportingDecisionTO != null && bopReportingDecisionTO.getResidentAccountIdentifier() != null) {
				accountHolderDetailsTo.setAccountIdentifier(bopReportingDecisionTO.getResidentAccountIdentifier());
			}
			accountHolderDetailsTo.setAccountName(inwardPaymentsTO.getOrderingCustomerName());
			accountHolderDetailsTo.setAccountNumber(inwardPaymentsTO.getOrderingCustomerAccount());
			resident.setEntity((EntityBOPDEtailsTO) accountHolderDetailsTo);
		}
		return resident;
	}

	/**
	 * Prepare account holders details tab for BOP Transaction
	 * 
	 * @param bopTransaction
	 */
	@Override
	protected void prepareAccountHolderDetailsTab(BOPSynthesisTransaction bopTransaction) {
		// Chooses the resident source from getResidentSide. On DEBIT, ITT uses the inward payment
		// and otherwise the paying account owner. On CREDIT, a non-TPP payment uses the receiving
		// account owner and a TPP payment reads the prepared map, whatever the ITT flag. A null
		// side gets only an exception built from the paying owner's customs number.
		ResidentBOPDetailsTO resident = null;
		if (bopReportingDecisionTO != null) {
			if (DEBIT.equalsIgnoreCase(bopReportingDecisionTO.getResidentSide())) {
				if (isITT) {
					resident = getRemitterDetailForITT(bopDetailsMap.get("PayFromAccountNumber"), bopDetailsMap.get("BicCode"),
							bopDetailsMap.get("BaseCurrency"), inwardPaymentsTO);
				} else {
					resident = getAccountHolderTabOrBeneDetailsForResident(bopDetailsMap.get("PayFromAccountNumber"),
							bopDetailsMap.get("BicCode"), bopDetailsMap.get("BaseCurrency"), legalAccountOwnerDetailsTO);
				}
			} else if (CREDIT.equalsIgnoreCase(bopReportingDecisionTO.getResidentSide())) {
				// The TPP test here does not look at isITT, unlike the non-resident credit branch.
				if (!isTPP)
					resident = getAccountHolderTabOrBeneDetailsForResident(bopDetailsMap.get("AccountNumber"),
							bopDetailsMap.get("BankCode"), bopDetailsMap.get("Currency"), getToAccountLegalAccountOwnerDetailsTO());
				else
					resident = getBeneficiaryTabDetailsForResident(bopDetailsMap);
			} else if (bopReportingDecisionTO.getResidentSide() == null) {
				resident = new ResidentBOPDetailsTO();
				// Mirrors the non-resident null-side case, but takes the customs number from the
				// paying account owner rather than the receiving one.
				resident.setException(prepareResidentException(bopDetailsMap.get("PayFromAccountNumber"), legalAccountOwnerDetailsTO != null ? legalAccountOwnerDetailsTO.getCustomsNumber() : null));
			}
		}
		// Always overwrites the resident on the transaction, with null when the decision is null
		// or its side matched no branch.
		bopTransaction.setResident(resident);

	}

	/**
	 * Maps a legal account owner onto the resident subtype chosen by the owner's entity type.
	 * Shared fields are filled first, then the individual or entity specific fields, and the
	 * object is attached under the matching slot. A null owner returns an empty resident with no
	 * exception, and a subtype matching neither check leaves only the exception set.
	 */
	private ResidentBOPDetailsTO getAccountHolderTabOrBeneDetailsForResident(String fromAccountNumber, String bicCode,
			String currency, BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
		ResidentBOPDetailsTO resident = new ResidentBOPDetailsTO();
		if (legalAccountOwnerDetailsTO != null) {
			resident.setException(
					prepareResidentException(fromAccountNumber, legalAccountOwnerDetailsTO.getCustomsNumber()));
			BaseResidentBOPDetailsTo accountHolderDetailsTo = CVABOPResidentTypeFactory
					.getBOPResidentType(legalAccountOwnerDetailsTO.getEntityType());
			if (bopReportingDecisionTO != null && bopReportingDecisionTO.getResidentAccountIdentifier() != null) {
				accountHolderDetailsTo.setAccountIdentifier(bopReportingDecisionTO.getResidentAccountIdentifier());
			}
			accountHolderDetailsTo.setAccountName(legalAccountOwnerDetailsTO.getAccountName());
			accountHolderDetailsTo.setAccountNumber(legalAccountOwnerDetailsTO.getAccountNumber());
			accountHolderDetailsTo.setCustomsClientNumber(legalAccountOwnerDetailsTO.getCustomsClientNumber());
			accountHolderDetailsTo.setTaxNumber(legalAccountOwnerDetailsTO.getTaxNumber());
			accountHolderDetailsTo.setVATNumber(legalAccountOwnerDetailsTO.getVatNumber());
			// The three helpers always return a new object, so a missing contact or address
			// section yields an object with null fields rather than a null section.
			accountHolderDetailsTo.setContactDetails(getContactDetails(legalAccountOwnerDetailsTO));
			accountHolderDetailsTo.setPostalAddress(getPostalAddress(legalAccountOwnerDetailsTO));
			accountHolderDetailsTo.setStreetAddress(getPhysicalAddress(legalAccountOwnerDetailsTO));

			// Side effect on inherited state: the ADLA flag becomes true only for "true", ignoring
			// case. For example "TRUE" gives true and "yes" gives false; a null indicator leaves
			// the previous value. The non-resident builder sets the same flag, so the last owner
			// processed decides it.
			if (legalAccountOwnerDetailsTO.getAdlaIndicator() != null) {
				isADLA = legalAccountOwnerDetailsTO.getAdlaIndicator().equalsIgnoreCase("true");
			}
			// The inherited indicator is replaced unless the owner's value is the literal text
			// "NULL" or "null". A real null reference passes both checks and overwrites the
			// indicator with null.
			if (!"NULL".equals(legalAccountOwnerDetailsTO.getMoneyTransferIndicator())
					&& !"null".equals(legalAccountOwnerDetailsTO.getMoneyTransferIndicator())) {
				moneyTransferAgentIndicator = legalAccountOwnerDetailsTO.getMoneyTransferIndicator();
			}
			// The two instanceof checks are independent rather than else-if, so the attached slot
			// depends only on which subtype the factory returned.
			if (accountHolderDetailsTo instanceof IndividualBOPDetailsTO) {
				((IndividualBOPDetailsTO) accountHolderDetailsTo).setName(legalAccountOwnerDetailsTO.getName());
				((IndividualBOPDetailsTO) accountHolderDetailsTo).setSurname(legalAccountOwnerDetailsTO.getSurname());
				((IndividualBOPDetailsTO) accountHolderDetailsTo).setGender(legalAccountOwnerDetailsTO.getGender());
				((IndividualBOPDetailsTO) accountHolderDetailsTo)
						.setDateOfBirth(legalAccountOwnerDetailsTO.getBirthDateString());
				((IndividualBOPDetailsTO) accountHolderDetailsTo)
						.setForeignIDNumber(legalAccountOwnerDetailsTO.getForeignIDNumber());
				((IndividualBOPDetailsTO) accountHolderDetailsTo)
						.setForeignIDCountry(legalAccountOwnerDetailsTO.getForeignIDCountry());
				((IndividualBOPDetailsTO) accountHolderDetailsTo)
						.setTempResPermitNumber(legalAccountOwnerDetailsTO.getTempResPermitNumber());
				((IndividualBOPDetailsTO) accountHolderDetailsTo).setIDNumber(legalAccountOwnerDetailsTO.getIdNumber());
				((IndividualBOPDetailsTO) accountHolderDetailsTo)
						.setCustomerNumber(legalAccountOwnerDetailsTO.getCustomsNumber());
				resident.setIndividual((IndividualBOPDetailsTO) accountHolderDetailsTo);
			}
			// Trading name falls back to the legal entity name. An owner with no trading name but
			// legal name X reports X in both the trading name and entity name fields.
			if (accountHolderDetailsTo instanceof EntityBOPDEtailsTO) {

				((EntityBOPDEtailsTO) accountHolderDetailsTo)
						.setTradingName(legalAccountOwnerDetailsTO.getTradingName() != null
								? legalAccountOwnerDetailsTO.getTradingName() : legalAccountOwnerDetailsTO.getLegalEntityName());
				((EntityBOPDEtailsTO) accountHolderDetailsTo)
						.setRegistrationNumber(legalAccountOwnerDetailsTO.getRegistrationNumber());
				((EntityBOPDEtailsTO) accountHolderDetailsTo)
						.setEntityName(legalAccountOwnerDetailsTO.getLegalEntityName());
				((EntityBOPDEtailsTO) accountHolderDetailsTo)
						.setIndustrialClassification(legalAccountOwnerDetailsTO.getIndustrialClassification());
				((EntityBOPDEtailsTO) accountHolderDetailsTo)
						.setInstitutionalSector(legalAccountOwnerDetailsTO.getInstitutionalSector());
				((EntityBOPDEtailsTO) accountHolderDetailsTo)
						.setCustomerNumber(legalAccountOwnerDetailsTO.getCustomsNumber());

				resident.setEntity((EntityBOPDEtailsTO) accountHolderDetailsTo);
			}
		}
		return resident;
	}

	/**
	 * Non-resident version of the owner mapping. It fills the identifier, account number and
	 * optional address, then the entity or individual fields with passport details. A null owner
	 * gives an empty result without an exception. Resident-only data such as tax, VAT and contact
	 * details is not copied.
	 */
	private NonResidentBOPDetailsTO getAccountHolderTabOrBeneDetailsForNonResident(String fromAccountNumber,
			String bicCode, String currency, BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
		NonResidentBOPDetailsTO nonResidentBOPDetailsTO = new NonResidentBOPDetailsTO();
		if (legalAccountOwnerDetailsTO != null) {
			nonResidentBOPDetailsTO.setException(
					prepareNonResidentException(fromAccountNumber, legalAccountOwnerDetailsTO.getCustomsNumber()));
			BaseNonResidentBOPDetailsTO accountHolderDetailsTo = CVABOPNonResidentTypeFactory
					.getBOPNonResidentType(legalAccountOwnerDetailsTO.getEntityType());
			if (bopReportingDecisionTO != null && bopReportingDecisionTO.getNonResidentAccountIdentifier() != null) {
				accountHolderDetailsTo.setAccountIdentifier(bopReportingDecisionTO.getNonResidentAccountIdentifier());
			}
			accountHolderDetailsTo.setAccountNumber(legalAccountOwnerDetailsTO.getAccountNumber());
			// The address is attached only when the owner has a physical address; its country
			// comes from the owner's own country field and the state from the physical address
			// province.
			if (legalAccountOwnerDetailsTO.getPhysicalAddress() != null) {
				BOPAddressTO addressTO = new BOPAddressTO();
				addressTO.setAddressLine1(legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine1());
				addressTO.setAddressLine2(legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine2());
				addressTO.setCity(legalAccountOwnerDetailsTO.getPhysicalAddress().getCity());
				addressTO.setPostalCode(legalAccountOwnerDetailsTO.getPhysicalAddress().getPostalCode());
				addressTO.setSuburb(legalAccountOwnerDetailsTO.getPhysicalAddress().getSuburb());
				addressTO.setCountry(legalAccountOwnerDetailsTO.getCountry());
				addressTO.setState(legalAccountOwnerDetailsTO.getPhysicalAddress().getProvince());
				accountHolderDetailsTo.setAddress(addressTO);
			}
			// As on the resident side, the ADLA flag is true only for "true", ignoring case.
			if (legalAccountOwnerDetailsTO != null && legalAccountOwnerDetailsTO.getAdlaIndicator() != null) {
				isADLA = legalAccountOwnerDetailsTO.getAdlaIndicator().equalsIgnoreCase("true");
			}
			// Exactly one of entity or individual is set, via else-if, and a subtype matching
			// neither leaves only the exception.
			if (accountHolderDetailsTo instanceof NonResidentEntityBOPDetailsTO) {
				((NonResidentEntityBOPDetailsTO) accountHolderDetailsTo)
						.setEntityName(legalAccountOwnerDetailsTO.getLegalEntityName());
				((NonResidentEntityBOPDetailsTO) accountHolderDetailsTo)
						.setCustomerNumber(legalAccountOwnerDetailsTO.getCustomsNumber());
				nonResidentBOPDetailsTO.setEntity((NonResidentEntityBOPDetailsTO) accountHolderDetailsTo);
			} else if (accountHolderDetailsTo instanceof NonResidentIndividualBOPDetailsTO) {
				((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo)
						.setName(legalAccountOwnerDetailsTO.getName());
				((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo)
						.setSurname(legalAccountOwnerDetailsTO.getSurname());
				((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo)
						.setGender(legalAccountOwnerDetailsTO.getGender());
				((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo)
						.setPassportCountry(legalAccountOwnerDetailsTO.getPassportCountry());
				((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo)
						.setPassportNumber(legalAccountOwnerDetailsTO.getPassportNumber());
				((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo)
						.setCustomerNumber(legalAccountOwnerDetailsTO.getCustomsNumber());
				nonResidentBOPDetailsTO.setIndividual((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo);
			}
		}
		return nonResidentBOPDetailsTO;
	}

	/**
	 * Get Bene details from the given details map and populate in the details Tab for
	 * the CounterParty for CVA.
	 * 
	 * @param bopDetailsMap
	 * @return {@link NonResidentBOPDetailsTO}
	 */
	private NonResidentBOPDetailsTO getBeneficiaryTabDetailsForNonResident(Map<String, String> bopDetailsMap) {
		String entityType = bopDetailsMap.get("EntityType");
		NonResidentBOPDetailsTO nonResident = new NonResidentBOPDetailsTO();
		nonResident.setException(prepareNonResidentException(bopDetailsMap.get("AccountNumber"), null));
		BaseNonResidentBOPDetailsTO nonResidentBOPDetailsTO = CVABOPNonResidentTypeFactory
				.getBOPNonResidentType(entityType);
		if (bopReportingDecisionTO != null && bopReportingDecisionTO.getNonResidentAccountIdentifier() != null) {
			nonResidentBOPDetailsTO.setAccountIdentifier(bopReportingDecisionTO.getNonResidentAccountIdentifier());
		}
		// In the TPP path this key may already hold the IBAN, because map preparation replaces the
		// account number with the IBAN when one exists.
		nonResidentBOPDetailsTO.setAccountNumber(bopDetailsMap.get("AccountNumber"));
		BOPAddressTO addressTO = new BOPAddressTO();
		addressTO.setAddressLine1(bopDetailsMap.get("AddressLine1"));
		addressTO.setAddressLine2(bopDetailsMap.get("AddressLine2"));
		addressTO.setCity(bopDetailsMap.get("City"));
		addressTO.setPostalCode(bopDetailsMap.get("ZipCode"));
		addressTO.setSuburb(bopDetailsMap.get("Subrub"));
		addressTO.setCountry(bopDetailsMap.get("Country"));
		// The map's "State" wins and "province" is the fallback. The IAT map puts "State" as null,
		// so for IAT the physical address province is used; the TPP map fills "State" directly.
		addressTO.setState(bopDetailsMap.get("State") != null ? bopDetailsMap.get("State") : bopDetailsMap.get("province"));
		nonResidentBOPDetailsTO.setAddress(addressTO);
		// An entity gets only CounterPartyName as its name, while an individual also gets surname,
		// gender and passport details from the map.
		if (nonResidentBOPDetailsTO instanceof NonResidentEntityBOPDetailsTO) {
			((NonResidentEntityBOPDetailsTO) nonResidentBOPDetailsTO)
					.setEntityName(bopDetailsMap.get("CounterPartyName"));
			nonResident.setEntity((NonResidentEntityBOPDetailsTO) nonResidentBOPDetailsTO);
		} else if (nonResidentBOPDetailsTO instanceof NonResidentIndividualBOPDetailsTO) {
			((NonResidentIndividualBOPDetailsTO) nonResidentBOPDetailsTO).setName(bopDetailsMap.get("CounterPartyName"));
			((NonResidentIndividualBOPDetailsTO) nonResidentBOPDetailsTO).setSurname(bopDetailsMap.get("Surname"));
			((NonResidentIndividualBOPDetailsTO) nonResidentBOPDetailsTO).setGender(bopDetailsMap.get("Gender"));
			((NonResidentIndividualBOPDetailsTO) nonResidentBOPDetailsTO)
					.setPassportCountry(bopDetailsMap.get("PassportCountry"));
			((NonResidentIndividualBOPDetailsTO) nonResidentBOPDetailsTO)
					.setPassportNumber(bopDetailsMap.get(PASSPORTNUMBER));
			nonResident.setIndividual((NonResidentIndividualBOPDetailsTO) nonResidentBOPDetailsTO);
		}
		return nonResident;

	}

	/**
	 * Builds the resident beneficiary from the map: identifier, account, tax and VAT numbers, then
	 * street, postal and contact sections, then entity or individual fields. The three sections
	 * are always created, even when their keys are absent, so missing keys become null fields
	 * inside non-null objects.
	 */
	private ResidentBOPDetailsTO getBeneficiaryTabDetailsForResident(Map<String, String> bopDetailsMap) {

		String entityType = bopDetailsMap.get("EntityType");
		ResidentBOPDetailsTO resident = new ResidentBOPDetailsTO();
		resident.setException(prepareResidentException(bopDetailsMap.get("AccountNumber"), null));

		BaseResidentBOPDetailsTo baseResidentBOPDetailsTO = CVABOPResidentTypeFactory.getBOPResidentType(entityType);
		if (bopReportingDecisionTO != null && bopReportingDecisionTO.getResidentAccountIdentifier() != null) {
			baseResidentBOPDetailsTO.setAccountIdentifier(bopReportingDecisionTO.getResidentAccountIdentifier());
		}
		baseResidentBOPDetailsTO.setAccountNumber(bopDetailsMap.get("AccountNumber"));
		baseResidentBOPDetailsTO.setTaxNumber(bopDetailsMap.get("taxNumber"));
		baseResidentBOPDetailsTO.setVATNumber(bopDetailsMap.get("vatNumber"));

		ThirdPartyStreetAddressTO streetAddress = new ThirdPartyStreetAddressTO();
		streetAddress.setAddressLine1(bopDetailsMap.get("AddressLine1"));
		streetAddress.setAddressLine2(bopDetailsMap.get("AddressLine2"));
		streetAddress.setCity(bopDetailsMap.get("City"));
		streetAddress.setPostalCode(bopDetailsMap.get("ZipCode"));
		// Uses the same State-then-province fallback as the non-resident address.
		streetAddress.setProvince(bopDetailsMap.get("State") != null ? bopDetailsMap.get("State") : bopDetailsMap.get("province"));
		streetAddress.setSuburb(bopDetailsMap.get("Subrub"));
		baseResidentBOPDetailsTO.setStreetAddress(streetAddress);

		ThirdPartyPostalAddressTO postalAddress = new ThirdPartyPostalAddressTO();
		postalAddress.setAddressLine1(bopDetailsMap.get("postalAddressLine1"));
		postalAddress.setAddressLine2(bopDetailsMap.get("postalAddressLine2"));
		postalAddress.setCity(bopDetailsMap.get("postalCity"));
		postalAddress.setPostalCode(bopDetailsMap.get("postalCode"));
		postalAddress.setProvince(bopDetailsMap.get("postalProvince"));
		postalAddress.setSuburb(bopDetailsMap.get("postalSuburb"));
		baseResidentBOPDetailsTO.setPostalAddress(postalAddress);

		ThirdPartyContactDetailsTO contactDetails = new ThirdPartyContactDetailsTO();
		contactDetails.setContactName(bopDetailsMap.get("contactName"));
		contactDetails.setContactSurname(bopDetailsMap.get("contactSurname"));
		contactDetails.setEmail(bopDetailsMap.get("email"));
		contactDetails.setFax(bopDetailsMap.get("fax"));
		contactDetails.setTelephone(bopDetailsMap.get("telePhone"));
		baseResidentBOPDetailsTO.setContactDetails(contactDetails);

		// For an entity, CounterPartyName becomes the entity name; in the IAT map that key holds
		// the owner's legal entity name.
		if (baseResidentBOPDetailsTO instanceof EntityBOPDEtailsTO) {
			((EntityBOPDEtailsTO) baseResidentBOPDetailsTO).setEntityName(bopDetailsMap.get("CounterPartyName"));
			((EntityBOPDEtailsTO) baseResidentBOPDetailsTO).setAccountName(bopDetailsMap.get("accountName"));
			((EntityBOPDEtailsTO) baseResidentBOPDetailsTO).setRegistrationNumber(bopDetailsMap.get("registrationNumber"));
			((EntityBOPDEtailsTO) baseResidentBOPDetailsTO)
					.setIndustrialClassification(bopDetailsMap.get("industrialClassification"));
			((EntityBOPDEtailsTO) baseResidentBOPDetailsTO)
					.setInstitutionalSector(bopDetailsMap.get("institutionalSector"));
			resident.setEntity((EntityBOPDEtailsTO) baseResidentBOPDetailsTO);
		} else if (baseResidentBOPDetailsTO instanceof IndividualBOPDetailsTO) {
			((IndividualBOPDetailsTO) baseResidentBOPDetailsTO).setName(bopDetailsMap.get("CounterPartyName"));
			((IndividualBOPDetailsTO) baseResidentBOPDetailsTO).setSurname(bopDetailsMap.get("Surname"));
			((IndividualBOPDetailsTO) baseResidentBOPDetailsTO).setGender(bopDetailsMap.get("Gender"));
			resident.setIndividual((IndividualBOPDetailsTO) baseResidentBOPDetailsTO);
		}

		return resident;
	}

	/**
	 * Fills bopDetailsMap in place: non-TPP payments copy fields from the paying account owner,
	 * and TPP payments look up the counterparty by account number and the optional "EntityKey".
	 */
	@Override
	protected void prepareBenecfiaryBopDetailsMap(Map<String, String> bopDetailsMap) {
		String entityKey = bopDetailsMap.get("EntityKey");
		if (!isTPP)
			prepareIATBeneficiaryDetailsMap(bopDetailsMap);
		else
			prepareTPPBeneficiaryDetailsMap(bopDetailsMap, entityKey);

	}

	/**
	 * Copies the paying owner into the map under the keys the beneficiary tab builders read;
	 * nothing is written when the owner is null. Existing keys are overwritten, some with null.
	 */
	private void prepareIATBeneficiaryDetailsMap(Map<String, String> bopDetailsMap) {
		// To prepared the Beneficiary base object details for IAT transaction
		if (legalAccountOwnerDetailsTO != null) {
			bopDetailsMap.put("Surname", legalAccountOwnerDetailsTO.getSurname());
			bopDetailsMap.put("CounterPartyName", legalAccountOwnerDetailsTO.getLegalEntityName());
			bopDetailsMap.put("accountName", legalAccountOwnerDetailsTO.getAccountName());
			// Putting null here forces the tab builders to fall back to the "province" key taken
			// from the physical address below.
			bopDetailsMap.put("State", null);
			bopDetailsMap.put("EntityType", legalAccountOwnerDetailsTO.getEntityType());
			bopDetailsMap.put("Country", legalAccountOwnerDetailsTO.getCountry());
			bopDetailsMap.put("registrationNumber", legalAccountOwnerDetailsTO.getRegistrationNumber());
			bopDetailsMap.put("taxNumber", legalAccountOwnerDetailsTO.getTaxNumber());
			bopDetailsMap.put("vatNumber", legalAccountOwnerDetailsTO.getVatNumber());
			bopDetailsMap.put("industrialClassification", legalAccountOwnerDetailsTO.getIndustrialClassification());
			bopDetailsMap.put("institutionalSector", legalAccountOwnerDetailsTO.getInstitutionalSector());
			bopDetailsMap.put("Gender", legalAccountOwnerDetailsTO.getGender());
			// Passport number and country are added only when the owner's ID type equals
			// "PassportNumber", ignoring case; other ID types leave any earlier passport keys
			// untouched.
			if (PASSPORTNUMBER.equalsIgnoreCase(legalAccountOwnerDetailsTO.getIdType())) {
				bopDetailsMap.put(PASSPORTNUMBER, legalAccountOwnerDetailsTO.getIdNumber());
				bopDetailsMap.put("PassportCountry", legalAccountOwnerDetailsTO.getPassportCountry());
			}
			if (legalAccountOwnerDetailsTO.getPhysicalAddress() != null) {
				bopDetailsMap.put("province", legalAccountOwnerDetailsTO.getPhysicalAddress().getProvince());
				bopDetailsMap.put("AddressLine1", legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine1());
				bopDetailsMap.put("ZipCode", legalAccountOwnerDetailsTO.getPhysicalAddress().getPostalCode());
				bopDetailsMap.put("AddressLine2", legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine2());
				bopDetailsMap.put("City", legalAccountOwnerDetailsTO.getPhysicalAddress().getCity());
				bopDetailsMap.put("Subrub", legalAccountOwnerDetailsTO.getPhysicalAddress().getSuburb());
			}
			if (legalAccountOwnerDetailsTO.getContactDetails() != null) {
				bopDetailsMap.put("contactName", legalAccountOwnerDetailsTO.getContactDetails().getContactName());
				bopDetailsMap.put("contactSurname", legalAccountOwnerDetailsTO.getContactDetails().getContactSurname());
				bopDetailsMap.put("email", legalAccountOwnerDetailsTO.getContactDetails().getEmail());
				bopDetailsMap.put("telePhone", legalAccountOwnerDetailsTO.getContactDetails().getTelephone());
				bopDetailsMap.put("fax", legalAccountOwnerDetailsTO.getContactDetails().getFax());
			}
			if (legalAccountOwnerDetailsTO.getPostalAddress() != null) {
				bopDetailsMap.put("postalAddressLine1", legalAccountOwnerDetailsTO.getPostalAddress().getAddressLine1());
				bopDetailsMap.put("postalAddressLine2", legalAccountOwnerDetailsTO.getPostalAddress().getAddressLine2());
				bopDetailsMap.put("postalCity", legalAccountOwnerDetailsTO.getPostalAddress().getCity());
				bopDetailsMap.put("postalCountry", legalAccountOwnerDetailsTO.getPostalAddress().getCountry());
				bopDetailsMap.put("postalCode", legalAccountOwnerDetailsTO.getPostalAddress().getPostalCode());
				bopDetailsMap.put("postalSuburb", legalAccountOwnerDetailsTO.getPostalAddress().getSuburb());
				bopDetailsMap.put("postalProvince", legalAccountOwnerDetailsTO.getPostalAddress().getProvince());
			}
		}

	}

	/**
	 * Looks up the counterparty by the map's current account number and copies its details into
	 * the map. A null result leaves the map unchanged.
	 */
	private void prepareTPPBeneficiaryDetailsMap(Map<String, String> bopDetailsMap, String entityKey) {
		// To prepare the beneficiary base object details for TPP Transaction
		CounterPartyDetailTO counterPartyDetail = fetchBencifiaryDetails(bopDetailsMap.get("AccountNumber"), entityKey);
		if (counterPartyDetail != null) {
			// An IBAN, when present, replaces the account number in the map. The cache was keyed
			// by the value before this replacement, so a later lookup with the new value is a
			// separate cache entry.
			bopDetailsMap.put("AccountNumber",
					counterPartyDetail.getIban() != null ? counterPartyDetail.getIban() : counterPartyDetail.getAccountNumber());
			bopDetailsMap.put("CounterPartyName", counterPartyDetail.getCounterPartyName());
			bopDetailsMap.put("Surname", counterPartyDetail.getSurname());
			bopDetailsMap.put("Gender", counterPartyDetail.getGender());
			bopDetailsMap.put("BeneficiaryCurrency", counterPartyDetail.getCurrency());
			// Address keys are written only when the counterparty has an address; otherwise
			// earlier values for those keys remain.
			if (counterPartyDetail.getCounterPartyAddress() != null) {
				bopDetailsMap.put("AddressLine1", counterPartyDetail.getCounterPartyAddress().getAddressLine1());
				bopDetailsMap.put("AddressLine2", counterPartyDetail.getCounterPartyAddress().getAddressLine2());
				bopDetailsMap.put("ZipCode", counterPartyDetail.getCounterPartyAddress().getPostalCode());
				bopDetailsMap.put("City", counterPartyDetail.getCounterPartyAddress().getTownName());
				bopDetailsMap.put("State", counterPartyDetail.getCounterPartyAddress().getCountryCode());
				bopDetailsMap.put("Subrub", counterPartyDetail.getCounterPartyAddress().getSubUrb());
				bopDetailsMap.put("Country", counterPartyDetail.getCounterPartyAddress().getCountryCode());
			}
			bopDetailsMap.put("EntityType", counterPartyDetail.getEntityType());
			bopDetailsMap.put("Nationality", counterPartyDetail.getNationality());
			bopDetailsMap.put("BankCountryCode", counterPartyDetail.getBankCountryCode());
			bopDetailsMap.put("BicSwiftCode", counterPartyDetail.getBicSwiftCode());
			// The counterparty's identification number is stored as the passport number whatever
			// kind of identification it is.
			bopDetailsMap.put(PASSPORTNUMBER, counterPartyDetail.getIdentificationNumber());
			bopDetailsMap.put("PassportCountry", counterPartyDetail.getPassportCountry());
		}
	}

	/**
	 * Fetch the Beneficiary details based on the accontNumber.
	 * 
	 * @param accountNumber
	 * @param entityKey
	 * @return {@link CounterPartyDetailTO}
	 */
	public CounterPartyDetailTO fetchBencifiaryDetails(String accountNumber, String entityKey) {
		CounterPartyDetailTO counterPartyDetailTO = null;
		if (benecifiaryCache.get(accountNumber) == null) {
			BeneficiaryQueryTO beneficiaryQueryTO = new BeneficiaryQueryTO();
			beneficiaryQueryTO.setAccountNumber(accountNumber);
			// A non-numeric entity key makes Long.parseLong throw NumberFormatException before any
			// lookup happens.
			if (entityKey != null)
				beneficiaryQueryTO.setEntityKey(Long.parseLong(entityKey));
			// The remote result is cast to CounterPartyDetailTO, so the "fetchCounterPartyDetail"
			// flow must return that type or null.
			counterPartyDetailTO = (CounterPartyDetailTO) FlowFactory.getInstance().getFlowController()
					.getTO("fetchCounterPartyDetail", beneficiaryQueryTO);
			benecifiaryCache.put(accountNumber, counterPartyDetailTO);
		} else {
			counterPartyDetailTO = benecifiaryCache.get(accountNumber);
		}
		return counterPartyDetailTO;
	}

	/**
	 * Create {@link ThirdPartyContactDetailsTO} instance from legalAccountOwner
	 * details.
	 * 
	 * @param legalAccountOwnerDetailsTO
	 * @return
	 */
	private static ThirdPartyContactDetailsTO getContactDetails(
			BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
		ThirdPartyContactDetailsTO contactDetails = new ThirdPartyContactDetailsTO();
		if (legalAccountOwnerDetailsTO.getContactDetails() != null) {
			contactDetails.setContactName(legalAccountOwnerDetailsTO.getContactDetails().getContactName());
			contactDetails.setContactSurname(legalAccountOwnerDetailsTO.getContactDetails().getContactSurname());
			contactDetails.setEmail(legalAccountOwnerDetailsTO.getContactDetails().getEmail());
			contactDetails.setFax(legalAccountOwnerDetailsTO.getContactDetails().getFax());
			contactDetails.setTelephone(legalAccountOwnerDetailsTO.getContactDetails().getTelephone());
		}
		return contactDetails;
	}

	/**
	 * Create {@link ThirdPartyStreetAddressTO} instance from legalAccountOwner
	 * details.
	 * 
	 * @param legalAccountOwnerDetailsTO
	 * @return
	 */
	private static ThirdPartyStreetAddressTO getPhysicalAddress(
			BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
		ThirdPartyStreetAddressTO streetAddress = new ThirdPartyStreetAddressTO();
		if (legalAccountOwnerDetailsTO.getPhysicalAddress() != null) {
			streetAddress.setAddressLine1(legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine1());
			streetAddress.setAddressLine2(legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine2());
			streetAddress.setCity(legalAccountOwnerDetailsTO.getPhysicalAddress().getCity());
			streetAddress.setPostalCode(legalAccountOwnerDetailsTO.getPhysicalAddress().getPostalCode());
			streetAddress.setProvince(legalAccountOwnerDetailsTO.getPhysicalAddress().getProvince());
			streetAddress.setSuburb(legalAccountOwnerDetailsTO.getPhysicalAddress().getSuburb());
		}
		return streetAddress;
	}

	/**
	 * Create {@link ThirdPartyPostalAddressTO} instance from legalAccountOwner
	 * details.
	 * 
	 * @param legalAccountOwnerDetailsTO
	 * @return
	 */
	private static ThirdPartyPostalAddressTO getPostalAddress(BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
		ThirdPartyPostalAddressTO postalAddress = new ThirdPartyPostalAddressTO();
		if (legalAccountOwnerDetailsTO.getPostalAddress() != null) {
			postalAddress.setAddressLine1(legalAccountOwnerDetailsTO.getPostalAddress().getAddressLine1());
			postalAddress.setAddressLine2(legalAccountOwnerDetailsTO.getPostalAddress().getAddressLine2());
			postalAddress.setCity(legalAccountOwnerDetailsTO.getPostalAddress().getCity());
			postalAddress.setCountry(legalAccountOwnerDetailsTO.getPostalAddress().getCountry());
			postalAddress.setPostalCode(legalAccountOwnerDetailsTO.getPostalAddress().getPostalCode());
			postalAddress.setProvince(legalAccountOwnerDetailsTO.getPostalAddress().getProvince());
			postalAddress.setSuburb(legalAccountOwnerDetailsTO.getPostalAddress().getSuburb());
		}
		return postalAddress;
	}

	/**
	 * Populating sarb details for BOPSynthesisDetailsTO
	 * 
	 * @param bopTransaction
	 * @param bopSynthesisDetailsTO
	 */
	@Override
	protected void prepareSarbDetails(BOPSynthesisTransaction bopTransaction,
			BOPSynthesisDetailsTO bopSynthesisDetailsTO) {

		List<CentralBankExemptionTO> centralBankExemptionTOs = null;

		// Exemptions come from the paying owner when one is set. Otherwise they are fetched
		// through the flow controller for the logged-in customer's key, and that returned list
		// object must not be null.
		if (legalAccountOwnerDetailsTO != null) {
			centralBankExemptionTOs = legalAccountOwnerDetailsTO.getCentralBankExemptionTO();
		} else {
			CentralBankExemptionTO centralBankExemptionTO = new CentralBankExemptionTO();
			centralBankExemptionTO.setCustomerKey(UserSingleton.getCustomerKey());
			CentralBankExemptionListTO centralBankExemptionListTO = (CentralBankExemptionListTO) FlowFactory.getInstance()
					.getFlowController().getTO("fetchCentralBankExemption", centralBankExemptionTO);
			centralBankExemptionTOs = centralBankExemptionListTO.getCentralBankExemptions();
		}

		List<CentralBankExemptionTO> applicableCentralBankExemption = new ArrayList<CentralBankExemptionTO>();
		List<DispensationTO> dispensationTOs = new ArrayList<DispensationTO>();

		if (centralBankExemptionTOs != null && !centralBankExemptionTOs.isEmpty()) {
			// For example flow "in" picks exemptions whose flow is "Purchase", while "OUT" or a
			// null flow picks "Sale"; matching ignores case on both sides.
			String flow = IN.equalsIgnoreCase(bopTransaction.getFlow()) ? PURCHASE : SALE;
			for (CentralBankExemptionTO centralBankExemptionTO : centralBankExemptionTOs) {
				if (flow.equalsIgnoreCase(centralBankExemptionTO.getFlow())) {
					applicableCentralBankExemption.add(centralBankExemptionTO);
				}
			}
		}

		if (!applicableCentralBankExemption.isEmpty()) {
			dispensationTOs = prepareExemptionDetails(bopTransaction, applicableCentralBankExemption);
		}
		bopSynthesisDetailsTO.getCustomData().setDispensation(dispensationTOs);
	}

	/**
	 * Prepares the dispensations for the exemptions valid on the transaction value date.
	 * 
	 * @param bopTransaction
	 * @param applicableCentralBankExemption
	 * @return List<{@link DispensationTO}>
	 */
	private List<DispensationTO> prepareExemptionDetails(BOPSynthesisTransaction bopTransaction,
			List<CentralBankExemptionTO> applicableCentralBankExemption) {
		List<DispensationTO> dispensationTOs = new ArrayList<DispensationTO>();
		// The value date must be text in yyyy-MM-dd form to be compared.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		for (CentralBankExemptionTO centralBankExemptionTO : applicableCentralBankExemption) {
			for (CentralBankExemptionBOPTO centralBankExemptionBOPTO : centralBankExemptionTO
					.getCentralBankExemptionBOPList()) {

				try {
					// Formatting and re-parsing the effective and expiry dates drops their time of
					// day, so comparison is by calendar day and both ends are inclusive. An entry
					// effective later on the value day, or expiring on it, still counts.
					if ((dateFormat.parse(bopTransaction.getValueDate())
							.compareTo(dateFormat.parse(dateFormat.format(centralBankExemptionBOPTO.getEffectiveDate()))) >= 0)
							&& (dateFormat.parse(bopTransaction.getValueDate())
									.compareTo(dateFormat.parse(dateFormat.format(centralBankExemptionBOPTO.getExpiryDate()))) <= 0))
					{
						dispensationTOs.add(preapareBOPExemptionDetails(dateFormat, centralBankExemptionBOPTO));
					}
				} catch (ParseException e) {
					log.info("parsing exception");
				}
			}
		}
		return dispensationTOs;
	}

	/**
	 * Fills one dispensation with category and customs client number, then picks one of three
	 * authorisation forms. An authorisation date gives the SBAUTH issuer with internal number and
	 * formatted date. Otherwise an authorisation reference gives the SARBAUTH issuer with
	 * application and reference numbers. With neither, only the section of rulings is added.
	 */
	private DispensationTO preapareBOPExemptionDetails(SimpleDateFormat dateFormat,
			CentralBankExemptionBOPTO centralBankExemptionBOPTO) {
		DispensationTO dispensationTO = new DispensationTO();
		dispensationTO.setCategory(centralBankExemptionBOPTO.getBopCategory());
		dispensationTO.setCustomsClientNumber(centralBankExemptionBOPTO.getCustomsClientNumber());
		// The date check comes first, so an entry carrying both a date and a reference is reported
		// with the SBAUTH issuer and its reference is not copied.
		if (centralBankExemptionBOPTO.getAuthorisationDate() != null) {
			dispensationTO
					.setADInternalAuthNumberDate(dateFormat.format(centralBankExemptionBOPTO.getAuthorisationDate()));
			dispensationTO.setADInternalAuthNumber(centralBankExemptionBOPTO.getAuthorisationNumber());
			dispensationTO.setAuthIssuer(SBAUTH);
		} else if (centralBankExemptionBOPTO.getAuthorisationReference() != null) {
			dispensationTO.setAuthIssuer(SARBAUTH);
			dispensationTO.setSARBAuthAppNumber(centralBankExemptionBOPTO.getAuthorisationNumber());
			dispensationTO.setSARBAuthRefNumber(centralBankExemptionBOPTO.getAuthorisationReference());
		} else {
			dispensationTO.setCustomsClientNumber(centralBankExemptionBOPTO.getCustomsClientNumber());
			dispensationTO.setSectionOfRulings(centralBankExemptionBOPTO.getSectionOfRulings());
		}
		return dispensationTO;
	}

	/**
	 * @return the toAccountLegalAccountOwnerDetailsTO
	 */
	public BOPLegalAccountOwnerDetailsTO getToAccountLegalAccountOwnerDetailsTO() {
		return toAccountLegalAccountOwnerDetailsTO;
	}

	/**
	 * @param toAccountLegalAccountOwnerDetailsTO the
	 *            toAccountLegalAccountOwnerDetailsTO to set
	 */
	public void setToAccountLegalAccountOwnerDetailsTO(
			BOPLegalAccountOwnerDetailsTO toAccountLegalAccountOwnerDetailsTO) {
		this.toAccountLegalAccountOwnerDetailsTO = toAccountLegalAccountOwnerDetailsTO;
	}

	/**
	 * @return the isITT
	 */
	public boolean isITT() {
		return isITT;
	}

	/**
	 * @param isITT the isITT to set
	 */
	public void setITT(boolean isITT) {
		this.isITT = isITT;
	}

	/**
	 * @return the inwardPaymentsTO
	 */
	public InwardPaymentsTO getInwardPaymentsTO() {
		return inwardPaymentsTO;
	}

	/**
	 * @param inwardPaymentsTO the inwardPaymentsTO to set
	 */
	public void setInwardPaymentsTO(InwardPaymentsTO inwardPaymentsTO) {
		this.inwardPaymentsTO = inwardPaymentsTO;
	}

	public BOPLegalAccountOwnerDetailsTO getLegalAccountOwnerDetailsTO() {
		return legalAccountOwnerDetailsTO;
	}

	/**
	 * Supplies the paying account owner for the debit-side tabs, the IAT beneficiary map and the
	 * exemption list; leaving it null makes prepareSarbDetails call the central bank exemption
	 * service.
	 */
	public void setLegalAccountOwnerDetailsTO(BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
		this.legalAccountOwnerDetailsTO = legalAccountOwnerDetailsTO;
	}

}
