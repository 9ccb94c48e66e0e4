/*
 * A text field that upper-cases what is entered and keeps its text within a maximum length. When
 * CheyUtil.langEncoding is UTF-8, that length is measured on the string returned by
 * CheyUtil.to8859Enc. Typed keys are first screened in processKeyEvent, which drops illegal
 * characters and refuses keys once the limit is reached. The text listener, focus changes, key
 * releases and getText then upper-case and trim the stored text. On platforms other than Windows,
 * isKeyPressed links a KEY_PRESSED event to the text change that follows it.
 */
package cai.arcserve.common;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The UpperTextField extends the Java AWT TextField class, and converts all input characters to upper cases. 
 * On windows platforms the conversion is done on every text change; elsewhere it is done
 * on text changes that follow a KEY_PRESSED event, or when the key is released.
 */

public class UpperTextField extends TextField {
    /**
     * Maximum text length; Integer.MAX_VALUE leaves the length unrestricted.
     */
    int length = Integer.MAX_VALUE;
    boolean interactive = false;
    boolean isWindowsPlatform = false;
    /**
     * Holds Character objects, and isIllegal scans them on each KEY_PRESSED that is not an editing
     * or navigation key.
     */
    Vector illegalCharacters = new Vector();
    /**
     * Set on KEY_PRESSED on platforms other than Windows. It is cleared by the listener after it
     * handles a change, and again on every KEY_RELEASED.
     */
    boolean isKeyPressed = false;

    /**
     * The two-argument constructor turns the 0 into a limit of 0 (the larger of 0 and the empty
     * text's length), so the limit is reset to unrestricted afterwards.
     */
    public UpperTextField() {
       this ("", 0);
       setMaxLength(Integer.MAX_VALUE);
    }

    public UpperTextField(int maxLength) {
        this("", maxLength);
    }

    public UpperTextField(String text) {
        this (text, 0);
        setMaxLength(Integer.MAX_VALUE);
    }

    /**
     * The limit is raised to at least the initial text's length so the initial text is not
     * trimmed. For example, "ABCDE" with 3 gives a limit of 5. The original maxLength is also
     * passed to TextField as the column count.
     */
    public UpperTextField(String text, int maxLength) {
        super(text, maxLength);
        if (text != null) {
            maxLength = Math.max(text.length(), maxLength);
        }
        setMaxLength (maxLength);
        // When the http.agent property is absent, the field is treated as not running on Windows.
        String platform = System.getProperty("http.agent");
        isWindowsPlatform = platform != null && platform.toLowerCase().indexOf("windows") != -1;
        addTextListener(new TextListener(){
            public void textValueChanged(TextEvent e) {
                boolean dealWithIt = !isWindowsPlatform && isKeyPressed;
                if (isWindowsPlatform || dealWithIt ){
					String text = getTextOfSuper();
					int len = 0;
					String enc8_text = text;
                    if (CheyUtil.langEncoding.equalsIgnoreCase("UTF-8")){
                        enc8_text = CheyUtil.to8859Enc(text);
                    }
                    // Trailing characters are removed one at a time, with the text re-measured
                    // through to8859Enc each time. With a limit of 3, "abcd" becomes "abc" and is
                    // stored as "ABC".
                    if ((len=enc8_text.length()) > length) {
                        int position = getSelectionStart();
                        while (len > length) {
                            text = text.substring(0, text.length()-1);
                            len=CheyUtil.to8859Enc(text).length();
                        }
                        setText(text.toUpperCase());
                        setCaretPosition(position);
                    } else {
                        int position = getSelectionStart();
                        String text2 = text.toUpperCase();
                        if (!text2.equals(text)) {
                            setText(text2);
                            // Upper-casing can lengthen the text, as "ß" becomes "SS", so the
                            // caret is moved one place further to stay after the inserted text.
                            if (text2.length() > text.length() && position< text2.length()){
                                position +=1;
                            }
                            setCaretPosition(position);
                        }
                    }
                    isKeyPressed = false;
                }
            }
        });
        enableEvents(AWTEvent.TEXT_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |AWTEvent.FOCUS_EVENT_MASK );
    }

    public String getTextOfSuper(){
        return super.getText();
    }

    /**
     * Trims the stored text through setText as a side effect whenever its plain length exceeds the
     * limit, then always returns the upper-cased text.
     */
    public String getText() {
        String text = super.getText();
		int len = 0;
		String enc8_text = text;
        if ((len=enc8_text.length()) > length) {
            int position = getSelectionStart();
            while (len > length) {
		            text = text.substring(0, text.length()-1);
		            len=CheyUtil.to8859Enc(text).length();
            }
            setText(text.toUpperCase());
            setCaretPosition(position);
        }

        return text.toUpperCase();
    }
    /**
     * A null argument stores an empty string.
     */
    public void setText(String str) {
        if (str !=null) {
            super.setText(str);
        } else {
            super.setText("");
        }
    }

    public void setMaxLength(int maxLength) {
        this.length =maxLength;
    }

