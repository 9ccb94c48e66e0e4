/*
 * Holds the application and shared applet references as a thread whose run only sets isBusy back
 * to FALSE while synchronized on that flag.
 */
package cai.arcserve.virussign;

import cai.arcserve.login.SharedApplet;

public class LoginDomain extends Thread
{
	public Boolean isBusy = Boolean.FALSE;
	SharedApplet _sharedApplet = null;
	VirusSignApp theApp = null;

	public LoginDomain(VirusSignApp anApp, SharedApplet sharedApplet)
	{
		theApp = anApp;
		_sharedApplet = sharedApplet;
		init();
	}

	private void init()
	{
	}

	public void run()
	{
		synchronized (isBusy)
		{
			isBusy = Boolean.FALSE;
		}

	}
}
