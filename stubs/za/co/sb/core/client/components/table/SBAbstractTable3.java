// Stand-in for the platform's Swing table of the client table components (SBAbstractTable3).
package za.co.sb.core.client.components.table;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import za.co.sb.core.datamodel.Data;

/**
 * Swing table over an {@link SBTableModel3}. Columns are addressed by their String id (the key of
 * the value in each row's Data). Row indexes taken by this class are view indexes, as in JTable.
 * Hiding a column only removes it from the view; the model column stays readable and writable.
 */
public class SBAbstractTable3 extends JTable {

	private static final long serialVersionUID = 1L;

	private final Map<String, TableColumn> hiddenColumns = new HashMap<String, TableColumn>();

	/**
	 * @param columnIds the column ids, in model column order
	 * @param rows the rows; each Data is kept and used live
	 */
	public SBAbstractTable3(String[] columnIds, List<? extends Data> rows) {
		super(new SBTableModel3(columnIds, rows));
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			TableColumn column = getColumnModel().getColumn(i);
			column.setIdentifier(getModel().getColumnName(column.getModelIndex()));
		}
	}

	public SBTableModel3 getTableModel() {
		return (SBTableModel3) getModel();
	}

	/** The live Data behind the given view row. */
	public Data getDataForRow(int row) {
		return getTableModel().getDataForRow(convertRowIndexToModel(row));
	}

	/** The value of the given view row for the column id (also for a hidden column), or null. */
	public Object getValueAt(int row, String columnId) {
		return getTableModel().getAbsoluteValueAt(convertRowIndexToModel(row), columnId);
	}

	public boolean isColumnVisible(String columnId) {
		return viewIndexOf(columnId) >= 0;
	}

	/** Puts a hidden column back in the view, at the position of its model column. */
	public void showColumn(String columnId) {
		TableColumn column = hiddenColumns.remove(columnId);
		if (column == null || isColumnVisible(columnId)) {
			return;
		}
		getColumnModel().addColumn(column);
		int target = 0;
		for (int i = 0; i < getColumnModel().getColumnCount() - 1; i++) {
			if (getColumnModel().getColumn(i).getModelIndex() < column.getModelIndex()) {
				target = i + 1;
			}
		}
		getColumnModel().moveColumn(getColumnModel().getColumnCount() - 1, target);
	}

	/** Removes the column from the view; its data stays in the model. */
	public void hideColumn(String columnId) {
		int index = viewIndexOf(columnId);
		if (index >= 0) {
			TableColumn column = getColumnModel().getColumn(index);
			getColumnModel().removeColumn(column);
			hiddenColumns.put(columnId, column);
		}
	}

	private int viewIndexOf(String columnId) {
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			if (columnId.equals(getColumnModel().getColumn(i).getIdentifier())) {
				return i;
			}
		}
		return -1;
	}
}
