/*
 * Builds a backup-job option panel where a session/encryption password is set or cleared, and
 * where compression and encryption are each picked from the same three entries. refresh binds a
 * SessionPasswordData object, enables or disables the choices from its flags and from the source
 * kind, and then shows its password state and selections. The item and action handlers write user
 * changes back into that object and mark it dirty. Setting a password runs this panel's run method
 * on a new thread, which shows a SessionPasswordDialog, blocks until it closes, and copies the
 * entered password from the first clipboard element. refresh must be called before any user event,
 * because the handlers use the bound data without a null check.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.jobmanager.SessionPasswordDialog;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class SessionPasswordPanel extends Panel implements UpdatePanel, Runnable, MsgBoxReturnListener
{
    public static final int                CENTER                   = 0;
    public static final int                UPPER_LEFT               = 1;
    /**
     * CAN_NOT_CLEAR is the event ID given to the MsgBox in the Clear handler and checked again in
     * msgBoxReturned.
     */
    public static final int                CAN_NOT_CLEAR            = 1;

    BackupData                             theBackupData;
    Button                                 theSetButton;
    Label                                  theSessionPasswordLabel;
    /**
     * Bound only by refresh; stays null until then, and the handlers and run dereference it
     * directly.
     */
    SessionPasswordData                    theSessionPasswordData   = null;
    Choice                                 theCompressionCB;
    Choice                                 theEncryptionCB;
    java.util.ArrayList                    selectionsList           = new java.util.ArrayList();
    /**
     * True means the button reads Set and opens the password dialog; false means it reads Clear
     * and empties the password.
     */
    boolean                                isSetButton;
    PridaRix.vcomp.widget.WMLabel            theWMLabel;
    ThreeDLabel                            theSessionPassword3DLabel;
    /**
     * Created lazily on the first run and reused for later prompts until destroy.
     */
    SessionPasswordDialog                  theSessionPasswordDialog = null;
    FormPanel                              theFormPanel;
    /**
     * Focus order handed to the FormPanel: the Set button, then the compression choice, then the
     * encryption choice.
     */
    Vector                                 theTabSeq                = new Vector();

    public SessionPasswordPanel(BackupData inBackupData)
    {
        // Starts in Set mode; refresh later switches to Clear if the bound data already holds a
        // password.
        isSetButton = true;
        init(inBackupData);
    }

    /**
     * Builds two titled groups stacked by PillarLayout: the masked password with its Set/Clear
     * button, then the compression and encryption choices with a note. The whole form is wrapped
     * by AnchorLayout.
     */
    protected void init(BackupData theBackupData)
    {

        Debug.out(999, "SessionPasswordPanel::init() called");

        this.theBackupData = theBackupData;
        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new BorderLayout());

        Panel contentPanel = new Panel();
        contentPanel.setLayout(new PillarLayout(5));
        LabelPanel sessionPasswordPanel;

        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        java.awt.Label tmpLable;

        sessionPasswordPanel = new LabelPanel(StringSet.getString("Session/Encryption.Password"));
        sessionPasswordPanel.setFont(BackupData.theDialogFont);
        sessionPasswordPanel.setLayout(gridBag);

        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST; 
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0;

        c.gridwidth = 1;
        // Overrides the first block so the masked-password label stretches across the row while
        // the button keeps its natural size.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;

        theSessionPassword3DLabel = new ThreeDLabel("", 13);
        theSessionPassword3DLabel.setFont(BackupData.theDialogFont);
        gridBag.setConstraints(theSessionPassword3DLabel, c);
        sessionPasswordPanel.add(theSessionPassword3DLabel);

        c.fill = GridBagConstraints.NONE;
        // REMAINDER makes the button the last cell of the label's row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(0, 5, 0, 5); 

        theSetButton = new Button(StringSet.getString("..Set.."));
        theSetButton.setFont(BackupData.theDialogFont);
        gridBag.setConstraints(theSetButton, c);

        sessionPasswordPanel.add(theSetButton);

        theTabSeq.addElement(theSetButton);
        contentPanel.add(sessionPasswordPanel);

        // The variable is reused for the second group, which gets its own GridBagLayout and fresh
        // constraints.
        sessionPasswordPanel = new LabelPanel(StringSet.getString("Compression/Encryption"));
        sessionPasswordPanel.setFont(BackupData.theDialogFont);
        gridBag = new GridBagLayout();
        c = new GridBagConstraints();
        sessionPasswordPanel.setLayout(gridBag);

        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST; 
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0;
        // Every component in this group gets REMAINDER, so each label and each choice sits on its
        // own row.
        c.gridwidth = GridBagConstraints.REMAINDER;

        tmpLable = new java.awt.Label(StringSet.getString("Compress.Methods"));
        tmpLable.setFont(BackupData.theDialogFont);
        gridBag.setConstraints(tmpLable, c);
        sessionPasswordPanel.add(tmpLable);

        theCompressionCB = new Choice();
        theCompressionCB.setFont(BackupData.theDialogFont);
        gridBag.setConstraints(theCompressionCB, c);
        sessionPasswordPanel.add(theCompressionCB);

        theTabSeq.addElement(theCompressionCB);

        tmpLable = new java.awt.Label(StringSet.getString("Encrypt.Methods"));
        tmpLable.setFont(BackupData.theDialogFont);
        gridBag.setConstraints(tmpLable, c);
        sessionPasswordPanel.add(tmpLable);

        theEncryptionCB = new Choice();
        theEncryptionCB.setFont(BackupData.theDialogFont);
        gridBag.setConstraints(theEncryptionCB, c);
        sessionPasswordPanel.add(theEncryptionCB);

        theTabSeq.addElement(theEncryptionCB);

        // Fills both choices so that index 0, 1 and 2 mean the same thing to the item handler and
        // to refresh.
        initSelections();

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 18, 0, 0);
        theWMLabel = new WMLabel(
                StringSet.getString(
                        "The.Session/Encrypt.Password.will.be.used.as.the.encryption.key.NLNote_.This.option.requires.a.Client.Agent.that.supports.encryption." 
                ));
        theWMLabel.setFont(BackupData.theDialogFont);
        theWMLabel.setAlignment(10);

        theWMLabel.setWidth(350);

        gridBag.setConstraints(theWMLabel, c);
        sessionPasswordPanel.add(theWMLabel);

        contentPanel.add(sessionPasswordPanel);

        theFormPanel.add("Center", contentPanel);
        theFormPanel.setTabSequence(theTabSeq);

        setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
        add(theFormPanel);

        // Listeners are attached last; the handlers need refresh to have bound the data before
        // they run.
        ItemEventHandler itemHandler = new ItemEventHandler();
        theEncryptionCB.addItemListener(itemHandler);
        theCompressionCB.addItemListener(itemHandler);

        ActionEventHandler actionHandler = new ActionEventHandler();
        theSetButton.addActionListener(actionHandler);

        Debug.out(999, "SessionPasswordPanel::init() finished");
    }

    public void msgBoxReturned(MsgBoxReturnEvent theEvent)
    {
        // Once the cannot-clear message is dismissed, focus goes back to the Set/Clear button;
        // other event IDs are ignored.
        if (theEvent.getEventID() == SessionPasswordPanel.CAN_NOT_CLEAR)
            theSetButton.requestFocus();
    }

    public static final String name()
    {
        return StringSet.getString("Session.Password");
    }

    /**
     * Both choices receive the same three entries in the same order: index 0 turns the feature
     * off, and indexes 1 and 2 set the agent flag or the server (tape) flag.
     */
    private void initSelections()
    { 
        selectionsList.clear();

        selectionsList.add(StringSet.getString("None"));
        selectionsList.add(StringSet.getString("atAgent"));
        selectionsList.add(StringSet.getString("atServer"));

        for (int i = 0; i < selectionsList.size(); i++)
        {
            theCompressionCB.addItem((String) selectionsList.get(i));
            theEncryptionCB.addItem((String) selectionsList.get(i));
        }
    }

    class ItemEventHandler implements java.awt.event.ItemListener
    {

        /**
         * Maps the chosen index to a pair of flags, so at most one flag of each pair is ever true.
         */
        public void itemStateChanged(java.awt.event.ItemEvent e)
        {
            int selection;

            if (e.getSource() == theEncryptionCB) {

                selection = theEncryptionCB.getSelectedIndex();

                if (selection == 0) {
                    theSessionPasswordData.isEncryptionOn = false;
                    theSessionPasswordData.isTapeEncryptionOn = false;
                }
                else if (selection == 1) {
                    theSessionPasswordData.isEncryptionOn = true;
                    theSessionPasswordData.isTapeEncryptionOn = false;
                }
                else if (selection == 2) {
                    theSessionPasswordData.isEncryptionOn = false;
                    theSessionPasswordData.isTapeEncryptionOn = true;
                }

                theSessionPasswordData.isDirty = true;

                // For example, picking index 1 with an empty password starts run on a new thread
                // to prompt for one. If that prompt is cancelled, run puts encryption back to
                // none.
                if (theSessionPasswordData.isEncryptionOn || theSessionPasswordData.isTapeEncryptionOn) {
                    if (theSessionPasswordData.thePasswordStr.equals("")) {
                        Thread runner = new Thread(SessionPasswordPanel.this);
                        runner.start();
                    }
                } else {
                    // Turning encryption off while a password exists asks, through a modal
                    // YesNoDialog, whether to clear it; return code 1 clears it.
                    if (!theSessionPasswordData.thePasswordStr.equals("")) {

                        YesNoDialog yesNoDlg = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true,
                                StringSet.getString("Should_we_clear_session_password"), theBackupData, true, false); 
                        yesNoDlg.setVisible(true);
                        if (yesNoDlg.theReturnCode == 1) {// Yes
                            theSessionPasswordData.thePasswordStr = "";
                            // refresh resets isDirty to false, so the following line must come
                            // after it to keep the change marked.
                            refresh(theSessionPasswordData);
                            theSessionPasswordData.isDirty = true;
                        }
                        // Re-enables the top frame after the modal question has closed.
                        if(theBackupData!=null && theBackupData.theTopFrame!=null)
                            theBackupData.theTopFrame.setEnabled(true);
                    }
                }
            } else if (e.getSource() == theCompressionCB) {
                // Compression uses the same index-to-flags mapping but never touches the password.
                selection = theCompressionCB.getSelectedIndex();

                if (selection == 0) {
                    theSessionPasswordData.isCompressionOn = false;
                    theSessionPasswordData.isTapeCompressionOn = false;
                }
                else if (selection == 1) {
                    theSessionPasswordData.isCompressionOn = true;
                    theSessionPasswordData.isTapeCompressionOn = false;
                }
                else if (selection == 2) {
                    theSessionPasswordData.isCompressionOn = false;
                    theSessionPasswordData.isTapeCompressionOn = true;
                }

                theSessionPasswordData.isDirty = true;

            } 
        }
    }

    class ActionEventHandler implements ActionListener
    {

        public void actionPerformed(ActionEvent e)
        {
            // In Set mode the password prompt runs on a new thread. In Clear mode the password is
            // emptied only while both encryption flags are off; otherwise a message with the
            // CAN_NOT_CLEAR ID is shown.
            if (e.getSource() == theSetButton) {
                if (isSetButton) {
                    Thread runner = new Thread(SessionPasswordPanel.this);
                    runner.start();
                } else {

                    if (!theSessionPasswordData.isEncryptionOn && !theSessionPasswordData.isTapeEncryptionOn) {
                        // Clear password!

                        theSessionPassword3DLabel.setText("");
                        theSessionPasswordData.thePasswordStr = "";
                        theSessionPasswordData.isDirty = true;
                        theSetButton.setLabel(StringSet.getString("..Set.."));
                        isSetButton = true;

                    } else {
                        new MsgBox(SessionPasswordPanel.this, StringSet.getString("Backup.Manager"), 0, StringSet.getString(
                                "The.Session/Encryption.Password.can.not.be.cleared.when.the.Encryption.Option.is.selected." 
                        ), SessionPasswordPanel.CAN_NOT_CLEAR).setVisible(true);
                    }

                }
            }
        }
    }

    public void refresh(Object inData)
    {
        // Binds the data object that the handlers and run will modify, and starts it clean.
        theSessionPasswordData = (SessionPasswordData) inData;
        theSessionPasswordData.isDirty = false;

        // False when there is no source view panel or when isNASNode returns 1; a false value
        // disables both choices below.
        boolean IsNodeSourceConnectFromNdmp = theBackupData.theSourceViewPanel != null && theBackupData.theSourceViewPanel.isNASNode() != 1;

        // The Sybase check that follows also disables compression; it leaves it disabled for the
        // sources above. The selections are also set again from the flags further down.
        if (theSessionPasswordData.isNAS || theSessionPasswordData.isMYSQL || !IsNodeSourceConnectFromNdmp
                || theSessionPasswordData.isHarvest) {
            theCompressionCB.select(0);
            theEncryptionCB.select(0);
            theCompressionCB.setEnabled(false);
            theEncryptionCB.setEnabled(false);
            theWMLabel.setEnabled(false);
        } else {
            theEncryptionCB.setEnabled(true);
            theWMLabel.setEnabled(true);
        }

        Boolean tmpBool = (Boolean) theSessionPasswordData.getProperty("IS_SYBASE");
        /* for sybase, disable compression always
         */

        if (tmpBool != null && tmpBool.booleanValue()) {
            theCompressionCB.setEnabled(false);
        } else {
            // Outside the Sybase case, compression follows the encryption choice, so a NAS, MySQL
            // or Harvest source disables both.
            theCompressionCB.setEnabled(theEncryptionCB.isEnabled());
        }

        if (theSessionPasswordData.thePasswordStr.equals("")) {
            theSessionPassword3DLabel.setText("");
            isSetButton = true;
            theSetButton.setLabel(StringSet.getString("..Set.."));
        } else {
            // Shows a fixed-length mask no matter how long the password is, unlike run, which
            // masks with toAsterisk.
            theSessionPassword3DLabel.setText("***********************");
            isSetButton = false;
            theSetButton.setLabel(StringSet.getString("Clear"));
        }

        // The agent flag is checked before the tape flag, so if both were true, index 1 would be
        // shown.
        if (theSessionPasswordData.isCompressionOn) {
            theCompressionCB.select(1);
        } else if (theSessionPasswordData.isTapeCompressionOn) {
            theCompressionCB.select(2);
        } else {
            theCompressionCB.select(0);
        }

        if (theSessionPasswordData.isEncryptionOn) {
            theEncryptionCB.select(1);
        } else if (theSessionPasswordData.isTapeEncryptionOn) {
            theEncryptionCB.select(2);
        } else {
            theEncryptionCB.select(0);
        }

    }

    /**
     * Used when the panel is shown, to put focus on the Set/Clear button and lay out again.
     */
    public void setFocus()
    {
        theSetButton.requestFocus();
        validate();
    }

    /**
     * Runs on a worker thread started by either handler. It shows a wait cursor and disables the
     * parent window while the dialog is open, and re-enables it once waitHere returns.
     */
    public final void run()
    {
        Window topWindow = CheyUtil.getParentWindow(this);
        topWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (theSessionPasswordDialog == null) {
            // Loading status
            theBackupData.theBackupPanel.setTempStatus(StrConst.Loading_classes);
            theSessionPasswordDialog = new SessionPasswordDialog(
                    theBackupData.theTopFrame,
                    StringSet.getString("Session.Password"), false, theBackupData); 

        }
        CheyUtil.centerWindow(theSessionPasswordDialog, theBackupData.theTopFrame);
        theSessionPasswordDialog.setVisible(true);
        theBackupData.theBackupPanel.displayStatus();
        theSessionPasswordDialog.requestFocus();
        topWindow.setEnabled(false);
        theSessionPasswordDialog.waitHere();
        topWindow.setEnabled(true);
        topWindow.setCursor(Cursor.getDefaultCursor());

        // Return code 0 accepts: the password is read from element 0 of
        // theBackupData.theClipboard, stored, masked with toAsterisk, and the button switches to
        // Clear mode.
        if (theSessionPasswordDialog.theDialogReturn == 0) {
            String tmpPass = (String) theBackupData.theClipboard.elementAt(0);

            theSessionPasswordData.thePasswordStr = tmpPass;
            theSessionPassword3DLabel.setText(CheyUtil.toAsterisk(tmpPass));
            theSessionPasswordData.isDirty = true;
            theSetButton.setLabel(StringSet.getString("Clear"));

            isSetButton = false;
            theSetButton.requestFocus();
        }// if ok

        else if (theSessionPasswordDialog.theDialogReturn == 1) {
            // Return code 1 cancels. If encryption is on with no password, the choice is put back
            // to none and both flags are cleared here, because a programmatic select in AWT does
            // not fire the item handler.
            if ((theSessionPasswordData.isEncryptionOn || theSessionPasswordData.isTapeEncryptionOn)
                    && theSessionPasswordData.thePasswordStr.equals("")) {
                theEncryptionCB.select(0);
                theSessionPasswordData.isEncryptionOn = false;
                theSessionPasswordData.isTapeEncryptionOn = false;
            }
        }
    }

    /**
     * Removes the listeners, destroys the dialog and drops every reference. After this, refresh or
     * any event would hit the nulled fields, so the panel must not be used again.
     */
    public void destroy()
    {
        Debug.out(
                1073741824,
                getClass().getName() + " destory(): Called"
        );

        theBackupData = null;
        if (theSetButton != null) {
            CheyUtil.removeXXXListeners(theSetButton, java.awt.event.ActionListener.class);
            theSetButton = null;
        }
        theSessionPasswordLabel = null;
        theSessionPasswordData = null;
        if (theCompressionCB != null) {
            CheyUtil.removeXXXListeners(theCompressionCB, java.awt.event.ItemListener.class);
            theCompressionCB = null;
        }
        if (theEncryptionCB != null) {
            CheyUtil.removeXXXListeners(theEncryptionCB, java.awt.event.ItemListener.class);
            theEncryptionCB = null;
        }
        theSessionPassword3DLabel = null;
        if (theSessionPasswordDialog != null) {
            theSessionPasswordDialog.destroy();
            theSessionPasswordDialog = null;
        }

        if (theFormPanel != null) {
            theFormPanel.removeAll();
            theFormPanel = null;
        }
        if (theTabSeq != null) {
            theTabSeq.clear();
            theTabSeq = null;
        }
        theWMLabel = null;
        // Detaches the form panel from this container as well.
        removeAll();

    }
}
