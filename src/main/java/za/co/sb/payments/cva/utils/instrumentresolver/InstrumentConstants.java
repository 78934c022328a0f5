/*
 * Shared string constants for instrument resolution: values for base or non-base, FX involvement,
 * service level, payment scope, collection style and purpose. The SEARCH_PARAM_* names serve as
 * keys of the search map that InstrumentResolveHelper builds before calling
 * InstrumentUtil.getInstruments. Values are compared as plain strings, so their exact spelling and
 * case matter wherever they are read.
 */
package za.co.sb.payments.cva.utils.instrumentresolver;

public interface InstrumentConstants{

    public static final String BASE = "Base";
    public static final String NON_BASE = "NonBase";
    public static final String BOTH = "Both";

    /**
     * getFxValue stores exactly one of these two strings, or null, under
     * SEARCH_PARAM_FX_CONVERSION.
     */
    public static final String YES_FX_INVOLVED = "Yes";
    public static final String NO_FX_INVOLVED = "No";

    public static final String URGENT_SERVICE_LEVEL = "Urgent";
    public static final String NORMAL_SERVICE_LEVEL = "Normal";
    public static final String SERVICE_LEVEL_NOT_SELECTED = "noSelection";

    public static final String DOMESTIC_PAYMENT = "Domestic";
    public static final String XBORDER_PAYMENT = "CrossBorder";


    // Parameter used for instrument Resolution, it is used in HashMap along with Values
    public static final String SEARCH_PARAM_ORDERING_ACCOUNT = "orderingAccount";
    public static final String SEARCH_PARAM_CREDIT_ACCOUNT = "creditAccount";
    public static final String SEARCH_PARAM_TRANSFER_CURRENCY = "transferCurrency";
    public static final String SEARCH_PARAM_SERVICE_LEVEL = "serviceLevel";
    public static final String SEARCH_PARAM_PAYMENT_TYPE = "paymentType";

    public static final String SEARCH_PARAM_COLLECTION_TYPE = "collectionType";
    public static final String SEARCH_PARAM_FX_CONVERSION = "fxConversion";
    public static final String SEARCH_PARAM_CREDIT_ACCOUNT_CURRENCY = "creditAccountCurrency";
    public static final String SEARCH_PARAM_BENEFICIARY_COUNTRY = "beneficiaryCountry";

    public static final String CONSOLIDATED = "Consolidated";
    public static final String ITEMIZED = "Itemized";

    public static final String manyToOne = "2";
    
    public static final String SEARCH_PARAM_COLLECTION_MODEL = "Collection model";
    public static final String COLLECTION_MODEL_NOT_SELECTED = "";
    
    public static final String MIXED_TRANSACTION_ALLOWED = "Mixed";
    
    public static final String COUNTRY_SOUTH_AFRICA = "ZA";

    public static final String MIXED_TRANSACTION_ALLOWED_YES ="Yes";
    public static final String SPOT_VALUEDATE_YES ="Yes";
    public static final String PURPOSE = "Purpose";
    public static final String PURPOSE_CODELIST = "purposeCodeList";

}
