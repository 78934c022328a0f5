/*
 * Validates one parsed bulk-upload payment row and turns it into a TransactionCRUDTO. Callers
 * chain the fluent setters and then call validateAndBuild, which checks lengths, trims some
 * fields, fills the transaction and checks any pay-alert entries. Problems never stop the build:
 * they collect in two sets, enum warnings for the row and string warnings for the pay alerts.
 * newTransaction clears most row fields, both warning sets and the incoming alert list, so it
 * belongs before each row's setters.
 */
package za.co.sb.payments.cva.utils.bulkupload.parser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import za.co.sb.core.client.utils.regex.RegExpressions;
import za.co.sb.payments.common.to.AddressTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsListTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsTO;

class DomesticBaseTxBuilder {
	private static final int MAX_CHAR_ACCOUNT_NAME = 66;
	private static final int MAX_CHAR_ADDRESS_LINE1 = 33;
	private static final int MAX_CHAR_BANK_ADDRESS_COUNTRY_CODE = 2;
	private static final int MAX_CHAR_REFERENCES = 35;
	private static final int MIN_CHAR_FOR_BIC = 8;
	private static final int MAX_CHAR_FOR_BIC = 11;
	private static final int MAX_CHAR_PAY_ALERT_TYPE = 1;
	private static final int MAX_CHAR_TITLE_AND_NAME = 30;
	private static final int MIN_CHAR_FOR_ADDRESS = 4;
	private static final int MAX_CHAR_FOR_ADDRESS = 64;
	private static final int MIN_CHAR_FOR_FAX_SMS = 9;
	private static final int MAX_CHAR_FOR_FAX_SMS = 15;
	private static final int MAX_CHAR_CDI_NUMBER = 35;
	private static final int MAX_CHAR_ACCOUNT_TYPE_DESCRIPTION = 35;

	/**
	 * Four letters, two letters, two alphanumerics and an optional three alphanumerics give 8 or
	 * 11 characters. For example, "AAAABBCC" matches, while a 10-character code fails.
	 */
	public static final String BIC_REGEX = "[A-Za-z]{4}[A-Za-z]{2}[A-Za-z0-9]{2}([A-Za-z0-9]{3})?";
	public static final Pattern BIC_PATTERN = Pattern.compile(BIC_REGEX);
	private String bName;
	private String bAccountNumber;
	private String bTransferAmount;
	private String bReference;
	private String secondBillerReference;
	private int lineNo;
	private String bSwift;
	private String bSortCode;
	private String bBankAddressCountryCode;
	private String bAddressLine1;
	private String bPayAlertType;
	private String bNotify;
	private String bTitleAndName;
	private String bAddressOrNumber;
	private String cdiNumber;
	private String cdiMandatory;
	private String accountTypeDescription;

	/**
	 * Warnings for the current row; newTransaction clears this set.
	 */
	private Set<UploadFileWarnings> warnings = new HashSet<UploadFileWarnings>();
	private String bFileType;

	private Set<String> warningsOfPayAlerts = new HashSet<String>();
	/**
	 * Allowed alert and notify codes, filled inside validateAndBuild; refilling a set adds no
	 * duplicates.
	 */
	private Set<String> payAlertTypes = new HashSet<String>();
	private Set<String> notifyTypes = new HashSet<String>();

	/**
	 * payAlertDetailListTO is the incoming list given through payAlertDetailsListTO(), and
	 * payAlertDetailsList collects the processed entries attached to the transaction.
	 */
	AlertDetailsListTO payAlertDetailListTO = new AlertDetailsListTO();
	AlertDetailsListTO payAlertDetailsList = new AlertDetailsListTO();

	DomesticBaseTxBuilder newTransaction() {
		bName = null;
		bAccountNumber = null;
		bSwift = null;
		bSortCode = null;
		bTransferAmount = null;
		bReference = null;
		bAddressLine1 = null;
		secondBillerReference = null;
		lineNo = 0;
		bFileType = null;
		// With the input list nulled, alert processing is skipped unless the row supplies its own
		// list, and a fresh output list keeps the previous row's entries out.
		payAlertDetailListTO = null;
		payAlertDetailsList = new AlertDetailsListTO();
		warnings.clear();
		warningsOfPayAlerts.clear();
		cdiNumber = null;
		cdiMandatory = null;
		accountTypeDescription = null;
		return this;
	}

