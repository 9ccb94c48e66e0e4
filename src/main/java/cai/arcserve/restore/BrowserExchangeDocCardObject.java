/*
 * Tabbed card for an Exchange document node, with an info page built eagerly and a document page
 * built lazily. setRestoreData builds the pages and then registers the card itself as tab
 * listener. Tab changes fill the placeholder on first view, and updatePanel refreshes the panels
 * that already exist from the selected browser object.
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

public class BrowserExchangeDocCardObject extends MlTabPanel
  implements CardPanel, MlTabListener
{
  public static String theCardString = "ExchangeDoc";

  RestoreData theRestoreData;
  /**
   * Page name to content: an UpdatePanel entry is only focused, and any other entry is an empty
   * Panel awaiting its real panel.
   */
  Hashtable theTabsInitialized = new Hashtable();
  public BrowserDBExchangeDocObject theExchangeDocObj;
  public InfoPanel theInfoPanel = null;
  public ExchangeDocPanel theExchangeDocPanel = null;

  /**
   * Must be called before tabs are switched or updatePanel runs, since init and the listener both
   * rely on theRestoreData.
   */
  public final void setRestoreData(RestoreData restoreData)
  {
    this.theRestoreData = restoreData;
    init();
    addMlTabListener(this);
  }

  private void init()
  {
    this.theInfoPanel = new InfoPanel(this.theRestoreData);
    this.theTabsInitialized.put(InfoPanel.name(), this.theInfoPanel);
    add(InfoPanel.name(), this.theInfoPanel);

    // Placeholder page, filled in when the tab is first shown
    Panel panel = new Panel();
    panel.setLayout(new BorderLayout());
    this.theTabsInitialized.put(ExchangeDocPanel.name(), panel);
    add(ExchangeDocPanel.name(), panel);

    setValue("marginHeight", 2);
    setValue("marginWidth", 10);
    setValue("highlightThickness", 0);
    setValue("tabFont", RestoreData.theDialogFont);
  }

  public final String getCard()
  {
    return theCardString;
  }

  /**
   * Casts to BrowserDBExchangeDocObject, throwing for other types. The document panel is null
   * until first shown and is refreshed here only after that.
   */
  public final void updatePanel(BrowserObject object)
  {
    this.theExchangeDocObj = ((BrowserDBExchangeDocObject)object);
    if (this.theInfoPanel != null) {
      this.theExchangeDocObj.setObjInfo();
      this.theInfoPanel.refresh(this.theExchangeDocObj.theInfoData);
    }

    if (this.theExchangeDocPanel != null)
      this.theExchangeDocPanel.refresh(this.theExchangeDocObj.theExchangeDocData);
  }

  /**
   * Does not check the event source, so it handles every page event it receives. Unlike the
   * storage-group card, it sets no wait cursor around the build.
   */
  public void tabPageChanged(MlTabEvent event)
  {
    String pageName = event.getPageName();

    Object tab = this.theTabsInitialized.get(pageName);
    if (tab == null) {
      return;
    }
    if ((tab instanceof UpdatePanel)) {
      ((UpdatePanel)tab).setFocus();
    }
    else
      try
      {
        Panel panel = (Panel)tab;

        this.theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);

        if (pageName.equals(InfoPanel.name()))
        {
          this.theInfoPanel = new InfoPanel(this.theRestoreData);
          this.theInfoPanel.refresh(this.theExchangeDocObj.theInfoData);
          panel.add("Center", this.theInfoPanel);
          this.theInfoPanel.setFocus();
          this.theTabsInitialized.put(InfoPanel.name(), this.theInfoPanel);
        } else if (pageName.equals(ExchangeDocPanel.name()))
        {
          this.theExchangeDocPanel = new ExchangeDocPanel(this.theRestoreData);
          // Uses the object stored by updatePanel; if none is stored yet, the catch prints the
          // exception.
          this.theExchangeDocPanel.refresh(this.theExchangeDocObj.theExchangeDocData);
          panel.add("Center", this.theExchangeDocPanel);
          this.theExchangeDocPanel.setFocus();
          // Replaces the placeholder so later lookups return the built panel.
          this.theTabsInitialized.put(ExchangeDocPanel.name(), this.theExchangeDocPanel);
        }
        else
        {
          // The page name becomes the argument of the failure text.
          this.theRestoreData.theObject[0] = pageName;
          panel.add("Center", new Label(StringSet.getString("Failed.to.load.", this.theRestoreData.theObject)));
        }

        validate();

        this.theRestoreData.theRestorePanel.displayStatus();
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  static
  {
    Debug.out(999, "BrowserExchangeDocCardObject: static initialize");
  }
}
