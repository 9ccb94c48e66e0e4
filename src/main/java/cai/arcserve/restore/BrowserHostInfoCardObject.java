/*
 * Tabbed card for a host node, with an info page built eagerly and a host-security page built the
 * first time its tab is shown. The tab listener is registered in the constructor, so events can
 * arrive before setRestoreData. setRestoreData builds the pages, and updatePanel stores the
 * BrowserHostObject and refreshes the panels that exist.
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

public class BrowserHostInfoCardObject extends MlTabPanel
  implements CardPanel, MlTabListener
{
  public static String theCardString = "HostInfo";

  /**
   * Page name to content; non-UpdatePanel entries are empty placeholders waiting to be filled on
   * first view.
   */
  Hashtable theTabsInitialized = new Hashtable();
  RestoreData theRestoreData;
  BrowserHostObject theHostObj;
  public InfoPanel theInfoPanel;
  public HostSecurityPanel theHostSecurityPanel;

  /**
   * Registering here means a tab event before setRestoreData would reach a card with no restore
   * data or pages yet.
   */
  public BrowserHostInfoCardObject()
  {
    addMlTabListener(this);
  }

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
    this.theTabsInitialized.put(HostSecurityPanel.name(), panel);
    add(HostSecurityPanel.name(), panel);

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
   * Casts to BrowserHostObject and throws for other types. The security panel is refreshed only
   * after its tab has been built.
   */
  public final void updatePanel(BrowserObject object)
  {
    this.theHostObj = ((BrowserHostObject)object);
    if (this.theInfoPanel != null) {
      this.theHostObj.setObjInfo();
      this.theInfoPanel.refresh(this.theHostObj.theInfoData);
    }

    if (this.theHostSecurityPanel != null)
      this.theHostSecurityPanel.refresh(this.theHostObj.theHostSecurityData);
  }

  /**
   * Handles every event received, without a source check, and shows no wait cursor while building.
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
          this.theInfoPanel.refresh(this.theHostObj.theInfoData);
          panel.add("Center", this.theInfoPanel);
          this.theInfoPanel.setFocus();
          this.theTabsInitialized.put(InfoPanel.name(), this.theInfoPanel);
        } else if (pageName.equals(HostSecurityPanel.name()))
        {
          this.theHostSecurityPanel = new HostSecurityPanel(this.theRestoreData);
          // Reads the host object from updatePanel; if none is set, the exception is caught and
          // printed.
          this.theHostSecurityPanel.refresh(this.theHostObj.theHostSecurityData);
          panel.add("Center", this.theHostSecurityPanel);
          this.theHostSecurityPanel.setFocus();
          // Later lookups of this page return the built security panel.
          this.theTabsInitialized.put(HostSecurityPanel.name(), this.theHostSecurityPanel);
        }
        else {
          // The page name is passed as the argument of the failure label's text.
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
    Debug.out(999, "BrowserHostInfoCardObject: static initialize");
  }
}
