/*
 * Holds the Sybase backup options: a dirty flag, whether to back up the transaction log, the
 * database name and the login, with the user name starting as "sa" and the rest empty or false.
 */
package cai.arcserve.backup;

public class SybaseData implements Cloneable {

    boolean isDirty = false;
    
    boolean isBackupTransLog = false;
    
    String theDatabaseName = "";
    
    String theDBUserName = "sa";
    
    String theDBPassword = "";
    
    boolean isLogin = false;

    /**
     * The copy gets its own String objects; a null string field makes new String throw
     * NullPointerException.
     */
    public synchronized Object clone() {
        try {
            SybaseData copy = (SybaseData) super.clone();
            copy.theDatabaseName = new String(theDatabaseName);
            copy.theDBUserName = new String(theDBUserName);
            copy.theDBPassword = new String(theDBPassword);

            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public void setPassword(String str) {
        theDBPassword = str;
    }

    public void setUserName(String str) {
        theDBUserName = str;
    }

    public String getPassword() {
        return theDBPassword;
    }

    public String getUserName() {
        return theDBUserName;
    }
}
