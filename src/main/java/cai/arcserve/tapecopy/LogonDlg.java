/*
 * Modal AWT login dialog for one host that shows the domain name from the discovery service and
 * checks the typed credentials against the iauth service. The constructor builds the form, then
 * calls LoadInfo to open a ClientComm to port 6072. It then shows itself, which blocks until the
 * dialog is hidden because it is modal, and afterwards id tells whether validation succeeded. OK
 * validates, while Cancel and the close button hide the dialog.
 */
package cai.arcserve.tapecopy;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;

public class LogonDlg extends Dialog implements ActionListener,FocusListener 
                                                
{
    /**
     * True only after validateUser accepted the typed credentials; the caller reads it once the
     * modal constructor returns.
     */
    boolean                 id = false;
    JFrame                  m_ParentFrame = null;
    HelpDir                 m_theMainHelpDir = null;
    private SessionComm             theAuthSessComm;
    private ClientComm              theClientComm;
   
    // A handle on the discovery service for the domain we are handling

   
   public                   Discovery m_discovery = null;

    /**
     * Set by LoadInfo only when discovery setup succeeded; otherwise it stays null.
     */
    String                  domainName  = null;
    
    FormPanel               theBasePanel;
    Label                   theLabel;
    ThreeDLabel             the3DLabel;
    Font                    theDialogFont;
    /**
     * Components in tab order (user name, password, OK, Cancel, Help), handed to the base panel.
     */
    Vector                  theTabSeq;
    Panel                   theInfoPanel;
    Panel                   theButtonPanel;
    Panel                   theSouthPanel;
    FixedSizeLayout         theFixedSizeLayout;

    TextField               tfUserName;
    TextField               tfPassword;
    Button                  btnOK;
    Button                  btnCancel;
    Button                  btnHelp;
     public StringManager   m_stringManager;

