// Stand-in replacement for the toolkit class MlGridExt, written from its callers.
package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * A grid whose cells marked cellEditable are edited in place: a press on such a content cell
 * opens a text field over it (and sends editBegin); Enter or leaving the field keeps the text as
 * the cell string, Escape drops it.
 */
public class MlGridExt extends MlGrid {
    private TextField _editor;
    private MlGridCell _editCell;
    private int _editRow, _editCol;

    public MlGridExt() {
        super();
    }

    public void processEvent(AWTEvent e) {
        super.processEvent(e);
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            MouseEvent me = (MouseEvent) e;
            MlGridPos p = XYToRowColumn(me.getX(), me.getY());
            MlGridCell cell = p == null || p.rowType != 1 ? null : getCell(_headingRowCount + p.row, p.column);
            if (cell != null && cell._values.editable && cell != _editCell) {
                beginEdit(p.row, p.column, cell, e);
            }
        }
    }

    private void beginEdit(int row, int col, MlGridCell cell, AWTEvent cause) {
        endEdit(true);
        final TextField field = new TextField(cell.getString() == null ? "" : cell.getString());
        field.setFont(cell._values.font);
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                endEdit(true);
            }
        });
        field.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                endEdit(true);
            }
        });
        field.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    endEdit(false);
                }
            }
        });
        _editor = field;
        _editCell = cell;
        _editRow = row;
        _editCol = col;
        add(field);
        cell._component = field;
        Rectangle r = rowColumnToXY(1, row, 1, col, true);
        if (r != null) {
            field.setBounds(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
        }
        field.requestFocus();
        fire(newEvent(MlGridEvent.EDIT_BEGIN, 1, row, 1, col, cause, cell._userObject));
    }

    private void endEdit(boolean keep) {
        TextField field = _editor;
        if (field == null) {
            return;
        }
        _editor = null;
        _editCell._component = null;
        _editCell = null;
        if (keep) {
            setString(_editRow, _editCol, field.getText());
        }
        remove(field);
        repaint();
    }
}
