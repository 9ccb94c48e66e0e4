/*
 * Builds the MYSQL backup options form: login name and password, an online or offline backup type,
 * and a database server name. The form is tied to a MYSQLData object. During construction it finds
 * the host type of the nearest host row at or above the current row of the source view tree.
 * refresh later uses that host type to choose a default backup type, and enables the online choice
 * and the server name field only when it equals 4. Text edits go through textValueChanged and
 * backup type clicks through the inner ItemEventHandler. Both write straight into the object bound
 * by refresh and set its isDirty flag, so refresh must run before any user edit.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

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
 * <p>Description: Panel for MYSQL backup options</p>
 *
 */
public class MYSQLPanel extends Panel implements UpdatePanel, TextListener
{
    /**
     * <p>Description: Item listener for the backup type options</p>
     *
     */
    class ItemEventHandler implements ItemListener
    {
        /**
         * Stops isOnline and isOffline from both being true: selecting one box sets its own flag
         * and clears the other. An event that reports a box as unchecked clears only that box's
         * flag.
         */
        public void itemStateChanged(ItemEvent theIE)
        {
            if(theIE.getSource() == theOnlineCB) //onlineCB
            {
                theMYSQLData.isOnline = theOnlineCB.getState();
                if(theMYSQLData.isOnline)
                    theMYSQLData.isOffline = false;
                theMYSQLData.isDirty = true;
            }
            else if(theIE.getSource() == theOfflineCB)//offlineCB
            {
                theMYSQLData.isOffline = theOfflineCB.getState();
                if(theMYSQLData.isOffline)
                    theMYSQLData.isOnline = false;
                theMYSQLData.isDirty = true;
            }
        }
    }

    /**
     * Assigned in init after the host type scan, which reads the constructor argument instead.
     */
    BackupData  theBackupData;
    //Frame: Backup user info
    LabelPanel theBackupUserPanel;
    TextField  theUserNameTF;
    TextField  theUserPasswordTF;
    //Frame: Backup type
    LabelPanel theBackupTypePanel;
    /**
     * Makes the online and offline boxes mutually exclusive on screen; ItemEventHandler keeps the
     * data flags to the same rule.
     */
    CheckboxGroup theGroup;
    Checkbox   theOnlineCB;
    Checkbox   theOfflineCB;
    /**
     * Enabled, together with theDatabaseNameLabel, only when theHostType is 4, as set in refresh.
     */
    TextField  theDatabaseNameTF;
    Label theDatabaseNameLabel;

    /**
     * Null until refresh is called. It then holds the caller's own object, so edits here change
     * that instance directly.
     */
    MYSQLData theMYSQLData = null;
    //Basic type frame
    FormPanel theFormPanel;
    //Tab sequence
    Vector    theTabSeq = new Vector();

    /**
     * Stays 0 unless the init scan finds a host row. refresh reads it, so a value passed to
     * setHostType later takes effect at the next refresh.
     */
    int theHostType = 0;

    // Constructor
    public MYSQLPanel(BackupData theBackupData)
    {
        init(theBackupData);
    }

