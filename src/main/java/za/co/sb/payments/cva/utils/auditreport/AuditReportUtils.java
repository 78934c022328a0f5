package za.co.sb.payments.cva.utils.auditreport;

import java.util.Iterator;
import java.util.List;

import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.payments.cva.utils.dataprovider.AuditDataProvider;
import za.co.sb.payments.staticauthorisationservice.to.StaticAuthorisationEventTO;

/**
 * Utility class providing helper methods for generating audit reports in CVA.
 * This class handles the formatting and processing of audit trail data for static authorization events.
 */
public class AuditReportUtils  {

    /** Empty string put in place of a null token */
    private static final String EMPTY = "";

    /**
     * Sets the support text data for a static authorization event based on audit records.
     * This method processes different types of audit records and formats them into a readable support text report.
     *
     * @param dataProvider The data provider for retrieving localized messages
     * @param authorisationEventTO The static authorization event to update with support text
     */
    public static void setSupportTextData(AuditDataProvider dataProvider, StaticAuthorisationEventTO authorisationEventTO) {
        if (authorisationEventTO != null && authorisationEventTO.getAuditRecordListTO() != null){
            // Records are read through a raw list and cast one by one, so any element that is not
            // an AuditRecordTO fails with a ClassCastException partway through the report.
            List auditRecordList = authorisationEventTO.getAuditRecordListTO().getAuditRecordList();
            // Once a record with "cdi" as its second token is seen, the flag stays set for every
            // later record in the same event, not only that one.
            boolean cdi = false;
            if(auditRecordList != null && auditRecordList.size() > 0)
            {
                Iterator auditRecordIterator = auditRecordList.iterator();
                AuditRecordTO auditRecordTO;
                StringBuffer supportAudit = new StringBuffer();
                
                while(auditRecordIterator.hasNext())
                {
                     auditRecordTO = (AuditRecordTO)auditRecordIterator.next();
                     String[] tokens = auditRecordTO.getTokens();
                     // The second token is read straight from the array, so each record needs at
                     // least two tokens; a shorter array throws before any text is formatted.
                     if (tokens[1] != null && tokens[1].equals("cdi")) {
                    	 cdi = true;
                     }
                    // A record with no sub-category is formatted by its category and is never
                    // suppressed by the cdi rule below.
                    if(auditRecordTO.getMessageSubCategory() == null) {
                       supportAudit.append(dataProvider.retreiveIssueValueForAuditFormatting(auditRecordTO.getMessageDomain(),
                                            auditRecordTO.getMessageCategory(),
                                    			getTokens(auditRecordTO.getTokens(),dataProvider)) + "\n"
                        );                	
                    } else {
                    	 String formattedMessage =  dataProvider.retreiveIssueValueForAuditFormatting(auditRecordTO.getMessageDomain(),
                                 auditRecordTO.getMessageSubCategory(),
                         getTokens(auditRecordTO.getTokens(),dataProvider));
                         // With the cdi flag set, lines starting with "Account number" or "Branch
                         // sort code" are swapped for a bare newline, so the report keeps one line
                         // per record while hiding those values.
                         if (cdi) {
                        	 if (formattedMessage.startsWith("Account number")) {
                        		 supportAudit.append("\n");
                        	 } else if (formattedMessage.startsWith("Branch sort code")) {
                        		 supportAudit.append("\n");
                        	 } else {		                        	 	
	                            supportAudit.append(dataProvider.retreiveIssueValueForAuditFormatting(auditRecordTO.getMessageDomain(),
	                                 auditRecordTO.getMessageSubCategory(),
	                         getTokens(auditRecordTO.getTokens(),dataProvider)) + "\n"
	                                 );
                        	 }
                         } else {
		                        	 	
				             supportAudit.append(dataProvider.retreiveIssueValueForAuditFormatting(auditRecordTO.getMessageDomain(),
				                                  auditRecordTO.getMessageSubCategory(),
				                          getTokens(auditRecordTO.getTokens(),dataProvider)) + "\n"
				                          );
                         }
                    }
                }

                // The report is set only when the list has at least one record; an empty or null
                // list leaves any earlier support text on the event unchanged.
                authorisationEventTO.setSupportTextReport(supportAudit);
            }
        }
    }

    /**
     * Returns a new ten-element array with every null replaced by the empty string, so the
     * formatter never receives null arguments.
     */
    public static String[] getTokens(String [] tokens,AuditDataProvider dataProvider)
    {
        // The input must hold at least ten entries or this throws ArrayIndexOutOfBoundsException;
        // entries beyond the tenth are dropped.
        String token0 = tokens[0];
        String token1 = tokens[1];
        String token2 = tokens[2];
        String token3 = tokens[3];
        String token4 = tokens[4];
        String token5 = tokens[5];
        String token6 = tokens[6];
        String token7 = tokens[7];
        String token8 = tokens[8];
        String token9 = tokens[9];

        token0 = (token0 == null) ? EMPTY : token0;
        token1 = (token1 == null) ? EMPTY : token1;
        token2 = (token2 == null) ? EMPTY : token2;
        token3 = (token3 == null) ? EMPTY : token3;
        token4 = (token4 == null) ? EMPTY : token4;
        token5 = (token5 == null) ? EMPTY : token5;
        token6 = (token6 == null) ? EMPTY : token6;
        token7 = (token7 == null) ? EMPTY : token7;
        token8 = (token8 == null) ? EMPTY : token8;
        token9 = (token9 == null) ? EMPTY : token9;

        // replace the first token with the generic token label when it matches the INIvascoGo3Caps value
        if(token0.equalsIgnoreCase(dataProvider.retrieveValue("INIvascoGo3Caps")))
        {
          // Only the first token is relabelled; the match ignores case, so "abc" and "ABC" both
          // count as equal to the looked-up value.
          token0 = dataProvider.retrieveValue("INItoken") ;
        }

        return new String[] {token0, token1, token2, token3, token4, token5, token6, token7, token8, token9};
    }

    /**
     * Extracts the simple class name from a fully qualified entity class name.
     * This method removes the package path and returns only the class name.
     *
     * @param entityClassName The fully qualified class name of the entity
     * @return The simple class name without package information
     */
    public static String getSimpleEntityName(String entityClassName) {
        int dotIndex = entityClassName.lastIndexOf('.');
        // A dot at index 0 or no dot at all returns the name unchanged, so ".Foo" stays ".Foo",
        // while "a.b.Foo" gives "Foo".
        if (dotIndex > 0) {
            return entityClassName.substring(dotIndex + 1);
        } else {
            return entityClassName;
        }
    }

}
