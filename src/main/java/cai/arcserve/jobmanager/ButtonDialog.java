package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Stack;
import java.util.Vector;

/**
 * Class used to create ArcServe standard buttons.  It provides a Dialog
 * that has OK, Cancel, and Help buttons, as well as a place to add additional
 * components.
 */
	
public abstract class ButtonDialog extends Dialog implements ActionListener
{
	/**
	 * Button IDs are one-based. The button with ID n is held at theArrayButton[n-1] and has action
	 * command "n", so getButtonNo returns these values.
	 */
	public static final int BUTTON_OK = 1;		// IDs for enableButton/disableButton
	public static final int BUTTON_CANCEL = 2;
	public static final int BUTTON_HELP = 3;
	
	Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);
	Button[] theArrayButton;		// the OK, Cancel, [Help] buttons
	int theNumButton;				// number of OK, Cancel, [Help] buttons
	Window theParentWindow;			// the top window that refered to this dialog
	String[] theButtonLabel;		// labels on buttons
	/**
	 * Shared by every dialog built without labels. theButtonLabel then refers to this same array.
	 */
	static String[] theDefaultButtonLabel = new String [3];
	boolean isParentDisabled = false;		// have we disabled the parent?
	FormPanel theBasePanel;			// use this viewing area to keep layout the same
	Vector theTabSeq;				// tab sequential order of editable fields
	Stack theCursorStack = new Stack();
	Cursor theOriginalCursor = null;

// -----------------------------------------------------------------------------

static {								// static initializer
	theDefaultButtonLabel[0] = StringSet.getString ("OK");
	theDefaultButtonLabel[1] = StringSet.getString ("Cancel");
	theDefaultButtonLabel[2] = StringSet.getString ("Help");
}

// -----------------------------------------------------------------------------

/**
 * Create Dialog with the default buttons and the given initial modality.
 * @param topComponent        Top level component that called it
 * @param dialogTitle         Title of dialog
 * @param isModal			  Modality of dialog
 */

public ButtonDialog (Container topComponent, String dialogTitle, boolean isModal)
{
	this (topComponent, dialogTitle, isModal, null, false);
}

// -----------------------------------------------------------------------------

/**
 * Create Dialog with the default buttons and the given initial modality.
 * @param topComponent  Parent top level component that called it
 * @param dialogTitle   Title of dialog
 * @param isModal       Modality of dialog
 * @param hideButtons   Whether the button row is left out of the dialog
 */

public ButtonDialog (Container topComponent, String dialogTitle, boolean isModal, boolean hideButtons)
{
	this (topComponent, dialogTitle, isModal, null, hideButtons);
}

// -----------------------------------------------------------------------------

/**
 * Create Dialog with specified button labels and modality.
 * @param topComponent  Parent top level component that called it
 * @param dialogTitle   Title of dialog
 * @param isModal       Modality of dialog
 * @param buttonLabels	Array of labels for buttons
 */

public ButtonDialog (Container topComponent, String dialogTitle, boolean isModal, String[] buttonLabels)
{
	this (topComponent, dialogTitle, isModal, buttonLabels, false);
}

// -----------------------------------------------------------------------------

/**
 * Create Dialog with specified button labels and modality.
 * @param topComponent  Parent top level component that called it
 * @param dialogTitle   Title of dialog
 * @param isModal       Modality of dialog
 * @param buttonLabels  Array of labels for buttons
 * @param hideButtons   Whether the button row is left out of the dialog
 */

public ButtonDialog (Container topComponent, String dialogTitle, boolean isModal, 
                                  String[] buttonLabels, boolean hideButtons)
{
	super (CheyUtil.getParentFrame (topComponent), dialogTitle, isModal);
	init (topComponent, buttonLabels, hideButtons);
}

// -----------------------------------------------------------------------------

