/*
 * Popup menu for a source tree row that lets the user pick a character encoding for that row's
 * BrowserObject. A static list shared by all instances keeps up to four recent encodings, shown
 * first; every name in both Charset.availableCharsets and SupportedEncodings follows in nested
 * More submenus, with CP850, CP858 and CP1250 appended. Choosing an item sets the encoding,
 * refreshes the row, the attribute card and any expanded children, and records the choice in
 * BackupData.theEncodingTable.
 */
package cai.arcserve.backup;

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

public class SourceRightClickMenu extends PopupMenu implements Runnable {
    
    /**
     * Static, so recent choices carry over between menus; seeded by initRE on construction while
     * empty.
     */
    private static Vector rememberedEncodings = new Vector();
    
    private MlTree myTree;
    private int myRow;
    private BackupData theBackupData;
    private MlGridEvent e;

    
    public SourceRightClickMenu(MlTree tr, int row, BackupData theBD, MlGridEvent e){
	if(rememberedEncodings.size() == 0)
	    initRE();
	myTree=tr;
	myRow=row;
	this.e=e;

	theBackupData = theBD;
	init();
    }

    public void init(){	
	Menu encMenu;
	this.add(encMenu = new Menu(StringSet.getString("Encoding")));
	Iterator it = Charset.availableCharsets().keySet().iterator();
	ActionListener encAL=new ActionListener(){
	    public void actionPerformed(ActionEvent event){
		int myRow = SourceRightClickMenu.this.myRow;
		BrowserObject bo = 
		    (BrowserObject)myTree.getRowValue(1, myRow, "rowUserObject");
		if(bo instanceof BrowserUADirObject) {
		    ((BrowserUADirObject)bo).isSetInfo = false;
		}
				
		// New choices go in at index 1 and the list is cut back to four, e.g. [A,B,C,D] plus E
		// gives [A,E,B,C,D] then [A,E,B,C]; index 0 stays put and re-choosing a listed encoding
		// leaves the order unchanged.
		if(!rememberedEncodings.contains(event.getActionCommand())){
		    rememberedEncodings.insertElementAt(event.getActionCommand(),1);
		    if(rememberedEncodings.size() > 4){
			rememberedEncodings.removeElementAt(4);
		    }
		}
				
		bo.setEncoding(event.getActionCommand()); 
		try {
		    theBackupData.theSourceViewPanel.updateCellString(myRow);
		} catch (Exception e) {
		    e.printStackTrace();
		}

 		if(bo instanceof BrowserSourceInfoObject) {
 		    ((BrowserSourceInfoObject)bo).theInfoData = 
			new InfoData();
 		}
		theBackupData.theSourcePanel.theSourceAttrPanel.showCard(bo);

		// Only an expanded, expandable row has its children's encoding updated; the row value
		// unboxes, so it must be non-null.
		if(bo.isExpandable() && 
		   (Boolean)theBackupData.theSourceViewPanel.theTree.
		   getRowValue(1, myRow, "rowIsExpanded")) {
		    theBackupData.theSourceViewPanel.
			setChildrenEncoding(myRow,bo.getEncoding());
		}

				
		// Reselect the row that is changed for the encoding
		theBackupData.theSourceViewPanel.selectRow(myRow);
		
		theBackupData.theEncodingTable.put(bo.getHashKey(),
              				           event.getActionCommand());
	    }
	};
		BrowserObject bo = 
		    (BrowserObject)theBackupData.theSourceViewPanel.
			theTree.getRowValue(1, myRow, "rowUserObject");
		// The row's current encoding gets a checked CheckboxMenuItem wherever it appears; other
		// entries are plain items.
		String enc = bo.getEncoding();
		for (int i = 0; i < rememberedEncodings.size(); i++) {
			MenuItem helper;
			if (enc.equals(rememberedEncodings.elementAt(i))) {
				helper =
					new CheckboxMenuItem(
						enc,
						true);

			}
			else {
				helper =
					new MenuItem((String) rememberedEncodings.elementAt(i));
			}
			helper.addActionListener(encAL);
			encMenu.add(helper);
		}
		Menu actMenu =
			new Menu(
                                StringSet.getString("More"));
		encMenu.add(actMenu);
		Menu toAdd = actMenu;
		// After every 25 added items a new More menu is nested inside the current one, so 60
		// supported encodings land as 25, 25 and 10 across three levels.
		int splitCount = 0;
		// Split the full encoding list into nested submenus of 25 entries
		while (it.hasNext()) {
			String element = (String) it.next();
			if (!SupportedEncodings.contains(element))
				continue;
			if (splitCount == 25) {
				Menu tmpMenu =
					new Menu(
                                                StringSet.getString("More"));
				toAdd.add(tmpMenu);
				toAdd = tmpMenu;
				splitCount = 0;
			}
			MenuItem helper;

			if (element.equals(enc)) {
				helper =
					new CheckboxMenuItem(
						element,
						true
						);

			}
			else {
				helper = new MenuItem(element);
			}
			toAdd.add(helper);
			helper.addActionListener(encAL);
			splitCount++;
		}

		// These three are appended to the deepest submenu after the loop, without the
		// SupportedEncodings filter, so they may also appear earlier in the list.
		MenuItem helper;
		if (enc.equals("CP850")) {
			helper =
				new CheckboxMenuItem(
					"CP850",
					true);

		}
		else {
			helper = new MenuItem("CP850");
		}
		toAdd.add(helper);
		helper.addActionListener(encAL);
		if (enc.equals("CP858")) {
			helper =
				new CheckboxMenuItem(
					"CP858",
					true );

		}
		else {
			helper = new MenuItem("CP858");
		}
		toAdd.add(helper);
		helper.addActionListener(encAL);
		if (enc.equals("CP1250")) {
			helper =
				new CheckboxMenuItem(
					"CP1250",
					true);

		}
		else {
			helper = new MenuItem("CP1250");
		}
		toAdd.add(helper);
		helper.addActionListener(encAL);
		
	}
	
