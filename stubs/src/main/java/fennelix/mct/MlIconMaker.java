// Stand-in replacement for the toolkit class MlIconMaker, written from its callers.
package fennelix.mct;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds a small image from rows of characters, each character standing for a colour.
 * ' ' is transparent, 'W' white and 'K' black until set otherwise.
 */
public class MlIconMaker {
    private int _width;
    private int _height;
    private final Hashtable _colors = new Hashtable();
    private final Vector _rows = new Vector();

    public MlIconMaker() {
        setColor(' ', 0);
        setColor('W', 0xffffffff);
        setColor('K', 0xff000000);
    }

    public void setDimensions(int width, int height) {
        _width = width;
        _height = height;
    }

    public void setColor(char c, int argb) {
        _colors.put(Character.valueOf(c), Integer.valueOf(argb));
    }

    /** Appends one row of pixels. */
    public void setPixels(String row) {
        _rows.addElement(row);
    }

    /** Drops the pixel rows; dimensions and colours stay for the next image. */
    public void clear() {
        _rows.removeAllElements();
    }

    /** Unknown characters and missing rows are transparent. */
    public Image createImage(Component comp) {
        BufferedImage img = new BufferedImage(_width, _height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < _height && y < _rows.size(); y++) {
            String row = (String) _rows.elementAt(y);
            for (int x = 0; x < _width && x < row.length(); x++) {
                Integer argb = (Integer) _colors.get(Character.valueOf(row.charAt(x)));
                img.setRGB(x, y, argb == null ? 0 : argb.intValue());
            }
        }
        return img;
    }
}
