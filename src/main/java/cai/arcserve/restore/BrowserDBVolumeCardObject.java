/*
 * Shows a tabbed card with details of a database volume node in the restore browser.
 * setRestoreData must run first: it stores the restore data, builds the info tab, records it in
 * theTabsInitialized and registers the panel as its own tab listener. updatePanel takes the
 * selected node, has it fill its info lines and pushes them into the info panel. tabPageChanged
 * looks the chosen page up in theTabsInitialized: an UpdatePanel only gets focus, while any other
 * stored panel has content built into it on demand.
 */
package cai.arcserve.restore;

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

public class BrowserDBVolumeCardObject extends MlTabPanel implements CardPanel, MlTabListener {

  static {
    Debug.out(999, "BrowserDBVolumeCardObject: static initialize");
  }

  RestoreData theRestoreData;
  /**
   * Maps a tab page name to the component already created for that page; tabPageChanged ignores
   * pages that are not in this map.
   */
  Hashtable theTabsInitialized = new Hashtable();
  public static String theCardString = "SourceInfo";
  BrowserDBVolumeObject theDBVolumeObj;
  public InfoPanel theInfoPanel = null;

  public final void setRestoreData(RestoreData restoredata) {
    theRestoreData = restoredata;
    // init reads theRestoreData, so the field has to be assigned before it runs.
    init();
    addMlTabListener(this);
  }

  private void init() {
    theInfoPanel = new InfoPanel(theRestoreData);
    theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
	add(InfoPanel.name(), theInfoPanel);

    setValue("marginHeight", 2);
    setValue("marginWidth", 10);
    setValue("highlightThickness", 0);
    setValue("tabFont", RestoreData.theDialogFont);
  }

  public final String getCard() {
    return theCardString;
  }

  public final void updatePanel(BrowserObject obj) {
    // The cast throws ClassCastException unless obj is a BrowserDBVolumeObject; the node is kept
    // because tabPageChanged later reads its info data.
    theDBVolumeObj = (BrowserDBVolumeObject)obj;

    // theInfoPanel is null until setRestoreData has run, so a call made before then stores the
    // node but refreshes nothing.
    if( theInfoPanel != null ) {
      theDBVolumeObj.setObjInfo();
      theInfoPanel.refresh(theDBVolumeObj.theInfoData);
    }
  }

  public void tabPageChanged(MlTabEvent mltabevent) {
    String page = mltabevent.getPageName();
    Object obj = theTabsInitialized.get(page);

    if(obj==null)
      return;

    if( obj instanceof UpdatePanel )
    {
      ((UpdatePanel)obj).setFocus();
      return;
    }

    try {
      Panel panel = (Panel)obj;
      theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);

      // The info page gets a fresh InfoPanel filled from the last node passed to updatePanel, so
      // updatePanel must already have run. Any other page gets a label built from the
      // "Failed.to.load." string, with the page name passed in theObject[0].
      if( page.equals(InfoPanel.name()) ) {
        theInfoPanel = new InfoPanel(theRestoreData);
        theInfoPanel.refresh(theDBVolumeObj.theInfoData);
        panel.add("Center", theInfoPanel);
        theInfoPanel.setFocus();
        theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
      }  else {
          theRestoreData.theObject[0] = page;
          Label label = new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject));
          panel.add("Center", label);
      }

      // validate lays out the component that was just added; the status line is then restored
      // after the temporary loading message.
      validate();
      theRestoreData.theRestorePanel.displayStatus();
    } catch( Exception exception ) {
      exception.printStackTrace();
    }
  }
}
