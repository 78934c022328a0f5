/*
 * Builds the bulk beneficiary import summary report. Callers first store the categorised import
 * records (new, existing, updated, duplicate, potential duplicate, invalid, error) through the
 * setters, then call makeBeneficiaryImportReport, which turns each category into a list of
 * BeneficiaryReportTO rows. New and duplicate rows copy identifying fields. Updated rows are
 * matched to existing rows by reference and carry one BeneficiaryFieldsTO for each field or alert
 * value that differs. Invalid and potential duplicate rows get an error reason text from the
 * ReportDataProvider, and error rows turn each logged issue into a field, a value and a reason.
 */
package za.co.sb.payments.cva.utils.beneficiary.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.payments.cva.utils.dataprovider.ReportDataProvider;
import za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO;
import za.co.sb.payments.to.beneficiaries.reports.BeneficiaryFieldsTO;
import za.co.sb.payments.to.beneficiaries.reports.BeneficiaryReportTO;
import za.co.sb.payments.to.beneficiaries.reports.ImportBeneficiarySummaryListReportTO;

/**
 * The record lists are plain mutable fields with no synchronisation, so every setter a report
 * needs must be called before makeBeneficiaryImportReport reads them; the input lists are only
 * read, never changed.
 */
public class BeneficiaryImportReportUtils {

	/**
	 * Maps raw classification values to display labels. The lookup is exact and case-sensitive, so
	 * "1" and "01" both map to the same label but "Domestic" with a capital letter does not.
	 */
	private static final Map<String, String> NORMALIZATION_MAP; 
	static {
		// The map is filled in a local variable and then wrapped as unmodifiable, so the shared
		// static table cannot be changed after class initialisation.
		final Map<String, String> tempMap = new HashMap<String, String>();
		tempMap.put("1","Domestic Base");
		tempMap.put("01","Domestic Base");
		tempMap.put("domestic","Domestic Base");
		tempMap.put("2","Domestic FX and/or Intl");
		tempMap.put("02","Domestic FX and/or Intl");
		tempMap.put("international","Domestic FX and/or Intl");
		tempMap.put("3","CDI");
		tempMap.put("03","CDI");
		tempMap.put("cdi","CDI");
		NORMALIZATION_MAP = Collections.unmodifiableMap(tempMap);
	}
	
	/**
	 * Labels searched for in the messages of non-parsing issues. processFields keeps the last
	 * label found, so order matters: longer labels such as "Intermediary BIC (SWIFT)" or
	 * "transaction limit currency" come after the shorter labels they contain and win over them.
	 */
	private static final String[] FIELDS_NAMES = {"account", "currency", "Sort code", "IBAN", "NUBAN account",
			"London account", "Account number", "account currency", "BIC (SWIFT)", "SWIFT address", "banks BIC (SWIFT)",
			"Intermediary BIC (SWIFT)", "Correspondent BIC (SWIFT)", "Transfer Type to accounts",
			"Transfer Type from accounts", "Payment Type to accounts", "country code", "beneficiary bank country code",
			"transaction limit currency", "Receiver's correspondent bank name", "Receiver's correspondent bank city",
			"Intermediary bank name", "Intermediary bank city", "account type", "Beneficiary name",
			"Beneficiary address 1", "Beneficiary address 2", "Beneficiary address 3", "Beneficiary reference" };

	private List<BeneficiaryCRUDTO> errorRecords;

	private List<BeneficiaryCRUDTO> dupRecords;

	private List<BeneficiaryCRUDTO> potentialDupRecords;

	private List<BeneficiaryCRUDTO> newRecords;

	/**
	 * Used only as the comparison base for updatedRecords, indexed by reference; existing records
	 * yield no report rows by themselves.
	 */
	private List<BeneficiaryCRUDTO> existingRecords;

	private List<BeneficiaryCRUDTO> inValidRecords;

	/**
	 * Each entry is compared with the existing record that has the same reference; entries with no
	 * such match are skipped.
	 */
	private List<BeneficiaryCRUDTO> updatedRecords;

	/**
	 * Supplies error reason texts by message key for invalid and potential duplicate rows.
	 */
	private ReportDataProvider provider;

	public BeneficiaryImportReportUtils(final ReportDataProvider provider) {
		this.provider = provider;
	}


