/*
 * Shows the detail panel for one tape device: a picture and summary on top, then rows for group,
 * cartridge type, compression, format code, block size and volume capacity, used and free space.
 * init builds the grid and keeps each value label in a field; update, run when the observed Device
 * notifies, rewrites the labels from that Device. The format code decides which rows carry real
 * values: the volume rows are filled only when it matches DmPhysicalQuery.formatCodeStrings[4],
 * and the cartridge type only when it does not. A String argument equal to the view name
 * unsubscribes the panel instead.
 */
package cai.arcserve.device;

import cai.arcserve.common.CheyUtil;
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

public class PnlDetailDeviceInfo extends ObserverPanel {

	ThreeDLabel	tlDeviceSummary;

	ThreeDLabel	tlGroupName;

	ThreeDLabel	tlCartridgeType;

	ThreeDLabel	tlCompression;

	ThreeDLabel	tlFormatCode;

	ThreeDLabel	tlBlockSize;

	ThreeDLabel	tlVolumeCapacity;

	ThreeDLabel	tlVolumeUsedSpace;

	ThreeDLabel	tlVolumeFreeSpace;

	public PnlDetailDeviceInfo(Object _context, String _view) {
		super(_context, _view);
		init();
	}

	/**
	 * Constraints are mutated in sequence and copied by each setConstraints call, so reordering
	 * these blocks changes which settings each cell gets.
	 */
	protected void init() {

		setBackground(Color.lightGray);

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		this.setLayout(layout);

		constraints.anchor = GridBagConstraints.NORTH;
		// Zero top and bottom insets stack the rows tightly; only 2 pixels separate neighbouring
		// columns.
		constraints.insets = new Insets(0, 2, 0, 2);
		constraints.weightx = 0.0;
		MediaServer ms = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		Image imgDetail = ms.quickImage("dm_drv00.gif");
		ImageCanvas tempimy2 = new ImageCanvas(imgDetail);
		layout.setConstraints(tempimy2, constraints);
		this.add(tempimy2);

		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		tlDeviceSummary = new ThreeDLabel(35);
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(tlDeviceSummary, constraints);
		this.add(tlDeviceSummary);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		Label tempLab = new Label(TopFrame.stringManager.getString("Group_Name"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		// The group name takes the rest of its row, so that row holds one pair only.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		tlGroupName = new ThreeDLabel(20);
		layout.setConstraints(tlGroupName, constraints);
		this.add(tlGroupName);

		// Fill and width return to their defaults before each row's first caption so it keeps its
		// natural width.
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		tempLab = new Label(TopFrame.stringManager.getString("Cartridge_Type"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlCartridgeType = new ThreeDLabel(18);
		layout.setConstraints(tlCartridgeType, constraints);
		this.add(tlCartridgeType);

		constraints.weightx = 0.0;
		tempLab = new Label(TopFrame.stringManager.getString("Compression") + ":");
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlCompression = new ThreeDLabel(10);
		layout.setConstraints(tlCompression, constraints);
		this.add(tlCompression);

		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		tempLab = new Label(TopFrame.stringManager.getString("Format_Code"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlFormatCode = new ThreeDLabel(18);
		layout.setConstraints(tlFormatCode, constraints);
		this.add(tlFormatCode);

		constraints.weightx = 0.0;
		tempLab = new Label(TopFrame.stringManager.getString("Block_Size"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		// REMAINDER after block size ends the row; the next caption opens the capacity/used-space
		// row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlBlockSize = new ThreeDLabel(10);
		layout.setConstraints(tlBlockSize, constraints);
		this.add(tlBlockSize);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		tempLab = new Label(TopFrame.stringManager.getString("Volume_Capacity"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlVolumeCapacity = new ThreeDLabel(20);
		layout.setConstraints(tlVolumeCapacity, constraints);
		this.add(tlVolumeCapacity);

		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		tempLab = new Label(TopFrame.stringManager.getString("Volume_Used_Space"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlVolumeUsedSpace = new ThreeDLabel(20);
		layout.setConstraints(tlVolumeUsedSpace, constraints);
		this.add(tlVolumeUsedSpace);

		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		tempLab = new Label(TopFrame.stringManager.getString("Volume_Free_Space"));
		layout.setConstraints(tempLab, constraints);
		this.add(tempLab);

		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		tlVolumeFreeSpace = new ThreeDLabel(20);
		layout.setConstraints(tlVolumeFreeSpace, constraints);
		this.add(tlVolumeFreeSpace);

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
		if (obj != null && obj instanceof String && view.equalsIgnoreCase((String)obj)) {
			o.deleteObserver(this);
			return;
		}

		// The cast assumes only a Device notifies this panel.
		Device dev = (Device)o;

		// Without firmware the vendor and product are shown trimmed but not passed through
		// CheyUtil.toDefaultEnc; the other branch converts all three parts and puts four spaces
		// before the firmware.
		if (dev.firmware.equals(TopFrame.stringManager.getString("NA"))) {
			tlDeviceSummary.setText(dev.vendorID.trim() + ' ' + dev.productID.trim());
		} else {
			tlDeviceSummary.setText(CheyUtil.toDefaultEnc(dev.vendorID.trim())
					+ ' '
					+ CheyUtil.toDefaultEnc(dev.productID.trim())
					+ "    "
					+ CheyUtil.toDefaultEnc(dev.firmware));
		}

		// The group ID is converted with CheyUtil.toDefaultEnc but not trimmed.
		tlGroupName.setText(CheyUtil.toDefaultEnc(dev.groupID));

		// Cartridge type is shown for every format except the one at formatCodeStrings[4], which
		// gets NA; the volume rows below use the opposite test.
		if (!dev.formatCode.equalsIgnoreCase(DmPhysicalQuery.formatCodeStrings[4])) {
			tlCartridgeType.setText(dev.cartridgeType);
		} else {
			tlCartridgeType.setText(TopFrame.stringManager.getString("NA"));
		}
		// compression() returns a boolean, shown as the localized On or Off.
		tlCompression.setText(dev.compression()
				? TopFrame.stringManager.getString("On")
				: TopFrame.stringManager.getString("Off"));
		tlFormatCode.setText(dev.formatCode);
		tlBlockSize.setText(dev.blockSize);

		// Values are shown as the Device holds them with MB appended and no space: capacity 4000,
		// used 1000 at 25 and remaining 3000 give "4000MB", "1000MB(25%)" and "3000MB". The
		// percentage is read from the Device, not computed here.
		if (dev.formatCode.equalsIgnoreCase(DmPhysicalQuery.formatCodeStrings[4])) {
			tlVolumeCapacity.setText(dev.capacity + "MB");
			tlVolumeUsedSpace.setText(dev.volumeUsedSpace + "MB" + "(" + dev.volumeUsedPercentage + "%)");
			tlVolumeFreeSpace.setText(dev.remainingSpace + "MB");

		} else {
			tlVolumeCapacity.setText(TopFrame.stringManager.getString("NA"));
			tlVolumeUsedSpace.setText(TopFrame.stringManager.getString("NA"));
			tlVolumeFreeSpace.setText(TopFrame.stringManager.getString("NA"));
		}
	}

	/**
	 * Clears the summary through block-size label references, then hands over to
	 * ObserverPanel.destroy.
	 */
	public void destroy() {
		Debug.out(1073741824, this.getClass().getName() + " destory(): Called");
		tlDeviceSummary = null;
		tlGroupName = null;
		tlCartridgeType = null;
		tlCompression = null;
		tlFormatCode = null;
		tlBlockSize = null;
		super.destroy();
	}

}
