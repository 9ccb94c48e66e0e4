/*
 * Helpers that every manager test uses to get a logged-on SharedApplet. start or serve runs a
 * BackendServer on a free local port in a daemon thread, and applet builds the applet against that
 * port and waits for its authentication session. logOn then replays the events the log-on and host
 * dialogs would send. modalWaits and waitFor help tests that have to wait on work done in other
 * threads.
 */
package cai.arcserve.login;

import static org.junit.Assert.assertTrue;

import cai.arcserve.common.ObjectEvent;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import standin.BackendServer;

/** Test helper: the backend stand-in on a free port, and the portal applet connected to it. */
public class Portal {
    /**
     * The same folder serves as both of the server's data roots.
     */
    public static int start(File data) throws Exception {
        return serve(new BackendServer(data, data).install());
    }

    /** Serves s on a free port (from a thread of its own) and returns the port once it answers. */
    public static int serve(BackendServer s) throws Exception {
        // Binding port 0 lets the system pick a free port; the socket is closed at once so the
        // server can bind that port itself.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        // The serve call runs on its own thread, and any exception it throws is dropped.
        Thread t = new Thread(() -> {
            try {
                s.serve(port);
            } catch (Exception e) {
            }
        });
        // As a daemon, the server thread does not keep the JVM alive after the tests end.
        t.setDaemon(true);
        t.start();
        // Tries to connect up to 100 times, 100 ms apart (about 10 s), and stops at the first
        // connection. The port is returned even if no connection ever succeeded.
        for (int i = 0; i < 100; i++) {
            try (Socket probe = new Socket("localhost", port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        return port;
    }

    /** The page's applet "UI", once its background start has opened the iauth session. */
    public static SharedApplet applet(int port) throws Exception {
        SharedApplet a = new SharedApplet();
        Map<String, String> params = Map.of("host", "localhost", "port", "" + port);
        URL page = new File("stubs/pages/").toURI().toURL();
        // The stub supplies the host and port parameters and points the document and code base at
        // stubs/pages. getAppletContext returns null.
        a.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return page; }
            public URL getCodeBase() { return page; }
            public String getParameter(String name) { return params.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        // init starts the session in the background, so theAuthSessComm may still be null when it
        // returns.
        a.init();
        // The private session field is read by reflection and polled up to 100 × 100 ms; after
        // that the applet is returned even if the field is still null.
        Field session = SharedApplet.class.getDeclaredField("theAuthSessComm");
        session.setAccessible(true);
        for (int i = 0; i < 100 && session.get(a) == null; i++)
            Thread.sleep(100);
        return a;
    }

    /** What the log-on dialog sends on success, then what the host dialog sends (host null: none). */
    public static void logOn(SharedApplet a, String user, String password, String host) {
        // Sends user, password and the default locale as a SET_LOGIN_INFO vector. A second call on
        // the same applet logs a different user on.
        a.objectReceived(new ObjectEvent(a, 0, new Vector(Arrays.asList(SharedApplet.SET_LOGIN_INFO, user, password, Locale.getDefault()))));
        if (host != null)
            a.objectReceived(new ObjectEvent(a, 0, new Vector(Arrays.asList(SharedApplet.SET_DEFAULT_HOST, host))));
    }

    /** Whether a thread waits in a modal dialog: one closed before its opener waits in it would never let the opener go. */
    public static boolean modalWaits() {
        // Looks for a WaitDispatchSupport.enter frame on any thread's stack, which is where a
        // thread blocked in a modal dialog waits.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement f : stack)
                if (f.getClassName().equals("java.awt.WaitDispatchSupport") && f.getMethodName().equals("enter"))
                    return true;
        return false;
    }

    /** Waits up to thirty seconds for done, then asserts it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks up to 300 times, 100 ms apart, then asserts once more so that a timeout fails the
        // test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
            Thread.sleep(100);
        assertTrue(done.getAsBoolean());
    }
}