	/**
	 * Method to create the 'Bulk Beneficiary Import - Beneficiary Summary List' export
	 * report
	 */
	public ImportBeneficiarySummaryListReportTO makeBeneficiaryImportReport() {
		// A category with no input leaves its list null in the result, except the error and
		// invalid lists, which are always created so the report holds empty lists for them.
		List<BeneficiaryReportTO> errorReportRecords = null;
		List<BeneficiaryReportTO> invalidReportRecords = null;
		List<BeneficiaryReportTO> dupReportRecords = null;
		List<BeneficiaryReportTO> newReportRecords = null;
		List<BeneficiaryReportTO> existingReportRecords = null;
		List<BeneficiaryReportTO> potentialDupReportRecords = null;

		if (newRecords != null && newRecords.size() > 0) {
			newReportRecords = new ArrayList<BeneficiaryReportTO>();
			fillInNewReportRecords(newReportRecords);
		}

		if (existingRecords != null && existingRecords.size() > 0) {
			existingReportRecords = new ArrayList<BeneficiaryReportTO>();
			// Indexes existing records by reference; if two share a reference, the later one
			// replaces the earlier.
			Map<String, BeneficiaryCRUDTO> existingBenfMap = new HashMap<String, BeneficiaryCRUDTO>();
			for (BeneficiaryCRUDTO existingRecord : existingRecords) {
				existingBenfMap.put(existingRecord.getReferenceIDX(), existingRecord);
			}

			// With existing records but no updated records, the existing category is reported as
			// an empty list rather than null.
			if (updatedRecords != null) {
				fillUpdatedRecords(existingReportRecords, existingBenfMap);

			}

		}

		if (dupRecords != null && dupRecords.size() > 0) {
			dupReportRecords = new ArrayList<BeneficiaryReportTO>();
			fillinDupReportRecords(dupReportRecords);
		}

		if (potentialDupRecords != null && potentialDupRecords.size() > 0) {
			// Unlike the other fill methods, this one creates and returns its own list instead of
			// filling the one passed in.
			potentialDupReportRecords = fillInPotentialDupReportRecords();

		}

		errorReportRecords = new ArrayList<BeneficiaryReportTO>();
		invalidReportRecords = new ArrayList<BeneficiaryReportTO>();
		if (inValidRecords != null && inValidRecords.size() > 0) {
			fillInvalidReportRecords(invalidReportRecords);
		}
		if (errorRecords != null && errorRecords.size() > 0) {
			fillErrorReportRecords(errorReportRecords);
		}

		ImportBeneficiarySummaryListReportTO importBeneficiarySummaryReportTO = new ImportBeneficiarySummaryListReportTO();
		importBeneficiarySummaryReportTO.setInValidRecords(invalidReportRecords);
		importBeneficiarySummaryReportTO.setNewRecords(newReportRecords);
		importBeneficiarySummaryReportTO.setExistingRecords(existingReportRecords);
		importBeneficiarySummaryReportTO.setDupRecords(dupReportRecords);
		importBeneficiarySummaryReportTO.setPotentialDupRecords(potentialDupReportRecords);
		importBeneficiarySummaryReportTO.setErrorRecords(errorReportRecords);
		return importBeneficiarySummaryReportTO;
	}

	/**
	 * Method to fill all the updated records into the 'BeneficiaryReportTO' List
	 */
	private int fillUpdatedRecords(List<BeneficiaryReportTO> existingReportRecords,
			Map<String, BeneficiaryCRUDTO> existingBenfMap) {
		int index;
		BeneficiaryCRUDTO tempCRUDTO;
		// Loops by index; after the loop the index equals updatedRecords.size(), which is the
		// value returned whether or not every entry found a match.
		for (index = 0; index < updatedRecords.size(); index++) {
			tempCRUDTO = updatedRecords.get(index);
			String classification = tempCRUDTO.getClassification();
			if (classification != null) {
				// The normalised value is used only for the CDI checks below; the Classification
				// comparison further down uses the raw values, so "3" against "03" is reported as
				// a change.
				classification = normalizeClassification(classification);
			}
			// Finds the existing record with the same reference; an updated record without one
			// produces no row.
			BeneficiaryCRUDTO beneficiaryCRUDTO = existingBenfMap.get(tempCRUDTO.getReferenceIDX());
				if(beneficiaryCRUDTO!=null) {
				BeneficiaryReportTO beneficiaryReportTO = new BeneficiaryReportTO();
				List<BeneficiaryFieldsTO> fieldTOList = new ArrayList<BeneficiaryFieldsTO>();
				beneficiaryReportTO.setBeneficiaryCode(tempCRUDTO.getReferenceIDX());
				// Each mandatory comparison calls equals on the existing record's value, so these
				// values and both counterparty addresses must be non-null. valueFrom holds the
				// updated record's value and valueTo the existing record's.
				addIfNotDuplicate(beneficiaryCRUDTO.getCounterPartyName().equals(tempCRUDTO.getCounterPartyName()), "Beneficiary Name", tempCRUDTO.getCounterPartyName(), beneficiaryCRUDTO.getCounterPartyName(), fieldTOList);
				addIfNotDuplicate(beneficiaryCRUDTO.getCounterPartyAddress().getCountryCode().equals(tempCRUDTO.getCounterPartyAddress().getCountryCode()), "Country Code", tempCRUDTO.getCounterPartyAddress().getCountryCode(), beneficiaryCRUDTO.getCounterPartyAddress().getCountryCode(), fieldTOList);
				addIfNotDuplicate(beneficiaryCRUDTO.getTransactionLimit().equals(tempCRUDTO.getTransactionLimit()), "Transaction Limit ", tempCRUDTO.getTransactionLimit().toString(), beneficiaryCRUDTO.getTransactionLimit().toString(), fieldTOList);
				addIfNotDuplicate("CDI".equalsIgnoreCase(classification) || beneficiaryCRUDTO.getCounterPartyAddress().getAddressLine1().equals(tempCRUDTO.getCounterPartyAddress().getAddressLine1()), "Address Line 1 ", tempCRUDTO.getCounterPartyAddress().getAddressLine1(), beneficiaryCRUDTO.getCounterPartyAddress().getAddressLine1(), fieldTOList);

				// Account type is compared only when both sides have one, so a value present on
				// one side only is not reported.
				if (beneficiaryCRUDTO.getAccountType() != null && tempCRUDTO.getAccountType() != null) {
					addIfNotDuplicate(beneficiaryCRUDTO.getAccountType().equals(tempCRUDTO.getAccountType()), "Account Type ", tempCRUDTO.getAccountType().toString(), beneficiaryCRUDTO.getAccountType().toString(), fieldTOList);
				}
				addIfNotDuplicate(beneficiaryCRUDTO.getTransactionLimitCurrency().equals(tempCRUDTO.getTransactionLimitCurrency()), "Transaction Limit Currency ", tempCRUDTO.getTransactionLimitCurrency(), beneficiaryCRUDTO.getTransactionLimitCurrency(), fieldTOList);
				addIfNotDuplicate("CDI".equals(classification) || beneficiaryCRUDTO.getFinancialInstitutionName().equals(tempCRUDTO.getFinancialInstitutionName()), "Financial Institution Name", tempCRUDTO.getFinancialInstitutionName(), beneficiaryCRUDTO.getFinancialInstitutionName(), fieldTOList);
				addIfNotDuplicate(beneficiaryCRUDTO.getClassification().equals(tempCRUDTO.getClassification()), "Classification", tempCRUDTO.getClassification(), beneficiaryCRUDTO.getClassification(), fieldTOList);
				// Alert differences are appended after the mandatory fields and before the
				// optional ones, which fixes the order of entries in the row.
				processPayAlerts(tempCRUDTO, beneficiaryCRUDTO, fieldTOList);
				processOptionalFields(tempCRUDTO, beneficiaryCRUDTO, fieldTOList);
				beneficiaryReportTO.setBeneficiaryFieldsTOList(fieldTOList);
				existingReportRecords.add(beneficiaryReportTO);
			}
		}
		return index;
	}

