/*
 * A Frame holding one MlProgress bar. Showing the frame runs on a separate thread that packs it,
 * centres it over the parent window and shows it. Hiding first joins that thread so the hide
 * cannot run before the show has finished. setValue caps progress at 100 before updating the bar.
 */
package cai.arcserve.mmoadmin;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;

import fennelix.mct.MlProgress;

public class ProgressWindow extends Frame implements Runnable
{
	protected MlProgress progressBar;
	protected Thread bgThread;
	/**
	 * Used only for centring when the frame is shown.
	 */
	protected Window parentWindow =null;

	public ProgressWindow(String strMessage ,Window parentWindow)
	{
		super(strMessage);
		this.parentWindow = parentWindow;

		init();
	}
		
	public void init()
	{
		progressBar = new MlProgress();

		setLayout(new BorderLayout (5,5));			

		add("Center",progressBar);
	}

	public void setValue(int value)
	{
		// Caps high values, so 150 becomes 100; negative values pass through unchanged.
		if(value > 100)
		{
			value = 100;
		}
		progressBar.setValue(value);
		progressBar.updateDisplay();
	}
	
	// Showing happens on a background thread (see run), hiding waits for that thread to end.
	public void setVisible(boolean b)
	{
		if(b)
		{
			// A show request while a show thread is still running is ignored.
			if( bgThread != null && bgThread.isAlive())
				return;

			bgThread = new Thread(this);
			bgThread.start();
		}
		else
		{
			if( bgThread != null && bgThread.isAlive())
				try {
					// Waits for run() to finish, so a quick hide cannot be overtaken by a show
					// that leaves the window visible.
					bgThread.join();
				} catch (InterruptedException e) {
					// Restores the interrupt flag, and the hide still goes ahead.
					Thread.currentThread().interrupt();
				}

			super.setVisible(b);

			// Cleared so the next show starts a new thread.
			bgThread = null;
		}
	}

	public void run()
	{
		pack();

		MMOUtil.centerParent(this,parentWindow);

		// Calls the superclass directly, because calling this class's setVisible would start yet
		// another thread.
		super.setVisible(true);
	}

}
