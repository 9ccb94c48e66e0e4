/*
 * Shows a confirmation dialog with an optional warning image, a message label and a button row,
 * and reports the button that ended it through theReturnCode. The constructors feed init, which
 * builds the form, and setVisible then packs it, centres it and can disable the parent frame. The
 * button handler and the window-closing handler both set theReturnCode, hide the dialog, re-enable
 * the parent if it was disabled, and call notifyOther. That call wakes a thread blocked in
 * waitHere. destroy drops the component references and strips the action listeners from the
 * buttons.
 */
package cai.arcserve.report;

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

public class OKCancelDialog extends Dialog { 
    final static public int OK      = 1;
    /**
     * CANCEL is also the starting value of theReturnCode, so any close other than the OK button
     * reports CANCEL.
     */
    final static public int CANCEL  = 3 ;

    /**
     * Set only by the constructors that take setParentEnabled. With the other constructors it
     * stays null and isDisableTopFrame stays false, so this class never calls a method on it.
     */
    Frame theTopFrame;
    boolean isDisableTopFrame = false;
    /**
     * Loaded once per class. When the lookup gives null, init lays out the label without an image
     * canvas.
     */
    final static Image theImage = MediaServer.server.quickImage("warning.gif");
    FormPanel theFormPanel;
    /**
     * Tab order handed to theFormPanel: OK, Cancel, Help.
     */
    Vector theTabSeq = new Vector();
    ImageCanvas theImageCanvas;
    WMLabel theWMLabel;
    public Button theOKButton;
    Button         theCancelButton;
    Button         theHelpButton;

    /**
     * Read by init when it builds the button row.
     */
    boolean showCancel = true;
    public int          theReturnCode = CANCEL;

    /**
     * Shared by every instance and returned from getInsets, giving 20-pixel top and bottom margins
     * and 10-pixel side margins.
     */
    static final Insets theDialogInsets = new Insets(20, 10, 20, 10);

    public OKCancelDialog(Frame parent, String title, boolean modal) {
        this(parent, title, modal, "");
    }

    public OKCancelDialog(Frame parent, String title, boolean modal, String label) {
        super(parent, title, modal);
        init(label);
    }

    public OKCancelDialog(Frame parent, String title, boolean modal,
                             String label, boolean setParentEnabled) {
        super(parent, title, modal);
        init(label, setParentEnabled);
    }

    public OKCancelDialog(Frame parent, String title, boolean modal, String label,
                             boolean setParentEnabled, boolean showCancel) {
        super(parent, title, modal);
        // This must be assigned before init runs, because init decides from it whether Cancel
        // joins the button row.
        this.showCancel = showCancel;
        init(label, setParentEnabled);
    }

    private void init(String label, boolean setParentEnabled) {
        isDisableTopFrame = setParentEnabled;
        // getParent returns the owner passed to super, and every constructor takes a Frame, so the
        // cast holds.
        theTopFrame = (Frame) getParent();
        init(label);
    }

    private void init(String label) {
        Font font = new Font("Dialog", Font.PLAIN, 12);

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new BorderLayout());

        Debug.out(999, "YesNoDialog::init() called");
        setLayout(new BorderLayout());
        add("Center", theFormPanel);
        setBackground(Color.lightGray);

        /* create center panel of this dialog */
        MyGridBagLayout layout = new MyGridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        Panel containedPanel = new Panel();
        containedPanel.setLayout(layout);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        // The shared constraints start as a left-anchored, non-filling single cell with a 25-pixel
        // top inset. Each component below adjusts fill and gridwidth before its setConstraints
        // call.
        constraints.insets = new Insets(25, 5, 0, 5 );

        Panel sourcePanel = new Panel();
        sourcePanel.setLayout(layout);

        if (theImage != null) {
            theImageCanvas = new ImageCanvas(theImage);
            // The image takes one cell filled both ways. The label that follows uses REMAINDER, so
            // image and label share one row.
            constraints.fill = constraints.BOTH;
            layout.setConstraints(theImageCanvas, constraints);
            containedPanel.add(theImageCanvas);
        }

        theWMLabel = new WMLabel(label);
        theWMLabel.setFont(font);

        constraints.fill = constraints.HORIZONTAL;
        constraints.anchor = constraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(theWMLabel, constraints);
        containedPanel.add(theWMLabel);
        
        /* create south panel of this dialog */

        Panel    buttonPanel = new Panel();
        // Button cells are given the global button width plus 10.
        buttonPanel.setLayout(new FixedSizeLayout(0, 
                                                  GlobalSetting.getButtonSize().width + 10, 
                                                  GlobalSetting.getButtonSize().height, 
                                                  GlobalSetting.getButtonGap(),
                                                  GlobalSetting.getButtonGap()));
        
        theOKButton     = new Button(RPStringSet.getString("Yes"));
        theOKButton.setFont(font);
        theCancelButton = new Button(RPStringSet.getString("Cancel"));
        theCancelButton.setFont(font);
        theHelpButton   = new Button(RPStringSet.getString("Help"));
        theHelpButton.setFont(font);

        buttonPanel.add(theOKButton);        
        // When showCancel is false only OK is added to the panel, and closing the window is then
        // the only way to get CANCEL.
        if (showCancel) {
	        buttonPanel.add(theCancelButton);
        }

        theTabSeq.addElement(theOKButton);
        theTabSeq.addElement(theCancelButton);
        theTabSeq.addElement(theHelpButton);
    
        Panel southPanel = new Panel();
        southPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
        southPanel.add(buttonPanel);

        theFormPanel.add("Center", containedPanel);
        theFormPanel.add("South", southPanel);

