/*
 * Represents an OpenIngres database as a node in the restore browser. It has a shared icon, a
 * fixed card key and its own IngresData holder, and it fills its info rows once, on demand.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

public class BrowserDBOpenIngresObject extends BrowserVolumeObject
{
	public static String theCardString = "OpenIngres";
	private static java.awt.Image theIngresImage = null;
	public IngresData theIngresData;

	boolean isSetInfo = false;

	static
	{
		Debug.out(999, "BrowserIngresObject: static initialize");
		theIngresImage = MediaServer.server.quickImage(
				"dbagent.gif|0");
	}

	public BrowserDBOpenIngresObject(String n)
	{
		this(n, null);
	}

	public BrowserDBOpenIngresObject(String n, BrowserObject p)
	{
		super(n, p);
		init();
	}

	private void init()
	{
		theIngresData = new IngresData();
	}

	public final String getCard()
	{
		return theCardString;
	}

	/**
	 * Returns false, where the MySQL and Sybase nodes return true.
	 */
	public boolean needDBLogin()
	{
		return false;
	}

	public final java.awt.Image getImage()
	{
		return theIngresImage;
	}

	public final void setObjInfo()
	{
		// The flag is set before the rows are built, so a second call adds nothing.
		if (isSetInfo)
			return;

		// theRestoreData must be set by now. The buffer is shared, so each row clears it and
		// toString copies the row out.
		StringBuffer sb = theRestoreData.theStringBuffer;

		isSetInfo = true;

		// -- Name | DBName --
		sb.setLength(0);
		sb.append(StringSet.getString("Name|"));
		// The name is appended as stored, without the toDefaultEnc conversion the MySQL node
		// applies.
		sb.append(theUADir.name);
		theInfoData.addElement(sb.toString());

		// -- Object Type --
		sb.setLength(0);
		sb.append(StringSet.getString("Object.Type|Ingres.Database"));
		theInfoData.addElement(sb.toString());
	}

	public final void debug()
	{
	}
}
