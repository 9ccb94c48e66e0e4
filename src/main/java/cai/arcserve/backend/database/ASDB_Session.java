package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

/**
 * Client-side proxy for a remote ASDB_Session object. Each method packs its arguments into a
 * Vector and passes them with an operation name to requestXDR. The name and the argument order
 * must match the server exactly.
 */
public class ASDB_Session
{
    /**
     * Server-side handle for this session. Every remote call sends it as the first argument, so it
     * must be set by a constructor call or by the two-argument Java constructor before any other
     * method is used.
     */
    public java.lang.Integer objectHandler; // This object's handle
    SessionComm _sc;
    private Integer nContentID = null;

    public ASDB_Session(SessionComm sc)
    {
        _sc = sc;
    }

    public ASDB_Session(SessionComm sc, Integer Hnd)
    {
        _sc = sc;
        objectHandler = Hnd;
    }

    /**
     * Leaves _sc null. setSessionComm must be called before any remote method, or the call fails
     * with a NullPointerException.
     */
    public ASDB_Session()
    {
    }

    /**
     * Affects only later calls. Lightweight objects already returned keep the connection they were
     * given.
     */
    public void setSessionComm(SessionComm sc)
    {
        _sc = sc;
    }

    /**
     * Creates the remote object and stores its handle. The constructors send no existing handle,
     * and their reply is cast straight to Integer instead of being read from a Vector as in the
     * other calls.
     */
    public void constructor(java.lang.Integer a1, java.lang.Integer a2) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // Add arguments to the list argument (preserve order )
        args.addElement(a1);
        args.addElement(a2);

        objectHandler = (java.lang.Integer) _sc.requestXDR("ASDB_Session_constructor", args);
        
