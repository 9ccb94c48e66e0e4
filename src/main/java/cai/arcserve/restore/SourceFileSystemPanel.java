/*
 * Shows the backup database as a checkable tree and turns the checked rows into the source part of
 * a restore job. reloadPanel seeds one row per agent family. Expanding a row asks the database for
 * children through expandDBWSRow, expandDBHostRow or expandDBDetailRow, and GraphicsHit keeps
 * check states consistent both down to descendants and up to ancestors. The check*, has* and is*
 * methods rescan the same rows to validate a selection, and constructSourceNode walks the checked
 * rows, fetches restore items, sorts them and groups them into tapes under one ASQTapeNode. Most
 * state lives in the MlTree rows (level, expanded flag, image type, rowUserObject) and the shared
 * RestoreData. Row indexes shift whenever rows are added or deleted, so each method rereads them
 * rather than caching them.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDBConst;
import cai.arcserve.backend.database.ASDB_Detail;
import cai.arcserve.backend.database.ASDB_Host;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWHost;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWRestoreItem;
import cai.arcserve.backend.database.ASDB_LWVersionHistoryNT;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.PASDB_LWHostColl;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.backend.database.PASDB_LWRestoreItemColl;
import cai.arcserve.backend.database.PASDB_LWVersionHistoryColl;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskItem;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeItem;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.ASQTapeXtension;
import cai.arcserve.backend.usb.PUANasBuTypeColl;
import cai.arcserve.backend.usb.UANasBuType;
import cai.arcserve.backend.usb.UANasBuTypes;
import cai.arcserve.common.BEBifdef;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Cursor;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeRowDefinition;

/**
 * Handles the Find and Version buttons it takes from RestoreData. It is also passed as the
 * listener to each FileFilterFrame it opens, and that frame reports chosen files, progress and
 * completion back through addSelectedFiles, updateProgress and findFinished.
 */
public class SourceFileSystemPanel extends Panel implements ActionListener, FileFilterListener
{
	/**
	 * Operations for GraphicsHit(int,int). SET forces image type 2 on the row. TOGGLE turns 0 or 1
	 * into 2 and 2 into 0. Any other value reapplies the row's current type, which still
	 * propagates it to descendants and ancestors.
	 */
	public static final int SET = 1;
	public static final int TOGGLE = 2;
	
	RestoreData theRestoreData;
	SourceData theSourceData;
	MlTree theTree;
	/**
	 * One MlResources shared by every setValues call in this class. Each use clears it before
	 * adding keys, so nothing may rely on its contents between calls. expandDBDetailRow swaps in a
	 * fresh instance in its large-directory branch.
	 */
	MlResources res = new MlResources();
	Button theFindButton, theVersionButton;
	VersionFrame theVersionFrame = null;
	FindFileFrame theFindFileFrame = null;
	PopupMenu popupE;
	
	/**
	 * Result list filled by drill. drill resets it on every call, and getRecentSession appends one
	 * chosen entry per group.
	 */
	VectorArray finalVA;
	
	/**
	 * Rebuilt by every constructSourceNode call and then sorted with RestoreItemSort. The tape
	 * loop starts a new tape whenever tape ID or session number differs from the previous entry,
	 * so the sorted order decides how many tapes the job gets.
	 */
	Vector theRestoreItemList = new Vector(10);
	/**
	 * Scratch buffer in which expandDBWSRow builds the host class name it loads by reflection.
	 */
	private StringBuffer theClassName = new StringBuffer(200);
	
	/**
	 * Only ever incremented, once per constructSourceForTapeNode call.
	 */
	int tapeNodeIndex = 1; 

	public SourceFileSystemPanel(RestoreData pRestoreData)
	{
		init(pRestoreData);
	}
	
	/**
	 * Takes the Find and Version buttons and the source data from the shared RestoreData and
	 * registers this panel back into theRestoreData.theSourceFileSystemPanel, so other panels
	 * reach it through that field. It then builds the tree with the dialog font and installs the
	 * listeners that drive expansion, checking and selection.
	 */
	private void init(RestoreData pRestoreData)
	{
		Debug.out(999, "SourceFileSystemPanel::init() called");
		theRestoreData = pRestoreData;
		theSourceData = theRestoreData.theSourceData;
		theFindButton = theRestoreData.theFindButton;
                // Both buttons belong to RestoreData and outlive this panel; destroy removes this
                // listener again.
                theFindButton.addActionListener(this);
		theVersionButton = theRestoreData.theVersionButton;
                theVersionButton.addActionListener(this);
		theRestoreData.theSourceFileSystemPanel = this;
		setLayout(new BorderLayout());  
		theTree = new MlTree();
		
		// res is shared, so it is cleared before the tree defaults are set.
		res.clear();
		res.add("cellDefaults", true);
		res.add("cellFont", theRestoreData.theDialogFont);
		theTree.setValues(res);
		
		add("Center", theTree); 


		theTree.addMlTreeListener(new MlTreeAdapter()
		{
			// Expansion runs on a new thread so the database calls in expandRow do not block the
			// event thread. The restore panel is disabled and a wait cursor shown first, and
			// afterExpanded undoes both when the thread finishes.
			public void rowExpanded(final MlTreeEvent theTreeEvent)
			{
				theRestoreData.setWaitCursor();
				theTree.selectRow(theTreeEvent.row, true);
				theTree.setFocus(theTreeEvent.row, 0);
				theTree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				Runnable aRunnable = new Runnable()
				{
					public void run()
					{
						try
						{
							// Any Throwable is only printed, so afterExpanded always runs and the
							// panel is never left disabled.
							expandRow(theTreeEvent.row);
						}
						catch(Throwable ex)
						{
							ex.printStackTrace();
						}
						afterExpanded();
					}	
				}; 
				theRestoreData.theRestorePanel.setEnabled(false);
				new Thread(aRunnable).start(); 
			}

			// Collapsing stays on the event thread; collapseRow only deletes rows and releases the
			// database iterator.
			public void rowCollapsed(MlTreeEvent theTreeEvent)
			{
				theRestoreData.setWaitCursor();
				theTree.setFocus(theTreeEvent.row, 0);
				theTree.selectRow(theTreeEvent.row, true);
				collapseRow(theTreeEvent.row);
				theRestoreData.restoreCursor();
			}

			// After the click is applied, every row is rescanned to recompute the DB2
			// database-level flag. The flag becomes true only if some fully checked row (image
			// type 2) has a name starting with "DB.". Partly checked rows are read but never set
			// it.
			public void graphicsHit(MlTreeEvent theTreeEvent)
			{
				theRestoreData.setWaitCursor();
				theTree.setFocus(theTreeEvent.row, 0);
				theTree.selectRow(theTreeEvent.row, true);
				GraphicsHit(theTreeEvent.row);	
				theRestoreData.restoreCursor();
				int rows = ((Integer)theTree.getValue("rows")).intValue();
				int nImageType;
	
				// The flag is cleared before the scan, so unchecking the last such row resets it.
				theRestoreData.setIsDB2DBLevelRestoreSrcSelected(false);
				for(int i = 0; i < rows; i++)
				{			
					nImageType = theTree.getImageType(i);
					if(nImageType == 1 || nImageType == 2)
					{			
						String theString = ((BrowserObject)theTree.getRowValue(1, i, "rowUserObject")).getName();
						if(nImageType == 2 && theString.startsWith("DB."))
						{						
							theRestoreData.setIsDB2DBLevelRestoreSrcSelected(true);
							break;
						}
					}
				}
				try
				{
					// The destination panel chain may not exist yet, or its card may be of another
					// type; any exception while reaching it is swallowed.
					CardPanel theDestCardPanel = theRestoreData.theDestinationViewPanel.theDestinationPanel.theDestinationAttrPanel.theCardPanel;
					if(theDestCardPanel instanceof BrowserDB2CardObject)
						((BrowserDB2CardObject )theDestCardPanel).reupdatePanel();
				}
				catch(Exception anException)
				{					
				}
			}  
		});			


		theTree.addMlGridListener(new MlGridAdapter()
		{
			public void rowSelected(MlGridEvent mlGridEvent)
			{
				// Selection only updates the Version button and the source card; it never changes
				// check states.
				theRestoreData.setWaitCursor();
				selectRow (mlGridEvent.row);
			    theRestoreData.restoreCursor();
			}			

                	public void rowRightClicked(MlGridEvent mlGridEvent)
			{
                        	// The context menu is built on its own thread, from the row index and
                        	// the grid event.
                        	SourceRightClickMenu aSourceRightClickMenu = new SourceRightClickMenu(theTree, mlGridEvent.row, theRestoreData, mlGridEvent);
                        	Thread aThread = new Thread(aSourceRightClickMenu);
                        	aThread.start();
			}

			// Acts only when theRestoreData's compatibility check passes and the clicked row is a
			// BrowserDBMoreFilesObject, the placeholder row that expandDBLargeDirRow adds under a
			// large directory. It then opens a non-modal file filter on the parent directory.
			public void cellSelected(MlGridEvent mlGridEvent)
			{			
				if(!theRestoreData.checkCompatibilityForFix14192355())
					return;
				int nRow = mlGridEvent.row;

				BrowserObject bo = (BrowserObject)theTree.getRowValue(1, nRow, "rowUserObject");
				
				if(!(bo instanceof BrowserDBMoreFilesObject))
					return;
				// The placeholder's row and level are handed to the frame, so files picked there
				// go through addSelectedFiles and are inserted at the placeholder's position.
				int nLevel = ((Integer)theTree.getRowValue(1, nRow, "rowLevel")).intValue();
				BrowserDBDetailObject parentDetailObject = (BrowserDBDetailObject)bo.getParent();
				// The filter title uses the parent directory's full path, file path plus file
				// name.
				String filePath = CheyUtil.toDefaultEnc(parentDetailObject.theLWDetail._filePath + parentDetailObject.theLWDetail._fileName);
				FileFilterFrame theArchiveMsgFrame = new FileFilterFrame(theRestoreData.theTopFrame, StringSet.getString("file.filter", new Object[]{filePath}), false, theRestoreData.theDatabase, parentDetailObject.theLWDetail, nRow, nLevel, SourceFileSystemPanel.this, theRestoreData.getHelpDir());
				CheyUtil.centerWindow(theArchiveMsgFrame, theRestoreData.theTopFrame);
				theArchiveMsgFrame.setVisible(true);
				theRestoreData.theRestorePanel.displayStatus();
				
			}
		});
		
		Debug.out(999, "SourceFileSystemPanel::init() finished");
	}
	
	/**
	 * Switching host only rebuilds the top-level rows; all earlier expansions and checks are lost.
	 */
	public final void changeARCserveHost() 
	{
		Debug.out(888, "SourceFileSystemPanel::changeARCserveHost() called");
		reloadPanel();
	}
	
	/**
	 * Rebuilds the tree from scratch with one top-level row per agent family at level 1, in a
	 * fixed order. Each row carries its browser object as rowUserObject, which every other method
	 * reads back to decide how to expand or check the row. Layout is frozen while rows are added
	 * so the tree lays out once, and row 0 is selected at the end.
	 */
	public final void reloadPanel()
	{
		int row = 0;
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();
		
		BrowserObject bo;
		
		bo = new BrowserDBNASWSObject(StringSet.getString("NAS.Agents"));
		bo.setRestoreData(theRestoreData);
		theTree.addRow(1, bo.isExpandable(), false, row, bo.getImage(), bo.getName(), 4);
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", bo);
		theTree.setValues(res);
		row++;
		
		// The AS400 agent row appears only when the BEBifdef.commonbase_backup_AS400 flag is set.
		// Either way row stays consecutive for the following families.
		if(BEBifdef.commonbase_backup_AS400)
		{
            bo = new BrowserDBAS400WSObject(StringSet.getString("AS400.Agents"));
            bo.setRestoreData(theRestoreData);
            theTree.addRow(1, bo.isExpandable(), false, row, bo.getImage(), bo.getName(), 4);
            res.clear();
            res.add("row", row);
            res.add("rowUserObject", bo);
            theTree.setValues(res);
            row++;
        }
			
		bo = new BrowserDBNWWSObject(StringSet.getString("NetWare.Agents"));
		bo.setRestoreData(theRestoreData);
		theTree.addRow(1, bo.isExpandable(), false, row, bo.getImage(), bo.getName(), 4);
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", bo);
		theTree.setValues(res);
		row++;
		
		bo = new BrowserDBUnixWSObject(StringSet.getString("Unix.Agents"));
		bo.setRestoreData(theRestoreData);
		theTree.addRow(1, bo.isExpandable(), false, row, bo.getImage(), bo.getName(), 4);
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", bo);
		theTree.setValues(res);
		row++;
		
		bo = new BrowserDBWin95WSObject(StringSet.getString("Windows95.Agents"));
		bo.setRestoreData(theRestoreData);
		theTree.addRow(1, bo.isExpandable(), false, row, bo.getImage(), bo.getName(), 4);
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", bo);
		theTree.setValues(res);
		row++;
		
		bo = new BrowserDBWinNTWSObject(StringSet.getString("WindowsNT.Agents"));
		bo.setRestoreData(theRestoreData);
		theTree.addRow(1, bo.isExpandable(), false, row, bo.getImage(), bo.getName(), 4);
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", bo);
		theTree.setValues(res);
		row++;

		theTree.setValue("layoutFrozen", false);
		theTree.selectRow(0, true);
	}
	

	public void actionPerformed(ActionEvent anEvent)
	{
		if(anEvent.getSource() == theFindButton)
		{
			// The find frame is created lazily on the first click and reused on later clicks;
			// destroy releases it.
			if(theFindFileFrame == (FindFileFrame)null)
			{
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
				theFindFileFrame = new FindFileFrame(theRestoreData.theTopFrame, StringSet.getString("Find.File"), false, theRestoreData);
			}
			
			CheyUtil.centerWindow(theFindFileFrame, theRestoreData.theTopFrame);

			theFindFileFrame.setVisible(true);
			
			theRestoreData.theRestorePanel.displayStatus();
		}
		else if(anEvent.getSource() == theVersionButton)
		{
			// Set only for a type-96 file under a directory row. It switches the version frame
			// into harvest detail mode.
			boolean fromPopMenu = false;
			int row = theTree.getSelectedRow();
			BrowserObject tempObject = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			// The selected row must hold a BrowserDBDetailObject, or this cast fails. selectRow
			// disables the Version button for agent and host rows, whose objects are not of that
			// type.
			BrowserDBDetailObject detailObject = (BrowserDBDetailObject)tempObject;
			
			ASDB_LWDetail lwSessDetail = detailObject.getLWDetail();
			String fileName = lwSessDetail._fileName;
			// A type-96 file row keeps only the part of its stored name before the first '$' for
			// the title; for example "report.txt$2" gives "report.txt". If its parent is a
			// directory row, the clipboard gets the directory and then the file. Otherwise it gets
			// only the file.
			if(lwSessDetail._objType.intValue() == 96 && tempObject instanceof BrowserDBFileObject)
			{
				if(detailObject.getParent() instanceof BrowserDBDirectoryObject)
				{
					fromPopMenu = true;
					theRestoreData.theClipboard.removeAllElements();
					theRestoreData.theClipboard.addElement(detailObject.getParent());
					theRestoreData.theClipboard.addElement(detailObject);
				}
				StringTokenizer aStringTokenizer = new StringTokenizer(lwSessDetail._fileName, "$");
				fileName = aStringTokenizer.nextToken();
			}
			else
			{
				// For every other row the clipboard holds just the selected detail object, which
				// is what the version frame reads.
				theRestoreData.theClipboard.removeAllElements();
				theRestoreData.theClipboard.addElement(detailObject);
			}
			
			// The version frame is created once and reused; only its title and clipboard input
			// change between uses.
			if(theVersionFrame == (VersionFrame)null)
			{
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
				theVersionFrame = new VersionFrame(theRestoreData.theTopFrame, "", false, theRestoreData);
				theRestoreData.theRestorePanel.displayStatus();
			}
			// Exchange objects are titled by their object path. All others are titled by file path
			// plus the name computed above, each converted with CheyUtil.toDefaultEnc.
			if(lwSessDetail.isExchangeDoc() || lwSessDetail.isExchangeDB())
				theRestoreData.theObject[0] = CheyUtil.toDefaultEnc(lwSessDetail._objpath);
			else
				theRestoreData.theObject[0] = CheyUtil.toDefaultEnc(lwSessDetail._filePath) + CheyUtil.toDefaultEnc(fileName);
			theVersionFrame.setTitle(StringSet.getString("Version.History.-.xxx", theRestoreData.theObject));
			if(fromPopMenu)
			{
				theVersionFrame.setHarvestDetail(fromPopMenu);
			}
			CheyUtil.centerWindow(theVersionFrame, theRestoreData.theTopFrame);
			theVersionFrame.setVisible(true);
		}	
	}

	
	public final void clearPanel()
	{
	}
	
	public final void initialHighlight()
	{
	}
	
	/**
	 * Returns -400 when there is no connection or no open database, and -2 when no level-1 row has
	 * a nonzero image type. Otherwise it returns 0. GraphicsHit marks every ancestor of a checked
	 * row as partly checked, so inspecting the top rows is enough to detect any selection.
	 */
	public final int checkError()
	{		
		int nRet = 0;
		if(theRestoreData.theClientComm.isConnected() && theRestoreData.theDatabase != null)
		{
			int rows = ((Integer)theTree.getValue("rows")).intValue();
			boolean bPartialCheck = false;

			// skipToNextSameLevel jumps over each whole subtree, so only the level-1 agent rows
			// are visited.
			for(int row = 0; row < rows; row = skipToNextSameLevel(row))
			{
				BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");				
				if(theTree.getImageType(row) != 0)
				{
					bPartialCheck = true;
					break;
				}
			}
			if(bPartialCheck == false)
				nRet = -2;
		}
		else
		{
			nRet = -400;
		}	

		return nRet;	
	}
	
	/**
	 * Counts fully checked file rows of object type 35 at level 4 or deeper and returns true when
	 * there are two or more. For example, two such rows give 2 > 1.
	 */
	public boolean hasMultiDBspacesForInformix()
	{
		int rows = ((Integer)theTree.getValue("rows")).intValue();
		int levelCnt = 0;
	
		for(int row = 0; row < rows; row++)
		{
			BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			int nLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
						
			// Scanning stops at the first fully checked type-35 volume row, so file rows after it
			// in the tree are never counted.
			if (bo instanceof BrowserDBVolumeObject
				&& ((BrowserDBVolumeObject)bo).getLWDetail()._objType.intValue() == 35
				&& theTree.getImageType(row) == 2)
			{
				break;
			}
			if (bo instanceof BrowserDBFileObject && nLevel >= 4)
			{
                BrowserDBFileObject boFile = (BrowserDBFileObject)bo;
                if(boFile.getLWDetail()._objType.intValue() == 35)
			    {
				    if(theTree.getImageType(row) == 2)
				    	levelCnt++;
			    }
			}
		}
		if(levelCnt > 1)
			return true;
		else
			return false;	
	}

