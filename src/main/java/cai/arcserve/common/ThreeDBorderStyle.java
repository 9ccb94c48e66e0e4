package cai.arcserve.common;

/**
 * <p>Title: this define 3D Border Style</p>
 */
public class ThreeDBorderStyle{
    // define as class constants
    public static final ThreeDBorderStyle RAISED = new ThreeDBorderStyle();
    /**
     * The constructor is private, so these two are the only instances and == is enough to compare
     * them.
     */
    public static final ThreeDBorderStyle INSET = new ThreeDBorderStyle();

    public String toString()
    {
        if( this ==  RAISED )
            return getClass().getName() + "=RAISED";
        return  getClass().getName() + "=INSET";
    }

    // constructor
    private ThreeDBorderStyle() {}
}
