/*
 * Turns beneficiary rows and a selected pay-from account into BOP evaluations, runs them through
 * the synthesis engine, and records the resulting reporting decisions, legal owner details and
 * display flags in a BOPSynthesisResponseDetails. It also builds BOPSynthesisDetailsTO objects for
 * the BOP form, in an editable create/repair path and a read-only view path, by filling a string
 * details map and handing it to the CVABopThirdPartyUtil instance. State is shared through the
 * static bopEvaluations map and the static bankDebitAccountType, which
 * extractDetailsFromSynthesisEngine writes and prepareBopDataForCreateAndRepair reads. For that
 * reason the evaluation should run before the form is prepared for the same account. Flags such as
 * setTPP, setITT, setReadOnly and setBopFormAlreadyLaunched are set on the util before it builds
 * the form data.
 */
package za.co.sb.payments.cva.utils.bopsynthesis;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.commons.lang.ArrayUtils;

import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.payments.bopthirdpartyservice.to.BOPLegalAccountOwnerDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisRequestdDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisResponseDetails;
import za.co.sb.payments.bopthirdpartyservice.to.BopReportingDecisionTO;
import za.co.sb.payments.bopthirdpartyservice.to.ImportExportDetailsTO;
import za.co.sb.payments.bopthirdpartyservice.to.MonetaryAmountTO;
import za.co.sb.payments.common.utils.bopSynthesis.BOPEvaluation;
import za.co.sb.payments.common.utils.bopSynthesis.SynthesisEngineIntegrator;
import za.co.sb.payments.cva.utils.BopValidationUtils;
import za.co.sb.payments.cva.utils.bopthirdparties.CVABopThirdPartyUtil;
import za.co.synthesis.rule.core.AccountHolderStatus;
import za.co.synthesis.rule.core.BankAccountType;
import za.co.synthesis.rule.core.CounterpartyStatus;
import za.co.synthesis.rule.core.IEvaluationDecision;
import za.co.synthesis.rule.core.ResidenceStatus;

/**
 * Abstract because the view path needs extractFromAccountDetails, the single abstract method, to
 * supply the pay-from account entries of the details map.
 */
public abstract class CVAAssembleSynthesisBopDetails {

	/**
	 * The private key strings below serve two purposes: they are read from beneficiary Data rows,
	 * and they are used as keys in the details map passed to prepareBobSynthesisDetails.
	 * ACCOUNT_NUMBER, for example, plays both roles.
	 */
	private static final String AMOUNT = "Amount";

	private static final String TRANSFER_AMOUNT = "TransferAmount";

	private static final String RESIDENCY_STATUS = "ResidencyStatus";

	private static final String PAY_FROM_ACCOUNT_NUMBER = "PayFromAccountNumber";

	private static final String NATIONALITY = "Nationality";

	private static final String ENTITY_KEY = "EntityKey";

	private static final String DUAL_REPORTABLE = "DualReportable";

	private static final String CURRENCY = "Currency";

	private static final String COMPLIANCE_INFORMATION = "ComplianceInformation";

	private static final String CIF_NUMBER = "CifNumber";

	/**
	 * The details map always stores the beneficiary bank identifier under BicSwiftCode, whichever
	 * row key it came from (BicSwiftCode, BicSwift, BicCode or AccountServicingBank).
	 */
	private static final String BIC_SWIFT_CODE = "BicSwiftCode";

	private static final String BIC_SWIFT = "BicSwift";

	/**
	 * In IAT rows this key holds the credited account's BIC. In the details map it holds the
	 * pay-from account's BIC instead.
	 */
	private static final String BIC_CODE = "BicCode";

	private static final String BANK_COUNTRY_CODE = "BankCountryCode";

	private static final String ACCOUNT_NUMBER = "AccountNumber";

	private static final String ACCOUNT_GROUP = "AccountGroup";

	static protected final String SA_NATIONALITY = "ZA";

	/**
	 * paymentType is matched against these codes. The TPP check in
	 * extractDetailsFromSynthesisEngine is case-sensitive, so only an upper-case "TPP" takes that
	 * branch there. Every other comparison ignores case.
	 */
	protected static final String TPP_PAYMENT_TYPE = "TPP";

	protected static final String IAT_PAYMENT_TYPE = "IAT";

	protected static final String INWARD_PAYMENT_TYPE = "ITT";

	protected static final String INDIVIDUAL_ENTITY_TYPE = "I";

	protected static final String ZA_BOP_CODE = "ZA";

	/**
	 * A TPP payment is sent to the synthesis engine with this payment type. IAT and ITT payments
	 * are sent with their own codes.
	 */
	protected static final String OTT_Payment = "OTT";

	/**
	 * When the credit account group is one of these codes, the credit residence status is derived
	 * from the group rather than from the holder's residency. convertNBOLToSynthesisResidentStatus
	 * maps these codes to HOLDCO or IHQ.
	 */
	private static final String[] accountTypes = new String[] { "FCA004", "FCA005", "FBA" };

	protected static final int FOUR = 4;

	/**
	 * SIX is the exclusive end index of the two-character country slice taken from a BIC in
	 * convertCounterPartyStatus.
	 */
	protected static final int SIX = 6;

	/**
	 * This field is static, so every instance sees the last value written. It is set for each
	 * non-ITT beneficiary during evaluation and cleared to null for an evaluated ITT beneficiary.
	 * It is later copied into the form's ordering account type, where a null value becomes the
	 * text "null" through String.valueOf.
	 */
	protected static BankAccountType bankDebitAccountType = null;

	/**
	 * Only the presence of this key in a beneficiary row is checked. Its value is never read.
	 */
	private static final String CMA = "cma";

	/**
	 * Maps a beneficiary account number to the last BOPEvaluation built for it.
	 * prepareBopDataForCreateAndRepair reads it to hand the evaluation to the form.
	 */
	protected static Map<String, BOPEvaluation> bopEvaluations = new HashMap<String, BOPEvaluation>();

	public static Map<String, BOPEvaluation> getBopEvaluations() {
		return bopEvaluations;
	}

	/**
	 * Replacing the map affects every instance because the field is static. The calls inside
	 * extractDetailsFromSynthesisEngine pass the current map back in, so the map stays the same.
	 */
	public static void setBopEvaluations(Map<String, BOPEvaluation> bopEvaluations) {
		CVAAssembleSynthesisBopDetails.bopEvaluations = bopEvaluations;
	}

	/**
	 * Used only by getValueDate, to record a failed date read.
	 */
	private final Logger log = LoggerFactory.getLoggerComponent()
			.getLogger(CVAAssembleSynthesisBopDetails.class.getName());

