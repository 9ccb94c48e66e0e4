/*
 * Wraps one remote object, identified by objectHandler, behind calls sent through a SessionComm:
 * each method packs its arguments into a positional Vector, names the remote operation with a
 * fixed string and passes both to requestXDR. Callers first supply the session, by constructor or
 * setSessionComm, and then get a handle from a constructor overload or the two-argument Java
 * constructor. Every later call puts that handle first in the request. Apart from the constructor
 * overloads, replies come back as a Vector whose leading elements fill the caller's holder objects
 * and whose last element is returned.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

public class ASDB_Host
{

    public ASDB_Host(SessionComm sc)
    {
        _sc = sc;
    }

    /**
     * Adopts a handle obtained elsewhere, so no constructor request is needed before the instance
     * methods can be called.
     */
    public ASDB_Host(SessionComm sc, Integer handler)
    {
        _sc = sc;
        objectHandler = handler;
    }

    /**
     * Leaves _sc null, so setSessionComm must run before any request or the first requestXDR call
     * throws NullPointerException.
     */
    public ASDB_Host()
    {
    }

    public void setSessionComm(SessionComm sc)
    {
        _sc = sc;
    }

    /**
     * Unlike the other methods, the reply is cast straight to Integer instead of being unpacked
     * from a Vector, and it replaces any handle already held. Each overload sends its own
     * operation name (no suffix, __1, __2), which keeps the three Java overloads apart in the
     * request.
     */
    public void constructor(Integer hostId, Integer session)
        throws Exception
    {
        Vector params = new Vector();
        params.addElement(hostId);
        params.addElement(session);
        objectHandler = (Integer)_sc.requestXDR("ASDB_Host_constructor", params);
    }

    public void constructor(Integer hostId)
        throws Exception
    {
        Vector params = new Vector();
        params.addElement(hostId);
        objectHandler = (Integer)_sc.requestXDR("ASDB_Host_constructor__1", params);
    }

    public void constructor(Integer hostId, String hostname)
        throws Exception
    {
        Vector params = new Vector();
        params.addElement(hostId);
        params.addElement(hostname);
        objectHandler = (Integer)_sc.requestXDR("ASDB_Host_constructor__2", params);
    }

    /**
     * The reply is discarded and objectHandler is not cleared, so later calls on this instance
     * still send the old handle.
     */
    public void destructor()
        throws Exception
    {
        ASDB_Host ASDB_Host_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        _sc.requestXDR("ASDB_Host_destructor", params);
    }

    /**
     * Same request as destructor, but the reply is a Vector and its first element is returned.
     */
    public Integer clearAndDestroy()
        throws Exception
    {
        ASDB_Host ASDB_Host_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Host_clearAndDestroy", params);
        return (Integer)result.elementAt(0);
    }

    /**
     * nl and total are output holders, and their incoming values are not sent. Each LWObject in
     * the returned collection gets this session and takes its own _handle as objectHandler, so it
     * can make requests of its own; other element types pass through unchanged. Example: a reply
     * of [coll, 42, 0] leaves nl.value = coll and total.value = 42, and the method returns 0.
     */
    public Integer enumerate(PASDB_LWNextLevelColl nl, Integer objectId, PInteger total, Integer aclFlag)
        throws Exception
    {
        ASDB_Host ASDB_Host_inst = null;
        Vector param = new Vector();
        param.addElement(objectHandler);
        param.addElement(objectId);
        param.addElement(aclFlag);
        Vector result = (Vector)_sc.requestXDR("ASDB_Host_enumerate", param);
        Enumeration __enum = ((Vector)result.elementAt(0)).elements();
        while (__enum.hasMoreElements()) 
        {
            Object tmp = __enum.nextElement();
            if ((tmp instanceof LWObject))
            {
                LWObject lw = (LWObject)tmp;
                lw._sc = _sc;
                lw.objectHandler = lw._handle;
            }
        }
        // The same Vector just walked is stored, so the caller sees the rebound objects.
        nl.value = (Vector)result.elementAt(0);
        total.value = (Integer)result.elementAt(1);
        return (Integer)result.elementAt(2);
    }

    /**
     * Follows the enumerate pattern with a two-element reply, the rebound collection and then the
     * returned value; the incoming items are not sent.
     */
    public Integer restoreItems(PASDB_LWRestoreItemColl items, Integer version)
        throws Exception
    {
        ASDB_Host ASDB_Host_inst = null;
        Vector param = new Vector();
        param.addElement(objectHandler);
        param.addElement(version);
        Vector result = (Vector)_sc.requestXDR("ASDB_Host_restoreItems", param);
        Enumeration __enum = ((Vector)result.elementAt(0)).elements();
        while (__enum.hasMoreElements()) 
        {
            Object tmp = __enum.nextElement();
            if ((tmp instanceof LWObject))
            {
                LWObject lw = (LWObject)tmp;
                lw._sc = _sc;
                lw.objectHandler = lw._handle;
            }
        }
        items.value = (Vector)result.elementAt(0);
        return (Integer)result.elementAt(1);
    }

    /**
     * Same shape as restoreItems: only the handle and mode are sent, and recs is overwritten with
     * the rebound collection.
     */
    public Integer deleteItems(PASDB_LWDetailColl recs, Integer mode)
        throws Exception
    {
        ASDB_Host ASDB_Host_inst = null;
        Vector param = new Vector();
        param.addElement(objectHandler);
        param.addElement(mode);
        Vector result = (Vector)_sc.requestXDR("ASDB_Host_deleteItems", param);
        Enumeration __enum = ((Vector)result.elementAt(0)).elements();
        while (__enum.hasMoreElements()) 
        {
            Object tmp = __enum.nextElement();
            if ((tmp instanceof LWObject))
            {
                LWObject lw = (LWObject)tmp;
                lw._sc = _sc;
                lw.objectHandler = lw._handle;
            }
        }
        recs.value = (Vector)result.elementAt(0);
        return (Integer)result.elementAt(1);
    }

    public Integer rewind()
        throws Exception
    {
        ASDB_Host ASDB_Host_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Host_rewind", params);
        return (Integer)result.elementAt(0);
    }

    public Integer exists()
        throws Exception
    {
        ASDB_Host ASDB_Host_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Host_exists", params);
        return (Integer)result.elementAt(0);
    }

    /**
     * Only the handle is sent; name is filled from reply element 0 and element 1 is returned.
     */
    public Integer get(PString name)
        throws Exception
    {
        ASDB_Host ASDB_Host_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Host_get", params);
        name.value = (String)result.elementAt(0);
        return (Integer)result.elementAt(1);
    }

    public Integer firstBackup(PInteger date)
        throws Exception
    {
        ASDB_Host ASDB_Host_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Host_firstBackup", params);
        date.value = (Integer)result.elementAt(0);
        return (Integer)result.elementAt(1);
    }

    /**
     * start and finish follow the handle in that order, because the request is positional.
     */
    public Integer setTreeDate(Integer start, Integer finish)
        throws Exception
    {
        ASDB_Host ASDB_Host_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        params.addElement(start);
        params.addElement(finish);
        Vector result = (Vector)_sc.requestXDR("ASDB_Host_setTreeDate", params);
        return (Integer)result.elementAt(0);
    }

    /**
     * Null until a constructor request or the two-argument Java constructor sets it.
     */
    public Integer objectHandler;
    /**
     * Package-private, so other classes in this package can read or replace the session directly.
     */
    SessionComm _sc;
}
