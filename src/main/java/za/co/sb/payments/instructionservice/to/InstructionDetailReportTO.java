/*
 * Holds three report strings for an instruction: a status code, its status text and the
 * authorisers already joined into one string. Nothing ties the code to the text; each is set on
 * its own.
 */
package za.co.sb.payments.instructionservice.to;

/**
 * Report data of an instruction: status and authorisers.
 */
public class InstructionDetailReportTO {

	private String statusCode;
	private String status;
	private String authorisersAsString;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAuthorisersAsString() {
		return authorisersAsString;
	}

	public void setAuthorisersAsString(String authorisersAsString) {
		this.authorisersAsString = authorisersAsString;
	}
}
