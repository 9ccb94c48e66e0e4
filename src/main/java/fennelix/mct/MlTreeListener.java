/*
 * Callbacks that tree listeners implement for row expand, collapse and graphics-hit events.
 */
package fennelix.mct;

public interface MlTreeListener {
	abstract public void rowExpanded (MlTreeEvent e);
	abstract public void rowCollapsed (MlTreeEvent e);
	abstract public void graphicsHit (MlTreeEvent e);
}
