/*
 * Maps symbolic names to image file name strings, one public static final String per picture, each
 * fixed at compile time. Every value names a .gif, .jpg or .png file, sometimes followed by fields
 * separated by "|"; nothing in this class reads or splits those fields, so their text is simply
 * handed to whatever code reads the constant. Entries are grouped by blank lines into families,
 * and numbered series such as ImgGlobe01 to ImgGlobe40 or ImgBackup1 to ImgBackup16 keep their
 * numbering in step with the file names or indices they hold. Several names share one value, so
 * one picture can appear under more than one name.
 */
package cai.arcserve.common;

/**
 * Every field here is a constant expression (a literal or a "+" chain of literals), so the
 * compiler copies each value into the classes that read it; after changing a value, recompile
 * every referencing class or it keeps the old text. There is no instance state and no static
 * initializer work, so nothing depends on the order in which fields are read.
 */
public class Gallery {
    public static final String ImgAboutBRTop = "topbrightstor.gif";
    public static final String ImgAboutBRBottom = "bottombrightstor.gif";
    public static final String ImgAboutBg = "about_bg.jpg";
    public static final String ImgAbout = "about.gif";
    public static final String ImgImageFailed = "image-failed.gif";
    /**
     * ImgOK and ImgYes both hold "se_normal.gif", and ImgCancel, ImgNo and ImgMBCancel all hold
     * "dm_nodrv.gif"; code that tells images apart by their string cannot distinguish these, and
     * editing one constant leaves its twins unchanged.
     */
    public static final String ImgOK = "se_normal.gif";
    public static final String ImgCancel = "dm_nodrv.gif";
    public static final String ImgHelp = "desktop_help_icon_32.gif";
    public static final String ImgAppletFailed = "applet-failed.gif";
    /**
     * The Load/UnLoad, Import/Export and Mount/Dismount pairs each share one file, as does
     * ImgLoadUnload below, so each pair renders alike unless one member is edited on its own.
     */
    public static final String ImgLoad = "dm_ldt.gif";
    public static final String ImgUnLoad = "dm_ldt.gif";
    public static final String ImgImport = "dm_imp.gif";
    public static final String ImgExport = "dm_imp.gif";
    public static final String ImgMount = "dm_mnt.gif";
    public static final String ImgDismount = "dm_mnt.gif";
    public static final String ImgCopy = "dm_tcopy.gif";
    /**
     * The dm_tbar1.gif entries differ only in the number after "|": Configuration 1, Format 2,
     * Erase 3, Retension 4, Compression 5, Eject 6, MountDismount 9, ImportExport 10 and CleanTape
     * 11. They are not declared in numeric order (Eject's 6 comes before Compression's 5), so
     * check values, not positions, before picking a number for a new entry.
     */
    public static final String ImgConfiguration = "dm_tbar1.gif|1";
    /**
     * ImgDiskStagingConfig is the only .png name in the class and carries no "|" field.
     */
    public static final String ImgDiskStagingConfig = "dmfs.png";
    public static final String ImgFormat = "dm_tbar1.gif|2";
    public static final String ImgErase = "dm_tbar1.gif|3";
    public static final String ImgRetension = "dm_tbar1.gif|4";
    public static final String ImgEject = "dm_tbar1.gif|6";
    public static final String ImgCompression = "dm_tbar1.gif|5";
    public static final String ImgImportExport = "dm_tbar1.gif|10";
    public static final String ImgMountDismount = "dm_tbar1.gif|9";
    public static final String ImgLoadUnload= "dm_ldt.gif";
    public static final String ImgCleanTape= "dm_tbar1.gif|11";
    public static final String ImgInventorySlots= "desktop_debugger_icon_32.gif";
    /**
     * The Big entries are bare files (dm_adapt.gif, bignasdev.gif, dm_chngr.gif, dm_drv00.gif)
     * while their smaller counterparts carry a "|0" suffix on a different file; ImgOffLineDevice
     * reuses dmtpdev.gif with "|1" in place of ImgDevice's "|0".
     */
    public static final String ImgAdapter = "dmadapt.gif|0";
    public static final String ImgBigAdapter = "dm_adapt.gif";
    public static final String ImgDevice = "dmtpdev.gif|0";
    public static final String ImgFSDevice = "dmrmdev.gif";
    public static final String ImgNASAdapter = "nasdev.gif|0";
    public static final String ImgBigNASAdapter = "bignasdev.gif";
    public static final String ImgOffLineDevice = "dmtpdev.gif|1";
    /**
     * ImgBigDevice and ImgDeviceSummary share "dm_drv00.gif", and ImgDeviceDetail repeats
     * ImgDevice's "dmtpdev.gif|0", so these pairs are interchangeable by value.
     */
    public static final String ImgBigDevice = "dm_drv00.gif";
    public static final String ImgDeviceSummary = "dm_drv00.gif";
    public static final String ImgDeviceDetail = "dmtpdev.gif|0";
    public static final String ImgChanger = "dmchg.gif|0";
    public static final String ImgBigChanger = "dm_chngr.gif";
    public static final String ImgSlot = "dmslot.gif|0";
    public static final String ImgTape = "dmmedia.gif|0";
    public static final String ImgMedia = "dm_tape.gif";
    /**
     * From here to ImgTapeExpired, each plain, Mup and Expired variant of slot and tape is its own
     * file, all with a "|0" suffix; the variant is carried by the file name, not by the number
     * after "|".
     */
    public static final String ImgTapeMup = "dmmedia_mup.gif|0";
    public static final String ImgSlotMup = "dmslot_mup.gif|0";
    public static final String ImgSlotMupNotEmpty = "dmcs_f1_mup1.gif|0";
    public static final String ImgSlotNotEmpty = "dmcs_f1.gif|0";   
    public static final String ImgSlotMupExpired = "dmcs_f1_mup_expired.gif|0";   
    public static final String ImgSlotExpired = "dmcs_f1_expired.gif|0";   
    public static final String ImgTapeMupExpired = "dmmedia_mup_expired.gif|0";   
    public static final String ImgTapeExpired = "dmmedia_expired.gif|0";   
    /**
     * The three group kinds differ only in file name, dmgrp.gif, dmgrp2.gif and dmgrp3.gif, each
     * with "|0".
     */
    public static final String ImgRegularGroup = "dmgrp.gif|0";   
    public static final String ImgChangerGroup = "dmgrp2.gif|0";   
    public static final String ImgDiskStagingGroup = "dmgrp3.gif|0";   
    public static final String ImgRestart = "se_reset.gif";
    /**
     * These six strings carry four "|" fields after gx3dctrl.gif rather than one. Row and Radio
     * differ in the third field (0 versus 13); Deselected, Selected and GrayOut differ in the
     * second (0, 14, "14*2"); the last two are 13 and 13 in all six. The "14*2" text is stored as
     * written and never computed, since it sits inside a string literal.
     */
    public static final String ImgRowDeselected = "gx3dctrl.gif|0|0|13|13";
    public static final String ImgRowSelected = "gx3dctrl.gif|14|0|13|13";
    public static final String ImgRowSelectedGrayOut = "gx3dctrl.gif|14*2|0|13|13";
    public static final String ImgRadioDeselected = "gx3dctrl.gif|0|13|13|13";
    public static final String ImgRadioSelected = "gx3dctrl.gif|14|13|13|13";
    public static final String ImgRadioSelectedGrayOut = "gx3dctrl.gif|14*2|13|13|13";
    /**
     * Reserve and Unreserve use two separate bare files, unlike the Load/UnLoad pair above, which
     * shares one.
     */
    public static final String ImgReserve = "reservegroup.gif";
    public static final String ImgUnreserve = "unreservegroup.gif";

