/*
 * Validates BOP reporting data for the rows of a payment table, and fills that data from an
 * existing instruction's credit transactions. Each row is matched to its BOP data by its
 * UniqueColumnID value. That value keys both a reportable-type map and a synthesis-details map,
 * which callers pass in and which these methods update in place. The populate methods fill the
 * maps first and keep any entry already present. The validators then mark each failing row by
 * setting its BOP validation status to "true", collect distinct error keys, and post one screen
 * message per key. The three validator variants differ in which BOP types they take and in what
 * counts as missing data.
 */
package za.co.sb.payments.cva.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.mapstruct.factory.Mappers;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.transformer.DozerMapper;
import za.co.sb.payments.bopthirdpartyservice.to.MonetaryAmountTO;
import za.co.sb.payments.cva.utils.bopthirdparties.CVABopThirdPartyUtil;
import za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.instructionservice.to.BopReportingDecisionTO;
import za.co.sb.payments.instructionservice.to.InstructionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.interfacemapper.BopthirdpartyserviceMapper;

public class BopValidationUtils {

	/**
	 * Obtained once through MapStruct and shared by all calls; it converts instruction-service BOP
	 * objects into the third-party-service types.
	 */
	private static final BopthirdpartyserviceMapper BOPTHIRDYPARTY_SERIVCE_MAPPER = Mappers.getMapper(BopthirdpartyserviceMapper.class);

	private static final String UNIQUE_COLUMN_ID = "UniqueColumnID";
	/**
	 * Written to a row's BOP validation status when the row fails a check; validators first write
	 * FALSE to every row they visit, so a row left at "false" passed.
	 */
	public static final String TRUE = "true";
	public static final String FALSE = "false";
	private static final String DOMESTIC_ACCOUNT_NUMBER = "DomesticAccountNumber";
	public static final String TRANSFERAMOUNT = "TransferAmount";

	private static final String ACCOUNT_CDI = "account_CDI";
	private static final String ACCOUNTNUMBER = "AccountNumber";
	private static final String IBAN = "Iban";

	public static final String REPORTINGQUALIFIER = "NON REPORTABLE";

	public static final String REPORTABLETYYPE = "ZZ1 Reportable";
	public static final String EXCEPTIONTYPE = "NonResException";
	private BopValidationUtils() {

	}

	/**
	 * Validates every table row against instruction-service BOP data and returns false if any row
	 * fails. A key in the reportable map with no synthesis entry fails with ERR_INVALID_BOP
	 * whether or not it is reportable. A reportable row with data fails if its custom data is
	 * present and invalid, and also if the amount check fails. Rows missing from the reportable
	 * map are skipped, because isReportable(null) is false.
	 */
	public static boolean isValidBopThirdPartyTransaction(Map<String, String> bopReporatbleMap,
			Map<String, BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTO, SBAbstractTable3 payToTable) {
		boolean isValidBopTransaction = true;
		List<String> invalidBopTransactionList = getInvalidBopTxnListTPP(bopReporatbleMap, updatedBopSynthesisDetailsTO);
		// Keyed by message key, so each error is posted once however many rows hit it; the value
		// becomes the int argument of SBMessage.
		Map<String, Integer> errorMessage = new HashMap<>();
		for (int row = 0; row < payToTable.getRowCount(); row++) {
			Data data = payToTable.getDataForRow(row);
			// Reset before the checks so that a status left from an earlier run does not carry
			// over.
			data.addValue(BOPConstants.BOPVALIDATIONSTATUS, FALSE);
			String uniqueRowID = data.getValue(UNIQUE_COLUMN_ID);
			if (!invalidBopTransactionList.isEmpty() && invalidBopTransactionList.contains(uniqueRowID)) {
				errorMessage.put(BOPConstants.ERR_INVALID_BOP, 0);
				data.addValue(BOPConstants.BOPVALIDATIONSTATUS, TRUE);
				isValidBopTransaction = false;
			} else if (isReportable(bopReporatbleMap.get(uniqueRowID))
					&& updatedBopSynthesisDetailsTO.containsKey(uniqueRowID)) {
				BOPSynthesisDetailsTO bopSynthesisDetailsTO = updatedBopSynthesisDetailsTO.get(uniqueRowID);
				if (bopSynthesisDetailsTO != null && bopSynthesisDetailsTO.getCustomData() != null
						&& !bopSynthesisDetailsTO.getCustomData().isValid()) {
					mandatoryBOPError(errorMessage, data, BOPConstants.ERR_MANDATORY_FIELD_1, 0);
					isValidBopTransaction = false;
				}
				String transferAmount = getTranferAmountFromtable(payToTable, row);
				// The whole synthesis map is converted to the third-party type on each row; the
				// helper then picks this row's monetary amounts by its key.
				List<MonetaryAmountTO> monetaryAmountToList = CVABopThirdPartyUtil.getBopThirdPartyUtilInstance()
						.getUpdatedMonetaryDetailsTOList(
								BOPTHIRDYPARTY_SERIVCE_MAPPER.mapHashMap(updatedBopSynthesisDetailsTO), uniqueRowID);
				// The amount check can only turn the result false; it returns the running flag
				// otherwise, so earlier failures are kept.
				isValidBopTransaction = isValidAmountOnBop(isValidBopTransaction, errorMessage, data, transferAmount,
						monetaryAmountToList);

			}

		}
		// Messages are posted only after all rows are scanned, and only if at least one error was
		// recorded.
		setErrorMessageOnScreen(errorMessage);
		return isValidBopTransaction;
	}

