package za.co.sb.payments.cva.utils.beneficiaries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import za.co.sb.core.client.utils.regex.RegExpressions;
import za.co.sb.payments.beneficiary.to.AlertDetailsTO;
import za.co.sb.payments.cva.MessageStub;

/**
 * Abstract base class for validating payment alerts in CVA.
 * This class provides common validation methods for email, fax, and mobile number alerts.
 *
 * @param <T> The type of message being validated
 */
public abstract class BenPayAlertsValidator<T> {
    
    /** Map of validated email addresses and fax/mobile numbers to the alert id that used them */
    private Map<String, String> addressOrNumberMap;
    
    /** Flag indicating if validation has failed */
    private boolean validationFailed;
    
    /** List of validation messages */
    protected List<MessageStub> validationMessages;

    /**
     * Constructor initializing validation collections.
     */
    public BenPayAlertsValidator() {
        // The map lives as long as the validator, so duplicate checks cover every alert validated
        // by this instance, not just one call.
        addressOrNumberMap = new HashMap<>();
        validationMessages = new ArrayList<>();
    }

    /**
     * Validates a payment alert by checking all required fields and formats.
     *
     * @param payAlertDetails The payment alert details to validate
     */
    public void validate(AlertDetailsTO payAlertDetails) {

        String payAlertId = payAlertDetails.getAlertId();
        String alertType = payAlertDetails.getAlertType();
        String title = payAlertDetails.getTitleAndName();
        String addrOrNumber = payAlertDetails.getEmailOrNumber();

        // The failure flag is reset per alert, but validation messages keep building up across
        // calls.
        validationFailed = false;

        if(checkMandatoryField(title, "PAY_ERRnopayalerttitleandname", payAlertId)){
            // Title length is limited to 30 characters; a 31-character title is rejected.
            if(title.length() > PayAlertConstants.MAX_CHAR_FOR_TITLE){
                validationMessages.add(new MessageStub("PAY_ERRincorrecttitlenamelength", new String[]{payAlertId}));
                validationFailed = true;
            }
        }

        if(checkMandatoryField(addrOrNumber, "PAY_ERRnopayalertcontactdetails",payAlertId)){
            // Alert types other than "E", "F" and "S" skip format checks but still go through the
            // duplicate check below.
            if(PayAlertConstants.TYPE_EMAIL.equals(alertType))
                validateEmail(addrOrNumber, payAlertId);
            if(PayAlertConstants.TYPE_FAX.equals(alertType))
                validateFax(addrOrNumber, payAlertId);
            if(PayAlertConstants.TYPE_SMS.equals(alertType))
                validateMobileNumber(addrOrNumber, payAlertId);

            // Only alerts that passed every check are compared and recorded, so an invalid address
            // never counts as a duplicate source.
            if(!validationFailed){
                checkForDuplicates(addrOrNumber,alertType);
                // A repeated address overwrites the stored alert id, so a later duplicate message
                // names the most recent earlier alert that used it.
                addressOrNumberMap.put(addrOrNumber, payAlertId);
            }
        }
    }

    /**
     * Retrieves messages from various payment alert validation categories.
     *
     * @param messages Initial list of messages
     * @return List of validated messages
     */
    public abstract List<T> getMessages(List<T> messages);
    
    /**
     * Retrieves the value for the given key.
     *
     * @param value The value key to retrieve
     * @return The retrieved value as a string
     */
    protected abstract String retrieveValue(String value);

    /**
     * Checks if a mandatory field is present and not blank.
     *
     * @param field The field value to check
     * @param validationMessage The message to add if validation fails
     * @param arguments Arguments for the validation message
     * @return true if the field is valid, false otherwise
     */
    protected boolean checkMandatoryField(String field, String validationMessage, String... arguments){
        // Null, empty and whitespace-only values all count as missing.
        if(StringUtils.isBlank(field)) {
            validationMessages.add(new MessageStub(validationMessage, arguments));
            validationFailed = true;
            return false;
        }
        return true;
    }

    /**
     * Validates an email address format and length.
     *
     * @param email The email address to validate
     * @param payAlertId The payment alert ID for error messages
     */
    protected void validateEmail(String email, String payAlertId) {
        int validEmail = RegExpressions.isValidEmailAddress(email);

        // A non-zero result counts as invalid; text that parses as a phone number gets the message
        // for contact details in the wrong channel.
        if (validEmail != 0) {
            validationFailed = true;
            if (RegExpressions.isValidPhoneNumber(email)) {
                validationMessages.add(new MessageStub("PAY_ERRincorrectpayalerttitleandname", new String[]{payAlertId, retrieveValue("PAY_INIemail")}));
            } else {
                validationMessages.add(new MessageStub("PAY_ERRInvalidEmailaddressforPayalerts", new String[]{payAlertId}));
            }
        } else if (email.length() < PayAlertConstants.MIN_CHAR_FOR_ADDRESS || email.length() > PayAlertConstants.MAX_CHAR_FOR_ADDRESS) {
            validationMessages.add(new MessageStub("PAY_ERRincorrectemailaddresslength", new String[]{payAlertId}));
            validationFailed = true;
        }
    }

