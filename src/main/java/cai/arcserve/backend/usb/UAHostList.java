/*
 * Acts as the client proxy for a remote host list, keeping its server handle in objectHandler and
 * its session in _sc. constructor sends an empty request and stores the returned handle, and
 * openHostList, enumerate and closeHostList then send that handle first. enumerate binds each
 * LWObject in the returned Vector to this session and copies its _handle into objectHandler. It
 * then stores the Vector in hostColl and returns element 1 of the reply as the status.
 */
package cai.arcserve.backend.usb;

import cai.comm.LWObject;
import cai.comm.SessionComm;

import java.util.Enumeration;
import java.util.Vector;

public class UAHostList {
	public Integer objectHandler;
	SessionComm _sc;

	public UAHostList(SessionComm sc) {
		_sc = sc;
	}

	public UAHostList(SessionComm sc, Integer handle) {
		_sc = sc;
		objectHandler = handle;
	}

	public UAHostList() {
	}

	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}

	public void constructor() throws Exception {
		Vector p = new Vector();
		
		objectHandler = (Integer) _sc.requestXDR("UAHostList_constructor", p);

	}

	public Integer openHostList(Integer devId) throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);
		p.addElement(devId);

		v = (Vector) _sc.requestXDR("UAHostList_openHostList", p);

		return (Integer) v.elementAt(0);

	}

	public Integer enumerate(Integer params, PUAHostColl hostColl, Integer devId)
			throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);
		// The arguments go out as handle, params, devId, which differs from the order of the
		// method's parameters.
		p.addElement(params);
		p.addElement(devId);

		v = (Vector) _sc.requestXDR("UAHostList_enumerate", p);

		Enumeration e = ((Vector)v.elementAt(0)).elements();
		while(e.hasMoreElements()){
			Object o = e.nextElement();
			if(o instanceof LWObject){
				LWObject tmp = (LWObject)o;
				tmp._sc = _sc;
				tmp.objectHandler = tmp._handle;
			}
		}
		hostColl.value = (Vector)v.elementAt(0);

		return (Integer) v.elementAt(1);

	}


	public Integer closeHostList(Integer params) throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);
		p.addElement(params);

		v = (Vector) _sc.requestXDR("UAHostList_closeHostList", p);

		return (Integer) v.elementAt(0);

	}
}
