package za.co.sb.payments.cva.utils;

import java.util.List;
import java.util.Map;

import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.instructionservice.to.DocEnablementTO;
import za.co.sb.payments.instructionservice.to.DocSightingValidatorTO;
import za.co.sb.payments.instructionservice.to.MonetaryAmountTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransferDocTO;

/**
 *
 * Common Utility class for Document sighting Column
 *
 */
public class DocumentSightingEnablerUtils {

	public static final String BANKTOBANKINFORMATION = "BankToBankInformation";
	public static final String INI_VIEW = "INIview";
	public static final String DOC_COLUMN = "Document";
	public static final String DOC_COLUMN_INFO = "SupportingDocument";

	private DocumentSightingEnablerUtils() {
	}

	/**
	 * Method to check the Document sighting required and prepares map
	 * corresponding Transfer IDs
	 *
	 * @param rowNum
	 * @param selectedAccountNumber
	 * @param tbl
	 * @param docSightingRequestRequired
	 * @return boolean
	 */
	public static boolean checkDocSightingRequired(BOPSynthesisDetailsTO bopSynthesisDetails, int rowNum,
			String selectedAccountNumber, SBAbstractTable3 tbl, DocSightingValidatorTO docSightingValidatorTO,
			Map<String, String> docSightingRequestRequired, String cmaInstruction) {
		boolean docRequired = false;
		if (nullCheckBOPTransaction(bopSynthesisDetails) && !isCMATransaction(cmaInstruction)) {
			List<MonetaryAmountTO> updatedMonetaryAmountTOs = bopSynthesisDetails.getTransaction().getMonetaryAmount();
			// The flag is overwritten for each amount and the loop stops at the first true, so the
			// result is true if any amount needs a document. An amount with no category code keeps
			// the previous amount's result.
			for (MonetaryAmountTO monetaryValue : updatedMonetaryAmountTOs) {
				if (monetaryValue.getCategoryCode() != null) {
					// ZZ1 codes depend on the bank-to-bank text; any other code needs a document
					// unless it is exempt.
					docRequired = (checkZZ1BopCode(monetaryValue.getCategoryCode()))
							? (checkDocsightingRequiredWithB2B(rowNum, tbl, docSightingValidatorTO, monetaryValue.getCategoryCode()))
							: !monetaryValue.isExemption();
				}
				if (docRequired) {
					break;
				}
			}
			prepareDocSightingRequestRequiredMap(rowNum, selectedAccountNumber, tbl, docSightingRequestRequired,
					docRequired);
			return docRequired;
		} else {
			return docRequired;
		}
	}

	/**
	 * @param cmaInstruction
	 * @return true if instruction from CMA
	 */
	private static boolean isCMATransaction(String cmaInstruction) {
		return cmaInstruction != null && cmaInstruction.equalsIgnoreCase("CMA");
	}

	/**
	 * @param rowNum
	 * @param selectedAccountNumber
	 * @param tbl
	 * @param docSightingRequestRequired
	 * @param docRequired
	 */
	public static void prepareDocSightingRequestRequiredMap(int rowNum, String selectedAccountNumber,
			SBAbstractTable3 tbl, Map<String, String> docSightingRequestRequired, boolean docRequired) {
		// "S" marks the account as needing sighting and "N" as not needing it. The same codes are
		// read back by isDocSightingTransaction.
		if (docRequired) {
			enableDocumentColumn(tbl);
			docSightingRequestRequired.put(selectedAccountNumber, "S");
		} else {
			docSightingRequestRequired.put(selectedAccountNumber, "N");
			// This clears only the DOC_COLUMN cell, even when DOC_COLUMN_INFO is the visible
			// column.
			docSightingNotRequiredTransaction(tbl, rowNum);
		}
	}

	/**
	 * Method to null check BOP object
	 *
	 * @param bopSynthesisDetails
	 * @return boolean
	 */
	public static boolean nullCheckBOPTransaction(BOPSynthesisDetailsTO bopSynthesisDetails) {
		return (bopSynthesisDetails != null && bopSynthesisDetails.getTransaction() != null
				&& bopSynthesisDetails.getTransaction().getMonetaryAmount() != null);
	}