    /**
     * The js_tbar.gif entries are told apart by the number after "|": Arcserver 0, Add 1, Modify
     * 2, Change 3, StopJob 4, Delete 5. ImgAddScript repeats Add's "|1", and ImgMBGreeting and
     * ImgRPViewButton further down reuse "|0" and "|4".
     */
    public static final String ImgAdd = "js_tbar.gif|1";
    public static final String ImgChange = "js_tbar.gif|3";
    public static final String ImgArcserver ="js_tbar.gif|0" ;
    public static final String ImgView = "jq_view.gif";
    public static final String ImgModify = "js_tbar.gif|2";
    public static final String ImgStopJob = "js_tbar.gif|4";
    public static final String ImgDelete = "js_tbar.gif|5";
    public static final String ImgMonitor = "jq_mon.gif";
    public static final String ImgElapsedTime = "mj_elaps.gif";
    public static final String ImgAddScript = "js_tbar.gif|1";
    /**
     * ImgFilter and ImgActivityLog both point into toolbar3.gif, with 4 and 3 after the "|".
     */
    public static final String ImgFilter = "toolbar3.gif|4";
    public static final String ImgActivityLog = "toolbar3.gif|3";
    public static final String ImgJobHistory = "asjob.gif";
    public static final String ImgWarning = "warning.gif";
    public static final String ImgQuestion = "question.gif";
    public static final String ImgYes = "se_normal.gif";
    public static final String ImgNo = "dm_nodrv.gif";
    public static final String ImgRunNow = "RunNow_w_no_schedule.gif";
    /**
     * ImgARCGroup, ImgDefaultHost and ImgGroup share jsilist1.gif with 0, 1 and 3, while ImgHost
     * and its Plus and Minus forms are separate files each with "|0"; ImgBMHost further down
     * repeats ImgHost's value.
     */
    public static final String ImgARCGroup = "jsilist1.gif|0";
    public static final String ImgGroup = "jsilist1.gif|3";
    public static final String ImgDefaultHost = "jsilist1.gif|1";
    public static final String ImgHost = "mswrksta.gif|0";
    public static final String ImgHostPlus = "mswrkstaplus.gif|0";
    public static final String ImgHostMinus = "mswrkstaminus.gif|0";
    /**
     * ImgActive through ImgIncompleted each have their own file with a "|0" suffix, unlike the
     * bare Right, Mid and Down files that follow.
     */
    public static final String ImgActive = "active.gif|0";
    public static final String ImgReady = "ready.gif|0";
    public static final String ImgHold = "hold.gif|0";
    public static final String ImgDone = "js_done.gif|0";
    public static final String ImgCompleted = "info_nt.gif|0";
    public static final String ImgFailed = "g_error.gif|0";
    public static final String ImgIncompleted = "warn.gif|0";
    public static final String ImgRight = "pspright.gif";
    public static final String ImgMid = "pspmid.gif";
    public static final String ImgDown = "pspdown.gif";
    /**
     * ImgError and ImgMBError both hold "noway.gif", and ImgCritical and ImgMBCritical both hold
     * "se_critical.gif"; the MB entries are independent constants, so editing ImgError does not
     * change ImgMBError.
     */
    public static final String ImgError = "noway.gif";
    public static final String ImgCritical = "se_critical.gif";
    public static final String ImgMBError = "noway.gif";
    public static final String ImgMBInfo = "info.gif";
    public static final String ImgMBCancel = "dm_nodrv.gif";
    public static final String ImgMBWarning = "se_warning.gif";
    public static final String ImgMBCritical = "se_critical.gif";
    public static final String ImgMBGreeting = "js_tbar.gif|0";
    public static final String ImgQALogon = "logon_button.gif"; 
   
