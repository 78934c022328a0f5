package za.co.sb.payments.instructionservice.to;

/**
 * A supporting document uploaded for a transfer.
 */
public class TransferDocTO {

	/**
	 * Only the name travels here. No document content is held in this object.
	 */
	private String documentName;

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}
}
