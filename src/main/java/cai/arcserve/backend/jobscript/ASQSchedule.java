/*
 * Base of the job schedules. It stores submit time, execution time, a run-now flag and a schedule
 * window, and subclasses supply only getType. getScheduleWindow fills two PDate holders instead of
 * returning a value, so both must be non-null.
 */
package cai.arcserve.backend.jobscript;

import java.util.Date;

/**
 * Base class of the job schedules: submit and execution time, run-now flag and schedule window.
 */
public abstract class ASQSchedule
{
	private Date	_submitTime;
	private Date	_execTime;
	/**
	 * False until runJobNow(true) is called; the getter and the setter share one name and differ
	 * only by argument.
	 */
	private boolean	_runNow = false;
	private Date	_windowBegin;
	private Date	_windowEnd;

	/** 0 custom, 1 AutoPilot, 2 rotation, 3 regular */
	public abstract int getType();

	public final boolean runJobNow()
	{
		return _runNow;
	}

	public final void runJobNow(boolean b)
	{
		_runNow = b;
	}

	public final Date getExecTime()
	{
		return _execTime;
	}

	public final void setExecTime(Date t)
	{
		_execTime = t;
	}

	public final Date getSubmitTime()
	{
		return _submitTime;
	}

	public final void setSubmitTime(Date t)
	{
		_submitTime = t;
	}

	public final void getScheduleWindow(PDate begin, PDate end)
	{
		begin.set(_windowBegin);
		end.set(_windowEnd);
	}

	public final void setScheduleWindow(Date begin, Date end)
	{
		_windowBegin = begin;
		_windowEnd = end;
	}
}