    /**
     * Each QA button file ends in "u", and its Pressed file swaps that for "d" (ad_qabku.gif and
     * ad_qabkd.gif). Eleven such constants are declared here, and eight of them, Backup, Restore,
     * Merge, Scan, Queue, Database, Device and Report, have a Pressed counterpart below.
     */
    public static final String ImgQABackup = "ad_qabku.gif"; 
    public static final String ImgQARestore = "ad_qarsu.gif"; 
    public static final String ImgQAMerge = "ad_qamtu.gif";
    public static final String ImgQAScan = "ad_qastu.gif";
    public static final String ImgQAQueue = "ad_qajsu.gif";
    public static final String ImgQADatabase = "ad_qadbu.gif";
    public static final String ImgQADevice = "ad_qadmu.gif";
    public static final String ImgQAReport = "ad_qarpu.gif"; 
    public static final String ImgQAProfile = "ad_qapfu.gif";  
    public static final String ImgQAPreference = "ad_qapru.gif";    
    public static final String ImgQAMediaPool = "ad_qammu.gif";
   
    public static final String ImgQABackupPressed = "ad_qabkd.gif"; 
    public static final String ImgQARestorePressed = "ad_qarsd.gif"; 
    public static final String ImgQAMergePressed = "ad_qamtd.gif";
    public static final String ImgQAScanPressed = "ad_qastd.gif";
    public static final String ImgQAQueuePressed = "ad_qajsd.gif";
    public static final String ImgQADatabasePressed = "ad_qadbd.gif";
    public static final String ImgQADevicePressed = "ad_qadmd.gif";
    public static final String ImgQAReportPressed = "ad_qarpd.gif"; 
     

