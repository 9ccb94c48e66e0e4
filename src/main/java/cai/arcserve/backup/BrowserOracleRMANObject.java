/*
 * Represents an Oracle RMAN database node in the browser. It names the "OracleRMAN" card that
 * displays it and returns a shared icon. It owns the OracleRMANData that both RMAN card pages
 * refresh from.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserOracleRMANObject extends BrowserVolumeObject
{
	private static Image image = null;
	public  OracleRMANData theOracleRMANData;

	private static final String theCardString = "OracleRMAN";
	boolean	isSetInfo = false;

	/**
	 * Loads the icon once per class load and shares it across all instances.
	 */
	static
	{
		Debug.out(999, "BrowserOracleRMANObject: static initialize");
		image = MediaServer.server.quickImage("dbagent.gif|0");
	}

	public BrowserOracleRMANObject(String p1, BrowserObject p2)
	{
		super(p1, p2);

		init();
    }

	public BrowserOracleRMANObject(String p1)
	{
		this(p1, null);
	}

	private void init()
	{
		// Runs after the superclass constructor, so the data object exists before any accessor or
		// card page reads it.
		theOracleRMANData = new OracleRMANData();
    }

    public final String getCard() {return theCardString;}
    public final Image getImage() {return image;}
	public final boolean needDBLogin() {return true;}

	/**
	 * Through isSetInfo, this appends the name and object-type rows to theInfoData only on the
	 * first call; the shared buffer is cleared before each row.
	 */
	public void setObjInfo()
	{
		if (isSetInfo) return;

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

	/**
	 * The login accessors read and write the fields of theOracleRMANData directly, the same object
	 * the RMAN card pages refresh from.
	 */
	public void setPassword(String thePassword) {theOracleRMANData.theDBPassword = thePassword; }
	public String getPassword() {return theOracleRMANData.theDBPassword;}
	public void setUserName(String theDBUserName) {theOracleRMANData.theDBUserName = theDBUserName;}
	public String getUserName() {return theOracleRMANData.theDBUserName;}
}
