// Stand-in replacement for the toolkit class MlProgressResourceMap, written from its callers.
package fennelix.mct;

/** The resources of MlProgress; the indices are those of its setValuesConverted. */
public class MlProgressResourceMap extends MlResourceMap {
    public MlProgressResourceMap() {
        add("bottomShadowColor", 4, Color_TYPE);
        add("completeValue", 5, Int_TYPE);
        add("meterStyle", 6, Int_TYPE);
        add("numBoxes", 7, Int_TYPE);
        add("shadowThickness", 8, Int_TYPE);
        add("showPercentage", 9, Boolean_TYPE);
        add("showTime", 10, Boolean_TYPE);
        add("topShadowColor", 11, Color_TYPE);
        add("value", 12, Int_TYPE);
    }
}
