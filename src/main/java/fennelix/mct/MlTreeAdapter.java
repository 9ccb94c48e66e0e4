package fennelix.mct;

/**
 * Empty implementations of every MlTreeListener method, so a listener overrides only what it
 * needs.
 */
public class MlTreeAdapter implements MlTreeListener
{
	/**
	 * Invoked when after a row in tree has been expanded.
	 */
	public void rowExpanded(MlTreeEvent e){};
	
	/**
	 * Invoked when after a row in tree has been collapsed.
	 */
	public void rowCollapsed(MlTreeEvent e){};
	
	/**
	 * Invoked when the mouse button has been clicked (pressed and released)
	 * on a DATA_GRAPHICS row in the tree. 
	 */
	public void graphicsHit(MlTreeEvent e) {};
}
