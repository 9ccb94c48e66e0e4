/*
 * Tabbed card for an Exchange database storage-group node with two pages: a general info page and
 * a storage-group detail page. setRestoreData must run first, because it builds the info page at
 * once and leaves an empty placeholder for the detail page. The inner tab listener builds the real
 * detail panel the first time its tab is shown and swaps it into the page map. updatePanel takes
 * the selected browser object and refreshes whichever panels exist so far.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserExchangeDBSGCardObject extends MlTabPanel
  implements CardPanel
{
  public static String theCardString = "ExchangeDBSG";

  public InfoPanel theInfoPanel = null;
  public ExchangeDBSGPanel theEXDBSGPanel = null;
  RestoreData theRestoreData;
  /**
   * Maps page name to its current content. An UpdatePanel entry only receives focus on selection,
   * while any other entry is taken as an empty placeholder Panel to fill.
   */
  private Hashtable theTabsInitialized = new Hashtable();
  BrowserDBExchangeDBSGObject theExchangeDBSGObj;

  /**
   * Each call runs init, which adds both pages and a new tab listener, so this belongs once per
   * card, before any updatePanel call or tab change.
   */
  public final void setRestoreData(RestoreData restoreData)
  {
    this.theRestoreData = restoreData;
    init();
  }

  private void init()
  {
    this.theInfoPanel = new InfoPanel(this.theRestoreData);
    this.theTabsInitialized.put(InfoPanel.name(), this.theInfoPanel);
    add(InfoPanel.name(), this.theInfoPanel);

    // Placeholder page, filled in when the tab is first shown
    Panel panel = new Panel();
    panel.setLayout(new BorderLayout());
    this.theTabsInitialized.put(ExchangeDBSGPanel.name(), panel);
    add(ExchangeDBSGPanel.name(), panel);

    setValue("marginHeight", 2);
    setValue("marginWidth", 10);
    setValue("highlightThickness", 0);
    setValue("tabFont", RestoreData.theDialogFont);

    // Registered after both pages are added, so adding them does not reach the handler.
    addMlTabListener(new MlTabEventHandler());
  }

  /**
   * The object must be a BrowserDBExchangeDBSGObject or the cast throws. setObjInfo runs before
   * the refresh so the info rows exist. The detail panel stays null until its tab is first opened,
   * and then it takes its data at creation instead.
   */
  public final void updatePanel(BrowserObject object)
  {
    this.theExchangeDBSGObj = (BrowserDBExchangeDBSGObject)object;
    if (this.theInfoPanel != null) {
      this.theExchangeDBSGObj.setObjInfo();
      this.theInfoPanel.refresh(this.theExchangeDBSGObj.theInfoData);
    }

    if (this.theEXDBSGPanel != null) {
      this.theEXDBSGPanel.refresh(this.theExchangeDBSGObj.theExchangeDBSGData);
    }
  }

  class MlTabEventHandler
    implements MlTabListener
  {
    MlTabEventHandler()
    {
    }

    public void tabPageChanged(MlTabEvent event)
    {
      // Only reacts to page changes on this card, not on any other tab panel.
      if (event.getSource() == BrowserExchangeDBSGCardObject.this) {
        String pageName = event.getPageName();

        Object tab = BrowserExchangeDBSGCardObject.this.theTabsInitialized.get(pageName);
        if (tab == null) {
          return;
        }
        if ((tab instanceof UpdatePanel)) {
          ((UpdatePanel)tab).setFocus();
        }
        else
          try
          {
            // Fails to cast for non-Panel entries; the catch below then prints the stack trace and
            // the page stays unfilled.
            Panel panel = (Panel)tab;

            BrowserExchangeDBSGCardObject.this.theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);

            BrowserExchangeDBSGCardObject.this.theRestoreData.setWaitCursor();
            if (pageName.equals(InfoPanel.name()))
            {
              BrowserExchangeDBSGCardObject.this.theInfoPanel = new InfoPanel(BrowserExchangeDBSGCardObject.this.theRestoreData);
              BrowserExchangeDBSGCardObject.this.theInfoPanel.refresh(BrowserExchangeDBSGCardObject.this.theExchangeDBSGObj.theInfoData);
              panel.add("Center", BrowserExchangeDBSGCardObject.this.theInfoPanel);
              BrowserExchangeDBSGCardObject.this.theInfoPanel.setFocus();
              BrowserExchangeDBSGCardObject.this.theTabsInitialized.put(InfoPanel.name(), BrowserExchangeDBSGCardObject.this.theInfoPanel);
            } else if (pageName.equals(ExchangeDBSGPanel.name()))
            {
              BrowserExchangeDBSGCardObject.this.theEXDBSGPanel = new ExchangeDBSGPanel(BrowserExchangeDBSGCardObject.this.theRestoreData);
              // Reads the object stored by updatePanel, so that call must come before the detail
              // tab is first shown.
              BrowserExchangeDBSGCardObject.this.theEXDBSGPanel.refresh(BrowserExchangeDBSGCardObject.this.theExchangeDBSGObj.theExchangeDBSGData);
              panel.add("Center", BrowserExchangeDBSGCardObject.this.theEXDBSGPanel);
              BrowserExchangeDBSGCardObject.this.theEXDBSGPanel.setFocus();
              // Later lookups of this page return the built panel rather than the empty
              // placeholder.
              BrowserExchangeDBSGCardObject.this.theTabsInitialized.put(ExchangeDBSGPanel.name(), BrowserExchangeDBSGCardObject.this.theEXDBSGPanel);
            }
            else
            {
              // The page name goes into the shared argument array that the format string reads.
              BrowserExchangeDBSGCardObject.this.theRestoreData.theObject[0] = pageName;
              panel.add("Center", new Label(StringSet.getString("Failed.to.load.", BrowserExchangeDBSGCardObject.this.theRestoreData.theObject)));
            }

            // Lays out the child just added to the placeholder so it becomes visible.
            BrowserExchangeDBSGCardObject.this.validate();
            BrowserExchangeDBSGCardObject.this.theRestoreData.restoreCursor();

            BrowserExchangeDBSGCardObject.this.theRestoreData.theRestorePanel.displayStatus();
          } catch (Exception e) {
            e.printStackTrace();
          }
      }
    }
  }
}
