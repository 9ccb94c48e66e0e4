/*
 * Shows a modal AWT logon dialog for a host and checks a user name and password against it. The
 * constructor builds the form, calls LoadInfo to open a ClientComm connection, an "iauth" session
 * and a Discovery that fills in the domain label, and then shows itself; because the dialog is
 * modal, the constructor returns only once the dialog is hidden. OK validates through IAuthUser on
 * that session: success sets id and hides the dialog, while failure refocuses the user name and
 * disables OK until that field regains focus. Cancel disconnects discovery and hides; once hidden,
 * the client connection is closed.
 */
package cai.arcserve.virussign;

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
import java.awt.FlowLayout;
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

public class LogonDlg extends Dialog implements ActionListener, FocusListener{
	/**
	 * Becomes true only after validateUser succeeds; callers can read it once the blocking
	 * constructor returns.
	 */
	boolean id = false;
	
	JFrame m_ParentFrame = null;
	HelpDir m_theMainHelpDir = null;
	
   	/**
   	 * Opened only when theClientComm reports a connection; otherwise it stays null.
   	 */
   	private SessionComm theAuthSessComm;
   	private ClientComm theClientComm;
	/**
	 * Built once in LoadInfo and reused by later LoadInfo calls; Cancel disconnects it.
	 */
	public Discovery m_discovery = null;
	String domainName = null;
	
	
	FormPanel theBasePanel;
	
	
	Label theLabel;
	ThreeDLabel the3DLabel;
	Font theDialogFont = GlobalSetting.getFont();
	
	Vector theTabSeq;
	
	Panel theInfoPanel;
	Panel theButtonPanel;
	Panel theSouthPanel;
	FixedSizeLayout theFixedSizeLayout;
	
