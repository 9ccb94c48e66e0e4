/*
 * Builds and shows a right-click popup that lets the user pick a character encoding for the
 * selected source tree row. A static list shared by every instance holds up to four recently
 * chosen encodings. It is seeded on first use from the JVM charsets that SupportedEncodings
 * accepts, and the other accepted charsets sit in nested More submenus. Choosing an item sets the
 * row's encoding, redecodes its displayed name, refreshes the attribute card and expanded
 * children, and records the choice in the source encoding table under the object's hash key. The
 * constructor builds the menu, and run then attaches and shows it.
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
import java.util.Set;
import java.util.Vector;

import fennelix.mct.MlGridEvent;
import fennelix.mct.MlTree;

public class SourceRightClickMenu extends PopupMenu implements Runnable {
	
	/**
	 * Shared by all menus: index 0 keeps its place while new picks are inserted at index 1, and
	 * the list is trimmed back to four entries.
	 */
	private static Vector rememberedEncodings = new Vector();
	private MlTree myTree;
	private int myRow;
	private RestoreData theRestoreData;
	private MlGridEvent e;
	
	public SourceRightClickMenu(MlTree myTree, int myRow, RestoreData theRestoreData, MlGridEvent e) {
		if (rememberedEncodings.size() == 0) {
			initRE();
		}
		this.myTree = myTree;
		this.myRow = myRow;
		this.e = e;
		this.theRestoreData = theRestoreData;
		init();
	}

	public void init() {
		Menu encoding = new Menu(StringSet.getString("Encoding"));
		add(encoding);
		Set set = Charset.availableCharsets().keySet();
		final Iterator it = set.iterator();
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// The row comes from the grid event captured at construction, not from the myRow
				// field.
				int myRow = e.row ;
				BrowserObject bo = (BrowserObject)myTree.getRowValue(1, myRow, "rowUserObject") ;
				if (bo instanceof BrowserDBDetailObject) {
					((BrowserDBDetailObject) bo).isSetInfo = false;
				}
				// A new encoding goes in at index 1, and once the list exceeds four the entry at
				// index 4 is dropped; e.g. [A,B,C,D] plus E becomes [A,E,B,C,D] and then
				// [A,E,B,C]. A name already in the list is left where it is.
				if (!rememberedEncodings.contains(ev.getActionCommand())) {
					rememberedEncodings.insertElementAt(ev.getActionCommand(), 1);
					if (rememberedEncodings.size() > 4) {
						rememberedEncodings.removeElementAt(4);
					}
				}
				bo.setEncoding(ev.getActionCommand());
				try {
					// Redecodes the raw name with the chosen charset; an exception here is only
					// printed, and the steps after it still run.
					theRestoreData.theSourceFileSystemPanel.updateCellString(myRow, CheyUtil.doDecode(bo.getRawName(), ev.getActionCommand())) ;
				} catch (Exception e) {
					e.printStackTrace() ;
				}
				if (bo instanceof BrowserDBDetailObject) {
					((BrowserSourceInfoObject)bo).theInfoData = new InfoData();
				}
				theRestoreData.theSourcePanel.theSourceAttrPanel.showCard(bo);
				// Children are re-encoded only when the row is expandable and currently expanded.
				if (bo.isExpandable() && (Boolean)myTree.getRowValue(1, myRow, "rowIsExpanded"))
					theRestoreData.theSourceFileSystemPanel.setChildrenEncoding(myRow, bo.getEncoding()) ;
				theRestoreData.theSourceFileSystemPanel.selectRow(myRow);
				theRestoreData.theSourceData.theSourceEncodingTable.put(bo.getHashKey(), ev.getActionCommand());
			}
		};
		BrowserObject bo = (BrowserObject)theRestoreData.theSourceFileSystemPanel.theTree.getRowValue(1, this.myRow, "rowUserObject") ;
		String encod = bo.getEncoding();
		for (int i = 0; i < rememberedEncodings.size(); i++) {
			MenuItem tmpMenuItem;
			// The entry equal to the row's current encoding is shown as a checked
			// CheckboxMenuItem; the others are plain items sharing the same listener.
			if (encod.equals(rememberedEncodings.elementAt(i))) {
				tmpMenuItem = new CheckboxMenuItem(encod, true);
			} else {
				tmpMenuItem = new MenuItem((String)rememberedEncodings.elementAt(i));
			}
			tmpMenuItem.addActionListener(al);
			encoding.add(tmpMenuItem);
		}
		Menu more = new Menu(StringSet.getString("More"));
		encoding.add(more);
		
		Menu curMenu = more;
		int curnum = 0;
		while (it.hasNext()) {
			String cs = (String)it.next();
			if (!SupportedEncodings.contains(cs)) {
				continue;
			}
			// Each submenu holds 25 charsets, and the 26th opens a nested More inside the current
			// one; e.g. 60 accepted charsets give menus of 25, 25 and 10.
			if (curnum == 25) {
				Menu nextMenu = new Menu(StringSet.getString("More"));
				curMenu.add(nextMenu);
				curMenu = nextMenu;
				curnum = 0;
			}
			MenuItem mi;
			if (cs.equals(encod)) {
				mi = new CheckboxMenuItem(cs, true);
			} else {
				mi = new MenuItem(cs);
			}
			curMenu.add(mi);
			mi.addActionListener(al);
			curnum++;
		}
		// CP850, CP858 and CP1250 are always appended to the deepest submenu after the loop, each
		// checked when it matches the current encoding.
		MenuItem mi;
		if (encod.equals("CP850")) {
			mi = new CheckboxMenuItem("CP850", true);
		} else {
			mi = new MenuItem("CP850");
		}
		curMenu.add(mi);
		mi.addActionListener(al);
		
		if (encod.equals("CP858")) {
			mi = new CheckboxMenuItem("CP858", true);
		} else {
			mi = new MenuItem("CP858");
		}
		curMenu.add(mi);
		mi.addActionListener(al);
		
		if (encod.equals("CP1250")) {
			mi = new CheckboxMenuItem("CP1250", true);
		} else {
			mi = new MenuItem("CP1250");
		}
		curMenu.add(mi);
		mi.addActionListener(al);
	}
	
	public void run() {
		try {
			// The popup is added to the tree so show can anchor it there at the mouse position;
			// for BrowserDBWSObject rows the attribute card is still updated but no popup appears.
			myTree.add(this);
			BrowserObject bo = (BrowserObject)myTree.getRowValue(1, myRow, "rowUserObject") ;
			theRestoreData.theSourcePanel.theSourceAttrPanel.showCard(bo);
			if (!(bo instanceof BrowserDBWSObject))
				this.show(myTree, ((MouseEvent)e.event).getX(), ((MouseEvent)e.event).getY()) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
	}
	
	/**
	 * Seeds the shared list with ISO-8859-15, GB18030, UTF-8 and Shift_JIS, in that order and only
	 * when accepted. It then pads with other accepted charsets in availableCharsets order until
	 * four entries exist or none remain.
	 */
	public void initRE() {
		Set set = Charset.availableCharsets().keySet();
		final Iterator it = set.iterator();
		Vector supportEncodings = new Vector();
		while (it.hasNext()) {
			String cs = (String)it.next();
			if (!SupportedEncodings.contains(cs)) {
				continue;
			}
			supportEncodings.add(cs);
		}
		if (supportEncodings.contains("ISO-8859-15")) {
			rememberedEncodings.add("ISO-8859-15");
		}
		if (supportEncodings.contains("GB18030")) {
			rememberedEncodings.add("GB18030");
		}
		if (supportEncodings.contains("UTF-8")) {
			rememberedEncodings.add("UTF-8");
		}
		if (supportEncodings.contains("Shift_JIS")) {
			rememberedEncodings.add("Shift_JIS");
		}
		if (rememberedEncodings.size() < 4) {
			for (Iterator itg = supportEncodings.iterator(); itg.hasNext();) {
				if (rememberedEncodings.size() < 4) {
					String cs = (String)itg.next();
					if (!rememberedEncodings.contains(cs))
						rememberedEncodings.add(cs);
				}
				else
					break;
			}
		}
	}
}
