/*
 * A Swing panel that shows a single-selection JTable in a white scroll pane, backed by a
 * SortableTableModel that reports String for columns 0 to 7 and Object for any other column. A
 * press on a column header goes to HeaderListener, which updates the shared SortButtonRenderer and
 * asks the model to sort by that column in the direction the renderer's state gives. The
 * constructor builds one 644-pixel column. UpdateColumnInfo later replaces the column names,
 * widths, grid lines and sort flag. m_isSort is read on every header press, so setting it false
 * turns sorting off without removing the listener.
 */
package cai.arcserve.mmoadmin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class SortableTable extends JPanel
{
    public JTable table;
    public JTree tree;
    public SortableTableModel m_dm;
    public boolean m_isSort = true;
    private static DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.JAPAN);

    /**
     * setColumnIdentifiers makes the JTable rebuild its columns, so the header renderers and
     * widths are set only after it. columnSizes needs at least as many entries as restTypes, or
     * the loop throws ArrayIndexOutOfBoundsException.
     */
    public void UpdateColumnInfo(String[] restTypes, int[] columnSizes, boolean bShowColumnLine, boolean bShowRowLine, boolean bIsSort, Font font)
    {
        m_isSort = bIsSort;
        m_dm.setColumnIdentifiers(restTypes);
        table.setFont(font);
        SortButtonRenderer renderer = new SortButtonRenderer();
        TableColumnModel model = table.getColumnModel();
        int n = restTypes.length;
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setShowVerticalLines(bShowColumnLine);
        table.setShowHorizontalLines(bShowRowLine);
        for (int i = 0; i < n; ++i) {
            // With sorting off, the columns keep the default header renderer, yet the header
            // listener is still added; its presses reach sortByColumn, which then does nothing.
            if (m_isSort)
                model.getColumn(i).setHeaderRenderer(renderer);
            model.getColumn(i).setPreferredWidth(columnSizes[i]);
        }
        JTableHeader header = table.getTableHeader();
        header.addMouseListener(new HeaderListener(this, header, renderer));
    }

    public SortableTable()
    {
        String[] resNames = {"Contents"};	
        int[] resWidths = {644};
        SortableTableModel dm = 
            new SortableTableModel()
            {
                // The Class is looked up once and cached in the outer class's static field, so
                // later calls skip Class.forName; the column class decides which default cell
                // renderer the JTable picks.
                public Class getColumnClass(int col)
                {
                    switch (col) {
                        case 0 :
                            return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
                        case 1 :
                            return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
                        case 2 :
                            return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
                        case 3 :
                            return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
                        case 4 :
                            return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
                        case 5 :
                            return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
                        case 6 :
                            return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
                        case 7 :
                            return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
                    }
                    return objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"));
                }
                public boolean isCellEditable(int row, int col)
                {
                    // The switch has no cases, so every column falls through to false and no cell
                    // can be edited.
                    switch(col) {
                    }
                    return false;
                }
            }
        ;
        dm.setColumnIdentifiers(resNames);
        m_dm = dm;	
        setLayout( new BorderLayout() );	
        table = new JTable(m_dm);
        // With auto-resize off the preferred widths are kept as set, and the scroll pane scrolls
        // sideways when the columns are wider than the view.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setBackground(Color.white);
        table.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));	
        table.setShowGrid(false);
        table.setRowHeight(table.getRowHeight() + 5);
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        SortButtonRenderer renderer = new SortButtonRenderer();
        TableColumnModel model = table.getColumnModel();
        int n = resNames.length;
        for (int i = 0; i < n; ++i)	{
            model.getColumn(i).setHeaderRenderer(renderer);	
            model.getColumn(i).setPreferredWidth(resWidths[i]);
        }
        JTableHeader header = table.getTableHeader();
        header.addMouseListener(new HeaderListener(this, header, renderer));
        JScrollPane pane = new JScrollPane(table);
        pane.getViewport().setBackground(Color.WHITE);
        add(pane, BorderLayout.CENTER);
    }

    /**
     * Parses text as a short date in the Japanese locale's format; text that fails to parse gives
     * the current time rather than null.
     */
    private static Date getDate(String text) {
        Date d = null;
        try {
            d = dateFormat.parse(text);
        } catch(ParseException e) {
            d = new Date();
        }
        return d;
    }

    static class HeaderListener extends MouseAdapter
    {
        JTableHeader header;
        SortButtonRenderer renderer;
        private final SortableTable sortableTable;

        HeaderListener(SortableTable sortabletable, JTableHeader header, SortButtonRenderer renderer) {
            sortableTable = sortabletable;
            this.header=header;
            this.renderer=renderer;
        }

        /**
         * col is a view index and drives the renderer; realCol is the model index used for
         * sorting, so a column the user has dragged elsewhere still sorts its own data.
         */
        public void mousePressed(MouseEvent e) {
            int col = header.columnAtPoint(e.getPoint());
            int realCol = header.getTable().convertColumnIndexToModel(col);

            renderer.setPressedColumn(col);
            renderer.setSelectedColumn(col);
            header.repaint();

            // A pending edit is committed before the rows are reordered, so the value lands in the
            // row it was typed into.
            if (header.getTable().isEditing())
                header.getTable().getCellEditor().stopCellEditing();

            // renderer state 1 selects ascending order
            boolean isAscent;
            if (1 == renderer.getState(col)) {
                isAscent = true;
            } else {
                isAscent = false;
            }
            ((SortableTableModel)header.getTable().getModel()).sortByColumn(realCol, isAscent, sortableTable.m_isSort);
        }

        public void mouseReleased(MouseEvent e) {
            int col = header.columnAtPoint(e.getPoint());
            // -1 clears the pressed look only; the selected column and its sort state stay set.
            renderer.setPressedColumn(-1);
            header.repaint();
        }
    }

    /**
     * Wraps the checked ClassNotFoundException in an Error, so the inline lookups in
     * getColumnClass need no try block.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }    
    static Class stringClass;
    static Class objectClass;
}
