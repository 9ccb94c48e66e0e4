/*
 * Builds the tab panel for a selected BrowserMSSQLFPObject. init adds only an info tab, which is
 * filled from the object's info data. The object is first read from the selected row of the source
 * view tree and later replaced by updatePanel. The inner listener builds a panel for a selected
 * tab whose map entry is still a plain Panel, and only focuses one that is an UpdatePanel.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.MSSQLInfoPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserMSSQLFPCardObject extends MlTabPanel implements CardPanel {
    /**
     * Card string.
     */
    public static String theCardString = "MSSQLFP";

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
    private BrowserMSSQLFPObject theFPObj;

    /**
     * Maps each page name to its placeholder or to the built panel; init puts only the info panel
     * here.
     */
    private Hashtable theTabsInitialized = new Hashtable();

    public final void setBackupData(BackupData theBackupData) {
        this.theBackupData = theBackupData;
        // init uses theBackupData for the tree lookup, the info panel and the tab font, so the
        // field is set first.
        init();
    }

    private void init() {
        // The cast requires the selected row's column 1 "rowUserObject" to be a
        // BrowserMSSQLFPObject when setBackupData runs.
        int r = theBackupData.theSourceViewPanel.theTree.getSelectedRow();
        theFPObj = (BrowserMSSQLFPObject) theBackupData.theSourceViewPanel.theTree
                .getRowValue(1, r, "rowUserObject");
        theInfoPanel = new MSSQLInfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        // The info panel is added directly rather than as a placeholder, so it is the panel
        // updatePanel refreshes.
        add(InfoPanel.name(), theInfoPanel);

        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", theBackupData.theDialogFont);

        addMlTabListener(new MlTabEventHandler());
    }
    
    public final void updatePanel(BrowserObject inObj) {
        theFPObj = (BrowserMSSQLFPObject) inObj;

        // After setBackupData, each call fills the info panel from the new object, whose
        // setObjInfo returns early once its info has been loaded.
        if (theInfoPanel != null) {
            theFPObj.setObjInfo();
            theInfoPanel.refresh(theFPObj.theInfoData);
        }
    }
    
    class MlTabEventHandler implements MlTabListener {

        /**
         * Skips events from another tab panel and page names with no map entry. A stored
         * UpdatePanel is only focused; any other entry is cast to a placeholder Panel and filled
         * under a loading status and wait cursor.
         */
        public void tabPageChanged(MlTabEvent e) {
            if (e.getSource() != BrowserMSSQLFPCardObject.this)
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
                    theInfoPanel.refresh(theFPObj.theInfoData);
                    thePane.add("Center", theInfoPanel); // $NON-NLS-1$
                    theInfoPanel.setFocus();
                    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                } else if (pageName.equals(MSSQLDataBasePanel.name())) {
                    // This branch adds and focuses a new database panel without a refresh call.
                    theDataBasePanel = new MSSQLDataBasePanel(theBackupData);
                    thePane.add("Center", theDataBasePanel); // $NON-NLS-1$
                    theDataBasePanel.setFocus();
                    theTabsInitialized.put(MSSQLDataBasePanel.name(),
                            theDataBasePanel);
                } else {
                    // For any other page name, a label reports the load failure, with the page
                    // name passed as the message argument.
                    theBackupData.theObject[0] = pageName;
                    thePane.add("Center", new Label(StringSet
                            .getString("Failed.to.load.",
                                    theBackupData.theObject)));
                }
                validate();
                theBackupData.restoreCursor();
                theBackupData.theBackupPanel.displayStatus();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    } // end inner class
}
