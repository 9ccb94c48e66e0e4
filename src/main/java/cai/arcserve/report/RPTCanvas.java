/*
 * Shows a text report by rendering every line once into an off-screen image and copying it to the
 * screen at a scroll offset. setData takes the lines and their size in characters, sizes the image
 * and the canvas to fit, and draws; display moves the origin to scroll. paint first picks one of
 * several messages through the flags hasReports, cancel, firstTime and empty, and copies the image
 * only when none applies. showInitMsg returns the canvas to the retrieving state, and drawImage
 * clears firstTime and cancel.
 */
package cai.arcserve.report;

import cai.arcserve.common.CheyUtil;
import cai.util.Debug;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

/**
	RPTCanvas : place to put our reports

	Normally, we do not paint directly on
	RPTCanvas. Instead, we paint on our image
	first via drawImage(), then copy it to
	RPTCanvas when necessary.
*/

class RPTCanvas extends Canvas
{
	RPTPanel  rptPanel;	// parent

	int height		= 500;
	int width		= 700;
	/**
	 * Negated scroll position set by display, used as the image's drawing origin.
	 */
	int	originX, originY;
	int cellHeight;

	Font	font;
	FontMetrics fm;
	/**
	 * charHeight is the pixel step between lines; charWidth turns a character count into pixels.
	 */
	int charHeight, charWidth;
	Color   fgColor, bgColor;

	Vector  msgList;
	int		start;
	int		pageCounts;

	Graphics offG;
	Image	 image;
	int	     iw, ih;
	boolean	 empty;
	boolean  cancel = false;
	boolean	 hasReports = true;
	boolean	 firstTime = true;

	// whether paint() has already redrawn the off-screen image for the current data
	boolean	 drawnInBuffer = false;

	RPTCanvas(RPTPanel	p, Color fgc, Color bgc, Font font, FontMetrics fm,
											int charHeight, int charWidth)
	{
		super();

		rptPanel = p;
		fgColor = fgc;
		bgColor = bgc;

		setBackground(bgColor);
		this.font = font;
		this.fm = fm;
		this.charHeight = charHeight;
		this.charWidth = charWidth;

		setFont(font);

		Debug.out(268435456,
				  "RPTCanvas ctor() --  charHeight is " + charHeight +
				  " charWidth is " + charWidth);

	}

	public void removeAll()
	{
		Debug.out(268435456, "RPTCanvas removeAll() -- called");

		// Draws straight on the screen graphics; when getGraphics returns null, because the canvas
		// is not showing, nothing happens.
		Graphics g = getGraphics();
		Dimension d = getSize();

		if (g != null)
		{
			g.setColor(bgColor);
			g.fillRect(0, 0, d.width, d.height);
			g.setColor(fgColor);
		}

		Debug.out(268435456, "RPTCanvas removeAll() -- done");
	}

	public void close()
	{
		if (offG != null) offG.dispose();
	}

	// message to be displayed while report is retrieved
    void showInitMsg()
    {
    	// Brings back the firstTime state, so paint shows the retrieving or cannot-connect message
    	// until new data is drawn.
    	firstTime = true;
    	cancel = false;
    	hasReports = true;

    	removeAll();
    	repaint();
    }

    // installs the report lines and rebuilds the off-screen image
	void setData( Vector v, int charWidth, int numLines )
	{
		Debug.out(268435456,
				  "RPTCanvas setData() -- called");
		msgList = v;

		// For 80 characters of 7 pixels and 30 lines of 14 pixels, the image is 560 by 448 pixels,
		// since two blank lines are added.
		iw = charWidth * this.charWidth;

		// two extra lines of room below the report
		ih = (numLines + 2) * charHeight;
		Debug.out(268435456,
				  "RPTCanvas setData() -- request ih is " + ih);

		// Only the old graphics context is disposed; the old image is simply replaced.
		if (offG != null)
			offG.dispose();


		Runtime.getRuntime().gc();

		// createImage returns null when the canvas is not displayable, so setData must be called
		// once the canvas is on screen.
		image = createImage(iw, ih);

		Debug.out(268435456,
				  "RPTCanvas setData() -- create an image of (" + iw + ", " + ih + ") from numOfChar -> " +
				   charWidth + "  numOfLines -> " + numLines);

		Debug.out(268435456,
				  "                    -- current canvas size is " + getSize().width + " " + getSize().height);


		// graphics for our image window
		offG = image.getGraphics();

		// The canvas takes the image's size so that its container can scroll over the whole
		// report.
		setSize(iw, ih);

		drawImage();

		drawnInBuffer = false;

		Debug.out(268435456,
				  "RPTCanvas setData() -- done");
	}

