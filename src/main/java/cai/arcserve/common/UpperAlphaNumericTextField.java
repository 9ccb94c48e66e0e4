package cai.arcserve.common;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * A TextField that restricts key input to letters and digits, converts
 * pressed letters to upper case and limits the length of the text.
 */

public class UpperAlphaNumericTextField extends TextField {
    /**
     * Integer.MAX_VALUE means no length limit until setMaxLength is called.
     */
    int length = Integer.MAX_VALUE;
    boolean interactive = false;

    public UpperAlphaNumericTextField() {
         enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK );
    }
    public UpperAlphaNumericTextField(int maxLength) {
        this ("", maxLength);
         enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK );
    }
    public UpperAlphaNumericTextField(String text) {
        super(text);
         enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK );
    }
    public UpperAlphaNumericTextField(String text, int maxLength) {
        super(text, maxLength);
        if (text != null) {
            // The limit is never smaller than the initial text, so that text is not rejected at
            // once.
            maxLength = Math.max(text.length(), maxLength);
        }
        setMaxLength (maxLength);
         enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK );
    }
    public void setMaxLength(int maxLength) {
        this.length =maxLength;
    }
    public void setInteractive(boolean b) {
        interactive = b;
    }
    public void processKeyEvent(KeyEvent ke) {
        char c;
        int keyCode = ke.getKeyCode();
        switch (ke.getID()) {
            // Typed characters other than letters and digits are consumed. Backspace, tab and enter return
            // before the superclass call, as rejected characters do.
            case KeyEvent.KEY_TYPED:
                c = ke.getKeyChar();
                if (c == KeyEvent.VK_BACK_SPACE || c==KeyEvent.VK_TAB ||
                        c == KeyEvent.VK_ENTER) {
                    return;
                } else if ((Character.isLetterOrDigit(c))){
                    ;
                } else {
                    ke.consume(); //prevent this event to be passed to super.processEvent().
                    return;
                }
                break;
            case KeyEvent.KEY_PRESSED:
                if ( keyCode == KeyEvent.VK_BACK_SPACE ||
                        keyCode == KeyEvent.VK_DELETE ||
                        keyCode == KeyEvent.VK_ENTER ||
                        keyCode == KeyEvent.VK_TAB ||
                        keyCode == KeyEvent.VK_LEFT ||
                        keyCode == KeyEvent.VK_RIGHT ||
                        keyCode == KeyEvent.VK_HOME ||
                        keyCode == KeyEvent.VK_END) {
                    break;
                }else if ((!Character.isDigit((char)keyCode) &&(!Character.isLetter((char)keyCode)))
                ){
                    ke.consume(); //prevent this event to be passed to super.processEvent().
                    return;
                } else { // conversion to upper case
                    c = ke.getKeyChar();
                    if (Character.isLowerCase(c)) {
                        // The key char is changed before the superclass sees the event, so the
                        // upper-case letter is inserted.
                        ke.setKeyChar(Character.toUpperCase(c));
                    }
                    // Typing replaces the selection, so the new length is current - selected + 1.
                    // Example: 8 chars, 2 selected, limit 8 gives 7 and is allowed.
                    int lenSelected = getSelectedText().length();
                    if (getText().length() - lenSelected  + 1 > length) {
                        ke.consume();
                        return;
                    }
                }
                break;
            case KeyEvent.KEY_RELEASED:
                if (interactive) {
                    // In interactive mode every key release fires ACTION_PERFORMED to this field's
                    // listeners.
                    dispatchEvent(new ActionEvent (this, ActionEvent.ACTION_PERFORMED, null));
                }
                break;
            default:
                //do nothing not ecpected to be here.
                break;        }
        // Only events that were not returned early reach TextField here.
        super.processKeyEvent(ke); //pass event to super class
    }
}
