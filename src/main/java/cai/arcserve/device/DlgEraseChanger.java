/*
 * Builds and runs a dialog for erasing media in one slot group of a tape changer, taken from the
 * device manager's physical or logical view. The group choice fills a seven-column grid, and
 * slotList keeps the Slot behind each grid row in row order. The selection and poolStatusMap maps
 * are keyed by Slot, so a row's erase mark and pool status move with it when the grid is sorted.
 * Clicking rows, using shift-ranges or using the slot-selection dialog marks erasable media and
 * sets their erase mode. The first dialog button collects the marked slots into an
 * ASMS_Erase_Media_List and hands it to the active view's eraseChangerMedia, after a confirmation
 * unless every marked medium is blank.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_Erase_Media;
import cai.arcserve.backend.device.ASMS_Erase_Media_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.mediapool.YesNoDialog;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlGridPos;
import fennelix.mct.MlResources;

public class DlgEraseChanger extends DlgNButton implements YesNoAction, MouseListener, ItemListener
{
	/**
	 * The owning device-manager panel; every use casts it to DmPanel to read view mode, the
	 * empty-slot option, the database and the status bar.
	 */
	Object          	    context;
	Frame                   parentFrame;

	CheckboxGroup   	    cbGroup;
	Checkbox        	    quickErase;
	Checkbox                quickEraseSerial;
	Checkbox        	    longErase;
	MlGrid                  grid;
	/**
	 * Slot objects in the same order as the filled grid rows, so row index i and
	 * slotList.elementAt(i) refer to the same medium; it is reordered by sort() and rebuilt on a
	 * group change.
	 */
	Vector                  slotList;
	Changer                 changer;
	/**
	 * Slot to Boolean erase mark; isRowSelected unboxes the entry directly, so each Slot in
	 * slotList needs an entry before its row is queried.
	 */
	HashMap                 selection = new HashMap();
	/**
	 * Anchor row for shift-click range marking, updated on mouse press and when the initial
	 * highlight is set; -1 means no anchor.
	 */
	int                     lastSelectedRow = -1;
	Panel                   p;
	Choice                  groupChoice;
	Button                  selectBT;
	Button                  deselectBT;

	/**
	 * Copy of the changer's group list, indexed the same way as the entries in groupChoice.
	 */
	Vector                  groupList;
	/**
	 * Media returned for the current group's slot range; entries may be null and are matched to
	 * slots by their slot field.
	 */
	Media[]                 mlist;

	LabelPanel              chkPanel;
	/**
	 * Kept so yes() can pass the original button event on to the base class after the erase is
	 * started from a confirmation callback.
	 */
	ActionEvent             theActionEvent;
	/**
	 * List built by the OK button and read later by yes(), so it must be filled before yes() runs.
	 */
	ASMS_Erase_Media_List   mediaList;
	/**
	 * Set when the changer has one group and that group is busy, in which case addSlots leaves the
	 * grid empty.
	 */
	boolean                 oneGroupBusy = false;
	DlgSlotsSelection       theSelectionDlg;
	/**
	 * Slot to localized pool-status text; column 6 sorting and reDisplay read it back, so each
	 * Slot added to slotList gets an entry, an empty string when no pool status applies.
	 */
	private HashMap poolStatusMap = new HashMap();


	/**
	 * NBUTTON tells the base dialog to create three buttons; button 1 is the one actionPerformed
	 * treats as the erase request.
	 */
	public DlgEraseChanger(Object context, Frame parent, String title, boolean modal)
	{
	    super(context, parent, title, modal, NBUTTON, null);
	    init(context, parent);

	}

	/**
	 * Builds the whole dialog in order: pick the changer, lay out the group choice, grid and
	 * buttons, load the slots, add the erase-mode radio group, then set tab order, size, and
	 * finally highlight the row that matches what is selected in the view.
	 */
	public void init(Object context, Frame parent)
	{
	   this.context = context;
	   this.parentFrame = parent;

	   enableStatus();

	   setStatus(TopFrame.stringManager.getString("msgTotalSelectedMedia0"));

	   // The changer comes from the selected row of whichever view is active; if it is null, no
	   // slots or groups are loaded.
	   if( ((DmPanel)context).isPhysicalView() )
		  changer = DmPhysicalView.server(context).getMediaChanger(DmPhysicalView.server(context).getSelectedRow());
	   else
		  changer = DmLogicalView.server(context).getMediaChanger(DmLogicalView.server(context).getSelectedRow());

	   // Created before addSlots, which appends to it.
	   slotList = new Vector();

	   p = new Panel();
	   p.setLayout( new BorderLayout( 5, 5 ) );

	   Panel Ptmp1 = new Panel();
	   Ptmp1.setLayout( new BorderLayout(5,5) );
	   Ptmp1.add( "West", new Label(TopFrame.stringManager.getString("Group_Name")) );

	   Panel Ptmp2 = new Panel();
	   Ptmp2.setLayout( new BorderLayout(2,5) );
	   Ptmp2.add("West", groupChoice = new Choice());

	   groupChoice.addItemListener( this );
	   Ptmp1.add( "Center", Ptmp2);
	   p.add( "North", Ptmp1);

	   Panel Ptmp = new Panel();
	   BorderLayout layout = new BorderLayout();
	   layout.setVgap(5);

	   Ptmp.setLayout(layout);

	   MlResources resources = new MlResources();

	   grid = new MlGrid();             //create MlGrid
	   // The layout is frozen while resources are applied and unfrozen after the listeners are
	   // added.
	   grid.setValue("layoutFrozen", true);

	   // Set some default properties of the grid
	   resources.add("cellAlignment", "ALIGNMENT_LEFT");
	   resources.add("headingRows", 1);
	   resources.add("columns", 7);
	   // One width per column, seven in all, matching the columns count above; column 0 holds the
	   // selection image.
	   resources.add("simpleWidths", "20p 10c 35c 12c 13c 15c 20c");
	   resources.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
	   resources.add("allowColumnResize", true);
	   resources.add("simpleHeadings",TopFrame.stringManager.getString("msg2simpleHeadings"));

	   grid.setValues(resources);
	   resources.clear();

	   // Set default cellType for first column
	   resources.add("cellDefaults", true);
	   resources.add("column", 0);
	   resources.add("cellType", 1);
	   grid.setValues(resources);
	   resources.clear();

	   // Set default alignment for all cells in grid
	   resources.add("cellDefaults", true);
	   resources.add("cellAlignment", "ALIGNMENT_LEFT");
	   grid.setValues(resources);

	   // A click on a heading cell sorts by that column; a row selection goes to
	   // mediaSlotSelected, which decides whether the row's erase mark toggles.
	   grid.addMlGridListener(new MlGridAdapter(){
		   public void cellSelected(MlGridEvent e)
		   {
			  // rowType 0 marks the heading row; content rows do not sort.
			  if(e.rowType == 0) //heading row
				 sort(e.column);
		   }

		   public void rowSelected(MlGridEvent e)
		   {
			  mediaSlotSelected(e);
		   }
	   });

	   grid.addMouseListener( this );
	   grid.setValue("layoutFrozen", false);

	   //// panel with select and unselect buttons

	   Panel PanelSelBtns = new Panel();
	   PanelSelBtns.setLayout(new BorderLayout() );

	   selectBT   = new Button( TopFrame.stringManager.getString("Select") );
	   deselectBT = new Button( TopFrame.stringManager.getString("Unselect") );
	   selectBT.addActionListener( this );
	   deselectBT.addActionListener( this );

	   PanelSelBtns.add( selectBT, BorderLayout.WEST);
	   PanelSelBtns.add( deselectBT, BorderLayout.EAST);

	   Ptmp.add("Center", grid);
	   Ptmp.add("South", PanelSelBtns);

	   p.add( "Center", Ptmp);

	   // addSlots needs the grid and groupChoice built above, since it fills both.
	   if(changer != null)
	   {
			 addSlots();
	   }

	   chkPanel = new LabelPanel( "" );
	   cbGroup = new CheckboxGroup();

	   // The three checkboxes share cbGroup, so exactly one erase mode is on; their order maps to
	   // eraseMode values 0, 1 and 2 elsewhere in this class.
	   quickErase = new Checkbox(TopFrame.stringManager.getString("msgQuickErase"),cbGroup, true);
	   quickErase.addItemListener( this );
	   quickErase.setBackground(Color.lightGray);
	   quickEraseSerial = new Checkbox(TopFrame.stringManager.getString("msgQuickEraseSerial"),cbGroup, false);
	   quickEraseSerial.addItemListener( this );
	   quickEraseSerial.setBackground(Color.lightGray);
	   longErase  = new Checkbox(TopFrame.stringManager.getString("msgLongErase"),cbGroup, false);
	   longErase.addItemListener( this );
	   longErase.setBackground(Color.lightGray);

	   GridBagLayout gbLayout = new GridBagLayout();
	   GridBagConstraints constraints = new GridBagConstraints();
	   constraints.gridwidth = GridBagConstraints.REMAINDER;
	   constraints.weightx = 0;
	   constraints.anchor = GridBagConstraints.WEST;
	   constraints.fill = GridBagConstraints.NONE;

	   chkPanel.setLayout(gbLayout);
	   gbLayout.setConstraints(quickErase, constraints);
	   chkPanel.add( quickErase);
	   gbLayout.setConstraints(quickEraseSerial, constraints);
	   chkPanel.add( quickEraseSerial);
	   gbLayout.setConstraints(longErase, constraints);
	   chkPanel.add( longErase);

	   p.add( "South", chkPanel);

	   add("Center", p);

	   // The dialog buttons come first in the tab sequence, then the controls in visual order from
	   // top to bottom.
	   addButtonTabSeq();

	   addTabSeq( groupChoice );
	   addTabSeq( grid );
	   addTabSeq( selectBT );
	   addTabSeq( deselectBT );
	   addTabSeq( quickErase );
	   addTabSeq( quickEraseSerial );
	   addTabSeq( longErase );

	   setTabSeq();
	   pack();
	   // getPreferredSize is overridden below to fix the width at 620.
	   setSize( getPreferredSize() );
	   setButtonFocus(1);

	   //highlight the slot of selected media or changer right panel
	   Object me=null;
	   // Asks the active view what is selected there so the matching slot row can be highlighted.
	   if( ((DmPanel)context).isPhysicalView() )
		 me = DmPhysicalView.server(context).get();
	   else
		 me = DmLogicalView.server(context).get();

	   // For a selected medium, the row whose slot number equals the medium's slot is selected,
	   // scrolled into view and set as the shift anchor; the method returns at the first match.
	   if(me instanceof Media) //if selected a media
	   {
		   for(int i = 0; i < slotList.size(); i ++)
		   {
			   if(((Media)me).slot == ((Slot)(slotList.elementAt(i))).slotNo())
			   {
				   grid.selectRow(i, false);
				   grid.deselectRow(i, false);
				   // The select, deselect, select sequence ends with a call that passes true, so
				   // the row goes through a fresh selection instead of staying as it was.
				   grid.selectRow(i, true);
				   lastSelectedRow = i;
				   MlResources r = new MlResources();
				   r.add("scrollRow", i);
				   grid.setValues(r);
				   grid.validate();
				   return;
			   }
		   }
	   }

	   // For a selected changer, the slot number comes from the summary report view; any failure
	   // on that chain of fields leaves sn at -1.
	   if(me instanceof Changer)
	   {
		   int sn = -1;
		   // Exceptions are swallowed so a missing report view simply means no row is highlighted.
		   try{sn = ((DmPanel)context).deviceViewPanel.pnlPhysicalView.pnlSummaryDetail.pnlReportView.getSelectedSlotNo();}catch(Exception e){}

		   for(int i = 0; i < slotList.size(); i ++)
		   {
			   if(sn == ((Slot)(slotList.elementAt(i))).slotNo())
			   {
				   grid.selectRow(i, false);
				   grid.deselectRow(i, false);
				   grid.selectRow(i, true);
				   lastSelectedRow = i;
				   MlResources r = new MlResources();
				   r.add("scrollRow", i);
				   grid.setValues(r);
				   grid.validate();
				   return;
			   }
		   }
	   }

	   // Reached only when no matching row was found; any row the grid selected by itself is
	   // cleared so nothing appears selected.
	   int r = grid.getSelectedRow();
	   if(r != -1)
		   grid.deselectRow(r, false);
	}

	/**
	 * Keeps the packed height plus 20 pixels of room but fixes the width at 620 regardless of
	 * content.
	 */
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		return new Dimension(620, d.height + 20);
	}


