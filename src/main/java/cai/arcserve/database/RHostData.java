/*
 * Wraps one remote host record for the database view. The lightweight record given to the
 * constructor supplies the name and address used for listing and sorting. get opens the full
 * record through the back end's database handler and returns an eight-entry summary, with the
 * machine type and OS type codes turned into display text by two lookup tables. modify writes
 * edited values back and returns the update result, remove deletes the record, and destroy empties
 * the tables and drops the record, so the object must not be used afterwards.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_LWRemoteHost;
import cai.arcserve.backend.database.ASDB_RemoteHost;
import cai.arcserve.common.BEBifdef;
import cai.arcserve.common.CheyUtil;
import cai.lang.PString;

import java.util.Hashtable;
import java.util.Vector;

public class RHostData extends DBBaseData {
    ASDB_LWRemoteHost lwRHost;
    Hashtable OSNameMapping;
    Hashtable machTypeMapping;
    
    public RHostData(String id, Object obj, BackEndManager manager) {
        super(id, obj, manager);
        // lwRHost must be set before setProperties, which reads its name and address.
        this.lwRHost = (ASDB_LWRemoteHost) obj;
        setProperties();
        
        // The AS400 entry exists only when that build flag is set; otherwise an AS400 code looks
        // up to null.
        OSNameMapping = new Hashtable();
        OSNameMapping.put("NETWARE", "NetWare");
        OSNameMapping.put("UNIX", "UNIX/Linux");
        OSNameMapping.put("NT", "Windows NT/2000/2003/XP");
        OSNameMapping.put("WIN95", "Windows 98/Me");
        OSNameMapping.put("NAS", "NAS");
        if (BEBifdef.commonbase_backup_AS400)
			OSNameMapping.put("AS400", "AS400");
        
        
        machTypeMapping = new Hashtable();
        machTypeMapping.put("WORKSTATION", DBStringSet.getString("Workstation"));
        machTypeMapping.put("SERVER", "Server");
        machTypeMapping.put("UNKNOWN", "unknown");
    }
	
    public String getName() {
        return CheyUtil.toDefaultEnc(lwRHost._hostName);
    }
	
    /**
     * The full record fills eight holders, which are copied in a fixed order: name, address,
     * machine type, network type, OS type, OS description, OS version, hardware type.
     */
    public Vector get() throws Exception {
        PString hostName = new PString();
        PString hostAddr = new PString();
        PString machineType = new PString();
        PString networkType = new PString();
        PString OSType = new PString();
        PString OSDesc = new PString();
        PString OSVer = new PString();
        PString hwType = new PString();
		
        ASDB_RemoteHost remoteHost = lwRHost.get_ASDB_RemoteHost(
                backEndManager.dbHandler);
        remoteHost.get(hostName, hostAddr, machineType, networkType, 
                OSType, OSDesc, OSVer, hwType);	
		
        summary = new Vector(8);
        summary.addElement(CheyUtil.toDefaultEnc(hostName.value));
        summary.addElement(hostAddr.value);
        // A code missing from the table puts null in this slot; for example "NT" gives "Windows
        // NT/2000/2003/XP", but an unlisted code gives null.
        summary.addElement(machTypeMapping.get(machineType.value));
        summary.addElement(networkType.value);		
        summary.addElement(OSNameMapping.get(OSType.value));
        summary.addElement(CheyUtil.toDefaultEnc(OSDesc.value));
        summary.addElement(CheyUtil.toDefaultEnc(OSVer.value));
        summary.addElement(CheyUtil.toDefaultEnc(hwType.value));
		
        gotHWData = true;
		
        remoteHost.destructor();
        return summary;
    }
	
    public void set(Vector summary) {

    }
    
    /**
     * Text going to the back end is converted with to8859Enc, the reverse of the toDefaultEnc
     * applied when reading; the address is passed unconverted.
     */
    public int modify(String hostName, String HostAddr, 
            Integer machineType, Integer networkType, 
            Integer machineSpeed, String OSDesc, String OSVersion,    
            String hwType, Integer remoteConnectionOption) throws Exception
    {
        ASDB_RemoteHost remoteHost = lwRHost.get_ASDB_RemoteHost(
                backEndManager.dbHandler);		
	remoteHost.set(CheyUtil.to8859Enc(hostName), HostAddr, machineType,
            networkType, machineSpeed, CheyUtil.to8859Enc(OSDesc), CheyUtil.to8859Enc(OSVersion), 
            CheyUtil.to8859Enc(hwType), remoteConnectionOption);
	Integer updateResult = remoteHost.update();
	
	// The summary built by get no longer matches the stored record after an update, so it is
	// dropped.
	summary = null;
        return updateResult.intValue();
    }
    
    public     Vector enumerate(int enumerateType) throws Exception
    {
	return null;
    }
	 
    public int remove() throws Exception {
        return lwRHost.get_ASDB_RemoteHost(backEndManager.dbHandler).remove();
    }
	
    /**
     * Index 0 is the name and index 1 the address; RHostHostPanel.display reads exactly these two
     * positions.
     */
    protected void setProperties() {
        properties.addElement(CheyUtil.toDefaultEnc(lwRHost._hostName));
        properties.addElement(CheyUtil.toDefaultEnc(lwRHost._hostAddr));
    }

    public void destroy() {
        lwRHost = null;
        if (OSNameMapping != null) {
            OSNameMapping.clear();
            OSNameMapping = null;
        }
        if (machTypeMapping != null) {
            machTypeMapping.clear();
            machTypeMapping = null;
        }
    }
}
