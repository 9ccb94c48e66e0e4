/*
 * Holds the journal-deletion option and login strings for one database backup entry, which
 * IngresPanel edits. clone copies the flags with Object.clone and gives the copy its own String
 * objects for the database name, user name and password.
 */
package cai.arcserve.backup;

public class IngresData implements Cloneable
{
    /**
     * IngresPanel.refresh clears this flag, and that panel's checkbox handler sets it.
     */
    boolean isDirty          = false;
    boolean isBackupDelJournal = false;
    String theDatabaseName    = "";
    String theDBUserName        = "ingres";
    String theDBPassword		= "";
	boolean isLogin					= false;
	
    public synchronized Object clone()
    {
        Object    clone;
	
        try {
            clone = super.clone();
            ((IngresData)clone).theDatabaseName = new String(theDatabaseName);
            ((IngresData)clone).theDBUserName = new String(theDBUserName);
            ((IngresData)clone).theDBPassword = new String(theDBPassword);
        }
        catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this path is reached only if Object.clone fails
            // unexpectedly.
            throw new InternalError();
        }

        return(clone);
    }


	public void setPassword(String password)
	{
		theDBPassword = password;
	}
	public String getPassword()
	{
		return theDBPassword;
	}
	public void setUserName(String name)
	{
		theDBUserName = name;
	}
	public String getUserName()
	{
		return theDBUserName;
	}


}
