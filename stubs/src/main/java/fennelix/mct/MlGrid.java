// Stand-in replacement for the toolkit class MlGrid, written from its callers.
package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A grid of heading rows over scrolling content rows. Rows and columns are counted per type:
 * 0 heading, 1 content (there are no heading columns). It is set up by resources: a cell or row
 * resource goes to the row given by "row" (or all rows of "rowType", content by default) and to
 * the column given by "column" or the column range (all columns by default); with "cellDefaults"
 * it sets the defaults of new cells instead, and of existing rows too when a rowType is given.
 * While layoutFrozen is set, layout (the subclass preLayout, then sizes) and painting wait.
 * Events go through newEvent to the MlGridListeners. _lock guards rows, columns and geometry;
 * no listener is called and no child added or removed while it is held.
 */
public class MlGrid extends MlPanel {
    /** Row value bits; MlTree takes 8, 16 and 32. */
    private static final long HEIGHT_BIT = 1L, USER_BIT = 2L;
    /** Cell value bits; MlTree reads STRING and FONT. */
    private static final long ALIGN = 0x1, BG = 0x2, TOP = 0x4, BOTTOM = 0x8, LEFT = 0x10,
            RIGHT = 0x20, SPAN = 0x40, STRING = 0x80, IMAGE = 0x100, TYPE = 0x200, EDIT = 0x400,
            USER = 0x800, FONT = 0x20000;
    private static final int SB = 16;
    private static final Color SELECT_BG = new Color(0, 0, 128);

    protected int _rowCount, _colCount, _headingRowCount, _headingColCount;
    protected int _highlightThickness = 2;
    protected Vector _rowArray = new Vector();
    protected Vector _colArray = new Vector();
    protected MlGridRowValues _defRowValues = new MlGridRowValues();
    protected MlGridCellValues _defCellValues = new MlGridCellValues();
    protected boolean _layoutFrozen;
    protected boolean _vertVisChangedHint;
    protected Color _highlightColor = Color.black;

    private static ResMap _gridResMap;
    final Object _lock = new Object();
    private final Vector _headRows = new Vector();
    private final Vector _listeners = new Vector();
    private final Scrollbar _vsb = new Scrollbar(Scrollbar.VERTICAL);
    private final Scrollbar _hsb = new Scrollbar(Scrollbar.HORIZONTAL);

    // values staged by setSubValues for setRowValues and setCellValuesResize
    private int _rowHeight;
    private Object _rowUserObject;
    private final MlGridCellValues _cellValues = new MlGridCellValues();
    private String _cellString;
    private Image _cellImage;
    private Object _cellUserObject;
    private boolean _cellResize = true;

    private int _selectionPolicy = 2, _hsbPolicy, _vsbPolicy, _hSizePolicy;
    private int _visibleRows, _visibleColumns;
    private boolean _allowColumnResize, _autoSelect = true, _highlightRowMode, _doubleBuffer;
    private Color _blankBackground;

    private int _selectedRow = -1, _focusRow = -1, _focusCol, _scrollRow, _scrollColumn = -1;
    private int _hOffset, _resizeCol = -1;
    private boolean _inLayout, _geomValid;

    // geometry, valid while _geomValid and the size is unchanged
    private int[] _colX = new int[1];
    private int[] _visRows = new int[0];
    private int _visCount, _topIndex, _pageRows, _headHeight, _lastW, _lastH;
    private final Rectangle _area = new Rectangle();
    private boolean _vsbOn, _hsbOn;
    private Image _buffer;

