package cai.arcserve.restore;

import PridaRix.vcomp.panel.CheckboxPanel;

import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
     * Login dialog for Oracle RMAN. The user can change the clipboard values, Ok or cancel the
     * dialog. The clipboard must hold six elements: dbname, username, password, the RMAN catalog
     * flag, catalog owner name and catalog owner password.
     *
     * @see ManagerData
     * @see String
     * @see Frame
 */

public class OracleRMANLoginDialog extends ButtonDialog implements TextListener {
    
    ManagerData theManagerData;
    TextField theUserNameTF;
    TextField theUserPasswordTF;
    ThreeDLabel theDatabaseNameLabel;
    Button theOKButton, theCancelButton, theHelpButton;
    Dimension theDimension = null;

    /**
     * This is the ManagerData's clipboard Vector itself, not a copy. Its positions are: 0 database
     * name, 1 user name, 2 password, 3 Boolean catalog flag, 4 owner name, 5 owner password.
     */
    Vector theClipboard = null;
    String theLabel1Text = StringSet.getString("Database.Name_");
      
  // RMAN catalog option
  CheckboxPanel theRMANCatalogPanel;
  Checkbox theRMANCatalogCB;

  //User should provide the username and Password as option for RMAN
  TextField theOwnerNameTF;
  TextField theOwnerPasswordTF;

   // Own TabSequence ordering
   Vector  tabSeq = new Vector();
  OracleRMANData rmanData;
    /**  The caller must supply a clipboard with the six values shown in the dialog fields.
     */
    public OracleRMANLoginDialog(Frame parent, String dialogTitle, boolean modal, ManagerData mData) {
        super(parent, dialogTitle, modal);
        init(mData);
    }

    /**
     * The caller must supply a clipboard with the six values shown in the dialog fields. The text
     * of the top label is specified in the label1 parameter.
     */
    public OracleRMANLoginDialog(Frame parent, String dialogTitle,
                            String label1, boolean modal, ManagerData mData) {
        super(parent, dialogTitle, modal);
        theLabel1Text = label1;
        init(mData);
    }

