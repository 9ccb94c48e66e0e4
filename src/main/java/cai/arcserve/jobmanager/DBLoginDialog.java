/*
 * Shows a modal-capable login dialog with a database-name row, a user name field and a masked
 * password field. The shared Vector `theClipboard` (the same object as
 * `theManagerData.theClipboard`) carries data both ways. Before showing, the caller must place the
 * database name at index 0 and the user name at index 1. After OK, it holds the entered user name
 * and password instead. OK, Cancel and closing the window each set
 * `theManagerData.theDialogReturn` (0 for OK, 1 otherwise) and then call `notifyOther`, so the
 * caller learns the outcome from that field.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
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

public class DBLoginDialog extends ButtonDialog implements TextListener
{
   ManagerData theManagerData;
   TextField   theUserNameTF, theUserPasswordTF;
   ThreeDLabel theDatabaseNameLabel;
   Button      theOKButton, theCancelButton, theHelpButton;
   Dimension   theDimension = null;

   /**
    * Default text for the first row label; the five-argument constructor replaces it before `init`
    * reads it.
    */
   String      theLabel1Text = StringSet.getString("Database.Name_");

   /**
    * Holds the same Vector reference as `theManagerData.theClipboard`, not a copy, so reads and
    * writes here are visible through `ManagerData`.
    */
   Vector      theClipboard = null;
   
   public DBLoginDialog(Frame theFrame, String theTitle, boolean isModal, ManagerData theManagerData)
   {
      super(theFrame, theTitle, isModal);
      init(theManagerData);
   }
   
   /**
    * Assigns `theLabel1Text` before calling `init`, because `init` builds the first row label from
    * that field.
    */
   public DBLoginDialog(Frame theFrame, String theTitle, String labelText, boolean isModal, ManagerData theManagerData)
   {
      super(theFrame, theTitle, isModal);
      theLabel1Text = labelText;
      init(theManagerData);
   }
   
   private void init(ManagerData theManagerData)
   {
      Debug.out(999, "DBLoginDialog::init() called");
      this.theManagerData = theManagerData;
      theClipboard        = theManagerData.theClipboard;

      Panel        theMainP   = new Panel();
      theMainP.setLayout(new PillarLayout(0,3,new Insets(10, 10, 0, 10)));

      super.setBackground(Color.lightGray);

      MyGridBagLayout   theMyLayout = new MyGridBagLayout();
      // One constraints object is reused for every row: label cells get weightx 0 and gridwidth 1,
      // and value cells get weightx 1 and REMAINDER, so each value ends its row and takes the
      // spare width.
      GridBagConstraints   c1_27 = new GridBagConstraints();

      Panel      theUserP    = new Panel();

      theUserP.setLayout(theMyLayout);
      c1_27.fill    = GridBagConstraints.BOTH;
      c1_27.anchor  = GridBagConstraints.WEST;
      c1_27.gridheight   = 1;
      c1_27.weightx     = 1;
      c1_27.weighty     = 0;
      c1_27.insets      = new Insets(0, 5, 0, 5);
  
      c1_27.weightx = 0;
      c1_27.gridwidth = 1;
      Label  theDatabaseNameL = new Label(theLabel1Text, Label.LEFT);
      theDatabaseNameL.setFont(theManagerData.theDialogFont);
      theMyLayout.setConstraints(theDatabaseNameL, c1_27);
      theUserP.add(theDatabaseNameL);
  
      c1_27.weightx = 1;
      c1_27.gridwidth = GridBagConstraints.REMAINDER;
      // Starts empty and is filled from clipboard element 0 each time the dialog is shown.
      theDatabaseNameLabel = new ThreeDLabel("");
      theDatabaseNameLabel.setFont(theManagerData.theDialogFont);
      theMyLayout.setConstraints(theDatabaseNameLabel, c1_27);
      theUserP.add(theDatabaseNameLabel);
  
      c1_27.gridwidth = 1;
      c1_27.weightx = 0;
      Label  theUserNameL = new Label(StringSet.getString("User.Name_"), Label.LEFT);
      theUserNameL.setFont(theManagerData.theDialogFont);
      theMyLayout.setConstraints(theUserNameL, c1_27);
      theUserP.add(theUserNameL);
  
      c1_27.weightx = 1;
      c1_27.gridwidth = GridBagConstraints.REMAINDER;
      theUserNameTF = new TextField("");
      theUserNameTF.addTextListener(this);
      theUserNameTF.setFont(theManagerData.theDialogFont);
      theMyLayout.setConstraints(theUserNameTF, c1_27);
      theUserP.add(theUserNameTF);

      c1_27.gridwidth = 1;
      c1_27.weightx = 0;
      Label  theUserPasswordL = new Label(StringSet.getString("Password_"), Label.LEFT);
      theUserPasswordL.setFont(theManagerData.theDialogFont);
      theMyLayout.setConstraints(theUserPasswordL, c1_27);
      theUserP.add(theUserPasswordL);
  
      c1_27.weightx = 1;
      c1_27.gridwidth = GridBagConstraints.REMAINDER;
      theUserPasswordTF = new TextField("");
      theUserPasswordTF.setFont(theManagerData.theDialogFont);
      theUserPasswordTF.addTextListener(this);
      theUserPasswordTF.setEchoChar('*');
      theMyLayout.setConstraints(theUserPasswordTF, c1_27);
      theUserP.add(theUserPasswordTF);
  
      theMainP.add(theUserP);
      
      add("Center", theMainP);

      // Tab order is user name, then password, then the dialog buttons; `setTabSeq` is called only
      // after all of them are added.
      addTabSeq(theUserNameTF);
      addTabSeq(theUserPasswordTF);
      
      addButtonTabSeq();
      setTabSeq();

      pack();

      theUserNameTF.requestFocus();
      
      // Closing the window through its frame is handled like Cancel by `WindowEventHandler`.
      addWindowListener(new WindowEventHandler(this));

      Debug.out(999, "DBLoginDialog::init() finished");
   }

   /**
    * On show, the clipboard must already hold Strings at indexes 0 and 1, or `elementAt` or the
    * cast throws. The password is cleared on every show, so an earlier entry never reappears.
    * Fields are filled before `super.setVisible`, so the dialog appears populated. Hiding just
    * passes through.
    */
   public void setVisible(boolean onOff)
   {
      if (onOff)
      {
         theDatabaseNameLabel.setText((String)theClipboard.elementAt(0));
         theUserNameTF.setText((String)theClipboard.elementAt(1));
         theUserPasswordTF.setText("");
         theUserNameTF.requestFocus();
         theUserNameTF.selectAll();
         // The size is recomputed on each show because the database name text, and so the
         // preferred width, can differ between shows.
         setSize(getPreferredSize());
         setResizable(false);
      }
      super.setVisible(onOff);
   }

   public void actionPerformed(ActionEvent evt)
   {
      if (this.getButtonNo(evt) == 1)  // OK
      {
         Debug.out(888, "DBLoginDialog::action() -> Okey for Option");
         // Turns the clipboard from input into output: after OK it holds exactly two Strings, the
         // user name at 0 and the password at 1.
         theClipboard.removeAllElements();
         theClipboard.addElement(theUserNameTF.getText());
         theClipboard.addElement(theUserPasswordTF.getText());
         setVisible(false);
         
         // Return code 0 means OK; it is set before `notifyOther`, so whatever is notified reads
         // the final value.
         theManagerData.theDialogReturn = 0;
         theManagerData.notifyOther();
      }
      else
      if (this.getButtonNo(evt) == 2)  // Cancel
      {
         Debug.out(888, "DBLoginDialog::action() -> Cancel option");
         setVisible(false);
         // Return code 1 means cancelled; the clipboard is left as the caller filled it.
         theManagerData.theDialogReturn = 1;
         theManagerData.notifyOther();

         theManagerData.getTopPanel().displayStatus();
      }
      else
      if (this.getButtonNo(evt) == 3)  // Help
      {
         Debug.out(888, "DBLoginDialog::action() -> Clicked on Help Button"); 
         // Help is looked up by this class's fully qualified name with the key "0".
         theManagerData.theHelpDir.showDocument(this.getClass().getName(), "0");
      }
   }

   /**
    * Registered on both text fields but does nothing, so typing has no side effects.
    */
   public void textValueChanged(TextEvent evt)
   {
   }

   /**
    * Removes the text listeners, drops references, then removes children and disposes the window.
    * After this the dialog cannot be shown again, because `setVisible(true)` would dereference the
    * nulled fields.
    */
   public void destroy()
   {
      theManagerData = null;
      if (theUserNameTF != null)
      {
         theUserNameTF.removeTextListener(this);
         theUserNameTF = null;
      }
      if (theUserPasswordTF != null)
      {
         theUserPasswordTF.removeTextListener(this);
         theUserPasswordTF = null;
      }
      
      theDatabaseNameLabel  = null;
      theOKButton           = null;
      theCancelButton       = null;
      theHelpButton         = null;
      theDimension          = null;
      if (theClipboard != null)
      {
         // Clearing happens before the reference is dropped, so the shared `ManagerData` clipboard
         // is emptied too; any caller must read it before `destroy`.
         theClipboard.clear();
         theClipboard = null;
      }
      
      super.removeAll();

      super.destroy();
      super.dispose();
   }

   /**
    * Static nested class, so it reaches the dialog only through the reference passed to its
    * constructor.
    */
   static class WindowEventHandler extends WindowAdapter
   {
      private final DBLoginDialog dialog;
      WindowEventHandler(DBLoginDialog dialog)
      {
         this.dialog = dialog;
      }

      /**
       * Uses the same return code and status refresh as Cancel, but does not call
       * `setVisible(false)` or `dispose` itself.
       */
      public void windowClosing(WindowEvent evt)
      {
         Debug.out(888, "DBLoginDialog::windowClosing() called.");
         dialog.theManagerData.theDialogReturn = 1;
         dialog.theManagerData.notifyOther();
         dialog.theManagerData.getTopPanel().displayStatus();
      }

      public void windowClosed(WindowEvent evt)
      {
         // Unregisters itself once the window is closed, so a closed dialog keeps no reference to
         // this handler.
         dialog.removeWindowListener(this);
         Debug.out(888, "DBLoginDialog::windowClosed() called");
      }
   }
}
