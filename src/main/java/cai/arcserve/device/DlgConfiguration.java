/*
 * Runs a dialog for editing device groups and library groups on two tabs. Each tab holds a logical
 * tree of groups and a physical tree of available devices, and these trees are fields of the
 * logical and physical view servers rather than objects this dialog creates. init builds both
 * tabs, preselects in the config trees whatever is selected in the main view, and attaches one
 * shared grid listener whose row selections run deviceTreeSelected to enable or disable the
 * buttons. Clicks go through actionPerformed, which sets the device or library mode on both views,
 * moves devices between the trees through assign and removeNode or opens a group sub-dialog, and
 * records which tab changed. On OK, unless the slot-overlap check stops it, only the changed tabs
 * are written with setConfiguration, and a restart dialog follows when either write returns 0.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.Separator;
import cai.arcserve.common.TrainLayout;
import cai.lang.PInteger;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;
import fennelix.mct.MlTree;

/**
 * Dialog for configuring device and library groups.
 * 
 */
public class DlgConfiguration extends DlgNButton implements MlTabListener {
	/**
	 * btnAssign through btnDelete belong to the device tab; btnAssign and btnRemove start disabled
	 * in init and are switched on only from tree selections in deviceTreeSelected.
	 */
	Button btnAssign;

	Button btnRemove;

	Button btnNew;

	Button btnRename;

	Button btnDelete;

	/**
	 * btnChgAssign through btnChgDelete belong to the library tab; all of them start disabled and
	 * are set by deviceTreeSelected, dealWithIBM3494 and selectPhysicalConfigTrees.
	 */
	Button btnChgAssign;

	Button btnChgRemove;

	Button btnChgOption;

	Button btnChgNew;

	Button btnChgModify;

	Button btnChgDelete;

	/**
	 * Set by every device-tab action in actionPerformed; on OK only a true flag clears the device
	 * cache and calls setConfiguration(1), so an untouched tab is never written back.
	 */
	boolean devConfigChanged; // flag to record if device configuration

	// changed

	boolean chgConfigChanged; // flag to record if changer configuration

	// changed

	Object context;

	/**
	 * Handed to the base dialog as its button count; actionPerformed gives button 3 and the action
	 * commands "1" and "2" their own handling.
	 */
	public static final int NBUTTON = 3; // number of buttons in the dialog

	/**
	 * parent and title are kept only to build the restart dialog shown after OK.
	 */
	Frame parent;

	String title;

	/**
	 * devConfigPanel always becomes a tab page, chgConfigPanel only when the logical library list
	 * has rows; dealWithIBM3494 may add a notice below chgConfigPanel's trees.
	 */
	Panel devConfigPanel, chgConfigPanel;

	/**
	 * Filled in by the library option dialog; OK forwards its value to setAutoCleanTime only when
	 * that value is non-null.
	 */
	PInteger pAutoCleanTime = new PInteger();

	MlTabPanel tabPanel;

	/*
	 * Constructs a configuration dialog @param context pointer to the parent
	 * panel @param parent parent frame of this dialogue @param title title of
	 * this dialogue @param modal modal dialogue or not
	 */
	public DlgConfiguration(Object context, Frame parent, String title,
			boolean modal) {
		// The fields are assigned after super returns and before init, which reads context on
		// nearly every line.
		super(context, parent, title, modal, NBUTTON, null);
		this.context = context;
		this.parent = parent;
		this.title = title;
		try {
			init();
		} catch (Exception e) {
		}
	}

