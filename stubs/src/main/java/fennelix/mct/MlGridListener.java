// Stand-in replacement for the toolkit interface MlGridListener, written from its callers.
package fennelix.mct;

import java.util.EventListener;

/** Receives the grid events; MlGrid calls the method matching the event id. */
public interface MlGridListener extends EventListener {
    void actionPerformed(MlGridEvent e);
    void cellSelected(MlGridEvent e);
    void columnResized(MlGridEvent e);
    void editBegin(MlGridEvent e);
    void rowDeselected(MlGridEvent e);
    void rowRightClicked(MlGridEvent e);
    void rowScrolled(MlGridEvent e);
    void rowSelected(MlGridEvent e);
}
