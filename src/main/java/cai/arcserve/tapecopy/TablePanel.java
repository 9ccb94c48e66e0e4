/*
 * Wraps a read-only JTable in a scroll pane inside a panel. The constructor builds a
 * SortableTableModel subclass whose cells are never editable and names its columns. It then fixes
 * every column but the last to its given width. The model is exposed as m_dm, so callers add and
 * remove rows on it directly, and DeleteAllRows empties it.
 */
package cai.arcserve.tapecopy;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public class TablePanel extends JPanel {
       public JTable table;
      public JTree tree;
	public SortableTableModel m_dm;
	
	JScrollPane scrollPane = null;
	public boolean m_isSort;

	static Class stringClass;
	static Class objectClass;

	/**
	 * The constructor of this class.
	 *
	 * @param columnNames           the column names
	 * @param preferredColumnWidths the column widths
	 * @param isSortable            not used
	 */
	public TablePanel(String columnNames[], int preferredColumnWidths[], boolean isSortable) {
		// Columns 0 to 7 report String and any higher index reports Object, so the table uses its
		// String renderer for the first eight columns; each Class is looked up once and then
		// cached in the static fields.
		SortableTableModel dm = new SortableTableModel() {
		
			public Class getColumnClass(int column) {
			
				switch(column) {
					case 0 : return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
					case 1 : return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
					case 2 : return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
					case 3 : return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
					case 4 : return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
					case 5 : return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
					case 6 : return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
					case 7 : return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
					default : return objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"));
				}
			}
		
			// Every cell is read-only, whatever the row or column.
			public boolean isCellEditable(int row, int col) {
				switch(col) {
					default :
						return false;
				}
			}
		};

		// The number of names in columnNames sets the number of model columns.
		dm.setColumnIdentifiers(columnNames);
		m_dm = dm;

        setLayout(new BorderLayout());

		table = new JTable(m_dm);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setBackground(Color.white);
		table.setEnabled(false);
		table.setShowGrid(true);

		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// table header
		TableColumnModel columnModel = table.getColumnModel();
		int theTotalColumn = columnNames.length;
		// preferredColumnWidths needs at least one entry per column name, or this loop fails with
		// an index error. Setting min and max to the preferred width pins each column except the
		// last, so widths {5, 1000} keep the first column at 5 pixels and let only the second
		// stretch under AUTO_RESIZE_LAST_COLUMN.
		for (int i=0; i<theTotalColumn; i++) {
		// column width
			columnModel.getColumn(i).setPreferredWidth(preferredColumnWidths[i]);
		// make only the last column resizable
			if (i < theTotalColumn-1) {
				columnModel.getColumn(i).setMinWidth(preferredColumnWidths[i]);
				columnModel.getColumn(i).setMaxWidth(preferredColumnWidths[i]);
			}
		}

		table.getTableHeader();

		scrollPane = new JScrollPane(table);
		add(scrollPane, BorderLayout.CENTER);

	}

  /**
   * Delete all rows
   *
   */
  public void DeleteAllRows() {
			// remove all previous members
			int total = m_dm.getRowCount();
			// Removes row 0 each time because every removal shifts the remaining rows up; the
			// count is read once before the loop, so three rows give three removeRow(0) calls and
			// an empty model gives none.
			for (int i=0; i<total; i++) {
				m_dm.removeRow(0);
			}
  }

	// This method returns a Class object corresponding to the class name
	
	static Class classForName(String name) {
	
		// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, which
		// lets callers use this inline in return expressions without handling a checked exception.
		try {
			return Class.forName(name);
		
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
		
}
