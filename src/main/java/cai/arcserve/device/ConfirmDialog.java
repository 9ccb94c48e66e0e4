/*
 * Shows a question window with an icon, a message, and Yes and No buttons, and reports the answer
 * to a YesNoAction. The window is a Frame. When the YesNoAction is itself a Dialog, that Dialog is
 * disabled and hidden while the question is up and re-enabled when the question closes. Pressing
 * Yes or No, or closing the window, hides and disposes the frame before the callback, and closing
 * counts as No. Callers construct the dialog and then call setVisible(true).
 */
package cai.arcserve.device;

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
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class ConfirmDialog extends Frame implements ActionListener
{
	/*
	 * Public Fields.
	 */
	public final static int YES = 1;
	public final static int NO = 2;
	/**
	 * Answer codes; no button for CANCEL is built in init.
	 */
	public final static int CANCEL = 3;
	/**
	 * Receives yes() or no() once the window goes away; the window-closing path skips the call
	 * when this is null.
	 */
	YesNoAction theYesNoAction;

	/*
	 * Images.
	 */
	static final Image theImage = MediaServer.server.quickImage("question.gif");

	/*
	 * Component Fields.
	 */
	FormPanel theFormPanel;
	Vector theTabSeq = new Vector();
	ImageCanvas theImageCanvas;
	WMLabel theWMLabel;

	Button theYesButton;
	Button theNoButton;
	Button theCancelButton;

	/**
	 * <DL>
	 * <DD>   Creates a yes/no dialog.
	 * <P>
	 * @param yn the action notified of the answer.
	 */
	public ConfirmDialog(YesNoAction yn)
	{
		this(TopFrame.stringManager.getString("Device_Manager"), TopFrame.stringManager.getString("msgAreYouSure"), yn);
	}

	public ConfirmDialog(String sTitle, String sMessage, YesNoAction yn)
	{
		super(sTitle);
		this.init(sMessage, yn);
	}

	private void init(String sMessage, YesNoAction yn)
	{
		Font f = new Font("Dialog", Font.PLAIN, 12);
		theYesNoAction = yn;
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout());
		setLayout(new BorderLayout());
		add("Center", theFormPanel);
		setBackground(Color.lightGray);

		MyGridBagLayout mgbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		Panel messagePanel = new Panel();
		{
			messagePanel.setLayout(mgbl);
				//set the constraints
			{
				// The same GridBagConstraints object is reused for each component, so every
				// setting made here carries over to the label unless it is overwritten below.
				gbc.fill = GridBagConstraints.NONE;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.gridheight = 1;
				gbc.weightx = 1.0;
				gbc.weighty = 0.0;
				gbc.gridwidth = 1;
				gbc.insets = new Insets(10, 5, 0, 5);
			}

			Panel imagePanel = new Panel();
			imagePanel.setLayout(mgbl);
			{
				// If the shared question image failed to load, the message is shown without an
				// icon.
				if (theImage != null)
				{
					theImageCanvas = new ImageCanvas(theImage);
					gbc.fill = GridBagConstraints.BOTH;
					mgbl.setConstraints(theImageCanvas, gbc);
					messagePanel.add(theImageCanvas);
				}
			}
		}
		theWMLabel = new WMLabel(sMessage);
		theWMLabel.setFont(f);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		// REMAINDER makes the label end the row after the icon, which places it to the icon's
		// right.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		mgbl.setConstraints(theWMLabel, gbc);
		messagePanel.add(theWMLabel);

		Panel buttonPanel = new Panel();
		// Button size and gap come from the global settings, so the buttons match those in other
		// dialogs.
		buttonPanel.setLayout(new FixedSizeLayout(0, GlobalSetting.getButtonSize().width, GlobalSetting.getButtonSize().height, GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap()));
		{
			theYesButton = new Button(TopFrame.stringManager.getString("Yes"));
			theYesButton.setFont(f);
			theYesButton.addActionListener(this);

			theNoButton = new Button(TopFrame.stringManager.getString("No"));
			theNoButton.setFont(f);
			theNoButton.addActionListener(this);

			buttonPanel.add(theYesButton);
			buttonPanel.add(theNoButton);
			theTabSeq.addElement(theYesButton);
			theTabSeq.addElement(theNoButton);
		}

		Panel template = new Panel();
		template.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		template.add(buttonPanel);

		theFormPanel.add("Center", messagePanel);
		theFormPanel.add("South", template);
		// Tab order follows theTabSeq: Yes, then No.
		theFormPanel.setTabSequence(theTabSeq);
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// This goes through the overridden setVisible, so an owning Dialog is re-enabled
				// before no() is called.
				setVisible(false);
				dispose();
				if (theYesNoAction != null)
					theYesNoAction.no();
			}

			public void windowClosed(WindowEvent e)
			{
				// Removes the listener after dispose so the frame no longer holds it.
				removeWindowListener(this);
			}

		});
		// pack lays out the children, and the size is then fixed at the resulting preferred size.
		this.pack();
		this.setSize(this.getPreferredSize());
	}

	/**
	 * <DL>
	 * <DD>   Shows or hides this window depending on the value of parameter b.  If the window is to be shown,
	 *        the No button is automatically focused.
	 * <P>
	 * @param   b if true, shows this window otherwise hides this window.
	 */
	public void setVisible(boolean b)
	{
		if (b == true)
		{
			// The owner is hidden as well as disabled, but hiding this frame later only re-enables
			// it, so showing the owner again is left to the callback.
			if (theYesNoAction != null && theYesNoAction instanceof Dialog)
			{
				 ((Dialog)theYesNoAction).setEnabled(false);
				 ((Dialog)theYesNoAction).setVisible(false);
			}
			if (theYesNoAction instanceof Window)
				CheyUtil.centerWindow(this, (Window)theYesNoAction);
			super.setVisible(b);
			// Focus starts on No, so a key press that activates the focused button answers No.
			theNoButton.requestFocus();
		}
		else
		{
			super.setVisible(b);
			if (theYesNoAction != null && theYesNoAction instanceof Dialog)
			{
				 ((Dialog)theYesNoAction).setEnabled(true);
			}
		}
	}

	/**
	 * <DL>
	 * <DD>   Returns the preferred size dimension.
	 * <P>
	 * @return the dimension of this window.
	 */
	public Dimension preferredSize1()
	{
		return new Dimension(300, 200);
	}

	/**
	 * <DL>
	 * <DD>   Handles the events of the pressing of the yes and no buttons.
	 * <P>
	 * @param e the event that has occurred.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object temp = e.getSource();
		if (temp == theYesButton)
		{
			// The frame is hidden and disposed before the callback, so the owner is already
			// re-enabled when yes() or no() runs.
			this.setVisible( false );
			this.dispose();
			theYesNoAction.yes();
		}
		else if (temp == theNoButton)
		{
			this.setVisible( false );
			this.dispose();
			theYesNoAction.no();
		}
	}

	/**
	 * Detaches the button listeners, empties the panel and tab list, and disposes the frame; the
	 * null checks let it run on a partly built or already destroyed instance.
	 */
	public void destroy() {
		/* debug */Debug.out(1073741824, getClass().getName() + " destory(): Called");
		theYesNoAction = null;
		if( theFormPanel != null) {
			theFormPanel.removeAll()  ;
			theFormPanel = null;
		}
		if( theTabSeq != null) {
			theTabSeq.clear()  ;
			theTabSeq = null;
		}
		theImageCanvas = null;
		theWMLabel = null;
		if(theYesButton != null ) {
			theYesButton.removeActionListener(this);
			theYesButton = null;
		}
		if(theNoButton != null ) {
			theNoButton.removeActionListener(this);
			theNoButton = null;
		}
		if(theCancelButton != null ) {
			theCancelButton.removeActionListener(this);
			theCancelButton = null;
		}
		this.removeAll();
		this.dispose();

	}
}
