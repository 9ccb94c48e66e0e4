/*
 * Acts as the client-side proxy for one remote object: each call builds a positional Vector of
 * arguments, tags it with a fixed operation name and sends it through requestXDR on the shared
 * SessionComm. A session must be present and a handle must be set before the instance methods run,
 * since every one of them sends objectHandler as its first argument. Reply Vectors are unpacked by
 * position into the caller's PInteger, PString or collection holders, and the final element is
 * what each method returns. Returned LWObjects are bound to the same session, so they can be used
 * directly.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

public class ASDB_Job
{

    public ASDB_Job(SessionComm sc)
    {
        _sc = sc;
    }

    /**
     * Adopts an existing handle, so the instance is ready for requests without calling a
     * constructor overload.
     */
    public ASDB_Job(SessionComm sc, Integer handler)
    {
        _sc = sc;
        objectHandler = handler;
    }

    /**
     * Leaves both fields null, so setSessionComm and a handle are needed before any request;
     * otherwise requestXDR is reached through a null _sc.
     */
    public ASDB_Job()
    {
    }

    public void setSessionComm(SessionComm sc)
    {
        _sc = sc;
    }

    /**
     * The reply is cast straight to Integer and replaces objectHandler. The four overloads send
     * ASDB_Job_constructor, then __1, __2 and __3, so the Java overload picked sets which remote
     * variant runs.
     */
    public void constructor(Integer id, Integer mode)
        throws Exception
    {
        Vector params = new Vector();
        params.addElement(id);
        params.addElement(mode);
        objectHandler = (Integer)_sc.requestXDR("ASDB_Job_constructor", params);
    }

    public void constructor(Integer id)
        throws Exception
    {
        Vector params = new Vector();
        params.addElement(id);
        objectHandler = (Integer)_sc.requestXDR("ASDB_Job_constructor__1", params);
    }

    /**
     * This overload and the next both take three arguments and differ only in the type of the
     * third, Integer here and String there. A call with a literal null in that position is
     * therefore ambiguous and will not compile.
     */
    public void constructor(Integer filterType1, Integer filterId, Integer filterType2)
        throws Exception
    {
        Vector params = new Vector();
        params.addElement(filterType1);
        params.addElement(filterId);
        params.addElement(filterType2);
        objectHandler = (Integer)_sc.requestXDR("ASDB_Job_constructor__2", params);
    }

    public void constructor(Integer filterType1, Integer nameDir, String name)
        throws Exception
    {
        Vector params = new Vector();
        params.addElement(filterType1);
        params.addElement(nameDir);
        params.addElement(name);
        objectHandler = (Integer)_sc.requestXDR("ASDB_Job_constructor__3", params);
    }

    /**
     * The reply is ignored and objectHandler keeps its value, so a later call would still send
     * this handle.
     */
    public void destructor()
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        _sc.requestXDR("ASDB_Job_destructor", params);
    }

    /**
     * Sends only the handle; unlike destructor, it reads the reply as a Vector and returns element
     * 0.
     */
    public Integer clearAndDestroy()
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_clearAndDestroy", params);
        return (Integer)result.elementAt(0);
    }

    /**
     * The holders are written, not read: the request carries just the handle and objectId. The
     * reply is [collection, total, result]. Each LWObject in the collection is given this session
     * and its own _handle as objectHandler before the collection is stored, so its own calls reach
     * the same session. An empty collection leaves nl.value as an empty Vector.
     */
    public Integer enumerate(PASDB_LWNextLevelColl nl, Integer objectId, PInteger total)
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector param = new Vector();
        param.addElement(objectHandler);
        param.addElement(objectId);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_enumerate", param);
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
        nl.value = (Vector)result.elementAt(0);
        total.value = (Integer)result.elementAt(1);
        return (Integer)result.elementAt(2);
    }

    /**
     * Chosen over the other enumerate by the PASDB_LWJobColl holder type. It sends
     * ASDB_Job_enumerate__1 with noGroups and expects a two-element reply, the rebound collection
     * and then the returned value.
     */
    public Integer enumerate(PASDB_LWJobColl jobs, Integer noGroups)
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector param = new Vector();
        param.addElement(objectHandler);
        param.addElement(noGroups);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_enumerate__1", param);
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
        jobs.value = (Vector)result.elementAt(0);
        return (Integer)result.elementAt(1);
    }

    /**
     * Sends only the handle and returns reply element 0.
     */
    public Integer rewind()
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_rewind", params);
        return (Integer)result.elementAt(0);
    }

    public Integer exists()
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_exists", params);
        return (Integer)result.elementAt(0);
    }

    /**
     * The reply has twelve slots read in fixed order: six Integers (id, type, state, priority,
     * retention, method), five Strings (name, dateTime, passwd, script, dataMule), then the
     * returned value at index 11. A reply element of another type raises ClassCastException, and
     * holders filled before that point keep their new values.
     */
    public Integer get(PInteger id, PInteger type, PInteger state, PInteger priority, PInteger retention, PInteger method, PString name, PString dateTime, 
            PString passwd, PString script, PString dataMule)
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_get", params);
        id.value = (Integer)result.elementAt(0);
        type.value = (Integer)result.elementAt(1);
        state.value = (Integer)result.elementAt(2);
        priority.value = (Integer)result.elementAt(3);
        retention.value = (Integer)result.elementAt(4);
        method.value = (Integer)result.elementAt(5);
        name.value = (String)result.elementAt(6);
        dateTime.value = (String)result.elementAt(7);
        passwd.value = (String)result.elementAt(8);
        script.value = (String)result.elementAt(9);
        dataMule.value = (String)result.elementAt(10);
        return (Integer)result.elementAt(11);
    }

    /**
     * Shares slots 0 to 8 with the other get, but reads bits and option as Integers at 9 and 10
     * instead of script and dataMule as Strings. The Java compiler picks between the two by the
     * types of the last two holders.
     */
    public Integer get(PInteger id, PInteger type, PInteger state, PInteger priority, PInteger retention, PInteger method, PString name, PString dateTime, 
            PString passwd, PInteger bits, PInteger option)
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_get__1", params);
        id.value = (Integer)result.elementAt(0);
        type.value = (Integer)result.elementAt(1);
        state.value = (Integer)result.elementAt(2);
        priority.value = (Integer)result.elementAt(3);
        retention.value = (Integer)result.elementAt(4);
        method.value = (Integer)result.elementAt(5);
        name.value = (String)result.elementAt(6);
        dateTime.value = (String)result.elementAt(7);
        passwd.value = (String)result.elementAt(8);
        bits.value = (Integer)result.elementAt(9);
        option.value = (Integer)result.elementAt(10);
        return (Integer)result.elementAt(11);
    }

    /**
     * Sends five Integers after the handle in the order shown; unlike set__1, no name, date or
     * owner is included.
     */
    public Integer set(Integer type, Integer state, Integer priority, Integer retention, Integer method)
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        params.addElement(type);
        params.addElement(state);
        params.addElement(priority);
        params.addElement(retention);
        params.addElement(method);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_set", params);
        return (Integer)result.elementAt(0);
    }

    /**
     * The eight values follow the handle positionally: type, state, name, date, owner, priority,
     * retention, backupMethod. Swapping two arguments of the same type still compiles but sends
     * them to the wrong slots.
     */
    public Integer set(Integer type, Integer state, String name, String date, String owner, Integer priority, 
            Integer retention, Integer backupMethod)
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        params.addElement(type);
        params.addElement(state);
        params.addElement(name);
        params.addElement(date);
        params.addElement(owner);
        params.addElement(priority);
        params.addElement(retention);
        params.addElement(backupMethod);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_set__1", params);
        return (Integer)result.elementAt(0);
    }

    /**
     * Sends the password as the only value after the handle and returns reply element 0.
     */
    public Integer set(String passwd)
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        params.addElement(passwd);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_set__2", params);
        return (Integer)result.elementAt(0);
    }

    /**
     * The collection is bound to this session like in enumerate; the reply is [collection,
     * result], and targets is only written.
     */
    public Integer missedTargets(PASDB_TargetColl targets, Integer option)
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector param = new Vector();
        param.addElement(objectHandler);
        param.addElement(option);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_missedTargets", param);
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
        targets.value = (Vector)result.elementAt(0);
        return (Integer)result.elementAt(1);
    }

    /**
     * Same request and reply layout as missedTargets, differing only in the operation name.
     */
    public Integer completedTargets(PASDB_TargetColl targets, Integer option)
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector param = new Vector();
        param.addElement(objectHandler);
        param.addElement(option);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_completedTargets", param);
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
        targets.value = (Vector)result.elementAt(0);
        return (Integer)result.elementAt(1);
    }

    /**
     * noCopies is filled from element 0 and element 1 is returned.
     */
    public Integer permanentTapeCount(PInteger noCopies)
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_permanentTapeCount", params);
        noCopies.value = (Integer)result.elementAt(0);
        return (Integer)result.elementAt(1);
    }

    /**
     * add, update and remove each send only the handle and return reply element 0.
     */
    public Integer add()
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_add", params);
        return (Integer)result.elementAt(0);
    }

    public Integer update()
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_update", params);
        return (Integer)result.elementAt(0);
    }

    public Integer remove()
        throws Exception
    {
        ASDB_Job ASDB_Job_inst = null;
        Vector params = new Vector();
        params.addElement(objectHandler);
        Vector result = (Vector)_sc.requestXDR("ASDB_Job_remove", params);
        return (Integer)result.elementAt(0);
    }

    /**
     * Set by a constructor request or the two-argument Java constructor; null otherwise.
     */
    public Integer objectHandler;
    SessionComm _sc;
}
