package za.co.sb.payments.instructionservice.to;

/**
 * Non-resident party of a stored BoP transaction.
 * Its property names are those of the bopthirdpartyservice class of the same simple name, so the two
 * families copy into each other by name.
 */
public class NonResidentBOPDetailsTO {

	/**
	 * Null until set. The getter returns the same object, so edits made through it change this
	 * one.
	 */
	private NonResidentException exception;

	public NonResidentException getException() {
		return exception;
	}

	public void setException(NonResidentException exception) {
		this.exception = exception;
	}
}
