/*
 * Shows a dialog that displays a host name and collects a user name and password for it.
 * setHostSecurityData must be called first: it fills the fields and hands over the
 * HostSecurityData object that OK writes into. Each outcome reaches the shared BackupData as
 * theDialogReturn, 0 for OK and 1 for Cancel or window close, followed by notifyOther and a status
 * refresh on the backup panel. destroy releases the fields and disposes the window.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Button;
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
import java.util.Locale;

public class LoginDialog
    extends ButtonDialog
    implements TextListener {
    BackupData theBackupData;
    FormPanel theFormPanel;
    HostSecurityData theHostSecurityData;
    TextField theUserNameTF;
    MaxSizeTextField theUserPasswordTF;
    ThreeDLabel theHostnameLabel;
    Button theOKButton;
    Button theCancelButton;
    Button theHelpButton;
    SourceViewPanel thePanel;
    Dimension theDimension = null;

    public LoginDialog(Frame frame, String s, boolean flag, BackupData backupdata) {
        super(frame, s, flag);
        init(backupdata);
    }

    private void init(BackupData backupdata) {
        Debug.out(999, "LoginDialog::init() called");
        theBackupData = backupdata;
        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new PillarLayout(0, 3, new Insets(10, 10, 0, 10)));
        setBackground(Color.lightGray);
        MyGridBagLayout mygridbaglayout = new MyGridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        Panel panel = new Panel();
        panel.setLayout(mygridbaglayout);
        // fill 1 is BOTH and anchor 17 is WEST; weightx and gridwidth are then switched back and
        // forth for each label and field.
        gridbagconstraints.fill = 1;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = new Insets(0, 5, 0, 5);
        // Labels get weightx 0 and gridwidth 1, and fields get weightx 1 and gridwidth 0
        // (REMAINDER). Each row is therefore a fixed-width label followed by a field that takes
        // the spare width and ends the row.
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.gridwidth = 1;
        // Alignment 0 is Label.LEFT.
        Label label = new Label(StringSet.getString("Host.Name"), 0);
        label.setFont(BackupData.theDialogFont);
        mygridbaglayout.setConstraints(label, gridbagconstraints);
        panel.add(label);
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.gridwidth = 0;
        theHostnameLabel = new ThreeDLabel("");
        theHostnameLabel.setFont(BackupData.theDialogFont);
        mygridbaglayout.setConstraints(theHostnameLabel, gridbagconstraints);
        panel.add(theHostnameLabel);
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 0.0D;
        Label label1 = new Label(StringSet.getString("User.Name"), 0);
        label1.setFont(BackupData.theDialogFont);
        mygridbaglayout.setConstraints(label1, gridbagconstraints);
        panel.add(label1);
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.gridwidth = 0;
        theUserNameTF = new TextField("");
        theUserNameTF.setLocale(Locale.ENGLISH);
        theUserNameTF.setFont(BackupData.theDialogFont);
        theUserNameTF.addTextListener(this);
        // Pressing Enter in this field fires actionPerformed, which treats it as OK.
        theUserNameTF.addActionListener(this);
        mygridbaglayout.setConstraints(theUserNameTF, gridbagconstraints);
        panel.add(theUserNameTF);
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 0.0D;
        Label label2 = new Label(StringSet.getString("Password"), 0);
        label2.setFont(BackupData.theDialogFont);
        mygridbaglayout.setConstraints(label2, gridbagconstraints);
        panel.add(label2);
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.gridwidth = 0;
        theUserPasswordTF = new MaxSizeTextField("");
        theUserPasswordTF.setLocale(Locale.ENGLISH);
        theUserPasswordTF.setFont(BackupData.theDialogFont);
        theUserPasswordTF.addTextListener(this);
        theUserPasswordTF.addActionListener(this);
        // The password is limited to 23 characters and shown as asterisks.
        theUserPasswordTF.setMaxLength(23);
        theUserPasswordTF.setEchoChar('*');
        mygridbaglayout.setConstraints(theUserPasswordTF, gridbagconstraints);
        panel.add(theUserPasswordTF);
        theFormPanel.add(panel);
        add("Center", theFormPanel);
        // Tab order is user name, then password, then the dialog buttons; setTabSeq applies it
        // only after every entry has been added.
        addTabSeq(theUserNameTF);
        addTabSeq(theUserPasswordTF);
        addButtonTabSeq();
        setTabSeq();
        // pack sizes the dialog to the laid-out form before focus is requested.
        pack();
        theUserNameTF.requestFocus();
        addWindowListener(new WindowEventHandler(this));
        Debug.out(999, "LoginDialog::init() finished");
    }

    public void setVisible(boolean flag) {
        super.setVisible(flag);
    }

    /**
     * Shows host name s, pre-fills the trimmed stored user name selected so typing replaces it,
     * and clears the password. The given object is kept and later changed in place by OK.
     */
    public void setHostSecurityData(String s, HostSecurityData hostsecuritydata) {
        theHostnameLabel.setText(s);
        theUserNameTF.setText(hostsecuritydata.theUserName.trim());
        theUserNameTF.requestFocus();
        theUserNameTF.selectAll();
        theUserPasswordTF.setText("");
        theHostSecurityData = hostsecuritydata;
    }

    /**
     * ButtonDialog numbers the buttons 1 for OK, 2 for Cancel and 3 for Help, and Enter in either
     * text field also counts as OK. OK copies the untrimmed field texts into theHostSecurityData,
     * so setHostSecurityData must have run first.
     */
    public void actionPerformed(ActionEvent actionevent) {
        if (actionevent.getSource() == theUserNameTF || actionevent.getSource() == theUserPasswordTF ||
            getButtonNo(actionevent) == 1) {
            Debug.out(888, "LoginDialog::action() -> Okey for Option");
            theHostSecurityData.theUserName = theUserNameTF.getText();
            theHostSecurityData.theUserPassword = theUserPasswordTF.getText();
            // 0 signals acceptance, while the Cancel branch and window closing use 1. The return
            // code is set before notifyOther, so the value is in place when the notification is
            // sent.
            theBackupData.theDialogReturn = 0;
            theBackupData.notifyOther();
            theBackupData.theBackupPanel.displayStatus();
            setVisible(false);
        }
        else if (getButtonNo(actionevent) == 2) {
            Debug.out(888, "LoginDialog::action() -> Cancel option");
            theBackupData.theDialogReturn = 1;
            theBackupData.notifyOther();
            theBackupData.theBackupPanel.displayStatus();
            setVisible(false);
        }
        else if (getButtonNo(actionevent) == 3) {
            Debug.out(888, "LoginDialog::action() -> Clicked on Help Button");
            // Help shows the page for this class and leaves the dialog open.
            theBackupData.theHelpDir.showDocument(getClass().getName(), "0");
        }
    }

    /**
     * Registered as the text listener for both fields, but text changes need no handling.
     */
    public void textValueChanged(TextEvent textevent) {
    }

    /**
     * Clears references and removes the text listeners before super.destroy and dispose release
     * the window.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        theBackupData = null;
        theFormPanel = null;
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
        removeAll();
        super.destroy();
        dispose();
    }

    static class WindowEventHandler
        extends WindowAdapter {
        private final LoginDialog loginDialog;

        WindowEventHandler(LoginDialog logindialog) {
            loginDialog = logindialog;
        }

        /**
         * Reports a cancel with code 1 the same way the Cancel button does, but without calling
         * setVisible.
         */
        public void windowClosing(WindowEvent windowevent) {
            Debug.out(888, "LoginDialog::windowClosing() called");
            loginDialog.theBackupData.theDialogReturn = 1;
            loginDialog.theBackupData.notifyOther();
            loginDialog.theBackupData.theBackupPanel.displayStatus();
        }

        public void windowClosed(WindowEvent windowevent) {
            // Removes itself once the window has closed.
            loginDialog.removeWindowListener(this);
            Debug.out(888, "LoginDialog::windowClosed() called");
        }
    }
}
