/*
 * An AWT text field that upper-cases text as it is typed, set and read, refuses chosen characters
 * and caps the length. processKeyEvent filters each key press other than the editing and
 * navigation keys. A listed character is consumed; any other is upper-cased before TextField
 * inserts it, unless the insert would pass the cap. When interactive is on, every key release
 * sends an ActionEvent.
 */
package cai.arcserve.mmoadmin;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

public class UpperTextField extends TextField
{	int length = Integer.MAX_VALUE;
	boolean interactive = false;
	Vector illegalCharacters = new Vector();

	public UpperTextField()
	{
		enableEvents(AWTEvent.KEY_EVENT_MASK);
	}

	public UpperTextField(int columns)
	{
		this("", columns);
	}

	public UpperTextField(String text)
	{	
		super(text);
		enableEvents(AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * The cap is the larger of columns and the starting text's length: ("ABCDE", 3) caps at 5. The
	 * other constructors leave length at Integer.MAX_VALUE, so there is no cap.
	 */
	public UpperTextField(String text, int columns)
	{
		super(text, columns);
		if (text != null)
			columns = Math.max(text.length(), columns);
		setMaxLength(columns);
		enableEvents(AWTEvent.KEY_EVENT_MASK);
	}
	
	/**
	 * Upper-cases on read as well, covering text that reached the field without passing through
	 * setText.
	 */
	public String getText() {
		return super.getText().toUpperCase();
	}

	public void setText(String text){
		if (text != null)
			super.setText(text.toUpperCase());
		else
			super.setText("");
	}

	public void setMaxLength(int maxlength)
	{
		length = maxlength;
	}

	public void setInteractive(boolean b)
	{
		interactive = b;
	}

	public void addIllegalCharacter(char ic)
	{
		illegalCharacters.addElement(new Character(ic));
	}

	public void clearIllegalCharacter()
	{
		try{
			illegalCharacters.removeAllElements();
		}catch(Exception e){
		}
	}

	/**
	 * A linear, case-sensitive scan. processKeyEvent calls it before upper-casing, so listing 'a'
	 * does not block 'A'.
	 */
	public boolean isIllegal(char ch)
	{
		Character chartmp;
		Enumeration el = illegalCharacters.elements();
		while(el.hasMoreElements()){
			chartmp = (Character)el.nextElement();
			if (ch == chartmp.charValue())
				return true;
		}
		return false;
	}

	public void processKeyEvent(KeyEvent e)
	{
		int code = e.getKeyCode();
		boolean processevent = true;

		switch (e.getID())
		{
			case KeyEvent.KEY_PRESSED:
				if ( code != KeyEvent.VK_BACK_SPACE
					&& code != KeyEvent.VK_TAB
					&& code != KeyEvent.VK_ENTER
					&& code != KeyEvent.VK_DELETE
					&& code != KeyEvent.VK_LEFT
					&& code != KeyEvent.VK_RIGHT
					&& code != KeyEvent.VK_HOME
					&& code != KeyEvent.VK_END )
				{
					if (isIllegal(e.getKeyChar())) {
						e.consume();
						return;
					}

					// The key char is changed before super.processKeyEvent, so TextField inserts
					// the upper-case letter.
					e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
					// 找出目前選取字串長度
					int selectedlength = getSelectedText().length();
					// Selected text is counted as replaced: with a cap of 5 and "ABCDE" with "CD"
					// selected, 5-2+1 = 4 is allowed.
					if ((getText().length()-selectedlength) + 1 > length) {
						e.consume();
						return;
					}
				}	
				break;
			case KeyEvent.KEY_RELEASED:
				// Fires on every key release, navigation keys included.
				if (interactive)
					dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
				break;
		}
		super.processKeyEvent(e);
	}
}
