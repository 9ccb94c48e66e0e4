/*
 * Holds the restore manager's shared state, which the restore frame and its panels read and write.
 * The constructor sets the base class's daemon flags and creates one data object per job option;
 * the panel, button and job fields start out null. isNAS and isNW read the source panel's selected
 * view and ask the matching view panel about the current node or session. destroy() releases the
 * panels, toolbar, error dialog and broadcast daemon, then drops every reference, so this object
 * must not be used afterwards.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.Button;
import java.awt.Frame;

public class RestoreData extends ManagerData {
	RestoreManagerTopFrame theTopFrame;
	RestorePanel theRestorePanel;

	public static final int MAX_CHILDREN_NODE_NUBMER = 1000;
 
	/* 
	 * Source Data *
	 */
	ShowCardPanel		theSourceCardPanel = null;
	SourcePanel		theSourcePanel = null;

	SourceViewPanel		theSourceViewPanel = null;
	SourceFileSystemPanel	theSourceFileSystemPanel = null;
	public	SourceTapePanel		theSourceTapePanel = null;
	SourceDevicePanel	theSourceDevicePanel = null;

	Button			theFindButton = null;
	Button			theVersionButton = null;

	SourceData              theSourceData;


	/* 
	 * Destination Data *
	 */
	ShowCardPanel		theDestCardPanel = null;
	DestinationViewPanel	theDestinationViewPanel = null;
	DestinationPanel	theDestinationPanel = null;
	DestinationData		theDestinationData = null;

	FilterData		theFilterData;
	PrePostData		thePrePostData;
	MediaRuleData	        theMediaRuleData;
	LogData 		theLogData;
	SessionPasswordData     theSessionPasswordData;
	OptionDestinationData	theOptionDestinationData;

	/*
	 * Job Data
	 */
	ASQRestoreJob	theJob = null;
	ASQRestoreJob	theLoadedJob = null;
	/**
	 * RestoreManagerTopFrame.processSaveScript tests this for null to choose add mode 1 (not yet
	 * built) or 0 (edit), and resetConstructedJob clears it back to null.
	 */
	ASQRestoreJob	theConstructedJob = null;
	
	/*
	* MSSQL Data
	*/
	MSSQLDBFileAsPanel theMSSQLPanel = null;

	/**
	 * Passes a null SharedApplet to the base constructor; RestoreManagerTopFrame.setScriptName
	 * builds its data this way.
	 */
	public RestoreData() {
		this( null );
	}
	
	public RestoreData( SharedApplet theSharedApplet) {
		super( theSharedApplet );
		// These run after super(), so they override whatever the base constructor set for the
		// three daemon flags.
		needASQD = true;                	 
                needASMEDIAD = true;
                needASDBD = true;
		// Option data objects exist from construction until destroy() nulls them, so code that
		// runs in between can read them without null checks.
		theSourceData = new SourceData();
		theDestinationData = new DestinationData();
		theMediaRuleData = new MediaRuleData();
		thePrePostData = new PrePostData();
		theLogData = new LogData();
		theSessionPasswordData = new SessionPasswordData();
		theOptionDestinationData = new OptionDestinationData();
		theFilterData = new FilterData();
	}

	public Frame getTopFrame() {
		return theTopFrame;
	}

	public TopPanel getTopPanel() {
		return theRestorePanel;
	}

	/**
	 * Title of the window
	 */
	public String getTitle() {
		return StrConst.RestoreManager;
	}
	
	/**
	 * Manager function-specific topic in Help
	 */
	public final String getManagerHelpString() {
		return StrConst.RestoreManagerHelp;
	}
	
	/**
	 * HelpIndex Object.Topic
	 */
	public final String getHelpIndexString() {
		return "restore help index";
	}
	
	/**
	 * The cast throws ClassCastException for any job that is not an ASQRestoreJob; null is stored
	 * as is.
	 */
	public void setJob( ASQJob job ) {
		theJob = (ASQRestoreJob)job;
	}
	
	public ASQJob getJob() {
		return theJob;
	}
	
	/**
	 * theSourcePanel and its view choice are dereferenced first, so both must already be set. The
	 * file-system view needs isNASNode() to return 1, the tape view needs isNASSession(), and the
	 * device view reads the source data's isNASDevice flag; any other view returns false.
	 */
	public boolean isNAS() {
		if( (theSourcePanel.theViewChoice.getSelectedItem().equals(StrConst.RestoreByFileSystem) 
			&& theSourceFileSystemPanel != null
			&& theSourceFileSystemPanel.isNASNode() == 1 )
			|| ( theSourcePanel.theViewChoice.getSelectedItem().equals(StrConst.RestoreByTape)
			&& (theSourceTapePanel != null) && theSourceTapePanel.isNASSession() )
			|| ( theSourcePanel.theViewChoice.getSelectedItem().equals(StrConst.RestoreByDevice)
			&& (theSourcePanel != null) && theSourcePanel.theSourceData.isNASDevice )
		   ) {          
			return true;
		} 
		return false;         
	}
	
	/**
	 * Unlike isNAS, the device view returns true with no further test. The file-system and tape
	 * views need isNDSNode() to return 1 or isNDSSession() to be true.
	 */
	public boolean isNW() {
		if((theSourcePanel.theViewChoice.getSelectedItem().equals(StrConst.RestoreByFileSystem) 
			&& theSourceFileSystemPanel != null
			&& theSourceFileSystemPanel.isNDSNode() == 1)
			|| ( theSourcePanel.theViewChoice.getSelectedItem().equals(StrConst.RestoreByTape)
			&& (theSourceTapePanel != null) && theSourceTapePanel.isNDSSession() )
			|| theSourcePanel.theViewChoice.getSelectedItem().equals(StrConst.RestoreByDevice)
		) {          
			return true;
		}
		return false;         
	}
	
	public void resetConstructedJob() {
		theConstructedJob = null;
	}
	
	/**
	 * Passes the inherited major, minor and revision numbers to CheyUtil's check of the same name
	 * and returns its answer.
	 */
	protected boolean checkCompatibilityForFix14192355() {
		return CheyUtil.checkCompatibilityForFix14192355( theMajorNo, theMinorNo, theRevisionNo );
	}
	
	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		theTopFrame = null;
		// destroy() runs before destroy2(), and both run before the panel reference is dropped.
		if (theRestorePanel != null) {
			theRestorePanel.destroy();			
			theRestorePanel.destroy2();			
			theRestorePanel = null;
		}
		theSourceCardPanel = null;
		theSourcePanel = null;

		theSourceViewPanel = null;
		theSourceFileSystemPanel = null;
		theSourceTapePanel = null;
		theSourceDevicePanel = null;

		theFindButton = null;
		theVersionButton = null;

		theSourceData = null;

		theDestCardPanel = null;
		theDestinationViewPanel = null;
		theDestinationPanel = null;
		theDestinationData = null;

		theFilterData = null;
		thePrePostData = null;
		theMediaRuleData = null;
		theLogData = null;
		theSessionPasswordData = null;
		theOptionDestinationData = null;

		theJob = null;	
		theLoadedJob = null;		
		theConstructedJob = null;	
		
		// The toolbar unregisters its GUI updates before it is destroyed.
		if( theArcToolBar != null ) {
			theArcToolBar.unregisterGuiUpdate();
			theArcToolBar.destroy();
			theCBDaemon.destroy();
		}
		
		if (theErrorDialog != null) {
			theErrorDialog.destroy();
			theErrorDialog = null;		
		}
		
		// Observers are removed before the daemon is destroyed and the reference cleared.
		if (theCBDaemon != null) {	
			// Todo: Unregister ? Find an approach to unregister this object from ClientBroadcastDaemo
			theCBDaemon.deleteObservers();
			theCBDaemon.destroy();
			theCBDaemon = null;
		}
	}
	
	/**
	 * Defaults to false and is changed only through the setter; destroy() leaves it unchanged.
	 */
	private boolean isDB2DBLevelRestoreSrcSelected = false;

	public void setIsDB2DBLevelRestoreSrcSelected(boolean isDB2DBLevelRestoreSrcSelected){
		this.isDB2DBLevelRestoreSrcSelected = isDB2DBLevelRestoreSrcSelected;
	}
	
	public boolean getIsDB2DBLevelRestoreSrcSelected(){
		return isDB2DBLevelRestoreSrcSelected;
	}
}
