/*
 * Wraps a JTable over a SortableTableModel in a scroll pane, giving a white, read-only table whose
 * columns come from the given names and widths. Every column except the last is fixed at its given
 * width, and the last takes the remaining space. The model is exposed through m_dm for callers
 * that add and remove rows directly.
 */
package cai.arcserve.virussign;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Used for widget panel
 *
 */

public class TablePanel extends JPanel {
    public JTable table;
    public JTree  tree;
    /**
     * Row data for table; callers add, change and remove rows through it.
     */
    public SortableTableModel m_dm;
    public boolean m_isSort;


  /**
   * Construct table panel widget according to give info
   * @param String colnames[] column names array, also determine column
   * number of table widget
   * @param int colwidth[] pixel width for each column.
   * @param isSort determine whether or not use sort function in tablewidget
   */
  public TablePanel(String colnames[], int colwidth[], boolean isSort) {
        m_isSort = isSort;
        SortableTableModel theModel = new SortableTableModel() {
            // Every column reports Object as its class, loaded once and cached in the static
            // objectClass.
            public Class getColumnClass(int columnIndex) {
                switch (columnIndex) {
                default:
                    return objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass;
                }
            }

            // No cell is editable in any column.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                switch (columnIndex) {
                default:
                    return false;
                }
            }
        };
        theModel.setColumnIdentifiers(colnames);
        m_dm = theModel;
        setLayout(new BorderLayout());
  	table = new JTable( m_dm );
    // With last-column resize, width changes go to the final column, which fits the fixed widths
    // set on the other columns below.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    table.sizeColumnsToFit(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.setBackground(Color.white);
        table.setCellSelectionEnabled(false);
    table.setSelectionForeground(Color.white);
        table.setEnabled(false);
        table.setRowSelectionAllowed(false);
    table.setSelectionBackground(Color.white);
    table.setShowVerticalLines(false);

    setBackground(Color.white);
    TableColumnModel model = table.getColumnModel();
    int    nRows = colnames.length;
    int    i;

    // colwidth needs at least as many entries as colnames. With {5, 350}, column 0 is pinned at 5
    // pixels and column 1 prefers 350 but may grow or shrink.
    for (i=0; i<nRows; i++)
    {
      model.getColumn(i).setPreferredWidth( colwidth[i] );
      if (i<nRows-1)
      {
        model.getColumn(i).setMinWidth( colwidth[i] );
        model.getColumn(i).setMaxWidth( colwidth[i] );
      }
    }
    // --- table header
    JTableHeader header = table.getTableHeader();
    // --- scroll pane
    JScrollPane scrolls = new JScrollPane( table );
    // No horizontal scroll bar, so the last column is squeezed to fit the viewport instead of
    // scrolling.
    scrolls.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    add( scrolls, BorderLayout.CENTER );

  }


  // deleteRows
  public void DeleteAllRows()
  {
    // Always removes index 0 because each removal shifts later rows up; removing at index i would
    // skip every other row.
    int nRows = m_dm.getRowCount();
    for(int i=0;i<nRows;i++){
      m_dm.removeRow(0);
    }
  }

        
		/**
		 * Builds only an empty white panel; table, tree and m_dm stay null with this constructor.
		 */
		public TablePanel() {
		    try {
		        jbInit();
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		}
		private void jbInit() throws Exception {

				setBackground(Color.white);
		}




   /**
    * Turns a missing class into the unchecked NoClassDefFoundError, so callers such as
    * getColumnClass need no try block.
    */
   static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class objectClass;


}
