/*
 * Single-tab card panel that shows the info list of a destination node. setBackupData has to be
 * called first; it builds the info tab, sets the tab styling and registers the page listener.
 * updatePanel casts the selected node to BrowserDestInfoObject, fills its info list once, and
 * refreshes the info tab. The listener uses the same lazy pattern as the DB2 card: an UpdatePanel
 * entry only gets focus, and a plain Panel entry gets its real panel built inside it.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserDestInfoCardObject extends MlTabPanel implements CardPanel
{
    public static String theCardString = "DestInfo";

    /**
     * Maps each tab name to its built panel or its placeholder. Here it starts with only the info
     * tab, already built.
     */
    private Hashtable theTabsInitialized = new Hashtable();

    public InfoPanel theInfoPanel = null;

    BrowserDestInfoObject theDestInfoObj;

    BackupData theBackupData;

    public final void setBackupData(BackupData theBackupData)
    {
        this.theBackupData = theBackupData;
        init();
    }

    private void init()
    {
        theInfoPanel = new InfoPanel(theBackupData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);

        setValue("highlightThickness", 0);
        setValue("marginHeight", 2);
        setValue("marginWidth", 10);
        setValue("tabFont", BackupData.theDialogFont);

        addMlTabListener(new MlTabEventHandler());

    }

    public final void updatePanel(BrowserObject theObject)
    {

        theDestInfoObj = (BrowserDestInfoObject) theObject;
        if (theInfoPanel != null)
        {
            theDestInfoObj.setObjInfo();
            theInfoPanel.refresh(theDestInfoObj.theInfoData);
        }

    }

    class MlTabEventHandler implements MlTabListener
    {
        public void tabPageChanged(MlTabEvent theEvent)
        {
            if (theEvent.getSource() != BrowserDestInfoCardObject.this)
                return;

            String pageName = theEvent.getPageName();
            Object panel = theTabsInitialized.get(pageName);
            if (panel == null)
                return;

            // A built tab only receives focus; nothing is refreshed on reselection.
            if (panel instanceof UpdatePanel)
            {
                ((UpdatePanel) panel).setFocus();
            }
            else
            {
                try
                {
                    Panel thePanel = (Panel) panel;
                    // Only a status message is shown while loading; no wait cursor is set, and
                    // displayStatus replaces the message once the tab is built.
                    theBackupData.theBackupPanel.setTempStatus(StringSet
                            .getString("Loading.classes"));

                    if (pageName.equals(InfoPanel.name()))
                    {
                        theInfoPanel = new InfoPanel(theBackupData);
                        theInfoPanel.refresh(theDestInfoObj.theInfoData);
                        thePanel.add("Center", theInfoPanel);
                        theInfoPanel.setFocus();
                        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
                    }

                    else
                    {
                        // For an unknown tab name, the name is passed as the argument of the
                        // localized failure message, which is shown as a label.
                        theBackupData.theObject[0] = pageName;
                        thePanel.add("Center", new Label(StringSet.getString(
                                "Failed.to.load.", theBackupData.theObject)));
                    }
                    validate();
                    theBackupData.theBackupPanel.displayStatus();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

}
