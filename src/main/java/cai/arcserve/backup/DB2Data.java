/*
 * Holds one DB2 database's backup options and credentials, plus static helpers that split or join
 * an "@"-separated database name. DB2Panel loads these fields into its controls in refresh and
 * writes each edit back, setting isDirty; clone yields a copy with new string objects.
 */
package cai.arcserve.backup;

import cai.arcserve.common.CheyUtil;

public class DB2Data implements Cloneable{
    boolean isDirty = false;
    boolean isOfflineOnly = false;

    boolean isOnline = false;
    boolean isOfflineSpaces = false;
    boolean isOfflineDb = false;

    boolean isIncr = false;
    boolean isIncrDelta = false;

    boolean isPurgeLog = false;
    boolean isPruneHist = false;
    int     PruneDays = 60;
    int     Multiplexing = 1;

    String theDatabaseName = "";
    String theDBUserName = "";
    String theDBPassword = "";
    boolean isLogin = false;

    public synchronized Object clone() {
        try {
            // super.clone copies the flags and counts; the three strings are then rebuilt as new
            // String objects.
            DB2Data dup = (DB2Data) super.clone();
            dup.theDatabaseName = new String(theDatabaseName);
            dup.theDBUserName = new String(theDBUserName);
            dup.theDBPassword = new String(theDBPassword);
            return dup;
        } catch( CloneNotSupportedException e ) {
            throw new InternalError();
        }
    }

    public static String MakeDisplayName(String qname) {
        String result = "";
        // With an '@', the tail is the display name: "SAMPLE@HOSTA" gives "HOSTA" via
        // CheyUtil.toDefaultEnc; a tail holding "SYM:", or no '@' at all, returns qname unchanged.
        int index = qname.indexOf('@');
        if (index != -1)
        {
            result = qname.substring(index + 1);
            if (result.indexOf("SYM:") == -1)
            {
                result = CheyUtil.toDefaultEnc(result);
            }
            else
            {
                result = qname;
            }
        }
        else
        {
            result = qname;
        }
        return result;
    }

    public static String MakePackagingName(String dbName, String qname)
    {
        String result = "";
        // A name already holding '@' is kept; otherwise ("SAMPLE", "HOSTA") gives "SAMPLE@HOSTA".
        int index = dbName.indexOf('@');
        if (index != -1)
        {
            result = dbName;
        }
        else
        {
            result = dbName + '@' + qname;
        }
        return result;
    }


    public void setPassword(String password) {
        theDBPassword = password;
    }

    public String getPassword() {
        return theDBPassword;
    }

    public void setUserName(String userName) {
        theDBUserName = userName;
    }

    public String getUserName() {
        return theDBUserName;
    }

}
