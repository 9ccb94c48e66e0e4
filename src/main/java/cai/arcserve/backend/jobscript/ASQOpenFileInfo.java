package cai.arcserve.backend.jobscript;

/**
 * Represents Open Files settings for file system nodes.<br>
 *
 */
public class ASQOpenFileInfo
{
	/**
	 * Action bits for _fActions. ASOFA_SKIP is 0, meaning no action bit is set, so
	 * isActionOption(ASOFA_SKIP) is always false.
	 */
	public static final int ASOFA_SKIP						= 0x0000;
	public static final int ASOFA_RETRYNOW   			    = 0x0001;
	public static final int ASOFA_RETRYEOS					= 0x0002;

	/**
	 * Method bits for _fMethods. ASOFM_DENYNONEIFDWF is 0 and likewise cannot be tested as a bit.
	 */
	public static final int ASOFM_DENYNONEIFDWF				= 0x0000;
	public static final int ASOFM_DENYNONEONLY				= 0x0001;
	public static final int ASOFM_DENYWRITEONLY				= 0x0002;
	public static final int ASOFM_LOCKMODEIFDWF				= 0x0004;


	private long		_fActions;
	private long		_fMethods;

	private	int			_nRetryCount;
	private	int			_nRetryInterval;

	public ASQOpenFileInfo()
	{
		// By default a new object retries now, with retry count and interval both 0.
		_fActions 				= ASOFA_RETRYNOW;
		_fMethods 				= 0;
		_nRetryCount 			= 0;
		_nRetryInterval 		= 0;
	}
	/**
	 * @param fActions Set a bitwise combination of ASOFA_* values.
	 */
	public final void setFActions(long fActions)
	{
		_fActions = fActions;
	}
	/**
	 * @return A bitwise combination of ASOFA_* values.
	 */
	public final long getFActions()
	{
		return _fActions;
	}
	/**
	 * Turn specified option on.
	 */
	public final void actionOptionOn(int fActions)
	{
		_fActions |= fActions;
	}
	/**
	 * Turn specified option off.
	 */
	public final void actionOptionOff(int fActions)
	{
		_fActions &= (~fActions);
	}
	/**
	 * Return true if specified option is on.
	 */
	public final boolean isActionOption(int fActions)
	{
		// True if any bit of the mask is set, not all of them.
		return ((_fActions & fActions) != 0);
	}
	/**
	 * @param fMethods Set a bitwise combination of ASOFM_* values.
	 */
	public final void setFMethods(long fMethods)
	{
		_fMethods = fMethods;
	}
	/**
	 * @return a bitwise combination of ASOFM_* values.
	 */
	public final long getFMethods()
	{
		return _fMethods;
	}

	/**
	 * @param nRetryCount Set the number of retries.
	 */
	public final void setRetryCount(int nRetryCount)
	{
		_nRetryCount = nRetryCount;
	}
	/**
	 * @return the number of retries.
	 */
	public final int getRetryCount()
	{
		return _nRetryCount;
	}

	/**
	 * @param nRetryInterval Set the retry interval.
	 */
	public final void setRetryInterval(int nRetryInterval)
	{
		_nRetryInterval = nRetryInterval;
	}

	/**
	 * @return the retry interval.
	 */
	public final int getRetryInterval()
	{
		return _nRetryInterval;
	}
}
