package cai.arcserve.common;

import PridaRix.vcomp.widget.ImageButton;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * Hour:Minute(:Second) widget that may be used with a regular text area or
 * to replace it.
 */
public class TimeSpinner extends Panel implements ActionListener {
    /**
     * STYLE12 gives 01-12 hours with an AM/PM suffix; any other non-null style is displayed as
     * 24-hour time with no suffix.
     */
    public final static String STYLE12 = "AMPM";
    public final static String STYLE24 = "";

    /**
     * Codes kept in spinUnit to pick which field the arrows change; only their distinctness
     * matters.
     */
    final static int HOUR = 100;
    final static int MIN = 200;
    final static int AMPM = 300;
    final static int SEC = 400;

    static final Image theUpImage = MediaServer.server.quickImage("uparrow.gif");
    static final Image theDownImage = MediaServer.server.quickImage("downarrow.gif");

    int hr; // values are stored in 24-hour time
    int min;
    String style = STYLE12;
    /**
     * -1 means seconds are hidden; 0-59 adds ":ss" to the text, which moves the AM/PM letter from
     * position 5 to 8.
     */
    int second = -1;

    SpinnerText text;
    ImageButton highButton;
    ImageButton lowButton;
    
    // Determines what to spin; default is minutes
    int spinUnit = MIN;

    Vector actionListenerList;

    /**
     * Creates a time spinner with the provided time and the default
     * style for the locale.
     *
     * @param	hr the hour (valid values are 0-23)
     * @param	min the minute (valid values are 0-59)
     */
    public TimeSpinner(int hr, int min) {
        this(hr, min, null);
    }

    /**
     * Creates a time spinner with the provided time and style.
     *
     * @param	hr the hour (valid values are 0-23)
     * @param	min the minute (valid values are 0-59)
     */
    public TimeSpinner(int hr, int min, String style) {
        this(hr, min, 0, style);
    }

    /**
     * Creates a time spinner with the provided time and number of text columns.
     *
     * @param	hr the hour (valid values are 0-23)
     * @param	min the minute (valid values are 0-59)
     */
    public TimeSpinner(int hr, int min, int numTextColumns) {
        this(hr, min, numTextColumns, null);
    }

    public TimeSpinner(int hr, int min, int iSecond, int numTextColumns)
    {
    	this(hr, min, iSecond,0,null);
    }

    /**
     * Creates a time spinner with the provided time and style.
     *
     * @param	hr the hour (valid values are 0-23)
     * @param	min the minute (valid values are 0-59)
     * @param	numTextColumns the number of text columns in the
     *		time display
     * @param	style to control 12-hour or 24-hour time
     */
     
    public TimeSpinner(int hr, int min, int iSecond, int numTextColumns, String style)
    {
	actionListenerList = new Vector();

    second = iSecond;
    this.hr = hr;
    this.min = min;
    this.style = style;
   
    // The style must be resolved before getText() builds the initial text below, because getText
    // calls style.equals.
    if (style == null) {
		if ("en".equals(Locale.getDefault().getLanguage()))
	    	this.style = STYLE12;
		else
	    	this.style = STYLE24;
    }

    // Set to spin by hour initially
    setSpinMode(HOUR);

    if (numTextColumns == 0) {
        text = new SpinnerText(getText(), 0, 1);
    }
    else {
        text = new SpinnerText(getText(), numTextColumns, 1);
    }	

    // Layout elements
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    setLayout(gridbag);

    // Panel to stick arrows in
    Panel arrowsPanel = new Panel();

    // Arrow buttons
    highButton = new ImageButton(theUpImage, 2);
    highButton.setStyle(2);
    lowButton = new ImageButton(theDownImage, 2);
    lowButton.setStyle(2);
    arrowsPanel.setLayout(new GridLayout(2, 1));
    arrowsPanel.add(highButton);
    arrowsPanel.add(lowButton);

    // Add time listeners to them
    highButton.addActionListener(this);
    lowButton.addActionListener(this);

    // Add text
    c.gridwidth = GridBagConstraints.RELATIVE; // next to last in row
    c.gridheight = 1; // label goes here
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    gridbag.setConstraints(text, c);
    add(text);

    // Listen to changes made to the text right off the bat
    text.addActionListener(this);

    // Add arrows panel to the right
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = 1;
    c.fill = GridBagConstraints.VERTICAL;
    gridbag.setConstraints(arrowsPanel, c);
    add(arrowsPanel);

    // Mouse events are enabled so that a press on the panel itself moves focus to the text field.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
    }

