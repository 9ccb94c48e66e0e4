// Stand-in replacement for the toolkit class MlGridPos, written from its callers.
package fennelix.mct;

/** A cell position: row and column with their types (0 heading, 1 content). */
public class MlGridPos {
    public int rowType, row, columnType, column;
}