	/**
	 * Adds an entry only when the flag is false, that is, when the two values differ.
	 */
	private void addIfNotDuplicate(final boolean isDuplicate, final String fieldName, final String valueFrom, final String valueTo, final List<BeneficiaryFieldsTO> fieldTOList) {
		if (!isDuplicate)
			fieldTOList.add(createBeneficiaryFieldsTO(fieldName, valueFrom, valueTo));
		}

	private BeneficiaryFieldsTO createBeneficiaryFieldsTO(final String fieldName, final String valueFrom, final String valueTo) {
		BeneficiaryFieldsTO beneficiaryFieldsTO = new BeneficiaryFieldsTO();
		beneficiaryFieldsTO.setField(fieldName);
		beneficiaryFieldsTO.setValueFrom(valueFrom);
		beneficiaryFieldsTO.setValueTO(valueTo);
		return beneficiaryFieldsTO;
	}
	/*
	 * Method to process the Optional Fields in 'Bulk Beneficiary Import' that
	 * could be modified
	 */
	private void processOptionalFields(BeneficiaryCRUDTO tempCRUDTO, BeneficiaryCRUDTO beneficiaryCRUDTO,
			List<BeneficiaryFieldsTO> fieldTOList) {
		// Both records' counterparty and bank branch addresses must be non-null, because their
		// parts are read here unconditionally.
		final String benfaddressLine2 = beneficiaryCRUDTO.getCounterPartyAddress().getAddressLine2();
		final String benfRef = beneficiaryCRUDTO.getCounterPartyReference();
		final String benfaddressLine3 = beneficiaryCRUDTO.getCounterPartyAddress().getAddressLine3();

		final String branchCode = beneficiaryCRUDTO.getBranchSortCode();
		final String accountNumber = beneficiaryCRUDTO.getAccountNumber();
		final String iban = beneficiaryCRUDTO.getIban();
		final String bankBic = beneficiaryCRUDTO.getInternationalBankBicCode();
		final String branchAddLine1 = beneficiaryCRUDTO.getBankBranchAddress().getAddressLine1();
		final String branchAddLine2 = beneficiaryCRUDTO.getBankBranchAddress().getTownName();
		final String branchAddLine3 = beneficiaryCRUDTO.getBankBranchAddress().getCountryCode();

		final String recvBankBic = beneficiaryCRUDTO.getCorrespondingBankBicCode();
		final String recvBankNm = beneficiaryCRUDTO.getCorrespondingBankName();
		final String recvBankCity = beneficiaryCRUDTO.getCorrespondingBankTownName();

		final String sendBankBic = beneficiaryCRUDTO.getIntermediaryBankBicCode();
		final String sendBankNm = beneficiaryCRUDTO.getIntermediaryBankName();
		final String sendBankCity = beneficiaryCRUDTO.getIntermediaryBankTownName();

		final String benfaddressLine2Temp = tempCRUDTO.getCounterPartyAddress().getAddressLine2();
		final String benfRefTemp = tempCRUDTO.getCounterPartyReference();
		final String benfaddressLine3Temp = tempCRUDTO.getCounterPartyAddress().getAddressLine3();

		final String accNumberTemp = tempCRUDTO.getAccountNumber();
		final String ibanTemp = tempCRUDTO.getIban();
		final String branchCodeTemp = tempCRUDTO.getBranchSortCode();
		final String bankBicTemp = tempCRUDTO.getInternationalBankBicCode();
		final String branchAddLine1Temp = tempCRUDTO.getBankBranchAddress().getAddressLine1();
		final String branchAddLine2Temp = tempCRUDTO.getBankBranchAddress().getTownName();
		final String branchAddLine3Temp = tempCRUDTO.getBankBranchAddress().getCountryCode();
		final String recvBankBicTemp = tempCRUDTO.getCorrespondingBankBicCode();
		final String recvBankNmTemp = tempCRUDTO.getCorrespondingBankName();
		final String recvBankCityTemp = tempCRUDTO.getCorrespondingBankTownName();

		final String sendBankBicTemp = tempCRUDTO.getIntermediaryBankBicCode();
		final String sendBankNmTemp = tempCRUDTO.getIntermediaryBankName();
		final String sendBankCityTemp = tempCRUDTO.getIntermediaryBankTownName();

		// One flag is reused for every pair. The order of these calls sets the order of the
		// entries, and valueFrom is again the updated record's value.
		boolean isDuplicate = isDuplicate(benfaddressLine2, benfaddressLine2Temp);
		addIfNotDuplicate(isDuplicate, "Beneficiary Address Line 2", benfaddressLine2Temp, benfaddressLine2, fieldTOList);

		isDuplicate = isDuplicate(benfRef, benfRefTemp);
		addIfNotDuplicate(isDuplicate, "Beneficiary Reference", benfRefTemp, benfRef, fieldTOList);

		isDuplicate = isDuplicate(benfaddressLine3, benfaddressLine3Temp);
		addIfNotDuplicate(isDuplicate, "Beneficiary addressLine 3", benfaddressLine3Temp, benfaddressLine3, fieldTOList);

		isDuplicate = isDuplicate(accountNumber, accNumberTemp);
		addIfNotDuplicate(isDuplicate, "Account Number", accNumberTemp, accountNumber, fieldTOList);

		isDuplicate = isDuplicate(iban, ibanTemp);
		addIfNotDuplicate(isDuplicate, "Iban", ibanTemp, iban, fieldTOList);

		isDuplicate = isDuplicate(branchCode, branchCodeTemp);
		addIfNotDuplicate(isDuplicate, "Branch Code", branchCodeTemp, branchCode, fieldTOList);

		isDuplicate = isDuplicate(bankBic, bankBicTemp);
		addIfNotDuplicate(isDuplicate, "Bank Bic", bankBicTemp, bankBic, fieldTOList);

		isDuplicate = isDuplicate(branchAddLine1, branchAddLine1Temp);
		addIfNotDuplicate(isDuplicate, "Bank Address Line 1 / Branch Name", branchAddLine1Temp, branchAddLine1, fieldTOList);

		isDuplicate = isDuplicate(branchAddLine2, branchAddLine2Temp);
		addIfNotDuplicate(isDuplicate, "Bank Town Name", branchAddLine2Temp, branchAddLine2, fieldTOList);

		isDuplicate = isDuplicate(branchAddLine3, branchAddLine3Temp);
		addIfNotDuplicate(isDuplicate, "Bank Country", branchAddLine3Temp, branchAddLine3, fieldTOList);

		isDuplicate = isDuplicate(recvBankBic, recvBankBicTemp);
		addIfNotDuplicate(isDuplicate, "Receiver Bank Bic", recvBankBicTemp, recvBankBic, fieldTOList);

		isDuplicate = isDuplicate(recvBankNm, recvBankNmTemp);
		addIfNotDuplicate(isDuplicate, "Receiver Bank Name", recvBankNmTemp, recvBankNm, fieldTOList);

		isDuplicate = isDuplicate(recvBankCity, recvBankCityTemp);
		addIfNotDuplicate(isDuplicate, "Receiver Bank City", recvBankCityTemp, recvBankCity, fieldTOList);

		isDuplicate = isDuplicate(sendBankBic, sendBankBicTemp);
		addIfNotDuplicate(isDuplicate, "Sender Bank Bic", sendBankBicTemp, sendBankBic, fieldTOList);

		isDuplicate = isDuplicate(sendBankNm, sendBankNmTemp);
		addIfNotDuplicate(isDuplicate, "Sender Bank Name", sendBankNmTemp, sendBankNm, fieldTOList);

		isDuplicate = isDuplicate(sendBankCity, sendBankCityTemp);
		addIfNotDuplicate(isDuplicate, "Sender Bank City", sendBankCityTemp, sendBankCity, fieldTOList);
	}

