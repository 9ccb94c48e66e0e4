/*
 * Holds the shared state of the backup manager: its panels, one data object per job option, the
 * loaded, constructed and combined jobs, and two per-host caches. The constructor fills the option
 * objects and creates the tables; after setJob, init hands the job to the option objects.
 * getSessionComm caches open sessions by host and session ID, getPrefList caches preference lists
 * built over the IAUTH_SESSION session, and the backup option accessors use and then discard such
 * a list. destroy tears everything down and nulls the tables, so the cache methods cannot be used
 * after it.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.auth.IAuthPrefList;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomBackupJob;
import cai.arcserve.backend.jobscript.ASQDiskStagingPostScript;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQNDMPBackupJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.FileRetryData;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaExportingData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.VerificationData;
import cai.arcserve.jobmanager.VirusScanData;
import cai.arcserve.login.SharedApplet;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.Frame;
import java.util.Hashtable;

/**
 * The global data for backup.
 */
public class BackupData extends ManagerData
{
	BackupManagerTopFrame	theTopFrame = null;	///< (top) Frame for backup manager. 
    BackupPanel				theBackupPanel = null;
    ShowCardPanel			theSourceCardPanel = null;
    SourcePanel				theSourcePanel = null;
    SourceViewPanel			theSourceViewPanel = null;
    ShowCardPanel			theDestCardPanel = null;
    DestinationPanel		theDestinationPanel = null;
	SchedulePanel			theSchedulePanel = null;

	FilterData				theFilterData;
	PrePostData				thePrePostData;
	FileRetryData			theFileRetryData;
	DatabaseData	   		theDatabaseData;
	VerificationData		theVerificationData;
	SessionPasswordData		theSessionPasswordData;
	LogData					theLogData;
	MediaExportingData		theMediaExportingData;
	JobMiscData				theJobMiscData;
	VirusScanData			theVirusScanData;
	LoadOptionsData			theLoadOptionsData;
	AdvancedData			theAdvancedData;
	DiskStagingPolicyData   theFullPolicyData;
	DiskStagingPolicyData   theIncPolicyData;
	DiskStagingMiscData		theDiskStagingMiscData;
	ASQDiskStagingPostScript stagingPolicyPostScriptData;


	CustomMediaRuleData		theCustomMediaRuleData = null;
	CustomRepeatingIntervalData	theCustomRepeatingIntervalData = null;
	DestinationData			theDestinationData = null;
	ASQTape					theTape = new ASQTape();

	/*
	 * auto pilot and rotation panels
	 */
	AutoPilotMediaPanel			theAutoPilotMediaPanel = null;
	CyclePanel					theAutoPilotCyclePanel = null;
	CalendarPanel				theAutoPilotCalendarPanel = null;
	ExceptionPanel				theAutoPilotExceptionPanel = null;
	
	RotationMediaPanel			theRotationMediaPanel = null;
	CyclePanel					theCyclePanel = null;
	CalendarPanel				theCalendarPanel = null;
	ExceptionPanel				theExceptionPanel = null;
	RotationData				theRotationData;

	ASQBackupJob			theLoadedJob = null;
	// construct job from GUI data
	ASQBackupJob			theConstructedJob = null;
    // combination of above two
    ASQBackupJob			theJob;

	/**
	 * Table for Preferences Management.
	 */
	Hashtable				thePrefTable;
	/**
	 * Table for SessionComm. 
	 */
	Hashtable				scTable;

	/**
	 * Session ID passed to getSessionComm for preference lists, giving scTable keys such as
	 * "localhost.iauth".
	 */
	public static final String IAUTH_SESSION	=	"iauth";

	boolean					isNDSenable = false;

	Hashtable				theEncodingTable;
	
	DiskStagingPanel        theDiskStagingPanel;
	DiskStagingData			theDiskStagingData;
	TapeCopyData		    theTapeCopyData;
	ShowCardPanel 			theDiskStagingCardPanel = null;
		
    public BackupData()
    {
		this(null);
	}
    public BackupData(SharedApplet sharedApplet)
    {
		super(sharedApplet);

		needASQD = true;
		needASMEDIAD = true;
		needASDBD = true;

		// Runs before the tables are created; createNewData does not use them, but getPrefList and
		// getSessionComm do, so the tables must exist before either is called.
		createNewData();

		thePrefTable = new Hashtable();
		scTable = new Hashtable();

		theEncodingTable = new Hashtable();
	}