    /**
     * Builds the layout and takes the clipboard reference. mData must really be a RestoreData,
     * because the last step casts it to reach the destination's RMAN data.
     */
    private void init(ManagerData theManagerData) {
        Debug.out(999,"DBLoginDialog::init() called");        
        this.theManagerData = theManagerData;
        theClipboard = theManagerData.theClipboard;

        Panel mainPanel = new Panel();
        mainPanel.setLayout(new PillarLayout(0 , 3,
                                                 new Insets(10, 10, 0, 10)));

        setBackground(Color.lightGray);
        MyGridBagLayout gridbag = new MyGridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        Panel topPanel = new Panel();

        Label label;

        topPanel.setLayout(gridbag);
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.insets = new Insets(0, 5, 0, 5);

        c.weightx = 0.0;
        c.gridwidth = 1;
        label = new Label(theLabel1Text, Label.LEFT);
        label.setFont(theManagerData.theDialogFont);
        gridbag.setConstraints(label, c);
        topPanel.add(label);

        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        theDatabaseNameLabel = new ThreeDLabel("");
        theDatabaseNameLabel.setFont(theManagerData.theDialogFont);
        gridbag.setConstraints(theDatabaseNameLabel, c);
        topPanel.add(theDatabaseNameLabel);

        c.gridwidth = 1;
        c.weightx = 0.0;
        label = new Label(StringSet.getString("User.Name_"), Label.LEFT);
        label.setFont(theManagerData.theDialogFont);
        gridbag.setConstraints(label, c);
        topPanel.add(label);

        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        theUserNameTF = new TextField("");
        theUserNameTF.addTextListener(this);
        theUserNameTF.setFont(theManagerData.theDialogFont);
        gridbag.setConstraints(theUserNameTF, c);
        topPanel.add(theUserNameTF);

        c.gridwidth = 1;
        c.weightx = 0.0;
        label = new Label(StringSet.getString("Password_"), Label.LEFT);
        label.setFont(theManagerData.theDialogFont);
        gridbag.setConstraints(label, c);
        topPanel.add(label);

        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        theUserPasswordTF = new TextField("");
        theUserPasswordTF.setFont(theManagerData.theDialogFont);
        theUserPasswordTF.addTextListener(this);
        theUserPasswordTF.setEchoChar('*');
        gridbag.setConstraints(theUserPasswordTF, c);
        topPanel.add(theUserPasswordTF);


  // RMAN catalog checkbox panel
  theRMANCatalogPanel = new CheckboxPanel(StringSet.getString("Use.RMAN.catalog.recommended")); 
  c.weightx=2.0; c.gridwidth=GridBagConstraints.REMAINDER;
  gridbag.setConstraints(theRMANCatalogPanel, c);     

  topPanel.add(theRMANCatalogPanel);

  // The catalog checkbox and owner fields are collected in this dialog's own tabSeq Vector,
  // separate from the addTabSeq calls made further down.
  theRMANCatalogCB = theRMANCatalogPanel.getCheckbox();
  tabSeq.addElement(theRMANCatalogCB);
  // Default enable this Option
  theRMANCatalogPanel.setState(true);

  GridBagLayout sUserGridbag = new GridBagLayout();
  theRMANCatalogPanel.setLayout(sUserGridbag);
  theRMANCatalogPanel.setFont(theManagerData.theDialogFont);

  GridBagConstraints sUserGBC = new GridBagConstraints();
  sUserGBC.fill = GridBagConstraints.NONE;
  sUserGBC.anchor = GridBagConstraints.WEST;
  sUserGBC.gridheight = 1;
  sUserGBC.gridwidth = 1;
  Label upLabel = new Label(StringSet.getString("Owner.name_"));
  upLabel.setFont(theManagerData.theDialogFont);
  sUserGBC.insets = new Insets(0, 0, 0, 0);
  sUserGridbag.setConstraints(upLabel, c);
  theRMANCatalogPanel.add(upLabel);

  theOwnerNameTF = new TextField("", 15);
  theOwnerNameTF.setFont(theManagerData.theDialogFont);
  sUserGBC.gridwidth = GridBagConstraints.REMAINDER;
  sUserGBC.insets = new Insets(0, 0, 0, 0);
  sUserGridbag.setConstraints(theOwnerNameTF, c);
  theRMANCatalogPanel.add(theOwnerNameTF);
  tabSeq.addElement(theOwnerNameTF);

    sUserGBC.fill = GridBagConstraints.NONE;
    sUserGBC.anchor = GridBagConstraints.WEST;
    sUserGBC.gridheight = 1;
    sUserGBC.gridwidth = 1;


  Label upLabel1 = new Label(StringSet.getString("Owner.password_"));
  upLabel1.setFont(theManagerData.theDialogFont);
  sUserGBC.insets = new Insets(0, 0, 0, 0);
  sUserGridbag.setConstraints(upLabel1, c);
  theRMANCatalogPanel.add(upLabel1);

  sUserGBC.fill = GridBagConstraints.NONE;
  sUserGBC.anchor = GridBagConstraints.WEST;
  sUserGBC.gridheight = 1;
  sUserGBC.gridwidth = GridBagConstraints.REMAINDER;

  theOwnerPasswordTF = new TextField("", 15);
  theOwnerPasswordTF.setEchoChar('*');
  sUserGBC.insets = new Insets(0, 0, 0, 0);
  sUserGridbag.setConstraints(theOwnerPasswordTF, c);
  theRMANCatalogPanel.add(theOwnerPasswordTF);
  tabSeq.addElement(theOwnerPasswordTF);


        mainPanel.add(topPanel);

        add("Center", mainPanel);

        addTabSeq(theUserNameTF);
        addTabSeq(theUserPasswordTF);
        addButtonTabSeq();
    setTabSeq();


        pack();
        theUserNameTF.requestFocus();

        // Closing the window through the frame is reported as a cancel (theDialogReturn = 1) by
        // WindowEventHandler.
        addWindowListener( new WindowEventHandler(this) );

  
    // Keep a reference to the RMAN data of the restore destination
    rmanData = ((RestoreData) theManagerData).theDestinationData.theOracleRMANData;

        Debug.out(999,"DBLoginDialog::init() finished");

    } // init()

    /**  Sets the dialog visible. If the argument is true, it copies the six clipboard elements
     * into the dialog fields.
     */
    public void setVisible(boolean show) {
        // Reads six clipboard elements. Fewer than six throws ArrayIndexOutOfBoundsException, and
        // element 3 must be a non-null Boolean for the casts below.
        if(show == true) {
            theDatabaseNameLabel.setText((String) theClipboard.elementAt(0));
          theUserNameTF.setText((String) theClipboard.elementAt(1));
            theUserPasswordTF.setText((String) theClipboard.elementAt(2));

            theUserNameTF.requestFocus();
            theUserNameTF.selectAll();

            theRMANCatalogCB.setState(((Boolean) theClipboard.elementAt(3)).booleanValue());
            // The owner fields are enabled or disabled to match the stored catalog flag, not left
            // in their previous state.
            theRMANCatalogPanel.enableComponents(((Boolean) theClipboard.elementAt(3)).booleanValue());
            theOwnerNameTF.setText((String) theClipboard.elementAt(4));
            theOwnerPasswordTF.setText((String) theClipboard.elementAt(5));
 
            // Sized again on each show, because the new field texts can change the preferred size.
            setSize(getPreferredSize());
            setResizable(false);
        } // if show

        super.setVisible(show);

    } // setVisible()

