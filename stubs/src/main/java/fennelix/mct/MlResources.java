// Stand-in replacement for the toolkit class MlResources, written from its callers.
package fennelix.mct;

import java.util.Vector;

/**
 * An ordered list of resources handed to setValues. Later entries of the same name win.
 */
public class MlResources {
    private final Vector _list = new Vector();

    public void add(String name, int value) {
        add(name, Integer.valueOf(value));
    }

    public void add(String name, boolean value) {
        add(name, Boolean.valueOf(value));
    }

    public void add(String name, Object value) {
        MlResource res = new MlResource();
        res.name = name;
        res.value = value;
        _list.addElement(res);
    }

    public void clear() {
        _list.removeAllElements();
    }

    public int getCount() {
        return _list.size();
    }

    public MlResource getResource(int i) {
        return (MlResource) _list.elementAt(i);
    }
}
