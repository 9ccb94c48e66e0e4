/*
 * An AWT text field for fixed-layout date or time text that overwrites characters in place instead
 * of inserting them. keyPressed handles each key itself. It rejects characters by caret position
 * and mode, writes an accepted character over the one at the caret in the cached text, steps the
 * caret past '/' and ':' and consumes the event so TextField never inserts. In date mode the
 * positions of the month and day digits depend on the default locale's language. Losing focus
 * sends an ActionEvent to the listeners registered here.
 */
package cai.arcserve.mmoadmin;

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
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

public class SpinnerText extends TextField 
						 implements FocusListener, KeyListener
{
	private final int TEXT_X = 4;
	/**
	 * A copy of the field's content that keyPressed edits as a char array; the setText override
	 * keeps it in step.
	 */
	String text;
	int cols = 0;
	Locale lc;
	String lang = "";
	int y_offset = -1;
	Image theImage = null;
	Graphics theGC = null;

	public static final int TIME = 1;
	/**
	 * TIME selects the time rules; any other value, including the default 0, selects the date
	 * rules.
	 */
	int mode = 0;

	static Font defaultFont = new Font("Dialog", Font.PLAIN, 12);

	Vector actionListenerList = new Vector();
	
	public SpinnerText(String s)
	{
		this(s, 0, 0);
	}

	public SpinnerText (String s, int icols)
	{
		this(s, icols, 0);
	}

	public SpinnerText (String s, int icols, int m)
	{
		super(s);
		text = s;
		cols = icols;
		mode = m;
		lc = Locale.getDefault();
		lang = lc.getLanguage();
		setFont(defaultFont);
		addFocusListener(this);
  		addKeyListener(this);
  		enableEvents(AWTEvent.ACTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
	}
		
	/**
	 * Invoked when a key has been pressed.
	 */
	public void keyPressed(KeyEvent e) {
		char[] b;
		int i;
		int tmp = 0;
		boolean delete = false, backspace = false;
		
		// Delete and Backspace turn into a space written over a character. Backspace aims one
		// position left of the caret.
		if ((tmp = e.getKeyCode()) == KeyEvent.VK_DELETE) {
			i = getCaretPosition();
			e.setKeyChar(' ');
			delete = true;
		} else if (tmp == KeyEvent.VK_BACK_SPACE) {
			i = getCaretPosition();
			e.setKeyChar(' ');
			backspace = true;
			i--;
		} else if ((tmp == KeyEvent.VK_TAB)
		    || (tmp == KeyEvent.VK_ENTER)
		    || (tmp == KeyEvent.VK_LEFT)
		    || (tmp == KeyEvent.VK_RIGHT)
		    || (tmp == KeyEvent.VK_HOME)
		    || (tmp == KeyEvent.VK_END)){
		    // Navigation keys return without consuming, so TextField moves the caret as usual.
		    return;
		} else {
			i = getCaretPosition();
		}
		
		char tmp2 = e.getKeyChar();

		// Date checks skip Delete and Backspace; both checks run on every key and return false
		// away from their own positions.
		if (mode != TIME
		    && !delete && !backspace
		    && (isIllegalMonth((int) tmp2)
		        || isIllegalDate((int) tmp2))) {
		    e.consume();
			return ;
		}
		
		if (Character.isLowerCase(tmp2)) {
			tmp2 = Character.toUpperCase(tmp2);
		}
		
		// A key is accepted in three cases: in TIME mode with the caret at 5 it must be A, P or
		// Backspace; past 5 it must be M; anywhere else it must be a digit, Backspace or Delete.
		// Lower-case letters have already been raised, so 'a' passes as 'A'.
		if (!(isSpecialCase1() && (tmp2 == 'A' || tmp2 == 'P' || backspace))
		    && !(isSpecialCase2() && tmp2 == 'M')
			&& (isSpecialCase1() || isSpecialCase2() ||
			!(Character.isDigit(tmp2) || backspace ||delete))) {
			e.consume();
			return ;
		}
		
		b = text.toCharArray();
		
		// Separators are never overwritten; typing on one only moves the caret.
		if (i >= 0 && i < text.length()
		    && b[i] != '/' && b[i] != ':') {
			b[i] = tmp2;
			text = new String(b);
		}

		// Only Backspace's space leaves the caret where it is, one left of where it started.
		// Example: "12/31/99" with the caret at 1, typing '0' writes index 1, moves to 2, finds
		// '/' and stops at 3.
		if (!(tmp2 == ' ' && !delete)) {
			if (i < (text.length() - 1))
				i++;
        
			while (i < (text.length() - 1))
				if (b[i] == '/' || b[i] == ':')
					i++;
				else
					break;
		}
		
		setText(text);
		// Backspace at position 0 leaves i at -1, so the caret is not moved.
		if (i >= 0) setCaretPosition(i);
		
		e.consume();
	}

	/**
	 * Invoked when a key has been released.
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Invoked when a key has been typed.
	 */
	public void keyTyped(KeyEvent e) {
	}

	public boolean isSpecialCase1()
	{
		return (mode == TIME && getCaretPosition() == 5);
	}

	public boolean isSpecialCase2()
	{
		return (mode == TIME && getCaretPosition() > 5);
	}
	
	/**
	 * Month digits are at 3-4 for de, it, es, fr, pl and pt, at 5-6 for ko and zh, and at 0-1
	 * otherwise. The first digit must be 0 or 1. The second may not follow 0 with 0 or 1 with 3-9,
	 * which refuses 00 and 13-19. The other digit is read from text, so text must reach that
	 * index.
	 */
	public boolean isIllegalMonth(int tmp)
	{
		int i = getCaretPosition();
		if (lang.equals("de") || lang.equals("it") || lang.equals("es")
			|| lang.equals("fr") || lang.equals("pl") || lang.equals("pt")) {
			char s = text.charAt(3);
			if (i == 4 && ((tmp == '0' && s == '0') 
				|| (s == '1' && (tmp >= '3' && tmp <= '9'))))
				return true;
			else if (i == 3 && tmp != '0' && tmp !='1')
				return true;
			else
				return false;	
		} else if (lang.equals("ko") || lang.equals("zh")) {
			char s = text.charAt(5);
			if (i == 6 && ((tmp == '0' && s == '0') 
				|| (s == '1' && (tmp >= '3' && tmp <= '9'))))
				return true;
			else if (i == 5 && tmp != '0' && tmp !='1')
				return true;
			else
				return false;	
		} else {
			char s = text.charAt(0);
			if (i == 1 && ((tmp == '0' && s == '0') 
				|| (s == '1' && (tmp >= '3' && tmp <= '9'))))
				return true;
			else if (i == 0 && tmp != '0' && tmp !='1')
				return true;
			else
				return false;	
		}
	}

	/**
	 * Day digits are at 0-1 for the European languages, at 8-9 for ko and zh, and at 3-4
	 * otherwise. The first digit must be 0-3; the second refuses 00 and 32-39. Example: "12/31/99"
	 * with the caret at 3 rejects '4'.
	 */
	public boolean isIllegalDate(int tmp)
	{
		int i = getCaretPosition();
		if (lang.equals("de") || lang.equals("it") || lang.equals("es")
			|| lang.equals("fr") || lang.equals("pl") || lang.equals("pt")) {
			char s = text.charAt(0);
			if (i == 1 && ((tmp == '0' && s == '0') 
				|| (s == '3' && (tmp >= '2' && tmp <= '9'))))
				return true;
			else if (i == 0 && (tmp < '0' || tmp > '3'))
				return true;
			else
				return false;	
		} else if (lang.equals("ko") || lang.equals("zh")) {
			char s = text.charAt(8);
			if (i == 9 && ((tmp == '0' && s == '0') 
				|| (s == '3' && (tmp >= '2' && tmp <= '9'))))
				return true;
			else if (i == 8 && (tmp < '0' || tmp > '3'))
				return true;
			else			 
				return false;	
		} else {
			char s = text.charAt(3);
			if (i == 4 && ((tmp == '0' && s == '0') 
				|| (s == '3' && (tmp >= '2' && tmp <= '9'))))
				return true;
			else if (i == 3 && (tmp < '0' || tmp > '3'))
				return true;
			else			 
				return false;	
		}
	}

	/**
	 * Invoked when a component gains the keyboard focus.
	 */
	public void focusGained(FocusEvent e) {
	}

	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(FocusEvent e) {
		// The event goes through the processEvent override to processActionEvent, so only
		// listeners added with addActionListener here are notified.
		processEvent(new ActionEvent(this, 
					 ActionEvent.ACTION_PERFORMED, null));	
	}

	public synchronized void addActionListener(ActionListener l)
	{
		actionListenerList.addElement(l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		try
		{
			actionListenerList.removeElement(l);
		} catch (Exception e) {
		}
	}

	public void processTextEvent(TextEvent e)
	{
		super.processTextEvent(e);
	}

	/**
	 * ActionEvents are taken here and never reach TextField's own handling.
	 */
	public void processEvent(AWTEvent e)
	{
		if (e instanceof ActionEvent) {
			processActionEvent((ActionEvent)e);
			return;
		}
		super.processEvent(e);
	}

	public void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			int i = getCaretPosition();
			// After the click has placed the caret, index 2 or 5 is moved back by one.
			if (i == 2 || i == 5) setCaretPosition(i - 1);
		}
	}

	protected void processActionEvent(ActionEvent e)
	{
		Enumeration el = actionListenerList.elements();
		while (el.hasMoreElements()) {
			((ActionListener)el.nextElement()).actionPerformed(e);
		}
	}

	/**
	 * Keeps the caret position across the replacement and syncs the cached text. Exceptions are
	 * swallowed, so a failing caret call leaves the new text in place.
	 */
	public void setText(String str)
	{
		try {
			int i = getCaretPosition();	
			super.setText(str);
			text = str;
			setCaretPosition(i);
		} catch (Exception e) {}
	}
}
