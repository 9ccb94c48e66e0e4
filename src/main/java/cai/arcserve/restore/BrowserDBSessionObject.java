/*
 * Browser node for one backup session, holding the lightweight session record passed to
 * setLWSession. setObjInfo turns that record, plus the full session fetched through the restore
 * database, into label rows in theInfoData once per node. It shifts the start and end times by
 * getServerTimeDelta. isNTAgent reads the same full record to test the session type.
 * theRestoreData and the session record must be set before setObjInfo runs.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BrowserDBSessionObject extends BrowserSourceInfoObject
{
	public static String theCardString = "SourceInfo";
	private static java.awt.Image image = null;

	public boolean isSetInfo = false;
	ASDB_LWSession theLWSession;
	
	static
	{
		Debug.out(999, "BrowserDBSessionObject: static initialize");
		image = MediaServer.server.quickImage(
			"dmcs_f.gif|0");
	}

	public BrowserDBSessionObject(String n)
	{
		this(n, null);
	}

	public BrowserDBSessionObject(String n, BrowserObject p)
	{
    	super(n, p);
		init();
	}

	private void init()
	{
	}

	public String getCard()
	{
		return theCardString;
	}

	public final java.awt.Image getImage()
	{
		return image;
	}

	public final boolean isSelectable()
	{
		return true;
	}

	public boolean isExpandable()
	{
		return true;
	}	

	public final void setLWSession(ASDB_LWSession s)
	{
		theLWSession = s;
	}

	public final ASDB_LWSession getLWSession()
	{
		return theLWSession;
	}

	public void setObjInfo()
	{
		// The flag is set before any row is built, so a failure partway keeps the rows already
		// added and is never retried.
		if (isSetInfo)
			return;

		// The buffer is shared: each row clears it, then toString copies the row out.
		StringBuffer sb = theRestoreData.theStringBuffer;

		isSetInfo = true;

		// --     Session Number
		sb.setLength(0);
		sb.append(StringSet.getString("Session.Number|"));
		sb.append(theLWSession._sessNo);
		theInfoData.addElement(sb.toString());

		// -- Machine Name --
		sb.setLength(0);
		sb.append(StringSet.getString("Machine.Name|"));
		sb.append(CheyUtil.toDefaultEnc(theLWSession._hostName));
		theInfoData.addElement(sb.toString());

		// -- Source Directory --
		sb.setLength(0);
		sb.append(StringSet.getString("Source.Directory|"));

		// Object types 54 and 53 show a fixed localized word instead of a path. Type 80 passes the
		// path through ApacheAdjustPathFormat.
		if (theLWSession._objType.intValue() == 54)
			sb.append(StringSet.getString("Registry"));
		else if (theLWSession._objType.intValue() == 53)
			sb.append(StringSet.getString("SystemState"));
		else
		{	
			String sdir = CheyUtil.toDefaultEnc(theLWSession._srcDir);
			if (theLWSession._objType.intValue() == 80)
				sb.append(ASDB_LWDetail.ApacheAdjustPathFormat(sdir));
			else
				sb.append(CheyUtil.toDefaultEnc(theLWSession._srcDir));
		}

		theInfoData.addElement(sb.toString());

		try {
			// From here on, any failure, including a null field in the fetched session, is printed
			// and swallowed. Only the rows already added remain.
			ASDB_Session sess = theLWSession.get_ASDB_Session(
					theRestoreData.theDatabase.objectHandler);

			PString name = new PString();
			PString desc = new PString();
			PInteger seqNum = new PInteger();
			PInteger ut1 = new PInteger();
			PInteger ut2 = new PInteger();
			PString f = new PString();
			PString t = new PString();
			PString m = new PString();
			PString s = new PString();

			// Fills the nine holders in argument order. ut1 and ut2 are treated as start and end
			// times in epoch seconds, as the multiplication by 1000 below shows.
			sess.get(name, desc, seqNum, ut1, ut2, f, t, m, s);

			// -- Start Time --
			sb.setLength(0);
			sb.append(StringSet.getString("StartTime|"));
			Integer value = ut1.value;
			int delta = getServerTimeDelta();
			// delta is in milliseconds, so dividing by 1000 gives seconds. For example, ut1 of
			// 1,000,000 with delta of -3,600,000 gives 996,400. The sum is cast to int.
			Integer startTime = new Integer((int)(ut1.value.longValue() + (delta / 1000)));

			// A zero or negative result shows N/A. Any other value is formatted as a long date
			// with a short time in the default locale.
			if (startTime.intValue() <= 0)
				sb.append(StringSet.getString("N/A"));
			else
				sb.append((DateFormat.getDateTimeInstance(
			 DateFormat.LONG, DateFormat.SHORT)).format(
			 new Date(startTime.longValue()*1000L)));

			theInfoData.addElement(sb.toString());

			// -- End Time --
			sb.setLength(0);
			sb.append(StringSet.getString("EndTime|"));
			value = ut2.value;
			// The end time gets the same seconds shift as the start time.
			Integer endTime = new Integer((int)(ut2.value.longValue() + (delta / 1000)));

			if (endTime.intValue() <= 0)
				sb.append(StringSet.getString("N/A"));
			else
				sb.append((DateFormat.getDateTimeInstance(
			 DateFormat.LONG, DateFormat.SHORT)).format(
			 new Date(endTime.longValue()*1000L)));

			theInfoData.addElement(sb.toString());

			// -- Session Type --
			sb.setLength(0);
			sb.append(StringSet.getString("SessType|"));
			sb.append(t.value);
			theInfoData.addElement(sb.toString());

			// -- Session Flags --
			sb.setLength(0);
			sb.append(StringSet.getString("SessFlags|"));
			sb.append(f.value);
			theInfoData.addElement(sb.toString());

			// -- Session Method --
			sb.setLength(0);
			sb.append(StringSet.getString("SessMethod|"));
			sb.append(m.value);
			theInfoData.addElement(sb.toString());

			// -- Session Status --
			sb.setLength(0);
			sb.append(StringSet.getString("SessStatus|"));
			sb.append(s.value);
			theInfoData.addElement(sb.toString());

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// Offset in milliseconds from local time to the server's time zone
	public int getServerTimeDelta()
	{
		int iRet;
		try {
		// The server zone is given in whole hours and converted to milliseconds. Any failure
		// counts as zero.
		Integer value = theRestoreData.theDatabase.getServerTimeZone();
		iRet = value.intValue();
		iRet = iRet * 60 * 60 * 1000;
		}
		catch (Exception ex)
		{
			iRet = 0;
		}

		int tzone = TimeZone.getDefault().getRawOffset();
		tzone += iRet;
		// The result is the negated sum of the local raw offset and the server offset. For
		// example, local +1h and server 2 give -(3,600,000 + 7,200,000) = -10,800,000.
		tzone *= -1;
		return new Integer(tzone);
	}

	public final void debug()
	{
	}

	public boolean isNTAgent()
	{
		// Fetches the full session again on each call. Returns true only when its type string
		// starts with "NT". Any exception, such as an unset session or a null type, yields false.
		try {
			ASDB_Session sess = theLWSession.get_ASDB_Session(
					theRestoreData.theDatabase.objectHandler);

			PString name = new PString();
			PString desc = new PString();
			PString f = new PString();
			PString t = new PString();
			PString m = new PString();
			PString s = new PString();

			sess.get(name, desc, new PInteger(), 
				new PInteger(), new PInteger(), f, t, m, s);


			if (t.value.startsWith("NT"))
				return true;
		}
		catch (Exception ex)
		{
		}

		return false;
	}
}
