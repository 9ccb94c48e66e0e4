package cai.arcserve.backup;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskNode;
import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.common.BusyActionPerformer;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.DBLoginDialog;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.SString;
import cai.util.Debug;
import java.awt.Panel;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;

public class SourceViewPanel extends Panel implements Runnable {
  MlTree theTree;
  LoginDialog theLoginDialog = null;
  DBLoginDialog theDBLoginDialog = null;
  UAHost theUAHost;
  UAHostList theUAHostList;
  MlResources res = new MlResources();
  SourcePanel theSourcePanel;
  BusyActionPerformer theBAP = null;
  BackupData theBackupData;
  Vector theClipboard;
  int theCurrentRow;
  Vector authInst = new Vector();
  /**
   * Logs in to the host, enumerates its top-level entries and adds one disk per entry to
   * theHostNode. It returns without adding anything if login throws, login returns nonzero, or
   * enumeration throws.
   */
  public void createHostDirList(ASQDiskNode theHostNode, BrowserHostObject theHostObj)
  {
	// This local shadows the field theUAHost, so the field is never set here.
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

    // Set only after a zero login return.
    theHostObj.isLogin = true;

    // The empty name is replaced only after login has already used it.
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
    DatabaseData tdd = (DatabaseData)theHostObj.theNodeOptionData.theDatabaseData;
    for (int i=0;  i < theHostDirVector.size(); i++ ) {
		theHostDir = (UADir) theHostDirVector.elementAt(i);
		// Entries with a zero as_flag are skipped. Only consecutive duplicate names are dropped,
		// because dirname holds just the last accepted name.
		if ( (theHostDir.as_flag.intValue() != 0x0) &&
			(!dirname.equals(theHostDir.name))) {
	    	dirname = theHostDir.name;
	    	theDisk = new ASQDisk();
	    	theDisk.setDiskName(theHostDir.name);
				// The disk type is set only when the parallel stream checkbox is shown, exists and
				// is checked. Registry and System State are then forced to type 0.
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
	    // Entries of types 0x20, 0x1F, 0x16 and 0x1E are not added. dirname is already updated by
	    // then, so a following entry with the same name is skipped as well.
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
    Debug.out(1073741824, getClass().getName() + " destory(): Called");
    // Called before theBackupData is cleared, since it needs the reference.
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
   * Types 0, 17 and 18 count as equal to one another; all other types must match exactly. For
   * example, (17, 0) and (5, 5) give true, while (5, 0) gives false.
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
      // The leading character is dropped only for directory objects that are not volumes or
      // Exchange documents, and only when more than one character would remain.
      if ( (isReallyDir) && (bo instanceof BrowserUADirObject) && (!(bo instanceof BrowserVolumeObject)) && (str.length() > 1) ) {
	str = str.substring(1);
      }
      updateCellString(row, str);
    }
    catch (Exception e) {
    }
  }
  public void setChildrenEncoding(int row, String encoding) {
    int sz, curlevel, childlevel;
    int i;
    BrowserObject bo,tbo;
    sz = 0;
    bo = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
    sz = ((Integer)theTree.getValue("rows")).intValue();
    curlevel = ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
    i = row + 1;
    // Walks every descendant of row. It stops at the first row whose level is not deeper than
    // row's, or at the end of the tree.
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
  protected void PopupOracleRMANDBLoginDialog(int row){
  	// The dialog is created once and reused on later calls.
  	if (theDBLoginDialog == (DBLoginDialog)null) {
        theDBLoginDialog = new DBLoginDialog(theBackupData.theTopFrame,
					  StringSet.getString("Database.Login"),
					  false,
                                          theBackupData);
	  }
	  theDBLoginDialog.pack();
	  CheyUtil.centerWindow(theDBLoginDialog, theBackupData.theTopFrame);
	  BrowserOracleRMANObject bdo = (BrowserOracleRMANObject)theTree.getRowValue(1, row, "rowUserObject");
    // The clipboard is filled in the order name, user name, password before the dialog is shown.
    theBackupData.theClipboard.removeAllElements();
    theBackupData.theClipboard.addElement(bdo.getName());
    theBackupData.theClipboard.addElement(bdo.theOracleRMANData.theDBUserName);
    theBackupData.theClipboard.addElement(bdo.theOracleRMANData.theDBPassword);
	  theDBLoginDialog.setVisible(true);
    theBackupData.waitHere();
  }
  class MlGridEventHandler extends MlGridAdapter {
    public void rowSelected(MlGridEvent evt) {
      theBackupData.setWaitCursor();
      selectRow(evt.row);
      theBackupData.restoreCursor();
    }
    public void rowRightClicked(MlGridEvent evt) {
      // The menu runs on its own thread, so the event handler returns at once.
      SourceRightClickMenu theSRCM = new SourceRightClickMenu(theTree, evt.row, theBackupData, evt);
      Thread t = new Thread(theSRCM);
      t.start();
    }
  }
  class MlTreeEventHandler extends MlTreeAdapter {
    public void rowExpanded(MlTreeEvent evt) {
      theCurrentRow = evt.row;
      theBackupData.setWaitCursor();
      selectRow(evt.row);
      theBackupData.restoreCursor();
      // The thread gets only this panel and a name, so theCurrentRow must be set before it starts.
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
}
