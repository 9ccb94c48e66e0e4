/*
 * Holds an Exchange database name with the user name and password for it, plus dirty and login
 * flags, and returns the agent display names kept in BrowserExchangeDBObject.
 */
package cai.arcserve.backup;

public class ExchangeDBData implements Cloneable
{
	boolean isDirty = false;
	String theDatabaseName = "";
	String theDBUserName = "";
	String theDBPassword = "";
	boolean isLogin = false;
	public static String getISDisplayName()
	{
		return BrowserExchangeDBObject.AGENT_DISPLAY_NAME_IS;
	}
	public static String getSRSDisplayName()
	{
		return BrowserExchangeDBObject.AGENT_DISPLAY_NAME_SRS;
	}
	public static String getKMSDisplayName()
	{
	   	return BrowserExchangeDBObject.AGENT_DISPLAY_NAME_KMS;
	}
	
	/**
	 * super.clone copies the two flags; each string field then gets a new String with the same
	 * text. The class implements Cloneable, so the InternalError branch is not expected to run.
	 */
	public synchronized Object clone() 
	{
		try 
		{
			ExchangeDBData d = (ExchangeDBData) super.clone();
			d.theDatabaseName = new String(theDatabaseName);
			d.theDBUserName = new String(theDBUserName);
			d.theDBPassword = new String(theDBPassword);
			return d;
		} 
		catch (CloneNotSupportedException e) 
		{
			throw new InternalError();
		}
	}
	public void setPassword(String password)
	{
		theDBPassword = password;
	}
	public String getPassword()
	{
		return theDBPassword;
	}
	public void setUserName(String username)
	{
		theDBUserName = username;
	}
	public String getUserName()
	{
		return theDBUserName;
	}
}
