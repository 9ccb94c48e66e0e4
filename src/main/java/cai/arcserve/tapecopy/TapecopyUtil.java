/*
 * Static helpers that place windows and format times, plus shared colors and fonts. centerScreen
 * and both centerParent forms compute a window's top-left corner from sizes and never move it past
 * the reference area's top-left edge. centerWindow also keeps a dialog inside the screen.
 * ShowDateTime returns a short date and a short time in the default locale, or "" for zero.
 */
package cai.arcserve.tapecopy;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.text.DateFormat;

public class TapecopyUtil {
  static Color theDialogBkColor = Color.lightGray;
  static Color theDialogEditBkColor = Color.white;
  /**
   * Style 0 is plain and 1 is bold, all at 12 points.
   */
  static Font theDialogFont         = new Font("Dialog",0,12);
  static Font theDefaultFont        = new Font("Dialog",0,12);
  static Font theBoldFont           = new Font("Dialog",1,12);
  static Font theFixedSizeFont      = new Font("Courier",0,12);

  public static void centerScreen(java.awt.Window p0){
    java.awt.Toolkit theToolkit=p0.getToolkit();
    java.awt.Dimension theScreenSize=theToolkit.getScreenSize();
    java.awt.Dimension thePopupSize =p0.getSize();
    int px=0;
    int py=0;
    // For a 1024x768 screen and the 660x550 frame, this gives (182,109); a window larger than the
    // screen stays at 0 on that axis.
    if(theScreenSize.width>thePopupSize.width)
      px=(theScreenSize.width-thePopupSize.width)/2;
    if(theScreenSize.height>thePopupSize.height)
      py=(theScreenSize.height-thePopupSize.height)/2;
    p0.setLocation(px,py);
  }

  public static void centerParent(java.awt.Window p0){
    // Centers on the container parent, which must be showing on screen for getLocationOnScreen to
    // work.
    java.awt.Container theParent = p0.getParent();
    java.awt.Point    theParentStartPoint = theParent.getLocationOnScreen();
    java.awt.Dimension theParentSize = theParent.getSize();
    java.awt.Dimension theCenterSize = p0.getSize();
    int px=theParentStartPoint.x;
    int py=theParentStartPoint.y;
    if(theParentSize.width>theCenterSize.width)
      px+=(theParentSize.width-theCenterSize.width)/2;
    if(theParentSize.height>theCenterSize.height)
      py+=(theParentSize.height-theCenterSize.height)/2;
    p0.setLocation(px,py);
  }

  /**
   * Same as the single-argument form, but centers on an explicitly given window.
   */
  public static void centerParent(java.awt.Window p0,java.awt.Window p1){
    java.awt.Window    theParent = p1;
    java.awt.Point     theParentStartPoint = theParent.getLocationOnScreen();
    java.awt.Dimension theParentSize = theParent.getSize();
    java.awt.Dimension theCenterSize = p0.getSize();
    int px=theParentStartPoint.x;
    int py=theParentStartPoint.y;
    if(theParentSize.width>theCenterSize.width)
      px+=(theParentSize.width-theCenterSize.width)/2;
    if(theParentSize.height>theCenterSize.height)
      py+=(theParentSize.height-theCenterSize.height)/2;
    p0.setLocation(px,py);
  }

    /**
     * Does nothing if either argument is null; it centers using the preferred size but clamps
     * using the current size.
     */
    public static void centerWindow(Window dialog, Window parent)
     {
        if (dialog == null)
            return;
        if (parent == null)
            return;
        int parentX;
        int parentY;
        int parentWidth;
        int parentHeight;
        java.awt.Dimension screenSize;
        int screenWidth;
        int screenHeight;
        java.awt.Rectangle parentRect;
        java.awt.Dimension dialogSize;
        int dialogWidth;
        int dialogHeight;
        int dialogX;
        int dialogY;
        parentRect = parent.getBounds();
        parentX = parentRect.x;
        parentY = parentRect.y;
        parentWidth = parentRect.width;
        parentHeight = parentRect.height;
        dialogSize = dialog.getPreferredSize();
        screenSize = parent.getToolkit().getScreenSize();
        screenWidth = screenSize.width;
        screenHeight = screenSize.height;
        // For a parent at (100,50) sized 660x550 and a 300x150 dialog, the position is
        // 100+330-150=280 and 50+275-75=250.
        dialogX = parentX + (parentWidth / 2 - dialogSize.width / 2);
        dialogY = parentY + (parentHeight / 2 - dialogSize.height / 2);
        // Left and top are clamped first and right and bottom after, so a dialog wider than the
        // screen ends at a negative x.
        if (dialogX < 0)
            dialogX = 0;
        if (dialogY < 0)
            dialogY = 0;
        if (dialogX + dialog.getSize().width > screenWidth)
            dialogX = screenWidth - dialog.getSize().width;
        if (dialogY + dialog.getSize().height > screenHeight)
            dialogY = screenHeight - dialog.getSize().height;
        dialog.setLocation(dialogX, dialogY);
    }

    /**
     * Takes milliseconds since the epoch; the style value 3 is DateFormat.SHORT for both date and
     * time.
     */
    public static String ShowDateTime(long uLongTime)
    {
        if (uLongTime == 0L)
            return "";
        java.util.Date date = new java.util.Date();
        date.setTime(uLongTime);
        DateFormat dateformat = DateFormat.getDateInstance(3);
        DateFormat dateformat1 = DateFormat.getTimeInstance(3);
        String s = dateformat.format(date);
        String s1 = dateformat1.format(date);
        return s + " " + s1;
    }

    /**
     * The int value is seconds since the epoch, scaled to milliseconds. A null argument throws.
     */
    public static String ShowDateTime(Integer intTime)
    {
        if (intTime.intValue() == 0)
            return "";
        java.util.Date date = new java.util.Date();
        // Casting to long before multiplying avoids int overflow; 2,000,000,000 seconds times 1000
        // would not fit in an int.
        date.setTime( (long)intTime.intValue() * 1000L);
        DateFormat dateformat = DateFormat.getDateInstance(3);
        DateFormat dateformat1 = DateFormat.getTimeInstance(3);
        String s = dateformat.format(date);
        String s1 = dateformat1.format(date);
        return s + " " + s1;
    }
}
