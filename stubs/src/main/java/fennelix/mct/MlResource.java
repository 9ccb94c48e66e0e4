// Stand-in replacement for the toolkit class MlResource, written from its callers.
package fennelix.mct;

/**
 * One named resource value. The resource map fills index and type and converts the value;
 * setValuesConverted marks it applied once an owner has used it.
 */
public class MlResource {
    public String name;
    public int index;
    public int type;
    public Object value;
    public boolean converted;
    public boolean applied;
}
