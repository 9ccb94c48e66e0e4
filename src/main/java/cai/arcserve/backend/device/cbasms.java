/*
 * Subclass of asms_cb reusing its _sc and objectHandler: constructor requests cbasms_constructor
 * and stores the returned handle, which getCBHandle and termCB then send as their only parameter.
 * Both read their Integer result from element 0 of the reply Vector, so constructor, or a handle
 * passed in, must come first.
 */
package cai.arcserve.backend.device;

import cai.comm.SessionComm;

import java.util.Vector;

public class cbasms extends asms_cb { 
	
	public cbasms(SessionComm sc) {
		super(sc);
	}
	
	public cbasms(SessionComm sc, Integer handler) {
		super(sc);
		objectHandler = handler;
	}
	public cbasms() {
	}
	
	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}
	
	public Integer getCBHandle() throws Exception{
		Vector param = new Vector();
		Vector retVal = null;
	
		param.addElement(objectHandler);
		retVal = (Vector)_sc.requestXDR("cbasms_getCBHandle", param);
		
		return  (Integer)retVal.elementAt(0);
	}
	
	public void constructor(String nodeAddr, String nodeName) throws Exception{
		Vector param = new Vector();
	
		param.addElement(nodeAddr);
		param.addElement(nodeName);
		objectHandler = (Integer)_sc.requestXDR("cbasms_constructor", param);
	}
	
	public Integer termCB() throws Exception{
		Vector param = new Vector();
		Vector retVal = null;
	
		param.addElement(objectHandler);
		retVal = (Vector)_sc.requestXDR("cbasms_termCB", param);
		
		return  (Integer)retVal.elementAt(0);
	}
}
