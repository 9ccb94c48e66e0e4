/*
 * Shows a form with a user name field and a masked password field for Sybase restore options, and
 * writes edits directly into a bound SybaseData. refresh binds the data object and copies its
 * values into the fields. After that, each text change stores the new field text and sets isDirty.
 * theSybaseData is null until refresh runs, and textValueChanged writes through it, so refresh
 * must be called before the fields are edited.
 */
package cai.arcserve.restore;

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
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class SybasePanel extends Panel implements UpdatePanel, TextListener {

		RestoreData theRestoreData;
		SybaseData theSybaseData = null;
		TextField theUserNameTF;
		TextField theUserPasswordTF;
		FormPanel theFormPanel;
		/**
		 * Holds the fields in tab order and is handed to the form panel, so tabbing moves from
		 * user name to password.
		 */
		Vector theTabSeq = new Vector();
	
		public SybasePanel(RestoreData theRestoreData) {
			init(theRestoreData);
		}

		protected void init(RestoreData theRestoreData) {
			Debug.out(999, "SybasePanel::init() called");
			this.theRestoreData = theRestoreData;

			theFormPanel = new FormPanel();
			theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
		
			Panel userInfoPanel = new Panel();
			userInfoPanel.setLayout(new PillarLayout(10));
		
			GridBagLayout gbl = new GridBagLayout();
			GridBagConstraints gbc = new GridBagConstraints();
			
			LabelPanel theDBInfoLP = new LabelPanel(StringSet.getString("Sybase.DB.User.Info"));
			theDBInfoLP.setLayout(gbl);
			theDBInfoLP.setFont(RestoreData.theDialogFont);
		
			// Each label and field share a row: the label takes one cell and the field, with
			// REMAINDER, ends the row. This puts each pair on its own line, anchored left and not
			// stretched.
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridheight = 1;
			gbc.weightx = 1.0;
			gbc.weighty = 0;
		
			gbc.gridwidth = 1;
			Label userNameLbl = new Label(StringSet.getString("User.Name_"));
			userNameLbl.setFont(RestoreData.theDialogFont);
			gbl.setConstraints(userNameLbl, gbc);
			theDBInfoLP.add(userNameLbl);
		
			theUserNameTF = new TextField("", 15);
			theUserNameTF.setFont(RestoreData.theDialogFont);
			theUserNameTF.addTextListener(this);
			gbc.weightx = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(theUserNameTF, gbc);
			theDBInfoLP.add(theUserNameTF);
			theTabSeq.addElement(theUserNameTF);
			
			// Constraints are reset for the password row; this label gets weightx 0, while the
			// user name label had 1.0.
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.weightx = 0.0;
			gbc.weighty = 0;
		
			Label userPasswordLbl = new Label(StringSet.getString("User.Password_"));
			userPasswordLbl.setFont(RestoreData.theDialogFont);
			gbl.setConstraints(userPasswordLbl, gbc);
			theDBInfoLP.add(userPasswordLbl);

			theUserPasswordTF = new TextField("",15);
			theUserPasswordTF.setFont(RestoreData.theDialogFont);
			theUserPasswordTF.addTextListener(this);
			// Masks the password with asterisks; getText still returns the real text, which is
			// what reaches the data.
			theUserPasswordTF.setEchoChar('*');
			gbc.weightx = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(theUserPasswordTF, gbc);
			theDBInfoLP.add(theUserPasswordTF);
			theTabSeq.addElement(theUserPasswordTF);

			userInfoPanel.add(theDBInfoLP);

			theFormPanel.add(userInfoPanel);
			theFormPanel.setTabSequence(theTabSeq);
			setLayout(new BorderLayout());
			add("Center", theFormPanel);
			Debug.out(999, "SybasePanel::init() finished");
		}
	
		/**
		 * Each change in either field overwrites the matching value and marks the data dirty, so
		 * the bound data tracks the field text.
		 */
		public void textValueChanged(TextEvent te) {
			if (te.getSource() == theUserNameTF) {
				theSybaseData.theDBUserName = theUserNameTF.getText();
				theSybaseData.isDirty = true;
			}
			else if (te.getSource() == theUserPasswordTF) {
				theSybaseData.theDBPassword = theUserPasswordTF.getText();
				theSybaseData.isDirty = true;
			}
		}
		
		/**
		 * Localized title for this option panel, read from the string set.
		 */
		public static final String name() {
			return StringSet.getString("Sybase.Option");
		}

		/**
		 * Binds the data, loads its user name and password into the text fields and clears the
		 * dirty flag.
		 */
		public final void refresh(Object data) {
			theSybaseData = (SybaseData)data;
			theUserNameTF.setText(theSybaseData.theDBUserName);
			theUserPasswordTF.setText(theSybaseData.theDBPassword);
			theSybaseData.isDirty = false;
		}

		public final void setFocus() {
		}
}
