/*
 * Shows a changer's address tuple and its vendor, product and firmware strings as an observer of
 * that changer. init lays out an icon next to an uncaptioned tuple line, then one captioned row
 * for each string. update runs on each notification, builds the tuple text and copies the three
 * strings across. A String notification equal to this panel's view (case-insensitive) makes the
 * panel unregister itself instead. destroy clears the labels before handing off to the superclass.
 */
package cai.arcserve.device;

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

public class PnlSummaryChangerInfo extends ObserverPanel {
	
	ThreeDLabel tlTuple, tlVendorID, tlProductID, tlFirmware;

	public PnlSummaryChangerInfo(Object context, String view) {
		super(context, view);
		init();
	}

	protected void init() {

		setBackground(Color.lightGray);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(gridbag);

		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(2, 2, 2, 2);

		// icon
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		Image img = MediaServer.server.quickImage("dm_chngr.gif");
		ImageCanvas icon = new ImageCanvas(img);
		// The 25-pixel left inset pushes the icon further in than the 2-pixel insets used
		// everywhere else in this layout.
		icon.setInsets(new Insets(2, 25, 2, 2));
		gridbag.setConstraints(icon, constraints);
		add(icon);

		// get the Tuple Vendor, Product, Firmware
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		// The tuple line has no caption; it takes the rest of the icon's row and stretches
		// horizontally.
		tlTuple = new ThreeDLabel(40);
		gridbag.setConstraints(tlTuple, constraints);
		add(tlTuple);
		// Fill is reset after add here rather than before, which makes no difference because
		// setConstraints has already copied the constraints.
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
		// refresh. Any other notification assumes the observable is a Changer, and the cast throws
		// if it is not.
		if ((o != null) && (o instanceof String) && view.equalsIgnoreCase((String)o)) {
			obs.deleteObserver(this);
			return;
		}

		Changer changerA = (Changer)obs;

		// The values adapterNo_, scsiID_ and lun_ from changerA.lw are placed between the
		// localized fragments msgTupleAdapter, msgTupleSCSI, msgTupleLogical and msgTupleClose, in
		// that order, to make one line.
		tlTuple.setText(TopFrame.stringManager.getString("msgTupleAdapter")
			+ changerA.lw.adapterNo_
			+ TopFrame.stringManager.getString("msgTupleSCSI")
			+ changerA.lw.scsiID_
			+ TopFrame.stringManager.getString("msgTupleLogical")
			+ changerA.lw.lun_
			+ TopFrame.stringManager.getString("msgTupleClose"));
				
		// These strings are shown exactly as stored, with no CheyUtil.toDefaultEnc conversion,
		// unlike the device and group summary panels.
		tlVendorID.setText(changerA.vendorID);
		tlProductID.setText(changerA.productID);
		tlFirmware.setText(changerA.firmware);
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
