/*
 * An AWT panel that, in every style, draws a one-pixel outline around its bounds after normal
 * painting; BORDERED also reserves a one-pixel inset so that children sit inside the outline.
 */
package cai.arcserve.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

public class BubblePanel extends Panel
{
	int style;
	public static final Color
		lightYellow = new Color(255, 255, 204);

	public static final int
		NORMAL   =  0 ,
		BORDERED =  1 ;

	public BubblePanel()
	{
		this(NORMAL);
	}

	public Insets getInsets()
	{
		if (style == BORDERED)
			return new Insets(1, 1, 1, 1);
		else
			return super.getInsets();
	}

	public BubblePanel(int _style)
	{
		style = _style;
	}

	public BubblePanel(int _style, Color _color)
	{
		style = _style;
		setBackground(_color);
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		Dimension d = getSize();
		// Subtracting 1 keeps the right and bottom edges inside the panel, since drawRect covers
		// width+1 by height+1 pixels.
		g.drawRect(0, 0, d.width-1, d.height-1);
	}
}
