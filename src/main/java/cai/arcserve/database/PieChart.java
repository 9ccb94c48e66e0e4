package cai.arcserve.database;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * A class to create a PieChart on canvas.
 */
public class PieChart extends Canvas {
    /**
     * Degrees times RadDegree gives radians: 90 gives pi/2.
     */
    final static double RadDegree = Math.PI / 180.0;
    final static double DegreeRad = 180.0 / Math.PI;

    /**
     * Quadrant codes for the mouse listener; they are only compared with each other.
     */
    final static int    NE = 1;
    final static int    NW = 2;
    final static int    SE = 3;
    final static int    SW = 4;

    /**
     * Defines a filled pie (opaque).
     */
    public final static int FILL       = 0;

    /**
     * Defines a pie outlined with lines (transparent).
     */
    public final static int WIREFRAME  = 1;

    /**
     * Defines a filled pie (opaque).
     */
    public final static int FILLONLY   = 2;

    /**
     * Defines a pie outlined with lines (transparent).
     */
    public final static int WIREONLY   = 4;

    /**
     * Position labels at 2/3 the radius of the pie.
     */
    public final static int CENTER     = 0;

    /**
     * Position labels at edge of pie.
     */
    public final static int BORDER     = 1;

    /**
     * Place label within box filled with a brighter shade of the background color.
     */
    public final static int BOXED      = 8;

    /**
     * Default spacing.
     */
    protected Dimension framing = new Dimension(10, 10);

    /**
     * The current label placement mode.
     */
    int     placement = FILL;

    /**
     * The depth of this pie (seen from an angle!)
     */
    int     depth = 0;

    /**
     * The diameter of this pie ('width')
     */
    int     diameter;

    /**
     * The starting angle of this pie.
     */
    int     startAngle = 0;

    /**
     * Should we draw a key (text labels)?
     */
    boolean drawLabel = true;

    /**
     * Settings for the 3D pie chart.
     */
    int     mode = FILL;

    /**
     * Settings for the 3D pie chart.
     */
    int     userMode = FILL;

    /**
     * The aspect ratio of this pie.
     */
    double  aspectRatio = 1.0;

    /**
     * The total (value) of this pie.
     */
    double  total = 0;

    /**
     * The label color.
     */
    Color   labelColor = Color.black;

    /**
     * Off-screen graphics context for double-buffering.
     */
    Graphics    offgc = null;

    /**
     * Off-screen scratch-space for double-buffering.
     */
    Image       offscreen = null;

    /**
     * Used to see if the off-screen image needs to bre re-allocated.
     */
    int         oldwidth = 0;

    /**
     * Used to see if the off-screen image needs to bre re-allocated.
     */
    int         oldheight = 0;

    /**
     * All the individual 'slices' of this pie.
     */
    PieSlice    []slices = null;

    /**
     * The last place a user dragged the pie chart with their mouse.
     */
    Point       lastDrag = null;

    /**
     * A flag to indicate all slices are drawn at the same depth.
     */
    boolean constantDepth = true;

    /**
     * Is this pie spinable by the user? (typically).
     */
    boolean spinable = true;

    /**
     * Cached location of the pie's center.
     */
    Point   centerPt = new Point(0, 0);

    /**
     * A temp array for sorting our slices.
     */
    Double  []distanceList = null;

    /**
     * A temp array for sorting our slices.
     */
    Integer []orderList = null;

    /**
     * The pie slice the user is currently holding down.
     */
    PieSlice    activeSlice = null;

    /**
     * The original color of the active slice.
     */
    Color   undoColor = Color.white;

    /**
     * The color we 'flash' when user touches screen.
     */
    Color   highlightColor = Color.white;

    /**
     * Should we always flash with the highlight color?
     */
    boolean fixedHighLight = false;

    /**
     * Is a mouse button currently pressed?
     */
    boolean isDown = false;

    /**
     * Create a new pie chart of the given diameter and depth.
     *
     * @param          diameter The diameter of the pie.
     * @param          depth The depth of the pie.
     */
    public PieChart(int diameter, int depth) {
        // diameter and depth must be set before getPreferredSize, which is derived from them.
        // Diameter 100, depth 0 and the default framing give 120 by 120 and a centre of (60, 60).
        this.diameter = diameter;
        this.depth = depth;
        this.constantDepth = true;
        Dimension dim = getPreferredSize();
        this.centerPt.x = dim.width / 2;
        this.centerPt.y = dim.height / 2;
        PieChartListener ml = new PieChartListener(this);
        addMouseListener(ml);
        addMouseMotionListener(ml);
    }

    /**
     * With fixed true every press flashes c. Otherwise c is used only for slices whose brighter
     * shade equals their own colour.
     */
    public void setHighLightColor(Color c, boolean fixed) {
        this.highlightColor = c;
        this.fixedHighLight = fixed;
    }

    public Color getHighLightColor() {
        return this.highlightColor;
    }