	/**
	 * Method to check Doc upload required for B2B
	 *
	 * @param rowNum
	 * @param tbl
	 * @return true if a document upload is required
	 */
	public static boolean checkDocsightingRequiredWithB2B(int rowNum, SBAbstractTable3 tbl,
			DocSightingValidatorTO docSightingValidatorTO, String bopCategoryCode) {
		// A null validator means no document is ever required for ZZ1 codes.
		if (docSightingValidatorTO != null) {
			String bankToBank = (String) tbl.getTableModel().getAbsoluteValueAt(tbl.convertRowIndexToModel(rowNum), BANKTOBANKINFORMATION);
			if (checkDocUploadRequiredAgainstdocSightingValidator(bopCategoryCode, bankToBank, docSightingValidatorTO)) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Method to check doc upload required check against doc sighting validator
	 * return document upload
	 *
	 * @param bopCategory
	 * @param b2bInformation
	 * @param docSightingValidatorTO
	 * @return boolean
	 */
	public static boolean checkDocUploadRequiredAgainstdocSightingValidator(String bopCategory, String b2bInformation,
			DocSightingValidatorTO docSightingValidatorTO) {
		// Non-ZZ1 codes and missing bank-to-bank text never require a document here. The
		// validator's list must not be null.
		if (checkZZ1BopCode(bopCategory) && b2bInformation != null) {
			for (DocEnablementTO docEnablementTO : docSightingValidatorTO.getDocEnablementListTo()) {
				if (nullCheckB2BOrComplianceType(docEnablementTO)
						&& isB2BorComplainceTypePresent(b2bInformation, docEnablementTO)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @param b2bInformation
	 * @param docEnablementTO
	 * @return true if the bank to bank or compliance type contains the information
	 */
	public static boolean isB2BorComplainceTypePresent(String b2bInformation, DocEnablementTO docEnablementTO) {
		// This is a substring test on the configured value, so a short b2bInformation can match
		// inside a longer entry.
		return ((docEnablementTO.getBankTobank() != null && docEnablementTO.getBankTobank().contains(b2bInformation))
				|| (docEnablementTO.getComplianceType() != null
						&& docEnablementTO.getComplianceType().contains(b2bInformation)));
	}

	/**
	 * @param docEnablementTO
	 * @return true if bank to bank or compliance type is set
	 */
	public static boolean nullCheckB2BOrComplianceType(DocEnablementTO docEnablementTO) {
		return (docEnablementTO.getBankTobank() != null || docEnablementTO.getComplianceType() != null);
	}

	/**
	 * Method to check ZZ1 bop code
	 *
	 * @param bopCategory
	 * @return boolean
	 */
	public static boolean checkZZ1BopCode(String bopCategory) {
		return ("ZZ1".equalsIgnoreCase(bopCategory) ? true : false);
	}

	/**
	 * Method to Hyperlink Identifier
	 *
	 * @param updatedDocSightUploadDetails
	 * @param tbl
	 * @param rowNum
	 * @param selectedAccountNumber
	 */
	public static void docSightingColumnHyperLinkIdentifier(
			Map<String, List<TransferDocTO>> updatedDocSightUploadDetails, SBAbstractTable3 tbl, int rowNum,
			String selectedAccountNumber) {
		// No documents, or a first document with an empty name, shows the upload label; otherwise
		// the view label is shown. DOC_COLUMN takes precedence over DOC_COLUMN_INFO.
		List<TransferDocTO> docSightDetailsTO = updatedDocSightUploadDetails.get(selectedAccountNumber);
		if (docSightDetailsTO == null || docSightDetailsTO.isEmpty() || "".equals(docSightDetailsTO.get(0).getDocumentName())) {
			if (tbl.isColumnVisible(DOC_COLUMN)) {
				// rowNum is a view index and is converted because sorting or filtering can change
				// the order of rows.
				tbl.getTableModel().setAbsoluteValueAt(Internationalizer.getInstance().retrieveValue("INIupload"),
						tbl.convertRowIndexToModel(rowNum), DOC_COLUMN);
			} else if (tbl.isColumnVisible(DOC_COLUMN_INFO)) {
				tbl.getTableModel().setAbsoluteValueAt(Internationalizer.getInstance().retrieveValue("INIupload"),
						tbl.convertRowIndexToModel(rowNum), DOC_COLUMN_INFO);
			}
		} else {
			if (tbl.isColumnVisible(DOC_COLUMN)) {
				tbl.getTableModel().setAbsoluteValueAt(Internationalizer.getInstance().retrieveValue(INI_VIEW),
						tbl.convertRowIndexToModel(rowNum), DOC_COLUMN);
			} else if (tbl.isColumnVisible(DOC_COLUMN_INFO)) {
				tbl.getTableModel().setAbsoluteValueAt(Internationalizer.getInstance().retrieveValue(INI_VIEW),
						tbl.convertRowIndexToModel(rowNum), DOC_COLUMN_INFO);
			}
		}
	}

	/**
	 * Method to clear the doc sighting Column value of a row
	 *
	 * @param tbl
	 * @param rowNum
	 */
	public static void docSightingNotRequiredTransaction(SBAbstractTable3 tbl, int rowNum) {
		tbl.getTableModel().setAbsoluteValueAt(null, tbl.convertRowIndexToModel(rowNum), DOC_COLUMN);
	}

	/**
	 * Method to populate doc sighting details
	 *
	 * @param creditTransaction
	 * @param tbl
	 * @param selectedAccountNo
	 * @param rowNum
	 * @param ottDetailsHolderTO
	 * @param copyAction
	 */
	public static void populateDocsightingDetails(TransactionCRUDTO creditTransaction, SBAbstractTable3 tbl,
			String selectedAccountNo, int rowNum, OTTDetailsHolderTO ottDetailsHolderTO, String copyAction) {
		Map<String, String> docSightingRequestRequired = ottDetailsHolderTO.getDocSightingRequestRequired();
		Map<String, List<TransferDocTO>> updatedDocSightUploadDetails = ottDetailsHolderTO
				.getUpdatedDocSightUploadDetails();

		if (isDocSightingTransaction(creditTransaction)) {
			List<TransferDocTO> docSightDetailsTO = creditTransaction.getDocSightFundsTransferDocumentList();
			// On a copy, the uploaded documents are not carried over, so the row shows upload.
			if (docSightDetailsTO != null && !docSightDetailsTO.isEmpty() && !"Copy".equalsIgnoreCase(copyAction)) {
				updatedDocSightUploadDetails.put(selectedAccountNo,
						creditTransaction.getDocSightFundsTransferDocumentList());
			}
			docSightingRequestRequired.put(selectedAccountNo, "S");
			enableDocumentColumn(tbl);
			docSightingColumnHyperLinkIdentifier(updatedDocSightUploadDetails, tbl, rowNum, selectedAccountNo);
		} else {
			docSightingNotRequiredTransaction(tbl, rowNum);
			docSightingRequestRequired.put(selectedAccountNo, "N");
		}
	}

	/**
	 * Method to check the doc sighting Transaction
	 *
	 * @param transactionCRUDTO
	 * @return true if doc sighting is required
	 */
	public static boolean isDocSightingTransaction(TransactionCRUDTO transactionCRUDTO) {
		// Both "S" and "Y" mean sighting is required, case-insensitively; null means not required.
		return ("S".equalsIgnoreCase(transactionCRUDTO.getDsRequired()) || "Y".equalsIgnoreCase(transactionCRUDTO.getDsRequired()));
	}

	/**
	 * Method to enable document column
	 *
	 * @param tbl
	 */
	public static void enableDocumentColumn(SBAbstractTable3 tbl) {
		if (!tbl.isColumnVisible(DOC_COLUMN)) {
			tbl.showColumn(DOC_COLUMN);
		}
	}

	/**
	 * Method to disable document column
	 *
	 * @param tbl
	 * @param updatedDocSightUploadDetails
	 */
	public static void disableDocumentColumn(SBAbstractTable3 tbl,
			Map<String, List<TransferDocTO>> updatedDocSightUploadDetails) {
		int docTransactions = 0;
		// This counts rows that still have a value in the document column. The column is hidden,
		// and all upload details cleared, only when none remain.
		for (int row = 0; row < tbl.getRowCount(); row++) {
			if (tbl.getValueAt(row, DOC_COLUMN) != null) {
				docTransactions++;
			}
		}
		if (tbl.isColumnVisible(DOC_COLUMN) && docTransactions == 0) {
			tbl.hideColumn(DOC_COLUMN);
			updatedDocSightUploadDetails.clear();
		}
	}
}
