/*
 * Shows a content panel inside a viewport and adds horizontal and vertical scrollbars when the
 * content's preferred size does not fit. Added components, layouts, fonts and size queries are
 * forwarded to an inner VBasePanel, while the two scrollbars and a corner canvas sit directly in
 * this panel, which has no layout of its own. setBounds compares the content's preferred size with
 * the new bounds and either places the content at the origin with the bars hidden or calls
 * adjustSB to size and show the bars. Scrolling then moves the content panel to a negative offset
 * held in X and Y.
 */
package PridaRix.vcomp.panel;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class ScrollablePanel extends Panel implements AdjustmentListener {
    private VBasePanel basePanel = null;
    private Scrollbar horzSB = new Scrollbar(Scrollbar.HORIZONTAL);
    private Scrollbar vertSB = new Scrollbar(Scrollbar.VERTICAL);
    /**
     * Fills the bottom-right corner when both bars are shown.
     */
    private Canvas stub = new Canvas();
    /**
     * Read once when the panel is built; every position computed below uses these values.
     */
    Insets insets = getInsets();
    /**
     * Current scroll offset of the content, zero or negative: the content's origin sits at X, Y
     * relative to the insets.
     */
    private int X = 0;
    private int Y = 0;
    private int _margin = 0;

    public ScrollablePanel() {
        // super.setLayout bypasses the override below, which forwards to basePanel, still null at
        // this point.
        super.setLayout(null);

        basePanel = new VBasePanel(this);
        // The scrollbars, corner and content panel go directly into this panel; user components
        // reach basePanel through the add overrides.
        super.add(horzSB);
        super.add(vertSB);
        super.add(stub);
        super.add(basePanel);
        basePanel.setVisible(true);
        horzSB.addAdjustmentListener(this);
        vertSB.addAdjustmentListener(this);
    }

    private int getSBMargin() {
        // The bar thickness is the horizontal bar's preferred height, cached once it is positive
        // and read again while it is 0 or less.
        if (_margin <= 0) {
            _margin = horzSB.getPreferredSize().height;
        }

        return _margin;
    }

    public synchronized void setBounds(int x, int y, int width, int height) {
        // Get current size
        Dimension size = getSize();

        // Get size we'd like to show
        Dimension ideal = new Dimension(getPreferredSize());
        // ideal is the content's preferred size, since getPreferredSize delegates to basePanel,
        // plus the insets.
        ideal.height += insets.top + insets.bottom;
        ideal.width += insets.left + insets.right;

        // When everything fits, the scroll offset resets and the bars and corner are hidden.
        if ((height >= ideal.height) && (width >= ideal.width)) {
            X = 0;
            Y = 0;
            basePanel.setBounds(insets.left, insets.top,
                ideal.width - insets.left, ideal.height - insets.top);
            vertSB.setValues(0, 10, 0, 0);
            vertSB.setVisible(false);
            horzSB.setValues(0, 10, 0, 0);
            horzSB.setVisible(false);
            stub.setVisible(false);
        }
        else {
            adjustSB(ideal, width, height);
        }

        getComponent(0);
        super.setBounds(x, y, width, height);
    }

    /**
     * Each bar's thickness can force the other: the vertical bar shows when content is too tall,
     * or when it is too wide and its height plus a bar's thickness exceeds the height; the
     * horizontal bar is checked the same way afterwards. Example, inside 400x300, ideal 380x500,
     * thickness 16: vertical is needed, then 380+16 > 400 shows the horizontal bar too.
     */
    private void adjustSB(Dimension ideal, int insideWidth, int insideHeight) {
        boolean needHoriz = (ideal.width > insideWidth);
        boolean needVert = (ideal.height > insideHeight);
        int SBMargin = getSBMargin();
        boolean horizVisible = false;
        boolean vertVisible = false;

        if (needVert) {
            vertVisible = true;
        }
        else if (needHoriz && (ideal.height + SBMargin) > insideHeight) {
            vertVisible = true;
        }

        if (needHoriz) {
            horizVisible = true;
        }
        else if (vertVisible && (ideal.width + SBMargin) > insideWidth) {
            horizVisible = true;
        }

        int extra = 0;

        if (vertVisible) {
            // extra is the furthest the content can scroll; if the current offset goes past it
            // after a resize it is pulled back. Example: ideal height 500, inside 300, horizontal
            // bar shown, thickness 16 gives extra 216, so a Y of -250 becomes -216.
            extra = ideal.height - insideHeight;

            if (horizVisible)
                extra += SBMargin;

            if (extra < Math.abs(Y))
                Y = -extra;

            if (horizVisible) {
                vertSB.setBounds(insideWidth - SBMargin, 0, SBMargin,
                    insideHeight - SBMargin);
            }
            else {
                vertSB.setBounds((insideWidth - SBMargin), 0, SBMargin,
                    insideHeight);
            }

            // AWT caps the value at maximum minus visible amount, so the thumb spans the height
            // left beside any horizontal bar, out of the content's full height.
            vertSB.setValues(Math.abs(Y), // Scroller position
                horizVisible ? insideHeight - SBMargin : insideHeight, // width of the scroller
                0, // minimum value
                ideal.height + insets.top + insets.bottom);
            // A unit step is 16 pixels and a block step is one viewport, at least 1.
            vertSB.setUnitIncrement(16);
            vertSB.setBlockIncrement(Math.max(insideHeight, 1));
            vertSB.setVisible(true);
        }
        else {
            // Without a bar, the offset on that axis returns to 0.
            vertSB.setVisible(false);
            Y = 0;
        }

        if (horizVisible) {
            extra = ideal.width - insideWidth;

            if (vertVisible)
                extra += SBMargin;

            if (extra < Math.abs(X))
                X = -extra;

            if (vertVisible) {
                horzSB.setBounds(0, insideHeight - SBMargin,
                    insideWidth - SBMargin, SBMargin);
            }
            else {
                horzSB.setBounds(0, insideHeight - SBMargin,
                    insideWidth, SBMargin);
            }

            horzSB.setValues(Math.abs(X), // Scroller position
                vertVisible ? insideWidth - SBMargin : insideWidth, // Width of the scroller
                0, // Minimum value
                ideal.width + insets.left + insets.right);
            horzSB.setUnitIncrement(16);
            horzSB.setBlockIncrement(Math.max(insideWidth, 1));
            horzSB.setVisible(true);
        }
        else {
            horzSB.setVisible(false);
            X = 0;
        }

        if (vertVisible && horizVisible) {
            stub.setBounds(insideWidth - SBMargin, insideHeight - SBMargin,
                SBMargin, SBMargin);
            stub.setVisible(true);
        }
        else {
            stub.setVisible(false);
        }

        // The content keeps its preferred size and is only shifted by the scroll offset, so the
        // part outside this panel is clipped.
        basePanel.setBounds(X + insets.left, Y + insets.top,
            ideal.width - insets.left, ideal.height - insets.top);
    }

    /**
     * Turns the scrollbar value into a negative offset and moves the content panel; only its
     * location changes, not its size.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Were we called by the Horizontal scrollbar
        Object source = e.getSource();

        if (source == horzSB) {
            X = -horzSB.getValue();
            basePanel.setLocation(X + insets.left, // The x coordinate
                Y + insets.top); // The y coordinate
        }
        else // Were we called by the vertical scrollbar
         if (source == vertSB) {
            Y = -vertSB.getValue();
            basePanel.setLocation(X + insets.left, // The x coordinate
                Y + insets.top); // The y coordinate
        }
    }

    public LayoutManager getLayout() {
        try {
            // Reports the content panel's layout, or null before basePanel exists.
            return basePanel.getLayout();
        }
        catch (NullPointerException e) {
            return null;
        }
    }

    public void setLayout(LayoutManager mgr) {
        try {
            // Panel's own constructor sets a default layout through this method before basePanel
            // is assigned, so the NullPointerException is caught and that layout is dropped.
            basePanel.setLayout(mgr);
        }
        catch (NullPointerException e) {
        }
    }

    public synchronized void doLayout() {
        // Lays out only the content; the bars are placed by setBounds.
        basePanel.doLayout();
    }

    public Component add(Component comp) {
        // The panel's own parts go into this panel and everything else into the content; the
        // scrollbars reflect a changed content size only after the next setBounds.
        if ((comp == basePanel) || (comp == horzSB) || (comp == vertSB)
                || (comp == stub)) {
            return super.add(comp);
        }
        else {
            return basePanel.add(comp);
        }
    }

    public synchronized Component add(Component comp, int index) {
        if ((comp == basePanel) || (comp == horzSB) || (comp == vertSB)
                || (comp == stub)) {
            return super.add(comp, index);
        }
        else {
            return basePanel.add(comp, index);
        }
    }

    public synchronized Component add(String constraint, Component comp) {
        if ((comp == basePanel) || (comp == horzSB) || (comp == vertSB)
                || (comp == stub)) {
            // A constrained add of one of the panel's own parts is ignored and returns null.
            return null;
        }
        else {
            return basePanel.add(constraint, comp);
        }
    }

    public synchronized void remove(Component comp) {
        basePanel.remove(comp);
    }

    public synchronized void removeAll() {
        basePanel.removeAll();
    }

    public synchronized Dimension getPreferredSize() {
        // This is what setBounds treats as the ideal size; the bars are not counted.
        return basePanel.getPreferredSize();
    }

    public synchronized Dimension getMinimumSize() {
        return basePanel.getMinimumSize();
    }

    public void repaint() {
        // The content and corner are separate components, so each is repainted as well.
        basePanel.repaint();
        stub.repaint();
        super.repaint();
    }

    public void setBackground(Color color) {
        super.setBackground(color);
        basePanel.setBackground(color);
        stub.setBackground(color);
    }

    public void setFont(Font f) {
        super.setFont(f);
        basePanel.setFont(f);
    }

    public void paint(Graphics g) {
        Dimension size = getSize();

        g.setColor(getBackground());
        g.fillRect(0, 0, size.width, size.height);
    }

    public void destroy() {
        // Empties the content, detaches the scrollbar listeners and drops the references; the
        // fields are null afterwards.
        if (basePanel != null) {
            basePanel.removeAll();
            basePanel = null;
        }

        if (horzSB != null) {
            horzSB.removeAdjustmentListener(this);
            horzSB = null;
        }

        if (vertSB != null) {
            vertSB.removeAdjustmentListener(this);
            vertSB = null;
        }

        stub = null;
        insets = null;
        super.removeAll();
    }

    /**
     * Plain panel for the scrolled content; update skips the default clear because paint fills the
     * area with the background itself.
     */
    static class VBasePanel extends Panel {
        private final ScrollablePanel owner;

        VBasePanel(ScrollablePanel s) {
            owner = s;
        }

        public synchronized void update(Graphics g) {
            paint(g);
        }

        public void paint(Graphics g) {
            Dimension size = getSize();
            g.setColor(getBackground());
            g.fillRect(0, 0, size.width, size.height);
        }
    }
}