	/**
	 * Name, reference and transfer amount must be set beforehand, because length() and new
	 * BigDecimal are called on them. An amount that is not a decimal string throws
	 * NumberFormatException.
	 */
	TransactionCRUDTO validateAndBuild() throws MandatoryColumnEmpty {

		if (bName.length() > MAX_CHAR_ACCOUNT_NAME) {
			addWarning(UploadFileWarnings.accountNameLengthExceed);
			bName = ValidationUtils.trimToMaxChars(bName, MAX_CHAR_ACCOUNT_NAME);
		}

		// The CDI number is trimmed to 35 with a warning only when cdiMandatory is also set.
		if (cdiNumber != null && cdiMandatory != null) {
			if (cdiNumber.length() > 0 && cdiNumber.length() > MAX_CHAR_CDI_NUMBER) {
				addWarning(UploadFileWarnings.cdiNumberLengthExceed);
				cdiNumber = ValidationUtils.trimToMaxChars(cdiNumber, MAX_CHAR_CDI_NUMBER);
			}
		}

		// The second biller reference shares this warning, but it is passed on as given.
		if (bReference.length() > MAX_CHAR_REFERENCES
				|| (secondBillerReference != null && secondBillerReference.length() > MAX_CHAR_REFERENCES)) {
			addWarning(UploadFileWarnings.referenceLengthExceed);
			bReference = ValidationUtils.trimToMaxChars(bReference, MAX_CHAR_REFERENCES);
		}
		// A bad BIC only adds a warning; the code is still set on the transaction below unless a
		// CDI number is present.
		if (!ValidationUtils.isEmpty(bSwift) && !validateBic(bSwift)) {
			addWarning(UploadFileWarnings.bicLengthIncorrect);
		}
		TransactionCRUDTO transaction = new TransactionCRUDTO();
		transaction.setAccountName(bName);

		// A CDI number replaces the account number, sort code and SWIFT; the CDI number, second
		// biller reference and line number are set instead.
		if (cdiNumber == null) {
			transaction.setAccountNumber(bAccountNumber);
		}

		if (cdiNumber == null && (bSortCode != null && bSortCode.length() > 0)) {
			transaction.setBranchSortCode(bSortCode);
		}

		if (cdiNumber == null && (bSwift != null && bSwift.length() > 0)) {
			transaction.setInternationalBankCode(bSwift);
		}
		// Example: "150.50" becomes an amount of 150.50.
		transaction.setAmount(new BigDecimal(bTransferAmount));
		transaction.setDescription(bReference);

		// A bank address is created only for a code of exactly 2 characters; a longer code gets
		// the warning below and no address, and a shorter one gets neither.
		if (bBankAddressCountryCode != null && bBankAddressCountryCode.length() == MAX_CHAR_BANK_ADDRESS_COUNTRY_CODE) {
			AddressTO bankAddressTO = new AddressTO();
			transaction.setBankAddressTO(bankAddressTO);
			bankAddressTO.setCountryCode(bBankAddressCountryCode);
		}

		// Trimming happens before the non-empty check, so the stored beneficiary line has at most
		// 33 characters.
		if (bAddressLine1 != null && bAddressLine1.length() > MAX_CHAR_ADDRESS_LINE1) {
			bAddressLine1 = ValidationUtils.trimToMaxChars(bAddressLine1, MAX_CHAR_ADDRESS_LINE1);
			addWarning(UploadFileWarnings.addressLine1LengthExceed);
		}

		if (bAddressLine1 != null && !bAddressLine1.isEmpty()) {
			AddressTO beneAddressTO = new AddressTO();
			beneAddressTO.setAddressLine1(bAddressLine1);
			transaction.setBeneficiaryAddr(beneAddressTO);
		}

		if (cdiNumber != null) {
			transaction.setCdiNumber(cdiNumber);
			transaction.setSecondBillerRef(secondBillerReference);

			transaction.setImportTransactionLineNo(lineNo);
		}

		transaction.setFileType(bFileType);

		// A present description is trimmed to 35 characters, and a missing one becomes "000".
		if (accountTypeDescription != null) {
			if (accountTypeDescription.length() > MAX_CHAR_ACCOUNT_TYPE_DESCRIPTION) {
				addWarning(UploadFileWarnings.accountTypeDescriptionLengthExceed);

			}
			transaction.setAccountTypeDescription(
					ValidationUtils.trimToMaxChars(accountTypeDescription, MAX_CHAR_ACCOUNT_TYPE_DESCRIPTION));

		} else {
			transaction.setAccountTypeDescription("000");
		}

		if (bBankAddressCountryCode != null
				&& bBankAddressCountryCode.length() > MAX_CHAR_BANK_ADDRESS_COUNTRY_CODE) {
			addWarning(UploadFileWarnings.bankAddressCountryCodeLengthExceeded);
		}

		if (payAlertDetailListTO != null) {
			// Pay alert types: E = email, F = fax, S = SMS
			payAlertTypes.add("E");
			payAlertTypes.add("F");
			payAlertTypes.add("S");

			notifyTypes.add("Y");
			notifyTypes.add("N");

			List<String> emailList = new ArrayList<>();
			List<String> numberList = new ArrayList<>();
			// Both flags stay true once set, so later addresses are neither compared nor added to
			// their list.
			Boolean duplicateEmailEntry = false;
			Boolean duplicateMobileEntry = false;

			for (AlertDetailsTO payAlertDetailsTO : payAlertDetailListTO.getAlertDetailsList()) {
				// Null alert values become "", so these fields are never null from here on and the
				// isEmpty and equalsIgnoreCase calls below are safe.
				bPayAlertType = payAlertDetailsTO.getAlertType() != null ? payAlertDetailsTO.getAlertType() : "";

				bNotify = payAlertDetailsTO.getNotify() != null ? payAlertDetailsTO.getNotify() : "";

				bTitleAndName = payAlertDetailsTO.getTitleAndName() != null ? payAlertDetailsTO.getTitleAndName() : "";

				bAddressOrNumber = payAlertDetailsTO.getEmailOrNumber() != null ? payAlertDetailsTO.getEmailOrNumber()
						: "";

				if (bPayAlertType != null && bPayAlertType.length() > MAX_CHAR_PAY_ALERT_TYPE) {
					addWarningsOfPayAlerts(UploadFileWarnings.payAlertsLengthExceed.toString());
				}

				if (bNotify != null && bNotify.length() > MAX_CHAR_PAY_ALERT_TYPE) {
					addWarningsOfPayAlerts(UploadFileWarnings.notifyLengthExceed.toString());
				}

				if (bTitleAndName != null && bTitleAndName.length() > MAX_CHAR_TITLE_AND_NAME) {
					addWarningsOfPayAlerts(UploadFileWarnings.titleAndNameLengthExceed.toString());
					bTitleAndName = ValidationUtils.trimToMaxChars(bTitleAndName, MAX_CHAR_TITLE_AND_NAME);
				}

				// Any type other than E, including empty or unknown ones, is held to the 9 to 15
				// character phone bounds; E uses 4 to 64.
				if (!bPayAlertType.equalsIgnoreCase("E")) {
					if (bAddressOrNumber.length() < MIN_CHAR_FOR_FAX_SMS) {
						addWarningsOfPayAlerts(UploadFileWarnings.addressOrNumberLengthIncorrect.toString());
					}
					if (bAddressOrNumber.length() > MAX_CHAR_FOR_FAX_SMS) {
						addWarningsOfPayAlerts(UploadFileWarnings.addressOrNumberLengthExceed.toString());
					}
				} else {
					if (bAddressOrNumber.length() < MIN_CHAR_FOR_ADDRESS) {
						addWarningsOfPayAlerts(UploadFileWarnings.addressOrNumberLengthIncorrect.toString());
					}
					if (bAddressOrNumber.length() > MAX_CHAR_FOR_ADDRESS) {
						addWarningsOfPayAlerts(UploadFileWarnings.addressOrNumberLengthExceed.toString());
					}
				}

				// Known types are matched without regard to case and stored as given. A result of
				// 0 from isValidEmailAddress accepts the email, 1 warns, and any other value does
				// neither.
				if (bPayAlertType != null && bPayAlertType.length() > 0) {
					if (payAlertTypes.contains(bPayAlertType.toUpperCase(Locale.ROOT))) {

						payAlertDetailsTO.setAlertType(bPayAlertType);

						if (bPayAlertType.equalsIgnoreCase("E")) {
							if (bAddressOrNumber != null) {
								int validEmail = RegExpressions.isValidEmailAddress(bAddressOrNumber);
								if (validEmail == 0) {
									// Duplicates are checked against the entry's original value
									// before it is overwritten. Example: two E entries with the
									// same address mark the second as a duplicate.
									duplicateEmailEntry = duplicateEmailEntry ? duplicateEmailEntry
											: emailList.contains(payAlertDetailsTO.getEmailOrNumber());
									payAlertDetailsTO.setEmailOrNumber(bAddressOrNumber);
									if (!duplicateEmailEntry) {
										emailList.add(bAddressOrNumber);
									}
								} else if (validEmail == 1) {
									addWarningsOfPayAlerts(UploadFileWarnings.invalidEmailAddress.toString());
								}
							}
						} else {
							if (bAddressOrNumber != null) {
								boolean isValidNumber = RegExpressions.isValidPhoneNumber(bAddressOrNumber);
								if (isValidNumber) {
									duplicateMobileEntry = duplicateMobileEntry ? duplicateMobileEntry
											: numberList.contains(payAlertDetailsTO.getEmailOrNumber());
									payAlertDetailsTO.setEmailOrNumber(bAddressOrNumber);
									if (!duplicateMobileEntry) {
										numberList.add(bAddressOrNumber);
									}
								} else {
									if (bPayAlertType.equalsIgnoreCase("F")) {
										addWarningsOfPayAlerts(UploadFileWarnings.invalidFaxNumber.toString());

									} else if (bPayAlertType.equalsIgnoreCase("S")) {
										addWarningsOfPayAlerts(UploadFileWarnings.invalidMobileNumber.toString());
									}
								}
							}
						}
					} else if (bNotify.isEmpty()) {
						if (!bTitleAndName.isEmpty() && !bAddressOrNumber.isEmpty()) {
							addWarningsOfPayAlerts(UploadFileWarnings.payAlertTypeInvalid.toString());
						}
					} else {
						addWarningsOfPayAlerts(UploadFileWarnings.payAlertTypeNotMatched.toString());
					}
				}
				if (bNotify == null && payAlertTypes == null) {
					addWarningsOfPayAlerts(UploadFileWarnings.payAlertTypeNotMatched.toString());
				}

				// Notify accepts Y or N in either case and is stored as given; anything else warns
				// and keeps the entry's value.
				if (bNotify != null && bNotify.length() > 0) {
					if (notifyTypes.contains(bNotify.toUpperCase(Locale.ROOT))) {
						payAlertDetailsTO.setNotify(bNotify);
					} else {
						addWarningsOfPayAlerts(UploadFileWarnings.notifyTypeNotMatched.toString());
					}
				}
				if (bTitleAndName != null && bTitleAndName.length() > 0) {
					payAlertDetailsTO.setTitleAndName(bTitleAndName);
				}

				// A complete alert without a notify flag defaults to "N"
				if (bNotify.isEmpty() && !bPayAlertType.isEmpty()
						&& !bTitleAndName.isEmpty()
						&& !bAddressOrNumber.isEmpty()) {
					payAlertDetailsTO.setNotify("N");
				}
				// Every entry is added to the output list whatever warnings it raised.
				payAlertDetailsList.addPayAlertDetails(payAlertDetailsTO);
			}
			// One duplicate warning covers the whole list, whether the duplicate is an email or a
			// number.
			if (duplicateEmailEntry || duplicateMobileEntry) {
				addWarningsOfPayAlerts(UploadFileWarnings.duplicateEmailONumber.toString());
			}
			transaction.setAlertDetailsListTO(payAlertDetailsList);
		}

		return transaction;
	}