    /**
     * ImgQASplash and ImgQAStart are single files; the .jpg sets after them come in fives.
     */
    public static final String ImgQASplash = "adsp16.gif";
    public static final String ImgQAStart= "arcitbg.jpg";
    /**
     * Ten features (Backup, Restore, JobStatus, Device, Database, Report, Scan, Merge, Profile,
     * MediaPool) each get five constants in the fixed order SBHL, SBFD, HL, FD, Busy, whose files
     * end in _sb, _dm, _rot, _nmt and _dmt. The SB pair often uses a different stem from the other
     * three (devcs_ against devices_, db_ against datab_, reprt_ against reports2_), and _dm and
     * _dmt differ by one letter, so check all five when renaming a set.
     */
    public static final String ImgQABackupSBHL="bkup_sb.jpg";
    public static final String ImgQABackupSBFD="bkup_dm.jpg";
    public static final String ImgQABackupHL="bkup_rot.jpg";
    public static final String ImgQABackupFD="bkup_nmt.jpg";
    public static final String ImgQABackupBusy = "bkup_dmt.jpg"; 
    public static final String ImgQARestoreSBHL="restore_sb.jpg";
    public static final String ImgQARestoreSBFD="restore_dm.jpg";
    public static final String ImgQARestoreHL="rest_rot.jpg";
    public static final String ImgQARestoreFD="rest_nmt.jpg";
    public static final String ImgQARestoreBusy="rest_dmt.jpg"; 
    public static final String ImgQAJobStatusSBHL="jobs_sb.jpg";
    public static final String ImgQAJobStatusSBFD="jobs_dm.jpg";
    public static final String ImgQAJobStatusHL="jobs_rot.jpg";
    public static final String ImgQAJobStatusFD="jobs_nmt.jpg";
    public static final String ImgQAJobStatusBusy="jobs_dmt.jpg"; 
    public static final String ImgQADeviceSBHL="devcs_sb.jpg";
    public static final String ImgQADeviceSBFD="devcs_dm.jpg";
    public static final String ImgQADeviceHL="devices_rot.jpg";
    public static final String ImgQADeviceFD="devices_nmt.jpg";
    public static final String ImgQADeviceBusy="devices_dmt.jpg"; 
    public static final String ImgQADatabaseSBHL="db_sb.jpg";
    public static final String ImgQADatabaseSBFD="db_dm.jpg";
    public static final String ImgQADatabaseHL="datab_rot.jpg";
    public static final String ImgQADatabaseFD="datab_nmt.jpg";
    public static final String ImgQADatabaseBusy="datab_dmt.jpg";
    public static final String ImgQAReportSBHL="reprt_sb.jpg";
    public static final String ImgQAReportSBFD="reprt_dm.jpg";
    public static final String ImgQAReportHL="reports2_rot.jpg";
    public static final String ImgQAReportFD="reports2_nmt.jpg";
    public static final String ImgQAReportBusy="reports2_dmt.jpg";
    public static final String ImgQAScanSBHL="scan_sb.jpg";
    public static final String ImgQAScanSBFD="scan_dm.jpg";
    public static final String ImgQAScanHL="scan2_rot.jpg";
    public static final String ImgQAScanFD="scan2_nmt.jpg";
    public static final String ImgQAScanBusy="scan2_dmt.jpg";
    public static final String ImgQAMergeSBHL="merge_sb.jpg";
    public static final String ImgQAMergeSBFD="merge_dm.jpg";
    public static final String ImgQAMergeHL="merge2_rot.jpg";
    public static final String ImgQAMergeFD="merge2_nmt.jpg";
    public static final String ImgQAMergeBusy="merge2_dmt.jpg";
    public static final String ImgQAProfileSBHL="profile_sb.jpg";
    public static final String ImgQAProfileSBFD="profile_dm.jpg";
    public static final String ImgQAProfileHL="profile2_rot.jpg";
    public static final String ImgQAProfileFD="profile2_nmt.jpg";
    public static final String ImgQAProfileBusy="profile2_dmt.jpg"; 
    public static final String ImgQAMediaPoolSBHL="media_sb.jpg";
    public static final String ImgQAMediaPoolSBFD="media_dm.jpg";
    public static final String ImgQAMediaPoolHL="mediap_rot.jpg";
    public static final String ImgQAMediaPoolFD="mediap_nmt.jpg";
    public static final String ImgQAMediaPoolBusy="mediap_dmt.jpg"; 
    /**
     * Log on and log off each have a normal file and a pressed file whose name adds _d before the
     * extension.
     */
    public static final String ImgQALogOn= "logon.jpg"; 
    public static final String ImgQALogOnPressed= "logon_d.jpg"; 
    public static final String ImgQALogOff= "logoff.jpg"; 
    public static final String ImgQALogOffPressed= "logoff_d.jpg"; 

    /**
     * Each ImgGlobe value is a chain of literals that the compiler joins into one string:
     * ImgGlobe01 becomes "globe.jpg|0*145|0|145|45" and ImgGlobe12 becomes
     * "globe.jpg|11*145|0|145|45". Across the forty constants the number after "globe.jpg|" runs
     * from 0 to 39, always one less than the two-digit suffix, and the rest of the string has the
     * same "n*m|...|...|..." shape as the gx3dctrl entries above. Another entry would be
     * ImgGlobe41 with 40.
     */
    public static final String ImgGlobe01 = "globe.jpg|0" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe02 = "globe.jpg|1" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe03 = "globe.jpg|2" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe04 = "globe.jpg|3" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe05 = "globe.jpg|4" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe06 = "globe.jpg|5" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe07 = "globe.jpg|6" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe08 = "globe.jpg|7" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe09 = "globe.jpg|8" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe10 = "globe.jpg|9" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe11 = "globe.jpg|10" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe12 = "globe.jpg|11" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe13 = "globe.jpg|12" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe14 = "globe.jpg|13" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe15 = "globe.jpg|14" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe16 = "globe.jpg|15" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe17 = "globe.jpg|16" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe18 = "globe.jpg|17" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe19 = "globe.jpg|18" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe20 = "globe.jpg|19" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe21 = "globe.jpg|20" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe22 = "globe.jpg|21" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe23 = "globe.jpg|22" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe24 = "globe.jpg|23" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe25 = "globe.jpg|24" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe26 = "globe.jpg|25" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe27 = "globe.jpg|26" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe28 = "globe.jpg|27" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe29 = "globe.jpg|28" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe30 = "globe.jpg|29" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe31 = "globe.jpg|30" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe32 = "globe.jpg|31" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe33 = "globe.jpg|32" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe34 = "globe.jpg|33" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe35 = "globe.jpg|34" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe36 = "globe.jpg|35" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe37 = "globe.jpg|36" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe38 = "globe.jpg|37" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe39 = "globe.jpg|38" + "*"+ "145|0" + "|" + "145|" + "45";
    public static final String ImgGlobe40 = "globe.jpg|39" + "*"+ "145|0" + "|" + "145|" + "45";

