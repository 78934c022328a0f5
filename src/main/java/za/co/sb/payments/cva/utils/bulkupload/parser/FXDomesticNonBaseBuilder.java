/*
 * Collects the foreign-exchange fields of one uploaded payment row on top of the domestic base
 * builder and turns them into a TransactionCRUDTO. Setters store raw strings and return the
 * builder so calls can chain, and newTransaction clears them between rows. validateAndBuild first
 * lets the base class build the transaction. It then caps each field at its length limit,
 * recording an UploadFileWarnings entry instead of failing, and copies the adjusted values onto
 * the bank, owner and beneficiary addresses and the transaction. A purpose code outside the
 * supplied list also yields only a warning.
 */
package za.co.sb.payments.cva.utils.bulkupload.parser;

import za.co.sb.payments.common.to.AddressTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;

public class FXDomesticNonBaseBuilder extends DomesticBaseTxBuilder {

    /**
     * Length limits applied in validateAndBuild; a value over its limit is passed through
     * ValidationUtils.trimToMaxChars and a warning is added, so oversize input does not stop the
     * build.
     */
    private static final int CHAR_COUNTRY_CODE_LENGTH = 2;
    private static final int MAX_CHAR_ADDRESS_LINE1 = 33;
    private static final int MAX_CHAR_PROVINCE = 33;
    private static final int MAX_CHAR_IBAN = 35;
    private static final int MAX_CHAR_PAY_REASON_FFT = 50;
    /**
     * Bank detail codes must be 8 to 11 characters; a value outside that range in either direction
     * gets a warning, so a 6-character code is flagged just as a 12-character one is.
     */
    private static final int MIN_CHAR_BANK_DETAILS = 8;
    private static final int MAX_CHAR_BANK_DETAILS = 11;
    private static final int CHAR_ENTITY_TYPE_LENGTH = 1;

    /**
     * Per-row values; each stays null until its setter is called and is reset by newTransaction.
     */
    private String fxBankCountry;
    private String fxBankAddressLine1;
    private String fxCountry;
    private String fxAddressLine1;
    private String fxAddressLine2;
    private String beneficiaryProvince;
    private String fxIban;
    private String fxPaymentReasonOrBoPCode;
    private String fxFftPaymentReasonOrBoPCode;
    private String fxIntermediaryBankDetails;
    private String fxReceiverCorrespondentBankDetails;
    private String transactionPurposeCode;
    /**
     * Comma-separated list of allowed purpose codes that transactionPurposeCode is checked
     * against.
     */
    private String purposeCodeString;
    private String fxEntityType;

    FXDomesticNonBaseBuilder() {
        super();
    }

    /**
     * Calls the base reset first, then nulls every field declared in this class, so no value from
     * the previous row reaches the next transaction built by the same instance.
     */
    @Override
    FXDomesticNonBaseBuilder newTransaction() {
        super.newTransaction();
        fxBankCountry = null;
        fxBankAddressLine1 = null;
        fxCountry = null;
        fxAddressLine1 = null;
        fxAddressLine2 = null;
        fxEntityType = null;
        beneficiaryProvince = null;
        fxIban = null;
        fxPaymentReasonOrBoPCode = null;
        fxFftPaymentReasonOrBoPCode = null;
        fxIntermediaryBankDetails = null;
        fxReceiverCorrespondentBankDetails = null;
        transactionPurposeCode = null;
        purposeCodeString = null;
        return this;
    }

    FXDomesticNonBaseBuilder transactionPurposeCode(String transactionPurposeCode) {
        this.transactionPurposeCode = transactionPurposeCode;
        return this;
    }
    
    FXDomesticNonBaseBuilder purposeCodeString(String purposeCodeString) {
        this.purposeCodeString = purposeCodeString;
        return this;
    }

    FXDomesticNonBaseBuilder bankCountry(String bankCountry) {
        this.fxBankCountry = bankCountry;
        return this;
    }

    FXDomesticNonBaseBuilder bankAddressLine1(String bankAddressLine1) {
        this.fxBankAddressLine1 = bankAddressLine1;
        return this;
    }

