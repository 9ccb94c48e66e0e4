/*
 * A confirmation dialog that shows a question image and a message above Yes, No and optional
 * Cancel buttons, and records the user's choice in theReturnCode, which starts as CANCEL. The
 * constructors store options, then build the layout in init. Each show packs and centers the
 * dialog and, if requested, disables the owner frame first. A button click or a window close sets
 * the code, hides the dialog, re-enables the owner when it was disabled, and calls notifyOther to
 * wake a thread parked in waitHere. destroy drops component references and detaches the button
 * listeners.
 */
package cai.arcserve.mediapool;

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

public class ConfirmDialog extends Dialog {
    /**
     * Values written to theReturnCode by the button and window handlers.
     */
    public	static	final	int		YES             = 1;
    public	static	final	int		NO              = 2;
    public	static	final	int		CANCEL          = 3;

    			/**
    			 * Only the constructors taking disableTopFrame assign this, and only they can set
    			 * isDisableTopFrame, so the owner is always non-null whenever the flag causes it
    			 * to be enabled or disabled.
    			 */
    			Frame			theTopFrame;
    			boolean			isDisableTopFrame   = false;

    	/**
    	 * Loaded once per class; when it is null, init adds no image canvas and the label sits
    	 * alone in the row.
    	 */
    	static	final	Image			theImage            = MediaServer.server.quickImage("question.gif");

    			FormPanel		theFormPanel;
    			/**
    			 * Holds all four buttons in Yes, No, Cancel, Help order, whether or not Cancel is
    			 * placed on the panel.
    			 */
    			Vector			theTabSeq			= new Vector();
    			ImageCanvas	    theImageCanvas;
    			WMLabel			theWMLabel;
    			Button			theYesButton;
    			Button			theNoButton;
            Button	        theCancelButton;
    			Button			theHelpButton;
    	    /**
    	     * Read by init, so it must be assigned before init runs.
    	     */
    	    boolean	        showCancel          = true;
    /**
     * A caller that reads this without any click still gets CANCEL.
     */
    public 			int				theReturnCode		= CANCEL;

    	static	final	Insets			theDialogInsets		= new Insets(20, 10, 20, 10);

    /**
     * Starts with an empty message; setVisible(String) can supply it later.
     */
    public ConfirmDialog(Frame frameObj, String title, boolean isModal) {
        this(frameObj, title, isModal, "");
    }

    public ConfirmDialog(Frame frameObj, String title, boolean isModal, String labelText) {
        super(frameObj, title, isModal);
        init(labelText);
    }

    public ConfirmDialog(Frame frameObj, String title, boolean isModal, String labelText, boolean disableTopFrame) {
        super(frameObj, title, isModal);
        theTopFrame = frameObj;
        init(labelText, disableTopFrame);
    }

    /**
     * showCancel is assigned before init because init decides from it whether Cancel is added to
     * the button row.
     */
    public ConfirmDialog(Frame frameObj, String title, boolean isModal, String labelText, boolean disableTopFrame, boolean showCancel) {
        super(frameObj, title, isModal);
        this.showCancel = showCancel;
        theTopFrame = frameObj;
        init(labelText, disableTopFrame);
    }

    /**
     * Sets the flag first; the flag is read only later, in setVisible and the handlers.
     */
    private void init(String labelText, boolean disableTopFrame) {
        this.isDisableTopFrame = disableTopFrame;
        init(labelText);
    }

    /**
     * Image and message share one grid-bag row in panel1; the buttons go into a fixed-size row
     * wrapped in a pillar panel; both sit in the form panel, which also owns the tab order.
     */
    private void init(String labelText) {
        Font font = new Font("Dialog", 0, 12);

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new BorderLayout());

        Debug.out(999, "ConfirmDialog::init() called");

        setLayout(new BorderLayout());
        add("Center", theFormPanel);

        this.setBackground(Color.lightGray);

        MyGridBagLayout mylayout1 = new MyGridBagLayout();
        GridBagConstraints gridbagconstraints1 = new GridBagConstraints();

        Panel panel1 = new Panel();
        panel1.setLayout(mylayout1);

