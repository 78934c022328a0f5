/*
 * Holds fixed String values that other code can use by name instead of repeating the literals.
 * Being static final Strings, they are compile-time constants copied into each class that uses
 * them, so changing one means recompiling those classes too.
 */
package za.co.sb.payments.cva.utils;

public class BOPConstants {

    /**
     * The private constructor keeps anyone from creating an instance, since only the static fields
     * are meant to be used.
     */
    private BOPConstants(){
        // Removes original public implicit
    }

    public static final String REPORTABLE = "Reportable";

    public static final String ZZ1REPORTABLE = "ZZ1Reportable";

    public static final String UNKNOWN = "Unknown";

    public static final String ERR_AMOUNT_NOT_EQUAL ="ERRAmountNotEqual";

    public static final String BOPVALIDATION ="bopValidation";

    public static final String BOPVALIDATIONSTATUS ="bopValidationStatus";

    public static final String ERR_MANDATORY_FIELD_1 ="ERRMandatoryField1";

    public static final String ERR_INVALID_BOP ="ERRinvalidBoP";

    public static final String EUR = "EUR";

    public static final String BASE_CURRENCY = "BaseCurrency";

    public static final String CREDIT_ACCOUNT_CURRENCY ="CreditAccountCurrency";

    public static final String BIC_SWIFT_CODE = "BicSwiftCode";

    public static final String BANK_COUNTRY_CODE ="BankCountryCode";

    public static final String BENEFICIARY_COUNTRY ="BeneficiaryCountry";

    public static final String RECEVING_COUNTRY ="RecevingCountry";

    public static final String ORIGIN_COUNTRY ="OriginCountry";

    public static final String BIC_CODE ="BicCode";

    /**
     * The constant name and its value differ here: TRANSFER_CURRENCY holds just "Currency".
     */
    public static final String TRANSFER_CURRENCY ="Currency";

    public static final String CURRENCY_CODE ="CurrencyCode";

    public static final String RECEIVED_AMOUNT ="ReceivedAmount";
}
