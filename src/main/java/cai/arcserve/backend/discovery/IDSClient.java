/*
 * Proxy for a remote object reached through a SessionComm. constructor sends the node address and
 * retMsg and stores the Integer reply as objectHandler; every later request sends that handle
 * first. Each getter unpacks a two-element reply Vector, putting element 0 into the caller's
 * holder and returning element 1 as an Integer status, while destructor discards its reply.
 */
package cai.arcserve.backend.discovery;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

public class IDSClient { 
	SessionComm _sc;
	public Integer objectHandler;
	
	public IDSClient(SessionComm sc) {
		_sc = sc;
	}
	
	public IDSClient(SessionComm sc, Integer handler) {
		_sc = sc;
		objectHandler = handler;
	}
	public IDSClient() {
	}
	
	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}
	
	public void constructor(String nodeAddr, SString retMsg) throws Exception{
		Vector param = new Vector();
	
		param.addElement(new SString(nodeAddr));
		param.addElement(retMsg);
		objectHandler = (Integer)_sc.requestXDR("IDSClient_constructor", param);
	}
	public void destructor() throws Exception{
		Vector param = new Vector();
		Vector retVal = null;
	
		param.addElement(objectHandler);
		_sc.requestXDR("IDSClient_destructor", param);
	}
	/**
	 * hostList.value is replaced by the reply's Vector rather than appended to, so any earlier
	 * contents of the holder are dropped.
	 */
	public Integer getHosts(PVector hostList) throws Exception{
		Vector param = new Vector();
		Vector retVal = null;
	
		param.addElement(objectHandler);
		retVal = (Vector)_sc.requestXDR("IDSClient_getHosts", param);
		hostList.value  = (Vector)retVal.elementAt(0);
		
		return (Integer)retVal.elementAt(1); 
	}
	/**
	 * nodeAddr goes out as a plain String while systemDomain and userName are wrapped in SString,
	 * unlike constructor, which wraps nodeAddr.
	 */
	public Integer getLangEncoding(String nodeAddr, String systemDomain, String userName, PString encoding) throws Exception{
		Vector param = new Vector();
		Vector retVal = null;
	
		param.addElement(objectHandler);
		param.addElement(nodeAddr);
		param.addElement(new SString(systemDomain));
		param.addElement(new SString(userName));
		retVal = (Vector)_sc.requestXDR("IDSClient_getLangEncoding", param);
		encoding.value  = (String)retVal.elementAt(0);
		
		return (Integer)retVal.elementAt(1); 
	}
	public Integer getDomainName(PString domainName) throws Exception{
		Vector param = new Vector();
		Vector retVal = null;
	
		param.addElement(objectHandler);
		retVal = (Vector)_sc.requestXDR("IDSClient_getDomainName", param);
		domainName.value  = (String)retVal.elementAt(0);
		
		return (Integer)retVal.elementAt(1); 
	}
	public Integer getLicenseInfo(PVector  productlist_in) throws Exception{
		Vector param = new Vector();
		Vector retVal = null;
	
		param.addElement(objectHandler);
		retVal = (Vector)_sc.requestXDR("IDSClient_getLicenseInfo", param);
		productlist_in.value  = (Vector)retVal.elementAt(0);
		
		return (Integer)retVal.elementAt(1); 
	}
}
