package cai.arcserve.backup;
import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.PUAHostColl;
import cai.arcserve.backend.usb.PUANasBuTypeColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.backend.usb.UANasBuType;
import cai.arcserve.backend.usb.UANasBuTypes;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.lang.SString;
import cai.util.Debug;
import java.awt.Panel;
import java.util.Vector;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

/**
 * Panel that builds the backup source tree. Expanding a workstation row lists its hosts, and
 * expanding a host row logs in and lists its volumes and database objects.
 */
public class SourceViewPanel extends Panel implements Runnable {

	
	
	MlTree theTree;
	BackupData theBackupData;
	UAHostList theUAHostList;
	UAHost theUAHost;
	

	/**
	 * Holds the user name to restore when the domain user name was shown in place of the real one.
	 */
	String cacheUserName = new String("");	// cache name
	/**
	 * One scratch resource set is shared by every setValues call. It is cleared first each time so
	 * that keys from the previous row are not applied again.
	 */
	MlResources res = new MlResources();
	StringBuffer theClassName = new StringBuffer(100);
	boolean isFirstTimeLogin = true;
	
	
	
	//
	// THIS IS THE MAIN FUNCTION THAT EXPANDS WORKSTATION TYPE OF ROW
	//
	
	private int expandWSRow(int wsRow)
	{

		Class hostClass 			= null;		
		Object objAttention			= null;
		PUAHostColl puaHostColl		= new PUAHostColl();


		BrowserWSObject BWSObj;
		String wsName;

		
		// New host rows go directly below the workstation row, one level deeper, in the order the
		// agent lists them.
		BWSObj = (BrowserWSObject)theTree.getRowValue(1,wsRow,"rowUserObject");
		int rowStartLevel = ((Integer)theTree.getRowValue(1,wsRow,"rowLevel")).intValue();
		int hostRow = wsRow + 1;
		

		theBackupData.theBackupPanel.setTempStatus(StrConst.Retrieving_host_list);	

		try {


			// Get the hostObject type
			wsName = BWSObj.getClass().getName();
			// The host class name comes from the workstation class name. For example,
			// "cai.arcserve.backup.BrowserUnixWSObject" yields "Unix", which becomes
			// "cai.arcserve.backup.BrowserUnixHostObject". Every workstation class needs a
			// matching host class, or the expansion returns -1000.
			wsName = wsName.substring(wsName.indexOf("Browser")+7,wsName.indexOf("WS"));
			theClassName.setLength(0);
			theClassName.append("cai.arcserve.backup.Browser");
			theClassName.append(wsName);
			theClassName.append("HostObject");
			
			hostClass = Class.forName(theClassName.toString());


		}
		catch (java.lang.ClassNotFoundException e) {
			e.printStackTrace();
			return -1000;
		}		

		theBackupData.theBackupPanel.setTempStatus(StrConst.Retrieving_host_list);
		
		
		// Call ARCserve interface to retrieve host from the workstation
		try {
			/*  Get configured ARCserve hosts information  */
			
			Integer rflag = new Integer(0);
												
			theUAHostList = theBackupData.theUAHostList;
			theUAHostList.openHostList(BWSObj.getWSType());
			puaHostColl = new PUAHostColl();
			theUAHostList.enumerate(BWSObj.getWSType(),puaHostColl,rflag);
			
			
		}
		catch (Exception obj) {
			obj.printStackTrace();
			Debug.out(888, "SourceViewPanel -> expandRow() " + obj);

			return -200;
		}
		// Return codes: 0 on success, -1000 when the host class cannot be found or created, and
		// -200 when the host list cannot be read.
		Debug.out(888,"Return Vector = " + puaHostColl.value);

		// Start adding the elements
		for (int i = 0; i < puaHostColl.value.size(); i++) {

			UAHost uaHost = (UAHost)puaHostColl.value.elementAt(i);
			theUAHost = uaHost;

			Debug.out(888,"Return Vector = " + uaHost.hostName + " " + uaHost.sysName + " " + uaHost.release + " " + uaHost.version + " " + uaHost.machine);

			// Hosts with a blank name never get a row.
			if (uaHost.hostName.equals("")) {
				Debug.out(888, "SourceViewPanel::expandRow() -> hostname is blank");
				continue;
			}
						
			// In agent view 2, a host that reports neither a platform nor an agent version is left
			// out.
			if (BWSObj.theWSViewData.theAgentView == 2 && uaHost.platform.intValue() == 0 && uaHost.agentVersion.intValue() == 0)
			{
				Debug.out(888, "SourceViewPanel::expandRow() -> host '" + uaHost.hostName + "' agent is not running");
				continue;
			}
			
			try {
				if (BWSObj instanceof BrowserUnixWSObject && BWSObj.theWSViewData.theAgentView == 2)  {
					
					// Unix hosts in agent view 2 are probed with a root session login and no
					// password. A result of -1 or an exception leaves the host out.
					if (uaHost.sessionLogin("root",new SString("")).intValue() == -1) {
						Debug.out(888, "SourceViewPanel::expandRow() -> host '" + uaHost.hostName + "' agent is not running");
						continue;
					}
				}
			}
			catch (Exception e) {
				Debug.out(888, "SourceViewPanel::expandRow() -> host '" + uaHost.hostName + "' exception while checking is agent running");
				continue;
			}
			

			// Instantitate object
			try {
				// The host class needs a public no-argument constructor and must extend
				// BrowserHostObject.
				BrowserHostObject BHostObj = (BrowserHostObject) hostClass.newInstance();
				

				BHostObj.setName(uaHost.hostName);
				BHostObj.setBackupData(theBackupData);
				try {
					BHostObj.setRawName(uaHost.hostName.getBytes("8859_1"));
				}
				catch (Exception e) {
				}				
				
				// An encoding stored for this host's hash key wins. Otherwise NetWare hosts use
				// CP850 and all other hosts use the applet's language encoding.
				Object value = theBackupData.theEncodingTable.get(BHostObj.getHashKey());
				if (value != null && value instanceof String)
					BHostObj.setEncoding((String)value);
				else
				{
					if (BHostObj instanceof BrowserNWHostObject)
						BHostObj.setEncoding("CP850");
					else					
						BHostObj.setEncoding(SharedApplet.langEncoding);
				}					
				BHostObj.setUAHost(uaHost);
				

				if (BHostObj instanceof BrowserNWHostObject) {
					BHostObj.theNodeOptionData.theNDSOptionData.theServerName = BHostObj.getName();
					BHostObj.theNodeOptionData.theNDSOptionData.hasNDSOption = true;
				}
				else
					BHostObj.theNodeOptionData.theNDSOptionData.hasNDSOption = false;

				// The default user is root, except on Windows NT and Windows 95 hosts, which use
				// Administrator.
				BHostObj.theHostSecurityData.theUserName = "root";
				if (BHostObj instanceof BrowserWinNTHostObject || BHostObj instanceof BrowserWin95HostObject)
					BHostObj.theHostSecurityData.theUserName = "Administrator";


				
				
				// Add host to tree panel
				theTree.addRow(rowStartLevel + 1,
												BHostObj.isExpandable(),
												false,
												hostRow,
												BHostObj.getImage(),
												CheyUtil.toDefaultEnc(BHostObj.getName()),
												BHostObj.getImageType());
				res.clear();
				res.add("row",hostRow);
				res.add("rowUserObject",BHostObj);
				theTree.setValues(res);

				hostRow++;
			}
			catch (InstantiationException e) {
				e.printStackTrace();
				return -1000;
			}
			catch (IllegalAccessException e) {
				e.printStackTrace();
				return -1000;
			}

		}
				

		return 0;
	}	


	
	// THE MAIN FUNCTION THAT EXPANDS HOST TYPE OF ROW
	// returns 0 to indicate no error
	// returns other value to indicate error
	
