// Stand-in replacement for the toolkit class MlTabPanelResourceMap, written from its callers.
package fennelix.mct;

import java.util.Arrays;
import java.util.List;

/**
 * The resources of MlTabPanel; the indices are those of its switches. tabPlacement also takes
 * the names of its constants.
 */
public class MlTabPanelResourceMap extends MlResourceMap {
    private static final List PLACEMENTS =
        Arrays.asList(new String[] {"TABS_ON_TOP", "TABS_ON_BOTTOM", "TABS_ON_LEFT", "TABS_ON_RIGHT"});

    public MlTabPanelResourceMap() {
        add("activeTab", 4, Int_TYPE);
        add("autoSelect", 5, Boolean_TYPE);
        add("blankBackground", 6, Color_TYPE);
        add("bottomShadowColor", 7, Color_TYPE);
        add("cornerDimension", 8, Int_TYPE);
        add("cornerStyle", 9, Int_TYPE);
        add("debugLevel", 10, Int_TYPE);
        add("highlightColor", 11, Color_TYPE);
        add("highlightThickness", 12, Int_TYPE);
        add("imageMargin", 13, Int_TYPE);
        add("inactiveBackground", 14, Color_TYPE);
        add("inactiveForeground", 15, Color_TYPE);
        add("marginHeight", 16, Int_TYPE);
        add("marginWidth", 17, Int_TYPE);
        add("shadowThickness", 19, Int_TYPE);
        add("spacing", 20, Int_TYPE);
        add("tabBarHeight", 21, Int_TYPE);
        add("tabCount", 22, Int_TYPE);
        add("tabPlacement", 23, Int_TYPE);
        add("tabsPerRow", 24, Int_TYPE);
        add("topShadowColor", 25, Color_TYPE);
        add("tab", 104, String_TYPE);
        add("tabFont", 105, Font_TYPE);
        add("tabInactiveImage", 106, Image_TYPE);
        add("tabImage", 107, Image_TYPE);
        add("tabLabel", 108, String_TYPE);
    }

    public void convert(MlResource res) {
        if (res.index == 23 && PLACEMENTS.contains(res.value)) {
            res.value = Integer.valueOf(PLACEMENTS.indexOf(res.value));
        }
        super.convert(res);
    }
}