	/**
	 *  This method creates new customer data objects.
	 */
    public final void createNewData() {
        // Replaces the option data objects below with new ones and resets theJobType to 1; the
        // previous objects are dropped without destroy, and panels and job fields are left as they
        // are.
        theCustomMediaRuleData 				= new CustomMediaRuleData();
		theCustomRepeatingIntervalData 		= new CustomRepeatingIntervalData();
		theDiskStagingData                  = new DiskStagingData();
		theDestinationData 					= new DestinationData();
        theRotationData 					= new RotationData();
        theJobType							= 1;
		theFilterData 						= new FilterData();
		thePrePostData 						= new PrePostData();
		theFileRetryData	 				= new FileRetryData();
		theDatabaseData 					= new DatabaseData();
		theVerificationData 				= new VerificationData();
		theSessionPasswordData				= new SessionPasswordData();
		theLogData							= new LogData();
		theMediaExportingData	 			= new MediaExportingData();
		theJobMiscData						= new JobMiscData();
		theVirusScanData					= new VirusScanData();
		theLoadOptionsData					= new LoadOptionsData();
		theAdvancedData						= new AdvancedData();
		// The full and incremental staging policies have the same type and differ only in the
		// constructor flag.
		theFullPolicyData					= new DiskStagingPolicyData(true);
		theIncPolicyData					= new DiskStagingPolicyData(false);
		theDiskStagingMiscData				= new DiskStagingMiscData();
		theTapeCopyData	 					= new TapeCopyData();
		stagingPolicyPostScriptData        = new ASQDiskStagingPostScript();
	}

    public void init()
	{
		// Does nothing until setJob has supplied a job; each listed option object then reads its
		// settings from theJob in the order shown.
		if( theJob == null ) return;
		
		thePrePostData.init(theJob);
		theFileRetryData.init(theJob);
		theDatabaseData.init(theJob);
		theVerificationData.init(theJob);
		theSessionPasswordData.init(theJob);
		theLogData.init(theJob);
		theMediaExportingData.init(theJob);
		theJobMiscData.init(theJob);
		theVirusScanData.init(theJob);
		theLoadOptionsData.init(theJob);
		theAdvancedData.init(theJob);   
		theFullPolicyData.init(theJob);   
		theDiskStagingMiscData.init(theJob);   
		theTapeCopyData.init(theJob);   
		
		
	}

    public DestinationViewPanel getDestinationViewPanel()
    {
		// Requires theDestinationPanel to be set, or a NullPointerException results;
		// getDiskStagingViewPanel has the same precondition on theDiskStagingPanel.
		return theDestinationPanel.theDestinationViewPanel;
	}

	public DiskStagingViewPanel getDiskStagingViewPanel()
	{	  
		return theDiskStagingPanel.theDiskStagingViewPanel;
	}
    public Frame getTopFrame()
    {
		return (Frame)theTopFrame;
	}
    public TopPanel getTopPanel()
	{
        return (TopPanel)theBackupPanel;
	}
    public String getTitle()
	{
		return StrConst.BackupManager;
	}

    /**
     * Returns the string of manager help.
     */
    public final String getManagerHelpString()
	{
		return StringSet.getString("Backup.Manager.Help");
	}

    /**
     * Returns the string of help index.
     */
    public final String getHelpIndexString()
	{
		// Unlike the manager help string, this index string is a fixed literal and is not looked
		// up in StringSet.
		return "backup help index";
	}

	/**
	 * @param aJob
	 */
	public void setJob( ASQJob aJob )
	{
	    // A job that is not an ASQBackupJob throws ClassCastException here; null is accepted and
	    // makes init a no-op.
	    theJob = (ASQBackupJob)aJob;
	}

	/**
	 * @return theJob
	 */
	public ASQJob getJob()
	{
	    return theJob;
	}

