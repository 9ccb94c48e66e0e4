package cai.arcserve.queue;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Dialog with a configurable row of buttons.
 */
public class DlgNButton extends java.awt.Dialog implements ActionListener {

	Button arrayButton[];
	int numButton;

	/**
	 * This variable is used for the callback purpose.
	 */
	Object context;

	/**
	 * Help key: dialog id.
	 */
	String dialogID= "unavailable";
	/**
	 * Help key: dialog state.
	 */
	String dialogState= "unavailable";

	/**
	 *  a formPanel for dialog
	 */
	FormPanel basePanel;

	/**
	 * tab sequence list.
	 */
	Vector tabSeq;

	/**
	 *  dialog constructor
	 */
	 public DlgNButton(
		Object context,
		Frame frame,
		String title,
		boolean modal,
		int nButton,
		String arrayButtonLabel[]) {

		// The dialog is given a default help key at construction: the class name with state "0".
		// Subclasses may replace it with setHelpKey.
		super(frame, title, modal);

		setHelpKey(getClass().getName(), "0");
		init(context, nButton, arrayButtonLabel);

	}

	/**
	 *  init GUI of this dialog
	 */
	private void init(Object context, int nButton, String arrayButtonLabel[]) {
		// Any exception during construction is only printed, so the dialog is left as far as it
		// got.
		try {
			// The context must be a QmPanel. Every later cast of context relies on this, and
			// registering here is what lets setVisible centre the dialog.
			this.context = context;
			((QmPanel) context).registerWindow(this);

			setBackground(Color.lightGray);

			final int hGap = GlobalSetting.getLeftPadding();
			final int vGap = GlobalSetting.getTopPadding();
			setLayout(new BorderLayout(hGap, vGap));

			basePanel = new FormPanel();

			basePanel.setInsets(new Insets(vGap, hGap, vGap, hGap));

			tabSeq = new Vector();

			this.basePanel.setLayout(new BorderLayout(5, 5));

			Panel buttonPanel=new Panel();
			buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,15,10));

			// default labels: OK, Cancel, Help
			String[] labelButton=arrayButtonLabel;
			// With no labels supplied, the defaults OK, Cancel and Help are used and nButton is
			// capped at 3. Supplied labels must hold at least nButton entries.
			if (labelButton == null) {
				labelButton= new String[3];
				labelButton[0]=QmTopFrame.stringManager.getString("OK");
				labelButton[1]=QmTopFrame.stringManager.getString("Cancel");
				labelButton[2]=QmTopFrame.stringManager.getString("Help");
				if (nButton>3) {
					nButton= 3;
				}
			}

			numButton= nButton;
			arrayButton= new Button[nButton];

			int width = 0;

			java.awt.Font buttonFont = GlobalSetting.getFont();
			if (buttonFont != null) {
				this.setFont(buttonFont);
			}

			// action command is the 1-based button number
			for (int i= 0; i < nButton; i++) {
				arrayButton[i]= new Button(labelButton[i]);
				// Button numbers are 1-based. Subclasses test the command "1" for the first
				// button, and getButton, enableButton and friends take the same numbering.
				arrayButton[i].setActionCommand("" + (i + 1));
				arrayButton[i].addActionListener(this);
			}

			GlobalSetting.getButtonSize();

			Panel buttonP = CheyUtil.createButtonPanel(arrayButton);

			buttonPanel.add(buttonP);
			basePanel.add("South", buttonPanel);

			// super.add is required here, because this class's add(String, Component) redirects
			// into basePanel.
			super.add("Center", basePanel);

