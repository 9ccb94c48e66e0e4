/*
 * Builds an options panel with two labelled groups, one for open-file retry and one for
 * file-sharing mode, and places them in a PillarLayout. The retry group has two independent
 * checkboxes plus retry-count and interval fields, both prefilled with 5. The fields start
 * disabled, and the item listener enables them while either checkbox is checked. The sharing group
 * is a radio group of four modes with Deny None if Deny Write fails preselected. Selections here
 * only change which controls are enabled and write debug output; this class does not copy them
 * into RestoreData.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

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

/**
 * Listens to its own six checkboxes and dispatches on the event source.
 */
public class FileRetryPanel extends Panel implements ItemListener
{
   RestoreData theRestoreData;

   LabelPanel theFileRetryPanel,
              theFileSharingPanel;

   Checkbox   theRetryImmediatelyCB,
              theRetryAfterJobCB,
              theFileSharing1CB,
              theFileSharing2CB,
              theFileSharing3CB,
              theFileSharing4CB;
          
   Label      theNumberOfRetriesLabel,
              theRetryIntervalLabel;

   TextField  theNumberOfRetriesTF,
              theRetryIntervalTF;

   /**
    * Shared by the four file-sharing checkboxes, so selecting one deselects the others.
    */
   CheckboxGroup group;

   public FileRetryPanel(RestoreData data)
   {
      init(data);
   }

   /**
    * Each control gets the shared dialog font and has its constraints registered with
    * setConstraints before it is added; each checkbox also gets this panel as its item listener.
    */
   private void init(RestoreData data)
   {
      Debug.out(999, "FileRetryPanel::init() called");

      theRestoreData = data;

      setLayout(new PillarLayout(10));

      GridBagLayout       gridbag = new GridBagLayout();
      GridBagConstraints  c = new GridBagConstraints();

      theFileRetryPanel = new LabelPanel(StringSet.getString("Open.File.Retry"));
   
      theFileRetryPanel.setLayout(gridbag);
      theFileRetryPanel.setFont(RestoreData.theDialogFont);

      c.fill        = GridBagConstraints.NONE;
      c.anchor      = GridBagConstraints.WEST;
      c.gridwidth   = 1;
      c.gridheight  = 1;
      c.weightx     = 11;
      c.weighty     = 0;
      // REMAINDER overrides the gridwidth of 1 set just above, so each retry checkbox takes a
      // whole row.
      c.gridwidth   = GridBagConstraints.REMAINDER; //end row
      c.insets      = new Insets(0,5,0,5);

      theRetryImmediatelyCB = new Checkbox(StringSet.getString("Retry.Immediately"));
      theRetryImmediatelyCB.setFont(RestoreData.theDialogFont);
      // setConstraints stores a copy of c, so the changes made to c further down affect only
      // controls registered after this one.
      gridbag.setConstraints(theRetryImmediatelyCB, c);
      theRetryImmediatelyCB.addItemListener(this);
      theFileRetryPanel.add(theRetryImmediatelyCB);    

      theRetryAfterJobCB = new Checkbox(StringSet.getString("Retry.After.Job"));
      theRetryAfterJobCB.setFont(RestoreData.theDialogFont);
      gridbag.setConstraints(theRetryAfterJobCB, c);
      theRetryAfterJobCB.addItemListener(this);
      theFileRetryPanel.add(theRetryAfterJobCB);    

      // Each label takes one cell with weight 1 and its text field ends the row with weight 10.
      // Label and field share a row, and most spare width goes to the field's cell; with fill NONE
      // and a WEST anchor the field itself stays narrow at the cell's left.
      c.weightx = 1;
      c.gridwidth = 1;
      theNumberOfRetriesLabel = new Label(StringSet.getString("Number.of.Retries_"));
      theNumberOfRetriesLabel.setFont(RestoreData.theDialogFont);
      gridbag.setConstraints(theNumberOfRetriesLabel, c);
      theFileRetryPanel.add(theNumberOfRetriesLabel);    

      c.weightx = 10;
      c.gridwidth = GridBagConstraints.REMAINDER;
      // Both fields start at 5 and are sized for about two columns of text.
      theNumberOfRetriesTF = new TextField("5", 2);
      theNumberOfRetriesTF.setFont(RestoreData.theDialogFont);
      gridbag.setConstraints(theNumberOfRetriesTF, c);
      theFileRetryPanel.add(theNumberOfRetriesTF);    

      c.weightx = 1;
      c.gridwidth = 1;
      theRetryIntervalLabel = new Label(StringSet.getString("Retry.Interval(sec)_"));
      theRetryIntervalLabel.setFont(RestoreData.theDialogFont);
      gridbag.setConstraints(theRetryIntervalLabel, c);
      theFileRetryPanel.add(theRetryIntervalLabel);    

      c.weightx = 10;
      c.gridwidth = GridBagConstraints.REMAINDER;
      theRetryIntervalTF = new TextField("5", 2);
      theRetryIntervalTF.setFont(RestoreData.theDialogFont);
      gridbag.setConstraints(theRetryIntervalTF, c);
      theFileRetryPanel.add(theRetryIntervalTF);    

      // Count and interval start disabled because both retry checkboxes start unchecked.
      theNumberOfRetriesLabel.setEnabled(false);          
      theNumberOfRetriesTF.setEnabled(false);
      theRetryIntervalLabel.setEnabled(false);
      theRetryIntervalTF.setEnabled(false);

      theFileSharingPanel = new LabelPanel(StringSet.getString("File.Sharing(Ms-DOS,.Windows.95,.and.Windows.NT"));

      GridBagLayout       gridbag2 = new GridBagLayout();
      GridBagConstraints  c2       = new GridBagConstraints();
   
      theFileSharingPanel.setFont(RestoreData.theDialogFont);
      theFileSharingPanel.setLayout(gridbag2);

      c2.fill        = GridBagConstraints.NONE;
      c2.anchor      = GridBagConstraints.WEST;
      c2.gridheight  = 1;
      c2.weightx     = 1;
      c2.weighty     = 0;
      c2.gridwidth   = GridBagConstraints.REMAINDER; //end row
      c2.insets      = new Insets(0,5,0,5);

      group = new CheckboxGroup();

      // Deny None if Deny Write Fails is the preselected sharing mode.
      theFileSharing1CB = new Checkbox(StringSet.getString("Use.Deny.None.if.Deny.Write.Fails"), group, true);
      theFileSharing1CB.setFont(RestoreData.theDialogFont);
      gridbag2.setConstraints(theFileSharing1CB, c2);
      theFileSharing1CB.addItemListener(this);
      theFileSharingPanel.add(theFileSharing1CB);    

      theFileSharing2CB = new Checkbox(StringSet.getString("Use.Lock.Mode.if.Deny.Write.Fails"), group, false);
      theFileSharing2CB.setFont(RestoreData.theDialogFont);
      gridbag2.setConstraints(theFileSharing2CB, c2);
      theFileSharing2CB.addItemListener(this);
      theFileSharingPanel.add(theFileSharing2CB);    

      theFileSharing3CB = new Checkbox(StringSet.getString("Use.Deny.Write"), group, false);
      theFileSharing3CB.setFont(RestoreData.theDialogFont);
      gridbag2.setConstraints(theFileSharing3CB, c2);
      theFileSharing3CB.addItemListener(this);
      theFileSharingPanel.add(theFileSharing3CB);    

      theFileSharing4CB = new Checkbox(StringSet.getString("Use.Deny.None"), group, false);
      theFileSharing4CB.setFont(RestoreData.theDialogFont);
      gridbag2.setConstraints(theFileSharing4CB, c2);
      theFileSharing4CB.addItemListener(this);
      theFileSharingPanel.add(theFileSharing4CB);    

      add(theFileRetryPanel);
      add(theFileSharingPanel);    
      Debug.out(999, "FileRetryPanel::init() finished");
   }

