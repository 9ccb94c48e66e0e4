/*
 * Holds the repeat interval as strings, plus the excluded weekdays, which getASQJob copies into
 * the job schedule; the numeric fields default to "0" and must parse as integers.
 */
package cai.arcserve.generic;

public class CustomRepeatingIntervalData
{	
	
	String theMonth = "0";
	String theDay = "0";
	String theHour = "0";
	String theMinute = "0";
	String theFullJobID = "0";
  
	boolean isExcludeSunday = false;
	boolean isExcludeMonday = false;
	boolean isExcludeTuesday = false;
	boolean isExcludeWednesday = false;
	boolean isExcludeThursday = false;
	boolean isExcludeFriday = false;
	boolean isExcludeSaturday = false;
	boolean isFull = true;
	boolean isIncremental = false;
	boolean isDifferential = false;
	boolean isRunOnce = true;
}
