/*
 * Shows four error counters of a Media object in two rows of two caption/value pairs. update
 * converts each counter to text on every notification, showing NA where a counter is -1; a String
 * argument equal to the view name unsubscribes the panel instead. destroy clears the label fields
 * and the context field before the superclass finishes.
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

public class PnlDetailMediaError extends ObserverPanel {
	ThreeDLabel	tlSoftRead;

	ThreeDLabel	tlSoftWrite;

	ThreeDLabel	tlMediaError;

	ThreeDLabel	tlUnrecoverable;

	Object		context;

	/**
	 * Constructor for the PnlDetailMediaError object
	 */
	public PnlDetailMediaError(Object _context, String _view) {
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
		Label tempLab = new Label(TopFrame.stringManager.getString("Soft_Read"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		// Weight 1 and horizontal fill let value labels take the spare width while captions, at
		// weight 0, keep their size.
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlSoftRead = new ThreeDLabel(10);
		layout.setConstraints(tlSoftRead, constraints);
		this.add(tlSoftRead);

		constraints.weightx = 0.0;
		tempLab = new Label(TopFrame.stringManager.getString("Soft_Write"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		// REMAINDER on the second value of each pair ends the row, giving two rows of two pairs.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlSoftWrite = new ThreeDLabel(10);
		layout.setConstraints(tlSoftWrite, constraints);
		this.add(tlSoftWrite);

		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		tempLab = new Label(TopFrame.stringManager.getString("Media_Error"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlMediaError = new ThreeDLabel(10);
		layout.setConstraints(tlMediaError, constraints);
		this.add(tlMediaError);

		constraints.weightx = 0.0;
		tempLab = new Label(TopFrame.stringManager.getString("Unrecoverable_Error"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlUnrecoverable = new ThreeDLabel(10);
		layout.setConstraints(tlUnrecoverable, constraints);
		this.add(tlUnrecoverable);

		constraints.fill = GridBagConstraints.NONE;
	}

	public void update(Observable o, Object obj) {
		if (obj != null && obj instanceof String && view.equalsIgnoreCase((String)obj)) {
			o.deleteObserver(this);
			return;
		}

		// Casting null yields null, so the check below skips the refresh then; a non-Media
		// Observable throws ClassCastException here.
		Media tape = (Media)o;
		if (tape != null) {
			// -1 alone means unknown and shows NA; other values, negative ones included, are shown
			// as numbers, so 3 gives "3". Concatenating with "" turns the number into the String
			// handed to setText.
			tlSoftRead.setText((tape.softRead == -1)
					? TopFrame.stringManager.getString("NA")
					: "" + tape.softRead);
			tlSoftWrite.setText((tape.softWrite == -1)
					? TopFrame.stringManager.getString("NA")
					: "" + tape.softWrite);
			tlMediaError.setText((tape.mediaError == -1)
					? TopFrame.stringManager.getString("NA")
					: "" + tape.mediaError);
			tlUnrecoverable.setText((tape.unrecoverable == -1)
					? TopFrame.stringManager.getString("NA")
					: "" + tape.unrecoverable);
		}
	}

	public void destroy() {
		Debug.out(1073741824, this.getClass().getName() + " destory(): Called");
		tlSoftRead = null;
		tlSoftWrite = null;
		tlMediaError = null;
		tlUnrecoverable = null;
		// context is cleared along with the labels before ObserverPanel.destroy runs.
		context = null;
		super.destroy();
	}
}
