/*
 * Asks the user for a session password, optionally with a second field to confirm it, and hands
 * the result back to a caller thread. The caller shows the dialog and blocks in waitHere. OK
 * checks that the two fields match and that the password is not empty, then puts the password in
 * the shared ManagerData clipboard, sets theDialogReturn to OK and wakes the caller through
 * notifyOther. Cancel and closing the window set CANCEL and also wake the caller. After destroy
 * the dialog is disposed and cannot be used again.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
* This Dialog is used to enter the session password
*/

public class SessionPasswordDialog extends Dialog implements TextListener{
	public final static int OK = 0;
	public final static int CANCEL = 1;
	/**
	 * Starts as CANCEL, so a caller that wakes without OK having been pressed reads a cancel; only
	 * the OK path in ActionEventHandler sets OK.
	 */
	public int theDialogReturn = CANCEL;
  
  ManagerData theManagerData;
  // Declare the panel
  FormPanel theFormPanel;
  // All the text fields for tab chain
  Vector theTabSeq = new Vector();

  // declare the text fields
  MaxSizeTextField thePasswordTF;
  MaxSizeTextField theConfirmedPasswordTF;
  Button theOKButton;
  Button theCancelButton;
  Button theHelpButton;
  
  /**
   * Read by init, setVisible, destroy and the OK handler; when false, theConfirmedPasswordTF stays
   * null and every use of it is guarded.
   */
  boolean needConfirm = true;

	WindowEventHandler theWindowEventHandler;
  public SessionPasswordDialog(Frame a_frame, String title, boolean modal, 
                            ManagerData data) {
    super(a_frame, title, modal);
    init(data);
  }
  
  public SessionPasswordDialog(Frame a_frame, String title, boolean modal, ManagerData data,boolean confirm) {
    super(a_frame,title,modal);
    // Must be assigned before init, because init reads needConfirm to decide whether to build the
    // confirm row.
    this.needConfirm = confirm;
    init(data);
  }
  
  /**
   * Actually initialize things here
   */
  private void init(ManagerData data) {
    theManagerData = data;
    theFormPanel = new FormPanel();
    theFormPanel.setLayout(new BorderLayout());

    Debug.out(999, "SessionPasswordDialog::init() called");

    setLayout(new BorderLayout());
    add("Center", theFormPanel);
    // Set the background color
    setBackground(Color.lightGray);
    
    // Create the font
    Font newFont = new Font("Dialog", Font.PLAIN, 12);
    
    // Create the layout mananager
    GridBagLayout gb = new GridBagLayout();
  	GridBagConstraints gc = new GridBagConstraints();
  	Panel thePasswordPanel = new Panel();
  	thePasswordPanel.setLayout(gb);
  	
  	gc.fill = GridBagConstraints.BOTH;
  	gc.anchor = GridBagConstraints.WEST;
  	gc.gridheight = 1;
  	gc.weightx = 1.0;
  	gc.weighty = 0.0;
  	// The top inset of 10 spaces the first row from the dialog edge; the confirm row resets it to
  	// 0 so the two rows sit close together.
  	gc.insets = new Insets(10,5,0,5);
  	
  	gc.weightx = 0.0;
  	gc.gridwidth = 1;
  	Label passWordLabel = new Label(StringSet.getString("Session.Password_"),Label.LEFT);
  	passWordLabel.setFont(newFont);
  	gb.setConstraints(passWordLabel, gc);
  	thePasswordPanel.add(passWordLabel);
  	
  	gc.weightx = 1.0;
  	gc.gridwidth = GridBagConstraints.REMAINDER;
  	// Fifteen columns wide on screen, with setMaxLength(23) applied and every typed character
  	// echoed as '*'.
  	thePasswordTF = new MaxSizeTextField("",15);
  	thePasswordTF.setMaxLength(23);
    thePasswordTF.setFont(newFont);
    thePasswordTF.setEchoChar('*');
  	gb.setConstraints(thePasswordTF,gc);
  	thePasswordPanel.add(thePasswordTF);
	  // The order of addElement calls is the tab order given to setTabSequence: password, confirm
	  // if present, then OK, Cancel and Help.
	  theTabSeq.addElement(thePasswordTF);
      
    if(needConfirm) {
      gc.weightx = 0.0;
      gc.gridwidth = 1;
      gc.insets = new Insets(0,5,0,5);
      Label confirmPasswordLabel = new Label(StringSet.getString("Confirm.Password_"),Label.LEFT);
      confirmPasswordLabel.setFont(newFont);
      gb.setConstraints(confirmPasswordLabel,gc);
      thePasswordPanel.add(confirmPasswordLabel);
      
      gc.weightx = 1.0;
      gc.gridwidth = GridBagConstraints.REMAINDER;
      theConfirmedPasswordTF = new MaxSizeTextField("",15);
      theConfirmedPasswordTF.setMaxLength(23);
      theConfirmedPasswordTF.setFont(newFont);
      theConfirmedPasswordTF.setEchoChar('*');
      gb.setConstraints(theConfirmedPasswordTF,gc);
      thePasswordPanel.add(theConfirmedPasswordTF);
      theTabSeq.addElement(theConfirmedPasswordTF);
    }

    // Create the button panel
    Button bArray[] = new Button[3];
    theOKButton = new Button(StringSet.getString("OK"));
    theOKButton.setFont(newFont);
    bArray[0] = theOKButton;
    theCancelButton = new Button(StringSet.getString("Cancel"));
    theCancelButton.setFont(newFont);
    bArray[1] = theCancelButton;
    theHelpButton = new Button(StringSet.getString("Help"));
    theHelpButton.setFont(newFont);
    bArray[2] = theHelpButton;
    Panel bPanel = CheyUtil.createButtonPanel(bArray);
    theTabSeq.addElement(theOKButton);
    theTabSeq.addElement(theCancelButton);
    theTabSeq.addElement(theHelpButton);

    // Create the south panel holding the buttons
    Panel southPanel = new Panel();
    southPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
    southPanel.add(bPanel);
    
    // Set the content of the FormPanel
    theFormPanel.add("Center", thePasswordPanel);
    theFormPanel.add("South", southPanel);
    
    // Set the tabs of the form
    theFormPanel.setTabSequence(theTabSeq);
    
    // Set the size of the dialog
    pack();
    // pack lays out the components first, so getPreferredSize reflects the finished form.
    setSize(getPreferredSize());

	  // Add the window event handler
	  theWindowEventHandler = new WindowEventHandler(this);
  	addWindowListener(theWindowEventHandler);
    
    // Add the acton event handler
    ActionEventHandler listener = new ActionEventHandler();
    theOKButton.addActionListener(listener);
    theCancelButton.addActionListener(listener);
    theHelpButton.addActionListener(listener);
    thePasswordTF.addTextListener(this);
    if(needConfirm)
    	theConfirmedPasswordTF.addTextListener(this);
    Debug.out(888, "SessionPasswordDialog init() finished");
  }
  
