// Stand-in replacement for the toolkit class MlGridRowValues, written from its callers.
package fennelix.mct;

/** Values of one row: height in text lines (0 hides the row) and the row's user object. */
public class MlGridRowValues {
    public int height = 1;
    public Object userObject;

    public MlGridRowValues() {
    }

    public MlGridRowValues(MlGridRowValues v) {
        height = v.height;
        userObject = v.userObject;
    }
}
