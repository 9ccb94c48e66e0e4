package cai.arcserve.login;

import java.awt.HeadlessException;
import java.awt.MenuItem;
import java.awt.MenuShortcut;

/**
 * This is a special menu item class called support.
 */
public class MenuItemSupport extends MenuItem
{
	/**
	 * Construct with empty label and without shortcut.
	 */
	public MenuItemSupport() throws HeadlessException
	{
		// Adds nothing to MenuItem, so only the type differs. Like any AWT menu item, it throws
		// HeadlessException when no display is available.
		super();
	}

	/**
	 * Construct with specified label and without shortcut.
	 *
	 * @param	label	label
	 */
	public MenuItemSupport(String label) throws HeadlessException
	{
		super(label);
	}

	/**
	 * Construct with specified label and shortcut.
	 *
	 * @param	label	label
	 * @param	s		shortcut
	 */
	public MenuItemSupport(String label, MenuShortcut s) throws HeadlessException
	{
		super(label, s);
	}

}
