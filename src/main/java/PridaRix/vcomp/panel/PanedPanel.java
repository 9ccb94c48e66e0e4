/*
 * Lays out child components in a single row or column, separated by draggable bars of fixed
 * thickness, and lets the user resize neighbouring children by dragging a bar. Children and their
 * constraint strings are kept in two parallel vectors. doLayout turns each constraint into a pixel
 * size, places the children, rebuilds the bar rectangles and writes the sizes back into the
 * constraints. The mouse handlers read those bar rectangles: hovering switches the parent's
 * cursor, pressing on a bar records the drag, and releasing moves that bar and resizes only the
 * two children beside it. paint re-runs the layout when the panel's size has changed and then
 * draws the bars.
 */
package PridaRix.vcomp.panel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class PanedPanel extends Panel {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public final static Cursor DEFAULT_CURSOR   = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    public final static Cursor E_RESIZE_CURSOR  = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    public final static Cursor N_RESIZE_CURSOR  = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
    private int orientation = VERTICAL;
    /**
     * Thickness in pixels of each bar and of the space between neighbouring children; used both
     * for layout and for the drag limits.
     */
    private int gap = 6;
    /**
     * Rectangles of the bars, one between each pair of neighbouring children, rebuilt by every
     * doLayout; the mouse handlers hit-test against these and move them.
     */
    private Vector bars = new Vector();
    /**
     * Children in layout order, kept index-aligned with constraints, so every add and remove
     * changes both vectors together.
     */
    private Vector components = new Vector();
    /**
     * One string per child: "NULL" or unparsable text means preferred size, text containing
     * RELATIVE with an optional offset fills the rest minus that offset, and a number is a fixed
     * size; doLayout and the drag handler replace each entry with the pixel size actually used.
     */
    private Vector constraints = new Vector();
    private boolean resizable = true;
    private Color paneColor = null;
    private int count = 0;
    /**
     * Drag state set on a press over a bar and cleared on release; dragIndex is the bar index,
     * which is also the index of the child before that bar, and oldX/oldY hold the press point.
     */
    private boolean dragStart = false;
    private int dragIndex = -1;
    private int oldX = 0;
    private int oldY = 0;
    /**
     * Size seen by the previous paint, used to detect a resize.
     */
    Dimension oldDim = null;

    public PanedPanel() {
        this(VERTICAL);
    }

    public PanedPanel(int orientation) {
        this.orientation = orientation;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        // setLayout is overridden below to ignore any manager, so this call does nothing;
        // placement comes only from doLayout.
        this.setLayout(null);
    }

    public void setPaneColor(Color c) {
        paneColor = c;
    }

    public void setResizable(boolean b) {
        resizable = b;
    }

    public boolean getResizable() {
        return resizable;
    }

    private Component getParentComponent() {
        Container c = getParent();
        if (c == null)
            return null;
        return (Component)c;
    }

    /**
     * Layout managers are ignored; children are placed by doLayout from the constraint strings.
     */
    public void setLayout(LayoutManager l) {}

    public synchronized Component add(String constraint, Component c) {
        constraints.addElement(constraint);
        components.addElement(c);
        // An explicit cursor keeps the child from showing the resize cursor that the hover logic
        // sets on the parent, which AWT otherwise passes down to children that have no cursor of
        // their own.
        c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return super.add(c);
    }

    public synchronized Component add(Component c) {
        // "NULL" gives the child its preferred size along the layout axis.
        return add("NULL", c);
    }

    public synchronized void remove(Component c) {
        for (int i = 0; i < components.size(); ++i) {
            // Matches by identity and removes only the first match from both vectors, keeping them
            // aligned; a component that is not found is left alone and super.remove is not called.
            if (c == (Component)components.elementAt(i)) {
                components.removeElementAt(i);
                constraints.removeElementAt(i);
                super.remove(c);
                break;
            }
        }
    }

    public synchronized void removeAll() {
        components.removeAllElements();
        constraints.removeAllElements();
        super.removeAll();
    }

    /**
     * Walks the children in order, advancing tmpX or tmpY by each size plus gap. Example,
     * vertical, height 300, no insets, gap 6, constraints "100", "RELATIVE 50", "NULL": the first
     * child gets y 0 and height 100 with a bar at y 100; the second gets 300-106-50-6 = 138 at y
     * 106 with a bar at y 244; the last takes what remains, 300-250 = 50.
     */
    public void doLayout() {
        int i;
        int size = 0;
        String s;
        Component c;

        Insets insets = getInsets();
        Dimension d = getSize();

        // Bars are rebuilt from scratch, so the drag handler's edits to them last only until the
        // next layout.
        bars.removeAllElements();

        int tmpX = insets.left;
        int tmpY = insets.top;
        // Only the size along the orientation changes per child; the other dimension stays the
        // full inner width or height for every child.
        int tmpWidth = d.width - insets.left - insets.right;
        int tmpHeight = d.height - insets.top - insets.bottom;

        int barWidth = 0;

        final int componentCount = components.size();

        for (i = 0; i < componentCount; ++i) {
            s = constraints.elementAt(i).toString();
            c = (Component)components.elementAt(i);

            if ((s == null) || s.equals("NULL")) {

                if (orientation == HORIZONTAL)
                    tmpWidth = c.getPreferredSize().width;
                else
                    tmpHeight = c.getPreferredSize().height;

            }
            else if (s.indexOf("RELATIVE") != -1) {
                // if it is RELATIVE, retrieve the offset.

                int pos = 0;

                try {
                    StringTokenizer st = new StringTokenizer(s);

                    // The first token is the word containing RELATIVE; a missing or unparsable
                    // second token leaves the offset at 0.
                    st.nextToken(); // ignore this, RELATIVE

                    if (st.hasMoreTokens()) {
                        pos = Integer.parseInt(st.nextToken());
                    }
                }
                catch (Exception e) {
                    // in case sth wrong, default to 0
                }

                // The child stretches to the far edge minus the offset and one gap, leaving offset
                // pixels for the children after it.
                if (orientation == HORIZONTAL)
                    tmpWidth = d.width - tmpX - pos - gap - insets.right;
                else
                    tmpHeight = d.height - tmpY - pos - gap - insets.bottom;

            }
            else {

                try {
                    size = Integer.parseInt(s);

                    if (orientation == HORIZONTAL)
                        tmpWidth = size;
                    else
                        tmpHeight = size;
                }
                catch (NumberFormatException nfe) {
                    // Any other non-numeric constraint falls back to the preferred size.
                    if (orientation == HORIZONTAL)
                        tmpWidth = c.getPreferredSize().width;
                    else
                        tmpHeight = c.getPreferredSize().height;
                }
            }

            // The last child takes the remaining space whatever its constraint, and a negative
            // size is clamped to 0 when the panel is too small.
            if (orientation == HORIZONTAL) {
                // change for the last component
                if (i == (componentCount - 1))
                    tmpWidth = d.width - tmpX - insets.right;

                if (tmpWidth < 0)
                    tmpWidth = 0;

                // Writing the pixel size back means a RELATIVE or NULL constraint is honoured only
                // in the first layout; later layouts and getPreferredSize see a fixed number.
                constraints.setElementAt(Integer.toString(tmpWidth), i);
            }
            else {
                // change for the last component
                if (i == (componentCount - 1))
                    tmpHeight = d.height - tmpY - insets.bottom;

                if (tmpHeight < 0)
                    tmpHeight = 0;

                constraints.setElementAt(Integer.toString(tmpHeight), i);
            }

            // set the compnent.
            c.setBounds(tmpX, tmpY, tmpWidth, tmpHeight);

            int offset = 0;

            if (orientation == HORIZONTAL) {
                offset = tmpX + tmpWidth;

                // No bar follows the last child, so bars number one less than the children; each
                // bar spans the full inner cross size.
                if (i != (componentCount - 1)) {
                    Rectangle r = new Rectangle(offset, tmpY, gap, d.height - insets.top - insets.bottom);
                    bars.addElement(r);
                }

                tmpX += tmpWidth + gap;
            }
            else {
                offset = tmpY + tmpHeight;

                if (i != (componentCount - 1)) {
                    Rectangle r = new Rectangle(tmpX, offset, d.width - insets.left - insets.right, gap);
                    bars.addElement(r);
                }

                tmpY += tmpHeight + gap;
            }
        }
    }

    /**
     * Only moves without a button are handled here; drag events go to super, so a bar does not
     * follow the mouse and is moved only on release.
     */
    public void processMouseMotionEvent(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();

        switch (e.getID()) {
            case MouseEvent.MOUSE_MOVED:
                if (resizable == false)
                    break;

                Component parent = getParentComponent();

                // While a drag is in progress the cursor is left as it is.
                if (dragStart)
                    return;

                Enumeration e2 = bars.elements();

                while (e2.hasMoreElements()) {
                    Rectangle r = (Rectangle)e2.nextElement();

                    if (r.contains(x, y)) {
                        // The cursor is changed on the parent, not on this panel, and only while
                        // it is still the default, so repeated moves over a bar do not reset it.
                        if (parent.getCursor().getType() == Cursor.DEFAULT_CURSOR) {
                            if (orientation == HORIZONTAL) {
                                parent.setCursor(E_RESIZE_CURSOR);
                            }
                            else {
                                parent.setCursor(N_RESIZE_CURSOR);
                            }
                        }

                        return;
                    }
                }

                if (parent.getCursor().getType() != Cursor.DEFAULT_CURSOR) {
                    parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }

                // Handled moves return without calling super, so motion listeners on this panel
                // get no MOUSE_MOVED events while resizing is enabled.
                return;
        }

        super.processMouseMotionEvent(e);
    }

    public void processMouseEvent(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();

        switch (e.getID()) {
            case MouseEvent.MOUSE_PRESSED:

                if (resizable == false)
                    break;

                // Hit-tests the bars in order; the first bar containing the point starts the drag
                // and the event is consumed.
                for (int i = 0; i < bars.size(); ++i)
                    if ((((Rectangle)bars.elementAt(i))).contains(x, y)) {
                        dragStart = true;
                        dragIndex = i;
                        oldX = x;
                        oldY = y;
                        return;
                    }

                break;

            case MouseEvent.MOUSE_RELEASED:

                if (resizable == false)
                    break;

                Dimension d = getSize();
                Insets insets = getInsets();
                int tmpX = 0, tmpY = 0, tmpWidth = 0;

                // A release with no drag in progress only clears the drag state.
                if (dragStart && (dragIndex >= 0)) {
                    Component before = (Component)components.elementAt(dragIndex);
                    // dragIndex + 1 exists because bar i sits between child i and child i + 1.
                    Component after = (Component)components.elementAt(dragIndex + 1);
                    Rectangle bar = (Rectangle)bars.elementAt(dragIndex);
                    Rectangle barBefore = null;

                    if (dragIndex > 0)
                        barBefore = (Rectangle)bars.elementAt(dragIndex - 1);

                    Rectangle barAfter = null;

                    if ((bars.size() > 1) && (dragIndex != (bars.size() - 1)))
                        barAfter = (Rectangle)bars.elementAt(dragIndex + 1);

                    Rectangle r = null;
                    int tmpLower = 0;
                    int tmpUpper = 0;

                    // The bar may move between the end of the previous bar (or the left inset) and
                    // the start of the next bar (or the right edge). Example, gap 6, no insets,
                    // bar at x 100, next bar at 250, pressed at x 103 so dx is 3, released at 53:
                    // bar.x becomes 50, the child before gets width 50, and the child after starts
                    // at 56 with width 250-50-6 = 194.
                    if (orientation == HORIZONTAL) {
                        if (barBefore == null)
                            tmpLower = insets.left;
                        else
                            tmpLower = barBefore.x + gap;

                        if (barAfter == null)
                            tmpUpper = d.width - insets.right;
                        else
                            tmpUpper = barAfter.x;

                        int dx = oldX - bar.x;

                        // A release past either limit pins the bar at the nearer one, so neither
                        // neighbour's width goes negative.
                        if ((x - dx) < (tmpLower))
                            bar.x = (tmpLower);
                        else if ((x - dx + gap) > tmpUpper)
                            bar.x = (tmpUpper - gap);
                        else
                            bar.x = (x - dx);

                        // for the before component
                        r = new Rectangle(tmpLower, insets.top, bar.x -
                            tmpLower, d.height - insets.top - insets.bottom);

                        // The new widths go into the constraints so the next doLayout keeps them;
                        // other children and bars are untouched.
                        constraints.setElementAt(Integer.toString(r.width), dragIndex);
                        before.setBounds(r.x, r.y, r.width, r.height);

                        // for the after component
                        r = new Rectangle(bar.x + gap, insets.top,
                            tmpUpper - bar.x - gap, d.height - insets.top - insets.bottom);

                        constraints.setElementAt(Integer.toString(r.width), dragIndex + 1);
                        after.setBounds(r.x, r.y, r.width, r.height);
                    }
                    else {
                        // Same as the horizontal branch, with y and heights in place of x and
                        // widths.
                        if (barBefore == null)
                            tmpLower = insets.top;
                        else
                            tmpLower = barBefore.y + gap;

                        if (barAfter == null)
                            tmpUpper = d.height - insets.bottom;
                        else
                            tmpUpper = barAfter.y;

                        // dy keeps the grab offset inside the bar, and the bar itself is clamped
                        // between the limits.
                        int dy = oldY - bar.y;

                        if ((y - dy) < tmpLower)
                            bar.y = tmpLower;
                        else if ((y - dy + gap) > tmpUpper)
                            bar.y = tmpUpper - gap;
                        else
                            bar.y = y - dy;

                        // for the before component
                        r = new Rectangle(insets.left, tmpLower,
                            d.width - insets.left - insets.right, bar.y - tmpLower);

                        constraints.setElementAt(Integer.toString(r.height), dragIndex);
                        before.setBounds(r.x, r.y, r.width, r.height);

                        // for the after component
                        r = new Rectangle(insets.left, bar.y + gap,
                            d.width - insets.left - insets.right, tmpUpper - bar.y - gap);

                        constraints.setElementAt(Integer.toString(r.height), dragIndex + 1);
                        after.setBounds(r.x, r.y, r.width, r.height);
                    }

                    validate();
                }

                dragStart = false;
                dragIndex = -1;
                return;

            case MouseEvent.MOUSE_EXITED:

                // During a drag the resize cursor is kept even when the pointer leaves the panel.
                if (dragStart)
                    return;

                Component parent = getParentComponent();
                parent.setCursor(DEFAULT_CURSOR);

                return;
        }

        super.processMouseEvent(e);
    }

    /**
     * Skips the default clear because paint fills the whole background itself.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        count++;

        Dimension d = getSize();

        // The first paint only records the size; later paints re-run doLayout when the size
        // differs, so the bar rectangles match the current size before they are drawn.
        if ((oldDim != null)
                && ((oldDim.width != d.width) || (oldDim.height != d.height))) {
            doLayout();
        }

        oldDim = d;

        Color bg = getBackground();

        g.setColor(bg);
        g.fillRect(0, 0, d.width, d.height);

        Enumeration e = bars.elements();

        while (e.hasMoreElements()) {
            if (paneColor != null) {
                g.setColor(paneColor);
            }
            else {
                g.setColor(bg);
            }

            Rectangle r = (Rectangle)e.nextElement();

            // Each bar is drawn as a raised 3D fill inset by one pixel with a black one-pixel
            // outline; paneColor, if set, colours the fill, otherwise the background colour is
            // used.
            g.fill3DRect(r.x + 1, r.y + 1, r.width - 2,
                r.height - 2, true);
            g.setColor(Color.black);
            g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
        }
    }

    /**
     * Sums the children's sizes plus one gap between neighbours along the axis and takes the
     * largest size across it. A numeric constraint, including one written back by doLayout,
     * replaces the preferred size; NULL, RELATIVE and other text use the child's preferred size.
     * Example, vertical, gap 6, constraints "100" and "NULL" with preferred height 40: the height
     * is 100+6+40 = 146.
     */
    public Dimension getPreferredSize() {
        Dimension d = new Dimension(0, 0);

        for (int i = 0; i < components.size(); ++i) {
            String s = constraints.elementAt(i).toString();
            Component c = (Component)components.elementAt(i);
            int width = c.getPreferredSize().width;
            int height = c.getPreferredSize().height;

            int size = 0;

            try {
                size = Integer.parseInt(s);

                if (orientation == HORIZONTAL)
                    width = size;
                else
                    height = size;
            }
            catch (NumberFormatException nfe) {
                if (orientation == HORIZONTAL)
                    width = c.getPreferredSize().width;
                else
                    height = c.getPreferredSize().height;
            }

            if (orientation == HORIZONTAL) {
                d.width += width;

                if (i < (components.size() - 1))
                    d.width += gap;

                if (d.height < height)
                    d.height = height;
            }
            else {
                d.height += height;

                if (i < (components.size() - 1))
                    d.height += gap;

                if (d.width < width)
                    d.width = width;
            }
        }

        return d;
    }

    /**
     * Mirrors getPreferredSize but uses minimum sizes for non-numeric constraints; numeric
     * constraints still win, so the result can exceed the children's own minima.
     */
    public Dimension getMinimumSize() {
        Dimension d = new Dimension(0, 0);

        for (int i = 0; i < components.size(); ++i) {
            String s = constraints.elementAt(i).toString();
            Component c = (Component)components.elementAt(i);
            int width = c.getMinimumSize().width;
            int height = c.getMinimumSize().height;
            int size = 0;

            try {
                size = Integer.parseInt(s);

                if (orientation == HORIZONTAL)
                    width = size;
                else
                    height = size;
            }
            catch (NumberFormatException nfe) {
                if (orientation == HORIZONTAL)
                    width = c.getMinimumSize().width;
                else
                    height = c.getMinimumSize().height;
            }

            if (orientation == HORIZONTAL) {
                d.width += width;

                if (i < (components.size() - 1))
                    d.width += gap;

                if (d.height < height)
                    d.height = height;
            }
            else {
                d.height += height;

                if (i < (components.size() - 1)) {
                    d.height += gap;
                }

                if (d.width < width)
                    d.width = width;
            }
        }

        return d;
    }
}
