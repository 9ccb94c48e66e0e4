/*
 * Keeps one date, at midnight, in a Calendar and shows it in a SpinnerText field beside a pair of
 * up and down ImageButtons. Each button press first picks the year, month or day from the caret
 * position in the text. It then steps that unit, rewrites the field through getText and fires an
 * ActionEvent to this panel's own listeners. An action from the text field instead reads month,
 * day and year from fixed character positions, which depend on the default locale's language. It
 * clamps those values, stores them and fires the same event. Losing focus passes the date through
 * setDate, so the field again shows the stored value.
 */
package cai.arcserve.common;

import PridaRix.vcomp.widget.ImageButton;

import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
   Provides a panel with a text field that allows 
   the user to increment or decrement a date using the up/down 
   arrow buttons. Date can be retrieved as a string or as a calendar 
   date object.
*/
public class DateSpinner extends Panel implements ActionListener 
{
	// Unit types.
	static final int DAY       = 100;
	static final int MONTH     = 200;
	static final int YEAR      = 300;
	
	// Some commonly used constants.
	static final long DAYTIME   = 86400000;
	/**
	 * This is 32 days (2764800000 / 86400000). The month step moves by this amount or by half of
	 * it, reads the month where it lands, and then repairs the day of month.
	 */
	static final long MONTHTIME = 2764800000L;
	/**
	 * This is 365 days' worth of milliseconds (365 * 86400000).
	 */
	static final long YEARTIME  = 31536000000L;

	// Arrow images for the spin buttons.
	static final Image theUpImage   = MediaServer.server.quickImage("uparrow.gif");
	/**
	 * Both images are static, so every DateSpinner shares them.
	 */
	static final Image theDownImage = MediaServer.server.quickImage("downarrow.gif");
	
	/**
	 * The constructor and setDate zero the hour, minute, second and millisecond, so getDate yields
	 * midnight. The day step keeps it there by correcting for zone-offset changes.
	 */
	Calendar    date;
	SpinnerText text;
	ImageButton highButton;
	ImageButton lowButton;
	
	/**
	 * getSpinMode recomputes this from the caret on each button press whenever the caret is zero
	 * or more. A value given to setSpinMode therefore lasts only until the next press.
	 */
	int spinUnit = DAY;
	
	Locale lc;
	/**
	 * The default locale's language, read once in the constructor. It picks the text layout used
	 * by getText, getSpinMode and actionPerformed.
	 */
	String lang = "";
	
	/** Converts a Date (java.util.Date) to a Calendar (java.util.Calendar). */
	public static Calendar dateToCalendar(Date d) {
		// The Calendar uses the default zone and keeps the full time of d, hours included.
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c;
	}
	
