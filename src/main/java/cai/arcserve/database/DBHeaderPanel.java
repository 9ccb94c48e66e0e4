/*
 * Builds the database manager's toolbar, with a host drop-down and Configure, Add, Modify, Delete
 * and Filter buttons, and keeps the buttons' enabled states in step with the active tab and data
 * held by the BackEndManager. The constructor creates the ArcToolBar, and init registers the panel
 * for button-state and connection events before it wires the listeners. myEventHandler reads the
 * manager's activeData, activeTab and isRegularUser to switch buttons on or off. actionPerformed
 * opens the dialog that matches the clicked button and the runtime class of the active data.
 * Picking a host resets the manager's dbDaemonCB and broadcasts DBServerChange, and destroy undoes
 * the registrations.
 */
package cai.arcserve.database;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.StatusImageButton;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DBHeaderPanel extends Panel implements EventReceiver, ActionListener, MsgBoxReturnListener, ItemListener {

    /**
     * Owns the host choice and all five buttons; init places it at Center of this panel's
     * BorderLayout.
     */
    ArcToolBar toolBar;
    /**
     * Taken from the toolbar rather than created here; its selected item is the payload of the
     * DBServerChange event.
     */
    Choice hostChoice;
    /**
     * Passed as the last argument of every MsgBox this panel opens.
     */
    final static int ACKNOWLEDGE = 1;
    final static int DESTROY = -1;
    StatusImageButton configureButton;
    StatusImageButton addButton;
    StatusImageButton modifyButton;
    StatusImageButton deleteButton;
    StatusImageButton filterButton;
    BackEndManager backEndManager;

    /**
     * Cached from the manager on each BtnStateChange that has active data, so it survives
     * connection events; the Filter rule at the end of myEventHandler reads it.
     */
    String tab;
    String dataType;

    /**
     * The toolbar is built from the argument's frame.dbTopPanel and sharedApplet before the field
     * is set; init must run last because it uses both toolBar and backEndManager.
     */
    public DBHeaderPanel(BackEndManager backEndManager) {

        toolBar = new ArcToolBar(backEndManager.frame.dbTopPanel, backEndManager.sharedApplet);
        this.backEndManager = backEndManager;
        init();
    }
    
    /**
     * Button order on the toolbar follows the addButton calls, with separators after Configure and
     * after Filter. Regular users start with only Filter enabled, and all other users start with
     * only Configure enabled; Add, Modify and Delete wait for a BtnStateChange.
     */
    public void init() {
        Debug.out(16777216, "DBHeaderPanel init() -- called");
        backEndManager.register("BtnStateChange", this);
        backEndManager.register("BrokenConnection", this);
        backEndManager.register("RecoverConnection", this);
        
    /* init host drop down choice */
        hostChoice = toolBar.getChoice();
        hostChoice.addItemListener(this);

    /* button 1 */
        Image btn1image = MediaServer.server.quickImage("db_tb.gif|0");
        configureButton = toolBar.addButton(btn1image, DBStringSet.getString("ConfigureBtn"));
        configureButton.addActionListener(this);
        toolBar.addSeperator();
    /* button 2 */
        Image btn2image = MediaServer.server.quickImage("db_tb.gif|1");
        addButton = toolBar.addButton(btn2image, DBStringSet.getString("AddBtn"));
        addButton.addActionListener(this);
    /* button 3 */
        Image btn3image = MediaServer.server.quickImage("db_tb.gif|2");
        modifyButton = toolBar.addButton(btn3image, DBStringSet.getString("ModifyBtn"));
        modifyButton.addActionListener(this);
    /* button 4 */
        Image btn4image = MediaServer.server.quickImage("db_tb.gif|3");
        deleteButton = toolBar.addButton(btn4image, DBStringSet.getString("DeleteBtn"));
        deleteButton.addActionListener(this);
    /* button 5 */
        Image btn5image = MediaServer.server.quickImage("toolbar3.gif|4");
        filterButton = toolBar.addButton(btn5image, DBStringSet.getString("FilterBtn"));
        filterButton.addActionListener(this);
        toolBar.addSeperator();

        if (backEndManager.isRegularUser) {
            configureButton.setEnabled(false);
            addButton.setEnabled(false);
            deleteButton.setEnabled(false);
            modifyButton.setEnabled(false);
            filterButton.setEnabled(true);
        } else {
            configureButton.setEnabled(true);
            addButton.setEnabled(false);
            deleteButton.setEnabled(false);
            modifyButton.setEnabled(false);
            filterButton.setEnabled(true);
            filterButton.setEnabled(false);
        }

        setLayout(new BorderLayout());
        add("Center", toolBar);
    }

    /**
     * Turns off all five buttons whatever the user's role; BrokenConnection uses it.
     */
    public void disableButton() {
        configureButton.setEnabled(false);
        addButton.setEnabled(false);
        deleteButton.setEnabled(false);
        modifyButton.setEnabled(false);
        filterButton.setEnabled(false);
    }

    /**
     * Handles three event names. The early returns below skip the Filter rule at the end, so
     * Filter only changes on events that reach the bottom of the method.
     */
    public void myEventHandler(String eventName, Object data) {
        if (eventName.equals("BtnStateChange")) {
            Debug.out(16777216, "DBHeader myEvent() -- handling BtnStateChange [" + data + "]");
            // With nothing selected, every button except Configure goes off; tab and dataType keep
            // the values from the last event that had data.
            if ( backEndManager.activeData == null ) {
                addButton.setEnabled(false);
                deleteButton.setEnabled(false);
                modifyButton.setEnabled(false);
                filterButton.setEnabled(false);
                return;
            }
            tab = backEndManager.activeTab;
            dataType = backEndManager.activeData.getType();

            // Regular users leave here, before the type rules and the Filter rule, so their Add,
            // Modify and Delete stay as init left them.
            if (backEndManager.isRegularUser) return;

            // Rules by data type: DBSERVER enables Add only on the DB host tab, JOB enables Delete
            // and Modify, TAPE enables only Delete, RHOST enables all three, and any other type
            // disables all three. For example, selecting a tape gives Add off, Delete on and
            // Modify off.
            if ( dataType.equals("DBSERVER") ) {
                if ( tab.equals(DBStringSet.getString("DBHostPanel")) ) {
                    addButton.setEnabled(true);
                    deleteButton.setEnabled(false);
                    modifyButton.setEnabled(false);
                } else if ( tab.equals(DBStringSet.getString("JobPanel")) ) {
                    addButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                    modifyButton.setEnabled(false);
                } else {
                    addButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                    modifyButton.setEnabled(false);
                }
            } else if ( dataType.equals("JOB") ) {
                addButton.setEnabled(false);
                deleteButton.setEnabled(true);
                modifyButton.setEnabled(true);
            } else if ( dataType.equals("TAPE") ) {
                addButton.setEnabled(false);
                deleteButton.setEnabled(true);
                modifyButton.setEnabled(false);
            } else if ( dataType.equals("RHOST") ) {
                addButton.setEnabled(true);
                deleteButton.setEnabled(true);
                modifyButton.setEnabled(true);
            } else {
                addButton.setEnabled(false);
                deleteButton.setEnabled(false);
                modifyButton.setEnabled(false);
            }

        } else if (eventName.equals("BrokenConnection")) {
            // A lost connection turns off all five buttons. A recovered one turns back on only
            // Configure, and only for users who are not regular users; the rest wait for the next
            // BtnStateChange.
            disableButton();
        } else if (eventName.equals("RecoverConnection")) {
            configureButton.setEnabled(!backEndManager.isRegularUser);
        }

        // Filter is on only when the cached tab equals the localized JobPanel title, and it stays
        // off while tab is still null. This also runs for connection events, so after
        // RecoverConnection Filter comes back if the job tab was the last one seen.
        if ( tab != null && tab.equals(DBStringSet.getString("JobPanel")) ) {
            filterButton.setEnabled(true);
        } else {
            filterButton.setEnabled(false);
        }
    }

    /**
     * Dispatches by comparing the event source with each button field. Every dialog is parented to
     * the nearest enclosing Frame and sized to its preferred size before it is shown. Only the
     * filter dialog is created with true as its boolean argument; the others get false.
     */
    public void actionPerformed(ActionEvent e) {
        ConfigureDialog    configureDialog;
        AddRHostDialog     addRHostDialog;
        DeleteRHostDialog  deleteRHostDialog;
        ModifyRHostDialog  modifyRHostDialog;
        DeleteJobDialog    deleteJobDialog;
        DeleteTapeDialog   deleteTapeDialog;

        ModifyJobDialog    modifyJobDialog;
        FilterJobDialog    filterJobDialog;

        Frame root = CheyUtil.getParentFrame(this);

        Object source = e.getSource();
        if (source == configureButton) {
            Debug.out(16777216, "DBHeaderPanel action(configureBtn) --");
            Debug.out(16777216, "              data is " + backEndManager.dbServerData);
            Debug.out(16777216, "              activeTab is " + backEndManager.activeTab);
            Debug.out(16777216, "              activrLevel is " + backEndManager.activeLevel);
            Debug.out(16777216, "              activeRow is " + backEndManager.activeRow);
            
            configureDialog = new ConfigureDialog(root, DBStringSet.getString("ConfigureBtn"), 
                false, backEndManager);
            configureDialog.setSize(configureDialog.getPreferredSize());
            configureDialog.show();
        } else if (source == addButton) {
            // When the product name string contains "TNG", Add shows a message instead of a
            // dialog. Otherwise the add dialog opens only while the DB host tab is active, and on
            // any other tab the click does nothing.
            if ( CommonString.getString("ARCserve").indexOf("TNG") == -1 ) {

                Debug.out(16777216, "DBHeaderPanel action(addBtn) --");
                Debug.out(16777216, "              data is " + backEndManager.activeData);            
                if ( backEndManager.activeTab.equals(DBStringSet.getString("DBHostPanel")) ) {
                    addRHostDialog = new AddRHostDialog(root, DBStringSet.getString("AddRHostBtn"), 
                        false, backEndManager);
                    addRHostDialog.setSize(addRHostDialog.getPreferredSize());
                    addRHostDialog.setVisible(true);                              
                }
            } else {
                    MsgBox msgBox = new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),
                         3, DBStringSet.getString("TNGOnlySupportOneClient"),
                         ACKNOWLEDGE);
                    msgBox.setVisible(true);
                    return;
            }
        } else if (source == deleteButton) {
            Debug.out(16777216, "DBHeaderPanel action(deleteBtn) --");
            Debug.out(16777216, "              data is " + backEndManager.activeData);

            // The runtime class of activeData picks the dialog, and a class not listed here makes
            // the click do nothing. The RHost and Job dialogs receive the data object as well as
            // the manager.
            if (backEndManager.activeData instanceof RHostData) {
                deleteRHostDialog = new DeleteRHostDialog(root, 
                   DBStringSet.getString("DeleteRHost"), false, 
                        backEndManager.activeData, backEndManager);
                deleteRHostDialog.setSize(deleteRHostDialog.getPreferredSize());
                deleteRHostDialog.show();
            } else if (backEndManager.activeData instanceof JobData) {
                deleteJobDialog = new DeleteJobDialog(root, DBStringSet.getString("DeleteJob"), 
                    false, backEndManager.activeData, backEndManager);
                deleteJobDialog.setSize(deleteJobDialog.getPreferredSize());
                deleteJobDialog.show();
            } else if ( backEndManager.activeData instanceof TapeData ) {
                // Before the delete dialog can open, the tape is asked whether it is in a save
                // set. That call can throw; isSuccess stays false when it does, so the only result
                // is the cannot-connect message.
                TapeData tapeD = (TapeData)backEndManager.activeData;
                boolean isInSaveSet = false;
                boolean isSuccess = false;
                
                try {
                    isInSaveSet = tapeD.isInSaveSet();
                    isSuccess = true;
                } catch (Exception ex) {
                    Debug.out(16777216, "DBHeaderPanel action() -- " +
                        "DeleteTape() caught exception" + ex);

                    MsgBox msgBox = new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),
                                 3, DBStringSet.getString("CannotConnectToAsdbd"),
                                 ACKNOWLEDGE);
                    msgBox.setVisible(true);
                }

                if ( isSuccess ) {
                    // A tape in a save set gets a warning message instead of the delete dialog.
                    if ( isInSaveSet == true ) {
                        MsgBox msgBox = new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"),
                                 3, DBStringSet.getString("MediaInMPoolSaveSet"),
                                 ACKNOWLEDGE);
                        msgBox.setVisible(true);
                    } else {
                        deleteTapeDialog = new DeleteTapeDialog(root,
                            DBStringSet.getString("DeleteMedia"), false,
                            backEndManager.activeData, backEndManager);
                        deleteTapeDialog.setSize(deleteTapeDialog.getPreferredSize());
                        deleteTapeDialog.show();
                    }
                }

            }
        } else if (source == modifyButton) {
            Debug.out(16777216, "DBHeaderPanel action(modifyBtn) --");
            Debug.out(16777216, "              data is " + backEndManager.activeData);

            // Only JobData and RHostData open a modify dialog. Unlike the delete dialogs, these
            // receive only the manager and not the data object.
            if (backEndManager.activeData instanceof JobData) {
                modifyJobDialog = new ModifyJobDialog(root, DBStringSet.getString("ModifyJob"), 
                    false, backEndManager);
                modifyJobDialog.setSize(modifyJobDialog.getPreferredSize());
                modifyJobDialog.show();
            } else if (backEndManager.activeData instanceof RHostData) {
                modifyRHostDialog = new ModifyRHostDialog(root, DBStringSet.getString("ModifyRHost"), 
                    false, backEndManager);
                modifyRHostDialog.setSize(modifyRHostDialog.getPreferredSize());
                modifyRHostDialog.show();
            }
        } else if (source == filterButton) {
            // The manager comes first in this constructor's arguments, unlike in the other
            // dialogs.
            filterJobDialog = new FilterJobDialog(backEndManager, root, 
                DBStringSet.getString("Filter"), true);
            filterJobDialog.setSize(filterJobDialog.getPreferredSize());
            filterJobDialog.show();
        }

    }

    public void msgBoxReturned(MsgBoxReturnEvent event) {

    }

    /* host choice selection */
    public void itemStateChanged(ItemEvent ie) {
        // The manager's dbDaemonCB is reset before the selected host is read and before
        // DBServerChange is triggered with that host string.
        backEndManager.dbDaemonCB.init();
        String choosedServer = hostChoice.getSelectedItem();
        Debug.out(16777216, "DBHeaderPanel action() -- " +
            " trigger DBServerChange with " + choosedServer);
        backEndManager.triggerEvent("DBServerChange", choosedServer);
    }

    /**
     * Each button has its listener removed before its own destroy, and the three event names that
     * init registered are unregistered. A second call finds every field null and only reaches
     * removeAll.
     */
    public void destroy() {

        if ( toolBar != null ) {
            toolBar.destroy();
            toolBar = null;
        }
        if ( hostChoice != null ) {
            hostChoice.removeAll();
            hostChoice.removeItemListener(this);
        }
        hostChoice = null;

        if ( configureButton != null ) {
            configureButton.removeActionListener(this);
            configureButton.destroy();
            configureButton = null;
        }
        if ( addButton != null ) {
            addButton.removeActionListener(this);
            addButton.destroy();
            addButton = null;
        }
        if ( modifyButton != null ) {
            modifyButton.removeActionListener(this);
            modifyButton.destroy();
            modifyButton = null;
        }
        if ( deleteButton != null ) {
            deleteButton.removeActionListener(this);
            deleteButton.destroy();
            deleteButton = null;
        }
        if (filterButton != null) {
            filterButton.removeActionListener(this);
            filterButton.destroy();
            filterButton = null;
        }
        
        if ( backEndManager != null ) {
            backEndManager.unregister("BtnStateChange", this);
            backEndManager.unregister("BrokenConnection", this);
            backEndManager.unregister("RecoverConnection", this);
        }
        backEndManager = null;
        removeAll();    
    }
}
