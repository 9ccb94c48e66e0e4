/*
 * Builds and drives the restore destination tree, whose rows run from agent groups down to hosts,
 * then volumes or database objects, then directories. A tree expand or collapse event stores its
 * row in theCurrentRow and starts a thread; run() reads that thread's name to call expandRow or
 * collapseRow, with the top frame disabled meanwhile. Expanding asks the host agent for child
 * entries through UAHost, logging into the host or database first. When a login fails, a login
 * dialog exchanges credentials through the shared clipboard Vector. Selecting a row walks the
 * parent chain to fill theDestinationData, signals its observers and shows the matching card.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.PUAHostColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.common.BEBifdef;
import cai.arcserve.common.BusyActionPerformer;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.FileMode;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.DBLoginDialog;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeRowDefinition;

/**
 * Runnable so that expand and collapse work runs on a worker thread instead of in the tree
 * listener; MlTreeEventHandler starts those threads with names that select the action. The grid
 * callbacks and the worker threads share several instance fields: theCurrentRow, theCurrentObj,
 * res and the path buffers.
 */
public class DestinationViewPanel extends Panel implements Runnable {
    public static final int OT_NDS_TREE = 25;
    RestoreData theRestoreData;
    Panel objectViewPanel;
    Panel theTreeViewPanel;
    MlTree theTree;
    ClientComm theClient;
    SessionComm theSessionComm;

    /**
     * Set by cleanup to the host it is logging out; the login and expansion methods use their own
     * local UAHost variables instead of this field.
     */
    UAHost theUAHost;
    /**
     * Copied from theRestoreData.theUAHostList each time expandWSRow lists the hosts of a group.
     */
    UAHostList theUAHostList;

    /**
     * One resource set reused for every setValues call on the tree; it is cleared before each use
     * so keys left from a previous row are not applied again to the next one.
     */
    MlResources res = new MlResources();
    DestinationPanel theDestinationPanel;
    DestinationData theDestinationData;

    /**
     * Holds the agent-side path of the directory being expanded, built from UADir names by
     * expandUADirRow; selectRow reuses the same buffer for the selected object's path. Each user
     * resets its length to zero first, so contents never carry over between calls.
     */
    StringBuffer theFullPath = new StringBuffer(128);

    /**
     * Display form of the path, built alongside theFullPath in expandUADirRow from the objects'
     * shown names rather than their UADir names.
     */
    StringBuffer theDisplayFullPath = new StringBuffer(200);

    BusyActionPerformer theBAP = null;
    /**
     * Cleared by the first host login prompt whose user name equals the domain user name; that one
     * time the name is blanked so the root or Administrator default replaces it.
     */
    boolean isFirstTimeLogin = true;
    /**
     * This is the same Vector as theRestoreData.theClipboard. The Popup*LoginDialog methods fill
     * it with the object's name, user and password. After the dialog, expandUADirRow reads entries
     * 0 and 1 as the new user name and password.
     */
    Vector theClipboard; //pass data to LoginDialog
    /**
     * Shared database login dialog, created by whichever Popup*LoginDialog method runs first and
     * reused by all the others afterwards.
     */
    DBLoginDialog theDBLoginDialog = null;

    /**
     * UADir names of DB2 instances already authenticated in this panel. expandUADirRow looks an
     * instance up with equals, and adds its name at most once, before asking for instance
     * credentials again.
     */
    Vector authInst = new Vector();

    PopupMenu popupE;

    public DestinationViewPanel(RestoreData data) {
        init(data);
    }

    /**
     * Wires the panel into the shared RestoreData before building the tree. It registers itself as
     * theDestinationViewPanel and copies the clipboard, destination panel and destination data
     * references, so those must already be set on the RestoreData passed in.
     */
    private void init(RestoreData theRestoreData) {
        Debug.out(999, "DestinationViewPanel::init() called");
        this.theRestoreData = theRestoreData;
        theClipboard = theRestoreData.theClipboard;

        // Other classes reach this panel through theRestoreData.theDestinationViewPanel, so
        // registering here makes it visible to them from construction onwards.
        theRestoreData.theDestinationViewPanel = this;

        this.theDestinationPanel = theRestoreData.theDestinationPanel;
        this.theDestinationData = theRestoreData.theDestinationData;

        setLayout(new BorderLayout());

        theTree = new MlTree();
        res.clear(); // re-use res
        res.add("cellDefaults", true);
        res.add("cellFont", RestoreData.theDialogFont);
        theTree.setValues(res);

        add("Center", theTree);
        // The root rows are filled before the listeners below are attached. Because theFirstTime
        // is still true, this first call does not select row 0.
        changeARCserveHost();

        MlTreeEventHandler h = new MlTreeEventHandler();
        theTree.addMlTreeListener(h);

        // On selection, the row's data is copied into theDestinationData through selectRow,
        // running on the listener's thread.
        theTree.addMlGridListener(new MlGridAdapter() {
            @Override
            public void rowSelected(MlGridEvent e) {
                Debug.out(999, "DestinationViewPanel::rowSelected(" + e.row + ") called");
                selectRow(e.row);
            }

            @Override
            public void rowRightClicked(MlGridEvent e) {
                // A right click builds a DestinationRightClickMenu for the clicked row and runs it
                // on a new thread, so the listener returns at once.
                DestinationRightClickMenu rt = new DestinationRightClickMenu(theTree,
                        e.row,
                        DestinationViewPanel.this.theRestoreData,
                        e);
                new Thread(rt).start();
            }
        });
        Debug.out(999, "DestinationViewPanel::init() finished");
    }

    /**
     * True only until changeARCserveHost has run once; that first run, made from init, skips
     * selecting row 0.
     */
    boolean theFirstTime = true;

    /**
     * Selects the first root row; it relies on init having filled the tree.
     */
    public final void initialHighlight() {
        theTree.selectRow(0, true);
    }

    /**
     * Rebuilds the tree from scratch, with one level-1 row per agent group, each paired with its
     * BrowserWSObject as the rowUserObject. The layout stays frozen during the rebuild. With
     * BEBifdef.commonbase_backup_AS400 set there are six rows (NAS, AS400, NetWare, UNIX, Windows
     * 95, Windows NT), otherwise five, so every row index after NAS shifts by one depending on
     * that flag.
     */
    public final void changeARCserveHost() {
        theTree.setValue("layoutFrozen", true);
        theTree.deleteAllRows();
        int row = 0;
        BrowserObject obj;
        obj = new BrowserNASWSObject(StringSet.getString("NAS.Agents"));
        obj.setRestoreData(theRestoreData);
        // addRow inserts the visible row at index row. The user object is attached afterwards with
        // setValues, keyed on the same index, so both steps must use the counter's value before
        // row++.
        theTree.addRow(1, obj.isExpandable(), false, row, obj.getImage(),
                obj.getName());
        res.clear(); // re-use res
        res.add("row", row);
        res.add("rowUserObject", obj);
        theTree.setValues(res);
        row++;

        // The AS400 group is compiled in or out by this flag alone, so the code must not assume
        // any fixed row index for it.
        if (BEBifdef.commonbase_backup_AS400) {
            obj = new BrowserAS400WSObject(StringSet.getString("AS400.Agents"));
            obj.setRestoreData(theRestoreData);
            theTree.addRow(1, obj.isExpandable(), false, row, obj.getImage(),
                    obj.getName());
            res.clear(); // re-use res
            res.add("row", row);
            res.add("rowUserObject", obj);
            theTree.setValues(res);
            row++;
        }

        obj = new BrowserNWWSObject(StringSet.getString("NetWare.Agents"));
        obj.setRestoreData(theRestoreData);
        theTree.addRow(1, obj.isExpandable(), false, row, obj.getImage(),
                obj.getName());
        res.clear(); // re-use res
        res.add("row", row);
        res.add("rowUserObject", obj);
        theTree.setValues(res);
        row++;

        obj = new BrowserUnixWSObject(StringSet.getString("UNIX.Agents"));
        obj.setRestoreData(theRestoreData);
        theTree.addRow(1, obj.isExpandable(), false, row, obj.getImage(),
                obj.getName());
        res.clear(); // re-use res
        res.add("row", row);
        res.add("rowUserObject", obj);
        theTree.setValues(res);
        row++;

        obj = new BrowserWin95WSObject(StringSet.getString("Windows.95.Agents"));
        obj.setRestoreData(theRestoreData);
        theTree.addRow(1, obj.isExpandable(), false, row, obj.getImage(),
                obj.getName());
        res.clear(); // re-use res
        res.add("row", row);
        res.add("rowUserObject", obj);
        theTree.setValues(res);
        row++;

        obj = new BrowserWinNTWSObject(StringSet.getString("Windows.NT.Agents"));
        obj.setRestoreData(theRestoreData);
        theTree.addRow(1, obj.isExpandable(), false, row, obj.getImage(),
                obj.getName());
        res.clear(); // re-use res
        res.add("row", row);
        res.add("rowUserObject", obj);
        theTree.setValues(res);
        row++;

        theTree.setValue("layoutFrozen", false);
        // By this point row is at least five, so every call after the first selects the first root
        // row; the first call, made from init, leaves the selection alone.
        if ((row > 0) && !theFirstTime) {
            theTree.selectRow(0, true);
        }

        theFirstTime = false;
    }

    /**
     * Created on first use by PopupLoginDialog and reused for every later host login; destroy()
     * calls its destroy() and drops it.
     */
    LoginDialog theLoginDialog;

    /**
     * Shows the host login dialog for the host at row, prefilled with the host name and its
     * HostSecurityData. It then blocks in theRestoreData.waitHere() until the dialog reports back
     * through theDialogReturn. The caller presets that value to -1. A result of 0 copies the
     * host's user name and password into theDestinationData; expandHostRow treats 1 as cancel.
     */
    protected void PopupLoginDialog(int row) {
        if (theLoginDialog == (LoginDialog) null) {
            theLoginDialog = new LoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Login"),
                    false,
                    theRestoreData
            );
        }
        theLoginDialog.pack();
        CheyUtil.centerWindow(theLoginDialog, theRestoreData.theTopFrame);
        // The row must hold a BrowserHostObject; any other object type makes this cast throw a
        // ClassCastException.
        BrowserHostObject o = (BrowserHostObject)
                theTree.getRowValue(1, row, "rowUserObject");

        theLoginDialog.setHostSecurityData(CheyUtil.toDefaultEnc(o.getName()), o.getHostSecurityData());
        theLoginDialog.setVisible(true);
        theRestoreData.waitHere();

        // Only an OK result changes theDestinationData; on cancel or any other value the
        // destination keeps the credentials it had.
        if (theRestoreData.theDialogReturn == 0) {
            theDestinationData.theHostUserName = o.theHostSecurityData.theUserName;
            theDestinationData.theHostUserPassword = o.theHostSecurityData.theUserPassword;
        }
        return;
    }


