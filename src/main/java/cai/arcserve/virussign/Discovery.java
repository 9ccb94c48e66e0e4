/*
 * Opens an XDR session named idsclient to a remote host over an already connected ClientComm and
 * asks the remote IDSClient for the domain name, host list and license data. The constructor
 * records in isGood whether every setup step succeeded. Each query forwards to IDSClient only when
 * isGood is true; otherwise, or when the call throws, it fills the output holder with a default
 * and returns -1. disconnect ends the remote object when setup succeeded.
 */
package cai.arcserve.virussign;

import cai.arcserve.backend.discovery.IDSClient;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Vector;

public class Discovery {
    private ClientComm clientComm;
    private SessionComm sessComm;

    private Vector hostsV = null;

    private String userName = null;
    private String password = null;
    private String remoteHost = null;


    private IDSClient DSService;

    boolean isGood = false;


    public Discovery(String rHost, ClientComm clientC){
    	
    	try	{
           userName = "";
           password = "";
           remoteHost = rHost;
    
           clientComm = clientC;
    
           // Without a live connection no session is opened and isGood stays false, so every query
           // returns the defaults.
           if (clientComm == null || !clientComm.isConnected()) {
            	isGood = false;
			Debug.out(999, "Discovery clientcomm fail");
            	return;
           }
           sessComm = clientComm.openSessionXDR("idsclient", remoteHost);
    
           if (sessComm == null) {
				Debug.out(999, "Discovery sessComm bad");
            	isGood = false;
            	return;
           }
    
           DSService = new IDSClient(sessComm);
    
           DSService.constructor(userName, new SString(password));
    
           // Set only after the remote constructor call returns; an exception from any earlier
           // step jumps to the catch and leaves isGood false.
           isGood = true;
			Debug.out(999, "Discovery IS GOOD " + isGood);
			
		} catch(Exception e) {
    		isGood = false;
            VirusSignApp.DebugOut("Discovery::Discovery() -> Exception = " + e);
         	e.printStackTrace();
		}
    }

    public boolean isGood(){
		Debug.out(999, " Discovery isGood() --> " + isGood);
    	return isGood;
    }


    public Integer getDomainName(PString dname){
Integer status;

	    if(isGood)
		{
				try {
    	    		status = DSService.getDomainName(dname);
				} catch (Exception e) {
					Debug.out(999, "Discovery getDomainName -- exception caught "+e);
					// The caller tells failure apart by status -1; the name then reads No Domain.
					dname.value = "No Domain";
					status = new Integer(-1);
		 			e.printStackTrace();
				}
			}
			else {
				status = new Integer(-1);
				dname.value = "No Domain";
			}
			
			return status;
    }
    
    public Integer getHosts(PVector v){
Integer status;

	    if(isGood)
		{
				try {
    	    		status = DSService.getHosts(v);
				} catch(Exception e) {
					Debug.out(999, "Discovery getHosts -- exception caught "+e);
					// A failed call leaves an empty host list with status -1.
					v.value = emptyHost();
					status = new Integer(-1);
		 			e.printStackTrace();
				}
    	    } else{
				status = new Integer(-1);
				v.value = emptyHost();
			}

		// sort the host names with JGL
		VectorArray vArray = new VectorArray(v.value);
		Sorting.sort(vArray, new LessString());
  		return status;
    }


    public Integer getLicenseInfo( PVector plicInfo){
Integer status;


	    if(isGood)
		{
				try {
    	    		status = DSService.getLicenseInfo( plicInfo);
				} catch (Exception e) {
					Debug.out(999, "Discovery getLicenseInfo -- exception caught "+e);
					plicInfo.value = new Vector();
					status = new Integer(-1);
		 			e.printStackTrace();
				}
			}
			else {
				status = new Integer(-1);
				// A failed or skipped call leaves an empty license list with status -1.
				plicInfo.value = new Vector();
			}
	
		return status;
    }

    public void disconnect(){

	   if(isGood)
	   {
    		// Errors while ending the remote object are ignored, so disconnect does not throw from
    		// this call.
    		try{
        		DSService.destructor();
			} catch(Exception e) {
			}
		}
    }

	private Vector emptyHost() {
  		// A new Vector on each call, so callers never share one.
  		Vector v = new Vector();

		return v;
	}

	
    	
}
