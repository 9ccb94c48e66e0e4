/*
 * Shows the backup source tree and turns what the user checks in it into job source entries.
 * changeARCserveHost seeds one row per agent group, and tree events start worker threads that
 * re-enter run(). run() calls expandRow, which hands the row to expandWSRow (list hosts),
 * expandHostRow (log in, list top-level objects) or expandUADirRow (database login, then list a
 * directory). GraphicsHit changes check images on a row, its descendants and its ancestors, and
 * prompts for host or database credentials through dialogs that block in BackupData.waitHere and
 * pass values through the shared clipboard Vector. constructSourceNode walks the checked rows to
 * build ASQ nodes, disks and items on an ASQBackupJob; loadScript goes the other way and expands
 * and checks rows to match a loaded job. The expand, collapse and login methods are synchronized
 * on the panel because the threads share res, the path buffers and theCurrentRow.
 */
package cai.arcserve.backup;
import cai.arcserve.backend.jobscript.ASQAS400Node;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskItem;
import cai.arcserve.backend.jobscript.ASQDiskNode;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.backend.jobscript.ASQMSSQLNode;
import cai.arcserve.backend.jobscript.ASQMacNode;
import cai.arcserve.backend.jobscript.ASQNASNode;
import cai.arcserve.backend.jobscript.ASQNDSNode;
import cai.arcserve.backend.jobscript.ASQNetwareNode;
import cai.arcserve.backend.jobscript.ASQOS2Node;
import cai.arcserve.backend.jobscript.ASQOracleRMANNode;
import cai.arcserve.backend.jobscript.ASQUnixNode;
import cai.arcserve.backend.jobscript.ASQWin95Node;
import cai.arcserve.backend.jobscript.ASQWinNTNode;
import cai.arcserve.backend.jobscript.ASQWindowsNode;
import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.PUAHostColl;
import cai.arcserve.backend.usb.PUANasBuTypeColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.backend.usb.UANasBuType;
import cai.arcserve.backend.usb.UANasBuTypes;
import cai.arcserve.common.BEBifdef;
import cai.arcserve.common.BusyActionPerformer;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.FileMode;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.common.ObjectListener;
import cai.arcserve.jobmanager.DBLoginDialog;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.VerificationData;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.arcserve.login.SharedApplet;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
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
 *	SourceViewPanel
 *	This class is responsible for display the SourceViewPanel
 */
/**
 * Builds backup source entries from the tree rows: finds hidden expanded rows, creates NDS nodes,
 * builds disk item and file lists for directories, and locates agent rows by type.
 */
