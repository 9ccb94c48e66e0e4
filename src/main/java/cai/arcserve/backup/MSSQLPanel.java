/*
 * Builds the MSSQL backup options form, with user name, password and a VDI or Named Pipes choice,
 * and keeps it in step with an MSSQLData object. refresh binds the panel to a data object and
 * copies its values into the widgets. After that, the text and item listeners, which are this
 * panel itself, write each edit back into that same object and set its isDirty flag. Every handler
 * dereferences theMSSQLData, so refresh must run before the user can change any field. init runs
 * once from the constructor and attaches the listeners only after every widget exists.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * <p>Description: It's to execute total option of MSSQL</p>
 *
 */
public class MSSQLPanel extends ScrollablePanel implements UpdatePanel, TextListener,ItemListener {
        /** Define  basic type frame */
    FormPanel theFormPanel;

        /** Define Tab sequence */
    Vector theTabSeq = new Vector();

        /** Define user name text box */
    TextField theUserNameTF;
    TextField theUserPasswordTF;

        /** Virtual Device Interface transfer option */
    Checkbox theVDICB;
        /** Named Pipes transfer option */
    Checkbox theNPCB;
    /**
     * Groups theVDICB and theNPCB so that at most one of them is selected at a time.
     */
    CheckboxGroup theProtocolCBG;

        /** skip protected databases option */
    Checkbox theSkipDBProtectCB;

        /** "user info" frame */
    LabelPanel theBackupUserPanel;

        /** "transfer mechanism" frame */
    LabelPanel theProtocolPanel;

        /** security options panel */
    Panel theSecurityPanel;

    /**
     * Null until refresh is called. It then holds the caller's own object, so every edit made in
     * this panel changes that instance directly.
     */
    MSSQLData theMSSQLData = null;
    BackupData  theBackupData;

    public MSSQLPanel(BackupData theBackupData) {
        init(theBackupData);
    }

    /**
     * The order in which widgets are added to theTabSeq (name, password, VDI, Named Pipes) is the
     * sequence handed to the form panel by setTabSequence.
     */
    protected void init(BackupData theBackupData) {

        Debug.out(999, "MSSQLPanel::init() called");
        this.theBackupData = theBackupData;

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,
                new Insets(10, 10, 10, 10)));

        Panel thePanel = new Panel();
        thePanel.setLayout(new PillarLayout(5));

//// user info
        GridBagLayout userUpLayout = new GridBagLayout();
        // One constraints object is reused for every cell. GridBagLayout.setConstraints stores a
        // copy, so the fields changed before each add are the only ones that differ per widget.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.LINE_START;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;

        theBackupUserPanel = new LabelPanel(StringSet.getString("MSSQL.DB.User.Info"));
        theBackupUserPanel.setLayout(userUpLayout);
        theBackupUserPanel.setFont(BackupData.theDialogFont);

        Label label = new Label(StringSet.getString("User.Name_"));
        // Labels sit in column 0 with width 1, and each text field follows in column 1 with
        // REMAINDER, so the field closes its row.
        c.gridy = 0; c.gridx = 0;
        c.gridwidth = 1;
        userUpLayout.setConstraints(label, c);
        theBackupUserPanel.add(label);

        theUserNameTF = new TextField("", 15);   //Add user name text box
        c.gridy = 0; c.gridx = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        userUpLayout.setConstraints(theUserNameTF, c);
        theBackupUserPanel.add(theUserNameTF);
        theTabSeq.addElement(theUserNameTF);

        label = new Label(StringSet.getString("User.Password_"));
        c.gridy = 1; c.gridx = 0;
        c.gridwidth = 1;
        userUpLayout.setConstraints(label, c);
        theBackupUserPanel.add(label);
        theUserPasswordTF = new TextField("", 15); // Add Password Text box
        // The echo character hides the password as it is typed; getText still returns the real
        // text that textValueChanged stores.
        theUserPasswordTF.setEchoChar('*');
        c.gridy = 1; c.gridx = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        userUpLayout.setConstraints(theUserPasswordTF, c);
        theBackupUserPanel.add(theUserPasswordTF);
        theTabSeq.addElement(theUserPasswordTF);

