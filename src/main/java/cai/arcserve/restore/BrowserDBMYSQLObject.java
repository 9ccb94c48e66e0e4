/*
 * Represents a MySQL database as a node in the restore browser. It has a shared icon, a fixed card
 * key and its own MYSQLData holder, and it builds its info rows once, on demand.
 */
package cai.arcserve.restore;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

public class BrowserDBMYSQLObject extends BrowserVolumeObject
{
	public static String theCardString = "MYSQL";
	private static java.awt.Image theMYSQLImage = null;
	public MYSQLData theMYSQLData;

	boolean isSetInfo = false;

	/**
	 * Runs once, when the class loads. MediaServer.server must already be set, or class
	 * initialization fails.
	 */
	static
	{
		Debug.out(999, "BrowserMYSQLObject: static initialize");
		theMYSQLImage = MediaServer.server.quickImage(
				"mysqlagent.gif|0");
	}

	public BrowserDBMYSQLObject(String n)
	{
		this(n, null);
	}

	public BrowserDBMYSQLObject(String n, BrowserObject p)
	{
		super(n, p);
		init();
	}

	private void init()
	{
		theMYSQLData = new MYSQLData();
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
		return theMYSQLImage;
	}

	public final void setObjInfo()
	{
		// The flag is set before any row is built, so repeated calls never append duplicate rows.
		if (isSetInfo)
			return;

		// theRestoreData must be set by now. Its buffer is shared, so each row clears it first and
		// toString copies the row out.
		StringBuffer sb = theRestoreData.theStringBuffer;

		isSetInfo = true;

		// -- Name | DBName --
		sb.setLength(0);
		sb.append(StringSet.getString("Name|"));
		sb.append(CheyUtil.toDefaultEnc(theUADir.name));
		theInfoData.addElement(sb.toString());

		// -- Object Type --
		sb.setLength(0);
		sb.append(StringSet.getString("Object.Type|MYSQL.Database"));
		theInfoData.addElement(sb.toString());
	}

	public final void debug()
	{
	}
}
