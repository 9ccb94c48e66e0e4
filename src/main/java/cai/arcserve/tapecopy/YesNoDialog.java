/*
 * Shows a message with an icon and buttons picked by the message type, and reports the user's
 * answer in two ways at once. Each button handler and the window-close handler hides the dialog,
 * stores YES, NO or CANCEL in theReturnCode and wakes a thread blocked in waitHere. Yes also calls
 * the parent frame's msgBoxCallBack with the stored operation code. The constructors set operation
 * and msg_type before init runs, since init reads msg_type to choose the image and buttons.
 */
package cai.arcserve.tapecopy;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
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

import javax.swing.JFrame;

// --- class YesNoDialog ----------------------------------------------------------
public class YesNoDialog extends Dialog {
    
    /**
     * Answer codes stored in theReturnCode; a thread woken from waitHere reads that field to learn
     * how the dialog was closed.
     */
    public static final int YES = 1;
    public static final int NO = 2;
    public static final int CANCEL = 3;
    
    TapecopyToolTopFrame theTopFrame;	// parent reference for callback
    Vector theClipboard;				// clipboard for data parameters

    boolean isDisableTopFrame = false;	// disable parent object flag
    Image theImage = null;				// image to display on dialog
    FormPanel theFormPanel;			// form panel with tab sequence set
    Vector theTabSeq = new Vector();	// tab sequence of components
    ImageCanvas theImageCanvas;			// image container
    WMLabel theWMLabel;					// label for message in dialog

    Button theYesButton;				// pushbutton
    Button theNoButton;			    	// pushbutton
    Button theCancelButton;				// pushbutton
    Button theHelpButton;				// pushbutton

    /**
     * Handed back unchanged to msgBoxCallBack when Yes is pressed; setOperation can replace it
     * after construction, and the callback uses the value current at click time.
     */
    int operation = -1;					// operation code 
    int msg_type = -1;					// message type
    /**
     * Starts as CANCEL, so a caller that reads it before any answer sees CANCEL.
     */
    public int theReturnCode = CANCEL;	// return code from dialog
    
    // constructor
    public YesNoDialog(JFrame parent, String title, boolean theModalFlag, int opt, int msg) {
		// Delegates with an empty message, so the label text must be supplied later through
		// setVisible(String); the delegate already sets operation, msg_type and the parent.
		this(parent, title, theModalFlag, "", opt, msg);
		operation  = opt;
		msg_type = msg;
    	theTopFrame = (TapecopyToolTopFrame)parent;
	}
	public YesNoDialog(JFrame parent, String title, boolean theModalFlag, String theMessageString, int opt, int msg) {
		// the dialog is always created non-modal
		super(parent, title, false);
		// Every constructor casts its frame to this type, so passing any other JFrame throws
		// ClassCastException.
		theTopFrame = (TapecopyToolTopFrame)parent;
        //
		operation  = opt;
        // Must be assigned before init, because init reads msg_type to pick the icon and button
        // set.
        msg_type = msg;
        //
		init(theMessageString);	
	}

    /**
     * Unlike the other constructors, this one passes the modal flag through to Dialog and records
     * d in isDisableTopFrame before building the contents.
     */
    public YesNoDialog(JFrame f, String t, boolean b, String s, boolean d, int opt, int msg) {
        super(f, t, b);
        operation  = opt;
        msg_type = msg;
        theTopFrame = (TapecopyToolTopFrame)f;
        init(s, d);
    }

    // init
    private void init(String s, boolean b) {	// b - disable parent object
		isDisableTopFrame = b;
		init(s);
    }
    
