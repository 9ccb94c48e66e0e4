/*
 * Draws a triangular arrow button pointing in one of four directions and reports presses to its
 * parent as 1.0 action events. mouseDown marks the button pressed and starts a repeat thread,
 * which after 400 ms posts an action event to the parent every 100 ms. mouseUp clears the pressed
 * state, interrupts that thread and posts one last action event. The pressed state only changes
 * how the bevel is drawn in paint.
 */
package PridaRix.vcomp.widget;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Polygon;

public class ArrowButton extends Canvas implements Runnable
{
	/**
	 * The codes are distinct bits, but getPolygon matches only a single code; any other value
	 * yields an empty polygon.
	 */
	static public final int NORTH	= 1;
	static public final int SOUTH	= 2;
	static public final int EAST	= 4;
	static public final int WEST	= 8;

	protected int direction;
	protected int width;
	protected int height;

	/**
	 * True between mouseDown and mouseUp; paint draws the bevel sunken while it is set.
	 */
	private boolean state;
	private Thread thread;

	public ArrowButton(int direction)
	{
		this(direction, 15, 15);
	}


	public ArrowButton(int direction, int width, int height)
	{
		this.direction= direction;
		this.width= width;
		this.height= height;
		state= false;
		thread= null;
	}


	public Dimension minimumSize()
	{
		return new Dimension(width, height);
	}


	public Dimension preferredSize()
	{
		return new Dimension(width, height);
	}


	public void update(Graphics g)
	{
		paint(g);
	}


	public void paint(Graphics g)
	{
		Dimension dim;
		dim= size();
		Color foreground, background;
		foreground= getForeground();
		background= getBackground();

		// A disabled button draws its arrow in a darker shade of the background instead of the
		// foreground.
		if (!isEnabled())
			foreground= background.darker();

		g.setColor(background);
		g.fillRect(0, 0, dim.width, dim.height);

		Polygon polygon;
		polygon= getPolygon(direction, dim);
		g.setColor(foreground);
		g.fillPolygon(polygon);

		g.setColor(background);
		// Two nested bevels, raised when released and sunken when pressed.
		for (int i= 0; i < 2; ++i)
		{
			g.draw3DRect(i, i, dim.width - i*2 - 1, dim.height - i*2 - 1, !state);
		}
	}


	protected Polygon getPolygon(int direction, Dimension dim)
	{
		Polygon polygon= new Polygon();
		int min, cx, cy;
		// The arrow half-size leaves 3 pixels of margin on each side and is then snapped to 2, 4
		// or 8 when below 10. Example: a 10x10 button gives (10-6)/2 = 2, snapped to 4; NORTH then
		// gives cx 5, cy 7 and points (5,2), (10,7), (0,7).
		min= (Math.min(dim.width, dim.height) - 6) / 2;
		cx= dim.width / 2;
		cy= dim.height / 2;
		if (min < 2)
			min= 2;
		else if (min < 4)
			min= 4;
		else if (min < 10)
			min= 8;

		switch (direction)
		{
		case NORTH:
		{
			cy+= min / 2;
			polygon.addPoint(cx, cy - min - 1);
			polygon.addPoint(cx + min + 1, cy);
			polygon.addPoint(cx - min - 1, cy);
			polygon.addPoint(cx, cy - min - 1);
		}
		break;

		case SOUTH:
		{
			cy-= min / 2;
			polygon.addPoint(cx, cy + min);
			polygon.addPoint(cx - min, cy);
			polygon.addPoint(cx + min, cy);
			polygon.addPoint(cx, cy + min);
		}
		break;

		case EAST:
		{
			cx-= min / 2;
			polygon.addPoint(cx, cy - min);
			polygon.addPoint(cx + min, cy);
			polygon.addPoint(cx, cy + min);
			polygon.addPoint(cx, cy - min);
		}
		break;

		case WEST:
		{
			cx+= min / 2;
			polygon.addPoint(cx - min, cy);
			polygon.addPoint(cx, cy - min);
			polygon.addPoint(cx, cy + min);
			polygon.addPoint(cx - min, cy);
		}
		break;
		}

		return polygon;
	}


	public boolean mouseDown(Event evt, int x, int y)
	{
		state= true;
		repaint();
		startThread();
		return true;
	}


	public boolean mouseUp(Event evt, int x, int y)
	{
		state= false;
		repaint();
		stopThread();
		// The mouse event is reused as the action event, so the parent receives it with this
		// button as target.
		evt.id= Event.ACTION_EVENT;
		getParent().postEvent(evt);
		return true;
	}


	public synchronized void startThread()
	{
		// Only one repeat thread runs at a time; a second mouseDown before mouseUp does not start
		// another.
		if (thread == null)
		{
			thread= new Thread(this);
			thread.start();
		}
	}


	public synchronized void stopThread()
	{
		if (thread != null && thread.isAlive())
		{
			// The interrupt ends the sleep in run, which then returns; a thread caught between
			// posts also stops, because its next sleep throws at once.
			thread.interrupt();
			thread= null;
		}
	}


	public void run()
	{
		try
		{
			// The initial pause means a click shorter than 400 ms produces only the single event
			// from mouseUp.
			Thread.sleep(400);
			while(true)
			{
				Event evt= new Event(this, Event.ACTION_EVENT, null);
				getParent().postEvent(evt);
				Thread.sleep(100);
			}
		}
		catch (InterruptedException e)
		{
			return;
		}
	}


	public void enable()
	{
		super.enable();
		// Repaints so the arrow switches between the foreground colour and the darkened disabled
		// shade.
		repaint();
	}


	public void disable()
	{
		super.disable();
		repaint();
	}

}
