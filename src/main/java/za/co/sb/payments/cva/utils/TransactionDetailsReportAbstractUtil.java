/*
 * Builds a printable report object (PaymentPrintTransactionTO) for one credit transaction of a
 * payment instruction. The constructor picks the credit transaction whose id matches, counts how
 * many credit transactions share its account number, casts the banking service attributes when the
 * instruction has an agreement key, and appends the class of entry description to the entry class.
 * setupTransactionReportTO then copies beneficiary, debit, batch, FX, status, pay alert and BOP
 * details into a new print object, and later steps deliberately overwrite fields set by earlier
 * ones. Subclasses supply the two feature-access checks that gate pay alert visibility and
 * beneficiary hiding. getBopValues, processCodeList and getPayAlertValues turn code and alert
 * lists into newline-separated display text.
 */
package za.co.sb.payments.cva.utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.transformer.DozerMapper;
import za.co.sb.payments.common.to.instruction.PaymentPrintTransactionTO;
import za.co.sb.payments.common.utils.payments.BasicUtil;
import za.co.sb.payments.common.utils.payments.instructions.FxReportHelper;
import za.co.sb.payments.common.utils.payments.status.RetrieveStatusUtility;
import za.co.sb.payments.cva.utils.bopsynthesis.CVAOTTAssembleSynthesisBopDetails;
import za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.instructionservice.to.BankingServiceAttributeListTO;
import za.co.sb.payments.instructionservice.to.BankingServiceAttributeTO;
import za.co.sb.payments.instructionservice.to.BillListTO;
import za.co.sb.payments.instructionservice.to.ClassOfEntryTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailReportTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionGroupDetailsTO;
import za.co.sb.payments.instructionservice.to.InstrumentDetailsTO;
import za.co.sb.payments.instructionservice.to.InstrumentTransactionTypeTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransactionStatusTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsListTO;
import za.co.sb.payments.to.beneficiaries.AlertDetailsTO;

/**
 * Abstract class with common transaction report code.
 */
public abstract class TransactionDetailsReportAbstractUtil {

    /**
     * Filled only when the instruction has an agreement key. While it stays null, the pay alert
     * scan in setupTransactionReportTO finds nothing, so pay alerts stay off.
     */
    private BankingServiceAttributeListTO bankingServiceAttributeListTO;
    /**
     * Becomes true when any attribute valued "T" is named PayAlerts. Nothing sets it back to
     * false, so once true it stays true for every later call on the same object.
     */
    private boolean payAlertsEnabled = false;
    /**
     * The credit transaction whose id equals transactionId, chosen in the constructor. If several
     * ids match, the last one in the list wins. Most beneficiary fields of the report are read
     * from it.
     */
    protected TransactionCRUDTO transactionCRUDTO;
    /**
     * Supplies the status code, the authorisers text and the report status.
     * setupTransactionReportTO clears the authorisers on this object itself for statuses AI and
     * AA, so the caller's object changes too.
     */
    private InstructionDetailReportTO instructionDetailReportTO;
    private InstrumentTransactionTypeTO instrumentTransactionTypeTO;
    private BillListTO billListTO;
    /**
     * Id of the credit transaction the report is for. The constructor compares it with equals, and
     * setupTransactionReportTO compares it both with equals and through longValue.
     */
    protected Long transactionId;
    /**
     * How many credit transactions carry the selected account number. It is passed to the BOP data
     * as text under "AccountOccurance".
     */
    private int acctNoOccurance;
    /**
     * Passed together with billMap to BasicUtil.performQueryToFindBillTxns. Both live on the
     * object, so anything put in them stays there for later calls.
     */
    private List<Long> billKeysList = new ArrayList<>();
    /**
     * Read after the bill query: each entry's list of transaction ids is searched for
     * transactionId.
     */
    private HashMap<Long, List<Long>> billMap = new HashMap<>();
    /**
     * Alert status codes, matched exactly with case mattering. Each is turned into display text,
     * and any other code becomes a single space.
     */
    private static final String PENDING_CREATE_STATUS = "PC";
    private static final String PENDING_RESENT_STATUS = "PR";
    private static final String SENT_STATUS = "SS";
    private static final String RESENT_STATUS = "RS";
    /**
     * Payment type passed to prepareBopData when the BOP synthesis data is built.
     */
    public static final int PAYMENT_TYPE = 0;
    /**
     * Compared with the transaction's document sighting flag, ignoring case. A match adds a
     * document sighting reference to the report.
     */
    private static final String YES = "S";
    

    /**
     * The field assignments and the credit transaction lookup must come before setEntryClass,
     * which reads transactionCRUDTO and instrumentTransactionTypeTO.
     */
    public TransactionDetailsReportAbstractUtil(Long transactionId, InstructionDetailsTO instructionDetailsTO,
                    InstructionDetailReportTO instructionDetailReportTO, InstrumentTransactionTypeTO instrumentTransactionTypeTO,
                    BillListTO billListTO) {
        super();
        this.transactionId = transactionId;
        this.instructionDetailReportTO = instructionDetailReportTO;
        this.instrumentTransactionTypeTO = instrumentTransactionTypeTO;
        this.billListTO = billListTO;

        List<String> duplicateAccountNoList = new ArrayList<>();

        // Every credit account number is collected, including those of transactions with a null
        // id. Only a non-null id equal to transactionId selects the transaction.
        for (TransactionCRUDTO trx : instructionDetailsTO.getCreditTransactions()) {
            duplicateAccountNoList.add(trx.getAccountNumber());
            if (trx.getTransactionId() != null && trx.getTransactionId().equals(transactionId)) {
                this.transactionCRUDTO = trx;
            }
        }
        // Counts how many credit transactions share the selected transaction's account number. The
        // selected one is included, so the count is at least 1. For example, accounts A, B, A with
        // A selected gives 2. Null account numbers are counted like any other value. The count is
        // passed as "AccountOccurance", but the BOP data takes the transaction by "instructionNoWithTransNo".
        acctNoOccurance = Collections.frequency(duplicateAccountNoList, transactionCRUDTO.getAccountNumber());

        // Typecast banking Service Atttribute list objects to class
        if (instructionDetailsTO.getAgreementKey() != null) {
            // The attribute list arrives as a generic transfer object and is narrowed through
            // TypeCastTransferObject before the pay alert scan reads it.
            this.bankingServiceAttributeListTO =
                            (BankingServiceAttributeListTO) TypeCastTransferObject.typeCast(instructionDetailsTO
                                            .getBankingServiceAttributeListTO());
        }
        // Called only from here, so the description is appended at most once for each object.
        setEntryClass();

    }

