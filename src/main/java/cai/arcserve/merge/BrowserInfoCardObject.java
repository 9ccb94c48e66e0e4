/*
 * A tabbed card that shows an InfoPanel for the selected browser object. setMergeData must be
 * called first, because it builds the panel from the merge data and registers this object as a tab
 * listener. updatePanel then refreshes the panel from the object's InfoData. On a tab switch,
 * entries in theTabsInitialized decide whether to just focus an existing page or fill in its
 * content.
 */
package cai.arcserve.merge;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserInfoCardObject extends MlTabPanel  implements CardPanel, MlTabListener {

    public static String theCardString = "Info";
    public InfoPanel theInfoPanel = null;
    /**
     * Maps each tab name to its page panel; a name with no entry is ignored by tabPageChanged.
     */
    private Hashtable theTabsInitialized = new Hashtable();
    BrowserInfoObject theInfoObj;
    MergeData theMergeData;

    static {
        Debug.out(999, "BrowserInfoCardObject: static initialize");        
    }

    public final void setMergeData(MergeData mergeData) {
        theMergeData = mergeData;
        init();
        addMlTabListener(this);
    }

    private void init() {

        // Needs theMergeData, which is why this runs only from setMergeData.
        theInfoPanel = new InfoPanel(theMergeData);
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
        add(InfoPanel.name(), theInfoPanel);
        setValue("marginHeight", 2);
        setValue("marginWidth", 10);  
        setValue("highlightThickness", 0);
        setValue("tabFont", MergeData.theDialogFont);       
    }

    public final void updatePanel(BrowserObject object) {

        // Any object passed here must be a BrowserInfoObject, or the cast throws.
        theInfoObj = (BrowserInfoObject) object;
        if(theInfoPanel!=null)
            theInfoPanel.refresh(theInfoObj.theInfoData);
    }

    public void tabPageChanged(MlTabEvent mte) {

        String tab_name = mte.getPageName();
        Object o = theTabsInitialized.get(tab_name);
        if (o == null) {
            return;
        }

        // A page that is already an UpdatePanel only gets focus and is not rebuilt.
        if (o instanceof UpdatePanel) {            
            ( (UpdatePanel) o).setFocus();
            return;
        }

        try {
            Panel panel = (Panel) o;
            theMergeData.theMergePanel.setTempStatus(StrConst.Loading_classes);

            if (tab_name.equals(InfoPanel.name()))
            {
                theInfoPanel = new InfoPanel(theMergeData);
                theInfoPanel.refresh(theInfoObj.theInfoData);
                panel.add("Center", theInfoPanel);
                theInfoPanel.setFocus();
                theTabsInitialized.put(InfoPanel.name(), this.theInfoPanel);
            }
            else {
                // Slot 0 of theObject supplies the tab name to the "Failed to load" message.
                theMergeData.theObject[0] = tab_name;
                Label label = new Label(StringSet.getString("Failed.to.load.", theMergeData.theObject));
                panel.add("Center", label);
            }

            validate();
            theMergeData.theMergePanel.displayStatus();

        }
        catch (Exception ex) {
            // Failures are only printed, so the page keeps whatever content it had.
            ex.printStackTrace();
        }

    }

    public void destroy() {
        Debug.out(1073741824, getClass().getName()+" destory(): Called");
        removeMlTabListener(this);

        if (theInfoPanel != null) {
            theInfoPanel.destroy();
            theInfoPanel = null;
        }   

        if (theTabsInitialized != null) {
            theTabsInitialized.clear();
            theTabsInitialized = null;
        }

        theInfoObj = null;
        theMergeData = null;
        super.destroy();
    }
}
