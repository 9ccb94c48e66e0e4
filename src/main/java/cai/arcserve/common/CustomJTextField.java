package cai.arcserve.common;

import javax.swing.BorderFactory;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * add dual functionalities and some properties to JTextField
 * including,
 * MaxSize: the maximum allowable input length,
 * canPaste: whether to disable paste, i.e., ctrl+v,
 * echoOrigin: if true, echo as the the letter was written which means no
 * echo character available; if false, echo as <code>echoChar</code> set
 * in <code>setEchoChar(char)</code>
 *
 * It's used like textfields. Inorder to control the maximum allowable input
 * length, we have to make substitute the model of JTextFied with our
 * own document model(MaxSizeDocument).
 */
public class CustomJTextField
extends JPasswordField
{
  private boolean canPaste = false;
  private boolean echoOrigin = true;
  /**
   * No limit applies until setMaxLengthLimited installs a MaxSizeDocument.
   */
  private int maxLengthLimited = Integer.MAX_VALUE;
  public CustomJTextField()
  {
    init();
  }

  public CustomJTextField(int columns)
  {
    super(columns);
    init();
  }

  public CustomJTextField(String text)
  {
    super(text);
    init();
  }

  public CustomJTextField(String text, int columns)
  {
    super(text, columns);
    init();
  }

  public CustomJTextField(Document doc, String text, int columns)
  {
    super(doc, text, columns);
    init();
  }

  /**
   * set echo effect and border
   */
  public void init()
  {
    // Field initializers have run by the time constructors reach this, so echoOrigin is true here.
    // Echo char '\0' shows text as typed.
    if (true == echoOrigin)
      super.setEchoChar('\0');
    super.setBorder(BorderFactory.createLoweredBevelBorder());
  }

 /**
  * Pastes only when paste is allowed by <code>canPaste</code>.
  */
 public void paste()
 {
   // Paste is refused by default because canPaste starts false.
   if (true == canPaste)
     super.paste();
 }

/**
 * assign the maximum number of characters to be allowed as input
 */
  public void setMaxLengthLimited(int size)
  {
        maxLengthLimited = size;
        // Replaces the document with a new empty one, so any existing text is dropped. The limit
        // applies only to later input.
        super.setDocument(new MaxSizeDocument(this, size));
  }

  /**
   * return the maximum allowable length of chars(default as Integer.MAX_VALUE)
   * of this JPasswordField
   */
  public int getMaxLengthLimited()
  {
    return maxLengthLimited;
  }

  /**
   * return if it allows to paste into the text field.
   */
  public boolean isCanPaste()
  {
    return canPaste;
  }

  /**
   * set if it allows paste.
   */
  public void setCanPaste(boolean canPaste)
  {
    this.canPaste = canPaste;
  }

  public boolean isEchoOrigin()
  {
    return echoOrigin;
  }

  /**
   * if <code>echoOrigin</code> is true, the text is shown as typed,
   * otherwise '*' is used as the echo character.
   */
  public void setEchoOrigin(boolean echoOrigin)
  {
    if (true == echoOrigin)
      super.setEchoChar('\0');
    else
      super.setEchoChar('*');
    this.echoOrigin = echoOrigin;
  }

  static public void main(String[] args)
  {
  }


  /**
   * this class defines the max size limiting's insertString() model.
   */
static class MaxSizeDocument extends PlainDocument
  {
    int maxSize;
    private final CustomJTextField owner;

    public MaxSizeDocument(CustomJTextField owner, int maxsize)
    {
      this.owner = owner;
      maxSize = 0;
      maxSize = maxsize;
    }

    public void insertString(int offset, String str,
			     AttributeSet attrSet) throws BadLocationException
    {
      // A null insert is ignored rather than passed on.
      if (str == null)
	{
	  return;
	}
      int oldLength = getLength();
      // The insert is truncated, not rejected. With maxSize 8 and 6 characters present, inserting
      // "abcd" keeps "ab". With maxSize 0, every insert becomes empty.
      if (oldLength + str.length() > maxSize)
	{
	  str = str.substring(0, maxSize - oldLength);
	}
      super.insertString(offset, str, attrSet);
    }

  }
}
