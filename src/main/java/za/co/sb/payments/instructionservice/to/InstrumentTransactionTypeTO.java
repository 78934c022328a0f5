/*
 * Links a transaction type to its classes of entry through a ClassOfEntryTypeTO wrapper around a
 * list, plus a string saying whether a class of entry is mandatory, which the class itself does
 * not enforce.
 */
package za.co.sb.payments.instructionservice.to;

/**
 * Transaction type of an instrument, with its classes of entry.
 */
public class InstrumentTransactionTypeTO {

	private String classOfEntryMandatory;
	private ClassOfEntryTypeTO classOfEntryTypeTO;

	public String getClassOfEntryMandatory() {
		return classOfEntryMandatory;
	}

	public void setClassOfEntryMandatory(String classOfEntryMandatory) {
		this.classOfEntryMandatory = classOfEntryMandatory;
	}

	public ClassOfEntryTypeTO getClassOfEntryTypeTO() {
		return classOfEntryTypeTO;
	}

	public void setClassOfEntryTypeTO(ClassOfEntryTypeTO classOfEntryTypeTO) {
		this.classOfEntryTypeTO = classOfEntryTypeTO;
	}
}
