/*
 * Sends named requests over a ClientComm that several sessions share, and receives their replies
 * through a per-session message queue. requestXDR claims the ClientComm busy flag and writes a
 * text header of session name, sequence number and request name on clientComm.xdrout. It then
 * writes one encoded object and blocks on msgq until other code hands a reply to put. The register
 * and unregister methods keep a CallBack in the ClientComm callback table under a composed string
 * key, and tell the other end through requestXDR. Object registrations are redirected to the
 * ClientComm's object-callback session, so their keys and headers carry that session's name.
 */
package cai.comm;

import cai.util.Debug;

import java.io.IOException;
import java.util.Hashtable;

/**
 * A SessionComm is a named pipe which supports reliable message transport.
 * Application modules use SessionComm as a proxy of the other end of the connection.
 * Multiple Sessions (named app modules) use the same ClientComm, with, of course, different names.
 *
 */
public final class SessionComm {
    /**
     * Read once at class load; mask 131072 selects this class's trace output from Debug.
     */
    static boolean debugOn = Debug.isDebugOn(131072);
    ClientComm clientComm;
    String sessionName;
    /**
     * Reply queue filled by put and drained by requestXDR, which takes whatever object comes next,
     * so replies are paired with requests only by their order.
     */
    MsgQ msgq = new MsgQ();
    /**
     * Prefix of object-callback keys; _registerObject and _unregisterObject build keys such as
     * CBObjSession.42 from it.
     */
    public static String OBJECTSESSION = "CBObjSession";
    /**
     * Milliseconds requestXDR keeps retrying for the busy flag; at the default 0 it tries setBusy
     * exactly twice, once in the if and once in the loop test, before giving up.
     */
    protected long maxRequestWait = 0;

    /**
     * disable session.
     */
    public void disable() {
        msgq.disable();             // close msgq
    }

    /**
     * put message to session msgq.
     */
    public void put(final Object obj) {
        // Entry point for replies: the object put here is what a waiting requestXDR returns.
        msgq.put(obj);
    }

    /**
     * SessionComm constructor
     *
     * @param name       The name of the SessionComm
     * @param clientComm The underlying ClientComm shared by this SessionComm
     *
     */
    public SessionComm(final String name, ClientComm clientComm) {
        this.clientComm = clientComm;
        sessionName = name;
    }

    /**
     * set max request wait time
     */
    public void setRequestWait(final long ms) {
        maxRequestWait = ms;
    }

    /**
     * Reused by every requestXDR call on this instance and cleared to length 0 before each header
     * is built.
     */
    StringBuffer headerBuf = new StringBuffer();

    /**
     * Request The Session
     *
     * @param request The request to the Session
     * @param xdrObj  The XDR-able object
     * @return returns whatever the Session returns
     * @throws IOException, ExdrBusyException
     *
     */
    public Object requestXDR(final String request, final Object xdrObj)
            throws Exception {

        // Checked before touching the busy flag, so a disconnected ClientComm is never marked busy
        // by this call.
        if (!clientComm.isConnected()) {
            throw new IOException("ClientComm disconnected.");
        }

        //
        // mark netComm busy, wait if necessary
        //
        if (clientComm.setBusy() != 0) {
            // A non-zero setBusy result means the link is held; the loop retries with Thread.yield
            // until setBusy returns 0 or maxRequestWait has passed, e.g. a wait of 50 allows
            // retries for about 50 ms.
            long time0 = System.currentTimeMillis();
            int status;
            while ((status = clientComm.setBusy()) != 0
                    && System.currentTimeMillis() - time0 < maxRequestWait)
                Thread.yield();

            // The flag was never acquired here, and this throw comes before the try, so resetBusy
            // is not called for it.
            if (status != 0)
                throw new ExdrBusyException();
        }

        if (debugOn)
            Debug.out(131072, "Debug: ClientComm.requestXDR(): "
                    + request + " data=" + xdrObj);

        Object retObj = null;
        try {
            // Header example: session Db, sequence number 7 and request register give the text Db
            // 7 register, written as one string ahead of the data object.
            StringBuffer header = this.headerBuf;
            header.setLength(0);

            //
            // session_name, message_sequence_number, message_name
            //
            header.append(sessionName);
            header.append(" ");
            header.append(ClientComm.getSequenceNum());
            header.append(" ");
            header.append(request);
            clientComm.xdrout.writeString(header.toString());

            //
            // the data starts from here
            //
            clientComm.xdrout.writeObject(xdrObj);

            if (debugOn)
                Debug.out(131072, "Debug: send " + sessionName
                        + " " + request + " data=" + xdrObj);

            //
            // get response
            //
            retObj = msgq.get();

            // By now msgq.get has returned; the busy flag was held through that wait, so other
            // requests on the same ClientComm retry or fail with ExdrBusyException meanwhile.
            if (debugOn)
                Debug.out(131072, "Debug: return=" + retObj);
        } catch (IOException e) {
            throw e;
        } finally {
            // Runs after success and after any exception from the writes or the wait, so the flag
            // acquired above is always released.
            clientComm.resetBusy();
        }
        return retObj;
    }

