/*
 * Builds a panel with a user name field and a masked password field, and keeps them in step with
 * an OESData object. init first reads a host type from the destination tree and then lays out the
 * two fields. refresh binds a data object and fills the fields from it. textValueChanged copies
 * each edit straight back into that same object. Because theOESData starts null, refresh must run
 * before the user can type.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class OESPanel extends Panel implements UpdatePanel, TextListener
{
	RestoreData theRestoreData;
	LabelPanel theBackupUserPanel;
	TextField  theUserNameTF;
	TextField  theUserPasswordTF;
	OESData theOESData = null;
	FormPanel theFormPanel;
	Vector   theTabSeq     = new Vector();

	/**
	 * Stays 0 unless init finds a host object while walking the destination tree.
	 */
	int theHostType=0;

	public OESPanel( RestoreData theRestoreData)
	{
		init(theRestoreData);
	}

	protected void init(RestoreData theRestoreData)
	{
		Debug.out(999, "OraclePanel::init() called");

		BrowserObject theNode;
		int           i;

		// walk up from the selected destination row to find the owning host
		for (i = theRestoreData.theDestinationViewPanel.theCurrentRow; i > 0; i--)
		{
			// Rows are read from the current row down to row 1, and the first host object met sets
			// the type; row 0 is never read.
			theNode = (BrowserObject)theRestoreData.theDestinationViewPanel.theTree.getRowValue(1, i, "rowUserObject");

			if (theNode instanceof BrowserHostObject)
			{
				setHostType(((BrowserHostObject)theNode).getHostType());
				break;
			}
		}
		// The host type is set from the parameter before this field is assigned, so the order of
		// these steps does not matter to setHostType.
		this.theRestoreData = theRestoreData;

		theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));

		Panel labelsPanel = new Panel();
		labelsPanel.setLayout(new PillarLayout(5));

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        theBackupUserPanel = new LabelPanel( StringSet.getString("OES.User.Info") );
        theBackupUserPanel.setLayout( gbl );
		theBackupUserPanel.setFont(RestoreData.theDialogFont);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0.0;

        gbc.gridwidth = 1;
		Label nameLabel = new Label(StringSet.getString("User.Name_"));
		nameLabel.setFont(RestoreData.theDialogFont);
		gbl.setConstraints(nameLabel, gbc);
        theBackupUserPanel.add(nameLabel);

        theUserNameTF  = new TextField("", 15);
		theUserNameTF.setFont(RestoreData.theDialogFont);
		gbc.weightx = 1;
        // REMAINDER ends the grid row at the name field, so the password label added next starts a
        // second row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theUserNameTF, gbc);
        theBackupUserPanel.add(theUserNameTF);
		theTabSeq.addElement(theUserNameTF);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0.0;


		Label pwLabel = new Label(StringSet.getString("User.Password_"));
		pwLabel.setFont(RestoreData.theDialogFont);
		gbl.setConstraints(pwLabel, gbc);
        theBackupUserPanel.add(pwLabel);

        theUserPasswordTF = new TextField("", 15);
		theUserPasswordTF.setFont(RestoreData.theDialogFont);
		// The echo character only masks what is shown; getText still returns the typed text, which
		// is what textValueChanged stores in thePassword.
		theUserPasswordTF.setEchoChar('*');
		gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theUserPasswordTF, gbc);
        theBackupUserPanel.add(theUserPasswordTF);
		theTabSeq.addElement(theUserPasswordTF);

		labelsPanel.add(theBackupUserPanel);

	 
		theFormPanel.add(labelsPanel);
		
		// Tab order follows the addElement calls: name first, then password.
		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new BorderLayout());
		add("Center",theFormPanel);
		// Listeners go on last; from here on every text change writes into theOESData, which
		// refresh must already have bound.
		theUserNameTF.addTextListener(this);
		theUserPasswordTF.addTextListener(this);
		new ItemEventHandler();
	}
	
	 public void textValueChanged(TextEvent event)
     {
             // The source is matched by identity, and the text goes into the object that refresh
             // bound, not a copy, so the caller sees each keystroke.
             if(event.getSource() == theUserNameTF)
             {
                     theOESData.theUserName = theUserNameTF.getText();
             }
             else if(event.getSource() == theUserPasswordTF)
             {
                     theOESData.thePassword = theUserPasswordTF.getText();
             }
     }
	
	 class ItemEventHandler implements ItemListener
	   {
		  
		    public void itemStateChanged(ItemEvent e)
		    {
		    	 
		    }
	   }

   public static final String name()
   {
      return StringSet.getString("OES.Option");
   }
   
   public final void setHostType(int theHostType)
   {
      this.theHostType=theHostType;
   }


   public final void refresh(Object theData)
   {
     
      // The argument is kept by reference with an unchecked cast, so an argument that is not an
      // OESData throws ClassCastException.
      theOESData = (OESData) theData;
      
      theUserNameTF.setText(theOESData.theUserName );
 
	  // A null password is shown as an empty field, and the stored value stays null until the user
	  // edits the field.
	  if (theOESData.thePassword != null)
	  {
		  theUserPasswordTF.setText( theOESData.thePassword );
	  } 
	  else
	  {
		  theUserPasswordTF.setText( "" );
	  }
      
   }

   public final void setFocus()
   {
	   theUserNameTF.requestFocus();
	   // Selecting all text after focusing lets the first keystroke replace the shown name.
	   theUserNameTF.selectAll();
   }

}
