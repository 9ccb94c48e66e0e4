/*
 * Client-side proxy for an authorization resource object held behind a SessionComm. Each method
 * packs its arguments into a Vector and passes it, with a fixed request name, to requestXDR, then
 * unpacks the reply by position. A constructor method, or the two-argument Java constructor, must
 * run first, because it sets objectHandler and every other method sends that handle as the first
 * parameter. Overloads are told apart by request names with the suffixes __1 to __3. Rights
 * queries fill a caller-supplied PVector or PInteger holder and return an Integer status, while
 * setters and removals return only the status.
 */
package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

public class IAuthResource {
	/**
	 * Handle returned by a constructor request. It stays null until a constructor method runs or
	 * the two-argument Java constructor supplies it, and later calls still add it to the parameter
	 * Vector even when it is null.
	 */
	public Integer objectHandler = null;
	/**
	 * Session used for every request. The no-argument constructor leaves it null, so
	 * setSessionComm must be called before any request, or the call throws a NullPointerException.
	 */
	SessionComm _sc = null;

	public IAuthResource(SessionComm sc) {
		_sc = sc;
	}

	/**
	 * Wraps a handle obtained elsewhere, so methods can be called without first sending a
	 * constructor request.
	 */
	public IAuthResource(SessionComm sc, Integer objectHandler) {
		_sc = sc;
		this.objectHandler = objectHandler;
		return;
	}

