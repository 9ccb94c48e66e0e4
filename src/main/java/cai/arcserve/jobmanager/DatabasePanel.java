/*
 * Builds a page with two mutually exclusive checkboxes that choose between recording detail
 * information and recording only job and session information. The page is bound to a
 * `DatabaseData`: `refresh` attaches the object and selects the matching box. The item listener
 * writes each user choice back into that same object and marks it dirty, and `setFocus` focuses
 * whichever box the data selects. `theDatabaseData` starts null, so `refresh` must run before
 * `setFocus` or any user click. `destroy` strips every item listener from both boxes and drops all
 * references.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EventListener;
import java.util.Vector;

public class DatabasePanel extends Panel implements UpdatePanel
{
   ManagerData theManagerData;
   CheckboxGroup  theGroup;

   Checkbox       theRecordDetailCB;
   Checkbox       theRecordSummaryCB;
   DatabaseData   theDatabaseData = null;
   FormPanel      theFormPanel;
   /**
    * Tab order handed to the form panel: detail box first, then summary box.
    */
   Vector         theTabSeq = new Vector();

   public DatabasePanel(ManagerData theManagerData)
   {
      init(theManagerData);
   }

   protected void init(ManagerData theManagerData)
   {
      GridBagLayout       theLayout = new GridBagLayout();
      GridBagConstraints  c         = new GridBagConstraints();

      Debug.out(999,"DatabasePanel::init() called");
      this.theManagerData = theManagerData;

      Font  theFont = GlobalSetting.getFont();
      // contruct the GUIs

      theFormPanel = new FormPanel();
      theFormPanel.setLayout(new BorderLayout());
      
      LabelPanel	labelpanel = new LabelPanel(StringSet.getString("Database"));
      labelpanel.setFont(theFont);
      
      labelpanel.setLayout(theLayout);
      c.fill   = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.WEST;
      c.gridwidth  = GridBagConstraints.REMAINDER;
      c.gridheight = 1;
      c.weightx    = 0;
      c.weighty    = 0;

      // Placing both boxes in one `CheckboxGroup` makes them radio buttons, so exactly one is
      // selected.
      theGroup = new CheckboxGroup();

      // Starts selected, matching the `DatabaseData` default of `isRecordDetail` = true.
      theRecordDetailCB = new Checkbox(StringSet.getString("Record.Detail.Information"), theGroup, true);
      theRecordDetailCB.setFont(theFont);
      theLayout.setConstraints(theRecordDetailCB, c);
      labelpanel.add(theRecordDetailCB);
      theTabSeq.addElement(theRecordDetailCB);

      theRecordSummaryCB = new Checkbox(StringSet.getString("Record.Job.and.Session.Information.Only"), theGroup, false);
      theRecordSummaryCB.setFont(theFont);
      theLayout.setConstraints(theRecordSummaryCB, c);
      labelpanel.add(theRecordSummaryCB);
      theTabSeq.addElement(theRecordSummaryCB);
      
      theFormPanel.add("Center", labelpanel);

      theFormPanel.setTabSequence(theTabSeq);
      
      setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
      add(theFormPanel);

      MyItemListener	theItemL = new MyItemListener();
      theRecordDetailCB.addItemListener(theItemL);
      theRecordSummaryCB.addItemListener(theItemL);
      Debug.out(999,"DatabasePanel::init() finished");
   }

   public final static String name()
   {
      return StringSet.getString("Database");
   }

   /**
    * The argument must be a `DatabaseData`, or the cast throws. The panel keeps that same object
    * rather than a copy, so later listener edits change the caller's object directly. `isDirty` is
    * reset, so only user changes after this call count as edits.
    */
   public final void refresh(Object obj)
   {
      theDatabaseData = (DatabaseData)obj;
      theDatabaseData.isDirty = false;
      if (theDatabaseData.isRecordDetail == true)
      {
         theGroup.setSelectedCheckbox(theRecordDetailCB);
      }
      else
      {
         theGroup.setSelectedCheckbox(theRecordSummaryCB);
      }
   }
   /**
    * Focuses the selected box; throws if `refresh` has not yet set `theDatabaseData`.
    */
   public final void setFocus()
   {
      if (theDatabaseData.isRecordDetail == true)
      {
         theRecordDetailCB.requestFocus();
      }
      else
      {
         theRecordSummaryCB.requestFocus();
      }
   }

   /**
    * Both branches write the same flag, each derived from its own box. For example, clicking the
    * summary box gives summary state true, so `isRecordDetail` becomes false. An event from the
    * detail box turning off gives the same false, so the order of events does not matter.
    */
   class MyItemListener implements ItemListener
   {
      public void itemStateChanged(ItemEvent evt)
      {
         if (evt.getSource() == theRecordDetailCB)
         {
            theDatabaseData.isRecordDetail = theRecordDetailCB.getState();
            theDatabaseData.isDirty = true;
         }
         else
         if (evt.getSource() == theRecordSummaryCB)
         {
            theDatabaseData.isRecordDetail = !theRecordSummaryCB.getState();
            theDatabaseData.isDirty = true;
         }
      }
   }

   /**
    * Removes every `ItemListener` registered on each box, not only the one added in `init`, then
    * releases the data, the form panel and the tab list.
    */
   public void destroy()
   {
      theManagerData = null;
      theGroup = null;
      // The `ItemListener` class is resolved once and cached in a static field for later calls.
      Class classRef = itemListenerClass;
      if (itemListenerClass == null)
      {
         itemListenerClass = classRef = classForName("java.awt.event.ItemListener");
      }
      if (theRecordDetailCB != null)
      {
         EventListener[] EventArray =  theRecordDetailCB.getListeners(classRef);
         for (int i = 0; i < EventArray.length; i++)
         {
            theRecordDetailCB.removeItemListener((ItemListener)EventArray[i]);
            EventArray[i] = null;
         }
         theRecordDetailCB = null;
      }
      if (theRecordSummaryCB != null)
      {
         EventListener[] EventArray =  theRecordSummaryCB.getListeners(classRef);
         for (int i = 0; i < EventArray.length; i++)
         {
            theRecordSummaryCB.removeItemListener((ItemListener)EventArray[i]);
            EventArray[i] = null;
         }
         theRecordSummaryCB = null;
      }
      theDatabaseData = null;
      if (theFormPanel != null)
      {
         theFormPanel.removeAll();
         theFormPanel = null;
      }
      if (theTabSeq != null)
      {
    	  theTabSeq.clear();
    	  theTabSeq = null;
      }
      
      removeAll();
   }
   // Loads a class by name, turning a missing class into a NoClassDefFoundError
   static Class classForName(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  // Cached ItemListener class, resolved on first use
  static Class itemListenerClass;}
