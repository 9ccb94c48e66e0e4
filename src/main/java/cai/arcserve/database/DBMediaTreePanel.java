/*
 * Shows a backup database's media records as a tree that fills in as rows are opened: a root row
 * for the server, tape rows under it, session rows under tapes and file or object detail rows
 * below those. MediaTreeListener queues tree and grid clicks, and DoubleClickThread handles them
 * together after a short pause. Expanding a row asks its data object to enumerate its children,
 * and selecting a row asks it for its details. Results go out through backEndManager as
 * MediaTreeExpand, MediaTreeRefreshProperty and ActiveDataChange events, while tape deletion and a
 * broken connection come back through myEventHandler. Folders with more than 1000 entries get a
 * placeholder row that a file filter frame fills through addSelectedFiles.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDBConst;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.restore.FileFilterFrame;
import cai.arcserve.restore.FileFilterListener;
import cai.comm.ExdrBusyException;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.Image;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeListener;

public class DBMediaTreePanel extends MlTree implements EventReceiver, FileFilterListener {    

    //=============Level 1============
    BackEndManager			backEndManager;
    /**
     * Shared builder for setValues calls; each use clears it first so settings from the previous
     * row are not applied again.
     */
    MlResources				res = new MlResources();
    Image					hostImage, tapeImage, nullTapeImage, sessionImage, dbImage;
    
    //=============Level 2============
    
    DBServerData				dbServerData;
    
    //=============Level 3============
    
    MediaTreeListener			mediaTreeListener;
	/**
	 * Worker that drains mediaTreeListener's queued events; it is created in init before any
	 * listener can call delay on it.
	 */
	DoubleClickThread           doubleClickThread;
    /**
     * Last tape list fetched from the server; load and expanding the root refill it, and selecting
     * the root reuses it without a new query.
     */
    Vector            			tapeListV;
    /**
     * Passed to DetailData.getName when labelling detail rows.
     */
    boolean						isNTAgent = false;
    //====Apache object images====
    Image theApacheInstanceImage=null;
    Image theApacheVirtualHostImage=null;
    Image theApacheVirtualDirImage=null;
    Image theApacheLogArrayImage=null;
    Image theApacheCfgArrayImage=null;
    Image theApacheCfgFileImage=null;
    Image theApacheLogFileImage=null;

    //==========================================================
    //========================Level 1===========================
	//==========================================================
    
    public DBMediaTreePanel(BackEndManager handler) {
        
        // init registers for events on backEndManager, so the field must be set before init runs.
        this.backEndManager = handler; 
		init();
	}

	/**
	 * Fixed padding around the tree: 10 pixels on top and 5 on the other sides.
	 */
	public Insets getInsets() {
		return new Insets(10, 5, 5, 5);
	}

    public void init() {

		Debug.out(16777216, "DBMediaTree init() -- called");

        //=============Level 2============
        
		//====Basic====
		setValue("cellFont", GlobalSetting.theDialogFont);
		setValue("autoSelect", true);
		setValue("highlightThickness", 0);

		//====Add MlListener====
		
		mediaTreeListener = new MediaTreeListener();
		// The thread starts in its own constructor and begins waiting. It must exist before the
		// listener is attached, because the first tree event calls delay on it.
		doubleClickThread = new DoubleClickThread(this, mediaTreeListener);
		addMlTreeListener(mediaTreeListener);		
		addMlGridListener(mediaTreeListener);
		
		//===Register events
		backEndManager.register("ModifyTape", this);
		// Each registration here is undone in destroy.
		backEndManager.register("DeleteTape", this);
		backEndManager.register("BrokenConnection", this);
		
		//====Images=====
		
		hostImage = MediaServer.server.quickImage("mp_tb.gif|0");
		tapeImage = MediaServer.server.quickImage("mp_tb.gif|1");
		nullTapeImage = MediaServer.server.quickImage("dm_ntape.gif");
		sessionImage = MediaServer.server.quickImage("mp_tb.gif|2");
		dbImage = MediaServer.server.quickImage("dbobj.gif|0");
		//====Apache object images====
		theApacheInstanceImage=MediaServer.server.quickImage("apacheinst.gif");
		theApacheVirtualHostImage=MediaServer.server.quickImage("apachevhost.gif");
		theApacheVirtualDirImage=MediaServer.server.quickImage("apachevdir.gif");
		theApacheLogArrayImage=MediaServer.server.quickImage("apachecfgarray.gif");
		theApacheCfgArrayImage=MediaServer.server.quickImage("apachecfgarray.gif");
		theApacheCfgFileImage=MediaServer.server.quickImage("apachecfgfile.gif");
		theApacheLogFileImage=MediaServer.server.quickImage("apachecfgfile.gif");
		Debug.out(16777216, "DBMediaTree init() -- done");
	}

	/**
	 * Rebuilds the tree from scratch: it clears the rows, adds the root, enumerates the tapes and
	 * fills level 1. It does nothing while backEndManager is inactive.
	 */
	public void load() {
		
		Debug.out(16777216, "DBMediaTree load() -- called");

		//=======Check applet status=======
		if (backEndManager.isActive == false)
			return;

		//===========Level 1===========
		
		//as the load is a batch job, it can potentially change
		//all of the non-explicit cursors. so we change the
		//cursor for each load.
		backEndManager.changeCursor(1);
		// Tab switching stays off during the reload; the lines at the end turn it back on and
		// reset the cursor.
		backEndManager.frame.tabPanel.setEnabled(false);

		//===========Level 2===========
		
		if (getIntValue("rows") >= 0) {
			// Removes the old root's children first and then the root itself, so the new root
			// lands at row 0.
			deleteChildrenRows(0);
			deleteRows(1, 0, 1);
		}
		// The root row carries the server data as its user object; with a null server the root
		// still appears, but with no tapes.
		dbServerData = backEndManager.dbServerData;
		addRow(0, true, true, 0, hostImage, DBStringSet.getString("MediaRecords"));
		res.clear();
		res.add("row", 0);
		res.add("rowUserObject", dbServerData);
		setValues(res);
		
		//====
		
		try {
			if (dbServerData == null) {
				tapeListV = null;
			} else {
				backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateMedia"));
				// If enumeration throws, tapeListV becomes null, a connection failure message is
				// shown and updateTree adds no tape rows; the refresh event still fires, carrying
				// null.
				tapeListV = dbServerData.enumerateTapes(0);
				backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
			}
		} catch (Exception e) {
			tapeListV = null;
			backEndManager.triggerEvent("Message",
					   DBStringSet.getString("FailDBConnection"));			
			Debug.out(16777216, "DBMediaTree load() -- exception happened");
		}
		
		//===========Level 3===========
		
		Vector info = new Vector();
		// Property listeners receive a pair of type and children; for the root, the children are
		// the tape list.
		info.addElement("DBSERVER");
		info.addElement(tapeListV);
		Debug.out(16777216, "DBMediaTree load() -- trigger MediaTreeRefreshProperty");
		backEndManager.triggerEvent("MediaTreeRefreshProperty", info);
		
		// Tapes are added at level 1 starting at row 1, directly under the root.
		updateTree(1, 1, tapeListV);
		selectRow(0, false);
		setFocus(0, 0);

		//===========Change applet status===========
		
		//reverse the cursor change.
		backEndManager.frame.tabPanel.setEnabled(true);
		backEndManager.changeCursor(0);
		
		Debug.out(16777216, "DBMediaTree load() -- done");
	}

    public void processEvent(AWTEvent e) {
    	super.processEvent(e);
    }

    /**
     * Of the events registered in init, only DeleteTape and BrokenConnection are acted on here.
     */
    public void myEventHandler(String event, Object info) {
    	
		if (event.equals("DeleteTape")) {
			//=====
			Debug.out(16777216, "MediaTree myEvent()  -- handle DeleteTape " + info);
			//resolve data
			Vector tapeListV = (Vector)info;
			// info must be a Vector whose first element is the affected TapeData.
			TapeData td = (TapeData)tapeListV.elementAt(0);
			
			//alter UI display
			int selectedRow = getSelectedRow();

			// With no selected row nothing changes; the deleted tape is taken to be the selected
			// row.
			if (selectedRow >= 0) {
				//alter UI display.
				deleteChildrenRows(selectedRow);
				// A tape not yet marked destroyed loses its row. Selection then moves to root row
				// 0 with the root's data, using the level read from the row just above.
				if (td.isDestroyed == false) {
					deleteRows(1, selectedRow, 1);
					//get current row, level
					Integer currentLevelInt = (Integer)getRowValue(1, selectedRow - 1, "rowLevel");
					DBBaseData dbase = (DBBaseData)getRowValue(1, selectedRow - 1, "rowUserObject");
					DBBaseData rootData = (DBBaseData)getRowValue(1, 0, "rowUserObject");
					selectRow(currentLevelInt.intValue(), 0, rootData);
				} else {
					// A tape already marked destroyed is redrawn as a non-expandable row with
					// nullTapeImage, keeping the TapeData as its user object, and then the root is
					// selected.
					deleteRows(1, selectedRow, 1);
					addRow(1, false, false, selectedRow, nullTapeImage, td.getName());
					res.clear();
					res.add("row", selectedRow);
					res.add("rowUserObject", td);
					setValues(res);					
					DBBaseData rootData = (DBBaseData)getRowValue(1, 0, "rowUserObject");
					selectRow(1, 0, rootData);
					td.isDestroyed = true;
				}
			}
			return;
		} else if("BrokenConnection".equals(event)) {
			// Sending an empty Vector makes property listeners see DBSERVER with no children.
			deleteAllRows();
			 Vector info1 = new Vector();
			 Vector info2 = new Vector();
			 info1.addElement("DBSERVER");
			 info1.addElement(info2);
			 backEndManager.triggerEvent("MediaTreeRefreshProperty", info1);
			 return;
		 }
  	}

    /**
     * The enumerate call depends on the row type. DBSERVER enumerates tapes again and refreshes
     * tapeListV, TAPE lists sessions, SESS lists files and also calls get, and any other type
     * lists detail children. It then fires MediaTreeExpand and replaces the row's children.
     */
    private void expandRow(int rowLevel, int row, DBBaseData firstData) {

		Debug.out(16777216, "MediaTree expandRow() -- (" + rowLevel + ", " + row + ") with " + firstData);
		
		//=====get the vector
		Vector subDataVector=null;
		boolean goodVector = false;
		// An ExdrBusyException repeats the whole step at once, with no pause or limit. Any other
		// exception ends the loop with a connection failure message and leaves subDataVector null.
		while (goodVector == false) {
			try  {
				if (firstData.getType().equals("DBSERVER")) {
					backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateMedia"));
					tapeListV = dbServerData.enumerateTapes(0);
					subDataVector = tapeListV;
					backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
				} else if (firstData.getType().equals("TAPE")) {
					backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateMediaSessions"));
					subDataVector = firstData.enumerate(0);
					backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
				} else if (firstData.getType().equals("SESS")) {
					backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateSessionFiles"));
					subDataVector = firstData.enumerate(0);
					backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
					//also retrieve the session itself; failures are ignored
					try {
						// The session's own get runs after the listing; if it fails, expansion
						// still goes ahead.
						firstData.get();
					} catch (Exception e) {
						//version support is not able to use the mechanism of big dir
						//everything goes equally
					}
				} else {
					backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateSessionFiles"));//enumerate
					// The large-folder check applies only to DetailData, and only when the backend
					// compatibility check passes.
					if ((firstData instanceof DetailData) && backEndManager.checkCompatibilityForFix14192355())
					{
						DetailData detailData = (DetailData) firstData;
						// Objects that ASDBConst.isDB accepts are always enumerated. Other entries
						// with more than 1000 next-level children, for example 1001, take the
						// placeholder path.
						if (!ASDBConst.isDB(detailData.lwDetail._objType) && detailData.countNextLevel()>1000 )
						{
							// The old children are removed and a single LargeDirData row is put at
							// row+1, one level deeper, instead of the listing.
							deleteChildrenRows(row);
							//add a row and warning the file too many,Direct user to set filter
							LargeDirData ldd = new LargeDirData(((DetailData)firstData).lwDetail, firstData.backEndManager);
							StringSet.init(backEndManager.sharedApplet);
							addRow(rowLevel + 1, false, false, row + 1, BackEndManager.findfileImage, StringSet.getString("more.than.1000.files"));
							res.clear();
							res.add("row", row + 1);
							res.add("rowUserObject", ldd);
							setValues(res);
							String s1 = CheyUtil.toDefaultEnc(detailData.lwDetail._filePath + detailData.lwDetail._fileName);
							// The warning is modal, so the filter frame opens only after the user
							// closes it. The frame is given this panel as its listener, together
							// with the placeholder's row and level.
							MsgBox info = new MsgBox(this, backEndManager.frame.getTitle(),
									3, StringSet.getString("large.dir.warning", new Object[] {s1}));
							info.setModal(true);
							info.setVisible(true);
							FileFilterFrame fff = new FileFilterFrame(backEndManager.frame,
									StringSet.getString("file.filter", new Object[] {s1}), false, backEndManager.dbServerData.dbase,
									detailData.lwDetail, row + 1, rowLevel + 1, this, backEndManager.sharedApplet.getHelpDir("restore help index"));
							CheyUtil.centerWindow(fff, backEndManager.frame);
							fff.setVisible(true);
							// Returning here skips the MediaTreeExpand event and the final child
							// refresh, so the placeholder stays the only child.
							return;
						}
						
					}
					subDataVector = firstData.enumerate(0);
					backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
				}
				// Expand listeners receive the parent's type and its child list.
				Vector expandInfo = new Vector();
				expandInfo.addElement(firstData.getType());
				expandInfo.addElement(subDataVector);
				Debug.out(16777216, "MediaTree expandRow() -- trigger MediaTreeExpand ");
				backEndManager.triggerEvent("MediaTreeExpand", expandInfo);
				goodVector = true;
			} catch (ExdrBusyException e) {
				goodVector = false;
			} catch (Exception e) {
				Debug.out(16777216, "MediaTree expandRow() -- cannot enumerate()");
				backEndManager.triggerEvent("Message", DBStringSet.getString("FailDBConnection"));
				goodVector = true;
			}
		}
		//======update the GUI
		deleteChildrenRows(row);
		updateTree(rowLevel + 1, row + 1, subDataVector);
    }
	
    
    //=====delete all children of one row
	public void deleteChildrenRows(int row) {
		
		// The children counted here are deleted as one block right after the row; for example, row
		// 4 with 3 children deletes rows 5 to 7. With zero children nothing is deleted, and the
		// level is read only for the log line.
		int childCount = countRowChildren(row);
		Integer rowLevelInt = (Integer)getRowValue(1, row, "rowLevel");
		if (childCount > 0) {
			Debug.out(16777216, "MediaTree deleteRows() -- starting ( " + rowLevelInt + ", " +  row + " )  " + childCount + " rows.");
			deleteRows(1, row + 1, childCount);
		}
	}
    
	/**
	 * Publishes dbase as the active data, records the row and level on backEndManager and fetches
	 * the details. It then fires MediaTreeRefreshProperty and selects and focuses the row through
	 * the grid's own two-argument selectRow.
	 */
	private void selectRow(int rowLevel, int row, DBBaseData dbase) {
		
		//alter UI
		Debug.out(16777216, "MediaTree selectRow() -- triggering ActiveDataChange [" + dbase + "]");
		
		//trigger event to BEManager for db access info
		backEndManager.triggerEvent("ActiveDataChange", dbase);
		//=================Change Applet Status======================
		backEndManager.activeRow = row;
		backEndManager.activeLevel = rowLevel;
		//==========================================================
		Vector info = new Vector();
		Vector subDataVector = null;
		// The root reuses the cached tapeListV and makes no backend call.
		if (dbase.getType().equals("DBSERVER")) {
			subDataVector = tapeListV;
		} else {
			try {
				if (dbase.getType().equals("TAPE")) {
					backEndManager.triggerEvent("Message", DBStringSet.getString("RetrieveMedia"));
					 subDataVector = dbase.get();
					 backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
				} else if (dbase.getType().equals("SESS")) {
					backEndManager.triggerEvent("Message", DBStringSet.getString("RetrieveSession"));
					 subDataVector = dbase.get();
					 backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
				} else {
					backEndManager.triggerEvent("Message", DBStringSet.getString("RetrieveFile"));
					subDataVector = dbase.get();
					backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
				}
			} catch (Exception e) {
				// On failure subDataVector stays null, and the refresh event still goes out with
				// it.
				Debug.out(16777216, "MediaTreePanel -- cannot get()");
				backEndManager.triggerEvent("Message",
						   DBStringSet.getString("FailDBConnection"));
			}
		}
		info.addElement(dbase.getType());
		info.addElement(subDataVector);
		Debug.out(16777216, "MediaTreePanel -- triggering MediaTreeRefreshProperty ");
		backEndManager.triggerEvent("MediaTreeRefreshProperty", info);
		selectRow(row, false);
		setFocus(row, 0);
	}
	
		//---add all DBBaseData from dataBaseV as rows starting at firstRowOfTheTree
		public void updateTree(int rowLevel, int firstRowOfTheTree, Vector dataBaseV) {
			
			Debug.out(16777216, "MediaTree updateTree() -- (" + rowLevel + ", " + firstRowOfTheTree + ") with " + dataBaseV);
	
			if (dataBaseV == null) {
				return;
			}
			
			// Layout stays frozen while rows are added and is released after the loop.
			setValue("layoutFrozen", true);
			
			DBBaseData dbase = null;
			TapeData td = null;
			Image image = null;
			int ithRow = firstRowOfTheTree;
			Enumeration enumV = dataBaseV.elements();
			
			while(enumV.hasMoreElements()) {
				dbase = (DBBaseData)enumV.nextElement();
				//=====
				if (dbase.getType().equals("TAPE")) {
					td = (TapeData)dbase;
					// Destroyed tapes become non-expandable rows with nullTapeImage. Other tapes
					// use their own image, and tapeImage is used if getImage throws.
					if (td.isDestroyed) {
						addRow(rowLevel, false, false, ithRow, nullTapeImage, dbase.getName());
					} else {
						try {
							image = td.getImage();  
						} catch (Exception ex) {
							image = tapeImage;
						}
						addRow(rowLevel, true, false, ithRow, image, dbase.getName());
					}
				} else if (dbase.getType().equals("SESS")) {
					addRow(rowLevel, true, false, ithRow, sessionImage, dbase.getName());
				} else if (dbase.getType().equals("DETAIL")) {
					image = null;
					// isDir goes in the addRow argument where tapes and sessions pass true, so
					// only directory details appear expandable.
					boolean flag = ((DetailData)dbase).isDir;
					//====Apache objects: the number of '@' in the path gives the depth,
					//====the part between the 3rd and 4th '@' names the file group
                    if(((DetailData)dbase).lwDetail._objType.intValue()==80)
                    {
                        // Counts '@' characters and takes the text after the third one, up to a
                        // fourth if present. For example, "h@v@d@Log Files" has three, so appName
                        // is "Log Files" and the row gets theApacheLogFileImage.
                        int atCount=0;
                        int nameStart=-1;
                        int nameEnd=-1;
                        String appName = "";
                        String path = ((DetailData)dbase).getPath();
                        for (int pos = 0; pos < path.length(); pos++)
                        {
                            if(path.charAt(pos)=='@')
                            {
                                atCount++;
        
                                if(atCount==3)
                                    nameStart=pos+1;
                                if(atCount==4)
                                    nameEnd=pos;
                            }
                        }
        
                        if(nameStart>=0)
                        {
                            if(nameEnd>=0)
                            {
                                if(nameEnd>nameStart)
                                    appName = path.substring(nameStart, nameEnd);
                            } else
                            if(nameStart<path.length())
                                appName = path.substring(nameStart);
                        }
                        // The '@' count selects the image: 0 gives theApacheInstanceImage, 1 gives
                        // theApacheVirtualHostImage, 2 decides by display name and 3 by appName. A
                        // count of 3 with any other appName, or of 4 or more, leaves image null.
                        switch (atCount) {
                        case 0:
                            image = theApacheInstanceImage;
                            break;
                        case 1:
                            image = theApacheVirtualHostImage;
                            break;
                        case 2:
                            String displayName = dbase.getName();
                            if(displayName.equals("Configuration Files")) {
                                image = theApacheCfgArrayImage;
                            } else if(displayName.equals("Log Files")) {
                                image = theApacheLogArrayImage;
                            } else {
                                image = theApacheVirtualDirImage;
                            }
                            break;
                        case 3:
                            if(appName.equals("Configuration Files")) {
                                image = theApacheCfgFileImage;
                            } else if(appName.equals("Log Files")) {
                                image = theApacheLogFileImage;
                            }
                            break;
                        default:
                            break;
                        }
                    }
					// For these object type values, dbImage replaces any image chosen above.
					if (((DetailData)dbase).lwDetail._objType.intValue()==50
                            || ((DetailData)dbase).lwDetail._objType.intValue()==51
                            || ((DetailData)dbase).lwDetail._objType.intValue()==62
                            || ((DetailData)dbase).lwDetail._objType.intValue()==64
                            || ((DetailData)dbase).lwDetail._objType.intValue()==63
                            || ((DetailData)dbase).lwDetail._objType.intValue()==35
                            || ((DetailData)dbase).lwDetail._objType.intValue()==77
                            || ((DetailData)dbase).lwDetail._objType.intValue()==66
                            || ((DetailData)dbase).lwDetail._objType.intValue()==32
                            || ((DetailData)dbase).lwDetail._objType.intValue()==82)
                        image = dbImage;
					addRow(rowLevel, flag, false, ithRow, image, 
						   ((DetailData)dbase).getName(isNTAgent));
				} else {
					image = null;
				}
				// The data object is stored on the row just added so that click handlers can read
				// it back with getRowValue.
				res.clear();
				res.add("row", ithRow);
				res.add("rowUserObject", dbase);
				setValues(res);
				//=====
				Debug.out(16777216, "MediaTree updateTree() -- add one row " + dbase.getType() + " " + dbase);
				ithRow++;
			}
			setValue("layoutFrozen", false);
		}

		//----add selected files to DBTREE and display them
		public void addSelectedFiles(ArrayList asList, int rowIndex, int level) {
			// The row at rowIndex must hold the LargeDirData placeholder. Only details that its
			// addChild accepts become DETAIL rows.
			LargeDirData ldd = (LargeDirData)getRowValue(1, rowIndex, "rowUserObject");
			Iterator i = asList.iterator();
			ASDB_LWDetail detail;
			Vector baseDataV = new Vector();
			while(i.hasNext()) {
				detail = (ASDB_LWDetail)i.next();
				if (ldd.addChild(detail)) {
					baseDataV.add(new DetailData("DETAIL", detail, backEndManager));
				}
			}
			// The caller's list is empty on return.
			asList.clear();
			// The new rows are added at the given level, starting at rowIndex.
			updateTree(level, rowIndex, baseDataV);
		}
		
		//---- if directory find file finish
		public void findFinished() {
			// Gives focus back to the main frame when the filter search ends.
			backEndManager.frame.requestFocus();
		}

		//---- update filter progress (N files found)
		public void updateProgress(int files) {
			// The status line shows the running count of matched files.
			backEndManager.triggerEvent("Message", 
									  cai.arcserve.jobmanager.StrConst.Retrieving_matched_files + " " + files);
		}
	
		//==========================================================
		//========================Level 1===========================
		//==========================================================

		public void destroy() {

			//===========Level 1=========
			
			if (res != null) {
				// After destroy the panel cannot be reused: listeners, images, data and the worker
				// are all dropped.
				res.clear();
				res = null;
			}
			hostImage = nullTapeImage = tapeImage = sessionImage = dbImage = null;

			//=========Level 2===========
			
			dbServerData = null;
			
			//===========Level 3=========
			
			removeMlTreeListener(mediaTreeListener);
			removeMlGridListener(mediaTreeListener);
			mediaTreeListener = null;
			
			if (doubleClickThread != null) {
				doubleClickThread.destroy();
				doubleClickThread = null;
			}
			
			if (tapeListV != null) {
				tapeListV.clear();
				tapeListV = null;
			}
			// Unregisters the same three events that init registered.
			if (backEndManager != null) {
				backEndManager.unregister("ModifyTape", this);
				backEndManager.unregister("DeleteTape", this);
				backEndManager.unregister("BrokenConnection", this);
				
			}
			backEndManager = null;
			
			removeAll();
		}

		//====================== inner class ===================
		
		class MediaTreeListener extends MlGridAdapter implements MlTreeListener {

			/**
			 * Written from the event thread and read by DoubleClickThread; each Vector method is
			 * synchronized on its own.
			 */
			Vector pendingList = new Vector();
			
			public void rowExpanded(MlTreeEvent e) {
				pendingList.addElement(e);
				doubleClickThread.delay();
				return;
			}

			public void rowCollapsed(MlTreeEvent e) {
				pendingList.addElement(e);
				doubleClickThread.delay();
				return;
			}

			public void rowSelected(MlGridEvent e) {
				pendingList.addElement(e);
				doubleClickThread.delay();
				return;
			}
			
			public void cellSelected(MlGridEvent ae) {
				Integer rowLevelInt = (Integer)getRowValue(1, ae.row, "rowLevel");
				DBBaseData dbase = (DBBaseData)getRowValue(1, ae.row, "rowUserObject");
				//======
				if (dbase.getType().equals("LARGEDIR"))
				{
					LargeDirData ldd = (LargeDirData)dbase;
					StringSet.init(backEndManager.sharedApplet);
					String s1 = CheyUtil.toDefaultEnc(ldd.detail._filePath + ldd.detail._fileName);
					FileFilterFrame fff = new FileFilterFrame(backEndManager.frame,
							  StringSet.getString("file.filter", new Object[] {s1}), false, backEndManager.dbServerData.dbase,
							  ldd.detail, ae.row, rowLevelInt, DBMediaTreePanel.this, backEndManager.sharedApplet.getHelpDir("restore help index"));
					CheyUtil.centerWindow(fff, backEndManager.frame);
					fff.setVisible(true);
					backEndManager.triggerEvent("Message", 
							  DBStringSet.getString("Ready"));
				}
			}

			/**
			 * Runs on DoubleClickThread, not on the AWT event thread. A busy cursor and disabled
			 * tabs cover the whole run, and the queue is emptied afterwards.
			 */
			public void handleEvent() {
				backEndManager.changeCursor(1);
				backEndManager.frame.tabPanel.setEnabled(false);
				//====
				Enumeration enumV = pendingList.elements();
				while(enumV.hasMoreElements()) {
					MlGridEvent e = (MlGridEvent)enumV.nextElement();
					if (e instanceof MlTreeEvent) {
						// IDs 7101, 7100 and 7015 go to expand, collapse and select. Tree events
						// with any other ID are dropped, and plain grid events go to
						// myrowSelected.
						if (e.getID() == 7101)
							myrowExpanded((MlTreeEvent)e);
						else if (e.getID() == 7100)
							myrowCollapsed((MlTreeEvent)e);
						else if (e.getID() == 7015)
							myrowSelected((MlTreeEvent)e);
					} else {
						myrowSelected(e);
					}
				}				
				pendingList.removeAllElements();
				//====
				backEndManager.frame.tabPanel.setEnabled(true);
				backEndManager.changeCursor(0);
			}
			
			public void myrowSelected(MlGridEvent ae) {
				MlTreeEvent e = (MlTreeEvent)ae;
				// The row's level and data are read at handling time, from the row the event
				// names.
				Integer rowLevelInt = (Integer)getRowValue(1, e.row, "rowLevel");
				DBBaseData dbase = (DBBaseData)getRowValue(1, e.row, "rowUserObject");
				Debug.out(16777216, "MediaTree event() -- handle SELECT event ( " + rowLevelInt + ", " + e.row + " ) with" + dbase);
				selectRow(rowLevelInt.intValue(), e.row, dbase);
				Debug.out(16777216, "MediaTree selectRow() -- done");
			}
			
			public void graphicsHit(MlTreeEvent e) {
				//when the plus-minus is clicked
				//listener receives the rowexpanded or rowcollapsed
				//event. no need to do anything here.
				return;
			}
			
			public void myrowCollapsed(MlTreeEvent e) {
				Integer rowLevelInt = (Integer)getRowValue(1, e.row, "rowLevel");
				DBBaseData dbase = (DBBaseData)getRowValue(1, e.row, "rowUserObject");
				Debug.out(16777216, "MediaTree event() -- handle COLLAPSE event ( " + rowLevelInt + ", " + e.row + " ) with " + dbase);
				//=====
				deleteChildrenRows(e.row);
				//=====
				Debug.out(16777216, "MediaTree collapseRow() -- done");
			}

			public void myrowExpanded(MlTreeEvent e) {
				Integer rowLevelInt = (Integer)getRowValue(1, e.row, "rowLevel");
				DBBaseData dbase = (DBBaseData)getRowValue(1, e.row, "rowUserObject");
				Debug.out(16777216, "MediaTree event() -- handle EXPAND event ( " + rowLevelInt + ", " + e.row + " ) with " + dbase);
				// Expansion work, including the large-folder path, happens in expandRow.
				expandRow(rowLevelInt.intValue(), e.row, dbase);
				Debug.out(16777216, "DBMediaTree expand() -- done");
			}

		}
		
		/**
		 * The first queued event wakes the thread, which then sleeps 250 ms. Events arriving in
		 * that window, such as both clicks of a double-click, are then handled in a single
		 * handleEvent call.
		 */
		static class DoubleClickThread extends Thread {

			MediaTreeListener tree;
			/**
			 * True only while the thread waits. delay notifies only then, so events that arrive
			 * during the sleep or the handling just join the queue.
			 */
			boolean isReady = true;
			/**
			 * Pause in milliseconds between the wake-up and the handling.
			 */
			long waitingInterval = 250;

			public DoubleClickThread(DBMediaTreePanel panel, MediaTreeListener tree) {
				super();
				this.tree = tree;
				isReady = true;
				this.start();
			}

			/**
			 * run holds the monitor throughout. wait releases it and sleep does not, and an
			 * InterruptedException just restarts the loop.
			 */
			public synchronized void run() {
				while (true) {
					try {
						isReady = true;
						wait();
						isReady = false;
						sleep(waitingInterval);
						tree.handleEvent();
					} catch (InterruptedException e) {
					}
				}
			}

			public void delay() {
				if (isReady) {
					synchronized(this) {
						notify();
					}
				}
			}

			public void destroy() {

				// tree is cleared before the thread is stopped with Thread.stop.
				tree = null;
				stop();
			}
		}

}
