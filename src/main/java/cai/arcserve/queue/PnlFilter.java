/*
 * Builds a two-tab AWT panel for choosing which queue jobs to list and how to show them: the first
 * tab groups checkboxes for current-job states, done-job outcomes with a past-days range, and job
 * types, and the second picks visible columns and a maximum history record count. Initial states
 * come from a JobFilter and a GUIFilter built from the two constructor strings, and
 * updateFilterValues copies their fields into the controls. The panel listens to its own controls.
 * itemStateChanged keeps each group header consistent with its child checkboxes. The focus, key
 * and action handlers tie the day spinner's text to the time-range header. destroy detaches the
 * listeners and drops the references.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import fennelix.mct.MlTabPanel;

/**
 * Registers itself as the item listener of every checkbox it creates, including each CheckboxPanel
 * header checkbox, so all cross-checkbox consistency logic lives in itemStateChanged and its
 * helpers.
 */
public
class PnlFilter extends Panel
implements ActionListener, ItemListener,
			FocusListener,
			KeyListener
{
	/**
	 * Column visibility checkboxes for the Display tab, seeded from the matching GUIFilter show
	 * flags in updateFilterValues.
	 */
	Checkbox chkServer;
	Checkbox chkStatus;
	Checkbox chkExecution;
	Checkbox chkJobType;
	Checkbox chkComments;
	Checkbox chkLastResult;
	Checkbox chkOwner;

	/**
	 * pnlJobStatus is the top header over both the current-jobs and done-jobs groups: it is set
	 * whenever either group is set and cleared only when both are clear.
	 */
	CheckboxPanel pnlJobStatus;
	CheckboxPanel pnlCurrentJobs;
	Checkbox chkActive;
	Checkbox chkReady;
	Checkbox chkHold;
	Checkbox chkOthers;

	/**
	 * Group panels whose own header checkbox acts as a select-all or clear-all for the checkboxes
	 * nested inside them.
	 */
	CheckboxPanel pnlDoneJobs;
	CheckboxPanel pnlTimeRange;
	CheckboxPanel pnlJobType;
	Checkbox chkCompleted;
	Checkbox chkFailed;
	Checkbox chkCancelled;
	Checkbox chkIncompleted;
	Checkbox chkUnknown;

	Checkbox chkBackup;
	Checkbox chkRestore;
	Checkbox chkMerge;
	Checkbox chkScan;
	Checkbox chkGeneric;
	Checkbox chkDataPurge;
	Checkbox chkDataMigration;

	/**
	 * Day count for the done-jobs range, bounded 1 to 9999; an empty text means no range, and the
	 * handlers below treat emptiness as the time-range header's state.
	 */
	NumSpinner tfTimeRange;
	NumSpinner tfMaxHistory;
	/**
	 * Filter models built in init from the constructor strings and read back through the getters.
	 */
	JobFilter jobFilter;
	GUIFilter guiFilter;
	/**
	 * Holds the label, day spinner and unit label; its enabled state follows the time-range
	 * header.
	 */
	Panel pnlRange;

	public PnlFilter() {
		// Passes null for both strings, so both filters are built from null.
		this((String)null, (String)null);
	}

	public
	PnlFilter( String strJobFilter, String strGUIFilter ) {
		super();
		// Empty strings are turned into null so JobFilter and GUIFilter receive one form for "no
		// stored value".
		if ( strGUIFilter != null && strGUIFilter.length() == 0)
			strGUIFilter = null;
		if ( strJobFilter != null && strJobFilter.length() == 0)
			strJobFilter = null;
		init(strJobFilter, strGUIFilter);
	}

	protected
	void init( String jobFilterDb, String guiFilterDb ) {
		setBackground(Color.lightGray);
		// One PillarLayout instance, padded from GlobalSetting, is shared by pnlMain, the three
		// job group panels, the time-range panel and the Display tab; centering is disabled on it
		// for all of them.
		int topPadding = GlobalSetting.getTopPadding();
		int leftPadding = GlobalSetting.getLeftPadding();
		PillarLayout pillLayout = new PillarLayout(
			new Insets(topPadding, leftPadding, topPadding, leftPadding));
		pillLayout.disableCentering();
		TrainLayout trainLayout;
		setLayout( new BorderLayout() );

		// Tab container holding the Job Filter and Display tabs, added to the center of this
		// panel's BorderLayout.
		MlTabPanel cardpanel = new MlTabPanel();
		cardpanel.setFont( GlobalSetting.getFont() );

		Panel pnlMain = new Panel();

		pnlMain.setLayout( pillLayout );
		Panel pnlLeft = new Panel();

////////////////////////////////////////////////////////////////////////////////
// JOB FILTER PROPERTIES.
////////////////////////////////////////////////////////////////////////////////

//Panel TAB 1
		trainLayout = new TrainLayout(5, new Insets(0, 0, 0, 0));
		pnlLeft.setLayout( trainLayout );
		pnlJobStatus = new CheckboxPanel( QmTopFrame.stringManager.getString("msgDisplayJob") );
		pnlJobStatus.getCheckbox().addItemListener(this);
		pnlJobStatus.setBackground(Color.lightGray);

		pnlCurrentJobs = new CheckboxPanel( QmTopFrame.stringManager.getString("msgDisplayCurrentJob") );
		pnlCurrentJobs.getCheckbox().addItemListener(this);
		pnlCurrentJobs.setBackground(Color.lightGray);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();

		// Group panel reuses the shared column layout, so its nested checkbox grid stacks below
		// the header.
		pnlCurrentJobs.setLayout( pillLayout );
		Panel pnlLoop = new Panel();

		pnlLoop.setLayout( gridbag );
		chkActive = new Checkbox( QmTopFrame.stringManager.getString("Active") );
		chkActive.addItemListener(this);
		chkActive.setBackground(Color.lightGray);
		// Active and Ready take one cell each; Hold then sets REMAINDER to end the first row, so
		// Others sits alone on the second row.
		gc.gridwidth = 1;
		gc.anchor = gc.NORTHWEST;
		gc.fill = gc.NONE;
		gc.weightx = 0.0;
		gridbag.setConstraints(chkActive, gc);
		pnlLoop.add(chkActive);

		chkReady = new Checkbox( QmTopFrame.stringManager.getString("Ready") );
		chkReady.addItemListener(this);
		chkReady.setBackground(Color.lightGray);
		gridbag.setConstraints(chkReady, gc);
		pnlLoop.add(chkReady);

		chkHold = new Checkbox( QmTopFrame.stringManager.getString("Hold") );
		chkHold.addItemListener(this);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		chkHold.setBackground(Color.lightGray);
		gridbag.setConstraints(chkHold, gc);
		pnlLoop.add(chkHold);

		chkOthers = new Checkbox( QmTopFrame.stringManager.getString("Owned_by_other_users") );
		chkOthers.addItemListener(this);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		chkOthers.setBackground(Color.lightGray);
		gridbag.setConstraints(chkOthers, gc);
		pnlLoop.add(chkOthers);
		pnlCurrentJobs.add( pnlLoop );

		pnlDoneJobs = new CheckboxPanel( QmTopFrame.stringManager.getString("msgDisplayDoneJob") );
		pnlDoneJobs.getCheckbox().addItemListener(this);
		pnlDoneJobs.setBackground(Color.lightGray);
		pnlDoneJobs.setLayout( pillLayout );
		pnlLoop = new Panel();
		// A fresh GridBagLayout and constraints are built so the REMAINDER left over from the
		// current-jobs grid does not carry into this one.
		pnlLoop.setLayout( gridbag = new GridBagLayout() );
		gc = new GridBagConstraints();
		gc.gridwidth = 1;
		gc.anchor = gc.NORTHWEST;
		gc.fill = gc.NONE;
		gc.weightx = 0.0;
		chkCompleted = new Checkbox( QmTopFrame.stringManager.getString("Completed") );
		chkCompleted.addItemListener(this);
		chkCompleted.setBackground(Color.lightGray);
		chkIncompleted = new Checkbox( QmTopFrame.stringManager.getString("Incompleted") );
		chkIncompleted.addItemListener(this);
		chkIncompleted.setBackground(Color.lightGray);
		chkFailed = new Checkbox( QmTopFrame.stringManager.getString("Failed") );
		chkFailed.addItemListener(this);
		chkFailed.setBackground(Color.lightGray);
		chkCancelled = new Checkbox( QmTopFrame.stringManager.getString("Cancelled") );
		chkCancelled.addItemListener(this);
		chkCancelled.setBackground(Color.lightGray);
		chkUnknown = new Checkbox( QmTopFrame.stringManager.getString("Unknown") );
		chkUnknown.addItemListener(this);
		chkUnknown.setBackground(Color.lightGray);

		// Added in a different order from creation, so the row reads Completed, Incompleted,
		// Cancelled, Failed, Unknown, with Unknown ending the row.
		gridbag.setConstraints(chkCompleted, gc);
		pnlLoop.add(chkCompleted);
		gridbag.setConstraints(chkIncompleted, gc);
		pnlLoop.add(chkIncompleted);
		gridbag.setConstraints(chkCancelled, gc);
		pnlLoop.add(chkCancelled);
		gridbag.setConstraints(chkFailed, gc);
		pnlLoop.add(chkFailed);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(chkUnknown, gc);
		pnlLoop.add(chkUnknown);

		pnlDoneJobs.add( pnlLoop );
// TIME RANGE PROPERTIES.
		pnlTimeRange = new CheckboxPanel( QmTopFrame.stringManager.getString("msgDisplayTimeRange") );
		pnlTimeRange.getCheckbox().addItemListener(this);
		pnlTimeRange.setBackground(Color.lightGray);
		pnlRange = new Panel();
		pnlRange.setBackground(Color.lightGray);
		pnlRange.add( new Label( QmTopFrame.stringManager.getString("Jobs_for_the_past")) );
		// The spinner is a field so the handlers can compare event sources against it; its three
		// listeners drive the time-range header from typing, focus loss and actions.
		pnlRange.add( tfTimeRange = new NumSpinner("", 4) );
		tfTimeRange.addActionListener(this);
		tfTimeRange.addFocusListener(this);
		tfTimeRange.addKeyListener(this);
		tfTimeRange.setMin(1);
		tfTimeRange.setMax(9999);
		pnlRange.add( new Label( QmTopFrame.stringManager.getString("Days")) );
		pnlTimeRange.setLayout( pillLayout );
		pnlTimeRange.add( pnlRange );

		// Time-range group is nested inside the done-jobs group, so the day range is shown only as
		// part of done-job filtering.
		pnlDoneJobs.add( pnlTimeRange );


		pnlMain.add( pnlCurrentJobs );
		pnlMain.add( pnlDoneJobs );
// Job Type Properties.
		pnlJobType = new CheckboxPanel( QmTopFrame.stringManager.getString("msgDisplayJobType") );
		pnlJobType.setBackground(Color.lightGray);
		pnlJobType.getCheckbox().addItemListener(this);
		pnlJobType.setLayout( pillLayout );
		pnlLoop = new Panel();
		pnlLoop.setLayout( gridbag = new GridBagLayout() );
		gc = new GridBagConstraints();
		gc.gridwidth = 1;
		gc.anchor = gc.NORTHWEST;
		gc.fill = gc.NONE;
		gc.weightx = 0.0;
		gridbag.setConstraints(chkActive, gc);
		chkBackup = new Checkbox(QmTopFrame.stringManager.getString("Backup"));
		chkBackup.addItemListener(this);
		chkBackup.setBackground(Color.lightGray);

		gridbag.setConstraints(chkBackup, gc);
		pnlLoop.add(chkBackup);

		chkRestore = new Checkbox(QmTopFrame.stringManager.getString("Restore"));
		chkRestore.addItemListener(this);
		chkRestore.setBackground(Color.lightGray);
		gridbag.setConstraints(chkRestore, gc);
		pnlLoop.add(chkRestore);

		chkMerge = new Checkbox(QmTopFrame.stringManager.getString("Merge"));
		chkMerge.addItemListener(this);
		chkMerge.setBackground(Color.lightGray);
		gridbag.setConstraints(chkMerge, gc);
		pnlLoop.add(chkMerge);

		chkScan = new Checkbox(QmTopFrame.stringManager.getString("Scan"));
		chkScan.addItemListener(this);
		chkScan.setBackground(Color.lightGray);
		// Scan closes the first row (Backup, Restore, Merge, Scan); the width is reset to 1 below
		// so Generic, Data Purge and Data Migration share the second row.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(chkScan, gc);
		pnlLoop.add(chkScan);
		
//Third line	
		gc.gridwidth = 1;
		chkGeneric = new Checkbox(QmTopFrame.stringManager.getString("Generic_Job"));
		chkGeneric.addItemListener(this);
		chkGeneric.setBackground(Color.lightGray);
		gridbag.setConstraints(chkGeneric, gc);
		pnlLoop.add(chkGeneric);

//DataPurgeJob
		gc.gridwidth = 1;
		chkDataPurge = new Checkbox(QmTopFrame.stringManager.getString("Data_Purge"));
		chkDataPurge.addItemListener(this);
		chkDataPurge.setBackground(Color.lightGray);
		gridbag.setConstraints(chkDataPurge, gc);
		pnlLoop.add(chkDataPurge);
		// Data purge is laid out but hidden; it still receives filter state, is toggled by
		// setJobType and counts in checkJobType.
		chkDataPurge.setVisible(false);

//DataMigrationJob
		gc.gridwidth = 1;
		chkDataMigration = new Checkbox(QmTopFrame.stringManager.getString("Data_Migration"));
		chkDataMigration.addItemListener(this);
		chkDataMigration.setBackground(Color.lightGray);
		gridbag.setConstraints(chkDataMigration, gc);
		pnlLoop.add(chkDataMigration);

		pnlJobType.add( pnlLoop );

		pnlMain.add( pnlJobType );
		cardpanel.add( QmTopFrame.stringManager.getString("Job_Filter"), pnlMain );

// Panel TAB 2
		Panel pnlShow = new Panel();
		pnlShow.setBackground(Color.lightGray);
		pnlShow.setLayout( pillLayout );
		LabelPanel pnlShowCol = new LabelPanel(
					QmTopFrame.stringManager.getString("msgShowColumns"));
		pnlShowCol.setBackground(Color.lightGray);
		gridbag = new GridBagLayout();
		gc = new GridBagConstraints();
		// REMAINDER is set from the start, so every column checkbox occupies its own row.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.NONE;
		gc.weightx = 0.0;

		pnlShowCol.setLayout( gridbag );
		chkServer = new Checkbox(QmTopFrame.stringManager.getString("Server"));
		chkServer.addItemListener(this);
		gridbag.setConstraints(chkServer, gc);
		pnlShowCol.add(chkServer);

		chkStatus = new Checkbox(QmTopFrame.stringManager.getString("Job_Status"));
		chkStatus.addItemListener(this);
		gridbag.setConstraints(chkStatus, gc);
		pnlShowCol.add(chkStatus);

		chkExecution = new Checkbox(QmTopFrame.stringManager.getString("Execution_Time"));
		chkExecution.addItemListener(this);
		gridbag.setConstraints(chkExecution, gc);
		pnlShowCol.add(chkExecution);

		chkJobType = new Checkbox(QmTopFrame.stringManager.getString("Job_Type"));
		chkJobType.addItemListener(this);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(chkJobType, gc);
		pnlShowCol.add(chkJobType);

		chkLastResult = new Checkbox(QmTopFrame.stringManager.getString("Last_Result"));
		chkLastResult.addItemListener(this);
		gridbag.setConstraints(chkLastResult, gc);
		pnlShowCol.add(chkLastResult);

		chkComments = new Checkbox(QmTopFrame.stringManager.getString("Comments"));
		chkComments.addItemListener(this);
		gridbag.setConstraints(chkComments, gc);
		pnlShowCol.add(chkComments);

		chkOwner = new Checkbox(QmTopFrame.stringManager.getString("Owner"));
		chkOwner.addItemListener(this);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(chkOwner, gc);
		pnlShowCol.add( chkOwner );
		
		pnlShow.add( pnlShowCol);

		LabelPanel pnlMaxRec = new LabelPanel(
				QmTopFrame.stringManager.getString("Job_History"));
		pnlMaxRec.setBackground(Color.lightGray);
		pnlMaxRec.add( new Label(QmTopFrame.stringManager.getString("Maximum_Record")));
		// Max history spinner has a minimum of 1 and no listeners; only updateFilterValues writes
		// its text, from guiFilter.maxHistoryRec.
		pnlMaxRec.add( tfMaxHistory = new NumSpinner("", 8) );
		tfMaxHistory.setMin(1);
		pnlShow.add( pnlMaxRec );
		cardpanel.add( QmTopFrame.stringManager.getString("Display"), pnlShow );
		add( "Center", cardpanel );


		// Filters are created after every control exists, because updateFilterValues writes into
		// all of them.
		jobFilter = new JobFilter(jobFilterDb);
		guiFilter = new GUIFilter(guiFilterDb);

		updateFilterValues();
	}

	/**
	 * Pushes every JobFilter and GUIFilter field into its control, and can be called again to
	 * resync the controls after the filter objects change.
	 */
	public
	void updateFilterValues() {
		chkServer.setState(guiFilter.showServer);
		chkStatus.setState(guiFilter.showStatus);
		chkExecution.setState(guiFilter.showExecution);
		chkJobType.setState(guiFilter.showJobType);
		chkComments.setState(guiFilter.showComments);
		chkLastResult.setState(guiFilter.showLastResult);
		chkOwner.setState(guiFilter.showOwner);
		tfMaxHistory.setText(
				Long.toString(guiFilter.maxHistoryRec) );
		pnlJobStatus.setState(jobFilter.jobStatus);
		pnlCurrentJobs.setState(jobFilter.currentJobs);
		chkActive.setState(jobFilter.active);
		chkReady.setState(jobFilter.ready);
		chkHold.setState(jobFilter.hold);
		chkOthers.setState(jobFilter.others);
		pnlDoneJobs.setState(jobFilter.doneJobs);
		pnlTimeRange.setState(jobFilter.timeRange);
		// Range panel and spinner are enabled only when the stored filter has a time range, so a
		// disabled range cannot be edited.
		if (jobFilter.timeRange) {
			pnlRange.setEnabled(true);
			 tfTimeRange.setEnabled(true);
		} else {
			pnlRange.setEnabled(false);
			tfTimeRange.setEnabled(false);
		}
		pnlJobType.setState(jobFilter.jobType);
		chkCompleted.setState(jobFilter.completed);
		chkFailed.setState(jobFilter.failed);
		chkCancelled.setState(jobFilter.cancelled);
		chkIncompleted.setState(jobFilter.incompleted);
		chkUnknown.setState(jobFilter.unknown);
		chkBackup.setState(jobFilter.backup);
		chkRestore.setState(jobFilter.restore);
		chkMerge.setState(jobFilter.merge);
		chkScan.setState(jobFilter.scan);
		chkGeneric.setState(jobFilter.generic);
		chkDataPurge.setState(jobFilter.dataPurge);
		chkDataMigration.setState(jobFilter.dataMigration);
		
		// Shows the stored day count only when the range is on and pastDays is not -1; for example
		// timeRange true with pastDays 7 shows "7", while timeRange false shows an empty field.
		if (jobFilter.timeRange && jobFilter.pastDays != -1)
			tfTimeRange.setText(Integer.toString(jobFilter.pastDays));
		else
			tfTimeRange.setText("");
	}

	/**
	 * Returns the filter object built in init.
	 */
	public final
	JobFilter getJobFilter() {
		return jobFilter;
	}

	public final
	GUIFilter getGUIFilter() {
		return guiFilter;
	}


	public void focusGained(FocusEvent event) {
	}

	/**
	 * On leaving the day spinner, trims its text, then an empty field clears the time-range header
	 * and disables the range panel, and any text sets the header and enables the panel.
	 */
	public void focusLost(FocusEvent event) {
		Object object = event.getSource();
		if( object == tfTimeRange ) {
			tfTimeRange.setText(tfTimeRange.getText().trim());
			if (tfTimeRange.getText().length() == 0) {
				pnlRange.setEnabled(false);
				pnlTimeRange.setState(false);
			} else {
				pnlRange.setEnabled(true);
				pnlTimeRange.setState(true);
			}
		}
	}

	public void keyPressed(KeyEvent event) {
	}

	public void keyTyped(KeyEvent event) {
	}

	/**
	 * Runs the same emptiness check after each keystroke but leaves pnlRange's enabled state
	 * alone; typing "5" sets the header, and deleting back to empty clears it.
	 */
	public void keyReleased(KeyEvent event) {
		Object object = event.getSource(); 
		if (object == tfTimeRange ) {
			tfTimeRange.setText(tfTimeRange.getText().trim());
			if (tfTimeRange.getText().length() == 0)
				pnlTimeRange.setState(false);
			else
				pnlTimeRange.setState(true);
		}
	}

	/**
	 * Any action from a NumSpinner source sets the time-range header; only tfTimeRange registers
	 * this panel as action listener.
	 */
	public void actionPerformed(ActionEvent event) {
		Object obj = event.getSource();
		if (obj instanceof NumSpinner) 
			pnlTimeRange.setState(true);
	}

	/**
	 * Keeps group headers consistent with their children: checking a child sets its group and the
	 * top header, and clearing a child clears its group only when no sibling in the counted set
	 * remains checked. AWT fires item events only for user clicks, not for setState calls, so the
	 * cascades below do not re-enter this handler.
	 */
	public void itemStateChanged(ItemEvent event) {
		Object obj = event.getSource();

		// The top header sets or clears both groups, and with them every child and the time range.
		if( obj == pnlJobStatus.getCheckbox() ) {
			Debug.out(1048576, "chkHeader");
			if ( pnlJobStatus.getState() ) {
				Debug.out(1048576, "True");
				setCurrentJobs(true);
				setDoneJobs(true);
			} else {
				Debug.out(1048576, "False");
				setCurrentJobs(false);
				setDoneJobs(false);
			}
		} else if( obj == pnlCurrentJobs.getCheckbox() ) {
			if ( pnlCurrentJobs.getState() ) {
				setCurrentJobs(true);
				pnlJobStatus.setState(true);
			} else {
				setCurrentJobs(false);
				// Top header is cleared only when the other group is also clear, keeping it set
				// while either group is set.
				if( pnlDoneJobs.getState() == false )
					pnlJobStatus.setState(false);
			}
		} else if( obj == pnlDoneJobs.getCheckbox() ) {
			if ( pnlDoneJobs.getState() ) {
				setDoneJobs(true);
				pnlJobStatus.setState(true);
			} else {
				setDoneJobs(false);
				if( pnlCurrentJobs.getState() == false )
					pnlJobStatus.setState(false);
			}
		} else if( obj == pnlJobType.getCheckbox() ) {
			// Job-type header selects or clears all seven type checkboxes at once.
			if ( pnlJobType.getState() )
				setJobType(true);
			else
				setJobType(false);
		} else if (obj == pnlTimeRange.getCheckbox() ) {
			// Checking the range enables the spinner and fills in "3" days; unchecking disables it
			// and empties the text, which updateFilterValues also treats as "no range".
			if ( pnlTimeRange.getState() ) {
				pnlRange.setEnabled(true);
				tfTimeRange.setEnabled(true);
				tfTimeRange.setText("3");
			} else {
				pnlRange.setEnabled(false);
				tfTimeRange.setEnabled(false);
				tfTimeRange.setText("");
			}
		} else if( obj == chkActive ) {
			if ( chkActive.getState() ) {
				pnlJobStatus.setState(true);
				pnlCurrentJobs.setState(true);
			} else {
				// Counts only Ready and Hold, so Others does not keep the group set; for example
				// unchecking Active with Ready on gives count 1 and no header changes, while with
				// Ready and Hold off it gives 0 and clears the current-jobs header.
				int count = 0;
				if( chkReady.getState() )
					count++;
				if( chkHold.getState() )
					count++;
				if( count == 0 ) {
					if( pnlDoneJobs.getState() == false )
						pnlJobStatus.setState(false);
					pnlCurrentJobs.setState(false);
				}
			}
		} else if( obj == chkReady ) {
			if ( chkReady.getState() ) {
				pnlJobStatus.setState(true);
				pnlCurrentJobs.setState(true);
			} else {
				int count = 0;
				// Same rule as Active, counting Active and Hold as siblings.
				if( chkActive.getState() )
					count++;
				if( chkHold.getState() )
					count++;
				if( count == 0 ) {
					if( pnlDoneJobs.getState() == false )
						pnlJobStatus.setState(false);
					pnlCurrentJobs.setState(false);
				}
			}
		} else if( obj == chkHold ) {
			if ( chkHold.getState() ) {
				pnlJobStatus.setState(true);
				pnlCurrentJobs.setState(true);
			} else {
				int count = 0;
				// Same rule, counting Active and Ready as siblings.
				if( chkActive.getState() )
					count++;
				if( chkReady.getState() )
					count++;
				if( count == 0 ) {
					if( pnlDoneJobs.getState() == false )
						pnlJobStatus.setState(false);
					pnlCurrentJobs.setState(false);
				}
			}
		} else if( obj == chkCompleted ) {
			if ( chkCompleted.getState() ) {
				pnlJobStatus.setState(true);
				pnlDoneJobs.setState(true);
			} else {
				// Counts the other four outcomes; only when all are clear is the done-jobs header
				// cleared, and the top header only if current jobs is also clear.
				int count = 0;
				if( chkFailed.getState() )
					count++;
				if( chkCancelled.getState() )
					count++;
				if( chkIncompleted.getState() )
					count++;
				if( chkUnknown.getState() )
						count++;
				if( count == 0 ) {
					if( pnlCurrentJobs.getState() == false )
						pnlJobStatus.setState(false);
					pnlDoneJobs.setState(false);
				}
			}
		} else if( obj == chkFailed ) {
			if ( chkFailed.getState() ) {
				pnlJobStatus.setState(true);
				pnlDoneJobs.setState(true);
			} else {
				// Same rule as Completed, counting the other four outcomes.
				int count = 0;
				if( chkCancelled.getState() )
					count++;
				if( chkCompleted.getState() )
					count++;
				if( chkIncompleted.getState() )
					count++;
				if( chkUnknown.getState() )
						count++;
				if( count == 0 ) {
					if( pnlCurrentJobs.getState() == false )
						pnlJobStatus.setState(false);
					pnlDoneJobs.setState(false);
				}
			}
		} else if( obj == chkCancelled ) {
			if ( chkCancelled.getState() ) {
				pnlJobStatus.setState(true);
				pnlDoneJobs.setState(true);
			} else {
				// Same rule, counting the other four outcomes.
				int count = 0;
				if( chkFailed.getState() )
					count++;
				if( chkCompleted.getState() )
					count++;
				if( chkIncompleted.getState() )
					count++;
				if( chkUnknown.getState() )
						count++;
				if( count == 0 ) {
					if( pnlCurrentJobs.getState() == false )
						pnlJobStatus.setState(false);
					pnlDoneJobs.setState(false);
				}
			}
		} else if( obj == chkIncompleted ) {
			if ( chkIncompleted.getState() ) {
				pnlJobStatus.setState(true);
				pnlDoneJobs.setState(true);
			} else {
				// Same rule, counting the other four outcomes.
				int count = 0;
				if( chkCancelled.getState() )
					count++;
				if( chkFailed.getState() )
					count++;
				if( chkCompleted.getState() )
					count++;
				if( chkUnknown.getState() )
						count++;
				if( count == 0 ) {
					if( pnlCurrentJobs.getState() == false )
						pnlJobStatus.setState(false);
					pnlDoneJobs.setState(false);
				}
			}
		} else if( obj == chkUnknown ) {
			if ( chkUnknown.getState() ) {
				pnlJobStatus.setState(true);
				pnlDoneJobs.setState(true);
			} else {
				// Same rule, counting the other four outcomes.
				int count = 0;
				if( chkCancelled.getState() )
					count++;
				if( chkFailed.getState() )
					count++;
				if( chkCompleted.getState() )
					count++;
				if( chkIncompleted.getState() )
					count++;
				if( count == 0 ) {
					if( pnlCurrentJobs.getState() == false )
						pnlJobStatus.setState(false);
					pnlDoneJobs.setState(false);
				}
			}
		} else {
			// Every other source reaches this branch: the type checkboxes, the column checkboxes
			// and Others. It recomputes the job-type header, and the returned flag is ignored
			// here.
			checkJobType();
		}
	}

	private
	void setJobType( boolean flag) {
		// Sets all seven types, including the hidden data-purge box.
		chkBackup.setState(flag);
		chkRestore.setState(flag);
		chkMerge.setState(flag);
		chkScan.setState(flag);
		chkGeneric.setState(flag);
		chkDataPurge.setState(flag);
		chkDataMigration.setState(flag);
	}

	private
	void setCurrentJobs( boolean flag ) {
		// Includes Others, so the current-jobs header sets or clears it although the individual
		// handlers do not count it.
		pnlCurrentJobs.setState( flag );
		chkActive.setState( flag );
		chkReady.setState( flag );
		chkHold.setState( flag );
		chkOthers.setState( flag );
	}

	private
	void setDoneJobs( boolean flag ) {
		// Also sets or clears the time-range header and the enabled state of the range controls,
		// so toggling done jobs brings the day range with it.
		pnlDoneJobs.setState( flag );
		chkCompleted.setState( flag );
		chkFailed.setState( flag );
		chkCancelled.setState( flag );
		chkIncompleted.setState( flag );
		chkUnknown.setState( flag );
		pnlTimeRange.setState( flag );
		if ( flag ) {
			pnlRange.setEnabled(true);
			tfTimeRange.setEnabled(true);

			// Reads the inner text field directly; an empty field, or one equal to the "msg0"
			// resource string, is replaced by the "msg3" resource string so an enabled range
			// always shows a value.
			String value = tfTimeRange.getTextField().getText();
			if( value == null || value.length() == 0 || value.equals(QmTopFrame.stringManager.getString("msg0"))) {
				tfTimeRange.setText(QmTopFrame.stringManager.getString("msg3"));
			}
		} else {
			pnlRange.setEnabled(false);
			tfTimeRange.setEnabled(false);
		}
	}

	/**
	 * Sets the job-type header when at least one of the seven type boxes is checked, clears it
	 * otherwise, and returns the same flag.
	 */
	private
	boolean checkJobType() {
		if ( !chkBackup.getState()
				&& !chkRestore.getState()
				&& !chkMerge.getState()
				&& !chkScan.getState()
				&& !chkGeneric.getState()
				&& !chkDataPurge.getState()
				&& !chkDataMigration.getState()
			) {
			pnlJobType.setState(false);
			return false;
		} else {
			pnlJobType.setState(true);
			return true;
		}
	}

	/**
	 * Detaches this panel from the controls it handles and nulls their fields, then destroys both
	 * filters; updateFilterValues, the getters and the handlers would then meet null fields, so
	 * this must be the last call made on the panel.
	 */
	public
	void destroy() {
		Debug.out(1073741824, getClass().getName()+"destory(): Called");	
		if (chkServer != null) {
			chkServer.removeItemListener(this);
			chkServer = null;
		}

		if (chkStatus != null) {
			chkStatus.removeItemListener(this);
			chkStatus = null;
		}

		if (chkExecution != null) {
			chkExecution.removeItemListener(this);
			chkExecution = null;
		}

		if (chkJobType != null) {
			chkJobType.removeItemListener(this);
			chkJobType = null;
		}

		if (chkComments != null) {
			chkComments.removeItemListener(this);
			chkComments = null;
		}

		if (chkLastResult != null) {
			chkLastResult.removeItemListener(this);
			chkLastResult = null;
		}

		if (chkOwner != null) {
			chkOwner.removeItemListener(this);
			chkOwner = null;
		}

		// Header panels are also emptied and their native peers released with removeNotify before
		// the reference is dropped.
		if (pnlJobStatus != null) {
			pnlJobStatus.getCheckbox().removeItemListener(this);
			pnlJobStatus.removeAll();
			pnlJobStatus.removeNotify();
			pnlJobStatus = null;
		}

		if (pnlCurrentJobs != null) {
			pnlCurrentJobs.getCheckbox().removeItemListener(this);
			pnlCurrentJobs.removeAll();
			pnlCurrentJobs.removeNotify();
			pnlCurrentJobs = null;
		}

		if (chkActive != null) {
			chkActive.removeItemListener(this);
			chkActive = null;
		}

		if (chkReady != null) {
			chkReady.removeItemListener(this);
			chkReady = null;
		}

		if (chkHold != null) {
			chkHold.removeItemListener(this);
			chkHold = null;
		}

		if (chkOthers != null) {
			chkOthers.removeItemListener(this);
			chkOthers = null;
		}

		if (pnlDoneJobs != null) {
			pnlDoneJobs.getCheckbox().removeItemListener(this);
			pnlDoneJobs.removeAll();
			pnlDoneJobs = null;
		}

		if (pnlTimeRange != null) {
			pnlTimeRange.getCheckbox().removeItemListener(this);
			pnlTimeRange.removeAll();
			pnlTimeRange = null;
		}

		if (pnlJobType != null) {
			pnlJobType.getCheckbox().removeItemListener(this);
			pnlJobType.removeAll();
			pnlJobType = null;
		}

		if (chkCompleted != null) {
			chkCompleted.removeItemListener(this);
			chkCompleted = null;
		}

		if (chkFailed != null) {
			chkFailed.removeItemListener(this);
			chkFailed = null;
		}

		if (chkCancelled != null) {
			chkCancelled.removeItemListener(this);
			chkCancelled = null;
		}

		if (chkIncompleted != null) {
			chkIncompleted.removeItemListener(this);
			chkIncompleted = null;
		}

		if (chkBackup != null) {
			chkBackup.removeItemListener(this);
			chkBackup = null;
		}

		if (chkRestore != null) {
			chkRestore.removeItemListener(this);
			chkRestore = null;
		}

		if (chkMerge != null) {
			chkMerge.removeItemListener(this);
			chkMerge = null;
		}

		if (chkScan != null) {
			chkScan.removeItemListener(this);
			chkScan = null;
		}

		if (tfTimeRange != null) {
			// All three listeners added in init are removed, since the spinner was registered for
			// action, key and focus events.
			tfTimeRange.removeActionListener(this);
			tfTimeRange.removeKeyListener(this);
			tfTimeRange.removeFocusListener(this);
			tfTimeRange = null;
		}

		if (tfMaxHistory != null) {
			tfMaxHistory = null;
		}

		// The filters are destroyed here, so references obtained earlier through the getters point
		// to destroyed objects afterwards.
		if (jobFilter != null) {
			jobFilter.destroy();
			jobFilter = null;
		}

		if (guiFilter != null) {
			guiFilter.destroy();
			guiFilter = null;
		}

		if (pnlRange != null) {
			// Range panel's children and native peer are released last, after the spinner inside
			// it has been detached.
			pnlRange.removeAll();
			pnlRange.removeNotify();
			pnlRange = null;
		}
	}
}
