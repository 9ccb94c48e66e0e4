/*
 * Shows status, operation and SCSI command text for either a Device or a Changer in three
 * full-width caption/value rows. update picks its branch by the observed object's class: a
 * Device's strings are shown as they are, while any other Observable is cast to Changer, whose
 * status field is first recomputed, from its offline state or its raw status code, and written
 * back onto the Changer before display. Null or blank strings show the localized NA text. A String
 * argument equal to the view name unsubscribes the panel instead.
 */
package cai.arcserve.device;

import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Observable;

public class PnlDetailDeviceStatus extends ObserverPanel {
	ThreeDLabel	tlStatus;

	ThreeDLabel	tlOperation;

	ThreeDLabel	tlSCSICommand;

	public PnlDetailDeviceStatus(Object _context, String _view) {
		super(_context, _view);
		init();
	}

	protected void init() {

		setBackground(Color.lightGray);

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		this.setLayout(layout);

		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(2, 2, 2, 2);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		Label tempLab = new Label(TopFrame.stringManager.getString("Status"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlStatus = new ThreeDLabel(35);
		layout.setConstraints(tlStatus, constraints);
		// Fill is reset after setConstraints has taken its copy, so tlStatus still stretches while
		// the next caption does not.
		constraints.fill = GridBagConstraints.NONE;
		this.add(tlStatus);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		tempLab = new Label(TopFrame.stringManager.getString("Operation"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlOperation = new ThreeDLabel(35);
		layout.setConstraints(tlOperation, constraints);
		constraints.fill = GridBagConstraints.NONE;
		this.add(tlOperation);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		tempLab = new Label(TopFrame.stringManager.getString("SCSI_Command"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlSCSICommand = new ThreeDLabel(35);
		layout.setConstraints(tlSCSICommand, constraints);
		constraints.fill = GridBagConstraints.NONE;
		this.add(tlSCSICommand);
	}

	/**
	 * Method that gets notified of notifyObservers.
	 * 
	 * @param o
	 *            The observed object, which changed state.
	 * @param obj
	 *            An additional argument.
	 */
	public void update(Observable o, Object obj) {

		if (obj != null && obj instanceof String && view.equalsIgnoreCase((String)obj)) {
			o.deleteObserver(this);
			return;
		}

		// Device is tested first; everything else is assumed to be a Changer, and any other type
		// would throw ClassCastException at the cast below.
		if (o instanceof Device) {
			Device dev = (Device)o;
			tlStatus.setText((dev.status != null && (dev.status.trim()).length() != 0)
					? dev.status
					: TopFrame.stringManager.getString("NA"));
			tlOperation.setText((dev.operation != null && (dev.operation.trim()).length() != 0)
					? dev.operation
					: TopFrame.stringManager.getString("NA"));
			tlSCSICommand.setText((dev.SCSICommand != null && (dev.SCSICommand.trim()).length() != 0)
					? dev.SCSICommand
					: TopFrame.stringManager.getString("NA"));
		} else {
			// This branch writes to the shared Changer object, so other observers reading
			// ch.status after this call see the value computed here.
			Changer ch = (Changer)o;
			if (ch.isOffline()) {
				// Offline overrides the status code: a fixed localized text replaces whatever
				// DmPhysicalQuery would return for ch.lw.status.
				ch.status = TopFrame.stringManager.getString("CHANGER_OFFLINE");
			} else {
				ch.status = DmPhysicalQuery.getChangerStatusString(ch.lw.status);
			}

			// The emptiness test uses the trimmed text, but the original untrimmed string is what
			// gets shown; "   " becomes NA, " Ready " is shown with its spaces.
			tlStatus.setText((ch.status != null && (ch.status.trim()).length() != 0)
					? ch.status
					: TopFrame.stringManager.getString("NA"));
			tlOperation.setText((ch.operation != null && (ch.operation.trim()).length() != 0)
					? ch.operation
					: TopFrame.stringManager.getString("NA"));
			tlSCSICommand.setText((ch.SCSICommand != null && (ch.SCSICommand.trim()).length() != 0)
					? ch.SCSICommand
					: TopFrame.stringManager.getString("NA"));
		}

	}

	public void destroy() {
		Debug.out(1073741824, this.getClass().getName() + " destory(): Called");
		tlStatus = null;
		tlOperation = null;
		tlSCSICommand = null;
		super.destroy();
	}

}
