// Stand-in replacement for the toolkit class MlGridColumn, written from its callers.
package fennelix.mct;

/**
 * One column. width is in characters, or in pixels when pixels is set; -1 sizes the column to
 * its widest cell.
 */
public class MlGridColumn {
    private final MlGrid _grid;
    MlGridCellValues _defValues;
    int _pos;
    int width = -1;
    boolean pixels;
    int _pixWidth = -1;

    MlGridColumn(MlGrid grid) {
        _grid = grid;
    }

    /** Null until cell defaults are set for this column; the grid defaults apply then. */
    public MlGridCellValues getDefaultCellValues() {
        return _defValues;
    }

    public int getPos() {
        return _pos;
    }

    public void widthChanged() {
        _pixWidth = -1;
        _grid.geometryChanged();
    }
}
