/*
 * Provides the tabbed detail card shown for host nodes in the restore browser; it has a single
 * Info tab. setRestoreData must be called first: it builds the Info panel, registers it in
 * theTabsInitialized and adds the card as its own tab listener. updatePanel stores the selected
 * host node and refreshes the Info panel from it. tabPageChanged follows the same lazy-loading
 * scheme as the other detail cards.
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

public class BrowserDBHostCardObject extends MlTabPanel implements CardPanel, MlTabListener {
  public static String theCardString = "SourceInfo";

  /**
   * Maps tab page names either to a built panel or to a placeholder Panel awaiting its content.
   */
  private Hashtable theTabsInitialized = new Hashtable();
  private RestoreData theRestoreData;
  /**
   * Assigned by updatePanel; tabPageChanged reads it when it rebuilds the Info panel.
   */
  private BrowserDBHostObject theDBHostObj;

  public InfoPanel theInfoPanel = null;

  public BrowserDBHostCardObject() {
  }

  public final void setRestoreData(RestoreData theRestoreData) {
    this.theRestoreData = theRestoreData;
    // init needs theRestoreData, so the field is set before it, and the listener is added only
    // after the tabs exist.
    init();
    addMlTabListener(this);
  }

  private void init() {
    theInfoPanel = new InfoPanel(theRestoreData);
    theTabsInitialized.put(InfoPanel.name(),theInfoPanel);
    add(InfoPanel.name(),theInfoPanel);

    setValue("marginHeight",2);
    setValue("marginWidth",10);
    setValue("highlightThickness",0);
    setValue("tabFont",RestoreData.theDialogFont);
  }

  public final String getCard() {
    return theCardString;
  }

  public final void updatePanel(BrowserObject theDBObj) {
      // Throws ClassCastException if the selected node is not a BrowserDBHostObject.
      theDBHostObj = (BrowserDBHostObject)theDBObj;
      if(theInfoPanel != null) {
        // setObjInfo adds the host-name line only on its first call, so repeated refreshes show it
        // once.
        theDBHostObj.setObjInfo();
        theInfoPanel.refresh(theDBHostObj.theInfoData);
      }
  }

  public void tabPageChanged(MlTabEvent e) {
    String tabLabel = e.getPageName();
    Object found = theTabsInitialized.get(tabLabel);
    if (found == null) {
      return;
    }
    // init registers the Info panel directly, so switching to it normally ends here with a focus
    // change.
    if (found instanceof UpdatePanel) {

      UpdatePanel p = (UpdatePanel)found;
      p.setFocus();
      return;
    }
    try {
      // Reached only when the map entry is a plain Panel placeholder, which init does not create
      // for this card.
      Panel  cardPanel = (Panel)found ;
      theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
      if (tabLabel.equals(InfoPanel.name())) {
         theInfoPanel = new InfoPanel(theRestoreData);
         theInfoPanel.refresh(theDBHostObj.theInfoData);
         cardPanel.add("Center",theInfoPanel);
         theInfoPanel.setFocus();
         theTabsInitialized.put(InfoPanel.name(),theInfoPanel);
      }
      else {
         // The tab label becomes the argument of the "Failed.to.load." message.
         theRestoreData.theObject[0] = tabLabel ;
         cardPanel.add("Center",new Label(StringSet.getString("Failed.to.load.",theRestoreData.theObject)));
      }
      validate() ;
      theRestoreData.theRestorePanel.displayStatus() ;
    }
    catch (Exception ee) {
      // Errors are printed and not rethrown; displayStatus is then skipped, so the temporary
      // status can remain.
      ee.printStackTrace() ;
    }
  }
/**
 *  Static initialize block
 */

  static
  {
    Debug.out(999,"BrowserDBHostCardObject: static initialize");
  }
}