// SourceViewPanel renders the backup-source tree. loadScript() marks host /
// volume / directory / file rows as selected based on a loaded ASQBackupJob.
public class SourceViewPanel
extends Panel
implements Runnable {
	public static final int SET    = 1;
	public static final int TOGGLE = 2;

	// Novell NDS object types
	public static final int OT_NDS_TREE      = 25;
	public static final int OT_NDS_CONTAINER = 26;
	public static final int OT_NDS_LEAF 	 = 27;

	// GroupWise object types
	public static final int OT_GROUPWISE 		= 52;
	public static final int OT_GROUPWISE_DOMAIN = 53;
	public static final int OT_GROUPWISE_PO		= 54;

	//	holds all of the data to be passed around
	/** Contain all Data + Browsing for Backup*/
	BackupData theBackupData = null;
	//	holds the object to create and own the MlTree object
	/** The Top Level MlTree Control in Backup*/
    /* GUI Components */
	MlTree theTree = null;
	//	uah for currently running job
	UAHost theUAHost = null;
	/**
	 * Copied from BackupData.theUAHostList each time expandWSRow lists a group; expandRow refuses
	 * to expand anything while the BackupData copy is null.
	 */
	UAHostList theUAHostList;

	/**
	 * Created the first time a host login is needed and reused for every later host prompt;
	 * destroy() releases it.
	 */
	LoginDialog theLoginDialog = null;
	/**
	 * One DBLoginDialog serves every database and instance prompt. Whichever Popup method runs
	 * first creates it and fixes its title, either "Database.Login" or "Instance.Login", and later
	 * prompts reuse that instance unchanged.
	 */
	DBLoginDialog theDBLoginDialog = null;
 
	/**
	 * One scratch resource set is shared by every setValues call. It is cleared first each time so
	 * that keys from the previous row are not applied again.
	 */
	//	holds a wrapper for strings that need to be passed around
	/** res is a resource buffer used to set Tree Values */
	MlResources res = new MlResources();
	/** The Source Panel the this belongs to*/
	SourcePanel theSourcePanel;

	BusyActionPerformer theBAP = null;
	
	/**
	 * Scratch buffer in which expandWSRow assembles the fully qualified host class name; it is
	 * emptied with setLength(0) before each use.
	 */
	StringBuffer theClassName = new StringBuffer(100);  // string buffer for passing by reference
 
	//  full path for directory
	StringBuffer theFullPath = new StringBuffer(200);
	//  full path for directory
	StringBuffer theDisplayFullPath = new StringBuffer(200);

	/**
	 * Name of the source node loadScript is currently matching against host rows; for node type 13
	 * it is replaced by the node's domain before the comparison.
	 */
	String _theNodeName ;	
	/**
	 * After each login dialog this is read as user name at index 0 and password at index 1.
	 */
	// The Vector that will be my ClipBoard for transferring parameters from the dialogs
	Vector theClipboard = null;
	/**
	 * Set to false by expandHostRow when a host user name equal to BackupData.theDomainUsername is
	 * swapped back to cacheUserName.
	 */
	boolean isFirstTimeLogin = true;

	/**
	 * Written by MlTreeEventHandler just before it starts a worker thread, and read by run() to
	 * learn which row to expand, collapse or toggle.
	 */
	int theCurrentRow;

	String theEncoding = "8859_1";

	/** Names of the DB2 instances that were already authenticated **/
	Vector authInst = new Vector() ;
	/**
	 * Value that expandHostRow writes back as the host user name whenever that name equals
	 * BackupData.theDomainUsername.
	 */
	String cacheUserName = new String("");	// cache name
	/**
	 * Set to true whenever a path, file or volume named by a loaded job cannot be found in the
	 * tree, by expandRowFromRow, loadScript or expandRowFromOESVolume.
	 */
	private boolean needDeletedWarning = false;

	PopupMenu popupE;
	
	/**
	 * Reset at the start of constructSourceNode and set to true when a checked
	 * BrowserOracleRMANObject volume has been turned into a disk.
	 */
	boolean oracleRMANObjectSelected	= false;

	/**
	 * Single receiver for the [host, path] events that selectRow sends; addObjectListener replaces
	 * any earlier receiver.
	 */
	ObjectListener objListener = null;

	/**
	 * All setup is in init. It reads theClipboard and theSourcePanel from BackupData, so both must
	 * be set before the panel is constructed.
	 */
	public SourceViewPanel(BackupData theBackupData) {
		init(theBackupData);
	}

	/**
	 * Links the panel and BackupData in both directions, builds the MlTree with double buffering,
	 * default cells and the dialog font, attaches the tree and grid listeners, and fills the agent
	 * group rows through changeARCserveHost.
	 */
	private void init(BackupData theBackupData) {
		Debug.out(999, "SourceViewPanel::init() called");
		this.theBackupData = theBackupData;
		theClipboard = theBackupData.theClipboard;
		this.theBackupData.theSourceViewPanel = this;
		this.theSourcePanel = theBackupData.theSourcePanel;

		setBackground(null);      
		setLayout(new BorderLayout());
       
		theTree = new MlTree();
		res.clear();     
		res.add("doubleBuffer", true);
		res.add("cellDefaults", true);

		res.add("cellFont",BackupData.theDialogFont);
		theTree.setValues(res);

		// Tree expansion, collapse and check-image clicks arrive here; the handler records the row
		// and moves the work to a named thread that runs run().
		MlTreeEventHandler theMlTreeEventHandler = 
			new MlTreeEventHandler();
		theTree.addMlTreeListener(theMlTreeEventHandler);

		// Row selection and right clicks arrive through the grid listener instead.
		MlGridEventHandler theMlGridEventHandler = 
			new MlGridEventHandler();
		theTree.addMlGridListener(theMlGridEventHandler);

		add("Center",theTree);

		// Builds the top-level rows and selects row 0, so the panel never starts with an empty
		// tree.
		changeARCserveHost();
		Debug.out(999, "SourceViewPanel::init() finished");
	}

	/**
	 * Clears the tree and adds one level-1 row per agent group, in this order: BrowserNASWSObject,
	 * BrowserAS400WSObject (only when BEBifdef.commonbase_backup_AS400 is on), BrowserNWWSObject,
	 * BrowserUnixWSObject, BrowserWin95WSObject and BrowserWinNTWSObject. row counts up from 0, so
	 * each group lands directly after the previous one. Every group starts collapsed with image
	 * type 4.
	 */
	public void changeARCserveHost() {
		Debug.out(999, "SourceViewPanel::changeARCserveHost() called");

		int row = 0;
		BrowserObject theBO;

		// Layout stays frozen while all rows are replaced and is released only after the last
		// group has been added.
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();

		// Each group row stores its BrowserWSObject as rowUserObject; expandRow later uses the
		// class of that object to choose how the row is expanded.
		theBO = new BrowserNASWSObject(StringSet.getString("NAS.Agents"));
		theTree.addRow(
				1,
				theBO.isExpandable(),
				false,
				row,
				theBO.getImage(),
				theBO.getName(),
				4);
		// res is shared, so it is cleared before this row's settings are added; otherwise keys
		// from the previous setValues call would be applied again.
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", theBO);
		theTree.setValues(res);
		row++;

		// AS400 agents node
		if (BEBifdef.commonbase_backup_AS400) {
			theBO = new BrowserAS400WSObject(StringSet.getString("AS400.Agents"));
			theTree.addRow(
				1,
				theBO.isExpandable(),
				false,
				row,
				theBO.getImage(),
				theBO.getName(),
				4);
			res.clear();
			res.add("row", row);
			res.add("rowUserObject", theBO);
			theTree.setValues(res);
			row++;
		}

		theBO = new BrowserNWWSObject(StringSet.getString("NetWare.Agents"));
		theTree.addRow(
			1,
			theBO.isExpandable(),
			false,
			row,
			theBO.getImage(),
			theBO.getName(),
			4);
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", theBO);
		theTree.setValues(res);
		row++;

		theBO = new BrowserUnixWSObject(StringSet.getString("UNIX.Agents"));
		theTree.addRow(
			1,
			theBO.isExpandable(),
			false,
			row,
			theBO.getImage(),
			theBO.getName(),
			4);
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", theBO);
		theTree.setValues(res);
		row++;

		theBO = new BrowserWin95WSObject(StringSet.getString("Windows.95.Agents"));
		theTree.addRow(
			1,
			theBO.isExpandable(),
			false,
			row,
			theBO.getImage(),
			theBO.getName(),
			4);
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", theBO);
		theTree.setValues(res);
		row++;

		theBO = new BrowserWinNTWSObject(StringSet.getString("Windows.NT.Agents"));
		theTree.addRow(
			1,
			theBO.isExpandable(),
			false,
			row,
			theBO.getImage(),
			theBO.getName(),
			4);
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", theBO);
		theTree.setValues(res);
		row++;

		theTree.setValue("layoutFrozen", false);
		// Selecting row 0 leaves the first group highlighted after every rebuild.
		theTree.selectRow(0, true);
	}

	/**
	 * Puts the focus on row 0, then runs selectRow on the selected row, which shows its card and
	 * notifies the object listener.
	 */
	public void initialHighlight() {
		theTree.setFocus(0, 0);
		selectRow(theTree.getSelectedRow());
	}

	/**
	 * Prompts for the credentials of a BrowserOracleObject row. The clipboard is loaded with the
	 * row name, the stored user and the stored password at indexes 0 to 2 for the dialog to show,
	 * the dialog is made visible, and this worker thread is parked in waitHere until BackupData is
	 * signalled.
	 */
	protected void PopupDBLoginDialog(int selectedRow) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Database.Login"),
					false,
					theBackupData);
		}
		// pack and centre run on every call because the same dialog object is reused for every
		// prompt.
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		// Both callers, expandUADirRow and GraphicsHit, pass only rows whose user object is a
		// BrowserOracleObject, so this cast holds for them.
		BrowserOracleObject rowObject = (BrowserOracleObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		// The clipboard belongs to BackupData and every prompt uses it, so its contents are
		// replaced before each dialog is shown.
		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		theBackupData.theClipboard.addElement(rowObject.theOracleData.theDBUserName);
		theBackupData.theClipboard.addElement(rowObject.theOracleData.theDBPassword);

		theDBLoginDialog.setVisible(true);
		// waitHere blocks until the dialog releases BackupData, so the caller can read
		// theDialogReturn and the clipboard as soon as this method returns.
		theBackupData.waitHere();
		
	} //PopupDBLoginDialog()

	/**
	 * Same prompt as PopupDBLoginDialog, loaded from the row's InformixData.
	 */
	protected void PopupDBInformixLoginDialog(int selectedRow) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Database.Login"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		BrowserInformixObject rowObject =
			(BrowserInformixObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		theBackupData.theClipboard.addElement(rowObject.theInformixData.theDBUserName);
		theBackupData.theClipboard.addElement(rowObject.theInformixData.theDBPassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupDBInformixLoginDialog()

	/**
	 * Same prompt, loaded from the IngresData of a BrowserOpenIngresObject row.
	 */
	protected void PopupDBIngresLoginDialog(int selectedRow) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Database.Login"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		BrowserOpenIngresObject rowObject =
			(BrowserOpenIngresObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		theBackupData.theClipboard.addElement(rowObject.theIngresData.theDBUserName);
		theBackupData.theClipboard.addElement(rowObject.theIngresData.theDBPassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupDBIngresLoginDialog()

	/**
	 * Same prompt for a BrowserSybaseObject row; expandUADirRow and GraphicsHit copy clipboard
	 * entries 0 and 1 back into its SybaseData afterwards.
	 */
	protected void PopupDBSybaseLoginDialog(int selectedRow) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Database.Login"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		BrowserSybaseObject rowObject =
			(BrowserSybaseObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		theBackupData.theClipboard.addElement(rowObject.theSybaseData.theDBUserName);
		theBackupData.theClipboard.addElement(rowObject.theSybaseData.theDBPassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupDBSybaseLoginDialog()

	/**
	 * Same prompt for a BrowserMYSQLObject row, loaded from its MYSQLData.
	 */
	protected void PopupDBMYSQLLoginDialog(int selectedRow) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Database.Login"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		BrowserMYSQLObject rowObject =
			(BrowserMYSQLObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		theBackupData.theClipboard.addElement(rowObject.theMYSQLData.theDBUserName);
		theBackupData.theClipboard.addElement(rowObject.theMYSQLData.theDBPassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupDBMYSQLLoginDialog()

	/**
	 * Same prompt for a BrowserExchangeDocObject row, loaded from its ExchangeDocData.
	 */
	protected void PopupDBExchangeDocLoginDialog(int selectedRow) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Database.Login"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		BrowserExchangeDocObject rowObject =
			(BrowserExchangeDocObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		theBackupData.theClipboard.addElement(rowObject.theExchangeDocData.theDBUserName);
		theBackupData.theClipboard.addElement(rowObject.theExchangeDocData.theDBPassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupDBExchangeDocLoginDialog()

	/**
	 * Same prompt for a BrowserMSSQLObject row, loaded from its MSSQLData.
	 */
	protected void PopupDBMSSQLLoginDialog(int selectedRow) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Database.Login"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		BrowserMSSQLObject rowObject =
			(BrowserMSSQLObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		theBackupData.theClipboard.addElement(rowObject.theMSSQLData.theDBUserName);
		theBackupData.theClipboard.addElement(rowObject.theMSSQLData.theDBPassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupDBMSSQLLoginDialog()

	/**
	 * Takes the BrowserDB2Object itself rather than a row index, because the expanded or clicked
	 * row is usually a child of the instance while the credentials belong to the instance. If this
	 * is the first prompt of the session, the dialog is created with the instance-login titles.
	 */
	protected void PopupDBDB2LoginDialog(BrowserDB2Object rowObject) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Instance.Login"),
					StringSet.getString("Instance.Name_"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		theBackupData.theClipboard.addElement(rowObject.theDB2Data.theDBUserName);
		theBackupData.theClipboard.addElement(rowObject.theDB2Data.theDBPassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupDBDB2LoginDialog()

	/**
	 * Same prompt for a BrowserNotesObject row, loaded from its NotesData.
	 */
	protected void PopupDBNotesLoginDialog(int selectedRow) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Database.Login"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		BrowserNotesObject rowObject =
			(BrowserNotesObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		theBackupData.theClipboard.addElement(rowObject.theNotesData.theDBUserName);
		theBackupData.theClipboard.addElement(rowObject.theNotesData.theDBPassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupDBNotesLoginDialog()

	// Login dialog for a Harvest (software library) object
	protected void PopupHarvestLoginDialog(int selectedRow) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Instance.Login"),
					StringSet.getString("Instance.Name_"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		BrowserHarvestObject rowObject =
			(BrowserHarvestObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		// Harvest and OES data keep their credentials in theUserName and thePassword rather than
		// theDBUserName and theDBPassword.
		theBackupData.theClipboard.addElement(rowObject.theHarvestData.theUserName);
		theBackupData.theClipboard.addElement(rowObject.theHarvestData.thePassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupHarvestLoginDialog()

	// Login dialog for an Exchange backend database
	protected void PopupExchangeDBLoginDialog(int selectedRow) {
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Instance.Login"),
					StringSet.getString("Instance.Name_"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		BrowserExchangeDBObject rowObject = (BrowserExchangeDBObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		theBackupData.theClipboard.removeAllElements();

		// Instance Name
		theBackupData.theClipboard.addElement(rowObject.getName());
		// User Name
		theBackupData.theClipboard.addElement(rowObject.theExchangeDBData.theDBUserName);
		// User Password
		theBackupData.theClipboard.addElement(rowObject.theExchangeDBData.theDBPassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupExchangeDBLoginDialog()

	// Login dialog for an OES (Open Enterprise Server) object
	protected void PopupOESLoginDialog(int selectedRow) {
		// Same prompt for a BrowserOESObject row; the OES name goes into slot 0 for the dialog.
		if (theDBLoginDialog == null) {
			theDBLoginDialog =
				new DBLoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Instance.Login"),
					StringSet.getString("Instance.Name_"),
					false,
					theBackupData);
		}
		theDBLoginDialog.pack();
		CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);

		BrowserOESObject rowObject = (BrowserOESObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		theBackupData.theClipboard.removeAllElements();

		// Instance Name
		theBackupData.theClipboard.addElement(rowObject.getName());
		// User Name
		theBackupData.theClipboard.addElement(rowObject.theOESData.theUserName);
		// User Password
		theBackupData.theClipboard.addElement(rowObject.theOESData.thePassword);

		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupOESLoginDialog()
	
	/**
	 * Host login prompt. It records this panel as BackupData.theParentPanel and hands the host
	 * name, converted with toDefaultEnc, together with the host's HostSecurityData object straight
	 * to the LoginDialog instead of using the clipboard. It then blocks in waitHere like the
	 * database prompts.
	 */
	protected void PopupLoginDialog(int selectedRow) {
		theBackupData.theParentPanel = this;

		if (theLoginDialog == null) {
			theLoginDialog =
				new LoginDialog(
					theBackupData.theTopFrame,
					StringSet.getString("Login"),
					false,
					theBackupData);

		}
		theLoginDialog.pack();
		CheyUtil.centerWindow(theLoginDialog, theBackupData.theTopFrame);

		// The row must hold a BrowserHostObject; every caller passes a host row.
		BrowserHostObject rowObject =
			(BrowserHostObject) theTree.getRowValue(1, selectedRow, "rowUserObject");
		theLoginDialog.setHostSecurityData(
			CheyUtil.toDefaultEnc(rowObject.getName()),
			rowObject.getHostSecurityData());

		theLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupLoginDialog()

	
	/**
	 * Grid listener: a selection updates the card and path on the event thread under a wait
	 * cursor, and a right click runs SourceRightClickMenu on a thread of its own.
	 */
	class MlGridEventHandler extends MlGridAdapter {
		public void rowSelected(MlGridEvent event) {			
			theBackupData.setWaitCursor();
			// selectRow shows the card and sends the [host, path] event; the wait cursor covers
			// that work.
			selectRow(event.row);
			theBackupData.restoreCursor();
		}

		public void rowRightClicked(MlGridEvent event) {
			SourceRightClickMenu srcRightClickMenu;

			srcRightClickMenu =
				new SourceRightClickMenu(theTree, event.row, theBackupData, event);
			// The menu runs on a separate thread, so this handler returns at once.
			new Thread(srcRightClickMenu).start();

		} //rowRightClicked()
	} //MlGridEventHandler
	
	
	
	//
	// THIS IS THE MAIN FUNCTION THAT EXPANDS WORKSTATION TYPE OF ROW
	//
	
	private int expandWSRow(int wsRow)
	{

		// Lists the hosts of one agent group. The name of the group's BrowserXxxWSObject class
		// selects the matching BrowserXxxHostObject class, the host list is read for the group's
		// WS type, and one host row per usable host is inserted directly under the group. Returns
		// 0 on success, -1000 when the host class cannot be loaded or created, and -200 when
		// reading the list throws.
		Class hostClass 			= null;		
		Object objAttention			= null;
		PUAHostColl puaHostColl		= new PUAHostColl();


		BrowserWSObject BWSObj;
		String wsName;

		
		// rowUserObject is the BrowserWSObject that changeARCserveHost stored on the group row.
		BWSObj = (BrowserWSObject)theTree.getRowValue(1,wsRow,"rowUserObject");
		// The group's level; hosts are added one level deeper.
		int rowStartLevel = ((Integer)theTree.getRowValue(1,wsRow,"rowLevel")).intValue();
		// Hosts are inserted one after another, starting right below the group row.
		int hostRow = wsRow + 1;
		

		theBackupData.theBackupPanel.setTempStatus(StrConst.Retrieving_host_list);	

		try {


			// Get the hostObject type
			wsName = BWSObj.getClass().getName();
			// Worked example: for cai.arcserve.backup.BrowserUnixWSObject the text between
			// "Browser" (7 characters) and the first "WS" is "Unix", giving
			// cai.arcserve.backup.BrowserUnixHostObject. For BrowserNWWSObject the first "WS" sits
			// inside "NWWS", which gives "NW" and BrowserNWHostObject.
			wsName = wsName.substring(wsName.indexOf("Browser")+7,wsName.indexOf("WS"));
			theClassName.setLength(0);
			theClassName.append("cai.arcserve.backup.Browser");
			theClassName.append(wsName);
			theClassName.append("HostObject");
			
			// A missing host class prints the trace and returns -1000 before anything is listed.
			hostClass = Class.forName(theClassName.toString());


		}
		catch (java.lang.ClassNotFoundException e) {
			e.printStackTrace();
			return -1000;
		}		

		theBackupData.theBackupPanel.setTempStatus(StrConst.Retrieving_host_list);
		
		
		// Call ARCserve interface to retrieve host from the workstation
		try {
			/*  Get configured ARCserve hosts information  */
			
			Integer rflag = new Integer(0);
												
			// The host list object comes from BackupData and is shared; openHostList and enumerate
			// both take the group's WS type, so only hosts of that family end up in puaHostColl.
			theUAHostList = theBackupData.theUAHostList;
			theUAHostList.openHostList(BWSObj.getWSType());
			puaHostColl = new PUAHostColl();
			theUAHostList.enumerate(BWSObj.getWSType(),puaHostColl,rflag);
			
			
		}
		catch (Exception obj) {
			obj.printStackTrace();
			Debug.out(888, "SourceViewPanel -> expandRow() " + obj);

			return -200;
		}
		Debug.out(888,"Return Vector = " + puaHostColl.value);

		// Start adding the elements
		for (int i = 0; i < puaHostColl.value.size(); i++) {

			UAHost uaHost = (UAHost)puaHostColl.value.elementAt(i);
			// After the loop, theUAHost holds the last host examined, including one that was
			// skipped.
			theUAHost = uaHost;

			Debug.out(888,"Return Vector = " + uaHost.hostName + " " + uaHost.sysName + " " + uaHost.release + " " + uaHost.version + " " + uaHost.machine);

			// A host with a blank name is skipped without adding a row.
			if (uaHost.hostName.equals("")) {
				Debug.out(888, "SourceViewPanel::expandRow() -> hostname is blank");
				continue;
			}
						
			// When the group's theAgentView is 2, a host that reports platform 0 and agent version
			// 0 is treated as having no running agent and is left out.
			if (BWSObj.theWSViewData.theAgentView == 2 && uaHost.platform.intValue() == 0 && uaHost.agentVersion.intValue() == 0)
			{
				Debug.out(888, "SourceViewPanel::expandRow() -> host '" + uaHost.hostName + "' agent is not running");
				continue;
			}
			
			try {
				// For the Unix group in agent view 2, a root sessionLogin with an empty password
				// is tried as a probe; a result of -1, or any exception, drops the host.
				if (BWSObj instanceof BrowserUnixWSObject && BWSObj.theWSViewData.theAgentView == 2)  {
					
					if (uaHost.sessionLogin("root",new SString("")).intValue() == -1) {
						Debug.out(888, "SourceViewPanel::expandRow() -> host '" + uaHost.hostName + "' agent is not running");
						continue;
					}
				}
			}
			catch (Exception e) {
				Debug.out(888, "SourceViewPanel::expandRow() -> host '" + uaHost.hostName + "' exception while checking is agent running");
				continue;
			}
			

			// Instantitate object
			try {
				// newInstance needs the host class to have an accessible no-argument constructor.
				// A failure returns -1000 at once, and rows already added for earlier hosts stay
				// in the tree.
				BrowserHostObject BHostObj = (BrowserHostObject) hostClass.newInstance();
				

				BHostObj.setName(uaHost.hostName);
				BHostObj.setBackupData(theBackupData);
				try {
					// The raw name keeps the ISO 8859-1 bytes of the host name; if encoding fails
					// the raw name is simply not set.
					BHostObj.setRawName(uaHost.hostName.getBytes("8859_1"));
				}
				catch (Exception e) {
				}				
				
				// The encoding is taken from BackupData.theEncodingTable under the host's hash key
				// when a String is stored there. Otherwise BrowserNWHostObject hosts default to
				// CP850 and all other hosts to SharedApplet.langEncoding.
				Object value = theBackupData.theEncodingTable.get(BHostObj.getHashKey());
				if (value != null && value instanceof String)
					BHostObj.setEncoding((String)value);
				else
				{
					if (BHostObj instanceof BrowserNWHostObject)
						BHostObj.setEncoding("CP850");
					else					
						BHostObj.setEncoding(SharedApplet.langEncoding);
				}					
				// The UAHost from the list stays with the host object; expandHostRow, the login
				// methods and collapseRow use it for every call to that host.
				BHostObj.setUAHost(uaHost);
				

				// Only BrowserNWHostObject hosts get the NDS option, with their own name as server
				// name; every other host class has it switched off.
				if (BHostObj instanceof BrowserNWHostObject) {
					BHostObj.theNodeOptionData.theNDSOptionData.theServerName = BHostObj.getName();
					BHostObj.theNodeOptionData.theNDSOptionData.hasNDSOption = true;
				}
				else
					BHostObj.theNodeOptionData.theNDSOptionData.hasNDSOption = false;

				// Default login name shown in the login dialog: root, or Administrator for
				// BrowserWinNTHostObject and BrowserWin95HostObject.
				BHostObj.theHostSecurityData.theUserName = "root";
				if (BHostObj instanceof BrowserWinNTHostObject || BHostObj instanceof BrowserWin95HostObject)
					BHostObj.theHostSecurityData.theUserName = "Administrator";


				
				
				// Add host to tree panel
				theTree.addRow(rowStartLevel + 1,
												BHostObj.isExpandable(),
												false,
												hostRow,
												BHostObj.getImage(),
												CheyUtil.toDefaultEnc(BHostObj.getName()),
												BHostObj.getImageType());
				// The host object is attached to its row as rowUserObject; the rest of the panel
				// reaches the host through this value.
				res.clear();
				res.add("row",hostRow);
				res.add("rowUserObject",BHostObj);
				theTree.setValues(res);

				hostRow++;
			}
			catch (InstantiationException e) {
				e.printStackTrace();
				return -1000;
			}
			catch (IllegalAccessException e) {
				e.printStackTrace();
				return -1000;
			}

		}
				

		// Returns 0 even when every host was filtered out and no row was added.
		return 0;
	}	


	
	// THE MAIN FUNCTION THAT EXPANDS HOST TYPE OF ROW
	// returns 0 to indicate no error
	// returns other value to indicate error
	
	private int expandHostRow(int hostRow) 
	{
		// Expands a host row. It logs in, prompting until the login succeeds, is cancelled or ends
		// with a reported code; for NAS hosts it reads the available backup formats; then it lists
		// the host's top-level objects and adds one row per object, choosing the browser class
		// from the object type. Returns 0, also after a cancel or a reported failure, -2000 after
		// a rejected password on a retry, and -200 when a listing throws.
		Object objAttention = null;

		
		BrowserHostObject BHostObj 	= null; 
		BrowserVolumeObject BVolObj	= null;

		int loginReturn = 0;

		PUADirColl puaDirColl 	= new PUADirColl();
		
		BHostObj = (BrowserHostObject)theTree.getRowValue(1,hostRow,"rowUserObject");
		int rowStartLevel = ((Integer)theTree.getRowValue(1,hostRow,"rowLevel")).intValue();		
		// New object rows start with the host row's own image type, so they inherit its check
		// state; the object types 37 and 52 use image type 4 for their own row only.
		int tempImageType = theTree.getImageType(hostRow);
		
		int volRow = hostRow + 1;


		theBackupData.theBackupPanel.setTempStatus(StrConst.Retrieving_volume_list);

		// The host's UAHost also becomes the panel's theUAHost.
		UAHost pUAHost = BHostObj.getUAHost();
		theUAHost = pUAHost;
			
		// A host whose platform and agent version are both 0 has nothing to list, so the row is
		// left unchanged and 0 is returned.
		if (pUAHost.platform.intValue() == 0 && pUAHost.agentVersion.intValue() == 0)
			return 0;

		// A host that is already logged in goes straight to listing.
		if (BHostObj.isLogin == false) {
			// On the first pass the login attempt may be skipped and failure codes are not
			// reported; firstTry tells the passes apart.
			boolean firstTry = true;

			// retry the login until it succeeds, is cancelled or fails for good
			while (true) {
				HostSecurityData hostSecurity = BHostObj.getHostSecurityData();

				// without a password, NAS and NetWare hosts show the login dialog before the first login
				boolean needLogin;
				// needLogin is false only on the first pass, with an empty password, for a
				// BrowserNASHostObject or BrowserNWHostObject; every other case calls
				// LoginToARCserveHost before the dialog.
				if ((hostSecurity.theUserPassword != null) && (hostSecurity.theUserPassword.length() != 0))
					needLogin = true;
				else if (!firstTry)
					needLogin = true;
				else if (!(BHostObj instanceof BrowserNASHostObject) &&
						 !(BHostObj instanceof BrowserNWHostObject))
					needLogin = true;
				else
					needLogin = false;

				if (needLogin)
				{
					loginReturn = LoginToARCserveHost(hostRow); // Get Security & Secret names and do the login

					// Any code other than -1, 113 or 120 ends the loop. That includes success (0)
					// and the codes 124, 31 and -500, which are reported after the loop.
					if (loginReturn != -1 && loginReturn != 113 && loginReturn != 120)
						break;

					// give up when the Unix agent cannot be reached at all
					try {
						if (BHostObj instanceof BrowserUnixHostObject &&
							pUAHost.sessionLogin("root",new SString("")).intValue() == -1)
							break;
					}
					catch (Exception e) {
						break;
					}
				}

				// From here on the pass prepares and shows the login dialog.
				theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + CheyUtil.toDefaultEnc(BHostObj.getName()) + " ... ");

				// the domain name may have been displayed as user name;
				// make sure we are back to the original settings
				if (hostSecurity.theUserName.equals(theBackupData.theDomainUsername))
				{
					hostSecurity.theUserName = cacheUserName;
					isFirstTimeLogin = false;
				}
					
				// An empty user name or "caroot" is replaced before the prompt: the host data gets
				// root, and hosts of the two Win classes get Administrator.
				if ((hostSecurity.theUserName.length() == 0) || hostSecurity.theUserName.equals("caroot"))
				{
					BHostObj.theHostSecurityData.theUserName = "root";
					if (BHostObj instanceof BrowserWinNTHostObject || BHostObj instanceof BrowserWin95HostObject)
						hostSecurity.theUserName = "Administrator";
				}

				// From the second pass on, 113 shows an authentication message, clears the
				// password and returns -2000, and -1 shows a cannot-connect message and returns 0.
				// On the first pass these codes only lead to the prompt.
				if (!firstTry)
				{
					if (loginReturn == 113)
					{
						new MsgBox(this,StringSet.getString("Backup.Manager"),3,StringSet.getString("User.Authentication.Failed", theBackupData.theObject)).setVisible(true);
						hostSecurity.theUserPassword = "";
						return -2000;
					}
					if (loginReturn == -1)
					{
						new MsgBox(this,StringSet.getString("Backup.Manager"),3,StringSet.getString("Cannot.Connect.To.Agent", theBackupData.theObject)).setVisible(true);
						return 0;
					}
				}
				else
					firstTry = false;

				// The status line says a password is required when either field is empty, and that
				// the login failed otherwise.
				if ((hostSecurity.theUserName.equals("")) || (hostSecurity.theUserPassword.equals(""))) {
					theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);

				}
				else
				{
					theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
			
				}						

				// Reset to -1 so that a 1 left over from an earlier dialog is not read as a
				// cancel.
				theBackupData.theDialogReturn = -1;

				// popup login panel and wait
				PopupLoginDialog(hostRow);

				// dialog cancelled
				if (theBackupData.theDialogReturn == 1)
				{
					// A cancel sets the row's expanded flag to false and returns 0 without
					// listing.
					res.clear();
					res.add("row",hostRow);
					res.add("rowIsExpanded",false);
					theTree.setValues(res);
					return 0;
				}

				// Only NAS hosts try the login again straight after the dialog, stopping unless
				// the result is -1 or 113; other hosts go back to the top of the loop, which tries
				// there.
				if (BHostObj instanceof BrowserNASHostObject)  
				{
					loginReturn = LoginToARCserveHost(hostRow);
				
					if (loginReturn != -1 && loginReturn != 113) 
						break;
				}
			}
		}

		// These three codes end the expansion with a message: 124, 31, and -500, which is what
		// LoginToARCserveHost returns when sessionLogin throws.
		if (loginReturn == 124) {
			new MsgBox(this,StringSet.getString("Backup.Manager"),1,StringSet.getString("License.mismatched.", theBackupData.theObject)).setVisible(true);
			return 0;
		} 
		if (loginReturn == 31) {
			new MsgBox(this,StringSet.getString("Backup.Manager"),1,StringSet.getString("NAS.not.installed", theBackupData.theObject)).setVisible(true);
			return 0;
		}
		if (loginReturn == -500) {
			new MsgBox(this,StringSet.getString("Backup.Manager"),1,StringSet.getString("Connection.is.broken.", theBackupData.theObject)).setVisible(true);
			return 0;
		}

		// NAS hosts are asked for their supported backup types, using the host's user name and
		// password, before anything is listed.
		if (BHostObj instanceof BrowserNASHostObject) {
			
			HostSecurityData hostSecurity = BHostObj.getHostSecurityData();
			PUANasBuTypeColl puaNasBuTypeColl;
			
			try {

				// A separate UANasBuTypes backend object is built on BackupData.theUSBSC;
				// constructor() runs before openNasBuTypes and enumerate.
				UANasBuTypes pUANasBuTypes = new UANasBuTypes(theBackupData.theUSBSC);
				pUANasBuTypes.constructor();
				pUANasBuTypes.openNasBuTypes(BHostObj.getName(), hostSecurity.theUserName, new SString(hostSecurity.theUserPassword));

				puaNasBuTypeColl = new PUANasBuTypeColl();
		
				pUANasBuTypes.enumerate(puaNasBuTypeColl);
		
			}
			catch (Exception obj) {
				
				obj.printStackTrace();
				Debug.out(888, "SourceViewPanel -> expandHostRow() " + obj);
				return -200;
			}
	
			// Bit sum of the type names the host offers.
			int availNASFormat = 0;

			for (int i = 0; i < puaNasBuTypeColl.value.size(); i++) {
	
				UANasBuType nasBuType = (UANasBuType)puaNasBuTypeColl.value.elementAt(i);
		
				// Each recognised name adds its own bit: dump 0x8000000, tar 0x2000000, cpio
				// 0x4000000. A host offering dump and tar ends with 0xA000000.
				if (nasBuType.butype_name.equals("dump")) {
					availNASFormat += 0x8000000;
				}					
				else if (nasBuType.butype_name.equals("tar")) {
					availNASFormat += 0x2000000;
				}
				else if (nasBuType.butype_name.equals("cpio")) {
					availNASFormat += 0x4000000;
				}
				
				// If any offered type lacks bit 2 in attrs, isNASFILELIST is switched off for the
				// whole host, and expandUADirRow then gives every child row image type 4.
				if ((nasBuType.attrs.intValue() & 2) == 0) {
					BHostObj.theNodeOptionData.isNASFILELIST = false;
				}
			}

			// If none of the three names is offered, availNASFormat stays 0 and theFormat keeps
			// its previous value.
			BHostObj.theNodeOptionData.theFormatData.theAvailableNASFormat = availNASFormat;

			// prefer dump, then tar, then cpio
			if ((availNASFormat & 0x8000000) != 0) {
				BHostObj.theNodeOptionData.theFormatData.theFormat = 0x8000000;
			}
			else if ((availNASFormat & 0x2000000) != 0) {
				BHostObj.theNodeOptionData.theFormatData.theFormat = 0x2000000;
			}
			else if ((availNASFormat & 0x4000000) != 0) {
				BHostObj.theNodeOptionData.theFormatData.theFormat = 0x4000000;
			}
	
		}
				

		// show the card of the selected host
		if (theTree.getSelectedRow() == hostRow)
			theBackupData.theSourceCardPanel.showCard(BHostObj);
		


		
		res.clear();
		res.add("row",hostRow);
		res.add("rowIsExpanded",true);
		theTree.setValues(res);

		UADir pUADir;
		Vector vPuaDir;

		try {

			// Listing options: flag -1 and flag2 0 by default, flag2 34 for NAS hosts, flag 5 for
			// NetWare-class hosts. The empty path asks for the host's top level.
			Integer flag = new Integer(-1);
			Integer flag2 = new Integer(0);

			if (BHostObj instanceof BrowserNASHostObject)
			{
				flag2 = new Integer(34);
			}

			if (BHostObj instanceof BrowserNWHostObject)
			{
				flag  = new Integer(5);
			}

			// openDir, enumerate and closeDir run in that order on the same UAHost; enumerate
			// fills puaDirColl.
			pUAHost.openDir("",flag,flag2);
			
			puaDirColl = new PUADirColl();
			pUAHost.enumerate(puaDirColl, new Integer(0));
			vPuaDir = puaDirColl.value;
			pUAHost.closeDir();

		}
		catch(Exception obj) {
			// A listing failure refreshes the status line and returns -200 to expandRow.
			theBackupData.theBackupPanel.displayStatus();
			obj.printStackTrace();
			return -200;
		}


		

		Debug.out(888,"SourceViewPanel::LoginToARCserveHost() -> Object = " + vPuaDir);


		// Start adding the elements
		String lastDir = "///";
		Integer lastDirType = new Integer(-1);
		
		boolean hasVolume = false;		
		// Entries are handled in listing order, and volRow advances only when a row is actually
		// added.
		for (int i = 0; i < vPuaDir.size(); i++) {

			String label = "";
			String translated_label = "";			
			
			pUADir = (UADir)vPuaDir.elementAt(i);
			
			// The label starts as the listed name converted with toDefaultEnc; some types replace
			// it below.
			String displayName = CheyUtil.toDefaultEnc(pUADir.name);
			
			// Entries named Registry with type 24 and System State with type 26 get localized
			// labels, while the stored name stays as listed.
			if (displayName.equalsIgnoreCase("Registry") && pUADir.obj_type.intValue() == 24)
				displayName = StringSet.getString("Registry"); 

			if (displayName.equalsIgnoreCase("System State") && pUADir.obj_type.intValue() == 26)
				displayName = StringSet.getString("SystemState"); 

			// Entries with mode 25 or an as_flag of 0 are not shown at all.
			if (pUADir.mode.intValue() == 25 || pUADir.as_flag.intValue() == 0) 	
				continue;
	

			// an entry with the same name and a related type only adds its options to the previous object
			if (!lastDir.equals(pUADir.name) || !compareObjTypes(lastDirType.intValue(), pUADir.obj_type.intValue())) {
				
				// Worked example: "/usr" with type 0 followed by "/usr" with type 18 counts as a
				// repeat, because compareObjTypes treats 0, 17 and 18 as related. The second entry
				// only adds its disk access option to the first row's object.
				lastDir = pUADir.name;
				lastDirType = pUADir.obj_type;

				// Instantitate object
				if (pUADir.obj_type.intValue() == 46) {
					// Object type chooses the class: 46 on any host, 31 and 22 on any host, 11
					// only on BrowserUnixHostObject hosts, and the other database types only on
					// BrowserUnixHostObject hosts. These objects are created without a name, with
					// the host as parent.
					BVolObj = new cai.arcserve.backup.BrowserOracleRMANObject(null,BHostObj);
					BrowserOracleRMANObject jtmp = (BrowserOracleRMANObject)BVolObj;
					// Database types replace the label with a display name built by their data
					// class; the raw name set below is built from this label.
					displayName = OracleRMANData.MakeDisplayName(pUADir.name);
					jtmp.theOracleRMANData.theDatabaseName = pUADir.name;
					
				}
				else if (pUADir.obj_type.intValue() == 31 || 
						 pUADir.obj_type.intValue() == 22 || 
						(pUADir.obj_type.intValue() == 11 && BHostObj instanceof BrowserUnixHostObject) ) {
					BVolObj = new cai.arcserve.backup.BrowserOracleObject(null,BHostObj);
					BrowserOracleObject jtmp = (BrowserOracleObject)BVolObj;
					displayName = OracleData.MakeDisplayName(pUADir.name);
					jtmp.theOracleData.theDatabaseName = pUADir.name;
		
				}
				else if (pUADir.obj_type.intValue() == 41 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserApacheObject(null,BHostObj);
					BrowserApacheObject jtmp = (BrowserApacheObject)BVolObj;
					displayName = ApacheData.GetDisplayName();
		
				}
				else if (pUADir.obj_type.intValue() == 38 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserSambaObject(null,BHostObj);
					BrowserSambaObject jtmp = (BrowserSambaObject)BVolObj;
					displayName = SambaData.MakeDisplayName(pUADir.name);
					jtmp.theSambaData.theDatabaseName = pUADir.name;
		
				}
				else if (pUADir.obj_type.intValue() == 32 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserInformixObject(null,BHostObj);
					BrowserInformixObject jtmp = (BrowserInformixObject)BVolObj;
					jtmp.theInformixData.theDatabaseName = pUADir.name;
					
				}
				else if (pUADir.obj_type.intValue() == 19 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserOpenIngresObject(null,BHostObj);
					BrowserOpenIngresObject jtmp = (BrowserOpenIngresObject)BVolObj;
					jtmp.theIngresData.theDatabaseName = pUADir.name;
					
				}
				else if (pUADir.obj_type.intValue() == 30 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserSybaseObject(null,BHostObj);
					BrowserSybaseObject jtmp = (BrowserSybaseObject)BVolObj;
					jtmp.theSybaseData.theDatabaseName = pUADir.name;
					
				}
				else if (pUADir.obj_type.intValue() == 40 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserMYSQLObject(null,BHostObj);
					BrowserMYSQLObject jtmp = (BrowserMYSQLObject)BVolObj;
					jtmp.theMYSQLData.theDatabaseName = CheyUtil.toDefaultEnc(pUADir.name);				
				}
				
				else if (pUADir.obj_type.intValue() == 42 || pUADir.obj_type.intValue() == 44)
				{
					// Types 42 and 44 are never shown.
					continue;
				}
				else if (pUADir.obj_type.intValue() == 37 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserDB2Object(null,BHostObj);
					BrowserDB2Object jtmp = (BrowserDB2Object)BVolObj;
					jtmp.theDB2Data.theDatabaseName = pUADir.name;
					// Image type 4 applies to this one row; it is set back to the host's image
					// type right after the row is added.
					tempImageType = 4;
					
				}
				else if (pUADir.obj_type.intValue() == 14 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserNotesObject(null,BHostObj);
					BrowserNotesObject jtmp = (BrowserNotesObject)BVolObj;
					jtmp.theNotesData.theDatabaseName = pUADir.name;
					jtmp.theNotesData.theHostType = BHostObj.getHostType();
					
					
				}
				else if (pUADir.obj_type.intValue() == 53 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserOESObject(null,BHostObj);
					BrowserOESObject jtmp = (BrowserOESObject)BVolObj;
					jtmp.theOESData.theOESName = pUADir.name;
					
				}
				else if (pUADir.obj_type.intValue() == 52 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserHarvestObject(null,BHostObj);
					BrowserHarvestObject jtmp = (BrowserHarvestObject)BVolObj;
					jtmp.theHarvestData.instanceName = pUADir.name;
					tempImageType = 4;
					
				}
				else if (pUADir.obj_type.intValue() == 1 && pUADir.name.equals("dbaexsis")) {
					continue;
				}				
				else {
						
					// Only plain volumes count for hasVolume, which decides the host's image at
					// the end of the method.
					hasVolume = true;	
					BVolObj = new cai.arcserve.backup.BrowserVolumeObject(null,BHostObj);
				}		
				
				// Modify Volume Name		
				BVolObj.setName(CheyUtil.toDefaultEnc(pUADir.name));
				BVolObj.setObjType(pUADir.obj_type);
				BVolObj.setBackupData(theBackupData);
				// The listing entry stays attached to the object; a later expansion of this row
				// reads its name, type, mode and device from it.
				BVolObj.setUADir(pUADir);
				BVolObj.setHostType(BHostObj.getHostType());
				
				try {
					// The raw name holds the label's ISO 8859-1 bytes; if encoding fails the raw
					// name is left unset.
					BVolObj.setRawName(CheyUtil.to8859Enc(displayName).getBytes("8859_1"));
				}
				catch (Exception e) {
				}				
				
				// A String stored under the object's hash key sets its encoding; otherwise it
				// takes the parent host's encoding.
				Object value = theBackupData.theEncodingTable.get(BVolObj.getHashKey());
						
				if (value != null && value instanceof String)
					BVolObj.setEncoding((String)value);
				else
					BVolObj.setEncoding(BVolObj.getParent().getEncoding());

		
				// Add volume to tree panel
				if (displayName.equalsIgnoreCase(StringSet.getString("Registry")) && pUADir.obj_type.intValue() == 24)
				{
					// Registry rows of type 24 are added as non-expandable; every other row uses
					// its object's isExpandable().
					theTree.addRow(rowStartLevel + 1,
												false,
												false,
											volRow,
											BVolObj.getImage(),
											displayName,
											tempImageType);
				}						
				else
				{			
					theTree.addRow(rowStartLevel + 1,
												BVolObj.isExpandable(),
												false,
											volRow,
											BVolObj.getImage(),
											displayName,
											tempImageType);
				}
				
				// restore the image type after a database row
				if ((pUADir.obj_type.intValue() == 37 && BHostObj instanceof BrowserUnixHostObject) || (pUADir.obj_type.intValue() == 52 && BHostObj instanceof BrowserUnixHostObject))
					tempImageType = theTree.getImageType(hostRow);
		
				// The new row gets its object as rowUserObject before volRow moves on.
				res.clear();
				res.add("row",volRow);
				res.add("rowUserObject",BVolObj);
				theTree.setValues(res);
				
				volRow++;
			}


			// This part runs for every kept entry, merged repeats included, so each one can switch
			// its own access option on for the current row's object.
			UnixDiskAccessData unixDiskAccessData = BVolObj.theUnixDiskAccessData;
			
			// Options by object type: 0 switches on 8, 18 switches on 16 and records the raw
			// partition name, 17 switches on 4 and records the image name, 15 switches on 2 and
			// sets disk access 15 with snapshot level 3072, and 23 switches on 1. Other types add
			// nothing.
			switch (pUADir.obj_type.intValue()) {
				default:
					break;
					
				case 0:
					// this is the DIR
					unixDiskAccessData.optionOn(8);
					break;
					
			
				case 18:
					// this is the RAW PARTITION
					unixDiskAccessData.optionOn(16);
					BVolObj.theRawPartition = pUADir.link_name;
					BVolObj.theInfoData.addElement(StringSet.getString("Raw.Partition.Name|") + pUADir.link_name);
					break;
	
				case 17:
					// this is the IMAGE
					unixDiskAccessData.optionOn(4);
					BVolObj.theImagePartition = pUADir.link_name;
					BVolObj.theInfoData.addElement(StringSet.getString("Image.Name|") + pUADir.link_name);

					break;
	
				case 15:
					// this is the LVM
					unixDiskAccessData.optionOn(2);
					unixDiskAccessData.theDiskAccess = 15;
					unixDiskAccessData.theSnapShotLevel = 3072;
					break;
			
				case 23:
					// this is the registry
					unixDiskAccessData.optionOn(1);		
					break;			
			}			
			// Display filesystem of the volume
			Debug.out(888,"SourceViewPanel::expandRow() -> " + pUADir.name + " has option " + unixDiskAccessData.theFSFlag);
			
		}

		// When no plain volume was found, the host row gets image type 6 and is passed to
		// GraphicsHit, which copies that image type to the new child rows.
		if (hasVolume == false) {
			theTree.setImageType(hostRow,6);
			GraphicsHit(hostRow);

		}
		else if (hasVolume == true && 
				 theTree.getImageType(hostRow) == 0 && 
				 theTree.getImageState(hostRow) == 4)
		{
			// A host that does have volumes and shows image type 0 with image state 4 is reset to
			// type 0 and state 0.
			theTree.setImageType(hostRow,0);
			theTree.setImageState(hostRow,0);
		}

		return 0;
	}


	/**
	 * Expands a volume, database object or directory row. It rebuilds the host-relative path by
	 * walking up through the parents, logs into the database object the row stands for when that
	 * object needs a login, lists the path on the host, and adds the entries as child rows with
	 * one addRows call. Children of DB2 instances list /ARCHIVE LOG and /SYSCATSPACE first.
	 * Returns 0, also after a cancel or an offline message, or -200 when the listing throws.
	 */
	private int expandUADirRow(int row)
	{
		//	object to traverse the tree
		BrowserObject theCurRowObj = null;

		//	objects to hold temporary values
		UAHost uah = null;
		PUADirColl uadirSrchObject = new PUADirColl();

		Vector theDirVec;
		//	objects to hold values from the row being expanded
		BrowserUADirObject theRowDirObj = null;			//	row obj at back node (entry) of node

		int isMarkAsTableSet = 0;
		int isDB2Table = 0;

		// DB2 special handling
		int archiveLogIdx = -1;
		int archiveLogFound = 0;
		int sysCatIdx = -1;
		int sysCatFound = 0;
		int isCluster = -1;

		// The row's object is a BrowserUADirObject, a guarantee given by the dispatch in
		// expandRow.
		theRowDirObj = (BrowserUADirObject) theTree.getRowValue( 1,row , "rowUserObject" );
		int theRowLevel = ((Integer) theTree.getRowValue( 1,row , "rowLevel" )).intValue();
		int theImgType = theTree.getImageType(row);
		// Children are inserted starting directly below the row.
		int theRowIdx = row + 1;

		theBackupData.theBackupPanel.setTempStatus( StrConst.Retrieving_dir_list );
		// The parent walk below fills tmpHostObj and uah; the listing calls use them.
		BrowserHostObject tmpHostObj = null;
		theCurRowObj = theRowDirObj;
		//	clear out the directory length
		theFullPath.setLength( 0 );
		theDisplayFullPath.setLength( 0 );

		// Walks from the row up to its host and puts each name in front, so a host, then "/usr",
		// then "/local" gives "/usr/local". The host object found supplies the UAHost.
		while ( theCurRowObj != null )
		{
			//	if the node is a BrowserHostObject then stop looking further up
			if ( theCurRowObj instanceof BrowserHostObject )
			{
				tmpHostObj = (BrowserHostObject) theCurRowObj;
				uah = tmpHostObj.getUAHost();
				theUAHost = uah;
				break;
			}

			// Type-41 objects always add their names, even when they are named "/".
			if(((BrowserUADirObject) theCurRowObj).theUADir.obj_type != null &&
					(((BrowserUADirObject) theCurRowObj).theUADir.obj_type).intValue() == 41)
			{
				//	add path for rootdir
				theDisplayFullPath.insert( 0, theCurRowObj.getName() );
				//	add path for rootdir
				theFullPath.insert( 0,
					((BrowserUADirObject) theCurRowObj).theUADir.name );
			}
			else
			{					
				// A row named "/" adds nothing unless its mode is a character device, so a root
				// volume contributes nothing and the fallback below lists "/".
				if (!(theCurRowObj.getName()).equals("/"))
				{

					//	add path for rootdir
					theDisplayFullPath.insert( 0, theCurRowObj.getName() );
					//	add path for rootdir
					theFullPath.insert( 0,
						((BrowserUADirObject) theCurRowObj).theUADir.name );
				}
				
				if (theCurRowObj.getName().equals("/"))
				{
					if(FileMode.S_ISCHR(((BrowserUADirObject) theCurRowObj).theUADir.mode))
					{
						//	add path for rootdir
							theDisplayFullPath.insert( 0, theCurRowObj.getName() );

							//	add path for rootdir
						theFullPath.insert( 0,
								((BrowserUADirObject) theCurRowObj).theUADir.name );
					}
				}
			}
			theCurRowObj = theCurRowObj.getParent();
		}

		String stringbuff = theFullPath.toString();
		String theFullPathString= theDisplayFullPath.toString();

		//	fall back to the root path when nothing was collected
		if (stringbuff.equals(""))
		{
			stringbuff = "/";
			theFullPathString = "/";
		}

		Debug.out( 888,
				"SourceViewPanel::expandUADirRow() -> Full path = " +
				theFullPathString );

		// The path being listed is appended to the status line.
		theBackupData.theBackupPanel.addTempStatus( theFullPathString );
		// rNode and theMutex both refer to the expanded row's object.
		BrowserUADirObject theMutex = theRowDirObj,
		rNode = theMutex;

		UADir ud = theMutex.getUADir( );

		// The row's device number; directories on another device are dropped when the children are
		// built.
		Integer dev = ud.dev;
		OracleData odata = null;	   //	holds specific data and vars for Oracle
		SybaseData sdata = null;	   //	holds specific data and vars for Sybase
		MYSQLData mdata = null;	   //	holds specific data and vars for MySQL
		MSSQLData msdata = null;	   //	holds specific data and vars for MS SQL
		BrowserOracleObject oraObj = null;
		BrowserSybaseObject sdbobj = null;
		SybaseData theSybaseData = null;		//	holds specific data and vars for Sybase
		BrowserOracleRMANObject oracleRMANObject = null;
		OracleRMANData theOracleRMANData = null;		//	holds specific data and vars for OracleRMAN
		BrowserMYSQLObject mdbobj = null;
		MYSQLData theMYSQLData = null;	   //	holds specific data and vars for MySQL
		BrowserMSSQLObject msdbobj = null;
		MSSQLData theMSSQLData = null;	   //	holds specific data and vars for MS SQL
		BrowserUADirObject db2Obj = null;
		BrowserDB2Object db2obj = null;
		DB2Data db2data = null;
		BrowserNotesObject ndbobj = null;
		NotesData ndata = null;	   //	holds specific data and vars for Notes
		BrowserHarvestObject hdbobj = null;
		HarvestData hdata = null;	   //	holds specific data and vars for Harvest
		BrowserOESObject oesdbobj = null;
		OESData oesdata = null;	   //	holds specific data and vars for oes
		int tstret = 0;				   //	result of the last login attempt


		// While isFirstLoginAttempted is true the login call is skipped and the dialog appears at
		// once. The flag is then cleared, so later passes call LoginToARCserveDB, and the loop
		// stops on 0, 101 or 114.
		if( theRowDirObj.needDBLogin() && theRowDirObj instanceof BrowserOracleObject )
		{
			oraObj = (BrowserOracleObject) theRowDirObj;
			odata = oraObj.theOracleData;

			while( odata.isFirstLoginAttempted ||
					( ( tstret = LoginToARCserveDB( row ) ) != 0 &&
					  tstret != 101 &&
					  tstret != 114 ) )
			{
				theBackupData.theBackupPanel.setTempStatus( StrConst.Login_to_ + rNode.getName() + " ... " );
				if( odata.theDBUserName.equals( "" ) &&
					odata.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus( StrConst.Password_is_required );
				}
				else
				{
					if( !odata.isFirstLoginAttempted )
					{
						theBackupData.theBackupPanel.addTempStatus( StrConst.login_failed );
					}
				}
				// Cleared here so that the next pass tries the login the user just typed.
				odata.isFirstLoginAttempted = false;
				theBackupData.theDialogReturn = -1;
				PopupDBLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf(false) );
					theTree.setValues( res );
					return( 0 );
				}
				// The dialog's answers are copied into the object's data before the next login
				// attempt.
				odata.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				odata.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	see if the Oracle database is offline
			if( tstret == 101 )
			{
				// Code 101 marks the database offline-only, shows its card and a message, and ends
				// the expansion without listing.
				odata.isOfflineOnly = true;
				odata.isOffline = true;
				theBackupData.theSourceCardPanel.showCard( oraObj );
				theBackupData.theObject[ 0 ] = rNode.getName();
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.getString( "Database.xxx.is.offline..You.can.only.backup.this.database.using.offline.mode.", theBackupData.theObject ) );
				tmpMsgBox.setVisible( true );
				return( 0 );
			}

			// Code 114 also ends the expansion with a message and no listing.
			if( tstret == 114 )
			{
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.getString( "Oracle10g.not.using.ASM", theBackupData.theObject ) );
				tmpMsgBox.setVisible( true );
				return( 0 );
			}
			// A successful login clears offline-only and shows the object's card before the
			// listing.
			odata.isOfflineOnly = false;
			theBackupData.theSourceCardPanel.showCard( oraObj );
		}

		//  oracle RMAN
		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserOracleRMANObject )
		{
			// Same pattern for BrowserOracleRMANObject rows, except that the login is tried before
			// any prompt and only 0 and 101 end the loop.
			oracleRMANObject = (BrowserOracleRMANObject) theRowDirObj;
			theOracleRMANData = oracleRMANObject.theOracleRMANData;

			while( ( tstret = LoginToARCserveOracleRMANDB( row ) ) !=
				0 &&
				tstret != 101 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( theOracleRMANData.theDBUserName.equals( "" ) &&
					theOracleRMANData.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				theBackupData.theDialogReturn = -1;
				// The prompt for these rows is PopupOracleRMANDBLoginDialog, which fills the
				// clipboard from the row's OracleRMANData.
				PopupOracleRMANDBLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf(false) );
					theTree.setValues(res);
					return( 0 );
				}
				theOracleRMANData.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				theOracleRMANData.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	see if the OracleRMAN database is offline
			if( tstret == 101 )
			{
				// Code 101 shows an offline message and stops without listing.
				theBackupData.theBackupPanel.addTempStatus(
					StringSet.getString( "oracle.database.offline" ) );
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.getString( "oracle.database.offline" ) );
				tmpMsgBox.setVisible( true );
				return( 0 );
			}

		}

		// Any child of a BrowserDB2Object triggers this login. The login uses the instance's
		// DB2Data and the child's path, and isDB2Table later puts the special entries first.
		if( theRowDirObj.getParent() instanceof BrowserDB2Object )
		{
			isDB2Table = 1;
			db2Obj = theRowDirObj;
			db2obj = (BrowserDB2Object)theRowDirObj.getParent();
			db2data = db2obj.theDB2Data;
			// firstAttempt keeps the login-failed text off the first prompt.
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveDB2DB( row ) ) !=
				0 &&
				tstret != 101 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( db2data.theDBUserName.equals( "" ) &&
					db2data.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;
				theBackupData.theDialogReturn = -1;
				// The prompt receives the instance object, so its name and stored credentials fill
				// the dialog.
				PopupDBDB2LoginDialog( db2obj );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				db2data.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				db2data.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	see if the db2 database is offline
			if( tstret == 101 )
			{
				// The message drops the first character of the row name; for example "/SAMPLE" is
				// shown as SAMPLE.
				theBackupData.theObject[0] = rNode.getName().substring( 1 );
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.
					getString( "Database.xxx.is.either.offline,.in.a.pending.state,.or.both.LOGRETAIN.and.USEREXIT.options.are.disabled..Jobs.may.be.submitted.but.authentication.can.only.be.performed.at.job.execution.time.",
					theBackupData.theObject ),
					true );

				tmpMsgBox.setVisible( true );
				// authInst holds the instance names already dealt with. An instance not yet in it
				// gets one more prompt: a cancel there flags isOfflineDb, and an answer stores the
				// credentials and adds the instance.
				Enumeration e = authInst.elements();
				boolean found = false;

				while (e.hasMoreElements() && !found) {
					if (e.nextElement().equals(db2obj.theUADir.name)) {
						found = true;
					}
				}

				if (!found) {
					theBackupData.theDialogReturn = -1;
					PopupDBDB2LoginDialog( db2obj );
					if( theBackupData.theDialogReturn == 1 )
					{
						db2data.isOfflineOnly = true;
						db2data.isOfflineDb = true;
						res.clear();
						res.add( "row", Integer.valueOf(row) );
						res.add( "rowIsExpanded", Boolean.valueOf( false ) );
						theTree.setValues( res  );
					}
					else
					{
						db2data.theDBUserName = (String) theClipboard.elementAt( 0 );
						db2data.theDBPassword = (String) theClipboard.elementAt( 1 );
						authInst.addElement(db2obj.theUADir.name);
					}
				}
				db2data.isOfflineOnly = false;
				theBackupData.theSourceCardPanel.showCard( db2Obj );
				return( 0 );
			}

			// After a successful DB2 login the instance is added to authInst once, so the offline
			// path will not prompt for it again.
			db2data.isOfflineOnly = false;
			db2data.isOfflineDb = false;
			theBackupData.theSourceCardPanel.showCard( db2Obj );
			Enumeration e = authInst.elements();
			boolean found = false;

			while (e.hasMoreElements() && !found) {
				if (e.nextElement().equals(db2obj.theUADir.name)) {
					found = true;
				}
			}

			if (!found)
				authInst.addElement(db2obj.theUADir.name);
		}

		// Same pattern for BrowserNotesObject rows; the loop also stops on code 26.
		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserNotesObject )
		{
			ndbobj = (BrowserNotesObject) theRowDirObj;
			ndata = ndbobj.theNotesData;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveNotesDB( row ) ) !=
				0 &&
				tstret != 101 &&
				tstret != 26 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				// The password-required text appears only for user "ingres" with an empty
				// password; later passes say the login failed.
				if( ndata.theDBUserName.equals(
						"ingres" ) &&
					ndata.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;
				theBackupData.theDialogReturn = -1;
				PopupDBNotesLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				ndata.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				ndata.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	see if the Notes database is offline
			if( tstret == 101 )
			{
				// Code 101 shows the card and an offline message and ends without listing.
				theBackupData.theSourceCardPanel.showCard( ndbobj );
				theBackupData.theObject[0] = rNode.getName();
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.getString( "Database.xxx.is.offline..No.operations.are.permitted.until.a.start.database.manager.command.is.issued.", theBackupData.theObject ) );

				tmpMsgBox.setVisible( true );
				return( 0 );
			}

			//	check for login failed message
			if( tstret == 26 )
			{
				// Code 26 is reported as a failed login; the method then returns without listing.
				theBackupData.theBackupPanel.addTempStatus(
					StrConst.login_failed );
                // pause briefly before returning
                try
                {
                     Thread.sleep( 1000 );
                }
                catch ( Exception e ) {}
				return( 0 );
			}

            theBackupData.theSourceCardPanel.showCard( ndbobj );
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserHarvestObject )
		{
			// Same pattern for BrowserHarvestObject rows, using theUserName and thePassword.
			hdbobj = (BrowserHarvestObject) theRowDirObj;
			hdata = hdbobj.theHarvestData;
			boolean firstAttempt = true;

			// Code 101 ends this loop and continues to the card and listing, as success does; only
			// 26 stops the method.
			while( ( tstret = LoginToARCserveHarvest( row ) ) !=
				0 &&
				tstret != 101 &&
				tstret != 26 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( hdata.theUserName.equals( "" ) &&
					hdata.thePassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;
				theBackupData.theDialogReturn = -1;
				PopupHarvestLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				hdata.theUserName = (String) theClipboard.
					elementAt( 0 );
				hdata.thePassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	check for login failed message
			if( tstret == 26 )
			{
				theBackupData.theBackupPanel.addTempStatus(
					StrConst.login_failed );
                // pause briefly before returning
                try
                {
                     Thread.sleep( 1000 );
                }
                catch ( Exception e ) {}
				return( 0 );
			}

            theBackupData.theSourceCardPanel.showCard( hdbobj );
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserOESObject )
		{
			// Same pattern for BrowserOESObject rows, with the same handling of 26 and 101 as
			// Harvest.
			oesdbobj = (BrowserOESObject) theRowDirObj;
			oesdata = oesdbobj.theOESData;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveOES( row ) ) !=
				0 &&
				tstret != 101 &&
				tstret != 26 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( oesdata.theUserName.equals( "" ) &&
					oesdata.thePassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;
				theBackupData.theDialogReturn = -1;
				PopupOESLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				oesdata.theUserName = (String) theClipboard.
					elementAt( 0 );
				oesdata.thePassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	check for login failed message
			if( tstret == 26 )
			{
				theBackupData.theBackupPanel.addTempStatus(
					StrConst.login_failed );
                // pause briefly before returning
                try
                {
                     Thread.sleep( 1000 );
                }
                catch ( Exception e ) {}
				return( 0 );
			}

            theBackupData.theSourceCardPanel.showCard( oesdbobj );
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserSybaseObject )
		{
			// Same pattern for BrowserSybaseObject rows; 0 and 101 end the loop.
			sdbobj = (BrowserSybaseObject) theRowDirObj;
			sdata = sdbobj.theSybaseData;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveSybaseDB( row ) ) !=
				0 &&
				tstret != 101 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( sdata.theDBUserName.equals( "" ) &&
					sdata.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;
				theBackupData.theDialogReturn = -1;
				PopupDBSybaseLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				sdata.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				sdata.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	see if the Sybase database is offline
			if( tstret == 101 )
			{
				// Code 101 shows the card and an offline message and ends without listing.
				theBackupData.theSourceCardPanel.showCard( sdbobj );
				theBackupData.theObject[0] = rNode.getName();
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.getString( "Database.xxx.is.offline.", theBackupData.theObject ) );

				tmpMsgBox.setVisible( true );
				return( 0 );
			}

            theBackupData.theSourceCardPanel.showCard( sdbobj );
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserMYSQLObject )
		{
			// Same pattern for BrowserMYSQLObject rows.
			mdbobj = (BrowserMYSQLObject) theRowDirObj;
			mdata = mdbobj.theMYSQLData;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveMYSQLDB( row ) ) !=
				0 &&
				tstret != 101 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );

				if( mdata.theDBUserName.equals( "" ) &&
					mdata.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;

				theBackupData.theDialogReturn = -1;

				PopupDBMYSQLLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				mdata.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				mdata.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			if( tstret == 101 )
			{
				// Offline sets isOffline and clears isOnline; the online case below does the
				// opposite.
				mdata.isOffline = true;
				mdata.isOnline = false;
				theBackupData.theSourceCardPanel.showCard( mdbobj );
				theBackupData.theObject[0] = rNode.getName();
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.
					getString( "Database.Server.xxx.is.offline..You.can.only.backup.xxx.database.in.offline.mode.now.", theBackupData.theObject ) );

				tmpMsgBox.setVisible( true );
				return( 0 );
			}
			mdata.isOffline = false;
			mdata.isOnline = true;
			theBackupData.theSourceCardPanel.showCard( mdbobj );
		}

		if( !theRowDirObj.needDBLogin() )
		{
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserMSSQLObject )
		{
			// Same pattern for BrowserMSSQLObject rows; 101 shows the card and an offline message
			// and ends without listing.
			msdbobj = (BrowserMSSQLObject) theRowDirObj;
			msdata = msdbobj.theMSSQLData;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveMSSQLDB( row ) ) !=
				0 &&
				tstret != 101 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );

				if( msdata.theDBUserName.equals( "" ) &&
					msdata.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;

				theBackupData.theDialogReturn = -1;

				PopupDBMSSQLLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				msdata.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				msdata.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			if( tstret == 101 )
			{
				theBackupData.theSourceCardPanel.showCard( msdbobj );
				theBackupData.theObject[0] = rNode.getName();
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.
					getString( "Database.Server.xxx.is.offline..You.can.only.backup.xxx.database.in.offline.mode.now.", theBackupData.theObject ) );

				tmpMsgBox.setVisible( true );
				return( 0 );
			}
			theBackupData.theSourceCardPanel.showCard( msdbobj );
		}



		// nothing to list for entries without a mode
		if( ud.mode == null )
			return( 0 );

		// Mode-26 paths are turned from backslash form into a dotted name followed by the server.
		// Worked example: "\SRV\OU\O" splits into SRV, OU and O, and the parts after the server
		// are reversed and joined with dots to give "O.OU.\SRV".
		if( ud.mode.intValue() ==  26 )
		{
			StringTokenizer str = new StringTokenizer( stringbuff, "\\" );
			String domainN = new String();
			String serverN = str.nextToken();
			int curToken = str.countTokens();

			while( str.hasMoreTokens() )
			{
				curToken--;
				if( curToken == 0 )
				{
					domainN = str.nextToken() + domainN;
					break;
				}
				domainN = "." + str.nextToken() + domainN;
				continue;
			}
			String domainName = domainN + "." + "\\" + serverN;
			stringbuff = new String( domainName );
		}

		//	read the directory listing from the host
		try
		{
			// searchBits is -1 except on hosts of the NW class, where the row's nw_attr is passed
			// instead.
			Integer searchBits = new Integer( -1 );

			// use other searchbits if we are browsing in a netware server
			if( tmpHostObj instanceof BrowserNWHostObject )
			{
				searchBits = ud.nw_attr;
			}

			// For type-19 objects, everything from the first '[' on is removed when the path
			// contains "[CLUSTER]"; for example "/db1[CLUSTER]" lists "/db1".
			if(( theRowDirObj.getUADir()).obj_type.intValue() == 19 &&
			   stringbuff.indexOf("[CLUSTER]") != -1 )
			{
				stringbuff = stringbuff.substring(0,stringbuff.indexOf("["));
			}

			// The listing uses the expanded row's object type and device.
			uah.openDir( stringbuff,
						 searchBits,
						 ud
			.obj_type, dev );

			PUADirColl theDccHndl = new PUADirColl();

			uah.enumerate( theDccHndl, new Integer( 0 ) );
			theDirVec = theDccHndl.value;

			uah.closeDir();
		}
		catch( Exception e )
		{
			// A listing failure prints the trace and returns -200 without adding rows.
			e.printStackTrace();

			return( -200 );
		}

		Debug.out( 888,
				   "SourceViewPanel::expandUADirRow() -> Size = " +
				   theDirVec.size() + " theDirVec = " + theDirVec );

		UADir tmpDir = null;

		Vector v = new Vector();

		//	If "Show Only NSS" option is set, go thru the theDirVec vector and only
		//	copy Novell NSS volumes (nw_attr == 1) to vector v.
		if ( rNode instanceof BrowserOESObject )
		{
			boolean isNSSOnly = ((BrowserOESObject) rNode).theOESData.isShowOnlyNSS;

			v.removeAllElements();

			if ( !isNSSOnly )
			{
				// Without the NSS-only flag the whole listing is used as it is.
				v = theDirVec;
			}
			else
			{
				for (int j = 0; j < theDirVec.size(); j++)
				{
					tmpDir = (UADir)theDirVec.elementAt( j );
					if (tmpDir.nw_attr.intValue() == 1)
					{
						v.addElement( tmpDir );
					}
				}
			}
		}
		else
		{
			v = theDirVec;
		}

		BrowserUADirObject theObj = null;
		// objCol is sized for every entry. Skipped entries shift later ones down, so the unused
		// slots end up at the end and are trimmed before addRows.
		MlTreeRowDefinition[] objCol = new MlTreeRowDefinition[v.size()];

		// Finds the positions of /ARCHIVE LOG and /SYSCATSPACE so they can be emitted first; the
		// scan stops once both have been found.
		if( isDB2Table == 1 )
		{
			for( int tmpCnt=0; tmpCnt<v.size() && (archiveLogIdx == -1 || sysCatIdx == -1 ); tmpCnt++ )
			{
				UADir theUADir = (UADir) v.elementAt( tmpCnt );
				if( theUADir.name.compareTo("/ARCHIVE LOG") == 0 )
				{
					archiveLogIdx = tmpCnt;
				}
				else if( theUADir.name.compareTo("/SYSCATSPACE") == 0 )
				{
					sysCatIdx = tmpCnt;
				}
			}
		}


		// i walks the listing and j the output slot; a skipped entry does j-- so the next row
		// reuses its slot.
		int j = 0;
		for( int i = 0; i < v.size(); i++, j++ )
		{
			// Worked example: a listing of [A, /ARCHIVE LOG, /SYSCATSPACE, B] produces rows
			// /ARCHIVE LOG, /SYSCATSPACE, A, B. The first two passes emit the special entries
			// without moving i, and their own positions are passed over later.
			UADir theUADir = null;
			String displayNm;

			// DB2 special handling
			if( archiveLogIdx != -1 && archiveLogFound == 0 )
			{
				// take care of /ARCHIVE LOG directory first
				theUADir = (UADir) v.elementAt( archiveLogIdx );
				i--; // process same element once more in next iteration
				archiveLogFound = 1;
			}
			else if( sysCatIdx != -1 && sysCatFound == 0 )
			{
				theUADir = (UADir) v.elementAt( sysCatIdx );
				i--; // process same element once more in next iteration
				sysCatFound = 1;
			}
			else if( i != archiveLogIdx && i != sysCatIdx )
			{
				theUADir = (UADir) v.elementAt( i );
			}
			else
			{
				// ignore /ARCHIVE LOG and SYSCATSPACE directories here
				j--;
				continue;
			}

			displayNm = CheyUtil.toDefaultEnc( theUADir.name );

			//  skip directories that are on another file system
         if (!theUADir.dev.equals(dev) && ((theUADir.mode.intValue()) & 0040000) == 0040000)
			{
				// Only directories, which have octal mode bit 0040000, on a device other than the
				// expanded row's are dropped; files are always kept.
				Debug.out( 888,
						   "SourceViewPanel::expandRow() ->  = " +
						   theUADir.name + " is on another file system" );
				j--;
				continue;
			}

			objCol[ j ] =
				new MlTreeRowDefinition();

			// Directories, mode-26 entries and character devices become BrowserDirectoryObject
			// rows; everything else becomes a BrowserFileObject.
			if( FileMode.S_ISDIR( theUADir.mode ) ||
				theUADir.mode.intValue() == 26 ||
				FileMode.S_ISCHR(theUADir.mode) )
			{
				// New objects take the expanded row's object as parent, and the parent walks in
				// this method, selectRow and getFullPath depend on that link.
				theObj = new BrowserDirectoryObject(null, theRowDirObj);
			}
			else {
				theObj = new BrowserFileObject(null, theRowDirObj);
			}
			//	if the nas type is not nasfilelist then dont display dirs and file lists
			if( tmpHostObj instanceof BrowserNASHostObject && !tmpHostObj.theNodeOptionData.isNASFILELIST )
			{
				//	this makes it a tree leaf node
				theImgType = 4;
			}
			try
			{
				String encodedname= theUADir.name;
				// Under a type-19 parent, a directory name containing "[CLUSTER]" is cut after its
				// last ']', and both the label and the raw name use the shortened form.
				if (theRowDirObj.getUADir().obj_type.intValue() == 19 &&
					(theObj instanceof BrowserDirectoryObject) && encodedname.indexOf("[CLUSTER]") != -1)
				{
					encodedname = encodedname.substring(0,encodedname.lastIndexOf("]")+1);
					displayNm = encodedname;
				}
				theObj.setRawName( encodedname.getBytes( "8859_1" ) );
			}
			catch( Exception ex )
			{

			}
			// The object keeps the leading separator in its name; only the row label drops it.
			theObj.setName( displayNm );
			theObj.setBackupData(theBackupData);

			String unEncodedname = theUADir.name;
			theObj.setUADir(theUADir);
			theObj.setHostType(tmpHostObj.getHostType());

			// set encoding type for the new node
			Object oObj = theBackupData.theEncodingTable.get(theObj.getHashKey());
			// The encoding comes from theEncodingTable when a String is stored there, otherwise
			// from the parent.
			if(oObj != null && oObj instanceof String)
			{
				theObj.setEncoding( (String)oObj );
			}
			else
			{
				theObj.setEncoding( theObj.getParent().getEncoding() );
			}

			// Each child is defined one level below the expanded row, collapsed, with the row's
			// image type unless a rule below changes it.
			objCol[ j ].level = theRowLevel + 1;
			objCol[ j ].expands = theObj.isExpandable();
			objCol[ j ].isExpanded = false;
			objCol[ j ].image = theObj.getImage();
			objCol[ j ].imgType = theImgType;
			objCol[ j ].rowUserObject = theObj;

			// Children of a type-26 object never expand; they get image type 6 when the parent's
			// image type is 2 and 4 otherwise.
			if( theRowDirObj.getUADir().obj_type.intValue() == 26 )
			{
				if(theImgType == 2)
				{
					objCol[ j ].imgType = 6;
				}
				else
				{
					objCol[ j ].imgType = 4;
				}
				objCol[ j ].expands = false;
			}

			// Directories under a type-52 object get image type 4 and stay expandable.
			if( theRowDirObj.getUADir().obj_type.intValue() ==
				52 )
			{
				if( theObj instanceof BrowserDirectoryObject )
				{
					objCol[j].imgType = 4;
					objCol[j].expands = true;
				}
			}

			// At level 5 or deeper, type-40 entries have bit 4 ORed into their image type.
			if( objCol[ j ].level >= 5 && theUADir.obj_type.intValue() == 40 )
			{
				objCol[ j ].imgType = theImgType | 4;
			}

			// A symbolic link shows "name -> target" without the name's first character; for
			// example "/lib" linking to "/usr/lib" shows "lib -> /usr/lib".
			if( FileMode.S_ISLNK( theUADir.mode ) )
			{
				//	display the symbolic link text
				String unEncodedLinkname =  theUADir.link_name;
				String theLinkName = CheyUtil.toDefaultEnc(unEncodedLinkname);
				objCol[ j ].string = displayNm.substring( 1 ) + " -> " +
					theLinkName;
			}
			else
			{
				String str;
				if(FileMode.S_ISCHR(theUADir.mode)) //unix; special char device like printer
				{
					objCol[ j ].string = displayNm;
				}
				else if(theUADir.obj_type.intValue() == 41)
				{
					// do not decode, the name is just for the display
					objCol[ j ].string = displayNm.substring(1);
				}
				else
				{
					// Other labels are decoded from the raw bytes with the object's encoding and
					// lose their first character; if decoding fails, the converted name is used
					// instead.
					try
					{
						str = CheyUtil.doDecode(theObj.getRawName(),theObj.getEncoding());
						objCol[ j ].string = str.substring( 1 );
					}
					catch( Exception ex2 )
					{
						objCol[ j ].string = displayNm.substring( 1 );
					}
				}
			}
		}

		// Worked example: with 10 listed entries and 3 skipped, j is 7 and a 7-element copy is
		// passed to addRows.
		if( j < objCol.length )
		{
			MlTreeRowDefinition[] packedCol = new MlTreeRowDefinition[j];
			System.arraycopy( objCol, 0, packedCol, 0, j );
			objCol = packedCol;
		}

		// All children are inserted with one addRows call at the row below the expanded one.
		theTree.addRows( objCol, theRowIdx );

		return( 0 );
	}
	
	//------------------------------------------------------
	public synchronized int expandRow(int row) {
		// Common entry for expanding a row, used by the worker thread and by the path-following
		// methods. It returns -200 when there is no connection or no host list and 0 for image
		// type 1; otherwise it either only flags the row as expanded, when its children are
		// already present, or freezes the layout and dispatches on the class of the row's object.
		// Being synchronized, expansions from different threads run one at a time.
		int ret = 0;
		Debug.out(999,"SourceViewPanel::expandRow("+row+") called");
		if (!theBackupData.theClientComm.isConnected() ||
			theBackupData.theUAHostList == null)
		{
			ret = -200;
			return ret;
		}
	// we will expand subdirectories
		int imageType = theTree.getImageType(row);
		// A row whose image type is 1 is not expanded.
		if(imageType == 1)
		{
			return 0;
		}
		BrowserObject theUAObject = (BrowserObject)theTree.getRowValue(1,row,"rowUserObject");
 	
		Debug.out(888,"SourceViewPanel::expandRow("+row+") -> Row has "+theTree.countRowChildren(row) + " Children.");
		
//---------------------------------------------------------------------------------------------
	// Find the host object this row belongs to
		BrowserObject tempObj = theUAObject;
		// The owning host is looked up first because the reuse test below depends on whether it is
		// a NAS host.
		BrowserHostObject theBrowserHostObject = null;
		while(tempObj != null)
		{
			if(tempObj instanceof BrowserHostObject)
			{
				theBrowserHostObject = (BrowserHostObject)tempObj;
				break;
			}
			tempObj = tempObj.getParent();
		}
//---------------------------------------------------------------------------------------------
		if(((theTree.countRowChildren(row) > 0) || 
				(!(theUAObject instanceof BrowserWSObject) && 
				(theTree.getImageState(row) == 4))) &&
				((theTree.getImageState(row) != 4) || 
						(!(theBrowserHostObject instanceof BrowserNASHostObject) && 
						!(theUAObject instanceof BrowserDB2Object))) &&
				!(theUAObject instanceof BrowserOpenIngresObject) && 
				!(theUAObject instanceof BrowserUnixHostObject) && 
				!(theUAObject instanceof BrowserWinNTHostObject) && 
				!(theUAObject.getParent() instanceof BrowserHarvestObject) && 
				!(theUAObject instanceof BrowserHarvestObject) &&
				!(theUAObject instanceof BrowserOESObject))
		{
			// Reuse case: the row already has children, or is a non-group row in image state 4; it
			// is not a state-4 row under a NAS host or a DB2 instance; and it is none of the types
			// that always list again (OpenIngres, Unix and NT hosts, Harvest objects and their
			// children, OES objects). Only the expanded flag is set.
			res.clear();
			res.add("row", row);
			res.add("rowIsExpanded", true);
			theTree.setValues(res);
			return 0;
		}
		// The layout stays frozen during the fetch, and it is released and the status line
		// restored whatever the helper returned.
		theTree.setValue("layoutFrozen",true);
		if(theUAObject instanceof BrowserWSObject)
		{
			// Each helper returns 0 or a negative code, which goes back to the caller unchanged.
			ret = expandWSRow(row);
		}
		else if(theUAObject instanceof BrowserHostObject)
		{
			ret = expandHostRow(row);
		}
		else if(theUAObject instanceof BrowserUADirObject)
		{
			ret = expandUADirRow(row);
		}
		else
		{
			System.out.println("SourceViewPanel expandRow() -> Unknown BrowserObject");
			// -1000 means the row object is of a class this method does not expand.
			ret = -1000; //object not supported
		}

        theTree.setValue("layoutFrozen",false);
        theBackupData.theBackupPanel.displayStatus();
        Debug.out(999,"SourceViewPanel::expandRow() finished");
		return ret;
	}
	
	//------------------------------------------------------
	public synchronized int expandRowFromRow(int theRow, 
						 			   String theHostName, 
						 			   String theVolumeName, 
						 			   String thePathName, 
						 			   String theFileName, 
						 			   String theSeparator, 
						 			   boolean theNASFlag)
	{
		// Follows thePathName down from a volume or directory row. It expands rows as needed and
		// matches one separator-delimited part per level among the directory children, then checks
		// the directory reached, or finds theFileName among its file children and checks that,
		// with GraphicsHit(row, 1). A missing part is reported on the status line and returns -100
		// unless theNASFlag is set; in that case a new row for the missing directory (checked) or
		// file is created from its name alone.
		int newRow=0;
		int ret = 0;
		BrowserVolumeObject theVolumeObject = null;
		BrowserDirectoryObject theDirectoryObject = null;
		BrowserUADirObject theWksDirObject = null;
		BrowserFileObject theFileObject = null;
		BrowserUADirObject theUAObject = null;
		
		Debug.out(888,"SourceViewPanel::expandRowFromRow() -> HostName = " + theHostName + 
					" theVolumeName = " + theVolumeName +
					" thePathName = " + thePathName +
					" theFileName = " + theFileName +
					" theSeparator = " + theSeparator);
		// The start row holds either a directory or a volume; theVolumeObject stays null when the
		// walk starts from a directory.
		Object obj = theTree.getRowValue(1,theRow,"rowUserObject");
		if(obj instanceof BrowserDirectoryObject)
		{
			theDirectoryObject = (BrowserDirectoryObject)obj;
			theUAObject = theDirectoryObject;
		}
		else
		{
			theVolumeObject = (BrowserVolumeObject)obj;
			theUAObject = theVolumeObject;
		}
		
		int theRowLevel;

// Split Path in its Components
		String thePath;
		// A path of just "\" means the volume itself, so there is nothing to walk.
		if(thePathName.equals("\\"))
		{
			thePath = "";
		}
		else
		{
			thePath = thePathName;
		}
		
		int lastRow=theRow;
		int treeRow=theRow;
		// Each pass consumes one part. For example, "\a\b" with separator "\" gives "\a" and then
		// "\b", because the search for the next separator starts at index 1.
		while(thePath.length()!=0)
		{
//Row is not expandable
			if(!(Boolean)theTree.getRowValue(1,treeRow,"rowExpands"))
			{
				// A row that cannot expand means the stored path no longer fits the tree, so -100
				// is returned.
				System.out.println("SourceViewPanel::expandRowFromRow() -> Path does not exist anymore.");
				return -100;
			}
		
//Row is not expanded
			if(!(Boolean)theTree.getRowValue(1,treeRow,"rowIsExpanded"))
			{
				// Expanding here adds child rows, so the child counts below are read after it.
				expandRow(treeRow);
				res.clear();
				res.add("row",treeRow);
				res.add("rowIsExpanded",true);
				theTree.setValues(res);
			}
			
			String theStem;
			int treeIndex = thePath.indexOf(theSeparator,1);
			if(treeIndex==-1)
			{
				theStem = thePath;
			}
			else
			{
				theStem = thePath.substring(0,treeIndex);
			}

			Debug.out(888,"SourceViewPanel::expandRowFromRow() -> theStem = " + theStem);
			boolean exists = false;
			theRowLevel=((Integer)theTree.getRowValue(1,treeRow,"rowLevel")).intValue();
			
			if(theTree.countRowChildren(treeRow) != 0)
			{
				// Scans only direct children: lastRow jumps over each directory's subtree, and the
				// first file row ends the scan.
				for(lastRow=(treeRow + 1);(lastRow<=(treeRow+theTree.countRowChildren(treeRow))); /* NOTHING-increment done in the body*/)
				{
					theWksDirObject = (BrowserUADirObject)theTree.getRowValue(1,lastRow,"rowUserObject");
					if(theWksDirObject instanceof BrowserDirectoryObject)
					{
						if(((Integer)theTree.getRowValue(1,lastRow,"rowLevel")).intValue()==(theRowLevel + 1))
						{
							Debug.out(888,"SourceViewPanel::expandRowFromRow() -> theStem = " + theStem + " objName = " + theWksDirObject.getName());
//Special matching for '@' separated names
							if((treeIndex == -1) && (theSeparator.equals("@")) && 
								(theVolumeObject.getObjType() == 41))
							{
								// For a type-41 volume with the '@' separator, the last part only
								// has to start with a directory's name; the separator then becomes
								// "/" for the file part.
								int localTreeIndex = theStem.indexOf(theWksDirObject.getName());
								if(localTreeIndex == 0)
								{
									theSeparator = "/";
									theStem = theWksDirObject.getName();
									exists = true;
									break;
								}
							}
//Normal Matching
							else
							{
								int compareval;
								// Directories of a BrowserExchangeDocObject volume are compared
								// with a backslash added in front when their names lack one.
								if((theVolumeObject != null) && (theVolumeObject instanceof BrowserExchangeDocObject) && 
									(!theWksDirObject.getName().startsWith("\\")))
								{
									compareval = ("\\"+theWksDirObject.getName()).compareTo(theStem);
								}
								else
								{
									compareval = theWksDirObject.getName().compareTo(theStem);
								}
								if(compareval == 0)
								{
									exists = true;
									break;
								}
							}
						}
						lastRow = lastRow + theTree.countRowChildren(lastRow) + 1;
					}
					else //row is a File
					{
						break; //files follow the directories, so if we get here its over.
					}
				}
			}
			else
			{
				lastRow = treeRow + 1;
			}
			// A match moves the walk one level down to that directory's row.
			if(exists)
			{
				theUAObject = theWksDirObject;
				treeRow = lastRow;
			}
			else
			{
				// A missing part raises the warning flag and shows host, volume, remaining path
				// and file in the not-found status text.
				needDeletedWarning = true;
				theBackupData.theObject[0] = theHostName;
				theBackupData.theObject[1] = theVolumeName + thePath + theFileName;
				theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found",theBackupData.theObject));
				
				if(!theNASFlag)
				{
					return -100;
				}
				UADir theDirInfo = new UADir();
				theDirInfo.name = theStem;
				theDirInfo.obj_type = new Integer(0);
				// The new directory object is built from the part's name with object type 0, under
				// the current object.
				theWksDirObject = new BrowserDirectoryObject(theDirInfo.name,theUAObject);
				theWksDirObject.setBackupData(theBackupData);
				theWksDirObject.setUADir(theDirInfo);
				theUAObject = theWksDirObject;
				Image img = theUAObject.getImage();
				if(img==null)
				{
		   			img = theTree._folderImage;
				}
				
				// The created directory row is expandable, has image type 6, is made
				// grey-selectable and is checked at once.
				theTree.addRow(theRowLevel+1,true,false,lastRow,img,theUAObject.getName(),6);
				theTree.setGreySelectable(lastRow,true);
				res.clear();
				res.add("row",lastRow);
				res.add("rowUserObject",theUAObject);
				theTree.setValues(res);
				GraphicsHit(lastRow,1);
				treeRow = lastRow;
			}
			// Removes the matched part; in the '@' case the part was replaced by the directory's
			// name, so only that name's length is removed.
			thePath = thePath.substring(theStem.length());
		}
		// With no file name, the directory reached is checked.
		if(theFileName.equals(""))
		{
			Debug.out(888,"SourceViewPanel::expandRowFromRow() -> Select Directory " + theUAObject.getName());
			GraphicsHit(lastRow,1);
		}
		else
		{
			// The file name gets the separator in front, so it compares with stored child names,
			// which start with a separator.
			theFileName = theSeparator + theFileName;
//Row is not expandable
			if(!(Boolean)theTree.getRowValue(1,treeRow,"rowExpands"))
			{
				System.out.println("SourceViewPanel::expandRowFromRow() -> Path does not exist anymore.");
				return -100;
			}
		
//Row is not expanded
			if(!(Boolean)theTree.getRowValue(1,treeRow,"rowIsExpanded"))
			{
				expandRow(treeRow);
				res.clear();
				res.add("row",treeRow);
				res.add("rowIsExpanded",true);
				theTree.setValues(res);
			}
			
			Debug.out(888,"SourceViewPanel::expandRowFromRow() -> theFileName = " + theFileName);

			int exists = 0;
			theRowLevel=((Integer)theTree.getRowValue(1,treeRow,"rowLevel")).intValue();
			
			if(theTree.countRowChildren(treeRow) != 0)
			{
				// Directory children are skipped whole; file rows one level down are compared with
				// the prefixed name.
				for(lastRow=(treeRow + 1);(lastRow<=(treeRow+theTree.countRowChildren(treeRow))); /* NOTHING-increment done in the body*/)
				{
					BrowserUADirObject theRowObject = (BrowserUADirObject)theTree.getRowValue(1,lastRow,"rowUserObject");
					if(theRowObject instanceof BrowserDirectoryObject)
					{
						lastRow = lastRow + theTree.countRowChildren(lastRow) + 1;
					}
					else //row is a File
					{
						boolean localExpanded = false;
						if(((Integer)theTree.getRowValue(1,lastRow,"rowLevel")).intValue()==(theRowLevel + 1))
						{
							Debug.out(888,"SourceViewPanel::expandRowFromRow() -> theFileName = " + theFileName + " objName = " + theRowObject.getName());
							int compareval = theRowObject.getName().compareTo(theFileName);
							// A file that sorts below the wanted name still matches when the
							// wanted name starts with a backslash and both agree after their first
							// character; for example, a row "/x" matches "\x".
							if((compareval<0) && (theFileName.startsWith("\\")) && 
	    						(theRowObject.getName().regionMatches(1,theFileName,1,theFileName.length()-1)))
	    					{
								compareval = 0;
	    					}
							
							if(compareval == 0)
							{
								exists = 1;
								localExpanded = true;
								break;
							}
						}
						if(!localExpanded)
						{
							lastRow = lastRow + theTree.countRowChildren(lastRow) + 1;
						}
					}
				}
			}
			else
			{
				lastRow = treeRow + 1;
			}
			if(exists!=0)
			{
				// A file that is found is checked, and the method returns 0.
				GraphicsHit(lastRow,1);
				return ret;
			}
			// A missing file is reported in the same way as a missing directory.
			theBackupData.theObject[0] = theHostName;
			theBackupData.theObject[1] = theVolumeName + thePath + theFileName;
			theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found",theBackupData.theObject));
	
			if(!theNASFlag)
			{
				return -100;
			}
			UADir theFileInfo = new UADir();
			theFileInfo.name = theFileName;
			theFileInfo.obj_type = new Integer(0);
			theFileObject = new BrowserFileObject(theFileInfo.name,theUAObject);
			theFileObject.setBackupData(theBackupData);
			theFileObject.setUADir(theFileInfo);
			
			// A missing file gets a new row with image type 4, but unlike a missing directory it
			// is not checked here.
			theTree.addRow(theRowLevel+1,theFileObject.isExpandable(),false,lastRow,theFileObject.getImage(),theFileObject.getName(),4);
			
			res.clear();
			res.add("row",lastRow);
			res.add("rowUserObject",theFileObject);
			theTree.setValues(res);
		}
		return ret;		
	}

    /**
     * Finds host, disk and path by name, expanding rows along the way, then selects and focuses
     * the row reached and returns its index. Hosts under groups already in the tree are searched
     * first, then each unexpanded group is expanded in turn. The disk is matched by its exact name
     * or, when the disk name is empty, by the child with the longest name that starts the path.
     * Returns -100 when something is not found and -200 without a connection or host list.
     */
    public synchronized int expandRow(
	String theHostName, String theDiskName,
	String theUPath,
	boolean check_lazy_eval, boolean select_the_row,
	boolean create_missing_node)
    {

	Debug.out(999,
	    "SourceViewPanel::expandRow(" + theHostName + ", " + theDiskName +
	    ", " + theUPath + ") called");

	String theStem = null;
	BrowserHostObject theHostObj = null;		
	BrowserVolumeObject currentVolObject = null;
	BrowserObject currentObj = null;
	int theHostIndex;
	// Separator rules: "/" by default, "\" for hosts other than BrowserUnixHostObject,
	// BrowserNASHostObject and BrowserMacHostObject, "@" under a type-41 disk, and ":" under a
	// BrowserMYSQLObject.
	String the_pathseparator = "/";

	// Used in the not-found messages; for example, disk "/home" and path "/u" are reported as
	// "/home/u".
	String the_originalPath = theDiskName + theUPath;

	int theNewRow = -1;
	boolean the_IsMac = false;
	boolean the_IsTree = false;

	if(theBackupData.theClientComm.isConnected()) {

	    if(theBackupData.theUAHostList != null) {

		//need to handle Disk node creation, if missing

		boolean found_host = false;
		int i, j;

		// find the host in the tree

		theHostIndex = ((Integer)theTree.getValue("rows")).intValue();

		// First pass: group rows are stepped over one at a time and each host's subtree is jumped,
		// so only host rows already in the tree are compared.
		for(i = 0; i < theHostIndex; ++i) {
		    currentObj = (BrowserObject)theTree.getRowValue(1,i,"rowUserObject");

		    if(currentObj instanceof BrowserWSObject)
			continue;

		    theHostObj = (BrowserHostObject)currentObj;

		    Debug.out(888,
			"SourceViewPanel::expandRow() -> Host = " + theHostName +
			" objName = " + currentObj.getName());


		    if(theHostName.equals(CheyUtil.toDefaultEnc(currentObj.getName()))) {

			found_host = true;
			if(currentObj instanceof BrowserUnixHostObject || currentObj instanceof BrowserNASHostObject || currentObj instanceof BrowserMacHostObject){
			    the_pathseparator = "/";
			} else {
			    the_pathseparator = "\\";
			}
			break;
		    }

		    i += theTree.countRowChildren(i);
		}

		if(found_host == false) {

		    // didn't find the host in the tree

		    // do a lazy evaluation, if needed, on the
		    // parents ....

		    i = 0;
		    // Second pass: each unexpanded group is expanded and its new children are checked for
		    // the host; groups that are already expanded are skipped whole. After an unsuccessful
		    // expansion, continue revisits the same index, and because the group is now expanded
		    // it is skipped.
		    while(i < ((Integer)theTree.getValue("rows")).intValue()) {
			currentObj = (BrowserObject)theTree.getRowValue(1,i,"rowUserObject");
			if(currentObj instanceof BrowserWSObject) {

			    if(!((Boolean)theTree.getRowValue(
				1,i,"rowIsExpanded")).booleanValue()) {

				// we only need to expand nodes
				// that have not been expanded yet ...

				expandRow(i);
				// With check_lazy_eval the expanded flag is also set explicitly after expandRow.
				if(check_lazy_eval) {
				    res.clear();
				    res.add("row", i);
				    res.add("rowIsExpanded", true);
				    theTree.setValues(res);
				}

				// did the last expansion
				// pick up the host?

				for(j = 1; j <= theTree.countRowChildren(i); ++j) {
				    currentObj = (BrowserObject)theTree.getRowValue(1,i+j,"rowUserObject");

				    Debug.out(888,
					"SourceViewPanel::expandRow() -> Host = " + theHostName +
					" objName = " + currentObj.getName());

				    if(theHostName.equals(CheyUtil.toDefaultEnc(currentObj.getName()))) {
					if(currentObj instanceof BrowserUnixHostObject || currentObj instanceof BrowserNASHostObject || currentObj instanceof BrowserMacHostObject){
					    the_pathseparator = "/";
					} else {
					    the_pathseparator = "\\";
					}
					found_host = true;
					// i now points at the host's row.
					i += j;
					break;
				    }
				}

				// if we have picked up the host, then
				// stop searching ...

				if(found_host)
				    break;

				// the node is expanded now, so the next
				// pass skips past it ...

				continue;
			    }

			    // node has already been expanded, so
			    // skip past it ...

			    i += theTree.countRowChildren(i) + 1;
			}
		    }
		} else {
		    // The host was found on the first pass.
		    Debug.out(888,
			"SourceViewPanel::expandRow() found the host");

		    // if we have to select the host, then
		    // there is nothing else to do, so exit ...

		    if(the_originalPath.length() == 0) {
			if(select_the_row)
			    GraphicsHit(i, 1);                              
			return(0);
		    }
		}

		if(found_host == false) {
		    return(-100);
		}

		// to handle Disk mismatched below, track max length
		// of partial disk match 

		int maxLen = 0;
		// The best disk match so far, used when the disk name is empty.
		int maxLenRow = -1;
		String thePathName = theUPath;
		int myLevel;

		// From here on i is the host row and its direct children are scanned.
		if(the_originalPath.length() != 0) {

		    // i is pointing to the host

		    if(!((Boolean)theTree.getRowValue(1,i,"rowIsExpanded")).booleanValue()) {

			// node has not been expanded yet, so expand it

			expandRow(i);
			if(check_lazy_eval) {
			    res.clear();                         
			    res.add("row", i);
			    res.add("rowIsExpanded", true);
			    theTree.setValues(res);
			}                 
		    }

		    // The host's level, used when a missing disk row has to be created.
		    myLevel =  ((Integer)theTree.getRowValue(1,i,"rowLevel")).intValue();

		    // scan the children of the host

		    for(j = 1; j <= theTree.countRowChildren(i); ++j) {

			currentObj = (BrowserObject)theTree.getRowValue(1,i+j,"rowUserObject");

			// if path is root path and the name is
			// "/" then the need to do special handling ...

			if(currentObj.name.equals("/") && theUPath.equals("/")) {

			    // we consider the match anyway and
			    // so we want to let the disk match
			    // routine below capture the name ...

			    found_host = true;
			    // A child named "/" matches a path of "/" directly and ends the scan.
			    maxLen = currentObj.getName().length();
			    maxLenRow = i+j;
			    theNewRow = maxLenRow;
			    break;
			}

			Debug.out(888,"SourceViewPanel::expandRow() -> thePathName = " + thePathName + " objName = " + currentObj.getName());


			// Worked example: with no disk name and the path "/home/u", children "/" and "/home"
			// both start the path; "/home" wins with length 5, and "/u" is left to walk.
			if(theDiskName.equals("")) {

			    if(thePathName.startsWith(currentObj.getName()) && currentObj.getName().length() > maxLen) {
				maxLen = currentObj.getName().length();
				maxLenRow = i+j;
				theNewRow = maxLenRow;
			    }
			    j += theTree.countRowChildren(i+j);
			    continue;
			}

			else {

			    // note that the path may also be a
			    // 'disk'

			    if(!theDiskName.equals(currentObj.getName())) {
				j += theTree.countRowChildren(i+j);
				continue;
			    }
			
			    // With a disk name, the first child whose name is exactly equal wins.
			    maxLen = currentObj.getName().length();
			    maxLenRow = i+j;
			    theNewRow = maxLenRow;
			    Debug.out(888,"SourceViewPanel::expandRow() -> Got DiskName = " + theDiskName);
			    break;
			}
		    }

		    if(maxLenRow != -1) {

			// found the best disk match

			i = maxLenRow;

			// note that the disk may also be the
			// path so we need to select the right
			// portion of the path ...

			if(maxLen >= 1 || thePathName.equals("/")) {
			    if(theDiskName.equals("")) {
				currentObj = (BrowserObject)theTree.getRowValue(1,i,"rowUserObject");
				// A plain volume matched with length 1, the "/" volume, keeps the whole path; any
				// other match has its name cut off the front of the path.
				if(currentObj instanceof BrowserVolumeObject && currentObj.getCard().equals("Volume") && maxLen == 1) {
				} else
				    thePathName = thePathName.substring(maxLen);
			    }
			}
		    } else {

			// when we get here, we didn't find a match

			theBackupData.theObject[0] = theHostName;
			theBackupData.theObject[1] = the_originalPath;
			theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found",theBackupData.theObject));
			Debug.out(888,"SourceViewPanel::expandRow() -> DiskName " + theDiskName + " not found.");

			if(create_missing_node && !theDiskName.equals("")) {

			    // didn't find the UADir, so add it

			    UADir tmpUADir = new UADir();
			    // With create_missing_node and a disk name, a new volume row is added after the
			    // host's last child, and the walk goes on from the host row.
			    tmpUADir.name = theDiskName;
			    tmpUADir.obj_type = new Integer(0);
			    currentVolObject = new BrowserVolumeObject(tmpUADir.name,theHostObj);
			    currentVolObject.setBackupData(theBackupData);
			    currentVolObject.setUADir(tmpUADir);

			    theTree.addRow(
				myLevel + 1, currentVolObject.isExpandable(),
				false, i+j, currentVolObject.getImage(),
				currentVolObject.getName(), 4);

			    res.clear();
			    res.add("row", i+j);
			    res.add("rowUserObject", currentVolObject);
			    theTree.setValues(res);

			} else
			    return -100;
		    }
		}

		// The matched disk's object type changes how the path is walked: 41 switches to '@'
		// separators and 53 switches to the tree-style walk.
		if(theNewRow > 0) {

		    // check whether the matched disk is a
		    // Macintosh folder or a tree object

		    currentVolObject = (BrowserVolumeObject)
			theTree.getRowValue(
			1, theNewRow, "rowUserObject");

		    // Macintosh Folder ...
		    if(currentVolObject.getObjType() == 41)
			the_IsMac = true;
		    else if(currentVolObject.getObjType() == 53)
			the_IsTree = true;

		}

		// if it is a Macintosh folder,
		// then the path separator is
		// an '@' ...

		if(the_IsMac)
		    the_pathseparator = "@";

		// Walks one part per pass until the path is empty or just "/"; tree-style disks keep
		// walking even on "/".
		while((thePathName.length() != 0 && !thePathName.equals("/")) || (thePathName.length() != 0 && the_IsTree)) {

		    // A row that cannot expand ends the walk at that row.
		    if(!((Boolean)theTree.getRowValue(1,i,"rowExpands")).booleanValue())
			break;

		    // if the node has not been expanded yet, 
		    // then expand it ...

		    if(!((Boolean)theTree.getRowValue(1,i,"rowIsExpanded")).booleanValue()) {
			expandRow(i);
			if(check_lazy_eval) {
			    res.clear();
			    res.add("row", i);
			    res.add("rowIsExpanded", true);
			    theTree.setValues(res);
			}				                         
		    }

		    // Tree-style disks first pick the child with the longest name that starts the
		    // remaining path, in the same way as the disk match above, and select that child when
		    // the path is used up.
		    if(the_IsTree == true) {
			int maxLen1 = 0;
			int maxLenRow1 = -1;
			int theNewRow1 = -1;
			myLevel =  ((Integer)theTree.getRowValue(1,i,"rowLevel")).intValue();

			for(j = 1; j <= theTree.countRowChildren(i); ++j) {

			    currentObj = (BrowserObject)theTree.getRowValue(1,i+j,"rowUserObject");

			    if(theDiskName.equals("")) {
				if(thePathName.startsWith(currentObj.getName()) && !thePathName.equals("/")) {
				    if(currentObj.getName().length() > maxLen1) {
					maxLen1 = currentObj.getName().length();
					maxLenRow1 = i+j;
					theNewRow1 = maxLenRow1;
				    }
				} else if(currentObj.name.equals("/") && thePathName.equals("/")){
				    maxLen1 = currentObj.getName().length();
				    maxLenRow1 = i+j;
				    theNewRow1 = maxLenRow1;
				}
				j += theTree.countRowChildren(i+j);
				continue;
			    }

			    else {

				// note that the path may also be a
				// 'disk'

				if(!theDiskName.equals(currentObj.getName())) {
				    j += theTree.countRowChildren(i+j);
				    continue;
				}
				    
				maxLen1 = currentObj.getName().length();
				maxLenRow1 = i+j;
				theNewRow1 = maxLenRow1;
				break;
			    }
			}

			if(maxLenRow1 != -1) {

			    // found the best disk match

			    // note that the disk may also be the
			    // path so we need to select the right
			    // portion of the path ...

			    if(maxLen1 >= 1 || thePathName.equals("/")) {
				if(theDiskName.equals("")) {
				    currentObj = (BrowserObject)theTree.getRowValue(1,maxLenRow1,"rowUserObject");
				    thePathName = thePathName.substring(maxLen1);
				}
			    }

			    // The walk continues from the chosen child.
			    i = maxLenRow1;

			    if(thePathName.equals(""))
				{
				    theTree.selectRow(i, false);
				    theTree.setFocus(i, 0);
				}

			    // The child is expanded only when there is still path left to walk.
			    if(!((Boolean)theTree.getRowValue(1,i,"rowIsExpanded")).booleanValue() && !thePathName.equals("")) {
				expandRow(i);
				if(check_lazy_eval){
				    res.clear();
				    res.add("row", i);
				    res.add("rowIsExpanded", true);
				    theTree.setValues(res);
				}
			    }
			} else {

			    // when we get here, we didn't find a match

			    theBackupData.theObject[0] = theHostName;
			    theBackupData.theObject[1] = the_originalPath;
			    theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found",theBackupData.theObject));
			    Debug.out(888,"SourceViewPanel::expandRow() -> DiskName " + theDiskName + " not found.");

			    // A missing child under a tree-style disk is handled in the same way as a missing
			    // disk at host level.
			    if(create_missing_node && !theDiskName.equals("")) {

				// didn't find the UADir, so add it

				UADir tmpUADir = new UADir();
				tmpUADir.name = theDiskName;
				tmpUADir.obj_type = new Integer(0);
				currentVolObject = new BrowserVolumeObject(tmpUADir.name,theHostObj);
				currentVolObject.setBackupData(theBackupData);
				currentVolObject.setUADir(tmpUADir);

				theTree.addRow(
				    myLevel + 1, currentVolObject.isExpandable(),
				    false, i+j, currentVolObject.getImage(),
				    currentVolObject.getName(), 4);


				res.clear();
				res.add("row", i+j);
				res.add("rowUserObject", currentVolObject);
				theTree.setValues(res);

			    } else
				return -100;
			}
		    }

		    // Under a BrowserMYSQLObject the rest of the path is split on ':'.
		    if(currentVolObject instanceof BrowserMYSQLObject) {
			the_pathseparator = ":";               
		    }

		    int pos1 = -1;

		    // The part is everything up to the next separator after the first character.
		    pos1 = thePathName.indexOf(the_pathseparator,1);

		    if(pos1 == -1)
			theStem = thePathName;
		    else
			theStem = thePathName.substring(0,pos1);

		    myLevel =  ((Integer)theTree.getRowValue(1,i,"rowLevel")).intValue();
		    // found_host is reused here as the flag that a child matched at this level.
		    found_host = false;

		    Debug.out(888,"SourceViewPanel::expandRow() -> theStem = " + theStem);

		    // scan the children of the node

		    for(j = 1; j <= theTree.countRowChildren(i); ++j) {

			currentObj = (BrowserObject)theTree.getRowValue(1,i+j,"rowUserObject");

			Debug.out(888,"SourceViewPanel::expandRow() -> theStem = " + theStem + " objName = " + currentObj.getName());                                                                     

			// Under an '@' disk, the last part only has to start with the child's name; the rest
			// of the path then uses '/'.
			if (pos1 == -1 && the_pathseparator.equals("@") && the_IsMac) {
			    // parent is a mac disk
				
			    if(theStem.indexOf(currentObj.getName()) != 0) {
				j += theTree.countRowChildren(i+j);
				continue;
			    }
				
				
			    thePathName = thePathName.substring(currentObj.getName().length());
			    the_pathseparator = "/";
			    i += j;
			    found_host = true;
			    break;
			}
			else {
				
			    // Tree-style and normal disks both need an exact match of the part. The part is
			    // removed from the path and i moves to the matching child.
			    if(the_IsTree) {
				if(!theStem.equals(currentObj.getName())) {
				    j += theTree.countRowChildren(i+j);
				    continue;
				}
					
				thePathName = thePathName.substring(theStem.length());
				i += j;
				found_host = true;
				break;
			    }

			    else {
				if(!theStem.equals(currentObj.getName())) {
				    j += theTree.countRowChildren(i+j);
				    continue;
				}
				    
				thePathName = thePathName.substring(theStem.length());
				i += j;
				found_host = true;
				break;
			    }
			}
		    }

		    // No child matched the part, so -100 is returned after the not-found status.
		    if(found_host == false) {

			// didn't find a match
				
			theBackupData.theObject[0] = theHostName;
			theBackupData.theObject[1] = the_originalPath;
			theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found",theBackupData.theObject));
			return -100;
		    }
		}

		// select the row ...

		if(!theTree.rowIsVisible(i)) {
                    // When the target row is off screen, it is scrolled so that it sits about five
                    // rows from the top.
                    res.clear();            
                    res.add("scrollRow",  i > 5 ? i - 5 : 0);
                    theTree.setValues(res);
		}

		theTree.selectRow(i, false);
		theTree.setFocus(i, 0);

		// select_the_row also checks the row with GraphicsHit(i, 1).
		if(select_the_row)
		    GraphicsHit(i, 1);

		theBackupData.theBackupPanel.displayStatus();

		// The card of the row reached is shown.
		if(found_host == true) {
		    currentObj = (BrowserObject)theTree.getRowValue(1,i,"rowUserObject");
		    theBackupData.theSourceCardPanel.showCard(currentObj);
		}

		Debug.out(999, "SourceViewPanel::expandRow() finished");

		// Returns the index of the row reached.
		return(i);
	    }


	    else {
		return(-200);
	    }
	}

	else {
	    return(-200);
	}
    }

    /**
     * Mode 2 toggles the row's check image; the loaders use mode 1, which always checks.
     */
    public final void GraphicsHit(int rowClicked) {
	GraphicsHit(rowClicked, 2);
    }


    /**
     * Removes every row below the collapsed row, so the next expansion lists the children again.
     * Collapsing a group row first logs out each logged-in host under it, ignoring logout errors.
     */
    protected synchronized void collapseRow(int collapseThisRow)
    {
	Debug.out(999,
	    "SourceViewPanel::collapseRow(" + collapseThisRow + ") called");

	if(theTree.getImageType(collapseThisRow) == 1) {
	    // can't collapse the 'leaf' node

	    return;
	}

	int myRowSpan = theTree.countRowChildren(collapseThisRow);
	if(myRowSpan == 0) {
	    // can't collapse the 'empty' node

	    return;
	}

	// logout of win hosts that are logged in ...

	BrowserHostObject theCurrentObj;
	UAHost theHost;
	BrowserObject theRowUserObj = (BrowserObject)theTree.getRowValue(1,collapseThisRow,"rowUserObject");
	if(theRowUserObj instanceof BrowserWSObject) {
	    // Steps from host to host by jumping each host's subtree.
	    for(int i = collapseThisRow+1; i <= (collapseThisRow + myRowSpan); i += theTree.countRowChildren(i) + 1) {
		theCurrentObj = (BrowserHostObject)theTree.getRowValue(1,i,"rowUserObject");
		if(theCurrentObj.isLogin) {
		    try {
			theHost = theCurrentObj.getUAHost();
			theHost.sessionLogout();
			theCurrentObj.isLogin = false;
			Debug.out(888,"SourceViewPanel::collapseRow() -> Host " + theHost.hostName + " is logged out");			
		    } catch(Exception ex) {}
		}
	    }
	}

	// offset into tree to delete the right number of children

	theTree.setValue("layoutFrozen", true);

	// Deletes only the descendants; the row itself stays.
	theTree.deleteRows(1, collapseThisRow + 1, myRowSpan);

	theTree.setValue("layoutFrozen", false);
    }

    /**
     * Shows the row's card, then rebuilds its path from the row up to the nearest host or group
     * and sends an ObjectEvent with [host name, path]. For a group row, the event carries two
     * empty strings.
     */
    protected void selectRow(int selectedRow)
    {
	CardLayout theSourceCardLayout = theBackupData.theSourceCardLayout;
	ShowCardPanel theSourceCardPanel = theBackupData.theSourceCardPanel;
	int sourceCurrentCard = -1;

	Debug.out(888, "SourceViewPanel::selectRow(" + selectedRow + ") called");

	BrowserObject currentObj = (BrowserObject)theTree.getRowValue(1,selectedRow,"rowUserObject");                        

	Debug.out(888, "SourceViewPanel::selectRow() -> CurrentObj = " + currentObj + " -> Card = " + currentObj.getCard());

	theSourceCardPanel.showCard(currentObj);

	BrowserObject currentRowObj = currentObj;

	// below reconstructs the full path corresponding to selected
	// tree node

	theFullPath.setLength(0);

	// Walks up until a host or group object, putting each decoded name in front.
	while((currentRowObj != null) && ((!(currentRowObj instanceof BrowserHostObject)) && (!(currentRowObj instanceof BrowserWSObject))))
            {

		// Registry and System State use their localized names in the path.
		if(currentRowObj.getName().equalsIgnoreCase("Registry")) {
		    theFullPath.insert(0, StringSet.getString("Registry"));
		}
		else if(currentRowObj.getName().equalsIgnoreCase("System State")) {
		    theFullPath.insert(0, StringSet.getString("SystemState"));
		}
		else {
		    try {
			String thisPath = CheyUtil.doDecode(currentRowObj.getRawName(), currentRowObj.getEncoding());

			// A '/' is put between two parts only when neither starts with a separator and both
			// are longer than one character. For example, "sys" above "tab" gives "sys/tab", while
			// "/usr" above "/lib" gives "/usr/lib".
			if (theFullPath != null && theFullPath.length() > 1 && !theFullPath.toString().startsWith("/")
			    && !theFullPath.toString().startsWith("\\") && thisPath != null && thisPath.length() > 1
			    && !thisPath.startsWith("/") && !thisPath.startsWith("\\")) {

			    theFullPath.insert(0,CheyUtil.doDecode(currentRowObj.getRawName(), currentRowObj.getEncoding()) + "/");

			} else {
			    // BrowserMSSQLObject rows use their name rather than the decoded raw name.
			    if (currentRowObj instanceof BrowserMSSQLObject)
				theFullPath.insert(0,currentRowObj.getName());
			    else
				theFullPath.insert(0,CheyUtil.doDecode(currentRowObj.getRawName(), currentRowObj.getEncoding()));
			}
		    }
		    catch (Exception ex) {
			// If decoding fails, the plain name is used for that part.
			theFullPath.insert(0,currentRowObj.getName());                                       
		    }
		}
		currentRowObj = currentRowObj.getParent();
            }
	
	// A trailing separator is removed when the path is longer than two characters.
	if (theFullPath != null && theFullPath.length() > 2 && (theFullPath.toString().endsWith("/")
	    || theFullPath.toString().endsWith("\\"))) // remove the last "/" from the path.
            theFullPath.deleteCharAt(theFullPath.length() - 1);

	String fullPathStr = theFullPath.toString();

	Vector returnedData = new Vector(2);
	

	// if they clicked on the host name, then don't return the
	// children ...

	if(currentRowObj instanceof BrowserHostObject) {
            // Below a host, the first element is the host name and the second is the path.
            returnedData.addElement(((BrowserHostObject)currentRowObj).getName());

	    // A path starting with "//" loses one leading slash and one starting with "///" loses two;
	    // for example "//a" and "///a" both become "/a".
	    if (fullPathStr.length() >= 2 && fullPathStr.substring(0,2).equals("//")) {
		if (fullPathStr.length() >= 3 && fullPathStr.substring(2,3).equals("/"))
		    fullPathStr = fullPathStr.substring(1);
		returnedData.addElement(fullPathStr.substring(1));
	    }
	    else
		returnedData.addElement(fullPathStr);
        }
	else {
           returnedData.addElement("");
           returnedData.addElement("");
	}

	Debug.out(888, "SourceViewPanel::selectRow() -> Full path = " + fullPathStr);

	processObjectEvent(
	    new ObjectEvent(this,0,returnedData));
    }
	
	/**
	 * Handles a click on the check image of a tree row.
	 */
	public final void GraphicsHit(int thisRow, int attemptedImageType)
	{
		//************ Set up **************************
		boolean bTryLoginNow = false;
		// Changes the check image of a row and spreads the change. Mode 1 forces image 2; mode 2
		// turns 0 into 2, 1 into 2 and 2 into 0. A change from 0 to 2 on a host or database row
		// first logs in and prompts until the login succeeds or is cancelled. The new image is
		// copied to every descendant; ancestors are set to 1 when the row is checked, and to 1 or
		// 0 when it is cleared, depending on whether anything else under them is still checked.
		int iLoginResult = 0;
		int numRows = ((Integer)theTree.getValue("rows")).intValue();
		BrowserObject cUserObject = (BrowserObject)theTree.getRowValue(1,thisRow,"rowUserObject");
		int attemptedTop = theTree.getImageType(thisRow);
		int thisrowLevel = ((Integer)theTree.getRowValue(1,thisRow,"rowLevel")).intValue();
		
		//*********** calculate attempted images **********************
		if(attemptedImageType == 1)
			attemptedTop = 2;
		else if(attemptedImageType == 2)
		{
			bTryLoginNow = false;
			switch(attemptedTop)
			{
				case 0:
					bTryLoginNow = true;
					attemptedTop = 2;
					break;
				case 1:	// we were a plus sign blue filled and we got clicked
					attemptedTop = 2;
					break;
				case 2:	// this is a minus sign blue filled and got clicked
					attemptedTop = 0;
					// Clearing a row that is not expanded also deletes the deeper rows directly
					// below it, so a later expansion lists them afresh.
					if(((Boolean)theTree.getRowValue(1,thisRow,"rowIsExpanded")).booleanValue() == false)	// We are not expanded yet so Nothing below here
					{
						int nextLevel = thisRow + 1;
						while((numRows > nextLevel) && (thisrowLevel < ((Integer)theTree.getRowValue(1,nextLevel,"rowLevel")).intValue()))
						{
							theTree.deleteRows(1,thisRow + 1,1);
							numRows = numRows - 1;
						}
					}
					break;
				default:
					System.out.println("SourceViewPanel GraphicsHit() -> ERROR Image Type");
					break;
			}
		}
		// end of attempt at image change.
		
		//**********Calculate what Action Will Take Place **********
		if(!bTryLoginNow || theTree.getImageState(thisRow) != 4)
		{
			// This block runs unless the row is being checked from 0 while its image state is 4;
			// its login branches need bTryLoginNow, and the Informix branch does not.
			if((cUserObject instanceof BrowserHostObject) && (bTryLoginNow))
			{
				boolean dialogHitchecker = true;
				BrowserHostObject cBrowserHostObject = (BrowserHostObject)cUserObject;
				// Each pass first probes BrowserUnixHostObject hosts with an empty-password root
				// login and returns silently on -1 or an exception. From the second pass on,
				// LoginToARCserveHost is tried and any result other than -1 or 113 ends the loop.
				while(cBrowserHostObject.isLogin == false)
				{
					try {
						if(cBrowserHostObject instanceof BrowserUnixHostObject)
						{
							if(cBrowserHostObject.getUAHost().sessionLogin("root", new SString("")).intValue() == -1)
								return;
						}
					} catch(Exception le) {return;}
					// The host login is only retried after the first login dialog
					if(dialogHitchecker == false) {
						iLoginResult = LoginToARCserveHost(thisRow);
						if(iLoginResult != -1 && iLoginResult != 113)
							break;
					}
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + cBrowserHostObject.getName() + " ... ");
					HostSecurityData clHostSecData = cBrowserHostObject.getHostSecurityData();
					// On the first pass, a user name equal to the domain user name is blanked so
					// that the dialog starts empty.
					if(dialogHitchecker && (clHostSecData.theUserName.equals(theBackupData.theDomainUsername)))
					{
						clHostSecData.theUserName = "";
						dialogHitchecker = false;
					}
					// The password-required text appears on the first pass or when both fields are
					// empty, and the login-failed text after that.
					if((clHostSecData.theUserName.equals("") && clHostSecData.theUserPassword.equals("")) || (dialogHitchecker))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					dialogHitchecker = false;
					theBackupData.theDialogReturn = -1;
					PopupLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
				}
				// Codes 124, 31 and -500 end with a message and return before the image is
				// changed.
				if(iLoginResult == 124)
				{
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
		    					StringSet.getString("License.mismatched.", theBackupData.theObject));
					msgBox.setVisible(true);
					return;
				}
				if(iLoginResult == 31)
				{
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
		    					StringSet.getString("NAS.not.installed", theBackupData.theObject));
					msgBox.setVisible(true);
					return;
				}
				if(iLoginResult == -500)
				{
					MsgBox msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1, 
								   StringSet.getString("Connection.is.broken.", theBackupData.theObject));
					msgBox.setVisible(true);
					return;
				}
				// The card is refreshed only when this row is still the selected one.
				if(theTree.getSelectedRow() == thisRow)
				{theBackupData.theSourceCardPanel.showCard(cBrowserHostObject);}
			}
			else if((cUserObject instanceof BrowserOracleObject) && (bTryLoginNow)) {//Oracle Login
				BrowserOracleObject clBrowserOracleObject = (BrowserOracleObject)cUserObject;
				OracleData clOracleData = clBrowserOracleObject.theOracleData;
				int   iFailure;
				boolean dialogHitchecker = true;
				// Oracle branch: unlike expandUADirRow it tries the login before prompting. Code
				// 101 sets the offline flags and carries on, so the row is still checked; code 114
				// returns without checking.
				while((iFailure = LoginToARCserveDB(thisRow)) != 0 && iFailure != 101 && iFailure != 114)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserOracleObject.getName() + " ... ");
					if((clOracleData.theDBUserName.equals("ingres")) && (clOracleData.theDBPassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupDBLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clOracleData.theDBUserName = (String) theClipboard.elementAt(0);
					clOracleData.theDBPassword = (String) theClipboard.elementAt(1);
				}
				if(iFailure == 101)	 // the db is offline, only offline backup is allowed
				{
					clBrowserOracleObject.theOracleData.isOfflineOnly = true;
					clBrowserOracleObject.theOracleData.isOffline = true;
					theBackupData.theSourceCardPanel.showCard(clBrowserOracleObject);
					theBackupData.theObject[0]=clBrowserOracleObject.getName();
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
					    					StringSet.getString("Database.xxx.is.offline..You.can.only.backup.this.database.using.offline.mode.", theBackupData.theObject));
					msgBox.setVisible(true);
					theBackupData.theBackupPanel.displayStatus();
				}
				else
				{
					if(iFailure == 114)
					{
						MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
			    					StringSet.getString("Oracle10g.not.using.ASM", theBackupData.theObject));
						msgBox.setVisible(true);
						return;
					}
					clBrowserOracleObject.theOracleData.isOfflineOnly = false;
					theBackupData.theSourceCardPanel.showCard(clBrowserOracleObject);
				}
			}
			/*******MYSQL code ******/
			else if((cUserObject instanceof BrowserMYSQLObject) && (bTryLoginNow)) {//MYSQL Login
				BrowserMYSQLObject clBrowserMySQLObject = (BrowserMYSQLObject)cUserObject;
				MYSQLData clMYSQLData = clBrowserMySQLObject.theMYSQLData;
				int   iFailure;
				boolean dialogHitchecker = true;
				// MySQL branch: code 101 marks the data offline, shows a message, and the row is
				// still checked.
				while((iFailure = LoginToARCserveMYSQLDB(thisRow)) != 0 && iFailure != 101)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserMySQLObject.getName() + " ... ");
					if((clMYSQLData.theDBUserName.equals("ingres")) && (clMYSQLData.theDBPassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupDBMYSQLLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clMYSQLData.theDBUserName = (String) theClipboard.elementAt(0);
					clMYSQLData.theDBPassword = (String) theClipboard.elementAt(1);
				}
				if(iFailure == 101)	 // the db is offline, only offline backup is allowed
				{
					clBrowserMySQLObject.theMYSQLData.isOffline = true;
					clBrowserMySQLObject.theMYSQLData.isOnline = false;
					theBackupData.theSourceCardPanel.showCard(clBrowserMySQLObject);
					theBackupData.theObject[0]=clBrowserMySQLObject.getName();
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
					    					StringSet.getString("Database.Server.xxx.is.offline..You.can.only.backup.xxx.database.in.offline.mode.now.", theBackupData.theObject));
					msgBox.setVisible(true);
					theBackupData.theBackupPanel.displayStatus();
				}
				else
				{
					theBackupData.theSourceCardPanel.showCard(clBrowserMySQLObject);
				}
			}
			/*******MYSQL code Ends ******/	
			/**** Start of IBMDB2 Code****/
			else if(cUserObject.getParent() instanceof BrowserDB2Object && (bTryLoginNow)) {
				// IBM DB2 Database Name was clicked or its children 
				BrowserUADirObject clBrowserDB2Object = (BrowserUADirObject)cUserObject;
				// The credentials live on the parent BrowserDB2Object, so clicking any child row
				// logs in for the instance.
				BrowserDB2Object clBrowserDB2ObjectTemp = (BrowserDB2Object)cUserObject.getParent();
				DB2Data clDB2Data = clBrowserDB2ObjectTemp.theDB2Data;
				int   iFailure;
				boolean dialogHitchecker = true;
				while((iFailure = LoginToARCserveDB2DB(thisRow)) != 0 && iFailure != 101)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserDB2ObjectTemp.getName() + " ... ");
					if((clDB2Data.theDBUserName.equals("ingres")) && (clDB2Data.theDBPassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupDBDB2LoginDialog(clBrowserDB2ObjectTemp);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clDB2Data.theDBUserName = (String) theClipboard.elementAt(0);
					clDB2Data.theDBPassword = (String) theClipboard.elementAt(1);
				}
				// Offline DB2: a message, then one prompt per instance not yet in authInst, after
				// which the card is shown and the row is still checked.
				if(iFailure == 101)	// the db is offline, only offline backup is allowed
				{	
					clDB2Data.isOfflineOnly = true;
					clDB2Data.isOfflineDb = true;
					theBackupData.theSourceCardPanel.showCard(clBrowserDB2ObjectTemp);
					theBackupData.theObject[0]=clBrowserDB2Object.getName();
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
			    					StringSet.getString("Database.xxx.is.either.offline,.in.a.pending.state,.or.both.LOGRETAIN.and.USEREXIT.options.are.disabled..Jobs.may.be.submitted.but.authentication.can.only.be.performed.at.job.execution.time.", theBackupData.theObject), true /*bHTML*/);
					msgBox.setVisible(true);
					// flag to check whether this instance was already authenticated
					boolean isPopupMsgDisplayed = false;
					Enumeration iterator = authInst.elements();
					while(iterator.hasMoreElements() && !isPopupMsgDisplayed)
					{
						if(iterator.nextElement().equals((clBrowserDB2ObjectTemp.theUADir).name))
						{
							isPopupMsgDisplayed = true;
						}
					}
					if(!isPopupMsgDisplayed)
					{
						// ask once per instance for the DB2 login
						theBackupData.theDialogReturn=-1;
						PopupDBDB2LoginDialog(clBrowserDB2ObjectTemp);
						// Check for an Dialog Abort
						if(theBackupData.theDialogReturn == 1)
						{
							clDB2Data.isOfflineOnly = true;
							clDB2Data.isOfflineDb = true;
							res.clear();
							res.add("row", thisRow);
							res.add("rowIsExpanded", false);
							theTree.setValues(res);
						}
						else
						{	// remember the instance as authenticated
							clDB2Data.theDBUserName = (String) theClipboard.elementAt(0);
							clDB2Data.theDBPassword = (String) theClipboard.elementAt(1);
							authInst.addElement(clBrowserDB2ObjectTemp.theUADir.name);
						}
					}
					clDB2Data.isOfflineOnly = false;
					theBackupData.theSourceCardPanel.showCard(clBrowserDB2Object);
					theBackupData.theBackupPanel.displayStatus();
				}
				else
				{
					clDB2Data.isOfflineOnly = false;
					clDB2Data.isOfflineDb = false;
					theBackupData.theSourceCardPanel.showCard(clBrowserDB2Object);
					// flag to check whether this instance was already authenticated
					boolean isExist = false;
					Enumeration iterator = authInst.elements();
					while(iterator.hasMoreElements() && !isExist)
					{
						if(iterator.nextElement().equals((clBrowserDB2ObjectTemp.theUADir).name))
						{
							isExist = true;
						}
					}
					// Add the instance to the authentication list if it is not there yet.
					if( !isExist)
					{
						authInst.addElement(clBrowserDB2ObjectTemp.theUADir.name);
					}
				}
			}
			/** Start of Adding Lotus Notes Login Cases **/
			else if(cUserObject instanceof BrowserNotesObject && (bTryLoginNow)){
				BrowserNotesObject clBrowserNotesObj = (BrowserNotesObject)cUserObject;
				NotesData clNotesData = clBrowserNotesObj.theNotesData;
				boolean dialogHitchecker = true;
				// The Notes loop is skipped when its data is already logged in, and iLoginResult
				// then keeps its earlier value.
				while(!clNotesData.isLogin && (iLoginResult = LoginToARCserveNotesDB(thisRow)) != 0 && iLoginResult != 101)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserNotesObj.getName() + " ... ");
					if((clNotesData.theDBUserName.equals("ingres")) && (clNotesData.theDBPassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupDBNotesLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clNotesData.theDBUserName = (String) theClipboard.elementAt(0);
					clNotesData.theDBPassword = (String) theClipboard.elementAt(1);
				}
				if(iLoginResult == 101)	// Lotus Notes DB is offline. Only offline backup is allowed
				{	
					theBackupData.theSourceCardPanel.showCard(clBrowserNotesObj);
					theBackupData.theObject[0]=clBrowserNotesObj.getName();
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
			                StringSet.getString("Database.xxx.is.offline..You.can.only.backup.this.database.using.offline.mode.", theBackupData.theObject));
					msgBox.setVisible(true);
					theBackupData.theBackupPanel.displayStatus();
				}
				else
				{
					theBackupData.theSourceCardPanel.showCard(clBrowserNotesObj);
				}	
			}
			/** End of Adding Lotus Notes Login Cases **/
			else if((cUserObject instanceof BrowserHarvestObject)
			        && (bTryLoginNow)){
			    BrowserHarvestObject clBrowserHarvestObj = (BrowserHarvestObject)cUserObject;
			    HarvestData clHarvestData = clBrowserHarvestObj.theHarvestData;
			    int   iFailure;
				boolean dialogHitchecker = true;
				// Harvest branch: 0, 101 and 26 end the loop.
				while((iFailure = LoginToARCserveHarvest(thisRow)) != 0 && iFailure != 101 && iFailure != 26)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserHarvestObj.getName() + " ... ");
					if((clHarvestData.theUserName.equals("")) && (clHarvestData.thePassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupHarvestLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clHarvestData.theUserName = (String) theClipboard.elementAt(0);
					clHarvestData.thePassword = (String) theClipboard.elementAt(1);
				}
				// Code 26 reports a failed login, waits one second and returns without changing
				// the image; the OES branch below does the same.
				if(iFailure == 26)
				{
					theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					try{
            			Thread.sleep(1000);
            		}catch(Exception exp){
            			
            		}
					return;
				}
				theBackupData.theSourceCardPanel.showCard(clBrowserHarvestObj);
			}
				//Start The OES cases
			
			else if((cUserObject instanceof BrowserOESObject)
		        && (bTryLoginNow)){
		    BrowserOESObject clBrowserOESObj = (BrowserOESObject)cUserObject;
		    OESData clOESData = clBrowserOESObj.theOESData;
		    int   iFailure;
			boolean dialogHitchecker = true;
			// OES branch: same loop and stop codes as Harvest.
			while((iFailure = LoginToARCserveOES(thisRow)) != 0 && iFailure != 101 && iFailure != 26)
			{
				theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserOESObj.getName() + " ... ");
				if((clOESData.theUserName.equals("")) && (clOESData.thePassword.equals("")))
					theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
				else if(!dialogHitchecker)
				{
					theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
				}
				dialogHitchecker = false;
				theBackupData.theDialogReturn=-1;
				PopupOESLoginDialog(thisRow);
				// Check for an Dialog Abort
				if(theBackupData.theDialogReturn == 1)
				{
					res.clear();
					res.add("row", thisRow);
					res.add("rowIsExpanded", false);
					theTree.setValues(res);
					return;
				}
				clOESData.theUserName = (String) theClipboard.elementAt(0);
				clOESData.thePassword = (String) theClipboard.elementAt(1);
			}
			if(iFailure == 26)
			{
				theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
				try{
        			Thread.sleep(1000);
        		}catch(Exception exp){
        			
        		}
				return;
			}
			theBackupData.theSourceCardPanel.showCard(clBrowserOESObj);
		}
			//End The OES cases
			else if((cUserObject instanceof BrowserSybaseObject) && (bTryLoginNow)) {//Sybase Login
				BrowserSybaseObject clBrowserSybaseObject = (BrowserSybaseObject)cUserObject;
				SybaseData clSybaseData = clBrowserSybaseObject.theSybaseData;
				int   iFailure;
				boolean dialogHitchecker = true;
				while((iFailure = LoginToARCserveSybaseDB(thisRow)) != 0 && iFailure != 101)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserSybaseObject.getName() + " ... ");
					if((clSybaseData.theDBUserName.equals("ingres")) && (clSybaseData.theDBPassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupDBSybaseLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clSybaseData.theDBUserName = (String) theClipboard.elementAt(0);
					clSybaseData.theDBPassword = (String) theClipboard.elementAt(1);
				}
				// Sybase branch: code 101 shows the card without a message, and the row is
				// checked.
				if(iFailure == 101)	 // the db is offline
				{
					theBackupData.theSourceCardPanel.showCard(clBrowserSybaseObject);
					theBackupData.theObject[0]=clBrowserSybaseObject.getName();
					theBackupData.theBackupPanel.displayStatus();
				}
				else
				{
					theBackupData.theSourceCardPanel.showCard(clBrowserSybaseObject);
				}
			}
			/******* sybase code Ends ******/	
			else if(cUserObject instanceof BrowserInformixObject){
				// Checking or clearing an Informix object resets isLogFileSelected and refreshes
				// the Informix panel when that card is currently shown.
				BrowserInformixObject clInfoObj = (BrowserInformixObject)cUserObject;
				InformixData clInfoData = clInfoObj.theInformixData;

				clInfoData.isLogFileSelected =  false;
				CardPanel theCardPanelTemp = theSourcePanel.theSourceAttrPanel.theCardPanel;
				if( theCardPanelTemp instanceof BrowserInformixCardObject){
					try{
						((BrowserInformixCardObject)theCardPanelTemp).theInformixPanel.refresh(clInfoData);
					}
					catch(Exception e){
						Debug.out(999, "SourceViewPanel.GraphicsHit: theInformixPanel was null");
					}					
				}			
			}
		} // End of if() for Action
		
		//***********************Attempt/Action ON Kids*********************
		
		if((cUserObject instanceof BrowserFileObject) || (cUserObject instanceof BrowserDirectoryObject))
		{
			BrowserObject rootObject = cUserObject;
			while(!(rootObject instanceof BrowserVolumeObject) && !(rootObject instanceof BrowserHostObject))
				rootObject = rootObject.getParent();
			// Changing a file or directory under a volume whose disk access is 18 asks whether to
			// switch that setting off; a "no" returns before any image changes.
			if((rootObject instanceof BrowserVolumeObject) && (((BrowserVolumeObject)rootObject).theUnixDiskAccessData.theDiskAccess == 18))
			{
				// Raw partition backup does not allow for sub-files to be selected.
				YesNoDialog yesnodlg = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true,
														StringSet.getString("The.Raw.Partitian.backup.requires.the.full.volume.to.be.selected.Would.you.like.to.continue.with.your.selection.and.automatically.disable.Raw.Partitian.Backup?"), theBackupData);
				yesnodlg.setVisible(true);
				if(yesnodlg.theReturnCode == 1)
					((BrowserVolumeObject)rootObject).theUnixDiskAccessData.theDiskAccess = 0;
				else
					return;
			}
		}

		// The row's own image is set first; descendants and ancestors follow.
		theTree.setImageType(thisRow,attemptedTop,true);


		// Logic to see if Browser is the informix
		if((cUserObject instanceof BrowserFileObject) && (((BrowserFileObject)cUserObject).theUADir.obj_type.intValue() == 32))
		{			
			BrowserObject cBrowserObject = null;
			// For type-32 file rows, the level-3 row above is found by walking up, then the rows
			// under it are scanned. isLogFileSelected ends up true only when "/#LOGFILE#" is
			// checked and no other scanned row is.
			int thisRowLevelTemp = ((Integer)theTree.getRowValue(1,thisRow,"rowLevel")).intValue();
			int thisRowTemp = thisRow;
			int iLevel3Row = -1;
			while(((Integer)theTree.getRowValue(1,thisRowTemp,"rowLevel")).intValue() != 3)		// Assume at least 3 levels Minimum
			{
				thisRowTemp--;
			}
			iLevel3Row = thisRowTemp;
			cBrowserObject = (BrowserObject)theTree.getRowValue(1,iLevel3Row,"rowUserObject");
			thisRowTemp = iLevel3Row + 1;
			int rootlastLvl = ((Integer)theTree.getRowValue(1,thisRowTemp,"rowLevel")).intValue();
			boolean anyLogFileSelected = false;
			boolean otherSelected = false;
			while(((Integer)theTree.getRowValue(1,thisRowTemp,"rowLevel")).intValue() >= rootlastLvl)
			{
				if(((BrowserObject)theTree.getRowValue(1,thisRowTemp,"rowUserObject")).getName().equals("/#LOGFILE#") && (theTree.getImageType(thisRowTemp) != 0))
				{
					anyLogFileSelected = true;
				}
				else if(theTree.getImageType(thisRowTemp) != 0)
					otherSelected = true;
				thisRowTemp++;
			}
				
			if(cBrowserObject instanceof BrowserInformixObject)
			{
				((BrowserInformixObject)cBrowserObject).theInformixData.isLogFileSelected = anyLogFileSelected && !otherSelected;
			}	
							
		}
				
		//***** Set image type of descendents(kids...). children, grandchilds) ********
		int thisRowLevel = ((Integer)theTree.getRowValue(1,thisRow,"rowLevel")).intValue();
		int nextLevel = thisRow + 1;
		// Every deeper row directly below gets the same image; for example, checking a host sets
		// all its volume, directory and file rows.
		while((numRows > nextLevel) && (thisRowLevel < ((Integer)theTree.getRowValue(1,nextLevel,"rowLevel")).intValue()))
		{
			theTree.setImageType(nextLevel,attemptedTop,true);
			nextLevel++;
		}
		

		//***** Set image type of ancestors(parent / father / mother...) ********
		// only hit ancestors if top is now checked.
		if(attemptedTop == 2)
		{
			// Checking: each ancestor level is found by walking up past deeper rows and set to
			// image 1. Worked example: checking a level-4 row marks its level-3, level-2 and
			// level-1 ancestors as 1.
			int rowWalker = thisRow - 1;		// The Father(ancestor) directly above me
			for(int i = thisRowLevel; i > 1; i--)	// Have a level above you? (Not the host)
			{
				// Walk till the level we want(parent)
				while(i <= ((Integer)theTree.getRowValue(1,rowWalker,"rowLevel")).intValue())
				{ 	// inc if you have a parent
					rowWalker = rowWalker - 1;
				}
				// Don't test parent; set him to partial no matter.
				theTree.setImageType(rowWalker,1,true);
				rowWalker = rowWalker - 1;
			}
		}
		//***** Un Check me so now set image type of ancestors(parent / father / mother...) ********
		else
		{
            // Clearing: for each ancestor level it looks for a checked (1 or 2) row between the
            // row and that ancestor, then among the following rows at that level or deeper. The
            // ancestor becomes 1 if one is found and 0 otherwise.
            int rowWalker = thisRow - 1;		// The Father(ancestor) directly above me
			nextLevel = thisRow + 1;
			for(int i = thisRowLevel; i > 1; i--)	// Have a level above you? (Not the host)
			{
				boolean checkedInHierachy = false;
				// Walk till the level we want(father)
				while(i <= ((Integer)theTree.getRowValue(1,rowWalker,"rowLevel")).intValue())
				{
					if(checkedInHierachy) {
						rowWalker = rowWalker - 1;
						continue;
					}
					int tempImage = theTree.getImageType(rowWalker);
					if( tempImage == 2 || tempImage == 1)
						checkedInHierachy = true;
					rowWalker = rowWalker - 1;
				}
				// Walk till this level: (sisters or brothers or me)
				if(checkedInHierachy == false)
				{
					// The sibling scan stops at the end of the tree rows.
					if(nextLevel < numRows) {
						while(i <= ((Integer)theTree.getRowValue(1,nextLevel,"rowLevel")).intValue())
						{
							if(checkedInHierachy) {
								nextLevel++;
								if(nextLevel >= numRows) {
									break;
								}
								continue;
							}
							int tempImage = theTree.getImageType(nextLevel);
							if( tempImage == 2 || tempImage == 1)
								checkedInHierachy = true;
							nextLevel++;
							if(nextLevel >= numRows) {
								break;
							}
						}
					}
				}
				// set this father as needed
				if(checkedInHierachy == true)
				{
					// an ancestor that is already partial means the ones above it are set too
					if(theTree.getImageType(rowWalker) != 1)
						theTree.setImageType(rowWalker,1,true);
					else
						return;
				}
				else
				{
					theTree.setImageType(rowWalker,0,true);
				}
			}		// for
		}	// else
	}				// GraphicsHit method.

    /**
     * Opens the row's object on its parent host with the stored user name and password and returns
     * the agent's code; on 0 it marks the data logged in and appends OK to the status line, and
     * when the call throws it returns -1. The cast of the parent requires the object row to sit
     * directly under its host row.
     */
    public synchronized int LoginToARCserveInformixDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveDB() called");
        BrowserInformixObject browserinformixobject = (BrowserInformixObject)theTree.getRowValue(1, i, "rowUserObject");
        InformixData informixdata = browserinformixobject.theInformixData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browserinformixobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browserinformixobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            // OpenSecuredObj receives the name in 8859 form, a session holder of -1, the object
            // type and the credentials, and returns the login code.
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browserinformixobject.getName()), integer, browserinformixobject.theUADir.obj_type, informixdata.theDBUserName, new SString(informixdata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            informixdata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same as LoginToARCserveInformixDB for a BrowserOpenIngresObject row and its IngresData.
     */
    public synchronized int LoginToARCserveIngresDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveDB() called");
        BrowserOpenIngresObject browseropeningresobject = (BrowserOpenIngresObject)theTree.getRowValue(1, i, "rowUserObject");
        IngresData ingresdata = browseropeningresobject.theIngresData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browseropeningresobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browseropeningresobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browseropeningresobject.getName()), integer, browseropeningresobject.theUADir.obj_type, ingresdata.theDBUserName, new SString(ingresdata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            ingresdata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same login for a BrowserOracleObject row; expandUADirRow and GraphicsHit read 0, 101
     * (offline) and 114 from it.
     */
    public synchronized int LoginToARCserveDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveDB() called");
        BrowserOracleObject browseroracleobject = (BrowserOracleObject)theTree.getRowValue(1, i, "rowUserObject");
        OracleData oracledata = browseroracleobject.theOracleData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browseroracleobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browseroracleobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browseroracleobject.getName()), integer, browseroracleobject.theUADir.obj_type, oracledata.theDBUserName, new SString(oracledata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            oracledata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same login for a BrowserOracleRMANObject row and its OracleRMANData.
     */
    public synchronized int LoginToARCserveOracleRMANDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveDB() called");
        BrowserOracleRMANObject browseroraclermanobject = (BrowserOracleRMANObject)theTree.getRowValue(1, i, "rowUserObject");
        OracleRMANData oraclermandata = browseroraclermanobject.theOracleRMANData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browseroraclermanobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browseroraclermanobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browseroraclermanobject.getName()), integer, browseroraclermanobject.theUADir.obj_type, oraclermandata.theDBUserName, new SString(oraclermandata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            oraclermandata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same login for a BrowserSybaseObject row and its SybaseData.
     */
    public synchronized int LoginToARCserveSybaseDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveSybaseDB() called");
        BrowserSybaseObject browsersybaseobject = (BrowserSybaseObject)theTree.getRowValue(1, i, "rowUserObject");
        SybaseData sybasedata = browsersybaseobject.theSybaseData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browsersybaseobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browsersybaseobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveSybaseDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browsersybaseobject.getName()), integer, browsersybaseobject.theUADir.obj_type, sybasedata.theDBUserName, new SString(sybasedata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveSybaseDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveSybaseDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            sybasedata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same login for a BrowserMYSQLObject row and its MYSQLData.
     */
    public synchronized int LoginToARCserveMYSQLDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveMYSQLDB() called");
        BrowserMYSQLObject browsermysqlobject = (BrowserMYSQLObject)theTree.getRowValue(1, i, "rowUserObject");
        MYSQLData mysqldata = browsermysqlobject.theMYSQLData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browsermysqlobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browsermysqlobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveMYSQLDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browsermysqlobject.getName()), integer, browsermysqlobject.theUADir.obj_type, mysqldata.theDBUserName, new SString(mysqldata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveMYSQLDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveMYSQLDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            mysqldata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same login for a BrowserExchangeDocObject row. With flag set, the host's user name and
     * password are first copied into the document data and used.
     */
    public synchronized int LoginToARCserveExchangeDocDB(int i, boolean flag)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveExchangeDocDB() called");
        BrowserExchangeDocObject browserexchangedocobject = (BrowserExchangeDocObject)theTree.getRowValue(1, i, "rowUserObject");
        ExchangeDocData exchangedocdata = browserexchangedocobject.theExchangeDocData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browserexchangedocobject.getParent();
        if(flag)
        {
            exchangedocdata.theDBUserName = browserhostobject.getHostSecurityData().theUserName;
            exchangedocdata.theDBPassword = browserhostobject.getHostSecurityData().theUserPassword;
        }
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browserexchangedocobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveExchangeDocDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browserexchangedocobject.getName()), integer, browserexchangedocobject.theUADir.obj_type, exchangedocdata.theDBUserName, new SString(exchangedocdata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveMYSQLDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveExchangeDocDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            exchangedocdata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same login for a BrowserMSSQLObject row and its MSSQLData.
     */
    public synchronized int LoginToARCserveMSSQLDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveMSSQLDB() called");
        BrowserMSSQLObject browsermssqlobject = (BrowserMSSQLObject)theTree.getRowValue(1, i, "rowUserObject");
        MSSQLData mssqldata = browsermssqlobject.theMSSQLData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browsermssqlobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browsermssqlobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveMSSQLDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            System.out.println("theMYSQLObj.getName()=" + browsermssqlobject.getName());
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browsermssqlobject.getName()), integer, browsermssqlobject.theUADir.obj_type, mssqldata.theDBUserName, new SString(mssqldata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveMSSQLDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveMSSQLDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            mssqldata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * DB2 login for any row under a BrowserDB2Object. It uses the instance's DB2Data and the
     * instance's parent host, and passes the row's full path from getFullPath rather than a single
     * name.
     */
    public synchronized int LoginToARCserveDB2DB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveDB2DB() called");
        BrowserUADirObject browseruadirobject = (BrowserUADirObject)theTree.getRowValue(1, i, "rowUserObject");
        BrowserDB2Object browserdb2object = (BrowserDB2Object)browseruadirobject.getParent();
        DB2Data db2data = browserdb2object.theDB2Data;
        BrowserHostObject browserhostobject = (BrowserHostObject)browserdb2object.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browserdb2object.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB2DB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(getFullPath(browseruadirobject)), integer, browserdb2object.theUADir.obj_type, db2data.theDBUserName, new SString(db2data.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB2DB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveDB2DB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            db2data.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same login for a BrowserNotesObject row, except that the name is passed without the 8859
     * conversion used by the other database logins.
     */
    public synchronized int LoginToARCserveNotesDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveNotesDB() called");
        BrowserNotesObject browsernotesobject = (BrowserNotesObject)theTree.getRowValue(1, i, "rowUserObject");
        NotesData notesdata = browsernotesobject.theNotesData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browsernotesobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browsernotesobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(browsernotesobject.getName(), integer, browsernotesobject.theUADir.obj_type, notesdata.theDBUserName, new SString(notesdata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveNotesDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            notesdata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same login for a BrowserHarvestObject row, using theUserName and thePassword and the name as
     * it is.
     */
    public synchronized int LoginToARCserveHarvest(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveNotesDB() called");
        BrowserHarvestObject browserharvestobject = (BrowserHarvestObject)theTree.getRowValue(1, i, "rowUserObject");
        HarvestData harvestdata = browserharvestobject.theHarvestData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browserharvestobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browserharvestobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(browserharvestobject.getName(), integer, browserharvestobject.theUADir.obj_type, harvestdata.theUserName, new SString(harvestdata.thePassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveNotesDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            harvestdata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }
    
    /**
     * Same login for a BrowserOESObject row. The password goes through to8859EncNoTrim and the
     * name is passed as it is.
     */
    public synchronized int LoginToARCserveOES( int rowIndex ) {
    
        int loginStatus = -1;
        
        Debug.out(999, "SourceViewPanel::LoginToARCserveNotesDB() called" );
                
        BrowserOESObject selObject = (BrowserOESObject)theTree.getRowValue( 1, rowIndex, "rowUserObject" );
        OESData selectedOESData = selObject.theOESData;
        BrowserHostObject hostObject = (BrowserHostObject)selObject.getParent();        
                
        theBackupData.theBackupPanel.setTempStatus( StrConst.Login_to_ + selObject.getName() + " ... " );
          
        try{
            UAHost theUAHost = hostObject.getUAHost();
            
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> theHostObj = " +
            hostObject + "\n" + "theUAHost = " + theUAHost );
    
            // Open Secured File
            Integer pSessionId = new Integer( -1 );
            SString sSecuredPassword = new SString( CheyUtil.to8859EncNoTrim( selectedOESData.thePassword ) );
            loginStatus = theUAHost.OpenSecuredObj( selObject.getName(), 
                                                pSessionId, 
                                                selObject.theUADir.obj_type, 
                                                selectedOESData.theUserName,
                                                sSecuredPassword );                
                                                
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> Return = " + loginStatus  );
                                                                                      
        } catch( Exception e ) {
        
            System.out.println( "SourceViewPanel() -> LoginToARCserveNotesDB() -> " + e );
            
            theBackupData.theBackupPanel.displayStatus();
            
            e.printStackTrace();
            return loginStatus;
        }
        
        if( loginStatus != 0 )
        {
        	return loginStatus;
        }
        
        selectedOESData.isLogin = true;        
        theBackupData.theBackupPanel.addTempStatus( StrConst.OK );   
               
        return 0;
    }

    
    /**
     * Same login for a BrowserExchangeDBObject row.
     */
    public synchronized int LoginToARCserveExchangeDB( int rowIndex ) {
        
        int loginStatus = -1;
        
        Debug.out(999, "SourceViewPanel::LoginToARCserveNotesDB() called" );
                
        BrowserExchangeDBObject selObject = (BrowserExchangeDBObject)theTree.getRowValue( 1, rowIndex, "rowUserObject" );
        ExchangeDBData selectedExchangeDBData = selObject.theExchangeDBData;
        BrowserHostObject hostObject = (BrowserHostObject)selObject.getParent();                        
                
        theBackupData.theBackupPanel.setTempStatus( StrConst.Login_to_ + selObject.getName() + " ... " );
          
        try{
            // Exchange Login
            UAHost theUAHost = hostObject.getUAHost();
            
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> theHostObj = " +
            hostObject + "\n" + "theUAHost = " + theUAHost );
    
            // Open Secured File
            Integer pSessionId = new Integer( -1 );
            
            // Fall back to the host credentials when no database credentials are set
            if( selectedExchangeDBData.theDBUserName.equals( "" ) == true && selectedExchangeDBData.theDBPassword.equals( "" ) == true ) {
                selectedExchangeDBData.theDBUserName = hostObject.theHostSecurityData.theUserName;
                selectedExchangeDBData.theDBPassword = hostObject.theHostSecurityData.theUserPassword;                
            }            
            SString sSecuredPassword = new SString( selectedExchangeDBData.theDBPassword );
                        
            loginStatus = theUAHost.OpenSecuredObj( selObject.getName(), 
                                                pSessionId, 
                                                selObject.theUADir.obj_type, 
                                                selectedExchangeDBData.theDBUserName,
                                                sSecuredPassword );                
                                                
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> Return = " + loginStatus  );
                                                                                      
        } catch( Exception e ) {
        
            System.out.println( "SourceViewPanel() -> LoginToARCserveNotesDB() -> " + e );
            
            theBackupData.theBackupPanel.displayStatus();
            
            e.printStackTrace();
            return loginStatus;
        }
        
        if( loginStatus != 0 )
        {
        	return loginStatus;
        }
        
        selectedExchangeDBData.isLogin = true;        
        theBackupData.theBackupPanel.addTempStatus( StrConst.OK );   
               
        return 0;
    }
    
    
    
    /**
     * Logs into the row's host with sessionLogin, using the 8859-encoded user name and password.
     * Returns the sessionLogin code, or -500 when it throws; on 0 it marks the host logged in,
     * appends OK, and turns an empty user name into root.
     */
    public synchronized int LoginToARCserveHost( int rowIndex ) {
        
        Debug.out(999, "SourceViewPanel::LoginToARCserveHost() called" );
            
        // 1 is only the starting value; it is overwritten by sessionLogin or replaced by -500 when
        // the call throws.
        int loginStatus    = 1;    
                
        BrowserHostObject selObject = (BrowserHostObject)theTree.getRowValue( 1, rowIndex, "rowUserObject" );
        
        theBackupData.theBackupPanel.setTempStatus( StrConst.Login_to_ + CheyUtil.toDefaultEnc(selObject.getName()) + " ... " );
          
        HostSecurityData selectedHostSecurityData = selObject.getHostSecurityData();
        
        try{
            UAHost theUAHost = selObject.getUAHost();
            
            Debug.out(888, "SourceViewPanel::LoginToARCserveHost() -> theHostObj = " +
            selObject + "\n" + "theUAHost = " + theUAHost );
    
            // Open Host
            SString sSecuredPassword = new SString( CheyUtil.to8859EncNoTrim( selectedHostSecurityData.theUserPassword ) );
        
            loginStatus = theUAHost.sessionLogin( CheyUtil.to8859Enc( selectedHostSecurityData.theUserName ),  sSecuredPassword );
            
            Debug.out(888, "SourceViewPanel::LoginToARCserveHost() -> Return = " + loginStatus  );
        
        } catch( Exception e ) {
        
            System.out.println( "SourceViewPanel() -> LoginToARCserveHost() -> " + e );
            
            theBackupData.theBackupPanel.displayStatus();
            
            e.printStackTrace();
            return -500;
        }
        
        if( loginStatus != 0 ) {
            return loginStatus;
        }
        
        selObject.isLogin = true;        
        theBackupData.theBackupPanel.addTempStatus( StrConst.OK );
                   
        if( selectedHostSecurityData.theUserName.equals( "" )) {
            selectedHostSecurityData.theUserName = "root";
        }
               
        return 0;
    }
    

    public void CancelClicked(Object e) {
    }
    public void HelpClicked(Object e) {
    }

    /**
     * True as soon as any BrowserOracleRMANObject at level 3 or above has a non-zero image type.
     */
    public final boolean isOracleSelected()
    {
        boolean flag = false;

        int rowCount = ((Integer)theTree.getValue("rows")).intValue();

        for(int index = 0; index < rowCount; index++) {
            BrowserObject browserobject = (BrowserObject)theTree.getRowValue(0x1, index, "rowUserObject");
            int level = ((Integer)theTree.getRowValue(0x1, index, "rowLevel")).intValue();
           if(browserobject instanceof BrowserOracleRMANObject)
              if(level <= 3)
                 if(theTree.getImageType(index)!= 0)
                     return true;
       }
       return flag;
    }

    /**
     * Looks only at fully checked rows (image 2). A checked host counts as something else and its
     * subtree is skipped, after noting whether it holds a type-46 object. Checked RMAN objects,
     * and type-46 entries under them, count as the RMAN choice as long as all name the same
     * database on the same host; anything else counts as something else. Returns 1 for RMAN
     * together with something else, otherwise 2 if a checked host holds RMAN, otherwise 0.
     */
    public final int isOracleSelectedWithOtherObjects()
    {
        boolean flag = false;
        boolean flag1 = false;
        String s = null;
        String s1 = null;
        boolean flag4 = false;
        int rowCount = ((Integer)theTree.getValue("rows")).intValue();
        for(int index = 0; index < rowCount; index++) {
            BrowserObject browserobject = (BrowserObject)theTree.getRowValue(0x1, index, "rowUserObject");
            int level = ((Integer)theTree.getRowValue(0x1, index, "rowLevel")).intValue();
         if(theTree.getImageType(index) != 2)
         continue;
         // A checked host counts as a non-RMAN choice and its subtree is skipped.
         if(browserobject instanceof BrowserHostObject) {
                if(!flag4 && containsOracleRMANObject((BrowserHostObject)browserobject, index))
                    flag4 = true;
                index += theTree.countRowChildren(index);
                flag1 = true;
                continue;
            }
		 // A second RMAN object naming a different database or host counts as a non-RMAN choice.
		 if(browserobject instanceof BrowserOracleRMANObject) {
		    String s2 = ((BrowserOracleRMANObject)browserobject).theUADir.name;
		    String s3 = ((BrowserOracleRMANObject)browserobject).getParent().getName();
				if(s == null || (s.equals(s2) && s3.equals(s1))) {
				    flag = true;
				    s = s2;
				    s1 = s3;
				} else {
				    flag1 = true;
				}
				continue;
			}
		    if(browserobject instanceof BrowserUADirObject) {
                UADir uadir = ((BrowserUADirObject)browserobject).theUADir;
                int obj_type = -1;
                if(uadir.obj_type != null)
                    obj_type = uadir.obj_type.intValue();
                // 0x2e is 46, the RMAN object type used when rows are built in expandHostRow.
                if(obj_type == 0x2e) {
                    BrowserObject browserobject1;
                    String s4;
                    for(browserobject1 =((BrowserUADirObject)browserobject).getParent(); !(browserobject1 instanceof BrowserOracleRMANObject); browserobject1 = browserobject1.getParent());
                    if(browserobject1 instanceof BrowserOracleRMANObject) {
                        s4 = ((BrowserOracleRMANObject)browserobject1).theUADir.name;
                        String s5 = ((BrowserOracleRMANObject)browserobject1).getParent().getName();
                        if(s == null || (s.equals(s4) && s5.equals(s1))) {
                            flag = true;
                            s = s4;
                            s1 = s5;
                        } else {
                            flag1 = true;
                        }
                    }
                } else {
                    flag1 = true;
                }
                } else {
                    flag1 = true;
            }
        }
        if(flag && flag1)
            return 1;
        return !flag4 ? 0 : 2;
    }

	/**
	 * For an unexpanded host, it lists the top level and reports whether any shown entry (non-zero
	 * as_flag) has type 46. For an expanded host, it finds the RMAN child rows, sets their image
	 * state to 4 when the host's image is 2 and to 0 otherwise, clears their image type, and
	 * reports whether any was found.
	 */
	private boolean containsOracleRMANObject(BrowserHostObject browserhostobject, int row)
	{
		boolean flag = false;
		int index = row;
		boolean flag1 = ((Boolean)theTree.getRowValue(0x1, row, "rowIsExpanded")).booleanValue();
		int img_type = theTree.getImageType(row);
		if(!flag1)
		{
			// Not expanded yet: ask the host for its top-level objects
			Integer filehandle = new Integer(-1);
			// The empty path lists the host's top-level objects, as in expandHostRow; errors only
			// print a trace.
			Integer Option = new Integer(0);
			UAHost uahost = browserhostobject.getUAHost();
			try
			{
				uahost.openDir("", filehandle, Option);
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
			}
			PUADirColl theUADirColl = new PUADirColl();
			try
			{
				uahost.enumerate(theUADirColl, new Integer(0));
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
			}
			Vector vector = theUADirColl.value;
			try
			{
				uahost.closeDir();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			for(int i1 = 0; i1 < vector.size(); i1++)
			{
				UADir uadir = (cai.arcserve.backend.usb.UADir)vector.elementAt(i1);
				UADir uadir1 = uadir;
				if(uadir.as_flag.intValue() != 0 && uadir1.obj_type.intValue() == 46)
				{
					flag = true;
					break;
				}
			}
		} else
		{
			int endrow = (row + theTree.countRowChildren(row));
			for(; index < endrow; index++)
			{
				BrowserObject browserobject = (BrowserObject)theTree.getRowValue(0x1, ++row, "rowUserObject");
				if(!(browserobject instanceof BrowserOracleRMANObject))
					continue;
				flag = true;
				if(img_type == 2)
					theTree.setImageState(row, 4, true);
				else
					theTree.setImageState(row, 0, true);
				theTree.setImageType(row, 0);
			}

		}
		return flag;
	}


    /**
     * Returns 1 when every checked or partial host is a NAS host, 0 when none is, and -1 as soon
     * as NAS and non-NAS hosts are mixed. Rows with image 2 or 0 have their subtrees skipped, and
     * partial rows are looked into.
     */
    public int isNASNode(){
        int imgType;
        int isNAS = 0x0, isNotNAS = 0x0; 
		String leveL1Str;
        /********* NAS only ----> 1 , no NAS ---> 0 , Both --> flag = -1 **********/
        int flag = 0;
        int rowCount = ((Integer)theTree.getValue("rows")).intValue();
        for(int index = 0; index < rowCount; index++) {
            BrowserObject browserobject = (BrowserObject)theTree.getRowValue(1, index, "rowUserObject");
            leveL1Str = (String) theTree.getCellValue( index, 0, "cellString" );
            imgType =  theTree.getImageType(index); 
 
            // Only hosts with image 2 or 1 are counted.
            if( (browserobject instanceof BrowserHostObject) && (imgType == 2 || imgType == 1 ) ){
                if(((BrowserHostObject)browserobject) instanceof BrowserNASHostObject){
                     if( isNotNAS != 0x0 ){
                            flag = -1 ;
                            return  flag;
                     }
                     isNAS = 0x1;
              
                }else{
                     if( isNAS != 0x0 ){
                            flag = -1 ;
                            return  flag;
                     }
                     isNotNAS = 0x1;
                }
            }
            if((imgType == 2) ||(imgType == 0)){
                 index += theTree.countRowChildren(index);
            }else
                 continue; 
         }
         if(isNAS != 0x0)
            flag = 1 ;
         return  flag;
    }

	
	/**
	 * Same as isNASNode for BrowserNWHostObject hosts.
	 */
	public int isNWNode(){
        	int imgType;
        	int isNW = 0x0, isNoNW = 0x0; 
			String leveL1Str;
        	int flag = 0;
       		int rowCount = ((Integer)theTree.getValue("rows")).intValue();
        	for(int index = 0; index < rowCount; index++) {
            		BrowserObject browserobject = (BrowserObject)theTree.getRowValue(1, index, "rowUserObject");
            		leveL1Str = (String) theTree.getCellValue( index, 0, "cellString" );
            		imgType =  theTree.getImageType(index); 
 
            		if( (browserobject instanceof BrowserHostObject) && (imgType == 2 || imgType == 1 ) ){
                		if(((BrowserHostObject)browserobject) instanceof BrowserNWHostObject){
                     			if( isNoNW != 0x0 ){
                            			flag = -1 ;
                            			return  flag;
                     			}
                     			isNW = 0x1;
              
                		}else{
                     			if( isNW != 0x0 ){
                            			flag = -1 ;
                            			return  flag;
                     			}
                     			isNoNW = 0x1;
                		}
            		}
            		if((imgType == 2) ||(imgType == 0)){
                 		index += theTree.countRowChildren(index);
            		}else
                 		continue; 
         	}
		if(isNW != 0x0)
            		flag = 1 ;
         	return  flag;		
	}

    // Walks the backup tree rows and turns the selected hosts, volumes and databases into
    // source nodes and disks on the job. Returns 0 on success, -2 when no host is selected,
    // otherwise an error code.
    public int constructSourceNode(ASQBackupJob job)
    {
        ASQDiskNode asqdisknode = null;
        BrowserHostObject browserhostobject = null;
        BrowserObject currentHostRow = null;
        // Reset here, and set again each time an RMAN disk is added.
        oracleRMANObjectSelected = false;
        boolean nodeAdded = false;
        boolean ndsPending = false;
        boolean formatWarningShown = false;
        // When false, the next object comes from SecurityAgentDlg.hiddenExpandedTree instead of
        // the tree rows.
        boolean readFromTree = true;
        int hostRow = 0;
        int hostChildCount = 0;
        int selectedCount = 0;
        int partialCount = 0;
        int rowCount = ((Integer)theTree.getValue("rows")).intValue();
        int row = 0;
        // Keeps the loop going for one more pass when a fully checked host is the last row, so its
        // hidden objects are still read.
        boolean lastRowPending = false;
        while(row < rowCount || lastRowPending)
        {
            if(lastRowPending)
                lastRowPending = false;
            BrowserObject browserobject;
            String rowName;
            int imageType;
            int imageState;
            if(readFromTree)
            {
                ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
                browserobject = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
                rowName = CheyUtil.to8859Enc((String)theTree.getCellValue(row, 0, "cellString"));
                imageType = theTree.getImageType(row);
                imageState = theTree.getImageState(row);
            } else
            {
                // children of a fully selected host that is not expanded are not rows of the tree
                browserobject = findHiddenExpandedRow((BrowserHostObject)currentHostRow);
                // When no hidden object is left for this host, reading switches back to the tree
                // at the current row.
                if(browserobject == null)
                {
                    readFromTree = true;
                    continue;
                }
                rowName = CheyUtil.to8859Enc(browserobject.getName());
                imageType = 2;
                imageState = theTree.getImageState(row);
            }
            if(browserobject instanceof BrowserWSObject)
            {
                // A pending NDS node is added once the next group or host row is reached, so it
                // comes after the NW node and its disks in the job.
                if(ndsPending)
                {
                    createNDSNode(job, browserhostobject);
                    ndsPending = false;
                }
                // An unchecked group is skipped with its subtree; any other group goes on to its
                // host rows.
                if(imageType == 0)
                {
                    row += theTree.countRowChildren(row) + 1;
                    continue;
                }
                row++;
                continue;
            }
            if(browserobject instanceof BrowserHostObject)
            {
                // The host row is remembered for findHiddenExpandedRow.
                currentHostRow = browserobject;
                if(ndsPending)
                {
                    createNDSNode(job, browserhostobject);
                    ndsPending = false;
                }
                selectedCount = 0;
                partialCount = 0;
                hostChildCount = theTree.countRowChildren(row);
                hostRow = row;
                // Hosts with image 2, 1 or 6 become source nodes; unchecked hosts are skipped with
                // their subtrees.
                if(imageType != 2 && imageType != 1 && imageType != 6)
                {
                    if(imageType == 0)
                        row += theTree.countRowChildren(row) + 1;
                    continue;
                }
                nodeAdded = true;
                browserhostobject = (BrowserHostObject)browserobject;
                UAHost uahost = browserhostobject.getUAHost();
                // The host class chooses the ASQ node class; a fully checked BrowserNWHostObject
                // also schedules an NDS node.
                if(browserhostobject instanceof BrowserWin95HostObject)
                    asqdisknode = new ASQWin95Node(rowName);
                else
                if(browserhostobject instanceof BrowserWin3xHostObject)
                    asqdisknode = new ASQWindowsNode(rowName);
                else
                if(browserhostobject instanceof BrowserOS2HostObject)
                    asqdisknode = new ASQOS2Node(rowName);
                else
                if(browserhostobject instanceof BrowserUnixHostObject)
                    asqdisknode = new ASQUnixNode(rowName);
                else
                if(browserhostobject instanceof BrowserWinNTHostObject)
                    asqdisknode = new ASQWinNTNode(rowName);
                else
                if(browserhostobject instanceof BrowserMacHostObject)
                    asqdisknode = new ASQMacNode(rowName);
                else
                if(browserhostobject instanceof BrowserAS400HostObject)
                    asqdisknode = new ASQAS400Node(rowName);
                else
                if(browserhostobject instanceof BrowserNWHostObject)
                {
                    asqdisknode = new ASQNetwareNode(rowName);
                    if(imageType == 2)
                        ndsPending = true;
                } else
                if(browserhostobject instanceof BrowserNASHostObject)
                    asqdisknode = new ASQNASNode(rowName);
                // The node takes the host's login, IP address and record-detail flag (0x200000).
                HostSecurityData hostsecuritydata = browserhostobject.getHostSecurityData();
                asqdisknode.setUserName(hostsecuritydata.theUserName);
                asqdisknode.setPassword(hostsecuritydata.theUserPassword);
                asqdisknode.setNodeAddress(uahost.ipAddress);
                if(browserhostobject.theNodeOptionData.theDatabaseData.isRecordDetail)
                    asqdisknode.optionOn(0x200000);
                else
                    asqdisknode.optionOff(0x200000);
                // thePriorityStr must hold a decimal integer, because Integer.parseInt throws
                // NumberFormatException otherwise.
                asqdisknode.setPriority(Integer.parseInt(browserhostobject.theNodeOptionData.thePriorityData.thePriorityStr));
                if(asqdisknode instanceof ASQUnixNode)
                {
                    FormatData formatdata = browserhostobject.theNodeOptionData.theFormatData;
                    // Format 0x2000000 or 0x4000000, the tar and cpio values set in expandHostRow,
                    // combined with session compression or encryption, shows one warning per call.
                    if(!formatWarningShown && (formatdata.theFormat == 0x2000000 || formatdata.theFormat == 0x4000000) && (theBackupData.theSessionPasswordData.isCompressionOn || theBackupData.theSessionPasswordData.isEncryptionOn))
                    {
                        MsgBox msgbox = new MsgBox(this, StringSet.getString("Backup.Manager"), 3, StringSet.getString("Imcompatiable.SessionPassword.and.format.options"), true);
                        msgbox.setVisible(true);
                        formatWarningShown = true;
                    }
                    ((ASQUnixNode)asqdisknode).setUnixOptions(formatdata.theFormat);
                }
                if(asqdisknode instanceof ASQMacNode)
                {
                    FormatData formatdata = browserhostobject.theNodeOptionData.theFormatData;
                    ((ASQMacNode)asqdisknode).setUnixOptions(formatdata.theFormat);
                }
                if(asqdisknode instanceof ASQAS400Node)
                {
                    FormatData formatdata = browserhostobject.theNodeOptionData.theFormatData;
                    ((ASQAS400Node)asqdisknode).setUnixOptions(formatdata.theFormat);
                }
                if(asqdisknode instanceof ASQNASNode)
                {
                    FormatData formatdata = browserhostobject.theNodeOptionData.theFormatData;
                    ((ASQNASNode)asqdisknode).setNASOptions(formatdata.theFormat);
                }
                NodeMiscData nodemiscdata = browserhostobject.theNodeOptionData.theNodeMiscData;
                // Node option bits: 4 follows symbolic links, 32 resets access time, 64 disables
                // estimation and 16 traverses NFS. Bit 256 is inverted: it is set when crossing
                // file systems is not allowed.
                if(nodemiscdata.theTraverseSymbolicLink)
                    asqdisknode.optionOn(4);
                else
                    asqdisknode.optionOff(4);
                if(nodemiscdata.theTraverseAcrossFS)
                    asqdisknode.optionOff(256);
                else
                    asqdisknode.optionOn(256);
                if(nodemiscdata.theResetFileAccessTime)
                    asqdisknode.optionOn(32);
                else
                    asqdisknode.optionOff(32);
                if(nodemiscdata.theDisableBackupEstimationTime)
                    asqdisknode.optionOn(64);
                else
                    asqdisknode.optionOff(64);
                if(nodemiscdata.theTraverseNFS)
                    asqdisknode.optionOn(16);
                else
                    asqdisknode.optionOff(16);
                // Host filters are added as they are, in order.
                for(int filterIndex = 0; filterIndex < browserhostobject.theFilterData.size(); filterIndex++)
                    asqdisknode.addFilter((ASQFilter)browserhostobject.theFilterData.elementAt(filterIndex));

                if(imageType == 2)
                    asqdisknode.setEntireNodeBackupOn();
                else
                    asqdisknode.setEntireNodeBackupOff();
                job.addSourceNode(asqdisknode);
                if(imageType == 2)
                {
                    if(job.isParallelStreamOn())
                        ;
                    asqdisknode.setEntireNodeBackupOn();
                    // For a fully checked host, readFromTree becomes the host's expanded flag, so
                    // an unexpanded host takes its volumes from the hidden list.
                    readFromTree = ((Boolean)theTree.getRowValue(1, row, "rowIsExpanded")).booleanValue();
                    if(rowCount - row == 1)
                    {
                        lastRowPending = true;
                        readFromTree = false;
                    }
                    row++;
                    continue;
                }
                row++;
                continue;
            }
            // An object under a host that is not a volume ends the whole scan.
            if(!(browserobject instanceof BrowserVolumeObject))
            {
                System.out.println((new StringBuffer("SourceViewPanel::assignBackupSource(")).append(browserobject).append(") -> Should not be here.").toString());
                break;
            }
            if(imageType == 2 || imageType == 1)
            {
                // A fully checked volume directly under a BrowserNWHostObject also schedules an
                // NDS node.
                if(imageType == 2 && browserobject.getParent() instanceof BrowserNWHostObject)
                    ndsPending = true;
                ASQDisk asqdisk = new ASQDisk();
                BrowserVolumeObject browservolumeobject = (BrowserVolumeObject)browserobject;
                if(!(browservolumeobject instanceof BrowserOESObject))
                {
                    // nw_attr values 52, 53 and 54, the same numbers as the OT_GROUPWISE
                    // constants, switch on disk option 0x800000.
                    if(browservolumeobject.theUADir.nw_attr != null && (browservolumeobject.theUADir.nw_attr.intValue() == 52 || browservolumeobject.theUADir.nw_attr.intValue() == 53 || browservolumeobject.theUADir.nw_attr.intValue() == 54))
                        asqdisk.optionOn(0x800000);
                    // The disk type comes from the object class. Plain volumes use their disk
                    // access value; theFSFlag 16 forces 18 first, and type 15 adds option 256 plus
                    // the snapshot level, while other values add 512.
                    if(browservolumeobject instanceof BrowserOracleObject)
                        asqdisk.setDiskType(((BrowserOracleObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserOracleRMANObject)
                        asqdisk.setDiskType(46);
                    else
                    if(browservolumeobject instanceof BrowserSambaObject)
                        asqdisk.setDiskType(((BrowserSambaObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserApacheObject)
                        asqdisk.setDiskType(((BrowserApacheObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserInformixObject)
                        asqdisk.setDiskType(((BrowserInformixObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserOpenIngresObject)
                        asqdisk.setDiskType(((BrowserOpenIngresObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserSybaseObject)
                        asqdisk.setDiskType(((BrowserSybaseObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserMYSQLObject)
                        asqdisk.setDiskType(((BrowserMYSQLObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserDB2Object)
                        asqdisk.setDiskType(37);
                    else
                    if(BEBifdef.commonbase_backup_AS400 && (browservolumeobject.getParent() instanceof BrowserAS400HostObject) && browservolumeobject.theUnixDiskAccessData.theDiskAccess != 18)
                        asqdisk.setDiskType(25);
                    else
                    if(browservolumeobject instanceof BrowserNotesObject)
                        asqdisk.setDiskType(14);
                    else
                    if(browservolumeobject instanceof BrowserHarvestObject)
                        asqdisk.setDiskType(52);
                    else
                    if(browserobject.getParent() instanceof BrowserNASHostObject)
                        asqdisk.setDiskType(34);
                    else
                    {
                        if(browservolumeobject.theUnixDiskAccessData.theFSFlag == 16)
                            browservolumeobject.theUnixDiskAccessData.theDiskAccess = 18;
                        asqdisk.setDiskType(browservolumeobject.theUnixDiskAccessData.theDiskAccess);
                        if(browservolumeobject.theUnixDiskAccessData.theDiskAccess == 15)
                        {
                            asqdisk.optionOn(256);
                            asqdisk.optionOn(browservolumeobject.theUnixDiskAccessData.theSnapShotLevel);
                        } else
                        {
                            asqdisk.optionOn(512);
                        }
                    }
                    // Disk names: 18 uses the raw partition, 17 the image name, the 11, 31 and 22
                    // types a packed name made of the database and the row label, other database
                    // types their database or instance name, and plain volumes their converted
                    // name.
                    if(asqdisk.getDiskType() == 18)
                        asqdisk.setDiskName(browservolumeobject.theRawPartition);
                    else
                    if(asqdisk.getDiskType() == 17)
                        asqdisk.setDiskName(browservolumeobject.theImagePartition);
                    else
                    if(asqdisk.getDiskType() == 11 || asqdisk.getDiskType() == 31 || asqdisk.getDiskType() == 22)
                    {
                        // These disks carry the database user and password, and DB property 16 is
                        // set when a user name is present.
                        OracleData oracledata = ((BrowserOracleObject)browservolumeobject).theOracleData;
                        asqdisk.setDiskName(OracleData.MakePackagingName(oracledata.theDatabaseName, rowName));
                        asqdisk.setDatabaseUser(oracledata.theDBUserName);
                        asqdisk.setDatabasePassword(oracledata.theDBPassword);
                        if(!oracledata.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else
                    if(asqdisk.getDiskType() == 46)
                    {
                        OracleRMANData oraclermandata = ((BrowserOracleRMANObject)browservolumeobject).theOracleRMANData;
                        asqdisk.setDiskName(OracleRMANData.MakePackagingName(oraclermandata.theDatabaseName, rowName));
                        asqdisk.setDatabaseUser(oraclermandata.theDBUserName);
                        asqdisk.setDatabasePassword(oraclermandata.theDBPassword);
                        ASQOracleRMANNode asqoraclermannode = oraclermandata.toNode();
                        asqdisk.setOracleRMANNode(asqoraclermannode);
                        // An RMAN disk needs parallel streams; without them the method returns 115
                        // before the node is complete.
                        if(!job.isParallelStreamOn())
                            return 115;
                        // The job gets extended option 0x40000000 for RMAN.
                        job.extOptionOn(0x40000000);
                        if(oraclermandata.isBackupDevicesNoAvailable)
                            asqoraclermannode.set_options(8192);
                        if(!oraclermandata.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else
                    if(asqdisk.getDiskType() == 38)
                        asqdisk.setDiskName(((BrowserSambaObject)browservolumeobject).theSambaData.theDatabaseName);
                    else if(asqdisk.getDiskType() == 41)
                    {
                        ApacheData apachedata = ((BrowserApacheObject)browservolumeobject).theApacheData;
                        asqdisk.setDiskName(ApacheData.GetDiskName());
                    } else if(asqdisk.getDiskType() == 30)
                    {
                        SybaseData sybasedata = ((BrowserSybaseObject)browservolumeobject).theSybaseData;
                        asqdisk.setDiskName(sybasedata.theDatabaseName);
                        asqdisk.setDatabaseUser(sybasedata.theDBUserName);
                        asqdisk.setDatabasePassword(sybasedata.theDBPassword);
                        if(!sybasedata.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else if(asqdisk.getDiskType() == 40)
                    {
                        MYSQLData mysqldata = ((BrowserMYSQLObject)browservolumeobject).theMYSQLData;
                        asqdisk.setDiskName(CheyUtil.to8859Enc(mysqldata.theDatabaseName));
                        asqdisk.setDatabaseUser(mysqldata.theDBUserName);
                        asqdisk.setDatabasePassword(mysqldata.theDBPassword);
                        if(!mysqldata.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else if(asqdisk.getDiskType() == 37)
                    {
                        DB2Data db2data = ((BrowserDB2Object)browservolumeobject).theDB2Data;
                        asqdisk.setDiskName(db2data.theDatabaseName);
                        asqdisk.setDatabaseUser(db2data.theDBUserName);
                        asqdisk.setDatabasePassword(db2data.theDBPassword);
                        if(!db2data.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                        asqdisk.setPruneDays(db2data.PruneDays);
                        asqdisk.setMultiplexing(db2data.Multiplexing);
                    } else if(asqdisk.getDiskType() == 14)
                    {
                        NotesData notesdata = ((BrowserNotesObject)browservolumeobject).theNotesData;
                        asqdisk.setDiskName(notesdata.theDatabaseName);
                        asqdisk.setDatabaseUser(notesdata.theDBUserName);
                        asqdisk.setDatabasePassword(notesdata.theDBPassword);
                        if(!notesdata.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else if(asqdisk.getDiskType() == 52)
                    {
                        HarvestData harvestdata = ((BrowserHarvestObject)browservolumeobject).theHarvestData;
                        asqdisk.setDiskName(harvestdata.instanceName);
                        asqdisk.setDatabaseUser(harvestdata.theUserName);
                        asqdisk.setDatabasePassword(harvestdata.thePassword);
                        if(!harvestdata.theUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else
                    {
                        asqdisk.setDiskName(CheyUtil.to8859Enc(browservolumeobject.getName()));
                        if(asqdisk.getDiskType() == 32)
                        {
                            asqdisk.setDatabaseUser(browservolumeobject.getUserName());
                            asqdisk.setDatabasePassword(browservolumeobject.getPassword());
                        }
                        if(asqdisk.getDiskType() == 19)
                        {
                            asqdisk.setDatabaseUser(browservolumeobject.getUserName());
                            asqdisk.setDatabasePassword(browservolumeobject.getPassword());
                        }
                    }
                    // Filters are copied only for volumes that are not database objects; each
                    // database class sets its own option bits instead.
                    if(!(browservolumeobject instanceof BrowserOracleObject) && !(browservolumeobject instanceof BrowserSambaObject) && !(browservolumeobject instanceof BrowserInformixObject) && !(browservolumeobject instanceof BrowserOpenIngresObject) && !(browservolumeobject instanceof BrowserSybaseObject) && !(browservolumeobject instanceof BrowserMYSQLObject) && !(browservolumeobject instanceof BrowserDB2Object) && !(browservolumeobject instanceof BrowserNotesObject) && !(browservolumeobject instanceof BrowserHarvestObject) && !(browservolumeobject instanceof BrowserOracleRMANObject) && !(browservolumeobject instanceof BrowserMSSQLObject))
                    {
                        FilterData filterdata = browservolumeobject.theFilterData;
                        for(int filterIndex = 0; filterIndex < filterdata.size(); filterIndex++)
                        {
                            boolean skipFilter = false;
                            ASQFilter asqfilter = (ASQFilter)filterdata.elementAt(filterIndex);
                            if(!skipFilter)
                                asqdisk.addFilter(asqfilter);
                        }

                        // Apache objects set 256 when nSessionLayer is 1.
                        if(browservolumeobject instanceof BrowserApacheObject)
                            if(((BrowserApacheObject)browservolumeobject).theApacheData.nSessionLayer == 1)
                                asqdisk.optionOn(256);
                            else
                                asqdisk.optionOff(256);
                    } else
                    if(browservolumeobject instanceof BrowserInformixObject)
                    {
                        // Informix bits: 512 current log, 1024 salvage logs, 0 level 0, 2048 level
                        // 1, 4096 level 2.
                        InformixData informixdata = ((BrowserInformixObject)browservolumeobject).theInformixData;
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> BackupCurrentLog = ")).append(informixdata.isBackupCurrentLog).toString());
                        if(informixdata.isBackupCurrentLog)
                            asqdisk.optionOn(512);
                        else
                            asqdisk.optionOff(512);
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> SalvageLogs = ")).append(informixdata.isSalvageLogs).toString());
                        if(informixdata.isSalvageLogs)
                            asqdisk.optionOn(1024);
                        else
                            asqdisk.optionOff(1024);
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> Level0 = ")).append(informixdata.istheLevel0).toString());
                        if(informixdata.istheLevel0)
                            asqdisk.optionOn(0);
                        else
                            asqdisk.optionOff(0);
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> Level1 = ")).append(informixdata.istheLevel1).toString());
                        if(informixdata.istheLevel1)
                            asqdisk.optionOn(2048);
                        else
                            asqdisk.optionOff(2048);
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> Level2 = ")).append(informixdata.istheLevel2).toString());
                        if(informixdata.istheLevel2)
                            asqdisk.optionOn(4096);
                        else
                            asqdisk.optionOff(4096);
                    } else
                    if(browservolumeobject instanceof BrowserOpenIngresObject)
                    {
                        if(((BrowserOpenIngresObject)browservolumeobject).theIngresData.isBackupDelJournal)
                            asqdisk.optionOn(256);
                        else
                            asqdisk.optionOff(256);
                    } else
                    if(browservolumeobject instanceof BrowserSybaseObject)
                    {
                        SybaseData sybasedata = ((BrowserSybaseObject)browservolumeobject).theSybaseData;
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> BackupTransactionLog = ")).append(sybasedata.isBackupTransLog).toString());
                        if(sybasedata.isBackupTransLog)
                            asqdisk.optionOn(256);
                        else
                            asqdisk.optionOff(256);
                    } else
                    if(browservolumeobject instanceof BrowserMYSQLObject)
                    {
                        MYSQLData mysqldata = ((BrowserMYSQLObject)browservolumeobject).theMYSQLData;
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> isOffline = ")).append(mysqldata.isOffline).toString());
                        // Bit 512 is cleared, then set again only for offline databases, which
                        // also clear 256.
                        asqdisk.optionOff(512);
                        if(mysqldata.isOffline)
                        {
                            mysqldata.isOnline = false;
                            asqdisk.optionOff(256);
                            asqdisk.optionOn(512);
                        }
                    } else
                    if(browservolumeobject instanceof BrowserSambaObject)
                    {
                        SambaData sambadata = ((BrowserSambaObject)browservolumeobject).theSambaData;
                    } else
                    if(browservolumeobject instanceof BrowserDB2Object)
                    {
                        DB2Data db2data = ((BrowserDB2Object)browservolumeobject).theDB2Data;
                        Debug.out(888, (new StringBuffer("SourceViewPanel::isOnline() -> isOnline= ")).append(db2data.isOnline).toString());
                        // 0x18f00 is 256 + 512 + 1024 + 2048 + 32768 + 65536, exactly the DB2 bits
                        // set below, so they are cleared before being set from the data.
                        asqdisk.optionOff(0x18f00);
                        if(db2data.isOfflineSpaces)
                            asqdisk.optionOn(256);
                        else
                        if(db2data.isOfflineDb)
                            asqdisk.optionOn(512);
                        if(db2data.isIncr)
                            asqdisk.optionOn(1024);
                        else
                        if(db2data.isIncrDelta)
                            asqdisk.optionOn(2048);
                        if(db2data.isPurgeLog)
                            asqdisk.optionOn(0x8000);
                        if(db2data.isPruneHist)
                            asqdisk.optionOn(65536);
                        // Offline tablespace backup while the parallel stream box is checked
                        // returns -90.
                        if(db2data.isOfflineSpaces && theBackupData.theDestinationPanel.theParallelStreamCB.getState())
                            return -90;
                    } else
                    if(browservolumeobject instanceof BrowserMSSQLObject)
                    {
                        MSSQLData mssqldata = ((BrowserMSSQLObject)browservolumeobject).theMSSQLData;
                        // The protocol bits are cleared, then protocolOption 0 to 4 sets exactly
                        // one of them.
                        asqdisk.optionOff(ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL);
                        switch(mssqldata.protocolOption)
                        {
                        case 0:
                            asqdisk.optionOn(ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VDI);
                            break;

                        case 1:
                            asqdisk.optionOn(ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_NP);
                            break;

                        case 2:
                            asqdisk.optionOn(ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_HDSNAP);
                            break;

                        case 3:
                            asqdisk.optionOn(ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VSS);
                            break;

                        case 4:
                            asqdisk.optionOn(ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_CLONESNAP);
                            break;

                        default:
                            break;
                        }
                    } else
                    if(browservolumeobject instanceof BrowserNotesObject)
                    {
                        NotesData notesdata = ((BrowserNotesObject)browservolumeobject).theNotesData;
                        // 768 is 256 + 512, cleared before the Notes flags set them again.
                        asqdisk.optionOff(768);
                        if(notesdata.purgeAfterArchival)
                            asqdisk.optionOn(1024);
                        if(notesdata.removeRestoredLog)
                            asqdisk.optionOn(256);
                        if(notesdata.removeOldConfigFile)
                            asqdisk.optionOn(512);
                    } else
                    if(browservolumeobject instanceof BrowserOracleObject)
                    {
                        OracleData oracledata = ((BrowserOracleObject)browservolumeobject).theOracleData;
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> isOffline = ")).append(oracledata.isOffline).toString());
                        // 0x1d00 is 256 + 1024 + 2048 + 4096, the Oracle bits cleared before they
                        // are set from the data.
                        asqdisk.optionOff(0x1d00);
                        if(oracledata.isTimeFinder)
                            asqdisk.optionOn(1024);
                        else
                        {
                            if(oracledata.isServerless)
                                asqdisk.optionOn(2048);
                            if(oracledata.isOffline)
                                asqdisk.optionOn(256);
                        }
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> isPurgeLog = ")).append(oracledata.isPurgeLog).toString());
                        if(oracledata.isPurgeLog)
                            asqdisk.optionOn(512);
                        else
                            asqdisk.optionOff(512);
                    } else
                    if(browservolumeobject instanceof BrowserOracleRMANObject)
                    {
                        OracleRMANData oraclermandata = ((BrowserOracleRMANObject)browservolumeobject).theOracleRMANData;
                        asqdisk.optionOff(-2122839296);
                        if(oraclermandata.isOffline)
                            asqdisk.optionOn(256);
                        if(oraclermandata.isRMANCatalog)
                        {
                            asqdisk.optionOn(0x80000);
                            // Using the RMAN catalog requires a non-blank catalog user and
                            // password, otherwise 107 is returned.
                            if(oraclermandata.theRManCatUser == null || oraclermandata.theRManCatUser.trim().length() == 0 || oraclermandata.theRManCatPassword == null || oraclermandata.theRManCatPassword.trim().length() == 0)
                                return 107;
                        }
                        // Incremental RMAN backups may add the cumulative bit; full backups may
                        // add proxy copy, serverless and snapshot.
                        if(oraclermandata.isIncremental)
                        {
                            asqdisk.optionOn(0x100000);
                            if(oraclermandata.isCumulative)
                                asqdisk.optionOn(0x1000000);
                        } else
                        {
                            if(oraclermandata.isUseProxyCopy)
                                asqdisk.optionOn(0x200000);
                            if(oraclermandata.isServerless)
                                asqdisk.optionOn(2048);
                            if(oraclermandata.isSnapshotBakcup)
                                asqdisk.optionOn(0x400000);
                        }
                        if(oraclermandata.isPurgeLog)
                            asqdisk.optionOn(512);
                        if(oraclermandata.isIncludeRecoveryArea)
                            asqdisk.optionOn(0x80000000);
                        oracleRMANObjectSelected = true;
                    }
                    SessionPasswordData sessionpassworddata = browservolumeobject.theSessionPasswordData;
                    // The volume's session password and its compression and encryption flags
                    // become disk options 8192, 16384, 0x200000 and 0x400000.
                    asqdisk.setSessionPassword(sessionpassworddata.thePasswordStr);
                    if(!formatWarningShown && (browserhostobject.theNodeOptionData.theFormatData.theFormat == 0x2000000 || browserhostobject.theNodeOptionData.theFormatData.theFormat == 0x4000000) && (sessionpassworddata.isCompressionOn || sessionpassworddata.isEncryptionOn))
                    {
                        MsgBox msgbox = new MsgBox(this, StringSet.getString("Backup.Manager"), 3, StringSet.getString("Imcompatiable.SessionPassword.and.format.options"), true);
                        msgbox.setVisible(true);
                        formatWarningShown = true;
                    }
                    if(sessionpassworddata.isEncryptionOn)
                        asqdisk.optionOn(16384);
                    else
                        asqdisk.optionOff(16384);
                    if(sessionpassworddata.isCompressionOn)
                        asqdisk.optionOn(8192);
                    else
                        asqdisk.optionOff(8192);
                    if(sessionpassworddata.isTapeCompressionOn)
                        asqdisk.optionOn(0x200000);
                    else
                        asqdisk.optionOff(0x200000);
                    if(sessionpassworddata.isTapeEncryptionOn)
                        asqdisk.optionOn(0x400000);
                    else
                        asqdisk.optionOff(0x400000);
                    // Record detail is disk option 128, and the volume priority string must also
                    // be a decimal integer.
                    if(browservolumeobject.theVolumeOptionData.theDatabaseData.isRecordDetail)
                        asqdisk.optionOn(128);
                    else
                        asqdisk.optionOff(128);
                    asqdisk.setPriority(Integer.parseInt(browservolumeobject.theVolumeOptionData.thePriorityData.thePriorityStr));
                    VerificationData verificationdata = browservolumeobject.theVolumeOptionData.theVerificationData;
                    // Verification options 1 and 2 cannot be combined with multiplexing; -49 is
                    // returned when the multiplex box is checked.
                    if(verificationdata.theOption == 1)
                    {
                        if(theBackupData.theDestinationPanel.theMultiPlexCB.getState())
                            return -49;
                        asqdisk.optionOn(0x40000);
                    } else
                    if(verificationdata.theOption == 2)
                    {
                        if(theBackupData.theDestinationPanel.theMultiPlexCB.getState())
                            return -49;
                        asqdisk.optionOn(0x20000);
                    }
                    asqdisknode.addDisk(asqdisk);
                    if(imageType == 2)
                    {
                        if(browservolumeobject instanceof BrowserOracleObject)
                        {
                            OracleData oracledata = ((BrowserOracleObject)browservolumeobject).theOracleData;
                        }
                    }
                    // Partially checked volumes: an offline Oracle database returns -28 and an
                    // offline MySQL database returns -51. Otherwise the checked files and
                    // directories below become disk items, with parent paths that follow the
                    // host's style.
                    if(imageType == 1)
                    {
                        if(browservolumeobject instanceof BrowserOracleObject)
                        {
                            OracleData oracledata = ((BrowserOracleObject)browservolumeobject).theOracleData;
                            if(oracledata.isOffline)
                                return -28;
                        }
                        if(browservolumeobject instanceof BrowserMYSQLObject)
                        {
                            MYSQLData mysqldata = ((BrowserMYSQLObject)browservolumeobject).theMYSQLData;
                            if(mysqldata.isOffline)
                                return -51;
                        }
                        // Hosts other than Unix, NAS and Mac classes use "\" as the file item
                        // parent and AS400 uses "/", while RMAN under an NT host lists its checked
                        // rows; Unix-style hosts use an empty parent.
                        if(!(browserobject.getParent() instanceof BrowserUnixHostObject) && !(browserobject.getParent() instanceof BrowserNASHostObject) && !(browserobject.getParent() instanceof BrowserMacHostObject))
                        {
                            if((browserobject.getParent() instanceof BrowserWinNTHostObject) && (browservolumeobject instanceof BrowserOracleRMANObject))
                                createOracleRMANDirList(browservolumeobject, asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                            else
                            {
                                if(browserobject.getParent() instanceof BrowserWinNTHostObject)
                                    ;
                                if(browserobject.getParent() instanceof BrowserAS400HostObject)
                                {
                                    CreateFileList(asqdisk, "/", row + 1, row + theTree.countRowChildren(row));
                                    CreateDirList(asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                                } else
                                {
                                    CreateFileList(asqdisk, "\\", row + 1, row + theTree.countRowChildren(row));
                                    CreateDirList(asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                                }
                            }
                        } else
                        if(job.isParallelStreamOn() && (browservolumeobject instanceof BrowserDB2Object))
                        {
                            // DB2 with parallel streams builds its own list and passes any
                            // non-zero result straight back.
                            int db2Result = createDB2FileDirList(browservolumeobject, asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                            if(db2Result != 0)
                                return db2Result;
                        } else
                        if(browservolumeobject instanceof BrowserNotesObject)
                            createDirFileListWithListOrder(asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                        else
                        {
                            // The item range covers exactly the volume's subtree: rows row+1
                            // through row plus its child count.
                            CreateFileList(asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                            CreateDirList(asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                        }
                    }
                } else
                if(browservolumeobject instanceof BrowserOESObject)
                {
                    BrowserOESObject browseroesobject = (BrowserOESObject)browservolumeobject;
                    OESData oesdata = browseroesobject.theOESData;
                    int oesRow = row + 1;
                    int lastOesRow = row + theTree.countRowChildren(row);
                    // A fully checked OES object becomes one type-53 disk with its own name. A
                    // partial one yields one disk per checked or partial child directory whose
                    // mode is 8192, each with its own filters, password options, verification and
                    // items.
                    if(imageType == 2)
                    {
                        ASQDisk oesdisk = new ASQDisk();
                        oesdisk.setDiskName(browseroesobject.getName());
                        oesdisk.setDiskType(53);
                        oesdisk.setDatabaseUser(oesdata.theUserName);
                        oesdisk.setDatabasePassword(oesdata.thePassword);
                        asqdisknode.addDisk(oesdisk);
                    } else
                    {
                        while(oesRow <= lastOesRow)
                        {
                            BrowserObject childobject = (BrowserObject)theTree.getRowValue(1, oesRow, "rowUserObject");
                            int childImageType = theTree.getImageType(oesRow);
                            if(childobject instanceof BrowserDirectoryObject)
                            {
                                BrowserDirectoryObject browserdirectoryobject = (BrowserDirectoryObject)childobject;
                                String dirName = browserdirectoryobject.getUADir().name;
                                if(browserdirectoryobject.getUADir().mode.intValue() == 8192 && (childImageType == 2 || childImageType == 1))
                                {
                                    ASQDisk oesdisk = new ASQDisk();
                                    oesdisk.setDiskName(dirName);
                                    oesdisk.setDiskType(53);
                                    oesdisk.setDatabaseUser(oesdata.theUserName);
                                    oesdisk.setDatabasePassword(oesdata.thePassword);
                                    if(oesdata.isDeCompressFile)
                                        oesdisk.optionOn(256);
                                    else
                                        oesdisk.optionOff(256);
                                    if(oesdata.isShowUseArchiveBit)
                                        oesdisk.optionOn(512);
                                    else
                                        oesdisk.optionOff(512);
                                    if(!oesdata.theUserName.equals(""))
                                        oesdisk.setDBProperty(16);
                                    FilterData filterdata = browserdirectoryobject.theFilterData;
                                    for(int filterIndex = 0; filterIndex < filterdata.size(); filterIndex++)
                                        oesdisk.addFilter((ASQFilter)filterdata.elementAt(filterIndex));

                                    SessionPasswordData sessionpassworddata = browserdirectoryobject.theSessionPasswordData;
                                    oesdisk.setSessionPassword(sessionpassworddata.thePasswordStr);
                                    if(!formatWarningShown && (browserhostobject.theNodeOptionData.theFormatData.theFormat == 0x2000000 || browserhostobject.theNodeOptionData.theFormatData.theFormat == 0x4000000) && (sessionpassworddata.isCompressionOn || sessionpassworddata.isEncryptionOn))
                                    {
                                        MsgBox msgbox = new MsgBox(this, StringSet.getString("Backup.Manager"), 3, StringSet.getString("Imcompatiable.SessionPassword.and.format.options"), true);
                                        msgbox.setVisible(true);
                                        formatWarningShown = true;
                                    }
                                    if(sessionpassworddata.isEncryptionOn)
                                        oesdisk.optionOn(16384);
                                    else
                                        oesdisk.optionOff(16384);
                                    if(sessionpassworddata.isCompressionOn)
                                        oesdisk.optionOn(8192);
                                    else
                                        oesdisk.optionOff(8192);
                                    if(sessionpassworddata.isTapeEncryptionOn)
                                        oesdisk.optionOn(0x400000);
                                    else
                                        oesdisk.optionOff(0x400000);
                                    if(sessionpassworddata.isTapeCompressionOn)
                                        oesdisk.optionOn(0x200000);
                                    else
                                        oesdisk.optionOff(0x200000);
                                    if(browserdirectoryobject.theVolumeOptionData.theDatabaseData.isRecordDetail)
                                        oesdisk.optionOn(128);
                                    else
                                        oesdisk.optionOff(128);
                                    oesdisk.setPriority(Integer.parseInt(browserdirectoryobject.theVolumeOptionData.thePriorityData.thePriorityStr));
                                    VerificationData verificationdata = browserdirectoryobject.theVolumeOptionData.theVerificationData;
                                    if(verificationdata.theOption == 1)
                                    {
                                        if(theBackupData.theDestinationPanel.theMultiPlexCB.getState())
                                            return -49;
                                        oesdisk.optionOn(0x40000);
                                    } else
                                    if(verificationdata.theOption == 2)
                                    {
                                        if(theBackupData.theDestinationPanel.theMultiPlexCB.getState())
                                            return -49;
                                        oesdisk.optionOn(0x20000);
                                    }
                                    asqdisknode.addDisk(oesdisk);
                                    CreateOESFileList(oesdisk, "", oesRow + 1, oesRow + theTree.countRowChildren(oesRow));
                                    CreateOESDirList(oesdisk, "", oesRow + 1, oesRow + theTree.countRowChildren(oesRow));
                                }
                                // The scan jumps over each child directory's subtree.
                                oesRow += theTree.countRowChildren(oesRow) + 1;
                            } else
                            {
                                oesRow++;
                            }
                        }
                    }
                }
            }
            // Counts checked and partial volumes of the current host.
            if(imageType == 2)
                selectedCount++;
            else
            if(imageState == 4)
                partialCount++;
            // At the host's last descendant row, the node loses entire-node backup unless the
            // checked and partial counts add up to the host's child row count.
            if(row == hostRow + hostChildCount && selectedCount + partialCount != hostChildCount)
                asqdisknode.setEntireNodeBackupOff();
            // Hidden objects do not move the row; they are taken one per pass until none is left
            // for this host.
            if(readFromTree)
                row += theTree.countRowChildren(row) + 1;
        }

        if(!nodeAdded)
            return -2;
        else
            return 0;
    }

    /**
     * Takes the first entry of SecurityAgentDlg.hiddenExpandedTree whose parent has the host's
     * name, removes it from that shared list and returns it. Returns null when the list is null or
     * holds nothing for this host.
     */
    private BrowserObject findHiddenExpandedRow(BrowserHostObject theRow) {
        BrowserVolumeObject obj = null;
        boolean pathFound = false;
        int i = 0;

        String objPath = theRow.getName();

        if (SecurityAgentDlg.hiddenExpandedTree != null) {
            //search for non-expanded filesystems for the selected volume
            for (i = 0; i < SecurityAgentDlg.hiddenExpandedTree.size(); i++) {
                BrowserObject parent = null;

                parent = (BrowserObject) SecurityAgentDlg.hiddenExpandedTree.get(i);

                if (parent.getParent().getName().equals(objPath)) {

                    pathFound = true;
                    break;
                }
            }
            if (pathFound) {
                BrowserVolumeObject theParent = null;

                theParent = new BrowserVolumeObject(null, theRow);

                obj = (BrowserVolumeObject) SecurityAgentDlg.hiddenExpandedTree.get(i);
                SecurityAgentDlg.hiddenExpandedTree.removeElementAt(i);

                return obj;
            } else {
                return (BrowserVolumeObject) null;
            }
        } else {
            return (BrowserVolumeObject) null;
        }
    }

    //////////////////////////////////////////////////////////////////
    //
    //  FUNCTION: createNDSNode
    //
// Create an NDS source node if required
    //
//////////////////////////////////////////////////////////////////
    private final void createNDSNode(ASQBackupJob theJob, BrowserHostObject h) {
        NDSOptionData theNDSOptionData = h.theNodeOptionData.theNDSOptionData;
        // Nothing is added unless NDS is enabled for the host; the NDS node takes the host's
        // priority and its tree, login, server name and address from the NDS options.
        if (!theNDSOptionData.isNDSEnabled) {
            return;
        }
        ASQNDSNode nds = new ASQNDSNode(h.getName());

        nds.setPriority(Integer.parseInt(h.theNodeOptionData.thePriorityData.thePriorityStr));
        nds.setNodeName(theNDSOptionData.theTreeName);
        nds.setUserName(theNDSOptionData.theLoginName);
        nds.setPassword(theNDSOptionData.thePassword);
        nds.setNodeDomain(theNDSOptionData.theServerName);
        nds.setNodeAddress(theNDSOptionData.theServerIP);
        theJob.addSourceNode(nds);
    }

    /**
     * Returns the index just past the subtree of row; for example, row 4 with 3 descendants gives
     * 8.
     */
    private int skipToNextSameLevel(int in, int row) {
        int next = row;
        int count = theTree.countRowChildren(next);

        return row + count + 1;
    }
//  Get the parent + name for a given row

    private String getFullPath(BrowserObject theObject) {
        // Joins names from the object up to, but not including, its host; for example "/db" under
        // "/inst" gives "/inst/db".
        String fullPath = new String("");

        BrowserObject path = theObject;
        while ((path != null) && !(path instanceof BrowserHostObject)) {
            fullPath = path.getName() + fullPath;
            path = path.getParent();
        }
        return fullPath;
    }

    /**
     * Gathers the checked (image 2) file rows directly in the range into one disk item at
     * parentPath, created on the first checked file; directory rows are jumped with their
     * subtrees.
     */
    private void CreateFileList(ASQDisk theDisk, String parentPath, int row, int maxRow) {
        int rowimage;
        BrowserObject rowObj;
        ASQDiskItem item = (ASQDiskItem) null;
        //Traversing the tree
        while (row <= maxRow) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");

            rowimage = theTree.getImageType(row);

            if (rowObj instanceof BrowserDirectoryObject) {
                row = row + theTree.countRowChildren(row) + 1;
                continue;
            } else if (rowObj instanceof BrowserFileObject) {
                if (rowimage == 2) {
                    if (item == (ASQDiskItem) null) {
                        item = new ASQDiskItem(parentPath);
                        theDisk.addDiskItem(item);
                    }
                    // The first character of the file name is dropped; for example "/a.txt" is
                    // added as "a.txt".
                    item.addFile((((BrowserUADirObject) rowObj).getUADir()).name.substring(1));
                }
                row++;
            }
        }
    }

    /**
     * Adds a disk item for each fully checked directory in the range and recurses into partial
     * ones, extending the path with the directory name; the first file row ends the scan, since
     * files come after directories.
     */
    private void CreateDirList(ASQDisk theDisk, String parentPath, int row, int maxRow) {
        BrowserObject rowObj;
        int rowimage;
        ASQDiskItem item = (ASQDiskItem) null;
        //Traversing the tree
        while (row <= maxRow) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
            rowimage = theTree.getImageType(row);

            if (rowObj instanceof BrowserDirectoryObject) {
                String path;
                if (rowimage == 2) {

                    path = parentPath + (((BrowserUADirObject) rowObj).getUADir()).name;

                    theDisk.addDiskItem(new ASQDiskItem(path));
                } else if (rowimage == 1) {
                    path = parentPath + (((BrowserUADirObject) rowObj).getUADir()).name;

                    CreateFileList(theDisk, path, row + 1, row + theTree.countRowChildren(row));
                    CreateDirList(theDisk, path, row + 1, row + theTree.countRowChildren(row));
                }
                row = row + theTree.countRowChildren(row) + 1;
                continue;
            } else if (rowObj instanceof BrowserFileObject) {
                break;
            }
        }
    }

    /**
     * Like CreateFileList, but the item path has everything up to and including the disk name
     * removed unless the disk name is "/"; for example disk "VOL1" with parent "/VOL1/dir" gives
     * "/dir".
     */
    private void CreateOESFileList(ASQDisk theDisk, String parentPath, int row, int maxRow) {
        int rowimage;
        BrowserObject rowObj;
        ASQDiskItem item = (ASQDiskItem) null;

        //Traversing the tree
        while (row <= maxRow) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");

            rowimage = theTree.getImageType(row);

            if (rowObj instanceof BrowserDirectoryObject) {
                row = row + theTree.countRowChildren(row) + 1;
                continue;
            } else if (rowObj instanceof BrowserFileObject) {
                if (rowimage == 2) {
                    if (item == (ASQDiskItem) null) {
                        String diskname = theDisk.getDiskName();
                        String path = parentPath;
                        int pos = path.indexOf(diskname);
                        if (pos != -1) {
                            if (!theDisk.getDiskName().equals("/")) {
                                path = path.substring(pos + theDisk.getDiskName().length());
                            }
                        }
                        item = new ASQDiskItem(path);
                        theDisk.addDiskItem(item);
                    }
                    item.addFile((((BrowserUADirObject) rowObj).getUADir()).name.substring(1));
                }
                row++;
            }
        }
    }

    /**
     * Like CreateDirList with the same disk-name trimming, except that directories of mode 8192
     * are neither added nor looked into; constructSourceNode makes those directories disks of
     * their own.
     */
    private void CreateOESDirList(ASQDisk theDisk, String parentPath, int row, int maxRow) {
        BrowserObject rowObj;
        int rowimage;
        ASQDiskItem item = (ASQDiskItem) null;

        //Traversing the tree
        while (row <= maxRow) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
            rowimage = theTree.getImageType(row);

            if (rowObj instanceof BrowserDirectoryObject) {
                int mode = ((BrowserUADirObject) rowObj).getUADir().mode;
                String path;

                if (rowimage == 2 && mode != 8192) {

                    path = parentPath + (((BrowserUADirObject) rowObj).getUADir()).name;
                    String diskname = theDisk.getDiskName();
                    int pos = path.indexOf(diskname);
                    if (pos != -1) {
                        if (!theDisk.getDiskName().equals("/")) {
                            path = path.substring(pos + theDisk.getDiskName().length());
                        }
                    }
                    theDisk.addDiskItem(new ASQDiskItem(path));
                } else if (rowimage == 1 && mode != 8192) {
                    path = parentPath + (((BrowserUADirObject) rowObj).getUADir()).name;
                    CreateOESFileList(theDisk, path, row + 1, row + theTree.countRowChildren(row));
                    CreateOESDirList(theDisk, path, row + 1, row + theTree.countRowChildren(row));
                }
                row = row + theTree.countRowChildren(row) + 1;
                continue;
            } else if (rowObj instanceof BrowserFileObject) {
                break;
            }
        }
    }

    /**
     * One pass in tree order: a checked directory adds its own item and resets the current file
     * item, so checked files after it start a new item at parentPath; partial directories are
     * recursed into.
     */
    private void createDirFileListWithListOrder(ASQDisk theDisk, String parentPath, int row, int maxRow) {
        //Traversing the tree
        int rowimage;
        BrowserObject rowObj;

        ASQDiskItem item = (ASQDiskItem) null;
        while (row <= maxRow) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
            rowimage = theTree.getImageType(row);
            if (rowObj instanceof BrowserDirectoryObject) {
                if (rowimage == 2) {
                    String path = parentPath + (((BrowserUADirObject) rowObj).getUADir()).name;
                    theDisk.addDiskItem(new ASQDiskItem(path));
                    item = null;
                } else if (rowimage == 1) {
                    String path = new StringBuffer().append(parentPath).append((((BrowserUADirObject) rowObj).getUADir()).name).toString();

                    createDirFileListWithListOrder(theDisk, path, row + 1, row + theTree.countRowChildren(row));
                }
            } else if (rowObj instanceof BrowserFileObject) {
                if (rowimage == 2) {
                    if (item == (ASQDiskItem) null) {
                        item = new ASQDiskItem(parentPath);
                        theDisk.addDiskItem(item);
                    }
                    item.addFile((((BrowserUADirObject) rowObj).getUADir()).name.substring(1));
                }
            }
            row += theTree.countRowChildren(row) + 1;
        }
    }

    /**
     * Maps a node type to its group row: 17 Mac, 16 AS400, 29 NAS, 8 and 13 NW, 10 OS2, 3 Unix, 12
     * Win3x, 11 Win95, 9 WinNT, by the WS object classes. Only level-1 rows are visited, because
     * subtrees are jumped; -1 means no such group row exists.
     */
    public int findAgentRow(int agentType) {
        //Traversing the tree
        int numItems = ((Integer) theTree.getValue("rows")).intValue();
        int row;
        BrowserObject rowObj;

        row = 0;
        while (row < numItems) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
            if (((rowObj instanceof BrowserMacWSObject)
                    && (agentType == 17))
                    || ((rowObj instanceof BrowserAS400WSObject)
                    && (agentType == 16))
                    || ((rowObj instanceof BrowserNASWSObject)
                    && (agentType == 29))
                    || ((rowObj instanceof BrowserNWWSObject)
                    && (agentType == 8))
                    || ((rowObj instanceof BrowserNWWSObject)
                    && (agentType == 13))
                    || ((rowObj instanceof BrowserOS2WSObject)
                    && (agentType == 10))
                    || ((rowObj instanceof BrowserUnixWSObject)
                    && (agentType == 3))
                    || ((rowObj instanceof BrowserWin3xWSObject)
                    && (agentType == 12))
                    || ((rowObj instanceof BrowserWin95WSObject)
                    && (agentType == 11))
                    || ((rowObj instanceof BrowserWinNTWSObject)
                    && (agentType == 9))) {
                return row;
            }
            row += theTree.countRowChildren(row) + 1;
        }
        return -1;
    }

    public final void loadScript()
    {
        // For each source node of the current job: finds and expands its group row, finds the host
        // row by case-insensitive name or creates it when the load options allow, and copies the
        // node settings into the host. Then for each disk it finds or creates the volume row,
        // copies the disk settings into it, and checks the listed files and directories through
        // expandRowFromRow. Nodes without disks, and disks without items, are checked whole.
        BrowserVolumeObject volume = null;
        BrowserHostObject hostObj = null;
        ASQBackupJob theSysScript = theBackupData.theJob;
        Vector theSrcList = theSysScript.getSourceNodeList();

        String sTemp;
        Debug.out(888,"SourceViewPanel::loadScript() called");
      /**
       * load the nodes and disks
       * add them to the tree and select them
       */
       Enumeration eNodeEnum = theSrcList.elements();
       while (eNodeEnum.hasMoreElements()) {
        	boolean select_flag = false;
        	ASQDiskNode eNode = (ASQDiskNode)eNodeEnum.nextElement();
        	_theNodeName = eNode.getNodeName();
        	int theType = eNode.getNodeType();
        	Debug.out(888,"SourceViewPanel::loadScript() -> NodeName = "+ _theNodeName + " NodeType = " + theType);
        	// This local shadows the theCurrentRow field.
        	int theCurrentRow = findAgentRow(theType);
          if(theCurrentRow == -1)
          {
              System.out.println("SourceViewPanel::loadScript() -> Unknown node type " + theType);
              continue;
          }
          if (!((Boolean)theTree.getRowValue(1, theCurrentRow, "rowIsExpanded")).booleanValue())
          {
   	   	Debug.out(888,"SourceViewPanel::loadScript() -> Expand Row = " + theCurrentRow );
              expandRow(theCurrentRow);
              res.clear();
              res.add("row",theCurrentRow);
              res.add("rowIsExpanded",true);
              theTree.setValues(res);
          }
          int nodeRowFound_flag = 0;
          int theNodeRowIndex;
          // Node types 8 to 13 and 16 use "\" as path separator; the others use "/".
          switch (theType) {
              case 8:
              case 9:
              case 10:
              case 11:
              case 12:
              case 13:
              case 16:
              	sTemp = "\\";
              	break;
              default:
              	sTemp = "/";
          }
          if (theTree.countRowChildren(theCurrentRow) != 0) {

              theNodeRowIndex = theCurrentRow + 1;
              for (; theNodeRowIndex <= theCurrentRow + theTree.countRowChildren(theCurrentRow); ) {
              	BrowserObject theObject = (BrowserObject)theTree.getRowValue(1, theNodeRowIndex, "rowUserObject");
                  // Non-host rows under the group are skipped with their subtrees.
                  if (!(theObject instanceof BrowserHostObject)) {
                  	Debug.out(888,"SourceViewPanel::loadScript() -> Obj = " + theObject);
                  	Debug.out(888,"SourceViewPanel::loadScript() -> row " + theNodeRowIndex + " has Children = " + theTree.countRowChildren(theNodeRowIndex));
                      theNodeRowIndex += theTree.countRowChildren(theNodeRowIndex) + 1;   //skip the children, do not scan them
                  } else {
                      hostObj = (BrowserHostObject)theObject;
                    	Debug.out(888,"SourceViewPanel::loadScript() -> HostObj = " + hostObj);
                      // Type-13 nodes are matched by their domain rather than their name.
                      if (theType == 13)
                          _theNodeName = eNode.getNodeDomain();
                      // select_flag ends true when the host is not found, or when it is found with
                      // image state 4.
                      int nodeNameSpace_flag = hostObj.getName().equalsIgnoreCase(_theNodeName) ? 0 : 1;
                          if (nodeNameSpace_flag == 0) {
                              nodeRowFound_flag = 1;
                              int state = theTree.getImageState(theNodeRowIndex);
                              if (state == 4) {
                                  select_flag = true;
                              } else {
                                  select_flag = false;
                              }
                              break;
                          }
                          if (nodeNameSpace_flag > 0) {
                              nodeRowFound_flag = 0;
                              select_flag = true;
                          }
                      theNodeRowIndex++;
                  }
            }

        } else {
            theNodeRowIndex = theCurrentRow + 1;
        }

        // Host not found: a host object with an empty UAHost (platform and agent version 0) is
        // built, so expandHostRow will list nothing for it. The row is added where the scan ended,
        // and only when the load options allow creating missing entries; otherwise the node is
        // skipped.
        if (nodeRowFound_flag == 0)
        {
        	Debug.out(888,"SourceViewPanel::loadScript() -> Host " + _theNodeName + " is not found");
          switch (theType) {
                   case 3:
                   		hostObj = new BrowserUnixHostObject(_theNodeName);
                   		break;
                   case 17:
                   		hostObj = new BrowserMacHostObject(_theNodeName);
                   		break;
                   case 16:
                   		hostObj = new BrowserAS400HostObject(_theNodeName);
                   		break;
                   case 8:
                   		hostObj = new BrowserNWHostObject(_theNodeName);
                   		break;
                   case 9:
                   		hostObj = new BrowserWinNTHostObject(_theNodeName);
                   		break;
                   case 10:
                   		hostObj = new BrowserOS2HostObject(_theNodeName);
                     break;
                   case 11:
                   		hostObj = new BrowserWin95HostObject(_theNodeName);
                   		break;
                   case 12: 
                   		hostObj = new BrowserWin3xHostObject(_theNodeName);
                   		break;
                   case 29: 
                   		hostObj = new BrowserNASHostObject(_theNodeName);
                   		break;
                   default:
              continue;
            }

             BrowserHostObject theBrowserHostNode = hostObj;
             theUAHost = new UAHost();
             theUAHost.hostName = _theNodeName;
             theUAHost.platform = new Integer(0);
             theUAHost.agentVersion = new Integer(0);
             theBrowserHostNode.setBackupData(theBackupData);
             theBrowserHostNode.setUAHost(theUAHost);
             if (theBackupData.theLoadOptionsData == null || !theBackupData.theLoadOptionsData.getCreateIfNotFound())
             {
                 continue;
             }
              theTree.addRow(2, theBrowserHostNode.isExpandable(), false, theNodeRowIndex, theBrowserHostNode.getImage(),
                             theBrowserHostNode.getName(), 4);
              res.clear();
              res.add("row",theNodeRowIndex);
              res.add("rowUserObject",theBrowserHostNode);
              theTree.setValues(res);
              Debug.out(888,"SourceViewPanel::loadScript() -> Add Host " + _theNodeName);
        } else
        {
        	Debug.out(888,"SourceViewPanel::loadScript() -> Host " + _theNodeName + " found in row " + theNodeRowIndex + ".");
        }
       	Debug.out(888,"SourceViewPanel::loadScript() -> Populate Info for Host " + _theNodeName);
        //Grab data for all hosts found, populate
        if (eNode instanceof ASQNDSNode)
        {
            hostObj.theNodeOptionData.theNDSOptionData.theLoginName = eNode.getUserName();
            hostObj.theNodeOptionData.theNDSOptionData.isNDSEnabled = true;
            hostObj.theNodeOptionData.theNDSOptionData.thePassword = eNode.getPassword();
            hostObj.theNodeOptionData.theNDSOptionData.theServerIP = eNode.getNodeAddress();
            hostObj.theNodeOptionData.theNDSOptionData.theServerName = eNode.getNodeDomain();
            hostObj.theNodeOptionData.theNDSOptionData.theTreeName = eNode.getNodeName();

            continue;
        }
        // Node credentials and filters replace the host's current ones.
        HostSecurityData theHostSecurityData = hostObj.theHostSecurityData;
        theHostSecurityData.theUserName = eNode.getUserName();
        theHostSecurityData.theUserPassword = eNode.getPassword();
        if (hostObj instanceof BrowserNWHostObject)
        {
            theHostSecurityData.firstTime = false;
        }
        FilterData theFilterData = hostObj.theFilterData;
        theFilterData.removeAllElements();
        Enumeration fEnum = eNode.getFilterList().elements();
        while (fEnum.hasMoreElements())
        {
            theFilterData.addElement(fEnum.nextElement());
        }
        NodeOptionData theNodeOptionData = hostObj.theNodeOptionData;
        // Options are read back with the same bits constructSourceNode writes, including bit 256
        // inverted for crossing file systems.
        theNodeOptionData.theDatabaseData.isRecordDetail = eNode.isOption(2097152);
        theNodeOptionData.thePriorityData.thePriorityStr = "" + eNode.getPriority();
        FormatData theFormatData = theNodeOptionData.theFormatData;
        if (eNode instanceof ASQUnixNode)
        {
            theFormatData.theFormat = ((ASQUnixNode) eNode).getUnixOptions();
        }
        if(eNode instanceof ASQMacNode)
            theFormatData.theFormat = ((ASQMacNode)eNode).getUnixOptions();
        if(eNode instanceof ASQAS400Node)
            theFormatData.theFormat = ((ASQAS400Node)eNode).getUnixOptions();
        if (eNode instanceof ASQNASNode)
        {
        	theFormatData.theFormat = ((ASQNASNode)eNode).getNASOptions();
        }
        NodeMiscData theNodeMiscData = theNodeOptionData.theNodeMiscData;
        theNodeMiscData.theTraverseSymbolicLink = eNode.isOption(4);
        theNodeMiscData.theTraverseAcrossFS=!eNode.isOption(256);
        theNodeMiscData.theResetFileAccessTime = eNode.isOption(32);
        theNodeMiscData.theDisableBackupEstimationTime = eNode.isOption(64);
        theNodeMiscData.theTraverseNFS = eNode.isOption(16); 

        Vector theDiskList = eNode.getDiskList();
        if (theDiskList.size() == 0)                          //backup of the whole node
        {
            	Debug.out(888,"SourceViewPanel::loadScript() -> Select node " + _theNodeName);
              GraphicsHit(theNodeRowIndex, 1);
              theTree.setGreySelectable(theNodeRowIndex, true);
            continue;
        }
        // An entire-node backup checks the host first; disks without items are then not checked
        // again one by one.
        if (eNode.entireNodeBackup())
        {
            GraphicsHit(theNodeRowIndex, 1);
            theTree.setGreySelectable(theNodeRowIndex, true);
        }
       Enumeration disk_enum = theDiskList.elements();
       while (disk_enum.hasMoreElements())     //Disk Section
       {
        	ASQDisk pDisk = (ASQDisk)disk_enum.nextElement();
        	Enumeration dItemList_enum = pDisk.getDiskItemList().elements();
           		if (pDisk.getDiskType()!= 53)   //53 is the OES disk, handled below
          	{
                       String theNewName;
                       // Disk types 31, 22 and 46 compare only the text after '@', and type 40
                       // only the text after ':'; for example "sys@orcl" is matched as "orcl".
                       if (pDisk.getDiskType() == 31 || pDisk.getDiskType() == 22 || pDisk.getDiskType() == 46 )
                       {
                           theNewName = pDisk.getDiskName();
                           theNewName = theNewName.substring(theNewName.indexOf('@') + 1);
                       }
                       else if (pDisk.getDiskType() == 40)
                       {
                           theNewName = pDisk.getDiskName();
                           theNewName = theNewName.substring(theNewName.indexOf(':') + 1);
                       }
                       else
                       {
                           theNewName = pDisk.getDiskName();
                       }
                       	Debug.out(888,"SourceViewPanel::loadScript() -> Try to find Disk = " + theNewName);

                // The host must be expanded before its volume rows can be searched.
                if (!((Boolean)theTree.getRowValue(1, theNodeRowIndex, "rowIsExpanded")).booleanValue())
                {
                	Debug.out(888,"SourceViewPanel::loadScript() -> Expand Host Row = " + theNodeRowIndex);
                    expandRow(theNodeRowIndex);
                }
                int volExistFlag = 0;
                int volRowIndex = 0;
                Debug.out(888,"SourceViewPanel::loadScript() -> Host Row has " + theTree.countRowChildren(theNodeRowIndex) + " children.");
                if (theTree.countRowChildren(theNodeRowIndex) != 0) {
                    volRowIndex = theNodeRowIndex + 1;
                    for (; volRowIndex <= theNodeRowIndex + theTree.countRowChildren(theNodeRowIndex); ) {
                    	BrowserObject theObject = (BrowserObject)theTree.getRowValue(1, volRowIndex, "rowUserObject");
                    	Debug.out(888,"SourceViewPanel::loadScript() -> Got Obj = " + theObject.getName());

                        // Rows that are not volumes are skipped with their subtrees.
                        if (!(theObject instanceof BrowserVolumeObject)) {
                        	Debug.out(888,"SourceViewPanel::loadScript() -> row " + volRowIndex + " has Children = " + theTree.countRowChildren(volRowIndex));
                            volRowIndex += theTree.countRowChildren(volRowIndex) + 1;   //skip the children, do not scan them
                        } else {
                            volume = (BrowserVolumeObject)theObject;
                         	Debug.out(888,"SourceViewPanel::loadScript() -> Volume Name = " + volume.getName());
                            String volumeName = (volume).getName();
                            if (pDisk.getDiskType() == 31 || pDisk.getDiskType() == 22 || pDisk.getDiskType() == 46 )
                            {
                                volumeName = volume.getName();     //in case of ORACLE the name is user@database
                                volumeName = volumeName.substring(volumeName.indexOf('@') + 1);
                            }
                            // Names are compared case-sensitively and the types must be equal; for
                            // types other than 31, 22 and 46, the scan stops at the first
                            // same-type row whose name sorts after the wanted one.
                            int c1 = volumeName.compareTo(theNewName);
                            //The comparison is case sensitive, i.e. A & a differ.
                            if (pDisk.getDiskType() == 40)
                                c1 = volumeName.compareTo(CheyUtil.toDefaultEnc(theNewName));
                            if (c1 == 0 && (pDisk.getDiskType() == (volume).getObjType())) {
                                volExistFlag = 1;
                            	Debug.out(888,"SourceViewPanel::loadScript() -> Found Volume Name = " + volume.getName()
                            		+ " in row " + volRowIndex);

                                break;
                            } else
                            if (c1 > 0 && ((pDisk.getDiskType() == (volume).getObjType())) ) {
                            	Debug.out(888,"SourceViewPanel::loadScript() -> Failed to find Volume Name = " + volume.getName()
                            		+ " in row " + volRowIndex);

                                volExistFlag = 0;
                                 if (!(pDisk.getDiskType() == 31 || pDisk.getDiskType() == 22 || pDisk.getDiskType() == 46 ))
                                    break;
                            }
                            volRowIndex++;
                        }
                    }


                } else {
                    volRowIndex = theNodeRowIndex + 1;
                }
                // Missing volume: an object of the class matching the disk type is built. It is
                // added as a grey-selectable level-3 row only when the load options allow
                // creation; otherwise the disk is skipped.
                if (volExistFlag == 0) {
                             	Debug.out(888,"SourceViewPanel::loadScript() -> Volume " + theNewName + " is not found");
                    needDeletedWarning = true;

                    if (pDisk.getDiskType() == 22 || pDisk.getDiskType() == 31 || pDisk.getDiskType() == 11)
                    {
                        volume = new BrowserOracleObject(theNewName);
                    } else if (pDisk.getDiskType() == 46) {
                        volume = new BrowserOracleRMANObject(theNewName);
                    }
                    else if (pDisk.getDiskType() == 32) {
                        volume = new BrowserInformixObject(theNewName);
                    } else if (pDisk.getDiskType() == 30)
                    {
                        volume = new BrowserSybaseObject(theNewName);
                    }
                    else if (pDisk.getDiskType() == 37 )
                    {
                        volume = new BrowserDB2Object(theNewName);
                    } else if (pDisk.getDiskType() == 19 )
                    {
                        volume = new BrowserOpenIngresObject(theNewName);
                    } else
                    {
                        volume = new BrowserVolumeObject(theNewName);    //default case
                    }
                      volume.setObjType(pDisk.getDiskType());
                      UADir uaDir = new UADir();
                      uaDir.name = theNewName;
                      volume.setBackupData(theBackupData);
                      volume.setUADir(uaDir);
                      if (theBackupData.theLoadOptionsData == null || !theBackupData.theLoadOptionsData.getCreateIfNotFound())
                      {
                          continue;
                      }
                          theTree.addRow(3, hostObj.isExpandable(), false, volRowIndex, volume.getImage(), volume.getName(), 4);
                          theTree.setGreySelectable(volRowIndex, true);
                          res.clear();
                          res.add("row",volRowIndex);
                          res.add("rowUserObject",volume);
                          theTree.setValues(res);
                          Debug.out(888,"SourceViewPanel::loadScript() -> Add Disk " + theNewName + " in row " + volRowIndex);

                } else
                {
                	Debug.out(888,"SourceViewPanel::loadScript() -> Volume " + theNewName + " found in row " + volRowIndex + ".");

                }
                if (volume == null) {
                            System.out.println("SourceViewPanel::loadScript() -> Failed to get Object for Volume " + theNewName);

                    continue;
                }

              	Debug.out(888,"SourceViewPanel::loadScript() -> Populate Disk Info for " + theNewName );

           //Copy the disk settings into the data of the volume object
                if (volume instanceof BrowserOracleObject)
                {
                    OracleData theOracleData = ((BrowserOracleObject) volume).theOracleData;
                    String diskName = pDisk.getDiskName();
                    theOracleData.theDatabaseName = diskName.substring(diskName.indexOf('@') + 1);
                    theOracleData.theDBUserName = pDisk.getDatabaseUser();
                    theOracleData.theDBPassword = pDisk.getDatabasePassword();
                    theOracleData.isOfflineOnly = false;
                    theOracleData.isOffline = pDisk.isOption(256);
                    theOracleData.isPurgeLog = pDisk.isOption(512);
                }
  		else if (volume instanceof BrowserOracleRMANObject)
                {
                    BrowserOracleRMANObject theOracleRMANDataObject = (BrowserOracleRMANObject)volume;
                    // The RMAN data is rebuilt from the disk's RMAN node, replacing the object's
                    // existing data.
                    theOracleRMANDataObject.theOracleRMANData = OracleRMANData.fromNode(pDisk.getOracleRMANNode());

                    String diskName = pDisk.getDiskName();
                    theOracleRMANDataObject.theOracleRMANData.theDatabaseName = diskName.substring(diskName.indexOf('@') + 1);
                    theOracleRMANDataObject.theOracleRMANData.theDBUserName = pDisk.getDatabaseUser();
                    theOracleRMANDataObject.theOracleRMANData.theDBPassword = pDisk.getDatabasePassword();
                }
                else if (volume instanceof BrowserMSSQLObject)
                {
                    MSSQLData theMSSQLData = ((BrowserMSSQLObject) volume).theMSSQLData;
                    String diskName = pDisk.getDiskName();
                    theMSSQLData.theDatabaseName = diskName.substring(diskName.indexOf(':') + 1);
                    theMSSQLData.theDBUserName = pDisk.getDatabaseUser();
                    theMSSQLData.theDBPassword = pDisk.getDatabasePassword();
                }
                else if (volume instanceof BrowserMYSQLObject)
                {
                    MYSQLData theMYSQLData = ((BrowserMYSQLObject) volume).theMYSQLData;
                    String diskName = CheyUtil.toDefaultEnc(pDisk.getDiskName());
                    theMYSQLData.theDatabaseName =  diskName.substring(diskName.indexOf(':') + 1);
                    theMYSQLData.theDBUserName = pDisk.getDatabaseUser();
                    theMYSQLData.theDBPassword = pDisk.getDatabasePassword();

                            theMYSQLData.isOnline = true;
                            theMYSQLData.isOffline = false;

                    // Bit 512 means offline and 256 online; offline wins when both are set.
                    theMYSQLData.isOffline= pDisk.isOption(512);
                    theMYSQLData.isOnline = pDisk.isOption(256);

                    if(theMYSQLData.isOffline)
                    {
                        theMYSQLData.isOnline = false;
                    }

                    if(theMYSQLData.isOnline)
                    {
                    theMYSQLData.isOffline = false;
                    }

                }
                else if (volume instanceof BrowserApacheObject)
                {
                    FilterData listData = volume.theFilterData;
                    listData.removeAllElements();
                    for (Enumeration e = pDisk.getFilterList().elements(); e.hasMoreElements();)
                        listData.addElement(e.nextElement());
                    ApacheData theApacheData = ((BrowserApacheObject)volume).theApacheData;

                    if(pDisk.isOption(256))
                    {
                        theApacheData.nSessionLayer =  1;
                    }else
                    {
                        theApacheData.nSessionLayer =  0;
                    }
                }
                else if (volume instanceof BrowserInformixObject)
                {
                    InformixData theInformixData = ((BrowserInformixObject) volume).theInformixData;
                    theInformixData.isSalvageLogs = pDisk.isOption(1024);
                    theInformixData.isBackupCurrentLog = pDisk.isOption(512);
                    theInformixData.istheLevel0 = pDisk.isOption(0);
                    theInformixData.istheLevel1 = pDisk.isOption(2048);
                    theInformixData.istheLevel2 = pDisk.isOption(4096);
                } else if (volume instanceof BrowserSybaseObject) {
                    BrowserSybaseObject theSybaseObject = (BrowserSybaseObject)volume;
                    SybaseData theSybaseData = theSybaseObject.theSybaseData;
                    // Sybase takes the database name from the object's own name.
                    theSybaseData.theDatabaseName = theSybaseObject.name;
                    theSybaseData.theDBUserName = pDisk.getDatabaseUser();
                    theSybaseData.theDBPassword = pDisk.getDatabasePassword();
                    theSybaseData.isBackupTransLog = pDisk.isOption(256);
                }
                else if (volume instanceof BrowserDB2Object )
                {
                    DB2Data theDB2Data = ((BrowserDB2Object)volume).theDB2Data;
                    theDB2Data.theDBUserName = pDisk.getDatabaseUser();
                    theDB2Data.theDBPassword = pDisk.getDatabasePassword();
                    theDB2Data.isIncr =  pDisk.isOption(1024);
                    theDB2Data.isIncrDelta = pDisk.isOption(2048);
                    theDB2Data.isOfflineDb = pDisk.isOption(512);
                    theDB2Data.isOfflineSpaces =  pDisk.isOption(256);
                    theDB2Data.isPruneHist =  pDisk.isOption(65536);
                    theDB2Data.isPurgeLog =  pDisk.isOption(32768);
                    theDB2Data.Multiplexing = pDisk.getMultiplexing();
                    theDB2Data.PruneDays =  pDisk.getPruneDays();
                }
                else if (volume instanceof BrowserNotesObject)
                {
                                  BrowserNotesObject theNotesObject = (BrowserNotesObject)volume;
                                  NotesData  theNotesData = theNotesObject.theNotesData;
                                  theNotesData.theDatabaseName = pDisk.getDiskName();
                                  theNotesData.theDBUserName = pDisk.getDatabaseUser();
                                  theNotesData.theDBPassword = pDisk.getDatabasePassword();
                                  theNotesData.purgeAfterArchival = pDisk.isOption(1024);
                                  theNotesData.removeRestoredLog = pDisk.isOption(256);
                                  theNotesData.removeOldConfigFile = pDisk.isOption(512);
                                  theNotesData.theHostType = theNotesObject.getHostType();
                }
                else
                {
                    FilterData listData = volume.theFilterData;
                    listData.removeAllElements();
                    for (Enumeration e = pDisk.getFilterList().elements(); e.hasMoreElements();)
                        listData.addElement(e.nextElement());

                    // Plain volumes store the disk type back as their disk access value.
                    volume.theUnixDiskAccessData.theDiskAccess = pDisk.getDiskType();
                }
                SessionPasswordData theSessionPasswordData = volume.theSessionPasswordData;
                theSessionPasswordData.thePasswordStr = pDisk.getSessionPassword();
                // Session options only switch flags on; a bit missing from the disk leaves the
                // flag as it was.
                if(pDisk.isOption(8192) )
                    theSessionPasswordData.isCompressionOn = true;

                if(pDisk.isOption(16384) )
                    theSessionPasswordData.isEncryptionOn = true;

                if(pDisk.isOption(2097152) )
                    theSessionPasswordData.isTapeCompressionOn = true;

                if(pDisk.isOption(4194304) )
                    theSessionPasswordData.isTapeEncryptionOn = true;



                VolumeOptionData theVolumeOptionData = volume.theVolumeOptionData;

                VerificationData theVerificationData = theVolumeOptionData.theVerificationData;
                // 262144 (0x40000) restores verification option 1 and 131072 (0x20000) option 2,
                // matching constructSourceNode.
                if(pDisk.isOption(262144) )
                {
                        theVerificationData.theOption = 1;
                }
                else if (pDisk.isOption(131072))
                    theVerificationData.theOption = 2;
                else
                {
                    theVerificationData.theOption = 0;
               }
                // The priority is stored back as a string.
                theVolumeOptionData.thePriorityData.thePriorityStr = "" + pDisk.getPriority();
                theVolumeOptionData.theDatabaseData.isRecordDetail = pDisk.isOption(128);
                // Each item path, with each of its files or alone, is passed to expandRowFromRow
                // from the volume row. Two calls are made per entry: the first uses the
                // create-if-not-found option, the second select_flag, with "@" for type-41
                // volumes.
                if (dItemList_enum.hasMoreElements()) {
                    while (dItemList_enum.hasMoreElements()) {
                        ASQDiskItem pDiskItem = (ASQDiskItem)dItemList_enum.nextElement();
                         String fullPath = CheyUtil.toDefaultEnc(pDiskItem.getPath());
                        Enumeration fItem_list_enum = pDiskItem.getFileList().elements();
                        if (fItem_list_enum.hasMoreElements()) {
                            while (fItem_list_enum.hasMoreElements()) {
                                String pFilename = CheyUtil.toDefaultEnc((String)fItem_list_enum.nextElement());
                                boolean nUT = false;
                                if (theBackupData.theLoadOptionsData != null)
                                    nUT = theBackupData.theLoadOptionsData.getCreateIfNotFound();


                                expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, pFilename, sTemp, nUT);
                                if(volume.getObjType() == 41){
                                    expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, pFilename, "@", select_flag);
                                }else{
                               expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, pFilename, sTemp, select_flag);
                               	}
                            }
                        }
                        else {

                            boolean nUT = false;
                            if (theBackupData.theLoadOptionsData != null)
                                nUT = theBackupData.theLoadOptionsData.getCreateIfNotFound();

                            expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, "", sTemp, nUT);
                            if(volume.getObjType() == 41){
                                expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, "", "@", select_flag);
                            }else{
                            expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, "", sTemp, select_flag);
                            	}
                        }
                    }
                }
                else  {
                	Debug.out(888,"SourceViewPanel::loadScript() -> Select Disk " + theNewName);
                     // A disk without items is checked whole unless its node is an entire-node
                     // backup, which already checked the host.
                     if (!eNode.entireNodeBackup())	{
                           GraphicsHit(volRowIndex, 1);
                     }
                     	continue;
                }
          }  
            else {
              // OES disks (type 53): the first BrowserOESObject child of matching type is used,
              // and the directory named by the disk is found under it.
              int anyOESVolumeFound = 0;

              if(!((Boolean)theTree.getRowValue(1, theNodeRowIndex, "rowIsExpanded")).booleanValue()){
                expandRow( theNodeRowIndex );
            	}
              int theOESRowIndex;
              String oesDiskName = "";
              String dirName = "";
              OESData theOESData = null;

            System.out.println("theTree.countRowChildren(theHostRow):"+theTree.countRowChildren(theNodeRowIndex));
            if (theTree.countRowChildren(theNodeRowIndex) != 0) {
                theOESRowIndex = theNodeRowIndex + 1;
                for (; theOESRowIndex <= theNodeRowIndex + theTree.countRowChildren(theNodeRowIndex); ) {
                	BrowserObject theObject = (BrowserObject)theTree.getRowValue(1, theOESRowIndex, "rowUserObject");
                	Debug.out(888,"SourceViewPanel::loadScript() -> Got Obj = " + theObject.getName());
                    if (!(theObject instanceof BrowserOESObject)) {
                    	Debug.out(888,"SourceViewPanel::loadScript() -> row " + theOESRowIndex + " has Children = " + theTree.countRowChildren(theOESRowIndex));
                        theOESRowIndex += theTree.countRowChildren(theOESRowIndex) + 1;   //skip the children, do not scan them
                    } else {
                        volume= (BrowserVolumeObject)theObject;
                        Debug.out(888,"SourceViewPanel::loadScript() -> Volume Name = " + volume.getName());
                        if (pDisk.getDiskType() == (volume).getObjType()) {
                            anyOESVolumeFound = 1;
                        	Debug.out(888,"SourceViewPanel::loadScript() -> Found Volume Name = " + volume.getName()
                        		+ " in row " + theOESRowIndex);

                            break;
                        }
                        theOESRowIndex++;
                    }
                }


            } else
            {
                theOESRowIndex = theNodeRowIndex + 1;
            }
           int nextRow = theOESRowIndex;

            if (anyOESVolumeFound != 0) {        //OES Disk/Volume Section

                if (volume == null)
                    continue;
                if (volume instanceof BrowserOESObject) {
                    BrowserOESObject theVolume = (BrowserOESObject)volume;
                    dirName = theVolume.getUADir().name;
                    theOESData = theVolume.theOESData;
                    theOESData.theUserName = pDisk.getDatabaseUser();
                    theOESData.thePassword = pDisk.getDatabasePassword();
                    theOESData.isDeCompressFile = pDisk.isOption(256);
                    theOESData.isShowUseArchiveBit = pDisk.isOption(512);
                    oesDiskName = pDisk.getDiskName();
                    if (dItemList_enum.hasMoreElements()) {
                         // With items, expandRowFromOESVolume only returns the directory's row,
                         // which then anchors the item paths; without items, the directory is
                         // checked.
                         nextRow = expandRowFromOESVolume(theOESRowIndex, _theNodeName, dirName, oesDiskName, false);
                }
                    else    {
                       	expandRowFromOESVolume(theOESRowIndex, _theNodeName, dirName, oesDiskName, true);
               }
                }
            }
            else {

                if (volume == null)
                    continue;
            }


                if (dItemList_enum.hasMoreElements()) {
                    while (dItemList_enum.hasMoreElements()) {
                        ASQDiskItem pDiskItem = (ASQDiskItem) dItemList_enum.nextElement();
                         String fullPath = CheyUtil.toDefaultEnc(pDiskItem.getPath());
                        Enumeration fItem_list_enum = pDiskItem.getFileList().elements();
                        if (fItem_list_enum.hasMoreElements()) {
                            while (fItem_list_enum.hasMoreElements()) {
                                String pFilename = CheyUtil.toDefaultEnc((String) fItem_list_enum.nextElement());
                                boolean nUT = false;
                                if (theBackupData.theLoadOptionsData != null)
                                    nUT = theBackupData.theLoadOptionsData.getCreateIfNotFound();

                                // Item paths are followed from the directory row, with directory
                                // plus disk name used as the volume name in messages.
                                expandRowFromRow(nextRow, _theNodeName, (dirName + oesDiskName), fullPath, pFilename, sTemp, nUT);
                            }
                        }
                        else {
                            //no file list: the whole directory is added
                            boolean nUT = false;
                            if (theBackupData.theLoadOptionsData != null)
                                nUT = theBackupData.theLoadOptionsData.getCreateIfNotFound();

                            expandRowFromRow(nextRow, _theNodeName, (dirName + oesDiskName), fullPath, "", sTemp, nUT);
                        }
                    }
                }
            }
       }

   }

  }

	/**
	 * Searches the direct child directories of rowToExpand for one named szInput, expanding the
	 * row first when needed. Without bExpand it returns the matching row; with bExpand it checks
	 * the match with GraphicsHit(row, 1) and carries on searching from it. When the row cannot
	 * expand or no child matches, it flags the warning and returns -100.
	 */
	public synchronized int expandRowFromOESVolume(int rowToExpand, String szHost, String szPath, String szInput, boolean bExpand) {
		UADir theUADir;
		BrowserUADirObject theBrowserObject = null;
		UAHost theUAHost = null;

		int itsRow = 0;
		int nextRow = 0;
		int hostrow = 0;

		BrowserVolumeObject volObj = (BrowserVolumeObject) theTree.getRowValue(1, rowToExpand, "rowUserObject");

		nextRow = rowToExpand;

		int curRow = rowToExpand;

		while (szInput.length() != 0) {
			boolean rowExpands = ((Boolean) theTree.getRowValue(1, curRow, "rowExpands")).booleanValue();
			if (rowExpands) {
				boolean rowIsExpanded = ((Boolean) theTree.getRowValue(1, curRow, "rowIsExpanded")).booleanValue();
				if (!rowIsExpanded) {
					expandRow(curRow);

					res.clear();
					res.add("row", curRow);
					res.add("rowIsExpanded", true);
					theTree.setValues(res);
				}

				int curLevel = ((Integer) theTree.getRowValue(1, curRow, "rowLevel")).intValue();
				itsRow = curRow + 1;
				boolean matchItemFound = false;
				if (theTree.countRowChildren(curRow) != 0) {
					// Only directory rows one level down are compared; the first row that is not a
					// directory ends the scan.
					while (itsRow <= curRow + theTree.countRowChildren(curRow)) {
						theBrowserObject = (BrowserUADirObject) theTree.getRowValue(1, itsRow, "rowUserObject");
						if (!(theBrowserObject instanceof BrowserDirectoryObject)) {
							break;
						}

						int comitsLevel = ((Integer) theTree.getRowValue(1, itsRow, "rowLevel")).intValue();

						if (comitsLevel == curLevel + 1) {
							String comName = theBrowserObject.getName();
							boolean result = comName.compareTo(szInput) == 0;

							if (result) {
								matchItemFound = true;
								break;
							}

							itsRow += theTree.countRowChildren(itsRow) + 1;
						} else {
							itsRow += theTree.countRowChildren(itsRow) + 1;
						}

					}
				} else {
					itsRow++;
				}

				if (matchItemFound) {
					curRow = itsRow;
					nextRow = curRow;
					if (bExpand) {
						res.clear();
						res.add("row", curRow);
						res.add("rowUserObject", theBrowserObject);
						theTree.setValues(res);

						GraphicsHit(curRow, 1);
					} else {
						return curRow;
					}

				} else {
					needDeletedWarning = true;
					theBackupData.theObject[0] = szHost;
					theBackupData.theObject[1] = szPath + szInput;
					theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found", theBackupData.theObject));

					nextRow = -100;
					return nextRow;
				}
			} else {
				System.out.println("SourceViewPanel::expandRowFromRow() -> Path does not exist anymore.");
				nextRow = -100;
				return nextRow;
			}
		}

		return nextRow;
	}

	/**
	 * Logs out every host row that is marked logged in, jumping each host's subtree; logout errors
	 * are ignored and isLogin is left unchanged.
	 */
	public void cleanup() {
		int count = ((Integer) theTree.getValue("rows")).intValue();

		for (int i = 0; i < count;) {
			int n;
			BrowserObject theNode = (BrowserObject) theTree.getRowValue(1, i, "rowUserObject");

			if (theNode instanceof BrowserHostObject) {
				BrowserHostObject theHostNode = (BrowserHostObject) theNode;
				theUAHost = theHostNode.getUAHost();

				try {
					if (theHostNode.isLogin == true) {
						theUAHost.sessionLogout();
					}
				} catch (Exception e) {
				}

				n = theTree.countRowChildren(i) + 1;
				i += n;
			} else {
				++i;
			}
		}
	}

	/**
	 * Only one listener is kept; a second call logs a debug line and replaces the first.
	 */
	public synchronized void addObjectListener(ObjectListener object_listener) {
		if (objListener != null)
			Debug.out(888, "SourcePanel::addObjectListener() -> Exception");

		objListener = object_listener;
	}

	public synchronized void removeObjectListener() {
		objListener = null;
	}

	protected void processObjectEvent(ObjectEvent e) {
		Debug.out(888, "SourcePanel::processObjectEvent() called");
		if (objListener != null) {
			objListener.objectReceived(e);
		}
	}

	/**
	 * Worker body chosen by thread name: "expandRow", "collapseRow" or "graphicsHit", as set by
	 * MlTreeEventHandler. Each disables the top frame, selects and focuses theCurrentRow, runs
	 * selectRow, performs the action and then enables the frame again.
	 */
	public final void run() {
		if (Thread.currentThread().getName().equals("expandRow")) {
			theBackupData.theTopFrame.setEnabled(false);

			theTree.selectRow(theCurrentRow, false);
			theTree.setFocus(theCurrentRow, 0);
			selectRow(theCurrentRow);

			expandRow(theCurrentRow);
			if (theBackupData != null && theBackupData.theTopFrame != null) {
				theBackupData.theTopFrame.setEnabled(true);
			}
		} else if (Thread.currentThread().getName().equals("collapseRow")) {
			theBackupData.theTopFrame.setEnabled(false);

			theTree.selectRow(theCurrentRow, false);
			theTree.setFocus(theCurrentRow, 0);
			selectRow(theCurrentRow);
			collapseRow(theCurrentRow);

			theBackupData.theTopFrame.setEnabled(true);
		} else if (Thread.currentThread().getName().equals("graphicsHit")) {
			theBackupData.theTopFrame.setEnabled(false);

			theTree.selectRow(theCurrentRow, false);
			theTree.setFocus(theCurrentRow, 0);
			selectRow(theCurrentRow);

			Debug.out(888, "SourceViewPanel::performAction() -> Got a graphics hit at row " + theCurrentRow);

			GraphicsHit(theCurrentRow);
			BrowserObject bo = (BrowserObject) theTree.getRowValue(1, theCurrentRow, "rowUserObject");
			// After a host row is toggled, containsOracleRMANObject sets the image state of its
			// RMAN rows.
			if (bo instanceof BrowserHostObject)
				containsOracleRMANObject((BrowserHostObject) bo, theCurrentRow);

			theBackupData.theTopFrame.setEnabled(true);
		}
	}

	/**
	 * Create mssql file and directory list.
	 */
	private int createMSSQLDirFileList(BrowserMSSQLObject tbo, ASQDisk theDisk, String pathFromRoot, int startRow, int endRow, ASQBackupJob bj) {
		// Adds one disk item per checked or partial BrowserMSSQLDBObject row, with its truncation,
		// backup method, subset and DBCC settings as option bits. For a fully checked database
		// without parallel streams and with subset option 1, each checked filegroup adds
		// "filegroup <name>" and each checked file outside a checked filegroup adds "file
		// <group>", an ESC character (27) and the file name. No such pick returns -700.
		int curRow = startRow;
		ASQDiskItem theDiskItem = null;

		while (curRow <= endRow) {
			BrowserObject bo = (BrowserObject) theTree.getRowValue(1, curRow, "rowUserObject");

			int markStatus = theTree.getImageType(curRow);

			if (bo instanceof BrowserMSSQLDBObject) {

				if (markStatus == 2 || markStatus == 1) {
					String dirName = ((BrowserUADirObject) bo).getUADir().name;
					theDiskItem = new ASQDiskItem(dirName);

					// Options start at 0 and are set again below after the item has been added.
					theDiskItem.setOptions(0);

					theDisk.addDiskItem(theDiskItem);
				} else {
					curRow += theTree.countRowChildren(curRow) + 1;
					continue;
				}

				MSSQLDBData dbd = ((BrowserMSSQLDBObject) bo).theDBData;

				// set the database options
				theDiskItem.setOptions(0);

				switch (dbd.truncationOption) {
				case 0:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_TRUNCATE);

					break;
				case 1:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_NOTRUNCATE);

					break;
				case 2:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_NOREC);

					break;
				default:
					break;
				}

				switch (dbd.backupOption) {
				case 0:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DEFAULT);

					break;
				case 1:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_FULL);

					break;
				case 2:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DIFF);

					break;
				case 3:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_LOGONLY);

					break;
				default:
					break;
				}

				if (dbd.backupOption != 3) // if not Log Only

				{
					switch (dbd.subsetOption) {
					case 0:
						theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_ENTIRE);

						break;
					case 1:
						theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_FILES);

						break;
					case 2:
						theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_PARTIAL);

						break;
					default:
						break;
					}

					if (dbd.isTranLogPost) {
						theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA);
					}
				}

				if (dbd.isBefore) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_BEFORE);
				}

				if (dbd.isAfter) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_AFTER);
				}

				if (dbd.isContinue) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PROCEED);
				}

				if (dbd.isCheckPhysical) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PHYSONLY);
				}

				if (dbd.isNoCheckIndexes) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_NOINDEXES);
				}

				if (dbd.isCRC_) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_CRC);
				}
				
				// Subset lists are built only without parallel streams and only for fully checked
				// databases.
				if ((!bj.isParallelStreamOn()) && (markStatus == 2)) // Marked
				{
					BrowserMSSQLDBObject theMSSQLBO = (BrowserMSSQLDBObject) bo;

					ArrayList objList = theMSSQLBO.theDBData.getTheObjectList();

					boolean inFGroup = false;
					String fGroupName = "";

					boolean isSubsetSelected = false;

					if (objList != null) {
						if (theMSSQLBO.theDBData.backupOption != 3) {
							if (theMSSQLBO.theDBData.subsetOption == 1) {
								Iterator it = objList.iterator();
								while (it.hasNext()) {
									UADir theUADir = (UADir) it.next();
									UADir.MSSQLProp theMSSQLProp = theUADir.getMSSQLProp();

									// A filegroup entry updates fGroupName, and its state decides
									// whether the files following it are covered by the group.
									if (theMSSQLProp.isFileGroup()) {
										fGroupName = theMSSQLProp.getDisplayName().substring(1);

										if (theMSSQLProp.getState() == 2) // Marked
																			// for
																			// backup
										{
											inFGroup = true;
											isSubsetSelected = true;
											theDiskItem.addMSSQLFile("filegroup " + fGroupName);
										} else {
											inFGroup = false;
										}
									} else if (inFGroup == false) {
										if (theMSSQLProp.getState() == 2) {
											isSubsetSelected = true;
											theDiskItem.addMSSQLFile("file " + fGroupName + Character.toString((char) 27) + theMSSQLProp.getDisplayName().substring(1));
										}
									}
								}
							}
						}
					}

					if ((theMSSQLBO.theDBData.subsetOption == 1) && (theMSSQLBO.theDBData.backupOption != 3)) {
						if (isSubsetSelected == false) {
							return -700;
						}
					}
				}
				

				curRow += theTree.countRowChildren(curRow) + 1;
			}
		}

		return 0;
	}

	/**
	 * Create file and directory list.
	 */
	public void createDBFileDirListOffline(ASQDisk theDisk, BrowserVolumeObject diskDriveBO) {
		UAHost theUAHost = ((BrowserHostObject) diskDriveBO.getParent()).getUAHost();

		Integer theUserId = new Integer(-1);
		ASQDiskItem theDiskItem = null;

		UADir diskvol_Obj = diskDriveBO.getUADir();
		Integer theDev = diskvol_Obj.dev;
		Vector theDirVec;
		try {
			theUAHost.openDir(diskvol_Obj.name + "/*", theUserId, diskvol_Obj.obj_type, theDev);
			PUADirColl theDirValue = new PUADirColl();
			theUAHost.enumerate(theDirValue, new Integer(0));
			theDirVec = theDirValue.value;
			theUAHost.closeDir();
		} catch (Exception e) {
			System.out.println("CreateDBFileDirListOffline " + e);
			e.printStackTrace();
			return;
		}

		Hashtable ht = new Hashtable();

		for (int i = 0; i < theDirVec.size(); i++) {
			UADir theEntry = (UADir) theDirVec.elementAt(i);
			String instance = theEntry.name.substring(0, theEntry.name.indexOf("|"));

			Vector ndevices = (Vector) ht.get(instance);
			if (ndevices == null) {
				ndevices = new Vector();
			}
			String ndevice = theEntry.name.substring(theEntry.name.indexOf("|"));
			ndevices.addElement(ndevice);
			ht.put(instance, ndevices);
		}

		Enumeration eInstances = ht.keys();
		while (eInstances.hasMoreElements()) {
			String instance = (String) eInstances.nextElement();
			ASQDiskItem dItem = new ASQDiskItem(instance);
			Vector ndevices = (Vector) ht.get(instance);
			for (int i = 0; i < ndevices.size(); i++) {
				String ndevice = (String) ndevices.elementAt(i);
				dItem.addFile(ndevice);
			}
			theDisk.addDiskItem(dItem);
		}

	}

	/**
	 * Create file and directory list.
	 */
	public void createDBFileDirList(ASQDisk theDisk, BrowserVolumeObject diskDriveBO) {
		// Lists the volume directly. Each directory becomes a disk item of its own, and all other
		// entries share one item with an empty path, their names without the first character.
		UAHost theUAHost = ((BrowserHostObject) diskDriveBO.getParent()).getUAHost();

		Integer theUserId = new Integer(-1);
		ASQDiskItem theDiskItem = null;

		UADir diskvol_Obj = diskDriveBO.getUADir();
		Integer theDev = diskvol_Obj.dev;
		Vector theDirVec;
		try {
			theUAHost.openDir(diskvol_Obj.name, theUserId, diskvol_Obj.obj_type, theDev);
			PUADirColl theDirValue = new PUADirColl();
			theUAHost.enumerate(theDirValue, new Integer(0));
			theDirVec = theDirValue.value;
			theUAHost.closeDir();
		} catch (Exception e) {
			System.out.println("CreateDBFileDirList " + e);
			e.printStackTrace();
			return;
		}

		for (int i = 0; i < theDirVec.size(); i++) {
			UADir theEntry = (UADir) theDirVec.elementAt(i);

			if (FileMode.S_ISDIR(theEntry.mode)) {
				theDisk.addDiskItem(new ASQDiskItem(theEntry.name));

			} else {
				if (theDiskItem == null) {
					theDiskItem = new ASQDiskItem("");

					theDisk.addDiskItem(theDiskItem);
				}

				String fileName = theEntry.name;
				theDiskItem.addFile(fileName.substring(1));
			}
		}
	}

	/**
	 * Adds an item for each fully checked row in the range, in row order and including nested
	 * rows, with one leading '/' removed from its name.
	 */
	private void createOracleRMANDirList(BrowserVolumeObject tbo, ASQDisk theDisk, String pathFromRoot, int startRow, int endRow) {
		int curRow = startRow;
		ASQDiskItem theDiskItem = null;

		while (curRow <= endRow) {
			BrowserObject bo = (BrowserObject) theTree.getRowValue(1, curRow, "rowUserObject");
			int markStatus = theTree.getImageType(curRow);

			if (markStatus == 2) // Marked
			{
				String dirName = ((BrowserUADirObject) bo).getUADir().name;

				// delete the / from the dirName
				if (dirName.startsWith("/")) {
					dirName = dirName.substring(1);
				}

				theDiskItem = new ASQDiskItem(dirName);

				theDisk.addDiskItem(theDiskItem);
			}

			++curRow;

		} // end while
	}

	/**
	 * Create file and directory list.
	 */
	private int createDB2FileDirList(BrowserVolumeObject tbo, ASQDisk theDisk, String pathFromRoot, int startRow, int endRow) {
		// For each checked directory row it adds an item. If the row has no child rows, it opens
		// the instance name plus directory as a secured object and lists it; rc 23, 101 and other
		// non-zero codes each show a message and are returned, and a thrown exception returns
		// -200. With child rows, each child's name without its first character is added as a file.
		// Partial directories recurse through CreateFileList and CreateDirList, and the first file
		// row ends the scan.
		int curRow = startRow;
		ASQDiskItem theDiskItem = null;

		while (curRow <= endRow) {
			BrowserObject bo = (BrowserObject) theTree.getRowValue(1, curRow, "rowUserObject");

			int markStatus = theTree.getImageType(curRow);

			if (bo instanceof BrowserDirectoryObject) {
				if (markStatus == 2) {
					String dirName = ((BrowserUADirObject) bo).getUADir().name;

					theDiskItem = new ASQDiskItem(dirName);

					theDisk.addDiskItem(theDiskItem);

					int countRowChildren = theTree.countRowChildren(curRow);

					if (countRowChildren <= 0) {
						BrowserDB2Object theBrowserDB2Object = (BrowserDB2Object) tbo;
						DB2Data theDB2Data = theBrowserDB2Object.theDB2Data;

						UAHost theUAHost = ((BrowserHostObject) tbo.getParent()).getUAHost();
						UADir diskvol_Obj = ((BrowserUADirObject) bo).getUADir();
						Integer theDev = diskvol_Obj.dev;
						Vector theDirVec = null;
						int rc = -1;

						try {
							Integer theUserId = new Integer(-1);

							// The object path is the instance name followed by the directory name.
							String objectPath = tbo.getName() + diskvol_Obj.name;

							rc = theUAHost.OpenSecuredObj(CheyUtil.to8859Enc(objectPath), theUserId, theBrowserDB2Object.theUADir.obj_type, theDB2Data.theDBUserName,
									new SString(theDB2Data.theDBPassword));

							if (rc != 0) {
								MsgBox msgPop = null;

								if (rc == 23) {
									msgPop = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
											StringSet.getString("Authentication.Failure.Verify.DB.Options.Tab"));
								} else if (rc == 101) {
									msgPop = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
											StringSet.getString("Authentication.Failure.Verify.DB.Instance"));
								} else {
									msgPop = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
											StringSet.getString("Authentication.Failure"));
								}

								msgPop.setVisible(true);

								return rc;
							}

							theUAHost.openDir(objectPath, theUserId, diskvol_Obj.obj_type, theDev);
							final PUADirColl theDirValue = new PUADirColl();
							theUAHost.enumerate(theDirValue, new Integer(0));
							theDirVec = theDirValue.value;
							theUAHost.closeDir();

						} catch (Exception e) {
							System.out.println("SourceViewPanel::createDB2FileDirList() " + e);

							e.printStackTrace();
							return -200;
						}

						Debug.out(888, "SourceViewPanel::createDB2FileDirList() -> Size = " + theDirVec.size() + " theDirVec = " + theDirVec);
					} else {
						for (int i = 1; i <= countRowChildren; i++) {
							BrowserObject bo1 = (BrowserObject) theTree.getRowValue(1, curRow + i, "rowUserObject");

							String fileName = ((BrowserUADirObject) bo1).getUADir().name;
							theDiskItem.addFile(fileName.substring(1));
						}
					}
				} else if (markStatus == 1) {
					String newPath = pathFromRoot + ((BrowserUADirObject) bo).getUADir().name;
					CreateFileList(theDisk, newPath, curRow + 1, curRow + theTree.countRowChildren(curRow));
					CreateDirList(theDisk, newPath, curRow + 1, curRow + theTree.countRowChildren(curRow));
				}

				curRow += theTree.countRowChildren(curRow) + 1;
			} else if (bo instanceof BrowserFileObject) {
				break;
			}
		} // end while

		return 0;
	}
  public void createHostDirList(ASQDiskNode theHostNode, BrowserHostObject theHostObj)
  {
	// Logs into the host with its stored credentials and, on success, adds one disk per shown
	// top-level entry (non-zero as_flag), skipping an entry whose name repeats the previous one
	// and the types 0x20, 0x1F, 0x16 and 0x1E (32, 31, 22 and 30). When the parallel stream box is
	// shown and checked, the disk type is the entry's type, or 0 for Registry and System State. A
	// failed login returns without adding anything.
	UAHost theUAHost = theHostObj.getUAHost();
    PUADirColl puaColl;
    Vector theHostDirVector;
    UADir theHostDir;
    String dirname = "///";
    ASQDisk theDisk;
    int ret;
    Integer o1 = new Integer(-1);
    Integer o2 = new Integer(0);
	HostSecurityData hsd = theHostObj.getHostSecurityData();

    try {
		theUAHost = theHostObj.getUAHost();
		Debug.out(888, "SourceViewPanel::createHostDirlist() -> theHostObj = " + theHostObj +
							"\n" + "theUAHost = " + theUAHost);
		
		//
		// Login credentials are passed in 8859 encoded form.
		//
    	ret = theUAHost.sessionLogin(CheyUtil.to8859Enc(hsd.theUserName), new SString(CheyUtil.to8859Enc(hsd.theUserPassword)));
    	
		Debug.out(888, "SourceViewPanel::createHostDirList() -> Return = " + ret);
    }
    catch(Exception e) {
		System.out.println("SourceViewPanel() -> createHostDirList() -> " + e);
		theBackupData.theBackupPanel.displayStatus();
		e.printStackTrace();
		return;
    }
    if ( ret != 0 ) {
		return;
    }

    // A successful login marks the host logged in, and an empty user name becomes root, as in
    // LoginToARCserveHost.
    theHostObj.isLogin = true;

    if ( hsd.theUserName.equals("") ) {
		hsd.theUserName = "root";
    }
    try {
		theUAHost.openDir(new String(""), o1, o2);
		puaColl = new PUADirColl();
		theUAHost.enumerate(puaColl, o2);
		theHostDirVector = puaColl.value;
		theUAHost.closeDir();
    }
    catch(Exception e) {
		System.out.println("CreateDBFileDirList " + e);
		e.printStackTrace();
		return;
    }
    DatabaseData tdd = theHostObj.theNodeOptionData.theDatabaseData;
    for (int i=0;  i < theHostDirVector.size(); i++ ) {
		theHostDir = (UADir) theHostDirVector.elementAt(i);
		if ( (theHostDir.as_flag.intValue() != 0x0) &&
			(!dirname.equals(theHostDir.name))) {
	    	dirname = theHostDir.name;
	    	theDisk = new ASQDisk();
	    	theDisk.setDiskName(theHostDir.name);
				if (theBackupData.theDestinationPanel.isShowParallelStreamCB) {
        if ( theBackupData.theDestinationPanel.theParallelStreamCB != null ) {
        	if ( theBackupData.theDestinationPanel.theParallelStreamCB.getState() ) {
        		if ( theDisk.getDiskName().equals("Registry") || theDisk.getDiskName().equals("System State") ) {
        			theDisk.setDiskType(0x0);
        		}
        		else {
        			theDisk.setDiskType(theHostDir.obj_type);
        		}
        	}
        }
      }
	    	if ( tdd.isRecordDetail ) {
	      		theDisk.optionOn(128);
	    	}
	    	else {
	      		theDisk.optionOff(128);
	    	}
	    if( (theHostDir.obj_type.intValue() != 0x20)
    			&& (theHostDir.obj_type.intValue() != 0x1F)
    			&& (theHostDir.obj_type.intValue() != 0x16)
    			&& (theHostDir.obj_type.intValue() != 0x1E)		 )
    {	    
        		theHostNode.addDisk(theDisk);
        	} 
 		    }
    }
    return;
  }
  public void destroy() {
    // Wakes whatever is waiting in BackupData, then removes the tree listeners, destroys both
    // dialogs, clears the clipboard and authInst, and sets the fields to null; the panel cannot be
    // used after this.
    Debug.out(1073741824, getClass().getName() + " destory(): Called");
    theBackupData.notifyOther();
    theBackupData = null;
    if (theTree != null) {
       /*
	*  Remove listeners to break links to this panel
	*/
	theTree.removeAllMlGridListeners();
	theTree.removeAllMlTreeListeners();
	theTree = null;
    }
    theUAHost = null;
    theUAHostList = null;
    if (theLoginDialog != null) {
	theLoginDialog.destroy();
	theLoginDialog = null;
    }
    if (theDBLoginDialog != null) {
	theDBLoginDialog.destroy();
	theDBLoginDialog = null;
    }
    res = null;
    theSourcePanel = null;
    theBAP = null;
    if ( theClipboard != null ) {
      theClipboard.clear();
      theClipboard = null;
    }
    if (authInst != null) {
      authInst.clear();
      authInst = null;
    }
    removeAll();
  }
  /**
   * True when both types are equal or both are among 0, 17 and 18; for example (0, 18) is true and
   * (0, 24) is false.
   */
  private boolean compareObjTypes(int doLevel, int diskObjType) {
    if ( ((doLevel == 0 ) || (doLevel == 18) || (doLevel == 17)) &&
	 ((diskObjType == 0) || (diskObjType == 18) || (diskObjType == 17) ) ) {
      return(true);
    }
    if (doLevel == diskObjType) {
      return(true);
    }
    return(false);
  }
  public void updateCellString(int row, String str) {
    theTree.setString(row, 0, str);
  }
  /**
   * Redraws a row's label by decoding its raw name with its current encoding. Directory-like rows
   * other than volumes and Exchange documents lose their leading separator. A decoding error
   * leaves the label as it was.
   */
  public void updateCellString(int row) {
    BrowserObject bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
    try {
      String str = CheyUtil.doDecode(bo.getRawName(), bo.getEncoding());
      boolean isReallyDir = true;
      if ( bo instanceof BrowserDirectoryObject ) {
	BrowserDirectoryObject bdo = (BrowserDirectoryObject)bo;
	if ( bdo.isExchangeDoc() ) {
	  isReallyDir = false;
	}
      }
      if ( (isReallyDir) && (bo instanceof BrowserUADirObject) && (!(bo instanceof BrowserVolumeObject)) && (str.length() > 1) ) {
	str = str.substring(1);
      }
      updateCellString(row, str);
    }
    catch (Exception e) {
    }
  }
  /**
   * Gives every deeper row directly below row the row's encoding, replaces its info data with a
   * new InfoData, clears isSetInfo, and redraws its label. Every such child must be a
   * BrowserSourceInfoObject, because of the cast.
   */
  public void setChildrenEncoding(int row, String encoding) {
    int sz, curlevel, childlevel;
    int i;
    BrowserObject bo,tbo;
    sz = 0;
    bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
    sz = ((Integer)theTree.getValue("rows")).intValue();
    curlevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
    i = row + 1;
    while ( (i < sz) && (curlevel < ( (Integer) theTree.getRowValue(1, i, "rowLevel") ).intValue() ) ) {
      tbo = (BrowserObject)theTree.getRowValue(1, i, "rowUserObject");
      tbo.setEncoding(bo.getEncoding());
      ((BrowserSourceInfoObject)tbo).theInfoData = new InfoData();
      if ( tbo instanceof BrowserUADirObject ) {
	((BrowserUADirObject)tbo).isSetInfo = false;
      }
      try {
	updateCellString(i);
      }
      catch (Exception e) {
      }
      i++;
    }
  }
  /**
   * Same prompt as PopupDBLoginDialog, loaded from a BrowserOracleRMANObject row's data;
   * expandUADirRow is its caller.
   */
  protected void PopupOracleRMANDBLoginDialog(int row){
  	if (theDBLoginDialog == (DBLoginDialog)null) {
        theDBLoginDialog = new DBLoginDialog(theBackupData.theTopFrame,
					  StringSet.getString("Database.Login"),
					  false,
                                          theBackupData);
	  }
	  theDBLoginDialog.pack();
	  CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);
	  BrowserOracleRMANObject bdo = (BrowserOracleRMANObject)theTree.getRowValue(1, row, "rowUserObject");
    theBackupData.theClipboard.removeAllElements();
    theBackupData.theClipboard.addElement(bdo.getName());
    theBackupData.theClipboard.addElement(bdo.theOracleRMANData.theDBUserName);
    theBackupData.theClipboard.addElement(bdo.theOracleRMANData.theDBPassword);
	  theDBLoginDialog.setVisible(true);
    theBackupData.waitHere();
  }
  /**
   * Tree listener: each event stores its row in theCurrentRow and starts a named thread that runs
   * run(). Expand and check events first run selectRow on the event thread under a wait cursor;
   * collapse does not.
   */
  class MlTreeEventHandler extends MlTreeAdapter {
    public void rowExpanded(MlTreeEvent evt) {
      theCurrentRow = evt.row;
      theBackupData.setWaitCursor();
      selectRow(evt.row);
      theBackupData.restoreCursor();
      Thread tpp = new Thread(SourceViewPanel.this, "expandRow");
      tpp.start();
    }
    public void rowCollapsed(MlTreeEvent evt) {
      theCurrentRow = evt.row;
      Thread tpp = new Thread(SourceViewPanel.this, "collapseRow");
      tpp.start();
    }
    public void graphicsHit(MlTreeEvent evt) {
      theCurrentRow = evt.row;
      theBackupData.setWaitCursor();
      selectRow(evt.row);
      theBackupData.restoreCursor();
      Thread tpp = new Thread(SourceViewPanel.this, "graphicsHit");
      tpp.start();
    }
  }

} //SourceViewPanel
