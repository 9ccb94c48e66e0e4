/*
 * Shows a group's name, validity, library membership and status. observe finds the node selected
 * in the logical view and attaches this panel to it only when the node is of type 1 or 10. It then
 * refreshes hardware data for remote objects and forces a notification, so update fills the labels
 * at once. update first looks the group up again by name in the current group list before writing
 * the labels. A String notification equal to a non-null view (case-insensitive) makes the panel
 * unregister itself instead.
 */
package cai.arcserve.device;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Observable;

public class PnlSummaryGroupInfo extends ObserverPanel {

	ThreeDLabel tlName, tlValid, tlChangerGroup, tlStatus;
	ImageCanvas imageCanvas;

	public PnlSummaryGroupInfo(Object context, String view) {
		super(context, view);
		init();
	}

	protected void init() {

		setBackground(Color.lightGray);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(gridbag);

		constraints.insets = new Insets(2, 2, 2, 2);

		// name
		constraints.weightx = 0.0;
		// The next lines set weightx and gridwidth again, so only the later values count: the Name
		// caption takes a single cell and does not widen.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		Label label = new Label(TopFrame.stringManager.getString("Name"));
		gridbag.setConstraints(label, constraints);
		add(label);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tlName = new ThreeDLabel(40);
		gridbag.setConstraints(tlName, constraints);
		constraints.fill = GridBagConstraints.NONE;
		add(tlName);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		Label labelValid = new Label(TopFrame.stringManager.getString("Valid"));
		gridbag.setConstraints(labelValid, constraints);
		add(labelValid);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tlValid = new ThreeDLabel(40);
		gridbag.setConstraints(tlValid, constraints);
		constraints.fill = GridBagConstraints.NONE;
		add(tlValid);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		Label labelChangerGroup = new Label(TopFrame.stringManager.getString("Part_of_Library"));
		gridbag.setConstraints(labelChangerGroup, constraints);
		add(labelChangerGroup);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tlChangerGroup = new ThreeDLabel(40);
		gridbag.setConstraints(tlChangerGroup, constraints);
		constraints.fill = GridBagConstraints.NONE;
		add(tlChangerGroup);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		Label labelStatus = new Label(TopFrame.stringManager.getString("Status"));
		gridbag.setConstraints(labelStatus, constraints);
		add(labelStatus);

		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tlStatus = new ThreeDLabel(40);
		gridbag.setConstraints(tlStatus, constraints);
		constraints.fill = GridBagConstraints.NONE;
		add(tlStatus);

	}

	/**
	 * When nothing is selected, the node has another type or the lookup returns null, nothing is
	 * attached and the labels keep their previous text.
	 */
	public synchronized void observe(String view) {
		Reobservable obj = null;
		LNode key = DmLogicalView.server(context).getSelectedKey();

		if ((key != null) 
			&& ((key.nodeType() == 1) 
			|| (key.nodeType() == 10)))
		{
			obj = (Reobservable)(DmLogicalView.server(context).get(key));
		}

		if (obj != null)
		{
			obj.addObserver(this);

			// The hardware data of a remote object is refreshed before the notification, so the
			// first update already shows current values.
			if (obj instanceof RemoteObject) {
				((RemoteObject)obj).updateHWInfo();
			}
			// The object is marked changed before notifying, so this panel's update runs straight
			// away after attaching instead of waiting for the next real change.
			obj.setChanged();
			obj.notifyObservers();
		}
	}

	public void update(Observable obs, Object o) {

		// This panel also checks view for null before comparing, so a panel built with no view is
		// never detached by a String notification.
		if ((o != null) && (o instanceof String) && ((view != null) && view.equalsIgnoreCase((String)o))) {
			obs.deleteObserver(this);
			return;
		}

		Group group = (Group)obs;

		// The group could go away, check it
		Group groups[] = DmLogicalView.server(context).dmLogicalQuery.getGroupList();
		// The group list is matched by name, and the current entry replaces the notified object so
		// the labels show the latest data. If no name matches, the notified group is shown as it
		// is.
		for (int j = 0; j < groups.length; j++)
		{
			if (groups[j].name.equals(group.name))
			{
				group = groups[j];
				break;
			}
		}

		tlName.setText(CheyUtil.toDefaultEnc(group.name));

		tlValid.setText(group.isValid() ? TopFrame.stringManager.getString("Yes") : TopFrame.stringManager.getString("No"));

		// A group that is not a changer group shows "No", and a changer group without a
		// groupChanger shows "Yes". Otherwise the text is the converted name and the vendor,
		// trimmed, then the product and <adapter, scsi, lun>. For example, name "LIB1", an empty
		// vendor, product "X1" and numbers 0, 4, 0 give "LIB1 X1 <0, 4, 0>", because trim removes
		// the space left by the empty vendor.
		tlChangerGroup.setText((group.isChangerGroup())
			? (group.groupChanger == null) 
				? TopFrame.stringManager.getString("Yes") 
				: ((CheyUtil.toDefaultEnc(group.groupChanger.name) + " "
					+ group.groupChanger.vendorID).trim() + " " 
					+ group.groupChanger.productID
					+ " <" + group.groupChanger.lw.adapterNo_ + ", " 
					+ group.groupChanger.lw.scsiID_ + ", " 
					+ group.groupChanger.lw.lun_ + '>')
			: TopFrame.stringManager.getString("No"));

		tlStatus.setText(group.status());
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		tlName         = null;
		tlValid        = null;
		tlChangerGroup = null;
		tlStatus       = null;
		imageCanvas    = null;
		super.destroy();
	}
}
