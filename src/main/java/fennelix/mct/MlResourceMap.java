/*
 * Maps resource names to index and type descriptors and converts raw resource values to the
 * declared type in place. convert(MlResources) walks a list, copies index and type from the entry
 * registered under the same name, converts the value and sets the converted flag. Unknown names
 * and failed conversions log a warning and stay unconverted, and setValuesConverted then skips
 * them. The base map registers background, foreground and font; the progress widget reads indices
 * 4 to 12.
 */
package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Hashtable;

public class MlResourceMap {
    /**
     * Keyed by resource name; adding the same name again replaces the earlier entry.
     */
    protected Hashtable _map;

    public static final int unknown_TYPE = 0;
    public static final int Int_TYPE = 1;
    public static final int String_TYPE = 2;
    public static final int Boolean_TYPE = 3;
    public static final int Font_TYPE = 4;
    public static final int Color_TYPE = 5;
    public static final int Image_TYPE = 6;
    public static final int Object_TYPE = 7;
    public static final int last_TYPE = 8;

    public static final int invalid_INDEX = 0;
    public static final int background_INDEX = 1;
    public static final int foreground_INDEX = 2;
    public static final int font_INDEX = 3;
    /**
     * One past the last index this base map registers.
     */
    public static final int last_INDEX = 4;


    public MlResourceMap() {
        _map = new Hashtable();
        add("background", background_INDEX, Color_TYPE);
        add("foreground", foreground_INDEX, Color_TYPE);
        add("font", font_INDEX, Font_TYPE);
    }

    public void add(String name, int index, int type) {
        MlResource res = new MlResource();
        res.name = name;
        res.index = index;
        res.type = type;

        _map.put(name, res);
    }

    public MlResource lookupByName(String name) {
        return (MlResource)_map.get(name);
    }

    /**
     * Converts in place. Int and Boolean also accept text: "true" in any case becomes true and
     * other text false, while text that is not a number throws NumberFormatException, which this
     * method does not catch. A null value is accepted only by String, Image and Object types. Font
     * accepts only Font objects.
     */
    public void convert(MlResource res) {
        switch (res.type) {
            case Int_TYPE:
                if (res.value instanceof Integer) {
                    res.converted = true;
                    break;
                }
                if (res.value instanceof String) {
                    res.value = new Integer((String)res.value);
                    res.converted = true;
                }
                break;
            case String_TYPE:
                if (res.value == null || res.value instanceof String) {
                    res.converted = true;
                    break;
                }
                res.value = res.value.toString();
                res.converted = true;
                break;
            case Boolean_TYPE:
                if (res.value instanceof Boolean) {
                    res.converted = true;
                    break;
                }
                if (res.value instanceof String) {
                    res.value = new Boolean((String)res.value);
                    res.converted = true;
                }
                break;
            case Font_TYPE:
                if (res.value instanceof Font) {
                    res.converted = true;
                }
                break;
            case Color_TYPE:
                if (res.value instanceof Color) {
                    res.converted = true;
                    break;
                }
                if (res.value instanceof String) {
                    String str = (String)res.value;
                    // Only "#" followed by hexadecimal RGB is parsed, so "#0000B4" gives
                    // Color(0,0,180); bad hex throws NumberFormatException, and other text stays
                    // unconverted.
                    if (str.startsWith("#")) {
                        Integer rgb = Integer.valueOf(str.substring(1), 16);
                        if (rgb != null) {
                            res.value = new Color(rgb.intValue());
                            res.converted = true;
                        }
                    }
                }
                break;
            case Image_TYPE:
                if (res.value == null || res.value instanceof Image) {
                    res.converted = true;
                }
                break;
            case Object_TYPE:
                res.converted = true;
                break;
        }
    }

    public void convert(MlResources res) {
        for (int i = 0, n = res.getCount(); i < n; i++) {
            MlResource r = res.getResource(i);
            // Cleared first so a flag left over from an earlier pass does not carry over.
            r.converted = false;
            MlResource r1 = lookupByName(r.name);
            if (r1 == null) {
                MlUtil.warning("convert(): Unknown resource " + r.name);
                continue;
            }
            // Copies the registered index and type so that convert(r) and later switches on index
            // work on the raw entry.
            r.index = r1.index;
            r.type = r1.type;
            convert(r);
            if (r.converted == false) {
                MlUtil.warning("convert(): conversion of " + r.name + " failed");
            }
        }
    }
}