	/**
	 * Formatter for value dates.
	 */

	private DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Every method here funnels its flags and lookups through this util instance, which is
	 * obtained once per object.
	 */
	protected CVABopThirdPartyUtil bopThirdPartyUtilInstance = CVABopThirdPartyUtil.getBopThirdPartyUtilInstance();

	/**
	 * This method extracts the account details required for the synthesis
	 * engine, evaluates the BOP requirement of each beneficiary and stores the
	 * results in the response details.
	 * 
	 * @param bopSynthesisReqDetails
	 * @param bopSynthesisResponseDetails
	 * @param benecifiaryListData
	 * @param paymentType
	 * @param countryCode
	 * @param customerKey
	 */

	protected void extractDetailsFromSynthesisEngine(BOPSynthesisRequestdDetailsTO bopSynthesisReqDetails,
			BOPSynthesisResponseDetails bopSynthesisResponseDetails, List<Data> benecifiaryListData,
			String paymentType, String countryCode, long customerKey) {
		// These per-beneficiary values are declared outside the loop and reset at the top of each
		// pass, so one row's values never carry into the next.
		String accountNumber = null;
		String uniqueRowID;
		String onUsCreditAccountType;
		String beneficiaryBIC = null;
		String creditAccountId;
		String evaluationPaymentType = null;
		String beneficiaryCountryCode = null;
		// A new integrator is created for each call. Its evaluateBOPRequirement result map
		// supplies the keys that prepareBopReportingDecision reads.
		SynthesisEngineIntegrator synthesisEngineIntegerator = new SynthesisEngineIntegrator();
		boolean isLegalAcctAvilable = false;
		// The three maps taken from the response are filled in place and written back at the end.
		// The response must therefore supply non-null maps.
		Map<String, BopReportingDecisionTO> bopReportingDecisionMap = bopSynthesisResponseDetails
				.getBopReportingDecisionMap();
		Map<String, String> bopDetailsMap = new HashMap<String, String>();
		Map<String, String> bopReportableMap = bopSynthesisResponseDetails.getBopReportableMap();
		// This map is replaced by an empty one for each beneficiary. If no evaluation runs for
		// that row, it stays empty. prepareBopReportingDecision then sees no decision and a null
		// reportable type.
		Map<String, Object> bopSingleReportingDecisionMap = new HashMap();
		Map<String, BOPLegalAccountOwnerDetailsTO> bopLegalAccountOwnerDetailMap = bopSynthesisResponseDetails
				.getBopLegalAccountDetailMap();
		// This variable is declared once for the whole call and is assigned only on non-ITT paths.
		// For an ITT call it stays null, so evaluation then depends on the credit owner alone.
		BOPLegalAccountOwnerDetailsTO legalDebitAccountOwnerDetailsTO = null;
		// The ITT flag is cleared before the loop. The ITT branch sets it back to true before each
		// of its owner lookups.
		bopThirdPartyUtilInstance.setITT(Boolean.FALSE);
		// A null list skips the loop. The response still receives its maps, and the legal-account
		// flag stays false.
		if (null != benecifiaryListData) {
			for (Data benecifiaryData : benecifiaryListData) {
				accountNumber = null;
				String onUsCreditResidency = null;
				onUsCreditAccountType = null;
				creditAccountId = null;
				beneficiaryBIC = null;
				beneficiaryCountryCode = null;
				bopSingleReportingDecisionMap = new HashMap();
				uniqueRowID = benecifiaryData.getValue("UniqueColumnID");
				BOPLegalAccountOwnerDetailsTO legalCreditAccountOwnerDetailsTO = null;
				// For a TPP row, the IBAN is used as the account number whenever it is present and
				// non-null, and AccountNumber is the fallback. Residency and account group are
				// taken only when present. If either is missing, the counterparty path is used
				// further down.
				if (TPP_PAYMENT_TYPE.equals(paymentType)) {
					evaluationPaymentType = OTT_Payment;
					if (benecifiaryData.hasValueKey("Iban") && benecifiaryData.getValue("Iban") != null) {
						accountNumber = benecifiaryData.getValue("Iban");
					} else if (benecifiaryData.hasValueKey(ACCOUNT_NUMBER)) {
						accountNumber = benecifiaryData.getValue(ACCOUNT_NUMBER);
					}
					beneficiaryCountryCode = benecifiaryData.getValue(BANK_COUNTRY_CODE);
					if (benecifiaryData.hasValueKey(RESIDENCY_STATUS)
							&& benecifiaryData.getValue(RESIDENCY_STATUS) != null) {
						onUsCreditResidency = benecifiaryData.getValue(RESIDENCY_STATUS);
					}
					if (benecifiaryData.hasValueKey(ACCOUNT_GROUP)
							&& benecifiaryData.getValue(ACCOUNT_GROUP) != null) {
						onUsCreditAccountType = benecifiaryData.getValue(ACCOUNT_GROUP);
					}
				} else if (IAT_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
					evaluationPaymentType = IAT_PAYMENT_TYPE;
					String creditedAccBicCode = null;
					String currencyCode = null;
					accountNumber = benecifiaryData.getValue("DomesticAccountNumber");
					creditedAccBicCode = benecifiaryData.getValue(BIC_CODE);
					creditAccountId = benecifiaryData.getValue("AccountID");
					currencyCode = benecifiaryData.getValue("CurrencyCode");
					// The credit owner is looked up using the row's domestic account, BIC and
					// currency. AccountID is parsed with Long.parseLong only when an owner is
					// found, and it must be numeric or the parse throws.
					legalCreditAccountOwnerDetailsTO = bopThirdPartyUtilInstance.getBopLegalAccountHolderDetails(
							accountNumber, creditedAccBicCode, currencyCode, customerKey);
					if (legalCreditAccountOwnerDetailsTO != null) {
						onUsCreditAccountType = bopThirdPartyUtilInstance
								.fetchNbolAccountType(Long.parseLong(creditAccountId));
						onUsCreditResidency = legalCreditAccountOwnerDetailsTO.getResidentStatus();
					}
					// The entry is stored even when the owner is null. It is replaced at the end
					// of the evaluation block if that block runs.
					bopLegalAccountOwnerDetailMap.put(accountNumber, legalCreditAccountOwnerDetailsTO);
				} else if (INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
					evaluationPaymentType = INWARD_PAYMENT_TYPE;
					String creditedAccBicCode = null;
					String currencyCode = null;
					accountNumber = benecifiaryData.getValue(ACCOUNT_NUMBER);
					creditedAccBicCode = benecifiaryData.getValue(BIC_SWIFT);
					creditAccountId = benecifiaryData.getValue("CreditAccountKey");
					currencyCode = benecifiaryData.getValue("Accountcurrency");
					if (benecifiaryData.hasValueKey("DebitAccountBIC")) {
						// DebitAccountBIC is the counterparty's BIC. Its country is later compared
						// with countryCode to decide Onshore or Offshore.
						beneficiaryBIC = benecifiaryData.getValue("DebitAccountBIC");
					}
					bopThirdPartyUtilInstance.setITT(Boolean.TRUE);
					legalCreditAccountOwnerDetailsTO = bopThirdPartyUtilInstance.getBopLegalAccountHolderDetails(
							accountNumber, creditedAccBicCode, currencyCode, customerKey);
					if (legalCreditAccountOwnerDetailsTO != null) {
						onUsCreditAccountType = bopThirdPartyUtilInstance
								.fetchNbolAccountType(Long.parseLong(creditAccountId));
						onUsCreditResidency = legalCreditAccountOwnerDetailsTO.getResidentStatus();
					}
					bopLegalAccountOwnerDetailMap.put(accountNumber, legalCreditAccountOwnerDetailsTO);
				}
				// The debit side is resolved for every non-ITT row, so the same lookups on the
				// selected account repeat once per beneficiary. The converted type goes into the
				// static bankDebitAccountType.
				if (!INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
					String debitAccountType = bopThirdPartyUtilInstance
							.fetchNbolAccountType(bopSynthesisReqDetails.getSelectedAccountId());
					bankDebitAccountType = bopThirdPartyUtilInstance.convertNBOLToSynthesisAccountType(debitAccountType);
					legalDebitAccountOwnerDetailsTO = bopThirdPartyUtilInstance.getBopLegalAccountHolderDetails(
							bopSynthesisReqDetails.getSelectedAccountNumber(),
							bopSynthesisReqDetails.getSelectedFromAccountBic(),
							bopSynthesisReqDetails.getSelectedAccountBaseCurr(), customerKey);
				}
				// A request is created for every row, even when no evaluation runs, and the row's
				// account number is later mapped to it in bopEvaluations.
				BOPEvaluation bopEvaluationrequest = new BOPEvaluation();
				// An evaluation runs when a debit owner was found, or, for ITT, when a credit
				// owner was found. Example: an IAT row whose debit owner exists but whose credit
				// owner does not still enters this block, but it does not set the legal-account
				// flag.
				if (legalDebitAccountOwnerDetailsTO != null
						|| (legalCreditAccountOwnerDetailsTO != null && INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType))) {
					// ITT evaluations carry no debit residence status. For other payment types,
					// the debit owner's residency code is converted here.
					ResidenceStatus debitResidentStauts = INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType) ? null
							: convertNBOLToSynthesisResidentStatus(
									legalDebitAccountOwnerDetailsTO.getResidentStatus());
					if (TPP_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
						// Once set, this flag is never reset within the call. One qualifying row
						// is enough to mark the whole response as having a legal account.
						isLegalAcctAvilable = true;
					} else if (IAT_PAYMENT_TYPE.equalsIgnoreCase(paymentType)
							&& legalCreditAccountOwnerDetailsTO != null) {
						isLegalAcctAvilable = true;
					}
					if (INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
						isLegalAcctAvilable = true;
					}
					// The payment is marked inter-account when the debit owner's CIF equals the
					// credit owner's CIF, or, when that does not match, the row's CifNumber value,
					// ignoring case. Example: a debit CIF of "123", no credit owner and a row
					// CifNumber of "123" gives TRUE.
					if (null != legalDebitAccountOwnerDetailsTO) {
						if (null != legalCreditAccountOwnerDetailsTO && legalDebitAccountOwnerDetailsTO.getCifNumber()
								.equalsIgnoreCase(legalCreditAccountOwnerDetailsTO.getCifNumber())) {
							bopEvaluationrequest.setInterAccountCustomerIndicator(Boolean.TRUE);
						} else {
							if (benecifiaryData.hasValueKey(CIF_NUMBER) && null != benecifiaryData.getValue(CIF_NUMBER)
									&& legalDebitAccountOwnerDetailsTO.getCifNumber()
											.equalsIgnoreCase(benecifiaryData.getValue(CIF_NUMBER))) {
								bopEvaluationrequest.setInterAccountCustomerIndicator(Boolean.TRUE);
							}
						}
					}

					// ITT takes the entity type, customs number and direct-client flag from the
					// credit owner. Other payment types take them from the debit owner, which is
					// non-null on these paths because of the entry condition.
					String entityType = INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType)
							? legalCreditAccountOwnerDetailsTO.getEntityType()
							: legalDebitAccountOwnerDetailsTO.getEntityType();
					// Clearing the static type for ITT also affects a later
					// prepareBopDataForCreateAndRepair, which will see null.
					bankDebitAccountType = INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType) ? null
							: bankDebitAccountType;
					String customerNumber = INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType)
							? legalCreditAccountOwnerDetailsTO.getCustomsNumber()
							: legalDebitAccountOwnerDetailsTO.getCustomsNumber();
					boolean directDealer = INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType)
							? legalCreditAccountOwnerDetailsTO.isDirectClientIndicator()
							: legalDebitAccountOwnerDetailsTO.isDirectClientIndicator();
					// ITT sets both sides together. The credit residence comes from the account
					// group when that group is in accountTypes. Example: a group of "FBA" gives
					// HOLDCO, while any other group with a residency of "N" gives Resident.
					if (INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
						bopEvaluationrequest.setAccountHolderStatus(convertAccountHolderStatus(entityType));
						bopEvaluationrequest
								.setCounterpartyStatus(convertCounterPartyStatus(beneficiaryBIC, countryCode));
						bopEvaluationrequest.setDestinationCurrency(bopSynthesisReqDetails.getSelectedTransferCurrency());
						bopEvaluationrequest
								.setCrResStatus(ArrayUtils.contains(accountTypes, onUsCreditAccountType)
										? convertNBOLToSynthesisResidentStatus(onUsCreditAccountType)
										: convertNBOLToSynthesisResidentStatus(onUsCreditResidency));
						bopEvaluationrequest
								.setCrAccType(bopThirdPartyUtilInstance.convertNBOLToSynthesisAccountType(onUsCreditAccountType));
					} else {
						// When both the credit account group and the credit residency are known,
						// only the credit side is filled in. Otherwise the holder status,
						// counterparty status and destination currency are filled in. Example: a
						// TPP row without AccountGroup, with BankCountryCode "ZA" against a
						// countryCode of "ZA", is Onshore.
						if (onUsCreditAccountType != null && onUsCreditResidency != null) {
							bopEvaluationrequest
									.setCrResStatus(ArrayUtils.contains(accountTypes, onUsCreditAccountType)
											? convertNBOLToSynthesisResidentStatus(onUsCreditAccountType)
											: convertNBOLToSynthesisResidentStatus(onUsCreditResidency));
							bopEvaluationrequest.setCrAccType(
									bopThirdPartyUtilInstance.convertNBOLToSynthesisAccountType(onUsCreditAccountType));
						} else {
							bopEvaluationrequest.setAccountHolderStatus(convertAccountHolderStatus(entityType));
							bopEvaluationrequest.setCounterpartyStatus(
									convertCounterPartyStatus(beneficiaryCountryCode, countryCode));
							bopEvaluationrequest
									.setDestinationCurrency(bopSynthesisReqDetails.getSelectedTransferCurrency());
						}
					}
					bopEvaluationrequest.setDrAccType(bankDebitAccountType);
					bopEvaluationrequest.setDrResStatus(debitResidentStauts);
					bopEvaluationrequest.setPaymentType(evaluationPaymentType);
					bopSingleReportingDecisionMap = synthesisEngineIntegerator.evaluateBOPRequirement(bopEvaluationrequest);
					// This entry replaces the credit-owner entry stored earlier under the same
					// account number whenever a debit owner exists.
					bopLegalAccountOwnerDetailMap.put(accountNumber,
							legalDebitAccountOwnerDetailsTO != null ? legalDebitAccountOwnerDetailsTO
									: legalCreditAccountOwnerDetailsTO);
					// Customer number and direct-dealer flag are single fields on the response, so
					// the last evaluated row decides them.
					bopSynthesisResponseDetails.setDebitLegalAcctCustomerNumber(customerNumber);
					bopSynthesisResponseDetails.setDirectDealer(directDealer);
				}
				// bopDetailsMap is shared across rows and is not cleared. Each row overwrites the
				// account numbers, but EntityKey is only written when the row has it.
				bopDetailsMap.put(ACCOUNT_NUMBER, accountNumber);
				bopDetailsMap.put(PAY_FROM_ACCOUNT_NUMBER, bopSynthesisReqDetails.getSelectedAccountNumber());
				if(benecifiaryData.hasValueKey(ENTITY_KEY)){
					String entityKey=benecifiaryData.getValue(ENTITY_KEY);
					bopDetailsMap.put(ENTITY_KEY, entityKey);
				}
				BopReportingDecisionTO bopReportingDecisionTO = prepareBopReportingDecision(bopDetailsMap,
						bopSingleReportingDecisionMap, bopSynthesisResponseDetails, bopEvaluationrequest);
				// Decisions are keyed by account number, so a repeated account keeps only its last
				// decision. The reportable map is keyed by the row's unique id, so each row keeps
				// its own entry.
				bopReportingDecisionMap.put(accountNumber, bopReportingDecisionTO);
				if (isReportable(bopReportingDecisionTO)) {
					bopReportableMap.put(uniqueRowID, bopReportingDecisionTO.getReportableType());
				}
				// The latest evaluation of an account number is kept, like its decision above. The
				// map is static, so it is shared by every instance, and a later evaluation of the
				// same account number, even in a later call, replaces the earlier one.
				bopEvaluations.put(accountNumber, bopEvaluationrequest);
			}
			setBopEvaluations(bopEvaluations);
		}
		// The same map objects obtained at the start are written back, together with the
		// legal-account flag accumulated over all rows.
		bopSynthesisResponseDetails.setBopReportingDecisionMap(bopReportingDecisionMap);
		bopSynthesisResponseDetails.setLegalAccountAvilable(isLegalAcctAvilable);
		bopSynthesisResponseDetails.setBopLegalAccountDetailMap(bopLegalAccountOwnerDetailMap);
		bopSynthesisResponseDetails.setBopReportableMap(bopReportableMap);
		setBopEvaluations(bopEvaluations);
	}

	/**
	 * Matches "Reportable" and "ZZ1Reportable", ignoring case. A null reportable type gives false.
	 * The decision object itself must not be null.
	 */
	protected boolean isReportable(BopReportingDecisionTO bopReportingDecisionTO) {
		return "Reportable".equalsIgnoreCase(bopReportingDecisionTO.getReportableType())
				|| "ZZ1Reportable".equalsIgnoreCase(bopReportingDecisionTO.getReportableType());
	}

	/**
	 * This method converts residentstatus value NBOL to synthesis.
	 * 
	 * @param residentStatus
	 * @return enum ResidenceStatus
	 * 
	 */
	public ResidenceStatus convertNBOLToSynthesisResidentStatus(String residentStatus) {
		ResidenceStatus residenceStatus;
		// Both null and empty input end in Unknown. An empty string that fails the first check
		// still falls through to the final else.
		if (residentStatus != null && residentStatus != "") {
			// Callers pass either a residency flag or an account-group code, so both kinds are
			// mapped here, ignoring case: "N" gives Resident, "Y" gives NonResident, "FCA005" or
			// "FBA" gives HOLDCO, and "FCA004" gives IHQ. Anything else gives Unknown.
			if ("N".equalsIgnoreCase(residentStatus)) {
				residenceStatus = ResidenceStatus.Resident;
			} else if ("Y".equalsIgnoreCase(residentStatus)) {
				residenceStatus = ResidenceStatus.NonResident;
			} else if ("FCA005".equalsIgnoreCase(residentStatus) || "FBA".equalsIgnoreCase(residentStatus)) {
				residenceStatus = ResidenceStatus.HOLDCO;
			} else if ("FCA004".equalsIgnoreCase(residentStatus)) {
				residenceStatus = ResidenceStatus.IHQ;
			} else {
				residenceStatus = ResidenceStatus.Unknown;
			}
		} else {
			residenceStatus = ResidenceStatus.Unknown;
		}
		return residenceStatus;
	}

	/**
	 * This method converts CountryCode NBOL to synthesis.
	 * 
	 * @param counterpartystatus
	 * @param countryCode
	 * @return enum CounterpartyStatus
	 * 
	 */
	public CounterpartyStatus convertCounterPartyStatus(String counterpartystatus, String countryCode) {

		boolean isCountryCodeMatch = false;
		CounterpartyStatus status = null;
		// A null or empty value on either side gives Unknown, whatever the other value is.
		if (counterpartystatus != null && countryCode != null && !counterpartystatus.isEmpty()
				&& !countryCode.isEmpty()) {
			// values longer than a country code are BICs, whose country sits at positions 4 to 6
			isCountryCodeMatch = counterpartystatus.length() > 2 ? countryCode
					.equals(counterpartystatus.substring(4, SIX)) : countryCode.equals(counterpartystatus);
			if (isCountryCodeMatch) {
				status = CounterpartyStatus.Onshore;
			} else {
				status = CounterpartyStatus.Offshore;
			}
		} else {
			status = CounterpartyStatus.Unknown;
		}
		return status;
	}

	/**
	 * This method converts accountHolderStatus NBOL to synthesis.
	 * 
	 * @param accountHolderStatus
	 * @return enum AccountHolderStatus
	 * 
	 */
	public AccountHolderStatus convertAccountHolderStatus(String accountHolderStatus) {
		AccountHolderStatus accountHoldStatus;
		if (accountHolderStatus != null && accountHolderStatus != "") {
			// The match is case-sensitive: only "I" and "E" are recognised, and a lower-case "i"
			// gives Unknown.
			if ("I".equals(accountHolderStatus)) {
				accountHoldStatus = AccountHolderStatus.Individual;
			} else if ("E".equals(accountHolderStatus)) {
				accountHoldStatus = AccountHolderStatus.Entity;
			} else {
				accountHoldStatus = AccountHolderStatus.Unknown;
			}
		} else {
			accountHoldStatus = AccountHolderStatus.Unknown;
		}
		return accountHoldStatus;
	}

	/**
	 * This method is meant for preparing bop object based on that BopForm is
	 * launched.
	 * 
	 * @param beneficiaryData
	 * @param bopSynthesisRequireDetailTo
	 * @param bopSynthesisReponDetails
	 * @param paymentType
	 * @param selectedRow
	 * @param customerKey
	 * @return Objet of BOPSynthesisDetailsTO
	 */
	public BOPSynthesisDetailsTO prepareBopDataForCreateAndRepair(Data beneficiaryData,
			BOPSynthesisRequestdDetailsTO bopSynthesisRequireDetailTo,
			BOPSynthesisResponseDetails bopSynthesisReponDetails, String paymentType, int selectedRow,
			long customerKey) {
		Map<String, String> bopDetailsMap = new HashMap<String, String>();
		String selectedAccountNo = null;
		String uniqueRowID = beneficiaryData.getValue("UniqueColumnID");
		String accountOccurance = null;
		BOPSynthesisDetailsTO bopSynthesisDetailsTO = null;
		// The launched flag is reset first, and later steps may raise it again. That way a value
		// left on the util by an earlier call cannot leak into this form.
		bopThirdPartyUtilInstance.setBopFormAlreadyLaunched(Boolean.FALSE);
		Boolean tppPayment = TPP_PAYMENT_TYPE.equalsIgnoreCase(paymentType) ? Boolean.TRUE : Boolean.FALSE;

		// For IAT, the beneficiary's BIC is stored under BicSwiftCode and the pay-from BIC under
		// BicCode. The row's CountryCode is stored under BankCountryCode, and the pay-from bank
		// country is stored under Country.
		if (IAT_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
			selectedAccountNo = beneficiaryData.getValue("DomesticAccountNumber");
			bopDetailsMap.put(ACCOUNT_NUMBER, selectedAccountNo);
			bopDetailsMap.put("CounterPartyName", beneficiaryData.getValue("AccountName"));
			bopDetailsMap.put("Country", bopSynthesisRequireDetailTo.getSelectedAccountBankCountryCode());
			bopDetailsMap.put(BANK_COUNTRY_CODE, beneficiaryData.getValue("CountryCode"));
			bopDetailsMap.put(BIC_SWIFT_CODE, beneficiaryData.getValue(BIC_CODE));
			bopDetailsMap.put(BIC_CODE, bopSynthesisRequireDetailTo.getSelectedFromAccountBic());
			if (beneficiaryData.hasValueKey(COMPLIANCE_INFORMATION)) {
				bopDetailsMap.put(COMPLIANCE_INFORMATION, beneficiaryData.getValue(COMPLIANCE_INFORMATION));
			}
			bopThirdPartyUtilInstance.setTPP(Boolean.FALSE);
			bopDetailsMap.put("CreditAccountCurrency", beneficiaryData.getValue("CurrencyCode"));
		} else if (TPP_PAYMENT_TYPE.equalsIgnoreCase(paymentType) || INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
			// BopValidationUtils decides whether the row is IBAN-based. When it is, the IBAN
			// replaces the account number everywhere below, including in the lookups of stored
			// decisions.
			if (BopValidationUtils.checkIbanBasedTransaction(beneficiaryData)) {
				selectedAccountNo = beneficiaryData.getValue("Iban");
			} else if (beneficiaryData.hasValueKey(ACCOUNT_NUMBER)) {
				selectedAccountNo = beneficiaryData.getValue(ACCOUNT_NUMBER);
			}
			bopDetailsMap.put(ACCOUNT_NUMBER, selectedAccountNo);
			bopDetailsMap.put(BIC_CODE, bopSynthesisRequireDetailTo.getSelectedFromAccountBic());
			if (beneficiaryData.hasValueKey(BIC_SWIFT_CODE)) {
				bopDetailsMap.put(BIC_SWIFT_CODE, beneficiaryData.getValue(BIC_SWIFT_CODE));
			} else if (beneficiaryData.hasValueKey(BIC_SWIFT)) {
				bopDetailsMap.put(BIC_SWIFT_CODE, beneficiaryData.getValue(BIC_SWIFT));
			}
			if (beneficiaryData.hasValueKey(BANK_COUNTRY_CODE)) {
				bopDetailsMap.put(BANK_COUNTRY_CODE, beneficiaryData.getValue(BANK_COUNTRY_CODE));
			}
			bopThirdPartyUtilInstance.setTPP(tppPayment);
			if (beneficiaryData.hasValueKey("BankToBankInformation")) {
				// For these payment types, bank-to-bank information stands in for compliance
				// information. That value feeds the ExCon check at the end.
				bopDetailsMap.put(COMPLIANCE_INFORMATION, beneficiaryData.getValue("BankToBankInformation"));
			}

			if (beneficiaryData.hasValueKey("ReceivedAmount")) {
				bopDetailsMap.put("ReceivedAmount", beneficiaryData.getValue("ReceivedAmount"));
			}
		}
		if (beneficiaryData.hasValueKey("AccountOccurance")) {
			accountOccurance = beneficiaryData.getValue("AccountOccurance");
		}
		if (beneficiaryData.hasValueKey(TRANSFER_AMOUNT)) {
			bopDetailsMap.put(TRANSFER_AMOUNT, beneficiaryData.getValue(TRANSFER_AMOUNT));
		}

		// The beneficiary's bank country is used as nationality only when no Nationality key
		// exists.
		if (beneficiaryData.hasValueKey(NATIONALITY)) {
			bopDetailsMap.put(NATIONALITY, beneficiaryData.getValue(NATIONALITY));
		} else if (beneficiaryData.hasValueKey(BANK_COUNTRY_CODE)) {
			bopDetailsMap.put(NATIONALITY, beneficiaryData.getValue(BANK_COUNTRY_CODE));
		}
		if (beneficiaryData.hasValueKey(ENTITY_KEY)) {
			bopDetailsMap.put(ENTITY_KEY, beneficiaryData.getValue(ENTITY_KEY));
		}
		// This check runs after the branches above, so a BicSwift value overwrites any
		// BicSwiftCode already stored, including the IAT beneficiary BIC.
		if (beneficiaryData.hasValueKey(BIC_SWIFT)) {
			bopDetailsMap.put(BIC_SWIFT_CODE, beneficiaryData.getValue(BIC_SWIFT));
		}
		// Characters 4 and 5 of the pay-from BIC become ReceivingCountry. For example, "ABCDZAXX"
		// gives "ZA". A BIC shorter than six characters would make substring throw.
		if (bopSynthesisRequireDetailTo.getSelectedFromAccountBic() != null) {
			bopDetailsMap.put("ReceivingCountry",
					bopSynthesisRequireDetailTo.getSelectedFromAccountBic().substring(4, 6));
		}
		bopDetailsMap.put("CountryCode", bopSynthesisRequireDetailTo.getSelectedAccountBankCountryCode());
		bopDetailsMap.put(PAY_FROM_ACCOUNT_NUMBER, bopSynthesisRequireDetailTo.getSelectedAccountNumber());
		bopDetailsMap.put(CURRENCY, bopSynthesisRequireDetailTo.getSelectedTransferCurrency());
		bopDetailsMap.put("BankCode", bopSynthesisRequireDetailTo.getSelectedAccountBankCode());
		bopDetailsMap.put("BaseCurrency", bopSynthesisRequireDetailTo.getSelectedAccountBaseCurr());
		bopDetailsMap.put("ValueDate", bopSynthesisRequireDetailTo.getValueDate());
		if (bopSynthesisReponDetails != null) {
			// The decision is handed to the util only when one exists for this account, so
			// otherwise the util keeps its previous one. The evaluation is set on every call and
			// is null when none is stored.
			if (bopSynthesisReponDetails.getBopReportingDecisionMap().get(selectedAccountNo) != null) {
				bopThirdPartyUtilInstance.setBopReportingDecisionTO(
						bopSynthesisReponDetails.getBopReportingDecisionMap().get(
								selectedAccountNo));
			}
			bopThirdPartyUtilInstance.setBopevaluation(bopEvaluations
					.get(selectedAccountNo));
		}
		bopThirdPartyUtilInstance.setReadOnly(Boolean.FALSE);
		// Monetary amounts are looked up by the row's unique id in the map of details already
		// updated by the user.
		List<MonetaryAmountTO> monetaryAmount = bopThirdPartyUtilInstance.getUpdatedMonetaryDetailsTOList(
				bopSynthesisRequireDetailTo.getUpdatedSynthesisDetailMap(), uniqueRowID);
		// The form counts as already launched for an ITT payment whose inward status is "CR" in
		// any case, or when the row carries a non-null AccountOccurance. For ITT,
		// getInwardPaymentsTO must return a non-null object.
		if ((INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType) && bopThirdPartyUtilInstance
				.getInwardPaymentsTO().getStatus().equalsIgnoreCase("CR")) || accountOccurance != null)
			bopThirdPartyUtilInstance.setBopFormAlreadyLaunched(Boolean.TRUE);
		// data carrying the cma key is never treated as an already launched form
		if (beneficiaryData.hasValueKey(CMA)) {
			bopThirdPartyUtilInstance.setBopFormAlreadyLaunched(Boolean.FALSE);
		}
		// By this point every util flag for this form (TPP, read-only, launched, decision and
		// evaluation) has been set for the current row.
		bopSynthesisDetailsTO = bopThirdPartyUtilInstance.prepareBobSynthesisDetails(bopDetailsMap, customerKey);

		if (TPP_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
			CVABopThirdPartyUtil.setCCNClientNo(bopSynthesisDetailsTO, monetaryAmount);
		}
		if (bopSynthesisDetailsTO != null) {
			bopSynthesisDetailsTO.getTransaction().setMonetaryAmount(monetaryAmount);
			bopSynthesisRequireDetailTo.setSelectedBenecifiaryCurrency(bopDetailsMap.get("BeneficiaryCurrency"));
			// Copies the static debit account type left by the most recent evaluation, not one
			// recomputed for this row.
			bopSynthesisDetailsTO.setOrderingAccountType(String.valueOf(bankDebitAccountType));
			// ExCon is true only when the compliance value equals "EXCON_APPROVAL", ignoring case.
			// A different value sets it false, and an absent key leaves it untouched.
			if (bopDetailsMap.containsKey(COMPLIANCE_INFORMATION) && bopSynthesisDetailsTO.getCustomData() != null) {
				bopSynthesisDetailsTO.getCustomData().setExCon(
						"EXCON_APPROVAL".equalsIgnoreCase(bopDetailsMap.get(COMPLIANCE_INFORMATION)));

			}
		}
		return bopSynthesisDetailsTO;
	}

	/**
	 * This method is meant for preparing BOPSynthesisDetailsTO for View
	 * purposes.
	 * 
	 * @param beneficiaryData
	 * @param monetaryAmount
	 * @param selectedRow
	 * @param excutionDate
	 * @param paymentType
	 * @param isBVAScreenModule
	 * @return This method will return you BOPSynthesisDetailsTO object
	 */
	public BOPSynthesisDetailsTO prepareBopDataForView(Data beneficiaryData, List<MonetaryAmountTO> monetaryAmount,
			int selectedRow, Long excutionDate, String paymentType, boolean isBVAScreenModule) {
		BOPSynthesisDetailsTO bopSynthesisDetailsTO = null;
		// A local formatter is used here instead of the shared field. The date is formatted in the
		// default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// excutionDate is read as epoch milliseconds and must be non-null, since unboxing a null
		// Long throws.
		Date valDate = new Date(excutionDate);
		String simpleDate = formatter.format(valDate);
		// The subclass supplies the starting map, and entries are added to it afterwards, so it
		// must be mutable.
		Map<String, String> bopDetailsMap = extractFromAccountDetails();
		bopDetailsMap.put("ValueDate", simpleDate);
		bopDetailsMap.put(ACCOUNT_NUMBER, BopValidationUtils.checkIbanBasedTransaction(beneficiaryData) ? beneficiaryData
				.getValue("Iban") : beneficiaryData.getValue(ACCOUNT_NUMBER));
		prepareTransferAmount(beneficiaryData, paymentType, bopDetailsMap);
		if (beneficiaryData.hasValueKey(CURRENCY)) {
			bopDetailsMap.put(CURRENCY, beneficiaryData.getValue(CURRENCY));
		}
		if (beneficiaryData.hasValueKey("AccountServicingBank")) {
			bopDetailsMap.put(BIC_SWIFT_CODE, beneficiaryData.getValue("AccountServicingBank"));
		}
		// A view always counts as an already launched form. This contrasts with the create path,
		// which decides the flag case by case.
		bopThirdPartyUtilInstance.setBopFormAlreadyLaunched(Boolean.TRUE);
		// With a null amount list, nothing is built and the method returns null.
		if (null != monetaryAmount) {
			for (MonetaryAmountTO monetaryAmountTO : monetaryAmount) {
				List<ImportExportDetailsTO> importExport = monetaryAmountTO.getImportExport();
				// Each amount must supply a non-null import/export list. The import section is
				// shown only when that list has entries.
				monetaryAmountTO.setImportVisible(importExport.isEmpty() ? false : true);
			}
			// ITT sets neither branch, so the TPP flag keeps whatever value an earlier call left
			// on the util.
			if (TPP_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
				bopThirdPartyUtilInstance.setTPP(Boolean.TRUE);
			} else if (IAT_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
				bopThirdPartyUtilInstance.setTPP(Boolean.FALSE);
				bopDetailsMap.put("EntityType", INDIVIDUAL_ENTITY_TYPE);
			}

			bopThirdPartyUtilInstance.setReadOnly(Boolean.TRUE);
			// The key -1 is passed in place of a real customer key for the read-only view. The
			// result is then dereferenced without a null check.
			bopSynthesisDetailsTO = bopThirdPartyUtilInstance.prepareBobSynthesisDetails(bopDetailsMap, -1L);
			bopSynthesisDetailsTO.getTransaction().setMonetaryAmount(monetaryAmount);
			if (bopSynthesisDetailsTO.getCustomData() != null) {
				bopSynthesisDetailsTO.getCustomData().setReadOnly(true);
			}
			// Unlike the create path, which does this only for TPP, the view also applies the CCN
			// client number for ITT.
			if (TPP_PAYMENT_TYPE.equalsIgnoreCase(paymentType) || INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType))
				CVABopThirdPartyUtil.setCCNClientNo(bopSynthesisDetailsTO, monetaryAmount);
		}
		return bopSynthesisDetailsTO;
	}

	/**
	 * Must return the pay-from account entries the view starts from, in a map that accepts further
	 * puts.
	 */
	public abstract Map<String, String> extractFromAccountDetails();

	/**
	 * This method consolidates the TransferAmount details and prepares BOP
	 * Details map
	 * 
	 * @param beneficiaryData
	 * @param paymentType
	 * @param bopDetailsMap
	 */
	public void prepareTransferAmount(Data beneficiaryData, String paymentType, Map<String, String> bopDetailsMap) {
		// Amount takes precedence for any payment type. TransferAmount is used only for ITT. For
		// example, an IAT row carrying only TransferAmount leaves the map without a transfer
		// amount.
		if (beneficiaryData.hasValueKey(AMOUNT)) {
			bopDetailsMap.put(TRANSFER_AMOUNT, beneficiaryData.getValue(AMOUNT));
		} else if (beneficiaryData.hasValueKey(TRANSFER_AMOUNT) && INWARD_PAYMENT_TYPE.equalsIgnoreCase(paymentType)) {
			bopDetailsMap.put(TRANSFER_AMOUNT, beneficiaryData.getValue(TRANSFER_AMOUNT));
		}
	}

	/**
	 * This method is meant for preparing bop reporting decision Object.
	 * 
	 * @param bopDetailsMap
	 * @param bopReportingMap
	 * @param bopSynthesisResponseDetails
	 * @param bopEvaluationrequest
	 * @return This method is returning you BOpreportingDecisionTO object
	 */
	public BopReportingDecisionTO prepareBopReportingDecision(Map<String, String> bopDetailsMap,
			Map<String, Object> bopReportingMap, BOPSynthesisResponseDetails bopSynthesisResponseDetails,
			BOPEvaluation bopEvaluationrequest) {
		BopReportingDecisionTO bopReportingDecisionTO = new BopReportingDecisionTO();
		String reportableType;
		// Flow, decision, DualReportable, isReportable and ReportingQualifier are the keys read
		// from the engine's result map. An empty map yields a decision that holds only the account
		// number and the request fields.
		if (bopReportingMap.containsKey("Flow") && bopReportingMap.get("Flow") != null) {
			bopReportingDecisionTO.setFlowType((String) bopReportingMap.get("Flow"));
		}
		bopReportingDecisionTO.setAccountNumber(bopDetailsMap.get(ACCOUNT_NUMBER));
		if (bopReportingMap.get("decision") != null) {
			IEvaluationDecision decision = (IEvaluationDecision) bopReportingMap.get("decision");
			if (decision.getResAccountType() != null) {
				bopReportingDecisionTO.setResidentAccountIdentifier(decision.getResAccountType().getName());
			}
			if (decision.getNonResAccountType() != null) {
				bopReportingDecisionTO.setNonResidentAccountIdentifier(decision.getNonResAccountType().getName());
			}
			if (decision.getNonResSide() != null) {
				bopReportingDecisionTO.setNonResidentSide(decision.getNonResSide().name());
			}
			if (decision.getResSide() != null) {
				bopReportingDecisionTO.setResidentSide(decision.getResSide().name());
			}
			if (decision.getResException() != null) {
				bopReportingDecisionTO.setExceptionType("ResException");
				bopReportingDecisionTO.setExceptionName(decision.getResException());
				bopReportingDecisionTO.setExceptionAccountNumber(bopDetailsMap.get(ACCOUNT_NUMBER));
			}
			// When both exceptions are present, the non-resident one overwrites the resident one.
			// The exception account then becomes the pay-from account rather than the
			// beneficiary's account.
			if (decision.getNonResException() != null) {
				bopReportingDecisionTO.setExceptionType("NonResException");
				bopReportingDecisionTO.setExceptionName(decision.getNonResException());
				bopReportingDecisionTO.setExceptionAccountNumber(bopDetailsMap.get(PAY_FROM_ACCOUNT_NUMBER));
			}
			if (bopReportingMap.containsKey(DUAL_REPORTABLE) && bopReportingMap.get(DUAL_REPORTABLE) != null) {
				bopReportingDecisionTO.setBopMultiReport(bopReportingMap.get(DUAL_REPORTABLE).toString());
			}
		}
		// A null value is allowed here. It leaves the reportable type null and matches none of the
		// checks below.
		reportableType = (String) bopReportingMap.get("isReportable");
		bopReportingDecisionTO.setReportableType(reportableType);
		bopReportingDecisionTO.setReportingQualifierType((String) bopReportingMap.get("ReportingQualifier"));
		// Because && binds tighter than ||, "Reportable" or "ZZ1 Reportable" turns the column on
		// only while it is off, while "ZZ1Reportable" sets it every time.
		if (!bopSynthesisResponseDetails.isShowBopColumn()
				&& ("Reportable".equals(reportableType) || "ZZ1 Reportable".equals(reportableType))
				|| "ZZ1Reportable".equals(reportableType)) {
			bopSynthesisResponseDetails.setShowBopColumn(true);
		} else if (!bopSynthesisResponseDetails.isShowBopColumn()
				&& ("illegal".equalsIgnoreCase(reportableType) || "Unknown"
						.equalsIgnoreCase(reportableType))) {
			bopReportingDecisionTO.setIllegalOrUnKnownAccount(true);
			bopSynthesisResponseDetails.setIllegalOrUnKnownAccount(true);
		}
		// Only the first not-reportable row sets FX and hides the column. Example: the sequence
		// Reportable, NotReportable, Reportable ends with FX required and the column shown again.
		if (!bopSynthesisResponseDetails.isFxRequired()
				&& ("not Reportable".equals(reportableType) || "NotReportable"
						.equalsIgnoreCase(reportableType))) {
			bopSynthesisResponseDetails.setFxRequired(true);
			bopSynthesisResponseDetails.setShowBopColumn(Boolean.FALSE);
		}
		// The evaluation inputs are copied as strings, with missing values becoming empty strings
		// through convertToString.
		bopReportingDecisionTO.setAccountHolderStatus(convertToString(bopEvaluationrequest.getAccountHolderStatus()));
		bopReportingDecisionTO.setCounterpartyStatus(convertToString(bopEvaluationrequest.getCounterpartyStatus()));
		bopReportingDecisionTO.setCrAccType(convertToString(bopEvaluationrequest.getCrAccType()));
		bopReportingDecisionTO.setCrResStatus(convertToString(bopEvaluationrequest.getCrResStatus()));
		bopReportingDecisionTO.setDestinationCurrency(bopEvaluationrequest.getDestinationCurrency());
		bopReportingDecisionTO.setDrAccType(convertToString(bopEvaluationrequest.getDrAccType()));
		bopReportingDecisionTO.setDrResStatus(convertToString(bopEvaluationrequest.getDrResStatus()));
		bopReportingDecisionTO.setFiled72(bopEvaluationrequest.getFiled72());
		bopReportingDecisionTO.setPaymentType(bopEvaluationrequest.getPaymentType());
		bopReportingDecisionTO.setInterAccountCustomerIndicator(
				bopEvaluationrequest.isInterAccountCustomerIndicator());

		return bopReportingDecisionTO;
	}

	/**
	 * Builds the synthesis request object from the selected account details.
	 * 
	 * @param valueDateCal
	 * @return BOPSynthesisRequestdDetailsTO
	 */
	public BOPSynthesisRequestdDetailsTO buildBopSynthesisRequestObject(String accountNumber, String accountBankCode,
			String accountBankCountryCode, String transferCurrency, String accountBic, String accountBaseCurrency,
			Map<String, BOPSynthesisDetailsTO> updatedSynthesisDetailsMap, Long accountId,
			SBCalendarTextField valueDateCal) {
		BOPSynthesisRequestdDetailsTO bopSynthesisRequestDetails = new BOPSynthesisRequestdDetailsTO();
		bopSynthesisRequestDetails.setSelectedAccountNumber(accountNumber);
		bopSynthesisRequestDetails.setSelectedAccountBankCode(accountBankCode);
		bopSynthesisRequestDetails.setSelectedAccountBankCountryCode(accountBankCountryCode);
		bopSynthesisRequestDetails.setSelectedTransferCurrency(transferCurrency);
		bopSynthesisRequestDetails.setSelectedFromAccountBic(accountBic);
		bopSynthesisRequestDetails.setSelectedAccountBaseCurr(accountBaseCurrency);
		bopSynthesisRequestDetails.setUpdatedSynthesisDetailMap(updatedSynthesisDetailsMap);
		bopSynthesisRequestDetails.setSelectedAccountId(accountId);
		// A null calendar gives a null value date instead of a formatted one.
		String valueDate = valueDateCal != null ? getValueDate(valueDateCal) : null;
		bopSynthesisRequestDetails.setValueDate(valueDate);
		return bopSynthesisRequestDetails;
	}

	/**
	 * This method formats the selected date of the calendar.
	 * 
	 * @param valueDateCal
	 * @return String
	 */
	public String getValueDate(SBCalendarTextField valueDateCal) {
		// The calendar's from-date is formatted as yyyy-MM-dd. If the date cannot be read, the
		// exception is logged and null is returned.
		try {
			Date valueDate = valueDateCal.getSelectedDate(SBDateFormattedField.DateType.FROM_DATE);
			return dateFormatter.format(valueDate);

		} catch (TanzaniteBusinessException e) {
			log.info("Error occured in " + e);
		}
		return null;
	}
	
	/**
	 * Returns an empty string for null, so the decision fields it fills never hold null.
	 */
	private String convertToString(Object object){
		if(object !=null){
			return (object.toString());
		}
		return "";
	}
}
