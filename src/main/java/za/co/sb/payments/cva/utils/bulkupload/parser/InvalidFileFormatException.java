package za.co.sb.payments.cva.utils.bulkupload.parser;

/**
 * Exception thrown when an invalid file format (ie the internal contents of the file are not correct)
 *  is met by the parser
 */
public class InvalidFileFormatException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Signals that the contents of a file, not its type, could not be parsed.
     */
    public InvalidFileFormatException(String msg) {
        super(msg);
    }
}
