package PridaRix.vcomp.dialog;

import java.awt.Dialog;
import java.awt.Frame;

/**
A simple dialog used to ease the programming of modal
dialogs.  This class returns data to its owner
when complete.
*/
public class SimpleDialog extends Dialog {

	/**
	 * constructs object with a modal setting
	 */
	public SimpleDialog(DialogOwner owner, Frame parent, boolean modal)
	{ 	this(owner, parent, null, modal);  }

	/**
	 * constructs object with a handler, title and
	 * modal setting
	 */
	public SimpleDialog(DialogOwner owner,
		Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		dialogOwner = owner;
		// Starts hidden until show() is called.
		hide();
	}
	/**
	 * notifies any owner listeners
	 */
	protected void notifyOwner() {
		// The owner is optional; without one the result stays only in dialogData.
		if (dialogOwner != null)
		dialogOwner.dialogReturn(this, dialogData);
	}
	protected DialogOwner dialogOwner = null;
	protected Object dialogData = null;
}
