/*
 * Applet whose init does nothing, so it shows no components.
 */
package cai.arcserve.login;

import java.applet.Applet;

public class NothingApplet extends Applet
{
	public void init() {}
}