	/**
	 * Counts volume rows at or above a level limit that have a nonzero image type and an object
	 * type from the listed set. The limit is level 3, or level 4 for Oracle RMAN volume rows. The
	 * method returns true when the count exceeds maxNumber.
	 */
	public boolean hasMultipleDatabase()
	{
		int rows = ((Integer)theTree.getValue("rows")).intValue();
		int levelCnt = 0;
		int maxNumber = 1;
	
		for(int row = 0; row < rows; row++)
		{
			BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			int nLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
			int desLevel;
						
			// maxNumber rises to 2 as soon as any RMAN volume row exists, checked or not, and the
			// final comparison uses that raised value. For example, two checked type-50 volumes
			// give 2 > 1 (true) in a tree without RMAN rows, and 2 > 2 (false) in a tree with one.
			if (bo instanceof BrowserDBVolumeOracleRMANObject)
			{
				desLevel = 4;
				maxNumber = 2;
			}
			else
				desLevel = 3;
			
			if (bo instanceof BrowserDBVolumeObject && nLevel <= desLevel)
			{
				BrowserDBVolumeObject boVolume = (BrowserDBVolumeObject)bo;
				if(boVolume.getLWDetail()._objType.intValue() == 50
					|| boVolume.getLWDetail()._objType.intValue() == 66
					|| boVolume.getLWDetail()._objType.intValue() == 89
					|| boVolume.getLWDetail()._objType.intValue() == 90
					|| boVolume.getLWDetail()._objType.intValue() == 64
					|| boVolume.getLWDetail()._objType.intValue() == 32
					|| boVolume.getLWDetail()._objType.intValue() == 35
					|| boVolume.getLWDetail()._objType.intValue() == 62
					|| boVolume.getLWDetail()._objType.intValue() == 77
					|| boVolume.getLWDetail()._objType.intValue() == 81
					|| boVolume.getLWDetail()._objType.intValue() == 82)
				
				{
					if(theTree.getImageType(row) != 0)
					{
					    levelCnt++;
					}
				}
			}
			
		}
		if(levelCnt > maxNumber)
			return true;
		else
			return false;
	}

	/**
	 * True as soon as a volume row at level 3 or above with object type 50, 66 or 79 is checked or
	 * partly checked. Otherwise false.
	 */
	public final boolean isOldOracleSelected()
	{
		int rows = ((Integer)theTree.getValue("rows")).intValue();
	
		for(int row = 0; row < rows; row++)
		{
			BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			int nLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
						
			if (bo instanceof BrowserDBVolumeObject && nLevel <= 3)
			{
				BrowserDBVolumeObject boVolume = (BrowserDBVolumeObject)bo;
				if(boVolume.getLWDetail()._objType.intValue() != 50
					&& boVolume.getLWDetail()._objType.intValue() != 66
					&& boVolume.getLWDetail()._objType.intValue() != 79)
					continue;
				
				if(theTree.getImageType(row) != 0)
				{
						return true;
				}
			}
		}
		return false;
	}
	  
	/**
	 * dbname must start with "Oracle:" or "dbaora@", or the method returns null. The text after
	 * that seven-character prefix is compared with the text after '@' in the name of each checked
	 * or partly checked RMAN volume row of type 89 or 90. The first match's theOracleRMANData is
	 * returned. For example, "dbaora@hostA" matches a row named "orcl@hostA".
	 */
	protected OracleRMANData getOracleRMANData(String dbname)
	{
		int rows = ((Integer)theTree.getValue("rows")).intValue();
		OracleRMANData orData = null;
	
		if(!dbname.startsWith("Oracle:") && !dbname.startsWith("dbaora@"))
			return null;
		
		// Both prefixes are seven characters long
                String tmp = dbname.substring(7);

		for(int row = 0; row < rows; row++)
		{
			BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			int nLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
						
			if (!(bo instanceof BrowserDBVolumeOracleRMANObject))
				continue;
			
			BrowserDBVolumeOracleRMANObject boVolumeOracle = (BrowserDBVolumeOracleRMANObject)bo;
			
			if(boVolumeOracle.getLWDetail()._objType.intValue() != 89
			 && boVolumeOracle.getLWDetail()._objType.intValue() != 90) 
					continue;

			if(theTree.getImageType(row) == 0)
				continue;

                        // dbname is reused as scratch for the row name; the value to match is
                        // already in tmp.
                        dbname = boVolumeOracle.getName();
                        int idx = dbname.indexOf( "@" );

                        // A row name without '@' never matches.
                        if( idx > -1 && dbname.substring( idx+1 ).equals( tmp) )
                        {
			        orData = boVolumeOracle.theOracleRMANData;
			        break;
                        }
		}
		
		return orData;
	}


	/**
	 * Validates checked type-35 detail rows at level 3 or above. A second checked row returns -44
	 * at once. A single row that neither matches theUIVolumeName (case-insensitively) nor goes to
	 * the original location returns -45. If the single row is only partly checked, the Informix
	 * options decide: physical-and-logical returns -42 with the last logical log or -43 with
	 * point-in-time, and logical alone returns -41. Otherwise the result is 0.
	 */
	public final int checkInformixError()
	{
		int nRet = 0;
		int selectedVolumes = 0, row2restore = 0;
		boolean bAllSelected = false;
	
		int rows = ((Integer)theTree.getValue("rows")).intValue();
	
		for(int row = 0; row < rows; row++)
		{
			BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			int nLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
	
			//for logical and physical and logical restore
			if(bo instanceof BrowserDBDetailObject && nLevel <= 3)
			{
				BrowserDBDetailObject boDetail = (BrowserDBDetailObject)bo;
				if(boDetail.getLWDetail()._objType.intValue() != 35)
					continue;
	
				if(theTree.getImageType(row) == 0)
					continue;
	
				// row2restore is recorded only here, so the image-type test after the loop reads
				// the row that matched the destination or goes to the original location.
				if(boDetail.getLWDetail()._fileName.equalsIgnoreCase(theRestoreData.theDestinationData.theUIVolumeName) || theRestoreData.theDestinationData.restoreToOriginalLoc)
				{
					row2restore = row;
					bAllSelected = true;
	            }
	            selectedVolumes++;
	            if(selectedVolumes > 1)
					return -44;
			}
		}
	
		//return earlier if not a single volume is selected 
		if(selectedVolumes == 0)
			return nRet;
		else if(selectedVolumes == 1 && !theRestoreData.theDestinationData.restoreToOriginalLoc && !bAllSelected)
			return -45;
	
		//volume is selected!!! check only if partially selected
		bAllSelected = false;
		// bAllSelected is reused here to mean the surviving row is fully checked (image type 2)
		// rather than partly checked.
		if(theTree.getImageType(row2restore) == 2)
			bAllSelected = true;
			
		if(!bAllSelected )
		{
			if(theRestoreData.theDestinationData.theInformixData.isPhysicalandLogical)
			{
	            if(theRestoreData.theDestinationData.theInformixData.isLastLogicalLog)
	            	return -42;
	            else if(theRestoreData.theDestinationData.theInformixData.isPointInTime)
	            	return -43;
	
			}
			else if(theRestoreData.theDestinationData.theInformixData.isLogical)
				return -41;
		}
		return nRet;
	}

	/**
	 * Returns 1 if the checked or partly checked hosts are all NAS hosts, and 0 if none are. It
	 * returns -1 as soon as NAS and non-NAS hosts are both present. For example, a checked NAS
	 * host plus a partly checked Unix host gives -1.
	 */
	public int isNASNode()
	{
		boolean bNonNASExists = false;
		boolean bNASExists = false;
			
		int rows = ((Integer)theTree.getValue("rows")).intValue();
	
		for(int row = 0; row < rows; row++)
		{	   
			BrowserObject bo1 = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			Object object = theTree.getCellValue(row, 0, "cellString");				
			int nImageType = theTree.getImageType(row);
			if (bo1 instanceof BrowserDBHostObject && (nImageType == 2 || nImageType == 1))
			{
				if(((BrowserDBHostObject)bo1 instanceof BrowserDBNASHostObject))
				{
					if(bNonNASExists)
						return -1;
					else
						bNASExists = true;
				}
				else
				{
					if(bNASExists)
						return -1;
					else
						bNonNASExists = true;
				}
			}
			// Fully checked and unchecked rows have their subtrees skipped, while partly checked
			// rows are descended into. A host is therefore judged on its own row, and the walk
			// reaches hosts below partly checked agents.
			if(nImageType == 2 || nImageType == 0)
				row += theTree.countRowChildren(row);
		}
		if(bNASExists)
			return 1;	
		else
			return 0;	
	}
	
	/**
	 * Uses the same walk as isNASNode, applied to volume rows. A checked type-26 volume under a
	 * NetWare host counts as NDS, and a volume under any other host counts as non-NDS. Other
	 * NetWare volumes count as neither. Mixing NDS and non-NDS returns -1; otherwise the result is
	 * 1 when NDS was found and 0 when it was not.
	 */
	public int isNDSNode()
	{
		boolean bNonNDSExists = false;
		boolean bNDSExists = false;
			
		int rows = ((Integer)theTree.getValue("rows")).intValue();
	
		for(int row = 0; row < rows; row++)
		{	   
			BrowserObject bo1 = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			Object object = theTree.getCellValue(row, 0, "cellString");				
			int nImageType = theTree.getImageType(row);
			if (bo1 instanceof BrowserDBVolumeObject && (nImageType == 2 || nImageType == 1))
			{
				if(((BrowserDBVolumeObject)bo1).getParent() instanceof BrowserDBNWHostObject)
				{
					if(((BrowserDBVolumeObject)bo1).theLWDetail._objType.intValue() == 26)
					{
						if(bNonNDSExists)
							return -1;
						else
							bNDSExists = true;
					}
				}
				else
				{
					if(bNDSExists)
						return -1;
					else
						bNonNDSExists = true;
				}
			}
			if(nImageType == 2 || nImageType == 0)
				row += theTree.countRowChildren(row);
		}
		if(bNDSExists)
			return 1;	
		else
			return 0;	
	}
	/**
	 * Appends the restore items of every detail row shown below row to v. countRowChildren counts
	 * all descendants, so grandchildren are included as well as direct children. isResolved is set
	 * once any item is added. A nonzero restoreItems result stops the scan, while an exception on
	 * one row is printed and the scan goes on.
	 */
	private void resolveChildrenFromTree( int row, Vector v, booleanObj isResolved ) 
	{
		BrowserObject bo;
	
		int nChildren = theTree.countRowChildren( row );
		if( nChildren <= 0 )
			return;
	
		for(int i = 1; i <= nChildren ; i++)
		{
			bo = (BrowserObject)theTree.getRowValue(1, row+i, "rowUserObject");
			if(bo instanceof BrowserDBDetailObject)
			{
				try
				{
					ASDB_LWDetail lwDetail = ((BrowserDBDetailObject)bo).getLWDetail();
					ASDB_Detail aDetail = lwDetail.get_ASDB_Detail( theRestoreData.theDatabase.objectHandler );
					PASDB_LWRestoreItemColl aColl = new PASDB_LWRestoreItemColl();
					int nRet = aDetail.restoreItems( aColl, new Integer( 0 ) ).intValue();
					if( nRet == 0 )
					{
						Vector aVector = aColl.value;
						for( int j=0; j<aVector.size(); j++ )
						{
							v.addElement( aColl.value.elementAt( j ) );
							isResolved.setTrue();
						}
					}
					else
						break;
				}
				catch( Exception ex)
				{
					ex.printStackTrace();
				}
			}	
		}
	}

