/*
 * Builds a two-tab panel for custom backup settings: the repeating interval tab is built at once,
 * while the media rules tab starts as an empty placeholder filled the first time it is selected.
 * tabsInitialized maps each tab's name to its placeholder or built panel, and tabPageChanged uses
 * that entry to either focus a built panel or build the missing one. loadScript and destroy reach
 * only the subpanels that exist.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlResources;
import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class CustomPanel extends MlTabPanel implements MlTabListener {
    CustomMediaRulePanel theCustomMediaRulePanel = null;
    CustomRepeatingIntervalPanel theCustomRepeatingIntervalPanel = null;

    BackupData theBackupData;

    /**
     * Tab name to content: a placeholder Panel until the tab is built, then the built panel.
     */
    Hashtable tabsInitialized = new Hashtable();

    public CustomPanel(BackupData CurrentBackupData) {
        init(CurrentBackupData);
    }

    private void init(BackupData theBackupData) {
        Debug.out(999, "CustomPanel::init() called");

        this.theBackupData = theBackupData;

        theCustomRepeatingIntervalPanel = new CustomRepeatingIntervalPanel(theBackupData);
        add(StringSet.getString("Repeating.Interval"), theCustomRepeatingIntervalPanel);
        tabsInitialized.put(CustomRepeatingIntervalPanel.name(), theCustomRepeatingIntervalPanel);

        Panel aPanel = new Panel();

        aPanel.setLayout(new BorderLayout());
        add(StringSet.getString("Media.Rules"), aPanel);
        tabsInitialized.put(StringSet.getString("Media.Rules"), aPanel);

        MlResources resAttr = new MlResources();

        resAttr.add("tabFont", BackupData.theDialogFont);
        resAttr.add("marginWidth", 10);
        resAttr.add("marginHeight", 2);
        resAttr.add("highlightThickness", 0);
        setValues(resAttr);
        theCustomRepeatingIntervalPanel.setFocus();
        addMlTabListener(this);

        Debug.out(999, "CustomPanel::init() finished");
    }


    public void tabPageChanged(MlTabEvent mte) {
        if (mte.getSource() == this) {
            String theTabName = mte.getPageName();

            Object panel = tabsInitialized.get(theTabName);

            if (panel == null) {
                return;
            }

            // A panel that is an UpdatePanel is taken as already built and only gets focus.
            if (panel instanceof UpdatePanel) {
                ((UpdatePanel)panel).setFocus();
                return;
            }

            try {
                Panel theTabPanel = (Panel)panel;
                // The status text and wait cursor cover the build; displayStatus after the try
                // runs even if building throws.
                theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
                theBackupData.setWaitCursor();

                // Building happens only when the tab name equals CustomMediaRulePanel.name(); the
                // new panel replaces the placeholder in tabsInitialized, and any other name gets a
                // failure label naming the tab.
                if (theTabName.equals(CustomMediaRulePanel.name())) {
                    theCustomMediaRulePanel = new CustomMediaRulePanel(theBackupData);
                    theTabPanel.add("Center", theCustomMediaRulePanel);
                    tabsInitialized.put(theTabName, theCustomMediaRulePanel);
                    theCustomMediaRulePanel.refresh(theBackupData.theCustomMediaRuleData);
                    theCustomMediaRulePanel.setFocus();
                } else {
                    theBackupData.theObject[0] = theTabName;
                    theTabPanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
                }
                theBackupData.restoreCursor();
                validate();
            } catch (Exception e) {
                e.printStackTrace();
            }

            theBackupData.theBackupPanel.displayStatus();
        }
    }

    public final void loadScript() {
        // The media rule panel stays null until its tab has been opened, so only built panels
        // reload.
        if (theCustomMediaRulePanel != null) theCustomMediaRulePanel.loadScript();
        if (theCustomRepeatingIntervalPanel != null) theCustomRepeatingIntervalPanel.loadScript();
    }

    /**
     * Destroys the subpanels and clears the tab map, leaving the panel unusable afterwards.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");

        if (theCustomMediaRulePanel != null) {
            theCustomMediaRulePanel.destroy();
            theCustomMediaRulePanel = null;
        }

        if (theCustomRepeatingIntervalPanel != null) {
            theCustomRepeatingIntervalPanel.destroy();
            theCustomRepeatingIntervalPanel = null;
        }

        theBackupData = null;
        if (tabsInitialized != null) {
            tabsInitialized.clear();
            tabsInitialized = null;
        }
    }
}
