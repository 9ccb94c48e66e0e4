/*
 * Tabbed card that shows details for a storage-group node. Its info tab is filled at once, while
 * the second tab starts as an empty placeholder and is built only when the user first opens it.
 * setBackupData must be called first, because init reads the dialog font and passes the backup
 * data to the panels. updatePanel then records the selected storage-group object and refreshes
 * whichever panels exist. The tab listener uses that object when it builds the deferred panel.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserExchangeDBSGCardObject extends MlTabPanel implements CardPanel {

    public static String theCardString = "ExchangeDBSG";
    public InfoPanel theInfoPanel = null;
    public ExchangeDBSGPanel theEXDBSGPanel = null;
    BackupData theBackupData;
    /**
     * Maps tab page names to either a finished panel or a placeholder Panel; the listener tells
     * the two apart and swaps in the real panel after building it.
     */
    private Hashtable theTabsInitialized = new Hashtable();

    /**
     * Set by updatePanel and read by the listener when it builds a deferred tab, so updatePanel
     * must run before such a tab is opened.
     */
    BrowserExchangeDBSGObject theExchangeDBSGObj;

    public BrowserExchangeDBSGCardObject() {
    }

    /**
     * Sets the backup data and builds the tabs.
     */
    public final void setBackupData(BackupData bd) {
        theBackupData = bd;
        init();
    }

    private void init() {
        theInfoPanel = new InfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);

        // Placeholder with BorderLayout, so the real panel can be added at "Center" when the tab
        // is first opened.
        Panel somePanel = new Panel();
        somePanel.setLayout(new BorderLayout());
        theTabsInitialized.put(ExchangeDBSGPanel.name(), somePanel);
        add(ExchangeDBSGPanel.name(), somePanel);
        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", theBackupData.theDialogFont);
        addMlTabListener(new MlTabEventHandler());
    }

    public final void updatePanel(BrowserObject object) {
        theExchangeDBSGObj = (BrowserExchangeDBSGObject) object;
        if (theInfoPanel != null) {
            theExchangeDBSGObj.setObjInfo();
            theInfoPanel.refresh(theExchangeDBSGObj.theInfoData);
        }
        // Stays null until the user first opens the storage-group tab, so until then only the info
        // tab is refreshed.
        if (theEXDBSGPanel != null) {
            theEXDBSGPanel.refresh(theExchangeDBSGObj.theExchangeDBSGData);
        }

    }

    class MlTabEventHandler implements MlTabListener {

        public void tabPageChanged(MlTabEvent event) {
            // Only page changes raised by this card itself are handled.
            if (event.getSource() == BrowserExchangeDBSGCardObject.this) {
                String pageName = event.getPageName();
                Object theObj = theTabsInitialized.get(pageName);
                if (theObj == null) {
                    return;
                }

                // A page already stored as an UpdatePanel only needs focus; placeholder entries
                // fall through and are built below.
                if (theObj instanceof UpdatePanel) {
                    ((UpdatePanel) theObj).setFocus();
                    return;
                }
                try {
                    Panel somePanel = (Panel) theObj;
                    // A loading status and wait cursor are shown while the panel is constructed;
                    // both are reset after validate.
                    theBackupData.theBackupPanel.setTempStatus(StrConst.Loading_classes);
                    theBackupData.setWaitCursor();

                    if (pageName.equals(InfoPanel.name())) {
                        theInfoPanel = new InfoPanel(theBackupData);
                        theInfoPanel.refresh(theExchangeDBSGObj.theInfoData);
                        somePanel.add("Center", theInfoPanel);
                        theInfoPanel.setFocus();
                        // Replacing the map entry turns the placeholder into the built panel, so
                        // later visits do not build it again.
                        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                    } else if (pageName.equals(ExchangeDBSGPanel.name())) {
                        theEXDBSGPanel = new ExchangeDBSGPanel(theBackupData);
                        theEXDBSGPanel.refresh(theExchangeDBSGObj.theExchangeDBSGData);
                        somePanel.add("Center", theEXDBSGPanel);
                        theEXDBSGPanel.setFocus();
                        theTabsInitialized.put(ExchangeDBSGPanel.name(), theEXDBSGPanel);
                    } else {
                        // A placeholder page with an unknown name gets a failure label, with the
                        // page name passed as the message argument through
                        // theBackupData.theObject.
                        theBackupData.theObject[0] = pageName;
                        somePanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
                    }
                    // validate lays out the newly added child so it appears without a resize.
                    validate();
                    theBackupData.restoreCursor();
                    theBackupData.theBackupPanel.displayStatus();
                }   // end of try
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }       // end of method tabPageChanged
    }
}
