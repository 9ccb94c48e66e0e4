/*
 * Drives a media location on a SessionComm through its integer objectHandler. The two constructor
 * overloads create it, destructor releases it, and get, enumMediaLocation and exists query it by
 * named requests. get and enumMediaLocation take their collection from index 0 of the reply
 * Vector, bind each LWObject in it to this session, and pass it to the caller through a
 * PASMMO_LocationColl holder. The status Integer is their return value.
 */
package cai.arcserve.backend.mmo;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;

import java.util.Enumeration;
import java.util.Vector;

public class ASMMO_MediaLocation
    extends cai.arcserve.backend.mmo.ASMMO_Obj {

  public ASMMO_MediaLocation(SessionComm comm) {
    super(comm);
  }

  public ASMMO_MediaLocation(SessionComm comm, Integer objectHandler) {
    super(comm);
    this.objectHandler = objectHandler;
  }

  public ASMMO_MediaLocation() {
    super();
  }

  public void setSessionComm(SessionComm comm) {
    this._sc = comm;
  }

  /**
   * The five-argument and two-argument overloads use different request names, the second ending in
   * __1, so the name tells which argument list was sent. Each stores its Integer reply as
   * objectHandler.
   */
  public void constructor(Integer firstValue, String name, Integer secondValue, Integer thirdValue, Integer fourthValue) throws Exception {
    Vector _argLists = new Vector();

    _argLists.addElement(firstValue);

    _argLists.addElement(name);

    _argLists.addElement(secondValue);

    _argLists.addElement(thirdValue);

    _argLists.addElement(fourthValue);

    this.objectHandler = (Integer) this._sc.requestXDR("ASMMO_MediaLocation_constructor",
                                           _argLists);

  }

  public void constructor(Integer firstValue, String name) throws Exception {
    Vector _argLists = new Vector();

    _argLists.addElement(firstValue);

    _argLists.addElement(name);

    this.objectHandler = (Integer) this._sc.requestXDR(
        "ASMMO_MediaLocation_constructor__1",
        _argLists);

  }

  public void destructor() throws Exception {
    Vector _argLists = new Vector();

    Vector _return = null;

    _argLists.addElement(this.objectHandler);

    this._sc.requestXDR("ASMMO_MediaLocation_destructor",
                                           _argLists);

  }

  public Integer get(PASMMO_LocationColl locations) throws Exception {
    Vector _argLists = new Vector();

    Vector _return = null;

    _argLists.addElement(this.objectHandler);

    _return = (Vector) this._sc.requestXDR("ASMMO_MediaLocation_get",
                                           _argLists);

    // Bind returned lightweight objects to this session
    for (Enumeration elements = ((Vector) _return.elementAt(0)).elements(); elements.hasMoreElements(); ) {
      Object element = elements.nextElement();

      // Elements that are not LWObject are left untouched but stay in the collection handed out.
      if (element instanceof LWObject) {
        LWObject lwObject = (LWObject) element;
        lwObject._sc = this._sc;
        // Copying _handle into objectHandler means later requests from that object send the handle
        // carried in the reply.
        lwObject.objectHandler = lwObject._handle;
      }
    }

    // The same Vector that was just bound is handed out, so the caller gets session-bound objects.
    // Reply index 1 is the status returned.
    locations.value = (Vector) _return.elementAt(0);

    return (Integer) _return.elementAt(1);
  }

  /**
   * The reply has three slots: index 0 is the collection, index 1 is the value for outValue, and
   * index 2 is the returned status. Index 0 must be a Vector or the binding loop fails with
   * ClassCastException.
   */
  public Integer enumMediaLocation(Integer firstValue, Integer secondValue,
      PASMMO_LocationColl locations, PInteger outValue) throws Exception {
    Vector _argLists = new Vector();

    Vector _return = null;

    _argLists.addElement(this.objectHandler);

    _argLists.addElement(firstValue);

    _argLists.addElement(secondValue);

    _return = (Vector) this._sc.requestXDR("ASMMO_MediaLocation_enumMediaLocation", _argLists);

    // Bind returned lightweight objects to this session
    for (Enumeration elements = ((Vector) _return.elementAt(0)).elements(); elements.hasMoreElements(); ) {
      Object element = elements.nextElement();

      if (element instanceof LWObject) {
        LWObject lwObject = (LWObject) element;
        lwObject._sc = this._sc;
        lwObject.objectHandler = lwObject._handle;
      }
    }

    locations.value = (Vector) _return.elementAt(0);

    outValue.value = (Integer) _return.elementAt(1);

    return (Integer) _return.elementAt(2);
  }

  /**
   * Sends only the handle and returns reply index 0 cast to Integer, with no binding step because
   * no objects come back.
   */
  public Integer exists() throws Exception {
    Vector _argLists = new Vector();

    Vector _return = null;

    _argLists.addElement(this.objectHandler);

    _return = (Vector) this._sc.requestXDR("ASMMO_MediaLocation_exists",
                                           _argLists);

    return (Integer) _return.elementAt(0);
  }

}
