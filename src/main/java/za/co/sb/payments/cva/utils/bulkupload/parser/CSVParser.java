/*
 * Turns each line of an uploaded comma-separated payment file into a transaction object and
 * collects them in file order. For each row, parse picks a row kind from its column count and from
 * whether column 2 is "Y": domestic, international (also used for rows that match no other kind),
 * or CDI. It then validates and pads the row with doValidation, optionally reads pay-alert groups
 * from the trailing columns, and hands the columns to one of two builders. Row kind and pay-alert
 * details live in instance fields that are reset at the start of each row. Builder warnings are
 * merged into two sets that grow across calls, and the public check methods query those sets.
 */
package za.co.sb.payments.cva.utils.bulkupload.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentResolverThirdParty;
import za.co.sb.payments.to.beneficiaries.AlertDetailsListTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsTO;
import za.co.sb.payments.to.instrument.InstrumentTransactionTypeTO;
import za.co.sb.platform.common.utils.SVParser;

/**
 * Per-row state sits in public instance fields and the warning sets persist between calls, so two
 * parse calls running at once on one instance would overwrite each other's row kind and pay-alert
 * details.
 */
public class CSVParser implements Parser {

    /**
     * Filler that doDomestic, CDI and international validation append so later fixed-index reads
     * find a value instead of running past the end of the row.
     */
    private static final String EMPTY = "";

