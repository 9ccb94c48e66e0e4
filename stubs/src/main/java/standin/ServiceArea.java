// Part of the backend stand-in (BackendServer): stands for the service controller of each host
// (IService_*): the seven services and their run states, starting and stopping them (with the run
// state changes pushed to the registered call backs), the server version, and the licence check,
// which always answers "not licensed". Seeded from data/services.txt (the services of every host of
// hosts.txt) and data/version.txt.
package standin;

import cai.arcserve.backend.service.ServiceDataLW;
import com.objectspace.jgl.Pair;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ServiceArea {
    static final int UNLOADED = 0, LOAD_REQUESTED = 1, RUNNING = 7, UNLOAD_REQUESTED = 9;
    /** IService.AL98_STOP_INTERVA: the licence has run out (60 and 1440 would mean licensed). */
    static final int NOT_LICENSED = 0;

    final BackendServer s;
    final Map<String, Vector<ServiceDataLW>> hosts = new LinkedHashMap<>();
    /** call back handle -> the host it watches */
    final Map<Integer, String> callBacks = new LinkedHashMap<>();
    final String[] version;
    final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ServiceArea");
        t.setDaemon(true);
        return t;
    });
    int nextPid = 2000;

    public ServiceArea(BackendServer s) {
        this.s = s;
        List<String[]> v = s.table("version");
        version = v.isEmpty() ? new String[] {"11", "5", "0", "0", "0", "", "0"} : v.get(0);

        on("IService_constructor", c -> s.newHandle(c.str(0)));
        on("IService_good", c -> BackendServer.reply(services(c.self()) != null ? 1 : 0));
        on("IService_getCBHandle", c -> {
            Integer h = s.newHandle(c.self());
            callBacks.put(h, c.self());
            return BackendServer.reply(h);
        });
        // the whole reply is the Vector of services, with no status
        on("IService_ShowAll", c -> services(c.self()));
        on("IService_StartService", c -> change(c.self(), c.str(1), LOAD_REQUESTED, RUNNING));
        on("IService_StopService", c -> change(c.self(), c.str(1), UNLOAD_REQUESTED, UNLOADED));
        on("IService_getMajor", c -> BackendServer.reply(Integer.valueOf(version[0])));
        on("IService_getMinor", c -> BackendServer.reply(Integer.valueOf(version[1])));
        on("IService_getRevisionNo", c -> BackendServer.reply(Integer.valueOf(version[2])));
        on("IService_getBuildNo", c -> BackendServer.reply(Integer.valueOf(version[3])));
        on("IService_getProductType", c -> BackendServer.reply(Integer.valueOf(version[4])));
        on("IService_getProductName", c -> BackendServer.reply(version[5], 0));
        on("IService_isUnicenterTapeManagement", c -> BackendServer.reply(Integer.valueOf(version[6])));
        on("IService_LicenseCheck", c -> BackendServer.reply(NOT_LICENSED));
        on("IService_destructor", c -> {
            s.release(c.arg(0));
            return BackendServer.reply(0);
        });
    }

    void on(String rpc, BackendServer.Handler h) {
        s.on(rpc, c -> {
            synchronized (this) {
                return h.handle(c);
            }
        });
    }

    /** The services of host, made from the seed on first use; null for a host the domain lacks. */
    Vector<ServiceDataLW> services(String host) {
        if (!hosts.containsKey(host)) {
            if (s.table("hosts").stream().noneMatch(r -> r[0].equals(host)))
                return null;
            Vector<ServiceDataLW> v = new Vector<>();
            for (String[] r : s.table("services")) {
                ServiceDataLW d = new ServiceDataLW();
                d.serviceIdent = r[0];
                d.runState = Integer.valueOf(r[1]);
                d.killType = Integer.valueOf(r[2]);
                d.regState = Integer.valueOf(r[3]);
                d.progNum = Integer.valueOf(r[4]);
                d.progVer = Integer.valueOf(r[5]);
                d.protocol = r[6];
                d.pid = Integer.valueOf(r[7]);
                d.hostName = host;
                d.cmdLine = r[0];
                d.family = 2;
                v.add(d);
            }
            hosts.put(host, v);
        }
        return hosts.get(host);
    }

    /**
     * Puts the service in the requested state now and in the final state a moment later, pushing
     * each change to the call backs that watch the host. A service already in the final state is
     * left as it is.
     */
    Vector change(String host, String name, int requested, int done) {
        Vector<ServiceDataLW> v = services(host);
        ServiceDataLW d = v == null ? null : v.stream().filter(x -> x.serviceIdent.equals(name)).findFirst().orElse(null);
        if (d == null)
            return BackendServer.reply(-1);
        if (d.runState != done) {
            set(host, d, requested);
            later.schedule(() -> {
                synchronized (this) {
                    d.pid = done == RUNNING ? nextPid++ : 0;
                    set(host, d, done);
                }
            }, 2, TimeUnit.SECONDS);
        }
        return BackendServer.reply(0);
    }

    /** False while the service is stopped on a host of the domain (its clients then see it down). */
    public synchronized boolean running(String host, String name) {
        Vector<ServiceDataLW> v = services(host);
        return v == null || v.stream().noneMatch(x -> x.serviceIdent.equals(name) && x.runState == UNLOADED);
    }

    void set(String host, ServiceDataLW d, int state) {
        d.runState = state;
        Vector payload = new Vector();
        payload.add(new Pair(d.serviceIdent, state));
        callBacks.forEach((h, watched) -> {
            if (watched.equals(host))
                later.schedule(() -> s.pushObject(h, payload), 200, TimeUnit.MILLISECONDS);
        });
    }
}
