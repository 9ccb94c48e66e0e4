/*
 * A TextField for digit-only integers with an optional minimum and maximum, where a value of zero
 * is shown as empty text. Key handling drops non-digit characters and any keystroke that would go
 * past the length limit. textValueChanged parses the text into num and clamps it to the maximum at
 * once, while focusLost applies the minimum and blanks a zero. Listeners and key events are set up
 * only by the (String, int) constructor, which the int constructor also uses.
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

public class NullIntegerTextField extends TextField implements TextListener, FocusListener {
    int theMin = 0;
	/**
	 * This holds the last value parsed by textValueChanged or clamped by setMin, setMax or
	 * focusLost; getNum parses the text again instead of reading it.
	 */
	int num;
    int theMax = Integer.MAX_VALUE;
    protected boolean max_set = false;
    protected boolean min_set = false;
    int length = Integer.MAX_VALUE;
    boolean interactive = false;

	public NullIntegerTextField(){
	}

    public NullIntegerTextField(int columns) {
		this("", columns);
    }

    public NullIntegerTextField(String text) {
		super(text);
    }

    public NullIntegerTextField(String text, int columns) {
		super(text, columns);

		// The length limit is the larger of the initial text length and columns, so text "12345"
		// with 3 columns allows 5 digits.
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

    public void setMax(int max) {
		max_set = true;
		theMax = max;
		// With num 5, setMax(3) rewrites the text to "3". Because num then equals the maximum, the
		// field is disabled.
		if (num > theMax) {
		    num = theMax;
		    setText("" + num);
		}
		if (num == max)
		    setEnabled(false);
    }

    public void setMin(int min) {
		min_set = true;
		theMin = min;
		if (num < theMin) {
		    num = theMin;
		    setText("" + num);
		}
		// The field is disabled only when a maximum has already been set and equals the new
		// minimum, which leaves a single allowed value.
		if (max_set && theMax == min)
		    setEnabled(false);
    }

    public final int getMax() {
		return theMax;
    }

    public final int getMin() {
		return theMin;
    }

    public void setInteractive(boolean b){
		interactive = b;
    }

    public int getNum() {

		int num = 0;

		try {
		    // Empty, non-numeric or out-of-range text returns 0.
		    num = Integer.parseInt(getText());
		} catch (NumberFormatException nfe) {
			// unparsable text counts as 0
		}
		return num;
    }

    public void textValueChanged(TextEvent evt) {
		Object obj = evt.getSource();
		boolean changed = false;
		String numStr = getText().trim();
		// Cleared text leaves num at its previous value.
		if (numStr.length() == 0)
		    return;

		try {
		    num = Integer.parseInt(numStr);
		}
		catch (NumberFormatException e) {
		    num = 0;
			changed = true;	
		}

		if (max_set && num > theMax) {
		    num = theMax;
		    changed = true;
		}
		// The minimum is applied in focusLost, so the first digits of a larger value can be typed.
		// The rewritten text is already in range, so parsing it again causes no further rewrite.
		if (changed)
		    setText("" + num);
    }

    public void processKeyEvent(KeyEvent evt) {
		int keycode = evt.getKeyCode();
		char ch;

		switch (evt.getID()) {
            case KeyEvent.KEY_TYPED:
				ch = evt.getKeyChar();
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
					else{
						// refuse input beyond the maximum length
						int selLen = getSelectedText().length();
						int txtLen = getText().length();
						if(txtLen - selLen + 1  > length) {
				    		evt.consume();
				    		return;
						}
					}
		    }

		    break;

            case KeyEvent.KEY_RELEASED:
				// When interactive is set, every key release fires ACTION_PERFORMED, so action
				// listeners can react while the user is typing.
				if (interactive)
				    dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
				break;
		}

		super.processKeyEvent(evt);
    }

    public void focusGained(FocusEvent e){}

    public void focusLost(FocusEvent e){
		// With a minimum of 5, "2" becomes "5" when focus leaves. Empty text is left empty, and a
		// zero value is then shown as empty.
		if (min_set && num < theMin && getText().trim().length() > 0) {
		    num = theMin;
		    setText("" + num);
		}
		if(num == 0  || getText().equalsIgnoreCase("0"))
		    this.setText("");
    }

	public void setNum(int n){
		// Zero is written as empty text, in keeping with the field's empty-for-zero display.
		if (n == 0)
			this.setText("");
		else
			this.setText(String.valueOf(n));
	}
}
