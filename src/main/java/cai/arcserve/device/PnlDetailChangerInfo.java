/*
 * Builds a light-gray detail panel for a tape changer and refills it from the observed Changer
 * whenever that object notifies. init lays out a picture and a summary strip on the first row,
 * then three rows of caption/value pairs, and keeps each value ThreeDLabel in a field so update
 * can rewrite its text. update either unsubscribes the panel, when handed a String naming its
 * view, or casts the Observable to Changer and copies vendor, product, firmware, drive and slot
 * counts and three flag bits into the labels. destroy drops the label references before the
 * superclass finishes.
 */
package cai.arcserve.device;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.util.Observable;

public class PnlDetailChangerInfo extends ObserverPanel {

	ThreeDLabel	tlChangerSummary;

	ThreeDLabel	tlDrives;

	ThreeDLabel	tlImportExport;

	ThreeDLabel	tlSlots;

	ThreeDLabel	tlTapeCleaning;

	ThreeDLabel	tlMagazines;

	ThreeDLabel	tlBarCodeReader;

	public PnlDetailChangerInfo(Object _context, String _view) {
		super(_context, _view);
		init();
	}

	/**
	 * One GridBagConstraints object is reused for every component; GridBagLayout.setConstraints
	 * stores a copy, so each change affects only components added after it, and the order of these
	 * mutations decides every cell.
	 */
	protected void init() {
		setBackground(Color.lightGray);

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		this.setLayout(layout);

		constraints.anchor = GridBagConstraints.NORTH;
		constraints.insets = new Insets(2, 2, 2, 2);
		constraints.gridwidth = 1;
		MediaServer ms = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		Image imgDetail = ms.quickImage("dm_chngr.gif");
		ImageCanvas tempimy2 = new ImageCanvas(imgDetail);
		layout.setConstraints(tempimy2, constraints);
		this.add(tempimy2);

		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 1.0;
		// REMAINDER closes the first row after the summary, so the picture and summary share it
		// and the Drives caption starts a new row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		tlChangerSummary = new ThreeDLabel(20);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(tlChangerSummary, constraints);
		this.add(tlChangerSummary);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		Label tempLab = new Label(TopFrame.stringManager.getString("Drives"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlDrives = new ThreeDLabel(5);
		layout.setConstraints(tlDrives, constraints);
		this.add(tlDrives);

		constraints.weightx = 0.0;
		// The localized colon is appended here because this caption's text is built from two
		// resource strings.
		tempLab = new Label(TopFrame.stringManager.getString("Import_Export") + TopFrame.stringManager.getString(
				"msgColonOnly"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		// Each row runs caption, value, caption, value; REMAINDER on the second value ends the
		// row, giving three rows of two pairs.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// Starts with the localized NA text, which stays until the first update.
		tlImportExport = new ThreeDLabel(TopFrame.stringManager.getString("NA"), 4);
		layout.setConstraints(tlImportExport, constraints);
		this.add(tlImportExport);

		// Fill goes back to NONE and width back to 1 so the next row's caption keeps its natural
		// size.
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		tempLab = new Label(TopFrame.stringManager.getString("Slots"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlSlots = new ThreeDLabel(5);
		layout.setConstraints(tlSlots, constraints);
		this.add(tlSlots);

		constraints.weightx = 0.0;
		tempLab = new Label(TopFrame.stringManager.getString("Cleaning"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlTapeCleaning = new ThreeDLabel(TopFrame.stringManager.getString("NA"), 5);
		layout.setConstraints(tlTapeCleaning, constraints);
		this.add(tlTapeCleaning);

		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		tempLab = new Label(TopFrame.stringManager.getString("Magazines"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlMagazines = new ThreeDLabel(5);
		layout.setConstraints(tlMagazines, constraints);
		this.add(tlMagazines);

		constraints.weightx = 0.0;
		tempLab = new Label(TopFrame.stringManager.getString("Bar_Code_Reader"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlBarCodeReader = new ThreeDLabel(TopFrame.stringManager.getString("NA"), 5);
		layout.setConstraints(tlBarCodeReader, constraints);
		this.add(tlBarCodeReader);

		constraints.fill = GridBagConstraints.NONE;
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
		// A String argument equal to this panel's view name, ignoring case, means stop observing:
		// the panel removes itself and leaves its labels as they are. Any other argument,
		// including null, falls through to a refresh.
		if (obj != null && obj instanceof String && view.equalsIgnoreCase((String)obj)) {
			o.deleteObserver(this);
			return;
		}

		// The cast assumes only a Changer notifies this panel; any other Observable would throw
		// ClassCastException here.
		Changer ch = (Changer)o;

		// Firmware equal to the localized NA text is left out, so vendor " VEND " and product
		// "PROD " give "VEND PROD"; otherwise four spaces and the firmware follow.
		if (ch.firmware.equals(TopFrame.stringManager.getString("NA"))) {
			tlChangerSummary.setText(ch.vendorID.trim() + ' ' + ch.productID.trim());
		} else {
			tlChangerSummary.setText(ch.vendorID.trim() + ' ' + ch.productID.trim() + "    " + ch.firmware);
		}

		// -1 marks an unknown drive count, shown as NA.
		if (ch.drives != -1) {
			tlDrives.setText(ch.drives);
		} else {
			tlDrives.setText(TopFrame.stringManager.getString("NA"));
		}
		// Three rows come from single bits of the same flags word: this bit drives the
		// import/export row, 0x100 the cleaning row and 0x200 the bar code row; a set bit shows
		// Yes, a clear one No.
		tlImportExport.setText((ch.lw.flags_.intValue() & 0x10000000) != 0
				? TopFrame.stringManager.getString("Yes")
				: TopFrame.stringManager.getString("No"));
		tlSlots.setText(ch.slots);
		tlTapeCleaning.setText((ch.lw.flags_.intValue() & 0x100) != 0
				? TopFrame.stringManager.getString("Yes")
				: TopFrame.stringManager.getString("No"));
		// No Changer value feeds this row, so it always reads NA.
		tlMagazines.setText(TopFrame.stringManager.getString("NA"));
		tlBarCodeReader.setText((ch.lw.flags_.intValue() & 0x200) != 0
				? TopFrame.stringManager.getString("Yes")
				: TopFrame.stringManager.getString("No"));
	}

	public void destroy() {
		// Logs the call at this debug level before clearing the fields.
		Debug.out(1073741824, this.getClass().getName() + " destory(): Called");
		tlChangerSummary = null;
		tlDrives = null;
		tlImportExport = null;
		tlSlots = null;
		tlTapeCleaning = null;
		tlMagazines = null;
		tlBarCodeReader = null;
		// update dereferences these fields, so it must not run after destroy.
		super.destroy();
	}

}