  /**
   * Each time the dialog is shown, both fields are emptied and the size is reset, so a reused
   * dialog never shows a previously entered password.
   */
  public final void setVisible(boolean visible){
  	if(visible){
      	thePasswordTF.setText("");
      	if(needConfirm)
      		theConfirmedPasswordTF.setText("");
      	setSize(getPreferredSize());
    }
  	super.setVisible(visible);
  }
  
  /**
   * Redirects focus to the password field and selects its text, so typing replaces any content.
   */
  public final void requestFocus(){
  	thePasswordTF.requestFocus();
  	thePasswordTF.selectAll();
  }
  /**
   * Overwrite the processEvent function to consume msg box return event
   */
  public void processEvent(AWTEvent a_event) {
    // A MsgBoxReturnEvent is consumed here and not passed to super; focus goes back to the
    // password field so the user can retype.
    if (a_event instanceof MsgBoxReturnEvent) {
      thePasswordTF.requestFocus();
      thePasswordTF.selectAll();
      return;
    }
    super.processEvent(a_event);
  }
  
  /**
   * Blocks the calling thread on this dialog's monitor until notifyOther runs. It must be entered
   * before the user can press a button, since a notify with no waiting thread is not remembered.
   * An interrupt returns silently, so the caller should check theDialogReturn afterwards.
   */
  public final synchronized void waitHere() {
    try {
      wait();
    }
    catch (InterruptedException e) {
    }
  }

  public synchronized void notifyOther() {
    notify();
  }
  
  /**
   * Registered on both fields in init but does nothing; validation happens only when OK is
   * pressed.
   */
  public void textValueChanged(TextEvent event){
  }
  
