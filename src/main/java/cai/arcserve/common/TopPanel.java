/*
 * Draws a status strip along the bottom of an AWT panel and keeps it updated. getInsets reserves
 * the strip's height, and paint lays it out from right to left: clock, user name, three coloured
 * state balls, then a message area that display fills from either the main or the temporary item
 * list. The setStatus family rebuilds the main list and repaints at once, while setTempStatus
 * shows a hover tip until displayStatus switches back. Mouse moves over the ball hit rectangles
 * choose a tip, and a press passes a handle string to the SignalHandler. A shared static offset
 * turns the local clock into server time.
 */
package cai.arcserve.common;

import PridaRix.utils.GraphicUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class TopPanel extends Panel
{

	private static final int TOP_STATUS_BORDER = 3;
	private static final int BOTTOM_STATUS_BORDER = 5;
	private static final int X_OFFSET = 5;
	private static final int Y_OFFSET = 2;
	private static final int MINIMUM_USER_WIDTH = 100;
	private static final int BORDER_THICKNESS = 2;
	private static final int EXTRA_USER_WIDTH = 20;
	private static final int EXTRA_TIME_WIDTH = 10;
	private static final int EXTRA_BUTTONS_WIDTH = 6;
	private static final int EXTRA_RECT = 4;
	private static final int CENTERIT = 8;
	

	
	private static final String _days_in_week[];
	private static final String _months[];
	
	Image imgRed;
	Image imgYellow;
	Image imgGreen;
	Image imgGray;
	int imgwidth;
	int imgheight;
	int buttonsX;
	boolean isOut = true;

	/**
	 * One state per ball, index 0 to 2 matching rect1 to rect3; drawButtons maps RUNNING to green,
	 * UNLOAD to red, TRANSIENT to gray and any other value, UNKNOWN included, to yellow.
	 */
	public int[] buttonState = {RUNNING, RUNNING, RUNNING };
	public static final int RUNNING = 0;
	public static final int UNLOAD = 1;
	public static final int UNKNOWN = 2;
	public static final int TRANSIENT = 3;
	/**
	 * Hit rectangle for the first ball; its bounds are recomputed on every drawButtons call, so
	 * these starting values only hold until the first paint.
	 */
	public Rectangle rect1 =
	    new Rectangle(
	        0,
	        0,
	        imgwidth + X_OFFSET + BORDER_THICKNESS,
	        40);
	public Rectangle rect2 =
	    new Rectangle(
	        0,
	        0,
	        imgwidth + X_OFFSET + BORDER_THICKNESS,
	        40);
	public Rectangle rect3 =
	    new Rectangle(
	        0,
	        0,
	        imgwidth + X_OFFSET + BORDER_THICKNESS,
	        40);
	/**
	 * Rectangle under the pointer at the last mouse move, or null; processMouseEvent only signals
	 * while it is non-null.
	 */
	public Rectangle ButtonReceiver;
	Image offscreen;
	private int animation_cnt;
	String userName;
	/**
	 * Static, so every panel shares one offset between local and server time; it starts at 0 in
	 * the static block below.
	 */
	static long serverTimeDelta;
	long theCurrentTime;
	Point statusPoint;
	Point statusArea;
	Dimension statusDimension;
	Dimension statusAreaDimension;
	boolean useTempStatus;
	Font font2;
	Color color2;
	int theFontHeight;
	int theInsetBottom;
	int theBaseLine;
	/**
	 * Items of the normal status line; tempVector holds the hover tip, and useTempStatus picks
	 * which one display draws.
	 */
	Vector vector;
	Vector tempVector;
	BubblePanel bubble;
	Label bubbleLabel;
	Point bubblePoint;
	String bubbleStatus;
	boolean bubbleIsVisible;
	SignalHandler sigHandler;

	public void setSignalHandler(SignalHandler handler)
	{
		sigHandler = handler;
	}

	public TopPanel(String title)
	{
		offscreen = null;
		animation_cnt = 0;
		userName = "";
		// With the shared offset already applied, a panel made after a delta was set starts on
		// server time.
		theCurrentTime = System.currentTimeMillis() - serverTimeDelta;
		useTempStatus = false;
		font2 = new Font("Dialog", Font.PLAIN, 12);
		theFontHeight = getFontMetrics(font2).getHeight() + getFontMetrics(font2).getLeading();
		theInsetBottom = 0;
		theBaseLine = 0;
		vector = new Vector();
		tempVector = new Vector();
		bubble = null;
		bubblePoint = new Point(0, 0);
		bubbleIsVisible = false;
		imgRed = MediaServer.server.quickImage( "red-ball.gif");
		imgYellow = MediaServer.server.quickImage( "yellow-ball.gif");
		imgGray = MediaServer.server.quickImage( "gray-ball.gif");
		imgGreen = MediaServer.server.quickImage( "green-ball.gif");
		// The green image's size is used for all three balls and for the width of the button box
		// in paint.
		imgwidth = imgGreen.getWidth(this);
		imgheight = imgGreen.getHeight(this);
        
		GraphicUtil.setLineThickness(2);
		statusPoint = new Point(0, 0);
		statusDimension = new Dimension(600, theFontHeight);
		color2 = Color.lightGray;
		// 48 is MOUSE_EVENT_MASK plus MOUSE_MOTION_EVENT_MASK, which routes presses and moves to
		// the two process methods below without listeners.
		enableEvents(48L);
		// Creates the bubble hidden and adds it as the one BubblePanel child that getComponents
		// and getComponentCount leave out.
		getBubble("", 0, 0, false);
		setStatus(CommonString.getString("Ready"));
		TimeDisplayAnimatorManager.getInstance().registerPanel(this);
	}

	// Offset of the local clock against the server clock, assuming the server time was taken halfway through the round trip
	public static long calcServerTimeDelta(long serverTime, long requestTime, long responseTime)
	{
		// Example: request sent at 1000, response at 1200, server reported 500; half the round
		// trip is 100, so the delta is 1200 - (500 + 100) = 600 and server time is local time
		// minus 600.
		return responseTime - (serverTime + (responseTime - requestTime) / 2L);
	}

	public long setServerTimeDelta(long serverTime, long requestTime,
			long responseTime)
	{
		// Writes the static field, so the new offset affects every panel, not just this one.
		serverTimeDelta = calcServerTimeDelta(serverTime, requestTime, responseTime);
		theCurrentTime = System.currentTimeMillis() - serverTimeDelta;
		repaint();
		TimeDisplayAnimatorManager.getInstance().setTheCurrentTime(theCurrentTime);
		return serverTimeDelta;
	}

	public void setServerTimeDelta(long delta)
	{
		serverTimeDelta = delta;
		theCurrentTime = System.currentTimeMillis() - serverTimeDelta;
		TimeDisplayAnimatorManager.getInstance().setTheCurrentTime(theCurrentTime);
		repaint();
	}

	public void setCurrentTime(long ms)
	{
		// Only stores the value; the clock text changes on the next paint.
		theCurrentTime = ms;
	}

	public final void resetAnimation()
	{
		animation_cnt = 0;
	}
	public final void moveAnimation()
	{
		// Counts up until Integer.MAX_VALUE and then wraps to 0, so the frame index used in
		// display is never negative.
		if(animation_cnt != 0x7fffffff && animation_cnt >= 0)
			animation_cnt++;
		else
			resetAnimation();
	}

	public final Insets getInsets()
	{
		Insets insets1 = (Insets)super.getInsets().clone();
		insets1.top += 0;
		// The bottom inset grows by the status strip's height: one text line plus the offsets,
		// borders and descent.
		insets1.bottom += theFontHeight + Y_OFFSET + BOTTOM_STATUS_BORDER + 1 + getFontMetrics(font2).getDescent();
		// paint reads this cached value for the strip's position and height, so the strip has zero
		// height until getInsets has run once.
		theInsetBottom = insets1.bottom;
		return insets1;
	}

	public final void setUserName(String s)
	{
		userName = s;
	}

	public final synchronized void update(Graphics g)
	{
		// Calling paint directly skips the default background clear, so the double-buffered strip
		// is not wiped before it is drawn again.
		paint(g);
	}

	// Draws the status items left to right; a Double is drawn as a percentage bar and ends the line
	private void display(Graphics g, Vector items)
	{
		int count = items.size();
		int x = statusPoint.x + BORDER_THICKNESS + X_OFFSET;
		int y = statusPoint.y + BORDER_THICKNESS + Y_OFFSET;
		int areaX = statusArea.x + BORDER_THICKNESS;
		int areaY = statusArea.y + BORDER_THICKNESS;
		// Gap between the left edge of the message area and the first item, taken off the percent
		// bar's width.
		int indent = x - areaX;
		int remaining = statusAreaDimension.width - EXTRA_RECT;
		for(int index = 0; index < count; index++)
		{
			Object item = items.elementAt(index);
			// A Vector is a list of animation frames; animation_cnt picks one, e.g. with 3 frames
			// and a count of 7 frame 1 is drawn. An empty Vector matches none of the branches
			// below and is skipped.
			if(item instanceof Vector)
			{
				if(animation_cnt < 0)
					resetAnimation();
				int frameCount = ((Vector)item).size();
				if(frameCount > 0)
					item = ((Vector)item).elementAt(animation_cnt % frameCount);
			}
			if(item instanceof String)
			{
				g.drawString((String)item, x, theBaseLine);
				int textWidth = getFontMetrics(font2).stringWidth((String)item) + 1;
				x += textWidth;
				remaining -= textWidth;
				continue;
			}
			if(item instanceof Image)
			{
				int imgHeight = ((Image)item).getHeight(this);
				int imgWidth = ((Image)item).getWidth(this);
				int maxHeight = statusAreaDimension.height - EXTRA_RECT;
				int maxWidth = statusAreaDimension.width - EXTRA_RECT;
				double heightScale = (double)maxHeight / (double)imgHeight;
				if(imgHeight == 0 || maxHeight >= imgHeight)
					heightScale = 1.0D;
				double widthScale = (double)maxWidth / (double)imgWidth;
				if(imgWidth == 0 || maxWidth >= imgWidth)
					widthScale = 1.0D;
				double scale = Math.min(heightScale, widthScale);
				int drawWidth = (int)(scale * (double)((Image)item).getWidth(this));
				int drawHeight = (int)(scale * (double)((Image)item).getHeight(this));
				int offsetY = ((maxHeight - drawHeight) + 1) / 2;
				g.drawImage((Image)item, x, statusArea.y + BORDER_THICKNESS + offsetY, drawWidth, drawHeight, this);
				x += drawWidth + 1;
				remaining -= drawWidth + 1;
				continue;
			}
			if(item instanceof Integer)
			{
				x += ((Integer)item).intValue();
				remaining -= ((Integer)item).intValue();
				continue;
			}
			if(item instanceof Double)
			{
				int barHeight = statusAreaDimension.height - EXTRA_RECT;
				double percent = ((Double)item).doubleValue();
				if(percent < 0.0D)
					percent = 0.0D;
				else
				if(percent > 100D)
					percent = 100D;
				String s = (new StringBuffer()).append("").append((int)percent).append("%").toString();
				int textOffset = (remaining - getFontMetrics(font2).stringWidth(s)) / 2;
				Color oldColor = g.getColor();
				g.setColor(Color.blue);
				int barWidth = remaining != 0 ? (int)((percent / 100D) * (double)remaining) : 0;
				// XOR mode keeps the percentage text readable whether it lies over the filled part
				// of the bar or beside it.
				g.setXORMode(Color.lightGray);
				g.fillRect(count <= 0 ? areaX : x, areaY, barWidth - indent, barHeight);
				g.drawString(s, (count <= 0 ? areaX : x) + textOffset, theBaseLine);
				g.setColor(oldColor);
				g.setPaintMode();
				return;
			}
		}

	}

	public final Component[] getComponents()
	{
		// The bubble child is left out of the returned array.
		Component components[] = super.getComponents();
		Vector visible = new Vector();
		for(int i = 0; i < components.length; i++)
		{
			Component component = components[i];
			if(!(component instanceof BubblePanel))
				visible.addElement(component);
		}

		Component result[] = new Component[visible.size()];
		visible.copyInto(result);
		return result;
	}

	public final int getComponentCount()
	{
		// Subtracts one for the bubble child the constructor always adds.
		return super.getComponentCount() - 1;
	}

	public final Component getComponent(int i)
	{
		// i indexes the child list without the bubble, so the i-th non-bubble child is returned.
		int count = super.getComponentCount();
		for(int j = 0; j < count; j++)
		{
			Component component = super.getComponent(j);
			if(!(component  instanceof BubblePanel) && i-- == 0)
				return component;
		}

		return super.getComponent(count);
	}

	public final void paint(Graphics g)
	{
		// The offscreen image is rebuilt only when the panel size changes, and nothing is drawn
		// while the size is zero.
		Dimension dimension = getSize();
		if((offscreen == null || offscreen.getWidth(this) != dimension.width || offscreen.getHeight(this) != dimension.height) && dimension.width > 0 && dimension.height > 0)
			offscreen = createImage(dimension.width, dimension.height);
		if(offscreen == null)
			return;
		Graphics g1 = offscreen.getGraphics();
		statusPoint.x = 0;
		statusPoint.y = dimension.height - theInsetBottom;
		statusDimension.width = dimension.width;
		statusDimension.height = theInsetBottom;
		theBaseLine = dimension.height - BORDER_THICKNESS - Y_OFFSET - getFontMetrics(font2).getDescent();
		g1.setFont(font2);
		g1.setColor(color2);
		g1.fillRect(statusPoint.x, statusPoint.y, statusDimension.width, statusDimension.height);
		g1.setColor(Color.lightGray);
		// Style 1 is DateFormat.LONG for the date and 2 is DateFormat.MEDIUM for the time, in the
		// default locale.
		DateFormat df = DateFormat.getDateTimeInstance(1, 2, Locale.getDefault());
		StringBuffer date = new StringBuffer(df.format(new Date (theCurrentTime)));
		int dateWidth = getFontMetrics(g1.getFont()).stringWidth(date.toString()) + EXTRA_TIME_WIDTH;
		int userWidth = getFontMetrics(font2).stringWidth(userName) + EXTRA_USER_WIDTH;
		if(userWidth < MINIMUM_USER_WIDTH)
			userWidth = MINIMUM_USER_WIDTH;
		// Three ball widths, three 5-pixel gaps and a margin; with 16-pixel balls this is 48 + 15
		// + 6 = 69.
		int buttonsWidth = imgwidth * 3 + 5 * 3 + EXTRA_BUTTONS_WIDTH;
		statusArea = new Point(statusPoint.x, statusPoint.y + TOP_STATUS_BORDER);
		// The message area gets what is left. Example: width 800, date 180, user 100, buttons 69
		// gives 800 - 180 - 100 - 69 - 1 = 450.
		statusAreaDimension = new Dimension((statusDimension.width - dateWidth -
		 userWidth - buttonsWidth) - 1, statusDimension.height - TOP_STATUS_BORDER);
		GraphicUtil.draw3DRect(g1, statusArea.x, statusArea.y, statusAreaDimension.width, statusAreaDimension.height, false);
		g1.setColor(Color.black);
		if(useTempStatus)
			display(g1, tempVector);
		else
			display(g1, vector);
		int userX = statusPoint.x + statusDimension.width - dateWidth - userWidth;
		int dateX = statusPoint.x + statusDimension.width - dateWidth;
		// Stored in the field because drawButtons reads it to place the balls and their hit
		// rectangles.
		buttonsX = statusPoint.x + statusDimension.width - dateWidth - userWidth - buttonsWidth;
		g1.setColor(color2);

		g1.fillRect(buttonsX, statusPoint.y + 1, buttonsWidth - 1, statusDimension.height - 1);
		g1.setColor(Color.lightGray);
		GraphicUtil.draw3DRect(g1, buttonsX, statusPoint.y + TOP_STATUS_BORDER, buttonsWidth - 1,
		 statusDimension.height - TOP_STATUS_BORDER, false);
		drawButtons(g1);
		g1.setColor(color2);
		g1.fillRect(userX, statusPoint.y + 1, userWidth - 1, statusDimension.height - 1);
		g1.setColor(Color.lightGray);
		GraphicUtil.draw3DRect(g1, userX, statusPoint.y + TOP_STATUS_BORDER, userWidth - 1,
		 statusDimension.height - TOP_STATUS_BORDER, false);
		if(userName != null)
		{
			g1.setColor(Color.black);
			g1.drawString(userName, userX + X_OFFSET, theBaseLine);
		}
		g1.setColor(color2);
		g1.fillRect(dateX, statusPoint.y + 1, dateWidth - 1, statusDimension.height - 1);
		g1.setColor(Color.lightGray);
		GraphicUtil.draw3DRect(g1, dateX, statusPoint.y + TOP_STATUS_BORDER, dateWidth - 1,
		 statusDimension.height - TOP_STATUS_BORDER, false);
		g1.setColor(Color.black);
		g1.drawString(date.toString(), dateX + X_OFFSET, theBaseLine);
		// Clipping limits the copy of the offscreen image to the strip, so the rest of the panel
		// is left as it is.
		g.setClip(statusPoint.x, statusPoint.y, statusDimension.width, statusDimension.height);
		g.drawImage(offscreen, 0, 0, this);
		// The bubble is placed last so it follows the latest bubblePoint and label size.
		paintBubble();
	}

	public void drawButtons(Graphics g)
	{
		rect1.x = buttonsX + X_OFFSET;
		// The rectangles are 40 pixels high, starting just below the strip's top border.
		rect1.y = statusPoint.y + BORDER_THICKNESS + X_OFFSET + 1;
		rect1.width = imgwidth + X_OFFSET + BORDER_THICKNESS;
		rect1.height = 40;
		rect2.x = (buttonsX + imgwidth) + X_OFFSET;
		rect2.y = statusPoint.y + BORDER_THICKNESS + X_OFFSET + 1;
		rect2.width = imgwidth + X_OFFSET + BORDER_THICKNESS;
		rect2.height = 40;
		rect3.x = buttonsX + imgwidth * 2 + X_OFFSET * 2;
		rect3.y = statusPoint.y + BORDER_THICKNESS + X_OFFSET + 1;
		rect3.width = imgwidth + X_OFFSET + BORDER_THICKNESS;
		rect3.height = 40;
		// The state is checked per ball with the same chain; each ball sits imgwidth plus X_OFFSET
		// to the right of the one before it.
		if(buttonState[0] == RUNNING)
			g.drawImage(imgGreen, buttonsX + X_OFFSET, statusPoint.y + BORDER_THICKNESS +
			 X_OFFSET + 1, imgwidth, imgheight, this);
		else
	    if(buttonState[0] == UNLOAD)
		    g.drawImage(imgRed, buttonsX + X_OFFSET, statusPoint.y + BORDER_THICKNESS +
			 X_OFFSET + 1, imgwidth, imgheight, this);
	    else
	    if(buttonState[0] == TRANSIENT)
		    g.drawImage(imgGray, buttonsX + X_OFFSET, statusPoint.y + BORDER_THICKNESS +
			 X_OFFSET + 1, imgwidth, imgheight, this);
		else
			g.drawImage(imgYellow, buttonsX + X_OFFSET, statusPoint.y + BORDER_THICKNESS +
			 X_OFFSET + 1, imgwidth, imgheight, this);
		if(buttonState[1] == RUNNING)
			g.drawImage(imgGreen, buttonsX + X_OFFSET * 2 + imgwidth, statusPoint.y + BORDER_THICKNESS +
			 X_OFFSET + 1, imgwidth, imgheight, this);
		else
	    if(buttonState[1] == UNLOAD)
		    g.drawImage(imgRed, buttonsX + X_OFFSET * 2 + imgwidth, statusPoint.y +
			 BORDER_THICKNESS + X_OFFSET + 1, imgwidth, imgheight, this);
	    else
	    if(buttonState[1] == TRANSIENT)
		    g.drawImage(imgGray, buttonsX + X_OFFSET * 2 + imgwidth, statusPoint.y +
			 BORDER_THICKNESS + X_OFFSET + 1, imgwidth, imgheight, this);
	    else
		    g.drawImage(imgYellow, buttonsX + X_OFFSET * 2 + imgwidth, statusPoint.y +
			 BORDER_THICKNESS + X_OFFSET + 1, imgwidth, imgheight, this);
		if(buttonState[2] == RUNNING)
			g.drawImage(imgGreen, buttonsX + X_OFFSET * 3 + imgwidth * 2, statusPoint.y +
			 BORDER_THICKNESS + X_OFFSET + 1, imgwidth, imgheight, this);
		else
	    if(buttonState[2] == UNLOAD)
				g.drawImage(imgRed, buttonsX + X_OFFSET * 3 + imgwidth * 2, statusPoint.y +
				 BORDER_THICKNESS + X_OFFSET + 1, imgwidth, imgheight, this);
	    else
	    if(buttonState[2] == TRANSIENT)
				g.drawImage(imgGray, buttonsX + X_OFFSET * 3 + imgwidth * 2, statusPoint.y +
				 BORDER_THICKNESS + X_OFFSET + 1, imgwidth, imgheight, this);
			else
				g.drawImage(imgYellow, buttonsX + X_OFFSET * 3 + imgwidth * 2, statusPoint.y +
				 BORDER_THICKNESS + X_OFFSET + 1, imgwidth, imgheight, this);
	}

	public void processMouseMotionEvent(MouseEvent e)
	{
		int x = e.getX();
		int y = e.getY();
		String tipString = "";
		// 503 is MouseEvent.MOUSE_MOVED; the rectangles are checked in order, so the first one
		// holding the point wins.
		if(e.getID() == 503)
		{
			if(rect1.contains(x, y))
			{
				ButtonReceiver = rect1;
				tipString = CommonString.getString("QueueService");
			}
			else
			if(rect2.contains(x, y))
			{
				ButtonReceiver = rect2;
				tipString = CommonString.getString("MediaService");
			}
			else
			if(rect3.contains(x, y))
			{
				ButtonReceiver = rect3;
				tipString = CommonString.getString("DatabaseService");
			}
			else
			{
				ButtonReceiver = null;
			}
			if(ButtonReceiver != null)
			{
				setTempStatus(tipString);
				isOut = false;
			}
			else
			if(!isOut)
			{
				displayStatus();
				isOut = true;
			}
		}
		super.processMouseMotionEvent(e);
	}

	public void processMouseEvent(MouseEvent e)
	{
		int x = e.getX();
		int y = e.getY();
		String handle = "";
		// 501 is MouseEvent.MOUSE_PRESSED, and only single clicks are handled.
		if(e.getID() == 501 && e.getClickCount() == 1)
		{
			if(rect1.contains(x, y))
			{
				handle = "caqd";
			}
			else
			if(rect2.contains(x, y))
			{
				handle = "camediad";
			}
			else
			if(rect3.contains(x, y))
			{
				handle = "cadbd";
			}
			else
			{
				ButtonReceiver = null;
			}
			// ButtonReceiver was set by the last mouse move, so a press only signals after the
			// pointer has moved over a ball.
			if(ButtonReceiver != null && sigHandler != null)
				sigHandler.handle(handle);
		}
		super.processMouseEvent(e);
	}

	public final void clearStatus()
	{
		vector.removeAllElements();
	}

	public final void clearTempStatus()
	{
		tempVector.removeAllElements();
	}

	public final boolean addStatus(Object obj)
	{
		// Only the five item types display can draw are kept; anything else is dropped and false
		// is returned.
		if((obj instanceof String) || (obj instanceof Image) || (obj instanceof Integer) || obj instanceof Double || obj instanceof Vector)
		{
			vector.addElement(obj);
			return true;
		} else
		{
			return false;
		}
	}

	public final void addPercentStatus(int percent)
	{
		addStatus(new Double(percent));
	}

	public final void setPercent(int percent)
	{
		setStatus(new Double(percent));
	}

	public final void setStatus(String s, int percent)
	{
		clearStatus();
		addStatus(s);
		// Integer(4) puts a 4-pixel gap between the text and the percent bar.
		addStatus(new Integer(4));
		addStatus(new Double(percent));
		displayStatus();
	}

	public final void setStatus(Image image, String s)
	{
		clearStatus();
		addStatus(image);
		addStatus(new Integer(4));
		addStatus(s);
		displayStatus();
	}

	public final void setStatus(Vector frames, String s)
	{
		setStatus(frames, s, true);
	}

	public final void setStatus(Vector frames, String s, boolean restart)
	{
		clearStatus();
		addStatus(frames);
		addStatus(new Integer(4));
		addStatus(s);
		if(restart)
			resetAnimation();
		displayStatus();
	}

	public final void setStatus(Image image, String s, int percent)
	{
		clearStatus();
		addStatus(image);
		addStatus(new Integer(4));
		addStatus(s);
		addStatus(new Integer(4));
		addStatus(new Double(percent));
		displayStatus();
	}

	public final void setStatus(Vector frames, String s, int percent)
	{
		setStatus(frames, s, percent, true);
	}

	public final void setStatus(Vector frames, String s, int percent, boolean restart)
	{
		clearStatus();
		addStatus(frames);
		addStatus(new Integer(4));
		addStatus(s);
		addStatus(new Integer(4));
		addStatus(new Double(percent));
		if(restart)
			resetAnimation();
		displayStatus();
	}

	public final void setStatus(Object obj)
	{
		clearStatus();
	      // A new frame list always restarts its animation from frame 0.
	      if(obj instanceof Vector)
			resetAnimation();
		// If obj is not an accepted type, the status line is left empty.
		addStatus(obj);
		displayStatus();
	}

	public final void displayStatus()
	{
		// Leaves temporary mode, so any hover tip disappears at the repaint.
		useTempStatus = false;
		// getGraphics is null until the panel can be displayed; then nothing is drawn now and the
		// next AWT paint shows the status.
		Graphics g = getGraphics();
		if(g != null)
			paint(g);
	}

	public final void showBubble()
	{
		if(bubble != null)
			bubbleIsVisible = true;
		paintBubble();
	}

	public final BubblePanel showBubble(String text, int x, int y)
	{
		return getBubble(text, x, y, true);
	}

	public final BubblePanel getBubble(String text, int x, int y, boolean show)
	{
		bubbleStatus = text;
		// The bubble is made only once and added as a child; later calls only change its label
		// text and position.
		if(bubble == null)
		{
			bubble = new BubblePanel(1, BubblePanel.lightYellow);
			bubble.setLayout(new BorderLayout());
			bubbleLabel = new Label(text, 1);
			bubbleLabel.setBackground(BubblePanel.lightYellow);
			bubble.add("Center", bubbleLabel);
			add(bubble);
			// On creation show=false hides it, but on later calls show=false leaves the visibility
			// as it was.
			if(!show) {
				bubbleIsVisible = false;
				bubble.setVisible(false);
			}
		} else
		{
			bubbleLabel.setText(text);
			bubble.validate();
			if(show) {
				bubbleIsVisible = true;
				bubble.setVisible(true);
			}
		}
		bubblePoint.x = x;
		bubblePoint.y = y;
		Graphics g = getGraphics();
		// paint ends with paintBubble, which moves and sizes the bubble at bubblePoint.
		if(g != null)
			paint(g);
		return bubble;
	}

	public final void paintBubble()
	{
		if(bubble == null)
			return;
		Dimension dimension = goodBubbleSize();
		if(dimension == null || !bubbleIsVisible)
		{
			return;
		} else
		{
			// Bubble size comes from its preferred size, so longer label text makes a wider
			// bubble.
			bubble.setBounds(bubblePoint.x, bubblePoint.y, dimension.width, dimension.height);
			bubble.setVisible(true);
			bubble.validate();
			return;
		}
	}

	public final Dimension goodBubbleSize()
	{
		if(bubbleLabel == null || bubbleStatus == null)
		{
			return null;
		} else
		{
			Dimension dimension = bubble.getPreferredSize();
			return dimension;
		}
	}

	public final boolean bubbleIsVisible(BubblePanel bubblepanel)
	{
		// Only the panel's own bubble is reported; any other BubblePanel gives false.
		if(bubble  == null || bubble != bubblepanel)
			return false;
		else
			return bubble.isVisible();
	}

	public final void hideBubble()
	{
		if(bubble != null)
		{
			bubbleIsVisible = false;
			bubble.setVisible(false);
		}
	}

	public final void hideBubble(BubblePanel bubblepanel)
	{
		if(bubble == null || bubble != bubblepanel)
		{
			return;
		} else
		{
			bubbleIsVisible = false;
			bubble.setVisible(false);
			return;
		}
	}

	public final void setTempStatus(Image image, String s)
	{
		useTempStatus = true;
		clearTempStatus();
		tempVector.addElement(image);
		// A 5-pixel gap between the image and the text.
		tempVector.addElement(new Integer(5));
		tempVector.addElement(s);
		Graphics g = getGraphics();
		if(g != null)
			paint(g);
	}

	public final void setTempStatus(String s)
	{
		useTempStatus = true;
		clearTempStatus();
		tempVector.addElement(s);
		Graphics g = getGraphics();
		if(g != null)
			paint(g);
	}

	public final void addTempStatus(String s)
	{
		useTempStatus = true;
		// Appends to the current tip without clearing it.
		tempVector.addElement(s);
		Graphics g = getGraphics();
		if(g != null)
			paint(g);
	}

	public void destroy()
	{
		TimeDisplayAnimatorManager.getInstance().unregisterPanel(this);
	}

	public void popupErrorMessageIfAny()
	{
	}

	public void loadScript()
	{
	}

	public static long getServerTimeDelta()
	{
		return serverTimeDelta;
	}

	/**
	 * serverTimeDelta starts at 0, so shown time equals local time until a delta is set.
	 */
	static 
	{
		serverTimeDelta = 0L;
		_days_in_week = (new String[] {
			"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"
		});
		_months = (new String[] {
			"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", 
			"Nov", "Dec"
		});
	}
	/**
	 * Unregisters and drops every reference; after this paint, the status methods and bubble
	 * methods must not be called, since the fields they read are null.
	 */
	public void destroy2() {
		TimeDisplayAnimatorManager.getInstance().unregisterPanel(this);
		imgRed = null;
		imgYellow = null;
		imgGreen = null;
		imgGray = null;
		rect1 = null;
		rect2 = null;
		rect3 = null;
		offscreen = null;
		userName = null;
		statusPoint = null;
		statusArea = null;
		statusDimension = null;
		statusAreaDimension = null;
		font2 = null;
		color2 = null;
		vector.clear();
		vector = null;
		tempVector.clear();
		tempVector = null;
		bubble.removeAll();
		bubble = null;
		bubbleLabel = null;
		bubblePoint = null;
		bubbleStatus = null;
		sigHandler = null;
		removeAll();
	}
}
