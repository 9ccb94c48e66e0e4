/*
 * Shows the property panel for whichever media pool tree node the controller reports, by switching
 * among five cards in a CardLayout. The constructor stores the controller, registers this panel
 * for five event names and builds one child panel per card, starting on the host card.
 * myEventHandler picks a card from the event name, and for tree refreshes from the node type, then
 * hands the event's vector to that card's panel. destroy tears down each child and unregisters the
 * same five names, so the register list, the handler branches and the unregister list must stay in
 * step.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.EventReceiver;
import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

public class MPViewPanel extends Panel implements EventReceiver 

{
	CardLayout cards;
	MPoolHostPanel mpoolHostPanel;
	MPoolPanel mpoolPanel;
	MPoolSaveSetPanel saveSetPanel;
	MPoolScratchSetPanel scratchSetPanel;
	MPoolMediaPanel mpoolMediaPanel;
 	Controller controller;

	/**
	 * The controller must be set before init runs, because init registers with it and passes it to
	 * every child panel.
	 */
	public MPViewPanel(Controller controller) {
		this.controller = controller;
		init();
	}


	public Insets getInsets() {
		return new Insets(10, 5, 5, 5);
	}


	public void init() {

		Debug.out(33554432, "MPViewPanel init() -- called");

		setBackground(Color.lightGray);
		// Each name registered here has a branch in myEventHandler and a matching unregister call
		// in destroy; adding one without the others leaves events unhandled or the panel still
		// registered after destroy.
		controller.register("MPoolTreeRefreshProperty", this);
		controller.register("ModifyMPoolAttr", this);
		controller.register("AddMPool", this);
		controller.register("DeleteMPool", this);
		controller.register("ModifyMPool", this);

		cards = new CardLayout();
		setLayout(cards);

		mpoolHostPanel = new MPoolHostPanel(controller);
		// The string given to add is the card name that cards.show uses later, so "host", "mpool",
		// "save", "scratch" and "media" must match the names used in myEventHandler exactly.
		add("host", mpoolHostPanel);

		mpoolPanel = new MPoolPanel(controller);
		add("mpool", mpoolPanel);

		saveSetPanel = new MPoolSaveSetPanel(controller);
		add("save", saveSetPanel);

		scratchSetPanel = new MPoolScratchSetPanel(controller);
		add("scratch", scratchSetPanel);

		mpoolMediaPanel = new MPoolMediaPanel(controller);
		add("media", mpoolMediaPanel);

		// The host card stays visible until the first event selects another.
		cards.show(this, "host");

		Debug.out(33554432, "MPViewPanel init() -- done");
	}


	/**
	 * Unknown event names fall through every branch and are ignored; every branch except
	 * ModifyMPoolAttr casts obj to a Vector.
	 */
	public void myEventHandler(String event, Object obj) {

		Vector v;


		if (event.equals("MPoolTreeRefreshProperty")) {

			Debug.out(33554432, "DBMPoolTab myEvent() -- handling MPoolTreeRefreshProperty");

			// element 0 is the node type, element 1 its property vector
			v = (Vector)obj;
			String type = (String)v.elementAt(0);
			Vector propertyV = (Vector)v.elementAt(1);

			// With a null property vector the handler returns before switching cards, so the
			// previously shown card stays up.
			if (propertyV == null) {
				Debug.out(16777216, "MPView myEvent() -- propertyV is null.");
				return;
			}

			// A DBSERVER node always refreshes the host grid, even with an empty vector, which
			// clears it; the other node types switch card but keep the panel's old values when the
			// vector is empty. An unrecognised type string changes nothing.
			if (type.equals("DBSERVER")) {
				cards.show(this, "host");
				mpoolHostPanel.updateComponents(propertyV);
			}
			else if (type.equals("MPOOL")) {
				cards.show(this, "mpool");
				if (propertyV.size() > 0)
					mpoolPanel.updateProperty(propertyV);
			}
			else if (type.equals("SAVESET")) {
				cards.show(this, "save");
				if (propertyV.size() > 0)
					saveSetPanel.updateProperty(propertyV);
			}
			else if (type.equals("SCRATCHSET")) {
				cards.show(this, "scratch");
				if (propertyV.size() > 0)
					scratchSetPanel.updateProperty(propertyV);
			}
			else if (type.equals("MPOOLMEDIA")) {
				cards.show(this, "media");
				if (propertyV.size() > 0)
					mpoolMediaPanel.updateProperty(propertyV);
			}

		}
		else if (event.equals("ModifyMPoolAttr")) {
			// This event is only logged; no panel is updated.
			Debug.out(33554432, "DBMPoolTab myEvent() -- handling ModifyMPoolAttr with " + obj);
		}
		else if (event.equals("AddMPool")) {
			Debug.out(33554432, "DBMPoolTab myEvent() -- handling AddMPool with " + obj);

			// after the add, the top panel show is go back to mpoolhostpanel.
			cards.show(this, "host");

			// Element 1 holds the pool list; MPoolHostPanel casts each of its entries to
			// MPoolData.
			v = (Vector)obj;
			Vector printV = (Vector)v.elementAt(1);
			mpoolHostPanel.updateComponents(printV);
		}
		else if (event.equals("DeleteMPool")) {
			Debug.out(33554432, "DBMPoolTab myEvent() -- handling DeleteMPool with " + obj);

			// Unlike AddMPool, the visible card is not changed here, so the host grid is refreshed
			// while another card may be showing.
			v = (Vector)obj;
			Vector printV = (Vector)v.elementAt(1);
			mpoolHostPanel.updateComponents(printV);
		}
		else if (event.equals("ModifyMPool")) {
			Debug.out(33554432, "DBMPoolTab myEvent() -- handling ModifyMPool with " + obj);

			cards.show(this, "mpool");
			v = (Vector)obj;
			// The whole event object is passed on here, not its element 1 as in the add and delete
			// branches.
			mpoolPanel.updateProperty(v);
		}
	}


	/**
	 * Children are destroyed before the controller is unregistered; every field ends up null, so
	 * the panel cannot be reused, and the null checks let a second call pass without error.
	 */
	public void destroy()
	{
	    Debug.out(1073741824, this.getClass().getName() + "destory(): Called");

		cards = null;
		
	    if (mpoolHostPanel!= null) {
	       mpoolHostPanel.destroy();
		   mpoolHostPanel = null;
	    }

		if (mpoolPanel != null) {
	        mpoolPanel.destroy();
			mpoolPanel = null;
		}

		if (saveSetPanel != null) {
	        saveSetPanel.destroy();
			saveSetPanel = null;
		}

		if (scratchSetPanel != null) {
	        scratchSetPanel.destroy();
			scratchSetPanel = null;
		}

		if (mpoolMediaPanel != null) {
	        mpoolMediaPanel.destroy();
			mpoolMediaPanel = null;
		}

		if (controller!=null) {
			controller.unregister("MPoolTreeRefreshProperty", this);
			controller.unregister("ModifyMPoolAttr", this);
			controller.unregister("AddMPool", this);
			controller.unregister("DeleteMPool", this);
			controller.unregister("ModifyMPool", this);
		}

		controller = null;
		this.removeAll();
	}
}
