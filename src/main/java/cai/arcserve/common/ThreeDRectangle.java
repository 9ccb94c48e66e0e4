/*
 * A Rectangle that keeps a component so it can draw its own outline in shades of that component's
 * background.
 */
package cai.arcserve.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A rectangle drawn as a sunken 3D border in the colours of its component.
 */
public class ThreeDRectangle extends Rectangle
{
    Component comp;

    public ThreeDRectangle(Component comp, int x, int y, int w, int h)
    {
        super(x, y, w, h);
        this.comp = comp;
    }

    /**
     * Top and left edges dark, bottom and right edges light.
     */
    public void paintInset(Graphics g)
    {
        Color bg = comp.getBackground();
        // Edges lie on the last pixel inside the bounds: x 10 with width 5 gives a right edge of
        // 14. The background is read on every paint, so a colour change shows on the next repaint.
        int right = x + width - 1;
        int bottom = y + height - 1;
        g.setColor(bg.darker());
        g.drawLine(x, y, right, y);
        g.drawLine(x, y, x, bottom);
        g.setColor(bg.brighter());
        g.drawLine(x, bottom, right, bottom);
        g.drawLine(right, y, right, bottom);
    }
}
