/*
 * Adds rotation settings to the regular schedule: a job mask, scheme and backup set names, makeup
 * options, and a list of exception days. getType returns 2, which replaces the parent's 3. The
 * makeup options are a flag, a preferred time, a retry count, the at and after flags, and an
 * after-minutes string. Exception days are paged from a cursor, as the restore job pages its
 * nodes, and only resetExceptionDays rewinds that cursor. Every other member is stored and
 * returned unchanged.
 */
package cai.arcserve.backend.jobscript;

import java.util.Date;
import java.util.Vector;

/**
 * Rotation schedule: a job mask of job units, exception days and the makeup settings.
 */
public class ASQRotationSchedule extends ASQRegularSchedule
{
	/**
	 * These three fields have package access, so other classes in the package can set them without
	 * using the setters.
	 */
	ASQJobMask _jobMask;		// Job mask
	String	   _setName;		// Name of the backup set
	Date	_ptime;				// Preferred makeup time

	private String	_schemeName;
	private boolean	_doMakeup = false;
	private int		_maxRetryTimes;
	/**
	 * Held as a string; nothing here parses it or checks that it is a number.
	 */
	private String	_afterMinutes;
	/**
	 * The at and after flags are independent; setting one does not clear the other.
	 */
	private boolean	_isAt = false;
	private boolean	_isAfter = false;
	private Vector	_exceptionList = new Vector();
	private int		_exceptionIndex = 0;

	public int getType()	{ return 2; }

	public final String getSchemeName()				{ return _schemeName; }
	public final void setSchemeName(String name)		{ _schemeName = name; }

	public final String getSetName()					{ return _setName; }
	public final void setSetName(String name)			{ _setName = name; }

	public final ASQJobMask getJobMask()				{ return _jobMask; }
	public final void setJobMask(ASQJobMask mask)		{ _jobMask = mask; }

	public final boolean doMakeup()						{ return _doMakeup; }
	/**
	 * The overload is chosen by argument: with none it reads the makeup flag, with a boolean it
	 * sets it.
	 */
	public final void doMakeup(boolean b)				{ _doMakeup = b; }

	public final Date getPreferredMakeupTime()			{ return _ptime; }
	public final void setPreferredMakeupTime(Date t)	{ _ptime = t; }

	public final int getMaxRetryTimes()					{ return _maxRetryTimes; }
	public final void setMaxRetryTimes(int n)			{ _maxRetryTimes = n; }

	public final String getAfterMinutes()				{ return _afterMinutes; }
	public final void setAfterMinutes(String minutes)	{ _afterMinutes = minutes; }

	public final boolean getIsAt()						{ return _isAt; }
	public final void setIsAt(boolean b)				{ _isAt = b; }

	public final boolean getIsAfter()					{ return _isAfter; }
	public final void setIsAfter(boolean b)				{ _isAfter = b; }

	public final void addExceptionDay(ASQExceptionDay day)
	{
		_exceptionList.addElement(day);
	}

	public final int exceptionDayEntries()
	{
		return _exceptionList.size();
	}

	public final void resetExceptionDays()
	{
		_exceptionIndex = 0;
	}

	/**
	 * Returns the live list.
	 */
	public final Vector getExceptionList()
	{
		return _exceptionList;
	}

	/**
	 * Same count and cursor rules as ASQDiskNode.enumDisks; resetExceptionDays rewinds.
	 */
	public final int enumExceptionDays(Vector days, int count)
	{
		// max stays at count unless count is 0, which means all that remain. Example: 3 days,
		// cursor at 1 and count 0 append days 1 and 2 and return 2.
		int n, max = count;

		if ( count == 0 ) {
			max = _exceptionList.size();
		}

		for ( n = 0; n < max && _exceptionIndex < _exceptionList.size(); n++ ) {
			days.addElement(_exceptionList.elementAt(_exceptionIndex++));
		}

		return(n);
	}
}