	/*
	 * Initialise this dialogue by adding all components
	 */
	public void init() {
		Panel panel;
		GridBagLayout gridbag, gridbag2;
		GridBagConstraints gbConstraints, gbConstraints2;
		Label label, label2;
		MlTree tree;

		// Both flags start false, so a dialog closed with OK after no edits saves nothing and
		// clears the empty-group list.
		devConfigChanged = false;
		chgConfigChanged = false;
		tabPanel = new MlTabPanel();
		tabPanel.setFont(GlobalSetting.getFont());
		tabPanel.setValue("marginWidth", 4);
		// The dialog listens to its own tab panel so tabPageChanged can redraw the library tree
		// when that page comes up.
		tabPanel.addMlTabListener(this);

		devConfigPanel = new Panel();
		devConfigPanel.setLayout(new BorderLayout(5, 5));

		gridbag = new GridBagLayout();
		gbConstraints = new GridBagConstraints();
		panel = new Panel();
		panel.setLayout(gridbag);

		// These constraints are shared by every control in the button column: REMAINDER width
		// gives each its own row and BOTH fill gives them all one width.
		gbConstraints.insets = new Insets(2, 2, 2, 2);
		gbConstraints.anchor = GridBagConstraints.NORTH;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.fill = GridBagConstraints.BOTH;

		// Captions are joined from localized pieces, e.g. an arrow string and the Assign text; sb
		// is emptied with setLength(0) before each reuse.
		StringBuffer sb = new StringBuffer();
		sb.append(TopFrame.stringManager.getString("msgDoubleOpenArrow"))
				.append(TopFrame.stringManager.getString("Assign"));
		gridbag.setConstraints(btnAssign = new Button(sb.toString()),
				gbConstraints);
		btnAssign.addActionListener(this);
		btnAssign.setEnabled(false);
		panel.add(btnAssign);
		sb.setLength(0);

		sb.append(TopFrame.stringManager.getString("Remove")).append(
				TopFrame.stringManager.getString("msgDoubleCloseArrow"));
		gridbag.setConstraints(btnRemove = new Button(sb.toString()),
				gbConstraints);

		btnRemove.addActionListener(this);
		btnRemove.setEnabled(false);
		panel.add(btnRemove);

		// A centred label between two Separators on a TrainLayout forms the heading that divides
		// the move buttons from the group buttons.
		Panel pp = new Panel();
		Label lb = new Label(TopFrame.stringManager.getString("Group"),
				Label.CENTER);

		pp.setLayout(new TrainLayout());
		pp.add(new Separator(4, 20));
		pp.add(lb);
		pp.add(new Separator(4, 20));
		gridbag.setConstraints(pp, gbConstraints);
		panel.add(pp);

		sb.setLength(0);
		sb.append(TopFrame.stringManager.getString("New")).append(
				TopFrame.stringManager.getString("msgDotDotDot"));
		gridbag.setConstraints(btnNew = new Button(sb.toString()),
				gbConstraints);

		btnNew.addActionListener(this);
		panel.add(btnNew);

		sb.setLength(0);
		sb.append(TopFrame.stringManager.getString("Rename")).append(
				TopFrame.stringManager.getString("msgDotDotDot"));
		gridbag.setConstraints(btnRename = new Button(sb.toString()),
				gbConstraints);

		btnRename.addActionListener(this);
		panel.add(btnRename);

		sb.setLength(0);
		sb.append(TopFrame.stringManager.getString("Delete")).append(
				TopFrame.stringManager.getString("msgDotDotDot"));

		gridbag.setConstraints(btnDelete = new Button(sb.toString()),
				gbConstraints);

		btnDelete.addActionListener(this);
		panel.add(btnDelete);

		// panelTree uses a second grid: the Groups label, the button column and the
		// available-devices label fill the first row, and the two trees sit below at columns 0 and
		// 2 with the buttons between them.
		Panel panelTree = new Panel();
		gridbag2 = new GridBagLayout();
		gbConstraints2 = new GridBagConstraints();
		panelTree.setLayout(gridbag2);

		gbConstraints2.insets = new Insets(2, 2, 2, 2);
		gbConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints2.fill = GridBagConstraints.NONE;
		sb = new StringBuffer();
		sb.append(TopFrame.stringManager.getString("Groups")).append(
				TopFrame.stringManager.getString("msgColonOnly"));
		label2 = new Label(sb.toString(), Label.LEFT);
		gridbag2.setConstraints(label2, gbConstraints2);
		panelTree.add(label2);

		// gridheight REMAINDER makes the button column run down to the last row; gridheight is put
		// back to 1 right after so later cells are not stretched.
		gbConstraints2.anchor = GridBagConstraints.CENTER;
		gbConstraints2.fill = GridBagConstraints.VERTICAL;
		gbConstraints2.gridheight = GridBagConstraints.REMAINDER;
		gridbag2.setConstraints(panel, gbConstraints2);
		panelTree.add(panel);
		gbConstraints2.gridheight = 1;

		gbConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints2.fill = GridBagConstraints.NONE;
		gbConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		sb = new StringBuffer();
		sb.append(TopFrame.stringManager.getString("Available_Devices"))
				.append(TopFrame.stringManager.getString("msgColonOnly"));

		label = new Label(sb.toString(), Label.LEFT);
		gridbag2.setConstraints(label, gbConstraints2);
		panelTree.add(label);
		gbConstraints2.gridwidth = 1;

		// The logical view's refreshTreeC runs for modes 1 and 2 before its trees are placed; the
		// tab decision and the preselection below later read nodeMapDevConfig and
		// nodeMapChgConfig.
		DmLogicalView.server(context).refreshTreeC(1);
		DmLogicalView.server(context).refreshTreeC(2);

		gbConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints2.fill = GridBagConstraints.BOTH;
		gbConstraints2.gridx = 0;
		// Spare width is shared 0.6 to 0.4 between the group tree and the device tree, e.g. 100
		// extra pixels go about 60 left and 40 right.
		gbConstraints2.weightx = 0.6;
		gbConstraints2.weighty = 1.0;
		// The same gridListener goes onto all four trees; because the trees are owned by the view
		// servers, removeMlGridListener must take it off again.
		gridbag2.setConstraints(tree = DmLogicalView.server(context).treeDevConfig, gbConstraints2);
		panelTree.add(tree);
		tree.addMlGridListener(gridListener);

		// The physical device list is refreshed right before its tree is placed; the physical
		// library list is refreshed later, before the library tree.
		DmPhysicalView.server(context).refreshTreeC(1);
		gbConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints2.fill = GridBagConstraints.BOTH;
		gbConstraints2.gridx = 2;
		gbConstraints2.weightx = 0.4;
		gbConstraints2.weighty = 1.0;
		gridbag2.setConstraints(tree = DmPhysicalView.server(context).treeDevConfig, gbConstraints2);
		panelTree.add(tree);
		tree.addMlGridListener(gridListener);

		devConfigPanel.add("Center", panelTree);

		// The library tab repeats the device tab layout, with an extra Option button and a Modify
		// button where the device tab has Rename.
		chgConfigPanel = new Panel();
		chgConfigPanel.setLayout(new BorderLayout(5, 5));

		gridbag = new GridBagLayout();
		gbConstraints = new GridBagConstraints();
		panel = new Panel();
		panel.setLayout(gridbag);

		gbConstraints.insets = new Insets(2, 2, 2, 2);
		gbConstraints.anchor = GridBagConstraints.NORTH;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.fill = GridBagConstraints.BOTH;

		sb.setLength(0);
		sb.append(TopFrame.stringManager.getString("msgDoubleOpenArrow"))
				.append(TopFrame.stringManager.getString("Assign"));
		gridbag.setConstraints(btnChgAssign = new Button(sb.toString()),
				gbConstraints);
		btnChgAssign.addActionListener(this);
		btnChgAssign.setEnabled(false);
		panel.add(btnChgAssign);
		sb.setLength(0);

		sb.append(TopFrame.stringManager.getString("Remove")).append(
				TopFrame.stringManager.getString("msgDoubleCloseArrow"));
		gridbag.setConstraints(btnChgRemove = new Button(sb.toString()),
				gbConstraints);
		btnChgRemove.addActionListener(this);
		btnChgRemove.setEnabled(false);
		panel.add(btnChgRemove);

		sb.setLength(0);
		sb.append(TopFrame.stringManager.getString("Option")).append(
				TopFrame.stringManager.getString("msgDotDotDot"));
		gridbag.setConstraints(btnChgOption = new Button(sb.toString()),
				gbConstraints);
		btnChgOption.addActionListener(this);
		btnChgOption.setEnabled(false);
		panel.add(btnChgOption);

		pp = new Panel();
		lb = new Label(TopFrame.stringManager.getString("Group"),
				Label.CENTER);

		pp.setLayout(new TrainLayout());
		pp.add(new Separator(4, 20));
		pp.add(lb);
		pp.add(new Separator(4, 20));
		gridbag.setConstraints(pp, gbConstraints);
		panel.add(pp);

		sb.setLength(0);
		sb.append(TopFrame.stringManager.getString("New")).append(
				TopFrame.stringManager.getString("msgDotDotDot"));
		gridbag.setConstraints(btnChgNew = new Button(sb.toString()),
				gbConstraints);
		btnChgNew.addActionListener(this);
		panel.add(btnChgNew);
		// Unlike the device tab, New, Modify and Delete start disabled here and come on only
		// through a library tree selection.
		btnChgNew.setEnabled(false);

		sb.setLength(0);
		sb.append(TopFrame.stringManager.getString("Modify")).append(
				TopFrame.stringManager.getString("msgDotDotDot"));
		gridbag.setConstraints(btnChgModify = new Button(sb.toString()),
				gbConstraints);

		btnChgModify.addActionListener(this);
		panel.add(btnChgModify);
		btnChgModify.setEnabled(false);

		sb.setLength(0);
		sb.append(TopFrame.stringManager.getString("Delete")).append(
				TopFrame.stringManager.getString("msgDotDotDot"));
		gridbag.setConstraints(btnChgDelete = new Button(sb.toString()),
				gbConstraints);
		btnChgDelete.addActionListener(this);
		panel.add(btnChgDelete);
		btnChgDelete.setEnabled(false);

		panelTree = new Panel();
		gridbag2 = new GridBagLayout();
		gbConstraints2 = new GridBagConstraints();
		panelTree.setLayout(gridbag2);

		gbConstraints2.insets = new Insets(2, 2, 2, 2);
		gbConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints2.fill = GridBagConstraints.NONE;
		sb = new StringBuffer();
		sb.append(TopFrame.stringManager.getString("Groups")).append(
				TopFrame.stringManager.getString("msgColonOnly"));
		label2 = new Label(sb.toString(), Label.LEFT);
		gridbag2.setConstraints(label2, gbConstraints2);
		panelTree.add(label2);

		gbConstraints2.anchor = GridBagConstraints.CENTER;
		gbConstraints2.fill = GridBagConstraints.VERTICAL;
		gbConstraints2.gridheight = GridBagConstraints.REMAINDER;
		gridbag2.setConstraints(panel, gbConstraints2);
		panelTree.add(panel);
		gbConstraints2.gridheight = 1;

		gbConstraints2.insets = new Insets(2, 2, 2, 2);
		gbConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints2.fill = GridBagConstraints.NONE;
		gbConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		sb = new StringBuffer();
		sb
				.append(TopFrame.stringManager.getString("Available_Devices"))
				.append(TopFrame.stringManager.getString("msgColonOnly"));

		label = new Label(sb.toString(), Label.LEFT);
		gridbag2.setConstraints(label, gbConstraints2);
		panelTree.add(label);
		gbConstraints2.gridwidth = 1;

		gbConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints2.fill = GridBagConstraints.BOTH;
		gbConstraints2.gridx = 0;
		gbConstraints2.weightx = 0.6;
		gbConstraints2.weighty = 1.0;
		gridbag2.setConstraints(tree = DmLogicalView.server(context).treeChgConfig, gbConstraints2);
		panelTree.add(tree);
		tree.addMlGridListener(gridListener);

		DmPhysicalView.server(context).refreshTreeC(2);

		gbConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints2.fill = GridBagConstraints.BOTH;
		gbConstraints2.gridx = 2;
		gbConstraints2.weightx = 0.4;
		gbConstraints2.weighty = 1.0;
		gridbag2.setConstraints(tree = DmPhysicalView.server(context).treeChgConfig, gbConstraints2);
		panelTree.add(tree);
		tree.addMlGridListener(gridListener);

		chgConfigPanel.add("Center", panelTree);

		// The Device tab is always present; the Library tab exists only when nodeMapChgConfig has
		// rows, which is why showPage guards its first switch.
		tabPanel.add(TopFrame.stringManager.getString("Device"), devConfigPanel);
		if (DmLogicalView.server(context).nodeMapChgConfig.size() > 0)
			tabPanel.add(TopFrame.stringManager.getString("Library"),
					chgConfigPanel);

		add("Center", tabPanel);

		// The current selection is cleared and set again after gridListener has been attached, so
		// the selection left over from a previous use can drive the button states through
		// deviceTreeSelected.
		MlTree treeDev = DmLogicalView.server(context).treeDevConfig;

		int r = treeDev.getSelectedRow();
		if (r != -1) {
			treeDev.deselectRow(r, true);
			treeDev.selectRow(r, true);
		}
		MlTree treeChg = DmLogicalView.server(context).treeChgConfig;

		r = treeChg.getSelectedRow();
		if (r != -1) {
			treeChg.deselectRow(r, true);
			treeChg.selectRow(r, true);
		}

		int i, j;

		LNode nodeCfg = null;
		// Preselects, in the config trees, the item selected in the main view, and shows its tab;
		// with nothing selected there (an empty view) nothing is preselected.
		if (((DmPanel) context).isPhysicalView()) {
			// A null key maps to -1 and falls to default, so the cases below can dereference pNode
			// without a check.
			PNode pNode = DmPhysicalView.server(context).getSelectedKey();
			LNode entry;

			switch (pNode == null ? -1 : pNode.nodeType()) {
			case 2:
			case 3:
			case 5:
				Device device;
				// Type 3 rows are resolved through getMediaDevice and the other types directly
				// with get; a null device ends the case with no page switch.
				if (pNode.nodeType() == 3)
					device = (Device) DmPhysicalView.server(context).getMediaDevice(DmPhysicalView.server(context).get(pNode));
				else
					device = (Device) DmPhysicalView.server(context).get(pNode); // Stand Alone device
				if (device == null)
					break;
				// findPos gets a probe LNode carrying only the device's groupID; -1 means the
				// group is not in nodeMap and nothing is preselected. On success nodeCfg is
				// replaced by the real group row, which the type 8 test after the switch reads.
				int pos = DmLogicalView.server(context).findPos(nodeCfg = new LNode(context, device.groupID, "", "", ""));
				if (pos == -1)
					break;
				nodeCfg = (LNode) DmLogicalView.server(context).nodeMap.elementAt(pos);
				Group group = (Group) DmLogicalView.server(context).get(nodeCfg);
				// The group kind decides the tab: a changer group is searched in nodeMapChgConfig
				// and selected in treeChgConfig, any other group in the device lists.
				if (group != null && group.isChangerGroup()) { // changer group

					showPage(TopFrame.stringManager.getString("Library"));

					Vector vChg = DmLogicalView.server(context).nodeMapChgConfig;
					// Two passes: first find the group's row (type 1 with the same idGroup), then
					// scan the rows after it for a type 2 or 5 device with the same adapter, SCSI
					// ID and LUN. Example: group at row 4, devices at rows 5 and 6; if row 6
					// matches, row 6 is selected and focused.
					for (i = 0; i < vChg.size(); i++) {
						entry = (LNode) vChg.elementAt(i);
						if (entry.nodeType() == 1
								&& entry.idGroup.equals(device.groupID)) {
							pos = i;
							break;
						}
					}
					for (i = pos + 1; i < vChg.size(); i++) {
						entry = (LNode) vChg.elementAt(i);
						entry.nodeType();
						j = entry.nodeType();
						if (j == 2 || j == 5) {
							Device mdev = (Device) DmLogicalView.server(context).get((LNode) vChg.elementAt(i));
							if (device.lw.adapterNo_.intValue() == mdev.lw.adapterNo_
									.intValue()
									&& device.lw.scsiID_.intValue() == mdev.lw.scsiID_
											.intValue()
									&& device.lw.lun_.intValue() == mdev.lw.lun_
											.intValue()) { // found
								DmLogicalView.server(context).treeChgConfig.selectRow(i, true); // select
								DmLogicalView.server(context).treeChgConfig.setFocus(i, 0); // focus
								break;
							}
						}
					}
					break;
				}

				// Reached only for a device in a non-changer group; the same two-pass search runs
				// over nodeMapDevConfig and selects in treeDevConfig.
				showPage("Device"); // Stand
				// alone device


				Vector vDev = DmLogicalView.server(context).nodeMapDevConfig;
				for (i = 0; i < vDev.size(); i++) {
					entry = (LNode) vDev.elementAt(i);
					if ((entry.nodeType() == 1)
							&& entry.idGroup.equals(device.groupID)) {
						pos = i;
						break;
					}
				}
				for (i = pos + 1; i < vDev.size(); i++) {
					j = ((LNode) vDev.elementAt(i)).nodeType();
					if (j == 2 || j == 5) {
						Device mdev = (Device) DmLogicalView.server(context).get((LNode) vDev.elementAt(i));
						if (device.lw.adapterNo_.intValue() == mdev.lw.adapterNo_
								.intValue()
								&& device.lw.scsiID_.intValue() == mdev.lw.scsiID_
										.intValue()
								&& device.lw.lun_.intValue() == mdev.lw.lun_
										.intValue()) { // found
							DmLogicalView.server(context).treeDevConfig.selectRow(i, true); // select
							DmLogicalView.server(context).treeDevConfig.setFocus(i, 0); // focus
							break;
						}
					}
				}
				break;
			case 4:
			case 6:
				showPage(TopFrame.stringManager.getString("Library"));

				Changer changer;
				// A type 4 row is itself the changer; for type 6 the changer is looked up from the
				// physical view's selected row.
				if (pNode.nodeType() == 4) // Stand Alone
					// changer
					changer = (Changer) DmPhysicalView.server(context).get(pNode);
				else
					changer = DmPhysicalView.server(context).getMediaChanger(DmPhysicalView.server(context).getSelectedRow());

				Vector vChg = DmLogicalView.server(context).nodeMapChgConfig;
				// Library rows identify a changer in two ways: type 8 rows carry an
				// ASMS_Config_Changer in vDevice and compare adapter, scsiid and lun, while type 4
				// rows resolve to a Changer and compare its lw fields. The first match in list
				// order is selected.
				for (i = 0; i < vChg.size(); i++) {
					entry = (LNode) vChg.elementAt(i);
					if (entry.nodeType() == 8) {
						ASMS_Config_Changer lc = (ASMS_Config_Changer) entry.vDevice;
						if (lc.adapter.intValue() == changer.lw.adapterNo_
								.intValue()
								&& lc.scsiid.intValue() == changer.lw.scsiID_
										.intValue()
								&& lc.lun.intValue() == changer.lw.lun_
										.intValue()) { // found
							DmLogicalView.server(context).treeChgConfig.selectRow(i, true); // select
							DmLogicalView.server(context).treeChgConfig.setFocus(i, 0); // focus
							break;
						}
					} else
						// physical configuration tree
						// holds changer instead of
						// logical one
						if (entry.nodeType() == 4) {
							Changer mc = (Changer) DmLogicalView.server(context).get(entry);
							if (mc.lw.adapterNo_.intValue() == changer.lw.adapterNo_
									.intValue()
									&& mc.lw.scsiID_.intValue() == changer.lw.scsiID_
											.intValue()
									&& mc.lw.lun_.intValue() == changer.lw.lun_
											.intValue()) { // found
								DmLogicalView.server(context).treeChgConfig.selectRow(i, true); // select
								DmLogicalView.server(context).treeChgConfig.setFocus(i, 0); // focus
								break;
							}
						}
				}
				break;
			default:
				break;
			} // end of pNode.nodeType()
			// Runs only when the switch left nodeCfg on a type 8 row; it selects the first library
			// row whose changer config has the same adapter, SCSI ID and LUN. nodeCfg is reused as
			// the loop variable, so afterwards it no longer holds the starting node.
			if (nodeCfg != null && (nodeCfg.nodeType() == 8)) {

				showPage(TopFrame.stringManager.getString("Library"));


				Vector vChg = DmLogicalView.server(context).nodeMapChgConfig;
				ASMS_Config_Changer lc = (ASMS_Config_Changer) nodeCfg.vDevice;
				for (i = 0; i < vChg.size(); i++) {
					nodeCfg = (LNode) vChg.elementAt(i);
					if (nodeCfg.nodeType() == 8) {
						ASMS_Config_Changer tlc = (ASMS_Config_Changer) nodeCfg.vDevice;
						if (tlc.adapter.intValue() == lc.adapter.intValue()
								&& tlc.scsiid.intValue() == lc.scsiid
										.intValue()
								&& tlc.lun.intValue() == lc.lun.intValue()) { // found
							DmLogicalView.server(context).treeChgConfig.selectRow(i, true); // select
							DmLogicalView.server(context).treeChgConfig.setFocus(i, 0); // focus
							break;
						}
					}
				}
			}
		} else { // logical view

			// In the logical view the selected key is a logical node, and a null key again maps to
			// -1 so no case runs.
			nodeCfg = DmLogicalView.server(context).getSelectedKey();

			switch (nodeCfg == null ? -1 : nodeCfg.nodeType()) {
			// setConfigMode is called before findPosC in both branches, so the position lookup
			// runs under the tab's own mode.
			case 1:
				Group group = (Group) DmLogicalView.server(context).get(nodeCfg);
				if (group != null && group.isChangerGroup()) { // changer group
					showPage(TopFrame.stringManager.getString("Library"));
					DmLogicalView.server(context).setConfigMode(2); // set configure library mode
					i = DmLogicalView.server(context).findPosC(nodeCfg);
					DmLogicalView.server(context).treeChgConfig.selectRow(i, true); // select
					DmLogicalView.server(context).treeChgConfig.setFocus(i, 0); // focus
				} else { // Device group
					showPage("Device");
					DmLogicalView.server(context).setConfigMode(1); // set configured device mode
					i = DmLogicalView.server(context).findPosC(nodeCfg);
					if (i != -1) {
						DmLogicalView.server(context).treeDevConfig.selectRow(i, true); // select
						DmLogicalView.server(context).treeDevConfig.setFocus(i, 0); // focus
					}
				}
				break;

			case 2:
			case 3:
			case 5:
				Device device;
				if (nodeCfg.nodeType() == 3) {
					device = (Device) DmLogicalView.server(context).getMediaDevice(DmLogicalView.server(context).get(nodeCfg));
				} else {
					device = (Device) DmLogicalView.server(context).get(nodeCfg); // Stand Alone device
				}
				if (device != null) {
					// Same lookup as in the physical branch: a probe node with only the groupID
					// finds the group in nodeMap, and an absent group stops the case.
					int pos = DmLogicalView.server(context).findPos(nodeCfg = new LNode(context, device.groupID, "", "", ""));
					if (pos == -1)
						break;
					LNode node = (LNode) DmLogicalView.server(context).nodeMap.elementAt(pos);
					group = (Group) DmLogicalView.server(context).get(node);
					if (group != null && group.isChangerGroup()) { // changer group

						showPage(TopFrame.stringManager.getString("Library"));

						Vector vChg = DmLogicalView.server(context).nodeMapChgConfig;
						for (i = 0; i < vChg.size(); i++) {
							nodeCfg = (LNode) vChg.elementAt(i);
							if (nodeCfg.nodeType() == 1 && nodeCfg.idGroup.equals(device.groupID)) {
								pos = i;
								break;
							}
						}
						for (i = pos + 1; i < vChg.size(); i++) {
							j = ((LNode) vChg.elementAt(i)).nodeType();
							if (j == 2 || j == 5) {
								Device mdev = (Device) DmLogicalView.server(context).get((LNode) vChg.elementAt(i));
								if (device.lw.adapterNo_.intValue() == mdev.lw.adapterNo_.intValue()
										&& device.lw.scsiID_.intValue() == mdev.lw.scsiID_.intValue()
										&& device.lw.lun_.intValue() == mdev.lw.lun_.intValue()) { // found
									DmLogicalView.server(context).treeChgConfig.selectRow(i, true); // select
									DmLogicalView.server(context).treeChgConfig.setFocus(i, 0); // focus
									break;
								}
							}
						}
						break;
					}

					showPage("Device"); // Stand alone device

					Vector vDev = DmLogicalView.server(context).nodeMapDevConfig;
					for (i = 0; i < vDev.size(); i++) {
						nodeCfg = (LNode) vDev.elementAt(i);
						if (nodeCfg.nodeType() == 1
								&& nodeCfg.idGroup.equals(device.groupID)) {
							pos = i;
							break;
						}
					}
					for (i = pos + 1; i < vDev.size(); i++) {
						j = ((LNode) vDev.elementAt(i)).nodeType();
						if (j == 2 || j == 5) {
							Device mdev = (Device) DmLogicalView.server(context).get((LNode) vDev.elementAt(i));
							if (device.lw.adapterNo_.intValue() == mdev.lw.adapterNo_.intValue()
									&& device.lw.scsiID_.intValue() == mdev.lw.scsiID_.intValue()
									&& device.lw.lun_.intValue() == mdev.lw.lun_.intValue()) { // found
								DmLogicalView.server(context).treeDevConfig.selectRow(i, true); // select
								DmLogicalView.server(context).treeDevConfig.setFocus(i, 0); // focus
								break;
							}
						}
					}
				}
				break;
			// The changer for a type 6 row comes from the logical view's selected row and is
			// matched against type 8 rows only.
			case 6:
				showPage(TopFrame.stringManager.getString("Library"));

				Changer changer = DmLogicalView.server(context).getMediaChanger(DmLogicalView.server(context).getSelectedRow());

				Vector vChg = DmLogicalView.server(context).nodeMapChgConfig;
				for (i = 0; i < vChg.size(); i++) {
					nodeCfg = (LNode) vChg.elementAt(i);
					if (nodeCfg.nodeType() == 8) {
						ASMS_Config_Changer lc = (ASMS_Config_Changer) nodeCfg.vDevice;
						if (lc.adapter.intValue() == changer.lw.adapterNo_.intValue()
								&& lc.scsiid.intValue() == changer.lw.scsiID_.intValue()
								&& lc.lun.intValue() == changer.lw.lun_.intValue()) { // found
							DmLogicalView.server(context).treeChgConfig.selectRow(i, true); // select
							DmLogicalView.server(context).treeChgConfig.setFocus(i, 0); // focus
							break;
						}
					}
				}
				break;
			case 8:
				showPage(TopFrame.stringManager.getString("Library"));

				// The selected changer config is compared field by field with every type 8 row, so
				// the first row with the same adapter, SCSI ID and LUN is selected, which may be
				// the selected row itself.
				ASMS_Config_Changer selectedLc = (ASMS_Config_Changer) nodeCfg.vDevice;
				vChg = DmLogicalView.server(context).nodeMapChgConfig;
				for (i = 0; i < vChg.size(); i++) {
					nodeCfg = (LNode) vChg.elementAt(i);
					if (nodeCfg.nodeType() == 8) {
						ASMS_Config_Changer tlc = (ASMS_Config_Changer) nodeCfg.vDevice;
						if (tlc.adapter.intValue() == selectedLc.adapter.intValue()
								&& tlc.scsiid.intValue() == selectedLc.scsiid.intValue()
								&& tlc.lun.intValue() == selectedLc.lun.intValue()) { // found
							DmLogicalView.server(context).treeChgConfig.selectRow(i, true); // select
							DmLogicalView.server(context).treeChgConfig.setFocus(i, 0); // focus
							break;
						}
					}
				}
				break;
			// A type 9 row leads to its group: a probe LNode with only idGroup is located by
			// findPosC in library mode and that row is selected.
			case 9:
				showPage(TopFrame.stringManager.getString("Library"));

				DmLogicalView.server(context).setConfigMode(2); // set configure library mode
				nodeCfg = new LNode(context, nodeCfg.idGroup, "", "", "");
				i = DmLogicalView.server(context).findPosC(nodeCfg);
				DmLogicalView.server(context).treeChgConfig.selectRow(i, true); // select
				DmLogicalView.server(context).treeChgConfig.setFocus(i, 0); // focus
				break;
			} // end of nodeCfg.nodeType()
		} // end of else clause for logical view

		// The tab order is the base dialog's buttons followed by the five device-tab buttons; the
		// library-tab buttons are not added to it.
		addButtonTabSeq();
		addTabSeq(btnAssign);
		addTabSeq(btnRemove);
		addTabSeq(btnNew);
		addTabSeq(btnRename);
		addTabSeq(btnDelete);
		setTabSeq();
		pack();
		// pack lays the dialog out, then setSize applies the enlarged size from getPreferredSize.
		setSize(getPreferredSize());
		setButtonFocus(1);
	}

