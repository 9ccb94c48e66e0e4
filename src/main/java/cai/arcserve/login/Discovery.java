/*
 * Client for the discovery service of the applet's communication host. The constructor takes the
 * user name and password from the applet, using "test" for either one that is null, opens an
 * "idsclient" session and constructs the remote object; isGood is true only if every step
 * succeeds. Each query checks isGood and, when it is false or the call throws, returns -1;
 * getDomainName, getHosts and getLicenseInfo also set a default result, "No Domain" or an empty
 * vector. getLangEncoding sets its result to null only when isGood is false, and disconnect
 * destroys the remote object only when it was built.
 */
package cai.arcserve.login;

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

import java.applet.Applet;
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

	public Discovery(Applet applet) {
		try {
			// The applet must be a SharedApplet; any other kind throws here, is caught, and leaves
			// isGood false.
			SharedApplet tmpApplet = (SharedApplet) applet;
			userName = ((SharedApplet) applet).getUsername();
			if(userName == null) {
				userName = "test";
			}
			password = ((SharedApplet) applet).getPassword();
			if(password == null) {
				password = "test";
			}
			remoteHost = tmpApplet.getCommHost();
			clientComm = tmpApplet.getClientComm();
      // A missing or unconnected client leaves isGood false, so every query returns -1 without a
      // remote call.
      if(clientComm == null || !clientComm.isConnected()) {
          isGood = false;
					Debug.out(999,"Discovery clientcomm fail");
					return;
		  }
			sessComm = clientComm.openSessionXDR("idsclient", remoteHost);
			if (sessComm == null) {
         Debug.out(999,"Discovery sessComm bad");
         isGood = false;
				 return;
			}
			DSService = new IDSClient(sessComm);
			DSService.constructor(userName, new SString(password));
			isGood = true;
			Debug.out(999,"Discovery IS GOOD " + isGood);
		} catch (Exception e) {
			isGood = false;
			e.printStackTrace();
		}
                          
	}

	public boolean isGood() {
		Debug.out(999," Discovery isGood() --> " + isGood);
		return (isGood);
	}

	public Integer getDomainName(PString domainName) {
		Integer ret;
		if(isGood) {                         
			try {                            
				ret  = DSService.getDomainName(domainName);
			} catch (Exception e) {
				Debug.out(999, "Discovery getDomainName -- exception caught " + e);
				domainName.value = "No Domain";
				ret = new Integer(-1);
				e.printStackTrace();
			}
		} else {
			ret = new Integer(-1);
			domainName.value = "No Domain";
		}
		return(ret);
	}

	public Integer getHosts(PVector hosts) {
		Integer ret;
		if (isGood) {
			try {
				ret = DSService.getHosts(hosts);
			} catch (Exception e) {
 				Debug.out(999, "Discovery getHosts -- exception caught " + e);
				hosts.value = emptyHost();
				ret = new Integer(-1);
				e.printStackTrace();
			}
		} else {
			ret = new Integer(-1);
			hosts.value = emptyHost();    
		}
		// The host list is sorted on every path, including the empty fallback, in ascending string
		// order through a vector adapter over hosts.value.
		Sorting.sort(new VectorArray(hosts.value), new LessString());
		return(ret);
	}

	/**
	 * Exceptions from the remote call are caught here and give -1, leaving localeStr as the call
	 * left it.
	 */
	public Integer getLangEncoding(String domain, PString localeStr) throws Exception {
		Integer ret = new Integer(-1);
		if (isGood) {
			try {
				ret = DSService.getLangEncoding(domain, userName, password, localeStr);
			}
			catch (Exception e) {
				ret = new Integer(-1);
				e.printStackTrace();
			}
		}
		else {
			// Only this not-good path clears localeStr; ret keeps its initial -1.
			localeStr.value = null;
		}
		return(ret);
	}

    public Integer getLicenseInfo(PVector info) {
		Integer ret;
		if(isGood) {
			try {
				ret  = DSService.getLicenseInfo(info);
			} catch (Exception e) {
				Debug.out(999, "Discovery getLicenseInfo -- exception caught " + e);
				info.value = new Vector();
				ret = new Integer(-1);
				e.printStackTrace();
			}
		} else {
			ret = new Integer(-1);
			info.value = new Vector();
		}
		return(ret);
	}

	/**
	 * Exceptions from the remote destructor are ignored, and isGood is not reset, so later queries
	 * still call the remote object.
	 */
	public void disconnect() {
		if(isGood) {
			try {
				DSService.destructor();
			} catch (Exception e) {}
		}
	}

	/**
	 * Fallback host list used when discovery is unavailable or fails.
	 */
	private Vector emptyHost() {
		Vector hosts = new Vector();
		return(hosts);
	}

}
