/*
 * An AWT canvas that paints a two-pixel etched line: a row in a darker shade of the background,
 * then a row in a brighter shade.
 */
package cai.arcserve.common;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A thin etched horizontal line across the whole width, centred in the height.
 */
public class Separator extends Canvas
{
    int prefHeight;
    int prefWidth;

    public Separator()
    {
        // Default preferred size is 10 wide by 4 high; note that the constructor takes the height
        // before the width.
        this(4, 10);
    }

    public Separator(int height, int width)
    {
        prefHeight = height;
        prefWidth = width;
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(prefWidth, prefHeight);
    }

    public Dimension getMinimumSize()
    {
        // Because the minimum equals the preferred size, layouts are asked not to shrink it below
        // that size.
        return getPreferredSize();
    }

    public void paint(Graphics g)
    {
        Dimension d = getSize();
        Color bg = getBackground();
        // Centres the two rows. With a height of 4, y is 1, so rows 1 and 2 are drawn; with a
        // height of 2, y is 0.
        int y = (d.height - 2) / 2;
        g.setColor(bg.darker());
        g.drawLine(0, y, d.width - 1, y);
        g.setColor(bg.brighter());
        g.drawLine(0, y + 1, d.width - 1, y + 1);
    }
}