	/*
	 * Get dialogue's preferred size
	 * 
	 * @return preferred size
	 */
	public Dimension getPreferredSize() {
		// The base size is grown by a fixed margin, e.g. 400 by 300 becomes 620 by 400.
		Dimension d = super.getPreferredSize();
		return (new Dimension((d.width + 220), d.height + 100));
	}

	/*
	 * Set present configure mode(device or changer)
	 * 
	 * @param mode configure mode
	 */
	private void setConfigMode(int mode) {
		// Both views get the same mode, which assign, removeNode and the group dialogs rely on
		// before they read the treeC and nodeMapC members.
		DmLogicalView.server(context).setConfigMode(mode);
		DmPhysicalView.server(context).setConfigMode(mode);
	}

	/*
	 * Assign device or changer
	 * 
	 * @param mode configure mode
	 */
	private void assign(int mode) {
		int i, r;
		PNode pNode;

		// The mode is set before treeC and nodeMapC are read, so the selection is taken from the
		// tab the button belongs to.
		setConfigMode(mode);

		r = DmLogicalView.server(context).treeC.getSelectedRow();
		if (r == -1)
			return;

		LNode node = (LNode) DmLogicalView.server(context).nodeMapC.elementAt(r);

		switch (node.nodeType()) {
		// A type 8 row cannot take a device; a notice is shown and nothing changes.
		case 8:

			UniqueMsgBox unquibox;
			unquibox = new UniqueMsgBox(
					TopFrame.stringManager.getString("Device_Manager"),
					2, TopFrame.stringManager
							.getString("msgAssignDeviceOnly"));
			registerDialog(unquibox);
			unquibox.display();
			break;

		default:
			// Nothing happens unless a row is also selected in the physical tree.
			pNode = DmPhysicalView.server(context).getSelectedKeyC();
			if (pNode == null)
				break;

			Object o = DmPhysicalView.server(context).getC();
			// Only a Device can be assigned; any other object, such as a changer, gets the
			// cannot-assign notice at the end.
			if (o instanceof Device) {
				// Devices in the same group must have the same vendor ID and
				// product ID.
				i = DmLogicalView.server(context).nodeMapC
						.indexOf(new LNode(context, node.idGroup, "", "", ""));
				// The row right after the group row is taken as the group's first member; if it is
				// a Device, the new device must match its vendor and product IDs. Two devices
				// whose productID ends in "FSDevice" skip that test, so a mismatched pair is only
				// refused when at least one is not such a device.
				if (i + 1 < DmLogicalView.server(context).nodeMapC.size()) {
					LNode tmpNodeC = (LNode) DmLogicalView.server(context).nodeMapC
							.elementAt(i + 1);
					Object obj = DmLogicalView.server(context).get(tmpNodeC);
					if (obj != null && obj instanceof Device) {
						Device device1 = (Device) obj;
						Device device2 = (Device) o;
						// We do not care if FSDevice's vendor Id and product Id is identical or not.
						boolean bothFSDevice = device1.productID.endsWith("FSDevice")
								&& device2.productID.endsWith("FSDevice");
						if ((bothFSDevice) == false
								&& (!device1.vendorID.equals(device2.vendorID) || !device1.productID
										.equals(device2.productID))) {
							unquibox = new UniqueMsgBox(
									TopFrame.stringManager
											.getString("Device_Manager"),
									0,
									TopFrame.stringManager
											.getString("msgAssignDifferentModel"));
							registerDialog(unquibox);
							unquibox.display();
							break;
						}
					}
				}

				((Device) o).groupID = node.idGroup;
				DmPhysicalView.server(context).deleteC(mode, pNode);

				LNode newNode;
				DmLogicalView.server(context).addC(newNode = new LNode(context,
						node.idGroup, pNode.idChanger, pNode.idDevice,
						pNode.idMedia), o);
				newNode.pNode = pNode;

				// The group row is expanded so the new member is visible.
				if (i != -1)
					DmLogicalView.server(context).treeC.expandRow(i, false);

				int type = pNode.nodeType();

				// Rows after pNode in the physical list join the same group while they are type 3
				// under a type 2 pNode or type 7 under a type 5 pNode; the first other row ends
				// the loop. Example: a type 2 pNode followed by types 3, 3, 2 adds two more nodes.
				for (i = DmPhysicalView.server(context).findPos(pNode) + 1; i < DmPhysicalView.server(context).nodeMap.size(); i++) {
					PNode tmpNode = (PNode) DmPhysicalView.server(context).nodeMap.elementAt(i);

					int type2 = tmpNode.nodeType();
					if (type2 != 3 && type2 != 7)
						break;
					else if ((type == 2 && type2 != 3)
							|| (type == 5 && type2 != 7)) {
						break;
					}

					DmLogicalView.server(context).addC(new LNode(context, node.idGroup, tmpNode.idChanger, tmpNode.idDevice, tmpNode.idMedia),
							DmPhysicalView.server(context).get(tmpNode));
				}
			} else {
				unquibox = new UniqueMsgBox(
						TopFrame.stringManager.getString("Device_Manager"),
						0, TopFrame.stringManager
								.getString("msgCantAssignChanger"));
				registerDialog(unquibox);
				unquibox.display();
			}
			break;
		}
	}

