package cai.arcserve.backup;
import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.StrConst;
import cai.lang.SString;
import cai.util.Debug;
import java.awt.Panel;
import java.util.Vector;
import fennelix.mct.MlTree;

public class SourceViewPanel extends Panel implements Runnable  {

    /* GUI Components */
    MlTree theTree;    
    
    BackupData theBackupData;
    
    /**
     * The row must hold a BrowserOESObject whose parent is a BrowserHostObject. A wrong cast
     * throws outside the try and reaches the caller. Returns 0 on success, otherwise the status
     * from OpenSecuredObj, or -1 if an exception is thrown before it returns.
     */
    public synchronized int LoginToARCserveOES( int rowIndex ) {
    
        int loginStatus = -1;
        
        Debug.out(999, "SourceViewPanel::LoginToARCserveNotesDB() called" );
                
        BrowserOESObject selObject = (BrowserOESObject)theTree.getRowValue( 1, rowIndex, "rowUserObject" );
        OESData selectedOESData = selObject.theOESData;
        BrowserHostObject hostObject = (BrowserHostObject)selObject.getParent();        
                
        theBackupData.theBackupPanel.setTempStatus( StrConst.Login_to_ + selObject.getName() + " ... " );
          
        try{
            UAHost theUAHost = hostObject.getUAHost();
            
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> theHostObj = " +
            hostObject + "\n" + "theUAHost = " + theUAHost );
    
            // Open Secured File
            Integer pSessionId = new Integer( -1 );
            // Integer is immutable, so any session id produced by the call is not visible through
            // pSessionId.
            SString sSecuredPassword = new SString( CheyUtil.to8859EncNoTrim( selectedOESData.thePassword ) );
            loginStatus = theUAHost.OpenSecuredObj( selObject.getName(), 
                                                pSessionId, 
                                                selObject.theUADir.obj_type, 
                                                selectedOESData.theUserName,
                                                sSecuredPassword );                
                                                
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> Return = " + loginStatus  );
                                                                                      
        } catch( Exception e ) {
        
            System.out.println( "SourceViewPanel() -> LoginToARCserveNotesDB() -> " + e );
            
            theBackupData.theBackupPanel.displayStatus();
            
            e.printStackTrace();
            return loginStatus;
        }
        
        // On a non-zero status isLogin stays false and OK is not appended to the temporary status.
        if( loginStatus != 0 )
        {
        	return loginStatus;
        }
        
        selectedOESData.isLogin = true;        
        theBackupData.theBackupPanel.addTempStatus( StrConst.OK );   
               
