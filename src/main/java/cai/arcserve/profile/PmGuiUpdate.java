package cai.arcserve.profile;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.util.Debug;

/*	Blanks out the PM panel while the watched communication links are down
	and recovers it once they are up again.
*/

class PmGuiUpdate extends ArcGuiUpdate
{
	PmPanel			pmPanel;
	TopFrame		topFrame;
	/**
	 * Remembers the last state, so blankout() and recover() each run once per change rather than
	 * on every pass.
	 */
	boolean			wasDown = false; // assume all is up

	PmGuiUpdate( PmPanel pmPanel )
	{
		this.pmPanel = pmPanel;
	}

	/**
	 * Forgets a past outage, so the next down state blanks the panel again.
	 */
	public void clear()
	{
		wasDown = false;
	}
	public void setTopFrame( TopFrame tframe )
	{
		this.topFrame = tframe;
		// Failures are ignored; run() sets the menu state again on every pass.
		try
		{
			tframe.setMenuState( this );
		}
		catch ( Exception e )
		{}
	}

	public void run()
	{

		try
		{
			// Throws until setTopFrame() is called. The exception is ignored so the link check
			// still runs.
			topFrame.setMenuState( this );
		}
		catch ( Exception e )
		{}

		// recover PM once the watched links are up again
		if ( !isAllUp( 133 ) )
		{
			if ( !wasDown )
			{
				wasDown = true;
				// blank out PM panel
				pmPanel.blankout();
			}
		} else
			if ( wasDown )
			{
				wasDown = false;
				pmPanel.recover();
				// Cleared after a recovery done here.
				pmPanel.needrecover = false;
			}
	}

	public void destroy()
	{
		Debug.out( 1073741824, getClass().getName() + "destory(): called" );
		pmPanel = null;

		// The frame is disposed together with this updater.
		if ( topFrame != null )
		{
			topFrame.dispose();
			topFrame = null;
		}
		super.destroy();
	}
}
