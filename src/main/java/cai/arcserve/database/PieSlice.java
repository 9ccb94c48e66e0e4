package cai.arcserve.database;

import java.awt.Color;
import java.awt.Font;

/**
 * A class/object to hold the basic attributes of a pie slice.
 */

class PieSlice {
    /**
     * A 'lookup' key for associating with this slice.
     */
    public Object   key;

    /**
     * The color to draw this slice in.
     */
    public Color    color;

    /**
     * The label to draw near this slice.
     */
    public String   label;

    /**
     * The font to use when drawing this slice's label.
     */
    public Font     font;

    /**
     * The numeric value of this slice.
     */
    public double   value;

    /**
     * The beginning angle of this slice in the pie.
     */
    double          startAngle;

    /**
     * The number of degrees this slice 'occupies'.
     */
    double          degrees;

    /**
     * Cached half height of this slice's label (for speed).
     */
    int halfLabelHeight;

    /**
     * Cached half width of this slice's label (for speed).
     */
    int halfLabelWidth;

    /**
     * The top depth for this pie chart slice
     */
    int topDepth;
}
