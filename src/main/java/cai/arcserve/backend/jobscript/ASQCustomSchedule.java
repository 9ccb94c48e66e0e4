package cai.arcserve.backend.jobscript;

import java.util.Date;
import java.util.Vector;

/** Implements the custom scheduling abstract class.
 *  Periodical recurrence scheduling
 */

public class ASQCustomSchedule extends ASQRegularSchedule
{

	/** Bit Mask for Sunday
	 */
	public static int Sunday	 = 0x0001;
	/** Bit Mask for Monday
	  */
	public static int Monday	 = 0x0002;
	/** Bit Mask for Tuesday
	  */
	public static int Tuesday 	 = 0x0004;
	/** Bit Mask for Wednesday
	 */
	public static int Wednesday = 0x0008;
	/** Bit Mask for Thursday
	  */
	public static int Thursday	 = 0x0010;
	/** Bit Mask for Friday
	  */
	public static int Friday	 = 0x0020;
	/** Bit Mask for Saturday
	  */
	public static int Saturday	 = 0x0040;

	/** Schedule repeat
	 * */
	private int _nMonths, _nDays, _nHours, _nMinutes;
	/**
		 * @uml.property  name="_execTimes" multiplicity="(0 -1)" dimension="1"
		 */
	private Vector _execTimes;
	/**
		 * @uml.property  name="_excludeTimes" multiplicity="(0 -1)" dimension="1"
		 */
	private Vector _excludeTimes;
	/**
		 * @uml.property  name="_filterSchedule" multiplicity="(0 -1)" dimension="1"
		 */
	private Vector _filterSchedule;
	/**
		 * @uml.property  name="_skipWeekDay"
		 */
	private int _skipWeekDay;

	/**
		 * @uml.property  name="_doMakeup"
		 */
	private boolean _doMakeup = false;
	/**
		 * @uml.property  name="_ptime"
		 */
	private Date   _ptime;

	/**
		 * @uml.property  name="maxRetryTime_"
		 */
	private int maxRetryTime_;

	/**
		 * @uml.property  name="afterMinutes_"
		 */
	private String afterMinutes_;

	/**
		 * @uml.property  name="isAt"
		 */
	private boolean isAt=false;

	/**
		 * @uml.property  name="isAfter"
		 */
	private boolean isAfter=false;

    //Construct with all zero in repeat time
    public ASQCustomSchedule()
    {
        // All repeat parts start at zero.
        this(0, 0, 0, 0);
    }

    //Construct with repeat time specified
    public ASQCustomSchedule(int nMonths, int nDays, int nHours, int nMinutes)
    {
        super();
        _nMonths = nMonths;
        _nDays = nDays;
        _nHours = nHours;
        _nMinutes = nMinutes;
        // No weekdays are skipped at first.
        _skipWeekDay = 0;
        // The lists start empty rather than null, so callers can add to them without a check.
        _execTimes = new Vector();
        _excludeTimes = new Vector();
        _filterSchedule = new Vector();
    }


	//Get the type of the schedule
	public final int getType()         { return 0; }


	// Get periodical repeat value
    public final void getRepeat(PINT nMonth, PINT nDay, PINT nHour, PINT nMinute)
	{
        // Results go back through the PINT holders, which must not be null.
        nMonth.set(_nMonths);  nDay.set(_nDays); nHour.set(_nHours); nMinute.set(_nMinutes);
	}

	// Set repeat value (by month, day, hour and minute)
    public final void setRepeat(int nMonth, int nDay, int nHour, int nMinute)
	{
        // Each part is stored as given, with no range check or normalising, so 90 minutes stays
        // 90.
        _nMonths = nMonth; _nDays = nDay; _nHours = nHour; _nMinutes = nMinute;
	}

	/** getSkipWeekDayFlag Get day of week exclude as a bit mask
	 */
	public final int getSkipWeekDayFlag()
	{
		return _skipWeekDay;
	}

