/*
 * Shows a device's address tuple and its vendor, product and firmware strings as an observer of
 * that device. init places the icon and an uncaptioned tuple line on the first row, then one
 * captioned row for each string. update runs on each notification and fills the labels, passing
 * the three strings through CheyUtil.toDefaultEnc. A String notification equal to this panel's
 * view (case-insensitive) makes the panel unregister itself instead. destroy clears the labels
 * before handing off to the superclass.
 */
package cai.arcserve.device;

import cai.arcserve.common.CheyUtil;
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

public class PnlSummaryDeviceInfo extends ObserverPanel {
	
    ThreeDLabel tlTuple, tlVendorID, tlProductID, tlFirmware;

	public PnlSummaryDeviceInfo(Object context, String view) {
		super(context, view);
		init();
	}

	protected void init() {

		setBackground(Color.lightGray);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(gridbag);

		// NORTH anchoring centres the icon at the top of its cell; the anchor switches to WEST
		// before the text rows are added.
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.insets = new Insets(2, 2, 2, 2);

		// icon

		constraints.gridwidth = 1;

		Image img = MediaServer.server.quickImage("dm_drv00.gif");
		ImageCanvas icon = new ImageCanvas(img);
		icon.setInsets(new Insets(2, 2, 2, 2));
		gridbag.setConstraints(icon, constraints);
		add(icon);

		// get the Tuple Vendor, Product, Firmware
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		// The tuple line takes the rest of the icon's row, stretches horizontally and has no
		// caption.
		tlTuple = new ThreeDLabel(40);
		gridbag.setConstraints(tlTuple, constraints);
		add(tlTuple);
		// Fill is reset after add, which is harmless because setConstraints has already stored a
		// copy of the constraints.
		constraints.fill = GridBagConstraints.NONE;

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		Label labelVendorID = new Label(TopFrame.stringManager.getString("Vendor"));
		gridbag.setConstraints(labelVendorID, constraints);
		add(labelVendorID);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tlVendorID = new ThreeDLabel(30);
		gridbag.setConstraints(tlVendorID, constraints);
		constraints.fill = GridBagConstraints.NONE;
		add(tlVendorID);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		Label labelProductID = new Label(TopFrame.stringManager.getString("Product"));
		gridbag.setConstraints(labelProductID, constraints);
		add(labelProductID);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tlProductID = new ThreeDLabel(30);
		gridbag.setConstraints(tlProductID, constraints);
		constraints.fill = GridBagConstraints.NONE;
		add(tlProductID);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		Label labelFirmware = new Label(TopFrame.stringManager.getString("Firmware"));
		gridbag.setConstraints(labelFirmware, constraints);
		add(labelFirmware);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tlFirmware = new ThreeDLabel(30);
		gridbag.setConstraints(tlFirmware, constraints);
		constraints.fill = GridBagConstraints.NONE;
		add(tlFirmware);
	}

	public void update(Observable obs, Object o) {

		// A String argument equal to the view, ignoring case, detaches the panel and skips the
		// refresh. Any other notification assumes the observable is a Device, and the cast throws
		// if it is not.
		if ((o != null) && (o instanceof String) && view.equalsIgnoreCase((String)o)) {
			obs.deleteObserver(this);
			return;
		}

		Device deviceA = (Device)obs;

		// The tuple text puts deviceA.lw's adapterNo_, scsiID_ and lun_ between the localized
		// fragments msgTupleAdapter, msgTupleSCSI, msgTupleLogical and msgTupleClose, in that
		// order.
		tlTuple.setText(TopFrame.stringManager.getString("msgTupleAdapter")
			+ deviceA.lw.adapterNo_
			+ TopFrame.stringManager.getString("msgTupleSCSI")
			+ deviceA.lw.scsiID_
			+ TopFrame.stringManager.getString("msgTupleLogical")
			+ deviceA.lw.lun_
			+ TopFrame.stringManager.getString("msgTupleClose")); 
		// Vendor, product and firmware pass through CheyUtil.toDefaultEnc before display, unlike
		// the changer summary, which shows its strings as stored.
		tlVendorID.setText(CheyUtil.toDefaultEnc(deviceA.vendorID));
		tlProductID.setText(CheyUtil.toDefaultEnc(deviceA.productID));
		tlFirmware.setText(CheyUtil.toDefaultEnc(deviceA.firmware));
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		tlTuple     = null;
		tlVendorID  = null;
		tlProductID = null;
		tlFirmware  = null;
		super.destroy();
	}
}
