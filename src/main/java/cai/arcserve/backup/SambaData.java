/*
 * Holds database login settings and option flags. clone returns a copy with its own String objects
 * for the database name, user name and password, and the accessors cover only the user name and
 * password.
 */
package cai.arcserve.backup;

public class SambaData
    implements Cloneable {

    boolean isDirty       = false;
    boolean isOfflineOnly = false;
    boolean isOnline      = false;
    boolean isTimeFinder  = false;
    boolean isServerless  = false;
    boolean isOffline     = false;
    boolean isPurgeLog    = false;
    String  theDatabaseName      = "";
    String  theDBUserName        = "ingres";
    String  theDBPassword        = "";
    boolean isLogin       = false;

    public SambaData() {
    }

    /**
     * The class implements Cloneable, so super.clone cannot throw here; the catch exists only
     * because the checked exception must be handled.
     */
    public synchronized Object clone() {
	try {
            SambaData testData = (SambaData) super.clone();
            testData.theDatabaseName = new String(theDatabaseName);
            testData.theDBUserName   = new String(theDBUserName);
            testData.theDBPassword   = new String(theDBPassword);
            return testData;
	}catch( CloneNotSupportedException e ) {
            throw new InternalError();
	}
    }

    /**
     * Returns the name unchanged.
     */
    public static String MakeDisplayName(String pName) {
        return pName;
    }
	
	public void setPassword(String aPasswordStr){
		theDBPassword = aPasswordStr;
	}

	public String getPassword(){
		return theDBPassword;
	}

	public void setUserName(String aUserStr){
		theDBUserName = aUserStr;
	}

	public String getUserName(){
		return theDBUserName;
	}
}
