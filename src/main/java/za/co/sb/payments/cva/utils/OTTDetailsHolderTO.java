/*
 * Mutable bean that carries several maps and flags as one object.
 * DocumentSightingEnablerUtils.populateDocsightingDetails reads the two document-sighting maps
 * from it and puts entries straight into them. Setters and getters pass the same map references,
 * so a change made through one reference is seen by every holder of that map.
 */
package za.co.sb.payments.cva.utils;

import java.util.List;
import java.util.Map;

import za.co.sb.payments.instructionservice.to.BOPSynthesisDetailsTO;
import za.co.sb.payments.instructionservice.to.DocSightingValidatorTO;
import za.co.sb.payments.instructionservice.to.TransferDocTO;
import za.co.sb.payments.to.fx.FxProcessorTO;

public class OTTDetailsHolderTO {

	/**
	 * Every map field stays null until its setter is called, so a caller that puts entries through
	 * a getter needs the map set first.
	 */
	private Map<String, FxProcessorTO> fxResponseHolder;
	private Map<String, BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTO;
	/**
	 * DocumentSightingEnablerUtils keys this map by the selected account number and stores that
	 * row's sighting documents here; disableDocumentColumn empties it when it hides the document
	 * column.
	 */
	private Map<String, List<TransferDocTO>> updatedDocSightUploadDetails;
	/**
	 * Holds "S" for each account number that needs document sighting and "N" otherwise, as written
	 * by DocumentSightingEnablerUtils.
	 */
	private Map<String, String> docSightingRequestRequired;
	/**
	 * Read and written through isFxOnInstruction and setFxOnInstruction, whose names differ from
	 * the field's name.
	 */
	private boolean fxOnInstructionEnabled;
	private DocSightingValidatorTO docSightingValidatorTO;

	public Map<String, FxProcessorTO> getFxResponseHolder() {
		return fxResponseHolder;
	}

	public void setFxResponseHolder(Map<String, FxProcessorTO> fxResponseHolder) {
		this.fxResponseHolder = fxResponseHolder;
	}

	public Map<String, BOPSynthesisDetailsTO> getUpdatedBopSynthesisDetailsTO() {
		return updatedBopSynthesisDetailsTO;
	}

	public void setUpdatedBopSynthesisDetailsTO(Map<String, BOPSynthesisDetailsTO> updatedBopSynthesisDetailsTO) {
		this.updatedBopSynthesisDetailsTO = updatedBopSynthesisDetailsTO;
	}

	public Map<String, List<TransferDocTO>> getUpdatedDocSightUploadDetails() {
		return updatedDocSightUploadDetails;
	}

	public void setUpdatedDocSightUploadDetails(Map<String, List<TransferDocTO>> updatedDocSightUploadDetails) {
		this.updatedDocSightUploadDetails = updatedDocSightUploadDetails;
	}

	public Map<String, String> getDocSightingRequestRequired() {
		return docSightingRequestRequired;
	}

	public void setDocSightingRequestRequired(Map<String, String> docSightingRequestRequired) {
		this.docSightingRequestRequired = docSightingRequestRequired;
	}

	public boolean isFxOnInstruction() {
		return fxOnInstructionEnabled;
	}

	public void setFxOnInstruction(boolean isFxOnInstruction) {
		this.fxOnInstructionEnabled = isFxOnInstruction;
	}

	public DocSightingValidatorTO getDocSightingValidatorTO() {
		return docSightingValidatorTO;
	}

	public void setDocSightingValidatorTO(DocSightingValidatorTO docSightingValidatorTO) {
		this.docSightingValidatorTO = docSightingValidatorTO;
	}
}
