package cai.arcserve.backup;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.lang.SString;
import cai.util.Debug;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

/**
 * Panel showing the backup source tree. GraphicsHit keeps the check image of a clicked row, its
 * descendant rows and its ancestor rows in step. Images are 0 for unchecked, 1 for partial and 2
 * for checked, as the comments below use them.
 */
public class SourceViewPanel extends Panel implements Runnable {
	/** Contain all Data + Browsing for Backup*/
	BackupData	theBackupData;
	/** The Top Level MlTree Control in Backup*/
	MlTree		theTree;
	/** res is a resource buffer used to set Tree Values */
	MlResources res = new MlResources();
	/** The Source Panel the this belongs to*/
	SourcePanel	theSourcePanel;
	
	// The Vector that will be my ClipBoard for transferring parameters from the dialogs
	Vector		theClipboard;
	
	/** Names of the DB2 instances that were already authenticated **/
	Vector authInst = new Vector();
	
	/**
	 * Handles a click on the check image of a tree row.
	 */
	public final void GraphicsHit(int thisRow, int attemptedImageType)
	{
		//************ Set up **************************
		boolean bTryLoginNow = false;
		int iLoginResult = 0;
		// numRows is read once here. The deletion loop below lowers it for every row it removes,
		// because all later walks use it as the bound.
		int numRows = ((Integer)theTree.getValue("rows")).intValue();
		BrowserObject cUserObject = (BrowserObject)theTree.getRowValue(1,thisRow,"rowUserObject");
		int attemptedTop = theTree.getImageType(thisRow);
		int thisrowLevel = ((Integer)theTree.getRowValue(1,thisRow,"rowLevel")).intValue();
		
		//*********** calculate attempted images **********************
		if(attemptedImageType == 1)
			attemptedTop = 2;
		else if(attemptedImageType == 2)
		{
			bTryLoginNow = false;
			// Clicking toggles the image. Unchecked becomes checked and is the only case that asks
			// for a login. Partial becomes checked, and checked becomes unchecked.
			switch(attemptedTop)
			{
				case 0:
					bTryLoginNow = true;
					attemptedTop = 2;
					break;
				case 1:	// we were a plus sign blue filled and we got clicked
					attemptedTop = 2;
					break;
				case 2:	// this is a minus sign blue filled and got clicked
					attemptedTop = 0;
					if(((Boolean)theTree.getRowValue(1,thisRow,"rowIsExpanded")).booleanValue() == false)	// We are not expanded yet so Nothing below here
					{
						// nextLevel never moves. Each deletion shifts the following rows up, so
						// the next candidate is always at thisRow + 1. The loop ends at the first
						// row at or above this row's level, or at the end of the tree.
						int nextLevel = thisRow + 1;
						while((numRows > nextLevel) && (thisrowLevel < ((Integer)theTree.getRowValue(1,nextLevel,"rowLevel")).intValue()))
						{
							theTree.deleteRows(1,thisRow + 1,1);
							numRows = numRows - 1;
						}
					}
					break;
				default:
					System.out.println("SourceViewPanel GraphicsHit() -> ERROR Image Type");
					break;
			}
		}
		// end of attempt at image change.
		
		//**********Calculate what Action Will Take Place **********
		if(!bTryLoginNow || theTree.getImageState(thisRow) != 4)
		{
			if((cUserObject instanceof BrowserHostObject) && (bTryLoginNow))
			{
				boolean dialogHitchecker = true;
				BrowserHostObject cBrowserHostObject = (BrowserHostObject)cUserObject;
				// Every early return below leaves the image untouched, because setImageType comes
				// later. For a Unix host, each pass first opens a root session with an empty
				// password. A result of -1 or any exception abandons the click.
				while(cBrowserHostObject.isLogin == false)
				{
					try {
						if(cBrowserHostObject instanceof BrowserUnixHostObject)
						{
							if(cBrowserHostObject.getUAHost().sessionLogin("root", new SString("")).intValue() == -1)
								return;
						}
					} catch(Exception le) {return;}
					// The host login is only retried after the first login dialog
					if(dialogHitchecker == false) {
						// Results -1 and 113 keep the loop going. Any other result leaves it and
						// is then tested against 124, 31 and -500, each of which shows a message
						// and returns.
						iLoginResult = LoginToARCserveHost(thisRow);
						if(iLoginResult != -1 && iLoginResult != 113)
							break;
					}
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + cBrowserHostObject.getName() + " ... ");
					HostSecurityData clHostSecData = cBrowserHostObject.getHostSecurityData();
					// Only on the first pass, a stored user name equal to the domain user is
					// cleared so the dialog asks again. The status then reads password required
					// only if the password is empty too.
					if(dialogHitchecker && (clHostSecData.theUserName.equals(theBackupData.theDomainUsername)))
					{
						clHostSecData.theUserName = "";
						dialogHitchecker = false;
					}
					if((clHostSecData.theUserName.equals("") && clHostSecData.theUserPassword.equals("")) || (dialogHitchecker))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					dialogHitchecker = false;
					// theDialogReturn is reset before every popup, so a 1 afterwards can only come
					// from that dialog. A 1 means abort: the row is collapsed and the method
					// returns with its image unchanged.
					theBackupData.theDialogReturn = -1;
					PopupLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
				}
				if(iLoginResult == 124)
				{
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
		    					StringSet.getString("License.mismatched.", theBackupData.theObject));
					msgBox.setVisible(true);
					return;
				}
				if(iLoginResult == 31)
				{
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
		    					StringSet.getString("NAS.not.installed", theBackupData.theObject));
					msgBox.setVisible(true);
					return;
				}
				if(iLoginResult == -500)
				{
					MsgBox msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1, 
								   StringSet.getString("Connection.is.broken.", theBackupData.theObject));
					msgBox.setVisible(true);
					return;
				}
				// The source card changes only when the clicked row is also the selected row.
				if(theTree.getSelectedRow() == thisRow)
				{theBackupData.theSourceCardPanel.showCard(cBrowserHostObject);}
			}
			else if((cUserObject instanceof BrowserOracleObject) && (bTryLoginNow)) {//Oracle Login
				BrowserOracleObject clBrowserOracleObject = (BrowserOracleObject)cUserObject;
				OracleData clOracleData = clBrowserOracleObject.theOracleData;
				int   iFailure;
				boolean dialogHitchecker = true;
				// The loop ends on 0, 101 (offline) or 114. Each failed attempt opens the dialog,
				// which must leave the user name at clipboard index 0 and the password at index 1.
				while((iFailure = LoginToARCserveDB(thisRow)) != 0 && iFailure != 101 && iFailure != 114)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserOracleObject.getName() + " ... ");
					// The status shows login failed only from the second attempt on. The first
					// attempt stays silent unless the user is "ingres" with an empty password.
					if((clOracleData.theDBUserName.equals("ingres")) && (clOracleData.theDBPassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupDBLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clOracleData.theDBUserName = (String) theClipboard.elementAt(0);
					clOracleData.theDBPassword = (String) theClipboard.elementAt(1);
				}
				if(iFailure == 101)	 // the db is offline, only offline backup is allowed
				{
					clBrowserOracleObject.theOracleData.isOfflineOnly = true;
					clBrowserOracleObject.theOracleData.isOffline = true;
					theBackupData.theSourceCardPanel.showCard(clBrowserOracleObject);
					// theObject[0] is filled before the message is built, since the message text
					// takes theObject.
					theBackupData.theObject[0]=clBrowserOracleObject.getName();
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
					    					StringSet.getString("Database.xxx.is.offline..You.can.only.backup.this.database.using.offline.mode.", theBackupData.theObject));
					msgBox.setVisible(true);
					theBackupData.theBackupPanel.displayStatus();
				}
				else
				{
					// 114 returns before any card is shown and before the image changes.
					if(iFailure == 114)
					{
						MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
			    					StringSet.getString("Oracle10g.not.using.ASM", theBackupData.theObject));
						msgBox.setVisible(true);
						return;
					}
					clBrowserOracleObject.theOracleData.isOfflineOnly = false;
					theBackupData.theSourceCardPanel.showCard(clBrowserOracleObject);
				}
			}
			/*******MYSQL code ******/
			else if((cUserObject instanceof BrowserMYSQLObject) && (bTryLoginNow)) {//MYSQL Login
				BrowserMYSQLObject clBrowserMySQLObject = (BrowserMYSQLObject)cUserObject;
				MYSQLData clMYSQLData = clBrowserMySQLObject.theMYSQLData;
				int   iFailure;
				boolean dialogHitchecker = true;
				while((iFailure = LoginToARCserveMYSQLDB(thisRow)) != 0 && iFailure != 101)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserMySQLObject.getName() + " ... ");
					if((clMYSQLData.theDBUserName.equals("ingres")) && (clMYSQLData.theDBPassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupDBMYSQLLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clMYSQLData.theDBUserName = (String) theClipboard.elementAt(0);
					clMYSQLData.theDBPassword = (String) theClipboard.elementAt(1);
				}
				if(iFailure == 101)	 // the db is offline, only offline backup is allowed
				{
					clBrowserMySQLObject.theMYSQLData.isOffline = true;
					clBrowserMySQLObject.theMYSQLData.isOnline = false;
					theBackupData.theSourceCardPanel.showCard(clBrowserMySQLObject);
					theBackupData.theObject[0]=clBrowserMySQLObject.getName();
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
					    					StringSet.getString("Database.Server.xxx.is.offline..You.can.only.backup.xxx.database.in.offline.mode.now.", theBackupData.theObject));
					msgBox.setVisible(true);
					theBackupData.theBackupPanel.displayStatus();
				}
				else
				{
					theBackupData.theSourceCardPanel.showCard(clBrowserMySQLObject);
				}
			}
			/*******MYSQL code Ends ******/	
			/**** Start of IBMDB2 Code****/
			else if(cUserObject.getParent() instanceof BrowserDB2Object && (bTryLoginNow)) {
				// IBM DB2 Database Name was clicked or its children 
				BrowserUADirObject clBrowserDB2Object = (BrowserUADirObject)cUserObject;
				// This branch is picked by the parent's type. Login data and the dialog belong to
				// the parent DB2 instance, while the clicked row's own object is the one shown on
				// the card afterwards.
				BrowserDB2Object clBrowserDB2ObjectTemp = (BrowserDB2Object)cUserObject.getParent();
				DB2Data clDB2Data = clBrowserDB2ObjectTemp.theDB2Data;
				int   iFailure;
				boolean dialogHitchecker = true;
				while((iFailure = LoginToARCserveDB2DB(thisRow)) != 0 && iFailure != 101)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserDB2ObjectTemp.getName() + " ... ");
					if((clDB2Data.theDBUserName.equals("ingres")) && (clDB2Data.theDBPassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupDBDB2LoginDialog(clBrowserDB2ObjectTemp);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clDB2Data.theDBUserName = (String) theClipboard.elementAt(0);
					clDB2Data.theDBPassword = (String) theClipboard.elementAt(1);
				}
				if(iFailure == 101)	// the db is offline, only offline backup is allowed
				{	
					clDB2Data.isOfflineOnly = true;
					clDB2Data.isOfflineDb = true;
					theBackupData.theSourceCardPanel.showCard(clBrowserDB2ObjectTemp);
					theBackupData.theObject[0]=clBrowserDB2Object.getName();
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
			    					StringSet.getString("Database.xxx.is.either.offline,.in.a.pending.state,.or.both.LOGRETAIN.and.USEREXIT.options.are.disabled..Jobs.may.be.submitted.but.authentication.can.only.be.performed.at.job.execution.time.", theBackupData.theObject), true /*bHTML*/);
					msgBox.setVisible(true);
					// flag to check whether this instance was already authenticated
					boolean isPopupMsgDisplayed = false;
					// authInst holds the names of instances that already got past a login. An
					// offline database prompts at most once per instance until a login succeeds.
					Enumeration iterator = authInst.elements();
					while(iterator.hasMoreElements() && !isPopupMsgDisplayed)
					{
						if(iterator.nextElement().equals((clBrowserDB2ObjectTemp.theUADir).name))
						{
							isPopupMsgDisplayed = true;
						}
					}
					if(!isPopupMsgDisplayed)
					{
						// ask once per instance for the DB2 login
						theBackupData.theDialogReturn=-1;
						PopupDBDB2LoginDialog(clBrowserDB2ObjectTemp);
						// Check for an Dialog Abort
						if(theBackupData.theDialogReturn == 1)
						{
							// After an abort the offline flags stay set and the row is collapsed.
							// The click still goes on, so the row is checked.
							clDB2Data.isOfflineOnly = true;
							clDB2Data.isOfflineDb = true;
							res.clear();
							res.add("row", thisRow);
							res.add("rowIsExpanded", false);
							theTree.setValues(res);
						}
						else
						{	// remember the instance as authenticated
							clDB2Data.theDBUserName = (String) theClipboard.elementAt(0);
							clDB2Data.theDBPassword = (String) theClipboard.elementAt(1);
							authInst.addElement(clBrowserDB2ObjectTemp.theUADir.name);
						}
					}
					// Whatever the dialog returned, isOfflineOnly ends false and isOfflineDb stays
					// true.
					clDB2Data.isOfflineOnly = false;
					theBackupData.theSourceCardPanel.showCard(clBrowserDB2Object);
					theBackupData.theBackupPanel.displayStatus();
				}
				else
				{
					clDB2Data.isOfflineOnly = false;
					clDB2Data.isOfflineDb = false;
					theBackupData.theSourceCardPanel.showCard(clBrowserDB2Object);
					// flag to check whether this instance was already authenticated
					boolean isExist = false;
					Enumeration iterator = authInst.elements();
					while(iterator.hasMoreElements() && !isExist)
					{
						if(iterator.nextElement().equals((clBrowserDB2ObjectTemp.theUADir).name))
						{
							isExist = true;
						}
					}
					// Add the instance to the authentication list if it is not there yet.
					if( !isExist)
					{
						// A successful online login records the instance, so a later offline
						// database of the same instance does not prompt again.
						authInst.addElement(clBrowserDB2ObjectTemp.theUADir.name);
					}
				}
			}
			/** Start of Adding Lotus Notes Login Cases **/
			else if(cUserObject instanceof BrowserNotesObject && (bTryLoginNow)){
				BrowserNotesObject clBrowserNotesObj = (BrowserNotesObject)cUserObject;
				NotesData clNotesData = clBrowserNotesObj.theNotesData;
				boolean dialogHitchecker = true;
				// A Notes object that is already logged in skips the loop. iLoginResult then keeps
				// its initial 0, so the card is shown without the offline message.
				while(!clNotesData.isLogin && (iLoginResult = LoginToARCserveNotesDB(thisRow)) != 0 && iLoginResult != 101)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserNotesObj.getName() + " ... ");
					if((clNotesData.theDBUserName.equals("ingres")) && (clNotesData.theDBPassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupDBNotesLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clNotesData.theDBUserName = (String) theClipboard.elementAt(0);
					clNotesData.theDBPassword = (String) theClipboard.elementAt(1);
				}
				if(iLoginResult == 101)	// Lotus Notes DB is offline. Only offline backup is allowed
				{	
					theBackupData.theSourceCardPanel.showCard(clBrowserNotesObj);
					theBackupData.theObject[0]=clBrowserNotesObj.getName();
					MsgBox   msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
			                StringSet.getString("Database.xxx.is.offline..You.can.only.backup.this.database.using.offline.mode.", theBackupData.theObject));
					msgBox.setVisible(true);
					theBackupData.theBackupPanel.displayStatus();
				}
				else
				{
					theBackupData.theSourceCardPanel.showCard(clBrowserNotesObj);
				}	
			}
			/** End of Adding Lotus Notes Login Cases **/
			else if((cUserObject instanceof BrowserHarvestObject)
			        && (bTryLoginNow)){
			    BrowserHarvestObject clBrowserHarvestObj = (BrowserHarvestObject)cUserObject;
			    HarvestData clHarvestData = clBrowserHarvestObj.theHarvestData;
			    int   iFailure;
				boolean dialogHitchecker = true;
				// 26 ends the loop like success does, but then shows login failed, pauses the
				// calling thread for one second and returns with the image unchanged. 101 falls
				// through to showCard.
				while((iFailure = LoginToARCserveHarvest(thisRow)) != 0 && iFailure != 101 && iFailure != 26)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserHarvestObj.getName() + " ... ");
					if((clHarvestData.theUserName.equals("")) && (clHarvestData.thePassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupHarvestLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clHarvestData.theUserName = (String) theClipboard.elementAt(0);
					clHarvestData.thePassword = (String) theClipboard.elementAt(1);
				}
				if(iFailure == 26)
				{
					theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					try{
            			Thread.sleep(1000);
            		}catch(Exception exp){
            			
            		}
					return;
				}
				theBackupData.theSourceCardPanel.showCard(clBrowserHarvestObj);
			}
				//Start The OES cases
			
			else if((cUserObject instanceof BrowserOESObject)
		        && (bTryLoginNow)){
		    BrowserOESObject clBrowserOESObj = (BrowserOESObject)cUserObject;
		    OESData clOESData = clBrowserOESObj.theOESData;
		    int   iFailure;
			boolean dialogHitchecker = true;
			while((iFailure = LoginToARCserveOES(thisRow)) != 0 && iFailure != 101 && iFailure != 26)
			{
				theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserOESObj.getName() + " ... ");
				if((clOESData.theUserName.equals("")) && (clOESData.thePassword.equals("")))
					theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
				else if(!dialogHitchecker)
				{
					theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
				}
				dialogHitchecker = false;
				theBackupData.theDialogReturn=-1;
				PopupOESLoginDialog(thisRow);
				// Check for an Dialog Abort
				if(theBackupData.theDialogReturn == 1)
				{
					res.clear();
					res.add("row", thisRow);
					res.add("rowIsExpanded", false);
					theTree.setValues(res);
					return;
				}
				clOESData.theUserName = (String) theClipboard.elementAt(0);
				clOESData.thePassword = (String) theClipboard.elementAt(1);
			}
			if(iFailure == 26)
			{
				theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
				try{
        			Thread.sleep(1000);
        		}catch(Exception exp){
        			
        		}
				return;
			}
			theBackupData.theSourceCardPanel.showCard(clBrowserOESObj);
		}
			//End The OES cases
			else if((cUserObject instanceof BrowserSybaseObject) && (bTryLoginNow)) {//Sybase Login
				BrowserSybaseObject clBrowserSybaseObject = (BrowserSybaseObject)cUserObject;
				SybaseData clSybaseData = clBrowserSybaseObject.theSybaseData;
				int   iFailure;
				boolean dialogHitchecker = true;
				while((iFailure = LoginToARCserveSybaseDB(thisRow)) != 0 && iFailure != 101)
				{
					theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + clBrowserSybaseObject.getName() + " ... ");
					if((clSybaseData.theDBUserName.equals("ingres")) && (clSybaseData.theDBPassword.equals("")))
						theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);
					else if(!dialogHitchecker)
					{
						theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
					}
					dialogHitchecker = false;
					theBackupData.theDialogReturn=-1;
					PopupDBSybaseLoginDialog(thisRow);
					// Check for an Dialog Abort
					if(theBackupData.theDialogReturn == 1)
					{
						res.clear();
						res.add("row", thisRow);
						res.add("rowIsExpanded", false);
						theTree.setValues(res);
						return;
					}
					clSybaseData.theDBUserName = (String) theClipboard.elementAt(0);
					clSybaseData.theDBPassword = (String) theClipboard.elementAt(1);
				}
				// Unlike the other database branches, an offline Sybase database sets no flags and
				// shows no message.
				if(iFailure == 101)	 // the db is offline
				{
					theBackupData.theSourceCardPanel.showCard(clBrowserSybaseObject);
					theBackupData.theObject[0]=clBrowserSybaseObject.getName();
					theBackupData.theBackupPanel.displayStatus();
				}
				else
				{
					theBackupData.theSourceCardPanel.showCard(clBrowserSybaseObject);
				}
			}
			/******* sybase code Ends ******/	
			else if(cUserObject instanceof BrowserInformixObject){
				BrowserInformixObject clInfoObj = (BrowserInformixObject)cUserObject;
				InformixData clInfoData = clInfoObj.theInformixData;

				// Any click on an Informix object clears isLogFileSelected. The current card panel
				// is refreshed only if it is the Informix card, and an exception from the refresh
				// is only logged.
				clInfoData.isLogFileSelected =  false;
				CardPanel theCardPanelTemp = theSourcePanel.theSourceAttrPanel.theCardPanel;
				if( theCardPanelTemp instanceof BrowserInformixCardObject){
					try{
						((BrowserInformixCardObject)theCardPanelTemp).theInformixPanel.refresh(clInfoData);
					}
					catch(Exception e){
						Debug.out(999, "SourceViewPanel.GraphicsHit: theInformixPanel was null");
					}					
				}			
			}
		} // End of if() for Action
		
		//***********************Attempt/Action ON Kids*********************
		
		if((cUserObject instanceof BrowserFileObject) || (cUserObject instanceof BrowserDirectoryObject))
		{
			BrowserObject rootObject = cUserObject;
			// The walk stops at the first volume or host above the clicked file or directory. One
			// of them is expected to be above it.
			while(!(rootObject instanceof BrowserVolumeObject) && !(rootObject instanceof BrowserHostObject))
				rootObject = rootObject.getParent();
			if((rootObject instanceof BrowserVolumeObject) && (((BrowserVolumeObject)rootObject).theUnixDiskAccessData.theDiskAccess == 18))
			{
				// Raw partition backup does not allow for sub-files to be selected.
				YesNoDialog yesnodlg = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true,
														StringSet.getString("The.Raw.Partitian.backup.requires.the.full.volume.to.be.selected.Would.you.like.to.continue.with.your.selection.and.automatically.disable.Raw.Partitian.Backup?"), theBackupData);
				yesnodlg.setVisible(true);
				// Accepting switches the volume's disk access to 0. Declining returns before the
				// image changes.
				if(yesnodlg.theReturnCode == 1)
					((BrowserVolumeObject)rootObject).theUnixDiskAccessData.theDiskAccess = 0;
				else
					return;
			}
		}

		// The new image is applied only after every early return above has been passed.
		theTree.setImageType(thisRow,attemptedTop,true);


		// Logic to see if Browser is the informix
		if((cUserObject instanceof BrowserFileObject) && (((BrowserFileObject)cUserObject).theUADir.obj_type.intValue() == 32))
		{			
			BrowserObject cBrowserObject = null;
			int thisRowLevelTemp = ((Integer)theTree.getRowValue(1,thisRow,"rowLevel")).intValue();
			int thisRowTemp = thisRow;
			int iLevel3Row = -1;
			// The walk goes up the rows to the nearest level 3 row and relies on one existing.
			while(((Integer)theTree.getRowValue(1,thisRowTemp,"rowLevel")).intValue() != 3)		// Assume at least 3 levels Minimum
			{
				thisRowTemp--;
			}
			iLevel3Row = thisRowTemp;
			cBrowserObject = (BrowserObject)theTree.getRowValue(1,iLevel3Row,"rowUserObject");
			thisRowTemp = iLevel3Row + 1;
			// The scan covers every row from the level 3 row's first child down to the first row
			// above the child's level. For example, with the level 3 row at 10 and row 11 at level
			// 4, the scan covers rows 11 onward while the level stays at 4 or deeper.
			int rootlastLvl = ((Integer)theTree.getRowValue(1,thisRowTemp,"rowLevel")).intValue();
			boolean anyLogFileSelected = false;
			boolean otherSelected = false;
			while(((Integer)theTree.getRowValue(1,thisRowTemp,"rowLevel")).intValue() >= rootlastLvl)
			{
				if(((BrowserObject)theTree.getRowValue(1,thisRowTemp,"rowUserObject")).getName().equals("/#LOGFILE#") && (theTree.getImageType(thisRowTemp) != 0))
				{
					anyLogFileSelected = true;
				}
				else if(theTree.getImageType(thisRowTemp) != 0)
					otherSelected = true;
				thisRowTemp++;
			}
				
			// The flag is true only when "/#LOGFILE#" rows are the only rows under it that are not
			// unchecked.
			if(cBrowserObject instanceof BrowserInformixObject)
			{
				((BrowserInformixObject)cBrowserObject).theInformixData.isLogFileSelected = anyLogFileSelected && !otherSelected;
			}	
							
		}
				
		//***** Set image type of descendents(kids...). children, grandchilds) ********
		int thisRowLevel = ((Integer)theTree.getRowValue(1,thisRow,"rowLevel")).intValue();
		int nextLevel = thisRow + 1;
		// Descendants are the contiguous rows below with a deeper level, and all of them take the
		// new image.
		while((numRows > nextLevel) && (thisRowLevel < ((Integer)theTree.getRowValue(1,nextLevel,"rowLevel")).intValue()))
		{
			theTree.setImageType(nextLevel,attemptedTop,true);
			nextLevel++;
		}
		

		//***** Set image type of ancestors(parent / father / mother...) ********
		// only hit ancestors if top is now checked.
		if(attemptedTop == 2)
		{
			// For each level i from the row's level down to 2, rowWalker climbs to the first row
			// with a level below i, which is the ancestor, and marks it partial. For example, a
			// level 4 row marks three ancestors, the last being the level 1 row.
			int rowWalker = thisRow - 1;		// The Father(ancestor) directly above me
			for(int i = thisRowLevel; i > 1; i--)	// Have a level above you? (Not the host)
			{
				// Walk till the level we want(parent)
				while(i <= ((Integer)theTree.getRowValue(1,rowWalker,"rowLevel")).intValue())
				{ 	// inc if you have a parent
					rowWalker = rowWalker - 1;
				}
				// Don't test parent; set him to partial no matter.
				theTree.setImageType(rowWalker,1,true);
				rowWalker = rowWalker - 1;
			}
		}
		//***** Un Check me so now set image type of ancestors(parent / father / mother...) ********
		else
		{
            // On uncheck, each ancestor becomes partial if any row inside it, above or below the
            // clicked row, is checked or partial, and unchecked otherwise. nextLevel is not reset
            // between levels. The rows it has already passed lie inside the previous ancestor,
            // which is itself inside the current one.
            int rowWalker = thisRow - 1;		// The Father(ancestor) directly above me
			nextLevel = thisRow + 1;
			for(int i = thisRowLevel; i > 1; i--)	// Have a level above you? (Not the host)
			{
				boolean checkedInHierachy = false;
				// Walk till the level we want(father)
				while(i <= ((Integer)theTree.getRowValue(1,rowWalker,"rowLevel")).intValue())
				{
					if(checkedInHierachy) {
						rowWalker = rowWalker - 1;
						continue;
					}
					int tempImage = theTree.getImageType(rowWalker);
					if( tempImage == 2 || tempImage == 1)
						checkedInHierachy = true;
					rowWalker = rowWalker - 1;
				}
				// Walk till this level: (sisters or brothers or me)
				if(checkedInHierachy == false)
				{
					// This bound keeps getRowValue from being asked for a row past the last one.
					if(nextLevel < numRows) {
						while(i <= ((Integer)theTree.getRowValue(1,nextLevel,"rowLevel")).intValue())
						{
							if(checkedInHierachy) {
								nextLevel++;
								if(nextLevel >= numRows) {
									break;
								}
								continue;
							}
							int tempImage = theTree.getImageType(nextLevel);
							if( tempImage == 2 || tempImage == 1)
								checkedInHierachy = true;
							nextLevel++;
							if(nextLevel >= numRows) {
								break;
							}
						}
					}
				}
				// set this father as needed
				if(checkedInHierachy == true)
				{
					// an ancestor that is already partial means the ones above it are set too
					if(theTree.getImageType(rowWalker) != 1)
						theTree.setImageType(rowWalker,1,true);
					else
						return;
				}
				else
				{
					// No checked or partial row was found inside this ancestor, so it is cleared
					// and the walk goes on to the next level up.
					theTree.setImageType(rowWalker,0,true);
				}
			}		// for
		}	// else
	}				// GraphicsHit method.
	
}