        theFormPanel.setTabSequence(theTabSeq);

        // This sets only the first size. setVisible packs again before each showing, so text set
        // later through setVisible(String) is fitted.
        setSize(getPreferredSize());

        addWindowListener(new WindowEventHandler(this));

        // One handler serves both buttons and tells them apart by event source.
        ActionEventHandler aHandler = new ActionEventHandler();
        theOKButton.addActionListener(aHandler);

        theCancelButton.addActionListener(aHandler);

        Debug.out(888, "YesNoDialog init() finished");
    }

    /**
     * Replaces the message and then shows the dialog, so a single instance can be reused with
     * different text.
     */
    public void setVisible(String showMessage) {
        theWMLabel.setText(showMessage);
        setVisible(true);
    }

    /**
     * This runs on every call, including the setVisible(false) made by the handlers. It disables
     * theTopFrame whenever isDisableTopFrame is set, and it packs and centres even when hiding.
     */
    public void setVisible(boolean showIt) {
        if (isDisableTopFrame) {
            theTopFrame.setEnabled(false);
        }

        pack();
        CheyUtil.centerWindow(this, theTopFrame);

        setResizable(false);
        super.setVisible(showIt);
    }

    /**
     * AWT takes this as the border between the dialog edge and its content.
     */
    final public Insets getInsets() {
        return theDialogInsets;
    }

    /**
     * Blocks the calling thread on this dialog's monitor until notifyOther runs. An interrupt also
     * ends the wait, silently, and leaves theReturnCode as it stands. No flag is kept, so the wait
     * must begin before the dialog is closed. It must not run on the event dispatch thread, where
     * the handlers that notify run.
     */
    final public synchronized void waitHere() {
        try {
            wait();
        }
        catch (InterruptedException e) {
        }
    }

    /**
     * notify wakes one thread waiting in waitHere.
     */
    synchronized public void notifyOther() {
        notify();
    }

    class ActionEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == theOKButton) {
                Debug.out(888, "YesNoDialog::action() -> Yes selected");

                theReturnCode = OK;
                // This goes through the override, which disables theTopFrame again when
                // isDisableTopFrame is set. Re-enabling therefore has to come after it.
                setVisible(false);

                if (isDisableTopFrame) {
                    theTopFrame.setEnabled(true);
                }

                // The notify comes after theReturnCode is written, and the woken thread reacquires
                // the monitor, so it sees OK.
                notifyOther();
            }
            else if (evt.getSource() == theCancelButton) {
                Debug.out(888, "YesNoDialog::action() -> Cancel selected");

                theReturnCode = CANCEL;
                setVisible(false);

                if (isDisableTopFrame) {
                    theTopFrame.setEnabled(true);
                }

                notifyOther();
            }
        }
    }

    /**
     * The class is static and holds an explicit dialog reference instead of the implicit outer
     * one.
     */
    static class WindowEventHandler extends WindowAdapter {
        private final OKCancelDialog dialog;

        WindowEventHandler(OKCancelDialog dialog) {
            this.dialog = dialog;
        }

        public void windowClosing(WindowEvent evt) {
            Debug.out(888, "YesNoDialog::windowClosing() called");

            // As with the buttons, hiding comes before re-enabling the parent, because the
            // setVisible override can disable it.
            dialog.setVisible(false);
            dialog.theReturnCode = CANCEL;

            if (dialog.isDisableTopFrame) {
                dialog.theTopFrame.setEnabled(true);
            }

            dialog.notifyOther();
        }

        /**
         * The handler unregisters itself once the window is fully closed.
         */
        public void windowClosed(WindowEvent evt) {
            dialog.removeWindowListener(this);
            Debug.out(888, "YesNoDialog::windowClosed() called");
        }
    }

    /**
     * Releases references so the widgets can be collected. It does not dispose the window. Each
     * button loses every ActionListener registered on it, not only the shared handler.
     */
    public void destroy() {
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
        if (theOKButton != null) {
            // The Class object is looked up once and cached in actionListenerClass for later
            // calls.
            Class listenerClass = actionListenerClass != null?actionListenerClass:
            	(actionListenerClass = classForName("java.awt.event.ActionListener")); 
            EventListener[] theListeners =  theOKButton.getListeners(listenerClass);
            for(int i=0;i<theListeners.length;i++) {
                theOKButton.removeActionListener((ActionListener)theListeners[i]);
                theListeners[i] = null;
            }
            theListeners = null;
            theOKButton = null;
        }
        if (theCancelButton != null) {
            Class listenerClass = actionListenerClass != null?actionListenerClass:
        		(actionListenerClass = classForName("java.awt.event.ActionListener")); 
        	EventListener[] theListeners =  theCancelButton.getListeners(listenerClass);
            for(int i=0;i<theListeners.length;i++) {
                theCancelButton.removeActionListener((ActionListener)theListeners[i]);
                theListeners[i] = null;
            }
            theListeners = null;
            theCancelButton = null;
        }
        if (theHelpButton != null) {
            Class listenerClass = actionListenerClass != null?actionListenerClass:
        		(actionListenerClass = classForName("java.awt.event.ActionListener")); 
        	EventListener[] theListeners =  theHelpButton.getListeners(listenerClass);
            for(int i=0;i<theListeners.length;i++) {
                theHelpButton.removeActionListener((ActionListener)theListeners[i]);
                theListeners[i] = null;
            }
            theListeners = null;
            theHelpButton = null;
        }
    }
    
	static Class actionListenerClass;
	/**
	 * ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, so callers need no
	 * try block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
    
}