    /**
     * Appends the matching class of entry description to the transaction's entry class code.
     */
    private void setEntryClass() {
        // Runs only when a transaction type is given, its mandatory flag is exactly "Y" and its
        // class of entry list has at least one entry. Otherwise the entry class is left as it is.
        if (this.instrumentTransactionTypeTO != null
                        && "Y".equals(this.instrumentTransactionTypeTO.getClassOfEntryMandatory())
                        && !this.instrumentTransactionTypeTO.getClassOfEntryTypeTO().getClassOfEntryTOList().isEmpty()) {
            // The raw Iterator needs the cast to ClassOfEntryTO below.
            Iterator iterator = this.instrumentTransactionTypeTO.getClassOfEntryTypeTO().getClassOfEntryTOList().iterator();

            while (iterator.hasNext()) {
                ClassOfEntryTO classOfEntryTO = (ClassOfEntryTO) iterator.next();
                // Codes are compared exactly. Only the first matching code is used. For example,
                // code "01" with description "Salary" turns the entry class "01" into "01-Salary".
                if (classOfEntryTO.getCode().equals(this.transactionCRUDTO.getEntryClass())) {
                    this.transactionCRUDTO.setEntryClass(this.transactionCRUDTO.getEntryClass() + '-'
                                    + classOfEntryTO.getDescription());
                    break;
                }
            }
        }
    }


    /**
     * Used for print out of the transaction report detail.
     * 
     * @param instructionGroupDetailsTO
     * @param instructionDetailsTO
     * @param instrumentListTO
     * @return
     */
    
