/*
 * Tabbed property card for a Sybase browser object, with Info, session password and Sybase pages.
 * setBackupData must run first: init builds the Info page at once and registers empty BorderLayout
 * placeholders for the other two, keyed by page name. updatePanel stores the selected object and
 * refreshes whichever pages already exist, and the tab listener builds a deferred page the first
 * time its tab is shown. Both paths that touch the session password page also set the IS_SYBASE
 * property on the object's session password data.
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

public class BrowserSybaseCardObject extends MlTabPanel implements CardPanel {
    public static String theCardString = "Sybase";
    
    public InfoPanel theInfoPanel        = null;
    public SybasePanel theSybasePanel      = null;
    public SessionPasswordPanel theSessionPasswordPanel = null;    

    BackupData          theBackupData;
    /**
     * Maps each page name to either its placeholder Panel or its built page.
     */
    private Hashtable   theTabsInitialized = new Hashtable();
    BrowserSybaseObject  theSybaseObj;

    public final void setBackupData(BackupData data) {
        this.theBackupData = data;
        init();
    }

    private void init() {
        theInfoPanel = new InfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);

        // create and add session password panel
        Panel pwdPanel = new Panel();
        pwdPanel.setLayout(new BorderLayout());
        theTabsInitialized.put(SessionPasswordPanel.name(), pwdPanel);
        add(SessionPasswordPanel.name(), pwdPanel);

        // create and add tab for sybaseAgent
        Panel canPanel = new Panel();
        canPanel.setLayout(new BorderLayout());
        theTabsInitialized.put(SybasePanel.name(), canPanel);
        add(SybasePanel.name(), canPanel);

        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", theBackupData.theDialogFont);
        addMlTabListener(new MlTabEventHandler());
    }

    /**
     * The cast means only BrowserSybaseObject is accepted; the object is kept so pages built later
     * can be filled from it.
     */
    public final void updatePanel(BrowserObject obj) {
        theSybaseObj = (BrowserSybaseObject) obj;
        if (theInfoPanel != null) {
            theSybaseObj.setObjInfo();
            theInfoPanel.refresh(theSybaseObj.theInfoData);
        }
        if (theSessionPasswordPanel != null) {
            theSessionPasswordPanel.refresh(theSybaseObj.theSessionPasswordData);
            // IS_SYBASE is set to true after the page refresh, both here and when the page is
            // first built.
            theSybaseObj.theSessionPasswordData.setProperty("IS_SYBASE", new Boolean(true));
        }        
        if (theSybasePanel != null) {
            theSybasePanel.refresh(theSybaseObj.theSybaseData);
        }
    }

    class MlTabEventHandler implements MlTabListener {
        public void tabPageChanged(MlTabEvent e) {
            // Events from any other source are ignored.
            if ( e.getSource() != BrowserSybaseCardObject.this ) return;
            String pageName = e.getPageName();
            Object  panel = theTabsInitialized.get(pageName);

            // Unknown names are dropped, and built pages that implement UpdatePanel only take
            // focus.
            if (panel == null)              return;
            if (panel instanceof UpdatePanel) {
                (((UpdatePanel) panel)).setFocus();
                return;
            }

            try {
                // placeholder panel: create the real page on first display
                Panel thePanel = (Panel) panel;

                // The status text and wait cursor cover the build and are restored only when no
                // exception is thrown, since the catch block only prints the trace.
                theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
                theBackupData.setWaitCursor();

                if (pageName.equals(InfoPanel.name())) {
                    theInfoPanel = new InfoPanel(theBackupData);
                    // Requires updatePanel to have set theSybaseObj first.
                    theInfoPanel.refresh(theSybaseObj.theInfoData);
                    thePanel.add(BorderLayout.CENTER, theInfoPanel);
                    theInfoPanel.setFocus();
                    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                }
                else if (pageName.equals(SybasePanel.name())) {
                    theSybasePanel = new SybasePanel(theBackupData);
                    theSybasePanel.refresh(theSybaseObj.theSybaseData);
                    thePanel.add(BorderLayout.CENTER, theSybasePanel);
                    theSybasePanel.setFocus();
                    theTabsInitialized.put(SybasePanel.name(), theSybasePanel);
                }
                else if (pageName.equals(SessionPasswordPanel.name())) {
                    theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
                    theSessionPasswordPanel.refresh(theSybaseObj.theSessionPasswordData);
                    thePanel.add(BorderLayout.CENTER, theSessionPasswordPanel);
                    theSessionPasswordPanel.setFocus();
                    theTabsInitialized.put(SessionPasswordPanel.name(), theSessionPasswordPanel);                    
                    // Marks the session data as Sybase when the page is first built, matching
                    // updatePanel.
                    theSybaseObj.theSessionPasswordData.setProperty("IS_SYBASE", new Boolean(true));
                }                
                else {
                    // Other names show a localized failure label, with the page name placed in
                    // theObject[0] as the message argument.
                    theBackupData.theObject[0] = pageName;
                    String s = StringSet.getString("Failed.to.load.", theBackupData.theObject);
                    thePanel.add(BorderLayout.CENTER, new Label(s));
                }
                // Lays out the newly added page.
                validate();
                
                theBackupData.restoreCursor();
                theBackupData.theBackupPanel.displayStatus();   
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
