/*
 * Builds the folder exclusion tab: a pattern list plus a grid of ten default-folder checkboxes
 * behind an exclude-below switch, all kept in step with the parent panel's shared filter list.
 * Typed patterns appear as folder-type string filters, and each checked default folder appears as
 * a folder filter whose string holds the checkbox's code. refresh rebuilds the widgets from that
 * list, and itemStateChanged writes user clicks back into it, adding or removing folder filters
 * and copying the exclude-below state into every folder filter.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.jobscript.ASQExchangeDocFolderFilter;
import cai.arcserve.backend.jobscript.ASQExchangeDocStringFilter;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ExchangeDocFolderPanel
  extends Panel
  implements UpdatePanel, ItemListener
{
  BackupData theBackupData;
  private LabelPanel excludeItemsPanel;
  private Checkbox excludeBelowCheckbox;
  private java.awt.List theFolderFilterList;
  ExchangeDocFilterPanel filterPanel;
  private static final String CALENDAR_NAME = StringSet.getString("Calendar");
  private static final String CONTACTS_NAME = StringSet.getString("Contacts");
  private static final String DELETEDITEMS_NAME = StringSet.getString("Deleted.Items");
  private static final String DRAFTS_NAME = StringSet.getString("Drafts");
  private static final String INBOX_NAME = StringSet.getString("Inbox");
  private static final String JOURNAL_NAME = StringSet.getString("Journal");
  private static final String NOTES_NAME = StringSet.getString("Notes");
  private static final String OUTBOX_NAME = StringSet.getString("Outbox");
  private static final String SENTITEMS_NAME = StringSet.getString("Sent.Items");
  private static final String TASKS_NAME = StringSet.getString("Tasks");
  /**
   * The codes given to the grid checkboxes in init are each folder's one-based position here:
   * Calendar is 1, Inbox is 5 and Tasks is 10.
   */
  public static final String[] ITEMS_FOLDER = { CALENDAR_NAME, CONTACTS_NAME, DELETEDITEMS_NAME, DRAFTS_NAME, INBOX_NAME, JOURNAL_NAME, NOTES_NAME, OUTBOX_NAME, SENTITEMS_NAME, TASKS_NAME };
  
  public ExchangeDocFolderPanel(BackupData data, ExchangeDocFilterPanel panel)
  {
    init(data, panel);
  }
  
  protected void init(BackupData data, ExchangeDocFilterPanel filterPanel)
  {
    this.filterPanel = filterPanel;
    
    Font font = GlobalSetting.getFont();
    LabelPanel labelPanel = new LabelPanel(StringSet.getString("Folder.Exclude.Filter"));
    labelPanel.setOuterMargin(new Insets(0, 5, 5, 10));
    labelPanel.setFont(font);
    labelPanel.setLayout(new BorderLayout(20, 20));
    
    this.excludeBelowCheckbox = new Checkbox();
    this.excludeBelowCheckbox.addItemListener(this);
    this.excludeBelowCheckbox.setLabel(StringSet.getString("Exclude.the.default.folders.selected.below"));
    
    this.excludeItemsPanel = new LabelPanel("");
    // With three rows fixed, GridLayout gives (10 + 3 - 1) / 3 = 4 columns, so the ten checkboxes
    // fill two rows of four and a last row of two, in the order they are added below.
    this.excludeItemsPanel.setLayout(new GridLayout(3, 4));
    Checkbox calendarCheckbox = new Checkbox(CALENDAR_NAME);
    Checkbox draftsCheckbox = new Checkbox(DRAFTS_NAME);
    Checkbox notesCheckbox = new Checkbox(NOTES_NAME);
    Checkbox tasksCheckbox = new Checkbox(TASKS_NAME);
    Checkbox contactsCheckbox = new Checkbox(CONTACTS_NAME);
    Checkbox inboxCheckbox = new Checkbox(INBOX_NAME);
    Checkbox outboxCheckbox = new Checkbox(OUTBOX_NAME);
    Checkbox deletedItemsCheckbox = new Checkbox(DELETEDITEMS_NAME);
    Checkbox journalCheckbox = new Checkbox(JOURNAL_NAME);
    Checkbox sentItemsCheckbox = new Checkbox(SENTITEMS_NAME);
    calendarCheckbox.addItemListener(this);
    draftsCheckbox.addItemListener(this);
    notesCheckbox.addItemListener(this);
    tasksCheckbox.addItemListener(this);
    contactsCheckbox.addItemListener(this);
    inboxCheckbox.addItemListener(this);
    outboxCheckbox.addItemListener(this);
    deletedItemsCheckbox.addItemListener(this);
    journalCheckbox.addItemListener(this);
    sentItemsCheckbox.addItemListener(this);
    this.excludeItemsPanel.add(calendarCheckbox);
    this.excludeItemsPanel.add(draftsCheckbox);
    this.excludeItemsPanel.add(notesCheckbox);
    this.excludeItemsPanel.add(tasksCheckbox);
    this.excludeItemsPanel.add(contactsCheckbox);
    this.excludeItemsPanel.add(inboxCheckbox);
    this.excludeItemsPanel.add(outboxCheckbox);
    this.excludeItemsPanel.add(deletedItemsCheckbox);
    this.excludeItemsPanel.add(journalCheckbox);
    this.excludeItemsPanel.add(sentItemsCheckbox);
    // each checkbox name is the folder code stored in the folder filter
    calendarCheckbox.setName("1");
    draftsCheckbox.setName("4");
    notesCheckbox.setName("7");
    tasksCheckbox.setName("10");
    contactsCheckbox.setName("2");
    inboxCheckbox.setName("5");
    outboxCheckbox.setName("8");
    deletedItemsCheckbox.setName("3");
    journalCheckbox.setName("6");
    sentItemsCheckbox.setName("9");
    
    Panel checkboxPanel = new Panel();
    checkboxPanel.setLayout(new BorderLayout());
    // The exclude-below switch sits above the grid, and the pair is handed to the filter list
    // panel as a single block.
    checkboxPanel.add(this.excludeBelowCheckbox, "North");
    checkboxPanel.add(this.excludeItemsPanel, "Center");
    
    ExchangeDocFilterListPanel filterListPanel = new ExchangeDocFilterListPanel(StringSet.getString("Exclude.folders.that.match.the.specified.pattern"), StringSet.getString("Folder.Exclude.Pattern"), checkboxPanel, filterPanel);
    // The list widget is owned by the filter list panel; holding it here lets refresh clear and
    // refill it.
    this.theFolderFilterList = filterListPanel.getTheFilterList();
    labelPanel.add(filterListPanel, "Center");
    // The grid starts disabled to match the unchecked exclude-below box; only checking that box,
    // or refresh finding a folder filter, enables it again.
    setEnabledExclude(false);
    setLayout(new BorderLayout());
    add(labelPanel, "Center");
  }
  
  /**
   * Leaves filterPanel, the list and the checkboxes null, so only the two-argument constructor
   * yields a panel that refresh and itemStateChanged can work with.
   */
  public ExchangeDocFolderPanel() {}
  
  public ExchangeDocFolderPanel(LayoutManager manager)
  {
    super(manager);
  }
  
  /**
   * Rebuilds the pattern list from the shared filter data. Checkbox states are cleared first and
   * then set for folder codes found. The exclude-below state comes from the last folder
   * filter in the list.
   */
  public void refresh(Object o)
  {
    this.filterPanel = ((ExchangeDocFilterPanel)o);
    this.theFolderFilterList.removeAll();
    // AWT's Checkbox.setState fires no ItemEvent, so these resets and the later selections leave
    // the filter data untouched.
    this.excludeBelowCheckbox.setState(false);
    setEnabledExclude(false);
    Component[] components = this.excludeItemsPanel.getComponents();
    for (int i = 0; i < components.length; i++) {
      if ((components[i] instanceof Checkbox)) {
        ((Checkbox)components[i]).setState(false);
      }
    }
    for (int i = 0; i < this.filterPanel.theFilterData.size(); i++)
    {
      ASQFilter filter = (ASQFilter)this.filterPanel.theFilterData.get(i);
      if (((filter instanceof ASQExchangeDocStringFilter)) && (((ASQExchangeDocStringFilter)filter).getNExchangeDocFilterType() == ASQExchangeDocStringFilter.TYPE_FOLDER)) {
        // The stored pattern is shown without its first two characters.
        this.theFolderFilterList.add(((ASQExchangeDocStringFilter)filter).get_filterString().substring(2));
      } else if ((filter instanceof ASQExchangeDocFolderFilter)) {
        ASQExchangeDocFolderFilter folderFilter = (ASQExchangeDocFolderFilter)filter;
        // A folder filter's code, taken after its first two characters, picks the checkbox to
        // tick, and ticking enables the whole grid.
        selectDefaultFolder(folderFilter.get_filterFolderStr().substring(2));
        this.excludeBelowCheckbox.setState(folderFilter.isExcludeFolder());
      }
    }
  }
  
  /**
   * Enables every checkbox in the grid and ticks the one whose name equals folderCode; an
   * unmatched code only enables the grid. Nothing is unticked here, which is why refresh clears
   * all ticks before calling it.
   */
  private void selectDefaultFolder(String folderCode)
  {
    Component[] components = this.excludeItemsPanel.getComponents();
    for (int i = 0; i < components.length; i++) {
      if ((components[i] instanceof Checkbox))
      {
        ((Checkbox)components[i]).setEnabled(true);
        if (((Checkbox)components[i]).getName().equals(folderCode)) {
          ((Checkbox)components[i]).setState(true);
        }
      }
    }
  }
  
  public void setFocus() {}
  
  public static String name()
  {
    return StringSet.getString("Exchange.Folder");
  }
  
  public void itemStateChanged(ItemEvent event)
  {
    // Toggling the switch enables or disables the grid and writes the new state into every folder
    // filter already in the list, so they all share one setting.
    if (event.getSource() == this.excludeBelowCheckbox)
    {
      boolean state = this.excludeBelowCheckbox.getState();
      setEnabledExclude(state);
      for (int i = 0; i < this.filterPanel.theFilterData.size(); i++)
      {
        ASQFilter filter = (ASQFilter)this.filterPanel.theFilterData.get(i);
        if ((filter instanceof ASQExchangeDocFolderFilter)) {
          ((ASQExchangeDocFolderFilter)filter).setExcludeFolder(state);
        }
      }
    }
    else if ((event.getSource() instanceof Checkbox))
    {
      Checkbox source = (Checkbox)event.getSource();
      boolean state = source.getState();
      // The new filter's string is the bare checkbox code, for example "5" for Inbox.
      ASQExchangeDocFolderFilter folderFilter = new ASQExchangeDocFolderFilter();
      folderFilter.set_filterFolderStr(source.getName());
      // New filters take the current switch state so they agree with the folder filters already in
      // the list.
      folderFilter.setExcludeFolder(this.excludeBelowCheckbox.getState());
      if (state) {
        this.filterPanel.theFilterData.add(folderFilter);
      } else {
        for (int j = 0; j < this.filterPanel.theFilterData.size(); j++)
        {
          ASQFilter filter = (ASQFilter)this.filterPanel.theFilterData.get(j);
          // A stored filter matches when its folder string, after the first two characters, equals
          // the checkbox name; for the Inbox box that text must be "5".
          if (((filter instanceof ASQExchangeDocFolderFilter)) && (((ASQExchangeDocFolderFilter)filter).get_filterFolderStr().substring(2).equals(source.getName()))) {
            this.filterPanel.theFilterData.remove(j);
          }
        }
      }
    }
  }
  
  /**
   * Applies to every child of the grid panel, all of which are the ten checkboxes added in init.
   */
  private void setEnabledExclude(boolean enabled)
  {
    Component[] components = this.excludeItemsPanel.getComponents();
    for (int i = 0; i < components.length; i++) {
      components[i].enable(enabled);
    }
  }
}
