// Stand-in replacement for the toolkit class MlTreeResourceMap, written from its callers.
package fennelix.mct;

/** The grid resources plus those MlTree handles itself (indices 169 to 171 and 269 to 271). */
public class MlTreeResourceMap extends MlGrid.ResMap {
    public MlTreeResourceMap() {
        super();
        add("lineColor", 169, Color_TYPE);
        add("levelSpacing", 170, Int_TYPE);
        add("plusMinusColor", 171, Color_TYPE);
        add("rowExpands", 269, Boolean_TYPE);
        add("rowIsExpanded", 270, Boolean_TYPE);
        add("rowLevel", 271, Int_TYPE);
    }
}