    /**
     * Creates a time spinner with the provided time, number of columns
     * for text editing (adjust font if necessary), and style.
     *
     * @param	hr the hour (valid values are 0-23)
     * @param	min the minute (valid values are 0-59)
     */
    public TimeSpinner(int hr, int min, int numTextColumns, String style)
    {
    	this(hr, min, -1, numTextColumns, style);
    }    

    public void setEnabled(boolean enab) {
    	if (enab) {
    		text.setEnabled(true);
    		highButton.setEnabled(true);
    		lowButton.setEnabled(true);
    	}
    	else {
    		text.setEnabled(false);
    		highButton.setEnabled(false);
    		lowButton.setEnabled(false);
    	}
    }

    /**
     * Sets the timespinner's time according to cal.
     *
     * @param	cal A Calendar object set to the requested time
     */
    public void setTime(Calendar cal) {
        // Seconds in the calendar are not applied.
        setTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    /**
     * Sets the timespinner's time according to date object.
     *
     * @param	date A date object set to the requested time
     */
    public void setTime(Date date) {
	    // Any exception here is printed and the displayed time stays as it was.
	    try {
	            Calendar cal = Calendar.getInstance();
        	    cal.setTime(date);
            	setTime(cal);
        	} catch(Exception e) {
			e.printStackTrace();
	}
    }

    /**
     * Sets the timespinner's time according to the hour and minute.
     * Out-of-range values are ignored.
     *
     * @param	hr the hour
     * @param	min the minute
     */
    public void setTime(int hr, int min) {
        // Each field is checked on its own, so setTime(25, 10) changes only the minute.
        if (hr >= 0 && hr <= 23) this.hr = hr;
        if (min >= 0 && min <= 59) this.min = min;

        text.setText(getText());
    }


	public void setHours(int hr) {
        if (hr >= 0 && hr <= 23) this.hr = hr;
        text.setText(getText());
    }
    public void setMinutes(int min) {
        if (min >= 0 && min <= 59) this.min = min;
        text.setText(getText());
    }

    /**
     * Out-of-range values, -1 included, are ignored, so whether seconds are shown is fixed at
     * construction.
     */
    public void setSeconds(int iSecond) {
        if (iSecond >= 0 && iSecond <= 59) this.second = iSecond;
        text.setText(getText());
        }


    /**
     * Returns the hour.
     */
    public int getHours() {
        // The text is parsed first so that typed but unconfirmed edits are returned; malformed
        // text makes this throw.
        updateFromText();
        return hr;
    }

    /**
     * Returns the minute.
     */
    public int getMinutes() {
        updateFromText();
        return min;
    }

    public int getSeconds() {
        updateFromText();
        return second;
    }
    /**
     * Gets the current time in string format.
     */
    public String getText() {
        // 12-hour style shows 01-12 with an AM/PM suffix
        String ampm = "";
        if (style.equals(STYLE12)) ampm = (hr >= 12) ? "PM" : "AM";
        // Examples: hr=0, min=5 in STYLE12 gives "12:05AM"; hr=12 stays "12:00PM"; hr=13, min=7,
        // second=9 gives "01:07:09PM"; 24-hour style gives "13:07:09".
        int h = hr;
        if (style.equals(STYLE12)) {
            if (h > 12) h -= 12;
            // 12 a.m. instead of 0
            if (h == 0) h = 12;
        }
        String shr = (h < 10) ? "0" + h : "" + h;
        String smin = (min < 10) ? "0" + min : "" + min;

		String ssec = "";
        String stime;
        
		
		if(second != -1) {
        	ssec = (second < 10) ? "0" + second : second +"";
        	stime  = shr + ":" + smin + ":" +  ssec + ampm;
        	}
        else {
        	stime  = shr + ":" + smin + ampm; }
        return stime;
    }

    /**
     * In Order to change text properties (i.e., font, color, etc.)
     * just grab this and change it as needed.
     */
    public SpinnerText getSpinnerText() {
	return text;
    }
    
    public void setSpinMode(int mode) {
    	spinUnit = mode;
    }
    
    /**
     * Get current caret position and figure out element to spin,
     * taking the optional seconds into account.
     */
    public int getSpinMode() {
    	// If local 24 hrs, time format is: 10:39
    	// If local 12 hrs, time format is:10:39AM
					// position of hour 0-2 
    	if (text.getCaretPosition() >= 0 && text.getCaretPosition() <= 2) setSpinMode(HOUR);

		else if (text.getCaretPosition() >= 3 && ((second == -1 ? text.getCaretPosition() <= 4 : text.getCaretPosition() <= 5)))  setSpinMode(MIN); 
		// seconds are shown
		else if (second > -1 && text.getCaretPosition() >= 6 && text.getCaretPosition() <= 7 )	setSpinMode(SEC); 
		else if (second > -1 &&  style.equals(STYLE12) && (text.getCaretPosition() == 8 || text.getCaretPosition() == 9) ) setSpinMode(AMPM);
		else if (second == -1 && style.equals(STYLE12) && (text.getCaretPosition() == 5 || text.getCaretPosition() == 6) ) setSpinMode(AMPM);
		// In 24-hour style a caret past position 7 selects seconds whatever the chain above chose.
		if (style.equals(STYLE24) && text.getCaretPosition() > 7) setSpinMode(SEC);		// seconds

		// If the caret is in none of the ranges, the previous spin unit is kept.
		return spinUnit;
    }

    /**
     * Attempts to integrate the time in the text field.
     */
    public boolean updateFromText() {
        // Fields are read at the fixed positions getText writes: hours 0-1, minutes 3-4, seconds
        // 6-7, AM/PM letter at 5 or 8. Text that is too short throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String stime = text.getText();
        String shr = stime.substring(0,2).trim();	// can get rid of spaces we insert for second
        if(shr.length()==0)
        	shr = "0";

	int h = Integer.parseInt(shr);

	boolean corrected = false;	// If updateFromText corrected some text internally, we'll notify the user

	// Values that are too large are clamped and reported by returning true, so "25:70" becomes
	// 23:59.
	if(h >= 24) {	// Too big, can't work with
		h = 23;
		corrected = true;
	}

        String smin = stime.substring(3,5).trim();
	if(smin.length()==0)
        	smin = "0";
        int m = Integer.parseInt(smin);

	if(m >= 60) {
		m = 59;
		corrected = true;
	}

	String ssec = "";
	int i = 0;	// unused
    if (second > -1) {
        ssec = stime.substring(6,8).trim();
        if(ssec.length()==0)
            ssec = "0";
        int iseconds =0;
        iseconds = java.lang.Integer.parseInt(ssec);
        if (iseconds >= 60) {
            iseconds = 59;
            corrected = true;
        }	

		// The second is stored at once, while hr and min are stored only at the end.
		second= iseconds;
	}

 	 if (style.equals(STYLE12)) {

      	// "12:30AM" becomes 0:30 and "01:30PM" becomes 13:30; any other letter leaves the hour as
      	// typed.
      	char ampm = (second > -1 ? stime.charAt(8) : stime.charAt(5)); 
        if (ampm == 'P') {
		if (h < 12)
		h += 12;

      }  else if(ampm == 'A') {
            
			if(h == 12)
				h = 0;
        }
 	 }
	
	hr = h;
        min = m;

	return corrected;
    }    

 
    /**
     * Adds an action listener.
     */
    public synchronized void addActionListener(ActionListener l) {actionListenerList.addElement(l);}

    
    /**
     * Removes an action listener.
     */
    public synchronized void removeActionListener(ActionListener l) {
		try {
    		actionListenerList.removeElement(l);
   		}
		catch (Exception e) {}
    }

    /**
     * ActionEvents go straight to the registered listeners and are not passed to super.
     */
    public void processEvent(AWTEvent e) {
	if (e instanceof ActionEvent) {
		processActionEvent((ActionEvent)e);
		return;
    }
	super.processEvent(e);
    }
 
 /**
  * Listeners get this spinner as the source and a null action command.
  */
 protected void processActionEvent(ActionEvent e) {
	Enumeration listeners = actionListenerList.elements();
	while (listeners.hasMoreElements()) {
		ActionListener l = (ActionListener)listeners.nextElement();
		l.actionPerformed(e);
	}
    }

    protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) text.requestFocus();
		
