/*
 * Collects FTP source settings (host, user, password, proxy, remote path) in a dialog that either
 * adds a new source or edits an existing one. Each constructor records the mode and data, then
 * jbInit builds the layout and, in edit mode, fills the fields from the given ServerData. OK
 * checks the host and user fields, then passes the dialog itself to
 * theVSData.theSourcePanel.CallBackforSourceEdit, which can read the values back through the
 * getters. The dialog is modeless, but the overridden setVisible disables the top frame while the
 * dialog is shown, so setVisible(true) returns at once while the rest of the window stays blocked.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class SourceSelectDlg extends JDialog
{
	JPanel theTopPanel = new JPanel();

	JPanel theSourcePanel = new JPanel();
	JLabel labelMethod = new JLabel();
	JTextField labelFTPMethod = new JTextField();

	JLabel labelHostName = new JLabel();
	JTextField theHostNameTF = new JTextField();
	JLabel labelUserName = new JLabel();
	JTextField theUserNameTF = new JTextField();
	JLabel labelPassword = new JLabel();
	JPasswordField thePasswordTF = new JPasswordField();
	JLabel labelProxyName = new JLabel();
	JTextField theProxyNameTF = new JTextField();
	JLabel labelRemotePath = new JLabel();
	JTextField theRemotePathTF = new JTextField();
	

	JButton theButtonOK = new JButton();
	JButton theButtonCancel = new JButton();

	Font theDialogFont;
	/**
	 * Chosen by the constructor and read at the end of jbInit to decide whether to prefill the
	 * fields from serverData.
	 */
	boolean isEdit = false;
	/**
	 * Becomes true only after OK passes validation; Cancel sets it false, and closing the window
	 * leaves it unchanged.
	 */
	boolean isOK = false;
	VirusSignatureData theVSData = null;
	/**
	 * Set only by the edit constructor; jbInit reads it only when isEdit is true.
	 */
	ServerData serverData;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JPanel theTempPanel = new JPanel();
	Byte theNewSourceID = new Byte((byte) 0);
	GridBagLayout gridBagLayout3 = new GridBagLayout();

	public SourceSelectDlg()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public SourceSelectDlg( Frame frame , VirusSignatureData vsData )
	{
		super(frame, false);
		theVSData = vsData;
		isEdit = false;
		setTitle(VirusSignApp.getString("IDS_ADD_SOURCE_DIALOG_TITLE"));
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public SourceSelectDlg( Frame frame , VirusSignatureData vsData , ServerData sData )
	{
		super(frame, false);
		theVSData = vsData;
		serverData = sData;
		// isEdit must be set before jbInit runs, because jbInit checks it to prefill the fields.
		isEdit = true;
		setTitle(VirusSignApp.getString("IDS_EDIT_SOURCE_DIALOG_TITLE"));
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		String[] methodSet={"FTP","UNC","Local Path"};
		// Left modeless on purpose; the overridden setVisible disables the top frame to block
		// input instead.
		this.setModal ( false );
		this.setResizable ( false );
		this.setSize ( 350 , 330 );
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent E)
			{
				this_windowClosing(E);
			}
		});
		getContentPane().setLayout(gridBagLayout1);
		VirusSignatureUtil.centerScreen(this);
		theDialogFont = GlobalSetting.getFont();
		theTopPanel.setLayout(gridBagLayout3);
		theSourcePanel.setBorder(BorderFactory.createEtchedBorder());
		theSourcePanel.setLayout(gridBagLayout2);
		labelMethod.setText(VirusSignApp.getString("IDS_SOURCE_METHOD"));
		labelHostName.setText(VirusSignApp.getString("IDS_SOURCE_HOST_NAME"));
		labelUserName.setText(VirusSignApp.getString("IDS_SOURCE_USER_NAME"));
		labelPassword.setText(VirusSignApp.getString("IDS_SOURCE_PASSWORD"));
		labelProxyName.setText(VirusSignApp.getString("IDS_SOURCE_PROXY_NAME"));
		labelRemotePath.setText(VirusSignApp.getString("IDS_SOURCE_REMOTE_PATH"));

		labelMethod.setFont(theDialogFont);
		labelFTPMethod.setFont(theDialogFont);
		labelHostName.setFont(theDialogFont);
		labelUserName.setFont(theDialogFont);
		labelPassword.setFont(theDialogFont);
		labelProxyName.setFont(theDialogFont);
		labelRemotePath.setFont(theDialogFont);
		theHostNameTF.setFont(theDialogFont);
		theUserNameTF.setFont(theDialogFont);
		thePasswordTF.setFont(theDialogFont);
		theProxyNameTF.setFont(theDialogFont);
		theRemotePathTF.setFont(theDialogFont);

		// The method is shown read-only and fixed to FTP; getMethod returns the same constant
		// whatever this field holds.
		labelFTPMethod.setBorder(BorderFactory.createLoweredBevelBorder());
		labelFTPMethod.setEditable(false);
		labelFTPMethod.setText("FTP");
		theButtonOK.setFont(theDialogFont);
		theButtonOK.setText(VirusSignApp.getString("IDS_BUTTON_OK"));
		theButtonOK.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				theButtonOK_actionPerformed(e);
			}
		});
		theButtonCancel.setFont(theDialogFont);
		theButtonCancel.setText(VirusSignApp.getString("IDS_BUTTON_CANCEL"));
		theButtonCancel.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				theButtonCancel_actionPerformed(e);
			}
		});
		getContentPane().add(theTopPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 15, 60));
		theSourcePanel.add(labelMethod, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(9, 10, 0, 0), 40, 0));
		theSourcePanel.add(labelFTPMethod, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(9, 20, 0, 15), 186, 2));
		theSourcePanel.add(theHostNameTF, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 15), 186, 2));
		// The user name, password, proxy and remote path fields each span two grid rows (2-3, 4-5,
		// 6-7, 8-9), while their labels sit in one row each (3, 5, 7, 8), so the first three
		// labels line up with the lower row of their field and the remote path label with the
		// upper.
		theSourcePanel.add(theUserNameTF, new GridBagConstraints(1, 2, 1, 2, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 15), 186, 2));
		theSourcePanel.add(thePasswordTF, new GridBagConstraints(1, 4, 1, 2, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 15), 186, 2));
		theSourcePanel.add(theProxyNameTF, new GridBagConstraints(1, 6, 1, 2, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 15), 186, 2));
		theSourcePanel.add(theRemotePathTF, new GridBagConstraints(1, 8, 1, 2, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 10, 15), 186, 2));

		theSourcePanel.add(labelHostName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 10, 0, 0), 0, 0));
		theSourcePanel.add(labelUserName, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 10, 0, 0), 0, 0));
		theSourcePanel.add(labelPassword, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 10, 0, 0), 0, 0));
		theSourcePanel.add(labelRemotePath, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 10, 0, 0), 0, 0));
		theSourcePanel.add(labelProxyName, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 10, 0, 0), 0, 0));

		// theTempPanel overlaps the label column at rows 3-4 with 115 pixels of ipady, but jbInit
		// hides it in both modes, and GridBagLayout lays out only visible components, so it takes
		// no space.
		theSourcePanel.add(theTempPanel, new GridBagConstraints(0, 3, 1, 2, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 115));

		// The negative ipady of -16 makes the source panel's preferred height smaller than its
		// contents ask for.
		theTopPanel.add(theSourcePanel, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(13, 15, 0, 20), 14, -16));

		JPanel buttonPnl = new JPanel();
		// One row of two equal cells with 4-pixel gaps keeps OK and Cancel the same width.
		buttonPnl.setLayout( new GridLayout( 1 , 2 , 4 , 4 ) );
		buttonPnl.add( theButtonOK );
		buttonPnl.add( theButtonCancel );
		theTopPanel.add(buttonPnl, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(13, 15, 10, 20), 0, 0));

		// Edit mode copies the stored server values into the fields; add mode leaves them empty.
		if ( isEdit )
		{
			theHostNameTF.setText( serverData.theHostName );
			theUserNameTF.setText( serverData.theUserName );
			thePasswordTF.setText( serverData.thePassword );
			theProxyNameTF.setText( serverData.theProxyName );
			theRemotePathTF.setText( serverData.theRemotePath );
			theTempPanel.setVisible( false );
		}
		else
			theTempPanel.setVisible( false );

		// Pressing Enter in any field triggers the OK handler and its validation.
		getRootPane().setDefaultButton( theButtonOK );
		theHostNameTF.requestFocus();
	}


	/**
	 * Rejects a blank or all-space host name or user name ("   " trims to length 0), showing a
	 * warning and returning with the dialog still open. Password, proxy and remote path may be
	 * empty. On success it calls back to the source panel before hiding, passing this dialog so
	 * the panel can read the entered values.
	 */
	void theButtonOK_actionPerformed(ActionEvent e)
	{

		if ( theHostNameTF.getText().trim().length() < 1 )
		{
			YesNoDialog theErrorDlg = new YesNoDialog( theVSData.theTopFrame , VirusSignApp.getString("IDS_VIRUSSIGNATURE") , false , VirusSignApp.getString("IDS_ERROR_INPUT_HOST_NAME") , VirusSignApp.OPERATE_NONE , VirusSignApp.MSG_WARNING );
			theErrorDlg.pack();
			CheyUtil.centerWindow( theErrorDlg , theVSData.theTopFrame );
			theErrorDlg.setVisible( true );
			return;		
		}

		if ( theUserNameTF.getText().trim().length() < 1 )
		{
			YesNoDialog theErrorDlg = new YesNoDialog( theVSData.theTopFrame , VirusSignApp.getString("IDS_VIRUSSIGNATURE") , false , VirusSignApp.getString("IDS_ERROR_INPUT_USER_NAME") , VirusSignApp.OPERATE_NONE , VirusSignApp.MSG_WARNING );
			theErrorDlg.pack();
			CheyUtil.centerWindow( theErrorDlg , theVSData.theTopFrame );
			theErrorDlg.setVisible( true );
			return;		
		}

		// isOK is set before the callback, which receives it as its first argument.
		isOK = true;
		theVSData.theSourcePanel.CallBackforSourceEdit( isOK , this );
		setVisible(false);
	}

	/**
	 * Cancel only hides the dialog; no callback is made to the source panel.
	 */
	void theButtonCancel_actionPerformed(ActionEvent e)
	{
		isOK = false;
		setVisible(false);
	}

	public void SetNewSourceID( byte NewSourceID )
	{
		theNewSourceID = new Byte( NewSourceID );
	}

	/**
	 * Always FTP, since the dialog offers no other method.
	 */
	public String getMethod()
	{
		return new String("FTP");
	}
	/**
	 * The getters return the raw field text, so " host " comes back with its spaces even though
	 * validation trimmed it.
	 */
	public String getServerName()
	{
		return theHostNameTF.getText();
	}
	public String getUserName()
	{
		return theUserNameTF.getText();
	}
	/**
	 * Reads the password through JPasswordField.getText, which returns it as a String.
	 */
	public String getPassword()
	{
		return thePasswordTF.getText();
	}
	public String getProxyName()
	{
		return theProxyNameTF.getText();
	}
	
	public String getRemotePath()
	{
		return theRemotePathTF.getText();
	}
	/**
	 * Returns the host name text, the same value as getServerName.
	 */
	public String getPath()
	{
		return theHostNameTF.getText();
	}

	/**
	 * With no top frame, the call goes straight to JDialog. Otherwise showing disables the top
	 * frame and hiding enables it again. Every path that hides the dialog (OK, Cancel, window
	 * close) goes through this method, and that is what unlocks the frame.
	 */
	public void setVisible (boolean SetVisible)
	{
		if (theVSData.theTopFrame == null )
		{
			super.setVisible(SetVisible);
			return;
		}

		if ( SetVisible )
		{
			theVSData.theTopFrame.setEnabled( false );
			VirusSignApp.DebugOut("set the top frame disable");
		}
		else
		{
			theVSData.theTopFrame.setEnabled( true );			
			VirusSignApp.DebugOut("set the top frame enable");
		}

		super.setVisible(SetVisible);
	}

	/**
	 * Sends the window close button through the overridden setVisible so the top frame is enabled
	 * again.
	 */
	void this_windowClosing( WindowEvent event )
	{
		setVisible( false );
	}


}
