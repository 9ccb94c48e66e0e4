/*
 * Restore-browser node for a Harvest instance that requires a database login. It keeps the user
 * name and password in its HarvestData, and the setters and getters pass straight through to that
 * data. setObjInfo adds the two info-page rows, name and object type, at most once per object.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserHarvestObject extends BrowserVolumeObject
{
	private static Image harvestImage = null;
	private static final String theCardString = "Harvest";
	public HarvestData theHarvestData;
	/**
	 * Guards setObjInfo so repeated updatePanel calls do not append duplicate rows.
	 */
	boolean isSetInfo = false;

	public BrowserHarvestObject(String name, BrowserObject parent)
	{
		super(name, parent);
		init();
	}

	public BrowserHarvestObject(String name)
	{
		this(name, null);
	}

	private void init()
	{
		this.theHarvestData = new HarvestData();
	}

	public final String getCard()
	{
		return "Harvest";
	}

	public final Image getImage()
	{
		return harvestImage;
	}

	public final boolean needDBLogin()
	{
		return true;
	}

	/**
	 * Uses the shared buffer in theRestoreData, so theRestoreData must be set. The flag is raised
	 * before the rows are built, so even a call that fails partway is not repeated. The name row
	 * is the localized "Name|" string followed by the directory name.
	 */
	public void setObjInfo()
	{
		if (this.isSetInfo) {
			return;
		}
		StringBuffer buffer = this.theRestoreData.theStringBuffer;

		this.isSetInfo = true;

		// The buffer is shared, so it is cleared before each row is built.
		buffer.setLength(0);
		buffer.append(
				new StringBuilder().append(StringSet.getString("Name|")).append(this.theUADir.name).toString());
		this.theInfoData.addElement(buffer.toString());

		buffer.setLength(0);
		buffer.append(StringSet.getString("Object.Type|Harvest.Instance"));
		this.theInfoData.addElement(buffer.toString());
	}

	static
	{
		Debug.out(999, "BrowserHarvestObject: static initialize");

		harvestImage = MediaServer.server.quickImage("dbagent.gif|0");
	}

	public void debug() {
	}

	public void setPassword(String theNewPassword) {
		this.theHarvestData.setPassword(theNewPassword);
	}

	public String getPassword() {
		return this.theHarvestData.getPassword();
	}

	public void setUserName(String theNewUserName) {
		this.theHarvestData.setUserName(theNewUserName);
	}

	public String getUserName()	{
		return this.theHarvestData.getUserName();
	}
}
