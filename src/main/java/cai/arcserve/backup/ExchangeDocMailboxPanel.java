/*
 * Shows the mailbox exclusion tab: a titled box holding a filter list panel, whose list widget
 * this class refills from the parent panel's shared filter data. refresh keeps only the mail-type
 * exchange document string filters and shows each pattern without its first two characters.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.jobscript.ASQExchangeDocStringFilter;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.Panel;

public class ExchangeDocMailboxPanel
  extends Panel
  implements UpdatePanel
{
  BackupData theBackupData;
  private java.awt.List theMailboxFilterList;
  private ExchangeDocFilterPanel filterPanel;
  private ExchangeDocFilterListPanel filterListPanel;
  
  public ExchangeDocMailboxPanel(BackupData data, ExchangeDocFilterPanel panel)
  {
    init(data, panel);
  }
  
  protected void init(BackupData theBackupData, ExchangeDocFilterPanel filterPanel)
  {
    this.filterPanel = filterPanel;
    this.theBackupData = theBackupData;
    // This AnchorLayout is replaced by the BorderLayout set below before any child is added, so
    // only the BorderLayout governs placement.
    setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
    
    Font font = GlobalSetting.getFont();
    LabelPanel labelPanel = new LabelPanel(StringSet.getString("Mailbox.Exclude.Filter"));
    labelPanel.setOuterMargin(new Insets(0, 5, 5, 10));
    labelPanel.setFont(font);
    labelPanel.setLayout(new BorderLayout(20, 20));
    
    // Null is passed where the folder tab passes its checkbox block, so the list panel gets no
    // extra content.
    this.filterListPanel = new ExchangeDocFilterListPanel(StringSet.getString("Exclude.mailboxes.that.match.the.specified.criteria"), StringSet.getString("Mailbox.Exclude.Criteria"), null, filterPanel);
    this.theMailboxFilterList = this.filterListPanel.getTheFilterList();
    labelPanel.add(this.filterListPanel, "Center");
    setLayout(new BorderLayout());
    // Adding with no constraint puts labelPanel in the BorderLayout's center.
    add(labelPanel);
  }
  
  public ExchangeDocMailboxPanel() {}
  
  public ExchangeDocMailboxPanel(LayoutManager manager)
  {
    super(manager);
  }
  
  public void refresh(Object o)
  {
    this.filterPanel = ((ExchangeDocFilterPanel)o);
    // Clearing first keeps repeated refreshes from listing a pattern twice; folder and other
    // filter types are left to the other tabs.
    this.theMailboxFilterList.removeAll();
    for (int i = 0; i < this.filterPanel.theFilterData.size(); i++)
    {
      ASQFilter filter = (ASQFilter)this.filterPanel.theFilterData.get(i);
      if (((filter instanceof ASQExchangeDocStringFilter)) && (((ASQExchangeDocStringFilter)filter).getNExchangeDocFilterType() == ASQExchangeDocStringFilter.TYPE_MAIL)) {
        this.theMailboxFilterList.add(((ASQExchangeDocStringFilter)filter).get_filterString().substring(2));
      }
    }
  }
  
  public void setFocus() {}
  
  public static String name()
  {
    return StringSet.getString("Exchange.Mailbox");
  }
}