    /**
     * The ImgWait series has the same shape with its own file and numbers: ImgWait01 becomes
     * "wait.gif|0*70|0|70|70", and the thirty-six constants carry 0 to 35, again one less than the
     * suffix.
     */
    public static final String ImgWait01 = "wait.gif|0" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait02 = "wait.gif|1" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait03 = "wait.gif|2" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait04 = "wait.gif|3" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait05 = "wait.gif|4" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait06 = "wait.gif|5" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait07 = "wait.gif|6" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait08 = "wait.gif|7" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait09 = "wait.gif|8" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait10 = "wait.gif|9" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait11 = "wait.gif|10" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait12 = "wait.gif|11" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait13 = "wait.gif|12" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait14 = "wait.gif|13" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait15 = "wait.gif|14" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait16 = "wait.gif|15" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait17 = "wait.gif|16" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait18 = "wait.gif|17" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait19 = "wait.gif|18" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait20 = "wait.gif|19" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait21 = "wait.gif|20" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait22 = "wait.gif|21" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait23 = "wait.gif|22" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait24 = "wait.gif|23" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait25 = "wait.gif|24" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait26 = "wait.gif|25" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait27 = "wait.gif|26" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait28 = "wait.gif|27" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait29 = "wait.gif|28" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait30 = "wait.gif|29" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait31 = "wait.gif|30" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait32 = "wait.gif|31" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait33 = "wait.gif|32" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait34 = "wait.gif|33" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait35 = "wait.gif|34" + "*"+ "70|0" + "|" + "70|" + "70";
    public static final String ImgWait36 = "wait.gif|35" + "*"+ "70|0" + "|" + "70|" + "70";

    public static final String ImgUpArrow = "uparrow.gif";
    public static final String ImgDownArrow = "downarrow.gif";

    /**
     * Most entries from here to ImageCollapse carry "|0", but ImgBRWSWorkstation and ImgOESagent
     * are bare file names, so both forms appear within one family.
     */
    public static final String ImgBRWSWorkstation = "msnetwrk.gif";
    public static final String ImgBRDBagent = "dbagent.gif|0";
    public static final String ImgBRDBobj = "dbobj.gif|0";
    public static final String ImgBRRegistry = "registry.gif|0";
    public static final String ImgOESagent = "oesagent.gif";
    public static final String ImgBRMSSQLagent = "mssqlagent.gif|0";
    public static final String ImgBRMSSQLDB = "mssqldb.gif|0";
    public static final String ImgBRMSSQLFP = "mssqlfp.gif|0";
    public static final String ImgBRMSSQLTL = "mssqltl.gif|0";
    public static final String ImgBRMSSQLDBFile = "mssqldbf.gif|0";
    /**
     * These four use the prefix Image rather than Img, so a search for Img names skips them; their
     * files share the mssql_ stem with the entries above.
     */
    public static final String ImageWarning = "mssql_warning.gif|0";
    public static final String ImageError = "mssql_error.gif|0";
    public static final String ImageExpand = "mssql_expand.gif|0";
    public static final String ImageCollapse = "mssql_collapse.gif|0";

    /**
     * Each Exchange document entry is its own exchangeDoc file with "|0", and the part of the
     * constant name after ImgExchangeDoc matches the file stem letter for letter.
     */
    public static final String ImgExchangeDocLevel = "exchangeDocLevel.gif|0";
    public static final String ImgExchangeDocGroup = "exchangeDocGroup.gif|0";
    public static final String ImgExchangeDocPublicFolder =
        "exchangeDocPublicFolder.gif|0";
    public static final String ImgExchangeDocMailbox = 
        "exchangeDocMailbox.gif|0";
    public static final String ImgExchangeDocUser = "exchangeDocUser.gif|0";
    public static final String ImgExchangeDocCalandar = 
        "exchangeDocCalandar.gif|0";
    public static final String ImgExchangeDocDeletedItems = 
        "exchangeDocDeletedItems.gif|0";
    public static final String ImgExchangeDocDrafts = 
        "exchangeDocDrafts.gif|0";
    public static final String ImgExchangeDocInbox = "exchangeDocInbox.gif|0";
    public static final String ImgExchangeDocJournal = 
        "exchangeDocJournal.gif|0";
    public static final String ImgExchangeDocNotes = "exchangeDocNotes.gif|0";
    public static final String ImgExchangeDocOutbox = 
        "exchangeDocOutbox.gif|0";
    public static final String ImgExchangeDocSentItems = 
        "exchangeDocSentItems.gif|0";
    public static final String ImgExchangeDocContacts = 
        "exchangeDocContacts.gif|0";
    public static final String ImgExchangeDocTasks = "exchangeDocTasks.gif|0";
    public static final String ImgExchangeDocMail = "exchangeDocMail.gif|0";
    public static final String ImgExchangeDocMailAttach = 
        "exchangeDocMailAttach.gif|0";
    /**
     * The Exchange database entries are bare file names; ImgExchangeDBSG_SRS and
     * ImgExchangeDBSG_KMS share "storage.gif", while ImgExchangeDBSG_IS has its own file.
     */
    public static final String ImgExchangeDBMailbox = "MailboxStore.gif";
    public static final String ImgExchangeDBPublicFolder =
        "PublicFolderStore.gif";
    public static final String ImgExchangeDBSG_IS = "storagegroup.gif";
    public static final String ImgExchangeDBSG_SRS = "storage.gif";
    public static final String ImgExchangeDBSG_KMS = "storage.gif";

