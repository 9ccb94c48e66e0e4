// Stand-in replacement for the toolkit class MlTabRow, written from its callers.
package fennelix.mct;

/** Position, size and tab count of one row of tabs during MlTabPanel layout. */
public class MlTabRow {
    public int x, y, width, height, numTabs;
}
