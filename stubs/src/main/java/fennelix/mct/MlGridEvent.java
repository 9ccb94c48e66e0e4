// Stand-in replacement for the toolkit class MlGridEvent, written from its callers.
package fennelix.mct;

import java.awt.AWTEvent;

/**
 * A grid event. The source is the grid; event is the mouse, key or scroll event that caused it.
 * Grid ids stay below 7099, where the tree event ids begin.
 */
public class MlGridEvent extends AWTEvent {
    public static final int ACTIVATE = 7000;
    public static final int EDIT_BEGIN = 7001;
    public static final int SELECT_CELL = 7010;
    public static final int RESIZE_COLUMN = 7011;
    public static final int DESELECT_ROW = 7014;
    public static final int SELECT_ROW = 7015;
    public static final int RIGHT_CLICK_ROW = 7016;
    public static final int SCROLL_ROW = 7017;

    public int rowType, row, columnType, column;
    public AWTEvent event;
    public Object userData;

    public MlGridEvent(Object source, int id, int rowType, int row, int columnType, int column,
                       AWTEvent event, Object userData) {
        super(source, id);
        this.rowType = rowType;
        this.row = row;
        this.columnType = columnType;
        this.column = column;
        this.event = event;
        this.userData = userData;
    }

    protected String eventTypeToString(int id) {
        switch (id) {
            case ACTIVATE: return "ACTIVATE";
            case EDIT_BEGIN: return "EDIT_BEGIN";
            case SELECT_CELL: return "SELECT_CELL";
            case RESIZE_COLUMN: return "RESIZE_COLUMN";
            case DESELECT_ROW: return "DESELECT_ROW";
            case SELECT_ROW: return "SELECT_ROW";
            case RIGHT_CLICK_ROW: return "RIGHT_CLICK_ROW";
            case SCROLL_ROW: return "SCROLL_ROW";
            default: return "UNKNOWN_" + id;
        }
    }

    public String paramString() {
        return eventTypeToString(getID()) + ",rowType=" + rowType + ",row=" + row
                + ",columnType=" + columnType + ",column=" + column;
    }
}
