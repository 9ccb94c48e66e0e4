/*
 * Holds one database's backup settings as int option codes and boolean flags, plus a list of
 * selected objects. The constant groups give the allowed values for backupOption, subsetOption and
 * truncationOption.
 */
package cai.arcserve.backup;

import java.util.ArrayList;

public class MSSQLDBData implements Cloneable {

	  
	 
	
	  public static final int BACKUP_USE_GLOBAL_OR_ROTATION_OPTIONS = 0;
	  public static final int BACKUP_FULL_BACKUP = 1;
	  public static final int BACKUP_DIFFERENTIAL_BACKUP = 2;
	  public static final int BACKUP_TRANSLOG_ONLY = 3;
	  
	  public static final int SUBSET_ENTIRE_DATABASE = 0;
	  public static final int SUBSET_FILEGROUPS_AND_FILES = 1;
	  public static final int SUBSET_PARTIAL_DATABASE = 2;
	  
	  boolean isTranLogPost = false;
	  
	  public static final int TRUNCATION_REMOVE = 0;
	  public static final int TRUNCATION_NOT_REMOVE = 1;
	  public static final int TRUNCATION_LOG_TAIL_ONLY = 2;
	  
	  /**
	   * The defaults are global or rotation options, the entire database, and removal on
	   * truncation.
	   */
	  int backupOption = BACKUP_USE_GLOBAL_OR_ROTATION_OPTIONS;
	  int subsetOption = SUBSET_ENTIRE_DATABASE;
	  int partialOption = 2;
	  int truncationOption = TRUNCATION_REMOVE;
	  
	  boolean isBefore;
	  boolean isAfter;
	  boolean isContinue;
	  boolean isCheckPhysical;
	  boolean isNoCheckIndexes;
	  boolean isCRC_;

	  boolean isDirty = false;
	  
	  private ArrayList theObjectList;
	  
	  
	  
	  /**
	   * super.clone makes a shallow copy, so a clone shares the same theObjectList instance with
	   * the original.
	   */
	  public synchronized Object clone (){
		  try {
				return super.clone();
			}
			catch (CloneNotSupportedException e) {
				throw new InternalError();
			}
	  }

		public ArrayList getTheObjectList() {

			return theObjectList;
		}
		public void setTheObjectList(ArrayList theObjectList) {
			
			this.theObjectList = theObjectList;
		}
}
