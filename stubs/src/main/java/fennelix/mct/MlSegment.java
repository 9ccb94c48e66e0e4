// Stand-in replacement for the toolkit class MlSegment, written from its callers.
package fennelix.mct;

/** A line from (x1,y1) to (x2,y2), drawn by MlUtil.drawSegments. */
public class MlSegment {
    public int x1, y1, x2, y2;
}