	private int expandHostRow(int hostRow) 
	{
		Object objAttention = null;

		
		BrowserHostObject BHostObj 	= null; 
		BrowserVolumeObject BVolObj	= null;

		int loginReturn = 0;

		PUADirColl puaDirColl 	= new PUADirColl();
		
		BHostObj = (BrowserHostObject)theTree.getRowValue(1,hostRow,"rowUserObject");
		int rowStartLevel = ((Integer)theTree.getRowValue(1,hostRow,"rowLevel")).intValue();		
		int tempImageType = theTree.getImageType(hostRow);
		
		int volRow = hostRow + 1;


		theBackupData.theBackupPanel.setTempStatus(StrConst.Retrieving_volume_list);

		UAHost pUAHost = BHostObj.getUAHost();
		theUAHost = pUAHost;
			
		// A host with no platform and no agent version is returned as success without being
		// expanded.
		if (pUAHost.platform.intValue() == 0 && pUAHost.agentVersion.intValue() == 0)
			return 0;

		if (BHostObj.isLogin == false) {
			boolean firstTry = true;

			// retry the login until it succeeds, is cancelled or fails for good
			while (true) {
				HostSecurityData hostSecurity = BHostObj.getHostSecurityData();

				// without a password, NAS and NetWare hosts show the login dialog before the first login
				boolean needLogin;
				// Only NAS and NetWare hosts with no password skip the login on the first pass.
				// From the second pass on, the login is always tried.
				if ((hostSecurity.theUserPassword != null) && (hostSecurity.theUserPassword.length() != 0))
					needLogin = true;
				else if (!firstTry)
					needLogin = true;
				else if (!(BHostObj instanceof BrowserNASHostObject) &&
						 !(BHostObj instanceof BrowserNWHostObject))
					needLogin = true;
				else
					needLogin = false;

				if (needLogin)
				{
					loginReturn = LoginToARCserveHost(hostRow); // Get Security & Secret names and do the login

					// Codes -1, 113 and 120 count as a failed login and lead to the dialog. Any
					// other code, including the ones handled after the loop, ends the loop.
					if (loginReturn != -1 && loginReturn != 113 && loginReturn != 120)
						break;

					// give up when the Unix agent cannot be reached at all
					try {
						if (BHostObj instanceof BrowserUnixHostObject &&
							pUAHost.sessionLogin("root",new SString("")).intValue() == -1)
							break;
					}
					catch (Exception e) {
						break;
					}
				}

				theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + CheyUtil.toDefaultEnc(BHostObj.getName()) + " ... ");

				// the domain name may have been displayed as user name;
				// make sure we are back to the original settings
				if (hostSecurity.theUserName.equals(theBackupData.theDomainUsername))
				{
					hostSecurity.theUserName = cacheUserName;
					isFirstTimeLogin = false;
				}
					
				// An empty user name or "caroot" is replaced by the default user name for this
				// host type.
				if ((hostSecurity.theUserName.length() == 0) || hostSecurity.theUserName.equals("caroot"))
				{
					BHostObj.theHostSecurityData.theUserName = "root";
					if (BHostObj instanceof BrowserWinNTHostObject || BHostObj instanceof BrowserWin95HostObject)
						hostSecurity.theUserName = "Administrator";
				}

				// On every pass after the first, code 113 clears the password and returns -2000,
				// and code -1 returns 0 after the message. The first pass never returns here; it
				// goes straight on to the dialog.
				if (!firstTry)
				{
					if (loginReturn == 113)
					{
						new MsgBox(this,StringSet.getString("Backup.Manager"),3,StringSet.getString("User.Authentication.Failed", theBackupData.theObject)).setVisible(true);
						hostSecurity.theUserPassword = "";
						return -2000;
					}
					if (loginReturn == -1)
					{
						new MsgBox(this,StringSet.getString("Backup.Manager"),3,StringSet.getString("Cannot.Connect.To.Agent", theBackupData.theObject)).setVisible(true);
						return 0;
					}
				}
				else
					firstTry = false;

				if ((hostSecurity.theUserName.equals("")) || (hostSecurity.theUserPassword.equals(""))) {
					theBackupData.theBackupPanel.addTempStatus(StrConst.Password_is_required);

				}
				else
				{
					theBackupData.theBackupPanel.addTempStatus(StrConst.login_failed);
			
				}						

				// This is preset on every pass so that only the dialog can set the cancel value 1.
				// A cancel collapses the row and returns 0.
				theBackupData.theDialogReturn = -1;

				// popup login panel and wait
				PopupLoginDialog(hostRow);

				// dialog cancelled
				if (theBackupData.theDialogReturn == 1)
				{
					res.clear();
					res.add("row",hostRow);
					res.add("rowIsExpanded",false);
					theTree.setValues(res);
					return 0;
				}

				// A NAS host logs in again right after the dialog and leaves the loop on success.
				// Other hosts log in at the top of the next pass instead.
				if (BHostObj instanceof BrowserNASHostObject)  
				{
					loginReturn = LoginToARCserveHost(hostRow);
				
					if (loginReturn != -1 && loginReturn != 113) 
						break;
				}
			}
		}