    // init 
    private void init(String theMessageString) {
        Font theMessageFont = new Font("Dialog", Font.PLAIN, 12);
		MyGridBagLayout gridBagLayout;
		GridBagConstraints c;
        
		Panel theLabelPanel;
		ActionEventHandler theEventHandler;
        Panel theButtonPanel;
        Panel theMainPanel;
        
        // create the FormPanel with tab-sequence
        theFormPanel = new FormPanel();
    	theFormPanel.setLayout(new BorderLayout());
        Debug.out(999, "YesNoDialog::init() called");
		// Create a window
        setLayout(new BorderLayout());
 		add("Center", theFormPanel); 	//**** center real panel
		
		// center section 
		// create a panel for all elements
        theMainPanel = new Panel();
        // set layout for panel 
    	gridBagLayout = new MyGridBagLayout();
		// One constraints object is reused for every cell, so settings carry forward: the icon
		// cell gets fill BOTH and width 1, then the label keeps those insets but takes gridwidth
		// REMAINDER to close the row beside the icon.
		c = new GridBagConstraints();
		theMainPanel.setLayout(gridBagLayout);
		// layout information
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.gridheight = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
	    
		// create cell insets
		c.gridwidth = 1;
		c.insets = new Insets(10,5,10,5);	

		// select image to display
		if (msg_type == TapecopyTool.MSG_WARNING)
        	theImage = TapecopyTool.warningImage;	       
		if (msg_type == TapecopyTool.MSG_ERROR)
        	theImage = TapecopyTool.nowayImage;	
		if (msg_type == TapecopyTool.MSG_QUESTION)
        	theImage = TapecopyTool.questionImage;	
		// A warning question shares the warning icon; a msg_type matching none of the four leaves
		// theImage null, so no icon cell is added.
		if (msg_type == TapecopyTool.MSG_WARNING_QUESTION)
        	theImage = TapecopyTool.warningImage;	        
        //-- display the image
        if (theImage != null) {
	        theImageCanvas = new ImageCanvas(theImage);
        	
	        c.fill = GridBagConstraints.BOTH;
	        gridBagLayout.setConstraints(theImageCanvas, c);
	        theMainPanel.add(theImageCanvas);
	    }
        	
		// display the message
		theWMLabel = new WMLabel(theMessageString);
        theWMLabel.setFont(theMessageFont);
        c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;	
        gridBagLayout.setConstraints(theWMLabel, c);
        theMainPanel.add(theWMLabel);
		
        // create a panel for all the buttons 
        Panel p = new Panel();
        p.setLayout(new FixedSizeLayout(0
        							, GlobalSetting.getButtonSize().width, GlobalSetting.getButtonSize().height
        							, GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap()));
        
        // construct an ActionListener
        theEventHandler = new ActionEventHandler();
        // set button for warning or error display
        if(msg_type == TapecopyTool.MSG_WARNING) {
	        theYesButton=new Button(TapecopyTool.getString("IDS_BUTTON_OK"));
        	theYesButton.setFont(theMessageFont);
			theImage = TapecopyTool.warningImage;
        	p.add(theYesButton);
        	theTabSeq.addElement(theYesButton);
        	theYesButton.addActionListener(theEventHandler);
        }
        if(msg_type == TapecopyTool.MSG_ERROR) {
	        theYesButton=new Button(TapecopyTool.getString("IDS_BUTTON_OK"));
        	theYesButton.setFont(theMessageFont);
			theImage = TapecopyTool.nowayImage;
        	p.add(theYesButton);
        	theTabSeq.addElement(theYesButton);
        	theYesButton.addActionListener(theEventHandler);
        }
        // Both question kinds put Yes and No on the panel and in the tab order; if msg_type
        // matches none of the cases no button is added, and closing the window, which yields
        // CANCEL, is the only way out.
        if(msg_type == TapecopyTool.MSG_QUESTION || msg_type == TapecopyTool.MSG_WARNING_QUESTION) {
	        theYesButton=new Button(TapecopyTool.getString("IDS_YES"));
        	theYesButton.setFont(theMessageFont);
	        theNoButton=new Button(TapecopyTool.getString("IDS_NO"));
        	theNoButton.setFont(theMessageFont);
	        theCancelButton=new Button(TapecopyTool.getString("IDS_BUTTON_CANCEL"));
        	theCancelButton.setFont(theMessageFont);
	        theHelpButton=new Button(TapecopyTool.getString("IDS_BUTTON_HELP"));
        	theHelpButton.setFont(theMessageFont);
			theImage = TapecopyTool.questionImage;
        	p.add(theYesButton);
        	p.add(theNoButton);
			// set button in tab-sequence
        	theTabSeq.addElement(theYesButton);
		    theTabSeq.addElement(theNoButton);
		    // add listeners to buttons
        	theYesButton.addActionListener(theEventHandler);
		    theNoButton.addActionListener(theEventHandler);
        }

		// create a panel for the buttons
        theButtonPanel = new Panel();
        // set layout    
        theButtonPanel.setLayout(new PillarLayout(new Insets(10,5,10,5)));
	    // add the buttons panel to the dialog panel
        theButtonPanel.add(p);

        // add center section panels to form-panel
        theFormPanel.add(theMainPanel, BorderLayout.CENTER);
        theFormPanel.add(theButtonPanel, BorderLayout.SOUTH);
        
	    // set tab-sequence for form panel
	    theFormPanel.setTabSequence(theTabSeq);
        
	    // add listener for handling the window closing
	    WindowEventHandler theWindowEventHandler = new WindowEventHandler(this);
	    // Closing the window counts as Cancel, so a waiter is released even when no button is
	    // pressed.
	    addWindowListener(theWindowEventHandler);
	    
        Debug.out(888, "YesNoDialog init() finished");
    }