    /**
     * Set the label drawing flag.
     *
     * @param          sw <code>true</code> label drawing is enabled,
     *                            otherwise <code>false</code>.
     */
    public void setLabelDrawing(boolean sw) {
        this.drawLabel = sw;
    }

    /**
     * Set the label placement flag.
     *
     * @param          where <code>CENTER</code> to place labels in center
     *                       of pie or <code>BORDER</code> to place labels on the
     *                             outer edge of pie.
     */
    public void setLabelPlacement(int where) {
        this.placement = where;
    }

    /**
     * Set the pie drawing mode.
     *
     * @param          mode The drawing mode, can be <code>FILL</code> to draw
     *                       an opaque pie, <code>WIREFRAME</code> to draw an
     *                             outlined pie, or <code>FILLONLY</code> to fill a pie.
     * @return         always <code>true</code>.
     */
    synchronized public Boolean setMode(int mode) {
        // paint uses mode now; userMode is what mode returns to after a drag.
        this.userMode = mode;
        this.mode = mode;
        return Boolean.TRUE;
    }

    /**
     * Set the aspect ratio for the display (makes it look pretty :).
     *
     * @param          aspectRatio The ration of width to height for the display.
     * @return         <code>true</code> if the aspect ratio is > 0, otherwise
     *                        <code>false</code>.
     */
    synchronized public  Boolean setAspectRatio(double aspectRatio) {
        // A non-positive ratio is refused, but the component is still resized and shown using the
        // old ratio.
        Boolean rc = Boolean.FALSE;
        if (aspectRatio > 0.0) {
            this.aspectRatio = aspectRatio;
            rc = Boolean.TRUE;
        }
        Dimension d = getPreferredSize();
        setSize(d.width, d.height);
        setVisible(true);
        return rc;
    }

    /**
     * Get the aspect ratio for the display (makes it look pretty :).
     *
     * @return         The aspect ratio for drawing this pie.
     */
    public double getAspectRatio() {
        return this.aspectRatio;
    }

    /**
     * Set the color for drawing labels.
     *
     * @param          c The color of the label.
     * @return         always <code>true</code>.
     */
    public Boolean setLabelColor(Color c) {
        this.labelColor = c;
        return Boolean.TRUE;
    }

    /**
     * Verify the current label color.
     *
     * @return         The color for drawing labels.
     */
    public Color getLabelColor() {
        return this.labelColor;
    }

    /**
     * Return the number of slices in this pie.
     */
    public int numberOfSlices() {
        // slices is null until the first addSlice and after reset.
        return this.slices.length;
    }

    /**
     * Get the color for a particular slice.
     *
     * @param          n The Nth slice.
     * @return         The color of the Nth slice.
     */
    public Color colorOfSlice(int n) {
        if ((n >= 0) && (n < this.slices.length))
            return this.slices[n].color;
        else
            return (null);
    }

    /**
     * Get the label of a particular slice.
     *
     * @param          n The Nth slice.
     * @return         The label for the Nth slice.
     */
    public String labelOfSlice(int n) {
        if ((n >= 0) && (n < this.slices.length))
            return this.slices[n].label;
        else
            return (null);
    }

