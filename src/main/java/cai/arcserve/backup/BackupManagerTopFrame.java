/*
 * Hosts the backup manager window. It builds or reuses a BackupData, passes it to the parent
 * manager frame, then wraps it in a BackupPanel placed in the center of a border layout.
 * BackupData is shared state that holds back-references to this frame and to the panel.
 * setScriptName or the modify-job init must fill it in before init(SharedApplet) runs, so that
 * init keeps it rather than creating a new one. Saving as a script first checks the source tree
 * for a checked top-level node, and staging changes reload device groups in two views.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;

import fennelix.mct.MlTree;

public class BackupManagerTopFrame extends ManagerTopFrame implements StagingConfigurationListener
{
	/**
	 * Shared per-manager state; it is null before init and again after destroy, which several
	 * methods below check for.
	 */
	public BackupData theBackupData;

	SecurityAgentDlg theSecurityAgentDialog = null; 

	/**
	 * Cached copy of the panel made in init, used by stagingConfigurationChanged once
	 * theBackupData has been cleared.
	 */
	private BackupPanel theBackupPanel;

	public BackupManagerTopFrame()
	{
	}

	public BackupManagerTopFrame(String theName, SharedApplet theApplet)
	{
		super(theName, theApplet);
	}

	public BackupManagerTopFrame(String title, SharedApplet theApplet, int theJobId, String theJobBuffer)
	{
		super(title, theApplet, theJobId, theJobBuffer);
	}

	/**
	 * Prepares data carrying the script name and job buffer so that a later init(SharedApplet)
	 * keeps it; no applet is attached here.
	 */
	public void setScriptName(String theScriptName, String theJobBuffer)
	{
		theBackupData = new BackupData();
		theBackupData.theScriptName = theScriptName;
		theBackupData.theJobBuffer = theJobBuffer;
		theBackupData.isTimeSet = true;
	}

	public void setSharedApplet(SharedApplet theApplet)
	{
		Debug.out(888, "BackupManagerTopFrame::setSharedApplet() called.");
		init(theApplet);
		Debug.out(888, "BackupManagerTopFrame::setSharedApplet() finished.");
	}

	/**
	 * Modify-job entry point: the data is marked as a change to job theJobID before the common
	 * init, which then finds it non-null and keeps it.
	 */
	public void init(SharedApplet theApplet, int theJobID, String theBuffer)
	{
		theBackupData = new BackupData(theApplet);  
		theBackupData.isModifyJob = true;
		theBackupData.theJobID = theJobID;
		theBackupData.theJobBuffer = theBuffer;

		init(theApplet);
	}

	public void init(SharedApplet theApplet)
	{
		Debug.out(999, "BackupManagerTopFrame::init() called");

		if(theBackupData == null)
		{
			theBackupData = new BackupData(theApplet);
		}

		theBackupData.theTopFrame = this;

		super.init(theApplet, theBackupData);

		theBackupData.init();

		// The panel is stored on the shared data, where other code reaches it, and also in this
		// frame's own field.
		theBackupData.theBackupPanel = new BackupPanel(theBackupData);
		theBackupPanel = theBackupData.theBackupPanel;

		setBackground(Color.lightGray);

		setLayout(new BorderLayout());
		add("Center", theBackupData.theBackupPanel);

		theBackupData.theBackupPanel.setStatus(StringSet.getString("Ready"));  

		theBackupData.setMenuState();

		Debug.out(999, "BackupManagerTopFrame::init() finished");
	}

	/**
	 * The cast requires the parent to pass a BackupData; any other ManagerData type throws
	 * ClassCastException.
	 */
	public int constructScript(ManagerData theData, PASQJob theJob)
	{
		return ConstructScript.getASQJob((BackupData) theData, theJob);
	}

	public void destroyManager()
	{
		// The source view panel may not exist, so cleanup is skipped when it or the data is null.
		if(theBackupData != null && theBackupData.theSourceViewPanel != null)
		{
			theBackupData.theSourceViewPanel.cleanup();
		}

		super.destroyManager();
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		// notifyOther runs before the data is destroyed and the field cleared, so a second destroy
		// call skips this block.
		if(theBackupData != null)
		{
			theBackupData.notifyOther();
			theBackupData.destroy();
			theBackupData = null;
		}

		removeAll();
		super.destroy();
		dispose();
	}

	/**
	 * Returns -1 when no top-level source is checked or the dialog raises
	 * EmptyBackupSourceException, otherwise 0; theData is adopted only when this frame has no data
	 * yet.
	 */
	public int saveAsScriptDialog(Frame theFrame, ManagerTopFrame theTopFrame, ManagerData theData)
	{
		BackupManagerTopFrame theTopBackupFrame = this;

		if(theData instanceof BackupData)
		{
			if(theTopBackupFrame.theBackupData == null)
			{
				theTopBackupFrame.theBackupData = (BackupData) theData;
			}
		} 

		// checkNodeSelection reads theBackupData.theSourceViewPanel, so the data must be set by
		// this point.
		if(checkNodeSelection() == 0)
		{
			new MsgBox(theBackupData.theSourcePanel, "", 0, StringSet.getString("No.Source.has.been.selected.")).setVisible(true);
			return -1;
		} 

		try
		{
			theSecurityAgentDialog = new SecurityAgentDlg(theFrame,StringSet.getString("Security.and.Agent.Information"),theTopBackupFrame.theBackupData,1,theData);  
			CheyUtil.centerWindow(theSecurityAgentDialog, theFrame);
			theSecurityAgentDialog.setVisible(true);
			theData.getTopPanel().displayStatus();
		} 
		catch(EmptyBackupSourceException ex)
		{   
			// An empty source raised inside the dialog shows the same message and returns -1.
			new MsgBox(theBackupData.theSourcePanel,"",0,StringSet.getString("No.Source.has.been.selected.")).setVisible(true);
			return -1;
		} 
		return 0;
	}

	// Counts top-level source nodes that are checked (image type neither 0 nor 4; stops at the first one)
	private int checkNodeSelection()
	{
		int level = 0;
		MlTree theTree = theBackupData.theSourceViewPanel.theTree;
		int rows, i;
		int numNodesSelected = 0;
		// The result is only 0 or 1. Example: for rows at levels 1, 2, 1 with image types 0, 3, 4,
		// row 0 is type 0, row 1 is not level 1, and row 2 is type 4, so the method returns 0.
		rows = (Integer)theTree.getValue("rows");

		for (i = 0; i < rows; i++)
		{
			 // Deeper rows are skipped even when they are checked.
			 level = (Integer)theTree.getRowValue(1,i,"rowLevel");
			if( level != 1){
			  continue;
			}

			if(theTree.getImageType(i) != 0 && theTree.getImageType(i) != 4)
			{
			  numNodesSelected++;
			  break;
			}
		}

		return numNodesSelected;
	}

	/**
	 * Reloads the destination and disk staging device groups through theBackupData, or through the
	 * cached panel once the data is gone. Each reload has its own try block, so a failure or null
	 * panel in one does not stop the other, and every Throwable is discarded.
	 */
	@Override
	public void stagingConfigurationChanged()
	{
		try
		{
			if(theBackupData!=null)
				theBackupData.getDestinationViewPanel().loadDeviceGroup();
			else
				theBackupPanel.theDestinationPanel.theDestinationViewPanel.loadDeviceGroup();
		} 
		catch(Throwable e){}

		try
		{
			if(theBackupData!=null)
				theBackupData.getDiskStagingViewPanel().loadDeviceGroup();
			else
				theBackupPanel.theDiskStagingPanel.theDiskStagingViewPanel.loadDeviceGroup();
		} 
		catch(Throwable e){}
	}
}
