package cai.comm;

import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.util.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Client communication class.
 *
 * Capable of speaking an XDR protocol with a CompuServer
 *
 * A listener thread reads the server messages and a worker thread runs the call backs.
 *
 */
public final class ClientComm implements Runnable {

    static boolean debugOn = Debug.isDebugOn(131072);
    // server information
    protected int port;
    protected String hostName;
    protected Socket socket;
    InputStream in;
    OutputStream out;
    ExdrInputStream xdrin;
    ExdrOutputStream xdrout;

    private String theErrorMessage = "";

    private Runnable cbFail;
    private boolean isClosed = false;
    private SessionComm objSessionComm = null;

    //connection states
    public final static String DISCONNECTED = "disconnected";
    public final static String CONNECTED = "connected";

    /**
     * Always one of the two constants. isConnected() compares by reference, so never assign an
     * equal but separately built string.
     */
    String status = DISCONNECTED;
    /**
     * Held by at most one requestXDR at a time, so each global request is paired with the next
     * reply placed on msgq.
     */
    boolean busyRequestXDR = false;

    /**
     * Receives Reply payloads with no matching session, plus every Exception and Error payload.
     * requestXDR takes exactly one item per request.
     */
    MsgQ msgq = new MsgQ();
    /**
     * Keyed by the complete header string as received, not by its first token.
     */
    Hashtable func = new Hashtable();
    /**
     * Session name to SessionComm. The listener routes a Reply here when its second token matches
     * a key.
     */
    Hashtable sessionTable = new Hashtable();
    Thread listener;
    CallBackThread worker;

    //constants
    public final static String BACKENDUSER_NAME = "_BackEnd_";
    public final static String BACKENDUSER_PWD = "<BACKEND_PASSWORD>";
    /**
     * Shared by every ClientComm instance and never reset. The first request sends 0, and the
     * value wraps negative after Integer.MAX_VALUE.
     */
    static int sequenceNum = 0;
    /**
     * Reused by every requestXDR call. It is only touched while busyRequestXDR is held.
     */
    StringBuffer headerBuf = new StringBuffer();

    /**
     * Requires: none.
     * Modifies: none.
     * Throw: none
     * Return: the table mapping events to call backs.
     */
    public Hashtable getCBFuncTable() {
        return func;
    }

    /**
     * Client service for the CompuServer
     * @param hostName The name of the host of the server
     * @param port The value of the port of the server
     * Requires: none
     * Modifies: no fields
     * Throws: none
     */
    public ClientComm(String hostName, int port) {
        this(hostName, port, null);
    }

    /**
     * Client service for the CompuServer
     * @param hostName The name of the host of the server
     * @param port The value of the port of the server
     * @param b Runnable that contains the job to be done when
     * the connection is lost.
     * Requires: none
     * Modifies: cbFail
     * Throws: none
     */
    public ClientComm(String hostName, int port, Runnable b) {
        this.port = port;
        this.hostName = hostName;
        this.cbFail = b;
        // open() runs here and never throws. A failed connect leaves status DISCONNECTED and
        // getErrorMessage() holding the reason.
        open();
    }

    static int getSequenceNum() {
        // Post-increment: returns the old value, so the first call gives 0.
        return sequenceNum++;
    }

    public final SessionComm getObjCBSessionComm() {
        return objSessionComm;
    }

    public CallBackThread getCallBackThread() {
        return worker;
    }