		// These codes are reported without expanding the host. When the host was already logged
		// in, loginReturn stays 0 and they are skipped.
		if (loginReturn == 124) {
			new MsgBox(this,StringSet.getString("Backup.Manager"),1,StringSet.getString("License.mismatched.", theBackupData.theObject)).setVisible(true);
			return 0;
		} 
		if (loginReturn == 31) {
			new MsgBox(this,StringSet.getString("Backup.Manager"),1,StringSet.getString("NAS.not.installed", theBackupData.theObject)).setVisible(true);
			return 0;
		}
		if (loginReturn == -500) {
			new MsgBox(this,StringSet.getString("Backup.Manager"),1,StringSet.getString("Connection.is.broken.", theBackupData.theObject)).setVisible(true);
			return 0;
		}

		if (BHostObj instanceof BrowserNASHostObject) {
			
			HostSecurityData hostSecurity = BHostObj.getHostSecurityData();
			PUANasBuTypeColl puaNasBuTypeColl;
			
			try {

				UANasBuTypes pUANasBuTypes = new UANasBuTypes(theBackupData.theUSBSC);
				pUANasBuTypes.constructor();
				pUANasBuTypes.openNasBuTypes(BHostObj.getName(), hostSecurity.theUserName, new SString(hostSecurity.theUserPassword));

				puaNasBuTypeColl = new PUANasBuTypeColl();
		
				pUANasBuTypes.enumerate(puaNasBuTypeColl);
		
			}
			catch (Exception obj) {
				
				obj.printStackTrace();
				Debug.out(888, "SourceViewPanel -> expandHostRow() " + obj);
				return -200;
			}
	
			int availNASFormat = 0;

			for (int i = 0; i < puaNasBuTypeColl.value.size(); i++) {
	
				UANasBuType nasBuType = (UANasBuType)puaNasBuTypeColl.value.elementAt(i);
		
				// Each known backup type adds its bit, and unknown names add nothing. For example,
				// dump and tar give 0x8000000 + 0x2000000 = 0xA000000, and dump becomes the
				// format. If no type is known, theFormat is left as it was.
				if (nasBuType.butype_name.equals("dump")) {
					availNASFormat += 0x8000000;
				}					
				else if (nasBuType.butype_name.equals("tar")) {
					availNASFormat += 0x2000000;
				}
				else if (nasBuType.butype_name.equals("cpio")) {
					availNASFormat += 0x4000000;
				}
				
				if ((nasBuType.attrs.intValue() & 2) == 0) {
					BHostObj.theNodeOptionData.isNASFILELIST = false;
				}
				BHostObj.theNodeOptionData.isNASFILELIST = true;
			}

			BHostObj.theNodeOptionData.theFormatData.theAvailableNASFormat = availNASFormat;

			// prefer dump, then tar, then cpio
			if ((availNASFormat & 0x8000000) != 0) {
				BHostObj.theNodeOptionData.theFormatData.theFormat = 0x8000000;
			}
			else if ((availNASFormat & 0x2000000) != 0) {
				BHostObj.theNodeOptionData.theFormatData.theFormat = 0x2000000;
			}
			else if ((availNASFormat & 0x4000000) != 0) {
				BHostObj.theNodeOptionData.theFormatData.theFormat = 0x4000000;
			}
	
		}
				

