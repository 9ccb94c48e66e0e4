// Stand-in replacement for the toolkit class MlGridDrawInfo, written from its callers.
package fennelix.mct;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * What a cell needs to draw itself. row is the position within rowType. drawFocusType: 0 no
 * focus frame, 1 the whole cell, 2 left end of a row frame, 3 right end, 4 middle.
 */
public class MlGridDrawInfo {
    public Graphics g;
    public Rectangle clipRect;
    public Rectangle cellRect;
    public MlGrid grid;
    public int row;
    public int rowType;
    public boolean drawSelected;
    public int drawFocusType;
    public Color selectBackground;
    public Color selectForeground;
}
