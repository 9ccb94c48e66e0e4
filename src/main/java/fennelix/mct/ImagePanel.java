/*
 * Draws one row of an MSSQL database tree held in a grid: an expand/collapse toggle, a check-state
 * image, an object icon and a name. The same component serves the backup browse dialog (set up
 * with setBackupData) and the restore panel (set up with setRestoreData), and one of them must be
 * called before the first paint. Mouse clicks are routed by fixed pixel bands: toggle expansion,
 * toggle the check state, or select the row. A check change updates the ImagePanel held in a
 * related grid row, which then recomputes its own state from its children or its parent. Expanding
 * and collapsing add or delete grid rows, using the dialog's shared list of collapsed child groups
 * to find the current grid row.
 */
package fennelix.mct;

import cai.arcserve.backend.usb.UADBprop;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backup.BrowserMSSQLDBObject;
import cai.arcserve.backup.MSSQLBrowserDlg;
import cai.arcserve.backup.MSSQLDataBasePanel;
import cai.arcserve.common.MediaServer;
import cai.arcserve.restore.BrowserDBDirectoryObject;
import cai.arcserve.restore.BrowserDBMSSQLFileObject;
import cai.arcserve.restore.BrowserDBMSSQLFilegroupObject;
import cai.arcserve.restore.BrowserDBSessionMSSQLObject;
import cai.arcserve.restore.BrowserObject;
import cai.arcserve.restore.MSSQLData;
import cai.arcserve.restore.MSSQLDBFileAsPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Each instance is one grid row; level 0 is the top node, level 1 its children and level 2 the
 * restore files added by expand, so level also indexes imageDBObject.
 */
public class ImagePanel extends Panel {

	/**
	 * Indexed by imageStatusIndex; the code uses indexes 0 to 6, so the array must hold at least
	 * seven images.
	 */
	public final Image[] images = new MlTree().initImg();
	
	/**
	 * Loaded once in the static block and shared by every panel.
	 */
	public static final Image image;
	public static final Image imageWarning;
	public static final Image imageError;
	public static final Image imageExpand;
	public static final Image imageCollapse;
	/**
	 * These flags gate expand, collapse and the level-0 database drawing in paint; with the
	 * restore flag false, the restore branches of those methods do not run.
	 */
	boolean isSupportBackupExpandCollapse = true;
	boolean isSupportRestoreExpandCollapse = false;
	
	/**
	 * Replaced on every paint and fetched lazily in setImageStatus(false); the toggle path of
	 * setImageStatus draws on it directly, so it needs a prior paint.
	 */
	Graphics theGraphics;
	
	/**
	 * Multiplied by INDENT_X to indent the row and used as the index into imageDBObject.
	 */
	int level = 0;
	/**
	 * expand() and collapse() each flip this flag; a toggle click runs expand() when it is true
	 * and collapse() otherwise, and paint draws imageExpand when it is true.
	 */
	boolean expand = false;
	private Image imageStatus;	
	/**
	 * 0 unchecked, 1 partly checked and 2 checked, as computed in setImageStatus.
	 */
	int imageStatusIndex = 0;

	/**
	 * 16 pixels per level; INDENT_Y is 0, so vertical positions never change with level.
	 */
	private static final int INDENT_X = 16;
	private static final int INDENT_Y = 0;

	/**
	 * Text drawn by paint and sized by paintSelected.
	 */
	private String descName;
	
	/**
	 * Icon per level: database, filegroup, file.
	 */
	private Image[] imageDBObject = new Image[]{ BrowserDBDirectoryObject.theMSSQLDBImage, BrowserDBMSSQLFilegroupObject.theImage, BrowserDBMSSQLFileObject.theImage};
	
	/**
	 * Non-null only on restore panels; row selection and the differential-backup handling depend
	 * on it.
	 */
	MSSQLDBFileAsPanel sqlPanel;
	BrowserObject browserRestoreObject;
	/**
	 * Number of checked filegroups and files, counted when the root state is recomputed.
	 */
	private int selectedCount;
	/**
	 * The restore panel's full object list; the indexes from getChildrenIndex and getParentIndex
	 * point into it.
	 */
	private ArrayList browserRestoreObjectList;
	/**
	 * Files and filegroups whose type is "Data"; rebuilt by setRestoreData.
	 */
	private ArrayList browserRestoreNonLogObjectList = new ArrayList();
	
	/**
	 * When false, no status image is drawn, checkbox clicks are ignored and the icon and name
	 * shift 20 pixels left.
	 */
	boolean hasCheckbox = true;

	private boolean isSelected = false;

	/**
	 * Grid row given at construction; used for the offset arithmetic and passed to setSelectedRow.
	 */
	private int row;	

