/*
 * Edits disk staging (data migration) settings for every file-system group in the logical view,
 * with a tree of groups on the left and policy controls on the right. getGroupsTree fills the tree
 * and, in the same order, stagingInfoVec with one DiskStagingConfigData per group read from the
 * backend, so a tree row index is also an index into stagingInfoVec. Listeners write control
 * changes into the selected row's entry, while threshold values live in three per-unit fields that
 * refresh resets from the entry. On action command "1" every entry is written back, groups that
 * saved are refreshed, and open backup manager frames reload their device groups.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.device.ASMS_DiskStagingInfo_List;
import cai.arcserve.backend.device.ASMS_Disk_Staging_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_DiskStagingInfo_List;
import cai.arcserve.backup.BackupManagerTopFrame;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.NumSpinner;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

public class DlgDiskStagingConfig extends DlgNButton
{
	Object context ;
	Boolean isBusy = false;    
	Checkbox enableMigrationCB ;
	Checkbox pauseMigrationCB ;
	Checkbox enableSnapLockCB ;
	NumSpinner thresholdNS ;
	NumSpinner numStreams ;
	Label theMaxStreamsLabel ;
	Label theThresholdLabel ;
	Choice thresholdUnit ;
	LNode theLNode ;
	ASMS_Manager_Job job;
	MlTree tree;
	/**
	 * Parallel to the tree rows: element n holds the settings of tree row n, and the selected row
	 * is looked up here everywhere.
	 */
	Vector stagingInfoVec = new Vector() ;
	/**
	 * Threshold currently typed for each unit; only the one matching the selected unit is copied
	 * into an entry, and a GB value is stored as gbThresh * 1000, so 8 GB is saved as 8000 MB.
	 */
	int percentThresh = 80 ;
	int mbThresh = 8000 ;
	int gbThresh = 8 ;

	/**
	 * Entry whose values the controls are showing; deviceTreeSelected folds the typed threshold
	 * back into it before switching rows.
	 */
	DiskStagingConfigData lastSelected = null;
  
	MlGridAdapter gridListener = new MlGridAdapter() 
	{
		public void rowSelected(final MlGridEvent mlge) 
		{
			deviceTreeSelected(mlge);
		}
	} ;

	public static int NBUTTON = 3 ;

	public DlgDiskStagingConfig(Object context, Frame owner,
							   String title, boolean modality)
	{
		super(context, owner, title, modality, NBUTTON, null) ;
		init(context) ;
	}

	public void init(Object context)
	{
		this.context = context ;

		Panel panel = new Panel() ;
		GridBagLayout gbLayout = new GridBagLayout() ;
		GridBagConstraints gbConstraints = new GridBagConstraints() ;

		panel.setLayout(gbLayout) ;

		////////////////////////////// The groups tree ////////////////
		gbConstraints.insets = new Insets(2,2,2,2) ;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST ;
		gbConstraints.fill = GridBagConstraints.NONE ;

		Label l = new Label(TopFrame.stringManager.getString("Groups") +
												TopFrame.stringManager.getString("msgColonOnly"), Label.LEFT);
		gbLayout.setConstraints(l, gbConstraints) ;	
		panel.add(l) ;

		gbConstraints.anchor = GridBagConstraints.NORTHWEST ;
		gbConstraints.fill = GridBagConstraints.NONE ;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;    

		Label l2 = new Label(TopFrame.stringManager.
						getString("DiskStagingPolicy")); 

		gbLayout.setConstraints(l2, gbConstraints) ;	
		panel.add(l2) ;

		// Must run before the last lines of init, since it is what fills stagingInfoVec.
		tree = getGroupsTree();
		tree.addMlGridListener(gridListener) ;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST ;
		gbConstraints.fill = GridBagConstraints.BOTH ;
		gbConstraints.gridwidth = 1 ;
		gbConstraints.weightx = 0.5 ;
		gbConstraints.weighty = 1.0 ;
		gbLayout.setConstraints(tree, gbConstraints) ;
		panel.add(tree) ;

		//////////////////////// Migration Policy Pane //////////////
		GridBagLayout gbLayout2 = new GridBagLayout() ;
		GridBagConstraints gbConstraints2 = new GridBagConstraints() ;
		gbConstraints2.fill = GridBagConstraints.NONE ;
		gbConstraints2.anchor = GridBagConstraints.WEST ;
		gbConstraints2.gridwidth = GridBagConstraints.REMAINDER;    
		gbConstraints2.gridheight = 1 ;
		gbConstraints2.weightx = 0.0 ;
		gbConstraints2.weighty = 0.0 ;
		gbConstraints2.insets = new Insets(2,2,4,2) ;

    Vector v2 = new Vector();
		LabelPanel p2 = new LabelPanel("");
		p2.setLayout(gbLayout2);
		enableMigrationCB =
			new Checkbox(TopFrame.stringManager.
							getString("EnableDataMigration")) ;
		gbLayout2.setConstraints(enableMigrationCB , gbConstraints2) ;
		p2.add(enableMigrationCB) ;

		// Threshold line
		theThresholdLabel = new Label(TopFrame.stringManager.
									  getString("Threshold")) ;

		gbConstraints2.gridwidth = 1 ;
		gbLayout2.setConstraints(theThresholdLabel, gbConstraints2) ;
		p2.add(theThresholdLabel) ;

		thresholdNS = new NumSpinner(80,4) ;
		thresholdNS.setMin(0) ;
		gbLayout2.setConstraints(thresholdNS, gbConstraints2) ;
		p2.add(thresholdNS) ;

		thresholdUnit = new Choice() ;
		// Item order is relied on everywhere: index 0 is percent, 1 is MB, 2 is GB.
		thresholdUnit.addItem("%") ;

		thresholdUnit.addItem(TopFrame.stringManager.getString("MB")) ;
		thresholdUnit.addItem(TopFrame.stringManager.getString("GB")) ;

		MyItemListener itemListener = new MyItemListener() ;
		thresholdUnit.addItemListener(itemListener) ;

		gbConstraints2.gridwidth = GridBagConstraints.REMAINDER;    
		gbLayout2.setConstraints(thresholdUnit, gbConstraints2) ;
		p2.add(thresholdUnit) ;

		theMaxStreamsLabel = new Label(TopFrame.stringManager.
									   getString("MaxStreams")) ;
		gbConstraints2.gridwidth = 1 ;
		gbLayout2.setConstraints(theMaxStreamsLabel, gbConstraints2) ;
		p2.add(theMaxStreamsLabel) ;

		numStreams = new NumSpinner(1,3) ;
		gbConstraints2.gridwidth = GridBagConstraints.REMAINDER;    
		gbLayout2.setConstraints(numStreams, gbConstraints2) ;
		p2.add(numStreams) ;
		// At least one stream.
		numStreams.setMin(1) ; 

		enableSnapLockCB =
			new Checkbox(TopFrame.stringManager.
							getString("Enable.Snaplock")) ;
		gbLayout2.setConstraints(enableSnapLockCB , gbConstraints2) ;
		p2.add(enableSnapLockCB) ;
		enableSnapLockCB.setEnabled(false);

		pauseMigrationCB = 
			new Checkbox(TopFrame.stringManager.
							getString("Pause.Data.Migration")) ;
		gbLayout2.setConstraints(pauseMigrationCB, gbConstraints2) ;
		p2.add(pauseMigrationCB) ;
		pauseMigrationCB.setEnabled(false);


		gbConstraints.anchor = GridBagConstraints.NORTHWEST ;
		gbConstraints.fill = GridBagConstraints.BOTH ;
		gbConstraints.weightx = 0.5 ;
		gbConstraints.weighty = 1.0 ;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;    
		gbLayout.setConstraints(p2, gbConstraints) ;
		panel.add(p2) ;
		///////// Add this panel to the whole thing

		add("Center", panel);
		enableMigrationCB.addItemListener(itemListener) ;
		pauseMigrationCB.addItemListener(itemListener) ;
		enableSnapLockCB.addItemListener(itemListener) ;

		// Spinner actions are handled in actionPerformed, which also receives the button commands.
		thresholdNS.addActionListener(this) ;
		numStreams.addActionListener(this) ;

    // Text listeners keep the per-unit fields and maxStreams current while typing, without waiting
    // for a spinner action.
    MyTextListener textListener = new MyTextListener() ;
		thresholdNS.getTextField().addTextListener(textListener) ;
		numStreams.getTextField().addTextListener(textListener) ;
		//try add sequence info & pack up

		//add buttons
		addButtonTabSeq() ;

		//add panel
		addTabSeq(tree) ;
		setTabSeq() ;
		pack() ;
		setSize(getPreferredSize()) ;
		setButtonFocus(1) ;

		// Shows the entry of the tree's selected row; this relies on tree rows and stagingInfoVec
		// sharing order.
		lastSelected = (DiskStagingConfigData)stagingInfoVec.elementAt(tree.getSelectedRow());
		refresh(lastSelected);
	}

	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize() ;
		// Adds 100 pixels of width and 10 of height to the computed size.
		return(new Dimension(dim.width +100, dim.height+10)) ;
	}

	public void deviceTreeSelected(final MlGridEvent mlge) 
	{
		MlTree t = null;

		if (mlge.getSource() == tree) 
		{  
			t = tree;
			int row = t.getSelectedRow() ;
			// Column 1's row user object is the LNode that getGroupsTree stored for this row.
			theLNode = (LNode)t.getRowValue(1, row, "rowUserObject") ;
			if (lastSelected != null)
			{
				// Only the threshold needs saving here; the listeners already wrote the other
				// fields into the entry. A GB value is scaled by 1000, so 5 becomes 5000.
				if (thresholdUnit.getSelectedIndex() == 2)
					lastSelected.thresh = gbThresh *1000;
				else if (thresholdUnit.getSelectedIndex() == 1)
					lastSelected.thresh = mbThresh;
				else if (thresholdUnit.getSelectedIndex() == 0)
					lastSelected.thresh = percentThresh;
			}
			lastSelected = (DiskStagingConfigData)stagingInfoVec.elementAt(row);
			// refresh resets the per-unit fields, so values typed for the previous group do not
			// carry over.
			refresh(lastSelected) ;
		}
	}

	/////////////////////////////////////////////////////////////
	// Create the tree of file system groups.
	/////////////////////////////////////////////////////////////
	synchronized public MlTree getGroupsTree( )
	{
		MlResources res ;

		int count = 0 ;
		MlTree mlTree = new MlTree() ;
		res = new MlResources() ;

		DmLogicalView dmLV  = DmLogicalView.server(context) ;
		// Row selected in the logical view, compared with i below to preselect the matching group.
		int row = dmLV.getSelectedRow() ;
		LNode lNode ;

		int size = dmLV.nodeMap.size() ;
		for (int i = 0; i < size; i++) 
		{
			lNode = (LNode)dmLV.nodeMap.elementAt(i) ;
			// Only nodes of type 1 whose catalog Group reports isFSGroup get a row.
			switch (lNode.nodeType()) 
			{
				   case 1 :
					   Group myGroup ;

					   myGroup = (Group)((DmPanel)context).
						   logicalViewCatalog.get(lNode) ;

					   if (myGroup.isFSGroup())
					   {
						   mlTree.addRow(lNode.nodeLevel(),
										 lNode.expandable(),
										 false,
										 -1,
										 lNode.nodeImage(),
										 CheyUtil.toDefaultEnc(lNode.nodeString())) ;
						   
						   // One backend query per group, appended in the same order as the tree
						   // rows are added.
						   DiskStagingConfigData config = getDiskStagingInfo(lNode.idGroup);
						   stagingInfoVec.add(config);

						   // When the logical view's selected node is this group, its tree index
						   // (count before the increment below) is stored as the cell user object
						   // at row 0, column 0.
						   if (row == i) 
						   {
							   res.clear() ;
							   res.add("cellUserObject",new Integer(count)) ;
							   res.add("row", 0) ;
							   res.add("column", 0) ;
							   mlTree.setValues(res) ;
						   }
				       
						   res.clear() ;
						   res.add("rowUserObject", lNode) ;
						   // count++ makes count the tree index of the next group added.
						   res.add("row", count++) ;
						   mlTree.setValues(res) ;
					   }
					   break ;
			}
		}
		return(mlTree) ;
	}

	public void refresh(DiskStagingConfigData config) 
	{
		// grab parameters from target group
		percentThresh = 80 ;
		mbThresh = 8000 ;
		gbThresh = 8 ;
		if (config.unitMB)
		{
			thresholdNS.setMax(Integer.MAX_VALUE) ;
			// An MB threshold divisible by 1000 is shown as GB: 5000 selects GB and shows 5, while
			// 2500 selects MB and shows 2500. A threshold of 0 also divides evenly, so it selects
			// GB and shows the default 8.
			if ((config.thresh%1000) == 0)
			{
				thresholdUnit.select(2) ;
				if (config.thresh != 0)
					gbThresh = config.thresh/1000;
				thresholdNS.setText(String.valueOf(gbThresh)) ;
			}
			else
			{
				thresholdUnit.select(1) ;
				if (config.thresh != 0)
					mbThresh = config.thresh ;
				thresholdNS.setText(String.valueOf(mbThresh)) ;
			}
		}
		else 
		{
			thresholdUnit.select(0) ;
			// Percent cannot exceed 100.
			thresholdNS.setMax(100) ;
			if (config.thresh != 0)
				percentThresh = config.thresh ;
			thresholdNS.setText(String.valueOf(percentThresh)) ;
		}

		if (config.DiskStagingEnabled)
		{
			enableMigrationCB.setState(true) ;
			numStreams.setText(String.valueOf(config.maxStreams)) ;
		}
		else
		{
			enableMigrationCB.setState(false) ;
			// When staging is disabled the streams field shows 0, while the entry keeps its
			// maxStreams.
			numStreams.setText("0") ;
		}

		// Threshold, stream, pause and snaplock controls are usable only while staging is enabled.
		theThresholdLabel.setEnabled(config.DiskStagingEnabled) ;
		theMaxStreamsLabel.setEnabled(config.DiskStagingEnabled) ;
		thresholdNS.setEnabled(config.DiskStagingEnabled) ;
		thresholdUnit.setEnabled(config.DiskStagingEnabled) ;
		pauseMigrationCB.setEnabled(config.DiskStagingEnabled) ;
		pauseMigrationCB.setState(config.pauseMigration) ;
		enableSnapLockCB.setEnabled(config.DiskStagingEnabled) ;
		enableSnapLockCB.setState(config.enableSnapLock) ;

		numStreams.setEnabled(config.DiskStagingEnabled) ;
	}

	///////////////////////////////////////////////////////////////
	// getDiskStagingInfo
	///////////////////////////////////////////////////////////////
	public DiskStagingConfigData getDiskStagingInfo(String groupName)
	{
		int result = 0;

		// The job is kept in the field and reused by setDiskStagingAttributes and the save loop.
		job = ((DmPanel)context).dmPhysicalView.dmPhysicalQuery.init();
		PASMS_DiskStagingInfo_List list = new PASMS_DiskStagingInfo_List();

		try
		{
			result = job.getStagingConfiguration(groupName, list);
		}
		catch (Exception e)
		{
			// On an exception the result is -1, so the entry keeps the values
			// DiskStagingConfigData starts with.
			result = -1;
			e.printStackTrace();
		}

		ASMS_Disk_Staging_Info info;
		DiskStagingConfigData diskStagingInfo = new DiskStagingConfigData();

		// Only the first element of the returned list is read.
		if (result == 0 && list != null && list.value != null && list.value.size() > 0)
		{
			info = (ASMS_Disk_Staging_Info)list.value.elementAt(0);
			diskStagingInfo.DiskStagingEnabled = 
				(info.isStagingGroup.intValue() == 1) ? true : false;
			diskStagingInfo.maxStreams = info.maxSimultaneousStreams;
			diskStagingInfo.enableSnapLock =
				(info.enableSnapLock.intValue() == 1) ? true : false;
			int percentThresh = info.thresholdPercentage;
			int mbThresh = info.thresholdMB;
			// A nonzero percentage wins over MB; if both are zero, thresh and unitMB keep their
			// initial values.
			if (percentThresh != 0)
			{
				diskStagingInfo.thresh = percentThresh;
				diskStagingInfo.unitMB = false;
			}
			else if (mbThresh != 0)
			{
				diskStagingInfo.thresh = mbThresh;
				diskStagingInfo.unitMB = true;
			}
			diskStagingInfo.pauseMigration = info.pauseDataMigration.intValue() == 1 ? true : false;
		}

		// Set on every path, including failures, so a later save still targets this group.
		diskStagingInfo.groupName = groupName;
		return diskStagingInfo;
	}

	public void dialogExit()
	{
		super.dialogExit();
		DlgConfiguration dc = ((DmPanel)context).dc ;

		if (dc != null) 
		{
			dc.unregisterDialog(this) ;
		}
	}

	///////////////////////////////////////////////////////////////
	// setDiskStagingAttributes
	///////////////////////////////////////////////////////////////
	public int setDiskStagingAttributes(DiskStagingConfigData data)
	{
		// Stays -1 if the backend call throws.
		int result = -1;

		if (job == null)
			job = ((DmPanel)context).dmPhysicalView.dmPhysicalQuery.init();

		ASMS_DiskStagingInfo_List list = new ASMS_DiskStagingInfo_List();

		ASMS_Disk_Staging_Info info = new ASMS_Disk_Staging_Info();
		// Both thresholds start at zero and only the one matching unitMB is filled, so unitMB true
		// with thresh 8000 sends MB 8000 and percentage 0.
		info.thresholdMB = new Integer(0);
		info.thresholdPercentage = new Integer(0);
		list.addElement(info);
		info.maxSimultaneousStreams = new Integer(data.maxStreams);
		if (data.unitMB)
			info.thresholdMB = new Integer(data.thresh);
		else
			info.thresholdPercentage = new Integer(data.thresh);
		
		// Booleans are sent as 1 or 0, the same encoding getDiskStagingInfo decodes.
		info.isStagingGroup = new Integer(data.DiskStagingEnabled ? 1 : 0);
		info.pauseDataMigration = new Integer(data.pauseMigration ? 1 : 0);
		info.enableSnapLock = new Integer(data.enableSnapLock ? 1 : 0);

		try
		{
			result = job.setStagingConfiguration(data.groupName, list);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	public void actionPerformed(ActionEvent evt)
	{
		super.actionPerformed(evt) ;

		// Entry of the tree's selected row.
		DiskStagingConfigData d = (DiskStagingConfigData)stagingInfoVec.elementAt(tree.getSelectedRow());
		if (evt.getSource() == thresholdNS)
		{
			// A spinner action updates only the per-unit field for the current unit; the MB branch
			// also marks the entry as MB-based.
			if (thresholdUnit.getSelectedIndex() == 2)
				gbThresh = thresholdNS.getNum() ;
			else if (thresholdUnit.getSelectedIndex() == 0)
				percentThresh = thresholdNS.getNum() ;
			else if (thresholdUnit.getSelectedIndex() == 1)
			{
				d.unitMB = true ;
				mbThresh = thresholdNS.getNum() ;
			}
		}
		else if (evt.getSource() == numStreams)
		{
			// The stream count goes straight into the entry.
			d.maxStreams = numStreams.getNum() ;
		}
		else if (evt.getActionCommand().equals("1"))
		{
			// The OK button was pressed.

			if (thresholdUnit.getSelectedIndex() == 2)
				d.thresh = gbThresh * 1000;
			else if (thresholdUnit.getSelectedIndex() == 1)
				d.thresh = mbThresh;
			else if (thresholdUnit.getSelectedIndex() == 0)
				d.thresh = percentThresh;

			// lazy instantiation
			if (job == null)
				job = ((DmPanel)context).dmPhysicalView.dmPhysicalQuery.init();
      
			// The selected row's threshold was folded into d just above. Every other entry got its
			// threshold when the selection left it.
			int row = 0;
			DiskStagingConfigData data;  
			boolean modified = false;
			int result = 0;
			Enumeration enumStaging = stagingInfoVec.elements();

			// Every entry is saved, changed or not, with one backend call each; a failure for one
			// group shows a message and the loop continues.
			while (enumStaging.hasMoreElements())
			{
				   data = (DiskStagingConfigData)enumStaging.nextElement();

				   result = setDiskStagingAttributes(data);
				   if (result == 0)
				   {
					   // row counts entries in order, so it is the matching tree row and yields
					   // that group's LNode.
					   LNode node = (LNode)tree.getRowValue(1, row, "rowUserObject");

					   ((Group)((DmPanel)context).logicalViewCatalog.
						get(node)).setDiskStagingGroup(data.DiskStagingEnabled);

					   //trigger the update event
					   DmLogicalView.server(context).refreshGroup(node) ;
					   // Records that at least one group was saved, which decides whether backup
					   // manager views are reloaded below.
					   modified = true;
				   }
				   else if (result == 180)
				   {
					   // the group is busy
					   Object[] oa = new Object[1];
					   // Result 180 is reported as the group being busy, with the group name in
					   // the message.
					   oa[0] = CheyUtil.toDefaultEnc(data.groupName);
					   (new MsgBox((DmPanel)context, TopFrame.stringManager.getString("Device_Manager"),
							   0, TopFrame.stringManager.getString("Group.Is.Busy", oa), true)).setVisible(true) ;
				   }
				   else
				   {
					   (new MsgBox((DmPanel)context, TopFrame.stringManager.getString("Device_Manager"),
							   0, TopFrame.stringManager.getString("msgDeviceConfigFailedRC") + DmPhysicalQuery.errString(result), true)).setVisible(true) ;
				   }
				   // Advanced on every outcome, so row stays aligned with the enumeration.
				   row ++;
			}

			// Backup manager frames reload their destination and staging group lists only if some
			// group was saved.
			if(modified)
			{
				Object o;
				Vector vt = ((DmPanel)context).theSharedApplet.managerVector ;
				for(int i = 0 ; i< vt.size(); i++ )
				{
					o = vt.elementAt(i);
					if( o instanceof BackupManagerTopFrame)
					{
						((BackupManagerTopFrame)o).theBackupData.
							getDestinationViewPanel().loadDeviceGroup() ;
						((BackupManagerTopFrame)o).theBackupData.
							getDiskStagingViewPanel().loadDeviceGroup() ;
					}
				}
			}
			// The dialog closes even when some groups failed to save.
			dialogExit();    
		}
	}

	public void destroy()
	{
		Debug.out(1073741824,
				  getClass().getName() + " destory(): Called") ;
		// Only the context is cleared here; the other fields keep their references until the
		// dialog is disposed.
		context    = null ;
		removeAll() ;
		super.destroy() ;
		dispose() ;
	}

	public class MyItemListener implements ItemListener
	{
		/**
		 * Every change is written into the entry of the tree's selected row.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			DiskStagingConfigData c   = (DiskStagingConfigData)stagingInfoVec.elementAt(tree.getSelectedRow());
			if (e.getSource() == thresholdUnit)
			{
				// Switching units shows the value stored for the new unit without converting the
				// old one; after typing 5 in GB, choosing MB shows mbThresh, not 5000.
				if (thresholdUnit.getSelectedIndex() == 0) 
				{
					c.unitMB = false ;
					thresholdNS.setMax(100) ;
					thresholdNS.setText(String.valueOf(percentThresh)) ;
				}
				else
				{
					c.unitMB = true ;
					thresholdNS.setMax(Integer.MAX_VALUE) ;
					thresholdNS.setEnabled(true) ;
					thresholdNS.setText(String.valueOf(mbThresh)) ;
				}
				// For GB this replaces the MB text set just above.
				if (thresholdUnit.getSelectedIndex() == 2)
					thresholdNS.setText(String.valueOf(gbThresh)) ;
			}
			else if (e.getSource() == enableMigrationCB)
			{
				// The entry's flag drives the enabled state of all dependent controls, matching
				// what refresh does when a row is shown.
				c.DiskStagingEnabled = enableMigrationCB.getState() ;
				theThresholdLabel.setEnabled(c.DiskStagingEnabled) ;
				theMaxStreamsLabel.setEnabled(c.DiskStagingEnabled) ;
				enableSnapLockCB.setEnabled(c.DiskStagingEnabled);
				numStreams.setEnabled(c.DiskStagingEnabled) ;
				pauseMigrationCB.setEnabled(c.DiskStagingEnabled) ;
				thresholdNS.setEnabled(c.DiskStagingEnabled) ;
				thresholdUnit.setEnabled(c.DiskStagingEnabled) ;
			}
			else if (e.getSource() == pauseMigrationCB)
			{
				c.pauseMigration = pauseMigrationCB.getState();
			}
			else if (e.getSource() == enableSnapLockCB)
			{
				c.enableSnapLock = enableSnapLockCB.getState();
			}
		}
	}

	public class MyTextListener implements TextListener
	{
		public MyTextListener()
		{
		}
		public void textValueChanged(TextEvent e)
		{
			// Each text change parses the spinner into the field for the current unit, so a typed
			// value counts without pressing enter.
			DiskStagingConfigData c = (DiskStagingConfigData)stagingInfoVec.elementAt(tree.getSelectedRow());
			if (e.getSource() == thresholdNS.getTextField())
			{
				if (thresholdUnit.getSelectedIndex() == 2)
					gbThresh = thresholdNS.getNum() ;
				else if (thresholdUnit.getSelectedIndex() == 1)
					mbThresh = thresholdNS.getNum() ;
				else
					percentThresh = thresholdNS.getNum() ;
			}
			else if (e.getSource() == numStreams.getTextField())
			{
				c.maxStreams = numStreams.getNum();
			}
		}
	}
}
