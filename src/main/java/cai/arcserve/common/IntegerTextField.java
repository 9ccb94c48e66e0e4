/*
 * A TextField that accepts only digits and keeps its integer value inside optional bounds. Key
 * events are filtered first: non-digit keys other than a few editing keys are consumed, and
 * presses that would exceed the length limit are dropped. Each text change is then parsed into
 * num, clamped to any set min or max, and written back only when a correction was made. When
 * interactive, every key release also dispatches an action event.
 */
package cai.arcserve.common;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class IntegerTextField extends TextField implements TextListener {
    int theMin = 0;
    int num;
    int theMax = Integer.MAX_VALUE;
    protected boolean max_set = false;
    protected boolean min_set = false;
    int length = Integer.MAX_VALUE;
    boolean interactive = false;

    public IntegerTextField () {
	super();
    }

    public IntegerTextField (int val) {
	this("", val);
    }

    public IntegerTextField (String tx) {
	super(tx);
    }

    /**
     * Only this constructor, also reached from the int one, registers the text listener and
     * enables key and action events; the other constructors skip that setup.
     */
    public IntegerTextField (String tx, int val) {
	super(tx, val);
	if (tx != null) {
	    // The limit is never below the initial text length, e.g. text "12345" with val 3 gives a
	    // limit of 5.
	    val = Math.max(tx.length(), val);
	}
	this.setMaxLength(val);
	this.addTextListener(this);
	this.enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
    }

    // Set the message length
    public void setMaxLength(int val) {
	length = val;
    }

    public void setMax(int mx) {
        max_set = true;
        theMax = mx;
        if (num > theMax) {
            num =theMax;
            setText(""+num);
        }
        // The field is disabled whenever the current value sits at the maximum, whether or not a
        // minimum is set.
        if (num == theMax) {
            this.setEnabled(false);
        }
    }

    public void setMin(int mn) {
        min_set = true;
        theMin = mn;
        if (num < theMin) {
            num = theMin;
            setText(""+num);
        }
        if (num == theMin && max_set && theMax == theMin) {
            this.setEnabled(false);
        }
    }

    public final int getMax() {
	return theMax;
    }

    public final int getMin() {
	return theMin;
    }

    public void setInteractive(boolean b) {
        interactive = b;
    }

    public String getText() {
        return super.getText();
    }
    public int getNum() {
        int tmp = 0;
        try {
            // Parses the current text rather than returning num, so empty or non-numeric text
            // yields 0.
            tmp = Integer.parseInt(getText());
        } catch (NumberFormatException nfe){
            tmp = 0;
        }
        return tmp;
    }

    public void textValueChanged(TextEvent e) {
        Object source = e.getSource();
        boolean errorFlag = false;
        String str = getText().trim();

        // Empty text is left alone so the user can clear the field without it being rewritten to
        // 0.
        if (str.length() == 0)
            return;
        try {
            num = Integer.parseInt(str);
	} catch (NumberFormatException nfe){
            num = 0;
            errorFlag = true;
	}

	// With max 10, text "25" becomes num 10 and the text is reset to "10".
	if (max_set && (num > theMax)) {
	    num = theMax;
	    errorFlag = true;
	}
	if (min_set && (num < theMin)) {
	    num = theMin;
	    errorFlag = true;
	}

	if (errorFlag) {
	    setText(""+num);
	}
    }
	
    
    public void processKeyEvent(KeyEvent e) {
	int key=e.getKeyCode();

        switch (e.getID()) {
	case KeyEvent.KEY_PRESSED:
	    if (key != KeyEvent.VK_BACK_SPACE && key != KeyEvent.VK_TAB && key != KeyEvent.VK_ENTER
		&& key != KeyEvent.VK_DELETE && key != KeyEvent.VK_LEFT && key != KeyEvent.VK_RIGHT
		&& key != KeyEvent.VK_HOME && key != KeyEvent.VK_END) {
		if (!Character.isDigit(e.getKeyChar())) {
		    e.consume();
		    return ;
		}
		// reject the key if the text would exceed the maximum length
		int selectedLength = getSelectedText().length();
		// Selected text will be replaced, e.g. length 4 with 2 selected and limit 3 gives 4-2+1=3,
		// which is accepted.
		if (getText().length() - selectedLength + 1 > length) {
		    e.consume();
		    return ;
		}
	    }
	    break;
	case KeyEvent.KEY_TYPED:
            char iCode=e.getKeyChar();
	    if ((iCode == '\b')||(iCode == '\t')||(iCode == '\n')) {
		return ;
	    } else if (!Character.isDigit(iCode)) {
                e.consume();
                return ;
            }
	    break;
	case KeyEvent.KEY_RELEASED:
	    if (interactive) {
		dispatchEvent(new ActionEvent(this,
                                          ActionEvent.ACTION_PERFORMED, 
                                          null));
            }
	    break;
        }
        super.processKeyEvent(e);

    }
}