    /**
     * Create a hash key from the CallBack object and Integer reference identifier,
     * then do the normal register with ClientComm.
     *
     * @param byObj The reference of registered object.
     * @param cb The callback object to be registered
     * @return returns whatever registering Session returns
     * @throws IOException, ExdrBusyException
     *
     */
    public Object registerObject(Integer byObj, CallBack cb) throws Exception {

        // Object callbacks always go through the ClientComm's object-callback session, whichever
        // session this call is made on, so that session's table entry and header name are used.
        SessionComm objCBSessionComm = clientComm.getObjCBSessionComm();

        if (objCBSessionComm != null)
            return (objCBSessionComm._registerObject(byObj, cb));
        else {
            throw (new IOException("Null CallBack Object Session"));
        }
    }

    /**
     * Private Method for hash key registration
     *
     * @param byObj   The reference of registered object.
     * @param cb      The CallBack object to be registered
     * @return returns whatever registering Session returns
     * @throws IOException, ExdrBusyException
     *
     */
    private Object _registerObject(Integer byObj, CallBack cb)
            throws Exception {

        if (clientComm == null || !clientComm.isConnected()) {
            throw (new IOException("ClientComm disconnected."));
        } else {
            // Negative identifiers are taken as unsigned 32-bit values so the key never holds a
            // minus sign: -1 becomes 4294967295 and the key CBObjSession.4294967295.
            long val = byObj.longValue();

            if (val < 0)
                val = (val & 0xFFFFFFFFL);

            StringBuffer tmpName = new StringBuffer(OBJECTSESSION);
            tmpName.append(".");
            tmpName.append(val);
            String ckey = tmpName.toString();

            Hashtable cbFuncTable = clientComm.getCBFuncTable();

            // An existing entry under the same key is replaced, unlike register, which keeps the
            // first callback and returns null.
            if (cbFuncTable.get(ckey) != null) {
                if (debugOn)
                    Debug.out(131072,
                            "SessionComm::register object () -> remove old registration "
                                    + ckey);

                cbFuncTable.remove(ckey);
            }

            // Stored before the request is sent; it is removed again when the reply is anything
            // other than the string yes, including null.
            cbFuncTable.put(ckey, cb);

            // The key itself is the data object, so the other end receives the same string used
            // locally.
            Object retObj = requestXDR("register", ckey);

            if (retObj != null && retObj.equals("yes")) {
                return (retObj);
            } else {
                cbFuncTable.remove(ckey);
                throw (new IOException(
                        "SessionComm.register() failed"));
            }
        }

    }

    /**
     * register callbacks: these can be sent periodically or at specific times by the other end.
     *
     * @param func
     * @param notificationName
     * @param cb
     * @return returns whatever registering Session returns
     * @throws IOException, ExdrBusyException
     */
    public Object register(final String func,
                           final String notificationName,
                           final CallBack cb) throws Exception {


        if (clientComm == null || !clientComm.isConnected()) {
            throw (new IOException("ClientComm disconnected."));
        } else {

            // Key example: notificationName alarm, session S1 and func f give alarm.S1.f, and the
            // request name sent is f.register.
            StringBuffer tmpName = new StringBuffer(notificationName);
            tmpName.append(".");
            tmpName.append(sessionName);
            tmpName.append(".");
            tmpName.append(func);
            String ckey = tmpName.toString();

            if (debugOn)
                Debug.out(131072, "SessionComm::register "
                        + ckey);

            Hashtable cbFuncTable = clientComm.getCBFuncTable();

            // A duplicate key returns null without contacting the other end and leaves the earlier
            // callback in place.
            if (cbFuncTable.get(ckey) != null) {
                return null; // ALREADY_REGISTERED
            }

            cbFuncTable.put(ckey, cb);

            Object retObj = requestXDR(func + ".register", ckey);
            if (retObj != null && retObj.equals("yes")) {
                return (retObj);
            } else {
                // On a reply other than yes the entry added above is dropped before throwing.
                cbFuncTable.remove(ckey);
                // registration failure, assumed to be connection failure
                throw (new IOException(
                        "SessionComm.register() failed"));
            }
        }
    }