    /**
     * The function that listened to the responses from the server
     * @param none
     * Requires: none
     * Modifies: msgq and status
     * Throws: none
     * Note: we can receive a call back from the server asynchronously as the way
     * we execute a normal function call
     */
    public void run() {
        //Get a message, and place it in the msgq
        try {
            boolean go = true;
            while (go) {
                // Each message is a header string followed by one payload object. A null header
                // ends the loop, and so does any read exception caught below.
                String header = (String) xdrin.readObject();
                if (header == null) {
                    //system call (in run) may be interrupted
                    break; //Should only be useful if pipe is broken
                }

                // skip heartbeat messages
                if (header.equals("HeartBeat")) {
                    // A heartbeat arrives as a header with no payload. Reading a payload here
                    // would consume the next message's header.
                    continue;
                }

                Object e = xdrin.readObject();
                if (debugOn) {
                    Debug.out(131072, "ClientComm::run() -> Object read:" + e);
                }

                try {
                    if (debugOn) {
                        Debug.out(131072, "ClientComm::run() -> header = [" + header + "]");
                    }

                    // The header is "key [data [seq]]" split on spaces. For example, "Reply Sample
                    // 7" gives key Reply, session Sample and sequence 7; further tokens are
                    // ignored. An empty header leaves headerKey null, and the catch below drops
                    // the message.
                    StringTokenizer tokenizer = new StringTokenizer(header, " ");
                    String headerKey = null, headerData = null, headerSeqNum = null;
                    if (tokenizer.hasMoreTokens()) {
                        // get first token (the header key)
                        headerKey = tokenizer.nextToken();
                    }
                    if (tokenizer.hasMoreTokens()) {
                        // get next token (this may be the session, or the call back)
                        headerData = tokenizer.nextToken();
                    }
                    if (tokenizer.hasMoreTokens()) {
                        // get next token (this may be the sequence number for reply, if available)
                        headerSeqNum = tokenizer.nextToken();
                    }
                    // Only Reply headers are routed by session. Other keys either go to msgq, end
                    // the loop, or become call backs.
                    if (headerKey.equals("Reply")) {
                        // if this is a reply, then get the session name
                        String session = headerData;
                        if (session != null) {
                            if (debugOn) {
                                Debug.out(131072, "ClientComm::run() -> session = " + session);
                            }

                            // The reply sequence number is parsed but not used yet
                            int sequenceNum = 0;
                            if (headerSeqNum != null) {
                                if (debugOn) {
                                    Debug.out(131072, "ClientComm::run() -> sequence num = " + headerSeqNum);
                                }
                                // A non-numeric third token throws here, and the catch below drops
                                // the whole message before it reaches any queue.
                                sequenceNum = Integer.parseInt(headerSeqNum);
                            } else {
                                if (debugOn) {
                                    Debug.out(131072, "ClientComm::run() -> Reply doesn't have sequence number");
                                }
                            }

                            // try to lookup the session in the table of established sessions
                            SessionComm sc = (SessionComm) sessionTable.get(session);
                            // An unknown session name falls back to msgq, so a requestXDR waiting
                            // there receives this payload.
                            if (sc != null) {
                                // a sessioncomm object exists for this session
                                // put the message in the right queue
                                sc.put(e);
                            } else {
                                // put the message in a special queue
                                msgq.put(e);
                            }
                        } else {
                            // put the message in a special queue
                            msgq.put(e);
                        }

                        // let the informed thread to run
                        Thread.yield();
                    } else if (headerKey.equals("Exception")) {
                        // pass the exception on to the waiting caller
                        msgq.put(e);
                    } else if (headerKey.equals("Error")) {
                        // As with Exception, the payload becomes the return value of the waiting
                        // requestXDR. Nothing is thrown to its caller.
                        msgq.put(e);
                    } else if (headerKey.equals("Quit")) {
                        // Quit ends the loop normally and runs the same shutdown as a lost
                        // connection.
                        go = false;
                    } else {
                        // try to see if this is a call back
                        if (debugOn) {
                            Debug.out(4194304, "ClientComm::run() -> Got a Call Back!!!!!!");
                        }

                        // get the hashable table which maps from the events to the call backs
                        CallBack cb = (CallBack) func.get(header);

                        // put this task in the queue
                        CallBackTask task = new CallBackTask(header, e, cb);
                        // Handlers run on the worker thread, so a slow handler delays later call
                        // backs but not replies. A header with no registered handler yields a task
                        // that does nothing.
                        worker.enqueue(task);
                        Thread.yield();
                    }
                } catch (Exception ex) {
                }
            }	// while loop
        } catch (SocketException soe) {
            //do nothing, if user terminates connection
        } catch (EOFException eof) {
        } catch (Exception ex) {
        }
        if (debugOn) {
            Debug.out(131072, "ClientComm::run() -> Listener thread is terminated");
        }
        // Status flips first so isConnected() reports false at once. msgq.disable() then wakes any
        // requestXDR blocked on a reply with an IOException, and every open session is disabled.
        status = DISCONNECTED;
        msgq.disable();

        for (Enumeration e = sessionTable.elements(); e.hasMoreElements();) {
            // disable all sessions
            ((SessionComm) e.nextElement()).disable();
        }

        // isClosed is set only by close(), so an explicit close never triggers cbFail. The handler
        // runs on this listener thread, and its exceptions are ignored.
        if (cbFail != null && !isClosed) {
            try {
                cbFail.run();
            } catch (Exception ex) {
            }
        }
        // close the socket
        close();
    }

