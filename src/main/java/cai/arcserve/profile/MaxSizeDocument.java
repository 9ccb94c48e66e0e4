/*
 * Swing document that trims inserted text to keep its length within maxSize; DlgModify gives each
 * password field one limited to 15.
 */
package cai.arcserve.profile;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class MaxSizeDocument extends PlainDocument
{
    int maxSize = 0;

    public MaxSizeDocument(int _maxSize)
    {
      maxSize = _maxSize;
    }

    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
    {
      if (str == null)
        return;

      int len = getLength();
      boolean flag = (len + str.length() <= maxSize);

      // cut the inserted text so the document stays within maxSize
      if (!flag)
      {
      	// Example: maxSize 15 with 12 characters present, pasting 5 keeps only the first 3.
      	str = str.substring( 0, maxSize - len );
      }

      super.insertString(offset, str, attr);
    }
}
