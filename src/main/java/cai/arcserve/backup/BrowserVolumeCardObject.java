/*
 * Tabbed property card for a volume in the backup browser. setBackupData must be called first: it
 * builds the Info tab at once and registers empty placeholder panels for the filter,
 * session-password, Unix disk-access and volume-option tabs. updatePanel binds a
 * BrowserVolumeObject and refreshes whichever tab panels already exist. The tab listener builds a
 * placeholder's real panel the first time its page is shown and replaces the map entry, so later
 * visits only move focus. The NAS flag, taken from whether the volume's parent is a NAS host, is
 * pushed into the filter, session-password and verification data before they refresh.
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

public class BrowserVolumeCardObject extends MlTabPanel implements CardPanel {
    public static String theCardString = "Volume";
    public InfoPanel theInfoPanel = null;
    public FilterPanel theFilterPanel = null;
    public SessionPasswordPanel theSessionPasswordPanel = null;
    public UnixDiskAccessPanel theUnixDiskAccessPanel = null;
    public VolumeOptionPanel theVolumeOptionPanel = null;
    BackupData theBackupData;
    /**
     * Maps each tab name to the component registered for it: the Info panel or a bare placeholder
     * at first, then the built panel once its tab has been loaded.
     */
    private Hashtable theTabsInitialized = new Hashtable();
    /**
     * Must be bound through updatePanel before any tab event arrives, because the listener reads
     * its parent right away.
     */
    BrowserVolumeObject theVolumeObj;
    private boolean isNAS = false;
    private boolean isNW=false;

    /**
     * Call once before anything else: each call runs init, and init adds all five tabs.
     */
    public final void setBackupData(BackupData bd) {
        theBackupData = bd;
        init();
    }

    private void init() {
        theInfoPanel = new InfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        // Only the Info tab is built up front, so the other four panel fields stay null until
        // their tab is first shown.
        add(InfoPanel.name(), theInfoPanel);

        // BorderLayout lets the real panel, added later at "Center", fill the placeholder.
        Panel ffa =  new Panel();
        ffa.setLayout(new BorderLayout());
        theTabsInitialized.put(FilterPanel.name(), ffa);
        add(FilterPanel.name(), ffa);

        Panel sppp = new Panel();
        sppp.setLayout(new BorderLayout());
        theTabsInitialized.put(SessionPasswordPanel.name(), sppp);
        add(SessionPasswordPanel.name(), sppp);

        Panel udpp = new Panel();
        udpp.setLayout(new BorderLayout());
        theTabsInitialized.put(UnixDiskAccessPanel.name(), udpp);
        add(UnixDiskAccessPanel.name(), udpp);

        Panel vopp = new Panel();
        vopp.setLayout(new BorderLayout());
        theTabsInitialized.put(VolumeOptionPanel.name(), vopp);
        add(VolumeOptionPanel.name(), vopp);

        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", theBackupData.theDialogFont);
        addMlTabListener(new MlTabEventHandler());
    }

    /**
     * The argument must be a BrowserVolumeObject or the cast throws. Tabs not yet built are
     * skipped here and are filled from the bound volume when they are first shown.
     */
    public final void updatePanel(BrowserObject thisObj) {
        theVolumeObj = (BrowserVolumeObject) thisObj;
        isNAS = theVolumeObj.getParent()instanceof BrowserNASHostObject;
        if (theInfoPanel != null) {
            // setObjInfo builds theInfoData only once per volume object, so later updates for the
            // same volume refresh from the lines already built.
            theVolumeObj.setObjInfo();
            theInfoPanel.refresh(theVolumeObj.theInfoData);
        }
        if (theFilterPanel != null) {
            theFilterPanel.setisNAS(isNAS);
            theFilterPanel.refresh(theVolumeObj.theFilterData);
        }
        if (theSessionPasswordPanel != null) {
            theVolumeObj.theSessionPasswordData.isNAS = isNAS;
            theSessionPasswordPanel.refresh(theVolumeObj.theSessionPasswordData);
        }
        if(theUnixDiskAccessPanel!=null)
            theUnixDiskAccessPanel.refresh(theVolumeObj.theUnixDiskAccessData);
        if(theVolumeOptionPanel != null){
            theVolumeObj.theVolumeOptionData.theVerificationData.isNAS = isNAS;
            theVolumeOptionPanel.refresh(theVolumeObj.theVolumeOptionData);
        }
    }

    class MlTabEventHandler implements MlTabListener {
        public void tabPageChanged(MlTabEvent e) {
            isNAS = theVolumeObj.getParent() instanceof BrowserNASHostObject;
            if (e.getSource() == BrowserVolumeCardObject.this) {
                String pageName = e.getPageName();
                Object po = theTabsInitialized.get(pageName);
                // Page names that were never registered are ignored.
                if (po == null) // Unknown page
                    return;
                // An entry that is already an UpdatePanel means the tab was built before, so it
                // only takes focus.
                if (po instanceof UpdatePanel) {
                    ((UpdatePanel) po).setFocus();
                    return;
                }

                // Tab not yet initialized
                try {
                    Panel wasteLand = (Panel) po;

                    // The status text and wait cursor set here are undone after validate below on
                    // the normal path.
                    theBackupData.theBackupPanel.setTempStatus(StringSet
                            .getString("Loading.classes"));
                    theBackupData.setWaitCursor();

                    // Each branch builds the panel, fills it from the bound volume, centres it in
                    // the placeholder, focuses it and replaces the map entry so the next visit
                    // takes the UpdatePanel path.
                    if (pageName.equals(InfoPanel.name())) {
                        theInfoPanel = new InfoPanel(theBackupData);
                        theInfoPanel.refresh(theVolumeObj.theInfoData);
                        wasteLand.add("Center", theInfoPanel);
                        theInfoPanel.setFocus();
                        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                    } else if (pageName.equals(FilterPanel.name())) {
                        // The NAS flag goes into the filter panel through its constructor here,
                        // while updatePanel passes it in with setisNAS.
                        theFilterPanel = new FilterPanel(theBackupData, isNAS,false,false);
                        theFilterPanel.refresh(theVolumeObj.theFilterData);
                        wasteLand.add("Center", theFilterPanel);
                        theFilterPanel.setFocus();
                        theTabsInitialized.put(FilterPanel.name(),
                                theFilterPanel);
                    } else if (pageName.equals(SessionPasswordPanel.name())) {
                        theSessionPasswordPanel = new SessionPasswordPanel(
                                theBackupData);
                        theVolumeObj.theSessionPasswordData.isNAS = isNAS;
                        theSessionPasswordPanel.refresh(theVolumeObj.theSessionPasswordData);
                        wasteLand.add("Center", theSessionPasswordPanel);
                        theSessionPasswordPanel.setFocus();
                        theTabsInitialized.put(SessionPasswordPanel.name(),
                                theSessionPasswordPanel);
                    } else if (pageName.equals(UnixDiskAccessPanel.name())) {
                        theUnixDiskAccessPanel = new UnixDiskAccessPanel(theBackupData);
                        theUnixDiskAccessPanel.refresh(theVolumeObj.theUnixDiskAccessData);
                        wasteLand.add("Center", theUnixDiskAccessPanel);
                        theUnixDiskAccessPanel.setFocus();
                        theTabsInitialized.put(UnixDiskAccessPanel.name(),
                                theUnixDiskAccessPanel);
                    } else if (pageName.equals(VolumeOptionPanel.name())) {
                        theVolumeOptionPanel = new VolumeOptionPanel(theBackupData);
                        theVolumeObj.theVolumeOptionData.theVerificationData.isNAS = isNAS;
                        theVolumeOptionPanel.refresh(theVolumeObj.theVolumeOptionData);
                        wasteLand.add("Center", theVolumeOptionPanel);
                        theVolumeOptionPanel.setFocus();
                        theTabsInitialized.put(VolumeOptionPanel.name(), theVolumeOptionPanel);
                    }
                    else {
                        // A registered name that matches no branch gets a "failed to load" label,
                        // with the page name passed through theBackupData.theObject[0].
                        theBackupData.theObject[0] = pageName;
                        wasteLand.add("Center", new Label(StringSet
                                .getString("Failed.to.load.",
                                        theBackupData.theObject)));
                    }
                    // Lays out the panel just added to the placeholder.
                    validate();
                    theBackupData.restoreCursor();
                    theBackupData.theBackupPanel.displayStatus();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }
}
