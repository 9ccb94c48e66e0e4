/*
 * Runs an ActionPerformer's action on a new thread, while the parent frame shows a wait cursor and
 * a controller container is disabled. performAction first calls acceptAction. Only when that
 * returns true does it set the busy state, store the event and object in fields and start a
 * thread. That thread's run calls the action, then restores the cursor and re-enables the
 * controller. The fields event, object and oldCursor are overwritten on each accepted call and are
 * read later by the worker thread.
 */
package cai.arcserve.common;

import cai.util.Debug;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Frame;

public class BusyActionPerformer
	implements Runnable
{
	Container container;
	ActionPerformer actionPerformer;
	Event event;
	Object object;
	Container controller;
	Frame parentFrame = null;
	Cursor oldCursor;
	boolean isBlocking = true;

	static final boolean DEBUG = false;

	public BusyActionPerformer(Container c, ActionPerformer ap)
	{
		this(c, ap, null);
    }

	public BusyActionPerformer(Container c, ActionPerformer ap, Container cntroller, boolean blocking)
	{
		this(c, ap, cntroller);
		isBlocking = blocking;
	}

	public BusyActionPerformer(Container c, ActionPerformer ap, Container cntroller)
	{
		container = c;
		actionPerformer = ap;
		controller = cntroller;
    }

	public boolean performAction(Event evt, Object obj)
	{
		boolean performed = false;

		// When acceptAction declines, the method returns false and changes nothing.
		if (actionPerformer.acceptAction(evt, obj))
		{
			Debug.out(888,"BusyActionPerformer::performAction() -> after acceptAction time = "+System.currentTimeMillis());

			// The parent frame is resolved on the first accepted call and cached. The controller
			// falls back to that frame only at that point, so a controller passed to the
			// constructor is never replaced.
			if (parentFrame == null)
			{
				if (container instanceof Frame)
					parentFrame = (Frame) container;
				else
					parentFrame = CheyUtil.getParentFrame(container);

				Debug.out(888,"parentFrame = "+parentFrame);

				if (controller == null)
					controller = parentFrame;
			}

			Debug.out(888,"BusyActionPerformer::performAction() -> time = "+System.currentTimeMillis());

			// With blocking off (four-argument constructor given false), the action still runs on
			// its own thread, but the cursor and the controller are left untouched.
			if (isBlocking)
			{
				oldCursor = parentFrame.getCursor();
				parentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				controller.setEnabled(false);
			}

			// We do this so that the ensuing actionPerformer
			// can get the event and object data values
			// from the BusyActionPerformer object.
			this.event = evt;
			this.object = obj;

			Debug.out(888,"BusyActionPerformer::performAction() -> before create thread time = "+System.currentTimeMillis());

			Thread actionThread = new Thread(this);

			Debug.out(888,"BusyActionPerformer::performAction() -> before start time = "+System.currentTimeMillis());

			actionThread.start();

			Debug.out(888,"BusyActionPerformer::performAction() -> after start time = "+System.currentTimeMillis());

			performed = true;
		}

		return performed;
	}

	public void run()
	{
		Debug.out(888,"BusyActionPerformer::run() -> performing client's action routine");

		try
		{
			actionPerformer.performAction(event, object);
        }
		catch(Exception e)
		{
			// ignored so that the cursor and controller are always restored below
        }

		Debug.out(888,"BusyActionPerformer run() -> done with client's action routine, reset cursor");

		if (isBlocking)
		{
			controller.setEnabled(true);
			parentFrame.setCursor(oldCursor);
		}

		Debug.out(888,"BusyActionPerformer run() -> ciao !!!");
    }
}