	/*
	 * Remove device or changer
	 * 
	 * @param mode configure mode
	 */
	private void removeNode(int mode) {
		int r;
		setConfigMode(mode);

		// Needs a selection in the mode's logical tree; a group row (type 1) is never removed.
		r = DmLogicalView.server(context).treeC.getSelectedRow();
		if (r == -1)
			return;

		LNode node = (LNode) DmLogicalView.server(context).nodeMapC.elementAt(r);

		if (node.nodeType() == 1)
			return;

		Object o = DmLogicalView.server(context).get(node);
		// Only a Device is removed: its groupID is emptied, its logical node deleted, and the
		// physical node recorded by assign, if any, is added back to the physical tree.
		if (o instanceof Device) {
			((Device) o).groupID = "";
			DmLogicalView.server(context).deleteC(node);
			if (node.pNode != null)
				DmPhysicalView.server(context).addC(node.pNode);
		}
	}

	/*
	 * When device tree selection has been changed, this function is called
	 * 
	 * @param event mlgrid event
	 */
	public void deviceTreeSelected(MlGridEvent event) {
		// Sets the enabled state of the tab's buttons from whichever tree raised the event; the
		// logical and physical tree of a tab are read together, since assigning needs a row in
		// each.
		int r;
		LNode nodeCfg;
		Object source;

		source = event.getSource();
		if (source == DmLogicalView.server(context).treeDevConfig) {
			r = DmLogicalView.server(context).treeDevConfig.getSelectedRow();
			if (r != -1) {
				nodeCfg = (LNode) DmLogicalView.server(context).nodeMapDevConfig.elementAt(r);
				switch (nodeCfg.nodeType()) {
				// A group row allows Assign only while a physical row is also selected, and never
				// Remove, since a group row itself cannot be removed; without a physical selection
				// btnAssign keeps its earlier state.
				case 1:
					if (DmPhysicalView.server(context).treeDevConfig.getSelectedRow() != -1)
						btnAssign.setEnabled(true);
					btnRemove.setEnabled(false);
					btnNew.setEnabled(true);
					btnRename.setEnabled(true);
					btnDelete.setEnabled(true);
					break;
				case 2:
					if (DmPhysicalView.server(context).treeDevConfig.getSelectedRow() != -1)
						btnAssign.setEnabled(true);
					btnRemove.setEnabled(true);
					btnNew.setEnabled(true);
					btnRename.setEnabled(true);
					btnDelete.setEnabled(true);
					break;
				default:
					btnAssign.setEnabled(true);
					btnRemove.setEnabled(true);
					btnNew.setEnabled(true);
					btnRename.setEnabled(true);
					btnDelete.setEnabled(true);
					break;
				} // end of switch
			}
		} // end of if (source == DmLogicalView.server(context).treeDevConfig)

		else if (source == DmPhysicalView.server(context).treeDevConfig) {
			// r is the physical selection and r2 the logical one; with either missing Assign is
			// off, and Remove stays on only while a logical row is selected.
			int r2;
			r = DmPhysicalView.server(context).treeDevConfig.getSelectedRow();
			r2 = DmLogicalView.server(context).treeDevConfig.getSelectedRow();
			if (r == -1) {
				btnAssign.setEnabled(false);
				if (r2 != -1) {
					btnRemove.setEnabled(true);
					btnNew.setEnabled(true);
					btnRename.setEnabled(false);
					btnDelete.setEnabled(false);
				} else {
					btnRemove.setEnabled(false);
					btnNew.setEnabled(true);
					btnRename.setEnabled(false);
					btnDelete.setEnabled(false);
				}
			} else if (r2 == -1) {
				btnAssign.setEnabled(false);
				btnRemove.setEnabled(false);
				btnNew.setEnabled(true);
				btnRename.setEnabled(false);
				btnDelete.setEnabled(false);
			} else {
				// With both trees selected, Assign is on and the logical row's type decides
				// Remove: off for a group row, on for any other.
				nodeCfg = (LNode) DmLogicalView.server(context).nodeMapDevConfig.elementAt(r2);

				switch (nodeCfg.nodeType()) {
				case 1:
					btnAssign.setEnabled(true);
					btnRemove.setEnabled(false);
					btnNew.setEnabled(true);
					btnRename.setEnabled(true);
					btnDelete.setEnabled(true);
					break;
				default:
					btnAssign.setEnabled(true);
					btnRemove.setEnabled(true);
					btnNew.setEnabled(true);
					btnRename.setEnabled(true);
					btnDelete.setEnabled(true);
					break;
				}
			} // end of else
		} // end of if (source == DmPhysicalView.server(context).treeDevConfig)

		else if (source == DmLogicalView.server(context).treeChgConfig) {
			r = DmLogicalView.server(context).treeChgConfig.getSelectedRow();
			if (r != -1) {
				nodeCfg = (LNode) DmLogicalView.server(context).nodeMapChgConfig.elementAt(r);
				// The group check runs first; when it returns true it has already disabled every
				// library button, so the switch is skipped.
				if (dealWithIBM3494(nodeCfg))
					return;// disable all operation for IBM3494 group
				switch (nodeCfg.nodeType()) {
				case 1:
					// A library group takes one device row: Assign stays off when the next row is
					// already type 2. Example: group at row 3 and row 4 of type 2 gives false;
					// group on the last row gives true.
					if (DmPhysicalView.server(context).treeChgConfig.getSelectedRow() != -1)
						btnChgAssign.setEnabled(r + 1 < DmLogicalView.server(context).nodeMapChgConfig.size()
								&& ((LNode) DmLogicalView.server(context).nodeMapChgConfig.elementAt(r + 1)).nodeType() ==
								2 ? false : true);
					btnChgRemove.setEnabled(false);
					btnChgOption.setEnabled(false);
					btnChgNew.setEnabled(false);
					btnChgModify.setEnabled(true);
					btnChgDelete.setEnabled(true);
					break;
				case 2:
					btnChgAssign.setEnabled(false);
					btnChgRemove.setEnabled(true);
					btnChgOption.setEnabled(false);
					btnChgNew.setEnabled(false);
					btnChgModify.setEnabled(true);
					btnChgDelete.setEnabled(true);
					break;
				// A type 8 row allows only Option and New; the changer config itself cannot be
				// moved, modified or deleted from here.
				case 8:
					btnChgAssign.setEnabled(false);
					btnChgRemove.setEnabled(false);
					btnChgOption.setEnabled(true);
					btnChgNew.setEnabled(true);
					btnChgModify.setEnabled(false);
					btnChgDelete.setEnabled(false);
					break;
				default:
					btnChgAssign.setEnabled(true);
					btnChgRemove.setEnabled(true);
					btnChgOption.setEnabled(true);
					btnChgNew.setEnabled(false);
					btnChgModify.setEnabled(true);
					btnChgDelete.setEnabled(true);
					break;
				} // end of switch
			}
		} // end of if (source == DmLogicalView.server(context).treeChgConfig)

		else if (source == DmPhysicalView.server(context).treeChgConfig) {
			int r2;
			// Only Assign and Remove follow the physical tree unless the logical row is type 8,
			// which also resets the other four buttons.
			r = DmPhysicalView.server(context).treeChgConfig.getSelectedRow();
			r2 = DmLogicalView.server(context).treeChgConfig.getSelectedRow();

			if (r == -1) {
				btnChgAssign.setEnabled(false);
				if (r2 != -1) {
					btnChgRemove.setEnabled(true);
				} else {
					btnChgRemove.setEnabled(false);
				}
			} else if (r2 == -1) {
				btnChgAssign.setEnabled(false);
				btnChgRemove.setEnabled(false);
			} else {
				nodeCfg = (LNode) DmLogicalView.server(context).nodeMapChgConfig.elementAt(r2);
				if (dealWithIBM3494(nodeCfg))
					return;// disable all operation for IBM3494 group
				switch (nodeCfg.nodeType()) {
				case 1:
					btnChgAssign.setEnabled(r2 + 1 < DmLogicalView.server(context).nodeMapChgConfig.size()
							&& ((LNode) DmLogicalView.server(context).nodeMapChgConfig.elementAt(r2 + 1)).nodeType() ==
							2 ? false : true);
					btnChgRemove.setEnabled(false);
					break;
				case 8:
					btnChgAssign.setEnabled(false);
					btnChgRemove.setEnabled(false);
					btnChgOption.setEnabled(true);
					btnChgNew.setEnabled(true);
					btnChgModify.setEnabled(false);
					btnChgDelete.setEnabled(false);
					break;
				default:
					btnChgAssign.setEnabled(false);
					btnChgRemove.setEnabled(true);
					break;
				}
			} // end of else
		} // end of if (source == DmPhysicalView.server(context).treeChgConfig)
	}