	DomesticBaseTxBuilder name(String name) {
		bName = name;
		return this;
	}

	DomesticBaseTxBuilder accountNumber(String accountNumber) {
		bAccountNumber = accountNumber;
		return this;
	}

	/**
	 * A value that ValidationUtils.hasOnlyNumbers accepts, such as "051001", becomes the sort
	 * code; anything else is taken as SWIFT.
	 */
	DomesticBaseTxBuilder swiftOrSortCode(String swiftOrSortCode) {
		if (ValidationUtils.hasOnlyNumbers(swiftOrSortCode))
			bSortCode = swiftOrSortCode;
		else
			bSwift = swiftOrSortCode;
		return this;
	}

	DomesticBaseTxBuilder swift(String swift) {
		bSwift = swift;
		return this;
	}

	DomesticBaseTxBuilder sortCode(String sortCode) {
		bSortCode = sortCode;
		return this;
	}

	DomesticBaseTxBuilder bankAddressCountryCode(String bankAddressCountryCode) {
		bBankAddressCountryCode = bankAddressCountryCode;
		return this;
	}

	DomesticBaseTxBuilder transferAmount(String transferAmount) {
		bTransferAmount = transferAmount;
		return this;
	}

	DomesticBaseTxBuilder reference(String reference) {
		bReference = reference;
		return this;
	}

