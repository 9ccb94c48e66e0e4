package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQAS400Node;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskNode;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.backend.jobscript.ASQMSSQLNode;
import cai.arcserve.backend.jobscript.ASQMacNode;
import cai.arcserve.backend.jobscript.ASQNASNode;
import cai.arcserve.backend.jobscript.ASQNetwareNode;
import cai.arcserve.backend.jobscript.ASQOS2Node;
import cai.arcserve.backend.jobscript.ASQOracleRMANNode;
import cai.arcserve.backend.jobscript.ASQUnixNode;
import cai.arcserve.backend.jobscript.ASQWin95Node;
import cai.arcserve.backend.jobscript.ASQWinNTNode;
import cai.arcserve.backend.jobscript.ASQWindowsNode;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.BEBifdef;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.VerificationData;
import cai.util.Debug;
import java.awt.Panel;
import fennelix.mct.MlTree;

/**
 * Panel that turns the rows selected in theTree into source nodes and disks of an ASQBackupJob.
 * theBackupData supplies the job-wide session password settings and the destination panel
 * checkboxes that are consulted during the build.
 */
public class SourceViewPanel extends Panel implements Runnable
{
    BackupData theBackupData;
    MlTree theTree;

    /**
     * Reset at the start of every constructSourceNode call and set once an Oracle RMAN volume has
     * been processed, so after the call it tells whether the built job holds such a disk.
     */
    boolean oracleRMANObjectSelected = false;

