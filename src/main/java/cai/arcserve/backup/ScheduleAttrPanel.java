/*
 * Holds the schedule option pages as cards of a CardLayout and builds each page only the first
 * time it is shown. init adds placeholder panels and records them in theTabsInitialized.
 * checkInitialized fills a placeholder and replaces its entry with Boolean true, and showPanel
 * then flips to the card. The Rotation and AutoPilot names share one card and one RotationPanel.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

public class ScheduleAttrPanel extends Panel
{
	BackupData	 theBackupData;
	CardLayout	 theCardLayout;
	CustomPanel	 theCustomPanel;
	RotationPanel	 theRotationPanel;
	/**
	 * Maps a page name to its empty placeholder panel until the page is built, then to Boolean
	 * true; both rotation names point to the same placeholder.
	 */
	private Hashtable theTabsInitialized = new Hashtable();

	public ScheduleAttrPanel(BackupData inBackupData)
	{
		init(inBackupData);
	}

	private void init(BackupData inBackupData)
	{
 		Debug.out(999, "ScheduleAttrPanel::init() called");
		// Remember the data and the layout
		theBackupData = inBackupData;
		theCardLayout = new CardLayout();
		setLayout(theCardLayout);

		Panel customPanel = new Panel();
		// The Custom card is added first, so the CardLayout shows it before any showPanel call.
		add(StrConst.Custom, customPanel);
		theTabsInitialized.put(StrConst.Custom, customPanel);

		Panel rotationPanel = new Panel();
		theTabsInitialized.put(StrConst.Rotation, rotationPanel);
		theTabsInitialized.put(StrConst.AutoPilot, rotationPanel);
		add(StrConst.Rotation, rotationPanel);
		Debug.out(999, "ScheduleAttrPanel::init() finished");
	}

	public Insets getInsets()
	{
		return(new Insets(5,0,0,0));
	}

	public void showPanel(String inName)
	{
		Debug.out(888, "ScheduleAttrPanel::showPanel() -> " + inName);
		checkInitialized(inName);

 		// AutoPilot has no card of its own and is shown through the Rotation card.
 		if (inName.equals(StrConst.Rotation) == true || inName.equals(StrConst.AutoPilot) == true)
 		{
			theCardLayout.show(this, StrConst.Rotation);
 		}
		else
		{
			theCardLayout.show(this, inName);
  		}
 	}

	protected void checkInitialized(String inName)
	{

		// Only need to initialize one time
		Object panel = theTabsInitialized.get(inName);
  		// Anything other than a Boolean means the page has not been built yet.
  		if (panel == null || !(panel instanceof Boolean))
  		{
			try
			{
  				panel = (Panel) theTabsInitialized.get(inName);
				theBackupData.theBackupPanel.setTempStatus(StrConst.Loading_classes);
   	 			theBackupData.setWaitCursor();

  				((Panel) panel).setLayout(new BorderLayout());

				if (inName.equals(StrConst.Custom))
				{
					theCustomPanel = new CustomPanel(theBackupData);
					((Panel) panel).add("Center", theCustomPanel);
				}
	 			else if (inName.equals(StrConst.Rotation) || inName.equals(StrConst.AutoPilot))
				{
					theRotationPanel = new RotationPanel(theBackupData);
					theRotationPanel.setTabTitle(inName);
					((Panel) panel).add("Center", theRotationPanel);
					// Both rotation names are marked built together, so showing the other name
					// later only retitles the shared panel.
					theTabsInitialized.put(StrConst.Rotation, new Boolean(true));
					theTabsInitialized.put(StrConst.AutoPilot, new Boolean(true));
			 		theBackupData.restoreCursor();
				 	theBackupData.theBackupPanel.displayStatus();
		 			invalidate();
	 				validate();
	 				return;
			 	}
 				else
 				{
					theBackupData.theObject[0] = inName;
					((Panel) panel).add(
							"Center",
							new Label(StringSet.getString("Failed.to.load.",
									theBackupData.theObject)));
 				}
  				theTabsInitialized.put(inName, new Boolean(true));
		 		theBackupData.restoreCursor();
			 	theBackupData.theBackupPanel.displayStatus();
	 			invalidate();
 				validate();
			}
			catch (Exception everything)
			{
				everything.printStackTrace();	
	 		}
 		}
		else if (inName.equals(StrConst.Rotation) || inName.equals(StrConst.AutoPilot))
		{
			// Rotation and AutoPilot share one panel; update its title
			theRotationPanel.setTabTitle(inName);
		}
 	}

	/**
	 * A host switch gives BackupData new schedule data, so the pages built on the old data are
	 * dropped and the cards are placeholders again; showPanel builds them on the new data.
	 */
	void cleanup()
	{
		// Kept in a local because destroy clears theBackupData, and init needs it to rebuild the
		// placeholders.
		BackupData backupData = theBackupData;
		if (theRotationPanel != null)
		{
			theRotationPanel.cleanup();
			backupData.theCyclePanel = null;
		}
		destroy();
		theTabsInitialized.clear();
		init(backupData);
	}

	public final void loadScript()
	{
		Debug.out(888, "ScheduleAttrPanel::loadScript() called");
		// Only pages that have already been built receive the script.
		if (theCustomPanel != null) theCustomPanel.loadScript();
		if (theRotationPanel != null) theRotationPanel.loadScript();
	}

	/**
	 * Drops the references and child components, destroying any built pages. The panel cannot
	 * serve showPanel until init runs again, as cleanup does.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		theBackupData = null;
		theCardLayout = null;

		if (theCustomPanel != null)
		{
			theCustomPanel.destroy();
			theCustomPanel = null;
		}

		if (theRotationPanel != null) 
		{
			theRotationPanel.destroy();
			theRotationPanel = null;
		}

		this.removeAll();
	}
}
