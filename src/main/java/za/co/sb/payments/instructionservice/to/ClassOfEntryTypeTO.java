package za.co.sb.payments.instructionservice.to;

import java.util.List;

/**
 * The classes of entry of a transaction type.
 */
public class ClassOfEntryTypeTO {

	/**
	 * Null until set, with no empty default, so callers check for null before iterating.
	 */
	private List<ClassOfEntryTO> classOfEntryTOList;

	public List<ClassOfEntryTO> getClassOfEntryTOList() {
		return classOfEntryTOList;
	}

	public void setClassOfEntryTOList(List<ClassOfEntryTO> classOfEntryTOList) {
		this.classOfEntryTOList = classOfEntryTOList;
	}
}
