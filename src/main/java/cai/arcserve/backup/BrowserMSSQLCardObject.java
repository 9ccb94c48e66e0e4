/*
 * Builds a three-tab panel for a selected MSSQL browser object and fills each tab from that
 * object's data. Only the info tab gets its real panel at build time. The session-password and
 * MSSQL tabs start as empty BorderLayout placeholders, and the inner tab listener swaps in the
 * real panel the first time each tab is selected. theTabsInitialized is shared by init and the
 * listener. updatePanel records the current browser object, which the listener reads when it
 * builds a tab, and refreshes only panels that already exist.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.MSSQLInfoPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

/**
 * This class controls the creation and the display of the tabbed panel
 * on the right side of the 'Backup Manager'.
 * It contains an 'Info panel', a 'SessionPassword panel' and an 'MSSQL panel'.
 * 
 */
public class BrowserMSSQLCardObject extends MlTabPanel implements CardPanel {

    /**
     * Card string.
     */
    public static String theCardString = "MSSQL";

    /**
     * Info panel.
     */
    public MSSQLInfoPanel theInfoPanel = null;

    /**
     * MSSQL panel
     */
    public MSSQLPanel theMSSQLPanel = null;

    /**
     * SessionPassword panel.
     */
    public SessionPasswordPanel theSessionPasswordPanel = null;

    /**
     * Back up  data object.
     */
    private BackupData theBackupData;

    /**
     * Browser object selected.
     */
    private BrowserMSSQLObject theBrowserMSSQL;

    /**
     * Maps each tab page name to its placeholder Panel, or to the real panel once the listener has
     * built it; the listener uses the stored type to decide whether a tab still needs building.
     */
    private Hashtable theTabsInitialized = new Hashtable();

    /**
     * Sets the backup data and builds the panels.
     */
    public final void setBackupData(BackupData theBackupData) {
        this.theBackupData = theBackupData;
        // init reads theBackupData to build the info panel and to set the tab font, so the field
        // must be assigned first.
        init();
    }

    /**
     * Create the panels and define the components.
     */
    public void init() {
        theInfoPanel = new MSSQLInfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        // The info panel is created and added at once, so it is the only panel that updatePanel
        // can refresh before any tab is clicked.
        add(InfoPanel.name(), theInfoPanel);

        Panel sessPanel = new Panel();
        sessPanel.setLayout(new BorderLayout());
        theTabsInitialized.put(SessionPasswordPanel.name(), sessPanel);
        add(SessionPasswordPanel.name(), sessPanel);

        Panel thePanel = new Panel();
        thePanel.setLayout(new BorderLayout());
        theTabsInitialized.put(MSSQLPanel.name(), thePanel);
        add(MSSQLPanel.name(), thePanel);

        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", theBackupData.theDialogFont);

        addMlTabListener(new MlTabEventHandler());

    }

    /**
     * Change selected tree object.
     */
    public void updatePanel(BrowserObject inObj) {

        // Kept so that a tab built later by the listener is filled from the object selected now.
        theBrowserMSSQL = (BrowserMSSQLObject) inObj;
 
        // Each refresh is guarded by a null check because the session-password and MSSQL panels
        // stay null until their tabs are first selected.
        if (theInfoPanel != null) {
            theBrowserMSSQL.setObjInfo();
            theInfoPanel.refresh(theBrowserMSSQL.theInfoData);
        }

        if (theSessionPasswordPanel != null) {
            // The flag is set on the session-password data before every refresh, here and in the
            // listener alike.
            theBrowserMSSQL.theSessionPasswordData.isMSSQL = true;
            theSessionPasswordPanel
                    .refresh(theBrowserMSSQL.theSessionPasswordData);
        }
        
        if (theMSSQLPanel != null) {
            theMSSQLPanel
                    .refresh(theBrowserMSSQL.theMSSQLData);
        }
    }

    class MlTabEventHandler implements MlTabListener {

        /**
         * Ignores events from other tab panels and page names with no map entry. A tab whose
         * stored panel is an UpdatePanel is only focused; otherwise the tab's panel is built
         * inside the placeholder while a loading status and wait cursor are shown.
         */
        public void tabPageChanged(MlTabEvent e) {
            if (e.getSource() != BrowserMSSQLCardObject.this)
                return;

            String pageName = e.getPageName();
            Object pane = theTabsInitialized.get(pageName);
            if (pane == null)
                return;
            // A built panel is stored back under its page name, so if it is an UpdatePanel a later
            // selection of the same tab ends here and no second panel is created.
            if (pane instanceof UpdatePanel) {
                ((UpdatePanel) pane).setFocus();
                return;
            }

            try {
                Panel thePane = (Panel) pane;

                theBackupData.theBackupPanel.setTempStatus(StringSet
                        .getString("Loading.classes")); // $NON-NLS-1$
                theBackupData.setWaitCursor();

                // Each branch creates the panel, fills it from the current browser object, adds it
                // to the placeholder's centre, focuses it and replaces the map entry.
                if (pageName.equals(InfoPanel.name())) {
                    theInfoPanel = new MSSQLInfoPanel(theBackupData);
                    theInfoPanel.refresh(theBrowserMSSQL.theInfoData);
                    thePane.add("Center", theInfoPanel); // $NON-NLS-1$
                    theInfoPanel.setFocus();
                    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                    
                } else if (pageName.equals(MSSQLPanel.name())) {
                    theMSSQLPanel = new MSSQLPanel(theBackupData);
                    theMSSQLPanel.refresh(theBrowserMSSQL.theMSSQLData);
                    thePane.add("Center", theMSSQLPanel); // $NON-NLS-1$
                    theMSSQLPanel.setFocus();
                    theTabsInitialized.put(MSSQLPanel.name(), theMSSQLPanel);
                    
                } else if (pageName.equals(SessionPasswordPanel.name())) {
                    theSessionPasswordPanel = new SessionPasswordPanel(
                            theBackupData);
                    theBrowserMSSQL.theSessionPasswordData.isMSSQL = true;
                    theSessionPasswordPanel
                            .refresh(theBrowserMSSQL.theSessionPasswordData);
                    thePane.add("Center", theSessionPasswordPanel); // $NON-NLS-1$
                    theSessionPasswordPanel.setFocus();
                    theTabsInitialized.put(SessionPasswordPanel.name(),
                            theSessionPasswordPanel);

                } else {
                    // For any other page name, the placeholder shows a load-failure message, with
                    // the page name passed as the message argument through
                    // theBackupData.theObject.
                    theBackupData.theObject[0] = pageName;
                    thePane.add("Center", new Label(StringSet
                            .getString("Failed.to.load.",
                                    theBackupData.theObject)));
                }

                // Lays out the newly added component before the cursor and status bar are
                // restored.
                validate();
                theBackupData.restoreCursor();
                theBackupData.theBackupPanel.displayStatus();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    } // end inner class

}
