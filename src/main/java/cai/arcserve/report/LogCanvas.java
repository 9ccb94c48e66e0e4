/*
 * Renders one page of log messages into an off-screen image once, then copies that image at a
 * scroll offset on each repaint. setData takes the messages and counts the extra rows that
 * wrapping adds and the widest message. doDrawImage then sizes and allocates the image, and paint
 * calls drawImage to fill it while drawnInBuffer is false. While drawing, rows of messages whose
 * type has bit 0x200 set get the link color and an errorTable entry keyed by row and page. A
 * double click rebuilds that key from the click's y, and select opens the matching help document.
 * The flags cancel, firstTime and empty make paint show a one-line notice instead of the image.
 */
package cai.arcserve.report;

import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.BreakIterator;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/** Canvas to display log messages in logwindow */
class LogCanvas extends Canvas implements MouseListener {

  /**
   * Owning panel, which supplies the word-wrap setting, the paging values localIndex and
   * MSGS_PER_PAGE, and backEndManager for encoding, help and the frame.
   */
  LogPanel logPanel;

  /**
   * Set after drawing: optimalWidth by doDrawImage and optimalHeight by drawImage. optimizeSize
   * uses them only when both are positive.
   */
  private int optimalHeight = 0;
  private int optimalWidth = 0;

  int height = 500;
  int width = 700;

  /**
   * Negated scroll position set by display. The image is drawn at this offset, and row numbers for
   * errorTable and clicks subtract originY.
   */
  int originX;
  int originY;

  int cellHeight;

  int spacing1; // x offset in pixels of the job/session id column
  int spacing2; // x offset in pixels of the message column

  Font font;
  FontMetrics fm;
  int charHeight, charWidth;

  // used colors
  Color fgColor;
  Color linkColor;
  Color bgColor;

  /**
   * Elements are LogMessageCB_BUF. The vector is replaced by setData and cleared by destroy.
   */
  Vector msgList; // list of log messages
  int start;
  int pageCounts;

  /**
   * When true and firstTime is false, paint shows the empty-log text instead of the image.
   */
  boolean empty = false;
  boolean isFullLog = false;

  /**
   * Graphics of image. doDrawImage disposes it and replaces it each time it reallocates the image.
   */
  Graphics offG;
  Image image, imageWrap;

  /**
   * Pixel size of image as computed by doDrawImage. drawImage clears exactly this area before
   * drawing.
   */
  int iw, ih;

  /**
   * Maps "row-page" keys to a digits-only help id or "NOERRORID". drawImage fills it and select
   * reads it.
   */
  Hashtable errorTable;

  /**
   * When set, paint shows only the select-leaf-nodes prompt. showInitMsg clears it.
   */
  boolean cancel = false;

  /**
   * Set by setData. numOfChar is the wrap width in characters and numOfLines the base row count
   * for the image height.
   */
  int numOfChar = 0;
  int numOfLines = 0;

  /* extra lines and widest line, used for word wrap */
  int additionalLines = 0;
  int theNumberCharOfLongestLine = 0;

  LogCanvas(LogPanel lp0, Color fgColor0, Color linkColor0, Color bgColor0,
      Font font, FontMetrics fm, int charHeight, int charWidth) {
    logPanel = lp0;
    fgColor = fgColor0;
    linkColor = linkColor0;
    bgColor = bgColor0;
    setBackground(bgColor);
    this.font = font;
    this.fm = fm;
    this.charHeight = charHeight;
    this.charWidth = charWidth;
    // Column offsets are counted in character widths: the timestamp takes 22, and job/session id
    // the next 15. For example, charWidth 7 gives spacing1 154 and spacing2 259.
    spacing1 = 22 * charWidth;
    spacing2 = 37 * charWidth;

    errorTable = new Hashtable();

    setFont(font);

    Debug
        .out(
            2 << 27,
            "LogCanvas ctor() --  charHeight is " + charHeight + " charWidth is " + charWidth
                + " spacing1 is " + spacing1 + " spacing2 is " + spacing2);

    // Only double clicks are handled, in mouseClicked. The other listener methods are empty.
    addMouseListener(this);
  }