    public void setInteractive(boolean b) {
        interactive = b;
    }
    public void addIllegalCharacter (char c) {
        illegalCharacters.addElement(new Character (c));
    }

    public void clearIllegalCharacter () {
		try {
			illegalCharacters.removeAllElements();
		} catch (Exception ex) {
			;
		}
    }

    public boolean isIllegal(char c) {
        for (Enumeration e = illegalCharacters.elements(); e.hasMoreElements();) {
            if (c == ((Character)e.nextElement()).charValue()) {
                return true; // found this to be an illegal character
            }
        }
        return false;// did not find illegal character
    }
    /**
     * On gaining or losing focus, the text is trimmed to the limit. Each character removed
     * dispatches a synthetic Enter KEY_PRESSED and requests focus again. The event id and the text
     * are printed to standard output.
     */
    public void processFocusEvent (FocusEvent e) {
        int id = e.getID();
        System.out.println(getClass() + " line 164 id = " +id);

        switch(id){
            case FocusEvent.FOCUS_GAINED:
            case FocusEvent.FOCUS_LOST:
				String text = getTextOfSuper();
                System.out.println(getClass() + " line 169 text = " +text);
				int len = 0;
				String enc8_text = text;
                if (CheyUtil.langEncoding.equalsIgnoreCase("UTF-8")){
                    enc8_text = CheyUtil.to8859Enc(text);
                }
                if ((len=enc8_text.length()) > length) {
                    while (len > length) {
						text = text.substring(0, text.length()-1);
						len=CheyUtil.to8859Enc(text).length();
						dispatchEvent(new KeyEvent(getUpperTextField(), KeyEvent.KEY_PRESSED, 0, 0, (int)'\n', '\n'));
						requestFocus();
					}
					int position = getCaretPosition();
					setText(text.toUpperCase());
					setCaretPosition(position);
                }
                break;
            default:
                break;
        }
        super.processFocusEvent(e);//pass on to super
    }

	public void processKeyEvent(KeyEvent ke) {
        char c;
        int keyCode = ke.getKeyCode();

        switch (ke.getID()){

            case KeyEvent.KEY_PRESSED:

                // Editing and navigation keys skip both the illegal-character check and the length
                // check.
                if ( keyCode == KeyEvent.VK_BACK_SPACE ||
                        keyCode == KeyEvent.VK_DELETE ||
                        keyCode == KeyEvent.VK_ENTER ||
                        keyCode == KeyEvent.VK_TAB ||
                        keyCode == KeyEvent.VK_LEFT ||
                        keyCode == KeyEvent.VK_RIGHT ||
                        keyCode == KeyEvent.VK_HOME ||
                        keyCode == KeyEvent.VK_END) {
                    break;
                }

                if (!isWindowsPlatform) {
                    isKeyPressed = true;
                }
                c = ke.getKeyChar();
                if (isIllegal(c)) {
                    ke.consume();
                    return;
                } else {
                    ke.setKeyChar(Character.toUpperCase (c));
                    // A key is refused when keeping it would exceed the limit once the selection
                    // is replaced. With a limit of 5 and text "ABCDE", two selected characters
                    // give 5 - 2 + 1 = 4 and the key is kept. With no selection the sum is 6 and
                    // the key is consumed.
                    int lenSelected = getSelectedText().length();
                    if  (getTextOfSuper().length() - lenSelected  + 1 > length) {
                        ke.consume();
                        return;
                    }
                }
            break;
            case KeyEvent.KEY_RELEASED:
                // text changes not handled by the text listener are truncated here
                if (!isWindowsPlatform && !isKeyPressed) {
                    // Reached only on platforms other than Windows, when the listener has already
                    // cleared the flag or no counted key was pressed.
                    String text = getTextOfSuper();
                    int len = 0;
                    String enc8_text = text;
                    if (CheyUtil.langEncoding.equalsIgnoreCase("UTF-8")){
                        enc8_text = CheyUtil.to8859Enc(text);
                    }
                    if ((len=enc8_text.length()) > length) {
                        while (len > length) {
                            text = text.substring(0, text.length()-1);
                            len=CheyUtil.to8859Enc(text).length();
                            dispatchEvent(new KeyEvent(getUpperTextField(), KeyEvent.KEY_PRESSED, 0, 0, (int)'\n', '\n'));
                            requestFocus();
                        }
                        int position = getSelectionStart();
                        setText(text.toUpperCase());
                        setCaretPosition(position);
                    }
                }
                // When interactive is set, every key release fires an ACTION_PERFORMED event,
                // whether or not the text changed.
                isKeyPressed = false;
                if (interactive) {
                    dispatchEvent(new ActionEvent (this, ActionEvent.ACTION_PERFORMED, null));
                }
                break;
            default:
                break;
        }
        super.processKeyEvent(ke);
    }
	/**
	 * Supplies the field as the source of the synthetic key events dispatched while trimming.
	 */
	UpperTextField getUpperTextField() {
		return this;
	}
}