    /**
     * Validates a fax number format and length.
     *
     * @param fax The fax number to validate
     * @param payAlertId The payment alert ID for error messages
     */
    protected void validateFax(String fax, String payAlertId) {
        if (validateFaxOrMobileNumber(fax)) {
            // Valid numbers must be 9 to 15 characters inclusive; the same length message is used
            // for fax and mobile.
            if (fax.length() < PayAlertConstants.MIN_CHAR_FOR_FAX_SMS || fax.length() > PayAlertConstants.MAX_CHAR_FOR_FAX_SMS) {
                validationFailed = true;
                validationMessages.add(new MessageStub("PAY_ERRmobilephonenumber", new String[]{payAlertId}));
            }
        } else {
            validationFailed = true;
            // A value that is not a valid email gets the invalid-number message; a valid email
            // gets the wrong-channel message.
            if (RegExpressions.isValidEmailAddress(fax) != 0) {
                validationMessages.add(new MessageStub("PAY_ERRInvalidmobilePhonenumber", new String[]{retrieveValue("PAY_INIfax"), payAlertId}));
            } else {
                validationMessages.add(new MessageStub("PAY_ERRincorrectpayalerttitleandname", new String[]{payAlertId, retrieveValue("PAY_INIfax")}));
            }
        }
    }

    /**
     * Validates a mobile number format and length.
     *
     * @param mobileNumber The mobile number to validate
     * @param payAlertId The payment alert ID for error messages
     */
    protected void validateMobileNumber(String mobileNumber, String payAlertId) {
        if (validateFaxOrMobileNumber(mobileNumber)) {
            if (mobileNumber.length() < PayAlertConstants.MIN_CHAR_FOR_FAX_SMS || mobileNumber.length() > PayAlertConstants.MAX_CHAR_FOR_FAX_SMS) {
                validationFailed = true;
                validationMessages.add(new MessageStub("PAY_ERRmobilephonenumber", new String[]{payAlertId}));
            }
        } else {
            validationFailed = true;
            if (RegExpressions.isValidEmailAddress(mobileNumber) != 0) {
                validationMessages.add(new MessageStub("PAY_ERRInvalidmobilePhonenumber", new String[]{retrieveValue("PAY_INImoble"), payAlertId}));
            } else {
                validationMessages.add(new MessageStub("PAY_ERRincorrectpayalerttitleandname", new String[]{payAlertId, retrieveValue("PAY_INIsms")}));
            }
        }
    }

    /**
     * Checks if a phone number is valid using RegExpressions.
     *
     * @param number The phone number to validate
     * @return true if the number is valid, false otherwise
     */
    protected boolean validateFaxOrMobileNumber(String number) {
        return RegExpressions.isValidPhoneNumber(number);
    }

    /**
     * Checks for duplicate email addresses or fax/mobile numbers.
     *
     * @param addrOrNumber The address or number to check for duplicates
     * @param alertType The type of alert (E for email, F for fax, S for SMS)
     */
    protected void checkForDuplicates(String addrOrNumber, String alertType) {
        // Finding a duplicate only adds a message; it does not set validationFailed.
        if(addressOrNumberMap.containsKey(addrOrNumber)) {
            if(PayAlertConstants.TYPE_EMAIL.equals(alertType)) {
                validationMessages.add(new MessageStub("PAY_ERRpayalertduplicatedemail", new String[]{addrOrNumber, addressOrNumberMap.get(addrOrNumber)}));
                return;
            }
            if(PayAlertConstants.TYPE_FAX.equals(alertType)) {
                validationMessages.add(new MessageStub("PAY_ERRpayalertduplicatedfaxmobilenumber", new String[]{retrieveValue("PAY_INIfax"), addrOrNumber, addressOrNumberMap.get(addrOrNumber)}));
                return;
            }
            if(PayAlertConstants.TYPE_SMS.equals(alertType)) {
                validationMessages.add(new MessageStub("PAY_ERRpayalertduplicatedfaxmobilenumber", new String[]{retrieveValue("PAY_INImoble"), addrOrNumber, addressOrNumberMap.get(addrOrNumber)}));
            }
        }
    }
}
