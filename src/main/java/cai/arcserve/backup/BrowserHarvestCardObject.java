/*
 * Builds the tabbed settings card shown for a Harvest instance in the backup browser and keeps its
 * tabs in step with the selected BrowserHarvestObject. setBackupData must be called first: it
 * creates the Info tab at once but gives the session password and Harvest tabs empty placeholder
 * panels, recorded in theTabsInitialized. When a placeholder tab is first opened,
 * MlTabEventHandler builds the real panel into it and replaces the map entry, so later visits only
 * move focus. updatePanel refreshes only the panels that exist, and tabs built later read their
 * data from the object it stored.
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

public class BrowserHarvestCardObject extends MlTabPanel implements CardPanel {
    
    public static String theCardString = "Harvest";
    public InfoPanel theInfoPanel = null;
    public HarvestPanel theHarvestPanel = null;
    public SessionPasswordPanel theSessionPasswordPanel = null;
    public VolumeOptionPanel theVolumeOptionPanel = null;
    BackupData theBackupData;
    /**
     * Maps each tab name either to its placeholder Panel or, once built, to its real panel. The
     * handler tells the two apart by their type.
     */
    private Hashtable theTabsInitialized = new Hashtable();
    /**
     * Set by updatePanel and read by the tab handler, so a tab opened lazily shows the object most
     * recently passed in.
     */
    BrowserHarvestObject theHarvestObj;

    public final void setBackupData(BackupData backupData) {
        theBackupData = backupData;
        init();
    }

    private void init() {
        theInfoPanel = new InfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);

        Panel theSessionPasswordPanelPanel = new Panel();
        theSessionPasswordPanelPanel.setLayout(new BorderLayout());
        theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanelPanel);
        add(SessionPasswordPanel.name(), theSessionPasswordPanelPanel);

        Panel theHarvestPanelPanel = new Panel();
        theHarvestPanelPanel.setLayout(new BorderLayout());
        theTabsInitialized.put(HarvestPanel.name(), theHarvestPanelPanel);
        add(HarvestPanel.name(), theHarvestPanelPanel);
        
        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", BackupData.theDialogFont);
        
        addMlTabListener(new MlTabEventHandler());
    }

    public final void updatePanel(BrowserObject browserobject) {
		
		theHarvestObj = (BrowserHarvestObject)browserobject;

		// A null panel means its tab has not been opened yet. It is filled from theHarvestObj when
		// first built, so nothing is lost by skipping it here.
		if (theInfoPanel != null) {
			theHarvestObj.setObjInfo();
			theInfoPanel.refresh(theHarvestObj.theInfoData);
		}
		
		if (theSessionPasswordPanel != null) {
			// The flag is set before each refresh, both here and when the tab is built lazily, so
			// the session password data always carries isHarvest when this card shows it.
			theHarvestObj.theSessionPasswordData.isHarvest = true;
			theSessionPasswordPanel.refresh(theHarvestObj.theSessionPasswordData);
		}

		if (theHarvestPanel != null) {
			theHarvestPanel.setHostType(theHarvestObj.getHostType());
			theHarvestPanel.refresh(theHarvestObj.theHarvestData);
		}

		if (theVolumeOptionPanel != null) {
			theVolumeOptionPanel.refresh(theHarvestObj.theVolumeOptionData);
		}

    }

    class MlTabEventHandler implements MlTabListener {
        
         public void tabPageChanged(MlTabEvent
                                          mltabevent) {
                                              
			// Ignores tab events raised by any other tab panel.
			if (mltabevent.getSource() == BrowserHarvestCardObject.this) {
				String s = mltabevent.getPageName();
				Object obj = theTabsInitialized.get(s);

				if (obj == null)
					return;

				if (obj instanceof UpdatePanel) { // Panel already created
					((UpdatePanel) obj).setFocus();
					return;
				}

				try {
				Panel panel = (Panel) obj;
				// Status text and a wait cursor cover panel creation and are restored after
				// validate.
				theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
				theBackupData.setWaitCursor();
				if (s.equals(InfoPanel.name())) {
					theInfoPanel = new InfoPanel(theBackupData);
					theInfoPanel.refresh(theHarvestObj.theInfoData);
					panel.add("Center", theInfoPanel);
					theInfoPanel.setFocus();
					// Replacing the placeholder with the built panel sends the next change to this
					// tab down the focus-only path above.
					theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
				} else if (s.equals(HarvestPanel.name())) {
					theHarvestPanel = new HarvestPanel(theBackupData);
					theHarvestPanel.setHostType(theHarvestObj.getHostType());
					theHarvestPanel.refresh(theHarvestObj.theHarvestData);
					panel.add("Center", theHarvestPanel);
					theHarvestPanel.setFocus();
					theTabsInitialized.put(HarvestPanel.name(), theHarvestPanel);
				} else if (s.equals(SessionPasswordPanel.name())) {
					theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
					theHarvestObj.theSessionPasswordData.isHarvest = true;
					theSessionPasswordPanel.refresh(theHarvestObj.theSessionPasswordData);
					panel.add("Center", theSessionPasswordPanel);
					theSessionPasswordPanel.setFocus();
					theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);
				} else {
					// The tab name reaches the failure message as its argument through the shared
					// theObject array.
					theBackupData.theObject[0] = s;
					panel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
				}
				
				validate();
				theBackupData.restoreCursor();
				theBackupData.theBackupPanel.displayStatus();
					
				} catch (Exception e) {e.printStackTrace();}
				}
			} // MlTabEventHandler.tabPageChanged

	} // MlTabEventHandler class
}
