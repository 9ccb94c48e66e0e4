package cai.arcserve.mmoadmin;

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

/**
 * Holds one IDS client session on the given host. isGood is true only when setup completed. Every
 * query returns -1 with an empty or default result when isGood is false or the call throws.
 */
public class MMO_Discovery
{
	private ClientComm  		clientComm;
	private SessionComm		sessComm;
	private Vector					hostsV = null;
	private String					userName = null;
	private String					password = null;
	private String					remoteHost = null;
	private IDSClient				DSService;
	boolean									isGood = false;

	/*
	 * Constructor
	 * Parameters: remote host, and client comm
	 */
	public MMO_Discovery(String hName, ClientComm cc) {

		try	{

			//credentials for the JObject constructors
			userName = "";
			password = "";
			remoteHost = hName;
			clientComm = cc;

			//test if the ClientComm passed in is ready to be used
			if(clientComm == null || clientComm.isConnected() == false) {
				isGood = false;
				Debug.out(999, "Discovery clientcomm fail");
				return;
			}
			// A session is opened only on a connected ClientComm. If it fails, isGood stays false.
			sessComm = clientComm.openSessionXDR("idsclient", remoteHost);
			if (sessComm == null)	{
				Debug.out(999, "Discovery sessComm bad");
				isGood = false;
				return;
			}

			DSService = new IDSClient(sessComm);
			// The client is constructed with an empty user name and password.
			DSService.constructor(userName, new SString(password));
		  isGood = true;
			Debug.out(999,"Discovery IS GOOD "+isGood);

		}
		catch(Exception e) {
			isGood = false;
			e.printStackTrace();
		}
	}

	public boolean isGood() {
		Debug.out(999, " Discovery isGood() --> "+isGood);
		return isGood;
	}

	/*
	 * Function to return domain name
	 * Parameters: PString which stores the domain name
	 */
	public Integer getDomainName(PString dName)
	{
		Integer retV;

		if(isGood) {
			try {
				retV = DSService.getDomainName(dName);
			}
			catch (Exception e) {
				Debug.out(999, "Discovery getDomainName -- exception caught "+e);
				// On failure the caller still receives a domain string.
				dName.value = "No Domain";
				e.printStackTrace();
				retV = new Integer(-1);
			}
		} else {
			dName.value = "No Domain";
			retV = new Integer(-1);
		}

		return retV;
	}

	/*
	 * Function to return the sorted host list
	 * Parameters: PVector that will be populated with the hosts
	 */
	public Integer getHosts(PVector v)
	{
		Integer retV;

		if(isGood) {
			try {
				retV = DSService.getHosts(v);
			}
			catch (Exception e) {
				Debug.out(999, "Discovery getHosts -- exception caught "+e);
				v.value = emptyHost();
				e.printStackTrace();
				retV = new Integer(-1);
			}
		} else {
			v.value = emptyHost();
			retV = new Integer(-1);
		}

		// Sorting runs on success and on the fallback path, so v.value ends in ascending string
		// order. The elements must be Strings.
		Sorting.sort(new VectorArray(v.value),new LessString());

		return retV;
	}


	/*
	 * Function to retreive the license info from IDS
	 * Parameters: PVector where license data is stored
	 */
	public Integer getLicenseInfo(PVector v)
	{
		Integer retV;

		if(isGood) {
			try {
				retV = DSService.getLicenseInfo(v);
			}
			catch (Exception e) {
				Debug.out(999, "Discovery getLicenseInfo -- exception caught "+e);
				v.value = new Vector();
				e.printStackTrace();
				retV = new Integer(-1);
			}
		} else {
			v.value = new Vector();
			retV = new Integer(-1);
		}

		return retV;
	}

	/*
	 * Function to close the IDS session
	 * Parameters: None
	 */
	public void disconnect() {
		// Exceptions from the destructor are ignored, and isGood stays true after disconnecting.
		if(isGood) {
			try {
				DSService.destructor();
			}
			catch (Exception e) {
			}
		}
	}

	/*
	 * Function to return an empty vector when getHosts fails.
	 * Parameters: None
	 */
	private Vector emptyHost() {
		return (new Vector());
	}
}
