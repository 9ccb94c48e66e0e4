package cai.arcserve.restore;

import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

  /**
   * PostLoginDialog class asks for the username and password of the
   * destination host.
   */

  public class PostLoginDialog extends ButtonDialog implements ActionListener,
      TextListener {

    RestoreData theRestoreData;
    DestinationData theDestinationData;
    TextField theUserNameTF;
    TextField theUserPasswordTF;
    ThreeDLabel theHostnameLabel;
    SourceViewPanel thePanel;
    Dimension theDimension = null;

    /**
     * PostLoginDialog class constructor . Title, which must be supplied through
     * dialogTitle parameter, and a modal parameter are passed to the
     * superclass ButtonDialog.
     */

    public PostLoginDialog(Frame parent, String dialogTitle, boolean modal,
        RestoreData globalData) {
      super(parent, dialogTitle, modal);
      init(globalData);
    }

    /**
     * Keeps references to the shared RestoreData and its destination data. OK writes straight into
     * that destination object.
     */
    private void init(RestoreData globalData) {
      Debug.out(999, "PostLoginDialog::init() called");    

      this.theRestoreData = globalData;
      this.theDestinationData = theRestoreData.theDestinationData;

      Panel mainPanel = new Panel();
      mainPanel.setLayout(new PillarLayout(0, 3, new Insets(
          10, 10, 0, 10)));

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
      label = new Label(StringSet.getString("Host.name_"), Label.LEFT);
      label.setFont(theRestoreData.theDialogFont);
      gridbag.setConstraints(label, c);
      topPanel.add(label);

      c.weightx = 1.0;
      c.gridwidth = GridBagConstraints.REMAINDER;

      theHostnameLabel = new ThreeDLabel("");
      theHostnameLabel.setFont(theRestoreData.theDialogFont);
      gridbag.setConstraints(theHostnameLabel, c);
      topPanel.add(theHostnameLabel);

      c.gridwidth = 1;
      c.weightx = 0.0;
      label = new Label(StringSet.getString("User.Name_"), Label.LEFT);
      label.setFont(theRestoreData.theDialogFont);
      gridbag.setConstraints(label, c);
      topPanel.add(label);

      c.weightx = 1.0;
      c.gridwidth = GridBagConstraints.REMAINDER;
      theUserNameTF = new TextField("");
      theUserNameTF.addTextListener(this);
      theUserNameTF.setFont(theRestoreData.theDialogFont);
      gridbag.setConstraints(theUserNameTF, c);
      topPanel.add(theUserNameTF);

      c.gridwidth = 1;
      c.weightx = 0.0;
      label = new Label(StringSet.getString("Password_"), Label.LEFT);
      label.setFont(theRestoreData.theDialogFont);
      gridbag.setConstraints(label, c);
      topPanel.add(label);

      c.weightx = 1.0;
      c.gridwidth = GridBagConstraints.REMAINDER;
      theUserPasswordTF = new TextField("");
      theUserPasswordTF.addTextListener(this);
      theUserPasswordTF.setFont(theRestoreData.theDialogFont);
      theUserPasswordTF.setEchoChar('*');
      gridbag.setConstraints(theUserPasswordTF, c);
      topPanel.add(theUserPasswordTF);

      mainPanel.add(topPanel);
      add("Center", mainPanel);
      setBackground(java.awt.Color.lightGray);
      addTabSeq(theUserNameTF);
      addTabSeq(theUserPasswordTF);
      addButtonTabSeq();

      setTabSeq();
      theUserNameTF.requestFocus();
      pack();

      Debug.out(999, "PostLoginDialog::init() finished");
    }

    /**
     * This method sets the visibility of this dialog as per the parameter show.
     */

    public void setVisible(boolean show) {
      // The user name is prefilled from the destination and selected, so typing replaces it. The
      // password is cleared on every show, so an earlier entry is never shown again.
      if (show == true) {
        theHostnameLabel.setText(theDestinationData.theHostName);
        theUserNameTF.setText(theDestinationData.theHostUserName);
        theUserNameTF.requestFocus();
        theUserNameTF.selectAll();
        theUserPasswordTF.setText("");
        setResizable(true);
      } // if

      super.setVisible(show);
    } // setVisible()

    /**
     * This methos handles action events for the various button clicks. If user
     * clicks on OK, it accepts the new values in the text fields and copies to
     * theDestinationData. If Cancel, it closes the dialog and reports cancellation.
     */

    public void actionPerformed(ActionEvent evt) {
      if (getButtonNo(evt) == 1) {
        Debug.out(888, "PostLoginDialog::action() -> OK for Option");
        // No check is made: empty user names and passwords are stored as entered.
        theDestinationData.theHostUserName = theUserNameTF.getText();
        theDestinationData.theHostUserPassword = theUserPasswordTF.getText();
        setVisible(false);
        // Set before notifyOther() so the waiting thread reads 0 for OK.
        theRestoreData.theDialogReturn = 0;
        theRestoreData.notifyOther();
      } // if BUTTON_OK
      else if (getButtonNo(evt) == 2) {
        Debug.out(888, "PostLoginDialog::action() -> Cancel option");
        setVisible(false);
        // 1 tells the waiting thread the login was cancelled.
        theRestoreData.theDialogReturn = 1;
        theRestoreData.notifyOther(); // for thread to wakeup
        // After a cancel the restore panel's status line is redrawn.
        theRestoreData.theRestorePanel.displayStatus();
      } // if BUTTON_CANCEL

      else if (getButtonNo(evt) == 3) {
        Debug.out(888, "PostLoginDialog::action() -> Clicked on Help Button");
        theRestoreData.theHelpDir
            .showDocument(this.getClass().getName(), "0");
      } // if BUTTON_HELP

    } // actionPerformed()

    /**
     * This is required method for every class that implements TextListener
     * interface. Currently no action is taken on a text value change event.
     */

    public void textValueChanged(TextEvent evt) {
    }

    /**
     * This method is called when this dialog object is no longer needed. It
     * releases the references held by the dialog and disposes it.
     */

    public void destroy() {
      Debug.out(1073741824, this.getClass().getName()
          + " destory(): Called");
      // Drops the references to the shared restore data. Nothing in this dialog may use them after
      // destroy().
      theRestoreData = null;
      theDestinationData = null;

      if (theUserNameTF != null) {
        theUserNameTF.removeTextListener(this);
        theUserNameTF = null;
      }

      if (theUserPasswordTF != null) {
        theUserPasswordTF.removeTextListener(this);
        theUserPasswordTF = null;
      }

      thePanel = null;
      theDimension = null;

      // Children are removed and the superclass cleanup runs before dispose() releases the window.
      removeAll();
      super.destroy();

      dispose();

    }

  } // class PostLoginDialog
