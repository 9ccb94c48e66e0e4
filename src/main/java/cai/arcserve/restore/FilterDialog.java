/*
 * Dialog that edits the restore job's filter through a FilterPanel. Each time it is shown it
 * clones the current FilterData from RestoreData and hands the clone to the panel. Pressing OK
 * stores that clone back into RestoreData, while Cancel leaves the stored filter as it was.
 * loadScript refreshes the panel directly from the stored filter, and destroy tears the dialog
 * down and releases its references.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.FilterPanel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class FilterDialog extends ButtonDialog
{
   RestoreData    theRestoreData;

   FilterPanel    theFilterPanel;

   FilterData     theFilterData = null;
   Dimension      theDimension  = null;

   WindowL        windowAdapter = null;

   public FilterDialog(Frame parent, String name, boolean modal, RestoreData data)
   {
      super(parent, name, modal);
      init(data);
   }

   private void init(RestoreData data)
   {
      Debug.out(999, "FilterDialog::init() called");

      theRestoreData = data;

      theFilterPanel = new FilterPanel(data, data.isNAS(), data.isNW(), true);

      setBackground(Color.lightGray);

      add("Center", theFilterPanel);

      pack();
      setSize(getPreferredSize());

      Debug.out(999, "FilterDialog::init() finished");
      windowAdapter = new WindowL(this);
      addWindowListener(windowAdapter);
   }

   /**
    * Showing the dialog reclones the stored filter every time, so edits from a cancelled showing
    * never carry over.
    */
   public final void setVisible(boolean state)
   {
      Debug.out(888, "FilterDialog::setVisible() called");

      if(state)
      {
         theFilterData = (FilterData) theRestoreData.theFilterData.clone();
         theFilterPanel.setisNAS(theRestoreData.isNAS());
         theFilterPanel.setisNW(theRestoreData.isNW());
         theFilterPanel.setisNDS(true);

         theFilterPanel.refresh(theFilterData);
         setSize(getPreferredSize());
      }

      try {
         super.setVisible(state);
      }
      catch(Exception e) {}
   }

   public final void actionPerformed(ActionEvent e)
   {
      // OK adopts the clone as the stored filter; Cancel only hides the dialog, leaving the stored
      // filter untouched.
      if (getButtonNo(e) == 1)
      {
         Debug.out(888, "FilterDialog::action() -> Clicked on OK Button");
         theRestoreData.theFilterData = theFilterData;
         setVisible(false);
      }
      else if (getButtonNo(e) == 2)
      {
         Debug.out(888, "FilterDialog::action() -> Clicked on Cancel Button");
         setVisible(false);
      }
      else if (getButtonNo(e) == 3)
      {
         Debug.out(888, "FilterDialog::action() -> Clicked on Help Button");
         // Help is skipped when no help directory is set.
         if (theRestoreData.theHelpDir != null)
              theRestoreData.theHelpDir.showDocument(this.getClass().getName(), "0");
      }
   }

   /**
    * Unlike setVisible, this binds the panel to the stored FilterData itself rather than to a
    * clone.
    */
   public final void loadScript()
   {
      theFilterPanel.setisNAS(theRestoreData.isNAS());
      theFilterPanel.setisNW(theRestoreData.isNW());
      theFilterPanel.refresh(theRestoreData.theFilterData);
   }

   /**
    * Only logs the closing request; it neither hides nor disposes the dialog.
    */
   static class WindowL extends WindowAdapter
   {
      private final FilterDialog      filterDialog;

      WindowL(FilterDialog adaptee)
      {
         this.filterDialog = adaptee;
      }

      public void windowClosing(WindowEvent event)
      {
         Debug.out(888, "FilterDialog::windowClosing() called.");
      }
   }
   /**
    * Destroys and empties the filter panel, drops the stored references and the window listener,
    * then lets the superclass clean up before removing the children and disposing the window.
    */
   public void destroy()
   {
      Debug.out(1073741824, this.getClass().getName() + " destory(): Called");
      theRestoreData = null;

      if(theFilterPanel != null) {
         theFilterPanel.destroy();
         theFilterPanel.removeAll();
         theFilterPanel = null;
      }

      theFilterData = null;
      theDimension  = null;

      if( windowAdapter != null ) {
         removeWindowListener(windowAdapter);
         windowAdapter = null;
      }

      super.destroy();

      removeAll();
      dispose();
   }

}