  /**
   * Puts the message column back at 37 character widths.
   */
  void useSpaceing() {
    spacing2 = 37 * charWidth;
  }

  /**
   * Starts message text at the id column, so the two columns share the same x.
   */
  void skipSpaceing() {
    spacing2 = spacing1;
  }

  /**
   * Paints the visible area with the background directly on screen, not into the buffer. Does
   * nothing when getGraphics returns null.
   */
  public void removeAll() {
    Debug.out(2 << 27, "LogCanvas removeAll() -- called");
    Graphics g = getGraphics();
    Dimension d = getSize();

    if (g != null) {
      g.setColor(bgColor);
      g.fillRect(0, 0, d.width, d.height);
      g.setColor(fgColor);
    }

    Debug.out(2 << 27, "LogCanvas removeAll() -- done");
  }

  public void close() {
    if (offG != null)
      offG.dispose();
  }

  /**
   * Setting firstTime makes the next paint show the retrieving-log text until drawImage runs.
   */
  void showInitMsg() {
    firstTime = true;
    cancel = false;
    removeAll();
    repaint();
  }

  void cancelLog() {
    cancel = true;
    repaint();
  }

  /**
   * Counts how many rows wrapping adds beyond one per message; for example, a message that wraps
   * to 3 lines adds 2 to additionalLines. Type 1024 messages are split only at newlines. All other
   * messages are wrapped at numOfChar0 * charWidth pixels.
   */
  void setData(Vector msgList0, int numOfChar0, int numOfLines0) {
    Debug.out(2 << 27, "LogCanvas setData() -- called");

    msgList = msgList0;

    numOfChar = numOfChar0;
    numOfLines = numOfLines0;

    additionalLines = 0;
    theNumberCharOfLongestLine = 0;

    int index = 0;
    while (index < msgList.size()) {
      if (((LogMessageCB_BUF) (msgList.elementAt(index)))._message_type.intValue()
          == 1024) {
        String M0 = CheyUtil.toDefaultEnc(((LogMessageCB_BUF) (msgList
            .elementAt(index)))._message);
        // Any type 1024 message makes the widest line equal numOfChar0 and adds 20 rows of
        // headroom. Repeated 1024 messages do not add more, since both values are reset from the
        // arguments.
        theNumberCharOfLongestLine = numOfChar0;
        numOfLines = numOfLines0 + 20;
        int lineNums = parseText(M0).size();
        if (lineNums > 1)
          additionalLines = (lineNums - 1) + additionalLines;
        index++;
      } else {
        LogMessageCB_BUF msgItem = (LogMessageCB_BUF) msgList.elementAt(index);
        String M0 = CheyUtil.toDefaultEnc(msgItem._message);
        // The widest-line count uses the length of the 8859-encoded text, while wrapping uses the
        // default encoding.
        String M1 = CheyUtil.to8859Enc(msgItem._message);
        if (M1.length() > theNumberCharOfLongestLine)
          theNumberCharOfLongestLine = M1.length();
        int lineNums = splitLines(M0, numOfChar0 * charWidth).length;
        if (lineNums > 1) {
          additionalLines = (lineNums - 1) + additionalLines;
        }
        index++;
      }
    }

    // Reallocating clears drawnInBuffer, so the next paint redraws the messages.
    doDrawImage();
  }

  /**
   * Stores the negated scroll position; for example, scrolling to y 300 draws the image at -300.
   */
  void display(int x, int y) {
    Debug.out(2 << 27, "LogCanvas display() -- called with (" + x + ", " + y + ")" + " ih is "
        + ih + " localIndex is "
        + y / charHeight);
    originX = -x;
    originY = -y;

    repaint();
    Debug.out(2 << 27, "LogCanvas display() done");
  }

