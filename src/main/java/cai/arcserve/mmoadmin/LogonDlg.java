package cai.arcserve.mmoadmin;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.StringManager;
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
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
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

import javax.swing.UIManager;

/**
 *	class LogonDlg
 *
 *	Purpose:	Show the MM Logon dialog.
 */

public class LogonDlg
	extends Dialog
	implements ActionListener, FocusListener
{


// Create logon dialog
LogonDlg(Frame parentFrame, String nodeName, HelpDir theMainHelpDir, StringManager theStringManager)
{
	super(parentFrame, theStringManager.getString("IDS_LOGIN_TITLE"), true);
	m_ParentFrame = parentFrame;		//Required for dialog
	m_theMainHelpDir = theMainHelpDir;
	m_stringManager = theStringManager;

	Label label;
	TextField text;

	label = new Label();
	text = new TextField();

	// Contruct the base panel including info panel and button panel
	theBasePanel = new FormPanel();
	theBasePanel.setLayout(new BorderLayout());
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	// Add info panel,the panel is accept the user to input some info to the Logon.
	// such as user name, password etc.
	theInfoPanel = new Panel();
	theInfoPanel.setLayout(gbl);


	gbc.fill = GridBagConstraints.BOTH;

	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridheight = 1; // not end of column at this point
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.insets = new Insets(15, 15,  0, 5);

	gbc.weightx = 0.0;
	gbc.gridwidth = 1;
	label = new Label(m_stringManager.getString("IDS_LOGON_LABLE_DOMAINNAME"), Label.LEFT);
	label.setFont(theDialogFont);
	gbl.setConstraints(label, gbc);
	theInfoPanel.add(label);
	theLabel = label;

	gbc.weightx = 1.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER; // end of row at this point
	gbc.insets = new Insets(15, 5,  0, 15);
	ThreeDLabel tdlabel = new ThreeDLabel("");
	tdlabel.setFont(theDialogFont);
	gbl.setConstraints(tdlabel, gbc);
	theInfoPanel.add(tdlabel);
	the3DLabel = tdlabel;

	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.insets = new Insets (0, 15, 0, 5);
	label = new Label(m_stringManager.getString("IDS_LOGON_LABLE_USERNAME"), Label.LEFT);
	label.setFont(theDialogFont);
	gbl.setConstraints(label, gbc);
	theInfoPanel.add(label);
	theLabel = label;
	gbc.weightx = 1.0;
	gbc.insets = new Insets (0, 5, 0, 15);
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	text = new TextField("", 17);
	text.setFont(theDialogFont);
	gbl.setConstraints(text, gbc);
	theInfoPanel.add(text);
	tfUserName = text;
	theTabSeq.addElement(text);

	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.insets = new Insets (0, 15, 0, 5);
	label = new Label(m_stringManager.getString("IDS_LOGON_LABLE_PASSWORD"), Label.LEFT);
	label.setFont(theDialogFont);
	gbl.setConstraints(label, gbc);
	theInfoPanel.add(label);
	theLabel = label;
	gbc.weightx = 1.0;
	gbc.insets = new Insets (0, 5, 5, 15);
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	text = new TextField("");
	text.setFont(theDialogFont);
	text.setEchoChar('*');
	gbl.setConstraints(text, gbc);
	theInfoPanel.add(text);
	tfPassword = text;
	theTabSeq.addElement(text);

	// The Button panel is set after the info panel is all ready.
	Button[] buttons = new Button[3];
	btnOK = new Button(m_stringManager.getString("IDS_BUTTON_OK"));
	btnOK.setFont(theDialogFont);
	buttons[0] = btnOK;
	btnCancel = new Button(m_stringManager.getString("IDS_BUTTON_CANCEL"));
	btnCancel.setFont(theDialogFont);
	buttons[1] = btnCancel;
	btnHelp = new Button(m_stringManager.getString("IDS_BUTTON_HELP"));
	btnHelp.setFont(theDialogFont);
	buttons[2] = btnHelp;
	theTabSeq.addElement(buttons[0]);
	theTabSeq.addElement(buttons[1]);
	theTabSeq.addElement(buttons[2]);
	theButtonPanel = CheyUtil.createButtonPanel(buttons);

	theSouthPanel = new Panel();
	theSouthPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
	theSouthPanel.add(theButtonPanel);

	theBasePanel.add("Center", theInfoPanel);
	theBasePanel.add("South", theSouthPanel);
	setLayout(new BorderLayout());
	add("Center", theBasePanel);
	theBasePanel.setTabSequence(theTabSeq);

	setBackground(Color.lightGray);

	LoadInfo(nodeName);

    addWindowListener(new WindowEventHandler(this));

    btnOK.addActionListener(this);
	// Remove the auth when Cancel pressed
	btnCancel.addActionListener(this);
	btnHelp.addActionListener(this);

    tfUserName.addFocusListener(this);
	// The dialog is modal and is shown from inside the constructor, so the constructor returns
	// only after the dialog is hidden. Every listener has to be attached before this point, and
	// the caller reads the outcome afterwards from id.
	this.pack();
	this.setVisible(true);
}


public void setVisible(boolean b)
{
	// Both fields are cleared every time the dialog is shown, so a reshown dialog never keeps
	// earlier input.
	if(b)
	{
		// Clear text fields
		tfUserName.setText("");
		tfPassword.setText("");

		// First determine size based on default font
		Dimension size = getPreferredSize();
		// This uses the overridden getPreferredSize, so the size includes the extra 50 pixels of
		// width.
		setSize(size);

		// Center to the parent
		MMOUtil.centerParent(this);
	}

	// Process parent's setVisible()
	super.setVisible(b);
}


public void requestFocus()
{
	// Set initial cursor on UserName field
	tfUserName.requestFocus();
	tfUserName.selectAll();
}


public void LoadInfo(String nodename)
{
   // Do dummy login and attach to the doamin server.

	theClientComm = new ClientComm(nodename, 6072);
	if(theClientComm.isConnected() == true)
	{
		theAuthSessComm = theClientComm.openSessionXDR("iauth", nodename);
	}

	// Connect to MM common service.
	if (m_discovery == null)
		m_discovery = new MMO_Discovery(nodename, theClientComm);

    // if connected correctly, then to read system information from the system
	if (m_discovery.isGood) {

		PString pDomainName = new PString();
		m_discovery.getDomainName(pDomainName);

		domainName = pDomainName.value;

		the3DLabel.setText(CheyUtil.toDefaultEnc(domainName));

		//get license information from server
		PVector pLicenses = new PVector();
		m_discovery.getLicenseInfo(pLicenses);
		// static method
		AboutDlg.SetLicense(pLicenses.value);
	} else {
		// System discovery failed
		MMOUtil.ShowMessageType0(m_ParentFrame,
								m_stringManager.getString("IDS_ERROR_MSG2"),
								m_stringManager);
	}
}


private boolean validateUser()
{
	String sUserName = CheyUtil.to8859Enc(tfUserName.getText());
	SString sPassword = new SString(CheyUtil.to8859Enc(tfPassword.getText()));
    cai.arcserve.backend.auth.IAuthUser authUser =
    	new cai.arcserve.backend.auth.IAuthUser(theAuthSessComm);	//Use this session!
	try
	{
    	authUser.constructor(sUserName, sPassword, sUserName, sPassword);
        Integer ret = authUser.Validate();
    	authUser.destructor();
		return (ret == 0);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		return false;
	}
}


public void CloseAuthConnection()
{
	// This returns without doing anything unless the client is still connected, so repeated calls
	// after close are harmless. m_discovery is set in LoadInfo before this can run.
	if ((theClientComm != null) && (theClientComm.isConnected() == true))
	{
		// The teardown order is discovery first, then the iauth session, then the client
		// connection that both of them use.
		m_discovery.disconnect();
		theClientComm.closeSessionXDR("iauth");
		theClientComm.close();
	}
}


public Dimension getPreferredSize()
{
	Dimension dimension;

	dimension = super.getPreferredSize();
	// Add extra width
	dimension.width += 50;
	return dimension;
}


public void focusLost(FocusEvent e)
{
}


public void focusGained(FocusEvent e)
{
	// This re-enables OK after a failed logon disabled it, once the user name field gets focus
	// again.
	if (e.getSource() == tfUserName)
	{
		btnOK.setEnabled(true);
	}
}


public void actionPerformed(ActionEvent ae)
{
	if (ae.getSource() == btnOK)
	{
		// The user has clicked on the OK button, so process the changes
		id = validateUser();
		if (id)
		{
			CloseAuthConnection();
    		setVisible(false);
		}
		else
		{
			// change the dialog display font brfore call MessageBox.
			Font ft = new Font("Dialog", Font.PLAIN, 12);
			// These UIManager entries are global, so every later option pane in the application
			// also uses this 12-point font.
			UIManager.put("OptionPane.font", ft);
			UIManager.put("OptionPane.messageFont", ft);
			UIManager.put("OptionPane.buttonFont", ft);
			MMOUtil.ShowMessageType0(m_ParentFrame,
									m_stringManager.getString("IDS_WARNING_MSG10"),
									m_stringManager);
			// This moves focus to the user name field and selects its text so the user can retype.
			// OK stays disabled until that field regains focus.
			requestFocus();
			btnOK.setEnabled(false);
		}
	}
	else if (ae.getSource() == btnCancel)
	{
		// Cancel closes the auth connection only when discovery succeeded. The window close button
		// closes it in every case.
		if (m_discovery != null && m_discovery.isGood)
		{
			this.CloseAuthConnection();
		}
		this.setVisible(false);
	}
	else if (ae.getSource() == btnHelp)
	{
		// Display the MM online manual
		m_theMainHelpDir.showDocument("cai.arcserve.mmoadmin.LogonDlg", "0");
	}
}

//
// class variables
//
boolean
	id;

private SessionComm
	theAuthSessComm;

private ClientComm
	theClientComm;

public MMO_Discovery
	m_discovery;

Frame
	m_ParentFrame;

TextField
	tfUserName,
	tfPassword;

Button
	btnOK,
	btnCancel,
	btnHelp;

HelpDir
	m_theMainHelpDir;

public StringManager
	m_stringManager;
//
// End of class variables
//


//
// private/protected variables
//
String
	domainName = null;

FormPanel
	theBasePanel;

Label
	theLabel;

ThreeDLabel
	the3DLabel;

Font
	theDialogFont = GlobalSetting.getFont();

Vector
	theTabSeq = new Vector();

Panel
	theInfoPanel,
	theButtonPanel,
	theSouthPanel;

FixedSizeLayout
	theFixedSizeLayout;
//
// End of private/protected variables
//


static class WindowEventHandler extends WindowAdapter {
	private final LogonDlg dialog;
	
	WindowEventHandler(LogonDlg dlg) {
		dialog = dlg;
	}
	public void windowClosing(WindowEvent e) {
		// Closing the window closes the connection before hiding, which mirrors Cancel.
		dialog.CloseAuthConnection();
		dialog.setVisible(false);
	}
	public void windowClosed(WindowEvent e) {
	}
}
}
