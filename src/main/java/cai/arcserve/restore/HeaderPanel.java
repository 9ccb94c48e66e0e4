/*
 * Builds the restore window's toolbar, with a server chooser and Submit, Option and Filter
 * buttons, and handles their events. Choosing another server reconnects the backend services held
 * in RestoreData and resets the source and destination panels. Submit checks the source and, when
 * restoring to the original location, calls popLoginDialogForOriginalLoc. That method rebuilds the
 * source host and a matching destination from the source tree and walks the user through host and
 * database logins. run() then continues on a new thread to log in to the destination host, build
 * the job and show the submit dialogs. The Popup*LoginDialog helpers exchange values with their
 * dialogs through RestoreData.theClipboard and theDialogReturn.
 */
package cai.arcserve.restore;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.jobscript.ASQEMail;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.PUAHostColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.CBDaemon;
import cai.arcserve.jobmanager.DBLoginDialog;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlTree;

/**
 * Implements Runnable so that the submit path can continue in run() on a thread started from
 * actionPerformed. That thread blocks on the login and session-password dialogs while the event
 * thread stays free to service them.
 */
public class HeaderPanel extends Panel implements Runnable, ActionListener, ItemListener {
	/**
	 * Shared state for the whole restore screen. This panel reads and writes many of its fields
	 * and passes it to every dialog and static helper; destroy clears the reference.
	 */
	RestoreData theRestoreData;
	/**
	 * Server chooser owned by the ArcToolBar. This panel registers as its item listener, so a new
	 * selection reaches itemStateChanged.
	 */
	Choice theServerNameChoice;
	/**
	 * The three toolbar buttons share actionPerformed, which tells them apart by comparing the
	 * event source with these references.
	 */
	StatusImageButton theSubmitButton;
	StatusImageButton theOptionButton;
	StatusImageButton theFilterButton;
	TopPanel theTopPanel;
	/**
	 * The dialog fields below start null and are created on first use, then reused, so what a user
	 * set in them survives between openings. destroy releases each one that was created.
	 */
	RestoreSubmitDialog theSubmitDialog = (RestoreSubmitDialog)null;
	OptionDialog theOptionDialog = null;
	FilterDialog theFilterDialog = null;
	PostLoginDialog thePostLoginDialog = null;
	PostSessionPasswordDialog thePostSessionPasswordDialog = null;
	Frame theParentFrame;

	/**
	 * All setup happens in init, which also stores this panel's toolbar and callback daemon into
	 * the given RestoreData.
	 */
	public HeaderPanel(RestoreData  CurrRestoreData) {
		init(CurrRestoreData);
	}

	/**
	 * Order matters here. The toolbar must exist before the daemon is registered with it and
	 * before the data server and chooser are taken from it. The chooser listener is added before
	 * initMachineNames records the default host. Buttons are added Submit, Option, Filter, each
	 * paired with the image loaded at the top of the method.
	 */
	private void init(RestoreData CurrRestoreData)
	{
		Image SbmtImage = MediaServer.server.quickImage("dttbar.gif|1");
		Image OptImage  = MediaServer.server.quickImage("dttbar.gif|2");
		Image FilImage	= MediaServer.server.quickImage("dttbar.gif|3");
		Debug.out( 999, "HeaderPanel::init() called");

		theRestoreData = CurrRestoreData;

		setLayout( new BorderLayout() );

		// The toolbar is stored back into RestoreData so other restore components reach the same
		// instance through the shared state.
		ArcToolBar arcBar = new ArcToolBar( CurrRestoreData.theRestorePanel, CurrRestoreData.theSharedApplet);
 
		CurrRestoreData.theArcToolBar = arcBar;

		CurrRestoreData.getBuildInfo();

        // The daemon is built from RestoreData and then handed to the toolbar through
        // registerGuiUpdate. The data server used elsewhere is taken from the toolbar rather than
        // created here.
        CurrRestoreData.theCBDaemon = new CBDaemon( CurrRestoreData );

		arcBar.registerGuiUpdate( CurrRestoreData.theCBDaemon );
		CurrRestoreData.theDataServer = arcBar.getDataServer();
			
		theServerNameChoice = arcBar.getChoice();
		theServerNameChoice.addItemListener(this);

		initMachineNames();
			
		// Button labels come from StringSet, so they follow whatever string table is loaded.
		theSubmitButton = arcBar.addButton( SbmtImage, StringSet.getString("Submit"));
		theSubmitButton.addActionListener(this);

		theOptionButton = arcBar.addButton( OptImage, StringSet.getString("Option"));

		theOptionButton.addActionListener(this);

		theFilterButton = arcBar.addButton( FilImage, StringSet.getString("Filter"));
		theFilterButton.addActionListener(this);

		setBackground(Color.lightGray);

		// The toolbar is placed in the Center region of the BorderLayout, so it takes the whole
		// panel.
		add("Center", arcBar );

		Debug.out( 999, "HeaderPanel::init() finished");
	}

	/**
	 * Takes the shared applet's default host as the current host and shows host and domain user
	 * joined by a colon on the restore panel. For host SRV1 and user admin the label reads
	 * SRV1:admin. The chooser's own selection is not changed here.
	 */
	protected void initMachineNames() {
		SharedApplet sharedApplet = theRestoreData.theSharedApplet;

		theRestoreData.theCurrentHost = sharedApplet.getDefaultHost();
		theRestoreData.theRestorePanel.setUserName( theRestoreData.theCurrentHost+":"+theRestoreData.theDomainUsername );
	}

	/**
	 * Runs when the server chooser changes. If the selection equals the current host it returns at
	 * once, so re-picking the same server does not reconnect. Otherwise it records the new host,
	 * reconnects the backend services if the client link is up, refreshes the up flags, redraws
	 * the user label and status, re-reads build info, and tells the source and destination panels
	 * that the host changed.
	 */
	public void itemStateChanged(ItemEvent e) {
		ClientComm theClientComm		= theRestoreData.theClientComm;
		SessionComm theSessionComm		= null;

		//if the name doesn't change, do nothing
		String previousHost = theRestoreData.theCurrentHost;
		String choiceItem   = theServerNameChoice.getSelectedItem();
		// compareTo returning 0 means an exact, case-sensitive match, so only a different name
		// triggers the work below.
		if(previousHost.compareTo(choiceItem) == 0)
            return;

		theRestoreData.theCurrentHost = theServerNameChoice.getSelectedItem();
		if (theClientComm.isConnected())
		{
			// The message is cleared first so the length test below sees only what the four
			// connect calls and the time sync leave in it. Any text is then shown once, in a
			// single message box.
			theRestoreData.theMessage = "";
			//connect to the server: dataServer, QSM, MediaServer
			theRestoreData.connectToASDBD();
			theRestoreData.connectToUSB();
			theRestoreData.connectToASQD();
			theRestoreData.connectToASMEDIAD();

			theRestoreData.syncTimeToServerTime();

			if(theRestoreData.theMessage.length() > 0)
			{
				MsgBox theMsgBox = new MsgBox( this, StringSet.getString("Restore.Manager"), 0, theRestoreData.theMessage);
				theMsgBox.setVisible(true);
			}
		}
		else
		{
			// Without a client connection no service is contacted. All three down flags are set,
			// so the up flags derived next all become false.
			theRestoreData.wasQSDown = true;
			theRestoreData.wasMSDown = true;
			theRestoreData.wasDSDown = true;
		}

		// Each up flag is the inverse of its down flag, whichever branch ran. In the connected
		// branch the down flags are whatever the connect calls left.
		theRestoreData.isQSUp = !theRestoreData.wasQSDown;
		theRestoreData.isDSUp = !theRestoreData.wasDSDown;
		theRestoreData.isMSUp = !theRestoreData.wasMSDown;

		// The label is rebuilt for the new host in the same host:user form that initMachineNames
		// uses.
		theRestoreData.theRestorePanel.setUserName(theRestoreData.theCurrentHost+":"+theRestoreData.theDomainUsername);
		theRestoreData.theRestorePanel.displayStatus();

		theRestoreData.getBuildInfo();

		//reset source and destination fields
		SourcePanel theSourcePanel = theRestoreData.theSourcePanel;
		DestinationPanel theDestinationPanel = theRestoreData.theDestinationPanel;
				 
		// The source panel is always reset. The destination panel may not exist yet, hence the
		// null check.
		theSourcePanel.changeARCserveHost();

		if(theDestinationPanel!=null)
			theDestinationPanel.changeARCserveHost();
	}

