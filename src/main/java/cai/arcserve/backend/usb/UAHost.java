/*
 * Acts as the client-side proxy for a remote host object. Each method puts the server handle held
 * in objectHandler first in a Vector, adds its arguments, sends the Vector through requestXDR
 * under a named operation and unpacks the reply. Element 0 of the reply is the result, and element
 * 1, where present, is the status. constructor must run first so that objectHandler is set, and
 * destructor releases it. Objects returned in replies are bound to this session and get
 * objectHandler copied from the _handle that exdrLoad read.
 */
package cai.arcserve.backend.usb;

import cai.arcserve.common.CheyUtil;
import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.SString;

import java.util.Enumeration;
import java.util.Vector;

public class UAHost extends LWObject {
	public Integer platform;
	public Integer agentVersion;
	public String hostName;
	public String ipAddress;
	public String sysName;
	public String release;
	public String version;
	public String machine;

	public UAHost(SessionComm sc) {
		_sc = sc;
	}

	public UAHost(SessionComm sc, Integer handle) {
		_sc = sc;
		objectHandler = handle;
	}

	public UAHost() {
	}

	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}

	/**
	 * Asks the server to create the remote object from ip and fuid and keeps the returned handle.
	 * Every other request sends that handle first, so this must run before them unless the handle
	 * came in through the two-argument constructor.
	 */
	public void constructor(Integer ip, Integer fuid) throws Exception {
		Vector p = new Vector();
		p.addElement(ip);
		p.addElement(fuid);

		objectHandler = (Integer) _sc.requestXDR("UAHost_constructor", p);

	}

	public void destructor() throws Exception {
		Vector p = new Vector();

		p.addElement(objectHandler);
		_sc.requestXDR("UAHost_destructor", p);

	}

	/**
	 * Element 0 of the reply is the entry Vector and element 1 is the status. Each LWObject entry
	 * is bound to this session and given its own handle before the Vector goes to collDir; entries
	 * that are not LWObjects pass through unchanged.
	 */
	public Integer enumerate(PUADirColl collDir, Integer devId) throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);
		p.addElement(devId);

		v = (Vector) _sc.requestXDR("UAHost_enumerate", p);

		Enumeration e = ((Vector) v.elementAt(0)).elements();
		while (e.hasMoreElements()) {
			Object o = e.nextElement();
			if (o instanceof LWObject) {
				LWObject tmp = (LWObject) o;
				tmp._sc = _sc;
				tmp.objectHandler = tmp._handle;
			}
		}
		collDir.value = (Vector) v.elementAt(0);
		return (Integer) v.elementAt(1);

	}

	/**
	 * A UALink in the reply is bound to this session the same way. If element 0 is null,
	 * link.value becomes null, and the status still comes from element 1.
	 */
	public Integer readLink(PUALink link, String linkName) throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);
		p.addElement(linkName);

		v = (Vector) _sc.requestXDR("UAHost_readLink", p);
		if (v.elementAt(0) instanceof UALink) {
			UALink tmp = (UALink) v.elementAt(0);
			tmp.setSessionComm(_sc);
			tmp.objectHandler = tmp._handle;
		}
		link.value = (UALink) v.elementAt(0);
		return (Integer) v.elementAt(1);

	}

	public Integer openDir(String dirPath, Integer devId, Integer tunError)
			throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);
		p.addElement(dirPath);
		p.addElement(devId);
		p.addElement(tunError);

		v = (Vector) _sc.requestXDR("UAHost_openDir", p);

		return (Integer) v.elementAt(0);

	}

	/**
	 * Works like the three-argument form but also sends callerVersion, under the separate
	 * operation name UAHost_openDir__1.
	 */
	public Integer openDir(String dirPath, Integer devId, Integer tunError, Integer callerVersion)
																			throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);
		p.addElement(dirPath);
		p.addElement(devId);
		p.addElement(tunError);
		p.addElement(callerVersion);

		v = (Vector) _sc.requestXDR("UAHost_openDir__1", p);

		return (Integer) v.elementAt(0);

	}

	public Integer OpenSecuredObj(String dirPath, Integer devId, Integer tunError,
			String passwd, SString credential) throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);
		p.addElement(dirPath);
		p.addElement(devId);
		p.addElement(tunError);
		// passwd goes through CheyUtil.to8859Enc and is wrapped in a new SString, while credential
		// is sent as the caller gave it.
		p.addElement(new SString(CheyUtil.to8859Enc(passwd)));
		
		p.addElement(credential);
		
		v = (Vector) _sc.requestXDR("UAHost_OpenSecuredObj", p);

		return (Integer) v.elementAt(0);

	}
	
	public Integer closeDir() throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);

		v = (Vector) _sc.requestXDR("UAHost_closeDir", p);

		return (Integer) v.elementAt(0);

	}

	/**
	 * Only the user id is wrapped in SString here, because the password arrives already wrapped.
	 * Element 0 of the reply is the status.
	 */
	public Integer sessionLogin(String userId, SString password) throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);
		p.addElement(new SString(userId));
		p.addElement(password);

		v = (Vector) _sc.requestXDR("UAHost_sessionLogin", p);

		return (Integer) v.elementAt(0);

	}

	public Integer sessionLogout() throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);

		v = (Vector) _sc.requestXDR("UAHost_sessionLogout", p);

		return (Integer) v.elementAt(0);

	}

	public Integer isLogin() throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);

		v = (Vector) _sc.requestXDR("UAHost_isLogin", p);

		return (Integer) v.elementAt(0);

	}

	public Integer isActive() throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);

		v = (Vector) _sc.requestXDR("UAHost_isActive", p);

		return (Integer) v.elementAt(0);

	}

	public String getLoginUserID() throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);

		v = (Vector) _sc.requestXDR("UAHost_getLoginUserID", p);

		return (String) v.elementAt(0);

	}

	public String getLoginPassword() throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);

		v = (Vector) _sc.requestXDR("UAHost_getLoginPassword", p);

		return (String) v.elementAt(0);

	}

	/**
	 * exdrLoad reads the platform field as an Integer, but this reply is cast to Long.
	 */
	public Long getPlatform() throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);

		v = (Vector) _sc.requestXDR("UAHost_getPlatform", p);

		return (Long) v.elementAt(0);

	}

	public String getStrIPAddr() throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);

		v = (Vector) _sc.requestXDR("UAHost_getStrIPAddr", p);

		return (String) v.elementAt(0);

	}

	public String getAgentName(Integer agentType) throws Exception {
		Vector p = new Vector();
		Vector v = null;
		p.addElement(objectHandler);
		p.addElement(agentType);

		v = (Vector) _sc.requestXDR("UAHost_getAgentName", p);
		return (String) v.elementAt(0);

	}
	
	/**
	 * Writes the fields in the same order that exdrLoad reads them, ending with _handle. Changing
	 * one order without the other shifts every field after the change.
	 */
	public void exdrSave(ExdrOutputStream exdros) {
		try {
			exdros.writeObject(platform);
			exdros.writeObject(agentVersion);
			exdros.writeObject(hostName);
			exdros.writeObject(ipAddress);
			exdros.writeObject(sysName);
			exdros.writeObject(release);
			exdros.writeObject(version);
			exdros.writeObject(machine);
			exdros.writeObject(_handle);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * get the full host info
	 */
	public UAHost getFullInfo(UAHost host) throws Exception {
		Vector p = new Vector();

		p.addElement(objectHandler);
		boolean flag = false;
		// Both slots are always sent, with the address in slot 1 and the name in slot 2. An empty
		// string stands in for a value that is null or only spaces, so a hostName of only spaces
		// is sent as an empty string.
		if (null != host.ipAddress
				&& !"".equals(host.ipAddress.trim())) {
			flag = true;
			p.addElement(host.ipAddress.trim());
		} else {
			p.addElement("");
		}
		if (null != host.hostName
				&& !"".equals(host.hostName.trim())) {
			flag = true;
			p.addElement(host.hostName.trim());
		} else {
			p.addElement("");
		}

		// neither address nor name given: skip the request
		if(!flag)
			return host;

		Vector v = (Vector) _sc.requestXDR("UAHost_getFullInfo", p);

		// The returned host carries the data fields from the reply but takes the caller's handle,
		// session and objectHandler, so further calls on it reach the same remote object as host.
		UAHost fullInfo = (UAHost) v.elementAt(0);
		fullInfo._handle = host._handle;
		fullInfo._sc = host._sc;
		fullInfo.objectHandler = host.objectHandler;

		return fullInfo;

	}

	public void exdrLoad(ExdrInputStream exdris) {
		try {
			platform = (Integer) exdris.readObject();
			agentVersion = (Integer) exdris.readObject();
			hostName = (String) exdris.readObject();
			ipAddress = (String) exdris.readObject();
			sysName = (String) exdris.readObject();
			release = (String) exdris.readObject();
			version = (String) exdris.readObject();
			machine = (String) exdris.readObject();
			_handle = (Integer) exdris.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("platform=").append(this.platform).append("\t").append(
				"agentVersion=").append(this.agentVersion).append("\t").append(
				"hostName=").append(this.hostName).append("\t").append(
				"ipAddress=").append(this.ipAddress).append("\t").append(
				"sysName=").append(this.sysName).append("\t").append(
				"release=").append(this.release).append("\t").append(
				"version=").append(this.version).append("\t").append(
				"machine=").append(this.machine).append("\t").append(
				"_handle=").append(this._handle).append("\n");

		return sb.toString();
	}
}