    public PaymentPrintTransactionTO setupTransactionReportTO(
                    InstructionGroupDetailsTO instructionGroupDetailsTO,
                    InstructionDetailsTO instructionDetailsTO,
                    InstrumentDetailsTO instrumentListTO) {
        // Fields are set in a fixed order, and several are overwritten further down: date created,
        // transaction status, hide amount, beneficiary address and the CDI and counterparty
        // blanking. Keep that order when adding steps.
        PaymentPrintTransactionTO printTO = new PaymentPrintTransactionTO();
        List<TransactionCRUDTO> debitTransactionCRUDTOs = instructionDetailsTO.getDebitTransactions();
        // The first debit transaction is the only source of the debit-side fields in this method.
        TransactionCRUDTO debitTransactionCRUDTO = debitTransactionCRUDTOs.get(0);
        String debitAccountBICCode = debitTransactionCRUDTO.getInternationalBankCode();
        // The debtor country is later joined into the final status text as an object, through
        // string concatenation.
        CountryTO countryDebitor = CountryDetails.getInstance().getCountry(debitTransactionCRUDTO.getCountryCode());
        List<TransactionCRUDTO> transactionCRUDTOs = instructionDetailsTO.getCreditTransactions();
        TransactionCRUDTO creditTransactionCRUDTOfx = null;
        // Finds the credit transaction for the FX section. The last one whose id equals
        // transactionId wins.
        for (TransactionCRUDTO creditTransactionfx : transactionCRUDTOs) {
        	if(transactionId.equals(creditTransactionfx.getTransactionId())) {
        		creditTransactionCRUDTOfx = creditTransactionfx;
        	}
        }
        // The FX currency details and the mapped credit transaction are only set when the
        // instruction says "Yes" to FX, ignoring case. Otherwise the FX-related sections are
        // turned off. They can be turned back on by the debit-side checks further down.
        if ("Yes".equalsIgnoreCase(instructionDetailsTO.getFxOnInstruction())) {
        	FxReportHelper.setCurrencyDetailsInReport(creditTransactionCRUDTOfx, printTO);
        	// Copies the credit transaction into the common instruction package's
        	// TransactionCRUDTO type for the print object.
        	printTO.setTransactionCRUDTO(DozerMapper.map(creditTransactionCRUDTOfx, za.co.sb.payments.common.to.instruction.TransactionCRUDTO.class));
        } else {
        	printTO.setFxInvolved(false);
        	printTO.setPbdVisible(false);
        	printTO.setRfqVisible(false);
        	printTO.setEriVisible(false);
        }
        // The FX flag is copied as it is, whatever its value, whenever it is not null.
        if (instructionDetailsTO.getFxOnInstruction() != null) {
            printTO.setFxOnInstruction(instructionDetailsTO.getFxOnInstruction());
        }

        // These locals are filled only inside the matching credit transaction below. The bill
        // branch further down reads instrumentTxnTypeTransactionCRUDTO.
        TransactionCRUDTO instrumentTxnTypeTransactionCRUDTO = null; 
        String beneficaryAddress   = null ; 
        // Starts empty, so the bank address is "" when neither address line is present.
        StringBuilder beneficaryBankAddress = new StringBuilder("");  
        String finalStatus  = null;
        String finalStatus1 = null;
        
        
        // Both ids are unboxed here, so a credit transaction with a null id cannot be compared
        // this way.
        for (TransactionCRUDTO trx : transactionCRUDTOs) {
            if (trx.getTransactionId().longValue() == transactionId.longValue()) {
                instrumentTxnTypeTransactionCRUDTO = trx;
                if(trx.getBeneficiaryAddr() != null){
                    if(trx.getBeneficiaryAddr().getBuildingNumber() != null){
                        beneficaryAddress = trx.getBeneficiaryAddr().getBuildingNumber();
                    }
                    if(beneficaryAddress != null && trx.getBeneficiaryAddr().getAddressLine1() != null){
                        beneficaryAddress = beneficaryAddress.concat(trx.getBeneficiaryAddr().getAddressLine1());
                    }else if (beneficaryAddress == null) {
                        beneficaryAddress = trx.getBeneficiaryAddr().getAddressLine1();
                    }
                    if(beneficaryAddress != null && trx.getBeneficiaryAddr().getAddressLine2() != null){
                        beneficaryAddress = beneficaryAddress.concat(trx.getBeneficiaryAddr().getAddressLine2());
                    }else if (beneficaryAddress == null) {
                        beneficaryAddress = trx.getBeneficiaryAddr().getAddressLine2();
                    }
                    if(beneficaryAddress != null && trx.getBeneficiaryAddr().getAddressLine3() != null){
                        beneficaryAddress = beneficaryAddress.concat(trx.getBeneficiaryAddr().getAddressLine3());
                    }else if (beneficaryAddress == null) {
                        beneficaryAddress = trx.getBeneficiaryAddr().getAddressLine3();
                    }
                    if(beneficaryAddress != null && trx.getBeneficiaryAddr().getAddressLine4() != null){
                        beneficaryAddress = beneficaryAddress.concat(trx.getBeneficiaryAddr().getAddressLine4());
                    }else if (beneficaryAddress == null) {
                        beneficaryAddress = trx.getBeneficiaryAddr().getAddressLine4();
                    }
                    if(beneficaryAddress != null && trx.getBeneficiaryAddr().getAddressLine5() != null){
                        beneficaryAddress = beneficaryAddress.concat(trx.getBeneficiaryAddr().getAddressLine5());
                    }else if (beneficaryAddress == null) {
                        beneficaryAddress = trx.getBeneficiaryAddr().getAddressLine5();
                    }
                    if(beneficaryAddress != null && trx.getBeneficiaryAddr().getStreetName() != null){
                        beneficaryAddress = beneficaryAddress.concat(trx.getBeneficiaryAddr().getStreetName());
                    }else if (beneficaryAddress == null) {
                        beneficaryAddress =  trx.getBeneficiaryAddr().getStreetName();
                    }
                    if(beneficaryAddress != null && trx.getBeneficiaryAddr().getSubUrb() != null){
                        beneficaryAddress = beneficaryAddress.concat(trx.getBeneficiaryAddr().getSubUrb());
                    }else if (beneficaryAddress == null) {
                        beneficaryAddress = trx.getBeneficiaryAddr().getSubUrb() ;
                    }
                    if(beneficaryAddress != null && trx.getBeneficiaryAddr().getCountrySubDivision() != null){
                        beneficaryAddress = beneficaryAddress.concat(trx.getBeneficiaryAddr().getCountrySubDivision());
                    }else if (beneficaryAddress == null) {
                        beneficaryAddress = trx.getBeneficiaryAddr().getCountrySubDivision() ;
                   }
                    
                    if(beneficaryAddress != null && trx.getBeneficiaryAddr().getPostalCode() != null){
                        beneficaryAddress = beneficaryAddress.concat(trx.getBeneficiaryAddr().getPostalCode()) ;
                    }else if (beneficaryAddress == null) {
                        beneficaryAddress = trx.getBeneficiaryAddr().getPostalCode();
                   }
                   
                }
                // Set here only when at least one address part was present.
                if(beneficaryAddress != null){
                  printTO.setBeneficiaryAddress(beneficaryAddress);
                }
                // The identification number is copied only when present, so the print object keeps
                // its own value otherwise.
                if(trx.getIdentificationNo() != null){
                      printTO.setIdentificationNo(trx.getIdentificationNo());
                  }
                  
                // A country name is set only when the code resolves to a country that has a name.
                // The passport country below follows the same rule.
                CountryTO nationalityCountryTO = CountryDetails.getInstance().getCountry(trx.getBeneficiaryNationality());
                if(nationalityCountryTO != null && nationalityCountryTO.getCountryName() != null){
                       printTO.setBeneficiaryNationality(nationalityCountryTO.getCountryName());
                   }
                CountryTO passportCountryTO = CountryDetails.getInstance().getCountry(trx.getPassportCountry());
                if(passportCountryTO != null && passportCountryTO.getCountryName() != null){
                       printTO.setPassportCountry(passportCountryTO.getCountryName());
                   }
              
                // "M" and "F", ignoring case, map to translated labels. Any other gender value
                // leaves the field unset.
                if(trx.getBeneficiaryGender() != null && "M".equalsIgnoreCase(trx.getBeneficiaryGender())){
                    printTO.setBeneficiaryGender(Internationalizer.getInstance().retrieveValue("PAY_INIbeneficiaryGenderMale"));
                }else if(trx.getBeneficiaryGender() != null && "F".equalsIgnoreCase(trx.getBeneficiaryGender())){
                    printTO.setBeneficiaryGender(Internationalizer.getInstance().retrieveValue("PAY_INIbeneficiaryGenderFemale"));
                }

                // Categories "N", "I" and "E", ignoring case, map to translated labels. Any other
                // value leaves the field unset.
                if(trx.getBeneficiaryEntityCategory() != null && "N".equalsIgnoreCase(trx.getBeneficiaryEntityCategory())){
                    printTO.setBeneficiaryEntityCategory(Internationalizer.getInstance().retrieveValue("PAY_INIBeneficiaryCategoryNotApplicable"));
                }else if(trx.getBeneficiaryEntityCategory() != null && "I".equalsIgnoreCase(trx.getBeneficiaryEntityCategory())){
                    printTO.setBeneficiaryEntityCategory(Internationalizer.getInstance().retrieveValue("PAY_INIBeneficiaryCategoryIndividual"));
                }else if(trx.getBeneficiaryEntityCategory() != null && "E".equalsIgnoreCase(trx.getBeneficiaryEntityCategory())){
                    printTO.setBeneficiaryEntityCategory(Internationalizer.getInstance().retrieveValue("PAY_INIBeneficiaryCategoryEntity"));
                }
                // The passport and identification-number labels are chosen from the identification
                // type field. Both compare exactly, with case mattering.
                if(trx.getIdentificationType() != null && "1000".equals(trx.getIdentificationType())){
                    printTO.setIdentificationType(Internationalizer.getInstance().retrieveValue("PAY_INIbeneficiaryPassportNumber"));
                }else if(trx.getIdentificationType() != null && "1002".equals(trx.getIdentificationType())) {
                    printTO.setIdentificationType(Internationalizer.getInstance().retrieveValue("PAY_INIbeneficiaryIdentificationNumber"));
                }
                // The two translated fragments wrap the debtor country and branch name twice,
                // giving country + " - " + branch + finalStatus + country + " - " + branch +
                // finalStatus1.
                finalStatus  =Internationalizer.getInstance().retrieveValue("PAY_INITransactionReportfinalStatus");
                finalStatus1 =Internationalizer.getInstance().retrieveValue("PAY_INITransactionReportfinalStatus1");
                
                printTO.setTransactionReportOtherthanFinalStatus(countryDebitor + " - " + trx.getBankBranchName() +  finalStatus +
                              countryDebitor + " - " +
                              trx.getBankBranchName() +
                              finalStatus1 );

                printTO.setBeneficiaryBankName(trx.getFinancialInstitutionName());
                printTO.setBeneficiaryBankBranchName(trx.getBankBranchName());
                printTO.setRateRequestType(trx.getRateRequestType());
                // Exchange rate information comes from the first debit transaction, not from this
                // credit transaction. Further down, its presence decides the final hide-amount
                // override.
                printTO.setExchangeRateInformation(debitTransactionCRUDTOs.get(0).getExchangeRateInformation());
                printTO.setEntryClass(trx.getEntryClass());

                if(trx.getBankAddressTO().getAddressLine1() != null){
                	beneficaryBankAddress.append(trx.getBankAddressTO().getAddressLine1());
                }
                if(trx.getBankAddressTO().getAddressLine2() != null){
                	beneficaryBankAddress.append(", " + trx.getBankAddressTO().getAddressLine2());
                }
                // Sets the beneficiary address again without the null check above, so a null
                // address is stored here.
                printTO.setBeneficiaryAddress(beneficaryAddress);
                printTO.setBeneficiaryBankAddress(beneficaryBankAddress.toString());
                
                // The base currency is shown in parentheses only when it is not blank, so "ZAR"
                // becomes "(ZAR)".
                if (trx.getBaseCurrency() != null && trx.getBaseCurrency().trim().length() > 0) {
                    printTO.setBaseCurrency("(" + trx.getBaseCurrency() + ")");
                }
                // The base amount is shown only when the instruction's total in base currency is
                // non-zero. compareTo ignores scale, so a total of 0.00 counts as zero and clears
                // the amount.
                if ((instructionDetailsTO.getTotalAmountInBaseCurrency() != null)
                        && (instructionDetailsTO.getTotalAmountInBaseCurrency().compareTo(BigDecimal.ZERO) != 0)) {
                    printTO.setTotalAmountInBaseCurrency(trx.getBaseAmount());
                } else {
                    printTO.setTotalAmountInBaseCurrency(null);
                }
                printTO.setCurrency(trx.getCurrency());
                // The reference is built from the transaction by DocumentSightingUtils.
                if (YES.equalsIgnoreCase(trx.getDsRequired())) {
                    printTO.setDocumentSightingReference(DocumentSightingUtils.getInstructionTransactionID(trx)); 
                } 
            }
        }

        // Both BIC fields of the debit account come from the first debit transaction. The same
        // value is set again as DebitAccountBIC further down.
        printTO.setDebitAccountBicSwift(instructionDetailsTO.getDebitTransactions().get(0).getBicCode());

        if (instructionDetailsTO != null && instructionDetailsTO.getDebitTransactions() != null && instructionDetailsTO.getDebitTransactions().get(0) != null && instructionDetailsTO.getDebitTransactions().get(0).getExchangeRate() != null) {
			// The rate is set only when the first debit transaction carries an exchange rate. It
			// is converted to BigDecimal for the print object.
			BigDecimal exchangeRate = new BigDecimal(instructionDetailsTO.getDebitTransactions().get(0).getExchangeRate());
            printTO.setRate(exchangeRate);
        }

        // Amount is the debit amount as text. The debit amount field takes the value in the
        // account's own currency.
        printTO.setAmount(instructionDetailsTO.getDebitTransactions().get(0).getAmount().toString());
        printTO.setDebitAmount(instructionDetailsTO.getDebitTransactions().get(0).getAccountCurrencyAmount());

        printTO.setBatchId(instructionDetailsTO.getBatchId().toString());
        printTO.setCustomerBatchRef(instructionDetailsTO.getCustomerBatchReference());
        printTO.setCustomerPaymentType(instructionDetailsTO.getPaymentType());
        printTO.setBatchCurrency(instructionDetailsTO.getCurrency());
        printTO.setStatusCode(instructionDetailsTO.getStatus());
        printTO.setTransactionStatus(instructionDetailsTO.getTransactionFeedbackStatus());
        // The CDI number set here decides the beneficiary blanking further down.
        printTO.setCdiNumber(transactionCRUDTO.getCdiNumber() != null ? transactionCRUDTO.getCdiNumber() : null);

        printTO.setTransactionId(transactionId);
        // Null text fields become "" so the report shows blanks rather than nulls.
        printTO.setBeneficiaryName(transactionCRUDTO.getAccountOwnerName() != null ? transactionCRUDTO.getAccountOwnerName() : "");
        printTO.setAccountNumber(transactionCRUDTO.getAccountNumber() != null ? transactionCRUDTO.getAccountNumber() : "");
        printTO.setIban(transactionCRUDTO.getIban() != null ? transactionCRUDTO.getIban() : "");
        printTO.setBicSwift(transactionCRUDTO.getInternationalBankCode() != null ? transactionCRUDTO.getInternationalBankCode() : "");
        printTO.setSortCode(transactionCRUDTO.getBranchSortCode() != null ? transactionCRUDTO.getBranchSortCode() : "");
        printTO.setBeneficiaryReference(transactionCRUDTO.getDescription() != null ? transactionCRUDTO.getDescription() : "");
        // The status description is looked up in the "cvainstructionstatus" set. The final
        // hide-amount check compares this translated text with "Successfully Processed".
        printTO.setStatus(RetrieveStatusUtility.retrieveInstructionStatus("cvainstructionstatus", instructionDetailsTO.getStatus()));
        printTO.setTransferAmount(transactionCRUDTO.getAmount() != null ? transactionCRUDTO.getAmount() : BigDecimal.ZERO);
        printTO.setInstrumentTxTypeName(transactionCRUDTO.getInstrumentTxTypeName() != null ? transactionCRUDTO.getInstrumentTxTypeName() : "");
        printTO.setPaymentId(instructionDetailsTO.getInstructionId().toString());
        printTO.setTransferCurrency(transactionCRUDTO.getCurrency());

        // The execution date is wrapped in a Date and rendered as a short date with no time part,
        // in the server time zone.
        String convertedDate = DateConverter2.renderDateAsString(new Date(instructionDetailsTO.getExecutionDate()),
                        SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER);
        printTO.setValueDate(convertedDate);
        printTO.setInstructionCode(transactionCRUDTO.getInstructionCode() != null ? transactionCRUDTO.getInstructionCode() : "");
        printTO.setInstructionText(transactionCRUDTO.getInstructionText() != null ? transactionCRUDTO.getInstructionText() : "");
        printTO.setRegulatoryReporting(transactionCRUDTO.getRegulatoryReporting() != null ? transactionCRUDTO.getRegulatoryReporting() : "");
        printTO.setBopReasonForPayment(transactionCRUDTO.getBopReasonForPayment() != null ? transactionCRUDTO.getBopReasonForPayment() : "");
        printTO.setBopCodes(transactionCRUDTO.getBopCodes() != null ? transactionCRUDTO.getBopCodes() : "");
        // The reason is shown after the BOP code lines with their descriptions.
        String reason = getBopValues(printTO.getBopCodes(), debitAccountBICCode, printTO.getBopReasonForPayment());
        printTO.setBopReasonForPayment(reason);
        // CDI instruction: hide beneficiary bank details
        if (printTO.getCdiNumber() != null) {
        		printTO.setAccountNumber("");
                printTO.setBeneficiaryBankBIC("");
                printTO.setBeneficiaryBankName("");
                printTO.setBeneficiaryBankBranchName("");
                printTO.setSortCode("");
                printTO.setBicSwift("");
                printTO.setIban("");
                printTO.setBeneficiaryBankAddress("");
        }
        // Instructions in status "ID" are excluded from the count. For example, statuses AA, ID,
        // SS give 2. When the group lists its instructions, its count further down replaces this one.
        TransactionStatusTO statusTO = (TransactionStatusTO) TypeCastTransferObject.typeCast(instructionDetailsTO.getTransactionStatusTO());
        int countNonDeletedInstr = 0;
        for (String instrStatus : statusTO.getStatus()) {
            if (!"ID".equalsIgnoreCase(instrStatus)) {
                countNonDeletedInstr++;
            }
        }
        long numberofInstructionsInBatch = (long) countNonDeletedInstr;
        printTO.setTotalNumOfInstr(numberofInstructionsInBatch);
        // The batch status description is looked up in the "cvainstructiongroupstatus" set.
        printTO.setBatchStatus(RetrieveStatusUtility.retrieveInstructionGroupStatus("cvainstructiongroupstatus", 
                        instructionDetailsTO.getBatchStatus()));
        // A date-only value. When group details carry a created date, it is replaced further down
        // by that date with time and zone.
        printTO.setDateCreated(DateConverter2.renderDateAsString(instructionDetailsTO.getDateCreated(),
                        SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));

        printTO.setDebitReference(instructionDetailsTO.getDebitTransactions().get(0).getDescription());
        printTO.setBeneficiaryType(transactionCRUDTO.getCounterPartyType() != null ? transactionCRUDTO.getCounterPartyType() : "");
        
        // A transaction with no counterparty type loses its beneficiary and bank addresses, branch
        // and bank names and IBAN, after all of them were set above.
        if(transactionCRUDTO.getCounterPartyType() == null) {
        	printTO.setBeneficiaryAddress("");
        	printTO.setBeneficiaryBankAddress("");
        	printTO.setBankBranchName("");
        	printTO.setBeneficiaryBankName("");
        	printTO.setBeneficiaryBankBranchName("");
        	printTO.setIban("");
        }
        
        printTO.setBeneficiaryCode(transactionCRUDTO.getCustomerId() != null ? transactionCRUDTO.getCustomerId() : "");
        // Replaces the feedback status set earlier with the transaction status looked up in
        // "cvatransactionstatus".
        printTO.setTransactionStatus(RetrieveStatusUtility.retrieveTransactionStatus("cvatransactionstatus", 
        		transactionCRUDTO.getStatusCode()));

        // Bill transactions: take status and type name from the matching credit transaction
        if (transactionCRUDTO.getStatusDesc() == null || transactionCRUDTO.getInstrumentTxTypeName() == null) {
            // Runs only for transactions missing a status description or type name. Each bill
            // entry whose id list contains transactionId takes its status and type name from the
            // matching credit transaction found in the loop above, and blanks the IBAN.
            BasicUtil util = new BasicUtil();
            util.performQueryToFindBillTxns(billListTO, billKeysList, billMap);
            Set<Map.Entry<Long, List<Long>>> mapSet = billMap.entrySet();
            Iterator<Map.Entry<Long, List<Long>>> mapIterator = mapSet.iterator();
            while (mapIterator.hasNext()) {
                Map.Entry<Long, List<Long>> mapEntry = mapIterator.next();
                List<Long> values = mapEntry.getValue();
                if (values.contains(transactionId)) {
                	  String statusDesc = RetrieveStatusUtility.retrieveTransactionStatus("cvatransactionstatus", 
                			  instrumentTxnTypeTransactionCRUDTO.getStatusCode());
                      printTO.setTransactionStatus(statusDesc);
                      printTO.setInstrumentTxTypeName(instrumentTxnTypeTransactionCRUDTO
                                                      .getInstrumentTxTypeName());
                      printTO.setIban("");
                }
            }
        }

        // SimpleDateFormat uses the JVM default time zone. The "z" pattern adds the zone name to
        // the created date.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss z");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        if (instructionGroupDetailsTO != null) {
            if (instructionGroupDetailsTO.getDateCreated() != null) {
                printTO.setDateCreated(dateTimeFormat.format(instructionGroupDetailsTO.getDateCreated()));
            }
        }

