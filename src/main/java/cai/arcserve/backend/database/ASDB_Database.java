/*
 * Client-side proxy for a remote object reached through a SessionComm session. Each method packs
 * its arguments into a Vector, sends it with requestXDR under a fixed operation name, and reads
 * the reply by position. A constructor method must run first, because it stores the Integer handle
 * that every other remote method sends as its first parameter. Apart from the constructor,
 * destructor and waitReport calls, replies are Vectors with output values first and an Integer
 * status after them; outputs go into the caller's P-holder objects rather than being returned.
 * Lists returned by enumerate and readReport have their LWObject elements bound to this proxy's
 * session before the caller sees them.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import java.util.Enumeration;
import java.util.Vector;

public class ASDB_Database {
    /**
     * Session used for every remote request. It is null after the no-argument constructor until
     * setSessionComm runs, and any remote method called in that state throws NullPointerException
     * at requestXDR.
     */
    SessionComm _sc;

    /**
     * Binds a session but leaves objectHandler null until a constructor method stores the server's
     * handle; the other remote methods send whatever objectHandler holds.
     */
    public ASDB_Database(SessionComm _sc) {
        this._sc = _sc;
    }

    /**
     * Wraps an already existing remote object: the handle is taken as given and no remote creation
     * request is sent.
     */
    public ASDB_Database(SessionComm _sc,java.lang.Integer _objectHandler) {
        this._sc = _sc;
        this.objectHandler = _objectHandler;
    }

    /**
     * Leaves both the session and the handle null. setSessionComm, followed by a constructor
     * method or a direct assignment to objectHandler, is needed before the remote methods can
     * work.
     */
    public ASDB_Database() {
    }

    /**
     * Server-side handle for the remote object. It is public, so other code can set it directly,
     * and it is sent as the first parameter of every remote call except the three constructor
     * methods.
     */
    public java.lang.Integer objectHandler;

    /**
     * Swapping sessions leaves objectHandler unchanged.
     */
    public void setSessionComm(SessionComm _sc) {
        this._sc = _sc;
    }

    public SessionComm getSessionComm() {
        return _sc;
    }

    /**
     * Creates the remote object and keeps the handle it returns. name is wrapped in SString, while
     * sServer goes as a plain String and passwd is already an SString. Calling any constructor
     * method again overwrites objectHandler without sending destructor for the earlier handle.
     */
    public void constructor(java.lang.String sServer,java.lang.String name,cai.lang.SString passwd,java.lang.Integer nTimeOutMilliSec) throws Exception {
        Vector __vParams = new Vector();
        __vParams.addElement(sServer);
        __vParams.addElement(new cai.lang.SString(name));
        __vParams.addElement(passwd);
        __vParams.addElement(nTimeOutMilliSec);
        // The reply is the bare handle, not a result Vector. If it is not an Integer, the cast
        // throws ClassCastException and objectHandler keeps its previous value.
        this.objectHandler = (java.lang.Integer)this._sc.requestXDR("ASDB_Database_constructor", __vParams);
    }
    /**
     * Same as the four-argument form but with no timeout, sent as the __1 operation. In the
     * request, the overloads differ only by this name suffix.
     */
    public void constructor(java.lang.String sServer,java.lang.String name,cai.lang.SString passwd) throws Exception {
        Vector __vParams = new Vector();
        __vParams.addElement(sServer);
        __vParams.addElement(new cai.lang.SString(name));
        __vParams.addElement(passwd);
        this.objectHandler = (java.lang.Integer)this._sc.requestXDR("ASDB_Database_constructor__1", __vParams);
    }
    /**
     * Third creation form, sent as __2. Values go out in declaration order; the second and fifth
     * (sServer and instance) are wrapped in SString, while database, dbserver and server go as
     * plain Strings.
     */
    public void constructor(java.lang.String database,java.lang.String sServer,cai.lang.SString passwd,java.lang.String dbserver,java.lang.String instance,java.lang.String server) throws Exception {
        Vector __vParams = new Vector();
        __vParams.addElement(database);
        __vParams.addElement(new cai.lang.SString(sServer));
        __vParams.addElement(passwd);
        __vParams.addElement(dbserver);
        __vParams.addElement(new cai.lang.SString(instance));
        __vParams.addElement(server);
        this.objectHandler = (java.lang.Integer)this._sc.requestXDR("ASDB_Database_constructor__2", __vParams);
    }
    /**
     * Sends the handle and discards the reply. objectHandler is not cleared, so later calls on
     * this proxy still send the same handle.
     */
    public void destructor() throws Exception {
        Vector __vParams = new Vector();
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
         this._sc.requestXDR("ASDB_Database_destructor", __vParams);
    }
    /**
     * Only the handle is sent, and element 0 of the reply is the status. A reply that is not a
     * Vector throws ClassCastException, and an empty one throws ArrayIndexOutOfBoundsException at
     * elementAt.
     */
    public java.lang.Integer connected() throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_connected", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Same shape as connected: the handle goes out and reply element 0 comes back as the status.
     */
    public java.lang.Integer clearAndDestroy() throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_clearAndDestroy", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Fills a PASDB_LWTapeValidColl holder. The handle and timeout are sent; in the reply, element
     * 0 is the item Vector, element 1 goes into keyfound and element 2 is the status. keyfound is
     * output only, and its incoming value is never sent.
     */
    public java.lang.Integer enumerate(PASDB_LWTapeValidColl _value,java.lang.Integer timeout,cai.lang.PInteger keyfound) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate", __vParams);
        // Each LWObject in the returned list receives this proxy's session and has objectHandler
        // copied from its own _handle. Elements of other types are left as they arrived.
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        // The holder receives the same Vector whose elements were just rebound, so the caller sees
        // the bound elements.
        _value.value = (Vector)__vResults.elementAt(0);
        // Holders are written before the status is returned, so they are updated even when the
        // status reports a failure.
        keyfound.value = (java.lang.Integer)__vResults.elementAt(1);
        return (java.lang.Integer)__vResults.elementAt(2);

    }
    /**
     * Same flow as the other keyfound overload, sent as __1 and filling a PASDB_LWTapeAllColl
     * holder. The reply has items at 0, keyfound at 1 and the status at 2.
     */
    public java.lang.Integer enumerate(PASDB_LWTapeAllColl _value,java.lang.Integer timeout,cai.lang.PInteger keyfound) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate__1", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        _value.value = (Vector)__vResults.elementAt(0);
        keyfound.value = (java.lang.Integer)__vResults.elementAt(1);
        return (java.lang.Integer)__vResults.elementAt(2);

    }
    /**
     * Sends type, progress and order after the handle, but no timeout. The PInteger named timeout
     * is never read; it only receives reply element 1. Element 0 holds the items and element 2
     * holds the status.
     */
    public java.lang.Integer enumerate(PASDB_LWJobColl _value,java.lang.Integer type,java.lang.Integer progress,java.lang.Integer order,cai.lang.PInteger timeout) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(type);
        __vParams.addElement(progress);
        __vParams.addElement(order);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate__2", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        _value.value = (Vector)__vResults.elementAt(0);
        timeout.value = (java.lang.Integer)__vResults.elementAt(1);
        return (java.lang.Integer)__vResults.elementAt(2);

    }
    /**
     * processedhostsonly is sent before timeout, and that order is what places each value in its
     * slot. Reply element 0 fills the holder and element 1 is the status.
     */
    public java.lang.Integer enumerate(PASDB_LWHostColl _value,java.lang.Integer processedhostsonly,java.lang.Integer timeout) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(processedhostsonly);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate__3", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        _value.value = (Vector)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * Simplest enumerate form: only the handle and timeout are sent, and the reply has items at 0
     * and the status at 1.
     */
    public java.lang.Integer enumerate(PASDB_LWRemoteHostColl _value,java.lang.Integer timeout) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate__4", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        _value.value = (Vector)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * filter is sent before timeout. The reply has items at 0 and the status at 1.
     */
    public java.lang.Integer enumerate(PASDB_LWMediaPoolColl _value,java.lang.Integer filter,java.lang.Integer timeout) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(filter);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate__5", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        _value.value = (Vector)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * Handle and timeout only, sent as __6. Element 0 fills the holder after the LWObject
     * rebinding, and element 1 is the status.
     */
    public java.lang.Integer enumerate(PASDB_LWAutoPilotColl _value,java.lang.Integer timeout) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate__6", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        _value.value = (Vector)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * Same two-element pattern under __7, for a PASDB_LWRotationColl holder.
     */
    public java.lang.Integer enumerate(PASDB_LWRotationColl _value,java.lang.Integer timeout) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate__7", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        _value.value = (Vector)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * Same two-element pattern under __8, for a PASDB_LWMediaColl holder.
     */
    public java.lang.Integer enumerate(PASDB_LWMediaColl _value,java.lang.Integer timeout) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate__8", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        _value.value = (Vector)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * Same two-element pattern under __9, for a PASDB_LWLocationColl holder.
     */
    public java.lang.Integer enumerate(PASDB_LWLocationColl _value,java.lang.Integer timeout) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate__9", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        _value.value = (Vector)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * Largest request: after the handle, eight values go out in declaration order, from subtype to
     * timeout. Slots in the request Vector are positional, so reordering these addElement calls
     * changes which value lands in which slot. The reply has items at 0 and the status at 1.
     */
    public java.lang.Integer enumerate(PASDB_LWDetailColl _value,java.lang.Integer subtype,java.lang.String filter,java.lang.String computer,java.lang.String fs,java.lang.Integer computertimeout,java.lang.Integer validtime,java.lang.Integer hostidtype,java.lang.Integer timeout) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(subtype);
        __vParams.addElement(filter);
        __vParams.addElement(computer);
        __vParams.addElement(fs);
        __vParams.addElement(computertimeout);
        __vParams.addElement(validtime);
        __vParams.addElement(hostidtype);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_enumerate__10", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        _value.value = (Vector)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * Reads an eleven-element reply: ten outputs in parameter order, then the status at element
     * 10. The parameter extends_ has a trailing underscore because extends is a Java keyword.
     */
    public java.lang.Integer summary(cai.lang.PInteger jobs,cai.lang.PInteger size,cai.lang.PInteger executingjobs,cai.lang.PInteger maxjobs,cai.lang.PLong maxsize,cai.lang.PInteger pages,cai.lang.PInteger pagesinuse,cai.lang.PInteger pagesfree,cai.lang.PInteger extends_,cai.lang.PInteger state) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_summary", __vParams);
        // Holders are filled one at a time. If the reply is shorter than expected, holders written
        // before the missing index keep their new values when elementAt throws.
        jobs.value = (java.lang.Integer)__vResults.elementAt(0);
        size.value = (java.lang.Integer)__vResults.elementAt(1);
        executingjobs.value = (java.lang.Integer)__vResults.elementAt(2);
        maxjobs.value = (java.lang.Integer)__vResults.elementAt(3);
{long l = Long.valueOf(((java.lang.Integer)__vResults.elementAt(4)).toString()).longValue();
// The line above turns element 4, an Integer, into a signed long by way of its decimal string.
// Shifting it left 32 and then unsigned-right 32 keeps only the low 32 bits, so the Integer is
// read as unsigned. For example, -1 becomes 4294967295, while 1000 stays 1000.
maxsize.value = new Long(l<<32>>>32);
}
        pages.value = (java.lang.Integer)__vResults.elementAt(5);
        pagesinuse.value = (java.lang.Integer)__vResults.elementAt(6);
        pagesfree.value = (java.lang.Integer)__vResults.elementAt(7);
        extends_.value = (java.lang.Integer)__vResults.elementAt(8);
        state.value = (java.lang.Integer)__vResults.elementAt(9);
        return (java.lang.Integer)__vResults.elementAt(10);

    }
    /**
     * Nine-element reply: eight outputs at positions 0 to 7 in parameter order, then the status at
     * 8. All eight are stored as signed Integers, without the unsigned widening that summary
     * applies to maxsize.
     */
    public java.lang.Integer get(cai.lang.PInteger dbpageno,cai.lang.PInteger pagenotallocated,cai.lang.PInteger maxpages,cai.lang.PInteger dbpagesize,cai.lang.PInteger state,cai.lang.PInteger holderno,cai.lang.PInteger maxpageno,cai.lang.PInteger freepageno) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_get", __vParams);
        dbpageno.value = (java.lang.Integer)__vResults.elementAt(0);
        pagenotallocated.value = (java.lang.Integer)__vResults.elementAt(1);
        maxpages.value = (java.lang.Integer)__vResults.elementAt(2);
        dbpagesize.value = (java.lang.Integer)__vResults.elementAt(3);
        state.value = (java.lang.Integer)__vResults.elementAt(4);
        holderno.value = (java.lang.Integer)__vResults.elementAt(5);
        maxpageno.value = (java.lang.Integer)__vResults.elementAt(6);
        freepageno.value = (java.lang.Integer)__vResults.elementAt(7);
        return (java.lang.Integer)__vResults.elementAt(8);

    }
    /**
     * Reply element 0 fills maxpagesize and element 1 is the status.
     */
    public java.lang.Integer getSize(cai.lang.PInteger maxpagesize) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_getSize", __vParams);
        maxpagesize.value = (java.lang.Integer)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * Reply element 0 fills flags and element 1 is the status.
     */
    public java.lang.Integer getFlags(cai.lang.PInteger flags) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_getFlags", __vParams);
        flags.value = (java.lang.Integer)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * Four outputs at positions 0 to 3 in parameter order, then the status at 4.
     */
    public java.lang.Integer getSysStat(cai.lang.PInteger lock,cai.lang.PInteger nextdbpageno,cai.lang.PInteger totaldbpages,cai.lang.PInteger alertnumber) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_getSysStat", __vParams);
        lock.value = (java.lang.Integer)__vResults.elementAt(0);
        nextdbpageno.value = (java.lang.Integer)__vResults.elementAt(1);
        totaldbpages.value = (java.lang.Integer)__vResults.elementAt(2);
        alertnumber.value = (java.lang.Integer)__vResults.elementAt(3);
        return (java.lang.Integer)__vResults.elementAt(4);

    }
    /**
     * Sends eight settings after the handle, in declaration order. Only element 0, the status, is
     * read back; no setting is echoed to the client.
     */
    public java.lang.Integer set(java.lang.Integer pagesize,java.lang.Integer pages,java.lang.Integer timeout,java.lang.Integer maxjobs,java.lang.Integer maxxdr,java.lang.Integer maxpagesize,java.lang.Integer flags,java.lang.Integer alert) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(pagesize);
        __vParams.addElement(pages);
        __vParams.addElement(timeout);
        __vParams.addElement(maxjobs);
        __vParams.addElement(maxxdr);
        __vParams.addElement(maxpagesize);
        __vParams.addElement(flags);
        __vParams.addElement(alert);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_set", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Flags-only variant of set, sent as __1. The single reply element is the status.
     */
    public java.lang.Integer set(java.lang.Integer flags) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(flags);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_set__1", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Sends only the handle. Element 0 of the reply is the status.
     */
    public java.lang.Integer update() throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_update", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Element 0 is cast to cai.lang.Time and stored in the holder. Element 1 is the status.
     */
    public java.lang.Integer serverTime(cai.lang.PTime tim) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_serverTime", __vParams);
        tim.value = (cai.lang.Time)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * The code at 0 and the message String at 1 fill the holders. Element 2 is the status of this
     * getError request itself.
     */
    public java.lang.Integer getError(cai.lang.PInteger code,cai.lang.PString msg) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_getError", __vParams);
        code.value = (java.lang.Integer)__vResults.elementAt(0);
        msg.value = (java.lang.String)__vResults.elementAt(1);
        return (java.lang.Integer)__vResults.elementAt(2);

    }
    /**
     * The statements Vector goes as a single nested element, not spread into the parameter list.
     * Only the status comes back.
     */
    public java.lang.Integer makeReport(java.lang.String database,java.util.Vector statements) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(database);
        __vParams.addElement(statements);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_makeReport", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Sends the handle and timeout. Element 0 gets the same LWObject rebinding as an enumerate
     * result before it is stored in the string-collection holder, and element 1 is the status.
     */
    public java.lang.Integer readReport(PRWCollectableStringColl db,java.lang.Integer timeout) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(timeout);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_readReport", __vParams);
        Enumeration ____lwEnum = ((Vector)__vResults.elementAt(0)).elements();
        for (;____lwEnum.hasMoreElements();) {
            Object ____temp;
            if ((____temp=____lwEnum.nextElement()) instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject)____temp)._sc = this._sc;
                ((cai.comm.LWObject)____temp).objectHandler = ((cai.comm.LWObject)____temp)._handle;
            }
        }
        db.value = (Vector)__vResults.elementAt(0);
        return (java.lang.Integer)__vResults.elementAt(1);

    }
    /**
     * The reply is assigned but never inspected, so unlike the other report calls this one returns
     * no status.
     */
    public void waitReport() throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_waitReport", __vParams);
    }
    /**
     * pos is sent after the handle. Element 0 is the status.
     */
    public java.lang.Integer cancelReport(java.lang.Integer pos) throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(pos);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_cancelReport", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Handle only; element 0 is the status.
     */
    public java.lang.Integer reportDone() throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_reportDone", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Sends the handle and returns element 0. This class does not track whether a backup has
     * begun, so pairing this call with endBackup is left to the caller.
     */
    public java.lang.Integer beginBackup() throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_beginBackup", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Handle only; element 0 is the status. No check is made that beginBackup was called first.
     */
    public java.lang.Integer endBackup() throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_endBackup", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Sends the handle and returns element 0. As with backup, pairing with endRestore is not
     * tracked here.
     */
    public java.lang.Integer beginRestore() throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_beginRestore", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * Handle only; element 0 is the status. No check is made that beginRestore was called first.
     */
    public java.lang.Integer endRestore() throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_endRestore", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * The operation name has no get prefix, and a fixed Integer 0 is sent after the handle. Reply
     * element 0 is returned directly, with no separate output holder, so the caller gets whatever
     * the server puts first.
     */
    public java.lang.Integer getServerTimeZone() throws Exception {
        Vector __vParams = new Vector();
        Vector __vResults = null;
        Object ___rc = null;
        __vParams.addElement(this.objectHandler);
        __vParams.addElement(new java.lang.Integer(0));
        __vResults = (Vector)this._sc.requestXDR("ASDB_Database_serverTimeZone", __vParams);
        return (java.lang.Integer)__vResults.elementAt(0);

    }
    /**
     * The string sent is ASDB_Database_setFindFileTimeOut, with a capital O unlike the method
     * name; renaming the method does not change it. Element 0 is the status.
     */
    public java.lang.Integer setFindFileTimeout( java.lang.Integer timeout ) throws Exception
    {
      Vector __vParams = new Vector();
      Vector __vResults = null;
      Object ___rc = null;
      __vParams.addElement(this.objectHandler);
      __vParams.addElement(timeout);
      __vResults = (Vector) this._sc.requestXDR("ASDB_Database_setFindFileTimeOut", __vParams);
      return (java.lang.Integer)__vResults.elementAt(0);
    }
    
    /**
     * Uses the same TimeOut spelling in its operation name. Element 0 fills the holder and element
     * 1 is the status.
     */
    public java.lang.Integer getFindFileTimeout( cai.lang.PInteger timeout ) throws Exception
    {
      Vector __vParams = new Vector();
      Vector __vResults = null;
      Object ___rc = null;
      __vParams.addElement(this.objectHandler);
      __vResults = (Vector) this._sc.requestXDR("ASDB_Database_getFindFileTimeOut", __vParams);
      timeout.value = (java.lang.Integer)__vResults.elementAt(0);
      return (java.lang.Integer)__vResults.elementAt(1);
    }
}