    FXDomesticNonBaseBuilder country(String country) {
        this.fxCountry = country;
        return this;
    }

    /**
     * Overrides the base setter without calling it: the value is kept here and later written to
     * both the owner and the beneficiary address.
     */
    @Override
    FXDomesticNonBaseBuilder addressLine1(String addressLine1) {
        this.fxAddressLine1 = addressLine1;
        return this;
    }

    FXDomesticNonBaseBuilder addressLine2(String addressLine2) {
        this.fxAddressLine2 = addressLine2;
        return this;
    }

    FXDomesticNonBaseBuilder province(String province) {
        this.beneficiaryProvince = province;
        return this;
    }

    FXDomesticNonBaseBuilder iban(String iban) {
        this.fxIban = iban;
        return this;
    }

    FXDomesticNonBaseBuilder paymentReasonOrBoPCode(String paymentReasonOrBoPCode) {
        this.fxPaymentReasonOrBoPCode = paymentReasonOrBoPCode;
        return this;
    }

    FXDomesticNonBaseBuilder fftPaymentReasonOrBoPCode(String fftPaymentReasonOrBoPCode) {
        this.fxFftPaymentReasonOrBoPCode = fftPaymentReasonOrBoPCode;
        return this;
    }

    FXDomesticNonBaseBuilder intermediaryBankDetails(String intermediaryBankDetails) {
        this.fxIntermediaryBankDetails = intermediaryBankDetails;
        return this;
    }

    FXDomesticNonBaseBuilder receiverCorrespondentBankDetails(String receiverCorrespondentBankDetails) {
        this.fxReceiverCorrespondentBankDetails = receiverCorrespondentBankDetails;
        return this;

    }

    FXDomesticNonBaseBuilder entityType(String entityType) {
        this.fxEntityType = entityType;
        return this;
    }

    /**
     * The overrides from here on only delegate to the base class and narrow the return type, so a
     * chain of calls keeps access to the FX setters.
     */
    @Override
    FXDomesticNonBaseBuilder name(String name) {
        super.name(name);
        return this;
    }

    @Override
    FXDomesticNonBaseBuilder accountNumber(String accountNumber) {
        super.accountNumber(accountNumber);
        return this;
    }

    @Override
    FXDomesticNonBaseBuilder swift(String swift) {
        super.swift(swift);
        return this;
    }

    @Override
    FXDomesticNonBaseBuilder sortCode(String sortCode) {
        super.sortCode(sortCode);
        return this;
    }

    @Override
    FXDomesticNonBaseBuilder transferAmount(String transferAmount) {
        super.transferAmount(transferAmount);
        return this;
    }

    @Override
    FXDomesticNonBaseBuilder reference(String reference) {
        super.reference(reference);
        return this;
    }

    @Override
    FXDomesticNonBaseBuilder accountTypeDescriptionName(String accountTypeDescription) {
        super.accountTypeDescriptionName(accountTypeDescription);
        return this;
    }

