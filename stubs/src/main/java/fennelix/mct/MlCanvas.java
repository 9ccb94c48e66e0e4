// Stand-in replacement for the toolkit class MlCanvas, written from its callers.
package fennelix.mct;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;

/**
 * A Canvas set up by named resources, with the same protocol as MlPanel: setValues converts
 * with _resourceMap, this base applies indices 1 to 3 and subclasses take the rest.
 */
public class MlCanvas extends Canvas {
    protected MlResourceMap _resourceMap = new MlResourceMap();

    public MlCanvas() {
        super();
    }

    public void setComponentFont(Font font) {
        super.setFont(font);
    }

    public void setValue(String name, int value) {
        MlResources res = new MlResources();
        res.add(name, value);
        setValues(res);
    }

    public void setValues(MlResources res) {
        for (int i = 0, n = res.getCount(); i < n; i++) {
            res.getResource(i).applied = false;
        }
        _resourceMap.convert(res);
        setValuesConverted(res);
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
                    setBackground((Color) r.value);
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
