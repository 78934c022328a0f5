package za.co.sb.payments.instructionservice.to;

/**
 * Reporting exception named for the non-resident side (a plain transfer object, never thrown).
 * Its property names are those of the bopthirdpartyservice class of the same simple name, so the two
 * families copy into each other by name.
 */
public class NonResidentException {

	/**
	 * Both values are plain strings, null until set. This class does not extend Throwable, so it
	 * is held and copied like any other transfer object.
	 */
	private String exceptionName;
	private String customerNumber;

	public String getExceptionName() {
		return exceptionName;
	}

	public void setExceptionName(String exceptionName) {
		this.exceptionName = exceptionName;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
}
