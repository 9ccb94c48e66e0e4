/*
 * Shows a dialog that collects a user name and a password typed twice, checks them on OK, and
 * hands the result back through a Vector shared with ManagerData. Each show or hide fills the name
 * field from element 0 of that Vector and blanks both password fields. A valid OK replaces the
 * Vector's contents with the name and the password. OK, Cancel and closing the window each hide
 * the dialog, record OK or CANCEL in theDialogReturn and then call notifyOther, which wakes a
 * thread blocked in waitHere so it can read the outcome. A failed check opens a MsgBox, and when
 * its return event arrives in processEvent, focus goes back to the field it names.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TopPanel;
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
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Implements TextListener only so the three text fields can register the dialog itself; see
 * textValueChanged for what an edit does.
 */
public class HostInfoDialog extends Dialog implements TextListener {

    static final public int OK           = 0;
    static final public int CANCEL       = 1;
    /**
     * Read by the caller once waitHere returns. It starts as CANCEL and is assigned only by the
     * OK, Cancel and window-close paths, so a dialog that is shown again keeps its last outcome
     * until one of those paths runs.
     */
    public int theDialogReturn = CANCEL;

    /**
     * Event IDs checked in processEvent when a MsgBoxReturnEvent carries no TextField in arg:
     * USERNAME focuses the name field and PASSWORD the password field. USERNAME has the same value
     * as CANCEL, but the two are only ever compared in different places.
     */
    final static public int USERNAME        = 1;
    final static public int PASSWORD        = 2;

    ManagerData  theManagerData;
    TopPanel     theTopPanel;
    Frame        theTopFrame;
    /**
     * The same Vector object that ManagerData.getClipboard returned. Element 0 supplies the
     * starting user name, and a valid OK leaves exactly two String elements, the name and then the
     * password.
     */
    Vector       theClipboard;
    FormPanel    theBasePanel;
    /**
     * Focus order given to the base panel: the three fields from top to bottom, then OK, Cancel
     * and Help.
     */
    Vector       theTabSeq = new Vector();

    TextField theUsernameTF;
    TextField thePasswordTF;
    TextField theConfirmedPasswordTF;
    String    theTitle;

    Button theOKButton;
    Button theCancelButton;
    Button theHelpButton;

    /**************************************************************************
     * Constructor: set some display/responding data.<br>
     * @param pFrame    The parent FRAME for this dialog.
     * @param title     The title for this Dialog.
     * @param modal     Is this a modal dialog box?
     * @param pData     The user data from the main panel.
     *************************************************************************/
    public HostInfoDialog(Frame  pFrame,
                          String title,
                          boolean modal,
                          ManagerData pData) {
        super(pFrame, title, modal);
        // All widgets are built here in the constructor, so the fields exist before setVisible or
        // requestFocus touches them.
        init(pData);
    }

