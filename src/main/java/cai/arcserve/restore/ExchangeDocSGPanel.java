/*
 * Shows restore options for an Exchange document store: whether to create missing mailboxes and
 * users with a default password, and how to resolve document conflicts. refresh binds the panel to
 * an ExchangeDocSGData and copies its option flags and passwords into the controls. From then on
 * the item and text listeners write each user change straight back into that same object and mark
 * it dirty. The mailbox checkbox gates the user checkbox, which in turn gates the password fields,
 * while the four conflict choices form a radio group whose flags the listener keeps mutually
 * exclusive. refresh has to run before the user touches any control, because the listeners
 * dereference the bound data object, which starts out null.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * Acts as its own listener for every checkbox and both password fields, and dispatches on the
 * event source.
 */
public class ExchangeDocSGPanel
   extends Panel
   implements UpdatePanel, ItemListener, TextListener
{
   /**
    * The mailbox box drives ASTIO_TRAVERSEDIR and the user box drives ASTIO_FILEENTRY; the user
    * box is enabled or disabled to follow the mailbox box's checked state.
    */
   private Checkbox    theMailboxCheckbox, theUserCheckbox;
   private Label       thePasswordLabel;
   private TextField   thePasswordField;
   private Label       theConfirmPasswordLabel;
   private TextField   theConfirmPasswordField;
   RestoreData         theRestoreData;
   /**
    * Bound by refresh and null until then; every listener method writes through it.
    */
   ExchangeDocSGData   theExchangeDocSGData = null;
   Vector              theTabSeq            = new Vector();
   /**
    * Radio buttons in one CheckboxGroup, mapped in this order to ASTIO_RESOLVED,
    * ASTIO_OVERWRITEMOD, ASTIO_RESTOREASCP and ASTIO_RESTOREASCPMOD.
    */
   private Checkbox    theOverwriteCheckbox, theOverwriteOnlyCheckbox, theRestoreCheckbox, theRestoreOnlyCheckbox;

   public
   ExchangeDocSGPanel(RestoreData data)
   {
      init(data);
   }

   /**
    * Builds the controls with localized labels, registers this panel as listener on each, lays
    * them out, and leaves the dependent controls disabled until refresh or user input enables
    * them.
    */
   protected void init(RestoreData data)
   {
      theRestoreData = data;

      Label   userNameLabel     = new Label(StringSet.getString("User.Name"));
      Label   userPasswordLabel = new Label(StringSet.getString("User.Password"));

      LabelPanel mailboxOptionLabelPanel = new LabelPanel(StringSet.getString("Mailbox.Option"));
      theMailboxCheckbox  = new Checkbox(StringSet.getString("Create.mailboxes.if.not.existing"));
      theMailboxCheckbox.addItemListener(this);

      theUserCheckbox  = new Checkbox(StringSet.getString("Create.users.if.not.existing"));
      theUserCheckbox.addItemListener(this);

      thePasswordLabel = new Label(StringSet.getString("The.default.password.for.the.new.user"));
      // Both password fields mask input with '*' and report every edit through textValueChanged.
      thePasswordField = new TextField(30);
      thePasswordField.setEchoChar('*');
      thePasswordField.addTextListener(this);

      theConfirmPasswordLabel = new Label(StringSet.getString("Confirm.the.password.for.the.new.users"));
      theConfirmPasswordField = new TextField(30);
      theConfirmPasswordField.addTextListener(this);
      theConfirmPasswordField.setEchoChar('*');

      LabelPanel docConflictLabelPanel = new LabelPanel(StringSet.getString("Document.Conflict.Resolution"));
      CheckboxGroup docConflictCheckboxGroup = new CheckboxGroup();

      theOverwriteCheckbox        = new Checkbox(StringSet.getString("Overwrite"),
                                                 false, docConflictCheckboxGroup);

      theOverwriteOnlyCheckbox    = new Checkbox(StringSet.getString("Overwrite.only.when.modified"),
                                                 false, docConflictCheckboxGroup);

      // Restore as copy is the initial selection; refresh changes it only when one of the four
      // conflict flags is set.
      theRestoreCheckbox          = new Checkbox(StringSet.getString("Restore.as.copy"),
                                                 true, docConflictCheckboxGroup);

      theRestoreOnlyCheckbox      = new Checkbox(StringSet.getString("Restore.as.copy.only.when.modified"),
                                                 false, docConflictCheckboxGroup);

      theOverwriteCheckbox.addItemListener(this);
      theOverwriteOnlyCheckbox.addItemListener(this);
      theRestoreCheckbox.addItemListener(this);
      theRestoreOnlyCheckbox.addItemListener(this);

      // Layout
      Insets insets             = new Insets(0,10,0,10);

      mailboxOptionLabelPanel.setOuterMargin(insets);
      docConflictLabelPanel.setOuterMargin(insets);

      // One GridBagLayout serves both label panels and this panel. This works because each add
      // stores a copy of the current constraints for that component, so later edits to c do not
      // move components that were already added.
      GridBagLayout       gridbag = new GridBagLayout();
      GridBagConstraints  c       = new GridBagConstraints();
      c.anchor        = GridBagConstraints.NORTHWEST;
      c.weightx       = 0;
      c.insets        = new Insets(0,5,0,0);
      
      // REMAINDER ends the row at every add, so all components stack in a single column.
      c.gridwidth     = GridBagConstraints.REMAINDER; //end row

      c.weightx       = 1.0;
      c.insets        = new Insets(0,0,0,0);
      c.fill          = GridBagConstraints.HORIZONTAL;
      mailboxOptionLabelPanel.setLayout(gridbag);
      mailboxOptionLabelPanel.add(theMailboxCheckbox, c);
      mailboxOptionLabelPanel.add(theUserCheckbox, c);

      // Password labels and fields are indented 15 pixels and are not stretched, so each text
      // field keeps its 30-column width.
      c.insets        = new Insets(0,15,0,0);
      c.fill          = GridBagConstraints.NONE;
      mailboxOptionLabelPanel.add(thePasswordLabel, c);
      mailboxOptionLabelPanel.add(thePasswordField, c);
      mailboxOptionLabelPanel.add(theConfirmPasswordLabel, c);
      mailboxOptionLabelPanel.add(theConfirmPasswordField, c);

      c.fill          = GridBagConstraints.HORIZONTAL;

      docConflictLabelPanel.setLayout(gridbag);

      c.insets        = new Insets(0,0,0,0);
      docConflictLabelPanel.add(theOverwriteCheckbox, c);
      docConflictLabelPanel.add(theOverwriteOnlyCheckbox, c);
      docConflictLabelPanel.add(theRestoreCheckbox, c);
      docConflictLabelPanel.add(theRestoreOnlyCheckbox, c);

      setLayout(gridbag);

      c.anchor    = GridBagConstraints.NORTHWEST;

      c.weightx   = 1.0;
      c.weighty   = 0;
      c.gridwidth = GridBagConstraints.REMAINDER;

      add(mailboxOptionLabelPanel, c);
      // Only the conflict panel takes extra vertical space, so with the NORTHWEST anchor both
      // groups stay packed at the top.
      c.weighty   = 1;
      add(docConflictLabelPanel, c);

      // Calls the override below, which disables only the user checkbox and the password controls;
      // the mailbox box and the conflict choices stay enabled.
      setEnabled(false);
   }

   /**
    * Expects an ExchangeDocSGData, and any other type fails the cast. Clearing isDirty first marks
    * the freshly loaded state as unchanged; later listener events set it again.
    */
   public void refresh(Object data)
   {
      theExchangeDocSGData = (ExchangeDocSGData) data;

      theExchangeDocSGData.isDirty = false;

      // With mailbox creation on, the user checkbox and all password controls are enabled whether
      // or not user creation is checked; with it off, all of them are disabled.
      if(theExchangeDocSGData.isOption(ExchangeDocSGData.ASTIO_TRAVERSEDIR)) {
         theMailboxCheckbox.setState(true);

         theUserCheckbox.setEnabled(true);

         thePasswordLabel.setEnabled(true);
         thePasswordField.setEnabled(true);
         theConfirmPasswordLabel.setEnabled(true);
         theConfirmPasswordField.setEnabled(true);
      }
      else {
         theMailboxCheckbox.setState(false);
         theUserCheckbox.setEnabled(false);
         thePasswordLabel.setEnabled(false);
         thePasswordField.setEnabled(false);
         theConfirmPasswordLabel.setEnabled(false);
         theConfirmPasswordField.setEnabled(false);
      }

      theUserCheckbox.setState(theExchangeDocSGData.isOption(ExchangeDocSGData.ASTIO_FILEENTRY));

      thePasswordField.setText(theExchangeDocSGData.theDefaultPassword);
      theConfirmPasswordField.setText(theExchangeDocSGData.theDefaultPasswordConfirmed);

      // Flags are tested in this order and the first one set wins. If none is set, the radio group
      // keeps whatever choice it already had, which is Restore as copy on a fresh panel.
      if(theExchangeDocSGData.isOption(ExchangeDocSGData.ASTIO_RESOLVED)) {
         theOverwriteCheckbox.setState(true);
      }
      else if(theExchangeDocSGData.isOption(ExchangeDocSGData.ASTIO_OVERWRITEMOD)) {
         theOverwriteOnlyCheckbox.setState(true);
      }
      else if(theExchangeDocSGData.isOption(ExchangeDocSGData.ASTIO_RESTOREASCP)) {
         theRestoreCheckbox.setState(true);
      }
      else if(theExchangeDocSGData.isOption(ExchangeDocSGData.ASTIO_RESTOREASCPMOD)) {
         theRestoreOnlyCheckbox.setState(true);
      }
   }

   public void setPasswordEnabled(boolean e)
   {
      thePasswordLabel.setEnabled(e);
      thePasswordField.setEnabled(e);
      theConfirmPasswordLabel.setEnabled(e);
      theConfirmPasswordField.setEnabled(e);
   }

   public void setUserEnabled(boolean e)
   {
      theUserCheckbox.setEnabled(e);
   }

   /**
    * Overrides Component.setEnabled without calling super, so it never switches the panel itself,
    * the mailbox box or the conflict controls; it switches only the user checkbox and the password
    * controls.
    */
   public void setEnabled(boolean e)
   {
      setUserEnabled(e);
      setPasswordEnabled(e);
   }

   /**
    * Any text change marks the data dirty, then the trimmed text of whichever field changed is
    * stored, so leading and trailing spaces never reach the saved password.
    */
   public void textValueChanged(TextEvent e)
   {
      theExchangeDocSGData.isDirty = true;

      if (e.getSource() == thePasswordField) {
         theExchangeDocSGData.theDefaultPassword = thePasswordField.getText().trim();
      }
      else if (e.getSource() == theConfirmPasswordField) {
         theExchangeDocSGData.theDefaultPasswordConfirmed = theConfirmPasswordField.getText().trim();
      }
   }

   /**
    * Every item event marks the data dirty first, then the source checkbox decides which option
    * flags change.
    */
   public void itemStateChanged(ItemEvent e)
   {
      theExchangeDocSGData.isDirty = true;

      // Checking user creation enables the password controls and sets ASTIO_FILEENTRY; unchecking
      // it disables them and clears the flag.
      if (e.getSource() == theUserCheckbox) {
         boolean userEnabled = theUserCheckbox.getState();
         setPasswordEnabled(userEnabled);

         if(userEnabled) {
            theExchangeDocSGData.optionOn( ExchangeDocSGData.ASTIO_FILEENTRY);
         }
         else {
            theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_FILEENTRY);
         }
      }
      else if (e.getSource() == theMailboxCheckbox) {
         // Example: mailbox and user are both checked, then mailbox is unchecked.
         // setUserEnabled(false) runs, the password controls are enabled from the user state, then
         // setEnabled(false) disables everything. ASTIO_TRAVERSEDIR is cleared, and
         // ASTIO_FILEENTRY stays on because the now disabled user box is still checked.
         boolean mailboxEnabled = theMailboxCheckbox.getState();
         setUserEnabled(mailboxEnabled);
         
         boolean passwordEnabled = theUserCheckbox.getState();
         if(passwordEnabled)   setPasswordEnabled(passwordEnabled);
         
         if( !mailboxEnabled ) setEnabled(mailboxEnabled);
         
         if(mailboxEnabled) {
            theExchangeDocSGData.optionOn( ExchangeDocSGData.ASTIO_TRAVERSEDIR);
         }
         else {
            theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_TRAVERSEDIR);
         }

         // ASTIO_FILEENTRY is resynchronised from the user box on every mailbox toggle, so it
         // follows that box's checked state even while the box is disabled.
         if( passwordEnabled )
            theExchangeDocSGData.optionOn( ExchangeDocSGData.ASTIO_FILEENTRY);
         else
            theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_FILEENTRY);
      }
      else if (e.getSource() == theOverwriteCheckbox) {

         // Each conflict choice sets its own flag and clears the other three, so exactly one
         // conflict flag is on after any user selection.
         theExchangeDocSGData.optionOn( ExchangeDocSGData.ASTIO_RESOLVED);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_OVERWRITEMOD);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_RESTOREASCP);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_RESTOREASCPMOD);
      }
      else if (e.getSource() == theOverwriteOnlyCheckbox) {
         theExchangeDocSGData.optionOn( ExchangeDocSGData.ASTIO_OVERWRITEMOD);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_RESOLVED);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_RESTOREASCP);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_RESTOREASCPMOD);
      }
      else if (e.getSource() == theRestoreCheckbox) {
         theExchangeDocSGData.optionOn( ExchangeDocSGData.ASTIO_RESTOREASCP);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_OVERWRITEMOD);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_RESOLVED);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_RESTOREASCPMOD);
      }
      else if (e.getSource() == theRestoreOnlyCheckbox) {
         theExchangeDocSGData.optionOn( ExchangeDocSGData.ASTIO_RESTOREASCPMOD);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_OVERWRITEMOD);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_RESTOREASCP);
         theExchangeDocSGData.optionOff( ExchangeDocSGData.ASTIO_RESOLVED);
      }
   }

   public void setFocus()
   {
   }

   /**
    * Returns the localized title under the Exchange.Options key; being static, it needs no panel
    * instance.
    */
   public static final String name()
   {
      return StringSet.getString("Exchange.Options");
   }
}