//// Protocol option
        theProtocolPanel = new LabelPanel(StringSet.getString("Transfer.Mechanism"));
        GridBagLayout gridUpLayout = new GridBagLayout();
        theProtocolPanel.setLayout(gridUpLayout);
        theProtocolPanel.setFont(BackupData.theDialogFont);

        theProtocolCBG = new CheckboxGroup();
        // VDI starts selected, matching the PROTOCOL_VDI default in MSSQLData, until refresh loads
        // a bound object.
        theVDICB = new Checkbox(StringSet.getString("Virtual.Device.Interface"), true, theProtocolCBG);
        c.gridy = 0;
        c.gridx = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridUpLayout.setConstraints(theVDICB,c);
        theProtocolPanel.add(theVDICB);
        theTabSeq.addElement(theVDICB);

        theNPCB = new Checkbox(StringSet.getString("Named.Pipes"), false, theProtocolCBG);
        c.gridy = 1;
        c.gridx = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridUpLayout.setConstraints(theNPCB,c);
        theProtocolPanel.add(theNPCB);
        theTabSeq.addElement(theNPCB);

//Security Option
        theSecurityPanel = new Panel();
        theSecurityPanel.setLayout(new TrainLayout(5,
                4,new Insets(0,5, 0, 0)));

        // Its state is copied into isSkipDBProtect by itemStateChanged and is set from that flag
        // in refresh.
        theSkipDBProtectCB = new Checkbox(StringSet.getString("Skip.Databases.Protected.By.Application.Agents"));
        theSkipDBProtectCB.setFont(BackupData.theDialogFont);

//// Composite Panel
        thePanel.add(theBackupUserPanel);
        thePanel.add(theProtocolPanel);

        theFormPanel.add(thePanel);
        theFormPanel.setTabSequence(theTabSeq);
        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, theFormPanel);

        theUserNameTF.addTextListener(this);
        theUserPasswordTF.addTextListener(this);

        theVDICB.addItemListener(this);
        theNPCB.addItemListener(this);
        theSkipDBProtectCB.addItemListener(this);

        Debug.out(999, "MSSQLPanel::init() finished");
    }

    /**
     * Maps the source checkbox to a data field. Any item event from the three registered boxes
     * sets isDirty, even one that leaves every value unchanged.
     */
    public void itemStateChanged(ItemEvent ie) {
        if (ie.getSource() == theVDICB)
            theMSSQLData.protocolOption = theMSSQLData.PROTOCOL_VDI;
        else if (ie.getSource() == theNPCB)
            theMSSQLData.protocolOption = theMSSQLData.PROTOCOL_NP;

        // This is tested apart from the protocol boxes. The box's current state is stored, so
        // unchecking it sets isSkipDBProtect to false.
        if (ie.getSource() == theSkipDBProtectCB)
            theMSSQLData.isSkipDBProtect = theSkipDBProtectCB.getState();
        theMSSQLData.isDirty = true;
    }

    /**
     * Copies the whole current text of the edited field, not just the change. Events from any
     * other source change nothing and leave isDirty alone.
     */
    public void textValueChanged(TextEvent te) {
        if (te.getSource() == theUserNameTF){
            theMSSQLData.theDBUserName = theUserNameTF.getText();
            theMSSQLData.isDirty = true;
        }else if(te.getSource() == theUserPasswordTF){
            theMSSQLData.theDBPassword = theUserPasswordTF.getText();
            theMSSQLData.isDirty = true;
        }
    }

    /**
     * Localized title for this options page. It is static, so it can be read without a panel
     * instance.
     */
    public static final String name() {
        return StringSet.getString("MSSQL.Options");
    }

    /**
     * Rebinds the panel to a new MSSQLData; any other type throws ClassCastException at the cast.
     * It then clears the object's isDirty flag and loads its values into the widgets.
     */
    public final void refresh(Object data) {
        theMSSQLData = (MSSQLData)data;
        theMSSQLData.isDirty = false;
        theUserNameTF.setText(theMSSQLData.theDBUserName);
        theUserPasswordTF.setText(theMSSQLData.theDBPassword);

        // Only PROTOCOL_VDI (0) and PROTOCOL_NP (1) map to a box. For 2, 3 or 4 neither setState
        // runs, so the group keeps whatever was selected before.
        if(theMSSQLData.protocolOption== theMSSQLData.PROTOCOL_VDI)
            theVDICB.setState(true);
        else if(theMSSQLData.protocolOption== theMSSQLData.PROTOCOL_NP)
            theNPCB.setState(true);

        theSkipDBProtectCB.setState(theMSSQLData.isSkipDBProtect);
   }

    /**
     * Puts the cursor in the user name field and selects its text, so typing replaces the stored
     * name.
     */
    public final void setFocus() {
        theUserNameTF.requestFocus();
        theUserNameTF.selectAll();
    }
}