		// show the card of the selected host
		if (theTree.getSelectedRow() == hostRow)
			theBackupData.theSourceCardPanel.showCard(BHostObj);
		


		
		// The row is marked expanded before the directory listing, so it stays expanded even if
		// the listing fails and -200 is returned.
		res.clear();
		res.add("row",hostRow);
		res.add("rowIsExpanded",true);
		theTree.setValues(res);

		UADir pUADir;
		Vector vPuaDir;

		try {

			Integer flag = new Integer(-1);
			Integer flag2 = new Integer(0);

			// NAS and NetWare hosts open the root directory with their own flags. All other hosts
			// use -1 and 0.
			if (BHostObj instanceof BrowserNASHostObject)
			{
				flag2 = new Integer(34);
			}

			if (BHostObj instanceof BrowserNWHostObject)
			{
				flag  = new Integer(5);
			}

			pUAHost.openDir("",flag,flag2);
			
			puaDirColl = new PUADirColl();
			pUAHost.enumerate(puaDirColl, new Integer(0));
			vPuaDir = puaDirColl.value;
			pUAHost.closeDir();

		}
		catch(Exception obj) {
			theBackupData.theBackupPanel.displayStatus();
			obj.printStackTrace();
			return -200;
		}


		

		Debug.out(888,"SourceViewPanel::LoginToARCserveHost() -> Object = " + vPuaDir);


