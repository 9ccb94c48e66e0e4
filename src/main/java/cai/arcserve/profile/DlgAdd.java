/*
 * Collects a new user's name, a password with its confirmation, and one of three groups, then
 * hands them as a Userinfo to the view shared through the PmPanel context. init builds the form
 * and tab order once, from the constructor. On OK, actionPerformed checks the input: a bad entry
 * shows an error box and keeps the dialog open, while a good one is published to the view's
 * observers. Closing the window runs destroy, which drops the references and disposes the dialog.
 */
package cai.arcserve.profile;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.admin.AdmDlgNButton;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CustomJTextField;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DlgAdd extends AdmDlgNButton implements TextListener {
    /**
     * Must be a PmPanel, because init and the Help branch cast it; any other type fails there with
     * ClassCastException.
     */
    Object context;

    /**
     * These are filled only when OK is pressed, each holding the field text after
     * CheyUtil.to8859Enc; name is also trimmed.
     */
    String name, passwd, cfpasswd;

    CustomJTextField nameTF, passwdTF, cfpasswdTF;

    ViewObservable view;

    CheckboxGroup group;

    Checkbox admin, queue_op, queue_user;

    /**
     * This is the user name width; the input cap is set separately by the literal 20 passed to
     * setMaxLengthLimited.
     */
    final int nametextLimition = 20;

    /**
     * Both password fields use one less than this, so they allow at most 15 characters (16 - 1).
     */
    final int passwdtextLimition = 16;

    /**
     * Button count handed to AdmDlgNButton; any button that actionPerformed does not handle goes
     * straight to the base class.
     */
    public static final int NBUTTON = 3;

    public DlgAdd(Object context_, Frame parent, String title, boolean modal) {
        super(parent, title, modal, NBUTTON, null, null);
        init(context_);
    }

    private void init(Object context_) {
        setFont(new Font("Dialog", Font.PLAIN, 12));
        context = context_;
        // Cached here so actionPerformed can notify the view without casting the context again.
        view = ((PmPanel) context_).view;

        Panel dlgPanel = new Panel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        dlgPanel.setLayout(gbl);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = new java.awt.Insets(10, 10, 0, 0);
        gbc.gridwidth = 1;
        // This replaces the weightx of 1 set above, and every cell in the form uses 0.5, so the
        // label and field columns share extra width equally.
        gbc.weightx = 0.5;

        Label label1 = new Label(StringMan.getString("Label_username"), Label.LEFT);
        gbl.setConstraints(label1, gbc);
        dlgPanel.add(label1);
        gbc.weightx = 0.5;
        // REMAINDER ends the row after each text field, so every label and its field form one row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new java.awt.Insets(10, 0, 0, 10);
        nameTF = new CustomJTextField(nametextLimition);
        nameTF.setMaxLengthLimited(20);
        gbl.setConstraints(nameTF, gbc);
        dlgPanel.add(nameTF);

        gbc.gridwidth = 1;
        gbc.weightx = 0.5;
        gbc.insets = new java.awt.Insets(0, 10, 0, 0);
        Label label2 = new Label(StringMan.getString("Label_passwd"), Label.LEFT);
        gbl.setConstraints(label2, gbc);
        dlgPanel.add(label2);

        gbc.weightx = 0.5;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new java.awt.Insets(0, 0, 0, 10);
        // Width and cap are both 15 (16 - 1), so a 20-character paste is cut to its first 15
        // characters.
        passwdTF = new CustomJTextField(passwdtextLimition - 1);
        passwdTF.setEchoOrigin(false);
        passwdTF.setMaxLengthLimited(passwdtextLimition - 1);
        gbl.setConstraints(passwdTF, gbc);
        dlgPanel.add(passwdTF);

        gbc.gridwidth = 1;
        gbc.weightx = 0.5;
        gbc.insets = new java.awt.Insets(0, 10, 0, 0);
        Label label3 = new Label(StringMan.getString("Label_confirm"), Label.LEFT);
        gbl.setConstraints(label3, gbc);
        dlgPanel.add(label3);

        gbc.weightx = 0.5;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new java.awt.Insets(0, 0, 0, 10);
        cfpasswdTF = new CustomJTextField(passwdtextLimition - 1);
        cfpasswdTF.setEchoOrigin(false);
        cfpasswdTF.setMaxLengthLimited(passwdtextLimition - 1);
        gbl.setConstraints(cfpasswdTF, gbc);
        dlgPanel.add(cfpasswdTF);

        // The radio buttons sit inside a titled LabelPanel, which spans a whole row because
        // gridwidth is still REMAINDER.
        LabelPanel PICB = new LabelPanel(StringMan.getString("Label_belong"));
        gbc.insets = new java.awt.Insets(0, 10, 0, 10);
        gbl.setConstraints(PICB, gbc);
        dlgPanel.add(PICB);
        // The same GridBagLayout instance lays out both panels; this works because setConstraints
        // stores constraints per component and each child gets its own call.
        PICB.setLayout(gbl);

        // From here each radio button is placed unstretched on its own row inside the LabelPanel.
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new java.awt.Insets(0, 0, 0, 0);
        // Putting the three checkboxes in one CheckboxGroup makes them mutually exclusive radio
        // buttons.
        group = new CheckboxGroup();
        admin = new Checkbox(StringMan.getString("ARCserveName") + StringMan.getString("ADMINISTRATOR"), group,
                false);
        gbl.setConstraints(admin, gbc);
        PICB.add(admin);
        queue_op = new Checkbox(StringMan.getString("ARCserveName") + StringMan.getString("OPERATOR"), group,
                false);
        gbl.setConstraints(queue_op, gbc);
        PICB.add(queue_op);
        queue_user = new Checkbox(StringMan.getString("ARCserveName") + StringMan.getString("USER"), group,
                false);
        gbl.setConstraints(queue_user, gbc);
        PICB.add(queue_user);
        // Administrator is preselected, so OK has a group to read even if the user never touches
        // the buttons.
        group.setSelectedCheckbox(admin);

        add("Center", dlgPanel);
        addTabSeq(nameTF);
        addTabSeq(passwdTF);
        addTabSeq(cfpasswdTF);
        addTabSeq(admin);
        addTabSeq(queue_op);
        addTabSeq(queue_user);
        // The six inputs come first in the tab sequence, then the dialog's buttons, before
        // setTabSeq is called.
        addButtonTabSeq();
        setTabSeq();
        pack();
        nameTF.requestFocus();

        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                // The listener removes itself first so that the dispose() inside destroy cannot
                // run this handler again when it posts another window-closed event.
                DlgAdd.this.removeWindowListener(this);
                destroy();
            }
        });
    }

    public void actionPerformed(ActionEvent e) {

        // button 1 is OK, button 3 is Help
        if (getButtonNo(e) == 1) {
            passwd = passwdTF.getText();
            // Passwords are converted but not trimmed, so leading and trailing spaces are kept and
            // take part in the comparison.
            passwd = CheyUtil.to8859Enc(passwd);
            // Trimming means a name of only spaces becomes "" and is caught by the empty check.
            name = nameTF.getText().trim();
            name = CheyUtil.to8859Enc(name);
            cfpasswd = cfpasswdTF.getText();
            cfpasswd = CheyUtil.to8859Enc(cfpasswd);
            Userinfo msg_userinfo;

            // Each failed check returns before super.actionPerformed, which leaves the dialog open
            // for correction.
            if (name.equals("")) {
                new MsgBox(getTitle(), StringMan.getString("Error_inputuser"))
                        .setVisible(true);
                return;
            } else if (name.indexOf("|") != -1) {
                new MsgBox(getTitle(), StringMan.getString("Error_InvalidUserName"))
                        .setVisible(true);
                return;
            } else if (passwd.equals(cfpasswd)) {
                Checkbox gselect = group.getSelectedCheckbox();
                // The group sent is the checkbox's display label, which is the ARCserveName string
                // followed by the role string.
                String gname = gselect.getLabel();
                msg_userinfo = new Userinfo(name, passwd, gname);
                view.setChanged();
                view.notifyObservers(msg_userinfo);
            } else {
                new MsgBox(getTitle(), StringMan
                        .getString("Error_inconsistpasswd")).setVisible(true);
                // On a mismatch both password fields are cleared so they are retyped together; the
                // name is kept.
                passwdTF.setText("");
                cfpasswdTF.setText("");
                return;
            }
        } else if (getButtonNo(e) == 3) {
            HelpDir helpdir = ((PmPanel) context).getHelpDir();

            // When there is no HelpDir, the Help click falls through to super.actionPerformed like
            // any other button.
            if (helpdir != null) {
                helpdir.showDocument(this.getClass().getName(), "0");
                return;
            }
        }
        // Reached after a successful OK, after Help when there is no HelpDir, and for button 2.
        super.actionPerformed(e);

    }

    public void textValueChanged(TextEvent e) {

    }

    /**
     * Clears the dialog's references, then runs the base cleanup, removes the components and
     * disposes the window; the windowClosed listener from init calls it.
     */
    public void destroy() {
        Debug.out(1073741824, this.getClass().getName() + "destory(): called");
        context = null;

        name = null;
        passwd = null;
        cfpasswd = null;

        nameTF = null;
        passwdTF = null;
        cfpasswdTF = null;

        group = null;
        admin = null;
        queue_op = null;
        queue_user = null;

        super.destroy();
        removeAll();
        dispose();
    }
}
