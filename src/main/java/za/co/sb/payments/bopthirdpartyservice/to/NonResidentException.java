package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Reporting exception named for the non-resident side (a plain transfer object, never thrown).
 */
public class NonResidentException {

	/**
	 * The exception is named by free text. There is no code list or check here.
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
