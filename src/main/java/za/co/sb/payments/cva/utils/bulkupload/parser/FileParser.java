/*
 * Opens an uploaded payment file, decides from its extension whether it can be parsed, and hands
 * the reader to a parser that returns the transactions. The constructors only prepare the reader
 * and the file type, and parseFile must be called next. It copies the parser's length and mismatch
 * flags and its pay alert warnings into this object. The check methods read those copies, so they
 * report false, and the warning set stays empty, until parseFile has run.
 */
package za.co.sb.payments.cva.utils.bulkupload.parser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentResolverThirdParty;

/**
 * Generic File Parser for csv and txt files
 */
public class FileParser {
    /**
     * Set only by the file-based constructors; stays null when the parser is built from a stream.
     */
    private File file;
    private FileType fileType;
    private InputStreamReader inputStreamReader;

    /**
     * Enum instance declaration for get all the type of files it can parse
     */
    private enum FileType {
        /**
         * Constant names match the lower-cased extensions, so FileType.valueOf can map them
         * directly.
         */
        txt, csv
    }

    /**
     * Flags copied from the CSVParser after parsing; each starts false.
     */
    private boolean maxCharExceeded_AccountName = false;
    private boolean maxCharExceeded_BeneficiaryAddressLine1 = false;
    private boolean maxCharExceeded_BeneficiaryAddressLine2 = false;
    private boolean maxCharExceededBeneficiaryProvince = false;
    private boolean maxCharExceeded_Reference = false;
    private boolean lengthNotMatched_BIC = false;
    private boolean countryCodeNotMatched = false;
    private boolean maxCharExceededBeneficiaryEntityType = false;
    
    private Set<String> warningsOfPayAlerts = new HashSet<String>();

	private boolean maxCharExceeded_CdiNumber = false;
    
    private boolean trPurposeCodeMismatch = false;

    /**
     * Constructs the FileParser's Internal inputStreamReader to point at the file in question
     *
     * @param fileName The absolute filename of the file
     * @throws FileNotFoundException
     * @throws InvalidFileTypeException
     */
    public FileParser(String fileName) throws FileNotFoundException, InvalidFileTypeException {

        // Checks run in a fixed order: null name, missing path, directory, then extension. A
        // missing file is therefore reported as not found even if its extension is also wrong.
        if (fileName == null) {
            throw new NullPointerException("Filename can not be null");
        }

        File tFile = new File(fileName);
        if (!tFile.exists()) {
            throw new FileNotFoundException("File [" + fileName + "] does not exist");
        }
        if (tFile.isDirectory()) {
            throw new FileNotFoundException("File [" + fileName + "] is a directory");
        }

        try {

            // The text after the last dot, lower-cased, names the type: "pay.CSV" gives csv, while
            // "payments" has no dot, so the whole name fails valueOf and becomes
            // InvalidFileTypeException.
            fileType = FileType.valueOf(fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase());
        } catch (IllegalArgumentException ex) {
            throw new InvalidFileTypeException("File [" + fileName + "] is not of the correct type.");
        }

        setFile(tFile);
        inputStreamReader = new FileReader(tFile);
    }

    /**
     * Unlike the name-based constructor, this one does not check existence first; a missing file
     * surfaces as FileNotFoundException from FileReader.
     */
    public FileParser(File file) throws InvalidFileTypeException, FileNotFoundException {

        String fileName = file.getName();
        try {
            fileType = FileType.valueOf(fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase());
        } catch (IllegalArgumentException ex) {
            throw new InvalidFileTypeException("File [" + fileName + "] is not of the correct type.");
        }

        setFile(file);
        inputStreamReader = new FileReader(file);
    }

    /**
     * Reads the stream with the platform default charset; fileName is used only to pick the type.
     */
    public FileParser(InputStream is, String fileName) throws InvalidFileTypeException {
        try {
            fileType = FileType.valueOf(fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase());
        } catch (IllegalArgumentException ex) {
            throw new InvalidFileTypeException("File [" + fileName + "] is not of the correct type.");
        }

        inputStreamReader = new InputStreamReader(is);
    }