	/**
	 * Enumerates detail's next level from the database and, for each entry, either recurses into
	 * it (flag bit 1) or takes its own restore items, appending everything to v. A directory whose
	 * recursion finds no entries also contributes its own items. The method returns 0 on success
	 * and -400 on exceptions or refused results, and recursion failures propagate unchanged.
	 */
	private int resolveChildren( ASDB_LWDetail detail, Vector v, booleanObj isResolved )
	{
		PASDB_LWNextLevelColl aColl;
		try
		{
			aColl = new PASDB_LWNextLevelColl();
			ASDB_Detail aDetail = detail.get_ASDB_Detail( theRestoreData.theDatabase.objectHandler );
			int nRet = aDetail.enumerate(aColl, new Integer(0),
                                               RestoreConst.IGNORE, RestoreConst.FALSE).intValue();
	        	// An enumerate result of 1 shows the database error and aborts with -400 unless
	        	// displayASDBError returns 95. In that case the entries are used as far as they
	        	// came back.
	        	if( nRet == 1)
				{
					if( theRestoreData.displayASDBError() != 95 )
						return -400;
				}
		}
		catch(Exception ex)
		{
			return -400;
		}
	
		// isResolved means this level had any entries at all, even if their restore items later
		// turn out empty.
		if( aColl.value.size() > 0 )
			isResolved.setTrue();
	
		for( int i=0; i<aColl.value.size(); i++)
		{
			ASDB_LWDetail aLWDetail = (ASDB_LWDetail)aColl.value.elementAt(i);
			booleanObj aChildResolved = new booleanObj();
	
			// Directories are resolved recursively
			if( (aLWDetail._flags.intValue() & 1) == 1 )
			{
				// Recursion appends to the same v, so all leaf items of the subtree end up in one
				// flat list in enumeration order.
				int nRet = resolveChildren( aLWDetail, v, aChildResolved );
				if( nRet != 0 )
					return nRet;
			}
			else
				aChildResolved.setFalse();
	
			if( aChildResolved.value() == false )
			{
				int nRet;
				PASDB_LWRestoreItemColl aCollRestore;
				try
				{
					ASDB_Detail aDetail = aLWDetail.get_ASDB_Detail( theRestoreData.theDatabase.objectHandler );
					aCollRestore = new PASDB_LWRestoreItemColl();
					nRet = aDetail.restoreItems( aCollRestore, new Integer( 0 ) ).intValue();
				}
				catch(Exception ex)
				{
					return -400;
				}
	
	        	// A restoreItems result of 1 shows the database error and returns -400.
	        	if( nRet == 1)
				{
					theRestoreData.displayASDBError();
					if( nRet != 95 )
						return -400;
				}
				Vector aVector = aCollRestore.value;
				for( int j=0; j<aVector.size(); j++ )
				{
					v.addElement( aCollRestore.value.elementAt( j ) );
				}	
			}
		}
	
		return 0;
	}

		
	/**
	 * Builds the source node of the restore job from the tree. It needs a connection and an open
	 * database (-400 otherwise), and in shared mode a concrete device group instead of "*" (-24).
	 * Each topmost fully checked row contributes restore items, and some object types replace them
	 * with per-child items. All items are sorted and grouped into tapes under one node named after
	 * theSourceData.theHostName. The method returns -2 when nothing is fully checked, other
	 * negative codes for rejected selections, and 0 on success.
	 */
	public final int constructSourceNode(ASQRestoreJob pASQRestoreJob)
	{
		ASQTapeNode theNode;
		ASQTape theTape = null;
		ASQTapeItem theTapeItem;
		ASDB_LWDetail lwDetail = null;
		PASDB_LWRestoreItemColl theRestoreItemColl = new PASDB_LWRestoreItemColl();
		int nRet, nImageType;
		boolean bItemSelected = false;
		PString dummyString = new PString();
		PInteger dummyInteger = new PInteger();
		SourcePanel theSourcePanel = theRestoreData.theSourcePanel;
		boolean bHasNodeAdded = false;
	
		if(!theRestoreData.theClientComm.isConnected() || theRestoreData.theDatabase == null)
		{
			return -400;
		}
		
		if(theSourcePanel.theFileSystemGroupChoice.getSelectedItem().equals("*") && theRestoreData.isASMSInSharedMode)
			return -24;
	
		// The restore view and the cleared item list are set before validation, so an early return
		// still leaves the view set and the list empty.
		pASQRestoreJob.setRestoreView(1);
		theRestoreItemList.removeAllElements();

		int rows = ((Integer)theTree.getValue("rows")).intValue();
	
		// For destination object type 18, partly checked rows are descended into, and checked or
		// unchecked rows are skipped whole. This counts the topmost fully checked rows anywhere in
		// the tree, and more than one returns -22.
		if(theRestoreData.theDestinationData.theObjType == 18)
		{
			int selectedHosts = 0;
			for(int row = 0; row < rows; )
			{
				nImageType = theTree.getImageType(row);
				if(nImageType == 1)
				{
					row++;
					continue;
				}
				else if(nImageType == 2)
					selectedHosts++;
				row = skipToNextSameLevel(row);
			}
			if(selectedHosts > 1)
				return -22;
		}
	
		for(int row = 0; row < rows; )
		{
			int level = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
			BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			String object = (String)theTree.getCellValue(row, 0, "cellString");				
			nImageType = theTree.getImageType(row);

			// Any checked or partly checked RMAN volume passes its theOracleRMANData to the
			// destination data, before the full-check test below. A partial selection under the
			// volume therefore still carries it.
			if( nImageType != 0 && bo instanceof BrowserDBVolumeOracleRMANObject )
			{
				Debug.out( 888, "SourceFileSystemPanel::constructSourceNode() -> Found Oracle RMAN Agent!" );
				if( theRestoreData.theDestinationData != null )
					theRestoreData.theDestinationData.theOracleRMANData =
							((BrowserDBVolumeOracleRMANObject)bo).theOracleRMANData;
			}

			// Partly checked and unchecked rows advance by one so the walk descends into them.
			// Fully checked rows are handled whole and then their subtree is skipped.
			if(nImageType != 2)
			{
				row++;
				continue;
			}
			bItemSelected = true;

			int nOption;
			try
			{
				// nOption becomes the option of every own item of this row. Host rows use 1.
				// Detail rows use 1 when flag bit 1 is set and 2 otherwise.
				if(bo instanceof BrowserDBHostObject)
				{
					ASDB_Host aHost = 
                                                ((BrowserDBHostObject)bo).getLWHost().get_ASDB_Host(theRestoreData.theDatabase.objectHandler);
					Debug.out( 888, "SourceFileSystemPanel::constructSourceNode() -> DBHost Before RestoreItems" );
					nRet = aHost.restoreItems(theRestoreItemColl, new Integer(0)).intValue();
					nOption = 1;
				}
				else
				{
					// Rows that are neither host nor detail objects are skipped together with
					// their subtree and contribute no items.
					if(!(bo instanceof BrowserDBDetailObject))
					{
						row = skipToNextSameLevel(row);
						continue;
					}
					lwDetail = ((BrowserDBDetailObject)bo).getLWDetail();
					// Two selections are refused outright: a type-77 row whose label starts with
					// "lotusacli" returns -91, and a type-61 row while restoring to the original
					// location returns -34.
					if( object.startsWith( "lotusacli") && lwDetail._objType.intValue() == 77 )
					{
						return -91;
					}
					if( theRestoreData.theDestinationData.restoreToOriginalLoc && lwDetail._objType.intValue() == 61 )
					{
						return -34;
					}
					if( (lwDetail._flags.intValue() & 1) != 0 )
						nOption = 1;
					else
						nOption = 2;

					ASDB_Detail aDetail = lwDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
					Debug.out( 888, "SourceFileSystemPanel::constructSourceNode() -> DBDetail Before RestoreItems" );
					nRet = aDetail.restoreItems(theRestoreItemColl, new Integer(0)).intValue();
				}
			}
			catch(Exception ex)
			{
				// An exception while fetching items skips the row and its subtree without
				// reporting an error.
				row = skipToNextSameLevel(row);
				continue;
			}
	
			if(nRet == 1)
			{
				theRestoreData.displayASDBError();
				if( nRet != 95 )
					return -400;
			}
	
			// aVector holds the row's own restore items. aVectorChild gathers items resolved from
			// descendants, which later get option 10 instead of nOption.
			Vector aVector = theRestoreItemColl.value;
			Vector aVectorChild = new Vector(); 
	
			// For type-77 rows under a "DATABASES" parent (and type-32 rows under a "Sybase:"
			// parent below), each own item is resolved into descendant items. Rows already shown
			// in the tree are tried first, then the database through resolveChildren. An own item
			// is removed when resolution found anything.
			if( lwDetail != null && lwDetail._objType.intValue() == 77 &&
					bo.getParent().getName().equals("DATABASES") )
			{
				for( int i=0; i<aVector.size(); i++ )
				{
					booleanObj isResolved = new booleanObj();
					resolveChildrenFromTree( row, aVectorChild, isResolved );
					if( isResolved.value() == false )
					{
						nRet = resolveChildren( lwDetail, aVectorChild, isResolved );
						if( nRet != 0 )
							return nRet;
					}
					if( isResolved.value() )
					{
						// Removing at i and stepping i back keeps the loop on the element that
						// shifted into position i.
						aVector.removeElementAt( i );
						i--;
					}
				}
			}

			if( lwDetail != null && lwDetail._objType.intValue() == 32 &&
					bo.getParent().getName().startsWith("Sybase:") )
			{
				for( int i=0; i<aVector.size(); i++ )
				{
					booleanObj isResolved = new booleanObj();
					resolveChildrenFromTree( row, aVectorChild, isResolved );
	                if( isResolved.value() == false )
					{
						nRet = resolveChildren( lwDetail, aVectorChild, isResolved );
						if( nRet != 0 )
							return nRet;
					}
	
					if( isResolved.value() )
					{
						aVector.removeElementAt( i );
						i--;
					}
				}
			}

			// A type-62 row named "jnl" always resolves from the database and never from rows
			// already shown.
			if( lwDetail != null && lwDetail._objType.intValue() == 62 && lwDetail._fileName.equals("jnl") )
			{
				for(int i=0; i<aVector.size(); i++)
				{
					booleanObj isResolved = new booleanObj();
					nRet = resolveChildren( lwDetail, aVectorChild, isResolved );
					if( nRet != 0 )
						return nRet;
					if( isResolved.value() )
					{
						aVector.removeElementAt( i );
						i--;
					}
				}
			}

			// For RMAN types 89 and 90, an instance path such as ORACLE/db@host gathers the items
			// of each child's PARAMETER FILE entry. A three-part PARAMETER FILE path gathers its
			// children's items and drops the row's own items.
			if(lwDetail != null && (lwDetail._objType.intValue() == 89 || lwDetail._objType.intValue() == 90))
			{
				if(isOracleInstancePath(lwDetail._filePath + lwDetail._fileName))
				{
					nRet = resolveOracleDatabase(lwDetail, aVectorChild);
				}
				else if( isOracleRMANParamete(lwDetail._filePath + lwDetail._fileName) )
				{
					nRet = resolveOracleParameterFiles( lwDetail, aVectorChild );
					aVector.clear();
				}
				if( nRet != 0 )
					return nRet;
			}

			for( int idx=0; idx<aVector.size(); idx++ )
			{
				boolean bToBeExpanded = false;
				ASDB_LWRestoreItem aLWRestoreItem = (ASDB_LWRestoreItem)aVector.elementAt( idx );
	
				// Items of the form xxx@yyy/DIRECT_ONLINE/, /ONLINE/ or /OFFLINE/ are resolved like DB2 folders
				int atIndex, slashIndex, markerIndex;
				// For example, "inst@host/ONLINE/x" has '@' at index 4 and its first '/' at index
				// 9, where "/ONLINE/" also starts, so it qualifies. "a/b@c/ONLINE/" does not,
				// because its first '/' comes before the '@'.
				if((atIndex = aLWRestoreItem._fileName.indexOf('@')) >= 0 && (slashIndex = aLWRestoreItem._fileName.indexOf('/')) >= 0)
				{
					if((markerIndex = aLWRestoreItem._fileName.indexOf("/DIRECT_ONLINE/")) >= 0 && atIndex < slashIndex && slashIndex == markerIndex)
						bToBeExpanded = true;
					else if((markerIndex = aLWRestoreItem._fileName.indexOf("/ONLINE/")) >= 0 && atIndex < slashIndex && slashIndex == markerIndex)
						bToBeExpanded = true;
					else if((markerIndex = aLWRestoreItem._fileName.indexOf("/OFFLINE/")) >= 0 && atIndex < slashIndex && slashIndex == markerIndex)
						bToBeExpanded = true;
				}
	
				// Qualifying items, and items starting with "DB2:", are replaced by resolved
				// descendants only when the row itself has flag bit 1. resolveChildren is called
				// on the row's own detail, not on the item.
				if( (aLWRestoreItem._fileName.indexOf("DB2:") == 0 || bToBeExpanded ) && 
					(lwDetail._flags.intValue() & 1) == 1 )
				{
					booleanObj isResolved = new booleanObj();
					int nDirRet = resolveChildren( lwDetail, aVectorChild, isResolved );
					if( nDirRet != 0 )
						return nDirRet;
	
					if( isResolved.value() )
					{
						aVector.removeElementAt( idx );
						idx--;
					}
				}
			}

			Debug.out( 888, "SourceFileSystemPanel::constructSourceNode() -> restoreItem = " + aVector );

			// Merges the two lists, own items first and then resolved children. Children get
			// option 10 and own items get the row's nOption.
			int nItem = 0;
			int nChild = 0;
			while( nItem < aVector.size() || nChild < aVectorChild.size() )
			{
				boolean bFromChild;
				ASDB_LWRestoreItem aLWRestoreItem;
				if( nItem < aVector.size() )
				{
					bFromChild = false;
					aLWRestoreItem = (ASDB_LWRestoreItem)aVector.elementAt( nItem );
					nItem++;
				}
				else
				{
					bFromChild = true;
					aLWRestoreItem = (ASDB_LWRestoreItem)aVectorChild.elementAt( nChild );
					nChild++;
				}

				RestoreItem theRestoreItem;
				// For type-35 rows every item takes the row's file name instead of its own, while
				// keeping its own tape, session and position fields.
				if( lwDetail._objType.intValue() == 35 )
					theRestoreItem = new RestoreItem(lwDetail._fileName, aLWRestoreItem._tapeName, aLWRestoreItem._tapeLevel, aLWRestoreItem._ctime,
							aLWRestoreItem._tapeID, aLWRestoreItem._seqNo, aLWRestoreItem._sessNo, aLWRestoreItem._chunkNo, aLWRestoreItem._offsetNo, aLWRestoreItem._hostType);
				else
					theRestoreItem = new RestoreItem(aLWRestoreItem._fileName, aLWRestoreItem._tapeName, aLWRestoreItem._tapeLevel, aLWRestoreItem._ctime,
							aLWRestoreItem._tapeID, aLWRestoreItem._seqNo, aLWRestoreItem._sessNo, aLWRestoreItem._chunkNo, aLWRestoreItem._offsetNo, aLWRestoreItem._hostType);

				if( bFromChild )
					theRestoreItem.theOption = 10;
				else
					theRestoreItem.theOption = nOption;

				Debug.out( 888, "SourceFileSystemPanel::constructSourceNode() -> fileName= " + aLWRestoreItem._fileName );
				theRestoreItemList.addElement(theRestoreItem);
			}
	
			// Once copied into RestoreItem objects, the database-side restore item lists are
			// cleared and destroyed through their first element. A failure aborts the whole build
			// with -400.
			if( aVector.size() > 0 )
			{
				try
				{
					ASDB_LWRestoreItem aLWRestoreItem = (ASDB_LWRestoreItem)aVector.elementAt(0);
					aLWRestoreItem.get_ASDB_RestoreItem(theRestoreData.theDatabase.objectHandler).clearAndDestroy();
				}
				catch( Exception ex)
				{
					ex.printStackTrace();
					return -400;
				}
			}
			
			if( aVectorChild.size() > 0 )
			{
				try
				{
					ASDB_LWRestoreItem aRestoreItem = (ASDB_LWRestoreItem)aVectorChild.elementAt(0);
					aRestoreItem.get_ASDB_RestoreItem(theRestoreData.theDatabase.objectHandler).clearAndDestroy();
				}
				catch( Exception ex)
				{
					ex.printStackTrace();
					return -400;
				}
			}
	
			row = skipToNextSameLevel(row);
		}
	
      	// No fully checked row was found in the walk, so there is nothing to restore.
      	if(!(bItemSelected))
        	return -2;
	
		//sort the restore item list
		Debug.out( 888, "SourceFileSystemPanel::constructSourceNode() -> Before Sorting\n     " + theRestoreItemList );
		// The VectorArray adapter wraps theRestoreItemList itself, so sorting reorders the list in
		// place.
		Sorting.sort(new VectorArray(theRestoreItemList), new RestoreItemSort());
		Debug.out( 888, "SourceFileSystemPanel::constructSourceNode() -> After Sorting\n     " + theRestoreItemList );
	
		//now construct the source node.
		theNode = new ASQTapeNode();
		// Every tape below hangs under this single node. Its name is the host recorded by
		// GraphicsHit when a check was made.
		theNode.setNodeName(theSourceData.theHostName);
	
		// bHasNodeAdded is only ever false here, so the node is always added.
		if(bHasNodeAdded)
		; //do nothing;
		else
			pASQRestoreJob.addSourceNode(theNode);
	
		Integer tapeID = null, prevSessNo = null;
	
		// lwDetail is the detail of the last row processed, so its type chooses between the
		// general grouping and the RMAN grouping for all items.
		if(lwDetail._objType.intValue() != 89 && lwDetail._objType.intValue() != 90)
		{
		for(int idx=0; idx< theRestoreItemList.size(); idx++)
		{
			RestoreItem theRestoreItem = (RestoreItem)theRestoreItemList.elementAt(idx);
	
			// A new tape starts at the first item and whenever tape ID or session number differs
			// from the previous item. For example, items (tape 5, session 1), (5, 1), (5, 2) give
			// two tapes holding two items and one item.
			if((idx == 0) || (tapeID.intValue() != theRestoreItem.theTapeID.intValue()) || (prevSessNo.intValue() != theRestoreItem.theSessNo.intValue()))
			{
				theTape = new ASQTape();
				theNode.addTape(theTape);
				// Per-type tape settings: type 66 sets file system 22, type 35 hides the tape from
				// the post-session dialog, and type 97 sets file system 53 below.
				if( lwDetail._objType.intValue() == 66 )
					theTape.setFileSystem(22);
				if( lwDetail._objType.intValue() == 35 )
					theTape.setVisibleOnPostSessionDialog(false);
				theTape.setTapeName(theRestoreItem.theTapeName);
				theTape.setDeviceGroup(CheyUtil.to8859Enc(theSourcePanel.theFileSystemGroupChoice.getSelectedItem()));
				theTape.setTapeID(theRestoreItem.theTapeID);
				theTape.setTapeSeq(theRestoreItem.theSeqNo);
				theTape.setSessionNumber(theRestoreItem.theSessNo);

				if( lwDetail._objType.intValue() == 97 )
				{
					theTape.setFileSystem(53);
				}

				// The session record is read mainly for its end time, and for type 71 also its
				// path. The dummy holders absorb the other outputs. Any failure in the lookup
				// aborts with -400.
				PInteger nTime = new PInteger();
				try
				{
					PString sessionPath = new PString();
	
					ASDB_Session aSession = new ASDB_Session(theRestoreData.theDatabaseSC);
					aSession.constructor(theRestoreData.theDatabase.objectHandler, theRestoreItem.theTapeID, theRestoreItem.theSessNo);
					aSession.get(sessionPath, dummyString, dummyInteger,
						dummyInteger, nTime, dummyString, dummyString, dummyString, dummyString);
					aSession.destructor();
	
					if( lwDetail._objType.intValue() == 71 )
						theTape.setPath( sessionPath.value );
				}
				catch(Exception ex)
				{
					return -400;
				}
	
				// From build 800 on, each tape gets an extension carrying the session end time,
				// the OES credentials for type 97, and option bits from the destination options.
				// The tape's own option bit is set together with it.
				if(theRestoreData.theBuildNo >= 800)
				{
					ASQTapeXtension tapeXtension = new ASQTapeXtension();
					tapeXtension.setSessionEndTime(nTime.value.intValue());
					if( lwDetail._objType.intValue() == 97 && 
								theRestoreData.theDestinationData.theOESData != null )
					{
						tapeXtension.setDBuser(theRestoreData.theDestinationData.theOESData.theUserName);
						tapeXtension.setDBpw(theRestoreData.theDestinationData.theOESData.thePassword);
					}
					if(theRestoreData.theOptionDestinationData.notReTrInfo)
						tapeXtension.optionOn(256);
					if(theRestoreData.theOptionDestinationData.noVolRestrictions)
						tapeXtension.optionOn(1024); 
					if(theRestoreData.theOptionDestinationData.noDiskSpaceRestrictions)
						tapeXtension.optionOn(512); 
	
					theTape.optionOn(134217728); 
					theTape.setTapeXtension(tapeXtension);
				}

				theTape.setSessionEndTime(nTime.value.intValue());
	
				tapeID = theRestoreItem.theTapeID;
				prevSessNo = theRestoreItem.theSessNo;
			}
	
			theTapeItem = new ASQTapeItem(theRestoreItem.theChunkNo.intValue(), theRestoreItem.theOffsetNo.intValue());
			theTapeItem.setOptions(theRestoreItem.theOption);
			theTapeItem.setFileOrDir(theRestoreItem.theFileName);
	
			// For destination type 52, dbInstanceName becomes the first '/'-separated part of each
			// item name, so the last item processed decides the value.
			if(theRestoreData.theDestinationData.theObjType == 52)
			{
				StringTokenizer aParser = new StringTokenizer(theRestoreItem.theFileName, "/");
				pASQRestoreJob.dbInstanceName = aParser.nextToken().trim();
			}
			theTape.addTapeItem(theTapeItem);
		}
		}
		else
		{
			// RMAN grouping: regular items go to theTape and parameter-file items to oracleTape.
			// Each tape is replaced when an item's ORACLE/instance prefix differs from that of the
			// item just before it, whichever kind that earlier item was.
			ASQTape oracleTape = null;
			String lastDBPath = null;
	
			for( int idx=0; idx<theRestoreItemList.size(); idx++ )
			{
				RestoreItem theRestoreItem = (RestoreItem)theRestoreItemList.elementAt(idx);
				String dbPath = getOracleDBPath( theRestoreItem.theFileName );
	
				// The first regular item always opens a tape because theTape is still null. Items
				// whose path has no RMAN prefix (dbPath null) stay on the current tape.
				if((theTape == null || (dbPath != null && !dbPath.equals(lastDBPath)))
						&& !isOracleRMANParameteFile(theRestoreItem.theFileName))
				{
					theTape = new ASQTape();
					theNode.addTape(theTape);
					theTape.setTapeName( theRestoreItem.theTapeName );
					theTape.setDeviceGroup(CheyUtil.to8859Enc(theSourcePanel.theFileSystemGroupChoice.getSelectedItem()));
					theTape.setTapeID( theRestoreItem.theTapeID );
					theTape.setTapeSeq( theRestoreItem.theSeqNo );
					theTape.setSessionNumber( theRestoreItem.theSessNo );
					theTape.setVisibleOnPostSessionDialog(false);
					if(theRestoreData.theBuildNo >= 800)
					{
						ASQTapeXtension tapeXtension = new ASQTapeXtension();
						theTape.optionOn(134217728); 
						theTape.setTapeXtension(tapeXtension);
					}
					theTape.setFileSystem(46);
				}
	
				if(isOracleRMANParameteFile(theRestoreItem.theFileName))
				{
					if(oracleTape == null || (dbPath != null && !dbPath.equals(lastDBPath)))
					{
						oracleTape = new ASQTape();
						theNode.addTape(oracleTape);
						oracleTape.setTapeName(theRestoreItem.theTapeName);
						oracleTape.setDeviceGroup(CheyUtil.to8859Enc(theSourcePanel.theFileSystemGroupChoice.getSelectedItem()));
						oracleTape.setTapeID(theRestoreItem.theTapeID);
						oracleTape.setTapeSeq(theRestoreItem.theSeqNo);
						oracleTape.setSessionNumber(theRestoreItem.theSessNo);
						oracleTape.setFileSystem(46);

						// Only parameter-file tapes read the session, to get its end time. A
						// lookup failure returns -400.
						PInteger nTime = new PInteger();
						try
						{
							PString sessionPath = new PString();
							
							ASDB_Session aSession = new ASDB_Session(theRestoreData.theDatabaseSC);
							aSession.constructor(theRestoreData.theDatabase.objectHandler, theRestoreItem.theTapeID, theRestoreItem.theSessNo);
							aSession.get(sessionPath, dummyString, dummyInteger, dummyInteger, nTime, dummyString, dummyString, dummyString, dummyString);
							aSession.destructor();
						}
						catch(Exception ex)
						{
							return -400;
						}

						if(theRestoreData.theBuildNo >= 800)
						{
							ASQTapeXtension tapeXtension = new ASQTapeXtension();
							tapeXtension.setSessionEndTime(nTime.value.intValue());
							oracleTape.optionOn(134217728); 
							oracleTape.setTapeXtension(tapeXtension);
						}
					}
					ASQTapeItem aTapeItem = new ASQTapeItem(theRestoreItem.theChunkNo.intValue(), theRestoreItem.theOffsetNo.intValue());
					aTapeItem.setOptions(theRestoreItem.theOption);
					aTapeItem.setExchangeDoc(false);
					aTapeItem.setFileOrDir(theRestoreItem.theFileName);
					oracleTape.addTapeItem(aTapeItem);
				}
				else
				{
					ASQTapeItem aTapeItem = new ASQTapeItem(theRestoreItem.theChunkNo.intValue(), theRestoreItem.theOffsetNo.intValue());
					aTapeItem.setOptions(theRestoreItem.theOption);
					// Regular RMAN items are flagged as Exchange documents only when the last
					// detail processed has type 84.
					aTapeItem.setExchangeDoc(lwDetail._objType.intValue() == 84);
					aTapeItem.setFileOrDir(theRestoreItem.theFileName);
					theTape.addTapeItem(aTapeItem);
				}
				lastDBPath = dbPath;
			}
		}
	
		return 0;
	}
	