    /**
     * The Apache Log and Cfg entries share two files between them (apachecfgarray.gif and
     * apachecfgfile.gif), and the Samba Cfg entries reuse those same two files. Of the agent
     * entries, mysqlagent and sambaagent carry "|0" while ImgBRApacheagent is bare.
     */
    public static final String ImgBRMYSQLagent = "mysqlagent.gif|0";
    public static final String ImgBRApacheagent = "apacheagent.gif";
    public static final String ImgBRApacheInstance = "apacheinst.gif";
    public static final String ImgBRApacheVirtualHost = "apachevhost.gif";
    public static final String ImgBRApacheVirtualDir = "apachevdir.gif";
    public static final String ImgBRApacheLogArray = "apachecfgarray.gif";
    public static final String ImgBRApacheCfgArray = "apachecfgarray.gif";
    public static final String ImgBRApacheLogFile = "apachecfgfile.gif";
    public static final String ImgBRApacheCfgFile = "apachecfgfile.gif";
    public static final String ImgBRSambaagent = "sambaagent.gif|0";
    public static final String ImgBRSambaCfgArray = "apachecfgarray.gif";
    public static final String ImgBRSambaCfgFile = "apachecfgfile.gif";

    /**
     * The dttbar.gif entries start at 1 (Submit 1, Option 2, Filter 3). ImgBMTape holds
     * "dmmedia1.gif|0", the same value as ImgMMTape and ImgSMTape, and ImgBMHost repeats ImgHost.
     */
    public static final String ImgBMSubmit = "dttbar.gif|1";
    public static final String ImgBMOption = "dttbar.gif|2";
    public static final String ImgBMFilter = "dttbar.gif|3";
    public static final String ImgBMTape = "dmmedia1.gif|0";
    public static final String ImgBMHost = "mswrksta.gif|0";
    public static final String ImgBMVolume = "msmydrv.gif|0";
    public static final String ImgBMBlueBall = "blue-ball.gif";
    public static final String ImgBMRegistry = "reg.gif|0";

    public static final String ImgMSStop =  "dmoff.gif|0";

    /**
     * The RM entries use their own files (dmmedia4, dmcs_f, tape, tape_mup), all with "|0",
     * whereas ImgMMTape and ImgSMTape hold the dmmedia1.gif value also used by ImgBMTape.
     */
    public static final String ImgRMDBTape = "dmmedia4.gif|0";
    public static final String ImgRMSession = "dmcs_f.gif|0";
    public static final String ImgRMTape = "tape.gif|0";
    public static final String ImgRMTapeMup = "tape_mup.gif|0";
    public static final String ImgMMTape = "dmmedia1.gif|0";
    public static final String ImgSMTape = "dmmedia1.gif|0";