	/**
	 * Method to populate the bop details present on the original instruction.
	 */
	public static void getOrginalInstructionBopMonetaryDetailsTPP(InstructionCRUDTO originalInstruction,
			Map<String, BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTO,
			Map<String, String> bopReporatbleMap, SBAbstractTable3 table, OTTDetailsHolderTO ottDetailsHolderTO, String copyAction) {
		// Assumes model row i holds credit transaction i: the key comes from model row i, while
		// document sighting gets the view index from convertRowIndexToView(i). The table needs at
		// least as many rows as there are credit transactions.
		int creditTransSize = originalInstruction.getCreditTransactions().size();
		String uniqueRowidentifier = null;
		for (int i = 0; i < creditTransSize; i++) {
			// Each model row must carry a UniqueColumnID, since toString is called on it directly.
			uniqueRowidentifier = table.getTableModel().getDataForRow(i).getValueMap().get(UNIQUE_COLUMN_ID)
					.toString();
			TransactionCRUDTO orginalTrans = originalInstruction.getCreditTransactions().get(i);
			populateBOPDetails(updatedBopSynthesisDetailsTO, bopReporatbleMap, uniqueRowidentifier, orginalTrans);
			DocumentSightingEnablerUtils.populateDocsightingDetails(orginalTrans, table, uniqueRowidentifier, table.convertRowIndexToView(i), ottDetailsHolderTO, copyAction);
		}
	}

	/**
	 * Method to populate the bop details present on the original instruction.
	 */
	public static void populateBOPDetails(Map<String, BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTO,
			Map<String, String> bopReporatbleMap, String uniqueRowidentifier, TransactionCRUDTO orginalTrans) {
		// Fills in only when the row has no entry yet and the original transaction carries at
		// least one monetary amount; an entry already in the map is kept.
		if (updatedBopSynthesisDetailsTO.get(uniqueRowidentifier) == null && isMonitoryAmtPresentOnTxn(orginalTrans)) {
			// Original data is marked valid up front, so its custom data passes the validators'
			// custom-data check.
			setCustomDataValid(orginalTrans.getBopSynthesisDetailsTO());
			updatedBopSynthesisDetailsTO.put(uniqueRowidentifier, orginalTrans.getBopSynthesisDetailsTO());
			BopReportingDecisionTO bopReportingDecisionTO = orginalTrans.getBopReportingDecisionTO();
			// The IBAN is preferred over the account number when present.
			bopReportingDecisionTO
					.setAccountNumber(orginalTrans.getIban() != null ? orginalTrans.getIban() : orginalTrans.getAccountNumber());
			updatedBopSynthesisDetailsTO.get(uniqueRowidentifier)
					.setBopReportingDecisionTo(bopReportingDecisionTO);

			// The reportable type falls back to BOPConstants.UNKNOWN when the decision or its type
			// is missing.
			bopReporatbleMap.put(uniqueRowidentifier,
					getBopReportableType(orginalTrans.getBopSynthesisDetailsTO().getBopReportingDecisionTo()));
		}
	}

	private static void setCustomDataValid(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		// Null custom data is left alone.
		if (bopSynthesisDetailsTO.getCustomData() != null) {
			bopSynthesisDetailsTO.getCustomData().setValid(true);
		}
	}