  /**
   * Without wrap, the width is (widest + 50) * charWidth. With wrap it is (numOfChar + 37) *
   * charWidth + 10; for example, 80 chars at width 7 gives 829. The height leaves 2 spare rows and
   * counts additionalLines only with wrap; for example, 100 + 5 rows at 15 px gives 1605.
   */
  public synchronized void doDrawImage() {

    iw = (numOfChar + 37) * charWidth;
    if (logPanel.getWordWrap() == false) {
      iw = (theNumberCharOfLongestLine + 50) * charWidth;

    } else {
      iw = iw + 10;
    }

    if (logPanel.getWordWrap())
      ih = (numOfLines + additionalLines + 2) * charHeight;
    else
      ih = (numOfLines + 2) * charHeight;
    if (offG != null)
      offG.dispose();

    // Requests a collection before the large image allocation.
    Runtime.getRuntime().gc();

    try {
      optimalWidth = iw;
      image = createImage(iw, ih);
    } catch (OutOfMemoryError er) {
      MsgBox mb = new MsgBox(logPanel,
          RPStringSet.getString("Error"),
          0,
          RPStringSet
              .getString("Out.of.memory.Please.close.some.manager.windows.and.try.again"),
          true);
      CheyUtil.centerDialog(mb);
      mb.show();
      logPanel.backEndManager.rpFrame.exitRPFrame();
    }

    Debug.out(2 << 27,
        "LogCanvas setData() -- create an image of (" + iw + ", " + ih + ") from " + "numOfChar -> "
            + numOfChar + "  " + "numOfLines -> " + numOfLines);

    offG = image.getGraphics();

    Dimension d = getSize();
    // Growing the canvas to the image size lets the enclosing scroll area reach every row.
    // Clearing drawnInBuffer forces drawImage on the next paint.
    setSize(iw, ih);
    drawnInBuffer = false;
  }

  /**
   * Calls paint directly, without AWT's default background clear, so the screen does not flash
   * between frames.
   */
  public void update(Graphics g) {
    paint(g);
  }

  boolean firstTime = true;
  boolean drawnInBuffer = false;

  /**
   * Precedence: cancel, then firstTime, then empty, then the buffered image.
   */
  public void paint(Graphics g) {

    if (cancel) {
      g.setColor(bgColor);
      g.fillRect(0, 0, getSize().width, getSize().height);
      g.setColor(fgColor);
      g.drawString(RPStringSet.getString("Please.select.leaf.nodes.for.logs"), 10, 20);
      return;
    }

    if (firstTime) {
      g.setColor(bgColor);
      g.fillRect(0, 0, getSize().width, getSize().height);
      g.setColor(fgColor);
      g.drawString(RPStringSet.getString("RetrievingLog"), 10, 20);

    } else {
      g.setColor(bgColor);
      g.setColor(fgColor);
      if (empty)
        g.drawString(RPStringSet.getString("EmptyLog"), 10, 20);
      else {
        if (!drawnInBuffer) {
          doDrawImage();
          drawImage();
          drawnInBuffer = true;
        }
        g.drawImage(image, originX, originY, bgColor, this);
      }
    }
  }

