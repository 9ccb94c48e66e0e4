/*
 * Handles the close box: while a search runs it only shows a message asking the user to stop
 * first. Otherwise it rewinds and destroys any open enumeration, then hides the dialog.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.StringSet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {
	private final FileFilterFrame frame;

	WindowCloseAdapter(FileFilterFrame frame) {
		this.frame = frame;
	}

	public void windowClosing(WindowEvent evt) {
		if(frame.isInThread) {
			new MsgBox(frame,
					frame.getTitle(),
					3,
					StringSet.getString("Pls.stop.finding.before.close"),
					1).setVisible(true);
			return;
		}

		if(frame.theDetail != null) {
			try {
				frame.theDetail.rewind();
				frame.theDetail.destructor();
			}
			catch(Exception ex) {
				// A failure while releasing the enumeration is only printed, so the dialog still
				// hides.
				ex.printStackTrace();
			}
		}

		frame.setVisible(false);
	}

	public void windowClosed(WindowEvent e) {
		frame.removeWindowListener(this);
	}
}