	/**
	 * Method to populate the bop details present on the original instruction.
	 */
	public static void getOrginalInstructionBopMonetaryDetailsIAT(InstructionCRUDTO originalInstruction,
			Map<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTO,
			Map<String, String> bopReporatbleMap, SBTableModel3 tableModel) {

		String uniqueRowidentifier = null;
		int index =0;
		for (;index < originalInstruction.getCreditTransactions().size(); index++) {
			TransactionCRUDTO orginalTrans = originalInstruction.getCreditTransactions().get(index);
			// A row without a UniqueColumnID is keyed by the empty string.
			uniqueRowidentifier = tableModel.getDataForRow(index).getValueMap().get(UNIQUE_COLUMN_ID) != null
					? tableModel.getDataForRow(index).getValueMap().get(UNIQUE_COLUMN_ID).toString() : "" ;
			// Same fill rule as populateBOPDetails, but stored entries are the mapper's
			// third-party conversions, and the decision always takes the account number, never the
			// IBAN.
			if (updatedBopSynthesisDetailsTO.get(uniqueRowidentifier) == null && isMonitoryAmtPresentOnTxn(orginalTrans)) {
				setCustomDataValid(orginalTrans.getBopSynthesisDetailsTO());
				updatedBopSynthesisDetailsTO.put(uniqueRowidentifier,
						BOPTHIRDYPARTY_SERIVCE_MAPPER.map(orginalTrans.getBopSynthesisDetailsTO()));
				BopReportingDecisionTO bopReportingDecisionTO = orginalTrans.getBopReportingDecisionTO();
				// This sets the account number on the original transaction's decision object
				// before the mapper converts it.
				bopReportingDecisionTO.setAccountNumber(orginalTrans.getAccountNumber());
				updatedBopSynthesisDetailsTO.get(uniqueRowidentifier).setBopReportingDecisionTo(
						BOPTHIRDYPARTY_SERIVCE_MAPPER.map(bopReportingDecisionTO));
				bopReporatbleMap.put(uniqueRowidentifier,
						getBopReportableType(bopReportingDecisionTO));
			}
		}
	}

	/**
	 * True only when the synthesis, its transaction and its monetary amount list are all non-null
	 * and the list has at least one element.
	 */
	public static boolean isMonitoryAmtPresentOnTxn(TransactionCRUDTO orginalTrans) {
		return orginalTrans.getBopSynthesisDetailsTO() != null
				&& orginalTrans.getBopSynthesisDetailsTO().getTransaction() != null && orginalTrans
						.getBopSynthesisDetailsTO().getTransaction().getMonetaryAmount() != null
						&& !orginalTrans.getBopSynthesisDetailsTO().getTransaction()
								.getMonetaryAmount().isEmpty();
	}

	private static String getBopReportableType(BopReportingDecisionTO bopReportingDecisionTO) {
		if (bopReportingDecisionTO != null && bopReportingDecisionTO.getReportableType() != null) {
			return bopReportingDecisionTO.getReportableType();
		}
		else {
			return BOPConstants.UNKNOWN;
		}
	}

	/**
	 * Variant for third-party-service data. Unlike the instruction-service variant, only
	 * reportable keys without synthesis data count as invalid, and a null synthesis or null custom
	 * data fails the custom-data check.
	 */
	public static boolean isValidBopTransaction(Map<String, String> bopReporatbleMap,
			Map<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTO,
			SBAbstractTable3 payToTable) {
		boolean isValidBopTransaction = true;
		List<String> invalidBopTransactionList = getInvalidBopTxnListIAT(bopReporatbleMap, updatedBopSynthesisDetailsTO);
		Map<String, Integer> errorMessage = new HashMap<>();
		for (int row = 0; row < payToTable.getRowCount(); row++) {
			Data data = payToTable.getDataForRow(row);
			data.addValue(BOPConstants.BOPVALIDATIONSTATUS, FALSE);
			String uniqueRowID = data.getValue(UNIQUE_COLUMN_ID);
			if (invalidBopTransactionList.contains(uniqueRowID)) {
				errorMessage.put(BOPConstants.ERR_INVALID_BOP, 0);
				data.addValue(BOPConstants.BOPVALIDATIONSTATUS, TRUE);
				isValidBopTransaction = false;
			} else if (isReportable(bopReporatbleMap.get(uniqueRowID))
					&& updatedBopSynthesisDetailsTO.containsKey(uniqueRowID)) {
				za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO bopSynthesisDetailsTO = updatedBopSynthesisDetailsTO
						.get(uniqueRowID);

				// This also fails when custom data is absent, because isCustomDataValid requires
				// it to be present.
				if (!isCustomDataValid(bopSynthesisDetailsTO)) {
					data.addValue(BOPConstants.BOPVALIDATIONSTATUS, TRUE);
					errorMessage.put(BOPConstants.ERR_MANDATORY_FIELD_1, 0);
					isValidBopTransaction = false;
				}

				String transferAmount = getTranferAmountFromtable(payToTable, row);
				List<MonetaryAmountTO> monetaryAmountToList = CVABopThirdPartyUtil.getBopThirdPartyUtilInstance()
						.getUpdatedMonetaryDetailsTOList(updatedBopSynthesisDetailsTO, uniqueRowID);

				isValidBopTransaction = isValidAmountOnBop(isValidBopTransaction, errorMessage, data, transferAmount,
						monetaryAmountToList);

			}

		}
		setErrorMessageOnScreen(errorMessage);
		return isValidBopTransaction;

	}

