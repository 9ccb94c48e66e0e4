/*
 * An Observable that holds whether disk staging is enabled and a group name; setChanged is made
 * public so outside code can flag a change.
 */
package cai.arcserve.backup;

import java.util.Observable;

public class DiskStagingData extends Observable 
{
	boolean eableDiskStaging;
	String theGroupName;

	public DiskStagingData()
	{
		eableDiskStaging = false;
		theGroupName = "";
	}

	public final void setChanged() 
	{
		super.setChanged();
	}

    public void destroy() 
	{
		this.deleteObservers();
	}
}
