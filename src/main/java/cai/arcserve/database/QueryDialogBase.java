package cai.arcserve.database;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * This is a class where you put a query dialog function here. If you want a
 * query dialog, we suggest to extend a QueryDialogBase class. In the process
 * method, do the action you what to do
 * 
 */
public class QueryDialogBase extends Dialog implements ActionListener,
		MsgBoxReturnListener {
	Font font; // The font which is used in the dialog
	Button OKButton, CancelButton, HelpButton;
	boolean isModal;
	boolean useHelp;
	boolean needMsgBoxEvent; // Does this dialog need an event which is fired
								// from MsgBox class
	Frame parent;
	FormPanel formPanel;
	Vector tabSeq; // The tab sequence of the controls in the dialog

	// Event IDs of the events fired from the MsgBox class
	protected static final int DESTROY = -1;

	protected static final int ACKNOWLEDGE = 1;

	/**
	 * Constructor method. The dialog has OK, Cancel and Help button.
	 * 
	 * @param parent
	 *            the parent frame of the dialog
	 * @param title
	 *            the title of the dialog
	 * @param isModal
	 *            does the dialog need to be modal?
	 */
	public QueryDialogBase(Frame parent, String title, boolean isModal) {
		// Defaults to a Help button and to handling MsgBox events.
		this(parent, title, isModal, true, true);
	}

	/**
	 * Constructor method. The dialog has OK, Cancel and Help button.
	 * 
	 * @param parent
	 *            the parent frame of the dialog
	 * @param title
	 *            the title of the dialog
	 * @param isModal
	 *            does the dialog need to be modal?
	 * @param needMsgBoxEvent
	 *            does this dialog need an event which is fired from MsgBox
	 *            class
	 */
	public QueryDialogBase(Frame parent, String title, boolean isModal,
			boolean needMsgBoxEvent) {
		this(parent, title, isModal, true, needMsgBoxEvent);
	}

	/**
	 * Constructor method. The dialog has OK and Cancel button, and a Help
	 * button if useHelp is true.
	 * 
	 * @param parent
	 *            the parent frame of the dialog
	 * @param title
	 *            the title of the dialog
	 * @param isModal
	 *            does the dialog need to be modal?
	 * @param useHelp
	 *            does the dialog needs a help button
	 * @param needMsgBoxEvent
	 *            does this dialog need an event which is fired from MsgBox
	 *            class
	 */
	public QueryDialogBase(Frame parent, String title, boolean isModal,
			boolean useHelp, boolean needMsgBoxEvent) {
		super(parent, title, isModal);
		this.parent = parent;
		this.isModal = isModal;
		this.useHelp = useHelp;
		this.needMsgBoxEvent = needMsgBoxEvent;
		font = GlobalSetting.theDialogFont;
		// The fields above must be set before init(), because init() reads useHelp to size the
		// button array and decide whether to create the Help button.
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		formPanel = new FormPanel();
		tabSeq = new Vector();
		formPanel.setLayout(new BorderLayout());

		// The array length must match the buttons filled in below. Index 2 is written only when
		// useHelp is true, so a two-slot array never holds a null.
		Button[] buttons = new Button[useHelp ? 3 : 2];
		OKButton = new Button(DBStringSet.getString("OK"));
		OKButton.setActionCommand("OK");
		OKButton.addActionListener(this);
		buttons[0] = OKButton;
		tabSeq.addElement(OKButton);

		CancelButton = new Button(DBStringSet.getString("Cancel"));
		CancelButton.setActionCommand("Cancel");
		CancelButton.addActionListener(this);
		buttons[1] = CancelButton;
		tabSeq.addElement(CancelButton);

		if (useHelp) {
			HelpButton = new Button(DBStringSet.getString("Help"));
			HelpButton.setActionCommand("Help");
			HelpButton.addActionListener(this);
			buttons[2] = HelpButton;
			tabSeq.addElement(HelpButton);
		}

		Panel buttonPanel = CheyUtil.createButtonPanel(buttons);
		// Components passed to addTabSequence are appended to this same Vector, after OK, Cancel
		// and Help.
		formPanel.setTabSequence(tabSeq);

		Panel p = new Panel();
		p.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		p.add(buttonPanel);
		formPanel.add("South", p);

		super.add(BorderLayout.CENTER, formPanel);
		// This packs before any center panel exists. setCenterPanel only calls validate(), so a
		// subclass that needs the dialog sized to its content must call pack() again.
		pack();

		// add WindowListener for this dialog
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// The window close box goes straight to closing() and bypasses cancel(), so cancel
				// logic does not run on this path.
				closing();
			}

			public void windowClosed(WindowEvent e) {
				// The listener removes itself once the window is closed, so a disposed dialog
				// keeps no reference to it.
				removeWindowListener(this);
			}
		});
	}

	// handle the ActionEvent from the buttons
	public void actionPerformed(ActionEvent e) {
		// Dispatch uses the action commands set in init(), not the button labels, so localized
		// labels do not affect it.
		String s = e.getActionCommand();
		boolean closing = false;

		if (s.equals("OK")) {
			closing = process();
		} else if (s.equals("Cancel")) {
			closing = cancel();
		} else if (s.equals("Help")) {
			// The return value of help() is ignored; the Help button never closes the dialog.
			help();
		}

		// The dialog closes only when process() or cancel() returns true. Returning false keeps it
		// open, for example after a validation error.
		if (closing == true) {
			closing();
		}
	}

	/**
	 * Handle the click event of the Ok button.
	 * 
	 * @return close the dialog if return true
	 */
	protected boolean process() {
		return true;
	}

	/**
	 * Handle the click event of the Cancel button.
	 * 
	 * @return close the dialog if return true
	 */
	protected boolean cancel() {
		return true;
	}

	/**
	 * Handle the click event of the Help button. The dialog stays open
	 * whatever this returns.
	 */
	protected boolean help() {
		return false;
	}

	// Actions to do when the dialog is opening
	protected void opening() {
		// This disables the parent only for non-modal dialogs. closing() does not re-enable it;
		// call enableTopFrame() for that.
		if (!isModal) {
			parent.setEnabled(false);
		}
	}

	// Actions to do when the dialog is closing
	protected void closing() {
		// The dialog is hidden before it is disposed. Both run for OK, Cancel, the close box and a
		// MsgBox DESTROY event.
		setVisible(false);
		dispose();
	}

	/**
	 * Handles the MsgBox's DESTROY event.
	 */
	protected void handleMsgBoxDestroy() {
		closing();
	}

	/**
	 * Handles the MsgBox's ACKNOWLEDGE event.
	 */
	protected void handleMsgBoxAcknowledge() {
		requestFocus();
	}

	// Add the center panel to the dialog
	protected void setCenterPanel(Panel centerPanel) {
		formPanel.add("Center", centerPanel);
		validate();
	}

	// Add a Component to the tab sequence
	protected void addTabSequence(Component comp) {
		tabSeq.addElement(comp);
	}

	// Enable the OK button
	public void enableOKButton() {
		OKButton.setEnabled(true);
	}

	// Disable the OK button
	public void disableOKButton() {
		OKButton.setEnabled(false);
	}

	// Disable the parent frame
	public void disableTopFrame() {
		parent.setEnabled(false);
	}

	// Enable the parent frame
	public void enableTopFrame() {
		parent.setEnabled(true);
	}

	// handle the event which is fired from MsgBox class
	public void msgBoxReturned(MsgBoxReturnEvent mre) {
		// MsgBox events are ignored unless the dialog was built with needMsgBoxEvent true. Other
		// event IDs are also ignored.
		if (needMsgBoxEvent) {
			if (mre.getEventID() == DESTROY) {
				handleMsgBoxDestroy();
			} else if (mre.getEventID() == ACKNOWLEDGE) {
				handleMsgBoxAcknowledge();
			}
		}
	}

	/**
	 * After destroy(), the button, parent and panel fields are null, so enableOKButton,
	 * enableTopFrame and setCenterPanel would throw NullPointerException.
	 */
	public void destroy() {
		font = null;

		if (OKButton != null) {
			OKButton.removeActionListener(this);
			OKButton = null;
		}
		if (CancelButton != null) {
			CancelButton.removeActionListener(this);
			CancelButton = null;
		}
		// HelpButton stays null when the dialog was built without help.
		if (HelpButton != null) {
			HelpButton.removeActionListener(this);
			HelpButton = null;
		}

		parent = null;

		// remove the components in the formpanel
		if (formPanel != null) {
			formPanel.removeAll();
			formPanel = null;
		}

		if (tabSeq != null) {
			tabSeq.clear();
			tabSeq = null;
		}

		removeAll();
		dispose();
	}
}
