/*
 * Renders table header cells with one shared JButton, setting its text, font, arrow icon and
 * pressed look for each column before it is painted. Sort state is kept in a Hashtable from column
 * index to UP or DOWN. setSelectedColumn clears the table on every call, so at most one column has
 * an entry. The pressed column is tracked separately, so the pushed look and the arrow are set
 * independently.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.mmoadmin.res.Resource;
import cai.arcserve.mmoadmin.res.ResourceServer;

import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Column header drawn as a button. The selected column shows an arrow for its order: state 1
 * (DOWN) is ascending, 2 (UP) descending, 0 unsorted. Only one column holds a state at a time.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer
{
    public static final int NONE = 0;
    public static final int DOWN = 1;
    public static final int UP = 2;

    int m_pressedColumn = -1;
    Hashtable m_state = new Hashtable();
    /**
     * Icons are loaded once per renderer; a missing image gives null, and that column then shows
     * no arrow.
     */
    Icon m_downIcon = arrow(Resource.ImgDownArrow);
    Icon m_upIcon = arrow(Resource.ImgUpArrow);

    public SortButtonRenderer()
    {
        setMargin(new Insets(0, 0, 0, 0));
        setHorizontalTextPosition(SwingConstants.LEFT);
    }

    static Icon arrow(String name)
    {
        Image img = ResourceServer.server.quickImage(name);
        return img == null ? null : new ImageIcon(img);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        setText(value == null ? "" : value.toString());
        // With no table, the button keeps the font it last had.
        if (table != null)
            setFont(table.getTableHeader().getFont());
        int state = getState(column);
        setIcon(state == DOWN ? m_downIcon : state == UP ? m_upIcon : null);
        getModel().setPressed(column == m_pressedColumn);
        getModel().setArmed(column == m_pressedColumn);
        return this;
    }

    /** The column drawn pushed in; -1 for none. */
    public void setPressedColumn(int col)
    {
        m_pressedColumn = col;
    }

    /** A click on the sorted column reverses its order; a click on another column sorts it ascending. */
    public void setSelectedColumn(int col)
    {
        // A negative column is ignored and leaves the current sort as it is.
        if (col < 0)
            return;
        // The state is read before the clear. Repeated clicks on column 2 give DOWN, UP, DOWN; a
        // click on column 3 then gives 3 DOWN and drops column 2's entry.
        Integer value = new Integer(getState(col) == DOWN ? UP : DOWN);
        m_state.clear();
        m_state.put(new Integer(col), value);
    }

    public int getState(int col)
    {
        Integer state = (Integer) m_state.get(new Integer(col));
        // A column with no entry reads as NONE (0).
        return state == null ? NONE : state.intValue();
    }
}
