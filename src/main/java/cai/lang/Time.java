package cai.lang;

import java.util.Calendar;
import java.util.Date;

/**
 *  The Time class extends Java's Date class with a Calendar
 *  view of the same instant.
 */
public class Time extends Date {

  //for creating a new one
  public Time() {
    super();
  }

  //for creating a new one with given value
  public Time(long t) {
    super(t);
  }

  // created for convenience
  public Time(Date d) {
    // Passing a null Date throws NullPointerException here.
    this(d.getTime());
  }

  //created for convenience
  public Time(Calendar cal) {
    this(cal.getTime());
  }

  // reuses one Calendar instance, set to this time on each call
  public Calendar toCalendar()
    {
      // Every call returns the same Calendar reset to this time, so a Calendar an earlier caller
      // kept changes too.
      if (cal == null)
	cal = Calendar.getInstance();
      cal.setTime(this);
      return cal;
    }

  Calendar cal;
}
