/*
 * Client-side proxy for a media record held by a remote process. Each call packs its arguments
 * into a Vector, sends them through a SessionComm by operation name with requestXDR, and unpacks
 * the reply. The remote object is identified by an integer handle. A constructor method obtains
 * that handle, or the caller supplies it, and every later request sends it as its first argument,
 * so binding must come before other calls. Replies are Vectors whose last element is the status
 * returned to the caller, preceded by any out-values copied into PInteger or PString holders.
 * Methods that return related objects wrap the returned handles in new proxies sharing the same
 * session.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

 public class ASDB_Media
{
  /**
   * Handle of the remote object; null until a constructor method runs or a value is supplied. It
   * is sent first in every request except the constructor methods, and other proxies read it
   * directly, as add does here.
   */
  public Integer objectHandler;

  /**
   * Channel for all requests. It is left null by the no-argument constructor, so setSessionComm
   * must be called before any request or the requestXDR call throws NullPointerException.
   */
  SessionComm _sc;

  public ASDB_Media(SessionComm sc)
  {
    _sc = sc;
  }

  public ASDB_Media(SessionComm sc, Integer objectHandler)
  {
    _sc = sc;
    this.objectHandler = objectHandler;
  }

  /**
   * Creates an unbound proxy with neither a session nor a handle.
   */
  public ASDB_Media()
  {
  }

  public void setSessionComm(SessionComm sc)
  {
    _sc = sc;
  }

  // constructor
  public void constructor(Integer inPointer, Integer tapeType) throws Exception 
  {
    Vector param = new Vector();

    param.addElement(inPointer);
    param.addElement(tapeType);

    // Unlike the other requests, constructor replies are cast straight to Integer rather than to a
    // Vector, and that value becomes the handle.
    objectHandler = (Integer)_sc.requestXDR("ASDB_Media_constructor", param);
  }

  // constructor
  public void constructor(Integer inPointer) throws Exception 
  {
    Vector param = new Vector();

    param.addElement(inPointer);

    // Overloads are told apart by the suffixed operation name, so each Java overload must keep its
    // own name and argument order; this one sends "ASDB_Media_constructor__1" with a single
    // element.
    objectHandler = (Integer)_sc.requestXDR("ASDB_Media_constructor__1", param);
  }

  // constructor
  public void constructor(Integer pid, String szMediaTag, Integer tapeSize, Integer isTS40) throws Exception 
  {
    Vector param = new Vector();

    param.addElement(pid);
    param.addElement(szMediaTag);
    param.addElement(tapeSize);
    param.addElement(isTS40);

    objectHandler = (Integer)_sc.requestXDR("ASDB_Media_constructor__2", param);
  }

  // constructor
  public void constructor(Integer pid, String szMediaDesc) throws Exception 
  {
    Vector param = new Vector();

    param.addElement(pid);
    param.addElement(szMediaDesc);

    objectHandler = (Integer)_sc.requestXDR("ASDB_Media_constructor__3", param);
  }

  // destructor
  public void destructor() throws Exception 
  {
    // Sends only the handle and discards the reply, so a failure shows only if requestXDR throws.
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    _sc.requestXDR("ASDB_Media_destructor", param);
  }

  public Integer clearAndDestroy() throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_clearAndDestroy", param);
    // For methods with no out-values, element 0 of the reply is the status code returned.
    return (Integer)vt.elementAt(0);
  }

  public Integer rewind() throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_rewind", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer exists() throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_exists", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer setMediaStatus(Integer newMediaStatus) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    param.addElement(newMediaStatus);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_setMediaStatus", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer setLocationStatus(Integer newLocationStatus, Integer fromState) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    param.addElement(newLocationStatus);
    param.addElement(fromState);
    // The order in the Vector is handle, new state, then fromState; the remote side reads by
    // position.
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_setLocationStatus", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer setProperty(String szMediaDesc, Integer lastWriteDate, Integer expirationDate, String prevSession, Integer mediaSize, Integer remainSize, String comment) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    param.addElement(szMediaDesc);
    param.addElement(lastWriteDate);
    param.addElement(expirationDate);
    param.addElement(prevSession);
    param.addElement(mediaSize);
    param.addElement(remainSize);
    param.addElement(comment);
    // Seven values follow the handle in declaration order, making an eight-element request;
    // reordering the Java parameters would send fields to the wrong slots without any error here.
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_setProperty", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer getMediaStatus(PInteger mediaStatus) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_getMediaStatus", param);

    // The out-value sits at index 0 and the status at index 1. The holder is written only after
    // the remote call has run, so a null holder throws NullPointerException once the request has
    // already taken effect.
    mediaStatus.value = (Integer)vt.elementAt(0);
    return (Integer)vt.elementAt(1);
  }

  public Integer getLocationStatus(PInteger locationStatus, PInteger pMediaId) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_getLocationStatus", param);

    // Two out-values and then the status: indices 0 and 1 fill locationStatus and pMediaId, and
    // index 2 is returned.
    locationStatus.value = (Integer)vt.elementAt(0);
    pMediaId.value = (Integer)vt.elementAt(1);
    return (Integer)vt.elementAt(2);
  }

  public Integer getProperty(PString mediaTag, PInteger pid, PInteger mediaId, PString prevTag, PInteger lastWriteDate, PInteger expirationDate, PString comment) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_getProperty", param);

    // The reply holds seven out-values at indices 0 to 6 in parameter order, then the status at
    // index 7. An element of the wrong type makes its cast throw ClassCastException after the
    // earlier holders have already been filled.
    mediaTag.value = (String)vt.elementAt(0);
    pid.value = (Integer)vt.elementAt(1);
    mediaId.value = (Integer)vt.elementAt(2);
    prevTag.value = (String)vt.elementAt(3);
    lastWriteDate.value = (Integer)vt.elementAt(4);
    expirationDate.value = (Integer)vt.elementAt(5);
    comment.value = (String)vt.elementAt(6);
    return (Integer)vt.elementAt(7);
  }

  public Integer moveToSaveSet(String szSaveSetName) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    param.addElement(szSaveSetName);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_moveToSaveSet", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer moveToScratchSet(String szSaveSetName) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    param.addElement(szSaveSetName);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_moveToScratchSet", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer moveToDefaultSet() throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_moveToDefaultSet", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer inSaveSet() throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_inSaveSet", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer inSaveSet(Integer pid) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    param.addElement(pid);
    // Passing pid selects the suffixed operation, while the no-argument form sends only the
    // handle.
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_inSaveSet__1", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer inScratchSet() throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_inScratchSet", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer inScratchSet(Integer pMediaPtr) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    param.addElement(pMediaPtr);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_inScratchSet__1", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer assign(ASDB_Location pLocation) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    // Sends the other proxy's handle, not the object, so pLocation must already be bound; a null
    // pLocation throws before any request is sent.
    param.addElement(pLocation.objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_assign", param);
    return (Integer)vt.elementAt(0);
  }

  public ASDB_Location getLocation() throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_getLocation", param);

    Integer ret = (Integer)vt.elementAt(0);
    ASDB_Location retObj = null;

    // A returned handle of 0 means no location and yields null. Any other value is wrapped in a
    // new ASDB_Location sharing this session; for example, a reply of [17] gives a proxy whose
    // handle is 17.
    if (ret.intValue() == 0)
    {
      retObj = null;
    }
    else
    {
      retObj = new ASDB_Location(_sc);
      retObj.objectHandler = ret;
    }

    return retObj;
  }

  public ASDB_MediaPool getMediaPool() throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_getMediaPool", param);
    Integer ret = (Integer)vt.elementAt(0);
    ASDB_MediaPool retObj = null;

    if (ret.intValue() == 0)
    {
      retObj = null;
    }
    else
    {
      // Same mapping as getLocation: handle 0 gives null, otherwise a new ASDB_MediaPool is bound
      // to this session.
      retObj = new ASDB_MediaPool(_sc);
      retObj.objectHandler = ret;
    }

    return retObj;
  }

  public Integer add(ASDB_Media pMedia) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    // As with assign, only pMedia's handle is sent, so pMedia must be non-null.
    param.addElement(pMedia.objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_add", param);
    return (Integer)vt.elementAt(0);
  }

  public Integer getMediaOperationPermition(PInteger ppermition) throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_getMediaOperationPermition", param);

    // The permission value is at index 0 and the status at index 1.
    ppermition.value = (Integer)vt.elementAt(0);
    return (Integer)vt.elementAt(1);
  }

  public Integer getTapeFlag() throws Exception
  {
    Vector param = null;

    param = new Vector();
    param.addElement(objectHandler);
    Vector vt = (Vector)_sc.requestXDR("ASDB_Media_getTapeFlag", param);
    // Returns element 0 of the reply, like the status-only methods; no out-holder is involved.
    return (Integer)vt.elementAt(0);
  }

}
