/*
 * Lets the user pick tapes in one slot group of a media changer and submit them for formatting,
 * with a new name, expiry date, serial number and optional media pool for each one. Construction
 * resolves the changer from the physical or logical device view and fills an eight-column grid
 * with one row per occupied slot, kept in step with the parallel `slotList` and `selection`
 * arrays. Row clicks go through `mediaSlotSelected` and `multiSelect`, which check write
 * protection, save sets and unmigrated sessions before a row may stay selected. Edits from the
 * side panels are stored on the selected `Slot`. Button 1 builds the format list, and `yes` hands
 * it to the view server for formatting.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_Format_Media;
import cai.arcserve.backend.device.ASMS_Format_Media_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.mediapool.YesNoDialog;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlGridPos;
import fennelix.mct.MlResources;

/**
 * Acts as its own confirmation callback through `YesNoAction`, so a `ConfirmDialog` built with
 * `this` ends in `yes` or `no`.
 */
public class DlgFormatChanger extends DlgNButton implements YesNoAction, ItemListener, MouseListener {

	/**
	 * The device-manager panel this dialog was opened from; it is cast to `DmPanel` throughout to
	 * reach the view servers and options.
	 */
	Object context;
	/**
	 * Slots shown in the grid, in row order, so row index i maps to `slotList` element i; only
	 * slots holding media are added.
	 */
	Vector slotList;
	Changer changer;
	PnlNewMedia pnlNewMedia;
	PnlTapeRotation pnlTapeRotation;
	Panel p;
	MlGrid grid;
	/**
	 * Parallel to `slotList`: true where the row is marked for formatting; rebuilt whenever the
	 * slot list is rebuilt.
	 */
	boolean[] selection; 

	/**
	 * Anchor row for shift-click range selection; -1 means no anchor yet, and then `multiSelect`
	 * does nothing.
	 */
	int lastSelectedRow = -1;

	Choice groupChoice;
	Vector groupList;
	/**
	 * Raw slot contents returned by the view server for the current group's slot range; entries
	 * may be null.
	 */
	Media[] mlist;

	/**
	 * Kept so `yes`, which runs later from the confirmation dialog, can pass the original button
	 * event on to the base class.
	 */
	ActionEvent theActionEvent;
	Object theActionArg;
	/**
	 * Slots that produced format entries, in the same order as `mediaList`, because both get an
	 * element in the same step.
	 */
	Vector mPoolSlotList;
	ASMS_Format_Media_List mediaList;
	Frame parentFrame;
	
	/**
	 * Set when the group is busy and is the changer's only group; in that case `addSlots` stops
	 * before filling the grid.
	 */
	boolean oneGroupBusy = false;
	/**
	 * Passed to the base dialog as its button count.
	 */
	public static final int NBUTTON = 3;
	

	// index of the group currently shown in the grid
	private int lastGroupIndex = 0;


	/**
	 * Construct the dialog under a given parent.
	 * @param context Object
	 * @param parent Frame
	 * @param name String
	 * @param modal boolean
	 */
	public DlgFormatChanger(Object context, Frame parent, String name, boolean modal) {
		// The base dialog builds the button row before `init` lays out the body around it.
		super(context,parent,name,modal,NBUTTON,null);
		Debug.out(2097152,"In Format Dialog");
		init(context, parent);

	}