    // Walks the backup tree rows and turns the selected hosts, volumes and databases into
    // source nodes and disks on the job. Returns 0 on success, -2 when no host is selected,
    // otherwise an error code.
    public int constructSourceNode(ASQBackupJob job)
    {
        // An early return removes nothing from the job. The codes 115, 107, -90, -49, -28 and -51,
        // or a nonzero DB2 list result, leave every node and disk created up to that point in
        // place.
        ASQDiskNode asqdisknode = null;
        BrowserHostObject browserhostobject = null;
        BrowserObject currentHostRow = null;
        oracleRMANObjectSelected = false;
        // Set only when a host row with image type 2, 1 or 6 produces a node. It decides between 0
        // and -2 at the end.
        boolean nodeAdded = false;
        // A NetWare host or volume with image type 2 defers createNDSNode until the next
        // workstation or host row. The NDS node then uses the host held in browserhostobject at
        // that moment.
        boolean ndsPending = false;
        // Both the host-level and the volume-level checks use this flag, so the format warning
        // appears at most once per call.
        boolean formatWarningShown = false;
        // False while the children of an unexpanded host with image type 2 are fetched through
        // findHiddenExpandedRow instead of from tree rows. row does not advance during that phase.
        boolean readFromTree = true;
        int hostRow = 0;
        int hostChildCount = 0;
        int selectedCount = 0;
        int partialCount = 0;
        // Read once, so the loop assumes the tree does not change while the job is built.
        int rowCount = ((Integer)theTree.getValue("rows")).intValue();
        int row = 0;
        // Forces one more pass after row has reached rowCount. This covers the case where the last
        // tree row is such a host and its hidden children still need reading.
        boolean lastRowPending = false;
        while(row < rowCount || lastRowPending)
        {
            // Cleared at once so the extra pass happens only one time.
            if(lastRowPending)
                lastRowPending = false;
            BrowserObject browserobject;
            String rowName;
            int imageType;
            int imageState;
            if(readFromTree)
            {
                ((Integer)theTree.getRowValue(1, row, "rowLevel")).intValue();
                browserobject = (BrowserObject)theTree.getRowValue(1, row, "rowUserObject");
                rowName = CheyUtil.to8859Enc((String)theTree.getCellValue(row, 0, "cellString"));
                imageType = theTree.getImageType(row);
                imageState = theTree.getImageState(row);
            } else
            {
                // children of a fully selected host that is not expanded are not rows of the tree
                browserobject = findHiddenExpandedRow((BrowserHostObject)currentHostRow);
                // A null result ends the hidden-children phase, and the same row is then read from
                // the tree again.
                if(browserobject == null)
                {
                    readFromTree = true;
                    continue;
                }
                rowName = CheyUtil.to8859Enc(browserobject.getName());
                imageType = 2;
                // imageState comes from the tree row at index row, not from the hidden child.
                imageState = theTree.getImageState(row);
            }
            if(browserobject instanceof BrowserWSObject)
            {
                // The pending NDS node belongs to the previous NetWare host, so it is written
                // before moving on.
                if(ndsPending)
                {
                    createNDSNode(job, browserhostobject);
                    ndsPending = false;
                }
                // Image type 0 skips the workstation's whole subtree. Any other type moves to the
                // next row, which is its first child.
                if(imageType == 0)
                {
                    row += theTree.countRowChildren(row) + 1;
                    continue;
                }
                row++;
                continue;
            }
            if(browserobject instanceof BrowserHostObject)
            {
                currentHostRow = browserobject;
                if(ndsPending)
                {
                    createNDSNode(job, browserhostobject);
                    ndsPending = false;
                }
                // Per-host counters for the check at the end of the loop body. hostRow +
                // hostChildCount is the host's last descendant row.
                selectedCount = 0;
                partialCount = 0;
                hostChildCount = theTree.countRowChildren(row);
                hostRow = row;
                // Only image types 2, 1 and 6 build a node, and type 0 also skips the host's
                // subtree.
                if(imageType != 2 && imageType != 1 && imageType != 6)
                {
                    if(imageType == 0)
                        row += theTree.countRowChildren(row) + 1;
                    continue;
                }
                nodeAdded = true;
                browserhostobject = (BrowserHostObject)browserobject;
                UAHost uahost = browserhostobject.getUAHost();
                if(browserhostobject instanceof BrowserWin95HostObject)
                    asqdisknode = new ASQWin95Node(rowName);
                else
                if(browserhostobject instanceof BrowserWin3xHostObject)
                    asqdisknode = new ASQWindowsNode(rowName);
                else
                if(browserhostobject instanceof BrowserOS2HostObject)
                    asqdisknode = new ASQOS2Node(rowName);
                else
                if(browserhostobject instanceof BrowserUnixHostObject)
                    asqdisknode = new ASQUnixNode(rowName);
                else
                if(browserhostobject instanceof BrowserWinNTHostObject)
                    asqdisknode = new ASQWinNTNode(rowName);
                else
                if(browserhostobject instanceof BrowserMacHostObject)
                    asqdisknode = new ASQMacNode(rowName);
                else
                if(browserhostobject instanceof BrowserAS400HostObject)
                    asqdisknode = new ASQAS400Node(rowName);
                else
                if(browserhostobject instanceof BrowserNWHostObject)
                {
                    asqdisknode = new ASQNetwareNode(rowName);
                    // Only a NetWare host with image type 2 queues an NDS node here. Volumes under
                    // a NetWare host queue one the same way further down.
                    if(imageType == 2)
                        ndsPending = true;
                } else
                if(browserhostobject instanceof BrowserNASHostObject)
                    asqdisknode = new ASQNASNode(rowName);
                // The credentials and the node address come straight from the host's stored
                // security data and its UAHost.
                HostSecurityData hostsecuritydata = browserhostobject.getHostSecurityData();
                asqdisknode.setUserName(hostsecuritydata.theUserName);
                asqdisknode.setPassword(hostsecuritydata.theUserPassword);
                asqdisknode.setNodeAddress(uahost.ipAddress);
                if(browserhostobject.theNodeOptionData.theDatabaseData.isRecordDetail)
                    asqdisknode.optionOn(0x200000);
                else
                    asqdisknode.optionOff(0x200000);
                // Throws NumberFormatException if thePriorityStr is not a decimal integer, and
                // nothing here catches it. The volume and OES priorities below work the same way.
                asqdisknode.setPriority(Integer.parseInt(browserhostobject.theNodeOptionData.thePriorityData.thePriorityStr));
                if(asqdisknode instanceof ASQUnixNode)
                {
                    FormatData formatdata = browserhostobject.theNodeOptionData.theFormatData;
                    // This check uses the job-wide session password settings, and volumes repeat
                    // it below with their own settings. The warning does not stop the build, and
                    // the format is still applied.
                    if(!formatWarningShown && (formatdata.theFormat == 0x2000000 || formatdata.theFormat == 0x4000000) && (theBackupData.theSessionPasswordData.isCompressionOn || theBackupData.theSessionPasswordData.isEncryptionOn))
                    {
                        MsgBox msgbox = new MsgBox(this, StringSet.getString("Backup.Manager"), 3, StringSet.getString("Imcompatiable.SessionPassword.and.format.options"), true);
                        msgbox.setVisible(true);
                        formatWarningShown = true;
                    }
                    ((ASQUnixNode)asqdisknode).setUnixOptions(formatdata.theFormat);
                }
                if(asqdisknode instanceof ASQMacNode)
                {
                    FormatData formatdata = browserhostobject.theNodeOptionData.theFormatData;
                    ((ASQMacNode)asqdisknode).setUnixOptions(formatdata.theFormat);
                }
                if(asqdisknode instanceof ASQAS400Node)
                {
                    FormatData formatdata = browserhostobject.theNodeOptionData.theFormatData;
                    ((ASQAS400Node)asqdisknode).setUnixOptions(formatdata.theFormat);
                }
                if(asqdisknode instanceof ASQNASNode)
                {
                    FormatData formatdata = browserhostobject.theNodeOptionData.theFormatData;
                    ((ASQNASNode)asqdisknode).setNASOptions(formatdata.theFormat);
                }
                NodeMiscData nodemiscdata = browserhostobject.theNodeOptionData.theNodeMiscData;
                if(nodemiscdata.theTraverseSymbolicLink)
                    asqdisknode.optionOn(4);
                else
                    asqdisknode.optionOff(4);
                // The sense is inverted here: bit 256 is set when theTraverseAcrossFS is false.
                if(nodemiscdata.theTraverseAcrossFS)
                    asqdisknode.optionOff(256);
                else
                    asqdisknode.optionOn(256);
                if(nodemiscdata.theResetFileAccessTime)
                    asqdisknode.optionOn(32);
                else
                    asqdisknode.optionOff(32);
                if(nodemiscdata.theDisableBackupEstimationTime)
                    asqdisknode.optionOn(64);
                else
                    asqdisknode.optionOff(64);
                if(nodemiscdata.theTraverseNFS)
                    asqdisknode.optionOn(16);
                else
                    asqdisknode.optionOff(16);
                // Host filters are added to the node as stored, and each element must be an
                // ASQFilter.
                for(int filterIndex = 0; filterIndex < browserhostobject.theFilterData.size(); filterIndex++)
                    asqdisknode.addFilter((ASQFilter)browserhostobject.theFilterData.elementAt(filterIndex));

                // This value is provisional. The check at the end of the loop body turns it off
                // again when the host's child rows do not all count as selected or partial.
                if(imageType == 2)
                    asqdisknode.setEntireNodeBackupOn();
                else
                    asqdisknode.setEntireNodeBackupOff();
                // The node is added to the job before it has any disks. Volumes below attach their
                // disks to asqdisknode afterwards.
                job.addSourceNode(asqdisknode);
                if(imageType == 2)
                {
                    if(job.isParallelStreamOn())
                        ;
                    asqdisknode.setEntireNodeBackupOn();
                    // An expanded host's children are read as normal tree rows. An unexpanded host
                    // switches to findHiddenExpandedRow.
                    readFromTree = ((Boolean)theTree.getRowValue(1, row, "rowIsExpanded")).booleanValue();
                    // When the host is the last tree row, row++ below makes row equal rowCount.
                    // lastRowPending then keeps the loop alive for the hidden children.
                    if(rowCount - row == 1)
                    {
                        lastRowPending = true;
                        readFromTree = false;
                    }
                    row++;
                    continue;
                }
                row++;
                continue;
            }
            // Any other object class ends the walk. The result then depends only on whether a node
            // was already added.
            if(!(browserobject instanceof BrowserVolumeObject))
            {
                System.out.println((new StringBuffer("SourceViewPanel::assignBackupSource(")).append(browserobject).append(") -> Should not be here.").toString());
                break;
            }
            // Volumes with other image types create no disk, but they are still counted at the end
            // of the loop body.
            if(imageType == 2 || imageType == 1)
            {
                if(imageType == 2 && browserobject.getParent() instanceof BrowserNWHostObject)
                    ndsPending = true;
                ASQDisk asqdisk = new ASQDisk();
                BrowserVolumeObject browservolumeobject = (BrowserVolumeObject)browserobject;
                if(!(browservolumeobject instanceof BrowserOESObject))
                {
                    // nw_attr is checked only for non-OES volumes and may be null.
                    if(browservolumeobject.theUADir.nw_attr != null && (browservolumeobject.theUADir.nw_attr.intValue() == 52 || browservolumeobject.theUADir.nw_attr.intValue() == 53 || browservolumeobject.theUADir.nw_attr.intValue() == 54))
                        asqdisk.optionOn(0x800000);
                    // The first matching test decides the disk type, so the database classes win
                    // over the AS400 and NAS parent tests. The AS400 test applies only when
                    // BEBifdef.commonbase_backup_AS400 is set and theDiskAccess is not 18.
                    if(browservolumeobject instanceof BrowserOracleObject)
                        asqdisk.setDiskType(((BrowserOracleObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserOracleRMANObject)
                        asqdisk.setDiskType(46);
                    else
                    if(browservolumeobject instanceof BrowserSambaObject)
                        asqdisk.setDiskType(((BrowserSambaObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserApacheObject)
                        asqdisk.setDiskType(((BrowserApacheObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserInformixObject)
                        asqdisk.setDiskType(((BrowserInformixObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserOpenIngresObject)
                        asqdisk.setDiskType(((BrowserOpenIngresObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserSybaseObject)
                        asqdisk.setDiskType(((BrowserSybaseObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserMYSQLObject)
                        asqdisk.setDiskType(((BrowserMYSQLObject)browservolumeobject).getObjType());
                    else
                    if(browservolumeobject instanceof BrowserDB2Object)
                        asqdisk.setDiskType(37);
                    else
                    if(BEBifdef.commonbase_backup_AS400 && (browservolumeobject.getParent() instanceof BrowserAS400HostObject) && browservolumeobject.theUnixDiskAccessData.theDiskAccess != 18)
                        asqdisk.setDiskType(25);
                    else
                    if(browservolumeobject instanceof BrowserNotesObject)
                        asqdisk.setDiskType(14);
                    else
                    if(browservolumeobject instanceof BrowserHarvestObject)
                        asqdisk.setDiskType(52);
                    else
                    if(browserobject.getParent() instanceof BrowserNASHostObject)
                        asqdisk.setDiskType(34);
                    else
                    {
                        // This writes 18 back into the volume's own theDiskAccess. The change
                        // persists across calls and makes the AS400 test above fail for this
                        // volume afterwards.
                        if(browservolumeobject.theUnixDiskAccessData.theFSFlag == 16)
                            browservolumeobject.theUnixDiskAccessData.theDiskAccess = 18;
                        asqdisk.setDiskType(browservolumeobject.theUnixDiskAccessData.theDiskAccess);
                        // Access type 15 adds bit 256 plus theSnapShotLevel as option bits. Every
                        // other access type gets bit 512.
                        if(browservolumeobject.theUnixDiskAccessData.theDiskAccess == 15)
                        {
                            asqdisk.optionOn(256);
                            asqdisk.optionOn(browservolumeobject.theUnixDiskAccessData.theSnapShotLevel);
                        } else
                        {
                            asqdisk.optionOn(512);
                        }
                    }
                    // The name is chosen by disk type, and several type branches cast to a fixed
                    // browser class. Types 11, 31 and 22 must come from BrowserOracleObject, 46
                    // from BrowserOracleRMANObject, 38 from Samba, 41 from Apache, 30 from Sybase,
                    // 40 from MYSQL, 37 from DB2, 14 from Notes and 52 from Harvest. Otherwise the
                    // cast throws ClassCastException.
                    if(asqdisk.getDiskType() == 18)
                        asqdisk.setDiskName(browservolumeobject.theRawPartition);
                    else
                    if(asqdisk.getDiskType() == 17)
                        asqdisk.setDiskName(browservolumeobject.theImagePartition);
                    else
                    if(asqdisk.getDiskType() == 11 || asqdisk.getDiskType() == 31 || asqdisk.getDiskType() == 22)
                    {
                        OracleData oracledata = ((BrowserOracleObject)browservolumeobject).theOracleData;
                        asqdisk.setDiskName(OracleData.MakePackagingName(oracledata.theDatabaseName, rowName));
                        asqdisk.setDatabaseUser(oracledata.theDBUserName);
                        asqdisk.setDatabasePassword(oracledata.theDBPassword);
                        // theDBUserName must not be null, and DB property 16 is set only for a
                        // non-empty user name. The other database branches follow the same rule.
                        if(!oracledata.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else
                    if(asqdisk.getDiskType() == 46)
                    {
                        OracleRMANData oraclermandata = ((BrowserOracleRMANObject)browservolumeobject).theOracleRMANData;
                        asqdisk.setDiskName(OracleRMANData.MakePackagingName(oraclermandata.theDatabaseName, rowName));
                        asqdisk.setDatabaseUser(oraclermandata.theDBUserName);
                        asqdisk.setDatabasePassword(oraclermandata.theDBPassword);
                        ASQOracleRMANNode asqoraclermannode = oraclermandata.toNode();
                        asqdisk.setOracleRMANNode(asqoraclermannode);
                        // RMAN disks need parallel streams on the job. 115 is returned before this
                        // disk is attached, while the node is already in the job.
                        if(!job.isParallelStreamOn())
                            return 115;
                        // This sets a job-level extended option, not a disk option.
                        job.extOptionOn(0x40000000);
                        if(oraclermandata.isBackupDevicesNoAvailable)
                            asqoraclermannode.set_options(8192);
                        if(!oraclermandata.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else
                    if(asqdisk.getDiskType() == 38)
                        asqdisk.setDiskName(((BrowserSambaObject)browservolumeobject).theSambaData.theDatabaseName);
                    else if(asqdisk.getDiskType() == 41)
                    {
                        ApacheData apachedata = ((BrowserApacheObject)browservolumeobject).theApacheData;
                        asqdisk.setDiskName(ApacheData.GetDiskName());
                    } else if(asqdisk.getDiskType() == 30)
                    {
                        SybaseData sybasedata = ((BrowserSybaseObject)browservolumeobject).theSybaseData;
                        asqdisk.setDiskName(sybasedata.theDatabaseName);
                        asqdisk.setDatabaseUser(sybasedata.theDBUserName);
                        asqdisk.setDatabasePassword(sybasedata.theDBPassword);
                        if(!sybasedata.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else if(asqdisk.getDiskType() == 40)
                    {
                        MYSQLData mysqldata = ((BrowserMYSQLObject)browservolumeobject).theMYSQLData;
                        asqdisk.setDiskName(CheyUtil.to8859Enc(mysqldata.theDatabaseName));
                        asqdisk.setDatabaseUser(mysqldata.theDBUserName);
                        asqdisk.setDatabasePassword(mysqldata.theDBPassword);
                        if(!mysqldata.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else if(asqdisk.getDiskType() == 37)
                    {
                        DB2Data db2data = ((BrowserDB2Object)browservolumeobject).theDB2Data;
                        asqdisk.setDiskName(db2data.theDatabaseName);
                        asqdisk.setDatabaseUser(db2data.theDBUserName);
                        asqdisk.setDatabasePassword(db2data.theDBPassword);
                        if(!db2data.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                        asqdisk.setPruneDays(db2data.PruneDays);
                        asqdisk.setMultiplexing(db2data.Multiplexing);
                    } else if(asqdisk.getDiskType() == 14)
                    {
                        NotesData notesdata = ((BrowserNotesObject)browservolumeobject).theNotesData;
                        asqdisk.setDiskName(notesdata.theDatabaseName);
                        asqdisk.setDatabaseUser(notesdata.theDBUserName);
                        asqdisk.setDatabasePassword(notesdata.theDBPassword);
                        if(!notesdata.theDBUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else if(asqdisk.getDiskType() == 52)
                    {
                        HarvestData harvestdata = ((BrowserHarvestObject)browservolumeobject).theHarvestData;
                        asqdisk.setDiskName(harvestdata.instanceName);
                        asqdisk.setDatabaseUser(harvestdata.theUserName);
                        asqdisk.setDatabasePassword(harvestdata.thePassword);
                        if(!harvestdata.theUserName.equals(""))
                            asqdisk.setDBProperty(16);
                    } else
                    {
                        asqdisk.setDiskName(CheyUtil.to8859Enc(browservolumeobject.getName()));
                        // Types 32 and 19 take their credentials from the volume itself.
                        if(asqdisk.getDiskType() == 32)
                        {
                            asqdisk.setDatabaseUser(browservolumeobject.getUserName());
                            asqdisk.setDatabasePassword(browservolumeobject.getPassword());
                        }
                        if(asqdisk.getDiskType() == 19)
                        {
                            asqdisk.setDatabaseUser(browservolumeobject.getUserName());
                            asqdisk.setDatabasePassword(browservolumeobject.getPassword());
                        }
                    }
                    // Volume filters and the Apache session-layer bit apply only to non-database
                    // volumes. Each database class gets its own option block below instead. MSSQL
                    // volumes take their disk type from the default branch above but are still
                    // treated as database objects here.
                    if(!(browservolumeobject instanceof BrowserOracleObject) && !(browservolumeobject instanceof BrowserSambaObject) && !(browservolumeobject instanceof BrowserInformixObject) && !(browservolumeobject instanceof BrowserOpenIngresObject) && !(browservolumeobject instanceof BrowserSybaseObject) && !(browservolumeobject instanceof BrowserMYSQLObject) && !(browservolumeobject instanceof BrowserDB2Object) && !(browservolumeobject instanceof BrowserNotesObject) && !(browservolumeobject instanceof BrowserHarvestObject) && !(browservolumeobject instanceof BrowserOracleRMANObject) && !(browservolumeobject instanceof BrowserMSSQLObject))
                    {
                        FilterData filterdata = browservolumeobject.theFilterData;
                        for(int filterIndex = 0; filterIndex < filterdata.size(); filterIndex++)
                        {
                            boolean skipFilter = false;
                            ASQFilter asqfilter = (ASQFilter)filterdata.elementAt(filterIndex);
                            if(!skipFilter)
                                asqdisk.addFilter(asqfilter);
                        }

                        if(browservolumeobject instanceof BrowserApacheObject)
                            if(((BrowserApacheObject)browservolumeobject).theApacheData.nSessionLayer == 1)
                                asqdisk.optionOn(256);
                            else
                                asqdisk.optionOff(256);
                    } else
                    if(browservolumeobject instanceof BrowserInformixObject)
                    {
                        InformixData informixdata = ((BrowserInformixObject)browservolumeobject).theInformixData;
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> BackupCurrentLog = ")).append(informixdata.isBackupCurrentLog).toString());
                        if(informixdata.isBackupCurrentLog)
                            asqdisk.optionOn(512);
                        else
                            asqdisk.optionOff(512);
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> SalvageLogs = ")).append(informixdata.isSalvageLogs).toString());
                        if(informixdata.isSalvageLogs)
                            asqdisk.optionOn(1024);
                        else
                            asqdisk.optionOff(1024);
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> Level0 = ")).append(informixdata.istheLevel0).toString());
                        if(informixdata.istheLevel0)
                            asqdisk.optionOn(0);
                        else
                            asqdisk.optionOff(0);
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> Level1 = ")).append(informixdata.istheLevel1).toString());
                        if(informixdata.istheLevel1)
                            asqdisk.optionOn(2048);
                        else
                            asqdisk.optionOff(2048);
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> Level2 = ")).append(informixdata.istheLevel2).toString());
                        if(informixdata.istheLevel2)
                            asqdisk.optionOn(4096);
                        else
                            asqdisk.optionOff(4096);
                    } else
                    if(browservolumeobject instanceof BrowserOpenIngresObject)
                    {
                        if(((BrowserOpenIngresObject)browservolumeobject).theIngresData.isBackupDelJournal)
                            asqdisk.optionOn(256);
                        else
                            asqdisk.optionOff(256);
                    } else
                    if(browservolumeobject instanceof BrowserSybaseObject)
                    {
                        SybaseData sybasedata = ((BrowserSybaseObject)browservolumeobject).theSybaseData;
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> BackupTransactionLog = ")).append(sybasedata.isBackupTransLog).toString());
                        if(sybasedata.isBackupTransLog)
                            asqdisk.optionOn(256);
                        else
                            asqdisk.optionOff(256);
                    } else
                    if(browservolumeobject instanceof BrowserMYSQLObject)
                    {
                        MYSQLData mysqldata = ((BrowserMYSQLObject)browservolumeobject).theMYSQLData;
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> isOffline = ")).append(mysqldata.isOffline).toString());
                        // Bit 512 is cleared first. An offline backup clears 256, sets 512 and
                        // also sets isOnline to false on the volume's MYSQLData.
                        asqdisk.optionOff(512);
                        if(mysqldata.isOffline)
                        {
                            mysqldata.isOnline = false;
                            asqdisk.optionOff(256);
                            asqdisk.optionOn(512);
                        }
                    } else
                    if(browservolumeobject instanceof BrowserSambaObject)
                    {
                        SambaData sambadata = ((BrowserSambaObject)browservolumeobject).theSambaData;
                    } else
                    if(browservolumeobject instanceof BrowserDB2Object)
                    {
                        DB2Data db2data = ((BrowserDB2Object)browservolumeobject).theDB2Data;
                        Debug.out(888, (new StringBuffer("SourceViewPanel::isOnline() -> isOnline= ")).append(db2data.isOnline).toString());
                        // This clears every bit the block may set: 0x18f00 = 256 | 512 | 1024 |
                        // 2048 | 0x8000 | 0x10000 (65536).
                        asqdisk.optionOff(0x18f00);
                        // Offline spaces takes precedence over offline database, and isIncr over
                        // isIncrDelta.
                        if(db2data.isOfflineSpaces)
                            asqdisk.optionOn(256);
                        else
                        if(db2data.isOfflineDb)
                            asqdisk.optionOn(512);
                        if(db2data.isIncr)
                            asqdisk.optionOn(1024);
                        else
                        if(db2data.isIncrDelta)
                            asqdisk.optionOn(2048);
                        if(db2data.isPurgeLog)
                            asqdisk.optionOn(0x8000);
                        if(db2data.isPruneHist)
                            asqdisk.optionOn(65536);
                        // This reads the destination panel's parallel-stream checkbox, not
                        // job.isParallelStreamOn(). The disk is not attached when -90 is returned.
                        if(db2data.isOfflineSpaces && theBackupData.theDestinationPanel.theParallelStreamCB.getState())
                            return -90;
                    } else
                    if(browservolumeobject instanceof BrowserMSSQLObject)
                    {
                        MSSQLData mssqldata = ((BrowserMSSQLObject)browservolumeobject).theMSSQLData;
                        // The protocol field is cleared, then one protocol bit is set. A
                        // protocolOption outside 0 to 4 leaves none set.
                        asqdisk.optionOff(ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL);
                        switch(mssqldata.protocolOption)
                        {
                        case 0:
                            asqdisk.optionOn(ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VDI);
                            break;

                        case 1:
                            asqdisk.optionOn(ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_NP);
                            break;

                        case 2:
                            asqdisk.optionOn(ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_HDSNAP);
                            break;

                        case 3:
                            asqdisk.optionOn(ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VSS);
                            break;

                        case 4:
                            asqdisk.optionOn(ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_CLONESNAP);
                            break;

                        default:
                            break;
                        }
                    } else
                    if(browservolumeobject instanceof BrowserNotesObject)
                    {
                        NotesData notesdata = ((BrowserNotesObject)browservolumeobject).theNotesData;
                        // 768 = 256 | 512, the two bits set from removeRestoredLog and
                        // removeOldConfigFile. Bit 1024 is not cleared first.
                        asqdisk.optionOff(768);
                        if(notesdata.purgeAfterArchival)
                            asqdisk.optionOn(1024);
                        if(notesdata.removeRestoredLog)
                            asqdisk.optionOn(256);
                        if(notesdata.removeOldConfigFile)
                            asqdisk.optionOn(512);
                    } else
                    if(browservolumeobject instanceof BrowserOracleObject)
                    {
                        OracleData oracledata = ((BrowserOracleObject)browservolumeobject).theOracleData;
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> isOffline = ")).append(oracledata.isOffline).toString());
                        // 0x1d00 = 256 | 1024 | 2048 | 4096. TimeFinder excludes the serverless
                        // and offline bits, and bit 512 is handled separately below.
                        asqdisk.optionOff(0x1d00);
                        if(oracledata.isTimeFinder)
                            asqdisk.optionOn(1024);
                        else
                        {
                            if(oracledata.isServerless)
                                asqdisk.optionOn(2048);
                            if(oracledata.isOffline)
                                asqdisk.optionOn(256);
                        }
                        Debug.out(888, (new StringBuffer("SourceViewPanel::constructSourceNode() -> isPurgeLog = ")).append(oracledata.isPurgeLog).toString());
                        if(oracledata.isPurgeLog)
                            asqdisk.optionOn(512);
                        else
                            asqdisk.optionOff(512);
                    } else
                    if(browservolumeobject instanceof BrowserOracleRMANObject)
                    {
                        OracleRMANData oraclermandata = ((BrowserOracleRMANObject)browservolumeobject).theOracleRMANData;
                        // As hex this mask is 0x81780B00 = 256 | 512 | 2048 | 0x80000 | 0x100000 |
                        // 0x200000 | 0x400000 | 0x1000000 | 0x80000000. These are exactly the bits
                        // this block may set.
                        asqdisk.optionOff(-2122839296);
                        if(oraclermandata.isOffline)
                            asqdisk.optionOn(256);
                        if(oraclermandata.isRMANCatalog)
                        {
                            asqdisk.optionOn(0x80000);
                            // A catalog backup needs both the catalog user and the password to be
                            // non-blank. Otherwise 107 is returned before the disk is attached.
                            if(oraclermandata.theRManCatUser == null || oraclermandata.theRManCatUser.trim().length() == 0 || oraclermandata.theRManCatPassword == null || oraclermandata.theRManCatPassword.trim().length() == 0)
                                return 107;
                        }
                        // Cumulative counts only together with incremental. Proxy copy, serverless
                        // and snapshot apply only to non-incremental backups.
                        if(oraclermandata.isIncremental)
                        {
                            asqdisk.optionOn(0x100000);
                            if(oraclermandata.isCumulative)
                                asqdisk.optionOn(0x1000000);
                        } else
                        {
                            if(oraclermandata.isUseProxyCopy)
                                asqdisk.optionOn(0x200000);
                            if(oraclermandata.isServerless)
                                asqdisk.optionOn(2048);
                            if(oraclermandata.isSnapshotBakcup)
                                asqdisk.optionOn(0x400000);
                        }
                        if(oraclermandata.isPurgeLog)
                            asqdisk.optionOn(512);
                        if(oraclermandata.isIncludeRecoveryArea)
                            asqdisk.optionOn(0x80000000);
                        oracleRMANObjectSelected = true;
                    }
                    // This is the per-volume session password. Its format warning shares
                    // formatWarningShown with the host check.
                    SessionPasswordData sessionpassworddata = browservolumeobject.theSessionPasswordData;
                    asqdisk.setSessionPassword(sessionpassworddata.thePasswordStr);
                    if(!formatWarningShown && (browserhostobject.theNodeOptionData.theFormatData.theFormat == 0x2000000 || browserhostobject.theNodeOptionData.theFormatData.theFormat == 0x4000000) && (sessionpassworddata.isCompressionOn || sessionpassworddata.isEncryptionOn))
                    {
                        MsgBox msgbox = new MsgBox(this, StringSet.getString("Backup.Manager"), 3, StringSet.getString("Imcompatiable.SessionPassword.and.format.options"), true);
                        msgbox.setVisible(true);
                        formatWarningShown = true;
                    }
                    if(sessionpassworddata.isEncryptionOn)
                        asqdisk.optionOn(16384);
                    else
                        asqdisk.optionOff(16384);
                    if(sessionpassworddata.isCompressionOn)
                        asqdisk.optionOn(8192);
                    else
                        asqdisk.optionOff(8192);
                    // The RMAN block above also writes 0x200000 and 0x400000. For RMAN disks, the
                    // tape settings here decide their final state.
                    if(sessionpassworddata.isTapeCompressionOn)
                        asqdisk.optionOn(0x200000);
                    else
                        asqdisk.optionOff(0x200000);
                    if(sessionpassworddata.isTapeEncryptionOn)
                        asqdisk.optionOn(0x400000);
                    else
                        asqdisk.optionOff(0x400000);
                    if(browservolumeobject.theVolumeOptionData.theDatabaseData.isRecordDetail)
                        asqdisk.optionOn(128);
                    else
                        asqdisk.optionOff(128);
                    asqdisk.setPriority(Integer.parseInt(browservolumeobject.theVolumeOptionData.thePriorityData.thePriorityStr));
                    VerificationData verificationdata = browservolumeobject.theVolumeOptionData.theVerificationData;
                    // Verification options 1 and 2 are refused with -49 when the destination
                    // panel's multiplex checkbox is on. The disk is not attached in that case.
                    if(verificationdata.theOption == 1)
                    {
                        if(theBackupData.theDestinationPanel.theMultiPlexCB.getState())
                            return -49;
                        asqdisk.optionOn(0x40000);
                    } else
                    if(verificationdata.theOption == 2)
                    {
                        if(theBackupData.theDestinationPanel.theMultiPlexCB.getState())
                            return -49;
                        asqdisk.optionOn(0x20000);
                    }
                    // From here on the disk belongs to the node, so the returns below leave it
                    // attached.
                    asqdisknode.addDisk(asqdisk);
                    if(imageType == 2)
                    {
                        if(browservolumeobject instanceof BrowserOracleObject)
                        {
                            OracleData oracledata = ((BrowserOracleObject)browservolumeobject).theOracleData;
                        }
                    }
                    // Image type 1 volumes list their chosen children. The range row + 1 to row +
                    // countRowChildren(row) covers the volume's descendants: row 10 with 4
                    // descendants gives rows 11 to 14.
                    if(imageType == 1)
                    {
                        if(browservolumeobject instanceof BrowserOracleObject)
                        {
                            OracleData oracledata = ((BrowserOracleObject)browservolumeobject).theOracleData;
                            // Offline Oracle and offline MYSQL backups are refused for image type
                            // 1, returning -28 and -51.
                            if(oracledata.isOffline)
                                return -28;
                        }
                        if(browservolumeobject instanceof BrowserMYSQLObject)
                        {
                            MYSQLData mysqldata = ((BrowserMYSQLObject)browservolumeobject).theMYSQLData;
                            if(mysqldata.isOffline)
                                return -51;
                        }
                        // Hosts other than Unix, NAS and Mac use a path separator: "/" for AS400
                        // and "\\" for the rest. WinNT RMAN volumes are the exception and build
                        // only a directory list.
                        if(!(browserobject.getParent() instanceof BrowserUnixHostObject) && !(browserobject.getParent() instanceof BrowserNASHostObject) && !(browserobject.getParent() instanceof BrowserMacHostObject))
                        {
                            if((browserobject.getParent() instanceof BrowserWinNTHostObject) && (browservolumeobject instanceof BrowserOracleRMANObject))
                                createOracleRMANDirList(browservolumeobject, asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                            else
                            {
                                if(browserobject.getParent() instanceof BrowserWinNTHostObject)
                                    ;
                                if(browserobject.getParent() instanceof BrowserAS400HostObject)
                                {
                                    CreateFileList(asqdisk, "/", row + 1, row + theTree.countRowChildren(row));
                                    CreateDirList(asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                                } else
                                {
                                    CreateFileList(asqdisk, "\\", row + 1, row + theTree.countRowChildren(row));
                                    CreateDirList(asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                                }
                            }
                        } else
                        if(job.isParallelStreamOn() && (browservolumeobject instanceof BrowserDB2Object))
                        {
                            int db2Result = createDB2FileDirList(browservolumeobject, asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                            if(db2Result != 0)
                                return db2Result;
                        } else
                        if(browservolumeobject instanceof BrowserNotesObject)
                            createDirFileListWithListOrder(asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                        else
                        {
                            CreateFileList(asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                            CreateDirList(asqdisk, "", row + 1, row + theTree.countRowChildren(row));
                        }
                    }
                } else
                if(browservolumeobject instanceof BrowserOESObject)
                {
                    BrowserOESObject browseroesobject = (BrowserOESObject)browservolumeobject;
                    OESData oesdata = browseroesobject.theOESData;
                    int oesRow = row + 1;
                    int lastOesRow = row + theTree.countRowChildren(row);
                    // Image type 2 adds one type 53 disk for the whole object, with credentials
                    // only. Filters, session password, priority and verification are not applied.
                    if(imageType == 2)
                    {
                        ASQDisk oesdisk = new ASQDisk();
                        oesdisk.setDiskName(browseroesobject.getName());
                        oesdisk.setDiskType(53);
                        oesdisk.setDatabaseUser(oesdata.theUserName);
                        oesdisk.setDatabasePassword(oesdata.thePassword);
                        asqdisknode.addDisk(oesdisk);
                    } else
                    {
                        // Scans every descendant row. Only directories with mode 8192 and image
                        // type 2 or 1 become disks, and each directory subtree is skipped as a
                        // unit.
                        while(oesRow <= lastOesRow)
                        {
                            BrowserObject childobject = (BrowserObject)theTree.getRowValue(1, oesRow, "rowUserObject");
                            int childImageType = theTree.getImageType(oesRow);
                            if(childobject instanceof BrowserDirectoryObject)
                            {
                                BrowserDirectoryObject browserdirectoryobject = (BrowserDirectoryObject)childobject;
                                String dirName = browserdirectoryobject.getUADir().name;
                                if(browserdirectoryobject.getUADir().mode.intValue() == 8192 && (childImageType == 2 || childImageType == 1))
                                {
                                    ASQDisk oesdisk = new ASQDisk();
                                    oesdisk.setDiskName(dirName);
                                    oesdisk.setDiskType(53);
                                    oesdisk.setDatabaseUser(oesdata.theUserName);
                                    oesdisk.setDatabasePassword(oesdata.thePassword);
                                    if(oesdata.isDeCompressFile)
                                        oesdisk.optionOn(256);
                                    else
                                        oesdisk.optionOff(256);
                                    if(oesdata.isShowUseArchiveBit)
                                        oesdisk.optionOn(512);
                                    else
                                        oesdisk.optionOff(512);
                                    // theUserName must not be null.
                                    if(!oesdata.theUserName.equals(""))
                                        oesdisk.setDBProperty(16);
                                    FilterData filterdata = browserdirectoryobject.theFilterData;
                                    for(int filterIndex = 0; filterIndex < filterdata.size(); filterIndex++)
                                        oesdisk.addFilter((ASQFilter)filterdata.elementAt(filterIndex));

                                    SessionPasswordData sessionpassworddata = browserdirectoryobject.theSessionPasswordData;
                                    oesdisk.setSessionPassword(sessionpassworddata.thePasswordStr);
                                    if(!formatWarningShown && (browserhostobject.theNodeOptionData.theFormatData.theFormat == 0x2000000 || browserhostobject.theNodeOptionData.theFormatData.theFormat == 0x4000000) && (sessionpassworddata.isCompressionOn || sessionpassworddata.isEncryptionOn))
                                    {
                                        MsgBox msgbox = new MsgBox(this, StringSet.getString("Backup.Manager"), 3, StringSet.getString("Imcompatiable.SessionPassword.and.format.options"), true);
                                        msgbox.setVisible(true);
                                        formatWarningShown = true;
                                    }
                                    if(sessionpassworddata.isEncryptionOn)
                                        oesdisk.optionOn(16384);
                                    else
                                        oesdisk.optionOff(16384);
                                    if(sessionpassworddata.isCompressionOn)
                                        oesdisk.optionOn(8192);
                                    else
                                        oesdisk.optionOff(8192);
                                    if(sessionpassworddata.isTapeEncryptionOn)
                                        oesdisk.optionOn(0x400000);
                                    else
                                        oesdisk.optionOff(0x400000);
                                    if(sessionpassworddata.isTapeCompressionOn)
                                        oesdisk.optionOn(0x200000);
                                    else
                                        oesdisk.optionOff(0x200000);
                                    if(browserdirectoryobject.theVolumeOptionData.theDatabaseData.isRecordDetail)
                                        oesdisk.optionOn(128);
                                    else
                                        oesdisk.optionOff(128);
                                    oesdisk.setPriority(Integer.parseInt(browserdirectoryobject.theVolumeOptionData.thePriorityData.thePriorityStr));
                                    VerificationData verificationdata = browserdirectoryobject.theVolumeOptionData.theVerificationData;
                                    if(verificationdata.theOption == 1)
                                    {
                                        if(theBackupData.theDestinationPanel.theMultiPlexCB.getState())
                                            return -49;
                                        oesdisk.optionOn(0x40000);
                                    } else
                                    if(verificationdata.theOption == 2)
                                    {
                                        if(theBackupData.theDestinationPanel.theMultiPlexCB.getState())
                                            return -49;
                                        oesdisk.optionOn(0x20000);
                                    }
                                    asqdisknode.addDisk(oesdisk);
                                    // The file and directory lists cover only this directory's own
                                    // descendants.
                                    CreateOESFileList(oesdisk, "", oesRow + 1, oesRow + theTree.countRowChildren(oesRow));
                                    CreateOESDirList(oesdisk, "", oesRow + 1, oesRow + theTree.countRowChildren(oesRow));
                                }
                                oesRow += theTree.countRowChildren(oesRow) + 1;
                            } else
                            {
                                oesRow++;
                            }
                        }
                    }
                }
            }
            // These counts feed the host's totals. For hidden children, imageState is the state of
            // the tree row at index row.
            if(imageType == 2)
                selectedCount++;
            else
            if(imageState == 4)
                partialCount++;
            // At the host's last descendant row, any child that is neither image type 2 nor image
            // state 4 turns entire-node backup off.
            if(row == hostRow + hostChildCount && selectedCount + partialCount != hostChildCount)
                asqdisknode.setEntireNodeBackupOff();
            // Skips the subtree of the row just handled, since the list builders already consumed
            // its children. While hidden children are being read, row stays put.
            if(readFromTree)
                row += theTree.countRowChildren(row) + 1;
        }

        // -2 means no host row of image type 2, 1 or 6 was found. A walk stopped by an unknown
        // object still returns 0 once a node exists.
        if(!nodeAdded)
            return -2;
        else
            return 0;
    }
}
