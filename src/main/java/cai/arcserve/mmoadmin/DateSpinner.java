/*
 * A date-only AWT spin control: a text field shows a day-level date, and up/down image buttons
 * step its day, month or year. The date lives in one Calendar cut down to midnight. getText
 * renders it in a pattern chosen from the default locale's language. actionPerformed either parses
 * edited text back into that calendar or steps it, with the field under the text caret choosing
 * the unit. After each change an ACTION_PERFORMED event goes through processEvent to this
 * component's own listener list. Parsed years are clamped to 1970–2036, and year stepping stops at
 * those bounds.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.widget.ImageButton;

import cai.arcserve.mmoadmin.res.ResourceServer;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

public class DateSpinner extends Panel
        implements ActionListener 
{
    // Day/Month/Year constants
    static final int DAY = 100;
    static final int MONTH = 200;
    static final int YEAR = 300;

    /**
     * Milliseconds in one day (24*60*60*1000); MONTHTIME is 31 such days (31*86400000) and
     * YEARTIME 365 days.
     */
    static final long DAYTIME = 86400000;
    static final long MONTHTIME = 2678400000L;
    static final long YEARTIME = 31536000000L;
    
    /**
     * Loaded once when the class initializes and shared by every instance's buttons.
     */
    static final Image theUpImage = ResourceServer.server.quickImage("uparrow.gif");
    static final Image theDownImage = ResourceServer.server.quickImage("downarrow.gif");

    /**
     * The date is always held at 00:00:00.000. getCalendar returns this same object, so a caller
     * that changes it changes the spinner's date without refreshing the text.
     */
    Calendar date;
    SpinnerText text;
    ImageButton highButton;
    ImageButton lowButton;
    /**
     * Overwritten by getSpinMode from the caret position on every button press, so a value set
     * through setSpinMode lasts only while the caret is outside every field range.
     */
    int spinUnit = DAY;
    Locale lc;
    /**
     * Read once in the constructor; it selects the display pattern, the caret-to-field mapping and
     * the substring offsets used when parsing.
     */
    String lang = "";
	
    Vector actionListenerList = new Vector();

    public DateSpinner() {
	// A null calendar makes the constructor start from today.
	this((Calendar)null);
    }

    public DateSpinner(Date d) {
	this(dateToCalendar(d));
    }
    
    public static Calendar dateToCalendar(final Date d) {
	Calendar c = Calendar.getInstance();
	c.setTime(d);
	return c;
    }


    public DateSpinner(Calendar c) {
	super();

	// Locale changes after construction do not affect this spinner.
	lc = Locale.getDefault();
	lang = lc.getLanguage();	 
		
	if (c == null)
	    c = Calendar.getInstance();
	
	// chop it down to just month/date/year
	date = Calendar.getInstance();
	// Only year, month and day are copied into a fresh calendar with the time set to 0:00:00. The
	// millisecond reset on the next line is needed because getInstance keeps the current
	// milliseconds, which set(y,m,d,h,m,s) does not touch.
	date.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
		 c.get(Calendar.DATE), 0, 0, 0);
	date.set(Calendar.MILLISECOND, 0);
	
	text = new SpinnerText(getText(), 10);
	setSpinMode(DAY);
	
	GridBagLayout gridBagLayout = new GridBagLayout();
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	setLayout(gridBagLayout);
	Panel buttonFrame = new Panel();
	highButton = new ImageButton(theUpImage, 2);
	highButton.setStyle(2); 
	lowButton = new ImageButton(theDownImage, 2);
	lowButton.setStyle(2); 
	buttonFrame.setLayout(new GridLayout(2, 1));
	buttonFrame.add(highButton);
	buttonFrame.add(lowButton);
	
	highButton.addActionListener(this);
	lowButton.addActionListener(this);
	
	// init the left side component
	gridBagConstraints.gridwidth = -1; 
	gridBagConstraints.gridheight = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.anchor = GridBagConstraints.CENTER;
	// Width -1 is GridBagConstraints.RELATIVE, so the text field fills every column but the last,
	// over two rows.
	gridBagLayout.setConstraints(text, gridBagConstraints);
	add(text);
	
	// Edits confirmed in the field come back to actionPerformed, where the text is parsed into the
	// date.
	text.addActionListener(this);
	
	// terminating column holds the spin buttons
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.gridheight = 1;
	gridBagConstraints.fill = GridBagConstraints.VERTICAL;
	// weighty 1 lets the button column take extra vertical space.
	gridBagConstraints.weighty = 1;
	gridBagLayout.setConstraints(buttonFrame, gridBagConstraints);
	add(buttonFrame);

	// register we want action and mouse events
	enableEvents(AWTEvent.ACTION_EVENT_MASK |
		     AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Any exception while building the calendar is printed, and the current date and text stay as
     * they were.
     */
    public void setDate(Date date) {
	try {
	    Calendar c = Calendar.getInstance();
	    c.setTime(date);
	    setDate(c);
	}
	catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the held calendar rather than changing it, and refreshes the text without notifying
     * listeners.
     */
    public void setDate(final Calendar c) {
		
	// chop date down to just month/day/year
	date = Calendar.getInstance();
	date.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
		 c.get(Calendar.DATE), 0, 0, 0);
	date.set(Calendar.MILLISECOND, 0);

	text.setText(getText());
    }

    public Calendar getCalendar() {
	return date;
    }

    public Date getDate() {
	return date.getTime();
    }

    public SpinnerText getSpinnerText() {
	return text;
    }

    /**
     * Formats the held date per language. For example, 5 March 2024 becomes "05.03.2024" for de,
     * "05/03/2024" for it, es, fr, pl and pt, "2024/03/05" for ko and zh, and "03/05/2024"
     * otherwise. Every pattern yields 10 characters for four-digit years, which the caret ranges
     * and parse offsets rely on.
     */
    public String getText() {
	if (date == null)
	    return "01/01/1970";

	int month = 0, day = 0, year = 0;

	try {
	    month = date.get(Calendar.MONTH) + 1;
	    day = date.get(Calendar.DATE);
	    year = date.get(Calendar.YEAR);
	} catch (IllegalArgumentException e) {
	    return "01/01/1970";
	}
		
	String monthString = null;
	String dayString = null;
	String yearString = null;
		
	if (month < 10)
	    monthString = "0" + month;
	else
	    monthString = "" + month;
		
	if (day < 10)
	    dayString = "0" + day;
	else
	    dayString = "" + day;

	if( year < 10 )
	    yearString = "000" + year;
	else if( year < 100 )
	    yearString = "00" + year;
	else if( year < 1000 )
	    yearString = "0" + year;
	else
	    yearString = "" + year;


	SimpleDateFormat fmt = null;
	
	if (lang.equals("de")) {
	    fmt = new SimpleDateFormat("dd.MM.yyyy");
	}

	else if (lang.equals("it") || lang.equals("es") || lang.equals("fr") || lang.equals("pl") || lang.equals("pt")) {
	    fmt = new SimpleDateFormat("dd/MM/yyyy");	  
	}
			
	else if (lang.equals("ko") || lang.equals("zh")) {
	    fmt = new SimpleDateFormat("yyyy/MM/dd");
	}
	
	else {
	    fmt = new SimpleDateFormat("MM/dd/yyyy");
	}

	return fmt.format(date.getTime());
    }

	/**
	 * Changes only the visible text; the held date follows only when the field raises an action
	 * event.
	 */
	public void setText(String text) {
		this.text.setText(text);
	}
    
    public void setSpinMode(int mode) {
	spinUnit = mode;
    }

    /**
     * Maps the caret to the field it sits in within the 10-character text. For "03/05/2024", caret
     * 0–2 gives MONTH, 3–5 DAY and 6 or more YEAR. For ko/zh "2024/03/05", 0–4 gives YEAR, 5–7
     * MONTH and 8 or more DAY. For the day-first languages, 0–2 gives DAY, 3–5 MONTH and 6 or more
     * YEAR. A negative caret keeps the previous unit.
     */
    public int getSpinMode() {
	if (!lang.equals("de") && !lang.equals("it") && !lang.equals("es") && !lang.equals("fr") && !lang.equals("pl") && !lang.equals("pt")) {	
		
		if (!lang.equals("ko") && !lang.equals("zh")) {
		
		
	    if (text.getCaretPosition() >= 0 && text.getCaretPosition() <= 2) {
			setSpinMode(MONTH);
	    }

	    if (text.getCaretPosition() >= 3 && text.getCaretPosition() <= 5)
			setSpinMode(DAY);

	    if (text.getCaretPosition() >= 6) {
			setSpinMode(YEAR);
		}

		}
		else {
			
			    if (text.getCaretPosition() >= 0 && text.getCaretPosition() <= 4) {
					setSpinMode(YEAR);
			    }

			    if (text.getCaretPosition() >= 5 && text.getCaretPosition() <= 7)
					setSpinMode(MONTH);

			    if (text.getCaretPosition() >= 8) {
					setSpinMode(DAY);
				}

		}

	}	
	else {
		
		if (text.getCaretPosition() >= 0 && text.getCaretPosition() <= 2) {
			setSpinMode(DAY);
	    }

	    if (text.getCaretPosition() >= 3 && text.getCaretPosition() <= 5)
			setSpinMode(MONTH);

	    if (text.getCaretPosition() >= 6) {
			setSpinMode(YEAR);
		}
	
	}
	
	return spinUnit;
    }

    

    public synchronized void addActionListener(ActionListener l) {
	actionListenerList.addElement(l);
    }
    
    public synchronized void removeActionListener(ActionListener l) {
	try {
	    actionListenerList.removeElement(l);
	} catch (Exception e) {}
    }

    /**
     * Action events go only to this component's own listeners; all other events take the Panel's
     * normal path.
     */
    public void processEvent(AWTEvent e) {
	if (e instanceof ActionEvent) 
	    processActionEvent((ActionEvent) e);
	else
	    super.processEvent(e);
    }
    
    /**
     * Listeners run in registration order on the calling thread, which for button and text events
     * is the AWT event thread.
     */
    protected void processActionEvent(ActionEvent e) {
	Enumeration listenerList = actionListenerList.elements();
	while(listenerList.hasMoreElements())
	    ((ActionListener)listenerList.nextElement()).actionPerformed(e);
    }
    
    /**
     * Delivered because the constructor enabled mouse events; a press anywhere on the panel moves
     * focus to the text field.
     */
    protected void processMouseEvent(MouseEvent e) {
	if (e.getID() == MouseEvent.MOUSE_PRESSED)
	    text.requestFocus();
	super.processMouseEvent(e);
    }

    public void actionPerformed(ActionEvent e) {
	Object source = e.getSource();
	
	// the date is taken over from the text field once it has been edited
	if (source == text) {
	    // Fields are cut out at fixed offsets of the 10-character form written by getText; a date
	    // typed without leading zeros is first padded back to that form.
	    String dateText = text.getText();

	    if ((dateText == null) || dateText.equals(""))
		return;

	    // Splits on every character that is neither a digit nor a space, so "3/5/2024" gives
	    // ["3","5","2024"].
	    String[] fields = dateText.split("[^0-9 ]");
	    if (dateText.length() < 10 && fields.length == 3) {
		int w = (lang.equals("ko") || lang.equals("zh")) ? 4 : 2;
		// For the default languages w is 2, so the pattern is "%2s/%2s/%4s": " 3/ 5/2024" becomes
		// "03/05/2024". For ko/zh w is 4, so "2024/3/5" becomes "2024/ 3/ 5" and then
		// "2024/03/05".
		dateText = String.format("%" + w + "s/%2s/%" + (6 - w) + "s", fields[0], fields[1], fields[2]).replace(' ', '0');
	    }

	    String dateTextMonth = null;
	    
	    if (!lang.equals("de") && !lang.equals("it") && !lang.equals("es") && !lang.equals("fr") && !lang.equals("pl") && !lang.equals("pt")) {
		
		if (!lang.equals("ko") && !lang.equals("zh")) {
			dateTextMonth = (dateText.substring(0,2)).trim();
		}
		
		else {
			dateTextMonth = (dateText.substring(5,7)).trim();
		}

	    }
	    
	    else {
		
		dateTextMonth = (dateText.substring(3,5)).trim();
		
	    }
	    
	    // A blank month field counts as January.
	    if (dateTextMonth.length() == 0)
		dateTextMonth = "1";
	    
	    int tmonth=0;
	    try {
		tmonth = Integer.parseInt(dateTextMonth);
	    }   catch (NumberFormatException nfe)   {
		tmonth = Calendar.getInstance().get(Calendar.MONTH);
	    }
	    
	    // Clamps the parsed month into 1..12, so "13" becomes 12 and "00" becomes 1.
	    if (tmonth > 12)
		tmonth = 12;

	    if (tmonth == 0)
		tmonth = 1;
	    
	    String dateTextDay = null;
	    
	    if (!lang.equals("de") && !lang.equals("it") && !lang.equals("es") && !lang.equals("fr") && !lang.equals("pl") && !lang.equals("pt")) {
		
		if (!lang.equals("ko") && !lang.equals("zh")) {
			dateTextDay = (dateText.substring(3,5)).trim();
		}
		
		else {
			dateTextDay = (dateText.substring(8,10)).trim();
		}

	    }
	    
	    else {
		
		dateTextDay = (dateText.substring(0,2)).trim();
		
	    }
	    
	    if (dateTextDay.length() == 0)
		dateTextDay = "1";
	    
	    int tday=0;
	    try {
		tday = Integer.parseInt(dateTextDay);
	    }   catch (NumberFormatException nfe)   {
		tday = Calendar.getInstance().get(Calendar.DATE);
	    }
	    
	    // The day is clamped only to 1..31. A day past the month's end is left to the lenient
	    // Calendar to roll into the next month.
	    if (tday > 31)
		tday = 31;
	    
	    if (tday == 0)
		tday = 1;
	    
	    String dateTextYear = null;

	    if (!lang.equals("ko") && !lang.equals("zh")) {
		dateTextYear = (dateText.substring(6,10)).trim(); 
	    }
	    
	    else {
		dateTextYear = (dateText.substring(0,4)).trim();
	    }

	    
	    // A blank year becomes 1900, which the clamp below then raises to 1970.
	    if (dateTextYear.length() == 0)
		dateTextYear = "1900";
	    
	    int tyear=0;
	    try	{
		tyear = Integer.parseInt(dateTextYear);
	    }   catch (NumberFormatException nfe)   {
		tyear = Calendar.getInstance().get(Calendar.YEAR);
	    }

	    if (date == null) {
		date = Calendar.getInstance();
		date.set(1970, 0, 1, 0, 0, 0);		
	    }

	    date.set(Calendar.MONTH, tmonth - 1);
	    date.set(Calendar.DATE, tday);

	    // For example, 2050 is stored as 2036 and 1900 as 1970.
	    if (tyear > 2036)
		tyear = 2036;
	    else if (tyear < 1970)
		tyear = 1970;

	    date.set(Calendar.YEAR, tyear);

	    // Listeners are notified, but the field keeps the text as typed rather than the
	    // reformatted date.
	    processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));

	} else if (source == lowButton) {
	    if (date == null) return;
	    
	    // The unit is re-read from the caret on every press.
	    switch (getSpinMode()) {
	     case DAY:
		 try {
		     // Steps back exactly 24 hours of milliseconds; an IllegalArgumentException leaves the
		     // date unchanged.
		     long time = date.getTime().getTime()-DAYTIME;
		     date.setTime(new Date(time));
		 } catch (IllegalArgumentException ex) {
		     break;
		 }
		 
		 break;

	     case MONTH: {
		 
		 int day = date.get(Calendar.DATE);
		 Calendar c;
		 try {
		     long time;
		     // Picks a jump that lands in the previous month, then copies only its month and year.
		     // The day of month stays the same. For example, 10 March minus 16 days is 22
		     // February, and 20 March minus 31 days is 17 February; both give February with day 10
		     // or 20.
		     if (date.get(Calendar.DATE) < 15)
			 time = date.getTime().getTime()-16*DAYTIME;
		     else
			 time = date.getTime().getTime()-MONTHTIME;
		     c = Calendar.getInstance();
		     c.setTime(new Date(time));
		 } catch (IllegalArgumentException ex) {
		     break;
		 }
		     
		 int month = c.get(Calendar.MONTH);
		 int year = c.get(Calendar.YEAR);
		 date.set(Calendar.MONTH, month);
		 date.set(Calendar.YEAR, year);
		     
		 // The kept day may not exist in the target month. In February, 29 or more becomes 29 in
		 // years divisible by 4 and 28 otherwise.
		 if (month == 1) {
		     if (day >= 29) {
			 if (year % 4 == 0)
			     date.set(Calendar.DATE, 29);
			 else
			     date.set(Calendar.DATE, 28);
		     }
		 } else {
		     // To see whether the target month has 31 days, c is set to the 30th and one day is
		     // added. For example, 30 April plus one day is 1 May, so the date becomes 30.
		     if (day >= 31) {
			 c.set(Calendar.DATE, 30);
			 long time = c.getTime().getTime()+DAYTIME;
			 c.setTime(new Date(time));
			 if (c.get(Calendar.DATE) == 31)
			     date.set(Calendar.DATE, 31);
			 else
			     date.set(Calendar.DATE, 30);
		     }
		 }
		 break;
	     }

	     case YEAR:
		 int year = date.get(Calendar.YEAR);
		 int month = date.get(Calendar.MONTH);
		 int day = date.get(Calendar.DATE);
		 
		 // At 1970 the date is not changed, but listeners are still notified. The method returns
		 // before the text refresh and keepSpinning.
		 if (year <= 1970) {
		     processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
		     return;
		 }
		 
		 if (year > 1970)
		     date.set(Calendar.YEAR, year-1);
		 
		 // Moving 29 February into a year not divisible by 4 gives 28 February.
		 if ((year-1) % 4 != 0) { // non-leap year
		     if (month == 1) { // february
			 if (day >= 29) {
			     date.set(Calendar.DATE, 28);
			 }
		     }
		 }
		 break;
	    }

	    text.setText(getText());
	    lowButton.keepSpinning();

	    processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
					 null));
	} else if (source == highButton) {
	    if (date == null) return;

	    switch (getSpinMode()) {
	     case DAY:
		 try {
		     long time = date.getTime().getTime()+DAYTIME;
		     date.setTime(new Date(time));
		 } catch (IllegalArgumentException ex) {
		     break;
		 }
		 
		 break;

	     case MONTH: {
		 
		 int day = date.get(Calendar.DATE);
		 Calendar c;
		 try {
		     long time;
		     // Picks a jump that lands in the next month. For example, 20 January plus 16 days is
		     // 5 February, and 10 January plus 31 days is 10 February. From 31 January, 16 days
		     // reach 16 February, and the kept day 31 is then cut to 28 or 29 below.
		     if (date.get(Calendar.DATE) > 16)
			 time = date.getTime().getTime()+16*DAYTIME;
		     else
			 time = date.getTime().getTime()+MONTHTIME;
		     c = Calendar.getInstance();
		     c.setTime(new Date(time));
		 } catch (IllegalArgumentException ex) {
		     break;
		 }
		     
		 int month = c.get(Calendar.MONTH);
		 int year = c.get(Calendar.YEAR);
		 date.set(Calendar.MONTH, month);
		 date.set(Calendar.YEAR, year);
		     
		 if (month == 1) { // february
		     if (day >= 29) {
			 if (year % 4 == 0)
			     date.set(Calendar.DATE, 29);
			 else
			     date.set(Calendar.DATE, 28);
		     }
		 } else {
		     if (day >= 31) {
			 c.set(Calendar.DATE, 30);
			 long time = c.getTime().getTime()+DAYTIME;
			 c.setTime(new Date(time));
			 if (c.get(Calendar.DATE) == 31)
			     date.set(Calendar.DATE, 31);
			 else
			     date.set(Calendar.DATE, 30);
		     }
		 }
		 
		 break;
	     }

	     case YEAR:
		 int year = date.get(Calendar.YEAR);
		 // At 2036 or later the year is not raised; listeners are still notified and the text is
		 // left as is.
		 if (year >= 2036) {
		     processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
		     return;
		 }
		 
		 int month = date.get(Calendar.MONTH);
		 int day = date.get(Calendar.DATE);
		 date.set(Calendar.YEAR, year+1);
		 if ((year+1) % 4 != 0) { // non-leap year
		     if (month == 1) { // february
			 if (day >= 29)
			     date.set(Calendar.DATE, 28);
		     }
		 }
		 
		 break;
	    }
	    
	    this.text.setText(getText());
	    highButton.keepSpinning();
	    processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
					 null));
	}
    }

    /**
     * Only the three child widgets change state; the panel's own enabled flag is untouched because
     * super.setEnabled is not called.
     */
    public void setEnabled(final boolean enable) {
	if (enable) {
	    highButton.setEnabled(true);
	    lowButton.setEnabled(true);
	    text.setEnabled(true);
	} else {
	    highButton.setEnabled(false);
	    lowButton.setEnabled(false);
	    text.setEnabled(false);
	}
    }
}