    /**
     * Paint function.
     */
    synchronized public void paint(Graphics g) {
        int         vertex;             // x offset for label
        PieSlice    slice;              // temp pointer to slice
        int         xoffset, yoffset;   // temp var
        FontMetrics fm;                 // temp var
        double      sdegrees_in_rad;
        double      fsdegrees_in_rad;
        int         ffdegrees_in_rad;
        int         labelDivisor;
        int         depth2;

        // Half the depth, rounded down: depth 5 gives 2.
        depth2 = this.depth / 2;

        // Until a slice is added nothing is drawn, not even the background.
        if (this.slices == null) {
            return;
        }

        Dimension dim = getSize();

        // The diameter follows the current size on every paint, overriding the constructor value:
        // a 200 by 150 component with framing 10 gives 130.
        this.diameter = Math.min(dim.width, dim.height) - (2 * this.framing.width);

        // The buffer is reallocated only when the component grows; after shrinking, the larger
        // image is reused. Label sizes are measured here because slices added before the first
        // paint had no graphics context to measure with.
        if ((this.offscreen == null) || (this.oldwidth < dim.width) || (this.oldheight < dim.height)) {
            // Create the off-screen map, but only when absolutely necessary.
            this.offscreen = createImage(dim.width, dim.height);
            this.oldwidth = dim.width;
            this.oldheight = dim.height;
            this.offgc = this.offscreen.getGraphics();
            // Cache the font metrics for faster performance.
            for (int i = 0; i < this.slices.length; i++) {
                slice = this.slices[i];
                fm = this.offgc.getFontMetrics(slice.font);
                int labelwid = fm.stringWidth(slice.label);
                slice.halfLabelHeight = fm.getHeight() / 2;
                slice.halfLabelWidth = labelwid / 2;
            }
        }

        this.offgc.setColor(getBackground());

        this.offgc.fillRect(0, 0, dim.width, dim.height);

        // This is the vertical axis of the pie's ellipse; diameter 130 with aspect ratio 2 gives
        // 65.
        double rdegrees_in_rad = (int) Math.round(diameter / this.aspectRatio);

        ffdegrees_in_rad = (int) Math.round(rdegrees_in_rad);


        if ((mode != FILL) && (mode != FILLONLY)) {
            // Outline the bottom of each slice.
            for (int i = 0; i < this.slices.length; i++) {
                slice = this.slices[i];
                this.offgc.setColor(slice.color.darker());
                // Graphics arcs take angles in degrees counterclockwise from 3 o'clock. The bottom
                // outline is the top one moved down by depth.
                this.offgc.drawArc(this.framing.width,
                        this.depth + this.framing.height,
                        diameter,
                        ffdegrees_in_rad,
                        (int) Math.round(slice.startAngle),
                        (int) Math.round(slice.degrees));
                // For depth above 2, a second arc one pixel higher thickens the bottom outline;
                // the top outline gets the same treatment below.
                if (this.depth > 2) {
                    this.offgc.drawArc(this.framing.width,
                            this.depth - 1 + this.framing.height,
                            diameter,
                            ffdegrees_in_rad,
                            (int) Math.round(slice.startAngle),
                            (int) Math.round(slice.degrees));
                }
            }

            // Outline the top of each slice and the edges between top and bottom.
            for (int i = 0; i < this.slices.length; i++) {
                slice = this.slices[i];
                this.offgc.setColor(slice.color);
                this.offgc.drawArc(this.framing.width,
                        this.framing.height,
                        diameter,
                        ffdegrees_in_rad,
                        (int) Math.round(slice.startAngle),
                        (int) Math.round(slice.degrees));
                // This is the rim point of the top face at the slice's start angle. The top face
                // is centred depth2 above centerPt, and the sine is subtracted because screen y
                // grows downward.
                int edgeX = this.centerPt.x + (int) (diameter / 2 * Math.cos(slice.startAngle * RadDegree));
                int edgeY = this.centerPt.y - (int) (rdegrees_in_rad / 2.0 * Math.sin(slice.startAngle * RadDegree))
                        - depth2;
                // The top radius, bottom radius, the vertical at the centre and the vertical at
                // the rim outline the slice's cut face.
                this.offgc.drawLine(this.centerPt.x, this.centerPt.y - depth2, edgeX, edgeY);
                this.offgc.drawLine(this.centerPt.x, this.centerPt.y + depth2, edgeX, edgeY + this.depth);
                this.offgc.drawLine(this.centerPt.x, this.centerPt.y - depth2, this.centerPt.x, this.centerPt.y + depth2);
                this.offgc.drawLine(edgeX, edgeY, edgeX, edgeY + this.depth);
                if (this.depth > 2) {
                    this.offgc.drawArc(this.framing.width,
                            1 + this.framing.height,
                            diameter,
                            ffdegrees_in_rad,
                            (int) Math.round(slice.startAngle),
                            (int) Math.round(slice.degrees));
                }
            }

            // draw labels on top of pie.
            if ((this.drawLabel == true) &&
                    (((this.placement & CENTER) == CENTER) ||
                            ((this.placement & BORDER) == BORDER))) {
                // Only placement exactly CENTER uses 3, putting labels a third of the diameter
                // (two thirds of the radius) from the centre. Any other value, including BOXED,
                // uses 2, the rim.
                if (this.placement == CENTER) {
                    labelDivisor = 3;
                } else {
                    labelDivisor = 2;
                }

                for (int i = 0; i < this.slices.length; i++) {
                    slice = this.slices[i];

                    // Middle of the slice in radians: start 0 with 90 degrees gives 45 degrees.
                    sdegrees_in_rad = RadDegree * ((slice.degrees / 2.0) + slice.startAngle);
                    fsdegrees_in_rad = Math.cos(sdegrees_in_rad);

                    // diameter / labelDivisor is integer division done before the cosine. Diameter
                    // 130, divisor 2 and 45 degrees give 65 * 0.707, about 45 px right of centre.
                    vertex = (int) (diameter / (labelDivisor) * fsdegrees_in_rad);
                    // vertical offset, scaled by the aspect ratio
                    yoffset = (int) ((rdegrees_in_rad / labelDivisor) * Math.sin(sdegrees_in_rad))
                            - (slice.topDepth / 2);

                    xoffset = vertex + this.centerPt.x;
                    yoffset = this.centerPt.y - yoffset;

                    // The box uses the label's cached width and height and ends at yoffset; the
                    // text baseline sits half a height above that.
                    if ((this.placement & BOXED) == BOXED) {
                        this.offgc.setColor(getBackground().brighter());

                        this.offgc.fillRect((xoffset - slice.halfLabelWidth),
                                (yoffset - slice.halfLabelHeight*2),
                                (slice.halfLabelWidth*2),
                                (slice.halfLabelHeight*2));
                    }
                    this.offgc.setColor(this.labelColor);
                    this.offgc.drawString(slice.label,
                            (xoffset - slice.halfLabelWidth),
                            (yoffset - slice.halfLabelHeight));
                }
            }
        } else {
            // First draw all the sides for our pie, wich means draw a series of filled rings..
            // Draw these from bottom to top, one ring per depth.

            // Measure how far each slice lies from the front of the pie (270 degrees).
            for (int i = 0; i < this.slices.length; i++) {
                slice = this.slices[i];
                // Angles run counterclockwise from 3 o'clock, so 270 is the front edge nearest the
                // viewer. Each slice keeps the signed gap from whichever of its edges lies nearer
                // 270: start 200 with 100 degrees gives gaps of -70 and 30, so 30 is kept. The
                // 0.001 moves each edge slightly inside the slice.
                double startDistance = slice.startAngle - 270.0 + 0.001;
                double endDistance = slice.startAngle + slice.degrees - 270.0 - 0.001;
                double distance;
                if (Math.abs(startDistance) < Math.abs(endDistance)) {
                    distance = startDistance;
                } else {
                    distance = endDistance;
                }
                this.distanceList[i] = new Double(distance);
            }

            // Order the slices from farthest to nearest, so the front ones are drawn last.
            int sorted = 0;
            // This is an insertion sort of slice indices by descending absolute distance, so the
            // front slice is painted over the others. Equal distances keep their original order
            // because the scan stops only on a strictly larger value. Distances 170, 30 and 90
            // give the order 0, 2, 1.
            for (int i = 0; i < this.slices.length; i++) {
                double distance = this.distanceList[i].doubleValue();
                int pos;
                for (pos = 0; pos < sorted; pos++) {
                    int index = this.orderList[pos].intValue();
                    if (Math.abs(distance) > Math.abs(this.distanceList[index].doubleValue())) {
                        break;
                    }
                }
                if (sorted > 0) {
                    for (int j = sorted; j > pos; j--) {
                        this.orderList[j] = this.orderList[j - 1];
                    }
                }
                this.orderList[pos] = new Integer(i);
                sorted++;
            }

            // All slices have topDepth 0, so one side wall per slice and one top layer suffice.
            if (this.constantDepth == true) {
                // First cap off the bottoms (back sides) of the pie.
                for (int i = 0; i < sorted; i++) {
                    slice = this.slices[this.orderList[i].intValue()];
                    // if we are entirely on the top hemisphere, don't draw a bottom.
                    if (!((slice.startAngle >= 0) && ((slice.startAngle + slice.degrees) <= 180))) {
                        this.offgc.setColor(slice.color.darker());
                        // The side wall is a stack of filled arcs, one per pixel of depth, drawn
                        // from the lowest upward in the darker shade. The top faces drawn
                        // afterwards cover all but the visible rim.
                        for (int y = this.depth; y > 0; y--) {
                            this.offgc.fillArc(Math.round(this.framing.width),
                                    Math.round(this.framing.height + y),
                                    diameter,
                                    ffdegrees_in_rad,
                                    (int) Math.round(slice.startAngle),
                                    (int) Math.round(slice.degrees));
                        }
                    }
                }

                // Now blit out the rings at the constant depth of the pie itself.
                for (int i = 0; i < this.slices.length; i++) {
                    // All top faces lie at the same height and do not overlap, so array order is
                    // enough here.
                    slice = this.slices[i];
                    this.offgc.setColor(slice.color);
                    this.offgc.fillArc(Math.round(this.framing.width),
                            Math.round(this.framing.height + slice.topDepth),
                            diameter,
                            ffdegrees_in_rad,
                            (int) Math.round(slice.startAngle),
                            (int) Math.round(slice.degrees));
                }
            } else {

                // Layers are drawn from the lowest (y = depth) up to y = 0, far slices first
                // within each layer. Below its topDepth a slice gets its darker side colour, at
                // topDepth its own colour, and above it nothing, so a larger topDepth makes a
                // lower slice.
                for (int y = this.depth; y >= 0; y--) {
                    for (int i = 0; i < sorted; i++) {
                        slice = this.slices[this.orderList[i].intValue()];
                        if (y > slice.topDepth) {
                            this.offgc.setColor(slice.color.darker());
                            this.offgc.fillArc(Math.round(this.framing.width),
                                    Math.round(this.framing.height + y),
                                    diameter,
                                    ffdegrees_in_rad,
                                    (int) Math.round(slice.startAngle),
                                    (int) Math.round(slice.degrees));
                        } else if (y == slice.topDepth) {
                            this.offgc.setColor(slice.color);
                            this.offgc.fillArc(Math.round(this.framing.width),
                                    Math.round(this.framing.height + y),
                                    diameter,
                                    ffdegrees_in_rad,
                                    (int) Math.round(slice.startAngle),
                                    (int) Math.round(slice.degrees));
                        }
                    }
                }
            }

            // draw labels on top of pie.


            if ((this.drawLabel == true) &&
                    (((this.placement & CENTER) == CENTER) ||
                            ((this.placement & BORDER) == BORDER))) {
                if (this.placement == CENTER) {
                    labelDivisor = 3;
                } else {
                    labelDivisor = 2;
                }

                for (int i = 0; i < this.slices.length; i++) {
                    slice = this.slices[i];

                    sdegrees_in_rad = RadDegree * ((slice.degrees / 2.0) + slice.startAngle);
                    fsdegrees_in_rad = Math.cos(sdegrees_in_rad);

                    vertex = (int) (diameter / (labelDivisor) * fsdegrees_in_rad);
                    // vertical offset, scaled by the aspect ratio
                    yoffset = (int) ((rdegrees_in_rad / labelDivisor) * Math.sin(sdegrees_in_rad))
                            - (slice.topDepth / 2);

                    xoffset = vertex + this.centerPt.x;
                    yoffset = this.centerPt.y - yoffset;

                    this.offgc.setFont(slice.font);

                    if ((this.placement & BOXED) == BOXED) {
                        this.offgc.setColor(getBackground().brighter());

                        this.offgc.fillRect((xoffset - slice.halfLabelWidth),
                                (yoffset - slice.halfLabelHeight*2),
                                (slice.halfLabelWidth*2),
                                (slice.halfLabelHeight*2));
                    }
                    this.offgc.setColor(this.labelColor);
                    this.offgc.drawString(slice.label,
                            (xoffset - slice.halfLabelWidth),
                            (yoffset - slice.halfLabelHeight));
                }
            }
        }
        // The finished frame reaches the screen as one image; it is already complete, so no
        // observer is needed.
        g.drawImage(this.offscreen, 0, 0, null);
    }