	/**
	 * Null-safe equality. Two nulls are equal, a null first value against a non-null second is
	 * unequal, and otherwise String.equals decides, which is false when only the second is null.
	 * For example, (null, null) gives true and ("A", null) gives false.
	 */
	private boolean isDuplicate(final String first, final String second) {
		if (first == null && second == null) {
			return true;
		} else if (first == null && second != null) {
			return false;
		}
		return first.equals(second);
	}

	/*
	 * Method to process the Pay Alerts that could be modified
	 */
	private void processPayAlerts(BeneficiaryCRUDTO tempCRUDTO, BeneficiaryCRUDTO beneficiaryCRUDTO,
			List<BeneficiaryFieldsTO> fieldTOList) {
		// Iterates the existing record's alerts. The updated record must then have a non-null
		// alert list holder and alert list, and any extra alerts it has beyond this count are
		// never compared.
		if (beneficiaryCRUDTO.getAlertDetailsListTO() != null
				&& !CollectionUtils.isEmpty(beneficiaryCRUDTO.getAlertDetailsListTO().getAlertDetailsList())) {
			// alertNumber is 1-based because it doubles as the alert id written to the report;
			// list positions are alertNumber - 1.
			for (int alertNumber = 1; alertNumber <= beneficiaryCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
					.size(); alertNumber++) {
				// The alert id is only set on the first changed field of each alert
				String alertId = null;

				// Notify Comparison
				boolean compareResult;
				String notifyNew = beneficiaryCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
						.get(alertNumber - 1).getNotify();
				// If the updated record has fewer alerts, its value counts as null. With two
				// existing alerts and one updated, alert 2 with notify "X" yields an entry from
				// null to "X".
				String notifyExists = tempCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
						.size() > (alertNumber - 1)
								? tempCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
										.get(alertNumber - 1).getNotify()
								: null;

				// Applies the same null rule as isDuplicate, written inline.
				compareResult = (notifyNew == null && notifyExists == null) ? true
						: (notifyNew == null && notifyExists != null) ? false : notifyNew.equals(notifyExists);

				if (!compareResult) {
					BeneficiaryFieldsTO beneficiaryFieldsTO = new BeneficiaryFieldsTO();

					// A later differing field of the same alert finds alertId already set and
					// leaves its own alert id unset. If alert 2 differs in alert type and email,
					// the "Alert type" entry gets "2" and the "Email or number " entry gets none.
					beneficiaryFieldsTO.setAlertId(Integer.toString(alertNumber));
					alertId = beneficiaryFieldsTO.getAlertId();

					beneficiaryFieldsTO.setField("Notify");
					// Going by the code, the ...Exists value comes from tempCRUDTO and the ...New
					// value from beneficiaryCRUDTO, so the from/to direction matches the other
					// field entries.
					beneficiaryFieldsTO.setValueFrom(notifyExists);
					beneficiaryFieldsTO.setValueTO(notifyNew);
					fieldTOList.add(beneficiaryFieldsTO);
				}

				// Alert Type Comparison

				String alertTypeNew = beneficiaryCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
						.get(alertNumber - 1).getAlertType();
				String alertTypeExists = tempCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
						.size() > (alertNumber - 1)
								? tempCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
										.get(alertNumber - 1).getAlertType()
								: null;
				compareResult = (alertTypeNew == null && alertTypeExists == null) ? true
						: (alertTypeNew == null && alertTypeExists != null) ? false
								: alertTypeNew.equals(alertTypeExists);

				if (!compareResult) {
					BeneficiaryFieldsTO beneficiaryFieldsTO = new BeneficiaryFieldsTO();

					if (alertId == null) {
						beneficiaryFieldsTO.setAlertId(Integer.toString(alertNumber));
						alertId = beneficiaryFieldsTO.getAlertId();
					}

					beneficiaryFieldsTO.setField("Alert type");
					beneficiaryFieldsTO.setValueFrom(alertTypeExists);
					beneficiaryFieldsTO.setValueTO(alertTypeNew);
					fieldTOList.add(beneficiaryFieldsTO);
				}

				// Title and name Comparison

				String titleAndNameNew = beneficiaryCRUDTO.getAlertDetailsListTO()
						.getAlertDetailsList().get(alertNumber - 1).getTitleAndName();
				String titleAndNameExists = tempCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
						.size() > (alertNumber - 1)
								? tempCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
										.get(alertNumber - 1).getTitleAndName()
								: null;
				compareResult = (titleAndNameNew == null && titleAndNameExists == null) ? true
						: (titleAndNameNew == null && titleAndNameExists != null) ? false
								: titleAndNameNew.equals(titleAndNameExists);

				if (!compareResult) {
					BeneficiaryFieldsTO beneficiaryFieldsTO = new BeneficiaryFieldsTO();

					if (alertId == null) {
						beneficiaryFieldsTO.setAlertId(Integer.toString(alertNumber));
						alertId = beneficiaryFieldsTO.getAlertId();
					}

					beneficiaryFieldsTO.setField("Title and name ");
					beneficiaryFieldsTO.setValueFrom(titleAndNameExists);
					beneficiaryFieldsTO.setValueTO(titleAndNameNew);
					fieldTOList.add(beneficiaryFieldsTO);
				}

				// Email or number comparison
				String emailOrNumberNew = beneficiaryCRUDTO.getAlertDetailsListTO()
						.getAlertDetailsList().get(alertNumber - 1).getEmailOrNumber();
				String emailOrNumberExists = tempCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
						.size() > (alertNumber - 1)
								? tempCRUDTO.getAlertDetailsListTO().getAlertDetailsList()
										.get(alertNumber - 1).getEmailOrNumber()
								: null;
				compareResult = (emailOrNumberNew == null && emailOrNumberExists == null) ? true
						: (emailOrNumberNew == null && emailOrNumberExists != null) ? false
								: emailOrNumberNew.equals(emailOrNumberExists);

				if (!compareResult) {
					BeneficiaryFieldsTO beneficiaryFieldsTO = new BeneficiaryFieldsTO();
					if (alertId == null) {
						beneficiaryFieldsTO.setAlertId(Integer.toString(alertNumber));
						alertId = beneficiaryFieldsTO.getAlertId();
					}

					beneficiaryFieldsTO.setField("Email or number ");
					beneficiaryFieldsTO.setValueFrom(emailOrNumberExists);
					beneficiaryFieldsTO.setValueTO(emailOrNumberNew);
					fieldTOList.add(beneficiaryFieldsTO);
				}
			}

		}

	}

