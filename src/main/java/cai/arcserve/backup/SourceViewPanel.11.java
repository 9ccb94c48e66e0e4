package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQAS400Node;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskItem;
import cai.arcserve.backend.jobscript.ASQDiskNode;
import cai.arcserve.backend.jobscript.ASQMacNode;
import cai.arcserve.backend.jobscript.ASQNASNode;
import cai.arcserve.backend.jobscript.ASQNDSNode;
import cai.arcserve.backend.jobscript.ASQUnixNode;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.VerificationData;
import cai.util.Debug;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

// SourceViewPanel renders the backup-source tree. loadScript() marks host /
// volume / directory / file rows as selected based on a loaded ASQBackupJob.
public class SourceViewPanel extends Panel implements Runnable
{
    
    BackupData theBackupData;
    MlTree theTree;
    UAHost theUAHost;
    MlResources res = new MlResources();
    String _theNodeName;
    /**
     * Set once any volume named in the script is missing from the tree; nothing in loadScript
     * resets it.
     */
    private boolean needDeletedWarning = false;

    /**
     * Walks every source node of the loaded job. For each one it finds its host and volume rows,
     * or adds them when create-if-not-found is set. It then copies the script's settings into the
     * row objects and selects hosts, volumes and items. Rows are addressed by index, so every
     * search recounts from the tree after earlier inserts.
     */
    public final void loadScript()
    {
        BrowserVolumeObject volume = null;
        BrowserHostObject hostObj = null;
        ASQBackupJob theSysScript = theBackupData.theJob;
        Vector theSrcList = theSysScript.getSourceNodeList();

        String sTemp;
        Debug.out(888,"SourceViewPanel::loadScript() called");
      /**
       * load the nodes and disks
       * add them to the tree and select them
       */
       Enumeration eNodeEnum = theSrcList.elements();
       while (eNodeEnum.hasMoreElements()) {
        	boolean select_flag = false;
        	ASQDiskNode eNode = (ASQDiskNode)eNodeEnum.nextElement();
        	_theNodeName = eNode.getNodeName();
        	int theType = eNode.getNodeType();
        	Debug.out(888,"SourceViewPanel::loadScript() -> NodeName = "+ _theNodeName + " NodeType = " + theType);
        	// Looked up again for every node, because rows added for earlier nodes shift the
        	// indices below them.
        	int theCurrentRow = findAgentRow(theType);
          if(theCurrentRow == -1)
          {
              System.out.println("SourceViewPanel::loadScript() -> Unknown node type " + theType);
              continue;
          }
          // The agent row must be expanded before its children can be scanned. rowIsExpanded is
          // then set so a later node of the same type does not expand it again.
          if (!((Boolean)theTree.getRowValue(1, theCurrentRow, "rowIsExpanded")).booleanValue())
          {
   	   	Debug.out(888,"SourceViewPanel::loadScript() -> Expand Row = " + theCurrentRow );
              expandRow(theCurrentRow);
              res.clear();
              res.add("row",theCurrentRow);
              res.add("rowIsExpanded",true);
              theTree.setValues(res);
          }
          int nodeRowFound_flag = 0;
          int theNodeRowIndex;
          // Types 8 to 13 and 16 use a backslash as path separator; every other type uses a slash.
          switch (theType) {
              case 8:
              case 9:
              case 10:
              case 11:
              case 12:
              case 13:
              case 16:
              	sTemp = "\\";
              	break;
              default:
              	sTemp = "/";
          }
          if (theTree.countRowChildren(theCurrentRow) != 0) {

              theNodeRowIndex = theCurrentRow + 1;
              // The bound treats countRowChildren as the number of rows in the whole subtree. Each
              // non-host row is jumped over by its own count plus one, so only direct children are
              // compared. When no host matches, theNodeRowIndex ends on the first row past the
              // agent's subtree.
              for (; theNodeRowIndex <= theCurrentRow + theTree.countRowChildren(theCurrentRow); ) {
              	BrowserObject theObject = (BrowserObject)theTree.getRowValue(1, theNodeRowIndex, "rowUserObject");
                  if (!(theObject instanceof BrowserHostObject)) {
                  	Debug.out(888,"SourceViewPanel::loadScript() -> Obj = " + theObject);
                  	Debug.out(888,"SourceViewPanel::loadScript() -> row " + theNodeRowIndex + " has Children = " + theTree.countRowChildren(theNodeRowIndex));
                      theNodeRowIndex += theTree.countRowChildren(theNodeRowIndex) + 1;   //skip the children, do not scan them
                  } else {
                      hostObj = (BrowserHostObject)theObject;
                    	Debug.out(888,"SourceViewPanel::loadScript() -> HostObj = " + hostObj);
                      // For type 13 the domain replaces _theNodeName for the rest of this node,
                      // including the names later passed to expandRowFromRow.
                      if (theType == 13)
                          _theNodeName = eNode.getNodeDomain();
                      // Host names match case-insensitively, unlike the volume names further down.
                      int nodeNameSpace_flag = hostObj.getName().equalsIgnoreCase(_theNodeName) ? 0 : 1;
                          if (nodeNameSpace_flag == 0) {
                              nodeRowFound_flag = 1;
                              int state = theTree.getImageState(theNodeRowIndex);
                              if (state == 4) {
                                  select_flag = true;
                              } else {
                                  select_flag = false;
                              }
                              break;
                          }
                          // Each non-matching host sets select_flag, so a host that is still
                          // missing after the scan carries true. A found host carries true only
                          // when its image state is 4. With no host rows to compare, it stays
                          // false.
                          if (nodeNameSpace_flag > 0) {
                              nodeRowFound_flag = 0;
                              select_flag = true;
                          }
                      theNodeRowIndex++;
                  }
            }

        } else {
            theNodeRowIndex = theCurrentRow + 1;
        }

        // A missing host of a type not listed below is skipped entirely. So is any missing host
        // when there are no load options or create-if-not-found is off. In both cases none of its
        // disks are read.
        if (nodeRowFound_flag == 0)
        {
        	Debug.out(888,"SourceViewPanel::loadScript() -> Host " + _theNodeName + " is not found");
          switch (theType) {
                   case 3:
                   		hostObj = new BrowserUnixHostObject(_theNodeName);
                   		break;
                   case 17:
                   		hostObj = new BrowserMacHostObject(_theNodeName);
                   		break;
                   case 16:
                   		hostObj = new BrowserAS400HostObject(_theNodeName);
                   		break;
                   case 8:
                   		hostObj = new BrowserNWHostObject(_theNodeName);
                   		break;
                   case 9:
                   		hostObj = new BrowserWinNTHostObject(_theNodeName);
                   		break;
                   case 10:
                   		hostObj = new BrowserOS2HostObject(_theNodeName);
                     break;
                   case 11:
                   		hostObj = new BrowserWin95HostObject(_theNodeName);
                   		break;
                   case 12: 
                   		hostObj = new BrowserWin3xHostObject(_theNodeName);
                   		break;
                   case 29: 
                   		hostObj = new BrowserNASHostObject(_theNodeName);
                   		break;
                   default:
              continue;
            }

             BrowserHostObject theBrowserHostNode = hostObj;
             // A fresh UAHost with platform and agentVersion 0 is built for each missing host and
             // replaces the one held in theUAHost.
             theUAHost = new UAHost();
             theUAHost.hostName = _theNodeName;
             theUAHost.platform = new Integer(0);
             theUAHost.agentVersion = new Integer(0);
             theBrowserHostNode.setBackupData(theBackupData);
             theBrowserHostNode.setUAHost(theUAHost);
             if (theBackupData.theLoadOptionsData == null || !theBackupData.theLoadOptionsData.getCreateIfNotFound())
             {
                 continue;
             }
              // Inserted at theNodeRowIndex, which after an unsuccessful scan is just past the
              // agent's last descendant. The new host therefore becomes the agent's last child,
              // and theNodeRowIndex now points at it.
              theTree.addRow(2, theBrowserHostNode.isExpandable(), false, theNodeRowIndex, theBrowserHostNode.getImage(),
                             theBrowserHostNode.getName(), 4);
              res.clear();
              res.add("row",theNodeRowIndex);
              res.add("rowUserObject",theBrowserHostNode);
              theTree.setValues(res);
              Debug.out(888,"SourceViewPanel::loadScript() -> Add Host " + _theNodeName);
        } else
        {
        	Debug.out(888,"SourceViewPanel::loadScript() -> Host " + _theNodeName + " found in row " + theNodeRowIndex + ".");
        }
       	Debug.out(888,"SourceViewPanel::loadScript() -> Populate Info for Host " + _theNodeName);
        //Grab data for all hosts found, populate
        if (eNode instanceof ASQNDSNode)
        {
            hostObj.theNodeOptionData.theNDSOptionData.theLoginName = eNode.getUserName();
            hostObj.theNodeOptionData.theNDSOptionData.isNDSEnabled = true;
            hostObj.theNodeOptionData.theNDSOptionData.thePassword = eNode.getPassword();
            hostObj.theNodeOptionData.theNDSOptionData.theServerIP = eNode.getNodeAddress();
            hostObj.theNodeOptionData.theNDSOptionData.theServerName = eNode.getNodeDomain();
            hostObj.theNodeOptionData.theNDSOptionData.theTreeName = eNode.getNodeName();

            continue;
        }
        // When the host was found in the tree, these values overwrite the settings already on that
        // object.
        HostSecurityData theHostSecurityData = hostObj.theHostSecurityData;
        theHostSecurityData.theUserName = eNode.getUserName();
        theHostSecurityData.theUserPassword = eNode.getPassword();
        if (hostObj instanceof BrowserNWHostObject)
        {
            theHostSecurityData.firstTime = false;
        }
        FilterData theFilterData = hostObj.theFilterData;
        // Cleared first so that loading onto an existing host replaces its filters instead of
        // appending to them.
        theFilterData.removeAllElements();
        Enumeration fEnum = eNode.getFilterList().elements();
        while (fEnum.hasMoreElements())
        {
            theFilterData.addElement(fEnum.nextElement());
        }
        NodeOptionData theNodeOptionData = hostObj.theNodeOptionData;
        theNodeOptionData.theDatabaseData.isRecordDetail = eNode.isOption(2097152);
        // The priority is kept as its decimal string.
        theNodeOptionData.thePriorityData.thePriorityStr = "" + eNode.getPriority();
        FormatData theFormatData = theNodeOptionData.theFormatData;
        // Only these node kinds set the format; any other keeps the value already in
        // theFormatData.
        if (eNode instanceof ASQUnixNode)
        {
            theFormatData.theFormat = ((ASQUnixNode) eNode).getUnixOptions();
        }
        if(eNode instanceof ASQMacNode)
            theFormatData.theFormat = ((ASQMacNode)eNode).getUnixOptions();
        if(eNode instanceof ASQAS400Node)
            theFormatData.theFormat = ((ASQAS400Node)eNode).getUnixOptions();
        if (eNode instanceof ASQNASNode)
        {
        	theFormatData.theFormat = ((ASQNASNode)eNode).getNASOptions();
        }
        NodeMiscData theNodeMiscData = theNodeOptionData.theNodeMiscData;
        theNodeMiscData.theTraverseSymbolicLink = eNode.isOption(4);
        // Inverted: theTraverseAcrossFS is true only when option 256 is absent.
        theNodeMiscData.theTraverseAcrossFS=!eNode.isOption(256);
        theNodeMiscData.theResetFileAccessTime = eNode.isOption(32);
        theNodeMiscData.theDisableBackupEstimationTime = eNode.isOption(64);
        theNodeMiscData.theTraverseNFS = eNode.isOption(16); 

        Vector theDiskList = eNode.getDiskList();
        // An empty disk list selects the whole host row, and nothing further is read for this
        // node.
        if (theDiskList.size() == 0)                          //backup of the whole node
        {
            	Debug.out(888,"SourceViewPanel::loadScript() -> Select node " + _theNodeName);
              GraphicsHit(theNodeRowIndex, 1);
              theTree.setGreySelectable(theNodeRowIndex, true);
            continue;
        }
        // Unlike the empty-list case, an entire-node backup selects the host and still walks the
        // disks, so their settings and items are loaded.
        if (eNode.entireNodeBackup())
        {
            GraphicsHit(theNodeRowIndex, 1);
            theTree.setGreySelectable(theNodeRowIndex, true);
        }
       Enumeration disk_enum = theDiskList.elements();
       while (disk_enum.hasMoreElements())     //Disk Section
       {
        	ASQDisk pDisk = (ASQDisk)disk_enum.nextElement();
        	Enumeration dItemList_enum = pDisk.getDiskItemList().elements();
           		if (pDisk.getDiskType()!= 53)   //53 is the OES disk, handled below
          	{
                       String theNewName;
                       // For types 31, 22 and 46 only the part after the first '@' is matched,
                       // e.g. "user@db" gives "db". A name without '@' is kept whole, since
                       // indexOf returns -1. Type 40 drops everything up to the first ':' the same
                       // way.
                       if (pDisk.getDiskType() == 31 || pDisk.getDiskType() == 22 || pDisk.getDiskType() == 46 )
                       {
                           theNewName = pDisk.getDiskName();
                           theNewName = theNewName.substring(theNewName.indexOf('@') + 1);
                       }
                       else if (pDisk.getDiskType() == 40)
                       {
                           theNewName = pDisk.getDiskName();
                           theNewName = theNewName.substring(theNewName.indexOf(':') + 1);
                       }
                       else
                       {
                           theNewName = pDisk.getDiskName();
                       }
                       	Debug.out(888,"SourceViewPanel::loadScript() -> Try to find Disk = " + theNewName);

                // The host is expanded so its volume rows exist to scan; unlike the agent row, its
                // rowIsExpanded flag is not set here.
                if (!((Boolean)theTree.getRowValue(1, theNodeRowIndex, "rowIsExpanded")).booleanValue())
                {
                	Debug.out(888,"SourceViewPanel::loadScript() -> Expand Host Row = " + theNodeRowIndex);
                    expandRow(theNodeRowIndex);
                }
                int volExistFlag = 0;
                int volRowIndex = 0;
                Debug.out(888,"SourceViewPanel::loadScript() -> Host Row has " + theTree.countRowChildren(theNodeRowIndex) + " children.");
                if (theTree.countRowChildren(theNodeRowIndex) != 0) {
                    volRowIndex = theNodeRowIndex + 1;
                    for (; volRowIndex <= theNodeRowIndex + theTree.countRowChildren(theNodeRowIndex); ) {
                    	BrowserObject theObject = (BrowserObject)theTree.getRowValue(1, volRowIndex, "rowUserObject");
                    	Debug.out(888,"SourceViewPanel::loadScript() -> Got Obj = " + theObject.getName());

                        if (!(theObject instanceof BrowserVolumeObject)) {
                        	Debug.out(888,"SourceViewPanel::loadScript() -> row " + volRowIndex + " has Children = " + theTree.countRowChildren(volRowIndex));
                            volRowIndex += theTree.countRowChildren(volRowIndex) + 1;   //skip the children, do not scan them
                        } else {
                            volume = (BrowserVolumeObject)theObject;
                         	Debug.out(888,"SourceViewPanel::loadScript() -> Volume Name = " + volume.getName());
                            String volumeName = (volume).getName();
                            if (pDisk.getDiskType() == 31 || pDisk.getDiskType() == 22 || pDisk.getDiskType() == 46 )
                            {
                                volumeName = volume.getName();     //in case of ORACLE the name is user@database
                                volumeName = volumeName.substring(volumeName.indexOf('@') + 1);
                            }
                            int c1 = volumeName.compareTo(theNewName);
                            //The comparison is case sensitive, i.e. A & a differ.
                            if (pDisk.getDiskType() == 40)
                                c1 = volumeName.compareTo(CheyUtil.toDefaultEnc(theNewName));
                            // A match needs both the same name and the same object type; a
                            // same-named volume of another type is passed over.
                            if (c1 == 0 && (pDisk.getDiskType() == (volume).getObjType())) {
                                volExistFlag = 1;
                            	Debug.out(888,"SourceViewPanel::loadScript() -> Found Volume Name = " + volume.getName()
                            		+ " in row " + volRowIndex);

                                break;
                            } else
                            if (c1 > 0 && ((pDisk.getDiskType() == (volume).getObjType())) ) {
                            	Debug.out(888,"SourceViewPanel::loadScript() -> Failed to find Volume Name = " + volume.getName()
                            		+ " in row " + volRowIndex);

                                volExistFlag = 0;
                                 if (!(pDisk.getDiskType() == 31 || pDisk.getDiskType() == 22 || pDisk.getDiskType() == 46 ))
                                    break;
                            }
                            volRowIndex++;
                        }
                    }


                } else {
                    volRowIndex = theNodeRowIndex + 1;
                }
                // The warning is flagged for every missing volume, even one that is then not added
                // because create-if-not-found is off.
                if (volExistFlag == 0) {
                             	Debug.out(888,"SourceViewPanel::loadScript() -> Volume " + theNewName + " is not found");
                    needDeletedWarning = true;

                    // Type 11 also builds an Oracle object, but its name was not cut at '@' above.
                    if (pDisk.getDiskType() == 22 || pDisk.getDiskType() == 31 || pDisk.getDiskType() == 11)
                    {
                        volume = new BrowserOracleObject(theNewName);
                    } else if (pDisk.getDiskType() == 46) {
                        volume = new BrowserOracleRMANObject(theNewName);
                    }
                    else if (pDisk.getDiskType() == 32) {
                        volume = new BrowserInformixObject(theNewName);
                    } else if (pDisk.getDiskType() == 30)
                    {
                        volume = new BrowserSybaseObject(theNewName);
                    }
                    else if (pDisk.getDiskType() == 37 )
                    {
                        volume = new BrowserDB2Object(theNewName);
                    } else if (pDisk.getDiskType() == 19 )
                    {
                        volume = new BrowserOpenIngresObject(theNewName);
                    } else
                    {
                        volume = new BrowserVolumeObject(theNewName);    //default case
                    }
                      volume.setObjType(pDisk.getDiskType());
                      UADir uaDir = new UADir();
                      uaDir.name = theNewName;
                      volume.setBackupData(theBackupData);
                      volume.setUADir(uaDir);
                      // Without create-if-not-found the built volume object is dropped and the
                      // disk is skipped, so none of its settings or items are loaded.
                      if (theBackupData.theLoadOptionsData == null || !theBackupData.theLoadOptionsData.getCreateIfNotFound())
                      {
                          continue;
                      }
                          // The new volume takes volRowIndex, the row where the search stopped,
                          // pushing later rows down.
                          theTree.addRow(3, hostObj.isExpandable(), false, volRowIndex, volume.getImage(), volume.getName(), 4);
                          theTree.setGreySelectable(volRowIndex, true);
                          res.clear();
                          res.add("row",volRowIndex);
                          res.add("rowUserObject",volume);
                          theTree.setValues(res);
                          Debug.out(888,"SourceViewPanel::loadScript() -> Add Disk " + theNewName + " in row " + volRowIndex);

                } else
                {
                	Debug.out(888,"SourceViewPanel::loadScript() -> Volume " + theNewName + " found in row " + volRowIndex + ".");

                }
                if (volume == null) {
                            System.out.println("SourceViewPanel::loadScript() -> Failed to get Object for Volume " + theNewName);

                    continue;
                }

              	Debug.out(888,"SourceViewPanel::loadScript() -> Populate Disk Info for " + theNewName );

           //Copy the disk settings into the data of the volume object
                if (volume instanceof BrowserOracleObject)
                {
                    OracleData theOracleData = ((BrowserOracleObject) volume).theOracleData;
                    String diskName = pDisk.getDiskName();
                    // The database name is always taken after the first '@', whatever the disk
                    // type.
                    theOracleData.theDatabaseName = diskName.substring(diskName.indexOf('@') + 1);
                    theOracleData.theDBUserName = pDisk.getDatabaseUser();
                    theOracleData.theDBPassword = pDisk.getDatabasePassword();
                    theOracleData.isOfflineOnly = false;
                    theOracleData.isOffline = pDisk.isOption(256);
                    theOracleData.isPurgeLog = pDisk.isOption(512);
                }
  		else if (volume instanceof BrowserOracleRMANObject)
                {
                    BrowserOracleRMANObject theOracleRMANDataObject = (BrowserOracleRMANObject)volume;
                    theOracleRMANDataObject.theOracleRMANData = OracleRMANData.fromNode(pDisk.getOracleRMANNode());

                    String diskName = pDisk.getDiskName();
                    theOracleRMANDataObject.theOracleRMANData.theDatabaseName = diskName.substring(diskName.indexOf('@') + 1);
                    theOracleRMANDataObject.theOracleRMANData.theDBUserName = pDisk.getDatabaseUser();
                    theOracleRMANDataObject.theOracleRMANData.theDBPassword = pDisk.getDatabasePassword();
                }
                else if (volume instanceof BrowserMSSQLObject)
                {
                    MSSQLData theMSSQLData = ((BrowserMSSQLObject) volume).theMSSQLData;
                    String diskName = pDisk.getDiskName();
                    theMSSQLData.theDatabaseName = diskName.substring(diskName.indexOf(':') + 1);
                    theMSSQLData.theDBUserName = pDisk.getDatabaseUser();
                    theMSSQLData.theDBPassword = pDisk.getDatabasePassword();
                }
                else if (volume instanceof BrowserMYSQLObject)
                {
                    MYSQLData theMYSQLData = ((BrowserMYSQLObject) volume).theMYSQLData;
                    String diskName = CheyUtil.toDefaultEnc(pDisk.getDiskName());
                    theMYSQLData.theDatabaseName =  diskName.substring(diskName.indexOf(':') + 1);
                    theMYSQLData.theDBUserName = pDisk.getDatabaseUser();
                    theMYSQLData.theDBPassword = pDisk.getDatabasePassword();

                            theMYSQLData.isOnline = true;
                            theMYSQLData.isOffline = false;

                    // These overwrite the defaults set just above. When options 512 and 256 are
                    // both set, offline wins and online is cleared. With neither set, both stay
                    // false.
                    theMYSQLData.isOffline= pDisk.isOption(512);
                    theMYSQLData.isOnline = pDisk.isOption(256);

                    if(theMYSQLData.isOffline)
                    {
                        theMYSQLData.isOnline = false;
                    }

                    if(theMYSQLData.isOnline)
                    {
                    theMYSQLData.isOffline = false;
                    }

                }
                else if (volume instanceof BrowserApacheObject)
                {
                    FilterData listData = volume.theFilterData;
                    listData.removeAllElements();
                    for (Enumeration e = pDisk.getFilterList().elements(); e.hasMoreElements();)
                        listData.addElement(e.nextElement());
                    ApacheData theApacheData = ((BrowserApacheObject)volume).theApacheData;

                    if(pDisk.isOption(256))
                    {
                        theApacheData.nSessionLayer =  1;
                    }else
                    {
                        theApacheData.nSessionLayer =  0;
                    }
                }
                else if (volume instanceof BrowserInformixObject)
                {
                    InformixData theInformixData = ((BrowserInformixObject) volume).theInformixData;
                    theInformixData.isSalvageLogs = pDisk.isOption(1024);
                    theInformixData.isBackupCurrentLog = pDisk.isOption(512);
                    theInformixData.istheLevel0 = pDisk.isOption(0);
                    theInformixData.istheLevel1 = pDisk.isOption(2048);
                    theInformixData.istheLevel2 = pDisk.isOption(4096);
                } else if (volume instanceof BrowserSybaseObject) {
                    BrowserSybaseObject theSybaseObject = (BrowserSybaseObject)volume;
                    SybaseData theSybaseData = theSybaseObject.theSybaseData;
                    theSybaseData.theDatabaseName = theSybaseObject.name;
                    theSybaseData.theDBUserName = pDisk.getDatabaseUser();
                    theSybaseData.theDBPassword = pDisk.getDatabasePassword();
                    theSybaseData.isBackupTransLog = pDisk.isOption(256);
                }
                else if (volume instanceof BrowserDB2Object )
                {
                    DB2Data theDB2Data = ((BrowserDB2Object)volume).theDB2Data;
                    theDB2Data.theDBUserName = pDisk.getDatabaseUser();
                    theDB2Data.theDBPassword = pDisk.getDatabasePassword();
                    theDB2Data.isIncr =  pDisk.isOption(1024);
                    theDB2Data.isIncrDelta = pDisk.isOption(2048);
                    theDB2Data.isOfflineDb = pDisk.isOption(512);
                    theDB2Data.isOfflineSpaces =  pDisk.isOption(256);
                    theDB2Data.isPruneHist =  pDisk.isOption(65536);
                    theDB2Data.isPurgeLog =  pDisk.isOption(32768);
                    theDB2Data.Multiplexing = pDisk.getMultiplexing();
                    theDB2Data.PruneDays =  pDisk.getPruneDays();
                }
                else if (volume instanceof BrowserNotesObject)
                {
                                  BrowserNotesObject theNotesObject = (BrowserNotesObject)volume;
                                  NotesData  theNotesData = theNotesObject.theNotesData;
                                  theNotesData.theDatabaseName = pDisk.getDiskName();
                                  theNotesData.theDBUserName = pDisk.getDatabaseUser();
                                  theNotesData.theDBPassword = pDisk.getDatabasePassword();
                                  theNotesData.purgeAfterArchival = pDisk.isOption(1024);
                                  theNotesData.removeRestoredLog = pDisk.isOption(256);
                                  theNotesData.removeOldConfigFile = pDisk.isOption(512);
                                  theNotesData.theHostType = theNotesObject.getHostType();
                }
                else
                {
                    FilterData listData = volume.theFilterData;
                    listData.removeAllElements();
                    for (Enumeration e = pDisk.getFilterList().elements(); e.hasMoreElements();)
                        listData.addElement(e.nextElement());

                    volume.theUnixDiskAccessData.theDiskAccess = pDisk.getDiskType();
                }
                SessionPasswordData theSessionPasswordData = volume.theSessionPasswordData;
                theSessionPasswordData.thePasswordStr = pDisk.getSessionPassword();
                // These flags are only ever set here, never cleared, so a volume found in the tree
                // keeps any flag it already had on.
                if(pDisk.isOption(8192) )
                    theSessionPasswordData.isCompressionOn = true;

                if(pDisk.isOption(16384) )
                    theSessionPasswordData.isEncryptionOn = true;

                if(pDisk.isOption(2097152) )
                    theSessionPasswordData.isTapeCompressionOn = true;

                if(pDisk.isOption(4194304) )
                    theSessionPasswordData.isTapeEncryptionOn = true;



                VolumeOptionData theVolumeOptionData = volume.theVolumeOptionData;

                VerificationData theVerificationData = theVolumeOptionData.theVerificationData;
                // Option 262144 takes precedence over 131072 when both are set; with neither,
                // verification is 0.
                if(pDisk.isOption(262144) )
                {
                        theVerificationData.theOption = 1;
                }
                else if (pDisk.isOption(131072))
                    theVerificationData.theOption = 2;
                else
                {
                    theVerificationData.theOption = 0;
               }
                theVolumeOptionData.thePriorityData.thePriorityStr = "" + pDisk.getPriority();
                theVolumeOptionData.theDatabaseData.isRecordDetail = pDisk.isOption(128);
                // A disk with items selects only those paths. A disk without items selects the
                // volume row as a whole, further down.
                if (dItemList_enum.hasMoreElements()) {
                    while (dItemList_enum.hasMoreElements()) {
                        ASQDiskItem pDiskItem = (ASQDiskItem)dItemList_enum.nextElement();
                         String fullPath = CheyUtil.toDefaultEnc(pDiskItem.getPath());
                        Enumeration fItem_list_enum = pDiskItem.getFileList().elements();
                        if (fItem_list_enum.hasMoreElements()) {
                            while (fItem_list_enum.hasMoreElements()) {
                                String pFilename = CheyUtil.toDefaultEnc((String)fItem_list_enum.nextElement());
                                boolean nUT = false;
                                if (theBackupData.theLoadOptionsData != null)
                                    nUT = theBackupData.theLoadOptionsData.getCreateIfNotFound();


                                // Each path is expanded twice: first with the create-if-not-found
                                // setting, then with the host's select_flag. For object type 41
                                // the second pass uses "@" as separator instead of sTemp.
                                expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, pFilename, sTemp, nUT);
                                if(volume.getObjType() == 41){
                                    expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, pFilename, "@", select_flag);
                                }else{
                               expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, pFilename, sTemp, select_flag);
                               	}
                            }
                        }
                        else {

                            boolean nUT = false;
                            if (theBackupData.theLoadOptionsData != null)
                                nUT = theBackupData.theLoadOptionsData.getCreateIfNotFound();

                            // An empty file list passes "" as the file name, so the directory path
                            // itself is the target.
                            expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, "", sTemp, nUT);
                            if(volume.getObjType() == 41){
                                expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, "", "@", select_flag);
                            }else{
                            expandRowFromRow(volRowIndex, _theNodeName, theNewName, fullPath, "", sTemp, select_flag);
                            	}
                        }
                    }
                }
                else  {
                	Debug.out(888,"SourceViewPanel::loadScript() -> Select Disk " + theNewName);
                     // Skipped when the host row was already selected for an entire-node backup.
                     if (!eNode.entireNodeBackup())	{
                           GraphicsHit(volRowIndex, 1);
                     }
                     	continue;
                }
          }  
            else {
              // OES disks are matched by type alone. The first BrowserOESObject under the host
              // with the disk's type is used, whatever its name.
              int anyOESVolumeFound = 0;

              if(!((Boolean)theTree.getRowValue(1, theNodeRowIndex, "rowIsExpanded")).booleanValue()){
                expandRow( theNodeRowIndex );
            	}
              int theOESRowIndex;
              String oesDiskName = "";
              String dirName = "";
              OESData theOESData = null;

            System.out.println("theTree.countRowChildren(theHostRow):"+theTree.countRowChildren(theNodeRowIndex));
            if (theTree.countRowChildren(theNodeRowIndex) != 0) {
                theOESRowIndex = theNodeRowIndex + 1;
                for (; theOESRowIndex <= theNodeRowIndex + theTree.countRowChildren(theNodeRowIndex); ) {
                	BrowserObject theObject = (BrowserObject)theTree.getRowValue(1, theOESRowIndex, "rowUserObject");
                	Debug.out(888,"SourceViewPanel::loadScript() -> Got Obj = " + theObject.getName());
                    if (!(theObject instanceof BrowserOESObject)) {
                    	Debug.out(888,"SourceViewPanel::loadScript() -> row " + theOESRowIndex + " has Children = " + theTree.countRowChildren(theOESRowIndex));
                        theOESRowIndex += theTree.countRowChildren(theOESRowIndex) + 1;   //skip the children, do not scan them
                    } else {
                        volume= (BrowserVolumeObject)theObject;
                        Debug.out(888,"SourceViewPanel::loadScript() -> Volume Name = " + volume.getName());
                        if (pDisk.getDiskType() == (volume).getObjType()) {
                            anyOESVolumeFound = 1;
                        	Debug.out(888,"SourceViewPanel::loadScript() -> Found Volume Name = " + volume.getName()
                        		+ " in row " + theOESRowIndex);

                            break;
                        }
                        theOESRowIndex++;
                    }
                }


            } else
            {
                theOESRowIndex = theNodeRowIndex + 1;
            }
           // Starts at the row where the OES search ended. It is replaced by the row returned from
           // expandRowFromOESVolume when the disk has items.
           int nextRow = theOESRowIndex;

            if (anyOESVolumeFound != 0) {        //OES Disk/Volume Section

                if (volume == null)
                    continue;
                if (volume instanceof BrowserOESObject) {
                    BrowserOESObject theVolume = (BrowserOESObject)volume;
                    dirName = theVolume.getUADir().name;
                    theOESData = theVolume.theOESData;
                    theOESData.theUserName = pDisk.getDatabaseUser();
                    theOESData.thePassword = pDisk.getDatabasePassword();
                    theOESData.isDeCompressFile = pDisk.isOption(256);
                    theOESData.isShowUseArchiveBit = pDisk.isOption(512);
                    oesDiskName = pDisk.getDiskName();
                    if (dItemList_enum.hasMoreElements()) {
                         // With items, the volume is expanded with false and its items are placed
                         // from the returned row. Without items, the call passes true and its
                         // result is not used.
                         nextRow = expandRowFromOESVolume(theOESRowIndex, _theNodeName, dirName, oesDiskName, false);
                }
                    else    {
                       	expandRowFromOESVolume(theOESRowIndex, _theNodeName, dirName, oesDiskName, true);
               }
                }
            }
            else {

                if (volume == null)
                    continue;
            }


                // When no OES volume matched, dirName and oesDiskName stay empty and items are
                // placed from the row where the search ended.
                if (dItemList_enum.hasMoreElements()) {
                    while (dItemList_enum.hasMoreElements()) {
                        ASQDiskItem pDiskItem = (ASQDiskItem) dItemList_enum.nextElement();
                         String fullPath = CheyUtil.toDefaultEnc(pDiskItem.getPath());
                        Enumeration fItem_list_enum = pDiskItem.getFileList().elements();
                        if (fItem_list_enum.hasMoreElements()) {
                            while (fItem_list_enum.hasMoreElements()) {
                                String pFilename = CheyUtil.toDefaultEnc((String) fItem_list_enum.nextElement());
                                boolean nUT = false;
                                if (theBackupData.theLoadOptionsData != null)
                                    nUT = theBackupData.theLoadOptionsData.getCreateIfNotFound();

                                // The tree name passed for OES items is the volume's directory
                                // name followed by the disk name.
                                expandRowFromRow(nextRow, _theNodeName, (dirName + oesDiskName), fullPath, pFilename, sTemp, nUT);
                            }
                        }
                        else {
                            //no file list: the whole directory is added
                            boolean nUT = false;
                            if (theBackupData.theLoadOptionsData != null)
                                nUT = theBackupData.theLoadOptionsData.getCreateIfNotFound();

                            expandRowFromRow(nextRow, _theNodeName, (dirName + oesDiskName), fullPath, "", sTemp, nUT);
                        }
                    }
                }
            }
       }

   }

  }

}