	public IAuthResource() {
	}

	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}

	/**
	 * Sent as IAuthResource_constructor. Unlike the other methods it sends no handle, and the
	 * Integer reply becomes objectHandler. path4 is wrapped in an SString, while resName2,
	 * resType3 and errorBuf6 go as plain Strings.
	 */
	public void constructor(Integer resType1, String resName2,
			String resType3, String path4, SString password5,
			String errorBuf6) throws Exception {

		Vector params = new Vector();

		params.addElement(resType1);

		params.addElement(resName2);

		params.addElement(resType3);

		params.addElement(new SString(path4));

		params.addElement(password5);

		params.addElement(errorBuf6);

		// The reply is cast directly to Integer, so any other reply type throws ClassCastException
		// and leaves objectHandler unchanged.
		objectHandler = (Integer) _sc.requestXDR("IAuthResource_constructor",
				params);
	}

	/**
	 * Same as the six-parameter form without errorBuf6, sent under the __1 request name.
	 */
	public void constructor(Integer resType1, String resName2,
			String resType3, String path4, SString password5)
			throws Exception {

		Vector params = new Vector();

		params.addElement(resType1);

		params.addElement(resName2);

		params.addElement(resType3);

		params.addElement(new SString(path4));

		params.addElement(password5);

		objectHandler = (Integer) _sc.requestXDR("IAuthResource_constructor__1",
				params);
	}

	/**
	 * Here path4 is added as a plain String rather than an SString, unlike in the two longer
	 * forms.
	 */
	public void constructor(Integer resType1, String resName2,
			String resType3, String path4) throws Exception {

		Vector params = new Vector();

		params.addElement(resType1);

		params.addElement(resName2);

		params.addElement(resType3);

		params.addElement(path4);

		objectHandler = (Integer) _sc.requestXDR("IAuthResource_constructor__2",
				params);
	}

	/**
	 * Three-parameter form under the __3 name. The handle it returns overwrites any earlier
	 * objectHandler.
	 */
	public void constructor(Integer resType1, String resName2,
			String resType3) throws Exception {

		Vector params = new Vector();

		params.addElement(resType1);

		params.addElement(resName2);

		params.addElement(resType3);

		objectHandler = (Integer) _sc.requestXDR("IAuthResource_constructor__3",
				params);
	}

	/**
	 * Sends the handle under IAuthResource_destructor and ignores the reply. objectHandler keeps
	 * its old value afterwards, so later calls still send it.
	 */
	public void destructor() throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		_sc.requestXDR("IAuthResource_destructor", params);
	}

	/**
	 * The reply is read by position: element 0 is the rights Vector stored into privs4.value, and
	 * element 1 is the Integer status returned. With a one-element reply, privs4 is already set
	 * when elementAt(1) throws ArrayIndexOutOfBoundsException.
	 */
	public Integer UserRights(String loginName1, String resName2,
			SString password3, PVector privs4) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(new SString(loginName1));

		params.addElement(new SString(resName2));

		params.addElement(password3);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_UserRights", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		privs4.value = (Vector) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * Same request shape as the PVector form but sent under __1. Element 0 is cast to Integer, so
	 * a Vector in that slot throws ClassCastException.
	 */
	public Integer UserRights(String loginName1, String resName2,
			SString password3, PInteger privs4) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(new SString(loginName1));

		params.addElement(new SString(resName2));

		params.addElement(password3);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_UserRights__1",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		privs4.value = (Integer) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * Shorter form sent as __2, without resName2 and password3. Only the handle and the
	 * SString-wrapped login name go out.
	 */
	public Integer UserRights(String loginName1, PVector privs2)
			throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(new SString(loginName1));

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_UserRights__2",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		privs2.value = (Vector) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer UserRights(String loginName1, PInteger privs2)
			throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(new SString(loginName1));

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_UserRights__3",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		privs2.value = (Integer) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * Mirrors the four-argument UserRights, except that groupName1 is added as a plain String
	 * while resName2 is wrapped in an SString.
	 */
	public Integer GroupRights(String groupName1, String resName2,
			SString password3, PVector privs4) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(groupName1);

		params.addElement(new SString(resName2));

		params.addElement(password3);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_GroupRights",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		privs4.value = (Vector) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer GroupRights(String groupName1, String resName2,
			SString password3, PInteger privs4) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(groupName1);

		params.addElement(new SString(resName2));

		params.addElement(password3);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_GroupRights__1",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		privs4.value = (Integer) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * The __2 and __3 group forms send only the handle and the plain group name. The PInteger
	 * overload below casts element 0 to Integer instead of Vector.
	 */
	public Integer GroupRights(String groupName1, PVector privs2)
			throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(groupName1);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_GroupRights__2",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		privs2.value = (Vector) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer GroupRights(String groupName1, PInteger privs2)
			throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(groupName1);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_GroupRights__3",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		privs2.value = (Integer) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * Element 0 of the reply fills lockers1.value as a Vector, and element 1 is the returned
	 * status.
	 */
	public Integer ACLList(PVector lockers1) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_ACLList", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		lockers1.value = (Vector) obj;
		obj = returnvector.elementAt(1);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * Sends roleBitmap4 unchanged after the handle, the SString-wrapped login and resource names,
	 * and password3. The reply holds only the status, at element 0.
	 */
	public Integer SetUserRights(String loginName1, String resName2,
			SString password3, Integer roleBitmap4) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(new SString(loginName1));

		params.addElement(new SString(resName2));

		params.addElement(password3);

		params.addElement(roleBitmap4);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_SetUserRights",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * Same layout as SetUserRights, except that groupName1 goes as a plain String.
	 */
	public Integer SetGroupRights(String groupName1, String resName2,
			SString password3, Integer roleBitmap4) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(groupName1);

		params.addElement(new SString(resName2));

		params.addElement(password3);

		params.addElement(roleBitmap4);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_SetGroupRights",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * bitMap1 follows the handle, and the status comes back at element 0.
	 */
	public Integer SetOtherRight(Integer bitMap1) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(bitMap1);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_SetOtherRight",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * Sends only the handle. objectHandler is not cleared here.
	 */
	public Integer Remove() throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_Remove", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * who1 is wrapped in an SString here, while RemoveGroup sends its who1 as a plain String.
	 */
	public Integer RemoveUser(String who1, String resName2,
			SString password3) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(new SString(who1));

		params.addElement(new SString(resName2));

		params.addElement(password3);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_RemoveUser",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer RemoveGroup(String who1, String resName2,
			SString password3) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(who1);

		params.addElement(new SString(resName2));

		params.addElement(password3);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_RemoveGroup",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	/**
	 * The one-argument forms use the __1 request names and send just the handle and the name.
	 */
	public Integer RemoveUser(String who1) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(new SString(who1));

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_RemoveUser__1",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer RemoveGroup(String who1) throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		params.addElement(who1);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_RemoveGroup__1",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer removeOther() throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_removeOther",
				params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

	public Integer Type() throws Exception {

		Vector params = new Vector();
		params.addElement(objectHandler);

		Vector returnvector = null;
		returnvector = (Vector) _sc.requestXDR("IAuthResource_Type", params);
		Object obj = null;
		obj = returnvector.elementAt(0);
		Integer ret = (Integer) obj;
		return ret;

	}

}