	//backup - < - > - begin
	private UADir.MSSQLProp mssqlProp = null;
	/**
	 * Non-null marks a backup panel in setImageStatus.
	 */
	private BrowserMSSQLDBObject browserBackupObject = null;
	MSSQLDataBasePanel backupBasePanel = null;	
	private ArrayList browserBackupObjectList;
	MSSQLBrowserDlg backupBrowserDlg = null;
	UADir theUADir = null;
	/**
	 * Rows that this panel last marked with image type 6 during automatic differential selection,
	 * kept so the next click can reset them.
	 */
	int[] autoDependencyRows = null;
	//backup - < - > - end

	static {
		image = MediaServer.server.quickImage("mssqldb.gif|0");
		imageWarning = MediaServer.server.quickImage("mssql_warning.gif|0");
		imageError = MediaServer.server.quickImage("mssql_error.gif|0");
		imageExpand = MediaServer.server.quickImage("mssql_expand.gif|0");
		imageCollapse = MediaServer.server.quickImage("mssql_collapse.gif|0");
	}
	
	/**
	 * imageStatusIndex must be a valid index into images, since it is read at once.
	 */
	public ImagePanel(int level, boolean expand, int imageStatusIndex, boolean hasCheckbox, int row){
		this.level = level;
		this.expand = expand;
		this.imageStatusIndex = imageStatusIndex;
		imageStatus = images[this.imageStatusIndex];
		this.hasCheckbox = hasCheckbox;
		this.row = row;
		
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				int tmpX = evt.getX();
				int tmpY = evt.getY();
				// Coordinates are relative to this panel.
				System.out.println("tmpX="+tmpX+", tmpY="+tmpY);
				{
					// The toggle works only on backup top-level rows and restore level-1
					// (filegroup) rows.
					if (((backupBasePanel != null) && (level==0)) || ((sqlPanel != null) && (level==1)))
					{
						// Toggle hit box: for level 1, x runs from 24 to 31 and y from 3 to 10,
						// over the toggle image that paint draws at x 21, y 2.
						if(tmpX >= 8+16*level && tmpX <= 15+16*level && tmpY >= 3 && tmpY <= 10){
						{
							int[] childrenIndex = null;
							// The backup dialog wins when both are set; the restore path casts, so
							// a level-1 restore row must hold a filegroup object.
							if(backupBrowserDlg != null){
								childrenIndex = backupBrowserDlg.getChildrenIndex(theUADir);
							}else if(sqlPanel != null){
								childrenIndex = sqlPanel.getChildrenIndex((BrowserDBMSSQLFilegroupObject)browserRestoreObject);
							}
							if(ImagePanel.this.expand){
								expand(childrenIndex);
							}else{
								collapse(childrenIndex);
							}
						}
						}
					}
					if(hasCheckbox){
						// indexes from 4 on are the non-checkable root states
						if(ImagePanel.this.imageStatusIndex < 4){									
	 						// For level 0 a hit needs x from 23 to 33 and y from 2 to 13, over the
	 						// status image drawn at x 20.
	 						if(tmpX > 22+16*level && tmpX < 34+16*level && tmpY > 1 && tmpY<14)
								setImageStatus(true);
						}
					}

					// Matches where paint starts the name: indent plus 65 with a checkbox, plus 45
					// without; for level 1 with a checkbox that is x 81.
					int indentX = INDENT_X*level;
					if(hasCheckbox)
						indentX += 65;
					else if(!hasCheckbox){
						indentX = indentX + 65 - 20;
					}
					{
						if(tmpX > indentX && tmpY > 1 && tmpY < 14 && sqlPanel != null){
							// Clicking the panel that is already current does nothing; otherwise
							// the current one is stored as last before this one takes over.
							if(sqlPanel.getCurrentSelectedImagePanel() == null){
								setSelected();
							}else if(sqlPanel.getCurrentSelectedImagePanel() != null && !sqlPanel.getCurrentSelectedImagePanel().equals(this)){ 
								//I will set the last selected to current selected and then set current to selected
								sqlPanel.setLastSelectedImagePanel(sqlPanel.getCurrentSelectedImagePanel());
								
								setSelected();							
							}
						}
					}

					///////////////////////////////////////////////////////////////
					//For purpose of differential backup
					if (sqlPanel!=null && sqlPanel.isSession)
					{
						// Runs on every click in a restore session panel, whichever band was hit.
						BrowserDBSessionMSSQLObject theSessionObj = sqlPanel.theSessionObj;
						boolean isTLog = false;
						// The session counts as a transaction log when the source tree's selected
						// row has image type 2.
						if (2==sqlPanel.theRestoreData.theSourceTapePanel.getTree().getImageType(sqlPanel.theRestoreData.theSourceTapePanel.getTree().getSelectedRow()))
							isTLog = true;
						if (theSessionObj.theDBData.isAutoSel && isTLog && (theSessionObj.theRestoreData.theSourceTapePanel.selectedSessionMethod!=null && MSSQLData.isDifferentialBackup(theSessionObj.theRestoreData.theSourceTapePanel.selectedSessionMethod)))
						{
							theSessionObj.theDBData.getTLitemList();
							// reset the rows marked by the previous automatic selection
							if (autoDependencyRows!=null)
							{
								// Clear type and state on the rows this panel marked last time.
								for (int i=0; i<autoDependencyRows.length; i++)
								{
									theSessionObj.theRestoreData.theSourceTapePanel.getTree().setImageType(autoDependencyRows[i], 0, true);
									theSessionObj.theRestoreData.theSourceTapePanel.getTree().setImageState(autoDependencyRows[i], 0, true);
								}
							}
							// The source panel keeps the rows from the last automatic selection
							// made through any ImagePanel, so these are cleared as well.
							if (theSessionObj.theRestoreData.theSourceTapePanel.autoDependencyRows != null)
							{
								int autoLen = theSessionObj.theRestoreData.theSourceTapePanel.autoDependencyRows.length;
								int[] tmpRows = theSessionObj.theRestoreData.theSourceTapePanel.autoDependencyRows;
								for (int i=0;i<autoLen;i++)
								{
									theSessionObj.theRestoreData.theSourceTapePanel.getTree().setImageType(tmpRows[i], 0, true);
									theSessionObj.theRestoreData.theSourceTapePanel.getTree().setImageState(tmpRows[i], 0, true);
								}
							}
							try{
							// The new rows are stored both here and on the source panel, so the
							// next click on any panel can reset them.
							autoDependencyRows = theSessionObj.theRestoreData.theSourceTapePanel.getAutoPackageRows(theSessionObj);
							theSessionObj.theRestoreData.theSourceTapePanel.autoDependencyRows = autoDependencyRows;
							}catch(Exception e){
								e.printStackTrace();
							}
							for (int i=0; i<autoDependencyRows.length; i++)
							{
								// Image type 6 marks the rows picked by the automatic selection.
								theSessionObj.theRestoreData.theSourceTapePanel.getTree().setImageType(autoDependencyRows[i], 6, true);
							}
						}						
					}					
					
				}
			}
		});

	}
	
	/**
	 * Binds the panel to a restore object and rebuilds the Data-only list from the panel's object
	 * list.
	 */
	public void setRestoreData(BrowserObject obj, MSSQLDBFileAsPanel sqlPanel){
		descName = obj.getName();
		this.browserRestoreObject = obj;
		this.sqlPanel = sqlPanel;
		this.browserRestoreObjectList = sqlPanel.getObjectList();
		// Cleared first so repeated calls do not add duplicates.
		this.browserRestoreNonLogObjectList.clear();
		for(Iterator it=browserRestoreObjectList.iterator(); it.hasNext();){
			BrowserObject o = (BrowserObject)it.next();
			if(o instanceof BrowserDBMSSQLFileObject){								
				if(((BrowserDBMSSQLFileObject)o).type.equalsIgnoreCase("Data")){
					browserRestoreNonLogObjectList.add(o);
				}
			}else if(o instanceof BrowserDBMSSQLFilegroupObject){
				if(((BrowserDBMSSQLFilegroupObject)o).type.equalsIgnoreCase("Data")){
					browserRestoreNonLogObjectList.add(o);
				}
			}
		}
	}
	/**
	 * The display name must be non-empty, since its first character is dropped; "xDB" gives "DB".
	 */
	public void setBackupData(UADir.MSSQLProp obj, MSSQLDataBasePanel backupBasePanel, MSSQLBrowserDlg backupBrowserDlg, UADir uadir){
		this.mssqlProp = obj;
		descName = obj.getDisplayName().substring(1);
		this.backupBasePanel = backupBasePanel;
		this.backupBrowserDlg = backupBrowserDlg;
		this.browserBackupObject = this.backupBasePanel.getTheDBObj();
		this.browserBackupObjectList = this.backupBasePanel.getTheObjectList();
		this.theUADir = uadir;
	}

	/**
	 * Removes this node's child rows from the grid and records the children array, so later offset
	 * sums count them as hidden.
	 */
	final void collapse(int[] children){
		if(backupBrowserDlg != null && isSupportBackupExpandCollapse){
			MlGrid grid = backupBrowserDlg.getTheGrid();
			grid.setValue("layoutFrozen", true);
			ArrayList list = backupBrowserDlg.getCollapseIndexList();
			
			// Sums the sizes of collapsed groups that end before this row; with [3,4,5] collapsed
			// and row 8, offset is 3 and the backup deletion starts at grid row 6.
			int offset = 0;
			for(Iterator it=list.iterator(); it.hasNext();){
				int[] theChildren = (int[])it.next();
				if(row >  theChildren[theChildren.length - 1]){
					offset += theChildren.length;
				}
			}
			// Backup rows start one below row - offset, restore rows at row - offset.
			grid.deleteRows(1, row - offset + 1, children.length);
			grid.setValue("layoutFrozen", false);
			list.add(children);
			expand = !expand;
			repaint();
		}else if(sqlPanel != null && isSupportRestoreExpandCollapse){
			MlGrid grid = sqlPanel.getTheGrid();
			grid.setValue("layoutFrozen", true);
			ArrayList list = sqlPanel.getCollapseIndexList();
			int offset = 0;
			for(Iterator it=list.iterator(); it.hasNext();){
				int[] theChildren = (int[])it.next();
				if(row >  theChildren[theChildren.length - 1]){
					offset += theChildren.length;
				}
			}
			grid.deleteRows(1, row - offset, children.length);
			grid.setValue("layoutFrozen", false);
			list.add(children);
			expand = !expand;
			repaint();
		}
	}
	
	/**
	 * Reverses collapse: drops this group from the collapsed list, inserts rows and fills them
	 * with text cells and new child ImagePanels.
	 */
	final synchronized void expand(int[] children){
		if(backupBrowserDlg != null && isSupportBackupExpandCollapse){
			MlGrid grid = backupBrowserDlg.getTheGrid();
			ArrayList list = backupBrowserDlg.getCollapseIndexList();
			for(int i=0; i<list.size(); i++){
				int[] theChildren = (int[])list.get(i);
				// Groups are matched by their first child index only.
				if(children[0] == theChildren[0]){
					list.remove(i);
					break;
				}
			}
			// Computed after the removal so this node's own children are no longer counted as
			// hidden.
			int offset = 0;
			for(Iterator it=list.iterator(); it.hasNext();){
				int[] theChildren = (int[])it.next();
				if(row > theChildren[theChildren.length - 1]){
					offset += theChildren.length;
				}
			}
			grid.setValue("layoutFrozen", true);
			grid.addRows(1, row - offset + 1, children.length);

			MlResources mlResources = new MlResources();
				
			// Expected in the same order and count as children, since both are read with the same
			// index i.
			UADir[] theChildrenUADir = backupBrowserDlg.getChildrenUADir(theUADir);
			UADBprop theUADBprop = null;
			UADir theChildUADir = null;
			UADir.MSSQLProp theMSSQLProp = null;
			Vector theUADBpropVec;
			String szValue;
			int imgState;
				
				
			// Shadows the field row; from here on row is a constant 0 added to each child's grid
			// row, while this panel's own row is no longer used in the loop.
			int row = 0;
			for(int i=0; i<children.length; i++){
				theChildUADir = theChildrenUADir[i];
				theMSSQLProp = theChildUADir.getMSSQLProp();
				imgState = theMSSQLProp.getState(); 
				theUADBpropVec = theChildUADir.theUADBpropVec;
				// Stays "0" when the child has no file-size property; the first DP_FILE_SIZE entry
				// wins.
				szValue = "0";
				for (Iterator it=theUADBpropVec.iterator(); it.hasNext();){
					theUADBprop = (UADBprop)it.next();
					if (theUADBprop.bType == UADBprop.DP_FILE_SIZE)
					{
						szValue = theUADBprop.szData.trim();
						break;
					}
				}
				// With children {4,5} and offset 2, the children land on rows 2 and 3.
				int currentRow = children[i] - offset;
				mlResources.clear();
				mlResources.add("row", currentRow + row);
				mlResources.add("column", 0);
				mlResources.add("cellAlignment", "ALIGNMENT_LEFT");
				mlResources.add("cellString", theChildUADir.name);
				grid.setValues(mlResources);

				mlResources.clear();
				mlResources.add("row", currentRow + row);
				mlResources.add("cellAlignment", "ALIGNMENT_LEFT");
				mlResources.add("column", 1);
				mlResources.add("cellString", ""+szValue);
				grid.setValues(mlResources);

				mlResources.clear();
				mlResources.add("row", currentRow + row);
				mlResources.add("cellAlignment", "ALIGNMENT_LEFT");
				mlResources.add("column", 2);
				mlResources.add("cellString", theMSSQLProp.getDisplayPath());
				grid.setValues(mlResources);
				
				// Child panels start at level 1, not expanded, with their state taken from the
				// child's property.
				ImagePanel tmp = new ImagePanel(1, false, imgState, hasCheckbox, currentRow + row);
				tmp.setBackupData(theMSSQLProp, backupBasePanel, backupBrowserDlg, theChildUADir);
				MlGridClip clip = new MlGridClip();
				grid.add(clip);
				clip.setBackground(Color.WHITE);
				clip.setChild(tmp);
				// The clip is placed in column 0 one grid row below the index used for the text
				// cells.
				grid.getCell(currentRow + row + 1, 0).setComponent(clip);
			}
			backupBrowserDlg.getTheGrid().setValue("layoutFrozen", false);
			expand = !expand;
			repaint();
		}else if(sqlPanel != null && isSupportRestoreExpandCollapse){
			MlGrid grid = sqlPanel.getTheGrid();
			ArrayList list = sqlPanel.getCollapseIndexList();
			for(int i=0; i<list.size(); i++){
				int[] theChildren = (int[])list.get(i);
				if(children[0] == theChildren[0]){
					list.remove(i);
					break;
				}
			}
			int offset = 0;
			for(Iterator it=list.iterator(); it.hasNext();){
				int[] theChildren = (int[])it.next();
				if(row > theChildren[theChildren.length - 1]){
					offset += theChildren.length;
				}
			}
			grid.setValue("layoutFrozen", true);
			grid.addRows(1, row - offset, children.length);
			
			MlResources mlResources = new MlResources();
			
			// Restore children are written one row below children[i] - offset.
			int row = 1;
			for(int i=0; i<children.length; i++){
				int currentRow = children[i] - offset;
				// Each child index must point to a file object in the object list, or the cast
				// fails.
				BrowserDBMSSQLFileObject child = (BrowserDBMSSQLFileObject)browserRestoreObjectList.get(children[i]);
			
				mlResources.clear();
				mlResources.add("row", currentRow + row);
				mlResources.add("column", 1);
				mlResources.add("cellAlignment", "ALIGNMENT_LEFT");
				mlResources.add("cellString", child.getName());
				grid.setValues(mlResources);

				mlResources.clear();
				mlResources.add("row", currentRow + row);
				mlResources.add("cellAlignment", "ALIGNMENT_LEFT");
				mlResources.add("column", 2);
				if(child.moveLocation == null){
					// Initialised once from a clone of the original location, so the move location
					// can be edited without changing the original.
					child.moveLocation = (BrowserDBMSSQLFileObject.Location)child.originalLocation.clone();
				}
				mlResources.add("cellString", child.moveLocation);
				grid.setValues(mlResources);

				mlResources.clear();
				mlResources.add("row", currentRow + row);
				mlResources.add("cellAlignment", "ALIGNMENT_CENTER");
				mlResources.add("column", 3);
				mlResources.add("cellString", ""+child.getSizeByKB());
				grid.setValues(mlResources);

				mlResources.clear();
				mlResources.add("row", currentRow + row);
				mlResources.add("cellAlignment", "ALIGNMENT_LEFT");
				mlResources.add("column", 4);
				mlResources.add("cellString", child.originalLocation);
				grid.setValues(mlResources);
				
				// File panels are level 2 and take this filegroup's status index.
				ImagePanel tmp = new ImagePanel(2, true, imageStatusIndex, hasCheckbox, currentRow + row);
				tmp.setRestoreData(child, sqlPanel);
				MlGridClip clip = new MlGridClip();
				grid.add(clip);
				clip.setBackground(Color.WHITE);
				clip.setChild(tmp);
				grid.getCell(currentRow + row + 1, 1).setComponent(clip);
			}
			grid.setValue("layoutFrozen", false);
			expand = !expand;
			repaint();
		}
	}
	
	/**
	 * Restore only: marks this panel as current, clears the highlight and selected flag of the
	 * last one, then updates the node type and the south panel.
	 */
	public void setSelected(){
		sqlPanel.setCurrectSelectedImagePanel(this);
		// On the first selection there is no last panel, so only the current one is marked.
		if(sqlPanel.getLastSelectedImagePanel() != null){
			sqlPanel.getLastSelectedImagePanel().isSelected = false;
			BrowserObject obj = sqlPanel.getLastSelectedImagePanel().getBrowserObject();
			if (obj instanceof BrowserDBMSSQLFilegroupObject)
				((BrowserDBMSSQLFilegroupObject)obj).setSelected(false);
			else if (obj instanceof BrowserDBMSSQLFileObject)
				((BrowserDBMSSQLFileObject)obj).setSelected(false);
			sqlPanel.getLastSelectedImagePanel().repaint();
		}
		if(sqlPanel.getCurrentSelectedImagePanel() != null){
			sqlPanel.getCurrentSelectedImagePanel().isSelected = true;
			sqlPanel.setSelectedRow(row);
			BrowserObject obj = sqlPanel.getCurrentSelectedImagePanel().getBrowserObject();
			if (obj instanceof BrowserDBMSSQLFilegroupObject)
				((BrowserDBMSSQLFilegroupObject)obj).setSelected(true);
			else if (obj instanceof BrowserDBMSSQLFileObject)
				((BrowserDBMSSQLFileObject)obj).setSelected(true);
			sqlPanel.getCurrentSelectedImagePanel().repaint();
		}
		// node type: 1 database, 2 filegroup, 3 file
		int nodeType = 1;
		Object obj = sqlPanel.getCurrentSelectedImagePanel().browserRestoreObject;
		if(obj instanceof BrowserDBMSSQLFilegroupObject)
			nodeType = 2;
		else if(obj instanceof BrowserDBMSSQLFileObject)
			nodeType = 3;
		// The node type is set before setSouthPanel, which runs last.
		sqlPanel.setNode_type(nodeType);
		sqlPanel.setSouthPanel();
	}
	
	/**
	 * With false, the state is recomputed from related objects and redrawn; with true, this node
	 * is toggled and a related row is told to recompute.
	 */
	public void setImageStatus(boolean isModified){
		if(!isModified){
			if(browserRestoreObject instanceof BrowserDBMSSQLFilegroupObject){
				int[] children = sqlPanel.getChildrenIndex((BrowserDBMSSQLFilegroupObject)browserRestoreObject);
				int count = 0;
				// Three files with one checked give 1; a filegroup with no children gives 2, since
				// a count of 0 equals a length of 0.
				for(int i=0; i<children.length; i++){
					BrowserDBMSSQLFileObject child = (BrowserDBMSSQLFileObject)browserRestoreObjectList.get(children[i]);
					if(child.isChecked())
						count++;
				}
				if(count == children.length){
					imageStatusIndex = 2;
					((BrowserDBMSSQLFilegroupObject)browserRestoreObject).setChecked(true);
				}else if(count == 0){
					imageStatusIndex = 0;
					((BrowserDBMSSQLFilegroupObject)browserRestoreObject).setChecked(false);
				}else{
					imageStatusIndex = 1;
					((BrowserDBMSSQLFilegroupObject)browserRestoreObject).setChecked(false);
				}
			}else if(browserRestoreObject instanceof BrowserDBMSSQLFileObject){
				// A file has nothing below it, so this branch follows its filegroup.
				BrowserDBMSSQLFilegroupObject parentGroup = (BrowserDBMSSQLFilegroupObject)browserRestoreObjectList.get(sqlPanel.getParentIndex((BrowserDBMSSQLFileObject)browserRestoreObject));
				// A file follows its filegroup's checked flag.
				if(!parentGroup.isChecked()){
					imageStatusIndex = 0;
					((BrowserDBMSSQLFileObject)browserRestoreObject).setChecked(false);
				}else{
					imageStatusIndex = 2;
					((BrowserDBMSSQLFileObject)browserRestoreObject).setChecked(true);
				}
			}else if(browserRestoreObject != null){
				selectedCount = 0;
				for(Iterator it=browserRestoreObjectList.iterator(); it.hasNext();){
					Object o = it.next();
					if(o instanceof BrowserDBMSSQLFilegroupObject){								
						if(((BrowserDBMSSQLFilegroupObject)o).isChecked())
							selectedCount++;
					}else if(o instanceof BrowserDBMSSQLFileObject){
							if(((BrowserDBMSSQLFileObject)o).isChecked())
								selectedCount++;
					}
				}
				// With an empty Data list and something checked, this count equals the size of 0
				// and the root gets 6.
				int nonLogSelected = 0;
				for(Iterator it=browserRestoreNonLogObjectList.iterator(); it.hasNext();){
					Object o = it.next();
					if((o instanceof BrowserDBMSSQLFilegroupObject && ((BrowserDBMSSQLFilegroupObject)o).isChecked()) || (o instanceof BrowserDBMSSQLFileObject && ((BrowserDBMSSQLFileObject)o).isChecked()))
						nonLogSelected++;
				}
				// None checked gives 4, all data objects checked gives 6, and anything else
				// gives 5. Checked log objects count towards selectedCount but not towards the
				// full state.
				if(selectedCount==0)
					imageStatusIndex = 4;
				else if(nonLogSelected == browserRestoreNonLogObjectList.size())
					imageStatusIndex = 6;
				else
					imageStatusIndex = 5;
				
			}else if(browserBackupObject != null){

				// A backup filegroup counts children in state 2: none gives 0, all give 2, others
				// give 1, and the result is written back to the property; an empty group gives 0.
				if(theUADir.getMSSQLProp().isFileGroup())
				{
					UADir[] uadirArr = backupBrowserDlg.getChildrenUADir(theUADir);
					int len = uadirArr.length, i, ss=0;
					for (i=0; i<len; i++)
					{
						UADir.MSSQLProp mssqlpro = uadirArr[i].getMSSQLProp();
						if (2==mssqlpro.getState())
							ss++;
					}
					if (ss==0)
					{
						imageStatusIndex = 0;
						theUADir.getMSSQLProp().setState(imageStatusIndex);
					}
					else if (ss==len){
						imageStatusIndex = 2;
						theUADir.getMSSQLProp().setState(imageStatusIndex);
					}
					else{
						imageStatusIndex = 1;
						theUADir.getMSSQLProp().setState(imageStatusIndex);
					}
				}
				else
				{
					UADir uadirParent = backupBrowserDlg.getParent(theUADir);
					UADir.MSSQLProp mssqlpropParent = uadirParent.getMSSQLProp();
					// A non-group follows its parent: state 0 gives 0, any other state, partial
					// included, gives 2.
					if (0==mssqlpropParent.getState())
					{
						theUADir.getMSSQLProp().setState(0);
						imageStatusIndex = 0;
					}
					else{
						theUADir.getMSSQLProp().setState(2);
						imageStatusIndex = 2;
					}
				}
				
			}
		
			// Without a checkbox the state is still updated but nothing is drawn.
			if(!hasCheckbox)
				return;
			
			imageStatus = images[imageStatusIndex];
			if(theGraphics == null){
				theGraphics = getGraphics();
			}
			// Drawn at the same spot paint uses for the status image.
			theGraphics.drawImage(imageStatus, INDENT_X*level+20, INDENT_Y*level+0, this);

		}else{
			if(isModified){
				if(browserRestoreObject instanceof BrowserDBMSSQLFilegroupObject){
					// Toggling a filegroup flips its flag, redraws it and makes each child row
					// recompute, so every file takes the group's state.
					if(((BrowserDBMSSQLFilegroupObject)browserRestoreObject).isChecked()){
						imageStatusIndex = 0;
						((BrowserDBMSSQLFilegroupObject)browserRestoreObject).setChecked(false);
					}else{
						imageStatusIndex = 2;
						((BrowserDBMSSQLFilegroupObject)browserRestoreObject).setChecked(true);
					}
					imageStatus = images[imageStatusIndex];
					theGraphics.drawImage(imageStatus, INDENT_X*level+20, INDENT_Y*level+0, this);
					int[] children = sqlPanel.getChildrenIndex((BrowserDBMSSQLFilegroupObject)browserRestoreObject);
					for(int i=0; i<children.length; i++){
						// The child's object index plus 2 is taken as its grid row; column 2 is
						// read by updateContextImage.
						updateContextImage(children[i] + 1 + 1);
					}
				}
				if(browserRestoreObject instanceof BrowserDBMSSQLFileObject){
					if(((BrowserDBMSSQLFileObject)browserRestoreObject).isChecked()){
						imageStatusIndex = 0;
						((BrowserDBMSSQLFileObject)browserRestoreObject).setChecked(false);
					}else{
						imageStatusIndex = 2;
						((BrowserDBMSSQLFileObject)browserRestoreObject).setChecked(true);
					}
					imageStatus = images[imageStatusIndex];
					theGraphics.drawImage(imageStatus, INDENT_X*level+20, INDENT_Y*level+0, this);
					// After a file toggles, its filegroup's row recomputes from all of its
					// children.
					int parentRow = sqlPanel.getParentIndex((BrowserDBMSSQLFileObject)browserRestoreObject) + 1 + 1;
					updateContextImage(parentRow);
				}
				// A backup node in state 0 becomes 2; any other state, partial included, becomes
				// 0.
				if(browserBackupObject != null){
					if(theUADir.getMSSQLProp().getState() == 0){
						imageStatusIndex = 2;
						theUADir.getMSSQLProp().setState(2);
					}else{
						imageStatusIndex = 0;
						theUADir.getMSSQLProp().setState(0);
					}
					imageStatus = images[imageStatusIndex];
					theGraphics.drawImage(imageStatus, INDENT_X*level+20, INDENT_Y*level+0, this);
					int parentIndex = backupBrowserDlg.getParentIndex(theUADir);
					// A negative parent index marks a top-level node.
					if(parentIndex >= 0){
						ArrayList list = backupBrowserDlg.getCollapseIndexList();
						
						int offset = 0;
						for(Iterator it=list.iterator(); it.hasNext();){
							int[] theChildren = (int[])it.next();
							if(parentIndex >  theChildren[theChildren.length - 1]){
								offset += theChildren.length;
							}
						}
						
						// The parent's grid row is its index minus hidden rows, plus 1.
						int parentRow = parentIndex - offset + 1;
						updateContextImage(parentRow);
					}else{
						//find extra child...
						int[] childrenIndex = backupBrowserDlg.getChildrenIndex(theUADir);
						// While expand is true the children get the new state only in their
						// properties and no child panel is redrawn.
						if(expand) 
						{
							UADir[] uadirArr = backupBrowserDlg.getChildrenUADir(theUADir);
							int len = uadirArr.length;
							UADir.MSSQLProp mssqlpro;
							for (int i=0; i<len; i++)
							{
								mssqlpro = uadirArr[i].getMSSQLProp();
								mssqlpro.setState(theUADir.getMSSQLProp().getState());
							}
							
							return;
						}
						int offset = 0;
						for(Iterator it=backupBrowserDlg.getCollapseIndexList().iterator(); it.hasNext();){
							int[] theChildren = (int[])it.next();
							if(row > theChildren[theChildren.length - 1]){
								offset += theChildren.length;
							}
						}
						// Each visible child row recomputes from this node through its parent.
						for(int i=0; i<childrenIndex.length; i++){
							updateContextImage(childrenIndex[i] - offset + 1);
						}
					}
				}else{
					// Restore file and filegroup toggles also reach this branch, since
					// browserBackupObject stays null there, so the panel in grid row 1 recomputes
					// as well.
					updateContextImage(1);
				}
			}
		}
	}
	/**
	 * The cell must hold an MlGridClip wrapping an ImagePanel; restore rows are read in column 2,
	 * backup rows in column 0. The call passes false, which never calls back here, so there is no
	 * loop.
	 */
	private void updateContextImage(int parentRow){
		if(sqlPanel != null){
			ImagePanel tmpPanel = (ImagePanel)((MlGridClip)sqlPanel.getTheGrid().getCell(parentRow, 2).getComponent()).getChild();
			tmpPanel.setImageStatus(false);
		}else if(backupBrowserDlg != null){
			ImagePanel tmpPanel = (ImagePanel)((MlGridClip)backupBrowserDlg.getTheGrid().getCell(parentRow, 0).getComponent()).getChild();
			tmpPanel.setImageStatus(false);
		}
	}

	/**
	 * Draws with a Graphics fetched from the component rather than g, storing it for the other
	 * drawing methods.
	 */
	public void paint(Graphics g){
		super.paint(g);
		int indentX = INDENT_X*level;
		int indentY = INDENT_Y*level;
		theGraphics = getGraphics();
		theGraphics.getClipBounds();

		boolean isPaintDB = false;
		
		// Restore panels, which have no backup property, and backup filegroups get a toggle; a
		// restore level-0 row with the restore flag on gets its icon and name here instead.
		if(mssqlProp == null || mssqlProp.isFileGroup()){
			if(level == 0 && sqlPanel != null && isSupportRestoreExpandCollapse){
				isPaintDB = true;
				theGraphics.drawImage(imageDBObject[level], indentX+5, indentY+2, this);
				// Leaves indentX at indent plus 25 for the highlight.
				indentX = indentX + 65 - 40;
				theGraphics.drawString(descName, indentX, indentY+12);
			}else{
				theGraphics.drawImage(expand?imageExpand:imageCollapse, indentX+5, indentY+2, this);
			}
		}

		Color col = new Color(0, 0, 255, 150);
		
		if(hasCheckbox){
			// Status image at +20, icon at +40 and name at +65; for level 1 that is x 36, 56 and
			// 81.
			theGraphics.drawImage(imageStatus, indentX+20, indentY+0, this);
			theGraphics.drawImage(imageDBObject[level], indentX+40, indentY+0, this);
			indentX += 65;
			
			theGraphics.drawString(descName, indentX, indentY+12);
		}else if(!isPaintDB){
			// Skipped when the database row was already drawn above, so it is not drawn twice.
			theGraphics.drawImage(imageDBObject[level], indentX+40-20, indentY+0, this);
			indentX = indentX + 65 - 20;
			theGraphics.drawString(descName, indentX, indentY+12);
		}
		if(isSelected){
			// The highlight starts where the name starts.
			paintSelected(indentX, indentY);
		}
		
	}
	
	/**
	 * Outlines the name, then fills it with a blue at alpha 150; the box is the name's width plus
	 * 5 and ascent plus descent high, with its top at the baseline 12 minus the ascent. The fill
	 * colour stays set on theGraphics.
	 */
	private void paintSelected(int indentX, int indentY){
		Color col = new Color(0, 0, 255, 150);
		theGraphics.drawRect(indentX, indentY+12-theGraphics.getFontMetrics().getAscent(), 
					theGraphics.getFontMetrics().stringWidth(descName)+5,
					theGraphics.getFontMetrics().getAscent()+theGraphics.getFontMetrics().getDescent());
		theGraphics.setColor(col);
		theGraphics.fillRect(indentX, indentY+12-theGraphics.getFontMetrics().getAscent(), 
					theGraphics.getFontMetrics().stringWidth(descName)+5,
					theGraphics.getFontMetrics().getAscent()+theGraphics.getFontMetrics().getDescent());
			
	}
	
	public static void main(String[] args){
	}

	/**
	 * Null on backup panels, since only setRestoreData sets it; setSelected reads it from the last
	 * and current panels.
	 */
	public BrowserObject getBrowserObject(){
		return browserRestoreObject;
	}
}
