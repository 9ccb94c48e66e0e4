package PridaRix.vcomp.dialog;

import java.awt.Dialog;

/**
An interface that defines a protocol for returning
data from a dialog
*/
public interface DialogOwner {

	/**
	 * notifies listener of return from a dialog
	 */
	public void dialogReturn(Dialog dlg, Object data);
}