	/**
	 * Method to fill all error report records into the 'BeneficiaryReportTO' List
	 */
	private void fillErrorReportRecords(List<BeneficiaryReportTO> errorReportRecords) {
		// Each error record yields exactly one row. Its issue log must be non-null, and if the
		// issue list is null the row has no field list.
		for (BeneficiaryCRUDTO errRecord : errorRecords) {
			BeneficiaryReportTO beneficiaryReportTO = new BeneficiaryReportTO();
			beneficiaryReportTO.setBeneficiaryCode(errRecord.getReferenceIDX());
			String classification = errRecord.getClassification();
			if (classification != null) {
				classification = normalizeClassification(classification);
			}
			beneficiaryReportTO.setClassification(classification);
			final IssueLogTO issueLogTO = errRecord.getIssueLogTO();
			List<IssueTO> issueTOList = issueLogTO.getIssues();
			if (issueTOList != null) {
				List<BeneficiaryFieldsTO> fieldTOList = new ArrayList<BeneficiaryFieldsTO>();
				for (IssueTO issueTO : issueTOList) {
					BeneficiaryFieldsTO fieldstO = new BeneficiaryFieldsTO();
					fieldstO.setErrorReason(issueTO.getMessage());
					// Parsing errors take the field from the constraint and the value from the
					// issue reference; their message is not scanned for labels.
					if ("PARSINGERROR".equals(issueTO.getIssueType())) {
						fieldstO.setField(issueTO.getConstraint());
						fieldstO.setValue(issueTO.getIssueReference());
					} else {
						// The message code must be non-null here. Code "2013" presets the field to
						// the domain, but processFields may then replace it if the message names a
						// known label.
						if (issueTO.getMessageCode().equals("2013")) {
							fieldstO.setField(issueTO.getDomain());
							fieldstO.setValue(issueTO.getIssueReference());
						}
						processFields(errRecord, issueTO, fieldstO);
					}

					fieldTOList.add(fieldstO);
				}

				beneficiaryReportTO.setBeneficiaryFieldsTOList(fieldTOList);
			}

			errorReportRecords.add(beneficiaryReportTO);
		}
	}

