/*
 * Proxy for a remote object: constructor sends nodeAddr and nodeName over the SessionComm and
 * keeps the Integer reply as objectHandler. _sc must be set first, by a constructor or
 * setSessionComm.
 */
package cai.arcserve.backend.device;

import cai.comm.SessionComm;

import java.util.Vector;

public class asms_cb { 
	SessionComm _sc;
	public Integer objectHandler;
	
	public asms_cb(SessionComm sc) {
		_sc = sc;
	}
	
	public asms_cb(SessionComm sc, Integer handler) {
		_sc = sc;
		objectHandler = handler;
	}
	public asms_cb() {
	}
	
	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}
	
	public void constructor(String nodeAddr, String nodeName) throws Exception{
		Vector param = new Vector();
	
		param.addElement(nodeAddr);
		param.addElement(nodeName);
		objectHandler = (Integer)_sc.requestXDR("asms_cb_constructor", param);
	}

}
