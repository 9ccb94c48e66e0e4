/*
 * Holds one run-once flag for a schedule, true by default.
 */
package cai.arcserve.generic;

public class ScheduleData
{
    public void setRunOnce(boolean flag)
    {
        runOnce = flag;
    }

    public boolean getRunOnce()
    {
        return runOnce;
    }

    boolean runOnce = true;
}
