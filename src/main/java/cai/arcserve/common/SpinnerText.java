/*
 * A TextField for typing a fixed-layout date or time, in which the text is split into Part ranges:
 * hours, minutes and an AM/PM marker, or the locale's day, month and year. keyPressed consumes
 * every key press except navigation keys, and keyTyped sends each typed character to the Part
 * under the caret. That Part inserts digits and shifts them left past leading blanks, while
 * Backspace and Delete blank the whole Part. Every edit goes through the overridden setText, which
 * keeps the text field equal to the displayed string; Part, the isIllegal checks and the verify
 * methods all read that copy. verifyTime and verifyDate return an empty string or the text with
 * clamped values, and losing focus sends an ActionEvent to the listeners added with
 * addActionListener.
 */
package cai.arcserve.common;

import java.awt.AWTEvent;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

/**
 * The component registers itself as its own focus and key listener in the constructor, so all
 * editing runs through the handlers below rather than the TextField's own typing.
 */
public class SpinnerText extends TextField implements FocusListener, KeyListener {
    private final int TEXT_X = 4;
    /**
     * Copy of the displayed string, read by Part, the isIllegal checks and the verify methods;
     * setText updates it after each change.
     */
    String text;
    int cols = 0;
    Locale lc;
    /**
     * Two-letter language of the default locale; it picks the date layout in makeDateParts, the
     * positions read by isIllegalMonth and isIllegalDate, and the field order used by reorderDate.
     */
    String lang = "";
    int y_offset = -1;
    Image theImage = null;
    Graphics theGC = null;
    public static final int TIME = 1;
    /**
     * 0 for a date, TIME for a time; set once by the constructor and used to choose the parts.
     */
    int mode = 0;
    static Font defaultFont = GlobalSetting.getFont();
    /**
     * Inclusive character ranges of the editable fields, left to right; getCurrentPart relies on
     * this order so that a caret on a separator goes to the field before it.
     */
    Part[] parts = null;
    /**
     * ActionListeners called by processActionEvent, in the order they were added.
     */
    Vector actionListenerList = new Vector();

    public SpinnerText(String str) {
        this(str, 0, 0);
    }

    public SpinnerText(String str, int col) {
        this(str, col, 0);
    }

