/*
 * Panel with a masked password display and a single button that toggles between Set and Clear. Set
 * runs on a new thread that opens a password dialog and blocks until it closes. On return code 0
 * it reads the entered password from the shared clipboard into the bound SessionPasswordData and
 * marks that data dirty. Clear empties the password and restores the Set label. refresh binds the
 * panel to a data object and shows asterisks when the data holds a password.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.jobmanager.SessionPasswordDialog;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class SessionPasswordPanel extends Panel implements UpdatePanel, MsgBoxReturnListener, ActionListener, Runnable {
    RestoreData theRestoreData;
    Button theSetButton;
    Label theSessionPasswordLabel;
    /**
     * Bound by refresh; actionPerformed and run write through it, so refresh must come before the
     * button is used.
     */
    SessionPasswordData theSessionPasswordData = null;
    ThreeDLabel theSessionPassword3DLabel;
    SessionPasswordDialog theSessionPasswordDialog = null;
    FormPanel theFormPanel;
    Vector theTabSeq = new Vector();
    /**
     * True while the button means Set; false after a password has been set and the button reads
     * Clear.
     */
    boolean isSetButton = true;

    // Public Members
    public static final int CAN_NOT_CLEAR = 1;

    public static final int CENTER = 0,
		     UPPER_LEFT = 1;

    //
    // Public Methods
    //
    public SessionPasswordPanel(RestoreData aRestoreData) {
        init(aRestoreData);
    }

    //
    // Protected Methods
    //
    protected void init(RestoreData aRestoreData) {
        Debug.out(999, "SessionPasswordPanel::init() called");

        // Initiate the members
        theRestoreData = aRestoreData;

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));

        Panel westPanel = new Panel();
        westPanel.setLayout(new PillarLayout(20));

        GridBagLayout aLayout = new GridBagLayout();
        GridBagConstraints aConstraints = new GridBagConstraints();

        LabelPanel aLabelPanel = new LabelPanel(StringSet.getString("Session/Encryption.Password"));

        aLabelPanel.setFont(RestoreData.theDialogFont);
        aLabelPanel.setInnerMargin(new Insets(0, 10, 5, 10));
        aLabelPanel.setLayout(aLayout);

        aConstraints.fill = GridBagConstraints.NONE;
        // Both cells keep their natural size and are anchored to the left, sharing any spare
        // width.
        aConstraints.anchor = GridBagConstraints.WEST;
        aConstraints.gridwidth = 1;
        aConstraints.gridheight = 1;
        aConstraints.weightx = 1.0;
        aConstraints.weighty = 0;
        aConstraints.gridwidth = 1;
        aConstraints.insets = new Insets(0, 5, 0, 5);
        theSessionPassword3DLabel = new ThreeDLabel("", 15);
        theSessionPassword3DLabel.setFont(RestoreData.theDialogFont);
        aLayout.setConstraints(theSessionPassword3DLabel, aConstraints);
        aLabelPanel.add(theSessionPassword3DLabel);

        aConstraints.gridwidth = GridBagConstraints.REMAINDER; //end row
        // The button ends the row, with a wider left gap separating it from the label.
        aConstraints.insets = new Insets(0, 15, 0, 5);
        theSetButton = new Button(StringSet.getString("..Set.."));
        theSetButton.setFont(RestoreData.theDialogFont);
        theSetButton.addActionListener(this);
        aLayout.setConstraints(theSetButton, aConstraints);
        aLabelPanel.add(theSetButton);

        // The button is the only entry in the form's tab sequence.
        theTabSeq.addElement(theSetButton);

        westPanel.add(aLabelPanel);

        theFormPanel.add(westPanel);

        theFormPanel.setTabSequence(theTabSeq);

        setLayout(new BorderLayout());
        add("Center", theFormPanel);

        Debug.out(999, "SessionPasswordPanel::init() finished");
    } // init()

    public void msgBoxReturned(MsgBoxReturnEvent anEvent) {
        // Focus returns to the button only for the CAN_NOT_CLEAR message box.
        if (anEvent.getID() == SessionPasswordPanel.CAN_NOT_CLEAR) {
            theSetButton.requestFocus();
        }
    }

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == theSetButton) {
            // Setting runs on its own thread because run blocks in waitHere until the dialog is
            // closed.
            if(isSetButton) {
                (new Thread(SessionPasswordPanel.this)).start();
            }
            else {
                // Clearing resets the display, the stored password and the button label together.
                theSessionPassword3DLabel.setText("");
                theSessionPasswordData.thePasswordStr = "";
                theSetButton.setLabel(StringSet.getString("..Set.."));
                isSetButton = true;
            }
        }
    }

    public final static String name() {
        return StringSet.getString("Session.Password");
    } // name()

    //
    // Implements cai.arcserve.jobmanager.UpdatePanel Interface
    //
    public void refresh(Object aData) {
        // Binding new data resets its dirty flag; any non-empty password is shown as a fixed run
        // of asterisks, which hides even its length.
        theSessionPasswordData = (SessionPasswordData) aData;

        theSessionPasswordData.isDirty = false;
        if (theSessionPasswordData.thePasswordStr.equals("")) {
            theSessionPassword3DLabel.setText("");
        }
        else {
            theSessionPassword3DLabel.setText("***********************");
        }
    } // refresh()

    public void setFocus() {
        theSetButton.requestFocus();
        validate();
    } // setFocus()

    public final void run() {
        // The dialog is created once and reused.
        if (theSessionPasswordDialog == null) {
            theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
            theSessionPasswordDialog = new SessionPasswordDialog(theRestoreData.theTopFrame, StringSet.getString("Session.Password"), false, theRestoreData, false);
        }
        CheyUtil.centerWindow(theSessionPasswordDialog, theRestoreData.theTopFrame);
        theSessionPasswordDialog.setVisible(true);
        theRestoreData.theRestorePanel.displayStatus();
        theSessionPasswordDialog.requestFocus();
	// The enclosing window is disabled while the dialog is open and re-enabled after waitHere
	// returns.
	Window topFrame = CheyUtil.getParentWindow(this);
        topFrame.setEnabled(false);
        theSessionPasswordDialog.waitHere();
        topFrame.setEnabled(true);
        // On return code 0, the password is read from element 0 of the shared clipboard; any other
        // code leaves the data untouched.
        if (theSessionPasswordDialog.theDialogReturn == 0) {
            String aPasswordStr =  (String)theRestoreData.theClipboard.elementAt(0);

            theSessionPasswordData.thePasswordStr = aPasswordStr;
            // Unlike refresh, the label here is masked with toAsterisk applied to the actual
            // string.
            theSessionPassword3DLabel.setText(CheyUtil.toAsterisk(aPasswordStr));

            // The password is marked as changed through the dialog, and the button switches to
            // Clear.
            theSessionPasswordData.isDirty = true;
            theSetButton.setLabel(StringSet.getString("Clear"));
            isSetButton = false;
            theSetButton.requestFocus();
        }
    } // run()

    /**
     * Detaches the button listener and nulls each reference, so the panel holds nothing after
     * teardown.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");

        theRestoreData = null;

        if (theSetButton != null) {
            theSetButton.removeActionListener(this);
            theSetButton = null;
        }

        theSessionPasswordLabel = null;

        theSessionPasswordData = null;

        theSessionPassword3DLabel = null;

        if (theSessionPasswordDialog != null) {
            theSessionPasswordDialog = null;
        }

        if (theFormPanel != null) {
            theFormPanel.removeAll();
            theFormPanel = null;
        }

        if (theTabSeq != null) {
            theTabSeq.clear();
            theTabSeq = null;
        }

        removeAll();
    }

}
