/*
 * Shows a yes/no/cancel prompt with a warning icon and reports the pressed button in
 * theReturnCode, which defaults to CANCEL. A caller shows the dialog and can block in waitHere. A
 * button press or closing the window sets the code, hides the dialog, re-enables the owner frame
 * if it was disabled, and wakes the waiter through notifyOther. The instance can be shown again
 * with a new message, and destroy detaches its listeners and drops its references.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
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
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EventListener;
import java.util.Vector;

public class YesNoDialog extends Dialog
{
	public static final int YES=1;
	public static final int NO=2;
	public static final int CANCEL=3;
	
	Frame theTopFrame;
	/**
	 * When true, the owner frame is disabled while the dialog is shown and re-enabled by the
	 * handlers.
	 */
	boolean isDisableTopFrame = false;	// default don't disable Top Frame
	/**
	 * Loaded once for all dialogs; if it comes back null, init adds no icon.
	 */
	static final Image theImage=MediaServer.server.quickImage("warning.gif");
	FormPanel theFormPanel;
	Vector theTabSeq = new Vector();
	ImageCanvas theImageCanvas;
	WMLabel theWMLabel;
    Button theYesButton;
    Button theNoButton;
    Button theCancelButton;
    Button theHelpButton;
	boolean showCancel = true;
	/**
	 * The handlers write this before calling notifyOther, so a thread woken from waitHere reads
	 * the final choice.
	 */
	public int theReturnCode = CANCEL;	// default to "Cancel" 

	static final Insets theDialogInsets = new Insets(20, 10, 20, 10); 

	public YesNoDialog(Frame top, String title, boolean modal) {
		this(top, title, modal, "");
	}

	/**
	 * Leaves isDisableTopFrame false, so the owner frame stays enabled.
	 */
	public YesNoDialog (Frame top, String title, boolean modal, String message) {
		super (top, title, modal);
		theTopFrame = top;
		init(message);


	}
	
	public YesNoDialog (Frame top, String title, boolean modal, String message, boolean isDisableTopFrame) {
		super (top, title, modal);
		theTopFrame = top;
		init(message, isDisableTopFrame);
	}

	public YesNoDialog (Frame top, String title, boolean modal, String message, boolean isDisableTopFrame, boolean showCancel) {
		super (top, title, modal);
		theTopFrame = top;
		// Must be set before init, because init reads showCancel to decide whether to add the
		// Cancel button.
		this.showCancel = showCancel;
		init(message, isDisableTopFrame);
	}


	private void init(String message, boolean isDisableTopFrame)
	{
		this.isDisableTopFrame = isDisableTopFrame;
		init(message);
	}
	
	private void init(String msg) {
		Font fnt = new Font("Dialog", Font.PLAIN, 12);
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout());
		Debug.out(999, "YesNoDialog::init() called");
		setLayout(new BorderLayout());
		add ("Center", theFormPanel);
		setBackground(Color.lightGray);
		MyGridBagLayout mygb = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Panel p = new Panel();
		p.setLayout(mygb);
		
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		// This one constraints object is reused for both the icon and the label, with fill changed
		// between them.
		gbc.insets = new Insets(25,5,0,5);

		Panel pimage = new Panel();
		pimage.setLayout(mygb);
		if( theImage != null ) {
  			theImageCanvas = new ImageCanvas (theImage);
			gbc.fill   = GridBagConstraints.BOTH;
			mygb.setConstraints(theImageCanvas, gbc);
			p.add(theImageCanvas);
		}
		
		theWMLabel = new WMLabel(msg);
		theWMLabel.setFont(fnt);
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the grid row, so the label sits to the right of the icon instead of below
		// it.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		mygb.setConstraints(theWMLabel, gbc);
		p.add(theWMLabel);
		
		Panel childP = new Panel();
		
		childP.setLayout ( new FixedSizeLayout (0, 
		                                   GlobalSetting.getButtonSize().width,
		                                   GlobalSetting.getButtonSize().height, 
		                                   GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap() ));
		
		theYesButton = new Button(CommonString.getString("YES"));
		theYesButton.setFont (fnt);
		theNoButton = new Button(CommonString.getString("NO"));
		theNoButton.setFont (fnt);
		theCancelButton = new Button(CommonString.getString("CANCEL"));
		theCancelButton.setFont (fnt);

		theHelpButton = new Button(CommonString.getString("HELP"));
		theHelpButton.setFont (fnt);
		
		childP.add(theYesButton);
		childP.add(theNoButton);
		// When hidden, Cancel is still created, wired and kept in the tab sequence, but it is
		// never laid out.
		if( showCancel )
			childP.add(theCancelButton);
		
		// FormPanel moves focus in this order: Yes, No, Cancel, Help.
		theTabSeq.addElement(theYesButton);
		theTabSeq.addElement(theNoButton);
		theTabSeq.addElement(theCancelButton);
		theTabSeq.addElement(theHelpButton);
		
		Panel cp = new Panel();
		cp.setLayout( new PillarLayout(new Insets(10,5,10,5)));
		cp.add (childP);

		theFormPanel.add ("Center", p );
		theFormPanel.add ("South" , cp );
		theFormPanel.setTabSequence(theTabSeq);

		setSize(getPreferredSize());

		addWindowListener(new WindowEventHandler(this));

		// One shared handler serves the three buttons and tells them apart by event source; Help
		// gets no listener here.
		ActionEventHandler actionEventHandler = new ActionEventHandler();
		theYesButton.addActionListener(actionEventHandler);
		theNoButton.addActionListener(actionEventHandler);
		theCancelButton.addActionListener(actionEventHandler);

		Debug.out(888, "YesNoDialog init() finished");		
	}
	
	// Reuses this dialog with a new message
	public void setVisible(String msg)
	{
		theWMLabel.setText(msg);
		setVisible(true);
	}
	
	public void setVisible(boolean flag) {
		// This runs for both true and false, so hiding also disables the owner; the handlers
		// re-enable it only after calling setVisible(false).
		if( isDisableTopFrame )
			theTopFrame.setEnabled(false);
		pack();
		CheyUtil.centerWindow(this, theTopFrame);
		setResizable (false);
		YesNoDialog.super.setVisible(flag);
	}

	public final Insets getInsets()
	{
		return theDialogInsets;
	}

	/**
	 * Blocks the calling thread until notifyOther runs; an interrupt just returns early without
	 * any choice being recorded.
	 */
	public final synchronized void waitHere() {
		try {
			wait();
		}
		catch (InterruptedException e) {
		}
	}

	/**
	 * Wakes only one thread that is blocked in waitHere.
	 */
	public synchronized void notifyOther() {
		notify();
	}

	public void destroy()
	{
		theTopFrame = null;

		if (theFormPanel != null)
			theFormPanel.removeAll();

		theFormPanel = null;
		if (theTabSeq != null) {
			theTabSeq.clear();
			theTabSeq = null;
		}

		theImageCanvas = null;
		if (theWMLabel != null)
			theWMLabel = null;

		if (theYesButton != null) {
			// Looks up the ActionListener class once and caches it in actionListenerClass; every
			// ActionListener is then removed from each button.
			EventListener[] listener = theYesButton.getListeners(actionListenerClass == null ? 
												(actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass);
			for (int k=0; k<listener.length; k++) {
				theYesButton.removeActionListener((ActionListener)listener[k]);
				listener[k] = null;
			}
			listener = null;
			theYesButton = null;
		}

		if (theNoButton != null) {
			EventListener[] listener = theNoButton.getListeners(actionListenerClass == null ? 
												(actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass);
			for (int k=0; k<listener.length; k++) {
				theNoButton.removeActionListener((ActionListener)listener[k]);
				listener[k] = null;
			}
			listener = null;
			theNoButton = null;
		}

		if (theCancelButton != null) {
			EventListener[] listener = theCancelButton.getListeners(actionListenerClass == null ? 
												(actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass);
			for (int k=0; k<listener.length; k++) {
				theCancelButton.removeActionListener((ActionListener)listener[k]);
				listener[k] = null;
			}
			listener = null;
			theCancelButton = null;
		}

		if (theHelpButton != null) {
			EventListener[] listener = theHelpButton.getListeners(actionListenerClass == null ? 
												(actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass);
			for (int k=0; k<listener.length; k++) {
				theHelpButton.removeActionListener((ActionListener)listener[k]);
				listener[k] = null;
			}
			listener = null;
			theHelpButton = null;
		}
	}

	static class WindowEventHandler extends WindowAdapter {
		private final YesNoDialog owner;

		WindowEventHandler(YesNoDialog owner) {
			this.owner = owner;
		}

		public void windowClosing(WindowEvent e) {
			Debug.out(888, "YesNoDialog::windowClosing() called");
			owner.setVisible(false);

			// Closing the window counts as Cancel, even if showCancel is false.
			owner.theReturnCode = CANCEL;
			if( owner.isDisableTopFrame )
				owner.theTopFrame.setEnabled(true);
			owner.notifyOther();
		}

		public void windowClosed(WindowEvent e) {
			// Removes itself once the window is closed, so the dialog no longer references it.
			owner.removeWindowListener(this);
			Debug.out(888, "YesNoDialog::windowClosed() called");
		}
	}

	/**
	 * As an inner class it reads and writes the enclosing dialog's fields directly.
	 */
	class ActionEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			if (evt.getSource() == theYesButton) {
				Debug.out(888, "YesNoDialog::action() -> Yes selected");
				theReturnCode = YES;
				setVisible (false);
				if( isDisableTopFrame )
					theTopFrame.setEnabled(true);
				notifyOther();
			}
			else if (evt.getSource() == theNoButton) {
				Debug.out(888, "YesNoDialog::action() -> No selected");
				theReturnCode = NO;
				setVisible( false );
				if( isDisableTopFrame )
					theTopFrame.setEnabled(true);
				notifyOther();
			}		
			else if (evt.getSource() == theCancelButton) {
				Debug.out(888, "YesNoDialog::action() -> Cancel selected");
				theReturnCode = CANCEL;
				setVisible( false );
				if( isDisableTopFrame )
					theTopFrame.setEnabled(true);
				notifyOther();
			}		
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, so callers need no throws
	 * clause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	static Class actionListenerClass;
}
