package cai.arcserve.common;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Emulates an awt.TextField, but with the capability to limit the
 * byte lenth of the user entry, emulating the size of a character for
 * the target 'internationalized' form.
 */
public class MaxSizeTextField extends TextField
{

    /**
     * The limit applies to the length of CheyUtil.to8859Enc(text), not the char count. MAX_VALUE
     * means unlimited.
     */
    int length = Integer.MAX_VALUE;
    boolean interactive = false;
    
    /**
     * Constructs a new TextField
     * Calls this( "",0)
     */
    public MaxSizeTextField()
    {
		this("",0);
    }
    
    /**
     * Constructs a new TextField with the specified number of columns.
     * Calls this("", columns)
     */
    public MaxSizeTextField(int columns)
    {
		this("",columns);
    }

    /**
     * Constructs a new TextField initialized with the specified text.
     * Calls this(text, text.length()) 
     */
    public MaxSizeTextField(String text)
    {
		// The text length doubles as the column count. A null text gives 0 columns.
		this(text, (text != null) ? text.length() : 0);
    }
    
    /**
     * Constructs a new TextField with the specified text and columns.
     * Calls super(text, columns)
     */
    public MaxSizeTextField(String text, int columns)
    {
		super(text,columns);

		addTextListener( new TextListener() {
		
	    public void textValueChanged(TextEvent evt) {
				
		String t = getText();
	
		// This catches text that bypassed the key check, such as pasted or programmatic text.
		if (CheyUtil.to8859Enc(t).length() > length) {
		    int pos=getCaretPosition();
		    String tt = t;
			while (CheyUtil.to8859Enc(tt).length() > length) {
				// Chars are dropped from the end until the encoded length fits, even if the excess
				// was typed in the middle.
				tt = tt.substring(0,tt.length()-1);
			}
			setText(tt);
		    setCaretPosition(pos);
		}
	    }
		});
		
		// This lets processKeyEvent run even when no KeyListener is registered.
		enableEvents(AWTEvent.TEXT_EVENT_MASK|AWTEvent.ACTION_EVENT_MASK|AWTEvent.KEY_EVENT_MASK);
    }
    
    
    /**
     * Sets the maximum length allowed in this text field.
     */
    public void setMaxLength(int len)
    {
		length = len;
    }

    /**
     * When true, the field will generate an ActionEvent on every key release.
     */
    public void setInteractive(boolean b)
    {
		interactive = b;
    }

    /**
     * Consumes every KeyEvent that results in a keystroke past MaxLength.
     * This is not a foolproof method - the timing of the byte-length truncation
     * with respect to KeyListeners and other processKeyEvent-attached objects
     * is not guaranteed.
     */
    public void processKeyEvent(KeyEvent e)
    {
		switch( e.getID() ) {
			case KeyEvent.KEY_PRESSED:    
		    	int cd = e.getKeyCode();
		    
		    // Bypass the length check for certain editing keystrokes
		    	if (cd != KeyEvent.VK_TAB	&& 
				cd != KeyEvent.VK_ENTER	&&
				cd != KeyEvent.VK_LEFT	&&
				cd != KeyEvent.VK_RIGHT	&& 
				cd != KeyEvent.VK_DELETE &&
				cd != KeyEvent.VK_BACK_SPACE &&
				cd != KeyEvent.VK_HOME	&&
				cd != KeyEvent.VK_END) { 
			    	String t = getText(); 
			    	// It uses >= because the pending keystroke would push the length past the
			    	// limit.
			    	if ( CheyUtil.to8859Enc(t).length() >= length ) {
						e.consume();
						// Returning skips super.processKeyEvent, so key listeners never see the
						// rejected key.
						return;
			    	}
				}
			    					
		    	break;
			 case KeyEvent.KEY_RELEASED:
		    	if (interactive)
		    		dispatchEvent(new ActionEvent(this, 1001, null));
		    
		    	break;
			default:
		    	break;
		}
		    
		super.processKeyEvent(e);
    }
}
