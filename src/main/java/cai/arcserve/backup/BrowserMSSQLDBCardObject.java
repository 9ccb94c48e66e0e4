/*
 * Builds the tab panel for a selected MSSQL database. It always has an info tab, and it has a
 * database tab only when the database is accessible. The database object is first read from the
 * selected row of the source view tree and is later replaced by updatePanel. The info panel is
 * built at once. The database tab starts as an empty BorderLayout placeholder that the inner
 * listener replaces with a real panel on first selection, using theTabsInitialized to tell the two
 * apart.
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
 * This class controls the creation and the display of the tabbed panel on the
 * right side of the 'Backup Manager'. It contains an 'Info panel' and, for an
 * accessible database, a 'Database panel'.
 * 
 */
public class BrowserMSSQLDBCardObject extends MlTabPanel implements CardPanel {

    /**
     * Card string.
     */
    public static String theCardString = "MSSQLDB";

    /**
     * Info panel.
     */
    public MSSQLInfoPanel theInfoPanel = null;

    /**
     * Data base panel 
     */
    public MSSQLDataBasePanel theDataBasePanel = null;

    /**
     * Back up data object.
     */
    private BackupData theBackupData;

    /**
     * Selected browser object.
     */
    private BrowserMSSQLDBObject theDBObj;

    /**
     * Maps each page name to its placeholder or to the built panel, and is shared by init and the
     * listener.
     */
    private Hashtable theTabsInitialized = new Hashtable();

    /**
     * Sets the backup data and builds the panels.
     */
    public final void setBackupData(BackupData theBackupData) {
        this.theBackupData = theBackupData;
        // init needs theBackupData for the tree lookup, the info panel and the tab font.
        init();
    }

    /**
     * Create the panels and define the components.
     */
    private void init() {
        // Column 1 of the selected row holds the browser object as "rowUserObject"; the cast means
        // setBackupData expects a database row to be selected.
        int r = theBackupData.theSourceViewPanel.theTree.getSelectedRow();
        theDBObj = (BrowserMSSQLDBObject) theBackupData.theSourceViewPanel.theTree
                .getRowValue(1, r, "rowUserObject");
        theInfoPanel = new MSSQLInfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);

        // An inaccessible database gets no database tab, so only the info tab appears.
        if (theDBObj.isAccessible()) {
            Panel thePanel = new Panel();
            thePanel.setLayout(new BorderLayout());
            theTabsInitialized.put(MSSQLDataBasePanel.name(), thePanel);
            add(MSSQLDataBasePanel.name(), thePanel);
        }
       
        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", theBackupData.theDialogFont);

        addMlTabListener(new MlTabEventHandler());
    }

    /**
     * Change selected tree object.
     */
    public final void updatePanel(BrowserObject inObj) {
        theDBObj = (BrowserMSSQLDBObject) inObj;

        // theInfoPanel is set by init, so this branch runs on every call once setBackupData has
        // run.
        if (theInfoPanel != null) {
            theDBObj.setObjInfo();
            theInfoPanel.refresh(theDBObj.theInfoData);
        }

        // The database panel is hidden when the new object is inaccessible.
        if (theDataBasePanel != null) {
            // The panel is refreshed only for an accessible database and is then shown or hidden.
            // The tab itself stays, so selecting an inaccessible database after an accessible one
            // leaves that tab with its panel hidden.
            if (theDBObj.isAccessible()) {
                theDataBasePanel
                        .refresh(theDBObj);
            }
            theDataBasePanel.setVisible(theDBObj.isAccessible());
            validate();
        }
    }

    class MlTabEventHandler implements MlTabListener {

        /**
         * Ignores events from other tab panels and unknown page names. It only focuses a stored
         * UpdatePanel; otherwise it builds the tab's panel under a loading status and wait cursor.
         */
        public void tabPageChanged(MlTabEvent e) {
            if (e.getSource() != BrowserMSSQLDBCardObject.this)
                return;

            String pageName = e.getPageName();
            Object pane = theTabsInitialized.get(pageName);
            if (pane == null)
                return;
            if (pane instanceof UpdatePanel) {
                ((UpdatePanel) pane).setFocus();
                return;
            }

            try {
                Panel thePane = (Panel) pane;

                theBackupData.theBackupPanel.setTempStatus(StringSet
                        .getString("Loading.classes")); // $NON-NLS-1$
                theBackupData.setWaitCursor();

                if (pageName.equals(InfoPanel.name())) {
                    theInfoPanel = new MSSQLInfoPanel(theBackupData);
                    theInfoPanel.refresh(theDBObj.theInfoData);
                    thePane.add("Center", theInfoPanel); // $NON-NLS-1$
                    theInfoPanel.setFocus();
                    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                    
                } else if (pageName.equals(MSSQLDataBasePanel.name())) {
                    theDataBasePanel = new MSSQLDataBasePanel(theBackupData);
                    theDataBasePanel
                            .refresh(theDBObj);
                    thePane.add("Center", theDataBasePanel); // $NON-NLS-1$
                    theDataBasePanel.setFocus();
                    theTabsInitialized.put(MSSQLDataBasePanel.name(),
                            theDataBasePanel);
                    
                } else {
                    // Any other page name shows a load-failure label, with the page name as its
                    // message argument.
                    theBackupData.theObject[0] = pageName;
                    thePane.add("Center", new Label(StringSet
                            .getString("Failed.to.load.",
                                    theBackupData.theObject)));
                }
                // validate lays out the new child before the cursor and status bar are restored.
                validate();
                theBackupData.restoreCursor();
                theBackupData.theBackupPanel.displayStatus();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    } // end inner class

}
