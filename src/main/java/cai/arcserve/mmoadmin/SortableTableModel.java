/*
 * A DefaultTableModel that reads and writes through a row permutation, so the stored rows are
 * never moved. When indexes is set, view row r maps to stored row indexes[r]. TableSorter reorders
 * that array in place through getIndexes, and sortByColumn then fires a data change so the table
 * repaints. Adding a row drops the permutation, and the display goes back to insertion order.
 */
package cai.arcserve.mmoadmin;

import javax.swing.table.DefaultTableModel;

public class SortableTableModel extends DefaultTableModel {

    int[] indexes;
    TableSorter sorter;

    /**
     * Example: after a descending sort of three rows, indexes may be {2,1,0}, so getValueAt(0, c)
     * returns stored row 2.
     */
    public Object getValueAt(int row, int column) {
        int r = row;
        if (indexes != null) {
            r = indexes[row];
        }
        return super.getValueAt(r, column);
    }

    public void setValueAt(Object value, int row, int column) {
        int r = row;
        if (indexes != null) {
            r = indexes[row];
        }
        super.setValueAt(value, r, column);
    }

    public void addRow(Object[] rowData)
    {
        // Cleared because the old array no longer covers the new row; getIndexes rebuilds it on
        // demand.
        indexes = null;
        super.addRow(rowData);
    }

    /**
     * The sorter is made lazily once and reused; with m_isSort false the call does nothing and
     * fires no event.
     */
    public void sortByColumn(int col, boolean ascending, boolean m_isSort) {
        if (m_isSort) {
            if (sorter == null) {
                sorter = new TableSorter(this);
            }
            sorter.sort(col, ascending);
            fireTableDataChanged();
        }
    }

    /**
     * Rebuilds the identity mapping when the array is missing or its length differs from the row
     * count (3 rows give {0,1,2}). Otherwise it returns the same array, which the sorter changes
     * in place; that is how a sort takes effect.
     */
    public int[] getIndexes() {
        int n = getRowCount();
        if ((indexes == null) || (indexes.length != n)) {
            indexes = new int[n];
            for (int i = 0; i < n; i++) {
                indexes[i] = i;
            }
        }
        return indexes;
    }

}