    /**
     * Handed to ValidationUtils.matchMandatoryFields for domestic rows; a positive result is
     * thrown as the missing column's position. Only the first four entries are true.
     */
    private static final boolean[] DOMESTIC_BASE_MANDATORY_MASK = {true, true, true, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Same role as the domestic mask, but for international and unclassified rows; entries 0, 1,
     * 4, 6 and 9 are true.
     */
    private static final boolean[] FX_DOMESTIC_NON_BASE_MANDATORY_MASK = {true, true, false, false, true, false, true, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Same role for CDI rows; entries 0 to 4 are true.
     */
    private static final boolean[] CDI_NON_BASE_MANDATORY_MASK = {true, true, true, true, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Domestic rows are recognised at 4, 5, 6 or 7 columns, that is this value minus one up to
     * plus two.
     */
    private static final int DOMESTIC_BASE_WITHOUT_PAYALERT_COLUMN_COUNT = 5;
    /**
     * Also the base for the pay-alert sizes: plus 9 gives the 25-column domestic-with-alerts row,
     * and plus 19 gives the 35-column international-with-alerts row.
     */
    private static final int FX_DOMESTIC_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT=16;
	/**
	 * Each cross-border count is both an exact row size and, minus one, the index of that row's
	 * last column. For example, a 17-column row has its purpose code at index 16.
	 */
	private static final int FX_CROSSBORDER_PURPOSECODE_COUNT = 17;
	private static final int FX_CROSSBORDER_WITH_BENEFICIARY_PROVINCE_COUNT = 19;
	private static final int FX_CROSSBORDER_WITH_BENEFICIARY_ADDRLINE2_COUNT = 20;
	private static final int FX_CROSSBORDER_WITH_BENEFICIARY_ENTITYTYPE_COUNT = 21;
	/**
	 * Plus 19 gives the 24-column CDI-with-alerts size; minus 2 up to plus 1 gives the plain CDI
	 * sizes 3 to 6.
	 */
	private static final int CDI_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT = 5;
    /**
     * Message used for every MandatoryColumnEmpty thrown here; only the position and version
     * arguments tell the cases apart.
     */
    private static final String MANDATORY_COLUMN_MISSING_DATA = "Mandatory Column missing data";

    // set will have all valid field count
    private static final int[] VALID_FILE_COLUMN_COUNTS = {4,5,6,7,16,14,13,12,11,5,26,17,18,19,20,21};

    /**
     * Filled from both builders after each row and never cleared, so the check methods report
     * whether any row of any parse on this instance raised the warning.
     */
    private Set<UploadFileWarnings> warnings = new HashSet<>();

    /**
     * Receives the builders' pay-alert warnings after each row, with the same lifetime as
     * warnings.
     */
    private Set<String> warningsOfPayAlerts = new HashSet<>();

    /**
     * Non-null only while the current row has pay alerts that passed all flags;
     * setValuesForDomesticInstruction and the CDI and international branches read it to decide
     * whether to attach alerts.
     */
    public AlertDetailsListTO payAlertDetailsList = null;

    /**
     * "Y" for domestic rows, "N" for international rows, null for CDI and unclassified rows.
     * createPayAlertsListTO relies on the null to pick the CDI offset.
     */
    public String isDomestic = null;
    /**
     * "Y" for CDI rows, otherwise null; doValidation reads it directly as well as through
     * classification.
     */
    public String isCDI = null;

    public static final String CDI_YES_FLAG = "Y";


    /**
     * Starts true and is overwritten only by a non-null isPayAlertsEnabled argument, so a null
     * argument keeps the value from an earlier call.
     */
    public boolean payAlertsEnabled = true;

    /**
     * Protected, so instances come from subclasses or from code in this package.
     */
    protected CSVParser() {
    }

    /**
     * Reads lines until the reader is exhausted, classifying, validating and building one
     * transaction per line. The first invalid row ends the call with an exception, and nothing
     * parsed so far is returned. An empty stream yields an empty list.
     */
    @Override
    public List<TransactionCRUDTO> parse(InputStreamReader inputStreamReader, String fileType,Boolean isPayAlertsEnabled,Boolean isPayAlertEnabledOnAgreement,
                                         Map<String, String> instrumentResolveParam, InstrumentResolverThirdParty instrumentResolverThirdParty,
                                         Boolean hasPermission) throws IOException, InvalidFileFormatException {
        // One parser instance splits every line of this call.
        SVParser parser = new SVParser(',', '"');

        // Both builders live for the whole call; each row starts from newTransaction and finishes
        // with validateAndBuild.
        DomesticBaseTxBuilder dbtBuilder = new DomesticBaseTxBuilder();
        FXDomesticNonBaseBuilder dnbtBuilder = new FXDomesticNonBaseBuilder();

        String line = null;
        List<TransactionCRUDTO> transactionList = new ArrayList<>();
        BufferedReader bReader = new BufferedReader(inputStreamReader);
        // Zero-based row index passed to doValidation and incremented there, so after that call it
        // counts rows read so far.
        int lineNo = 0;
        // Unboxing a null argument would throw, hence the guard.
        if(isPayAlertsEnabled != null){
        	payAlertsEnabled = isPayAlertsEnabled;
        }

        for (line = bReader.readLine(); line != null; line = bReader.readLine()) {
            Boolean payAlertInfoProvided = false;

            // These are reset on every line so that a value from the previous row never leaks into
            // the current one.
            payAlertDetailsList = null;
            isDomestic = null;
            isCDI = null;

            List<String> record = parser.parse(line);
            // A null record leaves both kind fields null, so the row goes down the unclassified
            // path.
            if(record != null){
                // Classification tries exact sizes in order. With column 2 not "Y": 25 columns
                // means domestic with alerts, 4 to 7 means domestic, 35 means international with
                // alerts, and 16 means international. With column 2 "Y": 24 means CDI with alerts.
                // For example, a 5-column row with column 2 "N" is domestic, while the same row
                // with "Y" falls through to the CDI test.
                if (record.size() == FX_DOMESTIC_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT+9 && record.get(2) != null && !(record.get(2).equalsIgnoreCase("Y"))) { // Domestic Instructions with pay alerts
                    isDomestic = "Y";
                    payAlertInfoProvided = true;
                }
                else if((record.size() == DOMESTIC_BASE_WITHOUT_PAYALERT_COLUMN_COUNT || record.size() == DOMESTIC_BASE_WITHOUT_PAYALERT_COLUMN_COUNT+1 || record.size() == DOMESTIC_BASE_WITHOUT_PAYALERT_COLUMN_COUNT+2 || record.size() == DOMESTIC_BASE_WITHOUT_PAYALERT_COLUMN_COUNT-1) && record.get(2) != null && !(record.get(2).equalsIgnoreCase("Y"))) {
                    isDomestic = "Y";
                }
                else if (record.size() == FX_DOMESTIC_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT+19 && record.get(2) != null && !(record.get(2).equalsIgnoreCase("Y")))	{//International with Pay Alerts
                    isDomestic = "N";
                    payAlertInfoProvided = true;
                } else if ((record.size() == FX_DOMESTIC_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT) && record.get(2) != null && !(record.get(2).equalsIgnoreCase("Y"))) { //International without pay alerts
                    isDomestic = "N";
                } else if ((record.size() == CDI_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT+19 && record.get(2) != null && (record.get(2).equalsIgnoreCase("Y")))) { // CDI with Pay Alert
                    isCDI = "Y";
                    payAlertInfoProvided = true;
                } else if (record.size() == CDI_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT+1 || record.size() == CDI_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT || record.size() == CDI_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT-1 || record.size() == CDI_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT-2 || (record.size() == CDI_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT-2 && record.get(2) != null && (record.get(2).equalsIgnoreCase("Y")))) { //CDI without Pay Alert
                    isCDI = "Y";
                }
            }

            // check if CSV format is valid or not
            doValidation(lineNo++, record, isDomestic);

            // This runs only for the 25-, 35- and 24-column layouts, and only after doValidation
            // has passed.
            if(payAlertInfoProvided){
            	String benCode = null;
            	// International rows use their column 4 as the beneficiary country for the
            	// instrument lookup; other rows pass null so the lookup falls back to the request
            	// parameters.
            	if(isDomestic != null && "N".equalsIgnoreCase(isDomestic)){
            		benCode = record.get(4);
            	}
            	// This lookup runs first, so it is made for every pay-alert row even when the
            	// flags below would turn alerts off.
            	Boolean isPayAlertEnabledOnInstrument = checkIfPayAlertEnabledOnInstrument(instrumentResolveParam, benCode, instrumentResolverThirdParty);
                Boolean parsePayAlerts = false;
                // hasPermission and isPayAlertEnabledOnAgreement are unboxed here, so they must be
                // non-null whenever a pay-alert row is read; all four conditions must hold.
                if(isPayAlertEnabledOnInstrument && hasPermission && isPayAlertEnabledOnAgreement && payAlertsEnabled){
                	parsePayAlerts = true;
                }
                if(parsePayAlerts){
                	// When any flag is off, payAlertDetailsList stays null and the row is built as
                	// if it had no alert columns.
                	payAlertDetailsList = this.createPayAlertsListTO(record, isDomestic);
                }
                // createPayAlertsListTO never returns null, but the list may be empty if every
                // alert group was blank. In that case validation has nothing to check.
                if (payAlertDetailsList != null) {
                    doValidationForPayAlerts(payAlertDetailsList);
                }
            }

            // Domestic is tested before CDI; the two flags are never both set on one row, and a
            // row with neither flag set goes to the international builder.
            if (isDomestic != null && "Y".equalsIgnoreCase(isDomestic)) {
                setValuesForDomesticInstruction(transactionList,dbtBuilder,record,fileType);
            }
            else if ( isCDI != null && "Y".equalsIgnoreCase(isCDI)) {
                // lineNo was already incremented by doValidation, so cdiLineNo - 1 is this row's
                // zero-based index. For example, the first row gives 1 - 1 = 0.
                int cdiLineNo = lineNo;
                if ( payAlertDetailsList != null ){
                    // Column 5 holds the second biller reference. On a 24-column alert row it is
                    // always present, since the alert groups start at index 6.
                    if ( record.size() > 5 && record.get(5) != null ) {
                        transactionList.add( dbtBuilder.newTransaction()
                                .name(record.get(0))
                                .cdiNumber(record.get(1))
                                .cdiMandatory(record.get(2))
                                .transferAmount(record.get(3))
                                .reference(record.get(4))
                                .secondBillerReference(record.get(5))
                                .lineNo ( cdiLineNo-1)
                                .fileType(fileType)
                                .payAlertDetailsListTO(payAlertDetailsList)
                                .validateAndBuild() );
                    }
                    else {
                        transactionList.add( dbtBuilder.newTransaction()
                                .name(record.get(0))
                                .cdiNumber(record.get(1))
                                .cdiMandatory(record.get(2))
                                .transferAmount(record.get(3))
                                .reference(record.get(4))
                                .lineNo ( cdiLineNo-1)
                                .fileType(fileType)
                                .payAlertDetailsListTO(payAlertDetailsList)
                                .validateAndBuild() );
                    }
                }
                else if ( record.size() > 5 && record.get(5) != null) {
                    transactionList.add( dbtBuilder.newTransaction()
                            .name(record.get(0))
                            .cdiNumber(record.get(1))
                            .cdiMandatory(record.get(2))
                            .transferAmount(record.get(3))
                            .reference(record.get(4))
                            .secondBillerReference(record.get(5))
                            .lineNo ( cdiLineNo-1)
                            .fileType(fileType)
                            .validateAndBuild() );
                }
                else {
                    transactionList.add( dbtBuilder.newTransaction()
                            .name(record.get(0))
                            .cdiNumber(record.get(1))
                            .cdiMandatory(record.get(2))
                            .transferAmount(record.get(3))
                            .reference(record.get(4))
                            .lineNo (cdiLineNo-1)
                            .fileType(fileType)
                            .validateAndBuild() );
                }
                // Merged after each CDI row so warnings from every row add up in the instance
                // sets.
                warnings.addAll(dbtBuilder.getWarnings());
                warningsOfPayAlerts.addAll(dbtBuilder.getWarningsOfPayAlerts());

            }
            else {
                // A 35-column international row maps columns 0 to 15 as in the plain 16-column
                // layout, with the alerts attached.
                if(payAlertDetailsList != null){
                    transactionList.add(dnbtBuilder.newTransaction()
                            .name(record.get(0))
                            .accountNumber(record.get(1))
                            .sortCode(record.get(2))
                            .swift(record.get(3))
                            .bankCountry(record.get(4))
                            .bankAddressLine1(record.get(5))
                            .country(record.get(6))
                            .addressLine1(record.get(7))
                            .iban(record.get(8))
                            .transferAmount(record.get(9))
                            .reference(record.get(10))
                            .paymentReasonOrBoPCode(record.get(11))
                            .fftPaymentReasonOrBoPCode(record.get(12))
                            .intermediaryBankDetails(record.get(13))
                            .receiverCorrespondentBankDetails(record.get(14))
                            .accountTypeDescriptionName(record.get(15))
                            .fileType(fileType)
                            .payAlertDetailsListTO(payAlertDetailsList)
                            .validateAndBuild());

                }else{
                	// Reads purposeCodeList from the map, so instrumentResolveParam must be
                	// non-null for any row that reaches this branch.
                	setValuesForCrossBorderInstruction(record,transactionList,dnbtBuilder,fileType,instrumentResolveParam.get("purposeCodeList"));
                }
                // Merged for both international paths, with or without alerts.
                warnings.addAll(dnbtBuilder.getWarnings());
                warningsOfPayAlerts.addAll(dnbtBuilder.getWarningsOfPayAlerts());
            }
        }
        // The list holds one transaction per input line, in file order.
        return transactionList;
    }


	private void setValuesForCrossBorderInstruction(List<String> record,List<TransactionCRUDTO> transactionList, FXDomesticNonBaseBuilder dnbtBuilder, String fileType , String purposeCodeList) throws MandatoryColumnEmpty {
		// Columns 11 to 15 are not read in this layout; only the purpose code at index 16 is
		// added.
		if(record.size() == FX_CROSSBORDER_PURPOSECODE_COUNT && record.get(FX_CROSSBORDER_PURPOSECODE_COUNT-1) != null){//17-Purposecode
			 transactionList.add(dnbtBuilder.newTransaction()
			            .name(record.get(0))
			            .accountNumber(record.get(1))
			            .sortCode(record.get(2))
			            .swift(record.get(3))
			            .bankCountry(record.get(4))
			            .bankAddressLine1(record.get(5))
			            .country(record.get(6))
			            .addressLine1(record.get(7))
			            .iban(record.get(8))
			            .transferAmount(record.get(9))
			            .reference(record.get(10))
			            .transactionPurposeCode(record.get(FX_CROSSBORDER_PURPOSECODE_COUNT-1))
						.purposeCodeString(purposeCodeList)
			            .fileType(fileType)
			            .validateAndBuild());
		}else if (record.size() == FX_CROSSBORDER_WITH_BENEFICIARY_PROVINCE_COUNT && record.get(FX_CROSSBORDER_WITH_BENEFICIARY_PROVINCE_COUNT-1) != null) {//19-Province
            // Index 17 of a 19-column row is not read; the province comes from index 18.
            transactionList.add(dnbtBuilder.newTransaction()
                    .name(record.get(0))
                    .accountNumber(record.get(1))
                    .sortCode(record.get(2))
                    .swift(record.get(3))
                    .bankCountry(record.get(4))
                    .bankAddressLine1(record.get(5))
                    .country(record.get(6))
                    .addressLine1(record.get(7))
                    .iban(record.get(8))
                    .transferAmount(record.get(9))
                    .reference(record.get(10))
					.transactionPurposeCode(record.get(FX_CROSSBORDER_PURPOSECODE_COUNT-1))
					.purposeCodeString(purposeCodeList)
					.province(record.get(FX_CROSSBORDER_WITH_BENEFICIARY_PROVINCE_COUNT-1))
                    .fileType(fileType)
                    .validateAndBuild());
        }else if (record.size() == FX_CROSSBORDER_WITH_BENEFICIARY_ADDRLINE2_COUNT && record.get(FX_CROSSBORDER_WITH_BENEFICIARY_ADDRLINE2_COUNT-1) != null) {//20-addressLine2
            transactionList.add(dnbtBuilder.newTransaction()
                    .name(record.get(0))
                    .accountNumber(record.get(1))
                    .sortCode(record.get(2))
                    .swift(record.get(3))
                    .bankCountry(record.get(4))
                    .bankAddressLine1(record.get(5))
                    .country(record.get(6))
                    .addressLine1(record.get(7))
                    .iban(record.get(8))
                    .transferAmount(record.get(9))
                    .reference(record.get(10))
					.transactionPurposeCode(record.get(FX_CROSSBORDER_PURPOSECODE_COUNT-1))
					.purposeCodeString(purposeCodeList)
					.province(record.get(FX_CROSSBORDER_WITH_BENEFICIARY_PROVINCE_COUNT-1))
                    .addressLine2(record.get(FX_CROSSBORDER_WITH_BENEFICIARY_ADDRLINE2_COUNT-1))
                    .fileType(fileType)
                    .validateAndBuild());
        }else if (record.size() == FX_CROSSBORDER_WITH_BENEFICIARY_ENTITYTYPE_COUNT && record.get(FX_CROSSBORDER_WITH_BENEFICIARY_ENTITYTYPE_COUNT-1) != null) {//21-enityType
            // Only this extended layout also maps index 11 as the payment reason or BoP code.
            transactionList.add(dnbtBuilder.newTransaction()
                    .name(record.get(0))
                    .accountNumber(record.get(1))
                    .sortCode(record.get(2))
                    .swift(record.get(3))
                    .bankCountry(record.get(4))
                    .bankAddressLine1(record.get(5))
                    .country(record.get(6))
                    .addressLine1(record.get(7))
                    .iban(record.get(8))
                    .transferAmount(record.get(9))
                    .reference(record.get(10))
					.paymentReasonOrBoPCode(record.get(11))
					.transactionPurposeCode(record.get(FX_CROSSBORDER_PURPOSECODE_COUNT-1))
					.purposeCodeString(purposeCodeList)
					.province(record.get(FX_CROSSBORDER_WITH_BENEFICIARY_PROVINCE_COUNT-1))
                    .addressLine2(record.get(FX_CROSSBORDER_WITH_BENEFICIARY_ADDRLINE2_COUNT-1))
                    .entityType(record.get(FX_CROSSBORDER_WITH_BENEFICIARY_ENTITYTYPE_COUNT-1))
                    .fileType(fileType)
                    .validateAndBuild());
        }
        else{
			// Fallback for 16- and 18-column rows, for padded shorter rows, and for the sizes
			// above whose last column was null. It reads indexes up to 15, which padding in
			// doValidation guarantees.
			transactionList.add(dnbtBuilder.newTransaction()
					.name(record.get(0))
					.accountNumber(record.get(1))
					.sortCode(record.get(2))
					.swift(record.get(3))
					.bankCountry(record.get(4))
					.bankAddressLine1(record.get(5))
					.country(record.get(6))
					.addressLine1(record.get(7))
					.iban(record.get(8))
					.transferAmount(record.get(9))
					.reference(record.get(10))
					.paymentReasonOrBoPCode(record.get(11))
					.fftPaymentReasonOrBoPCode(record.get(12))
					.intermediaryBankDetails(record.get(13))
					.receiverCorrespondentBankDetails(record.get(14))
					.accountTypeDescriptionName(record.get(15))
					.fileType(fileType)
					.validateAndBuild());
		}
	}


	private void setValuesForDomesticInstruction(List<TransactionCRUDTO> transactionList,DomesticBaseTxBuilder dbtBuilder,List<String> record,String fileType) throws MandatoryColumnEmpty {
		if(payAlertDetailsList != null){
		    transactionList.add(dbtBuilder.newTransaction()
		            .name(record.get(0))
		            .accountNumber(record.get(1))
		            .swiftOrSortCode(record.get(2))
		            .transferAmount(record.get(3))
		            .reference(record.get(4))
		            .fileType(fileType)
		            .payAlertDetailsListTO(payAlertDetailsList)
		            .validateAndBuild());
		}else if(record.size() == DOMESTIC_BASE_WITHOUT_PAYALERT_COLUMN_COUNT+1) {
		    // 6 = 5 + 1 columns, with the bank address country code in index 5.
		    transactionList.add(dbtBuilder.newTransaction()
		            .name(record.get(0))
		            .accountNumber(record.get(1))
		            .swiftOrSortCode(record.get(2))
		            .transferAmount(record.get(3))
		            .reference(record.get(4))
		            .bankAddressCountryCode(record.get(5))
		            .fileType(fileType)
		            .validateAndBuild());
		}else if(record.size() == DOMESTIC_BASE_WITHOUT_PAYALERT_COLUMN_COUNT+2) {
		    // 7 = 5 + 2 columns; only index 6 is trimmed before it is handed over.
		    transactionList.add(dbtBuilder.newTransaction()
		            .name(record.get(0))
		            .accountNumber(record.get(1))
		            .swiftOrSortCode(record.get(2))
		            .transferAmount(record.get(3))
		            .reference(record.get(4))
		            .bankAddressCountryCode(record.get(5))
		            .addressLine1(record.get(6).trim())
		            .fileType(fileType)
		            .validateAndBuild());
		} else {
		    // Reached for 4- or 5-column rows; a 4-column row was padded to 5 by doValidation, so
		    // its reference is empty.
		    transactionList.add(dbtBuilder.newTransaction()
		            .name(record.get(0))
		            .accountNumber(record.get(1).trim())
		            .swiftOrSortCode(record.get(2))
		            .transferAmount(record.get(3))
		            .reference(record.get(4))
		            .fileType(fileType)
		            .validateAndBuild());
		}
		// Done once after whichever branch built the row.
		warnings.addAll(dbtBuilder.getWarnings());
		warningsOfPayAlerts.addAll(dbtBuilder.getWarningsOfPayAlerts());
	}

	/**
	 * Answers true only when exactly one instrument is resolved and its first transaction type has
	 * payAlerts equal to "Y", ignoring case. Missing resolver, missing map or missing lookup keys
	 * all give false.
	 */
	private Boolean checkIfPayAlertEnabledOnInstrument(Map<String, String> resolverParam, String benCode, InstrumentResolverThirdParty instrumentResolverThirdParty) {
		String bencountryCode = null;
		// Both the resolver and the parameter map are needed; without either, the method skips the
		// lookup and returns false.
		if(instrumentResolverThirdParty != null && resolverParam != null ){
			if(benCode != null){
				bencountryCode = benCode;
			}else{
				// Used when the row supplied no country, which is the case for domestic and CDI
				// rows.
				bencountryCode =  resolverParam.get("beneficiaryCountry");
			}
			String selectedAccountId = resolverParam.get("orderingAccount");
			String transferCurrency = resolverParam.get("transferCurrency");
			String serviceLevel = resolverParam.get("serviceLevel");
			List<InstrumentTO> instruments = null;
			// All three keys must be present for the lookup to run; otherwise instruments stays
			// null and the result is false.
			if(selectedAccountId != null && transferCurrency != null && serviceLevel !=null){
				// orderingAccount is parsed into a Long here, so a non-numeric value throws
				// NumberFormatException.
				instruments = instrumentResolverThirdParty.getListOfThirdPartyTransferInstruments(new Long(selectedAccountId), transferCurrency, serviceLevel, bencountryCode);
			}
			// Zero or several matching instruments both count as "not enabled".
			if(instruments != null && instruments.size() == 1){
				InstrumentTO instrument = instruments.get(0);
				List<InstrumentTransactionTypeTO> instrumentTransactionTypeList = instrument.getInstrumentTransactionTypeTOs();
				// Only the first transaction type of the single instrument decides the result.
				InstrumentTransactionTypeTO instrumentTransactionType = instrumentTransactionTypeList.get(0);
				if(instrumentTransactionType != null && instrumentTransactionType.getPayAlerts() != null && instrumentTransactionType.getPayAlerts().equalsIgnoreCase("Y")){
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Validation order matters. The empty check comes first, the column count is checked only for
	 * CDI and unclassified rows, and the mandatory-column checks come before padding, so padded empty
	 * strings are never reported as missing data.
	 */
	private void doValidation(int lineNo, List<String> record, String isDomestic) throws InvalidFileFormatException, MandatoryColumnEmpty {

        // A row that splits into no values is rejected before any index is read.
        if (record.isEmpty())
            throw new InvalidFileFormatException("0 seperated values is not valid");

        // Unclassified and CDI rows must have one of the listed column counts, or 24 for a CDI row
        // with pay alerts. Domestic and international rows skip this check.
        if (isDomestic == null && !(isCDI != null && record.size() == CDI_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT+19) && !ValidationUtils.isNumberInSet(record.size(), VALID_FILE_COLUMN_COUNTS)) {
            // Only reached for rows that were not classified as domestic or international. A
            // 24-column CDI row is exempt, and 24 is not in VALID_FILE_COLUMN_COUNTS.
            throw new InvalidFileFormatException("Incorrect number of fields in the record");
        }

        // Holds the first position reported by matchMandatoryFields in whichever branch runs, and
        // is reused in the follow-up empty check.
        int pos = 0;
        if (isDomestic != null && "Y".equalsIgnoreCase(isDomestic)) {
            if ((pos = ValidationUtils.matchMandatoryFields(record, DOMESTIC_BASE_MANDATORY_MASK)) > 0)
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,pos,MandatoryColumnEmpty.Version.TYPE1);
            // Even when the mask check returns zero, an empty first column is still rejected at
            // position 0.
            if (pos == 0 && ValidationUtils.isEmpty(record.get(0)))
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,pos,MandatoryColumnEmpty.Version.TYPE1);
            // A 4-column domestic row gets one empty reference so the builders can read index 4.
            while (record.size() < DOMESTIC_BASE_WITHOUT_PAYALERT_COLUMN_COUNT)
                record.add(EMPTY);
        }
        else if (isCDI != null && "Y".equalsIgnoreCase(isCDI)) {
            // CDI rows are checked against their own mask and reported with version TYPE3.
            if ((pos = ValidationUtils.matchMandatoryFields(record, CDI_NON_BASE_MANDATORY_MASK)) > 0)
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,pos,MandatoryColumnEmpty.Version.TYPE3);
            if (pos == 0 && ValidationUtils.isEmpty(record.get(0)))
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,pos,MandatoryColumnEmpty.Version.TYPE3);
            // Columns 1, 2 and 3 are each checked explicitly, and each failure is reported at
            // position 2.
            if ( ValidationUtils.isEmpty(record.get(1)) )
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,2, MandatoryColumnEmpty.Version.TYPE3);
            if ( ValidationUtils.isEmpty(record.get(2)) )
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,2, MandatoryColumnEmpty.Version.TYPE3);
            if ( ValidationUtils.isEmpty(record.get(3)) )
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,2, MandatoryColumnEmpty.Version.TYPE3);
            // A 4-column CDI row has no reference column, so it is rejected at position 4 instead
            // of being padded.
            if ( record.size() == 4 )
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,4, MandatoryColumnEmpty.Version.TYPE3);


            // The record is padded in place, so the list returned by SVParser.parse must accept
            // add.
            while (record.size() < CDI_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT)
                record.add(EMPTY);

        }
        else {
            // International and unclassified rows are reported with version TYPE2.
            if ((pos = ValidationUtils.matchMandatoryFields(record, FX_DOMESTIC_NON_BASE_MANDATORY_MASK)) > 0)
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,pos,MandatoryColumnEmpty.Version.TYPE2);
            if (pos == 0 && ValidationUtils.isEmpty(record.get(0)))
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,pos,MandatoryColumnEmpty.Version.TYPE2);
            // Column 2 or 3 may be empty on its own, but not both; if both are empty the row is
            // rejected at position 2.
            if ( ValidationUtils.isEmpty( record.get(2) ) && ValidationUtils.isEmpty( record.get(3) ) )
                throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,lineNo,2,MandatoryColumnEmpty.Version.TYPE2);

            // For example, a 12-column unclassified row gains four empty strings, so the fallback
            // builder in setValuesForCrossBorderInstruction can read index 15.
            while (record.size() < FX_DOMESTIC_NON_BASE_WITHOUT_PAYALERT_COLUMN_COUNT)
                record.add(EMPTY);
        }

    }

    /**
     * Each check method reports whether any row parsed by this instance raised one specific
     * builder warning.
     */
    public boolean checkAccountNameCharExceed(){
        return warnings.contains(UploadFileWarnings.accountNameLengthExceed);
    }

    public boolean checkReferenceCharExceed() {
        return warnings.contains(UploadFileWarnings.referenceLengthExceed);
    }

    public boolean checkBeneficiaryAddressLine1CharExceed(){
        return warnings.contains(UploadFileWarnings.addressLine1LengthExceed);
    }
    
    public boolean checkBeneficiaryAddressLine2CharExceed(){
        return warnings.contains(UploadFileWarnings.addressLine2LengthExceed);
    }
    
    public boolean checkBeneficiaryEntityTypeCharExceed(){
        return warnings.contains(UploadFileWarnings.entityTypeLengthExceed);
    }
    
    public boolean checkBeneficiaryProvinceCharExceed(){
        return warnings.contains(UploadFileWarnings.beneficiaryProvinceLengthExceeded);
    }

    /**
     * Reports the BIC length warning.
     */
    public boolean lengthNotMatched() {
        return warnings.contains(UploadFileWarnings.bicLengthIncorrect);
    }

    /**
     * Reports the country code length warning.
     */
    public boolean countryCodeLengthNotMatched() {
        return warnings.contains(UploadFileWarnings.countryCodeLengthExceeded);
    }

    public boolean checkCdiNumberExceed() {
        return warnings.contains(UploadFileWarnings.cdiNumberLengthExceed);
    }
    
    /**
     * alertId is the zero-based index of the alert group within the row, not a file line number,
     * and it is passed as the line argument of the exception. The null version argument marks
     * these as pay-alert errors.
     */
    private void doValidationForPayAlerts(AlertDetailsListTO payAlertDetailsList) throws InvalidFileFormatException, MandatoryColumnEmpty {

        if(payAlertDetailsList != null)
        {
            int alertId = 0;
            for (AlertDetailsTO payAlertDetailsTO : payAlertDetailsList.getAlertDetailsList()) {
                // A non-empty notify field makes alert type, title and name, and email or number
                // each required. Title and email both empty is reported first, at position 4.
                if(!ValidationUtils.isEmpty(payAlertDetailsTO.getNotify())) {
                    if ((ValidationUtils.isEmpty(payAlertDetailsTO.getTitleAndName()) && ValidationUtils.isEmpty(payAlertDetailsTO.getEmailOrNumber())))
                        throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,alertId,4, null);
                // Checked second, so a group missing both title and email reports 4 rather than 0.
                if (ValidationUtils.isEmpty(payAlertDetailsTO.getAlertType()))
                        throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,alertId,0, null);
                // Reported at position 2; a missing email or number alone is reported at position
                // 3.
                if (ValidationUtils.isEmpty(payAlertDetailsTO.getTitleAndName()))
                    throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,alertId,2, null);
                    if (ValidationUtils.isEmpty(payAlertDetailsTO.getEmailOrNumber()))
                        throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,alertId,3, null);
                }
                else
                {
                    // With no notify value, the alert type is still required and is reported at
                    // position 0.
                    if(ValidationUtils.isEmpty(payAlertDetailsTO.getAlertType())){
                        throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,alertId,0, null);
                    }
                    // Either missing field is reported at the single position 5.
                    if((ValidationUtils.isEmpty(payAlertDetailsTO.getTitleAndName())) || (ValidationUtils.isEmpty(payAlertDetailsTO.getEmailOrNumber())))
                        throw new MandatoryColumnEmpty(MANDATORY_COLUMN_MISSING_DATA,alertId,5, null);
                }
                // Incremented only after a group passes, so it matches the index of the group that
                // failed.
                alertId++;

            }

        }
    }
    
	/**
	 * Pay alert columns are read from index 5 for domestic rows, from index 6 for CDI rows and from
	 * index 15 otherwise, in groups of four: notify, alert type, title and name, email or number.
	 */
	private AlertDetailsListTO createPayAlertsListTO(List<String> record, String isDomestic) throws InvalidFileFormatException,
			MandatoryColumnEmpty {
		// Always returns a list object, empty when the record is null or empty or when every group
		// is blank.
		AlertDetailsListTO payAlertDetailsListTO = new AlertDetailsListTO();
		if (record != null && !record.isEmpty()) {
			List<String> payAlertsStringList;
			// isDomestic is null only for CDI rows.
			if ("Y".equalsIgnoreCase(isDomestic)) {
				// A 25-column domestic row leaves 20 columns here, which is five full groups.
				payAlertsStringList = record.subList(5, record.size());
			} else if (isDomestic == null) {
				// On a 24-column CDI row the groups follow the second biller reference in column 5,
				// which leaves 18 columns: 4 alert groups and a short fifth one.
				payAlertsStringList = record.subList(6, record.size());
			} else {
				// A 35-column international row leaves 20 columns from index 15, which is five
				// full groups.
				payAlertsStringList = record.subList(15, record.size());
			}
			AlertDetailsTO payAlertDetails;
			// The groups are read in the order notify, alert type, title and name, email or
			// number.
			int targetSize = 4; //payAlertDetails has 4 attributes
			// The chunks are views on record, so padding a short chunk below changes record too.
			List<List<String>> payAlertsStringLists = splitPayAlertsStringList(payAlertsStringList, targetSize);
			for (int i = 0; i < payAlertsStringLists.size(); i++) {
				List<String> alertFields = payAlertsStringLists.get(i);
				// Only the last chunk can be short. For example, a 24-column CDI row leaves 18
				// columns, giving a last chunk of 2 that gets two empty strings.
				if (alertFields.size() < 4) {
					//make sure each row have minimum of 4 fields
					while (alertFields.size() != 4) {
						// alertFields is a subList view, so adding to it also inserts into record at that
						// position. Nothing reads record after this point.
						alertFields.add("");
					}
				}
				//if all fields are blank then ignore the row
				if (!(alertFields.get(0).isEmpty() && alertFields.get(1).isEmpty() && alertFields.get(2).isEmpty() && alertFields.get(3).isEmpty())) {
					// A group is kept when at least one of its four fields is non-empty;
					// completeness is checked later by doValidationForPayAlerts.
					payAlertDetails = new AlertDetailsTO();
					payAlertDetails.setNotify(alertFields.get(0));
					payAlertDetails.setAlertType(alertFields.get(1));
					payAlertDetails.setTitleAndName(alertFields.get(2));
					payAlertDetails.setEmailOrNumber(alertFields.get(3));
					payAlertDetailsListTO.addPayAlertDetails(payAlertDetails);
				}
			}
		}
		return payAlertDetailsListTO;
	}
	/**
	 * Cuts the list into consecutive subList views of targetSize, with a shorter last view. For
	 * example, 18 items at size 4 give views of 4, 4, 4, 4 and 2. An empty list gives no views.
	 * targetSize must be positive, since with zero the index never advances.
	 */
	public static <T> List<List<T>> splitPayAlertsStringList(List<T> list, int targetSize) {

		List<List<T>> lists = new ArrayList<>();
		for (int i = 0; i < list.size(); i += targetSize) {
			lists.add(list.subList(i, Math.min(i + targetSize, list.size())));
		}
		return lists;
	}

    /**
     * Returns the live set, so later parse calls keep adding to what the caller holds.
     */
    public Set<String> getWarningsOfPayAlerts() {
        return warningsOfPayAlerts;
    }

    /**
     * Replaces the set that later rows add to; warnings already collected in the old set stay
     * there.
     */
    public void setWarningsOfPayAlerts(Set<String> warningsOfPayAlerts) {
        this.warningsOfPayAlerts = warningsOfPayAlerts;
    }

    /**
     * Reports the invalid transaction purpose code warning from any cross-border row.
     */
    public boolean checkTxpurposeCodeMismatch(){
    	return warnings.contains(UploadFileWarnings.invalidTransactionPurposeCode);
    
    }
}
