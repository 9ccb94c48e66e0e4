/*
 * Describes one device or library operation: its host, group, target, numeric operation code, and
 * the texts to show on success and failure. A static table, filled once when the class loads, maps
 * codes 1 to 14 to localized names, and getOpString reads from it. getReturnMessage turns a
 * numeric result into a user message and keeps that result in ret. getDeviceOpHash builds a dotted
 * key from the host, the SCSI address and the code. The constructor stamps registerTime.
 */
package cai.arcserve.device;

import java.util.Date;

public class DeviceOperation  {
    /**
     * Sizes the name table, so the valid table indexes run from 0 to 14.
     */
    final public static int MAX_OP = 15;
    String hostname;
    String group;
    int	opCode;
    String okString;
    String errString;
    String comment;
    String target;
    Runnable postOp;
    /**
     * Index 0 is not assigned in the static block, so getOpString returns null for code 0.
     */
    final static public String[] opStringArray =
    new String[MAX_OP];
    int	ret;
    Date registerTime;
    Date unregisterTime;

    static {
		// Entries are assigned out of order, but each code from 1 to 14 receives exactly one name.
		opStringArray[1] = 
			TopFrame.stringManager.getString("Device_Format");
		opStringArray[3] = 
			TopFrame.stringManager.getString("Device_Eject");
		opStringArray[2] = 
			TopFrame.stringManager.getString("Device_Erase");
		opStringArray[4] =
			TopFrame.stringManager.getString("Device_Retension");
		opStringArray[14] = 
			TopFrame.stringManager.getString("Media_Copy");
		opStringArray[6] = 
			TopFrame.stringManager.getString("Library_Erase");
		opStringArray[5] = 
			TopFrame.stringManager.getString("Library_Format");
		opStringArray[9] = 
			TopFrame.stringManager.getString("Library_Import");
		opStringArray[10] = 
			TopFrame.stringManager.getString("Library_Export");
		opStringArray[7] = 
			TopFrame.stringManager.getString("Library_Load");
		opStringArray[8] = 
			TopFrame.stringManager.getString("Library_Unload");
		opStringArray[13] =
			TopFrame.stringManager.getString("Library_Clean");
		opStringArray[11] =
			TopFrame.stringManager.getString("Library_Mount");
		opStringArray[12] =
			TopFrame.stringManager.getString("Library_Dismount");
    }

    public DeviceOperation(
			String hostname,
			String group,
			String target,
			int	opCode,
			String	okString, 
			String errString) {
	// Delegates with a null postOp.
	this(hostname, group, target, opCode, okString, errString, null);
    }

    public DeviceOperation(
			String hostname,
			String group,
			String target,
			int	opCode,
			String	okString, 
			String errString, Runnable postOp) {

	this.hostname = hostname;
	this.target = target;
	this.group = group;
	this.opCode = opCode;
	this.okString = okString;
	this.errString = errString;
	this.postOp = postOp;
	registerTime = new Date();
    }

    public String getOpString() {
	// Code 3 returns the eject text from the table. Code 100 lies outside the table and gets its
	// own compression text. Any other code, such as -1 or 15, gets the unknown-operation text.
	if (opCode >= 0 && opCode < MAX_OP) return opStringArray[opCode];
	else if (opCode == 100 )
	    return TopFrame.stringManager.getString("Device_Compression");
	else
	    return TopFrame.stringManager.getString("Unknown_Operation");
    }

    public void setComment(String comment) { this.comment = comment; }

    public String getReturnMessage(int ret) {

	// The result is stored before a message is chosen, so the last reported code stays on this
	// object whichever branch returns.
	this.ret = ret;

 	if (ret == 0) return okString;

 	// Result 10 returns the import warning instead of errString.
 	if (ret == 10) {
 	    return TopFrame.stringManager.getString("Warning.Import");
 	}

 	// Any other result yields errString, then the return-code label, then the text DmPhysicalQuery
 	// gives for ret. A null errString makes the StringBuffer constructor throw
 	// NullPointerException.
 	StringBuffer sb = new StringBuffer(errString);
 	sb.append(TopFrame.stringManager.getString("msgReturnCode"));
 	sb.append(DmPhysicalQuery.errString(ret));


	return sb.toString();

    }

    public String getComment() { return comment; }

    /**
     * With host "srv", adapter 0, SCSI ID 4, LUN 0 and opCode 3, the key is "srv.0.4.0.3", so the
     * same operation on the same device always gives the same key.
     */
    public String getDeviceOpHash(int adapterNo, int scsiID, int lun) {
	StringBuffer sb = new StringBuffer(hostname);
	sb.append(".");
	sb.append(adapterNo);
	sb.append(".");
	sb.append(scsiID);
	sb.append(".");
	sb.append(lun);
	sb.append(".");
	sb.append(opCode);

	return sb.toString();
    }
}
