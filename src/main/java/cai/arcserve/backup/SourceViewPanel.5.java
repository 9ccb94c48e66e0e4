package cai.arcserve.backup;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Vector;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

public class SourceViewPanel extends Panel
    implements Runnable
{
    BackupData theBackupData;
    MlTree theTree;
    MlResources res = new MlResources();		
    StringBuffer theFullPath = new StringBuffer(200);

    /**
     * Walks the tree to a host, then a disk, then one path component per level, expanding rows on
     * the way. Returns the matched row, 0 when only the host was asked for (whatever row the host
     * is on), -100 when the host or a component is not found, and -200 when not connected or there
     * is no host list.
     */
    public synchronized int expandRow(
	String theHostName, String theDiskName,
	String theUPath,
	boolean check_lazy_eval, boolean select_the_row,
	boolean create_missing_node)
    {

	Debug.out(999,
	    "SourceViewPanel::expandRow(" + theHostName + ", " + theDiskName +
	    ", " + theUPath + ") called");

	String theStem = null;
	BrowserHostObject theHostObj = null;		
	BrowserVolumeObject currentVolObject = null;
	BrowserObject currentObj = null;
	int theHostIndex;
	String the_pathseparator = "/";

	String the_originalPath = theDiskName + theUPath;

	int theNewRow = -1;
	boolean the_IsMac = false;
	boolean the_IsTree = false;

	if(theBackupData.theClientComm.isConnected()) {

	    if(theBackupData.theUAHostList != null) {

		//need to handle Disk node creation, if missing

		boolean found_host = false;
		int i, j;

		// find the host in the tree

		theHostIndex = ((Integer)theTree.getValue("rows")).intValue();

		for(i = 0; i < theHostIndex; ++i) {
		    currentObj = (BrowserObject)theTree.getRowValue(1,i,"rowUserObject");

		    // A workstation row is skipped without jumping over its children, so when it is
		    // expanded the next pass looks at its hosts. Other rows skip their whole subtree.
		    if(currentObj instanceof BrowserWSObject)
			continue;

		    theHostObj = (BrowserHostObject)currentObj;

		    Debug.out(888,
			"SourceViewPanel::expandRow() -> Host = " + theHostName +
			" objName = " + currentObj.getName());


		    if(theHostName.equals(CheyUtil.toDefaultEnc(currentObj.getName()))) {

			found_host = true;
			if(currentObj instanceof BrowserUnixHostObject || currentObj instanceof BrowserNASHostObject || currentObj instanceof BrowserMacHostObject){
			    the_pathseparator = "/";
			} else {
			    the_pathseparator = "\\";
			}
			break;
		    }

		    // Together with ++i this moves to the next sibling: a row with 3 descendants at 4
		    // moves on to 8.
		    i += theTree.countRowChildren(i);
		}

		if(found_host == false) {

		    // didn't find the host in the tree

		    // do a lazy evaluation, if needed, on the
		    // parents ....

		    i = 0;
		    // Expands unexpanded workstation rows one at a time until the host appears among their
		    // children. On a hit, i ends on the host row.
		    while(i < ((Integer)theTree.getValue("rows")).intValue()) {
			currentObj = (BrowserObject)theTree.getRowValue(1,i,"rowUserObject");
			if(currentObj instanceof BrowserWSObject) {

			    if(!((Boolean)theTree.getRowValue(
				1,i,"rowIsExpanded")).booleanValue()) {

				// we only need to expand nodes
				// that have not been expanded yet ...

				expandRow(i);
				if(check_lazy_eval) {
				    res.clear();
				    res.add("row", i);
				    res.add("rowIsExpanded", true);
				    theTree.setValues(res);
				}

				// did the last expansion
				// pick up the host?

				for(j = 1; j <= theTree.countRowChildren(i); ++j) {
				    currentObj = (BrowserObject)theTree.getRowValue(1,i+j,"rowUserObject");

				    Debug.out(888,
					"SourceViewPanel::expandRow() -> Host = " + theHostName +
					" objName = " + currentObj.getName());

				    if(theHostName.equals(CheyUtil.toDefaultEnc(currentObj.getName()))) {
					if(currentObj instanceof BrowserUnixHostObject || currentObj instanceof BrowserNASHostObject || currentObj instanceof BrowserMacHostObject){
					    the_pathseparator = "/";
					} else {
					    the_pathseparator = "\\";
					}
					found_host = true;
					// i+j is the host's absolute row, because child rows follow their parent
					// directly.
					i += j;
					break;
				    }
				}

				// if we have picked up the host, then
				// stop searching ...

				if(found_host)
				    break;

				// the node is expanded now, so the next
				// pass skips past it ...

				continue;
			    }

			    // node has already been expanded, so
			    // skip past it ...

			    i += theTree.countRowChildren(i) + 1;
			}
		    }
		} else {
		    Debug.out(888,
			"SourceViewPanel::expandRow() found the host");

		    // if we have to select the host, then
		    // there is nothing else to do, so exit ...

		    if(the_originalPath.length() == 0) {
			if(select_the_row)
			    GraphicsHit(i, 1);                              
			return(0);
		    }
		}

		if(found_host == false) {
		    return(-100);
		}

		// to handle Disk mismatched below, track max length
		// of partial disk match 

		int maxLen = 0;
		int maxLenRow = -1;
		String thePathName = theUPath;
		int myLevel;

		if(the_originalPath.length() != 0) {

		    // i is pointing to the host

		    if(!((Boolean)theTree.getRowValue(1,i,"rowIsExpanded")).booleanValue()) {

			// node has not been expanded yet, so expand it

			expandRow(i);
			if(check_lazy_eval) {
			    res.clear();                         
			    res.add("row", i);
			    res.add("rowIsExpanded", true);
			    theTree.setValues(res);
			}                 
		    }

		    myLevel =  ((Integer)theTree.getRowValue(1,i,"rowLevel")).intValue();

		    // scan the children of the host

		    for(j = 1; j <= theTree.countRowChildren(i); ++j) {

			currentObj = (BrowserObject)theTree.getRowValue(1,i+j,"rowUserObject");

			// if path is root path and the name is
			// "/" then the need to do special handling ...

			if(currentObj.name.equals("/") && theUPath.equals("/")) {

			    // we consider the match anyway and
			    // so we want to let the disk match
			    // routine below capture the name ...

			    found_host = true;
			    maxLen = currentObj.getName().length();
			    maxLenRow = i+j;
			    theNewRow = maxLenRow;
			    break;
			}

			Debug.out(888,"SourceViewPanel::expandRow() -> thePathName = " + thePathName + " objName = " + currentObj.getName());


			if(theDiskName.equals("")) {

			    // With no disk name, the child with the longest name that prefixes the path wins,
			    // so "C:" beats "C" for "C:\\x". With a disk name, only an exact match counts and
			    // the scan stops there.
			    if(thePathName.startsWith(currentObj.getName()) && currentObj.getName().length() > maxLen) {
				maxLen = currentObj.getName().length();
				maxLenRow = i+j;
				theNewRow = maxLenRow;
			    }
			    j += theTree.countRowChildren(i+j);
			    continue;
			}

			else {

			    // note that the path may also be a
			    // 'disk'

			    if(!theDiskName.equals(currentObj.getName())) {
				j += theTree.countRowChildren(i+j);
				continue;
			    }
			
			    maxLen = currentObj.getName().length();
			    maxLenRow = i+j;
			    theNewRow = maxLenRow;
			    Debug.out(888,"SourceViewPanel::expandRow() -> Got DiskName = " + theDiskName);
			    break;
			}
		    }

		    if(maxLenRow != -1) {

			// found the best disk match

			i = maxLenRow;

			// note that the disk may also be the
			// path so we need to select the right
			// portion of the path ...

			if(maxLen >= 1 || thePathName.equals("/")) {
			    if(theDiskName.equals("")) {
				currentObj = (BrowserObject)theTree.getRowValue(1,i,"rowUserObject");
				// A single-character "Volume" disk such as "/" keeps its prefix, because the
				// following components are matched with their leading separator. For other matches
				// the disk part is cut off: a path "C:\\dir" matched to "C:" leaves "\\dir".
				if(currentObj instanceof BrowserVolumeObject && currentObj.getCard().equals("Volume") && maxLen == 1) {
				} else
				    thePathName = thePathName.substring(maxLen);
			    }
			}
		    } else {

			// when we get here, we didn't find a match

			theBackupData.theObject[0] = theHostName;
			theBackupData.theObject[1] = the_originalPath;
			theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found",theBackupData.theObject));
			Debug.out(888,"SourceViewPanel::expandRow() -> DiskName " + theDiskName + " not found.");

			if(create_missing_node && !theDiskName.equals("")) {

			    // didn't find the UADir, so add it

			    UADir tmpUADir = new UADir();
			    tmpUADir.name = theDiskName;
			    tmpUADir.obj_type = new Integer(0);
			    currentVolObject = new BrowserVolumeObject(tmpUADir.name,theHostObj);
			    currentVolObject.setBackupData(theBackupData);
			    currentVolObject.setUADir(tmpUADir);

			    // After the scan, j is one past the host's last child, so i+j inserts the new disk
			    // as the host's last child. i stays on the host and theNewRow stays -1, so the
			    // descent starts from the host.
			    theTree.addRow(
				myLevel + 1, currentVolObject.isExpandable(),
				false, i+j, currentVolObject.getImage(),
				currentVolObject.getName(), 4);

			    res.clear();
			    res.add("row", i+j);
			    res.add("rowUserObject", currentVolObject);
			    theTree.setValues(res);

			} else
			    return -100;
		    }
		}

		// Row 0 is excluded. The matched disk row is cast to a volume object to read its type.
		if(theNewRow > 0) {

		    // check whether the matched disk is a
		    // Macintosh folder or a tree object

		    currentVolObject = (BrowserVolumeObject)
			theTree.getRowValue(
			1, theNewRow, "rowUserObject");

		    // Macintosh Folder ...
		    if(currentVolObject.getObjType() == 41)
			the_IsMac = true;
		    else if(currentVolObject.getObjType() == 53)
			the_IsTree = true;

		}

		// if it is a Macintosh folder,
		// then the path separator is
		// an '@' ...

		if(the_IsMac)
		    the_pathseparator = "@";

		// Each pass consumes one component. Normally a remaining "/" ends the walk, but a tree
		// object keeps descending until the path is empty. The walk also stops early at a row that
		// cannot expand, leaving i on the deepest match.
		while((thePathName.length() != 0 && !thePathName.equals("/")) || (thePathName.length() != 0 && the_IsTree)) {

		    if(!((Boolean)theTree.getRowValue(1,i,"rowExpands")).booleanValue())
			break;

		    // if the node has not been expanded yet, 
		    // then expand it ...

		    if(!((Boolean)theTree.getRowValue(1,i,"rowIsExpanded")).booleanValue()) {
			expandRow(i);
			if(check_lazy_eval) {
			    res.clear();
			    res.add("row", i);
			    res.add("rowIsExpanded", true);
			    theTree.setValues(res);
			}				                         
		    }

		    if(the_IsTree == true) {
			int maxLen1 = 0;
			int maxLenRow1 = -1;
			int theNewRow1 = -1;
			myLevel =  ((Integer)theTree.getRowValue(1,i,"rowLevel")).intValue();

			for(j = 1; j <= theTree.countRowChildren(i); ++j) {

			    currentObj = (BrowserObject)theTree.getRowValue(1,i+j,"rowUserObject");

			    if(theDiskName.equals("")) {
				// Same longest-prefix rule as at the host level, now applied beneath the current
				// row.
				if(thePathName.startsWith(currentObj.getName()) && !thePathName.equals("/")) {
				    if(currentObj.getName().length() > maxLen1) {
					maxLen1 = currentObj.getName().length();
					maxLenRow1 = i+j;
					theNewRow1 = maxLenRow1;
				    }
				} else if(currentObj.name.equals("/") && thePathName.equals("/")){
				    maxLen1 = currentObj.getName().length();
				    maxLenRow1 = i+j;
				    theNewRow1 = maxLenRow1;
				}
				j += theTree.countRowChildren(i+j);
				continue;
			    }

			    else {

				// note that the path may also be a
				// 'disk'

				if(!theDiskName.equals(currentObj.getName())) {
				    j += theTree.countRowChildren(i+j);
				    continue;
				}
				    
				maxLen1 = currentObj.getName().length();
				maxLenRow1 = i+j;
				theNewRow1 = maxLenRow1;
				break;
			    }
			}

			if(maxLenRow1 != -1) {

			    // found the best disk match

			    // note that the disk may also be the
			    // path so we need to select the right
			    // portion of the path ...

			    if(maxLen1 >= 1 || thePathName.equals("/")) {
				if(theDiskName.equals("")) {
				    currentObj = (BrowserObject)theTree.getRowValue(1,maxLenRow1,"rowUserObject");
				    thePathName = thePathName.substring(maxLen1);
				}
			    }

			    i = maxLenRow1;

			    // An empty remainder means this row is the target, so it is selected right away
			    // and not expanded.
			    if(thePathName.equals(""))
				{
				    theTree.selectRow(i, false);
				    theTree.setFocus(i, 0);
				}

			    if(!((Boolean)theTree.getRowValue(1,i,"rowIsExpanded")).booleanValue() && !thePathName.equals("")) {
				expandRow(i);
				if(check_lazy_eval){
				    res.clear();
				    res.add("row", i);
				    res.add("rowIsExpanded", true);
				    theTree.setValues(res);
				}
			    }
			} else {

			    // when we get here, we didn't find a match

			    theBackupData.theObject[0] = theHostName;
			    theBackupData.theObject[1] = the_originalPath;
			    theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found",theBackupData.theObject));
			    Debug.out(888,"SourceViewPanel::expandRow() -> DiskName " + theDiskName + " not found.");

			    if(create_missing_node && !theDiskName.equals("")) {

				// didn't find the UADir, so add it

				UADir tmpUADir = new UADir();
				tmpUADir.name = theDiskName;
				tmpUADir.obj_type = new Integer(0);
				currentVolObject = new BrowserVolumeObject(tmpUADir.name,theHostObj);
				currentVolObject.setBackupData(theBackupData);
				currentVolObject.setUADir(tmpUADir);

				theTree.addRow(
				    myLevel + 1, currentVolObject.isExpandable(),
				    false, i+j, currentVolObject.getImage(),
				    currentVolObject.getName(), 4);


				res.clear();
				res.add("row", i+j);
				res.add("rowUserObject", currentVolObject);
				theTree.setValues(res);

			    } else
				return -100;
			}
		    }

		    // Below a MySQL object, components are split on ":".
		    if(currentVolObject instanceof BrowserMYSQLObject) {
			the_pathseparator = ":";               
		    }

		    int pos1 = -1;

		    // The search starts at index 1, so a leading separator stays in the stem. With "\\" as
		    // the separator, "\\dir\\file" gives the stem "\\dir" and leaves "\\file" for the next
		    // level.
		    pos1 = thePathName.indexOf(the_pathseparator,1);

		    if(pos1 == -1)
			theStem = thePathName;
		    else
			theStem = thePathName.substring(0,pos1);

		    myLevel =  ((Integer)theTree.getRowValue(1,i,"rowLevel")).intValue();
		    found_host = false;

		    Debug.out(888,"SourceViewPanel::expandRow() -> theStem = " + theStem);

		    // scan the children of the node

		    for(j = 1; j <= theTree.countRowChildren(i); ++j) {

			currentObj = (BrowserObject)theTree.getRowValue(1,i+j,"rowUserObject");

			Debug.out(888,"SourceViewPanel::expandRow() -> theStem = " + theStem + " objName = " + currentObj.getName());                                                                     

			if (pos1 == -1 && the_pathseparator.equals("@") && the_IsMac) {
			    // parent is a mac disk
				
			    if(theStem.indexOf(currentObj.getName()) != 0) {
				j += theTree.countRowChildren(i+j);
				continue;
			    }
				
				
			    thePathName = thePathName.substring(currentObj.getName().length());
			    the_pathseparator = "/";
			    i += j;
			    found_host = true;
			    break;
			}
			else {
				
			    if(the_IsTree) {
				if(!theStem.equals(currentObj.getName())) {
				    j += theTree.countRowChildren(i+j);
				    continue;
				}
					
				thePathName = thePathName.substring(theStem.length());
				i += j;
				found_host = true;
				break;
			    }

			    else {
				if(!theStem.equals(currentObj.getName())) {
				    j += theTree.countRowChildren(i+j);
				    continue;
				}
				    
				thePathName = thePathName.substring(theStem.length());
				i += j;
				found_host = true;
				break;
			    }
			}
		    }

		    if(found_host == false) {

			// didn't find a match
				
			theBackupData.theObject[0] = theHostName;
			theBackupData.theObject[1] = the_originalPath;
			theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found",theBackupData.theObject));
			return -100;
		    }
		}

		// select the row ...

		if(!theTree.rowIsVisible(i)) {
                    res.clear();            
                    // Scrolls so the target has up to five rows above it: row 12 scrolls to 7, and
                    // row 3 to 0.
                    res.add("scrollRow",  i > 5 ? i - 5 : 0);
                    theTree.setValues(res);
		}

		theTree.selectRow(i, false);
		theTree.setFocus(i, 0);

		if(select_the_row)
		    GraphicsHit(i, 1);

		theBackupData.theBackupPanel.displayStatus();

		if(found_host == true) {
		    currentObj = (BrowserObject)theTree.getRowValue(1,i,"rowUserObject");
		    theBackupData.theSourceCardPanel.showCard(currentObj);
		}

		Debug.out(999, "SourceViewPanel::expandRow() finished");

		return(i);
	    }


	    else {
		return(-200);
	    }
	}

	else {
	    return(-200);
	}
    }

    /**
     * A single-argument click uses mode 2, while expandRow selects with mode 1.
     */
    public final void GraphicsHit(int rowClicked) {
	GraphicsHit(rowClicked, 2);
    }


    protected synchronized void collapseRow(int collapseThisRow)
    {
	Debug.out(999,
	    "SourceViewPanel::collapseRow(" + collapseThisRow + ") called");

	// Image type 1 rows are leaves.
	if(theTree.getImageType(collapseThisRow) == 1) {
	    // can't collapse the 'leaf' node

	    return;
	}

	int myRowSpan = theTree.countRowChildren(collapseThisRow);
	if(myRowSpan == 0) {
	    // can't collapse the 'empty' node

	    return;
	}

	// logout of win hosts that are logged in ...

	BrowserHostObject theCurrentObj;
	UAHost theHost;
	BrowserObject theRowUserObj = (BrowserObject)theTree.getRowValue(1,collapseThisRow,"rowUserObject");
	if(theRowUserObj instanceof BrowserWSObject) {
	    // Visits only direct children by jumping over each child's subtree, so every row visited
	    // here is a host.
	    for(int i = collapseThisRow+1; i <= (collapseThisRow + myRowSpan); i += theTree.countRowChildren(i) + 1) {
		theCurrentObj = (BrowserHostObject)theTree.getRowValue(1,i,"rowUserObject");
		if(theCurrentObj.isLogin) {
		    // A failed logout is ignored and leaves isLogin set, so the next collapse tries again.
		    try {
			theHost = theCurrentObj.getUAHost();
			theHost.sessionLogout();
			theCurrentObj.isLogin = false;
			Debug.out(888,"SourceViewPanel::collapseRow() -> Host " + theHost.hostName + " is logged out");			
		    } catch(Exception ex) {}
		}
	    }
	}

	// offset into tree to delete the right number of children

	theTree.setValue("layoutFrozen", true);

	// Deletes the whole subtree span below the row but keeps the row itself.
	theTree.deleteRows(1, collapseThisRow + 1, myRowSpan);

	theTree.setValue("layoutFrozen", false);
    }

    protected void selectRow(int selectedRow)
    {
	CardLayout theSourceCardLayout = theBackupData.theSourceCardLayout;
	ShowCardPanel theSourceCardPanel = theBackupData.theSourceCardPanel;
	int sourceCurrentCard = -1;

	Debug.out(888, "SourceViewPanel::selectRow(" + selectedRow + ") called");

	BrowserObject currentObj = (BrowserObject)theTree.getRowValue(1,selectedRow,"rowUserObject");                        

	Debug.out(888, "SourceViewPanel::selectRow() -> CurrentObj = " + currentObj + " -> Card = " + currentObj.getCard());

	theSourceCardPanel.showCard(currentObj);

	BrowserObject currentRowObj = currentObj;

	// below reconstructs the full path corresponding to selected
	// tree node

	theFullPath.setLength(0);

	// Climbs parents, prepending each name, until a host or workstation is reached. The loop
	// leaves currentRowObj on that row, or null.
	while((currentRowObj != null) && ((!(currentRowObj instanceof BrowserHostObject)) && (!(currentRowObj instanceof BrowserWSObject))))
            {

		if(currentRowObj.getName().equalsIgnoreCase("Registry")) {
		    theFullPath.insert(0, StringSet.getString("Registry"));
		}
		else if(currentRowObj.getName().equalsIgnoreCase("System State")) {
		    theFullPath.insert(0, StringSet.getString("SystemState"));
		}
		else {
		    try {
			String thisPath = CheyUtil.doDecode(currentRowObj.getRawName(), currentRowObj.getEncoding());

			if (theFullPath != null && theFullPath.length() > 1 && !theFullPath.toString().startsWith("/")
			    && !theFullPath.toString().startsWith("\\") && thisPath != null && thisPath.length() > 1
			    && !thisPath.startsWith("/") && !thisPath.startsWith("\\")) {

			    theFullPath.insert(0,CheyUtil.doDecode(currentRowObj.getRawName(), currentRowObj.getEncoding()) + "/");

			} else {
			    if (currentRowObj instanceof BrowserMSSQLObject)
				theFullPath.insert(0,currentRowObj.getName());
			    else
				theFullPath.insert(0,CheyUtil.doDecode(currentRowObj.getRawName(), currentRowObj.getEncoding()));
			}
		    }
		    catch (Exception ex) {
			theFullPath.insert(0,currentRowObj.getName());                                       
		    }
		}
		currentRowObj = currentRowObj.getParent();
            }
	
	// Paths of length 2 or less, such as "/", keep their last character. "C:\\" becomes "C:".
	if (theFullPath != null && theFullPath.length() > 2 && (theFullPath.toString().endsWith("/")
	    || theFullPath.toString().endsWith("\\"))) // remove the last "/" from the path.
            theFullPath.deleteCharAt(theFullPath.length() - 1);

	String fullPathStr = theFullPath.toString();

	Vector returnedData = new Vector(2);
	

	// if they clicked on the host name, then don't return the
	// children ...

	if(currentRowObj instanceof BrowserHostObject) {
            returnedData.addElement(((BrowserHostObject)currentRowObj).getName());

	    // A leading "//" is cut down to one slash: "//x" and "///x" both give "/x".
	    if (fullPathStr.length() >= 2 && fullPathStr.substring(0,2).equals("//")) {
		if (fullPathStr.length() >= 3 && fullPathStr.substring(2,3).equals("/"))
		    fullPathStr = fullPathStr.substring(1);
		returnedData.addElement(fullPathStr.substring(1));
	    }
	    else
		returnedData.addElement(fullPathStr);
        }
	else {
           // Rows not under a host send two empty strings, so receivers always get a two-element
           // vector.
           returnedData.addElement("");
           returnedData.addElement("");
	}

	Debug.out(888, "SourceViewPanel::selectRow() -> Full path = " + fullPathStr);

	processObjectEvent(
	    new ObjectEvent(this,0,returnedData));
    }

}
