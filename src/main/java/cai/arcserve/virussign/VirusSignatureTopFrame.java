/*
 * Builds and runs the top-level window for virus signature settings: a head panel, a download
 * panel, a server source panel and OK, Cancel and Help buttons, all sharing one VirusSignatureData
 * that also points back to this frame. When started through setSharedApplet, the frame fills that
 * data from the applet, lays itself out in jbInit and runs run() on a new thread. That thread
 * opens a ClientComm and, once it is connected, calls initData to prepare the data's servers and
 * start a GetScheduleCfg thread. The OK button stays disabled until updateOKState sees all three
 * public flags set, and dialogExit tears everything down once, whether it is reached from Cancel
 * or from the window closing.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class VirusSignatureTopFrame extends JFrame implements Runnable,ManagerFrame
{
	/**
	 * Shared state handed to every panel built in jbInit, so it must be set before jbInit runs;
	 * the first constructor supplies it and setSharedApplet replaces it.
	 */
	VirusSignatureData theVSData = null;
	/**
	 * Reset to FALSE under its own lock when the frame is torn down in dialogExit.
	 */
	public Boolean isBusy = Boolean.FALSE;
	/**
	 * Set by dialogExit so its teardown runs at most once; jbInit clears it again when the window
	 * is built.
	 */
	boolean isDisposed = false;
	Font theDialogFont;
	JPanel theContentPanel = null;
	BorderLayout borderLayout2 = new BorderLayout();
	HeadPanel theHeadPanel = null;
	DownloadPanel theDownloadPanel = null;
	ServerSourcePanel theSourcePanel = null;
	JButton buttonOK = new JButton();
	JButton buttonCancel = new JButton();
	JButton buttonHelp = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	GetScheduleCfg getScheduleCfg = null;
	SubmitDialog theSubmitDialog = null;
	ClientComm theClientComm = null;
	
	/**
	 * Set from outside this class and combined by updateOKState: OK is enabled only while all
	 * three are true.
	 */
	public boolean isConnectServer = false;
	public boolean isGetCFG = false;
	public boolean isSelectSource = false;
	
	/**Construct the frame*/
    public VirusSignatureTopFrame(VirusSignatureData vsData,String title)
    {
    	super(title);
    	theVSData = vsData;
    	// Back-reference the rest of the code reaches through the data, for example as the owner
    	// of the SubmitDialog created by the OK button.
    	theVSData.theTopFrame = this;
        try
        {
           jbInit();
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }
    }
    /**
     * Leaves theVSData null; setSharedApplet supplies the data, then builds the window and starts
     * the connection thread.
     */
    public VirusSignatureTopFrame()
    {
    }
    public void init()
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
    private void jbInit() throws Exception
    {
        // The UI defaults are set first so that option panes and table headers created afterwards
        // pick up the font.
        patchSwing();
        this.isDisposed = false;
        this.setResizable(false);        
        theContentPanel = (JPanel) this.getContentPane();
        theContentPanel.setLayout( gridBagLayout1 );
        // The frame is not resizable and is never packed, so this 455 by 500 size, not the content
        // panel's preferred 500 by 520, decides the window size.
        this.setSize(new Dimension(455, 500));
        // dispose() in dialogExit later fires windowClosed, which routes back into dialogExit; the
        // isDisposed guard makes that second call return at once.
        this.addWindowListener(new java.awt.event.WindowAdapter()
		{
    	    public void windowClosed(WindowEvent e)
    	    {
    	        this_windowClosed(e);
    	    }
		});
        this.addComponentListener(new java.awt.event.ComponentAdapter()
		{
    	    public void componentHidden(ComponentEvent e)
    	    {
    	      this_componentHidden(e);
    	    }
		});
        this.theDialogFont = GlobalSetting.getFont();
        theContentPanel.setMinimumSize( new Dimension(400, 500));
		theContentPanel.setPreferredSize( new Dimension(500, 520));
		JPanel buttonP = new JPanel();

		this.buttonOK.setFont( this.theDialogFont );
		this.buttonOK.setText( VirusSignApp.getString("IDS_BUTTON_OK") );
		// Starts disabled; only updateOKState turns it on.
		this.buttonOK.setEnabled(false);
		this.buttonOK.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				buttonOK_actionPerformed(e);
			}
		});

		this.buttonCancel.setFont( this.theDialogFont );
		this.buttonCancel.setText( VirusSignApp.getString("IDS_BUTTON_CANCEL") );
		this.buttonCancel.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e)
			{
			    buttonCancel_actionPerformed(e);
			}
		});

		this.buttonHelp.setFont( this.theDialogFont );
		this.buttonHelp.setText( VirusSignApp.getString("IDS_BUTTON_HELP"));
		this.buttonHelp.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e)
			{
				buttonHelp_actionPerformed(e);
			}
		});
		// One row of three equal cells with 5-pixel gaps, so the three buttons share a common
		// width.
		buttonP.setLayout( new GridLayout(1, 3, 5, 5) );

		buttonP.add( buttonOK );
		buttonP.add( buttonCancel );
		buttonP.add( buttonHelp );

		this.theHeadPanel = new HeadPanel(theVSData);
		this.theDownloadPanel = new DownloadPanel(theVSData);
		this.theSourcePanel = new ServerSourcePanel(theVSData);

		// Rows 0 to 2 each span three columns; the head panel gets 35 extra pixels of height and
		// no vertical weight, while the download and source panels share the leftover height and
		// the source panel also takes the leftover width.
		theContentPanel.add( this.theHeadPanel,
							 new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
													,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
													new Insets(11, 5, 0, 10), 0, 35));
		theContentPanel.add( this.theDownloadPanel,
							 new GridBagConstraints(0, 1, 3, 1, 0.0, 1.0
													,GridBagConstraints.NORTH, GridBagConstraints.BOTH,
													new Insets(8, 5, 0, 10), 0, 5));
		theContentPanel.add( this.theSourcePanel,
							 new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0
													,GridBagConstraints.NORTH, GridBagConstraints.BOTH,
													new Insets(8, 5, 0, 10), 0, 5));
		// The button row sits alone in column 2 of row 3 at its natural size.
		theContentPanel.add( buttonP,
							 new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
													,GridBagConstraints.CENTER, GridBagConstraints.NONE,
													new Insets(5, 5, 5, 5), 0, 0));
        // Centred using the 455 by 500 size set above, so this call must come after setSize.
        VirusSignatureUtil.centerScreen(this);
		VirusSignApp.DebugOut("init finished");
    }
    void initData()
    {
    	
    	// Needs theClientComm to be non-null, which run() ensures before calling here; when not
    	// connected the method returns without touching the data.
    	if( this.theClientComm.isConnected() == false )
    		return;
    	// The data's connection and its two servers are set up, in this order, before the
    	// GetScheduleCfg task is created with the same data.
    	this.theVSData.connectToUNISER();
    	this.theVSData.createUnisrvServer();
    	this.theVSData.createDownloadServer();
    	
		this.getScheduleCfg = new GetScheduleCfg(this.theVSData);
		// Starts the task on its own thread only when its isBusy flag is false, setting the flag
		// first under the lock; otherwise initData returns without starting it.
		synchronized( this.getScheduleCfg.isBusy )
		{
		    if( this.getScheduleCfg.isBusy == false )
		    {
		    	this.getScheduleCfg.isBusy = true;
		        new Thread(this.getScheduleCfg).start();
		    }
		    else
		    	return;
		}
		return;
    	
    }
	/**
	 * Runs on the thread started by setSharedApplet, so the connection attempt does not block the
	 * caller.
	 */
	public void run()
	{
	    // The warning dialog below is parented to this new, never-shown frame rather than to this
	    // window.
	    JFrame parent = new JFrame();
	    if( theClientComm == null )
	    {
	        // Created only on the first run and reused afterwards, from the data's theCommHost and
	        // the fixed value 6072.
	        theClientComm = new ClientComm(this.theVSData.theCommHost,6072);
	    }
		if( theClientComm.isConnected() == false )
		{
		    // When not connected, only a warning naming the host is shown; the data gets no client
		    // connection and initData is not called.
		    YesNoDialog yesno = new YesNoDialog(parent,VirusSignApp.getString("IDS_VIRUSSIGNATURE"),false,VirusSignApp.getString("IDS_CANNOT_COMMUNICATION_TO_SERVER")+" "+this.theVSData.theCommHost ,VirusSignApp.OPERATE_NONE,VirusSignApp.MSG_WARNING);
		    yesno.pack();
		    CheyUtil.centerWindow(yesno,parent);
		    yesno.setVisible(true);
		}
		else
		{
			// The connection is shared with the data before initData works through the data's
			// methods.
			this.theVSData.theClientComm = this.theClientComm;
			initData();
		}
		return;
	}
	
	public void setButtonOKText(String text)
	{
		VirusSignApp.DebugOut("" + "TopFrame: set button OK text =" + text);
		// The comparison ignores case, so a text differing only in letter case leaves the label
		// unchanged; buttonOK_actionPerformed reads this label to choose between starting a
		// submission and only reopening the dialog.
		if( this.buttonOK.getText().compareToIgnoreCase( text) != 0 )
		{
            this.buttonOK.setText( text );
		}
	}
	public void setButtonCancelText( String text)
	{
    	if( this.buttonCancel.getText().compareToIgnoreCase( text) != 0 )
		{
            this.buttonCancel.setText( text );
		}
	}
	public void updateOKState()
	{
		// For example, connected with the configuration fetched but no source selected leaves OK
		// disabled.
		this.buttonOK.setEnabled( this.isConnectServer && this.isGetCFG && this.isSelectSource );
	}

	 void buttonOK_actionPerformed(ActionEvent e)
	 {
		// The submit dialog is created on the first click and reused on later ones.
		if( this.theSubmitDialog == null )
		{
			VirusSignApp.DebugOut("" + "TopFrame: new the submit dialog");
			this.theSubmitDialog = new SubmitDialog(this.theVSData.theTopFrame,this.theVSData);
		}
		// While the label still reads OK, a new submission is started; any other label set through
		// setButtonOKText only reopens the existing dialog.
		if( this.buttonOK.getText().compareToIgnoreCase(VirusSignApp.getString("IDS_BUTTON_OK")) == 0 )
		{
		 	VirusSignApp.DebugOut("TopFrame: button text is OK");
			
			// With an empty server list a warning is shown, and the submit dialog is neither
			// started nor shown.
			if( this.theVSData.theServerList.size() < 1 )
			{
			    YesNoDialog noway = new YesNoDialog(this,VirusSignApp.getString("IDS_VIRUSSIGNATURE"),false,
			        VirusSignApp.getString("IDS_ERROR_SOURCE_LIST_IS_EMPTY"),VirusSignApp.OPERATE_NONE,VirusSignApp.MSG_WARNING);
			    noway.pack();
			    CheyUtil.centerWindow( noway,this );
			    noway.setVisible(true);
			    return;
			}

			// Cleared before each new run, which then proceeds on its own thread while the dialog
			// is shown.
			this.theSubmitDialog.clear();
			new Thread(this.theSubmitDialog).start();
		}
		this.theSubmitDialog.setVisible( true );
		return;
	 }
	 void buttonCancel_actionPerformed(ActionEvent e)
	 {
		 dialogExit();
	 }
	 /**Help action performed*/
	 void buttonHelp_actionPerformed(ActionEvent e)
	 {
	    // call the local help for the applet: the portal's SharedApplet or the VirusSignApp of a page
	    HelpDir help = theVSData.theVirusSignApplet instanceof SharedApplet
	        ? ((SharedApplet)theVSData.theVirusSignApplet).getHelpDir("virussign help index")
	        : ((VirusSignApp)theVSData.theVirusSignApplet).getHelpDir("virussign help index");
	    // When no help directory is found, the click does nothing.
	    if( help != null )
		{
			help.showDocument(this.getClass().getName(),"0");
			return;
		}
	 }

	 public void dialogExit()
	 {
	   // Second and later calls return at once, including the one that arrives through
	   // windowClosed after dispose() below.
	   if( this.isDisposed == true )
		 return;
	    this.isDisposed = true;
	   // Callbacks are stopped and data cleared before the two servers are deleted and the
	   // connection closed.
	   this.theVSData.stopCallBack();
	   this.theVSData.clearData();
	   this.theVSData.deleteDownloadServer();
		this.theVSData.deleteUnisrvServer();
	    if( this.theClientComm != null )
	    {
	        // The connection is closed and the field cleared only if it is still connected.
	        if( this.theClientComm.isConnected() )
	        {
	            this.theClientComm.closeAllSessionXDR();
	            this.theClientComm.close();
	            this.theClientComm = null;
	        }
	    }
	    // The window is hidden before the busy flag is reset and the frame is disposed.
	    this.setVisible(false);

	    synchronized( this.isBusy )
		{
	        this.isBusy = Boolean.FALSE;
		}
	    this.dispose();

	 }

	 void this_componentHidden(ComponentEvent e)
	 {
	 }

	 void this_windowClosed(WindowEvent e)
	 {
	 	 this.dialogExit();
	 }

    void patchSwing()
    {
    	// These UIManager keys apply to every option pane and table header created afterwards in
    	// the application, not just to this window.
    	Font fontList = new Font("Dialog", Font.PLAIN, 12);
 		
 	  	UIManager.put("OptionPane.font", fontList);
 	 	UIManager.put("OptionPane.messageFont", fontList);
 		UIManager.put("OptionPane.buttonFont", fontList);
 		
 		UIManager.put("TableHeader.font", fontList);
 		
    }
    
    public void setSharedApplet(SharedApplet applet)	
    {
        // Images are preloaded from the applet before the window is built.
        VirusSignApp.preLoadImages( applet );
        // Always replaces any earlier data with a new object, filled from the applet's user name,
        // password and host values.
        this.theVSData = new VirusSignatureData();
        this.theVSData.theVirusSignApplet = applet;
        this.theVSData.theDomainUsername = applet.getUsername();
        this.theVSData.theDomainPassword = applet.getPassword();
        this.theVSData.theCurrentHost = applet.getCommHost();
        // Two different applet values: theCurrentHost comes from getCommHost, while theCommHost,
        // which run() connects to, comes from getDefaultHost.
        this.theVSData.theCommHost = applet.getDefaultHost();
        this.theVSData.theTopFrame = this;
        try
        {
            // The communication thread starts only after jbInit returns; if jbInit throws, no
            // connection attempt is made.
            this.jbInit();
			// start the communication
            new Thread(this).start();
        }catch ( Exception e )
        {
            e.printStackTrace();	
        }
    }
    public void destroy()
    {
    }

}