	/**
	 * Checks only the first table row. An empty reportable map or a null table returns true
	 * without touching the table. An empty synthesis map is a mandatory-field error in itself, and
	 * the amount compared is the received amount, not the transfer amount.
	 */
	public static boolean isValidBopTransactionforITT(Map<String, String> bopReporatbleMap,
			Map<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTOForITT,
			SBAbstractTable3 payToTable) {
		boolean isValidBopTransaction = true;
		if (!bopReporatbleMap.isEmpty() && payToTable != null) {
			Map<String, Integer> errorMessage = new HashMap<>();
			Data data = payToTable.getDataForRow(0);
			data.addValue(BOPConstants.BOPVALIDATIONSTATUS, FALSE);
			String uniqueRowID = data.getValue(UNIQUE_COLUMN_ID);
			if (updatedBopSynthesisDetailsTOForITT.isEmpty()) {
				mandatoryBOPError(errorMessage, data, BOPConstants.ERR_MANDATORY_FIELD_1, 0);
				isValidBopTransaction = false;
			}
			if (isReportable(bopReporatbleMap.get(uniqueRowID))
					&& updatedBopSynthesisDetailsTOForITT.containsKey(uniqueRowID)) {
				za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO bopSynthesisDetailsTO = updatedBopSynthesisDetailsTOForITT
						.get(uniqueRowID);

				if (bopSynthesisDetailsTO != null && bopSynthesisDetailsTO.getCustomData() != null
						&& !bopSynthesisDetailsTO.getCustomData().isValid()) {
					mandatoryBOPError(errorMessage, data, BOPConstants.ERR_MANDATORY_FIELD_1, 0);
					isValidBopTransaction = false;
				}

				String transferAmount = getReceivedAmountFromtable(payToTable, 0);
				// The synthesis map is converted with DozerMapper before the helper looks up this
				// row's amounts.
				List<MonetaryAmountTO> monetaryAmountToList = CVABopThirdPartyUtil.getBopThirdPartyUtilInstance()
						.getUpdatedMonetaryDetailsTOList(DozerMapper.mapHashMap(updatedBopSynthesisDetailsTOForITT,
								za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO.class), uniqueRowID);
				isValidBopTransaction = isValidAmountOnBop(isValidBopTransaction, errorMessage, data, transferAmount,
						monetaryAmountToList);

			}
			setErrorMessageOnScreen(errorMessage);
			return isValidBopTransaction;

		} else {
			return isValidBopTransaction;
		}
	}

	/**
	 * Returns an empty string when the row has no received amount; the amount check then reads it
	 * as zero.
	 */
	public static String getReceivedAmountFromtable(SBAbstractTable3 payToTable, int row) {
		return payToTable.getDataForRow(row).getValue(BOPConstants.RECEIVED_AMOUNT) != null
				? payToTable.getDataForRow(row).getValue(BOPConstants.RECEIVED_AMOUNT)
				: "";
	}

	/**
	 * Records the error key and marks the row as failed in one step.
	 */
	private static void mandatoryBOPError(Map<String, Integer> errorMessage, Data data, String errorMsgKey,
			int errorMsgValue) {
		errorMessage.put(errorMsgKey, errorMsgValue);
		data.addValue(BOPConstants.BOPVALIDATIONSTATUS, TRUE);
	}

