/*
 * Shows a Notes browser object as a tabbed card with an info tab and a notes tab. setRestoreData
 * builds the info panel and an empty holder for the notes tab, then registers the card as its own
 * tab listener. tabPageChanged fills the holder with a NotesPanel the first time the tab is
 * opened, and updatePanel refreshes the panels that exist from the current BrowserNotesObject.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserNotesCardObject extends MlTabPanel implements CardPanel, MlTabListener {
    public static String theCardString = "Notes";
    RestoreData theRestoreData;
    /**
     * Tab name to content: the holder Panel before first opening, the built panel after.
     */
    Hashtable theTabsInitialized = new Hashtable();
    public InfoPanel theInfoPanel = null;
    public NotesPanel theNotesPanel = null;
    public BrowserNotesObject theNotesObj;
    static{
	Debug.out(999, "BrowserNotesCardObject: static initialize");
    }
    public final void setRestoreData(RestoreData d){
	theRestoreData = d;
	init();
	addMlTabListener((MlTabListener)this);
    }

    private void init(){
	theInfoPanel = new InfoPanel(theRestoreData);
	theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
	add(InfoPanel.name(), theInfoPanel);
	Panel notePanel = new Panel();
	notePanel.setLayout(new BorderLayout());
	theTabsInitialized.put(NotesPanel.name(), notePanel);
	add(NotesPanel.name(), notePanel);
	setValue("marginHeight", 2);
	setValue("marginWidth", 10);
	setValue("highlightThickness", 0);
	setValue("tabFont", theRestoreData.theDialogFont);
    }

    final public String getCard(){
	return theCardString;
    }

    /**
     * Panels not built yet are skipped. setObjInfo fills the info data only on its first call, so
     * repeated updates add no duplicate lines.
     */
    public final void updatePanel(BrowserObject o){
	theNotesObj = (BrowserNotesObject)o;
	if (theInfoPanel != null) {
	    theNotesObj.setObjInfo();
	    theInfoPanel.refresh(theNotesObj.theInfoData);
	}
	if (theNotesPanel != null) {
	    theNotesPanel.refresh(theNotesObj.theNotesData);
	}
    }

    public void tabPageChanged(MlTabEvent e){
	String name = e.getPageName();
	Object panel =  theTabsInitialized.get(name);
	if (panel == null)
	    return;
	// An entry already replaced by a built panel is just focused.
	if (panel instanceof UpdatePanel) {
	    ((UpdatePanel)panel).setFocus();
	    return;
	} // end if
	try {
	    Panel p = (Panel)panel;
	    theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
	    if (name.equals(InfoPanel.name())) {
		theInfoPanel = new InfoPanel(theRestoreData);
		// Reads theNotesObj, so updatePanel must have set it before this tab is opened.
		theInfoPanel.refresh(theNotesObj.theInfoData);
		p.add("Center", theInfoPanel);
		theInfoPanel.setFocus();
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
	    } else if (name.equals(NotesPanel.name())) {
		theNotesPanel = new NotesPanel(theRestoreData);
		theNotesPanel.refresh(theNotesObj.theNotesData);
		p.add("Center", theNotesPanel);
		theNotesPanel.setFocus();
		theTabsInitialized.put(NotesPanel.name(), theNotesPanel);
	    } 	
	    else {
		// Other names show a localized failure label with the tab name as its argument.
		theRestoreData.theObject[0] = name;
		p.add("Center", new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject)));
	    }
	    validate();
	    theRestoreData.theRestorePanel.displayStatus();
	} catch (Exception ex) {
	    ex.printStackTrace();
	} 
    } 
}
