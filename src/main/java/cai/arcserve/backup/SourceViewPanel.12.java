package cai.arcserve.backup;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskItem;
import cai.arcserve.backend.jobscript.ASQMSSQLNode;
import cai.arcserve.backend.usb.PUADirColl;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.FileMode;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.common.ObjectListener;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.SString;
import cai.util.Debug;
import java.awt.Panel;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;

public class SourceViewPanel extends Panel implements Runnable {

	BackupData theBackupData;
	MlTree theTree;
	UAHost theUAHost;
	MlResources res = new MlResources();
	int theCurrentRow;

	private boolean needDeletedWarning = false;

	ObjectListener objListener = null;

	/**
	 * Walks down from rowToExpand, looking for szInput among the direct child directory rows.
	 * Returns the matching row when bExpand is false. Returns -100 when there is no match or a row
	 * cannot expand. Returns rowToExpand untouched when szInput is empty.
	 */
	public synchronized int expandRowFromOESVolume(int rowToExpand, String szHost, String szPath, String szInput, boolean bExpand) {
		UADir theUADir;
		BrowserUADirObject theBrowserObject = null;
		UAHost theUAHost = null;

		int itsRow = 0;
		int nextRow = 0;
		int hostrow = 0;

		BrowserVolumeObject volObj = (BrowserVolumeObject) theTree.getRowValue(1, rowToExpand, "rowUserObject");

		nextRow = rowToExpand;

		int curRow = rowToExpand;

		while (szInput.length() != 0) {
			boolean rowExpands = ((Boolean) theTree.getRowValue(1, curRow, "rowExpands")).booleanValue();
			if (rowExpands) {
				boolean rowIsExpanded = ((Boolean) theTree.getRowValue(1, curRow, "rowIsExpanded")).booleanValue();
				if (!rowIsExpanded) {
					// The children must be loaded before the scan below, because their rows only
					// exist after expandRow; rowIsExpanded is then set so the tree draws the row
					// as open.
					expandRow(curRow);

					res.clear();
					res.add("row", curRow);
					res.add("rowIsExpanded", true);
					theTree.setValues(res);
				}

				int curLevel = ((Integer) theTree.getRowValue(1, curRow, "rowLevel")).intValue();
				// Descendants occupy the rows right after their parent, so the children of curRow
				// lie in curRow+1 .. curRow+countRowChildren(curRow).
				itsRow = curRow + 1;
				boolean matchItemFound = false;
				if (theTree.countRowChildren(curRow) != 0) {
					while (itsRow <= curRow + theTree.countRowChildren(curRow)) {
						theBrowserObject = (BrowserUADirObject) theTree.getRowValue(1, itsRow, "rowUserObject");
						// The scan stops at the first row that is not a directory, so only
						// directory rows listed before it are compared.
						if (!(theBrowserObject instanceof BrowserDirectoryObject)) {
							break;
						}

						int comitsLevel = ((Integer) theTree.getRowValue(1, itsRow, "rowLevel")).intValue();

						if (comitsLevel == curLevel + 1) {
							String comName = theBrowserObject.getName();
							// Exact, case-sensitive match on the entry name.
							boolean result = comName.compareTo(szInput) == 0;

							if (result) {
								matchItemFound = true;
								break;
							}

							// Skips the whole subtree of a non-matching sibling. For example, a
							// child at row 5 with 3 descendants moves the scan to row 9.
							itsRow += theTree.countRowChildren(itsRow) + 1;
						} else {
							itsRow += theTree.countRowChildren(itsRow) + 1;
						}

					}
				} else {
					// A row with no children can never match, so this falls through to the
					// not-found branch.
					itsRow++;
				}

				if (matchItemFound) {
					curRow = itsRow;
					nextRow = curRow;
					if (bExpand) {
						res.clear();
						res.add("row", curRow);
						res.add("rowUserObject", theBrowserObject);
						theTree.setValues(res);

						GraphicsHit(curRow, 1);
					} else {
						return curRow;
					}

				} else {
					needDeletedWarning = true;
					// theObject[0] and theObject[1] fill the host and full path into the status
					// message.
					theBackupData.theObject[0] = szHost;
					theBackupData.theObject[1] = szPath + szInput;
					theBackupData.theBackupPanel.setTempStatus(StringSet.getString("xxx_xxx.is.not.found", theBackupData.theObject));

					nextRow = -100;
					return nextRow;
				}
			} else {
				System.out.println("SourceViewPanel::expandRowFromRow() -> Path does not exist anymore.");
				nextRow = -100;
				return nextRow;
			}
		}

		return nextRow;
	}

