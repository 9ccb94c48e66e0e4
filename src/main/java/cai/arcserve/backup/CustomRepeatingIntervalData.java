/*
 * Holds the repeating interval settings of a custom backup job as plain fields with defaults:
 * interval parts and counts as strings, weekday exclusions and job type choices as flags, with
 * full backup on by default.
 */
package cai.arcserve.backup;

import cai.arcserve.common.CADate;

public class CustomRepeatingIntervalData {
    // Full interval
    String theMonth = "0";
    String theDay = "0";
    String theHour = "0";
    String theMinute = "0";

    // Repeat Options
    String theFullJobID = "0";
    String theRetryTimes = "2";
    // Defaults: 2 retry times, 5 minutes.
    String retryAfterJobFinishesMinutes = "5";

    // Jobs Runs At
    boolean isAt = false;

    // Time of the Makeup Job
    boolean isAfter = false;
    boolean isMakeup = false;
    CADate theMakeupTime = new CADate(97, 10, 10, 20, 0);

    //Exclude Days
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

    /**
     * Holds no resources, so there is nothing to release.
     */
    public void destroy() {
    }
}