	DomesticBaseTxBuilder addressLine1(String addressLine1) {
		bAddressLine1 = addressLine1;
		return this;
	}

	DomesticBaseTxBuilder secondBillerReference(String secondReference) {
		secondBillerReference = secondReference;
		return this;
	}

	DomesticBaseTxBuilder lineNo(int lineNo) {
		this.lineNo = lineNo;
		return this;
	}

	DomesticBaseTxBuilder payAlertType(String payAlertType) {
		bPayAlertType = payAlertType;
		return this;
	}

	DomesticBaseTxBuilder notify(String notify) {
		bNotify = notify;
		return this;
	}

	DomesticBaseTxBuilder titleAndName(String titleAndName) {
		bTitleAndName = titleAndName;
		return this;
	}

	DomesticBaseTxBuilder addressOrNumber(String addressOrNumber) {
		bAddressOrNumber = addressOrNumber;
		return this;
	}

	/**
	 * Collections.unmodifiableSet returns a live view, and newTransaction clears the same set, so
	 * callers should copy it before starting the next row.
	 */
	Set<UploadFileWarnings> getWarnings() {
		return Collections.unmodifiableSet(warnings);
	}

	void addWarning(UploadFileWarnings warning) {
		warnings.add(warning);
	}

	DomesticBaseTxBuilder fileType(String fileType) {
		bFileType = fileType;
		return this;
	}