			// Closing the window only unregisters it from the context. The dialog is not disposed
			// here.
			this.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					((QmPanel) DlgNButton.this.context).unregisterWindow(DlgNButton.this);
				}
			});

			this.pack();

		}
		catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 *  add component to the base panel
	 *
	 *@param  name       layout constraint name
	 *@param  component  component to add
	 *@return            the added component
	 */
	public Component add(String name, Component component) {
		// Content added by subclasses goes into basePanel, above the button row in "South", not
		// into the dialog itself.
		return basePanel.add(name, component);
	}

	/**
	 *  add component to tab sequence list
	 */
	public void addTabSeq(Component component) {
		tabSeq.addElement(component);
	}

	/**
	 *  add all buttons to tab sequence list
	 */
	public void addButtonTabSeq() {
		for (int i= 0; i < numButton; i++) {
			addTabSeq(arrayButton[i]);
		}
	}

	/**
	 *  set tab sequence
	 */
	public void setTabSeq() {
		basePanel.setTabSequence(tabSeq);
	}

	public void setVisible(boolean b) {
		if (b) {
			// The dialog is centred only while it is registered with its context. After
			// unregistering it reopens where it was.
			if (((QmPanel) context).isRegistered(this)) {
				CheyUtil.centerDialog(this);
			}
		}
		super.setVisible(b);
	}

	public final void setHelpKey(String id, String state) {
		this.dialogID= id;
		this.dialogState= state;
	}

	/**
	 * Return the reference to the No.
	 * @param no is the No of button.
	 */
	public Button getButton(int no) {
		Button button= null;

		// no must be from 1 to numButton. Zero or a negative value is ignored, and a value above
		// numButton throws.
		if (no > 0 && arrayButton[no - 1] != null) {
			button= arrayButton[no - 1];
		}

		return button;
	}

	public void enableButton(int no) {
		if (no > 0 && arrayButton[no - 1] != null) {
			arrayButton[no - 1].setEnabled(true);
		}
	}

	public void disableButton(int no) {
		if (no > 0 && arrayButton[no - 1] != null) {
			arrayButton[no - 1].setEnabled(false);
		}
	}

	/**
	 * Request focus for the button with the given No.
	 */
	public void setButtonFocus(int no) {
		if (no > 0 && arrayButton[no - 1] != null) {
			arrayButton[no - 1].requestFocus();
		}
	}

	/**
	 * This is the routine to get the Button No given the object.
	 */
	public int getButtonNo(Object obj) {
		// This returns -1 when obj is not one of this dialog's buttons.
		int num= -1;

		for (int i= 0; i < numButton; i++) {
			if (obj == arrayButton[i]) {
				num= i+1;
				break;
			}
		}

		return num;
	}

	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();

		for (int i= 0; i < numButton; i++) {
			if (obj == arrayButton[i]) {
				// The Help button is found by its trimmed label matching the localized "Help"
				// text, not by position. Every other button only unregisters the window.
				if (arrayButton[i].getLabel().trim().equals(QmTopFrame.stringManager.getString("Help").trim())) {

					HelpDir helpdir = ((QmPanel) context).getHelpDir();
					if (helpdir != null) {
						helpdir.showDocument(this.dialogID, this.dialogState);
					}
				}
				else
					((QmPanel) context).unregisterWindow(this);
				break;
			}
		}
	}

	/**
	 * Release resources held by this dialog.
	 */
	public void destroy() {
		Debug.out(
			1073741824,
			getClass().getName() + "destory(): Called");

		// Listeners are removed before the references are cleared, so no action can reach a
		// half-destroyed dialog.
		if (arrayButton != null) {
			for (int i= 0; i < arrayButton.length; i++) {
				arrayButton[i].removeActionListener(this);
				arrayButton[i]= null;
			}
			arrayButton= null;
		}

		if (context != null) {
			context= null;
		}
		if (dialogID != null) {
			dialogID= null;
		}
		if (dialogState != null) {
			dialogState= null;
		}
		if (basePanel != null) {
			basePanel.removeAll();
			basePanel.removeNotify();
			basePanel= null;
		}

		if (tabSeq != null) {
			tabSeq.removeAllElements();
			tabSeq= null;
		}

		removeAll();
		dispose();
	}

}
