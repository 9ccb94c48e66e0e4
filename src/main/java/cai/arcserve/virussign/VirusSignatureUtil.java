/*
 * Places AWT windows in the middle of the screen or over a parent window and turns timestamps into
 * short locale date-and-time text. The static colors and fonts are shared defaults; for example,
 * YesNoDialog reads theDialogFont.
 */
package cai.arcserve.virussign;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.text.DateFormat;
import java.util.Date;

/**
*	window placement and date formatting helpers
*/
public class VirusSignatureUtil
{
	// 	client colors and fonts
	static Color theDialogBkColor = Color.lightGray;
	static Color theDialogEditBkColor = Color.white;
	static Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
	static Font theDefaultFont = new Font("Dialog", Font.PLAIN, 12);
	static Font theBoldFont = new Font("Dialog", Font.BOLD, 12);
	static Font theFixedSizeFont = new Font("Courier",Font.PLAIN,12);
		
	/***
	 * Put window into center of screen
	**/
	public static void centerScreen(Window win)
	{
	    Toolkit theKit = win.getToolkit();
	    Dimension wndSize = theKit.getScreenSize();

	    // Get the window size
	    Dimension frameSize = win.getSize();

	    // Each axis is centred only when the screen is larger than the window on that axis;
	    // otherwise that coordinate stays 0. For a 1024 by 768 screen and a 455 by 500 frame, x =
	    // 569 / 2 = 284 and y = 268 / 2 = 134.
	    int screenX = 0;
	    int screenY = 0;
	    if( wndSize.width > frameSize.width )
	        screenX =  (wndSize.width - frameSize.width) / 2;
	    if( wndSize.height > frameSize.height )
	        screenY = (wndSize.height - frameSize.height) / 2;
	    win.setLocation( screenX, screenY );

	    return;
	}
	public static void centerParent(Window child)
	{
		// The child must have a parent that is showing on screen, because getLocationOnScreen
		// throws for a component that is not.
		Container parent = child.getParent();
		Point pt = parent.getLocationOnScreen();
		Dimension parentSize = parent.getSize();
		Dimension childSize = child.getSize();
		
		// Starts at the parent's screen origin and shifts by half the size difference; a child
		// wider or taller than its parent keeps the parent's edge on that axis.
		int screenX = pt.x;
	    int screenY = pt.y;
	    if(  parentSize.width > childSize.width )
	        screenX +=  (parentSize.width - childSize.width) / 2;
	    if( parentSize.height > childSize.height )
	        screenY += (parentSize.height - childSize.height) / 2;
	    child.setLocation( screenX, screenY );
	    
	}

	/**
	 * Put window into center of parent window
	 **/
	public static void centerParent(Window win,Window parent)
	{
	    Container tContainer = null;
        tContainer = (Container)parent;

        // Same arithmetic as the single-argument form but with an explicit parent: a parent at
        // (100, 50) sized 400 by 300 and a 200 by 100 window give (200, 150).
        Point pt = tContainer.getLocationOnScreen();
        Dimension parentSize = tContainer.getSize();
        Dimension frameSize = win.getSize();

        int screenX = pt.x;
        int screenY = pt.y;
        if(  parentSize.width > frameSize.width )
        {
            screenX +=  (parentSize.width - frameSize.width) / 2;
        }
        if( parentSize.height > frameSize.height )
        {
            screenY += (parentSize.height - frameSize.height) / 2;
        }
        win.setLocation( screenX, screenY );
	    return;
	}

	/* Center parent for Swing*/
	public static void centerWindow(Window win, Window parent)
	{
	    // A null window or parent leaves everything unchanged.
	    if( win == null )
	        return;
	    if( parent == null )
	        return;
	    Rectangle parentRect = parent.getBounds();
	    // Centring uses the preferred size, while the screen clamp below uses the current size.
	    Dimension winSize = win.getPreferredSize();
	    Dimension totalSize = parent.getToolkit().getScreenSize();

	    // For parent bounds (100, 50, 400, 300) and a preferred size of 200 by 100: x = 200 - 100
	    // + 100 = 200 and y = 150 - 50 + 50 = 150.
	    int x = parentRect.width / 2 - winSize.width / 2 + parentRect.x;
	    int y = parentRect.height / 2 - winSize.height / 2 + parentRect.y;
	    if( x < 0 ) x = 0;
	    if( y < 0 ) y = 0;
	    // don't let it get drawn off-screen
	    if( (x + win.getSize().width) > totalSize.width )
	        x = totalSize.width - win.getSize().width;
	    // The right and bottom clamps run after the left and top ones, so a window larger than the
	    // screen ends up at a negative coordinate.
	    if( (y + win.getSize().height) > totalSize.height )
	        y = totalSize.height - win.getSize().height;

	    win.setLocation( x, y );
	}

	/* ShowDateTime
	   change long to date and time format, then return
	*/
	public static String ShowDateTime( long dateTime )
	{
	    String tmpDateStr = new String( "" );
	    String tmpTime = new String( "" );
	    String tmpDateTime = new String( "" );
	    // Zero gives an empty string; any other value is taken as epoch milliseconds.
	    if( dateTime == 0 )
	        return "";
	    Date tmpDate = new Date();
	    tmpDate.setTime( dateTime );
	    // Short date and time styles in the default locale, joined by one space.
	    DateFormat df = DateFormat.getDateInstance( DateFormat.SHORT );
	    DateFormat tf = DateFormat.getTimeInstance( DateFormat.SHORT );
	    tmpDateStr = df.format( tmpDate );
	    tmpTime = tf.format( tmpDate );

	    tmpDateTime = tmpDateStr + " " + tmpTime;
	    return tmpDateTime;
	}

	public static String ShowDateTime( Integer dateTimeStr )
	{
	    String tmpDateStr = new String( "" );
	    String tmpTime = new String( "" );
	    String tmpDateTime = new String( "" );
	    // A null argument throws. The int is taken as seconds since the epoch and converted
	    // to milliseconds.
	    if( dateTimeStr.intValue() == 0 )
	        return "";
	    Date tmpDate = new Date();
	    // The 1000L makes the multiplication long: 3,000,000 seconds times 1000 is 3,000,000,000,
	    // which is beyond int range.
	    tmpDate.setTime( dateTimeStr.intValue() * 1000L );
	    DateFormat df = DateFormat.getDateInstance( DateFormat.SHORT );
	    DateFormat tf = DateFormat.getTimeInstance( DateFormat.SHORT );
	    tmpDateStr = df.format( tmpDate );
	    tmpTime = tf.format( tmpDate );

	    tmpDateTime = tmpDateStr + " " + tmpTime;
	    return tmpDateTime;
	}
}