   /**
    * Both retry checkboxes share one rule: the count and interval controls are enabled while at
    * least one of them is checked. Example: with Retry Immediately on and After Job off, the
    * controls are enabled; clearing Retry Immediately as well disables them again.
    */
   public void itemStateChanged(ItemEvent e)
   {
      if(e.getSource() == theRetryImmediatelyCB ||
         e.getSource() == theRetryAfterJobCB)
      {
         if(theRetryImmediatelyCB.getState() ||
            theRetryAfterJobCB.getState())
         {
            theNumberOfRetriesLabel.setEnabled(true);
            theNumberOfRetriesTF.setEnabled(true);
            theRetryIntervalLabel.setEnabled(true);
            theRetryIntervalTF.setEnabled(true);
            Debug.out(888, "FileRetryPanel::action() -> Retry Immediately is checked");
         }
         else
         {
            theNumberOfRetriesLabel.setEnabled(false);          
            theNumberOfRetriesTF.setEnabled(false);
            theRetryIntervalLabel.setEnabled(false);
            theRetryIntervalTF.setEnabled(false);
            Debug.out(888, "FileRetryPanel::action() -> Retry Immediately is not checked");
         }
      }
      // The sharing branches only log which choice fired; no state is updated.
      if(e.getSource() == theFileSharing1CB)
      {
         Debug.out(888, "FileRetryPanel::action() -> File Sharing One is selected");
      }
      else if(e.getSource() == theFileSharing2CB)
      {
         Debug.out(888, "FileRetryPanel::action() -> File Sharing Two is selected");
      }
      else if(e.getSource() == theFileSharing3CB)
      {
         Debug.out(888, "FileRetryPanel::action() -> File Sharing Three is selected");
      }
      else if(e.getSource() == theFileSharing4CB)
      {
         Debug.out(888, "FileRetryPanel::action() -> File Sharing Four is selected");
      }
   }
}