	/** setSkipWeekDayFlag Set day of week exclude as a bit mask
	 */
	public final void setSkipWeekDayFlag(int nSkipWeekDayFlag)
	{
		_skipWeekDay = nSkipWeekDayFlag;
	}

	/** skip adds days of week to the exclude bit mask -
	   Sunday = 1,       Monday = 2,     Tuesday = 4,    Wednesday = 8,
	   Thursday = 16,    Friday = 32,    Saturday = 64.
	 */
	public final void skip(int nWeekDayFlag)
	{
		// OR adds days without clearing others; for example, skip(Sunday | Saturday) on 0 gives
		// 0x41.
		_skipWeekDay |= nWeekDayFlag;
	}
	/** dontSkip removes days of week from the exclude bit mask -
	   Sunday = 1,       Monday = 2,     Tuesday = 4,    Wednesday = 8,
	   Thursday = 16,    Friday = 32,    Saturday = 64.
	 */
	public final void dontSkip(int nWeekDayFlag)
	{
		// Clears only the given bits; for example, 0x41 after dontSkip(Sunday) leaves 0x40.
		_skipWeekDay &= (~nWeekDayFlag);
	}

	/** isSkip checks whether any of the given days of week is excluded -
	   Sunday = 1,       Monday = 2,     Tuesday = 4,    Wednesday = 8,
	   Thursday = 16,    Friday = 32,    Saturday = 64.
	 */
	public final boolean isSkip(int nWeekDayFlag)
	{
		// True if any of the given days is skipped, not all of them; with mask 0x01, isSkip(0x03)
		// is true.
		return (_skipWeekDay & nWeekDayFlag) != 0;
	}

	/**
	 * Same name as the getter below; this overload sets the flag.
	 */
	public final void doMakeup(boolean b)
	{
		_doMakeup = b;
	}

	public final boolean doMakeup()
	{
		return _doMakeup;
	}

	/**
	 * null until a time is set.
	 */
	public final Date getPreferredMakeupTime()
	{
		return _ptime;
	}

	public final void setPreferredMakeupTime(Date t)
	{
		_ptime = t;
	}

	    /**
		 * @param maxRetryTime  The maxRetryTime_ to set.
		 * @uml.property  name="maxRetryTime_"
		 */
	public final void setMaxRetryTimes(int maxRetryTime)
		{
			maxRetryTime_ = maxRetryTime;
		}

	/**
	 * @return Returns the maxRetryTime_.
	 * @uml.property  name="maxRetryTime_"
	 */
	public final int getMaxRetryTimes()
	{
		return maxRetryTime_;
	}

	/**
	 * @param afterMinutes  The afterMinutes_ to set.
	 * @uml.property  name="afterMinutes_"
	 */
	public final void setAfterMinutes(String afterMinutes)
	{
		// Kept as text exactly as given; nothing here parses it.
		afterMinutes_ = afterMinutes;
	}

	/**
	 * @return  Returns the afterMinutes_.
	 * @uml.property  name="afterMinutes_"
	 */
	public final String getAfterMinutes()
	{
		return afterMinutes_;
	}

	/**
	 * @param isAt  The isAt to set.
	 * @uml.property  name="isAt"
	 */
	public final void setIsAt(boolean isAt)
	{
		// isAt and isAfter are separate flags; setting one does not clear the other.
		this.isAt = isAt;
	}

	/**
	 * @return  Returns the isAt.
	 * @uml.property  name="isAt"
	 */
	public final boolean getIsAt()
	{
		return isAt;
	}

	/**
	 * @param isAfter  The isAfter to set.
	 * @uml.property  name="isAfter"
	 */
	public final void setIsAfter(boolean isAfter)
	{
		this.isAfter = isAfter;
	}

	/**
	 * @return  Returns the isAfter.
	 * @uml.property  name="isAfter"
	 */
	public final boolean getIsAfter()
	{
		return isAfter;
	}


}