	private static void setErrorMessageOnScreen(Map<String, Integer> errorMessage) {
		if (errorMessage != null && !errorMessage.isEmpty()) {
			for (Map.Entry<String, Integer> entry : errorMessage.entrySet()) {
				FlowFactory.getInstance().getFlowController()
						.addMessage(new SBMessage(entry.getValue(), entry.getKey()));
			}

		}
	}

	/**
	 * Example: transfer "100" against foreign values "60.004" and "40" sums to 60.00 + 40.00 =
	 * 100.00. compareTo ignores scale, so 100 equals 100.00 and the running flag passes through. A
	 * missing or unparseable transfer amount is read as zero, so it matches only when the form
	 * sums to zero.
	 */
	private static boolean isValidAmountOnBop(boolean isValidBopTransaction, Map<String, Integer> errorMessage,
			Data data, String transferAmount, List<MonetaryAmountTO> monetaryAmountToList) {
		BigDecimal transferAmounVal = null;
		try {
			transferAmounVal = new BigDecimal(transferAmount);
		} catch (NumberFormatException numEx) {
			transferAmounVal = BigDecimal.ZERO;
		}
		if (transferAmounVal.compareTo(getForeignAmountFromBOPForm(monetaryAmountToList)) != 0) {
			mandatoryBOPError(errorMessage, data, BOPConstants.ERR_AMOUNT_NOT_EQUAL, 0);
			return false;
		}
		return isValidBopTransaction;
	}

	/**
	 * Only BOPConstants.REPORTABLE and ZZ1REPORTABLE count; null and any other type are not
	 * reportable.
	 */
	public static boolean isReportable(String reportableType) {
		return BOPConstants.REPORTABLE.equals(reportableType) || BOPConstants.ZZ1REPORTABLE.equals(reportableType);
	}

	private static boolean isCustomDataValid(
			za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		// Null synthesis or null custom data counts as not valid.
		return bopSynthesisDetailsTO != null && bopSynthesisDetailsTO.getCustomData() != null
				&& bopSynthesisDetailsTO.getCustomData().isValid();
	}

	/**
	 * Checks DomesticAccountNumber, account_CDI, AccountNumber and Iban in that order and takes
	 * the first key present with a non-null value. It returns an empty string for a null table or
	 * when no key matches. The last two keys are read through getValueAt instead of the row data.
	 */
	public static String findAccountNumber(int row, SBAbstractTable3 payToTable) {
		String accountNumber = "";
		if (null == payToTable) {
			return accountNumber;
		}
		if (payToTable.getDataForRow(row).hasValueKey(DOMESTIC_ACCOUNT_NUMBER)
				&& payToTable.getDataForRow(row).getValue(DOMESTIC_ACCOUNT_NUMBER) != null) {
			accountNumber = payToTable.getDataForRow(row).getValue(DOMESTIC_ACCOUNT_NUMBER);
		} else if (payToTable.getDataForRow(row).hasValueKey(ACCOUNT_CDI)
				&& payToTable.getDataForRow(row).getValue(ACCOUNT_CDI) != null) {
			accountNumber = payToTable.getDataForRow(row).getValue(ACCOUNT_CDI);
		} else if (payToTable.getDataForRow(row).hasValueKey(ACCOUNTNUMBER)
				&& payToTable.getDataForRow(row).getValue(ACCOUNTNUMBER) != null) {
			accountNumber = payToTable.getValueAt(row, ACCOUNTNUMBER).toString();
		} else if (payToTable.getDataForRow(row).hasValueKey(IBAN)
				&& payToTable.getDataForRow(row).getValue(IBAN) != null) {
			accountNumber = payToTable.getValueAt(row, IBAN).toString();
		}
		return accountNumber;
	}


	private static List<String> getInvalidBopTxnListIAT(Map<String, String> bopReporatbleMap,
			Map<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTO) {
		List<String> invalidBopTransactionList = new ArrayList<>();

		// An empty reportable map gives an empty list.
		if (bopReporatbleMap.isEmpty()) {
			return invalidBopTransactionList;
		} else {
			for (Map.Entry<String, String> entry : bopReporatbleMap.entrySet()) {
				if (isReportable(entry.getValue()) && !updatedBopSynthesisDetailsTO.containsKey(entry.getKey())) {
					invalidBopTransactionList.add(entry.getKey());
				}
			}

		}
		return invalidBopTransactionList;
	}
	
