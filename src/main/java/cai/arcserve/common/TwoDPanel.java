/*
 * A panel that outlines its full area with a one-pixel rectangle and reserves thickness pixels on
 * every side through its insets. Its preferred size is the size the superclass reports plus that
 * border on each side. Its minimum size is just the two borders. Its bounds are measured from its
 * children rather than from its own position.
 */
package cai.arcserve.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;

public class TwoDPanel extends Panel {

	private static final int _defaultThickness = 1;
	private int thickness = _defaultThickness;
	
	public TwoDPanel () {
		this(_defaultThickness);
	}
	public TwoDPanel (int thickness) {
		super();
		this.thickness = thickness;
	}

	public void paint(Graphics g) {
	if (g != null)  {
		Dimension d = getSize();
		g.drawRect(0, 0, d.width-1, d.height-1);
	}
	}
	/**
	 * Ignores the panel's own location and size and returns a rectangle at the origin reaching the
	 * farthest right and bottom edges of any child; with no children it is 0 by 0.
	 */
	public Rectangle getBounds() {
		Component a[] = getComponents();
		int width = 0;
		int height =0;
		for (int i=0; i<a.length; i++) {
			Rectangle b = a[i].getBounds();
			int w = b.x + b.width;
			int h = b.y + b.height;
			width = Math.max(width, w);
			height = Math.max(height, h);
		}
		return new Rectangle (0,0, width, height);
	}

	public Insets getInsets() {
		return new Insets (thickness, thickness, thickness, thickness);
	}
	public Dimension getMinimumSize() {
		return new Dimension(2*thickness,2*thickness);
	}
	/**
	 * With thickness 2 and a superclass preferred size of 100 by 50, this returns 104 by 54.
	 */
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		return new Dimension (d.width+2*thickness, d.height+2*thickness);
	}
}
