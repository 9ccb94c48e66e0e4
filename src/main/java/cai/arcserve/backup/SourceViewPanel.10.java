package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskItem;
import cai.arcserve.backend.jobscript.ASQNDSNode;
import java.awt.Panel;
import fennelix.mct.MlTree;

/**
 * Builds backup source entries from the tree rows: finds hidden expanded rows, creates NDS nodes,
 * builds disk item and file lists for directories, and locates agent rows by type.
 */
public class SourceViewPanel extends Panel implements Runnable {
    MlTree theTree;

    /**
     * Looks for a hidden expanded entry whose parent has the same name as this host row. A match
     * is removed from the shared list, so each entry is handed out at most once. The result is
     * null if the list is null or nothing matches.
     */
    private BrowserObject findHiddenExpandedRow(BrowserHostObject theRow) {
        BrowserVolumeObject obj = null;
        boolean pathFound = false;
        int i = 0;

        String objPath = theRow.getName();

        if (SecurityAgentDlg.hiddenExpandedTree != null) {
            //search for non-expanded filesystems for the selected volume
            for (i = 0; i < SecurityAgentDlg.hiddenExpandedTree.size(); i++) {
                BrowserObject parent = null;

                parent = (BrowserObject) SecurityAgentDlg.hiddenExpandedTree.get(i);

                // Stops at the first match, so i still holds its index for the removal below.
                if (parent.getParent().getName().equals(objPath)) {

                    pathFound = true;
                    break;
                }
            }
            if (pathFound) {
                BrowserVolumeObject theParent = null;

                theParent = new BrowserVolumeObject(null, theRow);

                // The match must be a BrowserVolumeObject, or this cast throws.
                obj = (BrowserVolumeObject) SecurityAgentDlg.hiddenExpandedTree.get(i);
                SecurityAgentDlg.hiddenExpandedTree.removeElementAt(i);

                return obj;
            } else {
                return (BrowserVolumeObject) null;
            }
        } else {
            return (BrowserVolumeObject) null;
        }
    }

    //////////////////////////////////////////////////////////////////
    //
    //  FUNCTION: createNDSNode
    //
// Create an NDS source node if required
    //
//////////////////////////////////////////////////////////////////
    private final void createNDSNode(ASQBackupJob theJob, BrowserHostObject h) {
        NDSOptionData theNDSOptionData = h.theNodeOptionData.theNDSOptionData;
        // A host with NDS turned off adds no source node to the job.
        if (!theNDSOptionData.isNDSEnabled) {
            return;
        }
        ASQNDSNode nds = new ASQNDSNode(h.getName());

        // The priority string must parse as an integer, or this throws NumberFormatException.
        nds.setPriority(Integer.parseInt(h.theNodeOptionData.thePriorityData.thePriorityStr));
        nds.setNodeName(theNDSOptionData.theTreeName);
        nds.setUserName(theNDSOptionData.theLoginName);
        nds.setPassword(theNDSOptionData.thePassword);
        nds.setNodeDomain(theNDSOptionData.theServerName);
        nds.setNodeAddress(theNDSOptionData.theServerIP);
        theJob.addSourceNode(nds);
    }

    /**
     * Returns the row just past this row's children, e.g. row 4 with 3 children gives 8.
     */
    private int skipToNextSameLevel(int in, int row) {
        int next = row;
        int count = theTree.countRowChildren(next);

        return row + count + 1;
    }
//  Get the parent + name for a given row

    private String getFullPath(BrowserObject theObject) {
        String fullPath = new String("");

        BrowserObject path = theObject;
        // Names are prepended up to, but not including, the host. No separator is added, so each
        // name must already carry its own. A host or null argument gives "".
        while ((path != null) && !(path instanceof BrowserHostObject)) {
            fullPath = path.getName() + fullPath;
            path = path.getParent();
        }
        return fullPath;
    }