        // Stored in milliseconds. This step needs the instruction's created date to be present.
        printTO.setCreatedDateAsTime(instructionDetailsTO.getDateCreated().getTime());

        // The checks run in sequence on the current value. Each known service level is replaced by
        // its translated text, and any other value passes through unchanged.
        String serviceLevel = instructionDetailsTO.getServiceLevel();
        if ("Urgent Faster Payments".equalsIgnoreCase(serviceLevel)) {
            serviceLevel = Internationalizer.getInstance().retrieveValue("PAY_INIUrgentFPSDisplayText");
        }
        if ("Urgent CHAPS".equalsIgnoreCase(serviceLevel)) {
            serviceLevel = Internationalizer.getInstance().retrieveValue("PAY_INIUrgentCHAPSDisplayText");
        }
        if ("Urgent".equalsIgnoreCase(serviceLevel)) {
            serviceLevel = Internationalizer.getInstance().retrieveValue("PAY_INIurgent");
        }
        printTO.setServiceLevel(serviceLevel);
        // The transaction count is the size of the credit list, deleted ones included.
        printTO.setTotalNumOfTrans((long) instructionDetailsTO.getCreditTransactions().size());

        // An FX contract also sets the deal reference. A rate source alone marks FX as involved
        // without a deal reference. This can set FX as involved even when the "No" branch near
        // the top cleared it.
        if (debitTransactionCRUDTO.getFxContract() != null) {
            printTO.setFxInvolved(true);
            printTO.setType(debitTransactionCRUDTO.getRateSource());
            printTO.setCurrencyRate(debitTransactionCRUDTO.getExchangeRate());
            printTO.setQuotationMethod(debitTransactionCRUDTO.getQuotation());
            printTO.setCurrencyDealRef(debitTransactionCRUDTO.getFxContract());
        } else if (debitTransactionCRUDTO.getRateSource() != null) {
            printTO.setFxInvolved(true);
            printTO.setType(debitTransactionCRUDTO.getRateSource());
            printTO.setCurrencyRate(debitTransactionCRUDTO.getExchangeRate());
            printTO.setQuotationMethod(debitTransactionCRUDTO.getQuotation());
        }

