/*
 * Shows a host picked in the restore browser as a tabbed card with info, host security and host
 * option tabs. setRestoreData must be called once before use: it builds the info panel at once and
 * leaves empty holders for the other two tabs. tabPageChanged builds a holder's panel when its tab
 * is first opened. updatePanel refreshes the panels that exist from the host object it is given,
 * and those later tab builds read the same object.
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

public class BrowserNWHostInfoCardObject extends MlTabPanel  implements CardPanel, MlTabListener{
    public static String theCardString = "NWHostInfo";
    /**
     * Maps each tab name to its content: an empty holder Panel until the tab is first opened, then
     * the built panel.
     */
    Hashtable theTabsInitialized = new Hashtable();
    RestoreData theRestoreData;
    BrowserHostObject theHostObj;
    public InfoPanel theInfoPanel;
    public HostSecurityPanel theHostSecurityPanel;
    public NWHostOptionPanel theNWHostOptionPanel;
    static{
	Debug.out(999, "BrowserNWHostInfoCardObject: static initialize");
    }

    public BrowserNWHostInfoCardObject(){
	addMlTabListener((MlTabListener)this);
    }

    public final void setRestoreData(RestoreData d){
	theRestoreData = d;
	init();
    }
    private void init(){
	theInfoPanel = new InfoPanel(theRestoreData);
	theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
	add(InfoPanel.name(), theInfoPanel);
	// The security and option tabs get only a BorderLayout holder here; their panels are built
	// later in tabPageChanged and placed at its center.
	Panel securityPanelHolder = new Panel();
	securityPanelHolder.setLayout(new BorderLayout());
	theTabsInitialized.put(HostSecurityPanel.name(), securityPanelHolder);
	add(HostSecurityPanel.name(),securityPanelHolder);

	Panel OptionPanelHolder = new Panel();
	OptionPanelHolder.setLayout(new BorderLayout());
	theTabsInitialized.put(NWHostOptionPanel.name(), OptionPanelHolder);
	add(NWHostOptionPanel.name(),OptionPanelHolder);

	setValue("marginHeight", 2);
	setValue("marginWidth", 10);
	setValue("highlightThickness", 0);
	// Reads theRestoreData, so setRestoreData must store it before calling init.
	setValue("tabFont", theRestoreData.theDialogFont);
    }

    final public String getCard(){
	return theCardString;
    }

    /**
     * Refreshes only panels already built, since unopened tabs load fresh data when first shown.
     * Once the option tab exists, the object passed in must be a BrowserNWHostObject or the cast
     * fails.
     */
    public final void updatePanel(BrowserObject o){
	theHostObj = (BrowserHostObject)o;
	if (theInfoPanel != null) {
	    theHostObj.setObjInfo();
	    theInfoPanel.refresh(theHostObj.theInfoData);
	}
	if (theHostSecurityPanel != null) {
	    theHostSecurityPanel.refresh(theHostObj.theHostSecurityData);
	}
	if (theNWHostOptionPanel != null) {
	    BrowserNWHostObject obj = (BrowserNWHostObject)theHostObj;
	    theNWHostOptionPanel.refresh(obj.theNWHostOptionData);
	}
    }
    public void tabPageChanged(MlTabEvent e){
	String name = e.getPageName();
	Object panel =  theTabsInitialized.get(name);
	if (panel == null)
	    return;
	// Entries that are UpdatePanels are only focused again; a holder is replaced in the map by its
	// built panel once loaded.
	if (panel instanceof UpdatePanel) {
	    ((UpdatePanel)panel).setFocus();
	    return;
	} // end if
	try {
	    Panel p = (Panel)panel;
	    // Shows a loading status while the panel is built; displayStatus below puts the normal
	    // status back.
	    theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
	    if (name.equals(InfoPanel.name())) {
		theInfoPanel = new InfoPanel(theRestoreData);
		theInfoPanel.refresh(theHostObj.theInfoData);
		p.add("Center", theInfoPanel);
		theInfoPanel.setFocus();
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
	    } else if (name.equals(HostSecurityPanel.name())) {
		theHostSecurityPanel = new HostSecurityPanel(theRestoreData);
		theHostSecurityPanel.refresh(theHostObj.theHostSecurityData);
		p.add("Center", theHostSecurityPanel);
		theHostSecurityPanel.setFocus();
		theTabsInitialized.put(HostSecurityPanel.name(), theHostSecurityPanel);
	    } else if (name.equals(NWHostOptionPanel.name())) {
		BrowserNWHostObject obj = (BrowserNWHostObject)theHostObj;
		theNWHostOptionPanel = new NWHostOptionPanel(theRestoreData);
		theNWHostOptionPanel.refresh(obj.theNWHostOptionData);
		p.add("Center", theNWHostOptionPanel);
		theNWHostOptionPanel.setFocus();
		theTabsInitialized.put(NWHostOptionPanel.name(), theNWHostOptionPanel);
	    }
	    else {
		// Any other tab name goes into the shared theObject argument array and shows a localized
		// failure label in the holder.
		theRestoreData.theObject[0] = name;
		p.add("Center", new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject)));
	    }
	    // Lays the card out again so the component just added to the holder appears.
	    validate();
	    theRestoreData.theRestorePanel.displayStatus();
	} catch (Exception ex) {
	    ex.printStackTrace();
	} // end catch
    } // end tabPageChanged
}
