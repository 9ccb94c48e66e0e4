/*
 * Tabbed card for a Harvest node: an eager info page plus a Harvest page built the first time its
 * tab is shown. setRestoreData builds the pages, then registers the card as its own tab listener,
 * so it must come first. updatePanel stores the selected BrowserHarvestObject and refreshes
 * whichever panels exist.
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

public class BrowserHarvestCardObject extends MlTabPanel
  implements CardPanel, MlTabListener
{
  public static String theCardString = "Harvest";

  public InfoPanel theInfoPanel = null;
  public HarvestPanel theHarvestPanel = null;
  RestoreData theRestoreData;
  /**
   * Page name to content; a non-UpdatePanel entry is an empty placeholder filled by
   * tabPageChanged.
   */
  private Hashtable theTabsInitialized = new Hashtable();
  BrowserHarvestObject theHarvestObj;

  public BrowserHarvestCardObject()
  {
  }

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
    this.theTabsInitialized.put(HarvestPanel.name(), panel);
    add(HarvestPanel.name(), panel);

    setValue("marginHeight", 2);
    setValue("marginWidth", 10);
    setValue("highlightThickness", 0);
    setValue("tabFont", RestoreData.theDialogFont);
  }

  /**
   * Throws on a non-Harvest object because of the cast. The Harvest panel is refreshed only once
   * built; before that it reads the data at creation.
   */
  public final void updatePanel(BrowserObject object)
  {
    this.theHarvestObj = ((BrowserHarvestObject)object);

    if (this.theInfoPanel != null) {
      this.theHarvestObj.setObjInfo();

      this.theInfoPanel.refresh(this.theHarvestObj.theInfoData);
    }

    if (this.theHarvestPanel != null)
      this.theHarvestPanel.refresh(this.theHarvestObj.theHarvestData);
  }

  public void tabPageChanged(MlTabEvent event)
  {
    // Ignores page events whose source is another tab panel.
    if (event.getSource() == this) {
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

          // The loading text is looked up through StringSet here, not taken from StrConst.
          this.theRestoreData.theRestorePanel.setTempStatus(StringSet.getString("Loading.classes"));

          // The wait cursor is shown while the panel is built and reset after validate.
          this.theRestoreData.setWaitCursor();
          if (pageName.equals(InfoPanel.name()))
          {
            this.theInfoPanel = new InfoPanel(this.theRestoreData);
            this.theInfoPanel.refresh(this.theHarvestObj.theInfoData);
            panel.add("Center", this.theInfoPanel);
            this.theInfoPanel.setFocus();
            this.theTabsInitialized.put(InfoPanel.name(), this.theInfoPanel);
          } else if (pageName.equals(HarvestPanel.name()))
          {
            this.theHarvestPanel = new HarvestPanel(this.theRestoreData);
            // Depends on updatePanel having stored the Harvest object first; otherwise the catch
            // prints the exception.
            this.theHarvestPanel.refresh(this.theHarvestObj.theHarvestData);
            panel.add("Center", this.theHarvestPanel);
            this.theHarvestPanel.setFocus();
            // Later selections of this page find the built panel instead of the placeholder.
            this.theTabsInitialized.put(HarvestPanel.name(), this.theHarvestPanel);
          }
          else {
            this.theRestoreData.theObject[0] = pageName;
            panel.add("Center", new Label(StringSet.getString("Failed.to.load.", this.theRestoreData.theObject)));
          }

          validate();
          this.theRestoreData.restoreCursor();
          this.theRestoreData.theRestorePanel.displayStatus();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
  }
}
