/*
 * Client-side proxy for a user list behind a SessionComm. A constructor request stores the
 * returned Integer handle in objectHandler, Get sends that handle and returns the list through a
 * PVector, and destructor sends it under IAuthUserList_destructor.
 */
package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

public class IAuthUserList {
	public Integer objectHandler = null;
	SessionComm _sc = null;

	public IAuthUserList(SessionComm sc) {
		_sc = sc;
	}

	public IAuthUserList(SessionComm sc, Integer objectHandler) {
		_sc = sc;
		this.objectHandler = objectHandler;
		return;
	}

	public IAuthUserList() {
	}

	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}

	/**
	 * serverName1 is wrapped in an SString, but userId3 is sent as a plain String. The
	 * one-argument __2 form sends serverName1 unwrapped.
	 */
	public void constructor(String serverName1, SString password2,
			String userId3) throws Exception {

		Vector params = new Vector();

		params.addElement(new SString(serverName1));

		params.addElement(password2);

		params.addElement(userId3);

		objectHandler = (Integer) _sc.requestXDR(
				"IAuthUserList_constructor", params);
	}

	public void constructor(String serverName1, SString password2)
			throws Exception {

		Vector params = new Vector();

		params.addElement(new SString(serverName1));

		params.addElement(password2);

		objectHandler = (Integer) _sc.requestXDR(
				"IAuthUserList_constructor__1", params);
	}

	public void constructor(String serverName1) throws Exception {

		Vector params = new Vector();

		params.addElement(serverName1);

		objectHandler = (Integer) _sc.requestXDR(
				"IAuthUserList_constructor__2", params);
	}

	/**
	 * The no-argument form sends an empty parameter Vector under __3 and still requires _sc to be
	 * set.
	 */
	public void constructor() throws Exception {

		Vector params = new Vector();

		objectHandler = (Integer) _sc.requestXDR(
				"IAuthUserList_constructor__3", params);
	}

	public void destructor() throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		_sc.requestXDR("IAuthUserList_destructor", params);
	}

	/**
	 * Element 0 of the reply becomes userList1.value, and element 1 is the returned status.
	 */
	public Integer Get(PVector userList1) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthUserList_Get", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		userList1.value = (Vector) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

}
