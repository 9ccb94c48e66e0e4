/*
 * A small non-modal progress dialog showing a localized percent-complete label. Callers pass
 * progress to update, which rewrites the label, repacks to the fixed 200 by 100 preferred size,
 * and disposes the dialog once progress reaches 100.
 */
package cai.arcserve.device;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;

class UpdateDialog extends Dialog {
	Label percentLabel;

	public UpdateDialog (Frame f, String title) {
		super (f, title);
		init ();
	}


	public void init () {
	    this.setLayout (new BorderLayout ());
	
		percentLabel = new Label ("  " + TopFrame.stringManager.getString("Percent_Complete") + " 0%");
		this.add (percentLabel, BorderLayout.CENTER);
	}


	public void update (int percent) {
		percentLabel.setText ("  " + TopFrame.stringManager.getString("Percent_Complete") + " " + percent + "%");
		this.repaint ();
		this.pack ();
		// Only exactly 100 closes the dialog; a value above 100 leaves it open.
		if (percent == 100)
			dispose ();
	}
	

	public Dimension getPreferredSize () {
		return new Dimension (200, 100);
	}

}
