/*
 * Holds the option flags and login strings for one database backup entry, which InformixPanel
 * edits. clone copies the flags with Object.clone and gives the copy its own String objects for
 * the database name, user name and password.
 */
package cai.arcserve.backup;

public class InformixData implements Cloneable
{
    boolean isDirty					= false;
    boolean	isBackupCurrentLog	= false;
    boolean isSalvageLogs			= false;
    /**
     * Level 0 is the default. Whenever one level is clicked, InformixPanel sets the other two
     * flags false.
     */
    boolean istheLevel0				= true,
	istheLevel1						= false,
	istheLevel2						= false;
    String theDatabaseName			= "";
    String theDBUserName			= "root";
    String theDBPassword			= "";
    boolean isLogin					= false;
    boolean isLogFileSelected		= false;

    public synchronized Object clone()
    {
        Object	clone;
	
        try {
            clone = super.clone();
            ((InformixData)clone).theDatabaseName= new String(theDatabaseName);
            ((InformixData)clone).theDBUserName = new String(theDBUserName);
            ((InformixData)clone).theDBPassword = new String(theDBPassword);
        }
        catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this catch is reached only if Object.clone fails
            // unexpectedly, and it is reported as an InternalError.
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
