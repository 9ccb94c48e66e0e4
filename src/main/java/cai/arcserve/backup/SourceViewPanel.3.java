package cai.arcserve.backup;
import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.FileMode;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeRowDefinition;

/**
 *	SourceViewPanel
 *	This class is responsible for display the SourceViewPanel
 */
public class SourceViewPanel extends Panel
	implements Runnable
{
	//	holds all of the data to be passed around
	BackupData theBackupData = null;

	//	holds the object to create and own the MlTree object
	MlTree theTree = null;

	//	holds a wrapper for strings that need to be passed around
	MlResources res = new MlResources();

	//	uah for currently running job
	UAHost theUAHost = null;

	//  full path for directory
	StringBuffer theFullPath = new StringBuffer(200);

	//  full path for directory
	StringBuffer theDisplayFullPath = new StringBuffer(200);

	/**
	 * After each login dialog this is read as user name at index 0 and password at index 1.
	 */
	Vector theClipboard = null;

	/**
	 * DB2 instance names (theUADir.name) already logged in to or prompted for in this panel,
	 * compared with equals().
	 */
	Vector authInst = new Vector();


	/**
	 * Expands a tree row. It builds the entry's path from its ancestors, logs in when the row is a
	 * database node, lists the directory on the host and inserts one child row per entry. Returns
	 * 0 when done, and also when a login is cancelled, the database is offline or the login fails
	 * outright. Returns -200 when the listing throws.
	 */
	private int expandUADirRow(int row)
	{
		//	object to traverse the tree
		BrowserObject theCurRowObj = null;

		//	objects to hold temporary values
		UAHost uah = null;
		PUADirColl uadirSrchObject = new PUADirColl();

		Vector theDirVec;
		//	objects to hold values from the row being expanded
		BrowserUADirObject theRowDirObj = null;			//	row obj at back node (entry) of node

		int isMarkAsTableSet = 0;
		int isDB2Table = 0;

		// DB2 special handling
		int archiveLogIdx = -1;
		int archiveLogFound = 0;
		int sysCatIdx = -1;
		int sysCatFound = 0;
		int isCluster = -1;

		theRowDirObj = (BrowserUADirObject) theTree.getRowValue( 1,row , "rowUserObject" );
		int theRowLevel = ((Integer) theTree.getRowValue( 1,row , "rowLevel" )).intValue();
		int theImgType = theTree.getImageType(row);
		int theRowIdx = row + 1;

		theBackupData.theBackupPanel.setTempStatus( StrConst.Retrieving_dir_list );
		BrowserHostObject tmpHostObj = null;
		theCurRowObj = theRowDirObj;
		//	clear out the directory length
		theFullPath.setLength( 0 );
		theDisplayFullPath.setLength( 0 );

		// Walks from the expanded row up to its host, inserting each name at position 0 so the
		// path ends up root first. theFullPath gets the raw UADir names and theDisplayFullPath the
		// display names. The walk stops at the first BrowserHostObject, which also supplies uah.
		// With no such ancestor uah stays null, and the listing below ends in the -200 return.
		while ( theCurRowObj != null )
		{
			//	if the node is a BrowserHostObject then stop looking further up
			if ( theCurRowObj instanceof BrowserHostObject )
			{
				tmpHostObj = (BrowserHostObject) theCurRowObj;
				uah = tmpHostObj.getUAHost();
				theUAHost = uah;
				break;
			}

			// Entries of obj_type 41 are always prepended, even when named "/".
			if(((BrowserUADirObject) theCurRowObj).theUADir.obj_type != null &&
					(((BrowserUADirObject) theCurRowObj).theUADir.obj_type).intValue() == 41)
			{
				//	add path for rootdir
				theDisplayFullPath.insert( 0, theCurRowObj.getName() );
				//	add path for rootdir
				theFullPath.insert( 0,
					((BrowserUADirObject) theCurRowObj).theUADir.name );
			}
			else
			{					
				// Any other entry named "/" adds nothing unless its mode is a character device.
				if (!(theCurRowObj.getName()).equals("/"))
				{

					String dirrr = ((BrowserUADirObject) theCurRowObj).theUADir.name;
					String nameee = theCurRowObj!=null ?theCurRowObj.getName():null;
					
					//	add path for rootdir
					theDisplayFullPath.insert( 0, theCurRowObj.getName() );
					//	add path for rootdir
					theFullPath.insert( 0,
						((BrowserUADirObject) theCurRowObj).theUADir.name );
				}
				
				if (theCurRowObj.getName().equals("/"))
				{
					if(FileMode.S_ISCHR(((BrowserUADirObject) theCurRowObj).theUADir.mode))
					{
						//	add path for rootdir
							theDisplayFullPath.insert( 0, theCurRowObj.getName() );

							//	add path for rootdir
						theFullPath.insert( 0,
								((BrowserUADirObject) theCurRowObj).theUADir.name );
					}
				}
			}
			theCurRowObj = theCurRowObj.getParent();
		}

		String stringbuff = theFullPath.toString();
		String theFullPathString= theDisplayFullPath.toString();

		//	fall back to the root path when nothing was collected
		if (stringbuff.equals(""))
		{
			stringbuff = "/";
			theFullPathString = "/";
		}

		Debug.out( 888,
				"SourceViewPanel::expandUADirRow() -> Full path = " +
				theFullPathString );

		theBackupData.theBackupPanel.addTempStatus( theFullPathString );
		BrowserUADirObject theMutex = (BrowserUADirObject) theRowDirObj,
		rNode = theMutex;

		UADir ud = theMutex.getUADir( );

		Integer dev = ud.dev;
		OracleData odata = null;	   //	holds specific data and vars for Oracle
		SybaseData sdata = null;	   //	holds specific data and vars for Sybase
		MYSQLData mdata = null;	   //	holds specific data and vars for MySQL
		MSSQLData msdata = null;	   //	holds specific data and vars for MS SQL
		BrowserOracleObject oraObj = null;
		BrowserSybaseObject sdbobj = null;
		SybaseData theSybaseData = null;		//	holds specific data and vars for Sybase
		BrowserOracleRMANObject oracleRMANObject = null;
		OracleRMANData theOracleRMANData = null;		//	holds specific data and vars for OracleRMAN
		BrowserMYSQLObject mdbobj = null;
		MYSQLData theMYSQLData = null;	   //	holds specific data and vars for MySQL
		BrowserMSSQLObject msdbobj = null;
		MSSQLData theMSSQLData = null;	   //	holds specific data and vars for MS SQL
		BrowserUADirObject db2Obj = null;
		BrowserDB2Object db2obj = null;
		DB2Data db2data = null;
		BrowserNotesObject ndbobj = null;
		NotesData ndata = null;	   //	holds specific data and vars for Notes
		BrowserHarvestObject hdbobj = null;
		HarvestData hdata = null;	   //	holds specific data and vars for Harvest
		BrowserOESObject oesdbobj = null;
		OESData oesdata = null;	   //	holds specific data and vars for oes
		int tstret = 0;				   //	result of the last login attempt


		if( theRowDirObj.needDBLogin() && theRowDirObj instanceof BrowserOracleObject )
		{
			oraObj = (BrowserOracleObject) theRowDirObj;
			odata = oraObj.theOracleData;

			// While isFirstLoginAttempted is set, the login call is short-circuited, so the first
			// pass opens the dialog without trying a login. The flag is cleared inside the loop,
			// and later passes call LoginToARCserveDB. The loop ends only on 0, 101 or 114.
			while( odata.isFirstLoginAttempted ||
					( ( tstret = LoginToARCserveDB( row ) ) != 0 &&
					  tstret != 101 &&
					  tstret != 114 ) )
			{
				theBackupData.theBackupPanel.setTempStatus( StrConst.Login_to_ + rNode.getName() + " ... " );
				if( odata.theDBUserName.equals( "" ) &&
					odata.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus( StrConst.Password_is_required );
				}
				else
				{
					if( !odata.isFirstLoginAttempted )
					{
						theBackupData.theBackupPanel.addTempStatus( StrConst.login_failed );
					}
				}
				odata.isFirstLoginAttempted = false;
				// Reset before each dialog so a 1 left by an earlier dialog is not mistaken for
				// this one's result.
				theBackupData.theDialogReturn = -1;
				PopupDBLoginDialog( row );
				// A dialog return of 1 collapses the row and ends the expansion with 0. Otherwise
				// the dialog's entries are read back from theClipboard and the login is retried.
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf(false) );
					theTree.setValues( res );
					return( 0 );
				}
				odata.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				odata.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	see if the Oracle database is offline
			if( tstret == 101 )
			{
				// An offline Oracle database is marked offline-only. A successful login clears the
				// flag again below.
				odata.isOfflineOnly = true;
				odata.isOffline = true;
				theBackupData.theSourceCardPanel.showCard( oraObj );
				theBackupData.theObject[ 0 ] = rNode.getName();
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.getString( "Database.xxx.is.offline..You.can.only.backup.this.database.using.offline.mode.", theBackupData.theObject ) );
				tmpMsgBox.setVisible( true );
				return( 0 );
			}

			if( tstret == 114 )
			{
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.getString( "Oracle10g.not.using.ASM", theBackupData.theObject ) );
				tmpMsgBox.setVisible( true );
				return( 0 );
			}
			odata.isOfflineOnly = false;
			theBackupData.theSourceCardPanel.showCard( oraObj );
		}

		//  oracle RMAN
		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserOracleRMANObject )
		{
			oracleRMANObject = (BrowserOracleRMANObject) theRowDirObj;
			theOracleRMANData = oracleRMANObject.theOracleRMANData;

			// Unlike the Oracle loop, a login is tried before the first dialog, and the failure
			// message is shown on every retry.
			while( ( tstret = LoginToARCserveOracleRMANDB( row ) ) !=
				0 &&
				tstret != 101 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( theOracleRMANData.theDBUserName.equals( "" ) &&
					theOracleRMANData.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				theBackupData.theDialogReturn = -1;
				PopupOracleRMANDBLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf(false) );
					theTree.setValues(res);
					return( 0 );
				}
				theOracleRMANData.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				theOracleRMANData.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	see if the OracleRMAN database is offline
			if( tstret == 101 )
			{
				theBackupData.theBackupPanel.addTempStatus(
					StringSet.getString( "oracle.database.offline" ) );
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.getString( "oracle.database.offline" ) );
				tmpMsgBox.setVisible( true );
				return( 0 );
			}

		}

		// DB2 is chosen by the parent's type, not by needDBLogin(). On the offline path expansion
		// always ends inside this block. isDB2Table makes the listing below put "/ARCHIVE LOG" and
		// "/SYSCATSPACE" first.
		if( theRowDirObj.getParent() instanceof BrowserDB2Object )
		{
			isDB2Table = 1;
			db2Obj = (BrowserUADirObject)theRowDirObj;
			db2obj = (BrowserDB2Object)theRowDirObj.getParent();
			db2data = db2obj.theDB2Data;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveDB2DB( row ) ) !=
				0 &&
				tstret != 101 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( db2data.theDBUserName.equals( "" ) &&
					db2data.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;
				theBackupData.theDialogReturn = -1;
				PopupDBDB2LoginDialog( db2obj );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				db2data.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				db2data.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	see if the db2 database is offline
			if( tstret == 101 )
			{
				// substring(1) drops the first character of the node name, so the name must not be
				// empty here.
				theBackupData.theObject[0] = rNode.getName().substring( 1 );
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.
					getString( "Database.xxx.is.either.offline,.in.a.pending.state,.or.both.LOGRETAIN.and.USEREXIT.options.are.disabled..Jobs.may.be.submitted.but.authentication.can.only.be.performed.at.job.execution.time.",
					theBackupData.theObject ),
					true );

				tmpMsgBox.setVisible( true );
				// authInst holds DB2 instance names already handled. The extra dialog is shown
				// only for a name not yet in it, and the name is added when that dialog returns
				// anything but 1.
				Enumeration e = authInst.elements();
				boolean found = false;

				while (e.hasMoreElements() && !found) {
					if (e.nextElement().equals(db2obj.theUADir.name)) {
						found = true;
					}
				}

				if (!found) {
					theBackupData.theDialogReturn = -1;
					PopupDBDB2LoginDialog( db2obj );
					if( theBackupData.theDialogReturn == 1 )
					{
						db2data.isOfflineOnly = true;
						db2data.isOfflineDb = true;
						res.clear();
						res.add( "row", Integer.valueOf(row) );
						res.add( "rowIsExpanded", Boolean.valueOf( false ) );
						theTree.setValues( res  );
					}
					else
					{
						db2data.theDBUserName = (String) theClipboard.elementAt( 0 );
						db2data.theDBPassword = (String) theClipboard.elementAt( 1 );
						authInst.addElement(db2obj.theUADir.name);
					}
				}
				db2data.isOfflineOnly = false;
				theBackupData.theSourceCardPanel.showCard( db2Obj );
				return( 0 );
			}

			db2data.isOfflineOnly = false;
			db2data.isOfflineDb = false;
			theBackupData.theSourceCardPanel.showCard( db2Obj );
			// After a successful DB2 login the instance name is recorded once, so a later offline
			// result for it skips the extra dialog.
			Enumeration e = authInst.elements();
			boolean found = false;

			while (e.hasMoreElements() && !found) {
				if (e.nextElement().equals(db2obj.theUADir.name)) {
					found = true;
				}
			}

			if (!found)
				authInst.addElement(db2obj.theUADir.name);
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserNotesObject )
		{
			ndbobj = (BrowserNotesObject) theRowDirObj;
			ndata = ndbobj.theNotesData;
			boolean firstAttempt = true;

			// Return code 26 also ends the loop without a dialog. It is reported below, and
			// nothing is listed.
			while( ( tstret = LoginToARCserveNotesDB( row ) ) !=
				0 &&
				tstret != 101 &&
				tstret != 26 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( ndata.theDBUserName.equals(
						"ingres" ) &&
					ndata.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;
				theBackupData.theDialogReturn = -1;
				PopupDBNotesLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				ndata.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				ndata.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	see if the Notes database is offline
			if( tstret == 101 )
			{
				theBackupData.theSourceCardPanel.showCard( ndbobj );
				theBackupData.theObject[0] = rNode.getName();
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.getString( "Database.xxx.is.offline..No.operations.are.permitted.until.a.start.database.manager.command.is.issued.", theBackupData.theObject ) );

				tmpMsgBox.setVisible( true );
				return( 0 );
			}

			//	check for login failed message
			if( tstret == 26 )
			{
				// The failure stays on the status line for one second before returning 0 with no
				// rows added. Harvest and OES below do the same.
				theBackupData.theBackupPanel.addTempStatus(
					StrConst.login_failed );
                // pause briefly before returning
                try
                {
                     Thread.sleep( 1000 );
                }
                catch ( Exception e ) {}
				return( 0 );
			}

            theBackupData.theSourceCardPanel.showCard( ndbobj );
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserHarvestObject )
		{
			hdbobj = (BrowserHarvestObject) theRowDirObj;
			hdata = hdbobj.theHarvestData;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveHarvest( row ) ) !=
				0 &&
				tstret != 101 &&
				tstret != 26 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( hdata.theUserName.equals( "" ) &&
					hdata.thePassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;
				theBackupData.theDialogReturn = -1;
				PopupHarvestLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				hdata.theUserName = (String) theClipboard.
					elementAt( 0 );
				hdata.thePassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	check for login failed message
			if( tstret == 26 )
			{
				theBackupData.theBackupPanel.addTempStatus(
					StrConst.login_failed );
                // pause briefly before returning
                try
                {
                     Thread.sleep( 1000 );
                }
                catch ( Exception e ) {}
				return( 0 );
			}

            theBackupData.theSourceCardPanel.showCard( hdbobj );
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserOESObject )
		{
			oesdbobj = (BrowserOESObject) theRowDirObj;
			oesdata = oesdbobj.theOESData;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveOES( row ) ) !=
				0 &&
				tstret != 101 &&
				tstret != 26 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( oesdata.theUserName.equals( "" ) &&
					oesdata.thePassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;
				theBackupData.theDialogReturn = -1;
				PopupOESLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				oesdata.theUserName = (String) theClipboard.
					elementAt( 0 );
				oesdata.thePassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	check for login failed message
			if( tstret == 26 )
			{
				theBackupData.theBackupPanel.addTempStatus(
					StrConst.login_failed );
                // pause briefly before returning
                try
                {
                     Thread.sleep( 1000 );
                }
                catch ( Exception e ) {}
				return( 0 );
			}

            theBackupData.theSourceCardPanel.showCard( oesdbobj );
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserSybaseObject )
		{
			sdbobj = (BrowserSybaseObject) theRowDirObj;
			sdata = sdbobj.theSybaseData;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveSybaseDB( row ) ) !=
				0 &&
				tstret != 101 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );
				if( sdata.theDBUserName.equals( "" ) &&
					sdata.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;
				theBackupData.theDialogReturn = -1;
				PopupDBSybaseLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				sdata.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				sdata.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			//	see if the Sybase database is offline
			if( tstret == 101 )
			{
				theBackupData.theSourceCardPanel.showCard( sdbobj );
				theBackupData.theObject[0] = rNode.getName();
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.getString( "Database.xxx.is.offline.", theBackupData.theObject ) );

				tmpMsgBox.setVisible( true );
				return( 0 );
			}

            theBackupData.theSourceCardPanel.showCard( sdbobj );
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserMYSQLObject )
		{
			mdbobj = (BrowserMYSQLObject) theRowDirObj;
			mdata = mdbobj.theMYSQLData;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveMYSQLDB( row ) ) !=
				0 &&
				tstret != 101 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );

				if( mdata.theDBUserName.equals( "" ) &&
					mdata.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;

				theBackupData.theDialogReturn = -1;

				PopupDBMYSQLLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				mdata.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				mdata.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			if( tstret == 101 )
			{
				// An offline MySQL server flips both flags; the online path below sets them the
				// other way.
				mdata.isOffline = true;
				mdata.isOnline = false;
				theBackupData.theSourceCardPanel.showCard( mdbobj );
				theBackupData.theObject[0] = rNode.getName();
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.
					getString( "Database.Server.xxx.is.offline..You.can.only.backup.xxx.database.in.offline.mode.now.", theBackupData.theObject ) );

				tmpMsgBox.setVisible( true );
				return( 0 );
			}
			mdata.isOffline = false;
			mdata.isOnline = true;
			theBackupData.theSourceCardPanel.showCard( mdbobj );
		}

		if( !theRowDirObj.needDBLogin() )
		{
		}

		if( theRowDirObj.needDBLogin() &&
			theRowDirObj instanceof BrowserMSSQLObject )
		{
			msdbobj = (BrowserMSSQLObject) theRowDirObj;
			msdata = msdbobj.theMSSQLData;
			boolean firstAttempt = true;

			while( ( tstret = LoginToARCserveMSSQLDB( row ) ) !=
				0 &&
				tstret != 101 )
			{
				theBackupData.theBackupPanel.setTempStatus(
					StrConst.Login_to_ + rNode.getName() + " ... " );

				if( msdata.theDBUserName.equals( "" ) &&
					msdata.theDBPassword.equals( "" ) )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.Password_is_required );
				}
				else if( firstAttempt == false )
				{
					theBackupData.theBackupPanel.addTempStatus(
						StrConst.login_failed );
				}
				firstAttempt = false;

				theBackupData.theDialogReturn = -1;

				PopupDBMSSQLLoginDialog( row );
				if( theBackupData.theDialogReturn == 1 )
				{
					res.clear();
					res.add( "row", Integer.valueOf(row) );
					res.add( "rowIsExpanded", Boolean.valueOf( false ) );
					theTree.setValues( res  );
					return( 0 );
				}
				msdata.theDBUserName = (String) theClipboard.
					elementAt( 0 );
				msdata.theDBPassword = (String) theClipboard.
					elementAt( 1 );
			}

			if( tstret == 101 )
			{
				theBackupData.theSourceCardPanel.showCard( msdbobj );
				theBackupData.theObject[0] = rNode.getName();
				MsgBox tmpMsgBox = new MsgBox(
					this,
					StringSet.getString( "Backup.Manager" ),
					1,
					StringSet.
					getString( "Database.Server.xxx.is.offline..You.can.only.backup.xxx.database.in.offline.mode.now.", theBackupData.theObject ) );

				tmpMsgBox.setVisible( true );
				return( 0 );
			}
			theBackupData.theSourceCardPanel.showCard( msdbobj );
		}



		// nothing to list for entries without a mode
		if( ud.mode == null )
			return( 0 );

		// Reached only when every login above succeeded or none was needed, and the entry has a
		// mode.
		if( ud.mode.intValue() ==  26 )
		{
			// For mode 26 the collected path is rewritten. The first backslash-separated token is
			// the server, the remaining tokens are joined with dots in reverse order, and ".\"
			// plus the server is appended. Example: "SRV\a\b\c" becomes "c.b.a.\SRV", and a lone
			// "SRV" becomes ".\SRV".
			StringTokenizer str = new StringTokenizer( stringbuff, "\\" );
			String domainN = new String();
			String serverN = str.nextToken();
			int curToken = str.countTokens();

			while( str.hasMoreTokens() )
			{
				curToken--;
				if( curToken == 0 )
				{
					domainN = str.nextToken() + domainN;
					break;
				}
				domainN = "." + str.nextToken() + domainN;
				continue;
			}
			String domainName = domainN + "." + "\\" + serverN;
			stringbuff = new String( domainName );
		}

		//	read the directory listing from the host
		try
		{
			// -1 is the search bits for all hosts except NetWare, which pass the entry's nw_attr.
			Integer searchBits = new Integer( -1 );

			// use other searchbits if we are browsing in a netware server
			if( tmpHostObj instanceof BrowserNWHostObject )
			{
				searchBits = (Integer) ud.nw_attr;
			}

			// For obj_type 19 paths containing "[CLUSTER]", everything from the first "[" is cut
			// before opening. Example: "/NODE1[CLUSTER]" becomes "/NODE1".
			if(( ((BrowserUADirObject)theRowDirObj).getUADir()).obj_type.intValue() == 19 &&
			   stringbuff.indexOf("[CLUSTER]") != -1 )
			{
				stringbuff = stringbuff.substring(0,stringbuff.indexOf("["));
			}

			// Any exception from these calls, including one from a null uah, returns -200 with no
			// rows added.
			uah.openDir( stringbuff,
						 searchBits,
						 (Integer) ud
			.obj_type, dev );

			PUADirColl theDccHndl = new PUADirColl();

			uah.enumerate( theDccHndl, new Integer( 0 ) );
			theDirVec = theDccHndl.value;

			uah.closeDir();
		}
		catch( Exception e )
		{
			e.printStackTrace();

			return( -200 );
		}

		Debug.out( 888,
				   "SourceViewPanel::expandUADirRow() -> Size = " +
				   theDirVec.size() + " theDirVec = " + theDirVec );

		UADir tmpDir = null;

		Vector v = new Vector();

		//	If "Show Only NSS" option is set, go thru the theDirVec vector and only
		//	copy Novell NSS volumes (nw_attr == 1) to vector v.
		if ( rNode instanceof BrowserOESObject )
		{
			boolean isNSSOnly = ((BrowserOESObject) rNode).theOESData.isShowOnlyNSS;

			v.removeAllElements();

			if ( !isNSSOnly )
			{
				v = theDirVec;
			}
			else
			{
				for (int j = 0; j < theDirVec.size(); j++)
				{
					tmpDir = (UADir)theDirVec.elementAt( j );
					if (tmpDir.nw_attr.intValue() == 1)
					{
						v.addElement( tmpDir );
					}
				}
			}
		}
		else
		{
			v = theDirVec;
		}

		BrowserUADirObject theObj = null;
		MlTreeRowDefinition[] objCol = new MlTreeRowDefinition[v.size()];

		if( isDB2Table == 1 )
		{
			for( int tmpCnt=0; tmpCnt<v.size() && (archiveLogIdx == -1 || sysCatIdx == -1 ); tmpCnt++ )
			{
				UADir theUADir = (UADir) v.elementAt( tmpCnt );
				if( theUADir.name.compareTo("/ARCHIVE LOG") == 0 )
				{
					archiveLogIdx = tmpCnt;
				}
				else if( theUADir.name.compareTo("/SYSCATSPACE") == 0 )
				{
					sysCatIdx = tmpCnt;
				}
			}
		}


		int j = 0;
		// Builds one row per listed entry. i indexes v and j indexes objCol. When DB2 indices were
		// found, "/ARCHIVE LOG" goes first and "/SYSCATSPACE" second. Each of those passes steps i
		// back so no entry is lost. Their original positions are later skipped with j stepped
		// back, so objCol stays packed. Example: v = [A, /SYSCATSPACE, /ARCHIVE LOG] gives objCol
		// = [/ARCHIVE LOG, /SYSCATSPACE, A].
		for( int i = 0; i < v.size(); i++, j++ )
		{
			UADir theUADir = null;
			String displayNm;

			// DB2 special handling
			if( archiveLogIdx != -1 && archiveLogFound == 0 )
			{
				// take care of /ARCHIVE LOG directory first
				theUADir = (UADir) v.elementAt( archiveLogIdx );
				i--; // process same element once more in next iteration
				archiveLogFound = 1;
			}
			else if( sysCatIdx != -1 && sysCatFound == 0 )
			{
				theUADir = (UADir) v.elementAt( sysCatIdx );
				i--; // process same element once more in next iteration
				sysCatFound = 1;
			}
			else if( i != archiveLogIdx && i != sysCatIdx )
			{
				theUADir = (UADir) v.elementAt( i );
			}
			else
			{
				// ignore /ARCHIVE LOG and SYSCATSPACE directories here
				j--;
				continue;
			}

			displayNm = CheyUtil.toDefaultEnc( theUADir.name );

			//  skip directories that are on another file system
         if (!theUADir.dev.equals(dev) && ((theUADir.mode.intValue()) & 0040000) == 0040000)
			{
				Debug.out( 888,
						   "SourceViewPanel::expandRow() ->  = " +
						   theUADir.name + " is on another file system" );
				continue;
			}

			objCol[ j ] =
				new MlTreeRowDefinition();

			// Directories, mode 26 entries and character devices become directory nodes;
			// everything else becomes a file node.
			if( FileMode.S_ISDIR( theUADir.mode ) ||
				theUADir.mode.intValue() == 26 ||
				FileMode.S_ISCHR(theUADir.mode) )
			{
				theObj = new BrowserDirectoryObject(null, theRowDirObj);
			}
			else {
				theObj = new BrowserFileObject(null, theRowDirObj);
			}
			//	if the nas type is not nasfilelist then dont display dirs and file lists
			if( tmpHostObj instanceof BrowserNASHostObject && !tmpHostObj.theNodeOptionData.isNASFILELIST )
			{
				//	this makes it a tree leaf node
				theImgType = 4;
			}
			try
			{
				String encodedname= theUADir.name;
				// Under an obj_type 19 parent, a cluster directory name is cut after its last "]"
				// and that cut name is also displayed. Example: "/NODE1[CLUSTER]x" becomes
				// "/NODE1[CLUSTER]".
				if (((BrowserUADirObject)theRowDirObj).getUADir().obj_type.intValue() == 19 &&
					(theObj instanceof BrowserDirectoryObject) && encodedname.indexOf("[CLUSTER]") != -1)
				{
					encodedname = encodedname.substring(0,encodedname.lastIndexOf("]")+1);
					displayNm = encodedname;
				}
				// The raw name is stored as ISO-8859-1 bytes. Any exception here is ignored.
				theObj.setRawName( encodedname.getBytes( "8859_1" ) );
			}
			catch( Exception ex )
			{

			}
			theObj.setName( displayNm );
			theObj.setBackupData(theBackupData);

			String unEncodedname = theUADir.name;
			theObj.setUADir(theUADir);
			theObj.setHostType(tmpHostObj.getHostType());

			// set encoding type for the new node
			Object oObj = theBackupData.theEncodingTable.get(theObj.getHashKey());
			if(oObj != null && oObj instanceof String)
			{
				theObj.setEncoding( (String)oObj );
			}
			else
			{
				theObj.setEncoding( theObj.getParent().getEncoding() );
			}

			objCol[ j ].level = theRowLevel + 1;
			objCol[ j ].expands = theObj.isExpandable();
			objCol[ j ].isExpanded = false;
			objCol[ j ].image = theObj.getImage();
			objCol[ j ].imgType = theImgType;
			objCol[ j ].rowUserObject = theObj;

			// Children of an obj_type 26 entry never expand. Their image type is 6 when theImgType
			// is 2, and 4 otherwise.
			if( ((BrowserUADirObject)theRowDirObj).getUADir().obj_type.intValue() == 26 )
			{
				if(theImgType == 2)
				{
					objCol[ j ].imgType = 6;
				}
				else
				{
					objCol[ j ].imgType = 4;
				}
				objCol[ j ].expands = false;
			}

			// Directory children of an obj_type 52 entry always expand, with image type 4.
			if( ( (BrowserUADirObject) theRowDirObj).getUADir().obj_type.intValue() ==
				52 )
			{
				if( theObj instanceof BrowserDirectoryObject )
				{
					objCol[j].imgType = 4;
					objCol[j].expands = true;
				}
			}

			// obj_type 40 rows at level 5 or deeper get bit 4 added to the image type.
			if( objCol[ j ].level >= 5 && theUADir.obj_type.intValue() == 40 )
			{
				objCol[ j ].imgType = theImgType | 4;
			}

			// Link rows show "name -> target", with the first character of the name dropped.
			if( FileMode.S_ISLNK( theUADir.mode ) )
			{
				//	display the symbolic link text
				String unEncodedLinkname =  theUADir.link_name;
				String theLinkName = CheyUtil.toDefaultEnc(unEncodedLinkname);
				objCol[ j ].string = displayNm.substring( 1 ) + " -> " +
					theLinkName;
			}
			else
			{
				String str;
				// Character devices show the full name. All others drop the first character. Names
				// not of obj_type 41 are decoded from the raw bytes with the node's encoding,
				// falling back to displayNm when decoding throws.
				if(FileMode.S_ISCHR(theUADir.mode)) //unix; special char device like printer
				{
					objCol[ j ].string = displayNm;
				}
				else if(theUADir.obj_type.intValue() == 41)
				{
					// do not decode, the name is just for the display
					objCol[ j ].string = displayNm.substring(1);
				}
				else
				{
					try
					{
						str = CheyUtil.doDecode(theObj.getRawName(),theObj.getEncoding());
						objCol[ j ].string = str.substring( 1 );
					}
					catch( Exception ex2 )
					{
						objCol[ j ].string = displayNm.substring( 1 );
					}
				}
			}
		}

		// The new rows go directly below the expanded row, one level deeper.
		theTree.addRows( objCol, theRowIdx );

		return( 0 );
	}

}