	// An IBM3494 group in the changer tree cannot be configured: when it is
	// selected, all changer buttons are disabled and a notice is shown.
	private boolean hasIBM3494 = false;
	/**
	 * Keeps the notice panel from being added more than once, however often a matching group is
	 * selected.
	 */
	private boolean tipsIBM3494Added = false;
	/**
	 * Resolves the node's group in order: a logical Group directly, a logical Device through its
	 * groupID, else the first groupList entry of a physical Changer. A node with neither object,
	 * or with no resolvable group, returns false and leaves the buttons alone.
	 */
	private boolean dealWithIBM3494(LNode node) {
		boolean isIBM3494 = false;

		Object logicalObj = DmLogicalView.server(context).get(node);
		Object physicalObj = DmPhysicalView.server(context).get(node.pNode);
		if (logicalObj == null && physicalObj == null)
			return false;
		Group group = null;
		if (logicalObj != null && logicalObj instanceof Group) {
			group = (Group) logicalObj;
		} else if (logicalObj != null && logicalObj instanceof Device) {
			Device device = (Device) logicalObj;
			group = DmLogicalView.server(context).dmLogicalQuery.getGroup(device.groupID);
		} else if (physicalObj != null && physicalObj instanceof Changer) {
			Changer changer = (Changer) physicalObj;
			if (changer.groupList != null && changer.groupList.size() > 0) {
				ASMS_Config_Group c = (ASMS_Config_Group) changer.groupList.elementAt(0);
				group = DmLogicalView.server(context).dmLogicalQuery.getGroup(c.name);
			}
		}
		if (group != null && group.isIBM3494Group())
			isIBM3494 = true;

		if (isIBM3494) {
			btnChgAssign.setEnabled(false);
			btnChgRemove.setEnabled(false);
			btnChgOption.setEnabled(false);
			btnChgNew.setEnabled(false);
			btnChgModify.setEnabled(false);
			btnChgDelete.setEnabled(false);
			this.hasIBM3494 = true;
			if (hasIBM3494 && !tipsIBM3494Added) {
				Panel pTmp = new Panel();
				pTmp.setLayout(new BorderLayout());
				// The notice goes to the south side of the library tab in red and stays for the
				// life of the dialog.
				pTmp.add("North", new Label(TopFrame.stringManager.getString("msgIBM3494NotSupported")));
				pTmp.setForeground(Color.red);
				chgConfigPanel.add("South", pTmp);
				tipsIBM3494Added = true;
			}
			return true;
		}
		return false;
	}

