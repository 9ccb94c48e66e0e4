/*
 * Holds a job priority as a string; new instances start at "255".
 */
package cai.arcserve.backup;

public class PriorityData
{
String thePriorityStr;

public PriorityData()
	{
	thePriorityStr = new String("255");
	}

}