	/**
	 * Prepares a restore to the original location. Returns true when submission may continue;
	 * returns false after any error box, cancel or lookup failure. It finds the source host from
	 * the selected source view, builds the matching BrowserHostObject and attaches its UAHost,
	 * logs in to that host if needed, and lists the host's top-level directories. If the source is
	 * a database object, it picks a matching directory, builds the destination object for that
	 * directory's type, and runs that type's login and option dialogs. Results are written into
	 * theRestoreData.theDestinationData.
	 */
	public static boolean popLoginDialogForOriginalLoc(RestoreData theRestoreData)
	{
		MlTree theTree = null;
		BrowserHostObject theCurrentHostObj   = null;
		BrowserDBVolumeObject theCurrentVolumeObject  = null;
		BrowserUADirObject theDestinationObj  = null;
		ASDB_LWSession theSession 			= null;
		// One collection is reused for every host-list enumeration below; each enumerate call
		// fills its value vector.
		PUAHostColl theUAHostColl = new PUAHostColl();
		UAHost uahost = null;
		UADir uadir = null;
		String hostName = "";
        // Row index of the source host node in the file-system tree. It is later advanced row by
        // row to scan the volumes after it.
        int currRow=0;
		Vector theClipboard = theRestoreData.theClipboard;

		// File-system view. The first row with image type 1 that holds a BrowserDBWSObject names
		// the source workstation. The next row after it with a non-zero image type supplies its
		// host object.
		if(theRestoreData.theSourcePanel.theViewChoice.getSelectedItem().compareTo(StrConst.RestoreByFileSystem)==0)
		{   
			theTree = theRestoreData.theSourceFileSystemPanel.theTree;   

			// The tree reports its row count through its rows value, as an Integer.
			int count =((Integer)theTree.getValue("rows")).intValue();
			for(int i=0; i<count; i++)
			{
				BrowserObject obj = (BrowserObject) theTree.getRowValue(1,i,"rowUserObject");
				if(theTree.getImageType(i)==1 && obj instanceof BrowserDBWSObject)
				{   
					int curIndex = i + 1;
					// Rows with image type 0 are skipped. The cast below requires the first other
					// row to hold a BrowserDBHostObject; otherwise a ClassCastException is thrown.
					while(theTree.getImageType(curIndex)==0)
						curIndex++;
					
					BrowserDBHostObject theDBHostObj = (BrowserDBHostObject) theTree.getRowValue(1,curIndex,"rowUserObject");
					hostName = (theDBHostObj.getLWHost())._hostName;
					// Each database host subclass maps to the browse host subclass for the same
					// platform, built with the real host name. An unrecognized subclass gets a
					// BrowserUnixHostObject named by the localized Unknown.Machine.Type string
					// instead.
					if(theDBHostObj instanceof BrowserDBMacHostObject)
						theCurrentHostObj = new BrowserMacHostObject(hostName);
					else if(theDBHostObj instanceof BrowserDBAS400HostObject)
						theCurrentHostObj = new BrowserAS400HostObject(hostName);
					else if(theDBHostObj instanceof BrowserDBNWHostObject)		
						theCurrentHostObj = new BrowserNWHostObject(hostName);
					else if(theDBHostObj instanceof BrowserDBOS2HostObject)
						theCurrentHostObj = new BrowserOS2HostObject(hostName);
					else if(theDBHostObj instanceof BrowserDBUnixHostObject)		
						theCurrentHostObj = new BrowserUnixHostObject(hostName);
					else if(theDBHostObj instanceof BrowserDBWin3xHostObject)	
						theCurrentHostObj = new BrowserWin3xHostObject(hostName);
					else if(theDBHostObj instanceof BrowserDBWin95HostObject)	
						theCurrentHostObj = new BrowserWin95HostObject(hostName);	
					else if(theDBHostObj instanceof BrowserDBWinNTHostObject)	
						theCurrentHostObj = new BrowserWinNTHostObject(hostName);
					else if(theDBHostObj instanceof BrowserDBNASHostObject)	
						theCurrentHostObj = new BrowserNASHostObject(hostName);
					else
						theCurrentHostObj = new BrowserUnixHostObject(StringSet.getString("Unknown.Machine.Type"));

					// Only the host list for this workstation's type is enumerated. Any exception
					// is swallowed, so a failed enumeration leaves the search below with whatever
					// the collection holds.
					try {
						Integer wsType = ((BrowserDBWSObject)obj).getWSType();
						// hosts of type 3 are listed under type 1040
						if(wsType.intValue() == 3)
							wsType = new Integer(1040);
						theRestoreData.theUAHostList.openHostList(wsType);
						theRestoreData.theUAHostList.enumerate(wsType, theUAHostColl, new Integer(0) );
					} catch (Exception e2) {}

					Vector hostColl = theUAHostColl.value;
					int size = hostColl.size();
					// Exact, case-sensitive name match. The first matching UAHost is attached to
					// the new host object and the search stops.
					for(int j=0; j<size; j++)
					{
						uahost = (UAHost)hostColl.elementAt(j);
						if(uahost.hostName.equals(hostName))
						{
							theCurrentHostObj.setUAHost(uahost);
							break;
						}
					}

					// The host row is kept for the volume scan, and the outer loop stops at the
					// first qualifying workstation.
					currRow = curIndex;
					break;
				}
			}
		}
		else if(theRestoreData.theSourcePanel.theViewChoice.getSelectedItem().compareTo(StrConst.RestoreByTape)==0)
		{
			// Tape view. The first row with a non-zero image type that holds a
			// BrowserDBSessionObject supplies the session and host name. The session does not give
			// the platform, so platform lists 0 to 9 are searched in turn.
			int rowCount;
			theTree = theRestoreData.theSourceTapePanel.theTree;   
			rowCount =((Integer)theTree.getValue("rows")).intValue();
			for ( int i=0; i<rowCount; i++ )
			{
				BrowserObject obj;
				obj = (BrowserObject) theTree.getRowValue( 1,i, "rowUserObject" );
				if(theTree.getImageType(i)==0 || !(obj instanceof BrowserDBSessionObject))
					continue;

				theSession = ((BrowserDBSessionObject)obj).getLWSession();
				hostName = theSession._hostName;

				// The first platform whose list contains the host decides the host subclass. A
				// host first listed under platform 2 becomes a BrowserUnixHostObject. A host first
				// listed under 8, which has no case, leaves theCurrentHostObj null, ends the
				// search and leads to error -52.
				for(int j= 0; j<=9; j++)
				{	
					try { 
						Integer platform = new Integer(j);
						// hosts of type 3 are listed under type 1040
						if(j == 3)
							platform = new Integer(1040);
						// Enumeration errors are swallowed, so a failing platform is searched
						// using whatever the shared collection still holds.
						theRestoreData.theUAHostList.openHostList(platform);
						theRestoreData.theUAHostList.enumerate(platform, theUAHostColl, new Integer(0) );
					} catch (Exception e2) {}

					Vector hostColl = theUAHostColl.value;
					int size = hostColl.size();
					boolean headendHostTypeIsFound = false;

					for(int k=0; k<size; k++)
					{
						uahost = (UAHost)hostColl.elementAt(k);
						if(uahost.hostName.equals(hostName))
						{   
							headendHostTypeIsFound = true;

							switch(j) {
								case 0: 		theCurrentHostObj = new BrowserNWHostObject(hostName); break;
								case 1: 		theCurrentHostObj = new BrowserWin3xHostObject(hostName); break;
								case 2:			theCurrentHostObj = new BrowserUnixHostObject(hostName); break;
								case 3: 		theCurrentHostObj = new BrowserWinNTHostObject(hostName); break;
								case 4: 		theCurrentHostObj = new BrowserWin95HostObject(hostName); break;
								case 5: 		theCurrentHostObj = new BrowserOS2HostObject(hostName); break;
								case 6: 		theCurrentHostObj = new BrowserMacHostObject(hostName); break;
								case 7: 		theCurrentHostObj = new BrowserNASHostObject(hostName); break;
								case 9: 		theCurrentHostObj = new BrowserAS400HostObject(hostName); break;
								default:		break;
							}

							if(theCurrentHostObj != null)
								theCurrentHostObj.setUAHost(uahost);
							break;
						}
					}

					// Platform scanning stops as soon as the host was seen in any list, even when
					// the switch built no object.
					if(headendHostTypeIsFound)
						break;
				}

				// Reached when no platform listed the host, or its platform had no case. Error -52
				// is shown and the restore stops.
				if(theCurrentHostObj == null) // failed to find the headend server
				{
					theRestoreData.theErrorDialog.setVisible(-52);
					return false;
				}
				// Only the first qualifying session row is examined.
				break;
			}
		}
		else if(theRestoreData.theSourcePanel.theViewChoice.getSelectedItem().compareTo(StrConst.RestoreByDevice)==0)
		{   
			// Restore by device cannot target the original location. The user is told, and the
			// method returns false.
			MsgBox theMsgBox = new MsgBox(theRestoreData.theRestorePanel, 
				StringSet.getString("Restore.Manager"), 0, StringSet.getString("Restore_by_media_unsupport_by_original")); 
			theMsgBox.setVisible(true);
			return false;
		}
		
		// A null host object means the file-system view had no qualifying workstation row, or the
		// view was none of the three handled. Error -2 stops the restore.
		if(theCurrentHostObj == null)
		{
			theRestoreData.theErrorDialog.setVisible(-2);
			return false;
		}

		// The host starts with the domain user name as its login name. The login loop below
		// compares against it to decide when to clear the name and prompt.
		theCurrentHostObj.setRestoreData(theRestoreData);
		theCurrentHostObj.theHostSecurityData.theUserName = theRestoreData.theDomainUsername;

		// Destination data records the source host's name and type, plus its IP address when a
		// UAHost was found.
		theRestoreData.theDestinationData.theHostName = hostName;
		theRestoreData.theDestinationData.theDestinationHostType = theCurrentHostObj.getHostType();
		if(uahost!=null)
			theRestoreData.theDestinationData.theIPAddress = uahost.ipAddress;

		// At 1, the first pass skips the automatic login and prepares the dialog instead. The flag
		// drops to 0 once the pre-filled domain user name is cleared, so the next pass tries
		// LoginToARCserveHost with what the user entered.
		int needPopUpLoginDialog = 1; // popup login dialog   

		// Trace: pass one shows LoginDialog; after OK (dialog return 0), pass two attempts the
		// login. Result -129 reports the original location as not found, and 113 and -1 reach
		// their error boxes below and return false. Any other result, success included, leaves the
		// loop. A dialog return of 1 cancels; any other value repeats the pass.
		if(!theCurrentHostObj.isLogin)
		{       
			int loginResult = 0;

			while(true)
			{
				if(needPopUpLoginDialog==0)
				{
					loginResult = LoginToARCserveHost(theRestoreData, theCurrentHostObj);
					if( loginResult == -129 ) 
					{	
						MsgBox theMsgBox = new MsgBox(theRestoreData.theTopFrame, StringSet.getString("Restore.Manager"), 0, StringSet.getString("The.original.location.of.this.restore.job.can.not.be.found",theRestoreData.theObject),true); 
						theMsgBox.setVisible(true);
						return false;
					}
					if(loginResult != -1 && loginResult != 113)
						break;
				}

				// The status line names the host, then adds a password-required note when either
				// credential is blank, or a login-failed note otherwise.
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_ + CheyUtil.toDefaultEnc(theCurrentHostObj.getName()) + " ... ");

				HostSecurityData theHostSecurity = theCurrentHostObj.getHostSecurityData();

				// Clearing the placeholder name forces the user to supply one, and it also sets
				// the flag so the following pass attempts a real login.
				if(needPopUpLoginDialog!=0 && theHostSecurity.theUserName.equals(theRestoreData.theDomainUsername))
				{
					theHostSecurity.theUserName = ""; // To let the user know that it is necessary to input a username
					needPopUpLoginDialog = 0;
				}

				if(theHostSecurity.theUserName.equals("") || theHostSecurity.theUserPassword.equals(""))
				    theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
				else
					theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);

				// This also applies to the name cleared just above, so after the first pass the
				// dialog opens pre-filled with root. The WinNT and Win95 host objects get
				// Administrator instead.
				if(theHostSecurity.theUserName.length()==0 || theHostSecurity.theUserName.equals("caroot"))
				{
					// we can allow a null string to be passed to login routines to log down but here on restore, make
					// caroot = 'root' or 'Administrator' is a better solution
					theCurrentHostObj.theHostSecurityData.theUserName = "root";
					if(theCurrentHostObj instanceof BrowserWinNTHostObject	||
					   theCurrentHostObj instanceof BrowserWin95HostObject)
					   {
					   		theHostSecurity.theUserName = "Administrator";
					   }
				}

				// These two results can only come from a login attempted in this pass, since
				// loginResult stays 0 until one is made.
				if(loginResult == 113)
				{   
					MsgBox theMsgBox = new MsgBox( StringSet.getString("Restore.Manager"), 3, StringSet.getString("User.Authentication.Failed",theRestoreData.theObject)); 
					theMsgBox.setVisible(true);
					return false;
				}
				else if(loginResult == -1)
				{
					MsgBox theMsgBox = new MsgBox( StringSet.getString("Restore.Manager"), 3, StringSet.getString("Cannot.Connect.To.Agent",theRestoreData.theObject)); 
					theMsgBox.setVisible(true);
					return false;
				}

				//show the original restore node info for user editing
				theRestoreData.theDialogReturn = -1;
				// theDialogReturn was reset to -1 before this, so a dialog that closes without
				// setting it is told apart from OK (0) and Cancel (1). On OK the entered
				// credentials are copied into the destination data.
				LoginDialog theLoginDialog = new LoginDialog( theRestoreData.theTopFrame, StringSet.getString("Login"), true, theRestoreData );
				theLoginDialog.pack();
				CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);
				// The host name is converted with toDefaultEnc for display, and the dialog edits
				// the host object's own security data.
				theLoginDialog.setHostSecurityData(CheyUtil.toDefaultEnc(hostName),theCurrentHostObj.theHostSecurityData);
				theLoginDialog.setVisible(true);

