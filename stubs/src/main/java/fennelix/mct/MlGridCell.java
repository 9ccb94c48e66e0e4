// Stand-in replacement for the toolkit class MlGridCell, written from its callers.
package fennelix.mct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * One cell: its values, string, image, user object and a component shown in it. It measures
 * and draws itself; subclasses (MlTreeCell) draw other kinds of cell.
 */
public class MlGridCell {
    protected MlGridCellValues _values = new MlGridCellValues();
    protected String _string;
    protected Image _image;
    protected int _imageWidth;
    protected int _imageHeight;
    Object _userObject;
    Component _component;

    public MlGridCell() {
    }

    /** Takes a copy, so later changes to v do not reach this cell. */
    public void setValues(MlGridCellValues v) {
        _values = new MlGridCellValues(v);
    }

    /** The grid places c over this cell once c is one of its children. */
    public void setComponent(Component c) {
        _component = c;
    }

    public Component getComponent() {
        return _component;
    }

    public String getString() {
        return _string;
    }

    void setImage(Image image) {
        _image = image;
        Dimension d = image == null ? new Dimension() : MlUtil.getImageDimensions(image, null);
        _imageWidth = d.width;
        _imageHeight = d.height;
    }

    /** Row height in text lines times the font height, or the image height if taller. */
    public int getPreferredHeight(MlGrid grid, MlGridRow row, MlGridColumn column, int rowNumber) {
        int h = row.getValues().height * grid.getFontMetrics(_values.font).getHeight();
        if (_image != null && _values.type != 0) {
            h = Math.max(h, _imageHeight);
        }
        return h + _values.topMargin + _values.bottomMargin + 2;
    }

    public int getPreferredWidth(MlGrid grid, MlGridRow row, MlGridColumn column, int rowNumber) {
        int w = 0;
        if (_image != null && _values.type != 0) {
            w = _imageWidth + (_values.type == 2 ? 2 : 0);
        }
        if (_string != null && _values.type != 1) {
            w += grid.getFontMetrics(_values.font).stringWidth(_string);
        }
        return w + _values.leftMargin + _values.rightMargin + 2;
    }

    /**
     * Background, image and string, then the borders (a raised edge on heading cells) and the
     * focus frame.
     */
    public void draw(MlGridDrawInfo info) {
        Graphics g = info.g;
        Rectangle r = info.cellRect;
        MlGridCellValues v = _values;
        g.setColor(info.drawSelected ? info.selectBackground : v.background);
        g.fillRect(r.x, r.y, r.width, r.height);

        Rectangle in = new Rectangle(r.x + v.leftMargin + 1, r.y + v.topMargin + 1,
                r.width - v.leftMargin - v.rightMargin - 2, r.height - v.topMargin - v.bottomMargin - 2);
        if (_image != null && v.type != 0) {
            MlUtil.drawImage(g, _image, info.grid, _imageWidth, _imageHeight,
                    v.type == 1 ? v.alignment : 6, in, info.clipRect);
            if (v.type == 2) {
                in.x += _imageWidth + 2;
                in.width -= _imageWidth + 2;
            }
        }
        if (_string != null && v.type != 1) {
            g.setColor(info.drawSelected ? info.selectForeground : v.foreground);
            MlUtil.drawString(g, _string, v.font, v.alignment, in, info.clipRect);
        }

        int x2 = r.x + r.width - 1;
        int y2 = r.y + r.height - 1;
        if (info.rowType == 0 && (v.topBorder | v.bottomBorder | v.leftBorder | v.rightBorder) != 0) {
            MlUtil.drawShadow(g, r.x, r.y, r.width, r.height, 1, Color.white, Color.gray);
        } else {
            g.setColor(Color.gray);
            if (v.topBorder != 0) g.drawLine(r.x, r.y, x2, r.y);
            if (v.bottomBorder != 0) g.drawLine(r.x, y2, x2, y2);
            if (v.leftBorder != 0) g.drawLine(r.x, r.y, r.x, y2);
            if (v.rightBorder != 0) g.drawLine(x2, r.y, x2, y2);
        }

        int focus = info.drawFocusType;
        if (focus != 0) {
            g.setColor(info.grid._highlightColor);
            for (int i = 0; i < info.grid._highlightThickness; i++) {
                g.drawLine(r.x, r.y + i, x2, r.y + i);
                g.drawLine(r.x, y2 - i, x2, y2 - i);
                if (focus == 1 || focus == 2) g.drawLine(r.x + i, r.y, r.x + i, y2);
                if (focus == 1 || focus == 3) g.drawLine(x2 - i, r.y, x2 - i, y2);
            }
        }
    }
}
