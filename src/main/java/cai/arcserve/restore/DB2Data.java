/*
 * Holds DB2 restore options with their defaults: online, single image, no rollforward and a
 * multiplexing of 1. DB2OptionPanel reads and writes these package-private fields directly.
 */
package cai.arcserve.restore;

import java.util.Date;

/**
 *	Hold all DB2-specific options.
 */
public class DB2Data implements Cloneable
{
    boolean isDirty = false;

    String theDBUserName = "";
    String theDBPassword = "";

    boolean isIncremental = false;
    boolean isOnline = true;
    boolean isRollFwrdEndOfLogs = false;

    boolean isRollFwrdPointInTime = false;
    Date thePointInTime = new Date();

    boolean isOverwriteExistingLog = false;
    boolean isWithoutDataLink = false;
    int Multiplexing = 1;

    boolean isRestoreHistFile = false;
	int theObjType = -1;
	boolean isLogin = false;
    public synchronized Object clone()
    {
		try
		{
			// super.clone copies the fields shallowly, so the copy shares thePointInTime's Date
			// with the original; only the two strings are copied fresh.
			DB2Data db2data = (DB2Data)super.clone();
			db2data.theDBUserName = new String(theDBUserName);
			db2data.theDBPassword = new String(theDBPassword);
		
			return db2data;
		}
		catch(CloneNotSupportedException ex)
		{
			throw new InternalError();
		}
    }
}
