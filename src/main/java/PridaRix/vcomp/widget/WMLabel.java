/*
 * Displays text as a label that wraps words to several lines on a Canvas. messageText breaks the
 * text into lines that fit a given width, and getPreferredSize and paint both use it.
 * getPreferredSize computes and caches a size from the lines. paint draws each line, aligned
 * vertically and horizontally, into an off-screen image and then copies that image to the screen.
 * A disabled label is drawn embossed, with a white copy offset by one pixel under a gray one.
 */
package PridaRix.vcomp.widget;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class WMLabel extends Canvas {

  /**
   * Horizontal codes sit in the ones digit and vertical codes in the tens digit, so one int passed
   * to setAlignment can combine them.
   */
  public final static int LEFT = 0;
  public final static int RIGHT = 1;
  public final static int CENTER = 2;
  public final static int TOP = 10;
  public static final int BOTTOM = 20;

  public static final int DEFAULT_MAX_WIDTH = 350;

  private String text;
  private boolean wordWrap = true;
  private int horzAlign = LEFT;
  private int vertAlign = 0; // neither TOP nor BOTTOM: centered vertically
  /**
   * _width and _height double as the requested size and as the cached preferred size. Once both
   * are non-zero, getPreferredSize returns them unchanged.
   */
  private int _width = 0;
  private int _height = 0;
  private boolean isEnabled = true;
  /**
   * fg is the enabled text colour, captured lazily. fg1 and fg2 are the shadow colour and the face
   * colour of the disabled look.
   */
  private Color fg, fg1 = Color.white, fg2 = Color.gray;
  private Dimension osDim = new Dimension(0, 0);
  private Image offScreen = null;

  public WMLabel() { this( null, true ); }
	public WMLabel( String text) { this( text, true ); }
  public WMLabel(String text, boolean wordWrap) {
    super();
    this.text = text;
    this.wordWrap = wordWrap;
  }

  public WMLabel( int width, int height )
  {
    this();
    this._width = width;
    this._height = height;
  }

  public WMLabel( int width )
  {
    this( width, 0 );
  }

  public void setAlignment(int alignment) {
    // TOP + CENTER = 12 splits into a vertical code of 10 and a horizontal code of 2. A value
    // below 10 leaves vertAlign at 0, which means centred vertically.
    this.vertAlign = (alignment / 10) * 10;
    this.horzAlign = alignment % 10;
    this.repaint();
  }

  public void setText(String text) {
    this.text = text;
    this.repaint();
  }

  public String getText() {
    return this.text;
  }

  public boolean isWordWrap() {
    return this.wordWrap;
  }

  public Dimension getMinimumSize() {
    return this.getPreferredSize();
  }

  public Dimension getPreferredSize() 
  {
    int stringWidth = 0, i;
    String[] sText;
    // The size is recomputed only while one dimension is still unknown, and the result is stored
    // back, so later calls return the cached values.
    if ( _width==0 || _height==0 )
    {
      Font font = this.getFont();
      if (null == font)
      {
        font = new Font("Dialog", Font.PLAIN, 12);
        setFont(font);
      }
      FontMetrics fm = getFontMetrics(font);
      int fontHeight = 15;// default value
      Dimension d = new Dimension(_width, _height);
      if (fm!=null)
      {
        fontHeight = fm.getHeight();
        if (_width==0)
        {
          // With no fixed width, text is wrapped at 350 pixels and the label then shrinks to its
          // widest line.
          d.width = DEFAULT_MAX_WIDTH;
        }
        sText = messageText(text, d);
        if ((fm!=null) && (_width==0))
        {
          for (i=0; i<sText.length; ++i)
          {
            stringWidth = Math.max(stringWidth, fm.stringWidth(sText[i].toString()));
          }
        } else
        {
          stringWidth = _width;
        }
        // Two lines with a 15 pixel font height give a height of 30. If the widest of those lines
        // is 200 pixels, the width becomes 206, with 6 pixels of margin.
        _height = fontHeight * sText.length;
        // Null or empty text gives zero lines and a height of 0, so the size stays uncached and is
        // computed again on the next call.
        if (_height > 0 || _width == 0)
        {
          _width = stringWidth + 6;
        }
      } else
      {
        System.err.println("WMLabel error: not enough GUI info to determine height and width!");
        return new Dimension(25, 25);
      }
    }
    return new Dimension(_width, _height);
  }

  public void setWidth(int newWidth) {
    this._width = newWidth;
  }

  public void setEnabled(boolean v) {
    super.setEnabled(v);
    this.isEnabled = v;
    if (v == true) {
      this.fg = this.getForeground();
    }
    this.repaint();
  }

  public synchronized void update(Graphics g)
  {
    paint( g );
  }

  public void paint( Graphics g )
  {
    Dimension d = getSize();
    // A label with no area yet cannot back an off-screen image, so drawing is skipped.
    if( d.width == 0 || d.height == 0 ) return;
    Graphics g1 = g;

    // The buffer is reused until the component's size changes, then it is rebuilt at the new size.
    if( offScreen == null ||
        osDim.height != d.height ||
        osDim .width != d.width )
    {
      offScreen = createImage( d.width, d.height );
      osDim = d;
    }
    g = offScreen.getGraphics();

    Font font = this.getFont();
    g.setFont(font);
    FontMetrics fm = this.getFontMetrics(font);
    if (fg == null) 
    {
      fg = this.getForeground();
    }
    Color bg = this.getBackground();

    int stringWidth = 0;
    int descent = fm.getDescent();
    int fontHeight = fm.getHeight();
    int leading = fm.getLeading();

    int xStart = 0, yStart = 0;

    g.setColor(bg);
    g.fillRect(0, 0, d.width, d.height);

    String[] sText = this.messageText(this.text, d);
    for (int i = 0; i < sText.length; ++i) 
    {
      int insvOff = i;
      // For bottom alignment, the index runs from the last line upward, so line i is drawn i
      // font-heights above the bottom edge.
      if (this.vertAlign == BOTTOM) 
      {
        insvOff = sText.length - i - 1;
        yStart = d.height - (i * fontHeight) - descent;
      } else if (this.vertAlign == TOP) 
      {
        yStart = ((i + 1) * fontHeight) - descent;
      } else 
      { // center vertically
        // The block of lines is shifted by half the free height. In a 60 pixel label with two 15
        // pixel lines, the offset is 30 - 15 = 15, so the first baseline falls at 30 minus the
        // descent.
        yStart = ((((i + 1) * fontHeight) - descent)
            + (d.height / 2 - (fontHeight * sText.length / 2)));
      }

      String s = sText[insvOff];
      stringWidth = fm.stringWidth(s);
      switch (this.horzAlign) {
      case CENTER:
        xStart = (d.width / 2) - (stringWidth / 2);
        break;
      case RIGHT:
        xStart = d.width - stringWidth;
        break;
      case LEFT:
      default:
        xStart = 0;
        break;
      }

      // The disabled look draws a white copy one pixel down and to the right, then the gray text
      // on top of it.
      if( this.isEnabled )
      {
        g.setColor(fg);
        g.drawString(s, xStart, yStart);
      } else
      {
        g.setColor( fg1 );
        g.drawString( s, xStart + 1, yStart + 1 );
        g.setColor( fg2 );
        g.drawString( s, xStart, yStart );
      }
    }

    // Flip the buffer to the screen.
    g1.drawImage( offScreen, 0, 0, null );
  }

  /**
   * Splits the message into lines no wider than d.width, using word-boundary segments. Segments
   * are appended to the current line until one would overflow it or contains a newline. Then the
   * trimmed line is stored and the segment starts the next line. A single word wider than the
   * limit gets a line to itself and is not split. Null text yields an empty array.
   */
  private String[] messageText(String message, Dimension d)
  {
    ArrayList lines = new ArrayList();
    StringBuffer curWord = null;
    String curString = null;

    if (message == null)
    {
      return new String[0];
    }

    BreakIterator bi = BreakIterator.getWordInstance();

    bi.setText(message);

    int start = bi.first();
    int stop = BreakIterator.DONE;
    int strWidth = 0;
    int strLine = 0;

    curWord = new StringBuffer();
    FontMetrics fm = this.getFontMetrics(this.getFont());

    String lastString = null;

    stop = bi.next();
    while (stop != BreakIterator.DONE) 
    {
      curString = message.substring(start, stop);
      strWidth = fm.stringWidth(curString);
      // A segment that contains a newline always ends the current line; trimmed, it starts the
      // next line empty.
      if ((strLine + strWidth) <= d.width && curString.indexOf("\n") <= -1)
      {
        strLine += strWidth;
        curWord.append(curString);
      } else 
      {
        String curLine = curWord.toString().trim();

        // a lone "?" or "." moves to the next line together with the word before it
        if (curString.trim().compareTo("?") == 0 || curString.trim().compareTo(".") == 0) 
        {
          if (lastString != null) 
          {
            curString = lastString + curString;
            // The previous word is removed from the line being closed, so it and the punctuation
            // mark open the next line together.
            curLine = new StringBuffer(curWord.substring(0, curWord.lastIndexOf(lastString))).toString().trim();   
          }
        }
        if (curLine.length() > 0) 
        {
          lines.add(curLine);  
        }

        strLine = 0;
        curWord = new StringBuffer();
        curString = curString.trim();
        if (curString.length() > 0) 
        {
          curWord.append(curString);
          // The new line's width starts from the carried segment, so the next fit test counts it.
          strLine = fm.stringWidth(curString);
        }
      }

      lastString = curString;

      start = stop;
      stop = bi.next();
    }

    // Text after the last break is still pending in curWord and becomes the final line.
    curString = curWord.toString().trim();
    if (curString.length() > 0)
    { 
      lines.add(curString);
    }
    String[] retVal = new String[lines.size()];
    lines.toArray(retVal);
    return retVal;
  }

  /**
   * Builds lines with a Vector instead of BreakIterator. Without word wrap, the text is only split
   * at newlines. With word wrap, lines are filled up to parentDim.width, by characters for a
   * Japanese default locale and by space-separated words otherwise.
   */
  private String[] messageText0(String message, Dimension parentDim) {
    Vector oStr = new Vector();

    if (!this.wordWrap) {
      StringTokenizer st = new StringTokenizer(message, "\n");
      while ( st.hasMoreTokens() ) {
        oStr.addElement( st.nextToken() );
      }
    } else {
      FontMetrics fm = this.getFontMetrics(this.getFont());
      StringTokenizer sentence = new StringTokenizer(message, "\n");
      if(Locale.getDefault().getLanguage().equals("ja")) {
        // For Japanese, word-wrapping is performed in character units.
        while ( sentence.hasMoreTokens() ) 
        {
          String s = sentence.nextToken();
          int oldP = 0, p = 1;
          String strTemp = new String();
          // The end index advances two characters at a time. Once the span is too wide, the line
          // is cut two characters back and the next line starts there.
          while ( p < s.length() ) 
          {
            strTemp = s.substring(oldP, p);
            if (fm.stringWidth(strTemp) > parentDim.width) 
            {
              strTemp = s.substring(oldP, p-2);
              oStr.addElement(strTemp);
              oldP = p-2;
            } 
            else 
            {
              p = p+2;
            }
          }
          // The rest of the paragraph after the last cut becomes its final line.
          if (strTemp.trim().length() > 0) 
          {
            strTemp = s.substring(oldP, s.length());
            oStr.addElement(strTemp);
          }
        }
      } else {
        // For other languages, word-wrapping is performed with words separated by spaces.
        while ( sentence.hasMoreTokens() ) 
        {
          String s = sentence.nextToken();
          StringTokenizer st = new StringTokenizer(s);
          String strTemp = new String();
          int width = 0;
          while ( st.hasMoreTokens() ) 
          {
            String w = st.nextToken();
            if ( strTemp.length() == 0 ) 
            {
              width = fm.stringWidth(strTemp+w);
            } 
            else 
            {
              width = fm.stringWidth(strTemp+" "+w);  
            }
            // A word that would overflow closes the current line and begins the next one, so
            // single spaces between words are restored when a line is built.
            if ( width > parentDim.width ) 
            {
              oStr.addElement(strTemp);
              strTemp = w;
            } 
            else 
            {
              if ( strTemp.length() == 0 ) {
                strTemp += w;
              } 
              else {
                strTemp += (" " + w); 
              }
            } 
          }
          if (strTemp.trim().length() > 0)
          {
            oStr.addElement(strTemp);
          }
        }
      }
    }
    String[] retVal = new String[oStr.size()];
    int z = 0;
    for (Enumeration e = oStr.elements(); e.hasMoreElements(); ++z) {
      String s = e.nextElement().toString();
      retVal[z] = s;
    }
    return retVal;
  }
}
