/*
 * Paints one of four 3D border styles around the panel in its background color, and reports insets
 * two pixels larger than the configured margins so children clear the border. Every constructor
 * chains to the (style, insets) one, which sets thickness to 1; only the shadow styles use
 * thickness.
 */
package PridaRix.vcomp.panel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 *   Panel with an etched in/out or shaddowed in/out border.
 */
public class BorderedPanel extends Panel {

    /**
     *   Etched in style.
     */
    public static final int ETCHED_IN = 0;

    /**
     *   Etched out style.
     */
    public static final int ETCHED_OUT = 1;

    /**
     *   Shadow in style.
     */
    public static final int SHADOW_IN = 2;

    /**
     *   Shadow out style.
     */
    public static final int SHADOW_OUT = 3;

    /**
     * Default insets.
     */
    private static final Insets _defaultInsets = new Insets(3,3,3,3);
    
    /**
     * Chooses a branch in paint; values outside 0 to 3 draw no border.
     */
    private int style;
    private Insets insets;
    /**
     * Number of nested rectangles in the shadow styles; zero or less draws none.
     */
    private int thickness;
    
    public BorderedPanel() {
	this(ETCHED_IN, _defaultInsets);
    }
    public BorderedPanel(int style){
	this(style, _defaultInsets);
    }
    public BorderedPanel(int style, int thickness){
	this(style, _defaultInsets);
    
	// Assigned after chaining because the delegated constructor resets thickness to 1.
	this.thickness = thickness;
    
    }
    public BorderedPanel(int style, Insets insets) {
	super();
	this.style = style;

	this.thickness = 1;

	this.insets = insets;
    }

    public Insets getInsets(){
	// Adds 2 per side for the two-pixel border, e.g. the default 3 becomes 5.
	Insets theInsets = new Insets(this.insets.top     + 2,   
				      this.insets.left    + 2,
				      this.insets.bottom  + 2,  
				      this.insets.right   + 2);
    
	return theInsets;
    }

    public void paint(Graphics g) {
	// draw3DRect derives its light and dark shades from the current color, so the border follows
	// the background.
	g.setColor(getBackground());
	switch(style) {
	case ETCHED_IN: 
	    drawEtchedIn(g);
	    break;
	case ETCHED_OUT:
	    drawEtchedOut(g);
	    break;
	case SHADOW_IN:
	    drawShadowIn(g);
	    break;
	case SHADOW_OUT: 
	    drawShadowOut(g);
	    break;
	default:
	    break;
	}
    }

    private void drawEtchedIn(Graphics g) {
	Dimension d = getSize();
	// A sunken outer rectangle inside a raised one offset by 1 makes a groove; etched out swaps
	// them.
	g.draw3DRect (  0,   0, d.width, d.height, false);
	g.draw3DRect (  1,   1, d.width-2, d.height-2, true);
    }
    private void drawEtchedOut(Graphics g) {
	Dimension d = getSize();
	g.draw3DRect (  1,   1, d.width-2, d.height-2, false);
	g.draw3DRect (  0,   0, d.width, d.height, true);
    }
    private void drawShadowIn(Graphics g) {
	Dimension d = getSize();
	for (int i=0; i<thickness; i++) {
	    // Pass i moves in i pixels and shrinks by 2i, e.g. width 100 with thickness 2 gives widths
	    // 99 and 97.
	    g.draw3DRect (i,    i, d.width-i*2-1, d.height-i*2-1, false);
	}
    }
    private void drawShadowOut(Graphics g) {
	Dimension d = getSize();
	for (int i=0; i<thickness; i++) {
	    g.draw3DRect (i,    i, d.width-i*2-1, d.height-i*2-1, true);
	}
    }
}