		super.processMouseEvent(e);
    }


    /* ActionListener Methods */

    /**
     * When an action is performed on some of the time spinner's
     * components this will be notified and process the appropriate action.
     */
    public void actionPerformed(ActionEvent e) {
	Object src = e.getSource();
	// Updates were made to the text
	if (src == text) { 

		// Order matters: parse and clamp, warn if anything was corrected, rewrite the normalized
		// text, then notify listeners.
		try {
		if(updateFromText()) {
			new MsgBox(this, CommonString.getString("Invalid.Time"), 1, CommonString.getString("Time.Adjusted"), null).setVisible(true);
		}
		}
		catch(RuntimeException e2) {
			// malformed text: the stored time is kept and the text is rewritten below
		}
		
		
		try {
		text.setText(getText()); // clears invalid text or weirdness
		}
		catch(Exception e1) {
			
		}
		processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	}
	
	// User clicked the downbutton
	else if (src == lowButton) {
		// The typed text is parsed first so the step applies to what the user sees.
		updateFromText();

		switch (getSpinMode()) {
			
		// The hour wraps from 0 to 23.
		case HOUR:
			if (--hr < 0) hr = 23;
			break;
		case MIN:
			if (--min < 0) min = 59;
			break;
		case SEC:
			if (--second < 0) second = 59;
			break;
		// Toggles AM/PM by 12 hours, so hr 3 goes to -9 and then to 15.
		case AMPM:
			hr -= 12;
			if(hr < 0)
				hr = 24+hr;
		}

		text.setText(getText());

		// Makes the lowbutton keep spinning
		lowButton.keepSpinning();
			
		// Notify AC listeners
		processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	}
	// User clicked the upbutton
	else if (src == highButton) {
		updateFromText();

		switch (getSpinMode()) {
			case HOUR:
				// The hour wraps from 23 to 0.
				hr = (hr == 23 ? 0 : ++hr);
				break;
			case MIN:
				min = (min == 59 ? 0 : ++min);
				break;
			case SEC:
				second = (second == 59 ? 0 : ++second);
				break;
			case AMPM:
				// 15 becomes 3 and 3 becomes 15.
				hr = (hr + 12) % 24;
				break;
		}
	
		text.setText(getText());

		// Makes the highbutton keep spinning
		highButton.keepSpinning();
		
		// Notify AC listeners
		processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
    }
    }

    /**
     * After this the text and buttons are null, so most other methods throw NullPointerException.
     */
    public void destroy()
    {
        if( actionListenerList != null )
        {
        	actionListenerList.clear();
        	actionListenerList = null;
        }

        if( text != null )
        	text.removeActionListener( this );
        
        text = null;

        if( highButton != null )
        	highButton.removeActionListener( this );

        highButton = null;

        if( lowButton != null )
        	lowButton.removeActionListener( this );

        lowButton = null;

        removeAll();
    }
}
