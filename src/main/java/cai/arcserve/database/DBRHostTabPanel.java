/*
 * Holds two cards, "host" for an RHostHostPanel and "rhost" for an RHostPanel, and switches and
 * fills them on four event types from the BackEndManager. Tree refresh, AddRHost and DeleteRHost
 * carry a Vector with the property Vector at index 1. ModifyRHost carries the property Vector
 * itself. destroy releases both panels and unregisters all four event types registered in init.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Vector;

/**
 * This panel is where to put remote host tabbed pane.
 */
public class DBRHostTabPanel extends Panel implements EventReceiver {
	CardLayout cards = new CardLayout();

	RHostHostPanel rhostCompPanel;
	RHostPanel rhostPanel;

	BackEndManager backEndManager;

	public DBRHostTabPanel(BackEndManager backEndManager) {
		this.backEndManager = backEndManager;
		init();
	}

	public void init() {
		backEndManager.register("RHostTreeRefreshProperty", this);
		backEndManager.register("AddRHost", this);
		backEndManager.register("DeleteRHost", this);
		backEndManager.register("ModifyRHost", this);

		setLayout(cards);
		rhostCompPanel = new RHostHostPanel();
		add("host", rhostCompPanel);

		rhostPanel = new RHostPanel();
		add("rhost", rhostPanel);
		cards.show(this, "host");

		Debug.out(16777216, "DBRHostTab init() -- done");
	}

	public void myEventHandler(String type, Object arg) {
		if (type.equals("RHostTreeRefreshProperty")) {
			Debug.out(16777216, "DBRHostTab myEvent() -- handling RHostTreeRefreshProperty");
			Vector treePropV = (Vector) arg;
			String treeNodeName = (String) treePropV.elementAt(0);
			// For RHOST a null property list changes nothing, and an empty one shows the card
			// without updating it.
			if (treeNodeName.equals("RHOST")) {
				Vector propertyV = (Vector) treePropV.elementAt(1);
				if (propertyV == null) {
					Debug.out(16777216, "DBRHostTab myEvent() -- propertyV is null.");
					return;
				}
				cards.show(this, "rhost");
				if (propertyV.size() > 0) {
					rhostPanel.updateProperty(propertyV);
				}
			} else if (treeNodeName.equals("DBSERVER")) {
				cards.show(this, "host");
				Vector propertyV = (Vector) treePropV.elementAt(1);
				rhostCompPanel.updateComponents(propertyV);
			}
		} else if (type.equals("AddRHost")) {
			Debug.out(16777216, "DBRHostTab myEvent() -- handling AddRHost");
			cards.show(this, "host");
			Vector eventV = (Vector) arg;
			Vector propertyV = (Vector) eventV.elementAt(1);
			rhostCompPanel.updateComponents(propertyV);
		} else if (type.equals("DeleteRHost")) {
			Debug.out(16777216, "DBRHostTab myEvent() -- handling DeleteRHost");
			Vector eventV = (Vector) arg;
			Vector propertyV = (Vector) eventV.elementAt(1);
			rhostCompPanel.updateComponents(propertyV);
		} else if (type.equals("ModifyRHost")) {
			Debug.out(16777216, "DBRHostTab myEvent() -- handling ModifyRHost");
			cards.show(this, "rhost");
			// Here arg is the property Vector itself, not wrapped in an event Vector, and it is
			// passed on with no null or size check.
			Vector propertyV = (Vector) arg;
			rhostPanel.updateProperty(propertyV);
		}
	}

	public void destroy() {
		// Both panels are destroyed before the four event registrations are removed.
		cards = null;
		if (rhostCompPanel != null) {
			rhostCompPanel.destroy();
			rhostCompPanel = null;
		}
		if (rhostPanel != null) {
			rhostPanel.destroy();
			rhostPanel = null;
		}

		if (backEndManager != null) {
			backEndManager.unregister("RHostTreeRefreshProperty", this);
			backEndManager.unregister("AddRHost", this);
			backEndManager.unregister("DeleteRHost", this);
			backEndManager.unregister("ModifyRHost", this);
		}
		backEndManager = null;
	}
}