    LogonDlg( JFrame parentFrame, String hostname, HelpDir helpdir, StringManager sM )
    {
        // The last argument makes the dialog modal, which the blocking show at the end of the
        // constructor relies on.
        super( parentFrame,sM.getString("IDS_LOGIN_TITLE") , true );

	theDialogFont   = GlobalSetting.getFont();
	theTabSeq       = new Vector();
	m_ParentFrame   = parentFrame;
	m_theMainHelpDir = helpdir;
	m_stringManager = sM;

        new Label();
	new TextField();

	theBasePanel = new FormPanel();
	theBasePanel.setLayout( new BorderLayout() );

	GridBagLayout       gridbag     = new GridBagLayout();
	// One constraints object serves every cell; GridBagLayout copies it in setConstraints, so each
	// value must be reset before the next cell, as the assignments below do.
	GridBagConstraints  constraints = new GridBagConstraints();

	this.setFont( new java.awt.Font("Helvetica", 0, 14) );
	this.setLayout( gridbag );

	{   // Info panel
	    theInfoPanel = new Panel();
	    theInfoPanel.setLayout( gridbag );
	
	    constraints.fill    = GridBagConstraints.BOTH;
	    constraints.anchor  = GridBagConstraints.WEST;
	    constraints.weightx = 1;
	    constraints.weightx = 0;
	    // Each row is a label with gridwidth 1 and then a value with gridwidth REMAINDER, which
	    // ends the row; weightx 1 on the value lets only that column widen.
	    constraints.gridwidth   = 1;
	    constraints.insets      = new Insets(15, 0, 0, 0);
	    theLabel=new Label( m_stringManager.getString("IDS_LOGON_LABLE_DOMAINNAME"), Label.LEFT);
	    theLabel.setFont(  theDialogFont  );
	    gridbag.setConstraints( theLabel, constraints );
	    theInfoPanel.add( theLabel );
	
	    
	    constraints.weightx     = 1;
	    constraints.gridwidth   = GridBagConstraints.REMAINDER;
	    constraints.insets      = new Insets( 20, 5, 0, 15 );
	    the3DLabel= new ThreeDLabel("");
	    the3DLabel.setFont( theDialogFont );
	    gridbag.setConstraints( the3DLabel, constraints );
	    theInfoPanel.add( the3DLabel );


	    constraints.gridwidth   = 1;
	    constraints.weightx     = 0;
	    constraints.insets      = new Insets( 0, 15, 0, 5 );
	    theLabel = new Label( m_stringManager.getString("IDS_LOGON_LABLE_USERNAME"), Label.LEFT );
	    theLabel.setFont( theDialogFont );
	    gridbag.setConstraints( theLabel, constraints );
	    theInfoPanel.add( theLabel );
	
	    constraints.weightx     = 1;
	    constraints.insets      = new Insets( 0, 5, 0, 15 );
	    constraints.gridwidth   = GridBagConstraints.REMAINDER;;
	    tfUserName = new TextField("", 17);
	    tfUserName.setFont( theDialogFont );
	    gridbag.setConstraints( tfUserName, constraints );
	    theInfoPanel.add( tfUserName );
	    theTabSeq.addElement( tfUserName );
	
	    constraints.gridwidth   = 1;
	    constraints.weightx     = 0;
	    constraints.insets      = new Insets( 0, 15, 0, 5 );
	    theLabel = new Label( m_stringManager.getString("IDS_LOGON_LABLE_PASSWORD"), Label.LEFT );
	    theLabel.setFont( theDialogFont );
	    gridbag.setConstraints( theLabel, constraints );
	    theInfoPanel.add( theLabel );
	
	    constraints.weightx     = 1;
	    constraints.insets      = new Insets( 0, 5, 5, 15 );
	    constraints.gridwidth   = GridBagConstraints.REMAINDER;;
	    tfPassword = new TextField( "" );
	    tfPassword.setFont( theDialogFont );
	    tfPassword.setEchoChar('*');
	    gridbag.setConstraints( tfPassword, constraints );
	    theInfoPanel.add( tfPassword );
	    theTabSeq.addElement( tfPassword );
	    
	    
	}

	{   // Button panel
	    theButtonPanel = new Panel();
	    theFixedSizeLayout = new FixedSizeLayout( 0, 
	    					      GlobalSetting.getButtonSize().width,
	    					      GlobalSetting.getButtonSize().height,
	    					      2*GlobalSetting.getButtonGap(), 
	    					      GlobalSetting.getButtonGap() );
	    theButtonPanel.setLayout( theFixedSizeLayout );
	    btnOK = new Button( m_stringManager.getString("IDS_BUTTON_OK") );
	    btnOK.setFont( theDialogFont );
	    btnCancel = new Button( m_stringManager.getString("IDS_BUTTON_CANCEL") );
	    btnCancel.setFont( theDialogFont );
	    btnHelp   = new Button( m_stringManager.getString("IDS_BUTTON_HELP") );
	    btnHelp.setFont( theDialogFont );
	    
	    theButtonPanel.add( btnOK );
	    theButtonPanel.add( btnCancel );
	    theButtonPanel.add( btnHelp );
	    
	    theTabSeq.addElement( btnOK );
	    theTabSeq.addElement( btnCancel );
	    theTabSeq.addElement( btnHelp );
	}
	
	{   // South Panel
		theSouthPanel = new Panel();
		theSouthPanel.setLayout( new PillarLayout( new Insets( 10, 5, 10, 5 ) ) );
		theSouthPanel.add( theButtonPanel );
	}

	theBasePanel.add( "Center", theInfoPanel );
	theBasePanel.add( "South", theSouthPanel );

	setLayout( new BorderLayout() );

	add( "Center", theBasePanel );
	theBasePanel.setTabSequence( theTabSeq );

	setBackground( Color.lightGray );
	
	// Must run after the 3D label exists, because LoadInfo writes the domain name into it.
	LoadInfo(hostname);

	addWindowListener( new WindowEventHandler(this) );
	
	btnOK.addActionListener(this);
	btnCancel.addActionListener(this);
	btnHelp.addActionListener(this);

    tfUserName.addFocusListener(this);
 
	// Because the dialog is modal, the show below does not return until the dialog is hidden, so
	// all listeners are attached first.
	pack();
	setVisible( true );
    
    
    }
	
    
    public void setVisible( boolean b )
    {
		// Every showing starts with empty fields, sized to the preferred size and centred on
		// screen.
		if ( b ) {
			tfUserName.setText( "" );
			tfPassword.setText( "" );

			setSize( getPreferredSize() );
			TapecopyUtil.centerScreen( this );
		}

	super.setVisible( b );
    }