    /**
     * Collects image type 2 file rows in [row, maxRow] into one item for parentPath, which is only
     * created once a file qualifies. Directory subtrees are skipped whole.
     */
    private void CreateFileList(ASQDisk theDisk, String parentPath, int row, int maxRow) {
        int rowimage;
        BrowserObject rowObj;
        ASQDiskItem item = (ASQDiskItem) null;
        //Traversing the tree
        while (row <= maxRow) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");

            rowimage = theTree.getImageType(row);

            if (rowObj instanceof BrowserDirectoryObject) {
                row = row + theTree.countRowChildren(row) + 1;
                continue;
            } else if (rowObj instanceof BrowserFileObject) {
                if (rowimage == 2) {
                    if (item == (ASQDiskItem) null) {
                        item = new ASQDiskItem(parentPath);
                        theDisk.addDiskItem(item);
                    }
                    // The file name is stored without its first character.
                    item.addFile((((BrowserUADirObject) rowObj).getUADir()).name.substring(1));
                }
                row++;
            }
        }
    }

    /**
     * Adds image type 2 directories whole and descends into image type 1 ones. Under one parent,
     * directories must come before files, because the first file row ends the scan.
     */
    private void CreateDirList(ASQDisk theDisk, String parentPath, int row, int maxRow) {
        BrowserObject rowObj;
        int rowimage;
        ASQDiskItem item = (ASQDiskItem) null;
        //Traversing the tree
        while (row <= maxRow) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
            rowimage = theTree.getImageType(row);

            if (rowObj instanceof BrowserDirectoryObject) {
                String path;
                if (rowimage == 2) {

                    path = parentPath + (((BrowserUADirObject) rowObj).getUADir()).name;

                    theDisk.addDiskItem(new ASQDiskItem(path));
                } else if (rowimage == 1) {
                    path = parentPath + (((BrowserUADirObject) rowObj).getUADir()).name;

                    // Files go in before subdirectories, so a directory's own file item comes
                    // before its subdirectory items.
                    CreateFileList(theDisk, path, row + 1, row + theTree.countRowChildren(row));
                    CreateDirList(theDisk, path, row + 1, row + theTree.countRowChildren(row));
                }
                row = row + theTree.countRowChildren(row) + 1;
                continue;
            } else if (rowObj instanceof BrowserFileObject) {
                break;
            }
        }
    }

    /**
     * Like CreateFileList, but the item path drops everything up to and including the first
     * occurrence of the disk name. For example, disk "vol" and path "/mnt/vol/a" give "/a". A disk
     * named "/" keeps the path unchanged.
     */
    private void CreateOESFileList(ASQDisk theDisk, String parentPath, int row, int maxRow) {
        int rowimage;
        BrowserObject rowObj;
        ASQDiskItem item = (ASQDiskItem) null;

        //Traversing the tree
        while (row <= maxRow) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");

            rowimage = theTree.getImageType(row);

            if (rowObj instanceof BrowserDirectoryObject) {
                row = row + theTree.countRowChildren(row) + 1;
                continue;
            } else if (rowObj instanceof BrowserFileObject) {
                if (rowimage == 2) {
                    if (item == (ASQDiskItem) null) {
                        String diskname = theDisk.getDiskName();
                        String path = parentPath;
                        int pos = path.indexOf(diskname);
                        if (pos != -1) {
                            if (!theDisk.getDiskName().equals("/")) {
                                path = path.substring(pos + theDisk.getDiskName().length());
                            }
                        }
                        item = new ASQDiskItem(path);
                        theDisk.addDiskItem(item);
                    }
                    item.addFile((((BrowserUADirObject) rowObj).getUADir()).name.substring(1));
                }
                row++;
            }
        }
    }

    private void CreateOESDirList(ASQDisk theDisk, String parentPath, int row, int maxRow) {
        BrowserObject rowObj;
        int rowimage;
        ASQDiskItem item = (ASQDiskItem) null;

        //Traversing the tree
        while (row <= maxRow) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
            rowimage = theTree.getImageType(row);

            if (rowObj instanceof BrowserDirectoryObject) {
                // Directories with mode 8192 are neither added nor descended into, but their
                // subtree is still skipped.
                int mode = ((BrowserUADirObject) rowObj).getUADir().mode;
                String path;

                if (rowimage == 2 && mode != 8192) {

                    path = parentPath + (((BrowserUADirObject) rowObj).getUADir()).name;
                    String diskname = theDisk.getDiskName();
                    // indexOf finds the first occurrence, which may fall inside an earlier path
                    // component.
                    int pos = path.indexOf(diskname);
                    if (pos != -1) {
                        if (!theDisk.getDiskName().equals("/")) {
                            path = path.substring(pos + theDisk.getDiskName().length());
                        }
                    }
                    theDisk.addDiskItem(new ASQDiskItem(path));
                } else if (rowimage == 1 && mode != 8192) {
                    path = parentPath + (((BrowserUADirObject) rowObj).getUADir()).name;
                    // The full, unstripped path is passed down. The disk prefix is stripped only
                    // where an item is added.
                    CreateOESFileList(theDisk, path, row + 1, row + theTree.countRowChildren(row));
                    CreateOESDirList(theDisk, path, row + 1, row + theTree.countRowChildren(row));
                }
                row = row + theTree.countRowChildren(row) + 1;
                continue;
            } else if (rowObj instanceof BrowserFileObject) {
                break;
            }
        }
    }

    /**
     * Adds directories and files in tree order. It always moves past each row's subtree, so no row
     * is read twice.
     */
    private void createDirFileListWithListOrder(ASQDisk theDisk, String parentPath, int row, int maxRow) {
        //Traversing the tree
        int rowimage;
        BrowserObject rowObj;

        ASQDiskItem item = (ASQDiskItem) null;
        while (row <= maxRow) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
            rowimage = theTree.getImageType(row);
            if (rowObj instanceof BrowserDirectoryObject) {
                if (rowimage == 2) {
                    String path = parentPath + (((BrowserUADirObject) rowObj).getUADir()).name;
                    theDisk.addDiskItem(new ASQDiskItem(path));
                    // Resetting the item makes later files start a new item after this directory,
                    // so the list keeps its order.
                    item = null;
                } else if (rowimage == 1) {
                    String path = new StringBuffer().append(parentPath).append((((BrowserUADirObject) rowObj).getUADir()).name).toString();

                    createDirFileListWithListOrder(theDisk, path, row + 1, row + theTree.countRowChildren(row));
                }
            } else if (rowObj instanceof BrowserFileObject) {
                if (rowimage == 2) {
                    if (item == (ASQDiskItem) null) {
                        item = new ASQDiskItem(parentPath);
                        theDisk.addDiskItem(item);
                    }
                    item.addFile((((BrowserUADirObject) rowObj).getUADir()).name.substring(1));
                }
            }
            row += theTree.countRowChildren(row) + 1;
        }
    }

    /**
     * Scans top-level rows only and returns the first row whose object matches the agent type, or
     * -1 if none does. Types 8 and 13 both match BrowserNWWSObject.
     */
    public int findAgentRow(int agentType) {
        //Traversing the tree
        int numItems = ((Integer) theTree.getValue("rows")).intValue();
        int row;
        BrowserObject rowObj;

        row = 0;
        while (row < numItems) {
            rowObj = (BrowserObject) theTree.getRowValue(1, row, "rowUserObject");
            if (((rowObj instanceof BrowserMacWSObject)
                    && (agentType == 17))
                    || ((rowObj instanceof BrowserAS400WSObject)
                    && (agentType == 16))
                    || ((rowObj instanceof BrowserNASWSObject)
                    && (agentType == 29))
                    || ((rowObj instanceof BrowserNWWSObject)
                    && (agentType == 8))
                    || ((rowObj instanceof BrowserNWWSObject)
                    && (agentType == 13))
                    || ((rowObj instanceof BrowserOS2WSObject)
                    && (agentType == 10))
                    || ((rowObj instanceof BrowserUnixWSObject)
                    && (agentType == 3))
                    || ((rowObj instanceof BrowserWin3xWSObject)
                    && (agentType == 12))
                    || ((rowObj instanceof BrowserWin95WSObject)
                    && (agentType == 11))
                    || ((rowObj instanceof BrowserWinNTWSObject)
                    && (agentType == 9))) {
                return row;
            }
            row += theTree.countRowChildren(row) + 1;
        }
        return -1;
    }
}