    protected void init(BackupData theBackupData)
    {
        Debug.out(999, "MYSQLPanel::init() called");

        // Parse the host type
        for (int i = theBackupData.theSourceViewPanel.theCurrentRow; i > 0; i--)
        {
            // i runs from theCurrentRow down to 1, so row 0 is never read. For example, with
            // theCurrentRow 3 it checks rows 3, 2 and 1. If theCurrentRow is 0 or less, or no row
            // holds a BrowserHostObject, theHostType keeps its value of 0.
            BrowserObject theBrowserObject = (BrowserObject)theBackupData.theSourceViewPanel.theTree.getRowValue(1, i, "rowUserObject");
            if (theBrowserObject instanceof BrowserHostObject)
            {
                // The break keeps the first host found, which is the one nearest the current row.
                setHostType( ((BrowserHostObject)theBrowserObject).getHostType() );
                break;
            }
        }

        this.theBackupData = theBackupData;

        // Construct frame
        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,
                                                new Insets(10, 10, 10, 10)));

        Panel thePanel = new Panel();
        thePanel.setLayout(new PillarLayout(5));


        //*Frame: Backup user info
        GridBagLayout      theBackupUserPanelLayout = new GridBagLayout();
        // One constraints object is reused within this grid. setConstraints stores a copy, so only
        // the fields reset before each add differ between widgets.
        GridBagConstraints c = new GridBagConstraints();
        theBackupUserPanel = new LabelPanel(StringSet.getString("MYSQL.DB.User.Info"));
        theBackupUserPanel.setLayout(theBackupUserPanelLayout);
        theBackupUserPanel.setFont(BackupData.theDialogFont);
        c.fill    = GridBagConstraints.NONE;
        c.anchor  = GridBagConstraints.WEST;
        c.gridheight = 1;
        c.weightx = 1.0; c.weighty = 0;
        // Labels take width 1 and each field uses REMAINDER to end its row, giving a two-column
        // grid for name and password.
        c.gridwidth = 1;
        Label label = new Label(StringSet.getString("User.Name_"));
        label.setFont(BackupData.theDialogFont);
        theBackupUserPanelLayout.setConstraints(label, c);
        theBackupUserPanel.add(label);
        theUserNameTF = new TextField("", 15);
        theUserNameTF.setFont(BackupData.theDialogFont);
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        theBackupUserPanelLayout.setConstraints(theUserNameTF, c);
        theBackupUserPanel.add(theUserNameTF);
        theTabSeq.addElement(theUserNameTF);
        c.fill    = GridBagConstraints.NONE;
        c.anchor  = GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0; c.weighty = 0;
        label = new Label(StringSet.getString("User.Password_"));
        label.setFont(BackupData.theDialogFont);
        theBackupUserPanelLayout.setConstraints(label, c);
        theBackupUserPanel.add(label);
        theUserPasswordTF = new TextField("", 15);
        theUserPasswordTF.setFont(BackupData.theDialogFont);
        theUserPasswordTF.setEchoChar('*');
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        theBackupUserPanelLayout.setConstraints(theUserPasswordTF, c);
        theBackupUserPanel.add(theUserPasswordTF);
        theTabSeq.addElement(theUserPasswordTF);

        //*Frame: Backup type
        GridBagLayout      theBackupTypePanelLayout = new GridBagLayout();
        // A fresh constraints object, so no settings from the user info grid carry over. REMAINDER
        // puts each backup type box on its own row.
        c = new GridBagConstraints();
        theBackupTypePanel = new LabelPanel(StringSet.getString("Backup.Type"));
        theBackupTypePanel.setLayout(theBackupTypePanelLayout);
        theBackupTypePanel.setFont(BackupData.theDialogFont);
        c.fill    = GridBagConstraints.NONE;
        c.anchor  = GridBagConstraints.WEST;
        c.gridheight = 1;
        c.weightx = 1.0; c.weighty = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        theGroup = new CheckboxGroup();

        // Online starts selected in the group; refresh overwrites both box states from the bound
        // data.
        theOnlineCB = new Checkbox(StringSet.getString("Online"), theGroup, true);
        theOnlineCB.setFont(BackupData.theDialogFont);
        theBackupTypePanelLayout.setConstraints(theOnlineCB, c);
        theBackupTypePanel.add(theOnlineCB);
        theTabSeq.addElement(theOnlineCB);

        theOfflineCB = new Checkbox(StringSet.getString("Offline.(Entire.Instance)"), theGroup, false);
        theOfflineCB.setFont(BackupData.theDialogFont);
        theBackupTypePanelLayout.setConstraints(theOfflineCB, c);
        theBackupTypePanel.add(theOfflineCB);
        theTabSeq.addElement(theOfflineCB);

        //*Database server name panel
        Panel theAccountPanel = new Panel();
        theAccountPanel.setLayout(new TrainLayout(15,
                                                  4,
                                                  new Insets(0,0,0,0)));

        theDatabaseNameLabel = new Label(StringSet.getString("Database.Server.Name_"));
        theDatabaseNameLabel.setFont(BackupData.theDialogFont);
        theAccountPanel.add(theDatabaseNameLabel);
        theDatabaseNameTF = new TextField("", 20);
        theDatabaseNameTF.setFont(BackupData.theDialogFont);
        theAccountPanel.add(theDatabaseNameTF);
        theTabSeq.addElement(theDatabaseNameTF);

        thePanel.add(theBackupUserPanel);
        thePanel.add(theBackupTypePanel);
        thePanel.add(theAccountPanel);


        theFormPanel.add(thePanel);
        // The tab order handed to the form follows the addElement calls: user name, password,
        // online, offline, database server name.
        theFormPanel.setTabSequence(theTabSeq);
        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, theFormPanel);

        theUserNameTF.addTextListener(this);
        theUserPasswordTF.addTextListener(this);
        theDatabaseNameTF.addTextListener(this);

        //Item listener for the backup type options
        ItemEventHandler theItemEventHandler = new ItemEventHandler();

        // One handler serves both boxes and tells them apart by the event source.
        theOnlineCB.addItemListener(theItemEventHandler);
        theOfflineCB.addItemListener(theItemEventHandler);

        Debug.out(999, "MYSQLPanel::init() finished");
    }

    /**
     * Copies the full current text of the changed field into the matching MYSQLData string and
     * sets isDirty. The server name field writes to theDatabaseName.
     */
    public void textValueChanged(TextEvent te)
    {
        if ( te.getSource() == theUserNameTF)
        {
            theMYSQLData.theDBUserName = theUserNameTF.getText();
            theMYSQLData.isDirty = true;
        }
        else
        if (te.getSource() == theUserPasswordTF)
        {
            theMYSQLData.theDBPassword = theUserPasswordTF.getText();
            theMYSQLData.isDirty = true;
        }
        else
        if ( te.getSource() == theDatabaseNameTF)
        {
            theMYSQLData.theDatabaseName = theDatabaseNameTF.getText();
            theMYSQLData.isDirty = true;
        }
    }

    /**
     * Localized title for this options page, available without an instance.
     */
    public static final String name()
    {
        return StringSet.getString("MYSQL.Option");
    }

    /**
     * Only stores the value; the widgets change at the next refresh.
     */
    public final void setHostType(int theHostType)
    {
        this.theHostType = theHostType;
    }

    /**
     * Rebinds to a new MYSQLData; any other type throws ClassCastException at the cast. It clears
     * isDirty and then loads the widgets from the object.
     */
    public final void refresh(Object data)
    {
        theMYSQLData = (MYSQLData)data;
        theMYSQLData.isDirty = false;

        theUserNameTF.setText(theMYSQLData.theDBUserName);
        theUserPasswordTF.setText(theMYSQLData.theDBPassword);

        // Both boxes are cleared first, so no selection from the previously bound object can
        // remain.
        theOnlineCB.setState(false);
        theOfflineCB.setState(false);
        // If both flags are true, isOnline takes precedence in what is shown.
        if( theMYSQLData.isOnline)
        {
            theOnlineCB.setState(true);
            theOfflineCB.setState(false);
        }
        else if( theMYSQLData.isOffline)
        {
            theOfflineCB.setState(true);
            theOnlineCB.setState(false);
        }
        else
        {
            //No backup type set yet: default to online for agent hosts, else offline, and mark as dirty
            boolean isAgentHost = (theHostType == 4);
            // With theHostType 4 this gives isOnline true, isOffline false and the online box
            // selected; with 0 it gives the reverse. isDirty is set after the earlier reset, so
            // the chosen default counts as an unsaved change.
            theMYSQLData.isOnline  = isAgentHost;
            // The default follows the host type, matching the enabling step below.
            theMYSQLData.isDirty   = true;

            theOnlineCB.setState(isAgentHost);

            theMYSQLData.isOffline = !isAgentHost;
            theOfflineCB.setState(!isAgentHost);
        }

        // The server name is loaded whatever the host type, even when its field is about to be
        // disabled.
        theDatabaseNameTF.setText(theMYSQLData.theDatabaseName);

        //Online backup and database server name are only enabled for agent hosts
        boolean isAgentBackup = false;
            // Same test as isAgentHost above; here it also applies when the data already had a
            // backup type.
            isAgentBackup = (theHostType == 4);


        // Only the online box is disabled; offline stays selectable on every host type. Data
        // already marked online on another host type still shows online, but the user can only
        // switch it to offline.
        theOnlineCB.setEnabled(isAgentBackup);

        theDatabaseNameTF.setEnabled(isAgentBackup);
        theDatabaseNameLabel.setEnabled(isAgentBackup);
    }

    /**
     * Puts the cursor in the user name field and selects its text, so typing replaces it.
     */
    public final void setFocus()
    {
        theUserNameTF.requestFocus();
        theUserNameTF.selectAll();
    }
}
