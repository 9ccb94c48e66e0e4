/*
 * Asks for a user name and password for one host and writes them into a HostSecurityData record
 * supplied by the caller. setHostSecurityData must run before the dialog is confirmed, because
 * actionPerformed writes straight into that record. Each way of closing sets
 * theRestoreData.theDialogReturn before calling notifyOther, so the code it signals can read the
 * outcome: 0 for confirm, 1 for cancel or window close. destroy detaches listeners and drops
 * references once the dialog is no longer needed.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class LoginDialog extends ButtonDialog implements TextListener {
    RestoreData theRestoreData;
    Panel theFormPanel;
    HostSecurityData theHostSecurityData;
    TextField theUserNameTF;
    MaxSizeTextField theUserPasswordTF;
    ThreeDLabel theHostnameLabel;
    SourceViewPanel thePanel;
    Dimension theDimension=null;
    WindowEventHandler theWindowEventHandler;

    public LoginDialog(Frame frame, String s, boolean flag, RestoreData me) {
        super(frame, s, flag);
        init(me);
    }

    private void init(RestoreData me) {
        Debug.out(999, "LoginDialog::init() called");

        theRestoreData = me;

        theFormPanel = new Panel();
        theFormPanel.setLayout(new PillarLayout(0, 3, new Insets(10, 10, 0, 10)));
        setBackground(Color.lightGray);

        MyGridBagLayout layout = new MyGridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        Panel formPanel = new Panel();
        formPanel.setLayout(layout);
        // fill 1 is GridBagConstraints.BOTH and anchor 17 is WEST. These settings are shared by
        // every cell below; each row changes only gridwidth and weightx.
        gridbagconstraints.fill = 1;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = new Insets(0, 5, 0, 5);

        // Label cells take gridwidth 1 and no spare width. Value cells take gridwidth 0, which is
        // REMAINDER: that ends the row and takes all spare width, so the form is three label and
        // value rows.
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.gridwidth = 1;
        Label labelHostname = new Label(StringSet.getString("Host.name_"), 0);
        labelHostname.setFont(RestoreData.theDialogFont);
        layout.setConstraints(labelHostname, gridbagconstraints);
        formPanel.add(labelHostname);

        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.gridwidth = 0;
        theHostnameLabel = new ThreeDLabel("");
        theHostnameLabel.setFont(RestoreData.theDialogFont);
        // The host name is for display only, so it stays out of keyboard focus and out of the tab
        // sequence below.
        theHostnameLabel.setFocusable(false);
        layout.setConstraints(theHostnameLabel, gridbagconstraints);
        formPanel.add(theHostnameLabel);


        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 0.0D;
        Label labelUserName = new Label(StringSet.getString("User.Name_"), 0);
        labelUserName.setFont(RestoreData.theDialogFont);
        layout.setConstraints(labelUserName, gridbagconstraints);
        formPanel.add(labelUserName);

        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.gridwidth = 0;
        theUserNameTF = new TextField("");
        theUserNameTF.setFont(RestoreData.theDialogFont);
        theUserNameTF.addTextListener(this);
        // Enter in either text field fires an action event into actionPerformed, which confirms
        // the dialog just as the first button does.
        theUserNameTF.addActionListener(this);
        layout.setConstraints(theUserNameTF, gridbagconstraints);
        formPanel.add(theUserNameTF);

        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 0.0D;
        Label labelPassWord = new Label(StringSet.getString("Password_"), 0);
        labelPassWord.setFont(RestoreData.theDialogFont);
        layout.setConstraints(labelPassWord, gridbagconstraints);
        formPanel.add(labelPassWord);

        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.gridwidth = 0;
        theUserPasswordTF = new MaxSizeTextField("");
        theUserPasswordTF.setFont(RestoreData.theDialogFont);
        theUserPasswordTF.addTextListener(this);
        theUserPasswordTF.addActionListener(this);
        theUserPasswordTF.setMaxLength(23);
        // The echo char only masks what is shown; getText still returns the typed text that
        // actionPerformed copies out.
        theUserPasswordTF.setEchoChar('*');
        layout.setConstraints(theUserPasswordTF, gridbagconstraints);
        formPanel.add(theUserPasswordTF);
        theFormPanel.add(formPanel);

        add("Center", theFormPanel);

        // Tab order is user name, then password, then the dialog's buttons; setTabSeq applies the
        // list built by these calls.
        addTabSeq(theUserNameTF);
        addTabSeq(theUserPasswordTF);

        addButtonTabSeq();

        setTabSeq();

        pack();

        theWindowEventHandler = new WindowEventHandler(LoginDialog.this);
        this.addWindowListener(theWindowEventHandler);

        Debug.out(999, "LoginDialog::init() finished");
    }

    public void requestFocus() {
        theUserNameTF.requestFocus();
    }

    public void setVisable(boolean flag) {
        super.setVisible(true);
    }

    /**
     * Loads a record for host s. The stored user name is shown trimmed and fully selected, so
     * typing replaces it. The password is cleared, so no earlier entry remains. The record is kept
     * for actionPerformed to write into. me and its theUserName must be non-null.
     */
    public void setHostSecurityData(String s, HostSecurityData me) {
        theUserNameTF.setText(me.theUserName.trim());
        theUserNameTF.selectAll();
        theUserPasswordTF.setText("");
        theHostnameLabel.setText(s);
        theHostSecurityData = me;
        theUserNameTF.requestFocus();
    }

    /**
     * Button numbers come from getButtonNo; the trace messages mark 1 as OK, 2 as Cancel and 3 as
     * Help.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == theUserPasswordTF || e.getSource() == theUserNameTF || getButtonNo(e) == 1) {
            Debug.out(888, "LoginDialog::action() -> OK for Option");
            theHostSecurityData.theUserName = theUserNameTF.getText();
            theHostSecurityData.theUserPassword = theUserPasswordTF.getText();
            // The return code is set before notifyOther, so the signalled side sees it. Confirming
            // stores whatever text was typed, including empty text.
            theRestoreData.theDialogReturn = 0;
            setVisible(false);
            theRestoreData.notifyOther();
        } else if (getButtonNo(e) == 2) {
            Debug.out(888, "LoginDialog::action() -> Cancel option");
            setVisible(false);
            // Cancel leaves theHostSecurityData untouched and refreshes the restore panel's
            // status.
            theRestoreData.theDialogReturn = 1;
            theRestoreData.notifyOther();
	        theRestoreData.theRestorePanel.displayStatus();
        } else if (getButtonNo(e) == 3) {
            Debug.out(888, "LoginDialog::action() -> Clicked on Help Button");
            // Help keeps the dialog open and sets no return code.
            theRestoreData.theHelpDir.showDocument(getClass().getName(), "0");
        }
    }


    public void textValueChanged(TextEvent textevent) {
    }

    /**
     * Reverses init: it removes the text and window listeners, drops references, empties the
     * content, then calls ButtonDialog.destroy and dispose. The dialog cannot be shown again
     * afterwards, because its fields are null.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName()+" destory(): Called");
        theRestoreData = null;

        if (theFormPanel != null) {
            theFormPanel.removeAll();
            theFormPanel = null;
        }

        theHostSecurityData = null;

        if (theUserNameTF != null) {
            theUserNameTF.removeTextListener(this);
            theUserNameTF = null;
        }
        if (theUserPasswordTF != null) {
            theUserPasswordTF.removeTextListener(this);
            theUserPasswordTF = null;
        }
        theHostnameLabel = null;
        thePanel = null;
        theDimension = null;

        if (theWindowEventHandler != null) {
            this.removeWindowListener(theWindowEventHandler);
            theWindowEventHandler=null;
        }

        removeAll();
        super.destroy();
        dispose();
    }

    /**
     * Static, with an explicit back reference, so the handler reaches the dialog only through
     * outer. Closing the window follows the cancel path: return code 1, then notifyOther, then
     * displayStatus. Opening the window puts focus in the user name field.
     */
    static class WindowEventHandler extends WindowAdapter {
        private final LoginDialog outer;

        WindowEventHandler(LoginDialog outer) {
            this.outer = outer;    
        }
        public void windowClosing(WindowEvent event) {
            Debug.out(888, "LoginDialog::windowClosing() called");
            outer.theRestoreData.theDialogReturn = 1;
            outer.theRestoreData.notifyOther();
            outer.theRestoreData.theRestorePanel.displayStatus();
        }

        public void windowClosed(WindowEvent event) {
            Debug.out(888, "LoginDialog::windowClosed() called");
        }

        public void windowOpened(WindowEvent event) {
            outer.theUserNameTF.requestFocus();
        }
    }
}