        return;
    }

    /**
     * The "__1" and "__2" suffixes select the server overload; keep each name paired with its
     * argument list.
     */
    public void constructor(java.lang.Integer a1) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // Add arguments to the list argument (preserve order )
        args.addElement(a1);

        objectHandler = (java.lang.Integer) _sc.requestXDR("ASDB_Session_constructor__1", args);
        
        return;
    }

    public void constructor(java.lang.Integer a1, java.lang.Integer a2, java.lang.Integer a3) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // Add arguments to the list argument (preserve order )
        args.addElement(a1);
        args.addElement(a2);
        args.addElement(a3);

        objectHandler = (java.lang.Integer) _sc.requestXDR("ASDB_Session_constructor__2", args);
        
        return;
    }

    public void destructor() throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        // The reply is ignored and objectHandler is left unchanged here.
        _sc.requestXDR("ASDB_Session_destructor", args);
        
        return;
    }

    public java.lang.Integer clearAndDestroy() throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        // Reply element 0 is the status code.
        Vector r = (Vector) _sc.requestXDR("ASDB_Session_clearAndDestroy", args);
        
        return (Integer) (r.elementAt(0));
    }

    public java.lang.Integer enumerate(PASDB_LWNextLevelColl pcoll, java.lang.Integer level, PInteger p_int,
            java.lang.Integer flag) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);
        // Level must come before flag, because the server reads the arguments by position after
        // the handle.
        args.addElement(level);
        args.addElement(flag);

        // Reply layout: element 0 is the collection, element 1 fills p_int, element 2 is the
        // status code. p_int is output only and its value is never sent.
        Vector r = (Vector) _sc.requestXDR("ASDB_Session_enumerate", args);

        java.util.Enumeration e;
        java.lang.Object current;

        // Attach each returned lightweight object to this session's connection
        e = ((Vector) r.elementAt(0)).elements();
        while (e.hasMoreElements())
        {
            current = e.nextElement();
            // Only LWObject elements are patched; any other element is left as returned. Setting
            // _sc and copying _handle into objectHandler lets each item make its own remote calls
            // over this session's connection.
            if (current instanceof LWObject)
            {
                ((LWObject) current)._sc = _sc;
                ((LWObject) current).objectHandler = ((LWObject) current)._handle;
            }
        }
        // The caller receives the same Vector whose elements were just patched, not a copy.
        pcoll.value = (Vector) r.elementAt(0);
        p_int.value = (java.lang.Integer) r.elementAt(1);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(2);
    }

    public java.lang.Integer enumerate(PASDB_LWNextLevelColl pcoll, java.lang.Integer level, PInteger p_int)
            throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);
        args.addElement(level);

        // Same as the four-argument enumerate but without a flag; the reply layout is identical.
        // The operation name must match the server exactly.
        Vector r = (Vector) _sc.requestXDR("ASDB_Session_enumerate__1", args);

        java.util.Enumeration e;
        java.lang.Object current;

        // Attach each returned lightweight object to this session's connection
        e = ((Vector) r.elementAt(0)).elements();
        while (e.hasMoreElements())
        {
            current = e.nextElement();
            if (current instanceof LWObject)
            {
                ((LWObject) current)._sc = _sc;
                ((LWObject) current).objectHandler = ((LWObject) current)._handle;
            }
        }
        pcoll.value = (Vector) r.elementAt(0);
        p_int.value = (java.lang.Integer) r.elementAt(1);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(2);
    }

    /**
     * Reply: element 0 is the collection of restore items and element 1 is the status code.
     */
    public java.lang.Integer restoreItems(PASDB_LWRestoreItemColl pcoll, java.lang.Integer filter) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);
        args.addElement(filter);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_restoreItems", args);

        java.util.Enumeration e;
        java.lang.Object current;

        // Attach each returned lightweight object to this session's connection
        e = ((Vector) r.elementAt(0)).elements();
        while (e.hasMoreElements())
        {
            current = e.nextElement();
            if (current instanceof LWObject)
            {
                ((LWObject) current)._sc = _sc;
                ((LWObject) current).objectHandler = ((LWObject) current)._handle;
            }
        }
        pcoll.value = (Vector) r.elementAt(0);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(1);
    }

    /**
     * Reply: element 0 is the detail collection and element 1 is the status code. Returned
     * LWObjects are bound to this connection.
     */
    public java.lang.Integer deleteItems(PASDB_LWDetailColl pcoll, java.lang.Integer filter) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);
        args.addElement(filter);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_deleteItems", args);

        java.util.Enumeration e;
        java.lang.Object current;

        // Attach each returned lightweight object to this session's connection
        e = ((Vector) r.elementAt(0)).elements();
        while (e.hasMoreElements())
        {
            current = e.nextElement();
            if (current instanceof LWObject)
            {
                ((LWObject) current)._sc = _sc;
                ((LWObject) current).objectHandler = ((LWObject) current)._handle;
            }
        }
        pcoll.value = (Vector) r.elementAt(0);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(1);
    }

    /**
     * nDetails and nMedia are sent in that order after the handle. The reply holds the detail
     * collection, then the count written to nCount, then the status code.
     */
    public java.lang.Integer dump(PASDB_LWNextLevelColl pcollDetail, java.lang.Integer nDetails,
            java.lang.Integer nMedia, PInteger nCount) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);
        args.addElement(nDetails);
        args.addElement(nMedia);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_dump", args);

        java.util.Enumeration e;
        java.lang.Object current;

        // Attach each returned lightweight object to this session's connection
        e = ((Vector) r.elementAt(0)).elements();
        while (e.hasMoreElements())
        {
            current = e.nextElement();
            if (current instanceof LWObject)
            {
                ((LWObject) current)._sc = _sc;
                ((LWObject) current).objectHandler = ((LWObject) current)._handle;
            }
        }
        pcollDetail.value = (Vector) r.elementAt(0);
        nCount.value = (java.lang.Integer) r.elementAt(1);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(2);
    }

    public java.lang.Integer rewind() throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_rewind", args);
        
        return (java.lang.Integer) (r.elementAt(0));
    }

    public java.lang.Integer exists() throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_exists", args);
        
        return (java.lang.Integer) (r.elementAt(0));
    }

    /**
     * All three arguments are outputs and are overwritten from reply elements 0 to 2; element 3 is
     * the status code.
     */
    public java.lang.Integer get(PString creatingTool, PString toolVersion, PInteger sessionType) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_get", args);

        creatingTool.value = (java.lang.String) r.elementAt(0);
        toolVersion.value = (java.lang.String) r.elementAt(1);
        sessionType.value = (java.lang.Integer) r.elementAt(2);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(3);
    }

    /**
     * Nine outputs come from reply elements 0 to 8 in parameter order, and element 9 is the
     * status. A reply with fewer than ten elements throws ArrayIndexOutOfBoundsException.
     */
    public java.lang.Integer get(PString creatingTool, PString toolVersion, PInteger sessionType, PInteger tmfSession,
            PInteger createdOn, PString user, PString comment1, PString comment2, PString comment3) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_get__1", args);

        creatingTool.value = (java.lang.String) r.elementAt(0);
        toolVersion.value = (java.lang.String) r.elementAt(1);
        sessionType.value = (java.lang.Integer) r.elementAt(2);
        tmfSession.value = (java.lang.Integer) r.elementAt(3);
        createdOn.value = (java.lang.Integer) r.elementAt(4);
        user.value = (java.lang.String) r.elementAt(5);
        comment1.value = (java.lang.String) r.elementAt(6);
        comment2.value = (java.lang.String) r.elementAt(7);
        comment3.value = (java.lang.String) r.elementAt(8);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(9);
    }

    /**
     * Shares the first five outputs with the previous overload but then reads counts instead of
     * user and comments. The status is again element 9.
     */
    public java.lang.Integer get(PString creatingTool, PString toolVersion, PInteger sessionType, PInteger tmfSession,
            PInteger createdOn, PInteger numberOfVolumes, PInteger numberOfFiles, PInteger activeTime,
            PInteger numKBytes) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_get__2", args);

        creatingTool.value = (java.lang.String) r.elementAt(0);
        toolVersion.value = (java.lang.String) r.elementAt(1);
        sessionType.value = (java.lang.Integer) r.elementAt(2);
        tmfSession.value = (java.lang.Integer) r.elementAt(3);
        createdOn.value = (java.lang.Integer) r.elementAt(4);
        numberOfVolumes.value = (java.lang.Integer) r.elementAt(5);
        numberOfFiles.value = (java.lang.Integer) r.elementAt(6);
        activeTime.value = (java.lang.Integer) r.elementAt(7);
        numKBytes.value = (java.lang.Integer) r.elementAt(8);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(9);
    }

    /**
     * Three integer outputs come from elements 0 to 2, and the status is element 3.
     */
    public java.lang.Integer get(PInteger a1, PInteger a2, PInteger a3) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_get__3", args);

        a1.value = (java.lang.Integer) r.elementAt(0);
        a2.value = (java.lang.Integer) r.elementAt(1);
        a3.value = (java.lang.Integer) r.elementAt(2);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(3);
    }

    /**
     * One output comes from element 0, and the status is element 1.
     */
    public java.lang.Integer get(PInteger a1) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_get__4", args);

        a1.value = (java.lang.Integer) r.elementAt(0);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(1);
    }

    /**
     * Returns the content ID and asks the server only until a non-null value has been cached in
     * nContentID. Unlike the other calls, a failed request does not throw: the error is printed
     * and null is returned. Because nothing is cached in that case, the next call asks again.
     */
    public java.lang.Integer getContentID() throws Exception
    {
        // The cached value lasts for the life of this instance. Nothing in this class clears it,
        // not even a later constructor call that replaces objectHandler.
        if (nContentID != null)
            return nContentID;
        
        PInteger contentID = new PInteger();

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Vector r = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        // The request is wrapped so that a transport failure turns into a null result instead of
        // an exception.
        try
        {
            r = (Vector) _sc.requestXDR("ASDB_Session_get_contentid", args);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        
        // A null reply is not cached, so callers must treat null as unknown rather than as a
        // stored value.
        if (r == null)
            return null;
        
        contentID.value = (java.lang.Integer) r.elementAt(0);
        
        // If reply element 0 is null, nContentID stays null and the next call repeats the request.
        this.nContentID = contentID.value;
        return this.nContentID;
    }
    
    /**
     * Sends the handle followed by a1 to a12 in order, three strings then nine integers, to match
     * the server's positional parameters. Reply element 0 is the status.
     */
    public java.lang.Integer set(java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.Integer a4,
            java.lang.Integer a5, java.lang.Integer a6, java.lang.Integer a7, java.lang.Integer a8, java.lang.Integer a9,
            java.lang.Integer a10, java.lang.Integer a11, java.lang.Integer a12) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);
        args.addElement(a1);
        args.addElement(a2);
        args.addElement(a3);
        args.addElement(a4);
        args.addElement(a5);
        args.addElement(a6);
        args.addElement(a7);
        args.addElement(a8);
        args.addElement(a9);
        args.addElement(a10);
        args.addElement(a11);
        args.addElement(a12);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_set", args);
        
        return (java.lang.Integer) (r.elementAt(0));
    }

    /**
     * The five-integer variant goes to "ASDB_Session_set__1"; the handle is still sent first.
     */
    public java.lang.Integer set(java.lang.Integer a1, java.lang.Integer a2, java.lang.Integer a3, java.lang.Integer a4,
            java.lang.Integer a5) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);
        args.addElement(a1);
        args.addElement(a2);
        args.addElement(a3);
        args.addElement(a4);
        args.addElement(a5);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_set__1", args);
        
        return (java.lang.Integer) (r.elementAt(0));
    }

    /**
     * Sends the handles of the tape and the job rather than the objects. A null a1 or a2 throws
     * NullPointerException before any request is made.
     */
    public java.lang.Integer add(ASDB_Tape a1, ASDB_Job a2) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);
        args.addElement(a1.objectHandler);
        args.addElement(a2.objectHandler);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_add", args);
        
        return (java.lang.Integer) (r.elementAt(0));
    }

    public java.lang.Integer update() throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_update", args);
        
        return (java.lang.Integer) (r.elementAt(0));
    }

    public java.lang.Integer setSessionRetention(java.lang.Integer a1) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);
        args.addElement(a1);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_setSessionRetention", args);
        
        return (java.lang.Integer) (r.elementAt(0));
    }

    public java.lang.Integer isSession() throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_isSession", args);
        
        return (java.lang.Integer) (r.elementAt(0));
    }

    /**
     * Reply: element 0 is the session collection and element 1 is the status code. Each LWObject
     * is bound to this connection as in enumerate.
     */
    public java.lang.Integer enumerateReplicated(PASDB_LWSessionColl pcoll, java.lang.Integer flags) throws Exception
    {

        // List to hold function arguments
        Vector args = new Vector();

        // List to accept return value
        Integer rVal = null;

        // Add arguments to the list argument (preserve order )
        args.addElement(objectHandler);
        args.addElement(flags);

        Vector r = (Vector) _sc.requestXDR("ASDB_Session_enumerateReplicated", args);

        java.util.Enumeration e;
        java.lang.Object current;

        // Attach each returned lightweight object to this session's connection
        e = ((Vector) r.elementAt(0)).elements();
        while (e.hasMoreElements())
        {
            current = e.nextElement();
            if (current instanceof LWObject)
            {
                ((LWObject) current)._sc = _sc;
                ((LWObject) current).objectHandler = ((LWObject) current)._handle;
            }
        }
        pcoll.value = (Vector) r.elementAt(0);
        // Get expected return value
        return (java.lang.Integer) r.elementAt(1);
    }
}
