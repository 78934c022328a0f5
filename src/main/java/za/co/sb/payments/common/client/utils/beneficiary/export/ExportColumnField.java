package za.co.sb.payments.common.client.utils.beneficiary.export;

/**
 * What the export writer needs of a constant of the field enums: whether it is to be written and
 * which column it stands for.
 */
interface ExportColumnField {

	/**
	 * False means the column is not written.
	 */
	boolean isEnabled();

	/**
	 * Non-null for every shown constant, since each is built with a column.
	 */
	ExportColumn getColumn();
}
