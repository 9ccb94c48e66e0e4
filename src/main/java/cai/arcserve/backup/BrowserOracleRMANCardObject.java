/*
 * Builds the tabbed property card for an Oracle RMAN browser object. It has five pages:
 * information, session/password, RMAN, RMAN advanced and volume option. Only the information page
 * is built at once; the others are empty BorderLayout placeholders until their tab is first
 * selected. setBackupData must come first, because init reads theBackupData. updatePanel records
 * the object and refreshes only pages that exist. The listener builds missing pages from that
 * object, so it is expected to have run first. Both RMAN pages read and refresh the same
 * theOracleRMANData.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserOracleRMANCardObject extends MlTabPanel implements CardPanel
{
	public static String theCardString = "OracleRMAN";
	BackupData theBackupData;

	public InfoPanel 		theInfoPanel = null;
	public OracleRMANPanel 		theOracleRMANPanel = null;
	public OracleRMANAdvancedPanel 		theOracleRMANAdvancedPanel = null;
	public SessionPasswordPanel		theSessionPasswordPanel = null;
	public VolumeOptionPanel		theVolumeOptionPanel = null;
	/**
	 * Maps each tab name to either its placeholder Panel or its built page; an UpdatePanel entry
	 * counts as built, and any other entry still needs to be created.
	 */
	private Hashtable		theTabsInitialized = new Hashtable();
    BrowserOracleRMANObject		theOracleRMANObj;

	/**
	 * init runs on every call, so this is meant to be called once, before the card is used.
	 */
	public final void setBackupData(BackupData p) {theBackupData = p; init();}

	private void init()
	{
		Panel p;

		// Set before the five pages are added below.
		setValue("tabsPerRow", 4);
		
		//information
		theInfoPanel = new InfoPanel(theBackupData);
		// The information page is stored as itself, so a tab change finds it as already built and
		// only focuses it.
		theTabsInitialized.put(theInfoPanel.name(), theInfoPanel);
		add(theInfoPanel.name(), theInfoPanel);

		//session and password
		p = new Panel();
		p.setLayout(new BorderLayout());
		// Each placeholder is keyed by its tab's name, which is what the listener receives as the
		// page name.
		theTabsInitialized.put(SessionPasswordPanel.name(), p);
		add(SessionPasswordPanel.name(), p);

		//oracle
		p = new Panel();
		p.setLayout(new BorderLayout());
		theTabsInitialized.put(OracleRMANPanel.name(), p);
		add(OracleRMANPanel.name(), p);
		
		//oracle rman advanced
		p = new Panel();
		p.setLayout(new BorderLayout());
		// The advanced page gets its own placeholder, but once built it shares the RMAN data
		// object with the main RMAN page.
		theTabsInitialized.put(OracleRMANAdvancedPanel.name(), p);
		add(OracleRMANAdvancedPanel.name(), p);
		
		//volume option
		p = new Panel();
		p.setLayout(new BorderLayout());
		theTabsInitialized.put(VolumeOptionPanel.name(), p);
		add(VolumeOptionPanel.name(), p);

		// Tab appearance is applied only after all five pages exist.
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
    	setValue("tabFont", BackupData.theDialogFont);
		addMlTabListener(new MlTabEventHandler());
    }

    /**
     * p must be a BrowserOracleRMANObject or the cast throws; it is kept for pages built later.
     */
    public final void updatePanel(BrowserObject p)
    {
    	theOracleRMANObj = (BrowserOracleRMANObject) p;

		if (theInfoPanel != null)
		{
			// setObjInfo adds the info rows only on its first call, so repeated refreshes do not
			// duplicate them.
			theOracleRMANObj.setObjInfo();
			theInfoPanel.refresh(theOracleRMANObj.theInfoData);
		}

		if (theSessionPasswordPanel != null)
			theSessionPasswordPanel.refresh(theOracleRMANObj.theSessionPasswordData);

		if (theOracleRMANPanel != null)
		{
			theOracleRMANPanel.setHostType(theOracleRMANObj.getHostType());
			theOracleRMANPanel.refresh(theOracleRMANObj.theOracleRMANData);
		}

		// Both RMAN pages refresh from the same theOracleRMANData, each with the host type set
		// first.
		if (theOracleRMANAdvancedPanel != null)
		{
			theOracleRMANAdvancedPanel.setHostType(theOracleRMANObj.getHostType());
			theOracleRMANAdvancedPanel.refresh(theOracleRMANObj.theOracleRMANData);
		}
		
		if (theVolumeOptionPanel != null)
			theVolumeOptionPanel.refresh(theOracleRMANObj.theVolumeOptionData);
	}

	class MlTabEventHandler implements MlTabListener
	{
		public void tabPageChanged(MlTabEvent pEvent)
		{
			// Events from any other tab panel are ignored.
			if (pEvent.getSource() != BrowserOracleRMANCardObject.this) return;
			String pageName = pEvent.getPageName();
			Object o = theTabsInitialized.get(pageName);
			// Unregistered page names are ignored.
			if (o == null) return;
			// An already built page is only focused; it is not rebuilt.
			if (o instanceof UpdatePanel)
			{
				((UpdatePanel) o).setFocus();
				return;
			}

			try
			{
				Panel p = (Panel) o;
				// A loading status and wait cursor are shown during the build and restored after
				// validate.
				theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
				theBackupData.setWaitCursor();

				if (pageName.equals(InfoPanel.name()))
				{
					theInfoPanel = new InfoPanel(theBackupData);
					theInfoPanel.refresh(theOracleRMANObj.theInfoData);
					p.add("Center", theInfoPanel);
					theInfoPanel.setFocus();
					theTabsInitialized.put(theInfoPanel.name(), theInfoPanel);
				}
				else if (pageName.equals(OracleRMANPanel.name()))
				{
					theOracleRMANPanel = new OracleRMANPanel(theBackupData);
					theOracleRMANPanel.setHostType(theOracleRMANObj.getHostType());
					theOracleRMANPanel.refresh(theOracleRMANObj.theOracleRMANData);
					p.add("Center", theOracleRMANPanel);
					theOracleRMANPanel.setFocus();
					// Swapping the placeholder entry for the built page sends later selections of
					// this tab down the focus-only path.
					theTabsInitialized.put(theOracleRMANPanel.name(), theOracleRMANPanel);
				}
				else if (pageName.equals(OracleRMANAdvancedPanel.name()))
				{
					theOracleRMANAdvancedPanel = new OracleRMANAdvancedPanel(theBackupData);
					theOracleRMANAdvancedPanel.setHostType(theOracleRMANObj.getHostType());
					theOracleRMANAdvancedPanel.refresh(theOracleRMANObj.theOracleRMANData);
					p.add("Center", theOracleRMANAdvancedPanel);
					theOracleRMANAdvancedPanel.setFocus();
					theTabsInitialized.put(theOracleRMANAdvancedPanel.name(), theOracleRMANAdvancedPanel);
				}
				else if (pageName.equals(SessionPasswordPanel.name()))
				{
					theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
					theSessionPasswordPanel.refresh(theOracleRMANObj.theSessionPasswordData);
					p.add("Center", theSessionPasswordPanel);
					theSessionPasswordPanel.setFocus();
					theTabsInitialized.put(theSessionPasswordPanel.name(), theSessionPasswordPanel);
				}
				else if (pageName.equals(VolumeOptionPanel.name()))
				{
					theVolumeOptionPanel = new VolumeOptionPanel(theBackupData);
					theVolumeOptionPanel.refresh(theOracleRMANObj.theVolumeOptionData);
					p.add("Center", theVolumeOptionPanel);
					theVolumeOptionPanel.setFocus();
					theTabsInitialized.put(theVolumeOptionPanel.name(), theVolumeOptionPanel);
				}
				else
				{
					// The shared theObject array passes the unknown page name as the argument of
					// the failure message.
					theBackupData.theObject[0] = pageName;
					p.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
				}

				// validate lays out the newly added page inside its placeholder.
				BrowserOracleRMANCardObject.this.validate();
				theBackupData.restoreCursor();
				theBackupData.theBackupPanel.displayStatus();
			}
			catch (Exception e) {e.printStackTrace();}
		}
	}
}