    /**
     * The checks after the base build shorten values and record warnings instead of rejecting the
     * row.
     */
    @Override
    TransactionCRUDTO validateAndBuild() throws MandatoryColumnEmpty {

        TransactionCRUDTO transaction = super.validateAndBuild();  //Should be called first for base class

        AddressTO bankAddressTO = new AddressTO();
        if (fxBankAddressLine1 != null && fxBankAddressLine1.length() > MAX_CHAR_ADDRESS_LINE1) {
            fxBankAddressLine1 = ValidationUtils.trimToMaxChars(fxBankAddressLine1, MAX_CHAR_ADDRESS_LINE1);
            addWarning(UploadFileWarnings.addressLine1LengthExceed);
        }

        // Bank country is read without a null check, so it must be set before building. Any length
        // other than 2 triggers the trim call and a warning, so both "ZAF" and a single letter
        // raise countryCodeLengthExceeded.
        if (fxBankCountry.length() != CHAR_COUNTRY_CODE_LENGTH) {
            fxBankCountry = ValidationUtils.trimToMaxChars(fxBankCountry, CHAR_COUNTRY_CODE_LENGTH);
            addWarning(UploadFileWarnings.countryCodeLengthExceeded);
        }

        bankAddressTO.setAddressLine1(fxBankAddressLine1);
        bankAddressTO.setCountryCode(fxBankCountry);
        transaction.setBankAddressTO(bankAddressTO);

        // The owner address reuses the address lines and country collected by the beneficiary
        // setters.
        AddressTO ownerAddressTO = new AddressTO();
        if (fxAddressLine1 != null && fxAddressLine1.length() > MAX_CHAR_ADDRESS_LINE1) {
            fxAddressLine1 = ValidationUtils.trimToMaxChars(fxAddressLine1, MAX_CHAR_ADDRESS_LINE1);
            addWarning(UploadFileWarnings.addressLine1LengthExceed);
        }

        if (fxAddressLine2 != null && fxAddressLine2.length() > MAX_CHAR_ADDRESS_LINE1) {
            fxAddressLine2 = ValidationUtils.trimToMaxChars(fxAddressLine2, MAX_CHAR_ADDRESS_LINE1);
            addWarning(UploadFileWarnings.addressLine2LengthExceed);
        }

        if (beneficiaryProvince != null && beneficiaryProvince.length() > MAX_CHAR_PROVINCE) {
            beneficiaryProvince = ValidationUtils.trimToMaxChars(beneficiaryProvince, MAX_CHAR_PROVINCE);
            addWarning(UploadFileWarnings.beneficiaryProvinceLengthExceeded);
        }

        // Same two-character rule and warning as the bank country; the owner country must also be
        // non-null at this point.
        if (fxCountry.length() != CHAR_COUNTRY_CODE_LENGTH) {
            fxCountry = ValidationUtils.trimToMaxChars(fxCountry, CHAR_COUNTRY_CODE_LENGTH);
            addWarning(UploadFileWarnings.countryCodeLengthExceeded);
        }

        // Entity type is shortened here, before the address objects are filled, but it is only
        // copied onto the transaction at the end by setEntityType.
        validateEntityType();

        ownerAddressTO.setAddressLine1(fxAddressLine1);
        ownerAddressTO.setAddressLine2(fxAddressLine2);
        ownerAddressTO.setCountryCode(fxCountry);
        transaction.setOwnerAddressTO(ownerAddressTO);

        if ((fxAddressLine1 != null && !fxAddressLine1.isEmpty()) || (fxAddressLine2 != null && !fxAddressLine2.isEmpty())
                || (beneficiaryProvince != null && !beneficiaryProvince.isEmpty())) {

            AddressTO beneAddressTO = new AddressTO();
            if (fxAddressLine1 != null && !fxAddressLine1.isEmpty()) {
                beneAddressTO.setAddressLine1(fxAddressLine1);
            }

            if (fxAddressLine2 != null && !fxAddressLine2.isEmpty()) {
                beneAddressTO.setAddressLine2(fxAddressLine2);
            }

            if (beneficiaryProvince != null && !beneficiaryProvince.isEmpty()) {
                beneAddressTO.setCountrySubDivision(beneficiaryProvince);
            }
            transaction.setBeneficiaryAddr(beneAddressTO);
        }

        // IBAN and the free-text payment reason have only an upper limit (35 and 50); null or
        // shorter values pass unchanged.
        if (fxIban != null && fxIban.length() > MAX_CHAR_IBAN) {
            fxIban = ValidationUtils.trimToMaxChars(fxIban, MAX_CHAR_IBAN);
            addWarning(UploadFileWarnings.ibanLengthExceed);
        }

        if (fxFftPaymentReasonOrBoPCode != null && fxFftPaymentReasonOrBoPCode.length() > MAX_CHAR_PAY_REASON_FFT) {
            fxFftPaymentReasonOrBoPCode = ValidationUtils.trimToMaxChars(fxFftPaymentReasonOrBoPCode, MAX_CHAR_PAY_REASON_FFT);
            addWarning(UploadFileWarnings.fftPaymentReasonOrBopCodeLengthExceeded);
        }

        // Too-long and too-short values both record the same
        // intermediaryBankDetailsLengthIncorrect warning; a null value is skipped.
        if (fxIntermediaryBankDetails != null
                && (fxIntermediaryBankDetails.length() > MAX_CHAR_BANK_DETAILS
                || fxIntermediaryBankDetails.length() < MIN_CHAR_BANK_DETAILS)) {
            fxIntermediaryBankDetails = ValidationUtils.trimToMaxChars(fxIntermediaryBankDetails, MAX_CHAR_BANK_DETAILS);
            addWarning(UploadFileWarnings.intermediaryBankDetailsLengthIncorrect);
        }


        if (fxReceiverCorrespondentBankDetails != null
                && (fxReceiverCorrespondentBankDetails.length() > MAX_CHAR_BANK_DETAILS
                || fxReceiverCorrespondentBankDetails.length() < MIN_CHAR_BANK_DETAILS)) {
            fxReceiverCorrespondentBankDetails = ValidationUtils.trimToMaxChars(fxReceiverCorrespondentBankDetails, MAX_CHAR_BANK_DETAILS);
            addWarning(UploadFileWarnings.receiverCorrespondentBankDetailsLengthIncorrect);
        }
        
        // Runs after the length checks and takes the built transaction, because it stores the
        // purpose code on it directly.
        validateTransactionPurposeCode(transaction);

        // The adjusted values are written last, so the transaction receives the trimmed forms;
        // fxPaymentReasonOrBoPCode has no length check and goes to setBopCodes as given.
        transaction.setIntermediaryBankCode(fxIntermediaryBankDetails);
        transaction.setCorrespondentBankCode(fxReceiverCorrespondentBankDetails);
        transaction.setBopReasonForPayment(fxFftPaymentReasonOrBoPCode);
        transaction.setIban(fxIban);
        transaction.setBopCodes(fxPaymentReasonOrBoPCode);
        setEntityType(transaction);

        return transaction;
    }

