/*
 * Builds the destination options page and maps its checkboxes to codes and flags in an
 * OptionDestinationData object. init builds two titled groups of mutually exclusive choices
 * (directory structure and file conflict), then a standalone empty-directories box with a note
 * label, then a third titled group of three independent flags. It stacks all of these in one form.
 * refresh binds a data object and sets every box from its values. itemStateChanged writes each
 * user click back into that same object. refresh must run before any click, because
 * itemStateChanged writes into the bound object without checking for null.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class OptionDestinationPanel extends Panel implements UpdatePanel, ItemListener
{

   RestoreData       theRestoreData;
   LabelPanel        theDirectoryPanel;
   LabelPanel        theFileConflictPanel;
   /**
    * Reassigned in init, first to the directory group and then to the conflict group; each
    * Checkbox keeps the group it was built with, so the two sets of choices stay independent.
    */
   CheckboxGroup     group;
   Checkbox          theDontCreateBaseCB;
   Checkbox          theCreateBaseCB;
   Checkbox          theCreateRootCB;
   Checkbox          theOverwriteAllFilesCB;
   Checkbox          theRenameFilesCB;
   Checkbox          theSkipExistingFilesCB;
   Checkbox          theOverwriteOldFilesCB;
   Checkbox          theCreateEmptyDirsCB;
   LabelPanel        theNovellOESPanel;
   Checkbox          theNotReTrInfoCB;
   Checkbox          theNoVolRestrictionsCB;
   Checkbox          theNoDiskSpaceRestrictionsCB;
   /**
    * Null until refresh binds the caller's object, which later clicks then change directly.
    */
   OptionDestinationData theOptionDestinationData;

   FormPanel         theFormPanel;

   Vector            theTabSeq = new Vector();

   public OptionDestinationPanel(RestoreData theRestoreData)
   {
      init(theRestoreData);
   }

   private void init(RestoreData theRestoreData)
   {
      Debug.out(999, "OptionDestinationPanel::init() called");

      this.theRestoreData = theRestoreData;

      theFormPanel = new FormPanel();
      theFormPanel.setLayout(new PillarLayout());

      MyGridBagLayout              gbl;
      GridBagConstraints gbc;

      Label helpLabel;

      gbl = new MyGridBagLayout();
      gbc = new GridBagConstraints();

      theDirectoryPanel = new LabelPanel(StringSet.getString("Directory.Structure"));
      theDirectoryPanel.setFont(RestoreData.theDialogFont);
      theDirectoryPanel.setLayout(gbl);

      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      // Every constraint uses REMAINDER width, so each checkbox sits on a row of its own.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = 1;
      gbc.weightx = 1;
      gbc.weighty = 0.0;
      gbc.insets = new Insets(0, 5, 0, 5);

      group = new CheckboxGroup();
      // Built selected so the page matches the data default of 8388608 before any refresh.
      theCreateBaseCB = new Checkbox(StringSet.getString("Create.Directories.from.the.Base"), group, true);
      theCreateBaseCB.addItemListener(this);
      theCreateBaseCB.setFont(RestoreData.theDialogFont);
      gbl.setConstraints(theCreateBaseCB, gbc);
      theDirectoryPanel.add(theCreateBaseCB);
      theTabSeq.addElement(theCreateBaseCB);

      theCreateRootCB = new Checkbox(StringSet.getString("Create.Entire.Path.from.the.Root"), group, false);
      theCreateRootCB.addItemListener(this);
      theCreateRootCB.setFont(RestoreData.theDialogFont);
      gbl.setConstraints(theCreateRootCB, gbc);
      theDirectoryPanel.add(theCreateRootCB);
      theTabSeq.addElement(theCreateRootCB);

      theDontCreateBaseCB = new Checkbox(StringSet.getString("Do.not.Create.the.Base.Directories"), group, false);
      theDontCreateBaseCB.setFont(RestoreData.theDialogFont);
      theDontCreateBaseCB.addItemListener(this);
      gbl.setConstraints(theDontCreateBaseCB, gbc);
      theDirectoryPanel.add(theDontCreateBaseCB);
      theTabSeq.addElement(theDontCreateBaseCB);

      // Each titled panel gets a fresh layout and fresh constraints, so settings from the previous
      // panel do not carry over.
      gbl = new MyGridBagLayout();
      gbc = new GridBagConstraints();

      theFileConflictPanel = new LabelPanel(StringSet.getString("File.Conflict.Resolution"));
      theFileConflictPanel.setFont(RestoreData.theDialogFont);
      theFileConflictPanel.setLayout(gbl);

      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = 1;
      gbc.weightx = 1;
      gbc.weighty = 0.0;
      gbc.insets = new Insets(0, 5, 0, 5);

      group = new CheckboxGroup();
      // Preselected to agree with the data default of 3.
      theOverwriteAllFilesCB = new Checkbox(StringSet.getString("Overwrite.All.Files"), group, true);
      theOverwriteAllFilesCB.addItemListener(this);
      theOverwriteAllFilesCB.setFont(RestoreData.theDialogFont);
      gbl.setConstraints(theOverwriteAllFilesCB, gbc);
      theFileConflictPanel.add(theOverwriteAllFilesCB);
      theTabSeq.addElement(theOverwriteAllFilesCB);

      theRenameFilesCB = new Checkbox(StringSet.getString("Rename.Files"), group, false);
      theRenameFilesCB.addItemListener(this);
      theRenameFilesCB.setFont(RestoreData.theDialogFont);

      gbl.setConstraints(theRenameFilesCB, gbc);
      theFileConflictPanel.add(theRenameFilesCB);
      theTabSeq.addElement(theFileConflictPanel);

      theSkipExistingFilesCB = new Checkbox(StringSet.getString("Skip.Existing.Files"), group, false);
      theSkipExistingFilesCB.addItemListener(this);
      theSkipExistingFilesCB.setFont(RestoreData.theDialogFont);
      gbl.setConstraints(theSkipExistingFilesCB, gbc);
      theFileConflictPanel.add(theSkipExistingFilesCB);
      theTabSeq.addElement(theSkipExistingFilesCB);

      theOverwriteOldFilesCB = new Checkbox(StringSet.getString("Overwrite.with.Newer.Files.Only"), group, false);
      theOverwriteOldFilesCB.addItemListener(this);
      theOverwriteOldFilesCB.setFont(RestoreData.theDialogFont);
      gbl.setConstraints(theOverwriteOldFilesCB, gbc);
      theFileConflictPanel.add(theOverwriteOldFilesCB);
      theTabSeq.addElement(theOverwriteOldFilesCB);

      // This box belongs to no group and no titled panel: it is added straight to the form below
      // the conflict panel, and the help label follows it.
      theCreateEmptyDirsCB = new Checkbox(StringSet.getString("Create.Empty.Directories"));
      theCreateEmptyDirsCB.addItemListener(this);
      theCreateEmptyDirsCB.setFont(RestoreData.theDialogFont);
      // Checked to agree with the data default isCreateEmptyDirs = true.
      theCreateEmptyDirsCB.setState(true);
      theTabSeq.addElement(theCreateEmptyDirsCB);

      helpLabel = new Label(StringSet.getString("NW.EMPTY.DIR.Notes"));
      helpLabel.setFont(RestoreData.theDialogFont);

      gbl = new MyGridBagLayout();
      gbc = new GridBagConstraints();
      
      theNovellOESPanel = new LabelPanel(StringSet.getString("Novell.OES.Options"));	
      theNovellOESPanel.setFont(RestoreData.theDialogFont);
      theNovellOESPanel.setLayout(gbl);
      
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = 1;
      gbc.weightx = 1;
      gbc.weighty = 0.0;
      gbc.insets = new Insets(0, 5, 0, 5);
      
      // The three boxes in this group are independent toggles, each mapped one-to-one to a boolean
      // in the data object.
      theNotReTrInfoCB = new Checkbox( StringSet.getString("Do.Not.Restore.Trustee.Information") );
      theNotReTrInfoCB.addItemListener(this);
      theNotReTrInfoCB.setFont(RestoreData.theDialogFont);
      gbl.setConstraints(theNotReTrInfoCB, gbc);
      theNovellOESPanel.add(theNotReTrInfoCB);
      theTabSeq.addElement(theNotReTrInfoCB);
      

      theNoVolRestrictionsCB = new Checkbox( StringSet.getString("Do.not.restore.the.data.set's.resource.restriction.information"));
      theNoVolRestrictionsCB.addItemListener(this);
      theNoVolRestrictionsCB.setFont(RestoreData.theDialogFont);
      gbl.setConstraints(theNoVolRestrictionsCB, gbc);
      theNovellOESPanel.add(theNoVolRestrictionsCB);
      theTabSeq.addElement(theNoVolRestrictionsCB);
      

      theNoDiskSpaceRestrictionsCB = new Checkbox( StringSet.getString("Do.not.restore.the.data.set's.space.restrictions"));
      theNoDiskSpaceRestrictionsCB.addItemListener(this);
      theNoDiskSpaceRestrictionsCB.setFont(RestoreData.theDialogFont);
      gbl.setConstraints(theNoDiskSpaceRestrictionsCB, gbc);
      theNovellOESPanel.add(theNoDiskSpaceRestrictionsCB);
      theTabSeq.addElement(theNoDiskSpaceRestrictionsCB);

      // The add order fixes the vertical order on the page: directory group, conflict group,
      // empty-directories box, note, then the third group.
      theFormPanel.add(theDirectoryPanel);
      theFormPanel.add(theFileConflictPanel);
      theFormPanel.add(theCreateEmptyDirsCB);
      theFormPanel.add(helpLabel);
      theFormPanel.add(theNovellOESPanel);

      setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
     
      add(theFormPanel);
      
      Debug.out(999, "OptionDestinationPanel::init() finished");
   }

   /**
    * The source is matched by identity. Boxes in a group write a fixed code on any event from
    * them, without reading the event's state change, while toggles copy their current state. For
    * example, clicking Rename sets theFileConflictOption to 2, and clicking Create Entire Path
    * from the Root sets theTargetDirOption to 4194304.
    */
   public void itemStateChanged(ItemEvent e)
   {
      if (e.getSource() == theDontCreateBaseCB)
      {
         // 0 is the code written for this choice; refresh also shows any code it does not
         // recognise as this choice.
         theOptionDestinationData.theTargetDirOption = 0;
      }
      else if (e.getSource() == theCreateBaseCB)
      {
         theOptionDestinationData.theTargetDirOption = 8388608;
      }
      else if (e.getSource() == theCreateRootCB)
      {
         theOptionDestinationData.theTargetDirOption = 4194304;
      }
      else if (e.getSource() == theOverwriteAllFilesCB)
      {
         theOptionDestinationData.theFileConflictOption = 3;
      }
      else if (e.getSource() == theRenameFilesCB)
      {
         theOptionDestinationData.theFileConflictOption = 2;
      }
      else if (e.getSource() == theSkipExistingFilesCB)
      {
         theOptionDestinationData.theFileConflictOption = 1;
      }
      else if (e.getSource() == theOverwriteOldFilesCB)
      {
         theOptionDestinationData.theFileConflictOption = 4;
      }
      else if ( e.getSource() == theCreateEmptyDirsCB )
      {
         theOptionDestinationData.isCreateEmptyDirs=theCreateEmptyDirsCB.getState();
      }
      else if ( e.getSource() == theNotReTrInfoCB )
      {
         theOptionDestinationData.notReTrInfo=theNotReTrInfoCB.getState();
      }
      else if ( e.getSource() == theNoVolRestrictionsCB )
      {
         theOptionDestinationData.noVolRestrictions=theNoVolRestrictionsCB.getState();
      }
      else if ( e.getSource() == theNoDiskSpaceRestrictionsCB )
      {
         theOptionDestinationData.noDiskSpaceRestrictions=theNoDiskSpaceRestrictionsCB.getState();
      }
   }

   /**
    * Static, so the page title can be read without building the panel.
    */
   public static final String name()
   {
      return StringSet.getString("Destination");
   }

   public final void refresh(Object obj)
   {
      // The cast is unchecked, so passing anything other than an OptionDestinationData throws
      // ClassCastException.
      theOptionDestinationData = (OptionDestinationData) obj;

      // Example: 4194304 selects Create Entire Path from the Root, 8388608 selects Create from the
      // Base, and 0 or any other value selects Do not Create; the stored code is left unchanged.
      switch (theOptionDestinationData.theTargetDirOption)
      {
         case 4194304:
            theCreateRootCB.setState(true);
            break;

         case 8388608:
            theCreateBaseCB.setState(true);
            break;

         default:
            theDontCreateBaseCB.setState(true);
            break;
      }

      // When isNAS() is true, the other three conflict choices are disabled, so overwrite-all is
      // the only one the user can reach.
      if (theRestoreData.isNAS())
      {
         // The checkboxes are forced to Overwrite All; setState raises no ItemEvent, so
         // theFileConflictOption is set to match here.
         theOverwriteAllFilesCB.setState(true);
         theOptionDestinationData.theFileConflictOption = 3;
         theRenameFilesCB.setEnabled(false);
         theSkipExistingFilesCB.setEnabled(false);
         theOverwriteOldFilesCB.setEnabled(false);
      }
      else
      {
         // Re-enabled on every refresh, because an earlier refresh with isNAS() true may have
         // disabled them.
         theRenameFilesCB.setEnabled(true);
         theSkipExistingFilesCB.setEnabled(true);
         theOverwriteOldFilesCB.setEnabled(true);
         // Example: a code of 1 selects Skip Existing Files. Values outside 1 to 4 select
         // Overwrite with Newer Files Only, the same as 4, while the stored code keeps its
         // original value.
         switch (theOptionDestinationData.theFileConflictOption)
         {
            case 1:
               theSkipExistingFilesCB.setState(true);
               break;

            case 2:
               theRenameFilesCB.setState(true);
               break;

            case 3:
               theOverwriteAllFilesCB.setState(true);
               break;

            case 4:
               theOverwriteOldFilesCB.setState(true);
               break;

            default:
               theOverwriteOldFilesCB.setState(true);
               break;
         }
      }
      
      // The four toggles are set after both branches because the isNAS() rule does not affect
      // them; they take the bound object's values exactly.
      theCreateEmptyDirsCB.setState( theOptionDestinationData.isCreateEmptyDirs );
      theNotReTrInfoCB.setState( theOptionDestinationData.notReTrInfo );
      theNoVolRestrictionsCB.setState( theOptionDestinationData.noVolRestrictions );
      theNoDiskSpaceRestrictionsCB.setState( theOptionDestinationData.noDiskSpaceRestrictions );
   }

   public final void setFocus()
   {

   }

}
