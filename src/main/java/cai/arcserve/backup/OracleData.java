package cai.arcserve.backup;

import cai.arcserve.common.CheyUtil;

/** An OracleData contains the data that gets passed-around with the Oracle Option panel,
 * which is used during backup jobs.
 */
public class OracleData implements Cloneable
{
	/**
	 * OraclePanel sets this on every edit and clears it at the start of refresh.
	 */
	boolean	isDirty;
	boolean	isOfflineOnly;
	boolean	isOnline;					// valid if isOfflineOnly is false
	boolean	isTimeFinder;				// valid if isOfflineOnly is false
	boolean isServerless;
	boolean	isOffline;
	boolean	isPurgeLog;
	String	theDatabaseName;
	String	theDBUserName;	        // database username to login as
	String	theDBPassword;          // password for DBUserName if there is one.
	boolean	isLogin;
	boolean isFirstLoginAttempted;

	public OracleData()
	{
		isDirty = false;
		isOfflineOnly = false;
		isOnline = false;
		isTimeFinder = false;
		isServerless = false;
		isOffline = false;
		isPurgeLog = false;
		theDatabaseName = "";
		theDBUserName = "system";
		theDBPassword = "";
		isLogin = false;
		isFirstLoginAttempted = true;
	}

	/**
	 * Gives the clone its own copies of the three strings. They must be non-null here, because new
	 * String(null) throws NullPointerException and the setters accept null.
	 */
	public synchronized Object clone()
	{
		try
		{
			OracleData o = (OracleData)super.clone();
			o.theDatabaseName      = new String(this.theDatabaseName);
			o.theDBUserName        = new String(this.theDBUserName);
			o.theDBPassword        = new String(this.theDBPassword);
			return (o);
		}
		catch (CloneNotSupportedException e) // Shouldn't happen because we can clone
		{
			throw new InternalError();
		}
	}
	
	/**
	 * Returns the text after the first '@', passed through CheyUtil.toDefaultEnc, or the input
	 * unchanged if it has no '@'. For "scott@db1" this is toDefaultEnc("db1"). A null argument
	 * throws.
	 */
	public static String MakeDisplayName(String ThisString)
	{
		String theRet;

		int atIndex = ThisString.indexOf('@');
		if (atIndex != -1)
		{
			theRet = CheyUtil.toDefaultEnc(ThisString.substring(atIndex+1));
		}
		else
		{ // Ustring is already in human-readable format
			theRet = ThisString;
		}

		return (theRet);
	}
	
	/**
	 * Joins the two as User@Host unless User already holds an '@'. "scott" and "db1" give
	 * "scott@db1", while "scott@db1" is returned as is and Host is ignored.
	 */
	public static String MakePackagingName(String User, String Host)
	{
		String theRet;

		int atIndex = User.indexOf('@');
		if (atIndex != -1)
		{ // already in packaging format
			theRet = User;
		}
		else
		{
			theRet = new StringBuffer().append(User).append('@').append(Host).toString();
		}

		return (theRet);
	}
	public void setPassword(String Pass){
		theDBPassword = Pass;
	}
	public String getPassword(){
		return theDBPassword;
	}
	
	public void setUserName(String UserName){
		theDBUserName = UserName;
	}
	public String getUserName(){
		return theDBUserName;
	}
}