    public static final String ImgBackupFull = "full.gif";
    public static final String ImgBackupIncr = "inc.gif";
    public static final String ImgBackupDiff = "dif.gif";
    public static final String ImgBackupOff = "gryempty.gif";
    public static final String ImgUser = "user.gif";
    public static final String ImgGroups = "users.gif";
    /**
     * Each of these button families shares one file and is numbered from 0 after the "|":
     * db_tb.gif runs 0 to 3, job_tb.gif 0 to 2, mp_tb.gif 0 to 2 and client_tb.gif 0 to 1.
     */
    public static final String ImgConfigureButton = "db_tb.gif|0";
    public static final String ImgAddButton = "db_tb.gif|1";
    public static final String ImgModifyButton = "db_tb.gif|2";
    public static final String ImgDeleteButton = "db_tb.gif|3";
    public static final String ImgJobRecords = "job_tb.gif|0";
    public static final String ImgJobView = "job_tb.gif|1";
    public static final String ImgJobSessionView = "job_tb.gif|2";
    public static final String ImgMediaRecords = "mp_tb.gif|0";
    public static final String ImgMediaView = "mp_tb.gif|1";
    public static final String ImgMediaSessionView = "mp_tb.gif|2";
    public static final String ImgRHostRecords = "client_tb.gif|0";
    public static final String ImgRHostView = "client_tb.gif|1";
    /**
     * ImgViewButton repeats ImgView's "jq_view.gif" and ImgMoveButton repeats ImgCopy's
     * "dm_tcopy.gif".
     */
    public static final String ImgViewButton = "jq_view.gif";
    public static final String ImgMoveButton = "dm_tcopy.gif";
    public static final String ImgDBServer = "dbserver.gif";
    public static final String ImgNullTapeView = "dm_ntape.gif";
    public static final String ImgDetailView = "file.gif";
    public static final String ImgTapeSession = "tapesess.gif";
    public static final String ImgJobSession = "se_icon.gif";
    public static final String ImgDBIcon = "ico_database.gif";
    /**
     * ImgRPViewButton holds "js_tbar.gif|4", the same value as ImgStopJob, rather than an
     * rp_tb.gif number. The rp_tb.gif buttons use 1 to 3, the two print buttons take 11 and 12
     * from mmotoolbar.gif, and rp_main.gif is split 0 to 2 across ImgRPLog, ImgReportView and
     * ImgLogView.
     */
    public static final String ImgRPViewButton = "js_tbar.gif|4";
    public static final String ImgRPClearButton = "rp_tb.gif|3";
    public static final String ImgRPDeleteButton = "rp_tb.gif|1";
    public static final String ImgRPFilterButton = "rp_tb.gif|2";
    public static final String ImgRPPrintButton = "mmotoolbar.gif|11";
    public static final String ImgRPPrintPreviewButton = "mmotoolbar.gif|12";
    public static final String ImgLogView = "rp_main.gif|2";
    public static final String ImgRPLog = "rp_main.gif|0";
    public static final String ImgReportView = "rp_main.gif|1";
    public static final String ImgRPReport = "txtfile.gif";

    /**
     * The mediapl.gif numbers are declared out of order (NewPool 0, AssignMedia 3, ModifyPool 2,
     * MoveMedia 1), and ImgMPDelPoolButton comes from a different file, mm_tbar.gif with 7. The
     * mp_main.gif entries supply 0 to 3 to the four entries that follow.
     */
    public static final String ImgMPNewPoolButton = "mediapl.gif|0";
    public static final String ImgMPAssignMediaButton = "mediapl.gif|3";
    public static final String ImgMPModifyPoolButton = "mediapl.gif|2";
    public static final String ImgMPMoveMediaButton = "mediapl.gif|1";
    public static final String ImgMPDelPoolButton = "mm_tbar.gif|7";
    public static final String ImgMPoolRecords = "mp_main.gif|0";
    public static final String ImgMPoolView = "mp_main.gif|1";
    public static final String ImgMPSaveSetView = "mp_main.gif|2";
    public static final String ImgMPScratchSetView = "mp_main.gif|3";

    /**
     * These numbered series map a plain integer suffix to a two-digit zero-padded file number:
     * ImgBackup1 holds mj_b01.gif and ImgBackup16 holds mj_b16.gif. Backup and Restore have
     * sixteen entries, Scan and Compare eight and Purge nine, and the letter after mj_ (b, r, s,
     * c, p) keeps each series apart.
     */
    public static final String ImgBackup1 = "mj_b01.gif";
    public static final String ImgBackup2 = "mj_b02.gif";
    public static final String ImgBackup3 = "mj_b03.gif";
    public static final String ImgBackup4 = "mj_b04.gif";
    public static final String ImgBackup5 = "mj_b05.gif";
    public static final String ImgBackup6 = "mj_b06.gif";
    public static final String ImgBackup7 = "mj_b07.gif";
    public static final String ImgBackup8 = "mj_b08.gif";
    public static final String ImgBackup9 = "mj_b09.gif";
    public static final String ImgBackup10 = "mj_b10.gif";
    public static final String ImgBackup11 = "mj_b11.gif";
    public static final String ImgBackup12 = "mj_b12.gif";
    public static final String ImgBackup13 = "mj_b13.gif";
    public static final String ImgBackup14 = "mj_b14.gif";
    public static final String ImgBackup15 = "mj_b15.gif";
    public static final String ImgBackup16 = "mj_b16.gif";

    public static final String ImgRestore1 = "mj_r01.gif";
    public static final String ImgRestore2 = "mj_r02.gif";
    public static final String ImgRestore3 = "mj_r03.gif";
    public static final String ImgRestore4 = "mj_r04.gif";
    public static final String ImgRestore5 = "mj_r05.gif";
    public static final String ImgRestore6 = "mj_r06.gif";
    public static final String ImgRestore7 = "mj_r07.gif";
    public static final String ImgRestore8 = "mj_r08.gif";
    public static final String ImgRestore9 = "mj_r09.gif";
    public static final String ImgRestore10 = "mj_r10.gif";
    public static final String ImgRestore11 = "mj_r11.gif";
    public static final String ImgRestore12 = "mj_r12.gif";
    public static final String ImgRestore13 = "mj_r13.gif";
    public static final String ImgRestore14 = "mj_r14.gif";
    public static final String ImgRestore15 = "mj_r15.gif";
    public static final String ImgRestore16 = "mj_r16.gif";