//--------------------------------------------------

    int theCurrentRow;

    /**
     * Dispatches on the current thread's name, so the thread must be named expandRow or
     * collapseRow; any other name does nothing. Before the work starts, the row is selected and
     * given focus. The top frame stays disabled until expandRow or collapseRow returns, which
     * keeps the user from acting on the tree while the agent calls run.
     */
    public final void run() {
        if (Thread.currentThread().getName().equals("expandRow")) {
            theRestoreData.theTopFrame.setEnabled(false);
            theTree.selectRow(theCurrentRow, true);
            theTree.setFocus(theCurrentRow, 0);

            expandRow(theCurrentRow);

            theRestoreData.theTopFrame.setEnabled(true);

        } else if (Thread.currentThread().getName().equals("collapseRow")) {
            theRestoreData.theTopFrame.setEnabled(false);
            theTree.selectRow(theCurrentRow, true);
            theTree.setFocus(theCurrentRow, 0);
            collapseRow(theCurrentRow);

            theRestoreData.theTopFrame.setEnabled(true);
        }
    }

    /**
     * Turns tree expand and collapse events into worker threads on this panel, so the agent calls
     * in expandRow and collapseRow run on that thread rather than in the listener.
     */
    class MlTreeEventHandler extends MlTreeAdapter {
        public void rowExpanded(MlTreeEvent e) {
            theCurrentRow = e.row;
            Thread t1 = new Thread(DestinationViewPanel.this, "expandRow");
            t1.start();
        }

        public void rowCollapsed(MlTreeEvent e) {
            theCurrentRow = e.row;
            Thread t2 = new Thread(DestinationViewPanel.this, "collapseRow");
            t2.start();
        }
    }

    /**
     * Returns -200 without touching the tree when the client connection is down or there is no
     * host list. Otherwise it returns 0, whatever the type-specific expansion returned. The freeze
     * and thaw of the layout wrap the dispatch here, so the early returns inside expandWSRow,
     * expandHostRow and expandUADirRow still leave the layout thawed. displayStatus is then called
     * after their temporary status messages.
     */
    private int expandRow(int row) {
        Debug.out(999, "DestinationViewPanel::expandRow(" + row + ") called");
        if ((theRestoreData.theClientComm.isConnected() == false) ||
                (theRestoreData.theUAHostList == null)) {
            return -200;
        }

        theTree.setValue("layoutFrozen", true);

        // theCurrentObj is set before the dispatch because expandWSRow picks the host class from
        // it and expandUADirRow walks up from it.
        theCurrentObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");

        if (theCurrentObj instanceof BrowserWSObject) {
            expandWSRow(row);
        } else if (theCurrentObj instanceof BrowserHostObject) {
            expandHostRow(row);

        } else if (theCurrentObj instanceof BrowserUADirObject) {
            expandUADirRow(row);
        } else {
            Debug.out(888, "DestinationViewPanel expandRow() -> Unknown BrowserObject");
        }


        // Thawed only here, after the type-specific expansion has inserted its rows, so those rows
        // are laid out in one pass.
        theTree.setValue("layoutFrozen", false);

        theRestoreData.theRestorePanel.displayStatus();
        Debug.out(999, "DestinationViewPanel::expandRow() finished");
        return 0;
    }

    /**
     * Lists the hosts of one agent group from theUAHostList and inserts them as children of row,
     * one level deeper, in enumeration order starting at row + 1. If opening or enumerating the
     * list throws, nothing is inserted and 0 is returned. Hosts with empty names are skipped.
     */
    private int expandWSRow(int row) {
        Integer retLong = null;
        PUAHostColl pHostColl = new PUAHostColl();
        PUAHostColl hostColl = null;
        int i;

        Debug.out(999, "DestinationViewPanel::expandWSRow(" + row + ") called");
        BrowserWSObject wsObj = (BrowserWSObject)
                theTree.getRowValue(1, row, "rowUserObject");


        theRestoreData.theRestorePanel.setTempStatus(StrConst.Retrieving_host_list);

        try {
            theUAHostList = theRestoreData.theUAHostList;
            theUAHostList.openHostList(wsObj.getWSType());
            hostColl = new PUAHostColl();
            // enumerate fills hostColl.value with UAHost entries; the same workstation type is
            // passed to openHostList and to enumerate, so the list opened is the one enumerated.
            theUAHostList.enumerate(wsObj.getWSType(), hostColl, new Integer(0));
        } catch (Exception e) {
            return 0;
        }

        // Children go one level below the group row, whatever that row's level is, so the method
        // also works for a group that is not at level 1.
        Integer baseLevel = (Integer) theTree.getRowValue(1, row, "rowLevel");
        int currentRow = row + 1;

        Vector theHostVec = hostColl.value;

        for (i = 0; i < theHostVec.size(); i++) {
            BrowserHostObject newHostObj = null;
            UAHost host = (UAHost) theHostVec.elementAt(i);

            if (host.hostName.equals("")) {
                continue;
            }
            // In agent view 2, a host whose platform and agentVersion are both 0 is left out, as
            // the log message says its agent is not running.
            if (wsObj.theWSViewData.theAgentView == 2) {
                if ((host.platform.intValue() == 0) && (host.agentVersion.intValue() == 0)) {
                    Debug.out(888, "DestinationViewPanel::expandRow() -> host '" + host.hostName + "' agent is not running");
                    continue;
                }
            }
            try {
                // For UNIX groups in that view, a session login as root with an empty password is
                // tried as a probe; a result of -1, or any exception, drops the host from the
                // list.
                if (wsObj instanceof BrowserUnixWSObject) {
                    if (wsObj.theWSViewData.theAgentView == 2) {
                        if (host.sessionLogin("root", new SString("")) == -1) {
                            Debug.out(888, "SourceViewPanel::expandRow() -> host '" + host.hostName + "' agent is not running");
                            continue;
                        }
                    }
                }
            } catch (Exception ex) {
                Debug.out(888, "SourceViewPanel::expandRow() -> host '" + host.hostName + "' exception while checking is agent running");
                continue;
            }


            // The host class follows the group class of theCurrentObj, which expandRow set to this
            // same workstation object. A group matching none of the branches falls back to a
            // BrowserUnixHostObject labelled with the Unknown.Machine.Type string instead of the
            // host's name.
            if (theCurrentObj instanceof BrowserMacWSObject) {
                newHostObj = new BrowserMacHostObject(host.hostName);
            } else if (theCurrentObj instanceof BrowserAS400WSObject) {
                newHostObj = new BrowserAS400HostObject(host.hostName);
            } else if (theCurrentObj instanceof BrowserNWWSObject) {
                newHostObj = new BrowserNWHostObject(host.hostName);
            } else if (theCurrentObj instanceof BrowserOS2WSObject) {
                newHostObj = new BrowserOS2HostObject(host.hostName);
            } else if (theCurrentObj instanceof BrowserUnixWSObject) {
                newHostObj = new BrowserUnixHostObject(host.hostName);
            } else if (theCurrentObj instanceof BrowserWin3xWSObject) {
                newHostObj = new BrowserWin3xHostObject(host.hostName);
            } else if (theCurrentObj instanceof BrowserWin95WSObject) {
                newHostObj = new BrowserWin95HostObject(host.hostName);
            } else if (theCurrentObj instanceof BrowserWinNTWSObject) {
                newHostObj = new BrowserWinNTHostObject(host.hostName);
            } else if (theCurrentObj instanceof BrowserNASWSObject) { // NAS option
                newHostObj = new BrowserNASHostObject(host.hostName);
            } else {
                newHostObj = new BrowserUnixHostObject(StringSet.getString("Unknown.Machine.Type"));
            }
            newHostObj.setRestoreData(theRestoreData);
            // Every new host starts with the user name root; Windows NT and 95 hosts then replace
            // it with Administrator. expandHostRow applies the same defaults again when the name
            // is empty or caroot.
            newHostObj.theHostSecurityData.theUserName = "root";

            //for NT and 95 host , default user should be Administrator
            if (newHostObj instanceof BrowserWinNTHostObject ||
                    newHostObj instanceof BrowserWin95HostObject) {
                newHostObj.theHostSecurityData.theUserName = "Administrator";
            }
            newHostObj.setUAHost(host);

            // Only the row label goes through CheyUtil.toDefaultEnc; the host object keeps the
            // name it was constructed with, and that name is what the login status and raw name
            // use.
            theTree.addRow(baseLevel.intValue() + 1, newHostObj.isExpandable(), false,
                    currentRow, newHostObj.getImage(), CheyUtil.toDefaultEnc(newHostObj.getName()));
            res.clear();
            res.add("row", currentRow);
            res.add("rowUserObject", newHostObj);
            theTree.setValues(res);
            currentRow++;

            try {
                // The raw name is the name encoded as ISO 8859-1, one byte per character. The
                // catch only prints the stack trace, so the row is still added if this fails.
                newHostObj.setRawName(newHostObj.getName().getBytes("8859_1"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Encoding choice: an entry stored in theDestinationEncodingTable under the host's
            // hash key wins. Otherwise NetWare hosts get CP850 and all others the applet's
            // langEncoding. Volumes and directories below inherit this encoding unless they have
            // their own table entry.
            Object o = theRestoreData.theDestinationData.theDestinationEncodingTable.get(newHostObj.getHashKey());
            if (o != null && (o instanceof String)) {
                newHostObj.setEncoding((String) o);
            } else if (newHostObj instanceof BrowserNWHostObject) {
                newHostObj.setEncoding("CP850");
            } else {
                newHostObj.setEncoding(SharedApplet.langEncoding);
            }
        }
        return 0;

    }

    /**
     * Concatenates the names of obj and its ancestors, outermost first, stopping below the first
     * BrowserHostObject; no separator is added. For example, a database named /db under an
     * instance named /inst gives /inst/db. Each name goes through to8859Enc with
     * theRestoreData.enc. With no host ancestor, the whole chain is used; a null obj yields an
     * empty string.
     */
    public String getFullPath(BrowserObject obj) {
        String temp = new String("");
        for (BrowserObject currentObj = obj; currentObj != null &&
                !(currentObj instanceof BrowserHostObject);
             currentObj = currentObj.getParent()) {
            temp = CheyUtil.to8859Enc(currentObj.getName(), theRestoreData.enc) + temp;
        }

        return temp;
    }

    /**
     * Logs out every host row marked isLogin and leaves the rows in place; logout failures are
     * ignored. After a host row the index jumps past the host's whole subtree. For example, with a
     * group at 0, a host at 1 holding two children and a host at 4, the visits are 0, 1 and 4.
     * Group rows step by one so their hosts are reached.
     */
    public void cleanup() {
        BrowserObject obj;
        // The row count is read once, so the walk assumes no rows are added or removed while it
        // runs.
        int rowCount = (Integer) theTree.getValue("rows");

        for (int i = 0; i < rowCount; ) {
            obj = (BrowserObject) theTree.getRowValue(1, i, "rowUserObject");
            if (obj instanceof BrowserHostObject) {
                BrowserHostObject hostObj = (BrowserHostObject) obj;
                theUAHost = hostObj.getUAHost();
                try {
                    if (hostObj.isLogin == true) {
                        theUAHost.sessionLogout();
                    }
                } catch (Exception e) {
                }
                // countRowChildren gives the size of the host's subtree, so adding it plus one
                // lands on the host's next sibling or the next group.
                i += theTree.countRowChildren(i) + 1;
            } else {
                i++;
            }
        }
    }

    /**
     * Drops references and listeners so the panel can be discarded. theRestoreData is nulled
     * first, so any method here that uses it throws NullPointerException once this has run.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");

        // After this line the panel no longer refers to the shared RestoreData.
        theRestoreData = null;

        if (objectViewPanel != null) {
            objectViewPanel.removeAll();
            objectViewPanel = null;
        }
        if (theTreeViewPanel != null) {
            theTreeViewPanel.removeAll();
            theTreeViewPanel = null;
        }
        if (theTree != null) {
            theTree.removeAllMlGridListeners();
            theTree.removeAllMlTreeListeners();
            theTree = null;
        }
        if (theClient != null) {
            theClient.destroy();
            theClient = null;
        }

        theSessionComm = null;
        theUAHost = null;
        theUAHostList = null;
        theCurrentObj = null;
        if (theLoginDialog != null) {
            theLoginDialog.destroy();
            theLoginDialog = null;
        }
        res = null;
        theDestinationPanel = null;
        theDestinationData = null;
        theBAP = null;
        // This Vector is the one held by theRestoreData, so clearing it also empties the clipboard
        // for everything else using that RestoreData.
        if (theClipboard != null) {
            theClipboard.clear();
            theClipboard = null;
        }
        if (theDBLoginDialog != null) {
            theDBLoginDialog.destroy();
            theDBLoginDialog = null;
        }

        if (authInst != null) {
            authInst.clear();
            authInst = null;
        }

        removeAll();

    }

    /**
     * Opens an agent session on the host at row, using its stored user name and password converted
     * by to8859Enc (the password without trimming). It returns -500 if the call throws, the
     * agent's nonzero code on failure (isLogin is then cleared), or 0 on success. Success marks
     * the host logged in, records it as theDestinationData.theHostObj and turns an empty user name
     * into root. The method is synchronized on the panel.
     */
    public final synchronized int LoginToARCserveHost(int row) {


        int returnValue = 1;
        Debug.out(999, "DestinationViewPanel::LoginToARCserveHost() called");

        BrowserHostObject newHostObj = (BrowserHostObject)
                theTree.getRowValue(1, row, "rowUserObject");

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + CheyUtil.toDefaultEnc(newHostObj.getName()) + " ... ");

        HostSecurityData hostSecurityData = newHostObj.theHostSecurityData;

        Integer ret = 0;
        try {
            UAHost theUAHost = newHostObj.getUAHost();
            Debug.out(888, "DestinationViewPanel::LoginToARCserveHost() -> theHostObj = " + newHostObj + "\n" +
                    "theUAHost = " + theUAHost
            );

            // The credentials are read from theHostSecurityData at call time, so whatever the
            // login dialog last left there is what gets sent.
            ret = theUAHost.sessionLogin(
                    CheyUtil.to8859Enc(hostSecurityData.theUserName),
                    new SString(CheyUtil.to8859EncNoTrim(hostSecurityData.theUserPassword))
            );
            Debug.out(888, "DestinationViewPanel::LoginToARCserveHost() -> Return = " + ret);
        } catch (Exception e) {
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return -500;
        }

        // A nonzero code is returned as is; expandHostRow decides from it whether to retry (-1,
        // 113) or to show a message (124, 31).
        if (ret != 0) {
            newHostObj.isLogin = false; //false, don't expand object view
            return ret;
        }

        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);

        // An empty user name can only reach this point after a successful login; it is stored as
        // root so later displays and selections carry a name.
        if (hostSecurityData.theUserName.equals("")) {
            hostSecurityData.theUserName = "root";
        }

        newHostObj.isLogin = true;
        theDestinationData.theHostObj = newHostObj;

        return 0;
    }

    /**
     * Makes sure the host at row is logged in, then lists its volumes and database objects and
     * inserts them as children. A host whose platform and agentVersion are both 0 is left
     * unexpanded. The method returns 0 in most cases and -2000 after an authentication failure
     * message; expandRow ignores the value.
     */
    private int expandHostRow(int row) {

        int returnValue = 0, retValue;
        UADir theUADir;
        Integer baseLevel;
        Integer retLong = null;
        Integer level = new Integer(1000);
        PUADirColl pDirColl = new PUADirColl();
        PUAHostColl pHostColl = new PUAHostColl();
        PUADirColl dirColl = null;
        retValue = 0;

        BrowserHostObject theHostObj = (BrowserHostObject)
                theTree.getRowValue(1, row, "rowUserObject");

        UAHost uahost = theHostObj.getUAHost();
        // This is the same not-running test used when listing hosts, applied again because hosts
        // may be listed in views that do not filter them.
        if ((uahost.platform.intValue() == 0) && (uahost.agentVersion.intValue() == 0)) {
            return 0;
        }

        // Login loop. Results -1 and 113 keep looping; any other result, such as 0, -500, 124 or
        // 31, leaves it. After the first failure the login dialog is shown once, and the next
        // failure ends the method with a message box instead of asking again. A cancelled dialog
        // also ends it.
        if (theHostObj.isLogin == false) {
            int firstTry = 1;
            while (true) {
                HostSecurityData hostSecurityData = theHostObj.getHostSecurityData();

                boolean isPleaseLoginDialog = false;
                if ((hostSecurityData.theUserPassword == null) ||
                        (hostSecurityData.theUserPassword.length() == 0)) {
                    isPleaseLoginDialog = true;
                }

                // Reads as: not a NAS host, and either past the first pass or a password is
                // already stored. For example, a first pass with an empty password skips the call,
                // leaves returnValue at 0 and goes straight to the dialog.
                if (!(theHostObj instanceof BrowserNASHostObject) && (!(firstTry != 0) ||
                        !isPleaseLoginDialog)) {
                    returnValue = LoginToARCserveHost(row);
                    if (returnValue == -1 || returnValue == 113) {
                    } else {
                        break;
                    }
                }

                theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + CheyUtil.toDefaultEnc(theHostObj.getName()) + " ... ");
                HostSecurityData currentSecurityData = theHostObj.getHostSecurityData();
                // On the first such prompt in this panel, a user name equal to the domain user is
                // blanked so the defaults below apply instead.
                if (isFirstTimeLogin == true && currentSecurityData.theUserName.equals(theRestoreData.theDomainUsername) == true) {
                    currentSecurityData.theUserName = "";
                    isFirstTimeLogin = false;
                }

                // An empty or caroot name sets theHostSecurityData's name to root. For NT and 95
                // hosts, it then sets currentSecurityData's name to Administrator.
                if ((currentSecurityData.theUserName.length() == 0) ||
                        (currentSecurityData.theUserName.equals("caroot") == true)) {
                    theHostObj.theHostSecurityData.theUserName = "root";
                    if (theHostObj instanceof BrowserWinNTHostObject ||
                            theHostObj instanceof BrowserWin95HostObject) {
                        currentSecurityData.theUserName = "Administrator";
                    }
                }

                // The first pass only clears firstTry. From the second pass on, 113 shows the
                // authentication failure box and returns -2000, and -1 shows the cannot-connect
                // box and returns 0.
                if (firstTry != 0) {
                    firstTry = 0;
                } else if (returnValue == 113)                // 113 : auth fail
                {
                    new MsgBox(this, StringSet.getString("Restore.Manager"), 3, StringSet.getString("User.Authentication.Failed", theRestoreData.theObject)).setVisible(true);
                    returnValue = -2000;
                    return returnValue;
                } else if (returnValue == -1) {
                    new MsgBox(this, StringSet.getString("Restore.Manager"), 3, StringSet.getString("Cannot.Connect.To.Agent", theRestoreData.theObject)).setVisible(true);
                    return retValue;
                }

                // The status suffix tells missing credentials apart from a rejected login; the
                // dialog is shown in both cases.
                if ((currentSecurityData.theUserName.equals("") != false) || (currentSecurityData.theUserPassword.equals("") != false)) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
                } else {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
                }

                // theDialogReturn is preset to -1 before the dialog so the value read afterwards
                // comes from this dialog. A result of 1 means cancel: the row is marked collapsed
                // again and the method returns without listing volumes.
                theRestoreData.theDialogReturn = -1;
                PopupLoginDialog(row);

                if (theRestoreData.theDialogReturn == 1) {
                    res.clear(); // re-use res
                    res.add("row", row);
                    res.add("rowIsExpanded", false);
                    theTree.setValues(res);

                    return retValue;
                }
                // A NAS host is first logged in here, after its credentials came from the dialog.
                // A result of -1 or 113 loops back, and on that pass reaches the failure boxes
                // above without a second dialog.
                if (theHostObj instanceof BrowserNASHostObject) {
                    returnValue = LoginToARCserveHost(row);
                    if (returnValue == -1) {
                    } else if (returnValue == 113) {
                    } else {
                        break;

                    }
                }
            }
        }
        // Codes that left the loop without success: 124 shows the License.mismatched. message and
        // 31 the NAS.not.installed message, and both return 0 with no rows added. Other nonzero
        // codes, such as -500, fall through to the volume listing.
        if (returnValue == 124) {
            new MsgBox(this, StringSet.getString("Restore.Manager"), 1, StringSet.getString("License.mismatched.", theRestoreData.theObject)).setVisible(true);
            return 0;
        } else if (returnValue == 31) {
            new MsgBox(this, StringSet.getString("Restore.Manager"), 1, StringSet.getString("NAS.not.installed", theRestoreData.theObject)).setVisible(true);
            return 0;
        }
        // The host's card is shown only if this row is still the selected one, so expanding a row
        // that is not selected does not switch the card.
        if (theTree.getSelectedRow() == row) {
            theRestoreData.theDestCardPanel.showCard(theHostObj);
        }

        // The row is marked expanded before the listing, so it stays marked expanded even when the
        // listing below throws and returns early.
        res.clear(); // re-use res
        res.add("row", row);
        res.add("rowIsExpanded", true);
        theTree.setValues(res);

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Retrieving_volume_list);

        // The volume listing opens the root path "" with openType 2 and subType 0; NAS hosts use
        // subType 34 and NetWare hosts use openType 5. On any exception the method returns 0 with
        // no rows added.
        try {
            UAHost theUAHost = theHostObj.getUAHost();
            Integer openType = new Integer(2);

            Integer subType = new Integer(0);

            if (theHostObj instanceof BrowserNASHostObject) {
                subType = new Integer(34);
            }

            if (theHostObj instanceof BrowserNWHostObject) {
                openType = new Integer(5);
            }
            theUAHost.openDir("", openType, subType);
            PUADirColl puadir = new PUADirColl();
            theUAHost.enumerate(puadir, new Integer(0));
            theUAHost.closeDir();
            dirColl = puadir;
        } catch (Exception e) {
            return 0;
        }

        Vector theDirCollVec = dirColl.value;
        int currentRow = row + 1;
        // Starts as "///" so the first entry is compared against that string rather than a
        // previous name. Afterwards, an entry whose name equals the last name that reached the
        // duplicate check is skipped.
        String lastVol = "///";
        BrowserUADirObject newObj;
        baseLevel = (Integer) theTree.getRowValue(1, row, "rowLevel");


        Debug.out(888, "DestinationViewPanel::expandRow() -> theDirVec = " + dirColl.value);
        for (int j = 0; j < theDirCollVec.size(); j++) {
            theUADir = (UADir) theDirCollVec.elementAt(j);
            int levelParam = baseLevel.intValue() + 1;
            String name = "";
            String displayName = CheyUtil.toDefaultEnc(theUADir.name, theRestoreData.enc);

            // Entries with mode 25 or with as_flag 0 are dropped before the duplicate check, so
            // they never become lastVol.
            if (theUADir.mode.intValue() == 25) {
                continue;
            }

            if (theUADir.as_flag.intValue() == 0) {
                continue;
            }

            // Only consecutive repeats are caught: for the names A, A, B, A the entries kept are
            // A, B and A.
            if (!lastVol.equals(theUADir.name)) {
                lastVol = theUADir.name;
            } else {
                continue;
            }

            // obj_type picks the class: 31 or 22, or 11 on a UNIX host, gives Oracle; 41 on UNIX
            // gives Apache; 32 Informix; 30 Sybase; 40 MySQL; 19 OpenIngres; 37 DB2; 14 Notes; 46
            // Oracle RMAN; 52 Harvest; 53 OES. Types 42 and 44, and a type 1 entry named dbaexsis,
            // are skipped; everything else, including 11 on other hosts, becomes a plain volume.
            // Each database object copies obj_type into its own data record.
            if ((theUADir.obj_type.intValue() == 31) ||
                    (theUADir.obj_type.intValue() == 22) ||
                    ((theUADir.obj_type.intValue() == 11) && (theHostObj instanceof BrowserUnixHostObject))) {
                newObj = new BrowserOracleObject((String) null, theHostObj);
                ((BrowserOracleObject) newObj).theOracleData.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 41 && (theHostObj instanceof BrowserUnixHostObject)) {
                newObj = new BrowserApacheObject((String) null, theHostObj);
                ((BrowserApacheObject) newObj).theApacheData.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 32) {
                newObj = new BrowserDBInformixObject((String) null, theHostObj);
                ((BrowserDBInformixObject) newObj).theInformixData.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 30) {
                newObj = new BrowserDBSybaseObject((String) null, theHostObj);
                ((BrowserDBSybaseObject) newObj).theSybaseData.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 40) { // MySQL
                newObj = new BrowserDBMYSQLObject((String) null, theHostObj);
                ((BrowserDBMYSQLObject) newObj).theMYSQLData.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 42) {
                continue;
            } else if (theUADir.obj_type.intValue() == 44) {
                continue;
            } else if (theUADir.obj_type.intValue() == 19) { //OpenIngres
                newObj = new BrowserDBOpenIngresObject((String) null, theHostObj);
                ((BrowserDBOpenIngresObject) newObj).theIngresData.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 37) { //DB2
                newObj = new BrowserDB2Object((String) null, theHostObj);
                ((BrowserDB2Object) newObj).theDB2Data.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 14) { //Notes
                newObj = new BrowserNotesObject((String) null, theHostObj);
                ((BrowserNotesObject) newObj).theNotesData.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 46) { // Oracle RMAN
                newObj = new BrowserOracleRMANObject((String) null, theHostObj);
                ((BrowserOracleRMANObject) newObj).theOracleRMANData.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 52) { // Harvest
                newObj = new BrowserHarvestObject((String) null, theHostObj);
                ((BrowserHarvestObject) newObj).theHarvestData.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 53) { // OES
                newObj = new BrowserOESObject((String) null, theHostObj);
                ((BrowserOESObject) newObj).theOESData.theObjType = theUADir.obj_type;
            } else if (theUADir.obj_type.intValue() == 1 && theUADir.name.equals("dbaexsis")) {
                continue;
            } else {
                newObj = new BrowserVolumeObject((String) null, theHostObj);
            }

            if (theUADir.obj_type.intValue() != 44) {
                newObj.setName(displayName);
            }
            newObj.setObjType(theUADir.obj_type);
            newObj.setRestoreData(theRestoreData);
            newObj.setUADir(theUADir);
            newObj.setHostType(theHostObj.getHostType());

            // Registry and System State entries, matched case-insensitively on the name, get
            // labels from StringSet; the object's own name stays as the agent reported it.
            if (newObj.getName().equalsIgnoreCase("Registry")) {
                theTree.addRow(levelParam, newObj.isExpandable(), false, currentRow,
                        newObj.getImage(), StringSet.getString("Registry"));
            } else if (newObj.getName().equalsIgnoreCase("System State")) {

                theTree.addRow(levelParam, newObj.isExpandable(), false, currentRow,
                        newObj.getImage(), StringSet.getString("SystemState"));
            } else {
                theTree.addRow(levelParam, newObj.isExpandable(), false, currentRow,
                        newObj.getImage(), displayName);
            }

            res.clear(); // re-use res
            res.add("row", currentRow);
            res.add("rowUserObject", newObj);
            theTree.setValues(res);

            currentRow++;

            try {
                // Here the raw name is taken from the converted display name, unlike directories
                // in expandUADirRow, which take it from the UADir name.
                newObj.setRawName(newObj.getName().getBytes("8859_1"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Without a table entry the volume inherits its parent's encoding, which for a host
            // row was chosen in expandWSRow.
            Object o = theRestoreData.theDestinationData.theDestinationEncodingTable.get(newObj.getHashKey());
            if (o != null && (o instanceof String)) {
                newObj.setEncoding((String) o);
            } else {
                newObj.setEncoding(newObj.getParent().getEncoding());
            }

        }

        return 0;

    }

    //-----------------------------------
    BrowserObject theCurrentObj;

    /**
     * Expands a volume, directory or database row. It builds the agent path up to the host and, if
     * the object needs it, logs into its database. It then opens the path on the host and inserts
     * the directory entries as one batch. Every path returns 0. A cancelled login marks the row
     * collapsed; offline or failed logins return without inserting rows.
     */
    private int expandUADirRow(int row) {
        Integer retLong;
        UAHost host = null;
        UADir theUADir;

        Integer level = new Integer(1000);
        PUADirColl pDirColl = new PUADirColl();
        PUAHostColl pHostColl = new PUAHostColl();
        PUADirColl dirColl = null;

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Retrieving_dir_list);

        BrowserObject currentObj = theCurrentObj;
        theUADir = ((BrowserUADirObject) theCurrentObj).getUADir();
        Integer theDev = theUADir.dev;

        BrowserHostObject theHostObj = null;
        BrowserUADirObject dRetobj = null;
        int retVal = -1;
        // Both shared path buffers are emptied before the walk because they still hold the
        // previous expansion's path.
        theFullPath.setLength(0);
        theDisplayFullPath.setLength(0);
        BrowserObject currObj = theCurrentObj;
        // walk up to the host, building the path on the way
        while (currentObj != null) {
            // Each non-host level prepends its UADir name to theFullPath and its shown name to the
            // display path. A level named / is included only when its mode passes S_ISCHR;
            // otherwise it adds nothing. For example, host > / > /usr > /lib gives /usr/lib when
            // the / level does not pass.
            if (currentObj instanceof BrowserHostObject) {
                theHostObj = (BrowserHostObject) currentObj;
                host = theHostObj.getUAHost();
                break;
            } else if (!currentObj.getName().equals("/")) {
                String name = ((BrowserUADirObject) currentObj).theUADir.name;

                theDisplayFullPath.insert(0, currentObj.getName());
                theFullPath.insert(0, ((BrowserUADirObject) currentObj).theUADir.name);
            }
            if (currentObj.getName().equals("/") &&
                    FileMode.S_ISCHR(((BrowserUADirObject) currentObj).theUADir.mode)) {
                theDisplayFullPath.insert(0, currentObj.getName());
                theFullPath.insert(0, ((BrowserUADirObject) currentObj).theUADir.name);
            }
            currentObj = currentObj.getParent();
        }
        String theFullPathStr = theFullPath.toString();
        String displayFullPathStr = theDisplayFullPath.toString();
        // A walk that added nothing, such as a lone / level, expands the root path /.
        if (theFullPathStr.equals("")) {
            theFullPathStr = "/";
            displayFullPathStr = "/";
        }


        Debug.out(888, "SourceViewPanel::expandRow() -> Full path = " + displayFullPathStr);

        theRestoreData.theRestorePanel.addTempStatus(displayFullPathStr);

        dRetobj = (BrowserUADirObject) theCurrentObj;

        // Database login, chosen by the expanded object's class. Each branch retries its
        // LoginToARCserve* method until it returns 0 or an offline code, showing its login dialog
        // between tries. Oracle RMAN objects stop here without any listing.
        if (dRetobj.needDBLogin() && (dRetobj instanceof BrowserOracleObject)) {
            if (dRetobj instanceof BrowserOracleRMANObject) {
                return 0;
            }
            BrowserOracleObject theObj = (BrowserOracleObject) dRetobj;
            OracleData theOracleData = theObj.theOracleData;

            retVal = -1;
            boolean isFirstTry = true;
            while ((retVal = LoginToARCserveDB(row))
                    != 0 && retVal != 101) { // Return Code : 0=OK, 101=DB offline
                // The first failure shows Password_is_required only when the user and password are
                // both empty; from the second failure on it adds login_failed. Dialog result 1
                // cancels; otherwise the login is retried with the new credentials.
                theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + dRetobj.getName() + " ... ");

                if (theOracleData.theDBUserName.equals("") && theOracleData.theDBPassword.equals("")) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
                } else if (isFirstTry == false) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
                }
                isFirstTry = false;

                // not logged in, pop up dialog
                theRestoreData.theDialogReturn = -1;
                PopupDBLoginDialog(row);
                theRestoreData.waitHere();

                if (theRestoreData.theDialogReturn == 1) { // Cancel
                    res.clear(); // re-use res
                    res.add("row", row);
                    res.add("rowIsExpanded", false);
                    theTree.setValues(res);
                    return 0;
                }
                // The clipboard held the name, user and password when the dialog opened; entries 0
                // and 1 are taken here as the user and password the dialog returned.
                theOracleData.theDBUserName = (String) theClipboard.elementAt(0);
                theOracleData.theDBPassword = (String) theClipboard.elementAt(1);
            }

            // For an offline database the message is shown and the method returns before the card
            // switch and the listing.
            if (retVal == 101) {
                new MsgBox(
                        this,
                        StringSet.getString("Restore.Manager"),
                        1,
                        StringSet.getString("Database.xxx.is.offline.", new Object[] { dRetobj.getName() })
                ).setVisible(true);
                return 0;
            }
            theRestoreData.theDestCardPanel.showCard(theObj);

        } else if (dRetobj.getParent() instanceof BrowserDB2Object) {
            BrowserDB2Object host1obj = (BrowserDB2Object) dRetobj.getParent();
            if (host1obj.needDBLogin()) {
                BrowserUADirObject theObj = dRetobj;
                DB2Data theDB2Data = host1obj.theDB2Data;

                retVal = -1;
                boolean isFirstTry = true;
                while ((retVal = LoginToARCserveDB2DB(row))
                        != 0 && retVal != 101) { // Return Code : 0=OK, 101=DB offline
                    theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + dRetobj.getName() + " ... ");

                    if (theDB2Data.theDBUserName.equals("") && theDB2Data.theDBPassword.equals("")) {
                        theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
                    } else if (isFirstTry == false) {
                        theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
                    }
                    isFirstTry = false;

                    // not logged in, pop up dialog
                    theRestoreData.theDialogReturn = -1;
                    PopupDB2LoginDialog(host1obj);
                    theRestoreData.waitHere();

                    if (theRestoreData.theDialogReturn == 1) { // Cancel
                        res.clear(); // re-use res
                        res.add("row", row);
                        res.add("rowIsExpanded", false);
                        theTree.setValues(res);
                        return 0;
                    }
                    theDB2Data.theDBUserName = (String) theClipboard.elementAt(0);
                    theDB2Data.theDBPassword = (String) theClipboard.elementAt(1);
                }

                if (retVal == 101) {
                    // When the database is offline the message is shown, but the instance still
                    // needs credentials. If the instance's name is not yet in authInst, its dialog
                    // is shown once more without a login call; on OK the entered credentials are
                    // stored and the name is recorded. The method then returns without listing the
                    // database.
                    new MsgBox(this, StringSet.getString("Restore.Manager"), 1, StringSet.getString("Database.xxx.is.either.offline,.in.a.pending.state,.or.both.LOGRETAIN.and.USEREXIT.options.are.disabled..Jobs.may.be.submitted.but.authentication.can.only.be.performed.at.job.execution.time.", new Object[] { dRetobj.getName().substring(1) }), true).setVisible(true);

                    // the instance has to be authenticated before its databases
                    Enumeration itemsEnum = authInst.elements();
                    boolean authInFind = false;

                    while (itemsEnum.hasMoreElements() && !authInFind) {
                        Object elem = itemsEnum.nextElement();
                        if (elem.equals(host1obj.theUADir.name)) {
                            authInFind = true;
                        }
                    }

                    if (authInFind == false) //No login instance in authInst, need login at first.
                    {
                        theRestoreData.theDialogReturn = -1;

                        PopupDB2LoginDialog(host1obj);

                        theRestoreData.waitHere();

                        if (theRestoreData.theDialogReturn == 1) { // Cancel

                            res.clear(); // re-use res
                            res.add("row", row);
                            res.add("rowIsExpanded", false);
                            theTree.setValues(res);
                            return 0;
                        }
                        theDB2Data.theDBUserName = (String) theClipboard.elementAt(0);
                        theDB2Data.theDBPassword = (String) theClipboard.elementAt(1);

                        // remember the authenticated instance
                        authInst.addElement(host1obj.theUADir.name);
                    }
                    return 0;
                } else {

                    // On success the card is shown and the instance's name is added to authInst if
                    // it is not already there; the listing below then runs.
                    theRestoreData.theDestCardPanel.showCard(theObj);

                    // the instance has to be authenticated before its databases
                    Enumeration itemsEnum = authInst.elements();
                    boolean authInFind = false;

                    while (itemsEnum.hasMoreElements() && !authInFind) {
                        Object elem = itemsEnum.nextElement();
                        if (elem.equals(host1obj.theUADir.name)) {
                            authInFind = true;
                        }
                    }

                    if (authInFind == false) //No login instance in authInst, need login at first.
                    {
                        // remember the authenticated instance
                        authInst.addElement(host1obj.theUADir.name);
                    }
                }
            }

        } else if (dRetobj.needDBLogin() && (dRetobj instanceof BrowserNotesObject)) {
            BrowserNotesObject theObj = (BrowserNotesObject) dRetobj;
            NotesData theNotesData = theObj.theNotesData;
            retVal = -1;
            boolean isFirstTry = true;
            // 0=OK, 101=DB offline, 26=login failed
            while ((retVal = LoginToARCserveNotesDB(row))
                    != 0 && retVal != 101 && retVal != 26) {
                // Code 26 also ends this loop, unlike the loops for the other database kinds.
                theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + dRetobj.getName() + " ... ");

                if (theNotesData.theDBUserName.equals("") && theNotesData.theDBPassword.equals("")) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
                } else if (isFirstTry == false) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
                }
                isFirstTry = false;

                // not logged in, pop up dialog
                theRestoreData.theDialogReturn = -1;
                PopupNotesLoginDialog(row);
                theRestoreData.waitHere();

                if (theRestoreData.theDialogReturn == 1) // Cancel
                {
                    res.clear(); // re-use res
                    res.add("row", row);
                    res.add("rowIsExpanded", false);
                    theTree.setValues(res);
                    return 0;
                }
                theNotesData.theDBUserName = (String) theClipboard.elementAt(0);
                theNotesData.theDBPassword = (String) theClipboard.elementAt(1);

            }

            if (retVal == 101) {
                new MsgBox(
                        this,
                        StringSet.getString("Restore.Manager"),
                        1,
                        StringSet.getString("Database.xxx.is.offline.", new Object[] { dRetobj.getName() })
                ).setVisible(true);
                return 0;
            }

            // A result of 26 shows login_failed and pauses one second on this worker thread before
            // returning, keeping the message on the status line meanwhile.
            if (retVal == 26) {
                theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);

                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                return 0;
            }

            theRestoreData.theDestCardPanel.showCard(theObj);

        } else if (dRetobj.needDBLogin() && (dRetobj instanceof BrowserDBSybaseObject)) {
            BrowserDBSybaseObject theObj = (BrowserDBSybaseObject) dRetobj;
            SybaseData theSybaseData = theObj.theSybaseData;

            retVal = -1;
            boolean isFirstTry = true;
            // 0=OK, 101=DB offline
            while ((retVal = LoginToARCserveSybaseDB(row))
                    != 0 && retVal != 101) {
                theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + dRetobj.getName() + " ... ");

                if (theSybaseData.theDBUserName.equals("") && theSybaseData.theDBPassword.equals("")) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
                } else if (isFirstTry == false) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
                }
                isFirstTry = false;

                // not logged in, pop up dialog
                theRestoreData.theDialogReturn = -1;
                PopupDBSybaseLoginDialog(row);
                theRestoreData.waitHere();

                if (theRestoreData.theDialogReturn == 1) // Cancel
                {
                    res.clear(); // re-use res
                    res.add("row", row);
                    res.add("rowIsExpanded", false);
                    theTree.setValues(res);
                    return 0;
                }
                theSybaseData.theDBUserName = (String) theClipboard.elementAt(0);
                theSybaseData.theDBPassword = (String) theClipboard.elementAt(1);
            }

            if (retVal == 101) {
                new MsgBox(
                        this,
                        StringSet.getString("Restore.Manager"),
                        1,
                        StringSet.getString("Database.xxx.is.offline.", new Object[] { dRetobj.getName() })
                ).setVisible(true);
                return 0;
            }

            theRestoreData.theDestCardPanel.showCard(theObj);

        } else if (dRetobj.needDBLogin() && (dRetobj instanceof BrowserHarvestObject)) {
            BrowserHarvestObject theObj = (BrowserHarvestObject) dRetobj;
            HarvestData theHarvestData = theObj.theHarvestData;
            retVal = -1;
            boolean isFirstTry = true;
            while ((retVal = LoginToARCserveHarvest(row))
                    != 0 && retVal != 101) {
                theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + dRetobj.getName() + " ... ");

                if ((theHarvestData.theUserName.equals("") && theHarvestData.thePassword.equals(""))) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
                } else if (isFirstTry == false) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
                }
                isFirstTry = false;

                // not logged in, pop up dialog
                theRestoreData.theDialogReturn = -1;
                PopupHarvestLoginDialog(row);
                theRestoreData.waitHere();

                if (theRestoreData.theDialogReturn == 1) // Cancel
                {
                    res.clear(); // re-use res
                    res.add("row", row);
                    res.add("rowIsExpanded", false);
                    theTree.setValues(res);

                    return 0;
                }
                theHarvestData.theUserName = (String) theClipboard.elementAt(0);
                theHarvestData.thePassword = (String) theClipboard.elementAt(1);

            }

            // For Harvest and OES an offline result returns quietly, with no message box and no
            // card switch.
            if (retVal == 101) {
                return 0;
            }
            theRestoreData.theDestCardPanel.showCard(theObj);
        } else if (dRetobj.needDBLogin() && (dRetobj instanceof BrowserOESObject)) {
            BrowserOESObject theObj = (BrowserOESObject) dRetobj;
            OESData theOESData = theObj.theOESData;
            retVal = -1;
            boolean isFirstTry = true;
            while ((retVal = LoginToARCserveOES(row))
                    != 0 && retVal != 101) {
                theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + dRetobj.getName() + " ... ");

                if ((theOESData.theUserName.equals("") && theOESData.thePassword.equals(""))) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
                } else if (isFirstTry == false) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
                }
                isFirstTry = false;

                // not logged in, pop up dialog
                theRestoreData.theDialogReturn = -1;
                PopupOESLoginDialog(row);
                theRestoreData.waitHere();

                if (theRestoreData.theDialogReturn == 1) // Cancel
                {
                    res.clear(); // re-use res
                    res.add("row", row);
                    res.add("rowIsExpanded", false);
                    theTree.setValues(res);
                    return 0;
                }
                theOESData.theUserName = (String) theClipboard.elementAt(0);
                theOESData.thePassword = (String) theClipboard.elementAt(1);

            }

            if (retVal == 101) {
                return 0;
            }
            theRestoreData.theDestCardPanel.showCard(theObj);
        } else if (dRetobj.needDBLogin() && (dRetobj instanceof BrowserDBMYSQLObject)) {
            BrowserDBMYSQLObject theObj = (BrowserDBMYSQLObject) dRetobj;
            MYSQLData theMYSQLData = theObj.theMYSQLData;
            retVal = -1;
            boolean isFirstTry = true;
            while ((retVal = LoginToARCserveMYSQLDB(row))
                    != 0 && retVal != 101) {
                theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + dRetobj.getName() + " ... ");

                if ((theMYSQLData.theDBUserName.equals("") && theMYSQLData.theDBPassword.equals(""))) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
                } else if (isFirstTry == false) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
                }
                isFirstTry = false;
                // not logged in, pop up dialog
                theRestoreData.theDialogReturn = -1;
                PopupDBMYSQLLoginDialog(row);
                theRestoreData.waitHere();

                if (theRestoreData.theDialogReturn == 1) // Cancel
                {
                    res.clear(); // re-use res
                    res.add("row", row);
                    res.add("rowIsExpanded", false);
                    theTree.setValues(res);
                    return 0;
                }
                theMYSQLData.theDBUserName = (String) theClipboard.elementAt(0);
                theMYSQLData.theDBPassword = (String) theClipboard.elementAt(1);
            }
            if (retVal == 101) {
                // MySQL, Exchange DB and Microsoft SQL report offline with the Database.Server
                // message key; Oracle, Sybase and Notes use the Database message key.
                new MsgBox(this, StringSet.getString("Restore.Manager"), 1, StringSet.getString("Database.Server.xxx.is.offline.", new Object[] { dRetobj.getName() })).setVisible(true);
                return 0;
            }

            theRestoreData.theDestCardPanel.showCard(theObj);
        } else if (dRetobj.needDBLogin() && (dRetobj instanceof BrowserDBExchangeDBObject)) {
            BrowserDBExchangeDBObject theObj = (BrowserDBExchangeDBObject) dRetobj;
            ExchangeDBData theExchangeDBData = theObj.theExchangeDBData;

            retVal = -1;
            boolean isFirstTry = true;

            while ((retVal = LoginToARCserveExchangeDB(row))
                    != 0 && retVal != 101) { // Return Code : 0=OK, 101=DB offline
                theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + dRetobj.getName() + " ... ");

                if ((theExchangeDBData.theDBUserName.equals("") && theExchangeDBData.theDBPassword.equals(""))) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
                } else if (isFirstTry == false) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
                }
                isFirstTry = false;

                // not logged in, pop up dialog
                theRestoreData.theDialogReturn = -1;
                PopupDBExchangeDBLoginDialog(row);
                theRestoreData.waitHere();

                if (theRestoreData.theDialogReturn == 1) // Cancel
                {
                    res.clear(); // re-use res
                    res.add("row", row);
                    res.add("rowIsExpanded", false);
                    theTree.setValues(res);
                    return 0;
                }
                theExchangeDBData.theDBUserName = (String) theClipboard.elementAt(0);
                theExchangeDBData.theDBPassword = (String) theClipboard.elementAt(1);
            }

            if (retVal == 101) {
                new MsgBox(this, StringSet.getString("Restore.Manager"), 1, StringSet.getString("Database.Server.xxx.is.offline.", new Object[] { dRetobj.getName() })).setVisible(true);
                return 0;
            }
            theRestoreData.theDestCardPanel.showCard(theObj);
        } else if ((dRetobj.needDBLogin()) && (dRetobj instanceof BrowserMSSQLObject)) {
            BrowserMSSQLObject theObj = (BrowserMSSQLObject) dRetobj;
            MSSQLData theMSSQLDestData = theObj.theMSSQLDestData;

            retVal = -1;
            boolean isFirstTry = true;

            while ((retVal = LoginToARCserveMSSQLDB(row))
                    != 0 && retVal != 101) {
                theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + dRetobj.getName() + " ... ");

                if ((theMSSQLDestData.theDBUserName.equals("") && theMSSQLDestData.theDBPassword.equals(""))) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
                } else if (isFirstTry == false) {
                    theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
                }
                isFirstTry = false;

                // not logged in, pop up dialog
                theRestoreData.theDialogReturn = -1;
                PopupDBMSSQLLoginDialog(row);
                theRestoreData.waitHere();

                if (theRestoreData.theDialogReturn == 1) // Cancel
                {
                    res.clear(); // re-use res
                    res.add("row", row);
                    res.add("rowIsExpanded", false);
                    theTree.setValues(res);
                    return 0;
                }
                theMSSQLDestData.theDBUserName = (String) theClipboard.elementAt(0);
                theMSSQLDestData.theDBPassword = (String) theClipboard.elementAt(1);

            }
            if (retVal == 101) {
                new MsgBox(
                        this,
                        StringSet.getString("Restore.Manager"),
                        1,
                        StringSet.getString("Database.Server.xxx.is.offline.", new Object[] { dRetobj.getName() })
                ).setVisible(true);
                return 0;
            }
            theRestoreData.theDestCardPanel.showCard(theObj);
        }

        // Listing: the path built above is opened on the host's agent with the expanded entry's
        // obj_type and device number.
        pDirColl = new PUADirColl();

        int currentRow = row + 1;
        BrowserUADirObject newObj = null;

        try {
            UAHost theUAHost = theHostObj.getUAHost();
            Integer openType = new Integer(2);
            // openType is 2 except on NetWare hosts, which use the entry's nw_attr. currentObj is
            // the host object here because the path walk broke out of its loop there.
            Integer nwType = theUADir.obj_type;
            if (currentObj instanceof BrowserNWHostObject) {
                openType = theUADir.nw_attr;
            }
            // theDev is also used below to drop entries whose device number differs from the
            // expanded entry's.
            theUAHost.openDir(theFullPathStr, openType, nwType, theDev);

            pDirColl = new PUADirColl();
            // database objects are not enumerated
            if (dRetobj.getObjType() == 31 ||
                    dRetobj.getObjType() == 11 ||
                    dRetobj.getObjType() == 32 ||
                    dRetobj.getObjType() == 12 ||
                    dRetobj.getObjType() == 10 ||
                    dRetobj.getObjType() == 40 ||
                    dRetobj.getObjType() == 41 ||
                    dRetobj.getObjType() == 22 ||
                    dRetobj.getObjType() == 14 ||
                    dRetobj.getObjType() == 30 || dRetobj.getObjType() == 52) {
            } else {
                theUAHost.enumerate(pDirColl, new Integer(0));
            }

            // closeDir runs whether or not enumerate was called; for the object types listed
            // above, only the open and close reach the agent.
            theUAHost.closeDir();
            dirColl = pDirColl;
        } catch (Exception e) {
            return 0;
        }
        Vector theDirCollVec = dirColl.value;
        // A null value Vector adds no rows.
        if (theDirCollVec == null) {
            return 0;
        }
        Integer baseLevel = (Integer) theTree.getRowValue(1, row, "rowLevel");
        int i, count;
        // NetWare hosts show directories only
        boolean flag = false;
        if (currentObj != null) {
            if (currentObj instanceof BrowserNWHostObject) {
                flag = true;
            }
        }

        // The array is sized for every entry; count tracks the filled slots because entries can be
        // skipped.
        MlTreeRowDefinition[] rowDefs = new MlTreeRowDefinition[theDirCollVec.size()];

        Debug.out(888, "DestinationViewPanel::expandRow() -> Object = " + theDirCollVec);

        for (i = 0, count = 0; i < theDirCollVec.size(); i++) {
            theUADir = (UADir) theDirCollVec.elementAt(i);

            String displayStr = CheyUtil.toDefaultEnc(theUADir.name, theRestoreData.enc);
            // Entries whose dev differs from the expanded entry's dev are skipped, so the listing
            // keeps to one device number.
            if (!(theUADir.dev.equals(theDev))) {
                Debug.out(888, "DestinationViewPanel::expandRow() ->  = " + theUADir.name + " is on another file system");
                continue;
            }

            // This mode test only logs entries that are not directories; it skips nothing.
            if ((theUADir.mode.intValue() & 0x4000) != 0) {
            } else {
                Debug.out(888, "DestinationViewPanel::expandRow() -> Not Directory " + theUADir.name);
            }

            if (flag) {
                if (!FileMode.S_ISDIR(theUADir.mode)) {
                    continue;
                }
            }
            // Each child is a BrowserDirectoryObject whose parent is theCurrentObj. Its raw name
            // is the UADir name as ISO 8859-1 bytes, and its encoding comes from the table entry
            // or else from its parent, the same rule as for volumes.
            newObj = new BrowserDirectoryObject((String) null, theCurrentObj);
            newObj.setName(displayStr);

            newObj.setRestoreData(theRestoreData);
            newObj.setUADir(theUADir);
            newObj.setHostType(theHostObj.getHostType());
            try {
                newObj.setRawName(theUADir.name.getBytes("8859_1"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Object o = theRestoreData.theDestinationData.theDestinationEncodingTable.get(newObj.getHashKey());
            if (o != null && (o instanceof String)) {
                newObj.setEncoding((String) o);
            } else {
                newObj.setEncoding(newObj.getParent().getEncoding());
            }

            try {
                // The label is decoded again from the raw bytes with that encoding; if decoding
                // throws, the toDefaultEnc form computed above is kept.
                displayStr = CheyUtil.doDecode(newObj.getRawName(), newObj.getEncoding());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            rowDefs[count] = new MlTreeRowDefinition();
            rowDefs[count].level = baseLevel.intValue() + 1;
            rowDefs[count].expands = newObj.isExpandable();
            rowDefs[count].isExpanded = false;
            rowDefs[count].image = newObj.getImage();
            rowDefs[count].rowUserObject = newObj;

            // Except for entries whose mode passes S_ISCHR, the label's first character is
            // dropped; a decoded /etc, for example, is shown as etc.
            if (!FileMode.S_ISCHR(theUADir.mode)) {
                rowDefs[count].string = displayStr.substring(1);
            } else {
                rowDefs[count].string = displayStr;
            }

            count++;
        }
        // Only the first count slots of rowDefs are filled. When entries were skipped, the array is
        // cut to that length before insertion.
        if (count < rowDefs.length) {
            MlTreeRowDefinition[] tempObj = new MlTreeRowDefinition[count];
            System.arraycopy(rowDefs, 0, tempObj, 0, count);
            theTree.addRows(tempObj, row + 1);
        } else {
            theTree.addRows(rowDefs, row + 1);
        }
        return 0;

    }

    /**
     * Removes every descendant row of row under a frozen layout; a row with no children returns at
     * once. For an agent group, each direct child host still logged in is logged out first, and
     * failures are ignored. For example, a group at 0 with hosts at 1 (two children) and 4 has
     * rowCount 4, so i visits 1, then 1 + 2 + 1 = 4, and stops at 5.
     */
    protected int collapseRow(int row) {
        int rowCount;

        rowCount = theTree.countRowChildren(row);

        if (rowCount == 0) {
            return 0;
        }

        BrowserObject CO = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");

        if (CO instanceof BrowserWSObject) {
            // Stepping over each child's subtree visits direct children only, and each one is cast
            // to BrowserHostObject, so a group's children must be hosts.
            for (int i = row + 1; i <= row + rowCount;
                 i += (theTree.countRowChildren(i) + 1)) {
                BrowserHostObject hostObj = (BrowserHostObject)
                        theTree.getRowValue(1, i, "rowUserObject");

                if (hostObj.isLogin == true) {
                    try {
                        UAHost theUAHost = hostObj.getUAHost();
                        theUAHost.sessionLogout();
                        hostObj.isLogin = false;
                        Debug.out(888, "DestinationViewPanel::collapseRow() -> Host " + theUAHost.hostName + " is logged out");
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Removing the rows drops their user objects from the tree, so a later expansion lists
        // them afresh from the agent.
        theTree.setValue("layoutFrozen", true);
        theTree.deleteRows(1, row + 1, rowCount);
        theTree.setValue("layoutFrozen", false);

        return 0;
    }

    //-------------------------------------------

    public int selectRow(int row) {
        // Copies what the selected row stands for into theDestinationData. For an agent group it
        // clears the host, volume, path and credential fields. For a host it fills the host name,
        // type, credentials, IP and theHostObj. For anything below a host it walks up to the host
        // collecting path, volume and database data. It then signals theDestinationData's
        // observers, shows the object's card and returns 0.
        ShowCardPanel theDestCardPanel;
        CardLayout theDestCardLayout;

        theDestCardLayout = theRestoreData.theDestCardLayout;
        theDestCardPanel = theRestoreData.theDestCardPanel;
        theCurrentObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
        theDestinationData.isRestorePath = false;
        BrowserObject theParent = theCurrentObj.getParent();
        if (theCurrentObj instanceof BrowserWSObject) {
            theDestinationData.theUIHostName = "";
            theDestinationData.theUIVolumeName = "";
            theDestinationData.theUIPathName = "";
            theDestinationData.theOracleData = null;
            theDestinationData.theHostUserPassword = "";
            theDestinationData.theIPAddress = "";
            theDestinationData.theDestinationHostType = 0;
            theDestinationData.theHostObj = null;
            theDestinationData.theObjType = -1;
            theDestinationData.theDisplayPath = "";
        } else if (!(theCurrentObj instanceof BrowserHostObject)) {
            // theFullPath collects names and displayFullPath decoded names, both outermost first.
            // Each pass prepends the current object after the volume checks, so theUIPathName
            // holds only the part below the volume. For example, host > V > /a > /b, selected at
            // /b, gives theUIPathName /a/b, theUIVolumeName V and theFullPath V/a/b.
            theFullPath.setLength(0);
            StringBuffer displayFullPath = new StringBuffer();
            BrowserObject currentObj = theCurrentObj;
            while (currentObj != null) {
                if (currentObj instanceof BrowserHostObject) {
                    BrowserHostObject theHost = (BrowserHostObject) currentObj;
                    theDestinationData.theDestinationHostType = theHost.getHostType();
                    Debug.out(888, "DestinationViewPanel::selectRow() -> Host Type = " + theHost.getHostType());
                    break;
                }
                if (currentObj instanceof BrowserVolumeObject) {


                    if (!(currentObj instanceof BrowserOESObject)) {
                        // not set for OES
                        theDestinationData.theUIVolumeName = currentObj.getName();
                        theDestinationData.theObjType = ((BrowserUADirObject) currentObj).getUADir().obj_type;
                    }

                    // An Exchange document volume puts a backslash and its UADir name in front of
                    // the path before it is stored as theUIPathName.
                    if (currentObj instanceof BrowserDBExchangeDocObject) {
                        theFullPath.insert(0, "\\" + ((BrowserDBExchangeDocObject) currentObj).getUADir().name);
                    }

                    theDestinationData.theUIPathName = theFullPath.toString();

                    // The first volume-class ancestor also hands its database data record to
                    // theDestinationData; records for other database kinds keep whatever earlier
                    // selections left there.
                    if (currentObj instanceof BrowserOracleObject) {
                        BrowserOracleObject oracleObj = (BrowserOracleObject) currentObj;
                        theDestinationData.theOracleData = oracleObj.theOracleData;
                    } else if (currentObj instanceof BrowserDB2Object) {
                        BrowserDB2Object theInstanceObj = (BrowserDB2Object) currentObj;
                        theDestinationData.theDB2Data = theInstanceObj.theDB2Data;
                    } else if (currentObj instanceof BrowserNotesObject) {
                        BrowserNotesObject theInstanceObj = (BrowserNotesObject) currentObj;
                        theDestinationData.theNotesData = theInstanceObj.theNotesData;
                    } else if (currentObj instanceof BrowserDBInformixObject) {
                        BrowserDBInformixObject theInformixObj = (BrowserDBInformixObject) currentObj;
                        theDestinationData.theInformixData = theInformixObj.theInformixData;
                    } else if (currentObj instanceof BrowserDBSybaseObject) {
                        BrowserDBSybaseObject theSybaseObj = (BrowserDBSybaseObject) currentObj;
                        theDestinationData.theSybaseData = theSybaseObj.theSybaseData;
                    } else if (currentObj instanceof BrowserHarvestObject) {
                        BrowserHarvestObject theHarvestObj = (BrowserHarvestObject) currentObj;
                        theDestinationData.theHarvestData = theHarvestObj.theHarvestData;
                    } else if (currentObj instanceof BrowserDBMYSQLObject) {
                        BrowserDBMYSQLObject theMYSQLObj = (BrowserDBMYSQLObject) currentObj;
                        theDestinationData.theMYSQLData = theMYSQLObj.theMYSQLData;
                    } else if (currentObj instanceof BrowserMSSQLObject) {
                        BrowserMSSQLObject theMSSQLDestObj = (BrowserMSSQLObject) currentObj;
                        theDestinationData.theMSSQLDestData = theMSSQLDestObj.theMSSQLDestData;
                    } else if (currentObj instanceof BrowserDBExchangeDBObject) {
                        BrowserDBExchangeDBObject theExchangeDBObj = (BrowserDBExchangeDBObject) currentObj;
                        theDestinationData.theExchangeDBData = theExchangeDBObj.theExchangeDBData;
                    } else if (currentObj instanceof BrowserApacheObject) {
                        BrowserApacheObject theApacheObj = (BrowserApacheObject) currentObj;
                        theDestinationData.theApacheData = theApacheObj.theApacheData;
                    } else if (currentObj instanceof BrowserDBOpenIngresObject) {
                        BrowserDBOpenIngresObject theIngresObj = (BrowserDBOpenIngresObject) currentObj;
                        theDestinationData.theIngresData = theIngresObj.theIngresData;
                    } else if (currentObj instanceof BrowserOESObject) {
                        BrowserOESObject theOESObj = (BrowserOESObject) currentObj;
                        theDestinationData.theOESData = theOESObj.theOESData;
                    }
                } else if (currentObj instanceof BrowserDirectoryObject) {
                    BrowserDirectoryObject mkObj = (BrowserDirectoryObject) currentObj;
                    // A directory with obj_type 53 and mode 8192 sets theObjType to 53 and becomes
                    // theUIVolumeName.
                    if (mkObj.getUADir().obj_type.intValue() == 53 && mkObj.getUADir().mode.intValue() == 8192) {
                        theDestinationData.theObjType = 53;
                        theDestinationData.theUIVolumeName = mkObj.getName();
                    }


                }

                // A / level adds to the path only when nothing has been collected yet, so
                // selecting a root / gives /, while deeper paths get no extra slash.
                if (currentObj.getName().equals("/")) {
                    if (theFullPath.length() == 0) {
                        theFullPath.append("/");
                        displayFullPath.append("/");
                    }
                } else {
                    theFullPath.insert(0, currentObj.getName());


                    // At an Exchange document level a backslash goes in front, unless the path
                    // already ends with one or the name starts with one.
                    if (((BrowserUADirObject) currentObj).isExchangeDoc()) {
                        if (!(theFullPath.toString().endsWith("\\"))) {
                            if (!currentObj.getName().startsWith("\\")) {
                                theFullPath.insert(0, "\\");
                            }
                        }
                    }

                    // MySQL levels use their shown name. Other levels decode the raw name with
                    // their encoding; if that throws, the shown name is used, with the same
                    // backslash rule for Exchange documents.
                    if (currentObj instanceof BrowserDBMYSQLObject) {
                        displayFullPath.insert(0, currentObj.getName());
                    } else {
                        try {
                            displayFullPath.insert(0, CheyUtil.doDecode(currentObj.getRawName(), currentObj.getEncoding()));
                            if (((BrowserUADirObject) currentObj).isExchangeDoc()) {
                                if (!(displayFullPath.toString().endsWith("\\"))) {
                                    if (!(currentObj.getName().startsWith("\\"))) {
                                        displayFullPath.insert(0, "\\");
                                    }
                                }
                            }
                        } catch (Exception ex) {

                            if (currentObj instanceof BrowserDBExchangeDocObject) {
                                if (!(displayFullPath.toString().endsWith("\\"))) {
                                    if (!(currentObj.getName().startsWith("\\"))) {
                                        displayFullPath.insert(0, "\\");
                                    }
                                }
                            }
                            displayFullPath.insert(0, currentObj.getName());
                        }
                    }

                }
                currentObj = currentObj.getParent();
            }

            // True only when the selected object itself is both a volume and an OES object.
            theDestinationData.DestIsOESNode = ((theCurrentObj instanceof BrowserVolumeObject && theCurrentObj instanceof BrowserOESObject) ? true : false);

            theDestinationData.theDisplayPath = displayFullPath.toString();

            // After the walk, currentObj is the host if one was found; otherwise the host fields
            // and theUIPathName are cleared.
            if (currentObj instanceof BrowserHostObject) {
                BrowserHostObject hostObj = (BrowserHostObject) currentObj;

                theDestinationData.theUIHostName = hostObj.getName();
                theDestinationData.theHostUserName = hostObj.theHostSecurityData.theUserName;
                theDestinationData.theHostUserPassword = hostObj.theHostSecurityData.theUserPassword;
                theDestinationData.theIPAddress = hostObj.getUAHost().ipAddress;
            } else {
                theDestinationData.theUIHostName = "";
                theDestinationData.theUIPathName = "";
                theDestinationData.theHostUserName = "";
                theDestinationData.theHostUserPassword = "";
                theDestinationData.theIPAddress = "";
            }
        } else {
            BrowserHostObject hostObj = (BrowserHostObject) theCurrentObj;
            theDestinationData.theDestinationHostType = hostObj.getHostType();
            Debug.out(888, "DestinationViewPanel::selectRow() -> Host Type = " + hostObj.getHostType());
            theDestinationData.theUIHostName = hostObj.getName();
            theDestinationData.theUIVolumeName = "";
            theDestinationData.theUIPathName = "";
            theDestinationData.theOracleData = null;
            theDestinationData.theHostUserName = hostObj.theHostSecurityData.theUserName;
            theDestinationData.theHostUserPassword = hostObj.theHostSecurityData.theUserPassword;
            theDestinationData.theIPAddress = hostObj.getUAHost().ipAddress;
            theDestinationData.theHostObj = hostObj;
            theDestinationData.theObjType = -1;
            theDestinationData.theDisplayPath = "";
        }

        // Observers are signalled only after every field for this selection has been written.
        theDestinationData.setChanged();
        theDestinationData.notifyObservers();

        //--------------------------
        Debug.out(888, "DestinationViewPanel::selectRow() -> CurrentObj = " + theCurrentObj + " -> Card = " + theCurrentObj.getCard());
        // The card follows theCurrentObj, so a group, a host and a volume each bring up their own
        // card.
        theDestCardPanel.showCard(theCurrentObj);

        // The loop below only logs the parent chain; it changes nothing.
        BrowserObject currentObj = theCurrentObj;
        currentObj.debug();
        while (currentObj != null) {
            Debug.out(888, "DestinationViewPanel::selectRow() -> Name(" + currentObj.getName() + ")");
            currentObj = currentObj.getParent();
        }
        return 0;
    }

    /**
     * The shared dialog's title and labels are fixed by whichever Popup method created it first.
     * This method loads the clipboard with the name, user and password of the Oracle object at
     * row, then shows the dialog. Waiting for the result is left to the caller.
     */
    protected void PopupDBLoginDialog(int row) {

        if (theDBLoginDialog == (DBLoginDialog) null) {
            theDBLoginDialog = new DBLoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Database.Login"),
                    false,
                    theRestoreData
            );
        }
        CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);
        BrowserOracleObject obj = (BrowserOracleObject)
                theTree.getRowValue(1, row, "rowUserObject");
        OracleData theOracleData = obj.theOracleData;

        theRestoreData.theClipboard.removeAllElements();
        theRestoreData.theClipboard.addElement(obj.getName());
        theRestoreData.theClipboard.addElement(theOracleData.theDBUserName);
        theRestoreData.theClipboard.addElement(theOracleData.theDBPassword);

        theDBLoginDialog.setVisible(true);

    }


    /**
     * Takes the instance object rather than a row, and loads the clipboard with the instance's
     * name and its DB2Data credentials.
     */
    protected void PopupDB2LoginDialog(BrowserDB2Object theObj) {

        if (theDBLoginDialog == (DBLoginDialog) null) {
            theDBLoginDialog = new DBLoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Instance.Login"),
                    StringSet.getString("Instance.Name_"),
                    false,
                    theRestoreData
            );

        }
        CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);
        DB2Data theDB2Data = theObj.theDB2Data;

        theRestoreData.theClipboard.removeAllElements();
        theRestoreData.theClipboard.addElement(theObj.getName());
        theRestoreData.theClipboard.addElement(theDB2Data.theDBUserName);
        theRestoreData.theClipboard.addElement(theDB2Data.theDBPassword);

        theDBLoginDialog.setVisible(true);
    }

    /**
     * Same pattern for the Notes object at row; the row must hold a BrowserNotesObject.
     */
    protected void PopupNotesLoginDialog(int row) {

        if (theDBLoginDialog == (DBLoginDialog) null) {
            theDBLoginDialog = new DBLoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Database.Login"),
                    false,
                    theRestoreData
            );
        }
        CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);
        BrowserNotesObject obj = (BrowserNotesObject)
                theTree.getRowValue(1, row, "rowUserObject");
        NotesData theNotesData = obj.theNotesData;

        theRestoreData.theClipboard.removeAllElements();
        theRestoreData.theClipboard.addElement(obj.getName());
        theRestoreData.theClipboard.addElement(theNotesData.theDBUserName);
        theRestoreData.theClipboard.addElement(theNotesData.theDBPassword);

        theDBLoginDialog.setVisible(true);
    }

    /**
     * Same pattern for the Sybase object at row.
     */
    protected void PopupDBSybaseLoginDialog(int row) {

        if (theDBLoginDialog == (DBLoginDialog) null) {
            theDBLoginDialog = new DBLoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Database.Login"),
                    false,
                    theRestoreData
            );
        }
        CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);
        BrowserDBSybaseObject obj = (BrowserDBSybaseObject)
                theTree.getRowValue(1, row, "rowUserObject");
        SybaseData theSybaseData = obj.theSybaseData;

        theRestoreData.theClipboard.removeAllElements();
        theRestoreData.theClipboard.addElement(obj.getName());
        theRestoreData.theClipboard.addElement(theSybaseData.theDBUserName);
        theRestoreData.theClipboard.addElement(theSybaseData.theDBPassword);

        theDBLoginDialog.setVisible(true);
    }

    /**
     * Same pattern for the MySQL object at row.
     */
    protected void PopupDBMYSQLLoginDialog(int row) {

        if (theDBLoginDialog == (DBLoginDialog) null) {
            theDBLoginDialog = new DBLoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Database.Login"),
                    false,
                    theRestoreData
            );
        }
        CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);
        BrowserDBMYSQLObject obj = (BrowserDBMYSQLObject)
                theTree.getRowValue(1, row, "rowUserObject");
        MYSQLData theMYSQLData = obj.theMYSQLData;

        theRestoreData.theClipboard.removeAllElements();
        theRestoreData.theClipboard.addElement(obj.getName());
        theRestoreData.theClipboard.addElement(theMYSQLData.theDBUserName);
        theRestoreData.theClipboard.addElement(theMYSQLData.theDBPassword);

        theDBLoginDialog.setVisible(true);
    }

    /**
     * Same pattern for an Exchange document object at row, using its ExchangeDocData credentials.
     */
    protected void PopupDBExchangeDocLoginDialog(int row) {

        if (theDBLoginDialog == (DBLoginDialog) null) {
            theDBLoginDialog = new DBLoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Database.Login"),
                    false,
                    theRestoreData
            );
        }
        CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);
        BrowserDBExchangeDocObject obj = (BrowserDBExchangeDocObject)
                theTree.getRowValue(1, row, "rowUserObject");
        ExchangeDocData theExchangeDocData = obj.theExchangeDocData;

        theRestoreData.theClipboard.removeAllElements();
        theRestoreData.theClipboard.addElement(obj.getName());
        theRestoreData.theClipboard.addElement(theExchangeDocData.theDBUserName);
        theRestoreData.theClipboard.addElement(theExchangeDocData.theDBPassword);
        theDBLoginDialog.setVisible(true);
    }

    /**
     * Same pattern for the Microsoft SQL object at row, using theMSSQLDestData.
     */
    protected void PopupDBMSSQLLoginDialog(int row) {

        if (theDBLoginDialog == (DBLoginDialog) null) {
            theDBLoginDialog = new DBLoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Database.Login"),
                    false,
                    theRestoreData
            );
        }
        CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);
        BrowserMSSQLObject obj = (BrowserMSSQLObject)
                theTree.getRowValue(1, row, "rowUserObject");
        MSSQLData theMSSQLDestData = obj.theMSSQLDestData;

        theRestoreData.theClipboard.removeAllElements();
        theRestoreData.theClipboard.addElement(obj.getName());
        theRestoreData.theClipboard.addElement(theMSSQLDestData.theDBUserName);
        theRestoreData.theClipboard.addElement(theMSSQLDestData.theDBPassword);

        theDBLoginDialog.setVisible(true);
    }

    /**
     * Same pattern for the Exchange database object at row.
     */
    protected void PopupDBExchangeDBLoginDialog(int row) {

        if (theDBLoginDialog == (DBLoginDialog) null) {
            theDBLoginDialog = new DBLoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Database.Login"),
                    false,
                    theRestoreData
            );
        }
        CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);
        BrowserDBExchangeDBObject obj = (BrowserDBExchangeDBObject)
                theTree.getRowValue(1, row, "rowUserObject");
        ExchangeDBData theExchangeDBData = obj.theExchangeDBData;

        theRestoreData.theClipboard.removeAllElements();
        theRestoreData.theClipboard.addElement(obj.getName());
        theRestoreData.theClipboard.addElement(theExchangeDBData.theDBUserName);
        theRestoreData.theClipboard.addElement(theExchangeDBData.theDBPassword);


        theDBLoginDialog.setVisible(true);
    }


    /**
     * Harvest credentials use theUserName and thePassword; the dialog is packed before it is
     * centred, so its size is recomputed for whichever labels it was created with.
     */
    protected void PopupHarvestLoginDialog(int row) {

        if (theDBLoginDialog == (DBLoginDialog) null) {
            theDBLoginDialog = new DBLoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Instance.Login"),
                    StringSet.getString("Instance.Name_"),
                    false,
                    theRestoreData
            );
        }
        theDBLoginDialog.pack();
        CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);
        BrowserHarvestObject obj = (BrowserHarvestObject)
                theTree.getRowValue(1, row, "rowUserObject");

        HarvestData theHarvestData = obj.theHarvestData;

        theRestoreData.theClipboard.removeAllElements();
        theRestoreData.theClipboard.addElement(obj.getName());
        theRestoreData.theClipboard.addElement(theHarvestData.theUserName);
        theRestoreData.theClipboard.addElement(theHarvestData.thePassword);

        theDBLoginDialog.setVisible(true);
    }

    /**
     * Opens the Oracle object at row as a secured object on its parent host's agent, using the
     * object's name, obj_type and stored credentials. ret starts at -1, so an exception returns -1
     * and expandUADirRow's loop treats it as a failure and shows the dialog. On 0 the OracleData
     * is marked logged in and OK is added to the status.
     */
    public synchronized int LoginToARCserveDB(int row) {

        Debug.out(999, "DestinationViewPanel::LoginToARCserveDB() called");

        Integer ret = -1;

        BrowserOracleObject newDBObj = (BrowserOracleObject)
                theTree.getRowValue(1, row, "rowUserObject");

        OracleData theOracleData = newDBObj.theOracleData;

        // The cast expects the database object to sit directly below its host.
        BrowserHostObject theHost = (BrowserHostObject) newDBObj.getParent();

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + newDBObj.getName() + " ... ");

        try {
            UAHost theHostUAHost = theHost.getUAHost();

            Debug.out(888, "DestinationViewPanel::LoginToARCserveDB() -> theHostObj = " + theHost + "\n" +
                    "theUAHost = " + theHostUAHost
            );

            // 0xFFFFFFFF has all 32 bits set, the int value -1; every login method here passes it
            // as the open flag.
            Integer openflg = new Integer(0xFFFFFFFF);

            ret = theHostUAHost.OpenSecuredObj(
                    CheyUtil.to8859Enc(newDBObj.getName()),
                    openflg,
                    newDBObj.theUADir.obj_type,
                    theOracleData.theDBUserName,
                    new SString(theOracleData.theDBPassword));


            Debug.out(888, "DestinationViewPanel::LoginToARCserveDB() -> Return = " + ret.intValue());

        } catch (Exception e) {
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return ret.intValue();
        }

        if (ret.intValue() != 0) {
            return (ret).intValue();
        }

        theOracleData.isLogin = true;
        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);


        return 0;
    }

    /**
     * The row holds a database under a DB2 instance, which sits directly below the host. The login
     * uses the database's path from getFullPath but the instance's obj_type and DB2Data
     * credentials, and on success marks the instance's DB2Data logged in.
     */
    public synchronized int LoginToARCserveDB2DB(int row) {

        Debug.out(999, "DestinationViewPanel::LoginToARCserveDB2DB() called");

        Integer ret = -1;

        BrowserUADirObject newDBObj =
                (BrowserUADirObject) theTree.getRowValue(1, row, "rowUserObject");
        BrowserDB2Object newDB2Obj = (BrowserDB2Object) newDBObj.getParent();
        DB2Data theDB2Data = newDB2Obj.theDB2Data;
        BrowserHostObject theHostObj = (BrowserHostObject) newDB2Obj.getParent();
        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + newDB2Obj.getName() + " ... ");
        try {
            UAHost theHostUAHost = theHostObj.getUAHost();

            Debug.out(888, "DestinationViewPanel::LoginToARCserveDB2DB() -> theHostObj = " + theHostObj + "\n" +
                    "theUAHost = " + theHostUAHost
            );

            Integer openflg = new Integer(0xFFFFFFFF);

            // getFullPath stops below the host, so the path sent starts with the instance's name
            // followed by the database's.
            ret = theHostUAHost.OpenSecuredObj(
                    CheyUtil.to8859Enc(getFullPath((BrowserObject) newDBObj)),
                    openflg,
                    newDB2Obj.theUADir.obj_type,
                    theDB2Data.theDBUserName,
                    new SString(theDB2Data.theDBPassword));

            Debug.out(888, "DestinationViewPanel::LoginToARCserveDB2DB() -> Return = " + ret.intValue());

        } catch (Exception e) {
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return ret.intValue();
        }

        if (ret.intValue() != 0) {
            return (ret).intValue();
        }

        theDB2Data.isLogin = true;
        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);

        return 0;
    }

    /**
     * Same as the Oracle login, except that the name is passed without to8859Enc and code 26 is
     * left for the caller to handle.
     */
    public synchronized int LoginToARCserveNotesDB(int row) {

        Debug.out(999, "DestinationViewPanel::LoginToARCserveNotesDB() called");

        Integer ret = -1;

        BrowserNotesObject newDBObj = (BrowserNotesObject)
                theTree.getRowValue(1, row, "rowUserObject");

        NotesData theNotesData = newDBObj.theNotesData;

        BrowserHostObject theHostObj = (BrowserHostObject) newDBObj.getParent();

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + newDBObj.getName() + " ... ");

        try {
            UAHost theHostUAHost = theHostObj.getUAHost();

            Debug.out(888, "DestinationViewPanel::LoginToARCserveNotesDB() -> theHostObj = " + theHostObj + "\n" +
                    "theUAHost = " + theHostUAHost
            );

            Integer openflg = new Integer(0xFFFFFFFF);

            ret = theHostUAHost.OpenSecuredObj(
                    newDBObj.getName(),
                    openflg,
                    newDBObj.theUADir.obj_type,
                    theNotesData.theDBUserName,
                    new SString(theNotesData.theDBPassword)
            );

            Debug.out(888, "DestinationViewPanel::LoginToARCserveNotesDB() -> Return = " + ret.intValue());

        } catch (Exception e) {
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return ret.intValue();
        }

        if (ret.intValue() != 0) {
            return (ret).intValue();
        }

        theNotesData.isLogin = true;
        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);

        return 0;
    }

    //-----
    public synchronized int LoginToARCserveSybaseDB(int row) {

        // Same as the Oracle login, but with the Sybase object's SybaseData.
        Debug.out(999, "DestinationViewPanel::LoginToARCserveSybaseDB() called");

        Integer ret = -1;

        BrowserDBSybaseObject newDBObj = (BrowserDBSybaseObject)
                theTree.getRowValue(1, row, "rowUserObject");

        SybaseData theSybaseData = newDBObj.theSybaseData;

        BrowserHostObject theHost = (BrowserHostObject) newDBObj.getParent();

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + newDBObj.getName() + " ... ");

        try {
            UAHost theHostUAHost = theHost.getUAHost();

            Debug.out(888, "DestinationViewPanel::LoginToARCserveSybaseDB() -> theHostObj = " + theHost + "\n" +
                    "theUAHost = " + theHostUAHost
            );

            Integer openflg = new Integer(0xFFFFFFFF);

            ret = theHostUAHost.OpenSecuredObj(
                    CheyUtil.to8859Enc(newDBObj.getName()),
                    openflg,
                    newDBObj.theUADir.obj_type,
                    theSybaseData.theDBUserName,
                    new SString(theSybaseData.theDBPassword));

            Debug.out(888, "DestinationViewPanel::LoginToARCserveSybaseDB() -> Return = " + ret.intValue());

        } catch (Exception e) {
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return ret.intValue();
        }

        if (ret.intValue() != 0) {
            return (ret).intValue();
        }

        theSybaseData.isLogin = true;
        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);


        return 0;
    }


    /**
     * Same as the Oracle login, but with HarvestData's theUserName and thePassword.
     */
    public synchronized int LoginToARCserveHarvest(int row) {

        Debug.out(999, "DestinationViewPanel::LoginToARCserveMYSQLDB() called");

        Integer ret = -1;

        BrowserHarvestObject newDBObj = (BrowserHarvestObject)
                theTree.getRowValue(1, row, "rowUserObject");

        HarvestData theHarvestData = newDBObj.theHarvestData;

        BrowserHostObject theHost = (BrowserHostObject) newDBObj.getParent();

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + newDBObj.getName() + " ... ");
        try {
            UAHost theHostUAHost = theHost.getUAHost();

            Debug.out(888, "DestinationViewPanel::LoginToARCserveHarvest() -> theHostObj = " + theHost + "\n" +
                    "theUAHost = " + theHostUAHost
            );

            Integer openflg = new Integer(0xFFFFFFFF);

            ret = theHostUAHost.OpenSecuredObj(
                    CheyUtil.to8859Enc(newDBObj.getName()),
                    openflg,
                    newDBObj.theUADir.obj_type,
                    theHarvestData.theUserName,
                    new SString(theHarvestData.thePassword));


            Debug.out(888, "DestinationViewPanel::LoginToARCserveHarvest() -> Return = " + ret.intValue());

        } catch (Exception e) {
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return ret.intValue();
        }

        if (ret.intValue() != 0) {
            return (ret).intValue();
        }
        theHarvestData.isLogin = true;
        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);


        return 0;
    }

    //----------------------------------------
    //-----OES
    public synchronized int LoginToARCserveOES(int row) {
        // Logs the OES object at row into its parent host, passing the name without to8859Enc, as
        // the Notes login does.
        Debug.out(999, "SourceViewPanel::LoginToARCserveNotesDB() called");

        Integer ret = -1;

        BrowserOESObject newDBObj = (BrowserOESObject)
                theTree.getRowValue(1, row, "rowUserObject");

        OESData theOESData = newDBObj.theOESData;

        BrowserHostObject theHostObj = (BrowserHostObject) newDBObj.getParent();

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + newDBObj.getName() + " ... ");

        try {
            UAHost theHostUAHost = theHostObj.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> theHostObj = " + theHostObj + "\n" +
                    "theUAHost = " + theHostUAHost
            );

            Integer openflg = new Integer(0xFFFFFFFF);

            ret = theHostUAHost.OpenSecuredObj(
                    newDBObj.getName(),
                    openflg,
                    newDBObj.theUADir.obj_type,
                    theOESData.theUserName,
                    new SString(theOESData.thePassword)
            );

            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> Return = " + ret.intValue());

        } catch (Exception e) {
            System.out.println("SourceViewPanel() -> LoginToARCserveNotesDB() -> " + e);
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return ret.intValue();
        }

        if (ret.intValue() != 0) {
            return (ret).intValue();
        }

        theOESData.isLogin = true;
        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);

        return 0;
    }

    /**
     * Loads the clipboard from the OES object at row and shows the dialog, packed and centred
     * first.
     */
    protected void PopupOESLoginDialog(int row) {
        if (theDBLoginDialog == (DBLoginDialog) null) {
            theDBLoginDialog = new DBLoginDialog(
                    theRestoreData.theTopFrame,
                    StringSet.getString("Instance.Login"),
                    StringSet.getString("Instance.Name_"),
                    false,
                    theRestoreData
            );
        }

        theDBLoginDialog.pack();
        CheyUtil.centerWindow(theDBLoginDialog, theRestoreData.theTopFrame);
        BrowserOESObject obj = (BrowserOESObject)
                theTree.getRowValue(1, row, "rowUserObject");
        theRestoreData.theClipboard.removeAllElements();
        theRestoreData.theClipboard.addElement(obj.getName());
        theRestoreData.theClipboard.addElement(obj.theOESData.theUserName);
        theRestoreData.theClipboard.addElement(obj.theOESData.thePassword);
        theDBLoginDialog.setVisible(true);
    }

    /**
     * Same as the Oracle login, with MYSQLData; the object must sit directly below its host.
     */
    public synchronized int LoginToARCserveMYSQLDB(int row) {

        Debug.out(999, "DestinationViewPanel::LoginToARCserveMYSQLDB() called");

        Integer ret = -1;

        BrowserDBMYSQLObject newDBObj = (BrowserDBMYSQLObject)
                theTree.getRowValue(1, row, "rowUserObject");

        MYSQLData theMYSQLData = newDBObj.theMYSQLData;

        BrowserHostObject theHost = (BrowserHostObject) newDBObj.getParent();

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + newDBObj.getName() + " ... ");

        try {
            UAHost theHostUAHost = theHost.getUAHost();

            Debug.out(888, "DestinationViewPanel::LoginToARCserveMYSQLDB() -> theHostObj = " + theHost + "\n" +
                    "theUAHost = " + theHostUAHost
            );

            Integer openflg = new Integer(0xFFFFFFFF);

            ret = theHostUAHost.OpenSecuredObj(
                    CheyUtil.to8859Enc(newDBObj.getName()),
                    openflg,
                    newDBObj.theUADir.obj_type,
                    theMYSQLData.theDBUserName,
                    new SString(theMYSQLData.theDBPassword));

            Debug.out(888, "DestinationViewPanel::LoginToARCserveMYSQLDB() -> Return = " + ret.intValue());

        } catch (Exception e) {
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return ret.intValue();
        }

        if (ret.intValue() != 0) {
            return (ret).intValue();
        }

        theMYSQLData.isLogin = true;
        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);


        return 0;
    }

    /**
     * Same as the Oracle login, with the Exchange database's ExchangeDBData.
     */
    public synchronized int LoginToARCserveExchangeDB(int row) {
        Debug.out(999, "SourceViewPanel::LoginToARCserveExchangeDocDB() called");

        Integer ret = -1;

        BrowserDBExchangeDBObject newDBObj = (BrowserDBExchangeDBObject)
                theTree.getRowValue(1, row, "rowUserObject");

        ExchangeDBData theExchangeDBData = newDBObj.theExchangeDBData;

        BrowserHostObject theHostObj = (BrowserHostObject) newDBObj.getParent();

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + newDBObj.getName() + " ... ");

        try {
            UAHost theHostUAHost = theHostObj.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveExchangeDocDB() -> theHostObj = " + theHostObj + "\n" +
                    "theUAHost = " + theHostUAHost
            );

            Integer openflg = new Integer(0xFFFFFFFF);

            ret = theHostUAHost.OpenSecuredObj(
                    CheyUtil.to8859Enc(newDBObj.getName()),
                    openflg,
                    newDBObj.theUADir.obj_type,
                    theExchangeDBData.theDBUserName,
                    new SString(theExchangeDBData.theDBPassword)
            );


            Debug.out(888, "SourceViewPanel::LoginToARCserveExchangeDocDB() -> Return = " + ret.intValue());

        } catch (Exception e) {
            System.out.println("SourceViewPanel() -> LoginToARCserveExchangeDocDB() -> " + e);
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return ret.intValue();
        }

        if (ret.intValue() != 0) {
            return (ret).intValue();
        }

        theExchangeDBData.isLogin = true;
        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);

        return 0;
    }

    /**
     * Logs an Exchange document object into its parent host; unlike the other logins, it can fall
     * back to the host's credentials.
     */
    public synchronized int LoginToARCserveExchangeDocDB(int row) {
        Debug.out(999, "SourceViewPanel::LoginToARCserveExchangeDocDB() called");

        Integer ret = -1;

        BrowserDBExchangeDocObject newDBObj = (BrowserDBExchangeDocObject)
                theTree.getRowValue(1, row, "rowUserObject");

        ExchangeDocData theExchangeDocData = newDBObj.theExchangeDocData;

        BrowserHostObject theHostObj = (BrowserHostObject) newDBObj.getParent();

        // A null or blank user name is replaced by the host's user name and password before the
        // call, and that replacement stays in ExchangeDocData afterwards.
        if (theExchangeDocData.theDBUserName == null || theExchangeDocData.theDBUserName.trim().equals("")) {
            theExchangeDocData.theDBUserName = theHostObj.getHostSecurityData().theUserName;
            theExchangeDocData.theDBPassword = theHostObj.getHostSecurityData().theUserPassword;
        }

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + newDBObj.getName() + " ... ");

        try {
            UAHost theHostUAHost = theHostObj.getUAHost();

            Debug.out(888, "SourceViewPanel::LoginToARCserveExchangeDocDB() -> theHostObj = " + theHostObj + "\n" +
                    "theUAHost = " + theHostUAHost
            );

            Integer openflg = new Integer(0xFFFFFFFF);

            ret = theHostUAHost.OpenSecuredObj(
                    CheyUtil.to8859Enc(newDBObj.getName()),
                    openflg,
                    newDBObj.theUADir.obj_type,
                    theExchangeDocData.theDBUserName,
                    new SString(theExchangeDocData.theDBPassword)
            );

            Debug.out(888, "SourceViewPanel::LoginToARCserveExchangeDocDB() -> Return = " + ret.intValue());

        } catch (Exception e) {
            System.out.println("SourceViewPanel() -> LoginToARCserveExchangeDocDB() -> " + e);
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return ret.intValue();
        }

        if (ret.intValue() != 0) {
            return (ret).intValue();
        }

        theExchangeDocData.isLogin = true;
        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);

        return 0;
    }

    /**
     * Same as the Oracle login, with theMSSQLDestData of the Microsoft SQL object.
     */
    public synchronized int LoginToARCserveMSSQLDB(int row) {

        Debug.out(999, "DestinationViewPanel::LoginToARCserveMSSQLDB() called");

        Integer ret = -1;

        BrowserMSSQLObject newDBObj = (BrowserMSSQLObject)
                theTree.getRowValue(1, row, "rowUserObject");

        MSSQLData theMSSQLDestData = newDBObj.theMSSQLDestData;

        BrowserHostObject theHost = (BrowserHostObject) newDBObj.getParent();

        theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + newDBObj.getName() + " ... ");

        try {
            UAHost theHostUAHost = theHost.getUAHost();

            Debug.out(888, "DestinationViewPanel::LoginToARCserveMSSQLDB() -> theHostObj = " + theHost + "\n" +
                    "theUAHost = " + theHostUAHost
            );

            Integer openflg = new Integer(0xFFFFFFFF);

            ret = theHostUAHost.OpenSecuredObj(
                    CheyUtil.to8859Enc(newDBObj.getName()),
                    openflg,
                    newDBObj.theUADir.obj_type,
                    theMSSQLDestData.theDBUserName,
                    new SString(theMSSQLDestData.theDBPassword));

            Debug.out(888, "DestinationViewPanel::LoginToARCserveMSSQLDB() -> Return = " + ret.intValue());

        } catch (Exception e) {
            theRestoreData.theRestorePanel.displayStatus();
            e.printStackTrace();
            return ret.intValue();
        }

        if (ret.intValue() != 0) {
            return (ret).intValue();
        }

        theMSSQLDestData.isLogin = true;
        theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);


        return 0;
    }

    /**
     * Replaces the label in column 0 of row; the row's user object is left as it was.
     */
    public void updateCellString(int row, String str) {
        theTree.setString(row, 0, str);
    }

    /**
     * Pushes the encoding of the object at row to every descendant row, meaning the following rows
     * at a deeper level; the first row at the same or a shallower level ends the walk. For
     * example, row 3 at level 2, followed by rows at levels 3, 4 and 2, updates rows 4 and 5 and
     * stops at row 6.
     */
    public void setChildrenEncoding(int row, String encoding) {
        BrowserObject objParent = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
        BrowserObject objChild;
        int i = 0;
        int rows = (Integer) theTree.getValue("rows");
        int level = (Integer) theTree.getRowValue(1, row, "rowLevel");
        int rowLevel;
        // Each descendant's cached info is reset so it is fetched again under the new encoding.
        for (i = row + 1; i < rows; i++) {
            rowLevel = (Integer) theTree.getRowValue(1, i, "rowLevel");
            if (level >= rowLevel) {
                break;
            }
            objChild = (BrowserObject) theTree.getRowValue(1, i, "rowUserObject");
            objChild.setEncoding(objParent.getEncoding());
            // reset info
            if (objChild instanceof BrowserUADirObject) {
                ((BrowserUADirObject) objChild).isSetInfo = false;
                ((BrowserUADirObject) objChild).theInfoData = new InfoData();
            }
            // update display string
            try {
                // Under an Exchange document parent the decoded name is shown whole; otherwise its
                // first character is dropped, as in expandUADirRow. Any exception here leaves that
                // row's label unchanged, but the new encoding set above stays.
                if (((BrowserUADirObject) objParent).isExchangeDoc()) {
                    updateCellString(i, CheyUtil.doDecode(objChild.getRawName(), objParent.getEncoding()));
                } else {
                    updateCellString(i, CheyUtil.doDecode(objChild.getRawName(), objParent.getEncoding()).substring(1));
                }
            } catch (Exception e) {
            }
        }
    }

}
