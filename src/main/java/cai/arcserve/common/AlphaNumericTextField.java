/*
 * Provides a text field that filters keyboard input. The key-pressed step checks keys against an
 * optional length cap, and the key-typed step then drops any character that is not a digit. When
 * interactive is set, each key release also sends an ACTION_PERFORMED event.
 */
package cai.arcserve.common;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class AlphaNumericTextField extends TextField  {

  /**
   * With no cap given, the limit is effectively unlimited.
   */
  int length = Integer.MAX_VALUE;
  boolean interactive = false;

  public AlphaNumericTextField() {
    super();
    super.enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
  }

  public AlphaNumericTextField(int maxLength) {
    this("", maxLength);
    super.enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
  }


  public AlphaNumericTextField(String text) {
    super(text);
    super.enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
  }

  /**
   * The second argument also sets the column count. The cap is raised to at least the length of
   * the initial text, so "12345" with a maxLength of 3 gives a cap of 5.
   */
  public AlphaNumericTextField(String text, int maxLength) {
    super(text, maxLength);
    if(text != null)
      maxLength = Math.max(text.length(), maxLength);
    setMaxLength(maxLength);
    super.enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
  }

  public void setMaxLength(int maxLength) {
    length = maxLength;
  }

  public void setInteractive(boolean i) {
    interactive = i;
  }

  public void processKeyEvent(KeyEvent evt) {
    switch(evt.getID()) {
    case KeyEvent.KEY_TYPED:
      char c = evt.getKeyChar();
      // These keys return without being consumed and without reaching super.processKeyEvent.
      if (c == '\b' || c == '\t' || c == '\n')
    	return;
      else if (!Character.isDigit(c)) {
        evt.consume();
        return;
      }
      break;
    case KeyEvent.KEY_PRESSED:
      int k = evt.getKeyCode();
      if (k == evt.VK_BACK_SPACE  || k == evt.VK_TAB ||
    	  k == evt.VK_ENTER || k == evt.VK_DELETE ||
    	  k == evt.VK_LEFT || k == evt.VK_RIGHT ||
    	  k == evt.VK_HOME || k == evt.VK_END)
    	  ;
      else {
    	// The key code is cast to a char, so digit and letter key codes match here. The check
    	// counts the text length, minus the selected text that would be replaced, plus one. With a
    	// cap of 4 and text "1234", no selection gives 5 and the key is consumed, while selecting
    	// "34" gives 3 and the key is allowed.
    	if (Character.isDigit((char)k) || Character.isLetter((char)k)) {
    	  String selStr = this.getSelectedText();
    	  int selLen = selStr.length();
    	  if ((this.getText().length() - selLen + 1) > length) {
    	    evt.consume();
    	    return;
    	  }
    	} else {
          evt.consume();
          return;
		}
      }
      break;
    case KeyEvent.KEY_RELEASED:
      // This case falls through to default, and then super.processKeyEvent handles the event.
      if (interactive)
    	  dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	default:
	  break;
    }
    super.processKeyEvent(evt);
  }

}
