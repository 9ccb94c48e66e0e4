package cai.arcserve.mmoadmin;

import cai.arcserve.common.StringManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Static helpers for placing windows, formatting times and showing modal message boxes. The
 * colours and fonts are package-wide defaults.
 */
public class MMOUtil	{

	static Color theDialogBkColor = Color.lightGray;
	static Color theDialogEditBkColor = Color.white;
	static Font  theDialogFont = new Font("Dialog",Font.PLAIN,12);
	static Font  theDefaultFont = new Font("Dialog",Font.PLAIN,12);
	static Font  theBoldFont = new Font("Dialog",Font.BOLD,12);
	static Font  theFixedSizeFont = new Font("Monospaced",Font.PLAIN,12);

	/*
   * Center the window on the screen.
   */
	public static void centerScreen(Window window) {

    /*get the screen dimention*/
    Toolkit tk = window.getToolkit();
    // For example, a 1024x768 screen and a 400x300 window give (312, 234). A window larger than
    // the screen gets a negative position.
    Dimension dim = tk.getScreenSize();

    /*get window dimention*/
    Rectangle rec = window.getBounds();

    /*set window's pisition*/
    window.setLocation((dim.width - rec.width) /2 ,(dim.height - rec.height)/2);
	}

	/*
	 * Center the window like center screen, but use his parent bounds for centering
	 * When the parent is smaller than the window, left top corner of the parent is used
	 */
	public static void centerParent(Window window) {

    // The window must have a parent that is showing, because getLocationOnScreen throws otherwise.
    // For example, a parent at (100,50) of size 600x400 and a window of 200x100 give (300,200).
    Point parentLocation = window.getParent().getLocationOnScreen();
    Dimension parentSize = window.getParent().getSize();
    Dimension winSize = window.getSize();

    int x,y;
    if (parentSize.width > winSize.width)
   		x = ((parentSize.width - winSize.width) / 2) + parentLocation.x;
    else
    	x = parentLocation.x;

    if (parentSize.height > winSize.height)
    	y = ((parentSize.height - winSize.height) / 2) + parentLocation.y;
    else
    	y = parentLocation.y;

    /*set window's pisition*/
    window.setLocation(x,y);
	}

	/*
	 * Center the window like center screen, but use the given parent bounds for centering
	 * When the parent is smaller than the window, left top corner of the parent is used
	 */
	public static void centerParent(Window window, Window parent)
	{
		// Same placement as centerParent(Window), with the parent given explicitly.
		Point parentLocation = parent.getLocationOnScreen();
		Dimension parentSize = parent.getSize();
		Dimension winSize = window.getSize();
		
		int x,y;
		if (parentSize.width > winSize.width)
			x = ((parentSize.width - winSize.width) / 2) + parentLocation.x;
		else
			x = parentLocation.x;
		
		if (parentSize.height > winSize.height)
			y = ((parentSize.height - winSize.height) / 2) + parentLocation.y;
		else
			y = parentLocation.y;
		
		/*set window's pisition*/
		window.setLocation(x,y);
	}

  /**
   * Center a window relative to another window,
   * but ensure the window is not positioned off the screen
   *
   * @param window - the window to be centered
   * @param reference - the window to be used as a reference
   */
  public static void centerWindow(Window window, Window reference)
  {
    if(window == null)
      return;

    if(reference == null)
      return;

    Rectangle bounds = reference.getBounds();
    // Centering uses the preferred size, while the screen-edge clamps below use the current size.
    Dimension winSize = window.getPreferredSize();

    Dimension screenSize = reference.getToolkit().getScreenSize();

    int x = (bounds.width / 2) - (winSize.width / 2) + bounds.x;
    int y = (bounds.height / 2) - (winSize.height / 2) + bounds.y;

    if(x < 0)
      x = 0;
    if(y < 0)
      y = 0;

    // This clamp runs after the zero clamp, so a window wider than the screen ends at a negative
    // x.
    if((x + window.getSize().width) > screenSize.width)
      x = screenSize.width - window.getSize().width;

    if((y + window.getSize().height) > screenSize.height)
      y = screenSize.height - window.getSize().height;

    window.setLocation(x, y);
		}

	public static String ShowDateTime(long time) {
		// 0 means no time and yields an empty string. Otherwise the result is a long date, a space
		// and a short time, in the default locale.
		if (time == 0)
			return "";
		java.util.Date date = new java.util.Date();
		date.setTime(time);
		java.text.DateFormat dformat,tformat;
		dformat = java.text.DateFormat.getDateInstance(java.text.SimpleDateFormat.LONG);
		tformat = java.text.DateFormat.getTimeInstance(java.text.SimpleDateFormat.SHORT);
		String sdate = dformat.format(date);
		String stime = tformat.format(date);
		sdate += " " + stime;
		return sdate;
	}
	public static String ShowDateTime(Integer time) {
		if (time.intValue() == 0)
			return "";
		java.util.Date date = new java.util.Date();
		// The Integer is seconds since the epoch, scaled to milliseconds. A null argument throws.
		date.setTime(time.intValue() * 1000L);
		java.text.DateFormat dformat,tformat;
		dformat = java.text.DateFormat.getDateInstance(java.text.SimpleDateFormat.LONG);
		tformat = java.text.DateFormat.getTimeInstance(java.text.SimpleDateFormat.SHORT);
		String sdate = dformat.format(date);
		String stime = tformat.format(date);
		sdate += " " + stime;
		return sdate;
	}

	public static void ShowMessageType0(Frame parent, String msg, StringManager mesg)
	{
		String buttonLabels [] = {mesg.getString("IDS_BUTTON_OK")};
		// With custom options given, JOptionPane shows only the single localized OK label,
		// whatever option type is passed.
		JOptionPane optionPane = new JOptionPane(msg,
       JOptionPane.WARNING_MESSAGE,
				JOptionPane.YES_NO_OPTION,
				null,
				buttonLabels,
				buttonLabels[0]);
		JDialog dialog= optionPane.createDialog(parent, mesg.getString("IDS_WARNING_TITLE"));
		// The dialog is centered before it is shown, because setVisible on a modal dialog blocks
		// until it is closed.
		MMOUtil.centerParent(dialog);
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	public static void ShowMessageType1(Frame parent,String msg, StringManager mesg)
	{
    String buttonLabels [] = {mesg.getString("IDS_BUTTON_OK")};
    JOptionPane optionPane = new JOptionPane(msg,
					JOptionPane.ERROR_MESSAGE,
					JOptionPane.YES_NO_OPTION,
					null,
					buttonLabels,
					buttonLabels[0]);
		JDialog dialog= optionPane.createDialog(parent, mesg.getString("IDS_ERROR_TITLE"));
		MMOUtil.centerParent(dialog);
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	public static boolean QuestionMessageType0(Frame parent,String msg, StringManager mesg)
	{

		String buttonLabels[] = {mesg.getString("IDS_YES"), mesg.getString("IDS_NO")};

    JOptionPane optionPane = new JOptionPane(msg,
       JOptionPane.QUESTION_MESSAGE,
        JOptionPane.YES_NO_OPTION,
        null,	buttonLabels);

		JDialog dialog= optionPane.createDialog(parent, mesg.getString("IDS_ERROR_QUESTION"));
		MMOUtil.centerParent(dialog);
		dialog.setModal(true);
		dialog.setVisible(true);

		// The test is by identity against the label object passed in the options. Any other value
		// returns false.
		String buttonClicked = (String)optionPane.getValue();

		if(buttonClicked == buttonLabels[0])
			return true;
		else
			return false;
	}

}