    /**
     * Component.update would clear the background first; calling paint directly skips that, since
     * paint fills the whole buffer anyway.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Add a new slice to a pie chart.
     *
     * @param          label The label for the slice.
     * @param                  key The unique 'key' for lookup.
     * @param          font The font for drawing the label.
     * @param          c The color to draw the slice.
     * @param          value The magnitude of this slice in the pie.
     */
    synchronized public void addSlice(String label, Object key, Font font, Color c, double value) {
        addSlice(label, key, font, c, value, 0);
    }

    /**
     * Add a new slice to a pie chart.
     *
     * @param          label The label for the slice.
     * @param                  key The unique 'key' for lookup.
     * @param          font The font for drawing the label.
     * @param          c The color to draw the slice.
     * @param          value The magnitude of this slice in the pie.
     * @param          topDepth The vertical pixel offset at which the top of this wedge is drawn.
     */

    synchronized public void addSlice(String label, Object key, Font font, Color c, double value,
                                      int topDepth) {
        // First, create the new slice.
        PieSlice    slice = new PieSlice();

        if (this.slices == null) {
            this.slices = new PieSlice[0];
        }

        // The scratch arrays only need the same length as slices; their contents are rebuilt on
        // every paint.
        Double [] newDistanceList = new Double[this.slices.length+1];
        if (this.distanceList != null) {
            System.arraycopy(this.distanceList, 0, newDistanceList, 0, this.distanceList.length);
        }
        this.distanceList = newDistanceList;
        Integer [] newOrderList = new Integer[this.slices.length+1];
        if (this.orderList != null) {
            System.arraycopy(this.orderList, 0, newOrderList, 0, this.orderList.length);
        }
        this.orderList = newOrderList;

        // A null label fails here.
        slice.label = new String(label);
        slice.font = font;
        slice.color = c;
        slice.value = value;
        slice.topDepth = topDepth;

        // Without a key the label serves as key, so removeSlice(label) finds the slice.
        if (key == null) {
            slice.key = slice.label;
        } else {
            slice.key = key;
        }

        // Any non-zero topDepth switches paint to per-layer drawing; reset() leaves this flag
        // unchanged.
        if (topDepth != 0) {
            this.constantDepth = false;
        }

        // Try to cache the font metrics for this label for faster rendering.
        if (this.offgc != null) {
            FontMetrics fm = this.offgc.getFontMetrics(slice.font);
            int labelwid = fm.stringWidth(slice.label);
            slice.halfLabelHeight = fm.getHeight() / 2;
            slice.halfLabelWidth = labelwid / 2;
        }

        // Place this new slice onto our array of slices.

        PieSlice[] grow = new PieSlice[this.slices.length + 1];
        System.arraycopy(this.slices, 0, grow, 0, this.slices.length);
        grow[this.slices.length] = slice;
        this.slices = grow;

        // Update the bookkeeping.
        this.total += slice.value;

        // Now, re-calculate the starting angles and magnitude for each pie slice.
        double lastAngle = this.startAngle;

        // Every slice gets new angles because the total changed, starting again from startAngle,
        // so any earlier spin is discarded. Each share is rounded to whole degrees: seven equal
        // values give 51 degrees each.
        for (int i = 0; i < this.slices.length; i++) {
            slice = this.slices[i];
            slice.startAngle = lastAngle;
            try {
                slice.degrees = Math.round((360.0 * slice.value) / this.total);
            } catch (ArithmeticException e) {
            }
            lastAngle += slice.degrees;
        }
        // Last slice always so pie looks consistent (total always adds up to 360!).
        if ((slice.startAngle + slice.degrees) != (double) (360)) {
            slice.degrees = (double) (360) - slice.startAngle;
        }
        repaint();
    }

