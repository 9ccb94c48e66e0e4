/*
 * Builds the tabbed detail card shown for a directory node in the backup browser. setBackupData
 * creates the tabs. The info tab gets a real InfoPanel, while the filter, session password and
 * volume option tabs start as empty BorderLayout panels, stored in theTabsInitialized under their
 * page names. When a placeholder tab is first selected, the inner handler creates its panel, loads
 * it from theDirectoryObj and stores it in the map in place of the placeholder. updatePanel
 * switches the card to another directory object and refreshes only the panels that already exist.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.FilterPanel;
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

public class BrowserDirectoryCardObject extends MlTabPanel implements CardPanel {
	
    public static String theCardString = "Directory";
	public InfoPanel theInfoPanel;

	public FilterPanel theFilterPanel;

	public SessionPasswordPanel theSessionPasswordPanel;

	public VolumeOptionPanel theVolumeOptionPanel;
	BackupData theBackupData;
	/**
	 * Maps each tab page name to either its placeholder Panel or, once loaded, its real panel. The
	 * handler uses the stored type to tell the two apart.
	 */
	private Hashtable theTabsInitialized;
	/**
	 * The current directory node, set by updatePanel. The lazy loaders read its data objects, so
	 * updatePanel must run before a placeholder tab is first opened.
	 */
	BrowserDirectoryObject theDirectoryObj;
	
    /**
     * Calls init, which adds the tab pages, so each card needs one call; the constructor alone
     * creates no tabs.
     */
    public final void setBackupData(BackupData backupData){
    	theBackupData = backupData;
    	init();
    }
    
    public BrowserDirectoryCardObject(){
		theInfoPanel = null;
		theFilterPanel = null;
		theSessionPasswordPanel = null;
		theVolumeOptionPanel = null;
		theTabsInitialized = new Hashtable();
    }
    
	// Tabs other than the info tab start as empty placeholders and are filled on first selection.
	private void init() {
		theInfoPanel = new InfoPanel(theBackupData);
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);
		Panel panelFilter = new Panel();
		panelFilter.setLayout(new BorderLayout());
		theTabsInitialized.put(FilterPanel.name(), panelFilter);
		add(FilterPanel.name(), panelFilter);
		Panel panelSessionPassword = new Panel();
		panelSessionPassword.setLayout(new BorderLayout());
		theTabsInitialized.put(SessionPasswordPanel.name(), panelSessionPassword);
		add(SessionPasswordPanel.name(), panelSessionPassword);
		Panel panelVolumeOption = new Panel();
		panelVolumeOption.setLayout(new BorderLayout());
		theTabsInitialized.put(VolumeOptionPanel.name(), panelVolumeOption);
		add(VolumeOptionPanel.name(), panelVolumeOption);
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", BackupData.theDialogFont);
		addMlTabListener(new MlTabEventHandler());
	}
	
    class MlTabEventHandler implements MlTabListener
    {

        public void tabPageChanged(MlTabEvent mltabevent)
        {
            // Tab events from any other tab panel are ignored.
            if(mltabevent.getSource() == BrowserDirectoryCardObject.this)
            {
                String s = mltabevent.getPageName();
                Object obj = theTabsInitialized.get(s);
                // Page names that are not in the map are left alone.
                if(obj == null)
                    return;
                // A stored UpdatePanel counts as already loaded and only gets focus. Anything else
                // is cast to Panel below and treated as a placeholder to fill.
                if(obj instanceof UpdatePanel)
                {
                    ((UpdatePanel)obj).setFocus();
                    return;
                }
                try
                {
                    Panel panel = (Panel)obj;
                    // A temporary status message and a wait cursor cover the panel creation; both
                    // are undone after validate.
                    theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
                    theBackupData.setWaitCursor();
                    if(s.equals(InfoPanel.name()))
                    {
                        theInfoPanel = new InfoPanel(theBackupData);
                        theInfoPanel.refresh(theDirectoryObj.theInfoData);
                        panel.add("Center", theInfoPanel);
                        theInfoPanel.setFocus();
                        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                    } else
                    if(s.equals(FilterPanel.name()))
                    {
                        theFilterPanel = new FilterPanel(theBackupData, false, false, false);
                        theFilterPanel.refresh(theDirectoryObj.theFilterData);
                        panel.add("Center", theFilterPanel);
                        theFilterPanel.setFocus();
                        theTabsInitialized.put(FilterPanel.name(), theFilterPanel);
                    } else
                    if(s.equals(SessionPasswordPanel.name()))
                    {
                        theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
                        theSessionPasswordPanel.refresh(theDirectoryObj.theSessionPasswordData);
                        panel.add("Center", theSessionPasswordPanel);
                        theSessionPasswordPanel.setFocus();
                        theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);
                    } else
                    if(s.equals(VolumeOptionPanel.name()))
                    {
                        theVolumeOptionPanel = new VolumeOptionPanel(theBackupData);
                        theVolumeOptionPanel.refresh(theDirectoryObj.theVolumeOptionData);
                        panel.add("Center", theVolumeOptionPanel);
                        theVolumeOptionPanel.setFocus();
                        theTabsInitialized.put(VolumeOptionPanel.name(), theVolumeOptionPanel);
                    } else
                    {
                        // An unknown page name is passed through theBackupData.theObject as the
                        // argument of the Failed.to.load. message, which is shown as a label in
                        // the placeholder.
                        theBackupData.theObject[0] = s;
                        panel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
                    }
                    // validate lays out the newly added panel so it appears in the tab that is
                    // already showing.
                    validate();
                    theBackupData.restoreCursor();
                    theBackupData.theBackupPanel.displayStatus();
                }
                catch(Exception exception)
                {
                	exception.printStackTrace();
                }
            }
        }
    }

	public final void updatePanel(BrowserObject brwObject) {
		theDirectoryObj = (BrowserDirectoryObject) brwObject;
		// Each null check skips a tab that has not been opened yet. Such a tab reads the new
		// object's data when it is first created instead.
		if (theInfoPanel != null) {
			// setObjInfo runs before the refresh, so the info panel gets the lines for this
			// object.
			theDirectoryObj.setObjInfo();
			theInfoPanel.refresh(theDirectoryObj.theInfoData);
		}
		if (theFilterPanel != null) {
			theFilterPanel.refresh(theDirectoryObj.theFilterData);
		}
		if (theSessionPasswordPanel != null) {
			theSessionPasswordPanel.refresh(theDirectoryObj.theSessionPasswordData);
		}
		if (theVolumeOptionPanel != null) {
			theVolumeOptionPanel.refresh(theDirectoryObj.theVolumeOptionData);
		}
	}

}
