package PridaRix.utils;

import java.awt.Color;
import java.awt.Graphics;

/**
 *
 * Various graphic drawing methods.
 *
 */

public class GraphicUtil {
    /**
     * Shared by every caller of draw3DRect, so a change affects all later bevels.
     */
    static int thick=2;

    public static void setLineThickness(int t) {
	thick=t;
    }

    /**
     *
     * Draws a dotted horizontal line on the Graphic from <b>x1</b> to <b>x2</b>
     * at offset <b>y</b>.
     *
     */
    public static void drawHorizontalDottedLine(Graphics g, int x1, int y, int x2) {
	int i;
	// Plots one pixel every second step, with the end excluded. For example, x1=0 and x2=5 plot 0,
	// 2 and 4.
	for(i=x1; i<x2; i+=2) {
	    g.drawLine(i, y, i, y);
	}
    }

    /**
     *
     * Draws a dotted vertical line on the Graphic from <b>y1</b> to <b>y2</b>
     * at offset <b>x</b>.
     *
     */
    public static void drawVerticalDottedLine(Graphics g, int x, int y1, int y2) {
	int i;
	for(i=y1; i<y2; i+=2) {
	    g.drawLine(x, i, x, i);
	}
    }

    /**
     *
     * Draws a dotted outline of a rectangle starting at (x, y) with width <b>w</b>
     * and height <b>h</b>.
     *
     */
    public static void drawDottedRect(Graphics g, int x, int y, int w, int h) {
	if(g==null) {
	    return;
	}
	// The pen colour is saved and restored, so callers keep their own colour.
	Color save=g.getColor();
	g.setColor(Color.black);
	drawHorizontalDottedLine(g, x, y, x+w);
	drawVerticalDottedLine(g, x, y, y+h);
	drawHorizontalDottedLine(g, x, y+h, x+w);
	drawVerticalDottedLine(g, x+w, y, y+h);
	g.setColor(save);
    }

    /**
     *
     * Draws a three dimensional rectangle raised or lower depending on <b>raised</b>
     * starting at (x, y) with width <b>w</b> and height <b>h</b>.
     *
     */
    public static void draw3DRect(Graphics g, int x, int y, int w, int h, boolean raised) {
	int i;
	if(g==null) {
	    return;
	}
	Color save=g.getColor();

	// Raised puts the light colour on top and left and gray on bottom and right. The light colour
	// is the current colour brightened twice. Lowered swaps the two.
	if(raised == false) {
	    g.setColor(Color.gray);
	} else {
	    g.setColor(save.brighter().brighter());
	}

	// Each pass is inset by one pixel, giving a bevel thick pixels wide.
	for(i=0; i<thick; i++) {
	    g.drawLine(x+i,   y+i,    x+w-(i+1), y+i);
	    g.drawLine(x+i, y+i+1, x+i, y+h-(i+1));
	}

	if(raised == false) {
	    g.setColor(save.brighter().brighter());
	} else {
	    g.setColor(Color.gray);
	}

	for(i=1; i<=thick; i++) {
	    g.drawLine(x+i-1, y+h-i,  x+w-(i), y+h-i);
	    g.drawLine(x+w-i, y+i-1,  x+w-i, y+h-i);
	}
	g.setColor(save);
    }
}
