// Stand-in replacement for the toolkit class MlGridRow, written from its callers.
package fennelix.mct;

import java.util.Vector;

/** One grid row: its values and its cells, one per column. */
public class MlGridRow {
    private final MlGrid _grid;
    private final MlGridRowValues _values;
    final Vector _cells = new Vector();
    int _pos;
    int _pixHeight = -1;

    public MlGridRow(MlGrid grid, MlGridRowValues values) {
        _grid = grid;
        _values = values;
    }

    public MlGridRowValues getValues() {
        return _values;
    }

    /** Absolute position: heading rows first, then content rows. */
    public int getPos() {
        return _pos;
    }

    public void heightChanged() {
        _pixHeight = -1;
        _grid.geometryChanged();
    }

    public boolean isHidden() {
        return _values.height == 0;
    }

    MlGridCell cell(int col) {
        return (MlGridCell) _cells.elementAt(col);
    }
}