  /**
   * Draws every message onto offG, with y holding the baseline of the current row, starting at the
   * font height. firstTime is cleared even when there is nothing to draw.
   */
  synchronized void drawImage() {
    Debug.out(2 << 27, "LogCanvas drawImage() -- called");
    firstTime = false;

    if (msgList == null || image == null || offG == null) {
      Debug.out(2 << 27, "LogCanvas drawImage() -- nothing done");
      return;
    }

    offG.setColor(bgColor);
    offG.fillRect(0, 0, iw, ih);
    offG.setColor(fgColor);
    offG.setFont(font);

    int i = 0;
    int max = msgList.size();
    int y = fm.getHeight();
    while (i < max) {
      LogMessageCB_BUF msg = (LogMessageCB_BUF) msgList.elementAt(i);
      if (msg._message_type.intValue() == 1024) {
        StringBuffer sHeadSpace = new StringBuffer();
        int k = 0;
        while ((k < msg._message.length()) && (msg._message.charAt(k) == ' ')) {
          sHeadSpace.append(" ");
          k = k + 1;
        }
        String message_text = CheyUtil.toDefaultEnc(msg._message, logPanel.backEndManager.enc);
        // Pre-formatted text is drawn at x 3, one row per newline-separated line, without
        // wrapping.
        Vector ve = parseText(message_text);
        int vsize = ve.size();
        k = 0;
        while (k < vsize) {
          offG.drawString(((String) ve.elementAt(k)) + "", 3, y);
          y = y + charHeight;
          k = k + 1;
        }
        // Steps back one row because the loop end adds charHeight again.
        y = y - charHeight;
        ve = null;

      } else {
        // Bit 0x200 marks messages drawn in the link color and made double-clickable.
        if ((msg._message_type.intValue() & 0x200) > 0) {
          String errIdstr = "";
          String errNumstr = "";
          // error and warning messages carry a help id after the prefix
          if (msg._message.startsWith("E") || msg._message.startsWith("W")
              || msg._message.startsWith("AE") || msg._message.startsWith("AW")) {

            // Takes the six characters after the one- or two-letter prefix and keeps only digits.
            // For example, "E3401 Cannot" gives "3401 C" and then "3401". The message must be at
            // least 7 or 8 characters long for substring.
            if (msg._message.startsWith("E") || msg._message.startsWith("W"))
              errNumstr = msg._message.substring(1, 7);
            else if (msg._message.startsWith("AE") || msg._message.startsWith("AW"))
              errNumstr = msg._message.substring(2, 8);

            StringBuffer buf = new StringBuffer();
            for (int iLoop = 0; iLoop < errNumstr.length(); iLoop++) {
              char ch = errNumstr.charAt(iLoop);
              if (Character.isDigit(ch)) {//errIDstr only copy [0..9]
                buf.append(ch);
              }
            }
            errIdstr = buf.toString();
            if (!errorTable.containsKey(errIdstr)) {
              // Row index is the text row measured from the image top, so mouseClicked can rebuild
              // the same key from a click's y. Key is "row-page", e.g. y 150, originY 0,
              // charHeight 15, localIndex 0 gives "9-1".
              int index = (y - charHeight - originY) / charHeight;
              int curPage = (logPanel.localIndex / logPanel.MSGS_PER_PAGE) + 1;
              String keyUniqe = index + "-" + curPage;
              errorTable.put(keyUniqe, errIdstr);
            }
          } else {
            // Messages without an E/W/AE/AW prefix still become links, mapped to the general help
            // page.
            if (!errorTable.containsKey(errIdstr)) {
              int index = (y - charHeight - originY) / charHeight;
              int curPage = (logPanel.localIndex / logPanel.MSGS_PER_PAGE) + 1;
              String keyUniqe = index + "-" + curPage;
              errIdstr = "NOERRORID";
              errorTable.put(keyUniqe, errIdstr);
            }
          }
          offG.setColor(linkColor);
        } else
          offG.setColor(fgColor);

        // The timestamp always starts at x 3, before the column offsets.
        offG.drawString(processTime(msg._message_time), 3, y);

        String message_text = CheyUtil.toDefaultEnc(msg._message.trim(), logPanel.backEndManager.enc);

        // Only when tree row 1 is selected is the job/session id drawn at spacing1. Other logs put
        // unwrapped text there instead.
        if (logPanel.backEndManager.rpFrame.panedPanel.treeP.getSelectedRow()
            == 1)
          /* Is activity Log */{
          offG
              .drawString(
                  processJobID(msg._job_id)
                      + processSessID(msg._session_id), spacing1 + 3, y);
          if (logPanel.getWordWrap()) {
            // Wraps at the image width minus the message column offset, so wrapped text stays
            // inside the image.
            String lines[] = splitLines(message_text, iw - spacing2 - 3);
            for (int j = 0; j < lines.length; j++) {
              offG.drawString(lines[j], spacing2 + 3, y);
              y = y + charHeight;
            }
            y = y - charHeight;
          } else
            offG.drawString(message_text, spacing2 + 3, y);
        } else {
          if (logPanel.getWordWrap()) {
            String lines[] = splitLines(message_text, iw - spacing2 - 3);
            for (int j = 0; j < lines.length; j++) {
              offG.drawString(lines[j], spacing2 + 3, y);
              y = y + charHeight;
            }
            y = y - charHeight;
          } else
            offG.drawString(message_text, spacing1 + 3, y);

        } //end else..

        if (i == max - 1) {

          Debug.out(2 << 27, "LogCanvas -- last msg(" + max + ") : "
              + processTime(msg._message_time) + " " + processJobID(msg._job_id) + " "
              + msg._message.trim()
              + " at " + y);
        }

      }

      i = i + 1;
      y = y + charHeight;

    } //while

    // After the loop, y is one row past the last baseline, which is used as the content height.
    optimalHeight = y;

    if (msgList.size() == 0) {
      offG.drawString(RPStringSet.getString("No.Messages.Found"), 3, fm.getHeight());
    }

    Debug.out(2 << 27, "LogCanvas drawImage() -- done");

  }