	/**
	 * Method to process the fields for Error Report
	 */
	private void processFields(final BeneficiaryCRUDTO errRecord, final IssueTO issueTO, final BeneficiaryFieldsTO fieldstO) {
		// The value map is rebuilt for every issue, and building it needs non-null counterparty
		// and bank branch addresses.
		final Map<String, String> errRecordMap = createErrRecordMap(errRecord);
		for (String field : FIELDS_NAMES) {
			// The match is case-sensitive and the last matching label wins. A message containing
			// "Intermediary BIC (SWIFT)" matches "BIC (SWIFT)" first and then the longer label, so
			// the field ends as the intermediary label with the intermediary bank BIC value.
			if (issueTO.getMessage().contains(field)) {
				fieldstO.setField(field);
				// The three transfer and payment type labels have no map entry, so the field is
				// set but the value stays as before, either set by the "2013" branch or not set at
				// all.
				if(errRecordMap.containsKey(field))
					fieldstO.setValue(errRecordMap.get(field));
			}
		}
	}
	/**
	 * Creates map for value display in error records
	 */
	private Map<String, String> createErrRecordMap(final BeneficiaryCRUDTO errRecord) {
		final Map<String, String> errRecordMap = new HashMap<String, String>();
		// Several labels share one getter. "currency", "transaction limit currency" and "account
		// currency" all show the transaction limit currency, and the four account labels all show
		// the account number.
		errRecordMap.put("IBAN", errRecord.getIban());
		errRecordMap.put("currency", errRecord.getTransactionLimitCurrency());
		errRecordMap.put("transaction limit currency", errRecord.getTransactionLimitCurrency());
		errRecordMap.put("Sort code", errRecord.getBranchSortCode());
		errRecordMap.put("BIC (SWIFT)", errRecord.getInternationalBankBicCode());
		errRecordMap.put("SWIFT address", errRecord.getInternationalBankBicCode());
		errRecordMap.put("banks BIC (SWIFT)", errRecord.getInternationalBankBicCode());
		errRecordMap.put("Intermediary BIC (SWIFT)",errRecord.getIntermediaryBankBicCode());
		errRecordMap.put("Correspondent BIC (SWIFT)", errRecord.getCorrespondingBankBicCode());
		errRecordMap.put("country code", errRecord.getCounterPartyAddress().getCountryCode());
		errRecordMap.put("beneficiary bank country code", errRecord.getBankBranchAddress().getCountryCode());
		errRecordMap.put("Receiver's correspondent bank name", errRecord.getCorrespondingBankName());
		errRecordMap.put("Receiver's correspondent bank city", errRecord.getCorrespondingBankTownName());
		errRecordMap.put("Intermediary bank name", errRecord.getIntermediaryBankName());
		errRecordMap.put("Intermediary bank city", errRecord.getIntermediaryBankTownName());

		errRecordMap.put("account",errRecord.getAccountNumber());
		errRecordMap.put("NUBAN account",errRecord.getAccountNumber());
		errRecordMap.put("London account",errRecord.getAccountNumber());
		errRecordMap.put("Account number",errRecord.getAccountNumber());
		errRecordMap.put("account currency",errRecord.getTransactionLimitCurrency());
		errRecordMap.put("account type", errRecord.getAccountType());

		errRecordMap.put("Beneficiary name",errRecord.getCounterPartyName());
		errRecordMap.put("Beneficiary address 1", errRecord.getCounterPartyAddress().getAddressLine1());
		errRecordMap.put("Beneficiary address 2", errRecord.getCounterPartyAddress().getAddressLine2());
		errRecordMap.put("Beneficiary address 3", errRecord.getCounterPartyAddress().getAddressLine3());

		errRecordMap.put("Beneficiary reference", errRecord.getCounterPartyReference());
		return errRecordMap;
	}

