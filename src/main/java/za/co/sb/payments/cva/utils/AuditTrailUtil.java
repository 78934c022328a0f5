package za.co.sb.payments.cva.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.CounterPartyAuditSummaryChangeTO;
import za.co.sb.payments.beneficiary.to.CounterPartyAuditTrailTO;
import za.co.sb.payments.beneficiary.to.DebtorCRUDTO;

public class AuditTrailUtil {

    private static String inString = "changed from";
    private static String quotes = "\"";

    /**
     * @param beneficiaryCrudTo the beneficiaryCrudTo which is the main class containing all the relevent audit details
     * @return the BeneficiaryCRUDTO where the summary part is added before returning the crudation object
     * This method takes in a crudto object which contains the audittrails of the crud operation
     * creates a summary out of the audittrails after filtering in only "Update"
     * Fills summary details and returns back to caller along with summary details
     *
     */
    public static BeneficiaryCRUDTO getSummaryDetails (BeneficiaryCRUDTO beneficiaryCrudTo){
        // Results gather in a list of this call's own, so calls running at the same time do not mix.
        List<CounterPartyAuditSummaryChangeTO> summary = new ArrayList<>();
        if (beneficiaryCrudTo != null){
            List<CounterPartyAuditTrailTO> auditTrList = beneficiaryCrudTo.getAuditTrails();
            if (auditTrList != null && auditTrList.size() > 0){
                for (CounterPartyAuditTrailTO auditTrailTO : auditTrList){
                    if(auditTrailTO.getEvent() != null){
                        if(auditTrailTO.getEvent().equalsIgnoreCase("Update") ){
                            String desc = auditTrailTO.getDescription();
                            if(desc != null && desc.contains(inString)){
                                summaryProducer(desc, auditTrailTO.getDateAndTime(), summary);
                            }

                        }
                    }
                }
            }
        }//end the first if

        // The summary is set only when at least one update parsed; otherwise any summary already
        // on the object is left as it was.
        if (summary != null && summary.size() > 0)
            beneficiaryCrudTo.setAuditSummaryChangeTOs(summary);

        // A null input is returned as null; the block above never dereferences it because summary
        // is then empty.
        return beneficiaryCrudTo;
    } // end the summary method



    /**
     * Same filtering as the beneficiary summary, and also records the last audit date from "Audit"
     * events.
     */
    public static DebtorCRUDTO getSummaryDebDetails(DebtorCRUDTO debtorCRUDTO){

        List<CounterPartyAuditSummaryChangeTO> summary = new ArrayList<>();
        if (debtorCRUDTO != null){
            List<CounterPartyAuditTrailTO> auditTrList = debtorCRUDTO.getAuditTrails();
            if (auditTrList != null && auditTrList.size() > 0){
                for (CounterPartyAuditTrailTO auditTrailTO : auditTrList){
                    if(auditTrailTO.getEvent() != null){
                        if(auditTrailTO.getEvent().equalsIgnoreCase("Update") ){
                            String desc = auditTrailTO.getDescription();
                            if(desc != null && desc.contains(inString)){
                                summaryProducer(desc, auditTrailTO.getDateAndTime(), summary);
                            }
                        }

                        // Only the first "Audit" entry in list order sets the date, and only when
                        // no last audit date was already present.
                        if (auditTrailTO.getEvent().equalsIgnoreCase("Audit")){
                            if(debtorCRUDTO.getLastAuditDate() == null){
                                debtorCRUDTO.setLastAuditDate(auditTrailTO.getDateAndTime());
                            }
                        }
                    }
                }
            }
        }//end the first if

        if (summary != null && summary.size() > 0)
            debtorCRUDTO.setAuditSummaryChangeTOs(summary);

        return debtorCRUDTO;
    }


    /**
     *
     * @param value the full description of the changed made to the transaction.
     * @param date the date when the change occurred
     * @param summary the summary list of the calling method, to which the change is added
     *  This method takes in a full sentence which has the changed values formatted in quotes
     * created a property and captures the field name and the values on each side of the sentence
     * sets the date and then populates the value in the summary list
     */

    private static void summaryProducer(String value, Date date, List<CounterPartyAuditSummaryChangeTO> summary){

        // A matching description always contains the marker, so this index is never -1; a
        // description without four quotes makes a substring call below throw
        // StringIndexOutOfBoundsException.
        int changedFromIndex = value.indexOf(inString);
        // Values are taken from the first and last quoted pairs, so a description such as Name
        // changed from "A" to "B" gives original A and updated B; quotes in between are ignored.
        int firstQuoteIndex = value.indexOf(quotes);
        int secondQuotesIndex = value.indexOf(quotes, firstQuoteIndex +1);
        int firstQuoteLastIndex = value.lastIndexOf(quotes);
        int secondQuoteLastIndex = value.lastIndexOf(quotes,firstQuoteLastIndex-1);


        CounterPartyAuditSummaryChangeTO counterPartyAudit = new CounterPartyAuditSummaryChangeTO();

        // The field name is the text before the marker, trimmed, e.g. "Name " becomes "Name".
        String fieldName = value.substring(0,changedFromIndex);
        String valueFrom = value.substring(firstQuoteIndex+1, secondQuotesIndex);
        String valueTo = value.substring(secondQuoteLastIndex+1,firstQuoteLastIndex);
        if(fieldName != null)
            counterPartyAudit.setFieldName(fieldName.trim());
        if (valueFrom != null)
            counterPartyAudit.setOriginalValue(valueFrom.trim());
        if(valueTo != null)
            counterPartyAudit.setUpdatedValue(valueTo.trim());
        counterPartyAudit.setUpdatedDate(date);

        summary.add(counterPartyAudit);

    }
}