private void init (Container topComponent, String[] buttonLabels, boolean hideButtons)
{

	// A Dialog or Frame caller is disabled directly, so a dialog opened from another dialog
	// disables that dialog. Any other container is resolved through getParentFrame.
	if (topComponent instanceof Dialog)			// get window that called me (Dialog)
		theParentWindow = (Window)topComponent;
	else if (topComponent instanceof Frame)		// get window that called me (Frame)
		theParentWindow = (Frame)topComponent;
	else
		theParentWindow = CheyUtil.getParentFrame (topComponent); 

	// The parent is disabled and given a wait cursor here, before the dialog is shown.
	// isParentDisabled then stops setVisible(true) from pushing a second cursor.
	disableTopWindow();		// dialog is other top window (i.e., window that called it)
	
	if (buttonLabels != null)			// if there is actual array of labels
		theButtonLabel = buttonLabels;
	else								// no labels so use defaults
		theButtonLabel = theDefaultButtonLabel;

	setLayout (new BorderLayout (15, 0));

	setBackground (Color.lightGray);	// needed to place buttons on grey background
	
	theBasePanel = new FormPanel();		// use this viewing area to keep layout the same
	theTabSeq = new Vector();			// tab sequential order of editable fields

	theBasePanel.setLayout (new BorderLayout());

	Panel buttonPanel = new Panel();	// panel with all the buttons

	buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER, 15, 10));

	GlobalSetting.getButtonSize();
	// This gap is used for both the horizontal and the vertical spacing of the button grid.
	int btnMax = GlobalSetting.getButtonGap();

	theNumButton = theButtonLabel.length;
	theArrayButton = new Button [theNumButton];

	// The row is never smaller than one button high. It is at least theNumButton * (width + gap)
	// wide. For example, 3 buttons of width 80 with gap 10 give at least 270.
	Panel tempBtnPanel = new Panel() {
									 public Dimension getPreferredSize() {
									 Dimension size = super.getPreferredSize();
									 if (size.height < GlobalSetting.getButtonSize().height)
										 size.height = GlobalSetting.getButtonSize().height;
									 if (size.width < theNumButton * (GlobalSetting.getButtonSize().width + GlobalSetting.getButtonGap()))
										 size.width = theNumButton * (GlobalSetting.getButtonSize().width + GlobalSetting.getButtonGap());
									 return (size);
									 }
     			};

	tempBtnPanel.setLayout (new GridLayout (1, theNumButton, btnMax, btnMax));

	for (int i = 0; i < theNumButton; i++) {
		theArrayButton[i] = new Button (theButtonLabel[i]);
		theArrayButton[i].setFont(theDialogFont);
		// The action command is the one-based position as text, for example "1" for the first
		// button; getButtonNo parses it back.
		theArrayButton[i].setActionCommand (String.valueOf(i+1));
		theArrayButton[i].addActionListener (this);		// listen for button
		tempBtnPanel.add (theArrayButton[i]);
	}

	buttonPanel.add (tempBtnPanel);

	// With hideButtons the buttons are still created and listened to, only not added. enableButton
	// and the other button methods still act on them.
	if (hideButtons == false) 
		theBasePanel.add ("South", buttonPanel);	// buttons are placed at bottom

	// super.add is needed because add(String, Component) is overridden to put into theBasePanel.
	// Calling it here would add the base panel to itself.
	super.add ("Center", theBasePanel);		// panel used for entire dialog

	addWindowListener (new WindowAdapter() {	// listen for window closing
	    public void windowClosing (WindowEvent e) {
			Debug.out (888, "ButtonDialog::windowClosing() called.");
			// Closing only hides the dialog. Hiding re-enables the parent through
			// setVisible(false), and the dialog is not disposed.
			setVisible (false);
		}
	    public void windowClosed (WindowEvent e) {
			removeWindowListener (this);
		}
	} );
}  // end init()

// -----------------------------------------------------------------------------

/**
 * Enable one of the buttons.
 * @param buttonId  Either ButtonDialog.BUTTON_OK, ButtonDialog.BUTTON_CANCEL,
 * 					or ButtonDialog.BUTTON_HELP depending on button wished to be changed.
 */

public void enableButton (int buttonId)
{
	// buttonId must be from 1 to the number of buttons. A value of 0 or below is ignored, and a
	// larger value throws ArrayIndexOutOfBoundsException. With custom labels the ID is a position:
	// 2 is the second label, whatever its text.
	if (buttonId > 0 && theArrayButton[buttonId-1] != null)
		theArrayButton[buttonId-1].setEnabled (true);
}

// -----------------------------------------------------------------------------

/**
 * Disable one of the buttons.
 * @param buttonId  Either ButtonDialog.BUTTON_OK, ButtonDialog.BUTTON_CANCEL,
 * 					or ButtonDialog.BUTTON_HELP depending on button wished to be changed.
 */

public void disableButton (int buttonId)
{
	if (buttonId > 0 && theArrayButton[buttonId-1] != null)
		theArrayButton[buttonId-1].setEnabled (false);
}

// -----------------------------------------------------------------------------

/**
 * Set the focus to one of the buttons.
 * @param buttonId  Either ButtonDialog.BUTTON_OK, ButtonDialog.BUTTON_CANCEL,
 * 					or ButtonDialog.BUTTON_HELP depending on button wished to be changed.
 */

public void setButtonFocus (int buttonId)
{
	if (buttonId > 0 && theArrayButton[buttonId-1] != null)
		theArrayButton[buttonId-1].requestFocus();
}

// -----------------------------------------------------------------------------

/**
 * Get return value as to which button was pressed.
 * @param e  ActionEvent triggered by Button.
 * @return buttonId  Either ButtonDialog.BUTTON_OK, ButtonDialog.BUTTON_CANCEL,
 * 					or ButtonDialog.BUTTON_HELP depending on which button was pressed.
 */

public int getButtonNo (ActionEvent e)
{
	// Stays -1 when the command is not a number. An example is a TextField, whose action command
	// is its text.
	int buttonid = -1;			// default is invalid command
	
	try {						// Get the index of the button pressed
		buttonid = Integer.parseInt(e.getActionCommand());
	} catch (NumberFormatException Ne) {}  // don't do anything if not found
	return (buttonid);
}

