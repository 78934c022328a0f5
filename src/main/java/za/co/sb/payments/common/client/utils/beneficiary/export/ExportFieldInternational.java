package za.co.sb.payments.common.client.utils.beneficiary.export;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Columns of the export of domestic FX and international beneficiaries (beneficiary type
 * "Domestic FX and/ or International"). Each constant is one column of the export, written in
 * declaration order when enabled. The enabled flag belongs to the constant, so it is shared by
 * every set that holds the constant; all constants start enabled.
 */
public enum ExportFieldInternational implements ExportColumnField {

	/**
	 * STANDARD_FIELDS is built with EnumSet.allOf, so any constant added here is part of it.
	 */
	REFERENCE_IDX(ExportColumn.REFERENCE_IDX),
	STATUS(ExportColumn.STATUS),
	ACCOUNT_NUMBER(ExportColumn.ACCOUNT_NUMBER),
	BANK_BRANCH_NAME(ExportColumn.BANK_BRANCH_NAME),
	BANK_NAME(ExportColumn.BANK_NAME),
	SWIFT_ADDRESS(ExportColumn.SWIFT_ADDRESS),
	PAYMENT_PROFILE(ExportColumn.PAYMENT_PROFILE);

	/** Every constant of the group, in declaration order (read-only). */
	public static final Set<ExportFieldInternational> STANDARD_FIELDS =
			Collections.unmodifiableSet(EnumSet.allOf(ExportFieldInternational.class));

	private final ExportColumn column;
	/**
	 * volatile, so a change of the flag on one thread is visible on others.
	 */
	private volatile boolean enabled = true;

	ExportFieldInternational(ExportColumn column) {
		this.column = column;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		// This switches the column for every caller of this group. The same column in the other
		// groups keeps its own flag.
		this.enabled = enabled;
	}

	/** @return the column this constant stands for (used by the export writer) */
	public ExportColumn getColumn() {
		return column;
	}
}
