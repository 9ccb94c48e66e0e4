/*
 * Reports schedule type 3 from getType and inherits all its timing state from ASQSchedule.
 */
package cai.arcserve.backend.jobscript;

/**
 * Schedule of a job that runs once, at its execution time or now.
 */
public class ASQRegularSchedule extends ASQSchedule
{
	public int getType()	{ return 3; }
}
