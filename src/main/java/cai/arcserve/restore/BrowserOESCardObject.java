/*
 * Shows an OES browser object as a tabbed card with an info tab and an OES tab. setRestoreData
 * builds the info panel and an empty holder for the OES tab, then registers an inner listener.
 * That listener builds the OESPanel when the tab is first opened. updatePanel refreshes the panels
 * that exist from the current BrowserOESObject.
 */
package cai.arcserve.restore;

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

public class BrowserOESCardObject extends MlTabPanel implements CardPanel{
    public static String theCardString = "OES";
    BrowserOESObject theOESObj;
    public InfoPanel theInfoPanel=null;
    public OESPanel theOESPanel=null;
    /**
     * Tab name to content: the holder before first opening, the built panel after.
     */
    private Hashtable theTabsInitialized = new Hashtable();
    RestoreData theRestoreData;

    public final void setRestoreData(RestoreData d){
	theRestoreData = d;
	init();
    } // end setRestoreData
    private void init(){
	theInfoPanel = new InfoPanel(theRestoreData);
	theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
	add(InfoPanel.name(), theInfoPanel);

	Panel OptionPanelHolder = new Panel();
	OptionPanelHolder.setLayout(new BorderLayout());
	theTabsInitialized.put(OESPanel.name(), OptionPanelHolder);
	add(OESPanel.name(), OptionPanelHolder);
	
	setValue("marginHeight", 2);
	setValue("marginWidth", 10);
	setValue("highlightThickness", 0);
	setValue("tabFont", theRestoreData.theDialogFont);
	// The listener is added last, after both tabs exist.
	addMlTabListener(new MlTabEventHandler());
    } // end init

    public final void updatePanel(BrowserObject o){
	theOESObj = (BrowserOESObject)o;
	if (theInfoPanel != null) {
	    theOESObj.setObjInfo();
	    theInfoPanel.refresh(theOESObj.theInfoData);
	}
	if (theOESPanel != null) {
	    // The host type is passed to the OES panel before each refresh, here and when the tab is
	    // first built.
	    theOESPanel.setHostType(theOESObj.getHostType());
	    theOESPanel.refresh(theOESObj.theOESData);
	}
    } // end updatePanel
    /**
     * Handles tab switches for this card only, ignoring events whose source is another component.
     */
    class MlTabEventHandler implements MlTabListener{
	public void tabPageChanged(MlTabEvent e) {
	    if (e.getSource() == BrowserOESCardObject.this) {
		String name = e.getPageName();
		Object panel =  theTabsInitialized.get(name);
		if (panel == null) {
		    return;
		}
		if (panel instanceof UpdatePanel) {
		    ((UpdatePanel)panel).setFocus();
		    return;
		} // end if
		try {
		    Panel p = (Panel)panel;
		    theRestoreData.theRestorePanel.setTempStatus(StringSet.getString("Loading.classes"));
		    // The wait cursor covers the panel build and is restored after validate on the normal
		    // path.
		    theRestoreData.setWaitCursor();
		    if (name.equals(InfoPanel.name())) {
			theInfoPanel = new InfoPanel(theRestoreData);
			// Reads theOESObj, so updatePanel must have run before a tab is built.
			theInfoPanel.refresh(theOESObj.theInfoData);
			p.add("Center", theInfoPanel);
			theInfoPanel.setFocus();
			theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		    } else if (name.equals(OESPanel.name())) {
			theOESPanel = new OESPanel(theRestoreData);
			theOESPanel.setHostType(theOESObj.getHostType());
			theOESPanel.refresh(theOESObj.theOESData);
			p.add("Center", theOESPanel);
			theOESPanel.setFocus();
			theTabsInitialized.put(OESPanel.name(), theOESPanel);
		    }
		    else {
			// Other names show a localized failure label naming the tab.
			theRestoreData.theObject[0] = name;
			p.add("Center", new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject)));
		    }
		    validate();
		    theRestoreData.restoreCursor();
		    theRestoreData.theRestorePanel.displayStatus();
		} catch (Exception ex) {
		    ex.printStackTrace();
		} // end catch
	    } // end if
	} // end tabPageChanged
    } // end class MlTabEventHandler
}