	/*
	 * Select physical configuration trees
	 */
	public void selectPhysicalConfigTrees() {
		// Runs after each edit: a physical tree without a selection gets its first row selected
		// when it has rows, otherwise Assign is turned off; with a physical selection but an empty
		// logical list, the buttons that need a group are turned off.
		int i;
		MlTree treeDev = DmPhysicalView.server(context).treeDevConfig;

		i = treeDev.getSelectedRow();
		if (i == -1) {
			if (DmPhysicalView.server(context).nodeMapDevConfig.size() > 0) {
				treeDev.selectRow(0, true);
				treeDev.setFocus(0, 0);
			} else {
				btnAssign.setEnabled(false);
			}
		} else {
			if (DmLogicalView.server(context).nodeMapDevConfig.size() == 0) {
				btnAssign.setEnabled(false);
				btnRename.setEnabled(false);
				btnDelete.setEnabled(false);
			}
		}

		MlTree treeChg = DmPhysicalView.server(context).treeChgConfig;

		i = treeChg.getSelectedRow();
		if (i == -1) {
			if (DmPhysicalView.server(context).nodeMapChgConfig.size() > 0) {
				treeChg.selectRow(0, true);
				treeChg.setFocus(0, 0);
			} else {
				btnChgAssign.setEnabled(false);
			}
		} else {
			if (DmLogicalView.server(context).nodeMapChgConfig.size() == 0) {
				btnChgAssign.setEnabled(false);
				btnChgModify.setEnabled(false);
				btnChgDelete.setEnabled(false);
			}
		}
	}