/**
 *  true: select, false: deselect
 */
   public void cellImageSelection( int row, boolean selection )
   {
	   // Sets the column 0 image of a row from the name text in column 2. Rows showing the empty,
	   // dismounted, cleaning-tape or empty-cleaning constants get a separate image that ignores
	   // the selection flag; other rows get the checked or unchecked image.
	   MlResources r = new MlResources ();
	   r.add ("column", 0);
	   r.add ("row", row);

       String str = (String)grid.getCellValue(row, 2,"cellString");
	   Image im;
       // A null cell string, for example on a padding row, falls through to the selection images.
       if(str != null &&
		(str.equals(ASMSConst.SC_EMPTY_SLOT)       ||
		 str.equals(ASMSConst.SC_DISMOUNTED_SLOT)  ||
		 str.equals(ASMSConst.SC_CLEANING_TAPE)    ||
		 str.equals(ASMSConst.SC_EMPTY_CLEANING_SLOT)))
	     im = MediaServer.server.quickImage( "gx3dctrl.gif|14*2|0|13|13" );
	   else
	     im = (selection) ?
			   MediaServer.server.quickImage( "gx3dctrl.gif|14|0|13|13" ) :
			   MediaServer.server.quickImage( "gx3dctrl.gif|0|0|13|13" );

	   r.add ("cellImage", im);
	   grid.setValues (r);
   }


   /**
    * Loads the currently chosen group into groupChoice, slotList, selection and the grid. Only
    * slots that hold media become rows, filled top-down from row 0 in slot order.
    */
   private void addSlots()
   {
		// A null group list on the changer leaves groupList null and the dialog without rows.
		groupList = (changer.groupList != null) ? new Vector(changer.groupList) : null;

	  if(groupList != null && groupList.size() > 0)
	  {
		 for(int j = 0; j < groupList.size(); j ++)
			groupChoice.addItem( CheyUtil.toDefaultEnc(((ASMS_Config_Group)groupList.elementAt(j)).name) );
		 // The initial group follows the active view: the logical view supplies its selected group
		 // name, the physical view picks one from the list.
		 if( !((DmPanel)context).isPhysicalView() )
			 groupChoice.select(DmLogicalView.server(context).getSelectedGroup());
		 else
		 {
			 String selectedGroup = DmPhysicalView.server(context).getSelectedGroup( groupList );
			 groupChoice.select( selectedGroup );
		 }
		 lastGroupIndex = groupChoice.getSelectedIndex();
		 // A busy group is reported in a modal box; loading continues unless it is the changer's
		 // only group. Exceptions from the busy check are ignored and treated as not busy.
		 try
		 {
			if(DmPhysicalView.server(context).dmPhysicalQuery.isChangerGroupBusy(changer.lw.get_ASMS_SCSI_Changer(changer.lw._localJob), groupChoice.getSelectedItem()))
			{
			    UniqueMsgBox umsg = new UniqueMsgBox(
				parentFrame,
				TopFrame.stringManager.getString("Device_Manager"),
				2,
				new String(groupChoice.getSelectedItem() + TopFrame.stringManager.getString("msgDeviceGroupBusy")));
				registerDialog(umsg);
				umsg.setModal(true);
				umsg.display();
				// With one busy group, the method returns before loading, and oneGroupBusy stays
				// true.
				if(groupList.size() == 1)
				{
				   oneGroupBusy = true;
				   return;
				}
			}
		 } catch(Exception e){}
		 oneGroupBusy = false;

		 ASMS_Config_Group g = (ASMS_Config_Group)groupList.elementAt( groupChoice.getSelectedIndex() );
		 int start = g.startSlot;
		 int end = g.endSlot;
		 // Slot range comes from the group's startSlot and endSlot, both inclusive.
		 if( ((DmPanel)context).isPhysicalView() )
			mlist = DmPhysicalView.server(context).getSlotList(start, end);
		 else
			mlist = DmLogicalView.server(context).getSlotList(start, end);

		 // With empty slots shown, the grid gets one row per slot in the range, e.g. slots 1 to 10
		 // give 10 rows even if only 3 hold media; the rows past the filled ones stay blank.
		 if(start <= end && ((DmPanel)context).showEmptySlots)
			grid.addRows(1, 0, end - start + 1);
		 else if(! ((DmPanel)context).showEmptySlots)    //if 'show empty slots' is off
		 {
		    // With empty slots hidden, the row count is the number of non-null media, which equals
		    // the number of rows filled below.
		    int nSlotHasMedia = 0;
		    for(int i = 0; i < mlist.length; i ++)
			  if(mlist[i] != null) nSlotHasMedia += 1;
		    grid.addRows(1, 0, nSlotHasMedia);
         }

		 // j is the next grid row to fill; it advances only for slots with media, so j also equals
		 // slotList.size().
		 int j = 0;
		 for(int i = start; i <= end; i ++)
		 {
			Slot aslot = new Slot(i);
			// a single-slot group has no range to divide by
			int process = (end > start) ? (i - start) * 100/(end - start) : 100;
			((DmPanel)context).setStatus(TopFrame.stringManager.getString("msgRetrievMediaInfo"), process);
			aslot.group = g.name;

			Media m = null;
			//find the media in this slot
			for(int k = 0; k < mlist.length; k++)
			{
				if( mlist[k] != null )
				{
					if( mlist[k].slot == i )
						m = mlist[k];
				}
			}

			// Slots without media are still built, but they are not added to slotList, so they do
			// not appear as rows.
			aslot.media = m;
			if( m != null )
			{
			    aslot.mediaName = m.name;

                                 // message 'Save Set' or 'Scratch Set'
				ASDB_Media dbmedia = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(m);
				// Pool status stays empty unless the medium has a pool; save set is checked before
				// scratch set, so a medium reporting both shows save set. Lookup errors leave it
				// empty.
				String poolStatus = "";
				try{
				    if( dbmedia.getMediaPool() != null )
				    {
					  // This calls dbmedia without a null check; a null result throws inside the
					  // try and leaves the status empty.
					  if(  dbmedia.inSaveSet().intValue() != 0 )
						poolStatus = TopFrame.stringManager.getString("Save_Set");
					  else if( dbmedia.inScratchSet().intValue() != 0 )
						poolStatus = TopFrame.stringManager.getString("Scratch_Set");
				    }
				}catch(Exception e){}

				// Stored per Slot so sorting by column 6 and reDisplay can read it without another
				// database lookup.
				poolStatusMap.put(aslot, poolStatus);

				/*****  row format id | slot | name | seq | ID | SN | pool status*/
				grid.setStrings(j, new StringBuffer().append("|").append(i)
												   .append("|").append(m!=null?CheyUtil.toDefaultEnc(m.name):Media.SC_UNKNOWN_SLOT)
												   .append("|").append(m!=null?m.seqNo:"")
												   .append("|").append(m!=null?m.id:"")
												   .append("|").append(m!=null?CheyUtil.toDefaultEnc(m.serialNo):"")
												   .append("|").append(poolStatus).toString());

				// New rows start with the unchecked image, matching the FALSE marks set after the
				// loop.
				cellImageSelection(j, false);
				slotList.addElement(aslot);    // only add slots with media
				j ++;
			}
		 }
		 // Every loaded slot starts unmarked, which also gives isRowSelected an entry to read for
		 // each row.
		 int s = slotList.size();
		 for(int i = 0; i < s; i ++)
		 {
			selection.put(slotList.elementAt(i), Boolean.FALSE);
		 }
	  }
	  ((DmPanel)context).setStatus(TopFrame.stringManager.getString("Ready"));
   }

   /**
    * Runs on each grid row selection. It may range-mark rows on shift, warns about unmigrated
    * sessions when marking a new tape, toggles the row's mark only if the medium can be erased,
    * syncs the radio buttons to the row's erase mode, redraws the row image and updates the status
    * count.
    */
   public void mediaSlotSelected(MlGridEvent e)
   {
	  boolean wp = false;
	  int selected_row = grid.getSelectedRow();

	  if(e.event instanceof MouseEvent)
	  {
		 // Modifier bit 1 is the AWT shift mask; the range between the anchor and this row is
		 // marked before this row itself is toggled below.
		 if( (((MouseEvent)(e.event)).getModifiers() & 1) != 0) //shift held
		 {
			multiSelect(selected_row);
		 }
	  }

	  // Stays 0 for rows without media or with write protection, since the save-set lookup is
	  // skipped for them.
	  int inSaveSet = 0;
	  if(selected_row != -1)
	  {
		 String str = null;
		 ASDB_Database db;
         ASDB_Tape tape;
		 // The row index maps straight into slotList, which relies on the grid and slotList
		 // sharing row order.
		 Media media = ((Slot)slotList.elementAt(selected_row)).media;
		 int deny = 0;
		 if(media != null)
		 {
			str = media.name;
			wp = media.isWriteProtected();
			// The serial quick-erase option is enabled unless the context reports its
			// tape-management mode and the trimmed serial number is exactly 6 characters long.
			quickEraseSerial.setEnabled( (!((DmPanel)context).useUnicenterTapeManagement()) || media.serialNo.trim().length() != 6
                                );

		//popup warning if have sessions not migrated when selecting a tape
			if(! isRowSelected(selected_row)) //if the tape is not selected yet
			{
				// The unmigrated-session warning is shown only when the row is about to be marked,
				// not when it is being unmarked.
				ASDB_Tape t = DmPhysicalView.server(context).dmPhysicalQuery.getDBTape(media);
				try
				{
					boolean prompt_msg = false;
					int sess_nmgr = 0;
					String msg = TopFrame.stringManager.getString("sessionsNotMigrated");

					if(t != null)
					{
						sess_nmgr = t.getSessionCountNotMigratedWithTape();
						t.destructor();

						if(sess_nmgr > 0)
						{
						   prompt_msg = true;
						}
					}
					else
					{
						// If no database tape record is found, a temporary ASDB_Tape is built from
						// the medium's random ID and sequence to count unmigrated sessions, then
						// released.
						db     = ((DmPanel)context).getDB();
						SessionComm sc =  db.getSessionComm();
						tape   = new ASDB_Tape(sc);
					    // constructor and destructor are paired here, as with the tape record
					    // above, so each temporary tape record is released once it has been
					    // counted.
					    tape.constructor(db.objectHandler, media.lw.randomID_, media.lw.sequence_ );
						sess_nmgr = tape.getSessionCountNotMigratedWithTape();
						tape.destructor();

						if(sess_nmgr > 0)
						{
						   prompt_msg = true;
						}


					}

					if(prompt_msg)
					{
						YesNoDialog choice = new YesNoDialog(parentFrame,TopFrame.stringManager.getString("Device_Manager"), true, msg, false, false);
                        choice.pack();
			            CheyUtil.centerWindow(choice, parentFrame);
			            choice.setVisible( true );

						// Any answer other than return code 1 sets deny, which keeps the row
						// unmarked further down; the warning dialog is modal, so the answer is
						// known here.
						if(choice.theReturnCode != 1 )
						   deny = 1;
						else
						   deny = 0;

					}
				}
				catch(Exception x)
				{
					x.printStackTrace();
				}
			}
		 }
		 // The save-set lookup runs for non-write-protected rows and releases the database media
		 // with destructor; lookup errors count as not in a save set.
		 if(!wp)
		 {
			ASDB_Media m = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(media);
			if(m != null)
			{
				try
				{
						inSaveSet = (m.inSaveSet().intValue() != 0 )?1:0;
				}
				catch(Exception e2)
				{
						inSaveSet = 0;
				}
				try
				{
					m.destructor();
				} catch(Exception e3){}
			}
		 }

		 // A write-protected or save-set medium only changes the status text; it is not marked for
		 // erase.
		 if(wp)
		   setStatus(TopFrame.stringManager.getString("msgCantEraseWriteProtected"));
		 else if(inSaveSet != 0)
		   setStatus(TopFrame.stringManager.getString("msgCantEraseSaveSet"));


		 //set quick erase/(quick erase) serial/ long erase buttons enabled or disabled
		 if(!wp &&
			inSaveSet == 0 &&
			str != null &&
			str != Media.SC_EMPTY_SLOT      &&
			str != Media.SC_DISMOUNTED_SLOT    &&
			str != Media.SC_CLEANING_TAPE      &&
			str != Media.SC_UNREADABLE_MEDIA   &&
			str != Media.SC_UNKNOWN_SLOT )
		 {
			chkPanel.setEnabled(true);

			// The mark toggles only for erasable media that the user did not refuse in the session
			// warning, so a second click on a marked row clears it.
			if(deny == 0) //allow to select
				toggleRowSelection(selected_row);
		 }
		 else chkPanel.setEnabled(false);
		 // The radio buttons show the stored mode of the clicked row: 0 quick, 1 quick serial, 2
		 // long.
		 quickErase.setState(((Slot)slotList.elementAt(selected_row)).eraseMode == 0);
		 quickEraseSerial.setState(((Slot)slotList.elementAt(selected_row)).eraseMode == 1);
		 longErase.setState( ((Slot)slotList.elementAt(selected_row)).eraseMode == 2);
	  }
	  // This and the image update run even when selected_row is -1.
	  grid.setFocus(selected_row, 0);

	  if(isRowSelected(selected_row))
	  cellImageSelection(selected_row, true);
	  else cellImageSelection(selected_row, false);

	  // The count of marked rows replaces the status text, except for write-protected or save-set
	  // rows, whose warning stays visible.
	  if(inSaveSet == 0 && !wp)
	  {
		int nTotal = getSelectedCount();
                setStatus(new StringBuffer().append(TopFrame.stringManager.getString("msgTotalSelectedMedia")).append(nTotal).toString());
	  }
   }


   /**
    * Index in groupChoice of the group whose slots are loaded; used to restore the choice when a
    * group switch is cancelled.
    */
   private int     lastGroupIndex = 0;

   public void mouseClicked(MouseEvent e){}
   public void mouseEntered(MouseEvent e){}
   public void mouseExited(MouseEvent e){}
   public void mouseReleased(MouseEvent e){}

   /**
    * Handles a press on a content row that is already the anchor: it is deselected and selected
    * again with true, so clicking the same row again goes through selection anew. The anchor is
    * then updated to the grid's selected row.
    */
   public void mousePressed(MouseEvent e)
   {
	  int x = e.getX(), y = e.getY();
	  MlGridPos pos;
	  if(e.getSource() == (Object)grid)
	  {
		 pos = grid.XYToRowColumn(x, y);
		 if(pos != null)
		 {
			if(pos.row != -1)
			{
			   // rowType 1 marks content rows; heading clicks are left to the sort handler.
			   if(pos.rowType == 1 && pos.row == lastSelectedRow) //content row
			   {
				  grid.deselectRow(pos.row, false);
				  grid.selectRow(pos.row, true);
			   }
			}
		 }
		 // Updated after the check above, so the comparison uses the anchor from the previous
		 // press.
		 lastSelectedRow = grid.getSelectedRow();
	  }
   }


   /**
    * Marks erasable rows between the anchor and row_to, leaving row_to to mediaSlotSelected's
    * toggle. Each newly marked row takes the erase mode of the current radio button.
    */
   public void multiSelect(int row_to)
   {
	  int row_from = 0;
	  int row_stop = 0;

	  // Going down from anchor 2 to row 5 covers rows 2 to 4, including the anchor. Going up from
	  // anchor 6 to row 3 covers rows 4 to 6. An anchor of -1 or equal to row_to marks nothing.
	  if(lastSelectedRow != -1 && lastSelectedRow < row_to)
	  {
		 row_from = lastSelectedRow;
		 row_stop = row_to - 1;
	  }
	  else if(lastSelectedRow > row_to)
	  {
		 row_from = row_to + 1;
		 row_stop = lastSelectedRow;
	  }
	  else return;

	  // Each row repeats the erasable checks of mediaSlotSelected, including a database save-set
	  // lookup, but rows here are only ever marked, never cleared.
	  for(int i = row_from; i <= row_stop; i ++)
	  {

		 String nm = null;
		 boolean wp = false;
		 Media media = ((Slot)slotList.elementAt(i)).media;
		 if(media != null)
		 {
			nm = media.name;
			wp = media.isWriteProtected();
		 }
		 int inSave = 0;
		 if(!wp)
		 {
			ASDB_Media m = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(media);

			if(m != null)
			{
				try
				{
					inSave = (m.inSaveSet().intValue() != 0 )?1:0;
				}
				catch(Exception e2)
				{
					inSave = 0;
				}
				try
				{
					m.destructor();
				} catch(Exception e3){}
			}
		 }

		 if(!wp &&
			inSave == 0 &&
			nm != null &&
			nm != Media.SC_EMPTY_SLOT      &&
			nm != Media.SC_DISMOUNTED_SLOT    &&
			nm != Media.SC_CLEANING_TAPE      &&
			nm != Media.SC_UNREADABLE_MEDIA   &&
			nm != Media.SC_UNKNOWN_SLOT)
		 {
			// The image is set directly because these rows get no selection event of their own.
			setRowSelection(i ,true);
			cellImageSelection(i, true);
			Slot aslot = (Slot)slotList.elementAt(i);
			// Uses the radio button shown now, not the row's previous mode.
			if( quickErase.getState() )
			   aslot.eraseMode = 0;
			else if( quickEraseSerial.getState() )
			   aslot.eraseMode = 1;
			else if( longErase.getState() )
			   aslot.eraseMode = 2;
		 }
	  }
   }


   /**
    * Marks every erasable row by passing the 1-based full range to selectAll(from, to).
    */
   public void selectAll()
   {
	  selectAll(1, slotList.size());
   }
   /**
    * from and to are 1-based and inclusive; reversed bounds are swapped, so selectAll(3, 1) works
    * on rows 0 to 2. Each erasable row in range is marked, gets its image and takes the current
    * radio button's erase mode.
    */
   public void selectAll(int from, int to)
   {
	  if(from > to)
	  {
		 int t = from;
		 from = to;
		 to = t;
	  }
	  // Converts the 1-based bounds to 0-based indices; to must not exceed slotList.size().
	  for(int i = from - 1; i < to; i ++)
	  {
		 String nm = null;
		 boolean wp = false;
		 Media media = ((Slot)slotList.elementAt(i)).media;
		 if(media != null)
		 {
			nm = media.name;
			wp = media.isWriteProtected();
		 }
		 int inSave = 0;
		 if(!wp)
		 {
			ASDB_Media m = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(media);
			if(m != null)
			{
					try
					{
							inSave = (m.inSaveSet().intValue() != 0 )?1:0;
					}
					catch(Exception e2)
					{
							inSave = 0;
					}
					try
					{
						m.destructor();
					} catch(Exception e3){}
			}
		 }

		 if(!wp &&
			!(inSave != 0) &&
			nm != null &&
			nm != Media.SC_EMPTY_SLOT      &&
			nm != Media.SC_DISMOUNTED_SLOT    &&
			nm != Media.SC_CLEANING_TAPE      &&
			nm != Media.SC_UNREADABLE_MEDIA   &&
			nm != Media.SC_UNKNOWN_SLOT)
		 {
			setRowSelection(i ,true);
			cellImageSelection(i, true);
			Slot aslot = (Slot)slotList.elementAt(i);
			if( quickErase.getState() )
			   aslot.eraseMode = 0;
			else if( quickEraseSerial.getState() )
			   aslot.eraseMode = 1;
			else if( longErase.getState() )
			   aslot.eraseMode = 2;
		 }
	  }
   }

   /**
    * Clears every marked row and resets its image; erase modes stored in the slots are kept.
    */
   public void deSelectAll()
   {
		for(int i = 0; i < slotList.size(); i ++)
		{
			if( isRowSelected(i) )
			{
				setRowSelection(i, false);
				cellImageSelection(i, false);
			}
		}
   }

   /**
    * Handles two kinds of sources: a new group in groupChoice, after confirmation, and a change of
    * erase mode, which is stored only in the grid's selected row and only if that row is marked.
    */
   public void itemStateChanged(ItemEvent e)
   {
		Object o = e.getSource();

		if(o == (Object)groupChoice)
		{
			// Callback for the group-switch confirmation; the grid is reloaded only after the user
			// agrees.
			YesNoAction yesnoAction = new YesNoAction()
			{
				public void no()
				{
					// Cancelling puts the choice back on the group that is still loaded.
					groupChoice.select( lastGroupIndex );
				}

				public void yes()
				{
					// lastGroupIndex is updated before the reload so later choice events compare
					// against the new group.
					int selected_group = groupChoice.getSelectedIndex();
					lastGroupIndex = selected_group;
					if(selected_group == -1)
						return;

					// Rows are removed before the new group is read; if the new group has no
					// media, the grid stays empty and slotList is cleared.
					grid.deleteAllRows();

					ASMS_Config_Group g = (ASMS_Config_Group)groupList.elementAt(selected_group);
					int start = g.startSlot;
					int end = g.endSlot;
					if( ((DmPanel)context).isPhysicalView() )
						mlist = DmPhysicalView.server(context).getSlotList(start, end);
					else
						mlist = DmLogicalView.server(context).getSlotList(start, end);

					// An empty or null media list clears slotList and returns, leaving no rows.
					if(mlist==null||mlist.length==0) { slotList.setSize(0); return; }

					Debug.out( 2097152, new StringBuffer().append("Slot group name: ").append(g.name)
                                                                            .append(" start:").append(start)
                                                                            .append(" end:").append(end).toString());

					// slotList is reset here; the selection and poolStatusMap maps are not
					// cleared, and entries for old slots remain alongside the new ones.
					slotList.setSize(0);
					if(start <= end && ((DmPanel)context).showEmptySlots)
							grid.addRows(1, 0, end - start + 1);
					else if(! ((DmPanel)context).showEmptySlots)    //if 'show empty slots' is off
					{
					    int nSlotHasMedia = 0;
					    for(int i = 0; i < mlist.length; i ++)
						  if(mlist[i] != null) nSlotHasMedia += 1;
					    grid.addRows(1, 0, nSlotHasMedia);
					}
					int j = 0;
					for(int i = start; i <= end; i ++)
					{
						Slot aslot = new Slot(i);
						aslot.group = g.name;
						Media m = null;

						//find the media in this slot
						for(int k = 0; k < mlist.length; k++)
						{
							if(mlist[k] != null)
							{
								if(mlist[k].slot == i)
								{
									m = mlist[k];
								}
							}
						}
						// Unlike addSlots, empty slots are skipped before a Slot is recorded, with
						// the same effect that rows hold only media.
						if(m == null) continue;

						aslot.media = m;
						aslot.mediaName = m.name;

						/*****  row format   id | slot | name | seq | ID | SN | pool status */
					            // message 'Save Set' or 'Scratch Set'
						ASDB_Media dbmedia = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(m);
						String poolStatus = "";
						try{
						    if(  dbmedia.inSaveSet().intValue() != 0 )
									poolStatus = TopFrame.stringManager.getString("Save_Set");
						    else if( dbmedia.inScratchSet().intValue() != 0 )
									poolStatus = TopFrame.stringManager.getString("Scratch_Set");

						}catch(Exception e){}

						poolStatusMap.put(aslot, poolStatus);

						grid.setStrings(j, new StringBuffer().append("|").append(i)
															.append("|").append(m!=null?CheyUtil.toDefaultEnc(m.name):TopFrame.stringManager.getString("Unknown_Slot"))
															.append("|").append(m!=null?m.seqNo:"")
															.append("|").append(m!=null?m.id:"")
															.append("|").append(m!=null?CheyUtil.toDefaultEnc(m.serialNo):"")
															.append("|").append(poolStatus).toString());

						cellImageSelection(j, false);
						slotList.addElement(aslot);
						j ++;
					 }
					 // Writing FALSE for each new slot gives isRowSelected an entry to read for
					 // every row of the new group.
					 int s = slotList.size();
					 for(int i = 0; i < s; i ++)
					 {
						setRowSelection(i, false);
					 }
				}
			};
			// The confirmation appears only when the choice really moved; reselecting the loaded
			// group does nothing.
			if(lastGroupIndex != groupChoice.getSelectedIndex())
			{
			    ConfirmDialog dlgConfirm = new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"),
			                                                 TopFrame.stringManager.getString("MsgSwitchGroup"),
						                                     yesnoAction);
			    CheyUtil.centerWindow( dlgConfirm, this );
			    dlgConfirm.setVisible(true );
			}
		}
		else if(o == (Object)quickErase || o == (Object)quickEraseSerial || o == (Object)longErase)
		{
			// Changing the mode while the grid's selected row is unmarked changes nothing; the
			// mode is applied again from the radio buttons when erasing.
			int selected_row = grid.getSelectedRow();
			if(selected_row != -1 && isRowSelected(selected_row))
			{
				Slot aslot = (Slot)slotList.elementAt(selected_row);
				if(quickErase.getState())
					aslot.eraseMode = 0;
				else if( quickEraseSerial.getState() )
					aslot.eraseMode = 1;
				else if(longErase.getState())
					aslot.eraseMode = 2;
			}
		}
   }
   /**
    * Routes buttons: select opens the slot-selection dialog, unselect clears all marks, and dialog
    * button 1 builds the erase list and starts the erase or asks for confirmation. Other dialog
    * buttons, and button 1 when the selection map is empty, go to the base class.
    */
   public void actionPerformed( ActionEvent e )
   {
        // Stored for yes(), which may run later from the confirmation dialog.
        theActionEvent = e;

        if( e.getSource() == selectBT )
        {
            // The selection dialog is created once, with this dialog passed to it, and shown again
            // with setVisible on later clicks.
            if( theSelectionDlg == null )
                theSelectionDlg = new DlgSlotsSelection( context, parentFrame, TopFrame.stringManager.getString("Select.slots.for.erase"), true, this );
            else
                theSelectionDlg.setVisible( true );
        }
        else if( e.getSource() == deselectBT )
        {
            deSelectAll();
        }
  	    else if(getButtonNo(e.getSource()) == 1)
        {

		   // A new list on each press, so entries from an earlier cancelled attempt are dropped.
		   mediaList = new ASMS_Erase_Media_List();

		   // The selection map holds entries for every loaded slot, marked or not, so this test is
		   // false only when no slots were ever loaded.
		   if(selection != null && selection.size() != 0)
		   {
				boolean blank = true;
				for(int i = 0; i < slotList.size(); i ++)
				{
					if(isRowSelected(i))
					{
						Slot aslot = (Slot)slotList.elementAt(i);
						// One medium that is not blank is enough to require the confirmation
						// below.
						if(!aslot.media.isBlank())
							blank = false;
						if( quickErase.getState() )
							aslot.eraseMode = 0;
						else if( quickEraseSerial.getState() )
							aslot.eraseMode = 1;
						else if(longErase.getState())
							aslot.eraseMode = 2;
						ASMS_Erase_Media eMedia = aslot.getEraseMedia();
						mediaList.addElement(eMedia);
					}
				}
				// No marked rows means nothing to erase; a message box is shown and the dialog
				// stays open.
				if(mediaList.size() == 0)
				{
					UniqueMsgBox umsg = new UniqueMsgBox(
						parentFrame,
						TopFrame.stringManager.getString("Device_Manager"),
						2,
						TopFrame.stringManager.getString("msgCantEraseNoMediaSelected"));
					registerDialog(umsg);
					umsg.display();
					return;
				}
				// When every marked medium is blank, the erase starts immediately without asking.
				if(blank == true)
				{
					yes();
					return;
				}
				else
				{
					// This dialog is passed as the YesNoAction, so the answer comes back to yes()
					// or no() below.
					ConfirmDialog confirm = new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"), TopFrame.stringManager.getString("msgConfirmErase"), this);
					confirm.setVisible(true);
					return;
				}
		   }

        }
		super.actionPerformed( e );
   }
   /**
    * Starts the erase of mediaList in the loaded group through whichever view is active, then
    * forwards the stored button event to the base class. mediaList and theActionEvent must already
    * be set by actionPerformed.
    */
   public void yes()
   {
        if( ((DmPanel)context).isPhysicalView() )
			DmPhysicalView.server(context).eraseChangerMedia(changer, mediaList, groupChoice.getSelectedItem());
		else
			DmLogicalView.server(context).eraseChangerMedia(changer, mediaList, groupChoice.getSelectedItem());
        // The base class receives the original button-1 event only after the erase has been handed
        // off.
        super.actionPerformed( theActionEvent );
   }
   /**
    * Declining the erase shows this dialog again so the marks can be changed.
    */
   public void no(){setVisible(true);}


   /**
    * Sort states stored in lastSortType; NO_SORT is the value before any heading click.
    */
   public static final int ASCEND = 1;
   public static final int DESCEND = 2;
   public static final int NO_SORT = 0;

   /**
    * Column and direction of the last sort, read by sort() to flip direction on a repeated click.
    */
   int lastSortedColumn = 0;
   int lastSortType = NO_SORT ;

   //sortable columns: 1 slot, 2 name, 3 seq#, 4 ID, 5 SN (serial no), 6 pool status
   private abstract class SlotComparator implements Comparator
   {
		/**
		 * Column index set by setComparationColumn before each sort; the two anonymous comparators
		 * below read it in their switch.
		 */
		int column = 0;
		private SlotComparator(int column)
		{
		  setComparationColumn(column);
		}

		private SlotComparator()
		{
		}

		void setComparationColumn(int column)
		{ this.column = column;}
		public boolean equals(Object comparator)
		{return super.equals(comparator);}
   }
   /**
    * Ascending order by the column set before the sort: slot by number, media fields by
    * String.compareTo, with slots lacking media placed last. Column 6 compares the stored
    * pool-status strings, and other columns, including the image column 0, compare equal.
    */
   private SlotComparator ascend = new SlotComparator()
   {
		public int compare(Object o0, Object o1)
		{
			if(o0 instanceof Slot && o1 instanceof Slot)
			{
				Slot slot0 = (Slot)o0;
				Slot slot1 = (Slot)o1;

				Media t0 = slot0.media;
				Media t1 = slot1.media;

				switch(column)
				{
				    case 1: //slot
					 return slot0.slotNo() - slot1.slotNo();
				    case 2: //name
					 {
					  if(t0 == null && t1 == null) return 0;
					  // A null medium compares greater, which moves empty slots to the end in
					  // ascending order.
					  if(t0 == null)return 1;
					  if(t1 == null)return -1;
					  return slot0.mediaName.
							compareTo(slot1.mediaName);
					 }
				    case 3: //sequence#
					 if(t0 == null && t1 == null) return 0;
					 if(t0 == null)return 1;
					 if(t1 == null)return -1;
					 return slot0.media.seqNo.
							compareTo(slot1.media.seqNo);
				    case 4: //ID

					 if(t0 == null && t1 == null) return 0;
					 if(t0 == null)return 1;
					 if(t1 == null)return -1;
					 return slot0.media.id.
							compareTo(slot1.media.id);

				    case 5: //SN (serial)
					 if(t0 == null && t1 == null) return 0;
					 if(t0 == null)return 1;
					 if(t1 == null)return -1;
					 return slot0.media.serialNo.
							compareTo(slot1.media.serialNo);
					case 6: // save set or scratch set
					 	{
					  		// Reads both strings from poolStatusMap, which addSlots and the group
					  		// reload fill for every slot they add to slotList.
					  		return ((String)poolStatusMap.get(slot0)).compareTo( (String)poolStatusMap.get(slot1));
						}
						default:
					 		return 0;
				}
			}
			return 0;
		}
   };

   /**
    * Mirror of ascend: the same column rules with the two arguments swapped, so slots without
    * media come first.
    */
   private SlotComparator descend = new SlotComparator()
   {
		public int compare(Object o0, Object o1)
		{
			if(o0 instanceof Slot && o1 instanceof Slot)
			{
				Slot slot0 = (Slot)o0;
				Slot slot1 = (Slot)o1;

				Media t0 = slot0.media;
				Media t1 = slot1.media;

				switch(column)
				{
				    case 1: //slot
						return slot1.slotNo() - slot0.slotNo();
					case 2: //name
						{
							if(t0 == null && t1 == null) return 0;
							// Returning 1 when only the second slot is empty puts the first slot
							// after it, so empty slots come first here.
							if(t1 == null)return 1;
							if(t0 == null)return -1;
							return slot1.mediaName.
									compareTo(slot0.mediaName);
						}
					case 3: //sequence#
						if(t0 == null && t1 == null) return 0;
						if(t1 == null)return 1;
						if(t0 == null)return -1;
						return slot1.media.seqNo.
								compareTo(slot0.media.seqNo);
					case 4: //ID

						if(t0 == null && t1 == null) return 0;
						if(t1 == null)return 1;
						if(t0 == null)return -1;
						return slot1.media.id.
								compareTo(slot0.media.id);

					case 5: //SN (serial)
						if(t0 == null && t1 == null) return 0;
						if(t1 == null)return 1;
						if(t0 == null)return -1;
						return slot1.media.serialNo.
								compareTo(slot0.media.serialNo);
					case 6: // sort pool status
						{
					  		return ((String)poolStatusMap.get(slot1)).compareTo( (String)poolStatusMap.get(slot0));
						}
					default:
							return 0;

				}
			}
			return 0;
		}
   };

   /**
    * Sorts slotList by a column and rebuilds the grid rows from it. A repeated click on the same
    * column after an ascending sort sorts descending; any other click sorts ascending. Clicking
    * column 2 three times gives ascending, descending, then ascending again.
    */
   private void sort(int column)
   {
		// With fewer than two slots the order cannot change, so the grid is left untouched.
		if(slotList == null || slotList.size() < 2) return;

		SlotComparator cp;
		cp = ascend;
		// After a descending sort the same column goes back to ascending, since only ASCEND
		// triggers the flip.
		if(lastSortedColumn == column && lastSortType == ASCEND)
		{
			cp = descend;
		}

		lastSortedColumn = column;
		lastSortType = (cp == ascend)?ASCEND:DESCEND;

		cp.setComparationColumn(column);
		// Collections.sort is stable, so rows that compare equal, such as on column 0, keep their
		// current order.
		Collections.sort(slotList, cp);

		// Rows are recreated from the reordered slotList; marks come from the selection map, which
		// is keyed by Slot, so they follow their media.
		grid.deleteAllRows();
		reDisplay();
   }


   /**
    * Reads the erase mark of the Slot at this row; the entry must exist, so callers rely on the
    * FALSE entries written when slots are loaded.
    */
   private boolean isRowSelected(int row)
   {
		Slot aslot = (Slot)slotList.elementAt(row);
		// Looked up by the Slot object, not the row number, which keeps marks correct after
		// sorting.
		Boolean isSelected = (Boolean)selection.get(aslot);

		return isSelected.booleanValue();
   }

   /**
    * Stores the mark in the selection map only; callers update the row image separately with
    * cellImageSelection.
    */
   private void setRowSelection(int row, boolean select)
   {
		Slot aslot = (Slot)slotList.elementAt(row);
		selection.put(aslot, new Boolean(select));
   }
   /**
    * The row must already have an entry, since the current mark is read before it is flipped.
    */
   private void toggleRowSelection(int row)
   {
		setRowSelection(row, !isRowSelected(row));
   }

   /**
    * Passed to the base dialog's constructor as the button count.
    */
   public static final int NBUTTON = 3;
   /**
    * Counts marked rows across slotList for the status line.
    */
   private int getSelectedCount()
   {
		int nSel = 0;
		int s = slotList.size();
		for(int i = 0; i < s; i ++)
		{
			if(isRowSelected(i))
				nSel ++;
		}
		return nSel;
   }


   /**
    * Refills the grid from slotList after a sort, adding one row per slot in the group range, for
    * example 10 rows for slots 1 to 10. Each slot in the range fills the next row in slotList
    * order, with its image from the selection mark.
    */
   private void reDisplay()
   {
		   int groupIndex = groupChoice.getSelectedIndex();
		   ASMS_Config_Group agroup = (ASMS_Config_Group)groupList.elementAt(groupIndex);
		   int grp_start = agroup.startSlot;
		   int grp_end = agroup.endSlot;


		   // Sized to the whole slot range, as addSlots does when empty slots are shown, so rows
		   // past the filled ones stay blank.
		   grid.addRows(1, 0, grp_end - grp_start + 1); //add slots of this group

		   int j = 0;
		   for(int i = 0; i < slotList.size(); i ++)
		   {
			   Slot aslot = (Slot)slotList.elementAt(i);

			   // Slots outside the loaded group's range are skipped, and j counts only the rows
			   // written.
			   if(aslot.slotNo() >= grp_start && aslot.slotNo() <= grp_end)
			   {
					String poolStatus = (String)poolStatusMap.get(aslot);
					Media t = aslot.media;

					grid.setStrings(j, new StringBuffer().append("|").append(aslot.slotNo())
				                                               .append("|").append(t!=null?CheyUtil.toDefaultEnc(t.name):Media.SC_UNKNOWN_SLOT)
				                                               .append("|").append(t!=null?t.seqNo:"")
				                                               .append("|").append(t!=null?t.id:"")
				                                               .append("|").append(t!=null?CheyUtil.toDefaultEnc(t.serialNo):"")
											       .append("|").append(poolStatus).toString());

					// The mark is read by row j, which lines up with slotList index i because
					// every slot loaded for the group falls inside its range.
					cellImageSelection(j, isRowSelected(j));
					j ++;
			   }
		   }
   } //for reDisplay()

   /**
    * Detaches this dialog from the components it listens to, drops its references, destroys the
    * slot-selection dialog if one was created, and then runs the base class destroy and dispose.
    */
   public void destroy()
   {
		Debug.out(1073741824, new StringBuffer().append(getClass().getName()).append(" destory(): Called").toString() );
		context = null;
		parentFrame = null;
		cbGroup = null;

		if(quickErase != null)
		{
		    quickErase.removeItemListener( this );
		    quickErase = null;
		}
		if(quickEraseSerial != null)
		{
		    quickEraseSerial.removeItemListener( this );
		    quickEraseSerial = null;
		}
		longErase = null;


		if(grid != null)
		{
		    // The grid's listeners, including the anonymous adapter built in init, are removed
		    // before the panel is emptied.
		    grid.removeAllMlGridListeners();
		    grid.removeMouseListener( this );
		}

		if(groupChoice != null)
		{
		    groupChoice.removeItemListener( this );
		    groupChoice = null;
		}

		if(slotList != null)
		{
		    slotList.clear();
		    slotList = null;
		}

		changer = null;
		selection = null;

		if(p != null)
		{
		    p.removeAll();
		    p = null;
		}
		if(groupList != null)
		{
		    groupList.clear();
		    groupList = null;
		}

		mlist = null;

		if(chkPanel != null)
		    chkPanel.removeAll();
		// The slot-selection dialog received this dialog at creation, so it is destroyed here and
		// not left holding it.
		if(theSelectionDlg != null)
		{
		    theSelectionDlg.destroy();
		    theSelectionDlg = null;
		}
		theActionEvent = null;

		mediaList = null;

		removeAll();
		// The base class cleanup runs after this class has released its own state, and dispose
		// follows last.
		super.destroy();

		dispose();
   }


}//end of class
