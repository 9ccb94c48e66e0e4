/*
 * Shows a Yes/No confirmation frame with a question image and a prompt for a calling DlgAddJob,
 * keeping that caller disabled while it is visible. Yes hides and disposes this frame, calls the
 * caller's yes() and re-enables it; No and closing the window only hide, dispose and re-enable the
 * caller. destroy() releases the widgets and also destroys the caller.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Yes/No confirmation window for removing a script.
 */
    public class DlgRemoveScript extends java.awt.Frame
        implements ActionListener {

	/**
	 * The variable is the actual class that we want to apply
	 * the Yes/No operation.
	 */
	DlgAddJob theYesNoAction;

	/**
	 * This is the theImage used by this dialog.
	 */
	final static Image theImage = MediaServer.server.quickImage("question.gif");

	/**
	 * Formpanel is the only component: this component has capability to
	 * unregister the focus listener and so on.
	 */
	FormPanel theFormPanel;

	/**
	 * tab sequence list.
	 */
	Vector theTabSeq = new Vector();

	/**
	 * Kept as fields only so destroy() can drop them.
	 */
	ImageCanvas theImageCanvas;
	WMLabel theWMLabel;

	/**
	 * These are all the buttons in the dialog.
	 */
	Button theYesButton;
	Button theNoButton;
	Button theCancelButton;

	/**
	 *  constructor
	 */
	 public DlgRemoveScript(
		String str,
		String prompt,
		DlgAddJob dialog) {

		// The string becomes the frame title; the prompt text goes to init.
		super(str);

		init(prompt, dialog);

	}

	/**
	 *  init GUI of this dialog.
	 * s: prompt
	 * dialog: calling dialog for this dialog
	 */
	private void init(
		String s,
		DlgAddJob dialog) {

		// A fixed font is used for both the label and the buttons instead of a GlobalSetting font.
		Font buttonFont = new Font("Dialog", Font.PLAIN, 12);

		this.theYesNoAction = dialog;

		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout());

		this.setLayout(new BorderLayout());
		this.add("Center", theFormPanel);
		this.setBackground(Color.lightGray);

		// One constraints object c is reused, so a field set for the image, such as fill BOTH,
		// stays in effect until it is overwritten for the label.
		MyGridBagLayout mgbl = new MyGridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		Panel promptPanel = new Panel();
		promptPanel.setLayout(mgbl);
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.gridheight = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridwidth = 1;
		c.insets = new Insets(10, 5, 0, 5);

		Panel ptImage = new Panel();
		ptImage.setLayout(mgbl);

		// The image is static and loaded once per class; if it is null, only the label is placed
		// and it takes the first cell.
		if (theImage != null) {
			this.theImageCanvas = new ImageCanvas(theImage);

			c.fill = GridBagConstraints.BOTH;
			mgbl.setConstraints(theImageCanvas, c);
			promptPanel.add(theImageCanvas);
		}

		this.theWMLabel = new WMLabel(s);
		theWMLabel.setFont(buttonFont);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the row, so the label sits to the right of the image on the same row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		mgbl.setConstraints(theWMLabel, c);
		promptPanel.add(theWMLabel);

		Panel buttonPanel = new Panel();
		// Each button gets the global button size, with the global gap between buttons.
		FixedSizeLayout buttonlayout = new FixedSizeLayout(
			0,
      		GlobalSetting.getButtonSize().width,
      		GlobalSetting.getButtonSize().height,
      		GlobalSetting.getButtonGap(),
      		GlobalSetting.getButtonGap());
		buttonPanel.setLayout(buttonlayout);
		theYesButton = new Button(QmTopFrame.stringManager.getString("Yes"));
		theYesButton.setFont(buttonFont);
		theYesButton.addActionListener(this);
		theNoButton = new Button(QmTopFrame.stringManager.getString("No"));
		theNoButton.setFont(buttonFont);
		theNoButton.addActionListener(this);

		buttonPanel.add(theYesButton);
		buttonPanel.add(theNoButton);
		// Tab order is Yes, then No; FormPanel takes the list below.
		theTabSeq.addElement(theYesButton);
		theTabSeq.addElement(theNoButton);

		Panel centerPanel = new Panel();
		centerPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		centerPanel.add(buttonPanel);
		theFormPanel.add("Center", promptPanel);
		theFormPanel.add("South", centerPanel);

		theFormPanel.setTabSequence(theTabSeq);

		// Closing from the window frame counts as No: the caller is re-enabled but yes() is not
		// called.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
				dispose();
				if (theYesNoAction != null)
					theYesNoAction.setEnabled(true);
			}

			// The adapter removes itself once dispose() has finished the close.
			public void windowClosed(WindowEvent e) {
				DlgRemoveScript.this.removeWindowListener(this);
			}
		});

		this.pack();
		this.setSize(getPreferredSize());
	}

	/**
	 * Showing disables the caller, centres this frame on it, then puts the initial focus on No;
	 * hiding just hides.
	 */
	public void setVisible(boolean b) {
		if (b) {
			// disable the calling dialog while this one is shown
			if (theYesNoAction != null) {
				theYesNoAction.setEnabled(false);
			}

			CheyUtil.centerWindow(this, theYesNoAction);
			super.setVisible(b);
			theNoButton.requestFocus();
		}
		else
			super.setVisible(b);
	}

	/**
	 * Returns a fixed size of 300 x 200.
	 */
	public java.awt.Dimension preferredSize1() {
		return new java.awt.Dimension(300, 200);
	}

	public void actionPerformed(ActionEvent event) {
		Object obj = event.getSource();
		if (obj == theYesButton) {
			// The frame is hidden and disposed before yes() runs, then the caller is re-enabled.
			this.setVisible(false);
			this.dispose();
			theYesNoAction.yes();
			if (theYesNoAction != null)
				theYesNoAction.setEnabled(true);
		}
		else if (obj == theNoButton) {
			this.setVisible(false);
			this.dispose();
			if (theYesNoAction != null)
				theYesNoAction.setEnabled(true);
		}
	}

	/**
	 * Besides clearing its own fields, this destroys the calling dialog, so the caller must not be
	 * used afterwards.
	 */
	public void destroy() {
		Debug.out(
			1073741824,
			getClass().getName() + "destory(): Called");

		if (theYesNoAction != null) {
			theYesNoAction.destroy();
			theYesNoAction= null;
		}

		if (theFormPanel != null) {
			theFormPanel.removeAll();
			theFormPanel.removeNotify();
			theFormPanel= null;
		}

		if (theTabSeq != null) {
			theTabSeq.removeAllElements();
			theTabSeq= null;
		}

		if (theImageCanvas != null) {
			theImageCanvas= null;
		}

		if (theWMLabel != null) {
			theWMLabel= null;
		}

		if (theYesButton != null) {
			theYesButton.removeActionListener(this);
			theYesButton= null;
		}

		if (theNoButton != null) {
			theNoButton.removeActionListener(this);
			theNoButton= null;
		}

		if (theCancelButton != null) {
			theCancelButton= null;
		}

		removeAll();
		dispose();
	}

}