    /**
     * Set the framing variable.
     */
    public void setFraming(Dimension d) {
        this.framing = d;
        setSize(getPreferredSize());
    }

    /**
     * return the framing dimension.
     */
    public Dimension getFraming() {
        return this.framing;
    }

    /**
     * Reset a pie chart to have no slices.
     *
     * @return         always <code>true</code>.
     */
    synchronized public Boolean reset() {
        // After reset, paint draws nothing. numberOfSlices, removeSlice, spin and spinOffset read
        // slices.length, so a slice must be added before they are called. The off-screen buffer is
        // kept.
        this.total = 0;
        this.slices = null;
        distanceList = null;
        orderList = null;
        return Boolean.TRUE;
    }

    /**
     * Remove a slice from a pie chart.
     *
     * @param          key The label used when the slice was first added.
     * @return         <code>true</code> if the slice 'key' was removed from this pie chart.
     */
    synchronized public Boolean removeSlice(Object key) {
        Boolean rc = Boolean.FALSE;
        PieSlice slice;
        for (int i = 0; i < this.slices.length; i++) {
            slice = this.slices[i];
            // Keys are compared with equals against the stored key, which is the label when none
            // was given.
            if (slice.key.equals(key)) {
                // adjust the total first.
                this.total -= slice.value;
                // All three arrays shrink together so the scratch arrays keep the length of
                // slices.
                PieSlice[] shrink = new PieSlice[this.slices.length - 1];
                Double[]   newDistanceList = new Double[this.slices.length - 1];
                Integer[]  newOrderList = new Integer[this.slices.length - 1];
                if (i > 0) {
                    // copy all the slices before this one.
                    System.arraycopy(this.slices, 0, shrink, 0, i);
                    System.arraycopy(this.distanceList, 0, newDistanceList, 0, i);
                    System.arraycopy(this.orderList, 0, newOrderList, 0, i);
                }
                // copy all after this pie slice.
                System.arraycopy(this.slices, (i + 1), shrink, i, ((this.slices.length - (i + 1))));
                System.arraycopy(this.distanceList, (i + 1), newDistanceList, i, (this.distanceList.length - (i + 1)));
                System.arraycopy(this.orderList, (i + 1), newOrderList, i, (this.orderList.length - (i + 1)));
                this.slices = shrink;
                this.distanceList = newDistanceList;
                this.orderList = newOrderList;
                // Force an update to our graphics.
                repaint();
                rc = Boolean.TRUE;
                break;  // only the first matching slice is removed
            }
        }

        if (rc == Boolean.TRUE) {
            double lastAngle = this.startAngle;
            // Angles are rebuilt from startAngle with the smaller total, which discards any spin.
            // Removing the only slice leaves an empty array, so paint then draws only the
            // background.
            for (int i = 0; i < this.slices.length; i++) {
                slice = this.slices[i];
                slice.startAngle = lastAngle;
                slice.degrees = Math.round((360.0 * slice.value) / this.total);
                lastAngle += slice.degrees;
            }
            repaint();
        }
        return rc;
    }