    /**
     * Unregister callbacks by index
     *
     * @param byObj The reference of the registered object
     * @exception IOException / ExdrBusyException
     *
     */

    public Object unregisterObject(Integer byObj)
            throws Exception {
        // Mirrors registerObject, so the key is removed from the object-callback session's table.
        SessionComm objCBSessionComm = clientComm.getObjCBSessionComm();

        if (objCBSessionComm != null) {
            return (objCBSessionComm._unregisterObject(byObj));
        } else {
            throw (new IOException("Null CallBack Object Session"));
        }

    }


    private Object _unregisterObject(Integer byObj)
            throws Exception {
        if (clientComm == null || !clientComm.isConnected()) {
            throw (new IOException("ClientComm disconnected."));
        } else {
            long val = byObj.longValue();

            if (val < 0)
                val = (val & 0xFFFFFFFFL);

            StringBuffer tmpName = new StringBuffer(OBJECTSESSION);
            tmpName.append(".");
            tmpName.append(val);
            String ckey = tmpName.toString();

            Hashtable cbFuncTable = clientComm.getCBFuncTable();

            CallBack cb;
            Object retObj = null;

            // The local entry is removed before the request is sent and stays removed whatever the
            // reply; a key not in the table returns null and sends nothing.
            if ((cb = (CallBack) cbFuncTable.remove(ckey)) == null)
                return (null);
            else {
                retObj = requestXDR("unregister", ckey);
                return (retObj);
            }

        }

    }


    /**
     * unregister callbacks: these can be sent periodically or at specific times by the other end.
     *
     * @param func
     * @param notificationName
     * @exception IOException / ExdrBusyException
     *
     */
    public Object unregister (final String func,
                              final String notificationName)
            throws Exception {

        if (clientComm == null || !clientComm.isConnected()) {
            throw (new IOException("ClientComm disconnected."));
        } else {
            StringBuffer tmpName = new StringBuffer(notificationName);
            tmpName.append(".");
            tmpName.append(sessionName);
            tmpName.append(".");
            tmpName.append(func);
            String ckey = tmpName.toString();

            if (debugOn)
                Debug.out(131072, "SessionComm::unregister "
                        + ckey);

            Hashtable cbFuncTable = clientComm.getCBFuncTable();

            CallBack cb;
            Object retObj = null;

            // Same key layout as the three-argument register, e.g. alarm.S1.f with request
            // f.unregister; a missing key returns null with no request.
            if ((cb = (CallBack) cbFuncTable.remove(ckey)) == null)
                return (null);
            else {
                retObj = requestXDR(func + ".unregister", ckey);
                return (retObj);
            }
        }
    }


    // register
    public Object register(final String func, final CallBack cb)
            throws Exception {

        // Short key form session.func, e.g. S1.f, sent with the plain request name register, so
        // the other end tells this form apart only by the key.
        String ckey = sessionName + "." + func;

        Hashtable cbFuncTable = clientComm.getCBFuncTable();

        if (cbFuncTable.get(ckey) != null) {
            return null; // ALREADY_REGISTERED
        }

        cbFuncTable.put(ckey, cb);

        Object retObj = requestXDR("register", ckey);
        if (retObj != null && retObj.equals("yes")) {
            return (retObj);
        } else {
            cbFuncTable.remove(ckey);
            throw (new IOException(
                    "ClientComm.register() failed"));
        }
    }

    // unregister
    public Object unregister(final String func) throws Exception {

        String ckey = sessionName + "." + func;

        Hashtable cbFuncTable = clientComm.getCBFuncTable();

        CallBack cb;
        Object retObj = null;

        // Removes first and sends unregister only when a callback was present.
        if ((cb = (CallBack) cbFuncTable.remove(ckey)) == null)
            return (null);
        else {
            retObj = requestXDR("unregister", ckey);
            return (retObj);
        }

    }

}
