package PridaRix.utils;

import java.util.Date;
import java.util.Vector;

/**
 * 
 * PridaRix extension to java util.Date with improved toString formatting and
 * comparison modes.
 */
public class WMDate extends Date implements Cloneable {
    /** english "Sunday", "Monday", etc. */
    public static Vector dayNames = new Vector();
    /** english "January", "February", etc. */
    public static Vector monthNames = new Vector();

    static {
	// make day and month names
	dayNames.addElement("Sunday");
	// The order must match getDay() (0 = Sunday) and getMonth() (0 = January), since both lists
	// are indexed directly.
	dayNames.addElement("Monday");
	dayNames.addElement("Tuesday");
	dayNames.addElement("Wednesday");
	dayNames.addElement("Thursday");
	dayNames.addElement("Friday");
	dayNames.addElement("Saturday");
	monthNames.addElement("January");
	monthNames.addElement("February");
	monthNames.addElement("March");
	monthNames.addElement("April");
	monthNames.addElement("May");
	monthNames.addElement("June");
	monthNames.addElement("July");
	monthNames.addElement("August");
	monthNames.addElement("September");
	monthNames.addElement("October");
	monthNames.addElement("November");
	monthNames.addElement("December");
    }
    
    // Internals, used in compare()
    /** greater than */
    private final static int GT = 1;
    /** less than */
    private final static int LT = -1;
    /** equal to */
    private final static int EQ = 0;

    // formatting constants
    /** unix time */
    public final static int UNIX = 0;
    /** toLocaleString() */
    public final static int LOCALE = 1;
    /** GMT */
    public final static int GMT = 2;
    /** MM/DD/YY */
    public final static int MMDDYY = 3;

    /** 
     * PridaRix extension to java.util.Date which initializes object to
     * current date and zeros time. */
    public WMDate() {
	super();
	trimTime();
    }

    /** 
     * PridaRix extension to java.util.Date which initializes object to
     * date passed in with time set to 0 (00:00:00). <b>y</b>
     * is the full year (>1900), <b>m</b> is the month (0 = January), 
     * <b>d</b> is the day of the month. The time will be set to 00:00:00 and
     * in effect truncated.
     */
    public WMDate(int y, int m, int d) {
	// Date counts years from 1900, so 2001 becomes 101; the month is 0-based.
	super(y - 1900, m, d);
	trimTime();
    }

    /**
     * Constructs a WMDate from the passed in integer
     * representation <b>ymd</b> of a date which is YYYYMMDD.
     */
    public WMDate(int ymd) {
	// super() first sets the current date and time, then the fields are replaced.
	this.setFromInt(ymd);
	trimTime();
    }

    /**
     * Constructs a WMDate from a string representation parsed by Date.parse
     */
    public WMDate(String date) {
	this.setFromString(date);
	trimTime();
    }

    /**
     * Constructs a copy of a date without the time
     */
    public WMDate(Date d) {
	// Copies only year, month and day from d, so the copy is at midnight.
	super(d.getYear(), d.getMonth(), d.getDate(), 0, 0, 0);
    }

    /**
     * Sets the time of the WMDate to 00:00:00
     */
    public void trimTime() {
	this.setHours(0);
	this.setMinutes(0);
	this.setSeconds(0);
    }

    /**
     * Clones a WMDate
     */
    public Object clone() {
	// The clone keeps only the date part.
	return (Object)new WMDate(this);
    }

    /**
     * Compares the date passed in to the WMDate
     * to see if the dates are the same.
     */
    public boolean sameDateAs(Date d) {
	return (this.compare(d) == EQ);
    }