	/*
	 * External caller can use this function to remove the grid listener when
	 * needed
	 */
	public void removeMlGridListener() {
		// Called on OK and on command "2"; the four trees belong to the view servers, so without
		// this the listener would keep this dialog attached to them.
		DmLogicalView.server(context).treeDevConfig.removeMlGridListener(gridListener);
		DmPhysicalView.server(context).treeDevConfig.removeMlGridListener(gridListener);
		DmLogicalView.server(context).treeChgConfig.removeMlGridListener(gridListener);
		DmPhysicalView.server(context).treeChgConfig.removeMlGridListener(gridListener);
	}

	/*
	 * Capture the action by clicking buttons
	 * 
	 * @param ae action event
	 */
	public void actionPerformed(ActionEvent ae) {
		Object source = ae.getSource();

		// Button 3 records the tab in view: "0" while the device tab is showing, "1" otherwise.
		if (getButtonNo(source) == 3)
			dialogState = devConfigPanel.isShowing() ? "0" : "1";
		// Before OK is handled, overlapping slot ranges across groups block it: a notice is shown
		// and the method returns before super.actionPerformed, so none of the OK steps run. An
		// exception from the check counts as no overlap.
		if (ae.getActionCommand().equals("1")) {
			boolean isGlobalGroupSlotOverlapped = false;
			try {
				isGlobalGroupSlotOverlapped = DmLogicalView.server(context).isGlobalGroupSlotOverlapped(); // the server side call may throw exception
			} catch (Exception e) {
				isGlobalGroupSlotOverlapped = false;// force configuration even if exception is thrown
				e.printStackTrace();
			}
			if (isGlobalGroupSlotOverlapped) {
				UniqueMsgBox UniqueMsgBox = new UniqueMsgBox(
						TopFrame.stringManager.getString("Device_Manager"),
						2,
						TopFrame.stringManager.getString("msgSlotRangeOverlappedNoGroupTip"));
				registerDialog(UniqueMsgBox);
				UniqueMsgBox.display();
				return;
			}
		}
		super.actionPerformed(ae);

		if (ae.getActionCommand().equals("1")) {
			removeMlGridListener();
			// A value left by the option dialog is sent before the group configuration is written.
			if (pAutoCleanTime.value != null)
				DmPhysicalView.server(context).dmPhysicalQuery.setAutoCleanTime(pAutoCleanTime.value);
			
			int result1 = -1, result2 = -1;
			
			// Each tab is written only if its flag is set, after clearing that tab's cache; an
			// unwritten result stays -1.
			if (devConfigChanged) {
				DmPhysicalQuery.devConfigCache.clear();
				result1 = DmLogicalView.server(context).setConfiguration(1);
			}
			if (chgConfigChanged) {
				DmPhysicalQuery.chgConfigCache.clear();
				result2 = DmLogicalView.server(context).setConfiguration(2);
			}
			// Only a result of 0 leads to the restart path. Example: only the device tab changed
			// and setConfiguration(1) returns 0, so result1 is 0, result2 stays -1 and the restart
			// dialog opens; with no changes both stay -1 and the empty-group list is cleared.
			if (result1 != 0 && result2 != 0)
				DmLogicalView.server(context).emptyGroupList.clear();
			else {
				// Display empty group before restart 
				DmLogicalView.server(context).displayEmptyGroups();
				DlgRestart dlgRestart = new DlgRestart(context, parent, title, false);
				dlgRestart.setVisible(true);
			}
		} // end of 'OK'

		else if (ae.getActionCommand().equals("2")) {
			removeMlGridListener();
		} else if (source == btnAssign) {
			// Each edit button marks its own tab as changed before acting, so OK later writes that
			// tab even if the edit was cancelled or changed nothing.
			devConfigChanged = true;
			assign(1);
			selectPhysicalConfigTrees();
		} else if (source == btnChgAssign) {
			chgConfigChanged = true;
			assign(2);
			selectPhysicalConfigTrees();
			validate();
		} else if (source == btnRemove) {
			devConfigChanged = true;
			removeNode(1);
			selectPhysicalConfigTrees();
			validate();
		} else if (source == btnChgRemove) {
			chgConfigChanged = true;
			removeNode(2);
			selectPhysicalConfigTrees();
			validate();
		} else if (source == btnChgOption) {
			// Library options are edited in a sub-dialog that writes into pAutoCleanTime, which OK
			// reads later.
			chgConfigChanged = true;
			setConfigMode(2); // set configure library mode

			DlgChangerOption dg;
			dg = new DlgChangerOption(context, (Frame) getParent(),
					TopFrame.stringManager.getString("Library_Option"), false, pAutoCleanTime);
			registerDialog(dg);
			dg.setVisible(true);
		} else if (source == btnNew) {
			devConfigChanged = true;
			// New, Rename and Delete open group sub-dialogs after setConfigMode, so they act on
			// the device lists; the btnChg variants do the same in library mode.
			setConfigMode(1); // set configure device mode

			DlgAddGroup dg;
			dg = new DlgAddGroup(context, (Frame) getParent(),
					TopFrame.stringManager.getString("New_Group"), false);
			registerDialog(dg);
			dg.setVisible(true);
		} else if (source == btnChgNew) {
			chgConfigChanged = true;
			setConfigMode(2); // set configure library mode
			
			DlgAddGroup dg;
			dg = new DlgAddGroup(context, (Frame) getParent(),
					TopFrame.stringManager.getString("New_Group"), false);
			registerDialog(dg);
			dg.setVisible(true);
		} else if (source == btnDelete) {
			devConfigChanged = true;
			setConfigMode(1); // set configure device mode

			DlgDeleteGroup dg;
			dg = new DlgDeleteGroup(context, (Frame) getParent(),
					TopFrame.stringManager.getString("Delete_Group"), false);

			registerDialog(dg);
			dg.setVisible(true);
			// The sub-dialog is modeless, so this refresh runs as soon as it opens, not after the
			// deletion.
			selectPhysicalConfigTrees();
			validate();
		} else if (source == btnChgDelete) {
			chgConfigChanged = true;
			setConfigMode(2); // set configure library mode
	
			DlgDeleteGroup dg;
			dg = new DlgDeleteGroup(context, (Frame) getParent(),
					TopFrame.stringManager.getString("Delete_Group"), false);

			registerDialog(dg);
			dg.setVisible(true);
		} else if (source == btnRename) {
			devConfigChanged = true;
			setConfigMode(1); // set configure device mode

			DlgRenameGroup dg;
			dg = new DlgRenameGroup(context, (Frame) getParent(),
					TopFrame.stringManager.getString("Rename_Group"), false);

			registerDialog(dg);
			dg.setVisible(true);
		} else if (source == btnChgModify) {
			chgConfigChanged = true;
			setConfigMode(2); // set configure library mode

			DlgModifyGroup dg;
			dg = new DlgModifyGroup(context, (Frame) getParent(),
					TopFrame.stringManager.getString("Modify_Group"), false);

			registerDialog(dg);
			dg.setVisible(true);
		}
	}

