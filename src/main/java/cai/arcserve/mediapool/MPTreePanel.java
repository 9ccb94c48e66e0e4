/*
 * Shows the media pool hierarchy as a four-level tree: a server root at row 0, pool rows at level
 * 1, set rows at level 2 and media rows at level 3, each row carrying its data object as
 * "rowUserObject". load builds the root and pool rows. User selections, expansions and collapses
 * are queued by MPoolTreeListener and replayed in one batch on DoubleClickThread about 250 ms
 * after the first of them. Expanding or selecting a row enumerates or fetches its data through the
 * controller, rebuilds the child rows with updateTree and publishes the results as controller
 * events. Pool and media change events arriving through myEventHandler repair the affected rows in
 * place, finding pools and sets by scanning row levels.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backup.CustomMediaRulePanel;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
import cai.arcserve.database.DBBaseData;
import cai.arcserve.database.DBServerData;
import cai.comm.ExdrBusyException;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Event;
import java.awt.Image;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeListener;

////////////////////////////////////////////////////////////////////////////// 
//
// Description  	
//
// This class is the java implementation of the Media Pool Treepanel. 
// 
///////////////////////////////////////////////////////////////////////////
public class MPTreePanel extends MlTree implements EventReceiver
{
    /**
     * Source of database handles, status messages and event routing; nearly every method here
     * dereferences it, and destroy sets it to null.
     */
    Controller          controller;
	/**
	 * Row icons loaded once in init; updateTree picks among them by data type and set type.
	 */
	Image               hostImage, poolImage, saveSetImage, scratchSetImage, tapeImage;
    /**
     * One shared resource set that load and updateTree clear and refill for each row they tag, so
     * its contents only matter between the clear and the following setValues.
     */
    MlResources         res;          
    /**
     * Copied from the controller in load and attached to the root row as its user object.
     */
    DBServerData        dbServerData;  
	MPoolTreeListener   mpoolTreeListener;
	DoubleClickThread   doubleClickThread;
    /**
     * Latest pool list from load or from expanding the root; null when enumeration failed or there
     * is no server data.
     */
    Vector              mpoolListV;

	/**
	 * These three flags are filled by check_expansion_states and read right after by the
	 * MoveMPoolMedia branch, so they describe the tree only until it is rebuilt.
	 */
	boolean pool_isExpanded;
	boolean saveSet_isExpanded;
	boolean scratchSet_isExpanded;

	static Observable observable = new Observable();
	/**
	 * Row of the last tree or grid event the listener handled; written by each of its three
	 * handlers.
	 */
	int currentRow;

	//////////////////////////////////////////////////////
	//
	// MPTreePanel()
	//
	/////////////////////////////////////////////////////
	public MPTreePanel(Controller theController)
	{
		// controller must be set before init runs, because init registers this panel with it.
		controller = theController;
		res = new MlResources();
		init();
	}


	//////////////////////////////////////////////////////
	//
	// getInsets()
	//
	/////////////////////////////////////////////////////
	public Insets getInsets() 
	{ 
		// AWT Insets take top, left, bottom, right, so the tree gets 10 pixels above it and 5 on
		// the other three sides.
		return new Insets(10, 5, 5, 5);
	}


	//////////////////////////////////////////////////////
	//
	// init()	
	//
	// Register for the tree update events
	//
	/////////////////////////////////////////////////////
	public void init()
	{
		Debug.out(33554432, "MPTreePanel init() -- called");

		setBackground(Color.lightGray);
		setValue("cellFont",   GlobalSetting.theDialogFont);
		setValue("highlightThickness", 0);
		setValue("autoSelect", true);
		// The listener and the thread are both created before the listener is added, because every
		// listener callback hands off to doubleClickThread.delay().
		mpoolTreeListener = new MPoolTreeListener();
		doubleClickThread  = new DoubleClickThread(this, mpoolTreeListener);

		addMlTreeListener(mpoolTreeListener);
		addMlGridListener(mpoolTreeListener);

		// register for the tree update events
		controller.register("AddMPool", this);
		controller.register("DeleteMPool", this);
		controller.register("AddMPoolMedia", this);
		controller.register("AssignMPoolMedia", this);
		controller.register("DeleteMPoolMedia", this);
		controller.register("MoveMPoolMedia", this);

		// load image
		hostImage = MediaServer.server.quickImage("mp_main.gif|0");
		poolImage = MediaServer.server.quickImage("mp_main.gif|1");
		saveSetImage    = MediaServer.server.quickImage("mp_main.gif|2");
		scratchSetImage = MediaServer.server.quickImage("mp_main.gif|3");
		tapeImage = MediaServer.server.quickImage("mp_tb.gif|1");

		Debug.out(33554432, "MPTreePanel init() -- done");

		return;
	}


	//////////////////////////////////////////////////////
	//
	// load()
	//
	/////////////////////////////////////////////////////
	public void load()
	{
		Debug.out(33554432, "MPTreePanel load() -- called");

		// With an inactive controller load leaves the existing rows alone and does not change the
		// cursor.
		if(!controller.isActive) {
			return;
		}
		controller.changeCursor(1);

		// Every row, root included, is removed, so load always rebuilds from an empty tree and
		// earlier expansion state is lost.
		this.deleteAllRows();

		dbServerData = controller.dbServerData;
		// The root goes in at level 0, row 0, and its user object is set right after, so selecting
		// the root later hands dbServerData to selectRow.
		this.addRow(0, true, true, 0, hostImage, MPStringSet.getString("MediaPoolRecords") );
		res.clear();
		res.add("row", 0);
		res.add("rowUserObject", dbServerData);
		this.setValues(res);

		try {  
			Debug.out(33554432, "MPTreePanel load() -- going to Enumerate mpools");
			// Without server data the pool list stays null; the refresh event below is still sent
			// with a null list, and updateTree then adds no pool rows.
			if (dbServerData == null) {
				Debug.out(33554432, "MPTreePanel load() -- dbServerData is null, thus return null");
				mpoolListV = (Vector)null;
			} else {
				controller.triggerEvent("Message", MPStringSet.getString("EnumeratingPools"));
				mpoolListV = controller.enumerateMPools(0);   
				controller.triggerEvent("Message", MPStringSet.getString("Ready"));
			}
		} catch (Exception e) { 
			mpoolListV = (Vector)null;
			controller.triggerEvent("Message", MPStringSet.getString("CannotConnectToAsdbd"));
			Debug.out(33554432, "MPTreePanel load() -- exception caught");
		}

		// Listeners of "MPoolTreeRefreshProperty" receive a two-element Vector of the type string
		// and the item list, which may be null; selectRow and expandRow build the same shape.
		Vector ev = new Vector();
		ev.addElement("DBSERVER");
		ev.addElement(mpoolListV);

		Debug.out(33554432, "MPTreePanel load() -- trigger MPoolTreeRefreshProperty");
		controller.triggerEvent("MPoolTreeRefreshProperty", ev);

		// Pool rows are inserted at level 1 starting at row 1, directly below the root.
		updateTree(1, 1, mpoolListV);

		selectRow(0, false);
		setFocus(0, 0);

		controller.changeCursor(0);

		Debug.out(33554432, "MPTreePanel load() -- done");

		return;
	}


	//////////////////////////////////////////////////////
	//
	// processEvent(AWTEvent)
	//
	// Handle AWT events
	//
	/////////////////////////////////////////////////////
	public void processEvent(AWTEvent event)
	{
		super.processEvent(event);

		return;
	}


	//////////////////////////////////////////////////////
	//
	// myEventHandler(String, Object)
	//
	/////////////////////////////////////////////////////
	public void myEventHandler(String id, Object event)
	{
		// Runs before the id is examined, so it happens for every event this panel receives,
		// including ids no branch handles.
		CustomMediaRulePanel.observable.notefyObservers();

		//---------------------------------------

		if(id.equals("RefreshMPool")) { 
			int selectedRow;
			Integer curRowLevel;

			// Only the selected row's children are removed; nothing is enumerated here, so the row
			// stays empty until it is expanded again.
			selectedRow = getSelectedRow();
			curRowLevel = (Integer)getRowValue(1, selectedRow, "rowLevel");

			Debug.out(33554432, "MPTreePanel myEvent() -- handle RefreshMPool event" 
				+ " ( " +  curRowLevel + ", " + selectedRow + " )");
			deleteChildrenRows(selectedRow);
		}

		//-------------------------------------------

		else if(id.equals("AddMPool")) {
			Vector addedV;

			Debug.out(33554432, "MPoolTree myEvent()  -- handle AddMPool " + event);   

			// AddMPool payloads are a Vector whose element 1 is the complete pool list; everything
			// under the root is dropped and rebuilt from row 1.
			addedV = (Vector)((Vector)event).elementAt(1);

			deleteChildrenRows(0);
			updateTree(1, 1, addedV);
		}

		//--------------------------------------------------

		else if(id.equals("DeleteMPool")) {
			Debug.out(33554432, "MPoolTree myEvent()  -- handle DeleteMPool " + event);

			int selectedRow;

			// A negative selected row means nothing is selected, and then no row is removed.
			selectedRow = getSelectedRow();

			if( selectedRow >= 0) {
				// Children are removed first so that the single row deleted next leaves no child
				// rows behind under a missing parent.
				deleteChildrenRows(selectedRow);
				deleteRows(1, selectedRow, 1);
				// The row above the deleted one is read back and, when the deleted row was not the
				// root, selected through the private selectRow so the property view follows it.
				DBBaseData db = (DBBaseData)getRowValue(1, selectedRow-1, "rowUserObject");
				Integer dl = (Integer)getRowValue(1, selectedRow-1, "rowLevel");
				if(selectedRow > 0) 
					selectRow(dl.intValue(), selectedRow-1, db);
			}
		}

		//--------------------------------------------------

		else if(id.equals("AddMPoolMedia")) {
			Vector addedV;
			int selectedRow;

			Debug.out(33554432, "MPoolTree myEvent()  -- handle AddMPoolMedia " + event);   

			// Here the payload itself is the Vector of new media items.
			addedV = (Vector)event;
			selectedRow = getSelectedRow();

			if( selectedRow >= 0) {
				// update tree panel
				int ns = countRowChildren(selectedRow);
				// New media rows go after every existing child of the selected row, at level 3.
				// Example: selected row 4 with 2 child rows gives a start row of 4 + 2 + 1 = 7, so
				// the new rows fill 7, 8 and onward.
				updateTree(3, selectedRow + ns+1, addedV);
			}
		}

		//--------------------------------------------------

		else if(id.equals("DeleteMPoolMedia")) {
			Debug.out(33554432, "MPoolTree myEvent()  -- handle DeleteMPoolMedia " + event);

			// The branch depends on the selected row's data, not on the payload, which is only
			// logged.
			DBBaseData t = (DBBaseData)getRowValue(1, getSelectedRow(), "rowUserObject");

			if (t instanceof MPoolMediaData)
			{
				MPoolMediaData mpm = (MPoolMediaData)t;
				String poolName = mpm.poolName;

				// look_for_pool_row returns 0, the root row, when no pool row has this name.
				int pool_row = look_for_pool_row(poolName);

				// isInSaveSet chooses which set of the owning pool is re-enumerated; both expand
				// helpers do nothing unless that pool row is expanded.
				if(mpm.isInSaveSet == true)
					expand_saveSet(pool_row);
				else
					expand_scratchSet(pool_row);

				selectRow(pool_row, true);
			}
			else if (t instanceof MPoolSetData)
			{
				MPoolSetData mps = (MPoolSetData)t;

				int pool_row = look_for_pool_row(mps.poolName);

				// setType 1 is the save set, matching updateTree's icon choice; any other value
				// refreshes the scratch set.
				if(mps.setType == 1)
					expand_saveSet(pool_row);
				else
					expand_scratchSet(pool_row);
			}
		}

		//--------------------------------------------------

		else if(id.equals("MoveMPoolMedia")) {
			int pool_row; 
			String move_to_pool_name;

			Debug.out(33554432, "MPoolTree myEvent()  -- handle MoveMPoolMedia " + event);

			// As with DeleteMPoolMedia, the selected row decides the path; the payload only names
			// the destination.
			DBBaseData t = (DBBaseData)getRowValue(1, getSelectedRow(), "rowUserObject");

			if (t instanceof MPoolMediaData)
			{
				MPoolMediaData mpm = (MPoolMediaData)t;
				String poolName = mpm.poolName;

				pool_row = look_for_pool_row(poolName);

				// The flags are captured before expand_pool replaces the pool's set rows, so they
				// describe the tree as the user left it and can be reapplied afterwards.
				check_expansion_states(pool_row);
				if(pool_isExpanded == true) {
					expand_pool(pool_row);
					if(saveSet_isExpanded == true) 
						expand_saveSet(pool_row);

					if(scratchSet_isExpanded == true) 
						expand_scratchSet(pool_row);
				}

				// The payload's element 0 is the destination pool name and element 1 an Integer
				// set type, tested below as 1 for save and 2 for scratch.
				move_to_pool_name = (String)((Vector)event).elementAt(0);
				int set_type = ((Integer)((Vector)event).elementAt(1)).intValue();

				// For a different destination pool the tree is refreshed only as far as it is
				// already open: an open set is re-enumerated, while a closed set or closed pool is
				// just selected.
				if(move_to_pool_name.equals(poolName) == false) {
					int move_to_pool_row = look_for_pool_row(move_to_pool_name);
					Boolean l = (Boolean)getRowValue(1, move_to_pool_row, "rowIsExpanded");

					// If the move_to_pool is expaned.
					if(l.booleanValue() == true) {
						// check if the move_to_pool's set is expanded
						int insertRow = look_for_set_row(move_to_pool_row, set_type);
						l = (Boolean)getRowValue(1, insertRow, "rowIsExpanded");

						if(l.booleanValue() == true) {
							if(set_type == 1) {
								expand_saveSet(move_to_pool_row);
								selectRow(move_to_pool_row, true);
							}
							else if(set_type == 2) {
								expand_scratchSet(move_to_pool_row);
								selectRow(move_to_pool_row, true);
							}
						} else {
							// the pool is expanded but the set is not,
							// select the set on the tree
							selectRow(insertRow, true);
						}
					} else {
						// the move_to_pool is not expanded, just select the mpool
						selectRow(move_to_pool_row, true);
					}
				} else {
					// the move_to_poolName is the original pool_name that contains these media. 
					// thus, they are in the same set after move
					selectRow(pool_row, true);
				}
			}
			else if (t instanceof MPoolData)
			{
				// When a whole pool is selected, only that pool's children are rebuilt, with its
				// earlier set expansion restored.
				String poolName = ((MPoolData)t).poolName;

				pool_row = look_for_pool_row(poolName);
				check_expansion_states(pool_row);
				if(pool_isExpanded == true) {
					expand_pool(pool_row);
					if(saveSet_isExpanded == true) 
						expand_saveSet(pool_row);

					if(scratchSet_isExpanded == true) 
						expand_scratchSet(pool_row);
				}
			}
		}

		//-------------------------------------------------------

		else if(id.equals("AssignMPoolMedia")) {
			int pool_row; 

			Debug.out(33554432, "MPoolTree myEvent()  -- handle AssignMPoolMedia " + event);   

			// The pool name is element 0 of the payload.
			pool_row = look_for_pool_row((String)((Vector)event).elementAt(0));
			((Boolean)getRowValue(1, pool_row, "rowIsExpanded")).booleanValue();
		}
	}


	//////////////////////////////////////////////////////
	//
	// performAction(Event, Object)
	//
	/////////////////////////////////////////////////////
	public boolean performAction(Event event, Object what)
	{
		// Returns true only when the controller is inactive and false otherwise; neither argument
		// is examined.
		boolean b = false;

		if(! controller.isActive) {
			return true;
		}

		return b;
	}



	//////////////////////////////////////////////////////
	//
	// expandRow()
	//
	// This function is called when handling ROW_EXPANDED
	// event.
	//
	/////////////////////////////////////////////////////
	private void expandRow(int rowLevel, int curRow, DBBaseData dbdata)
	{
		// Fetches the children of the expanded row, announces them with "MPoolTreeExpand", then
		// replaces the row's child rows with them one level deeper.
		Debug.out(33554432, "MPTreePanel expandRow() -- (" + rowLevel + ", " + curRow + ")"+ " with " + dbdata);

		Vector items = null;
		boolean a = false;

		// retry while the server reports busy
		while (a == false)
		{
			try { 
				// The root enumerates pools and also refreshes mpoolListV, a pool enumerates its
				// sets, and every other type enumerates its media.
				if (dbdata.getType().equals("DBSERVER")) {
					mpoolListV = controller.enumerateMPools(0);
					items = mpoolListV;
				} else if(dbdata.getType().equals("MPOOL")) {
					controller.triggerEvent("Message", MPStringSet.getString("EnumeratingPoolSets"));
					items = dbdata.enumerate(0);
					controller.triggerEvent("Message", MPStringSet.getString("Ready"));
				} else {
					controller.triggerEvent("Message", MPStringSet.getString("EnumeratingPoolMedia"));
					items = dbdata.enumerate(0);
					controller.triggerEvent("Message", MPStringSet.getString("Ready"));
				}

				Vector ev = new Vector();
				ev.addElement(dbdata.getType());
				ev.addElement(items);
				Debug.out(33554432, "MPTreePanel expandRow() -- triggering MPoolTreelExpand [" + ev + "]");
				controller.triggerEvent("MPoolTreeExpand", ev);

				a = true;
			}  catch (ExdrBusyException e) {   
				a = false;
			}catch (Exception e) { 
				Debug.out(33554432, "MPTreePanel expandRow() -- exception caught");
				controller.triggerEvent("Message", MPStringSet.getString("CannotConnectToAsdbd"));
				a = true;
			}
		}

		//--------------------------------------

		deleteChildrenRows(curRow);
		Debug.out(33554432, "MPTreePanel expandRow() -- just deleted children rows, now going add refreshed children rows");
		// Children are inserted right below curRow at rowLevel+1; for example, expanding a pool at
		// level 1, row 3 puts its sets at level 2 from row 4 on.
		updateTree(rowLevel+1, curRow+1, items);

		Debug.out(33554432, "MPTreePanel expandRow() -- done");
	}



	//////////////////////////////////////////////////////
	//
	// deleteChildrenRows()
	//
	//
	// This function is used to remove all the children rows.
	//
	/////////////////////////////////////////////////////
	public void deleteChildrenRows(int theRow)
	{
		Debug.out(33554432, "MPTreePanel deleteChildrenRows() -- called at " + theRow);

		// countRowChildren gives how many rows are removed, starting right after theRow; with zero
		// children deleteRows is not called.
		int rs = countRowChildren(theRow);
		Integer t = (Integer)getRowValue(1, theRow, "rowLevel");

		Debug.out(33554432, "MPTreePanel deleteChildrenRows() -- deleting " + rs + " rows.");

		if(rs > 0)
			deleteRows(1, theRow+1, rs);

		Debug.out(33554432, "MPTreePanel deleteChildrenRows -- done");
	}



	//////////////////////////////////////////////////////
	//
	// selectRow()
	//
	// This function is called when handling ROW_SELECTED 
	// event
	//
	/////////////////////////////////////////////////////
	private void selectRow(int rowLevel, int curRow, DBBaseData dbdata)
	{
		MPoolData poolObj;
		String poolName;

		Debug.out(33554432, "MPTreePanel selectRow() -- ("+ rowLevel+ ", "+curRow+") with "+ dbdata);
		Debug.out(33554432, "MPTreePanel selectRow() -- triggering ActiveDataChange ["+ dbdata+"]");
		// ActiveDataChange is sent before any data is fetched, even when the controller is
		// inactive.
		controller.triggerEvent("ActiveDataChange", dbdata);

		Vector ev = new Vector();
		Vector items = null;
		
		if(controller.isActive == false)
		{
			controller.triggerEvent("Message", MPStringSet.getString("CannotConnectToAsdbd"));
		}
		else if(dbdata.getType().equals("DBSERVER"))
		{
    		// Selecting the root reloads the whole tree, which fires its own property refresh and
    		// selects row 0; the refresh below then repeats with the new pool list.
    		load();
    		items = mpoolListV;
    	}
    	else
    	{
			// Every non-root type is read with get(); the three branches differ only in their
			// status message. A failure leaves items null and the refresh below is still sent.
			try { 
				if(dbdata.getType().equals("MPOOL")) {
					controller.triggerEvent("Message", MPStringSet.getString("RetrievingPool"));
					items = dbdata.get();
					controller.triggerEvent("Message", MPStringSet.getString("Ready"));
				}
				else if(dbdata.getType().equals("MPOOLSET")) {
					controller.triggerEvent("Message", MPStringSet.getString("RetrievingPoolSet"));
					items = dbdata.get();
					controller.triggerEvent("Message", MPStringSet.getString("Ready"));
				} else {
					controller.triggerEvent("Message", MPStringSet.getString("RetrievingPoolMedia"));
					items = dbdata.get();
					controller.triggerEvent("Message", MPStringSet.getString("Ready"));
				}
			} catch (Exception e) {
				Debug.out(33554432, "MPTreePanelPanel selectRow() -- exception caught in get()");
				controller.triggerEvent("Message", MPStringSet.getString("CannotConnectToAsdbd"));
			}
 		}

		//--------------------------------

		ev.addElement(dbdata.getType());
		ev.addElement(items);
		Debug.out(33554432, "MPTreePanel selectRow() -- triggering MPoolTreeRefreshProperty ");
		controller.triggerEvent("MPoolTreeRefreshProperty", ev);

		//--------------------------------		

		selectRow(curRow, false);
		setFocus(curRow, 0);

		//--------------------------------

		if(((Integer)getRowValue(1, curRow, "rowLevel")).intValue() == 1) {
			// Level 1 rows hold pool data, so the user object is cast to MPoolData and the
			// controller receives the pool name with surrounding spaces trimmed.
			poolObj = (MPoolData)getRowValue(1, curRow, "rowUserObject");
			poolName = poolObj.poolName;
			poolName = poolName.trim();
			controller.setSelectedPool(poolName);
		}
    }


	//////////////////////////////////////////////////////
	//
	// updateTree()
	//
	//
	/////////////////////////////////////////////////////
	public void updateTree(int rowLevel, int startRow, Vector items)
	{
		// Inserts one row per item from startRow downward at rowLevel and tags each with its data
		// object; a null list adds nothing and leaves the layout setting untouched.
		Debug.out(33554432, "MPTreePanel updateTree() -- ("+ rowLevel+ ", "+ startRow+") with "+ items);	
		
		if(items == null)
			return;

		// Layout is frozen while the batch of rows is added and released after the last one.
		setValue("layoutFrozen", true);

		DBBaseData dbdata = null;
		int curRow = startRow;
		Image img = null;
		String str = null;
		Enumeration en = items.elements();

		while(en.hasMoreElements()) 
		{
			dbdata = (DBBaseData)en.nextElement();

			Debug.out(33554432, "MPoolTree updateTree() -- data type is " + dbdata.getType() );

			// str is reset on each pass, so only pools are labelled with their full name; every
			// other type falls back to getName below.
			str = null;
			if(dbdata.getType().equals("MPOOL")) 
			{
				img = poolImage;
				str = ((MPoolData)dbdata).getFullName();
			}
			else if(dbdata.getType().equals("MPOOLMEDIA")) 
			{
				try { 
					// A media row uses its own image, and if getImage throws, the generic tape
					// image is shown instead.
					img = ((MPoolMediaData)dbdata).getImage();
				} catch ( Exception e) {
					img = tapeImage;
				}
			} 
			else if(dbdata.getType().equals("MPOOLSET"))
			{
				if(((MPoolSetData)dbdata).setType == 1) 
					img = saveSetImage;
				else 
					img = scratchSetImage;
			}
			else
			{
				// Unrecognised types get no icon but are still added as rows.
				img = null;
			}

			if(str == null)
				str = dbdata.getName();

			// for leaf node 
			if(dbdata.getType().equals("MPOOLMEDIA"))
				addRow(rowLevel, false, false, curRow, img, str);
			else 
				addRow(rowLevel, true, false, curRow, img, str);

			// Setting the user object right after addRow ties the data to the new row index;
			// lookups such as look_for_pool_row read it back from there.
			res.clear();
			res.add("row", curRow);
			res.add("rowUserObject", dbdata);
			setValues(res);

			// Example: startRow 1 with three pools places them at rows 1, 2 and 3.
			curRow ++;
		}

		setValue("layoutFrozen", false);

		Debug.out(33554432, "MPTreePanel updateTree() -- done");
	}



	//////////////////////////////////////////////////////
	//
	// resetParentData()
	//
	/////////////////////////////////////////////////////
	void resetParentData(int lastAndCurRow)
	{
		// Looks at the row above lastAndCurRow; only when that row is a set (level 2) is its
		// parent pool's save or scratch media reference updated.
		int t = ((Integer)getRowValue(1, lastAndCurRow-1, "rowLevel")).intValue();

		if(t == 2) 
		{
			MPoolSetData mpsd = (MPoolSetData)getRowValue(1, lastAndCurRow-1, "rowUserObject");
			// An empty set clears the matching reference; otherwise it takes the lwMedia of the
			// row at lastAndCurRow, which must then hold media data.
			int nSave = countRowChildren(lastAndCurRow-1);

			if(nSave == 0)
			{
				if( mpsd.setType == 1)
					mpsd.parentData.lwmSave = null;
				else 
					mpsd.parentData.lwmScratch = null;
			}
			else
			{
				MPoolMediaData s = (MPoolMediaData)getRowValue(1, lastAndCurRow, "rowUserObject");
				if( mpsd.setType == 1)
					mpsd.parentData.lwmSave = s.lwMedia;
				else 
					mpsd.parentData.lwmScratch = s.lwMedia;
			}
		}
	}



	//////////////////////////////////////////////////////
	//
	// look_for_pool_row()
	//
    //
	//
	/////////////////////////////////////////////////////
	int look_for_pool_row(String thePoolName)
	{
		// Scans all rows from the top and returns the first level-1 row whose pool name equals the
		// argument exactly, untrimmed; with no match the result is 0, the root row.
		int pool_row = 0;

		int rc = getIntValue("rows");
		for(int i=0; i<rc; i++)
		{
			int idx = ((Integer)getRowValue(1, i, "rowLevel")).intValue();
			if(idx == 1) {
				MPoolData mpd = (MPoolData)getRowValue(1, i, "rowUserObject");
				if(mpd.poolName.equals(thePoolName) == true) 
				{
					pool_row = i;	
					break;
				}
			}
		}

		return pool_row;
	}



	//////////////////////////////////////////////////////
	//
	// look_for_set_row()
	//
	/////////////////////////////////////////////////////
	int look_for_set_row(int thePool_row, int set_type)
	{
		// Scans from the pool row for level-2 rows and returns the first of set_type, giving up at
		// a second set of the other type. Example: pool at row 3, save set at 4, scratch set at 5,
		// set_type 2: row 4 is passed over and 5 is returned. Not found gives 0.
		int pool_row = 0;

		boolean enterSaveSet = false;

		int rc = getIntValue("rows");
		for(int i=thePool_row; i<rc; i++)
		{
			int idx = ((Integer)getRowValue(1, i, "rowLevel")).intValue();
			if(idx == 2) {
				MPoolSetData msd = (MPoolSetData)getRowValue(1, i, "rowUserObject");
				if(msd.setType == set_type)
				{
					pool_row = i;	
					break;
				}
				else
				{
					if(enterSaveSet == false) 
						enterSaveSet = true;
					else
						break;
				}
			}
		}

		return pool_row;
	}



	//////////////////////////////////////////////////////
	//
	// check_expansion_states()
	//
	/////////////////////////////////////////////////////
	void check_expansion_states(int thePool_row)
	{
		// Set expansion is read only when the pool itself is expanded; otherwise all three flags
		// stay false.
		pool_isExpanded = false;
		saveSet_isExpanded = false;
		scratchSet_isExpanded = false;

		pool_isExpanded = ((Boolean)getRowValue(1, thePool_row, "rowIsExpanded")).booleanValue();
		if(pool_isExpanded == true) {
			int rc = getIntValue("rows");
			boolean enterSaveSet = false;
			// The first level-2 row at or after the pool is taken as the save set and every later
			// one writes the scratch flag, so the result relies on the save set being listed
			// first.
			for(int i=thePool_row; i<rc; i++) {
				int idx = ((Integer)getRowValue(1, i, "rowLevel")).intValue();
				if(idx == 2) {
					if(enterSaveSet == false) {
						enterSaveSet = true;
						saveSet_isExpanded = ((Boolean)getRowValue(1, i, "rowIsExpanded")).booleanValue();
					} else {
						scratchSet_isExpanded = ((Boolean)getRowValue(1, i, "rowIsExpanded")).booleanValue();
					}
				}
			}
		} else {
				saveSet_isExpanded = false;
				scratchSet_isExpanded = false;
		}
	}



	//////////////////////////////////////////////////////
	//
	// expand_pool()
	//
	/////////////////////////////////////////////////////
	void expand_pool(int pool_row)
	{
		// Re-enumerates a pool's sets without checking whether it is expanded; on failure the old
		// children are still deleted and none are added.
		Vector items = null;
		MPoolData mpd;

		mpd = (MPoolData)getRowValue(1, pool_row, "rowUserObject");
		try {
			items = mpd.enumerate(0);
		} catch (Exception e) { 
			Debug.out(33554432, "MPTreePanel expandRow() -- exception caught" + e.toString());
			items = (Vector)null;
		}

		// delete the children
		deleteChildrenRows(pool_row);

		// and refresh
		updateTree(2, pool_row+1, items);
	}



	//////////////////////////////////////////////////////
	//
	// expand_saveSet()
	//
	/////////////////////////////////////////////////////
	void expand_saveSet(int pool_row)
	{
		int save_row = 0;
		MPoolSetData thisSet = null;
		Vector items = null;
		int rc;

		Boolean l;
		// Nothing happens unless the pool row is expanded; then the first level-2 row at or after
		// it is treated as the save set.
		l = (Boolean)getRowValue(1, pool_row, "rowIsExpanded");
		if(l.booleanValue() == true) 
		{
			rc = getIntValue("rows");
			for(int i=pool_row; i<rc; i++) 
			{
				int idx = ((Integer)getRowValue(1, i, "rowLevel")).intValue();
				if(idx == 2) {
					thisSet = (MPoolSetData)getRowValue(1, i, "rowUserObject");
					save_row = i;
					break;
				}
			}

			// save_row stays 0 if no set row follows the pool
			if(save_row <= 0 || thisSet == null)
				return;

			((Boolean)getRowValue(1, save_row, "rowIsExpanded")).booleanValue();

			// The pool's stored save-set media reference is cleared before re-enumeration;
			// resetParentData can set it again from the rows.
			thisSet.parentData.lwmSave = null;

			try {
				items = thisSet.enumerate(0);
			} catch (Exception e) { 
	           Debug.out(33554432, "MPTreePanel expandRow() -- exception caught" + e.toString());
	            items = (Vector)null;
			}

			// delete the children
			deleteChildrenRows(save_row);

			// and refresh
			updateTree(3, save_row+1, items);

			// The set row is then passed to the two-argument expandRow of the tree base class, not
			// to the private three-argument expandRow defined here.
			expandRow(save_row, false);
		}
	}



	//////////////////////////////////////////////////////
	//
	// expand_scratchSet()
	//
	/////////////////////////////////////////////////////
	void expand_scratchSet(int pool_row)
	{
		int scratch_row = 0;
		MPoolSetData thisSet = null;
		Vector items = null;
		int rc;

		Boolean l;
		l = (Boolean)getRowValue(1, pool_row, "rowIsExpanded");
		if(l.booleanValue() == true) 
		{
			boolean enterSaveSet = false;
			rc = getIntValue("rows");
			for(int i=pool_row; i<rc; i++) 
			{
				int idx = ((Integer)getRowValue(1, i, "rowLevel")).intValue();
				if(idx == 2) {
					thisSet = (MPoolSetData)getRowValue(1, i, "rowUserObject");
					// The second level-2 row after the pool is the scratch set; thisSet is
					// overwritten there, so the cleared reference and the enumeration below both
					// belong to the scratch set.
					if(enterSaveSet == true) {
						scratch_row = i;
						break;
					}
					else
						enterSaveSet = true;
				}
			}

			// scratch_row stays 0 if no second set row follows the pool
			if(scratch_row <= 0 || thisSet == null)
				return;

			((Boolean)getRowValue(1, scratch_row, "rowIsExpanded")).booleanValue();

			// Mirrors the save-set case, clearing the scratch-set media reference before
			// re-enumeration.
			thisSet.parentData.lwmScratch = null;

			try {
				items = thisSet.enumerate(0);
			} catch (Exception e) { 
	           Debug.out(33554432, "MPTreePanel expandRow() -- exception caught" + e.toString());
				e.printStackTrace();
	            items = (Vector)null;
			}

			// delete the children
			deleteChildrenRows(scratch_row);

			// and refresh
			updateTree(3, scratch_row+1, items);

			expandRow(scratch_row, false);
		}
	}



	//////////////////////////////////////////////////////
	//
	// destroy()
	//
	/////////////////////////////////////////////////////
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + "destory(): Called");

		if (controller != null)
		{
			// These six ids match the registrations in init, so a change to one list must be made
			// in the other.
			controller.unregister("AddMPool", this);
			controller.unregister("DeleteMPool", this);
			controller.unregister("AddMPoolMedia", this);
			controller.unregister("AssignMPoolMedia", this);
			controller.unregister("DeleteMPoolMedia", this);
			controller.unregister("MoveMPoolMedia", this);
		}

		controller = null;
		hostImage =  null;
		poolImage = null;
		saveSetImage =  null;
		scratchSetImage = null;
		tapeImage =  null;

		// Clean up MlResource
		if(res != null)
		{
			res.clear();
			res = null;
		}

		// clean DBServerData
		if(dbServerData != null)
		{
			dbServerData = null;
		}

		// The thread is stopped before it drops its listener reference; the listener itself is
		// then removed from both the tree and grid listener lists.
		if(doubleClickThread != null)
		{
			doubleClickThread.stop();
			doubleClickThread.destroy();
			doubleClickThread = null;
		}

		removeMlTreeListener(mpoolTreeListener);
		removeMlGridListener(mpoolTreeListener);
		mpoolTreeListener = null;


		if(mpoolListV != null)
		{
			mpoolListV.clear();
			mpoolListV =null;
		}

		removeAll();
	}

	// Waits briefly after a tree event so that queued events are handled together
	static class DoubleClickThread extends Thread 
	{
		/**
		 * Listener whose queued events run after each wait; cleared by destroy.
		 */
		MPoolTreeListener tree;
		/**
		 * True only while run is blocked in wait, so delay wakes the thread just then; during the
		 * sleep and handling it is false, and new events only join the pending list.
		 */
		boolean isReady;
		/**
		 * Pause in milliseconds after a wake-up, so events arriving in that window are handled in
		 * the same batch.
		 */
		long waitingInterval;
		private final MPTreePanel panel;

		public DoubleClickThread(MPTreePanel panel1, MPoolTreeListener tree1) 
		{
			panel = panel1;
			isReady = true;
			waitingInterval = 250L;
			tree = tree1;
			isReady = true;
			// The thread starts from its constructor and loops forever.
			start();
		}

		/**
		 * run holds the thread's own monitor, and wait releases it, which lets the synchronized
		 * notify in delay get through. handleEvent then runs on this thread, not on the AWT event
		 * thread.
		 */
		public synchronized void run() 
		{

			while (true) {
				try {
					isReady = true;
					wait();
					isReady = false;
					sleep(waitingInterval);
					// An interrupt is ignored and the loop goes back to waiting.
					tree.handleEvent();
				} catch (InterruptedException e) { }
			}
		}

		/**
		 * Only the first event of a burst wakes the thread; later events are picked up by the
		 * batch already under way.
		 */
		public void delay() 
		{
			if (isReady) {
				synchronized (this) {
					notify();
				}
			}
		}

		/**
		 * Overrides Thread.destroy to only drop the listener reference.
		 */
		public void destroy() 
		{
			tree = null;
		}
	}

	class MPoolTreeListener extends MlGridAdapter implements MlTreeListener
	{
		/**
		 * Events queued by the three callbacks and drained by handleEvent; Vector's synchronized
		 * methods are shared by the AWT thread adding events and the worker thread reading them.
		 */
		Vector pendingList = new Vector();

		public MPoolTreeListener() 
		{ 
			super();
		}

		/**
		 * Each callback only queues the event and wakes the thread, so no database work runs
		 * inside the listener call itself.
		 */
		public void rowSelected(MlGridEvent event)
		{
			pendingList.addElement(event);
			doubleClickThread.delay();
		}

		public void rowCollapsed(MlTreeEvent event)
		{
			pendingList.addElement(event);
			doubleClickThread.delay();
		}

		public void rowExpanded(MlTreeEvent event)
		{
			pendingList.addElement(event);
			doubleClickThread.delay();
		}

		public void handleEvent()
		{
			// The frame and refresh menu item stay disabled while a batch runs and are re-enabled
			// in finally, even after a failure.
			controller.frame.setEnabled(false);
			controller.changeCursor(1);
			controller.frame.refreshMI.setEnabled(false);
			try
			{
				Enumeration enumeration = pendingList.elements();
				while (enumeration.hasMoreElements()) {
					MlGridEvent event = (MlGridEvent)enumeration.nextElement();
					if (event instanceof MlTreeEvent) {
						// Ids 7101, 7100 and 7015 are routed to expand, collapse and select; other
						// tree event ids are ignored, while plain grid events are always treated
						// as selections.
						if (event.getID() == 7101) {
							myrowExpanded((MlTreeEvent)event);
						} else if(event.getID() == 7100) {
							myrowCollapsed((MlTreeEvent)event);	
						} else if(event.getID() == 7015) {
							myrowSelected((MlTreeEvent)event);
						}
					} else {
						myrowSelected(event);
					}
				}
				// Reached only when every event was handled. On an exception the list is cleared
				// in the catch block, so the rest of that batch is dropped.
				pendingList.removeAllElements();
			} catch(Exception e) {
				e.printStackTrace();
				pendingList.removeAllElements();
			} finally {
				controller.frame.setEnabled(true);
				controller.changeCursor(0);
				controller.frame.refreshMI.setEnabled(true);
			}
			return;
		}

		public void myrowSelected(MlGridEvent me) 
		{
			Integer curRowLevel;
			DBBaseData curUserObj;

			// Records the row, reads its level and data and hands them to the outer selectRow,
			// which fetches data and fires the property events.
			currentRow = me.row;
			curRowLevel = (Integer)getRowValue(1, me.row, "rowLevel");
			curUserObj = (DBBaseData)getRowValue(1, me.row, "rowUserObject");

			Debug.out(33554432, "MPTreePanel pAction() -- handle SELECT event" 
				+ " ( " + curRowLevel + ", " + me.row + " )" 
				+ " with " + curUserObj);

			selectRow(curRowLevel.intValue(), me.row, curUserObj);

			Debug.out(33554432, "MPTreePanel pAction() -- done");

			return;
		}

		public void graphicsHit(MlTreeEvent event) 
		{ 
			return; 
		}

		public void myrowCollapsed(MlTreeEvent te) 
		{
			DBBaseData curUserObj;
			Integer curRowLevel;

			// Collapsing only removes child rows and fetches nothing, so a later expansion
			// enumerates again.
			curRowLevel = (Integer)getRowValue(1, te.row, "rowLevel");
			curUserObj = (DBBaseData)getRowValue(1, te.row, "rowUserObject");

			currentRow = te.row;

			Debug.out(33554432, "MPTreePanel pAction() -- handle COLLAPSE event"
				+ " ( " + curRowLevel + ", " + te.row + " )"
				+ " with " + curUserObj);

			deleteChildrenRows(te.row);

			Debug.out(33554432, "MPTreePanel pAction() -- done");

			return;
		}

		public void myrowExpanded(MlTreeEvent te) 
		{
			Integer curRowLevel;
			DBBaseData curUserObj;

			// Expansion goes through the outer expandRow with the row's own level, so its children
			// land one level deeper.
			curRowLevel = (Integer)getRowValue(1, te.row, "rowLevel");
			curUserObj = (DBBaseData)getRowValue(1, te.row, "rowUserObject");
			currentRow = te.row;

			Debug.out(33554432, "MPTreePanel pAction() -- handle EXPAND event"
				+ " ( " + curRowLevel + ", " + te.row + " )"
				+ " with " + curUserObj);

			expandRow(curRowLevel.intValue(), te.row, curUserObj);

			Debug.out(33554432, "MPTreePanel pAction() -- done");

			return;
		}
	}

} // End of MPTreePanel class
