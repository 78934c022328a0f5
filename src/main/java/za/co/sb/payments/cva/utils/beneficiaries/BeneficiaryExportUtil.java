package za.co.sb.payments.cva.utils.beneficiaries;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.transformer.DozerMapper;
import za.co.sb.payments.beneficiary.to.AccountTypeListTO;
import za.co.sb.payments.beneficiary.to.AccountTypeTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryExportListTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryExportQueryTO;
import za.co.sb.payments.beneficiary.to.BeneficiaryExportTO;
import za.co.sb.payments.common.client.utils.beneficiary.export.BeneficiaryExportUtils;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportField;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportFieldCDI;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportFieldDomestic;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportFieldInternational;
import za.co.sb.payments.cva.utils.auditreport.AuditReportUtils;
import za.co.sb.payments.cva.utils.dataprovider.CVAAuditDataProvider;
import za.co.sb.payments.staticauthorisationservice.to.StaticAuthorisationEventListTO;
import za.co.sb.payments.staticauthorisationservice.to.StaticAuthorisationEventTO;

/**
 * Utility class for exporting beneficiary data with various format options.
 * This class supports exporting beneficiary data with customizable fields and formats.
 */
public class BeneficiaryExportUtil {
		
	/** Set of standard export fields */
	Set<ExportField>fields=null;
	
	/** Set of standard CDI export fields */
	Set<ExportFieldCDI>cdiFields=null;
	
	/** Set of standard domestic payment type export fields */
	Set<ExportFieldDomestic>domesticFields=null;
	
	/** Set of standard international payment type export fields */
	Set<ExportFieldInternational>internationalFields=null;
	
	/** Map of additional fields required for payment type*/
	Map<String,String> payment=new HashMap<>();
	
	/** Map of additional fields required for account type information */
	Map<String,String> accountType=new HashMap<>();
	
	/**
	 * Retrieves and formats audit trail data for beneficiaries.
	 *
	 * @param eventListTO List of static authorization events to be processed
	 * @return List<TransferObject> Formatted list of static authorization events for audit report
	 */
	public List<TransferObject> getAuditBeneficiariesReport(List<StaticAuthorisationEventTO> eventListTO) {
		List<TransferObject> transferObjectList = new ArrayList<>();
		StaticAuthorisationEventListTO list = new StaticAuthorisationEventListTO();
		// Each event is updated in place, and the same list object is wrapped in the result rather
		// than copied.
		eventListTO.forEach(i ->{
			// A new data provider is created for every event.
			AuditReportUtils.setSupportTextData(new CVAAuditDataProvider(), i);
			i.setSimpleEntityType( za.co.sb.payments.cva.utils.auditreport.AuditReportUtils.getSimpleEntityName( i.getEntityType() ) );
			setAuthEventAction(i);
		});
        list.setAuthorisationList( eventListTO );
        transferObjectList.add(list);


        return transferObjectList;
		
	}
	
	
    /**
     * Sets a human-readable action description based on the action code.
     *
     * @param authorisationEventTO Event to update with action description
     */
    private void setAuthEventAction(StaticAuthorisationEventTO authorisationEventTO) {
        // Set the action description based upon the action
         final String action = authorisationEventTO.getAction();
        
         // Switching on a String throws NullPointerException when the action is null; unknown
         // codes leave the action report unset.
         switch(action)
        {
        case "U":
            authorisationEventTO.setActionReport( Internationalizer.getInstance().retrieveValue("INIupdate") );
            break;
        case "C":
            authorisationEventTO.setActionReport(Internationalizer.getInstance().retrieveValue("INIcreate"));
            break;
        case "D":
            authorisationEventTO.setActionReport( Internationalizer.getInstance().retrieveValue("INIdelete") );
            break;
        case "S":
            authorisationEventTO.setActionReport( Internationalizer.getInstance().retrieveValue("INIsuspend") );
            break;
        case "N":
            authorisationEventTO.setActionReport( Internationalizer.getInstance().retrieveValue("INIactive") );
            break;
        case "R":
            authorisationEventTO.setActionReport( Internationalizer.getInstance().retrieveValue("INIrepair") );
            break;
        case "X":
            authorisationEventTO.setActionReport( Internationalizer.getInstance().retrieveValue("INIdecline") );
            break;
        case "T":
        	authorisationEventTO.setActionReport( Internationalizer.getInstance().retrieveValue("INIAdd"));
             break;
        default:
            break;
          }
    }
	
