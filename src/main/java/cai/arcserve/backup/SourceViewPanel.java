package cai.arcserve.backup;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.common.BEBifdef;
import cai.arcserve.common.BusyActionPerformer;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ObjectListener;
import cai.arcserve.jobmanager.DBLoginDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

/**
 * Panel holding the backup source tree. Each row's "rowUserObject" value holds the BrowserObject
 * shown in that row.
 */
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

	BackupData theBackupData;
	MlTree theTree;
	UAHost theUAHost;
	UAHostList theUAHostList;

	LoginDialog theLoginDialog = null;
	DBLoginDialog theDBLoginDialog = null;
 
	MlResources res = new MlResources();
	SourcePanel theSourcePanel;

	BusyActionPerformer theBAP = null;
	
	StringBuffer theClassName = new StringBuffer(100);  // string buffer for passing by reference
 
	StringBuffer theFullPath = new StringBuffer(200);
	StringBuffer theDisplayFullPath = new StringBuffer(200);

	String _theNodeName ;	
	Vector theClipboard;		   
	boolean isFirstTimeLogin = true;

	int theCurrentRow;

	String theEncoding = "8859_1";

	Vector authInst = new Vector() ;
	String cacheUserName = "" ;
	private boolean needDeletedWarning = false;

	PopupMenu popupE;
	
	boolean oracleRMANObjectSelected	= false;

	ObjectListener objListener = null;

	public SourceViewPanel(BackupData theBackupData) {
		init(theBackupData);
	}

	private void init(BackupData theBackupData) {
		Debug.out(999, "SourceViewPanel::init() called");
		this.theBackupData = theBackupData;
		// This is the same Vector object as theBackupData.theClipboard, not a copy. Changes made
		// through either reference are seen by both.
		theClipboard = theBackupData.theClipboard;
		// Registers this panel on the shared BackupData before the tree is built.
		this.theBackupData.theSourceViewPanel = this;
		this.theSourcePanel = theBackupData.theSourcePanel;

		setBackground(null);      
		setLayout(new BorderLayout());
       
		theTree = new MlTree();
		// res is also reused by changeARCserveHost, so it is cleared first.
		res.clear();     
		res.add("doubleBuffer", true);
		res.add("cellDefaults", true);

		res.add("cellFont",BackupData.theDialogFont);
		theTree.setValues(res);

		MlTreeEventHandler theMlTreeEventHandler = 
			new MlTreeEventHandler();
		theTree.addMlTreeListener(theMlTreeEventHandler);

		MlGridEventHandler theMlGridEventHandler = 
			new MlGridEventHandler();
		theTree.addMlGridListener(theMlGridEventHandler);

		add("Center",theTree);

		// Runs after both listeners are registered, so the tree is fully wired when its first rows
		// appear.
		changeARCserveHost();
		Debug.out(999, "SourceViewPanel::init() finished");
	}

	/**
	 * Rebuilds the top level of the tree, one row per agent group, discarding any rows added
	 * before.
	 */
	public void changeARCserveHost() {
		Debug.out(999, "SourceViewPanel::changeARCserveHost() called");

		int row = 0;
		BrowserObject theBO;

		// Layout stays frozen while all rows are deleted and rebuilt. It is unfrozen only after
		// the last row is added.
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();

		theBO = new BrowserNASWSObject(StringSet.getString("NAS.Agents"));
		theTree.addRow(
				1,
				theBO.isExpandable(),
				false,
				row,
				theBO.getImage(),
				theBO.getName(),
				4);
		// res is cleared before reuse so keys from an earlier setValues call are not applied
		// again. The user object is bound to the same index just passed to addRow, which keeps row
		// and object in step.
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
		// Row 0 is always the NAS agents node, since it is added first and unconditionally.
		theTree.selectRow(0, true);
	}

	public void initialHighlight() {
		// Focus goes to cell (0, 0) first. selectRow is then applied to whatever row the tree
		// reports as selected.
		theTree.setFocus(0, 0);
		selectRow(theTree.getSelectedRow());
	}

	protected void PopupDBLoginDialog(int selectedRow) {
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

		// The cast must match the row's user object. Any other type there throws
		// ClassCastException before the clipboard is touched.
		BrowserOracleObject rowObject = (BrowserOracleObject) theTree.getRowValue(1, selectedRow, "rowUserObject");

		// The shared clipboard is cleared and then filled in a fixed order: instance or object
		// name, then user name, then password. Keep that order consistent across all Popup
		// methods.
		theBackupData.theClipboard.removeAllElements();
		theBackupData.theClipboard.addElement(rowObject.getName());
		theBackupData.theClipboard.addElement(rowObject.theOracleData.theDBUserName);
		theBackupData.theClipboard.addElement(rowObject.theOracleData.theDBPassword);

		// The dialog is shown before waitHere is called, so the clipboard is already filled when
		// the dialog appears.
		theDBLoginDialog.setVisible(true);
		theBackupData.waitHere();
		
	} //PopupDBLoginDialog()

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
	 * Unlike the other Popup methods, this one takes the DB2 row object directly rather than a row
	 * index, so no lookup or cast happens here.
	 */
	protected void PopupDBDB2LoginDialog(BrowserDB2Object rowObject) {
		// theDBLoginDialog is one dialog shared by every database Popup method. It is built only
		// on first use, so its title and label strings come from whichever Popup method ran first.
		// Later calls reuse that dialog whatever type they pass.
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
		// The Harvest row object supplies theUserName and thePassword rather than the DB-prefixed
		// fields.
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

		// Same clipboard order as the other Popup methods: instance name, user name, password.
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

		// The OES row object supplies theUserName and thePassword rather than the DB-prefixed
		// fields.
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
	
	protected void PopupLoginDialog(int selectedRow) {
		// Records this panel as the parent on the shared BackupData before the login dialog opens.
		theBackupData.theParentPanel = this;

		// Host login uses its own LoginDialog, kept apart from the shared database dialog. It is
		// created once and reused.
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

		BrowserHostObject rowObject =
			(BrowserHostObject) theTree.getRowValue(1, selectedRow, "rowUserObject");
		// The host name passes through CheyUtil.toDefaultEnc before it reaches the dialog, along
		// with the row's host security data.
		theLoginDialog.setHostSecurityData(
			CheyUtil.toDefaultEnc(rowObject.getName()),
			rowObject.getHostSecurityData());

		theLoginDialog.setVisible(true);
		theBackupData.waitHere();

	} //PopupLoginDialog()

	
	class MlGridEventHandler extends MlGridAdapter {
		public void rowSelected(MlGridEvent event) {			
			// The wait cursor covers the whole selectRow call and is restored once it returns.
			theBackupData.setWaitCursor();
			selectRow(event.row);
			theBackupData.restoreCursor();
		}

		public void rowRightClicked(MlGridEvent event) {
			SourceRightClickMenu srcRightClickMenu;

			srcRightClickMenu =
				new SourceRightClickMenu(theTree, event.row, theBackupData, event);
			// The right-click menu runs on its own thread, so this event handler returns at once.
			new Thread(srcRightClickMenu).start();

		} //rowRightClicked()
	} //MlGridEventHandler

} //SourceViewPanel
