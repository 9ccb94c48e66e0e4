/*
 * Pops up a per-row menu in the destination tree for choosing the character encoding used to
 * decode that row's name. Its Encoding menu first lists recently used encodings, kept in a static
 * Vector shared by every instance. Nested More menus follow, holding the supported charsets and
 * three CP code pages. Picking an item sets the encoding on the row's object, redraws the row
 * label, refreshes the attribute card and the children, and records the choice in
 * DestinationData's encoding table. run adds the menu to the tree, shows the row's card and opens
 * the popup at the mouse position.
 */
package cai.arcserve.restore;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SupportedEncodings;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Vector;

import fennelix.mct.MlGridEvent;
import fennelix.mct.MlTree;

public class DestinationRightClickMenu extends PopupMenu
  implements Runnable
{
  /**
   * Shared by all instances. Index 0 never moves: a new choice goes in at index 1 and the list is
   * cut back to four entries. With A, B, C, D remembered, picking E gives A, E, B, C. A choice
   * that is already listed is not moved.
   */
  private static Vector rememberedEncodings = new Vector();
  private MlTree myTree;
  private int myRow;

  private RestoreData theRestoreData;
  private MlGridEvent e;

  public DestinationRightClickMenu(MlTree myTree, int myRow, RestoreData theRestoreData, MlGridEvent e)
  {
    // Filled only by the first menu built, while the static list is still empty.
    if (rememberedEncodings.size() == 0) {
      initRE();
    }
    this.myTree = myTree;
    this.myRow = myRow;
    this.e = e;

    this.theRestoreData = theRestoreData;
    init();
  }

  public void init()
  {
    Menu encodingMenu = new Menu(StringSet.getString("Encoding"));
    add(encodingMenu);

    Iterator charsetNames = Charset.availableCharsets().keySet().iterator();

    ActionListener encodingListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        // The row comes from the grid event rather than from myRow.
        int row = e.row;
        BrowserObject rowValue = (BrowserObject)myTree.getRowValue(1, row, "rowUserObject");
        if ((rowValue instanceof BrowserUADirObject))
          ((BrowserUADirObject)rowValue).isSetInfo = false;
        else if ((rowValue instanceof BrowserHostObject)) {
          ((BrowserHostObject)rowValue).isSetInfo = false;
        }
        if (!DestinationRightClickMenu.rememberedEncodings.contains(event.getActionCommand())) {
          DestinationRightClickMenu.rememberedEncodings.insertElementAt(event.getActionCommand(), 1);
          if (DestinationRightClickMenu.rememberedEncodings.size() > 4)
            DestinationRightClickMenu.rememberedEncodings.removeElementAt(4);
        }
        rowValue.setEncoding(event.getActionCommand());
        try
        {
          // Most rows show the whole decoded raw name. A directory object that is not an Exchange
          // document drops the first character, so a decoded name Xabc is shown as abc.
          if (!(rowValue instanceof BrowserUADirObject) || ((BrowserUADirObject)rowValue).isExchangeDoc())
            theRestoreData.theDestinationViewPanel.updateCellString(row, CheyUtil.doDecode(rowValue.getRawName(), event.getActionCommand()));
          else
            theRestoreData.theDestinationViewPanel.updateCellString(row, CheyUtil.doDecode(rowValue.getRawName(), event.getActionCommand()).substring(1));
        } catch (Exception exception) {
          exception.printStackTrace();
        }
        if ((rowValue instanceof BrowserUADirObject))
        {
          ((BrowserUADirObject)rowValue).theInfoData = new InfoData();
        }
        theRestoreData.theDestinationViewPanel.theRestoreData.theDestinationPanel.theDestinationAttrPanel.showCard(rowValue);

        if (rowValue.isExpandable())
        {
          // Only an expanded row passes its new encoding on to its children.
          boolean expanded = ((Boolean)myTree.getRowValue(1, row, "rowIsExpanded")).booleanValue();

          if (expanded)
          {
            theRestoreData.theDestinationViewPanel.setChildrenEncoding(row, rowValue.getEncoding());
          }
        }

        theRestoreData.theDestinationViewPanel.selectRow(row);

        // The choice is recorded under the object's hash key in the destination encoding table.
        theRestoreData.theDestinationData.theDestinationEncodingTable.put(rowValue.getHashKey(), event.getActionCommand());
      }
    };
    int i = 0;
    int row = this.myRow;
    // The selected row's current encoding decides which item is shown checked, both here and in
    // the More menus.
    BrowserObject selectedObject = (BrowserObject)this.theRestoreData.theDestinationViewPanel.theTree.getRowValue(1, row, "rowUserObject");
    String encoding = selectedObject.getEncoding();
    for (i = 0; i < rememberedEncodings.size(); i++) {
      MenuItem rememberedItem;
      if (encoding.equals(rememberedEncodings.elementAt(i))) {
        rememberedItem = new CheckboxMenuItem(encoding, true);
      }
      else {
        rememberedItem = new MenuItem((String)rememberedEncodings.elementAt(i));
      }
      rememberedItem.addActionListener(encodingListener);
      encodingMenu.add(rememberedItem);
    }
    Menu moreMenu = new Menu(StringSet.getString("More"));
    encodingMenu.add(moreMenu);
    Menu currentMenu = moreMenu;
    String charsetName;
    MenuItem charsetItem;
    i = 0;
    // Supported charsets are listed in nested "More" menus of 25 entries each
    while (charsetNames.hasNext())
    {
      charsetName = (String)charsetNames.next();
      if (!SupportedEncodings.contains(charsetName)) {
        continue;
      }
      // A new More menu is opened inside the current one once 25 charsets fill it. With 60
      // supported charsets the chain holds 25, 25 and 10, and the CP items below go into the last
      // menu.
      if (i == 25) {
        Menu nextMenu = new Menu(StringSet.getString("More"));
        currentMenu.add(nextMenu);
        currentMenu = nextMenu;
        i = 0;
      }
      if (charsetName.equals(encoding))
        charsetItem = new CheckboxMenuItem(charsetName, true);
      else {
        charsetItem = new MenuItem(charsetName);
      }
      currentMenu.add(charsetItem);
      charsetItem.addActionListener(encodingListener);

      i++;
    }

    // These three code pages are added to the deepest More menu without any check against the
    // available charsets.
    MenuItem cp850Item;
    if (encoding.equals("CP850"))
      cp850Item = new CheckboxMenuItem("CP850", true);
    else {
      cp850Item = new MenuItem("CP850");
    }
    currentMenu.add(cp850Item);
    cp850Item.addActionListener(encodingListener);

    MenuItem cp858Item;
    if (encoding.equals("CP858"))
      cp858Item = new CheckboxMenuItem("CP858", true);
    else {
      cp858Item = new MenuItem("CP858");
    }
    currentMenu.add(cp858Item);
    cp858Item.addActionListener(encodingListener);

    MenuItem cp1250Item;
    if (encoding.equals("CP1250"))
      cp1250Item = new CheckboxMenuItem("CP1250", true);
    else
      cp1250Item = new MenuItem("CP1250");
    currentMenu.add(cp1250Item);
    cp1250Item.addActionListener(encodingListener);
  }

  public void run()
  {
    try
    {
      // AWT requires a popup to have a parent before show, so it is added to the tree, which is
      // also the origin passed to show.
      this.myTree.add(this);
      BrowserObject rowValue = (BrowserObject)this.myTree.getRowValue(1, this.myRow, "rowUserObject");
      this.theRestoreData.theDestCardPanel.showCard(rowValue);
      // For a BrowserWSObject, only the card is switched and no menu is shown.
      if (!(rowValue instanceof BrowserWSObject)) {
        show(this.myTree, ((MouseEvent)this.e.event).getX(), ((MouseEvent)this.e.event).getY());
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  public void initRE() {
    // Collects the supported charset names, then adds whichever of the four preferred ones are
    // supported, in the order listed. Remaining slots are filled from the start of the supported
    // list, and that loop stops early if the list runs out.
    Iterator charsetNames = Charset.availableCharsets().keySet().iterator();
    Vector supported = new Vector(); String str = null;

    while (charsetNames.hasNext()) {
      str = (String)charsetNames.next();
      if (!SupportedEncodings.contains(str)) {
        continue;
      }
      supported.add(str);
    }
    if (supported.contains("ISO-8859-15"))
      this.rememberedEncodings.add("ISO-8859-15");
    if (supported.contains("GB18030"))
      this.rememberedEncodings.add("GB18030");
    if (supported.contains("UTF-8"))
      this.rememberedEncodings.add("UTF-8");
    if (supported.contains("Shift_JIS")) {
      this.rememberedEncodings.add("Shift_JIS");
    }
    // Fill up to four remembered encodings from the supported list
    if (this.rememberedEncodings.size() < 4) {
      int i = this.rememberedEncodings.size();
      int j = 0;
      while (i < 4) {
        this.rememberedEncodings.add(supported.elementAt(j));
        i++; j++;
        if (j >= supported.size())
          break;
      }
    }
  }
}
