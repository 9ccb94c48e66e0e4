package cai.arcserve.backup;

import cai.arcserve.backend.usb.UADir;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;
import java.awt.Image;
import java.awt.Panel;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

/**
 * Panel that shows backup sources as an MlTree. Each row keeps its BrowserObject under
 * "rowUserObject", and the methods here read it from column 1.
 */
public class SourceViewPanel
	extends Panel
	implements Runnable
{
	BackupData theBackupData;
	MlTree	theTree;
	
	MlResources res = new MlResources();
	
	/**
	 * Set once a path component is missing from the tree.
	 */
	private boolean needDeletedWarning = false;;
	
	//------------------------------------------------------
	public synchronized int expandRow(int row) {
		int ret = 0;
		Debug.out(999,"SourceViewPanel::expandRow("+row+") called");
		// Returns -200 without a connection or a host list, 0 when nothing is expanded, and -1000
		// for unsupported objects.
		if (!theBackupData.theClientComm.isConnected() ||
			theBackupData.theUAHostList == null)
		{
			ret = -200;
			return ret;
		}
	// we will expand subdirectories
		int imageType = theTree.getImageType(row);
		if(imageType == 1)
		{
			return 0;
		}
		BrowserObject theUAObject = (BrowserObject)theTree.getRowValue(1,row,"rowUserObject");
 	
		Debug.out(888,"SourceViewPanel::expandRow("+row+") -> Row has "+theTree.countRowChildren(row) + " Children.");
		
//---------------------------------------------------------------------------------------------
	// Find the host object this row belongs to
		BrowserObject tempObj = theUAObject;
		BrowserHostObject theBrowserHostObject = null;
		// Walks up the parents to the owning host, which is needed for the NAS check below. It
		// stays null if there is no host ancestor.
		while(tempObj != null)
		{
			if(tempObj instanceof BrowserHostObject)
			{
				theBrowserHostObject = (BrowserHostObject)tempObj;
				break;
			}
			tempObj = tempObj.getParent();
		}
//---------------------------------------------------------------------------------------------
		if(((theTree.countRowChildren(row) > 0) || 
				(!(theUAObject instanceof BrowserWSObject) && 
				(theTree.getImageState(row) == 4))) &&
				((theTree.getImageState(row) != 4) || 
						(!(theBrowserHostObject instanceof BrowserNASHostObject) && 
						!(theUAObject instanceof BrowserDB2Object))) &&
				!(theUAObject instanceof BrowserOpenIngresObject) && 
				!(theUAObject instanceof BrowserUnixHostObject) && 
				!(theUAObject instanceof BrowserWinNTHostObject) && 
				!(theUAObject.getParent() instanceof BrowserHarvestObject) && 
				!(theUAObject instanceof BrowserHarvestObject) &&
				!(theUAObject instanceof BrowserOESObject))
		{
			res.clear();
			res.add("row", row);
			res.add("rowIsExpanded", true);
			theTree.setValues(res);
			return 0;
		}
		// Layout stays frozen while rows are inserted and is released before the status refresh.
		theTree.setValue("layoutFrozen",true);
		if(theUAObject instanceof BrowserWSObject)
		{
			ret = expandWSRow(row);
		}
		else if(theUAObject instanceof BrowserHostObject)
		{
			ret = expandHostRow(row);
		}
		else if(theUAObject instanceof BrowserUADirObject)
		{
			ret = expandUADirRow(row);
		}
		else
		{
			System.out.println("SourceViewPanel expandRow() -> Unknown BrowserObject");
			ret = -1000; //object not supported
		}

        theTree.setValue("layoutFrozen",false);
        theBackupData.theBackupPanel.displayStatus();
        Debug.out(999,"SourceViewPanel::expandRow() finished");
		return ret;
	}
	
	//------------------------------------------------------
	public synchronized int expandRowFromRow(int theRow, 
						 			   String theHostName, 
						 			   String theVolumeName, 
						 			   String thePathName, 
						 			   String theFileName, 
						 			   String theSeparator, 
						 			   boolean theNASFlag)
	{
		int newRow=0;
		int ret = 0;
		BrowserVolumeObject theVolumeObject = null;
		BrowserDirectoryObject theDirectoryObject = null;
		BrowserUADirObject theWksDirObject = null;
		BrowserFileObject theFileObject = null;
		BrowserUADirObject theUAObject = null;
		
		Debug.out(888,"SourceViewPanel::expandRowFromRow() -> HostName = " + theHostName + 
					" theVolumeName = " + theVolumeName +
					" thePathName = " + thePathName +
					" theFileName = " + theFileName +
					" theSeparator = " + theSeparator);
		// The start row must hold a directory or a volume object. Anything else fails the cast.
		Object obj = theTree.getRowValue(1,theRow,"rowUserObject");
		if(obj instanceof BrowserDirectoryObject)
		{
			theDirectoryObject = (BrowserDirectoryObject)obj;
			theUAObject = theDirectoryObject;
		}
		else
		{
			theVolumeObject = (BrowserVolumeObject)obj;
			theUAObject = theVolumeObject;
		}
		
		int theRowLevel;

// Split Path in its Components
		String thePath;
		// A path of "\" means the volume root, so no components are walked.
		if(thePathName.equals("\\"))
		{
			thePath = "";
		}
		else
		{
			thePath = thePathName;
		}
		
		int lastRow=theRow;
		int treeRow=theRow;
		while(thePath.length()!=0)
		{
//Row is not expandable
			if(!(Boolean)theTree.getRowValue(1,treeRow,"rowExpands"))
			{
				System.out.println("SourceViewPanel::expandRowFromRow() -> Path does not exist anymore.");
				return -100;
			}
		
//Row is not expanded
			if(!(Boolean)theTree.getRowValue(1,treeRow,"rowIsExpanded"))
			{
				// The row is marked expanded even if expandRow returned early, so the child scan
				// uses the rows as they now stand.
				expandRow(treeRow);
				res.clear();
				res.add("row",treeRow);
				res.add("rowIsExpanded",true);
				theTree.setValues(res);
			}
			
			String theStem;
			// The search starts at index 1 so the leading separator stays in the stem. For
			// example, "\a\b" with "\" gives stem "\a", and "\b" is left for the next pass.
			int treeIndex = thePath.indexOf(theSeparator,1);
			if(treeIndex==-1)
			{
				theStem = thePath;
			}
			else
			{
				theStem = thePath.substring(0,treeIndex);
			}

			Debug.out(888,"SourceViewPanel::expandRowFromRow() -> theStem = " + theStem);
			boolean exists = false;
			theRowLevel=((Integer)theTree.getRowValue(1,treeRow,"rowLevel")).intValue();
			
			if(theTree.countRowChildren(treeRow) != 0)
			{
				// Scans only the direct children of treeRow. countRowChildren is used as the size
				// of a row's whole subtree, so adding it plus one jumps to the next sibling. The
				// bound is the last row of treeRow's subtree.
				for(lastRow=(treeRow + 1);(lastRow<=(treeRow+theTree.countRowChildren(treeRow))); /* NOTHING-increment done in the body*/)
				{
					theWksDirObject = (BrowserUADirObject)theTree.getRowValue(1,lastRow,"rowUserObject");
					if(theWksDirObject instanceof BrowserDirectoryObject)
					{
						if(((Integer)theTree.getRowValue(1,lastRow,"rowLevel")).intValue()==(theRowLevel + 1))
						{
							Debug.out(888,"SourceViewPanel::expandRowFromRow() -> theStem = " + theStem + " objName = " + theWksDirObject.getName());
//Special matching for '@' separated names
							if((treeIndex == -1) && (theSeparator.equals("@")) && 
								(theVolumeObject.getObjType() == 41))
							{
								int localTreeIndex = theStem.indexOf(theWksDirObject.getName());
								if(localTreeIndex == 0)
								{
									theSeparator = "/";
									theStem = theWksDirObject.getName();
									exists = true;
									break;
								}
							}
//Normal Matching
							else
							{
								int compareval;
								if((theVolumeObject != null) && (theVolumeObject instanceof BrowserExchangeDocObject) && 
									(!theWksDirObject.getName().startsWith("\\")))
								{
									// Exchange document names are compared with a leading
									// backslash added, because the stem always carries one.
									compareval = ("\\"+theWksDirObject.getName()).compareTo(theStem);
								}
								else
								{
									compareval = theWksDirObject.getName().compareTo(theStem);
								}
								if(compareval == 0)
								{
									exists = true;
									break;
								}
							}
						}
						lastRow = lastRow + theTree.countRowChildren(lastRow) + 1;
					}
					else //row is a File
					{
						// Directories come before files among the children, so the first file ends
						// the directory search.
						break; //files follow the directories, so if we get here its over.
					}
				}
			}
			else
			{
				// With no children, the insertion point is the row right after the parent.
				lastRow = treeRow + 1;
			}
			if(exists)
			{
				theUAObject = theWksDirObject;
				treeRow = lastRow;
			}
			else
			{
				needDeletedWarning = true;
				// Fills the message arguments with the host and the full missing path.
				theBackupData.theObject[0] = theHostName;
				theBackupData.theObject[1] = theVolumeName + thePath + theFileName;
				theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found",theBackupData.theObject));
				
				// Outside NAS, a missing component ends the walk with -100. For NAS, a placeholder
				// row is inserted at lastRow so the rest of the path can still be built and
				// selected.
				if(!theNASFlag)
				{
					return -100;
				}
				UADir theDirInfo = new UADir();
				theDirInfo.name = theStem;
				theDirInfo.obj_type = new Integer(0);
				theWksDirObject = new BrowserDirectoryObject(theDirInfo.name,theUAObject);
				theWksDirObject.setBackupData(theBackupData);
				theWksDirObject.setUADir(theDirInfo);
				theUAObject = theWksDirObject;
				Image img = theUAObject.getImage();
				if(img==null)
				{
		   			img = theTree._folderImage;
				}
				
				theTree.addRow(theRowLevel+1,true,false,lastRow,img,theUAObject.getName(),6);
				theTree.setGreySelectable(lastRow,true);
				res.clear();
				res.add("row",lastRow);
				res.add("rowUserObject",theUAObject);
				theTree.setValues(res);
				GraphicsHit(lastRow,1);
				treeRow = lastRow;
			}
			// The stem keeps its separator, so whatever remains still starts with a separator, or
			// is empty.
			thePath = thePath.substring(theStem.length());
		}
		if(theFileName.equals(""))
		{
			Debug.out(888,"SourceViewPanel::expandRowFromRow() -> Select Directory " + theUAObject.getName());
			GraphicsHit(lastRow,1);
		}
		else
		{
			// The separator is prefixed so the file name is compared the same way as stems.
			theFileName = theSeparator + theFileName;
//Row is not expandable
			if(!(Boolean)theTree.getRowValue(1,treeRow,"rowExpands"))
			{
				System.out.println("SourceViewPanel::expandRowFromRow() -> Path does not exist anymore.");
				return -100;
			}
		
//Row is not expanded
			if(!(Boolean)theTree.getRowValue(1,treeRow,"rowIsExpanded"))
			{
				expandRow(treeRow);
				res.clear();
				res.add("row",treeRow);
				res.add("rowIsExpanded",true);
				theTree.setValues(res);
			}
			
			Debug.out(888,"SourceViewPanel::expandRowFromRow() -> theFileName = " + theFileName);

			int exists = 0;
			theRowLevel=((Integer)theTree.getRowValue(1,treeRow,"rowLevel")).intValue();
			
			if(theTree.countRowChildren(treeRow) != 0)
			{
				for(lastRow=(treeRow + 1);(lastRow<=(treeRow+theTree.countRowChildren(treeRow))); /* NOTHING-increment done in the body*/)
				{
					BrowserUADirObject theRowObject = (BrowserUADirObject)theTree.getRowValue(1,lastRow,"rowUserObject");
					if(theRowObject instanceof BrowserDirectoryObject)
					{
						lastRow = lastRow + theTree.countRowChildren(lastRow) + 1;
					}
					else //row is a File
					{
						boolean localExpanded = false;
						if(((Integer)theTree.getRowValue(1,lastRow,"rowLevel")).intValue()==(theRowLevel + 1))
						{
							Debug.out(888,"SourceViewPanel::expandRowFromRow() -> theFileName = " + theFileName + " objName = " + theRowObject.getName());
							int compareval = theRowObject.getName().compareTo(theFileName);
							// A row name that sorts lower still counts as a match when it equals
							// the backslash-prefixed file name from the second character on.
							if((compareval<0) && (theFileName.startsWith("\\")) && 
	    						(theRowObject.getName().regionMatches(1,theFileName,1,theFileName.length()-1)))
	    					{
								compareval = 0;
	    					}
							
							if(compareval == 0)
							{
								exists = 1;
								localExpanded = true;
								break;
							}
						}
						if(!localExpanded)
						{
							lastRow = lastRow + theTree.countRowChildren(lastRow) + 1;
						}
					}
				}
			}
			else
			{
				lastRow = treeRow + 1;
			}
			if(exists!=0)
			{
				GraphicsHit(lastRow,1);
				return ret;
			}
			theBackupData.theObject[0] = theHostName;
			theBackupData.theObject[1] = theVolumeName + thePath + theFileName;
			theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found",theBackupData.theObject));
	
			if(!theNASFlag)
			{
				return -100;
			}
			UADir theFileInfo = new UADir();
			theFileInfo.name = theFileName;
			theFileInfo.obj_type = new Integer(0);
			theFileObject = new BrowserFileObject(theFileInfo.name,theUAObject);
			theFileObject.setBackupData(theBackupData);
			theFileObject.setUADir(theFileInfo);
			
			theTree.addRow(theRowLevel+1,theFileObject.isExpandable(),false,lastRow,theFileObject.getImage(),theFileObject.getName(),4);
			
			res.clear();
			res.add("row",lastRow);
			res.add("rowUserObject",theFileObject);
			theTree.setValues(res);
		}
		return ret;		
	}
}