	/**
	 * Exports beneficiary data based on the provided parameters.
	 *
	 * @param accountTypeResultTO Account type information
	 * @param data Beneficiary data to be exported
	 * @param qry Query parameters for export
	 * @return File The exported beneficiary data file
	 */
	public File exportCVABeneficiaries(ResultTO accountTypeResultTO,BeneficiaryExportListTO data,BeneficiaryExportQueryTO qry) {
		
		 // These are shared STANDARD_FIELDS sets, so a custom selection below is made in a set of
		 // this export's own rather than by switching shared fields off.
		 fields = ExportField.STANDARD_FIELDS;
	     cdiFields=ExportFieldCDI.STANDARD_FIELDS;
	     domesticFields=ExportFieldDomestic.STANDARD_FIELDS;
	     internationalFields=ExportFieldInternational.STANDARD_FIELDS;
		
		  if(qry.isStandardFormat()) {
	          setupStandardFields(qry.getBeneficiaryType());
	      }
		  
	      else if(!qry.getSelectedFields().isEmpty()) {
	          // Custom selection keeps only the standard fields whose names match, ignoring case;
	          // names with no match are ignored.
	          fields = EnumSet.noneOf(ExportField.class);
	          qry.getSelectedFields().stream().map(StringTO::getValue).forEach(k -> ExportField.STANDARD_FIELDS.stream().filter(m -> m.getFieldName().equalsIgnoreCase(k)).forEach(i -> fields.add(i)));
	      	}
	          
	      BeneficiaryExporter exporter = new BeneficiaryExporter( fields,cdiFields,domesticFields,internationalFields,getDelimiterType(qry.getFileType()),qry.isAsc() ? BeneficiaryExportUtils.SortOrder.ASCENDING : BeneficiaryExportUtils.SortOrder.DESCENDING);
	      // The payment and account type maps are instance fields that are never cleared, so
	      // entries from earlier exports on this object remain.
	      setupAdditionalFields(qry,accountTypeResultTO);
	      return createExportFile(data,qry.getBeneficiaryType(),payment,exporter,accountType,qry.getFileType());

	}


	/**
	 * Sets up additional fields required for the export.
	 *
	 * @param qry Query parameters for export
	 * @param accountTypeResultTO Account type information
	 */
	private void setupAdditionalFields(BeneficiaryExportQueryTO qry,ResultTO accountTypeResultTO) {
		qry.getDetails().forEach(i ->{
			payment.put(i.getReferenceIDX(), i.getPaymentProfile());
			if(accountTypeResultTO!=null && accountTypeResultTO.getTransferObject()!=null && !((AccountTypeListTO)accountTypeResultTO.getTransferObject()).getAccountTypes().isEmpty()) {
				List<AccountTypeTO> listTO=((AccountTypeListTO)accountTypeResultTO.getTransferObject()).getAccountTypes();
				listTO.forEach(to ->{
					// Account type "000" is accepted whatever the BIC; other types must also match
					// the detail's BIC or SWIFT code.
					if(StringUtils.isNotEmpty(i.getAccountType())&& to.getAccountTypeCode().equals("000") && (to.getAccountTypeCode().equals(i.getAccountType()))) {
						 accountType.put(i.getReferenceIDX(),i.getAccountType());
					}
				if(StringUtils.isNotEmpty(i.getAccountType()) && to.getBicCode()!=null && to.getBicCode().equals(i.getBicSwiftCode()) && (to.getAccountTypeCode().equals(i.getAccountType()))) {
					 accountType.put(i.getReferenceIDX(), i.getAccountType());
				}
				});
			}
		});
	}