	/**
	 * Returns every key of the reportable map that lacks a non-null synthesis entry, reportable or
	 * not; a key mapped to null also counts.
	 */
	public static List<String> getInvalidBopTxnListTPP(Map<String, String> bopReporatbleMap,
			Map<String, BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTO) {
		List<String> invalidBopTransactionList = new ArrayList<>();

			for (Map.Entry<String, String> entry : bopReporatbleMap.entrySet()) {
				if (updatedBopSynthesisDetailsTO.get(entry.getKey()) == null) {
					invalidBopTransactionList.add(entry.getKey());
				}
			}
		return invalidBopTransactionList;
	}
	
	public static boolean checkIbanBasedTransaction(Data beneficiaryData) {
		// True only when the key exists and holds a non-null value.
		return beneficiaryData.hasValueKey(IBAN) && beneficiaryData.getValue(IBAN) != null;
	}
	
	public static boolean isBopReportingDecisionToNotNull(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		return bopSynthesisDetailsTO != null && bopSynthesisDetailsTO.getBopReportingDecisionTo() != null;
	}

	/**
	 * The argument must be non-null; only the transaction and its non-resident part are checked.
	 */
	public static boolean isNonResidentNotNull(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		return bopSynthesisDetailsTO.getTransaction() != null
				&& bopSynthesisDetailsTO.getTransaction().getNonResident() != null;
	}

	/**
	 * Returns true when the non-resident part has an exception whose name differs from the
	 * decision's exception name. Callers must ensure the transaction, non-resident part and
	 * decision are non-null (see isNonResidentNotNull and isBopReportingDecisionToNotNull). The
	 * exception's name must also be non-null, since equals is called on it.
	 */
	public static boolean areExceptionNamesEqual(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		return (bopSynthesisDetailsTO.getTransaction().getNonResident().getException() != null)
				&& (!(bopSynthesisDetailsTO.getTransaction().getNonResident().getException().getExceptionName()
						.equals(bopSynthesisDetailsTO.getBopReportingDecisionTo().getExceptionName())));
	}
	
	/**
	 * Convert BOpThirdPArty to the Instruction Service Object 
	 */
	public static Map<String, BOPSynthesisDetailsTO> convertBOPdetailsToInstructionServiceObj(
			Map<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTO){
		// Always returns a new map; empty input gives an empty map, and each value is converted
		// with DozerMapper under the same key.
		Map<String, BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTOInstructionServiceObj = new HashMap<>();
		if (!updatedBopSynthesisDetailsTO.isEmpty()) {
			for (Iterator<Map.Entry<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO>> it = updatedBopSynthesisDetailsTO.entrySet().iterator(); it
					.hasNext();) {
				Map.Entry<String, za.co.sb.payments.bopthirdpartyservice.to.BOPSynthesisDetailsTO> pair = it.next();
				updatedBopSynthesisDetailsTOInstructionServiceObj.put(pair.getKey(), DozerMapper.map(pair.getValue(),BOPSynthesisDetailsTO.class));
			}
		}
		return updatedBopSynthesisDetailsTOInstructionServiceObj;
	}

	private static BigDecimal getForeignAmountFromBOPForm(List<MonetaryAmountTO> monetaryAmountToList) {
		BigDecimal sumOfForiegnValue = BigDecimal.ZERO;
		// Null or empty foreign values are skipped; each other value is rounded half-up to two
		// decimals before adding, so the sum is at cent precision.
		if (null != monetaryAmountToList && !monetaryAmountToList.isEmpty()) {
			for (MonetaryAmountTO monetaryAmountTo : monetaryAmountToList) {
				String foriegnValue = monetaryAmountTo.getForeignValue();
				if (null != foriegnValue && !foriegnValue.isEmpty()) {
					sumOfForiegnValue = sumOfForiegnValue
							.add(new BigDecimal(foriegnValue).setScale(2, BigDecimal.ROUND_HALF_UP));
				}
			}
		}
		return sumOfForiegnValue;
	}

	public static String getTranferAmountFromtable(SBAbstractTable3 payToTable, int row) {
		// Returns an empty string when the TransferAmount cell is null.
		return payToTable.getValueAt(row, TRANSFERAMOUNT) != null
				? payToTable.getValueAt(row, TRANSFERAMOUNT).toString() : "";
	}

}