    /**************************************************************************
     * Install the user name and password fields and the OK, Cancel and Help
     * buttons.<br>
     *************************************************************************/
    private void init(ManagerData pData) {
        Font loFont = GlobalSetting.getFont();
        theManagerData = pData;

        // These references are read once. Later changes to what ManagerData returns are not seen,
        // but the clipboard Vector itself stays shared.
        theTopPanel  = pData.getTopPanel();
        theTopFrame  = pData.getTopFrame();
        theClipboard = pData.getClipboard();
        theTitle     = pData.getTitle();

        theBasePanel = new FormPanel();
        theBasePanel.setLayout(new BorderLayout());

        Label       tempLabel;

        Debug.out(999, "HostInfoDialog::init() called");

        GridBagLayout       gblayout = new GridBagLayout();
        GridBagConstraints  gbc      = new GridBagConstraints();

        Panel serverTypePanel = new Panel();
        serverTypePanel.setLayout(gblayout);

        gbc.fill        = gbc.BOTH;
        gbc.anchor      = gbc.WEST;
        gbc.gridheight  = 1;
        gbc.weightx     = 1.0;    //Default is 0, so set it here.
        gbc.weighty     = 0.0;
        gbc.insets  = new Insets(10, 5, 0,  5);

        // Each label and field pair forms one grid row. Labels use gridwidth 1 and weight 0, while
        // fields use REMAINDER and weight 1, so the field takes any extra width and the next label
        // starts a new row.
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        tempLabel = new Label(StringSet.getString("User.Name_"), Label.LEFT);
        tempLabel.setFont(loFont);
        gblayout.setConstraints(tempLabel, gbc);
        serverTypePanel.add(tempLabel);

        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        theUsernameTF = new TextField("", 15);
        theUsernameTF.setFont(loFont);
        gblayout.setConstraints(theUsernameTF, gbc);
        serverTypePanel.add(theUsernameTF);
        theTabSeq.addElement(theUsernameTF);

        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        // From here on the rows get no top inset, so only the user name row sits 10 pixels below
        // the panel's top edge.
        gbc.insets  = new Insets(0, 5, 0,  5);
        tempLabel = new Label(StringSet.getString("Password_"), Label.LEFT);
        tempLabel.setFont(loFont);
        gblayout.setConstraints(tempLabel, gbc);
        serverTypePanel.add(tempLabel);

        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        thePasswordTF = new TextField("", 15);
        thePasswordTF.setFont(loFont);
        // The echo character only hides what is typed on screen. getText still returns the plain
        // text used in the comparison and stored in the clipboard.
        thePasswordTF.setEchoChar('*');
        gblayout.setConstraints(thePasswordTF, gbc);
        serverTypePanel.add(thePasswordTF);
        theTabSeq.addElement(thePasswordTF);

        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        tempLabel = new Label(StringSet.getString("Confirm.Password_"), Label.LEFT);
        tempLabel.setFont(loFont);
        gblayout.setConstraints(tempLabel, gbc);
        serverTypePanel.add(tempLabel);

        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        theConfirmedPasswordTF = new TextField("", 15);
        theConfirmedPasswordTF.setFont(loFont);
        theConfirmedPasswordTF.setEchoChar('*');
        gblayout.setConstraints(theConfirmedPasswordTF, gbc);
        serverTypePanel.add(theConfirmedPasswordTF);
        theTabSeq.addElement(theConfirmedPasswordTF);

        Panel   buttonPanel = new Panel();
        buttonPanel.setLayout( new FixedSizeLayout(0,
                                                   GlobalSetting.getButtonSize().width,
                                                   GlobalSetting.getButtonSize().height,
                                                   GlobalSetting.getButtonGap(),
                                                   GlobalSetting.getButtonGap()));

        theOKButton = new Button(StringSet.getString("OK"));
        theOKButton.setFont(loFont);
        theCancelButton = new Button(StringSet.getString("Cancel"));
        theCancelButton.setFont(loFont);
        theHelpButton = new Button(StringSet.getString("Help"));
        theHelpButton.setFont(loFont);

        // One handler serves all three buttons and tells them apart by comparing the event source.
        ActionEventHandler actionHandler = new ActionEventHandler();
        theOKButton.addActionListener(actionHandler);
        theCancelButton.addActionListener(actionHandler);
        theHelpButton.addActionListener(actionHandler);

        buttonPanel.add(theOKButton);
        buttonPanel.add(theCancelButton);
        buttonPanel.add(theHelpButton);

        // The buttons join the tab order after the fields, in the same order they are added to the
        // button panel.
        theTabSeq.addElement(theOKButton);
        theTabSeq.addElement(theCancelButton);
        theTabSeq.addElement(theHelpButton);

        Panel   southPanel = new Panel();
        southPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
        southPanel.add(buttonPanel);

        theBasePanel.add("Center", serverTypePanel);
        theBasePanel.add("South", southPanel);
        theBasePanel.setTabSequence(theTabSeq);

        setBackground(Color.lightGray);
        setLayout(new BorderLayout());
        add("Center",   theBasePanel);

        // pack lays out the components before the preferred size is applied. setVisible repeats
        // setSize(getPreferredSize()) on every show and hide.
        pack();
        setSize(getPreferredSize());
        // Closing from the window frame goes through WindowEventHandler and is treated as Cancel.
        addWindowListener(new WindowEventHandler(this));

        // Register for the incoming events.
        theUsernameTF.addTextListener(this);
        thePasswordTF.addTextListener(this);
        theConfirmedPasswordTF.addTextListener(this);

        Debug.out(888, "HostInfoDialog init() finished");
    }

    /**************************************************************************
     * Set the display status of the current dialog.<br>
     *
     * @param v  TRUE to show it; and FALSE to hide it.
     *************************************************************************/
    final public void setVisible(boolean v) {
        // The clipboard must hold a String at index 0 whenever this runs, hiding included, because
        // elementAt(0) throws on an empty Vector and the cast fails on a non-String. The OK path
        // refills the clipboard before hiding, so index 0 is then the name just entered.
        theUsernameTF.setText((String) theClipboard.elementAt(0));
        // Both password fields are blanked on show and on hide, so a hidden dialog keeps no
        // password text and every showing starts with them empty.
        thePasswordTF.setText("");
        theConfirmedPasswordTF.setText("");
        setSize(getPreferredSize());
        super.setVisible(v);
    }

    /**************************************************************************
     * Put the focus on the user name field and select its text.<br>
     *************************************************************************/
    final public void requestFocus() {
        // Focus goes to the name field rather than to the dialog, and its prefilled text is
        // selected so that typing replaces it.
        theUsernameTF.requestFocus();
        theUsernameTF.selectAll();
    }

    /**************************************************************************
     * Handle window close event. Inner class for window events.<br>
     *************************************************************************/
    static class WindowEventHandler extends WindowAdapter {
        /**
         * This is a static nested class, so it reaches the dialog only through this reference and
         * not through an enclosing instance.
         */
        private final HostInfoDialog dialog;

        WindowEventHandler(HostInfoDialog d) {
            dialog = d;
        }

