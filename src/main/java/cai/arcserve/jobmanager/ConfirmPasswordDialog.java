package cai.arcserve.jobmanager;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * The dialog for confirming the password.
 */
 
public class ConfirmPasswordDialog extends ButtonDialog
{
	ManagerData theManagerData;
	Frame theTopFrame;						// Frame that called this
	Vector theClipboard;					// values can be returned here
	boolean isDisableTopFrame = true;		// whether to disable top frame
	TextField thePasswordTF;		// GUI components
	Button theOKButton;
	Button theCancelButton;
	Button theHelpButton;
	static final Insets theDialogInsets = new Insets (20, 10, 20, 10);
	
public ConfirmPasswordDialog (Frame topFrame, String dialogTitle,
										boolean isModal, ManagerData managerData)
{
   super (topFrame, dialogTitle, isModal);
	init (managerData);
	
	} // end of constructor ---------------------------------------------------

public ConfirmPasswordDialog (Frame topFrame, String dialogTitle,
										boolean isModal, ManagerData managerData, boolean isDisableTopFrame)
{
   super (topFrame, dialogTitle, isModal);
	this.isDisableTopFrame = isDisableTopFrame;
	init (managerData);
	
	} // end of constructor ---------------------------------------------------

// ---------------------------------------------------------------------------

/* Build the dialog contents.
 * @param managerData object where data resides.
 */
private void init (ManagerData managerData)
{
	Font font12 = new Font ("Dialog", Font.PLAIN, 12);
	theManagerData = managerData;
	theTopFrame = managerData.getTopFrame();		// topFrame
	theClipboard = managerData.getClipboard();	
	// Relies on the three default buttons from the super constructor, indexed by ID - 1.
	theOKButton = theArrayButton[BUTTON_OK - 1];
	theCancelButton = theArrayButton[BUTTON_CANCEL - 1];
	theHelpButton = theArrayButton[BUTTON_HELP - 1];
	Panel pwPanel = new Panel();
	pwPanel.setLayout(new PillarLayout(0, 3, new Insets (10, 10, 0, 10)));
Debug.out (999, "ConfirmPasswordDialog::init() called");
	Panel cfPasswordPanel = new Panel();
	cfPasswordPanel.setLayout(new TrainLayout(5, 4, new Insets (20, 10, 0, 10)));
	Label cfPasswordszLabel = new Label (StringSet.getString ("Confirm.Password"), Label.LEFT);
	cfPasswordszLabel.setFont(font12);
	cfPasswordPanel.add(cfPasswordszLabel);
	thePasswordTF = new TextField ("", 15);
	thePasswordTF.setFont (font12);
	thePasswordTF.setEchoChar ('*');
	cfPasswordPanel.add(thePasswordTF);
	pwPanel.add(cfPasswordPanel);
	// This is added beside ButtonDialog's own listener, so closing the window both hides the
	// dialog and reports Cancel.
	addWindowListener (new WindowEventHandler (this));
	// Enter in the password field fires an action event that is handled like OK.
	thePasswordTF.addActionListener (this);
	add("Center", pwPanel);
	addTabSeq (thePasswordTF);
	addButtonTabSeq();
	setTabSeq();
	setBackground (Color.lightGray);   // needed to place buttons on grey background
	// Packed only after every component and the tab order are in place.
	pack();		// Take default size for the contents
	Debug.out (888, "ConfirmPasswordDialog init() finished");
}	// end init()

// -----------------------------------------------------------------------------

/** Set whether dialog should be visible/hidden and positions self.
 * If visible is selected then the password field is cleared and the
 * dialog centers on top of the parent.
 * @param onOff Whether the dialog should be visible.
 */

public void setVisible (boolean onOff)
{
	if (onOff == true) {
		// The field is cleared on every show so a previous entry is not shown again.
		thePasswordTF.setText ("");
		CheyUtil.centerWindow (this, theTopFrame);
	}
	super.setVisible (onOff);
}

// -----------------------------------------------------------------------------

/** Set focus to first component of dialog.
 */

public void requestFocus()
{
	thePasswordTF.requestFocus();
	thePasswordTF.selectAll();
}

// -----------------------------------------------------------------------------

/** Override need of other classes to predict Insets.
 * Determining the insets can be unpredictable for peers so this method
 * returns the derived Insets specific to this dialog.
 * @return Insets for this dialog.
 */
	
public final Insets getInsets()
{
	// Fixed insets of 20, 10, 20, 10 are returned whatever the peer reports.
	return (theDialogInsets);
}

// -----------------------------------------------------------------------------

/** Return a fixed size of 300 x 200.
*/
public Dimension getPreferredSize1()
{
return (new Dimension (300, 200));
}

// -----------------------------------------------------------------------------

/** Handle any action events to the dialog.
* OK or Enter in the password field returns the password through the
* clipboard; Cancel returns without a password.
 * @param event Set to any action event that has occurred.
*/

public void actionPerformed (ActionEvent event)
{
	if (event.getSource() == theOKButton || event.getSource() == thePasswordTF) {
		Debug.out (888, "ConfirmPasswordDialog::action() -> OK selected");
		setVisible (false);           // don't display - must stay the same on redisplay
		// Return codes are zero-based, 0 for OK and 1 for Cancel, unlike the one-based button IDs.
		theManagerData.setReturnCode (BUTTON_OK - 1);
		// Afterwards the clipboard holds exactly one element, the typed text, which may be empty.
		theClipboard.removeAllElements();
		theClipboard.addElement(thePasswordTF.getText());
		if (isDisableTopFrame) {
		}
		// notifyOther runs only after the return code and clipboard are set.
		theManagerData.notifyOther();
	} else if (event.getSource() == theCancelButton) {
		Debug.out (888, "ConfirmPasswordDialog::action() -> Cancel selected");
		setVisible (false);						// don't display
		// Cancel leaves the clipboard as it was, so the return code must be checked before reading
		// it.
		theManagerData.setReturnCode (BUTTON_CANCEL - 1);
		if (isDisableTopFrame) {
		}
		theManagerData.notifyOther();
	}
	
}



// -----------------------------------------------------------------------------

/**
* Free memory use by this object.
*/

public void destroy()
{
	theManagerData = null;
	theTopFrame = null;
	if (theClipboard != null) {
		theClipboard.clear();
		theClipboard = null;
	}
	if (thePasswordTF != null) {
		thePasswordTF.removeActionListener(this);
		thePasswordTF = null;
	}
	theOKButton = null;
	theCancelButton = null;
	theHelpButton = null;
	super.destroy();
} 

// -----------------------------------------------------------------------------

/** Handle closing the window from the mouse.
* Closing the window is treated as Cancel.
*/
static class WindowEventHandler extends WindowAdapter
{
	private final ConfirmPasswordDialog dialog;  // the dialog where events occur

	WindowEventHandler (ConfirmPasswordDialog passwordDialog)
	{
	  dialog = passwordDialog;
	}

 public void windowClosing (WindowEvent event)
	{
		Debug.out (888, "ConfirmPasswordDialog::windowClosing() called");
		// Closing the window reports Cancel; ButtonDialog's own listener hides the dialog.
		dialog.theManagerData.setReturnCode (BUTTON_CANCEL - 1);
		if (dialog.isDisableTopFrame) {
		}
		dialog.theManagerData.notifyOther();
	}
 public void windowClosed (WindowEvent event) {
		Debug.out (888, "ConfirmPasswordDialog::windowClosed() called");
		// The handler removes itself once the window is closed.
		dialog.removeWindowListener (this);
	}


}
}
