package cai.arcserve.mmoadmin;

import cai.arcserve.common.CheyUtil;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * A TextField which eneforces a maximum size.
 * The size is measured as the length of the text in Iso-8859-1 encoding.
 * Can be used in non-interactive mode, whereas the text field does NOT generate action events on key release, or
 * in interactive mode, whereas an action is fired by the component when a key is released.
 *
 */
public class MaxSizeTextField extends TextField   {

	/**
	 * Until setMaxLength is called, the limit is Integer.MAX_VALUE.
	 */
	int length = Integer.MAX_VALUE;

	boolean interactive = false;


	/**
	 * Constructs a new text field.
	 */
	public MaxSizeTextField() {
		this("",0);
	}

	/**
	 * Constructs a new empty text field with the specified number of columns.
	 * @param columns the number of columns
	 */
	public MaxSizeTextField(int columns) {
		this("",columns);
	}

	/**
	 * Constructs a new text field initialized with the specified text.
	 * @param text the text to be displayed, or null
	 */
	public MaxSizeTextField(String text) {
		// The column count defaults to the initial text length.
		this(text, (text != null ? text.length() : 0));
	}

	/**
	 * Constructs a new text field initialized with the specified text and number of columns
	 * @param text the text to be displayed, or null
	 * @param columns the number of columns, or 0
	 */
	public MaxSizeTextField(String text, int columns) {
		super(text,columns);

		// add a text listener to check the maximum length
		addTextListener(new TextListener() {
			// This listener runs on every text change, not only on key presses. Excess characters
			// are cut from the end until the ISO-8859-1 length fits. For example, with a limit of
			// 5, "abcdefg" becomes "abcde".
			public void textValueChanged(TextEvent e)	{
				String textValue = getText();
				// for the size check, use Iso-8859-1 encoding
				String	iso = CheyUtil.to8859Enc(textValue);
				int actualLength = 0;

				if ((actualLength = iso.length()) > length)	{
					// the maximum length is reached

					// first, get the caret position
					int pos = getCaretPosition();

					while (actualLength > length)	{		
						// remove last character
						textValue = textValue.substring(0,textValue.length()-1);
						// get new size
						iso = CheyUtil.to8859Enc(textValue);
						actualLength = iso.length();							 	
					}
					// set the new text
					setText(textValue);
					// set the caret position
					setCaretPosition(pos);
				}
			}
		});
		// enable the listener events
		enableEvents(AWTEvent.KEY_EVENT_MASK + AWTEvent.ACTION_EVENT_MASK);

	}

	/**
	 * Set the maximum length for this text field
	 * @param newlength the maximum number of number of legal characters
	 */
	public void setMaxLength(int newlength) {
		length = newlength;		
	}

	/**
	 * Set this component to fire action events when a key is released.
	 * @param flag - true if action should be fired when a key is released. False otherwise.
	 */
	public void setInteractive(boolean flag) {
		interactive = flag;
	}

	/**
	 * Process the key events.
	 * If the maximum size is reached, the key events are handled, and will NOT be passed to the super class.
	 * If a key is released, and interactive mode is enabled, then an action is fired to other components.
	 *  
	 */
	public void processKeyEvent(KeyEvent e)	{
		int evtId = e.getID();
		int keyId;

		switch(evtId)	{
		case KeyEvent.KEY_PRESSED:
			// check if we must pass through this event anyhow: locating in text components, enter key,
			// delete, backspace,...
			keyId = e.getKeyCode();
			// Navigation and deletion keys always pass, so the user can still move and delete at
			// the limit.
			if (keyId == KeyEvent.VK_TAB || keyId == KeyEvent.VK_ENTER || keyId == KeyEvent.VK_LEFT
				|| keyId == KeyEvent.VK_RIGHT || keyId == KeyEvent.VK_DELETE || keyId == KeyEvent.VK_BACK_SPACE
				|| keyId == KeyEvent.VK_HOME || keyId == KeyEvent.VK_END)
				break;
			String textValue = getText();
			int actualLength = 0;
			// for the size check, use Iso-8859-1 encoding
			String	iso = CheyUtil.to8859Enc(textValue);			 
			// retrieve the number of characters
			actualLength = iso.length();

			// If the maximum length is reached don't send the event. For simplicity max size doesn't consider the cursor
			// position and compares to the last character
			if (actualLength >= length)	{
				// consume the event, so this will not be passed to the super class
				e.consume();
				return;
			}
			break;
		case KeyEvent.KEY_TYPED:
			break;
		case KeyEvent.KEY_RELEASED:
			// In interactive mode, every key release fires an action with a null command,
			// including releases of navigation keys.
			if (interactive)	{
				dispatchEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED, null));
			}
			break;
		}

		// Key events that were not consumed reach TextField unchanged.
		super.processKeyEvent(e);
	}

}
