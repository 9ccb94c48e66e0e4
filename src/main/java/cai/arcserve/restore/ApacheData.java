/*
 * Mutable options for an Apache restore: flags, database login name and password, and an object
 * type, set to defaults by the constructor.
 */
package cai.arcserve.restore;

public class ApacheData
	implements Cloneable
{
	boolean isDirty;
	boolean isRestoreControlFile;
	boolean isOverwriteExistingLog;
	String theDBUserName;
	String theDBPassword;
	int theObjType;
	boolean isLogin;


public ApacheData()
{
	isDirty = false;
	isRestoreControlFile = false;
	isOverwriteExistingLog = false;
	theDBUserName = "ingres";
	theDBPassword = "";

	theObjType = -1;

	isLogin = false;
}

/**
 * super.clone copies all fields; the two strings then get fresh copies, and a null name or
 * password makes new String throw NullPointerException.
 */
public synchronized Object clone()
{
	try
	{
		ApacheData theApacheData = (ApacheData)super.clone();
		theApacheData.theDBUserName = new String(theDBUserName);
		theApacheData.theDBPassword = new String(theDBPassword);
		return theApacheData;
	}
	catch (CloneNotSupportedException theException)
	{
		// This should never happen
		throw new InternalError();
	}
}
}
