package cai.arcserve.common;

import java.util.Calendar;
import java.util.Date;

/**
 * Wraps one mutable Calendar in the default time zone. Every constructor clears milliseconds so
 * comparisons work to the whole second.
 */
public class CADate {

    public Calendar theCalendar = Calendar.getInstance();

    public CADate() {
        // getInstance() holds the current time including milliseconds, so they are cleared here to
        // match the other constructors.
        theCalendar.set(Calendar.MILLISECOND, 0);
    }

    public CADate(Date in) {
        theCalendar.setTime(in);
        theCalendar.set(Calendar.MILLISECOND, 0);
    }

    public CADate(long in) {
        Date tempDate = new Date(in);
        theCalendar.setTime(tempDate);
        theCalendar.set(Calendar.MILLISECOND, 0);
    }

    // Create a date with a real year/month/day and 00:00:00
    public CADate(int Year, int Month, int Day) {
        this(Year, Month, Day, 0, 0, 0);
    }

    // Create a date with a real year/month/day and real hour & minutes and 0 for seconds
    public CADate(int Year, int Month, int Day, int Hour, int Minutes) {
        this(Year, Month, Day, Hour, Minutes, 0);
    }

    // Create a date with a real year/month/day and real hour & minutes & second
    public CADate(int Year, int Month, int Day, int Hour, int Minutes, int Seconds) {
        // Month is zero-based, so CADate(2000, 0, 1) is 1 January 2000. This call leaves
        // milliseconds as they were, which is why the next line clears them.
        theCalendar.set(Year, Month, Day, Hour, Minutes, Seconds);
        theCalendar.set(Calendar.MILLISECOND, 0);
    }

    /*****************
     Accessor
     *****************/
    // The original implementation of Java's Date()::getYear() returns years since 1900
    // So, 2000 will be returned as 100
    public int getYear() {
        return (theCalendar.get(Calendar.YEAR) - 1900);
    }

    // Returns value: January = 0, ..., Dec = 11
    public int getMonth() {
        return theCalendar.get(Calendar.MONTH);
    }

    // This is different from Date()::getDay()
    // Date()::getDay returns day of week, 0 - 6 (Sun. ~ Sat.)
    // CADate()::getDay() returns the index of day of week with DAY_OF_WEEK value - 1
    public int getDay() {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Sunday gives 0 and Saturday gives
        // 6.
        return theCalendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    // Returns value: 1 - 31
    public int getDate() {
        return theCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public Date get102Date() {
        return theCalendar.getTime();
    }

    // Get the hour of day in the standard 24-hour
    public int getHours() {
        // Calendar.HOUR --> The hour of day (12-hour clock)
        // Calendar.HOUR_OF_DAY --> The hour of day (Standard 24-hour)
        return theCalendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinutes() {
        return theCalendar.get(Calendar.MINUTE);
    }

    public long getTime() {
        // Call Fun. Calendar.getTime()
        // This returns the milliseconds since 1970/1/1 as a long
        return theCalendar.getTime().getTime();
    }

    /*****************
     Mutator
     *****************/
    public void setYear(int Year) {
        theCalendar.set(Calendar.YEAR, Year);
    }

    // Value starts from zero
    public void setMonth(int Month) {
        theCalendar.set(Calendar.MONTH, Month);
    }

    public void setDate(int Date) {
        theCalendar.set(Calendar.DAY_OF_MONTH, Date);
    }

    public void setHours(int Hours) {
        theCalendar.set(Calendar.HOUR_OF_DAY, Hours);
    }

    public void setMinutes(int Minutes) {
        theCalendar.set(Calendar.MINUTE, Minutes);
    }

    public void setSeconds(int Seconds) {
        theCalendar.set(Calendar.SECOND, Seconds);
    }

    public void setMilliSeconds(int MilliSeconds) {
        // A nonzero value here stops equals(Date) from matching a Date in the same second, because
        // only the other side's milliseconds are cleared.
        theCalendar.set(Calendar.MILLISECOND, MilliSeconds);
    }

    /*****************
     Compare Functions
     *****************/
    // Tests if this date is after Another date
    // return true if "This" is later than Another
    public boolean after(CADate Another) {
        return theCalendar.after(Another.theCalendar);
    }

    // Tests if This date is after the date Another
    // return true if "This" is later than the CADate constructed using Another
    // Milliseconds of Another are cleared before comparing
    public boolean after(Date Another) {
        Calendar ConvertedDate = Calendar.getInstance();
        ConvertedDate.setTime(Another);
        ConvertedDate.set(Calendar.MILLISECOND, 0);
        return theCalendar.after(ConvertedDate);
    }

    /**
     * This overloads equals and does not override equals(Object), so collections fall back to
     * identity.
     */
    public boolean equals(Date Another) {
        Calendar ConvertedDate = Calendar.getInstance();
        ConvertedDate.setTime(Another);
        ConvertedDate.set(Calendar.MILLISECOND, 0);
        // Calendar.equals also compares calendar settings such as time zone and leniency, not just
        // the instant.
        return theCalendar.equals(ConvertedDate);
    }

    public boolean equals(CADate Another) {
        return theCalendar.equals(Another.theCalendar);
    }

    public boolean before(CADate In) {
        return theCalendar.before(In.theCalendar);
    }

    /*
        Returns the time in the format of Date.toString()
     */
    public String toString() {
        return theCalendar.getTime().toString();
    }
};
