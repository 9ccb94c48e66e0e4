package cai.arcserve.queue;

import cai.arcserve.common.MaxSizeTextField;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

/**
 *  <b>  Description of Class DlgRenameGroup </b><br/>
 *  Get new group name from user.
 */
public class DlgRenameGroup extends DlgNButton {
	/**
	 * Get new group name from user.
	 */
	MaxSizeTextField tfHostName;

	/**
	 * This field hides DlgNButton.context. Both are set to the same object, and this class's code
	 * uses this one.
	 */
	Object context;

	public static int NBUTTON = 3;

	/**
	 *  Constructor for the Dialog object
	 *
	 *@param  context      calling panel
	 *@param  frame        owner frame
	 *@param  title        dialog title
	 *@param  modal        whether the dialog is modal
	 */
	 public DlgRenameGroup(
		Object context,
		Frame frame,
		String title,
		boolean modal) {

		// Passing null labels gives OK, Cancel and Help, which are buttons "1", "2" and "3".
		super(context, frame, title, modal, NBUTTON, null);

		init(context);

	}

	/**
	 * This runs after the base dialog is built, so add() places the panel above the existing
	 * button row.
	 */
	public void init(Object context) {
		this.context = context;
		Panel panel = new Panel();
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gbConstrains = new GridBagConstraints();

		panel.setLayout(gbLayout);
		// The label names the currently selected group, read once when the dialog is built.
		Label label1 = new Label(
			QmTopFrame.stringManager.getString("msgRename") +
				QmGroupView.server(context).getSelectedGroupKey().groupID
				+ QmTopFrame.stringManager.getString("msgToColon"));
		gbConstrains.anchor = GridBagConstraints.NORTHWEST;
		gbConstrains.insets = new Insets(5, 2, 2, 2);
		gbConstrains.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints(label1, gbConstrains);
		panel.add(label1);

		tfHostName = new MaxSizeTextField(30);
		// The field is 30 columns wide and accepts at most 22 characters.
		tfHostName.setMaxLength(22);
		gbConstrains.fill = GridBagConstraints.HORIZONTAL;
		gbConstrains.weightx = 1.0;
		gbConstrains.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints(tfHostName, gbConstrains);
		panel.add(tfHostName);

		this.add("Center", panel);
		this.addTabSeq(tfHostName);
		this.addButtonTabSeq();
		this.setTabSeq();
		this.pack();
		this.setSize(this.getPreferredSize());

		tfHostName.requestFocus();

	}

	/**
	 *  actionPerformed callback; button "1" (OK) renames the selected group
	 *
	 *@param  e  the action event
	 */
	public void actionPerformed(ActionEvent e) {
		// The base handler runs first, so OK and Cancel both unregister the window before any
		// rename happens.
		super.actionPerformed(e);
		if(e.getActionCommand().equals("1")) {
			((QmPanel) context).setTempStatus(QmTopFrame.stringManager.getString("Renaming_group"));
			// The rename targets the group that is selected at the moment OK is pressed, with the
			// typed name trimmed.
			QmGroupView.server(context).renameGroup(
      QmGroupView.server(context).getSelectedGroupKey().groupID,
			                     tfHostName.getText().trim(), true);
			((QmPanel) context).clearTempStatus();
		}
	}

	/**
	 * Release resources held by this dialog.
	 */
	public void destroy() {
		Debug.out(
			1073741824,
			getClass().getName() + "destory(): Called");

		if (context != null) {
			context= null;
		}
		if (tfHostName != null) {
			tfHostName= null;
		}

		this.removeAll();
		// super.destroy also removes the button listeners and disposes the dialog.
		super.destroy();
		this.dispose();
	}

}