    /**
     * Compares the date passed in to the WMDate; returns
     * GT, LT or EQ.
     */
    public int compare(Date d) {
	long mine = this.getTime();
	long his = d.getTime();
	int ret = EQ;
	// Being more than a full day apart decides at once. Within a day, a different day of the month
	// means a different date. For example, 23:00 and 01:00 the next day are 2 hours apart but give
	// LT.
	long l = 	mine - his;

	if(l > 24*60*60*1000) {
	    ret = GT;
	} else if (l < -(24*60*60*1000)) {
	    ret = LT;
	} else {
	    if(this.getDate() != d.getDate()) {
		if(mine > his) {
		    ret = GT;
		} else {
		    ret = LT;
		}
	    } else {
		ret = EQ;
	    }
	}
	return ret;
    }

    /**
     * Adds <b>days</b> to the current WMDate.
     */
    public void incrDate(int days) {
	// Date rolls the day over into later months, whatever the length of each day.
	this.setDate(this.getDate()+days);
    }

    /**
     * Returns YYYYMMDD.
     */
    public int toInt() {
	int year = this.getYear() + 1900;
	int month = this.getMonth();
	int day = this.getDate();
	// The month stays 0-based here. For example, March 7 2001 gives 20010207, and setFromInt reads
	// it back the same way.
	return year*10000+month*100+day;
    }

    /**
     * Sets the WMDate from <b>YYYYMMDD</b>.
     */
    public void setFromInt(int ymd) {
	int y = ymd / 10000;
	// For 20010207: y=2001, m=200102-200100=2, d=7.
	int m = ymd / 100 - y * 100;
	int d = ymd % 100;
	this.setDate(1);
	this.setYear(y - 1900);
	this.setMonth(m);
	this.setDate(d);
    }

    /**
     * Sets the WMDate from a string parsed by Date.parse.
     */
    public void setFromString(String date) {
	this.setTime(this.parse(date));
    }

    /**
     * This method returns the date as a String.
     * 
     * @param defn Any valid contant; e.g. UNIX, LOCALE, GMT
     * @return String based on defn passed in.
     */
    public String toString(byte defn) {
	String ret;
	switch(defn) {
	case UNIX:
	    ret = super.toString();
	    break;
	case LOCALE:
	    ret = super.toLocaleString();
	    break;
	case GMT:
	    ret = super.toGMTString();
	    break;
	case MMDDYY:
	    ret = this.toString();
	    break;
	default:
	    ret = this.toString();
	}
	return ret;
    }

    /**
     * @return The english name of the current day of the week.
     */
    public String getDayString() {
	return getDayString(false);
    }

    /**
     * @return The english name of the current day of the week.
     * @param abbreviated If true, the return string will be
     * the abbreviated form of the day ; e.g. Sunday is "Su".
     */
    public String getDayString(boolean abbreviated) {
	String ret;

	try {
	    // getDay() is 0 for Sunday, matching dayNames.
	    ret = (String)dayNames.elementAt(this.getDay());
	    if(abbreviated) {
		ret = ret.substring(0, 2);
	    }
	} catch (ArrayIndexOutOfBoundsException e) {
	    return null;
	}
	return ret;
    }

    /**
     * @return The english name of the current month.
     */
    public String getMonthString() {
	return getMonthString(false);
    }

    /**
     * @return The english name of the current month.
     * @param abbreviated If true, the return string will be
     * the abbreviated form of the month ; e.g. May is "Ma".
     */
    public String getMonthString(boolean abbreviated) {
	String ret;

	try {
	    ret = (String)monthNames.elementAt(this.getMonth());
	    if(abbreviated) {
		// Two letters are ambiguous for months: June and July both give Ju, and March and May both
		// give Ma.
		ret = ret.substring(0, 2);
	    }
	} catch (ArrayIndexOutOfBoundsException e) {
	    return null;
	}
	return ret;
    }

    /**
     * Returns next <b>day</b>(s) from current WMDate.
     */
    public WMDate nextDay(int day) {
	WMDate wmd;
	// Adds whole days to the calendar date; Date rolls the day over into later months.
	wmd = new WMDate(getYear()+1900, getMonth(), getDate()+day);
	return wmd;
    }

