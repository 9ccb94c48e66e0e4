/*
 * Panel that reports fixed insets to its layout manager and, unless built with addsame false,
 * paints a border in the background color using draw3DRect. ETCHED styles draw two one-pixel
 * rectangles with opposite raised flags. SHADOW styles draw thickness nested rectangles, each one
 * pixel further inside.
 */
package cai.arcserve.common;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

public class PaddedPanel extends Panel {

	public static final int ETCHED_IN = 0;
	public static final int ETCHED_OUT = 1;
	public static final int SHADOW_IN = 2;
	public static final int SHADOW_OUT = 3;

	private int style = ETCHED_IN;
	private int thickness = 1;

	private Insets insets;
	/**
	 * The same Insets instance is kept and returned by getInsets for every panel built without
	 * explicit insets.
	 */
	private static final Insets _defaultInsets = new Insets(3, 3, 3, 3);

	private boolean drawBorder = true;

	public PaddedPanel() {
		this(ETCHED_IN, _defaultInsets);
	}
	public PaddedPanel(int style) {
		this(style, _defaultInsets);
	}
	/**
	 * thickness is read only by the SHADOW styles.
	 */
	public PaddedPanel(int style, int thickness) {
		this(style, _defaultInsets);
		this.thickness = thickness;
	}
	public PaddedPanel(int style, Insets i) {
		this.style = style;
		this.insets = i;
	}

	/**
	 * With addsame true, each inset shrinks by 3 but never goes below 3, so top 10 becomes 7 and
	 * top 2 becomes 3, and the border is drawn. With false, the insets are kept and no border is
	 * painted. The passed Insets object itself is modified and kept.
	 */
	public PaddedPanel(boolean addsame, Insets i)
	{
		if (addsame == true)
		{
			i.top = i.top > 3 ? i.top - 3 : 3;
			i.left = i.left > 3 ? i.left - 3 : 3;
			i.bottom = i.bottom > 3 ? i.bottom - 3 : 3;
			i.right = i.right > 3 ? i.right - 3 : 3;
			insets = i;
		}
		else
		{
			insets = i;
		}

		drawBorder = addsame;

	}

	public Insets getInsets()
	{
		return insets;
	}

	public void paint(Graphics g) {
		// draw3DRect derives its light and dark edges from the current color, here the background.
		g.setColor(getBackground());
		if (drawBorder)
		{
			switch (style) {
			case ETCHED_IN  : drawEtchedIn(g);  break;
			case ETCHED_OUT : drawEtchedOut(g); break;
			case SHADOW_IN  : drawShadowIn(g);  break;
			case SHADOW_OUT : drawShadowOut(g); break;
			}
		}
	}

	private void drawEtchedIn(Graphics g) {
	    Dimension d = getSize();
	    g.draw3DRect(0,0,d.width - 1, d.height - 1, false);
	    g.draw3DRect(1,1,d.width - 3, d.height - 3, true);
	}

	private void drawEtchedOut(Graphics g) {
	    Dimension d = getSize();
	    g.draw3DRect(1,1,d.width - 3, d.height - 3, false);
	    g.draw3DRect(0,0,d.width - 1, d.height - 1, true);
	}

	private void drawShadowIn(Graphics g) {
	    Dimension d = getSize();
	    for ( int i = 0; i < thickness; i++ ) {
	       // Thickness 2 on a 100x50 panel draws rectangles (0,0,99,49) and (1,1,97,47).
	       g.draw3DRect(i,i,d.width-i*2-1, d.height-i*2-1,false);
	    }
	}

	private void drawShadowOut(Graphics g) {
	    Dimension d = getSize();
	    for ( int i = 0; i < thickness; i++ ) {
	       g.draw3DRect(i,i,d.width-i*2-1, d.height-i*2-1,true);
	    }
	}
}