	TextField tfUserName, tfPassword;
	Button btnOK, btnCancel, btnHelp;
	public StringManager m_stringManager;
	LogonDlg(JFrame parentFrame, String hostname,HelpDir aHelpDir,StringManager aStringManager){
		
		// The true flag makes the dialog modal, so setVisible(true) at the end of this constructor
		// blocks.
		super(parentFrame, aStringManager.getString("IDS_LOGIN_TITLE"), true);
		m_ParentFrame = parentFrame;
		m_theMainHelpDir = aHelpDir;
		m_stringManager = aStringManager;
		
		
		GridBagLayout gb;
		GridBagConstraints c;


		theTabSeq = new Vector();
		new Label();
		new TextField();

		theBasePanel = new FormPanel();
		theBasePanel.setLayout(new BorderLayout());
		gb = new GridBagLayout();
		c = new GridBagConstraints();
		
		setFont(new Font("Helvetica", Font.PLAIN, 14));

		setLayout(gb);
						
		theInfoPanel = new Panel();
		theInfoPanel.setLayout(gb);

		// One constraints object is reused for every cell; setConstraints copies its current
		// values, and fill, anchor and weightx stay in effect for later cells until reassigned,
		// while the first weightx is overwritten just below.
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;

		c.weightx = 0;
		c.gridwidth = 1;
		c.insets = new Insets(15, 0, 0, 0);
		theLabel = new Label(m_stringManager.getString("IDS_LOGON_LABLE_DOMAINNAME"), Label.LEFT);
		theLabel.setFont(theDialogFont);
		gb.setConstraints( theLabel, c );
		theInfoPanel.add(theLabel);

		c.weightx = 1.0;
		// REMAINDER ends the grid row, so each label/field pair forms one row: domain, user name,
		// password.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(20, 5, 0, 15);
		the3DLabel = new ThreeDLabel("");
		the3DLabel.setFont(theDialogFont);
		gb.setConstraints( the3DLabel, c );
		theInfoPanel.add(the3DLabel);


		
		
		c.gridwidth = 1;
		c.weightx = 0;
		c.insets = new Insets(0, 15, 0, 5);
		theLabel = new Label(m_stringManager.getString("IDS_LOGON_LABLE_USERNAME"), Label.LEFT);
		theLabel.setFont(theDialogFont);
		gb.setConstraints( theLabel, c );
		theInfoPanel.add(theLabel);

		c.weightx = 1.0;
		c.insets = new Insets(0, 5, 0, 15);
		c.gridwidth = GridBagConstraints.REMAINDER;
		tfUserName = new TextField("", 17);
		tfUserName.setFont(theDialogFont);
		gb.setConstraints( tfUserName, c );
		theInfoPanel.add(tfUserName);
		// Focus order is user name, password, OK, Cancel, Help, handed to
		// theBasePanel.setTabSequence below.
		theTabSeq.addElement(tfUserName);

		c.gridwidth = 1;
		c.weightx = 0;
		c.insets = new Insets(0, 15, 0, 5);
		theLabel = new Label(m_stringManager.getString("IDS_LOGON_LABLE_PASSWORD"), Label.LEFT);
		theLabel.setFont(theDialogFont);
		gb.setConstraints(theLabel, c);
		theInfoPanel.add(theLabel);
		
		c.weightx = 1.0;
		c.insets = new Insets(0, 5, 5, 15);
		c.gridwidth = GridBagConstraints.REMAINDER;
		tfPassword = new TextField("");
		tfPassword.setFont(theDialogFont);
		// Typed password characters are shown as '*'.
		tfPassword.setEchoChar('*');
		gb.setConstraints( tfPassword, c );
		theInfoPanel.add(tfPassword);
		theTabSeq.addElement(tfPassword);

		theButtonPanel = new Panel();
		theFixedSizeLayout = new FixedSizeLayout( 
			FlowLayout.LEFT, 
			GlobalSetting.getButtonSize().width, 
			GlobalSetting.getButtonSize().height, 
			GlobalSetting.getButtonGap() * 2, 
			GlobalSetting.getButtonGap() );

		theButtonPanel.setLayout( theFixedSizeLayout);

		btnOK = new Button(m_stringManager.getString("IDS_BUTTON_OK"));
		btnOK.setFont(theDialogFont);
		btnCancel = new Button(m_stringManager.getString("IDS_BUTTON_CANCEL"));
		btnCancel.setFont(theDialogFont);
		btnHelp = new Button(m_stringManager.getString("IDS_BUTTON_HELP"));
		btnHelp.setFont(theDialogFont);

		theButtonPanel.add(btnOK);
		theButtonPanel.add(btnCancel);
		theButtonPanel.add(btnHelp);

		theTabSeq.addElement(btnOK);
		theTabSeq.addElement(btnCancel);
		theTabSeq.addElement(btnHelp);

		theSouthPanel = new Panel();
		theSouthPanel.setLayout( new PillarLayout( new Insets( 10, 5, 10, 5 ) ) );
		theSouthPanel.add( theButtonPanel );

		theBasePanel.add( "Center", theInfoPanel );
		theBasePanel.add( "South", theSouthPanel );
		
		// The dialog itself switches to BorderLayout so theBasePanel fills it; the GridBagLayout
		// stays with theInfoPanel.
		setLayout(new BorderLayout());
		add("Center", theBasePanel);
		theBasePanel.setTabSequence(theTabSeq);
		
		setBackground(Color.lightGray);
	

		// Must run after the3DLabel exists, since it writes the domain name into it.
		LoadInfo(hostname);
		
		// Listeners are attached before the show below because, on a modal dialog,
		// setVisible(true) does not return until the dialog is hidden.
		addWindowListener( new WindowEventHandler( this ) );
		btnOK.addActionListener( this );
		btnCancel.addActionListener( this );
		btnHelp.addActionListener( this );
		
		tfUserName.addFocusListener(this);
		
		pack();
		setVisible(true);
        
	}
	
	/**
	 * Every show clears both text fields and recenters the dialog at its preferred size, so a
	 * reopened dialog starts empty.
	 */
	public void setVisible(boolean isvisible){
		if( isvisible ){
			tfUserName.setText( "" );
			tfPassword.setText( "" );
			setSize( getPreferredSize() );
			VirusSignatureUtil.centerScreen( this );
		}
		super.setVisible( isvisible );
	}
	
