package za.co.sb.payments.common.client.utils.beneficiary.export;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Columns of the export of domestic base beneficiaries (beneficiary type "Domestic base"). Each
 * constant is one column of the export, written in declaration order when enabled. The enabled
 * flag belongs to the constant, so it is shared by every set that holds the constant; all
 * constants start enabled.
 */
public enum ExportFieldDomestic implements ExportColumnField {

	/**
	 * A constant added here also joins STANDARD_FIELDS, which is built with EnumSet.allOf.
	 */
	REFERENCE_IDX(ExportColumn.REFERENCE_IDX),
	STATUS(ExportColumn.STATUS),
	ACCOUNT_NUMBER(ExportColumn.ACCOUNT_NUMBER),
	BRANCH_NUMBER(ExportColumn.BRANCH_NUMBER),
	BANK_BRANCH_NAME(ExportColumn.BANK_BRANCH_NAME),
	BANK_NAME(ExportColumn.BANK_NAME),
	ACCOUNT_TYPE(ExportColumn.ACCOUNT_TYPE),
	PAYMENT_PROFILE(ExportColumn.PAYMENT_PROFILE);

	/** Every constant of the group, in declaration order (read-only). */
	public static final Set<ExportFieldDomestic> STANDARD_FIELDS =
			Collections.unmodifiableSet(EnumSet.allOf(ExportFieldDomestic.class));

	private final ExportColumn column;
	/**
	 * volatile, so exports on other threads see a change made by setEnabled.
	 */
	private volatile boolean enabled = true;

	ExportFieldDomestic(ExportColumn column) {
		this.column = column;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * This changes the constant for every caller. It does not touch the ExportField or
	 * ExportFieldCDI constant that points at the same column.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** @return the column this constant stands for (used by the export writer) */
	public ExportColumn getColumn() {
		return column;
	}
}