    /**
     * Returns next <b>week</b>(s) from current WMDate.
     */
    public WMDate nextWeek(int week) {
	WMDate wmd;
	wmd = new WMDate(getYear()+1900, getMonth(), getDate()+week*7);
	return wmd;
    }

    /**
     * Returns the next <b>month</b>(s) from current WMDate.
     */
    public WMDate nextMonth(int month) {
	WMDate wmd;
	int y = getYear();
	int m = getMonth();
	int d = getDate();

	int nm = m +month;

	if(nm > 12) {
	    nm -= 12;
	    if(++y > 9999) {
		y -=9999;
	    }
	}
	if(nm < 1) {
	    nm +=12;
	    y--;
	}
	wmd = new WMDate(y+1900, nm, d);
	return wmd;
    }

    /**
     * Returns the next <b>year</b>(s) from current WMDate.
     */
    public WMDate nextYear(int year) {
	WMDate wmd;
	int y = getYear();
	int m = getMonth();
	int d = getDate();

	int ny = y + year;
		
	if(ny > 9999) {
	    ny -= 9999;
	}
	// Date is lenient, so Feb 29 moved to a year without it rolls over to Mar 1.
	wmd = new WMDate(ny+1900, m, d);
	return wmd;
    }

    /**
     * Returns last date of month/year passed in.
     */
    public int lastDate(int month, int year)
	throws IllegalArgumentException {
	int ret;

	switch(month) {
	case 0: //Jan
	    ret=31;
	    break;
	case 1: //Feb
	    if(leapyear(year)) {
		ret=29;
	    } else {
		ret=28;
	    }
	    break;
	case 2: //Mar
	    ret=31;
	    break;
	case 3: //Apr
	    ret=30;
	    break;
	case 4: //May
	    ret=31;
	    break;
	case 5: //Jun
	    ret=30;
	    break;
	case 6: //Jul
	    ret=31;
	    break;
	case 7: //Aug
	    ret=31;
	    break;
	case 8: //Sep
	    ret=30;
	    break;
	case 9: //Oct
	    ret=31;
	    break;
	case 10: //Nov
	    ret=30;
	    break;
	case 11: // Dec
	    ret=31;
	    break;
	default:
	    // Months are 0-based; anything outside 0-11 is rejected.
	    throw new IllegalArgumentException("Month should be 0-11");
	}
	return ret;
    }

    /**
     * Returns last date of month/year for the current WMDate.
     */
    public int lastDate() {
	int month;
	int year;
	int ret=0;

	month=this.getMonth();
	year=this.getYear()+1900;

	try {
	    ret=lastDate(month, year);
	} catch(IllegalArgumentException e) {}

	return ret;
    }

    public WMDate withoutTime() {
	return new WMDate(1900+this.getYear(), this.getMonth(), this.getDate());
    }

    /**
     * Returns the number of whole days between the date passed in
     * and the WMDate.
     */
    public long diff(Date d) {
	WMDate mine = this.withoutTime();
	WMDate his = (new WMDate(d)).withoutTime();

	int f = mine.compare(his);
	if(f == GT) {
	    // Both sides are at midnight, so rounding gives whole days even across a daylight saving
	    // change. The result is never negative.
	    return Math.round((double)(mine.getTime()-his.getTime())/(24*60*60*1000));
	} else if (f == LT) {
	    return Math.round((double)(his.getTime()-mine.getTime())/(24*60*60*1000));
	} else {
	    return 0;
	}
    }

    public static boolean leapyear(int year) {
	if(((year%4) == 0 && (year%100) != 0) || (year%400) == 0) {
	    return true;
	}
	return false;
    }

    /**
     * Returns true of the Date passed in is today.
     */
    public static boolean isToday(Date d) {
	WMDate da = new WMDate(d);
	// Compares the calendar day only, against a fresh date for now.
	return (da.compare(new WMDate()) == EQ ? true : false);
    }
}