				if(theRestoreData.theDialogReturn == 0)
				{
					theRestoreData.theDestinationData.theHostUserName = theLoginDialog.theHostSecurityData.theUserName;
					theRestoreData.theDestinationData.theHostUserPassword = theLoginDialog.theHostSecurityData.theUserPassword;
				}
				else if(theRestoreData.theDialogReturn == 1)
					return false;
			}
		}

		// Lists the host's top-level directories, which are the candidates for a database
		// destination. NAS host objects use list argument 34 instead of 0. Any exception,
		// including one from a null uahost, makes the method return false.
		PUADirColl puadircoll = new PUADirColl();
		Vector volume = null;

		try { 
			Integer idl = new Integer(2);
			Integer idl_lst = new Integer(0);
			if(theCurrentHostObj instanceof BrowserNASHostObject)
				idl_lst = new Integer(34);

			uahost.openDir( "",idl,idl_lst);
			puadircoll = new PUADirColl();
			uahost.enumerate(puadircoll,new Integer(0));
			uahost.closeDir();
		} catch (Exception e) {return false;}

		volume = puadircoll.value;
		boolean dbSource = false;  
		boolean dbDestination = false;

		// make currRow Value point to the first volume or session node
		currRow++;

		// Set when the selected source is of volume or session type 77 or 97. These flags change
		// how destination directories are matched below.
		boolean hasDB2 = false;
		boolean hasSAPR3 = false;

		// Scans the rows after the host until the tree returns null, skipping rows that are not
		// volumes. The first volume of a listed type whose image type is non-zero marks the source
		// as a database and ends the scan, leaving theCurrentVolumeObject on it. Types 77 and 97
		// also set their own flags.
		if(theRestoreData.theSourcePanel.theViewChoice.getSelectedItem().compareTo(StrConst.RestoreByFileSystem)==0)
		for(;;)
		{
			BrowserObject obj = (BrowserObject) theTree.getRowValue( 1,currRow, "rowUserObject" );
			if(obj==null)
				break;
			if(!(obj instanceof BrowserDBVolumeObject))
			{
				currRow++;
				continue; 
			}

			theCurrentVolumeObject = (BrowserDBVolumeObject)obj;

            // A volume of type 89 or 90 whose name is exactly ORACLE is passed over, and the scan
            // continues with the next row.
            if((theCurrentVolumeObject.getLWDetail()._objType.intValue() == 89		||
                 theCurrentVolumeObject.getLWDetail()._objType.intValue() == 90) 		&& 
                theCurrentVolumeObject.getName().equals("ORACLE"))
			{
				currRow++;
				continue; 
			}

			if(theCurrentVolumeObject instanceof BrowserDBVolumeOracleRMANObject)
				theCurrentVolumeObject = (BrowserDBVolumeObject)theCurrentVolumeObject;

			if(
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 50		||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 66		||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 89		||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 90		||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 64   	||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 32  	||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 35  	||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 62  	||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 82  	||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 81	||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 80	||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 79	||
			   theCurrentVolumeObject.getLWDetail()._objType.intValue() == 96
			  )
			  {
			  if(theTree.getImageType(currRow)!=0)
			  {
			    dbSource = true;
				break;
			  }
			 }

			if(theCurrentVolumeObject.getLWDetail()._objType.intValue() == 77		&&   // DB2
				theTree.getImageType(currRow)!=0
			  )
			{
				hasDB2 = true;
				dbSource = true;
				break;
			}

			if(theCurrentVolumeObject.getLWDetail()._objType.intValue() == 97		&&   // SAP R/3
				theTree.getImageType(currRow)!=0
			  )
			{
				hasSAPR3 = true;
				dbSource = true;
				break;
			}
			currRow++;
		}

		// Tape view. The chosen session is always treated as a database source, and its session
		// type sets the 77 and 97 flags.
		if(theRestoreData.theSourcePanel.theViewChoice.getSelectedItem().compareTo(StrConst.RestoreByTape)==0)
		{
			dbSource = true;

			if(theSession._objType.intValue() == 77) hasDB2 = true;
			if(theSession._objType.intValue() == 97) hasSAPR3 = true;
		}

		String db2InstanceSelected = "";
		String srcObjectName = " ";
		String lwSessionSrcDirName = "";
		// Builds the name that a type-77 destination directory must end with. From a volume named
		// N@P|Q, the part after @ with | turned into / gives P/Q. From a session directory
		// X@P|Q/R, the part after @ up to the first / gives P|Q, which becomes P/Q.
		if(hasDB2)
		{
			if(theCurrentVolumeObject!=null)
			{	
				String srcDBName = theCurrentVolumeObject.getName();
				srcObjectName = srcDBName.substring(srcDBName.indexOf('@')+1).replace('|', '/'); 
			}
			else if(theSession!=null)
			{   
				lwSessionSrcDirName = theSession._srcDir;
				String tmpName = lwSessionSrcDirName.substring(lwSessionSrcDirName.indexOf('@')+1); 
				lwSessionSrcDirName = tmpName.substring(0,tmpName.indexOf('/')).replace('|', '/');
			}
		}

		boolean destinationFound = false; 

		// Walks the host's directories only when a database source was found. A directory
		// qualifies when the source name starts with its name, with or without a leading /, or
		// when a type rule pairs them. Type 77 sources pair by name suffix, type 97 with directory
		// type 53, and RMAN or type 50 and 66 volumes with directory type 46. Each break leaves
		// uadir on the chosen directory, which the code after the loop relies on.
		if((theCurrentVolumeObject!=null || theSession!=null) && dbSource)
		for(int i = 0; i < volume.size(); i++)
		{
			uadir = (UADir) volume.elementAt(i);
			if((theCurrentVolumeObject!=null && (theCurrentVolumeObject.getName().startsWith(uadir.name)  					&& !theCurrentVolumeObject.getName().startsWith("/") ||
												 theCurrentVolumeObject.getName().startsWith("/"+uadir.name)						  ||
												 (hasDB2 && uadir.name.endsWith(srcObjectName)) ||
												 (hasSAPR3 && (uadir.obj_type.intValue() == 53))								  ||
												(theCurrentVolumeObject instanceof BrowserDBVolumeOracleRMANObject && uadir.obj_type.intValue() == 46) ||
													((theCurrentVolumeObject.getLWDetail()._objType.intValue() == 50 )  ||
													(theCurrentVolumeObject.getLWDetail()._objType.intValue() == 66))	&&	(uadir.obj_type.intValue() == 46)
					)
						||
			  (theSession!=null && (theSession._srcDir.startsWith(uadir.name) 											&& !theSession._srcDir.startsWith("/") ||
				 						   theSession._srcDir.startsWith("/"+uadir.name)										||
									(hasDB2 && uadir.name.endsWith(lwSessionSrcDirName))	   || (hasSAPR3 && (uadir.obj_type.intValue() == 53)))
 			 )
			))
			{

				// Type 89 and 90 volumes may pair only with directory type 46; any other pairing
				// is passed over.
				if( !(theCurrentVolumeObject!=null && ((theCurrentVolumeObject.getLWDetail()._objType.intValue() == 89)	   || 
													  (theCurrentVolumeObject.getLWDetail()._objType.intValue() == 90)) && 
													  (uadir.obj_type.intValue() != 46))
													)
				{
					// For directory types 31 and 22, for type 46 when isOldOracleSelected, and for
					// type 11 on a Unix host object, a name test applies. The source name before @
					// must equal the directory name or the part of it after a colon. Source
					// DBX@inst matches directory DBX, and also directory host:DBX through the
					// colon rule.
					if(uadir.obj_type.intValue() == 31 ||
					   uadir.obj_type.intValue() == 22 ||
					   (theRestoreData.theSourceViewPanel.isOldOracleSelected() && uadir.obj_type.intValue() == 46)	||
					   (uadir.obj_type.intValue() == 11 && theCurrentHostObj instanceof BrowserUnixHostObject)
					)
					{
						// dbDestination is set as soon as a database-typed directory pairs with
						// the source, even if the name test then fails. A loop that ends without
						// destinationFound therefore stops with the full-match error.
						dbDestination = true;
						if(theCurrentVolumeObject!=null && theCurrentVolumeObject.getName().indexOf("@") != -1 && 
						   (theCurrentVolumeObject.getName().equals(uadir.name)			||
						   theCurrentVolumeObject.getName().substring(0,theCurrentVolumeObject.getName().indexOf("@")).equals(uadir.name))||	
						   (theCurrentVolumeObject!=null && theCurrentVolumeObject.getName().indexOf("@") != -1 && theCurrentVolumeObject.getName().substring(0,theCurrentVolumeObject.getName().indexOf("@")).equals(uadir.name.substring(uadir.name.indexOf(":") + 1))) ||
						   (theSession!=null && theSession._srcDir.indexOf("@") != -1 && (theSession._srcDir.equals(uadir.name) ||theSession._srcDir.substring(0,theSession._srcDir.indexOf("@")).equals(uadir.name))))
						{   
							
							// The destination object's data object is assigned into
							// destinationData, so later dialogs that edit it change the job's
							// destination data too.
							theDestinationObj = new BrowserOracleObject(null, theCurrentHostObj );
							((BrowserOracleObject)theDestinationObj).theOracleData.theObjType = uadir.obj_type;
							theRestoreData.theDestinationData.theOracleData = ((BrowserOracleObject)theDestinationObj).theOracleData;
							destinationFound = true;
							break;
						}
					}
					else if(uadir.obj_type.intValue() == 46)  // Oracle RMAN
					{
						// Directory type 46 gets a BrowserOracleRMANObject under the same name
						// rules as the branch above.
						dbDestination = true;
						if(theCurrentVolumeObject!=null && theCurrentVolumeObject.getName().indexOf("@") != -1 &&				
						   (theCurrentVolumeObject.getName().equals(uadir.name)						||
						   theCurrentVolumeObject.getName().substring(0,theCurrentVolumeObject.getName().indexOf("@")).equals(uadir.name))||	
						   (theCurrentVolumeObject!=null && theCurrentVolumeObject.getName().indexOf("@") != -1 && theCurrentVolumeObject.getName().substring(0,theCurrentVolumeObject.getName().indexOf("@")).equals(uadir.name.substring(uadir.name.indexOf(":") + 1))) ||
						   (theSession!=null && theSession._srcDir.indexOf("@") != -1 && (theSession._srcDir.equals(uadir.name) 									||
							 theSession._srcDir.substring(0,theSession._srcDir.indexOf("@")).equals(uadir.name))))
						{   
							theDestinationObj = new BrowserOracleRMANObject(null, theCurrentHostObj );
							((BrowserOracleRMANObject)theDestinationObj).theOracleRMANData.theObjType = uadir.obj_type;
							theRestoreData.theDestinationData.theOracleRMANData = ((BrowserOracleRMANObject)theDestinationObj).theOracleRMANData;
							destinationFound = true;
							break;
						}
					}
					
					else if(uadir.obj_type.intValue() == 32)  // Informix
					{
						// Types 32, 19, 37, 14, 40, 41, 52 and 53 take the first paired directory
						// with no name test.
						dbDestination = true;
						theDestinationObj = new BrowserDBInformixObject(null, theCurrentHostObj );				
						((BrowserDBInformixObject)theDestinationObj).theInformixData.theObjType = uadir.obj_type;
						theRestoreData.theDestinationData.theInformixData = ((BrowserDBInformixObject)theDestinationObj).theInformixData;
						destinationFound = true;
						break;
					}     	
					else if(uadir.obj_type.intValue() == 30)  // Sybase
					{
						// Type 30 builds its object for every paired directory. It stops only when
						// the directory name equals the volume name or begins the session's source
						// directory; otherwise the loop continues and a later directory may
						// replace the object.
						dbDestination = true;
						theDestinationObj = new BrowserDBSybaseObject(null, theCurrentHostObj );
						((BrowserDBSybaseObject)theDestinationObj).theSybaseData.theObjType = uadir.obj_type;
						theRestoreData.theDestinationData.theSybaseData = ((BrowserDBSybaseObject)theDestinationObj).theSybaseData;   			
						if(theCurrentVolumeObject!=null && uadir!=null && uadir.name!=null && uadir.name.equals(theCurrentVolumeObject.getName()))					
						{	
							destinationFound = true;
							break;
						}
						else if(theSession!=null && uadir!=null && theSession._srcDir!=null && theSession._srcDir.startsWith(uadir.name))
						{	
							destinationFound = true;
							break;
						}
					}
					else if(uadir.obj_type.intValue() == 19)  // Ingres
					{
						dbDestination = true;
						theDestinationObj = new BrowserDBOpenIngresObject(null, theCurrentHostObj );				
						((BrowserDBOpenIngresObject)theDestinationObj).theIngresData.theObjType = uadir.obj_type;
						theRestoreData.theDestinationData.theIngresData = ((BrowserDBOpenIngresObject)theDestinationObj).theIngresData;
						destinationFound = true;
						break;
					}
					else if(uadir.obj_type.intValue() == 37) // DB2
					{
						// Type 37 also needs an instance name for its later login, taken either
						// from the session path or from the tree.
						dbDestination = true;
						theDestinationObj = new BrowserDB2Object(null, theCurrentHostObj );
						((BrowserDB2Object)theDestinationObj).theDB2Data.theObjType = uadir.obj_type;
						theRestoreData.theDestinationData.theDB2Data = ((BrowserDB2Object)theDestinationObj).theDB2Data;     	

						if(theSession!=null)
						{   
							// The instance is the text between the first and second /. For A/B/C
							// the first slash is at 1, and the remainder B/C has its slash at 1,
							// so the second is 1+1+1=3 and the instance is B.
							lwSessionSrcDirName = theSession._srcDir;
							int firstFSlashIndex = lwSessionSrcDirName.indexOf('/');
							int secondFSlashIndex = firstFSlashIndex + lwSessionSrcDirName.substring(firstFSlashIndex+1).indexOf('/') + 1;						
							db2InstanceSelected = lwSessionSrcDirName.substring(firstFSlashIndex+1,secondFSlashIndex);											
						}
						else if(theCurrentVolumeObject!=null)
						{
							// In the file-system view, the instance is the first row after the
							// volume with a non-zero image type. The search stops at the next
							// volume row or the end of the tree.
							BrowserObject browserObject;
							currRow++;
							browserObject = (BrowserObject) theTree.getRowValue( 1,currRow, "rowUserObject" );												
							while(browserObject!=null && !(browserObject instanceof BrowserDBVolumeObject))
							{   
								if(theTree.getImageType(currRow)!=0)
								{
									db2InstanceSelected = browserObject.getName();
									break;
								}
								currRow++;
								browserObject = (BrowserObject) theTree.getRowValue( 1,currRow, "rowUserObject" );	
							}							
						}   

						destinationFound = true;
						break;
					}    
					else if(uadir.obj_type.intValue() == 14) // Notes
					{   
						dbDestination = true;
						theDestinationObj = new BrowserNotesObject(null, theCurrentHostObj );
						((BrowserNotesObject)theDestinationObj).theNotesData.theObjType = uadir.obj_type;
						theRestoreData.theDestinationData.theNotesData = ((BrowserNotesObject)theDestinationObj).theNotesData;     	
						destinationFound = true;
						break;
					}    
					else if(uadir.obj_type.intValue() == 40) // MySQL
					{   
						dbDestination = true;
						theDestinationObj = new BrowserDBMYSQLObject(null, theCurrentHostObj );
						((BrowserDBMYSQLObject)theDestinationObj).theMYSQLData.theObjType = uadir.obj_type;
						theRestoreData.theDestinationData.theMYSQLData = ((BrowserDBMYSQLObject)theDestinationObj).theMYSQLData;     	
						destinationFound = true;
						break;
					}    
					else if(uadir.obj_type.intValue() == 41) // Apache
					{   
						dbDestination = true;
						theDestinationObj = new BrowserApacheObject(null, theCurrentHostObj );
						((BrowserApacheObject)theDestinationObj).theObjType = uadir.obj_type;
						theRestoreData.theDestinationData.theApacheData = ((BrowserApacheObject)theDestinationObj).theApacheData;     	
						destinationFound = true;
						break;
					}    		
					else if(uadir.obj_type.intValue() == 52) // Harvest
					{   
						dbDestination = true;
						theDestinationObj = new BrowserHarvestObject(null, theCurrentHostObj );
						((BrowserHarvestObject)theDestinationObj).theObjType = uadir.obj_type;
						theRestoreData.theDestinationData.theHarvestData = ((BrowserHarvestObject)theDestinationObj).theHarvestData;     	
						destinationFound = true;
						break;
					}    		
					else if(uadir.obj_type.intValue() == 53) // OES
					{   
						dbDestination = true;
						theDestinationObj = new BrowserOESObject(null, theCurrentHostObj );
						((BrowserOESObject)theDestinationObj).theObjType = uadir.obj_type;
						theRestoreData.theDestinationData.theOESData = ((BrowserOESObject)theDestinationObj).theOESData;     	
						destinationFound = true;
						break;
					}    								
				}

			}
		}
			
		// A database-typed directory was seen, but none passed the name rules, so the user is told
		// no full match exists.
		if(!destinationFound && dbDestination)
		{   
			MsgBox theMsgBox = new MsgBox(theRestoreData.theRestorePanel, 
				StringSet.getString("Restore.Manager"), 0, StringSet.getString("Can_NOT_find_full_matched_destination")); 
			theMsgBox.setVisible(true);
			return false;
		}

		// Tape sessions of the listed types must end with a destination object. If none was built,
		// the same full-match error is shown.
		boolean sourceObjectRequired = false;
		if(theRestoreData.theSourcePanel.theViewChoice.getSelectedItem().compareTo(StrConst.RestoreByTape)==0				&& 
		   theSession!=null	&&
		   ((theSession._objType.intValue() 								== 50  )  ||
			(theSession._objType.intValue() 								== 66 )	  ||
		    (theSession._objType.intValue() 								== 89  )  ||
			(theSession._objType.intValue() 								== 90 )	  ||
			(theSession._objType.intValue() 								== 64  )  ||
		    (theSession._objType.intValue() 								== 32  )  ||
			(theSession._objType.intValue() 								== 35  )  ||
			(theSession._objType.intValue() 								== 62  )  ||
			(theSession._objType.intValue() 								== 82  )  ||
			(theSession._objType.intValue() 								== 81  )  ||
			(theSession._objType.intValue() 								== 80  )  ||
			(theSession._objType.intValue() 								== 79  )  ||
			(theSession._objType.intValue() 								== 96  )  ||
			(theSession._objType.intValue() 								== 97  )  ||
			(theSession._objType.intValue() 								== 96  ))
		  )
		{
			sourceObjectRequired = true;
		}

		if(dbSource && sourceObjectRequired && theDestinationObj == null)
		{   
			MsgBox theMsgBox = new MsgBox(theRestoreData.theRestorePanel, 
				StringSet.getString("Restore.Manager"), 0, StringSet.getString("Can_NOT_find_full_matched_destination")); 
			theMsgBox.setVisible(true);
			return false;
		}

		// No database destination was built: the destination type is recorded as -1 and the method
		// succeeds without any database login.
		if(theDestinationObj==null)
		{
			theRestoreData.theDestinationData.theObjType = -1;
			return true;   
		}

		// Other objects take the chosen directory's name; uadir still refers to the directory the
		// loop broke on.
		if(theDestinationObj instanceof BrowserMSSQLObject)
			theDestinationObj.setName(theDestinationObj.getName());
		else if(theDestinationObj!=null)
			theDestinationObj.setName(uadir.name);

		// Type, restore data, directory and host type are set before any login, because the login
		// helpers read theUADir's type and the parent host's UAHost.
		theDestinationObj.setObjType(uadir.obj_type);
		theDestinationObj.setRestoreData(theRestoreData);

		theDestinationObj.setUADir(uadir);
		theDestinationObj.setHostType(theCurrentHostObj.getHostType());
		theRestoreData.theDestinationData.theObjType = uadir.obj_type;   

		// Plain BrowserOracleObject destinations, and RMAN ones when isOldOracleSelected, log in
		// with LoginToARCserveDB. The first attempt uses the stored credentials. Each failure
		// shows status, opens PopupDBLoginDialog, and reads user and password back from clipboard
		// elements 0 and 1, so the dialog must leave them there. Cancel returns false; result 101
		// stops after one prompt. The options dialog follows.
		if(theDestinationObj.needDBLogin() && ((theDestinationObj instanceof BrowserOracleObject && !(theDestinationObj instanceof BrowserOracleRMANObject))  ||
											 (theRestoreData.theSourceViewPanel.isOldOracleSelected() && (theDestinationObj instanceof BrowserOracleRMANObject))))
		{   
			int firstAttempt = 1;
			int need_login;
			BrowserOracleObject currObj = (BrowserOracleObject) theDestinationObj;
			OracleData theOracleData = currObj.theOracleData;

			while((need_login = LoginToARCserveDB(theRestoreData, currObj))!=0)
			{   
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

				// Password-required shows when both fields are blank; login-failed shows only from
				// the second attempt on.
				if(theOracleData.theDBUserName.equals("") && theOracleData.theDBPassword.equals(""))
					theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
				else if(firstAttempt == 0)
					theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
				firstAttempt = 0;
		
				theRestoreData.theDialogReturn = -1;
				PopupDBLoginDialog(theRestoreData, currObj);

				if(theRestoreData.theDialogReturn == 1)
				{	
					return false;
				}
				else
				{
					theOracleData.theDBUserName = (String)theClipboard.elementAt(0);		
					theOracleData.theDBPassword = (String)theClipboard.elementAt(1);
				}

				if(need_login == 101) break; // don't bother to prompt again if the database is offline
			}

			OracleOptionPanel oracleOptionDialog = new OracleOptionPanel(theRestoreData, currObj, theRestoreData.theTopFrame, StringSet.getString("Oracle.Agent.Options"), true);
			CheyUtil.centerWindow(oracleOptionDialog,theRestoreData.theTopFrame);
			oracleOptionDialog.setVisible(true);
		}
		else if(theDestinationObj.needDBLogin() && (theDestinationObj instanceof BrowserOracleRMANObject) &&  ((theCurrentVolumeObject instanceof BrowserDBVolumeOracleRMANObject))) 
		{   
			int firstAttempt = 1;
			int nLoginRtn; 
			BrowserOracleRMANObject currObj = (BrowserOracleRMANObject) theDestinationObj;
			OracleRMANData theOracleRMANData = ((BrowserDBVolumeOracleRMANObject) theCurrentVolumeObject).theOracleRMANData;
			theRestoreData.theDestinationData.theOracleData = null;

			while((nLoginRtn = LoginToARCserveOracleRMAN(theRestoreData, currObj))!= 0 && nLoginRtn!=101)
			{   
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

				if(theOracleRMANData.theDBUserName.equals("") && theOracleRMANData.theDBPassword.equals(""))
					theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
				else if(firstAttempt == 0)
					theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
				firstAttempt = 0;
		
				theRestoreData.theDialogReturn = -1;
				// The destination object is pointed at the source's RMAN data, so the next login
				// attempt uses whatever the dialog returns.
				currObj.theOracleRMANData = theOracleRMANData;
				PopupOracleRMANLoginDialog(theRestoreData,currObj.theOracleRMANData, currObj.getName());

				if(theRestoreData.theDialogReturn == 1)
				{	
					return false;
				}
				else
				{
					// The RMAN dialog's values are read back from clipboard elements 1 to 5 only
					// when it holds more than five entries. Element 3 must be a Boolean.
					if(theClipboard.size()>5)
					{
						theOracleRMANData.theDBUserName = (String)theClipboard.elementAt(1);
						theOracleRMANData.theDBPassword = (String)theClipboard.elementAt(2);	      
						theOracleRMANData.isRMANCatalog = ((Boolean)theClipboard.elementAt(3)).booleanValue();
						theOracleRMANData.theRManCatUser = (String) theClipboard.elementAt(4);
						theOracleRMANData.theRManCatPassword = (String) theClipboard.elementAt(5);
					}
				}
			}
		}	    
		else if(theDestinationObj instanceof BrowserDB2Object)
		 {   
			// Login runs only when the object needs it, using the instance name found earlier.
			// Result 101 ends the loop with an informational box, but the options dialog below
			// still opens and the method goes on to return true.
			if(((BrowserDB2Object)theDestinationObj).needDBLogin())
			{
				int firstAttempt = 1;
				int need_login;
				BrowserVolumeObject currObj = (BrowserVolumeObject) theDestinationObj;
				DB2Data theDB2Data = ((BrowserDB2Object)theDestinationObj).theDB2Data;

				while((need_login = LoginToARCserveDB2DB(theRestoreData, theDestinationObj, db2InstanceSelected))!=0 && need_login != 101)
				{   
					theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

					if(theDB2Data.theDBUserName.equals("") && theDB2Data.theDBPassword.equals(""))
						theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
					else if(firstAttempt == 0)
						theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
					firstAttempt = 0;
			
					theRestoreData.theDialogReturn = -1;
					PopupDB2LoginDialog(theRestoreData, (BrowserDB2Object)theDestinationObj);

					if(theRestoreData.theDialogReturn == 1)
					{	
						return false;
					}
					else
					{
						theDB2Data.theDBUserName = (String)theClipboard.elementAt(0);		
						theDB2Data.theDBPassword = (String)theClipboard.elementAt(1);
					}
				}

				if(need_login == 101) 
				{
                    Object obj[] = new Object[1];
	                obj[0] = theDestinationObj.getName();
					MsgBox msgBox = new MsgBox( theRestoreData.theRestorePanel, 
                        StringSet.getString("Restore.Manager"), 1,		
                        StringSet.getString("Database.xxx.is.either.offline,.in.a.pending.state,.or.both.LOGRETAIN.and.USEREXIT.options.are.disabled..Jobs.may.be.submitted.but.authentication.can.only.be.performed.at.job.execution.time.",obj));					
                    msgBox.setModal(true);
                    msgBox.setVisible(true);
				}
			}

			DB2OptionPanel db2OptionDialog = new DB2OptionPanel(theRestoreData, (BrowserDB2Object)theDestinationObj, theRestoreData.theTopFrame, StringSet.getString("DB2.Agent.Options"), true);
			CheyUtil.centerWindow(db2OptionDialog,theRestoreData.theTopFrame);
			db2OptionDialog.setVisible(true);
		}
		else if(theDestinationObj.needDBLogin() && theDestinationObj instanceof BrowserNotesObject)
		{   
			// Results 101 and 26 both end this loop. Only 101 aborts, with the offline box, before
			// the options dialog.
			int firstAttempt = 1;
			int need_login;
			BrowserNotesObject currObj = (BrowserNotesObject) theDestinationObj;
			NotesData theNotesData = currObj.theNotesData;

			while((need_login = LoginToARCserveNotesDB(theRestoreData, currObj))!=0 && (need_login != 101) && (need_login != 26))
			{   
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

				if(theNotesData.theDBUserName.equals("") && theNotesData.theDBPassword.equals(""))
					theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
				else if(firstAttempt == 0)
					theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
				firstAttempt = 0;
		
				theRestoreData.theDialogReturn = -1;
				PopupNotesLoginDialog(theRestoreData, currObj);

				if(theRestoreData.theDialogReturn == 1)
				{	
					return false;
				}
				else
				{
					theNotesData.theDBUserName = (String)theClipboard.elementAt(0);		
					theNotesData.theDBPassword = (String)theClipboard.elementAt(1);
				}
			}
        
			if(need_login == 101) 
			{
				Object obj[] = new Object[1];
				obj[0] = theDestinationObj.getName();
				MsgBox msgBox = new MsgBox( theRestoreData.theRestorePanel,	StringSet.getString("Restore.Manager"), 
						1,		StringSet.getString("Database.xxx.is.offline.",obj));
				msgBox.setVisible(true);
				return false;
			}
			NotesOptionPanel notesOptionDialog = new NotesOptionPanel(theRestoreData, (BrowserNotesObject)theDestinationObj, theRestoreData.theTopFrame, StringSet.getString("Notes.Option"), true);
			CheyUtil.centerWindow(notesOptionDialog,theRestoreData.theTopFrame);
			notesOptionDialog.setVisible(true);
		}
		else if(theDestinationObj.needDBLogin() && theDestinationObj instanceof BrowserDBSybaseObject)
		{   
			// Same loop shape as the others. Result 101 shows the offline box and returns false,
			// and no options dialog follows a success.
			int firstAttempt = 1;
			int need_login;
			BrowserDBSybaseObject currObj = (BrowserDBSybaseObject) theDestinationObj;
			SybaseData theSybaseData = currObj.theSybaseData;
			while((need_login = LoginToARCserveSybaseDB(theRestoreData, currObj))!=0 && (need_login != 101))
			{   
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

				if(theSybaseData.theDBUserName.equals("") && theSybaseData.theDBPassword.equals(""))
					theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
				else if(firstAttempt == 0)
					theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
				firstAttempt = 0;

				theRestoreData.theDialogReturn = -1;
				PopupDBSybaseLoginDialog(theRestoreData, (BrowserDBSybaseObject)theDestinationObj);

				if(theRestoreData.theDialogReturn == 1)
				{	
					return false;
				}
				else
				{
					theSybaseData.theDBUserName = (String)theClipboard.elementAt(0);		
					theSybaseData.theDBPassword = (String)theClipboard.elementAt(1);
				}
			}
			if(need_login == 101) 
			{
				Object obj[] = new Object[1];
				obj[0] = theDestinationObj.getName();
				MsgBox msgBox = new MsgBox( theRestoreData.theRestorePanel,	StringSet.getString("Restore.Manager"), 
						1,		StringSet.getString("Database.xxx.is.offline.",obj));
				msgBox.setVisible(true);
				return false;
			}
		}
		else if(theDestinationObj.needDBLogin() && theDestinationObj instanceof BrowserHarvestObject)
		{   
			// BrowserHarvestObject destinations here, and BrowserOESObject in the next branch,
			// prompt through the instance-login dialog. On success the object's card is shown in
			// the source card panel.
			int firstAttempt = 1;
			int need_login;
			BrowserHarvestObject currObj = (BrowserHarvestObject) theDestinationObj;
			HarvestData theHarvestData = currObj.theHarvestData;
			while((need_login = LoginToARCserveHarvest(theRestoreData, currObj))!=0 && (need_login != 101))
			{   
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

				if(theHarvestData.theUserName.equals("") && theHarvestData.thePassword.equals(""))
					theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
				else if(firstAttempt == 0)
					theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
				firstAttempt = 0;

				theRestoreData.theDialogReturn = -1;
				PopupHarvestLoginDialog(theRestoreData, (BrowserHarvestObject)theDestinationObj);

				if(theRestoreData.theDialogReturn == 1)
				{	
					return false;
				}
				else
				{
					theHarvestData.theUserName = (String)theClipboard.elementAt(0);		
					theHarvestData.thePassword = (String)theClipboard.elementAt(1);
				}
			}
			if(need_login == 26) 
			{
				theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
				try {
						Thread.sleep(1000);
					} catch (Exception e2) {}
				return false;
			}
			// The destination object itself is shown as the current card once login succeeded.
			theRestoreData.theSourceCardPanel.showCard( currObj );
		}
		else if(theDestinationObj.needDBLogin() && theDestinationObj instanceof BrowserOESObject)
		{   
			// Same flow as the branch above, fed from OESData.
			int firstAttempt = 1;
			int need_login;
			BrowserOESObject currObj = (BrowserOESObject) theDestinationObj;
			OESData theOESData = currObj.theOESData;
			while((need_login = LoginToARCserveOES(theRestoreData, currObj))!=0 && (need_login != 101))
			{   
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

				if(theOESData.theUserName.equals("") && theOESData.thePassword.equals(""))
					theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
				else if(firstAttempt == 0)
					theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
				firstAttempt = 0;

				theRestoreData.theDialogReturn = -1;
				PopupOESLoginDialog(theRestoreData, (BrowserOESObject)theDestinationObj);

				if(theRestoreData.theDialogReturn == 1)
				{	
					return false;
				}
				else
				{
					theOESData.theUserName = (String)theClipboard.elementAt(0);		
					theOESData.thePassword = (String)theClipboard.elementAt(1);
				}
			}
			if(need_login == 26) 
			{
				theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
				try {
						Thread.sleep(1000);
					} catch (Exception e2) {}
				return false;
			}
			theRestoreData.theSourceCardPanel.showCard( currObj );
		}
		else if(theDestinationObj instanceof BrowserDBInformixObject)
		{   
			// These destinations need no login here; only their options dialog is shown.
			BrowserDBInformixObject currObj = (BrowserDBInformixObject) theDestinationObj;

			InformixOptionPanel informixOptionDialog = new InformixOptionPanel(theRestoreData, currObj, theRestoreData.theTopFrame, StringSet.getString("Informix.Agent.Options"), true);
			CheyUtil.centerWindow(informixOptionDialog,theRestoreData.theTopFrame);
			informixOptionDialog.setVisible(true);
		}
		else if(theDestinationObj.needDBLogin() && theDestinationObj instanceof BrowserDBMYSQLObject)
		{   
			// The object name is passed through toDefaultEnc for the status line, matching the
			// MYSQL login helper and popup.
			int firstAttempt = 1;
			int need_login;
			BrowserDBMYSQLObject currObj = (BrowserDBMYSQLObject) theDestinationObj;
			MYSQLData theMYSQLData = currObj.theMYSQLData;
			while((need_login = LoginToARCserveMYSQLDB(theRestoreData, currObj))!=0 && (need_login != 101))
			{   
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+CheyUtil.toDefaultEnc(theDestinationObj.getName())+" ... ");

				if(theMYSQLData.theDBUserName.equals("") && theMYSQLData.theDBPassword.equals(""))
					theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
				else if(firstAttempt == 0)
					theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
				firstAttempt = 0;

				theRestoreData.theDialogReturn = -1;
				PopupDBMYSQLLoginDialog(theRestoreData, (BrowserDBMYSQLObject)theDestinationObj);

				if(theRestoreData.theDialogReturn == 1)
				{	
					return false;
				}
				else
				{
					theMYSQLData.theDBUserName = (String)theClipboard.elementAt(0);		
					theMYSQLData.theDBPassword = (String)theClipboard.elementAt(1);
				}
			}
			if(need_login == 101) 
			{
				Object obj[] = new Object[1];
				obj[0] = theDestinationObj.getName();
				MsgBox msgBox = new MsgBox( theRestoreData.theRestorePanel,	StringSet.getString("Restore.Manager"), 
						1,		StringSet.getString("Database.xxx.is.offline.",obj));
				msgBox.setVisible(true);
				return false;
			}
		}
		else if(theDestinationObj.needDBLogin() && theDestinationObj instanceof BrowserDBExchangeDocObject)
		{   
			// When both fields are blank, LoginToARCserveExchangeDocDB first copies the host
			// credentials in, so the first attempt reuses the host login.
			int firstAttempt = 1;
			int need_login;
			BrowserDBExchangeDocObject currObj = (BrowserDBExchangeDocObject) theDestinationObj;
			ExchangeDocData theExchangeDocData = currObj.theExchangeDocData;
			while((need_login = LoginToARCserveExchangeDocDB(theRestoreData, currObj))!=0 && (need_login != 101))
			{   
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

				if(theExchangeDocData.theDBUserName.equals("") && theExchangeDocData.theDBPassword.equals(""))
					theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
				else if(firstAttempt == 0)
					theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
				firstAttempt = 0;

				theRestoreData.theDialogReturn = -1;
				PopupDBExchangeDocLoginDialog(theRestoreData, (BrowserDBExchangeDocObject)theDestinationObj);

				if(theRestoreData.theDialogReturn == 1)
				{	
					return false;
				}
				else
				{
					theExchangeDocData.theDBUserName = (String)theClipboard.elementAt(0);		
					theExchangeDocData.theDBPassword = (String)theClipboard.elementAt(1);
				}
			}
			if(need_login == 101) 
			{
				Object obj[] = new Object[1];
				obj[0] = theDestinationObj.getName();
				MsgBox msgBox = new MsgBox( theRestoreData.theRestorePanel,	StringSet.getString("Restore.Manager"), 
						1,		StringSet.getString("Database.xxx.is.offline.",obj));
				msgBox.setVisible(true);
				return false;
			}
		}
		else if(theDestinationObj.needDBLogin())
		{
		}
		// Reaching here means the destination is ready. Every branch that could not continue has
		// already returned false.
		return true;
	}

	/**
	 * Clears the shared clipboard, then loads it with the object name, user and password in that
	 * order and shows the instance-login dialog. The caller reads the clipboard back after the
	 * dialog closes.
	 */
	protected static void PopupHarvestLoginDialog(RestoreData theRestoreData,BrowserHarvestObject currObj) {
		
		DBLoginDialog theLoginDialog = new DBLoginDialog( theRestoreData.theTopFrame, StringSet.getString("Instance.Login"), StringSet.getString("Instance.Name_"), true, theRestoreData);
		theLoginDialog.pack();
		CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);

		HarvestData theHarvestData = currObj.theHarvestData;
		// The clipboard is cleared first so each element sits at a fixed position for the dialog.
		theRestoreData.theClipboard.removeAllElements();

		theRestoreData.theClipboard.addElement(currObj.getName());               		
		theRestoreData.theClipboard.addElement(theHarvestData.theUserName);
		theRestoreData.theClipboard.addElement(theHarvestData.thePassword);
		theLoginDialog.setVisible(true);	      
	}

	/**
	 * Same three-element clipboard layout, with the generic Database.Login title, fed from
	 * OracleData.
	 */
	protected static void PopupDBLoginDialog(RestoreData theRestoreData,BrowserOracleObject currObj) {
		
		DBLoginDialog theLoginDialog = new DBLoginDialog( theRestoreData.theTopFrame, StringSet.getString("Database.Login"), true, theRestoreData);
		CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);

		OracleData theOracleData = currObj.theOracleData;
		theRestoreData.theClipboard.removeAllElements();
		theRestoreData.theClipboard.addElement(currObj.getName());               		
		theRestoreData.theClipboard.addElement(theOracleData.theDBUserName);
		theRestoreData.theClipboard.addElement(theOracleData.theDBPassword);
		theLoginDialog.setVisible(true);
	}

	/**
	 * Six-element layout: name, user, password, catalog flag, catalog user, catalog password.
	 * Callers read elements 1 to 5 back only when more than five are present.
	 */
	protected static void PopupOracleRMANLoginDialog(RestoreData theRestoreData, OracleRMANData theOracleRMANData,String name) {

		OracleRMANLoginDialog theLoginDialog = new OracleRMANLoginDialog( theRestoreData.theTopFrame, StringSet.getString("Database.Login"), true, theRestoreData);
		CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);

		theRestoreData.theClipboard.removeAllElements();
		theRestoreData.theClipboard.addElement(name);
		theRestoreData.theClipboard.addElement(theOracleRMANData.theDBUserName);
		theRestoreData.theClipboard.addElement(theOracleRMANData.theDBPassword);
		// The boolean catalog flag is boxed to a Boolean, matching the cast applied when it is
		// read back.
		theRestoreData.theClipboard.addElement(theOracleRMANData.isRMANCatalog);
		theRestoreData.theClipboard.addElement(theOracleRMANData.theRManCatUser);
		theRestoreData.theClipboard.addElement(theOracleRMANData.theRManCatPassword);

		theLoginDialog.setVisible(true);
	}

	/**
	 * Same as PopupHarvestLoginDialog, but fed from OESData.
	 */
	protected static void PopupOESLoginDialog(RestoreData theRestoreData,BrowserOESObject currObj) {
		
		DBLoginDialog theLoginDialog = new DBLoginDialog( theRestoreData.theTopFrame, StringSet.getString("Instance.Login"), StringSet.getString("Instance.Name_"), true, theRestoreData);
		theLoginDialog.pack();
		CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);

		OESData theOESData = currObj.theOESData;
		theRestoreData.theClipboard.removeAllElements();

		theRestoreData.theClipboard.addElement(currObj.getName());               		
		theRestoreData.theClipboard.addElement(theOESData.theUserName);
		theRestoreData.theClipboard.addElement(theOESData.thePassword);
		theLoginDialog.setVisible(true);
	}



	/**
	 * Instance-login dialog fed from DB2Data. The instance name chosen earlier is not placed on
	 * the clipboard.
	 */
	protected static void PopupDB2LoginDialog(RestoreData theRestoreData,BrowserDB2Object currObj) {
		
		DBLoginDialog theLoginDialog = new DBLoginDialog( theRestoreData.theTopFrame, StringSet.getString("Instance.Login"), StringSet.getString("Instance.Name_"), true, theRestoreData);
		CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);

		DB2Data theDB2Data = currObj.theDB2Data;
		theRestoreData.theClipboard.removeAllElements();
		theRestoreData.theClipboard.addElement(currObj.getName());               		
		theRestoreData.theClipboard.addElement(theDB2Data.theDBUserName);
		theRestoreData.theClipboard.addElement(theDB2Data.theDBPassword);
		theLoginDialog.setVisible(true);	      
	}	

	/**
	 * Database-login dialog fed from NotesData, with the usual name, user, password layout.
	 */
	protected static void PopupNotesLoginDialog(RestoreData theRestoreData,BrowserNotesObject currObj) {
		
		DBLoginDialog theLoginDialog = new DBLoginDialog( theRestoreData.theTopFrame, StringSet.getString("Database.Login"), true, theRestoreData);
		CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);

		NotesData theNotesData = currObj.theNotesData;
		theRestoreData.theClipboard.removeAllElements();
		theRestoreData.theClipboard.addElement(currObj.getName());               		
		theRestoreData.theClipboard.addElement(theNotesData.theDBUserName);
		theRestoreData.theClipboard.addElement(theNotesData.theDBPassword);
		theLoginDialog.setVisible(true);	      
	}	

	/**
	 * Database-login dialog fed from SybaseData, with the usual three-element layout.
	 */
	protected static void PopupDBSybaseLoginDialog(RestoreData theRestoreData,BrowserDBSybaseObject currObj) {
		
		DBLoginDialog theLoginDialog = new DBLoginDialog( theRestoreData.theTopFrame, StringSet.getString("Database.Login"), true, theRestoreData);
		CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);

		SybaseData theSybaseData = currObj.theSybaseData;
		theRestoreData.theClipboard.removeAllElements();
		theRestoreData.theClipboard.addElement(currObj.getName());               		
		theRestoreData.theClipboard.addElement(theSybaseData.theDBUserName);
		theRestoreData.theClipboard.addElement(theSybaseData.theDBPassword);
		theLoginDialog.setVisible(true);	      
	}

	/**
	 * The name is converted with toDefaultEnc before it reaches the dialog, matching the status
	 * text in LoginToARCserveMYSQLDB.
	 */
	protected static void PopupDBMYSQLLoginDialog(RestoreData theRestoreData,BrowserDBMYSQLObject currObj) {
		
		DBLoginDialog theLoginDialog = new DBLoginDialog( theRestoreData.theTopFrame, StringSet.getString("Database.Login"), true, theRestoreData);
		CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);

		MYSQLData theMYSQLData = currObj.theMYSQLData;
		theRestoreData.theClipboard.removeAllElements();
		theRestoreData.theClipboard.addElement(CheyUtil.toDefaultEnc(currObj.getName()));               		
		theRestoreData.theClipboard.addElement(theMYSQLData.theDBUserName);
		theRestoreData.theClipboard.addElement(theMYSQLData.theDBPassword);
		theLoginDialog.setVisible(true);	      
	}	

	/**
	 * Database-login dialog fed from the MSSQL destination data, with the usual three-element
	 * layout.
	 */
	protected static void PopupDBMSSQLLoginDialog(RestoreData theRestoreData,BrowserMSSQLObject currObj) {
		
		DBLoginDialog theLoginDialog = new DBLoginDialog( theRestoreData.theTopFrame, StringSet.getString("Database.Login"), true, theRestoreData);
		CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);

		MSSQLData theMSSQLDestData = currObj.theMSSQLDestData;
		theRestoreData.theClipboard.removeAllElements();
		theRestoreData.theClipboard.addElement(currObj.getName());               		
		theRestoreData.theClipboard.addElement(theMSSQLDestData.theDBUserName);
		theRestoreData.theClipboard.addElement(theMSSQLDestData.theDBPassword);
		theLoginDialog.setVisible(true);	      
	}
	/**
	 * Database-login dialog fed from ExchangeDocData, with the usual three-element layout.
	 */
	protected static void PopupDBExchangeDocLoginDialog(RestoreData theRestoreData,BrowserDBExchangeDocObject currObj) {
		
		DBLoginDialog theLoginDialog = new DBLoginDialog( theRestoreData.theTopFrame, StringSet.getString("Database.Login"), true, theRestoreData);
		CheyUtil.centerWindow(theLoginDialog,theRestoreData.theTopFrame);

		ExchangeDocData theExchangeDocData = currObj.theExchangeDocData;
		theRestoreData.theClipboard.removeAllElements();
		theRestoreData.theClipboard.addElement(currObj.getName());               		
		theRestoreData.theClipboard.addElement(theExchangeDocData.theDBUserName);
		theRestoreData.theClipboard.addElement(theExchangeDocData.theDBPassword);
		theLoginDialog.setVisible(true);
	}



	/**
	 * Opens the object on its parent host's UAHost with the stored user and password. status
	 * starts at -1, so an exception before the call returns -1. A non-zero host status is returned
	 * unchanged; 0 marks the data as logged in and appends OK. Every login helper here is static
	 * synchronized, so all of them are serialized on the class.
	 */
	public static synchronized int LoginToARCserveDB(RestoreData theRestoreData, BrowserOracleObject  theDestinationObj)
	{
		int status = -1;
		Debug.out( 999, "DestinationViewPanel::LoginToARCserveDB() called");
		OracleData theOracleData = theDestinationObj.theOracleData;
		// The cast requires the object's parent to be a BrowserHostObject.
		BrowserHostObject theHostObj = (BrowserHostObject) theDestinationObj.getParent();
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

		try {   //login
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveDB() -> theHostObj = "+theHostObj+"\n"+
								   "theUAHost = "+theUAHost);
			// Every secured-object open in these helpers passes directory attribute -1.
			Integer theDirAttr = new Integer(-1);
			status = theUAHost.OpenSecuredObj(theDestinationObj.getName(),theDirAttr,theDestinationObj.theUADir.obj_type, 
				theOracleData.theDBUserName,new SString(theOracleData.theDBPassword));
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveDB() -> Return = "+status);
		} catch (Exception e) {
			System.out.println("DestinationViewPanel() -> LoginToARCserveDB() -> "+e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return status;
		}

		if(status != 0)
			return status;

		theOracleData.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		return 0;
	}


	/**
	 * Unlike the other helpers, this one answers null or blank credentials with 113 before any
	 * host call. It also passes the object's int type rather than its directory's type.
	 */
	public static synchronized int LoginToARCserveOracleRMAN(RestoreData theRestoreData, BrowserOracleRMANObject  theDestinationObj)
	{
		int status = -1;
		Debug.out( 999, "DestinationViewPanel::LoginToARCserveDB() called");
		BrowserHostObject theHostObj = (BrowserHostObject) theDestinationObj.getParent();
		OracleRMANData theOracleRMANData = theDestinationObj.theOracleRMANData;
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

		try {   //login
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveDB() -> theHostObj = "+theHostObj+"\n"+
								   "theUAHost = "+theUAHost);
			Integer theDirAttr = new Integer(-1);

			// Values are trimmed, so a password of three spaces counts as blank and yields 113.
			if(theOracleRMANData.theDBPassword==null			|| 
			   theOracleRMANData.theDBPassword.trim().length()==0 ||
			   theOracleRMANData.theDBUserName==null			  ||
			   theOracleRMANData.theDBUserName.trim().length()==0
			 )
			 {
				return 113; // user name and password are required
			 }

			status = theUAHost.OpenSecuredObj(theDestinationObj.getName(),theDirAttr,new Integer(theDestinationObj.theObjType), 
					theOracleRMANData.theDBUserName,new SString(theOracleRMANData.theDBPassword));
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveDB() -> Return = "+status);
		} catch (Exception e) {
			System.out.println("DestinationViewPanel() -> LoginToARCserveDB() -> "+e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return status;
		}

		if(status != 0)
			return status;

		theOracleRMANData.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		return 0;
	}

	/**
	 * Opens the secured object named database/instance in 8859 encoding. For database DBA and
	 * instance INST1 it opens DBA/INST1.
	 */
	public static synchronized int LoginToARCserveDB2DB(RestoreData theRestoreData, BrowserUADirObject  theDestinationObj, String instanceName)
	{
		int status = -1;
		Debug.out( 999, "DestinationViewPanel::LoginToARCserveDB2DB() called");
		BrowserDB2Object db2Object = (BrowserDB2Object)theDestinationObj;
		DB2Data theDB2Data = db2Object.theDB2Data;
		BrowserHostObject theHostObj = (BrowserHostObject) db2Object.getParent();
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+db2Object.getName()+" ... ");

		try {   //login
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveDB2DB() -> theHostObj = "+theHostObj+"\n"+
								   "theUAHost = "+theUAHost);
			Integer theDirAttr = new Integer(-1);
			status = theUAHost.OpenSecuredObj(CheyUtil.to8859Enc(db2Object.getName() + "/" + instanceName),theDirAttr,db2Object.theUADir.obj_type, 
				theDB2Data.theDBUserName,new SString(theDB2Data.theDBPassword) );
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveDB2DB() -> Return = "+status);
		} catch (Exception e) {
			System.out.println("DestinationViewPanel() -> LoginToARCserveDB2DB() -> "+e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return status;
		}

		if(status != 0)
			return status;

		theDB2Data.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		return 0;
	}

	/**
	 * Same pattern as LoginToARCserveDB, using NotesData credentials and the object's directory
	 * type.
	 */
	public static synchronized int LoginToARCserveNotesDB(RestoreData theRestoreData, BrowserNotesObject  theDestinationObj)
	{
		int status = -1;
		Debug.out( 999, "DestinationViewPanel::LoginToARCserveNotesDB() called");
		NotesData theNotesData = theDestinationObj.theNotesData;
		BrowserHostObject theHostObj = (BrowserHostObject) theDestinationObj.getParent();
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

		try {   //login
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveNotesDB() -> theHostObj = "+theHostObj+"\n"+
								   "theUAHost = "+theUAHost);
			Integer theDirAttr = new Integer(-1);
			status = theUAHost.OpenSecuredObj(theDestinationObj.getName(),theDirAttr,theDestinationObj.theUADir.obj_type, 
				theNotesData.theDBUserName,new SString(theNotesData.theDBPassword) );
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveNotesDB() -> Return = "+status);
		} catch (Exception e) {
			System.out.println("DestinationViewPanel() -> LoginToARCserveNotesDB() -> "+e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return status;
		}

		if(status != 0)
			return status;

		theNotesData.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		return 0;
	}

	/**
	 * Same pattern, using SybaseData credentials; a non-zero status such as 101 is passed back for
	 * the caller to handle.
	 */
	public static synchronized int LoginToARCserveSybaseDB(RestoreData theRestoreData, BrowserDBSybaseObject  theDestinationObj)
	{
		int status = -1;
		Debug.out( 999, "DestinationViewPanel::LoginToARCserveSybaseDB() called");
		SybaseData theSybaseData = theDestinationObj.theSybaseData;
		BrowserHostObject theHostObj = (BrowserHostObject) theDestinationObj.getParent();
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

		try {   //login
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveSybaseDB() -> theHostObj = "+theHostObj+"\n"+
								   "theUAHost = "+theUAHost);
			Integer theDirAttr = new Integer(-1);

			status = theUAHost.OpenSecuredObj(theDestinationObj.getName(),theDirAttr,theDestinationObj.theUADir.obj_type, 
				theSybaseData.theDBUserName,new SString(theSybaseData.theDBPassword) );
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveSybaseDB() -> Return = "+status);

		} catch (Exception e) {
			System.out.println("DestinationViewPanel() -> LoginToARCserveSybaseDB() -> "+e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return status;
		}

		if(status != 0)
			return status;

		theSybaseData.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		return 0;
	}

	/**
	 * Same pattern, using MYSQLData. The name is converted with toDefaultEnc only for the status
	 * line; the open call uses it as stored.
	 */
	public static synchronized int LoginToARCserveMYSQLDB(RestoreData theRestoreData, BrowserDBMYSQLObject  theDestinationObj)
	{
		int status = -1;
		Debug.out( 999, "DestinationViewPanel::LoginToARCserveMYSQLDB() called");
		MYSQLData theMYSQLData = theDestinationObj.theMYSQLData;
		BrowserHostObject theHostObj = (BrowserHostObject) theDestinationObj.getParent();
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+CheyUtil.toDefaultEnc(theDestinationObj.getName())+" ... ");

		try {   //login
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveMYSQLDB() -> theHostObj = "+theHostObj+"\n"+
								   "theUAHost = "+theUAHost);
			Integer theDirAttr = new Integer(-1);
			status = theUAHost.OpenSecuredObj(theDestinationObj.getName(),theDirAttr,theDestinationObj.theUADir.obj_type, 
				theMYSQLData.theDBUserName,new SString(theMYSQLData.theDBPassword) );
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveMYSQLDB() -> Return = "+status);
		} catch (Exception e) {
			System.out.println("DestinationViewPanel() -> LoginToARCserveMYSQLDB() -> "+e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return status;
		}

		if(status != 0)
			return status;

		theMYSQLData.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		return 0;
	}

	/**
	 * Same pattern, but the object name is converted to 8859 encoding for the open call.
	 */
	public static synchronized int LoginToARCserveExchangeDocDB(RestoreData theRestoreData, BrowserDBExchangeDocObject  theDestinationObj)
	{
		int status = -1;
		Debug.out( 999, "DestinationViewPanel::LoginToARCserveMYSQLDB() called");
		ExchangeDocData theExchangeDocData = theDestinationObj.theExchangeDocData;
		BrowserHostObject theHostObj = (BrowserHostObject) theDestinationObj.getParent();
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");
		// When both credentials are empty, the host's login credentials are copied in first. They
		// stay stored on the data after the attempt.
		if("".equals(theExchangeDocData.theDBUserName) && "".equals(theExchangeDocData.theDBPassword))
		{
			theExchangeDocData.theDBUserName = theHostObj.getHostSecurityData().theUserName;
			theExchangeDocData.theDBPassword = theHostObj.getHostSecurityData().theUserPassword;
		}
		try {   //login
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveExchangeDocDB() -> theHostObj = "+theHostObj+"\n"+
								   "theUAHost = "+theUAHost);
			Integer theDirAttr = new Integer(-1);
			status = theUAHost.OpenSecuredObj( CheyUtil.to8859Enc(theDestinationObj.getName()),theDirAttr, theDestinationObj.theUADir.obj_type, 
				theExchangeDocData.theDBUserName,new SString(theExchangeDocData.theDBPassword) );
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveMYSQLDB() -> Return = "+status);
		} catch (Exception e) {
			System.out.println("DestinationViewPanel() -> LoginToARCserveMYSQLDB() -> "+e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return status;
		}

		if(status != 0)
			return status;

		theExchangeDocData.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		return 0;
	}

	/**
	 * Same pattern, using the MSSQL destination data and an 8859-encoded name.
	 */
	public static synchronized int LoginToARCserveMSSQLDB(RestoreData theRestoreData, BrowserMSSQLObject  theDestinationObj)
	{
		int status = -1;
		Debug.out( 999, "DestinationViewPanel::LoginToARCserveMYSQLDB() called");
		MSSQLData theDestData = theDestinationObj.theMSSQLDestData;
		BrowserHostObject theHostObj = (BrowserHostObject) theDestinationObj.getParent();
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");
		try {   //login
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveExchangeDocDB() -> theHostObj = "+theHostObj+"\n"+
								   "theUAHost = "+theUAHost);
			Integer theDirAttr = new Integer(-1);
			status = theUAHost.OpenSecuredObj( CheyUtil.to8859Enc(theDestinationObj.getName()),theDirAttr, theDestinationObj.theUADir.obj_type, 
				theDestData.theDBUserName,new SString(theDestData.theDBPassword) );
			Debug.out( 888, "DestinationViewPanel::LoginToARCserveMYSQLDB() -> Return = "+status);
		} catch (Exception e) {
			System.out.println("DestinationViewPanel() -> LoginToARCserveMYSQLDB() -> "+e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return status;
		}

		if(status != 0)
			return status;

		theDestData.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		return 0;
	}

	/**
	 * Same pattern, using HarvestData's user name and password fields.
	 */
	public static synchronized int LoginToARCserveHarvest(RestoreData theRestoreData, BrowserHarvestObject  theDestinationObj)
	{
		int status = -1;
		Debug.out( 999, "SourceViewPanel::LoginToARCserveHarvest() called");
		HarvestData theHarvestData = theDestinationObj.theHarvestData;
		BrowserHostObject theHostObj = (BrowserHostObject) theDestinationObj.getParent();
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

		try {   //login
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out( 888, "SourceViewPanel::LoginToARCserveHarvest() -> theHostObj = "+theHostObj+"\n"+
								   "theUAHost = "+theUAHost);
			Integer theDirAttr = new Integer(-1);
			status = theUAHost.OpenSecuredObj(theDestinationObj.getName(),theDirAttr,theDestinationObj.theUADir.obj_type, 
				theHarvestData.theUserName,new SString(theHarvestData.thePassword) );
			Debug.out( 888, "SourceViewPanel::LoginToARCserveHarvest() -> Return = "+status);
		} catch (Exception e) {
			System.out.println("SourceViewPanel() -> LoginToARCserveHarvest() -> "+e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return status;
		}

		if(status != 0)
			return status;

		theHarvestData.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		return 0;
	}

	/**
	 * Same pattern, using OESData's user name and password fields.
	 */
	public static synchronized int LoginToARCserveOES(RestoreData theRestoreData, BrowserOESObject  theDestinationObj)
	{
		int status = -1;
		Debug.out( 999, "SourceViewPanel::LoginToARCserveHarvest() called");
		OESData theOESData = theDestinationObj.theOESData;
		BrowserHostObject theHostObj = (BrowserHostObject) theDestinationObj.getParent();
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theDestinationObj.getName()+" ... ");

		try {   //login
			UAHost theUAHost = theHostObj.getUAHost();
			Debug.out( 888, "SourceViewPanel::LoginToARCserveHarvest() -> theHostObj = "+theHostObj+"\n"+
								   "theUAHost = "+theUAHost);
			Integer theDirAttr = new Integer(-1);
			status = theUAHost.OpenSecuredObj(theDestinationObj.getName(),theDirAttr,theDestinationObj.theUADir.obj_type, 
				theOESData.theUserName,new SString(theOESData.thePassword) );
			Debug.out( 888, "SourceViewPanel::LoginToARCserveHarvest() -> Return = "+status);
		} catch (Exception e) {
			System.out.println("SourceViewPanel() -> LoginToARCserveHarvest() -> "+e);
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return status;
		}

		if(status != 0)
			return status;

		theOESData.isLogin = true;
		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		return 0;
	}

	/**
	 * Logs in to the host session with the stored user and password, both converted to 8859
	 * encoding. Returns -129 when the host has no UAHost and -500 on any exception. A failed login
	 * returns the session's status and clears isLogin; success returns 0.
	 */
	public static synchronized int LoginToARCserveHost(RestoreData theRestoreData, BrowserHostObject theHostObj)
	{	
		int nRetCode = 1;
		int status=0;
		theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+CheyUtil.toDefaultEnc(theHostObj.getName())+" ... ");
		HostSecurityData theHostSecurityData = theHostObj.theHostSecurityData;
		try { 
			UAHost theUAHost = theHostObj.getUAHost();
			if( theUAHost == null ) 
				return -129;
			status = theUAHost.sessionLogin(			CheyUtil.to8859Enc(theHostSecurityData.theUserName) 
												,new SString(CheyUtil.to8859Enc(theHostSecurityData.theUserPassword)));
		} catch (Exception e) {
			theRestoreData.theRestorePanel.displayStatus();
			e.printStackTrace();
			return -500;
		}

		if(status!=0)
		{
			theHostObj.isLogin = false;
			return status;
		}

		theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);
		// A successful login with an empty user name is stored as root. The host then becomes
		// destinationData's host object, which run() requires.
		if(theHostSecurityData.theUserName.equals(""))
			theHostSecurityData.theUserName = "root";

		theHostObj.isLogin = true;
		theRestoreData.theDestinationData.theHostObj = theHostObj;     
		return 0;
	}

	/**
	 * Submit validates the source and handles original-location and RMAN logins on the event
	 * thread. It then disables the top frame and starts run() on a new thread, which re-enables
	 * the frame on every exit. Option and Filter open their lazily created dialogs.
	 */
	public void actionPerformed(ActionEvent e) {	      
		if(e.getSource()==theSubmitButton)
		{
			// Sources spanning several databases, or those flagged by hasMultiDBspacesForInformix,
			// are refused with errors -46 and -100 before any login.
			if(theRestoreData.theSourceViewPanel.theSourceFileSystemPanel.hasMultipleDatabase())
			{   
				  theRestoreData.theErrorDialog.setVisible(-46);
				  theRestoreData.theTopFrame.setEnabled(true);
				  return;
			}
			else if(theRestoreData.theSourceViewPanel.theSourceFileSystemPanel.hasMultiDBspacesForInformix())
			{
				  theRestoreData.theErrorDialog.setVisible(-100);
				  theRestoreData.theTopFrame.setEnabled(true);
				  return; 
			}

			// Original-location restores require popLoginDialogForOriginalLoc to succeed; it has
			// already shown its own message when it fails.
			if(theRestoreData.theDestinationData.restoreToOriginalLoc && !popLoginDialogForOriginalLoc( theRestoreData ) )
				return;

			// A destination flagged as an OES node is refused with error -20.
			if(theRestoreData.theDestinationData.DestIsOESNode)
            {
			    theRestoreData.theErrorDialog.setVisible(-20);
                return;
            }

			if(!theRestoreData.theDestinationData.restoreToOriginalLoc)
			{
				String theUIVolumeName = theRestoreData.theDestinationData.theUIVolumeName;
				// A UI volume name starting with Oracle: or dbaora@ has its RMAN data looked up by
				// that name before submission.
				boolean oracleVolumeSelected =(theUIVolumeName.toString().startsWith("Oracle:") || theUIVolumeName.startsWith("dbaora@"));
				if(oracleVolumeSelected)
				{
					OracleRMANData theOracleRMANData = theRestoreData.theSourceFileSystemPanel.getOracleRMANData(theRestoreData.theDestinationData.theUIVolumeName);


					// Missing RMAN data is error -20 unless isOldOracleSelected.
					if(theOracleRMANData==null)
					{
						if(!theRestoreData.theSourceFileSystemPanel.isOldOracleSelected() )
						{
							theRestoreData.theErrorDialog.setVisible(-20);
							return;
						}
					}
					else 
					{   
						//Check to see user password is null 
						boolean needlogin = false;
						boolean valid = false;

						// a recovery catalog needs its own user name and password
						if(theOracleRMANData.isRMANCatalog && ("".equals(theOracleRMANData.theRManCatUser.trim()) ||
								"".equals(theOracleRMANData.theRManCatPassword.trim())))
						{
							valid = false;
						}
						else
						{
							valid = true;
						}

						// Login is needed when either database credential is null or blank after
						// trimming, or when a catalog is used without a catalog user and password.
						// For example, a catalog with a catalog user of spaces makes valid false,
						// so the prompt opens even when the database credentials are good.
						if( theOracleRMANData.theDBUserName == null || "".equals(theOracleRMANData.theDBUserName.trim()) || theOracleRMANData.theDBPassword == null || "".equals(theOracleRMANData.theDBPassword.trim()) || !valid)
						{
							needlogin = true;
						}
						else 
						{
							needlogin = false;
						}	
						int nLoginRtn = 0;
						if(needlogin)
						{   
							//Prompt the password dialog to require user and password
							Object thePopupWindow=null;
							// Prompting requires the destination view's current object to be a
							// BrowserOracleRMANObject; otherwise error -20 is shown.
							if(!((Object)theRestoreData.theDestinationViewPanel.theCurrentObj instanceof BrowserOracleRMANObject))
							{
								theRestoreData.theErrorDialog.setVisible(-20);
								return;
							}
							BrowserOracleRMANObject currObj = (BrowserOracleRMANObject) theRestoreData.theDestinationViewPanel.theCurrentObj;
							currObj.theOracleRMANData = theOracleRMANData;

							currObj.theOracleRMANData.theObjType = currObj.theObjType;

							// Tries LoginToARCserveOracleRMAN and stops only on 0 with valid
							// catalog fields. Otherwise it shows status, prompts, reads the
							// six-entry clipboard back, stops after the prompt if the attempt
							// returned 101, and recomputes valid. Cancel returns without starting
							// the submit thread.
							do{   
								nLoginRtn = LoginToARCserveOracleRMAN(theRestoreData, currObj);

								if( nLoginRtn==0 && valid)
								{
									break;
								}
								theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theUIVolumeName+" ... ");

								if(theOracleRMANData.theDBUserName.equals("") && theOracleRMANData.theDBPassword.equals(""))
									theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
								else if(nLoginRtn!= 0)
									theRestoreData.theRestorePanel.addTempStatus(StrConst.login_failed);
							
								theRestoreData.theDialogReturn = -1;
								PopupOracleRMANLoginDialog(theRestoreData,theOracleRMANData,theUIVolumeName);

								if(theRestoreData.theDialogReturn == 1)
								{	
									return;
								}
								else
								{
									if(theRestoreData.theClipboard.size()>5)
									{
										theOracleRMANData.theDBUserName = (String)theRestoreData.theClipboard.elementAt(1);
										theOracleRMANData.theDBPassword = (String)theRestoreData.theClipboard.elementAt(2);	      
										theOracleRMANData.isRMANCatalog = ((Boolean)theRestoreData.theClipboard.elementAt(3)).booleanValue();
										theOracleRMANData.theRManCatUser = (String) theRestoreData.theClipboard.elementAt(4);
										theOracleRMANData.theRManCatPassword = (String) theRestoreData.theClipboard.elementAt(5);
									}
								}

								if(nLoginRtn == 101)
									break;

								if(theOracleRMANData.isRMANCatalog &&(		"".equals(theOracleRMANData.theRManCatUser.trim())					||
													"".equals(theOracleRMANData.theRManCatPassword.trim()) )
											)
								{
									valid = false;
								}
								else valid = true;

							} while(true);
						}
					}
				}
			}

		    // The frame stays disabled while run() works; run() re-enables it before each dialog
		    // and on each exit.
		    theRestoreData.theTopFrame.setEnabled(false);
			new Thread(this).start();
		}
		else if(e.getSource()==theOptionButton)
		{
			// Built once and reused; the status shows Loading_classes only while the first
			// instance is built.
			if(theOptionDialog==(OptionDialog)null)
			{
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);

				theOptionDialog = new OptionDialog(theRestoreData.theTopFrame, StringSet.getString("Option"), false,theRestoreData);
			}

			CheyUtil.centerWindow(theOptionDialog,theRestoreData.theTopFrame);
			theOptionDialog.setVisible(true);
			theRestoreData.theRestorePanel.displayStatus();
		}
		else if(e.getSource()==theFilterButton)
		{
			// Filters are refused for isNAS restores before any dialog is created.
			if( theRestoreData.isNAS())
			    {
			        MsgBox theMsgBox = new MsgBox( this, StringSet.getString("Restore.Manager"),3, StringSet.getString("Filter.not.supported.for.NAS"));
				theMsgBox.setVisible(true);
                return;
			    }
			if(theFilterDialog==(FilterDialog)null)
			{
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
				theFilterDialog = new FilterDialog(theRestoreData.theTopFrame, StringSet.getString("Filter"), false,theRestoreData);
			}

			CheyUtil.centerWindow(theFilterDialog,theRestoreData.theTopFrame);
			theFilterDialog.setVisible(true);
			theRestoreData.theRestorePanel.displayStatus();
		}
	}

	/**
	 * Runs on the thread started by Submit. It rechecks the source and requires a destination
	 * host, a host name and, unless restoring to the original location, a path. It then runs extra
	 * checks for destination types 32 and 19, logs in to the destination host through
	 * PostLoginDialog if needed, builds the job with ConstructScript.getASQJob, and shows the
	 * session-password and submit dialogs.
	 */
	public final void run()
	{
		int    status;
		DestinationData theDestinationData		= theRestoreData.theDestinationData;
		BrowserHostObject theHostObj 			= theDestinationData.theHostObj;
		PASQJob theJob							= null;

		int errorOccurred = 0;

		SourceViewPanel theSourceViewPanel=theRestoreData.theSourceViewPanel;

		// checkError returns 0 when the source can be restored; any other value is shown as that
		// error code.
		boolean canRestore = (errorOccurred = theSourceViewPanel.checkError())==0;

		if(!canRestore)
		{
			theRestoreData.theErrorDialog.setVisible(errorOccurred);
            theRestoreData.theTopFrame.setEnabled(true);
            return;
		}

		// Missing destination details produce error -11.
		if(theHostObj==null		||
		   theDestinationData.theHostName.equals("")||																						   
		   (theDestinationData.thePathName.equals("") && !theDestinationData.restoreToOriginalLoc)
			)
		{
			theRestoreData.theErrorDialog.setVisible(-11);
	            theRestoreData.theTopFrame.setEnabled(true);
		    return;
		}
		else
		{
			// Types 32 and 19 are the destination types that popLoginDialogForOriginalLoc pairs
			// with BrowserDBInformixObject and BrowserDBOpenIngresObject. Each gets its own extra
			// source check.
			if(theDestinationData.theObjType == 32 && theDestinationData.theInformixData != null)
			{	
				if((errorOccurred = theSourceViewPanel.checkInformixError())!=0)
				{   
					theRestoreData.theErrorDialog.setVisible(errorOccurred);
      					theRestoreData.theTopFrame.setEnabled(true);
					return;
				}
			} else if(theDestinationData.theObjType == 19){
				if((errorOccurred = theSourceViewPanel.checkIngresError())!=0)
				{   
					theRestoreData.theErrorDialog.setVisible(errorOccurred);
	                theRestoreData.theTopFrame.setEnabled(true);
					return;
				}
			}


			UAHost theUAHost = theHostObj.getUAHost();

			//login
			HostSecurityData theHostSecurityData = theHostObj.theHostSecurityData;

			// Until a login succeeds, the dialog is shown and this worker blocks in waitHere. The
			// frame is enabled while the user types and disabled during sessionLogin. Cancel
			// returns with the frame already enabled.
			if(!theHostObj.isLogin)
			{
				//try to login into the destination machine with given user name and password
				while(true)
				{
					theRestoreData.theDialogReturn = -1;
					theRestoreData.theTopFrame.setEnabled(true);
					if(thePostLoginDialog==(PostLoginDialog)null)
					{
						thePostLoginDialog = new PostLoginDialog(theRestoreData.theTopFrame, StringSet.getString("Please.provide.login.information"), false, 
						theRestoreData);
					}
				
					thePostLoginDialog.pack();
					CheyUtil.centerWindow(thePostLoginDialog,theRestoreData.theTopFrame);	  

					thePostLoginDialog.setVisible(true);
					theRestoreData.waitHere();
		
					if(theRestoreData.theDialogReturn == 1)
						return;// if cancel, exit	

					theRestoreData.theRestorePanel.setTempStatus(StrConst.Login_to_+theUAHost.hostName);	
					theRestoreData.theTopFrame.setEnabled(false);
					try {
							status = theUAHost.sessionLogin( 	theDestinationData.theHostUserName
														,new SString(theDestinationData.theHostUserPassword) );
						} catch (Exception e) {
							theRestoreData.theRestorePanel.addTempStatus(StrConst.failed);
							theRestoreData.theTopFrame.setEnabled(true);
							return;
						}

					if(status == 0)
						break;

					// caroot with an empty password is reported as password-required and retried.
					// Other failures show failed and retry, and an exception aborts with the frame
					// enabled.
					if(theDestinationData.theHostUserName.equals("caroot") &&
					   theDestinationData.theHostUserPassword.equals(""))
					{
						theRestoreData.theRestorePanel.addTempStatus(StrConst.Password_is_required);
						continue;
					}

					theRestoreData.theRestorePanel.addTempStatus(StrConst.failed);
				}// try to login again before proceeding


				// After success, an empty user name becomes root, and the credentials are stored
				// in the host's security data.
				theHostObj.isLogin = true;
				theRestoreData.theRestorePanel.addTempStatus(StrConst.OK);

				if(theDestinationData.theHostUserName.equals(""))
							theDestinationData.theHostUserName = "root";
						theHostSecurityData.theUserName 	= theDestinationData.theHostUserName;
						theHostSecurityData.theUserPassword = theDestinationData.theHostUserPassword;

			} // if(!theHostObj.isLogin)


			//Construct jobScript
			theJob = new PASQJob();

			// getASQJob fills theJob and returns 0 on success; any other value is the error code
			// shown.
			if(	(errorOccurred=ConstructScript.getASQJob(theRestoreData,theJob)) != 0)
			{   
				theRestoreData.theErrorDialog.setVisible(errorOccurred);
	            theRestoreData.theTopFrame.setEnabled(true);
				return;
			}

	        theRestoreData.theTopFrame.setEnabled(true);
        	theRestoreData.theDialogReturn = -1;

			// The worker waits only when the dialog reports at least one session. With none,
			// theDialogReturn stays -1 and the flow goes straight on to the submit dialog.
			if(thePostSessionPasswordDialog==(PostSessionPasswordDialog)null)
			{
				thePostSessionPasswordDialog = new PostSessionPasswordDialog(theRestoreData.theTopFrame, StringSet.getString("Session.Password"), false, 
				theRestoreData);
			}

			thePostSessionPasswordDialog.pack();
			CheyUtil.centerWindow(thePostSessionPasswordDialog,theRestoreData.theTopFrame);	  
			thePostSessionPasswordDialog.setVisible(true);

			// wait until the dialog is closed
			if(thePostSessionPasswordDialog.sessionCount > 0)
			{
			theRestoreData.waitHere();
			}
			// Cancelling the session password dialog drops the constructed job, so nothing is left
			// to submit.
			if(theRestoreData.theDialogReturn == 1)
			{	
				theRestoreData.theConstructedJob = null;
				return;// if cancel, exit	
			}

			// The submit dialog is reused; an existing one only refreshes its displayed time.
			if(theSubmitDialog == (RestoreSubmitDialog)null)
			{
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
				theSubmitDialog = new RestoreSubmitDialog( theRestoreData.theTopFrame, StringSet.getString("Submit"), false, theRestoreData);
			}
			else
				theSubmitDialog.displayCurrentTime();

			theSubmitDialog.pack();
			CheyUtil.centerWindow(theSubmitDialog,theRestoreData.theTopFrame);
			theSubmitDialog.setVisible(true);

			theRestoreData.theRestorePanel.displayStatus();
		}
	}

	/*
	 * Load the job script.
	 */
	public final void loadScript()
	{   
		Debug.out( 888, "HeaderPanel::loadScript() called");
		// Copies the loaded restore job into the shared option data and into any dialogs already
		// created. Choice.select does not fire an ItemEvent, so itemStateChanged does not run for
		// the loaded host.
		ASQRestoreJob theJob = theRestoreData.theJob;
		//load host name
		theServerNameChoice.select(theJob.getHost());

		if(theSubmitDialog!=null)
			theSubmitDialog.loadScript(theJob);

		// Load script: pre/post job

		PrePostData thePrePostData = theRestoreData.thePrePostData;
		// Numeric values such as the pre-job wait and exit codes are stored as text by
		// concatenating with an empty string. Option bits 32768, 4096, 8192 and 16384 set the four
		// flags as assigned below.
		thePrePostData.thePreExecCmdStr = theJob.getBeforeJob();
		thePrePostData.theBeforeWaitStr = ""+theJob.getBeforeJobWait();
		thePrePostData.thePostExecCmdStr = theJob.getAfterJob();
		thePrePostData.theCommandUsername = theJob.getMachineUser();
		thePrePostData.theCommandPassword = theJob.getMachinePassword();
		thePrePostData.isOnExitCode = theJob.isOption(32768);
		thePrePostData.isSkipDelay = theJob.isOption(4096);
		thePrePostData.isSkipJob = theJob.isOption(8192);
		thePrePostData.isSkipPostExec = theJob.isOption(16384);
		thePrePostData.theCondition = theJob.getCondition();
		thePrePostData.theExitCodeStr = ""+theJob.getPrePostExitCodes();

		// Load script: Notification Log

		LogData theLogData = theRestoreData.theLogData;
		theLogData.theLogFilename       = CheyUtil.toDefaultEnc(theJob.getReportFile());
		theLogData.isLogAllActivities   = theJob.isOption(16);
		theLogData.isEnableTNGAlert 	= theJob.TNGOn(); 
		theLogData.isEnableSNMPAlert 	= theJob.SNMPOn();

		// Printer and e-mail fields are reset when absent, so no value from an earlier script
		// remains.
		if(theJob.printQueueExists())
		{
			ASQPrintQueue thePrintQueue = theJob.getPrintQueue();
			theLogData.isPrinterOutput  = true;
			theLogData.thePrinterName   = CheyUtil.toDefaultEnc(thePrintQueue.getQueueName());
		}
		else
		{
			theLogData.isPrinterOutput  = false;
			theLogData.thePrinterName   = "";
		}

		if(theJob.emailInfoExists())
		{
			ASQEMail theEMailInfo = theJob.getEMailInfo();
			theLogData.isEmailOutput    = true;
			// The address joins the encoded user name and host name with @.
			theLogData.theEmailAddress  = CheyUtil.toDefaultEnc(theEMailInfo.getUserName())+"@"+CheyUtil.toDefaultEnc(theEMailInfo.getHostName());
		}
		else
		{
			theLogData.isEmailOutput    = false;
			theLogData.theEmailAddress  = "";
		}

		// Load script: Media Rule
		
		MediaRuleData theMediaRuleData    = theRestoreData.theMediaRuleData;
		theMediaRuleData.isOptimizeRestore  = theJob.isOptimizeRestoreOn();

		//Media Usage Option 
		theMediaRuleData.isTimeoutForFirstMedia = (theJob.getNewTapeTimeout()!=0);    
		// A timeout of 0 clears its enable flag while the text still reads 0; a value of 5 sets
		// the flag and the text to 5.
		theMediaRuleData.theFirstMediaTimeout = (""+theJob.getNewTapeTimeout());
		theMediaRuleData.isTimeoutForAdditionalMedia = (theJob.getSpanTapeTimeout()!=0);
		theMediaRuleData.theAdditionalMediaTimeout = (""+theJob.getSpanTapeTimeout());

		// Load script: Advance
		
		OptionDestinationData theOptionDestinationData = theRestoreData.theOptionDestinationData;
		theOptionDestinationData.theFileConflictOption = theJob.getOnConflict();
		
		// Bit 8388608 takes precedence when both target-directory bits are set; with neither set
		// the option is 0.
		if(theJob.isOption(8388608))
		{
			theOptionDestinationData.theTargetDirOption = 8388608;
		}
		else if(theJob.isOption(4194304))
		{
			theOptionDestinationData.theTargetDirOption = 4194304;
		}
		else
			theOptionDestinationData.theTargetDirOption = 0;

		// Dialogs that were never created are skipped.
		if ( theOptionDialog != null )
		{
			theOptionDialog.loadScript();
		}

		FilterData theFilterData = theRestoreData.theFilterData;

		// The filter list is replaced element by element, so every holder of this FilterData
		// instance sees the new contents.
		theFilterData.removeAllElements();
		Enumeration filterElements = theJob.getFilterList().elements();
		while( filterElements.hasMoreElements() )
			theFilterData.addElement( filterElements.nextElement() );

		if( theFilterDialog != null )
		{
			theFilterDialog.loadScript();
		}
		return;

	}
	/**
	 	  * Release all the resources for the object.
		  */
	public void destroy()
	{   
		// Removes listeners before dropping each component, destroys the buttons and any dialogs
		// this panel created, and then removes all children. Fields are nulled, so no other method
		// may run on this panel afterwards.
		Debug.out(1073741824, getClass().getName()+ " destory(): Called");

		if ( theRestoreData != null )
			theRestoreData = null;

		if ( theServerNameChoice != null ){
			CheyUtil.removeXXXListeners(theServerNameChoice, ItemListener.class);
			theServerNameChoice = null;
		}

		if ( theSubmitButton != null ){
			CheyUtil.removeXXXListeners(theSubmitButton, ActionListener.class);
			theSubmitButton.destroy();
			theSubmitButton = null;
		}
	
		if ( theOptionButton != null ){
			CheyUtil.removeXXXListeners(theOptionButton, ActionListener.class);
			theOptionButton.destroy();
			theOptionButton = null;
		}

		if ( theFilterButton != null ){
			CheyUtil.removeXXXListeners(theFilterButton, ActionListener.class);
			theFilterButton.destroy();
			theFilterButton = null;
		}

		if ( theTopPanel != null )
			theTopPanel = null;

		if (theSubmitDialog != null )
		{
			theSubmitDialog.destroy();
			theSubmitDialog = null;
		}
		
		if (theOptionDialog != null )
		{
			theOptionDialog.destroy();
			theOptionDialog = null;
		}
		if (theFilterDialog != null )
		{
			theFilterDialog.destroy();
			theFilterDialog = null;
		}
		if ( thePostLoginDialog != null )
		{
			thePostLoginDialog.destroy();
			thePostLoginDialog = null;
		}
		if (thePostSessionPasswordDialog != null )
		{
			thePostSessionPasswordDialog.destroy();
			thePostSessionPasswordDialog = null;
		}

		theParentFrame = null;

		removeAll();

	} // destroy


}
