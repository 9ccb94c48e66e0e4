/*
 * Holds Ingres restore settings, meaning option flags, database login, object type, and a
 * point-of-time date with its hour and minute, and hands out copies through clone.
 */
package cai.arcserve.restore;

import java.util.Date;

/////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// IngresData Class Definition
//
public class IngresData implements Cloneable
{
	boolean   			isDirty = false;
	boolean   			isPointOfTime = false;
	boolean   			isNoJournal = false;
	boolean   			isOverWriteLog = false;
	String    			theDBUserName = "";
	String    			theDBPassword = "";
	/**
	 * Starts at -1 until a value is assigned.
	 */
	int       			theObjType = -1;
	boolean   			isLogin = false;

	Date	  theExecutionTime;   
	long	  thePtOfTmTimeHr;
	long	  thePtOfTmTimeMin;

	public IngresData()
	{
	}

	/**
	 * Object.clone copies every field shallowly; the two strings get fresh copies, but
	 * theExecutionTime Date object is still shared between original and clone.
	 */
	public synchronized Object clone()
	{
		try
		{
			IngresData ingresData = (IngresData) super.clone();
			ingresData.theDBUserName = new String( theDBUserName);
			ingresData.theDBPassword = new String( theDBPassword);
			return ingresData;
		}
		catch (CloneNotSupportedException e)
		{
			// The class implements Cloneable, so super.clone does not throw here; the checked
			// exception is turned into an error only to satisfy the compiler.
			throw new InternalError();
		}
	}
}