    /**
     * Does nothing when either the code or the allowed list is null. Otherwise it splits the list
     * on commas and compares each entry ignoring case, so the list "ABC,DEF" accepts "def".
     * Entries are compared as split, so in "ABC, DEF" the second entry is " DEF". A code that is
     * not found raises invalidTransactionPurposeCode but is still stored on the transaction.
     */
    private void validateTransactionPurposeCode( TransactionCRUDTO transaction ) {
    	
    	if ( transactionPurposeCode == null || purposeCodeString == null ) {
    		return;
    	}
    	
    	String[] purposeCodeList = purposeCodeString.split(",");
    	
    	boolean validPurposeCode = false;
    	
    	for ( String purposeCode: purposeCodeList )  {
    		if ( transactionPurposeCode.equalsIgnoreCase( purposeCode ) ) {
    			validPurposeCode = true;
    			break;
    		}
    	}
    	
    	if ( !validPurposeCode ) {
    		 addWarning(UploadFileWarnings.invalidTransactionPurposeCode);
    	}
    	
    	transaction.setTransactionPurposeCode(transactionPurposeCode);
    	
    }
    
    /**
     * Allows one character; a longer value is shortened and flagged, and null passes.
     */
    private void validateEntityType() {

        if (fxEntityType != null && fxEntityType.length() > CHAR_ENTITY_TYPE_LENGTH) {
            fxEntityType = ValidationUtils.trimToMaxChars(fxEntityType, CHAR_ENTITY_TYPE_LENGTH);
            addWarning(UploadFileWarnings.entityTypeLengthExceed);
        }
    }

    /**
     * Only a non-empty entity type is copied, upper-cased, so "c" is stored as "C"; otherwise the
     * entity category is not touched.
     */
    private void setEntityType(TransactionCRUDTO transaction) {
        if (fxEntityType != null && !fxEntityType.isEmpty()) {
            transaction.setEntityCategory(fxEntityType.toUpperCase());
        }
    }

}