    /**
     * Parses the file
     *
     * @return transactions parsed from the file
     * @throws InvalidFileFormatException
     * @throws IOException
     */
    public List<TransactionCRUDTO> parseFile(Boolean isPayAlertsEnabled, Boolean isPayAlertEnabledOnAgreement, HashMap<String, String> instrumentResolveParam , InstrumentResolverThirdParty instrumentResolverThirdParty, Boolean hasPermission) throws InvalidFileFormatException, IOException {

        Parser parser = null;

        // Both txt and csv are read by CSVParser; the type is passed on to parse as text.
        switch (fileType) {
            case csv:
                parser = new CSVParser();
                break;
            case txt:
                parser = new CSVParser();
                break;
                
			default:
				break;

        }

        List<TransactionCRUDTO> tnxs = parser.parse(inputStreamReader, fileType.toString(), isPayAlertsEnabled, isPayAlertEnabledOnAgreement, instrumentResolveParam, instrumentResolverThirdParty, hasPermission);
        // The flags are read from the same parser instance after parse returns, so they describe
        // only this file.
        if (parser != null && parser instanceof CSVParser ) {
            maxCharExceeded_AccountName = ((CSVParser)parser).checkAccountNameCharExceed();
            maxCharExceeded_BeneficiaryAddressLine1 = ((CSVParser)parser).checkBeneficiaryAddressLine1CharExceed();
            maxCharExceeded_BeneficiaryAddressLine2 = ((CSVParser)parser).checkBeneficiaryAddressLine2CharExceed();
            maxCharExceededBeneficiaryProvince = ((CSVParser)parser).checkBeneficiaryProvinceCharExceed();
            maxCharExceeded_Reference = ((CSVParser)parser).checkReferenceCharExceed();
            maxCharExceededBeneficiaryEntityType = ((CSVParser)parser).checkBeneficiaryEntityTypeCharExceed();
            
            lengthNotMatched_BIC = ((CSVParser)parser).lengthNotMatched();
            countryCodeNotMatched = ((CSVParser)parser).countryCodeLengthNotMatched();
           
            maxCharExceeded_CdiNumber = ((CSVParser)parser).checkCdiNumberExceed();
            trPurposeCodeMismatch = ((CSVParser)parser).checkTxpurposeCodeMismatch();
            // Replaces the warning set with the parser's own set rather than merging the two.
            setWarningsOfPayAlerts(((CSVParser)parser).getWarningsOfPayAlerts());
        }
        return tnxs;
    }
  
    public boolean checkCdiNumberExceed() {
        return maxCharExceeded_CdiNumber;
    }

    public boolean checkAccountNameCharExceed() {
        return maxCharExceeded_AccountName;
    }
    public boolean checkReferenceCharExceed() {
        return maxCharExceeded_Reference;
    }
    public boolean checkBeneficiaryAddressLine1CharExceed() {
        return maxCharExceeded_BeneficiaryAddressLine1;
    }
    public boolean checkBeneficiaryAddressLine2CharExceed() {
        return maxCharExceeded_BeneficiaryAddressLine2;
    }
    public boolean checkBeneficiaryEntityTypeCharExceed() {
        return maxCharExceededBeneficiaryEntityType;
    }
    public boolean checkBeneficiaryProvinceCharExceed() {
        return maxCharExceededBeneficiaryProvince;
    }
    public boolean bicLengthNotMatched() {
        return lengthNotMatched_BIC;
    }
    public boolean checkCountryCode() {
        return countryCodeNotMatched;
    }
    
    public Set<String> getWarningsOfPayAlerts() {
		return warningsOfPayAlerts;
	}

	public void setWarningsOfPayAlerts(Set<String> warningsOfPayAlerts) {
		this.warningsOfPayAlerts = warningsOfPayAlerts;
	}
    /**
     * @param file the file to set
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * @return the file
     */
    public File getFile() {
        return this.file;
    }
    
    /**
     * Reports the transaction purpose code mismatch flag copied from the parser in the last
     * parseFile call.
     */
    public boolean checkTransactionPurposeCode() {
    	return trPurposeCodeMismatch;
    }
}
