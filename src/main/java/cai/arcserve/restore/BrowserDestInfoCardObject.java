/*
 * Shows a single-tab card, "DestInfo", with the details of a destination directory node.
 * setRestoreData must run before updatePanel, because only init creates theInfoPanel. Each
 * updatePanel call has the node fill its info lines and then refreshes the panel with them.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.util.Debug;

import fennelix.mct.MlTabPanel;

public class BrowserDestInfoCardObject extends MlTabPanel implements CardPanel {

  static {
    Debug.out(999, "BrowserInfoCardObject: static initialize");
  }

  private RestoreData theRestoreData;
  public static String theCardString = "DestInfo";
  public InfoPanel theInfoPanel;
  private BrowserUADirObject theDestInfoObj;

  public BrowserDestInfoCardObject() {
  }

  public final void setRestoreData(RestoreData restoredata) {
    theRestoreData = restoredata;
    init();
  }

  private void init() {
    theInfoPanel = new InfoPanel(theRestoreData);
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
    // The cast throws ClassCastException unless obj is a BrowserUADirObject; if setRestoreData has
    // not run yet, the refresh fails on a null panel.
    theDestInfoObj = (BrowserUADirObject)obj;
    theDestInfoObj.setObjInfo();
    theInfoPanel.refresh(theDestInfoObj.theInfoData);
  }
}