    /**
     * Determine the best looking size for drawing a pie chart of this aspect.
     *
     * @return         The prefered dimension for drawing this pie.
     */
    public Dimension getPreferredSize() {
        return getMinimumSize();
    }

    /**
     * Determine the absolute minimum size required to draw this object.
     *
     * @return         The minimum size in pixels for drawing this object.
     */
    public Dimension getMinimumSize() {
        // Diameter 100, framing 10 by 10, aspect ratio 2 and depth 10 give 120 by 80.
        return new Dimension(this.diameter + (this.framing.width * 2),
                (int) (this.diameter / this.aspectRatio + this.depth)
                        + (this.framing.height * 2));
    }

    /**
     * Change the size of this pie chart.
     *
     * @param          d The new dimension.
     */
    public void setSize(Dimension d) {
        setSize(d.width, d.height);
    }

    /**
     * Change the size of this pie chart.
     *
     * @param          x The new width.
     * @param          y The new height.
     */
    public void setSize(int x, int y) {
        // A 0 by 0 request is ignored, keeping the current size and centre.
        if ((x == 0) && (y == 0)) {
            return;
        }

        getLocation();

        super.setSize(x, y);

        // The centre is in component coordinates: 120 by 80 gives (60, 40).
        this.centerPt = new Point(x / 2, y / 2);
    }

