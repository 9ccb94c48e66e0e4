/*
 * Polls service state on each run and reports up and down changes for the device manager panel to
 * the console. Two flags, wasDown and dbDown, remember the last reported state, so each message is
 * posted once per change rather than on every poll. When the services come back it calls recover
 * on the panel. When the database goes down or comes back it re-selects the currently selected
 * tree node, and on return it first reopens the database.
 */
package cai.arcserve.device;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.common.ConsoleDialog;
import cai.util.Debug;

public class CBDeviceDaemon extends ArcGuiUpdate {

	/**
	 * True once a service outage has been noticed; cleared the next time isAllUp(161) succeeds.
	 */
	boolean wasDown = false;
	boolean dbDown = false;
	DmPanel dmPanel;
	boolean enabled;
	
	public CBDeviceDaemon(DmPanel p) {
		dmPanel = p;
		enabled = true;
	}
	
	public void clear() {
		wasDown = false;
		dbDown = false;
		enabled = true;
	}

	public void setEnabled(boolean enable) {
		enabled = enable;
	}

	public void run()
	{

        // The menu state is refreshed on every run, even while polling is disabled, because this
        // happens before the enabled check.
        TopFrame frame = (TopFrame)dmPanel.getParent();
        if( frame != null) {
        	frame.setMenuState(dmPanel.theSharedApplet, this);
        }
        

		if (!enabled)
			return;
		if (!isAllUp(161)) {
			if (!wasDown) {
				wasDown = true;
				// wasDown is set before this second check, so if isAllUp(32) passes no message is
				// shown and the outage is not reported again until the services return.
				if (!isAllUp(32))
				{
					dmPanel.setConnectStatus(false);
					ConsoleDialog.addMsg(dmPanel.managerName + TopFrame.stringManager.getString("msgColon") + TopFrame.stringManager.getString("msgServiceDown"));
				}
			}
		}
		else { // means is all up
			if (wasDown) {
				wasDown = false;
				ConsoleDialog.addMsg(dmPanel.managerName + TopFrame.stringManager.getString("msgColon") + TopFrame.stringManager.getString("msgServiceUp"));
				dmPanel.recover();
			}
			// The database check runs only after the service check passed, so dbDown does not
			// change while the services are down.
			if (!isAllUp(64)) {
				if (!dbDown) {
					dbDown = true;
					ConsoleDialog.addMsg(dmPanel.managerName + TopFrame.stringManager.getString("msgColon") + TopFrame.stringManager.getString("msgDatabaseDown"));
				    if (dmPanel.isPhysicalView()) {
						int row = DmPhysicalView.server(dmPanel).getSelectedRow();
						PNode node = DmPhysicalView.server(dmPanel).getNodeKey(row);
						if(node != null) {
                    		dmPanel.selectDevice(DmPhysicalView.server(dmPanel).tree, new MsgDeviceSelected(node.getMsgType()));
						}

					}
					else {
						int row = DmLogicalView.server(dmPanel).getSelectedRow();
						LNode node = DmLogicalView.server(dmPanel).getNodeKey(row);
						if(node != null) {
                    		dmPanel.selectDevice(DmLogicalView.server(dmPanel).tree, new MsgDeviceSelected(node.getMsgType()));
						}
					}

				}
			}
			else {
				if (dbDown) {
					dbDown = false;
					ConsoleDialog.addMsg(dmPanel.managerName + TopFrame.stringManager.getString("msgColon") + TopFrame.stringManager.getString("msgDatabaseUp"));
					dmPanel.openDB();

				    // Re-selecting the node in whichever view is active makes the panel fetch the
				    // device data again now that the database is back.
				    if (dmPanel.isPhysicalView()) {
						int row = DmPhysicalView.server(dmPanel).getSelectedRow();
						PNode node = DmPhysicalView.server(dmPanel).getNodeKey(row);
						if(node != null) {
                    		dmPanel.selectDevice(DmPhysicalView.server(dmPanel).tree, new MsgDeviceSelected(node.getMsgType()));
						}

					}
					else {
						int row = DmLogicalView.server(dmPanel).getSelectedRow();
						LNode node = DmLogicalView.server(dmPanel).getNodeKey(row);
						if(node != null) {
                    		dmPanel.selectDevice(DmLogicalView.server(dmPanel).tree, new MsgDeviceSelected(node.getMsgType()));
						}
					}
				}
			}
		}
	}

	public void destroy() {
		/* debug */Debug.out(1073741824, getClass().getName() + " destory(): Called");
		dmPanel = null;
	}

}