	/**
	 * Logs out every host row that is logged in. The row count is read once, and each host's
	 * subtree is skipped as a block. A failed logout is ignored so the remaining hosts are still
	 * visited. This leaves the field theUAHost pointing at the last host seen.
	 */
	public void cleanup() {
		int count = ((Integer) theTree.getValue("rows")).intValue();

		for (int i = 0; i < count;) {
			int n;
			BrowserObject theNode = (BrowserObject) theTree.getRowValue(1, i, "rowUserObject");

			if (theNode instanceof BrowserHostObject) {
				BrowserHostObject theHostNode = (BrowserHostObject) theNode;
				theUAHost = theHostNode.getUAHost();

				try {
					if (theHostNode.isLogin == true) {
						theUAHost.sessionLogout();
					}
				} catch (Exception e) {
				}

				n = theTree.countRowChildren(i) + 1;
				i += n;
			} else {
				++i;
			}
		}
	}

	public synchronized void addObjectListener(ObjectListener object_listener) {
		// Only one listener is held; a second call replaces the first after logging.
		if (objListener != null)
			Debug.out(888, "SourcePanel::addObjectListener() -> Exception");

		objListener = object_listener;
	}

	public synchronized void removeObjectListener() {
		objListener = null;
	}

	protected void processObjectEvent(ObjectEvent e) {
		Debug.out(888, "SourcePanel::processObjectEvent() called");
		if (objListener != null) {
			objListener.objectReceived(e);
		}
	}

	/**
	 * Dispatches on the thread name: "expandRow", "collapseRow" or "graphicsHit"; any other name
	 * does nothing. theCurrentRow must be set before the thread starts. The top frame is disabled
	 * while the tree is being changed.
	 */
	public final void run() {
		if (Thread.currentThread().getName().equals("expandRow")) {
			theBackupData.theTopFrame.setEnabled(false);

			theTree.selectRow(theCurrentRow, false);
			theTree.setFocus(theCurrentRow, 0);
			selectRow(theCurrentRow);

			expandRow(theCurrentRow);
			if (theBackupData != null && theBackupData.theTopFrame != null) {
				theBackupData.theTopFrame.setEnabled(true);
			}
		} else if (Thread.currentThread().getName().equals("collapseRow")) {
			theBackupData.theTopFrame.setEnabled(false);

			theTree.selectRow(theCurrentRow, false);
			theTree.setFocus(theCurrentRow, 0);
			selectRow(theCurrentRow);
			collapseRow(theCurrentRow);

			theBackupData.theTopFrame.setEnabled(true);
		} else if (Thread.currentThread().getName().equals("graphicsHit")) {
			theBackupData.theTopFrame.setEnabled(false);

			theTree.selectRow(theCurrentRow, false);
			theTree.setFocus(theCurrentRow, 0);
			selectRow(theCurrentRow);

			Debug.out(888, "SourceViewPanel::performAction() -> Got a graphics hit at row " + theCurrentRow);

			GraphicsHit(theCurrentRow);
			BrowserObject bo = (BrowserObject) theTree.getRowValue(1, theCurrentRow, "rowUserObject");
			if (bo instanceof BrowserHostObject)
				containsOracleRMANObject((BrowserHostObject) bo, theCurrentRow);

			theBackupData.theTopFrame.setEnabled(true);
		}
	}