		// Start adding the elements
		String lastDir = "///";
		Integer lastDirType = new Integer(-1);
		
		boolean hasVolume = false;		
		for (int i = 0; i < vPuaDir.size(); i++) {

			String label = "";
			String translated_label = "";			
			
			pUADir = (UADir)vPuaDir.elementAt(i);
			
			String displayName = CheyUtil.toDefaultEnc(pUADir.name);
			
			// Registry and System State names are localized before any entry is skipped, so the
			// localized name is also what gets compared and displayed later.
			if (displayName.equalsIgnoreCase("Registry") && pUADir.obj_type.intValue() == 24)
				displayName = StringSet.getString("Registry"); 

			if (displayName.equalsIgnoreCase("System State") && pUADir.obj_type.intValue() == 26)
				displayName = StringSet.getString("SystemState"); 

			// These entries are dropped before the merge check, so they never change lastDir or
			// lastDirType.
			if (pUADir.mode.intValue() == 25 || pUADir.as_flag.intValue() == 0) 	
				continue;
	

			// an entry with the same name and a related type only adds its options to the previous object
			if (!lastDir.equals(pUADir.name) || !compareObjTypes(lastDirType.intValue(), pUADir.obj_type.intValue())) {
				
				lastDir = pUADir.name;
				lastDirType = pUADir.obj_type;

				// Instantitate object
				if (pUADir.obj_type.intValue() == 46) {
					BVolObj = new cai.arcserve.backup.BrowserOracleRMANObject(null,BHostObj);
					BrowserOracleRMANObject jtmp = (BrowserOracleRMANObject)BVolObj;
					displayName = OracleRMANData.MakeDisplayName(pUADir.name);
					jtmp.theOracleRMANData.theDatabaseName = pUADir.name;
					
				}
				else if (pUADir.obj_type.intValue() == 31 || 
						 pUADir.obj_type.intValue() == 22 || 
						(pUADir.obj_type.intValue() == 11 && BHostObj instanceof BrowserUnixHostObject) ) {
					BVolObj = new cai.arcserve.backup.BrowserOracleObject(null,BHostObj);
					BrowserOracleObject jtmp = (BrowserOracleObject)BVolObj;
					displayName = OracleData.MakeDisplayName(pUADir.name);
					jtmp.theOracleData.theDatabaseName = pUADir.name;
		
				}
				else if (pUADir.obj_type.intValue() == 41 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserApacheObject(null,BHostObj);
					BrowserApacheObject jtmp = (BrowserApacheObject)BVolObj;
					displayName = ApacheData.GetDisplayName();
		
				}
				else if (pUADir.obj_type.intValue() == 38 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserSambaObject(null,BHostObj);
					BrowserSambaObject jtmp = (BrowserSambaObject)BVolObj;
					displayName = SambaData.MakeDisplayName(pUADir.name);
					jtmp.theSambaData.theDatabaseName = pUADir.name;
		
				}
				else if (pUADir.obj_type.intValue() == 32 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserInformixObject(null,BHostObj);
					BrowserInformixObject jtmp = (BrowserInformixObject)BVolObj;
					jtmp.theInformixData.theDatabaseName = pUADir.name;
					
				}
				else if (pUADir.obj_type.intValue() == 19 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserOpenIngresObject(null,BHostObj);
					BrowserOpenIngresObject jtmp = (BrowserOpenIngresObject)BVolObj;
					jtmp.theIngresData.theDatabaseName = pUADir.name;
					
				}
				else if (pUADir.obj_type.intValue() == 30 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserSybaseObject(null,BHostObj);
					BrowserSybaseObject jtmp = (BrowserSybaseObject)BVolObj;
					jtmp.theSybaseData.theDatabaseName = pUADir.name;
					
				}
				else if (pUADir.obj_type.intValue() == 40 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserMYSQLObject(null,BHostObj);
					BrowserMYSQLObject jtmp = (BrowserMYSQLObject)BVolObj;
					jtmp.theMYSQLData.theDatabaseName = CheyUtil.toDefaultEnc(pUADir.name);				
				}
				
				else if (pUADir.obj_type.intValue() == 42 || pUADir.obj_type.intValue() == 44)
				{
					continue;
				}
				else if (pUADir.obj_type.intValue() == 37 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserDB2Object(null,BHostObj);
					BrowserDB2Object jtmp = (BrowserDB2Object)BVolObj;
					jtmp.theDB2Data.theDatabaseName = pUADir.name;
					// The DB2 row, and the Harvest row below, are drawn with image type 4. The
					// host's image type is restored once the row is added.
					tempImageType = 4;
					
				}
				else if (pUADir.obj_type.intValue() == 14 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserNotesObject(null,BHostObj);
					BrowserNotesObject jtmp = (BrowserNotesObject)BVolObj;
					jtmp.theNotesData.theDatabaseName = pUADir.name;
					jtmp.theNotesData.theHostType = BHostObj.getHostType();
					
					
				}
				else if (pUADir.obj_type.intValue() == 53 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserOESObject(null,BHostObj);
					BrowserOESObject jtmp = (BrowserOESObject)BVolObj;
					jtmp.theOESData.theOESName = pUADir.name;
					
				}
				else if (pUADir.obj_type.intValue() == 52 && BHostObj instanceof BrowserUnixHostObject) {
					BVolObj = new cai.arcserve.backup.BrowserHarvestObject(null,BHostObj);
					BrowserHarvestObject jtmp = (BrowserHarvestObject)BVolObj;
					jtmp.theHarvestData.instanceName = pUADir.name;
					tempImageType = 4;
					
				}
				else if (pUADir.obj_type.intValue() == 1 && pUADir.name.equals("dbaexsis")) {
					continue;
				}				
				else {
						
					// Only generic volumes count as volumes. Database and application entries
					// alone leave the host marked with image type 6.
					hasVolume = true;	
					BVolObj = new cai.arcserve.backup.BrowserVolumeObject(null,BHostObj);
				}		
				
				// Modify Volume Name		
				BVolObj.setName(CheyUtil.toDefaultEnc(pUADir.name));
				BVolObj.setObjType(pUADir.obj_type);
				BVolObj.setBackupData(theBackupData);
				BVolObj.setUADir(pUADir);
				BVolObj.setHostType(BHostObj.getHostType());
				
				try {
					// The raw name is taken from the display name, not from the name the agent
					// returned.
					BVolObj.setRawName(CheyUtil.to8859Enc(displayName).getBytes("8859_1"));
				}
				catch (Exception e) {
				}				
				
				// An encoding stored for this volume's hash key wins. Otherwise the volume
				// inherits its host's encoding.
				Object value = theBackupData.theEncodingTable.get(BVolObj.getHashKey());
						
				if (value != null && value instanceof String)
					BVolObj.setEncoding((String)value);
				else
					BVolObj.setEncoding(BVolObj.getParent().getEncoding());

		
				// Add volume to tree panel
				if (displayName.equalsIgnoreCase(StringSet.getString("Registry")) && pUADir.obj_type.intValue() == 24)
				{
					theTree.addRow(rowStartLevel + 1,
												false,
												false,
											volRow,
											BVolObj.getImage(),
											displayName,
											tempImageType);
				}						
				else
				{			
					theTree.addRow(rowStartLevel + 1,
												BVolObj.isExpandable(),
												false,
											volRow,
											BVolObj.getImage(),
											displayName,
											tempImageType);
				}
				
				// restore the image type after a database row
				if ((pUADir.obj_type.intValue() == 37 && BHostObj instanceof BrowserUnixHostObject) || (pUADir.obj_type.intValue() == 52 && BHostObj instanceof BrowserUnixHostObject))
					tempImageType = theTree.getImageType(hostRow);
		
				res.clear();
				res.add("row",volRow);
				res.add("rowUserObject",BVolObj);
				theTree.setValues(res);
				
				volRow++;
			}


			// When an entry is merged, this is still the object created for the first entry of
			// that name, so the options from all merged entries add up on it.
			UnixDiskAccessData unixDiskAccessData = BVolObj.theUnixDiskAccessData;
			
			switch (pUADir.obj_type.intValue()) {
				default:
					break;
					
				case 0:
					// this is the DIR
					unixDiskAccessData.optionOn(8);
					break;
					
			
				case 18:
					// this is the RAW PARTITION
					unixDiskAccessData.optionOn(16);
					BVolObj.theRawPartition = pUADir.link_name;
					BVolObj.theInfoData.addElement(StringSet.getString("Raw.Partition.Name|") + pUADir.link_name);
					break;
	
				case 17:
					// this is the IMAGE
					unixDiskAccessData.optionOn(4);
					BVolObj.theImagePartition = pUADir.link_name;
					BVolObj.theInfoData.addElement(StringSet.getString("Image.Name|") + pUADir.link_name);

					break;
	
				case 15:
					// this is the LVM
					unixDiskAccessData.optionOn(2);
					unixDiskAccessData.theDiskAccess = 15;
					// An LVM volume also fixes its disk access mode and snapshot level, besides
					// turning on its option.
					unixDiskAccessData.theSnapShotLevel = 3072;
					break;
			
				case 23:
					// this is the registry
					unixDiskAccessData.optionOn(1);		
					break;			
			}			
			// Display filesystem of the volume
			Debug.out(888,"SourceViewPanel::expandRow() -> " + pUADir.name + " has option " + unixDiskAccessData.theFSFlag);
			
		}

		if (hasVolume == false) {
			theTree.setImageType(hostRow,6);
			GraphicsHit(hostRow);

		}
		else if (hasVolume == true && 
				 theTree.getImageType(hostRow) == 0 && 
				 theTree.getImageState(hostRow) == 4)
		{
			theTree.setImageType(hostRow,0);
			theTree.setImageState(hostRow,0);
		}

		return 0;
	}
		
}
