package cai.arcserve.backend.jobscript;

import cai.lang.PString;

import java.util.Date;

//
// This class defines the AutoPilot Backup job schedule
//

public class ASQAutoPilotSchedule extends ASQRotationSchedule 
{

	/* ASQAutoPilotSchedule Options */
	public static final int	QJAPO_RETRYMISSED	= 0x0001;      // bit 0
	/**
	 * Option bits combine with OR into setOptions. For example, RETRYMISSED plus GROOM gives
	 * 0x0005.
	 */
	public static final int	QJAPO_RECYCLEWEEKLY	= 0x0002;	   // bit 1
	public static final int	QJAPO_GROOM			= 0x0004;	   // bit 2
	public static final int	QJAPO_APPENDTAPES	= 0x0008;	   // bit 3

	/* ASQAutoPilotSchedule Methods */
	public static final int	QJAPM_GRANDFATHER	= 0x0000;	   // GFS rotation
	/**
	 * Method codes are sequential values, not bit flags, so they cannot be OR'ed. setAPMethod
	 * holds a single one.
	 */
	public static final int	QJAPM_ARCHBITINCR	= 0x0001;
	public static final int	QJAPM_ARCHBITDIFF	= 0x0002;
	public static final int	QJAPM_MODDATEDIFF	= 0x0003;
	public static final int	QJAPM_ROTATION		= 0x0004;	// Simple rotation

	/* ASQAutoPilotSchedule Days of the week */
	public static final int	QJAPD_OFF			= 0x0000;	   // Off
	/**
	 * Day codes are sequential values as well. For example, QJAPD_DIFFARCHBIT (3) is not
	 * QJAPD_FULL|QJAPD_DIFFMODDATE.
	 */
	public static final int	QJAPD_FULL			= 0x0001;	   // Full
	public static final int	QJAPD_DIFFMODDATE	= 0x0002;	   // Diff(ModDate)
	public static final int	QJAPD_DIFFARCHBIT	= 0x0003;	   // Diff(ArchBit)
	public static final int	QJAPD_INCRARCHBIT	= 0x0004;	   // Incr(ArchBit)
	public static final int QJAPD_WEEKLY	    = 0x0005;	   // Use SaveWeekly tape
	public static final int QJAPD_MONTHLY		= 0x0006;	   // Use SaveMonthly tape

	// Week days, beginning from Sunday
	public static final int	QJMD_SUN			= 0;
	/**
	 * These are one less than Calendar's DAY_OF_WEEK. Sunday is 0 here and 1 in Calendar.
	 */
	public static final int	QJMD_MON			= 1;
	public static final int	QJMD_TUE			= 2;
	public static final int	QJMD_WED			= 3;
	public static final int	QJMD_THU			= 4;
	public static final int	QJMD_FRI			= 5;
	public static final int	QJMD_SAT			= 6;

	private String	   _setPW;			// Password of the backup set

	private int		_saveMonthly = 0;	// # of copies of Monthly backups
	private int		_saveWeekly = 0;	// # of copies of Weekly backups
	private int		_saveDaily = 0;		// # of copies of Daily backups
	private int		_options = 0;		// Additional options
	private int		_nMonths = 0;			// # of months
	private int		_nCopies = 0;			// # of copies
	private int		_apMethod = 0;		// Rotation/Tape Recycling Method

	private String  _poolG;				// Monthly media pool
	private String  _poolF;				// Weekly media pool
	private String  _poolS;				// Daily media pool


	public int getType() {
			return (1);
		}

	/**
	 * Counts and method start at zero. Names, password, pools, mask and move date stay null until
	 * set.
	 */
	public ASQAutoPilotSchedule() { }

	public ASQAutoPilotSchedule(
		String		setName,	// 1st instance backup set name
		String		setPW		// 1st instance backup set password
	)		{
			this();
			this._setName = setName;
			this._setPW = setPW;
		}

	public final void setSetPW(
		 String  password
	)  {
		this._setPW = password;
	}
	public final String getSetPW()  {
		return this._setPW;
	}

	public final void setSaveMonthly(
		 int  nCopies
	)  {
		this._saveMonthly = nCopies;
	}
	public final int getSaveMonthly()  {
		return this._saveMonthly;
	}

	public final void setSaveWeekly(
		 int  nCopies
	)  {
		this._saveWeekly = nCopies;
	}
	public final int getSaveWeekly()  {
		return this._saveWeekly;
	}

	public final void setSaveDaily(
		 int  nCopies
	)  {

		this._saveDaily = nCopies;
	}
	public final int getSaveDaily()  {
		return this._saveDaily;
	}

	public final void setOptions(
		 int  options
	)  {
		this._options = options;
	}
	public final int getOptions()  {
		return this._options;
	}

	public final void setMonths(
		 int  nMonths
	)  {
		this._nMonths = nMonths;
	}
	public final int getMonths()  {
		return this._nMonths;
	}

	public final void setCopies(
		 int  nCopies
	)  {
		this._nCopies = nCopies;
	}
	public final int getCopies()  {
		return this._nCopies;
	}

	/**
	 * All three pools are replaced together, so passing null for one of them clears it.
	 */
	public final void setGFSPoolNames(
		String poolG,
		String poolF,
		String poolS
	)  {
		this._poolG = poolG;
		this._poolF = poolF;
		this._poolS = poolS;
	}

	/**
	 * Results come back through the PString holders, so all three holders must be non-null. A pool
	 * that was never set comes back as null.
	 */
	public final void getGFSPoolNames(
		PString	poolG,
		PString	poolF,
		PString	poolS
	)  {
		poolG.value = this._poolG;
		poolF.value = this._poolF;
		poolS.value = this._poolS;
	}

	public final int getAPMethod()  {
		return this._apMethod;
	}

	public final void setAPMethod(
		 int  apMethod
	)  {
		this._apMethod = apMethod;
	}
}