	/**
	 * Sends focus to the user name and selects it; used after a rejected logon so the user can
	 * retype.
	 */
	public void requestFocus(){
		tfUserName.requestFocus();
		tfUserName.selectAll();
	}
	
	//-----------------------------------------------
	// Method for load information for Login Dialog
	//-----------------------------------------------
	public void LoadInfo(String hostname)
	{
		// Opens a new connection on each call, on the port from Resource.theVirusSignCommPort.
		theClientComm = new ClientComm(hostname, Resource.theVirusSignCommPort);
		if (theClientComm.isConnected())
			theAuthSessComm = theClientComm.openSessionXDR("iauth", hostname);

		if( m_discovery == null )
			m_discovery = new Discovery( hostname, theClientComm );
		
		// The domain is read through a PString holder and shown only when discovery reports
		// isGood; otherwise the label stays blank.
		if( m_discovery.isGood){
			PString temp = new PString();
			m_discovery.getDomainName(temp);
			domainName = temp.value;
		
			the3DLabel.setText( CheyUtil.toDefaultEnc(domainName) );
		
			PVector licInformation = new PVector();
			m_discovery.getLicenseInfo( licInformation );
			Vector tmpV = (Vector) licInformation.value;
		
		}
	}	
	
	
	private boolean validateUser()
	{
		// Both fields are converted with CheyUtil.to8859Enc before being sent.
		String username = CheyUtil.to8859Enc(tfUserName.getText());
		String userpasswd = CheyUtil.to8859Enc(tfPassword.getText());
		SString sstr = new SString(userpasswd);
		IAuthUser authUser;

		Integer ret;
		authUser = new IAuthUser(theAuthSessComm);
		try {
			// Construct, Validate and destructor run in that order; a Validate result of 0 means
			// accepted and any other value rejects, while an exception skips destructor and also
			// rejects.
			authUser.constructor(username, sstr, username, sstr);
			ret = authUser.Validate();
			authUser.destructor();

			if(ret.intValue() == 0)
			{
				return true;
			}

			return false;
        }
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
    }
	
	/**
	 * Re-enables OK when the user name gains focus, undoing the disable after a failed attempt.
	 */
	public void focusGained(FocusEvent focusevent) 
	{
		if(focusevent.getSource() == tfUserName)
			{
			btnOK.setEnabled( true );
		}
	}

	public void focusLost(FocusEvent focusevent){}
	
	public void actionPerformed(ActionEvent event)
	{
		// OK leaves the dialog open on failure, so the connection survives for the next try.
		if (event.getSource() == btnOK)
		{
			id = validateUser();
			if( id == true )
			{
				setVisible(false);
			}
			else
			{
				requestFocus();
				btnOK.setEnabled( false );
			}
		}
		else if (event.getSource() == btnCancel)
		{
			// Discovery is disconnected only when it exists and reported isGood.
			if (m_discovery != null)
			if (m_discovery.isGood == true)
				m_discovery.disconnect();
			setVisible(false);
		}
		
		// Once the dialog is hidden (OK accepted or Cancel), the client connection is closed here
		// if it is still open; a refused OK keeps it for the next try.
		if (theClientComm != null && !isVisible())
			if( theClientComm.isConnected() )
				theClientComm.close();
	}
	
	
	
	/**
	 * Closing the window only hides the dialog: id keeps its false value, the modal constructor
	 * returns, and neither discovery nor the connection is touched.
	 */
	static class WindowEventHandler extends WindowAdapter
	{
		private final LogonDlg m_dialog;
				    				    
		WindowEventHandler( LogonDlg dialog )
		{
			m_dialog = dialog;
		}
		public void windowClosing( WindowEvent evt )
		{
			m_dialog.setVisible(false);
		}
		public void windowClosed( WindowEvent evt )
		{
		}
	}
}
