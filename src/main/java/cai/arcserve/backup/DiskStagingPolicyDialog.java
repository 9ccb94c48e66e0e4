/*
 * Shows a modal-or-modeless dialog that edits the disk staging policy through four tabs: full
 * backup, differential/incremental backup, miscellaneous settings and a post script. Each tab
 * panel is built over the same BackupData. Every time the dialog is shown, each panel is refreshed
 * from its own data object. Button 1 validates the post-script tab before any panel stores its
 * selection, button 2 hides the dialog without storing anything, and button 3 opens a help section
 * chosen by the visible tab.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

public class DiskStagingPolicyDialog extends ButtonDialog
{
   BackupData theBackupData;
   FormPanel theFormPanel;
   /**
    * Each tab label, as returned by StringSet, is mapped to true when init adds that tab.
    */
   Hashtable theTabsInitialized = new Hashtable();
   StagingPolicyFullPanel fullPanel;
   StagingPolicyIncPanel incPanel;
   DiskStagingMiscPanel miscPanel;
   StagingPolicyPostScriptPanel panelPostScript_;
   Dimension theDimension = null;

   public DiskStagingPolicyDialog( Frame parent, String title, boolean modal, BackupData backupData )
   {
      super( parent, title, modal );
      init( backupData );
   }
   private void init( BackupData backupData )
   {
      theBackupData = backupData;

      // The insets give the interior panel a 10-pixel margin on every side.
      Panel interiorPanel = new Panel();
      interiorPanel.setLayout( new PillarLayout( 0,
         3,
         new Insets(10, 10, 10, 10) ) );
      setBackground(Color.lightGray);

      // setVisible and actionPerformed reach each tab's data through these four fields, so they
      // must be set before the dialog is shown.
      fullPanel = new StagingPolicyFullPanel(theBackupData);
      incPanel = new StagingPolicyIncPanel (theBackupData);
      miscPanel = new DiskStagingMiscPanel (theBackupData);
      panelPostScript_ = new StagingPolicyPostScriptPanel(theBackupData);


      MlTabPanel tabPanel = new MlTabPanel();
      tabPanel.setValue( "highlightThickness", 0 );
      tabPanel.setValue( "marginHeight", 2 );
      tabPanel.setValue( "marginWidth",  10 );
      tabPanel.setValue( "tabFont", theBackupData.theDialogFont );

      theTabsInitialized.put( StringSet.getString("Full.Backup"), new Boolean(true) );
      tabPanel.add( StringSet.getString("Full.Backup"), fullPanel);

      theTabsInitialized.put( StringSet.getString("Diff.Inc.Backup"), new Boolean(true) );
      tabPanel.add( StringSet.getString("Diff.Inc.Backup"),  incPanel);

      theTabsInitialized.put( StringSet.getString("Misc"), new Boolean(true) );
      tabPanel.add( StringSet.getString("Misc"),  miscPanel);
      
      theTabsInitialized.put( StringSet.getString("Post.Script"), new Boolean(true) );
      tabPanel.add( StringSet.getString("Post.Script"),  panelPostScript_);      

      interiorPanel.add(tabPanel);

      add( "Center", interiorPanel );
      // pack sizes the dialog first, and setSize then applies getPreferredSize, which adds extra
      // height to the packed size.
      addButtonTabSeq();
      setTabSeq();
      pack();

      setSize( getPreferredSize() );

   }

   /**
    * Adds 40 pixels to the inherited preferred height, so a 400x300 preferred size becomes
    * 400x340; init sizes the dialog with this value.
    */
   public Dimension getPreferredSize()
   {
           Dimension theSize = super.getPreferredSize();
           return new Dimension( theSize.width, theSize.height + 40 );
   }
   /**
    * On showing, each panel is refreshed from the data object it holds before the inherited
    * setVisible runs; hiding does no refresh.
    */
   public void setVisible( boolean visible )
   {
      if( visible )
       {
            fullPanel.refresh( fullPanel.thePolicyData );
            incPanel.refresh( incPanel.thePolicyData );
            miscPanel.refresh( miscPanel.theMiscData );
            panelPostScript_.refresh( panelPostScript_.getPostScriptData_() );
       }
       super.setVisible( visible );
   }
   public void actionPerformed( ActionEvent e )
   {
      // If validateInput returns text that is not blank, the dialog shows it in a modal message
      // box and stays open, and no panel stores anything.
      if (getButtonNo(e) == 1) {
         String msg = panelPostScript_.validateInput();
         if (msg != null && msg.trim().length() > 0) {
            MsgBox msgbox = new MsgBox(this, StringSet.getString("Backup.Manager"), 3, msg);
            msgbox.setModal(true);
            msgbox.setVisible(true);
            return;
         }
         
         // Selections are written back only after validation passes, and only then does the dialog
         // hide.
         fullPanel.setUserSelection();
         incPanel.setUserSelection();
         miscPanel.setUserSelection();
         panelPostScript_.setUserSelection();
         setVisible(false);   
      }
      else if (getButtonNo(e) == 2)
         setVisible(false);
      else if (getButtonNo(e) == 3) {
         // The help section is taken from the first visible panel among full ("0"), incremental
         // ("1") and misc ("2"); if none of the three is visible, it stays "0".
         String the_section = "0";  // assume Full

         if (fullPanel.isVisible() == true) {
              the_section = "0";
         }
         else if (incPanel.isVisible() == true) {
              the_section = "1";
         }
         else if (miscPanel.isVisible() == true) {
              the_section = "2";
         }

         theBackupData.theHelpDir.showDocument( this.getClass().getName(), the_section );
      }
   }
   
   /**
    * Clears held references and removes child components, then calls the inherited destroy and
    * dispose in that order.
    */
   public void destroy()
   {
   	Debug.out(1073741824, getClass().getName() + " destory(): Called");
   	this.theBackupData = null;
   	this.theFormPanel = null;
   	this.theDimension = null;
   	removeAll();
   	super.destroy();
   	dispose();
   }
   
}
