/*
 * Builds the Harvest user form for restore options, with a user name field and a masked password
 * field inside a labelled group. On construction it walks the destination tree upward from the
 * current row and records the host type of the owning host. refresh binds a HarvestData and fills
 * the fields from it. After that, each text change in either field is written straight into the
 * bound object. theHarvestData starts null, so refresh must run before any edit.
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

public class HarvestPanel extends Panel
    implements UpdatePanel, TextListener
{

    /**
     * Null until refresh binds it. Text events update this object in place.
     */
    HarvestData theHarvestData = null;
    RestoreData theRestoreData;
    FormPanel theFormPanel;     // the panel that contains option information
    //    First level data panel
    LabelPanel theRestoreUserPanel;
    //    Second level data panel
    TextField theUserNameTF;
    TextField theUserPasswordTF;

    /**
     * Sets the FormPanel tab order: name field, then password field.
     */
    Vector theTabSeq = new Vector();
    /**
     * Host type of the nearest BrowserHostObject found at or above the current row. It stays 0 if
     * none is found.
     */
    int theHostType = 0;

            
    public HarvestPanel( RestoreData data )
    {
        super();
        init(data);
    }


    protected void init(RestoreData data)
    {
        Debug.out( 999, "OraclePanel::init() called" );

        // The loop checks rows from the current one down to 1. Row 0 is never inspected, so a
        // current row of 0 skips the search entirely.
        int rowNum = data.theDestinationViewPanel.theCurrentRow;
        BrowserObject bo;
  
        // walk up from the current row to find the owning host
        while(rowNum > 0)
        {
            // Reads the row's user object at column 1. The cast throws unless that object is null
            // or a BrowserObject.
            bo = (BrowserObject)data.theDestinationViewPanel.
                theTree.getRowValue(1,rowNum, "rowUserObject");
            if(bo instanceof BrowserHostObject)
            {
               setHostType(((BrowserHostObject)(bo)).getHostType());
               // Stops at the first host met while walking up, so the nearest host wins.
               break;
            }
            rowNum --;
        }

        theRestoreData = data;

        //
        //  create our content panel
        //
        theFormPanel =  new FormPanel();
        theFormPanel.setLayout(
                    new AnchorLayout(2,
                                     new Insets(10, 10, 10, 10)));

        //
        // 1st level panel
        //
        Panel gridBagPanel = new Panel();
        GridBagLayout gbl;
        GridBagConstraints gbc;

        gridBagPanel.setLayout(new PillarLayout(5));
        

        //
        //  create group panel
        //
        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();

        theRestoreUserPanel = new LabelPanel(StringSet.getString("Harvest.User.Info"));
        theRestoreUserPanel.setLayout(gbl);
        theRestoreUserPanel.setFont(RestoreData.theDialogFont);

        //
        //  create label panel
        //
        gbc .fill       = GridBagConstraints.NONE;
        gbc .anchor     = GridBagConstraints.WEST;
        gbc .gridheight = 1;    
        gbc .weightx    = 1.0; 
        gbc .weighty    = 0.0;  
        gbc .gridwidth  = 1;
        Label userLabel = new Label (StringSet.getString("User.Name_"));
        userLabel.setFont(RestoreData.theDialogFont);
        gbl .setConstraints       (userLabel, gbc);
        theRestoreUserPanel.add   (userLabel);

        //
        //  user name   
        //
        theUserNameTF = new TextField("", 15);
        theUserNameTF.setFont(RestoreData.theDialogFont);
        gbc.weightx    = 1.0; 
        // 0 is GridBagConstraints.REMAINDER, so the name field ends its row and the password label
        // starts the next one.
        gbc.gridwidth  = 0;
        gbl.setConstraints       (theUserNameTF, gbc);
        theRestoreUserPanel.add  (theUserNameTF);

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
        Label password = new Label (StringSet.getString("User.Password_"));
        password.setFont(RestoreData.theDialogFont);
        gbl     .setConstraints     (password, gbc );
        theRestoreUserPanel.add   (password);
        
        //
        //  user password
        //
        theUserPasswordTF = new TextField("", 15);
        theUserPasswordTF.setFont(RestoreData.theDialogFont);
        // Masks the typed password with '*'.
        theUserPasswordTF.setEchoChar('*');
        gbc.weightx    = 1.0; 
        gbc.gridwidth  = 0;
        gbl     .setConstraints    (theUserPasswordTF, gbc);
        theRestoreUserPanel.add  (theUserPasswordTF);
        
        theTabSeq.addElement(theUserPasswordTF);  

        gbc .fill       = GridBagConstraints.NONE;
        gbc .anchor     = GridBagConstraints.WEST;

        gbc .gridheight = 1;      
        gbc .weightx    = 1.0; 
        gbc .weighty    = 0.0;
        gbc .gridwidth  = 0;

        gridBagPanel.add(theRestoreUserPanel);

        theFormPanel.add(gridBagPanel);
        
        // Hands the name-then-password order collected in theTabSeq to the form.
        theFormPanel.setTabSequence(theTabSeq);
        
       
        setLayout(new BorderLayout());
        add("Center", theFormPanel);

        theUserNameTF.addTextListener(this);
        theUserPasswordTF.addTextListener(this);
    } // End init()

    /**
     * Writes through theHarvestData, so it requires refresh to have bound an object first.
     */
    public void textValueChanged( TextEvent event )
    {
        if (event.getSource() == theUserNameTF)
        {
            theHarvestData.theUserName = theUserNameTF.getText();
        }
        else if (event.getSource() == theUserPasswordTF)
        {
            theHarvestData.thePassword = theUserPasswordTF.getText();
        }
    }

    class ItemEventHandler implements ItemListener
    {
        public void itemStateChanged( ItemEvent e )
        {
        } // eof itemStateChanged()
    }


    /**
     * Tab title, looked up through StringSet.
     */
    public static final String name()
    {
        return StringSet.getString("Harvest.Option");
    }

    public final void setHostType(int nodeType)
    {
       theHostType = nodeType;
    }

    /**
     * The cast requires a HarvestData. A null password is shown as an empty field.
     */
    public final void refresh(Object data)
    {
        theHarvestData = (HarvestData)data;
        theUserNameTF.setText(theHarvestData.theUserName);
        if( theHarvestData.thePassword != null )
        {
            theUserPasswordTF.setText(theHarvestData.thePassword);
        }
        else
        {
            theUserPasswordTF.setText("");
        }

    }

    /**
     * Puts the cursor in the name field and selects its text, so typing replaces it.
     */
    public final void setFocus()
    {
        theUserNameTF.requestFocus();
        theUserNameTF.selectAll();
    }

}
