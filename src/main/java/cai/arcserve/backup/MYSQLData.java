package cai.arcserve.backup;

import cai.arcserve.common.CheyUtil;

/**
 * <p>Description:  Database Protection MYSQLOption data structure</p>
 * 
 */
public class MYSQLData implements Cloneable
{
    boolean  isDirty = false;

    //Define "backup type" user interface
    // Backup types: Online, offline
    boolean isOnline = false;
    /**
     * MYSQLPanel keeps at most one of isOnline and isOffline true. When both are false the type is
     * unset, and refresh then defaults it to online.
     */
    boolean isOffline = false;
    boolean isBackupTransLog = false;

    // Database Name
    String theDatabaseName = "";

    /**
     * <p> Backup and restore users and passwords for the login site server database</p>
     */
    String  theDBUserName = "";
    String  theDBPassword = "";

    //Used to store the UI to restore the login password
    boolean isLogin = false;

    public synchronized Object clone()
    {
        try
        {
          // Each String field of the clone gets its own String instance. The boolean fields are
          // copied by super.clone().
          MYSQLData mysqlData = (MYSQLData)super.clone();
          mysqlData.theDatabaseName = new String(this.theDatabaseName);
          mysqlData.theDBUserName   = new String(this.theDBUserName);
          mysqlData.theDBPassword   = new String(this.theDBPassword);
          return mysqlData;
        }
        catch(CloneNotSupportedException e)
        {
          throw new InternalError();
        }
    }

    /**
     * <p>Builds the packaged MYSQL login name from the user name and the server name</p>
     * <p>String theDBUserName -> String theDBUserName + '@' + String theServerName</p>
     *
     * @param theDBUserName MYSQL user's original name
     * @param theServerName server name to append
     * @return String the name unchanged if it already contains '@', otherwise the packaged name
     */
    public static String MakePackagingName(String theDBUserName, String theServerName)
    {
        // theDBUserName must not be null, because indexOf is called on it. For example, "root"
        // with "srv1" gives "root@srv1", while "root@srv1" is returned unchanged, so repeated
        // calls do not add a second '@'.
        int cIndex = theDBUserName.indexOf('@');
        if (cIndex != -1)
        {//Already packaged
            return theDBUserName;
        }
        else
        {
            return new StringBuffer().append(theDBUserName).append('@').append(theServerName).toString();
        }
    }

    /**
     * <p>Builds the display name from a stored MYSQL name</p>
     * <p>If the name contains '@', the part after it is returned in the default encoding;
     * otherwise the name is returned unchanged</p>
     *
     * @param theDBUserName name as stored
     * @return String name for display use
     */
    public static String MakeDisplayName(String theDBUserName)
    {
        // Only the first '@' counts. For example, "root@srv1" gives "srv1" and "a@b@c" gives
        // "b@c", converted to the default encoding. A name with no '@' is returned without
        // conversion.
        int cIndex = theDBUserName.indexOf('@');
        if (cIndex != -1)
        {
            return CheyUtil.toDefaultEnc(theDBUserName.substring(cIndex + 1));
        }
        else
        {
            return theDBUserName;
        }
    }

    public void setPassword(String passWord)
    {
        theDBPassword = passWord;
    }

    public String getPassword()
    {
        return theDBPassword;
    }

    public void setUserName(String userName)
    {
        theDBUserName = userName;
    }

    public String getUserName()
    {
        return theDBUserName;
    }
}