  /**
   * Shrinks the canvas to what was actually drawn, once both sizes are known.
   */
  public void optimizeSize() {
    if (optimalWidth > 0 && optimalHeight > 0) {
      this.resize(optimalWidth, optimalHeight);
    }
  }

  /**
   * Row = (y - originY) / charHeight. For example, y 140, originY 0 and charHeight 15 give row 9,
   * and on page 1 the key "9-1" matches the one drawImage stored.
   */
  public void mouseClicked(MouseEvent evt) {
    if (evt.getClickCount() == 2) {
      int x = evt.getX();
      int y = evt.getY();
      Debug.out(2 << 27, "LogCanvas mouseDown() -- x is " + x + " y is " + y);
      int index = (y - originY) / charHeight;
      Debug.out(2 << 27, "LogCavas mouseDown() -- index is " + index);

      select(index, (logPanel.localIndex / logPanel.MSGS_PER_PAGE) + 1);

    }

  }

  public void mouseReleased(MouseEvent evt) {
  }

  public void mouseEntered(MouseEvent evt) {
  }

  public void mouseExited(MouseEvent evt) {
  }

  public void mousePressed(MouseEvent evt) {
  }

  /**
   * Looks up "index-curPage". No entry does nothing, "NOERRORID" opens general help, and any other
   * id opens that id's help topic. Exceptions are only printed.
   */
  public void select(int index, int curPage) {
    String errIdstr = "";

    String keyUniqe = index + "-" + curPage;

    if (errorTable.containsKey(keyUniqe)) {
      try {
        errIdstr = (String) errorTable.get(keyUniqe);

        if (errIdstr.equals("NOERRORID")) {

          logPanel.backEndManager.helpDir.showDocument(getClass().getName(), "0");

        } else {

          logPanel.backEndManager.helpDir.showDocument(getClass().getName(), "1", "CAHelp",
              errIdstr);

        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

  }

  /**
   * Trim trailing whitespace. Return a substring of the specified string w/ trailing whitespace
   * removed.
   */
  String trimTrailing(final String str) {
    int len = str.length();

    while (0 < len && str.charAt(len - 1) == ' ')
      --len;
    if (len < str.length()) // Compare w/ old len
      return str.substring(0, len); // Remove the whitespace
    else
      return str;
  }

  /**
   * Breaks the text at word boundaries and measures pixel widths with the canvas font. When the
   * next piece would exceed wrapsize, the trimmed line is stored and the piece starts a new line.
   * A word wider than wrapsize stays whole on its own line. Blank lines are dropped, so empty
   * input gives an empty array.
   */
  String[] splitLines(String inputstring, int wrapsize) {

    ArrayList list = new ArrayList();
    String errNumstr;
    errNumstr = inputstring;

    BreakIterator boundary = BreakIterator.getWordInstance();
    boundary.setText(errNumstr);
    int start = boundary.first();
    int end = 0;
    String newWord = null;

    FontMetrics fm = getFontMetrics(getFont());
    int maxCharWidth3 = wrapsize;

    StringBuffer line = new StringBuffer();
    String oldWord = null;
    int lineCount = 0;
    int newWordWidth = 0;
    end = boundary.next();

    while (end != BreakIterator.DONE) {
      newWord = errNumstr.substring(start, end);

      newWordWidth = fm.stringWidth(newWord);

      if ((lineCount + newWordWidth) > maxCharWidth3) {

        // keep a single trailing character together with the previous word
        if (newWord.length() == 1) {
          if (oldWord != null) {
            newWord = oldWord + newWord;
            line = new StringBuffer(line.substring(0, line.lastIndexOf(oldWord)));
          }
        }
        String temp = line.toString().trim();
        if (temp.length() > 0) {
          list.add(temp);
        }
        line = null;
        line = new StringBuffer();

        lineCount = 0;

        if (newWord.length() > 0) {
          line.append(newWord);
          lineCount = fm.stringWidth(newWord);
        }

      } else {
        lineCount = lineCount + newWordWidth;
        line.append(newWord);
      }

      oldWord = newWord;
      start = end;
      end = boundary.next();
    }

    String temp = line.toString().trim();
    if (temp.length() > 0) {
      list.add(temp);
    }

    String lines[] = new String[list.size()];
    list.toArray(lines);
    return lines;
  }

  // parse the text represented in a String into individual lines
  Vector parseText(String s) {
    Vector v = new Vector();
    // separate String into lines
    int start = 0;
    int end = 1;
    while (end > 0) {
      end = s.indexOf('\n', start);
      if (end == 0) {
        v.addElement(" ");
        end = 1;
        start = 1;
      } else if (end > 0) {
        String substring = trimTrailing(s.substring(start, end));
        v.addElement(substring);
        start = end + 1;
      }
    }
    if (start < s.length()) {
      v.addElement(new String(s.substring(start)));
    }
    return v;
  }

  /**
   * Uses the default locale's short date and short time format.
   */
  String processTime(Date msgTime) {
    String timeStr = null;

    timeStr = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(msgTime);

    return timeStr;

  }

  private String processJobID(Integer JobID) {
    String jobIDStr;

    // -1 means no job and gives an empty column.
    if (JobID.intValue() == -1) {
      jobIDStr = "";
    } else {
      jobIDStr = JobID.toString();
    }

    return jobIDStr;
  }

  private String processSessID(Integer sessID) {
    String sessIDStr;

    if (sessID.intValue() == -1) {
      sessIDStr = "";
    } else {
      // The session is appended after a dot; for example, job 12 and session 3 give "12.3".
      sessIDStr = "." + sessID.toString();
    }

    return sessIDStr;

  }

  /**
   * Drops references and releases the image and its graphics, then paints the on-screen area with
   * the background through removeAll.
   */
  public void destroy() {
    Debug.out(1 << 30, getClass().getName() + "destory(): Called");

    if (logPanel != null)
      logPanel = null;
    font = null;
    fm = null;

    fgColor = null;
    linkColor = null;
    bgColor = null;

    if (msgList != null) {
      msgList.clear();
      msgList = null;
    }

    if (offG != null) {
      offG.dispose();
      offG = null;
    }

    if (image != null) {
      image.flush();
      image = null;
    }

    removeAll();

  }
}
