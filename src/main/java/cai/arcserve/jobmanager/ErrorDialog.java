/*
 * Turns integer error codes into message text looked up by key through StringSet, and shows it in
 * a MsgBox titled with the manager's title. There are two lookup tables. setVisible(int, int)
 * decodes queue codes, but only when the domain type is ASQD. setVisible(String, int) decodes
 * job-setup and general codes. Both fall back to a generic text with the code appended when no
 * specific text is chosen. The title is read from ManagerData once, at construction. The
 * alt-parent overloads set theAltParent for the length of one call, so the queue path parents its
 * box there and then reverts to theParent; destroy() drops all references.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.common.MsgBox;

import java.awt.Container;

public class ErrorDialog {
    /**
     * Domain types for the dmntype argument of setVisible(int, int); only ASQD selects a
     * code-specific table there, and any other value goes straight to the generic fallback text.
     */
    public static final int ASQD =0; 
    public static final int ASDBD=1; 
    public static final int ASMEDIAD=2; 
            
	/**
	 * Read only in init() for the title; destroy() clears it.
	 */
	ManagerData theManagerData;
	/**
	 * Most recent box built by any setVisible call; each call replaces it, and destroy() disposes
	 * the last one.
	 */
	MsgBox theMsgBox;
	/**
	 * Text of the last setVisible(String, int) call; setVisible(int, int) builds its text in a
	 * local of the same name and leaves this field as it is.
	 */
	String theString;
	/**
	 * Owner of every box unless theAltParent is set at the time of the call.
	 */
	Container theParent;
	/**
	 * Non-null only while an alt-parent overload is running; those overloads set it before and
	 * reset it to null after the delegated call, so later calls fall back to theParent.
	 */
	Container theAltParent=null;
	/**
	 * Copied from ManagerData in init(), so later title changes there are not seen; destroy()
	 * leaves it in place.
	 */
	String theTitle = "";


	public ErrorDialog( Container parent, ManagerData mdata ) {
		init( parent, mdata );
	}

	/**
	 * The title is read once here; a null mdata throws NullPointerException on getTitle().
	 */
	private void init( Container parent, ManagerData mdata ) {
		theParent = parent;
		theManagerData = mdata;
		theTitle = theManagerData.getTitle();
	}

    /**
     * Shows a domain-typed message owned by altparent instead of theParent, then clears
     * theAltParent so the next call without an alt parent uses theParent again.
     */
    public void setVisible( Container altparent, int dmntype, int errCode ) {
        theAltParent = altparent;
		setVisible(dmntype, errCode);
        theAltParent=null;
	}

    /**
     * Decodes queue codes when dmntype is ASQD and shows the result; a code with no specific text,
     * or any other dmntype, yields the generic submit-failure key with the code and a period
     * appended.
     */
    public void setVisible( int dmntype, int errCode )
    {
        String theString="";
        
        // Zero, which is also ASQ_SUCCESS and NO_ERROR, shows nothing.
        if ( errCode == 0 ) {
            return;
        }
        
        if ( dmntype == ErrorDialog.ASQD )
        {
            switch( errCode )
            {
                case ErrorNo.ASQ_FAILED_TO_ADD:
                    theString = StringSet.getString("Failed.to.add.a.job.to.the.Job.Queue.");
                    break;
                case ErrorNo.ASQ_HARVEST_INCR_RESTORE:
                    theString = StringSet.getString("Failed.to.submit.harvest.restore.job.");
                    break;
                case ErrorNo.ASQ_SETNAME_EXISTS:
                    theString = StringSet.getString("The.Media.Pool.Name/Media.Pool.Name.Prefix.exists.in.the.queue..Can.have.only.one.job.using.the.same.Media.Pool.Name/Media.Pool.Name.Prefix.in.the.Job.Queue.");
                    break;
                case ErrorNo.ASQ_GROUP_BUSY:
                    theString = StringSet.getString("The.Media.Group.you.submit.to.is.busy..Run.Now.job.can.only.be.submitted.to.a.non-busy.Media.Group.");
                    break;
                case ErrorNo.ASQ_ONE_WILDCARD_RESTORE:
                    theString = StringSet.getString("Only.one.wildcard.restore.is.allowed.at.the.same.time.");
                    break;
                // These codes set no text, so they reach the generic message below; for example
                // ASQ_NO_RIGHTS (7) produces the generic text ending in 7 and a period.
                case ErrorNo.ASQ_NOT_OWNER:
                    break;
                case ErrorNo.ASQ_SUCCESS:
                    break;
                case ErrorNo.ASQ_JOB_ACTIVE:
                    break;
                case ErrorNo.ASQ_NO_SUCH_JOB:
                    break;
                case ErrorNo.ASQ_FAILED_TO_REMOVE:
                    break;
                case ErrorNo.ASQ_NO_RIGHTS:
                    break;
                case ErrorNo.ASQ_FAILURE:
                    break;
                // ASQD_ERROR (-300) lies outside the 0 to 14 range of the ASQ_ constants but is
                // matched here as well, with the same text the other overload uses.
                case ErrorNo.ASQD_ERROR:
                    theString = StringSet.getString("Failed.to.connect.to.Queue.Scheduler.");
                    break;
            }
            
        }            
        
        // Empty means no case chose a text: dmntype was not ASQD, the code had no case, or its
        // case only breaks.
        if ( theString.equals("") ) {
            theString = StringSet.getString("Failed.to.submit.job,.error.code.EQ.") + errCode + ".";
        }
                    
        // theAltParent is non-null here only when reached through an alt-parent overload.
        if (theAltParent != null) {
            theMsgBox = new MsgBox( theAltParent, theTitle, 0, theString);
            theMsgBox.setVisible( true );
        } else {
            theMsgBox = new MsgBox( theParent, theTitle, 0, theString);
            theMsgBox.setVisible( true );
        }
    }
	
	/**
	 * Shorthand for a queue (ASQD) error owned by altparent; the delegated overload sets and
	 * clears theAltParent itself, and the assignments here wrap that call the same way.
	 */
	public void setVisible( Container altparent, int errCode) {
        theAltParent = altparent;
		setVisible(altparent, ErrorDialog.ASQD, errCode);
        theAltParent=null;
	}

	public void setVisible(int errCode) {
		// The cast picks the (String, int) overload; a bare null would match both it and
		// (Container, int) and not compile. A null prefix shows the text with no leading line.
		setVisible((String) null, errCode);
	}

	/**
	 * Shows the text for a job-setup or general code, optionally preceded by prefix on its own
	 * line; unlike the other overloads it always uses theParent and stores the text in the
	 * theString field.
	 */
	public void setVisible(String prefix, int errCode) {
		if( errCode==0 )
			return;

		// Most cases look up a StringSet key; the literal cases near the end take fixed texts from
		// ASMSConst. Names that share a value, such as
		// ERROR_MULTIPLE_DBSpaces_SELECTED_For_Informix and NOT_FOUND at -100, get the single text
		// written for that value.
		switch(errCode) {
			case ErrorNo.MISSING_SETNAME :
				theString = StringSet.getString("Missing.Media.Pool.Name.");
				break;
			case ErrorNo.NO_SOURCE_SELECTED :
				theString = StringSet.getString("No.Source.has.been.selected.");
				break;
			case ErrorNo.MISSING_ATTRIBUTES :
				theString = StringSet.getString("Missing.Attributes.");
				break;
			case ErrorNo.MISSING_FILENAME :
				theString = StringSet.getString("Missing.Filename.");
				break;
			case ErrorNo.MISSING_DIRECTORY :
				theString = StringSet.getString("Missing.Directory.");
				break;
			case ErrorNo.INVALID_DATE :
				theString = StringSet.getString("Invalid.Date.");
				break;
			case ErrorNo.MISSING_FILTER_VALUE :
				theString = StringSet.getString("Missing.Filter.Value.");
				break;
			case ErrorNo.MISSING_TAPE_NAME :
				theString = StringSet.getString("Missing.Media.Name..Please.specify.a.Media.Name.in.Destination.");
				break;
			case ErrorNo.INVALID_JOB_TYPE :
				theString = StringSet.getString("Invalid.Job.Type.");
				break;
			case ErrorNo.NO_DESTINATION_SELECTED :
				theString = StringSet.getString("No.Target.Host/Path.has.been.selected.");
				break;
			case ErrorNo.MISSING_MEDIA_FOR_CHANGER_GROUP :
				theString = StringSet.getString("Media.Name.is.needed.in.Library.Group..Please.specify.a.Media.Name.");
				break;
			case ErrorNo.MISSING_SCRIPT_FILENAME :
				theString = StringSet.getString("Script.Name.is.missing.");
				break;
			case ErrorNo.NOT_MEDIA_POOL_OWNER :
				theString = StringSet.getString("Failed.to.submit.job.due.to.not.owner.of.the.Media.Pool.");
				break;
			case ErrorNo.FAILED_TO_GET_MEDIA_POOL_INFO :
				theString = StringSet.getString("Failed.to.get.Media.Pool.information.");
				break;
			case ErrorNo.ROTATION_POOL_FOR_CUSTOM_JOB :
				theString = StringSet.getString("Can.not.use.Rotation.Pool.for.Custom.Job.");
				break;
			case ErrorNo.CANT_EXCLUDE_EVERYDAY :
				theString = StringSet.getString("Can.not.exclude.everyday.in.Custom.Backup.Job.");
				break;
			case ErrorNo.SOURCE_DEST_NOT_COMPATIBLE :
				theString = StringSet.getString("Files.in.the.source.selection.is.not.compatible.with.the.destination.agent.type.");
				break;
			case ErrorNo.MISSING_MEDIAPOOL_PREFIX :
				theString = StringSet.getString("Missing.Media.Pool.Name.Prefix.");
				break;
			case ErrorNo.FILTER_VALUE_EXISTED :
				theString = StringSet.getString("The.filter.value.is.already.existed");
				break;
			case ErrorNo.ONE_SOURCE_FOR_RAW_RESTORE :
				theString = StringSet.getString("Only.one.raw.device.is.allowed.in.the.source.when.the.destination.is.a.raw.device.");
				break;
			case ErrorNo.ONLY_ADMIN_ALLOWED_IN_DEVICE_VIEW :
				theString = StringSet.getString("Only.Administrator.Group.Users.can.restore.jobs.from.Device.View.");
				break;
			case ErrorNo.NO_WILDCARD_GROUP_IN_SHARED_MODE :
				theString = StringSet.getString("A.wildcard.group.cannot.be.used.in.device.sharing.mode.");
				break;
			case ErrorNo.INVALID_SOURCE_TYPE_MIXED :
				theString = StringSet.getString("Invalid.Source.Type.Mixed");
				break;
			case ErrorNo.UNCOMPATIBLE_NAS_SOURCE_DESTINATION :
				theString = StringSet.getString("Uncompatible.nas.source.destination");
				break;
			case ErrorNo.BACKUP_NAS_FROM_DIFFERENT_NODE :
				theString = StringSet.getString("Backup.NAS.From.Diff.Node");
				break;
			case ErrorNo.SCAN_NAS_FROM_COMMAND_LINE :
				theString = StringSet.getString("msgScanWithCommandLine");
				break;			
			case ErrorNo.MERGE_NAS_FROM_COMMAND_LINE :
				theString = StringSet.getString("msgMergeWithCommandLine");
				break;			
			case ErrorNo.PARTIAL_BACKUP_OF_OFFLINE_DB :
				theString = StringSet.getString("You.must.select.the.entire.database.for.OFFLINE.backups");
				break;
			case ErrorNo.PARTIAL_BACKUP_OF_OFFLINE_DB_SERVER :
				theString = StringSet.getString("You.must.select.the.entire.instance.for.OFFLINE.backups");
				break;
			case ErrorNo.RESTORE_HOST_NOT_FOUND :
				theString = StringSet.getString("Restore.Host.Not.Found");
				break;
			case ErrorNo.BACKUP_ONE_INSTANCE_ONLY :
				theString = StringSet.getString("A.job.may.only.backup.from.a.single.instance");
				break;
			case ErrorNo.NOT_FULL_SESSION_RESTORE :
				theString = StringSet.getString("You.must.select.the.entire.session.for.RESTORE_ONE_SEQUENCE.option");
				break;
			case ErrorNo.Restore_Raw_Device_To_Original_Loc :
				theString = StringSet.getString("Restore.raw.device.not.support.restore.to.original.loc");
				break;
			case ErrorNo.UNCOMPATIBLE_NAS_SOURCE_ANYGROUP :
				theString = StringSet.getString("Invalid.Destination.With.NAS.Source");
				break;
			case ErrorNo.UNCOMPATIBLE_NAS_MULTISTREAM :
				theString = StringSet.getString("No.Multistreaming.For.NAS.Source");
				break;
			case ErrorNo.UNCOMPATIBLE_MULTIPLEX :
				theString = StringSet.getString("Multiplexing.job.only.to.multiplexing.tapes");
				break;
			case ErrorNo.UNCOMPATIBLE_MULTIPLEX2 :
				theString = StringSet.getString("Multiplexing.job.can.not.submit.to.FS");
				break;
			case ErrorNo.UNCOMPATIBLE_MULTIPLEX3 :
				theString = StringSet.getString("Multiplexing.job.can.not.submit.to.any.group.without.FS");
				break;
			case ErrorNo.UNCOMPATIBLE_ORACLERMAN_MULTIPLEX :
				theString = StringSet.getString("mux.not.supported.for.oracle");
				break;
			case ErrorNo.ORACLERMAN_CONTROLFILE_CATALOG :
				theString = StringSet.getString("oracle.restore.controlfile.catalog");
				break;
			case ErrorNo.INVALIDOPTION_MULTIPLEX :
				theString = StringSet.getString("Can.not.perform.verification.option.for.multiplexing.backup");
				break;
			case ErrorNo.UNCOMPATIBLE_NAS_MULTIPLEX :
				theString = StringSet.getString("No.Multiplexing.For.NAS.Source");
				break;
			case ErrorNo.UNCOMPATIBLE_NAS_MULTIPLEXDEST :
				theString = StringSet.getString("No.Multiplexingdest.For.NAS.Source");
				break;
			case ErrorNo.UNCOMPATIBLE_NAS_BACKUPMETHOD :
				theString = StringSet.getString("No.Incremental.Or.Differential.Backup.For.NAS.Source");
				break;
			case ErrorNo.INFORMIX_ERROR_METHOD_LOGICAL :
				theString = StringSet.getString("Informix.Error.Logical.Method.Not.Possible");
				break;
			case ErrorNo.INFORMIX_ERROR_OPTION_LL :
				theString = StringSet.getString("Informix.Error.LL.Option.Not.Possible");
				break;
			case ErrorNo.INFORMIX_ERROR_OPTION_POI :
				theString = StringSet.getString("Informix.Error.POI.Option.Not.Possible");
				break;
			case ErrorNo.INFORMIX_ERROR_MULTIPLE_DBSERVERS :
				theString = StringSet.getString("Informix.Error.Multiple.DBservers");
				break;
			case ErrorNo.INFORMIX_ERROR_SOURCE_DEST_NOMATCH :
				theString = StringSet.getString("Informix.Error.Source.Dest.NoMatch");
				break;
			case ErrorNo.ERROR_MULTIPLE_DATABASE_SELECTED :
				theString = StringSet.getString("Error.Multiple.Databases");
				break;
			case ErrorNo.INGRES_ERROR_DATA_ITEM_NOT_ALONE :
				theString = StringSet.getString("Ingres.Error.Data.Item");
				break;
			case ErrorNo.UNCOMPATIBLE_NAS_DATA_STAGING :
				theString = StringSet.getString("Data.staging.cannot.be.enabled.for.NAS");
				break;
			case ErrorNo.ERROR_PASSWORD_NOT_MATCH :
				theString = StringSet.getString("The.Password.was.not.correctly.confirmed.in.Exchange.doc.options");
				break;
			case ErrorNo.HOST_OR_VOLUME_DOES_NOT_EXIST :
				theString = StringSet.getString("Host.or.Volume.does.not.exist");
				break;
			case ErrorNo.GENERIC_PROGRAM_TOO_LONG :
				theString = StringSet.getString("Program.Name.Must.Be.Less.Than.256");
				break;
			case ErrorNo.CANT_EXCLUDE_EVERYDAY_GENERIC :
				theString = StringSet.getString("Can.not.exclude.everyday.in.Generic.Job.");
				break;
			case ErrorNo.MISSING_USERNAME_OR_PASSWORD :
				theString = StringSet.getString("Error.username.or.password.was.blank");
				break;
			case ErrorNo.MISSING_PROGRAM :
				theString = StringSet.getString("Error.program.cannot.be.blank");
				break;
			case ErrorNo.ERROR_MULTIPLE_DBSpaces_SELECTED_For_Informix :
				theString = StringSet.getString("ERROR.MULTIPLE.DBSpaces.ELECTED.For.Informix");
				break;
			case ErrorNo.DB2_ERROR_MULTISTREAM_AND_OFFLINE :
				theString = StringSet.getString("DB2.Error.Multistreaming.With.Offline");
				break;
			case ErrorNo.CANT_RESTORE_CLIJOB :
				theString = StringSet.getString("CANT.RESOTRE.NOTE.CLI.JOB");
				break;
			case ErrorNo.INVALID_FILTER_NUMBER_FORMAT :
				theString = StringSet.getString("Please.enter.a.number.");
				break;
			case ErrorNo.NO_FULL_JOB_SPECIFIED :
				theString = StringSet.getString("A.custom.differential.or.incremental.job.must.be.based.on.a.full.job.Please.specify.a.jobID.greater.than.zero.");
				break;
			case ErrorNo.JOB_SPECIFIED_NOT_EXIST :
				theString = StringSet.getString("A.custom.differential.or.incremental.job.must.be.based.on.an.existed.job.");
				break;
			case ErrorNo.INVALID_BEB_USERNAME :
				theString = StringSet.getString("Invalid.BEB.username.or.password.please.close.all.managers.and.login.again.");
				break;
			case ErrorNo.NOT_FOUND_MEDIA: 
				theString = StringSet.getString("The.selected.destination.media.has.been.changed");
				break;
			case ErrorNo.DISKSTAGING_NOT_ENABLED :
                theString = StringSet.getString("Disk.Staging.Not.Enabled");
                break;
			case ErrorNo.DISKSTAGING_GROUP_SAME_WITH_DEST_GROUP :
                theString = StringSet.getString("Same.Disk.Staging.Group.And.Destination.Group");
                break;
			case ErrorNo.DISKSTAGING_WITH_MULTIPLEX :
				theString = StringSet.getString("DiskStagingWithMultiplex");
                break;
			case ErrorNo.DISKSTAGING_WITH_MEDIAPOOL :
				theString = StringSet.getString("Cannot.Assign.DiskStaging.group.To.Mediapool");
                break;
			case ErrorNo.DISKSTAGING_WITH_GFS :
				theString = StringSet.getString("The.GFS.destination.cannot.be.DiskStaging.group");
                break;
			case ErrorNo.DISKSTAGING_NUM_STREAMS_EMPTY :
				theString = StringSet.getString("Max.number.of.Streams.cannot.be.empty");
                break;
			case ErrorNo.NO_GROUP_FOR_RUNNOW_STAGING_JOB :
				theString = StringSet.getString("No.group.for.runnow.jobs");
                break;
			case ErrorNo.ORACLERMAN_NO_CATUSER :
				theString = StringSet.getString("No.catalog.username.oraclerman");
                break;
			case ErrorNo.ORACLERMAN_NO_MULTISTREAMING :
				theString = StringSet.getString("RMAN.Backup.job.must.be.a.multistreaming.job");
                break;
			case ErrorNo.SNAPLOCK_STAGING_JOB_TO_NO_SNAPLOCK_GROUP :
			    theString = StringSet.getString("snaplock.staging.job.to.no.snaplock.group");
			    break;
            case ErrorNo.ASTERISK_IN_MEDIAPOOL_NAME :
                theString = StringSet.getString("IllegalMediaPoolName");
                break;
			case ErrorNo.TAPESTAGING_CAN_NOT_BE_MIXED_WITH_DISKSTAGING :
                theString = StringSet.getString("Please.firstly.unselect.tapecopy.policy.before.enable.disk.staging");
                break;
			case ErrorNo.FUll_GFS_POOL_PREFIX_SAME_AS_DIFF_INC :
                theString = StringSet.getString("Full.GFS.MediaPool.Prefix.Should.be.same.as.Diff.Inc");
                break;    
			case ErrorNo.ERROR_CUSTOM_MULITSTREAM_MEDIAPOOL:
				theString = StringSet.getString("Custom.Multistreaming.Job.Requires.Mediapool");
				break;
            case ErrorNo.INVALID_DATE_RANGE:
                theString = StringSet.getString("Please.enter.a.valid.date.range");
                break;
			case ErrorNo.CANNOT_CONTAIN_BOTH_DIFF_AND_INCR:
			    theString = StringSet.getString("Cannot.contain.both.diff.and.incr.");
			    break;
			case ErrorNo.MISSING_FILE_FILEGROUP:
			    theString = StringSet.getString("Missing.files.and.filegroups");
			    break;
			case ErrorNo.MISSING_MARK_NAME:
			    theString = StringSet.getString("The.mark.name.can.not.be.blank");
			    break;
			
			
			// ASDB_ERROR and ASDBD_ERROR are both -400, so either name lands here; ASQD_ERROR gets
			// the same text as in the domain-typed overload.
			case ErrorNo.ASDB_ERROR:
			    theString = StringSet.getString("Failed.to.connect.to.Catalog.Server.");
				break;
			case ErrorNo.ASQD_ERROR:
			    theString = StringSet.getString("Failed.to.connect.to.Queue.Scheduler.");
				break;
			// These literal codes are matched directly rather than through ErrorNo names, and the
			// text comes from ASMSConst with no StringSet lookup.
			case 3979:
				theString = ASMSConst.DB_INVALID_UPDATING;
				break;
			case 5000:
				theString = ASMSConst.SC_GROUP_NAME_IS_EMPTY;
				break;
			case 5001:
				theString = ASMSConst.SC_GROUP_NAME_HAS_LEADING_OR_TRAILING_SPACE;
				break;
			case 5002:
				theString = ASMSConst.SC_MEDIA_NAME_IS_EMPTY;
				break;
			case 5003:
				theString = ASMSConst.SC_MEDIA_NAME_HAS_LEADING_OR_TRAILING_SPACE;
				break;
			case 5020:
				theString = ASMSConst.SC_INVALID_SESSION_FORMAT;
				break;
			case 5021:
				theString = ASMSConst.SC_SESSION_IS_EMPTY;
				break;
			case 5022:
				theString = ASMSConst.SC_START_SESSION_IS_EMPTY;
				break;
			case 5023:
				theString = ASMSConst.SC_END_SESSION_IS_EMPTY;
				break;
			case 5024:
				theString = ASMSConst.SC_START_SESSION_IS_BIGGER;
				break;
			case 5025:
				theString = ASMSConst.SC_EXCEED_MAXIMUM_SESSION_NO;
				break;
			case 5026:
				theString = ASMSConst.SC_INVALID_SESSION_NO;
				break;
			case 5027:
				theString = ASMSConst.SC_INVALID_SESSION_NO_FOR_TAPE;
				break;

		// Unmatched codes show the generic failure key with the code appended and no trailing
		// period. This includes queue codes such as ASQ_GROUP_BUSY (8); for example UNKNOWN_FILTER
		// (-7) has no case, so its text ends in -7.
		default:
            theString = StringSet.getString("Operation.failed,.error.no.EQ.") + errCode;
		 	break;
		}

		// When prefix is given it becomes the first line and the looked-up text the second.
		if(prefix==null)
			theMsgBox = new MsgBox( theParent, theTitle, 0, theString);
		else
			theMsgBox = new MsgBox( theParent, theTitle, 0, prefix+"\n"+theString);
		theMsgBox.setVisible( true );
	}

	/**
	 * Releases the references and disposes the last box; theTitle is kept, and a later setVisible
	 * would pass a null owner to MsgBox.
	 */
	public void destroy() {
		theManagerData = null;
		if( theMsgBox!=null ) {
			theMsgBox.destroy();
			theMsgBox = null;
		}
		theString = null;
		theParent = null;
        theAltParent=null;
	}
}
