/*
 * Checks the XDR session path end to end over a loopback socket. A peer thread on a ServerSocket
 * answers every request headed "global" with a plain yes and reads the other requests field by
 * field. ClientComm opens a session, and SessionComm.requestXDR sends a Vector of String, Integer,
 * SString and ServiceDataLW. The peer writes the four values back under a header repeating the
 * request's first two header words, and the test compares what requestXDR returns, including the
 * SString text decrypted on the peer side.
 */
package cai.comm;

import static org.junit.Assert.assertEquals;

import cai.arcserve.backend.service.ServiceDataLW;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.SString;
import cai.util.AESEncrypt;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import org.junit.Test;

public class ClientCommTest {

    /** A request and its reply through ClientComm/SessionComm over a loopback socket. */
    @Test
    public void sessionRequestCarriesVectorToPeerAndBack() throws Exception {
        // Port 0 lets the system choose a free port, read back later with getLocalPort.
        ServerSocket server = new ServerSocket(0);
        Thread peer = new Thread(() -> {
            try (Socket s = server.accept()) {
                ExdrInputStream in = new ExdrInputStream(new BufferedInputStream(s.getInputStream()));
                ExdrOutputStream out = new ExdrOutputStream(new BufferedOutputStream(s.getOutputStream()));
                while (true) {
                    String[] header = in.readType().split(" ");
                    // Requests headed "global" have their object read and discarded and get a
                    // Reply/yes answer, then the loop waits for the next header.
                    if (header[0].equals("global")) {
                        in.readObject();
                        out.writeObject("Reply");
                        out.writeObject("yes");
                        continue;
                    }
                    // the request payload: Vector[String, Integer, SString, ServiceDataLW]
                    assertEquals("Slist", in.readType());
                    int n = in.readInt();
                    Vector echo = new Vector();
                    echo.add(in.readObject());
                    echo.add(in.readObject());
                    assertEquals("SString", in.readType());
                    // The SString body length is rounded up to a multiple of 4, as XDR pads opaque
                    // data: a length of 10 gives (10 + 3) & ~3 = 12 bytes read, and trim then
                    // drops the zero padding.
                    byte[] b = new byte[(in.readInt() + 3) & ~3];
                    in.readFully(b);
                    // The text is decrypted from base-16 here, and the assertion on "secret" below
                    // depends on this step.
                    echo.add(AESEncrypt.decryptStringBASE16(new String(b, "ISO-8859-1").trim()));
                    echo.add(in.readObject());
                    // The count is checked only after all four elements were read.
                    assertEquals(4, n);
                    out.writeObject("Reply " + header[0] + " " + header[1]);
                    out.writeObject(echo);
                }
            } catch (Exception e) {
            }
        });
        peer.start();

        ClientComm cc = new ClientComm("localhost", server.getLocalPort());
        SessionComm sc = cc.openSessionXDR("iservice", "root");
        ServiceDataLW lw = new ServiceDataLW();
        lw.serviceIdent = "caqd";
        lw.hostName = "hostA";
        lw.protocol = "tcp";
        lw.cmdLine = "caqd -d";
        // Every field is filled so the object carries values both ways; runState 7 and pid 1234
        // are checked after the round trip.
        lw.progNum = lw.progVer = lw.family = lw.regState = lw.killType = 1;
        lw.runState = 7;
        lw.pid = 1234;
        Vector v = new Vector();
        v.add("hostA");
        v.add(5);
        v.add(new SString("secret"));
        v.add(lw);

        Vector reply = (Vector) sc.requestXDR("IService_test", v);
        cc.close();
        server.close();

        assertEquals("hostA", reply.get(0));
        // The 5 was boxed to Integer on the way out and must come back as an Integer.
        assertEquals(5, reply.get(1));
        assertEquals("secret", reply.get(2));
        ServiceDataLW back = (ServiceDataLW) reply.get(3);
        assertEquals("caqd -d", back.cmdLine);
        assertEquals(Integer.valueOf(7), back.runState);
        assertEquals(Integer.valueOf(1234), back.pid);
    }
}