	/**
	 * Method to fill the all the invalid records into the 'BeneficiaryReportTO'
	 * List
	 */
	private void fillInvalidReportRecords(List<BeneficiaryReportTO> invalidReportRecords) {
		// Each invalid record becomes a row with one field entry that carries only an error
		// reason.
		for (BeneficiaryCRUDTO invldRecord : inValidRecords) {
			BeneficiaryReportTO beneficiaryReportTO = new BeneficiaryReportTO();
			beneficiaryReportTO.setBeneficiaryCode(invldRecord.getReferenceIDX());
			beneficiaryReportTO.setClassification(normalizeClassification(invldRecord.getClassification()));
			List<BeneficiaryFieldsTO> fieldTOList = new ArrayList<BeneficiaryFieldsTO>();
			BeneficiaryFieldsTO fieldstO = new BeneficiaryFieldsTO();
			// The reason text is looked up by key with the record's reference as the single
			// argument.
			String tooltip = provider.retrieveValue("PAY_ERRbeneficiaryPendingEndorsement",
					new String[] { invldRecord.getReferenceIDX() });
			fieldstO.setErrorReason(tooltip);
			fieldTOList.add(fieldstO);
			beneficiaryReportTO.setBeneficiaryFieldsTOList(fieldTOList);
			invalidReportRecords.add(beneficiaryReportTO);
		}

	}

	/**
	 * Method to the fill the all the potential duplicate records into the
	 * 'BeneficiaryReportTO' List
	 */
	private List<BeneficiaryReportTO> fillInPotentialDupReportRecords() {
		List<BeneficiaryReportTO> potentialDupReportRecords = new ArrayList<BeneficiaryReportTO>();
		// Rows have the same shape as invalid rows plus the beneficiary name, with the reason
		// taken from a different message key.
		for (BeneficiaryCRUDTO potDupRecord : potentialDupRecords) {
			BeneficiaryReportTO beneficiaryReportTO = new BeneficiaryReportTO();
			beneficiaryReportTO.setBeneficiaryCode(potDupRecord.getReferenceIDX());
			beneficiaryReportTO.setBeneficiaryName(potDupRecord.getCounterPartyName());
			List<BeneficiaryFieldsTO> fieldTOList = new ArrayList<BeneficiaryFieldsTO>();
			beneficiaryReportTO.setClassification(normalizeClassification(potDupRecord.getClassification()));
			BeneficiaryFieldsTO fieldstO = new BeneficiaryFieldsTO();
			String tooltip = provider.retrieveValue("PAY_ERRduplicateBeneficiaryDetails",
					new String[] { potDupRecord.getReferenceIDX() });
			fieldstO.setErrorReason(tooltip);
			fieldTOList.add(fieldstO);
			beneficiaryReportTO.setBeneficiaryFieldsTOList(fieldTOList);
			potentialDupReportRecords.add(beneficiaryReportTO);

		}
		return potentialDupReportRecords;
	}

