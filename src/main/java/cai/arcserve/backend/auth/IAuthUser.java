/*
 * Client-side proxy for a user object behind a SessionComm, built like the resource wrapper: each
 * method fills a Vector and passes it with a fixed request name to requestXDR. A constructor
 * request stores the returned Integer in objectHandler, and every later method sends that handle
 * first. Getters fill a caller's PVector or PString from element 0 of the reply and return the
 * status from element 1. Put, Remove, Validate and audit return element 0.
 */
package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

public class IAuthUser {
	public Integer objectHandler = null;
	SessionComm _sc = null;

	public IAuthUser(SessionComm sc) {
		_sc = sc;
	}

	public IAuthUser(SessionComm sc, Integer objectHandler) {
		_sc = sc;
		this.objectHandler = objectHandler;
		return;
	}

	public IAuthUser() {
	}

	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}

	/**
	 * Five-parameter form. userId1 and server3 are wrapped in SString, while groups5 goes as a
	 * plain String.
	 */
	public void constructor(String userId1, SString password2,
			String server3, SString confirmPass4, String groups5)
			throws Exception {

		Vector params = new Vector();

		params.addElement(new SString(userId1));

		params.addElement(password2);

		params.addElement(new SString(server3));

		params.addElement(confirmPass4);

		params.addElement(groups5);

		objectHandler = (Integer) _sc.requestXDR("IAuthUser_constructor",
				params);
	}

	public void constructor(String userId1, SString password2,
			String server3) throws Exception {

		Vector params = new Vector();

		params.addElement(new SString(userId1));

		params.addElement(password2);

		// Unlike in the __2 form, server3 is added here as a plain String.
		params.addElement(server3);

		objectHandler = (Integer) _sc.requestXDR("IAuthUser_constructor__1",
				params);
	}

	public void constructor(String userId1, SString password2,
			String server3, SString confirmPass4) throws Exception {

		Vector params = new Vector();

		params.addElement(new SString(userId1));

		params.addElement(password2);

		params.addElement(new SString(server3));

		params.addElement(confirmPass4);

		objectHandler = (Integer) _sc.requestXDR("IAuthUser_constructor__2",
				params);
	}

	/**
	 * The __3 form sends only the wrapped user id and password2.
	 */
	public void constructor(String userId1, SString password2)
			throws Exception {

		Vector params = new Vector();

		params.addElement(new SString(userId1));

		params.addElement(password2);

		objectHandler = (Integer) _sc.requestXDR("IAuthUser_constructor__3",
				params);
	}

	/**
	 * The reply is discarded, and objectHandler is left as it was.
	 */
	public void destructor() throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		_sc.requestXDR("IAuthUser_destructor", params);
	}

	public Integer Put() throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthUser_Put", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer Remove() throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthUser_Remove", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer Validate() throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthUser_Validate", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * Element 0 fills groups1.value as a Vector, and element 1 is the status.
	 */
	public Integer GetGroups(PVector groups1) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthUser_GetGroups", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		groups1.value = (Vector) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * Element 0 is cast to String for pWord1.value, so a reply carrying any other type there
	 * throws ClassCastException.
	 */
	public Integer GetPassword(PString pWord1) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthUser_GetPassword", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		pWord1.value = (String) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer ArcserveUserName(PString name1) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthUser_ArcserveUserName",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		name1.value = (String) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer Name(PString name1) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthUser_Name", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		name1.value = (String) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * Sends the handle, the wrapped userName1, eventName2, a fixed string literal, then
	 * description3, so the literal always fills the third data slot. The request name
	 * IAuthUser_Audit is capitalised, unlike the method name.
	 */
	public Integer audit(String userName1, String eventName2,
			String description3) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(new SString(userName1));

		params.addElement(eventName2);

		params.addElement("BrightStorMgr");

		params.addElement(description3);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthUser_Audit", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

}
