/*
 * A table model that reads and writes rows through an optional map from displayed rows to stored
 * rows, and hands sorting to a TableSorter it creates on first use.
 */
package cai.arcserve.tapecopy;

import javax.swing.table.DefaultTableModel;

public class SortableTableModel extends DefaultTableModel 
{
	/**
	 * Maps each displayed row to a stored row, and null means stored order; for example, {2,0,1}
	 * shows stored row 2 first.
	 */
	int[] indexes;
	TableSorter sorter;

	public Object getValueAt(int row, int column) 
	{
		int rowIndex = row;
		if (indexes != null) 
		{
			rowIndex = indexes[row];
		}
		return super.getValueAt(rowIndex, column);
	}

	public void setValueAt(Object aValue, int row, int column) 
	{
		int rowIndex = row;
		if (indexes != null) 
		{
			rowIndex = indexes[row];
		}
		super.setValueAt(aValue, rowIndex, column);
	}

	public void addRow(Object[] rowData) 
	{
		// A new row makes the old mapping stale, so the model falls back to stored order.
		indexes = null;
		super.addRow(rowData);
	}

	public void sortByColumn(int column, boolean ascending, boolean sorting) 
	{
		if (sorting) 
		{
			if (sorter == null) 
			{
				sorter = new TableSorter(this);
			}
			sorter.sort(column, ascending);
			this.fireTableDataChanged();
		}
	}

	/**
	 * Returns the live array, rebuilt as 0..n-1 when it is absent or its length no longer equals
	 * the row count.
	 */
	public int[] getIndexes() 
	{
		int rowCount = this.getRowCount();
		if (indexes != null && indexes.length == rowCount)
		{
			return indexes;
		} 
		else 
		{
			indexes = new int[rowCount];
			for (int i = 0; i < rowCount; i++) 
			{
				indexes[i] = i;
			}
			return indexes;
		}
	}
}
