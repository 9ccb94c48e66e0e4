package PridaRix.utils;

import java.util.Date;

/**
 * 
 * PridaRix extension to java util.Date with improved toString formatting and
 * comparison modes.
 */
public class WMTime extends Date {
    private final static int GT = 1;
    private final static int LT = -1;
    private final static int EQ = 0;

    // formatting constants
    public final static int UNIX = 0;
    public final static int LOCALE = 1;
    public final static int GMT = 2;
    public final static int HHMMSS = 3;
    public final static int HHMMSSAP = 4;
    public final static int HHMMAP = 5;

    public WMTime() {
	super();
	clipDate();
    }

    /**
     * WMTime represents a time without a date
     */
    public WMTime(int h, int m, int s) {
	// Feb 1 1971 (year 71, month 1) is the fixed date every WMTime is pinned to, so only the time
	// of day differs.
	super(71, 1, 1, h, m, s);
	clipDate();
    }

    public WMTime(int neth) {
	this.setFromInt(neth);
    }

    public WMTime(String date) {
	this.setFromString(date);
    }

    /**
     * Ctor takes a date, keeps its time and replaces the date part.
     */
    public WMTime(Date d) {
	super(d.getYear(), d.getMonth(), d.getDate(), d.getHours(),
	      d.getMinutes(), d.getSeconds());
	clipDate();
    }

    public Object clone() {
	return (Object)new WMTime(this);
    }

    public boolean sameTimeAs(Date d) {
	return (this.compare(d) == EQ);
    }

    public int compare(Date d) {
	long mine = this.getTime();
	// The argument is pinned to the same date, so any Date compares by time of day only.
	long his = new WMTime(d).getTime();
	int ret = EQ;

	if(mine > his) {
	    ret = GT;
	} else if(mine < his) {
	    ret = LT;
	}
	return ret;
    }

    public void incrTime(int diffTime) {
	// diffTime is in milliseconds.
	this.setTime(this.getTime()+diffTime);
    }

    /**
     * Converts current time to an integer as
     * described:  hhmmss
     */
    public int toInt() {
	int h = this.getHours();
	int m = this.getMinutes();
	int s = this.getSeconds();
	// For example, 14:30:05 gives 143005.
	return h * 10000 + m * 100 + s;
    }

    /**
     * Sets time from integer with the following format:
     * hhmmss
     */
    public void setFromInt(int hms) {
	int h = hms / 10000;
	// For 143005: h=14, m=1430-1400=30, s=5.
	int m = hms / 100 - h * 100;
	int s = hms % 100;
	this.setHours(h);
	this.setMinutes(m);
	this.setSeconds(s);
	clipDate();
    }

    /**
     * Sets time from string with the following format:
     * HH:MM:SS
     */
    public void setFromString(String date) {
	// The fixed date prefix lets Date.parse accept a bare time such as 14:30:05.
	this.setTime(this.parse("Feb 1 1971 "+date));
	clipDate();
    }

    /**
     * Returns the string representation of the time.
     * 
     * HH:MM:SS
     */
    public String toString() {
	int h = this.getHours();
	int m = this.getMinutes();
	int s = this.getSeconds();
	String sh = h > 9 ? String.valueOf(h) :  "0"+h;
	String sm = m > 9 ? String.valueOf(m) :  "0"+m;
	String ss = s > 9 ? String.valueOf(s) :  "0"+s;
	return sh+":"+sm+":"+ss;
    }

    public String toAMPMString(boolean ss) {
	int h = this.getHours();
	int m = this.getMinutes();
	int s = this.getSeconds();
	String ap = (h < 12 ? "am" : "pm");
	// Hour 0 shows as 12 am, 12 as 12 pm and 13 as 1 pm. The hour is not zero-padded.
	String sh = (h > 12 ? String.valueOf((h-12)) :  (h == 0 ? "12" : String.valueOf(h)));
	String sm = m > 9 ? String.valueOf(m) :  "0"+m;
	String ss1 = s > 9 ? String.valueOf(s) :  "0"+s;
	String time = sh+":"+sm;
	if(ss == true) {
	    time += ":"+ss1;
	}
	time += " "+ap;
	return time;
    }

    /**
     * This method returns the date as a String.
     * 
     * @param defn Any valid contant; e.g. UNIX, LOCALE, GMT
     * @return String based on defn passed in.
     */
    public String toString(int defn) {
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
	case HHMMSS:
	    ret = this.toString();
	    break;
	case HHMMSSAP:
	    ret = this.toAMPMString(true);
	    break;
	case HHMMAP:
	    ret = this.toAMPMString(false);
	    break;
	default:
	    ret = this.toString();
	}
	return ret;
    }

    protected void clipDate() {
	// Pins year, month and day to Feb 1 1971, so times taken from different days compare equal
	// when their clock time matches.
	this.setDate(1);
	this.setYear(71);
	this.setMonth(1);
    }

    /**
     * Returns a time from the current time
     * plus <b>i</b> hours
     */
    public WMTime nextHour(int i) {
	return new WMTime(this.getHours()+i, this.getMinutes(), this.getSeconds());
    }

    /**
     * Returns a time from the current time
     * plus <b>i</b> minutes
     */
    public WMTime nextMinute(int i) {
	return new WMTime(this.getHours(), this.getMinutes()+i, this.getSeconds());
    }

    /**
     * Returns a time from the current time
     * plus <b>i</b> seconds
     */
    public WMTime nextSeconds(int i) {
	return new WMTime(this.getHours(), this.getMinutes(), this.getSeconds()+i);
    }

    /**
     * @return The difference in milliseconds from
     * the current WMTime to date passed in..
     */
    public long diff(Date d) {
	WMTime mine = this;
	WMTime his = new WMTime(d);
	// Always returns the absolute difference.
	int f = mine.compare(his);
	if(f == GT) {
	    return mine.getTime()-his.getTime();
	} else if (f == LT) {
	    return his.getTime()-mine.getTime();
	} else {
	    return 0;
	}
    }
}