        // The debit account name is set both as AccountName and as FromAccountName further down.
        printTO.setAccountName(debitTransactionCRUDTO.getAccountName());
        printTO.setAccountType(debitTransactionCRUDTO.getAccountType());
        printTO.setChargesPaidBy(debitTransactionCRUDTO.getChargesPaidBy());

        // Service levels and submission mechanisms are both turned into display text before being
        // stored.
        printTO.setSubmissionMechanism(getI18NSubmissionMechanism(instructionDetailsTO.getSubmissionMechanism()));

        // The submitted and accepted times are set in milliseconds, and only when their dates are
        // present.
        if (instructionDetailsTO.getSubmittedDate() != null) {
            printTO.setSubmittedDateAsTime(instructionDetailsTO.getSubmittedDate().getTime());
        }
        if (instructionDetailsTO.getAcceptedDate() != null) {
            printTO.setAcceptedDateAsTime(instructionDetailsTO.getAcceptedDate().getTime());
        }

        if (instructionGroupDetailsTO != null) {
            if (instructionGroupDetailsTO.getInstructions() != null) {
                // When available, the group's instruction count replaces the non-deleted count
                // made above. The group's batch reference replaces the instruction's, even when
                // it is null.
                printTO.setTotalNumOfInstr((long) instructionGroupDetailsTO.getInstructions().size());
            }
            printTO.setCustomerBatchRef(instructionGroupDetailsTO.getCustomerBatchReference());
            if (instructionGroupDetailsTO.getWhenModified() != null) {
                // The group's modified date is rendered as a date only, with no time part.
                printTO.setLastModifiedDate(dateFormat.format(instructionGroupDetailsTO.getWhenModified()));
            }
        }
        printTO.setModifiedDate(instructionDetailsTO.getWhenModified());
        // The from-account, intermediary bank and correspondent bank details all come from the
        // first debit transaction.
        printTO.setFromAccount(debitTransactionCRUDTO.getAccountNumber());
        printTO.setFromAccountName(debitTransactionCRUDTO.getAccountName());
        printTO.setDebitAccountCurrency(instructionDetailsTO.getDebitTransactions().get(0).getAccountCurrency());
        printTO.setBankBranchName(debitTransactionCRUDTO.getBankBranchName());
        printTO.setIntermediaryBankName(debitTransactionCRUDTO.getIntermediaryBankName());
        printTO.setIntermediaryBankCity(debitTransactionCRUDTO.getIntermediaryBankTownName());
        printTO.setIntermediaryBankBIC(debitTransactionCRUDTO.getIntermediaryBankCode());
        printTO.setCorrespondingBankName(debitTransactionCRUDTO.getCorrespondentBankName());
        printTO.setCorrespondingBankCity(debitTransactionCRUDTO.getCorrespondentBankTownName());
        printTO.setCorrespondingBankBIC(debitTransactionCRUDTO.getCorrespondentBankCode());