	/**
	 * Create mssql file and directory list.
	 */
	private int createMSSQLDirFileList(BrowserMSSQLObject tbo, ASQDisk theDisk, String pathFromRoot, int startRow, int endRow, ASQBackupJob bj) {
		int curRow = startRow;
		ASQDiskItem theDiskItem = null;

		while (curRow <= endRow) {
			BrowserObject bo = (BrowserObject) theTree.getRowValue(1, curRow, "rowUserObject");

			int markStatus = theTree.getImageType(curRow);

			if (bo instanceof BrowserMSSQLDBObject) {

				if (markStatus == 2 || markStatus == 1) {
					String dirName = ((BrowserUADirObject) bo).getUADir().name;
					theDiskItem = new ASQDiskItem(dirName);

					theDiskItem.setOptions(0);

					theDisk.addDiskItem(theDiskItem);
				} else {
					curRow += theTree.countRowChildren(curRow) + 1;
					continue;
				}

				MSSQLDBData dbd = ((BrowserMSSQLDBObject) bo).theDBData;

				// set the database options
				theDiskItem.setOptions(0);

				switch (dbd.truncationOption) {
				case 0:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_TRUNCATE);

					break;
				case 1:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_NOTRUNCATE);

					break;
				case 2:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_NOREC);

					break;
				default:
					break;
				}

				switch (dbd.backupOption) {
				case 0:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DEFAULT);