    public void setOperation(int operation)
    {
    	this.operation = operation;
    }
    
    /**
     * theWMLabel exists once any constructor has run init, so the text can be replaced before each
     * showing.
     */
    public void setVisible(String theStringToDisplay) {	
		theWMLabel.setText(theStringToDisplay);
    	setVisible(true);
    }
    
    public void setVisible(boolean flag) {
    	// Packing on every show resizes the dialog to fit the current label text.
    	pack();
        super.setVisible(flag);
    }
    
    /**
     * Blocks the calling thread on this dialog's monitor until notifyOther runs. It must not be
     * called on the AWT event thread, which delivers the events that call notifyOther, and must be
     * entered before the user answers, since notify wakes only a thread already waiting. An
     * interrupt ends the wait silently.
     */
    public final synchronized void waitHere() {
        try {
            wait();
        } catch(InterruptedException inte)
        {
        }
    }
    
    public synchronized void notifyOther() {
        notify();
    }
    
	// run-time callback methods
	 // select button
	 class ActionEventHandler implements ActionListener {
		 public void actionPerformed(ActionEvent theActionEvent) {
		        // Each branch hides the dialog and stores the return code before notifying, so the
		        // woken thread reads the final answer.
		        if (theActionEvent.getSource() == theYesButton) {
	    	        Debug.out(888, "YesNoDialog::action() -> Yes selected");
	    	        setVisible(false);
	    	        theReturnCode = YES;
					// For Yes the parent's callback then runs on the event thread with the current
					// operation code.
					notifyOther();
					//****** here you want to call the specific dialog 
					//****** that was in place before
				    theTopFrame.msgBoxCallBack(operation);				    
		        } 
		        else if (theActionEvent.getSource() == theNoButton) {
	    	        Debug.out(888, "YesNoDialog::action() -> No selected");
	    	        setVisible(false);
	    	        theReturnCode = NO;
					notifyOther();
		        } 
		        else if (theActionEvent.getSource() == theCancelButton) {
	    	        Debug.out(888, "YesNoDialog::action() -> Cancel selected");
	    	        setVisible(false);
	    	        theReturnCode = CANCEL;
					notifyOther();
		        } 
		    }
	 }
	  
    // handler for window events
    static class WindowEventHandler extends WindowAdapter {
        private final YesNoDialog dialog;
        WindowEventHandler(YesNoDialog dialog) {
            this.dialog = dialog;
        }
        
        public void windowClosing(WindowEvent theWindowEvent) {
    	    Debug.out(888, "YesNoDialog::windowClosing() called");
            // Hides rather than disposes the dialog, so the same instance can be shown again.
            this.dialog.setVisible(false);
			this.dialog.theReturnCode = CANCEL;
			this.dialog.notifyOther();
        }
        
        public void windowClosed(WindowEvent theWindowEvent) {
    	    Debug.out(888, "YesNoDialog::windowClosed() called");
        }
    }
    
	// constants
	final static Insets theDialogInsets = new Insets(20,10,20,10);
}
