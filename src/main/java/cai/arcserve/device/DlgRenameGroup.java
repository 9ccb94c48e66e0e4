/*
 * Asks for a new name for the group selected in the logical view's tree and renames it through the
 * server's renameGroupC. init reads the selection once, records the group in groupTarget and shows
 * a name field only when a row is selected. On OK, actionPerformed checks the typed name and
 * either shows a message box, keeping the dialog open, or lets DlgNButton close it. Message boxes
 * are registered as child dialogs so closing this dialog closes them too, and dialogExit also
 * unregisters it from the context's configuration dialog.
 */
package cai.arcserve.device;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.UpperTextField;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgRenameGroup extends DlgNButton {

	Object context;
	UpperTextField tfHostName;
	LNode groupTarget;
	public static int NBUTTON = 3;

	public DlgRenameGroup(Object context, Frame frame, String title,
			boolean modal) {
		super(context, frame, title, modal, NBUTTON, null);

		init(context);
	}

	public void init(Object context) {
		this.context = context;

		Panel mainPanel = new Panel();
		GridBagLayout gbaglay = new GridBagLayout();
		GridBagConstraints gbagcon = new GridBagConstraints();
		mainPanel.setLayout(gbaglay);
		Label label;

		// -1 means no row is selected; otherwise the row index also indexes nodeMapC.
		int s = DmLogicalView.server(context).treeC.getSelectedRow();
		if (s != -1) {
			LNode ln = (LNode) DmLogicalView.server(context).nodeMapC
					.elementAt(s);
			// Only the group id of the selected node is kept; the other fields are empty strings.
			groupTarget = new LNode(context, ln.idGroup, "", "", "");

			label = new Label(TopFrame.stringManager
					.getString("msgRenameGroupQuote")
					+ CheyUtil.toDefaultEnc(ln.idGroup)
					+ TopFrame.stringManager.getString("msgQuoteTo"));
		} else {
			label = new Label(TopFrame.stringManager
					.getString("msgPleaseSelectGroup"));
		}
		gbagcon.anchor = GridBagConstraints.NORTHWEST;
		gbagcon.insets = new Insets(5, 2, 2, 2);
		gbagcon.gridwidth = GridBagConstraints.REMAINDER;
		gbaglay.setConstraints(label, gbagcon);
		mainPanel.add(label);

		gbagcon.insets = new Insets(2, 2, 2, 2);
		tfHostName = new UpperTextField(8);

		// The field refuses these characters and takes at most eight characters.
		tfHostName.addIllegalCharacter(' ');
		tfHostName.addIllegalCharacter('"');
		tfHostName.addIllegalCharacter('<');
		tfHostName.addIllegalCharacter('\'');
		tfHostName.addIllegalCharacter('.');
		tfHostName.addIllegalCharacter('|');
		tfHostName.addIllegalCharacter(':');
		tfHostName.addIllegalCharacter('*');
		tfHostName.addIllegalCharacter(',');
		tfHostName.addIllegalCharacter('\\');
		tfHostName.addIllegalCharacter('`');
		tfHostName.addIllegalCharacter('%');
		tfHostName.addIllegalCharacter('>');
		tfHostName.setMaxLength(8);

		// Without a selection the field is never shown, yet it is still placed in the tab order
		// and asked for focus below.
		if (s != -1) {
			gbagcon.fill = GridBagConstraints.HORIZONTAL;
			gbagcon.weightx = 1.0;
			gbagcon.gridwidth = 0;
			gbaglay.setConstraints(tfHostName, gbagcon);
			mainPanel.add(tfHostName);

			DmLogicalView.server(context).nodeMapC.indexOf(groupTarget);
		}

		add("Center", mainPanel);

		addTabSeq(tfHostName);
		addButtonTabSeq();

		setTabSeq();
		pack();
		setSize(this.getPreferredSize());
		tfHostName.requestFocus();

	}

	public void dialogExit() {
		super.dialogExit();
		DlgConfiguration dc = ((DmPanel) context).dc;
		// The configuration dialog may be absent; when present, it drops this dialog from its own
		// child list.
		if (dc != null) {
			dc.unregisterDialog(this);
		}
	}

	public void actionPerformed(ActionEvent evt) {

		if (getButtonNo(evt.getSource()) == 1) {
			// The name is trimmed, upper-cased and passed through CheyUtil.to8859Enc, so " ab12 "
			// becomes "AB12" before the checks.
			String sNewName = CheyUtil.to8859Enc(
					tfHostName.getText().trim().toUpperCase());

			// A name containing a space shows an error and returns without closing.
			if (sNewName.indexOf(" ") > -1) {
				UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager
						.getString("Device_Manager"),
						2,
						TopFrame.stringManager.getString("msgGroupContainsSpace"));
				registerDialog(msgBox);
				msgBox.display();
				return;
			}

			// In configMode 1 and in configMode 2 the name is checked with isGroupNameUsed for
			// that mode, and each mode shows its own message; other modes skip the check.
			if (sNewName.length() != 0) {
				if (DmLogicalView.server(context).configMode == 1
						&& DmLogicalView.server(context).isGroupNameUsed(
								sNewName, 1)) {
					// Group name already in use
					UniqueMsgBox msgBox = new UniqueMsgBox(
							TopFrame.stringManager.getString("Device_Manager"),
							2, TopFrame.stringManager
									.getString("msgGroupUsedDevice"));
					registerDialog(msgBox);
					msgBox.display();
					return;
				}
				if (DmLogicalView.server(context).configMode == 2
						&& DmLogicalView.server(context).isGroupNameUsed(
								sNewName,
								2)) {
					// Group name already in use
					UniqueMsgBox msgBox = new UniqueMsgBox(
							TopFrame.stringManager.getString("Device_Manager"),
							2,
							TopFrame.stringManager
									.getString("msgGroupUsedLibrary"));
					registerDialog(msgBox);
					msgBox.display();
					return;
				}

				// After renaming, control reaches the superclass call at the end, which closes the
				// dialog.
				DmLogicalView.server(context).renameGroupC(groupTarget.idGroup,
						sNewName);
			} else {
				// no name entered: complain only if a group is selected
				if (DmLogicalView.server(context).treeC.getSelectedRow() != -1) {
					UniqueMsgBox msgBox = new UniqueMsgBox(
							TopFrame.stringManager.getString("Device_Manager"),
							2, TopFrame.stringManager
									.getString("msgInputGroupName"));
					registerDialog(msgBox);
					msgBox.display();
					return;
				} else {
					super.actionPerformed(evt);
				}
				return;
			}
		}
		// Cancel and Help come straight here: Cancel closes the dialog and Help shows the help
		// topic.
		super.actionPerformed(evt);
	} // end of actionPerformed()

	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		context = null;
		tfHostName = null;
		groupTarget = null;

		removeAll();
		super.destroy();
		dispose();
	}

} // end of class DlgRenameGroup