	/**
	 * Sets up standard fields based on beneficiary type.
	 *
	 * @param beneficiaryType Type of beneficiary for which to set up standard fields
	 */
	private void setupStandardFields(String beneficiaryType) {
		 fields.forEach(i -> i.setEnabled(true));
		 cdiFields.forEach(i -> i.setEnabled(true));
		 domesticFields.forEach(i -> i.setEnabled(true));
		 internationalFields.forEach(i -> i.setEnabled(true));
		 
		 // These assignments point back to the sets already in use, so only the enabling above
		 // changes the outcome.
		 if("All".equalsIgnoreCase(beneficiaryType)) {
			 fields=ExportField.STANDARD_FIELDS;
		 }
		 
		 if("Company".equalsIgnoreCase(beneficiaryType)) {
			 cdiFields=ExportFieldCDI.STANDARD_FIELDS;
		 }
			
		 if("Domestic base".equalsIgnoreCase(beneficiaryType)) {
			 domesticFields=ExportFieldDomestic.STANDARD_FIELDS;
		 }
		 
		 if("Domestic FX and/ or International".equalsIgnoreCase(beneficiaryType)) {
			 internationalFields=ExportFieldInternational.STANDARD_FIELDS;
		 }
	}


	/**
	 * Creates and writes the export file with beneficiary data.
	 *
	 * @param data Beneficiary data to be exported
	 * @param beneficiaryType Type of beneficiary
	 * @param payment Map of payment profiles
	 * @param exporter Configured beneficiary exporter
	 * @param accountTypeMap Map of account types
	 * @param fileType Type of export file (CSV, TXT)
	 * @return File The created export file
	 */
	private File createExportFile(BeneficiaryExportListTO data, String beneficiaryType, Map<String, String > payment, BeneficiaryExporter exporter,Map<String, String > accountTypeMap, String fileType) {

		  exporter.setAccountTypeMap(accountTypeMap);
		  List<BeneficiaryExportTO> exportTOs=data.getBeneficiaries();
		  // Blanking is done on the source objects before mapping, so the mapped list passed to
		  // the exporter gets the cleared values.
		  enrichFields(exportTOs);
		  File file=getFileWithExtension(fileType);		  
		  List<za.co.sb.payments.to.beneficiaries.BeneficiaryExportTO> benList = DozerMapper.mapList(data.getBeneficiaries(),za.co.sb.payments.to.beneficiaries.BeneficiaryExportTO.class);
	      exporter.writeToFile(file, benList,beneficiaryType,payment,null,null);
	      return file; 
	}
	

	/**
	 * Determines the appropriate delimiter type based on file type.
	 *
	 * @param fileType Type of export file
	 * @return DelimiterType The appropriate delimiter for the file type
	 */
	private BeneficiaryExportUtils.DelimiterType getDelimiterType(String fileType) {
		// Only CSV and TXT, ignoring case and surrounding spaces, are recognised; anything else
		// gets commas, and null throws.
		switch(fileType.trim().toUpperCase())
		{
		case "CSV":
			return BeneficiaryExportUtils.DelimiterType.COMMA;
		case "TXT":
			return BeneficiaryExportUtils.DelimiterType.TAB;
		}
		
		return BeneficiaryExportUtils.DelimiterType.COMMA;
	}


	/**
	 * Creates a file object with appropriate extension based on file type.
	 *
	 * @param fileType Type of export file
	 * @return File The created file object
	 */
	private File getFileWithExtension(String fileType) {
	    DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
	    Date date = new Date();
	    // The name holds only the day, month and year, for example BeneficiaryExport_05032024.txt,
	    // so each export gets a new temporary folder of its own for it.
	    String defaultname= "BeneficiaryExport_"+ dateFormat.format(date);
	    try {
			return new File(Files.createTempDirectory(defaultname).toFile(), defaultname+"."+fileType.trim().toLowerCase());
	    } catch (IOException e) {
			throw new RuntimeException("Error exporting file", e);
	    }
	}


	/**
	 * Enriches export fields based on instrument classification.
	 *
	 * @param exportTOs List of beneficiary export transfer objects to enrich
	 */
	private void enrichFields(List<BeneficiaryExportTO> exportTOs) {
		exportTOs.forEach(exportTO ->{
			// Classification "03" keeps the CDI number and clears the bank details; every other
			// classification clears the CDI number. A null classification throws.
			if(exportTO.getInstrumentClassification().equalsIgnoreCase("03")) {
				exportTO.setAccountNumber("");
				exportTO.setBranchNumber("");
				exportTO.setBankBranchName("");
				exportTO.setBankName("");
				exportTO.setSwiftAddress("");
			}
			else
				exportTO.setCdiNumber("");
		});
		
	}


}
