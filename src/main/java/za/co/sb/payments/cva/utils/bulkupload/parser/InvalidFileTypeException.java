package za.co.sb.payments.cva.utils.bulkupload.parser;

/**
 * Exception thrown when an invalid file type is met by the parser
 */
public class InvalidFileTypeException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Raised when the file extension is neither txt nor csv.
     */
    public InvalidFileTypeException(String msg) {
        super(msg);
    }
}