	/**
		Moves the image so that its point (x, y) is shown
		at the canvas origin.
	*/
	void display(int x, int y)
	{
		Debug.out(268435456,
				  "RPTCanvas display() -- called with (" + x + ", " + y + ")" +
				  " ih is " + ih + " localIndex is " + y/charHeight);

		originX = -x;
		originY = -y;

		repaint();

		Debug.out(268435456,
				  "RPTCanvas display() done");
	}

	/**
	 * Not clearing the screen first avoids flicker; paint fills the background itself.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g)
	{
		// Checks in order of priority: no reports, then cancelled, then still waiting, then empty,
		// and only then the image.
		if (!hasReports)
		{
			g.setColor(bgColor);
			g.fillRect(0, 0, getSize().width, getSize().height);
			g.setColor(fgColor);
			g.drawString(RPStringSet.getString("Please.select.leaf.nodes.for.reports"),10, 20);
		}
		else if (cancel)
		{
			g.setColor(bgColor);
			g.fillRect(0, 0, getSize().width, getSize().height);
			g.setColor(fgColor);
			g.drawString(RPStringSet.getString("Cancel"), 10, 20);
		}
		else
		{
			if (firstTime)
			{
				g.setColor(bgColor);
				g.fillRect(0, 0, getSize().width, getSize().height);
				g.setColor(fgColor);
				if(rptPanel.backEndManager.isConnectedToAsdbd)
				{
					g.drawString(RPStringSet.getString("RetrievingReport"),10, 20); // initial message
				}
				else
				{
					g.drawString(RPStringSet.getString("CannotConnectToAsdbd"),10, 20);
				}
			}
			else
			{
				g.setColor(bgColor);
				g.fillRect(0, 0, getSize().width, getSize().height);
				g.setColor(fgColor);

				if (empty)
				{
					g.drawString(RPStringSet.getString("EmptyReport"), 10, 20);
				}
				else
				{
					if (!drawnInBuffer)
					{
						drawImage();

						drawnInBuffer = true;
					}

					// The image is drawn 2 pixels above the origin.
					g.drawImage(image, originX, originY-2, bgColor, this);

				}
			}
		}
	}


	// renders every report line into the off-screen image
	void drawImage()
	{
		Debug.out(268435456,
				  "RPTCanvas drawImage() -- called");

		// Both flags are cleared even when nothing can be drawn, so paint moves on from the
		// waiting message.
		firstTime = false;
		cancel = false;

		if (msgList!=null && image!=null && offG!=null)
		{
			offG.setColor(Color.white);
			// The fill uses the canvas bounds, which setData made equal to the image size.
			offG.fillRect(0, 0, getBounds().width, getBounds().height);
			offG.setColor(Color.black);
			offG.setFont(font);

			// The first baseline sits one font height down, and each later line is charHeight
			// further.
			int y = fm.getHeight();

			int n = 0;
			Enumeration vt = msgList.elements();
			while(vt.hasMoreElements())
			{
				String text = "";

				text = (String) vt.nextElement();

				text = CheyUtil.toDefaultEnc(text);

				text = trimTrailing(text);

				System.out.println("msg=" + text);

				offG.drawString(text, 3, y);         // every line
				y += charHeight;

				++n;
			}

			Debug.out(268435456,
				  	  "RPTCanvas drawImage() -- done");
		}
		else
		{
			Debug.out(268435456,
					  "RPTCanvas drawImage() -- nothing done");
		}

	}

	// trim off the trailing blanks and newlines
	String trimTrailing(String s)
	{
		// Only spaces and newlines are removed: "abc \n" gives "abc", while tabs and carriage
		// returns stay; an empty string comes back unchanged.
		int     len = s.length();
		int     off = len;

		while (0 < off )
		{
			if (s.charAt(off - 1)==' ' || s.charAt(off - 1)=='\n')
				--off;
			else                break;
		}

		return  (off<len) ? s.substring(0, off) : s;
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + "destory(): Called");

		// The parent panel is emptied and released as part of tearing down the canvas.
		if( rptPanel != null )
		{
			rptPanel.removeAll();
			rptPanel = null;
		}

		font = null;
		fm = null;
		fgColor = null;
		bgColor = null;

		if( msgList != null )
		{
			msgList.clear();
			msgList = null;
		}

		if( offG != null )
		{
			offG.dispose();
			offG = null;
		}

		if( image != null )
		{
			image.flush();
			image = null;
		}
	}


}