	DomesticBaseTxBuilder payAlertDetailsListTO(AlertDetailsListTO payAlertDetailsListTO) {
		payAlertDetailListTO = payAlertDetailsListTO;
		return this;
	}

	/**
	 * Also a live view over a set that newTransaction clears.
	 */
	Set<String> getWarningsOfPayAlerts() {
		return Collections.unmodifiableSet(warningsOfPayAlerts);
	}

	void addWarningsOfPayAlerts(String warning) {
		warningsOfPayAlerts.add(warning);
	}

	DomesticBaseTxBuilder cdiNumber(String cdiNumber) {
		this.cdiNumber = cdiNumber;
		return this;
	}

	DomesticBaseTxBuilder cdiMandatory(String cdiMandatory) {
		this.cdiMandatory = cdiMandatory;
		return this;
	}

	DomesticBaseTxBuilder accountTypeDescriptionName(String accountTypeDescription) {
		this.accountTypeDescription = accountTypeDescription;
		return this;
	}

	private static boolean isValidBic(String swiftCode) {
		return BIC_PATTERN.matcher(swiftCode).matches();
	}

	/**
	 * Called with bSwift, so the length test and the pattern check the same value: 8 or 11
	 * characters matching BIC_PATTERN.
	 */
	private boolean validateBic(String swiftcode) {
		return (bSwift.length() == MIN_CHAR_FOR_BIC || bSwift.length() == MAX_CHAR_FOR_BIC)
				&& isValidBic(swiftcode);
	}

}
