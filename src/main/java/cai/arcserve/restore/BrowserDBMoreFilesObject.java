/*
 * Placeholder leaf node labeled with the localized "more.than.1000.files" string and shown with a
 * find icon. It cannot be selected or expanded, and setObjInfo adds no info rows.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;

public class BrowserDBMoreFilesObject extends BrowserSourceInfoObject
{
	static java.awt.Image theImage = null;

	static 
	{
		theImage = MediaServer.server.quickImage(
			"find.gif");
	}

	public void setObjInfo()
	{
	}

	public BrowserDBMoreFilesObject(BrowserObject p)
	{
		super(StringSet.getString("more.than.1000.files"), p);
	}

	public java.awt.Image getImage()
	{
		return theImage;
	}

	public boolean isSelectable()
	{
		return false;
	}

	public boolean isExpandable()
	{
		return false;
	}

	public void debug()
	{
	}
}