	/**
	 * Must run once after the base constructor. It builds the layout and grid, loads the current
	 * group's slots, wires listeners and the tab order, then preselects the row matching what is
	 * selected in the device view.
	 */
	public void init(Object context, Frame parent) {

		this.context = context;
		parentFrame = parent;
		enableStatus();

		// Status starts with a selection count of zero; `mediaSlotSelected` updates it as rows are
		// toggled.
		setStatus(TopFrame.stringManager.getString("msgTotalSelectedMedia") + "0");

		// The changer comes from whichever view is active, using that view's selected row; it may
		// be null, and then no slots are loaded.
		if( ((DmPanel)context).isPhysicalView() )
			changer = DmPhysicalView.server(context).getMediaChanger( DmPhysicalView.server(context).getSelectedRow());
		else
			changer = DmLogicalView.server(context).getMediaChanger( DmLogicalView.server(context).getSelectedRow());

		slotList = new Vector();
		p = new Panel();
		p.setLayout(new BorderLayout(5,5));

//Group
		Panel gU = new Panel();
		gU.setLayout(new BorderLayout(2,5));

		gU.add("West", new Label(TopFrame.stringManager.getString("Group_Name")));
		
		Panel pLabel = new Panel();
		pLabel.setLayout(new BorderLayout(2,5));

		groupChoice = new Choice();
		pLabel.add("West", groupChoice);
		groupChoice.addItemListener(this);

		gU.add("Center", pLabel);
		p.add("North", gU);

		MlResources resources = new MlResources();
		grid = new MlGrid();

		// The grid layout is frozen while the resources are applied, and unfrozen after the last
		// batch.
		grid.setValue("layoutFrozen", true);
		grid.addMouseListener(this);
		// Every row selection in the grid goes through `mediaSlotSelected`, which toggles the
		// row's mark.
		grid.addMlGridListener(new MlGridAdapter() {
			public void rowSelected(MlGridEvent event) {
				mediaSlotSelected(event);
			}
		});

		int i = 0;
		resources.add("cellAlignment", "ALIGNMENT_LEFT");
		resources.add("headingRows",1);

		// Eight columns: a checkbox image, slot number, current name, sequence number, id, current
		// serial, then the new name and new serial that will be written.
		resources.add("columns",8);
		resources.add("simpleWidths", "20p 10c 25c 12c 13c 20c 25c 20c");

		resources.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");

		resources.add("allowColumnResize", true);

		resources.add("simpleHeadings", TopFrame.stringManager.getString("msg3simpleHeadings"));
		grid.setValues(resources);
		resources.clear();

		// Column 0 gets cell type 1 so it can show the selection image set by
		// `cellImageSelection`.
		resources.add("cellDefaults", true);
		resources.add("column", 0);
		resources.add("cellType", 1);
		grid.setValues(resources);
		resources.clear();

		resources.add("cellDefaults", true);
		resources.add("cellAlignment", "ALIGNMENT_LEFT");
		grid.setValues(resources);

		//Now let's make it live
		grid.setValue("layoutFrozen", false);

		p.add("Center", grid);

		// `addSlots` reads `changer.groupList`, so it only runs when a changer was found.
		if( changer != null )
			addSlots();

		Panel panelSouth = new Panel();
		panelSouth.setLayout(new PillarLayout(5,1));

		pnlNewMedia = new PnlNewMedia(TopFrame.stringManager.getString("New_Media"));

		pnlNewMedia.getDateSpinner().addActionListener(this);
		pnlNewMedia.getTextField().addActionListener(this);

		panelSouth.add(pnlNewMedia);
		// When bar codes are enabled, the rotation panel is told so, and the status line explains
		// that serial numbers cannot be changed.
		pnlTapeRotation = new PnlTapeRotation(context, TopFrame.stringManager.getString("Overwrite_Serial_Number"), true);
		//initial state check
		pnlTapeRotation.setBarCode( changer != null && changer.isBarCodeEnabled() );
		if (changer != null && changer.isBarCodeEnabled())
			setStatus(TopFrame.stringManager.getString("Bar.code.usage.is.enabled.Modification.to.serial.number.is.not.allowed."));

		// These listeners feed `itemStateChanged` and `actionPerformed`; `destroy` removes them
		// again.
		pnlTapeRotation.getCheckbox().addItemListener(this);
		pnlTapeRotation.getChoiceMediaPool().addItemListener(this);
		pnlTapeRotation.applyToAllBT.addActionListener(this);
		pnlTapeRotation.getSerialNoField().addActionListener(this);

		panelSouth.add(pnlTapeRotation);
		p.add("South", panelSouth);

		add("Center", p);
		// Button tab stops come first, then the body controls in visual order; `setTabSeq` applies
		// the list once all entries are added.
		addButtonTabSeq();
		addTabSeq(groupChoice);
		addTabSeq(grid);
		addTabSeq(pnlNewMedia.getTextField());
		addTabSeq(pnlNewMedia.getDateSpinner().getSpinnerText());
		addTabSeq(pnlTapeRotation.getCheckbox());
		addTabSeq(pnlTapeRotation.getChoiceMediaPool());
		addTabSeq(pnlTapeRotation.getSerialNoField());
		setTabSeq();

		pack();

		setSize(getPreferredSize());

		// Sets focus on button 1, the button that `actionPerformed` treats as the format request.
		setButtonFocus(1);

		// The item selected in the device view decides which row starts selected: a media item
		// matches by its slot number, a changer by the slot selected in its report view.
		Object temp;
		if( ((DmPanel)context).isPhysicalView() )
			temp = DmPhysicalView.server(context).get();
		else
			temp = DmLogicalView.server(context).get();

		if (temp instanceof Media) {
			//Select this slot
			for (i = 0; i < slotList.size(); i++) {
				// Row i matches when its `Slot` has the media's slot number; because only occupied
				// slots are in `slotList`, an empty slot finds no row.
				if( ((Media)temp).slot == ((Slot)slotList.elementAt(i)).slotNo() ) {
					// The row is first set without the true flag and then cleared, so the final
					// `selectRow(i, true)` starts from a known state; `mousePressed` uses the same
					// deselect-then-select(true) pattern for a re-click.
					grid.selectRow(i, false);
					grid.deselectRow(i, false);
					grid.selectRow(i, true);
					lastSelectedRow = i;
					MlResources res1 = new MlResources();
					// Scrolls the grid so the preselected row is visible.
					res1.add("scrollRow", i);
					grid.setValues(res1);
					grid.validate();
					// Returning here skips the code at the end that disables the side panels when
					// nothing is selected.
					return;
				}
			}
		} else if (temp instanceof Changer) {
			//get the selected row slot number
			int selectedSlot = -1;
			try {
				// Any failure along this chain of panels leaves `selectedSlot` at -1, which
				// matches no slot, so no row is preselected.
				selectedSlot = ((DmPanel)context).deviceViewPanel.pnlPhysicalView.pnlSummaryDetail.pnlReportView.getSelectedSlotNo();
			} catch(Exception e) {
			}

			for (i = 0; i < slotList.size(); i++) {
				if (selectedSlot == ((Slot)slotList.elementAt(i)).slotNo()) {
					grid.selectRow(i, false);
					grid.deselectRow(i, false);
					grid.selectRow(i, true);
					lastSelectedRow = i;
					MlResources res1 = new MlResources();
					res1.add("scrollRow", i);
					grid.setValues(res1);
					grid.validate();

					return;
				}
			}
		}

		//nothing is selected disable related controller
		i = grid.getSelectedRow();
		// Reached only when no row matched; it clears any row the grid reports as selected and
		// disables both editing panels.
		if (i != -1)
			grid.deselectRow(i, false);
		pnlNewMedia.enableComponents(false);
		pnlTapeRotation.setEnabled(false);

	}

