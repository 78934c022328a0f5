package za.co.sb.payments.instructionservice.to;

import java.util.List;

/**
 * The document-sighting rules that decide when documents are required.
 */
public class DocSightingValidatorTO {

	/**
	 * Null until set. The getter returns this same list, so changes made by a caller alter the
	 * rules held here.
	 */
	private List<DocEnablementTO> docEnablementListTo;

	public List<DocEnablementTO> getDocEnablementListTo() {
		return docEnablementListTo;
	}

	public void setDocEnablementListTo(List<DocEnablementTO> docEnablementListTo) {
		this.docEnablementListTo = docEnablementListTo;
	}
}
