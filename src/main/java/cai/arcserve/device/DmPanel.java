/*
 * Runs a device manager panel with a header panel (host choice and buttons) above a device view
 * panel. It builds the physical view at start-up, creates the logical view only on first request,
 * and keeps one ClientComm to the comm server along with an optional database session and auth
 * preference list. Both views report tree selections through selectDevice, which picks header
 * button states and syncs them to the TopFrame. Registered dialogs keep the panel disabled while
 * any is open. recover rebuilds the connection after a break, destroy releases shared backend
 * resources only while the static panel count is one, and destroy2 then drops every reference.
 */
package cai.arcserve.device;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.backend.auth.IAuthPrefList;
import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ConsoleDialog;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PTime;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

public class DmPanel extends TopPanel
implements ItemListener
{
    // catalogs of the physical and logical views
    public Hashtable physicalViewCatalog = new Hashtable(100);
    public Hashtable logicalViewCatalog = new Hashtable(100);
    public DmPhysicalView dmPhysicalView     = null;
    private DmLogicalView dmLogicalView = null;
    /**
     * Cleared on every recover along with the two catalogs.
     */
    Hashtable scTable;
    /**
     * Only destroyJob and recover clear it; destroyJob also drops it from the physical query's
     * config caches.
     */
    ASMS_Manager_Job job_ = null;
    ClientComm cc;
    String host;                // IP address or host name of the comm server
    int  port;                  // port the comm server listens on
    SharedApplet theSharedApplet;
    DmHeaderPanel dmHeaderPanel;
    DeviceViewPanel deviceViewPanel;
    /**
     * Number of dialogs registered and not yet unregistered; the panel stays disabled while it is
     * above zero.
     */
    int modalCount = 0 ;
    HelpDir helpDir;
    CBDeviceDaemon cbDaemon = null;
    CBClientFail cbClientFail = null;
    DlgConfiguration dc;
    IAuthPrefList prefList;
    ASDB_Database db   = null;
    /**
     * Prefix for the console messages written when the comm server cannot be reached.
     */
    String managerName = TopFrame.stringManager.getString("Device_Manager");
    TopFrame topFrame;

    /**
     * Dialogs opened through registerDialog, closed in order by unregisterAllDialogs.
     */
    Vector dialogVector = new Vector(); // for registered dialogs

    // show empty slots - true by default
    boolean showEmptySlots = true;

    // static counter for how many active DmPanels are around
    private static int dmCount= 0;
    /**
     * Last value given to setConnectStatus; it starts true before any connection is tried.
     */
    boolean connectStatus = true;

	/**
	 * Preloads the tree icons through MediaServer once, when the class loads, before any panel is
	 * built.
	 */
	static 
	{
		MediaServer.server.quickImage("dmslot.gif|0");
		MediaServer.server.quickImage("dmgrp.gif|0");
		MediaServer.server.quickImage("dmgrp2.gif|0");
		MediaServer.server.quickImage("dmadapt.gif|0");
		MediaServer.server.quickImage("dmchg.gif|0");
		MediaServer.server.quickImage("dmtpdev.gif|0");			// to show icon for device
		MediaServer.server.quickImage("dmmedia.gif|0");			// to show icon for media
	}
	
    // constructor
    public DmPanel(String title, SharedApplet theSharedApplet,
        TopFrame tf)
    {
        // Each construction adds one to the shared count; destroy takes one off only when the
        // connection is still up.
        super(title);
        dmCount++;
        init(theSharedApplet, tf);
    }

    // initialize the panel
    protected void init(SharedApplet theSharedApplet, TopFrame tf)
    {
        // Any setup exception is printed and swallowed, and the physical view's startup below
        // still runs.
        try {
            this.theSharedApplet = theSharedApplet;
            this.topFrame = tf;
            host = theSharedApplet.getCommHost();
            port = theSharedApplet.getCommPort();

            // set up help dir
            theSharedApplet.initHelpDir("device help index");
            helpDir = theSharedApplet.getHelpDir("device help index");

            this.setBackground(Color.lightGray);

            // create my header panel
            if (this.theSharedApplet.useSwitchHost)
                dmHeaderPanel = new DmHeaderPanel(this,
                    this.theSharedApplet.theSwitchHost);
            else
                dmHeaderPanel = new DmHeaderPanel(this);
            
            // Host choice changes are routed to itemStateChanged.
            dmHeaderPanel.hostChoice.addItemListener(this);

            // create backend communication and setup failure callback
            cbClientFail = new CBClientFail(this, TopFrame.stringManager.getString("Device_Manager"));
            // The failure callback stays disabled while the connection and views are built and is
            // switched on once the physical view has its parent.
            cbClientFail.setEnabled(false);
            cc = new ClientComm(host, port, cbClientFail);

            // A failed connection only writes a console message; construction goes on with the
            // unconnected ClientComm.
            if (!cc.isConnected())   {  //warning message here
            ConsoleDialog.addMsg(managerName + TopFrame.stringManager.getString("msgCantStartClientComm")
            + TopFrame.stringManager.getString("msgCommNotRunning") );
            }

            scTable = new Hashtable();

            // Shown as "host:user", e.g. "srv1:admin" for host srv1 and user admin.
            this.setUserName(dmHeaderPanel.getSelectedHost()+":"+theSharedApplet.getUsername());


            //setup physicalView
            dmPhysicalView = new DmPhysicalView(this, cc, dmHeaderPanel.getSelectedHost());
            deviceViewPanel = new DeviceViewPanel(this);
            // Stays disabled until enableViewChoice or setConnectStatus(true) turns it back on.
            deviceViewPanel.viewChoice.setEnabled(false);

            //setup Device Panel
            dmPhysicalView.setParent(deviceViewPanel.pnlPhysicalView.pnlTreeView);


            cbClientFail.setEnabled(true);    // enable failure checking

            this.setLayout(new BorderLayout());
            this.add("North", dmHeaderPanel);
            this.add("Center", deviceViewPanel);

            // Holds the stored ShowEmptySlots preference text, if the preference list supplies
            // one.
            PString showEmptySlotsStr = new PString();
            try {
                // getPrefList returns null when no iauth session exists for the selected host, and
                // the lookup is then skipped.
                prefList = getPrefList();
                if (prefList != null)
                    prefList.get(theSharedApplet.getUsername(),
                        "Device Preference", "ShowEmptySlots", showEmptySlotsStr);
            } catch (Exception e) {
                showEmptySlots = true;
                e.printStackTrace();
            }

            // Only the text "false", in any case, turns empty slots off; any other stored value
            // leaves them shown.
            showEmptySlots = (showEmptySlotsStr.value.equalsIgnoreCase("false")
                ? false : true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try so the physical view starts even when part of the setup failed.
        dmPhysicalView.startup();
    }

    /**
     * Replaces cbDaemon with a new daemon callback registered on the toolbar, then clears it and
     * runs it once at once so the first update does not wait; the new callback is returned.
     */
    public final ArcGuiUpdate registerGuiUpdate()
    {
        dmHeaderPanel.getArcToolBar().registerGuiUpdate(
            cbDaemon = new CBDeviceDaemon(this) );
        cbDaemon.clear();
        cbDaemon.run();     // run the daemon callback
        return cbDaemon;
    }

    // set status message
    public final void setEnumStatus(String str)
    {
        // Status failures are ignored so callers never see an exception from a status update.
        try {
            this.setStatus(str);
        } catch (Exception e) {
        }
    }

    // set status message
    public final void setEnumStatus(String str, int delta)
    {
        try {
            this.setStatus(str, delta);
        } catch (Exception e) {
        }
    }

    // get helpDir
    public final HelpDir getHelpDir()
    {
        return helpDir;
    }

    // return whether or not the logical view has been loaded
    public final boolean logicalViewLoaded()
    {
        return dmLogicalView != null;
    }

    /**
     * Builds the logical view on first request, for the host selected at that moment;
     * logicalViewLoaded reports whether this has happened.
     */
    public final DmLogicalView getLogicalView()
    {
        if (dmLogicalView == null)
            dmLogicalView = new DmLogicalView(this, cc, dmHeaderPanel.getSelectedHost());
        return dmLogicalView;
    }

    // destroy the ASMS_Manager_Job object
    public synchronized void destroyJob()
    {
        // job_ is cleared before cleanup so the field is already null even if the cache removal or
        // destructor throws; both config caches drop the job before it is destroyed.
        if (job_ != null) {
            try {
                ASMS_Manager_Job obj = job_;
                job_ = null;
                dmPhysicalView.dmPhysicalQuery.devConfigCache.remove(obj);
                dmPhysicalView.dmPhysicalQuery.chgConfigCache.remove(obj);
                obj.destructor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // an attempt to recover after a connection break
    public void recover()
    {
        // Closes open dialogs first and resets the modal count, so the panel is enabled again.
        unregisterAllDialogs();

        // The failure check is off until the new connection and physical view are recovered.
        if (cbClientFail != null) cbClientFail.setEnabled (false);    // disable the failure check

        // The old connection is only torn down while still up: callbacks stop, then the job and
        // database go, and only then are the sessions and connection closed.
        if (cc.isConnected())
        {
            // stop all call back
            dmPhysicalView.dmPhysicalQuery.stopAllCallBack();

            destroyJob();           // destroy the old job

            closeDB();              // close the old db connection

            cc.closeAllSessionXDR();
            cc.close();
        }

        // Caches and the job reference are reset whether or not the old connection was still up.
        job_ = null;
        physicalViewCatalog.clear();
        logicalViewCatalog.clear();
        scTable.clear();

        cbClientFail = new CBClientFail(this, TopFrame.stringManager.getString("Device_Manager"));
        cbClientFail.setEnabled(false);
        cc = new ClientComm(host, port, cbClientFail);  // create backend communication

        // On failure it returns with the failure check disabled, the views untouched and
        // connectStatus unchanged.
        if (!cc.isConnected()) {
            ConsoleDialog.addMsg(managerName + TopFrame.stringManager.getString("msgCantStartClientComm")
                    + TopFrame.stringManager.getString("msgCommNotRunning") );
            return;
        }


        // setup physicalView
        dmPhysicalView.recover(cc);            // handle failure

        cbClientFail.setEnabled (true);   // re-enable failure checking
        
        // only recover the logical view if it was loaded
        if (dmLogicalView != null)
        	dmLogicalView.recover(cc);

        // Reached only after a successful reconnect, which marks the panel connected and enabled.
        modalCount = 0;
        setConnectStatus(true);
        setEnabled(true);
    }

    /**
     * Stores the flag and passes it to the view panel; when disconnected, header buttons get code
     * 5, the frame is synced and the view choice is disabled.
     */
    public void setConnectStatus (boolean connectStatus)
    {
        this.connectStatus = connectStatus;
        deviceViewPanel.setConnectStatus (connectStatus);
        if (!connectStatus) {
            // disable buttons
            dmHeaderPanel.enableButtons(5);
            topFrame.syncButtonState(dmHeaderPanel);
            deviceViewPanel.viewChoice.setEnabled(false);
        } else
            deviceViewPanel.viewChoice.setEnabled(true);
    }

    public boolean getConnectStatus ()
    {
        return connectStatus;
    }

    // kill all the connections with the server when destroy the panel
    public void destroy()
    {
        // Clamps the count to at least 1 so the shared teardown below still runs if the count has
        // dropped to zero or below.
        if (dmCount <= 0)
            dmCount = 1;
        try
        {
            if (cc.isConnected())
            {
                // Toolbar updates, callbacks and the job are shared, so they are released only
                // while this is the sole counted panel.
                if (dmCount == 1)
                {
                    dmHeaderPanel.getArcToolBar().unregisterGuiUpdate();
                    dmHeaderPanel.getArcToolBar().cleanup();

                    // stop all call back
                    dmPhysicalView.dmPhysicalQuery.stopAllCallBack();

                    destroyJob();           // destroy the job object
                }

                // Each panel closes its own database connection.
                closeDB();

                if (dmCount == 1)
                {
                    cc.closeAllSessionXDR();
                    cc.close();
                    dmPhysicalView.dmPhysicalQuery.closeDBClientComm();
                }
                // The count drops only on the connected path; super.destroy runs in every case.
                dmCount--;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.destroy();
    }

    public void explode() {
        // Tears down connections first, then closes dialogs, then hides and disposes the parent
        // when it is a TopFrame.
        destroy();      // destroy this object
        unregisterAllDialogs();

        Container parent = getParent();
        if (parent instanceof TopFrame) {
            ((TopFrame)parent).setVisible (false);
            ((TopFrame)parent).dispose();   // destroy its parent along with it
        }
    }

    void enableTopButtons(boolean enable) {
        // true maps to button code 1 and false to code 2.
        dmHeaderPanel.enableButtons(enable ? 1 : 2);
        topFrame.syncButtonState(dmHeaderPanel);
    }

    /**
    * This method is called to invoke setEnable for the various buttons.
    * Arguments are obtained from the current selected object's memberData.
    */
    void enableTopButtons(Object object)
    {
        // null or non-Device selections skip every case below and only sync the frame buttons.
        if ((object != null) && (object instanceof Device))
        {
            Device tp = (Device) object;
            // A busy device gets code 2 with retension and compression off; a busy changer item
            // also keeps enable/disable active, showing its disabled state.
            if (tp.isBusy())
            {
                dmHeaderPanel.enableButtons(2, tp);
                
                // disable the retension and compression when it is busy.
                dmHeaderPanel.enableRetension(false);
                dmHeaderPanel.enableCompression(false);
                
                if (tp.isChangerDevice())
                {
                    dmHeaderPanel.btnEnableDisable.setEnabled(true);
                    dmHeaderPanel.btnEnableDisable.setState(tp.isDisabled());
                }
            } 
            else if (tp.isEmpty())
            {
            	// An empty changer item uses code 2 with enable/disable active; any other empty
            	// device uses code 3 with enable/disable off and unchecked.
            	if (tp.isChangerDevice())
            	{
                    dmHeaderPanel.enableButtons(2, tp);
                    
                    dmHeaderPanel.enableRetension(false);
                    dmHeaderPanel.enableCompression(false);
                    dmHeaderPanel.btnEnableDisable.setEnabled(true);
                    dmHeaderPanel.btnEnableDisable.setState(tp.isDisabled());
            	}
            	else
            	{
                    dmHeaderPanel.enableButtons(3, tp);
                    
                    dmHeaderPanel.enableRetension(false);
                    dmHeaderPanel.enableCompression(false);
                    dmHeaderPanel.btnEnableDisable.setEnabled(false);
                    dmHeaderPanel.btnEnableDisable.setState(false);
            	}
            }
            else if (tp.isChangerDevice())
            {
                // A disabled changer item only gets code 8; otherwise code 4 with retension when
                // available and compression only for blank media.
                if (tp.isDisabled())
                    dmHeaderPanel.enableButtons(8, tp);
                else
                {
                    dmHeaderPanel.enableButtons(4, tp);
                    dmHeaderPanel.enableRetension(tp.retensionAvailable());
                    dmHeaderPanel.enableCompression(tp.isMediaBlank());
                }
            }
            else
            {
                // Plain devices get code 1 and retension when available; enable/disable is off for
                // them.
                dmHeaderPanel.enableButtons(1, tp);
                dmHeaderPanel.enableRetension(tp.retensionAvailable());                
                
                // for FS Device, forbid it
                if (tp.productID.endsWith("FSDevice")) 
                {
                	dmHeaderPanel.enableCompression(false);
                	dmHeaderPanel.enableEject(false);
                }
                else
                {
                	dmHeaderPanel.enableCompression(tp.isMediaBlank());
                	dmHeaderPanel.enableEject(true);
                }
                dmHeaderPanel.btnEnableDisable.setEnabled(false);
                dmHeaderPanel.btnEnableDisable.setState(false);

            }
            
            // media operation is not possible on a changer item
            if (tp.isChangerDevice()) {
                // Erase and format are only touched when shown, and are disabled for any changer
                // item whatever its state.
                if (dmHeaderPanel.btnErase.isShowing())
                    dmHeaderPanel.btnErase.setEnabled(false);
                if (dmHeaderPanel.btnFormat.isShowing())
                    dmHeaderPanel.btnFormat.setEnabled(false);
            }
        }
        topFrame.syncButtonState(dmHeaderPanel);
    }

    //return true if the current view is physicalView
    boolean isPhysicalView() {
        // Falls back to the physical view when there is no view panel or the logical view has not
        // been created yet.
        return deviceViewPanel == null ||
            deviceViewPanel.isPhysicalView() ||
            dmLogicalView == null;
    }

    public boolean isRegistered(Dialog dialog) {
        // Matching uses equals through indexOf.
        return dialogVector.indexOf(dialog) != -1;
    }

    // register a dialog and disable the panel while it is open
    public void registerDialog(Dialog dialog) {
        // Each call adds an entry and raises the count, so registering one dialog twice needs two
        // unregister calls.
        dialogVector.addElement(dialog);
        modalCount++;
        this.setEnabled(false);
    }

    public void unregisterDialog(Dialog dialog) {
        // Only the first matching entry is removed; the count is decremented and the dialog hidden
        // and disposed in every case.
        dialogVector.removeElement(dialog);
        if (--modalCount == 0)
            this.setEnabled(true);
        dialog.setVisible(false);
        dialog.dispose();
    }

    // do our best to close all remaining dialogs
    public void unregisterAllDialogs() {
        // Always takes the front entry until the list is empty; the count is then forced to zero
        // and the panel enabled.
        while (dialogVector.size() > 0) {
            Dialog dialog = (Dialog)dialogVector.elementAt(0);
            dialogVector.removeElementAt(0);
            dialog.setVisible(false);
            dialog.dispose();
        }
        modalCount = 0;
        this.setEnabled(true);
    }

    // called from the TopFrame to enable the View Choice of the view
    public void enableViewChoice() {
        deviceViewPanel.viewChoice.setEnabled(true);
    }

    // called from physicalView or logicalView to change button status
    public void selectDevice(Object tree, MsgDeviceSelected msg) {
        // The header gets the message whatever tree sent it; the buttons are only set when the
        // sender is the tree of the current view.
        boolean physicalView = isPhysicalView();

        if (dmHeaderPanel != null)
            dmHeaderPanel.setMsg(msg);


                // only react to the tree of the current view
        if ((physicalView && tree == dmPhysicalView.tree) || (!physicalView && tree == dmLogicalView.tree)) {
        // For a changer, offline gives code 7, busy gives code 2, both with import/export off;
        // otherwise code 1 with import/export as the changer reports.
        if (msg.deviceType == 4) {          // changer
            dmHeaderPanel.setChangerButtons();
            dmHeaderPanel.enableButtons(1);
            Object obj;
            if (isPhysicalView()) {
                obj = dmPhysicalView.get();
            } else {
                obj = dmLogicalView.get();
            }
            if (obj != null && obj instanceof Changer) {
                if (((Changer)obj).isOffline())	{
                    dmHeaderPanel.enableButtons(7);
		    dmHeaderPanel.enableImportExport(false);
		}
                else if (((Changer)obj).isBusy()) {
                    dmHeaderPanel.enableButtons(2);
		    dmHeaderPanel.enableImportExport(false);
		}
		else {
                    dmHeaderPanel.enableButtons(1);
		    dmHeaderPanel.enableImportExport(((Changer)obj).hasImportExport());
		}
            }else {
                dmHeaderPanel.enableButtons(1);
            }
        } else if (msg.deviceType == 1) {
            // Type 1 uses non-changer buttons with code 2 and compression, retension and
            // enable/disable all off.
            dmHeaderPanel.setNonChangerButtons();
            dmHeaderPanel.enableButtons(2); 
            dmHeaderPanel.enableCompression(false);
            dmHeaderPanel.enableRetension(false);
            dmHeaderPanel.btnEnableDisable.setEnabled(false);
        } else if (msg.deviceType == 2) {   // device
            dmHeaderPanel.setNonChangerButtons();
            // The selected object from the current view goes to enableTopButtons for its
            // per-device rules.
            Object obj;
            if (isPhysicalView()) {
                obj = dmPhysicalView.get();
            }else {
                obj = dmLogicalView.get();
            }
            enableTopButtons(obj);
        } else if (msg.deviceType == 3) {   // media
            dmHeaderPanel.setNonChangerButtons();
            // The media node is mapped to its device first, so the device rules of
            // enableTopButtons apply to media too.
            Object tp;
            if (isPhysicalView()) {
                Object obj = dmPhysicalView.get();
                tp = dmPhysicalView.getMediaDevice(obj);
            }else {
                Object obj = dmLogicalView.get();
                tp = dmLogicalView.getMediaDevice(obj);
            }
            enableTopButtons(tp);
        } else if (msg.deviceType == 6) {
            dmHeaderPanel.setChangerButtons();
            dmHeaderPanel.enableButtons(1);
            // The changer is looked up from the selected row, then follows the same
            // offline/busy/ready rule as type 4.
            Object sc;
            if (isPhysicalView()) {
                sc = dmPhysicalView.getMediaChanger
                    (dmPhysicalView.getSelectedRow());
            }else {
                sc = dmLogicalView.getMediaChanger
                    (dmLogicalView.getSelectedRow());
            }
            if (sc != null && sc instanceof Changer) {
                if (((Changer)sc).isOffline()) {
                    dmHeaderPanel.enableButtons(7);
		    dmHeaderPanel.enableImportExport(false);
		}
                else if (((Changer)sc).isBusy()) {
                    dmHeaderPanel.enableButtons(2);
		    dmHeaderPanel.enableImportExport(false);
		}
		else {
                    dmHeaderPanel.enableButtons(1);
		    dmHeaderPanel.enableImportExport(((Changer)sc).hasImportExport());
		}
            }
            else {
                dmHeaderPanel.enableButtons(1);
            }
        }
        // group, logical view only
        else if (msg.deviceType == 5) {
            // The selected logical node's group decides: a group with a changer follows the
            // changer rule, and one without gets non-changer buttons with code 2.
            LNode lNode = dmLogicalView.getNodeKey(dmLogicalView.getSelectedRow());
            Changer sc = dmLogicalView.getGroupChanger(lNode.idGroup);
            if (sc != null && sc instanceof Changer) {
                dmHeaderPanel.setChangerButtons();
                if (sc.isOffline())	{
                    dmHeaderPanel.enableButtons(7);
	   	    dmHeaderPanel.enableImportExport(false);
		}
                else if (sc.isBusy()) {
                    dmHeaderPanel.enableButtons(2);
		    dmHeaderPanel.enableImportExport(false);
		}
		else {
                    dmHeaderPanel.enableButtons(1);
		    dmHeaderPanel.enableImportExport(sc.hasImportExport());
		}
            }else {
                dmHeaderPanel.setNonChangerButtons();
                dmHeaderPanel.btnEnableDisable.setEnabled(false);
                dmHeaderPanel.enableButtons(2);
                dmHeaderPanel.enableRetension(false);
                dmHeaderPanel.enableCompression(false);
            }
        }
            // Inside the tree check, so a selection from the other view's tree leaves the frame
            // buttons as they were.
            topFrame.syncButtonState(dmHeaderPanel);
    }
    }

    public void itemStateChanged(ItemEvent e) {
        // On a host change the choice is reset to the host the physical query is using, and the
        // new host is handed to the shared applet; with no selection the user name shows "Unknown
        // Host:" plus the user.
        if (e.getSource() == dmHeaderPanel.hostChoice) {
            String newHost = dmHeaderPanel.getSelectedHost();
            if(newHost != null) {
            dmHeaderPanel.hostChoice.select(dmPhysicalView.dmPhysicalQuery.hostname);
            theSharedApplet.setUseSwitchHost(newHost);
            } else {
                this.setUserName("Unknown Host:"+theSharedApplet.getUsername());
            }
        }
    }

    // get a prefList object (create if necessary)
    public IAuthPrefList getPrefList() {
        // Needs an iauth session on the selected host; without one it returns null even if a list
        // is cached.
        SessionComm prefListSess;
        String currentHost = dmHeaderPanel.getSelectedHost();
        if ((prefListSess = dmPhysicalView.dmPhysicalQuery.getSessionComm(currentHost, "iauth")) == null)
            return null;
        // Once built, the cached list is reused for every later call.
        if (prefList != null)
            return prefList;
        try {
            prefList = new IAuthPrefList(prefListSess);
            // User name and password both go through CheyUtil.to8859Enc before the remote
            // constructor gets them.
            prefList.constructor(CheyUtil.to8859Enc(theSharedApplet.getUsername()),
                 new SString (CheyUtil.to8859Enc(theSharedApplet.getPassword())),
                 currentHost);
        } catch (Exception e) {
            return null;
        }
	return prefList;
    }

    // get a DB object
    // This may not be a good idea since it may creating a new instance while
    // one is in use.
    public ASDB_Database openDB()
    {
        // Any existing database object is destroyed first, ignoring errors, so each call opens a
        // new session.
        if (db != null)
        {
            try {
                db.destructor();
            } catch (Exception e) { }
            db = null;
        }
        SessionComm dbSess;
        String currentHost = dmHeaderPanel.getSelectedHost();
        // Returns null when no asdb_unix session exists for the selected host.
        if ((dbSess = dmPhysicalView.dmPhysicalQuery.getSessionComm(currentHost, "asdb_unix")) == null)
            return null;
        db = new ASDB_Database(dbSess);
        try
        {
            db.constructor(currentHost, CheyUtil.to8859Enc(theSharedApplet.getUsername()),
                 new SString (CheyUtil.to8859Enc(theSharedApplet.getPassword())));
            // A zero from connected() means the login failed; the object is destroyed and the
            // method then returns null.
            if (db.connected().intValue() == 0)
            {
                db.destructor();
                db = null;
            }
            try
            {
                // Local times taken just before and after the server time call are passed with the
                // server time to calcServerTimeDelta.
                PTime timeVal = new PTime();
                long t1 = System.currentTimeMillis();
                db.serverTime(timeVal);
                long t2 = System.currentTimeMillis();
                if (timeVal.value != null)
                    setServerTimeDelta(calcServerTimeDelta(
                        timeVal.value.getTime(), t1, t2));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return db;
        } catch (Exception e) {
            // Constructor failures are logged through Debug and give null.
            Debug.out(1048576, e.getMessage());
            return null;
        }
    }

    // get a DB object
    public ASDB_Database getDB()
    {
        // A cached object is reused only while connected() is non-zero; on zero or an exception it
        // is dropped without its destructor and null is returned, so only the next call reopens.
        if (db!= null)
        {
            try
            {
                if (db.connected().intValue() == 0)
                {
                    db = null;
                    return null;
                }
            } catch (Exception e) {e.printStackTrace(); db = null; return null;}
            return db;
        }
        // No cached object, so a new connection is opened on the selected host.
        return openDB();
    }

    // close the DB connection
    public void closeDB()
    {
        // Safe to call repeatedly; it does nothing once db is null.
        try {
            if (db != null) {
                db.destructor();
                db = null;
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    // get this user is using UnicenterTapeManagement or not
    public boolean useUnicenterTapeManagement()
    {
    	// If the toolbar query fails, Unicenter tape management is assumed.
    	try {
    		return dmHeaderPanel.getArcToolBar().isUnicenterTapeManagement();
    	}  catch (Exception e)  {
    	 	e.printStackTrace();
    	 	return true;
    	}
    }

    // refresh the logical view
    public void refreshLogicalView()
    {
        if (dmLogicalView != null)
            dmLogicalView.refresh();
    }

    // get the current number of DmPanels running
    public int getDmCount()
    {
        // Shared by every panel because the counter is static.
        return dmCount;
    }

    /**
    * Used to break loops in referenced objects.
    */
    public void destroy2()
    {
      // Drops the panel's references and destroys its sub-objects; the database object is only
      // released, not destroyed.
      Debug.out(1073741824, getClass().getName() + " destory2(): Called");

      if (physicalViewCatalog != null)
      {
         physicalViewCatalog.clear();
         physicalViewCatalog = null;
      }

      if (logicalViewCatalog != null)
      {
         logicalViewCatalog.clear();
         logicalViewCatalog = null;
      }

      if(dmPhysicalView != null)
      {
         dmPhysicalView.destroy();
         dmPhysicalView = null;
      }

      if(dmLogicalView != null)
      {
         dmLogicalView.destroy();
         dmLogicalView = null;
      }

      if (scTable != null)
      {
         scTable.clear();
         scTable = null;
      }

      job_ = null;

      if(cc != null)
      {
         cc.destroy();
         cc = null;
      }

      theSharedApplet = null;

      if(dmHeaderPanel != null)
      {
         // The item listener is removed before the header is destroyed.
         dmHeaderPanel.hostChoice.removeItemListener(this);
         dmHeaderPanel.destroy();
         dmHeaderPanel = null;
      }

      if(deviceViewPanel != null)
      {
         deviceViewPanel.destroy();
         deviceViewPanel = null;
      }

      if(cbDaemon != null)
      {
         cbDaemon.destroy();
         cbDaemon = null;
      }

      if(cbClientFail != null)
      {
         cbClientFail.destroy();
         cbClientFail = null;
      }

      if(dc != null)
      {
         dc.destroy();
         dc = null;
      }

      db = null;

      if(topFrame != null)
      {
         topFrame = null;
      }

      if(dialogVector != null)
      {
         dialogVector.clear();
         dialogVector = null;
      }

      // Finally removes every child component from the panel.
      this.removeAll();
   }
}