    /**
     * Allow pie charts to be repositioned, this also changes the register points of it
     * (used for moving around slices).
     *
     * @param          x The new x location.
     * @param          y The new y location.
     */

    public void setLocation(int x, int y) {
        Dimension d = getSize();
        super.setLocation(x, y);
        // Location does not change the centre, which depends only on size.
        this.centerPt = new Point(d.width / 2, d.height / 2);
    }

    /**
     * Obtain the location of the center of the pie.
     *
     * @return         The center of the pie
     * @see            java.awt.Point
     */
    public Point centerPt() {
        return this.centerPt;
    }

    /**
     * Set whether the chart can be spun by user.
     *
     * @param          monkey <code>true</code> if pie chart is spinable.
     */
    public void setUserSpinable(boolean monkey) {
        this.spinable = monkey;
    }

    /**
     * Spin a pie by a number of degrees.
     *
     * @param          degrees The degrees to spin.
     */
    public void spin(int degrees) {
        PieSlice slice;
        // Spin the cake.
        for (int i = 0; i < this.slices.length; i++) {
            slice = this.slices[i];
            // Java's % keeps the sign of the left operand, so -30 % 360 is -30 and the loop lifts
            // it to 330. Only start angles move, so a slice may end past 360, e.g. start 350 with
            // 40 degrees.
            slice.startAngle = (slice.startAngle + degrees) % 360;
            while (slice.startAngle < 0) {
                slice.startAngle += 360.0;
            }
        }
        repaint();
    }

    /**
     * Retrieve the first slice's starting angle.
     *
     * @return         The offset of the first slice.
     */
    public int spinOffset() {
        if (this.slices.length > 0) {
            // Truncated to whole degrees.
            return (int) this.slices[0].startAngle;
        } else {
            return 0;
        }
    }

    /**
     * Free all object references rendering us useless (but makes the
     * object ready for garbage collection.
     */
    public void destroy() {
        // Listeners stay registered and nothing is reallocated, so a later press would read the
        // nulled centerPt.
        this.labelColor = null;
        this.offgc = null;
        this.offscreen = null;
        this.slices = null;
        this.lastDrag = null;
        this.centerPt = null;
        this.distanceList = null;
        this.orderList = null;
        this.activeSlice = null;
        this.undoColor = null;
        this.highlightColor = null;
    }


    /**
     * The Listener: mouse events, etc.
     */


    static class PieChartListener extends MouseAdapter implements MouseMotionListener {
        // the asosciated chart
        private final PieChart chart;

        PieChartListener(PieChart chart) {
            this.chart = chart;
        }

        /**
         * A press while another button is already held is ignored, so undoColor is not overwritten
         * by the highlight colour.
         */
        public void mousePressed(MouseEvent evnt) {
            if (this.chart.isDown || (this.chart.slices == null) || (this.chart.slices.length == 0)) {
                return;
            }

            int x = evnt.getX();
            int y = evnt.getY();

            this.chart.isDown = true;
            this.chart.activeSlice = sliceNearest(x, y);

            // Saved so mouseReleased can put the slice's own colour back.
            this.chart.undoColor = this.chart.activeSlice.color;

            if (this.chart.fixedHighLight) {
                this.chart.activeSlice.color = this.chart.highlightColor;
            } else {

                // We seek a dark region, and set it to light.
                Color lite = new Color(this.chart.activeSlice.color.getRed(),
                        this.chart.activeSlice.color.getGreen(),
                        this.chart.activeSlice.color.getBlue()).brighter();

                if (this.chart.activeSlice.color.equals(lite)) {
                    // set to user-defined flashing color.
                    this.chart.activeSlice.color = this.chart.highlightColor;
                } else {
                    this.chart.activeSlice.color = lite;
                }
            }
            this.chart.repaint();
            // Flushes pending drawing so the flash shows while the button is still down.
            this.chart.getToolkit().sync();
        }