// -----------------------------------------------------------------------------

/**
 * Add component to border layout.
 * This passes the component to the viewing panel also.  Normally this would
 * just be borderlayout placed for the viewing panel, but the ButtonDialog uses
 * it's own viewing panel to keep everything consistent.
 * @param positionId See java.awt.BorderLayout for predefined constants
 * @param component  Window component to add
 * @return The component that was added.
 */

public Component add (String positionId, Component component)
{
	// Subclass content goes into the base panel. Adding to "South" would take the place of the
	// button row in the layout.
	return (theBasePanel.add (positionId, component));  // add to viewing panel now
}

// -----------------------------------------------------------------------------

/**
 * Add component to the tab sequence list.
 * @param component   Component which is editable that needs to be placed in the
 *                    tab seqential order.
 */

public void addTabSeq (Component component)
{
	theTabSeq.addElement (component);		// put in array for tab sequence
}

// -----------------------------------------------------------------------------

/**
 * Add the buttons to the tab sequence list.
 */

public void addButtonTabSeq()
{
	// Buttons are appended after the entries already present, so call this after adding the fields
	// that should tab before them.
	for (int i = 0; i<theNumButton; i++)
		addTabSeq (theArrayButton[i]);
}

// -----------------------------------------------------------------------------

/**
 * Set the tab sequence ordering for the components, buttons, and panels.
 */

public void setTabSeq()
{
	// Call after all addTabSeq and addButtonTabSeq calls, since it uses the order built so far.
	theBasePanel.setTabSequence (theTabSeq);
}

// -----------------------------------------------------------------------------

/**
 * Change the normal cursor to a wait cursor.
 * When a window is disabled it's preferred to have the cursor change
 * to a wait state.  setWaitCursor and restoreCursor save the current cursor
 * state in a stack for continual swapping.
 *
 * @see setCursor
 */
public void setWaitCursor()
{
	// Each call pushes one cursor, so pair every setWaitCursor with one restoreCursor. Extra
	// restores fall back to the default cursor.
	theOriginalCursor = theParentWindow.getCursor();
	theCursorStack.push (theOriginalCursor);
	theParentWindow.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
}

// -----------------------------------------------------------------------------

/**
 * Restore the normal to the original saved cursor.
 * @see setCursor
 */
public void restoreCursor()
{
	try {
		if (!theCursorStack.isEmpty()) {
			theOriginalCursor = (Cursor)theCursorStack.pop();
			theParentWindow.setCursor (theOriginalCursor);
		} else
			theParentWindow.setCursor (Cursor.getDefaultCursor());
	} catch (Exception e) {}  // parent may have closed so ignore error
}

// -----------------------------------------------------------------------------

/**
 * Display this window.
 * Standard component - display or hide the dialog based on boolean parameter.
 * The parent window is disabled while the dialog is shown and enabled again
 * when it is hidden.
 * @param onOff Whether to display the dialog or not - true for display.
 */


public void setVisible (boolean onOff)
{
	if (onOff == true) {			// display the dialog
		// The first show finds the parent already disabled by init, so no second wait cursor is
		// pushed.
		if (! isParentDisabled) 	// parent could already be disabled for some reason
			disableTopWindow();		// disable parent top window
	} else if (theParentWindow != null && theParentWindow.isDisplayable()) 
		enableTopWindow();		// enable parent	
	// The parent is disabled before the dialog appears and re-enabled before it is hidden. A
	// parent that is no longer displayable is not re-enabled and its cursor is not popped.
	super.setVisible (onOff);
}

// -----------------------------------------------------------------------------

/**
 * Disable parent.
 */

private void disableTopWindow()
{
	// theParentWindow must not be null here.
	theParentWindow.setEnabled (false);
	setWaitCursor();
	isParentDisabled = true;
}

// -----------------------------------------------------------------------------

/**
 * Enable parent.
 */

private void enableTopWindow()
{
	restoreCursor();
	if (theParentWindow != null)		// parent frame might not actually exist if signoff
		theParentWindow.setEnabled (true);
	isParentDisabled = false;
}

/**
 * Free up the memory used by this object.
 */
 
public void destroy()
{
	theDialogFont = null;
	if (theArrayButton != null) {
		for (int i = 0; i < theArrayButton.length; i++) {
			// Every element is non-null because init fills the whole array.
			theArrayButton[i].removeActionListener (this);
			theArrayButton[i] = null;
		}
		theArrayButton = null;
	}
	if (isParentDisabled)		// parent still disabled by this dialog
		enableTopWindow();
	theParentWindow = null;		// the top window that refered to this dialog
	theButtonLabel = null;		// labels on buttons

	if (theBasePanel != null) {
		theBasePanel.removeAll();
		theBasePanel = null;			// use this viewing area to keep layout the same 
	}
	if (theTabSeq != null) {
		theTabSeq.clear();
		theTabSeq = null;				// tab sequential order of editable fields
	}
	// After removeAll and dispose the dialog cannot be shown again.
	removeAll();					// remove everything else
	dispose();						// release the native window
}
}