        return 0;
    }

    
    /**
     * Follows the same contract as LoginToARCserveOES, for a BrowserExchangeDBObject row.
     */
    public synchronized int LoginToARCserveExchangeDB( int rowIndex ) {
        
        int loginStatus = -1;
        
        Debug.out(999, "SourceViewPanel::LoginToARCserveNotesDB() called" );
                
        BrowserExchangeDBObject selObject = (BrowserExchangeDBObject)theTree.getRowValue( 1, rowIndex, "rowUserObject" );
        ExchangeDBData selectedExchangeDBData = selObject.theExchangeDBData;
        BrowserHostObject hostObject = (BrowserHostObject)selObject.getParent();                        
                
        theBackupData.theBackupPanel.setTempStatus( StrConst.Login_to_ + selObject.getName() + " ... " );
          
        try{
            // Exchange Login
            UAHost theUAHost = hostObject.getUAHost();
            
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> theHostObj = " +
            hostObject + "\n" + "theUAHost = " + theUAHost );
    
            // Open Secured File
            Integer pSessionId = new Integer( -1 );
            
            // Fall back to the host credentials when no database credentials are set
            if( selectedExchangeDBData.theDBUserName.equals( "" ) == true && selectedExchangeDBData.theDBPassword.equals( "" ) == true ) {
                // The host credentials are written into the database data, so later logins reuse
                // them. Both fields must be non-null for the equals checks.
                selectedExchangeDBData.theDBUserName = hostObject.theHostSecurityData.theUserName;
                selectedExchangeDBData.theDBPassword = hostObject.theHostSecurityData.theUserPassword;                
            }            
            // Unlike the OES login, the password is passed without the to8859EncNoTrim conversion.
            SString sSecuredPassword = new SString( selectedExchangeDBData.theDBPassword );
                        
            loginStatus = theUAHost.OpenSecuredObj( selObject.getName(), 
                                                pSessionId, 
                                                selObject.theUADir.obj_type, 
                                                selectedExchangeDBData.theDBUserName,
                                                sSecuredPassword );                
                                                
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> Return = " + loginStatus  );
                                                                                      
        } catch( Exception e ) {
        
            System.out.println( "SourceViewPanel() -> LoginToARCserveNotesDB() -> " + e );
            
            theBackupData.theBackupPanel.displayStatus();
            
            e.printStackTrace();
            return loginStatus;
        }
        
        if( loginStatus != 0 )
        {
        	return loginStatus;
        }
        
        selectedExchangeDBData.isLogin = true;        
        theBackupData.theBackupPanel.addTempStatus( StrConst.OK );   
               
        return 0;
    }
    
    
    
    /**
     * The row must hold a BrowserHostObject. Returns 0 on success, the sessionLogin status on
     * refusal, or -500 on an exception.
     */
    public synchronized int LoginToARCserveHost( int rowIndex ) {
        
        Debug.out(999, "SourceViewPanel::LoginToARCserveHost() called" );
            
        int loginStatus    = 1;    
                
        BrowserHostObject selObject = (BrowserHostObject)theTree.getRowValue( 1, rowIndex, "rowUserObject" );
        
        theBackupData.theBackupPanel.setTempStatus( StrConst.Login_to_ + CheyUtil.toDefaultEnc(selObject.getName()) + " ... " );
          
        HostSecurityData selectedHostSecurityData = selObject.getHostSecurityData();
        
        try{
            UAHost theUAHost = selObject.getUAHost();
            
            Debug.out(888, "SourceViewPanel::LoginToARCserveHost() -> theHostObj = " +
            selObject + "\n" + "theUAHost = " + theUAHost );
    
            // Open Host
            SString sSecuredPassword = new SString( CheyUtil.to8859EncNoTrim( selectedHostSecurityData.theUserPassword ) );
        
            // The user name goes through to8859Enc, while the password goes through
            // to8859EncNoTrim.
            loginStatus = theUAHost.sessionLogin( CheyUtil.to8859Enc( selectedHostSecurityData.theUserName ),  sSecuredPassword );
            
            Debug.out(888, "SourceViewPanel::LoginToARCserveHost() -> Return = " + loginStatus  );
        
        } catch( Exception e ) {
        
            System.out.println( "SourceViewPanel() -> LoginToARCserveHost() -> " + e );
            
            theBackupData.theBackupPanel.displayStatus();
            
            e.printStackTrace();
            return -500;
        }
        
        if( loginStatus != 0 ) {
            return loginStatus;
        }
        
        selObject.isLogin = true;        
        theBackupData.theBackupPanel.addTempStatus( StrConst.OK );
                   
        if( selectedHostSecurityData.theUserName.equals( "" )) {
            // This is applied only after a successful login, so the login itself used the empty
            // name, and only later readers see "root".
            selectedHostSecurityData.theUserName = "root";
        }
               
        return 0;
    }
    

    public void CancelClicked(Object e) {
    }
    public void HelpClicked(Object e) {
    }

    /**
     * Returns true at the first RMAN object at tree level 3 or less whose image type is non-zero.
     */
    public final boolean isOracleSelected()
    {
        boolean flag = false;

        int rowCount = ((Integer)theTree.getValue("rows")).intValue();

        for(int index = 0; index < rowCount; index++) {
            BrowserObject browserobject = (BrowserObject)theTree.getRowValue(0x1, index, "rowUserObject");
            int level = ((Integer)theTree.getRowValue(0x1, index, "rowLevel")).intValue();
           if(browserobject instanceof BrowserOracleRMANObject)
              if(level <= 3)
                 if(theTree.getImageType(index)!= 0)
                     return true;
       }
       return flag;
    }

    /**
     * Returns 1 when checked RMAN objects are mixed with other checked rows, or come from more
     * than one instance or host. Otherwise it returns 2 if a checked host holds an RMAN object,
     * else 0. The result 1 takes precedence over 2.
     */
    public final int isOracleSelectedWithOtherObjects()
    {
        boolean flag = false;
        boolean flag1 = false;
        String s = null;
        String s1 = null;
        boolean flag4 = false;
        int rowCount = ((Integer)theTree.getValue("rows")).intValue();
        for(int index = 0; index < rowCount; index++) {
            BrowserObject browserobject = (BrowserObject)theTree.getRowValue(0x1, index, "rowUserObject");
            int level = ((Integer)theTree.getRowValue(0x1, index, "rowLevel")).intValue();
         // Only rows with image type 2 are examined.
         if(theTree.getImageType(index) != 2)
         continue;
         if(browserobject instanceof BrowserHostObject) {
                if(!flag4 && containsOracleRMANObject((BrowserHostObject)browserobject, index))
                    flag4 = true;
                // A checked host counts as an "other" object, and its subtree is skipped so its
                // children are not counted again.
                index += theTree.countRowChildren(index);
                flag1 = true;
                continue;
            }
		 if(browserobject instanceof BrowserOracleRMANObject) {
		    String s2 = ((BrowserOracleRMANObject)browserobject).theUADir.name;
		    String s3 = ((BrowserOracleRMANObject)browserobject).getParent().getName();
				// The first RMAN object fixes the instance name (s) and host name (s1). Later ones
				// must match both, so the same instance name on two hosts gives 1.
				if(s == null || (s.equals(s2) && s3.equals(s1))) {
				    flag = true;
				    s = s2;
				    s1 = s3;
				} else {
				    flag1 = true;
				}
				continue;
			}
		    if(browserobject instanceof BrowserUADirObject) {
                UADir uadir = ((BrowserUADirObject)browserobject).theUADir;
                int obj_type = -1;
                if(uadir.obj_type != null)
                    obj_type = uadir.obj_type.intValue();
                if(obj_type == 0x2e) {
                    BrowserObject browserobject1;
                    String s4;
                    // Every 0x2e entry must have a BrowserOracleRMANObject ancestor, because the
                    // walk stops at nothing else.
                    for(browserobject1 =((BrowserUADirObject)browserobject).getParent(); !(browserobject1 instanceof BrowserOracleRMANObject); browserobject1 = browserobject1.getParent());
                    if(browserobject1 instanceof BrowserOracleRMANObject) {
                        s4 = ((BrowserOracleRMANObject)browserobject1).theUADir.name;
                        String s5 = ((BrowserOracleRMANObject)browserobject1).getParent().getName();
                        if(s == null || (s.equals(s4) && s5.equals(s1))) {
                            flag = true;
                            s = s4;
                            s1 = s5;
                        } else {
                            flag1 = true;
                        }
                    }
                } else {
                    flag1 = true;
                }
                } else {
                    flag1 = true;
            }
        }
        if(flag && flag1)
            return 1;
        return !flag4 ? 0 : 2;
    }

	/**
	 * Reports whether the host at this row has an Oracle RMAN object beneath it. A collapsed row
	 * is checked by asking the host for its top-level objects; an expanded row is checked by
	 * scanning the tree rows below it.
	 */
	private boolean containsOracleRMANObject(BrowserHostObject browserhostobject, int row)
	{
		boolean flag = false;
		int index = row;
		boolean flag1 = ((Boolean)theTree.getRowValue(0x1, row, "rowIsExpanded")).booleanValue();
		int img_type = theTree.getImageType(row);
		if(!flag1)
		{
			// Not expanded yet: ask the host for its top-level objects
			Integer filehandle = new Integer(-1);
			Integer Option = new Integer(0);
			UAHost uahost = browserhostobject.getUAHost();
			try
			{
				// Exceptions from openDir, enumerate and closeDir are printed and not rethrown, so
				// a host that cannot be listed is reported as having no RMAN object.
				uahost.openDir("", filehandle, Option);
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
			}
			PUADirColl theUADirColl = new PUADirColl();
			try
			{
				uahost.enumerate(theUADirColl, new Integer(0));
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
			}
			Vector vector = theUADirColl.value;
			try
			{
				uahost.closeDir();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			for(int i1 = 0; i1 < vector.size(); i1++)
			{
				UADir uadir = (cai.arcserve.backend.usb.UADir)vector.elementAt(i1);
				UADir uadir1 = uadir;
				// A top-level entry counts only when as_flag is non-zero and obj_type is 46.
				if(uadir.as_flag.intValue() != 0 && uadir1.obj_type.intValue() == 46)
				{
					flag = true;
					break;
				}
			}
		} else
		{
			int endrow = (row + theTree.countRowChildren(row) + 1);
			for(; index < endrow; index++)
			{
				BrowserObject browserobject = (BrowserObject)theTree.getRowValue(0x1, ++row, "rowUserObject");
				if(!(browserobject instanceof BrowserOracleRMANObject))
					continue;
				flag = true;
				// Each RMAN row found gets image state 4 if the host row's image type is 2,
				// otherwise state 0, and then image type 0.
				if(img_type == 2)
					theTree.setImageState(row, 4, true);
				else
					theTree.setImageState(row, 0, true);
				theTree.setImageType(row, 0);
			}

		}
		return flag;
	}


    /**
     * Returns 1 if every counted host is a NAS host, 0 if none are, and -1 at the first mix. Hosts
     * count when their image type is 1 or 2.
     */
    public int isNASNode(){
        int imgType;
        int isNAS = 0x0, isNotNAS = 0x0; 
		String leveL1Str;
        /********* NAS only ----> 1 , no NAS ---> 0 , Both --> flag = -1 **********/
        int flag = 0;
        int rowCount = ((Integer)theTree.getValue("rows")).intValue();
        for(int index = 0; index < rowCount; index++) {
            BrowserObject browserobject = (BrowserObject)theTree.getRowValue(1, index, "rowUserObject");
            leveL1Str = (String) theTree.getCellValue( index, 0, "cellString" );
            imgType =  theTree.getImageType(index); 
 
            if( (browserobject instanceof BrowserHostObject) && (imgType == 2 || imgType == 1 ) ){
                if(((BrowserHostObject)browserobject) instanceof BrowserNASHostObject){
                     if( isNotNAS != 0x0 ){
                            flag = -1 ;
                            return  flag;
                     }
                     isNAS = 0x1;
              
                }else{
                     if( isNAS != 0x0 ){
                            flag = -1 ;
                            return  flag;
                     }
                     isNotNAS = 0x1;
                }
            }
            // Rows of image type 0 or 2 skip their subtree, while type 1 rows do not, so hosts
            // nested under a type 1 row are still examined.
            if((imgType == 2) ||(imgType == 0)){
                 index += theTree.countRowChildren(index);
            }else
                 continue; 
         }
         if(isNAS != 0x0)
            flag = 1 ;
         return  flag;
    }

	
	/**
	 * Follows the same rules as isNASNode, but tests for BrowserNWHostObject instead.
	 */
	public int isNWNode(){
        	int imgType;
        	int isNW = 0x0, isNoNW = 0x0; 
			String leveL1Str;
        	int flag = 0;
       		int rowCount = ((Integer)theTree.getValue("rows")).intValue();
        	for(int index = 0; index < rowCount; index++) {
            		BrowserObject browserobject = (BrowserObject)theTree.getRowValue(1, index, "rowUserObject");
            		leveL1Str = (String) theTree.getCellValue( index, 0, "cellString" );
            		imgType =  theTree.getImageType(index); 
 
            		if( (browserobject instanceof BrowserHostObject) && (imgType == 2 || imgType == 1 ) ){
                		if(((BrowserHostObject)browserobject) instanceof BrowserNWHostObject){
                     			if( isNoNW != 0x0 ){
                            			flag = -1 ;
                            			return  flag;
                     			}
                     			isNW = 0x1;
              
                		}else{
                     			if( isNW != 0x0 ){
                            			flag = -1 ;
                            			return  flag;
                     			}
                     			isNoNW = 0x1;
                		}
            		}
            		if((imgType == 2) ||(imgType == 0)){
                 		index += theTree.countRowChildren(index);
            		}else
                 		continue; 
         	}
		if(isNW != 0x0)
            		flag = 1 ;
         	return  flag;		
	}
	
	
}
