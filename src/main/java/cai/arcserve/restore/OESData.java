/*
 * Holds one OES login: name, user, password, login state and an object type starting at -1. It
 * also has two static helpers that strip or add the '@server' part of a name.
 */
package cai.arcserve.restore;

import cai.arcserve.common.CheyUtil;

public class OESData implements Cloneable
{
	String		theOESName = "";
	String 		theUserName = "";
	String 		thePassword = "";
	boolean		isLogin = false;
	boolean 	isFirstLoginAttempted = true;
	int		theObjType = -1;

	/**
	 * The copy gets new String copies of user name and password; the other fields are copied as
	 * they are by Object.clone. The class implements Cloneable, so the catch branch does not run
	 * in practice.
	 */
	public synchronized Object clone() 
	{
		try 
		{   
			OESData aClone = (OESData)super.clone();
			aClone.theUserName = new String(theUserName);
			aClone.thePassword = new String(thePassword);
			return aClone;
		} 
		catch (CloneNotSupportedException e) 
		{	    
			throw new InternalError();
		}   
	}
	
	/**
	 * Returns the text after the first '@', converted by CheyUtil.toDefaultEnc, e.g. "scott@srv"
	 * gives the converted "srv". A name without '@' is returned unchanged and unconverted.
	 */
	public static String MakeDisplayName(String pName)
	{
		int toks = pName.indexOf('@');
		return (toks != -1)? CheyUtil.toDefaultEnc(pName.substring(toks+1)) : pName;
	}

	/**
	 * Appends '@' and the server only when the name has none, e.g. "scott" with "srv" gives
	 * "scott@srv", while "scott@db" is returned as is.
	 */
	public static String MakePackagingName(String pName, String pOracleServer)
	{
		return (pName.indexOf('@') != -1)? pName : pName + '@' + pOracleServer;
	}
	
	public void setPassword(String pPassword)				{ thePassword = pPassword; }
	public String getPassword()									{ return thePassword; }
	public void setUserName(String pUser)	{ theUserName = pUser; }
	public String getUserName()									{ return theUserName; }
}