	/**
	 * Method to the fill the all the duplicate records into the
	 * 'BeneficiaryReportTO' List
	 */
	private void fillinDupReportRecords(List<BeneficiaryReportTO> dupReportRecords) {
		// Duplicate rows carry only the reference and name, with no field list or classification.
		for (BeneficiaryCRUDTO dupRecord : dupRecords) {
			BeneficiaryReportTO beneficiaryReportTO = new BeneficiaryReportTO();
			beneficiaryReportTO.setBeneficiaryCode(dupRecord.getReferenceIDX());
			beneficiaryReportTO.setBeneficiaryName(dupRecord.getCounterPartyName());
			dupReportRecords.add(beneficiaryReportTO);
		}
	}

	/**
	 * Method to fill all the new records into the 'BeneficiaryReportTO' List
	 */
	private void fillInNewReportRecords(List<BeneficiaryReportTO> newReportRecords) {
		// New rows copy the identifying details, get a normalised classification and the fixed
		// status "New", and have no field list.
		for (BeneficiaryCRUDTO newRecord : newRecords) {
			BeneficiaryReportTO beneficiaryReportTO = new BeneficiaryReportTO();
			beneficiaryReportTO.setBeneficiaryCode(newRecord.getReferenceIDX());
			beneficiaryReportTO.setBeneficiaryName(newRecord.getCounterPartyName());
			beneficiaryReportTO.setAccountNumber(newRecord.getAccountNumber());
			beneficiaryReportTO.setCdiNumber(newRecord.getCdiNumber());
			beneficiaryReportTO.setIban(newRecord.getIban());
			beneficiaryReportTO.setFinancialInstitutionName(newRecord.getFinancialInstitutionName());
			beneficiaryReportTO.setAccountType(newRecord.getAccountType());
			beneficiaryReportTO.setClassification(normalizeClassification(newRecord.getClassification()));
			beneficiaryReportTO.setStatus("New");
			newReportRecords.add(beneficiaryReportTO);
		}
	}
	
	/**
	 * Null stays null and values absent from the map pass through unchanged. For example, "02" and
	 * "international" both give "Domestic FX and/or Intl", while "International" is returned as
	 * is.
	 */
	private String normalizeClassification(String classification) {
		return (classification == null) ? null :
			(NORMALIZATION_MAP.containsKey(classification)) ? NORMALIZATION_MAP.get(classification) : classification;
	}

	public List<BeneficiaryCRUDTO> getErrorRecords() {
		return errorRecords;
	}

	public void setErrorRecords(List<BeneficiaryCRUDTO> errorRecords) {
		this.errorRecords = errorRecords;
	}

	public List<BeneficiaryCRUDTO> getDupRecords() {
		return dupRecords;
	}

	public void setDupRecords(List<BeneficiaryCRUDTO> dupRecords) {
		this.dupRecords = dupRecords;
	}

	public List<BeneficiaryCRUDTO> getPotentialDupRecords() {
		return potentialDupRecords;
	}

	public void setPotentialDupRecords(List<BeneficiaryCRUDTO> potentialDupRecords) {
		this.potentialDupRecords = potentialDupRecords;
	}

	public List<BeneficiaryCRUDTO> getNewRecords() {
		return newRecords;
	}

	public void setNewRecords(List<BeneficiaryCRUDTO> newRecords) {
		this.newRecords = newRecords;
	}

	public List<BeneficiaryCRUDTO> getExistingRecords() {
		return existingRecords;
	}

	/**
	 * Existing records affect the report only together with updated records set through
	 * setUpdatedRecords.
	 */
	public void setExistingRecords(List<BeneficiaryCRUDTO> existingRecords) {
		this.existingRecords = existingRecords;
	}

	public List<BeneficiaryCRUDTO> getInValidRecords() {
		return inValidRecords;
	}

	public void setInValidRecords(List<BeneficiaryCRUDTO> inValidRecords) {
		this.inValidRecords = inValidRecords;
	}

	public List<BeneficiaryCRUDTO> getUpdatedRecords() {
		return updatedRecords;
	}

	/**
	 * If this stays null, the existing category is an empty list whenever existing records are
	 * present.
	 */
	public void setUpdatedRecords(List<BeneficiaryCRUDTO> updatedRecords) {
		this.updatedRecords = updatedRecords;
	}

}
