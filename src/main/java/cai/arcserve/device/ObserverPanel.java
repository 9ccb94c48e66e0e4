package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.util.Debug;

import java.util.Observer;

/**
 * Any class that tries to monitor the changes in the data models--i.e.
 * DmPhysicalView and DmLogicalView, should extend this class
 */

public abstract class ObserverPanel extends LabelPanel implements Observer
{
	Object context;
	Reobservable obj;
	String view;

		public ObserverPanel(Object context, String name)
		{
			super(name);
			this.context = context;
		}

	public synchronized void observe(String user)
	{
		// by default, do refresh
		observe(user, true);
	}

		public final void setView(String val)
		{
			view = val;
		}

	/**
	 * The old model is released first, so the panel observes only one model at a time. "physical"
	 * in any case selects the physical view; any other string selects the logical one.
	 */
	public synchronized void observe(String user, boolean refresh)
	{
		if (obj != null)
		{
			obj.deleteObserver(this);
		}

		setView(user);

		if ( user.equalsIgnoreCase("physical") )
				obj = (Reobservable)DmPhysicalView.server(context).get();
		else
		{
				obj = (Reobservable)DmLogicalView.server(context).get();
		}

		if ( obj != null )
		{

			obj.addObserver( this );
			if( obj instanceof RemoteObject )
    				((RemoteObject)obj).updateHWInfo();

			if (refresh)
			{
				// setChanged first, so notifyObservers delivers an update even though the model
				// itself did not change.
				obj.setChanged();
				obj.notifyObservers();
			}
		}
	}	// end of observe


	public void destroy()
	{
		Debug.out(1073741824, getClass().getName()+" destory(): Called");
		context = null;
		if (obj != null)
		{
			// Removes only this panel from the model's observers.
			obj.deleteObserver(this);
			obj = null;
		}
		removeAll();
	}
}	// end of class ObserverPanel
