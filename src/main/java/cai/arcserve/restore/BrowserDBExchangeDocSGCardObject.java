/*
 * Provides the tabbed detail card for Exchange document-level storage-group nodes. setRestoreData
 * must be called first: it builds the tabs and registers the card as its own tab listener. The
 * Info tab is built at once, while the storage-group tab starts as an empty placeholder Panel.
 * tabPageChanged replaces that placeholder on the first visit. updatePanel takes the selected node
 * and refreshes whichever panels exist. theTabsInitialized maps each tab page name either to a
 * built panel or to its placeholder.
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

public class BrowserDBExchangeDocSGCardObject extends MlTabPanel implements CardPanel, MlTabListener {

  public static String theCardString = "DBExchangeDocSG";
  RestoreData theRestoreData;
  Hashtable theTabsInitialized = new Hashtable();
  public BrowserExchangeDocSGObject theExchangeDocObj;

  public InfoPanel theInfoPanel = null;
  /**
   * Stays null until its tab is first opened, so updatePanel skips it until then.
   */
  public ExchangeDocSGPanel theExchangeDocPanel = null;

  public final void setRestoreData(RestoreData theRestoreData) {
    this.theRestoreData = theRestoreData;
    // init reads theRestoreData, so the field is assigned first; the listener is added last so no
    // tab event arrives before the tabs exist.
    init();
    addMlTabListener(this);
  }

  private void init() {
    theInfoPanel = new InfoPanel(theRestoreData);
    // Registered as a built panel, so switching to the Info tab normally takes the focus path in
    // tabPageChanged.
    theTabsInitialized.put(InfoPanel.name(),theInfoPanel);
    add(InfoPanel.name(),theInfoPanel);

    // The placeholder uses BorderLayout so the real ExchangeDocSGPanel can later be added at
    // "Center"; it is filed under ExchangeDocPanel.name().
    Panel p = new Panel();
      p.setLayout(new BorderLayout());
    theTabsInitialized.put(ExchangeDocPanel.name(), p);
    add(ExchangeDocPanel.name(), p);
    setValue("marginHeight",2);
    setValue("marginWidth",10);
    setValue("highlightThickness",0);
    setValue("tabFont",RestoreData.theDialogFont);
  }

  public final String getCard() {
    return theCardString;
  }

  public final void updatePanel(BrowserObject theDBObj) {
      // Throws ClassCastException if the node is not a BrowserExchangeDocSGObject.
      theExchangeDocObj = (BrowserExchangeDocSGObject)theDBObj;
      if(theInfoPanel != null) {
        // Fills the node's info list before the refresh; the node's own guard keeps repeated
        // selections from adding lines again.
        theExchangeDocObj.setObjInfo();
        theInfoPanel.refresh(theExchangeDocObj.theInfoData);
      }
      if(theExchangeDocPanel != null) {
        theExchangeDocPanel.refresh(theExchangeDocObj.theDBData);
      }
  }
  public void tabPageChanged(MlTabEvent e) {
    String tabLabel = e.getPageName();
    Object found = theTabsInitialized.get(tabLabel);
    // Page names with no entry in the map are ignored.
    if (found == null) {
      return;
    }
    // A tab that is already built only receives focus.
    if (found instanceof UpdatePanel) {

      UpdatePanel p = (UpdatePanel)found;
      p.setFocus();
      return;
    }
    try {
      Panel  cardPanel = (Panel)found;
      theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
      if (tabLabel.equals(InfoPanel.name())) {
         theInfoPanel = new InfoPanel(theRestoreData);
         // Reads theExchangeDocObj, so updatePanel must have run before the tab is first opened.
         theInfoPanel.refresh(theExchangeDocObj.theInfoData);
         cardPanel.add("Center",theInfoPanel);
         theInfoPanel.setFocus();
         theTabsInitialized.put(InfoPanel.name(),theInfoPanel);
      }
      else if (tabLabel.equals(ExchangeDocPanel.name())) {
         theExchangeDocPanel = new ExchangeDocSGPanel(theRestoreData);
         theExchangeDocPanel.refresh(theExchangeDocObj.theDBData);
         cardPanel.add("Center",theExchangeDocPanel);
         theExchangeDocPanel.setFocus();
         // Replaces the placeholder entry with the built panel so later visits find it directly.
         theTabsInitialized.put(ExchangeDocPanel.name(), theExchangeDocPanel);
      }
      else {
         // The tab label fills the first format argument of the "Failed.to.load." message.
         theRestoreData.theObject[0] = tabLabel;
         cardPanel.add("Center",new Label(StringSet.getString("Failed.to.load.",theRestoreData.theObject)));
      }
      // validate lays out the newly added child; displayStatus then replaces the temporary loading
      // message.
      validate();
      theRestoreData.theRestorePanel.displayStatus();
    }
    catch (Exception ee) {
      // An exception is printed and not rethrown, and it skips displayStatus, so the loading
      // message can stay on screen.
      ee.printStackTrace();
    }
  }
  /**
  *  Static initialize block
  */
  static
  {
    Debug.out(999,"BrowserExchangeDocCardObject: static initialize");
  }
}