        // Pay Alerts
        ArrayList<String> serviceAttributeValues = new ArrayList<String>();
        String attributeDefinitionName = null;

        // Check to see if Pay Alerts is enabled

        if (bankingServiceAttributeListTO != null) {
            // The value "T" is matched ignoring case, and the PayAlerts name is matched ignoring
            // case too.
            for (BankingServiceAttributeTO bankingServiceAttributeTO : bankingServiceAttributeListTO
                            .getBankingServiceAttributeTO()) {
                if ("T".equalsIgnoreCase(bankingServiceAttributeTO.getValue())) {
                    attributeDefinitionName = bankingServiceAttributeTO.getAttributeDefinitionName();
                    serviceAttributeValues.add(attributeDefinitionName);
                    if (attributeDefinitionName.equalsIgnoreCase("PayAlerts")) {
                        payAlertsEnabled = true;
                    }
                }
            }
        }
        // The alert block runs only when pay alerts are enabled and the transaction carries an
        // alert list. Otherwise the pay alert fields stay unset.
        if (payAlertsEnabled && transactionCRUDTO.getAlertDetailsListTO() != null) {

            // Convert data model to transfer object
            AlertDetailsListTO payAlertDetListTO = DozerMapper.map(transactionCRUDTO.getAlertDetailsListTO(),
                            AlertDetailsListTO.class);
            // Builds the text lines from names and contacts before the status codes on the same
            // alerts are rewritten below.
            String alert = getPayAlertValues(payAlertDetListTO.getAlertDetailsList()); // loop to create the print String based on what alerts have been sent
            printTO.setPayAlert(alert);
            List<AlertDetailsTO> alertDetailsList = payAlertDetListTO.getAlertDetailsList();
            String alertStatus = null;
            String dateAndTimeSent = null;
            if (alertDetailsList != null) {
                for (AlertDetailsTO alertDetailsTO : alertDetailsList) {
                	// Set alert status and date and time sent
                	if (alertDetailsTO != null) {
	                    // Each alert's code is replaced in place by its display text, so the list
	                    // handed to the print object carries text, not codes.
	                    if (PENDING_CREATE_STATUS.equals(alertDetailsTO.getAlertStatus())) {
	                        alertStatus =  "Pending Create";
	                    } else if (PENDING_RESENT_STATUS.equals(alertDetailsTO.getAlertStatus())) {
	                        alertStatus =  "Pending Resent";
	                    } else if (SENT_STATUS.equals(alertDetailsTO.getAlertStatus())) {
	                        alertStatus =  "Sent";
	                    } else if (RESENT_STATUS.equals(alertDetailsTO.getAlertStatus())) {
	                        alertStatus =  "Resent";
	                    } else {
	                        alertStatus = " ";
	                    }
	                    alertDetailsTO.setAlertStatus(alertStatus);
		                // The date and time use the JVM default time zone, with the zone name at
		                // the end.
		                if (alertDetailsTO.getWhenModified()!= null) {
		                	// HH is the 24-hour clock. A null modified date gives an empty string.
		                	String pattern = "dd/MM/yyyy HH:mm:ss zzz";
		                	SimpleDateFormat format = new SimpleDateFormat(pattern);
		                	Date date = new Date(alertDetailsTO.getWhenModified().getTime());
		                	dateAndTimeSent = format.format(date);
		             } else {
		            	 dateAndTimeSent = "";
		             }
		             alertDetailsTO.setDateAndTimeSent(dateAndTimeSent);
	              }	
                }
            }
            
            // Visible only when pay alerts are enabled, the subclass grants feature access and the
            // alert list has at least one entry.
            boolean payAlertVisible = payAlertsEnabled && checkSelfPaymentsThirdPartyPaymentPayAlertsFAP() &&
                    alertDetailsList != null && !alertDetailsList.isEmpty() ? true : false;
            printTO.setPayAlertVisible(payAlertVisible);
            printTO.setAlertDetailsListTO(alertDetailsList);
        }
        // Clear authorisers for statuses AI and AA
        if (instructionDetailReportTO.getStatusCode() != null) {
            // AI and AA are matched ignoring case. The clearing changes the shared report object
            // before its authorisers are copied below.
            if ("AI".equalsIgnoreCase(instructionDetailReportTO.getStatusCode())
                            || "AA".equalsIgnoreCase(instructionDetailReportTO.getStatusCode())) {
                instructionDetailReportTO.setAuthorisersAsString("");
            }
        }
        