    /**
     * Puts the caret in the user name field with its text selected, ready to retype after a failed
     * OK.
     */
    public void requestFocus()
    {
	tfUserName.requestFocus();
	tfUserName.selectAll();
    }
	
	 public void LoadInfo(String hostname)
	 {
	    	 // The iauth session is opened only when the connection succeeds; otherwise
	    	 // theAuthSessComm stays null.
	    	 theClientComm=new ClientComm(hostname,6072);
        	if(theClientComm.isConnected()){ 
        		theAuthSessComm=theClientComm.openSessionXDR("iauth",hostname);
        	} 
       	   // The Discovery is created once and shares this ClientComm; it checks the connection
       	   // itself and reports failure through isGood.
       	   if(m_discovery==null)
	   {
	     m_discovery=new Discovery(hostname,theClientComm);
	   }
	   if(m_discovery.isGood)
	   {
	     PString dmName = new PString();
	     m_discovery.getDomainName(dmName);
             domainName = dmName.value;
             the3DLabel.setText(CheyUtil.toDefaultEnc(domainName));
	    PVector outLicInfo = new cai.lang.PVector();
 	    m_discovery.getLicenseInfo(outLicInfo);
	    Vector lic = (Vector)outLicInfo.value;
	  }
	  

	 }
    /**
     * Returns true only when Validate answers 0; a nonzero answer or any exception gives false.
     * The converted user name and password are passed to constructor twice, as both pairs of
     * arguments.
     */
    private boolean validateUser()
    {
  		String user = CheyUtil.to8859Enc(tfUserName.getText());
  		String passwd = CheyUtil.to8859Enc(tfPassword.getText());
        SString sPasswd= new SString(passwd); 
  		IAuthUser iuser = new IAuthUser( theAuthSessComm );

  		try {
  		
    	       	iuser.constructor(user, sPasswd, user, sPasswd );
  			Integer iValue = iuser.Validate();
  			iuser.destructor();
  			if ( iValue.intValue() !=0)
            	return false;
            else
            {
                return true;
            }
         } catch ( Exception e) {
              	e.printStackTrace();
               	return false;
               }
				
	}

    /**
     * A failed OK disables the button and moves focus here; this listener re-enables OK when that
     * focus arrives, so the user can try again.
     */
    public void focusGained( FocusEvent fe)
    {
		if ( fe.getSource() == tfUserName )
			btnOK.setEnabled( true );
    }

    public void focusLost( FocusEvent fe )
    {
    }



    /**
     * A failed OK keeps the dialog open with focus back in the user name field. Cancel disconnects
     * the discovery service before hiding. The connection is closed once the dialog is hidden, so a
     * failed OK can be tried again.
     */
    public void actionPerformed( ActionEvent  ae )
    {
       // A failed attempt leaves id false and the dialog open; the Help button reaches only the
       // connection check below.
       if ( ae.getSource() == btnOK ) {
            id = validateUser();
            if( id )
	       	setVisible( false );
	    else
		{
			requestFocus();
	    	btnOK.setEnabled( false );
		}

		}
       else
      	if ( ae.getSource() == btnCancel )
      	{
      		if (m_discovery != null && m_discovery.isGood)
			m_discovery.disconnect();
            setVisible( false );
      	}
	   
	
	// isVisible() is false here only when a branch above hid the dialog, so Help and a failed OK
	// leave the connection open.
	if (theClientComm != null && !isVisible() && theClientComm.isConnected()){
		theClientComm.close();
     	}

    }

    /**
     * Maps the window close button to setVisible(false), which lets the modal constructor return
     * with id unchanged.
     */
    static class WindowEventHandler extends WindowAdapter
    {
	private final LogonDlg dialog;

	WindowEventHandler( LogonDlg dialog )
	{
	    this.dialog = dialog;
	}
	
	public void windowClosing( WindowEvent weEvt )
	{
	    dialog.setVisible( false );
	}

	public void windowClosed( WindowEvent weEvt ) { }

    }
	
   
  
}
