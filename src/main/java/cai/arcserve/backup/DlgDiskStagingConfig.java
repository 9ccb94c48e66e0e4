/*
 * Builds a dialog that lists the device groups whose flags mark them as file system staging
 * groups, and lets the user edit each group's migration settings: the enable flag, threshold in
 * percent, MB or GB, maximum streams, the pause flag, enableSnapLock and a chunk-size slider.
 * loadDeviceGroup reads one DiskStagingConfigData per listed group through job and keeps them in
 * stagingInfoVec in tree-row order, so every listener finds its record by the tree's selected row.
 * refresh copies a record into the controls, while the listeners write edits back into that record
 * or into three shared threshold scratch fields. Button 1 commits the pending threshold, checks
 * the stream licence and group media, writes every record back through setDiskStagingAttributes,
 * then notifies StagingConfigurationListener managers.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.device.ASMS_DiskStagingInfo_List;
import cai.arcserve.backend.device.ASMS_Disk_Staging_Info;
import cai.arcserve.backend.device.ASMS_Group;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_DiskStagingInfo_List;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.backend.service.IService;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

/**
   Disk Enable Data Migration dialog.	<BR>

**/
public class DlgDiskStagingConfig extends ButtonDialog
{
	/**
	 * Stored by init and cleared by destroy; the constructor passes this same field to init before
	 * anything has assigned it.
	 */
	Object	context;
    	Boolean	isBusy = Boolean.FALSE;

   	Checkbox	enableMigrationCB;
   	Checkbox	pauseMigrationCB;
   	Checkbox enableSnapLockCB;
   	NumSpinner thresholdNS;
   	NumSpinner numStreams;
   	Label	theMaxStreamsLabel;
   	Label	theThresholdLabel;
   	Choice	thresholdUnit;
   	Label theChunkSize;
   	Label lbl;

   	ASMS_Manager_Job job;
   	ASDB_Database db;
   	MlTree theTree;
   	/**
   	 * One DiskStagingConfigData per tree row, in the same order. Row N of theTree is element N,
   	 * which is how deviceTreeSelected, both inner listeners, the slider listener and
   	 * actionPerformed find the record to edit.
   	 */
   	Vector stagingInfoVec = new Vector();
   	/**
   	 * The three threshold fields are scratch values shared by all groups, not stored per group.
   	 * refresh resets them to 80, 8000 and 8, the listeners update the one matching the selected
   	 * unit, and only that one is copied into a record's thresh when the row changes or button 1 is
   	 * pressed.
   	 */
   	int percentThresh = 80;
   	int mbThresh = 8000;
   	int gbThresh = 8;
   	/**
   	 * The record whose values the controls are showing. deviceTreeSelected writes the pending
   	 * threshold into it before moving to the newly selected row.
   	 */
   	DiskStagingConfigData lastSelected = null;

		Image theIconImage;
		SharedApplet theSharedApplet = null;
		HelpDir helpDir;

		IService iservice;

   /**
    * Builds the whole dialog at once: init runs loadDeviceGroup, which makes one enumerate call
    * plus one getStagingConfiguration call per staging group before the constructor returns.
    */
   public DlgDiskStagingConfig( Frame father, String hint, boolean modal, ASMS_Manager_Job job, ASDB_Database db, SharedApplet applet, IService iservice )
	{
		super( father, hint, modal );
		this.job = job;
		this.db = db;
		this.theSharedApplet = applet;
		this.iservice = iservice;
		helpDir = theSharedApplet.getHelpDir("backup help index");

		init( context );
	}

