// Stand-in for the platform's table model of the client table components (SBTableModel3).
package za.co.sb.core.client.components.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import za.co.sb.core.datamodel.Data;

/**
 * Table model whose rows are {@link Data} records. Each column is identified by a String id that
 * is also the key of the cell's value in the row's Data, so a cell always shows the row's current
 * Data value. Row indexes are model indexes.
 */
public class SBTableModel3 extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private final List<String> columnIds;
	private final List<Data> rows;

	/**
	 * @param columnIds the column ids, in model column order
	 * @param rows the rows; each Data is kept and used live
	 */
	public SBTableModel3(String[] columnIds, List<? extends Data> rows) {
		this.columnIds = new ArrayList<String>(Arrays.asList(columnIds));
		this.rows = new ArrayList<Data>(rows);
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columnIds.size();
	}

	@Override
	public String getColumnName(int column) {
		return columnIds.get(column);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return getAbsoluteValueAt(rowIndex, columnIds.get(columnIndex));
	}

	/** The live Data behind the given model row. */
	public Data getDataForRow(int row) {
		return rows.get(row);
	}

	/** The value of the given model row for the column id, or null when the row holds none. */
	public Object getAbsoluteValueAt(int row, String columnId) {
		return rows.get(row).getValueMap().get(columnId);
	}

	/**
	 * Writes the value into the row's Data under the column id (null clears it) and tells the
	 * listeners the cell changed. Works whether or not a view currently shows the column.
	 */
	public void setAbsoluteValueAt(Object value, int row, String columnId) {
		rows.get(row).addValue(columnId, value == null ? null : value.toString());
		int column = columnIds.indexOf(columnId);
		if (column >= 0) {
			fireTableCellUpdated(row, column);
		} else {
			fireTableRowsUpdated(row, row);
		}
	}
}
