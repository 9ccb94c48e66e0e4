/*
 * An AWT text field that accepts only digit keys, caps the text length and can turn each key
 * release into an action event; getText and getNum read the value back as a string or an int.
 */
package cai.arcserve.mmoadmin;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class IntegerTextField extends TextField {
    int theMin = 0;
    int theMax = Integer.MAX_VALUE;
    int length = Integer.MAX_VALUE;
    boolean interactive = false;

    public IntegerTextField() {
    }

    public IntegerTextField(int columns) {
	this("",columns);
    }

    public IntegerTextField(String text) {
	super(text);
    }

    public IntegerTextField(String text, int columns) {
	super(text, columns);

	if (text != null) {
	    // The cap is the larger of the text length and columns, so ("12345", 3) caps at 5; only
	    // this constructor and the int one that calls it set the cap and enable key events.
	    columns = Math.max(text.length(), columns);
	}

	setMaxLength(columns);

	enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
    }

    public void setMaxLength(int len) {
	length = len;
    }

    public void setInteractive(boolean interactive) {
	this.interactive = interactive;
    }

    public String getText() {
	String text = super.getText();
	// An empty field reads as "0", so getNum parses 0 rather than failing.
	if (text.length() == 0) {
	    text = "0";
	}
	return(text);
    }

    public int getNum() {
    	int n = 0;
    	try {
    	    n = Integer.parseInt(getText());
    	} catch (NumberFormatException e) {
    	}
    	return(n);
     }
    
    public void processKeyEvent(KeyEvent e) {
	int keychar = e.getKeyCode();
	int id = e.getID();

	switch (id) {
	case KeyEvent.KEY_PRESSED:
	    // check for acceptable characters
	    if (keychar != KeyEvent.VK_BACK_SPACE &&
		keychar != KeyEvent.VK_TAB &&
		keychar != KeyEvent.VK_ENTER &&
		keychar != KeyEvent.VK_DELETE &&
		keychar != KeyEvent.VK_LEFT &&
		keychar != KeyEvent.VK_RIGHT &&
		keychar != KeyEvent.VK_HOME &&
		keychar != KeyEvent.VK_END) {

	    	if (!Character.isDigit(e.getKeyChar())) {
	    	    e.consume();
	    	    return;
	    	}
			// A key passes when it would replace the selection and still fit: with a cap of 3,
			// "123" rejects a fourth digit but accepts one typed over a selected "3", since 3 - 1
			// + 1 = 3.
			int sublen = getSelectedText().length();
			int totallen = getText().length();
			if ((totallen-sublen+1) > length) {
	    	    e.consume();
	    	    return;
			}
	    }
	    break; // from switch
	case KeyEvent.KEY_RELEASED:
	    if (interactive) {
	    	dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	    }
	    break;
	}
	super.processKeyEvent(e);
    }
}
