/*
 * Checks service and database availability on each run and reports only changes to the console.
 * wasDown and dbDown hold the last known state, so each outage or return gives one message rather
 * than one per run. When the services or the database come back, the panel is also asked to
 * recover. Each run first refreshes the parent frame's menu state.
 */
package cai.arcserve.queue;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.common.ConsoleDialog;
import cai.util.Debug;

public class CBQueueDaemon extends ArcGuiUpdate {
	boolean wasDown,dbDown;
	QmPanel qmPanel;
	public CBQueueDaemon(QmPanel qmPanel) {
		wasDown=false;
		dbDown=false;
		this.qmPanel=qmPanel;
	}
	/**
	 * Lets the next run report the current state again, for example a fresh down message while
	 * services are still down.
	 */
	public void clearState() {
		wasDown=false;
		dbDown=false;
	}
	public void run() {
		QmTopFrame tf = (QmTopFrame) qmPanel.getParent();
		if (tf != null) tf.setMenuState(qmPanel.theSharedApplet, this);
		if (!isAllUp(145)) { // services the manager needs
			if (!wasDown) {
				wasDown=true;
				// wasDown is set even when this extra check passes and no message is added, so
				// that outage never gets a down message later.
				if (!isAllUp(16))
					ConsoleDialog.addMsg(qmPanel.managerName+QmTopFrame.stringManager.getString("msgColon")
										 +QmTopFrame.stringManager.getString("msgServiceDown"));
			}
		} else {
			if (wasDown) {
				wasDown=false;
				// Clearing dbDown here means a database that comes back with the services gets no
				// separate up message and no second recover.
				if (isAllUp(64)) dbDown=false;
				ConsoleDialog.addMsg(qmPanel.managerName+QmTopFrame.stringManager.getString("msgColon")
									 +QmTopFrame.stringManager.getString("msgServiceUp"));
				qmPanel.recover(); // after the message
			}
			if (!isAllUp(64)) { // database
				if (!dbDown) {
					dbDown=true;
					ConsoleDialog.addMsg(qmPanel.managerName+QmTopFrame.stringManager.getString("msgColon")
										+QmTopFrame.stringManager.getString("msgDatabaseDown"));
				}
			} else {
				if (dbDown) {
					dbDown=false;
					ConsoleDialog.addMsg(qmPanel.managerName+QmTopFrame.stringManager.getString("msgColon")
										+QmTopFrame.stringManager.getString("msgDatabaseUp"));
					qmPanel.recover();
				}
			}
		}
	}
	public void destroy() {
		Debug.out(1073741824,getClass().getName()+"destory(): Called");
		qmPanel=null;
		super.destroy();
	}
}
