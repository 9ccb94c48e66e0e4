package cai.arcserve.backup;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.StrConst;
import cai.lang.SString;
import cai.util.Debug;
import java.awt.Panel;
import fennelix.mct.MlTree;

/**
 * Panel for the backup source tree. Each LoginTo method reads the browser object stored at column
 * 1 of a tree row, then opens it on the host's UAHost with that object's saved user name and
 * password. The methods are synchronized on the panel, so only one login runs at a time.
 */
public class SourceViewPanel extends Panel
    implements Runnable
{

    /**
     * Logs in to the Informix object on tree row i. Returns 0 on success, the nonzero
     * OpenSecuredObj result if the agent refuses, or -1 if an exception is thrown. The casts come
     * before the try block, so a row holding another object type throws ClassCastException to the
     * caller instead of returning -1.
     */
    public synchronized int LoginToARCserveInformixDB(int i)
    {
        // Stays -1 unless OpenSecuredObj returns. Because of that, the catch path below always
        // returns -1.
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveDB() called");
        BrowserInformixObject browserinformixobject = (BrowserInformixObject)theTree.getRowValue(1, i, "rowUserObject");
        InformixData informixdata = browserinformixobject.theInformixData;
        // The parent of the database object must be its BrowserHostObject, since the UAHost comes
        // from there.
        BrowserHostObject browserhostobject = (BrowserHostObject)browserinformixobject.getParent();
        // The status reads "Login to <name> ... " until it is completed. OK is appended only on
        // success; an exception calls displayStatus instead.
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browserinformixobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            // Passed as -1 and never read again. Integer is immutable, so nothing can come back to
            // this method through it.
            Integer integer = new Integer(-1);
            // The name is converted with to8859Enc before it is sent. The password goes wrapped in
            // an SString.
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browserinformixobject.getName()), integer, browserinformixobject.theUADir.obj_type, informixdata.theDBUserName, new SString(informixdata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        // A nonzero result leaves isLogin untouched and the status without OK, so the caller can
        // retry or report the code.
        if(j != 0)
        {
            return j;
        } else
        {
            // isLogin is set only here, after OpenSecuredObj returns exactly 0.
            informixdata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same steps as the Informix login, for an OpenIngres row, using IngresData credentials.
     */
    public synchronized int LoginToARCserveIngresDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveDB() called");
        BrowserOpenIngresObject browseropeningresobject = (BrowserOpenIngresObject)theTree.getRowValue(1, i, "rowUserObject");
        IngresData ingresdata = browseropeningresobject.theIngresData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browseropeningresobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browseropeningresobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browseropeningresobject.getName()), integer, browseropeningresobject.theUADir.obj_type, ingresdata.theDBUserName, new SString(ingresdata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            ingresdata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Despite the general name, this handles Oracle only: row i must hold a BrowserOracleObject.
     */
    public synchronized int LoginToARCserveDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveDB() called");
        BrowserOracleObject browseroracleobject = (BrowserOracleObject)theTree.getRowValue(1, i, "rowUserObject");
        OracleData oracledata = browseroracleobject.theOracleData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browseroracleobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browseroracleobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browseroracleobject.getName()), integer, browseroracleobject.theUADir.obj_type, oracledata.theDBUserName, new SString(oracledata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            oracledata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same steps for an Oracle RMAN row, using OracleRMANData credentials.
     */
    public synchronized int LoginToARCserveOracleRMANDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveDB() called");
        BrowserOracleRMANObject browseroraclermanobject = (BrowserOracleRMANObject)theTree.getRowValue(1, i, "rowUserObject");
        OracleRMANData oraclermandata = browseroraclermanobject.theOracleRMANData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browseroraclermanobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browseroraclermanobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browseroraclermanobject.getName()), integer, browseroraclermanobject.theUADir.obj_type, oraclermandata.theDBUserName, new SString(oraclermandata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            oraclermandata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same steps for a Sybase row, using SybaseData credentials.
     */
    public synchronized int LoginToARCserveSybaseDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveSybaseDB() called");
        BrowserSybaseObject browsersybaseobject = (BrowserSybaseObject)theTree.getRowValue(1, i, "rowUserObject");
        SybaseData sybasedata = browsersybaseobject.theSybaseData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browsersybaseobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browsersybaseobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveSybaseDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browsersybaseobject.getName()), integer, browsersybaseobject.theUADir.obj_type, sybasedata.theDBUserName, new SString(sybasedata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveSybaseDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveSybaseDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            sybasedata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same steps for a MySQL row, using MYSQLData credentials.
     */
    public synchronized int LoginToARCserveMYSQLDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveMYSQLDB() called");
        BrowserMYSQLObject browsermysqlobject = (BrowserMYSQLObject)theTree.getRowValue(1, i, "rowUserObject");
        MYSQLData mysqldata = browsermysqlobject.theMYSQLData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browsermysqlobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browsermysqlobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveMYSQLDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browsermysqlobject.getName()), integer, browsermysqlobject.theUADir.obj_type, mysqldata.theDBUserName, new SString(mysqldata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveMYSQLDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveMYSQLDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            mysqldata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Exchange document login. When flag is true, the host's security user name and password
     * replace the stored database credentials before the attempt.
     */
    public synchronized int LoginToARCserveExchangeDocDB(int i, boolean flag)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveExchangeDocDB() called");
        BrowserExchangeDocObject browserexchangedocobject = (BrowserExchangeDocObject)theTree.getRowValue(1, i, "rowUserObject");
        ExchangeDocData exchangedocdata = browserexchangedocobject.theExchangeDocData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browserexchangedocobject.getParent();
        // The copy is written into exchangedocdata itself. It stays there even if the login then
        // fails, and later logins reuse it.
        if(flag)
        {
            exchangedocdata.theDBUserName = browserhostobject.getHostSecurityData().theUserName;
            exchangedocdata.theDBPassword = browserhostobject.getHostSecurityData().theUserPassword;
        }
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browserexchangedocobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveExchangeDocDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browserexchangedocobject.getName()), integer, browserexchangedocobject.theUADir.obj_type, exchangedocdata.theDBUserName, new SString(exchangedocdata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveMYSQLDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveExchangeDocDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            exchangedocdata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same steps for an MS SQL row, using MSSQLData credentials.
     */
    public synchronized int LoginToARCserveMSSQLDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveMSSQLDB() called");
        BrowserMSSQLObject browsermssqlobject = (BrowserMSSQLObject)theTree.getRowValue(1, i, "rowUserObject");
        MSSQLData mssqldata = browsermssqlobject.theMSSQLData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browsermssqlobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browsermssqlobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveMSSQLDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            System.out.println("theMYSQLObj.getName()=" + browsermssqlobject.getName());
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(browsermssqlobject.getName()), integer, browsermssqlobject.theUADir.obj_type, mssqldata.theDBUserName, new SString(mssqldata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveMSSQLDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveMSSQLDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            mssqldata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * DB2 differs from the others. Row i holds a BrowserUADirObject, and its parent is the
     * BrowserDB2Object that owns the credentials. The host is the parent of that DB2 object.
     */
    public synchronized int LoginToARCserveDB2DB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveDB2DB() called");
        BrowserUADirObject browseruadirobject = (BrowserUADirObject)theTree.getRowValue(1, i, "rowUserObject");
        BrowserDB2Object browserdb2object = (BrowserDB2Object)browseruadirobject.getParent();
        DB2Data db2data = browserdb2object.theDB2Data;
        BrowserHostObject browserhostobject = (BrowserHostObject)browserdb2object.getParent();
        // The status shows the DB2 object's name, but the name sent below is the full path of the
        // row's directory object.
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browserdb2object.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB2DB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            // The object type comes from the DB2 object's theUADir, not from the selected
            // directory object.
            j = uahost.OpenSecuredObj(CheyUtil.to8859Enc(getFullPath(browseruadirobject)), integer, browserdb2object.theUADir.obj_type, db2data.theDBUserName, new SString(db2data.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveDB2DB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveDB2DB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            db2data.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Same steps for a Notes row, using NotesData credentials.
     */
    public synchronized int LoginToARCserveNotesDB(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveNotesDB() called");
        BrowserNotesObject browsernotesobject = (BrowserNotesObject)theTree.getRowValue(1, i, "rowUserObject");
        NotesData notesdata = browsernotesobject.theNotesData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browsernotesobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browsernotesobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            // Unlike most of the other logins, the name is sent without to8859Enc conversion.
            j = uahost.OpenSecuredObj(browsernotesobject.getName(), integer, browsernotesobject.theUADir.obj_type, notesdata.theDBUserName, new SString(notesdata.theDBPassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveNotesDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            notesdata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Harvest login. HarvestData keeps its credentials in theUserName and thePassword rather than
     * the theDB* fields the others use.
     */
    public synchronized int LoginToARCserveHarvest(int i)
    {
        int j = -1;
        Debug.out(999, "SourceViewPanel::LoginToARCserveNotesDB() called");
        BrowserHarvestObject browserharvestobject = (BrowserHarvestObject)theTree.getRowValue(1, i, "rowUserObject");
        HarvestData harvestdata = browserharvestobject.theHarvestData;
        BrowserHostObject browserhostobject = (BrowserHostObject)browserharvestobject.getParent();
        theBackupData.theBackupPanel.setTempStatus(StrConst.Login_to_ + browserharvestobject.getName() + " ... ");
        try
        {
            UAHost uahost = browserhostobject.getUAHost();
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> theHostObj = " + browserhostobject + "\n" + "theUAHost = " + uahost);
            Integer integer = new Integer(-1);
            // The name is sent without to8859Enc conversion, as in the Notes login.
            j = uahost.OpenSecuredObj(browserharvestobject.getName(), integer, browserharvestobject.theUADir.obj_type, harvestdata.theUserName, new SString(harvestdata.thePassword));
            Debug.out(888, "SourceViewPanel::LoginToARCserveNotesDB() -> Return = " + j);
        }
        catch(Exception exception)
        {
            System.out.println("SourceViewPanel() -> LoginToARCserveNotesDB() -> " + exception);
            theBackupData.theBackupPanel.displayStatus();
            exception.printStackTrace();
            return j;
        }
        if(j != 0)
        {
            return j;
        } else
        {
            harvestdata.isLogin = true;
            theBackupData.theBackupPanel.addTempStatus(StrConst.OK);
            return 0;
        }
    }

    /**
     * Gives access to theBackupPanel, whose temporary status line shows each login's progress.
     */
    BackupData theBackupData;
    /**
     * Source tree. Column 1 of each row holds the browser object under the "rowUserObject" key.
     */
    MlTree theTree;
}
