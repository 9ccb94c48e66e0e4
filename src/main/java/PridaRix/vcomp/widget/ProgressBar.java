package PridaRix.vcomp.widget;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Fixed-height bar that shows a percentage, painted through an offscreen buffer.
 */
public class ProgressBar extends Canvas
{
        protected static final int MIN_WIDTH = 50;
        private static final int HEIGHT = 20;

   	private int width = MIN_WIDTH;
	protected int progress = 0;

	protected Color color = Color.blue;
	protected Color textColor = Color.black;
	protected Font font = new Font("Monospaced", Font.BOLD, 12);
	
	private Dimension osDim = new Dimension(0,0);
	private Image offScreen = null;
	
	public ProgressBar() 
    	{
		this(MIN_WIDTH);
	}

	public ProgressBar(int width) 
	{
		// Widths below 50 are raised to 50.
		this.width = Math.max(width, MIN_WIDTH);
		this.setFont(font);
	}

	public void setColor(Color color) 
	{
		this.color = color;
	}
	
	public void setTextColor(Color color) 
	{
		this.textColor = color;
	}

  	public void setProgress(int progress) 
	{
  		// Values above 100 are clamped, so the fill never passes the inner edge.
  		if (progress > 100) { progress = 100; }
		this.progress = progress;
  		this.repaint();
  	}
  	
  	public int getProgress() 
	{
  		return this.progress;
	}

  	public Dimension preferredSize() 
	{
		return new Dimension(this.width, HEIGHT);
	}

	public Dimension minimumSize() 
	{
		return this.preferredSize();
	}

	/**
	 * Skips the default update's background clear to avoid flicker. paint fills the whole buffer
	 * itself.
	 */
	public synchronized void update(Graphics g) 
	{
		paint(g);
	}

	public void paint(Graphics g) 
	{
		Dimension d = this.size();

                // create offscreen double buffer
		if ((offScreen == null ) || (osDim.height != d.height) || (osDim.width != d.width)) 
		{
			offScreen = this.createImage(d.width, d.height);
        		osDim = d;
		}

		Graphics offG = offScreen.getGraphics();

                // clear the whole image
                offG.setColor(this.getBackground());
		offG.fillRect(0, 0, d.width, d.height);
                offG.setColor(Color.black);
		offG.drawRect(0, 0, d.width - 1, d.height - 1);

		// the text to print in the middle of the box
		String out = this.progress + "%";
		offG.setFont(this.getFont());
		offG.setColor(this.textColor);

		// calculate the vertical and horizontal indentation of 
		// the text so that it appears in the middle of the box. 
		FontMetrics fm = this.getFontMetrics(this.font);
		int sw = fm.stringWidth(out);
		int sh = fm.getHeight();
		//Middle of the box - text width = left, 
		//Middle of the box + text height = bottom
		offG.drawString(out, d.width / 2 - sw / 2, d.height / 2 + sh / 4);

		// draw progress into the box
		offG.setColor(this.getBackground());
		// In XOR mode, background pixels turn into the bar colour and vice versa. Text under the
		// filled part therefore stays visible in a changed colour.
		offG.setXORMode(this.color);
		// Fill width scales the inner width. For example, 50% of a 200-pixel bar fills 99 pixels.
		offG.fillRect(1, 1
                             , (int)(this.progress / 100.0 * (d.width - 2)), d.height - 2);
                // switch to paint mode for the containing component               
		offG.setPaintMode();

		// draw the image offscreen
		g.drawImage(offScreen, 0, 0, null);
	}

}