        /*
         * Determine closet slice to point (x, y).
         */
        private PieSlice sliceNearest(int x, int y) {
            PieSlice slice = null;
            int quad = -1;
            int dY = 0;

            // The top face is centred half the depth above centerPt, so shifting y down by depth/2
            // measures the click against the top face.
            y += this.chart.depth/2;

            // stretch the distance from the center to undo the aspect ratio
            if (y > this.chart.centerPt.y) {
                // With aspect ratio 2, a point 20 px below the centre is moved to 30 px below;
                // with ratio 1 it is unchanged.
                dY = y - this.chart.centerPt.y;
                y += (int) (dY - (double) dY / this.chart.aspectRatio);
            } else {      // y <= pt.y
                dY = this.chart.centerPt.y - y;
                y -= (int) (dY - (double) dY / this.chart.aspectRatio);
            }

            double angle = Math.atan((double) (y-this.chart.centerPt.y)/(x-this.chart.centerPt.x)) * DegreeRad;

            // Screen y grows downward, while the arc angles grow counterclockwise.
            angle *= -1.0;  // because our Y-coordinates are inverted!

            if ((x > this.chart.centerPt.x) && (y > this.chart.centerPt.y)) {
                quad = SE;
            } else if ((x > this.chart.centerPt.x) && (y <= this.chart.centerPt.y)) {
                quad = NE;
            } else if ((x < this.chart.centerPt.x) && (y > this.chart.centerPt.y)) {
                quad = SW;
            } else {
                quad = NW;
            }

            // atan gives only -90 to 90, so each quadrant is shifted into 0 to 360,
            // counterclockwise. A point up and left of the centre at 45 degrees yields -45 here
            // and 135 after adding 180. A point down and right yields -45 and 315 after adding
            // 360.
            if (quad == NW) {
                angle += 180.0;  // quad II
            } else if (quad == NE) {
                // quad 1
            } else if (quad == SW) {
                angle += 180.0;  // quad III
            } else if (quad == SE) {
                angle += 360.0;  // quad IV
            }

            for (int i = 0; i < this.chart.slices.length; i++) {
                slice = this.chart.slices[i];
                // The second test covers a slice that wraps past 360: one starting at 350 with 40
                // degrees ends at 390 and also owns the angles 0 to 30. If no slice matches, the
                // loop leaves slice at the last one, and that is returned.
                if (((slice.startAngle <= angle) && (angle <= (slice.startAngle + slice.degrees)))
                        || (((slice.startAngle + slice.degrees) > 360)
                        && (angle < ((slice.startAngle + slice.degrees) % 360)))) {
                    break;
                }
            }
            return (slice);
        }

        public void mouseDragged(MouseEvent evnt) {
            Dimension dim = this.chart.getPreferredSize();
            int x = evnt.getX();
            int y = evnt.getY();
            int quad = -1;
            int dX = 0, dY = 0;
            int degrees = 0;
            int rotX = 0, rotY = 0;

            if (this.chart.spinable == false) {
                return;
            }
            // While dragging, the pie is drawn as wireframe unless the user chose FILLONLY;
            // mouseReleased restores userMode.
            if (this.chart.userMode != FILLONLY) {
                this.chart.mode = WIREFRAME;
            }

            // The first drag event only records a starting point; rotation begins with the second.
            if (this.chart.lastDrag == null) {
                this.chart.lastDrag = new Point(x, y);
                this.chart.repaint();
            } else {
                // we already have a state to track dragging from!

                if ((x > this.chart.centerPt.x) && (y > this.chart.centerPt.y)) {
                    quad = SE;
                } else if ((x > this.chart.centerPt.x) && (y <= this.chart.centerPt.y)) {
                    quad = NE;
                } else if ((x < this.chart.centerPt.x) && (y > this.chart.centerPt.y)) {
                    quad = SW;
                } else {
                    quad = NW;
                }

                // The signs are chosen per quadrant so that dragging counterclockwise around the
                // centre gives positive degrees, the direction the arc angles grow.
                if (quad == NW) {
                    dX = this.chart.lastDrag.x - x;
                    dY = y - this.chart.lastDrag.y;
                } else if (quad == NE) {  // first quadrant
                    dX = this.chart.lastDrag.x - x;
                    dY = this.chart.lastDrag.y - y;
                } else if (quad == SW) {
                    dX = x - this.chart.lastDrag.x;
                    dY = y - this.chart.lastDrag.y;
                } else if (quad == SE) {
                    dX = x - this.chart.lastDrag.x;
                    dY = this.chart.lastDrag.y - y;
                }
                // A drag across the full preferred width or height turns the pie 180 degrees. With
                // width 120, a 12 px move gives 18 degrees; integer division drops the fraction.
                if (dX != 0) {
                    rotX = (dX * 180) / dim.width;
                }
                if (dY != 0) {
                    rotY = (dY * 180) / dim.height;
                }
                degrees = rotX + rotY;
                this.chart.lastDrag.x = x;
                this.chart.lastDrag.y = y;
                this.chart.spin(degrees);
            }
        }

        public void mouseReleased(MouseEvent evnt) {
            // A release with no matching press only ends a drag that may be in progress.
            if (!this.chart.isDown) {
                if (this.chart.lastDrag != null) {
                    this.chart.lastDrag = null;
                    this.chart.mode = this.chart.userMode;
                    this.chart.repaint();
                }
                return;
            }

            this.chart.isDown = false;
            this.chart.activeSlice.color = this.chart.undoColor;
            this.chart.repaint();
            this.chart.getToolkit().sync();
            // Without a drag only the slice colour needs restoring. After a drag, the drag point
            // and drawing mode are also reset.
            if (this.chart.lastDrag == null) {
                this.chart.activeSlice = null;
                return;
            }
            this.chart.activeSlice = null;
            this.chart.lastDrag = null;
            this.chart.mode = this.chart.userMode;
            this.chart.repaint();
        }

        public void mouseMoved(MouseEvent evnt) {
        }
    }
}
