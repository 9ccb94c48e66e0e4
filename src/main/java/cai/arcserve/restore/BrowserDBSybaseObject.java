/*
 * Represents a Sybase database as a node in the restore browser. It has a shared icon, a fixed
 * card key and its own SybaseData holder, and it fills its info rows once, on demand.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

public class BrowserDBSybaseObject extends BrowserVolumeObject
{
	public static String theCardString = "Sybase";
	private static java.awt.Image theSybaseImage = null;
	public SybaseData theSybaseData;

	boolean isSetInfo = false;

	static
	{
		// Runs once, at class load. MediaServer.server must already be set, or initialization
		// fails.
		Debug.out(999, "BrowserSybaseObject: static initialize");
		theSybaseImage = MediaServer.server.quickImage(
				"dbagent.gif|0");
	}

	public BrowserDBSybaseObject(String n)
	{
		this(n, null);
	}

	public BrowserDBSybaseObject(String n, BrowserObject p)
	{
		super(n, p);
		init();
	}

	private void init()
	{
		theSybaseData = new SybaseData();
	}

	public final String getCard()
	{
		return theCardString;
	}

	public boolean needDBLogin()
	{
		return true;
	}

	public final java.awt.Image getImage()
	{
		return theSybaseImage;
	}

	public final void setObjInfo()
	{
		// The flag is set before the rows are built, so later calls add no duplicates.
		if (isSetInfo)
			return;

		// theRestoreData must be set by now. The buffer is shared, so each row clears it and
		// toString copies the row out.
		StringBuffer sb = theRestoreData.theStringBuffer;

		isSetInfo = true;

		// -- Name | DBName --
		sb.setLength(0);
		sb.append(StringSet.getString("Name|"));
		// The name is appended as stored, with no toDefaultEnc conversion.
		sb.append(theUADir.name);
		theInfoData.addElement(sb.toString());

		// -- Object Type --
		sb.setLength(0);
		sb.append(StringSet.getString("Object.Type|Sybase.Database"));
		theInfoData.addElement(sb.toString());
	}

	public final void debug()
	{
	}
}
