/*
 * Shows an adapter's company, name and board number as an observer of that adapter. init builds a
 * grid with an icon, the company line and captioned rows for name and board number. update runs
 * whenever the observed adapter notifies and copies its fields into the labels. A String
 * notification equal to this panel's view (case-insensitive) makes the panel unregister itself
 * instead. destroy clears the labels before handing off to the superclass.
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

public class PnlSummaryAdapterInfo extends ObserverPanel{

	ThreeDLabel tlCompany, tlName, tlBoardNo, tlSCSIID, tlBusType;
	
	public PnlSummaryAdapterInfo(Object context, String view) {
		super(context, view);
		init();
	}

	protected void init() {

		setBackground(Color.lightGray);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(gridbag);

		constraints.insets = new Insets(2, 2, 2, 2);

		// icon
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTH;

		Image img = MediaServer.server.quickImage("dm_adapt.gif");
		ImageCanvas icon = new ImageCanvas(img);
		icon.setInsets(new Insets(2, 2, 2, 2));
		// The icon and the company line are created hidden, so only the Name and Board Number rows
		// show, although update still writes the company text.
		icon.setVisible(false);
		gridbag.setConstraints(icon, constraints);
		add(icon);

		// get the quick information : Company, Name, Board No
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tlCompany = new ThreeDLabel(TopFrame.stringManager.getString("Company"), 30);
		tlCompany.setVisible(false);
		gridbag.setConstraints(tlCompany, constraints);
		// setConstraints has already stored its own copy, so resetting fill here only affects the
		// next components.
		constraints.fill = GridBagConstraints.NONE;
		add(tlCompany);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		Label label = new Label(TopFrame.stringManager.getString("Name"));
		gridbag.setConstraints(label, constraints);
		add(label);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tlName = new ThreeDLabel(35);
		gridbag.setConstraints(tlName, constraints);
		constraints.fill = GridBagConstraints.NONE;
		add(tlName);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		Label labelBoardNo = new Label(TopFrame.stringManager.getString("Board_Number"));
		gridbag.setConstraints(labelBoardNo, constraints);
		add(labelBoardNo);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tlBoardNo = new ThreeDLabel(20);
		gridbag.setConstraints(tlBoardNo, constraints);
		constraints.fill = GridBagConstraints.NONE;
		add(tlBoardNo);
	}

	public void update(Observable obs, Object o) {

		// A String argument matching the view, ignoring case, is a detach signal: the panel
		// removes itself from the observable and leaves the labels untouched. Any other
		// notification assumes the observable is an Adapter, and the cast throws if it is not.
		if ((o != null) && (o instanceof String) && view.equalsIgnoreCase((String)o))
		{
			obs.deleteObserver(this);
			return;
		}

		Adapter deviceA = (Adapter)obs;

		String tmpStr = deviceA.company;

		// A null or whitespace-only company is shown as the localized "NA" text.
		if ((tmpStr == null) || (tmpStr.trim().length() == 0)) {
			tmpStr = TopFrame.stringManager.getString("NA");
		}
		tlCompany.setText(tmpStr);

		tlName.setText(deviceA.name);
		tlBoardNo.setText(deviceA.boardNo);
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		tlCompany = null;
		tlName    = null;
		tlBoardNo = null;
		tlSCSIID  = null;
		tlBusType = null;
		super.destroy();
	}
}