	/**
	 * Passing null makes the main constructor start from the current date.
	 */
	public DateSpinner() { this((Calendar)null); }
	public DateSpinner(Date d) { this(dateToCalendar(d)); }
	public DateSpinner(Calendar c) {
		
		// lc and lang must be set before the text field is built, because getText chooses its
		// pattern from lang.
		lc = Locale.getDefault();
		lang = lc.getLanguage();
		
		if (c == null)
			c = Calendar.getInstance();
		
		// Only year, month and day are copied from c into a fresh Calendar, so the caller's
		// Calendar is never held and the time of day is dropped.
		date = Calendar.getInstance();
		date.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH),0,0,0);
		date.set(Calendar.MILLISECOND,0);

		text = new SpinnerText(getText(),10);
		setSpinMode(DateSpinner.DAY);

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);
		
		Panel buttonPane = new Panel();
		
		highButton = new ImageButton(theUpImage,2);
		highButton.setStyle(2);
		
		lowButton = new ImageButton(theDownImage,2);
		lowButton.setStyle(2);
		
		buttonPane.setLayout(new GridLayout(2,1));
		buttonPane.add(highButton);
		buttonPane.add(lowButton);

		highButton.addActionListener(this);
		lowButton.addActionListener(this);
		
		// The text field spans two rows and all columns but the last. The same constraints object
		// is then reused, so the button pane inherits the CENTER anchor.
		gbc.gridwidth  = GridBagConstraints.RELATIVE;
		gbc.gridheight = 2;
		gbc.fill       = GridBagConstraints.BOTH;
		gbc.anchor     = GridBagConstraints.CENTER;
		
		gbl.setConstraints(text,gbc);
		add(text);
		
		text.addActionListener(this);
		
		// The button pane takes the last column and stretches vertically, with weighty 1.0 giving
		// it any spare height.
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill       = GridBagConstraints.VERTICAL;
		gbc.weighty    = 1.0;
		
		gbl.setConstraints(buttonPane,gbc);
		add(buttonPane);
		
		// Mouse events are enabled so that processMouseEvent receives presses on the panel itself.
		this.enableEvents(AWTEvent.ACTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
		
		text.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e)
			{
				// Rewriting the field from the stored date throws away typed text that was never
				// confirmed by an action from the field.
				setDate(getDate());
			}
		});
	}
	
	/**
		Sets the date.
	 	@param d The new date.
	 */
	public void setDate(java.util.Date d)
	{
		// Any exception while converting d is printed, and the stored date is left as it was.
		try 
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			setDate(cal);
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}
	
	/**
		Sets the date.
		@param c The calendar representing the new date.
	*/
	public void setDate(java.util.Calendar c) { 
		// A new Calendar replaces the old one instead of changing it. A Calendar taken earlier
		// from getCalendar therefore stops following this spinner.
		date = Calendar.getInstance();
		date.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH),0,0,0);
		date.set(Calendar.MILLISECOND,0);
		
		text.setText(getText());
	}
	
	/**
		Returns a Calendar object representing the date.
	 	@return The date as a Calendar object.
	*/
	public java.util.Calendar getCalendar() { return date; }

	/**
		Returns a Date object representing the date.
	 	@return The date as a Date object.
	*/
	public java.util.Date getDate() { return date.getTime(); }

	/**
		Returns the SpinnerText component used to display the 
		text and values for the DateSpinner.
		@return The SpinnerText object.
	*/
	public SpinnerText getSpinnerText() { return text; }
	
	/**
		Returns the date in a String.
		@return The date as a String.
	*/
	public String getText() 
	{ 
		// The constructor always sets date, so this fallback only matters if date has become null.
		if (date == null)
			return "01/01/1970"; 
		
		String theDay;
		String theMonth;
		String theYear;
		
		int nmonth;
		int nday;
		int nyear;
		
		SimpleDateFormat dateform;
		
		try 
		{
			nmonth = date.get(Calendar.MONTH)+1;
			nday   = date.get(Calendar.DAY_OF_MONTH);
			nyear  = date.get(Calendar.YEAR);
			
			
			if (nmonth < 10)
			{
				theMonth = "0";
				theMonth += nmonth;
			}
			else
			{
				theMonth = "";
				theMonth += nmonth;                       
			}
			
			if (nday < 10)
			{
				theDay = "0";
				theDay += nday;
			}
			else
			{
				theDay = "";
				theDay += nday;
			}
			
			if (nyear < 10)
			{
				theYear = "000";
				theYear += nyear;
			}	
			else if (nyear < 100)
			{
				theYear = "00";
				theYear += nyear;
			}
			else if (nyear < 1000)
			{
				theYear = "0";
				theYear += nyear;
			}	
			else
			{
				theYear = "";
				theYear += nyear;
			}			
		} 
		catch (IllegalArgumentException e) 
		{
			Debug.out(888,"DateSpinner::action() -> Time out of range:1970-2036");
			return "01/01/1970";
		}
		// Day-first with dots for de; day-first with slashes for it, es, fr, pl and pt; year-first
		// for ko and zh; month-first otherwise. A four-digit year always gives ten characters, for
		// example 7 March 2024 shows as 07.03.2024 in German and as 03/07/2024 by default.
		// actionPerformed and getSpinMode depend on these positions.
		if (lang.equals("de"))
			dateform = new SimpleDateFormat("dd.MM.yyyy");
		else if ((lang.equals("it")) || (lang.equals("es")) || (lang.equals("fr"))|| (lang.equals("pl"))|| (lang.equals("pt")))
			dateform = new SimpleDateFormat("dd/MM/yyyy");
		else if ((lang.equals("ko")) || (lang.equals("zh")))
			dateform = new SimpleDateFormat("yyyy/MM/dd");
		else
			dateform = new SimpleDateFormat("MM/dd/yyyy");
		return dateform.format(date.getTime());
	}

	/**
		Sets the date text from the specified String.
		@param txt The date to enter.
	*/
	public void setText(String txt) { text.setText(txt); }
	
	/**
		Sets the unit to be spun by the arrow buttons.
	 	@param mode One of MONTH, DAY or YEAR.
	 */
	public void setSpinMode(int mode) { spinUnit = mode; }
	
	/**
		Returns the unit to be spun by the arrow buttons, chosen
		from the caret position in the text.
		@return One of MONTH, DAY or YEAR.
	*/
	public int getSpinMode() 
	{
		// The caret ranges follow the day-first layout: 0 to 2 is the day, 3 to 5 the month, and 6
		// onward the year. For example, caret 4 in 07/03/2024 selects MONTH.
		if ((lang.equals("de")) ||(lang.equals("it")) || (lang.equals("es")) || (lang.equals("fr")) || (lang.equals("pl")) || (lang.equals("pt")))
		{
			if (text.getCaretPosition() >= 0 && text.getCaretPosition() <= 2)
				setSpinMode(DAY);
			if (text.getCaretPosition() >= 3 && text.getCaretPosition() <= 5)
				setSpinMode(MONTH);
			if (text.getCaretPosition() >= 6)
				setSpinMode(YEAR);
		}
		else if ((lang.equals("ko")) || (lang.equals("zh")))
		{
			// For yyyy/MM/dd, 0 to 4 is the year, 5 to 7 the month, and 8 onward the day.
			if (text.getCaretPosition() >= 0 && text.getCaretPosition() <= 4)
				setSpinMode(YEAR);
			if (text.getCaretPosition() >= 5 && text.getCaretPosition() <= 7)
				setSpinMode(MONTH);
			if (text.getCaretPosition() >= 8)
				setSpinMode(DAY);
		}	
		else
		{
			if (text.getCaretPosition() >= 0 && text.getCaretPosition() <= 2)
				setSpinMode(MONTH);
			if (text.getCaretPosition() >= 3 && text.getCaretPosition() <= 5)
   			setSpinMode(DAY);
			if (text.getCaretPosition() >= 6)
				setSpinMode(YEAR);
		}
		// If the caret is negative, no branch matches and the previous spinUnit is returned.
		return spinUnit;
	}
	
	/**
	 * Listeners are told each time the buttons or the text field change the date.
	 */
	Vector actionListenerList = new Vector(); 
	
	// Action Listener support
	public synchronized void addActionListener(ActionListener listener) { 
		actionListenerList.addElement(listener); 
	}
	public synchronized void removeActionListener(ActionListener listener) { 
		// Removing a listener that is not in the list does nothing, and any exception is
		// swallowed.
		try { actionListenerList.removeElement(listener); } 
		catch (Exception ex) { }
	}
	
	/**
	 * ActionEvents that actionPerformed builds are passed straight here and go to the listeners.
	 * All other events go to Panel.
	 */
	public void processEvent(AWTEvent event) {
		if (event instanceof ActionEvent) 
			processActionEvent((ActionEvent)event);
		else
			super.processEvent(event);
	}
	
	/**
	 * Listeners run on the calling thread, in the order they were added.
	 */
	protected void processActionEvent(ActionEvent event) { 
		Enumeration e = actionListenerList.elements();
		while (e.hasMoreElements()) 
			((ActionListener)e.nextElement()).actionPerformed(event); 
	}
	
	/**
	 * A press on the panel's own area moves the keyboard focus into the text field.
	 */
	protected void processMouseEvent(MouseEvent e)
	{
		if (e.getID()==MouseEvent.MOUSE_PRESSED)
		{
			text.requestFocus();
		}
		super.processMouseEvent(e);
	}
	
	/** ActionListener method. */
	public void actionPerformed(ActionEvent evt) 
	{
		Object source = evt.getSource();
		
		if (source == text)
		{
			String enteredText = text.getText();
			
			// Text shorter than ten characters is ignored, and the date does not change.
			if (enteredText == null || enteredText.equals("") || enteredText.length() < 10)
				return;
			
			String stmp;
			
			// German, Italian, Spanish, French, Polish and Portuguese
			if ((lang.equals("de")) || lang.equals("it") || (lang.equals("es")) || (lang.equals("fr")) || (lang.equals("pl")) || (lang.equals("pt")))
				stmp = enteredText.substring(3,5).trim();
			// Korean and Chinese
			else if ((lang.equals("ko")) || (lang.equals("zh")))
				stmp = enteredText.substring(5,7).trim();
			else
				stmp = enteredText.substring(0,2).trim();
			
			// An empty month part becomes 1. A part that is not a number falls back to
			// Calendar.MONTH of the current time.
			if (stmp.length() == 0)
				stmp = "1";
			
			int nmonth;
			
			try
			{
				nmonth = Integer.parseInt(stmp);
			}
			catch (NumberFormatException ex)
			{
				nmonth = (Calendar.getInstance()).get(Calendar.MONTH);
			}
			
			// Months above 12 become 12 and 0 becomes 1. Negative values get through and are
			// caught by the mismatch check below.
			if (nmonth > 12 )
				nmonth = 12;
			if (nmonth == 0)
				nmonth = 1;
			
			Debug.out(888,"DateSpinner::action() -> nmonth = "+nmonth);
			
			// German, Italian, Spanish, French, Polish and Portuguese
			if ((lang.equals("de")) || (lang.equals("it")) || (lang.equals("es")) || (lang.equals("fr")) || (lang.equals("pl"))|| (lang.equals("pt")))
				stmp = enteredText.substring(0,2).trim();
			// Korean and Chinese
			else if ((lang.equals("ko")) || (lang.equals("zh")))
				stmp = enteredText.substring(8,10).trim();
			else
				stmp = enteredText.substring(3,5).trim();
			
			if (stmp.length() == 0)
				stmp = "1";
			
			int nday;
			try
			{
				nday = Integer.parseInt(stmp);
			}
			catch (NumberFormatException ex)
			{
				nday = (Calendar.getInstance()).get(Calendar.DAY_OF_MONTH);
			}
			
			// Days above 31 become 31 and 0 becomes 1. Invalid days such as 31 April are left for
			// the Calendar to roll over.
			if(nday > 31 )
				nday = 31;
			if(nday == 0)
				nday = 1;
			Debug.out(888,"DateSpinner::action() -> nday="+nday);		
			
			// Korean and Chinese
			if ((lang.equals("ko")) || (lang.equals("zh")))
				stmp = enteredText.substring(0,4).trim();
			else
				stmp = enteredText.substring(6,10).trim();
			
			// An empty year becomes 1900, which the clamp below raises to 1970.
			if(stmp.length() == 0)
				stmp = "1900";
			int nyear;
			try
			{	
				nyear = Integer.parseInt(stmp);
			}
			catch(NumberFormatException ex)
			{
				nyear = (Calendar.getInstance()).get(Calendar.YEAR);
			}
			Debug.out(888,"DateSpinner::action() -> nyear="+nyear);
			
                        if (date == null) {
                                date = Calendar.getInstance();
                                date.set(1970,Calendar.JANUARY,1,0,0,0);
                        }

			// The month and day are set before the year, and the lenient Calendar normalises only
			// when a field is read. For example, 02/29/2023 sets February, 29 and then 2023, which
			// becomes 1 March 2023.
			date.set(Calendar.MONTH,nmonth-1);
			date.set(Calendar.DAY_OF_MONTH,nday);
			// Years are held between 1970 and 2036. The check below compares against the clamped
			// year, so typing 2040 is quietly stored as 2036.
			if(nyear > 2036) 
				nyear = 2036;
			else if(nyear < 1970) 
				nyear = 1970;
			date.set(Calendar.YEAR,nyear);
			
			// Reading the fields back forces normalisation, and any field that moved shows the
			// message box. The adjusted date is kept, while the field shows the typed text until
			// focus is lost.
			if(date.get(Calendar.YEAR) != nyear ||
			   date.get(Calendar.MONTH) != nmonth-1 ||
				 date.get(Calendar.DAY_OF_MONTH) != nday)
			{
				new MsgBox(this,CommonString.getString("Invalid.Date"),1,
									 CommonString.getString("Date.Adjusted"),
									 null).setVisible(true);
			}
			
			// Listeners are notified even when the date was adjusted.
			processEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST,null));
			
			return;
		}
		
		if (source == lowButton) 
		{
			if (date == null)
				return;
			
			switch (getSpinMode()) 
			{
      case YEAR: 
							{
								int nyear = date.get(Calendar.YEAR);
								int nmonth = date.get(Calendar.MONTH);
								int nday = date.get(Calendar.DAY_OF_MONTH);
								// At 1970 nothing changes, but listeners are still notified.
								if(nyear <= 1970)
								{
									processEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST,null));
									return;
								}
								if(nyear > 1970)
									date.set(Calendar.YEAR,nyear - 1);
								// The day is lowered before the Calendar recomputes. So 29
								// February 2024 stepped back one year becomes 28 February 2023,
								// not 1 March.
								if((nyear -1)%4!= 0 && nmonth == 1 && nday >= 29)
									date.set(Calendar.DAY_OF_MONTH,28);
							}
							break;
							
      case DAY:
							try 
							{
								Date before = new Date(date.getTime().getTime());
								
								long time = date.getTime().getTime() - DAYTIME;
								
								Date in    = new Date(time);
								
								// getTimezoneOffset is in minutes west of UTC. When a
								// daylight-saving change lies inside the step, one hour is added
								// or removed to land on midnight. For example, in a zone at UTC+2
								// in summer and UTC+1 in winter, midnight 1 April less 24 hours is
								// 23:00 on 30 March. The extra hour makes it midnight 31 March.
								if (before.getTimezoneOffset() < in.getTimezoneOffset())
									time += (60 * 60 * 1000);
								
								if (before.getTimezoneOffset() > in.getTimezoneOffset())
									time -= (60 * 60 * 1000);
								
								date.setTime(new Date(time));
							} 
							catch (IllegalArgumentException e) 
							{
								Debug.out(888,"DateSpinner::action() -> Time out of range:1970-2036");
							}
							break;
							
      case MONTH:
							try 
							{
								long time;
								
								// Below day 15 the step goes back 16 days, otherwise 32 days. The
								// month and year are taken from where it lands: 10 March less 16
								// days is 22 February, and 20 March less 32 days is 17 February.
								if (date.get(Calendar.DAY_OF_MONTH) < 15)
									time = date.getTime().getTime() - MONTHTIME / 2;			
								else
									time = date.getTime().getTime() - MONTHTIME;			
								Calendar c = Calendar.getInstance();
								c.setTime(new Date(time));
								int newMonth = c.get(Calendar.MONTH);
								int year = c.get(Calendar.YEAR);
								int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
								// Only the month and year are copied, so the old day of month
								// stays and is clamped next.
								date.set(Calendar.MONTH,newMonth);
								date.set(Calendar.YEAR,year);
								// Clamp the day of month to the length of the new month.
								if (newMonth != Calendar.FEBRUARY) 
								{	
									// Day 31 is tested by adding one day to day 30 of the landed
									// month. If the result is still day 31, the month has 31 days;
									// otherwise the day becomes 30.
									if (dayOfMonth >= 31) 
									{
										c.set(Calendar.DAY_OF_MONTH,30);
										time = c.getTime().getTime() + DAYTIME;
										c.setTime(new Date(time));
										if (c.get(Calendar.DAY_OF_MONTH) == 31) {
											date.set(Calendar.DAY_OF_MONTH,31);
										} 	
										else 
											date.set(Calendar.DAY_OF_MONTH,30);
									}
								} 
								else 
								{	
									if (dayOfMonth >= 29) 
									{
										// February gets 29 days when year is a multiple of 4,
										// otherwise 28.
										if (year%4 == 0) 
											date.set(Calendar.DAY_OF_MONTH,29);
										else 
											date.set(Calendar.DAY_OF_MONTH,28);
									}
								}
							} 
							catch (IllegalArgumentException e) 
							{
								Debug.out(888,"DateSpinner::action() -> Time out of range:1970-2036");
							}
							break;
							
				default:
							break;
			}
			
			Debug.out(888,"DateSpinner::action() -> Text = "+getText());
			text.setText(getText());
			lowButton.keepSpinning();
			// Listeners are notified after the text shows the new date.
			processEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST,null));
			return;
		}

		if (source == highButton) 
		{
			if (date == null)
				return;
			
			switch(getSpinMode()) 
			{
				case YEAR: 
					{
						int nyear = date.get(Calendar.YEAR);
						// At 2036 nothing changes, but listeners are still notified.
						if(nyear >= 2036)
						{
							processEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST,null));
							return;
						}
						int nmonth = date.get(Calendar.MONTH);
						int nday = date.get(Calendar.DAY_OF_MONTH);
						if(nyear < 2036)
							date.set(Calendar.YEAR,nyear + 1);
						// As with the down button, the day is lowered before recomputing. So 29
						// February 2024 stepped forward one year becomes 28 February 2025.
						if((nyear +1)%4!= 0 && nmonth == 1 && nday >= 29)
							date.set(Calendar.DAY_OF_MONTH,28);
					}
					break;
					
      case DAY:
							try 
							{
								Date before = new Date(date.getTime().getTime());
								
								long time = date.getTime().getTime() + DAYTIME;
								
								Date in    = new Date(time);
								
								// This uses the same daylight-saving correction as the down
								// button, so each step lands on midnight.
								if (before.getTimezoneOffset() < in.getTimezoneOffset())
									time += (60 * 60 * 1000);
								
								if (before.getTimezoneOffset() > in.getTimezoneOffset())
									time -= (60 * 60 * 1000);
								
								date.setTime(new Date(time));
							} 
							catch (IllegalArgumentException e) 
							{
								Debug.out(888,"DateSpinner::action() -> Time out of range:1970-2036");
							}
							break;
							
				case MONTH:
							try 
							{
								long time;
								// Above day 16 the step goes forward 16 days, otherwise 32 days.
								// 20 January plus 16 days is 5 February, and 10 January plus 32
								// days is 11 February.
								if (date.get(Calendar.DAY_OF_MONTH) > 16)
									time = date.getTime().getTime() + MONTHTIME / 2;
								else
									time = date.getTime().getTime() + MONTHTIME;			
								Calendar c = Calendar.getInstance();
								c.setTime(new Date(time));
								int newMonth = c.get(Calendar.MONTH);
								int year = c.get(Calendar.YEAR);
								int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
								date.set(Calendar.MONTH,newMonth);
								date.set(Calendar.YEAR,year);
							

								// Clamp the day of month to the length of the new month.
								if (newMonth != Calendar.FEBRUARY) 
								{
									// Day 31 is checked and clamped in the same way as for the
									// down button. For example, 31 January stepped forward lands
									// in February, and its day becomes 29 or 28.
									if (dayOfMonth >= 31) 
									{
										c.set(Calendar.DAY_OF_MONTH,30);
										time = c.getTime().getTime() + DAYTIME;
										c.setTime(new Date(time));
										if (c.get(Calendar.DAY_OF_MONTH) == 31)
											date.set(Calendar.DAY_OF_MONTH,31);
										else 
											date.set(Calendar.DAY_OF_MONTH,30);
									}
								} 
								else 
								{
									if (dayOfMonth >= 29) 
									{
										if (year%4 == 0) 
											date.set(Calendar.DAY_OF_MONTH,29);
										else 
											date.set(Calendar.DAY_OF_MONTH,28);
									}
								}
								
							} 
							catch (IllegalArgumentException e) 
							{
								Debug.out(888,"DateSpinner::action() -> Time out of range:1970-2036");
							}
							break;
							
				default:
							break;
			}
			Debug.out(888,"DateSpinner::action() -> Text = "+getText());
			text.setText(getText());
			highButton.keepSpinning();
			processEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST,null));
			return;
		}
	}

	/**
	 * Only the text field and the two buttons are switched. Panel's own enabled state is never
	 * passed on through super.
	 */
	public void setEnabled(boolean flag)
	{
		if (flag)
		{
			highButton.setEnabled(true);
			lowButton.setEnabled(true);
			text.setEnabled(true);
		}
		else
		{
			highButton.setEnabled(false);
			lowButton.setEnabled(false);
			text.setEnabled(false);
		}
	}
}