    /**
     * create a spinning text component.
     * @param str string to use initially in the text field
     * @param col number of columns to use in the component
     * @param mode either 0 for a date (default) or <code>TIME</code>
     */
    public SpinnerText(String str, int col, int mode) {
        super(str);

        this.text = str;
        this.cols = col;
        this.mode = mode;
        this.lc = Locale.getDefault();
        this.lang = lc.getLanguage();

        // A time text shorter than 8 characters gets hours at 0-1, minutes at 3-4 and the AM/PM
        // marker at 5-6; a longer text gets a further two-character part at 6-7 and the marker at
        // 8-9.
        if (this.mode == TIME) {
            if (str.length() < 8) {
                parts = new Part[3];
                parts[0] = new Part(0, 1);
                parts[1] = new Part(3, 4);
                parts[2] = new Part(5, 6);
                parts[2].setIsPA(true);
            } else {
                parts = new Part[4];
                parts[0] = new Part(0, 1);
                parts[1] = new Part(3, 4);
                parts[2] = new Part(6, 7);
                parts[3] = new Part(8, 9);
                parts[3].setIsPA(true);
            }
        } else {
            // Date layouts depend only on the language; see makeDateParts.
            parts = makeDateParts(lang);
        }

        setFont(defaultFont);
        
        addFocusListener(this);
        addKeyListener(this);
        // Action and mouse events are enabled so that processEvent receives action events and
        // processMouseEvent runs even with no mouse listener registered.
        enableEvents(AWTEvent.ACTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Consuming every other key press keeps the field from editing its own text, so keyTyped makes
     * every change.
     */
    public void keyPressed(KeyEvent ke) {
        switch (ke.getKeyCode()) {
        case KeyEvent.VK_TAB:
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_END:
        case KeyEvent.VK_HOME:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
            return;
        default:
            ke.consume();
        }
    }

    public void keyReleased(KeyEvent ke) {

    }

    public void keyTyped(KeyEvent ke) {
        boolean deleteBack = false;
        boolean deleteForward = false;
        char key = ke.getKeyChar();
        int caret = getCaretPosition();
        // The typed char is compared with VK codes, and for Enter, Delete, Backspace and Tab these
        // equal their control characters.
        switch (key) {
        case KeyEvent.VK_ENTER :
            return ;
        case KeyEvent.VK_DELETE :
            deleteForward = true;
            break;
        case KeyEvent.VK_BACK_SPACE :
            deleteBack = true;
            break;
        case KeyEvent.VK_TAB :
        case KeyEvent.VK_END :
        case KeyEvent.VK_HOME :
        case KeyEvent.VK_LEFT :
        case KeyEvent.VK_RIGHT :
            return;
        default:
            //do nothing.
        }

        char c = ke.getKeyChar();

        // Characters above 255 are swallowed and leave the text unchanged.
        if (c > 255) {
            ke.consume();
            return ;
        }
        // Upper-casing lets a lower-case p or a choose the AM/PM marker.
        if (Character.isLowerCase(c)) { c = Character.toUpperCase(c); }

        // A caret on a separator belongs to the part before it; see Part.isEdit.
        Part currentPart = getCurrentPart(caret);
        int monthDayCaret;
        if (deleteForward == false && deleteBack == false) {
              int i = currentPart.appendChar(c,caret);
              // appendChar returns how far the digits moved left, so the caret follows the typed
              // digit. For example, in a blank part at 0-1 with the caret at 1, typing 3 gives "3
              // " with a shift of 1, and the caret stays at 1.
              monthDayCaret = caret + 1 - i;
        } else {
              // Backspace and Delete blank the whole part, not one character, and the caret
              // returns to the part's first position.
              currentPart.clear();
              monthDayCaret = currentPart.begin;
        }

        if (monthDayCaret >= 0) {
            setCaretPosition(monthDayCaret);
        }

        // Consuming the event stops the TextField from inserting the character a second time.
        ke.consume();

    }

    public boolean isSpecialCase1() {
        // True in time mode when the caret is at 5, just after the minutes.
        boolean i = ((mode == TIME) && (getCaretPosition() == 5)) ? true : false;

        return i;
    }

    public boolean isSpecialCase2() {
        // True in time mode when the caret is past position 5.
        boolean i = ((mode == TIME) && (getCaretPosition() > 5)) ? true : false;
        return i;
    }

    public boolean isIllegalMonth(int key) {
        // Checks a digit before it is typed into the month. At the first month position only 0 and
        // 1 pass. At the second, 0 after 0 and 3 to 9 after 1 are refused, so 00 and 13 to 19
        // cannot be entered. The month sits at 3-4 for the first language group, at 5-6 for ko and
        // zh, and at 0-1 otherwise; any other caret position returns false.
        boolean i = false;
        int caret = getCaretPosition();
        if (lang.equals("de") || lang.equals("it") || lang.equals("es") ||
            lang.equals("fr") || lang.equals("pl") || lang.equals("pt"))
        {
            char prevDigit = text.charAt(3);
            // && binds tighter than ||, so both digit tests apply only at the second month
            // position.
            i = ((caret == 4) && (key == '0' && prevDigit == '0' || prevDigit == '1' && key >= '3' && key <= '9')) ||
                ((caret == 3) && (key != '0' && key != '1')) ?
                    true : false;

        } else if (lang.equals("ko") || lang.equals("zh")) {

            char prevDigit = text.charAt(5);
            i = ((caret == 6) && (key == '0' && prevDigit == '0' || prevDigit == '1' && key >= '3' && key <= '9')) ||
                ((caret == 5) && (key != '0' && key != '1')) ?
                    true : false;

        }  else {
            char prevDigit = text.charAt(0);
            i = ((caret == 1) && (key == '0' && prevDigit == '0' || prevDigit == '1' && key >= '3' && key <= '9')) ||
                ((caret == 0) && (key != '0' && key != '1')) ?
                true : false;
        }

        return i;
    }

    public boolean isIllegalDate(int key) {
        // Uses the same scheme for the day. The first digit must be 0 to 3, and the second refuses
        // 0 after 0 and 2 to 9 after 3, so 30 and 31 pass while 32 to 39 do not. Month length is
        // checked only by verifyDate.
        boolean i = false;
        int caret = getCaretPosition();
        if (lang.equals("de") || lang.equals("it") || lang.equals("es") ||
            lang.equals("fr") || lang.equals("pl") || lang.equals("pt"))
        {

            char prevDigit = text.charAt(0);
            i = ((caret == 1) && (key == '0' && prevDigit == '0' || prevDigit == '3' && key >= '2' && key <= '9')) ||
                ((caret == 0) && (key < '0' || key > '3')) ?
                    true : false;

        } else if (lang.equals("ko") || lang.equals("zh")) {

            char prevDigit = text.charAt(8);
            i = ((caret == 9) && (key == '0' && prevDigit == '0' || prevDigit == '3' && key >= '2' && key <= '9')) ||
                ((caret == 8) && (key < '0' || key > '3')) ?
                    true : false;

        }  else {
                char prevDigit = text.charAt(3);
                i = ((caret == 4) && (key == '0' && prevDigit == '0' || prevDigit == '3' && key >= '2' && key <= '9')) ||
                    ((caret == 3) && (key < '0' || key > '3')) ?
                    true : false;

        }
        return i;
    }

    /**
     * check to see if the hours and minutes are valid
     * @return an empty string if the text is a valid time, otherwise the corrected text
     */
    public String verifyTime() {
        // Pads a blank hour or minute digit with 0 and clamps hours to 1..12 and minutes to 0..59.
        // valid turns false only when a value is clamped or cannot be parsed, so padding alone, as
        // in " 7" read as 07, still returns the empty string.
        boolean valid = true;
        char[] newTexts = null;

        //Handle HH
        newTexts = text.toCharArray();
        char h2h[] = new char[2];
        // Two blanks read as 01. A single blank is dropped and the other digit is padded with 0,
        // whichever side it was on, so "7 " and " 7" both read as 7.
        if (text.charAt(0) == ' ' && text.charAt(1) == ' ') {
            h2h[0] = '0';
            h2h[1] = '1';
        } else if (text.charAt(0) == ' ') {
            h2h[0] = '0';
            h2h[1] = text.charAt(1);
       } else if (text.charAt(1) == ' ') {
            h2h[0] = '0';
            h2h[1] = text.charAt(0);
        } else {
            h2h[0] = text.charAt(0);
            h2h[1] = text.charAt(1);
        }
        String hh = new String(h2h);
        int hours = 0;
        try {
            hours = Integer.parseInt(hh);
        } catch (NumberFormatException nfe) {
            // An hour that cannot be parsed falls back to the current hour from getHour, which is
            // then clamped like a typed value.
            hours = getHour();
            valid = false;
        }

        if (hours > 0 && hours < 10) {
            newTexts[0] = '0';
            newTexts[1] = (Integer.toString(hours)).charAt(0);
        } else if (hours > 9 && hours <= 12) {
            newTexts[0] = (Integer.toString(hours)).charAt(0);
            newTexts[1] = (Integer.toString(hours)).charAt(1);
        } else if (hours > 12) {
            newTexts[0] = '1';
            newTexts[1] = '2';
            valid =false;
        } else {
            newTexts[0] = '0';
            newTexts[1] = '1';
            valid = false;
        }

        //Handle mm
        char m2m[] = new char[2];
        if (text.charAt(3) == ' ' && text.charAt(4) == ' ') {
            m2m[0] = '0';
            m2m[1] = '1';
        } else if (text.charAt(3) == ' ') {
            m2m[0] = '0';
            m2m[1] = text.charAt(4);
       } else if (text.charAt(4) == ' ') {
            m2m[0] = '0';
            m2m[1] = text.charAt(3);
        } else {
            m2m[0] = text.charAt(3);
            m2m[1] = text.charAt(4);
        }
        String mm = new String(m2m);
        int minutes = 0;

        try {
            minutes = Integer.parseInt(mm);
        } catch (NumberFormatException nfe) {
            minutes = getMinute();
            valid = false;
        }

        // Minutes 0 to 59 are written as two digits, 60 or more becomes 59, and a negative value
        // becomes 00.
        if (minutes >= 0 && minutes < 10) {
            newTexts[3] = '0';
            newTexts[4] = (Integer.toString(minutes)).charAt(0);
        } else if (minutes >= 10 && minutes < 60) {
            newTexts[3] = (Integer.toString(minutes)).charAt(0);
            newTexts[4] = (Integer.toString(minutes)).charAt(1);
        } else if (minutes >= 60) {
            newTexts[3] = '5';
            newTexts[4] = '9';
            valid = false;
        } else {
            newTexts[3] = '0';
            newTexts[4] = '0';
            valid = false;
        }

        //return the string
        String field = "";
        if (valid == true)
        {
            field = "";
        } else {
            field = new String(newTexts);
        }

        return field;
    }

    /**
     * check to see if the month and date are valid
     * @return an empty string if the text is a valid date, otherwise the corrected text
     */
    public String verifyDate() {
        // Works in month/day/year order: the text is reordered, checked, and put back into the
        // locale's layout only when a correction is returned.
        boolean valid = true;
        char[] newTexts = null;
        // This local shadows the field, so the rest of the method reads the reordered copy and
        // this.text stays untouched.
        String text = reorderDate(this.text, true);

        //it's format is MM/DD/YYYY

        //Handle MM
        newTexts = text.toCharArray();
        char m2m[] = new char[2];
        if (text.charAt(0) == ' ' && text.charAt(1) == ' ') {
            m2m[0] = '0';
            m2m[1] = '1';
        } else if (text.charAt(0) == ' ') {
            m2m[0] = '0';
            m2m[1] = text.charAt(1);
       } else if (text.charAt(1) == ' ') {
            m2m[0] = '0';
            m2m[1] = text.charAt(0);
        } else {
            m2m[0] = text.charAt(0);
            m2m[1] = text.charAt(1);
        }
        String mm = new String(m2m);
        int month = 0;
        try {
            month = Integer.parseInt(mm);
        } catch (NumberFormatException nfe) {
            month = getMonth();
            valid = false;
        }

        // A month from 1 to 12 is kept, one above 12 becomes 12, and 0 or less becomes 01.
        if (month > 0 && month < 10) {
            newTexts[0] = '0';
            newTexts[1] = (Integer.toString(month)).charAt(0);
        } else if (month >= 10 && month <= 12) {
            newTexts[0] = '1';
            newTexts[1] = (Integer.toString(month)).charAt(1);
        } else if (month > 12) {
            newTexts[0] = '1';
            newTexts[1] = '2';
            valid = false;
        } else {
            newTexts[0] = '0';
            newTexts[1] = '1';
            valid = false;
        }

        //Handle YYYY
        char y2y[] = new char[4];
        // The year is read from positions 6-9 with no blank padding, so a blank makes it
        // unparsable and the value falls back to getYear.
        y2y[0] = text.charAt(6);
        y2y[1] = text.charAt(7);
        y2y[2] = text.charAt(8);
        y2y[3] = text.charAt(9);
        String yy = new String(y2y);
        int year = 0;
        try {
            year = Integer.parseInt(yy);
        } catch (NumberFormatException nfe) {
            year = getYear();
            valid = false;
        }
        // Years outside 1970 to 2036 are clamped to the nearer bound, so 2040 becomes 2036 and
        // 1950 becomes 1970.
        if (year >= 1970 && year <= 2036) {
            newTexts[6] = (Integer.toString(year/1000)).charAt(0);
            newTexts[7] = (Integer.toString(year/100%10)).charAt(0);
            newTexts[8] = (Integer.toString(year/10%10)).charAt(0);
            newTexts[9] = (Integer.toString(year%10)).charAt(0);
        } else if (year > 2036) {
            newTexts[6] = '2';
            newTexts[7] = '0';
            newTexts[8] = '3';
            newTexts[9] = '6';
            valid = false;
        } else {
            newTexts[6] = '1';
            newTexts[7] = '9';
            newTexts[8] = '7';
            newTexts[9] = '0';
            valid = false;
        }

        //Handle DD
        char d2d[] = new char[2];
        if (text.charAt(3) == ' ' && text.charAt(4) == ' ') {
            d2d[0] = '0';
            d2d[1] = '1';
        } else if (text.charAt(3) == ' ') {
            d2d[0] = '0';
            d2d[1] = text.charAt(4);
       } else if (text.charAt(4) == ' ') {
            d2d[0] = '0';
            d2d[1] = text.charAt(3);
        } else {
            d2d[0] = text.charAt(3);
            d2d[1] = text.charAt(4);
        }
        String day = new String(d2d);
        int dayNum = 0;
        try {
            dayNum = Integer.parseInt(day);
        } catch (NumberFormatException nfe) {
            dayNum = getDay();
            valid = false;
        }

        // The leap test uses the year as parsed, before clamping.
        boolean isLeap = (new GregorianCalendar()).isLeapYear(year);
        // month_size is the last valid day: 28 or 29 for February, 30 for April, June, September
        // and November, and 31 otherwise.
        int month_size = 31;
        if (month == 2) {
            if (isLeap == true) {  //if it's leap year, then the num of day in Feb. is 29
                month_size =29;
            } else {
                month_size = 28;  //means it's not leap year, so the day in Feb is 28
            }
        } else {
            if ((month == 2) || (month == 4) || (month == 6) || (month == 9) || (month == 11)) {
                month_size = 30;  //if month is 4,6,9,11. then the day size is 30
            } else {
                month_size = 31;  //other 31
            }
        }

        // Days 1 to 9 always fit, and days 10 up to month_size are kept. A larger day is lowered
        // to month_size, so day 30 in February of a non-leap year becomes 28 and is marked
        // invalid. 0 or less becomes 01.
        if(dayNum>0&& dayNum<10){
            newTexts[3] = '0';
            newTexts[4] = (Integer.toString(dayNum)).charAt(0);
        }else if(dayNum>9&& dayNum<=month_size){
            newTexts[3] = (Integer.toString(dayNum)).charAt(0);
            newTexts[4] = (Integer.toString(dayNum)).charAt(1);
        }else if(dayNum>month_size){
            newTexts[3] = (Integer.toString(month_size)).charAt(0);
            newTexts[4] = (Integer.toString(month_size)).charAt(1);
            valid =false;
        }else {
            newTexts[3] = '0';
            newTexts[4] = '1';
            valid =false;
        }


        //return the string
        String field = "";
        if (valid == true)
        {
            field = "";
        } else {
            // The corrected text is put back into the locale's field order before it is returned.
            field = reorderDate(new String(newTexts), false);
        }

        return field;
    }

    // converts the locale's date layout to month/day/year, or back again
    private String reorderDate(String t, boolean toMonthFirst) {
        // Day-first layouts only swap the two-character fields on each side of the separator at 2.
        // This swap undoes itself, so toMonthFirst is not needed: "AA.BB.CCCC" becomes
        // "BB.AA.CCCC" and back again.
        if (lang.equals("de") || lang.equals("it") || lang.equals("es") ||
            lang.equals("fr") || lang.equals("pl") || lang.equals("pt")) {
            return t.substring(3, 5) + t.charAt(2) + t.substring(0, 2) + t.substring(5);
        } else if (lang.equals("ko") || lang.equals("zh")) {
            // Year-first text "YYYY/MM/DD" becomes "MM/DD/YYYY", and the other branch rebuilds the
            // year-first order; the separators are carried along in both directions.
            if (toMonthFirst) {
                return t.substring(5, 7) + t.charAt(4) + t.substring(8, 10) + t.charAt(7) + t.substring(0, 4);
            }
            return t.substring(6, 10) + t.charAt(2) + t.substring(0, 2) + t.charAt(5) + t.substring(3, 5);
        }
        // All other languages already use month/day/year.
        return t;
    }

    int getYear() {
        // These helpers read the current time through the deprecated Date getters; getYear adds
        // 1900 because Date counts years from 1900.
        GregorianCalendar gc = new GregorianCalendar();
        Date date = gc.getTime();
        return date.getYear() + 1900;
    }

    int getMonth() {
        GregorianCalendar gc = new GregorianCalendar();
        Date date = gc.getTime();
        return date.getMonth();
    }

    int getDay() {
        GregorianCalendar gc = new GregorianCalendar();
        Date date = gc.getTime();
        return date.getDay();
    }

    int getHour() {
        GregorianCalendar gc = new GregorianCalendar();
        Date date = gc.getTime();
        return date.getHours();
    }

    int getMinute() {
        GregorianCalendar gc = new GregorianCalendar();
        Date date = gc.getTime();
        return date.getMinutes();
    }

    /**
     * implements FocusListener
     * @param fe includes which component gained the focus.
     */
    public void focusGained(FocusEvent fe) {
       //do nothing
    }

    /**
     * implements FocusListener; losing the focus fires an action event
     * @param fe includes which component lost the focus.
     */
    public void focusLost(FocusEvent fe) {
       // Losing focus is where this class creates an action event, and it goes through
       // processEvent to the listeners.
       processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
    }

    /**
     * adds the action listener
     * @param al action listener to add
     */
    public synchronized void addActionListener( ActionListener al ) {
        // The Vector allows duplicates, so a listener added twice is called twice.
        actionListenerList.addElement( al );
    }

    /**
     * removes the action listener
     * @param al action listener to remove
     */
    public synchronized void removeActionListener( ActionListener al ) {
         try {
            // removeElement drops only the first match, and any exception is ignored.
            actionListenerList.removeElement( al );
         } catch( Exception ex ) {}
    }

    public void processTextEvent (TextEvent e) {
        super.processTextEvent(e);
    }

    public void processEvent(AWTEvent e) {
        // Action events go to actionListenerList here instead of to the TextField's own action
        // handling; all other events go to the superclass.
        if (e instanceof ActionEvent) {
            processActionEvent((ActionEvent) e);
            return;
        }
        super.processEvent(e);
    }

    // keep the caret off the separators when the mouse is pressed
    public void processMouseEvent(MouseEvent me) {
        super.processMouseEvent(me);
        if (me.getID() == MouseEvent.MOUSE_PRESSED) {
            int caret = getCaretPosition();
            // In layouts whose first two fields are two characters wide, 2 and 5 are the
            // separators, so the caret moves one place left into the field before the separator.
            if ((caret == 2) || (caret == 5)) {
                setCaretPosition(caret - 1);
            }
        }
    }

    /**
     *  handles any action events
     *  @param evt the action event which occurred.
     */
    protected void processActionEvent( ActionEvent evt ) {

        Enumeration e = actionListenerList.elements();
        while (e.hasMoreElements()) {
            ((ActionListener) (e.nextElement())).actionPerformed( evt );

        }
    }

    public void setText(String t) {
        try {
            // The caret position is saved and restored around the replacement so that editing
            // keeps its place. Any exception is ignored, and this.text changes only if
            // super.setText returned.
            int caret = getCaretPosition();
            super.setText(t);
            this.text = t;
            setCaretPosition(caret);
        } catch (Exception e) {
            //ignore it
        }
    }

    /**
     * return the parts for a date based on the lanauge
     * @param lang a two character name for the language ("it","fi", etc)
     */
    private Part[] makeDateParts(String lang) {
        // These ranges match the positions used by reorderDate and the isIllegal checks: 0-1, 3-4
        // and 6-9 for day-first and month-first text, and 0-3, 5-6 and 8-9 for ko and zh.
        Part[] someParts = new Part[3];
        if (lang.equals("de") || lang.equals("it") || lang.equals("es") ||
            lang.equals("fr") || lang.equals("pl") || lang.equals("pt"))
        {
            someParts[0] = new Part(0, 1);
            someParts[1] = new Part(3, 4);
            someParts[2] = new Part(6, 9);
        } else if (lang.equals("ko") || lang.equals("zh")) {
            someParts[0] = new Part(0, 3);
            someParts[1] = new Part(5, 6);
            someParts[2] = new Part(8, 9);
        } else {
            //all others use month/date/year
            someParts[0] = new Part(0, 1);
            someParts[1] = new Part(3, 4);
            someParts[2] = new Part(6, 9);
        }
        return someParts;
    }

    /**
     * retrieve the current part.
     * @return the part containing caret position, or null if none
     */
    private Part getCurrentPart(int caret) {
        // Parts are tested in order, so when two parts claim the caret the earlier one wins.
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].isEdit(caret)) {
                return parts[i];
            }
        }
        return null;
    }

    /**
     * returns the next part based on the caret position
     * @param caret caret position
     * @return return the next part based on the caret position
     */
    private Part getNextPart(int caret) {

        // Returns the first part that claims the caret, the same way getCurrentPart does.
        int i = 0;
        while (parts[i].isEdit(caret) == false && i < parts.length) {
            i++;
        }

        if (i < parts.length) {
            return parts[i];
        }
        return null;
    }

    /**
     * returns true if the characters are legal, for a date
     * @param cs array of characters
     * @return true if the characters are legal for a date
     */
    private boolean isLegal(char[] cs) {
        // new string must not be longer than the parts
        if (cs.length > (parts[parts.length - 1].end + 1)) {
            // A text longer than one past the last part's end is refused; in the short time layout
            // the last part ends at 6, so at most 7 characters pass.
            return false;
        }
        return true;
    }

    public void select(Part p) {
        select(p.begin, p.end - 1);
    }


    /**
     * An inclusive range [begin, end] of text; it reads and writes that range through the outer
     * setText, so each change to one part rebuilds the whole string.
     */
    private class Part {

      private int begin, end;
      // marks the part that shows "AM" or "PM"
      boolean isPA = false;

      Part(int b, int e) {
          begin = b;
          end = e;
      }

      public char[] getValue() {
          // Copies end - begin + 1 characters, starting at begin, from the current text.
          char[] cs = text.toCharArray();
          char[] nc = new char[end - begin + 1];
          System.arraycopy(cs, begin, nc, 0, end - begin + 1);
          return nc;
      }

      public void setValue(char[] nc) {
          // Writes exactly end - begin + 1 characters of nc at begin, so a longer array is cut on
          // the right; appendChar relies on this to drop the character pushed past the part's end.
          // Nothing is written if isLegal refuses the result.
          char[] cs = text.toCharArray();
          System.arraycopy(nc, 0, cs, begin, end - begin + 1);
          if (isLegal(cs) == true) {
              //settext is overridden and will refresh the display
              setText(new String(cs));
          }
      }

      public void setValue(String v) {
          setValue(v.toCharArray());
      }


      public int getBegin() {
          return begin;
      }

      public int getEnd() {
          return end;
      }

      public boolean isEdit(int caret) {
          // A part claims the caret in three cases: the caret lies within begin..end, the caret is
          // at or past the end of the text and this part ends the text, or the caret is on a '/',
          // ':' or '.' just after this part, so that typing right after a field still edits it.
          if (caret >= begin && caret <= end) {
            return true;
          }
          char[] cs = text.toCharArray();
          if (caret >= cs.length) {
              return ((end + 1) == cs.length);
          }

          if (cs[caret] == '/' || cs[caret] == ':' || cs[caret] == '.') {
              return (caret == (end + 1));
          }
          return false;
      }

      /*  insert the character at the caret;
       *  returns how many positions the value was shifted left
       */
      public int appendChar(char c, int caret) {
          // make certain this is the correct part for this character
          if(isEdit(caret) == false) { return 0; }
          // A character the part can't hold is ignored and causes no shift.
          if(validChar(c) == false) { return 0; }
          if(isPA()) {
              // The AM/PM part is replaced whole: P gives PM, while A, or a digit, which validChar
              // also lets through, gives AM.
              setValue((c == 'P') ? "PM" : "AM");
              return 0;
          }
          char[] cs = getValue();
          //add one so we can insert the char
          char[] nc = new char[cs.length + 1];

          // nc has one more slot than the part: the typed char goes at the caret's offset and the
          // old characters fill the rest, so "12" with the caret at its start and 5 typed gives
          // "512".
          int offset = caret - begin;
          int i = 0, j = 0,k=0;
          while (j < nc.length) {
              if (j != offset) {
                  nc[j++] = cs[i++];
              } else {
                  nc[j++] = c;
              }
          }


          //shift the digits left past leading blanks
          while (nc[0] == ' ' && i < nc.length){
              // While the first slot is blank, everything moves one place left with a blank at the
              // right, and k counts the moves. For example, " 1" with the caret just after it and
              // 5 typed gives " 15", then "15 ", with k = 1.
              k++;
              for(i = 0;i < nc.length-1;i++){
                   nc[i] = nc[i+1];
              }

              nc[i] = ' ';
          }
          // Only the part's width is kept, so "512" is written as "51" and "15 " as "15".
          setValue(nc);
          return k;

      }

      // checks for legal characters
      protected boolean validChar(char c) {
          // Digits are valid in every part; P and A are valid only in the AM/PM part.
          return (Character.isDigit(c) || (isPA() && (c == 'P' || c == 'A')));
      }

      //check is am /pm
      protected boolean isPA() {
          return isPA;
      }

      public void setIsPA(boolean isPA) {
          this.isPA = isPA;
      }

      public void clear() {

          // The AM/PM part is never blanked. Other parts become spaces, which later digits fill
          // through the leading-blank shift in appendChar.
          if(isPA()) { return; }
          // remove the string within current range
          char[] cs = text.toCharArray();
          for (int i = begin; i <= end; i++) {
              cs[i] = ' ';
          }
          if (isLegal(cs) == true) {
              //settext is overridden and will refresh the display
              setText(new String(cs));
          }
      }
    }
}
