/*
 * Shows a user-name and password form and copies what the user types into the HostSecurityData
 * object most recently passed to refresh. init builds both text fields inside a FormPanel and
 * registers this panel as their text listener. refresh binds a data object and fills the fields,
 * and textValueChanged writes edits back. refresh must be called before the first text event,
 * because textValueChanged writes straight into the bound object. destroy detaches the listeners,
 * empties the form and drops every reference.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class HostSecurityPanel extends Panel
    implements UpdatePanel, TextListener
{
    public static final int CENTER		= 0;
    public static final int UPPER_LEFT	= 1;

    BackupData		        theBackupData;
    HostSecurityData		theHostSecurityData;

    TextField				theUserNameTF;
    TextField				theUserPasswordTF;

    FormPanel			    theFormPanel;

    /**
     * Focus order for the form, user name first and then password; init hands it to the FormPanel.
     */
    Vector			        theTabSeq = new Vector();

    public HostSecurityPanel(BackupData data)
    {
	    super();
	    init(data);
    }

    protected void init(BackupData data)
    {
		MyGridBagLayout		layout = new MyGridBagLayout();
		GridBagConstraints	gbc = new GridBagConstraints();

        Debug.out(999, "HostSecurityPanel::init() called");

		theBackupData = data;

		setLayout(new AnchorLayout(2,
					   new Insets(10,10,10,10)));

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(layout);

        /* Row 1 */
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;

		Label lbl = new Label(StringSet.getString("User.Name_"));
		lbl.setFont(BackupData.theDialogFont);
		layout.setConstraints(lbl, gbc);
		theFormPanel.add(lbl);

		theUserNameTF = new TextField("", 15);
		theUserNameTF.setFont(BackupData.theDialogFont);
		// The label keeps weightx 0 and width 1 so it stays at its natural size, while the field
		// takes weightx 1 and REMAINDER so it absorbs the extra width and ends the row.
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(theUserNameTF, gbc);
		theFormPanel.add(theUserNameTF);
		theTabSeq.addElement(theUserNameTF);
		
        /* Row 2 */
		lbl = new Label(StringSet.getString("User.Password_"));
		lbl.setFont(BackupData.theDialogFont);
		// The user-name field left gridwidth at REMAINDER and weightx at 1.0, so both are reset
		// here; otherwise the password label would take a whole row to itself.
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		layout.setConstraints(lbl, gbc);
		theFormPanel.add(lbl);

		theUserPasswordTF = new TextField("", 15);
		theUserPasswordTF.setFont(BackupData.theDialogFont);
		// The echo character only hides what is drawn, and getText still returns the typed text,
		// which is what textValueChanged stores.
		theUserPasswordTF.setEchoChar('*');
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(theUserPasswordTF, gbc);
		theFormPanel.add(theUserPasswordTF);
		theTabSeq.addElement(theUserPasswordTF);

		theFormPanel.setTabSequence(theTabSeq);

		add(theFormPanel);

		// Listeners go on only after both fields exist, but theHostSecurityData stays null until
		// refresh binds it.
		theUserNameTF.addTextListener(this);
		theUserPasswordTF.addTextListener(this);

        Debug.out(999, "HostSecurityPanel::init() finished");
    }

    public void textValueChanged(TextEvent event)
    {
		// Each branch copies both fields, so an edit in either one leaves the data matching the
		// whole form. The password is copied only when the trimmed field differs from the text
		// refresh puts in for a stored password, so that display text never replaces the stored
		// value.
		if (event.getSource() == theUserNameTF) {
			theHostSecurityData.theUserName = theUserNameTF.getText();
			if (!theUserPasswordTF.getText().trim().
			    equals("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"))
			{
			    theHostSecurityData.theUserPassword = theUserPasswordTF.
				getText();
			}
		}
		else if (event.getSource() == theUserPasswordTF) {
			theHostSecurityData.theUserName = theUserNameTF.getText();
			if (!theUserPasswordTF.getText().trim().
			    equals("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"))
			{
			    theHostSecurityData.theUserPassword = theUserPasswordTF.
				getText();
			}
		}
    }

    public final static String name()
    {
		return(StringSet.getString("Security"));
    }

    public void refresh(Object o)
    {
		TextListener[]	listeners;

		theHostSecurityData = (HostSecurityData)o;

		// The user-name listeners are detached while setText runs so that filling the field from
		// the data does not fire textValueChanged back into it; the same listeners are re-attached
		// afterwards.
		listeners = theUserNameTF.getTextListeners();
		if (listeners != null) {
			for (int i = 0; i < listeners.length; i++) {
				theUserNameTF.removeTextListener(listeners[i]);
			}
		}

		theUserNameTF.setText(theHostSecurityData.theUserName);

		// A stored password shows the placeholder instead of the real value, unless the field
		// already holds that password. A filled field over an empty stored password is cleared.
		// Otherwise the field is left as it is.
		if (!theUserPasswordTF.getText().equals(theHostSecurityData.theUserPassword) &&
		    !theHostSecurityData.theUserPassword.trim().equals(""))
		{
		    // Example: the stored password is abc and the field is empty, so the field gets this
		    // text; the resulting event skips the password copy, and abc stays stored.
		    theUserPasswordTF.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		}
		else if (!theUserPasswordTF.getText().trim().equals("") &&
			 theHostSecurityData.theUserPassword.trim().equals(""))
		{
		    theUserPasswordTF.setText("");
		}

		if (listeners != null) {
			for (int i = 0; i < listeners.length; i++) {
				theUserNameTF.addTextListener(listeners[i]);
			}
		}
    }

    public void setFocus()
    {
	Debug.out(888, "HostSecurityPanel::setFocus() called.");
    }

    public void destroy()
    {
	// Each reference is null-checked, so a second call finds them already gone and only runs
	// removeAll.
	Debug.out(1073741824, getClass().getName() + " destory(): Called");
	theBackupData = null;
	theHostSecurityData = null;
	if (theUserNameTF != null) {
	    theUserNameTF.removeTextListener(this);
	    theUserNameTF = null;
	}
	if (theUserPasswordTF != null) {
	    theUserPasswordTF.removeTextListener(this);
	    theUserPasswordTF = null;
	}
	if (theFormPanel != null) {
	    theFormPanel.removeAll();
	    theFormPanel = null;
	}
	if (theTabSeq != null) {
	    theTabSeq.clear();
	    theTabSeq = null;
	}

	removeAll();
    }
}
