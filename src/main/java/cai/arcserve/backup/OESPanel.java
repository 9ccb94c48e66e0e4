/*
 * Builds an AWT option panel where the user enters a user name and password and sets two checkbox
 * options, and mirrors every edit straight into an OESData object. The constructor first walks up
 * the source view tree to record the host type of the selected row, then lays out the controls.
 * refresh binds the panel to a data object and loads its values into the widgets. The text and
 * item listeners write into that bound object, so refresh must run before the user can edit
 * anything.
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
import java.awt.Checkbox;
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

public class OESPanel extends Panel implements UpdatePanel, TextListener
{
	BackupData theBackupData;

	LabelPanel theBackupUserPanel;
	TextField theUserNameTF;
	TextField theUserPasswordTF;
	Checkbox DeCompressFileCB = null;
	Checkbox ShowUseArchiveBit = null;

	/**
	 * The object being edited; it stays null until refresh binds one, and both listeners
	 * dereference it without a check.
	 */
	OESData theOESData = null;
	FormPanel theFormPanel;
	/**
	 * Focus order handed to the FormPanel, in the order added: user name, password, decompress
	 * checkbox, archive-bit checkbox.
	 */
	Vector theTabSeq = new Vector();
	
	/**
	 * Host type found by the tree walk in init; stays 0 when no host row is found.
	 */
	int theHostType = 0;

	public OESPanel (BackupData aBackupData)
	{
		super ();

		init (aBackupData);
	}


	/**
	 * Finds the host type, then builds a user-info group and stacks it with the two checkboxes on
	 * a pillar-layout panel placed in the centre.
	 */
	protected void init (BackupData aBackupData)
	{
		Debug.out (999, "OraclePanel::init() called");
	
		// walk up the tree to find the host of the selected row
		int i = aBackupData.theSourceViewPanel.theCurrentRow;
		// Steps up from the current row and stops at the first host object. Row 0 is never
		// checked. For example, with the current row 5 and the host at row 2, rows 5, 4, 3 and 2
		// are read and the loop breaks at 2. A current row of 0 or less skips the loop entirely.
		while (i > 0)
		{
			BrowserObject hostBrowserObject = (BrowserObject) aBackupData.theSourceViewPanel.theTree.getRowValue(1,i,"rowUserObject");
			if (hostBrowserObject instanceof BrowserHostObject)
			{
				setHostType(((BrowserHostObject)hostBrowserObject).getHostType());
				break;
			}
			i--;
		}

		theBackupData = aBackupData;
		
		theFormPanel = new FormPanel ();
		theFormPanel.setLayout (new AnchorLayout (2, new Insets (10,10,10,10)));

		Panel pillarPanel = new Panel ();		
		pillarPanel.setLayout (new PillarLayout (5));
		
		GridBagLayout gridBagLayout = new GridBagLayout ();
		GridBagConstraints constraints = new GridBagConstraints ();

		// User panel
		theBackupUserPanel = new LabelPanel (StringSet.getString("OES.User.Info"));
		theBackupUserPanel.setLayout (gridBagLayout);
		theBackupUserPanel.setFont (BackupData.theDialogFont);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;                    /* use as much horizontal space as possible */                         
		constraints.weighty = 0.0;
		
		constraints.gridwidth = 1;
		Label dummy1 = new Label (StringSet.getString("User.Name_"));
		dummy1.setFont (BackupData.theDialogFont);
		gridBagLayout.setConstraints (dummy1, constraints);    	
		theBackupUserPanel.add (dummy1);

		theUserNameTF = new TextField ("", 15);
		theUserNameTF.setFont (BackupData.theDialogFont);
		// REMAINDER ends the grid row after the field, so the password label starts on a new row.
		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLayout.setConstraints (theUserNameTF, constraints);    	
		theBackupUserPanel.add (theUserNameTF);    	
		theTabSeq.addElement (theUserNameTF);
		
		// One constraints object is reused for every component, so the fields are reset here to
		// keep the REMAINDER width set for the user-name field from carrying over to the password
		// label.
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		Label dummy9 = new Label (StringSet.getString("User.Password_"));
		dummy9.setFont (BackupData.theDialogFont);
		gridBagLayout.setConstraints (dummy9, constraints);
		theBackupUserPanel.add (dummy9);
		theUserPasswordTF = new TextField ("", 15);
		theUserPasswordTF.setFont(BackupData.theDialogFont);
		theUserPasswordTF.setEchoChar ('*');
		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLayout.setConstraints (theUserPasswordTF, constraints);
		theBackupUserPanel.add (theUserPasswordTF);
		theTabSeq.addElement (theUserPasswordTF);
		
		DeCompressFileCB = new Checkbox (StringSet.getString("DECOMPRESSFILES"));
		DeCompressFileCB.setFont(BackupData.theDialogFont);
		gridBagLayout.setConstraints(DeCompressFileCB, constraints);
		theTabSeq.addElement(DeCompressFileCB);
		
		ShowUseArchiveBit = new Checkbox (StringSet.getString("ShowUseArchiveBit"));
		ShowUseArchiveBit.setFont(BackupData.theDialogFont);
		gridBagLayout.setConstraints(ShowUseArchiveBit, constraints);
		theTabSeq.addElement(ShowUseArchiveBit);

		// The checkboxes go into the pillar panel below the user group, not into the grid-bag
		// panel.
		pillarPanel.add (theBackupUserPanel);
		pillarPanel.add(DeCompressFileCB);
		pillarPanel.add(ShowUseArchiveBit);
		
		theFormPanel.add (pillarPanel);
		
		theFormPanel.setTabSequence (theTabSeq);

		setLayout (new BorderLayout ());
		add ("Center", theFormPanel);

		theUserNameTF.addTextListener (this);
		theUserPasswordTF.addTextListener (this);

		OESPanel.ItemEventHandler iHandler = new OESPanel.ItemEventHandler ();
		DeCompressFileCB.addItemListener(iHandler);
		ShowUseArchiveBit.addItemListener(iHandler);
		
	}



	/**
	 * Copies the full text of whichever field changed into the matching OESData field on every
	 * keystroke; events from other sources are ignored.
	 */
	public void textValueChanged (TextEvent e)
	{
		if (e.getSource () == theUserNameTF)
		{
			theOESData.theUserName = theUserNameTF.getText ();
		}

		else if (e.getSource () == theUserPasswordTF)
		{
			theOESData.thePassword = theUserPasswordTF.getText ();
		}

	}


	public static final String name ()
	{
		return StringSet.getString("OES.Option");
	}

	public final void setHostType(int hostType)
	{
		theHostType = hostType;
	}

	/**
	 * The argument must be an OESData, or the cast throws ClassCastException. A null password is
	 * shown as an empty field, while the user name is passed to setText as it is.
	 */
	public final void refresh (Object obj)
	{
		theOESData = (OESData)obj;
		
		theUserNameTF.setText (theOESData.theUserName);
		if (theOESData.thePassword!= null)
		{
			theUserPasswordTF.setText (theOESData.thePassword);
		}
		else
		{
			theUserPasswordTF.setText ("");
		}
		
		DeCompressFileCB.setState(theOESData.isDeCompressFile);
		ShowUseArchiveBit.setState(theOESData.isShowUseArchiveBit);
		
	}



	/**
	 * Selecting the existing text lets the user's first keystroke replace the shown user name.
	 */
	public final void setFocus ()
	{
		theUserNameTF.requestFocus ();
		theUserNameTF.selectAll ();
	}


	/**
	 * An inner class, so it can reach the enclosing panel's checkboxes and its bound OESData; each
	 * toggle copies that checkbox's state into its flag.
	 */
	class ItemEventHandler implements ItemListener
	{
		public void itemStateChanged (ItemEvent e)
		{
			if (e.getSource () == DeCompressFileCB)
			{
				theOESData.isDeCompressFile = DeCompressFileCB.getState();
			}
			else if (e.getSource () == ShowUseArchiveBit)
			{
				theOESData.isShowUseArchiveBit = ShowUseArchiveBit.getState();
			}
		}
	}



}
