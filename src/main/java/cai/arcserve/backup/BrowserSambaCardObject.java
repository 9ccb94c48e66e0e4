/*
 * Builds the tabbed property card for a Samba browser object, with Info, session password, Samba
 * and volume option pages. setBackupData must be called first: it stores the backup data and runs
 * init, which adds a real InfoPanel and empty BorderLayout placeholders for the other three pages,
 * each keyed by page name in theTabsInitialized. updatePanel records the selected object and
 * refreshes each page that has already been built. The tab listener builds a placeholder's real
 * page the first time its tab is shown and stores that page under the same name, so later visits
 * find the built page instead of the placeholder.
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

public class BrowserSambaCardObject extends MlTabPanel implements CardPanel {
    public static String theCardString = "Samba";
    
    /**
     * Page fields stay null until their page is built, and updatePanel skips any that are still
     * null.
     */
    public InfoPanel theInfoPanel        = null;
    public SambaPanel theSambaPanel      = null;
    public SessionPasswordPanel theSessionPasswordPanel = null;    
    public VolumeOptionPanel theVolumeOptionPanel       = null;

    BackupData          theBackupData;
    /**
     * Maps each tab's page name to either its empty Panel placeholder or its built page; the tab
     * handler decides what to do by which of these it finds.
     */
    private Hashtable   theTabsInitialized = new Hashtable();
    BrowserSambaObject  theSambaObj;

    /**
     * Must be called before the card is used, because init reads theBackupData.theDialogFont and
     * every page constructor takes the backup data.
     */
    public final void setBackupData(BackupData data) {
        this.theBackupData = data;
        init();
    }

    private void init() {
        // The Info page is built at once rather than deferred, so it exists for the first
        // updatePanel call.
        theInfoPanel = new InfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);

        // create and add session password panel
        Panel pwdPanel = new Panel();
        pwdPanel.setLayout(new BorderLayout());
        theTabsInitialized.put(SessionPasswordPanel.name(), pwdPanel);
        add(SessionPasswordPanel.name(), pwdPanel);

        // create and add tab for sambaAgent
        Panel canPanel = new Panel();
        canPanel.setLayout(new BorderLayout());
        theTabsInitialized.put(SambaPanel.name(), canPanel);
        add(SambaPanel.name(), canPanel);

        // create and add tab for Volume option
        Panel volPanel = new Panel();
        volPanel.setLayout(new BorderLayout());
        theTabsInitialized.put(VolumeOptionPanel.name(), volPanel);
        add(VolumeOptionPanel.name(), volPanel);
       
        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", theBackupData.theDialogFont);
        addMlTabListener(new MlTabEventHandler());
    }

    /**
     * The cast means only BrowserSambaObject instances may be passed. The object is stored so the
     * tab handler can fill pages that are built later, and setObjInfo runs before the Info refresh
     * so the info list is filled by then.
     */
    public final void updatePanel(BrowserObject obj) {
        theSambaObj = (BrowserSambaObject) obj;
        if (theInfoPanel != null) {
            theSambaObj.setObjInfo();
            theInfoPanel.refresh(theSambaObj.theInfoData);
        }
        if (theSessionPasswordPanel != null) {
            theSessionPasswordPanel.refresh(theSambaObj.theSessionPasswordData);
        }        
        if (theSambaPanel != null) {
            // The host type is set before refresh, both here and when the page is first built.
            theSambaPanel.setHostType(theSambaObj.getHostType());
            theSambaPanel.refresh(theSambaObj.theSambaData);
        }
        if (theVolumeOptionPanel != null) {
            theVolumeOptionPanel.refresh(theSambaObj.theVolumeOptionData);
        }
    }

    class MlTabEventHandler implements MlTabListener {
        public void tabPageChanged(MlTabEvent e) {
            // Ignores page changes whose source is not this card.
            if ( e.getSource() != BrowserSambaCardObject.this ) return;
            String pageName = e.getPageName();
            Object  panel = theTabsInitialized.get(pageName);

            // Unknown page names are ignored, and a built page that implements UpdatePanel only
            // gets focus.
            if (panel == null)              return;
            if (panel instanceof UpdatePanel) {
                (((UpdatePanel) panel)).setFocus();
                return;
            }

            try {
                // placeholder panel: create the real page on first display
                Panel thePanel = (Panel) panel;

                // The loading status and wait cursor cover the page build and are reset after
                // validate on the normal path; the catch block only prints the stack trace.
                theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
                theBackupData.setWaitCursor();

                if (pageName.equals(InfoPanel.name())) {
                    theInfoPanel = new InfoPanel(theBackupData);
                    // Deferred pages read their data from theSambaObj, so updatePanel must have
                    // run before such a page is first shown.
                    theInfoPanel.refresh(theSambaObj.theInfoData);
                    thePanel.add(BorderLayout.CENTER, theInfoPanel);
                    theInfoPanel.setFocus();
                    // Putting the built page under the same name replaces the placeholder entry in
                    // the map.
                    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                }
                else if (pageName.equals(SambaPanel.name())) {
                    theSambaPanel = new SambaPanel(theBackupData);
                    theSambaPanel.setHostType(theSambaObj.getHostType());
                    theSambaPanel.refresh(theSambaObj.theSambaData);
                    thePanel.add(BorderLayout.CENTER, theSambaPanel);
                    theSambaPanel.setFocus();
                    theTabsInitialized.put(SambaPanel.name(), theSambaPanel);
                }
                else if (pageName.equals(SessionPasswordPanel.name())) {
                    theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
                    theSessionPasswordPanel.refresh(theSambaObj.theSessionPasswordData);
                    thePanel.add(BorderLayout.CENTER, theSessionPasswordPanel);
                    theSessionPasswordPanel.setFocus();
                    theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);                    
                }                
                else if (pageName.equals(VolumeOptionPanel.name())) {
                    theVolumeOptionPanel = new VolumeOptionPanel(theBackupData);
                    theVolumeOptionPanel.refresh(theSambaObj.theVolumeOptionData);
                    thePanel.add(BorderLayout.CENTER, theVolumeOptionPanel);
                    theVolumeOptionPanel.setFocus();
                    theTabsInitialized.put(VolumeOptionPanel.name(), theVolumeOptionPanel);                    
                }                
                else {
                    // Unrecognised page names get a label built from the Failed.to.load. string,
                    // with the name passed as its argument through the shared theObject array.
                    theBackupData.theObject[0] = pageName;
                    String s = StringSet.getString("Failed.to.load.", theBackupData.theObject);
                    thePanel.add(BorderLayout.CENTER, new Label(s));
                }
                // Lays the card out again so the newly added page is sized and shown.
                validate();
                
                theBackupData.restoreCursor();
                theBackupData.theBackupPanel.displayStatus();   
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
