// Stand-in replacement for the toolkit class MlPanel, written from its callers.
package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;

/**
 * A Panel set up by named resources. setValues converts the resources with _resourceMap and
 * hands them to setValuesConverted; this base applies background, foreground and font (indices
 * 1 to 3) and marks them applied, subclasses take the rest.
 */
public class MlPanel extends Panel {
    protected MlResourceMap _resourceMap = new MlResourceMap();

    public MlPanel() {
        super();
    }

    public void setComponentFont(Font font) {
        super.setFont(font);
    }

    public void setComponentBackground(Color color) {
        super.setBackground(color);
    }

    public void setValue(String name, int value) {
        MlResources res = new MlResources();
        res.add(name, value);
        setValues(res);
    }

    public void setValue(String name, boolean value) {
        MlResources res = new MlResources();
        res.add(name, value);
        setValues(res);
    }

    public void setValue(String name, Object value) {
        MlResources res = new MlResources();
        res.add(name, value);
        setValues(res);
    }

    /** A reused resource list is applied afresh: nothing counts as applied from an earlier call. */
    public void setValues(MlResources res) {
        for (int i = 0, n = res.getCount(); i < n; i++) {
            res.getResource(i).applied = false;
        }
        _resourceMap.convert(res);
        setValuesConverted(res);
    }

    /** Null, with a warning, for a name the map does not know. */
    public Object getValue(String name) {
        MlResource res = _resourceMap.lookupByName(name);
        if (res == null) {
            MlUtil.warning("getValue(): Unknown resource " + name);
            return null;
        }
        return getValueByIndex(res.index);
    }

    public int getIntValue(String name) {
        Object value = getValue(name);
        return (value instanceof Integer) ? ((Integer) value).intValue() : 0;
    }

    public Object getValueByIndex(int index) {
        switch (index) {
            case MlResourceMap.background_INDEX: return getBackground();
            case MlResourceMap.foreground_INDEX: return getForeground();
            case MlResourceMap.font_INDEX: return getFont();
            default: return null;
        }
    }

    protected void setValuesConverted(MlResources res) {
        boolean changed = false;
        for (int i = 0, n = res.getCount(); i < n; i++) {
            MlResource r = res.getResource(i);
            if (r.applied || !r.converted) {
                continue;
            }
            switch (r.index) {
                case MlResourceMap.background_INDEX:
                    setComponentBackground((Color) r.value);
                    break;
                case MlResourceMap.foreground_INDEX:
                    setForeground((Color) r.value);
                    break;
                case MlResourceMap.font_INDEX:
                    setComponentFont((Font) r.value);
                    break;
                default:
                    continue;
            }
            r.applied = true;
            changed = true;
        }
        if (changed) {
            repaint();
        }
    }
}
