package cai.arcserve.backend.jobscript;

import java.util.Date;

/*************************************************************************
** FileName: ASQExceptionDay.java
** This file includes all the exception day job option's characteristic
*************************************************************************/
public class ASQExceptionDay
{
/*************************************************************************
** Variable: theDefaultTime(Date), _jobType(int), _exceptionTime(Date),
**           _options(int)
**	
** Functions: ASQExceptionDay(), set().get(), toString()
**	
*************************************************************************/
	
	public static Date theDefaultTime = new Date(0);
	
	/**
	 * 0 until set, which getJobTypeString reports as "Off".
	 */
	int _jobType;
	/**
	 * Null after the no-argument constructor.
	 */
	Date _exceptionTime;
	/**
	 * 0 until set, which reads as "Append".
	 */
	int _options;
	
/*************************************************************************
** Method			: ASQExceptionDay
**
** Description		: Constructor
**
*************************************************************************/
	public ASQExceptionDay()
	{
	}
/*************************************************************************
** Method			: ASQExceptionDay
**
** Description		: Constructor, initialize a reference with a datetime, job type,
**					  job option
**
** Parameters		: Date exceptionTime, int jobType, int options
**
*************************************************************************/
	public ASQExceptionDay(Date exceptionTime, int jobType, int options)
	{
		this._exceptionTime= exceptionTime;
		this._jobType= jobType;
		this._options= options;
	}
/*************************************************************************
** Method			: ASQExceptionDay
**
** Description		: Constructor, initialize a reference with a datetime, job type,
**					  job option
**
** Parameters		: Date exceptionTime, String jobType, String options
**
*************************************************************************/
	public ASQExceptionDay(Date exceptionTime, String jobType, String options)
	{
		// The time is stored first. An unrecognised name then leaves the int field at 0, which
		// reads as "Off" or "Append".
		this._exceptionTime= exceptionTime;
		setJobType(jobType);
		setOptions(options);
	}
/*************************************************************************
** Method			: getJobType
**
** Description		: Get the job type
**
** Parameters		: none
**
** Return Value		: job type (int type)
*************************************************************************/
	public final int getJobType()
	{
		return this._jobType;
	}
/*************************************************************************
** Method			: getJobTypeString
**
** Description		: Get the job type
**
** Parameters		: none
**
** Return Value		: job type (string type)
*************************************************************************/
	public final String getJobTypeString()
	{
		// Codes with no name here, such as 3, come back as "Unknown". Each name matches the one
		// setJobType(String) accepts, so a known code survives a round trip.
		switch(_jobType)
		{
		case 0: return "Off";
		case 1: return "Full";
		case 2: return "Differential";
		case 4: return "Incremental";
		case 5: return "Incrmoddate";
		default: return "Unknown";
		}
	}
/*************************************************************************
** Method			: setJobType
**
** Description		: Set the job type
**
** Parameters		: int jobType
**						
** Return Value		: none
*************************************************************************/
	public final void setJobType(int jobType)
	{
		this._jobType= jobType;
	}
/*************************************************************************
** Method			: setJobType
**
** Description		: Set the job type from its name; unknown names
**					  leave the job type unchanged
**
** Parameters		: String jobType
**						
** Return Value		: none
*************************************************************************/
	public final void setJobType(String jobType)
	{
		// A null name throws NullPointerException. Matching is case-sensitive, so "full" leaves
		// the job type as it was.
		if(jobType.equals("Full"))
			setJobType(1);
		else if(jobType.equals("Differential"))
			setJobType(2);
		else if(jobType.equals("Incremental"))
			setJobType(4);
		else if(jobType.equals("Incrmoddate"))
			setJobType(5);
		else if(jobType.equals("Off"))
			setJobType(0);
	}	
/*************************************************************************
** Method			: getOptions
**
** Description		: Get the job option
**
** Parameters		: none
**						
** Return Value		: option's value (int type)
*************************************************************************/
	public final int getOptions()
	{
		return this._options;
	}
/*************************************************************************
** Method			: getOptionString
**
** Description		: Get the job option
**
** Parameters		: none
**						
** Return Value		: option's value (string type)
*************************************************************************/
	public final String getOptionString()
	{
		// Only 0 and 1 are named; any other stored value prints as "Unknown".
		if (_options == 0)
			return "Append";
		else if (_options == 1)
			return "Overwrite";
		else
			return "Unknown";
	}
/*************************************************************************
** Method			: setOptions
**
** Description		: Set the job option
**
** Parameters		: int options
**						
** Return Value		: none
*************************************************************************/
	public final void setOptions(int options)
	{
		this._options= options;
	}
/*************************************************************************
** Method			: setOptions
**
** Description		: Set the job option from its name; unknown names
**					  leave the option unchanged
**
** Parameters		: String options
**						
** Return Value		: none
*************************************************************************/
	public final void setOptions(String options)
	{
		// A null name throws NullPointerException; unknown or differently cased names leave the
		// option unchanged.
		if (options.equals("Overwrite"))
			setOptions(1);
		else if (options.equals("Append"))
			setOptions(0);
	}
/*************************************************************************
** Method			: getExceptionTime
**
** Description		: get exception time
**
** Parameters		: none
**						
** Return Value		: exception time
*************************************************************************/
	public final Date getExceptionTime()
	{
		return this._exceptionTime;
	}
	public final void setExceptionTime(Date exceptionTime)
	{
		this._exceptionTime= exceptionTime;
	}
	public final String toString()
	{
		// The first separator has no space and the second does, e.g. "(<date>,Full, Overwrite)". A
		// null time prints as "null".
		return new StringBuffer().append("(").append(_exceptionTime).append(
				",").append(getJobTypeString()).append(", ").append(
				getOptionString()).append(")").toString();
	}
};