	/**
	 * Width is fixed at 692 pixels; the height is the laid-out height plus 20 pixels of room.
	 */
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		return new Dimension(692, dim.height + 20);
	}

	/**
	 * Return the date in short format.
	 * @param d    java.util.Date
	 * @return     String
	 */
	public static final String shortFormat(Date d) {

		// Builds an MM/DD/YYYY-style string. For month 3 and day 7 the result starts with
		// "03/07/", and a four-digit year is appended unchanged because `strYear` stays null.
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(d);

		// `Calendar.MONTH` counts from 0, so 1 is added to get the usual month number.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);

		String strYear = null;
		int year = calendar.get(Calendar.YEAR);

		// Years below 1000 get leading zeros before the number; for example, year 5 becomes "0005"
		// and year 50 becomes "0050".
		if (year < 10)
			strYear = "000";
		else if (year < 100)
			strYear = "00";
		else if (year < 1000)
			strYear = "000";

		StringBuffer result = new StringBuffer();

		// Month and day are padded to two digits: a month of 9 is written "09", and a month of 12
		// is written as is.
		if (month < 10)
			result.append("0");
		result.append(month).append("/");

		if (day < 10)
			result.append("0");
		result.append(day).append("/");

		if (strYear != null)
			result.append(strYear);
		result.append(year);

		return result.toString();
	}

	/**
	 * Sets the column-0 image of a grid row; despite the parameter name, `slot` is the row index,
	 * not a slot number. `flag` selects the checked or unchecked image.
	 */
	public void cellImageSelection(int slot, boolean flag) {
			MlResources res1 = new MlResources();
			res1.add("column", 0);
			res1.add("row", slot);
			// Column 2 holds the displayed media name; it is compared with the changer status
			// strings for slots that cannot be formatted.
			String s = (String)grid.getCellValue(slot, 2, "cellString");
			Image localImage = null;
			// A null name or any ordinary media name gets a checked or unchecked image, depending
			// on `flag`.
			if (s == null || (!s.equals(ASMSConst.SC_EMPTY_SLOT) && !s.equals(ASMSConst.SC_DISMOUNTED_SLOT) && !s.equals(ASMSConst.SC_CLEANING_TAPE) && !s.equals(ASMSConst.SC_EMPTY_CLEANING_SLOT))) {
				if (flag) {
					localImage = MediaServer.server.quickImage("gx3dctrl.gif|14|0|13|13");
				} else {
					localImage = MediaServer.server.quickImage("gx3dctrl.gif|0|0|13|13");
				}
			} else {
				// Empty, dismounted and cleaning slots always get this third image, whatever
				// `flag` is.
				localImage = MediaServer.server.quickImage("gx3dctrl.gif|14*2|0|13|13");
			}
			res1.add("cellImage", localImage);
			grid.setValues(res1);
	}

	/**
	 * Fills the group choice from the changer's groups, selects the group the view has selected,
	 * warns if it is busy, then loads that group's slot range into the grid, `slotList` and a
	 * fresh all-false `selection` array.
	 */
	private void addSlots() {
		// The group list is copied so later changes to the changer's list do not reach this
		// dialog.
		groupList = (changer.groupList != null) ? new Vector(changer.groupList) : null;
		Debug.out(2097152,"group List:====> "+groupList);
		// With no groups, nothing is loaded, and `slotList` stays empty while `selection` stays
		// null.
		if( groupList != null && groupList.size() > 0 ) {

			for(int i=0;i<groupList.size();i++) {
				groupChoice.addItem(CheyUtil.toDefaultEnc(((ASMS_Config_Group)groupList.elementAt(i)).name));
			}
			
			// The logical view returns the group to select directly; the physical view resolves it
			// against the copied group list.
			if( !((DmPanel)context).isPhysicalView() )
				groupChoice.select( DmLogicalView.server(context).getSelectedGroup() );
			else
				groupChoice.select( DmPhysicalView.server(context).getSelectedGroup(groupList) );
			// Records the starting group so `itemStateChanged` can tell a real change from a
			// reselect and can restore it on "no".
			lastGroupIndex = groupChoice.getSelectedIndex();
		
		
			//warn if the selected group is busy; stop here if it is the only group
			try
			{
				// Asks the physical view's query whether the selected group is busy; any exception
				// is ignored and treated as not busy.
				if(DmPhysicalView.server(context).dmPhysicalQuery.isChangerGroupBusy(changer.lw.get_ASMS_SCSI_Changer(changer.lw._localJob), groupChoice.getSelectedItem()))
				{
					UniqueMsgBox msgGroupBusy = new UniqueMsgBox(parentFrame,TopFrame.stringManager.getString("Device_Manager"), 2, new String(groupChoice.getSelectedItem() + TopFrame.stringManager.getString("msgDeviceGroupBusy")));
					registerDialog(msgGroupBusy);
					msgGroupBusy.setModal( true );
					msgGroupBusy.display();
					// With other groups available the user can switch away, so loading continues;
					// with a single busy group the grid stays empty.
					if(groupList.size()==1) //only 1 group
					{
						oneGroupBusy = true;
						return;
					}
				}
			} catch(Exception e){
			}
			oneGroupBusy = false;
			//should update the slot list
			int start;
			int end;

			// The group's start and end slot numbers bound both the server query and the loop that
			// builds rows.
			ASMS_Config_Group tempGroup = (ASMS_Config_Group)groupList.elementAt(groupChoice.getSelectedIndex());
			start = tempGroup.startSlot;
			end = tempGroup.endSlot;

			// Slot contents come from whichever view is active.
			if( ((DmPanel)context).isPhysicalView() )
				mlist = DmPhysicalView.server(context).getSlotList(start, end );
			else
				mlist = DmLogicalView.server(context).getSlotList(start, end );

		//nothing to show
		if( mlist == null  || mlist.length == 0)
			return;

		Debug.out(2097152,"Slot group name: "+tempGroup.name+" start:"+start+" end:"+end);

		// With empty slots shown, one row is added per slot in the range; otherwise only the
		// non-null media count. For slots 1..10 holding three tapes, that is 10 rows or 3 rows,
		// and in both cases only rows 0..2 get text and a `slotList` entry.
		if( start <= end && ((DmPanel)context).showEmptySlots) {
			//Let's add it
			grid.addRows(1,0, (end - start) + 1);
		} else if( !((DmPanel)context).showEmptySlots ) {
			//I only want number of Tape object
			int t = 0;
			// Counts occupied entries so the grid gets exactly one row per tape.
			for(int i=0; i<mlist.length;i++) {
				if( mlist[i] != null) t++;
			}
			grid.addRows(1,0, t);
		}

		//now going through the list
		int i = 0;		
		// Walks every slot number in the group range; `i` advances only for occupied slots, so
		// grid rows and `slotList` indexes stay aligned.
		for(int t=start;t<=end;t++) {
			Slot s = new Slot(t);
			s.group = tempGroup.name;
			Media tape = null;
			//now get the tape
			for(int ii=0; ii<mlist.length;ii++) {
				// Searches the whole `mlist` for the media in slot t; if two entries share a slot,
				// the later one is used.
				if( mlist[ii] != null && mlist[ii].slot == t)
				tape = mlist[ii];
			}

			s.media = tape;

			// Empty slots get no row data and no `Slot` in `slotList`, so they cannot be selected.
			if( tape != null) {
				s.mediaName = tape.name;

				// Fills the eight columns as '|'-separated text: an empty image cell, then slot
				// number, name, sequence number, id and serial, with the name and serial repeated
				// as the initial new values.
				grid.setStrings(i,"|" +
							t + "|" +
							(tape != null ? CheyUtil.toDefaultEnc(tape.name) : Media.SC_UNKNOWN_SLOT ) + "|" +
							(tape != null ? tape.seqNo : "") + "|" +
							(tape != null ? tape.id : "") + "|" +
							(tape != null ? CheyUtil.toDefaultEnc(tape.serialNo) : "") + "|" +
							(tape != null ? CheyUtil.toDefaultEnc(tape.name) : Media.SC_UNKNOWN_SLOT ) + "|" +
							(tape != null ? CheyUtil.toDefaultEnc(tape.serialNo) : "")
							);

				// Every new row starts unchecked, to match the all-false `selection` array created
				// below.
				cellImageSelection(i, false);

				slotList.addElement(s);

				i++;
			}
		}

		selection = new boolean[slotList.size()];

		for(int j=0;j<selection.length;j++)
			selection[j] = false;

		}
	}

	/**
	 * Runs on every grid row selection and toggles the row's format mark. It first applies a
	 * shift-click range, then loads the slot's pending or current values into the panels and
	 * checks pool membership, unmigrated sessions, save sets and write protection, each of which
	 * can clear the mark. Last, it redraws the checkbox image and the status count.
	 */
	public void mediaSlotSelected(MlGridEvent event) {

		boolean inSaveSet = false;
		boolean breakWriteProtected = false;
		int selectedRow = grid.getSelectedRow();

		//shift-click selects the range since the last selected row
		if( event.event instanceof MouseEvent && (((MouseEvent)event.event).getModifiers() & InputEvent.SHIFT_MASK) != 0 ) {
			// Shift-click marks the rows between the anchor and the clicked row; the clicked row
			// itself is toggled further down.
			multiSelect(selectedRow);
		}

		if (selectedRow != -1)
		{
			// `slotList` is indexed by grid row, which holds because only occupied slots have
			// rows.
			Slot slot = (Slot) slotList.elementAt(selectedRow);

			// A pending expiry date set by the user takes precedence; otherwise the media's
			// default expiry date is shown.
			Date date = slot.expDate;

			if (date == null)
				date = slot.media.defaultExpDate();

			pnlNewMedia.setExpDate(date);

			// The pending new name wins over the current media name.
			String newMediaName = slot.mediaName;
			if (newMediaName == null)
			{
				if (slot.media != null)
					newMediaName = slot.media.name;
			}

			// A blank tape shows an empty name field, so the user types a fresh name.
			if (newMediaName == Media.SC_BLANK_TAPE)
				pnlNewMedia.getTextField().setText("");
			else
				pnlNewMedia.getTextField().setText(CheyUtil.toDefaultEnc(newMediaName));

			// Slots whose name is one of these changer status values cannot be formatted, so the
			// panels are disabled in the else branch.
			if (newMediaName != null &&
				newMediaName != Media.SC_EMPTY_SLOT &&
				newMediaName != Media.SC_DISMOUNTED_SLOT &&
				newMediaName != Media.SC_CLEANING_TAPE &&
				newMediaName != Media.SC_UNREADABLE_MEDIA &&
				newMediaName != Media.SC_UNKNOWN_SLOT )
			{
				pnlNewMedia.enableComponents(true);
				pnlTapeRotation.setEnabled(true);

				// The rotation checkbox and its fields follow the slot's own `useRotation` flag,
				// so each slot keeps its own setting.
				if (slot.useRotation)
				{
					pnlTapeRotation.setState(true);
					pnlTapeRotation.enableComponents();
				}
				else
				{
					pnlTapeRotation.setState(false);
					pnlTapeRotation.disableComponents();
				}

				// Each selection event flips the mark; the checks below can only clear it, never
				// set it.
				selection[selectedRow] = !selection[selectedRow];
				// A pool already picked in this dialog shows in Write mode. Otherwise the database
				// decides: media without a pool stays editable, and media in a pool is shown
				// read-only.
				String MediaPoolNameNew = slot.mediaPoolName;
				if (MediaPoolNameNew == null)
				{
					ASDB_MediaPool mp = null;

					// Resets the pool choice to the NA entry before any database lookup.
					pnlTapeRotation.getChoiceMediaPool().select(TopFrame.stringManager.getString("NA"));

					//If MediaPoolNameNew is null
					//Check to see if database tape belongs to media pool
					if( slot.media != null ) {
						// Looks up the media's database record; if there is none, the pool field
						// simply becomes editable.
						ASDB_Media dbm = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(slot.media);
						if( dbm != null ) {
							//check if its migrated, if its not then show warning message
							if( selection[selectedRow] )
							{
								// Only a row that has just become marked is checked for sessions
								// not yet migrated, so unmarking never prompts.
								ASDB_Tape asTape = DmPhysicalView.server(context).dmPhysicalQuery.getDBTape(slot.media);

								try
								{
									int numInCompleteSessionsWithTape = 0;

									String mess = TopFrame.stringManager.getString("sessionsNotMigrated");

									// Counts the sessions on this tape that are not migrated; the
									// database tape object is released before the dialog is shown.
									if( asTape != null ) {

										numInCompleteSessionsWithTape = asTape.getSessionCountNotMigratedWithTape();
										asTape.destructor();

										if( numInCompleteSessionsWithTape > 0)
										{
											// Warns about unmigrated sessions; only a return code
											// of 1 keeps the row marked.
											YesNoDialog msg = new YesNoDialog(parentFrame,TopFrame.stringManager.getString("Device_Manager"), true, mess, false, false);
											msg.pack();
											CheyUtil.centerWindow(msg, parentFrame);
											msg.setVisible(true);
											//anything but Yes deselects the slot
											if(msg.theReturnCode != 1)
											{
												selection[selectedRow] = false;
											}
										}

									}
									else
									{
										//the tape is not in the database: build one from the local job
										//and check its sessions the same way
										ASDB_Database asDatabase = ((DmPanel)context).getDB();
										// With no database tape, one is built from the media's
										// local-job random ID and sequence so the same session
										// count can be taken.
										SessionComm sessionComm = asDatabase.getSessionComm();
										asTape = new ASDB_Tape( sessionComm);
										asTape.constructor(asDatabase.objectHandler, slot.media.lw.randomID_, slot.media.lw.sequence_);
										numInCompleteSessionsWithTape  = asTape.getSessionCountNotMigratedWithTape();
										asTape.destructor();

										if( numInCompleteSessionsWithTape > 0)
										{
											YesNoDialog msg = new YesNoDialog(parentFrame,TopFrame.stringManager.getString("Device_Manager"), true, mess, false, false);
											msg.pack();
											CheyUtil.centerWindow(msg, parentFrame);
											msg.setVisible(true);
											//anything but Yes deselects the slot
											if(msg.theReturnCode != 1)
											{
												selection[selectedRow] = false;
											}

										}
									}

								}catch(Exception e1)
								{
									e1.printStackTrace();
								}
							}

							// If the pool lookup throws, the pool field is made editable, and `mp`
							// stays null and is handled as "no pool".
							try {
								mp = dbm.getMediaPool();

							} catch(Exception e) {
								e.printStackTrace();
								pnlTapeRotation.setMode("Write");
							}

							// Media outside a pool can be assigned one. Under Unicenter tape
							// management, media in a save set still cannot be marked.
							if( mp == null  ) {
								pnlTapeRotation.setMode("Write");

								//Check for UnicenterTapeManagement
								if( ((DmPanel)context).useUnicenterTapeManagement() ) {
									try {
										// A null or failing save-set query counts as not in a save
										// set.
										inSaveSet = dbm.inSaveSet().intValue() != 0 ;
									} catch(Exception e) {
										inSaveSet = false;
									}

									// The status message stays because the count update at the end
									// is skipped when `inSaveSet` is true.
									if( inSaveSet ) {
										setStatus(TopFrame.stringManager.getString("msgCantFormatSaveSet"));
										selection[selectedRow] = false;
									}
								}
								
							} else {
								//it belongs to a media pool
								pnlTapeRotation.setMode("Read");
								PString mpName = new PString();
								try {
									mp.get(mpName);
								} catch(Exception e) {
									e.printStackTrace();
								}

								// A pool whose name cannot be read is shown as NA, and the
								// save-set check is skipped.
								if( mpName.value == null ) {
									//the pool has no name, display -NA-
									pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
								} else {
									//media in a save set cannot be formatted

									try {
										// Unlike the no-pool branch, this save-set check runs
										// whether or not Unicenter tape management is in use.
										inSaveSet = dbm.inSaveSet().intValue() != 0 ;
									} catch(Exception e) {
										inSaveSet = false;
									}

									if( inSaveSet ) {

										setStatus(TopFrame.stringManager.getString("msgCantFormatInSaveSet"));

									}

									pnlTapeRotation.displayMediaPool(mpName.value);
									if( inSaveSet )
										selection[selectedRow] = false;
								}

								// Media in a pool shows its current serial in the read-only serial
								// display.
								pnlTapeRotation.displaySerialNum(slot.media.serialNo);
							}
							//lastly free the database media
							try {
								// Releases the database media on every path through this branch;
								// errors during release are ignored.
								dbm.destructor();
							} catch(Exception e) {
							}


						} else {
							pnlTapeRotation.setMode("Write");
						}
					}
					else
					{
						//we could have empty slot
						pnlTapeRotation.setMode("Read");
						pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
						pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
					}
				}
				else
				{
					pnlTapeRotation.setMode("Write");
					pnlTapeRotation.getChoiceMediaPool().select(MediaPoolNameNew);
				}

				// A pending serial from this dialog wins over the media's current serial; with
				// neither, the field is cleared.
				String serialNum = slot.serialNo;
				if (serialNum == null)
				{
					if (slot.media != null)
						serialNum = slot.media.serialNo;
				}

				if( serialNum != null ) {
					pnlTapeRotation.setSerial(CheyUtil.toDefaultEnc(serialNum));
				}
				else {
					pnlTapeRotation.setSerial("");
				}

				//Check for WriteProtect
				if (slot.media != null) {
					// Write-protected media can never stay marked; `breakWriteProtected` keeps its
					// status message from being overwritten by the count.
					if (slot.media.isWriteProtected()) {
						breakWriteProtected = true;
						selection[selectedRow] = false;
						setStatus(TopFrame.stringManager.getString("msgCantFormatWriteProtected"));
					}
				}
			}
			else
			{
				// Non-formattable slots disable name and date editing and show NA for pool and
				// serial.
				pnlNewMedia.enableComponents(false);
				pnlTapeRotation.setState(false);

				pnlTapeRotation.setMode("Read");
				pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
				pnlTapeRotation.displaySerialNum(TopFrame.stringManager.getString("NA"));
				pnlTapeRotation.setEnabled(false);
			}
		}

		grid.setFocus(selectedRow, 0);

		// The checkbox image and panel enablement follow the final mark, after all checks.
		if (selection[selectedRow])
		{
			cellImageSelection(selectedRow, true);
			pnlNewMedia.enableComponents(true);
			pnlTapeRotation.setEnabled(true);
		}
		else
		{
			cellImageSelection(selectedRow, false);
			pnlNewMedia.enableComponents(false);
			pnlTapeRotation.setEnabled(false);

		}

		// The count is recomputed by scanning `selection`, but only when no save-set or
		// write-protect message needs to stay on the status line.
		if (!inSaveSet && !breakWriteProtected)
		{
			int count = 0;
			for (int i = 0; i < selection.length; i++)
			{
				if (selection[i])
					count++;
			}
			setStatus(TopFrame.stringManager.getString("msgTotalSelectedMedia") + count);
		}



	}

	/**
	 * Marks the formattable rows between the anchor `lastSelectedRow` and the clicked row, leaving
	 * out the clicked row, which the caller toggles. With an anchor of 2 and a click on 5, rows
	 * 2..4 are marked; with an anchor of 5 and a click on 2, rows 3..5 are marked.
	 */
	public void multiSelect(int selectedRow) {
		//need to get the last selection
		int previousRow = 0;
		int nextRow = 0;

		// With no anchor, or a click on the anchor itself, there is no range to mark.
		if( lastSelectedRow == -1) {
			return;
		} else if( lastSelectedRow < selectedRow) {
				previousRow = lastSelectedRow;
				nextRow = selectedRow -1;
		} else if( lastSelectedRow > selectedRow) {
				previousRow = selectedRow+1;
				nextRow = lastSelectedRow;
		} else {
			return;
		}


		//Now it should be set
		for(int i=previousRow;i<=nextRow;i++) {
				// Rows with no media have a null name and so fail the final test.
				Media b = ((Slot)slotList.elementAt(i)).media;
				String newMediaName = null;
				
				boolean woLock = false;
				boolean busySet = false;
				if (b != null)
				{
					newMediaName = b.name;
					woLock = b.isWriteProtected();
				}
				
				// The save-set lookup is skipped for write-protected media, which is excluded
				// anyway.
				if(!woLock)
				{
					ASDB_Media dbMedia = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(b);
					if( dbMedia != null )
					{
						try {
							busySet = dbMedia.inSaveSet().intValue() != 0 ;
						} catch(Exception e) {
							busySet = false;
						}
						try {
							dbMedia.destructor();
						} catch(Exception e) {
						}

					}
				}
				
				// Applies the same exclusions as `mediaSlotSelected`, except the
				// unmigrated-session prompt; rows are only ever marked here, never cleared.
				if (!woLock && !busySet && newMediaName != null && 
					newMediaName != Media.SC_EMPTY_SLOT &&
					newMediaName != Media.SC_DISMOUNTED_SLOT &&
					newMediaName != Media.SC_CLEANING_TAPE &&
					newMediaName != Media.SC_UNREADABLE_MEDIA &&
					newMediaName != Media.SC_UNKNOWN_SLOT)
				{
					selection[i] = true;
					cellImageSelection(i, true);
				}
			}

	}

	/**
	 * Clears every mark and resets the checkbox images; the status count is not updated here.
	 */
	public void deSelectAll() {
		for(int i=0; i<slotList.size(); i++) {
			if( selection[i]) {
				selection[i] = false;
				cellImageSelection(i, false);
			}
		}
	}

	/**
	 * Marks every formattable row using the same tests as `multiSelect`. The editing panels are
	 * enabled only if a row has been clicked before.
	 */
	public void selectAll() {
		
		if (lastSelectedRow != -1)
		{
			pnlNewMedia.enableComponents(true);
			pnlTapeRotation.setEnabled(true);
		}
		
		for(int i=0; i<slotList.size(); i++) {
				Media b = ((Slot)slotList.elementAt(i)).media;
				String newMediaName = null;

				boolean woLock = false;
				boolean busySet = false;
				if (b != null)
				{
					newMediaName = b.name;
					woLock = b.isWriteProtected();
				}
				
				if(!woLock)
				{
					ASDB_Media dbMedia = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(b);
					if( dbMedia != null )
					{
						try {
							busySet = dbMedia.inSaveSet().intValue() != 0 ;
						} catch(Exception e) {
							busySet = false;
						}
						try {
							dbMedia.destructor();
						} catch(Exception e) {
						}

					}
				}
				
				if (!woLock && !busySet && newMediaName != null && 
					newMediaName != Media.SC_EMPTY_SLOT &&
					newMediaName != Media.SC_DISMOUNTED_SLOT &&
					newMediaName != Media.SC_CLEANING_TAPE &&
					newMediaName != Media.SC_UNREADABLE_MEDIA &&
					newMediaName != Media.SC_UNKNOWN_SLOT)
				{
					selection[i] = true;
					cellImageSelection(i, true);
				}
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Tracks the anchor row for shift ranges. Pressing the anchor row again deselects it and
	 * reselects it with true, so the selection handling runs again and toggles that row's mark.
	 */
	public void mousePressed(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();

		// Only presses on the grid matter; the dialog is registered as a mouse listener on the
		// grid alone.
		if( e.getSource() == grid ) {
			// Row type 1 is a detail row, so heading-row presses are ignored.
			MlGridPos a = grid.XYToRowColumn(x,y);
			//row type 1 is a detail row
			if( a != null && a.row != -1 && a.rowType == 1) {
				//only deselect and reselect
				if( a.row == lastSelectedRow) {
					//deselect this line
					grid.deselectRow(a.row, false);
					grid.selectRow(a.row, true );
				}
			}
			// Records whatever row the grid now reports as selected, -1 if none, as the new
			// anchor.
			lastSelectedRow = grid.getSelectedRow();
		}
	}

	/**
	 * Handles the group choice, the rotation checkbox and the media pool choice. A group change
	 * needs confirmation and rebuilds the grid; a checkbox or pool change stores the panel's
	 * serial and pool on the selected slot and redraws its row.
	 */
	public void itemStateChanged(ItemEvent e) {

		Object source = e.getSource();

		Slot slot = null;

		String check = null;

		if (source == groupChoice)
		{
			// Confirmation callbacks for a group switch: "yes" reloads the grid for the new group,
			// and "no" puts the choice back to the previous group.
			YesNoAction yna = new YesNoAction() {
				public void yes() {
					// `lastGroupIndex` is updated before reloading, so a later reselect of the
					// same group does not ask again.
					int selectedGroup = groupChoice.getSelectedIndex();
					lastGroupIndex = selectedGroup;
					if(selectedGroup != -1)
					{
						// Clears all rows before loading the new group; marks are not kept across
						// groups because `selection` is recreated.
						grid.deleteAllRows();
						ASMS_Config_Group tempGroup = (ASMS_Config_Group)groupList.elementAt(selectedGroup);
						int start = tempGroup.startSlot;
						int end = tempGroup.endSlot;

						if( ((DmPanel)context).isPhysicalView() )
							mlist = DmPhysicalView.server(context).getSlotList(start, end );
						else
							mlist = DmLogicalView.server(context).getSlotList(start, end );

						// An empty slot query empties `slotList` and `selection` together, so they
						// stay the same length.
						if( mlist == null  || mlist.length == 0) {
							slotList.setSize(0);
							selection = new boolean[0];
							return;
						}

						Debug.out(2097152,"Slot group name: "+tempGroup.name+" start:"+start+" end:"+end);
						// `slotList` is emptied only after the query returned data, then refilled
						// in row order by the loop below.
						slotList.setSize(0);
						if( start <= end && ((DmPanel)context).showEmptySlots) {
							//Let's add it
							grid.addRows(1,0, (end - start) + 1);
						} else if( !((DmPanel)context).showEmptySlots ) {
							//I only want number of Tape object
							int t = 0;
							for(int i=0; i<mlist.length;i++) {
								if( mlist[i] != null) t++;
							}
							grid.addRows(1,0, t);
						}

					//now going through the list
						int i = 0;		
						// Same row-building as `addSlots`, except that the unknown-slot text comes
						// from the string table.
						for(int t=start;t<=end;t++) {
							Slot s = new Slot(t);
							s.group = tempGroup.name;
							Media tape = null;
							//now get the tape
							for(int ii=0; ii<mlist.length;ii++) {
								if( mlist[ii] != null && mlist[ii].slot == t)
									tape = mlist[ii];
							}

							if (tape != null) {

							s.media = tape;

							if( tape != null)
								s.mediaName = tape.name;

							grid.setStrings(i,"|" +
							t + "|" +
							(tape != null ? CheyUtil.toDefaultEnc(tape.name) : TopFrame.stringManager.getString("Unknown_Slot")	) + "|" +
							(tape != null ? tape.seqNo : "") + "|" +
							(tape != null ? tape.id : "") + "|" +
							(tape != null ? CheyUtil.toDefaultEnc(tape.serialNo) : "") + "|" +
							(tape != null ? CheyUtil.toDefaultEnc(tape.name) : TopFrame.stringManager.getString("Unknown_Slot") ) + "|" +
							(tape != null ? CheyUtil.toDefaultEnc(tape.serialNo) : "")
							);

							cellImageSelection(i, false);

							slotList.addElement(s);

							i++;
							}
						}

						// A fresh all-false `selection` matches the rebuilt `slotList`.
						selection = new boolean[slotList.size()];

						for(int j=0;j<selection.length;j++)
							selection[j] = false;

					}
				}

				// Restores the choice so it keeps showing the group the grid still holds.
				public void no() {
					groupChoice.select(lastGroupIndex);
				}
			};

			// The `ItemEvent` also fires when the same index is picked again; the confirmation is
			// shown only on a real change.
			if (lastGroupIndex != groupChoice.getSelectedIndex())
			{
				ConfirmDialog confirmDialog = new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"), TopFrame.stringManager.getString("MsgSwitchGroup"), yna);
				CheyUtil.centerWindow(confirmDialog, this);
				confirmDialog.setVisible(true);
			}
		}
		else if (source == pnlTapeRotation.getCheckbox() || source == pnlTapeRotation.getChoiceMediaPool())
		{
			// Needs a selected grid row; without one, only the bar-code status check below runs.
			int selectedRow = grid.getSelectedRow();

			if (selectedRow != -1)
			{
				slot = (Slot) slotList.elementAt(selectedRow);

				// The serial typed in the rotation panel is saved first, so the redrawn row shows
				// it.
				String serial = pnlTapeRotation.getSerial();
				if (serial != null)
					slot.serialNo = serial;

				// Only a real pool, not the NA entry, is stored on the slot and enables the
				// apply-to-all button; the name is stored converted with `to8859Enc`.
				check = pnlTapeRotation.getChoiceMediaPool().getSelectedItem();
				if (!check.equals(TopFrame.stringManager.getString("NA")))
				{
					pnlTapeRotation.applyToAllBT.setEnabled(true);

					slot.mediaPoolName = CheyUtil.to8859Enc(check);
				}
				else
				{
					pnlTapeRotation.applyToAllBT.setEnabled(false);
				}

				Media b = slot.media;

				// Redraws the row; columns 6 and 7 show the pending name and serial, falling back
				// to the media's current values.
				grid.setStrings(selectedRow,
					"|" +
					slot.slotNo() + "|" +
					(b != null ? CheyUtil.toDefaultEnc(b.name) : TopFrame.stringManager.getString("msgempty")) + "|" +
					(b != null ? b.seqNo : "") + "|" +
					(b != null ? b.id : "") + "|" +
					(b != null ? CheyUtil.toDefaultEnc(b.serialNo) : "") + "|" +
					(slot.mediaName != null ? CheyUtil.toDefaultEnc(slot.mediaName) : CheyUtil.toDefaultEnc(b.name)) + "|" +
					(slot.serialNo != null ? CheyUtil.toDefaultEnc(slot.serialNo) : (b != null ? CheyUtil.toDefaultEnc(b.serialNo) : ""))
					);

				// Only the checkbox changes the slot's rotation flag; a pool choice change leaves
				// it as it is.
				if (source == pnlTapeRotation.getCheckbox())
				{
					if (pnlTapeRotation.getState())
						slot.useRotation = true;
					else
						slot.useRotation = false;
				}
				
			}
			
			// Restores the bar-code message, which the status line may have lost since
			// construction.
			if (changer != null)
			{
				if (changer.isBarCodeEnabled())
				{		
					setStatus(TopFrame.stringManager.getString("Bar.code.usage.is.enabled.Modification.to.serial.number.is.not.allowed."));
				}		
			}
		}
	}

	/**
	 * Handles Enter in the name and serial fields, the apply-to-all button, the date spinner and
	 * the dialog buttons. Button 1 validates the marked slots and either formats them at once or
	 * asks for confirmation. Events that do not return early are passed on to the base dialog.
	 */
	public void actionPerformed(ActionEvent ae) {
		// Stored before any branch, so `yes` can later pass this same event to the base class.
		theActionEvent = ae;
		Object source = ae.getSource();
		String tempString = null;
		int selectedRow = -1;
 		//
		//   Code to handle the user pressing the Enter key in the Media Name
		//   text field.
 		//
		if (source == pnlNewMedia.getTextField()) {
			selectedRow = grid.getSelectedRow();
			if (selectedRow != -1)
			{
				Slot slot = (Slot) slotList.elementAt(selectedRow);

				// The trimmed name is stored converted with `to8859Enc`, then shown converted back
				// with `toDefaultEnc` in the grid.
				slot.mediaName = CheyUtil.to8859Enc(pnlNewMedia.getTextField().getText().trim());
				Media b = slot.media;

				// Same eight-column layout as in `addSlots`; a slot without a pending name shows
				// an empty new-name column here.
				grid.setStrings(selectedRow,
					"|" +
					slot.slotNo() + "|" +
					(b != null ? CheyUtil.toDefaultEnc(b.name) : TopFrame.stringManager.getString("msgempty")) + "|" +
					(b != null ? b.seqNo : "") + "|" +
					(b != null ? b.id : "") + "|" +
					(b != null ? b.serialNo : "") + "|" +
					(slot.mediaName != null ? CheyUtil.toDefaultEnc(slot.mediaName) : "") + "|" +
					(slot.serialNo != null ? slot.serialNo : (b != null ? b.serialNo : ""))
					);
			}
		} else if (source == pnlTapeRotation.getSerialNoField()) {

			selectedRow = grid.getSelectedRow();
			if (selectedRow != -1) {
				Slot slot = (Slot) slotList.elementAt(selectedRow);

				// The trimmed serial is stored converted with `to8859Enc`, and the current pool
				// choice is saved with it unless it is NA.
				String serial = pnlTapeRotation.getSerial();
				if (serial != null)
					slot.serialNo = CheyUtil.to8859Enc(serial.trim());

				tempString = pnlTapeRotation.getChoiceMediaPool().getSelectedItem();
				if (!tempString.equals(TopFrame.stringManager.getString("NA")))
				slot.mediaPoolName = tempString;

				Media b = slot.media;

				grid.setStrings(selectedRow,
					"|" +
					slot.slotNo() + "|" +
					(b != null ? CheyUtil.toDefaultEnc(b.name) : TopFrame.stringManager.getString("msgempty")) + "|" +
					(b != null ? b.seqNo : "") + "|" +
					(b != null ? b.id : "") + "|" +
					(b != null ? CheyUtil.toDefaultEnc(b.serialNo) : "") + "|" +
					(slot.mediaName != null ? CheyUtil.toDefaultEnc(slot.mediaName) : CheyUtil.toDefaultEnc(b.name)) + "|" +
					(slot.serialNo != null ? CheyUtil.toDefaultEnc(slot.serialNo) : (b != null ? CheyUtil.toDefaultEnc(b.serialNo) : ""))
					);
			}
		} else if (source == pnlTapeRotation.applyToAllBT) {
			// Applies the chosen pool to every marked slot and draws a new serial number from that
			// pool for each one.
			for (int i = 0; i < slotList.size(); i++)
			{
				if (selection[i] == true)
				{
					Slot slot = (Slot) slotList.elementAt(i);
					tempString = pnlTapeRotation.getChoiceMediaPool().getSelectedItem();
					// Slots already holding this pool name, or a chosen NA entry, are left as they
					// are.
					if (!tempString.equals(TopFrame.stringManager.getString("NA")) && slot.mediaPoolName != tempString)
					{
						ASDB_MediaPool mp = null;
						//Check for database entry, if tape's of a media pool or not as appropriate
						if( slot.media != null ) {
							// Media the database already places in a pool is skipped, because it
							// cannot join another one here.
							ASDB_Media dbm = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(slot.media);
							if( dbm != null ) {
								try {
									mp = dbm.getMediaPool();

								} catch(Exception e) {
									e.printStackTrace();
								}
								if( mp != null  ) {
										//so skip the allocation
										continue;

								} else {
										//free up dbm object
										try {
											dbm.destructor();
										} catch(Exception e) {
										}

									}

								}
							// Assigning a pool turns rotation on in the panel, and the slot is
							// marked to use rotation once a serial is drawn.
							pnlTapeRotation.setState(true);

							slot.mediaPoolName = tempString;

							ASDB_Database asDatabase = ((DmPanel)context).getDB();

							// The serial comes from the pool the panel currently selects; with no
							// pool object, the slot gets the pool name but keeps its serial.
							ASDB_LWMediaPool lwMediaPool = pnlTapeRotation.getMediaPool();

							if (lwMediaPool != null)
							{
								try
								{
									ASDB_MediaPool asMediaPool = lwMediaPool.get_ASDB_MediaPool(asDatabase.objectHandler);
									if (asMediaPool != null)
									{
										PString pstrSerialNumber = new PString();
										// Each call asks the pool for its next serial, so each
										// marked slot gets its own value.
										asMediaPool.nextSerialNumber(pstrSerialNumber);
										if (pstrSerialNumber.value != null)
										{
											slot.serialNo = pstrSerialNumber.value;
											slot.useRotation = true;
										}
									}
								}
								catch(Exception ne)
								{
									ne.printStackTrace();
								}
							}
							}
					}

				}
			}
		} else if(source == pnlNewMedia.getDateSpinner())
		{
			// Stores the spinner date as the selected slot's pending expiry date.
			selectedRow = grid.getSelectedRow();
			if (selectedRow != -1)
			{
				Slot slot = (Slot) slotList.elementAt(selectedRow);
				slot.expDate = pnlNewMedia.getDateSpinner().getDate();
			}
		}
		else if( getButtonNo(source) == 2 )
		{
			//to clean up pnlTapeRotation

			pnlTapeRotation.cleanup();
		}

		else if( getButtonNo(source) == 1 )
		{
			// Saves the spinner date on the selected slot first, in case it was never confirmed
			// with an action event.
			selectedRow = grid.getSelectedRow();
			if (selectedRow != -1)
			{
				Slot slot = (Slot) slotList.elementAt(selectedRow);
				slot.expDate = pnlNewMedia.getDateSpinner().getDate();
			}

			// Fresh lists for this submission; `mediaList` and `mPoolSlotList` get one element
			// each for every slot that builds a format entry.
			mediaList = new ASMS_Format_Media_List();
			mPoolSlotList = new Vector();
			//to clean up pnlTapeRotation
			pnlTapeRotation.cleanup();

			// Unicenter tape management changes how each slot builds its format entry and which
			// error text is shown.
			boolean useUniTape = ((DmPanel)context).useUnicenterTapeManagement();
			boolean allBlankTape = false;

			Vector errMsg = new Vector();
			// With nothing loaded, the branch is skipped and the event goes straight to the base
			// dialog.
			if( selection != null && selection.length != 0 ) {
				allBlankTape = true;

				for(int t=0; t<selection.length;t++) {
						if( selection[t]) {
							Slot b = (Slot)slotList.elementAt(t);

							// Any marked media that is not blank means the user must confirm,
							// because existing data would be overwritten.
							if( !b.media.isBlank() ) allBlankTape = false;
							
							// A serial already in use is reported with a 1-based slot label, for
							// example "Slot 3:" for row 2.
							if( pnlTapeRotation.isDuplicateSerialNum(b.serialNo,b.media) ) {
								errMsg.addElement("Slot " + (t+1) + ":" + TopFrame.stringManager.getString("serial.num.duplicate"));
							} else {
								// A null format entry means the slot's data is not valid; its own
								// error message is collected instead.
								ASMS_Format_Media af = b.getFormatMedia(useUniTape);
								if( af != null ) {
									mediaList.addElement(af);
									mPoolSlotList.addElement(b);
								} else {
									//record the error
									errMsg.addElement(b.getErrorMessage());
								}
							}
						}
				}

				// Any error stops the submission and shows up to ten messages; the dialog stays
				// open for corrections.
				if( errMsg.size() > 0 ) {
					UniqueMsgBox msg = new UniqueMsgBox(parentFrame,TopFrame.stringManager.getString("Device_Manager"), 2, formatSubmissionReport(errMsg) + (((DmPanel)context).useUnicenterTapeManagement()?TopFrame.stringManager.getString("msgNoValidMediaSerial"):TopFrame.stringManager.getString("msgNoValidMedia")));
					registerDialog(msg);
					msg.display();
					return;
				}

				//all selected media are blank, so format without warning

				if( allBlankTape && errMsg.size() == 0) {
					// Only blank media are marked and nothing failed, so formatting starts without
					// a prompt.
					yes();
					return;
				} else
				{
					//call confirm dialog here instead
					ConfirmDialog confirmDialog = new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"), formatSubmissionReport(errMsg) + TopFrame.stringManager.getString("msgConfirmFormat"), this);
					// The confirmation calls back `yes` or `no` on this dialog; the event reaches
					// the base class only through `yes`.
					confirmDialog.setVisible(true);
					return;
				}

			}
		}

                // Reached by every event that did not return early, including button 2 after the
                // cleanup.
                super.actionPerformed(ae);
	}

	/**
	 * Builds the error report: a header with the total count, then at most ten messages, one per
	 * line. With 12 errors, the header says 12, ten lines follow, then the "..." string.
	 */
	public String formatSubmissionReport(Vector v) {
		if( v == null )
			return "";

		int size = v.size();
		if( size == 0)
			return "";

		StringBuffer b = new StringBuffer(TopFrame.stringManager.getString("msgFailedToSubmit1"));

		b.append(size).append(TopFrame.stringManager.getString("msgFailedToSubmit2")).append('\n');

		// Caps the listed messages at ten; null entries are counted in the header but not printed.
		int num = Math.min(size, 10);

		for(int t=0; t<num; t++) {
			String msg = (String)v.elementAt(t);
			if( msg != null ) 
				 b.append(msg).append('\n');
		}

		if( num < size)
			b.append(TopFrame.stringManager.getString("msgDotDotDot")).append('\n');

		return b.toString();
	}

	/**
	 * Submits the collected `mediaList` and matching `mPoolSlotList` for the selected group
	 * through the active view, then passes the stored button event to the base class.
	 */
	public void yes() {
		if( ((DmPanel)context).isPhysicalView() )
			DmPhysicalView.server(context).formatChangerMedia(changer, mediaList, groupChoice.getSelectedItem(), mPoolSlotList);
		else
			DmLogicalView.server(context).formatChangerMedia(changer, mediaList, groupChoice.getSelectedItem(), mPoolSlotList);

		super.actionPerformed(theActionEvent);
	}

	/**
	 * Shows the dialog again after the format confirmation is declined, with all marks and pending
	 * values kept.
	 */
	public void no() {
		setVisible(true);
	}

	/**
	 * Removes the listeners this dialog added to the panels, grid and group choice, clears and
	 * drops its lists and references, and ends with the base `destroy` and `dispose`.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName()+" destory(): Called");
		
		// References are dropped so the closed dialog holds no view, changer or slot data.
		context = null;
		if (slotList != null)
		{
			slotList.clear();
			slotList = null;
		}

		changer = null;
		if (pnlNewMedia != null)
		{
			pnlNewMedia.getDateSpinner().removeActionListener(this);
			pnlNewMedia.getTextField().removeActionListener(this);
			pnlNewMedia.destroy();
			pnlNewMedia = null;
		}
		if (pnlTapeRotation != null)
		{
			pnlTapeRotation.getCheckbox().removeItemListener(this);
			pnlTapeRotation.getChoiceMediaPool().removeItemListener(this);
			pnlTapeRotation.getSerialNoField().removeActionListener(this);
			pnlTapeRotation.destroy();
			pnlTapeRotation = null;
		}
		if (p != null)
		{
			p.removeAll();
			p = null;
		}
		if (grid != null)
		{
			grid.removeMouseListener(this);
			grid.removeAllMlGridListeners();
			grid.removeAll();
			grid = null;
		}
		selection = null;
		if (groupChoice != null)
		{
			groupChoice.removeItemListener(this);
			groupChoice = null;
		}
		if (groupList != null)
		{
			groupList.clear();
			groupList = null;
		}
		mlist = null;
		theActionEvent = null;
		theActionArg = null;
		if (mPoolSlotList != null)
		{
			mPoolSlotList.clear();
			mPoolSlotList = null;
		}
		mediaList = null;
		parentFrame = null;

		// Child components are removed before the base class tears down the window.
		removeAll();

		super.destroy();
		dispose();

	}

}