	public void run(){

		try {
		    // Added to the tree first because PopupMenu.show needs its invoker in the popup's
		    // parent hierarchy; the card is switched before showing, and no menu appears for a
		    // BrowserWSObject.
		    myTree.add(this);
		    BrowserObject bo = 
			(BrowserObject)myTree.getRowValue(1, myRow, "rowUserObject");
		    theBackupData.theSourcePanel.theSourceAttrPanel.showCard(bo);
		      if(!(bo instanceof BrowserWSObject)){
			    show(myTree, ((MouseEvent)e.event).getX(),((MouseEvent)e.event).getY());
		      }
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    
	}

    	
    	/**
    	 * Seeds the list with ISO-8859-15, GB18030, UTF-8 and Shift_JIS where supported, then tops
    	 * it up to four with other supported names in availableCharsets order.
    	 */
    	public void initRE(){
	    Iterator it = Charset.availableCharsets().keySet().iterator();
	    Vector sortedEncodings = new Vector();
	    while (it.hasNext()) {
		String element = (String) it.next();
		if (!SupportedEncodings.contains(element))
		    continue;
		sortedEncodings.add(element);
		}
	    if (sortedEncodings.contains("ISO-8859-15"))
		    rememberedEncodings.add("ISO-8859-15");
	    if(sortedEncodings.contains("GB18030"))
		rememberedEncodings.add("GB18030");
	    if(sortedEncodings.contains("UTF-8"))
		rememberedEncodings.add("UTF-8");
	    if(sortedEncodings.contains("Shift_JIS"))
		rememberedEncodings.add("Shift_JIS");
	    if(rememberedEncodings.size()<4){
                
		for (Iterator iter = sortedEncodings.iterator(); iter.hasNext();) {
		    String element =  (String) iter.next();
		    if(rememberedEncodings.size()<4){
			if(!rememberedEncodings.contains(element)){
			    rememberedEncodings.add(element);
			}
		    }
		    else 
			break;
		}
	    }
        }
    
    
}
