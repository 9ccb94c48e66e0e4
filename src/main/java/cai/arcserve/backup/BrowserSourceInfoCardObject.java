/*
 * Tabbed card with a single Info page, used for objects whose card name is "SourceInfo".
 * setBackupData must be called first to build the InfoPanel, set the tab styling and register the
 * tab listener. updatePanel then stores the selected BrowserSourceInfoObject, has it fill its info
 * list and refreshes the page. The listener follows the same build-on-first-display pattern as the
 * other cards, although here the Info page is created up front.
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

public class BrowserSourceInfoCardObject extends MlTabPanel implements CardPanel {
    public static String theCardString = "SourceInfo";
    
    public InfoPanel theInfoPanel        = null;

    BackupData          theBackupData;
    /**
     * Maps each page name to its panel; only the Info page is registered.
     */
    private Hashtable   theTabsInitialized = new Hashtable();
    BrowserSourceInfoObject  theSourceInfoObj;

    public final void setBackupData(BackupData data) {
        this.theBackupData = data;
        init();
    }

    private void init() {
        theInfoPanel = new InfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);

        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("highlightThickness", 0);
        setValue("tabFont", theBackupData.theDialogFont);
        addMlTabListener(new MlTabEventHandler());
    }

    /**
     * The cast restricts callers to BrowserSourceInfoObject subclasses, and setObjInfo runs before
     * refresh so the info list is current.
     */
    public final void updatePanel(BrowserObject obj) {
        theSourceInfoObj = (BrowserSourceInfoObject) obj;
        if (theInfoPanel != null) {
            theSourceInfoObj.setObjInfo();
            theInfoPanel.refresh(theSourceInfoObj.theInfoData);
        }
    }

    class MlTabEventHandler implements MlTabListener {
        public void tabPageChanged(MlTabEvent e) {
            // Only page changes from this card are handled.
            if ( e.getSource() != BrowserSourceInfoCardObject.this ) return;
            String pageName = e.getPageName();

            Object  panel = theTabsInitialized.get(pageName);

            if (panel == null)              return;
            if (panel instanceof UpdatePanel) {
                (((UpdatePanel) panel)).setFocus();
                return;
            }

            try {
                // placeholder panel: create the real page on first display
                Panel thePanel = (Panel) panel;

                // Unlike the Samba and Sybase cards, no wait cursor is set here, so only the
                // status line is reset afterwards.
                theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));

                if (pageName.equals(InfoPanel.name())) {
                    theInfoPanel = new InfoPanel(theBackupData);
                    theInfoPanel.refresh(theSourceInfoObj.theInfoData);
                    thePanel.add(BorderLayout.CENTER, theInfoPanel);
                    theInfoPanel.setFocus();
                    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                }
                else {
                    // Any other page name shows a failure label naming that page.
                    theBackupData.theObject[0] = pageName;
                    String s = StringSet.getString("Failed.to.load.", theBackupData.theObject);
                    thePanel.add(BorderLayout.CENTER, new Label(s));
                }
                validate();
                
                theBackupData.theBackupPanel.displayStatus();   
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
