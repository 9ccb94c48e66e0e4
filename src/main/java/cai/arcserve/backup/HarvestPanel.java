/*
 * Edits the user name and password held in a HarvestData record. init first walks the source tree
 * upward from the current row to the nearest host entry and stores its host type. It then builds a
 * form with a name field and a masked password field, and registers this panel as their
 * TextListener. refresh binds a HarvestData and copies its values into the fields. After that,
 * each change to a field is copied straight back into that same object by textValueChanged.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemListener;
import java.awt.event.TextListener;
import java.util.Vector;

public class HarvestPanel extends Panel implements UpdatePanel, TextListener {
    

	BackupData			theBackupData;
	/**
	 * Null until refresh. textValueChanged writes into it, so refresh must come before any typing.
	 */
	HarvestData			theHarvestData = null;

	LabelPanel			theBackupUserPanel;
	TextField 			theUserNameTF;
	TextField 			theUserPasswordTF;

	FormPanel 			theFormPanel;

	/**
	 * Field order for keyboard traversal: user name, then password.
	 */
	Vector 				theTabSeq = new Vector();

	/**
	 * Stays zero unless init finds a host row above the current one.
	 */
	int				theHostType = 0;

	//========================================
	//	Constructor
	//========================================
	public HarvestPanel(BackupData backupData) {

		init(backupData);
	} //- HarvestPanel()


	//========================================
	//	init()
	//========================================
	protected void init(BackupData backupData) {

		Debug.out(999,"OraclePanel::init() called");

		// find the host item to open dialog for
		BrowserObject browserObject;
		// Walks from the current row toward the top and stops at the first BrowserHostObject. Row
		// 0 is never checked, and if no host is found setHostType is not called.
		for( int row = backupData.theSourceViewPanel.theCurrentRow; row > 0; row-- ) 	{
			// search up until host and type of configuration depends on host type
			browserObject = (BrowserObject)backupData.theSourceViewPanel.theTree.getRowValue(
				1, row, "rowUserObject" );

			// check the type of configuration
			if ( browserObject instanceof BrowserHostObject ) {
			        setHostType( ((BrowserHostObject)browserObject).getHostType() );
				break;
			}
		}

		theBackupData 		= backupData;

		theFormPanel = new FormPanel();
		theFormPanel.setLayout( new AnchorLayout(2, new Insets(10,10,10,10)));

		Panel labelPanel = new Panel();
		labelPanel.setLayout(new PillarLayout(5));

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		theBackupUserPanel =
			new LabelPanel(StringSet.getString("Harvest.User.Info"));
		theBackupUserPanel.setLayout(gbl);
		theBackupUserPanel.setFont(BackupData.theDialogFont);

		gbc.fill		= GridBagConstraints.NONE;
		gbc.anchor		= GridBagConstraints.WEST;
		gbc.gridheight	= 1;
		gbc.weightx		= 1;
		gbc.weighty		= 0;

		//	USER NAME
		gbc.gridwidth	= 1;
		Label userNameLabel = new Label(StringSet.getString("User.Name_"));
		userNameLabel.setFont(BackupData.theDialogFont);
		gbl.setConstraints(userNameLabel, gbc);
		theBackupUserPanel.add(userNameLabel);

		theUserNameTF = new TextField("",15);
		theUserNameTF.setFont(BackupData.theDialogFont);
		gbc.weightx		= 1;
		// REMAINDER makes the field the last cell on its row, so each label shares a line with its
		// field and the password pair starts a new row.
		gbc.gridwidth	= GridBagConstraints.REMAINDER;
		gbl.setConstraints(theUserNameTF, gbc);
		theBackupUserPanel.add(theUserNameTF);
		theTabSeq.addElement(theUserNameTF);

		gbc.fill		= GridBagConstraints.NONE;
		gbc.anchor		= GridBagConstraints.WEST;
		gbc.gridwidth	= 1;
		gbc.gridheight	= 1;
		// Labels get no spare width; the fields below set weightx back to 1.
		gbc.weightx		= 0;
		gbc.weighty		= 0;


		//	PASSWORD
		Label userPasswordLabel = new Label(StringSet.getString("User.Password_"));
		userPasswordLabel.setFont(BackupData.theDialogFont);
		gbl.setConstraints(userPasswordLabel, gbc);
		theBackupUserPanel.add(userPasswordLabel);

		theUserPasswordTF = new TextField("",15);
		theUserPasswordTF.setFont(BackupData.theDialogFont);
		// Masks the typed characters.
		theUserPasswordTF.setEchoChar('*');
		gbc.weightx		= 1;
		gbc.gridwidth	= GridBagConstraints.REMAINDER;

		gbl.setConstraints(theUserPasswordTF, gbc);
		theBackupUserPanel.add(theUserPasswordTF);
		theTabSeq.addElement(theUserPasswordTF);

		labelPanel.add(theBackupUserPanel);
		theFormPanel.add(labelPanel);

		//	create tab seq vector
		theFormPanel.setTabSequence(theTabSeq);

		//----------------------------
		//	ADD TO PANEL
		//----------------------------
		setLayout(new BorderLayout());
		// Center lets the form take all of this panel's space.
		add("Center",theFormPanel);

		//-----------------------------
		//	ADD LISTENER(S)
		//-----------------------------
		//	USER NAME AND PASSWORD
		theUserNameTF.addTextListener(this);
		// Both fields share this listener; textValueChanged tells them apart by event source.
		theUserPasswordTF.addTextListener(this);


	} //- init()

	//========================================
	//	ItemEventHandler
	//========================================
	class ItemEventHandler implements ItemListener {

		//====================================
		//	itemStateChanged()
		//====================================
		public void itemStateChanged(java.awt.event.ItemEvent e) {
		}

	} //- class ItemEventHandler

	//========================================
	//	textValueChanged()
	//========================================
	public void textValueChanged(java.awt.event.TextEvent e) {

		// Copies the whole current text on each change, so theHarvestData always holds what the
		// field shows.
		if ( e.getSource() == theUserNameTF ) {
			theHarvestData.theUserName = theUserNameTF.getText();
		}
		else if ( e.getSource() == theUserPasswordTF ) {
			theHarvestData.thePassword = theUserPasswordTF.getText();
		}
	} //- textValueChanged()

	//========================================
	//	name()
	//========================================
	public final static String name() {

		return StringSet.getString("Harvest.Option");

	} //- name()

	//========================================
	//	setHostType()
	//========================================
	public final void setHostType(int HostType) {

		theHostType = HostType;

	} //- setHostType()

	//========================================
	//	refresh()
	//========================================
	public final void refresh(Object data) {

		// Keeps the reference rather than a copy, so later edits change the caller's object.
		theHarvestData = (HarvestData) data;
		theUserNameTF.setText(theHarvestData.theUserName);

		// A null password is shown as an empty field; the user name is set as given.
		if ( theHarvestData.thePassword != null ) {
			theUserPasswordTF.setText(theHarvestData.thePassword);
		}
		else {
			theUserPasswordTF.setText("");
		}
	}

	//========================================
	//	setFocus()
	//========================================
	public final void setFocus() {

		// selectAll lets typing replace the existing name.
		theUserNameTF.requestFocus();
		theUserNameTF.selectAll();
	} //- setFocus()


} //- class HarvestPanel
