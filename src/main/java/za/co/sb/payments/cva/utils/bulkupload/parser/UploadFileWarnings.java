/*
 * Non-fatal problems found while reading an upload row. Builders record them with addWarning and
 * keep going; for example, a three-letter country code gives countryCodeLengthExceeded, and the
 * value is shortened instead of the row being rejected.
 */
package za.co.sb.payments.cva.utils.bulkupload.parser;

public enum UploadFileWarnings {
    accountNameLengthExceed,
    referenceLengthExceed,
    bicLengthIncorrect,
    addressLine1LengthExceed,
    addressLine2LengthExceed,
    entityTypeLengthExceed,
    beneficiaryProvinceLengthExceeded,
    countryCodeLengthExceeded,
    ibanLengthExceed,
    fftPaymentReasonOrBopCodeLengthExceeded,
    intermediaryBankDetailsLengthIncorrect,
    receiverCorrespondentBankDetailsLengthIncorrect,
    payAlertsLengthExceed,
    notifyLengthExceed,
    titleAndNameLengthExceed,
    addressOrNumberLengthIncorrect,
    addressOrNumberLengthExceed,
    payAlertTypeNotMatched,
    notifyTypeNotMatched,
    invalidEmailAddress,
    invalidMobileNumber,
    invalidFaxNumber,
    duplicateEmailONumber,
    payAlertTypeInvalid,
    cdiNumberLengthExceed,
    accountTypeDescriptionLengthExceed,
    bankAddressCountryCodeLengthExceeded ,
    /**
     * Recorded when a row's purpose code is not in the allowed comma-separated list; the code is
     * still kept on the transaction.
     */
    invalidTransactionPurposeCode
}
