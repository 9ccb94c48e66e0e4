package cai.arcserve.report;

import cai.util.Debug;

public class TreeRowData
{
	
	/**
	 * File types kept in fileType. These values are not all distinct.
	 */
	static final int ICON			= 0;
	static final int REGULARLOG      = 1;
	static final int SERVERLOG       = 2;
	static final int HEADERLOG       = 3;
	static final int ACTIVITYLOG     = 4;
	static final int AUTOPILOTLOG    = 5;
	static final int AUTOPILOTDAILYLOG = 11;
    static final int AUTOPILOTFULLLOG  = 12;
	static final int USERERRORLOG    = 6;
	static final int REGULARREPORT   = 7;
	static final int DETAILREPORT    = 8;
	static final int AUTOPILOTREPORT = 9;
    static final int ROTATIONREPORT  = 10;
    /**
     * Has the same value 11 as AUTOPILOTDAILYLOG, so a fileType of 11 cannot tell these two types
     * apart.
     */
    static final int TAPECOPYLOG     = 11;
	
    int fileType;
    
    String fileName;
    
    String displayName;
    
    boolean viewable;
    
    BackEndManager backEndManager;

	/**
	 * constructor that user must use
	 * @param int     fileType      one of the types defined above
	 * @param String  fileName      physical file name of the file the row represent 
	 * @param boolean viewable      is the file viewable, true or false
	 * @param String  displayName   name to be displayed in the panel
	 * @param BackEndManager manager manager that knows which engine to be used 
	 */
	 public TreeRowData(int fileType, String fileName, boolean viewable, String displayName, BackEndManager manager)
	 {
	 	this.fileType = fileType;
	 	this.fileName = fileName;
	 	this.viewable = viewable;
	 	this.displayName = displayName;
	 	this.backEndManager = manager;
	 	Debug.out(268435456, "TreeRowData -- "+this.fileType+" "+this.fileName+" "+viewable+" "+displayName);
	 }

     /**
      * obtain the nodeName
      */
      public String getName()
      {
     	 return displayName;
      }
      
      /**
       * Drops the references this row holds. After this call getName returns null.
       */
      public void destroy()
      {
      	Debug.out(1073741824, getClass().getName()+"destory(): Called");
      	fileName = null;
      	displayName = null;
      	backEndManager = null;
      }
}