        public void windowClosing(WindowEvent e) {
            Debug.out(888, "HostInfoDialog::windowClosing() called");
            // Same order as the Cancel button: hide, set CANCEL, then wake the waiting thread, so
            // the woken thread reads CANCEL.
            dialog.setVisible(false);
            dialog.theDialogReturn = CANCEL;
            dialog.notifyOther();
        }
    }

    /**************************************************************************
     * The button handler for this dialog.<br>
     *************************************************************************/
    class ActionEventHandler implements ActionListener {
    public void actionPerformed(ActionEvent e) {
       // User hit a button in this dialog box
        if (e.getSource() == theOKButton) {
            Debug.out(888, "HostInfoDialog::action() -> OK selected");
            // Only an exactly empty name is refused; a name made only of spaces passes this check.
            if (theUsernameTF.getText().equals("")) {
                (new MsgBox(HostInfoDialog.this,
                                             theTitle, 0,
                                StringSet.getString("User.name.can.not.be.empty..Please.try.again."),
                                                theUsernameTF))
                                       .setVisible(true);
            } else if (!thePasswordTF.getText().equals(theConfirmedPasswordTF.getText())) {
                (new MsgBox(HostInfoDialog.this,
                                             theTitle, 0,
                                StringSet.getString("Passwords.are.not.matched..Please.try.again."),
                                                thePasswordTF))
                                       .setVisible(true);
                // Only the confirmation is cleared, so the user retypes just that field. For
                // example, password abc and confirmation abd differ: the message box appears and
                // the dialog stays open with the confirmation empty. Two empty passwords are equal
                // and are accepted.
                theConfirmedPasswordTF.setText("");
            } else {
                // Clearing and then adding leaves exactly [name, password]. This must come before
                // setVisible(false), which reads element 0 and would throw on the Vector while it
                // is empty.
                theClipboard.removeAllElements();
                theClipboard.addElement(theUsernameTF.getText());
                theClipboard.addElement(thePasswordTF.getText());
                setVisible(false);
                // The result is set before notifyOther so that the thread released from waitHere
                // reads OK.
                theDialogReturn = OK;
                notifyOther();
            }
        } else if (e.getSource() == theCancelButton) {
            Debug.out(888, "HostInfoDialog::action() -> Cancel selected");
            setVisible(false);
            theDialogReturn = CANCEL;
            notifyOther();
        } else if (e.getSource() == theHelpButton) {
            Debug.out(888, "HostInfoDialog::action() -> Clicked on Help Button");
            // Help opens the document keyed by this class's fully qualified name with the argument
            // "0". The dialog stays open and no result is recorded.
            theManagerData.theHelpDir.showDocument(HostInfoDialog.this.getClass().getName(), "0");
        }
    }
    }

    /**************************************************************************
     * This dialog process all the incoming events, in order to handle the
     * inter-component communication request.<br>
     * @param e The AWT event which requests a processing on someone intereted
     *          <code>e.arg</code> should be the one who cares about this event.
     *************************************************************************/
    public void processEvent(AWTEvent e) {
        // MsgBoxReturnEvents are handled entirely here and return early, so they never reach
        // super.processEvent or the listeners it would dispatch to.
        if (e instanceof MsgBoxReturnEvent) {
            MsgBoxReturnEvent event = (MsgBoxReturnEvent) e;
            // The OK handler passes each MsgBox the field to return to. When a TextField arrives
            // in arg, it gets focus with its text selected, and this is checked before any event
            // ID.
            if (event.arg instanceof TextField) {
                TextField theTF = (TextField) event.arg;
                theTF.requestFocus();
                theTF.selectAll();
                Debug.out(888, "HostInfoDialog::handleEvent() Got it");
            } else if (event.getEventID() == USERNAME) {
                theUsernameTF.requestFocus();
                theUsernameTF.selectAll();
            } else if (event.getEventID() == PASSWORD) {
                thePasswordTF.requestFocus();
                thePasswordTF.selectAll();
            }
            return;
        }
        // Every other event takes the normal AWT path.
        super.processEvent(e);
    }

    /**
     * Registered on all three fields, but an edit causes no action here; all checking waits for
     * OK.
     */
    public void textValueChanged(TextEvent evt) {
    }

    /**************************************************************************
     * The main thread may go to sleep, wait for dialog execution to complete.
     *************************************************************************/
    final synchronized public void waitHere() {
        // Blocks on the dialog's monitor until notifyOther runs. A notify sent before this wait
        // begins wakes no one, so the caller must enter waitHere before the user can press a
        // button. An interrupt also ends the wait and leaves theDialogReturn as it is.
        try {
            wait();
        }
        catch (InterruptedException e) {
        }
    }

    /**************************************************************************
     * Wake up the main thread sleeping.
     *************************************************************************/
    synchronized public void notifyOther() {
        // Wakes one thread waiting on this dialog. The method is synchronized because notify
        // requires holding the dialog's monitor, the same one waitHere waits on.
        notify();
    }

}
