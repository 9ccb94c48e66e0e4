/*
 * Represents an Oracle database node in the backup browser. It names the "Oracle" card that
 * displays it and returns a shared icon. It owns the OracleData behind its user name and password
 * accessors.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserOracleObject extends BrowserVolumeObject
{
	private static Image image = null;
	public  OracleData theOracleData;

	private static final String theCardString = "Oracle";
	boolean	isSetInfo = false;

	/**
	 * The icon is loaded once when the class loads and is shared by every instance.
	 */
	static
	{
		Debug.out(999, "BrowserOracleObject: static initialize");
		image = MediaServer.server.quickImage("dbagent.gif|0");
	}

	public BrowserOracleObject(String p1, BrowserObject p2)
	{
		super(p1, p2);

		init();
    }

	public BrowserOracleObject(String p1)
	{
		this(p1, null);
	}

	private void init()
	{
		// Runs after the superclass constructor, so theOracleData exists before any accessor is
		// used.
		theOracleData = new OracleData();
    }

    public final String getCard() {return theCardString;}
    public final Image getImage() {return image;}
	public final boolean needDBLogin() {return true;}

	/**
	 * Guarded by isSetInfo, this appends exactly two rows to theInfoData, the name and the object
	 * type, on the first call only.
	 */
	public void setObjInfo()
	{
		if (isSetInfo) return;

		// The shared buffer is cleared before each row, so earlier contents do not leak into the
		// rows.
		StringBuffer s = theBackupData.theStringBuffer;
		isSetInfo = true;

		s.setLength(0);
		s.append(StringSet.getString("Name|"));
		s.append(theUADir.name);
		theInfoData.addElement(s.toString());

		s.setLength(0);
		s.append(StringSet.getString("Object.Type|Oracle.Database"));
		theInfoData.addElement(s.toString());
	}

	public void debug()
	{
	}

	public void setPassword(String p) {theOracleData.setPassword(p);}
	public String getPassword() {return theOracleData.getPassword();}
	public void setUserName(String p) {theOracleData.setUserName(p);}
	public String getUserName() {return theOracleData.getUserName();}
}