	/**
	 * Returns null without touching the cache when no session can be opened. Otherwise a cached
	 * list for aHost is reused, so a second call for the same host returns the same object; a new
	 * list is built, initialized and stored only on a miss. If building fails, the host entry is
	 * removed and null is returned.
	 */
	public IAuthPrefList getPrefList(String aHost)
	{
		IAuthPrefList	iapl;
		SessionComm		sc;

		if ((sc = getSessionComm(aHost, IAUTH_SESSION)) == null)
		{
			return null;
		}

		iapl = (IAuthPrefList)thePrefTable.get(aHost);
		if (iapl != null)
		{
			return iapl;
		}
		try
		{
			iapl = new IAuthPrefList(sc);
			iapl.constructor("DomainUser", new SString("DomainPassword"), "localhost");
			thePrefTable.put(aHost, iapl);
			return iapl;
		}
		catch(Exception e)
		{
			thePrefTable.remove(aHost);
		}
		return null;
	}

	/**
	 * IAuthPrefList getPrefListNoCache
	 * 
	 * @param aHost String
	 * @return IAuthPreflist
	 */
	public IAuthPrefList getPrefListNoCache(String aHost)
	{
		// Built the same way as in getPrefList, but each call creates a new list that is never
		// stored, so the caller owns it; failures are printed and give null.
		IAuthPrefList	iapl;
		SessionComm		sc;

		if ((sc = getSessionComm(aHost, IAUTH_SESSION)) == null)
		{
			return null;
		}
		try
		{
			iapl = new IAuthPrefList(sc);
			iapl.constructor("DomainUser", new SString("DomainPassword"), "localhost");
			return iapl;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public SessionComm getSessionComm(String aHost, String aSessionID)
	{
		// Sessions are returned only while theClientComm is connected, even if one is cached. Keys
		// join host and ID with a dot, e.g. host "srv" and ID "iauth" give "srv.iauth"; a failed
		// open returns null and is not cached, so the next call tries again.
		if (theClientComm.isConnected())
		{
			Object	sc;
			sc = scTable.get(aHost + "." + aSessionID);
			if (sc != null)
			{
				return (SessionComm)sc;
			}
			else
			{
				if ((sc = theClientComm.openSessionXDR(aSessionID, aHost)) != null)
				{
					scTable.put(aHost + "." + aSessionID, sc);
				}
				return (SessionComm)sc;
			}
		}
		return null;
	}

	/**
	 * boolean getBackupOption
	 * 
	 * @return boolean
	 */
	public boolean getBackupOption()
	{
		// Reads the CreateIfMissing preference into str, then calls destructor and evicts
		// "localhost" from thePrefTable so the next call builds a fresh list. Exceptions are
		// printed, and the result comes from whatever str.value then holds; it is true only for
		// "true" in any letter case.
		IAuthPrefList	iapl;
		PString				str;

		str = new PString();
		try
		{
			iapl = getPrefList("localhost");
			if (iapl != null)
			{
				iapl.get("DomainUser", "Backup Preference", "CreateIfMissing", str);
				iapl.destructor();
				thePrefTable.remove("localhost");
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return str.value.equalsIgnoreCase("true");
	}

	/**
	 * void setBackupOption
	 * 
	 * @param aOption boolean
	 */
	public void setBackupOption(boolean aOption)
	{
		// String.valueOf on the Boolean yields "true" or "false", e.g. false gives "false". The
		// old entry is removed before the new one is put, and the list is then released and
		// evicted as in getBackupOption.
		IAuthPrefList	iapl;
		Boolean		B = new Boolean(aOption);

		String value = String.valueOf(B);
		try
		{
			if ((iapl = getPrefList("localhost")) != null)
			{
				iapl.Remove("DomainUser", "Backup Preference", "CreateIfMissing");
				iapl.put("DomainUser", "Backup Preference", "CreateIfMissing", value);
				iapl.destructor();
				thePrefTable.remove("localhost");
			}		 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// job type codes of the rotation and GFS jobs
	public final boolean isRotationGFSJob(int jobType)
	{
		// Returns true for the codes 2, 3, 4, 5, 20 and 21 only; e.g. 6 gives false.
		if (jobType == 20)
			return true;
		else if (jobType == 21)
			return true;

		else if (jobType == 2)
			return true;
		else if (jobType == 3)
			return true;
		else if (jobType == 4)
			return true;
		else if (jobType == 5)
			return true;
		else 
			return false;
	}
		
	// Destroy
	public void destroy()
	{
		// Releases the manager state. The backup panel gets destroy and then destroy2 before it is
		// dropped, the option objects handled here are destroyed where present and then nulled,
		// and the job references and both caches are cleared and nulled. The null checks let it
		// run when some objects were never created. Afterwards getPrefList and getSessionComm
		// fail, because the tables are null.
		Debug.out(1<<30, getClass().getName() + " destory(): Called");
	
	    theTopFrame = null;
	    if ( theBackupPanel != null )
	    {
	    	theBackupPanel.destroy();
	        theBackupPanel.destroy2();
	        theBackupPanel = null;
       	}
	    theSourceCardPanel		= null;
	    theSourcePanel			= null;
	    theSourceViewPanel		= null;
	    theDestCardPanel		= null;
		theDiskStagingCardPanel = null;
		theDiskStagingPanel     = null;
	    theDestinationPanel		= null;
		theSchedulePanel		= null;
		
		if( theFilterData != null )
		{
			theFilterData.destroy();
			theFilterData		= null;
		}

		if( thePrePostData != null )
		{
			thePrePostData.destroy();
			thePrePostData		= null;
		}

		if( theFileRetryData != null )
		{
			theFileRetryData.destroy();
			theFileRetryData		= null;
		}

		if( theDatabaseData != null )
		{
			theDatabaseData.destroy();
			theDatabaseData		= null;
		}

		if( theVerificationData != null )
		{
			theVerificationData.destroy();
			theVerificationData		= null;
		}

		if( theSessionPasswordData != null )
		{
			theSessionPasswordData.destroy();
			theSessionPasswordData		= null;
		}

		if( theLogData != null )
		{
			theLogData.destroy();
			theLogData		= null;
		}

		if( theMediaExportingData != null )
		{
			theMediaExportingData.destroy();
			theMediaExportingData		= null;
		}

		if( theJobMiscData != null )
		{
			theJobMiscData.destroy();
			theJobMiscData		= null;
		}

		if( theVirusScanData != null )
		{
			theVirusScanData.destroy();
			theVirusScanData		= null;
		}
		if( theLoadOptionsData != null )
		{
			theLoadOptionsData.destroy();
			theLoadOptionsData		= null;
		}

		if( theCustomMediaRuleData != null )
		{
			theCustomMediaRuleData.destroy();
			theCustomMediaRuleData	= null;
		}
		if( theCustomRepeatingIntervalData != null )
		{
			theCustomRepeatingIntervalData.destroy();
			theCustomRepeatingIntervalData = null;
		}
		

		if( theDiskStagingData != null )
		{
			theDiskStagingData.destroy();
			theDiskStagingData = null;
		}
		
		if( theTapeCopyData != null )
		{
			theTapeCopyData = null;
		}

		if( theDestinationData != null )
		{
			theDestinationData.destroy();
			theDestinationData		= null;
		}

		theTape					= null;

		theAutoPilotMediaPanel	= null;
		theAutoPilotCyclePanel	= null;
		theAutoPilotCalendarPanel = null;
		theAutoPilotExceptionPanel	= null;

		theRotationMediaPanel	= null;
		theCyclePanel			= null;
		theCalendarPanel		= null;
		theExceptionPanel		= null;

		if( theRotationData != null )
		{
			theRotationData.destroy();
			theRotationData		= null;
		}
		theLoadedJob			= null;
		theConstructedJob		= null;
		theJob					= null;

		if (thePrefTable != null)
		{
			thePrefTable.clear();
			thePrefTable = null;
		}
		if (scTable != null)
		{
			scTable.clear();
			scTable = null;
		}

		// The toolbar is unregistered from GUI updates before it is destroyed; theCBDaemon is
		// destroyed only when a toolbar exists.
		if( theArcToolBar != null )
		{
	        // unregister the the Gui update
	        theArcToolBar.unregisterGuiUpdate();
	
		    theArcToolBar.destroy();
		    theCBDaemon.destroy();
		}

		if( theErrorDialog != null )
		{
			theErrorDialog.destroy();
			theErrorDialog = null;
		}		
	}

	/**
	 * @return boolean
	 */
	public boolean isCustomSchedule()
	{
		// Without a job, the answer comes from the schedule panel's custom checkbox, or is true
		// when no schedule panel exists; with a job, it is true only for ASQCustomBackupJob and
		// ASQNDMPBackupJob instances.
		if( theJob == null )
		{
			if ( theSchedulePanel != null)
				return theSchedulePanel.theCustomCB.getState(); 
			else 
				return true;
		}
		
		if( theJob instanceof ASQCustomBackupJob ||
			theJob instanceof ASQNDMPBackupJob )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