        printTO.setAuthorisersAsString(instructionDetailReportTO.getAuthorisersAsString());       
        
        // Funding options are copied as they are from the instruction.
        printTO.setDebitAccountBIC(debitTransactionCRUDTO.getBicCode());
        printTO.setFundingOptions(instructionDetailsTO.getFundingOptions());
        // Without group details the beneficiary is not hidden.
        if (checkSelfPaymentsManageOrderViewBeneficiaryDetailsFAP() && instructionGroupDetailsTO != null && instructionGroupDetailsTO.isHideBeneficiaryEnabled()) {
            printTO.setHideBeneficiaryEnable(true);
        } else {
            printTO.setHideBeneficiaryEnable(false);
        }
      

		// The key/value data consumed by prepareBopData. The account number is stored under two
		// keys, and the optional values are added only when not null.
		Data transactionData = new DataImpl();
		transactionData.addValue("DomesticAccountNumber", transactionCRUDTO.getAccountNumber());
		transactionData.addValue("AccountNumber", transactionCRUDTO.getAccountNumber());
		transactionData.addValue("Iban", transactionCRUDTO.getIban());
		transactionData.addValue("Currency", transactionCRUDTO.getCurrency());
		transactionData.addValue("BicSwiftCode", transactionCRUDTO.getInternationalBankCode());
		transactionData.addValue("TranType", transactionCRUDTO.getTranType());
		if (transactionCRUDTO.getBeneficiaryKey() != null) {
			transactionData.addValue("BeneficiaryKey", (transactionCRUDTO.getBeneficiaryKey().toString()));
        }
		transactionData.addValue("InstrumentTxTypeName", transactionCRUDTO.getInstrumentTxTypeName());
		if (transactionCRUDTO.getTransactionId() != null) {
			transactionData.addValue("TransactionId", (transactionCRUDTO.getTransactionId().toString()));
    	}
		if (transactionCRUDTO.getInstrumentTxType() != null) {
			transactionData.addValue("InstrumentTxType", (transactionCRUDTO.getInstrumentTxType().toString()));
		}
		transactionData.addValue("InternationalBankCode", (transactionCRUDTO.getInternationalBankCode()));
		// The count is passed as its decimal text, for example "2".
		transactionData.addValue("AccountOccurance", String.valueOf(acctNoOccurance));
		// The instruction key and transaction id are joined as text with no separator, so key 45
		// and transaction 7 give "457". A null instruction key becomes "null".
		transactionData.addValue("instructionNoWithTransNo", String.valueOf(transactionCRUDTO.getInstructionKey()) + transactionCRUDTO.getTransactionId());

		