	/**
	 * Shows the other page first so the final call always moves between pages; an exception from
	 * that first call is ignored, e.g. when the Library tab was never added.
	 */
	public void showPage(String pageName) {
		try {
			tabPanel.showPage(pageName.equals("Library") ? "Device" : "Library");
		} catch (Exception e) {
		}
		tabPanel.showPage(pageName);
	}

	/**
	 * One listener shared by all four trees; every row selection goes to deviceTreeSelected, which
	 * tells the trees apart by the event source.
	 */
	MlGridAdapter gridListener = new MlGridAdapter() { // tree listener
		public void rowSelected(MlGridEvent ge) {
			deviceTreeSelected(ge);
		}
	};

	/**
	 * The panel is revalidated on every page change, and the physical library tree is also redrawn
	 * when the Library page comes up.
	 */
	public void tabPageChanged(MlTabEvent mlte) {
		tabPanel.validate();
		if (mlte.getPageName().equals(
				TopFrame.stringManager.getString("Library"))) {
			DmPhysicalView.server(context).treeChgConfig.redrawAll();
			DmPhysicalView.server(context).treeChgConfig.validate();
		}
	}

	/*
	 * Clean up this dialogue's resources
	 */
	public void destroy() {
		// Releases the dialog: action listeners come off every button, references are cleared and
		// panels emptied, then super.destroy and dispose run; the grid listener is not detached
		// here, only the field is cleared.
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		if (btnAssign != null) {
			btnAssign.removeActionListener(this);
			btnAssign = null;
		}
		if (btnRemove != null) {
			btnRemove.removeActionListener(this);
			btnRemove = null;
		}
		if (btnNew != null) {
			btnNew.removeActionListener(this);
			btnNew = null;
		}
		if (btnRename != null) {
			btnRename.removeActionListener(this);
			btnRename = null;
		}
		if (btnDelete != null) {
			btnDelete.removeActionListener(this);
			btnDelete = null;
		}
		if (btnChgAssign != null) {
			btnChgAssign.removeActionListener(this);
			btnChgAssign = null;
		}
		if (btnChgRemove != null) {
			btnChgRemove.removeActionListener(this);
			btnChgRemove = null;
		}
		if (btnChgOption != null) {
			btnChgOption.removeActionListener(this);
			btnChgOption = null;
		}
		if (btnChgNew != null) {
			btnChgNew.removeActionListener(this);
			btnChgNew = null;
		}
		if (btnChgModify != null) {
			btnChgModify.removeActionListener(this);
			btnChgModify = null;
		}
		if (btnChgDelete != null) {
			btnChgDelete.removeActionListener(this);
			btnChgDelete = null;
		}
		this.context = null;
		this.parent = null;
		if (devConfigPanel != null) {
			devConfigPanel.removeAll();
			devConfigPanel = null;
		}
		if (chgConfigPanel != null) {
			chgConfigPanel.removeAll();
			chgConfigPanel = null;
		}
		if (tabPanel != null) {
			tabPanel.removeAll();
			tabPanel = null;
		}
		gridListener = null;
		removeAll();
		super.destroy();
		dispose();
	}
}