        // The constants are the standard GridBagConstraints values: fill 0 is NONE, anchor 17 is
        // WEST.
        gridbagconstraints1.fill = 0;
        gridbagconstraints1.anchor = 17;
        gridbagconstraints1.gridheight = 1;
        gridbagconstraints1.weightx = 1.0;
        gridbagconstraints1.weighty = 0.0D;
        gridbagconstraints1.gridwidth = 1;

        gridbagconstraints1.insets = new Insets(25, 5, 0, 5);

        Panel panel2 = new Panel();
        panel2.setLayout(mylayout1);

        if (theImage != null) {
            theImageCanvas = new ImageCanvas(theImage);
            // Fill 1 is BOTH, so the image canvas fills its cell.
            gridbagconstraints1.fill = 1;
            mylayout1.setConstraints(theImageCanvas, gridbagconstraints1);
            panel1.add(theImageCanvas);
        }

        theWMLabel = new WMLabel(labelText);
        theWMLabel.setFont(font);
        gridbagconstraints1.fill = 2;
        gridbagconstraints1.anchor = 17;
        // Fill 2 is HORIZONTAL and gridwidth 0 is REMAINDER, so the label takes the rest of the
        // row after the image.
        gridbagconstraints1.gridwidth = 0;
        mylayout1.setConstraints(theWMLabel, gridbagconstraints1);
        panel1.add(theWMLabel);

        Panel panel3 = new Panel();
        panel3.setLayout(new FixedSizeLayout(0, GlobalSetting.getButtonSize().width, GlobalSetting.getButtonSize().height, GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap()));

        theYesButton = new Button(MPStringSet.getString("Yes"));
        theYesButton.setFont(font);
        theNoButton = new Button(MPStringSet.getString("No"));
        theNoButton.setFont(font);
        theCancelButton = new Button(MPStringSet.getString("Cancel"));
        theCancelButton.setFont(font);
        theHelpButton = new Button(MPStringSet.getString("Help"));
        theHelpButton.setFont(font);

        panel3.add(theYesButton);
        panel3.add(theNoButton);
        // Cancel is still created, listened to and in the tab order when hidden; it just never
        // appears.
        if (showCancel)
            panel3.add(theCancelButton);

        theTabSeq.addElement(theYesButton);
        theTabSeq.addElement(theNoButton);
        theTabSeq.addElement(theCancelButton);
        theTabSeq.addElement(theHelpButton);

        panel2 = new Panel();
        panel2.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
        panel2.add(panel3);
        theFormPanel.add("Center", panel1);
        theFormPanel.add("South", panel2);

        theFormPanel.setTabSequence(theTabSeq);

        setSize(getPreferredSize());

        addWindowListener(new WindowEventHandler(this));

        // Only Yes, No and Cancel get this handler.
        ActionEventHandler actionhandl = new ActionEventHandler();
        theYesButton.addActionListener(actionhandl);
        theNoButton.addActionListener(actionhandl);
        theCancelButton.addActionListener(actionhandl);