    /** This function handles action events for the various button clicks. If user clicks on OK, it
     * copies the field values into the clipboard; when the RMAN catalog is used, owner name and
     * password are required. Cancel closes the dialog and reports cancellation.
     */
    public void actionPerformed(ActionEvent evt) {
        // Button numbers: 1 is OK, 2 is Cancel, 3 is Help.
        if(getButtonNo(evt) == 1 ) {
            Debug.out(888, "DBLoginDialog::action() -> Okey for Option");
      if ( theRMANCatalogCB.getState() && 
         (theOwnerNameTF.getText().trim().length() == 0  ||
          theOwnerPasswordTF.getText().trim().length() == 0)) 
      {
        //Username, Password required for RMAN support
              new MsgBox(this, theManagerData.getTitle(), 0,
                                          StringSet.getString("No.catalog.username.oraclerman"), true).setVisible(true);
        // The dialog stays open and the waiting thread is not notified, so the user can fill in
        // the owner name and password and press OK again.
        return;
      }

            theClipboard.removeAllElements();
            theClipboard.addElement(theDatabaseNameLabel.getText());
            theClipboard.addElement(theUserNameTF.getText());
            theClipboard.addElement(theUserPasswordTF.getText());

            // The flag is autoboxed to a Boolean, which is the type setVisible casts element 3
            // back to.
            theClipboard.addElement(theRMANCatalogCB.getState()); 
            theClipboard.addElement(theOwnerNameTF.getText());
            theClipboard.addElement(theOwnerPasswordTF.getText());

            setVisible(false);
            // The return code is set before notifyOther(), so the woken thread reads 0 for OK.
            theManagerData.theDialogReturn = 0;
            theManagerData.notifyOther();
        } // if BUTTON_OK
      else if(getButtonNo(evt) == 2 ) {
            Debug.out(888, "DBLoginDialog::action() -> Cancel option");
            setVisible(false);
            // 1 means cancel, the same value windowClosing uses.
            theManagerData.theDialogReturn = 1;
            theManagerData.notifyOther(); // for thread to wakeup
            theManagerData.getTopPanel().displayStatus();
        } // if BUTTON_CANCEL
        
        else if(getButtonNo(evt) == 3 ) {
            Debug.out(888, "DBLoginDialog::action() -> Clicked on Help Button");
            theManagerData.theHelpDir.showDocument(this.getClass().getName(), 
                "0");
        } // if BUTTON_HELP

    } // actionPerformed()

    /**
     * Listener registered on both text fields but intentionally does nothing.
     */
    public void textValueChanged(TextEvent evt) {}

/** This function is called when this dialog object is no longer needed. It releases the
     * references held by the dialog and disposes it.
     */
    public void destroy() {
        theManagerData = null;

    if(theUserNameTF != null) {
        theUserNameTF.removeTextListener(this);
        theUserNameTF = null;
    }
    if(theUserPasswordTF != null) {
        theUserPasswordTF.removeTextListener(this);
        theUserPasswordTF = null;
    }
        
        theDatabaseNameLabel = null;
        theOKButton = theCancelButton = theHelpButton = null;
        theDimension = null;

        // clear() empties the Vector shared with the ManagerData, so its clipboard becomes empty
        // as well, not just this dialog's reference.
        if(theClipboard != null) {
            theClipboard.clear();
            theClipboard = null;
        }

        // Child components are removed before the superclass cleanup, and the native window is
        // released last by dispose().
        removeAll();
        super.destroy();

        dispose();

    } // destroy()

    /**
     * Static nested class with an explicit owner, so the handler holds no hidden outer reference
     * beyond this field.
     */
    static class WindowEventHandler extends WindowAdapter {
        private final OracleRMANLoginDialog owner;

        WindowEventHandler(final OracleRMANLoginDialog owner) {
            this.owner = owner;
        }
        
        public void windowClosing( WindowEvent e ) {
            Debug.out(888,"DBLoginDialog::windowClosing() called.");
            // A window close counts as a cancel: code 1, wake the waiting thread, refresh the
            // status line.
            owner.theManagerData.theDialogReturn = 1;
            owner.theManagerData.notifyOther(); // for thread to wakeup
            owner.theManagerData.getTopPanel().displayStatus();
        }


        public void windowClosed(WindowEvent e) {
            // Unregisters itself once the window is closed.
            owner.removeWindowListener(this);
            Debug.out(888, "DBLoginDialog::windowClosed() called");
        }
    }

}
