/*
 * Signals an empty mandatory cell, optionally with its row, column and a Version tag. As a
 * subclass of InvalidFileFormatException, it is caught by handlers of that type. The message-only
 * constructor leaves row and column at 0 and version null.
 */
package za.co.sb.payments.cva.utils.bulkupload.parser;

/**
 * Exception thrown when a mandatory column cell is empty by the parser
 */
public class MandatoryColumnEmpty extends InvalidFileFormatException {

    private static final long serialVersionUID = 2L;
    
    public static enum Version {
        TYPE1, TYPE2, TYPE3
    };
    
    public MandatoryColumnEmpty(String msg) {
        super(msg);
    }
    
    private int row;
    private int column;
    private  Version version;
    
    public MandatoryColumnEmpty (String msg, int row, int column, Version version) {
        super(msg);
        this.column = column;
        this.row = row;
        this.version = version;
    }
    
    public void setRow(int inRow) {
        row = inRow;
    }
    
    public void setColumn(int inColumn) {
        column = inColumn;
    }
    
    public int getRow() {
        return row;
    }
    
    public int getColumn() {
        return column;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }
}