    public MlGrid() {
        synchronized (MlGrid.class) {
            if (_gridResMap == null) _gridResMap = new ResMap();
        }
        _resourceMap = _gridResMap;
        setLayout(null);
        AdjustmentListener scroll = new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scrolled(e);
            }
        };
        _vsb.addAdjustmentListener(scroll);
        _hsb.addAdjustmentListener(scroll);
        _vsb.setVisible(false);
        _hsb.setVisible(false);
        add(_vsb);
        add(_hsb);
        setFocusable(true);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
                | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }

    // ---------------------------------------------------------------- rows, columns and cells

    public MlGridRow getRow(int type, int pos) {
        Vector v = rows(type);
        return (pos >= 0 && pos < v.size()) ? (MlGridRow) v.elementAt(pos) : null;
    }

    public MlGridColumn getColumn(int type, int pos) {
        return (type == 1 && pos >= 0 && pos < _colCount)
                ? (MlGridColumn) _colArray.elementAt(_headingColCount + pos) : null;
    }

    /** row and col are absolute: heading rows count first. */
    public MlGridCell getCell(int row, int col) {
        MlGridRow r = row < _headingRowCount ? getRow(0, row) : getRow(1, row - _headingRowCount);
        return (r == null || col < 0 || col >= _colCount) ? null : r.cell(col);
    }

    public int rowPosToType(int pos) {
        return pos < _headingRowCount ? 0 : 1;
    }

    public int colPosToType(int pos) {
        return pos < _headingColCount ? 0 : 1;
    }

    public int colPosToTypePos(int type, int pos) {
        return type == 0 ? pos : pos - _headingColCount;
    }

    public void addRows(int count) {
        addRows(1, -1, count);
    }

    /** pos -1 (or past the end) appends. */
    public void addRows(int type, int pos, int count) {
        synchronized (_lock) {
            insertRows(type, pos, count);
            doLayout(0);
        }
    }

    public void deleteRows(int type, int pos, int count) {
        Vector gone = new Vector();
        synchronized (_lock) {
            removeRows(type, pos, count, gone);
            doLayout(0);
        }
        removeChildren(gone);
    }

    public void deleteAllRows() {
        deleteAllRows(1);
    }

    public void deleteAllRows(int type) {
        deleteRows(type, 0, rows(type).size());
    }

    /** Content columns only; pos -1 appends. */
    public void addColumns(int type, int pos, int count) {
        synchronized (_lock) {
            insertColumns(pos, count);
            doLayout(0);
        }
    }

    /** Shows comp over the content cell (row, col). */
    public void add(int row, int col, Component comp) {
        MlGridCell cell = getCell(_headingRowCount + row, col);
        if (cell == null) return;
        add(comp);
        cell._component = comp;
        repaint();
    }

    public void setString(int row, int col, String s) {
        synchronized (_lock) {
            MlGridRow r = getRow(1, row);
            if (r == null || col < 0 || col >= _colCount) return;
            _cellString = s;
            setCellValuesResize(r, getColumn(1, col), r.cell(col), STRING);
            doLayout(0);
        }
    }

    /** "a|b|c" fills the content row from column 0. */
    public void setStrings(int row, String s) {
        setStrings(1, row, 1, 0, s);
    }

    public void setStrings(int rowType, int row, int colType, int col, String s) {
        synchronized (_lock) {
            putStrings(getRow(rowType, row), col, s);
            doLayout(0);
        }
    }

    public Object getRowValue(int row, String name) {
        return getRowValue(1, row, name);
    }

    public Object getRowValue(int rowType, int row, String name) {
        MlResource res = _resourceMap.lookupByName(name);
        if (res == null) {
            MlUtil.warning("getRowValue(): Unknown resource " + name);
            return null;
        }
        MlGridRow r = getRow(rowType, row);
        return r == null ? null : getRowValueByIndex(r, res.index);
    }

    /** Reads cellString, cellImage and cellUserObject of a content cell. */
    public Object getCellValue(int row, int col, String name) {
        MlResource res = _resourceMap.lookupByName(name);
        MlGridCell cell = getCell(_headingRowCount + row, col);
        if (res == null || cell == null) return null;
        switch (res.index) {
            case 230: return cell._string;
            case 231: return cell._image;
            case 242: return cell._userObject;
            default: return null;
        }
    }

    public Object getValueByIndex(int index) {
        return index == 40 ? Integer.valueOf(_rowCount) : super.getValueByIndex(index);
    }

    /** The grid font is also the default font of new cells. */
    public void setComponentFont(Font font) {
        super.setComponentFont(font);
        _defCellValues.font = font;
        geometryChanged();
    }

    // ---------------------------------------------------------------- selection and focus

    public int getSelectedRow() {
        return _selectedRow;
    }

    public int getFocusedRow() {
        return _focusRow;
    }

    public void selectRow(int row, boolean notify) {
        if (row < 0 || row >= _rowCount) return;
        int old = _selectedRow;
        _selectedRow = row;
        repaint();
        if (notify) {
            if (old >= 0 && old != row) fireRow(MlGridEvent.DESELECT_ROW, old, 0, null);
            fireRow(MlGridEvent.SELECT_ROW, row, 0, null);
        }
    }

    public void deselectRow(int row, boolean notify) {
        if (row < 0 || row != _selectedRow) return;
        _selectedRow = -1;
        repaint();
        if (notify) fireRow(MlGridEvent.DESELECT_ROW, row, 0, null);
    }

    /** False for a hidden or missing cell. */
    public boolean setFocus(int row, int col) {
        MlGridRow r = getRow(1, row);
        if (r == null || r.isHidden() || col < 0 || col >= _colCount) return false;
        _focusRow = row;
        _focusCol = col;
        repaint();
        return true;
    }

    /** Focus to the first shown row; scroll brings it into view. */
    public void focusOnFirstRow(boolean scroll) {
        synchronized (_lock) {
            ensureGeometry();
            if (_visCount == 0) return;
            _focusRow = _visRows[0];
            _focusCol = 0;
            if (scroll) {
                _scrollRow = 0;
                _geomValid = false;
            }
        }
        repaint();
    }

    public void lostGridFocus() {
        _focusRow = -1;
        repaint();
    }

    // ---------------------------------------------------------------- geometry queries

    /** Null outside the cells. A position in a spanned cell gives the spanning cell. */
    public MlGridPos XYToRowColumn(int x, int y) {
        synchronized (_lock) {
            ensureGeometry();
            x -= _area.x;
            y -= _area.y;
            if (x < 0 || y < 0 || x >= _area.width || y >= _area.height) return null;
            int c = 0;
            while (c < _colCount && x + _hOffset >= _colX[c + 1]) {
                c++;
            }
            if (c >= _colCount) return null;
            MlGridPos p = new MlGridPos();
            MlGridRow r = null;
            int top = 0;
            if (y < _headHeight) {
                for (int i = 0; r == null && i < _headingRowCount; i++) {
                    top += rowHeight(getRow(0, i));
                    if (y < top) {
                        r = getRow(0, i);
                        p.rowType = 0;
                        p.row = i;
                    }
                }
            } else {
                top = _headHeight;
                for (int k = _topIndex; r == null && k < _visCount && top < _area.height; k++) {
                    top += rowHeight(getRow(1, _visRows[k]));
                    if (y < top) {
                        r = getRow(1, _visRows[k]);
                        p.rowType = 1;
                        p.row = _visRows[k];
                    }
                }
            }
            if (r == null) return null;
            for (int s = 0; s < c; s++) {
                if (s + r.cell(s)._values.columnSpan >= c) {
                    c = s;
                    break;
                }
            }
            p.columnType = 1;
            p.column = c;
            return p;
        }
    }

    /** The cell's rectangle; null for a hidden or missing cell, or when clipped and out of view. */
    public Rectangle rowColumnToXY(int rowType, int row, int colType, int col, boolean clipped) {
        synchronized (_lock) {
            ensureGeometry();
            MlGridRow r = getRow(rowType, row);
            if (r == null || r.isHidden() || col < 0 || col >= _colCount) return null;
            int y = _area.y;
            if (rowType == 0) {
                for (int i = 0; i < row; i++) y += rowHeight(getRow(0, i));
            } else {
                int k = Arrays.binarySearch(_visRows, 0, _visCount, row);
                if (k < 0) return null;
                y = _area.y + _headHeight;
                for (int j = _topIndex; j < k; j++) y += rowHeight(getRow(1, _visRows[j]));
                for (int j = k; j < _topIndex; j++) y -= rowHeight(getRow(1, _visRows[j]));
            }
            int end = spanEnd(r, col);
            Rectangle rect = new Rectangle(_area.x + _colX[col] - _hOffset, y, _colX[end + 1] - _colX[col], rowHeight(r));
            if (clipped) {
                rect = rect.intersection(region(rowType));
                if (rect.isEmpty()) return null;
            }
            return rect;
        }
    }

    /** True when the content row is shown whole in the scrolled view. */
    public boolean rowIsVisible(int row) {
        synchronized (_lock) {
            ensureGeometry();
            int k = Arrays.binarySearch(_visRows, 0, _visCount, row);
            return k >= _topIndex && k < _topIndex + _pageRows;
        }
    }

    public void redrawAll() {
        repaint();
    }

    public void redrawRow(int type, int row) {
        Rectangle r = rowColumnToXY(type, row, 1, 0, true);
        if (r != null) repaint(_area.x, r.y, _area.width, r.height);
    }

    /**
     * All columns wide (the first visibleColumns under a fixed horizontal size policy), and
     * visibleRows rows high, 10 by default.
     */
    public Dimension getPreferredSize() {
        return size(_visibleRows > 0 ? _visibleRows : 10);
    }

    /** Headings and one row high, so that a layout can shrink the grid to the room it has. */
    public Dimension getMinimumSize() {
        return size(1);
    }

    private Dimension size(int rows) {
        synchronized (_lock) {
            int n = (_visibleColumns > 0 && _hSizePolicy == 1) ? Math.min(_visibleColumns, _colCount) : _colCount;
            Insets in = getInsets();
            int w = SB + in.left + in.right;
            for (int c = 0; c < n; c++) w += colWidth(c);
            int h = (_hsbPolicy == 1 ? SB : 0) + in.top + in.bottom;
            for (int i = 0; i < _headingRowCount; i++) h += rowHeight(getRow(0, i));
            MlGridRow first = getRow(1, 0);
            int rowH = (first != null && !first.isHidden()) ? rowHeight(first)
                    : getFontMetrics(_defCellValues.font).getHeight() + 4;
            return new Dimension(w, h + rows * rowH);
        }
    }

    // ---------------------------------------------------------------- layout

    /** Runs preLayout and has the grid sized anew, unless layout is frozen. */
    public void doLayout(int hint) {
        synchronized (_lock) {
            if (_layoutFrozen || _inLayout) return;
            _inLayout = true;
            try {
                preLayout(true);
            } finally {
                _inLayout = false;
            }
            _geomValid = false;
        }
        repaint();
    }

    /** Called before sizing; a subclass sets row heights here (MlTree hides collapsed rows). */
    protected boolean preLayout(boolean doCells) {
        return false;
    }

    void geometryChanged() {
        _geomValid = false;
    }

    // ---------------------------------------------------------------- events

    public void addMlGridListener(MlGridListener l) {
        _listeners.addElement(l);
    }

    public void removeMlGridListener(MlGridListener l) {
        _listeners.removeElement(l);
    }

    public void removeAllMlGridListeners() {
        _listeners.removeAllElements();
    }

    /** For MlGridListener the grid listeners, otherwise the component's. */
    public EventListener[] getListeners(Class type) {
        if (type == MlGridListener.class) {
            MlGridListener[] list = new MlGridListener[_listeners.size()];
            _listeners.copyInto(list);
            return list;
        }
        return super.getListeners(type);
    }

    protected MlGridEvent newEvent(int id, int rowType, int row, int columnType, int column,
                                   AWTEvent event, Object userData) {
        return new MlGridEvent(this, id, rowType, row, columnType, column, event, userData);
    }

    void fire(MlGridEvent e) {
        Vector list = (Vector) _listeners.clone();
        for (int i = 0; i < list.size(); i++) {
            MlGridListener l = (MlGridListener) list.elementAt(i);
            switch (e.getID()) {
                case MlGridEvent.ACTIVATE: l.actionPerformed(e); break;
                case MlGridEvent.EDIT_BEGIN: l.editBegin(e); break;
                case MlGridEvent.SELECT_CELL: l.cellSelected(e); break;
                case MlGridEvent.RESIZE_COLUMN: l.columnResized(e); break;
                case MlGridEvent.DESELECT_ROW: l.rowDeselected(e); break;
                case MlGridEvent.SELECT_ROW: l.rowSelected(e); break;
                case MlGridEvent.RIGHT_CLICK_ROW: l.rowRightClicked(e); break;
                case MlGridEvent.SCROLL_ROW: l.rowScrolled(e); break;
                default: break;
            }
        }
    }

    private void fireRow(int id, int row, int col, AWTEvent cause) {
        MlGridRow r = getRow(1, row);
        fire(newEvent(id, 1, row, 1, col, cause, r == null ? null : r.getValues().userObject));
    }

    /** Mouse and keys work the grid, then the event goes on to the component's listeners. */
    public void processEvent(AWTEvent e) {
        if (e instanceof MouseEvent) {
            mouse((MouseEvent) e);
        } else if (e.getID() == KeyEvent.KEY_PRESSED) {
            key((KeyEvent) e);
        } else if (e instanceof FocusEvent) {
            repaint();
        }
        super.processEvent(e);
    }

    /** Delivers e to the component's listeners without the grid's own handling. */
    protected void superProcessEvent(AWTEvent e) {
        super.processEvent(e);
    }

    private void mouse(MouseEvent e) {
        switch (e.getID()) {
            case MouseEvent.MOUSE_MOVED:
                if (_allowColumnResize) {
                    setCursor(Cursor.getPredefinedCursor(resizeEdge(e.getX(), e.getY()) >= 0
                            ? Cursor.E_RESIZE_CURSOR : Cursor.DEFAULT_CURSOR));
                }
                break;
            case MouseEvent.MOUSE_PRESSED:
                requestFocus();
                _resizeCol = _allowColumnResize ? resizeEdge(e.getX(), e.getY()) : -1;
                if (_resizeCol < 0) press(e);
                break;
            case MouseEvent.MOUSE_DRAGGED:
                if (_resizeCol >= 0) {
                    synchronized (_lock) {
                        MlGridColumn column = getColumn(1, _resizeCol);
                        column.pixels = true;
                        column.width = Math.max(e.getX() - _area.x + _hOffset - _colX[_resizeCol], 2);
                        column.widthChanged();
                    }
                    repaint();
                }
                break;
            case MouseEvent.MOUSE_RELEASED:
                if (_resizeCol >= 0) {
                    int col = _resizeCol;
                    _resizeCol = -1;
                    fire(newEvent(MlGridEvent.RESIZE_COLUMN, 0, 0, 1, col, e, null));
                }
                break;
            default:
                break;
        }
    }

    /** A column whose right edge in the heading is within 3 pixels of x, or -1. */
    private int resizeEdge(int x, int y) {
        synchronized (_lock) {
            ensureGeometry();
            x -= _area.x;
            y -= _area.y;
            for (int c = 0; y >= 0 && y < _headHeight && x < _area.width && c < _colCount; c++) {
                if (_colX[c + 1] > _colX[c] && Math.abs(x + _hOffset - _colX[c + 1]) <= 3) return c;
            }
            return -1;
        }
    }

    /**
     * A double click activates the content row; otherwise the row takes focus and selection,
     * then cellSelected and, for the right button, rowRightClicked follow.
     */
    private void press(MouseEvent e) {
        MlGridPos p = XYToRowColumn(e.getX(), e.getY());
        if (p == null) return;
        boolean right = (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0;
        Object user = null;
        if (p.rowType == 1) {
            if (e.getClickCount() >= 2 && !right) {
                fireRow(MlGridEvent.ACTIVATE, p.row, p.column, e);
                return;
            }
            _focusRow = p.row;
            _focusCol = p.column;
            repaint();
            if (_selectionPolicy != 0) choose(p.row, p.column, e);
            user = getRow(1, p.row).getValues().userObject;
        }
        fire(newEvent(MlGridEvent.SELECT_CELL, p.rowType, p.row, p.columnType, p.column, e, user));
        if (p.rowType == 1 && right) fireRow(MlGridEvent.RIGHT_CLICK_ROW, p.row, p.column, e);
    }

    /** A selection made by the user: events only when the selected row changes. */
    private void choose(int row, int col, AWTEvent cause) {
        int old = _selectedRow;
        if (old == row) return;
        _selectedRow = row;
        repaint();
        if (old >= 0) fireRow(MlGridEvent.DESELECT_ROW, old, col, cause);
        fireRow(MlGridEvent.SELECT_ROW, row, col, cause);
    }

    /**
     * Arrows, page keys, Home and End move the focus (and the selection when autoSelect is on);
     * Space selects the focused row, Enter activates it.
     */
    private void key(KeyEvent e) {
        int code = e.getKeyCode();
        if (code == KeyEvent.VK_ENTER && _focusRow >= 0) {
            fireRow(MlGridEvent.ACTIVATE, _focusRow, _focusCol, e);
            return;
        }
        if (code == KeyEvent.VK_SPACE && _focusRow >= 0 && _selectionPolicy != 0) {
            choose(_focusRow, _focusCol, e);
            return;
        }
        int target, top;
        synchronized (_lock) {
            ensureGeometry();
            top = _scrollRow;
            if (_visCount == 0) return;
            int k = Arrays.binarySearch(_visRows, 0, _visCount, _focusRow);
            if (k < 0) k = -k - 2;
            switch (code) {
                case KeyEvent.VK_UP: k--; break;
                case KeyEvent.VK_DOWN: k++; break;
                case KeyEvent.VK_PAGE_UP: k -= _pageRows; break;
                case KeyEvent.VK_PAGE_DOWN: k += _pageRows; break;
                case KeyEvent.VK_HOME: k = 0; break;
                case KeyEvent.VK_END: k = _visCount - 1; break;
                default: return;
            }
            k = Math.max(0, Math.min(k, _visCount - 1));
            target = _visRows[k];
            _focusRow = target;
            if (k < _topIndex) {
                _scrollRow = target;
            } else if (k >= _topIndex + _pageRows) {
                _scrollRow = _visRows[Math.max(k - _pageRows + 1, 0)];
            }
            _geomValid = false;
            top = top == _scrollRow ? -1 : _scrollRow;
        }
        repaint();
        if (top >= 0) fire(newEvent(MlGridEvent.SCROLL_ROW, 1, top, 1, 0, e, null));
        if (_autoSelect && _selectionPolicy != 0) choose(target, _focusCol, e);
    }

    private void scrolled(AdjustmentEvent e) {
        if (e.getSource() == _hsb) {
            _hOffset = e.getValue();
            repaint();
            return;
        }
        int top;
        synchronized (_lock) {
            int k = e.getValue();
            if (k < 0 || k >= _visCount || _visRows[k] == _scrollRow) return;
            top = _scrollRow = _visRows[k];
            _geomValid = false;
        }
        repaint();
        fire(newEvent(MlGridEvent.SCROLL_ROW, 1, top, 1, 0, e, null));
    }

    // ---------------------------------------------------------------- painting

    public void update(Graphics g) {
        paint(g);
    }

    /** Nothing is painted while layout is frozen. */
    public void paint(Graphics g) {
        Hashtable places = new Hashtable();
        int[] bars;
        Image buf = null;
        synchronized (_lock) {
            if (_layoutFrozen) return;
            ensureGeometry();
            Graphics dg = g;
            if (_doubleBuffer && _lastW > 0 && _lastH > 0) {
                if (_buffer == null || _buffer.getWidth(null) != _lastW || _buffer.getHeight(null) != _lastH) {
                    _buffer = createImage(_lastW, _lastH);
                }
                buf = _buffer;
            }
            if (buf != null) {
                dg = buf.getGraphics();
                dg.setClip(g.getClip());
            }
            drawGrid(dg, places);
            if (buf != null) dg.dispose();
            bars = new int[] {_topIndex, _pageRows, _visCount, _hOffset, _area.width, _colX[_colCount]};
        }
        if (buf != null) g.drawImage(buf, 0, 0, this);
        placeChildren(places, bars);
    }

    private void drawGrid(Graphics g, Hashtable places) {
        Rectangle clip = g.getClipBounds();
        if (clip == null) clip = new Rectangle(0, 0, _lastW, _lastH);
        MlGridDrawInfo info = new MlGridDrawInfo();
        info.grid = this;
        info.selectBackground = SELECT_BG;
        info.selectForeground = Color.white;
        boolean focus = isFocusOwner() && _highlightThickness > 0;
        int bottom = _area.y + _area.height;
        int y = _area.y;
        for (int i = 0; i < _headingRowCount && y < bottom; i++) {
            MlGridRow r = getRow(0, i);
            drawRow(g, info, r, 0, i, y, clip, false, places);
            y += rowHeight(r);
        }
        for (int k = _topIndex; k < _visCount && y < bottom; k++) {
            MlGridRow r = getRow(1, _visRows[k]);
            drawRow(g, info, r, 1, _visRows[k], y, clip, focus && _visRows[k] == _focusRow, places);
            y += rowHeight(r);
        }
        Color blank = _blankBackground != null ? _blankBackground : getBackground();
        g.setColor(blank != null ? blank : Color.lightGray);
        int right = Math.min(_area.x + _colX[_colCount] - _hOffset, _area.x + _area.width);
        g.fillRect(0, 0, _lastW, _area.y);
        g.fillRect(0, _area.y, _area.x, _lastH - _area.y);
        g.fillRect(right, _area.y, _lastW - right, _lastH - _area.y);
        g.fillRect(_area.x, Math.min(y, bottom), right - _area.x, _lastH - Math.min(y, bottom));
    }

    private void drawRow(Graphics g, MlGridDrawInfo info, MlGridRow r, int type, int index, int y,
                         Rectangle clip, boolean focus, Hashtable places) {
        int h = rowHeight(r);
        Rectangle region = region(type);
        info.rowType = type;
        info.row = index;
        info.drawSelected = type == 1 && index == _selectedRow;
        for (int c = 0; c < _colCount; ) {
            MlGridCell cell = r.cell(c);
            int end = spanEnd(r, c);
            Rectangle cr = new Rectangle(_area.x + _colX[c] - _hOffset, y, _colX[end + 1] - _colX[c], h);
            if (cell._component != null && cell._component.getParent() == this && region.contains(cr)) {
                places.put(cell._component, new Rectangle(cr.x + 1, cr.y + 1, cr.width - 2, cr.height - 2));
            }
            Rectangle cl = cr.intersection(clip).intersection(region);
            if (!cl.isEmpty()) {
                info.cellRect = cr;
                info.clipRect = cl;
                boolean last = end == _colCount - 1;
                info.drawFocusType = !focus ? 0
                        : !_highlightRowMode ? (c <= _focusCol && _focusCol <= end ? 1 : 0)
                        : c == 0 ? (last ? 1 : 2) : (last ? 3 : 4);
                info.g = g.create();
                info.g.clipRect(cl.x, cl.y, cl.width, cl.height);
                cell.draw(info);
                info.g.dispose();
            }
            c = end + 1;
        }
    }

    /** Places cell components (hiding the rest) and the scroll bars, outside the lock. */
    private void placeChildren(Hashtable places, int[] bars) {
        Component[] kids = getComponents();
        for (int i = 0; i < kids.length; i++) {
            Component k = kids[i];
            Rectangle r = (Rectangle) places.get(k);
            if (k == _vsb || k == _hsb) {
                continue;
            } else if (r == null) {
                if (k.isVisible()) k.setVisible(false);
            } else {
                if (!k.getBounds().equals(r)) k.setBounds(r);
                if (!k.isVisible()) k.setVisible(true);
            }
        }
        Rectangle a = _area;
        setBar(_vsb, _vsbOn, new Rectangle(a.x + a.width, a.y, SB, a.height), bars[0], bars[1], bars[2], 1);
        setBar(_hsb, _hsbOn, new Rectangle(a.x, a.y + a.height, a.width, SB), bars[3], bars[4], bars[5], 10);
    }

    private void setBar(Scrollbar bar, boolean on, Rectangle r, int value, int visible, int max, int unit) {
        if (on) {
            if (!bar.getBounds().equals(r)) bar.setBounds(r);
            visible = Math.max(visible, 1);
            max = Math.max(max, visible);
            if (bar.getValue() != value || bar.getVisibleAmount() != visible || bar.getMaximum() != max) {
                bar.setValues(value, visible, 0, max);
            }
            bar.setUnitIncrement(unit);
            bar.setBlockIncrement(Math.max(unit == 1 ? visible - 1 : visible - unit, 1));
        }
        if (bar.isVisible() != on) bar.setVisible(on);
    }

    /** The heading band (type 0) or the content band of the view. */
    private Rectangle region(int type) {
        int head = Math.min(_headHeight, _area.height);
        return type == 0 ? new Rectangle(_area.x, _area.y, _area.width, head)
                : new Rectangle(_area.x, _area.y + head, _area.width, _area.height - head);
    }

    /** Column widths, shown rows, scroll bar need, scroll position and page size. */
    private void ensureGeometry() {
        int w = getWidth();
        int h = getHeight();
        if (_geomValid && w == _lastW && h == _lastH) return;
        _geomValid = true;
        _lastW = w;
        _lastH = h;
        Insets in = getInsets();
        w -= in.left + in.right;
        h -= in.top + in.bottom;
        _colX = new int[_colCount + 1];
        for (int c = 0; c < _colCount; c++) _colX[c + 1] = _colX[c] + colWidth(c);
        _headHeight = 0;
        for (int i = 0; i < _headingRowCount; i++) _headHeight += rowHeight(getRow(0, i));
        if (_visRows.length < _rowCount) _visRows = new int[_rowCount];
        _visCount = 0;
        int total = 0;
        for (int i = 0; i < _rowCount; i++) {
            MlGridRow r = getRow(1, i);
            if (!r.isHidden()) {
                _visRows[_visCount++] = i;
                total += rowHeight(r);
            }
        }
        _vsbOn = _vsbPolicy == 1;
        _hsbOn = _hsbPolicy == 1;
        for (int pass = 0; pass < 2; pass++) {
            _hsbOn |= _colX[_colCount] > w - (_vsbOn ? SB : 0);
            _vsbOn |= _headHeight + total > h - (_hsbOn ? SB : 0);
        }
        _area.setBounds(in.left, in.top, Math.max(w - (_vsbOn ? SB : 0), 0), Math.max(h - (_hsbOn ? SB : 0), 0));
        int view = _area.height - _headHeight;
        int maxTop = _visCount;
        for (int fill = 0; maxTop > 0; maxTop--) {
            fill += rowHeight(getRow(1, _visRows[maxTop - 1]));
            if (fill > view) break;
        }
        maxTop = Math.min(maxTop, Math.max(_visCount - 1, 0));
        int k = Arrays.binarySearch(_visRows, 0, _visCount, _scrollRow);
        _topIndex = Math.min(k < 0 ? -k - 1 : k, maxTop);
        _pageRows = 0;
        for (int j = _topIndex, fill = 0; j < _visCount; j++, _pageRows++) {
            fill += rowHeight(getRow(1, _visRows[j]));
            if (fill > view) break;
        }
        if (_scrollColumn >= 0) {
            _hOffset = _colX[Math.min(_scrollColumn, _colCount)];
            _scrollColumn = -1;
        }
        _hOffset = Math.max(0, Math.min(_hOffset, _colX[_colCount] - _area.width));
    }

    private int colWidth(int c) {
        MlGridColumn col = getColumn(1, c);
        if (col._pixWidth < 0) {
            if (col.width >= 0) {
                int cw = getFontMetrics(_defCellValues.font).charWidth('0');
                col._pixWidth = col.pixels ? col.width : col.width * cw + (col.width > 0 ? 4 : 0);
            } else {
                int w = 20;
                for (int t = 0; t < 2; t++) {
                    for (int i = 0; i < rows(t).size(); i++) {
                        MlGridRow r = getRow(t, i);
                        if (!r.isHidden() && r.cell(c)._values.columnSpan <= 0) {
                            w = Math.max(w, r.cell(c).getPreferredWidth(this, r, col, r._pos));
                        }
                    }
                }
                col._pixWidth = w;
            }
        }
        return col._pixWidth;
    }

    private int rowHeight(MlGridRow r) {
        if (r.isHidden()) return 0;
        if (r._pixHeight < 0) {
            int h = 1;
            for (int c = 0; c < _colCount; c++) {
                h = Math.max(h, r.cell(c).getPreferredHeight(this, r, getColumn(1, c), r._pos));
            }
            r._pixHeight = h;
        }
        return r._pixHeight;
    }

    private int spanEnd(MlGridRow r, int c) {
        return Math.min(c + Math.max(r.cell(c)._values.columnSpan, 0), _colCount - 1);
    }

    // ---------------------------------------------------------------- structure

    private Vector rows(int type) {
        return type == 0 ? _headRows : _rowArray;
    }

    private void insertRows(int type, int pos, int count) {
        Vector v = rows(type);
        if (count <= 0) return;
        if (pos < 0 || pos > v.size()) pos = v.size();
        if (type == 0) {
            _headingRowCount += count;
        } else {
            _rowCount += count;
        }
        for (int i = 0; i < count; i++) v.insertElementAt(newRow(), pos + i);
        renumberRows();
        for (int i = 0; i < count; i++) {
            MlGridRow r = (MlGridRow) v.elementAt(pos + i);
            for (int c = 0; c < _colCount; c++) r._cells.addElement(newCell(r._pos, c));
        }
        if (type != 0) {
            _selectedRow = _selectedRow >= pos ? _selectedRow + count : _selectedRow;
            _focusRow = _focusRow >= pos ? _focusRow + count : _focusRow;
            // browse selection keeps one row selected once there are rows
            if (_selectedRow < 0 && _selectionPolicy == 2) _selectedRow = 0;
        }
        structureChanged();
    }

    /** Components of the removed cells are collected in gone, to be removed outside the lock. */
    private void removeRows(int type, int pos, int count, Vector gone) {
        Vector v = rows(type);
        if (pos < 0 || pos >= v.size() || count <= 0) return;
        count = Math.min(count, v.size() - pos);
        for (int i = 0; i < count; i++) {
            MlGridRow r = (MlGridRow) v.elementAt(pos);
            v.removeElementAt(pos);
            for (int c = 0; c < _colCount; c++) {
                if (r.cell(c)._component != null) gone.addElement(r.cell(c)._component);
            }
        }
        if (type == 0) {
            _headingRowCount -= count;
        } else {
            _rowCount -= count;
            _selectedRow = shifted(_selectedRow, pos, count);
            _focusRow = shifted(_focusRow, pos, count);
            if (_selectedRow < 0 && _selectionPolicy == 2 && _rowCount > 0) _selectedRow = 0;
        }
        renumberRows();
        structureChanged();
    }

    private static int shifted(int row, int pos, int count) {
        return row < pos ? row : row < pos + count ? -1 : row - count;
    }

    private void insertColumns(int pos, int count) {
        if (count <= 0) return;
        if (pos < 0 || pos > _colCount) pos = _colCount;
        _colCount += count;
        for (int i = 0; i < count; i++) _colArray.insertElementAt(new MlGridColumn(this), pos + i);
        for (int c = 0; c < _colCount; c++) ((MlGridColumn) _colArray.elementAt(c))._pos = c;
        for (int t = 0; t < 2; t++) {
            for (int i = 0; i < rows(t).size(); i++) {
                MlGridRow r = getRow(t, i);
                for (int j = 0; j < count; j++) {
                    r._cells.insertElementAt(newCell(r._pos, pos + j), pos + j);
                }
            }
        }
        structureChanged();
    }

    private void setColumnCount(int n, Vector gone) {
        if (n > _colCount) {
            insertColumns(-1, n - _colCount);
            return;
        }
        for (int t = 0; t < 2; t++) {
            for (int i = 0; i < rows(t).size(); i++) {
                MlGridRow r = getRow(t, i);
                for (int c = _colCount - 1; c >= n; c--) {
                    if (r.cell(c)._component != null) gone.addElement(r.cell(c)._component);
                    r._cells.removeElementAt(c);
                }
            }
        }
        _colArray.setSize(n);
        _colCount = n;
        structureChanged();
    }

    private void renumberRows() {
        for (int i = 0; i < _headRows.size(); i++) ((MlGridRow) _headRows.elementAt(i))._pos = i;
        for (int i = 0; i < _rowArray.size(); i++) {
            ((MlGridRow) _rowArray.elementAt(i))._pos = _headingRowCount + i;
        }
    }

    private void structureChanged() {
        _vertVisChangedHint = true;
        for (int c = 0; c < _colCount; c++) {
            MlGridColumn col = getColumn(1, c);
            if (col.width < 0) col._pixWidth = -1;
        }
        _geomValid = false;
    }

    private void removeChildren(Vector comps) {
        for (int i = 0; i < comps.size(); i++) {
            Component c = (Component) comps.elementAt(i);
            if (c.getParent() == this) remove(c);
        }
    }

    // ---------------------------------------------------------------- hooks for subclasses

    /** A cell gets its column's default values, or the grid's. */
    protected MlGridCell newCell(int row, int col) {
        MlGridCell cell = new MlGridCell();
        MlGridCellValues v = ((MlGridColumn) _colArray.elementAt(col)).getDefaultCellValues();
        cell.setValues(v != null ? v : _defCellValues);
        return cell;
    }

    protected MlGridRow newRow() {
        return new MlGridRow(this, new MlGridRowValues(_defRowValues));
    }

    protected long getRowValueMask(int index, long mask) {
        switch (index) {
            case 200: return mask | HEIGHT_BIT;
            case 201: return mask | USER_BIT;
            default: return mask;
        }
    }

    protected Object getRowValueByIndex(MlGridRow row, int index) {
        switch (index) {
            case 200: return Integer.valueOf(row.getValues().height);
            case 201: return row.getValues().userObject;
            default: return null;
        }
    }

    /** row null sets the template of new rows. True when the row's height changed. */
    protected boolean setRowValues(MlGridRow row, long mask) {
        MlGridRowValues v = row == null ? _defRowValues : row.getValues();
        boolean changed = false;
        if ((mask & HEIGHT_BIT) != 0 && v.height != _rowHeight) {
            v.height = _rowHeight;
            if (row != null) {
                row.heightChanged();
                changed = true;
            }
        }
        if ((mask & USER_BIT) != 0) v.userObject = _rowUserObject;
        return changed;
    }

    /** Sets the staged cell values; true when the cell's size may have changed. */
    protected boolean setCellValuesResize(MlGridRow row, MlGridColumn column, MlGridCell cell, long mask) {
        copyValues(cell._values, mask);
        if ((mask & STRING) != 0) cell._string = _cellString;
        if ((mask & IMAGE) != 0) cell.setImage(_cellImage);
        if ((mask & USER) != 0) cell._userObject = _cellUserObject;
        boolean resize = _cellResize && (mask & (STRING | IMAGE | FONT | TYPE | SPAN)) != 0;
        if (resize) {
            row.heightChanged();
            if (column.width < 0) column.widthChanged();
        }
        return resize;
    }

    private void copyValues(MlGridCellValues t, long mask) {
        MlGridCellValues s = _cellValues;
        if ((mask & ALIGN) != 0) t.alignment = s.alignment;
        if ((mask & BG) != 0) t.background = s.background;
        if ((mask & TOP) != 0) t.topBorder = s.topBorder;
        if ((mask & BOTTOM) != 0) t.bottomBorder = s.bottomBorder;
        if ((mask & LEFT) != 0) t.leftBorder = s.leftBorder;
        if ((mask & RIGHT) != 0) t.rightBorder = s.rightBorder;
        if ((mask & SPAN) != 0) t.columnSpan = s.columnSpan;
        if ((mask & TYPE) != 0) t.type = s.type;
        if ((mask & EDIT) != 0) t.editable = s.editable;
        if ((mask & FONT) != 0) t.font = s.font;
    }

    /** Grid resources; structure (columns, headingRows) first, then the rows and cells. */
    protected void setValuesConverted(MlResources res) {
        super.setValuesConverted(res);
        Vector gone = new Vector();
        synchronized (_lock) {
            int n = res.getCount();
            for (int i = 0; i < n; i++) {
                MlResource r = res.getResource(i);
                if (!r.applied && r.converted && (r.index == 10 || r.index == 11)) {
                    int v = ((Integer) r.value).intValue();
                    if (r.index == 10) {
                        setColumnCount(v, gone);
                    } else if (v > _headingRowCount) {
                        insertRows(0, -1, v - _headingRowCount);
                    } else {
                        removeRows(0, v, _headingRowCount - v, gone);
                    }
                    r.applied = true;
                }
            }
            for (int i = 0; i < n; i++) {
                MlResource r = res.getResource(i);
                if (r.applied || !r.converted) continue;
                int v = r.type == MlResourceMap.Int_TYPE ? ((Integer) r.value).intValue() : 0;
                boolean b = r.type == MlResourceMap.Boolean_TYPE && ((Boolean) r.value).booleanValue();
                switch (r.index) {
                    case 12: putStrings(getRow(0, 0), 0, (String) r.value); break;
                    case 13: setWidths((String) r.value); break;
                    case 14: _visibleColumns = v; break;
                    case 15: _visibleRows = v; break;
                    case 16: _scrollRow = Math.max(v, 0); break;
                    case 17: _scrollColumn = v; break;
                    case 18: _layoutFrozen = b; break;
                    case 19: _allowColumnResize = b; break;
                    case 20: _autoSelect = b; break;
                    case 21: _blankBackground = (Color) r.value; break;
                    case 22: _highlightThickness = v; break;
                    case 23: _highlightRowMode = b; break;
                    case 24: _selectionPolicy = v; break;
                    case 25: _hsbPolicy = v; break;
                    case 26: _vsbPolicy = v; break;
                    case 27: _doubleBuffer = b; break;
                    case 28: _hSizePolicy = v; break;
                    default: continue;
                }
                r.applied = true;
                _geomValid = false;
            }
            setSubValues(res);
            doLayout(0);
        }
        removeChildren(gone);
    }

    /** Row, column and cell resources, within the scope the resources give. */
    protected void setSubValues(MlResources res) {
        int row = -1, rowType = -1, col = -1, first = -1, last = -1, colWidth = 0, colPolicy = 0, colMask = 0;
        boolean defaults = false;
        long rowMask = 0, cellMask = 0;
        for (int i = 0, n = res.getCount(); i < n; i++) {
            MlResource r = res.getResource(i);
            if (r.applied || !r.converted) continue;
            rowMask = getRowValueMask(r.index, rowMask);
            int v = r.type == MlResourceMap.Int_TYPE ? ((Integer) r.value).intValue() : 0;
            boolean b = r.type == MlResourceMap.Boolean_TYPE && ((Boolean) r.value).booleanValue();
            long bit = 0;
            switch (r.index) {
                case 100: row = v; break;
                case 101: rowType = v; break;
                case 102: col = v; break;
                case 103: break;
                case 104: first = v; break;
                case 105: last = v; break;
                case 106: case 107: defaults = b; break;
                case 120: colWidth = v; colMask |= 1; break;
                case 121: colPolicy = v; colMask |= 2; break;
                case 200: _rowHeight = v; break;
                case 201: _rowUserObject = r.value; break;
                case 230: _cellString = (String) r.value; bit = STRING; break;
                case 231: _cellImage = (Image) r.value; bit = IMAGE; break;
                case 232: _cellValues.font = (Font) r.value; bit = FONT; break;
                case 233: _cellValues.alignment = v; bit = ALIGN; break;
                case 234: _cellValues.background = (Color) r.value; bit = BG; break;
                case 235: _cellValues.topBorder = v; bit = TOP; break;
                case 236: _cellValues.bottomBorder = v; bit = BOTTOM; break;
                case 237: _cellValues.leftBorder = v; bit = LEFT; break;
                case 238: _cellValues.rightBorder = v; bit = RIGHT; break;
                case 239: _cellValues.columnSpan = v; bit = SPAN; break;
                case 240: _cellValues.type = v; bit = TYPE; break;
                case 241: _cellValues.editable = b; bit = EDIT; break;
                case 242: _cellUserObject = r.value; bit = USER; break;
                case 243: _cellResize = b; break;
                default: continue;
            }
            cellMask |= bit;
            r.applied = true;
        }

        Vector scope = new Vector();
        if (row >= 0) {
            MlGridRow r = getRow(rowType == 0 ? 0 : 1, row);
            if (r != null) {
                scope.addElement(r);
            } else if (rowMask != 0 || cellMask != 0) {
                MlUtil.warning("setValues(): no row " + row);
            }
        } else {
            if (rowType == 0 || rowType == 3) scope.addAll(_headRows);
            if (rowType != 0) scope.addAll(_rowArray);
        }
        if (rowMask != 0) {
            if (row < 0 && rowType < 0) setRowValues(null, rowMask);
            for (int i = 0; i < scope.size() && (row >= 0 || rowType >= 0); i++) {
                setRowValues((MlGridRow) scope.elementAt(i), rowMask);
            }
        }

        boolean colScope = col >= 0 || first >= 0 || last >= 0;
        int from = col >= 0 ? col : Math.max(first, 0);
        int to = Math.min(col >= 0 ? col : last >= 0 ? last : _colCount - 1, _colCount - 1);
        for (int c = from; c <= to && colMask != 0; c++) {
            MlGridColumn column = getColumn(1, c);
            if ((colMask & 2) != 0 && colPolicy == 1 && !column.pixels) {
                column.width = colWidth(c);
                column.pixels = true;
            }
            if ((colMask & 1) != 0) column.width = colWidth;
            column.widthChanged();
        }
        if (cellMask != 0) {
            if (defaults) {
                if (!colScope) copyValues(_defCellValues, cellMask);
                for (int c = from; c <= to; c++) {
                    MlGridColumn column = getColumn(1, c);
                    if (column._defValues == null && colScope) {
                        column._defValues = new MlGridCellValues(_defCellValues);
                    }
                    if (column._defValues != null) copyValues(column._defValues, cellMask);
                }
            }
            for (int i = 0; i < scope.size() && (!defaults || rowType >= 0); i++) {
                MlGridRow r = (MlGridRow) scope.elementAt(i);
                for (int c = from; c <= to; c++) {
                    setCellValuesResize(r, getColumn(1, c), r.cell(c), cellMask);
                }
            }
        }
        _cellResize = true;
    }

    /** "a|b|c" into the cells of row from column col on. */
    private void putStrings(MlGridRow row, int col, String s) {
        if (row == null || s == null) return;
        String[] parts = s.split("\\|", -1);
        for (int i = 0; i < parts.length && col + i < _colCount; i++) {
            _cellString = parts[i];
            setCellValuesResize(row, getColumn(1, col + i), row.cell(col + i), STRING);
        }
    }

    /** "16c 60p": widths in characters or pixels, column by column. */
    private void setWidths(String s) {
        if (s == null) return;
        StringTokenizer t = new StringTokenizer(s);
        for (int c = 0; t.hasMoreTokens() && c < _colCount; c++) {
            String w = t.nextToken();
            MlGridColumn column = getColumn(1, c);
            column.pixels = w.endsWith("p");
            column.width = Integer.parseInt(w.substring(0, w.length() - 1));
            column.widthChanged();
        }
    }

    /**
     * The grid's resources. Types: 1 Int, 2 String, 3 Boolean, 4 Font, 5 Color, 6 Image,
     * 7 Object. Int resources also take the names of their values.
     */
    static class ResMap extends MlResourceMap {
        private static final String KEYS =
            "columns 10 1 headingRows 11 1 simpleHeadings 12 2 simpleWidths 13 2 visibleColumns 14 1 "
            + "visibleRows 15 1 scrollRow 16 1 scrollColumn 17 1 layoutFrozen 18 3 allowColumnResize 19 3 "
            + "autoSelect 20 3 blankBackground 21 5 highlightThickness 22 1 highlightRowMode 23 3 "
            + "selectionPolicy 24 1 hsbDisplayPolicy 25 1 vsbDisplayPolicy 26 1 doubleBuffer 27 3 "
            + "horizontalSizePolicy 28 1 rows 40 1 row 100 1 rowType 101 1 column 102 1 columnType 103 1 "
            + "columnRangeStart 104 1 columnRangeEnd 105 1 cellDefaults 106 3 columnDefaults 107 3 "
            + "columnWidth 120 1 columnSizePolicy 121 1 rowHeight 200 1 rowUserObject 201 7 "
            + "cellString 230 2 cellImage 231 6 cellFont 232 4 cellAlignment 233 1 cellBackground 234 5 "
            + "cellTopBorderType 235 1 cellBottomBorderType 236 1 cellLeftBorderType 237 1 "
            + "cellRightBorderType 238 1 cellColumnSpan 239 1 cellType 240 1 cellEditable 241 3 "
            + "cellUserObject 242 7 cellResize 243 3";
        private static final String NAMES =
            "HEADING 0 CONTENT 1 ALL_TYPES 3 SELECT_NONE 0 SELECT_SINGLE_ROW 1 SELECT_BROWSE_ROW 2 "
            + "ALIGNMENT_LEFT 6 ALIGNMENT_CENTER 7 ALIGNMENT_RIGHT 8 BORDER_NONE 0 BORDER_LINE 1 "
            + "STRING_CELL 0 IMAGE_CELL 1 ICON_CELL 2 DISPLAY_AS_NEEDED 0 DISPLAY_ALWAYS 1 SIZE_FIXED 1";
        private final Hashtable _names = new Hashtable();

        ResMap() {
            StringTokenizer t = new StringTokenizer(KEYS);
            while (t.hasMoreTokens()) {
                add(t.nextToken(), Integer.parseInt(t.nextToken()), Integer.parseInt(t.nextToken()));
            }
            t = new StringTokenizer(NAMES);
            while (t.hasMoreTokens()) {
                _names.put(t.nextToken(), Integer.valueOf(t.nextToken()));
            }
        }

        public void convert(MlResource res) {
            if (res.type == Int_TYPE && res.value instanceof String && _names.get(res.value) != null) {
                res.value = _names.get(res.value);
            }
            super.convert(res);
        }
    }
}