        Debug.out(888, "ConfirmDialog init() finished");
    }

    /**
     * Replaces the message text, then shows the dialog through the override below.
     */
    public void setVisible(String message) {
        theWMLabel.setText(message);
        setVisible(true);
    }

    /**
     * This override runs for both true and false, so every hide also packs, centers and, when the
     * flag is set, disables the owner again.
     */
    public void setVisible(boolean aBool) {
        if (isDisableTopFrame)
            theTopFrame.setEnabled(false);

        pack();
        CheyUtil.centerWindow(this, theTopFrame);
        setResizable(false);
        super.setVisible(aBool);
    }

    /**
     * Fixed margins of 20 top and bottom and 10 left and right around the form panel.
     */
    public final Insets getInsets() {
        return theDialogInsets;
    }

    /**
     * Blocks the caller on this dialog's monitor until notifyOther runs; an interrupt just
     * returns. The handlers that call notifyOther run on the event thread, so waiting there would
     * stop them from ever running.
     */
    public final synchronized void waitHere() {
        try {
            wait();
        } catch (InterruptedException e) {
        }
    }

    /**
     * notify wakes at most one thread waiting in waitHere.
     */
    public synchronized void notifyOther() {
        notify();
    }

    /**
     * Nulls component references and removes every action listener from each button; it does not
     * dispose the window.
     */
    public void destroy() {
        EventListener listeners[] = null;

        theTopFrame = null;
        if (theFormPanel != null) {
            theFormPanel.removeAll();
            theFormPanel = null;
        }
        if (theTabSeq != null) {
            theTabSeq.clear();
            theTabSeq = null;
        }
        theImageCanvas = null;
        theWMLabel = null;

        if (theYesButton != null) {
            // The ActionListener class is looked up once and cached in actionListenerClass for the
            // later buttons.
            listeners = theYesButton.getListeners(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass);
            for (int i = 0; i < listeners.length; i++) {
                theYesButton.removeActionListener((ActionListener) listeners[i]);
                listeners[i] = null;
            }
            listeners = null;
            theYesButton = null;
        }

        if (theNoButton != null) {
            listeners = theNoButton.getListeners(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass);
            for (int i = 0; i < listeners.length; i++) {
                theNoButton.removeActionListener((ActionListener) listeners[i]);
                listeners[i] = null;
            }
            listeners = null;
            theNoButton = null;
        }

        if (theCancelButton != null) {
            listeners = theCancelButton.getListeners(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass);
            for (int i = 0; i < listeners.length; i++) {
                theCancelButton.removeActionListener((ActionListener) listeners[i]);
                listeners[i] = null;
            }
            listeners = null;
            theCancelButton = null;
        }

        if (theHelpButton != null) {
            listeners = theHelpButton.getListeners(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass);
            for (int i = 0; i < listeners.length; i++) {
                theHelpButton.removeActionListener((ActionListener) listeners[i]);
                listeners[i] = null;
            }
            listeners = null;
            theHelpButton = null;
        }
    }//destroy

    /**
     * All three branches follow the same order: store the code, hide, re-enable the owner, then
     * wake the waiter.
     */
    class ActionEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent actionevent) {
            if (actionevent.getSource() == theYesButton) {
                Debug.out(888, "ConfirmDialog::action() -> Yes selected");
                theReturnCode = YES;
                // The owner is re-enabled after the hide because setVisible(false) disables it
                // again when the flag is set.
                setVisible(false);
                if (isDisableTopFrame)
                    theTopFrame.setEnabled(true);
                notifyOther();
            } else if (actionevent.getSource() == theNoButton) {
                Debug.out(888, "ConfirmDialog::action() -> No selected");
                theReturnCode = NO;
                setVisible(false);
                if (isDisableTopFrame)
                    theTopFrame.setEnabled(true);
                notifyOther();
            } else if (actionevent.getSource() == theCancelButton) {
                Debug.out(888, "ConfirmDialog::action() -> Cancel selected");
                theReturnCode = CANCEL;
                setVisible(false);
                if (isDisableTopFrame)
                    theTopFrame.setEnabled(true);
                notifyOther();
            }
        }//action
    }

    /**
     * Closing the window from its frame is treated as CANCEL.
     */
    static class WindowEventHandler extends WindowAdapter {
        private final ConfirmDialog dialog;

        WindowEventHandler(ConfirmDialog dialog) {
            this.dialog = dialog;
        }

        public void windowClosing(WindowEvent windowevent) {
            Debug.out(888, "ConfirmDialog::windowClosing() called");

            dialog.setVisible(false);
            // The waiter only wakes at notifyOther below, so it still sees the code set here.
            dialog.theReturnCode = ConfirmDialog.CANCEL;
            if (dialog.isDisableTopFrame)
                dialog.theTopFrame.setEnabled(true);
            dialog.notifyOther();
        }

        /**
         * The listener detaches itself once the window is closed.
         */
        public void windowClosed(WindowEvent windowevent) {
            dialog.removeWindowListener(this);

            Debug.out(888, "ConfirmDialog::windowClosed() called");
        }
    }

    // cached ActionListener class, loaded on first use
    static Class actionListenerClass;
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
     * block.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);

        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
