// Stand-in replacement for the toolkit class MlGridAdapter, written from its callers.
package fennelix.mct;

/** Empty MlGridListener, so a listener overrides only what it needs. */
public class MlGridAdapter implements MlGridListener {
    public void actionPerformed(MlGridEvent e) {}
    public void cellSelected(MlGridEvent e) {}
    public void columnResized(MlGridEvent e) {}
    public void editBegin(MlGridEvent e) {}
    public void rowDeselected(MlGridEvent e) {}
    public void rowRightClicked(MlGridEvent e) {}
    public void rowScrolled(MlGridEvent e) {}
    public void rowSelected(MlGridEvent e) {}
}