    public static final String ImgScan1 = "mj_s01.gif";
    public static final String ImgScan2 = "mj_s02.gif";
    public static final String ImgScan3 = "mj_s03.gif";
    public static final String ImgScan4 = "mj_s04.gif";
    public static final String ImgScan5 = "mj_s05.gif";
    public static final String ImgScan6 = "mj_s06.gif";
    public static final String ImgScan7 = "mj_s07.gif";
    public static final String ImgScan8 = "mj_s08.gif";

    public static final String ImgCompare1 = "mj_c01.gif";
    public static final String ImgCompare2 = "mj_c02.gif";
    public static final String ImgCompare3 = "mj_c03.gif";
    public static final String ImgCompare4 = "mj_c04.gif";
    public static final String ImgCompare5 = "mj_c05.gif";
    public static final String ImgCompare6 = "mj_c06.gif";
    public static final String ImgCompare7 = "mj_c07.gif";
    public static final String ImgCompare8 = "mj_c08.gif";

    public static final String ImgPurge1 = "mj_p01.gif";
    public static final String ImgPurge2 = "mj_p02.gif";
    public static final String ImgPurge3 = "mj_p03.gif";
    public static final String ImgPurge4 = "mj_p04.gif";
    public static final String ImgPurge5 = "mj_p05.gif";
    public static final String ImgPurge6 = "mj_p06.gif";
    public static final String ImgPurge7 = "mj_p07.gif";
    public static final String ImgPurge8 = "mj_p08.gif";
    public static final String ImgPurge9 = "mj_p09.gif";

    /**
     * ImgCount starts at 0 rather than 1, so ImgCount0 holds mj_cnt00.gif and the twenty constants
     * run to ImgCount19 with mj_cnt19.gif; as with Backup, and unlike the Globe and Wait series,
     * the suffix equals the number in the value.
     */
    public static final String ImgCount0 = "mj_cnt00.gif";
    public static final String ImgCount1 = "mj_cnt01.gif";
    public static final String ImgCount2 = "mj_cnt02.gif";
    public static final String ImgCount3 = "mj_cnt03.gif";
    public static final String ImgCount4 = "mj_cnt04.gif";
    public static final String ImgCount5 = "mj_cnt05.gif";
    public static final String ImgCount6 = "mj_cnt06.gif";
    public static final String ImgCount7 = "mj_cnt07.gif";
    public static final String ImgCount8 = "mj_cnt08.gif";
    public static final String ImgCount9 = "mj_cnt09.gif";
    public static final String ImgCount10 = "mj_cnt10.gif";
    public static final String ImgCount11 = "mj_cnt11.gif";
    public static final String ImgCount12 = "mj_cnt12.gif";
    public static final String ImgCount13 = "mj_cnt13.gif";
    public static final String ImgCount14 = "mj_cnt14.gif";
    public static final String ImgCount15 = "mj_cnt15.gif";
    public static final String ImgCount16 = "mj_cnt16.gif";
    public static final String ImgCount17 = "mj_cnt17.gif";
    public static final String ImgCount18 = "mj_cnt18.gif";
    public static final String ImgCount19 = "mj_cnt19.gif";

    /**
     * The ImgGauge series runs 1 to 9 with mj_g01.gif to mj_g09.gif, suffix equal to file number;
     * ImgRefresh after it is a stand-alone file.
     */
    public static final String ImgGauge1 = "mj_g01.gif";
    public static final String ImgGauge2 = "mj_g02.gif";
    public static final String ImgGauge3 = "mj_g03.gif";
    public static final String ImgGauge4 = "mj_g04.gif";
    public static final String ImgGauge5 = "mj_g05.gif";
    public static final String ImgGauge6 = "mj_g06.gif";
    public static final String ImgGauge7 = "mj_g07.gif";
    public static final String ImgGauge8 = "mj_g08.gif";
    public static final String ImgGauge9 = "mj_g09.gif";
    public static final String ImgRefresh = "refresh.gif";


    /**
     * The four ball entries are bare files named in the same "-ball.gif" style as ImgBMBlueBall
     * above.
     */
    public static final String ImgRed = "red-ball.gif";
    public static final String ImgYellow = "yellow-ball.gif";
    public static final String ImgGreen = "green-ball.gif";
    public static final String ImgGray = "gray-ball.gif";

    /**
     * prof_tb.gif is numbered 0 to 3 for Add, Assign, Modify and Delete; the two files after it
     * carry no suffix.
     */
    public static final String ImgProfAdd = "prof_tb.gif|0";
    public static final String ImgProfAssign = "prof_tb.gif|1";
    public static final String ImgProfModify = "prof_tb.gif|2";
    public static final String ImgProfDelete = "prof_tb.gif|3";
    public static final String ImgFindMoreFiles = "find.gif";
    public static final String ImgKey = "key.gif";
}