	public void init( Object context )
	{
		this.context = context;

		MediaServer server = MediaServer.server;
		Gallery gallery = MediaServer.gallery;

		theIconImage = server.quickImage("dmoff.gif|0");

		Panel aPanel;
		GridBagLayout aLayout;
		GridBagConstraints aCon;

		aPanel = new Panel();
		aLayout = new GridBagLayout();
		aCon = new GridBagConstraints();
		aPanel.setLayout( aLayout );
		aCon.insets = new Insets(2, 2, 2, 2);
		aCon.anchor = GridBagConstraints.NORTHWEST;
		aCon.fill = GridBagConstraints.NONE;
		Label label;
		label = new Label(StringSet.getString("Groups")+StringSet.getString("msgColonOnly"), Label.LEFT);
		aLayout.setConstraints(label, aCon);
		aPanel.add(label);
		aCon.anchor = GridBagConstraints.NORTHWEST;
		aCon.fill = GridBagConstraints.NONE;

		// Title
		aCon.gridwidth = GridBagConstraints.REMAINDER;
		label = new Label( StringSet.getString("DiskStagingConfiguration") );
		aLayout.setConstraints(label, aCon);
		aPanel.add(label);

		// tree
		theTree = new MlTree();
		// Called before gridListener is attached, so rows added while loading reach no listener
		// and trigger no deviceTreeSelected.
		loadDeviceGroup();
		theTree.addMlGridListener(gridListener);
		aCon.anchor = GridBagConstraints.NORTHWEST;
		aCon.fill = GridBagConstraints.BOTH;
		aCon.gridwidth = 1;
		// A gridheight of 2 makes the tree span both rows on its right: the options panel and the
		// chunk-size panel below it.
		aCon.gridheight = 2;
		aCon.weightx = 0.5;
		aCon.weighty = 2.0;
		aLayout.setConstraints(theTree, aCon);
		aPanel.add(theTree);

		// Setup a label to collect several items together
		GridBagLayout aLayout1;
		GridBagConstraints aCon1;
		aLayout1 = new GridBagLayout();
		aCon1 = new GridBagConstraints();

		aCon1.fill = GridBagConstraints.NONE;
		aCon1.anchor = GridBagConstraints.WEST;
		aCon1.gridwidth = GridBagConstraints.REMAINDER;
		aCon1.gridheight = 1;
		aCon1.weightx = 1.0;
		aCon1.weighty = 0.0;
		aCon1.insets = new Insets(2, 2, 4, 2);

		Vector vc1= new Vector();
		LabelPanel p = new LabelPanel("");
		p.setLayout(aLayout1);


		enableMigrationCB = new Checkbox(StringSet.getString("EnableDataMigration"));
		aLayout1.setConstraints(enableMigrationCB,aCon1);
		p.add(enableMigrationCB);


		theThresholdLabel = new Label(StringSet.getString("Threshold"));
		aCon1.gridwidth = 1;
		aLayout1.setConstraints(theThresholdLabel,aCon1);
		p.add(theThresholdLabel);

		// Starts at 80 to match percentThresh. Its maximum is set later by refresh or by the unit
		// listener: 100 for percent, Integer.MAX_VALUE for MB and GB.
		thresholdNS = new NumSpinner(80, 4);
		thresholdNS.setMin(0);
		aLayout1.setConstraints(thresholdNS, aCon1);
		p.add(thresholdNS);

		thresholdUnit = new Choice();
		thresholdUnit.addItem("%");
		thresholdUnit.addItem(StringSet.getString("MB"));
		thresholdUnit.addItem(StringSet.getString("GB"));
		// A single MyItemListener serves the unit Choice and all three checkboxes and tells them
		// apart by event source.
		MyItemListener myItemListener = new MyItemListener();
		thresholdUnit.addItemListener(myItemListener);
		aCon1.gridwidth = GridBagConstraints.REMAINDER;
		aLayout1.setConstraints(thresholdUnit, aCon1);
		p.add(thresholdUnit);

		theMaxStreamsLabel = new Label(StringSet.getString("MaxStreamsPerGroup"));
		aCon1.gridwidth = 1;
		aLayout1.setConstraints(theMaxStreamsLabel,aCon1);
		p.add(theMaxStreamsLabel);

		numStreams = new NumSpinner(1, 3);
		aCon1.gridwidth = GridBagConstraints.REMAINDER;
		aLayout1.setConstraints(numStreams,aCon1);
		p.add(numStreams);
		// Streams are limited to 1 through 32. When button 1 is pressed, any enabled group with
		// more than 2 streams triggers the licence check in actionPerformed.
		numStreams.setMin(1);
		numStreams.setMax(32);

		enableSnapLockCB = new Checkbox(StringSet.getString("Enable.Snaplock"));
		aLayout1.setConstraints(enableSnapLockCB, aCon1);
		p.add(enableSnapLockCB);
		// Both checkboxes start disabled. refresh and the enable checkbox turn them on only for a
		// group whose staging is enabled.
		enableSnapLockCB.setEnabled(false);

		pauseMigrationCB = new Checkbox(StringSet.getString("Pause.Data.Migration"));
		aLayout1.setConstraints(pauseMigrationCB,aCon1);
		p.add(pauseMigrationCB);
		pauseMigrationCB.setEnabled(false);

		aCon.anchor = GridBagConstraints.NORTHWEST;
		aCon.fill = GridBagConstraints.BOTH;
		aCon.weightx = 0.5;
		aCon.weighty = 1.0;
		aCon.gridheight = 1;
		aCon.gridwidth = GridBagConstraints.REMAINDER;
		aLayout.setConstraints(p, aCon);
		aPanel.add(p);

		// Setup a label to collect several items together
		LabelPanel chunkSizeConfigp;
		chunkSizeConfigp = new LabelPanel(StringSet.getString("Disk.staging.chunk.size"));
		chunkSizeConfigp.setLayout(new PackingLayout(1, 2, 4));
		// init declares a local Label called label, which hides this WMLabel field, so the field
		// has to be reached as this.label here.
		this.label = new WMLabel();
		this.label.setText(StringSet.getString("Disk.staging.Slider.message"));
		chunkSizeConfigp.add(this.label);

		Panel sp = new Panel( new BorderLayout());
		// The range is 0 to 8 with a starting value of 1. The position is stored as
		// csizeInPowerOf64k, and the KB label shows whatever getChunkSize derives from it.
		slider = new JSlider(JSlider.HORIZONTAL, 0, 8, 1);
		slider.setPreferredSize(new Dimension(350, 40));
		slider.setMajorTickSpacing(2);
		slider.setMinorTickSpacing(1);
		slider.setPaintTicks(true);
		slider.setBackground(Color.lightGray);
		sp.add(slider, BorderLayout.WEST);
		chunkSizeConfigp.add(sp);
		// Writes the slider value straight into the selected row's record and updates the KB
		// label. refresh's slider.setValue can also fire this listener, which writes the value
		// back into the record being shown.
		slider.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				if ( e.getSource() == slider )
				{
					int value = slider.getValue();
					DiskStagingConfigData diskStagingInfo = (DiskStagingConfigData)stagingInfoVec.elementAt( theTree.getSelectedRow());
					diskStagingInfo.csizeInPowerOf64k = value;
					theChunkSize.setText( String.valueOf( diskStagingInfo.getChunkSize() ) );
				}
			}
		});

		Panel ep;
		ep = new Panel();
		ep.setLayout(new BorderLayout());
		lbl = new Label(StringSet.getString("Disk.staging.chunk.size.kb"));
		ep.add(lbl, BorderLayout.WEST);
		// Placeholder text only; refresh replaces it with the selected record's chunk size.
		theChunkSize = new Label("64");
		ep.add( theChunkSize, BorderLayout.CENTER);
		chunkSizeConfigp.add(ep);

		aCon.anchor = GridBagConstraints.NORTHWEST;
		aCon.fill = GridBagConstraints.BOTH;
		aCon.weightx = 0.5;
		aCon.weighty = 1.0;
		aCon.gridwidth = GridBagConstraints.REMAINDER;
		aLayout.setConstraints(chunkSizeConfigp, aCon);
		aPanel.add(chunkSizeConfigp);

		add("Center", aPanel);

		enableMigrationCB.addItemListener(myItemListener);
		pauseMigrationCB.addItemListener(myItemListener);
		enableSnapLockCB.addItemListener(myItemListener);

		// Spinner actions and dialog buttons both arrive at actionPerformed. The text listeners
		// below also catch values typed into the spinner fields without an action event.
		thresholdNS.addActionListener(this);
		numStreams.addActionListener(this);

		MyTextListener myTextListener = new MyTextListener();
		thresholdNS.getTextField().addTextListener(myTextListener);
		numStreams.getTextField().addTextListener(myTextListener);

		addButtonTabSeq();
		addTabSeq( theTree );
		setTabSeq();
		pack();
		setSize(getPreferredSize());
		// Button 1 is the one actionPerformed treats as save.
		setButtonFocus( 1 );

		// When no staging group exists, the controls keep their construction defaults and
		// setVisible refuses to show the dialog.
		if (stagingInfoVec.size() > 0)
		{
			lastSelected = (DiskStagingConfigData)stagingInfoVec.elementAt(theTree.getSelectedRow());

			refresh(lastSelected);
		}
	}

	/**
	 * Adds 100 pixels of width and 10 of height to the layout's preferred size, so a packed
	 * 400x300 becomes 500x310.
	 */
	public Dimension getPreferredSize()
	{
		Dimension retval = super.getPreferredSize();

		return new Dimension(retval.width+100, retval.height+10);
	}

	/**
	 * Commits the scratch threshold for the unit now selected into the record being left. A GB
	 * value is stored in MB, so 8 GB becomes 8000, while MB and percent are stored unchanged.
	 * unitMB is not touched here because the unit listener and actionPerformed already set it. The
	 * newly selected record is then loaded into the controls.
	 */
	public void deviceTreeSelected(MlGridEvent event)
	{
		if (event.getSource() == theTree)
		{
			int row = theTree.getSelectedRow();

			if (lastSelected != null)
			{
				if (thresholdUnit.getSelectedIndex() == 2)
					lastSelected.thresh = gbThresh*1000;
				else if (thresholdUnit.getSelectedIndex() == 1)
					lastSelected.thresh = mbThresh;
				else if (thresholdUnit.getSelectedIndex() == 0)
					lastSelected.thresh = percentThresh;
			}

			lastSelected = (DiskStagingConfigData)stagingInfoVec.elementAt(row);

			refresh(lastSelected);
		}
	}

	/**
	 * With an empty group list, shows a message and passes false to the superclass, so the dialog
	 * never appears.
	 */
	public void setVisible(boolean isVisible)
	{
		if (isVisible)
		{
			if (stagingInfoVec.size() == 0)
			{
				new MsgBox(this, getTitle(), 0, StringSet.getString("Data.staging.no.fs.group"), true).setVisible(true);
				isVisible = false;
			}
		}

		super.setVisible(isVisible);
	}

	public void refresh(DiskStagingConfigData diskStagingInfo)
	{
		// The scratch values return to their defaults first, so a record with thresh 0 shows 80%,
		// 8000 MB or 8 GB instead of the previous group's numbers.
		percentThresh = 80;
		mbThresh = 8000;
		gbThresh = 8;

		if (diskStagingInfo.unitMB)
		{
			thresholdNS.setMax(Integer.MAX_VALUE);
			// An MB threshold that divides exactly by 1000 is shown in GB: 16000 selects GB and
			// shows 16, while 1500 selects MB and shows 1500. A thresh of 0 also passes this test,
			// so it shows as the default 8 GB.
			if ((diskStagingInfo.thresh % 1000) == 0)
			{
				thresholdUnit.select(2);
				if (diskStagingInfo.thresh != 0)
					gbThresh = diskStagingInfo.thresh/1000;
				thresholdNS.setText(String.valueOf(gbThresh));
			}
			else
			{
				thresholdUnit.select(1);
				if (diskStagingInfo.thresh != 0)
					mbThresh = diskStagingInfo.thresh;
				thresholdNS.setText(String.valueOf(mbThresh));
			}
		}
		else
		{
			// Choice.select and Checkbox.setState do not fire item events, so loading a record
			// here does not rerun MyItemListener.
			thresholdUnit.select(0);
			thresholdNS.setMax(100);
			if (diskStagingInfo.thresh != 0)
				percentThresh = diskStagingInfo.thresh;
			thresholdNS.setText(String.valueOf(percentThresh));
		}

		// A disabled group shows 0 streams; an enabled group shows its stored maxStreams.
		if (diskStagingInfo.DiskStagingEnabled)
		{
			enableMigrationCB.setState(true);
			numStreams.setText(String.valueOf(diskStagingInfo.maxStreams));
		}
		else
		{
			enableMigrationCB.setState(false);
			numStreams.setText("0");
		}

		// Every dependent control follows the record's enable flag, the same set that
		// MyItemListener toggles when enableMigrationCB changes.
		theThresholdLabel.setEnabled( diskStagingInfo.DiskStagingEnabled );
		theMaxStreamsLabel.setEnabled( diskStagingInfo.DiskStagingEnabled );
		thresholdNS.setEnabled( diskStagingInfo.DiskStagingEnabled );
		thresholdUnit.setEnabled( diskStagingInfo.DiskStagingEnabled );
		pauseMigrationCB.setEnabled( diskStagingInfo.DiskStagingEnabled );
		pauseMigrationCB.setState(diskStagingInfo.pauseMigration);
		enableSnapLockCB.setEnabled( diskStagingInfo.DiskStagingEnabled );
		enableSnapLockCB.setState( diskStagingInfo.enableSnapLock );

		numStreams.setEnabled( diskStagingInfo.DiskStagingEnabled );

		label.setEnabled( diskStagingInfo.DiskStagingEnabled );
		lbl.setEnabled( diskStagingInfo.DiskStagingEnabled );
		slider.setEnabled( diskStagingInfo.DiskStagingEnabled );
		theChunkSize.setEnabled( diskStagingInfo.DiskStagingEnabled );

		// The label is set from the record before slider.setValue, so both show the record's chunk
		// exponent.
		theChunkSize.setText( String.valueOf( diskStagingInfo.getChunkSize() ) );
		slider.setValue( diskStagingInfo.csizeInPowerOf64k );

	}

	// returns default settings if the configuration cannot be read
	public DiskStagingConfigData getDiskStagingInfo(String groupName)
	{
		int rpcRetCode = 0;

		PASMS_DiskStagingInfo_List pStagingList = new PASMS_DiskStagingInfo_List();
		try
		{
			rpcRetCode = job.getStagingConfiguration( groupName , pStagingList );
		}
		catch(Exception e)
		{
			rpcRetCode = -1;
			e.printStackTrace();
		}

		DiskStagingConfigData temp = new DiskStagingConfigData();

		// Only the first element of the returned list is used. The percent threshold takes
		// priority: percent 0 with MB 5000 gives thresh 5000 with unitMB true, and if both are 0
		// the record keeps its own defaults for thresh and unitMB.
		if(rpcRetCode == 0 && (pStagingList != null) && pStagingList.value != null && pStagingList.value.size() > 0)
		{
			ASMS_Disk_Staging_Info pStaging = (ASMS_Disk_Staging_Info)pStagingList.value.elementAt(0);
			// These flags count as set only when they equal 1; any other value reads as false.
			temp.DiskStagingEnabled = (pStaging.isStagingGroup.intValue() == 1);
			temp.maxStreams = pStaging.maxSimultaneousStreams;
			temp.enableSnapLock = ( pStaging.enableSnapLock.intValue() == 1 );
			temp.csizeInPowerOf64k = pStaging.csizeInPowerOf64k;

			int percent = pStaging.thresholdPercentage;
			int mb = pStaging.thresholdMB;
			if (percent != 0)
			{
				temp.thresh = percent;
				temp.unitMB = false;
			}
			else if (mb != 0)
			{
				temp.thresh = mb;
				temp.unitMB = true;
			}

			temp.pauseMigration = (pStaging.pauseDataMigration.intValue() == 1);
		}

		// groupName is set on every path, including failed reads, because setDiskStagingAttributes
		// sends it as the target group.
		temp.groupName = groupName;
		return temp;
	}

	/**
	 * Sends a one-element list. Both threshold fields start at 0 and only the one matching unitMB
	 * is filled in. Clamping changes the passed record itself: a percent of 150 becomes 100,
	 * negatives become 0, and MB values are only floored at 0. Returns the RPC status, or -1 if
	 * the call throws.
	 */
	public int setDiskStagingAttributes(DiskStagingConfigData diskStagingInfo)
	{
		int rpcRetCode = -1;

		ASMS_DiskStagingInfo_List pArrayOfDiskStagingInfo = new ASMS_DiskStagingInfo_List();
		ASMS_Disk_Staging_Info pStaging = new ASMS_Disk_Staging_Info();

		pStaging.thresholdMB = new Integer(0);
		pStaging.thresholdPercentage = new Integer(0);

		pArrayOfDiskStagingInfo.addElement(pStaging);

		pStaging.maxSimultaneousStreams = new Integer(diskStagingInfo.maxStreams);
		if( diskStagingInfo.unitMB )
		{
			if( diskStagingInfo.thresh < 0 )
				diskStagingInfo.thresh = 0;
			pStaging.thresholdMB = new Integer(diskStagingInfo.thresh );
		}
		else
		{
			if( diskStagingInfo.thresh > 100 )
				diskStagingInfo.thresh = 100;
			if( diskStagingInfo.thresh < 0 )
				diskStagingInfo.thresh = 0;
			pStaging.thresholdPercentage = new Integer(diskStagingInfo.thresh );
		}
		pStaging.isStagingGroup = new Integer(diskStagingInfo.DiskStagingEnabled ? 1 : 0);

		pStaging.pauseDataMigration = new Integer( diskStagingInfo.pauseMigration ? 1 : 0 );
		pStaging.enableSnapLock = new Integer( diskStagingInfo.enableSnapLock ? 1 : 0 );
		pStaging.csizeInPowerOf64k = new Integer( diskStagingInfo.csizeInPowerOf64k );

		try
		{
			rpcRetCode = job.setStagingConfiguration( diskStagingInfo.groupName , pArrayOfDiskStagingInfo );
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return rpcRetCode;
	}

	/**
	 * Observer callback with an empty body; the dialog changes state only through its own
	 * listeners.
	 */
	public final void update(Observable ob, Object obj) {
	}

	public void loadDeviceGroup()
	{
		MlResources config = new MlResources();
		config.clear();
		// Row-browse selection keeps one selected row, which every listener uses as its index into
		// stagingInfoVec.
		config.add("selectionPolicy", "SELECT_BROWSE_ROW");
		config.add("highlightThickness", 2);
		theTree.setValues(config);

		PASMS_LW_Group_List pGroupList;
		try
		{
			pGroupList = new PASMS_LW_Group_List();
			job.enumerate(pGroupList);
		}
		catch( Exception e )
		{
			System.out.println("DiskStagingViewPanel::loadDeviceGroup() -> "+e);
			e.printStackTrace();
			// When enumeration fails, the tree and stagingInfoVec are left as they were, which is
			// empty during init.
			return;
		}
		Debug.out(888, "DiskStagingViewPanel::loadDeviceGroup() -> GroupList = "+pGroupList.value);

		// Layout is frozen during the bulk insert. The rows and stagingInfoVec are cleared
		// together so their indexes stay aligned.
		theTree.setValue("layoutFrozen", true);
		theTree.deleteAllRows();

		int row = 0;
		stagingInfoVec.clear();

		for(int i=0; i<pGroupList.value.size(); i++)
		{
			ASMS_JLW_Group_Info pGroup = (ASMS_JLW_Group_Info) pGroupList.value.elementAt(i);

			// only file system staging groups are listed
			boolean isFsg = ((pGroup.flags_.intValue() & 0x8000) != 0 );
			if( !isFsg )
				continue;

			// row counts only the groups that are kept, so tree rows stay contiguous, while the
			// browser object gets i+1, the group's 1-based position in the full enumeration.
			BrowserDeviceGroupObject temp = new BrowserDeviceGroupObject( pGroup.groupname_, i+1 );

			temp.setLWGroup(pGroup);
			temp.setLWGroup(pGroup);

			// Each listed group costs one getStagingConfiguration call, and its record is added at
			// the same index as the tree row added next.
			DiskStagingConfigData diskStagingInfo = this.getDiskStagingInfo( pGroup.groupname_ );
			stagingInfoVec.add( diskStagingInfo );

			theTree.addRow(1,false,false,row, temp.getImage(), CheyUtil.toDefaultEnc(temp.getName()));

			config.clear();
			config.add("row", row);
			// Attaches the browser object to the row just added.
			config.add("rowUserObject", temp);
			theTree.setValues(config);

			row++;
		}

		theTree.setValue("layoutFrozen", false);

	}

	/**
	 * Forwards every tree row selection to deviceTreeSelected.
	 */
	MlGridAdapter gridListener = new MlGridAdapter()
	{
		public void rowSelected(MlGridEvent tge)
		{
			deviceTreeSelected( tge );
		}
	};

   	/**
   	 * Keeps the selected record's flags in step with the unit Choice and the three checkboxes as
   	 * the user changes them.
   	 */
   	public class MyItemListener implements ItemListener
   	{
		public void itemStateChanged(ItemEvent evt)
		{
			DiskStagingConfigData diskStagingInfo = (DiskStagingConfigData)stagingInfoVec.elementAt( theTree.getSelectedRow() );

			if (evt.getSource() == thresholdUnit)
			{
				// Index 0 is percent, which has a maximum of 100. Indexes 1 and 2 are both
				// MB-based: the spinner first shows mbThresh, and for GB that text is then
				// replaced by gbThresh. Only unitMB is written to the record; thresh is committed
				// later by deviceTreeSelected or button 1.
				if (thresholdUnit.getSelectedIndex() == 0)
				{
					diskStagingInfo.unitMB = false;
					thresholdNS.setMax(100);
					thresholdNS.setText(String.valueOf(percentThresh));
				}
				else
				{
					diskStagingInfo.unitMB = true;
					thresholdNS.setMax(Integer.MAX_VALUE);
					thresholdNS.setEnabled(true);
					thresholdNS.setText(String.valueOf(mbThresh));
				}
				if( thresholdUnit.getSelectedIndex() == 2 )
				{
					thresholdNS.setText( String.valueOf( gbThresh ) );
				}
			}
			else if (evt.getSource() == enableMigrationCB)
			{
				diskStagingInfo.DiskStagingEnabled = enableMigrationCB.getState();
				theThresholdLabel.setEnabled( diskStagingInfo.DiskStagingEnabled );
				theMaxStreamsLabel.setEnabled( diskStagingInfo.DiskStagingEnabled );
				enableSnapLockCB.setEnabled( diskStagingInfo.DiskStagingEnabled );

				numStreams.setEnabled( diskStagingInfo.DiskStagingEnabled );

				pauseMigrationCB.setEnabled( diskStagingInfo.DiskStagingEnabled );

				thresholdNS.setEnabled( diskStagingInfo.DiskStagingEnabled );
				thresholdUnit.setEnabled( diskStagingInfo.DiskStagingEnabled );
				// Turning staging off also clears the pause and enableSnapLock flags in both the
				// checkbox and the record, so a disabled group is saved with both as 0.
				if( diskStagingInfo.DiskStagingEnabled == false )
				{
					enableSnapLockCB.setState( false );
					diskStagingInfo.enableSnapLock = false;
					pauseMigrationCB.setState( false );
					diskStagingInfo.pauseMigration = false;
				}

				label.setEnabled( diskStagingInfo.DiskStagingEnabled );
				lbl.setEnabled( diskStagingInfo.DiskStagingEnabled );
				slider.setEnabled( diskStagingInfo.DiskStagingEnabled );
				theChunkSize.setEnabled( diskStagingInfo.DiskStagingEnabled );
			}
			else if (evt.getSource() == pauseMigrationCB)
			{
				diskStagingInfo.pauseMigration = pauseMigrationCB.getState();
			}
			else if (evt.getSource() == enableSnapLockCB)
			{
				diskStagingInfo.enableSnapLock = enableSnapLockCB.getState();
			}


    	}
	}


	/**
	 * Spinner actions first update the scratch threshold or the record's maxStreams. Button 1 then
	 * saves, button 2 closes and throws away the edits held in the records, and button 3 opens
	 * help.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		DiskStagingConfigData diskStagingInfo = (DiskStagingConfigData)stagingInfoVec.elementAt( theTree.getSelectedRow() );

		if (evt.getSource() == thresholdNS)
		{
			if (thresholdUnit.getSelectedIndex() == 2)	// GB
			{
				diskStagingInfo.unitMB = true;
				gbThresh = thresholdNS.getNum();
			}
			else if (thresholdUnit.getSelectedIndex() == 0)
			{
				diskStagingInfo.unitMB = false;
				percentThresh = thresholdNS.getNum();
			}
			else if (thresholdUnit.getSelectedIndex() == 1)
			{
				diskStagingInfo.unitMB = true;
				mbThresh = thresholdNS.getNum();
			}
		}
		else if (evt.getSource() == numStreams)
		{
			diskStagingInfo.maxStreams = numStreams.getNum();
		}

		if (getButtonNo(evt) == 1)
		{
			// more than two streams per group requires a license
			for( int i = 0; i < stagingInfoVec.size(); i++ )
			{
				DiskStagingConfigData temp = (DiskStagingConfigData)stagingInfoVec.get(i);

				if( temp != null && temp.DiskStagingEnabled && ( temp.maxStreams > 2 ))
				{
					int	licenseStatus = -1;
					try
					{
						licenseStatus = iservice.LicenseCheck( new Integer( 6 ));
					}
					catch (Exception e )
					{
						licenseStatus = -1;
						e.printStackTrace();
					}

					if(( licenseStatus != 1440 ) && ( licenseStatus != 60 ))
					{
						new MsgBox(this, getTitle(), 3, StringSet.getString("Max.streams.per.group.can.not.be.larger"), true).setVisible(true);
						return;
					}
					else
						break;
				}
			}

			// Only the selected record takes the scratch threshold here; other records received
			// theirs in deviceTreeSelected when the user left them.
			if (thresholdUnit.getSelectedIndex() == 2)	// GB
			{
				diskStagingInfo.unitMB = true;
				diskStagingInfo.thresh = gbThresh*1000;
			}
			else if (thresholdUnit.getSelectedIndex() == 1)	// MB
			{
				diskStagingInfo.unitMB = true;
				diskStagingInfo.thresh = mbThresh;
			}
			else if (thresholdUnit.getSelectedIndex() == 0)	// %
			{
				diskStagingInfo.unitMB = false;
				diskStagingInfo.thresh = percentThresh;
			}

			// Applies only when the displayed group's enable box is checked: an empty threshold or
			// stream field stops the save before anything is written.
			if ((enableMigrationCB.getState() == true) &&
				((thresholdNS.getText() == null) || (thresholdNS.getText().trim().length()==0)
				|| (numStreams.getText() == null) || (numStreams.getText().trim().length()==0)))
			{
				new MsgBox(this, getTitle(), 0, StringSet.getString("Thread.max.stream.empty"), true).setVisible(true);
				return;
			}

			// Every record is written, including disabled groups. An enabled group whose media
			// belong to a pool aborts the rest of the loop, but groups already written stay
			// written and the dialog stays open. Other failures only show a message, and the loop
			// goes on.
			boolean needRefresh = false;

			int index = 0;
			Enumeration enm = stagingInfoVec.elements();
			while(	enm.hasMoreElements() )
			{
				DiskStagingConfigData data = (DiskStagingConfigData)enm.nextElement();
				if( data.DiskStagingEnabled )
				{
					if( checkGroupMedia( data.groupName ) )
					{
						return;
					}
				}
				int status = setDiskStagingAttributes( data );

				if( status == 0 ) 	/* SUCCESS */
				{
					needRefresh = true;
				}
				else if(status == 180) // group is busy
				{
					Object[] args = { CheyUtil.toDefaultEnc(data.groupName) };
					Debug.out("data.groupName="+data.groupName);

	        	    String msg = StringSet.getString("Group.Is.Busy", args);
	        	    try {
						// Any literal "null" left by the argument substitution is removed; if
						// formatting throws, the message built so far is still shown.
						msg = MessageFormat.format(msg, CheyUtil.toDefaultEnc(data.groupName));
						msg = msg.replaceAll("null ", "");
						msg = msg.replaceAll("null", "");
	        	    } catch (Exception e) {
	        	        e.printStackTrace();
	        	    }
					new MsgBox(this, this.getTitle(), 0, msg, true).setVisible(true);
				}
				else
				{
					new MsgBox(this, this.getTitle(), 0, StringSet.getString("Operation.failed,.error.no.EQ.") + status, true).setVisible(true);
				}

				index++;
			}

			// Listeners are notified if at least one group was saved. Each manager is handled
			// inside its own try block, so a throwing listener does not stop the rest from being
			// notified.
			if( needRefresh )	// notify staging configuration listeners
			{
				Vector riList = theSharedApplet.managerVector;
				for( int i = 0; i < riList.size(); i++ )
				{
				    Object manager;
					try
					{
						manager = riList.elementAt(i);
		   				if (manager instanceof StagingConfigurationListener)
		   				{
		      				StagingConfigurationListener target = (StagingConfigurationListener)manager;
		      				target.stagingConfigurationChanged();
		   				}
		   			}
		   			catch (Throwable thr)
		   			{
		   			    thr.printStackTrace();
		   			}
				}
			}

			// Closes after the loop even when some groups reported an error.
			setVisible(false);
			this.dispose();
		}
		else if( getButtonNo(evt) == 2 )
		{
			setVisible(false);
		 	this.dispose();
		}
		else if( getButtonNo(evt) == 3 )
		{
			helpDir.showDocument( this.getClass().getName() , "0");
		}
	}

	/**
	 * Tracks typed spinner text. Threshold edits go into the scratch field for the selected unit,
	 * and stream edits go straight into the selected record.
	 */
	public class MyTextListener implements TextListener
	{
		public void textValueChanged(TextEvent evt)
		{
			DiskStagingConfigData diskStagingInfo = (DiskStagingConfigData)stagingInfoVec.elementAt( theTree.getSelectedRow() );

			if (evt.getSource() == thresholdNS.getTextField())
			{
				if (thresholdUnit.getSelectedIndex() == 2)	// GB
					gbThresh = thresholdNS.getNum();
				else if (thresholdUnit.getSelectedIndex() == 1)
					mbThresh = thresholdNS.getNum();
				else
					percentThresh = thresholdNS.getNum();
			}
			else if (evt.getSource() == numStreams.getTextField())
			{
				diskStagingInfo.maxStreams = numStreams.getNum();
			}
		}
	}

	/**
	 * Enumerates the groups again, finds the one with this name, lists its media, and opens each
	 * media object in the database to look up its pool. On the first media that has a pool, it
	 * shows a message naming the group and media and returns true. It returns false if the group
	 * is missing, has no pooled media, or any call throws.
	 */
	private boolean checkGroupMedia( String groupName )
	{
		try
		{
			PASMS_LW_Group_List pGroupList = new PASMS_LW_Group_List();
			job.enumerate( pGroupList );
			boolean found = false;
			if( pGroupList != null && pGroupList.value != null )
			{
				int size = pGroupList.value.size();
				for( int i=0; i< size; i++)
				{
					ASMS_JLW_Group_Info jlwGroup = (ASMS_JLW_Group_Info)pGroupList.value.get(i);
					if( jlwGroup.groupname_.equals( groupName ) )
					{
						ASMS_Group asmsGroup = jlwGroup.get_ASMS_Group( job.objectHandler );

						PASMS_LW_Media_List pMediaList = new PASMS_LW_Media_List();
						asmsGroup.enumerate( pMediaList, new Integer(0));

						if( pMediaList != null && pMediaList.value != null )
						{
							int mSize = pMediaList.value.size();
							for( int j=0; found == false && j< mSize; j++ )
							{
								ASMS_JLW_Media_Info jlwMedia = (ASMS_JLW_Media_Info)pMediaList.value.get(j);
								ASDB_Media dbMedia = new ASDB_Media( db.getSessionComm() );
								dbMedia.constructor( db.objectHandler , jlwMedia.name_, jlwMedia.randomID_, jlwMedia.sequence_);
								ASDB_MediaPool mediaPool = dbMedia.getMediaPool();

 								// The media object is released before its pool is tested; the pool
 								// object is released only when one exists.
 								dbMedia.destructor();
								found = (mediaPool != null);
								if( found )
								{
									mediaPool.destructor();
									mediaPool = null;
									String msg = StringSet.getString( "staging.group.contains.media.insaveset" , new Object[] { CheyUtil.toDefaultEnc(jlwGroup.groupname_) , CheyUtil.toDefaultEnc(jlwMedia.name_) } );
				                    new MsgBox(this, this.getTitle(), 0, msg, true).setVisible(true);
									return true;
								}
							} //for
						} //if
						return false;
					} //if
				} //for
			} //if
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Clears context and removes all components before the superclass teardown, then disposes the
	 * window.
	 */
	public void destroy()
	{
		Debug.out( 1073741824, getClass().getName() + " destory(): Called");
		context = null;
		removeAll();
		super.destroy();
		dispose();
	}

	WMLabel label;
	JSlider slider;

}
