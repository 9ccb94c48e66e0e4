// Stand-in replacement for the toolkit class MlGridClip, written from its callers.
package fennelix.mct;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;

/** Holds one child that fills it; placed in a grid cell, it keeps the child within the cell. */
public class MlGridClip extends Panel {
    private Component _child;

    public MlGridClip() {
        setLayout(new BorderLayout());
    }

    public void setChild(Component child) {
        if (_child != null) {
            remove(_child);
        }
        _child = child;
        if (child != null) {
            add(child, BorderLayout.CENTER);
        }
    }

    public Component getChild() {
        return _child;
    }
}
