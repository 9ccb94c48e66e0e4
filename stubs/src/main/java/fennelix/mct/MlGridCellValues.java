// Stand-in replacement for the toolkit class MlGridCellValues, written from its callers.
package fennelix.mct;

import java.awt.Color;
import java.awt.Font;

/**
 * The look of a cell. type: 0 string, 1 image, 2 icon (image and string). alignment is an
 * MlUtil alignment code; a border is 0 none or 1 line; columnSpan counts the further columns
 * the cell covers.
 */
public class MlGridCellValues {
    public int type;
    public int topMargin = 1, bottomMargin = 1, leftMargin = 2, rightMargin = 2;
    public Font font = new Font("Dialog", Font.PLAIN, 12);
    public Color background = Color.lightGray;
    public Color foreground = Color.black;
    public int alignment = 7;
    public int topBorder, bottomBorder = 1, leftBorder, rightBorder = 1;
    public int columnSpan;
    public boolean editable;

    public MlGridCellValues() {
    }

    public MlGridCellValues(MlGridCellValues v) {
        type = v.type;
        topMargin = v.topMargin;
        bottomMargin = v.bottomMargin;
        leftMargin = v.leftMargin;
        rightMargin = v.rightMargin;
        font = v.font;
        background = v.background;
        foreground = v.foreground;
        alignment = v.alignment;
        topBorder = v.topBorder;
        bottomBorder = v.bottomBorder;
        leftBorder = v.leftBorder;
        rightBorder = v.rightBorder;
        columnSpan = v.columnSpan;
        editable = v.editable;
    }
}
