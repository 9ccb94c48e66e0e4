/*
 * Shows a bordered user-name field and a masked password field for Exchange document options and
 * mirrors every keystroke into an ExchangeDocData object. init builds the fields once and listens
 * to both. refresh binds a data object, clears its dirty flag and loads its values into the
 * fields. textValueChanged then writes each edit back and marks the data dirty, so refresh must
 * come before any typing.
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

/** This is the class to implement the panel for Exchange Document option to set the user name and password. */
public class ExchangeDocPanel extends Panel implements UpdatePanel, TextListener {
    RestoreData       theRestoreData;
    /**
     * Null until refresh binds one; both the text handler and refresh write into it.
     */
    ExchangeDocData  theExchangeDocData        =  null;
    Vector            theTabSeq                =  new Vector();

    private TextField theUserNameTF;
    private TextField theUserPasswordTF;
    FormPanel         theFormPanel;

    /** construction methods **/
    public ExchangeDocPanel( RestoreData data){
        init( data );
    }
    /**
     * Lays out a two-row grid in the labelled panel: each label takes one cell and each field ends
     * its row with GridBagConstraints.REMAINDER. The same constraints object is reused, and
     * setConstraints stores a copy, so changing c after a call leaves that component's constraints
     * unchanged.
     */
    protected void init( RestoreData data ){
            
        Debug.out( 999, "ExchangeDocPanel::init() called");
        
        this.theRestoreData		= data;
        
        /** create the form panel **/
        theFormPanel			= new FormPanel();
        theFormPanel.setLayout( new AnchorLayout( 2,  new Insets(10, 10, 10, 10)));

        /** pillar panel for password editing fields **/
        Panel passwd_pp = new Panel();
        passwd_pp.setLayout( new PillarLayout( 10 ));

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        /** user info editing panel **/
        LabelPanel lbl_panel = new LabelPanel( StringSet.getString("Exchange.User.Info") );	// !CAN_I18N
        lbl_panel.setLayout( gb );
        lbl_panel.setFont( RestoreData.theDialogFont );
    
        c.fill          = GridBagConstraints.NONE;
        c.anchor        = GridBagConstraints.WEST;
        c.gridheight    = 1;
        c.weightx       = 1.0;
        c.weighty       = 0.0;
        c.gridwidth     = 1;
      //add user name field;
        Label ll = new Label( StringSet.getString("User.Name_") ); // !CAN_I18N
        ll.setFont( RestoreData.theDialogFont );
        gb.setConstraints(ll, c);
        lbl_panel.add( ll );
        theUserNameTF = new TextField("", 15);
        theUserNameTF.setFont( RestoreData.theDialogFont );
        theUserNameTF.addTextListener( this );
        c.weightx =  1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(theUserNameTF, c);
        lbl_panel.add(theUserNameTF);
        theTabSeq.addElement(theUserNameTF);
        
        // The constraints are reset so the password label starts its row at weightx 0.0 with a
        // one-cell width, instead of inheriting the name field's REMAINDER width.
        c.fill          = GridBagConstraints.NONE;
        c.anchor        = GridBagConstraints.WEST;
        c.gridwidth     = 1;
        c.gridheight    = 1;
        c.weightx       = 0.0;
        c.weighty       = 0.0;
      //add user password field;
        ll = new Label( StringSet.getString("User.Password_"));
        ll.setFont( RestoreData.theDialogFont );
        gb.setConstraints(ll, c);
        lbl_panel.add( ll );
        theUserPasswordTF	= new TextField("", 15);
        theUserPasswordTF.setFont( RestoreData.theDialogFont );
        theUserPasswordTF.addTextListener( this );
        // The echo character only masks the display; getText still returns the plain text that
        // textValueChanged stores.
        theUserPasswordTF.setEchoChar('*');
        c.weightx           = 1.0;
        c.gridwidth         = GridBagConstraints.REMAINDER;
        gb.setConstraints(theUserPasswordTF, c);
        lbl_panel.add(theUserPasswordTF);
        theTabSeq.addElement(theUserPasswordTF);
        passwd_pp.add(lbl_panel);
    
        /** add the option */
	    theFormPanel.add( passwd_pp );
	    theFormPanel.setTabSequence( theTabSeq );
        
        setLayout( new BorderLayout() );
        add( BorderLayout.CENTER, theFormPanel );

        Debug.out( 999, "ExchangeDocPanel::init() finished");

    }
    /**
     * Each keystroke in either field replaces the matching string in the bound data and sets
     * isDirty, so the flag records any edit made since the last refresh.
     */
    public void textValueChanged( TextEvent e ){
    	if( e.getSource() == theUserNameTF){
    		theExchangeDocData.setUserName( theUserNameTF.getText() );
    		theExchangeDocData.isDirty		= true;
    	}
    	else if( e.getSource()== theUserPasswordTF){
    		theExchangeDocData.setPassword( theUserPasswordTF.getText() );
    		theExchangeDocData.isDirty	= true;
    	}
    }
    public static final	String	name()
    {
	    return StringSet.getString("Exchange.Options");	// !CAN_I18N!
    }
    /**
     * isDirty is cleared before the fields are filled, so a freshly bound data object starts out
     * clean.
     */
    public final void refresh( Object object_data ){

		theExchangeDocData		        = (ExchangeDocData)object_data;
		theExchangeDocData.isDirty		= false;
		theUserNameTF.setText( theExchangeDocData.getUserName() );
		theUserPasswordTF.setText( theExchangeDocData.getPassword() );
            
		return;
    }
    /**
     * Returns without moving focus.
     */
    public void setFocus(){
		return;

    }
}
