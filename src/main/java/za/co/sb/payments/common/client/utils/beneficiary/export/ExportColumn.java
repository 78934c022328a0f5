package za.co.sb.payments.common.client.utils.beneficiary.export;

/**
 * The columns a beneficiary export can write. Each constant of ExportField, ExportFieldCDI,
 * ExportFieldDomestic and ExportFieldInternational stands for one of these; the column gives the
 * field name (the bean property of the row, as sent in a custom field selection) and the key of
 * its header label.
 */
enum ExportColumn {

	/** za.co.sb.payments.to.beneficiaries.BeneficiaryExportTO#getReferenceIDX() */
	REFERENCE_IDX("referenceIDX", "PAY_INIexportReference"),
	/** status text of the row's action and authorise status, from the data provider */
	STATUS("status", "PAY_INIexportStatus"),
	/** instrument classification, "03" for a CDI beneficiary */
	INSTRUMENT_CLASSIFICATION("instrumentClassification", "PAY_INIexportClassification"),
	ACCOUNT_NUMBER("accountNumber", "PAY_INIexportAccountNumber"),
	BRANCH_NUMBER("branchNumber", "PAY_INIexportBranchNumber"),
	BANK_BRANCH_NAME("bankBranchName", "PAY_INIexportBankBranchName"),
	BANK_NAME("bankName", "PAY_INIexportBankName"),
	SWIFT_ADDRESS("swiftAddress", "PAY_INIexportSwiftAddress"),
	CDI_NUMBER("cdiNumber", "PAY_INIexportCdiNumber"),
	/** account type looked up by the row's reference in the account type map */
	ACCOUNT_TYPE("accountType", "PAY_INIexportAccountType"),
	/** payment profile looked up by the row's reference in the payment map */
	PAYMENT_PROFILE("paymentProfile", "PAY_INIexportPaymentProfile");

	/**
	 * Must equal a bean property name of the exported row, because the same string names the
	 * column in a custom field selection. Renaming it here alone breaks that match.
	 */
	private final String fieldName;
	/**
	 * A message key, not display text. All four field enums share it through this column.
	 */
	private final String labelKey;

	/**
	 * One constant per column. The four field enums point here instead of repeating the name and
	 * key, so a change here reaches all of them.
	 */
	ExportColumn(String fieldName, String labelKey) {
		this.fieldName = fieldName;
		this.labelKey = labelKey;
	}

	String getFieldName() {
		return fieldName;
	}

	String getLabelKey() {
		return labelKey;
	}
}