  /**
   * Release the resources of this dialog
   */	
  public void destroy() {
    // Drops references and detaches listeners before dispose; afterwards the field references are
    // null, so setVisible or requestFocus would throw.
    theManagerData = null;

    if (theFormPanel != null) {
      theFormPanel.removeAll();
      theFormPanel = null;
    }
    if (theTabSeq != null) {
      theTabSeq.removeAllElements();
      theTabSeq = null;
    }
    
    if(thePasswordTF != null) {
    	thePasswordTF.removeTextListener(this);
    	thePasswordTF = null;
    }
    
    if(theConfirmedPasswordTF != null) {
    	theConfirmedPasswordTF.removeTextListener(this);
    	theConfirmedPasswordTF = null;
    }
    
    if(theOKButton != null) {
      // actionListenerClass is filled on first use and reused for the other two buttons;
      // classForName turns a ClassNotFoundException into a NoClassDefFoundError.
      CheyUtil.removeXXXListeners(theOKButton, (actionListenerClass==null)? (actionListenerClass=SessionPasswordDialog.classForName("java.awt.event.ActionListener")): actionListenerClass);
      theOKButton=null;
    }
    if(theCancelButton != null) {
      CheyUtil.removeXXXListeners(theCancelButton, (actionListenerClass==null)? (actionListenerClass=SessionPasswordDialog.classForName("java.awt.event.ActionListener")): actionListenerClass);
      theCancelButton=null;
    }
    if(theHelpButton != null) {
      CheyUtil.removeXXXListeners(theHelpButton, (actionListenerClass==null)? (actionListenerClass=SessionPasswordDialog.classForName("java.awt.event.ActionListener")): actionListenerClass);
      theHelpButton=null;
    }
    
	// remove WindowListener
	if(theWindowEventHandler != null) {
		removeWindowListener(theWindowEventHandler);
		theWindowEventHandler = null;
	}      
    
    removeAll();
    dispose();
  }
  static Class classForName(String pClsName) { try { return Class.forName(pClsName); } catch (ClassNotFoundException clsNotFound) { throw new NoClassDefFoundError( clsNotFound.getMessage() );} }
  static Class actionListenerClass;

  /**
   * Static, so it holds the dialog through its own field rather than an implicit outer reference.
   */
  static class WindowEventHandler extends WindowAdapter {
	private final SessionPasswordDialog dialog;

	WindowEventHandler(SessionPasswordDialog dialog) {
		this.dialog = dialog;
	}

    /**
     * Closing the window through its frame is treated exactly like Cancel: the dialog is hidden,
     * the result is CANCEL and the waiting caller is woken.
     */
    public void windowClosing(WindowEvent event) {
      Debug.out(888, "SessionPasswordDialog::windowClosing() called");
      dialog.setVisible(false);
      dialog.theDialogReturn = CANCEL;
      dialog.notifyOther();
    }
    
    
    public void windowClosed(WindowEvent event) {
      Debug.out(888, "SessionPasswordDialog::windowClosed() called");
    }
  }

  /**
   * Inner class, so it reads the outer dialog's buttons, fields and theManagerData directly.
   */
  class ActionEventHandler implements ActionListener {
    public void actionPerformed(ActionEvent a_event) {
      if (a_event.getSource() == theOKButton) {
        Debug.out(888, "SessionPasswordDialog::action() -> OK selected");
        if(needConfirm){
        	// On a mismatch, a message is shown, only the confirm field is cleared and the handler
        	// returns without notifying, so the caller keeps waiting and the dialog stays open.
        	if(!thePasswordTF.getText().equals(theConfirmedPasswordTF.getText())){
		        // Popup your confirm dialog
		        MsgBox confirmDialog = new MsgBox(SessionPasswordDialog.this,
    	                         theManagerData.getTitle(),
        	                   0,
            	               StringSet.getString("Passwords.are.not.matched..Please.try.again."));
	      	  	confirmDialog.setVisible(true);
    	    	// Clean this
        		theConfirmedPasswordTF.setText("");
        		return;
		        }
        	}
       // Runs after the match check. Two empty fields match, so "" and "" pass the first check and
       // are rejected here; with needConfirm false, this is the only check.
       if(thePasswordTF.getText().equals("")){
        	// Popup your confirm dialog
                MsgBox confirmDialog = new MsgBox(SessionPasswordDialog.this,
                                 theManagerData.getTitle(),
                                 0,
                                 StringSet.getString("Passwords.can.not.be.empty..Please.try.again."),
                                 true);
	      	  	confirmDialog.setVisible(true);
        		return;
		}
        	
        theDialogReturn = OK;
        // The clipboard is emptied first, so afterwards it holds the password as its single
        // element.
        theManagerData.theClipboard.removeAllElements();
        theManagerData.theClipboard.addElement(thePasswordTF.getText());        
       	// The waiter is woken before the dialog is hidden; theDialogReturn and the clipboard are
       	// already set, so the caller sees a complete result.
       	notifyOther();
        setVisible(false);
        return;
      }
      if (a_event.getSource() == theCancelButton) {
        Debug.out(888, "SessionPasswordDialog::action() -> Cancel selected");
        theDialogReturn = CANCEL;
        notifyOther();
        setVisible(false);
        return;
      }
      // Help neither closes the dialog nor notifies the caller; it passes this class's name and
      // "0" to showDocument.
      if (a_event.getSource() == theHelpButton) {
        Debug.out(888, "SessionPasswordDialog::action() -> Clicked on Help Button");
        theManagerData.theHelpDir.showDocument(SessionPasswordDialog.this.getClass().getName(), "0");
      }
    }
  }
}
