/*
 * Shows a grid of database file groups and files taken from the parent panel's object list, and
 * each row holds an ImagePanel bound to that entry's MSSQLProp. The list is flat: each file-group
 * entry is followed by its files until the next file group. getParentIndex and getChildrenIndex
 * move through that layout by scanning backward or forward. refreshGrid records every entry's
 * state in nodeStates, and actionPerformed restores those states unless OK was pressed. The owner
 * passed to the constructor must be an MSSQLDataBasePanel.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.usb.UADBprop;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import fennelix.mct.ImagePanel;
import fennelix.mct.MlGrid;
import fennelix.mct.MlGridClip;
import fennelix.mct.MlResources;

public class MSSQLBrowserDlg extends ButtonDialog implements ActionListener{

	private MlGrid theGrid;	
	private MlResources res = new MlResources();
    /**
     * Read from the parent panel in init; its order gives the grid's row order and the indexes
     * used by the navigation methods.
     */
    private ArrayList objectList ;
    /**
     * Each entry's state as recorded by the last refreshGrid, used by actionPerformed to restore
     * the entries.
     */
    private int[] nodeStates;
    /**
     * Number of entries shown at the last refresh; refreshGrid compares it with the list size to
     * decide whether to add or delete rows.
     */
    int theSize = 0;
    private static Dimension preferedSize = new Dimension(600,400);
    
 private static boolean	hasCheckbox = true;
	
 private MSSQLDataBasePanel parentPanel;
 
 
 
	private ArrayList collapseIndexList = new ArrayList();

		public MSSQLBrowserDlg(Container owner,String title,boolean modal) {
			super(owner, title, modal);
			init(owner);
		}
	private void init(Container owner) {
		
		parentPanel = (MSSQLDataBasePanel) owner ;
		objectList = parentPanel.getTheObjectList();
		
		Label label  = new Label(StringSet.getString("Choose.the.Files.or.FileGroups.to.backup"));
		initGrid();
		refreshGrid();

		
		add("North",label);
		add("Center",theGrid);
		
	
		pack();
	}
	private void initGrid() {
		
		theGrid = new MlGrid();
		// The first setValues applies defaults to every cell (row -1): white background, no
		// borders and the dialog font.
		res.clear();
		res.add("row",-1);
		res.add("cellFont",ManagerData.theDialogFont);
	    res.add("highlightThickness",0);
		res.add("cellDefaults", true);
		res.add("cellBackground", "#FFFFFF");
		res.add("cellLeftBorderType", "BORDER_NONE");
		res.add("cellRightBorderType", "BORDER_NONE");
		res.add("cellTopBorderType", "BORDER_NONE");
		res.add("cellBottomBorderType", "BORDER_NONE");
		theGrid.setValues(res);
		// The resource set is not cleared, so it keeps the earlier entries while it adds one gray
		// heading row of three columns with widths "30c 15c 50c".
		res.add("allowColumnResize", true);
        res.add("selectionPolicy", "SELECT_SINGLE_ROW");
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        res.add("headingRows", 1);
        res.add("cellBackground", "#8f8f8f");
        res.add("rowType", "HEADING");
        res.add("columns", 3);
        res.add("simpleWidths", "30c 15c 50c");
        res.add("simpleHeadings", StringSet.getString("File.or.FileGroup.Name.Size.Path"));
        theGrid.setValues(res);

        		
		
	}
    private void refreshGrid() {
    	// Layout stays frozen for all row and cell updates and is released at the end of the
    	// method.
    	theGrid.setValue("layoutFrozen", true);
    	UADir dir ;
    	int size = objectList.size();
    	// Resizes the grid to match the list. For example, theSize 5 and size 3 deletes theSize -
    	// size = 2 rows, while theSize 0 and size 4 adds 4 - 0 + 3 = 7 rows.
    	if (theSize > size) {
    		 theGrid.deleteRows(1, size, theSize - size);
    	} else if (theSize <= size) {
            theGrid.addRows(1, -1, size - theSize+3);
    	}
        System.out.println("dlg objectList="+objectList);
        
		ImagePanel panel = null;
		int j =	0;
		// Recreated on every refresh, so a cancel restores the states as they were at the last
		// refresh.
		nodeStates = new int[size];
		for (int i = 0; i < size; i++) {
			dir = (UADir) objectList.get(i);
			Vector subKeys = dir.theUADBpropVec;
			// Stays "0" when the entry has no DP_FILE_SIZE property; the first match ends the
			// search.
			String fileSize = "0";
			for (Iterator iter = subKeys.iterator(); iter.hasNext();) {

				UADBprop type = (UADBprop) iter.next();
				if (type.bType == UADBprop.DP_FILE_SIZE) {
					fileSize = type.szData.trim();
					break;
				}

			}			
			UADir.MSSQLProp prop = dir.getMSSQLProp();
			nodeStates[i] = prop.getState();
			String name = prop.getDisplayName();			
			// drop the first character of the display name
			name = name.substring(1);
			int propType = prop.getState();
			// A file group gets only a name cell and an ImagePanel whose first argument is 0. A
			// file also fills the size and path columns, and its ImagePanel uses 1.
			if (prop.isFileGroup()){
				res.clear();
				res.add("row", i+j);
				res.add("column", 0);
				res.add("cellAlignment", "ALIGNMENT_LEFT");
				res.add("cellString", name);
				theGrid.setValues(res);
				
				panel = new ImagePanel(0,false,propType,hasCheckbox,i+j) ;
			
				panel.setBackupData(prop, parentPanel, this,dir);
				MlGridClip clip = new MlGridClip();			
				theGrid.add(clip);
				clip.setBackground(Color.WHITE);
				clip.setChild(panel);
				theGrid.getCell(i+j+1,0).setComponent(clip);				
				
			}
			else {
				res.clear();
				res.add("row", i+j);
				res.add("column", 0);
				res.add("cellAlignment", "ALIGNMENT_LEFT");
				res.add("cellString", name);
				theGrid.setValues(res);
				res.clear();
				res.add("row", i+j);
				res.add("cellAlignment", "ALIGNMENT_LEFT");
				res.add("column", 1);
				res.add("cellString", fileSize+"");
				theGrid.setValues(res);
				res.clear();
				res.add("row", i+j);
				res.add("cellAlignment", "ALIGNMENT_LEFT");
				res.add("column", 2);
				res.add("cellString", prop.getDisplayPath());
				theGrid.setValues(res);				
				
				panel = new ImagePanel(1,false,propType,hasCheckbox, i+j);
				panel.setBackupData(prop, parentPanel, this,dir);
				MlGridClip clip = new MlGridClip();
				theGrid.add(clip);
				clip.setBackground(Color.WHITE);
				clip.setChild(panel);
				theGrid.getCell(i+j+1,0).setComponent(clip);
				
			}
				}
		// Recorded so that the next refresh can work out how many rows to add or delete.
		theSize = size;
		theGrid.setValue("layoutFrozen", false);

	}
    /**
     * Returns -1 for a file group; for a file, it scans back from the file's position to the
     * nearest file group. With the list [G1, f1, f2, G2, f3], f2 gives 0 and f3 gives 3.
     */
    public int getParentIndex(UADir dir) {
		int index = -1;
		if (dir.getMSSQLProp().isFileGroup()){
			return index;
		}
		int pos = objectList.indexOf(dir);
		for (int i = pos; i >= 0; i--) {
			if (((UADir) objectList.get(i)).getMSSQLProp().isFileGroup()) {
				index = i;
				break;
			}
		}
		return index;
	}
	/**
	 * dir must be a file entry: for a file group, getParentIndex returns -1 and get(-1) throws
	 * IndexOutOfBoundsException.
	 */
	public UADir getParent(UADir dir){
		int index = getParentIndex(dir);
		return (UADir) objectList.get(index);
		
	}

	/**
	 * Collects the indexes after dir up to the next file group or the end of the list. For [G1,
	 * f1, f2, G2, f3], G1 gives [1, 2] and G2 gives [4]; a file passed in gives the files that
	 * follow it in the same group.
	 */
	public int[] getChildrenIndex(UADir dir){
		ArrayList list = new ArrayList();
		int pos = objectList.indexOf(dir)+1;
		while (pos <objectList.size()){
			if (((UADir) objectList.get(pos)).getMSSQLProp().isFileGroup()) break;
			else {
				list.add(new Integer(pos));
			}
			pos++;
		}
		int[] children = new int[list.size()];
		for (int i = 0; i < children.length; i++) {
			children[i] = ((Integer) list.get(i)).intValue();
		}		
		return children;
	}
	/**
	 * Turns the getChildrenIndex result into the entries themselves, keeping list order.
	 */
	public UADir[] getChildrenUADir(UADir dir){
		int[] indexes = getChildrenIndex(dir);
		UADir[] childs = new UADir[indexes.length];
		for (int i = 0; i < indexes.length; i++) {
			childs[i] = (UADir) objectList.get(indexes[i]);
		}
		return childs;
		
	}
	public Dimension getPreferredSize() {

		return preferedSize;

	}
	
	
  public void actionPerformed(ActionEvent actionevent) {
	      
	      // Every button hides the dialog first, including OK (button 1).
	      setVisible(false);
	
	      // anything but OK restores the states saved when the grid was built
	      if(getButtonNo(actionevent) != 1)
	          for(int j = 0; j < nodeStates.length; j++) {
	        	 ( (UADir) objectList.get(j)).getMSSQLProp()
	              .setState(nodeStates[j]);
	          
	          }
	
	    }
  
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}
      
     
     
     public static void main(String[] args) {
 		MSSQLBrowserDlg dlg = new MSSQLBrowserDlg(new Frame(),"Test",false);
 		dlg.pack();
 	    dlg.addWindowListener(new WindowAdapter(){
 	      public void windowClosed(WindowEvent e){
 	    	  System.exit(0);
 	      }
 	    });
 	    dlg.setVisible(true);     	 
     }
	/**
	 * @return Returns the theGrid.
	 */
	public MlGrid getTheGrid() {
		return theGrid;
	}
	/**
	 * @return Returns the collapseIndexList.
	 */
	public ArrayList getCollapseIndexList() {
		return collapseIndexList;
	}
}