	/**
	 * Walks the tree to a target: the agent row whose WS type equals theWSType, then the host
	 * named theHost, then the volume named theVolumeName, expanding each on the way. It then
	 * follows thePath and finally checks the target with GraphicsHit SET. It returns -1 when a
	 * path part has no matching child and 0 otherwise, including when no agent, host or volume
	 * matches. Expansion runs on the calling thread.
	 */
	public int expandRow(String theHost, Integer theWSType, String theSeparator,
                                   String theVolumeName, String thePath1)
	{
		int anIndex = 0;
		int level, row = 0;
		BrowserObject bo;
		BrowserDBWSObject ws;
		boolean isExpanded;
		String thePath = thePath1;
	
		while ((bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject")) != null)
		{
			if(!(bo instanceof BrowserDBWSObject))
				break;
			ws = ((BrowserDBWSObject)bo);
			if (ws.getWSType().equals(theWSType))
			{
				// expandRow(int) only inserts children, so the expanded flag is set by hand to
				// keep the tree display consistent.
				isExpanded = ((Boolean)theTree.getRowValue(1, row, "rowIsExpanded")).booleanValue();
				if (!isExpanded)
				{
					expandRow(row);
	
				    res.clear();
				    res.add("row", row);
				    res.add("rowIsExpanded", true);
					theTree.setValues(res); 
				}
				row++;
				while( (bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject")) instanceof BrowserDBHostObject )
				{
					Debug.out(888, "SourceFileSystemPanel::expandRow -> Match Host " + bo.getName());
					if (bo.getName().equals(theHost))
					{
						isExpanded = ((Boolean)theTree.getRowValue(1, row, "rowIsExpanded")).booleanValue();
						if (!isExpanded)
						{
							expandRow(row);
	
						    res.clear();
						    res.add("row", row);
						    res.add("rowIsExpanded", true);
							theTree.setValues(res); 
						}
					
						// A host that yields no children ends the walk with 0 and checks nothing.
						if(theTree.countRowChildren(row) == 0)
						{
	                    	Debug.out(888, "SourceFileSystemPanel::expandRow -> Expand row " + row + " got nothing");
							return 0;
						}
					
						row++;
						while( (bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject")) instanceof BrowserDBVolumeObject )
						{
							Debug.out("SourceFileSystemPanel::expandRow -> Match Volume " + bo.getName());
							if (bo.getName().equals(theVolumeName))
							{
								// A volume with an empty name is checked at once without following
								// any path.
								if(bo.getName().equals(""))
								{
									GraphicsHit(row, SET);	
									return 0;
								}
	
								// thePath must start with the separator. Each pass takes the text
								// from index 1 up to the next separator. For example, with "\" and
								// "\dir\a.txt", the stem "dir" is matched and the path becomes
								// "\a.txt"; then the stem "a.txt" is matched and the path becomes
								// empty.
								while(thePath.length() != 0)
								{
									isExpanded = ((Boolean)theTree.getRowValue(1, row, "rowIsExpanded")).booleanValue();
									if (!isExpanded)
									{
										expandRow(row);
	
									    res.clear();
									    res.add("row", row);
									    res.add("rowIsExpanded", true);
										theTree.setValues(res); 
									}
									anIndex = thePath.indexOf(theSeparator, 1);
									String theStem;
									if (anIndex == -1)
										theStem = thePath.substring(1);
									else
										theStem = thePath.substring(1, anIndex);
				
									level = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
									boolean bFoundCurrent = false;
									// The step adds each child's descendant count plus one, so
									// only direct children of row are compared with the stem.
									for(int i = 1; i <= theTree.countRowChildren(row); i += theTree.countRowChildren(row + i) + 1)
									{
										bo = (BrowserObject)theTree.getRowValue(1, row + i, "rowUserObject");
										Debug.out(888, "SourceViewPanel::expandRow() -> theStem = " + theStem +
                                                                    " objName = " + bo.getName());
										if (theStem.equals(bo.getName()))
										{
											thePath = thePath.substring(theStem.length() + 1);
											row += i;
											bFoundCurrent = true;
											break;
										}
									}
									if(!bFoundCurrent)
										return -1;
								}
								// An off-screen target is scrolled so that it sits about five rows
								// below the top, or at the top when it is within the first five
								// rows.
								if (!theTree.rowIsVisible(row))
								{
									res.clear();
									res.add("scrollRow", (row > 5 ? row - 5 : 0)); 
									theTree.setValues(res); 
								}
	
								// A target whose image state is 4 is left unchecked.
								if(theTree.getImageState(row) == 4)
									return 0;
	
								GraphicsHit(row, SET);	
								return 0;
							}
							row+=theTree.countRowChildren(row) + 1;
						}
						return 0;
					}
					row+= theTree.countRowChildren(row) + 1;
				}
				return 0;
			}
			row+=theTree.countRowChildren(row) + 1;
		}
		return 0;
	} 
	
        /**
         * Adds one row per host of the agent's WS type, sorted by name, one level below the agent.
         * The host browser class is chosen by reflection: the text between "BrowserDB" and "WS" in
         * the agent's class name goes into cai.arcserve.restore.BrowserDB<text>HostObject. For
         * example, BrowserDBUnixWSObject gives BrowserDBUnixHostObject. A missing or
         * uninstantiable class returns -1000, and database failures return -400.
         */
        public int expandDBWSRow(int expandRow)
	{
		int nError = 0;
		int i, nLevel;
		BrowserDBWSObject ws;
		Class theHostClass = null;
	
		PASDB_LWHostColl aColl = new PASDB_LWHostColl();
		Integer opt = new Integer(0);
		ASDB_LWHost host;	
		BrowserDBHostObject bo;
	
		ws = (BrowserDBWSObject)theTree.getRowValue(1, expandRow, "rowUserObject");
		nLevel = ((Integer)theTree.getRowValue(1, expandRow, "rowLevel")).intValue();
		
	 	i = expandRow + 1;
		try
		{
			// Derive the host class from the workstation class name
			String className = ws.getClass().getName();
			String host_name = className.substring(className.indexOf("BrowserDB") + 9, className.indexOf("WS"));
			
			theClassName.setLength(0);
			theClassName.append("cai.arcserve.restore.BrowserDB");
			theClassName.append(host_name);
			theClassName.append("HostObject");
			
			theHostClass = Class.forName(theClassName.toString());
        }
		catch(ClassNotFoundException e)
		{
			e.printStackTrace();
			return -1000;
		}
		
		try
		{
             nError = theRestoreData.theDatabase.enumerate(aColl ,ws.getWSType(), opt).intValue();
	        
	        // An enumerate result of 1 shows the database error and returns -400.
	        if(nError == 1)
			{
				theRestoreData.displayASDBError();
				if( nError != 95 )
					return -400;
			}
		}
		catch(Exception e)
		{
		Debug.out(888, "SourceFileSystemPanel::expandRow() -> Exception = " + e);
			return -400;
		}
		Debug.out(888, "SourceFileSystemPanel::expandRow() -> Value = " + aColl.value);
	
		sortHosts(aColl);
	
		for(int j = 0; j < aColl.value.size(); j++)
		{
			host = (ASDB_LWHost)aColl.value.elementAt(j);
			Debug.out(888, "SourceFileSystemPanel::expandRow() -> Host Type = " + host._hostType);
    	    
			try
	 		{
				bo = (BrowserDBHostObject)theHostClass.newInstance();
				bo.setRestoreData(theRestoreData);
				bo.setName(host._hostName);
				bo.setParent(ws);
	 		}
	 		catch(InstantiationException e)
	 		{
				e.printStackTrace();
				return -1000;
	 		}
	 		catch(IllegalAccessException e)
	 		{
				e.printStackTrace();
	        	return -1000;
	 		}
			// Every host row is added as expandable, whether or not it has content.
			theTree.addRow(nLevel + 1, true, false, i, bo.getImage(), CheyUtil.toDefaultEnc(bo.getName()), 4);
	 		res.clear();
	 		res.add("row", i);
	 		res.add("rowUserObject", bo);
	 		theTree.setValues(res); 
	 		
	 		bo.setLWHost(host);
	 		try { bo.setRawName(bo.getName().getBytes("8859_1")); } catch(Exception ex) { }
			// Encoding priority: first an entry in theSourceEncodingTable keyed by the object's
			// hash key, then CP850 for NetWare hosts, then the applet's language encoding.
			// Children inherit this value through getParent().getEncoding().
			Object encoding = theRestoreData.theSourceData.theSourceEncodingTable.get(bo.getHashKey());
	        if(encoding != null && encoding instanceof String)
	        	bo.setEncoding((String)encoding);
	        else if(bo instanceof BrowserDBNWHostObject)
	        	bo.setEncoding("CP850");
	        else
	        	bo.setEncoding(SharedApplet.langEncoding);		 		
	 		i++;
		}
		return 0;
	}
	
	/**
	 * Lists the host's top-level objects as volume rows one level below the host. Each row
	 * inherits the host row's image type, so children of a checked host appear checked. Before
	 * listing, the host's tree date is set to the current server time in seconds, from local time
	 * plus theServerTimeMiniSecDiff divided by 1000. The method returns -200 if the NAS type query
	 * fails, -400 on database failures, and -1000 on an unexpected entry type.
	 */
	public int expandDBHostRow(int expandRow)
	{
		int level, i;

		PASDB_LWNextLevelColl aColl;
		PInteger nObjects = new PInteger();
		ASDB_LWDetail aDetail;
		BrowserDBDetailObject bo;
		BrowserDBHostObject boHost;
		
		boHost = (BrowserDBHostObject)theTree.getRowValue(1, expandRow, "rowUserObject");

		// For NAS hosts, the NAS backup types are fetched from the USB service. If any type lacks
		// attribute bit 4, isNASFILELIST is cleared, and expandDBDetailRow then adds state bit 4
		// to every row below that host.
		if(boHost instanceof BrowserDBNASHostObject)
		{
			PUANasBuTypeColl theUASDB_NASBUTypes;
			try
			{
				UANasBuTypes theUANasBuTypes = new UANasBuTypes(theRestoreData.theUSBSC);
				theUANasBuTypes.constructor();
				theUASDB_NASBUTypes = new PUANasBuTypeColl();
				theUANasBuTypes.enumerate(theUASDB_NASBUTypes);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				Debug.out(888, "SourceViewPanel -> expandHostRow() " + ex);
				return -200;
			}
			for( int i2 = 0; i2 < theUASDB_NASBUTypes.value.size(); i2++ )
				if( (((UANasBuType)theUASDB_NASBUTypes.value.elementAt(i2)).attrs.intValue() & 4) == 0 )
					boHost.isNASFILELIST = false;
		}
		level = ((Integer)theTree.getRowValue(1, expandRow, "rowLevel")).intValue();
		i = expandRow + 1;
		
		int nImageType = theTree.getImageType(expandRow); 
	
		try
		{
			aColl = new PASDB_LWNextLevelColl();
            ASDB_LWHost psLWServer;
            ASDB_Host aASDB_Host;

			psLWServer = boHost.getLWHost();
			aASDB_Host = psLWServer.get_ASDB_Host(theRestoreData.theDatabase.objectHandler);
			Long lTime = new Long((new Date().getTime() + theRestoreData.theServerTimeMiniSecDiff)/1000L);
			Integer lTime2 = new Integer(lTime.intValue());
			PInteger last = new PInteger();
			aASDB_Host.firstBackup(last);
			Debug.out( 888, "The First Backup time for " + psLWServer._hostName + " is " + last.value );
			aASDB_Host.setTreeDate(lTime2, new Integer(804));

        	// An enumerate result of 1 aborts with -400 unless displayASDBError returns 95.
        	if(aASDB_Host.enumerate(aColl, new Integer(0), nObjects, new Integer(0)).intValue() == 1
        			&& theRestoreData.displayASDBError() != 95)
				return -400;
		}
		catch(Exception ex)
		{
        	Debug.out(888, "SourceFileSystemPanel::expandRow() -> expandRow()" + ex + " 111");
			return -400;
		}
		Debug.out(888, "SourceFileSystemPanel::expandRow() -> Value = " + aColl.value);	
	
		for(int j = 0; j < aColl.value.size() ; j++)
		{
			ASDB_LWNextLevel psLWServer = (ASDB_LWNextLevel)aColl.value.elementAt(j);
		
			// A non-detail entry aborts with -1000, leaving the rows added so far in place.
			if( psLWServer instanceof ASDB_LWDetail)
				aDetail = (ASDB_LWDetail)psLWServer;
			else
				return -1000;
		
			// Exchange objects are named by their object name. All others are named by file path
			// plus file name.
			if(aDetail.isExchangeDoc() || aDetail.isExchangeDB())
			{
				bo = new BrowserDBVolumeObject(aDetail._objname, boHost);
				
			}
			else
				bo = new BrowserDBVolumeObject(aDetail._filePath + aDetail._fileName, boHost);
	
			bo.setRestoreData(theRestoreData);
			bo.setLWDetail(aDetail);
			
	                // The Registry row is added as not expandable. It and the System State row
	                // show localized labels instead of their stored names.
	                if(bo.getName().equals("Registry"))
	                {
				theTree.addRow(level + 1, false, false, i, bo.getImage(), StringSet.getString("Registry"), nImageType);
	                }
	                else if(bo.getName().equals("System State"))
	                {
				theTree.addRow(level + 1, bo.isExpandable(), false, i, bo.getImage(), StringSet.getString("SystemState"), nImageType);
	                }
	                else
	                {
                 		String newName = CheyUtil.toDefaultEnc(bo.getName());
						// Type-80 labels are reformatted with ApacheAdjustPathFormat, and type-97
						// labels get a fixed prefix. Only the label changes; the object keeps its
						// name.
						if( aDetail._objType.intValue() == 80 )
					    newName = ASDB_LWDetail.ApacheAdjustPathFormat (newName);
						else if(aDetail._objType.intValue() == 97)
						{
						    newName = "Novell OES:" + newName;
						}
						theTree.addRow(level + 1, bo.isExpandable(), false, i, bo.getImage(), newName, nImageType);
	                }
	
	 		try { bo.setRawName(bo.getName().getBytes("8859_1")); } catch(Exception ex) { }
			Object encoding = theRestoreData.theSourceData.theSourceEncodingTable.get(bo.getHashKey());
	        if(encoding != null && encoding instanceof String)
	        	bo.setEncoding((String)encoding);
	        else
 	        	bo.setEncoding(bo.getParent().getEncoding());
			
			// State bit 4 is added for types 50, 66, 89 and 90, and for 81 below. Types 32 and 62
			// then get exactly 4, which replaces the earlier setting. The Registry row keeps what
			// addRow gave it.
			if(aDetail._objType.intValue() == 50 || aDetail._objType.intValue() == 66 ||
                                    aDetail._objType.intValue() == 89 ||
                                    aDetail._objType.intValue() == 90 )
				theTree.setImageState(i, 4 | bo.getImageState());
			else
			{	
				if(!bo.getName().equals("Registry"))
					theTree.setImageState(i, bo.getImageState());
			}	

			if( aDetail._objType.intValue() == 32 || aDetail._objType.intValue() == 62 )
				theTree.setImageState(i, 4);
			else if( aDetail._objType.intValue() == 81 )
				theTree.setImageState(i, 4 | bo.getImageState()); 
		
			res.clear();
			res.add("row", i);
			res.add("rowUserObject", bo);
			theTree.setValues(res);  
		
			i++;
		}

		return 0;
	}	
	
        /**
         * Enumerates a detail row's children and inserts all of them with one addRows call. Each
         * child inherits the parent's image type, combined with a state chosen by rules based on
         * type and name. The method returns -400 on database failures and -1000 on an unexpected
         * entry type.
         */
        public int expandDBDetailRow(int expandRow)
	{
		int level;
		PASDB_LWNextLevelColl aColl;
		ASDB_LWDetail aLWDetail;
		BrowserDBDetailObject bo, parentObject;
		BrowserDBHostObject boHost = null;
	
		bo = (BrowserDBDetailObject)theTree.getRowValue(1, expandRow, "rowUserObject");
		parentObject = bo;
		level = ((Integer)theTree.getRowValue(1, expandRow, "rowLevel")).intValue();
		
		int nImageType = theTree.getImageType(expandRow);
	
		try
		{
	        aColl = new PASDB_LWNextLevelColl();
			aLWDetail = parentObject.getLWDetail();
			ASDB_Detail aDetail = aLWDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
			// When theRestoreData's compatibility check passes and the object is not a database
			// type, a directory with more than 1000 entries is not listed. The row becomes a
			// BrowserDBLargeDirObject, a warning is shown, a file filter opens, and
			// expandDBLargeDirRow shows only the children already cached by that object.
			if(theRestoreData.checkCompatibilityForFix14192355() && !ASDBConst.isDB(aLWDetail._objType))
			{
				int nCount = aDetail.countNextLevel();
				String displayPath = CheyUtil.toDefaultEnc(aLWDetail._filePath + aLWDetail._fileName);
				// Large directories are shown through a file filter instead of being listed completely
				if(nCount > 1000)
				{
					if(!(parentObject instanceof BrowserDBLargeDirObject))
					{	
						// Replacing the rowUserObject makes later expansions skip the warning, and
						// makes collapseRow destroy the object's cache instead of the database
						// iterator.
						res = new MlResources();
						BrowserDBLargeDirObject tempBorowDBLargeDirObject = new BrowserDBLargeDirObject(parentObject);
						res.add("row", expandRow);
						res.add("column", 0);
						res.add("rowUserObject", tempBorowDBLargeDirObject);
						res.add("rowLevel", level);
						theTree.setValues(res); 
						tempBorowDBLargeDirObject.setRawName(tempBorowDBLargeDirObject.getName().getBytes("8859_1")); 
						Object encoding = theRestoreData.theSourceData.theSourceEncodingTable.get(tempBorowDBLargeDirObject.getHashKey());
						if(encoding != null && encoding instanceof String)
							tempBorowDBLargeDirObject.setEncoding((String)encoding);
						else
							tempBorowDBLargeDirObject.setEncoding(tempBorowDBLargeDirObject.getParent().getEncoding());
						MsgBox msgBox = new MsgBox(this, theRestoreData.theTopFrame.getTitle(), 3, StringSet.getString("large.dir.warning", new Object[]{displayPath}));
						msgBox.setModal(true);		
						msgBox.setVisible(true);	
    				    // The frame targets expandRow + 1 and level + 1, which is where
    				    // expandDBLargeDirRow puts the first cached child.
    				    FileFilterFrame theArchiveMsgFrame = new FileFilterFrame(theRestoreData.theTopFrame, StringSet.getString("file.filter", new Object[]{displayPath}), false, theRestoreData.theDatabase, parentObject.theLWDetail, expandRow + 1, level + 1, this, theRestoreData.getHelpDir());
						CheyUtil.centerWindow(theArchiveMsgFrame, theRestoreData.theTopFrame);
						theArchiveMsgFrame.setVisible(true);
						theRestoreData.theRestorePanel.displayStatus();	
					}
					expandDBLargeDirRow(expandRow, displayPath);
					return 0;
				}
			}
			ASDB_Detail aEnumDetail = aLWDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
			aEnumDetail.setExchangeDoc(aLWDetail.isExchangeDoc());
			aEnumDetail.setExchangeDB(aLWDetail.isExchangeDB());
			if(aEnumDetail.enumerate(aColl, new Integer(0), RestoreConst.IGNORE, RestoreConst.FALSE).intValue() == 1
					&& theRestoreData.displayASDBError() != 95)
				return -400;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return -400;
		}
		Debug.out(888, "SourceFileSystemPanel::expandRow() -> Value = " + aColl.value);	

		// When bReversed is set, index maps a display position to a collection position;
		// oracleSort fills it with size-1 down to 0.
		boolean bReversed = false;
		int[] index = new int[aColl.value.size()];
		// Type-77 rows directly under a host, or named "ARCHIVED LOGS", list their children in
		// reverse order.
		if(aLWDetail._objType.intValue() == 77 &&
			(bo.getParent() instanceof BrowserDBHostObject || bo.getName().equals("ARCHIVED LOGS")))
		{
			bReversed = true;
			oracleSort(aColl, index);
		}
		// Type-82 rows whose names start with NODE, Full, Incr or Load have their children sorted
		// with DB2ItemSort. The separate Incr_delta test is already covered by Incr.
		if(aLWDetail._objType.intValue() == 82 && (aLWDetail._fileName.indexOf("NODE") == 0
				|| aLWDetail._fileName.indexOf("Full") == 0 || aLWDetail._fileName.indexOf("Incr") == 0
				|| aLWDetail._fileName.indexOf("Incr_delta") == 0 || aLWDetail._fileName.indexOf("Load") == 0))
		{
			db2Sort(aColl);
			bReversed = false;
		}
		// Type-96 children are reduced by reDrill to one entry per group that HarvestFileDrill
		// forms.
		if(aLWDetail._objType.intValue() == 96)
			reDrill(aColl);

		MlTreeRowDefinition[] dRows = new MlTreeRowDefinition[aColl.value.size()];
		for(int j = 0; j < aColl.value.size(); j++)
		{
			ASDB_LWNextLevel psLWServer;
			if(!bReversed)
				psLWServer = (ASDB_LWNextLevel)aColl.value.elementAt(j);
			else
				psLWServer = (ASDB_LWNextLevel)aColl.value.elementAt(index[j]);

			if(!(psLWServer instanceof ASDB_LWDetail))
				return -1000;
			ASDB_LWDetail aDetail = (ASDB_LWDetail)psLWServer;

			// bo still holds the previously handled row object here
			if(!bReversed && (bo.getName().equals("DIRECT_ONLINE") || bo.getName().equals("OFFLINE"))
					&& aDetail._objType.intValue() == 66)
			{
				// At the first type-66 child under a row named DIRECT_ONLINE or OFFLINE, the order
				// switches to reversed and j = -1 restarts the loop. Entries built so far are then
				// rebuilt from index 0 in the new order.
				bReversed = true;
				oracleSort(aColl, index);
				j = -1;
				continue;
			}

			// Each child becomes a directory, MSSQL file or plain file object, with one exception.
			// Type 89/90 children directly under ORACLE/ or ORACLE\, other than BACKUP_PIECES,
			// become RMAN volume objects.
			if(aDetail._objType.intValue() != 89 && aDetail._objType.intValue() != 90
					|| aDetail._fileName.equalsIgnoreCase("BACKUP_PIECES")
					|| !aDetail._filePath.equals("ORACLE/") && !aDetail._filePath.equals("ORACLE\\"))
			{
				// Type-84 children never become directories, even when flag bit 1 is set.
				if(aDetail._objType.intValue() != 84 && (aDetail._flags.intValue() & 1) != 0)
					bo = new BrowserDBDirectoryObject(aDetail._fileName);
				else if(aDetail._objType.intValue() == 96)
				{
					// Type-96 names keep only the part before the first '$', as in the version
					// title built in actionPerformed.
					String fileName = new StringTokenizer(aDetail._fileName, "$").nextToken();
					bo = new BrowserDBFileObject(fileName);
				}
				else if(parentObject instanceof BrowserDBMSSQLFilegroupObject)
					bo = new BrowserDBMSSQLFileObject(aDetail._fileName, "Data", parentObject);
				else
					bo = new BrowserDBFileObject(aDetail._fileName);
			}
			else
				bo = new BrowserDBVolumeOracleRMANObject(aDetail._fileName, boHost);

			dRows[j] = new MlTreeRowDefinition();
			bo.setParent(parentObject);
			bo.setRestoreData(theRestoreData);
			bo.setLWDetail(aDetail);
			dRows[j].level = level + 1;
			dRows[j].expands = bo.isExpandable();
			dRows[j].isExpanded = false;
			dRows[j].image = bo.getImage();

			// boHost is refreshed by walking up from each new child to its nearest host ancestor.
			for(BrowserObject boTmp = bo; boTmp != null; boTmp = boTmp.getParent())
			{
				if(boTmp instanceof BrowserDBHostObject)
				{
					boHost = (BrowserDBHostObject)boTmp;
					break;
				}
			}

			// The first matching rule adds state bit 4 to the inherited image type, in this order:
			// NAS hosts without a file list, DIRECT_ONLINE rows, type 81 rows outside ONLINE,
			// OFFLINE rows, rows up to three levels under OFFLINE, type 82 under Load, LOTUSAG_
			// rows, and RMAN backup pieces and control files. Other rows combine the inherited
			// type with the object's own image state.
			if(boHost instanceof BrowserDBNASHostObject && !boHost.isNASFILELIST)
				dRows[j].imgType = nImageType | 4;
			else if(bo != null && bo.getName() != null && bo.getName().equalsIgnoreCase("DIRECT_ONLINE"))
				dRows[j].imgType = nImageType | 4;
			else if(aDetail._objType.intValue() == 81)
			{
				if(!bo.getName().equalsIgnoreCase("ONLINE")
						&& !bo.getParent().getParent().getName().equalsIgnoreCase("OFFLINE"))
					dRows[j].imgType = nImageType | bo.getImageState();
				else
					dRows[j].imgType = nImageType | 4;
			}
			else if(bo != null && bo.getName() != null && bo.getName().equalsIgnoreCase("OFFLINE")
					&& aDetail._objType.intValue() != 81)
			{
				try
				{
					// An OFFLINE row is judged by its first child. If that child is a directory,
					// the row gets bit 4 and is not serverless; if it is a file, the row stays
					// plain and is marked serverless. An empty listing or an exception falls back
					// to bit 4, and children of OFFLINE read the serverless flag in the next rule.
					PASDB_LWNextLevelColl aOfflineColl = new PASDB_LWNextLevelColl();
					bo.getLWDetail().get_ASDB_Detail(theRestoreData.theDatabase.objectHandler)
							.enumerate(aOfflineColl, new Integer(0), RestoreConst.IGNORE, RestoreConst.FALSE).intValue();
					if(aOfflineColl.value.size() > 0)
					{
						if((((ASDB_LWDetail)aOfflineColl.value.elementAt(0))._flags.intValue() & 1) != 0)
						{
							dRows[j].imgType = nImageType | 4;
							bo.setServerless(false);
						}
						else
						{
							dRows[j].imgType = nImageType;
							bo.setServerless(true);
						}
					}
					else
						dRows[j].imgType = nImageType | 4;
				}
				catch(Exception ex)
				{
					dRows[j].imgType = nImageType | 4;
				}
			}
			else if(bo.getParent().getName().equalsIgnoreCase("OFFLINE"))
			{
				if(((BrowserDBDetailObject)bo.getParent()).isServerless())
					dRows[j].imgType = nImageType | 4;
				else
					dRows[j].imgType = nImageType;
			}
			else if(bo.getParent().getParent().getName().equalsIgnoreCase("OFFLINE"))
				dRows[j].imgType = nImageType | 4;
			else if(bo.getParent().getParent().getParent().getName().equalsIgnoreCase("OFFLINE"))
				dRows[j].imgType = nImageType | 4;
			else if(aDetail._objType.intValue() == 82 && (bo.getParent().getName().equals("Load")
					|| bo.getParent().getParent().getName().equals("Load")))
				dRows[j].imgType = nImageType | 4;
			else if(bo != null && bo.getName() != null && bo.getName().startsWith("LOTUSAG_"))
				dRows[j].imgType = nImageType | 4;
			else if(bo.theLWDetail._objType.intValue() != 89 && bo.theLWDetail._objType.intValue() != 90
					|| (bo == null || bo.getName() == null || !bo.getName().equals("BACKUP_PIECES"))
					&& !bo.getParent().getName().equals("BACKUP_PIECES")
					&& (bo == null || bo.getName() == null || !bo.getName().equals("CONTROL FILE")))
			{
				// Type-96 directory rows get bit 4 and are forced to be expandable.
				if(bo.theLWDetail._objType.intValue() == 96 && bo instanceof BrowserDBDirectoryObject)
				{
					dRows[j].imgType = nImageType | 4;
					dRows[j].expands = true;
				}
				else
					dRows[j].imgType = nImageType | bo.getImageState();
			}
			else
				dRows[j].imgType = nImageType | 4;

			dRows[j].rowUserObject = bo;
			try
	 		{
				// Labels come from the raw ISO 8859-1 bytes of the name, decoded with the encoding
				// chosen below. A decoding failure falls back to CheyUtil.toDefaultEnc.
				bo.setRawName(bo.getName().getBytes("8859_1"));
			}
			catch(Exception ex)
			{
                        	ex.printStackTrace();
	 		}
			Object encoding = theRestoreData.theSourceData.theSourceEncodingTable.get(bo.getHashKey());
	        if(encoding != null && encoding instanceof String)
	        	bo.setEncoding((String)encoding);
	        else
 	        	bo.setEncoding(bo.getParent().getEncoding());

			// Type-80 labels use ApacheAdjustPathFormat instead of decoding.
			if(aDetail._objType.intValue() == 80)
				dRows[j].string = ASDB_LWDetail.ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(bo.getName()));
			else
			{
				try
				{
					dRows[j].string = CheyUtil.doDecode(bo.getRawName(), bo.getEncoding());
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					dRows[j].string = CheyUtil.toDefaultEnc(bo.getName());
				}
			}

			// For type 62, the distance to the nearest volume ancestor decides. Fewer than 4 steps
			// gives image type exactly 4 and skips the name rules. Deeper rows named config or
			// data are not expandable, and deeper rows named jnl get image type 0.
			if(bo.theLWDetail._objType.intValue() == 62)
			{
				BrowserObject boTmp = bo;
				int depth = 0;
				while(boTmp != null && !(boTmp instanceof BrowserDBVolumeObject))
				{
					boTmp = boTmp.getParent();
					depth++;
				}
				if(depth < 4)
				{
					dRows[j].imgType = 4;
					continue;
				}
				if(bo != null && bo.getName() != null
						&& (bo.getName().equals("config") || bo.getName().equals("data")))
				{
					dRows[j].expands = false;
					continue;
				}
				if(bo != null && bo.getName() != null && bo.getName().equals("jnl"))
					dRows[j].imgType = 0;
			}
		}
		// All children go in directly below the parent in one call, so the layout is computed
		// once.
		theTree.addRows(dRows, expandRow + 1);
		return 0;
	}

	/**
	 * Entry point for every expansion. It returns -400 when offline, and returns 0 without changes
	 * when the row is partly checked (image type 1). Otherwise it deletes existing children first,
	 * so repeated expansion never duplicates rows, then dispatches on the row object's class; an
	 * unknown class returns -1000. Callers that need the expanded flag set it themselves.
	 */
	public int expandRow(int expandRow)
	{
		Debug.out(999, "SourceFileSystemPanel::expandRow() called");
		int nImageType, nChildrenEx;
		int nError;
		
		if(!theRestoreData.theClientComm.isConnected() || theRestoreData.theDatabase == null)
		{
			return -400;
		}
	
		nImageType = theTree.getImageType(expandRow); 
		if(nImageType == 1)
			return 0;
		else
		{
	    	nChildrenEx = theTree.countRowChildren(expandRow);
		    if (nChildrenEx != 0)
			{
	    		theTree.setValue("layoutFrozen", true);
	    		theTree.deleteRows(1, expandRow + 1, nChildrenEx);
	    		theTree.setValue("layoutFrozen", false);
	 		}
		}
		// The status line is restored by afterExpanded on the expansion thread; direct callers
		// leave this status in place.
		theRestoreData.theRestorePanel.setStatus(StrConst.Retrieving_data_from_database_server);
		theTree.setValue("layoutFrozen", true);
		BrowserObject bo = (BrowserObject)theTree.getRowValue(1, expandRow, "rowUserObject");
		if(bo instanceof BrowserDBWSObject)
	    	nError = expandDBWSRow(expandRow);				
		else if(bo instanceof BrowserDBHostObject)
			nError = expandDBHostRow(expandRow);
		else if(bo instanceof BrowserDBDetailObject)
			nError = expandDBDetailRow(expandRow);
		else
	 		nError = -1000;
	
		theTree.setValue("layoutFrozen", false);
		Debug.out(999, "SourceFileSystemPanel::expandRow() finished");
		return nError;
	}

	/**
	 * Runs on the expansion thread after expandRow. It re-enables the restore panel, resets both
	 * cursors and shows "Ready".
	 */
	private void afterExpanded()
        {
	    	theRestoreData.theRestorePanel.setEnabled(true);
	        theTree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			theRestoreData.theRestorePanel.setStatus(CommonString.getString("Ready"));
	        theRestoreData.restoreCursor();
        }
 	
    	/**
    	 * Removes all descendants of a row and releases the database iterator behind its first
    	 * child. Host children rewind and clear their ASDB_Host. Detail children do the same on
    	 * their ASDB_Detail, unless the row is a large directory, whose own cache is destroyed
    	 * instead. Partly checked rows, rows without children, and the offline case return with
    	 * nothing deleted.
    	 */
    	protected void collapseRow(int row)
	{
		int nImageType, nRowCount;
		BrowserObject bo, boChild;
	
		nImageType = theTree.getImageType(row); 
		if(nImageType == 1)
			return;
		
		bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
		nRowCount = theTree.countRowChildren(row);
	
		if(nRowCount == 0)
			return;
	
		if(!theRestoreData.theClientComm.isConnected() || theRestoreData.theDatabase == null)
		{
			return;
		}
	
		boChild = (BrowserObject)theTree.getRowValue(1, row + 1, "rowUserObject");
	
		theTree.setValue("layoutFrozen", true);
	
		try
		{
	    	// Agent children need no release; only host and detail children hold database
	    	// iterators.
	    	if(boChild instanceof BrowserDBWSObject)
			;
	    	else if(boChild instanceof BrowserDBHostObject)
			{
				ASDB_LWHost pLWServer = ((BrowserDBHostObject)boChild).getLWHost();
				ASDB_Host psWS = pLWServer.get_ASDB_Host(theRestoreData.theDatabase.objectHandler);
				psWS.rewind();
				psWS.clearAndDestroy();
			}
			else if(boChild instanceof BrowserDBDetailObject)
			{
	            if(bo instanceof BrowserDBLargeDirObject)
	            {
	                ((BrowserDBLargeDirObject)bo).destroy();
	            }
	            else
	            {
					ASDB_LWDetail pLWDetail = ((BrowserDBDetailObject)boChild).getLWDetail();
					ASDB_Detail psDetail = pLWDetail.get_ASDB_Detail(theRestoreData.theDatabase.objectHandler);
					psDetail.rewind();
					psDetail.clearAndDestroy();
	            }
			}
		}
		catch(Exception e)
		{
			// A release failure is only printed; the rows are deleted regardless.
			e.printStackTrace();
		}
	    	
	    	theTree.deleteRows(1, row + 1, nRowCount);
	    	theTree.setValue("layoutFrozen", false);
		    return;
	
	}
	
	public void selectRow()
	{
		selectRow(theTree.getSelectedRow());
	}

        /**
         * Enables the Version button, then applies a chain of rules that can switch it off or back
         * on. Later rules override earlier ones, so reordering them changes the result. It finally
         * shows the card for the selected object.
         */
        protected void selectRow(int row)
	{
		ShowCardPanel theSourceCardPanel = theRestoreData.theSourceCardPanel;
		BrowserDBDetailObject bodtl = null;
		boolean isUmounted = false;

		// Make 'List Version' button enabled.
		theVersionButton.setEnabled( true );

		BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
		int theLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
		if( bo instanceof BrowserDBDetailObject )
		{
			BrowserDBDetailObject aBrowserDBDetailObject = (BrowserDBDetailObject)theTree.getRowValue(1, row, "rowUserObject");
			
			if( aBrowserDBDetailObject.theLWDetail._objType.intValue() == 81 )
			{
				isUmounted = true;
			}
		}

		// For type-81 rows at level 4 or above, only a row named OFFLINE keeps the button enabled.
		if( isUmounted && theLevel <= 4 )
		{
			theVersionButton.setEnabled( false );

			if( bo.getName().equalsIgnoreCase("OFFLINE") )
				theVersionButton.setEnabled( true );
			else
				theVersionButton.setEnabled( false );
		}
	
		// Agent and host rows, DIRECT_ONLINE rows and their children, children of OFFLINE other
		// than ALL DATABASES, and DatabaseBackup rows two levels under OFFLINE all disable the
		// button.
		if(bo instanceof BrowserDBWSObject ||
		   bo instanceof BrowserDBHostObject ||
		   bo.getName().equalsIgnoreCase("DIRECT_ONLINE") ||
		   bo.getParent().getName().equalsIgnoreCase("DIRECT_ONLINE") ||
		   (bo.getParent().getName().equalsIgnoreCase("OFFLINE") &&
		   		!bo.getName().equalsIgnoreCase("ALL DATABASES"))  ||
		   (bo.getParent().getParent().getName().equalsIgnoreCase("OFFLINE") &&
		   		bo.getName().equalsIgnoreCase("DatabaseBackup")) )
		{
				theVersionButton.setEnabled( false );
		}

		if(bo instanceof BrowserDBDetailObject)
			bodtl = (BrowserDBDetailObject)bo;
			
		if( bodtl != null && ( bodtl.getLWDetail()._objType.intValue() == 50
						|| bodtl.getLWDetail()._objType.intValue() == 66 ) )
		{
			// For type 66, only rows named DIRECT_ONLINE, ONLINE or OFFLINE keep the button
			// enabled.
			if( bodtl.getLWDetail()._objType.intValue() == 66 )
			{
				if( !bo.getName().equals( "DIRECT_ONLINE" ) &&
				    !bo.getName().equals( "ONLINE" ) &&
				    !bo.getName().equals( "OFFLINE" ) )
					theVersionButton.setEnabled( false );
				else 
					theVersionButton.setEnabled( true );			
			}
			else
			{
				if(bo.getParent() != null && bo.getParent().getParent() != null)
				{
					String name = bo.getParent().getName();
					// Matches a parent name of four digits, '_', two digits, '_', two digits, a
					// space and '[', as in "1234_56_78 [x]". It applies under a grandparent named
					// DIRECT_ONLINE or ONLINE.
					if( name.length() > 10 &&
						name.charAt(0) >= '0' && name.charAt(0) <= '9' &&
						name.charAt(1) >= '0' && name.charAt(1) <= '9' &&
						name.charAt(2) >= '0' && name.charAt(2) <= '9' &&
						name.charAt(3) >= '0' && name.charAt(3) <= '9' &&
						name.charAt(4) == '_' &&
						name.charAt(5) >= '0' && name.charAt(5) <= '9' &&
						name.charAt(6) >= '0' && name.charAt(6) <= '9' &&
						name.charAt(7) == '_' &&
						name.charAt(8) >= '0' && name.charAt(8) <= '9' &&
						name.charAt(9) >= '0' && name.charAt(9) <= '9' &&
						name.charAt(10) == ' ' &&
						name.charAt(11) == '[' &&
						( bo.getParent().getParent().getName().equalsIgnoreCase("DIRECT_ONLINE") ||
							bo.getParent().getParent().getName().equalsIgnoreCase("ONLINE") ))
					{
						theVersionButton.setEnabled( false );
					}
				}
				// Rows named ARCHIVE LOG or CONTROL FILE re-enable the button, and their direct
				// children disable it.
				if( bo.getName().equalsIgnoreCase("ARCHIVE LOG") || bo.getName().equalsIgnoreCase("CONTROL FILE") )
					theVersionButton.setEnabled( true );
				if( bo.getParent() != null && ( bo.getParent().getName().equalsIgnoreCase("ARCHIVE LOG")
						|| bo.getParent().getName().equalsIgnoreCase("CONTROL FILE") ) )
					theVersionButton.setEnabled( false );
			}
			// A name with '@' past index 1 disables the button for types 50 and 66.
			if( bo.getName().lastIndexOf("@") > 1 )
				theVersionButton.setEnabled( false );
		}

		if( bo.getParent() != null && bo.getParent().getParent() != null
				&& bo.getParent().getParent().getParent() != null )
		{
			// Rows three levels below "WindowsNT/2000 Agents" enable the button, and rows four
			// levels below disable it.
			if( bo.getParent().getParent().getParent().getName().equalsIgnoreCase("WindowsNT/2000 Agents") )
				theVersionButton.setEnabled( true );
			if( bo.getParent().getParent().getParent().getParent() != null
					&& bo.getParent().getParent().getParent().getParent().getName().equalsIgnoreCase("WindowsNT/2000 Agents") )
				theVersionButton.setEnabled( false );
		}

		if( bodtl != null && ( bodtl.getLWDetail()._objType.intValue() == 90
						|| bodtl.getLWDetail()._objType.intValue() == 89 ) )
		{
			// For RMAN types 89 and 90, only the PARAMETER FILE row and its direct children keep
			// the button enabled.
			if( !bo.getName().equals("PARAMETER FILE") && !bo.getParent().getName().equals("PARAMETER FILE") )
				theVersionButton.setEnabled( false );
			else
				theVersionButton.setEnabled( true );
		}

		Debug.out( 888, "SourceFileSystemPanel::selectRow() -> CurrentObj = " + bo + " -> Card = " + bo.getCard() );

		// Type-77 rows under DATABASES, type-32 directories directly under a volume, Sybase
		// volumes and more-files placeholders disable the button.
		if( bodtl != null && bodtl.getLWDetail()._objType.intValue() == 77
				&& bo.getParent().getName().equals("DATABASES") )
			theVersionButton.setEnabled( false );
		if( bodtl != null && bodtl.getLWDetail()._objType.intValue() == 32
				&& bo.getParent() instanceof BrowserDBVolumeObject
				&& (bodtl.getLWDetail()._flags.intValue() & 1) != 0 )
			theVersionButton.setEnabled( false );
		if( bo instanceof BrowserDBVolumeObject && bo.getName().startsWith("Sybase:") )
			theVersionButton.setEnabled( false );
	
		if( bo instanceof BrowserDBMoreFilesObject )
			theVersionButton.setEnabled( false );

		theSourceCardPanel.showCard(bo);
		}
	
	/**
	 * Handles a user click on a row's check box. It toggles the row, lets autoSelect extend the
	 * change to related DB2 rows, then refreshes the destination card when the destination tree
	 * exists.
	 */
	public final void GraphicsHit(int row)
	{
		GraphicsHit(row, TOGGLE);	
		autoSelect(row);
		if(theRestoreData.theDestinationPanel != null &&
			theRestoreData.theDestinationPanel.theDestinationViewPanel != null &&
			theRestoreData.theDestinationPanel.theDestinationViewPanel.theTree != null)
		{
			MlTree theDestTree = theRestoreData.theDestinationPanel.theDestinationViewPanel.theTree;
			theRestoreData.theDestCardPanel.showCard(theRestoreData.theDestinationPanel.theDestinationViewPanel.theCurrentObj);
		}
		return;
	}
	/**
	 * Applies SET or TOGGLE to one row, copies the resulting type to all its descendants, then
	 * updates its ancestors. Checking marks every ancestor as partly checked (1). Unchecking
	 * recomputes each ancestor from its other children. When the row started unchecked, checks
	 * under every other host are cleared first, so only one host holds a selection at a time.
	 */
	public final void GraphicsHit(int row, int operation)
	{
		int rows = ((Integer)theTree.getValue("rows")).intValue();
		BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
		int nImageType = theTree.getImageType(row);
		int level = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
	
	   	if (nImageType == 0) //clear the selections of other hosts
		{
	    		BrowserDBHostObject hostSet = getHostObject(bo);
	    			
			// The row's host becomes theSourceData.theHostName, the node name that
			// constructSourceNode later uses.
			theSourceData.theHostName = hostSet.getName();
	    		int pSet = 0;
	    		int row2 = 0;
	    		// Visits only agent and host rows. Checked or partly checked agents are entered,
	    		// unchecked agents are skipped whole, and the first row of any other kind ends the
	    		// walk.
	    		while(row2 < rows)
			{
	                    	BrowserObject pBoWS = (BrowserObject)theTree.getRowValue(1, row2, "rowUserObject");
	                    	int pImageType = theTree.getImageType(row2);
			    
				if( pBoWS instanceof BrowserDBWSObject )
				{
				    pSet = row2;
	    	        	    if( ( pImageType != 0 ) && ( pImageType != 4 ) )
				    {
				    	row2++;
					continue;	
				    }
				    row2 += theTree.countRowChildren(row2) + 1;
	    	            	continue;	
				}
				else if( !(pBoWS instanceof BrowserDBHostObject ) )
	    	            		break;
	
	    			// Any other host with a nonzero image type other than 4 is cleared along with
	    			// all its descendants, and so is the most recent agent row above it.
	    			if(pBoWS != hostSet && pImageType != 0 && pImageType != 4)
				{
	    		    		int wsHostCount = theTree.countRowChildren(row2);
				    	
				    for(int i=row2; i<=row2+wsHostCount; i++)
	    		    	    	    if(theTree.getImageType(i) != 0)
	    		    		    	theTree.setImageType(i, 0, true);
	
	    		    theTree.setImageType(pSet, 0, true);
	    		    row2 += wsHostCount + 1;
						continue;
	    			}
	    			row2 += theTree.countRowChildren(row2) + 1;
	    		}
		}
		if(operation == SET)
		{
			nImageType = 2;
        	}  
	    	else if(operation == TOGGLE)
		{
    		switch (nImageType)
    		{
    		case 0:
    		case 1:
                		nImageType = 2;
                		break;
                    
            case 2:
            	    	nImageType = 0;
				// Unchecking a collapsed row also deletes any descendant rows left under it, one
				// at a time. rows is decreased to match so the loops below stay in range.
				if(!((Boolean)(theTree.getRowValue(1, row, "rowIsExpanded"))).booleanValue())
				{
					int rowTmp = row + 1;
					while(rows > rowTmp && level < ((Integer)theTree.getRowValue(1, rowTmp, "rowLevel")).intValue())
					{	
						theTree.deleteRows(1, row + 1, 1);
						rows--;
					}
				}
				break;

			default:
				nImageType = 2;
				break;
        	}
		}
		theTree.setImageType(row, nImageType, true);
		int currentLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
		int nIterator = row + 1;
        	// Descendants are the following rows deeper than the row itself. Each takes the new
        	// type, except rows of type -1 or 3 and more-files placeholders.
        	while(nIterator < rows)
		{
	    		if(currentLevel >= ((Integer)theTree.getRowValue(1, nIterator, "rowLevel")).intValue())
			{	
	   			break;
			}
			if((BrowserObject)theTree.getRowValue(1, nIterator, "rowUserObject") instanceof BrowserDBMoreFilesObject)
			{
				nIterator++;
				continue;
			}
			int childImageType = theTree.getImageType(nIterator);
			if (childImageType != -1 && childImageType != 3)
			{
	      			theTree.setImageType(nIterator, nImageType, true);
			}
			nIterator++;
		}
		
		if(nImageType == 2)
		{
			// For each level from the row's own level down to 2, current steps back past deeper
			// rows to the nearest ancestor and marks it 1. For example, checking a level-3 row
			// marks its level-2 parent and its level-1 agent.
			int current = row - 1;
			for(int i = currentLevel; i > 1; i--)
			{
				while(i <= ((Integer)theTree.getRowValue(1, current, "rowLevel")).intValue())
				{	
                			current--;
				}
				Debug.out(888, "SourceFileSystemPanel::GraphicsHit() -> Setting -> theLevel = " + i + ", row = " + current);
				theTree.setImageType(current, 1, true);
				current--;
			}
		}
		else
		{
			// For each ancestor level, the rows before the row (going back to the ancestor) and,
			// if none of those is checked, the rows after it are searched for a checked or partly
			// checked sibling-level row. If one is found, the ancestor becomes 1; otherwise it
			// becomes 0.
			int current = row - 1, foundAll = row + 1;
			for(int i = currentLevel; i > 1; i--)
			{
				boolean allChecked = false;
				int current_level = ((Integer)theTree.getRowValue(1, current, "rowLevel")).intValue();
				while(i <= current_level)
				{
					if(allChecked)
					{
						current--;
						current_level = ((Integer)theTree.getRowValue(1, current, "rowLevel")).intValue();
						continue;
					}
					int currentImageType = theTree.getImageType(current);
					if(currentImageType == 2 || currentImageType == 1)
						allChecked = true;
					current--;
					current_level = ((Integer)theTree.getRowValue(1, current, "rowLevel")).intValue();
				}
	
				if(!allChecked && foundAll < rows)
				{
					while(i <= ((Integer)theTree.getRowValue(1, foundAll, "rowLevel")).intValue())
					{		
						if (allChecked)
						{
							foundAll++;
							if (foundAll >= rows)
								break;
							continue;
						}
						int currentImageType = theTree.getImageType(foundAll);
			    		if(currentImageType == 2 || currentImageType == 1)
							allChecked = true;

			    		foundAll++;

						if (foundAll >= rows)
							break;
					}
				}
				
	            if (allChecked)
				{
					int nImageType2 = theTree.getImageType(current);
	
	                // An ancestor that is already partly checked ends the method at once, and
	                // ancestors above it are left as they are.
	                if (nImageType2 == 1)
						return;
					theTree.setImageType(current, 1, true);
				}
				else
				{
					theTree.setImageType(current, 0, true);
				}
			}
		}
	}
	
	/**
	 * Returns the index just past a row's whole subtree, because countRowChildren counts all
	 * descendants. For example, row 4 with 3 descendants gives 8.
	 */
	private final int skipToNextSameLevel(int row)
	{
		int childrenAll = theTree.countRowChildren(row);
		return row + childrenAll + 1;	
	}
	
	private void CreateFileList(ASQDisk pASQDisk, String currentPath, int startrow, int endrow)
	{
		int nImageType;
		BrowserObject bo;
		ASQDiskItem tempDiskItem = (ASQDiskItem)null;
		String theFileName;
		
		for(int row = startrow; row <= endrow; )
		{
			bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			nImageType = theTree.getImageType(row);
			if( bo instanceof BrowserDBDirectoryObject )
			{
				row+= theTree.countRowChildren(row) + 1;
				continue;
			}
			else if( bo instanceof BrowserDBFileObject )
			{
				if( nImageType == 2 )
				{
					theFileName = (String)theTree.getCellValue(row, 0, "cellString");
	
					if(tempDiskItem == (ASQDiskItem)null)
						tempDiskItem = new ASQDiskItem(currentPath);
				}
				row++;
			}
		}
	}

	private void CreateDirList(ASQDisk pASQDisk, String currentPath, int startrow, int endrow)
	{
		int nImageType;
		BrowserObject bo;
		String childPath;
		ASQDiskItem tempDiskItem = (ASQDiskItem)null;
		
		for(int row = startrow; row <= endrow; )
		{
			bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			nImageType = theTree.getImageType(row);
			if( bo instanceof BrowserDBDirectoryObject )
			{
				if(nImageType == 2)
				{
					childPath = currentPath + ((BrowserUADirObject)bo).getUADir().name;
					tempDiskItem = new ASQDiskItem(childPath);
				}
				else if(nImageType == 1)
				{
					childPath = currentPath + ((BrowserUADirObject)bo).getUADir().name;
					CreateFileList(pASQDisk, childPath, row+1, row + theTree.countRowChildren(row));
					CreateDirList(pASQDisk, childPath, row+1, row + theTree.countRowChildren(row));
				}
				row+= theTree.countRowChildren(row) + 1;
				continue;
			}
			else if( bo instanceof BrowserDBFileObject )
				break;
		}
	}
	
	/**
	 * Returns the path with every backslash doubled, and returns it unchanged when it has none.
	 * For example, a\b\c becomes a\\b\\c.
	 */
	private String DupBackslash(String thePath1)
	{
		String thePath = thePath1;
		int anIndex = 0, pIndex = 0;
		String buffer = "";
	
		anIndex = thePath.indexOf("\\");
		if (anIndex == -1)
			return thePath;
		else
			buffer = new StringBuffer(200).toString();
		while(anIndex != -1)
		{
			buffer+= thePath.substring(pIndex, anIndex + 1);
			buffer+= "\\";
			pIndex = anIndex + 1;
			anIndex = thePath.indexOf("\\", pIndex);
		}
		buffer+= thePath.substring(pIndex);
		return buffer;
	}
		
	/**
	 * Walks up the parent chain from bo, including bo itself, and returns the first host object,
	 * or null if there is none.
	 */
	private BrowserDBHostObject getHostObject( BrowserObject bo )
	{
		for(BrowserObject currentObj = bo; currentObj != null; currentObj = currentObj.getParent())
	    {
	    	if( currentObj instanceof BrowserDBHostObject )
	    		return (BrowserDBHostObject)currentObj;
		}
		
		return null;
	}
	
    /**
     * The adapter sorts a wrapper of the vector, so its result is stored back into coll.value.
     */
    private void db2Sort( PASDB_LWNextLevelColl coll )
    {
	VectorArray vArr = new VectorArray( coll.value );
        Sorting.sort(vArr, new DB2ItemSort());
        coll.value = vArr.get();
    }

    /**
     * Keeps only detail entries whose flags are not exactly 144; entries that are not details are
     * dropped as well.
     */
    private void filterEXDBDetails(PASDB_LWNextLevelColl coll)
    {
    	Vector collValue = new Vector();
        for( int j = 0; j < coll.value.size(); j++ )
        {
        	ASDB_LWNextLevel psLWServer = (ASDB_LWNextLevel)coll.value.elementAt(j);
        	if(psLWServer instanceof ASDB_LWDetail)
        	{
        		ASDB_LWDetail wt = (ASDB_LWDetail)psLWServer;
        		if(wt._flags.intValue() != 144)
        			collValue.addElement(coll.value.elementAt(j));
        	}
        }
        coll.value = collValue;
    }

    /**
     * Replaces the collection with the entries that drill picks, one per group.
     */
    private void reDrill(PASDB_LWNextLevelColl coll)
    {
        VectorArray tempVA = new VectorArray(coll.value);

        tempVA = drill(tempVA, new HarvestFileDrill());
        
        coll.value = tempVA.get();
    }    
    
    /**
     * Partitions the list in repeated passes. Each pass takes its first element as the base,
     * groups the elements that HarvestFileDrill rates 0 or 1 against that base, and carries those
     * rated 2 into the next pass. Elements rated anything else are dropped. Each group adds one
     * pick to finalVA, and the loop ends when a pass carries nothing over.
     */
    private VectorArray drill(VectorArray argVA, HarvestFileDrill func)
    {
        finalVA = new VectorArray();
        
        VectorArray resultVA = drilling(argVA, func), tempVA;
        
        while(resultVA.size() > 0)
        {
            tempVA = drilling(resultVA, func);
            resultVA = tempVA;
        }
        
        return finalVA;
    }
    
    /**
     * Returns the elements rated 2 for the next pass, and stores the pick for the base's group
     * before returning.
     */
    private VectorArray drilling(VectorArray argVA, HarvestFileDrill func)
    {
        Object base;
        VectorArray argeqVA = new VectorArray();
        VectorArray rVA = new VectorArray();
        int check;
        
        if(argVA.size() > 0)
        {
            base = argVA.at(0);
            argeqVA.add(base);
            for(int i = 1; i < argVA.size(); i++)
            {
                check = func.execute(base, argVA.at(i));
                
                if(check == 0 || check == 1)
                    argeqVA.add(argVA.at(i));
                else if(check == 2)
                    rVA.add(argVA.at(i));
            }
            
        }
      getRecentSession(argeqVA, func);
        return rVA;
    }
    
    /**
     * The base moves to an element whenever execute(base, element) returns 1, so the pick is the
     * last element that beat the running base.
     */
    private void getRecentSession(VectorArray argeqVA, HarvestFileDrill func)
    {
        Object base;
        
        if(argeqVA.size() > 0)
        {
            base = argeqVA.at(0);
            for(int i = 1; i < argeqVA.size(); i++)
            {
                if(func.execute(base, argeqVA.at(i)) == 1)
                    base = argeqVA.at(i);
            }
            finalVA.add(base);
        }
    }
    
    /**
     * Leaves the collection as it is and only fills index with its positions in reverse. For
     * example, size 3 gives {2, 1, 0}.
     */
    private void oracleSort( PASDB_LWNextLevelColl coll, int[] index )
    {
	    int cnt = 0;
        for( int j = coll.value.size()-1; j >= 0; j-- )
        {
		    index[cnt] = j;
		    cnt++;
	    }
    }

	/**
	 * Applies only to type-82 rows. A row at ROW_DATABASE_NAME toggles neighbouring rows at that
	 * level that belong to the same backup, first upward and then downward, until a neighbour
	 * fails to match. A row at ROW_LOGNAME finds its item row and toggles the same-named log
	 * inside each matching neighbour item through tspaceAutoSelect.
	 */
	private void autoSelect( int rowNum )
	{
	    int ROW_DATABASE_NAME = 6;
        int ROW_LOGNAME = 7;
        int rows = ((Integer)theTree.getValue("rows")).intValue();
		ASDB_LWDetail objSelected = ((BrowserDBDetailObject)theTree.getRowValue(1, rowNum, "rowUserObject")).getLWDetail();
    	int currentLevel = ((Integer)theTree.getRowValue(1, rowNum, "rowLevel")).intValue();

	    if( objSelected._objType.intValue() != 82 )
			return;

	    if( currentLevel == ROW_DATABASE_NAME )
	    {
			int currentRow = rowNum;
			int nLevel;
            boolean isChecked;

			// Check the preceding items of the same backup
            do
            {
                isChecked = false;
                do
                {
                    currentRow--;
                    nLevel = ((Integer)theTree.getRowValue(1, currentRow, "rowLevel")).intValue();
                } while( nLevel > ROW_DATABASE_NAME );

                if( nLevel == ROW_DATABASE_NAME )
                {
                    ASDB_LWDetail objCurrent = ((BrowserDBDetailObject)theTree.getRowValue(1, currentRow, "rowUserObject")).getLWDetail();
				    
                    // Two items belong to the same backup when the selected name starts with
                    // DB_BACKUP and the first 24 characters match, or starts with TSP_BACKUP and
                    // the first 25 match. Both names must be at least that long.
                    if( objSelected._fileName.indexOf("DB_BACKUP") == 0
                    		&& objSelected._fileName.substring(0, 24).compareTo(objCurrent._fileName.substring(0, 24)) == 0
                    		|| objSelected._fileName.indexOf("TSP_BACKUP") == 0
                    		&& objSelected._fileName.substring(0, 25).compareTo(objCurrent._fileName.substring(0, 25)) == 0 )
                    {
                        isChecked = true;
			            GraphicsHit(currentRow, TOGGLE);
                    }
                }
            } while( isChecked );

            // Check the following items of the same backup
            currentRow = rowNum;
            do
            {
                isChecked = false;
                do
                {
                    if( ++currentRow < rows )
                        nLevel = ((Integer)theTree.getRowValue(1, currentRow, "rowLevel")).intValue();
                } while( currentRow < rows && nLevel > ROW_DATABASE_NAME );

                if( nLevel == ROW_DATABASE_NAME )
                {
                    ASDB_LWDetail objCurrent = ((BrowserDBDetailObject)theTree.getRowValue(1, currentRow, "rowUserObject")).getLWDetail();
				    
                    if( objSelected._fileName.indexOf("DB_BACKUP") == 0
                    		&& objSelected._fileName.substring(0, 24).compareTo(objCurrent._fileName.substring(0, 24)) == 0
                    		|| objSelected._fileName.indexOf("TSP_BACKUP") == 0
                    		&& objSelected._fileName.substring(0, 25).compareTo(objCurrent._fileName.substring(0, 25)) == 0 )
                    {
                        isChecked = true;
			            GraphicsHit(currentRow, TOGGLE);
                    }
                }
            } while( isChecked );
            return;
	    }
	    if( currentLevel == ROW_LOGNAME )
	    {
            integerObj aInt = new integerObj();
		    int currentRow = rowNum;

		    // Find the parent item of the selected log
            while( currentLevel > ROW_DATABASE_NAME )
            {
                currentRow--;
                currentLevel = ((Integer)theTree.getRowValue(1, currentRow, "rowLevel")).intValue();
            }

	        ASDB_LWDetail objCurrent = ((BrowserDBDetailObject)theTree.getRowValue(1, currentRow, "rowUserObject")).getLWDetail();

            // Only items named with DB_BACKUP or TSP_BACKUP take part; any other item ends the
            // method without changes.
            if( objCurrent._fileName.indexOf("DB_BACKUP") == 0 || objCurrent._fileName.indexOf("TSP_BACKUP") == 0 )
            {
                int tmpCurrentRow = currentRow;
                int nLevel;
                boolean isChecked;
                
				// Select the same log in the preceding items of the same backup
                do
                {
                    isChecked = false;
                    do
                    {
                        tmpCurrentRow--;
                        nLevel = ((Integer)theTree.getRowValue(1, tmpCurrentRow, "rowLevel")).intValue();
                    } while( nLevel > ROW_DATABASE_NAME );

                    if( nLevel == ROW_DATABASE_NAME )
                    {
                        ASDB_LWDetail objPrevious = ((BrowserDBDetailObject)theTree.getRowValue(1, tmpCurrentRow, "rowUserObject")).getLWDetail();
                        
						if( objCurrent._fileName.indexOf("DB_BACKUP") == 0
								&& objCurrent._fileName.substring(0, 24).compareTo(objPrevious._fileName.substring(0, 24)) == 0
								|| objCurrent._fileName.indexOf("TSP_BACKUP") == 0
								&& objCurrent._fileName.substring(0, 25).compareTo(objPrevious._fileName.substring(0, 25)) == 0 )
                        {
			                // tspaceAutoSelect may temporarily expand a neighbour item and reports
			                // extra rows in aInt. rows and currentRow are shifted by that count so
			                // the following scans keep to the right indexes.
			                isChecked = tspaceAutoSelect( rows, tmpCurrentRow, objSelected, aInt );
			                if( aInt.getValue() > 0 )
			                {
			                    rows += aInt.getValue();
			                    currentRow += aInt.getValue();
			                }
                        }
                    }
                } while( isChecked );

        		tmpCurrentRow = currentRow;
		
				// Select the same log in the following items of the same backup
		        do
				{
		            isChecked = false;
		            do
		            {
		                if( ++tmpCurrentRow < rows )
		                    nLevel = ((Integer)theTree.getRowValue(1, tmpCurrentRow, "rowLevel")).intValue();
		            } while( tmpCurrentRow < rows && nLevel > ROW_DATABASE_NAME );

	                if( nLevel == ROW_DATABASE_NAME )
	                {
	                    ASDB_LWDetail objPrevious = ((BrowserDBDetailObject)theTree.getRowValue(1, tmpCurrentRow, "rowUserObject")).getLWDetail();

		                if( objCurrent._fileName.indexOf("DB_BACKUP") == 0
		                		&& objCurrent._fileName.substring(0, 24).compareTo(objPrevious._fileName.substring(0, 24)) == 0
		                		|| objCurrent._fileName.indexOf("TSP_BACKUP") == 0
		                		&& objCurrent._fileName.substring(0, 25).compareTo(objPrevious._fileName.substring(0, 25)) == 0 )
	                    {
			                isChecked = tspaceAutoSelect( rows, tmpCurrentRow, objSelected, aInt );
			                if( aInt.getValue() > 0 )
			                    rows += aInt.getValue();
	                    }
				    }
				} while( isChecked );
				return;
			}
	    }
	}
	/**
	 * Looks below the item row for a row at ROW_LOGNAME whose file name equals selected's, and
	 * toggles the first match. If none of the rows shown matches, the item is expanded, searched,
	 * and collapsed again. aSkipNum then receives row - currentRow - 1, the number of rows passed
	 * over after the item. The method returns whether a match was toggled.
	 */
	private boolean tspaceAutoSelect( int rows, int currentRow, ASDB_LWDetail selected, integerObj aSkipNum )
	{
		boolean aCheckedVolume = false;
        int ROW_LOGNAME = 7;
        int row = currentRow;
		int currentLevel;

        // loop to find 'same name file in the next level'
        do	
		{
            row++;
            currentLevel = 0;

            if( row < rows )
            {
				ASDB_LWDetail objCurrent = ((BrowserDBDetailObject)theTree.getRowValue(1, row, "rowUserObject")).getLWDetail();
                currentLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
                
				// Only rows at exactly ROW_LOGNAME are compared. The scan ends at the first
				// shallower row or the end of the tree.
				if( currentLevel == ROW_LOGNAME && objCurrent._fileName.compareTo( selected._fileName ) == 0 )
                {
                    aCheckedVolume = true;
                    GraphicsHit(row, TOGGLE);
                }
            }
		} while( !aCheckedVolume && (currentLevel >= ROW_LOGNAME)  && row < rows );

		// The item is not expanded: expand it temporarily to find the log
        if( !aCheckedVolume )
        {
			// expandRow here runs on the calling thread, and the expanded flag is set by hand as
			// in the other path-walking methods.
			expandRow(currentRow);
            res.clear();
            res.add("row", currentRow);
            res.add("rowIsExpanded", true);
			theTree.setValues(res);		

		    row = currentRow;
			do
	        {
	            row++;
				ASDB_LWDetail objCurrent = ((BrowserDBDetailObject)theTree.getRowValue(1, row, "rowUserObject")).getLWDetail();
	            currentLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();

	            if( objCurrent._fileName.compareTo( selected._fileName ) == 0 )
	            {
					aCheckedVolume = true;
					GraphicsHit(row, TOGGLE);
				}
			} while( !aCheckedVolume && currentLevel >= ROW_LOGNAME );

            // Moves row past the rest of the item's logs, so aSkipNum measures how far the item's
            // children reached.
            while( currentLevel >= ROW_LOGNAME && row < rows )
            {
				if( ( ++row ) < rows )
                    currentLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
            }

            // Skip rowCount from re-reading 
            aSkipNum.setValue( row-currentRow-1 );

			// Collapse the expanding tree.
			collapseRow(currentRow);
            // The flag is reset after collapseRow deletes the temporary children.
            res.clear();
            res.add("row", currentRow);
            res.add("rowIsExpanded", false);
			theTree.setValues(res);
			return aCheckedVolume;
        }
		return aCheckedVolume;
	}
	
	/**
	 * Among fully checked type-62 rows deeper than level 6, returns -50 once at least two are
	 * collected and any collected name contains "data". For example, checked "data" and "jnl" rows
	 * under one level-5 ancestor give -50. Otherwise the result is 0.
	 */
	public int checkIngresError()
	{
		BrowserDBDetailObject boDetail;
		int rows = ((Integer)theTree.getValue("rows")).intValue();
		int nLevel;
		Vector theDetailsVec = new Vector();
	
		for(int row = 0; row < rows; row++)
		{
			BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
			nLevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
			// The collection restarts at every level-5 row, before the type filter, so only rows
			// under the same level-5 ancestor are compared.
			if(nLevel == 5)
				theDetailsVec.removeAllElements();
	
			if(!(bo instanceof BrowserDBDetailObject))
				continue;
	
			boDetail = (BrowserDBDetailObject)bo;
			if(boDetail.getLWDetail()._objType.intValue() != 62)
				continue;
	
	                if(theTree.getImageType(row) == 2 && nLevel > 6)
			{
				theDetailsVec.addElement(boDetail);
	
			    if(theDetailsVec.size() > 1)
			    {
				for(int i = 0; i < theDetailsVec.size(); i++)
				{
					String theFileName = ((BrowserDBDetailObject)(theDetailsVec.elementAt(i))).getName();
					if(theFileName.indexOf("data") != -1)
					{
						return -50;
					}
				}
			    }
	
			}
		}
		return 0;
	}
	
    /**
     * Sorts the host list with JGL's LessString predicate and stores the sorted copy back; an
     * empty list is left untouched.
     */
    public void sortHosts( PASDB_LWHostColl coll )
    {
	    if( coll.value.size() > 0 )
        {
		    VectorArray vArr = new VectorArray( coll.value );
            Sorting.sort(vArr, new LessString());
            coll.value = vArr.get();
        }
    }

	/**
	 * Uses the same agent, host and volume walk as expandRow(String, ...). On the matching volume
	 * it collapses it, then applies SET and TOGGLE, which leave the volume and its subtree
	 * unchecked (type 0). It then lists the volume's version history and copies in the version
	 * whose session number, tape name, tape ID and sequence number all match. It returns 0 after
	 * the swap, -1 when no version matches or listing fails, and 0 when the walk finds no match.
	 */
	public int minimizeRowChangeSession(String theHost, Integer theWSType, String theClientName,
                                   String theVolumeName, String thePath1,
                                   String sessionNumber, String tapeName,
                                   int tapeID, int seqNo)
	{
		BrowserDBDetailObject boDetail;
		BrowserObject bo;
		ASDB_LWDetail lwDetail;
		int row = 0;
	
		while ((bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject")) != null)
		{
			if(!(bo instanceof BrowserDBWSObject))
				break;
			if (((BrowserDBWSObject)bo).getWSType().equals(theWSType))
			{
				boolean isExpanded = ((Boolean)theTree.getRowValue(1, row, "rowIsExpanded")).booleanValue();
				if (!isExpanded)
				{
					expandRow(row);
	
				    res.clear();
				    res.add("row", row);
				    res.add("rowIsExpanded", true);
					theTree.setValues(res); 
				}
				row++;
				while( (bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject")) instanceof BrowserDBHostObject )
				{
					Debug.out(888, "SourceFileSystemPanel::expandRow -> Match Host " + bo.getName());
					if (bo.getName().equals(theHost))
					{
						isExpanded = ((Boolean)theTree.getRowValue(1, row, "rowIsExpanded")).booleanValue();
						if (!isExpanded)
						{
							expandRow(row);
	
						    res.clear();
						    res.add("row", row);
						    res.add("rowIsExpanded", true);
							theTree.setValues(res); 
						}
					
						if(theTree.countRowChildren(row) == 0)
						{
	                    	Debug.out(888, "SourceFileSystemPanel::expandRow -> Expand row " + row + " got nothing");
							return 0;
						}
					
						row++;
						while( (bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject")) instanceof BrowserDBVolumeObject )
						{
							Debug.out("SourceFileSystemPanel::expandRow -> Match Volume " + bo.getName());
							if (bo.getName().equals(theVolumeName))
							{
								collapseRow(row);
								GraphicsHit(row, SET);
								GraphicsHit(row, TOGGLE);
								res.clear();
								res.add("row", row);
								res.add("rowIsExpanded", false);
								theTree.setValues(res);
								boDetail = (BrowserDBDetailObject)bo;
								lwDetail = boDetail.getLWDetail();
								PASDB_LWVersionHistoryColl aColl = new PASDB_LWVersionHistoryColl();
								try
								{
									ASDB_Detail aDetail = lwDetail.get_ASDB_Detail( theRestoreData.theDatabase.objectHandler );
									aDetail.enumerate(aColl, new Integer(0));
								}
								catch(Exception ex)
								{
									return -1;
								}
	
								Vector aVector = aColl.value;
								for( int idx=0; idx<aVector.size(); idx++ )
								{
	                                ASDB_LWVersionHistoryNT aVersionHistoryNT = (ASDB_LWVersionHistoryNT)aVector.elementAt( idx );
	                                // The session number is compared as the string form of
	                                // _sessNo, so sessionNumber must be in plain decimal form.
	                                if( aVersionHistoryNT._sessNo.toString().equals(sessionNumber) &&
	                                    aVersionHistoryNT._tapeName.equals(tapeName) &&
	                                    aVersionHistoryNT._tapeID.intValue() == tapeID &&
	                                    aVersionHistoryNT._seqNo.intValue() == seqNo )
									{
	                                    // The version's fields, including its handles, are copied
	                                    // into the row's existing detail object, and the row's
	                                    // info is rebuilt. Later database lookups on the row then
	                                    // use the chosen version.
	                                    lwDetail = boDetail.getLWDetail();
	                                    lwDetail._lastModified = aVersionHistoryNT._lastModified;
	                                    lwDetail._fileSize = new Long(aVersionHistoryNT._fileSize.longValue());
	                                    lwDetail.objectHandler = aVersionHistoryNT.objectHandler;
	                                    lwDetail._sc          = aVersionHistoryNT._sc;
	                                    lwDetail._handle      = aVersionHistoryNT._handle;
	                                    lwDetail._objType     = aVersionHistoryNT._objType;
	                                    lwDetail.NLType       = aVersionHistoryNT.NLType;
	                                    lwDetail._filePath    = aVersionHistoryNT._filePath;
	                                    lwDetail._fileName    = aVersionHistoryNT._fileName;
	                                    lwDetail._flags       = aVersionHistoryNT._flags;
	                                    lwDetail._ext_attr    = aVersionHistoryNT._ext_attr;
	                                    boDetail.theLWDetail = lwDetail;
	                                    boDetail.setObjInfo();
	                                    boDetail.refreshObjInfo();
	                                    return 0;
	                                }
								}
	    	                            return -1;
							}
							row+=theTree.countRowChildren(row) + 1;
						}
						return 0;
					}
					row+=theTree.countRowChildren(row) + 1;
				}
				return 0;
			}
			row+=theTree.countRowChildren(row) + 1;
		}
		return 0;
	} 

	/**
	 * Detaches listeners and drops references, including theTree and theRestoreData. The panel
	 * cannot be used after this call.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
	
		theRestoreData = null;
		theSourceData  = null;
	
		if(theTree != null)
		{
			theTree.removeAll();
			theTree.removeAllMlGridListeners();
			theTree.removeAllMlTreeListeners();
			theTree = null;
		}
	
		res = null;  
		
		if(theFindButton != null)
		{
			theFindButton.removeActionListener(this);
			theFindButton = null;
		}
		
		if(theVersionButton != null)
		{
			theVersionButton.removeActionListener(this);
			theVersionButton = null;
		}
		
		if(theVersionFrame != null)
		{
			theVersionFrame.destroy();
			theVersionFrame = null;
		}
		
		if(theFindFileFrame != null)
		{
			theFindFileFrame.destroy();
			theFindFileFrame = null;
		}
		
		removeAll();
	}
	
	public void updateCellString(int row, String theString)
	{
		theTree.setString(row, 0, theString);
	}

	/**
	 * Gives every descendant of row the row's encoding, stopping at the first row that is not
	 * deeper. It resets each descendant's info data and redraws its label by decoding its raw
	 * name. Every descendant must be a BrowserSourceInfoObject for the cast to succeed, and a
	 * decoding failure leaves the old label.
	 */
	public void setChildrenEncoding(int row, String encoding)
	{
		BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
		
		int rows = ((Integer)theTree.getValue("rows")).intValue();
		int level = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();

		for( int i=row+1; i<rows; i++ )
		{
			if( level >= ((Integer)theTree.getRowValue(1, i, "rowLevel")).intValue() )
				return;

			BrowserObject tempObj = (BrowserObject)theTree.getRowValue(1, i, "rowUserObject");

	        tempObj.setEncoding(bo.getEncoding());
			
			((BrowserSourceInfoObject)tempObj).theInfoData = new InfoData();
			if(tempObj instanceof BrowserDBDetailObject)
				((BrowserDBDetailObject)(tempObj)).isSetInfo    = false;
		 	try
		 	{ 
				updateCellString(i, CheyUtil.doDecode(tempObj.getRawName(), bo.getEncoding())); 
		 	} catch(Exception ex) { }
		}
	}

	/**
	 * True for paths with at least three parts: ORACLE, a part containing '@', and PARAMETER FILE.
	 * '/' is used as the separator when present, otherwise '\'. For example,
	 * ORACLE/db@host/PARAMETER FILE/init.ora is true.
	 */
	private boolean isOracleRMANParameteFile( String sPath )
	{
		boolean rv = false;
		String[] pathTokens = null;

		if( sPath.indexOf('/') > -1 )
		{
			// Tokenise pathname using '/' delimiter
			pathTokens = sPath.split( "/" );
		}
		else if( sPath.indexOf('\\') > -1 )
		{
			// Tokenise pathname using '\' delimiter
			pathTokens = sPath.split( "\\\\" );
		}

		// String.split drops trailing empty parts, so a path ending in a separator has the same
		// count as one without it.
		if( pathTokens != null && pathTokens.length >=3 )
		{
			rv = "ORACLE".equals( pathTokens[0] ) && pathTokens[1].indexOf('@') > -1
			     && "PARAMETER FILE".equals( pathTokens[2] );
		}

		return rv;
	}

	/**
	 * Uses the same test as isOracleRMANParameteFile but needs exactly three parts, so it matches
	 * the PARAMETER FILE folder itself and not the files inside it.
	 */
	private boolean isOracleRMANParamete( String sPath )
	{
		boolean rv = false;
		String[] pathTokens = null;

		if( sPath.indexOf('/') > -1 )
		{
			// Tokenise pathname using '/' delimiter
			pathTokens = sPath.split( "/" );
		}
		else if( sPath.indexOf('\\') > -1 )
		{
			// Tokenise pathname using '\' delimiter
			pathTokens = sPath.split( "\\\\" );
		}

		if( pathTokens != null && pathTokens.length == 3 )
		{
			rv = "ORACLE".equals( pathTokens[0] ) && pathTokens[1].indexOf('@') > -1
			     && "PARAMETER FILE".equals( pathTokens[2] );
		}

		return rv;
	}

	/**
	 * True for exactly two parts, ORACLE and a part containing '@'. For example, ORACLE\db@host\
	 * is true and ORACLE\db@host\x is false.
	 */
	private boolean isOracleInstancePath( String sPath )
	{
		boolean rv = false;
		String[] pathTokens = null;

		if( sPath.indexOf('/') > -1 )
		{
			// Tokenise pathname using '/' delimiter
			pathTokens = sPath.split( "/" );
		}
		else if( sPath.indexOf('\\') > -1 )
		{
			// Tokenise pathname using '\' delimiter
			pathTokens = sPath.split( "\\\\" );
		}

		if( pathTokens != null && pathTokens.length == 2 )
		{
			rv = "ORACLE".equals( pathTokens[0] ) && pathTokens[1].indexOf('@') > -1;
		}

		return rv;
	}

	/**
	 * True for two or more parts starting with ORACLE and a part containing '@'; getOracleDBPath
	 * relies on this check.
	 */
	private boolean isOracleRMANObject( String sPath )
	{
		// Check the uiPath to see whether this is a Oracle RMAN object
		// We expect that it will have the form ORACLE/instance@host/xxx/.
		boolean rv = false;
		String[] pathTokens = null;

		if( sPath.indexOf('/') > -1 )
		{
			// Tokenise pathname using '/' delimiter
			pathTokens = sPath.split( "/" );
		}
		else if( sPath.indexOf('\\') > -1 )
		{
			// Tokenise pathname using '\' delimiter
			pathTokens = sPath.split( "\\\\" );
		}

		if( pathTokens != null && pathTokens.length >= 2 )
		{
			rv = "ORACLE".equals( pathTokens[0] ) && pathTokens[1].indexOf('@') > -1;
		}

		return rv;
	}

	/**
	 * Returns the first two parts joined again with the separator found. For example,
	 * ORACLE\db@host\PARAMETER FILE gives ORACLE\db@host. Paths that are not RMAN paths give null.
	 * constructSourceNode uses this prefix to decide when a new tape starts.
	 */
	private String getOracleDBPath( String sPath )
	{
		if( !isOracleRMANObject( sPath ) )
			return null;

		String[] pathTokens = null;
		String separator = "/";

		if( sPath.indexOf('/') > -1 )
		{
			// Tokenise pathname using '/' delimiter
			pathTokens = sPath.split( "/" );
		}
		else if( sPath.indexOf('\\') > -1 )
		{
			// Tokenise pathname using '\' delimiter
			pathTokens = sPath.split( "\\\\" );
			// The separator is remembered so the prefix keeps the path's own style.
			separator  = "\\";
		}

		if( pathTokens != null && pathTokens.length >= 2 )
			return pathTokens[0] + separator + pathTokens[1];
		else
			return null;
	}

	/**
	 * Acts only on a PARAMETER FILE path of exactly three parts, and returns 0 without adding
	 * anything for other paths. It appends the restore items of each child to v. An enumerate
	 * result of 1 returns displayASDBError's value itself unless that value is 95; other failures
	 * return -400.
	 */
	private int resolveOracleParameterFiles( ASDB_LWDetail detail, Vector v )
	{
		String oracleDetailPath = detail._filePath + detail._fileName;

		if( !isOracleRMANParamete( oracleDetailPath ) )
			return 0;

		PASDB_LWNextLevelColl aColl = new PASDB_LWNextLevelColl();

		try
		{
			ASDB_Detail aDetail = detail.get_ASDB_Detail( theRestoreData.theDatabase.objectHandler );
			int nRetVal = aDetail.enumerate(aColl, new Integer(0),
                                              RestoreConst.IGNORE, RestoreConst.FALSE ).intValue();
			if( nRetVal == 1 )
			{
                nRetVal = theRestoreData.displayASDBError();
                if( nRetVal != 95 )
                    return nRetVal;
			}
		}
		catch( Exception ex )
		{
			return -400;
		}

		for( int i=0; i<aColl.value.size(); i++)
		{
			ASDB_LWDetail aLWDetail = (ASDB_LWDetail)aColl.value.elementAt(i);
			PASDB_LWRestoreItemColl aCollRestore;
			int nRet;

			try
			{
				ASDB_Detail aDetail = aLWDetail.get_ASDB_Detail( theRestoreData.theDatabase.objectHandler );
				aCollRestore = new PASDB_LWRestoreItemColl();
				nRet = aDetail.restoreItems( aCollRestore, new Integer( 0 ) ).intValue();
			}
			catch(Exception ex)
			{
				return -400;
			}

        	if( nRet == 1)
			{
				theRestoreData.displayASDBError();
				if( nRet != 95 )
					return -400;
			}

			Vector aVector = aCollRestore.value;
			for( int j=0; j<aVector.size(); j++ )
				v.addElement( aCollRestore.value.elementAt( j ) );
		}

		return 0;
	}

	/**
	 * Acts only on an instance path. It calls resolveOracleParameterFiles on each child, so only
	 * the PARAMETER FILE child adds items.
	 */
	private int resolveOracleDatabase( ASDB_LWDetail detail, Vector v )
	{
		String oracleDetailPath = detail._filePath + detail._fileName;

		if( !isOracleInstancePath( oracleDetailPath ) )
			return 0;

		PASDB_LWNextLevelColl aColl;

		try
		{
			aColl = new PASDB_LWNextLevelColl();
			ASDB_Detail aDetail = detail.get_ASDB_Detail( theRestoreData.theDatabase.objectHandler );
			int nRetVal = aDetail.enumerate(aColl, new Integer(0), RestoreConst.IGNORE, RestoreConst.FALSE).intValue();
        	if( nRetVal == 1)
			{
                nRetVal = theRestoreData.displayASDBError();
                if( nRetVal != 95 )
                    return nRetVal;
			}
		}
		catch(Exception ex)
		{
			return -400;
		}

		for( int i=0; i<aColl.value.size(); i++)
		{
			// Child results are not checked, so a failure in one child does not stop the loop.
			resolveOracleParameterFiles( (ASDB_LWDetail)aColl.value.elementAt(i), v );
		}

		return 0;
	}



	/**
	 * Shows the children the large-dir object has already cached, such as files added earlier
	 * through the filter, one row each below row. It then adds a non-expandable more-files
	 * placeholder row after them. The placeholder carries the large-dir object, which cellSelected
	 * and addSelectedFiles read through getParent.
	 */
	public int expandDBLargeDirRow(int row, String pathName)
	{
		int level = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
		BrowserDBLargeDirObject tempBorowDBLargeDirObject = (BrowserDBLargeDirObject)theTree.getRowValue(1, row, "rowUserObject");
		MlTreeRowDefinition[] dRow = new MlTreeRowDefinition[1];
			
		Iterator iterator = tempBorowDBLargeDirObject.getChildren();	
		int i = row + 1;	
		while(iterator.hasNext())
		{
			Object tmp = iterator.next();
			if(tmp instanceof BrowserDBDetailObject)
			{ 
				insertNode((BrowserDBDetailObject)tmp, i, level + 1);
				i++;
			}	
		}
		
		BrowserDBMoreFilesObject boMoreFiles = new BrowserDBMoreFilesObject(tempBorowDBLargeDirObject);
	
		dRow[0] = new MlTreeRowDefinition();
		dRow[0].level = level + 1;
		dRow[0].expands = false;
		dRow[0].isExpanded = false;
		dRow[0].rowUserObject = boMoreFiles;
		dRow[0].string = boMoreFiles.getName();
		dRow[0].image = boMoreFiles.getImage();
	
		theTree.addRows(dRow, i);
		return 0;		
	}

    /**
     * Inserts one row for the object, sets its encoding and raw name, then calls GraphicsHit(row).
     * That toggles the new row with the usual propagation to ancestors and autoSelect. Encoding or
     * name failures are ignored.
     */
    protected void insertNode(BrowserDBDetailObject tmpObj, int row, int level)
    {
        MlTreeRowDefinition dRow[] = new MlTreeRowDefinition[1];
		
        dRow[0] = new MlTreeRowDefinition();
        dRow[0].level = level;
        dRow[0].expands = tmpObj.isExpandable();
        dRow[0].isExpanded = false;
        dRow[0].imgType = tmpObj.getImageState();
        dRow[0].rowUserObject = tmpObj;
        dRow[0].string = tmpObj.getName();
        
        theTree.addRows(dRow, row);
        try 
        { 
			Object encoding = theRestoreData.theSourceData.theSourceEncodingTable.get(tmpObj.getHashKey());
			if(encoding != null && encoding instanceof String)
		      	tmpObj.setEncoding((String)encoding);
	        else
    	      	tmpObj.setEncoding(tmpObj.getParent().getEncoding());
                tmpObj.setRawName(tmpObj.getName().getBytes("8859_1")); 
        } catch(Exception ex) { }	
        
        GraphicsHit(row);
    }

	/**
	 * Receives the file filter's picks, where row is the placeholder row and its parent is the
	 * large-dir object. Each detail becomes a directory or file object according to flag bit 1.
	 * Only objects the large-dir object accepts through addChild get a row, inserted at row, so
	 * later picks appear above earlier ones and the placeholder moves down.
	 */
	public void addSelectedFiles(ArrayList a, int row, int level)
	{
		Iterator iterator = a.iterator();
		
		BrowserDBLargeDirObject tempBrowserObject	= (BrowserDBLargeDirObject)((BrowserObject)theTree.getRowValue(1, row, "rowUserObject")).getParent();

		while(iterator.hasNext())
		{
			BrowserDBDetailObject tmpObj = null;
			ASDB_LWDetail tmpDetail = null;
			
			tmpDetail = (ASDB_LWDetail)iterator.next();

			if( (tmpDetail._flags.intValue() & 1) != 0 )
				tmpObj = new BrowserDBDirectoryObject(tmpDetail._fileName);
			else
				tmpObj = new BrowserDBFileObject(tmpDetail._fileName);	
		
			tmpObj.setLWDetail(tmpDetail);
			tmpObj.setRestoreData(theRestoreData);
			if(tempBrowserObject.addChild(tmpObj))
			{
	  	  	insertNode(tmpObj, row, level);
			}
		}
		// The caller's list is emptied after use.
		a.clear();			
	}

	/**
	 * Called when a file search ends; focus returns to the top frame and the regular status is
	 * shown again.
	 */
	public void findFinished()
	{
		theRestoreData.theTopFrame.requestFocus();
		theRestoreData.theRestorePanel.displayStatus();			
	}
	
	/**
	 * The temporary status shows the matched-files label, a space and the count received so far.
	 */
	public void updateProgress(int nRetrieveObjectNum)
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append(StrConst.Retrieving_matched_files);
		buffer.append(" ");
		buffer.append(nRetrieveObjectNum);

		theRestoreData.theRestorePanel.setTempStatus(buffer.toString());
	}

	/**
	 * Searches pParentItem's version history for the version whose first restore item equals the
	 * selected item's first restore item in every field. For objects other than SQL, a matching
	 * version with session method 39 or 40 returns 1 at once. Otherwise the scan looks for the
	 * next later version with method 39 or 40. The method returns -1 when no version matches, and
	 * -2 when no such later version exists.
	 */
	private int constructAutoPackageSourceNode(ASQRestoreJob pASQRestoreJob, int nTreeObjectType, ASDB_LWDetail pParentItem, BrowserDBDetailObject pSGObject)
	{
		ASDB_LWVersionHistoryNT temp1Item = null;
		int temp1Index = 0, temp2Index = 0;
		boolean bCheckFirstSession = false, bCheckSecondSession = false;
		ExchangeDBSGData theExchangeDSGData = null;
		Vector autoPackageSessionVector = new Vector();
		
		PASDB_LWVersionHistoryColl aColl = new PASDB_LWVersionHistoryColl();
		PASDB_LWRestoreItemColl aRestoreItemColl = new PASDB_LWRestoreItemColl();
		PASDB_LWRestoreItemColl aVerRestoreItemColl = new PASDB_LWRestoreItemColl();
		try
		{
			ASDB_Detail aDetail = pParentItem.get_ASDB_Detail( theRestoreData.theDatabase.objectHandler );
			aDetail.enumerate(aColl, new Integer(0));
			aDetail.restoreItems(aRestoreItemColl, new Integer(0));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		Vector aVector = aColl.value;

		ASDB_Media aASDB_Media = new ASDB_Media(theRestoreData.theDatabaseSC );
		boolean bIsSQLDB = pSGObject instanceof BrowserDBMSSQLDBObject;
	
		for( int i=0; i<aVector.size(); i++ )
		{
			ASDB_LWVersionHistoryNT temp2Item = (ASDB_LWVersionHistoryNT)aVector.elementAt( i );
			try
			{
				temp2Item.get_ASDB_Detail( theRestoreData.theDatabase.objectHandler ).restoreItems(aVerRestoreItemColl, new Integer(0));
				// Only the first restore item of each collection is compared, so both lists must
				// be non-empty. Exceptions here are printed and the version is skipped.
				ASDB_LWRestoreItem aFirstRestoreItem = (ASDB_LWRestoreItem) aVerRestoreItemColl.value.elementAt(0);
				ASDB_LWRestoreItem aSecondRestoreItem = (ASDB_LWRestoreItem) aRestoreItemColl.value.elementAt(0);
				
				// The version whose restore item matches the selected item
				if	(
					(aFirstRestoreItem._chunkNo.compareTo(aSecondRestoreItem._chunkNo) == 0) &&
					(aFirstRestoreItem._ctime.compareTo(aSecondRestoreItem._ctime) == 0) &&
					(aFirstRestoreItem._fileName.compareTo(aSecondRestoreItem._fileName) == 0) &&
					(aFirstRestoreItem._hostType.compareTo(aSecondRestoreItem._hostType) == 0) &&
					(aFirstRestoreItem._objType.compareTo(aSecondRestoreItem._objType) == 0) &&
					(aFirstRestoreItem._offsetNo.compareTo(aSecondRestoreItem._offsetNo) == 0) &&
					(aFirstRestoreItem._seqNo.compareTo(aSecondRestoreItem._seqNo) == 0) &&
					(aFirstRestoreItem._sessNo.compareTo(aSecondRestoreItem._sessNo) == 0) &&
					(aFirstRestoreItem._tapeID.compareTo(aSecondRestoreItem._tapeID) == 0) &&
					(aFirstRestoreItem._tapeLevel.compareTo(aSecondRestoreItem._tapeLevel) == 0) &&
					(aFirstRestoreItem._tapeName.compareTo(aSecondRestoreItem._tapeName) == 0) 
					)
				{
					temp1Index = i;
					temp1Item = temp2Item;
					bCheckFirstSession = true;
					// dbInstanceName becomes the first '\'-separated part of the matched item's
					// file name.
					pASQRestoreJob.dbInstanceName = (new StringTokenizer(aFirstRestoreItem._fileName,"\\")).nextToken().trim();

					int sessMethod = temp2Item._sessMethodint;
					if (!bIsSQLDB && (sessMethod == 39 || sessMethod == 40))
						return 1;
				}
				else if (i > temp1Index && bCheckFirstSession)
				{
					int sessMethod = temp2Item._sessMethodint;
					if (!bIsSQLDB && (sessMethod == 39 || sessMethod == 40))
					{
						temp2Index = i;
						bCheckSecondSession = true;
						autoPackageSessionVector.addElement(temp2Item);
						break;
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

		if (!bCheckFirstSession)
			return -1;
	
		// SQL database objects take their sessions from MSSQLData.getAutoPackageSessions and
		// return that call's result.
		if (bIsSQLDB)
		{
			MSSQLData theDBData = ((BrowserDBMSSQLDBObject)pSGObject).theDBData;
			return constructSourceForTapeNode(pASQRestoreJob, aASDB_Media, nTreeObjectType,
					MSSQLData.getAutoPackageSessions(aVector, (BrowserDBMSSQLDBObject)pSGObject, theRestoreData, temp1Item, temp1Index),
					theDBData, temp1Item);
		}

		if (!bCheckSecondSession)
			return -2;

		// Tapes follow this order: the later method-39/40 version first, then the versions between
		// the two, then the matched version.
		for (int t = temp1Index + 1; t < temp2Index; t++)
		{
			ASDB_LWVersionHistoryNT temp1Session = (ASDB_LWVersionHistoryNT) aVector.elementAt(t);
			if (temp1Session != null)
				autoPackageSessionVector.addElement(temp1Session);
		}
		autoPackageSessionVector.addElement(temp1Item);

		if (pSGObject instanceof BrowserDBExchangeDBSGObject)
			theExchangeDSGData = ((BrowserDBExchangeDBSGObject)pSGObject).theExchangeDBSGData;

		constructSourceForTapeNode(pASQRestoreJob, aASDB_Media, nTreeObjectType, autoPackageSessionVector, theExchangeDSGData, temp1Item);
		return 0;
	}

	/**
	 * Adds a new node named after the source host, with one tape per session in theSESVector in
	 * vector order. Each tape gets one item built from that session's first restore item, with
	 * nTreeObjectType turned on as an option. Lookup failures are ignored, and the method returns
	 * 0.
	 */
	int constructSourceForTapeNode(ASQRestoreJob pASQRestoreJob, ASDB_Media SGObject, int nTreeObjectType, Vector theSESVector, Object theExchangeDSGData, Object Temp1Item)
	{
		PString sPath = new PString();
		PInteger nTime = new PInteger();
		PASDB_LWRestoreItemColl aVerRestoreItemColl = new PASDB_LWRestoreItemColl();
		ASDB_LWRestoreItem theItem = null;
	
		Integer method = ((ASDB_LWVersionHistoryNT)(Temp1Item))._sessMethodint;
	
		ASQTapeNode node = new ASQTapeNode();
		node.setNodeName(theSourceData.theHostName);
		pASQRestoreJob.addSourceNode(node);

		for(int j=0; j<theSESVector.size(); j++)
		{
			ASDB_LWVersionHistoryNT session =(ASDB_LWVersionHistoryNT)theSESVector.elementAt(j);
			try
			{
				session.get_ASDB_Detail( theRestoreData.theDatabase.objectHandler ).restoreItems(aVerRestoreItemColl, new Integer(0));
			}
			catch(Exception ex)
			{
			}
	
			ASQTape theTape = new ASQTape();
			node.addTape(theTape);

			theTape.setTapeName(session._tapeName);
			theTape.setDeviceGroup(CheyUtil.to8859Enc(theRestoreData.theSourcePanel.theFileSystemGroupChoice.getSelectedItem()));
			theTape.setTapeID(session._tapeID);
			theTape.setTapeSeq(session._seqNo);
			theTape.setSessionNumber(session._sessNo);

			PInteger sessionEndTime = new PInteger();
			PString  conf = new PString();
			
			try
			{
				PString sPath2 = new PString();
	
				ASDB_Session aSession = new ASDB_Session(theRestoreData.theDatabaseSC);
				aSession.constructor(theRestoreData.theDatabase.objectHandler, session._tapeID, session._sessNo);
				// Only sessionEndTime is used afterwards; the other outputs share scratch holders.
				aSession.get(sPath2, sPath, nTime, nTime, sessionEndTime, sPath,
                                             sPath, conf, sPath);
				aSession.destructor();
			}
			catch(Exception ex)
			{
			}
	
			// From build 800 on, Exchange options are added when theExchangeDSGData is an
			// ExchangeDBSGData. Dismount, overwrite and mailbox options go on every session's
			// extension.
			if(theRestoreData.theBuildNo >= 800)
			{
				ASQTapeXtension tapeXtension = new ASQTapeXtension();
				tapeXtension.setSessionEndTime(sessionEndTime.value.intValue());
				theTape.optionOn(134217728); 
	
				if(theExchangeDSGData != null && theExchangeDSGData instanceof ExchangeDBSGData)
				{
					ExchangeDBSGData theData = (ExchangeDBSGData)theExchangeDSGData;
					if(theData.isDismountDB)
						tapeXtension.optionOn(4194304); 
					if(theData.isOverwriteDB)
						tapeXtension.optionOn(8388608); 
					if(theData.isMailboxResDB)
						tapeXtension.optionOn(16777216); 
	
					// The remaining options only apply to the last session
					if( j == theSESVector.size()-1 )
					{
						if(theData.isCommit)
							tapeXtension.optionOn(65536); 
						if(theData.isWaitDB)
							tapeXtension.optionOn(2097152); 
						if(theData.isExistLog)
							tapeXtension.optionOn(1048576); 
						if(theData.isMountDB)
							tapeXtension.optionOn(131072); 
					}
				}
	
				theTape.setTapeXtension(tapeXtension);
			}
	
			theTape.setSessionEndTime(sessionEndTime.value.intValue());

			// A session whose restore item lookup failed leaves the collection as it was, so this
			// reads the element already at index 0.
			theItem = (ASDB_LWRestoreItem) aVerRestoreItemColl.value.elementAt(0);
			ASQTapeItem theTapeItem = new ASQTapeItem(theItem._chunkNo.intValue(), theItem._offsetNo.intValue());
			theTapeItem.optionOn(nTreeObjectType);
			// The item path is a backslash, the node name and the stored file name; for example,
			// node SRV and "\db\x" give "\SRV\db\x".
			theTapeItem.setFileOrDir( "\\" + node.getNodeName() + theItem._fileName);
			theTape.addTapeItem(theTapeItem);
		}
	
		tapeNodeIndex++;
		return 0;
	}

	/**
	 * Mutable int holder that lets tspaceAutoSelect pass back the number of rows it skipped
	 * alongside its boolean result.
	 */
	class integerObj
	{
		int value;

		integerObj()
		{
			value = 0;
		}
		integerObj( int newValue )
		{
			value = newValue;
		}
		
		void setValue( int newValue )
		{
			value = newValue;
		}
		
		int getValue()
		{
			return value;
		}
	}

	/**
	 * Mutable flag passed into the resolvers so they can report whether anything was found while
	 * returning an error code.
	 */
	class booleanObj
	{
		boolean value;

		booleanObj()
		{
			value = false;
		}
		
		void setTrue()
		{
			value = true;
		}
		
		void setFalse()
		{
			value = false;
		}

		boolean value()
		{
			return value;
		}
	}

}
