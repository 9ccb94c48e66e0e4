/*
 * Builds a security form: a user name field and a masked password field, laid out as label-field
 * rows and pinned to the top of the panel. refresh binds a HostSecurityData and copies its name
 * and password into the fields. Text listeners then write each edit back into that same object, so
 * refresh must come before any edit. Tab order comes from theTabSeq, name first.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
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
    public static final int CENTER     = 0;
    public static final int UPPER_LEFT = 1;
    
    RestoreData theRestoreData;
    HostSecurityData theHostSecurityData;
    
    TextField theUserNameTF;
    TextField theUserPasswordTF;

    FormPanel theFormPanel;     // the panel that contains option information
    Vector theTabSeq = new Vector();
    
    public HostSecurityPanel( RestoreData data )
    {
        super();
        init(data);
    }

    private void init(RestoreData data)
    {    
        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        Debug.out( 999, "HostSecurityPanel::init() called" );

        theRestoreData = data;   
           
        setLayout(new BorderLayout());

        //
        //  create the form panel
        //
        theFormPanel =  new FormPanel();     
        theFormPanel.setLayout(gbl);

        //
        //  create label panel
        //
        gbc .fill       = GridBagConstraints.NONE;
        gbc .anchor     = GridBagConstraints.WEST;

        // A label with gridwidth 1, followed by a field with gridwidth 0 (REMAINDER), gives one
        // label-field pair per row.
        gbc .gridwidth  = 1;        
        gbc .gridheight = 1;      
        gbc .weightx    = 0.0; 
        gbc .weighty    = 0.0;
        
        Label userLabel = new Label (StringSet.getString("User.Name_"));
        userLabel.setFont(RestoreData.theDialogFont);
        gbl .setConstraints       (userLabel, gbc);
        theFormPanel.add   (userLabel);

        //
        //  user name
        //        
        theUserNameTF = new TextField("", 15);
        theUserNameTF.setFont(RestoreData.theDialogFont);
        gbc.weightx    = 1.0; 
        gbc.gridwidth  = 0;
        gbl.setConstraints       (theUserNameTF, gbc);
        theFormPanel.add  (theUserNameTF);
        theUserNameTF.addTextListener(this);  
        theTabSeq.addElement(theUserNameTF);    
  
        

        //
        //  create label panel
        //
        gbc .fill       = GridBagConstraints.NONE;
        gbc .anchor     = GridBagConstraints.WEST;
        gbc .gridwidth  = 1;        
        gbc .gridheight = 1;      
        gbc .weightx    = 0.0; 
        gbc .weighty    = 0.0;  

        Label password = new Label (StringSet.getString("User.Password_...."));
        password.setFont(RestoreData.theDialogFont);
        gbl     .setConstraints     (password, gbc );
        theFormPanel.add   (password);

        //
        //  field: user password
        //
        theUserPasswordTF = new TextField("", 15);
        theUserPasswordTF.setFont(RestoreData.theDialogFont);
        // Masks the typed password with '*'.
        theUserPasswordTF.setEchoChar('*');    
        gbc.weightx    = 1.0; 
        gbc.gridwidth  = 0;
        gbl.setConstraints (theUserPasswordTF, gbc);
        theUserPasswordTF.addTextListener(this);
        theFormPanel.add  (theUserPasswordTF);  

        theTabSeq.addElement(theUserPasswordTF);    

        // Passes the name-then-password order to the form.
        theFormPanel.setTabSequence(theTabSeq);

  
        
        // North keeps the form at its preferred height at the top instead of stretching it down
        // the panel.
        add("North", theFormPanel);
        // A focus request succeeds only once the field is displayable and showing, so setFocus
        // makes the same request for a later call.
        theUserNameTF.requestFocus();

        Debug.out( 999, "HostSecurityPanel::init() finished" );
    }  
    

    /**
     * Gives a fixed 10-pixel margin on every side. A new Insets object is returned on each call.
     */
    public final Insets getInsets()
    {
        return new Insets(10, 10, 10,10);
    }
    
    
    /**
     * Writes through theHostSecurityData, which is null until refresh runs.
     */
    public void textValueChanged(TextEvent m)
    {   
        if (m.getSource() == theUserNameTF)
        {
            theHostSecurityData.theUserName = theUserNameTF.getText();    
        }
        else if (m.getSource() == theUserPasswordTF)
        {
            theHostSecurityData.theUserPassword = theUserPasswordTF.getText();    
        }              
    }    
    

    
    public static final String name()
    {
        return StringSet.getString("Security");
    }    

    /**
     * The cast requires a HostSecurityData. Later edits go to the object bound here, replacing any
     * earlier one.
     */
    public final void refresh(Object data)
    {

        theHostSecurityData = (HostSecurityData)data;        
        
        theUserNameTF.setText(theHostSecurityData.theUserName);  
        theUserPasswordTF.setText(theHostSecurityData.theUserPassword);            
    }    
    
    public final void setFocus()
    {
        theUserNameTF.requestFocus();
    }      
    

    
    
}
