/*
 * Unchecked exception that wraps another exception, with an optional message, so callers need not
 * declare it.
 */
package za.co.sb.payments.cva.utils.exception;

/**
 * Writer exception.
 */
public class WriterException extends RuntimeException {

	private static final long serialVersionUID = -2112878680072211787L;
	
	
	public WriterException(Exception wrapped) {
		super(wrapped);
	}


	public WriterException(String message, Exception wrapped ) {
		super(message, wrapped);
	}

}