					break;
				case 1:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_FULL);

					break;
				case 2:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DIFF);

					break;
				case 3:
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_LOGONLY);

					break;
				default:
					break;
				}

				// Subset and log-after-data options apply only when the backup option is not 3.
				if (dbd.backupOption != 3) // if not Log Only

				{
					switch (dbd.subsetOption) {
					case 0:
						theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_ENTIRE);

						break;
					case 1:
						theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_FILES);

						break;
					case 2:
						theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_PARTIAL);

						break;
					default:
						break;
					}

					if (dbd.isTranLogPost) {
						theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA);
					}
				}

				if (dbd.isBefore) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_BEFORE);
				}

				if (dbd.isAfter) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_AFTER);
				}

				if (dbd.isContinue) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PROCEED);
				}

				if (dbd.isCheckPhysical) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PHYSONLY);
				}

				if (dbd.isNoCheckIndexes) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_NOINDEXES);
				}

				if (dbd.isCRC_) {
					theDiskItem.optionOn(ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_CRC);
				}
				
				// A per-file list is built only when parallel streaming is off and the database
				// row is fully marked.
				if ((!bj.isParallelStreamOn()) && (markStatus == 2)) // Marked
				{
					BrowserMSSQLDBObject theMSSQLBO = (BrowserMSSQLDBObject) bo;

					ArrayList objList = theMSSQLBO.theDBData.getTheObjectList();

					boolean inFGroup = false;
					String fGroupName = "";

					boolean isSubsetSelected = false;

					if (objList != null) {
						if (theMSSQLBO.theDBData.backupOption != 3) {
							if (theMSSQLBO.theDBData.subsetOption == 1) {
								Iterator it = objList.iterator();
								while (it.hasNext()) {
									UADir theUADir = (UADir) it.next();
									UADir.MSSQLProp theMSSQLProp = theUADir.getMSSQLProp();

									// objList is ordered with each filegroup entry followed by its
									// files, so fGroupName carries over to the files after it.
									// substring(1) drops the first character of each display name.
									// A marked filegroup is added whole and its files are skipped.
									// Marked files in an unmarked filegroup are added as "file " +
									// group + char 27 + file name.
									if (theMSSQLProp.isFileGroup()) {
										fGroupName = theMSSQLProp.getDisplayName().substring(1);

										if (theMSSQLProp.getState() == 2) // Marked
																			// for
																			// backup
										{
											inFGroup = true;
											isSubsetSelected = true;
											theDiskItem.addMSSQLFile("filegroup " + fGroupName);
										} else {
											inFGroup = false;
										}
									} else if (inFGroup == false) {
										if (theMSSQLProp.getState() == 2) {
											isSubsetSelected = true;
											theDiskItem.addMSSQLFile("file " + fGroupName + Character.toString((char) 27) + theMSSQLProp.getDisplayName().substring(1));
										}
									}
								}
							}
						}
					}

					if ((theMSSQLBO.theDBData.subsetOption == 1) && (theMSSQLBO.theDBData.backupOption != 3)) {
						if (isSubsetSelected == false) {
							// Returns at once; disk items added for earlier rows stay in theDisk.
							return -700;
						}
					}
				}
				

				curRow += theTree.countRowChildren(curRow) + 1;
			}
		}

		return 0;
	}

	/**
	 * Create file and directory list.
	 */
	public void createDBFileDirListOffline(ASQDisk theDisk, BrowserVolumeObject diskDriveBO) {
		UAHost theUAHost = ((BrowserHostObject) diskDriveBO.getParent()).getUAHost();

		Integer theUserId = new Integer(-1);
		ASQDiskItem theDiskItem = null;

		UADir diskvol_Obj = diskDriveBO.getUADir();
		Integer theDev = diskvol_Obj.dev;
		Vector theDirVec;
		try {
			theUAHost.openDir(diskvol_Obj.name + "/*", theUserId, diskvol_Obj.obj_type, theDev);
			PUADirColl theDirValue = new PUADirColl();
			theUAHost.enumerate(theDirValue, new Integer(0));
			theDirVec = theDirValue.value;
			theUAHost.closeDir();
		} catch (Exception e) {
			System.out.println("CreateDBFileDirListOffline " + e);
			e.printStackTrace();
			return;
		}

		Hashtable ht = new Hashtable();

		for (int i = 0; i < theDirVec.size(); i++) {
			UADir theEntry = (UADir) theDirVec.elementAt(i);
			String instance = theEntry.name.substring(0, theEntry.name.indexOf("|"));

			Vector ndevices = (Vector) ht.get(instance);
			if (ndevices == null) {
				ndevices = new Vector();
			}
			String ndevice = theEntry.name.substring(theEntry.name.indexOf("|"));
			ndevices.addElement(ndevice);
			ht.put(instance, ndevices);
		}

		Enumeration eInstances = ht.keys();
		while (eInstances.hasMoreElements()) {
			String instance = (String) eInstances.nextElement();
			ASQDiskItem dItem = new ASQDiskItem(instance);
			Vector ndevices = (Vector) ht.get(instance);
			for (int i = 0; i < ndevices.size(); i++) {
				String ndevice = (String) ndevices.elementAt(i);
				dItem.addFile(ndevice);
			}
			theDisk.addDiskItem(dItem);
		}

	}

	/**
	 * Create file and directory list.
	 */
	public void createDBFileDirList(ASQDisk theDisk, BrowserVolumeObject diskDriveBO) {
		UAHost theUAHost = ((BrowserHostObject) diskDriveBO.getParent()).getUAHost();

		Integer theUserId = new Integer(-1);
		ASQDiskItem theDiskItem = null;

		UADir diskvol_Obj = diskDriveBO.getUADir();
		Integer theDev = diskvol_Obj.dev;
		Vector theDirVec;
		try {
			theUAHost.openDir(diskvol_Obj.name, theUserId, diskvol_Obj.obj_type, theDev);
			PUADirColl theDirValue = new PUADirColl();
			theUAHost.enumerate(theDirValue, new Integer(0));
			theDirVec = theDirValue.value;
			theUAHost.closeDir();
		} catch (Exception e) {
			System.out.println("CreateDBFileDirList " + e);
			e.printStackTrace();
			return;
		}

		for (int i = 0; i < theDirVec.size(); i++) {
			UADir theEntry = (UADir) theDirVec.elementAt(i);

			if (FileMode.S_ISDIR(theEntry.mode)) {
				theDisk.addDiskItem(new ASQDiskItem(theEntry.name));

			} else {
				if (theDiskItem == null) {
					theDiskItem = new ASQDiskItem("");

					theDisk.addDiskItem(theDiskItem);
				}

				String fileName = theEntry.name;
				theDiskItem.addFile(fileName.substring(1));
			}
		}
	}

	/**
	 * Visits every row in startRow..endRow one at a time, without skipping subtrees, and adds each
	 * marked row with any leading "/" removed.
	 */
	private void createOracleRMANDirList(BrowserVolumeObject tbo, ASQDisk theDisk, String pathFromRoot, int startRow, int endRow) {
		int curRow = startRow;
		ASQDiskItem theDiskItem = null;

		while (curRow <= endRow) {
			BrowserObject bo = (BrowserObject) theTree.getRowValue(1, curRow, "rowUserObject");
			int markStatus = theTree.getImageType(curRow);

			if (markStatus == 2) // Marked
			{
				String dirName = ((BrowserUADirObject) bo).getUADir().name;

				// delete the / from the dirName
				if (dirName.startsWith("/")) {
					dirName = dirName.substring(1);
				}

				theDiskItem = new ASQDiskItem(dirName);

				theDisk.addDiskItem(theDiskItem);
			}

			++curRow;

		} // end while
	}

	/**
	 * Create file and directory list.
	 */
	private int createDB2FileDirList(BrowserVolumeObject tbo, ASQDisk theDisk, String pathFromRoot, int startRow, int endRow) {
		int curRow = startRow;
		ASQDiskItem theDiskItem = null;

		while (curRow <= endRow) {
			BrowserObject bo = (BrowserObject) theTree.getRowValue(1, curRow, "rowUserObject");

			int markStatus = theTree.getImageType(curRow);

			if (bo instanceof BrowserDirectoryObject) {
				if (markStatus == 2) {
					String dirName = ((BrowserUADirObject) bo).getUADir().name;

					theDiskItem = new ASQDiskItem(dirName);

					theDisk.addDiskItem(theDiskItem);

					int countRowChildren = theTree.countRowChildren(curRow);

					// A marked directory with no loaded children is opened with the DB2
					// credentials and listed. The listing is only logged and adds no files to
					// theDiskItem.
					if (countRowChildren <= 0) {
						BrowserDB2Object theBrowserDB2Object = (BrowserDB2Object) tbo;
						DB2Data theDB2Data = theBrowserDB2Object.theDB2Data;

						UAHost theUAHost = ((BrowserHostObject) tbo.getParent()).getUAHost();
						UADir diskvol_Obj = ((BrowserUADirObject) bo).getUADir();
						Integer theDev = diskvol_Obj.dev;
						Vector theDirVec = null;
						int rc = -1;

						try {
							Integer theUserId = new Integer(-1);

							String objectPath = tbo.getName() + diskvol_Obj.name;

							// Only this call gets the 8859-encoded path; openDir below receives
							// objectPath unchanged.
							rc = theUAHost.OpenSecuredObj(CheyUtil.to8859Enc(objectPath), theUserId, theBrowserDB2Object.theUADir.obj_type, theDB2Data.theDBUserName,
									new SString(theDB2Data.theDBPassword));

							if (rc != 0) {
								MsgBox msgPop = null;

								if (rc == 23) {
									msgPop = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
											StringSet.getString("Authentication.Failure.Verify.DB.Options.Tab"));
								} else if (rc == 101) {
									msgPop = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
											StringSet.getString("Authentication.Failure.Verify.DB.Instance"));
								} else {
									msgPop = new MsgBox(this, StringSet.getString("Backup.Manager"), 1,
											StringSet.getString("Authentication.Failure"));
								}

								msgPop.setVisible(true);

								return rc;
							}

							theUAHost.openDir(objectPath, theUserId, diskvol_Obj.obj_type, theDev);
							final PUADirColl theDirValue = new PUADirColl();
							theUAHost.enumerate(theDirValue, new Integer(0));
							theDirVec = theDirValue.value;
							theUAHost.closeDir();

						} catch (Exception e) {
							System.out.println("SourceViewPanel::createDB2FileDirList() " + e);

							e.printStackTrace();
							return -200;
						}

						Debug.out(888, "SourceViewPanel::createDB2FileDirList() -> Size = " + theDirVec.size() + " theDirVec = " + theDirVec);
					} else {
						for (int i = 1; i <= countRowChildren; i++) {
							BrowserObject bo1 = (BrowserObject) theTree.getRowValue(1, curRow + i, "rowUserObject");

							String fileName = ((BrowserUADirObject) bo1).getUADir().name;
							theDiskItem.addFile(fileName.substring(1));
						}
					}
				} else if (markStatus == 1) {
					// A row of image type 1 is broken down through CreateFileList and
					// CreateDirList over its child rows, with the path extended by this
					// directory's name.
					String newPath = pathFromRoot + ((BrowserUADirObject) bo).getUADir().name;
					CreateFileList(theDisk, newPath, curRow + 1, curRow + theTree.countRowChildren(curRow));
					CreateDirList(theDisk, newPath, curRow + 1, curRow + theTree.countRowChildren(curRow));
				}

				curRow += theTree.countRowChildren(curRow) + 1;
			} else if (bo instanceof BrowserFileObject) {
				break;
			}
		} // end while

		return 0;
	}
}
