/*
 * Holds one agent's settings: a session layer code that defaults to APACHE_SESLAYER_AGENT, and
 * database name, user name and password strings that start empty; the two static getters return a
 * fixed label.
 */
package cai.arcserve.backup;

public class ApacheData implements Cloneable
{
    public static final int     APACHE_SESLAYER_AGENT = 0;
    public static final int     APACHE_SESLAYER_INST  = 1;

	int								nSessionLayer = APACHE_SESLAYER_AGENT;
	String							theDatabaseName = "";
    String							theDBUserName = "";
    String							theDBPassword = "";

	/**
	 * Object.clone copies the fields shallowly; CloneNotSupportedException cannot arise because
	 * the class implements Cloneable.
	 */
	public synchronized Object clone()
	{
		try {
	    	return super.clone();
		}
		catch(CloneNotSupportedException e) {
	    	throw new InternalError();
		}
	}


    public static String GetDiskName()
    {
        return "Apache";
    }

    public static String GetDisplayName()
    {
        return "Apache";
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
