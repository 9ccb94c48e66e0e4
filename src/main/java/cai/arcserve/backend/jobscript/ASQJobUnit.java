/*
 * Holds one scheduled backup unit: a job type code, a media name and tape serial, an append or
 * overwrite option, a disk staging flag and an execution time. Job type and option each have an
 * int setter and a String setter that maps a display name to its code. The getters map codes back
 * to those names, so "Full" round-trips through setJobType(String) and getJobTypeString(). The
 * execution time text is applied to the date on which the unit was created.
 */
package cai.arcserve.backend.jobscript;

import java.util.Calendar;
import java.util.Date;

public class ASQJobUnit {
	
	/**
	 * _jobType starts at 0 by Java default, so a new unit reads as AP_OFFDAY ("Off").
	 * AP_INCRMODDATE has no case in getJobTypeString and reads as "Unknown".
	 */
	public static final int AP_OFFDAY=0x00000000;
	public static final int AP_FULL=0x00000001;
	public static final int AP_DIFFERENTIAL=0x00000002;
	public static final int AP_INCREMENTAL=0x00000004;
	public static final int AP_INCRMODDATE=0x00000005;
	public static final int APO_APPEND = 0;
	public static final int APO_OVERWRITE = 1;
	
	/**
	 * Created once when the class loads and shared by every instance; setExecTime("<Default>")
	 * stores this same object, so every defaulted unit returns one Date.
	 */
	public static final Date theDefaultTime = new Date();
	/**
	 * Creation moment of this unit; setExecTime(String) takes its year, month and day from here.
	 */
	private Date theDate = new Date();
	int _jobType;
	String _mediaName;
	String _serialNumberStr;
	long _serialNumber;
	Date _execTime = theDefaultTime;
	int _options;
	boolean _diskStaging;
	
	public ASQJobUnit(){
		_options = APO_APPEND;
	}
	
	public final int getJobType(){
		return _jobType;
	}

	public final String getJobTypeString(){
		switch (_jobType)
		{
		case AP_OFFDAY:
			return "Off";
		case AP_FULL:
			return "Full";
		case AP_DIFFERENTIAL:
			return "Differential";
		case AP_INCREMENTAL:
			return "Incremental";
		default:
			return "Unknown";
		}
	}
	
	public final void setJobType(int jobType){
		_jobType = jobType;
	}
	
	public final void setJobType(String jobTypeName){
		// The match is case-sensitive, and a name matching none of the four leaves _jobType
		// unchanged.
		if (jobTypeName.equals("Full"))
			setJobType(AP_FULL);
		else
			if (jobTypeName.equals("Differential"))
				setJobType(AP_DIFFERENTIAL);
			else
				if (jobTypeName.equals("Incremental"))
					setJobType(AP_INCREMENTAL);
				else
					if (jobTypeName.equals("Off"))
						setJobType(AP_OFFDAY);
	}
	
	public void setJobDiskStaging(boolean diskStaging)
	{
		_diskStaging = diskStaging;
	}
	
	public boolean getJobDiskStaging()
	{
		return _diskStaging;
	}

	public final String getMediaName() {
		return _mediaName;
	}
	public final void setMediaName(String mediaName) {
		_mediaName = mediaName;
	}

	public final String getTapeSerialNumber() {
		return _serialNumberStr;
	}
	
	public final void setTapeSerialNumber(String serialNumber) {
		_serialNumberStr = serialNumber;
	}

	public final int getOptions() {
		return _options;
	}
	
	public final String getOptionString(){
		if (_options == APO_APPEND)
			return "Append";
		else if (_options == APO_OVERWRITE)
			return "Overwrite";
		else
			return "Unknown";
	}
	
	public static final String getOptionString(int option){
		if (option == APO_APPEND)
			return "Append";
		else if (option == APO_OVERWRITE)
			return "Overwrite";
		else
			return "Unknown";
	}
	
	public final void setOptions(int options) {
		_options =  options;
	}
	
	public final void setOptions(String optionName){
		if (optionName.equals("Overwrite"))
			setOptions(APO_OVERWRITE);
		else
		if (optionName.equals("Append"))
			setOptions(APO_APPEND);
	}

	public final long getSerialNumber() {
		return _serialNumber;
	}	
	public final void setSerialNumber(long serialNumber) {
		_serialNumber = serialNumber;
	}	

	public final Date getExecTime() {
		return _execTime;
	}
	
	public final void setExecTime(Date execTime) {
		_execTime = execTime;
	}
	
	// Accepts "<Default>" or a time of day in the form "HH?MM", applied to the creation date
	public final void setExecTime(String timeText){
		if ( timeText.equals("<Default>") )
			setExecTime(theDefaultTime);
		else{
			Calendar c=Calendar.getInstance();
			c.setTime(theDate);
			// Hours come from characters 0-1 and minutes from 3-4, and the character at index 2 is
			// never read; e.g. "14:30" gives 14:30:00 on the creation day. Seconds are zeroed, but
			// milliseconds keep theDate's value. Text shorter than five characters throws
			// StringIndexOutOfBoundsException.
			c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), Integer.parseInt(timeText.substring(0, 2)), Integer.parseInt(timeText.substring(3,5)),0);
			setExecTime(c.getTime());
		}
	}
	
	public final boolean equals(ASQJobUnit ju){
		return false;
	}
}
