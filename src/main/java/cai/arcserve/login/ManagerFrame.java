/*
 * Contract for manager windows: they accept the shared applet and can be destroyed. Two shared
 * shift-key menu shortcuts use O and U.
 */
package cai.arcserve.login;

import java.awt.MenuShortcut;
import java.awt.event.KeyEvent;

public interface ManagerFrame
{
	static public MenuShortcut supportMenuShortcut = new MenuShortcut(KeyEvent.VK_O, true);
	static public MenuShortcut contactMenuShortcut = new MenuShortcut(KeyEvent.VK_U, true);

	/**
	 * Set shared applet.
	 *
	 * @param sharedApplet	shared applet
	 */
	public void setSharedApplet(SharedApplet sharedApplet);

	public void destroy();
}
