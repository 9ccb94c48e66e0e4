/*
 * Hosts three exchange document filter tabs (mailbox, folder, attachment) in a tab panel with the
 * tabs on the right, and owns the FilterData they all edit. refresh stores the given filter list,
 * rewrites any directory filters in it as exchange document filters, then asks each tab to rebuild
 * itself from that shared list. The tabs read and change theFilterData through their reference to
 * this panel, so refresh must run before they use it.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQDirFilter;
import cai.arcserve.backend.jobscript.ASQExchangeDocFilter;
import cai.arcserve.backend.jobscript.ASQExchangeDocStringFilter;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

import fennelix.mct.MlTabPanel;

public class ExchangeDocFilterPanel
  extends Panel
  implements UpdatePanel
{
  BackupData theBackupData;
  ExchangeDocMailboxPanel theMailboxPanel = null;
  ExchangeDocFolderPanel theFolderPanel = null;
  ExchangeDocAttachmentPanel theAttachmentPanel = null;
  CardLayout theCardLayout;
  MlTabPanel theTabPanel;
  /**
   * Null until refresh supplies it; each tab adds to, removes from or reads this same list.
   */
  public FilterData theFilterData = null;
  
  public ExchangeDocFilterPanel(BackupData data)
  {
    init(data);
  }
  
  protected void init(ManagerData data)
  {
    this.theBackupData = ((BackupData)data);
    setLayout(new BorderLayout());
    this.theTabPanel = new MlTabPanel();
    this.theTabPanel.setValue("marginHeight", 10);
    this.theTabPanel.setValue("marginWidth", 2);
    this.theTabPanel.setValue("highlightThickness", 0);
    this.theTabPanel.setValue("tabPlacement", "TABS_ON_RIGHT");
    
    this.theMailboxPanel = new ExchangeDocMailboxPanel(this.theBackupData, this);
    this.theTabPanel.add(ExchangeDocMailboxPanel.name(), this.theMailboxPanel);
    
    this.theFolderPanel = new ExchangeDocFolderPanel(this.theBackupData, this);
    this.theTabPanel.add(ExchangeDocFolderPanel.name(), this.theFolderPanel);
    
    this.theAttachmentPanel = new ExchangeDocAttachmentPanel(this.theBackupData, this);
    this.theTabPanel.add(ExchangeDocAttachmentPanel.name(), this.theAttachmentPanel);
    
    this.theTabPanel.setValue("tabFont", ManagerData.theDialogFont);
    add("Center", this.theTabPanel);
    Debug.out(999, "NodeOptionPanel::init() finished");
  }
  
  public static final String name()
  {
    return StringSet.getString("ExchangeFilter");
  }
  
  public void refresh(Object o)
  {
    this.theFilterData = ((FilterData)o);
    // The copy is needed because the loop writes back into the same list it has just cleared;
    // iterating the original after clearing would see no elements.
    Vector vector = new Vector(this.theFilterData);
    this.theFilterData.removeAllElements();
    for (int i = 0; i < vector.size(); i++)
    {
      ASQFilter filter = (ASQFilter)vector.get(i);
      if ((filter instanceof ASQDirFilter))
      {
        // Each directory filter is replaced by its exchange document form; since every entry is
        // appended in turn, the original order is kept.
        ASQExchangeDocFilter exchangeDocFilter = ASQExchangeDocStringFilter.getExchangeDocFilter((ASQDirFilter)filter);
        this.theFilterData.add(exchangeDocFilter);
      }
      else
      {
        this.theFilterData.add(filter);
      }
    }
    // Tabs refresh only after the conversion, so their type checks see the exchange document
    // filter classes and never a raw directory filter.
    this.theMailboxPanel.refresh(this);
    this.theFolderPanel.refresh(this);
    this.theAttachmentPanel.refresh(this);
  }
  
  public void setFocus() {}
  
  public Insets getInsets()
  {
    return new Insets(10, 10, 10, 10);
  }
}