    /**
     * The utility function that is used to verify whether the client is connected
     * or not.
     *
     * @param none
     * Requires: none
     * Modifies: none
     * Throws: none
     * Return: boolean true if the connection is open and false otherwise
     */
    public boolean isConnected() {
        // Reference comparison, which holds because status is only ever assigned the two
        // constants.
        return (status == CONNECTED);
    }

    /**
     * The function used to open connection to the compu server.
     * @param none
     * Requires: none
     * Modifies: status, socket, in, out, xdrin, xdrout, listener, worker
     * Throws: none
     */
    public boolean open() {

        // Reports failure by returning false and setting theErrorMessage; nothing is thrown. The
        // constructor calls this.
        boolean openOK = true;
        try {
            // open connection with the host
            socket = new Socket(hostName, port);

            // get the input and output stream for the established connection
            in = socket.getInputStream();

            // create a buffered input stream
            BufferedInputStream bis = new BufferedInputStream(in);

            out = new PrintStream(socket.getOutputStream());
            out = socket.getOutputStream();

            // create a buffered output stream
            BufferedOutputStream bos = new BufferedOutputStream(out);


            // create an exdr input and output streams
            xdrout = new ExdrOutputStream(bos);
            xdrin = new ExdrInputStream(bis);

            // Set only after both XDR streams exist. Any exception above leaves the status
            // DISCONNECTED.
            status = CONNECTED;


        } catch (UnknownHostException uhe) {
            theErrorMessage = "UnknownHostException: " + uhe.getMessage();
            openOK = false;
        } catch (Exception e) {
            theErrorMessage = "Exception: " + e.getMessage();
            openOK = false;
        } finally {
            // Returning from finally ends a failed connect here, so no listener or worker thread
            // is created for it.
            if (openOK == false) {
                status = DISCONNECTED;
                return false;
            }
        }

        // create the listener Thread
        listener = new Thread(this);

        Debug.out(131072, "ClientComm::open() -> listener thread is " + listener.getName());

        // A new worker is made on each open(). Handlers in func are kept and still looked up by
        // header.
        worker = new CallBackThread();

        Debug.out(131072, "ClientComm::open() -> worker thread is " + worker.getName());

        // The listener starts first. Call backs it reads before the worker runs simply wait in the
        // worker's queue, which exists from construction.
        try {
            listener.start();
            worker.start();
        } catch (IllegalThreadStateException e) {
            // thread has been destroyed
            listener = null;
            close();
        }

        // connection was succesfuly established to compu server
        return true;
    }

