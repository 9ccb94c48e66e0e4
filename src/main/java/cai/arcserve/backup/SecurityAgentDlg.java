/*
 * Builds the dialog that lists every backup source host and its agent instances, with their user
 * names and a masked password, so credentials can be checked before a backup job is submitted or
 * saved as a script. The constructor calls init. init first runs collectMachineNodes over the
 * source tree, then addGridContent to fill one grid row per host and per instance. Per-object
 * details are kept in nodeBackupList. The static hiddenExpandedTree keeps instances found through
 * the agent for collapsed hosts, and it lasts across dialog instances. The OK, Security and Help
 * buttons, and grid row selection, all read the row-ordered allNodeToBeBackup list.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.SaveAsScriptDialog;
import cai.arcserve.jobmanager.StringSet;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

/**
 * The dialog is its own ActionListener for all four buttons, and actionPerformed tells them apart
 * by comparing the event source with the buttonAry entries.
 */
public class SecurityAgentDlg extends Dialog

    implements ActionListener {
    /**
     * Static, so instances found by constructUAHostDB stay here, along with any credentials set on
     * them, when this dialog is destroyed and another is opened. Entries are matched by host name
     * and instance name, not by identity.
     */
    static public Vector hiddenExpandedTree = null;
    BackupData theBackupData = null;
    MlTree myTree = null;
    /**
     * Fixed order: 0 OK, 1 Cancel, 2 Security, 3 Help. actionPerformed relies on these indices.
     */
    Button[] buttonAry = new Button[4];
    BackupSubmitDialog theSubmitDialog = null;
    SecurityUserPswdDlg theUserPswdDialog = null;
    /**
     * Scratch values that addGridContent sets just before each detailRowContent call.
     * detailRowContent reads userName for the row's user column.
     */
    String userName = null;
    String passWord = null;
    /**
     * Maps a host or instance object to a Vector. Index 0 is the object itself and index 1 is the
     * instance count (hosts only). Index 2 is the host's tree row, which is 0 for instances. Index
     * 3 exists only for a UADir row under a DB2 instance and holds that DB2 object.
     */
    Hashtable nodeBackupList = null;
    MlGrid grid = null;
    /**
     * Kept in the same order as the grid rows, so index k is the object shown in grid row k. Each
     * add here is paired with a detailRowContent call for the same row.
     */
    Vector allNodeToBeBackup = null;
    /**
     * Set by grid row selection or by the OK check. When it is null, the Security button falls
     * back to row 0, which matches rowPicked's default of 0.
     */
    BrowserObject thePickedObject = null;
    int rowPicked = 0;
    /**
     * The DB2 instance that owns the picked UADir row. The Security dialog receives it together
     * with the picked object.
     */
    BrowserVolumeObject thePickedObjectParent = null;
	/**
	 * 0 leads to the backup submit dialog on OK; 1 leads to the Save As script dialog and to the
	 * cancel notification to theManagerData.
	 */
	int selectType = 0;
    ManagerData theManagerData = null;
    /**
     * Hosts found by collectMachineNodes, in tree order. addGridContent walks this list to build
     * the rows.
     */
    Vector hostNodeToBeBackup = null;

    /**
     * Throws EmptyBackupSourceException from init when no grid row could be built, so a caller
     * never gets an empty dialog.
     */
    public SecurityAgentDlg(Frame parent, String title, BackupData backupData, int selectType, ManagerData theManagerData)
        throws EmptyBackupSourceException {
        super(parent, title);
        theBackupData = backupData;
        myTree = theBackupData.theSourceViewPanel.theTree;
        nodeBackupList = new Hashtable();

        allNodeToBeBackup = new Vector();
        hostNodeToBeBackup = new Vector();
		this.selectType = selectType;
        if (this.selectType == 1) {
            // theManagerData is kept only for Save As mode. With selectType 0 it stays null, and
            // cancelSaveAs never touches it then.
            this.theManagerData = theManagerData;
        }
        // Created on first use only. Later dialogs reuse and extend what earlier ones put in the
        // list.
        if(hiddenExpandedTree == null){
             hiddenExpandedTree = new Vector();
         }

        // init needs every field above to be set first, because it reads theBackupData, myTree and
        // the vectors.
        init();
    }

    /**
     * Lays out the instruction label, the grid and the button panel, then fills the grid from the
     * source tree. Throws after the components are added but before sizing and centering if no
     * object was collected.
     */
    public void init()
        throws EmptyBackupSourceException {
        grid = new MlGrid();
        grid.addMlGridListener(new MlGridAdapter() {

            public void rowSelected(MlGridEvent ev) {
                // Only events with rowType 1 update the selection. The row index is used as an
                // index into allNodeToBeBackup, which relies on that list following the grid row
                // order.
                if (ev.rowType == 1) {
                    BrowserObject tempObject = (BrowserObject)allNodeToBeBackup.get(ev.row);
                    Vector prevNode = getNode(tempObject);
                    // Element 0 of the stored Vector is the same object that was looked up,
                    // because every saveNode call puts its key first.
                    thePickedObject = (BrowserObject) prevNode.get(0); // get the ROW content object from the vector
                    BrowserObject tempobj = thePickedObject.getParent();
                    rowPicked = ev.row;
                    // Only a UADir whose parent is a DB2 instance was saved with a fourth element,
                    // so index 3 is read only in this case.
                    if((thePickedObject instanceof BrowserUADirObject) && (tempobj instanceof BrowserDB2Object)){

                        try{
                            thePickedObjectParent = (BrowserVolumeObject)prevNode.get(3);
                        }
                        catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }

                }
            } //rowSelected(MlGridEvent ev)

        });
        // Closing the window behaves like Cancel. A pending Save As wait is released before the
        // dialog is torn down.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelSaveAs();
                destroy();
            }
        });

        setLayout(new BorderLayout());
		// The labels are in the same order as buttonAry, because the loop below pairs them by
		// index.
		String[] buttonStr = new String[4];
		buttonStr[0] = StringSet.getString("OK");
		buttonStr[1] = StringSet.getString("Cancel");
		buttonStr[2] = StringSet.getString("Security");
		buttonStr[3] = StringSet.getString("Help");

        Panel instruction = new Panel(new BorderLayout());
        WMLabel label = new WMLabel(StringSet.getString("Please.edit.or.confirm.the.following.security.and.agent.information.for.this.job"));
        Label space = new Label(" ");
        instruction.add(label, BorderLayout.NORTH);
        instruction.add(space, BorderLayout.CENTER);
        this.add(instruction, BorderLayout.NORTH);

        // The grid layout stays frozen while columns, headings and cell defaults are set, and is
        // unfrozen at 155.
        grid.setValue("layoutFrozen", true);

        MlResources resources = new MlResources();
        resources.add("cellAlignment", "ALIGNMENT_LEFT");
        resources.add("headingRows", 1);
        resources.add("columns", 4);
        resources.add("hsbDisplayPolicy", "DISPLAY_AS_NEEDED");
        resources.add("allowColumnResize", true);
        resources.add("simpleWidths", "15c 14c 10c 10c");
        resources.add("simpleHeadings", StringSet.getString("Object|User.Name|Password|Agent"));
        grid.setValues(resources);

        // The same resource set, which still holds the column settings, is applied again with the
        // heading row type added.
        resources.add("rowType", "HEADING");
        resources.add("column", 0);
        grid.setValues(resources);

        // resources is cleared and reused for the cell defaults. It is then passed to
        // addGridContent, and detailRowContent clears it again for each row.
        resources.clear();
        resources.add("cellDefaults", true);
        resources.add("cellBackground", "#FFFFFF");
        resources.add("cellAlignment", "ALIGNMENT_LEFT");
        resources.add("cellLeftBorderType",
                      "BORDER_NONE");
        resources.add("cellRightBorderType",
                      "BORDER_NONE");
        resources.add("cellTopBorderType",
                      "BORDER_NONE");
        resources.add("cellBottomBorderType",
                      "BORDER_NONE");
        grid.setValues(resources);

        grid.setValue("layoutFrozen", false);
        this.add(grid, BorderLayout.CENTER);

        // The order matters: addGridContent reads the per-host Vectors that collectMachineNodes
        // saves into nodeBackupList.
        this.collectMachineNodes(hostNodeToBeBackup);
        addGridContent(grid, resources, hostNodeToBeBackup);

        Panel pan = new Panel();
        pan.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 10));
        for (int i = 0; i < buttonStr.length; i++) {
            buttonAry[i] = new Button(buttonStr[i]);
            buttonAry[i].addActionListener(this);
        }

        pan.add(CheyUtil.createButtonFormPanel(buttonAry));
        this.add(pan, BorderLayout.SOUTH);

        // OK is disabled before the throw, but the caller still gets an exception instead of a
        // usable dialog.
        if (allNodeToBeBackup.size() == 0) {
            buttonAry[0].setEnabled(false);
            throw new EmptyBackupSourceException();
        }

        // Fixed size of 456 by 250. A failure while centering is only printed, and the dialog
        // keeps its default position.
        setSize(456, 250);
        try {
            CheyUtil.centerDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    } //init

    /**
     * OK first checks catalog credentials and then submits or saves. Cancel releases a Save As
     * wait. Security edits the picked row's credentials, and Help opens this class's help page.
     */
    public void actionPerformed(ActionEvent ev) {
		Object source = ev.getSource();

		if (source == buttonAry[0]) {

			//judge the catalog user name & catalog password
			this.allNodeToBeBackup.iterator();
			int size = allNodeToBeBackup.size();
			for ( int k = 0; k < size; k++){
				Vector prevNode = getNode((BrowserObject)allNodeToBeBackup.get(k));
				// A RMAN row with the catalog flag set and an empty or null catalog user or
				// password blocks OK. The check walks rows in order and stops at the first such
				// row.
				if(prevNode.get(0) instanceof BrowserOracleRMANObject){
					BrowserOracleRMANObject tempObject = (BrowserOracleRMANObject)prevNode.get(0);
					if(tempObject.theOracleRMANData.isRMANCatalog == true)
						if(tempObject.theOracleRMANData.theRManCatUser == null || tempObject.theOracleRMANData.theRManCatUser.length() == 0 ||
						   tempObject.theOracleRMANData.theRManCatPassword == null || tempObject.theOracleRMANData.theRManCatPassword.length() == 0){
							// The offending row becomes the current selection, so a later press of
							// Security edits the same object.
							rowPicked = k;
							thePickedObject = tempObject;
							grid.selectRow(k, false);
							MsgBox msgBox = new MsgBox(SecurityAgentDlg.this,
											   theBackupData.getTitle(), 0,
											   StringSet.getString("No.catalog.username.oraclerman"), true);
							msgBox.setVisible(true);

							// Opens the credential dialog for the RMAN object with no parent DB2
							// object. The return keeps this dialog open so the user can press OK
							// again once the catalog details are filled in.
							SecurityUserPswdDlg theUserPswdDlg = new SecurityUserPswdDlg(theBackupData.theTopFrame,
								   StringSet.getString("Security"), tempObject, true,
								   theBackupData,null,grid,rowPicked);
							CheyUtil.centerWindow(theUserPswdDlg, theBackupData.theTopFrame);
							theUserPswdDlg.setVisible(true);
							return;
						}
				}
			}

			try {
				// The branch depends on how the dialog was opened: 0 submits the backup, 1 saves
				// the job as a script through theManagerData.
				if (selectType == 0)
				{
					this.theSubmitDialog = new BackupSubmitDialog(theBackupData.theTopFrame,
						StringSet.getString("Submit"), false, this.theBackupData);
					CheyUtil.centerWindow(this.theSubmitDialog, theBackupData.theTopFrame);
					this.theSubmitDialog.setVisible(true);
					theBackupData.theBackupPanel.displayStatus();
				}
				else if (selectType == 1)
				{
					SaveAsScriptDialog saveAsScriptDlg = new SaveAsScriptDialog(theManagerData.getTopFrame(),
																				StringSet.getString("Save.As"),
																				false,
																				theManagerData);
					saveAsScriptDlg.pack();
					CheyUtil.centerWindow(saveAsScriptDlg, this.theManagerData.getTopFrame());
					saveAsScriptDlg.setVisible(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The dialog is destroyed even if opening the follow-up dialog threw, because the
			// exception is only printed.
			destroy();
		}
        else if (ev.getSource() == buttonAry[1]) {
            // Same steps as closing the window.
            cancelSaveAs();
            this.destroy();
        }
		else if (ev.getSource() == buttonAry[2]) {
            // For a UADir row the credential dialog gets the owning DB2 instance as its parent
            // object. For other rows the parent is whatever the last UADir selection left in
            // thePickedObjectParent.
            try {
                BrowserObject at = null;
                if (this.thePickedObject instanceof BrowserHostObject) {
                    at = (BrowserHostObject) thePickedObject;
                } else if (this.thePickedObject instanceof BrowserVolumeObject) {
                    at = (BrowserVolumeObject) thePickedObject;
                } else if (this.thePickedObject instanceof BrowserUADirObject) {
                    at = thePickedObjectParent;
                }
                // With no row picked yet, the object in grid row 0 is used. rowPicked is still 0
                // then, so the object and the row index agree.
                if (thePickedObject == null) {
                    thePickedObject = (BrowserObject)
                        getNode(
                        (BrowserObject) allNodeToBeBackup.get(0)).get(0);
                }
                // The grid and row index are passed along with the object, so the credential
                // dialog can work on the same grid row.
                this.theUserPswdDialog =
                    new SecurityUserPswdDlg(theBackupData.theTopFrame,
                                            StringSet.getString("Security"),
                                            thePickedObject, true,
                                            theBackupData,thePickedObjectParent,grid,rowPicked);
                CheyUtil.centerWindow(this.theUserPswdDialog, theBackupData.theTopFrame);
                this.theUserPswdDialog.setVisible(true);
                // The backup panel status is refreshed after the credential dialog is shown.
                theBackupData.theBackupPanel.displayStatus();
             } catch (Exception e) {
                e.printStackTrace();
            }
        }
		else if (source == buttonAry[3])
		{
			// Help is shown only when a help directory is set, and the page is chosen by this
			// class's fully qualified name.
			if(theBackupData.theHelpDir != null)
			{
				theBackupData.theHelpDir.showDocument(getClass().getName(), "0");
			}
		}
    }


    /**
     * Writes one grid row per host, then one per shown instance, keeping row, allNodeToBeBackup
     * and saveNode in step. Expanded hosts take their instances from the tree rows below them.
     * Collapsed hosts take them from hiddenExpandedTree by matching parent names.
     */
    private void addGridContent(MlGrid grid, MlResources resources, Vector hostNodeToBeBackup) {
        Vector prevNode = null;
        BrowserHostObject theHostObject = null;
        BrowserObject tempNodeBackup = null;
        int applicationNode = 0;
        int row = 0;
        Vector nodeInfor = null;
        Vector copy = hostNodeToBeBackup;
        BrowserOracleRMANObject pOracleRMANObj = null;
        BrowserVolumeObject theObj = null;

        for (int i = 0; i < copy.size(); i++) { //get all hosts to be backup
            String nodeName;
            int imageType;
            BrowserObject tempObject;
            nodeName = ((BrowserObject) copy.get(i)).getName();
            tempNodeBackup = (BrowserObject) copy.get(i);
            //recall the ROW content object from the vector
            prevNode = getNode((BrowserObject) copy.get(i));
            // The Vector saved by collectMachineNodes holds the host, its instance count and its
            // tree row, in that order.
            theHostObject = (BrowserHostObject) prevNode.get(0); // get the host object from the vector
            applicationNode = ((Integer) prevNode.get(1)).intValue();
            int hostRow = (Integer) prevNode.get(2);
            HostSecurityData theHostSecurity = theHostObject.getHostSecurityData();
            // Host rows show the user name from the host's security data.
            userName = theHostSecurity.theUserName;
            passWord = theHostSecurity.theUserPassword;
            String tempStr1 = null;
            detailRowContent(grid,  row, resources, theHostObject.getImage(),  CheyUtil.toDefaultEnc( nodeName));
            allNodeToBeBackup.add(copy.get(i));
            row++;

            //if the host is expanded, then there is no need to enumate the UADIR objects
            boolean expanded = ((Boolean) myTree.getRowValue(1, hostRow,
                "rowIsExpanded")).booleanValue();
            // The host row's image type is read once here and decides below whether RMAN instances
            // are skipped.
            int imageType2 = myTree.getImageType(hostRow);

            BrowserVolumeObject tempObject2 = null;
            // Only expanded hosts walk tree rows. applicationNode is countRowChildren of the host
            // row, so the loop visits exactly the rows that follow the host. Example: a host at
            // row 3 with count 4 reads rows 4 through 7.
            if (expanded) { //the node is expanded
                for (int index = 0; index < applicationNode; index++) { //get all instances for this host to be backup
                    hostRow++;
                    imageType = myTree.getImageType(hostRow);
                    tempObject = (BrowserObject) myTree.getRowValue(1, hostRow,
                        "rowUserObject");

                    // Objects of none of these database types are not shown themselves, with one
                    // exception: UADir entries that come after a DB2 instance. tempObject2
                    // remembers the DB2 instance across the following UADir rows.
                    if ((!(tempObject instanceof BrowserApacheObject)) &&
                        (!(tempObject instanceof BrowserInformixObject)) &&
                        (!(tempObject instanceof BrowserMYSQLObject)) &&
                        (!(tempObject instanceof BrowserNotesObject)) &&
                        (!(tempObject instanceof BrowserOracleObject)) &&
                        (!(tempObject instanceof BrowserSybaseObject)) &&
                        (!(tempObject instanceof BrowserOESObject)) &&
                        (!(tempObject instanceof BrowserOracleRMANObject)) &&
                        (!(tempObject instanceof BrowserMSSQLObject))) {
                        // Each UADir that follows a DB2 row gets a row and a fourth Vector element
                        // pointing to that DB2 instance. Example: child rows DB2, UADir a, UADir b
                        // give rows for a and b, both linked to the DB2 object, and no row for DB2
                        // itself.
                        if ((tempObject2 != null) &&
                            (tempObject2 instanceof BrowserDB2Object) &&
                            (tempObject instanceof BrowserUADirObject)) {
                            // UADir entry under a DB2 instance
                            BrowserObject browserObject = null;
                            nodeInfor = new Vector();
                            Image extractImage = tempObject.getImage();
                            String nameDisplayed = tempObject.getName();

                            nodeInfor.add(tempObject); //important
                            nodeInfor.add(new Integer(0));
                            nodeInfor.add(new Integer(0));
                            nodeInfor.add(tempObject2);
                            detailRowContent(grid,  row, resources, extractImage,
                                             nameDisplayed);
                            row++;
                            this.saveNode(tempObject, nodeInfor);
                            allNodeToBeBackup.add(tempObject);

                        }
                        // The DB2 object is stored as the current parent and the loop continues. A
                        // UADir is not DB2, so tempObject2 keeps the DB2 instance for further
                        // UADir rows.
                        if (tempObject instanceof BrowserDB2Object) {
                            tempObject2 = (BrowserVolumeObject) tempObject;
                        }
                        continue;
                    } else if ( (tempObject instanceof BrowserOracleRMANObject) &&
                               imageType2 == 2) {
                        // RMAN instances are left out when the host row's image type is 2.
                        continue;
                    }

                    BrowserHostObject theTempHostObject;
                    BrowserObject theTempObject;
                    Vector nodeInformation = new Vector();
                    Image extractImage = tempObject.getImage();
                    String nameDisplayed = tempObject.getName();
                    // Before the row is shown, credentials saved earlier on a hidden-list entry
                    // with the same name are copied onto the tree instance.
                    if (hiddenExpandedTree.size() != 0) {
                        treeHiddenNodeInSync( (BrowserVolumeObject) tempObject);
                    }

                    nodeInformation.add(tempObject);
                    nodeInformation.add(new Integer(0));
                    nodeInformation.add(new Integer(0));
                    userName = ( (BrowserVolumeObject) tempObject).
                        getUserName();
                    passWord = ( (BrowserVolumeObject) tempObject).
                        getPassword();
                     // Instances whose image type is 0 are neither shown nor added to
                     // allNodeToBeBackup, but they still become tempObject2 below.
                     if (imageType != 0) {
                        detailRowContent(grid,  row,  resources, extractImage,
                                                 nameDisplayed);
                        this.saveNode(tempObject, nodeInformation);
                        allNodeToBeBackup.add(tempObject);
                        row++;
                     }

                    // A shown database instance replaces any DB2 instance as the current parent,
                    // so UADir rows after it are no longer attached.
                    tempObject2 = (BrowserVolumeObject) tempObject;
                } //for all instances;

            } else { //the node is not expanded

                Image extractImage;
                BrowserVolumeObject browserObject = null;
                int browserImageType;
                // Collapsed host: every hidden-list entry whose parent has this host's name gets
                // its own row. The cast expects every such entry to be a BrowserVolumeObject.
                for (int ii = 0; ii < hiddenExpandedTree.size(); ii++) {
                    BrowserObject tempobject2 = (BrowserObject)
                        hiddenExpandedTree.get(ii);
                    if (nodeName.equals(tempobject2.getParent().getName())) {
                        BrowserHostObject theTempHostObject;
                        BrowserObject theTempObject;
                        Vector nodeInformation = new Vector();
                        browserObject = (BrowserVolumeObject) tempobject2;
                        extractImage = browserObject.getImage();
                        String nameDisplayed = browserObject.getName();
                        nodeInformation.add(browserObject);
                        nodeInformation.add(new Integer(0));
                        nodeInformation.add(new Integer(0));

                        this.saveNode(browserObject, nodeInformation);
                        allNodeToBeBackup.add(browserObject);
                        userName = browserObject.
                            getUserName();
                        passWord = browserObject.
                            getPassword();
                        detailRowContent(grid,  row,  resources, extractImage,
                                                 nameDisplayed);
                        row++;
                    }
                }
            }

        } //for all hosts
    } //addgridcontent

    //display the object's name, username & masked password in a new grid row

    private void detailRowContent(MlGrid grid, int row, MlResources resources, Image image, String name) {
        // Inserts one row at index row. Column 0 gets the name and image, column 1 gets userName,
        // and column 2 gets a fixed mask, so the stored password never reaches the grid. The Agent
        // column is left unset.
        grid.addRows(1, row, 1);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(name);

        //set cell contents for the first column -NAME
        resources.clear();
        resources.add("column", 0);
        resources.add("row", row);
        resources.add("cellType", 2);
        resources.add("cellRightBorderType", "BORDER_NONE");
        resources.add("cellResize", "BORDER_NONE");
        resources.add("cellString", stringBuffer);
        resources.add("cellImage", image);
        grid.setValues(resources);

        // The buffer is emptied and refilled for each column so one StringBuffer serves all three
        // cells.
        stringBuffer.delete(0, stringBuffer.length());
        stringBuffer.append(CheyUtil.toDefaultEnc( userName));
        resources.add("column", 1);
        resources.add("row", row);
        resources.add("cellType", 0);
        resources.add("cellRightBorderType", "BORDER_NONE");
        resources.add("cellString", stringBuffer);
        grid.setValues(resources);

        stringBuffer.delete(0, stringBuffer.length());
        stringBuffer.append( CheyUtil.toDefaultEnc("********") );
        resources.add("column", 2);
        resources.add("row", row);
        resources.add("cellType", 0);
        resources.add("cellRightBorderType", "BORDER_NONE");
        resources.add("cellString", stringBuffer);
        grid.setValues(resources);

    } //detailRowContent

    /**
     * Walks every tree row and records each host whose image type is 1 or 2, together with its
     * instance count and tree row. Expanded hosts and workstations with image type 0 have their
     * child rows skipped in one step.
     */
    private void collectMachineNodes(Vector hostNodeToBeBackup) {
        int row = 0;
        int counthost = 0;
        int application = 0;
        BrowserHostObject theHostObject = null;

        //collect the node to be backup
        int numrow = ( (Integer) myTree.getValue("rows")).intValue();

        // The loop has no step clause. Each branch moves row forward by one, or by a subtree size
        // plus one, so every path advances.
        for (; row < numrow; ) {
            int rowLevel = ( (Integer) myTree.getRowValue(1, row,
                "rowLevel")).intValue();
            BrowserObject tempObject = (BrowserObject) myTree.getRowValue(1,
                row, "rowUserObject");
            int imageType = myTree.getImageType(row);

            // skip the children of a workstation object whose image type is 0
            if ( (tempObject instanceof BrowserWSObject)) {
                // A workstation with image type 0 is skipped together with all its child rows. Any
                // other workstation advances by one row, so hosts beneath it are still visited.
                if (imageType == 0) {
                    row = row + myTree.countRowChildren(row) + 1;
                } else {
                    row++;
                }
                 continue;
            }

            if (!(tempObject instanceof BrowserHostObject)) {
                row++;
                continue;
            } else if ( (imageType == 2) ||
                       (imageType == 1)) {

                Vector theVector = new Vector();
                BrowserObject theObject;
                theHostObject = (BrowserHostObject) tempObject;
                int countrow = 0;
                tempObject.getName();

                // The host is recorded before its count is known, so hosts keep tree order in
                // hostNodeToBeBackup.
                hostNodeToBeBackup.add(theHostObject);

                //if the host is expanded, then we have to count all its entities
                boolean expanded = ( (Boolean) myTree.getRowValue(1, row,
                    "rowIsExpanded")).booleanValue();

                // For an expanded host the count is its tree child rows, which addGridContent
                // walks. For a collapsed host constructUAHostDB returns the number of instances it
                // found, and it also fills hiddenExpandedTree as a side effect.
                if (expanded) {
                    counthost = myTree.countRowChildren(row); //how many instances of the host
                } else {
                    counthost = constructUAHostDB( (BrowserHostObject)
                                                  tempObject, row);
                }

                theVector.add( (BrowserHostObject) tempObject);
                theVector.add(new Integer(counthost)); //instances of the host
                theVector.add(new Integer(row));

                this.saveNode(theHostObject, theVector); //save the node with its necessary information
                if (expanded) {
                    // Moves past the host and all its child rows. Example: a host at row 3 with 4
                    // child rows leads to row 8 next.
                    row = row + myTree.countRowChildren(row) + 1; //skip the host's child rows
                } else {
                    row++;
                }
            } else {
                row++;
            }
        }

    }

    /**
     * Hashtable keys use the objects' own equals and hashCode. Hashtable rejects a null key or
     * value, and a later save for the same object replaces the earlier Vector.
     */
    public void saveNode(Object host, Vector param) {
        nodeBackupList.put(host, param);
    }

    /**
     * Returns null for an object that was never saved. Callers index the result directly.
     */
    public Vector getNode(Object host) {
        return (Vector) nodeBackupList.get(host);
    }

    /**
     * Asks the host's agent for its directory list and turns each enabled entry into an instance
     * object. Unless the host image type is 2, instances not already among the host's visible tree
     * children are dropped. Kept instances are added to hiddenExpandedTree once each, and the
     * return value counts the kept instances.
     */
    public int constructUAHostDB(BrowserHostObject theHostObject, int rowOfHost) {
        UAHost uaHost = new UAHost();
        Vector theAgentInstance = null;
        BrowserVolumeObject theNodeInstance = null;
        String nodeString = "";
        String tempString = "";
        Vector volalso = null;
        Vector existingVolumes = new Vector();
        int counter = 0;
        // The host row's image type is read before the null check on myTree and decides below
        // whether enumerated instances must match existing tree children.
        int imageType = myTree.getImageType(rowOfHost);
        int anotherRow = rowOfHost;
        boolean contain = false;
        if (myTree != null) { //get the original host
            int countrow = myTree.countRowChildren(anotherRow);
            // Collects the database instance rows under the host, leaving out those with image
            // type 0. The list is used only for name matching against what the agent reports.
            for (int i = anotherRow + 1; i < anotherRow + countrow + 1; i++) {

                BrowserObject tempObject = (BrowserObject) myTree.getRowValue(
                    1, i, "rowUserObject");
                if ( (tempObject instanceof BrowserApacheObject) ||
                    (tempObject instanceof BrowserInformixObject) ||
                    (tempObject instanceof BrowserMYSQLObject) ||
                    (tempObject instanceof BrowserNotesObject) ||
                    (tempObject instanceof BrowserOracleObject) ||
                    (tempObject instanceof BrowserSybaseObject) ||
                    (tempObject instanceof BrowserOpenIngresObject) ||
                    (tempObject instanceof BrowserOESObject) ||
                    (tempObject instanceof BrowserMSSQLObject)) {
                    if (myTree.getImageType(i) == 0) {
                        continue;
                    }
                    existingVolumes.add( (BrowserVolumeObject) tempObject);

                }
            }
        }

        int objType = -1;
        Integer asFlag = new Integer(-1);
        Integer passToken = new Integer(0);
        uaHost = theHostObject.getUAHost();
        try {
            // The directory is opened at the root, then enumerated and closed. Each step's
            // exception is only printed, and the loop continues with whatever the collection
            // holds.
            uaHost.openDir("", asFlag, passToken);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        PUADirColl theCollection = new PUADirColl();
        try {
            uaHost.enumerate(theCollection, new Integer(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Vector dirCollection = theCollection.value;
        try {
            uaHost.closeDir();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each entry's obj_type code picks the Browser class to create. Codes not handled here are
        // skipped.
        for (int k = 0; k < dirCollection.size(); k++) {
            UADir xDir = (UADir) dirCollection.elementAt(k);
            tempString = CheyUtil.toDefaultEnc(xDir.name);
            String nDir2 = tempString;
            boolean addToVolume = false;
            // Entries whose as_flag is 0 are ignored before any object is created.
            if (xDir.as_flag.intValue() == 0) {
                continue;
            }
            if (xDir.obj_type.intValue() == 41 &&
                (theHostObject instanceof BrowserUnixHostObject)) {
                theNodeInstance = new BrowserApacheObject(tempString,
                    theHostObject);
                ApacheData.GetDisplayName();
                addToVolume = true;
            } else if (xDir.obj_type.intValue() == 38 &&
                       (theHostObject instanceof BrowserUnixHostObject)) {
                theNodeInstance = new BrowserSambaObject(tempString,
                    theHostObject);
                SambaData.MakeDisplayName(xDir.name);
                ( (BrowserSambaObject) theNodeInstance).theSambaData.
                    theDatabaseName =
                    tempString;
                addToVolume = true;
            } else if (xDir.obj_type.intValue() == 32 &&
                       (theHostObject instanceof BrowserUnixHostObject)) {
                theNodeInstance = new BrowserInformixObject(tempString,
                    theHostObject);
                ( (BrowserInformixObject) theNodeInstance).theInformixData.
                    theDatabaseName = tempString;
                addToVolume = true;
            } else if (xDir.obj_type.intValue() == 19 &&
                       (theHostObject instanceof BrowserUnixHostObject)) {
                theNodeInstance = new BrowserOpenIngresObject(tempString,
                    theHostObject);
                ( (BrowserOpenIngresObject) theNodeInstance).theIngresData.
                    theDatabaseName =
                    tempString;
                addToVolume = true;
            } else if (xDir.obj_type.intValue() == 30 &&
                       (theHostObject instanceof BrowserUnixHostObject)) {
                theNodeInstance = new BrowserSybaseObject(
                    tempString, theHostObject);
                ( (BrowserSybaseObject) theNodeInstance).theSybaseData.
                    theDatabaseName = tempString;
                addToVolume = true;
            } else if (xDir.obj_type.intValue() == 40 &&
                       (theHostObject instanceof BrowserUnixHostObject)) {
                theNodeInstance = new BrowserMYSQLObject(
                    tempString, theHostObject);
                ( (BrowserMYSQLObject) theNodeInstance).theMYSQLData.
                    theDatabaseName = tempString;
                addToVolume = true;
            } else if (xDir.obj_type.intValue() == 37 &&
                       (theHostObject instanceof BrowserUnixHostObject)) {
                theNodeInstance = new BrowserDB2Object(tempString,
                    theHostObject);
                ( (BrowserDB2Object) theNodeInstance).theDB2Data.
                    theDatabaseName = tempString;
                // A DB2 entry is created but not added or counted, because addToVolume is false.
                addToVolume = false;

            } else if (xDir.obj_type.intValue() == 53 &&
                       (theHostObject instanceof BrowserUnixHostObject)) {

                theNodeInstance = new BrowserOESObject(tempString,
                    theHostObject);
                BrowserOESObject browOESObject = (BrowserOESObject)
                    theNodeInstance;
                addToVolume = true;
             } else if (xDir.obj_type.intValue() == 14 &&
                       (theHostObject instanceof BrowserUnixHostObject)) {
                theNodeInstance = new BrowserNotesObject(tempString,
                    theHostObject);
                BrowserNotesObject theNewObject =(BrowserNotesObject)theNodeInstance;
                theNewObject.theNotesData.theDatabaseName = tempString;
                int theOSType = theHostObject.getHostType();
                theNewObject.theHostType = theOSType;
                addToVolume = true;

            }
            else if(xDir.obj_type.intValue() == 31 ||
                    xDir.obj_type.intValue() == 22 ||
                    xDir.obj_type.intValue() == 11   &&
                 (theHostObject instanceof BrowserUnixHostObject))  {

                    // Because && binds tighter than ||, only code 11 needs a Unix host here. Codes
                    // 31 and 22 create an Oracle object for any host type.
                    theNodeInstance = new BrowserOracleObject(tempString,theHostObject);
                    BrowserOracleObject theOracleObject = (BrowserOracleObject)theNodeInstance;
                    OracleData.MakeDisplayName(xDir.name);
                    theOracleObject.theOracleData.theDatabaseName = tempString;
                    addToVolume = true;
             }
                else {
                continue;
            }

            if (addToVolume == true) { //judge the new instance is in myTree or in Browser-getvolume
                //if imageType is open then suppose myTree has children
                if (imageType != 2) {
                    // Applies when the host image type is not 2: an instance that is not among the
                    // visible tree children is dropped, and its same-named entries are removed
                    // from the hidden list. Example: tree child ORCL and agent entries ORCL and
                    // TEST leave ORCL counted and TEST skipped.
                    contain = false;
                    for (int i = 0; i < existingVolumes.size(); i++) {
                        String volumN = ( (BrowserVolumeObject)
                                         existingVolumes.get(i)).getName();
                        if (theNodeInstance.getName().equals(volumN)) {
                            contain = true;
                            break;
                        } else {
                            contain = false;
                        }
                    }
                        //don't contain then remove from hiddenExpandedTree
                        if (contain == false) {
                            // The match is on instance name only, whatever the parent host.
                            for (int i = 0; i < hiddenExpandedTree.size();
                                 i++) {
                                String theInstanceName = ( (BrowserObject)
                                    hiddenExpandedTree.get(i)).getName();
                                if (theNodeInstance.getName().equals(
                                    theInstanceName))
                                    hiddenExpandedTree.remove(i);
                            }continue;
                        }

                    } //end if imagetype is not open
                    // Counts every kept instance, including one already in the hidden list, so the
                    // count reflects what the agent reports.
                    ++counter;
                    contain = false;
                    theNodeInstance.setObjType(xDir.obj_type);
                    theNodeInstance.setBackupData(theBackupData);
                    theNodeInstance.setUADir(xDir);
                    theNodeInstance.setHostType(theHostObject.getHostType());
                    theNodeInstance.setEncoding(theNodeInstance.getParent().
                        getEncoding());
                    //determine whether the instance is in the hiddenExpandedTree
                    for (int i = 0; i < hiddenExpandedTree.size(); i++) {
                        // An instance is added only if no entry with the same host name and
                        // instance name is present, so reopening the dialog keeps the existing
                        // entry and any credentials on it.
                        String hostString = ( (BrowserObject)
                            hiddenExpandedTree.get(i)).getParent().getName();
                        if (theHostObject.getName().equals(hostString)) {
                            String nodeString1 = ( (BrowserObject)
                                hiddenExpandedTree.get(i)).getName();
                            if (theNodeInstance.getName().equals(nodeString1)) {
                                contain = true;
                                break;
                            } else {
                                contain = false;
                            }
                        }
                     }

                //add to tree
                if (contain == false) {
                    hiddenExpandedTree.add(theNodeInstance);
                }
                 if( xDir.obj_type.intValue() == 37 &&
                     theHostObject instanceof BrowserUnixHostObject  ){
                }

            }
        }


        // collectMachineNodes stores this count as the host's instance count.
        return counter;
    }

    /**
     * Copies user name and password from a hidden-list volume with the same name onto the given
     * tree instance. Matching ignores the parent host, so the first same-named entry wins.
     */
    private void treeHiddenNodeInSync(BrowserVolumeObject TorasInstance) {
        String tString = TorasInstance.getName();
        boolean contain = false;
        BrowserVolumeObject tmpObj = null;
        for (int i = 0; i < hiddenExpandedTree.size(); i++) {
            if (hiddenExpandedTree.get(i) instanceof BrowserVolumeObject) {
                tmpObj = (BrowserVolumeObject) hiddenExpandedTree.get(i);
                String tmpS = tmpObj.getName();
                // The break keeps tmpObj on the matched entry, so the copy below reads that entry.
                if (tString.equals(tmpObj.getName())) {
                    contain = true;
                    break;
                } else {
                    contain = false;
                }
            }
        }
        if (contain == true) {
            // Only credentials are copied. If nothing matches, the instance keeps its own values.
            TorasInstance.setUserName(tmpObj.getUserName());
            TorasInstance.setPassword(tmpObj.getPassword());
        }
    }

    /** A Save As cancelled here wakes the thread that waits for the script name (ManagerData.waitHere). */
    private void cancelSaveAs() {
        // The return code is set before notifyOther, so the waiting side reads it once woken. This
        // runs only in Save As mode, where theManagerData is set.
        if (selectType == 1) {
            theManagerData.setReturnCode(1);
            theManagerData.notifyOther();
        }
    }

    /**
     * Drops this dialog's references and disposes it. The static hiddenExpandedTree is left intact
     * for the next dialog, and nothing may use this instance afterwards.
     */
    public void destroy() {
        theBackupData = null;
        myTree = null;
        nodeBackupList= null;
        grid = null;
        allNodeToBeBackup = null;
        nodeBackupList = null;
        this.removeAll();
        this.dispose();
    }

    /**
     * Keeps the platform's top and bottom insets, adds 5 to the top, and sets left and right to
     * 15.
     */
    public Insets getInsets() {
        Insets insets = super.getInsets();
        return new Insets(insets.top + 5, 15, insets.bottom, 15);
    }
}
