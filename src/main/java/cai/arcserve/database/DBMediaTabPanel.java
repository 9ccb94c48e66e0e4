/*
 * Shows one of four media property panels at a time in a card layout and switches among them on
 * events delivered by the BackEndManager. The constructor keeps the manager and calls init, which
 * registers for three event types, adds the cards "host", "media", "sess" and "detail", and shows
 * "host" first. myEventHandler unpacks a Vector argument, picks a card and hands the property
 * Vector to that card's panel. destroy tears down all four panels and unregisters the same three
 * event types.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Vector;

public class DBMediaTabPanel extends Panel implements EventReceiver {
	/**
	 * Shared by init and the handler, and card names passed to show must match the names given to
	 * add in init.
	 */
	CardLayout cards = new CardLayout();

	MediaHostPanel mediaHostPanel;
	MediaPanel mediaPanel;
	MediaSessPanel mediaSessPanel;
	DBDetailPanel mediaDetailPanel;

	BackEndManager backEndManager;

	public DBMediaTabPanel(BackEndManager backEndManager) {
		this.backEndManager = backEndManager;
		init();
	}

	public void init() {
		// Each name registered here is unregistered in destroy, so a new event type needs a
		// matching unregister there.
		backEndManager.register("MediaTreeRefreshProperty", this);
		backEndManager.register("ModifyMediaAttr", this);
		backEndManager.register("DeleteTape", this);
		setLayout(cards);
		mediaHostPanel = new MediaHostPanel();
		add("host", mediaHostPanel);
		mediaPanel = new MediaPanel();
		add("media", mediaPanel);
		mediaSessPanel = new MediaSessPanel();
		add("sess", mediaSessPanel);
		mediaDetailPanel = new DBDetailPanel();
		add("detail", mediaDetailPanel);
		cards.show(this, "host");
		Debug.out(16777216, "DBMediaTab init() -- done");
	}

	/**
	 * For MediaTreeRefreshProperty and DeleteTape, arg is a Vector whose element 1 is the property
	 * Vector, and for the refresh event element 0 is the tree node name.
	 */
	public void myEventHandler(String type, Object arg) {
		if (type.equals("MediaTreeRefreshProperty")) {
			Debug.out(16777216, "DBMediaTab myEvent() -- handling MediaTreeRefreshProperty");
			Vector treePropV = (Vector) arg;
			String treeNodeName = (String) treePropV.elementAt(0);
			Vector propertyV = (Vector) treePropV.elementAt(1);
			// A null property list leaves the current card showing and updates nothing.
			if (propertyV == null) {
				Debug.out(16777216, "DBMediaTab myEvent() -- propertyV is null.");
				return;
			}
			// Unlike the other branches, DBSERVER passes propertyV on even when it is empty. A
			// node name matching none of these four strings changes nothing.
			if (treeNodeName.equals("DBSERVER")) {
				cards.show(this, "host");
				mediaHostPanel.updateComponents(propertyV);
			} else if (treeNodeName.equals("TAPE")) {
				cards.show(this, "media");
				if (propertyV.size() > 0) {
					mediaPanel.updateProperty(propertyV);
				}
			} else if (treeNodeName.equals("SESS")) {
				// The session panel is filled before its card is shown, and the container is
				// hidden, switched, reshown and laid out again.
				if (propertyV.size() > 0) {
					mediaSessPanel.updateProperty(propertyV);
				}
				setVisible(false);
				cards.show(this, "sess");
				setVisible(true);
				doLayout();
			} else if (treeNodeName.equals("DETAIL")) {
				cards.show(this, "detail");
				if (propertyV.size() > 0) {
					mediaDetailPanel.updateProperty(propertyV);
				}
			}
		} else if (type.equals("ModifyMediaAttr")) {
			Debug.out(16777216, "DBMediaTab myEvent() -- handling ModifyMediaAttr with " + arg);
		} else if (type.equals("DeleteTape")) {
			Debug.out(16777216, "DBMediaTab myEvent() -- handling DeleteTape with " + arg);
			cards.show(this, "host");
			// Only element 1 of the event Vector is read, and the host card is shown before it is
			// updated.
			Vector eventV = (Vector) arg;
			Vector propertyV = (Vector) eventV.elementAt(1);
			mediaHostPanel.updateComponents(propertyV);
		}
	}

	public void destroy() {
		// The child panels are destroyed before the manager registrations are removed.
		cards = null;

		if (mediaHostPanel != null) {
			mediaHostPanel.destroy();
			mediaHostPanel = null;
		}

		if (mediaPanel != null) {
			mediaPanel.destroy();
			mediaPanel = null;
		}

		if (mediaSessPanel != null) {
			mediaSessPanel.destroy();
			mediaSessPanel = null;
		}

		if (mediaDetailPanel != null) {
			mediaDetailPanel.destroy();
			mediaDetailPanel = null;
		}

		if (backEndManager != null) {
			backEndManager.unregister("MediaTreeRefreshProperty", this);
			backEndManager.unregister("ModifyMediaAttr", this);
			backEndManager.unregister("DeleteTape", this);
		}

		backEndManager = null;
	}
}