    /**
     * Main function used to close the data socket
     */
    private synchronized void cleanup() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ex) {
        }
        socket = null;
        status = DISCONNECTED;
    }

    /**
     * Used to close a persistant connection to the server
     * the listener thread will receive an exception and terminate
     */
    public synchronized boolean close() {
        // isClosed makes close() one-shot. Later calls return true and do nothing, even after
        // another open().
        if (isClosed) {
            return true;
        } else {
            isClosed = true;
        }

        // Closing the socket makes the listener's blocked read fail. run() then does its shutdown,
        // and its own call to close() returns at once.
        cleanup();
        if (listener != null) {
            // The worker ends once a running call back returns (Thread.stop could leave a lock the
            // call back held, such as AWT's, locked for good). Tasks still queued are abandoned.
            worker.interrupt();
            listener = null;
        }
        return true;    //To prevent user from catching exception on termination
    }

    /**
     * After the connection is closed, the resources that are used by this connection
     * must be freed
     */
    protected synchronized void finalize() {

        Debug.out(131072, "ClientComm::finalize() called");

        // make sure the connection is closed
        close();
    }

    /**
     * Utility to return the error message.
     */
    public String getErrorMessage() {
        return theErrorMessage;
    }

    /**
     * Called by requestXDR.  This method is responsible
     * for making remote calls synchronous.  I.e., they happen in
     * sequence.  Returns -1 on fail.
     *
     * Requires: boolean busyRequestXDR
     * Modifies: busyRequestXDR
     */
    public synchronized int setBusy() {
        // Blocks until no other request is in flight. Interrupts are ignored and the wait resumes.
        while (busyRequestXDR) {
            try {
                wait();
            } catch (InterruptedException ie) {
            }
        }
        if (!busyRequestXDR) {
            busyRequestXDR = true;
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Called by requestXDR.  Always called after, at least,
     * setBusy() has been called.  Responsible for resetting
     * the busyRequestXDR boolean to false and notifying
     * and threads waiting on it.
     *
     * Requires: none.
     * Modifies: busyRequestXDR
     * Throws: none.
     */
    public synchronized void resetBusy() {
        busyRequestXDR = false;
        // Wakes every waiter. Only one gets the flag; the rest wait again.
        notifyAll();
    }

    /**
     * The XDR function that sends a CMD to the server to invoke a remote function
     * on the server size
     * @param cmd the command
     * @param o the data
     * Requires: none.
     * Modifies: none.
     * Throws: ExdrBusyException, IOException
     * Return: A new Object.
     */
    public Object requestXDR(String cmd, Object o) throws Exception {
        // Serializes requests so that each write is matched with the next item on msgq.
        if (setBusy() != 0) {
            throw new ExdrBusyException();
        }

        if (debugOn) {
            Debug.out(131072, "ClientComm::requestXDR() -> " + cmd + " data=" + o);
        }

        try {
            Object retv = null;

            StringBuffer buf = headerBuf;

            // reset the shared header buffer
            buf.setLength(0);

            // The header is "global <seq> <cmd>". For example, the first request in the process
            // with cmd "open" sends "global 0 open".
            buf.append("global ").append(getSequenceNum()).append(" ").append(cmd);

            xdrout.writeString(buf.toString());
            // After this write, the answer is whatever the listener next places on msgq: a Reply,
            // Exception or Error payload. Disconnecting turns the wait into an IOException.
            xdrout.writeObject(o);

            if (debugOn) {
                Debug.out(131072, "ClientComm::requestXDR() -> send " + cmd + " data=" + o);
            }

            // wait until a message is received in the message q
            Object obj = msgq.get();

            if (debugOn) {
                Debug.out(131072, "ClientComm::requestXDR() -> return = " + obj);
            }
            return obj;
        } catch (IOException e) {
            throw e;
        } finally {
            // Releases the flag even when the write or the wait throws, so later requests are not
            // blocked forever.
            resetBusy();
        }
    }

    /**
     * The XDR function used to register a call back function from the callback caller
     * for a given event at the server side.
     *
     * @param e - String: The event type that the callback caller is interested.
     * @param b - CallBack: The call back function that is called whenever the event happens.
     * Requires: we can only register the function for the first time
     * Throws: IOException if the server does not accept the registration
     */
    public Object register(String e, CallBack b) throws Exception {
        return (register("register", e, b));
    }

    /**
     * The XDR function used to register a call back function and corresponding command from the
     * callback caller for a given event at the server side.
     *
     * @param cmd - String: The command to use when sending async data
     * @param e - String: The event type that the callback caller is interested.
     * @param b - CallBack: The call back function that is called whenever the event happens.
     * Requires: we can only register the function for the first time.
     * Throws: IOException if the server does not accept the registration.
     */
    public Object register(String cmd, String e, CallBack b) throws Exception {
        // An event that is already registered returns null without contacting the server, and the
        // existing handler is kept.
        if (func.get(e) != null) {
            return null;
        }
        // Stored before asking the server, so a call back that arrives right after the server
        // accepts already finds its handler.
        func.put(e, b);
        // send using XDR protocol
        Object o = requestXDR(cmd, e);

        // check against the right return type
        if ((o == null) || (o.equals("yes") != true)) {
            // Any answer other than "yes" removes the local entry again and throws.
            func.remove(e);
            throw new IOException("ClientComm.register() failed");
        }

        // return the answer from the server
        return o;
    }

    /**
     * The XDR function used to unregister a call back function from the
     * The callback caller for a given event at the server side.
     * @param e - String: The event type that the callback caller is interested.
     * Requires: e was registered before at the server side
     */
    public Object unregister(String e) throws Exception {
        return (unregister("unregister", e));
    }

    /**
     * The XDR function used to unregister a call back function from the
     * The callback caller for a given event at the server side.
     * @param cmd - String: The command to send to the server
     * @param e - String: The event type that the callback caller is interested.
     * Requires: e was registered before at the server side
     */
    public Object unregister(String cmd, String e) throws Exception {
        CallBack b = null;

        // The handler is removed locally before the server answers, and stays removed whatever the
        // server replies. An unknown event returns null without sending anything.
        if ((b = (CallBack) func.remove(e)) == null) {
            return null;
        }
        return requestXDR(cmd, e);
    }

    /**
     * @return a Session Communication object or null
     */
    public SessionComm openSessionXDR(String sessionName, String userName) {
        SessionComm sc = null;

        // check whether a session with the same session already exists
        if ((sc = (SessionComm) sessionTable.get(sessionName)) != null) {
            // An already open session is returned without contacting the server.
            return sc;
        }

        String s;
        // try to open a session with the AP
        try {

            Vector v = new Vector();
            v.addElement(sessionName);
            v.addElement(userName);

            // The payload is a two-element Vector: session name, then user name.
            s = (String) requestXDR("open", v);

        } catch (Exception e) {
            // Any failure, including ExdrBusyException or a lost connection, is reported only as
            // null.
            return null;
        }

        if (debugOn) {
            Debug.out(131072, "ClientComm::openSessionXDR() -> Session String = " + s);
        }

        if ("yes".equals(s)) {
            // a session was estalished with the AP
            // therefore a Compu-Session must be created
            sessionTable.put(sessionName, sc = new SessionComm(sessionName, this));
            // Register OBJECTSESSION for BackEnds calls to the Conductor Session
            if (!sessionName.equals(SessionComm.OBJECTSESSION) && objSessionComm == null) {
                // Opened once, alongside the first other session. The name check stops the
                // recursion. If the server refuses, objSessionComm stays null and the next session
                // open tries again.
                objSessionComm = openSessionXDR(SessionComm.OBJECTSESSION, userName);
            }
            return sc;
        }
        if (debugOn) {
            Debug.out(131072, "ClientComm::openSessionXDR() -> not equal yes with " + s);
        }
        return null;
    }

    // the following function is used to close all the sessiones between the fron end and the backend

    public void closeAllSessionXDR() {
        // Once the connection drops, no more close requests are sent, and the remaining sessions
        // stay in the table.
        for (Enumeration e = sessionTable.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (isConnected()) {
                closeSessionXDR(name);
            }
        }
    }

    /** Close a session between the front-end and back-end
     * @param session Name of the session
     * Requires: Session to exist
     * Modifies: sessionTable
     * Throws: none
     * Returns: true if sucess and false if failure
     */
    public boolean closeSessionXDR(String session) {
        // The session is removed and disabled locally before the server is asked. It is gone
        // locally even when this returns false.
        SessionComm sc = (SessionComm) sessionTable.remove(session);

        // if the session does not exists dont sent the message to the backend
        if (sc != null) {
            sc.disable();

            try {
                Vector v = new Vector();
                v.addElement(session);

                if (((String) requestXDR("close", v)).equals("yes") != true) {
                    return false;
                }
                return true;

            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public String getStatus() {
        return status;
    }

    public static void main(String args[]) {
        String dir = "/";

        if (args.length >= 1) {
            dir = args[0];
        }
        int port = 8989;
        if (args.length >= 2) {
            port = Integer.parseInt(args[1]);
        }
        ClientComm cc;
        SessionComm sc;
        cc = new ClientComm("testhost.example", port);


        if (cc.isConnected()) {
            if ((sc = cc.openSessionXDR("Sample", "testhost.example")) != null) {
                try {
                    sc.requestXDR("readdir", dir);
                } catch (Exception e) {
                }
            }
            try {
                EchoCallBack _ecb = new EchoCallBack();
                String t = "echo";
                sc.register(t, _ecb);

                for (int i = 0; i < 5; i++) {
                    // Each sleep() returns after one echo call back, so this waits for five of
                    // them.
                    _ecb.sleep();
                }

                cc.close();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Releases references held by this object. Closing a socket's stream also closes the socket;
     * the worker thread is not stopped here.
     */
    public void destroy() {

        Debug.out(1073741824, "ClientComm.destroy()");

        if (in != null) {
            try {
                in.close();
                in = null;
            } catch (Exception ex) {
            }
        }
        if (out != null) {
            try {
                out.flush();
                out.close();
                out = null;
            } catch (Exception ex) {
            }
        }

        xdrin = null;
        xdrout = null;

        cbFail = null;
        objSessionComm = null;
        msgq = null;

        if (func != null) {
            func.clear();
            func = null;
        }
        if (sessionTable != null) {
            sessionTable.clear();
            sessionTable = null;
        }

        listener = null;
        worker = null;
    }
}