		// Prepare BOP synthesis data object
		BOPSynthesisDetailsTO bopSynthesisDetailsTO = DozerMapper.map(
					new CVAOTTAssembleSynthesisBopDetails().prepareBopData(transactionData, instructionDetailsTO,
					PAYMENT_TYPE, null, "TPP", null, false), BOPSynthesisDetailsTO.class);
        // BOP is visible only when the synthesised transaction has a non-empty monetary amount
        // list. The details are then mapped into the bop synthesis package's TO type.
        if (bopSynthesisDetailsTO != null && bopSynthesisDetailsTO.getTransaction() != null ) {
            boolean bopVisible = bopSynthesisDetailsTO.getTransaction().getMonetaryAmount() != null && !bopSynthesisDetailsTO.getTransaction().getMonetaryAmount().isEmpty();
            printTO.setBopVisible(bopVisible);
            printTO.setBopSynthesisDetailsTO(DozerMapper.map(bopSynthesisDetailsTO, za.co.sb.payments.to.bop.synthesis.BOPSynthesisDetailsTO.class));
        }
	

        // Hide amount for exchange rate information
        for (int i = 0; i < instructionDetailsTO.getCreditTransactions().size(); i++) {
            TransactionCRUDTO creditTransactionCRUDTO = instructionDetailsTO.getCreditTransactions().get(i);
            String exchangeRateInformationCredit = creditTransactionCRUDTO.getExchangeRateInformation();
            if (!("Successfully Processed".equalsIgnoreCase(instructionDetailReportTO.getStatus())) && exchangeRateInformationCredit != null && "YES".equalsIgnoreCase(instrumentListTO.getHideAmount())) {
                printTO.setHideAmount(true);
                break;
            } else {
                printTO.setHideAmount(false);
            }
        }
        // When printTO has exchange rate information, this overrides the loop's result. It is
        // based on the translated status set above, not on the report status.
        if (printTO.getExchangeRateInformation() != null) {
            if (!("Successfully Processed".equalsIgnoreCase(printTO.getStatus())) && "YES".equalsIgnoreCase(instrumentListTO.getHideAmount())) {
                printTO.setHideAmount(true);
            } else {
                printTO.setHideAmount(false);
            }
        }

        // Charges are shown only when the instrument's flag is "Yes", ignoring case.
        if ("Yes".equalsIgnoreCase(instrumentListTO.getChargesOnTransaction())) {
            printTO.setChargesOnTransaction(true);
        } else {
            printTO.setChargesOnTransaction(false);
        }
        printTO.setAmlInfo(instructionDetailsTO.getAmlInfo());
        return printTO;
    }

    /**
     * A mechanism containing a space is translated with the key "INI" plus the value with its
     * spaces removed, so "Bulk File" looks up "INIBulkFile". A value without a space is returned
     * as it is.
     */
    public String getI18NSubmissionMechanism(String submissionMechanism) {
        return submissionMechanism.contains(" ") ? Internationalizer.getInstance().retrieveValue(
                        "INI" + submissionMechanism.replace(" ", "")) : submissionMechanism;
    }

    /**
     * Each comma-separated code becomes one line, and the reason follows on its own line. For
     * example, codes "101,102" and reason "Gift" give "101 - d1\n102 - d2\nGift". Empty codes or a
     * null BIC leave just the reason, and if both are empty the result is "". The BIC must be a
     * String.
     */
    protected static String getBopValues(Object bopCodeList, Object bic, Object bopReason) {
        String codes = "";
        StringBuilder result = new StringBuilder("");
        if (bopCodeList != null && bic != null) {

            codes = bopCodeList.toString();
            String bicValue = (String)bic;
            if (!codes.isEmpty()) {
                // Split the code list
                String[] codeList = codes.split(",");
                processCodeList(result, codeList,bicValue);
            }
        }
        if (bopReason != null && !bopReason.toString().isEmpty()) {
        	if(result.toString().isEmpty()) {
        		return bopReason.toString();
        	}
        	else {
        		return result + "\n" + bopReason.toString();
        	}
        } else {
        	return result.toString();
        }    
    }
    
    /**
     * The lookup key is BIC characters 4 and 5, then "_", then the code. For example, BIC
     * "ABCDZAJJ" and code "101" give "ZA_101". Codes starting with "X*" show only their
     * description, and every other code shows "code - description".
     */
    private static void processCodeList(StringBuilder result, String[] codeList,String bicValue) {
        for (int i = 0; i < codeList.length; i++) {
            String bopCode = codeList[i];
            String bopCodeDesc = Internationalizer.getInstance().retreiveIssueValue("BopCodes", 
            		bicValue.substring(4,6) + "_"+bopCode, null);
            if (bopCode.startsWith("X*")) {
                bopCode = bopCodeDesc;
            } else {
                bopCode = bopCode + " - " + bopCodeDesc;
            }
            // Puts a newline before every line except the first, so the text has no leading or
            // trailing newline.
            if (!result.toString().isEmpty()) {
            	result.append("\n");
            }
            result.append(bopCode);
        }
    }

    /**
     * Each alert becomes one line of "title and name - contact", and the lines are separated by
     * newlines. For example, two alerts give "Mr A - a@mail\nMs B - 0820000000". A null part shows
     * as "null", and an empty list gives "".
     */
    protected static String getPayAlertValues(List<AlertDetailsTO> payAlertListTO) {
        StringBuilder result = new StringBuilder("");
        StringBuilder alertName = new StringBuilder("");
        String alertEmailOrNumber = "";
        if (!payAlertListTO.isEmpty()) {
            for (AlertDetailsTO alertDetailsTO : payAlertListTO) {
                // The builder is reused, so it is emptied before each alert to keep one alert's
                // name out of the next alert's line.
                alertName.setLength(0);
                alertName.append(alertDetailsTO.getTitleAndName());
                
                alertEmailOrNumber = alertDetailsTO.getEmailOrNumber();
                if (!result.toString().isEmpty()) {
                	result.append("\n");
                }
                alertName.append(" - " + alertEmailOrNumber);
                result.append(alertName);
            }
        }
        return result.toString();
    }

    /**
     * This will check whether Manage Order view beneficiary details feature access is available for the user.
     * @return - boolean
     */
    protected abstract boolean checkSelfPaymentsManageOrderViewBeneficiaryDetailsFAP();
    
    /**
     * This will check whether Self Payments - Pay Alerts feature access is available for the user.
     * @return - boolean
     */
    protected abstract boolean checkSelfPaymentsThirdPartyPaymentPayAlertsFAP();
    
}
