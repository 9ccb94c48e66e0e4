/*
 * A long-valued copy of the digit-only field: typed non-digits and keystrokes past the length
 * limit are dropped, the text is parsed into num and clamped to the maximum as it changes, and the
 * minimum is applied when focus leaves. Listeners and key events are set up only by the (String,
 * int) constructor, which the int constructor also uses.
 */
package cai.arcserve.backup;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class NullLongTextField extends TextField implements TextListener, FocusListener {
    long theMin = 0L;
    /**
     * This holds the last value parsed or clamped; getNum does not read it and parses the text
     * again.
     */
    long num;
    long theMax = Long.MAX_VALUE;
    /**
     * (2147483647 << 1) + 1 = 4294967295, the largest unsigned 32-bit value.
     */
    final public static long UINT32_MAX = (((long)Integer.MAX_VALUE) << 1) + 1L;
    protected boolean max_set = false;
    protected boolean min_set = false;
    int length = Integer.MAX_VALUE;
    boolean interactive = false;

    public NullLongTextField(){
    }

    public NullLongTextField(int columns) {
	this("", columns);
    }

    public NullLongTextField(String text) {
	super(text);
    }

    public NullLongTextField(String text, int columns) {
	super(text, columns);
		
	// The length limit becomes the larger of the initial text length and columns.
	if (text != null)
	    columns = Math.max(text.length(), columns);
	setMaxLength(columns);

	addTextListener(this);
	addFocusListener(this);
	enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
    }

    public void setMaxLength(int maxlen){
	length = maxlen;
    }


    public void setMax(long max) {
	max_set = true;
	theMax = max;
	// Setting a maximum below num rewrites the text. If num then equals the maximum, the field is
	// disabled.
	if (num > theMax) {
	    num = theMax;
	    setText("" + num);
	}
	if (num == max)
	    setEnabled(false);
    }

    public void setMin(long min) {
	min_set = true;
	theMin = min;
	if (num < theMin) {
	    num = theMin;
	    setText("" + num);
	}
	// The field is disabled when the minimum equals an already set maximum, since only one value
	// remains.
	if (max_set && theMax == min)
	    setEnabled(false);
    }

    public final long getMax() {
	return theMax;
    }

    public final long getMin() {
	return theMin;
    }

    public void setInteractive(boolean b){
	interactive = b;
    }

    public long getNum() {
	    
	long num = 0;
	
	try {
	    // Empty, non-numeric or out-of-range text returns 0.
	    num = Long.parseLong(getText());
	} catch (NumberFormatException nfe) {
	    // unparsable text counts as 0
	}
	return num;
    }

    public void textValueChanged(TextEvent evt) {
	Object obj = evt.getSource();
	boolean changed = false;
	String numStr = getText().trim();
	// Empty text leaves num at its previous value.
	if (numStr.length() == 0) 
	    return;
		
	try {
	    num = Long.parseLong(numStr);
	}
	catch (NumberFormatException e) {
	    // Text beyond Long.MAX_VALUE fails to parse and is rewritten as "0".
	    num = 0;
	    changed = true;
	}
		
	if (max_set && num > theMax) {
	    num = theMax;
	    changed = true;
	}
	// The minimum is applied in focusLost, so the first digits of a larger value can be typed.
	// The clamped text is in range, so the next parse leaves it unchanged.
	if (changed)
	    setText("" + num);
    }
	
    public void processKeyEvent(KeyEvent evt) {
	int keycode = evt.getKeyCode();
	char ch;
		
	switch (evt.getID()) {
	    case KeyEvent.KEY_TYPED:
		ch = evt.getKeyChar();
		// These keys return before super.processKeyEvent, and any other non-digit typed key is
		// consumed.
		if (ch == KeyEvent.VK_BACK_SPACE ||
		    ch == KeyEvent.VK_TAB || ch == KeyEvent.VK_ENTER)
                    return;
		if (!Character.isDigit(ch)) {
		    evt.consume();
		    return;
		}
		break;
			
	    case KeyEvent.KEY_PRESSED: 
		if (keycode == KeyEvent.VK_BACK_SPACE ||
		    keycode == KeyEvent.VK_TAB ||
		    keycode == KeyEvent.VK_ENTER ||
		    keycode == KeyEvent.VK_DELETE ||
		    keycode == KeyEvent.VK_LEFT ||
		    keycode == KeyEvent.VK_RIGHT ||
		    keycode == KeyEvent.VK_HOME ||
		    keycode == KeyEvent.VK_END) {
		    // editing and navigation keys pass through
		    }
		else {
		    ch = evt.getKeyChar();
		    if (!Character.isDigit(ch)) {
			evt.consume();
			return;
		    }
		    else
			{
			    // refuse input beyond the maximum length
			    int selLen = getSelectedText().length();
			    int txtLen = getText().length();
			    if(txtLen - selLen + 1  > length) {
				evt.consume();
				return;
			    }
			}}
			
		break;

	    case KeyEvent.KEY_RELEASED:
		// When interactive is set, each key release fires ACTION_PERFORMED to action listeners.
		if (interactive)
		    dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
		break;
	}


	super.processKeyEvent(evt);
    }	
	
    public void focusGained(FocusEvent e){}
    
    /**
     * A value below the minimum is raised to it, and a zero value is shown as empty, when focus
     * leaves.
     */
    public void focusLost(FocusEvent e){
	if (min_set && num < theMin && getText().trim().length() > 0) {
	    num = theMin;
	    setText("" + num);
	}
	// Text "0" is blanked even when num is not 0.
	if(num == 0  || getText().equalsIgnoreCase("0"))
	    this.setText("");
    }

    public void setNum(long n){
	// Zero is written as empty text, matching what focusLost shows.
	if (n == 0)
	    this.setText("");
	else
	    this.setText(String.valueOf(n));
    }
}
